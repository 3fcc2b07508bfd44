package zaltevo.fwutility;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A class for firmware utilities, the purpose of the class is to allow localization of resources. The constants are
 * located in the FWUtilStrings resource bundle.
 */
final class Resource extends SharedBaseResource
{
    /* Class constants */
    private static final String BUNDLE_NAME = "zaltevo/fwutility/FWUtilStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private Resource constructor. Shouldn't be called because this class contains only static methods.
     */
    private Resource()
    {
    }

    /**
     * Returns the String referenced by key.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns the ImageIcon referenced by key.
     */
    public static ImageIcon getIcon(String key)
    {
        return Resource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        return Resource.getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String key)
    {
        return Resource.getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String key)
    {
        return Resource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the character referenced by key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
