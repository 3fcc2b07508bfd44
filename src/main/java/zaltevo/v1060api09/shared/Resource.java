package zaltevo.v1060api09.shared;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1060api09/shared/SharedStrings"; 

    private static final String IMAGE_PATH = "../sam/images/";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Prevent instantiation of this class
     *
     */
    private Resource()
    {
    }
    
    /**
     * Retrieves a string from zaltevo/v1060api09/shared/SharedStrings resource bundle for the given key.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    
    

    /**
     * Retrieves an ImageIcon for the given key for zaltevo/v1060api09/shared/SharedStrings resource bundle
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves an URL for the given key for zaltevo/v1060api09/shared/SharedStrings resource bundle
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves an URL for the given key for zaltevo/v1060api09/shared/SharedStrings resource bundle
     * for the given class
     */
    public static URL getIconURL(Class c, String key)
    {
        return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieves an ImageIcon for the given key for the given class for zaltevo/v1060api09/shared/SharedStrings resource bundle
     */
    public static ImageIcon getIcon(Class c, String key)
    {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves a character for the given key for zaltevo/v1060api09/shared/SharedStrings resource bundle
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
