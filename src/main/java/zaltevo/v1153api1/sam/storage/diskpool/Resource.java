package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class responsible for handling resource strings and resource icons.
 */
final class Resource extends BaseResource
{
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

//  ---| Package Defined |--------------------------------------------------------------------------------------------
    static final String ERROR_KEY = "error";
    static final String STATE_KEY = "state";
    static final String BUTTON_REMOVE = "BUTTON_REMOVE";
    static final String BUTTON_REMOVE_MNEMONIC = "BUTTON_REMOVE_MNEMONIC";
    static final String SELECT_DRIVES_MNEMONIC = "SELECT_DRIVES_MNEMONIC";
    static final String TOTAL_USABLE_CAPACITY_SELECTED = "TOTAL_USABLE_CAPACITY_SELECTED";
    static final String SECURE_DISK_POOL_LABEL = "SECURE_DISK_POOL_LABEL";
    static final String DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY = "DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY";
    static final String DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TEXT = "DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TEXT";
    static final String DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TITLE =
        "DISK_POOL_NO_DRIVES_FOR_DRIVE_REDUCTION_TITLE";
    static final String DISK_POOL_REMOVE_DRIVES_TITLE = "DISK_POOL_REMOVE_DRIVES_TITLE";
    static final String DISK_POOL_REMOVE_DRIVE_LIMIT_HELP_LINK = "DISK_POOL_REMOVE_DRIVE_LIMIT_HELP_LINK";
    static final String RDD_WHAT_IS_TRAY_LOSS_PROTECTION = "RDD_WHAT_IS_TRAY_LOSS_PROTECTION";
    static final String RDD_WHAT_IS_DRAWER_LOSS_PROTECTION = "RDD_WHAT_IS_DRAWER_LOSS_PROTECTION";
    static final String CONFIRM_REMOVE_DRIVES_TITLE = "CONFIRM_REMOVE_DRIVES_TITLE";

// ---| Private |-----------------------------------------------------------------------------------------------------
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/storage/diskpool/DiskPoolStrings";

//  ---| Constructor |-------------------------------------------------------------------------------------------------
    /**
     * Resource constructor. This class should never need to be instantiated.
     */
    private Resource()
    {
    }

//  ---| Interface |---------------------------------------------------------------------------------------------------
    /**
     * @return The string associated with the key.
     * @param key This is the string to search for in the resource bundle. The string being obtained will be used for
     *            text.
     */
    public static String getString(final String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * @param key This is the string to search for in the resource bundle.
     * @return The icon associated with the key.
     */
    public static ImageIcon getIcon(final String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * @param key This is the string to search for in the resource bundle.
     * @return The URL of the icon associated with the key.
     */
    public static URL getIconURL(final String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * @param theClass The class on which to base the returned URL.
     * @param key It will find the resource associated with the key and return the URL to the icon.
     * @return The URL of the icon associated with the key.
     */
    public static URL getIconURL(final Class theClass, final String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * @param theClass The class on which to base the returned icon.
     * @param key      The key to search for in the bundle.
     * @return The icon associated with the key.
     */
    public static ImageIcon getIcon(final Class theClass, final String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * @param key This is the string to search for in the resource bundle.
     * @return A character that is used to represent a specific key.
     */
    public static char getChar(final String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * @return The string associated with the key.
     * @param key           This is the string to search for in the resource bundle. The string being obtained will be
     *                      used for text.
     * @param allowTracing  Whether tracing is allowed.
     */
    public static String getStringAllowTrace(final String key, final boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
