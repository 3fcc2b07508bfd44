package zaltevo.v1150api6.sam.summary;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource access for the summary package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
	/** Resource bundle name */
	private static final String BUNDLE_NAME = "devmgr/v1150api6/sam/summary/SummaryStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
	
	
	/**
	 * Constructor
	 */
	private Resource()
	{
	}
	
	
	/**
	 * Get a string from the resource bundle
	 * 
	 * @param key the resource key
	 * @return a string from the resource bundle
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}
	
	
	/**
	 * Helper method to get an image icon
	 * 
	 * @param key the resource key
	 * @return an image icon
	 */
	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	
	/**
	 * Get a URL of an icon for a JLabel
	 * 
	 * @param key the resource key
	 */
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
							Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings",
							GLOBAL_IMAGE_PATH);
	}
	
	
	/**
	 * Get a URL of an icon for a JLabel
	 * 
	 * @param theClass
	 * @param key the resource key
	 */
	public static URL getIconURL(Class theClass, String key)
	{
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
						  Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings",
						  GLOBAL_IMAGE_PATH);
	}
	
	
	/**
	 * Get an icon for this class, or if this class does not have the
	 * icon, the class's superclass.
	 * 
	 * @param theClass currently operational class bundle
	 * @return an image icon
	 * @param key the resource key
	 */
	public static ImageIcon getIcon(Class theClass, String key)
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	
	/**
	 * Get a single character from a string resource
	 * @param key the resource key
	 * @return the first character of the string resource specified 
	 * by the <tt>key</tt> parameter
	 */    
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

    
    /**
     * Get a string from the resource bundle
     * @param key the resource key
     * @param allowTracing whether tracing is allowed
     * @return a string from the resource bundle
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}
