package zaltevo.v1070api16.sam.profile;

interface ResourceConstants
{
	/**
	 * The number of volumes allowed for a given partition as defined in
	 * ProfileSummaryFrame.
	 * 
	 * Message: "{0} logical drives", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_NUM_VOLUMES_PER_PARTITION =
	        "PROFILE_NUM_VOLUMES_PER_PARTITION";

	/**
	 * The number of partitions allowed as defined in ProfileSummaryFrame.
	 * 
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_NUM_PARTITIONS_ALLOWED =
	        "PROFILE_NUM_PARTITIONS_ALLOWED";

	/**
	 * The number of partitions on the subsystem as defined in
	 * ProfileSummaryFrame.
	 * 
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_NUM_PARTITIONS =
	        "PROFILE_NUM_PARTITIONS";

	/**
	 * The number of drive trays on the subsystem as defined in
	 * ProfileSummaryFrame.
	 * 
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_NUM_DRIVE_TRAYS =
	        "PROFILE_NUM_DRIVE_TRAYS";

	/**
	 * The number of drive trays allowed as defined in ProfileSummaryFrame.
	 * 
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_NUM_DRIVE_TRAYS_ALLOWED =
	        "PROFILE_NUM_DRIVE_TRAYS_ALLOWED";

	/**
	 * The number of volumes allowed as defined in ProfileSummaryFrame.
	 * 
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_NUM_VOLUMES_ALLOWED =
	        "PROFILE_NUM_VOLUMES_ALLOWED";

	/**
	 * The text snapshots as defined in ProfileSummaryFrame.
	 * 
	 * Message: "{0}", where {0} is an boolean allows arguement.
	 */
	public static final String PROFILE_SUMMARY_SNAPSHOTS =
	        "PROFILE_SUMMARY_SNAPSHOTS";

	public static final String PROFILE_SUMMARY_RVM =
	        "PROFILE_SUMMARY_RVM";

	public static final String PROFILE_SUMMARY_VOLUME_COPY =
	        "PROFILE_SUMMARY_VOLUME_COPY";

	public static final String PROFILE_SUMMARY_MIXED_DRIVE_TYPES =
	        "PROFILE_SUMMARY_MIXED_DRIVE_TYPES";

	public static final String PROFILE_SUMMARY_PARTITIONING =
	        "PROFILE_SUMMARY_PARTITIONING";

	/**
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_SUMMARY_NUM_SNAPSHOTS =
	        "PROFILE_SUMMARY_NUM_SNAPSHOTS";

	/**
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_SUMMARY_NUM_SNAPSHOTS_ALLOWED =
	        "PROFILE_SUMMARY_NUM_SNAPSHOTS_ALLOWED";

	/**
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_SUMMARY_NUM_SNAPSHOTS_PER_BASE =
	        "PROFILE_SUMMARY_NUM_SNAPSHOTS_PER_BASE";

	/**
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_SUMMARY_NUM_MIRRORS =
	        "PROFILE_SUMMARY_NUM_MIRRORS";

	/**
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_SUMMARY_NUM_MIRRORS_ALLOWED =
	        "PROFILE_SUMMARY_NUM_MIRRORS_ALLOWED";

	/**
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_SUMMARY_NUM_COPY_PAIRS =
	        "PROFILE_SUMMARY_NUM_COPY_PAIRS";

	/**
	 * Message: "{0}", where {0} is an integer allows arguement.
	 */
	public static final String PROFILE_SUMMARY_NUM_COPY_PAIRS_ALLOWED =
	        "PROFILE_SUMMARY_NUM_COPY_PAIRS_ALLOWED";

	/**
	 * Message: "{0}", where {0} is an stirng allows arguement. The string is
	 * eith PROFILE_SUMMARY_RVM_ACTIVATED or
	 * PROFILE_SUMMARY_RVM_DEACTIVATED.
	 */
	public static final String PROFILE_SUMMARY_RVM_ACTIVATED =
	        "PROFILE_SUMMARY_RVM_ACTIVATED";

	/**
	 * Message: "{0}", where {0} is an stirng allows arguement. The string is
	 * eith PROFILE_SUMMARY_RVM_ACTIVATED or
	 * PROFILE_SUMMARY_RVM_DEACTIVATED.
	 */
	public static final String PROFILE_SUMMARY_RVM_DEACTIVATED =
	        "PROFILE_SUMMARY_RVM_DEACTIVATED";

	/**
	 * "Profile Summary" tab title of the script standard output window.
	 */
	public static final String PROFILE_SUMMARY_TAB =
	        "PROFILE_SUMMARY_TAB";

	/**
	 * Name of the check box used to enable/disable saving of profile summary .
	 */
	public static final String SAVE_PROFILE_SUMMARY_CHECK_BOX =
	        "SAVE_PROFILE_SUMMARY_CHECK_BOX";

	/**
	 * Mnemonic for the Save Profile Summary window checkbox.
	 */
	public static final String SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC =
	        "SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC";

}
