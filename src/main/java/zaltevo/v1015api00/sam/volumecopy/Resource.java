/*
 * Looks up strings, characters, icons and icon URLs for the volume copy screens, always passing
 * this package's bundle name to the inherited lookup methods. The Class object for this type is
 * resolved on first use and cached in resourceClass, and image lookups use FULL_IMAGE_PATH, which
 * is computed from that class.
 */
package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Volume copy string and icon resources.
 */
final class Resource
	extends BaseResource
	implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/volumecopy/VolumeCopyStrings";
	private static final String IMAGE_PATH = "";
	/**
	 * Running this initializer also fills resourceClass; the assignment sticks because the later
	 * field declaration has no initializer of its own.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null ? (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.volumecopy.Resource")) : Resource.resourceClass, IMAGE_PATH);
	/**
	 * Null until first resolved through classForName, then reused by every accessor below.
	 */
	static Class resourceClass;

	private Resource()
	{
	}

	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String key)
	{
		return getIcon(resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.volumecopy.Resource")) : resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String key)
	{
		// Besides this package's bundle and image path, also passes the superclass, the shared
		// strings bundle and GLOBAL_IMAGE_PATH as a second set of lookup arguments.
		return getIconURL(resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.volumecopy.Resource")) : resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.volumecopy.Resource")) : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Same as the one-argument form, but the caller chooses the class for the first lookup set.
	 */
	public static URL getIconURL(Class iconClass, String key)
	{
		return getIconURL(iconClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.volumecopy.Resource")) : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(Class iconClass, String key)
	{
		return getIcon(iconClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * static initializer and the accessors need no try/catch.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
