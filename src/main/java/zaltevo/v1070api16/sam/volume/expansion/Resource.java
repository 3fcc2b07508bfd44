/*
 * Provides static lookups of strings, characters, icons and icon URLs for volume expansion, each
 * passing this package's string bundle and image path to static helpers inherited from
 * BaseResource.
 */
package zaltevo.v1070api16.sam.volume.expansion;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/volume/expansion/VolumeExpansionStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once when the class loads, from this class and the empty relative IMAGE_PATH; every
     * icon and icon URL lookup below reuses it.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    public static String getString(String tag)
    {
        return getString(tag, BUNDLE_NAME);
    }
    
    public static ImageIcon getIcon(String tag)
    {
        return getIcon(Resource.class, tag, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static URL getIconURL(String tag)
    {
        // Unlike getIcon, it also hands the superclass, the shared strings bundle and
        // GLOBAL_IMAGE_PATH to the inherited helper.
        return getIconURL(Resource.class, tag, BUNDLE_NAME, FULL_IMAGE_PATH, 
                          Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class clazz, String tag)
    {
        return getIconURL(clazz, tag, BUNDLE_NAME, FULL_IMAGE_PATH, 
                          Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class clazz, String tag)
    {
        return getIcon(clazz, tag, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static char getChar(String tag)
    {
        return getCharacter(tag, BUNDLE_NAME);
    }
    
    /**
     * Private so the class cannot be instantiated; callers use only the static methods.
     */
    private Resource()
    {
    }
}
