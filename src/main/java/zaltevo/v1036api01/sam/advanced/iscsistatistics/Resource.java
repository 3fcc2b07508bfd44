/*
 * Static lookup front for one string bundle and its image folder: each method hands a key to a
 * BaseResource helper along with the bundle name and image path fixed in the static block, so
 * callers never pass those themselves. The two getIconURL variants also hand over the superclass,
 * the shared strings bundle name and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1036api01.sam.advanced.iscsistatistics;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME; 
    private static final String IMAGE_PATH;
    
    private static final String FULL_IMAGE_PATH; 
    
    static
    {
        BUNDLE_NAME = "devmgr/v1036api01/sam/advanced/iscsistatistics/ViewIscsiStatisticsString";
        
        IMAGE_PATH = "";
        
        // Depends on IMAGE_PATH being assigned first, since static initializers run in order;
        // every icon method reuses this one computed value.
        FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    }
    
    /**
     * Private so the class is only used through its static methods.
     */
    private Resource()
    {
        // default constructor
    }
    
    public static String getString(String name)
    {
        return getString(name, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String name)
    {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String name)
    {
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH, 
                Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", 
                GLOBAL_IMAGE_PATH);
    }   

    /**
     * Same lookup as getIconURL(String), but with the caller's class in place of Resource.
     */
    public static URL getIconURL(Class clazz, String name)
    {
        return getIconURL(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH, 
                Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", 
                GLOBAL_IMAGE_PATH);
    }    
    
    public static ImageIcon getIcon(Class clazz, String name)
    {
        return getIcon(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static char getChar(String name)
    {
        return getCharacter(name, BUNDLE_NAME);
    }
}
