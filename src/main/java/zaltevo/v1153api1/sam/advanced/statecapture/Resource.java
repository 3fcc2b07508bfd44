/*
 * Gives this package static lookups for strings, characters, icons and icon URLs. Each call
 * forwards to a BaseResource method with this package's StateCaptureStrings bundle name.
 */
package zaltevo.v1153api1.sam.advanced.statecapture;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/advanced/statecapture/StateCaptureStrings";
    private static final String IMAGE_PATH = ""; //base folder
    /**
     * Computed once at class load from the base folder; every icon lookup here uses it.
     */
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);

    /**
     * The private constructor and the final class leave only the static methods in use.
     */
    private Resource() {}

    // String lookup
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    // Icon lookup:
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    // Icon URL lookup:
    public static URL getIconURL(String key)
    {
        // Besides this bundle and image path, this call passes the superclass, the shared strings
        // bundle and GLOBAL_IMAGE_PATH to BaseResource.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    // Icon URL lookup:
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    //Do not want to use default image path.  
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    // Char lookup:
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    // String lookup
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        // The flag is passed through to BaseResource; the plain getString overload above doesn't
        // pass one.
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
