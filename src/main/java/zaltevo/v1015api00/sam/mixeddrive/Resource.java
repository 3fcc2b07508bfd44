/*
 * Gives this package static access to its localized strings, mnemonic characters and icons by
 * passing its own bundle name and image path to the lookup methods inherited from BaseResource.
 * The Resource class object the icon lookups need is loaded by name on first use and cached in
 * resourceClass. The private constructor prevents instances.
 */
package zaltevo.v1015api00.sam.mixeddrive;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Access to the strings and icons of the mixed drive package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/mixeddrive/MixedDriveStrings";
	private static final String IMAGE_PATH = "";
	/**
	 * Resolved once, when the class is initialized, relative to this class and the empty
	 * IMAGE_PATH.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 * Lazily filled; each icon method loads the class only while this field is still null.
	 */
	static Class resourceClass = null;

	private Resource()
	{
	}

	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String key)
	{
		return getIcon(resourceClass == null ? resourceClass = loadClass(
				Resource.class.getName())
				: resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String key)
	{
		// Besides this package's bundle and image path, passes the superclass of Resource together
		// with the shared strings bundle and the global image path.
		return getIconURL(
				resourceClass == null ? resourceClass = loadClass(Resource.class
						.getName())
						: resourceClass,
				key,
				BUNDLE_NAME,
				FULL_IMAGE_PATH,
				(resourceClass == null ? resourceClass = loadClass(Resource.class
						.getName())
						: resourceClass).getSuperclass(),
				"devmgr/v1015api00/shared/SharedStrings",
				GLOBAL_IMAGE_PATH);
	}

	public static URL getIconURL(Class iconClass, String key)
	{
		return getIconURL(
				iconClass,
				key,
				BUNDLE_NAME,
				FULL_IMAGE_PATH,
				(resourceClass == null ? resourceClass = loadClass(Resource.class
						.getName())
						: resourceClass).getSuperclass(),
				"devmgr/v1015api00/shared/SharedStrings",
				GLOBAL_IMAGE_PATH);
	}

	/**
	 * The parameter shadows the static field, so this uses the caller's class and leaves the cache
	 * alone.
	 */
	public static ImageIcon getIcon(Class resourceClass, String key)
	{
		return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the icon
	 * methods need no try block.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
