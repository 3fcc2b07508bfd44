package zaltevo.v1084api04.sam.volume.expansion;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The resource names and objects for the volume expansion wizard code.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /** The name of the properties file. */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/volume/expansion/VolumeExpansionStrings";

    /** This should contain the path to the images directory. */
    private static final String IMAGE_PATH = "";

    /** Pre-computes full path for image. */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Default constructor.  Private so this class can never be instantiated.
     */
    private Resource()
    {
    }

    /**
     * Returns an internationalized string.
     * @param key The key to get the string for.
     * @return The internationalized string.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns an internationalized icon for the application.
     * @param key The key for the internationalized icon.
     * @return The icon specified by the key.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL of an internationalized icon for the application.
     * @param key The key for the internationalized icon.
     * @return The url specified by the key.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This method allows you to provide a different class.
     * Returns the URL of an internationalized icon for the application.
     * @param c The class to load references from; useful in subclasses that have
     *          a resource handler with a different package prefix.
     * @param key The key for the internationalized icon.
     * @return The url specified by the key.
     */
    public static URL getIconURL(Class c, String key)
    {
        return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * This method allows you to provide a different class.
     * Gets an internationalized icon from the application.
     * @param c The class to load references from; useful in subclasses that have
     *          a resource handler with a different package prefix.
     * @param key The key for the internationalized icon.
     * @return The internationalized icon for the application.
     */
    public static ImageIcon getIcon(Class c, String key)
    {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns an internationalized character.
     * @param key they key to get the character for.
     * @return the character.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }


    /**
     * Gets an internationalized string from the application.  This allows caller
     * to disable tracing.
     * @param key The key for the internationalized string.
     * @param addTraces add traces for string not found?
     * @return The internationalized string for the application.
     */
    public static String getStringAllowTrace(String key, boolean addTraces)
    {
        return getString(key, BUNDLE_NAME, addTraces);
    }
}
