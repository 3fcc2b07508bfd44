/*
 * Computes which storage-array commands are enabled, as a BitSet indexed by the public constants.
 * getBitSet reads the current StorageArrayInfo from the facade, clears the inherited set, switches
 * on the commands that are allowed unconditionally, then applies rules for disabling premium
 * features, automatic configuration and mirroring activation before returning the inherited bit
 * set.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.symbol.PremiumFeature;

import java.util.BitSet;

public class StorageArrayEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Bit positions in the returned BitSet; each constant names one command, so the values must
     * stay distinct.
     */
    public static final int VIEW_PROFILE = 0;
    public static final int LOCATE_STORAGEARRAY = 1;
    public static final int STOP_ALL_INDICATIONS = 2;
    public static final int AUTOMATIC_CONFIGURATION = 3;
    public static final int SAVE_CONFIGURATION = 4;
    public static final int ENABLE_PREM_FEATURES = 5;
    public static final int DISABLE_PREM_FEATURES = 6;
    public static final int LIST_PREM_FEATURES = 7;
    public static final int ACTIVATE_RVM = 8;
    public static final int DEACTIVATE_RVM = 9;
    public static final int RECOVERY_GURU = 10;
    public static final int MONITOR_PERFORMANCE = 11;
    public static final int CHANGE_PASSWORD = 12;
    public static final int CHANGE_DEFAULT_HOST_TYPE = 13;
    public static final int CHANGE_TRAY_ORDER = 14;
    public static final int CHANGE_CACHE_SETTINGS = 15;
    public static final int CHANGE_MEDIA_SCAN_SETTINGS = 16;
    public static final int CHANGE_FAILOVER_ALERT_DELAY = 17;
    public static final int RENAME_STORAGEARRAY = 18;
    public static final int EXIT_AMW = 19;

    private StorageArrayFacade m_StorageArrayFacade;

    public StorageArrayEnableDisableLogic(StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
    }

    public BitSet getBitSet(Object obj)
    {
        boolean isPremiumFeatureEnabled = false;
        boolean isRemoteMirrorActivated = false;
        boolean areAnyPremiumFeaturesEnabled = false;
        boolean isMDTOptimal = false;
        boolean areAnyFeaturesNonCompliant = false;
        // Single snapshot of the array used by every rule in this call, so the result reflects the
        // array at call time.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // Feature 13 is remote volume mirroring.
        isPremiumFeatureEnabled = storageArrayInfo.isPremiumFeatureEnabled(13);

        isRemoteMirrorActivated = storageArrayInfo.getRemoteMirroringActive();

        isMDTOptimal = storageArrayInfo.isMDTOptimal();

        // Runs before any set, so the rules below start from the cleared state.
        clear();

        // Set the BitSet according to the rules.
        set(ENABLE_PREM_FEATURES, true);
        set(VIEW_PROFILE, true);
        set(LIST_PREM_FEATURES, true);
        set(CHANGE_TRAY_ORDER, true);
        set(CHANGE_CACHE_SETTINGS, true);
        set(CHANGE_MEDIA_SCAN_SETTINGS, true);
        set(CHANGE_FAILOVER_ALERT_DELAY, true);
        set(RENAME_STORAGEARRAY, true);
        set(EXIT_AMW, true);
        set(RECOVERY_GURU, true);
        set(LOCATE_STORAGEARRAY, true);
        set(STOP_ALL_INDICATIONS, true); 
        set(SAVE_CONFIGURATION, true);
        set(CHANGE_PASSWORD, true);
        set(CHANGE_DEFAULT_HOST_TYPE, true);

        areAnyPremiumFeaturesEnabled = storageArrayInfo.areAnyPremiumFeaturesEnabled();

        // Logic for 'Disable All Premium Features'
        PremiumFeature[] premiumFeatures = storageArrayInfo.getPremiumFeatures();

        // Stops at the first non-compliant feature; an empty array leaves the flag false.
        for (int index = 0; index < premiumFeatures.length; index++)
        {
            if (!premiumFeatures[index].getIsCompliant())
            {
                areAnyFeaturesNonCompliant = true;

                break;
            }
        }

        // Disabling is offered when at least one feature is enabled, or when any feature is out of
        // compliance even though none is enabled.
        if (areAnyPremiumFeaturesEnabled || areAnyFeaturesNonCompliant)
        {
            set(DISABLE_PREM_FEATURES, true);
        }

        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();

        // One available drive is enough to offer automatic configuration; with no drives or none
        // available the bit is never set here.
        for (int index = 0; index < driveInfos.length; index++)
        {
            if (driveInfos[index].getAvailable())
            {
                set(AUTOMATIC_CONFIGURATION, true);

                break;
            }
        }

        // Activate/Deactivate Remote Volume Mirroring
        if (isPremiumFeatureEnabled || isRemoteMirrorActivated)
        {
            set(ACTIVATE_RVM, !isRemoteMirrorActivated);
            set(DEACTIVATE_RVM, isRemoteMirrorActivated);
        }
        else
        {
            set(ACTIVATE_RVM, false);
            set(DEACTIVATE_RVM, false);
        }

        // Do not surface any destructive functionality if
        // the current MDT status is not optimal.
        if (!isMDTOptimal)
        {
            set(ACTIVATE_RVM, false);
            set(AUTOMATIC_CONFIGURATION, false);
        }

        // By now activate and deactivate are exclusive: mirroring enabled but inactive offers only
        // activate, active mirroring offers only deactivate, and neither case offers neither. The
        // non-optimal check runs last so it overrides activate and automatic configuration while
        // leaving deactivate as set.
        return super.m_BitSet;
    }
}
