package zaltevo.v1050api07.sam.volume.expansion;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/*****************************************************************************
 * Resource - This class provides access to a few public utility methods for retrieving chosen resources from the resource bundle.
 * Methods are provided for loading a string, icon, or accelerator key for a specific ID. The string and accelerator resources are loaded from
 * the VolumeExpansionStrings bundle.
 */

final class Resource extends BaseResource implements ResourceConstants
{

    /** Full path name of the resource bundle. */
    private static final String BUNDLE_NAME = "devmgr/v1050api07/sam/volume/expansion/VolumeExpansionStrings";

    /** Path to the directory of image files. */
    private static final String IMAGE_PATH = "";

    /** Full path to the image files, including the global portion. */
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    /***************************************************************************
     * Private constructor to force the use of static methods.
     ****************************************************************************/
    private Resource()
    {

    }

    /***************************************************************************
     * Get plain text (i.e., unformatted) message.
     */
    public static String getString( String key )
    {
        // Must specify the resource bundle directly so the lookup uses this
        // package's bundle.
        return getString( key, BUNDLE_NAME );
    }

    /***************************************************************************
     * Get an ImageIcon
     */
    public static ImageIcon getIcon( String key )
    {

        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );

    }

    /**************************************************************************
     * Get an URL for an icon resource.
     *************************************************************************************/
    public static URL getIconURL( String key )
    {

        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH );

    }

    /**************************************************************************
     * Get an URL for an icon resource.
     *************************************************************************************/
    public static URL getIconURL( Class resourceClass, String key )
    {

        return getIconURL( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH );

    }

    /**************************************************************************
     * Get an ImageIcon.
     *************************************************************************************/
    public static ImageIcon getIcon( Class resourceClass, String key )
    {

        return getIcon( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );

    }

    /***************************************************************************
     * Get a character that represents a hot key.
     */
    public static char getChar( String key )
    {

        return getCharacter( key, BUNDLE_NAME );

    }

}
// End of Resource class...
