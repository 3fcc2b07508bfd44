package zaltevo.v1015api00.sam.configuration.physicalview;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A thin wrapper around a resource bundle. Provides static accessors for
 * values in the bundle.
 */
final class Resource extends BaseResource implements ResourceConstants {
    /** The name of the bundle this object is associated with. */
    private static final String BUNDLE_NAME =
        "devmgr/v1015api00/sam/configuration/physicalview/PhysicalViewStrings";

    /** The name of the shared bundle. */
    private static final String SHARED_BUNDLE_NAME = "devmgr/v1015api00/shared/SharedStrings";

    /** The path for images. */
    private static final String IMAGE_PATH = "../images/";

    static Class resourceClass;

    /** The full path for images associated with this bundle. */
    private static final String FULL_IMAGE_PATH = getImagePath((resourceClass == null) ?
        (resourceClass = loadClass("zaltevo.v1015api00.sam.configuration.physicalview.Resource")) :
        resourceClass, IMAGE_PATH);

    /**
     * This class cannot be instantiated.
     */
    private Resource() {
    }

    // Begin string resource accessors

    /**
     * Load the specified string from this objects resource bundle.
     * 
     * @param key the key to lookup
     * @return the requested string
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Load the specified icon from this objects resource bundle.
     * 
     * @param key the key to lookup.
     * @return the requested icon
     */
    public static ImageIcon getIcon(String key){
        return getIcon((resourceClass == null) ?
            (resourceClass = loadClass("zaltevo.v1015api00.sam.configuration.physicalview.Resource")) :
            resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Load the specified url for an icon from this objects resource bundle,
     * with the shared bundle as the secondary source.
     *
     * @param key the key to lookup.
     * @return the requested icon url
     */
    public static URL getIconURL(String key){
        return getIconURL((resourceClass == null) ?
            (resourceClass = loadClass("zaltevo.v1015api00.sam.configuration.physicalview.Resource")) :
             resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            ((resourceClass == null) ?
            (resourceClass = loadClass("zaltevo.v1015api00.sam.configuration.physicalview.Resource")) :
             resourceClass).getSuperclass(), SHARED_BUNDLE_NAME, GLOBAL_IMAGE_PATH);
    }

    /**
     * Load the specified url for an icon for the given class from this
     * bundle, with the shared bundle as the secondary source.
     *
     * @param subClass the class to load the icon for.
     * @param key the key to lookup.
     * @return the requested icon url
     */
    public static URL getIconURL(Class subClass, String key) {
        return getIconURL(subClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            ((resourceClass == null) ?
            (resourceClass = loadClass("zaltevo.v1015api00.sam.configuration.physicalview.Resource")) :
             resourceClass).getSuperclass(), SHARED_BUNDLE_NAME, GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Loads an icon for the given class from this bundle.
     *
     * @param subClass the class to load the icon for.
     * @param key the key to lookup.
     * @return the requested icon
     */
    public static ImageIcon getIcon(Class subClass, String key) {
        return getIcon(subClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Loads the character for the given key.
     *
     * @param key the key to lookup.
     * @return the character for the given key
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Loads the specified class.
     *
     * @param name the full name of the class to load
     * @return the Class object for <code>name</code>
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException localCNFException) {
            // Not much to do if this happens except throw an error.
            throw new NoClassDefFoundError(localCNFException.getMessage());
        }
    }
}
