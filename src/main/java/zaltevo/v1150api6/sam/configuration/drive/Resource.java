package zaltevo.v1150api6.sam.configuration.drive;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Accessor class for drive specific String Resources. 
 */
final class Resource extends BaseResource implements ResourceConstants {

    /** The name of the resource bundle  */
    private static final String BUNDLE_NAME = "devmgr/v1150api6/sam/configuration/drive/DriveStrings";
  
    /** The drive-specific path for icon files */
    private static final String IMAGE_PATH = "";
    
    private static final String FULL_IMAGE_PATH =  getImagePath(Resource.class, IMAGE_PATH);
    

    /*  
     * This is a non-instantiable class
     */
    private Resource() { }


    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key){
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
                            "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
                            "devmgr/v1150api6/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    public static ImageIcon getIcon(Class theClass, String key){
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Method to get String Resources from Resource Bundle.
     * Unlike <code>getString(String key)</code>, which logs an error
     * if the key is not found in the bundle, this method gives you
     * a choice of logging the error by passing <code>false</code>
     * for the boolean parameter.
     * @param key Key of String Resource
     * @param allowTracing boolean value for tracing. 
     * @return L10N'ed String Resource
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
