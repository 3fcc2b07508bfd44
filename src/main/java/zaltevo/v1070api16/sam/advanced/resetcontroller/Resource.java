package zaltevo.v1070api16.sam.advanced.resetcontroller;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{

    /**
     * Do not allow the constructor to be created publically.  All getters are
     * fully static.
     */
    private Resource()
    {
    }

    /**
     * The name of the resource bundle from which strings will be taken.
     */
    private static final String  BUNDLE_NAME      =
        "devmgr/v1070api16/sam/advanced/resetcontroller/ResetController";

    /**
     * The name of the directory from within which this class will look to
     * get the images.
     */
    private static final String  IMAGE_PATH       = "";

    /**
     * The full qualification of the image path.
     */
    private static final String  FULL_IMAGE_PATH  = getImagePath(Resource.class,IMAGE_PATH);

    /**
     * Method for getting a String instance from the the default resource
     * bundle specified by BUNDLE_NAME.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Method for getting an icon for the passed-in key from this package's
     * resource bundle and image path.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                     Resource.class.getSuperclass(),
                     "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    public static ImageIcon getIcon(Class clazz, String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Method for getting a char from the resource bundle specified by
     * BUNDLE_NAME.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }


}
