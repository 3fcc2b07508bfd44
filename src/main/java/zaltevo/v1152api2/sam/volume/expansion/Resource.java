package zaltevo.v1152api2.sam.volume.expansion;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** 
 *  Resource manages the strings and images that enable 
 *  localization of text. 
 */
final class Resource extends BaseResource implements ResourceConstants {
    
    // ---------------------------------------------------------------------------------------------
    // ----- Static constants
    // ---------------------------------------------------------------------------------------------
    private final static String BUNDLE_NAME = "devmgr/v1152api2/sam/volume/expansion/VolumeExpansionStrings";
    
    private final static String IMAGE_PATH = "";
    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // ---------------------------------------------------------------------------------------------
    // ----- Construction & Initialization 
    // ---------------------------------------------------------------------------------------------
    private Resource(){
    }
    
    /** Gets a String from the ResourceConstants bundle.
     * 
     *  @param key - The Resource identifier indicating
     *  the string to be retrieved. 
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
    
    /** Gets an Icon from the ResourceConstants bundle.
     * 
     *  @param key - The Resource identifier indicating
     *  the icon to be retrieved. 
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);  
    }

    /** Gets an URL from the ResourceConstants bundle.
     * 
     *  @param key - The Resource identifier indicating
     *  the icon to be retrieved. 
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /** Gets an URL from the ResourceConstants bundle.
     * 
     *  @param theClass The Class that this bundle belongs to
     *  @param key The Resource identifier indicating
     *  the icon to be retrieved. 
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /** Gets an Icon from the ResourceConstants bundle.
     * 
     *  @param theClass The Class that this bundle belongs to
     *  @param key The Resource identifier indicating
     *  the icon to be retrieved. 
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
