package zaltevo.v1050api07.sam.advanced.iscsisessions;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource bundle file for the iSCSI sessions and connections files.
 */
final class Resource extends BaseResource {

    /**
     * The BUNDLE_NAME is the value that will be used as the prefix value in the Properties file.
     * It is the package that these two files ( ResourceBundle class and Properties file are located.
     * The Properties file will be named [BUNDLE_NAME]_[locale].properties.
     */
    private static final String BUNDLE_NAME =
            "devmgr/v1050api07/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Blocks the constructor from being public.
     */
    private Resource() {
    }

    /**
     * Returns the String from the Properties file.
     *
     * @param key The resource identifier.
     * @return The String associated with the key.
     * @see java.util.ResourceBundle#getString(String)
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns the picture associated with the key.
     *
     * @param key The resource identifier.
     * @return The ImageIcon associated with the key.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL of the picture associated with the key.  It is used in a down level call called from
     * the common code.
     *
     * @param key The resource identifier.
     * @return The URL of the ImageIcon associated with the key.
     */
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the URL of the picture associated with the key.  It is used to get the URL of an image that
     * is determined as being cobranded at runtime.
     *
     * @param cls The object that we are using to get the resource.
     * @param key The resource identified.
     * @return the URL of the ImageIcon associated with the key.
     */
    public static URL getIconURL(Class cls, String key) {
        return getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the ImageIcon at the location specified by the string.
     *
     * @param cls         The resource holding the image.
     * @param imageString The String of the location.
     * @return The ImageIcon specified by the String.
     */
    public static ImageIcon getIcon(Class cls, String imageString) {
        return getIcon(cls, imageString, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the char for the key.
     *
     * @param key The char identifier.
     * @return The char for the key.
     * @see java.util.ResourceBundle#getString(String)
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

}
