/*
 * Looks up localized strings, mnemonic characters and icons for the volume group migration package
 * by delegating each call to BaseResource with this package's bundle name and image path. Both
 * class-level constants are filled in the static block at class load, before any lookup can run.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is used to get resources in the package, such as strings and icons.
 *
 * @see BaseResource
 * @see ResourceConstants
 */
final class Resource extends BaseResource implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/volume/migration/VolumeGroupMigrationStrings";
    private static final String IMAGE_PATH = "";
    private static final Class LOCAL_CLASS;
    private static final String FULL_IMAGE_PATH;

    /**
     * Private constructor, so the class is used only through its static helpers.
     */
    private Resource() {}

    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Icons are resolved against LOCAL_CLASS and the package image path computed at class load.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(
            LOCAL_CLASS,
            key,BUNDLE_NAME,
            FULL_IMAGE_PATH);
    }

    /**
     * Besides the package bundle, the URL lookup also passes the superclass of Resource with the
     * shared strings bundle and GLOBAL_IMAGE_PATH.
     */
    public static URL getIconURL(String key) {
        return getIconURL(
            LOCAL_CLASS,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            LOCAL_CLASS.getSuperclass(),
            "devmgr/v1015api00/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as the one-argument form except that the caller's class replaces LOCAL_CLASS as the
     * first argument; the superclass argument still comes from LOCAL_CLASS.
     */
    public static URL getIconURL(Class clazz, String key) {
        return getIconURL(
            clazz,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            LOCAL_CLASS.getSuperclass(),
            "devmgr/v1015api00/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class clazz, String key) {
        return getIcon(
            clazz,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        return getCharacter(key,BUNDLE_NAME);
    }

    static {
        LOCAL_CLASS = Resource.class;

        // Computed once from this class, so every icon lookup shares the same path.
        FULL_IMAGE_PATH = getImagePath(LOCAL_CLASS,IMAGE_PATH);
    }
}
