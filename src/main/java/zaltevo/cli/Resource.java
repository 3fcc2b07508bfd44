package zaltevo.cli;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** 
 * Class to access back end text strings and images in a centralized fashion.
 */
final class Resource extends SharedBaseResource
{
	/** The bundle name that holds the back end text and labels. */
	private static final String BUNDLE_NAME = "zaltevo/cli/CLIStrings";	//$NON-NLS-1$
	/** 
	 * The base image path that should be used to get back end images.
	 * Currently there is no base image path for the CLI..
	 */
	private static final String IMAGE_PATH = "";                        //$NON-NLS-1$
	/** The full image path that should be used to get back end images. */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
	
	/** Cannot construct this class. */
	private Resource()
	{
		
	}
	
	/**
	 * Gets the back end string associated with the given key.
	 *
	 * @param key the key of the back end string to get.
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}
	
    /**
     * Gets the icon associated with the provided key relative to objects of this class.
     *
     * @param key the key of the icon image to get.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL associated with the provided key relative to objects of this class.
     *
     * @param key the key of the icon image to get.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Returns the URL associated with the provided key relative to objects of the given class.
     *
     * @param theClass the Class that should be used to find the image associated with the given key.
     * @param key the key of the icon image to get.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

	/**
	 * Gets the icon image associated with the provided key relative to objects of the given class.
	 *
	 * @param theClass the Class that should be used to find the image associated with the given key.
	 * @param key the key of the icon image to get.
	 */
	public static ImageIcon getIcon(Class theClass, String key)
	{
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Returns the back end character for the translated string associated with the given key.
	 * If there is more than one character for the String, then only the first character
	 * is returned. 
	 *
	 * @param key the key of the back end string to get.
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
    
    /**
     * Returns the String whose key exists for the given bundle name.
     * If the key does not exist, and allowTracing is false, then a message
     * will not be traced to indicate that the key was not found.
     * 
     * @param key the key of the String to obtain.
     * @param allowTracing whether or not to allow tracing if the key is not found.
     * @return the String whose key exists, otherwise the key + &#42;.
     */
	public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
