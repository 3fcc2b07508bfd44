package zaltevo.v1110api36.sam.samworks;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The Resource class is the interface to the locale-specific resources.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    //================================================
    //  Static Constants
    //================================================
    // The resource bundle holding the strings of this package.
    private static final String BUNDLE_NAME         = "devmgr/v1110api36/sam/samworks/SamworksStrings";

    // The path, relative to the classpath, in which the images are stored.
    private static final String IMAGE_PATH          = "";

    //================================================
    //  Static Variables
    //================================================
    // Fully qualified path to the images.
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
                                                               IMAGE_PATH);

    /**
     * Empty constructor - all methods of this class should be invoked statically.
     */
    private Resource()
    {
    }

    /**
     * Return the locale-specific string that corresponds to the name given.
     */
    public static String getString(String name)
    {
        return (getString(name, BUNDLE_NAME));
    }

    /**
     * Get a locale-independent ImageIcon.
     *
     * @param name  the name of the image to use.
     * @return The requested icon.
     */
    public static ImageIcon getIcon(String name)
    {
        return (getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH));
    }

    /**
     * Get a locale-independent URL for an image.
     *
     * @param name  the name of the image to use.
     * @return The URL of the requested icon.
     */
    public static URL getIconURL(String name)
    {
        return getIconURL(Resource.class, name,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          // Load globals stuff
                          Resource.class.getSuperclass(), // our parent class always contains our globals
                          "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the URL of an image for the given class.
     */
    public static URL getIconURL(Class cls, String name)
    {
        return getIconURL(cls, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                          // Load globals stuff
                          Resource.class.getSuperclass(), // our parent class always contains our globals
                          "devmgr/v1110api36/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Get an icon for the given class.
     */
    public static ImageIcon getIcon(Class cls, String name)
    {
        return getIcon(cls, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get a locale-specific character.
     *
     * @param name  The name of the character bundle to retrieve.
     * @return The locale-specific character that corresponds to the name given.
     */
    public static char getChar(String name)
    {
        return (getCharacter(name, BUNDLE_NAME));
    }

    /**
     * Get a locale-specific string, passing in whether tracing may print the
     * actual string it receives from the resource bundle.
     *
     * @param name  The name of the string bundle to retrieve.
     * @param isTrace  Whether the bundle string may be traced.
     * @return The locale-specific string that corresponds to the name given.
     */
    public static String getStringAllowTrace(String name, boolean isTrace)
    {
        return (getString(name, BUNDLE_NAME, isTrace));
    }

}  // end Resource.
