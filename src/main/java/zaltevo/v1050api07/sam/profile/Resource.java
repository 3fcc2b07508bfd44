/*
 * Static-only access to this package's localized strings, characters, icons and icon URLs, each
 * call passing BaseResource the fixed ProfileStrings bundle and this package's image path.
 */
package zaltevo.v1050api07.sam.profile;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1050api07/sam/profile/ProfileStrings";
    private static final String IMAGE_PATH = "images/";
    /**
     * Computed once, when the class is initialised, by BaseResource.getImagePath from this class
     * and IMAGE_PATH.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private Resource() {
    }

    static public String getString(String resourceId) {
        return getString(resourceId, BUNDLE_NAME);
    }

    static public ImageIcon getIcon(String resourceId) {
        return getIcon(Resource.class, resourceId, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    static public URL getIconURL(String resourceId) {
        // Besides this package's bundle and image path, passes the superclass, the shared strings
        // bundle and GLOBAL_IMAGE_PATH to BaseResource as a second lookup set.
        return getIconURL(Resource.class, resourceId, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as getIconURL(String), but with the caller's class in place of Resource.class for the
     * first lookup set.
     */
    static public URL getIconURL(Class resourceClass, String resourceId) {
        return getIconURL(resourceClass, resourceId, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    static public ImageIcon getIcon(Class resourceClass, String resourceId) {
        return getIcon(resourceClass, resourceId, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    static public char getChar(String resourceId) {
        return getCharacter(resourceId, BUNDLE_NAME);
    }

}
