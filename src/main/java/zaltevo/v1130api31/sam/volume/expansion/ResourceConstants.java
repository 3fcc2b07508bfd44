/*
 * Declares resource-key constants for the volume expansion dialogs, each a String whose value is
 * spelled exactly like its own name. Fields of an interface are implicitly public, static and
 * final, so the modifiers written here change nothing. The package-private interface keeps the
 * keys visible only inside this package. Because the value is the key, renaming a constant leaves
 * lookups alone, while editing a value changes which resource text is found.
 */
package zaltevo.v1130api31.sam.volume.expansion;

interface ResourceConstants
{

    /**
     * Differs from the INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE key that the repository
     * dialog passes as a literal, so editing one does not affect the other.
     */
    static final String INCREASE_CAP_PERCENT_OF_BASE =
        "INCREASE_CAP_PERCENT_OF_BASE";

 ///////////////////////////////////////////////////////////
 ////  Tray loss and mixed drive warnings               ////
 ///////////////////////////////////////////////////////////
        static final String INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE =
        "INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE";

        /**
         * Title and warning keys come in pairs, one pair each for the tray loss and mixed drive
         * names and one pair joining both.
         */
        static final String INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING =
        "INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING";

        static final String INCREASE_CAP_MIXED_DRIVE_TITLE =
        "INCREASE_CAP_MIXED_DRIVE_TITLE";

       static final String INCREASE_CAP_MIXED_DRIVE_WARNING =
        "INCREASE_CAP_MIXED_DRIVE_WARNING";

    /**
     * In the joined pair, TRAYLOSS and MIXEDDRIVE are written without inner underscores, unlike
     * the separate keys above, so a search for the separate spelling misses them.
     */
    static final String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING =
        "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING";
    static final String INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE =
        "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE";


//////////////////////////////////////////////////////////////////////
/////////   BEGIN: Drive Capacity Expansion strings     //////////////
//////////////////////////////////////////////////////////////////////

    static final String DVE_ADD_DRIVES_DIALOG_TITLE =
        "DVE_ADD_DRIVES_DIALOG_TITLE";
    /**
     * Only DVE_ADD_DRIVES_DIALOG_TITLE above uses the DVE prefix, so a search for DCE_ keys in
     * this section misses it.
     */
    static final String DCE_SELECT_VOLUME_GROUP_TITLE =
    	"DCE_SELECT_VOLUME_GROUP_TITLE";
    static final String DCE_SELECT_DRIVES_TITLE =
    	"DCE_SELECT_DRIVES_TITLE";
    static final String DCE_SUCCESS_TITLE =
    	"DCE_SUCCESS_TITLE";

    static final String DCE_VOLUME_GROUP_INTRO_TEXT =
    	"DCE_VOLUME_GROUP_INTRO_TEXT";

    static final String DCE_TREE_NODE_VOLUME_GROUP =
    	"DCE_TREE_NODE_VOLUME_GROUP";

    static final String DCE_CHOOSE_DRIVES_LABEL =
    	"DCE_CHOOSE_DRIVES_LABEL";

    static final String DCE_LONG_RUNNING_NOTE =
    	"DCE_LONG_RUNNING_NOTE";

    static final String DCE_COMBO_BOX_TEXT_SINGLE =
    	"DCE_COMBO_BOX_TEXT_SINGLE";

    static final String DCE_COMBO_BOX_TEXT_SAME_SIZE =
    	"DCE_COMBO_BOX_TEXT_SAME_SIZE";

    static final String DCE_COMBO_BOX_TEXT_MULTI_SIZE =
    	"DCE_COMBO_BOX_TEXT_MULTI_SIZE";

    static final String DCE_VOLUME_GROUP_INFO_TEXT =
    	"DCE_VOLUME_GROUP_INFO_TEXT";

    static final String DCE_RAID_LEVEL_TEXT =
    	"DCE_RAID_LEVEL_TEXT";

    static final String DCE_CAPACITY_AVAILABLE_TEXT =
    	"DCE_CAPACITY_AVAILABLE_TEXT";

    static final String DCE_TLP_TEXT =
    	"DCE_TLP_TEXT";

    static final String DCE_TLP_WARNING_TEXT =
    	"DCE_TLP_WARNING_TEXT";

    static final String DCE_VOLUME_GROUP_DRIVE_CAPACITIES =
    	"DCE_VOLUME_GROUP_DRIVE_CAPACITIES";

    static final String DCE_NONE =
    	"DCE_NONE";

    static final String DCE_SUCCESS_TEXT =
    	"DCE_SUCCESS_TEXT";

    static final String DCE_VIEW_VOLUME_GROUPS_BUTTON =
    	"DCE_VIEW_VOLUME_GROUPS_BUTTON";

    static final String DCE_UNAVAILABLE_TITLE =
    	"DCE_UNAVAILABLE_TITLE";

    static final String DCE_UNAVAILABLE_NO_VOLUME_GROUPS =
    	"DCE_UNAVAILABLE_NO_VOLUME_GROUPS";

    static final String DCE_UNAVAILABLE_DRIVES_TOO_SMALL =
    	"DCE_UNAVAILABLE_DRIVES_TOO_SMALL";

    static final String DCE_UNAVAILABLE_NO_DRIVES =
    	"DCE_UNAVAILABLE_NO_DRIVES";

    static final String DCE_FREE_EXTENTS_SEPARATOR =
    	"DCE_FREE_EXTENTS_SEPARATOR";

    /**
     * Mnemonic keys are separate from their label keys, so a label and its mnemonic are looked up
     * as two different entries.
     */
    static final String DCE_SELECT_VOLUME_GROUP_MNEMONIC =
        "DCE_SELECT_VOLUME_GROUP_MNEMONIC";

    static final String DCE_SELECT_DRIVE_MNEMONIC =
        "DCE_SELECT_DRIVE_MNEMONIC";

    static final String DCE_TRAY_LOSS_PROTECTION_HELP =
    	"DCE_TRAY_LOSS_PROTECTION_HELP";

    static final String DCE_VOLUME_GROUP_INFORMATION_BORDER =
        "DCE_VOLUME_GROUP_INFORMATION_BORDER";

    static final String DCE_ADD_CAPACITY_BORDER =
        "DCE_ADD_CAPACITY_BORDER";


///    For Non-Embedded Manager Usage
    static final String DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL =
        "DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL";

    /**
     * The non-embedded keys have their own names and values rather than reusing
     * DCE_CHOOSE_DRIVES_LABEL, so each set can be changed without touching the other.
     */
    static final String DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC =
        "DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC";

    static final String DCE_NON_EMBEDDED_CAPACITY_LABEL =
        "DCE_NON_EMBEDDED_CAPACITY_LABEL";

//////////////////////////////////////////////////////////////////////
/////////   END: Drive Capacity Expansion strings     //////////////
//////////////////////////////////////////////////////////////////////



}
