package zaltevo.pmlauncher.unix;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class to define all resources for this application.
 */
final class Resource extends SharedBaseResource
{


    //----------------------------------------------------------------------------------------------------------
    //  PUBLIC METHODS AND CONSTRUCTORS
    //----------------------------------------------------------------------------------------------------------


    /**
     * Private constructor (never to be used)..
     */
    private Resource () {}


    /**
     * Return a String of resource properties.
     * @param key Property to retrieve.
     * @return String Value of property.
     */
    public static String getString ( String key )
    {
        return getString ( key, BUNDLE_NAME );
    }


    /**
     * Return an Icon for the input key.
     * @param key Property to retrieve.
     * @return ImageIcon Value of property.
     */
    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }


    /**
     * Returns a URL for the specific property for this class.
     * @param key the property name
     * @return URL the property's value
     */
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class,
                           key,
                           BUNDLE_NAME,
                           FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(),
                           "devmgr/v1153api1/shared/SharedStrings",
                           GLOBAL_IMAGE_PATH );
    }


    /**
     * Returns a URL for the specific property for the given class.
     * @param theClass the class of the property's owner
     * @param key the property name
     * @return URL the property's value
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1153api1/shared/SharedStrings",
            GLOBAL_IMAGE_PATH );
    }


    /**
     * Return an Icon for the input key.
     * @param theClass The class that owns the key.
     * @param key Property to retrieve.
     * @return ImageIcon Value of property.
     */
    public static ImageIcon getIcon( Class theClass, String key )
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Gets the desired character from the resource bundle.
     * @param key the property name
     * @return char  the character value
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }


    /**
     * Request a certain string  from the StringResources bundle, while allowing the
     * option to trace this invocation.
     *
     * @param key   The resource ID of the string requested.
     * @param trace True if the requested string is to be logged, and false otherwise.
     * @return The desired <CODE>String</CODE>.
     */
    public static String getStringAllowTrace ( String key, boolean trace )
    {
        return getString ( key, BUNDLE_NAME, trace );
    }


    //----------------------------------------------------------------------------------------------------------
    //  MEMBER DATA
    //----------------------------------------------------------------------------------------------------------


    /** Name of the ResourceBundle file to get general application values from **/
   private static final String BUNDLE_NAME = "zaltevo/pmlauncher/unix/PMUNIXLauncherStrings";

    /**
     * Relative path for icons.  Set to "" to look for images in same dir as the base resource bundle.
     */
    private static final String IMAGE_PATH = "";


    /**
     * The complete path for icon images.
     */
    private static final String FULL_IMAGE_PATH = getImagePath ( Resource.class, IMAGE_PATH );



}  // End Resource class.
