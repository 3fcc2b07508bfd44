package zaltevo.rvmutility;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends SharedBaseResource
{
    private static final String BUNDLE_NAME = "zaltevo/rvmutility/RVMUtilStrings";
    private static final String IMAGE_PATH = "";

    // Store the full image path once
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // Prevents instantiation
    private Resource() {}

    // Returns a string from the resource file
    static public String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Get an icon
     */
    static public ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get a URL to the icon file
     */
    static public URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                          "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Get a URL to the icon file
     */
    static public URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                          "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Get an icon
     */
    static public ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns one character from the resource file
     */
    static public char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    static public String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
