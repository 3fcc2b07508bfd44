package zaltevo.v0970api01.sam.configuration.drive;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class retrieves and handles the resource strings for: configuration.drive
 *
 */
class Resource extends SamResource
{
    // Column headers
    static final String DRIVE                                               = "DRIVE";                  
    static final String TRAY                                                = "TRAY";                  
    static final String SLOT                                                = "SLOT";                  
    static final String TYPE                                                = "TYPE";                  
    static final String CAPACITY                                            = "CAPACITY";                  
    static final String STATUS                                              = "STATUS";
    static final String MODE                                                = "MODE";
    static final String TOTAL                                               = "TOTAL";
    static final String COVERED                                             = "COVERED";
    static final String DASH                                                = "DASH";
    static final String NEEDS_ATTENTION                                     = "NEEDS_ATTENTION";

    // DriveSetDetailsDialog
    static final String DRIVE_SET_DETAILS_TITLE                             = "DRIVE_SET_DETAILS_TITLE";
    static final String DRIVE_SET_DETAILS_NOTE                              = "DRIVE_SET_DETAILS_NOTE";

    static final String DRIVE_SET_DETAILS_PANEL_LABEL                       = "DRIVE_SET_DETAILS_PANEL_LABEL";
    static final String DRIVE_SET_DETAILS_PANEL_LABEL_MNEMONIC              = "DRIVE_SET_DETAILS_PANEL_LABEL_MNEMONIC";

    // HotSpareDialog
    static final String HOT_SPARE_ASSIGN_TITLE                              = "HOT_SPARE_ASSIGN_TITLE";
    static final String HOT_SPARE_ASSIGN_TIPS                               = "HOT_SPARE_ASSIGN_TIPS";
    static final String HOT_SPARE_ASSIGN_TABLE_LABEL                        = "HOT_SPARE_ASSIGN_TABLE_LABEL";
    static final String HOT_SPARE_ASSIGN_TABLE_MNEMONIC                     = "HOT_SPARE_ASSIGN_TABLE_MNEMONIC";
    static final String HOT_SPARE_COUNTS_LABEL                              = "HOT_SPARE_COUNTS_LABEL";
    static final String HOT_SPARE_DRIVE_SETS_LABEL                          = "HOT_SPARE_DRIVE_SETS_LABEL";
    static final String HOT_SPARE_DRIVE_SETS_MNEMONIC                       = "HOT_SPARE_DRIVE_SETS_MNEMONIC";
    static final String HOT_SPARE_DRIVES_LABEL                              = "HOT_SPARE_DRIVES_LABEL";
    static final String HOT_SPARE_DRIVES_MNEMONIC                           = "HOT_SPARE_DRIVES_MNEMONIC";
    static final String HOT_SPARE_UNASSIGNED_DRIVES_LABEL                   = "HOT_SPARE_UNASSIGNED_DRIVES_LABEL";
    static final String HOT_SPARE_IN_USE_FOR_DRIVE_LABEL                    = "HOT_SPARE_IN_USE_FOR_DRIVE_LABEL";
    static final String HOT_SPARE_TRAY_LABEL                                = "HOT_SPARE_TRAY_LABEL";
    static final String HOT_SPARE_SLOT_LABEL                                = "HOT_SPARE_SLOT_LABEL";
    static final String HOT_SPARE_CAPACITY_LABEL                            = "HOT_SPARE_CAPACITY_LABEL";
    static final String HOT_SPARE_VOLUME_GROUP_LABEL                        = "HOT_SPARE_VOLUME_GROUP_LABEL";
    static final String HOT_SPARE_NONE_FOR_THESE_DRIVES                     = "HOT_SPARE_NONE_FOR_THESE_DRIVES";
    static final String HOT_SPARE_ASSIGN_BUTTON                             = "HOT_SPARE_ASSIGN_BUTTON";
    static final String HOT_SPARE_ASSIGN_BUTTON_MNEMONIC                    = "HOT_SPARE_ASSIGN_BUTTON_MNEMONIC";
    static final String HOT_SPARE_UNASSIGN_BUTTON                           = "HOT_SPARE_UNASSIGN_BUTTON";
    static final String HOT_SPARE_UNASSIGN_BUTTON_MNEMONIC                  = "HOT_SPARE_UNASSIGN_BUTTON_MNEMONIC";
    static final String HOT_SPARE_DETAILS_BUTTON                            = "HOT_SPARE_DETAILS_BUTTON";
    static final String HOT_SPARE_DETAILS_BUTTON_MNEMONIC                   = "HOT_SPARE_DETAILS_BUTTON_MNEMONIC";
    
    // HotSpareProtectionDialog
    static final String HOT_SPARE_PROTECTION_DESCRIPTION_TEXT               = "HOT_SPARE_PROTECTION_DESCRIPTION_TEXT";
    static final String HOT_SPARE_PROTECTION_SUMMARY_TEXT                   = "HOT_SPARE_PROTECTION_SUMMARY_TEXT";
    static final String HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT          = "HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT";
    static final String HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE         = "HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE";
    static final String HOT_SPARE_PROTECTION_ENABLED                        = "HOT_SPARE_PROTECTION_ENABLED";
    static final String HOT_SPARE_PROTECTION_DISABLED                       = "HOT_SPARE_PROTECTION_DISABLED";
    static final String HOT_SPARE_PROTECTION_ASSIGN_BUTTON                  = "HOT_SPARE_PROTECTION_ASSIGN_BUTTON";
    static final String HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC         = "HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC";
    static final String HOT_SPARE_PROTECTION_UNASSIGN_BUTTON                = "HOT_SPARE_PROTECTION_UNASSIGN_BUTTON";
    static final String HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC       = "HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC";
    static final String HOT_SPARE_PROTECTION_COMPLETE                       = "HOT_SPARE_PROTECTION_COMPLETE";

    // Icons
    
    static final String ICON_YES                                            = "ICON_YES";
    static final String ICON_NO                                             = "ICON_NO";

    private static final String RESOURCE_BUNDLE =
        "configuration/drive/DriveStrings";
    private static String RESOURCE_FILE_QUALIFIED =
        "devmgr/v0970api01/sam/configuration/drive/DriveStrings";

    /**
     * Hold the selected properties so we only have to look it up
     * in the file once, the first time it is used.
     */
    private static ResourceBundle m_Resource = null;

    /**
     * The constructor is protected so that only this package or a subclass
     * can create an instance; the class is meant to be used statically.
     */
    protected Resource()
    {
        // Call it with static calls, such as Resource.getString().
    }
    
    /**
     * Do a loose lookup of the string that corresponds to the key passed in
     * @return The requested string.
     */
    public static String getString(String key)
    {
        waitForLock();
        if (isForcingEnglish())
        {
            return getEnglishString(key, RESOURCE_FILE_QUALIFIED);
        }

        // Ensure that the properties have been loaded
        if (m_Resource == null)
        {
            m_Resource =
                getResourceBundle(RESOURCE_BUNDLE);
        }

        // Return the string from the properties
        return getString(key, m_Resource);
     }

    /**
     * Do a loose lookup of the character that corresponds to this key.
     *
     * NOTE: This explicitly does not support forcing English.
     *
     * @return The requested character.
     */
    public static char getChar(String key)
    {
        // Ensure that the properties have been loaded
        if (m_Resource == null)
        {
            m_Resource =
                getResourceBundle(RESOURCE_BUNDLE);
        }

        // Return the character from the properties
        return getChar(key, m_Resource);
     }

    public static Icon getIcon(Class callingClass, String key)
    {
        // Ensure that the properties have been loaded
        if (m_Resource == null)
        {
            m_Resource =
                getResourceBundle(RESOURCE_BUNDLE);
        }

        // Return the Icon from the properties
        return getIcon(callingClass, key, m_Resource);
     }

}
