package zaltevo.v1077api05.sam.advanced.gathersupportdata;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource access.
 *
 */
final class Resource extends BaseResource
    implements ResourceConstants
{
    //-- pseudo private constructor Prevents instance, only static methods

    /** Private constructor. */
    private Resource() {}

    //-- Resource: BASE_NAME is the "basename" for resource bundle lookups

    /** Resource bundle name. */
    private static final String BUNDLE_NAME =
        "devmgr/v1077api05/sam/advanced/gathersupportdata/GatherSupportDataStrings";

    //-- Resource: IMAGE_PATH is the "basename" for image lookups

    /** Resource image path. */
    private static final String IMAGE_PATH = "";

    /** Resource full image path. */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    //-- Resource: public static methods specialized for this resource

    //--------------------------------------------------------------------------
    /**
     * Returns the string for the specified key, or the null
     * string if not found in the resource.
     *
     * @param aKey specifies the resource string to be retrieved
     *
     * @return the string if key found, or the null string if key not found
     */
    public static String getString(String aKey)
    {
        return (getString (aKey, BUNDLE_NAME));
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the image for the specified key, or the null
     * image (empty image) if not found.
     *
     * @param aKey specifies the resource image to be retrieved
     *
     * @return the image if key found, or the null image if key not found
     */
    public static ImageIcon getIcon(String aKey)
    {
        return (getIcon(Resource.class, aKey, BUNDLE_NAME, FULL_IMAGE_PATH));
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the absolute URL of the image for the specified key, or null
     * if not found.
     *
     * @param aKey specifies the resource image to be retrieved
     *
     * @return the URL of the image if key found, null otherwise
     */
    public static URL getIconURL(String aKey)
    {
        return (getIconURL(
            Resource.class,
            aKey,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1077api05/shared/SharedStrings",
            GLOBAL_IMAGE_PATH));
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the absolute URL of the image for the specified key, or null
     * if not found.
     *
     * @param aKey specifies the resource image to be retrieved
     *
     * @return the URL of the image if key found, null otherwise
     */
    public static URL getIconURL(Class aClass, String aKey)
    {
        return (getIconURL(
            aClass,
            aKey,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1077api05/shared/SharedStrings",
            GLOBAL_IMAGE_PATH));
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the image for the specified key, or the null
     * image (empty image) if not found. You must provide the class.
     *
     * @param aKey specifies the resource image to be retrieved
     *
     * @return the image if key found, or the null image if key not found
     */
    public static ImageIcon getIcon(Class aClass, String aKey)
    {
        return (getIcon(aClass, aKey, BUNDLE_NAME, FULL_IMAGE_PATH));
    }
    
    //--------------------------------------------------------------------------
    /**
     * Returns the character for the specified key, or an unknown
     * Character if not found.
     *
     * @param aKey specifies the resource character to be retrieved
     *
     * @return the character if key found, or an unknown character if key not found
     */
    public static char getChar(String aKey)
    {
        return Resource.getCharacter(aKey, BUNDLE_NAME);
    }
}
