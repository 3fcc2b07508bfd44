package zaltevo.v1150api6.sam.mixeddrive;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *
 * Helper class to load resources
 *
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /*
     |======================================================================================
     |                              STATIC VARIABLES
     +======================================================================================
     */
    private final static String BUNDLE_NAME = "devmgr/v1150api6/sam/mixeddrive/MixedDriveStrings"; //$NON-NLS-1$

    // This is where the images are startin' from
    private final static String IMAGE_PATH = ""; 
    private final static String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    /*------------------------------------------------------------------------------
     |                                CONSTRUCTOR
     +-----------------------------------------------------------------------------*/
    /**
     * Private constructor to prevent instantiation of this class.
     */
    private Resource()
    {
    }

    /*------------------------------------------------------------------------------
     |                                PUBLIC METHODS
     +-----------------------------------------------------------------------------*/
    /**
     *
     * Gets the string resource from the resouce bundle that was associated with
     * the resource file.
     *
     * @param   aKey    string key of the desired resource text
     * @return  the desired resource text
     */
    public static String getString( String aKey )
    {
        return getString( aKey, BUNDLE_NAME );
    }

    /**
     * Gets the desired icon for use as the title bar icon.
     *
     * @param   aKey - the string key of the desired icon
     * @return  the desired icon
     */
    public static ImageIcon getIcon( String aKey )
    {
        return getIcon( Resource.class,
                           aKey, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Gets the URL of the desired icon.
     *
     * @param   aKey - the string key of the desired icon
     */
    public static URL getIconURL( String aKey )
    {
        return getIconURL( Resource.class,
                              aKey, BUNDLE_NAME, FULL_IMAGE_PATH,
                              Resource.class.getSuperclass(),
                              "devmgr/v1150api6/shared/SharedStrings",
                              GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the URL of the desired icon.
     *
     * @param   theClass - the class to load the resouce from
     * @param   aKey - the string key of the desired icon
     */
    public static URL getIconURL( Class theClass, String aKey )
    {
        return getIconURL( theClass,
                              aKey, BUNDLE_NAME, FULL_IMAGE_PATH,
                              Resource.class.getSuperclass(),
                              "devmgr/v1150api6/shared/SharedStrings",
                              GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the desired icon for use as the title bar icon.
     *
     * @param   theClass - the class to load the resource from
     * @param   aKey - the string key of the desired icon
     * @return  the desired icon
     */
    public static ImageIcon getIcon( Class theClass,
                                 String aKey )
    {
        return getIcon( theClass, aKey, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Gets a mnemonic character from the resource bundle.
     *
     * @param aKey the string key of the mnemonic character
     */
    public static char getChar( String aKey )
    {
        return getCharacter( aKey, BUNDLE_NAME );
    }

    /**
     *
     * Gets the string resource from the resouce bundle that was associated with
     * the resource file.
     *
     * @param   aKey    string key of the desired resource text
     * @param   allowTracing    whether tracing is allowed for this lookup
     * @return  the desired resource text
     */
    public static String getStringAllowTrace( String aKey, boolean allowTracing )
    {
        return getString( aKey, BUNDLE_NAME, allowTracing );
    }
}
