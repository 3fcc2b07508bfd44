package zaltevo.v1070api16.shared;

/**
 * This interface maintains a set of constants for the keys used
 * to access the resource strings in the corresponding SharedStrings.properties.
 * Keeping these keys consolidated in this interface makes maintenance
 * easier for developers and allows the compiler to assure correct usage.
 * 
 */
interface ResourceConstants
{
	/**  General purpose constant: it reads "OK"  */
	public static final String OK = "OK"; //$NON-NLS-1$

	/**  General purpose constant: it reads "Cancel"  */
	public static final String CANCEL = "CANCEL"; //$NON-NLS-1$

	/**  General purpose constant: it reads "Help" */
	public static final String HELP = "HELP"; //$NON-NLS-1$

	/**  General purpose constant: it reads the mnemonic character for "Help".  This
	 *   should be one of the characters found in the HELP resource.  */
	public static final String HELP_MNEMONIC = "HELP_MNEMONIC"; //$NON-NLS-1$

	/**  General purpose constant: it reads "Close"  */
	public static final String CLOSE = "CLOSE"; //$NON-NLS-1$

	/**  General purpose constant: it reads the mnemonic character for "Close".  This
	 *   should be one of the characters found in the CLOSE resource.  */
	public static final String CLOSE_MNEMONIC = "CLOSE_MNEMONIC"; //$NON-NLS-1$

	/**  General purpose constant: it reads "Yes"  */
	public static final String YES = "YES"; //$NON-NLS-1$

	/**  General purpose constant: it reads the mnemonic character for "Yes".  This
	 *   should be one of the characters found in the YES resource.  */
	public static final String YES_MNEMONIC = "YES_MNEMONIC"; //$NON-NLS-1$

	/**  General purpose constant: it reads "No"  */
	public static final String NO = "NO"; //$NON-NLS-1$

	/**  General purpose constant: it reads the mnemonic character for "No".  This
	 *   should be one of the characters found in the NO resource.  */
	public static final String NO_MNEMONIC = "NO_MNEMONIC"; //$NON-NLS-1$

	/**  General purpose constant: it reads "Apply"  */
	public static final String APPLY = "APPLY"; //$NON-NLS-1$

	/**  General purpose constant: it reads the mnemonic character for "Apply".  This
	 *   should be one of the characters found in the APPLY resource.  */
	public static final String APPLY_MNEMONIC = "APPLY_MNEMONIC"; //$NON-NLS-1$

	/**  General purpose constant: it reads "< Back"  */
	public static final String BACK = "BACK"; //$NON-NLS-1$

	/**  General purpose constant: it reads the mnemonic character for "Back".  This
	 *   should be one of the characters found in the BACK resource.  */
	public static final String BACK_MNEMONIC = "BACK_MNEMONIC"; //$NON-NLS-1$

	/**  General purpose constant: it reads "Next >"  */
	public static final String NEXT = "NEXT"; //$NON-NLS-1$

	/**  General purpose constant: it reads the mnemonic character for "Next".  This
	 *   should be one of the characters found in the NEXT resource.  */
	public static final String NEXT_MNEMONIC = "NEXT_MNEMONIC"; //$NON-NLS-1$

	/**  General purpose constant: it reads "Finish"  */
	public static final String FINISH = "FINISH"; //$NON-NLS-1$

	/**  General purpose constant: it reads the mnemonic character for "Finish".  This
	 *   should be one of the characters found in the FINISH resource.  */
	public static final String FINISH_MNEMONIC = "FINISH_MNEMONIC"; //$NON-NLS-1$

	/**  Used by event monitor in the main screen.  */
	public static final String START = "START"; //$NON-NLS-1$
	public static final String STOP = "STOP"; //$NON-NLS-1$

	/** The maximum amount of time (essentially when a dialog with a date combo is opened
	 *  in creating an init SCG job) that the user's workstation and the storage array can
	 *  differ before user's are warned and asked to synchronized the  clocks.
	 */
	public static final String MAX_TIME_OFFSET_FOR_SYNCH = "MAX_TIME_OFFSET_FOR_SYNCH"; // Used by InitSCGJob  //$NON-NLS-1$

	/** Volume Group Management **/

	public static final String ICON_VOLUME_READ_ONLY = "ICON_VOLUME_READ_ONLY"; //$NON-NLS-1$

	public static final String CHART_VALUE_UNIT_SEPERATOR = "CHART_VALUE_UNIT_SEPERATOR"; //$NON-NLS-1$

	public static final String TITLE_VOLUME_GROUPS = "TITLE_VOLUME_GROUPS"; //$NON-NLS-1$

	public static final String VOLUME_GROUPS_AND_VOLUMES = "VOLUME_GROUPS_AND_VOLUMES"; //$NON-NLS-1$

	public static final String VOLUME_GROUPS_NUMBER = "VOLUME_GROUPS_NUMBER"; //$NON-NLS-1$

	public static final String VOLUME_NUMBER = "VOLUME_NUMBER"; //$NON-NLS-1$

	public static final String VOLUME_GROUPS_AND_VOLUMES_MNEMONIC = "VOLUME_GROUPS_AND_VOLUMES_MNEMONIC"; //$NON-NLS-1$

	public static final String TITLE_REFRESH_ERROR = "TITLE_REFRESH_ERROR"; //$NON-NLS-1$

	public static final String TEXT_REFRESH_ERROR_CACHED = "TEXT_REFRESH_ERROR_CACHED"; //$NON-NLS-1$

	public static final String ICON_DRIVE_ASSIGNED_FAILED = "ICON_DRIVE_ASSIGNED_FAILED"; //$NON-NLS-1$

	public static final String ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION"; //$NON-NLS-1$

	public static final String ICON_DRIVE_ASSIGNED_OPTIMAL = "ICON_DRIVE_ASSIGNED_OPTIMAL"; //$NON-NLS-1$

	public static final String ICON_DRIVE_HOT_SPARE_INUSE_FAILED = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED"; //$NON-NLS-1$

	public static final String ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION"; //$NON-NLS-1$

	public static final String ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"; //$NON-NLS-1$

	public static final String ICON_DRIVE_HOT_SPARE_STDBY_FAILED = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED"; //$NON-NLS-1$

	public static final String ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION"; //$NON-NLS-1$

	public static final String ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL"; //$NON-NLS-1$

	public static final String ICON_DRIVE_REPLACED = "ICON_DRIVE_REPLACED"; //$NON-NLS-1$

	public static final String ICON_DRIVE_UNASSIGNED_FAILED = "ICON_DRIVE_UNASSIGNED_FAILED"; //$NON-NLS-1$

	public static final String ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION"; //$NON-NLS-1$

	public static final String ICON_UNASSIGNED_OPTIMAL_DRIVE = "ICON_UNASSIGNED_OPTIMAL_DRIVE"; //$NON-NLS-1$
}
