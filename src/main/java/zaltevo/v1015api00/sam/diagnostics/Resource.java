/*
 * Looks up strings, characters and icons for the diagnostics screens from the rlsStrings bundle,
 * delegating each lookup to BaseResource along with the bundle name and an image path. The class
 * object passed to icon lookups is resolved lazily through classForName and cached in
 * resourceClass. FULL_IMAGE_PATH is computed once, when the class initializes.
 */
package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {
    private static final String BUNDLE_NAME =
            "devmgr/v1015api00/sam/diagnostics/rlsStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computing this assigns resourceClass as a side effect; because resourceClass has no
     * initializer of its own, that value is kept.
     */
    private static final String FULL_IMAGE_PATH =
            getImagePath((Resource.resourceClass==null ? (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.diagnostics.Resource")) : Resource.resourceClass), IMAGE_PATH);
    static Class resourceClass;

    /** Prevent instantiation */
    private Resource() {
    }

    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key) {
        return getIcon((resourceClass==null ? (resourceClass = classForName("zaltevo.v1015api00.sam.diagnostics.Resource")) : resourceClass), key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key) {
        // Besides this package's bundle and image path, passes BaseResource's class, the shared
        // strings bundle and the global image path.
        return getIconURL(
            (resourceClass==null ? (resourceClass = classForName("zaltevo.v1015api00.sam.diagnostics.Resource")) : resourceClass),
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            (resourceClass==null ? (resourceClass = classForName("zaltevo.v1015api00.sam.diagnostics.Resource")) : resourceClass).getSuperclass(), //BaseResource.class
            "devmgr/v1015api00/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class clazz, String key) {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass==null ? (resourceClass = classForName("zaltevo.v1015api00.sam.diagnostics.Resource")) : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String key) {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    // used to look up this class lazily
    static Class classForName(String s) {
        // A missing class is rethrown as NoClassDefFoundError, which is unchecked, so callers need
        // no try block.
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
