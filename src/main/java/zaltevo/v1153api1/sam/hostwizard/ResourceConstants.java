package zaltevo.v1153api1.sam.hostwizard;

/**
 * The are constants useful in resource strings for this package.
 *
 */
interface ResourceConstants
{
    /** Initiator page message for duplicate initiators */
    String DUPLICATE_INITIATOR_DATA_MESSAGE="DUPLICATE_INITIATOR_DATA_MESSAGE";
    /** Message for non unique labels for a port in an FC HBA wizard */
    String ERROR_INFO_NOT_UNIQUE = "ERROR_INFO_NOT_UNIQUE";
    /** iSCSI initiator label entry label*/
    String ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL =
                "ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL";
    /** iSCSI initiator label entry mnemonic*/
    String ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC =
                "ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC";
    /** iSCSI initiator name entry label*/
    String ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL =
                "ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL";
    /** iSCSI initiator name entry mnemonic*/
    String ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC =
                  "ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC";
    /** The topologically associated initiator intro text */
    String NEW_ISCSI_INITIATOR_INTRO_TEXT = "NEW_ISCSI_INITIATOR_INTRO_TEXT";
    /** The edit intro text to the topologically associated initiator panel */
    String EDIT_ISCSI_INITIATOR_INTRO_TEXT =
                               "EDIT_ISCSI_INITIATOR_INTRO_TEXT";
    /** The dialog pop-up window title for an encoding error of an iSCSI name*/
    String UNSUPPORTED_ENCODING_ERROR_TITLE =
                               "UNSUPPORTED_ENCODING_ERROR_TITLE";
    /** The dialog pop-up window title for a too long name */
    String ISCSI_NAME_TOO_LONG_TITLE = "ISCSI_NAME_TOO_LONG_TITLE";
    /** The error message for a too long name */
    String ISCSI_NAME_TOO_LONG = "ISCSI_NAME_TOO_LONG";
    /** The text display for the iSCSI initiator */
    String PREV_CARD_ISCSI_INITIATOR = "PREV_CARD_ISCSI_INITIATOR";
    /** The string for the completion panel when a new host is created */
    String NEW_HOST_CREATED_TEXT = "NEW_HOST_CREATED_TEXT";
    /** The string for the completion panel when a new host group and host are
     *  created
     */
    String NEW_HOST_AND_GROUP_CREATED_TEXT = "NEW_HOST_AND_GROUP_CREATED_TEXT";
    /** The string for the completion panel telling the user that the array is
     *  now ready for volumes and more complex configuration
     */
    String NOW_AVAILABLE_TEXT = "NOW_AVAILABLE_TEXT";
    /**
     * The string for the completion panel suggesting that the user might
     * want to restart the wizard and add another host
     */
    String ANOTHER_HOST_TEXT = "ANOTHER_HOST_TEXT";
}
