package zaltevo.v1010api33.sam.advanced.drivechannel;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource access for the drive channel package.
 */
final class Resource extends BaseResource {
    static Class resourceClass;
    private final static String BUNDLE_NAME = "devmgr/v1010api33/sam/advanced/drivechannel/DriveChannelStrings";
    private final static String IMAGE_PATH = "";
    private final static String FULL_IMAGE_PATH = getImagePath(
            resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.advanced.drivechannel.Resource")) : resourceClass, IMAGE_PATH);

    /**
     * Constructor for the Resource object
     */
    private Resource() {
    }

    /**
     * Gets the string attribute of the Resource class
     *
     * @param key the resource key
     * @return The string value
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets the icon attribute of the Resource class
     *
     * @param key the resource key
     * @return The icon value
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.advanced.drivechannel.Resource")) : resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the iconURL attribute of the Resource class
     *
     * @param key the resource key
     * @return The iconURL value
     */
    public static URL getIconURL(String key) {
        return getIconURL(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.advanced.drivechannel.Resource")) : resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.advanced.drivechannel.Resource")) : resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the iconURL attribute of the Resource class
     *
     * @param theClass the class used to locate the icon
     * @param key the resource key
     * @return The iconURL value
     */
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.advanced.drivechannel.Resource")) : resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the icon attribute of the Resource class
     *
     * @param theClass the class used to locate the icon
     * @param key the resource key
     * @return The icon value
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the char attribute of the Resource class
     *
     * @param key the resource key
     * @return The char value
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /*
     * Loads the named class, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
