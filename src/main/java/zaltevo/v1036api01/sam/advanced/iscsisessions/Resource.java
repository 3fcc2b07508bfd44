/*
 * Static lookups into this package's resource bundle for strings, mnemonic characters and icons,
 * each passed to BaseResource with the fixed bundle name.
 */
package zaltevo.v1036api01.sam.advanced.iscsisessions;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {
    private static final String BUNDLE_NAME = "devmgr/v1036api01/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Resolved once, at class load, from the empty relative path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Cannot be instantiated; every member is static.
     */
    private Resource() {}

    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
    
    public static ImageIcon getIcon(String name) {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String name) {
        // Besides this package's bundle and image path, it also passes the shared strings bundle,
        // the superclass and GLOBAL_IMAGE_PATH to BaseResource.
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Same lookup, but relative to the given class instead of Resource.
     */
    public static URL getIconURL(Class resource_class, String name) {
        return getIconURL(resource_class, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class resource_class, String name) {
        return getIcon(resource_class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * The panel's mnemonic keys are read through this method.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

}
