/*
 * Resolves the volume screens' text, character and icon entries from one resource bundle, keyed by
 * the String constants declared here. Callers in this package pass a constant to one of the three
 * static getters. Each getter loads the bundle into the shared static field m_Resource on first
 * need through SamResource.getResourceBundle, then hands the lookup to the matching SamResource
 * helper. getString alone first calls waitForLock, and when isForcingEnglish reports true it skips
 * the cached bundle and reads from the fully qualified bundle name instead. No call order is
 * required: whichever getter first reaches a null check fills the cache for the rest.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * The class and its constants have package access, so only code in this package can use these
 * keys. Extending SamResource is what lets the getters call waitForLock, isForcingEnglish and
 * getEnglishString without a qualifier, since none of those are declared here.
 */
class Resource extends SamResource
{
    /**
     * Each constant's value, not its field name, is the key looked up in the bundle. For most
     * entries the two are spelled the same. Renaming a field leaves lookups unchanged, but editing
     * the quoted value makes every caller read a different bundle entry, which must then exist
     * there.
     */
    static final String CREATE_VOLUME_NAME_TEXT                   = "CREATE_VOLUME_NAME_TEXT";
    static final String MAPPING_NOTE_LABEL                        = "MAPPING_NOTE_LABEL";
    static final String CREATE_VOLUME_SUMMARY_CARD_TITLE          = "CREATE_VOLUME_SUMMARY_CARD_TITLE";
    static final String SELECT_CAPACITY_CARD_TITLE                = "SELECT_CAPACITY_CARD_TITLE";
    static final String VOLUME_GROUP_PARAMETERS_CARD_TITLE        = "VOLUME_GROUP_PARAMETERS_CARD_TITLE";
    static final String VOLUME_PARAMETERS_CARD_TITLE              = "VOLUME_PARAMETERS_CARD_TITLE";
    static final String MAPPINGS_CARD_TITLE                       = "MAPPINGS_CARD_TITLE";
    static final String CREATE_VOLUME_HOST_TEXT                   = "CREATE_VOLUME_HOST_TEXT";
    static final String CREATE_VOLUME_HOST_GROUP_TEXT             = "CREATE_VOLUME_HOST_GROUP_TEXT";
    static final String CREATE_VOLUME_SUMMARY_NAME_TEXT           = "CREATE_VOLUME_SUMMARY_NAME_TEXT";
    static final String CREATE_VOLUME_NO_MAPPING                  = "CREATE_VOLUME_NO_MAPPING";
    /**
     * The capacity-selection keys here and below are ordinary bundle keys. Whether a given key is
     * read as a string, a character or an icon depends on which getter the caller uses, not on
     * anything declared in this class.
     */
    static final String SELECT_CAPACITY_CARD_SELECTOR_LABEL_TEXT  = "SELECT_CAPACITY_CARD_SELECTOR_LABEL_TEXT";
    static final String SELECT_CAPACITY_CARD_DESCRIPTION_TEXT     = "SELECT_CAPACITY_CARD_DESCRIPTION_TEXT";
    static final String SELECT_MAPPING_OPTION_TEXT                = "SELECT_MAPPING_OPTION_TEXT";
    static final String MAP_LATER_RADIO_TEXT                      = "MAP_LATER_RADIO_TEXT";
    static final String MAP_LATER_TEXT                            = "MAP_LATER_TEXT";
    static final String MAP_NOW_RADIO_TEXT                        = "MAP_NOW_RADIO_TEXT";
    static final String MAP_NOW_TEXT                              = "MAP_NOW_TEXT";
    static final String MAPPING_SELECTOR_LABEL                    = "MAPPING_SELECTOR_LABEL";
    static final String STORAGE_PARTITIONS_TEXT                   = "STORAGE_PARTITIONS_TEXT";
    static final String STORAGE_PARTITIONS_COUNT                  = "STORAGE_PARTITIONS_COUNT";
    static final String CREATE_HOST_GROUP_BUTTON_TEXT             = "CREATE_HOST_GROUP_BUTTON_TEXT";
    static final String LUN_COMBOBOX_LABEL                        = "LUN_COMBOBOX_LABEL";
    static final String CREATE_VOLUME_GROUP_CARD_DESCRIPTION_TEXT = "CREATE_VOLUME_GROUP_CARD_DESCRIPTION_TEXT";
    static final String CREATE_VOLUME_CARD_DESCRIPTION_TEXT       = "CREATE_VOLUME_CARD_DESCRIPTION_TEXT";
    static final String CREATE_VOLUME_CARD_NOTE_TEXT              = "CREATE_VOLUME_CARD_NOTE_TEXT";
    static final String CREATE_VOLUME_NAME_TEXT_AREA_LABEL        = "CREATE_VOLUME_NAME_TEXT_AREA_LABEL";
    /**
     * Keys ending in _MNEMONIC are separate bundle entries from the label keys beside them. They
     * pair with those labels only by naming, with no link in the code.
     */
    static final String CREATE_VOLUME_NAME_TEXT_AREA_LABEL_MNEMONIC = "CREATE_VOLUME_NAME_TEXT_AREA_LABEL_MNEMONIC";
    static final String CREATE_VOLUME_CAPACITY_SPINNER_LABEL      = "CREATE_VOLUME_CAPACITY_SPINNER_LABEL";
    static final String CREATE_VOLUME_CAPACITY_SPINNER_LABEL_MNEMONIC = "CREATE_VOLUME_CAPACITY_SPINNER_LABEL_MNEMONIC";
    static final String CREATE_VOLUME_UNITS_COMBOBOX_LABEL        = "CREATE_VOLUME_UNITS_COMBOBOX_LABEL";
    static final String CREATE_VOLUME_UNITS_COMBOBOX_LABEL_MNEMONIC  = "CREATE_VOLUME_UNITS_COMBOBOX_LABEL_MNEMONIC";
    static final String CREATE_VOLUME_INVALID_VOLUME_NAME         = "CREATE_VOLUME_INVALID_VOLUME_NAME";
    static final String CREATE_VOLUME_DUP_VOL_NAME                = "CREATE_VOLUME_DUP_VOL_NAME";
    static final String CREATE_VOLUME_VOLUME_EXCEEDED_SIZE        = "CREATE_VOLUME_VOLUME_EXCEEDED_SIZE";
    static final String CREATE_VOLUME_VOLUME_INVALID_SIZE         = "CREATE_VOLUME_VOLUME_INVALID_SIZE";
    /**
     * Any key, this one included, reaches the icon path only when a caller passes it to getIcon
     * along with a Class. The key and that Class are forwarded unchanged to SamResource.getIcon
     * with the cached bundle.
     */
    static final String CREATE_VOLUME_ICON_PARTITION              = "CREATE_VOLUME_ICON_PARTITION";
    static final String CREATE_VOLUME_MAPPING_CREATE_FAILED       = "CREATE_VOLUME_MAPPING_CREATE_FAILED";
    static final String CREATE_VOLUME_VOL_CREATE_FAILED           = "CREATE_VOLUME_VOL_CREATE_FAILED";
    static final String CREATE_VOLUME_NO_FREE_CAPACITY_TITLE      = "CREATE_VOLUME_NO_FREE_CAPACITY_TITLE";
    static final String CREATE_VOLUME_NO_FREE_CAPACITY            = "CREATE_VOLUME_NO_FREE_CAPACITY";
    static final String CREATE_VOLUME_UNCONFIGURED_CAPACITY       = "CREATE_VOLUME_UNCONFIGURED_CAPACITY";
    static final String CREATE_VOLUME_FREE_CAPACITY               = "CREATE_VOLUME_FREE_CAPACITY";
    static final String CREATE_VOLUME_SELECT_DRIVE_TYPE_LABEL     = "CREATE_VOLUME_SELECT_DRIVE_TYPE_LABEL";
    static final String CREATE_VOLUME_RAID_LABEL                  = "CREATE_VOLUME_RAID_LABEL";
    static final String CREATE_VOLUME_SIZE_LABEL                  = "CREATE_VOLUME_SIZE_LABEL";
    static final String CREATE_VOLUME_RAID_TEXT                   = "CREATE_VOLUME_RAID_TEXT";
    static final String CREATE_VOLUME_CAPACITY_NAME_BORDER_LABEL  = "CREATE_VOLUME_CAPACITY_NAME_BORDER_LABEL";
    static final String CREATE_VOLUME_CACHE_PREFETCH_LABEL        = "CREATE_VOLUME_CACHE_PREFETCH_LABEL";
    static final String CREATE_VOLUME_SEGMENT_SIZE_LABEL          = "CREATE_VOLUME_SEGMENT_SIZE_LABEL";
    static final String CREATE_VOLUME_VOLUME_IO_CHARACTERISTICS   = "CREATE_VOLUME_VOLUME_IO_CHARACTERISTICS";
    static final String CREATE_VOLUME_FILE_SYSTEM_BUTTON          = "CREATE_VOLUME_FILE_SYSTEM_BUTTON";
    static final String CREATE_VOLUME_FILE_SYSTEM_MNEMONIC        = "CREATE_VOLUME_FILE_SYSTEM_MNEMONIC";
    static final String CREATE_VOLUME_DATABASE_BUTTON             = "CREATE_VOLUME_DATABASE_BUTTON";
    static final String CREATE_VOLUME_DATABASE_MNEMONIC           = "CREATE_VOLUME_DATABASE_MNEMONIC";
    static final String CREATE_VOLUME_MULTIMEDIA_BUTTON           = "CREATE_VOLUME_MULTIMEDIA_BUTTON";
    static final String CREATE_VOLUME_MULTIMEDIA_MNEMONIC         = "CREATE_VOLUME_MULTIMEDIA_MNEMONIC";
    static final String CREATE_VOLUME_CACHE_PREFETCH_OFF          = "CREATE_VOLUME_CACHE_PREFETCH_OFF";
    static final String CREATE_VOLUME_CACHE_PREFETCH_ON           = "CREATE_VOLUME_CACHE_PREFETCH_ON";
    static final String CREATE_VOLUME_SEGMENT_SIZE_UNITS          = "CREATE_VOLUME_SEGMENT_SIZE_UNITS";
    /**
     * The six drive-type keys are independent entries. Adding a drive type here means adding both
     * a constant and a matching entry to the bundle read by getString.
     */
    static final String DRIVE_TYPE_SCSI                           = "DRIVE_TYPE_SCSI";
    static final String DRIVE_TYPE_FIBRE                          = "DRIVE_TYPE_FIBRE";
    static final String DRIVE_TYPE_SATA                           = "DRIVE_TYPE_SATA";
    static final String DRIVE_TYPE_PATA                           = "DRIVE_TYPE_PATA";
    static final String DRIVE_TYPE_FIBRE520B                      = "DRIVE_TYPE_FIBRE520B";
    static final String DRIVE_TYPE_SAS                            = "DRIVE_TYPE_SAS";
    static final String SELECT_CAPACITY_SELECTOR_LABEL_MNEMONIC   = "SELECT_CAPACITY_SELECTOR_LABEL_MNEMONIC";
    static final String SELECT_CAPACITY_UNCONFIGURED_RADIO_BUTTON_MNEMONIC = "SELECT_CAPACITY_UNCONFIGURED_RADIO_BUTTON_MNEMONIC";
    static final String SELECT_CAPACITY_FREE_RADIO_BUTTON_MNEMONIC = "SELECT_CAPACITY_FREE_RADIO_BUTTON_MNEMONIC";
    static final String CREATE_VOLUME_NO_VOLUME_TITLE             = "CREATE_VOLUME_NO_VOLUME_TITLE";
    static final String CREATE_VOLUME_NO_VOLUME_FOUND_MESSAGE     = "CREATE_VOLUME_NO_VOLUME_FOUND_MESSAGE";
    static final String CREATE_VOLUME_RAID_REQUIREMENTS_TITLE     = "CREATE_VOLUME_RAID_REQUIREMENTS_TITLE";
    static final String MANUAL_DRIVE_SELECTION_CARD_EXPLANATION   = "MANUAL_DRIVE_SELECTION_CARD_EXPLANATION";
    static final String PERCENTAGE_MNEMONIC                       = "PERCENTAGE_MNEMONIC";
    static final String SS_TITLE_WARNING                          = "SS_TITLE_WARNING";
    static final String SS_OS_WARNING                             = "SS_OS_WARNING";
    
    /**
     * The keys from here to the next blank line carry the SS_, RADIOBUTTON_ and selection
     * prefixes. Like the group above, their values match their field names exactly.
     */
    static final String SS_BASE_VOLUME_NAME_LABEL                 = "SS_BASE_VOLUME_NAME_LABEL";
    static final String SS_DUPLICATE_VOLUME_NAME                  = "SS_DUPLICATE_VOLUME_NAME";
    static final String SS_DUPLICATE_VOLUME_NAME_TITLE            = "SS_DUPLICATE_VOLUME_NAME_TITLE";
    static final String SS_REPOSITORY_NAME_MNEMONIC               = "SS_REPOSITORY_NAME_MNEMONIC";
    static final String SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL = "SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL";
    static final String SS_VOLUME_NAME_MNEMONIC                   = "SS_VOLUME_NAME_MNEMONIC";
    static final String RADIOBUTTON_FAIL_BASE_MNEMONIC            = "RADIOBUTTON_FAIL_BASE_MNEMONIC";
    static final String RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC        = "RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC";
    static final String SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL = "SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL";
    static final String SELECT_BASE_VOLUME_CARD_TITLE             = "SELECT_BASE_VOLUME_CARD_TITLE";
    static final String SELECT_VOLUME_LABEL                       = "SELECT_VOLUME_LABEL";
    static final String SELECT_VOLUME_LABEL_MNEMONIC              = "SELECT_VOLUME_LABEL_MNEMONIC";
    static final String SELECT_PATH_CARD_TITLE                    = "SELECT_PATH_CARD_TITLE";
    static final String SELECT_PATH_ADVANCED_RADIO                = "SELECT_PATH_ADVANCED_RADIO";
    static final String SELECT_PATH_ADVANCED_RADIO_MNEMONIC       = "SELECT_PATH_ADVANCED_RADIO_MNEMONIC";
    static final String SELECT_PATH_RADIO_GROUP                   = "SELECT_PATH_RADIO_GROUP";
    static final String SELECT_PATH_SIMPLE_RADIO                  = "SELECT_PATH_SIMPLE_RADIO";
    static final String SELECT_PATH_SIMPLE_RADIO_MNEMONIC         = "SELECT_PATH_SIMPLE_RADIO_MNEMONIC";
    static final String VOLUME_NAMES_CARD_TITLE                   = "VOLUME_NAMES_CARD_TITLE";
    static final String VOLUME_NAMES_INSTRUCTIONS                 = "VOLUME_NAMES_INSTRUCTIONS";
    static final String VOLUME_NAMES_REPOSITORY_NAME              = "VOLUME_NAMES_REPOSITORY_NAME";
    static final String VOLUME_NAMES_SNAPSHOT_NAME                = "VOLUME_NAMES_SNAPSHOT_NAME";

    /**
     * Repository capacity and repository-full keys follow the same rule: the quoted value is the
     * bundle key. A typo in it shows up only at lookup time, not at compile time.
     */
    static final String SELECT_CAPACITY_INTRODUCTION              = "SELECT_CAPACITY_INTRODUCTION";
    static final String REPOSITORY_CAPACITY_CARD_TITLE            = "REPOSITORY_CAPACITY_CARD_TITLE";
    static final String REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY  = "REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY";
    static final String REPOSITORY_CAPACITY_FREE_CAPACITY_LEFT    = "REPOSITORY_CAPACITY_FREE_CAPACITY_LEFT";
    static final String REPOSITORY_CAPACITY_REPOSITORY_CAPACITY_LABEL = "REPOSITORY_CAPACITY_REPOSITORY_CAPACITY_LABEL";
    static final String REPOSITORY_CAPACITY_SPECIFY_CAPACITY      = "REPOSITORY_CAPACITY_SPECIFY_CAPACITY";
    static final String REPOSITORY_CAPACITY_FREE_CAPACITY_USED    = "REPOSITORY_CAPACITY_FREE_CAPACITY_USED";
    static final String REPOSITORY_CAPACITY_INTRODUCTION_NOTE     = "REPOSITORY_CAPACITY_INTRODUCTION_NOTE";
    static final String REPOSITORY_CAPACITY_INTRODUCTION          = "REPOSITORY_CAPACITY_INTRODUCTION";
    static final String REPOSITORY_CAPACITY_VOLUME_GROUP          = "REPOSITORY_CAPACITY_VOLUME_GROUP";
    static final String REPOSITORY_CAPACITY_VOLUME_GROUP_NEW      = "REPOSITORY_CAPACITY_VOLUME_GROUP_NEW";
    static final String REPOSITORY_FULL_CARD_TITLE                = "REPOSITORY_FULL_CARD_TITLE";
    static final String REPOSITORY_FULL_FAIL_BASE_RADIO           = "REPOSITORY_FULL_FAIL_BASE_RADIO";
    static final String REPOSITORY_FULL_FAIL_SNAPSHOT_RADIO       = "REPOSITORY_FULL_FAIL_SNAPSHOT_RADIO";
    static final String REPOSITORY_FULL_NOTE                      = "REPOSITORY_FULL_NOTE";
    static final String REPOSITORY_FULL_INTRODUCTION              = "REPOSITORY_FULL_INTRODUCTION";
    static final String REPOSITORY_FULL_POLICIES_FULL             = "REPOSITORY_FULL_POLICIES_FULL";
    static final String REPOSITORY_FULL_THRESHOLD_WARNING         = "REPOSITORY_FULL_THRESHOLD_WARNING";
    static final String VOLUME_GROUP_PARAMETERS_INTRODUCTION      = "VOLUME_GROUP_PARAMETERS_INTRODUCTION";

    /**
     * Host selection, snapshot summary and no-hosts keys. Each has a value identical to its name.
     */
    static final String SELECT_HOST_CARD_TITLE                    = "SELECT_HOST_CARD_TITLE";
    static final String SNAPSHOT_SELECT_HOST_NOTE                 = "SNAPSHOT_SELECT_HOST_NOTE";
    static final String SNAPSHOT_SUMMARY_CARD_TITLE               = "SNAPSHOT_SUMMARY_CARD_TITLE";
    static final String SNAPSHOT_SUMMARY_NAME                     = "SNAPSHOT_SUMMARY_NAME";
    static final String SNAPSHOT_SUMMARY_NO_MAPPING               = "SNAPSHOT_SUMMARY_NO_MAPPING";
    static final String SNAPSHOT_SUMMARY_WITH_MAPPING             = "SNAPSHOT_SUMMARY_WITH_MAPPING";
    static final String SNAPSHOT_SUMMARY_SIMPLE_NO_MAPPING        = "SNAPSHOT_SUMMARY_SIMPLE_NO_MAPPING";
    static final String SNAPSHOT_SUMMARY_SIMPLE_NO_LUNS_FOR_MAPPING = "SNAPSHOT_SUMMARY_SIMPLE_NO_LUNS_FOR_MAPPING";
    static final String SNAPSHOT_OS_WARNING                       = "SNAPSHOT_OS_WARNING";
    static final String NO_HOSTS_CONFIGURED_TITLE                 = "NO_HOSTS_CONFIGURED_TITLE";
    static final String NO_HOSTS_CONFIGURED_TEXT                  = "NO_HOSTS_CONFIGURED_TEXT";

    /**
     * Disable-snapshot keys. Each constant is a key only; the text it stands for lives in the
     * bundle, not here.
     */
    static final String DISABLE_SNAPSHOT_CONFIRMATION_TITLE       = "DISABLE_SNAPSHOT_CONFIRMATION_TITLE";
    static final String DISABLE_SNAPSHOT_CONFIRMATION_TEXT        = "DISABLE_SNAPSHOT_CONFIRMATION_TEXT";
    static final String DISABLE_SNAPSHOT_NEXT_STEPS               = "DISABLE_SNAPSHOT_NEXT_STEPS";
    static final String DISABLE_SNAPSHOT_COMPLETE                 = "DISABLE_SNAPSHOT_COMPLETE";
    static final String DISABLE_SNAPSHOT_NOTE                     = "DISABLE_SNAPSHOT_NOTE";
    static final String DISABLE_SNAPSHOT_BUTTON                   = "DISABLE_SNAPSHOT_BUTTON";
    static final String DISABLE_SNAPSHOT_BUTTON_MNEMONIC          = "DISABLE_SNAPSHOT_BUTTON_MNEMONIC";
    static final String DISABLE_SNAPSHOTS_NO_SNAPSHOT_TITLE       = "DISABLE_SNAPSHOTS_NO_SNAPSHOT_TITLE";
    static final String DISABLE_SNAPSHOTS_NO_SNAPSHOTS_MESSAGE    = "DISABLE_SNAPSHOTS_NO_SNAPSHOTS_MESSAGE";

    /**
     * Recreate-snapshot and snapshot-selection keys. Each has a value identical to its name.
     */
    static final String RECREATE_SNAPSHOT_CONFIRMATION_TITLE      = "RECREATE_SNAPSHOT_CONFIRMATION_TITLE";
    static final String RECREATE_SNAPSHOT_CONFIRMATION_TEXT       = "RECREATE_SNAPSHOT_CONFIRMATION_TEXT";
    static final String RECREATE_SNAPSHOT_COMPLETE                = "RECREATE_SNAPSHOT_COMPLETE";
    static final String RECREATE_SNAPSHOT_BUTTON                  = "RECREATE_SNAPSHOT_BUTTON";
    static final String RECREATE_SNAPSHOT_BUTTON_MNEMONIC         = "RECREATE_SNAPSHOT_BUTTON_MNEMONIC";
    static final String RECREATE_SNAPSHOT_INTRODUCTION            = "RECREATE_SNAPSHOT_INTRODUCTION";
    static final String SELECT_SNAPSHOT_LABEL                     = "SELECT_SNAPSHOT_LABEL";
    static final String SELECT_SNAPSHOT_LABEL_MNEMONIC            = "SELECT_SNAPSHOT_LABEL_MNEMONIC";
    static final String RECREATE_SNAPSHOT_NO_SNAPSHOTS_TITLE      = "RECREATE_SNAPSHOT_NO_SNAPSHOTS_TITLE";
    static final String RECREATE_SNAPSHOT_NO_SNAPSHOTS_MESSAGE    = "RECREATE_SNAPSHOT_NO_SNAPSHOTS_MESSAGE";

    /**
     * Media-scan keys, including column titles for a volume table. The five column-title keys are
     * separate entries, so table headings change only by editing the bundle.
     */
    static final String MEDIA_SCAN_COMPLETE_TITLE                 = "MEDIA_SCAN_COMPLETE_TITLE";
    static final String MEDIA_SCAN_PROGRESS_TITLE                 = "MEDIA_SCAN_PROGRESS_TITLE";
    static final String MEDIA_SCAN_SETTINGS_GROUP_TITLE           = "MEDIA_SCAN_SETTINGS_GROUP_TITLE";
    static final String MEDIA_SCAN_VOLUME_SETTINGS_TITLE          = "MEDIA_SCAN_VOLUME_SETTINGS_TITLE";
    static final String MEDIA_SCAN_ARRAY_NOTE                     = "MEDIA_SCAN_ARRAY_NOTE";
    static final String MEDIA_SCAN_ARRAY_DISABLE                  = "MEDIA_SCAN_ARRAY_DISABLE";
    static final String MEDIA_SCAN_ARRAY_DISABLE_MNEMONIC         = "MEDIA_SCAN_ARRAY_DISABLE_MNEMONIC";
    static final String MEDIA_SCAN_DURATION_LABEL                 = "MEDIA_SCAN_DURATION_LABEL";
    static final String MEDIA_SCAN_DURATION_LABEL_MNEMONIC        = "MEDIA_SCAN_DURATION_LABEL_MNEMONIC";
    static final String MEDIA_SCAN_VOLUME_TABLE                   = "MEDIA_SCAN_VOLUME_TABLE";
    static final String MEDIA_SCAN_VOLUME_TABLE_MNEMONIC          = "MEDIA_SCAN_VOLUME_TABLE_MNEMONIC";
    static final String MEDIA_SCAN_SELECT_ALL                     = "MEDIA_SCAN_SELECT_ALL";
    static final String MEDIA_SCAN_SELECT_ALL_MNEMONIC            = "MEDIA_SCAN_SELECT_ALL_MNEMONIC";
    static final String MEDIA_SCAN_ENABLE_VOLUME_SCAN             = "MEDIA_SCAN_ENABLE_VOLUME_SCAN";
    static final String MEDIA_SCAN_ENABLE_VOLUME_SCAN_MNEMONIC    = "MEDIA_SCAN_ENABLE_VOLUME_SCAN_MNEMONIC";
    static final String MEDIA_SCAN_RED_CHECK                      = "MEDIA_SCAN_RED_CHECK";
    static final String MEDIA_SCAN_RED_CHECK_MNEMONIC             = "MEDIA_SCAN_RED_CHECK_MNEMONIC";
    static final String MEDIA_SCAN_NO_RED_CHECK                   = "MEDIA_SCAN_NO_RED_CHECK";
    static final String MEDIA_SCAN_NO_RED_CHECK_MNEMONIC          = "MEDIA_SCAN_NO_RED_CHECK_MNEMONIC";
    static final String MEDIA_SCAN_COL_TITLE_VOLUME               = "MEDIA_SCAN_COL_TITLE_VOLUME";
    static final String MEDIA_SCAN_COL_TITLE_STATUS               = "MEDIA_SCAN_COL_TITLE_STATUS";
    static final String MEDIA_SCAN_COL_TITLE_GROUP                = "MEDIA_SCAN_COL_TITLE_GROUP";
    static final String MEDIA_SCAN_COL_TITLE_SCAN                 = "MEDIA_SCAN_COL_TITLE_SCAN";
    static final String MEDIA_SCAN_COL_TITLE_REDUNDANCY           = "MEDIA_SCAN_COL_TITLE_REDUNDANCY";
    static final String MEDIA_SCAN_COMPLETE_TEXT                  = "MEDIA_SCAN_COMPLETE_TEXT";

    /**
     * In this delete-volume group the quoted values drop the DELETE_VOLUME_ prefix.
     * DELETE_VOLUME_SNAPSHOT_TEXT, for example, reads the bundle entry SNAPSHOT_TEXT, not
     * DELETE_VOLUME_SNAPSHOT_TEXT. Searching the bundle by field name will not find these entries.
     */
    static final String DELETE_VOLUME_SNAPSHOT_TEXT                   = "SNAPSHOT_TEXT";
    static final String DELETE_VOLUME_SNAPSHOT_GHOST_BASE_TEXT        = "SNAPSHOT_GHOST_BASE_TEXT";
    static final String DELETE_VOLUME_GHOST_MIRROR_PRIMARY_TEXT       = "GHOST_MIRROR_PRIMARY_TEXT";
    static final String DELETE_VOLUME_GHOST_MIRROR_SECONDARY_TEXT     = "GHOST_MIRROR_SECONDARY_TEXT";
    static final String DELETE_VOLUME_GHOST_MIRROR_REPOSITORY_TEXT    = "GHOST_MIRROR_REPOSITORY_TEXT";
    static final String DELETE_VOLUME_GHOST_SNAPSHOT_BASE_TEXT        = "GHOST_SNAPSHOT_BASE_TEXT";
    static final String DELETE_VOLUME_GHOST_SNAPSHOT_REPOSITORY_TEXT  = "GHOST_SNAPSHOT_REPOSITORY_TEXT";
    static final String DELETE_VOLUME_GHOST_VOLUME_TEXT               = "GHOST_VOLUME_TEXT";
    /**
     * These three keep the prefix in their values, unlike the entries just above and the two after
     * them. DELETE_VOLUME_LABEL reads the entry DELETE_VOLUME_LABEL.
     */
    static final String DELETE_VOLUME_DESCRIPTION_TEXT                = "DELETE_VOLUME_DESCRIPTION_TEXT";
    static final String DELETE_VOLUME_LABEL                           = "DELETE_VOLUME_LABEL";
    static final String DELETE_VOLUME_LABEL_MNEMONIC                  = "DELETE_VOLUME_LABEL_MNEMONIC";
    /**
     * Prefix dropped again: these read VOLUME_TEXT and VOLUME_GROUP_TEXT. The CONFIRM_ and
     * sequencer keys that follow use their full names.
     */
    static final String DELETE_VOLUME_VOLUME_TEXT                     = "VOLUME_TEXT";
    static final String DELETE_VOLUME_VOLUME_GROUP_TEXT               = "VOLUME_GROUP_TEXT";
    static final String CONFIRM_VOLUME_DELETE_TITLE                   = "CONFIRM_VOLUME_DELETE_TITLE";
    static final String CONFIRM_VOLUME_DELETE_LIST_LABEL              = "CONFIRM_VOLUME_DELETE_LIST_LABEL";
    static final String CONFIRM_VOLUME_DELETE_INTRO                   = "CONFIRM_VOLUME_DELETE_INTRO";
    static final String CONFIRM_VOLUME_DELETE_HELP_TEXT               = "CONFIRM_VOLUME_DELETE_HELP_TEXT";
    static final String CONFIRM_VOLUME_DELETE_TYPE_YES_TEXT           = "CONFIRM_VOLUME_DELETE_TYPE_YES_TEXT";
    static final String DELETE_VOLUMES_SEQUENCER_TITLE                = "DELETE_VOLUMES_SEQUENCER_TITLE";
    static final String CONFIRM_VOLUME_DELETE_TYPE_COLUMN_HEADING     = "CONFIRM_VOLUME_DELETE_TYPE_COLUMN_HEADING";
    static final String CONFIRM_VOLUME_DELETE_ITEM_COLUMN_HEADING     = "CONFIRM_VOLUME_DELETE_ITEM_COLUMN_HEADING";
    static final String DELETE_VOLUME_BUTTON_LABEL                    = "DELETE_VOLUME_BUTTON_LABEL";
    static final String DELETE_VOLUME_BUTTON_MNEMONIC                 = "DELETE_VOLUME_BUTTON_MNEMONIC";

    /**
     * Embedded-rename keys, each a label paired with a _MNEMONIC entry by name.
     */
    static final String EMBEDDED_RENAME_SELECT_VOLUME_LABEL           = "EMBEDDED_RENAME_SELECT_VOLUME_LABEL";
    static final String EMBEDDED_RENAME_SELECT_VOLUME_LABEL_MNEMONIC  = "EMBEDDED_RENAME_SELECT_VOLUME_LABEL_MNEMONIC";
    static final String EMBEDDED_RENAME_VOLUME_LABEL                  = "EMBEDDED_RENAME_VOLUME_LABEL";
    static final String EMBEDDED_RENAME_VOLUME_LABEL_MNEMONIC         = "EMBEDDED_RENAME_VOLUME_LABEL_MNEMONIC";

    /**
     * The snapshot rename dialog has its own title and label keys, separate from the volume rename
     * keys below. The two dialogs can therefore show different text.
     */
    static final String RENAME_SNAPSHOT_VOLUME_DIALOG_TITLE = "RENAME_SNAPSHOT_VOLUME_DIALOG_TITLE";
    static final String RENAME_SNAPSHOT_VOLUME_LABEL        = "RENAME_SNAPSHOT_VOLUME_LABEL";

    /**
     * Volume rename dialog keys. Each value matches its field name.
     */
    static final String RENAME_VOLUME_DIALOG_TITLE        = "RENAME_VOLUME_DIALOG_TITLE";
    static final String RENAME_VOLUME_LABEL               = "RENAME_VOLUME_LABEL";
    static final String RENAME_VOLUME_LABEL_MNEMONIC      = "RENAME_VOLUME_LABEL_MNEMONIC";
    static final String RENAME_VOLUME_BUTTON_LABEL        = "RENAME_VOLUME_BUTTON_LABEL";
    static final String RENAME_VOLUME_BUTTON_MNEMONIC     = "RENAME_VOLUME_BUTTON_MNEMONIC";

    /**
     * The bundle shared by all three getters. It stays null until the first getChar or getIcon
     * call, or the first getString call made while English is not forced. After that it is reused
     * without reloading; nothing in this class resets it.
     */
    private static ResourceBundle m_Resource;
    /**
     * The bundle name passed, as written, to SamResource.getResourceBundle whenever m_Resource is
     * still null. It is the only name used to fill the cache.
     */
    private final static String VOLUME_RESOURCE_BUNDLE = new String( "volume/VolumeStrings" );
    /**
     * A fully qualified bundle name, read only in getString's English branch, where it is passed
     * with the key to getEnglishString. It never goes through m_Resource.
     */
    private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/volume/VolumeStrings";

    /**
     * Has an empty body because all state and behavior in this class are static. Being protected,
     * it can only be reached from this package or a subclass.
     */
    protected Resource()
    {
    }

    /**
     * Gets its result from one of two sources. It returns getEnglishString(key,
     * RESOURCE_FILE_QUALIFIED) when English is forced; otherwise it returns
     * SamResource.getString(key, m_Resource), loading the bundle first if needed. Example: a first
     * call with CREATE_VOLUME_NAME_TEXT in normal mode loads the bundle and looks up the entry
     * CREATE_VOLUME_NAME_TEXT. A later call reuses the loaded bundle.
     */
    public static String getString( String key )
    {
        // Runs before either branch, so English-forced lookups also pass through it. It is not
        // called by getChar or getIcon.
        waitForLock();
        // Returning here means m_Resource is neither read nor filled on this path. If every call
        // so far has been in English mode, m_Resource is still null, and the next normal-mode
        // getString, getChar or getIcon call loads it.
        if (isForcingEnglish() == true)
        {
            return getEnglishString(key, RESOURCE_FILE_QUALIFIED);
        }
        // Lazy load, so the first normal lookup pays the cost of fetching the bundle. This is the
        // same check repeated in the other two getters, so any of them can be the first to fill
        // the cache.
        if ( m_Resource == null )
        {
            m_Resource = SamResource.getResourceBundle( VOLUME_RESOURCE_BUNDLE );
        }
        // What comes back for a key missing from the bundle, or for a null bundle, is decided by
        // SamResource.getString, not here.
        return SamResource.getString( key, m_Resource );
    }
    
    /**
     * Reads the key's bundle entry as one char through SamResource.getChar. Unlike getString, it
     * neither calls waitForLock nor checks isForcingEnglish, so its result always comes from
     * m_Resource.
     */
    public static char getChar( String key )
    {
        // Shares the cache with getString and getIcon. If this is the first getter to run, the
        // bundle it loads is the one later string lookups use.
        if ( m_Resource == null )
        {
            m_Resource = SamResource.getResourceBundle( VOLUME_RESOURCE_BUNDLE );
        }
        return SamResource.getChar( key, m_Resource );
    }

    /**
     * Returns an Icon built by SamResource.getIcon from the key, the cached bundle and iconClass,
     * which this method passes through untouched. Like getChar, it skips waitForLock and the
     * English check.
     */
    public static Icon getIcon( Class iconClass, String key )
    {
        // Same lazy fill as in the other getters, so an icon lookup alone is enough to load the
        // shared bundle.
        if ( m_Resource == null )
        {
            m_Resource = SamResource.getResourceBundle( VOLUME_RESOURCE_BUNDLE );
        }
        // The Icon comes straight from SamResource.getIcon. This method neither caches it nor
        // checks it for null.
        return SamResource.getIcon( iconClass, key, m_Resource );
    }
}
