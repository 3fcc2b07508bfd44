package zaltevo.v0912api02.sam.recoveryguru;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.BatteryInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.EsmInfo;
import zaltevo.v0912api02.sam.jal.FanInfo;
import zaltevo.v0912api02.sam.jal.GbicInfo;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.LocationInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.MinihubInfo;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api02.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api02.sam.jal.SfpInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.jal.UpsInfo;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.ChannelDegradedFailure;
import zaltevo.v0912api02.symbol.ComponentRef;
import zaltevo.v0912api02.symbol.ControllerGBIC;
import zaltevo.v0912api02.symbol.ControllerRef;
import zaltevo.v0912api02.symbol.DegradedPath;
import zaltevo.v0912api02.symbol.Drive;
import zaltevo.v0912api02.symbol.DriveLostRedundancyFailure;
import zaltevo.v0912api02.symbol.DriveRef;
import zaltevo.v0912api02.symbol.DriveStatus;
import zaltevo.v0912api02.symbol.DualMirrorPrimary;
import zaltevo.v0912api02.symbol.DualMirrorSecondary;
import zaltevo.v0912api02.symbol.Esm;
import zaltevo.v0912api02.symbol.EsmLostRedundancyFailure;
import zaltevo.v0912api02.symbol.FailureTypeEntry;
import zaltevo.v0912api02.symbol.FibreInterface;
import zaltevo.v0912api02.symbol.FullRepository;
import zaltevo.v0912api02.symbol.Gbic;
import zaltevo.v0912api02.symbol.IOInterfaceTypeData;
import zaltevo.v0912api02.symbol.LegacyVolRef;
import zaltevo.v0912api02.symbol.Location;
import zaltevo.v0912api02.symbol.MetadataOffline;
import zaltevo.v0912api02.symbol.Minihub;
import zaltevo.v0912api02.symbol.MirrorProxyRole;
import zaltevo.v0912api02.symbol.MirrorUnsynchronized;
import zaltevo.v0912api02.symbol.NotOnPreferredPath;
import zaltevo.v0912api02.symbol.PathDegradedFailure;
import zaltevo.v0912api02.symbol.PremiumFeature;
import zaltevo.v0912api02.symbol.RemoteVolNoArray;
import zaltevo.v0912api02.symbol.RemoteVolNoFabric;
import zaltevo.v0912api02.symbol.RemoteVolNoLUN;
import zaltevo.v0912api02.symbol.RemoteVolWWNChangeFailed;
import zaltevo.v0912api02.symbol.SYMbolRef;
import zaltevo.v0912api02.symbol.Sfp;
import zaltevo.v0912api02.symbol.SnapshotFailure;
import zaltevo.v0912api02.symbol.SpeedNegError;
import zaltevo.v0912api02.symbol.Tray;
import zaltevo.v0912api02.symbol.TrayLostRedundancyFailure;
import zaltevo.v0912api02.symbol.TrayRef;
import zaltevo.v0912api02.symbol.TrayRefList;
import zaltevo.v0912api02.symbol.VolumeGroup;
import zaltevo.v0912api02.symbol.VolumeGroupRef;
import zaltevo.v0912api02.symbol.VolumeRef;
import zaltevo.v0912api02.symbol.VolumeStatus;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * DetailedInfo takes a failure and builds a string of detailed information specific to the offending
 * component, volume, volume group, or hot spare.
*/
public class DetailedInfo {
  
  // styles for the insert routine 
  static final String NORMAL_STYLE = "NormalStyle";   
  static final String BOLD_STYLE = "BoldStyle";
  
  // valid values for "newline" parameter of insert
  private static final boolean ADD_NEWLINE = true;
  private static final boolean NO_NEWLINE = false;  
  
  // valid values for "indent" parameter of insert
  private static final int NO_INDENT = 0;  
  private static final int INDENT_ONE = 1;
  private static final int INDENT_TWO = 2;  
  private static final int INDENT_THREE = 3;
  
    // valid values for findDrivesOfInterest
    private static final int COMPONENT = 0;
    private static final int DRIVE = 2;
    private static final int FAILED_DRIVE = 0;
    private static final int PFA_DRIVE = 1;
    
    //valid values for channel ID types
    private static final int NO_DRIVES_ASSOCIATED = 0;
    private static final int CHANNEL_FAILED = 1;
    private static final int CHANNEL_OK = 2;
    
    //valid values for ESM location
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;  

    // objects for accessing storage management info
    private StorageArrayInfo m_StorageArrayInfo;
    private ServiceBroker m_ServiceBroker;
    private MirrorProxyVolumeInfo m_MirrorProxyInfo;
    private StorageArrayFacade m_Facade;
    
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];

    // Volume Type string representation
    private String m_StandardList = "";
    private String m_PrimaryList = "";
    private String m_SecondaryList = "";
    private String m_MirrorReposList = "";
    private String m_SnapshotList = "";
    private String m_SnapshotReposList = "";
    private boolean m_IsOnlyStandardVols = false;

    // styles for the insert routine
    private String m_Normal = NORMAL_STYLE;
    private String m_Bold = BOLD_STYLE;
    private String m_DetailedInfoString = "";

    /**
    * buildInfo builds the detailed information based on the failure type.  
    * @param entry The current failure
    * @param facade The StorageArrayFacade for the current SA.  
    */
    public void buildInfo(FailureTypeEntry entry, StorageArrayFacade facade ) {
        
        m_Facade = facade;
        m_DetailedInfoString = "";
        int failureInt = 0;

        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_ServiceBroker = m_Facade.getServiceBroker();

        Trace.println( 14, "Inside buildInfo");
      
        // insert SA label
        insert(RecGuruResource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, 
                            ADD_NEWLINE);
        // get the failure type
        failureInt = entry.getRecFailureType().getValue();

        Trace.printf( 14, "building detailed info for failure type 0x%x\n", new Integer(failureInt) );
        switch (failureInt) {
            case 1:
               Vector vec = findFailedFans();
                for( int i= 0; i < vec.size(); i++ ) {
                    buildComponentInfo( (ComponentRef)vec.elementAt( i ));
                }
                break;
            case 2:
                Vector v = findFailedPowerSupplies();
                for( int i= 0; i < v.size(); i++ ) {
                    buildComponentInfo( (ComponentRef)v.elementAt( i ));
                }

                break;
            case 3:
                buildComponentInfo(entry.getMiniHubFail());

                break;
            case 4:
                buildComponentInfo(entry.getEsmFail());
                break;
            case 5:
                buildComponentInfo(entry.getBatteryWarn());

                break;
            case 6:
                buildComponentInfo(entry.getBatteryFail());
                break;
            case 7:
                buildComponentInfo(entry.getNominalTempWarn());
                break;
            case 8:
                buildComponentInfo(entry.getMaxTempWarn());

                break;
            case 9:
                 buildComponentInfo(entry.getUpsOnBattery());

                break;
            case 10: //list all affected volumes
                buildOnNonPreferredPathVolumeInfo(entry.getNonPreferredPath());
                break;
            case 12:
                buildChannelFailInfo(entry.getChFail());
                break;
            case 13:
                buildVolumeGroupInfo(entry.getVolDegraded(), 0, failureInt);
                break;
            case 14:
                buildVolumeGroupInfo(entry.getVolFailInterruptedWrite(), 0, failureInt);
                break;
            case 15:
                buildVolumeGroupInfo(entry.getVolFailDuringModify(), 0, failureInt);
                break;
            case 16:
                buildVolumeGroupInfo(entry.getVolFailDuringModifyMultiRaid(), 0, failureInt);
                break;

            case 17:
                buildVolumeGroupInfo(entry.getVolFail(), 0, failureInt);
                break;
            case 18:
                buildVolumeGroupInfo(entry.getVolFailMultiRaid(), 0, failureInt);
                break;
            case 19:
                buildVolumeInfo(entry.getVolImpaired());
                break;
            case 20:
                buildVolumeGroupInfo(entry.getVolFailAwaitingInit(), 0, failureInt);
                break;
            case 21:
                buildHotSpareInfo(entry.getVolHotSpareInUse());
                break;
            case 22:
                buildVolumeGroupInfo(entry.getVolGroupOffline(), 0, failureInt);
                break;
            case 23:
                buildDriveInfo(entry.getDriveFail());
                break;
            case 24:
                buildVolumeGroupInfo(entry.getDriveFailImpendingHigh(), 1, failureInt);
                break;
            case 25:
                buildVolumeGroupInfo(entry.getDriveFailImpendingMed(), 1, failureInt);
                break;
            case 26:
                buildDriveInfo(entry.getDriveFailImpendingLow());
                break;
            case 27:
                buildDriveInfo(entry.getDriveUncertified());
                break;
            case 28:
                buildControllerInfo(entry.getOfflineCtl());
                break;
            case 29:
                buildControllerInfo(entry.getPassiveCtl());
                break;
            case 30:
            	buildPartitionsFeatureInfo(entry.getSpmFeature());
            	break;
            case 31:
                buildTrayESMInfo(entry.getTrayCodeMismatch());
                break;
            case 32:
                buildLostDriveRedundancyInfo(entry.getDriveRedundancyFailure());
                break;
            case 33:
                buildLostTrayRedundancyInfo(entry.getTrayRedundancyFailure());
                  break;
              case 34:
                  buildLostEsmRedundancyInfo(entry.getEsmRedundancyFailure());
                  break;
              case 35:
                  buildTrayInfo(entry.getTrayIDMismatch());
                  break;
              case 36:
                  buildTrayConflictInfo(entry.getTrayIDConflicts());
                  break;
              case 37:
                  buildComponentInfo(entry.getTransceiverModuleFailed());
                  break;
              case 38:
                  buildChannelMiswireInfo(entry.getChanMiswire());
                  break;
              case 39:
                  buildControllerInfo(entry.getNonFruBatteryWarn());
                  break;
              case 40:
                  buildControllerInfo(entry.getNonFruBatteryFail());
                  break;
              case 41:
                  buildControllerInfo(entry.getRpaParityError());
                  break;
              case 42:
                  //insert volume info
                  buildRepositoryInfo(entry.getRepositoryOverThreshold());
                  break;
              case 43:
                  //insert volume info
                  buildRepositoryFullInfo(entry.getRepositoryFull());
                  break;
              case 44:
                  //insert snapshot info
                  buildSnapshotFailedInfo(entry.getSnapFail());
                  break;
              case 45:
                  buildComponentInfo(entry.getMiniHubUnsupported());
                  break;
              case 46:
                buildTrayInfo(entry.getEsmMiswire());
                break;
              case 47:  
                  // insert volume ID
                  GhostVolumeInfo ghostVolumeInfo = m_StorageArrayInfo.getGhostVolumeInfoFor( entry.getGhostVolume() );
                  insert(RecGuruResource.getString("WWN_LABEL"), m_Bold, INDENT_ONE, 
                               NO_NEWLINE);
                  insert(ghostVolumeInfo.getWorldWideNameString(), m_Normal, NO_INDENT, 
                                 ADD_NEWLINE);
                  break;
              case 48:
                  // insert feature info
                  buildSnapshotFeatureInfo();
                  break;
              case 49:
                   // insert feature info
                   buildMirrorFeatureInfo(entry.getRvmFeature());
                   break;
              case 50:
                   buildMirrorMetadataFailedInfo(entry.getMetadataOffline());
                   break;
              case 51:
                   // insert volume info
                   getMirrorPrimaryConflictInfo( entry.getDualMirrorPrimary() );
                   break;
              case 52:
                   // insert volume info
                   getMirrorSecondaryConflictInfo( entry.getDualMirrorSecondary() );
                   break;
              case 53:
                   // insert volume info
                   getMirrorUnsynchFailedInfo( entry.getMirrorUnsynchronized() );
                   break;
              case 54:
                   // insert volume info
                   getRemoteNoLUNInfo( entry.getRemoteVolNoLUN() );
                   break;
              case 55:
                   // insert volume info
                   getRemoteNoArrayInfo( entry.getRemoteVolNoArray() );
                   break;
              case 56:
                    // insert volume info
                    getRemoteNoFabricInfo( entry.getRemoteVolNoFabric() );
                    break;
              case 57:
                    // insert volume info
                    getRemoteVolWWWChangeFailedInfo( entry.getRemoteVolWWNChangeFailed() );
                    break;
              case 58:
                    buildComponentInfoUnknownStat(entry.getFanStatUnknown());
                    break;
              case 59:
                    buildComponentInfoUnknownStat(entry.getPowerSupplyStatUnknown());
                    break;
              case 60:
                    buildComponentInfoUnknownStat(entry.getEsmStatUnknown());
                    break;
              case 61:
                    buildComponentInfoUnknownStat(entry.getTempSensorStatUnknown());
                    break;
              case 62:
                    buildComponentInfoUnknownStat(entry.getTransceiverModuleStatUnknown());
                    break;
              case 63:  
                    buildDriveInfo(entry.getSpeedMismatchDrive());
                    break;
              case 64: 
                    buildDriveInfo(entry.getDrvBypassCauseUnknown());
                    break; 
              case 65: 
                    buildMiniHubSpeedMismatchInfo();
                    break;
              case 66: 
                    buildComponentInfo(entry.getEsmRemoved());
                    break;
              case 67: 
                    buildComponentInfo(entry.getBatteryRemoved());
                    break;
              case 68:
                    buildControllerInfo(entry.getNonFruBatteryRemoved());
                    break;
              case 69: 
                    VolumeCopyInfo copyInfo = m_StorageArrayInfo.getVolumeCopyInfoFor( entry.getFailedVolumeCopy() );                    
                    buildVolcopyFailedInfo(copyInfo);
                    break;
              case 70 :
                    buildVolcopyNotCompliantInfo(entry.getVolcopyFeature());
                    break;
              case 71:
                    buildChannelDegradedInfo(entry.getChannelDegradedFailure());
                    break;
              case 72:
                    buildTrayInfo(entry.getUnsupportedTray());
                    break;

              case 73:
                    buildSpeedNegotiationFailedInfo(entry.getSpeedNegError());
                    break;

              case 74:
                    buildUnreadableSectorInfo(entry.getUsmDbFullError().getDatabaseCount(),true);
                    break;

              case 75:
                    buildUnreadableSectorInfo(entry.getUsmExistError().getDatabaseCount(),false);
                    break;
                    
              case 76:
                    buildPathDegradedInfo(entry.getPathDegradedFailure());
                    break;
               
              case 78:
                   buildCommonFeatureNotCompliantInfo(entry.getMixeddrivetypesFeature());
                   break;
                                      
              case 92:
                    buildAffectedTraysInfo(entry.getDriveTraysNotGroupedTogether());
                    break;
                    
              case 93:
                   buildCommonFeatureNotCompliantInfo(entry.getGoldkeyFeature());
                   break;
                                      
              case 94:
              case 95:
              case 106:
                  break;
                  
              default:
                buildUnknownInfo(failureInt);
                Trace.printf( 14, "Cannot build detailed info for unknown failure type 0x%x\n", new Integer(failureInt) );
                break;
           }
 
      return;
  }
     
	/**
	 * builds detailed info for unreadable db sector count
	 * @param num number of unreadable sectors
	 * @param unreadable true if the allowed number of unreadable sectors is reached
	 */
	public void buildUnreadableSectorInfo( int num, boolean unreadable ) {
		m_OneArgument[0] = Integer.toString(num); 
		
		if(!unreadable){
			insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_DETECTED"),
				   m_OneArgument), m_Bold, INDENT_ONE, NO_NEWLINE);
		} else {
			insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_ALLOWED"),
				   m_OneArgument), m_Bold, INDENT_ONE, NO_NEWLINE);		
		}
	}
  
  /**
   * builds detailed component information based on the passed in component reference
   * @param ref ComponentRef of the component with the failure
   */
  public void buildComponentInfo(ComponentRef ref) {
      //insert component label
      insert(getComponentLabel(ref), m_Bold, NO_INDENT, ADD_NEWLINE);
      //insert tray label
      insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert tray ID label
      insert(getTrayStringForRef(ref, COMPONENT), m_Normal, NO_INDENT, ADD_NEWLINE);
      //insert location if it's an ESM, GBIC, or SFP
      insertLocation( ref );

      return;
  }
  
  /**
   * inserts location info if the component is an ESM, GBIC or SFP
   * @param ref ComponentRef to the component to insert location info for 
   */
  private void insertLocation( ComponentRef ref ) {
      String locationString = "";
      String attachedToString = "";
      			
      //is it an esm?
      Esm esmInfo = m_StorageArrayInfo.getEsmInfoFor( ref );
      if( esmInfo != null ) {
          switch (esmInfo.getPhysicalLocation().getSlot()) {
              case LOCATION_LEFT:
                  locationString = RecGuruResource.getString("ESM_LEFT");
                      break;
              case LOCATION_RIGHT:
                     locationString = RecGuruResource.getString("ESM_RIGHT");
                     break;
              default:
                     locationString = RecGuruResource.getString("LOCATION_UNKNOWN");
                 break;
          }//end switch           

          //it's an ESM - add the location
          //insert location label
          insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE,
                        NO_NEWLINE);
          //insert location
          insert(locationString, m_Normal, NO_INDENT, ADD_NEWLINE);

      } else {
          //get GBIC info if we're dealing with a host to drive tray loop
          Gbic gbicInfo = m_StorageArrayInfo.getGbicInfoFor( ref );
          if( gbicInfo != null ) {
              attachedToString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
              //is it attached to an esm or ctl (drive or host)?
              switch (gbicInfo.getParentData().getGbicParentType().getValue()) {
                  case 1:
                      attachedToString = getAttachedEsm( 
                          m_StorageArrayInfo.getEsmInfoFor(gbicInfo.getParentData().getParentEsm() ) );
                      break;
                  case 2:
                      attachedToString = getAttachedMinihub( 
                        m_StorageArrayInfo.getMinihubInfoFor(gbicInfo.getParentData().getParentMinihub() ) );
                      break;
                  case 3:
                      ControllerGBIC controller_gbic =
                          gbicInfo.getParentData().getControllerGBIC();
                      ControllerInfo controllerInfo =m_StorageArrayInfo.getControllerInfoFor( controller_gbic.getParentController() );
                      m_OneArgument[0] = controllerInfo.getControllerSlotName();
                      switch( controller_gbic.getControllerGBICType().getValue() ) {
                          case 1:
                              attachedToString = MessageFormat.format(RecGuruResource.getString("AT_CONTROLLER_HOST"),
                                                                        m_OneArgument);
                              break;
                          case 2:
                              attachedToString = MessageFormat.format(RecGuruResource.getString("AT_CONTROLLER_DRIVE"), m_OneArgument);
                              break;
                          default:
                              Trace.println(14, "InsertLocation:Invalid ControllerGBICType.");
                              break;
                        }
                      break;
                   default:
                      Trace.println(14, "InsertLocation:Invalid GBIC Parent Type.");
                      break;
              }
              switch(gbicInfo.getGbicPort().getValue()) {
                    case 1:
                        locationString = RecGuruResource.getString("GBIC_SFP_IN");
                            break;
                    case 2:
                        locationString = RecGuruResource.getString("GBIC_SFP_OUT");
                        break;
                    default:
                        locationString = RecGuruResource.getString("LOCATION_UNKNOWN");
                        break;
                }//end switch
              //insert location info        
              //insert 'attached to' label
              insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
              //insert attached to
              insert( attachedToString, m_Normal, NO_INDENT, ADD_NEWLINE);
              //insert location label
              insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE,
                            NO_NEWLINE);
              //insert location
              insert(locationString, m_Normal, NO_INDENT, ADD_NEWLINE);

          } else {
              //is it an sfp?
              Sfp sfpInfo = m_StorageArrayInfo.getSfpInfoFor( ref );
              if( sfpInfo != null ) {
                  attachedToString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
                  switch (sfpInfo.getParentData().getSfpParentType().getValue()) {
                      case 1:
                          attachedToString = getAttachedEsm( 
                                  m_StorageArrayInfo.getEsmInfoFor(sfpInfo.getParentData().getParentEsm() ) );
                          break;
                      case 2:
                          attachedToString = getAttachedMinihub( 
                                  m_StorageArrayInfo.getMinihubInfoFor(sfpInfo.getParentData().getParentMinihub() ) );
                          break;
                      default:
                          break;
                   } //end switch
                  switch(sfpInfo.getSfpPort().getValue()) {
                        case 1:
                            locationString = RecGuruResource.getString("GBIC_SFP_IN");
                                break;
                        case 2:
                            locationString = RecGuruResource.getString("GBIC_SFP_OUT");
                            break;
                        default:
                            locationString = RecGuruResource.getString("LOCATION_UNKNOWN");
                            break;
                    }//end switch
                  //insert location info
                  //insert 'attached to' label
                  insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                  //insert attached to
                  insert( attachedToString, m_Normal, NO_INDENT, ADD_NEWLINE);
                  //insert location label
                  insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE,
                                NO_NEWLINE);
                  //insert location
                  insert(locationString, m_Normal, NO_INDENT, ADD_NEWLINE);
              } else {
                  Trace.println(14, "Exiting from getComponentLabel because the componentInfo was not found.");
              }
          }
      }
     
  }
  
  private String getAttachedMinihub( MinihubInfo minihub ) {
      String attachedToString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
      switch(minihub.getMinihubData().getMinihubType().getValue()) {
          case 1:
              m_TwoArguments[0] = m_StorageArrayInfo.getControllerInfoFor( minihub.getMinihubData().getParentController() ).getControllerSlotName();
              m_TwoArguments[1] = Integer.toString(minihub.getChannel() );
              attachedToString = MessageFormat.format(RecGuruResource.getString("AT_HOST_MINIHUB"),
                                                          m_TwoArguments);
              break;
          case 2:
              m_OneArgument[0] = Integer.toString(minihub.getChannel() );
              attachedToString = MessageFormat.format(RecGuruResource.getString("AT_DRIVE_MINIHUB"),
                                                          m_OneArgument);
              break;
          default:
              //attachedToString stays as unknown
              break;
      }
      return attachedToString;
  }
  
  private String getAttachedEsm( EsmInfo esm ) {
      String attachedToString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
      switch (esm.getPhysicalLocation().getSlot()) {
          case LOCATION_LEFT:
              attachedToString = RecGuruResource.getString("AT_ESM_LEFT");
              break;
          case LOCATION_RIGHT:
              attachedToString = RecGuruResource.getString("AT_ESM_RIGHT");
              break;
          default:
              //attachedToString stays as unknown
              break;
      }//end switch           
    
       return attachedToString;
  }

  /**
   * builds detailed component information based on the passed in component reference
   * specifically for failures with unknown status- does not insert location
   * @param ref ComponentRef of the component with the failure
   */
  public void buildComponentInfoUnknownStat(ComponentRef ref) {
      //insert component label
      insert(getComponentLabel(ref), m_Bold, NO_INDENT, ADD_NEWLINE);
      //insert tray label
      insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert tray ID label
      insert(getTrayStringForRef(ref, COMPONENT), m_Normal, NO_INDENT, ADD_NEWLINE);
      //insert component status 
      insert(RecGuruResource.getString("STATUS"), m_Bold, NO_INDENT, NO_NEWLINE);
      insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
 
      return;
  }
  
  public void buildLostDriveRedundancyInfo( DriveLostRedundancyFailure failure ) {
      //insert affected drive info
      buildDriveInfo(failure.getDriveLostRedundancy());
      //insert working channel label
      insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert working channel
      insert(Integer.toString(failure.getWorkingChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
      
      return;
  }
  
  public void buildLostTrayRedundancyInfo( TrayLostRedundancyFailure failure ) {
      //insert affected tray info
      buildTrayInfo(failure.getTrayLostRedundancy());
      //insert working channel label
      insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert working channel
      insert(Integer.toString(failure.getWorkingChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
      
      return;
  }
  
  public void buildLostEsmRedundancyInfo( EsmLostRedundancyFailure failure ) {
      //insert affected esm info
      buildComponentInfo(failure.getEsmLostRedundancy());
      //insert working channel label
      insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert working channel
      insert(Integer.toString(failure.getWorkingChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
      
      return;
  }

  /**
   * builds detailed minihub component information based on the passed in component reference
   * @param ref ComponentRef of the component with the failure
   */
  public void buildMinihubInfo( ComponentRef ref ) {
      
      //get the minihub info
      Minihub minihub = m_StorageArrayInfo.getMinihubInfoFor( ref );

      //insert component label
      insert(getComponentLabel(ref), m_Bold, NO_INDENT, ADD_NEWLINE);
      //insert tray label
      insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert tray ID label
      insert(getTrayStringForRef(ref, COMPONENT), m_Normal, NO_INDENT, ADD_NEWLINE);

      if( minihub == null ) {
          return;   //board not found - nothing else to do
      }

      switch (minihub.getMinihubData().getMinihubType().getValue()) {
          case 1:
              //insert host port label
              insert(RecGuruResource.getString("PORT"), m_Bold, INDENT_ONE, NO_NEWLINE);
              //insert host port number
              insert(Integer.toString(minihub.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
              //insert type label
              insert(RecGuruResource.getString("TYPE"), m_Bold, INDENT_ONE, NO_NEWLINE);
              //insert host port type
              insert(RecGuruResource.getString("TYPE_HOST"), m_Normal, NO_INDENT, ADD_NEWLINE);
              //insert controller label
              ControllerInfo controller = m_StorageArrayInfo.getControllerInfoFor( minihub.getMinihubData().getParentController() );
              if( controller != null ) {
                  insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
                  //insert slot label
                  m_OneArgument[0] = controller.getControllerSlotName();
                  insert(MessageFormat.format(RecGuruResource.getString("SLOT_A_OR_B"),
                        m_OneArgument), m_Normal, NO_INDENT, ADD_NEWLINE);
              }
              break;
          case 2:
              //insert drive channel label
              insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
              //insert drive channel number
              insert(Integer.toString(minihub.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
              //insert type label
              insert(RecGuruResource.getString("TYPE"), m_Bold, INDENT_ONE, NO_NEWLINE);
              //insert drive channel type
              insert(RecGuruResource.getString("TYPE_DRIVE"), m_Normal, NO_INDENT, ADD_NEWLINE);
              break;
          default:
              break;
      }
      
  }
  
  /**
   * builds detailed minihub speed miscompare info 
   */
  public void buildMiniHubSpeedMismatchInfo( ) {
      //insert label for drive channels
      insert(RecGuruResource.getString("DRIVE_CHANNELS_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
      
      MinihubInfo[] driveSideMinihubInfos = m_StorageArrayInfo.getDriveSideMinihubInfos();
      
      for (int i = 0; i < driveSideMinihubInfos.length; i++) {
          // write out the channel 
          insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
          insert(Integer.toString(driveSideMinihubInfos[i].getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
          // write out the data rate for the channel
          insert(RecGuruResource.getString("DATA_RATE_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
          insert(SamUtilities.getInterfaceSpeedString(driveSideMinihubInfos[i].getCurrentSpeed().getValue()),
                                                            m_Normal, NO_INDENT, ADD_NEWLINE);       
      }
  }

  /**
   * builds detailed info for a speed negotiation failure
   */
  public void buildSpeedNegotiationFailedInfo(SpeedNegError failure ) 
  {
      // get the controller info
      ControllerInfo controller = 
                       m_Facade.getStorageArrayInfo().getControllerInfoFor( failure.getParentRef() ); 
      // find the fibre interface for this failure
      IOInterfaceTypeData[] dataArray = controller.getHostInterfaces();
      FibreInterface fibreInterface = null;
      boolean found = false;
      Object arg[] = new Object[1];
      
      for ( int i = 0; i < dataArray.length; i++ ) 
      {
          fibreInterface = dataArray[i].getFibre();

          if ( fibreInterface.getChannel() == failure.getChannel() ) 
          {
              found = true;
              break;
          }
      }

      if ( !found ) 
      {
          Trace.println( 14, "Exiting from buildSpeedNegotiationFailedInfo because the FibreInterfaceInfo was not found." );
          return;
      }

      insert(RecGuruResource.getString("HOST_CHANNELS_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
 
      //insert status label
      insert( RecGuruResource.getString("STATUS"), m_Bold, INDENT_ONE, NO_NEWLINE );
      //insert status string
      insert( SamResource.getString("SPEED_NEGOTIATION_FAILED"), m_Normal, NO_INDENT, ADD_NEWLINE );
                   
      //insert channel ID label
      insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
      // get the channel
      insert( Integer.toString(failure.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
                
      // insert controller info
      //insert controller label
      insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
      // get the controller slot name 
      insert( controller.getControllerSlotName(), m_Normal, NO_INDENT, ADD_NEWLINE);
     
      //insert max data rate label
      insert(RecGuruResource.getString("MAX_DATA_RATE_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert maxDataRate value
      arg[0] = Integer.toString( fibreInterface.getMaxSpeed() / 100 );
      insert(MessageFormat.format(RecGuruResource.getString("INTERFACE_SPEED"), arg), 
                  m_Normal, NO_INDENT, NO_NEWLINE);
     
      return;
  }
  
  /**
   * Finds failed fans and buils a list containing the fan ref for every failed fan
   * @return Vector contianing a list of failed fan references
   */
   private Vector findFailedFans() {
    
      Vector vec = new Vector();
      
      FanInfo[] fanInfo = m_StorageArrayInfo.getFanInfos();
      
      for (int i=0; i<fanInfo.length; i++) {
          // check all fans to find the bad fans 
          if ((fanInfo[i].getStatus().getValue() == 2) ||
            (fanInfo[i].getStatus().getValue() == 3)) {
                vec.addElement(fanInfo[i].getFanRef());
          }
      }
      
      return vec; 
   }
   
   /** 
   * Finds failed power supplies and builds a list containing the power supply ref for every
   * failed power supply
   * @return Vector containing a list of failed power supply references
   */
   private Vector findFailedPowerSupplies(){
       
      Vector vec = new Vector();
      
      PowerSupplyInfo[] powerSupplyInfo = m_StorageArrayInfo.getPowerSupplyInfos();
      
      for (int i=0; i<powerSupplyInfo.length; i++) {
          // check all power supplies to find the bad ones
          if ((powerSupplyInfo[i].getStatus().getValue() == 2) ||
            (powerSupplyInfo[i].getStatus().getValue() == 3)) {
                vec.addElement(powerSupplyInfo[i].getPowerSupplyRef());
          }
      }
      
      return vec; 
   }
   
  /**
   * builds detailed controller information based on the passed in controller reference
   * @param ref ControllerRef of the controller containing the failure
   */
  public void buildControllerInfo( ControllerRef ref ) {
      //get controller info
      ControllerInfo controller = m_StorageArrayInfo.getControllerInfoFor( ref );
      if( controller == null ) {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
                        NO_NEWLINE);
           Trace.println( 14, "Exiting from buildControllerInfo because the controllerInfo was not found.");
          return;
      }
      
      //get controller serial number
      String serialString = controller.getSerialNumber();

      //insert controller label
      m_OneArgument[0] = controller.getControllerSlotName();
      insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"),
                m_OneArgument), m_Bold, NO_INDENT, ADD_NEWLINE);

      // insert tray label
      insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert tray ID label
      insert(getTrayStringForControllerRef( ref ), m_Normal, NO_INDENT, ADD_NEWLINE);

      //insert serial number label and string
      insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(serialString, m_Normal, INDENT_ONE, ADD_NEWLINE);
      
      return;
  }
  
  /**
   * builds detailed information for volumes that are not on their preferred path,
   * grouped by volume group
   * @param nonPreferredPathInfo the failure with the preferred owner and the affected volumes
   */
  private void buildOnNonPreferredPathVolumeInfo(  NotOnPreferredPath nonPreferredPathInfo ) {       
      int sequenceNum;
      int previousSequenceNum = -1;
      StringBuffer sb = new StringBuffer();
      sequenceNum = -1;

      //get controller info
      ControllerInfo controller = m_StorageArrayInfo.getControllerInfoFor( nonPreferredPathInfo.getPreferredOwner() );
      if( controller == null ) {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
                        NO_NEWLINE);
          Trace.println( 79, "Exiting from buildControllerInfo because the controllerInfo was not found.");
          return;
      }
      
      //get controller slot name
      String slotNameString = controller.getControllerSlotName();

      //insert controller label
      m_OneArgument[0] = slotNameString;
      insert(MessageFormat.format(RecGuruResource.getString("PREFERRED_CTLR_INFO"),
               m_OneArgument), m_Bold, NO_INDENT, ADD_NEWLINE);
   
      //insert controller label
      if( ((String) m_OneArgument[0]).equalsIgnoreCase(RecGuruResource.getString("CTLR_A")) ) {
          m_OneArgument[0] = RecGuruResource.getString("CTLR_B");
      } else {
          m_OneArgument[0] = RecGuruResource.getString("CTLR_A");
      }
      insert(MessageFormat.format(RecGuruResource.getString("CURRENT_CTLR_INFO"),
                 m_OneArgument), m_Bold, NO_INDENT, ADD_NEWLINE);
      
      //insert volume labels
      // get the volume interface info for each volume
      AbstractVolRef list[] = nonPreferredPathInfo.getVolumes();
      VolumeInterface volume;
      String volumeName = "";
      
      // build up a tree map
      TreeMap map = new TreeMap();

      for ( int i = 0; i < list.length; i++ ) 
      {
          volume = m_StorageArrayInfo.getVolumeInterfaceFor( list[i] );

          if ( volume == null ) 
          {
              Trace.println( 79, "DetailedInfo.buildOnNonPreferredPathVolumeInfo unable to find specified volume");
              continue;
          }

          // put the volume into the tree map
          sequenceNum = volume.getVolumeGroupInfo().getSequenceNum();
          
          if ( sequenceNum != previousSequenceNum ) 
          {
              if (sb.length() > 0)
              {
                  // we have a previous list
                  map.put( new Integer( previousSequenceNum ), sb.toString() );
                  sb = new StringBuffer();
              }

              // update the volume number
              previousSequenceNum = sequenceNum; 
          }

          volumeName = volume.getDisplayLabel();

          if ( volumeName.length() == 0 ) 
          {
              volumeName = RecGuruResource.getString("UNNAMED_VOLUME");
          }

          if ( sb.length() == 0 ) 
          {
              sb.append(volumeName);
          } 
          else 
          {
              m_OneArgument[0] = volumeName;
              sb.append(MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), 
                                                                                  m_OneArgument));
          }
      }
      
      if (sb.length() > 0 )
      {
          map.put( new Integer( sequenceNum ), sb.toString() );
      }

      Iterator iter = map.entrySet().iterator();

      while ( iter.hasNext() ) 
      {
          Map.Entry entry = (Map.Entry)iter.next();

          //write out the volume group label
          insert(RecGuruResource.getString("AFFECTED_VOLUME_GROUP"),
                     m_Bold, NO_INDENT, NO_NEWLINE);
          //write out vol group label
          insert( ((Integer)entry.getKey()).toString(), m_Normal, NO_INDENT, ADD_NEWLINE);  

          //write out the volumes tag 
          insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
          //write out vol label string
          insert( (String)entry.getValue(), m_Normal, NO_INDENT, ADD_NEWLINE);
      }

      return;
      
  }  
  
  /**
   * builds detailed channel fail information based on the passed in controller reference
   * @param ref ControllerReferene for the channel(s) with failures
   */
  public void buildChannelFailInfo( ControllerRef ref ) {
      //get controller info
      ControllerInfo controller = m_StorageArrayInfo.getControllerInfoFor( ref );
      if( controller == null ) {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
                        NO_NEWLINE);
          Trace.println( 14, "Exiting from buildChannelFailInfo because the controllerInfo was not found.");
          return;
      }
      //get channel IDs
      String channelIDString = buildChannelIdString( ref );

      //get controller serial number
      String serialString = controller.getSerialNumber();

      //insert controller label
      m_OneArgument[0] = controller.getControllerSlotName();
      insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"),
                m_OneArgument), m_Bold, NO_INDENT, ADD_NEWLINE);

      // insert tray label
      insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert tray ID label
      insert(getTrayStringForControllerRef( ref ), m_Normal, NO_INDENT, ADD_NEWLINE);

      //insert channel ID label
      insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(channelIDString, m_Normal, NO_INDENT, ADD_NEWLINE);

      //insert serial number label and string
      insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(serialString, m_Normal, INDENT_ONE, ADD_NEWLINE);
      
      return;
  }
  
  /**
   * builds detailed volume information based on the passed in volume reference
   * @param ref VolumeRef of the volume with the failures
   */
  public void buildVolumeInfo( VolumeRef ref ) {
      //get volume info
      VolumeInfo volume = m_StorageArrayInfo.getVolumeInfoFor( ref );

      //insert volume group label
      insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
      //insert volume group sequence number
      insert(getVolumeGroupSequenceString( volume.getVolumeGroupRef() ), m_Normal, NO_INDENT, ADD_NEWLINE);  

      //insert volume group's Tray information
      insertVolumeGroupTrayInfo(volume.getVolumeGroupRef(), FAILED_DRIVE);

      //insert volume information 

      //insert volume label
      insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert volume name
      insert(volume.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

      //insert raid level label
      insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
      //insert raid level
      insert(Integer.toString(volume.getRaidLevel().getValue()), m_Normal, NO_INDENT, ADD_NEWLINE);
      
      //insert failure level label
      insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);                
      //insert failure level
      insert(volumeStatusToString(volume.getStatus()), m_Normal, NO_INDENT, ADD_NEWLINE);
      
      return;
  }
  
  /**
   * builds detailed volume group information based on the passed in volume group reference
   * @param ref VolumeGroupReference of the volume group with the failure
   * @param driveType drives to list: 0 denotes failed or unresponsive drives,
   *       1 denotes PFA drives
   * @param failureInt the failure type
   */
  public void buildVolumeGroupInfo( VolumeGroupRef ref, int driveType, int failureInt ) {
      
      //get volume group info
      String statusString = "";
      String raidLevel = "";

      //Make sure our lists are clean
      m_StandardList = "";
      m_PrimaryList = "";
      m_SecondaryList = "";
      m_MirrorReposList = "";
      m_SnapshotList = "";
      m_SnapshotReposList = "";
      m_IsOnlyStandardVols = false;

      //get volume list
      String volumeList = buildVolumeListString( ref );

      VolumeGroup volGroup = m_StorageArrayInfo.getVolumeGroupInfoFor( ref );
      raidLevel = Integer.toString(volGroup.getRaidLevel().getValue());

      statusString = buildVolumeGroupStatusString( ref );

      //insert volume group label
      insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
      insert(getVolumeGroupSequenceString(ref), m_Normal, NO_INDENT, ADD_NEWLINE);
            
      insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(raidLevel, m_Normal, NO_INDENT, ADD_NEWLINE);

      //insert volume group's tray information
      insertVolumeGroupTrayInfo(ref, driveType);

      //determine type of failure and build detailed information accordingly
      switch ( failureInt ) {
          case 15:
          case 17:
          case 20:
          case 24:
              buildVolumeTypeLists(ref);
              if (m_IsOnlyStandardVols == false)
              {
                  //insert volumes label - volTypes do not match
                  insert(RecGuruResource.getString("AFFECTED_VOLUMES"), m_Bold, INDENT_ONE, 
                                                                          ADD_NEWLINE);
                  
                  if(m_StandardList.length() != 0) 
                  {
                      //insert standard vols label
                      insert(RecGuruResource. getString("STANDARD_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
                      //insert standard vols list
                      insert(m_StandardList, m_Normal, NO_INDENT, ADD_NEWLINE);
                  }
                  if(m_PrimaryList.length() != 0) 
                  {
                      //insert Mirror Primary vols label
                      insert(RecGuruResource.getString("PRIMARY_TYPE"), m_Bold, INDENT_TWO,
                                                                                    NO_NEWLINE);
                      //insert Mirror Primary vols list
                      insert(m_PrimaryList, m_Normal, NO_INDENT, ADD_NEWLINE);
                  }
                  if(m_SecondaryList.length() != 0) 
                  {
                      //insert Mirror Secondary vols label
                      insert(RecGuruResource.getString("SECONDARY_TYPE"),
                                                                        m_Bold, INDENT_TWO, NO_NEWLINE);
                      //insert Mirror Secondary vols list
                      insert(m_SecondaryList, m_Normal, NO_INDENT, ADD_NEWLINE);
                  }
                  if(m_MirrorReposList.length() != 0) 
                  {
                      //insert Mirror Repos vols label
                      insert(RecGuruResource.getString("MIRROR_REPOS_TYPE"),
                                                                          m_Bold, INDENT_TWO, NO_NEWLINE);
                      //insert Mirror Repos vols list
                      insert(m_MirrorReposList, m_Normal, NO_INDENT, ADD_NEWLINE);
                  }
                  if(m_SnapshotList.length() != 0) 
                  {
                      //insert Snapshot Base vols label
                      insert(RecGuruResource.getString("SNAPSHOT_TYPE"),
                                                                        m_Bold, INDENT_TWO, NO_NEWLINE);
                      //insert Snapshot Base vols list
                      insert(m_SnapshotList, m_Normal, NO_INDENT, ADD_NEWLINE);
                  }
                  if(m_SnapshotReposList.length() != 0) 
                  {
                      //insert Snapshot Repos vols label
                      insert(RecGuruResource.getString("SNAPSHOT_REPOS_TYPE"), m_Bold, 
                                                                                  INDENT_TWO, NO_NEWLINE);
                      //insert Snapshot Repos vols list
                      insert(m_SnapshotReposList, m_Normal, NO_INDENT, ADD_NEWLINE);
                  }
              }
              else 
              {
                  //insert volumes label - only standard volumes
                  insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
                  //insert volume name string
                  insert(volumeList, m_Normal, NO_INDENT, ADD_NEWLINE);
              }
              break;
         default:
              //insert volumes label
              insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
              //insert volume name string
              insert(volumeList, m_Normal, NO_INDENT, ADD_NEWLINE);
      }
      //insert volume group status label
      insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
      //insert vol grp status
      insert(statusString, m_Normal, NO_INDENT, ADD_NEWLINE);
      
      return;
  }
  
  /**
   * builds detailed Hotspare information based on the passed in Vol Group Refernce
   * @param ref Volume Group Refernce of the volume group with a Hot Spare in use
   */
  public void buildHotSpareInfo( VolumeGroupRef ref ) {
      //get volume group info
      VolumeGroup volGroup = m_StorageArrayInfo.getVolumeGroupInfoFor( ref );
      if( volGroup == null  ) {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
                        NO_NEWLINE);
          Trace.println( 14, "Exiting from buildHotspareDetailedInfo because the volumeGroupInfo was not found.");
          return;
      }

      String raidLevel = "";
      String statusString = "";

      //get volume group raid level
      raidLevel = Integer.toString(volGroup.getRaidLevel().getValue());

      //get list of HotSpare Driverefs
      Vector hotSpares = getHotSpareList( ref );

      //get volume list
      String volumeList = buildVolumeListString( ref );
      //get volume group status
      statusString = buildVolumeGroupStatusString( ref );

      DriveRef hotSpare;
      DriveInfo driveInfo;
      DriveRef failedDriveRef;

      //insert volume group label
      insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
      insert(getVolumeGroupSequenceString(ref), m_Normal, NO_INDENT, ADD_NEWLINE);  

      for (int i = 0; i < hotSpares.size(); i++) {
          hotSpare = (DriveRef)hotSpares.elementAt(i);
          driveInfo = m_StorageArrayInfo.getDriveInfoFor( hotSpare );
          failedDriveRef = driveInfo.getSparedForDriveRef();
          //insert failed drive location label
          insert(RecGuruResource.getString("FAILED_DRIVE_AT"),
                     m_Bold, INDENT_ONE, NO_NEWLINE);                
          insert(buildDriveLocationString(failedDriveRef), m_Normal, NO_INDENT, ADD_NEWLINE);

          //insert replaced drive location label
          insert(RecGuruResource.getString("REPLACED_DRIVE_AT"),
                       m_Bold, INDENT_ONE, NO_NEWLINE);               
          insert(buildDriveLocationString(hotSpare), m_Normal, NO_INDENT, ADD_NEWLINE); 
      }

      //insert volume label
      insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(volumeList, m_Normal, NO_INDENT, ADD_NEWLINE);

      //insert raid level label
      insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
      // insert raid level value
      insert(raidLevel, m_Normal, NO_INDENT, ADD_NEWLINE);

      //insert volume group status label
      insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
      //insert volume group status
      insert(statusString, m_Normal, NO_INDENT, ADD_NEWLINE);  
      
      return;
  }

  /**
   * builds detailed drive information based on the passed in drive reference
   * @param ref DriveRef of the drive with the failure
   */
  public void buildDriveInfo(DriveRef ref) {
      Drive drive = m_StorageArrayInfo.getDriveInfoFor( ref );
      if( drive == null ) {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
                        NO_NEWLINE);
          Trace.println( 14, "Exiting from buildDriveInfo because the driveInfo was not found.");
          return;
      }
      
      String slot = Integer.toString(drive.getPhysicalLocation().getSlot());
      
      //insert tray label
      insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert tray id
      insert(getTrayStringForRef(ref, DRIVE), m_Normal, NO_INDENT, ADD_NEWLINE);

      //insert drive slot label
      insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);                
      //insert drive slot
      insert(slot, m_Normal, NO_INDENT, ADD_NEWLINE);

      return;
  }

  
  /**
   * builds detailed information for the snapshot feature failure
   */
  public void buildSnapshotFeatureInfo( ) {
      //insert feature state label
      insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
      //insert feature state
      insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
      return;
  }

  /**
   * builds detailed information for the partitions feature failure
   * @param feature the partitions premium feature
   */
  public void buildPartitionsFeatureInfo( PremiumFeature feature ) {
      //insert feature state label
      insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
      //insert feature state
      if (!feature.getIsCompliant()) {
          insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
      } else if (!feature.getIsEnabled()) {
          if (!feature.getIsWithinLimits()) {
 		      insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
          }
          else {
              insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
          }
      }
      else {
            insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
      }
    //insert partition counts label and values
    insert(RecGuruResource.getString("PARTITION_MAXCOUNT_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
    insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount()), m_Normal, NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("PARTITION_COUNT_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
    insert(String.valueOf(m_StorageArrayInfo.getDefinedPartitionCount()), m_Normal, NO_INDENT, ADD_NEWLINE);
      
      return;
  }
  
  /**
   * builds detailed information for the mirror feature failure
   * @param feature the mirror premium feature
   */
  public void buildMirrorFeatureInfo( PremiumFeature feature ) {
      Trace.println( 14, "Inside buildMirrorFeatureInfo");
    //insert feature state label
      insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
      //insert feature state
      if (!feature.getIsCompliant()) {
          insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
      } else if (!feature.getIsEnabled()) {
          if (!feature.getIsWithinLimits()) {
         insert(RecGuruResource.getString("MIRROR_FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);            
          }
          else {
              insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
          }
      }
      else {
            insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    //insert mirror counts label and values
    insert(RecGuruResource.getString("MIRROR_MAXALLOWED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
    insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors()), m_Normal, NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("MIRROR_USED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
    insert(String.valueOf(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length), m_Normal, NO_INDENT, ADD_NEWLINE);
      return;
  }
  
  /**
   * builds detailed information for the no RVM remote array failure
   * @param volume the failure with the affected remote volume
   */
  public void getRemoteNoArrayInfo( RemoteVolNoArray volume ) {
      Trace.println( 14, "Inside getRemoteNoArrayInfo");
      //insert remote sub volume info
      buildRemoteVolErrorInfo( m_StorageArrayInfo.getRemoteVolumeInfoFor(  volume.getRemoteVolume() ) );
      return;
  }
  /**
   * builds detailed information for the no RVM remote fabric failure
   * @param volume the failure with the affected remote volume
   */
  public void getRemoteNoFabricInfo( RemoteVolNoFabric volume ) {
      Trace.println( 14, "Inside getRemotenoFabricInfo");
      //insert remote sub volume info
      buildRemoteVolErrorInfo( m_StorageArrayInfo.getRemoteVolumeInfoFor(  volume.getRemoteVolume() ) );
      return;
  }
  /**
   * builds detailed information for the no RVM remote LUN failure
   * @param volume the failure with the affected remote volume
   */
  private void getRemoteNoLUNInfo( RemoteVolNoLUN volume ) {
      Trace.println( 14, "Inside buildMirrorRemoteNoLunInfo");
      //insert remote sub volume info
      buildRemoteVolErrorInfo( m_StorageArrayInfo.getRemoteVolumeInfoFor(  volume.getRemoteVolume() ) );
      return;
  }
  /**
   * builds detailed information for the RVM remote volume WWN change failure
   * @param volume the failure with the affected remote volume
   */
  private void getRemoteVolWWWChangeFailedInfo( RemoteVolWWNChangeFailed volume  ) {
      Trace.println( 14, "Inside buildMirrorRemoteWWWChangeFailed");
      //insert remote sub volume info
      buildRemoteVolErrorInfo( m_StorageArrayInfo.getRemoteVolumeInfoFor(  volume.getRemoteVolume() ) );
      return;
  }
  /**
   * builds detailed information for all four remote volume error failures
   */
  private void buildRemoteVolErrorInfo(RemoteVolumeInfo remoteVolume ) {
      Trace.println( 14, "inside buildRemoteVolErrorInfo");
      m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( remoteVolume );

      MirrorProxyRole role = m_MirrorProxyInfo.getLocalRole();

      buildMirrorDetails( m_MirrorProxyInfo.getBaseVolumeInfo(), role );         
      return;
  }

  /**
   * builds detailed information for the mirror unsynchronized failure type 
   */
  private void  getMirrorUnsynchFailedInfo( MirrorUnsynchronized mirror ) {
      Trace.println( 14, "Inside getMirrorUnsynchFailedInfo");
      m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( mirror.getMirrorVolume() );
      MirrorProxyRole role = m_MirrorProxyInfo.getLocalRole();

      buildMirrorDetails( m_MirrorProxyInfo.getBaseVolumeInfo(), role );         
      return;
  }

  /**
   * builds detailed information for all failures that involve mirror details
   */
  private void buildMirrorDetails(Object localVolume, MirrorProxyRole role) {
      Trace.println( 14, "Inside buildMirrorDetails Info");
      String baseUserLabel = null;
      String synchPriority = null;
      if(role.getValue() == 0) { 
          //add primary saLabel 
          insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, 
                        NO_NEWLINE);
          //insert primary saLabel
          insert( m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, 
                        ADD_NEWLINE);
          //insert local primary volume label
          insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
          // get synch priority
          synchPriority = new Integer(m_MirrorProxyInfo.getLocalPriority().getValue()).toString();

          // get the volume label
          if ( localVolume instanceof GhostVolumeInfo )
          {
              GhostVolumeInfo volGhost = (GhostVolumeInfo)localVolume;
              baseUserLabel = volGhost.getWorldWideNameString();
          }
          else 
          {
              VolumeInfo volInfo = (VolumeInfo)localVolume;
              baseUserLabel = volInfo.getUserAssignedLabel();
          }
          //insert local primary volume name
          insert(baseUserLabel, m_Normal, NO_INDENT, ADD_NEWLINE);
          //insert synch priority label
          insert(RecGuruResource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
          //add primary volume synch priority 
          insert(synchPriority, m_Normal, NO_INDENT, ADD_NEWLINE);
          //add secondary saLabel 
          insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
            
          byte[] secondarySAID = m_MirrorProxyInfo.getRemoteSAID();
          if (secondarySAID != null) {
              //get the saDC identified by the saID
              DeviceCoupler saDC = m_ServiceBroker.getDeviceWithWWN( secondarySAID );
              //insert secondary saLabel
              if( saDC != null) {
                  insert(m_ServiceBroker.getDeviceName( saDC ), m_Normal, NO_INDENT, ADD_NEWLINE);
              } else {
                  //insert string indicating no contact with SA
                  insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
              }
          } else {
                  //insert string indicating no contact with SA
              insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
          }
          //insert secondary volume label
          insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
          //insert secondary volume name
          insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, NO_NEWLINE);
      } else if (role.getValue() == 1) {
            insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);

          //get saID identifying the remote SA
          byte[] secondarySAID = m_MirrorProxyInfo.getRemoteSAID();
          if (secondarySAID != null) {
              //get the saDC identified by the saID
              DeviceCoupler saDC = m_ServiceBroker.getDeviceWithWWN( secondarySAID );
              //insert remote saLabel
              if( saDC != null) {
                  insert(m_ServiceBroker.getDeviceName( saDC ), m_Normal, NO_INDENT, ADD_NEWLINE);
              } else {
                  //insert string indicating no contact with SA
                  insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
              }
          } else {
                  //insert string indicating no contact with SA
              insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
          }

          //insert remote volume label
          insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            //insert remote volume name
          insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

          //synch priority is not determined for this role
          synchPriority = null;
          insert(RecGuruResource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
          insert(synchPriority, m_Normal, NO_INDENT, ADD_NEWLINE);

            //insert secondary SA 
          insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, 
                        NO_NEWLINE);
          //insert local saLabel
          insert( m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

          //insert local volume label
          insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);


          if ( localVolume instanceof GhostVolumeInfo )
          {
              GhostVolumeInfo volGhost = (GhostVolumeInfo)localVolume;
              baseUserLabel = volGhost.getWorldWideNameString();
          }
          else 
          {
              VolumeInfo volInfo = (VolumeInfo)localVolume;
              baseUserLabel = volInfo.getUserAssignedLabel();
          }
         insert(baseUserLabel, m_Normal, NO_INDENT, NO_NEWLINE);

      } else {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);  
          Trace.println( 14, "Recovery Guru- invalid mirror role for volume -- " + localVolume.toString() );
      }
      return;
  }
  /**
   * builds detailed information for the dual mirror primary volume role conflict failure
   *                       
   */
  private void getMirrorPrimaryConflictInfo( DualMirrorPrimary dualPrimary ) {
      Trace.println( 14, "Inside getMirrorPrimaryConflictInfo");
      m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( dualPrimary.getMirrorVolume() );
      MirrorProxyRole role = m_MirrorProxyInfo.getLocalRole();
      buildMirrorRoleDetails( m_MirrorProxyInfo.getBaseVolumeInfo(), role); 
      return;
  }
  /**
   * builds detailed information for the dual mirror secondary volume role conflict failure
   *                       
   */
  private void getMirrorSecondaryConflictInfo( DualMirrorSecondary dualSecondary ) {
      Trace.println( 14, "Inside getMirrorSecondaryConflictInfo");
      m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( dualSecondary.getMirrorVolume() );
      MirrorProxyRole role = m_MirrorProxyInfo.getLocalRole();
      buildMirrorRoleDetails( m_MirrorProxyInfo.getBaseVolumeInfo(), role); 
      return;
  }
    
  /**
   * builds detailed information for the dual mirror volume role conflict failures
   * @param volume the local base volume info
   * @param role the local mirror role
   */
  private void buildMirrorRoleDetails(Object volume, MirrorProxyRole role) {
      Trace.println( 14, "Inside build MirrorRoleDetails");
      if(role.getValue() != 2) {
          //insert volume label
          insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
          // get the volume label
          String baseUserLabel = ( volume instanceof GhostVolumeInfo ) ? ((GhostVolumeInfo)volume).getWorldWideNameString() : ((VolumeInfo)volume).getUserAssignedLabel();
          //insert volume 
          insert(baseUserLabel, m_Normal, NO_INDENT, ADD_NEWLINE);
          //insert remote storage array 
          insert(RecGuruResource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
          byte[] secondarySAID = m_MirrorProxyInfo.getRemoteSAID();
          if (secondarySAID != null) {
              //get the saDC identified by the saID
              DeviceCoupler saDC = m_ServiceBroker.getDeviceWithWWN( secondarySAID );
              //insert remote saLabel
              if( saDC != null) {
                  insert(m_ServiceBroker.getDeviceName( saDC ), m_Normal, NO_INDENT, ADD_NEWLINE);
              } else {
                  //insert string indicating no contact with SA
                  insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
              }
          } else {
                  //insert string indicating no contact with SA
              insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
          }
          //insert remote volume label
          insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
          //insert remote volume name 
          insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, NO_NEWLINE);
      } else {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);  
          Trace.println( 14, "Recovery Guru- invalid mirror role for volume -- " + volume.toString() );
      }
      return;
  }

    
  /**
   * builds detailed information for the mirror metadata vol offline failure type 
   */
  private void buildMirrorMetadataFailedInfo( MetadataOffline metaOffline ) {
      Trace.println( 14, "Inside buildMirrorMetadataFailedInfo");
      VolumeInterface volVI  = m_StorageArrayInfo.getMetadataVolumeInfoFor( metaOffline.getMetadataVolume() )
                                                              .getAssociatedVolumeInfo();
      //insert the mirror repository label
      insert(RecGuruResource.getString("MIRROR_REPOSITORY_WWN"), m_Bold, INDENT_ONE, 
                    NO_NEWLINE);
      insert(volVI.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
      return;
  }
  
  /**
   * builds detailed information for the tray ID conflict failure
   * @param trayList The list of the affected trays
   */
  public void buildTrayConflictInfo( TrayRefList trayList ) {
      TrayRef refs[] = trayList.getTrayRef();
      
      if(null == refs[0]) {
             Trace.println( 14, "Exiting from buildTrayConflictInfo because the trayInfo was not found.");
             return;
     }
      Tray trayConflictInfo  = m_StorageArrayInfo.getTrayInfoFor( refs[0] );
      if(null == trayConflictInfo) {
             Trace.println( 14, "Exiting from buildTrayConflictInfo because the trayInfo was not found.");
             return;
      }
    
    //insert tray ID label
    insert(RecGuruResource.getString("TRAY_ID_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
    //insert tray ID
    insert(Integer.toString(trayConflictInfo.getTrayId()), m_Normal, NO_INDENT, ADD_NEWLINE);
    return;
  }
  /**
   * builds detailed information for failures with multiple affected trays
   * @param trayList The list of the affected trays
   */
  public void buildAffectedTraysInfo( TrayRefList trayList ) {
      TrayRef refs[] = trayList.getTrayRef();
      if(null == refs[0]) {
             Trace.println( 14, "Exiting from buildAffectedTraysInfo because the trayInfo was not found.");
     }
    
    //insert affected trays label
    insert(RecGuruResource.getString("AFFECTED_TRAYS_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
    //insert comma separated tray IDs
      for(int i = 0; i <refs.length; i++) {
        Tray tray = m_StorageArrayInfo.getTrayInfoFor(refs[i]);
        if (i<(refs.length - 1))
        {
        insert(Integer.toString(tray.getTrayId()) + ", ", m_Normal, NO_INDENT, NO_NEWLINE);
        }
        else
        {
         insert(Integer.toString(tray.getTrayId()), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
      }
    return;
  }
  
	/**
   * builds detailed information for failures with a specific tray ref
   * @param tref The TrayRef of the affected tray
   */
  public void buildTrayInfo(TrayRef tref) {
      TrayInfo tray = m_StorageArrayInfo.getTrayInfoFor( tref );
      
      if (tray == null) {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
          Trace.println( 14, "Exiting from buildTrayInfo because the trayInfo was not found.");
          return;
      }   
    
    // insert tray label
    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
    //insert tray label string
    insert(buildTrayString(tray), m_Normal, NO_INDENT, ADD_NEWLINE);

    return;
  }

	/**
   * builds detailed ESM information for failures with a specific tray ref
   * @param tref The TrayRef of the affected tray
   */
  public void buildTrayESMInfo(TrayRef tref) {
      TrayInfo tray = m_StorageArrayInfo.getTrayInfoFor( tref );

      if ( tray == null ) 
      {
          Trace.println( 14, "buildTrayESMInfo: the trayInfo was not found.");
          return;
      }

      // insert tray label
      insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      //insert tray label string
      insert(buildTrayString(tray), m_Normal, NO_INDENT, ADD_NEWLINE);

      EsmInfo[] esm = m_StorageArrayInfo.getEsmInfosForTray( tray );
      
      for (int i=0; i < esm.length; i++) {
          insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
			
		  if ( tray.getType().getValue() == 6  ) 
		  {
              switch( esm[i].getPhysicalLocation().getSlot() )
              {
				  case 1 : //insert location label
                      insert(RecGuruResource.getString("ESM_LOCATION_LEFT"), m_Normal, NO_INDENT, ADD_NEWLINE);
			              break;
				  case 2 : //insert location label
                              insert(RecGuruResource.getString("ESM_LOCATION_RIGHT"), m_Normal, NO_INDENT, ADD_NEWLINE);
				      break;
			      default :   insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
                         if ( Trace.isTracing(79) ) 
                         {
                              Trace.println(79, "Error - Invalid slot number for ESM! " +
                                     "Slot number = " + Integer.toString(esm[i].getPhysicalLocation().getSlot()) + 
                                     " ESM component reference = " + esm[i].getEsmRef());
                         }  
                         break;
               }
          }
          else {
          //insert unknown location label
              insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"), m_Normal, NO_INDENT, 
                            ADD_NEWLINE);
          }
          //insert version label & version number
          insert(RecGuruResource.getString("VERSION_LABEL"), m_Bold, INDENT_THREE, NO_NEWLINE);
          insert(esm[i].getSoftwareVersion(), m_Normal, NO_INDENT, ADD_NEWLINE);
      }
      return;
  }

  /**
     * builds detailed information for channel miswires
	   * @param ref The ControllerRef
     */
    public void buildChannelMiswireInfo(ControllerRef ref) {
      TrayInfo trayInfo;
	  ControllerInfo controller
        = null;
      
      //get the controller info atached to the ref
      controller = m_StorageArrayInfo.getControllerInfoFor( ref );

	  if (controller == null ) 
	  {
          insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, 
                 NO_NEWLINE);
          Trace.println( 14, "buildChannelMiswire: controllerInfo not found.");
          return;
	  }

    //get tray info
    trayInfo = controller.getLocationInfo().getTrayInfo();
    if (trayInfo != null) 
    {
        //insert tray label
        insert(RecGuruResource.getString("TRAY_LABEL"),
               m_Bold, INDENT_ONE, NO_NEWLINE);
        //insert tray string
        insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);
    }
    else 
    {
        Trace.println( 14, "buildChannelMiswire: trayInfo not found.");
    }

    String miswireChanID = "";

    if (trayInfo != null && trayInfo.getType().getValue() == 3 ) 
    {
        miswireChanID = RecGuruResource.getString("AB");
        //insert controller label
        insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
        //insert the miswired chan ID        
        insert( miswireChanID, m_Normal, NO_INDENT, ADD_NEWLINE);
	}
	else
	{
        miswireChanID = buildMiswireChannelIdString(controller);
        //insert drive channel label
        insert(RecGuruResource.getString("DRIVE_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        //insert the miswired chan ID        
        insert( miswireChanID, m_Normal, NO_INDENT, ADD_NEWLINE);
	}

        return;
    } 
   
	/**
	* builds detailed information for a repository volume
	* @param ref The LegacyVolRef for the affected repository
	*/
    public void buildRepositoryInfo(LegacyVolRef ref) {
      
        Object repository = m_StorageArrayInfo.getVolumeInfoFor(ref);

        // which type is it? VolRef or GhostVolRef?
        if ( repository instanceof VolumeInfo )
        {
            // insert volume group label
            insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);

            // insert volume group sequence number
            insert(getVolumeGroupSequenceString( ((VolumeInfo)repository).getVolumeGroupRef() ), 
                                                                  m_Normal, NO_INDENT, ADD_NEWLINE);  
            
            // insert volume label
            insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            // insert volume name
            insert(((VolumeInfo)repository).getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else if ( repository instanceof GhostVolumeInfo )
        {
            // insert volume label
            insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE,  NO_NEWLINE);
            // insert volume name
            insert(RecGuruResource.getString("MISSING_TAG"), m_Normal, NO_INDENT, ADD_NEWLINE);
            // insert WWN
            insert(RecGuruResource.getString("WWN_LABEL"), m_Bold, INDENT_TWO,  NO_NEWLINE);
            // insert WWN label
            insert(((GhostVolumeInfo)repository).getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
        }
        Trace.println( 14, "buildRepositoryInfo was unable to find the repository information.");

        return;
    }
  
	/**
	 * builds detailed information for repository volume in state full
	 * @param fullRep The failure for the affected repository
	 */
	public void buildRepositoryFullInfo(FullRepository fullRep) {
		
		buildRepositoryInfo( fullRep.getRepositoryVolume() );

		//insert state label
		int fullPolicy = fullRep.getFullPolicy().getValue();
    
		switch (fullPolicy) {
			case 2:
				insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold, INDENT_ONE,  NO_NEWLINE);
				insert(RecGuruResource.getString("FAIL_SNAP"), m_Normal, NO_INDENT, ADD_NEWLINE);   
				break;
			case 1:
				insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold, INDENT_ONE,  NO_NEWLINE);
				insert(RecGuruResource.getString("FAIL_WRITES"), m_Normal, NO_INDENT, ADD_NEWLINE);   
				break;
          }
      
	  return;
	}
   
	/**
	 * builds detailed information for snapshot failed 
	 * NOTE: This routine accesses both the snapshot and repository
	 * @param snap The snapshot failure
	 */
	public void buildSnapshotFailedInfo( SnapshotFailure snap ) {
        String baseVolGroupString = null;
		
		//get snapshot and base and repository volume info
		SnapshotVolumeInfo snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor( snap.getSnapshotVolume() );
        
        Object baseVolume = snapshot.getBaseVolumeInfo();
        // which type is it? VolRef or GhostVolRef?
        if ( baseVolume instanceof VolumeInfo )
        {
            VolumeInfo baseVolInfo = (VolumeInfo)baseVolume;
            baseVolGroupString = getVolumeGroupSequenceString( baseVolInfo.getVolumeGroupRef() );
            //insert volume group label
            insert(RecGuruResource.getString("VOLUME_GROUP"),
                                                              m_Bold, NO_INDENT, NO_NEWLINE);
            // insert base volume's group sequence number
            insert(baseVolGroupString, m_Normal, NO_INDENT, ADD_NEWLINE);  
        
            //insert snapshot failed label
            insert(RecGuruResource.getString("SNAPSHOT"),
                                                              m_Bold, INDENT_ONE, NO_NEWLINE);
            //insert snapshot failed name
            insert(snapshot.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
            
            //insert base volume label
            insert(RecGuruResource.getString("BASE_VOLUME"),
                                                              m_Bold, INDENT_ONE, NO_NEWLINE);
            //insert base volume name
            insert(baseVolInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else if ( baseVolume instanceof GhostVolumeInfo )
        {
            //insert snapshot failed label
            insert(RecGuruResource.getString("SNAPSHOT"),
                                                              m_Bold, INDENT_ONE, NO_NEWLINE);
            //insert snapshot failed name
            insert(snapshot.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
         
            //insert base volume label
            insert(RecGuruResource.getString("BASE_VOLUME"),
                                                              m_Bold, INDENT_ONE, NO_NEWLINE);
            //insert base volume name
            insert(((GhostVolumeInfo)baseVolume).getWorldWideNameString(), m_Normal, NO_INDENT, 
                                                                                       ADD_NEWLINE);
        }
        else
        {
            // create an error message string
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println( 14, "buildSnapshotFailedInfo was unable to find base volume information.");
        }

        // get repository info
        Object repository = m_StorageArrayInfo.getVolumeInfoFor( snap.getRepositoryVolume() );
        // which type is it? VolRef or GhostVolRef?
        if ( repository instanceof VolumeInfo )
        {
            String repVolGroupString = 
                           getVolumeGroupSequenceString( ((VolumeInfo)repository).getVolumeGroupRef() );
            if(!repVolGroupString.equals(baseVolGroupString))
            {
                // insert volume group label
                insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);

                // insert volume group sequence number
                insert( repVolGroupString, m_Normal, NO_INDENT, ADD_NEWLINE);  
            }
            // insert volume label
            insert(RecGuruResource.getString("REPOSITORY_LABEL"),
                                                                      m_Bold, INDENT_ONE, NO_NEWLINE);
            // insert volume name
            insert(((VolumeInfo)repository).getUserAssignedLabel(),
                                                                      m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else if ( repository instanceof GhostVolumeInfo )
        {
            // insert volume label
            insert(RecGuruResource.getString("REPOSITORY_LABEL"),
                                                                      m_Bold, INDENT_ONE, NO_NEWLINE);
            // insert volume name
            insert( ((GhostVolumeInfo)repository).getWorldWideNameString(),
                                                                m_Normal, NO_INDENT, ADD_NEWLINE);    
        }
        else
        {
            Trace.println( 14, "buildSnapshotFailedInfo was unable to find repository information.");
      }
      
	  return;
    }
   /**
     * builds detailed information for any failure with multiple affected drive channels
     * @param failure the failure with the list of the degraded channels
     */
    public void buildChannelDegradedInfo(ChannelDegradedFailure failure) {
      
      //get info from failure
      int chanArray[] = failure.getDegradedChannels();
      //insert label
      insert( RecGuruResource.getString("DEGRADED_DRIVE_CHANNELS"), m_Bold, INDENT_ONE, NO_NEWLINE);

      int i;
      for(i = 0; i<chanArray.length - 1; i++) {
          insert(Integer.toString(chanArray[i]) + ", ", m_Normal, NO_INDENT, NO_NEWLINE);
      }
      
      insert(Integer.toString(chanArray[i]), m_Normal, NO_INDENT, ADD_NEWLINE);
    
    return;
  }
    
   
  /**
     * builds detailed information for an unreachable drive path.
     * @param failure The info on the particular path failure.
     */
    public void buildPathDegradedInfo(PathDegradedFailure failure) {
      
        DriveInfo driveInfo;
        LocationInfo locationInfo;

        DegradedPath[] affectedPaths = failure.getDegradedPaths();
        
        // Header for path degradation
        insert( RecGuruResource.getString("DEGRADED_DRIVE_PATHS"), 
          m_Bold, NO_INDENT,  ADD_NEWLINE);

        // Go through each degraded path
        for ( int p = 0; p < affectedPaths.length; p++) {

            int channel = affectedPaths[p].getChannel();
            DriveRef drives[] = affectedPaths[p].getDrives();
            int tray;
            int slot;

            // Array to keep tray info and drive slot info.  Values in array
            //  will be tray * 100 + slot number.
            int sortedArray[] = new int[drives.length];
            
            // Build sorted list of tray and slot.  Drive may not be in any
            //  tray, so use 64 as a tray number, since it will need to be
            //  at the end.
            for (int c = 0; c < drives.length; c++) {
                tray = 64;
                slot = 0;
                driveInfo = m_StorageArrayInfo.getDriveInfoFor(drives[c]);
                if (driveInfo != null) {
                    locationInfo = driveInfo.getLocationInfo();
                    if (locationInfo.getTrayInfo() != null) {
                        tray = locationInfo.getTrayInfo().getTrayId();
                        slot = locationInfo.getSlot();
                    }
                }
                sortedArray[c] = (tray * 100) + slot;
            }

            // Sort the array of drive location info
            Arrays.sort(sortedArray);

            // Insert information about affected drives
            insert ( RecGuruResource.getString("CHANNEL"), 
                m_Bold, INDENT_ONE,  NO_NEWLINE);
            insert ( Integer.toString(channel), m_Normal, NO_INDENT,  ADD_NEWLINE);
            insert ( RecGuruResource.getString("RELATED_DRIVES"), 
                m_Bold, INDENT_TWO,  NO_NEWLINE);
            
            String text;
            for (int d = 0; d < sortedArray.length; d++) {
                tray = sortedArray[d] / 100;
                if (tray == 64) {
                    text = RecGuruResource.getString("LOCATION_UNKNOWN");
                } else {
                    text=  Integer.toString(tray) + ", " + 
                                Integer.toString(sortedArray[d] % 100);
                }
                if (d < sortedArray.length - 1) {
                // Keep entries on same line
                    insert("(" + text + "), ", m_Normal, NO_INDENT, NO_NEWLINE);
                } else {
                    // Last entry on line, so remove comma and space before line
                    //  is terminated
                    insert("(" + text + ")", m_Normal, NO_INDENT, ADD_NEWLINE);
                }
            }
        }
    
      return;
  }
  
	/**
	 * get volume group sequence from vol grp ref
	 * @param volGroup The ref of the volume group that contains the failure
	 * @return String containing the volume group sequence
	 */
	public String getVolumeGroupSequenceString(VolumeGroupRef volGroup) {
   
    return Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor( volGroup ).getSequenceNum() );
  }
  
  /**
   * builds unknown failure type info
   * @param failureInt The integer value of the failure
   */
  public void buildUnknownInfo(int failureInt) {
    
    //insert failure type label
    insert(RecGuruResource.getString("FAILURE_TYPE"), m_Bold, NO_INDENT, NO_NEWLINE);
    
    //insert failure type value
    insert(Integer.toString(failureInt), m_Normal, NO_INDENT, ADD_NEWLINE);
    
    return;
  }
  
  /**
   * getComponentLabel retrieves the label for a component based on the component reference.
   * @param ref ComponentRef of the component with the failure.
   * @return The componentLabel String
   */
  public String getComponentLabel(ComponentRef ref) {
      
      if ( m_StorageArrayInfo.getFanInfoFor( ref ) != null ) {
	  return RecGuruResource.getString("FAN_LABEL");
      }
      
      if ( m_StorageArrayInfo.getBatteryInfoFor( ref ) != null ) {
	  return RecGuruResource.getString("BATTERY_LABEL");
      }
      
      if ( m_StorageArrayInfo.getPowerSupplyInfoFor( ref ) != null ) {
	  return RecGuruResource.getString("POWER_SUPPLY_LABEL");
      }
      
      if ( m_StorageArrayInfo.getThermalSensorInfoFor( ref ) != null ) {
	  return RecGuruResource.getString("THERMAL_SENSOR_LABEL");
      }
      
      if ( m_StorageArrayInfo.getEsmInfoFor( ref ) != null ) {
	  return RecGuruResource.getString("ESM_LABEL");
      }
      
      if ( m_StorageArrayInfo.getUpsInfoFor( ref ) != null ) {
	  return RecGuruResource.getString("UPS_LABEL");
      }
      Minihub minihub = m_StorageArrayInfo.getMinihubInfoFor( ref );
      if (minihub  != null ) {
          if ( minihub.getMinihubData().getMinihubType().getValue() == 1 ) {
              return RecGuruResource.getString("HOST_MINI_HUB_LABEL");
          }
          else {
              return RecGuruResource.getString("DRIVE_MINI_HUB_LABEL");
          }
      }

      if ( m_StorageArrayInfo.getGbicInfoFor( ref ) != null ) {
          return RecGuruResource.getString("GBIC_LABEL");
      }

      if ( m_StorageArrayInfo.getSfpInfoFor( ref ) != null ) {
          return RecGuruResource.getString("SFP_LABEL");
      }

      return RecGuruResource.getString("UNKNOWN_COMPONENT");
      
  }

    /**
     * getTrayString returns a tray ID string containing the tray ID of the tray
     * containing the component or drive.
     *
     * @param ref a reference for the affected component or drive.
     * @param refKind distinguishes between components (COMPONENT) and drives (DRIVE).
     * @return tray ID string, the SPACE string if the tray can't be determined, or the
     * UNABLE_TO_OBTAIN_INFO string if the component can't be found
     */
    private String getTrayStringForRef(SYMbolRef ref, int refKind) {
        
        TrayInfo trayInfo = null;
        DriveInfo driveInfo = null;
        
        switch (refKind) {
            
            case COMPONENT:
                FanInfo fanInfo  = m_StorageArrayInfo.getFanInfoFor( (ComponentRef)ref );
                
                if (fanInfo != null) {
                    trayInfo = fanInfo.getLocationInfo().getTrayInfo();
                }
                else {
                    BatteryInfo batInfo = m_StorageArrayInfo.getBatteryInfoFor( (ComponentRef)ref );

                    if (batInfo != null) {
                        trayInfo = batInfo.getLocationInfo().getTrayInfo();
                    }
                    else {
                        PowerSupplyInfo pwrSupplyInfo  = m_StorageArrayInfo.getPowerSupplyInfoFor( (ComponentRef)ref );

                        if (pwrSupplyInfo != null) {
                            trayInfo = pwrSupplyInfo.getLocationInfo().getTrayInfo();
                        }
                        else {
                            ThermalSensorInfo thermInfo  = m_StorageArrayInfo.getThermalSensorInfoFor( (ComponentRef)ref );

                            if (thermInfo != null) {
                                trayInfo = thermInfo.getLocationInfo().getTrayInfo();
                            } else {
                                EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor( (ComponentRef)ref );
                                if( esmInfo != null) {
                                    trayInfo = esmInfo.getLocationInfo().getTrayInfo();
                                }
                                else {
                                    UpsInfo upsInfo = m_StorageArrayInfo.getUpsInfoFor( (ComponentRef)ref );
                                    if( upsInfo != null ) {
                                         trayInfo = upsInfo.getLocationInfo().getTrayInfo();
                                    } else {
                                        MinihubInfo minihubInfo = m_StorageArrayInfo.getMinihubInfoFor( (ComponentRef)ref );
                                        if( minihubInfo != null ) {
                                            trayInfo = minihubInfo.getLocationInfo().getTrayInfo();
                                        } else {
                                            GbicInfo gbicInfo = m_StorageArrayInfo.getGbicInfoFor( (ComponentRef)ref );
                                            if( gbicInfo != null) {
                                                trayInfo = gbicInfo.getLocationInfo().getTrayInfo();
                                            } else {
                                                SfpInfo sfpInfo = m_StorageArrayInfo.getSfpInfoFor( (ComponentRef)ref );
                                                if( sfpInfo != null) {
                                                    trayInfo = sfpInfo.getLocationInfo().getTrayInfo();
                                                } else {
                                                    Trace.println( 14, "getTrayStringForRef: unable to get component info.");
                                                    return RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO");
                                                }
                                            }
                                        }
                                   }
                                }
                            }
                        }
                    }
                }
                
            break;
        
            case DRIVE:
                driveInfo = m_StorageArrayInfo.getDriveInfoFor( (DriveRef)ref );
                
                if (driveInfo == null) {
                    return RecGuruResource.getString("SPACE");
                }
                
                trayInfo = driveInfo.getLocationInfo().getTrayInfo();
                
                if (trayInfo == null) {
                    return RecGuruResource.getString("SPACE");
                }
            break;
            
            default:
                return RecGuruResource.getString("SPACE");
        }
      
      // the component was found, but its tray may not be known
      if ((refKind == COMPONENT) && (trayInfo == null)) {
          return RecGuruResource.getString("SPACE");
      }
      
      return buildTrayString( trayInfo );
  }
  
  
  /**
   * getTrayString returns a tray ID string containing the tray ID of the tray
   * containing the controller.  The SPACE string is returned if
   * the tray for the controller can't be determined.
   *
   * @param ref a controller reference.
   *
   * @return tray ID
   */
  private String getTrayStringForControllerRef( ControllerRef ref ) {
      
      // get controller info
      ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor( ref );

      if( controllerInfo == null ) {
          return RecGuruResource.getString("SPACE");
      }
      
      // get tray info
      TrayInfo trayInfo = controllerInfo.getLocationInfo().getTrayInfo();
      
      if (trayInfo == null) {
          return RecGuruResource.getString("SPACE");
      }
      
    return( buildTrayString( trayInfo ) );
  }
  
  
  /**
   * buildTrayString builds the tray ID string based on the information in the passed
   * trayInfo.
   *
   * @return tray ID string
   */
  private String buildTrayString( TrayInfo trayInfo ) {
    int trayId = trayInfo.getTrayId();
    
    // use trayId as an argument for messages
    m_OneArgument[0] = Integer.toString( trayId );
    
    switch (trayInfo.getType().getValue()) {
        case 2:
        case 6:
            if (trayId == -1) {
                return RecGuruResource.getString("DRIVE_TRAY");
            } else {                   
                return MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"), m_OneArgument);
            }

        case 1:
        case 7:
            return RecGuruResource.getString("CTL_TRAY");

        case 4:
            return RecGuruResource.getString("PCI_RAID_LABEL");
        
        case 5:
            //for controller drive trays
            if ( trayInfo.getNumControllerSlots() > 0 )
            {
                if ( trayInfo.getNumDriveSlots() > 0 )
                {
                    return RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
                }
        
                return RecGuruResource.getString("CTL_TRAY");
            }
        
            if (trayInfo.getNumDriveSlots() > 0) {
                if (trayId == -1) {
                    Trace.println( 14, "getTrayStringForRef: Invalid tray id.");
                    return RecGuruResource.getString("DRIVE_TRAY");
                } else {                   
                    return MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"), 
                                                                              m_OneArgument);
                }
            }
            
            Trace.printf(14, "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
                        new Integer(trayInfo.getNumDriveSlots()), new Integer(trayInfo.getNumControllerSlots()));
            return MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"), 
                                                              m_OneArgument);
                
        case 3:
        case 8:
            return RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
      
        default:
            Trace.println( 14, "buildTrayString: Unknown tray type.");
            return RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO");
    }
  }
  
  /**
   * insertVolumeGroupTrayInfo inserts a line describing the tray and affected drive slots
   * in a volume group.  If no trays are found, nothing is inserted.
   * @param ref is the volume group reference for a volume group.
   * @param driveType determines whether to check for failed drives(0), or PFA drives(1)
   */
   private void insertVolumeGroupTrayInfo(VolumeGroupRef  ref, int driveType) {
      int driveSlot;

      Vector traysList = new Vector();
      Vector locationsList = new Vector();
      
      //build a list of slot numbers for trays with failed or missing drives
       DriveInfo driveInfos[] = m_StorageArrayInfo.getDriveInfosInVolGroup( ref );

      if (driveInfos == null) {
            Trace.println( 14, "insertVolumeGroupTrayInfo: Unable to retrieve drive information " +
                                                                      "for the volume group. Skipping the " +                                                                      "tray/affected drives entry.");
            return;
      }
     
      for(int x = 0; x < driveInfos.length; x++)
      {
          DriveStatus health = driveInfos[x].getStatus();
          
          if (((driveType == FAILED_DRIVE) && (((health.getValue() == 2) || 
                                            ((health.getValue() == 6)))))                  
                || ((driveType == PFA_DRIVE) && (driveInfos[x].getPfa()))) {
            
            //save the slot number
            driveSlot   = driveInfos[x].getPhysicalLocation().getSlot();
            Trace.printf( 14, "insertVolumeGroupTrayInfo: Looking for trayInfo on drive in slot %d\n", new Integer(driveSlot) );
            
            //find the trayID... toss information hiding, and navigate through the structures
            LocationInfo locationInfo = driveInfos[x].getLocationInfo();
            
            if (locationInfo == null) {
                Trace.println( 14,  "insertVolumeGroupTrayInfo: Unable to retrieve location info" +
                                                                                " Skipping the tray/affected drives entry.");
                return;
            }
            TrayInfo trayInfo = locationInfo.getTrayInfo();
            
            if ( trayInfo == null) {
                Trace.println( 14,  "insertVolumeGroupTrayInfo: Unable to retrieve tray info" +
                                                                          " Skipping the tray/affected drives entry.");
               return;
            }
            
            //to see if we already have this tray in our list
            int traysListIndex = traysList.indexOf(trayInfo);
            
            if (traysListIndex == -1) {
                 //we do not have this tray - tag it and the affected drive slot
                traysList.addElement( trayInfo );
                //note: locations are added in the same 
                //order as their corresponding traysInfo, and may be accesed
                //by the same index
                
                locationsList.addElement( new String( Integer.toString(driveSlot) ) );
            }
            else {
                //get the informatin about this drive location that we
                //previously stored in our list
                String oldString = (String)locationsList.elementAt(traysListIndex);
                
                //concatinate the old list with a new entry
                m_OneArgument[0] = Integer.toString(driveSlot);
                oldString = oldString.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"),
                                                                       m_OneArgument)  );
                locationsList.setElementAt( oldString, traysListIndex );               
            }
         }
      }//end for

      //we should have a list of all the
      //trays for this volume group.. and the corresponding affected drive
      //slots.. now, we can build the tray info entry
      if (traysList.isEmpty() == false) {
            for(int i = 0; i < traysList.size(); i++) {
                TrayInfo trayID  = (TrayInfo)traysList.elementAt(i);
                String locS  = (String) locationsList.elementAt(i);
               //insert tray label
                insert(RecGuruResource.getString("TRAY_LABEL"),
                                                                m_Bold, INDENT_ONE, NO_NEWLINE);
                //insert tray label string
                insert(buildTrayString(trayID), m_Normal, NO_INDENT, ADD_NEWLINE);
                //insert affected drive slots label
                insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"),
                                                                m_Bold, INDENT_TWO, NO_NEWLINE);
                //insert list of affected drive slots
                insert(locS, m_Normal, NO_INDENT, ADD_NEWLINE);
            }
      } 
  }
public void buildVolcopyNotCompliantInfo(PremiumFeature feature) {
    //insert feature state label
    insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
    //insert feature state
    if (!feature.getIsEnabled()) {
	    insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
	} else if (!feature.getIsCompliant()) {
		insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
	}
	else {
    	insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
	}
      return;

}

	public void buildVolcopyFailedInfo( VolumeCopyInfo info ) {
                
        //get target volume name
		Object volInfo = info.getTargetObjectInfo();
        
        //write out target label
        insert( RecGuruResource.getString("TARGET_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
        //write out target volume name
        insert( ((VolumeInterface)volInfo).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

		volInfo = info.getSourceObjectInfo();

        //write out source label
        insert( RecGuruResource.getString("SOURCE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
        //write out source volume name
        insert( ((VolumeInterface)volInfo).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        //write out priority label
        insert( RecGuruResource.getString("COPY_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
        // get volcopy priority for this data structure
        switch ( info.getCopyPriority().getValue() ) 
        {
            case 0:
                //insert the priority string
                insert( RecGuruResource.getString("VOLUME_COPY_PRIORITY_LOWEST"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;

            case 1:
                //insert the priority string
                insert( RecGuruResource.getString("VOLUME_COPY_PRIORITY_LOW"), m_Normal, NO_INDENT, ADD_NEWLINE);
			    break;

            case 2:
                //insert the priority string
                insert( RecGuruResource.getString("VOLUME_COPY_PRIORITY_MEDIUM"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;

            case 3:
                //insert the priority string
                insert( RecGuruResource.getString("VOLUME_COPY_PRIORITY_HIGH"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;

            case 4:
                //insert the priority string
                insert( RecGuruResource.getString("VOLUME_COPY_PRIORITY_HIGHEST"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
    
          }
    
    return;

}

  /**
   * insert appends a string to the detailed info string; the style tag is not used.
   * @param text - the string to insert
   * @param styleTag the style of the text
   * @param indent the indent level
   * @param newLine whether to end the line after the text
   */
  void insert(String text, String styleTag, int indent, boolean newLine) {
    buildDetailedInfoString( text, indent, newLine );
    
    return;
  }

  public String getDetailedInfoString() {
      return m_DetailedInfoString;
  }
  private void buildDetailedInfoString( String line, int indent, boolean newLine ) {

      for ( int i = 0; i < indent; i++ ) {
          m_DetailedInfoString += RecGuruResource.getString("DETAILED_INFO_INDENT");
      }
      m_DetailedInfoString += line;

      if ( newLine ) {
          m_DetailedInfoString += System.getProperty("line.separator");
      }
  }
  /**
   * buildVolumeTypeLists stores the label names of all volumes in each list corresponding the volume
   * type. It is called from buildVolumeGroupInfo. Sets m_IsOnlyStandardVols
   * if the volume group only contains standard volumes.
   * NOTE: it is possible for a volume to have more than one type
   * @param ref  The VolumeGroup reference for retrieving the list of volumes
   */
  private void buildVolumeTypeLists( VolumeGroupRef ref ) {

      String label = "";

      int nonStandardVol = 0;
      
      //for each volume, determine and sort the volume type
      VolumeInfo list[] = m_StorageArrayInfo.getVolumeInfosInVolGroup( ref );

      for (int i = 0; i < list.length; i++) {
           label = list[i].getUserAssignedLabel();
                          
          //if this volume has no name, just name it.. otherwise, just use its name!  
          if (label.length() == 0) {
              label = RecGuruResource.getString("UNNAMED_VOLUME");
          }
 
          //determine the volume type and add to the proper list           
          switch(list[i].getVolumeType()) {
  
              case 0:
                  if (m_StandardList.length() == 0) {
                      //list is empty
                      m_StandardList = label; 
                  }
                  else {
                      m_OneArgument[0] = label;
                      m_StandardList = m_StandardList.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument) );
                  }
                  break;
  
              case 1:
                  nonStandardVol++;
                  if (m_SnapshotReposList.length() == 0) {
                      //list is empty
                      m_SnapshotReposList = label;
                  }
                  else {
                      m_OneArgument[0] = label; 
                      m_SnapshotReposList = m_SnapshotReposList.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), 
                                                                                  m_OneArgument) ); 
                  }
                  break;

              case 2:
                  nonStandardVol++;
                  if (m_MirrorReposList.length() == 0) {
                          //list is empty
                      m_MirrorReposList = label;
                  }
                  else {
                      m_OneArgument[0] = label;
                      m_MirrorReposList = m_MirrorReposList.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), 
                                                                                  m_OneArgument) );
                  }
                  break;
	
              default:
                  Trace.println( 14, "buildVolTypeLists - No hit on voltype check");
          } 
                                   
          if (list[i].hasVolumeRole(0) == true) {
              nonStandardVol++;
              if (m_PrimaryList.length() == 0) {
                  m_PrimaryList = label;
              }
              else {
                  //list holds at least one label, append comma then add label to list
                  m_OneArgument[0] = label;
                  m_PrimaryList = m_PrimaryList.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), 
                                                                                  m_OneArgument) );
              }    
          }
                                       
          if (list[i].hasVolumeRole(1) == true) {
              nonStandardVol++;
              //store info into Secondary list
              if (m_SecondaryList.length() == 0) {
                  //list is empty
                  m_SecondaryList = label;
              }
              else {
                   //list holds at least one label, append comma then add label to list
                   m_OneArgument[0] = label;
                   m_SecondaryList = m_SecondaryList.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), 
                                                                                  m_OneArgument) );
              }
           }

           if (list[i].hasVolumeRole(4) == true) {
                //store info into snapshot base list
                nonStandardVol++;
                if (m_SnapshotList.length() == 0) {
                     m_SnapshotList = label;
                 }
                 else {
                     //list holds at least one label, append comma then add label to list
                     m_OneArgument[0] = label;
                     m_SnapshotList = m_SnapshotList.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), 
                                                                                  m_OneArgument) );
                 }
            }
     } //closes for loop

      if (nonStandardVol == 0) {
            Trace.printf( 14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol) );
            m_IsOnlyStandardVols = true;
      }
            Trace.printf( 14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol) );
  }
    
  /**
	 * get HotSpare drive list and builds a vector with the hotspare drive refs
	 * @param ref The ref of the volume group that contains the failure
	 */
	private Vector getHotSpareList(VolumeGroupRef  ref) {
      Vector vec = new Vector();

      //for each drive, determine if it is a valid hot spare
      // if it is, add it to a vector and return it, otherwise skip it
      DriveInfo driveInfos[] = m_StorageArrayInfo.getDriveInfosInVolGroup( ref );

      for(int i = 0; i < driveInfos.length; i++) {
       
          //if the drive spareForRef is valid
          if(validRef( driveInfos[i].getSparedForDriveRef()) == true ){
              //set the hotspare ref
              vec.addElement(driveInfos[i].getDriveRef());
          }
      }

      return(vec);
  }
    
  /**
	 * get list of volume names
	 * @param ref The ref of the volume group that contains the failure
	 */
	private String buildVolumeListString(VolumeGroupRef  ref) {
      
      Object[] args = new Object[1];
      String volumeList = new String();
      String volumeName = new String();

      //get the list of volumes in the volume group, and extract the volume name
      VolumeInfo infoList[] = m_StorageArrayInfo.getVolumeInfosInVolGroup( ref );

      //insert volume names into List
      for(int i = 0; i < infoList.length; i++) {

          volumeName  = infoList[i].getUserAssignedLabel();
          
          //if this volume has no name, just name it.. otherwise, just use its name!   
          if (volumeName.length() == 0) {
              volumeName = volumeName.concat(RecGuruResource.getString("UNNAMED_VOLUME"));
          }

          //put the volume in the list
          if (volumeList.length() == 0) {
              //if the list is empty, then just add this volume name
              volumeList = volumeList.concat(volumeName);
          }
          else {
              //list holds at least one volume name, append comma then add volume name
              args[0] = volumeName;
              volumeList = volumeList.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), 
                                                                                              args) );
           } //end else
       } //end for

     //volume group has a volume name string to be published
      return volumeList;
  } 
   
  /**
	 * get volume group status and builds corresponding string
	 * @param ref The ref of the volume group that contains the failure
	 */
	private String buildVolumeGroupStatusString(VolumeGroupRef  ref) {
      //get volume group info
      VolumeGroup volGroup = m_StorageArrayInfo.getVolumeGroupInfoFor( ref );
      if( volGroup == null ) {
          Trace.println( 14, "Exiting from buildVolumeGroupStatusString, the volumeGroupInfo was not found.");
          return RecGuruResource.getString("SPACE");
      }
      
      if(volGroup.getOffline()) {
          return RecGuruResource.getString("OFFLINE");
      }
      
      //if the vol group has at least one volume, return the status of the first volume
      VolumeInfo volumes[] = m_StorageArrayInfo.getVolumeInfosInVolGroup( ref );
      
      if( volumes.length > 0 ) {
        return  volumeStatusToString( volumes[0].getStatus() );
      }
      
      return RecGuruResource.getString("SPACE");

   
  }
  
  /**
   * volumeStatusToString builds a string containing the volume status based on the passed in
   * volume status
   * @param vStatus The volume status to return as a string
   * @return volume status string
   */
   private String volumeStatusToString(VolumeStatus vStatus) {
    
    switch (vStatus.getValue()) {
        case 1:
	       return SamResource.getGlobalString("OPTIMAL");
	case 2:
	       return SamResource.getGlobalString("DEGRADED");
	case 3:
	       return SamResource.getGlobalString("FAILED");
	case 4:
	       return SamResource.getGlobalString("IMPAIRED");
	default:
	       return RecGuruResource.getString("SPACE");
	}
  }
  
  /**
   * builds a drive location string from the drive location
   * @param ref The DriveReference for the drive for which build drive location string
   * @return drive location String
   */
   
  private String buildDriveLocationString(DriveRef  ref) {
      Tray trayID;

      DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor( ref );
      if( driveInfo == null ) {
          Trace.println( 14, "Exiting from buildDriveLocationString because the driveInfo was not found.");
          return RecGuruResource.getString("DETAILED_INFO_ERROR");
      }

      // get tray info
      trayID = driveInfo.getLocationInfo().getTrayInfo();
      if( trayID == null ) {
          Trace.println( 14, "Exiting from buildDriveLocationString because the trayInfo was not found.");
          return RecGuruResource.getString("DETAILED_INFO_ERROR");
      }

      int trayIDInt = trayID.getTrayId();

       m_TwoArguments[0] = Integer.toString(trayIDInt);
           
      // get drive slot info
      Location driveLocation = driveInfo.getPhysicalLocation();
      if( driveLocation == null ) {
          Trace.println( 14, "Exiting from buildDriveLocationString because the driveInfo's physicalLocation was not found.");
          return RecGuruResource.getString("DETAILED_INFO_ERROR");
      }
      
      int slot = driveLocation.getSlot();

      m_TwoArguments[1] = Integer.toString(slot);
      
      return( MessageFormat.format(SamResource.getGlobalString("DRIVE_LOCATION_STRING"),
                        m_TwoArguments) );
  }

    
  /**
   * builds a string of the drive channels on which all drives have status 2
   * @param ref the controller reference
   * @return String containing the channel IDs
   */
  private String buildChannelIdString(ControllerRef ref) {
      IOInterfaceTypeData[] ioInterfaceTypeData;
      
      String channelIdString = new String();
      
      //get the controller info
      ioInterfaceTypeData = m_StorageArrayInfo.getControllerInfoFor( ref ).getDriveInterfaces();
      
      if(ioInterfaceTypeData.length == 0) {
            return RecGuruResource.getString("SPACE");
      }
      
       int channelStatuses[] = new int[ioInterfaceTypeData.length + 1];
       
       //initialize array
       for(int i = 0; i < channelStatuses.length; i++) {
           channelStatuses[i] = NO_DRIVES_ASSOCIATED;
       }
       
       DriveInfo driveInfos[] = m_StorageArrayInfo.getDriveInfos();

       for(int i = 0; i < driveInfos.length; i++) {
           int chanNum = driveInfos[i].getInterfaceType().getScsi().getChannel();
           int value = driveInfos[i].getStatus().getValue(); 
           if(value != 2) {
               channelStatuses[chanNum] = CHANNEL_OK;
           } 
           else if(channelStatuses[chanNum] == NO_DRIVES_ASSOCIATED) {
               channelStatuses[chanNum] = CHANNEL_FAILED ;
           }
       }
       
       for(int i = 0; i < channelStatuses.length; i++) {
           if(channelStatuses[i] == CHANNEL_FAILED ) {
               if(channelIdString.length() == 0) {
                   channelIdString  = channelIdString.concat(Integer.toString(i));
               }
               else {
                   //list holds at least one drive channel label, append comma then add chan num  to list
                   m_OneArgument[0] = Integer.toString(i);
                   channelIdString = channelIdString.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), 
                                                                                  m_OneArgument) );
               }
           }
       }
       
      return channelIdString;
  }
  /**
   * builds a string containing the channel ID based on the passed in
   * miswired Recovery oriented controller.  String will be the miswired IOinterface channel
   * ID and will contain all miswired channel ID numbers is multiple drive channels are miswired.
   * @param controller The struct of the controller that contains the failure
   * @return String containing the channel IDs
   */
  private String buildMiswireChannelIdString(ControllerInfo controller) {

      String returnString = "";
      IOInterfaceTypeData[] channelArray;
      IOInterfaceTypeData driveChan;

      //fibre interface of the current drive channel
      FibreInterface fibreChannel;
      
      //get the list of drive channels from the passed in controller      
      channelArray = controller.getDriveInterfaces();
      
      if(channelArray.length == 0) {    
            //if the length of the list is 0, insert SPACE
            return (RecGuruResource.getString("SPACE"));  
      }
           
           //get a channel structure for each drive channel in the controller
           for (int i = 0;  i < channelArray.length; i++) {          
                driveChan = channelArray[i];          
                
                if ( driveChan.getInterfaceType().getValue() == 2 ) {
                    //this is a fibre channel
                    fibreChannel = driveChan.getFibre(); 

                    if(fibreChannel.getChanMiswire() == true) {     
                        //if the channel is miswired
                        int c = fibreChannel.getChannel();
                        if (returnString.length() == 0) {
                            //this is the first channel to list
                            returnString = returnString.concat(Integer.toString(c));
                        }
                        else {
                            m_OneArgument[0] = Integer.toString(c);
                            returnString = returnString.concat( MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument) ); 
                        }
                      
                    }// end if this channel is misWired  
					
                } // end if this channel is fibre

           }// end for each channel in this controller

           //make sure we didnt get a degenerate case
           if( returnString.length() == 0) {        
                returnString = RecGuruResource.getString("SPACE");
           }
                
          return returnString;
      } 

    
     
  /**
   * checks whether the passed in reference is a non-null reference
   * @param ref the reference to check
   * @return true if the reference is not null
   */ 
  private boolean validRef(SYMbolRef ref) {
      ManagementObjectReference mo_ref = new ManagementObjectReference(ref.getRefToken());
      if( mo_ref.isNull() ) {
          return false;
      }
      return true;
  }
  
  private void buildCommonFeatureNotCompliantInfo(PremiumFeature feature) {
      //insert feature state label
      insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
      //insert feature state
      if (!feature.getIsCompliant() || !feature.getIsWithinLimits()) {
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, 
              ADD_NEWLINE);            
        } else if (!feature.getIsEnabled()) {
            insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
      else
            insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"),
               m_Normal, NO_INDENT, ADD_NEWLINE);
      return;

}
 
}//end DetailedInfo
