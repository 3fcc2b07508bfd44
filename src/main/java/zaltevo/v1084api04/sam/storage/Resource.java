/*
 * Looks up strings, characters and icons for this package through static methods. Each method
 * passes this package's bundle and image path to the BaseResource method with the same job.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Final with a private constructor, so it is used only through its static methods.
 */
final class Resource extends BaseResource {
    private Resource(){}
    /**
     * Every lookup in this class goes to this bundle.
     */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/storage/StorageStrings"; //$NON-NLS-1$
    private static final String IMAGE_PATH = ""; //$NON-NLS-1$
    /**
     * Computed once when the class loads, relative to this class and the empty IMAGE_PATH.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * See {@link zaltevo.v1084api04.shared.BaseResource#getString}
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * See {@link zaltevo.v1084api04.shared.BaseResource#getIcon}
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * See {@link zaltevo.v1084api04.shared.BaseResource#getIconURL}
     */
    public static URL getIconURL(String key) {
        // Also passes the superclass, the shared strings bundle and GLOBAL_IMAGE_PATH to
        // BaseResource, in addition to this package's bundle.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * See {@link zaltevo.v1084api04.shared.BaseResource#getIconURL}
     */
    public static URL getIconURL(Class clazz, String key) {
        // Same lookup as the one-argument form, but resolved relative to the given class instead
        // of this one.
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * See {@link zaltevo.v1084api04.shared.BaseResource#getIcon}
     */
    public static ImageIcon getIcon(Class clazz, String key) {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * See {@link zaltevo.v1084api04.shared.BaseResource#getChar}
     */
    public static char getChar(String key) {
        // Delegates to getCharacter; SecureEraseDialog uses this to get button mnemonics.
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * See {@link zaltevo.v1084api04.shared.BaseResource#getStringAllowTrace}
     */
    public static String getStringAllowTrace(String key, boolean allowTrace) {
       return getString(key, BUNDLE_NAME, allowTrace);
    }
}
