/*
 * Declares the resource bundle key names used by the host wizard. Each String constant's value
 * equals its own identifier, so the code name and the bundle key match. Interface fields are
 * implicitly public static final. Resource implements this interface, so callers can write these
 * keys as Resource.NAME and pass them to Resource.getString. The constants are grouped by the
 * wizard card they belong to.
 */
package zaltevo.v1030api12.sam.hostwizard;

/**
 * Package-private, so only classes in this package can see these keys.
 */
interface ResourceConstants 
{
   //Dialog Title
   final String DEFINE_HOST_WIZARD_TITLE                = "DEFINE_HOST_WIZARD_TITLE";

   //Card 1 - Name and Host Type
   final String HOST_NAME_AND_TYPE_CARD_NAME            = "HOST_NAME_AND_TYPE_CARD_NAME";
   /**
    * These are compile-time constants inlined where used; changing a value changes the lookup key,
    * and the bundle entry has to change with it.
    */
   final String HOST_NAME_AND_TYPE_TEXT                 = "HOST_NAME_AND_TYPE_TEXT";
   final String ENTER_HOST_NAME_LABEL                   = "ENTER_HOST_NAME_LABEL";
   /**
    * Each MNEMONIC key follows the LABEL or TEXT key it goes with; the pairs are kept next to each
    * other.
    */
   final String ENTER_HOST_NAME_MNEMONIC                = "ENTER_HOST_NAME_MNEMONIC";
   final String SELECT_HOST_TYPE_LABEL                  = "SELECT_HOST_TYPE_LABEL";
   final String SELECT_HOST_TYPE_MNEMONIC               = "SELECT_HOST_TYPE_MNEMONIC";
   final String SELECT_HOST_COMBO_INDEX_ZERO            = "SELECT_HOST_COMBO_INDEX_ZERO";
   
   //Host Name Error
   final String MB_INVALID_HOST_NAME                    = "MB_INVALID_HOST_NAME";
   
   //Card 2 - Specify Host Port Identifiers
   final String SPECIFY_HOST_PORTS_CARD_NAME            = "SPECIFY_HOST_PORTS_CARD_NAME";
   /**
    * The port-card keys run from here through NAME and cover the card text, buttons, the new and
    * edit dialogs, and the error messages.
    */
   final String SPECIFY_HOST_PORTS_TEXT                 = "SPECIFY_HOST_PORTS_TEXT";
   final String KNOWN_HOST_PORTS_LABEL                  = "KNOWN_HOST_PORTS_LABEL";
   final String KNOWN_HOST_PORTS_MNEMONIC               = "KNOWN_HOST_PORTS_MNEMONIC";
   final String REFRESH_BUTTON                          = "REFRESH_BUTTON";
   final String REFRESH_BUTTON_MNEMONIC                 = "REFRESH_BUTTON_MNEMONIC";
   final String ADD_BUTTON                              = "ADD_BUTTON";
   final String ADD_BUTTON_MNEMONIC                     = "ADD_BUTTON_MNEMONIC";
   final String REMOVE_BUTTON                           = "REMOVE_BUTTON";
   final String REMOVE_BUTTON_MNEMONIC                  = "REMOVE_BUTTON_MNEMONIC";
   final String SELECTED_PORT_LABEL                     = "SELECTED_PORT_LABEL";
   final String SELECTED_PORT_MNEMONIC                  = "SELECTED_PORT_MNEMONIC";
   final String NEW_BUTTON                              = "NEW_BUTTON";
   final String NEW_BUTTON_MNEMONIC                     = "NEW_BUTTON_MNEMONIC";
   final String EDIT_BUTTON                             = "EDIT_BUTTON";
   final String EDIT_BUTTON_MNEMONIC                    = "EDIT_BUTTON_MNEMONIC";
   final String PORT_NAME                               = "PORT_NAME";
   final String ALIAS                                   = "ALIAS";
   final String ERROR                                   = "ERROR";
   /**
    * Separate keys exist for a duplicate port and for duplicate initiator data; any messages added
    * later should keep that split.
    */
   final String DUPLICATE_HOST_PORT_MESSAGE             = "DUPLICATE_HOST_PORT_MESSAGE";
   final String NEW_DIALOG_TITLE                        = "NEW_DIALOG_TITLE";
   final String EDIT_DIALOG_TITLE                       = "EDIT_DIALOG_TITLE";
   final String DUPLICATE_INITIATOR_DATA_MESSAGE        = "DUPLICATE_INITIATOR_DATA_MESSAGE";
   final String ERROR_INFO_NOT_UNIQUE                   = "ERROR_INFO_NOT_UNIQUE";
   /**
    * The iSCSI label and name fields each have a LABEL key and a MNEMONIC key.
    */
   final String ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL  = "ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL";
   final String ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC  = "ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC";
   final String ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL   = "ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL";
   final String ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC   = "ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC";
   final String NEW_ISCSI_INITIATOR_INTRO_TEXT          = "NEW_ISCSI_INITIATOR_INTRO_TEXT";
   final String EDIT_ISCSI_INITIATOR_INTRO_TEXT         = "EDIT_ISCSI_INITIATOR_INTRO_TEXT";
   final String EDIT_ISCSI_INITIATOR_DIALOG_TITLE       = "EDIT_ISCSI_INITIATOR_DIALOG_TITLE";
   final String NEW_ISCSI_INITIATOR_DIALOG_TITLE        = "NEW_ISCSI_INITIATOR_DIALOG_TITLE";
   final String LABEL                                   = "LABEL";
   final String NAME                                    = "NAME";
   
   //Card 2 - Specify Host Port Initiators
   final String SPECIFY_INITIATORS_TEXT                 = "SPECIFY_INITIATORS_TEXT";
   final String KNOWN_INITIATORS_LABEL                  = "KNOWN_INITIATORS_LABEL";
   final String KNOWN_INITIATORS_MNEMONIC               = "KNOWN_INITIATORS_MNEMONIC";
   final String SELECTED_INITIATORS_LABEL               = "SELECTED_INITIATORS_LABEL";
   final String SELECTED_INITIATORS_MNEMONIC            = "SELECTED_INITIATORS_MNEMONIC";
   final String SPECIFY_ISCSI_INITIATORS_CARD_NAME      = "SPECIFY_ISCSI_INITIATORS_CARD_NAME";
   /**
    * Error title and message keys for encoding and name-length problems on the iSCSI card.
    */
   final String UNSUPPORTED_ENCODING_ERROR_TITLE        = "UNSUPPORTED_ENCODING_ERROR_TITLE";
   final String ISCSI_NAME_TOO_LONG_TITLE               = "ISCSI_NAME_TOO_LONG_TITLE";
   final String ISCSI_NAME_TOO_LONG                     = "ISCSI_NAME_TOO_LONG";
   
   //Card 3 - Host Group Card
   final String SPECIFY_HOST_GROUP_CARD_NAME            = "SPECIFY_HOST_GROUP_CARD_NAME";
   /**
    * The share-access choice has yes and no keys, and the group choice has new and existing keys,
    * each with its own mnemonic.
    */
   final String SPECIFY_HOST_GROUP_TEXT                 = "SPECIFY_HOST_GROUP_TEXT";
   final String SHARE_ACCESS_LABEL_TEXT                 = "SHARE_ACCESS_LABEL_TEXT";
   final String NO_SHARE_ACCESS_LABEL_TEXT              = "NO_SHARE_ACCESS_LABEL_TEXT";
   final String NO_SHARE_ACCESS_LABEL_MNEMONIC          = "NO_SHARE_ACCESS_LABEL_MNEMONIC";
   final String YES_SHARE_ACCESS_LABEL_TEXT             = "YES_SHARE_ACCESS_LABEL_TEXT";
   final String YES_SHARE_ACCESS_LABEL_MNEMONIC         = "YES_SHARE_ACCESS_LABEL_MNEMONIC";
   final String NEW_HOST_GROUP_TEXT                     = "NEW_HOST_GROUP_TEXT";
   final String NEW_HOST_GROUP_MNEMONIC                 = "NEW_HOST_GROUP_MNEMONIC";
   final String EXISTING_HOST_GROUP_TEXT                = "EXISTING_HOST_GROUP_TEXT";
   final String EXISTING_HOST_GROUP_MNEMONIC            = "EXISTING_HOST_GROUP_MNEMONIC";
   final String SELECT_GROUP_COMBO_INDEX_ZERO           = "SELECT_GROUP_COMBO_INDEX_ZERO";
   final String HOST_GROUP_TABLE_LABEL_TEXT             = "HOST_GROUP_TABLE_LABEL_TEXT";
   final String HOST_GROUP_TABLE_LABEL_MNEMONIC         = "HOST_GROUP_TABLE_LABEL_MNEMONIC";
   /**
    * Column header keys for the host group table.
    */
   final String HOST_GROUP_TABLE_COLUMN_NAME_TEXT       = "HOST_GROUP_TABLE_COLUMN_NAME_TEXT";
   final String HOST_GROUP_TABLE_COLUMN_TYPE_TEXT       = "HOST_GROUP_TABLE_COLUMN_TYPE_TEXT";
   
   //Card 4 - Confirm Card
   final String CONFIRM_CARD_NAME                       = "CONFIRM_CARD_NAME";
   /**
    * Keys for the confirm card, which shows the preview text.
    */
   final String CONFIRM_HOST_TEXT                       = "CONFIRM_HOST_TEXT";
   final String HOST_DEFINITION_LABEL                   = "HOST_DEFINITION_LABEL";
   final String HOST_DEFINITION_LABEL_MNEMONIC          = "HOST_DEFINITION_LABEL_MNEMONIC";
   /**
    * PreviewTextGenerator reads this key as Resource.PREV_CARD_ISCSI_INITIATOR; the other preview
    * keys it uses are passed as string literals.
    */
   final String PREV_CARD_ISCSI_INITIATOR               = "PREV_CARD_ISCSI_INITIATOR";
   
   //Card 5 - Definition Complete Card
   final String DEFINITION_COMPLETE_CARD_NAME           = "DEFINITION_COMPLETE_CARD_NAME";
   /**
    * Separate keys for a host created alone and a host created together with a new group.
    */
   final String NEW_HOST_CREATED_TEXT                   = "NEW_HOST_CREATED_TEXT";
   final String NEW_HOST_AND_GROUP_CREATED_TEXT         = "NEW_HOST_AND_GROUP_CREATED_TEXT";
   final String NOW_AVAILABLE_TEXT                      = "NOW_AVAILABLE_TEXT";
   final String ANOTHER_HOST_TEXT                       = "ANOTHER_HOST_TEXT";
   final String MUTUAL_AUTH_TEXT                        = "MUTUAL_AUTH_TEXT";
   /**
    * The numbered list keys are the last keys declared here.
    */
   final String NUMBERED_LIST_1                         = "NUMBERED_LIST_1";
   final String NUMBERED_LIST_2                         = "NUMBERED_LIST_2";
}
