/*
 * Binds BaseResource lookups to this package's ProfileStrings bundle and image folder through
 * static methods. Icon URL lookups also pass BaseResource's class, the shared strings bundle and
 * the global image path as a second place to search.
 */
package zaltevo.v1030api12.sam.profile;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/profile/ProfileStrings";
	private static final String IMAGE_PATH = "images/";
	/**
	 * Computed once at class load, relative to this class's location.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	private Resource()
	{
	}

	public static String getString(String key)
	{
		return BaseResource.getString(key, Resource.BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String key)
	{
		return BaseResource.getIcon(Resource.class, key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String key)
	{
		return BaseResource.getIconURL(Resource.class, key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH,
									   Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}

	/**
	 * Same lookup as the one-argument form, but resolved relative to the given class.
	 */
	public static URL getIconURL(Class resourceClass, String key)
	{
		return BaseResource.getIconURL(resourceClass, key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH,
									   Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(Class resourceClass, String key)
	{
		return BaseResource.getIcon(resourceClass, key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH);
	}

	public static char getChar(String key)
	{
		return BaseResource.getCharacter(key, Resource.BUNDLE_NAME);
	}
}
