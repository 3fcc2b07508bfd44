package zaltevo.v1142api8.sam.main;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is a wrapper for the BaseResource class, and is used to get
 * string resources specific to the main package from the main string
 * resource file and constants defined in the ResourceConstants interface.
 *
 */
final class Resource extends BaseResource 
                            implements ResourceConstants
{
    //========== Class Data ====================================
    private static final String BUNDLE_NAME = "devmgr/v1142api8/sam/main/MainStrings";
    private static final String IMAGE_PATH  = "";
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class,
                                                                IMAGE_PATH );
    
    //========== Constructors ==================================
    private Resource()
    {}

    
    //========== Class Methods =================================
    /**
     * Get a string from the MainStrings.properties resource bundle.
     * @param key the key whose value is returned
     * @return returns the value of the key
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * Get an image icon from the main package.
     * @param key the key used to get the image icon
     * @return returns the requested ImageIcon or null if the key is not
     *      found
     * @see zaltevo.v1142api8.shared.BaseResource#getIcon(Class,String,String,String)
     */
    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    
    /**
     * Get a URL to an image icon from the package.
     * @param key the key used to get the image icon
     * @return returns the requested URL
     * @see zaltevo.v1142api8.shared.BaseResource#getIconURL(Class,String,
     *      String,String,Class,String,String)
     */
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class,
                           key, BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(),
                           "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Get a URL to an image from the package.
     * @param theClass the class that is getting the URL
     * @param key the key used to get the image URL
     * @return returns the requested URL
     * @see zaltevo.v1142api8.shared.BaseResource#getIconURL(Class,String,
     *      String,String,Class,String,String)
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass,
                           key, BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(),
                           "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    
    /**
     * Get an image icon from the main package.
     * @param theClass the class that is getting the ImageIcon
     * @param key the key used to get the image icon
     * @return returns the requested ImageIcon or null if the key is not
     *      found
     * @see zaltevo.v1142api8.shared.BaseResource#getIcon(Class,String,String,String)
     */
    public static ImageIcon getIcon( Class theClass, String key )
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Get the mnemonic character corresponding to key from the
     * MainStrings.properties resource bundle.
     * @param key the string whose value is returned.
     * @return returns the first character in the string represented
     *              by key or the default if bundle does not have key.
     * @see zaltevo.v1142api8.shared.BaseResource#getCharacter(String,String)
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }
    
    /** 
     * Get a string from the MainStrings.properties resource bundle.
     * @param key the key whose value is returned
     * @param allowTracing defines whether or not trace output is acceptable
     * @return returns the value of the key
     */
    public static String getStringAllowTrace( String key, boolean allowTracing )
    {
        return getString( key, BUNDLE_NAME, allowTracing );
    }
}
