package zaltevo.dmv;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The <code>Resource</code> class handles retrieval of application-level 
 * globally-defined images and strings, by providing additional information about 
 * which string bundle and which package to use for the request. This class also 
 * implements methods for getting common resources through 
 * the methods exposed by <code>SharedBaseResource</code>.
 */
final class Resource extends SharedBaseResource
	implements ResourceConstants
{
	/**
	 * Base name to the bundle in which the strings are located. The strings stored
	 * in this bundle are Sets of key/value pairs of locale-specific resources, providing
	 * a means for translating application strings into other languages without
	 * recompiling the code.
	 */
	private static final String baseBundleName = "zaltevo/dmv/DmvStrings";
	
	/** 
	 * Name of the package containing images used by this module.
	 */
	private static final String imageRoot = "";

	/**
	 * Base URL for getting resources by class, even if the module being used doesn't
	 * match up exactly with where the resources need to reside.
	 */
	private static final String imageRootURL = getImagePath(Resource.class, imageRoot);
	
	/**
	 * Since methods in this class are static, the constructor is private.
	 */
	private Resource()
	{
	}

	/**
	 * Gets the string for the specified key in this application's DmvStrings 
	 * resource bundle.
	 * @param key The key for the string to get.
	 * @return The string for the specified key.
	 */
	public static String getString(String key)
	{
		return getString(key, baseBundleName);
	}

	/**
	 * Gets the ImageIcon for the specified key in this application's 
	 * DmvStrings resource bundle.
	 * @param key The key for the ImageIcon to get.
	 * @return The ImageIcon for the specified key.
	 */
	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, baseBundleName, imageRootURL);
	}

	/**
	 * Return the global URL maybe from this DMV bundle, or it maybe one from
	 * the GLOBAL bundle.
	 * @param key A key for an image resource
	 * @return an URL for the real image file
	 */
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, baseBundleName, imageRootURL, 
			Resource.class.getSuperclass(), 
			"devmgr/v1153api1/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}
	
	/**
	 * Gets the URL for the specified key in this application's 
	 * DmvStrings resource bundle.
	 * @param theClass The calling class to use as a relative path in determining the URL
	 * @param key The key for the icon to get.
	 * @return The icon URL for the specified key.
	 */
	public static URL getIconURL(Class theClass, String key)
	{
		return getIconURL(theClass, key, baseBundleName, imageRootURL, 
			Resource.class.getSuperclass(), 
			"devmgr/v1153api1/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}
	
	/**
	 * Gets the ImageIcon for the specified key in this application's 
	 * DmvStrings resource bundle.
	 * @param theClass The calling class to use as a relative path in determining the URL
	 * @param key The key for the ImageIcon to get.
	 * @return The ImageIcon for the specified key.
	 */
	public static ImageIcon getIcon(Class theClass, String key)
	{
		return getIcon(theClass, key, baseBundleName, imageRootURL);
	}
	
	/**
	 * Gets the character for the specified key in this application's
	 * DmvStrings resource bundle.
	 * @param key The key for the char to get
	 * @return the char from the resource file
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, baseBundleName);
	}
	
	/**
	 * Gets the string for the specified key in this application's DmvStrings 
	 * resource bundle.
	 * @param key The key for the string to get.
	 * @param allowTrace whether tracing is allowed for this lookup
	 * @return The string for the specified key.
	 */
	public static String getStringAllowTrace(String key, boolean allowTrace)
	{
		return getString(key, baseBundleName, allowTrace);
	}
}
