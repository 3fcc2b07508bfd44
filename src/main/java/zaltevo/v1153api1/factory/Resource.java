package zaltevo.v1153api1.factory;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Gets strings and icons from its static methods.  The class is to be used as a façade hiding the implementation of loading 
 * international resources.
 */
final class Resource extends BaseResource {

    private static final String BUNDLE_NAME = "devmgr/v1153api1/factory/VariationStrings"; 
    private static final String IMAGE_PATH="";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // Private constructor to prevent instantiation
    private Resource( ) {
    } // Resource

    /**
     * Gets a string for the given key from this resource bundle.
     *
     * @param key the key for the desired string
     * @return the string for the given key
     */
    public static String getString( String key ) {    
        return getString( key, BUNDLE_NAME );
    } // getString
    
    /**
     * Gets an icon for the given key from the classes path.
     *
     * @param key the key for the desired icon
     * @return the image icon
     */
    public static ImageIcon getIcon( String key ) {    
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );    
    } // getIcon

    public static URL getIconURL( String key ) {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    } // getIconURL

    public static URL getIconURL( Class theClass, String key ) {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    } // getIconURL

    public static ImageIcon getIcon( Class theClass, String key ) {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    } // getIcon

    public static char getChar( String key ) {
        return getCharacter( key, BUNDLE_NAME );
    } // getChar

    public static String getStringAllowTrace( String key, boolean allowTracing ) {
        return getString( key, BUNDLE_NAME, allowTracing );
    } // getStringAllowTrace

} // Resource
