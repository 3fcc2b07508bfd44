/*
 * Looks up the mapping package's strings, mnemonic characters, icons and icon URLs by handing a
 * fixed bundle name to BaseResource. The full image path is computed once when the class loads.
 * Both getIconURL variants also pass the superclass, the shared bundle name and GLOBAL_IMAGE_PATH,
 * so those lookups can draw on the shared resources too.
 */
package zaltevo.v1030api12.sam.mapping;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
	implements ResourceConstants
{
	/**
	 * The private constructor blocks instances, so all access goes through the static methods.
	 */
	private Resource()
	{
	}

	private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/mapping/MappingStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	public static String getString(String key)
	{
		return BaseResource.getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String key)
	{
		return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static URL getIconURL(String name)
	{
		return BaseResource.getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	/**
	 * This overload resolves relative to a caller-supplied class while keeping this package's
	 * bundle.
	 */
	public static URL getIconURL(Class cls, String name)
	{
		return BaseResource.getIconURL(cls, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(Class cls, String key)
	{
		return BaseResource.getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
}
