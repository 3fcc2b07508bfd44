package zaltevo.v1120api13.shared.wizard;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is used to access the ResourceBundle for messages.
 */
final class Resource extends BaseResource implements ResourceConstants
{
	private final static String BUNDLE_NAME = "devmgr/v1120api13/shared/wizard/WizardStrings";
	private final static String IMAGE_PATH = "";
	private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
	
	/*
	 * Private constructor to prevent an instance from being created.
	 */
	private Resource()
	{
	}
	
	/**
	 * Gets the requested string from the package's resource bundle.
	 * 
	 * @param key The key to the data in the resource bundle
	 *
	 * @return The String stored in the resource bundle for the specified key
	 */
	public static String getString(final String key)
	{
		return getString(key, BUNDLE_NAME);
	}
	
	/**
	 * Gets the requested icon from the package's resource bundle.
	 * 
	 * @param key The key for the image in the resource bundle
	 *
	 * @return An ImageIcon stored in the resource bundle for the specified key
	 */
	public static ImageIcon getIcon(final String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/**
	 * Gets the requested URL for an icon from the package's resource bundle.
	 * 
	 * @param key The key for the image in the resource bundle
	 *
	 * @return The URL for an ImageIcon stored in the resource bundle for the specified key
	 */
	public static URL getIconURL(final String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	/**
	 * Gets the requested URL for an icon from the package's resource bundle.
	 * 
	 * @param theClass The class that asked for the image.
	 * @param key       The key for the image in the resource bundle
	 *
	 * @return The URL for an ImageIcon stored in the resource bundle for the specified key
	 */
	public static URL getIconURL(final Class theClass, final String key)
	{
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	/**
	 * Gets the requested icon from the package's resource bundle.
	 * 
	 * @param theClass The class that asked for the image.
	 * @param key      The key for the image in the resource bundle
	 *
	 * @return An ImageIcon stored in the resource bundle for the specified key
	 */
	public static ImageIcon getIcon(final Class theClass, final String key)
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/**
	 * Gets the requested character/mnemonic from the package's resource bundle.
	 * 
	 * @param key The key to the data in the resource bundle
	 *
	 * @return The char stored in the resource bundle for the specified key
	 */
	public static char getChar(final String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
	
	/**
	 * Gets the requested string from the package's resource bundle.
	 * 
	 * @param key          The key to the data in the resource bundle
	 * @param allowTracing Determines if the resource bundle lookup may be traced
	 *
	 * @return The String stored in the resource bundle for the specified key
	 */
	public static String getStringAllowTrace(final String key, final boolean allowTracing)
	{
		return getString(key, BUNDLE_NAME, allowTracing);
	}
}
