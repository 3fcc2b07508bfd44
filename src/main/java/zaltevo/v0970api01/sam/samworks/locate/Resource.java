package zaltevo.v0970api01.sam.samworks.locate;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Resource class is responsible for giving back proper Strings and Icons to a requesting
 * class.  Class is a wrapper around SamResource using the locate string bundle.
 */

class Resource extends SamResource
{
    /* Locate Storage Array Dialog */
    /**
     * Description of locating Storage Array.
     */
    static final String LOCATE_DIALOG_STORAGE_ARRAY_DESCRIPTION = "LOCATE_DIALOG_STORAGE_ARRAY_DESCRIPTION";

    /**
     * Indication text to display when identifying a storage array.
     */
    static final String LOCATE_DIALOG_STORAGE_ARRAY_INDICATION_TEXT = "LOCATE_DIALOG_STORAGE_ARRAY_INDICATION_TEXT";

    /**
     * Component Selection text for locating the controller and trays.
     */
    static final String LOCATE_DIALOG_STORAGE_ARRAY_SELECT = "LOCATE_DIALOG_STORAGE_ARRAY_SELECT";

    /**
     * Storage Array text.
     */
    static final String LOCATE_DIALOG_STORAGE_ARRAY = "LOCATE_DIALOG_STORAGE_ARRAY";

    /**
     * Text used when listing a tray.
     */
    static final String LOCATE_DIALOG_STORAGE_ARRAY_TRAY_TEXT = "LOCATE_DIALOG_STORAGE_ARRAY_TRAY_TEXT";

    /**
     * Text used when listing a controller
     */
    static final String LOCATE_DIALOG_STORAGE_ARRAY_CONTROLLER_TEXT = "LOCATE_DIALOG_STORAGE_ARRAY_CONTROLLER_TEXT";

    /* Locate Volume Group Dialog */
    /**
     * Title used for Locate Volume Group Dialog.
     */
    static final String LOCATE_DIALOG_VOLUME_GROUP_TITLE = "LOCATE_DIALOG_VOLUME_GROUP_TITLE";

    /**
     * Description used for Locate Volume Group Dialog.
     */
    static final String LOCATE_DIALOG_VOLUME_GROUP_DESCRIPTION = "LOCATE_DIALOG_VOLUME_GROUP_DESCRIPTION";

    /**
     * Indication text to display when locating a volume group.
     */
    static final String LOCATE_DIALOG_VOLUME_GROUP_INDICATION_TEXT = "LOCATE_DIALOG_VOLUME_GROUP_INDICATION_TEXT";

    /**
     * Text used for the Volume Group Selection table.
     */
    static final String LOCATE_DIALOG_VOLUME_GROUP_SELECT = "LOCATE_DIALOG_VOLUME_GROUP_SELECT";

    /* Locate Drives Dialog */
    /**
     * Title used for Locate Drives Dialog.
     */
    static final String LOCATE_DIALOG_DRIVES_TITLE = "LOCATE_DIALOG_DRIVES_TITLE";

    /**
     * Description used for Locate Drives Dialog.
     */
    static final String LOCATE_DIALOG_DRIVES_DESCRIPTION = "LOCATE_DIALOG_DRIVES_DESCRIPTION";

    /**
     * Indication text to display when locating drives.
     */
    static final String LOCATE_DIALOG_DRIVES_INDICATION_TEXT = "LOCATE_DIALOG_DRIVES_INDICATION_TEXT";

    /**
     * Text used for the drives locate dialog.
     */
    static final String LOCATE_DIALOG_DRIVES_SELECT = "LOCATE_DIALOG_DRIVES_SELECT";

    // Table column headers
    static final String DRIVE = "DRIVE";
    static final String TRAY = "TRAY";
    static final String SLOT = "SLOT";  
    static final String CAPACITY = "CAPACITY";  
    static final String TYPE = "TYPE";
    static final String STATUS = "STATUS";
    static final String MODE = "MODE";

    // Dialog button labels
    static final String LOCATE_BUTTON_TEXT = "LOCATE_BUTTON_TEXT";
    static final String LOCATE_BUTTON_MNEMONIC = "LOCATE_BUTTON_MNEMONIC";
    static final String STOP_BUTTON_TEXT = "STOP_BUTTON_TEXT";
    static final String STOP_BUTTON_MNEMONIC = "STOP_BUTTON_MNEMONIC";
    static final String SELECTOR_MNEMONIC = "SELECTOR_MNEMONIC";

    // Volume/Hot Spare Label Strictures
    static final String SUMMARY_VERSION_DRIVE_TITLE = "SUMMARY_VERSION_DRIVE_TITLE";
    static final String SUMMARY_VERSION_DRIVE_MNEMONIC = "SUMMARY_VERSION_DRIVE_MNEMONIC";
    static final String DRIVE_COUNT = "DRIVE_COUNT";
    static final String EMPTY_DRIVE_COUNT = "EMPTY_DRIVE_COUNT";

    // Hot Spare Summary view Strings.
    static final String HOT_SPARE_DRIVES = "HOT_SPARE_DRIVES";
    static final String HOT_SPARE_DRIVES_IN_USE = "HOT_SPARE_DRIVES_IN_USE";
    static final String HOT_SPARE_DRIVES_STANDBY = "HOT_SPARE_DRIVES_STANDBY";
    static final String SUMMARY_VIEW_HOT_SPARE_TITLE = "SUMMARY_VIEW_HOT_SPARE_TITLE";
    static final String SUMMARY_VERSION_HOT_SPARE_MNEMONIC = "SUMMARY_VERSION_HOT_SPARE_MNEMONIC";

    // Volume Group Summary view Strings.
    static final String SUMMARY_VERSION_LOCATE_VOLUME_GROUP_TITLE = "SUMMARY_VERSION_LOCATE_VOLUME_GROUP_TITLE";
    static final String SUMMARY_VERSION_VOLUME_GROUP_MNEMONIC = "SUMMARY_VERSION_VOLUME_GROUP_MNEMONIC";
    static final String VOLUME_GROUPS_NUMBER = "VOLUME_GROUPS_NUMBER";
    static final String VOLUME_NUMBER = "VOLUME_NUMBER";

    private static final String RESOURCE_BUNDLE = "samworks/locate/LocateStrings";

    private static String RESOURCE_FILE_QUALIFIED =
            "devmgr/v0970api01/sam/samworks/locate/LocateStrings";

    private static ResourceBundle m_Resource = null;

    /**
     * Constructor for Resource class.
     */
    protected Resource()
    {
    }

    /**
     * Get the String value for the given key.
     *
     * @param key The identifier key used to get the string.
     *
     * @return The string value for the given key.
     */
    public static String getString(String key)
    {
        waitForLock();
        if (isForcingEnglish())
        {
            return getEnglishString(key, RESOURCE_FILE_QUALIFIED);
        }

        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
        }
        return SamResource.getString(key, m_Resource);
    }

    /**
     * Get the char value that is used for the given key.
     *
     * @param key The identifier key for getting the char.
     *
     * @return The char for the given key.
     */
    public static char getChar(String key)
    {
        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
        }
        return SamResource.getChar(key, m_Resource);
    }

    /**
     * Get the icon object for the given key.
     *
     * @param requestingClass The calling class, passed on to SamResource.
     * @param key The identifier key used for getting the icon.
     *
     * @return The icon for the given key.
     */
    public static Icon getIcon(Class requestingClass, String key)
    {
        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
        }
        return SamResource.getIcon(requestingClass, key, m_Resource);
    }
}
