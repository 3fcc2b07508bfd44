package zaltevo.v0917api17.sam.mapping;

import zaltevo.v0917api17.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	/**
	 * The key to a string which explains the meaning of a volume number in
	 * the context of a <i>Volumes</i> dialog.
	 */
	 public static final String MAPPING_HEADER_TYPE = "MAPPING_HEADER_TYPE";

	public static final String MAPPING_VOLUME_TYPE_STANDARD = "STANDARD_VOLUME";
	public static final String MAPPING_VOLUME_TYPE_MISSING = "GHOST_VOLUME";
	public static final String MAPPING_VOLUME_TYPE_SNAPSHOT = "SNAPSHOT_VOLUME";
	public static final String MAPPING_VOLUME_TYPE_ACCESS = "ACCESS_VOLUME";

	/**
	 * The key to the introductory message for the <i>Change Volume LUN
	 * Mapping</i> dialog.
	 */
	public static final String CHANGE_MAPPING_INTRO = "CHANGE_MAPPING_INTRO";

	/**
	 * The key to the <i>Change</i> button label for the <i>Change Volume LUN
	 * Mapping</i> dialog.
	 */
	public static final String CHANGE_MAPPING_CHANGE_BUTTON = "CHANGE_MAPPING_CHANGE_BUTTON";

	/**
	 * A mnemonic key for the <i>Change</i> button label for the <i>Change
	 * Volume LUN Mapping</i> dialog.
	 * 
	 * @see #CHANGE_MAPPING_CHANGE_BUTTON
	 */
	public static final String CHANGE_MAPPING_CHANGE_BUTTON_MNEMONIC = "CHANGE_MAPPING_CHANGE_BUTTON_MNEMONIC";

	/**
	 * The key to the <i>Remove</i> button label for the <i>Change Volume LUN
	 * Mapping</i> dialog.
	 */
	public static final String CHANGE_MAPPING_REMOVE_BUTTON = "CHANGE_MAPPING_REMOVE_BUTTON";

	/**
	 * A mnemonic key for the <i>Remove</i> button label for the <i>Change
	 * Volume LUN Mapping</i> dialog.
	 * 
	 * @see #CHANGE_MAPPING_REMOVE_BUTTON
	 */
	public static final String CHANGE_MAPPING_REMOVE_BUTTON_MNEMONIC = "CHANGE_MAPPING_REMOVE_BUTTON_MNEMONIC";

	/**
	 * The key to the title of the confirmation dialog shown when a user
	 * attempts to remove mapping for a volume from the <i>Change Volume LUN
	 * Mapping</i> dialog.
	 */
	public static final String CHANGE_MAPPING_REMOVE_TITLE = "CHANGE_MAPPING_REMOVE_TITLE";

	/**
	 * The key to the message confirming with the user that he/she wants to
	 * remove the mapping for a volume. This string appears in a confirmation
	 * dialog in the <i>Change Volume LUN Mapping</i> dialog.
	 */
	public static final String CHANGE_MAPPING_REMOVE_VOLUME_CONFIRMATION = "CHANGE_MAPPING_REMOVE_VOLUME_CONFIRMATION";

	/**
	 * The key to the <i>Host Group Name</i> label for the <i>Select
	 * Hosts</i> dialog.
	 */
	public static final String CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION = "CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION";

	/**
	 * A mnemonic for <i>Host Group Name</i> label Strings.
	 * 
	 * @see #CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION
	 */
	public static final String CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION_MNEMONIC = "CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION_MNEMONIC";

	/**
	 * The key to the <i>Select Hosts</i> label for the <i>Select Hosts</i>
	 * dialog.
	 */
	public static final String CREATE_HOST_GROUP_SELECT_HOSTS = "CREATE_HOST_GROUP_SELECT_HOSTS";

	/**
	 * The key to a Mnemonic of the <i>Select Hosts</i> label for the <i>Select
	 * Hosts</i> dialog.
	 * 
	 * @see #CREATE_HOST_GROUP_SELECT_HOSTS
	 */
	public static final String CREATE_HOST_GROUP_SELECT_HOSTS_MNEMONIC = "CREATE_HOST_GROUP_SELECT_HOSTS_MNEMONIC";

	/**
	 * The key to the <i>Add</i> button for the <i>Select Hosts</i> dialog.
	 */
	public static final String CREATE_HOST_GROUP_ADD_BUTTON = "CREATE_HOST_GROUP_ADD_BUTTON";

	/**
	 * The key to the mnemonic for the <i>Add</i> button for the <i>Select
	 * Hosts</i> dialog.
	 */
	public static final String CREATE_HOST_GROUP_ADD_BUTTON_MNEMONIC = "CREATE_HOST_GROUP_ADD_BUTTON_MNEMONIC";

	/**
	 * The key to the remove selected hosts button for the <i>Select Hosts</i>
	 * dialog.
	 */
	public static final String CREATE_HOST_GROUP_REMOVE_BUTTON = "CREATE_HOST_GROUP_REMOVE_BUTTON";

	/**
	 * The key to the mnemonic associated with the remove selected hosts button
	 * for the <i>Select Hosts</i> dialog.
	 */
	public static final String CREATE_HOST_GROUP_REMOVE_BUTTON_MNEMONIC = "CREATE_HOST_GROUP_REMOVE_BUTTON_MNEMONIC";

	/**
	 * The key to the Label for the list of hosts in the host group, in the
	 * <i>Select Hosts</i> dialog.
	 */
	public static final String CREATE_HOST_GROUP_HOSTS_IN_GROUP = "CREATE_HOST_GROUP_HOSTS_IN_GROUP";

	/**
	 * The key to the mnemonic to the Label for the list of hosts in the host
	 * group, in the <i>Select Hosts</i> dialog.
	 */
	public static final String CREATE_HOST_GROUP_HOSTS_IN_GROUP_MNEMONIC = "CREATE_HOST_GROUP_HOSTS_IN_GROUP_MNEMONIC";

	/**
	 * The key to a dialog that asks the user to enter a new cluster name
	 */
	public static final String CREATE_CLUSTER_INVALID_NAME = "CREATE_CLUSTER_INVALID_NAME";

	/**
	 * The key to the host selection title shown in the summary progress panel.
	 */
	public static final String HOST_MAPPING_SELECT_HOST_TITLE = "HOST_MAPPING_SELECT_HOST_TITLE";

	/**
	 * The key to the volume selection title shown in the summary progress
	 * panel.
	 */
	public static final String HOST_MAPPING_SELECT_VOLUMES_TITLE = "HOST_MAPPING_SELECT_VOLUMES_TITLE";

	/**
	 * The key to the mapping success title shown in the summary progress
	 * panel.
	 */
	public static final String HOST_MAPPING_SUCCESS_TITLE = "HOST_MAPPING_SUCCESS_TITLE";

	public static final String WARNING_ICON = "WARNING_ICON";

	public static final String HOST_MAPPING_SELECT_HOST_DESCRIPTION = "HOST_MAPPING_SELECT_HOST_DESCRIPTION";

	public static final String HOST_MAPPING_SELECT_HOST_CREATE_GROUP = "HOST_MAPPING_SELECT_HOST_CREATE_GROUP";

	public static final String HOST_MAPPING_SELECT_HOST_CREATE_LINK = "HOST_MAPPING_SELECT_HOST_CREATE_LINK";

	public static final String HOST_MAPPING_SELECT_HOST_TREE_LABEL = "HOST_MAPPING_SELECT_HOST_TREE_LABEL";

	public static final String HOST_MAPPING_SELECT_HOST_TREE_LABEL_MNEMONIC = "HOST_MAPPING_SELECT_HOST_TREE_LABEL_MNEMONIC";

	public static final String HOST_MAPPING_TABLE_VOLUME = "HOST_MAPPING_TABLE_VOLUME";

	public static final String HOST_MAPPING_TABLE_CAPACITY = "HOST_MAPPING_TABLE_CAPACITY";

	public static final String HOST_MAPPING_TABLE_VOLUME_GROUP = "HOST_MAPPING_TABLE_VOLUME_GROUP";

	public static final String HOST_MAPPING_TABLE_RAID_LEVEL = "HOST_MAPPING_TABLE_RAID_LEVEL";

	/**
	 * The text to display with the volume description in the <i>Volumes</i>
	 * dialog.
	 */
	 public static final String HOST_MAPPING_VOLUME_DESCRIPTION =
	 "HOST_MAPPING_VOLUME_DESCRIPTION";

	/**
	 * Key to the label (for the Volume Table in the volume selector dialog).
	 */
	 public static final String HOST_MAPPING_VOLUME_TABLE_LABEL =
	 "HOST_MAPPING_VOLUME_TABLE_LABEL";

	/**
	 * Key to the mnemonic for the label above the volume table on the
	 * <i>Volumes</i> dialog
	 * 
	 * @see #HOST_MAPPING_VOLUME_TABLE_LABEL
	 */
	 public static final String HOST_MAPPING_VOLUME_TABLE_LABEL_MNEMONIC =
	 "HOST_MAPPING_VOLUME_TABLE_LABEL_MNEMONIC";

	/**
	 * Key to the <i>Select All</i> button text for the <i>Volumes </i>dialog.
	 */
	 public static final String HOST_MAPPING_VOLUME_SELECT_ALL =
	 "HOST_MAPPING_VOLUME_SELECT_ALL";

	/**
	 * Key to the <i>Select All </i>button mnemonic for the <i> Volumes </i>
	 * dialog.
	 */
	 public static final String HOST_MAPPING_VOLUME_SELECT_ALL_MNEMONIC =
	 "HOST_MAPPING_VOLUME_SELECT_ALL_MNEMONIC";

	/**
	 * Key to the label for the LUN combo box in the <i>Volumes</i> dialog.
	 */
	 public static final String HOST_MAPPING_VOLUME_COMBO_LABEL = "HOST_MAPPING_VOLUME_COMBO_LABEL";

	/**
	 * Key to the mnemonic for the label for the LUN combo box in the <i>
	 * Volumes</i> dialog
	 * 
	 * @see #HOST_MAPPING_VOLUME_COMBO_LABEL
	 */
	 public static final String HOST_MAPPING_VOLUME_COMBO_LABEL_MNEMONIC =
	 "HOST_MAPPING_VOLUME_COMBO_LABEL_MNEMONIC";

	/**
	 * Key to the title for an error dialog when there are more volumes
	 * selected than LUN numbers available (in the <i>Volumes</i> dialog).
	 */
	 public static final String HOST_MAPPING_TOO_MANY_SELECTED_TITLE =
	 "HOST_MAPPING_TOO_MANY_SELECTED_TITLE";

	/**
	 * Key to the message for an error dialog when there are more volumes
	 * selected than LUN numbers available (in the <i>Volumes</i> dialog).
	 */
	 public static final String HOST_MAPPING_TOO_MANY_SELECTED =
	 "HOST_MAPPING_TOO_MANY_SELECTED";

	public static final String HOST_MAPPING_VOL_GROUP_CELL = "HOST_MAPPING_VOL_GROUP_CELL";
	public static final String HOST_MAPPING_RAID_CELL = "HOST_MAPPING_RAID_CELL";

	/**
	 * The title of the summary panel of the host access sequencer.
	 */
	public static final String HOST_MAPPING_SEQUENCER_TITLE = "HOST_MAPPING_SEQUENCER_TITLE";

	/**
	 * The key to the message shown in the summary progress panel where the
	 * mapping was defined to a specific host.
	 */
	 public static final String HOST_MAPPING_SUCCESS_HOST =
	 "HOST_MAPPING_SUCCESS_HOST";

	/**
	 * The key to the message shown in the summary progress panel where the
	 * mapping was defined to a host group.
	 */
	 public static final String HOST_MAPPING_SUCCESS_HOST_GROUP =
	 "HOST_MAPPING_SUCCESS_HOST_GROUP";

	/**
	 * The key to the String indicating that a given mapping specified the LUN
	 * value which is used to allow access to a storage partition.
	 */
	 public static final String MAPPING_VIEW_SP_ALLOW = "MAPPING_VIEW_SP_ALLOW";

	/**
	 * The key to the String indicating that a given mapping is not viewable
	 * because it was defined using another partitioning utility.
	 */
	 public static final String MAPPING_VIEW_PARTITION_WARNING = "MAPPING_VIEW_PARTITION_WARNING";

	/**
	 * The key to the first sentence of the introduction to the success panel.
	 */
	 public static final String HOST_MAPPING_SUCCESS_INTRO_1 = "HOST_MAPPING_SUCCESS_INTRO_1";

	/**
	 * The key to the label above the mapping list in the success panel.
	 */
	 public static final String HOST_MAPPING_SUCCESS_LIST_LABEL = "HOST_MAPPING_SUCCESS_LIST_LABEL";

	/**
	 * The key to the mnemonic for the label above the mapping list in the
	 * success panel.
	 */
	 public static final String HOST_MAPPING_SUCCESS_LIST_LABEL_MNEMONIC = "HOST_MAPPING_SUCCESS_LIST_LABEL_MNEMONIC";

	/**
	 * The key to the text indicating that the user can make further changes
	 * to LUN mappings.
	 */
	 public static final String HOST_MAPPING_SUCCESS_AGAIN = "HOST_MAPPING_SUCCESS_AGAIN";

	/**
	 * The key to the second sentence of the introduction to the success panel.
	 */
	 public static final String HOST_MAPPING_SUCCESS_INTRO_2 = "HOST_MAPPING_SUCCESS_INTRO_2";

	/**
	 * The key to the title for the message shown when there are no volumes
	 * available.
	 */
	 public static final String HOST_MAPPING_NO_VOLUMES_AVAILABLE_TITLE = "HOST_MAPPING_NO_VOLUMES_AVAILABLE_TITLE";

	/**
	 * The key to the message that is shown when there are no volumes
	 * available.
	 */
	 public static final String HOST_MAPPING_NO_VOLUMES_AVAILABLE = "HOST_MAPPING_NO_VOLUMES_AVAILABLE";

	/**
	 * The key to the title for the message shown to indicate that no new LUN
	 * numbers can be granted for a specific host.
	 */
	 public static final String HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE_TITLE = "HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE_TITLE";

	/**
	 * The key to the message that is shown to indicate that no new LUN numbers
	 * can be created for a specific host.
	 */
	 public static final String HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE = "HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE";

	/**
	 * The key to the title showing that no hosts are configured on the storage
	 * array in the context of changing the host access for a storage array.
	 */
	 public static final String NO_HOSTS_CONFIGURED_TITLE = "NO_HOSTS_CONFIGURED_TITLE";

	/**
	 * The key to the text above the table that shows the details for host
	 * access for a storage array when no hosts have been configured.
	 */
	 public static final String NO_HOSTS_CONFIGURED_TEXT = "NO_HOSTS_CONFIGURED_TEXT";

	/**
	 * The key to the text for the tab label for the host access details panel.
	 */
	 public static final String HOST_ACCESS_TITLE_DETAILS = "HOST_ACCESS_TITLE_DETAILS";

	/**
	 * The key to the text for the tab label for the configured hosts panel.
	 */
	 public static final String HOST_ACCESS_TITLE_CONFIGURED_HOSTS = "HOST_ACCESS_TITLE_CONFIGURED_HOSTS";

	/**
	 * The key to the label above the table for the host access details tab.
	 */
	 public static final String HOST_ACCESS_TABLE_LABEL_DETAILS = "HOST_ACCESS_TABLE_LABEL_DETAILS";

	/**
	 * The key to the mnemonic for the label above the table on the host access
	 * details tab.
	 */
	 public static final String HOST_ACCESS_TABLE_LABEL_DETAILS_MNEMONIC = "HOST_ACCESS_TABLE_LABEL_DETAILS_MNEMONIC";

	/**
	 * The key to the label above the configured hosts table.
	 */
	 public static final String HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS = "HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS";

	/**
	 * The key to the mnemonic for the label above the configured hosts table.
	 */
	 public static final String HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS_MNEMONIC = "HOST_ACCESS_TABLE_LABEL_CONFIGURED_HOSTS_MNEMONIC";

	/**
	 * The key to the host name column header in the configured hosts table.
	 */
	 public static final String HOST_ACCESS_COLUMN_HOST_NAME = "HOST_ACCESS_COLUMN_HOST_NAME";

	/**
	 * The key to the host ports column header in the configured hosts table.
	 */
	 public static final String HOST_ACCESS_COLUMN_HOST_PORTS = "HOST_ACCESS_COLUMN_HOST_PORTS";

	/**
	 * The key to the host type column header in the configured hosts table.
	 */
	 public static final String HOST_ACCESS_COLUMN_HOST_TYPE = "HOST_ACCESS_COLUMN_HOST_TYPE";

	/**
	 * The key to the data in the configured hosts table when no data is
	 * present.
	 */
	 public static final String HOST_ACCESS_TABLE_DATA_NOT_APPLICABLE = "HOST_ACCESS_TABLE_DATA_NOT_APPLICABLE";

	/**
	 * The key to the note about the host topology.
	 */
	 public static final String HOST_ACCESS_TOPOLOGY_NOTE = "HOST_ACCESS_TOPOLOGY_NOTE";

	public static final String CONFIGURE_HOST_DIALOG_CONFIGURATION_COMPLETE_TITLE = "CONFIGURE_HOST_DIALOG_CONFIGURATION_COMPLETE_TITLE";

	public static final String CONFIGURE_HOST_PROGRESS_MESSAGE = "CONFIGURE_HOST_PROGRESS_MESSAGE";

	public static final String MULTITASK_OPERATION_STRING_ARRAY_OP = "MULTITASK_OPERATION_STRING_ARRAY_OP";

	public static final String CONFIGURE_HOST_SELECT_INTRODUCTION = "CONFIGURE_HOST_SELECT_INTRODUCTION";

	public static final String CONFIGURE_HOST_SELECT_NO_HOSTS_MESSAGE = "CONFIGURE_HOST_SELECT_NO_HOSTS_MESSAGE";

	public static final String CONFIGURE_HOST_SELECT_VIEW_CONFIGURED_HOSTS_BUTTON = "CONFIGURE_HOST_SELECT_VIEW_CONFIGURED_HOSTS_BUTTON";

	public static final String CONFIGURE_HOST_AVAILABLE_HOSTS_LABEL = "CONFIGURE_HOST_AVAILABLE_HOSTS_LABEL";

	public static final String CONFIGURE_HOST_AVAILABLE_HOSTS_MNEMONIC = "CONFIGURE_HOST_AVAILABLE_HOSTS_MNEMONIC";

	public static final String CONFIGURE_HOST_SELECTED_HOSTS_LABEL = "CONFIGURE_HOST_SELECTED_HOSTS_LABEL";

	public static final String CONFIGURE_HOST_SELECTED_HOSTS_MNEMONIC = "CONFIGURE_HOST_SELECTED_HOSTS_MNEMONIC";

	public static final String CONFIGURE_HOST_HOST_LABEL = "CONFIGURE_HOST_HOST_LABEL";

	public static final String CONFIGURE_HOST_ADD_BUTTON = "CONFIGURE_HOST_ADD_BUTTON";

	public static final String CONFIGURE_HOST_ADD_BUTTON_MNEMONIC = "CONFIGURE_HOST_ADD_BUTTON_MNEMONIC";

	public static final String CONFIGURE_HOST_REMOVE_BUTTON = "CONFIGURE_HOST_REMOVE_BUTTON";

	public static final String CONFIGURE_HOST_REMOVE_BUTTON_MNEMONIC = "CONFIGURE_HOST_REMOVE_BUTTON_MNEMONIC";

	public static final String CONFIGURE_HOST_VIEW_DETAILS_BUTTON = "CONFIGURE_HOST_VIEW_DETAILS_BUTTON";

	public static final String CONFIGURE_HOST_VIEW_DETAILS_BUTTON_MNEMONIC = "CONFIGURE_HOST_VIEW_DETAILS_BUTTON_MNEMONIC";

	public static final String CONFIGURE_HOST_COMPLETE_TITLE_LABEL = "CONFIGURE_HOST_COMPLETE_TITLE_LABEL";

	public static final String CONFIGURE_HOST_COMPLETE_NOTE = "CONFIGURE_HOST_COMPLETE_NOTE";

	public static final String CONFIGURE_HOST_COMPLETE_INSTRUCTIONS = "CONFIGURE_HOST_COMPLETE_INSTRUCTIONS";

	public static final String MODIFY_TOPOLOGY_LABEL = "MODIFY_TOPOLOGY_LABEL";

	public static final String MODIFY_TOPOLOGY_MOVE_BUTTON_TEXT = "MODIFY_TOPOLOGY_MOVE_BUTTON_TEXT";

	public static final String MODIFY_TOPOLOGY_MOVE_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_MOVE_BUTTON_MNEMONIC";

	public static final String MODIFY_TOPOLOGY_RENAME_BUTTON_TEXT = "MODIFY_TOPOLOGY_RENAME_BUTTON_TEXT";

	public static final String MODIFY_TOPOLOGY_RENAME_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_RENAME_BUTTON_MNEMONIC";

	public static final String MODIFY_TOPOLOGY_REMOVE_BUTTON_TEXT = "MODIFY_TOPOLOGY_REMOVE_BUTTON_TEXT";

	public static final String MODIFY_TOPOLOGY_REMOVE_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_REMOVE_BUTTON_MNEMONIC";

	public static final String MODIFY_TOPOLOGY_ADD_HBA_BUTTON_TEXT = "MODIFY_TOPOLOGY_ADD_HBA_BUTTON_TEXT";

	public static final String MODIFY_TOPOLOGY_ADD_HBA_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_ADD_HBA_BUTTON_MNEMONIC";

	public static final String MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_TEXT = "MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_TEXT";

	public static final String MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_MNEMONIC";

	public static final String MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_TEXT = "MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_TEXT";

	public static final String MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_MNEMONIC = "MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_MNEMONIC";

	public static final String MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TITLE = "MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TITLE";

	public static final String MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TEXT = "MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TEXT";

	public static final String MODIFY_TOPOLOGY_REMOVE_HOST_TITLE = "MODIFY_TOPOLOGY_REMOVE_HOST_TITLE";

	public static final String MODIFY_TOPOLOGY_REMOVE_CLUSTERED_HOST_TEXT = "MODIFY_TOPOLOGY_REMOVE_CLUSTERED_HOST_TEXT";

	public static final String MODIFY_TOPOLOGY_REMOVE_NONCLUSTERED_HOST_TEXT = "MODIFY_TOPOLOGY_REMOVE_NONCLUSTERED_HOST_TEXT";

	public static final String MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TITLE = "MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TITLE";

	public static final String MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TEXT = "MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TEXT";

	public static final String HOST_PORT_UNNAMED = "HOST_PORT_UNNAMED";

	public static final String ADD_HOST_PORT_TITLE = "ADD_HOST_PORT_TITLE";

	public static final String HBA_ADD_NOTE = "HBA_ADD_NOTE";

	public static final String ADD_HOST_PORT_HOST_LABEL = "ADD_HOST_PORT_HOST_LABEL";

	public static final String ADD_HOST_PORT_WWN = "ADD_HOST_PORT_WWN";

	public static final String ADD_HOST_PORT_WWN_MNEMONIC = "ADD_HOST_PORT_WWN_MNEMONIC";

	public static final String ADD_HOST_PORT_HOST_TYPE_OS = "ADD_HOST_PORT_HOST_TYPE_OS";

	public static final String ADD_HOST_PORT_HOST_TYPE_OS_MNEMONIC = "ADD_HOST_PORT_HOST_TYPE_OS_MNEMONIC";

	public static final String ADD_HOST_PORT_ALIAS = "ADD_HOST_PORT_ALIAS";

	public static final String ADD_HOST_PORT_ALIAS_MNEMONIC = "ADD_HOST_PORT_ALIAS_MNEMONIC";

	public static final String ADD_BUTTON_TEXT = "ADD_BUTTON_TEXT";

	public static final String ADD_BUTTON_MNEMONIC = "ADD_BUTTON_MNEMONIC";

	public static final String REFRESH_BUTTON_TEXT = "REFRESH_BUTTON_TEXT";

	public static final String REFRESH_BUTTON_MNEMONIC = "REFRESH_BUTTON_MNEMONIC";

	public static final String SELECT_FROM_LIST = "SELECT_FROM_LIST";

	public static final String TYPE_OR_SELECT = "TYPE_OR_SELECT";

	public static final String NAME_TEXT = "NAME_TEXT";

	public static final String RENAME_TOPOLOGY_TITLE = "RENAME_TOPOLOGY_TITLE";

	public static final String HBA_TITLE_MOVE_HOST_PORT = "HBA_TITLE_MOVE_HOST_PORT";

	public static final String HBA_TITLE_CHANGE_HOST_TYPE = "HBA_TITLE_CHANGE_HOST_TYPE";

	public static final String HBA_NOTE_MOVE = "HBA_NOTE_MOVE";

	public static final String HBA_ALIAS_LABEL = "HBA_ALIAS_LABEL";

	public static final String HBA_WWN_LABEL = "HBA_WWN_LABEL";

	public static final String HBA_CURRENT_HOST = "HBA_CURRENT_HOST";

	public static final String HBA_CURRENT_HOST_TYPE = "HBA_CURRENT_HOST_TYPE";

	public static final String HBA_SELECT_HOST_LABEL = "HBA_SELECT_HOST_LABEL";

	public static final String HBA_SELECT_HOST_MNEMONIC = "HBA_SELECT_HOST_MNEMONIC";

	public static final String HBA_SELECT_HOST_TYPE_LABEL = "HBA_SELECT_HOST_TYPE_LABEL";

	public static final String HBA_SELECT_HOST_TYPE_MOVE_MNEMONIC = "HBA_SELECT_HOST_TYPE_MOVE_MNEMONIC";

	public static final String HBA_SELECT_HOST_TYPE_CHANGE_MNEMONIC = "HBA_SELECT_HOST_TYPE_CHANGE_MNEMONIC";

	public static final String HBA_REPLACE_TITLE = "HBA_REPLACE_TITLE";

	public static final String HBA_REPLACE_NOTE = "HBA_REPLACE_NOTE";

	public static final String HBA_REPLACE_WWN = "HBA_REPLACE_WWN";

	public static final String HBA_REPLACE_NEW_WWN_LABEL = "HBA_REPLACE_NEW_WWN_LABEL";

	public static final String HBA_REPLACE_NEW_WWN_MNEMONIC = "HBA_REPLACE_NEW_WWN_MNEMONIC";

	/**
	 * The ResourceBundle to resolve keys in the resource bundle.
	 */
	private static ResourceBundle m_Resource;

	/**
	 * Points to the resource file of Strings (or more accurately the properties
	 * file where the Strings are stored), used when English is forced.
	 */
	private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0917api17/sam/mapping/MappingStrings";

	/**
	 * Resource is just a static class that is used to resolve Strings within
	 * this and related packages. As the class is not designed to be
	 * instantiated a protected constructor is included.
	 */
	protected Resource()
	{
	}

	/**
	 * Gets the <code>Icon</code> associated with the specified key.
	 */
	public static Icon getIcon(Class owner, String key)
	{
		if (m_Resource == null)
			m_Resource = SamResource.getResourceBundle("mapping/MappingStrings");
		return SamResource.getIcon(owner, key, m_Resource);
	}

	/**
	 * Gets the <code>String</code> associated with the specified key.
	 */
	public static String getString(String key)
	{
		waitForLock();
		if (isForcingEnglish())
			return getEnglishString(key, RESOURCE_FILE_QUALIFIED);
		if (m_Resource == null)
			m_Resource = SamResource.getResourceBundle("mapping/MappingStrings");
		return SamResource.getString(key, m_Resource);
	}

	/**
	 * Gets the <code>char</code> associated with the specified key.
	 * 
	 * @param key The key to the <code>String</code> containing a
	 *        <code>char</code> (used as a mnemonic).
	 * 
	 * @return The <code>char</code> stored in the specified key.
	 */
	public static char getChar(String key)
	{
		if (m_Resource == null)
			m_Resource = SamResource.getResourceBundle("mapping/MappingStrings");
		return SamResource.getChar(key, m_Resource);
	}

	/**
	 * Converts a capacity in bytes to a <code>String</code> with units of
	 * gigabytes.
	 * 
	 * @param bytes The number of bytes being converted.
	 * 
	 * @return A <code>String</code> representing the capacity in binary
	 *         Gigabytes (2^30) with up to 3 digits after the decimal point.
	 */
	public static String createCapacityString(float bytes)
	{
		float gigabytes = bytes / (1024 * 1024 * 1024);

		// Create the text based upon the Locale /////
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(3);
		format.setMinimumFractionDigits(0);
		format.setMaximumIntegerDigits(10);
		format.setMinimumIntegerDigits(1);

		return new StringBuffer().append(format.format(gigabytes)).append(
				Resource.getString("GIGA_BYTES")).toString();
	}
}
