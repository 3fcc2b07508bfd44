/*
 * Decides which storage array actions to offer by reading one StorageArrayInfo from the facade and
 * switching bits in the base class bit set. getBitSet clears the bits and turns on a fixed group
 * of actions. It then applies checks on alarms, premium feature compliance, available drives,
 * remote mirroring and tray layout. The MDT check runs last so it can override earlier steps.
 */
package zaltevo.v0914api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.symbol.Alarm;
import zaltevo.v0914api02.symbol.PremiumFeature;

import java.util.BitSet;

public class StorageArrayEnableDisableLogic extends AbstractEnableDisableLogic {

  /**
   * Bit indices 0 to 24 passed to set; they must stay distinct so that no two actions share a bit.
   */
  public final static int VIEW_PROFILE                  =  0;
  public final static int LOCATE_STORAGEARRAY           =  1;
  public final static int STOP_ALL_INDICATIONS          =  2;
  public final static int AUTOMATIC_CONFIGURATION       =  3;
  public final static int SAVE_CONFIGURATION            =  4;
  public final static int ENABLE_PREM_FEATURES          =  5;
  public final static int DISABLE_PREM_FEATURES         =  6;
  public final static int LIST_PREM_FEATURES            =  7;
  public final static int ACTIVATE_RVM                  =  8;
  public final static int DEACTIVATE_RVM                =  9;
  public final static int RECOVERY_GURU                 = 10;
  public final static int MONITOR_PERFORMANCE           = 11;
  public final static int CHANGE_PASSWORD               = 12;
  public final static int CHANGE_DEFAULT_HOST_TYPE      = 13;
  public final static int CHANGE_TRAY_ORDER             = 14;
  public final static int CHANGE_CACHE_SETTINGS         = 15;
  public final static int CHANGE_MEDIA_SCAN_SETTINGS    = 16;
  public final static int CHANGE_FAILOVER_ALERT_DELAY   = 17;
  public final static int RENAME_STORAGEARRAY           = 18;
  public final static int EXIT_AMW                      = 19;
  public final static int CHANGE_CONTROLLER_TRAY_ID     = 20;
  public final static int MANAGE_ALARM                  = 21;
  public final static int VIEW_CONTROLLER_TRAY          = 22;
  public final static int VIEW_COMBO_TRAY               = 23;
  public final static int VIEW_DRIVE_TRAY               = 24;
  
  private StorageArrayFacade m_StorageArrayFacade;
  
  public StorageArrayEnableDisableLogic(final StorageArrayFacade storageArrayFacade)  {
  
    m_StorageArrayFacade = storageArrayFacade;
  }

  /**
   * For remote mirroring, active mirroring gives ACTIVATE_RVM off and DEACTIVATE_RVM on. Inactive
   * mirroring with the checked premium feature enabled gives the reverse, and inactive and not
   * enabled turns both off.
   */
  public BitSet getBitSet( final Object subjectToEvaluate )  {

    final StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo(); 
    final boolean premiumFeatureEnabled = storageArrayInfo.isPremiumFeatureEnabled( 13 );
    final boolean remoteMirroringActive = storageArrayInfo.getRemoteMirroringActive();
    // Set once any premium feature is out of compliance, which allows DISABLE_PREM_FEATURES even
    // when none is enabled.
    boolean false14 = false;
    // Applied only at the end, after the RVM and automatic configuration bits are set, so a
    // non-optimal MDT forces both off.
    final boolean mdtOptimal = storageArrayInfo.isMDTOptimal();
    final Alarm[] alarms = storageArrayInfo.getAlarms();
    clear();
    set( VIEW_PROFILE, true );
    set( ENABLE_PREM_FEATURES, true );
    set( LIST_PREM_FEATURES, true );
    set( CHANGE_PASSWORD, true );
    set( CHANGE_DEFAULT_HOST_TYPE, true );
    set( CHANGE_TRAY_ORDER, true );
    set( CHANGE_MEDIA_SCAN_SETTINGS, true );
    set( CHANGE_FAILOVER_ALERT_DELAY, true );
    set( CHANGE_CONTROLLER_TRAY_ID, true );
    set( CHANGE_CACHE_SETTINGS, true );
    set( RENAME_STORAGEARRAY, true );
    set( EXIT_AMW, true );
    set( RECOVERY_GURU, true );
    set( LOCATE_STORAGEARRAY, true );
    set( STOP_ALL_INDICATIONS, true );
    set( SAVE_CONFIGURATION, true );
    // A null alarm array counts as empty, so MANAGE_ALARM needs at least one alarm.
    if( null != alarms && 0 != alarms.length)
      set( MANAGE_ALARM, true );
    else
      set( MANAGE_ALARM, false );

    //allow disabling PF only if any are enabled or out of compliance
    final boolean areAnyPremiumFeaturesEnabled = storageArrayInfo.areAnyPremiumFeaturesEnabled();
    final PremiumFeature[] premiumFeatures = storageArrayInfo.getPremiumFeatures();
    for( int iLoop = 0; iLoop < premiumFeatures.length; iLoop++ ) {
      if( !premiumFeatures[iLoop].getIsCompliant() ) {
        false14 = true;
        break;
      }
    }
    // This bit is only ever set true here; if both checks fail, this line leaves it as clear left
    // it.
    if( areAnyPremiumFeaturesEnabled || false14 == true) 
      set( DISABLE_PREM_FEATURES, true );

    //disable AutomaticConfiguration if no available disks
    final DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
    // The first available drive is enough to set AUTOMATIC_CONFIGURATION; with none, this loop
    // does not set it.
    for( int iLoop = 0; iLoop < driveInfos.length; iLoop++) {
      if( true == driveInfos[iLoop].getAvailable() ) {
        set( AUTOMATIC_CONFIGURATION, true );
        break;
      }
    }

    //offer RVM activation/deactivation only if RVM is active or the feature is enabled
    if( false == remoteMirroringActive &&  false == premiumFeatureEnabled ) {
      set( ACTIVATE_RVM, false );
      set( DEACTIVATE_RVM, false );
    } else {
      set( ACTIVATE_RVM, false == remoteMirroringActive );
      set( DEACTIVATE_RVM, true == remoteMirroringActive );
    }

    //Manage Tray View options
    final TrayInfo[] trayInfos = storageArrayInfo.getTrayInfos();
    // Each tray sets at most one view flag, chosen by its slot counts. For example, a tray with 2
    // controller and 12 drive slots sets VIEW_COMBO_TRAY, and a tray with 0 controller and 12
    // drive slots sets VIEW_DRIVE_TRAY. A tray with no slots sets nothing.
    for( int iLoop = 0; iLoop < trayInfos.length; iLoop++) {
      if( 0 < trayInfos[iLoop].getNumControllerSlots() ) {
        if( 0 < trayInfos[iLoop].getNumDriveSlots() )
          set( VIEW_COMBO_TRAY, true );
        else
          set( VIEW_CONTROLLER_TRAY, true );
      } else {
        if( 0 < trayInfos[iLoop].getNumDriveSlots() )
          set( VIEW_DRIVE_TRAY, true );
      }
    }

    //RVM activation and automatic configuration require MDT to be optimal
    if( false == mdtOptimal ) {
      set( ACTIVATE_RVM, false );
      set( AUTOMATIC_CONFIGURATION, false );
    }


    // Returns the base class field itself, not a copy.
    return super.m_BitSet;
  }  
}
