package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Utility class for getting resources.
 */
final class Resource extends BaseResource implements ResourceConstants {

    /** Name of the string bundle. */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/configuration/drive/DriveStrings";

    /** Icon path. */
    private static final String IMAGE_PATH = "";

    /** Full path to icons, for use when loading icons directly. */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * The class cannot be instantiated.
     */
    private Resource() {
    }

    /**
     * Get the string associated to the given key.
     * @param key Key to search.
     * @return Found string.
     */
    public static String getString(String key){
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Get the icon identified by the parameter from the jar if available.
     * @param icon String specifying the name of the icon.
     * @return a Resource representing the specified icon.
     */
    public static ImageIcon getIcon(String icon) {
        return getIcon(
                Resource.class,
                icon,
                BUNDLE_NAME,
                FULL_IMAGE_PATH);
    }

    /**
     * Get the URL identified by the parameter from the jar if available.
     * @param icon String specifying the name of the icon.
     * @return a Resource representing the specified URL.
     */
    public static URL getIconURL(String icon) {
        return getIconURL(
                Resource.class,
                icon,
                BUNDLE_NAME,
                FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the URL identified by the parameter from the jar if available.
     * @param subClass Class to load resource from.
     * @param icon String specifying the name of the icon.
     * @return a Resource representing the specified URL.
     */
    public static URL getIconURL(Class subClass, String icon) {
        return getIconURL(
                subClass,
                icon,
                BUNDLE_NAME,
                FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the icon identified by the parameter from the jar if available.
     * @param subClass Class to load resource from.
     * @param icon String specifying the name of the icon.
     * @return a Resource representing the specified icon.
     */
    public static ImageIcon getIcon(Class subClass, String icon) {
        return getIcon(
                subClass,
                icon,
                BUNDLE_NAME,
                FULL_IMAGE_PATH);
    }

    /**
     * Get the character identified by the parameter from the associated
     * resource file.
     * @param mnemonic String specifying the key name.
     * @return a char containing the mnemonic.
     */
    public static char getChar(String mnemonic){
        return getCharacter(mnemonic, BUNDLE_NAME);
    }
    
    /**
     * Get the string associated to the given key, allowing trace to be disabled.
     * @param key Key to search.
     * @param trace true to trace the string, false otherwise.
     * @return Found string.
     */
    public static String getStringAllowTrace(String key, boolean trace){
        return getString(key, BUNDLE_NAME, trace);
    }
}
