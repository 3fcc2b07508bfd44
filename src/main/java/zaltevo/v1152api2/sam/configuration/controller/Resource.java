package zaltevo.v1152api2.sam.configuration.controller;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource bundle related methods.
 */
final class Resource extends BaseResource implements ResourceConstants
{

	private static final String	BUNDLE_NAME	= "devmgr/v1152api2/sam/configuration/controller/ControllerStrings";


	private Resource()
	{
	}

	/**
	 * @param key
	 * @return String key value from ControllerStrings.properties
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	private static final String	IMAGE_PATH		= "";

	private static final String	FULL_IMAGE_PATH	= getImagePath(Resource.class, IMAGE_PATH);


	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}


	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}


	public static URL getIconURL(Class theClass, String key)
	{
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(Class theClass, String key)
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * @param key
	 * @return Char key value from ControllerStrings.properties
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * @param key
	 * @param allowTracing -
	 *            If this is set to true then traces can
	 *            happen.
	 * @return String key value from ControllerStrings.properties
	 */
	public static String getStringAllowTrace(String key, boolean allowTracing)
	{
		return getString(key, BUNDLE_NAME, allowTracing);
	}


}
