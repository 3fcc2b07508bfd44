package zaltevo.v1050api07.factory;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource retriever for the factory package.
 */
final class Resource extends BaseResource {
    private Resource() {
    }

    /**
     * The bundle name.
     */
    private static final String BUNDLE_NAME = "devmgr/v1050api07/factory/VariationStrings"; //$NON-NLS-1$

    /**
     * The image path.
     */
    private static final String IMAGE_PATH ="";                                                   //$NON-NLS-1$

    /**
     * The full image path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, "");               //$NON-NLS-1$

    /**
     * Gets the string from the resource bundle.
     * @param key the key
     * @return the string for the key
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets the icon.
     * @param name the name
     * @return the icon
     */
    public static ImageIcon getIcon(String name) {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the icon URL.
     * @param name the name
     * @return the icon URL
     */
    public static URL getIconURL(String name) {
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);       //$NON-NLS-1$
    }

    /**
     * Gets the icon URL.
     * @param clazz the class
     * @param name the name
     * @return the icon URL
     */
    public static URL getIconURL(Class clazz, String name) {
        return getIconURL(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);       //$NON-NLS-1$
    }

    /**
     * Gets the icon.
     * @param clazz the class
     * @param name the name
     * @return the icon for the name
     */
    public static ImageIcon getIcon(Class clazz, String name) {
        return getIcon(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the character from the resource bundle.
     * @param key the key
     * @return the char for the key
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
}
