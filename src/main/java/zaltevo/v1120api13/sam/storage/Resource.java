package zaltevo.v1120api13.sam.storage;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provide wrapper methods for standard {@link java.util.ResourceBundle} access to
 * a properties file containing <em>Storage</em> package-related strings and
 * specifying the localizable values that allow this product to be easily
 * translated for different locales.
 * <p>
 *
 * Icon URL lookups also consult the <em>SharedStrings</em> resource bundle.
 * <p>
 *
 * Notes: <br>
 * <ul>
 * <li> This class has package scope to protect mix-up with the other packages.
 * <li> The constructor is private in order to keep this class from being
 *    instantiated.
 * </ul>
 */
final class Resource extends BaseResource {

    /**
     * Name of ResourceBundle containing localized strings for
     *  {@link zaltevo.v1120api13.sam.storage}
     * package.
     */
    private static final String BUNDLE_NAME =
        "devmgr/v1120api13/sam/storage/StorageStrings";

    /**
     * Package-relative path where localized images for
     * {@link zaltevo.v1120api13.sam.storage}
     * package are located.
     */
    private static final String IMAGE_PATH = "";

    /**
     * The full image path built from {@link #IMAGE_PATH}.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(
        Resource.class,
        IMAGE_PATH);

    /**
     * Private constructor to keep class from being instantiated.
     */
    private Resource() {
        super();
    }

    /**
     * Get the string with the specified key from the bundle specified by
     * {@link #BUNDLE_NAME}.
     * @param key
     *            the key of the string
     * @return the string
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Get the Icon with the specified key from the bundle specified by
     * {@link #BUNDLE_NAME}.
     * @param key
     *            the key of the string
     * @return the Icon
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(
            Resource.class,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH);
    }

    /**
     * Get the URL for the Icon with the specified key from the bundle specified
     * by {@link #BUNDLE_NAME}.
     *
     * @param key
     *            the key of the string
     * @return the URL specifying where the Icon can be found
     */
    public static URL getIconURL(String key) {
        return getIconURL(
            Resource.class,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1120api13/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }
    /**
     * Get the URL for the Icon with the specified key from the bundle specified
     * by {@link #BUNDLE_NAME}, using the specified class.
     *
     * @param theClass the class to use for the lookup.
     * @param key
     *      the key of the string
     * @return the URL specifying where the Icon can be found
     */
    public static URL getIconURL(Class theClass, String key) {
        return BaseResource.getIconURL(
            theClass,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH,
            Resource.class.getSuperclass(),
            "devmgr/v1120api13/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the Icon with the specified key from the bundle specified by
     * {@link #BUNDLE_NAME}, using the specified class.
     * @param theClass the class to use for the lookup.
     * @param key
     *            the key of the string
     * @return the Icon
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(
            theClass,
            key,
            BUNDLE_NAME,
            FULL_IMAGE_PATH);
    }

    /**
     * Get the mnemonic character from the bundle specified by
     * {@link #BUNDLE_NAME}.
     * @param key
     *            the key of the char
     * @return the char
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Get the string with the specified key from the bundle specified by
     * {@link #BUNDLE_NAME}.
     * @param key
     *            the key of the string
     * @param allowTracing
     *            whether tracing is allowed
     * @return the string
     */
    public static String getStringAllowTrace(String key, boolean allowTracing) {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
