package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.symbol.PremiumFeature;

import java.util.BitSet;

/**
 * A class that holds all the business logic functionality for enabling and
 * disabling objects in the StorageArray dialog. All data required to make
 * decisions regarding enabling and disabling is coded in here and commands
 * for the object are wired similarly.
 */

public class StorageArrayEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Constants for StorageArray commands.
     */
    public static final int VIEW_PROFILE             =  0;
    public static final int LOCATE_STORAGEARRAY      =  1;
    public static final int STOP_ALL_INDICATIONS     =  2;
    public static final int AUTOMATIC_CONFIGURATION  =  3;
    public static final int SAVE_CONFIGURATION       =  4;
    public static final int ENABLE_PREM_FEATURES     =  5;
    public static final int DISABLE_PREM_FEATURES    =  6;
    public static final int LIST_PREM_FEATURES       =  7;
    public static final int ACTIVATE_RVM             =  8;
    public static final int DEACTIVATE_RVM           =  9;
    public static final int RECOVERY_GURU            = 10;
    public static final int MONITOR_PERFORMANCE      = 11;
    public static final int CHANGE_PASSWORD          = 12;
    public static final int CHANGE_DEFAULT_HOST_TYPE = 13;
    public static final int CHANGE_TRAY_ORDER        = 14;
    public static final int CHANGE_CACHE_SETTINGS    = 15;
    public static final int CHANGE_MEDIA_SCAN_SETTINGS = 16;
    public static final int CHANGE_FAILOVER_ALERT_DELAY = 17;
    public static final int RENAME_STORAGEARRAY      = 18;
    public static final int EXIT_AMW                 = 19;

    /**
     * Keep a reference to the StorageArray's facade.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Create this object.
     *
     * @param storageArrayFacade The StorageArray facade that contains all info
     * necessary to craft enable/disable logic.
     */
    public StorageArrayEnableDisableLogic(StorageArrayFacade storageArrayFacade)
    {
        // A reference to the StorageArray facade.
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * Return a bitSet with all the enable/disable logic set.
     * @param obj An object. This is not used for StorageArrays.
     * @return BitSet who's bits are set to true where commands
     * should be enabled and false where commands should be disabled.
     */
    public BitSet getBitSet(Object obj)
    {
        // Get all the info required to make enable/disable logic decisions
        // for all commands.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        boolean partitioningFeaturePresent  = storageArrayInfo.isPremiumFeatureEnabled(13);
        boolean remoteMirroringActive       = storageArrayInfo.getRemoteMirroringActive();
        boolean mdtOptimal = storageArrayInfo.isMDTOptimal();
        boolean somePremiumFeatureCompliant = false;

        // Ensure all available commands are disabled by default.
        clear();

        // Now, enable everything we know we can enable regardless of what state the
        // storage array is in.
        set(VIEW_PROFILE,        true);
        set(ENABLE_PREM_FEATURES, true);
        set(LIST_PREM_FEATURES,   true);
        set(CHANGE_PASSWORD,            true);
        set(CHANGE_DEFAULT_HOST_TYPE,   true);
        set(CHANGE_TRAY_ORDER,          true);
        set(CHANGE_MEDIA_SCAN_SETTINGS, true);
        set(CHANGE_FAILOVER_ALERT_DELAY,true);
        set(CHANGE_CACHE_SETTINGS,      true);
        set(RENAME_STORAGEARRAY,        true);
        set(EXIT_AMW, true);
        set(RECOVERY_GURU,     true);
        set(MONITOR_PERFORMANCE, true);
        set(LOCATE_STORAGEARRAY,  true);
        set(STOP_ALL_INDICATIONS, true);
        set(SAVE_CONFIGURATION,   true);

        // Set the command status to indicate whether a premium feature is enabled.
        somePremiumFeatureCompliant = storageArrayInfo.areAnyPremiumFeaturesEnabled();
        // We have to go look at all the premium features to see if
        // any of them are out of compliance.  This does that.
        PremiumFeature[] premiumFeatures = storageArrayInfo.getPremiumFeatures();
        for (int i = 0; i < premiumFeatures.length; i++)
        {
            if (!premiumFeatures[i].getIsCompliant())
            {
                somePremiumFeatureCompliant = true;
                break;
            }
        }
        // If any premium feature is enabled, regardless of compliance state, then enable
        // the disable premium features command.
        if (somePremiumFeatureCompliant)
            set(DISABLE_PREM_FEATURES, true);

        // Find out if we have any undefined space for an automatic configuration.
        DriveInfo[] drives = storageArrayInfo.getDriveInfos();
        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getAvailable()) // If there is an available drive, only then can we enable auto configure.
            {
                // Enable the action and break out of the loop.
                set(AUTOMATIC_CONFIGURATION, true);
                break;
            }
        }
        // Disable both activate and deactivate radio buttons if remote mirroring is not
        // active and if partitioning is not enabled.
        if (!remoteMirroringActive && !partitioningFeaturePresent)
        {
            set(ACTIVATE_RVM,   false);
            set(DEACTIVATE_RVM, false);
        }

        // Else Set both of them such that we enable the 'active' command when
        // not active, and vice versa.
        else
        {
            set(ACTIVATE_RVM,   !remoteMirroringActive);
            set(DEACTIVATE_RVM, remoteMirroringActive);
        }

        // If MDT is not optimal on the storage array, disable some commands.
        if (!mdtOptimal)
        {
            set(ACTIVATE_RVM,        false);
            set(AUTOMATIC_CONFIGURATION, false);
        }
        // Return the full BitSet.
        return super.m_BitSet;
    }

}
