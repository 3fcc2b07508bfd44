/*
 * Offers static string, character and icon lookups from BaseResource, all bound to this package's
 * string bundle and image folder. The class cannot be instantiated. The image path is resolved
 * once, relative to this class, when the class loads.
 */
package zaltevo.v1153api1.shared;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1153api1/shared/SharedStrings";
    private static final String IMAGE_PATH  = "../sam/images/";
    /**
     * The path is computed once in a static field, so every icon lookup reuses the same resolved
     * value.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource() {}

    static public String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    static public ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    static public URL getIconURL(String key)
    {
        // This call also passes BaseResource's class together with GLOBAL_IMAGE_PATH as a second
        // location to search.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH);
    }

    static public URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH);
    }

    static public ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    static public char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    static public String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
