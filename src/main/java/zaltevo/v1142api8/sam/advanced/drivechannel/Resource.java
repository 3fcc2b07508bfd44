package zaltevo.v1142api8.sam.advanced.drivechannel;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {
    private final static String BUNDLE_NAME = "devmgr/v1142api8/sam/advanced/drivechannel/DriveChannelStrings";
    
    private final static String IMAGE_PATH = "";
    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource() {
    }
    
    /**
     * Gets a 'String' resource based on its key
     * @see java.util.ResourceBundle#getString(java.lang.String)
     * 
     * @param key The key of the desired string
     * 
     * @return The value of the 'String' resource
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
    
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Gets a character resource based on its key
     * @see java.util.ResourceBundle#getString(java.lang.String)
     * 
     * @param key The key of the desired character
     * 
     * @return The value of the 'char' resource
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    /**
     * Gets a 'String' resource based on its key, with tracing of missing resources
     * switched on or off.
     * 
     * @param key The key of the desired string
     * @param allowTracing whether missing resources are traced
     * @return The value of the 'String' resource
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
