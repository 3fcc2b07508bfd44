/*
 * Works out which storage-array menu actions are enabled and returns them as a BitSet indexed by
 * the action constants below. It reads one snapshot of array state from the facade for each call.
 * getBitSet calls clear(), turns on a fixed group of actions, and then turns the rest on or off
 * from the alarms, premium features, available drives, remote mirroring and tray makeup. A final
 * check on the MDT-optimal flag can turn off actions set earlier, so it has to stay last.
 */
package zaltevo.v0914api00.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.symbol.Alarm;
import zaltevo.v0914api00.symbol.PremiumFeature;

import java.util.BitSet;

public class StorageArrayEnableDisableLogic extends AbstractEnableDisableLogic
{
  /**
   * Each constant is a bit index into the returned BitSet, and the values run from 0 to 24 with no
   * gaps.
   */
  public static final int VIEW_PROFILE             = 0;
  public static final int LOCATE_STORAGEARRAY      = 1;
  public static final int STOP_ALL_INDICATIONS     = 2;
  public static final int AUTOMATIC_CONFIGURATION  = 3;
  public static final int SAVE_CONFIGURATION       = 4;
  public static final int ENABLE_PREM_FEATURES     = 5;
  public static final int DISABLE_PREM_FEATURES    = 6;
  public static final int LIST_PREM_FEATURES       = 7;
  public static final int ACTIVATE_RVM             = 8;
  public static final int DEACTIVATE_RVM           = 9;
  public static final int RECOVERY_GURU            = 10;
  public static final int MONITOR_PERFORMANCE      = 11;
  public static final int CHANGE_PASSWORD          = 12;
  public static final int CHANGE_DEFAULT_HOST_TYPE = 13;
  public static final int CHANGE_TRAY_ORDER        = 14;
  public static final int CHANGE_CACHE_SETTINGS        = 15;
  public static final int CHANGE_MEDIA_SCAN_SETTINGS   = 16;
  public static final int CHANGE_FAILOVER_ALERT_DELAY  = 17;
  public static final int RENAME_STORAGEARRAY          = 18;
  public static final int EXIT_AMW		       = 19;
  public static final int CHANGE_CONTROLLER_TRAY_ID    = 20;
  public static final int MANAGE_ALARM				   = 21;
  public static final int VIEW_CONTROLLER_TRAY 		   = 22;
  public static final int VIEW_COMBO_TRAY 		       = 23;
  public static final int VIEW_DRIVE_TRAY 			   = 24;
  private StorageArrayFacade m_StorageArrayFacade;

  /**
   * Constructor
   */
  public StorageArrayEnableDisableLogic(StorageArrayFacade in_StorageArrayFacade)
  {
    super();

    m_StorageArrayFacade = in_StorageArrayFacade;
  }

  public BitSet getBitSet(Object in_Param)
  {
    // Every decision below reads this one info object, fetched once per call.
    StorageArrayInfo StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    // Premium feature 13, together with active remote mirroring, decides the mirroring actions
    // further down.
    boolean          isPremnFeatureEnabled = StorageArrayInfo.isPremiumFeatureEnabled(13);
    boolean          isRemoteMirroringActive     = StorageArrayInfo.getRemoteMirroringActive();
    // Starts true, so an empty premium-feature array counts as compliant.
    boolean          isPremnFeatureCompliant = true;
    boolean		 	 isMDTOptimal  = StorageArrayInfo.isMDTOptimal();
    Alarm[]			 alarms			= StorageArrayInfo.getAlarms();
 
    clear();

    super.set(VIEW_PROFILE, true);
    super.set(ENABLE_PREM_FEATURES, true);
    super.set(LIST_PREM_FEATURES, true);
    super.set(CHANGE_PASSWORD, true);
    super.set(CHANGE_DEFAULT_HOST_TYPE, true);
    super.set(CHANGE_TRAY_ORDER, true);
    super.set(CHANGE_MEDIA_SCAN_SETTINGS, true);
    super.set(CHANGE_FAILOVER_ALERT_DELAY, true);
    super.set(CHANGE_CONTROLLER_TRAY_ID, true);
    super.set(CHANGE_CACHE_SETTINGS, true);
    super.set(RENAME_STORAGEARRAY, true);
    super.set(EXIT_AMW, true);
    super.set(RECOVERY_GURU, true);
    super.set(LOCATE_STORAGEARRAY, true);
    super.set(STOP_ALL_INDICATIONS, true);
    super.set(SAVE_CONFIGURATION, true);

    // A null alarm array and an empty one both turn alarm management off.
    if(alarms == null || alarms.length == 0)
    	super.set(MANAGE_ALARM, false);
    else
    	super.set(MANAGE_ALARM, true);
   
    boolean isPremnFeatureEnabled2 = StorageArrayInfo.areAnyPremiumFeaturesEnabled();

    PremiumFeature[] PremiumFeatures = StorageArrayInfo.getPremiumFeatures();
    for(int i = 0; i < PremiumFeatures.length; i++)
    {
      if(!PremiumFeatures[i].getIsCompliant())
      {
        isPremnFeatureCompliant = false;
        break;
      }
    }

    // Disabling is offered when any feature is enabled or any feature is non-compliant. For
    // example, with no features enabled but one non-compliant, DISABLE_PREM_FEATURES is still set.
    if(isPremnFeatureEnabled2 || !isPremnFeatureCompliant)
    {
      super.set(DISABLE_PREM_FEATURES, true);
    }

    DriveInfo[] DriveInfos = StorageArrayInfo.getDriveInfos();
    // One available drive is enough to allow automatic configuration, so the loop stops at the
    // first match.
    for(int i = 0; i < DriveInfos.length; i++)
    {
      if(DriveInfos[i].getAvailable())
      {
        super.set(AUTOMATIC_CONFIGURATION, true);
        break;
      }
    }

    // Active mirroring gives ACTIVATE_RVM false and DEACTIVATE_RVM true. Inactive mirroring with
    // feature 13 enabled gives true and false. Neither gives false for both.
    if(isRemoteMirroringActive || isPremnFeatureEnabled)
    {
      super.set(ACTIVATE_RVM, (!isRemoteMirroringActive) ? true : false);
      super.set(DEACTIVATE_RVM, isRemoteMirroringActive);
    }
    else
    {
      super.set(ACTIVATE_RVM, false);
      super.set(DEACTIVATE_RVM, false);
    }
    
    TrayInfo[] TrayInfos = StorageArrayInfo.getTrayInfos();
    
    // Each tray is sorted by its slot counts: controller and drive slots mean combo, controller
    // slots only mean controller, and drive slots only mean drive. A tray with neither sets
    // nothing. Bits build up across trays, so mixed trays can enable several views.
    for(int i = 0; i < TrayInfos.length; i++)
    {
	if(TrayInfos[i].getNumControllerSlots() > 0)
	{
		if(TrayInfos[i].getNumDriveSlots() > 0)
		{
			super.set(VIEW_COMBO_TRAY, true);
		}else{
			super.set(VIEW_CONTROLLER_TRAY, true);
		}
	}else if(TrayInfos[i].getNumDriveSlots() > 0){
		super.set(VIEW_DRIVE_TRAY, true);
	}
    }

    // Runs after ACTIVATE_RVM and AUTOMATIC_CONFIGURATION are decided, so a non-optimal MDT
    // overrides both. DEACTIVATE_RVM keeps its earlier value.
    if (!isMDTOptimal)
    {
    	super.set(ACTIVATE_RVM, false);
    	super.set(AUTOMATIC_CONFIGURATION, false);
    }
	
    // Returns the inherited m_BitSet field itself, not a copy.
    return super.m_BitSet;
  }
}
