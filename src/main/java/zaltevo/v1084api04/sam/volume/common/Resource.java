package zaltevo.v1084api04.sam.volume.common;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

//*****************************************************************************
/**
 * Loads localized strings and images for the Volume Common package
 */
//*****************************************************************************
final class Resource
    extends BaseResource
    implements ResourceConstants
{
    private static final String BUNDLE_NAME = 
        "devmgr/v1084api04/sam/volume/common/VolumeCommonStrings";

    private static final String IMAGE_PATH = "";  // Images are in this package

    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

//*****************************************************************************
/**
 * private constructor
 */
//*****************************************************************************
    private Resource()
    {
    }

//*****************************************************************************
/**
 * Retrives localized String from the Volume Common package bundle
 *
 * @param key The resource key
 * @return A String
 */
//*****************************************************************************
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    } // getString()

//*****************************************************************************
/**
 * Retrives ImageIcon from the Volume Common package image directory
 *
 * @param key The name of the image
 * @return A ImageIcon
 */
//*****************************************************************************
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    } // getIcon()

//*****************************************************************************
/**
 * Retrives URL from the Volume Common package image directory
 *
 * @param key The name of the image file
 * @return A URL
 */
//*****************************************************************************
    public static URL getIconURL(String key)
    {
        return getIconURL(
            Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    } // getIconURL()

//*****************************************************************************
/**
 * Retrives URL from the General image directory
 *
 * @param key The name of the image file
 * @return A URL
 */
//*****************************************************************************
    public static URL getIconURL(Class cls, String key)
    {
        return getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    } // getIconURL()

//*****************************************************************************
/**
 * Retrives ImageIcon from the specified package image directory
 *
 * @param cls A Class in the package to use as reference for the bundle
 * @param key The name of the image
 * @return A ImageIcon
 */
//*****************************************************************************
    public static ImageIcon getIcon(Class cls, String key)
    {
        return getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    } // getIcon()

//*****************************************************************************
/**
 * Retrieves next Char appropriate to key
 *
 * @param key The name of the required Char
 * @return A Character 
 */
//*****************************************************************************
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    } // getChar()

//*****************************************************************************
/**
 * Retrieves String from bundle and optionally logs
 *
 * @param key    The name of the required String
 * @param doTrace false (do not log) / do log
 * @return A String 
 */
//*****************************************************************************
    public static String getStringAllowTrace(String key, boolean doTrace)
    {
        return getString(key, BUNDLE_NAME, doTrace);
    } // getStringAllowTrace()
}
