package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <code>Resource</code> class is responsible for providing access to resources in support of
 * localization, that is translating the text and selecting the optimal graphic of the package.
 */

final class Resource extends BaseResource implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/volume/migration/VolumeGroupMigrationStrings";

    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Cannot directly instantiate this
     */

    private Resource() {
    }

    /**
     * Obtains the resource <code>String</code> associated with the key
     * 
     * @param key
     *            The identification key for the desired <code>String</code>
     * @return The localized <code>String</code>. If it cannot be found the key will be returned
     */

    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Obtains the resource <code>ImageIcon</code> associated with the key
     * 
     * @param key
     *            The identification key for the desired <code>ImageIcon</code>
     * @return The desired <code>ImageIcon</code>. If it cannot be found a warning message will be
     *         output and null will be returned. This is generally a programmer error.
     */

    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Obtains the resource <code>ImageIcon</code> associated with the key. Cannot return
     * <code>null</code>. This looks first in the package of the resource key and then to the global
     * collection of resources.
     * 
     * @param key
     *            The identification key for the desired <code>ImageIcon</code>
     * @return The desired <code>URL</code>. If it cannot be found a warning message will be output
     *         and a default error icon will be returned.
     */

    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Obtains the resource <code>ImageIcon</code> associated with the key. Cannot return
     * <code>null</code>. This looks first in the package of the resource key and then to the global
     * collection of resources.
     * 
     * @param theClass
     *            The class object representation of the class that is requesting the icon. This is
     *            used to help find resolve the path to the icon.
     * @param key
     *            The identification key for the desired <code>ImageIcon</code>
     * @return The desired <code>URL</code>. If it cannot be found a warning message will be output
     *         and a default error icon will be returned.
     */

    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Obtains the resource <code>ImageIcon</code> associated with the key. Cannot return
     * <code>null</code>. This looks first in the package of the resource key and then to the global
     * collection of resources.
     * 
     * @param theClass
     *            The class object representation of the class that is requesting the icon. This is
     *            used to help find resolve the path to the icon.
     * @param key
     *            The identification key for the desired <code>ImageIcon</code>
     * @return The desired <code>ImageIcon</code>. If it cannot be found a warning message will be
     *         output and a default error icon will be returned.
     */

    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Obtains the mnemonic character associated with the mnemonic key String
     * 
     * @param key
     *            the identification key for the mnemonic character <code>String</code>
     * @return the mnemonic char
     */

    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Obtains the resource <code>String</code> associated with the key
     * 
     * @param key
     *            The identification key for the desired <code>String</code>
     * @param allowTracing
     *            If tracing should be on this go around.
     * @return The localized <code>String</code>. If it cannot be found the key will be returned
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
