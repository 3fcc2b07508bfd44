/*
 * Lists bundle keys for labels, mnemonics, titles, messages and icons, which Resource can use
 * without qualification because it implements this package-private interface. Each value is
 * identical to its constant's name, so a key finds the bundle entry spelled the same way.
 */
package zaltevo.v1077api05.shared;

/**
 * Resource String Keys, generalized for all components 
 *
 */
interface ResourceConstants
{
	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";
	public static final String HELP = "HELP";
	/**
	 * OK and CANCEL have no mnemonic partner here, while this key and several below pair a label
	 * with a _MNEMONIC key of the same stem.
	 */
	public static final String HELP_MNEMONIC = "HELP_MNEMONIC";
	public static final String CLOSE = "CLOSE";
	public static final String CLOSE_MNEMONIC = "CLOSE_MNEMONIC";
	public static final String YES = "YES";
	public static final String YES_MNEMONIC = "YES_MNEMONIC";
	public static final String NO = "NO";
	public static final String NO_MNEMONIC = "NO_MNEMONIC";
	public static final String APPLY = "APPLY";
	public static final String APPLY_MNEMONIC = "APPLY_MNEMONIC";
	public static final String BACK = "BACK";
	public static final String BACK_MNEMONIC = "BACK_MNEMONIC";
	public static final String NEXT = "NEXT";
	public static final String NEXT_MNEMONIC = "NEXT_MNEMONIC";
	public static final String FINISH = "FINISH";
	public static final String FINISH_MNEMONIC = "FINISH_MNEMONIC";
	public static final String START = "START";
	public static final String STOP = "STOP";
	/**
	 * Keys are not limited to button text; this one and the next are looked up through the same
	 * bundle as the labels.
	 */
	public static final String MAX_TIME_OFFSET_FOR_SYNCH = "MAX_TIME_OFFSET_FOR_SYNCH";
    public static final String ICON_VOLUME_READ_ONLY = "ICON_VOLUME_READ_ONLY";
    
	/**
	 * Lookup is by exact string, so this value must match the bundle entry letter for letter,
	 * spelling included. Editing either side alone breaks the lookup.
	 */
	public static final String CHART_VALUE_UNIT_SEPERATOR = "CHART_VALUE_UNIT_SEPERATOR";

	public static final String TITLE_VOLUME_GROUPS = "TITLE_VOLUME_GROUPS";
	public static final String VOLUME_GROUPS_AND_VOLUMES = "VOLUME_GROUPS_AND_VOLUMES";
	public static final String VOLUME_GROUPS_NUMBER = "VOLUME_GROUPS_NUMBER";
	public static final String VOLUME_NUMBER = "VOLUME_NUMBER";
	public static final String VOLUME_GROUPS_AND_VOLUMES_MNEMONIC = "VOLUME_GROUPS_AND_VOLUMES_MNEMONIC";

	public static final String TITLE_REFRESH_ERROR = "TITLE_REFRESH_ERROR";
	public static final String TEXT_REFRESH_ERROR_CACHED = "TEXT_REFRESH_ERROR_CACHED";

	/**
	 * These keys share one naming pattern of role followed by status, but lookup never parses the
	 * pattern; each is an independent string.
	 */
	public static final String ICON_DRIVE_ASSIGNED_FAILED ="ICON_DRIVE_ASSIGNED_FAILED";
	public static final String ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION="ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
	public static final String ICON_DRIVE_ASSIGNED_OPTIMAL="ICON_DRIVE_ASSIGNED_OPTIMAL";
	public static final String ICON_DRIVE_HOT_SPARE_INUSE_FAILED="ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
	public static final String ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION="ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
	public static final String ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL="ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
	public static final String ICON_DRIVE_HOT_SPARE_STDBY_FAILED="ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
	public static final String ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION="ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
	public static final String ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL="ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
	public static final String ICON_DRIVE_REPLACED="ICON_DRIVE_REPLACED";
	public static final String ICON_DRIVE_UNASSIGNED_FAILED="ICON_DRIVE_UNASSIGNED_FAILED";
	public static final String ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION="ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
	/**
	 * This key breaks the ICON_DRIVE_ ordering of its neighbours, yet its value and name still
	 * match, which is all the lookup depends on.
	 */
	public static final String ICON_UNASSIGNED_OPTIMAL_DRIVE="ICON_UNASSIGNED_OPTIMAL_DRIVE";
}
