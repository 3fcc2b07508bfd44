package zaltevo.v1015api00.sam.main;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource provides an interface to the resource bundle and image collection for the main frame module.
 */
final class Resource extends BaseResource implements ResourceConstants
    {
    private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/main/MainStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null ? (Resource.resourceClass = loadClass("zaltevo.v1015api00.sam.main.Resource")) : Resource.resourceClass, IMAGE_PATH);

    private Resource()  // Prevents instantiation
        {
        }

    static Class resourceClass;

    /**
     * Retrieves a string from the resource table.
     *
     * @param      key - The key to retrieve the object for.
     * @return     The string resource.
     */
    public static String getString(String key)
        {
        return getString(key, BUNDLE_NAME);
        }

    /**
     * Load an icon and return it as an ImageIcon.
     *
     * @param    strKey    - Key to readImage
     * @return    ImageIcon- image icon
     **/
    public static ImageIcon getIcon(String strKey)
        {
        return getIcon(resourceClass == null ? (resourceClass = loadClass("zaltevo.v1015api00.sam.main.Resource")) : resourceClass, strKey, BUNDLE_NAME, FULL_IMAGE_PATH);
        }

    /**
     * Returns the url to an icon, looking first in this module's resources
     * and then in the shared resources.
     *
     * @param  strKey - Key to the resource bundle to load
     * @return URL of the image requested
     **/
    public static URL getIconURL(String strKey)
        {
        return getIconURL(resourceClass == null ? (resourceClass = loadClass("zaltevo.v1015api00.sam.main.Resource")) : resourceClass, strKey, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = loadClass("zaltevo.v1015api00.sam.main.Resource")) : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
        }

    /**
     * Returns the url to an icon, looking first in this module's resources
     * and then in the shared resources.
     *
     * @param      ownerClass - The owner class to use, so that collected Class methods can load resources.
     * @param      strKey - Key to the resource bundle to load
     * @return URL of the image requested
     **/
    public static URL getIconURL(Class ownerClass, String strKey)
        {
        return getIconURL(ownerClass, strKey, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = loadClass("zaltevo.v1015api00.sam.main.Resource")) : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
        }

    /**
     * Creates an Image Icon based on an image in the Images file.
     *
     * @param    ownerClass - The owner class to use, so that collected Class methods can load resources.
     * @param     strKey     -   name   of    the image to    be fetched
     * @return    ImageIcon- image icon
     **/
    public static ImageIcon getIcon(Class ownerClass, String strKey)
        {
        return getIcon(ownerClass, strKey, BUNDLE_NAME, FULL_IMAGE_PATH);
        }

    /**
     * Gets the character in the first location provided in the querried string.
     *
     * @param      key - The key to retrieve the value for.
     * @return     The character.
     */
    public static char getChar(String key)
        {
        return getCharacter(key, BUNDLE_NAME);
        }

    /**
     * This method does a <code>Class.forName()</code>, but will catch the
     * error and rethrow as a <code>NoClassDefFoundError</code>.
     *
     * <p>This method is used as a substitute for <code>Class.class</code>.</p>
     *
     * @param className - The class to load
     * @return The class referenced by the className argument.
     */
    static Class loadClass(String className)
        {
        try
            {
            return Class.forName(className);
            }
        catch(ClassNotFoundException e)
            {
            throw new NoClassDefFoundError(e.getMessage());
            }
        }

    }
