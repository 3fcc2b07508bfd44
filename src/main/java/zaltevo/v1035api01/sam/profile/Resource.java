/*
 * Static access point for this package's localized strings, icons and characters. Each method
 * forwards to a BaseResource helper with this package's bundle name and image folder, so callers
 * only pass a key or icon name.
 */
package zaltevo.v1035api01.sam.profile;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1035api01/sam/profile/ProfileStrings";
    private static final String IMAGE_PATH = "images/";
    /**
     * Resolved once at class load, relative to this class.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    //----- private constructor and methods
    private Resource(){}

    //----- shadow parent methods
    public static String getString(String key) 
    {
        return getString(key,BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String name)
    {
        return getIcon(Resource.class,name,BUNDLE_NAME,FULL_IMAGE_PATH);
    }
    
    public static URL getIconURL(String name)
    {
        // Besides this package's bundle and images, it passes BaseResource's class, the shared
        // strings bundle and GLOBAL_IMAGE_PATH as a second set of lookup locations.
        return getIconURL(Resource.class,name,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1035api01/shared/SharedStrings",GLOBAL_IMAGE_PATH);
    }
    
    public static URL getIconURL(Class type, String name)
    {
        // Same as the one-argument form, but uses the given class in place of Resource for the
        // package lookup.
        return getIconURL(type,name,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1035api01/shared/SharedStrings",GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class type, String name)
    {
        return getIcon(type,name,BUNDLE_NAME,FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
