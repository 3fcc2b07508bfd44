/*
 * Gives the pending topology package static lookups of strings, characters, icons and icon URLs.
 * Each method delegates to a BaseResource helper, passing this package's bundle name and image
 * path, and the private constructor keeps the class from being instantiated.
 */
package zaltevo.v1050api07.sam.pendingtopology;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provide read-only access to the resources (icon gifs, bundles, etc.) corresponding to the
 * pending topology package.
 */
final class Resource extends BaseResource implements ResourceConstants{
    
    private static final String BUNDLE_NAME = 
        "devmgr/v1050api07/sam/pendingtopology/PendingTopologyStrings";
    
    //Needed for static call to super method for getIcons by class and name
    private final static String IMAGE_PATH = "";
    
    /**
     * Computed once at class load from Resource.class and the empty IMAGE_PATH, then passed to
     * every icon and icon URL lookup.
     */
    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
    }

    public static String getString(final String key) {
        return getString(key, BUNDLE_NAME);
    }
    
    public static ImageIcon getIcon(String gifFileName)
    {
        return getIcon(Resource.class, gifFileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Unlike getIcon, the URL lookups also pass BaseResource's class, the shared strings bundle
     * and the global image path along with this package's own bundle and path.
     */
    public static URL getIconURL(String gifFileName)
    {
        return getIconURL(Resource.class, gifFileName, BUNDLE_NAME, 
            FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Same as the single-argument form, but the caller supplies the class used for the
     * package-level lookup.
     */
    public static URL getIconURL(Class clazz, String gifFileName)
    {
        return getIconURL(clazz, gifFileName, BUNDLE_NAME, FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class clazz, String gifFileName)
    {
        return getIcon(clazz, gifFileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static char getChar(final String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
    
}
