/*
 * Supplies the mapping screens' localized text, icons and single characters from one resource
 * bundle, and formats byte counts as gigabytes. Most public constants hold a string equal to their
 * own name, suited to passing as a key to the lookups. getIcon, getString and getChar share one
 * static bundle field. Whichever of them runs first fills it through the inherited
 * getResourceBundle, and later calls reuse it. Only getString first waits on the inherited lock
 * and, while English is forced, reads from the fully qualified file path instead of the cached
 * bundle. createCapacityString converts bytes to gigabytes, formats the number and appends the
 * localized unit it fetches through getString.
 */
package zaltevo.v0970api01.sam.mapping;

import zaltevo.v0970api01.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Package-private holder of static members only. Its lookups are one-argument overloads of the
 * inherited bundle-taking methods, bound to this package's strings file.
 */
class Resource extends SamResource {

    /**
     * The value matches the name here, as it does for every public constant in the class except
     * the four volume types below.
     */
    public final static String MAPPING_HEADER_TYPE = "MAPPING_HEADER_TYPE";

    /** A standard volume is the typical volume that reads, writes, and 
     * maintains attributes such as capacity, RAID level, volume group, etc. 
     */
    public final static String MAPPING_VOLUME_TYPE_STANDARD = "STANDARD_VOLUME";
    
    /** A logical unit that is not accessible.
     */
    public final static String MAPPING_VOLUME_TYPE_MISSING = "GHOST_VOLUME";
    
    /**
     * The value, not the identifier, is what any comparison or bundle lookup sees. Renaming the
     * constant changes nothing at runtime, but editing SNAPSHOT_VOLUME does. The same holds for
     * the other volume-type constants, whose values also differ from their names.
     */
    public final static String MAPPING_VOLUME_TYPE_SNAPSHOT = "SNAPSHOT_VOLUME";

    /** A VCM device special volume.
     */
    public final static String MAPPING_VOLUME_TYPE_ACCESS = "ACCESS_VOLUME";

    /** This is for the UNNAMED volume UI string.
     */
    public final static String UNNAMED = "UNNAMED";
    public final static String INVALID_LABEL = "INVALID_LABEL";
    
    /**
     * Title keys sit beside the message key for the same condition, as with the iSCSI name-length
     * pair that follows.
     */
    public final static String UNSUPPORTED_ENCODING_ERROR_TITLE = "UNSUPPORTED_ENCODING_ERROR_TITLE";
    public final static String ISCSI_NAME_TOO_LONG_TITLE = "ISCSI_NAME_TOO_LONG_TITLE";
    public final static String ISCSI_NAME_TOO_LONG = "ISCSI_NAME_TOO_LONG";

    // Change Mapping Dialog
    public final static String CHANGE_MAPPING_INTRO = "CHANGE_MAPPING_INTRO";
    public final static String CHANGE_MAPPING_CHANGE_BUTTON = "CHANGE_MAPPING_CHANGE_BUTTON";
    public final static String CHANGE_MAPPING_CHANGE_BUTTON_MNEMONIC = "CHANGE_MAPPING_CHANGE_BUTTON_MNEMONIC";
    public final static String CHANGE_MAPPING_REMOVE_BUTTON = "CHANGE_MAPPING_REMOVE_BUTTON";
    public final static String CHANGE_MAPPING_REMOVE_BUTTON_MNEMONIC = "CHANGE_MAPPING_REMOVE_BUTTON_MNEMONIC";
    public final static String CHANGE_MAPPING_REMOVE_TITLE = "CHANGE_MAPPING_REMOVE_TITLE";
    public final static String CHANGE_MAPPING_REMOVE_VOLUME_CONFIRMATION = "CHANGE_MAPPING_REMOVE_VOLUME_CONFIRMATION";
    // Create Host Group Dialog
    public final static String CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION = "CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION";
    /**
     * Most mnemonic keys directly follow the label key of the control they go with, which keeps
     * each pair together when editing. The add-initiator pair further down is the one that runs
     * the other way round.
     */
    public final static String CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION_MNEMONIC = "CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION_MNEMONIC";
    public final static String CREATE_HOST_GROUP_SELECT_HOSTS = "CREATE_HOST_GROUP_SELECT_HOSTS";
    public final static String CREATE_HOST_GROUP_SELECT_HOSTS_MNEMONIC = "CREATE_HOST_GROUP_SELECT_HOSTS_MNEMONIC";
    public final static String CREATE_HOST_GROUP_ADD_BUTTON = "CREATE_HOST_GROUP_ADD_BUTTON";
    public final static String CREATE_HOST_GROUP_ADD_BUTTON_MNEMONIC = "CREATE_HOST_GROUP_ADD_BUTTON_MNEMONIC";
    public final static String CREATE_HOST_GROUP_REMOVE_BUTTON = "CREATE_HOST_GROUP_REMOVE_BUTTON";
    public final static String CREATE_HOST_GROUP_REMOVE_BUTTON_MNEMONIC = "CREATE_HOST_GROUP_REMOVE_BUTTON_MNEMONIC";
    public final static String CREATE_HOST_GROUP_HOSTS_IN_GROUP = "CREATE_HOST_GROUP_HOSTS_IN_GROUP";
    public final static String CREATE_HOST_GROUP_HOSTS_IN_GROUP_MNEMONIC = "CREATE_HOST_GROUP_HOSTS_IN_GROUP_MNEMONIC";

    public final static String CREATE_CLUSTER_INVALID_NAME = "CREATE_CLUSTER_INVALID_NAME";

    // Host Mapping strings.
    public final static String HOST_MAPPING_SELECT_HOST_TITLE = "HOST_MAPPING_SELECT_HOST_TITLE";
    public final static String HOST_MAPPING_SELECT_VOLUMES_TITLE = "HOST_MAPPING_SELECT_VOLUMES_TITLE";
    public final static String HOST_MAPPING_SUCCESS_TITLE = "HOST_MAPPING_SUCCESS_TITLE";
    public final static String WARNING_ICON = "WARNING_ICON";

    public final static String HOST_MAPPING_SELECT_HOST_DESCRIPTION = "HOST_MAPPING_SELECT_HOST_DESCRIPTION";
    public final static String HOST_MAPPING_SELECT_HOST_CREATE_GROUP = "HOST_MAPPING_SELECT_HOST_CREATE_GROUP";
    public final static String HOST_MAPPING_SELECT_HOST_CREATE_LINK = "HOST_MAPPING_SELECT_HOST_CREATE_LINK";
    public final static String HOST_MAPPING_SELECT_HOST_TREE_LABEL = "HOST_MAPPING_SELECT_HOST_TREE_LABEL";
    public final static String HOST_MAPPING_SELECT_HOST_TREE_LABEL_MNEMONIC = "HOST_MAPPING_SELECT_HOST_TREE_LABEL_MNEMONIC";

    public final static String HOST_MAPPING_TABLE_VOLUME = "HOST_MAPPING_TABLE_VOLUME";
    public final static String HOST_MAPPING_TABLE_CAPACITY = "HOST_MAPPING_TABLE_CAPACITY";
    public final static String HOST_MAPPING_TABLE_VOLUME_GROUP = "HOST_MAPPING_TABLE_VOLUME_GROUP";
    public final static String HOST_MAPPING_TABLE_RAID_LEVEL = "HOST_MAPPING_TABLE_RAID_LEVEL";
    public final static String HOST_MAPPING_VOLUME_DESCRIPTION = "HOST_MAPPING_VOLUME_DESCRIPTION";
    public final static String HOST_MAPPING_VOLUME_TABLE_LABEL = "HOST_MAPPING_VOLUME_TABLE_LABEL";
    public final static String HOST_MAPPING_VOLUME_TABLE_LABEL_MNEMONIC = "HOST_MAPPING_VOLUME_TABLE_LABEL_MNEMONIC";
    public final static String HOST_MAPPING_VOLUME_SELECT_ALL = "HOST_MAPPING_VOLUME_SELECT_ALL";
    public final static String HOST_MAPPING_VOLUME_SELECT_ALL_MNEMONIC = "HOST_MAPPING_VOLUME_SELECT_ALL_MNEMONIC";

    public final static String HOST_MAPPING_VOLUME_COMBO_LABEL = "HOST_MAPPING_VOLUME_COMBO_LABEL";
    public final static String HOST_MAPPING_VOLUME_COMBO_LABEL_MNEMONIC = "HOST_MAPPING_VOLUME_COMBO_LABEL_MNEMONIC";
    public final static String HOST_MAPPING_TOO_MANY_SELECTED_TITLE = "HOST_MAPPING_TOO_MANY_SELECTED_TITLE";
    public final static String HOST_MAPPING_TOO_MANY_SELECTED = "HOST_MAPPING_TOO_MANY_SELECTED";

    public final static String HOST_MAPPING_VOL_GROUP_CELL = "HOST_MAPPING_VOL_GROUP_CELL";
    public final static String HOST_MAPPING_RAID_CELL = "HOST_MAPPING_RAID_CELL";

    public final static String HOST_MAPPING_SEQUENCER_TITLE = "HOST_MAPPING_SEQUENCER_TITLE";

    public final static String HOST_MAPPING_SUCCESS_HOST = "HOST_MAPPING_SUCCESS_HOST";
    public final static String HOST_MAPPING_SUCCESS_HOST_GROUP = "HOST_MAPPING_SUCCESS_HOST_GROUP";
    public final static String MAPPING_VIEW_SP_ALLOW = "MAPPING_VIEW_SP_ALLOW";
    public final static String MAPPING_VIEW_PARTITION_WARNING = "MAPPING_VIEW_PARTITION_WARNING";
    public final static String HOST_MAPPING_SUCCESS_INTRO_1 = "HOST_MAPPING_SUCCESS_INTRO_1";
    public final static String HOST_MAPPING_SUCCESS_LIST_LABEL = "HOST_MAPPING_SUCCESS_LIST_LABEL";
    public final static String HOST_MAPPING_SUCCESS_LIST_LABEL_MNEMONIC = "HOST_MAPPING_SUCCESS_LIST_LABEL_MNEMONIC";
    public final static String HOST_MAPPING_SUCCESS_AGAIN = "HOST_MAPPING_SUCCESS_AGAIN";
    public final static String HOST_MAPPING_SUCCESS_INTRO_2 = "HOST_MAPPING_SUCCESS_INTRO_2";
    public final static String HOST_MAPPING_NO_VOLUMES_AVAILABLE_TITLE = "HOST_MAPPING_NO_VOLUMES_AVAILABLE_TITLE";
    public final static String HOST_MAPPING_NO_VOLUMES_AVAILABLE = "HOST_MAPPING_NO_VOLUMES_AVAILABLE";
    public final static String HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE_TITLE = "HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE_TITLE";
    public final static String HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE = "HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE";
    public final static String NO_HOSTS_CONFIGURED_TITLE = "NO_HOSTS_CONFIGURED_TITLE";
    public final static String NO_HOSTS_CONFIGURED_TEXT = "NO_HOSTS_CONFIGURED_TEXT";

    public final static String HOST_ACCESS_TITLE_DETAILS = "HOST_ACCESS_TITLE_DETAILS";
    public final static String HOST_ACCESS_TITLE_CONFIGURED_HOSTS = "HOST_ACCESS_TITLE_CONFIGURED_HOSTS";
    public final static String HOST_ACCESS_TABLE_LABEL_DETAILS = "HOST_ACCESS_TABLE_LABEL_DETAILS";
    public final static String HOST_ACCESS_TABLE_LABEL_DETAILS_MNEMONIC = "HOST_ACCESS_TABLE_LABEL_DETAILS_MNEMONIC";
    public final static String HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS = "HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS";
    public final static String HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS_MNEMONIC = "HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS_MNEMONIC";

    public final static String HOST_ACCESS_COLUMN_HOST_NAME = "HOST_ACCESS_COLUMN_HOST_NAME";
    public final static String HOST_ACCESS_COLUMN_HOST_PORTS = "HOST_ACCESS_COLUMN_HOST_PORTS";
    public final static String HOST_ACCESS_COLUMN_ISCSI_INITIATOR = "HOST_ACCESS_COLUMN_ISCSI_INITIATOR";
    public final static String HOST_ACCESS_COLUMN_HOST_TYPE = "HOST_ACCESS_COLUMN_HOST_TYPE";
    public final static String HOST_ACCESS_TABLE_DATA_NOT_APPLICABLE = "HOST_ACCESS_TABLE_DATA_NOT_APPLICABLE";
    public final static String HOST_ACCESS_TOPOLOGY_NOTE = "HOST_ACCESS_TOPOLOGY_NOTE";

    // Host Management Mapping dialog strings.
    public final static String CONFIGURE_HOST_DIALOG_CONFIGURATION_COMPLETE_TITLE = "CONFIGURE_HOST_DIALOG_CONFIGURATION_COMPLETE_TITLE";
    public final static String CONFIGURE_HOST_PROGRESS_MESSAGE = "CONFIGURE_HOST_PROGRESS_MESSAGE";
    public final static String MULTITASK_OPERATION_STRING_ARRAY_OP = "MULTITASK_OPERATION_STRING_ARRAY_OP";

    public final static String CONFIGURE_HOST_SELECT_INTRODUCTION = "CONFIGURE_HOST_SELECT_INTRODUCTION";
    public final static String CONFIGURE_HOST_SELECT_NO_HOSTS_MESSAGE = "CONFIGURE_HOST_SELECT_NO_HOSTS_MESSAGE";
    public final static String CONFIGURE_HOST_SELECT_VIEW_CONFIGURED_HOSTS_BUTTON = "CONFIGURE_HOST_SELECT_VIEW_CONFIGURED_HOSTS_BUTTON";

    public final static String CONFIGURE_HOST_AVAILABLE_HOSTS_LABEL = "CONFIGURE_HOST_AVAILABLE_HOSTS_LABEL";
    public final static String CONFIGURE_HOST_AVAILABLE_HOSTS_MNEMONIC = "CONFIGURE_HOST_AVAILABLE_HOSTS_MNEMONIC";
    public final static String CONFIGURE_HOST_SELECTED_HOSTS_LABEL = "CONFIGURE_HOST_SELECTED_HOSTS_LABEL";
    public final static String CONFIGURE_HOST_SELECTED_HOSTS_MNEMONIC = "CONFIGURE_HOST_SELECTED_HOSTS_MNEMONIC";
    public final static String CONFIGURE_HOST_HOST_LABEL = "CONFIGURE_HOST_HOST_LABEL";
    public final static String CONFIGURE_HOST_ADD_BUTTON = "CONFIGURE_HOST_ADD_BUTTON";
    public final static String CONFIGURE_HOST_ADD_BUTTON_MNEMONIC = "CONFIGURE_HOST_ADD_BUTTON_MNEMONIC";
    public final static String CONFIGURE_HOST_REMOVE_BUTTON = "CONFIGURE_HOST_REMOVE_BUTTON";
    public final static String CONFIGURE_HOST_REMOVE_BUTTON_MNEMONIC = "CONFIGURE_HOST_REMOVE_BUTTON_MNEMONIC";
    public final static String CONFIGURE_HOST_VIEW_DETAILS_BUTTON = "CONFIGURE_HOST_VIEW_DETAILS_BUTTON";
    public final static String CONFIGURE_HOST_VIEW_DETAILS_BUTTON_MNEMONIC = "CONFIGURE_HOST_VIEW_DETAILS_BUTTON_MNEMONIC";

    public final static String CONFIGURE_HOST_COMPLETE_TITLE_LABEL = "CONFIGURE_HOST_COMPLETE_TITLE_LABEL";
    public final static String CONFIGURE_HOST_COMPLETE_NOTE = "CONFIGURE_HOST_COMPLETE_NOTE";
    public final static String CONFIGURE_HOST_COMPLETE_INSTRUCTIONS = "CONFIGURE_HOST_COMPLETE_INSTRUCTIONS";
    public final static String CONFIGURE_HOST_COMPLETE_DEFINE_PERMISSIONS = "CONFIGURE_HOST_COMPLETE_DEFINE_PERMISSIONS";
    public final static String CONFIGURE_HOST_COMPLETE_NOW_AVAILABLE = "CONFIGURE_HOST_COMPLETE_NOW_AVAILABLE";

    // Modify Host Topology strings.
    public final static String MODIFY_TOPOLOGY_LABEL = "MODIFY_TOPOLOGY_LABEL";
    public final static String MODIFY_TOPOLOGY_MOVE_BUTTON_TEXT = "MODIFY_TOPOLOGY_MOVE_BUTTON_TEXT";
    public final static String MODIFY_TOPOLOGY_MOVE_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_MOVE_BUTTON_MNEMONIC";
    public final static String MODIFY_TOPOLOGY_RENAME_BUTTON_TEXT = "MODIFY_TOPOLOGY_RENAME_BUTTON_TEXT";
    public final static String MODIFY_TOPOLOGY_RENAME_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_RENAME_BUTTON_MNEMONIC";
    public final static String MODIFY_TOPOLOGY_REMOVE_BUTTON_TEXT = "MODIFY_TOPOLOGY_REMOVE_BUTTON_TEXT";
    public final static String MODIFY_TOPOLOGY_REMOVE_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_REMOVE_BUTTON_MNEMONIC";
    public final static String MODIFY_TOPOLOGY_ADD_HBA_BUTTON_TEXT = "MODIFY_TOPOLOGY_ADD_HBA_BUTTON_TEXT";
    public final static String MODIFY_TOPOLOGY_ADD_HBA_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_ADD_HBA_BUTTON_MNEMONIC";
    public final static String MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_TEXT = "MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_TEXT";
    public final static String MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_MNEMONIC";
    public final static String MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_TEXT = "MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_TEXT";
    public final static String MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_MNEMONIC";

    public final static String MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TITLE = "MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TITLE";
    public final static String MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TEXT = "MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TEXT";
    public final static String MODIFY_TOPOLOGY_REMOVE_HOST_TITLE = "MODIFY_TOPOLOGY_REMOVE_HOST_TITLE";
    public final static String MODIFY_TOPOLOGY_REMOVE_CLUSTERED_HOST_TEXT = "MODIFY_TOPOLOGY_REMOVE_CLUSTERED_HOST_TEXT";
    public final static String MODIFY_TOPOLOGY_REMOVE_NONCLUSTERED_HOST_TEXT = "MODIFY_TOPOLOGY_REMOVE_NONCLUSTERED_HOST_TEXT";
    public final static String MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TITLE = "MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TITLE";
    public final static String MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TEXT = "MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TEXT";
    public final static String MODIFY_TOPOLOGY_REMOVE_ISCSI_INITIATOR_TITLE = "MODIFY_TOPOLOGY_REMOVE_ISCSI_INITIATOR_TITLE";
    public final static String MODIFY_TOPOLOGY_REMOVE_ISCSI_INITIATOR_TEXT = "MODIFY_TOPOLOGY_REMOVE_ISCSI_INITIATOR_TEXT";

    public final static String HOST_PORT_UNNAMED = "HOST_PORT_UNNAMED";

    public final static String ISCSI_INITIATOR_NODE_LABEL = "ISCSI_INITIATOR_NODE_LABEL";

    public final static String MODIFY_TOPOLOGY_ISCSI_BUTTON_SET_LABEL = "MODIFY_TOPOLOGY_ISCSI_BUTTON_SET_LABEL";
    public final static String MODIFY_TOPOLOGY_HOST_BUTTON_SET_LABEL = "MODIFY_TOPOLOGY_HOST_BUTTON_SET_LABEL";
    public final static String MODIFY_TOPOLOGY_COMMON_BUTTON_SET_LABEL = "MODIFY_TOPOLOGY_COMMON_BUTTON_SET_LABEL";

    // Add host port dialog strings.
    public final static String MODIFY_TOPOLOGY_ADD_INITIATOR_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_ADD_INITIATOR_BUTTON_MNEMONIC";
    public final static String MODIFY_TOPOLOGY_ADD_INITIATOR_BUTTON_TEXT = "MODIFY_TOPOLOGY_ADD_INITIATOR_BUTTON_TEXT";
    public final static String ADD_HOST_PORT_TITLE = "ADD_HOST_PORT_TITLE";
    public final static String HBA_ADD_NOTE = "HBA_ADD_NOTE";
    public final static String ADD_HOST_PORT_HOST_LABEL = "ADD_HOST_PORT_HOST_LABEL";
    public final static String ADD_HOST_PORT_WWN = "ADD_HOST_PORT_WWN";
    public final static String ADD_HOST_PORT_WWN_MNEMONIC = "ADD_HOST_PORT_WWN_MNEMONIC";
    public final static String ADD_HOST_PORT_HOST_TYPE_OS = "ADD_HOST_PORT_HOST_TYPE_OS";
    public final static String ADD_HOST_PORT_HOST_TYPE_OS_MNEMONIC = "ADD_HOST_PORT_HOST_TYPE_OS_MNEMONIC";
    public final static String ADD_HOST_PORT_ALIAS = "ADD_HOST_PORT_ALIAS";
    public final static String ADD_HOST_PORT_ALIAS_MNEMONIC = "ADD_HOST_PORT_ALIAS_MNEMONIC";
    public final static String ADD_BUTTON_TEXT = "ADD_BUTTON_TEXT";
    public final static String ADD_BUTTON_MNEMONIC = "ADD_BUTTON_MNEMONIC";
    public final static String REFRESH_BUTTON_TEXT = "REFRESH_BUTTON_TEXT";
    public final static String REFRESH_BUTTON_MNEMONIC = "REFRESH_BUTTON_MNEMONIC";
    public final static String SELECT_FROM_LIST = "SELECT_FROM_LIST";
    public final static String TYPE_OR_SELECT = "TYPE_OR_SELECT";
    public final static String ADD_ISCSI_INITIATOR_TITLE = "ADD_ISCSI_INITIATOR_TITLE";
    public final static String ADD_ISCSI_INITIATOR_NAME_LABEL = "ADD_ISCSI_INITIATOR_NAME_LABEL";
    public final static String ADD_ISCSI_INITIATOR_NAME_MNEMONIC = "ADD_ISCSI_INITIATOR_NAME_MNEMONIC";
    public final static String ADD_ISCSI_INITIATOR_LABEL_LABEL = "ADD_ISCSI_INITIATOR_LABEL_LABEL";
    public final static String ADD_ISCSI_INITIATOR_LABEL_MNEMONIC = "ADD_ISCSI_INITIATOR_LABEL_MNEMONIC";
    public final static String NAME_TEXT = "NAME_TEXT";

    // Rename host dialog strings.
    public final static String RENAME_TOPOLOGY_TITLE = "RENAME_TOPOLOGY_TITLE";

    // Move host port dialog strings.
    public final static String HBA_TITLE_MOVE_HOST_PORT = "HBA_TITLE_MOVE_HOST_PORT";
    public final static String HBA_NOTE_MOVE = "HBA_NOTE_MOVE";
    public final static String HBA_ALIAS_LABEL = "HBA_ALIAS_LABEL";
    public final static String HBA_WWN_LABEL = "HBA_WWN_LABEL";
    public final static String CURRENT_HOST = "CURRENT_HOST";
    public final static String SELECT_HOST_LABEL = "SELECT_HOST_LABEL";
    public final static String SELECT_HOST_MNEMONIC = "SELECT_HOST_MNEMONIC";

    // Move iscsi initiator strings.
    public final static String ISCSI_INITIATOR_NAME = "ISCSI_INITIATOR_NAME";
    public final static String ISCSI_INITIATOR_LABEL = "ISCSI_INITIATOR_LABEL";
    public final static String MOVE_ISCSI_INITIATOR_TITLE = "MOVE_ISCSI_INITIATOR_TITLE";

    // Modify host type strings.
    public final static String CHANGE_HOST_TYPE_TITLE = "CHANGE_HOST_TYPE_TITLE";
    public final static String CURRENT_HOST_TYPE = "CURRENT_HOST_TYPE";
    public final static String SELECT_HOST_TYPE_LABEL = "SELECT_HOST_TYPE_LABEL";
    public final static String SELECT_HOST_TYPE_MNEMONIC = "SELECT_HOST_TYPE_MNEMONIC";
    public final static String CHANGE_HOST_TYPE_HOST_LABEL = "CHANGE_HOST_TYPE_HOST_LABEL";

    // Replace HBA Dialog Strings.
    public final static String HBA_REPLACE_TITLE = "HBA_REPLACE_TITLE";
    public final static String HBA_REPLACE_NOTE = "HBA_REPLACE_NOTE";
    public final static String HBA_REPLACE_WWN = "HBA_REPLACE_WWN";
    public final static String HBA_REPLACE_NEW_WWN_LABEL = "HBA_REPLACE_NEW_WWN_LABEL";
    public final static String HBA_REPLACE_NEW_WWN_MNEMONIC = "HBA_REPLACE_NEW_WWN_MNEMONIC";

    // Rename iscsi initiator dialog strings.
    public final static String RENAME_ISCSI_LABEL = "RENAME_ISCSI_LABEL";
    public final static String RENAME_ISCSI_LABEL_MNEMONIC = "RENAME_ISCSI_LABEL_MNEMONIC";

    /**
     * Cached bundle, null until getIcon, getString or getChar first needs it. Each of them tests
     * for null and loads it then. Nothing in this class sets it back to null, so the first load
     * lasts for the life of the class. getString does not touch it at all while English is forced.
     */
    private static ResourceBundle m_Resource = null;
    /**
     * Read only by the forced-English branch of getString. The cached bundle is loaded by the
     * shorter relative name instead, so the two paths reach the strings file through different
     * names.
     */
    private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/mapping/MappingStrings";
    
    /**
     * Every member is static, so no instance is ever needed. The protected constructor still
     * allows subclasses and same-package code to create one.
     */
    protected Resource() {
    }

    /**
     * Loads the shared bundle on first use, then passes it with the caller's class to the
     * inherited three-argument getIcon. It neither waits on the lock nor checks for forced
     * English, so it always reads the cached bundle.
     */
    public static Icon getIcon (Class resourceClass, String icon) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle("mapping/MappingStrings");
        }
        return getIcon(resourceClass, icon, m_Resource);
    }

    /**
     * The order of steps matters. The wait comes first, so no lookup starts before the lock is
     * released. The forced-English test comes before the null check, so in English mode the cached
     * bundle is neither loaded nor consulted.
     */
    public static String getString(String key) {
        // If the lock is in use here, wait for the lock to be released.
        waitForLock();
        // In English mode every call reads the key from the fully qualified file. m_Resource is
        // left as it was and may still be null afterward.
        if (isForcingEnglish()) {
            return getEnglishString (key, RESOURCE_FILE_QUALIFIED);
        }         

        // The first call outside English mode loads the bundle, and later calls reuse it.
        if (m_Resource == null) {
            m_Resource = getResourceBundle("mapping/MappingStrings");
        }
        // Delegates to the inherited two-argument getString with the cached bundle. What a missing
        // or null key yields is decided there.
        return getString(key, m_Resource);
    }

    /**
     * Uses the same lazy load as getString but skips both the lock wait and the English check. It
     * returns a single char for the key through the inherited getChar.
     */
    public static char getChar(String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle("mapping/MappingStrings");
        }
        return getChar(key, m_Resource);
    }
    
    /**
     * Create a capacity string to be displayed in the UI. 
     * @param capacity capacity of object in bytes.
     * @return String giga bytes of the capacity.
     */
    static public String createCapacityString(float capacity) {
        // Convert the capacity to giga bytes.
        float capacityInGB = capacity / (1024f * 1024f * 1024f);
        
        // Format with up to three decimal places.
        NumberFormat numberFormat = NumberFormat.getInstance();
        // NumberFormat.getInstance uses the default locale, so the decimal mark and grouping
        // follow it; in a US locale 2048 GB prints as 2,048. The division above is done in float,
        // which carries about seven significant decimal digits, so large byte counts are already
        // rounded before formatting. Three fraction digits then round again with the formatter's
        // default half-even mode. For example, 500000000 bytes is 500000000 / 1073741824 = 0.46566
        // GB, which shows as 0.466.
        numberFormat.setMaximumFractionDigits(3);
        // A minimum of zero fraction digits drops trailing zeros. 2147483648 bytes is exactly 2 GB
        // and prints as 2, not 2.000, and 1610612736 bytes prints as 1.5.
        numberFormat.setMinimumFractionDigits(0);
        // An integer part longer than ten digits keeps only its ten low-order digits, because
        // NumberFormat truncates the high-order ones instead of widening the output.
        numberFormat.setMaximumIntegerDigits(10);
        // One required integer digit keeps the leading zero for values under a gigabyte, so the
        // result is 0.466 rather than .466, and zero bytes gives 0.
        numberFormat.setMinimumIntegerDigits(1);
        // The unit text from the GIGA_BYTES key is appended with no separator, so any space has to
        // come from the bundle entry itself. This lookup goes through getString, so it also waits
        // on the lock and honours forced English.
        String result = numberFormat.format(capacityInGB) +
            Resource.getString("GIGA_BYTES");
               
        return result;
    }
}
