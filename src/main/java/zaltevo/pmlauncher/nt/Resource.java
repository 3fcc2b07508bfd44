package zaltevo.pmlauncher.nt;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A collection of methods and data to provide Resource information for the
 * PMNTLauncher package.
 *
 */
final class Resource extends SharedBaseResource 
{	
	/**
	 * The resource bundle base name.  This file will contain all the 
	 * launcher strings for localization.
	 * 
	 */	
	private static final String BUNDLE_NAME = "zaltevo/pmlauncher/nt/PMNTLauncherStrings"; //$NON-NLS-1$


	/**
	 * The image path.
	 * 
	 */
	private static final String IMAGE_PATH = "";

	/**
	 * The full image path.
	 * 
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
			IMAGE_PATH);

	private Resource() 
	{
		//Prevent object-creation
	}

	/** 
	 * Return the string resource for the specified key. 
	 * @param key String containing the key to look up.
	 * @return String containing the value 
	 */
	public static String getString(String key) 
	{
		return getString(key, BUNDLE_NAME);
	}

	/**
	 * Returns the icon resource for the specified key.
	 * @param key String containing the key to look up.
	 * @return ImageIcon containing the icon
	 */
	public static ImageIcon getIcon(String key) 
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Returns the URL of the icon resource for the specified key.
	 * @param key String containing the key to look up.
	 * @return URL containing the icon URL
	 */
	public static URL getIconURL(String key) 
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
			Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", 
			GLOBAL_IMAGE_PATH);
	}
	
	/**
	 * Returns the URL of the icon resource for the specified class and key.
	 * @param theClass Class containing the class from which the icon will
	 * be loaded.
	 * @param key String containing the key to look up.
	 * @return URL containing the icon URL
	 */
	public static URL getIconURL(Class theClass, String key) 
	{
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
				Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", 
				GLOBAL_IMAGE_PATH);
	}
	
	/**
	 * Returns the icon resource for the specified class and key.
	 * @param theClass Class containing the class from which the icon will
	 * be loaded.
	 * @param key String containing the key to look up.
	 * @return ImageIcon containing the icon
	 */
	public static ImageIcon getIcon(Class theClass, String key) 
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Return the character resource for the specified key.
	 * @param key String containing the key to look up.
	 * @return char containing the character.
	 */
	public static char getChar(String key) 
	{
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * Return the string resource for the specified key, passing on whether
	 * tracing of the lookup is allowed.
	 * @param key String containing the key to look up.
	 * @param allowTracing whether the lookup may be traced.
	 * @return String containing the value
	 */
	public static String getStringAllowTrace(String key, boolean allowTracing) 
	{
		return getString(key, BUNDLE_NAME, allowTracing);
	}
} // end class Resource
