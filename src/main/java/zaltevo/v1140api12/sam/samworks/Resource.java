package zaltevo.v1140api12.sam.samworks;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/samworks/SamworksStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH); // compute full path for images

    private Resource()
    {
    }

    // get message from properties file using key
    public static String getString(String p_Key)
    {
        return getString(p_Key, BUNDLE_NAME);
    }

    // get image icon from image path and key
    public static ImageIcon getIcon(String p_Key)
    {
        return getIcon(Resource.class, p_Key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // get Image URL from image path and key.
    // Uses BaseResource.getIconURL to do the long steps.
    public static URL getIconURL(String p_Key)
    {
        return getIconURL(Resource.class, p_Key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class p_Class, String p_Key)
    {
        return getIconURL(p_Class, p_Key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    // get non-global image icon from image path and key
    public static ImageIcon getIcon(Class p_Class, String p_Key)
    {
        return getIcon(p_Class, p_Key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String p_Key)
    {
        return getCharacter(p_Key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String p_Key, boolean p_GenerateTrace)
    {
        return getString(p_Key, BUNDLE_NAME, p_GenerateTrace);
    }
}
