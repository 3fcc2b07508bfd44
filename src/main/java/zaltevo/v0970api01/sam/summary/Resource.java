/*
 * Maps the keys of the summary screens to string constants and turns them into localized strings,
 * icons and mnemonic characters through lookup helpers inherited from SamResource. The three
 * static getters share one cached ResourceBundle. Whichever getter runs first loads it from
 * "summary/SummaryStrings", and later calls reuse it. Only getString first calls waitForLock, and
 * when isForcingEnglish is true it reads from the fully qualified English path instead of the
 * cache. Callers pass one of the constants below as the key, and each constant's value is the same
 * text as its name.
 */
package zaltevo.v0970api01.sam.summary;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Every member is static, so callers use Resource.getString(key) and the like without an instance.
 * The class itself has package access, so only code in this package can name it.
 */
class Resource extends SamResource {

    // The strings that are used by the information center.
    static final String SUMMARY_INFORMATION_CENTER_HELP_TEXT = "SUMMARY_INFORMATION_CENTER_HELP_TEXT";
    /**
     * Each value matches its field name exactly, and the lookup uses this text. Renaming a field
     * changes nothing in the bundle, but changing a string value needs the same change to the
     * bundle entry.
     */
    static final String SUMMARY_INFORMATION_CENTER_HELP_ICON = "SUMMARY_INFORMATION_CENTER_HELP_ICON";

    static final String SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON = "SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON";
    static final String SUMMARY_INFORMATION_CENTER_INFO_ICON = "SUMMARY_INFORMATION_CENTER_INFO_ICON";
    static final String SUMMARY_INFORMATION_CENTER_LEARN_ABOUT_STORAGE = "SUMMARY_INFORMATION_CENTER_LEARN_ABOUT_STORAGE";

    static final String SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON = "SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON";

    static final String SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON = "SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON";
    static final String SUMMARY_INFORMATION_CENTER_TITLE = "SUMMARY_INFORMATION_CENTER_TITLE";

    // The strings that are used by the capacity portlet.
    static final String SUMMARY_CAPACITY_PORTLET_TITLE = "SUMMARY_CAPACITY_PORTLET_TITLE";
    static final String SUMMARY_CAPACITY_PORTLET_CHART_TITLE =
        "SUMMARY_CAPACITY_PORTLET_CHART_TITLE";
    static final String SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT =
        "SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT";
    static final String SUMMARY_CAPACITY_PORTLET_AVAILABLE_CAPACITY_TEXT =
        "SUMMARY_CAPACITY_PORTLET_AVAILABLE_CAPACITY_TEXT";
    
    static final String SUMMARY_CAPACITY_PORTLET_CHART_UNITS =
        "SUMMARY_CAPACITY_PORTLET_CHART_UNITS";

    // The strings that are used by the status portlet.
    static final String SUMMARY_STATUS_PORTLET_ICON_ALERT_SET =
        "SUMMARY_STATUS_PORTLET_ICON_ALERT_SET";
    static final String SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET =
        "SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET";
    static final String SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL =
        "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL";
    static final String SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING =
        "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING";
    static final String SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION =
        "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION";
    static final String SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION =
        "SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION";
    static final String SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL =
        "SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL";
    static final String SUMMARY_STATUS_PORTLET_ICON_TOPOLOGY_CONFLICT =
        "SUMMARY_STATUS_PORTLET_ICON_TOPOLOGY_CONFLICT";
    static final String SUMMARY_STATUS_PORTLET_TITLE = "SUMMARY_STATUS_PORTLET_TITLE";
    static final String SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT =
        "SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT";
        
    static final String SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT =
        "SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT";
        
    static final String SUMMARY_STATUS_PORTLET_FIXING_TEXT =
        "SUMMARY_STATUS_PORTLET_FIXING_TEXT"; 
    static final String SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT =
        "SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"; 
    static final String SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT =
        "SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"; 
    static final String SUMMARY_STATUS_PORTLET_ALERTS_ENABLED_TEXT =
        "SUMMARY_STATUS_PORTLET_ALERTS_ENABLED_TEXT";
    static final String SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT =
        "SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT";
    static final String SUMMARY_STATUS_PORTLET_RESOLVE_ISSUES_BUTTON =
        "SUMMARY_STATUS_PORTLET_RESOLVE_ISSUES_BUTTON";

    // The strings that are used by the volume portlet.
    static final String SUMMARY_VOLUMES_PORTLET_TITLE = "SUMMARY_VOLUMES_PORTLET_TITLE";
    static final String SUMMARY_VOLUMES_PORTLET_VOLUMES_LINK_TEXT =
        "SUMMARY_VOLUMES_PORTLET_VOLUMES_LINK_TEXT";
    static final String SUMMARY_VOLUMES_PORTLET_VOLUME_GROUP_TEXT =
        "SUMMARY_VOLUMES_PORTLET_VOLUME_GROUP_TEXT";
    static final String SUMMARY_VOLUMES_PORTLET_VOLUME_TEXT = 
        "SUMMARY_VOLUMES_PORTLET_VOLUME_TEXT";
    static final String SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP =
        "SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP";
    static final String SUMMARY_VOLUMES_PORTLET_ICON_VOLUME =
        "SUMMARY_VOLUMES_PORTLET_ICON_VOLUME";
    static final String SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT =
        "SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT";
        
    //used so the volume count can be proper plural
    static final String SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO = 
        "SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO";
    /**
     * Only zero, one, three and five have keys in this group. This class holds no rule that maps a
     * count to one of them; that choice is made where the keys are used.
     */
    static final String SUMMARY_VOLUMES_PORTLET_VOLUME_ONE = 
        "SUMMARY_VOLUMES_PORTLET_VOLUME_ONE";
    static final String SUMMARY_VOLUMES_PORTLET_VOLUME_THREE = 
        "SUMMARY_VOLUMES_PORTLET_VOLUME_THREE";
    static final String SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE = 
        "SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE";
        
    // The strings that are used by the hardware portlet.
    static final String SUMMARY_HARDWARE_PORTLET_TITLE = "SUMMARY_HARDWARE_PORTLET_TITLE";
    static final String SUMMARY_HARDWARE_PORTLET_CONTROLLERS_TEXT =
        "SUMMARY_HARDWARE_PORTLET_CONTROLLERS_TEXT";
    static final String SUMMARY_HARDWARE_PORTLET_PROFILE_TEXT =
        "SUMMARY_HARDWARE_PORTLET_PROFILE_TEXT";
    static final String SUMMARY_HARDWARE_PORTLET_TRAYS_TEXT =
        "SUMMARY_HARDWARE_PORTLET_TRAYS_TEXT";
    static final String SUMMARY_HARDWARE_PORTLET_DRIVES_TEXT =
        "SUMMARY_HARDWARE_PORTLET_DRIVES_TEXT";
    static final String SUMMARY_HARDWARE_PORTLET_HOT_SPARES_TEXT =
        "SUMMARY_HARDWARE_PORTLET_HOT_SPARES_TEXT";
    static final String SUMMARY_HARDWARE_PORTLET_IN_USE_TEXT =
        "SUMMARY_HARDWARE_PORTLET_IN_USE_TEXT";    
    static final String SUMMARY_HARDWARE_PORTLET_STANDBY_TEXT =
        "SUMMARY_HARDWARE_PORTLET_STANDBY_TEXT";    
    static final String SUMMARY_HARDWARE_PORTLET_DRIVE_TYPES_TEXT =
        "SUMMARY_HARDWARE_PORTLET_DRIVE_TYPES_TEXT";
    static final String SUMMARY_HARDWARE_PORTLET_ICON_SAS =
        "SUMMARY_HARDWARE_PORTLET_ICON_SAS";
    static final String SUMMARY_HARDWARE_PORTLET_ICON_SATA =
        "SUMMARY_HARDWARE_PORTLET_ICON_SATA";
    static final String SUMMARY_HARDWARE_PORTLET_ICON_FIBRE =
        "SUMMARY_HARDWARE_PORTLET_ICON_FIBRE";
    static final String SUMMARY_HARDWARE_PORTLET_ICON_PATA =
        "SUMMARY_HARDWARE_PORTLET_ICON_PATA";
    static final String SUMMARY_HARDWARE_PORTLET_ICON_TRAY =
        "SUMMARY_HARDWARE_PORTLET_ICON_TRAY";
    static final String SUMMARY_HARDWARE_PORTLET_ICON_DRIVES =
        "SUMMARY_HARDWARE_PORTLET_ICON_DRIVES";
    static final String SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE =
        "SUMMARY_HARDWARE_PORTLET_ICON_HOTSPARE";
    static final String SUMMARY_HARDWARE_PORTLET_ICON_CONTROLLER =
        "SUMMARY_HARDWARE_PORTLET_ICON_CONTROLLER";  
        
    // The strings that are used by the hosts portlet.
    static final String SUMMARY_HOSTS_PORTLET_ICON_HOST =
        "SUMMARY_HOSTS_PORTLET_ICON_HOST";
    static final String SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING =
        "SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING";
    static final String SUMMARY_HOSTS_PORTLET_ICON_STORAGE_PARTITION =
        "SUMMARY_HOSTS_PORTLET_ICON_STORAGE_PARTITION";
    static final String SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT = 
        "SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"; 
    static final String SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT = 
        "SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"; 
    static final String SUMMARY_HOSTS_PORTLET_PARTITIONS_TEXT = 
        "SUMMARY_HOSTS_PORTLET_PARTITIONS_TEXT"; 
    static final String SUMMARY_HOSTS_PORTLET_USED_TEXT = 
        "SUMMARY_HOSTS_PORTLET_USED_TEXT"; 
    static final String SUMMARY_HOSTS_PORTLET_AVAILABLE_TEXT = 
        "SUMMARY_HOSTS_PORTLET_AVAILABLE_TEXT";     
    static final String SUMMARY_HOSTS_PORTLET_TITLE = 
        "SUMMARY_HOSTS_PORTLET_TITLE";      
        
	// The strings that are used by the main summary tab.
	static final String SUMMARY_MAIN_INITAL_TASKS_TEXT = 
	    "SUMMARY_MAIN_INITAL_TASKS_TEXT"; 
    static final String SUMMARY_MAIN_MORE_TEXT = 
        "SUMMARY_MAIN_MORE_TEXT"; 
    static final String SUMMARY_MAIN_IN_BAND_TEXT = 
        "SUMMARY_MAIN_IN_BAND_TEXT"; 
    static final String SUMMARY_MAIN_OUT_OF_BAND_TEXT = 
        "SUMMARY_MAIN_OUT_OF_BAND_TEXT";    
    static final String SUMMARY_MAIN_UNNAMED_ARRAY = 
        "SUMMARY_MAIN_UNNAMED_ARRAY";    
    static final String SUMMARY_MAIN_CONTROLLER_IP_TEXT = 
        "SUMMARY_MAIN_CONTROLLER_IP_TEXT";  
    /**
     * Even punctuation, such as a comma with a space or a single space, is fetched by key rather
     * than written as a literal. The bundle therefore decides the text placed between items.
     */
    static final String SUMMARY_MAIN_COMMA_AND_SPACE = 
        "SUMMARY_MAIN_COMMA_AND_SPACE";          
    static final String SUMMARY_MAIN_SPACE = 
        "SUMMARY_MAIN_SPACE";
    static final String SUMMARY_MAIN_NO_LINK_PATHS_TEXT = 
        "SUMMARY_MAIN_NO_LINK_PATHS_TEXT";
    static final String SUMMARY_MAIN_HOST_AND_IP = 
        "SUMMARY_MAIN_HOST_AND_IP";
    static final String SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT = 
        "SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT";

	
    // The strings that are used by the drive information panel:
    static final String CAPACITY = "CAPACITY";
    static final String DRIVE = "DRIVE";
    static final String DRIVE_COUNT = "DRIVE_COUNT";
    static final String DRIVES_TABLE_LABEL = "DRIVES_TABLE_LABEL";
    static final String EMPTY_DRIVE_COUNT = "EMPTY_DRIVE_COUNT";
    static final String HOT_SPARE_DRIVES = "HOT_SPARE_DRIVES";
    static final String HOT_SPARE_DRIVES_IN_USE = "HOT_SPARE_DRIVES_IN_USE";
    static final String HOT_SPARE_DRIVES_STANDBY = "HOT_SPARE_DRIVES_STANDBY";
    static final String HOT_SPARE_TABLE_LABEL = "HOT_SPARE_TABLE_LABEL";
    static final String MODE = "MODE";
    static final String SLOT = "SLOT";
    static final String STATUS = "STATUS";
    static final String TITLE_DRIVES = "TITLE_DRIVES";
    static final String TITLE_HOT_SPARE_DRIVES = "TITLE_HOT_SPARE_DRIVES";
    static final String TRAY = "TRAY";
    static final String TYPE = "TYPE";

    // The strings that are used by the long operation panel:
    static final String HEADER_VOLUME = "HEADER_VOLUME";
    static final String HEADER_VOLUME_GROUP = "HEADER_VOLUME_GROUP";
    static final String HEADER_OPERATION_TYPE = "HEADER_OPERATION_TYPE";
    static final String TITLE_OPERATIONS_IN_PROGRESS = "TITLE_OPERATIONS_IN_PROGRESS";
    static final String OPERATIONS_IN_PROGRESS = "OPERATIONS_IN_PROGRESS";
	static final String LABEL_OPERATIONS = "LABEL_OPERATIONS";    
    static final String VOLUME_GROUP_CELL = "VOLUME_GROUP_CELL";

    // The strings that are used by the inband/outband panel
    static final String HOST_LIST_HOST_NAME = "HOST_LIST_HOST_NAME"; 
    static final String HOST_LIST_IP_ADDRESS = "HOST_LIST_IP_ADDRESS";   
    static final String HOST_LIST_CONFIGURED_HOST_COUNT = "HOST_LIST_CONFIGURED_HOST_COUNT";  
    static final String HOST_LIST_IN_BAND_HOST_COUNT_TEXT = "HOST_LIST_IN_BAND_HOST_COUNT_TEXT";  
    static final String HOST_LIST_CONFIGURED_HOST_TITLE = "HOST_LIST_CONFIGURED_HOST_TITLE"; 
    static final String HOST_LIST_IN_BAND_HOST_TITLE = "HOST_LIST_IN_BAND_HOST_TITLE";   
    static final String HOST_LIST_HOST_TABLE_TITLE = "HOST_LIST_HOST_TABLE_TITLE"; 
    static final String HOST_MAPPINGS_LIST_TABLE_TITLE = "HOST_MAPPINGS_LIST_TABLE_TITLE"; 
    static final String HOST_MAPPING_LIST_TITLE = "HOST_MAPPING_LIST_TITLE"; 
    /**
     * ResourceBundle keys are case-sensitive, so the bundle entry must use this same mixed casing,
     * with a lowercase l, for the lookup to find it.
     */
    static final String HOST_MAPPING_lIST_COUNT_TEXT = "HOST_MAPPING_lIST_COUNT_TEXT"; 
    static final String SUMMARY_HOST_NAME_IP_DIVIDER = "SUMMARY_HOST_NAME_IP_DIVIDER";  
    
    // For the information center portlet
    static final String SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION =
    	"SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION";
    static final String SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS = 
    "SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS";
    
    // Keys of the mnemonics
    static final String DRIVES_TABLE_LABEL_MNEMONIC = "DRIVES_TABLE_LABEL_MNEMONIC";
    static final String HOT_SPARE_TABLE_LABEL_MNEMONIC = "HOT_SPARE_TABLE_LABEL_MNEMONIC";
    static final String LABEL_OPERATIONS_MNEMONIC = "LABEL_OPERATIONS_MNEMONIC";
    static final String HOST_LIST_HOST_TABLE_MNEMONIC = "HOST_LIST_HOST_TABLE_MNEMONIC";
    static final String HOST_MAPPINGS_LIST_TABLE_MNEMONIC = "HOST_MAPPINGS_LIST_TABLE_MNEMONIC";
   
    static final String SUMMARY_PIE_CHART_ACCESSIBLE_NAME = "SUMMARY_PIE_CHART_ACCESSIBLE_NAME";

    
    /**
     * All three getters share this cache. It stays null until the first getter call loads it, and
     * from then on every getter reuses the same bundle. The forced-English branch of getString
     * neither reads nor loads it.
     */
    private static ResourceBundle resourceBundle = null;
    /**
     * Only the forced-English branch of getString uses this path. The other lookups pass the
     * shorter relative name "summary/SummaryStrings" to getResourceBundle instead.
     */
    private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/summary/SummaryStrings";

    /**
     * The constructor does nothing, because every member is static and no instance is needed to
     * look up a value.
     */
    protected Resource() {
    }

    /**
      * Get the Icon for the passed key.
      * 
      * @param   parent  a Class object of the class that owns the Icon.
      * @param   key  the name of the resource whose value will be retrieved.
      * @return  the Icon object associated with the key.
      **/
    public static Icon getIcon( Class parent, String key) {
        // Loads the shared bundle on first use, so getIcon works even when it is the first getter
        // called.
        if ( resourceBundle == null ) {
            resourceBundle = getResourceBundle( "summary/SummaryStrings" );
        }
        // Hands parent, key and the cached bundle to the inherited three-argument getIcon, which
        // produces the Icon.
        return getIcon( parent, key, resourceBundle );
    }
    
    /**
      * Get the String for the passed key.
      * 
      * @param   key  the name of the resource whose value will be retrieved.
      * @return  the Strings value associated with the key.
      **/
    public static String getString( String key ) {
        // Runs before the language check, so both branches of the lookup happen only after
        // waitForLock returns.
        waitForLock();
        // In forced-English mode the cached bundle is skipped and is not loaded here. The key is
        // resolved against RESOURCE_FILE_QUALIFIED through getEnglishString instead.
        if ( isForcingEnglish() ) {
            return getEnglishString( key, RESOURCE_FILE_QUALIFIED );
        } else {
	        // Only this branch of getString fills the shared cache. After a call that took the
	        // English branch, the cache can still be null, and the next getter will then load it.
	        if ( resourceBundle == null ) {
	            resourceBundle = getResourceBundle( "summary/SummaryStrings" );
	        }
	        // The inherited two-argument getString reads the value for key from the cached bundle
	        // and returns it unchanged to the caller.
	        return getString( key, resourceBundle );
        }
    }
    
    /**
     * Get the mnemonic for a given key. 
     * 
     * @param key -
     *            the name of the resource whose value will be retrieved.
     * @return the char associated with the key.
     */
    public static char getChar(String key) {
        // Unlike getString, this getter does not call waitForLock and does not check
        // isForcingEnglish. A mnemonic is therefore always read from the cached bundle, even while
        // strings come from the English file.
        if ( resourceBundle == null ) {
            resourceBundle = getResourceBundle( "summary/SummaryStrings" );
        }
        // The inherited two-argument getChar reads the entry for key from the cached bundle and
        // returns it as a char.
        return getChar( key, resourceBundle );
    }
   
}
