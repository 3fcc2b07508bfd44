package zaltevo.v1035api01.sam.hostwizard;

interface ResourceConstants
{
	String DEFINE_HOST_WIZARD_TITLE		= "DEFINE_HOST_WIZARD_TITLE";		//Define Host Wizard

	// Host name and type card strings
	String HOST_NAME_AND_TYPE_CARD_NAME = "HOST_NAME_AND_TYPE_CARD_NAME";	//Host Name and Type
	String HOST_NAME_AND_TYPE_TEXT		= "HOST_NAME_AND_TYPE_TEXT";		//Enter a unique name to identify the host
	String ENTER_HOST_NAME_LABEL		= "ENTER_HOST_NAME_LABEL";			//Enter host name:
	String ENTER_HOST_NAME_MNEMONIC		= "ENTER_HOST_NAME_MNEMONIC";		//e
	String SELECT_HOST_TYPE_LABEL		= "SELECT_HOST_TYPE_LABEL";			//Select host operating system type:
	String SELECT_HOST_TYPE_MNEMONIC	= "SELECT_HOST_TYPE_MNEMONIC";		//s
	String SELECT_HOST_COMBO_INDEX_ZERO	= "SELECT_HOST_COMBO_INDEX_ZERO";	//Select operating system...
	String MB_INVALID_HOST_NAME			= "MB_INVALID_HOST_NAME";			//Invalid host name

	// Specify host port(s) strings
	String SPECIFY_HOST_PORTS_CARD_NAME = "SPECIFY_HOST_PORTS_CARD_NAME";	//Specify Host Port(s)
	String SPECIFY_HOST_PORTS_TEXT		= "SPECIFY_HOST_PORTS_TEXT";		//Select the host port(s) to associate with the host coordinator controller
	String KNOWN_HOST_PORTS_LABEL		= "KNOWN_HOST_PORTS_LABEL";			//Known host ports:
	String KNOWN_HOST_PORTS_MNEMONIC	= "KNOWN_HOST_PORTS_MNEMONIC";		//k
	String REFRESH_BUTTON				= "REFRESH_BUTTON";					//Refresh
	String REFRESH_BUTTON_MNEMONIC		= "REFRESH_BUTTON_MNEMONIC";		//f
	String ADD_BUTTON					= "ADD_BUTTON";						//Add >
	String ADD_BUTTON_MNEMONIC			= "ADD_BUTTON_MNEMONIC";			//a
	String REMOVE_BUTTON				= "REMOVE_BUTTON";					//< Remove
	String REMOVE_BUTTON_MNEMONIC		= "REMOVE_BUTTON_MNEMONIC";			//m
	String SELECTED_PORT_LABEL			= "SELECTED_PORT_LABEL";			//Selected host port(s):
	String SELECTED_PORT_MNEMONIC		= "SELECTED_PORT_MNEMONIC";			//t
	String NEW_BUTTON					= "NEW_BUTTON";						//New...
	String NEW_BUTTON_MNEMONIC			= "NEW_BUTTON_MNEMONIC";			//N
	String EDIT_BUTTON					= "EDIT_BUTTON";					//Edit...
	String EDIT_BUTTON_MNEMONIC			= "EDIT_BUTTON_MNEMONIC";			//E

	// Column names and error message header
	String PORT_NAME					= "PORT_NAME";						//Port
	String ALIAS						= "ALIAS";							//Alias
	String ERROR						= "ERROR";							//Error
	// Warning message for duplicate ports
	String DUPLICATE_HOST_PORT_MESSAGE	= "DUPLICATE_HOST_PORT_MESSAGE";	//You cannot add duplicate ports to the list of selected host ports.
	// Dialogs strings
	String NEW_DIALOG_TITLE				= "NEW_DIALOG_TITLE";				//New Host Port
	String EDIT_DIALOG_TITLE			= "EDIT_DIALOG_TITLE";				//Edit Host Port

	// String that correspond to the properties file value for duplicating host port data
	String DUPLICATE_INITIATOR_DATA_MESSAGE	= "DUPLICATE_INITIATOR_DATA_MESSAGE";//You cannot add duplicate names or labels to the list of selected iSCSI initiators.
	String ERROR_INFO_NOT_UNIQUE		= "ERROR_INFO_NOT_UNIQUE";

	// labels and titles for detail dialog reference
	String ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL	 = "ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL";			//Name:
	String ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC	 = "ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC";		//N
	String ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL	 = "ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL";		//Label:
	String ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC = "ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC";		//L
	String NEW_ISCSI_INITIATOR_INTRO_TEXT			 = "NEW_ISCSI_INITIATOR_INTRO_TEXT";				//Enter the information to define a new iSCSI initiator.
	String EDIT_ISCSI_INITIATOR_INTRO_TEXT			 = "EDIT_ISCSI_INITIATOR_INTRO_TEXT";				//Overwrite the information for this iSCSI initiator.
	String EDIT_ISCSI_INITIATOR_DIALOG_TITLE		 = "EDIT_ISCSI_INITIATOR_DIALOG_TITLE";				//Edit iSCSI Initiator
	String NEW_ISCSI_INITIATOR_DIALOG_TITLE			 = "NEW_ISCSI_INITIATOR_DIALOG_TITLE";				//New iSCSI Initiator
	String LABEL										 = "LABEL";											//Label
	String NAME											 = "NAME";											//Name

	// Specify iSCSI initiator strings
	String SPECIFY_INITIATORS_TEXT		 = "SPECIFY_INITIATORS_TEXT";		//Select the known iSCSI initiators
	String KNOWN_INITIATORS_LABEL		 = "KNOWN_INITIATORS_LABEL";		//Known iSCSI initiators:
	String KNOWN_INITIATORS_MNEMONIC	 = "KNOWN_INITIATORS_MNEMONIC";		//t
	String SELECTED_INITIATORS_LABEL	 = "SELECTED_INITIATORS_LABEL";		//Selected iSCSI initiators:
	String SELECTED_INITIATORS_MNEMONIC	 = "SELECTED_INITIATORS_MNEMONIC";	//f
	String SPECIFY_ISCSI_INITIATORS_CARD_NAME = "SPECIFY_ISCSI_INITIATORS_CARD_NAME"; //"Specify iSCSI Initiator(s)"

	// String that correspond to the properties file value for message strings
	String UNSUPPORTED_ENCODING_ERROR_TITLE = "UNSUPPORTED_ENCODING_ERROR_TITLE"; //Unsupported Encoding
	String ISCSI_NAME_TOO_LONG_TITLE 		= "ISCSI_NAME_TOO_LONG_TITLE";		  //iSCSI Name Too Long
	String ISCSI_NAME_TOO_LONG				= "ISCSI_NAME_TOO_LONG";

	// Host group strings
	String SPECIFY_HOST_GROUP_CARD_NAME		= "SPECIFY_HOST_GROUP_CARD_NAME";	//Specify Host Group
	String SPECIFY_HOST_GROUP_TEXT			= "SPECIFY_HOST_GROUP_TEXT";		//If the host group is shared and the host OS type is supported, specify the host group parameters for your host.
	String SHARE_ACCESS_LABEL_TEXT			= "SHARE_ACCESS_LABEL_TEXT";		//Will this host share access to the same volume as other host(s)?
	String NO_SHARE_ACCESS_LABEL_TEXT		= "NO_SHARE_ACCESS_LABEL_TEXT";		//No
	String NO_SHARE_ACCESS_LABEL_MNEMONIC	= "NO_SHARE_ACCESS_LABEL_MNEMONIC";	//N
	String YES_SHARE_ACCESS_LABEL_TEXT		= "YES_SHARE_ACCESS_LABEL_TEXT";	//Yes
	String YES_SHARE_ACCESS_LABEL_MNEMONIC	= "YES_SHARE_ACCESS_LABEL_MNEMONIC";//Y
	String NEW_HOST_GROUP_TEXT				= "NEW_HOST_GROUP_TEXT";			//Use a new host group.
	String NEW_HOST_GROUP_MNEMONIC			= "NEW_HOST_GROUP_MNEMONIC";		//u
	String EXISTING_HOST_GROUP_TEXT			= "EXISTING_HOST_GROUP_TEXT";		//Use an existing host group:
	String EXISTING_HOST_GROUP_MNEMONIC		= "EXISTING_HOST_GROUP_MNEMONIC";	//g
	String SELECT_GROUP_COMBO_INDEX_ZERO	= "SELECT_GROUP_COMBO_INDEX_ZERO";	//"<Select a Host Group>"

	String HOST_GROUP_TABLE_LABEL_TEXT		= "HOST_GROUP_TABLE_LABEL_TEXT";	//Host Group Details
	String HOST_GROUP_TABLE_LABEL_MNEMONIC	= "HOST_GROUP_TABLE_LABEL_MNEMONIC";//H
	String HOST_GROUP_TABLE_COLUMN_NAME_TEXT= "HOST_GROUP_TABLE_COLUMN_NAME_TEXT";	//"Name"
	String HOST_GROUP_TABLE_COLUMN_TYPE_TEXT= "HOST_GROUP_TABLE_COLUMN_TYPE_TEXT";	//"Type"

	// - Confirm host strings
	String CONFIRM_CARD_NAME	= "CONFIRM_CARD_NAME";		//Confirm Host Creation
	String CONFIRM_HOST_TEXT	= "CONFIRM_HOST_TEXT";		//Review the host definition information. Click Finish to create the host.
	String HOST_DEFINITION_LABEL= "HOST_DEFINITION_LABEL";	//Host definition information:
	String HOST_DEFINITION_LABEL_MNEMONIC= "HOST_DEFINITION_LABEL_MNEMONIC";	//H

	// - For iSCSI - follows HBA PREV_CARD_*
	String PREV_CARD_ISCSI_INITIATOR= "PREV_CARD_ISCSI_INITIATOR";//iSCSI Initiator:

	// - Definition complete strings
	String DEFINITION_COMPLETE_CARD_NAME= "DEFINITION_COMPLETE_CARD_NAME";	//Host Definition Created
	String NEW_HOST_CREATED_TEXT		= "NEW_HOST_CREATED_TEXT";		//Your new host: {0} has been created.
	String NEW_HOST_AND_GROUP_CREATED_TEXT= "NEW_HOST_AND_GROUP_CREATED_TEXT";//Your new host: {0} and host group: {1} have been created.
	String NOW_AVAILABLE_TEXT			= "NOW_AVAILABLE_TEXT";			//You can now create new volumes and map them to your host.
	String ANOTHER_HOST_TEXT			= "ANOTHER_HOST_TEXT";			//Would you like to define another host now?
	String MUTUAL_AUTH_TEXT				= "MUTUAL_AUTH_TEXT";
	String NUMBERED_LIST_1				= "NUMBERED_LIST_1";			//1
	String NUMBERED_LIST_2				= "NUMBERED_LIST_2";			//2
}
