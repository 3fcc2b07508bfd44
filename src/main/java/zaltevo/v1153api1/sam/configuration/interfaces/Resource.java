/*
 * Static lookup facade that binds this package's string bundle and image path into calls on the
 * inherited BaseResource helpers, so callers pass only a key or icon name.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/configuration/interfaces/InterfaceStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Resolved once during class initialization and reused by all four icon methods.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Blocks instances, so all access goes through the static methods.
     */
    private Resource() {}

    public static String getString(String name) {
        return getString(name, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String iconName) {
        return getIcon(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String iconName) {
        // Also passes BaseResource, the shared bundle and GLOBAL_IMAGE_PATH as a second set of
        // lookup arguments.
        return getIconURL(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String iconName) {
        return getIconURL(theClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String iconName) {
        return getIcon(theClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * The only method here whose inherited helper has a different name.
     */
    public static char getChar(String strKey) {
        return getCharacter(strKey, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String name, boolean isTrace) {
        return getString(name, BUNDLE_NAME, isTrace);
    }
}
