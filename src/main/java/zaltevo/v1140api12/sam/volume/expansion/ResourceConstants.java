package zaltevo.v1140api12.sam.volume.expansion;

/**
 * This interface defines keywords for getting resources out of the Resource bundles.
 * 
 */
interface ResourceConstants 
{
	
	public static final String INCREASE_CAP_PERCENT_OF_BASE = "INCREASE_CAP_PERCENT_OF_BASE";

	//Title for Finish dialog when tray loss protection will be lost
	public static final String INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE = "INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE";

	//warning for Finish dialog when tray loss protection will be lost
	public static final String INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING = "INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING";
	
	//Title for Finish dialog when RAID will be less than optimal
	public static final String INCREASE_CAP_MIXED_DRIVE_TITLE = "INCREASE_CAP_MIXED_DRIVE_TITLE";

	//warning for Finish dialog when RAID will be less than optimal
	public static final String INCREASE_CAP_MIXED_DRIVE_WARNING = "INCREASE_CAP_MIXED_DRIVE_WARNING";

	//warning for Finish dialog when tray loss protection and RAID might be lost
	public static final String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING";

	//Title for Finish dialog when tray loss protection and RAID might be lost
	public static final String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE = "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE";
	
	//Drive Capacity Expansion strings
	public static final String DVE_ADD_DRIVES_DIALOG_TITLE = "DVE_ADD_DRIVES_DIALOG_TITLE";
	public static final String DCE_SELECT_VOLUME_GROUP_TITLE = "DCE_SELECT_VOLUME_GROUP_TITLE";
	public static final String DCE_SELECT_DRIVES_TITLE = "DCE_SELECT_DRIVES_TITLE";
	public static final String DCE_SUCCESS_TITLE = "DCE_SUCCESS_TITLE";
	public static final String DCE_VOLUME_GROUP_INTRO_TEXT = "DCE_VOLUME_GROUP_INTRO_TEXT";
	public static final String DCE_TREE_NODE_VOLUME_GROUP = "DCE_TREE_NODE_VOLUME_GROUP";
	public static final String DCE_CHOOSE_DRIVES_LABEL = "DCE_CHOOSE_DRIVES_LABEL";
	public static final String DCE_LONG_RUNNING_NOTE = "DCE_LONG_RUNNING_NOTE";
	public static final String DCE_COMBO_BOX_TEXT_SINGLE = "DCE_COMBO_BOX_TEXT_SINGLE";
	public static final String DCE_COMBO_BOX_TEXT_SAME_SIZE = "DCE_COMBO_BOX_TEXT_SAME_SIZE";
	public static final String DCE_COMBO_BOX_TEXT_MULTI_SIZE = "DCE_COMBO_BOX_TEXT_MULTI_SIZE";
	public static final String DCE_VOLUME_GROUP_INFO_TEXT = "DCE_VOLUME_GROUP_INFO_TEXT";
	public static final String DCE_RAID_LEVEL_TEXT = "DCE_RAID_LEVEL_TEXT";
	public static final String DCE_CAPACITY_AVAILABLE_TEXT = "DCE_CAPACITY_AVAILABLE_TEXT";
	public static final String DCE_TLP_TEXT = "DCE_TLP_TEXT";
	public static final String DCE_TLP_WARNING_TEXT = "DCE_TLP_WARNING_TEXT";
	public static final String DCE_VOLUME_GROUP_DRIVE_CAPACITIES = "DCE_VOLUME_GROUP_DRIVE_CAPACITIES";
	public static final String DCE_NONE = "DCE_NONE";
	public static final String DCE_SUCCESS_TEXT = "DCE_SUCCESS_TEXT";
	public static final String DCE_VIEW_VOLUME_GROUPS_BUTTON = "DCE_VIEW_VOLUME_GROUPS_BUTTON";
	public static final String DCE_UNAVAILABLE_TITLE = "DCE_UNAVAILABLE_TITLE";
	public static final String DCE_UNAVAILABLE_NO_VOLUME_GROUPS = "DCE_UNAVAILABLE_NO_VOLUME_GROUPS";
	public static final String DCE_UNAVAILABLE_DRIVES_TOO_SMALL = "DCE_UNAVAILABLE_DRIVES_TOO_SMALL";
	public static final String DCE_UNAVAILABLE_NO_DRIVES = "DCE_UNAVAILABLE_NO_DRIVES";
	public static final String DCE_FREE_EXTENTS_SEPARATOR = "DCE_FREE_EXTENTS_SEPARATOR";
	public static final String DCE_SELECT_VOLUME_GROUP_MNEMONIC = "DCE_SELECT_VOLUME_GROUP_MNEMONIC";
	public static final String DCE_SELECT_DRIVE_MNEMONIC = "DCE_SELECT_DRIVE_MNEMONIC";
	public static final String DCE_TRAY_LOSS_PROTECTION_HELP = "DCE_TRAY_LOSS_PROTECTION_HELP";

	public static final String DCE_VOLUME_GROUP_INFORMATION_BORDER = "DCE_VOLUME_GROUP_INFORMATION_BORDER";

	public static final String DCE_ADD_CAPACITY_BORDER = "DCE_ADD_CAPACITY_BORDER";
	public static final String DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL";
	public static final String DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC = "DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC";
	public static final String DCE_NON_EMBEDDED_CAPACITY_LABEL = "DCE_NON_EMBEDDED_CAPACITY_LABEL";

}
