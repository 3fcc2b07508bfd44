package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource utility class. Provides access to the string resources,
 * the images path, and icons of this package.
 */
final class Resource	extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1077api05/sam/configuration/physicalview/PhysicalViewStrings";
	private static final String IMAGE_PATH = "../images/";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 * Private constructor to prevent instance creation.
	 */
	private Resource()
	{
	}

	/**
	 * Gets a string resource with the specified key.
	 *
	 * @param key The reourse key.
	 * @return The string in the resource bundle.
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}

	public static URL getIconURL(Class resourceClass, String key)
	{
		return getIconURL(resourceClass,key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(Class resourceClass, String key)
	{
		return Resource.getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar(String key) { return getCharacter(key, BUNDLE_NAME); }

}
