package zaltevo.v1015api00.sam.summary;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is used to handle the resource mnemonics.
 * The getter methods in this class are declared as static and handle
 * the loading of strings, characters and icons from the resources
 * of this package, making them available to all other classes.
 */
final class Resource extends BaseResource implements ResourceConstants
{
	
	/**
	 * The resource bundle name for this class.
	 */
	private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/summary/SummaryStrings";
	
	/**
	 * Path where all required images and GIFs are kept.  This makes it easy
	 * to relocate the images should it become necessary. 
	 */
	private static final String IMAGE_PATH = "";

    /**
     * Full path where all required images and GIFs are kept.  This makes it easy
     * to relocate the images should it become necessary. 
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null ? Resource.resourceClass=classForName("zaltevo.v1015api00.sam.summary.Resource") : Resource.resourceClass, IMAGE_PATH);


	/**
	 * private constructor
	 */
	private Resource() { }
	
	/**
	 * This method is to load a string from the resources
	 * of this application.
	 * @param   key	   the key for which the resource is requested.
	 * @return  value  the string that corresponds to the passed key.
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}
	
	/**
	 * This method is to load an icon from the resources
	 * of this application.
	 * @param     key    the key for which the resource is requested.
	 * @return    icon   the icon that corresponds to the passed key.
	 */
	public static ImageIcon getIcon(String key)
	{
        return getIcon(resourceClass == null ? resourceClass=classForName("zaltevo.v1015api00.sam.summary.Resource") : resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

    /**
     * This method is to load a reference to an icon's URL from the resources
     * of this application.
     * @param     key    the key for which the resource is requested.
     * @return    url    the URL that corresponds to the passed key.
     */
    public static java.net.URL getIconURL(String key)
    {
        return getIconURL(resourceClass == null ? resourceClass=classForName("zaltevo.v1015api00.sam.summary.Resource") : resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            (resourceClass == null ? resourceClass=classForName("zaltevo.v1015api00.sam.summary.Resource") : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This method is to load a reference to an icon's URL from the resources
     * of another class
     * @param  iconClass  the class for which the resource is requested.
     * @param  key	   the key for which the resource is requested.
     * @return  url    the URL that corresponds to the passed key.
     */
    public static java.net.URL getIconURL(Class iconClass, String key)
    {
        return getIconURL(iconClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
            (resourceClass == null ? resourceClass=classForName("zaltevo.v1015api00.sam.summary.Resource") : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

	/**
	 * This method is to load an icon from the resources
	 * of another class
	 * @param  iconClass  the class for which the resource is requested.
	 * @param  key	   the key for which the resource is requested.
	 * @return  icon   the icon that corresponds to the passed key.
	 */
	public static ImageIcon getIcon(Class iconClass, String key)
	{
		return getIcon(iconClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/**
	 * This method is to load a character from the resources
	 * of this application.
	 * @param    key	   the key for which the character is requested.
	 * @return   value  the character that corresponds to the passed key.
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

    static Class resourceClass;
    static Class classForName(String type)
    {
        try
        {
            return Class.forName(type);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
