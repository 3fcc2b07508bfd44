package zaltevo.v1120api13.sam.eventviewer;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This is a utility class to provide
 * quick and easy access to the given class package's resource bundle.  This class will
 * provide methods for retrieving strings and images from a class's
 * resource bundle.
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/eventviewer/EventStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);


    private Resource() {}

    /**
     * This method will get a string from a resource bundle for
     * the class's package.
     * @param key The key for the desired string.
     */
    public static String getString(String key)
    {
        return BaseResource.getString(key, BUNDLE_NAME);
    }

    /**
     * This method will get an ImageIcon from the default IMAGE_PATH
     * specified by a String that is stored in a resource bundle.
     * @param key The key for the desired string.
     */
    public static ImageIcon getIcon(String key)
    {
        return BaseResource.getIcon(Resource.class, key,
                                    BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * This method will get a URL of an icon the default IMAGE_PATH
     * specified by a String that is stored in a resource bundle.
     * @param key The key for the desired string.
     */
    public static URL getIconURL(String key)
    {
        return BaseResource.getIconURL(Resource.class, key,
                                       BUNDLE_NAME, FULL_IMAGE_PATH,
                                       Resource.class.getSuperclass(),
                                       "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    /**
     * This method will get a URL of an icon the default IMAGE_PATH
     * specified by a String that is stored in a resource bundle.
     * @param theClass The class to load the resource bundle for.
     * @param key The key for the desired string.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return BaseResource.getIconURL(theClass, key,
                                       BUNDLE_NAME, FULL_IMAGE_PATH,
                                       Resource.class.getSuperclass(),
                                       "devmgr/v1120api13/shared/SharedStrings",
                                       GLOBAL_IMAGE_PATH);
    }


    /**
     * This method will get an Image from the default IMAGE_PATH
     * specified by a String that is stored in a resource bundle.
     * @param theClass The class to load the resource bundle for.
     * @param key The key for the desired string.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return BaseResource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * This method will get a Character from a resource bundle for
     * the class's package.
     * @param key The key for the desired character.
     */
    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, BUNDLE_NAME);
    }


    /**
     * This method will get a string from a resource bundle for
     * the class's package.
     * @param key The key for the desired string.
     * @param allowTracing If true, tracing is allowed, 
     *        otherwise tracing will not be allowed.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return BaseResource.getString(key, BUNDLE_NAME, allowTracing);
    }
}
