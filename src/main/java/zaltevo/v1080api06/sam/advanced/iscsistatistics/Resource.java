package zaltevo.v1080api06.sam.advanced.iscsistatistics;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**

 * Retrieve strings from a message bundle.
 *
 */

final class Resource extends BaseResource
{

    private static final String BUNDLE_NAME =
        "devmgr/v1080api06/sam/advanced/iscsistatistics/ViewIscsiStatisticsString";

    /** The path to the image files. */
    private static final String IMAGE_PATH = "";

    /**
     * The cached full image path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
                                                               IMAGE_PATH);

    /**
     * Since this is an all static class, the default constructor is made
     * private to prevent construction of this class.
     */
    private Resource()
    {
    }

    /**
     * Retrieve the string with given key from the properties file.
     *
     * @param  key  The key for the string in the resource bundle.
     *
     * @return  The string as defined in the resource bundle.
     */
    static public String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Retrieve the icon with the given key from local file system.
     *
     * @param  file  The local file name for the icon.
     *
     * @return  The icon as defined in the image path.
     */
    static public ImageIcon getIcon(String file)
    {
        return getIcon(Resource.class, file, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieve the resource with the given key from local file system.
     *
     * @param file  The local file name of the resource.
     * @return  The icon URL as defined in the image path.
     */
    static public URL getIconURL(String file)
    {
      return getIconURL(Resource.class, file, BUNDLE_NAME, FULL_IMAGE_PATH,
             Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    * Retrieve the resource with the given key from local file system.
    *
    * @param c the class to look for resource relative to.
    * @param file  The local file name of the resource.
    * @return The icon URL as defined in the image path.
    */
    public static URL getIconURL(Class c, String file)
    {
      return getIconURL(c, file, BUNDLE_NAME, FULL_IMAGE_PATH,
                        Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings",
                        GLOBAL_IMAGE_PATH);
    }

    /**
     * Retrieve the icon with the given key from local file system.
     *
     * @param  c            Class(usually result of <code>getClass()</code>.
     * @param  file         The local file name of the icon
     *
     * @return  The icon as defined in the image path.
     */
    static public ImageIcon getIcon(Class c, String file)
    {
        return getIcon(c, file, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieve the char with given key from the properties file.
     *
     * @param  key  The key for the string in the resource bundle.
     *
     * @return  The character as defined in the resource bundle.
     */
    static public char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
