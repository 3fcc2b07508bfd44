package zaltevo.v1142api8.sam.advanced.persistentreservations;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is a class that is used to wrap the static methods defined in BaseResource.
 * BaseResource provides the underlying mechanisms for the string and image resources.
 * This class is simply a convenience, such that a call to Resource.getString("message")
 * is used in place of <br>
 * <code>
 * BaseResource.getString("message", "zaltevo/v1142api8/sam/advanced/persistentreservations/PersistentReservationsStrings")
 * </code> <br>
 * or <br>
 * <code>
 * BaseResource.getString("message", BUNDLE_NAME)
 * </code> <br>
 *
 * This class also serves as a platform for convenience variables and functions for the implementing classes.
 *
 * @see zaltevo.v1142api8.shared.BaseResource
 */

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1142api8/sam/advanced/persistentreservations/PersistentReservationsStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    private Resource() { }

    /**
     * Returns a string of the supplied template name
     *
     * @param key name of the template to be used
     * @return String from this package's resource bundle
     */
    public static String getString( String key ) { return( getString( key, BUNDLE_NAME ) ); }

    /**
     * Returns the supplied icon image
     * @param key name of the image file to be used
     * @return The supplied icon image
     */
    public static ImageIcon getIcon( String key ) { return( getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH ) ); }

    /**
     * Returns the URL associated with the supplied Icon key
     * within this package
     *
     * @param key key
     *
     * @return icon image URL
     */
    public static URL getIconURL( String key )
    {
        return( getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH ) );
    }

    /**
     * Returns the URL associated with the the supplied class and key
     *
     * @param theClass  class to use for resolution
     * @param key       key to use to get associated image
     * @return icon URL
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return( getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH ) );
    }

    /**
     * This is a convenience method that is provided to deal with the case
     * where the class that desires the image is a super or sub class
     * of the class for which that resource is defined.
     */
    public static ImageIcon getIcon( Class theClass, String key ) { return( getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH ) ); }

    /**
     * Gets the mnemonic key for the specified name/key supplied.
     *
     * @param key name of the supplied key.
     * @return character that is accepted as a mnemonic.
     */
    public static char getChar( String key ) { return( getCharacter( key, BUNDLE_NAME ) ); }

    /**
     * Returns a string of the supplied template name, with the
     * Trace Flag option
     *
     * @param key name of the template to be used
     * @param allowTracing  if false, no messages will be sent out via trace
     * @return String from this package's resource bundle
     */
    public static String getStringAllowTrace( String key, boolean allowTracing )
    {
        return( getString( key, BUNDLE_NAME, allowTracing ) );
    }
}
