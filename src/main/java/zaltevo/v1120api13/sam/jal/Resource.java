package zaltevo.v1120api13.sam.jal;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource class for the package.
 */
final class Resource extends BaseResource
    implements ResourceConstants
{
    /**
     * No one instantiates.
     */
    private Resource()
    {
    }

    /**
     * Gets the localized string from the properties file.
     *
     * @param key The name of the property.
     *
     * @return  The localized string for the given key.
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * Gets the localized icon from the properties file.
     *
     * @param key The name of the property.
     *
     * @return  The localized icon for the given key.
     */
    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Gets the localized icon url from the properties file. This will cause a trace if there is
     * no image with the given key.
     *
     * @param key The name of the property.
     *
     * @return  The localized url for the given key.
     */
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the localized icon url from the properties file. This will cause a trace if there is
     * no image with the given key.
     *
     * @param theClass  The caller's class to help find the image.
     * @param key The name of the property.
     *
     * @return  The localized url for the given key.
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the localized icon from the properties file.
     *
     * @param theClass  The caller's class to help find the image.
     * @param key The name of the property.
     *
     * @return  The localized icon for the given key.
     */
    public static ImageIcon getIcon( Class theClass, String key  )
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Gets the localized character from the properties file.
     *
     * @param key The name of the property.
     *
     * @return  The localized character for the given key.
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME);
    }

     /** 
      * Call this method to do a string lookup where tracing of a missing
      * string can be turned off.
      */
    public static String getStringAllowTrace( String key, boolean allowTracing )
    { 
         return getString( key, BUNDLE_NAME, allowTracing );
    }

    /** The name of the resource bundle. */
    private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/jal/InfoStrings";

    /** The location of the images relative to this class. */
    private static final String IMAGE_PATH = "";

    /** The full name of the image path. */
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );
}
