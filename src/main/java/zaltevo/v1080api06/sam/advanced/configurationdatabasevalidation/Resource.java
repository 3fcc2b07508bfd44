/*
 * Static lookups of localized strings, mnemonic characters and icons for this package, each
 * passing this package's bundle name to the BaseResource helpers.
 */
package zaltevo.v1080api06.sam.advanced.configurationdatabasevalidation;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *	This class grabs resources out of the
 * ConfigurationDatabaseValidationStrings resource bundle.
 */
final class Resource extends BaseResource
{
	private static final String BUNDLE_NAME = "devmgr/v1080api06/sam/advanced/configurationdatabasevalidation/ConfigurationDatabaseValidationStrings";
	private static final String IMAGE_PATH = "";		// currently no icons for this utility.
	/**
	 * Resolved once at class load from Resource.class and IMAGE_PATH, then reused by every icon
	 * lookup.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/*** Never called */
	private Resource() {}

	/**
	 *
	 * @param key
	 * @return a localized string
	 */
	public static String getString(String key) {
		return getString(key, BUNDLE_NAME);
	}
	public static ImageIcon getIcon(String fileName)
	{
		return getIcon(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	public static URL getIconURL(String fileName)
	{
		// URL lookups also pass the superclass, the shared strings bundle and GLOBAL_IMAGE_PATH to
		// the base helper.
		return getIconURL(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
						  "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	/**
	 * These overloads let the caller supply the class used to locate the resource.
	 */
	public static URL getIconURL(Class cls, String fileName)
	{
		return getIconURL(cls, fileName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
						  "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	public static ImageIcon getIcon(Class cls, String fileName)
	{
		return getIcon(cls, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	/**
	 * The dialog uses this for button and label mnemonics.
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
}
