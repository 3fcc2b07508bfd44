/*
 * Supplies localized strings, characters and icons for this package through static methods that
 * delegate to inherited lookups, passing this class's bundle name and image path. getIconURL also
 * passes the superclass, the shared strings bundle and GLOBAL_IMAGE_PATH as a second source, while
 * getIcon passes only the local pair. The private constructor keeps it a static-only helper.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Extracts string resources from the resource bundle.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private final static String BUNDLE_NAME = 
        "devmgr/v1084api04/sam/util/UtilStrings";

    private static final String IMAGE_PATH = "";

    /**
     * Resolved once when the class loads and reused by every icon lookup.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(
                                            Resource.class, IMAGE_PATH);

    private Resource()
    {
        //Disallow instantiating
    }



    public static String getString(String key)
    {
       return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String name)
    {

        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
	
  	
    public static URL getIconURL(String name)
    {

        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                    Resource.class.getSuperclass(), 
                    "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Same lookup as getIconURL(String), but resolved relative to the caller's class instead of
     * Resource.
     */
    public static URL getIconURL(Class cls, String name)
    {

        return getIconURL(cls, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                    Resource.class.getSuperclass(), 
                    "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class cls, String name)
    {
        return getIcon(cls, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
	
  	
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    /**
     * The allowtrace flag is handed straight to the inherited lookup.
     */
    public static String getStringAllowTrace( String key, boolean allowtrace )
    {
       return getString(key, BUNDLE_NAME, allowtrace);
    }	
}
