package zaltevo.v1084api04.sam.saveconfig;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  Saveconfig Package Resource.
 */
final class Resource extends BaseResource {

    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/saveconfig/SaveConfigStrings";
    private static final String IMAGE_PATH  = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource() {
    }

    /**
     *  Gets a string for the given key.
     *  
     *  @param key  The key for the string to fetch from the content
     *  specific resource bundle.
     *   
     *  @return The string for the given key.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
    
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH); 
    }

    public static URL getIconURL(Class c, String key) {
        return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH); 
    }
    
    public static ImageIcon getIcon(Class c, String key) {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     *  Gets the character for the specified key.
     *  
     *  @param key  The key for the character to fetch from the content
     *  specific resource bundle.
     *  
     *  @return The character for the specified key.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     *  Gets a string for the given key.  If allowTrace is true, a trace message is generated
     *  if the key is not found in the resource bundle, else, no trace message is generated.
     *   <p>
     *  Caution: Use this routine only if you know that you can't guarantee that the string
     *  is kept up to date in the resource bundles.
     *  
     *  @param key          The key for the string to fetch from the content
     *                      specific resource bundle.
     *  @param allowTrace   If true a trace is generated if the key is not found in the 
     *                      resource bundle, else no trace is generated.
     *  @return The string for the given key.
     */
    public static String getStringAllowTrace(String key, boolean allowTrace) {
    	return getString(key, BUNDLE_NAME, allowTrace);
    }
}
