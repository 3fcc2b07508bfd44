/*
 * Gives this package static access to its string bundle and images by passing its bundle name and
 * image path to the lookups inherited from BaseResource. The class object that the icon lookups
 * need is loaded by name on first use and cached in resourceClass.
 */
package zaltevo.v1010api33.sam.mixeddrive;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {

    private static final String BUNDLE_NAME =
        "devmgr/v1010api33/sam/mixeddrive/MixedDriveStrings";
    private static final String IMAGE_PATH = "";

    /**
     * Computed once during class initialization, and as a side effect fills resourceClass before
     * any static method can run.
     */
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.resourceClass == null ?
                     (Resource.resourceClass = loadClass("zaltevo.v1010api33.sam.mixeddrive.Resource")) : Resource.resourceClass,
                     IMAGE_PATH);

    private Resource() {
        // Do nothing
    }

    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key) {
        return getIcon(resourceClass == null ?
                       (resourceClass = loadClass("zaltevo.v1010api33.sam.mixeddrive.Resource")): resourceClass,
                       key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Besides this package's bundle and image path, passes the superclass of this class together
     * with the shared strings bundle and GLOBAL_IMAGE_PATH to the inherited lookup.
     */
    public static URL getIconURL(String key) {
        return getIconURL(resourceClass == null ?
                          (resourceClass = loadClass("zaltevo.v1010api33.sam.mixeddrive.Resource")) : resourceClass,
                          key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          (resourceClass == null ?
                           (resourceClass = loadClass("zaltevo.v1010api33.sam.mixeddrive.Resource")) : resourceClass).
                          getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class baseClass, String key) {
        return getIconURL(baseClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          (resourceClass == null ?
                           (resourceClass = loadClass("zaltevo.v1010api33.sam.mixeddrive.Resource")) : resourceClass).
                          getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class baseClass, String key) {
        return getIcon(baseClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Has no initializer, so the value stored while FULL_IMAGE_PATH is built is not reset when
     * static initialization reaches this declaration.
     */
    static Class resourceClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so callers need no
     * try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
