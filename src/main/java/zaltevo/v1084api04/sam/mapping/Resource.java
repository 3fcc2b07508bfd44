package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  Resource bundle class used to store String and Icon objects localized to
 *  the mapping (lun mapping, host, host port) dialog UI module.  This class
 * makes various utility methods available to be used when loading resources
 * used by the operation or configuration type dialogs used in the mapping
 * of volumes to hosts.
 */

final class Resource extends BaseResource implements ResourceConstants
{
    /**
     * Base name of the property bundle used by the mapping UI module to load
     * localized values from a <i>MappingStrings</i> file.
     */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/mapping/MappingStrings";

    /**
     * Unique path to the image resources used by this module.
     */
    private static final String IMAGE_PATH = "";

    /**
     * This is the full path to the image resources used by this module based on
     * the <code>IMAGE_PATH</code>
     */
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    /**
     * Constructor (private).
     */
    private Resource()
    {
    }

    /**
     * @param key
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * @param key
     */
    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH );
    }

    public static URL getIconURL( Class callingClass, String key )
    {
        return getIconURL( callingClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH );
    }

    public static ImageIcon getIcon( Class callingClass, String key )
    {
        return getIcon( callingClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * @param key
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

    public static String getStringAllowTrace( String key, boolean allowTrace )
    {
        return getString( key, BUNDLE_NAME, allowTrace );
    }
}
