/*
 * Supplies the keys the host wizard uses to look up its localized text. Every constant holds a
 * string identical to its own name, so the resource file must have an entry under exactly that
 * string. The keys are grouped by wizard card: host name and type, ports, iSCSI initiators, host
 * group association, confirmation and completion. The interface is package-private and declares
 * only constants, so only classes in this package can use them, either by implementing it or by
 * naming it.
 */
package zaltevo.v1036api01.sam.hostwizard;

/**
 * Names of resources used in the wizard.
 * All resources in this file are strings used to index the localized
 * string resources file.
 */
interface ResourceConstants
{
   // Window title
   public static final String DEFINE_HOST_WIZARD_TITLE            = "DEFINE_HOST_WIZARD_TITLE";
   
   // Host name and type information
   public static final String HOST_NAME_AND_TYPE_CARD_NAME        = "HOST_NAME_AND_TYPE_CARD_NAME";
   /**
    * Each _LABEL key here is followed by its own _MNEMONIC key. The two are separate entries in
    * the resource file, and each needs its own localized value.
    */
   public static final String HOST_NAME_AND_TYPE_TEXT             = "HOST_NAME_AND_TYPE_TEXT";
   public static final String ENTER_HOST_NAME_LABEL               = "ENTER_HOST_NAME_LABEL";
   public static final String ENTER_HOST_NAME_MNEMONIC            = "ENTER_HOST_NAME_MNEMONIC";
   public static final String SELECT_HOST_TYPE_LABEL              = "SELECT_HOST_TYPE_LABEL";
   public static final String SELECT_HOST_TYPE_MNEMONIC           = "SELECT_HOST_TYPE_MNEMONIC";
   public static final String SELECT_HOST_COMBO_INDEX_ZERO        = "SELECT_HOST_COMBO_INDEX_ZERO";

   /**
    * Like every value here, this string must match the resource entry exactly. A typo in the
    * quoted text still compiles, but the lookup fails at run time.
    */
   public static final String MB_INVALID_HOST_NAME                = "MB_INVALID_HOST_NAME";

   
   // Port information
   public static final String SPECIFY_HOST_PORTS_CARD_NAME        = "SPECIFY_HOST_PORTS_CARD_NAME";
   /**
    * Keys for the port card follow the same pattern as the card above: a card name, an
    * introductory text key, then label and mnemonic pairs.
    */
   public static final String SPECIFY_HOST_PORTS_TEXT             = "SPECIFY_HOST_PORTS_TEXT";
   public static final String KNOWN_HOST_PORTS_LABEL              = "KNOWN_HOST_PORTS_LABEL";
   public static final String KNOWN_HOST_PORTS_MNEMONIC           = "KNOWN_HOST_PORTS_MNEMONIC";
   /**
    * Each button text key is paired with a _MNEMONIC key directly after it. A new button needs
    * both entries in the resource file.
    */
   public static final String REFRESH_BUTTON                      = "REFRESH_BUTTON";
   public static final String REFRESH_BUTTON_MNEMONIC             = "REFRESH_BUTTON_MNEMONIC";
   public static final String ADD_BUTTON                          = "ADD_BUTTON";
   public static final String ADD_BUTTON_MNEMONIC                 = "ADD_BUTTON_MNEMONIC";
   public static final String REMOVE_BUTTON                       = "REMOVE_BUTTON";
   public static final String REMOVE_BUTTON_MNEMONIC              = "REMOVE_BUTTON_MNEMONIC";
   public static final String SELECTED_PORT_LABEL                 = "SELECTED_PORT_LABEL";
   public static final String SELECTED_PORT_MNEMONIC              = "SELECTED_PORT_MNEMONIC";
   /**
    * The NEW and EDIT button keys sit beside the dialog title keys below. All of them stand as
    * named.
    */
   public static final String NEW_BUTTON							= "NEW_BUTTON";
   public static final String NEW_BUTTON_MNEMONIC					= "NEW_BUTTON_MNEMONIC";
   public static final String EDIT_BUTTON							= "EDIT_BUTTON";
   public static final String EDIT_BUTTON_MNEMONIC					= "EDIT_BUTTON_MNEMONIC";
   /**
    * PORT_NAME, ALIAS and ERROR are single keys with no mnemonic partner.
    */
   public static final String PORT_NAME							= "PORT_NAME";
   public static final String ALIAS								= "ALIAS";
   public static final String ERROR								= "ERROR";
   /**
    * The two DUPLICATE_* keys and ERROR_INFO_NOT_UNIQUE are distinct entries, so each needs its
    * own localized message.
    */
   public static final String DUPLICATE_HOST_PORT_MESSAGE			= "DUPLICATE_HOST_PORT_MESSAGE";
   public static final String NEW_DIALOG_TITLE						= "NEW_DIALOG_TITLE";
   public static final String EDIT_DIALOG_TITLE						= "EDIT_DIALOG_TITLE";
   public static final String DUPLICATE_INITIATOR_DATA_MESSAGE 	= "DUPLICATE_INITIATOR_DATA_MESSAGE";
   public static final String ERROR_INFO_NOT_UNIQUE				= "ERROR_INFO_NOT_UNIQUE";

   /**
    * These iSCSI initiator dialog keys sit in the port section, even though a separate initiator
    * section follows. Their position has no effect, since the constants are resolved by name, not
    * by order.
    */
   public static final String ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL = "ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL";
   public static final String ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC = "ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC";
   public static final String ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL  = "ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL";
   public static final String ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC = "ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC";
   public static final String NEW_ISCSI_INITIATOR_INTRO_TEXT		= "NEW_ISCSI_INITIATOR_INTRO_TEXT";
   public static final String EDIT_ISCSI_INITIATOR_INTRO_TEXT		= "EDIT_ISCSI_INITIATOR_INTRO_TEXT";
   public static final String EDIT_ISCSI_INITIATOR_DIALOG_TITLE	= "EDIT_ISCSI_INITIATOR_DIALOG_TITLE";
   public static final String NEW_ISCSI_INITIATOR_DIALOG_TITLE		= "NEW_ISCSI_INITIATOR_DIALOG_TITLE";   
   /**
    * LABEL and NAME carry no card prefix. Every class in the package that uses them gets the same
    * localized text.
    */
   public static final String LABEL                               = "LABEL";
   public static final String NAME                                = "NAME";
   
   // iSCSI Initiator information
   public static final String SPECIFY_INITIATORS_TEXT             = "SPECIFY_INITIATORS_TEXT";
   /**
    * The known and selected lists each pair a label key with a mnemonic key.
    */
   public static final String KNOWN_INITIATORS_LABEL              = "KNOWN_INITIATORS_LABEL";
   public static final String KNOWN_INITIATORS_MNEMONIC           = "KNOWN_INITIATORS_MNEMONIC";
   public static final String SELECTED_INITIATORS_LABEL           = "SELECTED_INITIATORS_LABEL";
   public static final String SELECTED_INITIATORS_MNEMONIC        = "SELECTED_INITIATORS_MNEMONIC";
   public static final String SPECIFY_ISCSI_INITIATORS_CARD_NAME  = "SPECIFY_ISCSI_INITIATORS_CARD_NAME";
   /**
    * The error title and message keys share the initiator section. ISCSI_NAME_TOO_LONG_TITLE and
    * ISCSI_NAME_TOO_LONG are separate entries, so both must exist in the resource file.
    */
   public static final String UNSUPPORTED_ENCODING_ERROR_TITLE    = "UNSUPPORTED_ENCODING_ERROR_TITLE";
   public static final String ISCSI_NAME_TOO_LONG_TITLE           = "ISCSI_NAME_TOO_LONG_TITLE";
   public static final String ISCSI_NAME_TOO_LONG                 = "ISCSI_NAME_TOO_LONG";
   
   
   // Host group association information
   public static final String SPECIFY_HOST_GROUP_CARD_NAME        = "SPECIFY_HOST_GROUP_CARD_NAME";
   /**
    * SHARE_ACCESS_LABEL_TEXT has no mnemonic partner. The yes/no choices and the new/existing
    * choices each have one.
    */
   public static final String SPECIFY_HOST_GROUP_TEXT             = "SPECIFY_HOST_GROUP_TEXT";
   public static final String SHARE_ACCESS_LABEL_TEXT             = "SHARE_ACCESS_LABEL_TEXT";
   public static final String NO_SHARE_ACCESS_LABEL_TEXT          = "NO_SHARE_ACCESS_LABEL_TEXT";
   public static final String NO_SHARE_ACCESS_LABEL_MNEMONIC      = "NO_SHARE_ACCESS_LABEL_MNEMONIC";
   public static final String YES_SHARE_ACCESS_LABEL_TEXT         = "YES_SHARE_ACCESS_LABEL_TEXT";
   public static final String YES_SHARE_ACCESS_LABEL_MNEMONIC     = "YES_SHARE_ACCESS_LABEL_MNEMONIC";
   public static final String NEW_HOST_GROUP_TEXT                 = "NEW_HOST_GROUP_TEXT";
   public static final String NEW_HOST_GROUP_MNEMONIC               = "NEW_HOST_GROUP_MNEMONIC";
   public static final String EXISTING_HOST_GROUP_TEXT            = "EXISTING_HOST_GROUP_TEXT";
   public static final String EXISTING_HOST_GROUP_MNEMONIC        = "EXISTING_HOST_GROUP_MNEMONIC";
   /**
    * SELECT_GROUP_COMBO_INDEX_ZERO stands as named, parallel to SELECT_HOST_COMBO_INDEX_ZERO in
    * the host name section.
    */
   public static final String SELECT_GROUP_COMBO_INDEX_ZERO       = "SELECT_GROUP_COMBO_INDEX_ZERO";
   
   /**
    * The table section has one label key with a mnemonic, plus one key for each of its two column
    * headings. A third column would need a new constant and a new resource entry.
    */
   public static final String HOST_GROUP_TABLE_LABEL_TEXT         = "HOST_GROUP_TABLE_LABEL_TEXT";
   public static final String HOST_GROUP_TABLE_LABEL_MNEMONIC     = "HOST_GROUP_TABLE_LABEL_MNEMONIC";
   public static final String HOST_GROUP_TABLE_COLUMN_NAME_TEXT   = "HOST_GROUP_TABLE_COLUMN_NAME_TEXT";
   public static final String HOST_GROUP_TABLE_COLUMN_TYPE_TEXT   = "HOST_GROUP_TABLE_COLUMN_TYPE_TEXT";
   

   /**
    * Confirmation card keys: a card name, a text key, and a label with its mnemonic.
    */
   public static final String CONFIRM_CARD_NAME                   = "CONFIRM_CARD_NAME";
   public static final String CONFIRM_HOST_TEXT                   = "CONFIRM_HOST_TEXT";
   public static final String HOST_DEFINITION_LABEL               = "HOST_DEFINITION_LABEL";
   public static final String HOST_DEFINITION_LABEL_MNEMONIC      = "HOST_DEFINITION_LABEL_MNEMONIC";
   /**
    * PREV_CARD_ISCSI_INITIATOR stands as named. Like the others, its value must match its resource
    * entry exactly.
    */
   public static final String PREV_CARD_ISCSI_INITIATOR           = "PREV_CARD_ISCSI_INITIATOR";

   /**
    * Completion card keys. The two "created" texts are separate entries and are chosen
    * independently.
    */
   public static final String DEFINITION_COMPLETE_CARD_NAME       = "DEFINITION_COMPLETE_CARD_NAME";
   public static final String NEW_HOST_CREATED_TEXT               = "NEW_HOST_CREATED_TEXT";
   public static final String NEW_HOST_AND_GROUP_CREATED_TEXT     = "NEW_HOST_AND_GROUP_CREATED_TEXT";
   public static final String NOW_AVAILABLE_TEXT                  = "NOW_AVAILABLE_TEXT"; 
   public static final String ANOTHER_HOST_TEXT                   = "ANOTHER_HOST_TEXT";
   public static final String MUTUAL_AUTH_TEXT                    = "MUTUAL_AUTH_TEXT";
   /**
    * The numbered list items are separate keys. A longer list needs one more constant and one more
    * resource entry per item.
    */
   public static final String NUMBERED_LIST_1                     = "NUMBERED_LIST_1";
   public static final String NUMBERED_LIST_2                     = "NUMBERED_LIST_2";
}
