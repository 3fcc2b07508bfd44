package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class handles all lookups to the Logicalview resource bundle and gracefully handles opps.
 */
final class Resource extends BaseResource implements ResourceConstants
{

    /** Key name that identifies the Logicalview resource bundle's location */
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/logicalviewtree/LogicalViewStrings";

    /**
     * Path to package's image files, relative to the package
     */
    private static final String IMAGE_PATH = "../configuration/images/";

    /**
     * Full path to package's image files, relative to zaltevo
     */
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    /** Resource classes cannot be instantiated */
    private Resource()
    {
    }

    /**
     * Returns the string in the Logicalview resource bundle that is associated with <var
     * >key</var
     * >.
     *
     * @param key The key
     * @return The value associated with the key
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Creates an <code>Icon</code> object from the path associated with <var
     * >key</var
     * > available in the logicalview image folder
     *
     * @param key The key
     * @return The <code>Icon</code> object at the location associated with the key
     *
     * @see #getIcon(Class, String, String, String)
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL of an icon, looked up through the Logicalview resource bundle
     * and the package's image path.
     *
     * @param key Key to look up in the resource bundle.
     * @return URL The URL.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the URL of an icon, looked up through the Logicalview resource bundle
     * and the package's image path.
     *
     * @param theClass The class whose resource will be returned.
     * @param key Key to look up in the resource bundle.
     * @return URL The URL.
     *
     * @see #getIconURL(Class, String, String, String, Class, String, String)
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);

    }

    /**
     * Creates an <code>Icon</code> object from the path associated with <var
     * >key</var
     * >.
     * @param theClass The root class on which the resource will be grabbed
     * @param key The key
     * @return The <code>Icon</code> object at the location associated with the key
     * @see #getIcon(Class, String, String, String)
     */

    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);

    }

    /**
     * Returns the character in the Logicalview resource bundle that is associated with
     * <var>key</var>.
     * 
     * @param key The key
     * 
     * @return The character value associated with the key
     */
    public static char getChar(String key)
    {
        return (getCharacter(key, BUNDLE_NAME));
    }

    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
