package zaltevo.v1036api01.sam.configuration;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource for the configuration folder.
 * Side effects: none
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1036api01/sam/configuration/ConfigStrings";
    private static final String IMAGE_PATH = "images/";
            // Indicates the correct subdir path under the folder where this Resource
            // is located, although that's not required.  Includes trailing '/'.

    /**
     * No instances of this can exist.
     */
    private Resource() {}

    //------------------------------------------------------
    /**
     * Get a String resource from the bundle for this classpath of application.
     *
     * @param  key    SHOULD be a constant defined in the ResourceConstants interface.
     * @return The String itself for the resource that matches the key, or an error
     *         String if the matching resource is not found...  the resource value is
     *         NEVER null.
     */

    public static String getString( String key ) {
        return getString( key, BUNDLE_NAME );
    }

    //------------------------------------------------------
    /**
     * Get an ImageIcon from a resource key (as defined in the ResourceConstants
     * interface) in the resource bundle.
     *
     * @param  key  Key of a resource entry in the properties file.
     * @return The Icon for the resource that matches the key or a missing image. NEVER null.
     */

    public static ImageIcon getIcon( String key ) {
        return (getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH ));
    }

    //------------------------------------------------------
    /**
     * Get the URL of an image from a resource key (as defined in the ResourceConstants
     * interface) in the resource bundle.
     *
     * @param  key  Key of a resource entry in the properties file.
     * @return The path for the resource that matches the key or a missing image path.
     */

    public static URL getIconURL( String key ) {
        return (getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH));
    }
    
    //------------------------------------------------------
    
    public static URL getIconURL(Class clazz, String key)
    {
        return (getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH));
    }
    
    //------------------------------------------------------
    public static ImageIcon getIcon(Class clazz, String key)
    {
        return (getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH));
    }
    
    public static char getChar( String key )
    {
        return getCharacter ( key, BUNDLE_NAME );
    }

    static private final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

}
