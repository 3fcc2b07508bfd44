package zaltevo.v1050api07.shared;

/**
 * This interface contains most of the constant key values to resources in
 * the string properties file.  The resources can be strings, characters,
 * or images. Though the class list is most likely a superset of what is needed
 * in derived resource classes, it is only the derived class' responsibility to
 * pull out the appropriate keys. If a key constant is needed for a resource and
 * it is newly defined in the string bundle, it should be added to the list.
 */
interface ResourceConstants
{
	// keys to the values in the string property file
	// STRING
	
	/** "OK" */		   
	String OK = 					      "OK";
	/** "CANCEL" */		   
	String CANCEL = 					"CANCEL";
	/** "HELP" */		   
	String HELP = 					    "HELP";
	/** "HELP_MNEMONIC" */		   
	String HELP_MNEMONIC =              "HELP_MNEMONIC";
	/** "CLOSE" */		   
	String CLOSE = 					    "CLOSE";
    /** "CLOSE_MNEMONIC" */
	String CLOSE_MNEMONIC = 		    "CLOSE_MNEMONIC";

    /** "YES" */                       
    String YES = 						"YES";
	/** "YES_MNEMONIC" */              
	String YES_MNEMONIC =               "YES_MNEMONIC";
	/** "NO" */				           
	String NO = 						"NO";
	/** "NO_MNEMONIC" */			   
	String NO_MNEMONIC =                "NO_MNEMONIC";
	/** "APPLY" */				   	
	String APPLY = 						"APPLY";
	/** "APPLY_MNEMONIC" */			
	String APPLY_MNEMONIC = 			"APPLY_MNEMONIC";

	/** "BACK" */				   	
	String BACK = 						"BACK";
	/** "BACK_MNEMONIC" */				
	String BACK_MNEMONIC = 				"BACK_MNEMONIC";
    /** "NEXT" */				   	
	String NEXT = 						"NEXT";
	/** "NEXT_MNEMONIC" */				
	String NEXT_MNEMONIC = 				"NEXT_MNEMONIC";
    /** "FINISH" */				   	
	String FINISH = 					"FINISH";
	/** "FINISH_MNEMONIC" */				
	String FINISH_MNEMONIC = 			"FINISH_MNEMONIC";
	/** "START" */				   	
	String START = 						"START";
    /** "STOP" */				   	
	String STOP = 						"STOP";
    /** "MAX_TIME_OFFSET_FOR_SYNCH" */ 
    String MAX_TIME_OFFSET_FOR_SYNCH =  "MAX_TIME_OFFSET_FOR_SYNCH";

    /** "ICON_VOLUME_READ_ONLY"		   */
	String ICON_VOLUME_READ_ONLY = 	  "ICON_VOLUME_READ_ONLY";
	/** "CHART_VALUE_UNIT_SEPERATOR"	 */
	String CHART_VALUE_UNIT_SEPERATOR = "CHART_VALUE_UNIT_SEPERATOR";
    /**
     * For key values that will be made into text, but that will also be 
     * synced up so that they'll get returned as images.
     */
    /** "TITLE_VOLUME_GROUPS"			 */ 
    String TITLE_VOLUME_GROUPS =		"TITLE_VOLUME_GROUPS";
    /** "VOLUME_GROUPS_AND_VOLUMES"		 */
    String VOLUME_GROUPS_AND_VOLUMES =	"VOLUME_GROUPS_AND_VOLUMES";
    /** "VOLUME_GROUPS_NUMBER"           */ 
    String VOLUME_GROUPS_NUMBER =              "VOLUME_GROUPS_NUMBER";
    /** "VOLUME_NUMBER"                  */ 
    String VOLUME_NUMBER =              "VOLUME_NUMBER";
    /** "VOLUME_GROUPS_AND_VOLUMES_MNEMONIC" */
    String VOLUME_GROUPS_AND_VOLUMES_MNEMONIC = "VOLUME_GROUPS_AND_VOLUMES_MNEMONIC";
    /** "TITLE_REFRESH_ERROR"            */
    String TITLE_REFRESH_ERROR =        "TITLE_REFRESH_ERROR";
    /** "TEXT_REFRESH_ERROR_CACHED"      */ 
    String TEXT_REFRESH_ERROR_CACHED =  "TEXT_REFRESH_ERROR_CACHED";

    /** "ICON_DRIVE_ASSIGNED_FAILED"		 */
	String ICON_DRIVE_ASSIGNED_FAILED = 	"ICON_DRIVE_ASSIGNED_FAILED";

	/**  "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION"		 */
	String ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION = 	"ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";

	/**  "ICON_DRIVE_ASSIGNED_OPTIMAL"		 */
	String ICON_DRIVE_ASSIGNED_OPTIMAL = 	"ICON_DRIVE_ASSIGNED_OPTIMAL";

	/** "ICON_DRIVE_HOT_SPARE_INUSE_FAILED"		 */
	String ICON_DRIVE_HOT_SPARE_INUSE_FAILED = 	"ICON_DRIVE_HOT_SPARE_INUSE_FAILED";

	/** "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION"		 */
	String ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION = 	"ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";

	/** "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"		 */
	String ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL = 	"ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";

	/** "ICON_DRIVE_HOT_SPARE_STDBY_FAILED"		 */
	String ICON_DRIVE_HOT_SPARE_STDBY_FAILED = 	"ICON_DRIVE_HOT_SPARE_STDBY_FAILED";

	/** "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION"		 */
	String ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION = 	"ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";

	/** "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL"		 */
	String ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL = 	"ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";

    /** ICON_DRIVE_REPLACED */
	String ICON_DRIVE_REPLACED =					"ICON_DRIVE_REPLACED";

    /** "ICON_DRIVE_UNASSIGNED_FAILED"		 */
	String ICON_DRIVE_UNASSIGNED_FAILED = 	"ICON_DRIVE_UNASSIGNED_FAILED";

	/** "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION"		 */
	String ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION = 	"ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";

	/** "ICON_UNASSIGNED_OPTIMAL_DRIVE"		 */
	String ICON_UNASSIGNED_OPTIMAL_DRIVE = 	"ICON_UNASSIGNED_OPTIMAL_DRIVE";

}
