package zaltevo.v1035api01.sam.recoveryguru;

import zaltevo.v1035api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to resources for the recovery guru package.
 */
public final class Resource extends BaseResource
{
    /**
     * The resource bundle for this package.
     */
    private static final String BUNDLE_NAME
            = "devmgr/v1035api01/sam/recoveryguru/RecGuruStrings";

    /**
     * The image path relative to this class.
     */
    private static final String IMAGE_PATH = "";

    /**
     * The full path where images are found.
     */
    private static final String FULL_IMAGE_PATH =
            getImagePath(Resource.class, IMAGE_PATH);

    /**
     * No instances of this object are allowed.
     */
    private Resource()
    {
    }

    /**
     * Convenience method to getString(key, BUNDLE_NAME)
     *
     * @param aKey      The key for the string what we want.
     * @return          The value of the resource string for the specified key
     *                  name
     */
    public static String getString(String aKey)
    {
        return (getString(aKey, BUNDLE_NAME));
    }

    /**
     * Return an ImageIcon that can be loaded for use.
     *
     * @param  aKey         The key in the properties file for defining the resource
     *                      file.
     *
     * @return              The ImageIcon associated with the specified key.
     */
    public static ImageIcon getIcon(String aKey)
    {
        return (getIcon(Resource.class, aKey, BUNDLE_NAME, FULL_IMAGE_PATH));
    }

    /**
     * Return a URL to the resource as defined in the bundle file.
     *
     * @param  aKey         The key in the properties file for defining the resource
     *                      file.
     *
     * @return              The URL to the resource associated with the specified key.
     */
    public static URL getIconURL(String aKey)
    {
        return (getIconURL(Resource.class, aKey, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH));
    }

    /**
     * Return a URL to the resource as defined in the bundle file.
     *
     * @param  aBaseClass   The class from which the base path of the resource
     *                      is defined. The resource should be in the end a
     *                      sibling of this class.
     * @param  aKey         The key in the properties file for defining the resource
     *                      file.
     *
     * @return              The URL to the resource associated with the specified key.
     */
    public static URL getIconURL(Class aBaseClass, String aKey)
    {
        return (getIconURL(aBaseClass, aKey, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1035api01/shared/SharedStrings", GLOBAL_IMAGE_PATH));
    }

    /**
     * Return an ImageIcon that can be loaded for use.
     *
     * @param  aBaseClass   The class from which the base path of the resource
     *                      is defined. The resource should be in the end a
     *                      sibling of this class.
     * @param  aKey         The key in the properties file for defining the resource
     *                      file.
     *
     * @return              The ImageIcon associated with the specified key.
     */
    public static ImageIcon getIcon(Class aBaseClass, String aKey)
    {
        return (getIcon(aBaseClass, aKey, BUNDLE_NAME, FULL_IMAGE_PATH));
    }

    /**
     * Convenience method to look up a character keyed resource
     *
     * @param aKey The name of the resource we want
     * @return The value of the resource
     */
    public static char getChar(String aKey)
    {
        return getCharacter(aKey, BUNDLE_NAME);
    }

}
