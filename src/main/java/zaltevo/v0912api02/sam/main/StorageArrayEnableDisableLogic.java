/*
 * Works out which storage array menu actions are enabled, as bits indexed by the public constants.
 * getBitSet reads the facade's current StorageArrayInfo, clears the inherited bit set, switches on
 * the actions that are always available, then adds premium feature, automatic configuration and
 * remote mirroring actions from the array's state, with a final compliance check that can turn
 * some back off.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.symbol.PremiumFeature;

import java.util.BitSet;

public class StorageArrayEnableDisableLogic extends AbstractEnableDisableLogic
{
  /**
   * Each constant is a bit index into the set returned by getBitSet.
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

  /**
   * Mirroring example: when mirroring is active, ACTIVATE_RVM is off and DEACTIVATE_RVM is on;
   * when only the premium feature is enabled, the reverse; when neither holds, both are off.
   */
  public BitSet getBitSet(Object parameters)
  {
    boolean isFeatureEnabled = false, isRVMActive = false, stillInCompliance = true;
    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    isFeatureEnabled = storageArrayInfo.isPremiumFeatureEnabled(13);
    isRVMActive = storageArrayInfo.getRemoteMirroringActive();
    stillInCompliance = storageArrayInfo.isMDTOptimal();
    // Clearing first drops bits from an earlier call, because every call fills and returns the
    // same inherited bit set object.
    super.clear();
    set(VIEW_PROFILE, true);
    set(ENABLE_PREM_FEATURES, true);
    set(LIST_PREM_FEATURES, true);
    set(CHANGE_PASSWORD, true);
    set(CHANGE_DEFAULT_HOST_TYPE, true);
    set(CHANGE_TRAY_ORDER, true);
    set(CHANGE_MEDIA_SCAN_SETTINGS, true);
    set(CHANGE_FAILOVER_ALERT_DELAY, true);
    set(CHANGE_CACHE_SETTINGS, true);
    set(RENAME_STORAGEARRAY, true);
    set(EXIT_AMW, true);
    set(RECOVERY_GURU, true);
    set(LOCATE_STORAGEARRAY, true);
    set(STOP_ALL_INDICATIONS, true);
    set(SAVE_CONFIGURATION, true);

    // Disable prem features unless they *could be* active now.
    boolean premFeaturesEnabled = false, premFeaturesOutOfCompliance = false;
    premFeaturesEnabled = storageArrayInfo.areAnyPremiumFeaturesEnabled();
    PremiumFeature[] pFeatures = storageArrayInfo.getPremiumFeatures();
    // Stops at the first feature that is not compliant; an empty array leaves the flag false.
    for (int i = 0; i < pFeatures.length; i++)
    {
        if (!pFeatures[i].getIsCompliant())
        {
            premFeaturesOutOfCompliance = true;
            break;
        }
    }

    if (premFeaturesEnabled || premFeaturesOutOfCompliance)
       set(DISABLE_PREM_FEATURES, true);

    // Enable automatic configuration if any drive is available.
    int numAvailableDrives = 0;
    DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
    // The bit is set at the first available drive; with no drives or none available it stays
    // clear.
    for (int i = 0; i < driveInfos.length; i++)
    {
        if (driveInfos[i].getAvailable())
        {
           set(AUTOMATIC_CONFIGURATION, true);
           break;
        }
    }

    // Enable RVM Action menu items when mirroring is active or its premium feature is enabled.
    if (isRVMActive || isFeatureEnabled)
    {
       set(ACTIVATE_RVM, !isRVMActive);
       set(DEACTIVATE_RVM, isRVMActive);
    }
    else
    {
       set(ACTIVATE_RVM, false);
       set(DEACTIVATE_RVM, false);
    }

    // Runs after all other settings so that a non-optimal array overrides them, turning off
    // ACTIVATE_RVM and AUTOMATIC_CONFIGURATION while DEACTIVATE_RVM keeps its value.
    if (!stillInCompliance)
    {
        set(ACTIVATE_RVM, false);
        set(AUTOMATIC_CONFIGURATION, false);
    }

    // Callers receive the shared bit set itself, so a later call changes a result an earlier
    // caller still holds.
    return super.m_BitSet;
  }
}
