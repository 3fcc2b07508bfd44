/*
 * Turns one recovery failure entry into the indented plain text shown as its detailed information.
 * buildInfo stores the facade and looks up the storage array info and service broker through it.
 * It writes the array label line, then switches on the failure type value to one of the build
 * helpers. Each helper resolves the failure's references through StorageArrayInfo and appends
 * label/value pairs through insert, which adds indents and line breaks to m_DetailedInfoString;
 * getDetailedInfoString returns the result. The helpers share scratch MessageFormat argument
 * arrays, the per-type volume label lists and the current mirror proxy, so buildInfo has to run
 * before any public builder is called on its own.
 */
package zaltevo.v0912api03.sam.recoveryguru;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.BatteryInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.EsmInfo;
import zaltevo.v0912api03.sam.jal.FanInfo;
import zaltevo.v0912api03.sam.jal.GbicInfo;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.LocationInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.MinihubInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api03.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api03.sam.jal.SfpInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.jal.UpsInfo;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.ChannelDegradedFailure;
import zaltevo.v0912api03.symbol.ComponentRef;
import zaltevo.v0912api03.symbol.ControllerGBIC;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.DegradedPath;
import zaltevo.v0912api03.symbol.Drive;
import zaltevo.v0912api03.symbol.DriveLostRedundancyFailure;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.DriveStatus;
import zaltevo.v0912api03.symbol.DualMirrorPrimary;
import zaltevo.v0912api03.symbol.DualMirrorSecondary;
import zaltevo.v0912api03.symbol.Esm;
import zaltevo.v0912api03.symbol.EsmLostRedundancyFailure;
import zaltevo.v0912api03.symbol.FailureTypeEntry;
import zaltevo.v0912api03.symbol.FibreInterface;
import zaltevo.v0912api03.symbol.FullRepository;
import zaltevo.v0912api03.symbol.Gbic;
import zaltevo.v0912api03.symbol.IOInterfaceTypeData;
import zaltevo.v0912api03.symbol.LegacyVolRef;
import zaltevo.v0912api03.symbol.Location;
import zaltevo.v0912api03.symbol.MetadataOffline;
import zaltevo.v0912api03.symbol.Minihub;
import zaltevo.v0912api03.symbol.MirrorProxyRole;
import zaltevo.v0912api03.symbol.MirrorUnsynchronized;
import zaltevo.v0912api03.symbol.NotOnPreferredPath;
import zaltevo.v0912api03.symbol.PathDegradedFailure;
import zaltevo.v0912api03.symbol.PremiumFeature;
import zaltevo.v0912api03.symbol.RemoteVolNoArray;
import zaltevo.v0912api03.symbol.RemoteVolNoFabric;
import zaltevo.v0912api03.symbol.RemoteVolNoLUN;
import zaltevo.v0912api03.symbol.RemoteVolWWNChangeFailed;
import zaltevo.v0912api03.symbol.SYMbolRef;
import zaltevo.v0912api03.symbol.Sfp;
import zaltevo.v0912api03.symbol.SnapshotFailure;
import zaltevo.v0912api03.symbol.SpeedNegError;
import zaltevo.v0912api03.symbol.Tray;
import zaltevo.v0912api03.symbol.TrayLostRedundancyFailure;
import zaltevo.v0912api03.symbol.TrayRef;
import zaltevo.v0912api03.symbol.TrayRefList;
import zaltevo.v0912api03.symbol.VolumeGroup;
import zaltevo.v0912api03.symbol.VolumeGroupRef;
import zaltevo.v0912api03.symbol.VolumeRef;
import zaltevo.v0912api03.symbol.VolumeStatus;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Builds the detailed information associated with a failure.
 */

public class DetailedInfo {

  // font styles
  static final String NORMAL_STYLE = "NormalStyle";
  static final String BOLD_STYLE = "BoldStyle";
  
  // Some private static final variables representing the indent levels.
  private static final boolean ADD_NEWLINE = true;
  /**
   * Passed as the last argument of insert: a bold label usually goes in with NO_NEWLINE and its
   * normal value with ADD_NEWLINE, so the pair ends up on one output line.
   */
  private static final boolean NO_NEWLINE = false;
  /**
   * Indent levels count how many DETAILED_INFO_INDENT strings buildDetailedInfoString writes
   * before the text, so INDENT_TWO lines sit under the INDENT_ONE line above them.
   */
  private static final int NO_INDENT = 0;
  private static final int INDENT_ONE = 1;
  private static final int INDENT_TWO = 2;
  private static final int INDENT_THREE = 3;

  // Represents the two types of refs passed into getTrayStringForRef
  private static final int COMPONENT = 0;
  /**
   * Selects the drive branch of getTrayStringForRef, which casts the ref to DriveRef; any kind
   * other than COMPONENT or DRIVE makes that method return the SPACE text.
   */
  private static final int DRIVE = 2;

  // Represents the modes used in the insertVolumeGroupTrayInfo method.
  private static final int FAILED_DRIVE = 0;
  /**
   * FAILED_DRIVE makes insertVolumeGroupTrayInfo pick drives whose status value is 2 or 6;
   * PFA_DRIVE picks drives whose getPfa is true. buildInfo passes PFA_DRIVE only for the high and
   * medium impending drive failure entries.
   */
  private static final int PFA_DRIVE = 1;

  private static final int NO_DRIVES_ASSOCIATED = 0;
  // Represents the channel conditions in the buildChannelIdString method.
  private static final int CHANNEL_FAILED = 1;
  /**
   * These equal the literals buildChannelIdString stores per channel: 1 while every drive seen on
   * the channel has status 2, 2 once any other drive is seen; 0 there means no drive has been seen
   * yet.
   */
  private static final int CHANNEL_OK = 2;

  //Represents the esm Locations in the buildTrayESMInfo method.
  private static final int LOCATION_LEFT = 1;
  /**
   * Compared with ESM slot numbers in insertLocation and buildTrayESMInfo; getAttachedEsm compares
   * the same values as literals 1 and 2.
   */
  private static final int LOCATION_RIGHT = 2;

  // members
  private Object [] m_OneArgument = new Object[1];
  private Object [] m_TwoArguments = new Object[2];
  /**
   * Set from the facade at the start of buildInfo and used for every lookup; a public builder
   * called before buildInfo finds this field null and fails with a NullPointerException.
   */
  private StorageArrayInfo m_StorageArrayInfo;
  /**
   * Style arguments handed to insert: labels are passed m_Bold and values m_Normal.
   */
  private String m_Normal = NORMAL_STYLE;
  private String m_Bold = BOLD_STYLE;
  /**
   * Used only in the mirror builders to turn a remote array's WWN into a device name.
   */
  private ServiceBroker m_ServiceBroker;
  /**
   * Set by each mirror entry method just before buildMirrorDetails or buildMirrorRoleDetails runs;
   * those two read the remote WWN, remote label and priority from this field instead of from a
   * parameter.
   */
  private MirrorProxyVolumeInfo m_MirrorProxyInfo;
  private StorageArrayFacade m_Facade;
  // Strings used to hold volume type information for Volume Failed and Dual Drive Failed
  private String m_StandardList = "";
  /**
   * The six label lists are filled by buildVolumeTypeLists and reset at the top of
   * buildVolumeGroupInfo; each holds labels, the first bare and the later ones appended through
   * the COMMA_SPACE_ARG pattern.
   */
  private String m_PrimaryList = "";
  private String m_SecondaryList = "";
  private String m_MirrorReposList = "";
  private String m_SnapshotList = "";
  private String m_SnapshotReposList = "";
  /**
   * Set true by buildVolumeTypeLists only when none of its non-standard counters was incremented;
   * buildVolumeGroupInfo then falls through to the plain volume list.
   */
  private boolean m_IsOnlyStandardVols = false;
  /**
   * Accumulated output: emptied by buildInfo, grown only by buildDetailedInfoString, returned by
   * getDetailedInfoString. A builder called directly appends after whatever text is already here.
   */
  private String m_DetailedInfoString = "";
  /**
   * DetailedInfo constructor.
   */
  public DetailedInfo() {
  }

  /**
   * Builds the detailed information for a failure into the detailed info string.
   *
   * @param failure - a FailureTypeEntry
   * @param facade - the StorageArrayFacade of the storage array
   */
  public void buildInfo(FailureTypeEntry failure,  StorageArrayFacade facade) {
    // The facade is stored first because the next lines take the array info and service broker
    // from it, and every builder in the switch reads those fields.
    m_Facade = facade;
    Vector componentList;
    int i;
    // Clearing here lets one instance be reused: without it the text of the previous failure would
    // stay in front of the new one.
    m_DetailedInfoString = "";
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_ServiceBroker = m_Facade.getServiceBroker();

    Trace.println(14, "Inside buildInfo");

    // SA Label
    insert(RecGuruResource.getString("SA_LABEL"), m_Bold,
           NO_INDENT, NO_NEWLINE);
    // The array label line is written before the switch, so it is present even for types with no
    // detailed information and for unknown types.
    insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal,
           NO_INDENT, ADD_NEWLINE);

    // The value picks one case; each case calls the accessor of the same failure kind on the entry
    // and passes that data to a builder, so adding a type means adding a case with its accessor.
    // The trace shows the value in hex.
    int failureType = failure.getRecFailureType().getValue();
    Trace.printf(14,
                 "building detailed info for failure type 0x%x\n",
                 new Integer(failureType));
    switch (failureType) {
      case 0x1:
        // Fan failures ignore the entry's own data and scan the whole array; each failed fan gets
        // its own block, and an empty list leaves only the array label line.
        componentList = findFailedFans();
        for (i = 0; i < componentList.size(); i++)
          buildComponentInfo((ComponentRef)componentList.elementAt(i));
        break;
      case 0x2:
        componentList = findFailedPowerSupplies();
        for (i = 0; i < componentList.size(); i++)
          buildComponentInfo((ComponentRef)componentList.elementAt(i));
        break;
      case 0x3:
        buildComponentInfo(failure.getMiniHubFail());
        break;
      case 0x4:
        buildComponentInfo(failure.getEsmFail());
        break;
      case 0x5:
        buildComponentInfo(failure.getBatteryWarn());
        break;
      case 0x6:
        buildComponentInfo(failure.getBatteryFail());
        break;
      case 0x7:
        buildComponentInfo(failure.getNominalTempWarn());
        break;
      case 0x8:
        buildComponentInfo(failure.getMaxTempWarn());
        break;
      case 0x9:
        buildComponentInfo(failure.getUpsOnBattery());
        break;
      case 0x0a:
        buildOnNonPreferredPathVolumeInfo(failure.getNonPreferredPath());
        break;
      case 0x0c:
        buildChannelFailInfo(failure.getChFail());
        break;
      case 0x0d:
        // failureType is passed on because buildVolumeGroupInfo splits the affected volumes by
        // type only for 0x0f, 0x11, 0x14 and 0x18; every other volume group case shows the plain
        // volume list.
        buildVolumeGroupInfo(failure.getVolDegraded(),
                             FAILED_DRIVE, failureType);
        break;
      case 0x0e:
        buildVolumeGroupInfo(failure.getVolFailInterruptedWrite(),
                             FAILED_DRIVE, failureType);
        break;
      case 0x0f:
        buildVolumeGroupInfo(failure.getVolFailDuringModify(),
                             FAILED_DRIVE, failureType);
        break;
      case 0x10:
        buildVolumeGroupInfo(failure.getVolFailDuringModifyMultiRaid(),
                             FAILED_DRIVE, failureType);
        break;
      case 0x11:
        buildVolumeGroupInfo(failure.getVolFail(),
                             FAILED_DRIVE, failureType);
        break;
      case 0x12:
        buildVolumeGroupInfo(failure.getVolFailMultiRaid(),
                             FAILED_DRIVE, failureType);
        break;
      case 0x13:
        buildVolumeInfo(failure.getVolImpaired());
        break;
      case 0x14:
        buildVolumeGroupInfo(failure.getVolFailAwaitingInit(),
                             FAILED_DRIVE, failureType);
        break;
      case 0x15:
        buildHotSpareInfo(failure.getVolHotSpareInUse());
        break;
      case 0x16:
        buildVolumeGroupInfo(failure.getVolGroupOffline(),
                             FAILED_DRIVE, failureType);
        break;
      case 0x17:
        buildDriveInfo(failure.getDriveFail());
        break;
      case 0x18:
        // High and medium impending failures list the group's drives that have PFA set; the low
        // case at 0x1a shows only the single drive's tray and slot.
        buildVolumeGroupInfo(failure.getDriveFailImpendingHigh(),
                             PFA_DRIVE, failureType);
        break;
      case 0x19:
        buildVolumeGroupInfo(failure.getDriveFailImpendingMed(),
                             PFA_DRIVE, failureType);
        break;
      case 0x1a:
        buildDriveInfo(failure.getDriveFailImpendingLow());
        break;
      case 0x1b:
        buildDriveInfo(failure.getDriveUncertified());
        break;
      case 0x1c:
        // Offline, passive, non-FRU battery, parity and battery-removed controller failures all
        // share the same controller block.
        buildControllerInfo(failure.getOfflineCtl());
        break;
      case 0x1d:
        buildControllerInfo(failure.getPassiveCtl());
        break;
      case 0x1e:
        buildPartitionsFeatureInfo(failure.getSpmFeature());
        break;
      case 0x1f:
        buildTrayESMInfo(failure.getTrayCodeMismatch());
        break;
      case 0x20:
        buildLostDriveRedundancyInfo(failure.getDriveRedundancyFailure());
        break;
      case 0x21:
        buildLostTrayRedundancyInfo(failure.getTrayRedundancyFailure());
        break;
      case 0x22:
        buildLostEsmRedundancyInfo(failure.getEsmRedundancyFailure());
        break;
      case 0x23:
        buildTrayInfo(failure.getTrayIDMismatch());
        break;
      case 0x24:
        buildTrayConflictInfo(failure.getTrayIDConflicts());
        break;
      case 0x25:
        buildComponentInfo(failure.getTransceiverModuleFailed());
        break;
      case 0x26:
        buildChannelMiswireInfo(failure.getChanMiswire());
        break;
      case 0x27:
        buildControllerInfo(failure.getNonFruBatteryWarn());
        break;
      case 0x28:
        buildControllerInfo(failure.getNonFruBatteryFail());
        break;
      case 0x29:
        buildControllerInfo(failure.getRpaParityError());
        break;
      case 0x2a:
        buildRepositoryInfo(failure.getRepositoryOverThreshold());
        break;
      case 0x2b:
        buildRepositoryFullInfo(failure.getRepositoryFull());
        break;
      case 0x2c:
        buildSnapshotFailedInfo(failure.getSnapFail());
        break;
      case 0x2d:
        buildComponentInfo(failure.getMiniHubUnsupported());
        break;
      case 0x2e:
        buildTrayInfo(failure.getEsmMiswire());
        break;
      case 0x2f:
        // The ghost volume case is built inline: the ref is resolved to GhostVolumeInfo and only
        // its WWN string is shown, at one indent.
        GhostVolumeInfo vol =
            m_StorageArrayInfo.getGhostVolumeInfoFor(failure.getGhostVolume());
        insert(RecGuruResource.getString("WWN_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(vol.getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
        break;
      case 0x30:
        // Takes no failure data; it always reports the feature state as disabled.
        buildSnapshotFeatureInfo();
        break;
      case 0x31:
        buildMirrorFeatureInfo(failure.getRvmFeature());
        break;
      case 0x32:
        buildMirrorMetadataFailedInfo(failure.getMetadataOffline());
        break;
      case 0x33:
        getMirrorPrimaryConflictInfo(failure.getDualMirrorPrimary());
        break;
      case 0x34:
        getMirrorSecondaryConflictInfo(failure.getDualMirrorSecondary());
        break;
      case 0x35:
        getMirrorUnsynchFailedInfo(failure.getMirrorUnsynchronized());
        break;
      case 0x36:
        getRemoteNoLUNInfo(failure.getRemoteVolNoLUN());
        break;
      case 0x37:
        getRemoteNoArrayInfo(failure.getRemoteVolNoArray());
        break;
      case 0x38:
        getRemoteNoFabricInfo(failure.getRemoteVolNoFabric());
        break;
      case 0x39:
        getRemoteVolWWWChangeFailedInfo(failure.getRemoteVolWWNChangeFailed());
        break;
      case 0x3a:
        buildComponentInfoUnknownStat(failure.getFanStatUnknown());
        break;
      case 0x3b:
        buildComponentInfoUnknownStat(failure.getPowerSupplyStatUnknown());
        break;
      case 0x3c:
        buildComponentInfoUnknownStat(failure.getEsmStatUnknown());
        break;
      case 0x3d:
        buildComponentInfoUnknownStat(failure.getTempSensorStatUnknown());
        break;
      case 0x3e:
        buildComponentInfoUnknownStat(failure.getTransceiverModuleStatUnknown());
        break;
      case 0x3f:
        buildDriveInfo(failure.getSpeedMismatchDrive());
        break;
      case 0x40:
        buildDriveInfo(failure.getDrvBypassCauseUnknown());
        break;
      case 0x41:
        buildMiniHubSpeedMismatchInfo();
        break;
      case 0x42:
        buildComponentInfo(failure.getEsmRemoved());
        break;
      case 0x43:
        buildComponentInfo(failure.getBatteryRemoved());
        break;
      case 0x44:
        buildControllerInfo(failure.getNonFruBatteryRemoved());
        break;
      case 0x45:
        // The volume copy ref is resolved here, so buildVolcopyFailedInfo receives VolumeCopyInfo
        // rather than a ref.
        buildVolcopyFailedInfo(m_StorageArrayInfo.getVolumeCopyInfoFor(failure.getFailedVolumeCopy()));
        break;
      case 0x46:
        buildVolcopyNotCompliantInfo(failure.getVolcopyFeature());
        break;
      case 0x47:
        buildChannelDegradedInfo(failure.getChannelDegradedFailure());
        break;
      case 0x48:
        buildTrayInfo(failure.getUnsupportedTray());
        break;
      case 0x49:
        buildSpeedNegotiationFailedInfo(failure.getSpeedNegError());
        break;
      case 0x4a:
        // The database-full entry passes true and gets UNREAD_SECTOR_ALLOWED; the exist entry at
        // 0x4b passes false and gets UNREAD_SECTOR_DETECTED. Both show the database count.
        buildUnreadableSectorInfo(failure.getUsmDbFullError().getDatabaseCount(), true);
        break;
      case 0x4b:
        buildUnreadableSectorInfo(failure.getUsmExistError().getDatabaseCount(), false);
        break;
      case 0x4c:
        buildPathDegradedInfo(failure.getPathDegradedFailure());
        break;
      case 0x4e: // Mixed Drive Types
        buildCommonFeatureNotCompliantInfo(
          failure.getMixeddrivetypesFeature());
        break;
      case 0x5c:
        buildAffectedTraysInfo(failure.getDriveTraysNotGroupedTogether());
        break;
      case 0x5d:
        buildCommonFeatureNotCompliantInfo(
          failure.getGoldkeyFeature());
        break;

      // These failure types have no detailed information.
      case 0x5e:
      // These three types leave only the array label line in the output.
      case 0x5f:
      case 0x6a:
              break;
      default:
        // Unknown types are written in decimal: a value of 0x50 appears as "80" in the text while
        // the trace below prints 0x50.
        buildUnknownInfo(failureType);
        Trace.printf(14,
           "Cannot build detailed info for unknown failure type 0x%x\n",
            new Integer(failureType));
      break;
    }
  }

  /**
   * The count is turned into a string and formatted into whichever message applies; the line is
   * not ended, so a later insert would continue on the same line.
   */
  public void buildUnreadableSectorInfo(int dbCount, boolean singleLun) {
    m_OneArgument[0] = Integer.toString(dbCount);
    if (!singleLun) {
      insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_DETECTED"), m_OneArgument), m_Bold, INDENT_ONE, NO_NEWLINE);
    } else {
      insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_ALLOWED"), m_OneArgument), m_Bold, INDENT_ONE, NO_NEWLINE);
    }
  }
  /**
   * Builds the information dealing with a component.
   *
   * @param componentRef - a ComponentRef
   *
   */
  public void buildComponentInfo(ComponentRef componentRef) {

    // Insert the component type, tray, and location info
    insert(getComponentLabel(componentRef), m_Bold,
           NO_INDENT, ADD_NEWLINE);
    // The component heading goes at no indent, then the tray at one indent; insertLocation adds
    // lines only for ESMs, GBICs and SFPs, so other components end after the tray line.
    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insertLocation(componentRef);
  }

  /**
   * Builds the LOCATION_LABEL information dealing with a component.
   *
   * @param componentRef - a ComponentRef
   */
  private void insertLocation(ComponentRef componentRef) {
    // Tries ESM, then GBIC, then SFP, and the first lookup that finds the ref writes its lines and
    // returns. If none matches, only a trace is written and the block has no location line.
    String locationString = null;
    String attachedToString = null;
    Esm esm = m_StorageArrayInfo.getEsmInfoFor(componentRef);

    if (esm != null) {
      // Get the esm slot if the componentRef is info dealing with an Esm
      switch (esm.getPhysicalLocation().getSlot()) {

        // Slot 1 is shown as left, 2 as right, and any other slot number as LOCATION_UNKNOWN.
        case LOCATION_LEFT:
          locationString = RecGuruResource.getString("ESM_LEFT");
          break;
        case LOCATION_RIGHT:
          locationString = RecGuruResource.getString("ESM_RIGHT");
          break;
        default:
          locationString = RecGuruResource.getString("LOCATION_UNKNOWN");
          break;
      }

      insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(locationString, m_Normal,
             NO_INDENT, ADD_NEWLINE);
      return;
    }

    Gbic gbic = m_StorageArrayInfo.getGbicInfoFor(componentRef);
    if (gbic != null) {
      // Get the info pertaining to the gbic.
      attachedToString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");

      // The default ATTACHED_TO_UNKNOWN set just above stays when the parent type is not 3, 1 or
      // 2; those values go to the controller, ESM and minihub branches named in the case comments.
      switch (gbic.getParentData().getGbicParentType().getValue()) {
        case 3: // controller
          ControllerGBIC ctlGBIC = gbic.getParentData().getControllerGBIC();
          // The parent controller's slot name fills m_OneArgument before the host or drive message
          // is picked; a GBIC type other than 1 or 2 keeps the unknown text and only traces.
          m_OneArgument[0] = m_StorageArrayInfo.getControllerInfoFor(ctlGBIC.getParentController()).
                             getControllerSlotName();
          switch (ctlGBIC.getControllerGBICType().getValue()) {
            case 1: // host side
              attachedToString = MessageFormat.format(RecGuruResource.getString("AT_CONTROLLER_HOST"), m_OneArgument);
              break;
            case 2: // drive side
              attachedToString = MessageFormat.format(RecGuruResource.getString("AT_CONTROLLER_DRIVE"), m_OneArgument);
              break;
            default:
              Trace.println(14, "InsertLocation:Invalid ControllerGBICType.");
          }
          break;
        case 1: // esm
          attachedToString = getAttachedEsm(m_StorageArrayInfo.getEsmInfoFor(gbic.getParentData().getParentEsm()));
          break;
        case 2: // minihub
          attachedToString = getAttachedMinihub(m_StorageArrayInfo.getMinihubInfoFor(gbic.getParentData().getParentMinihub()));
          break;
        default:
          Trace.println(14, "InsertLocation:Invalid GBIC Parent Type.");
      }

      // Port 1 is shown as GBIC_SFP_IN, 2 as GBIC_SFP_OUT and any other port as LOCATION_UNKNOWN;
      // the SFP branch below uses the same texts.
      switch (gbic.getGbicPort().getValue()) {

        case 1:
          locationString = RecGuruResource.getString("GBIC_SFP_IN");
          break;
        case 2:
          locationString = RecGuruResource.getString("GBIC_SFP_OUT");
          break;
        default:
          locationString = RecGuruResource.getString("LOCATION_UNKNOWN");
          break;
      }
      insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(attachedToString, m_Normal,
             NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(locationString, m_Normal,
             NO_INDENT, ADD_NEWLINE);
      return;
    }
    Sfp sfp = m_StorageArrayInfo.getSfpInfoFor(componentRef);
    if (sfp != null) {
      // Get the info pertaining to the sfp.
      attachedToString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");

      // SFPs have no controller branch: any parent type other than ESM or minihub silently keeps
      // ATTACHED_TO_UNKNOWN.
      switch (sfp.getParentData().getSfpParentType().getValue()) {

        case 1: // esm
          attachedToString = getAttachedEsm(m_StorageArrayInfo.getEsmInfoFor(sfp.getParentData().getParentEsm()));
          break;
        case 2: // minihub
          attachedToString = getAttachedMinihub(m_StorageArrayInfo.getMinihubInfoFor(sfp.getParentData().getParentMinihub()));
          break;
        default:
          break;
      }

      switch (sfp.getSfpPort().getValue()) {

        case 1:
          locationString = RecGuruResource.getString("GBIC_SFP_IN");
          break;
        case 2:
          locationString = RecGuruResource.getString("GBIC_SFP_OUT");
          break;
        default:
          locationString = RecGuruResource.getString("LOCATION_UNKNOWN");
          break;
      }
      insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(attachedToString, m_Normal,
             NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(locationString, m_Normal,
             NO_INDENT, ADD_NEWLINE);
      return;
    }

    Trace.println(14,
                  "Exiting from getComponentLabel because the componentInfo was not found.");
  }

  /**
   * A host-side minihub needs two arguments, the owning controller's slot name and the channel,
   * while a drive-side one needs only the channel; any other type value returns
   * ATTACHED_TO_UNKNOWN.
   */
  private String getAttachedMinihub(MinihubInfo minihub) {
    String attachedToString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
    switch (minihub.getMinihubData().getMinihubType().getValue()) {

      case 1: // host side
        m_TwoArguments[0] = m_StorageArrayInfo.getControllerInfoFor(minihub.getMinihubData().getParentController()).getControllerSlotName();
        m_TwoArguments[1] = Integer.toString(minihub.getChannel());
        attachedToString = MessageFormat.format(RecGuruResource.getString("AT_HOST_MINIHUB"), m_TwoArguments);
        break;
      case 2: // drive side
        m_OneArgument[0] = Integer.toString(minihub.getChannel());
        attachedToString = MessageFormat.format(RecGuruResource.getString("AT_DRIVE_MINIHUB"), m_OneArgument);
        break;
      default:
        break;
    }
    return attachedToString;
  }

  /**
   * Uses the same slot values as insertLocation but the AT_ESM texts, which describe the ESM as
   * the thing a GBIC or SFP is attached to.
   */
  private String getAttachedEsm(EsmInfo esm) {
    String attachedToString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
    switch (esm.getPhysicalLocation().getSlot()) {
      case 1:
        attachedToString = RecGuruResource.getString("AT_ESM_LEFT");
        break;
      case 2:
        attachedToString = RecGuruResource.getString("AT_ESM_RIGHT");
        break;
      default:
        break;
    }
    return attachedToString;
  }

  /**
   * Writes the same heading and tray line as buildComponentInfo, then a STATUS label at no indent
   * with COMPONENT_STATUS_UNKNOWN in place of the location lines; buildInfo uses it for the five
   * status-unknown types.
   */
  public void buildComponentInfoUnknownStat(ComponentRef componentRef) {

    // Insert the component type, tray, and status info
    insert(getComponentLabel(componentRef), m_Bold,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("STATUS"), m_Bold,
           NO_INDENT, NO_NEWLINE);
    insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  public void buildLostDriveRedundancyInfo(DriveLostRedundancyFailure driveLostRedundancyFailure) {
    // The drive block is written first, so the working channel line follows the drive's tray and
    // slot lines.
    buildDriveInfo(driveLostRedundancyFailure.getDriveLostRedundancy());
    insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(Integer.toString(driveLostRedundancyFailure.getWorkingChannel()), m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  public void buildLostTrayRedundancyInfo(TrayLostRedundancyFailure trayLostRedundancyFailure) {
    // Reuses the tray block and appends the working channel number at one indent.
    buildTrayInfo(trayLostRedundancyFailure.getTrayLostRedundancy());
    insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(Integer.toString(trayLostRedundancyFailure.getWorkingChannel()), m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  public void buildLostEsmRedundancyInfo(EsmLostRedundancyFailure esmLostRedundancyFailure) {
    // Reuses the component block, so the ESM's left or right location comes before the working
    // channel line.
    buildComponentInfo(esmLostRedundancyFailure.getEsmLostRedundancy());
    insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(Integer.toString(esmLostRedundancyFailure.getWorkingChannel()), m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  /**
   * Builds the minihub specific information dealing with a minihub.
   *
   * @param componentRef - the ComponentRef of the minihub
   */
  public void buildMinihubInfo(ComponentRef componentRef) {

    // Get the minihub info.
    Minihub minihubInfo = m_StorageArrayInfo.getMinihubInfoFor(componentRef);

    // The heading and tray line are written before the null check, so a minihub missing from the
    // array info still gets both.
    insert(getComponentLabel(componentRef), m_Bold,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal,
           NO_INDENT, ADD_NEWLINE);

    if (minihubInfo == null) {
      return;
    }

    // Host-side minihubs show port, host type and the owning controller when found; drive-side
    // ones show channel and drive type; any other type value adds nothing more.
    switch (minihubInfo.getMinihubData().getMinihubType().getValue()) {
      case 1: // host side
        insert(RecGuruResource.getString("PORT"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(minihubInfo.getChannel()), m_Normal,
               NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("TYPE"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(RecGuruResource.getString("TYPE_HOST"), m_Normal,
               NO_INDENT, ADD_NEWLINE);
        // Get the parent controller info
        ControllerInfo controllerInfo =
            m_StorageArrayInfo.getControllerInfoFor(minihubInfo.
            getMinihubData().getParentController());

        if (controllerInfo != null) {
          insert(RecGuruResource.getString("CONTROLLER"), m_Bold,
                 INDENT_ONE, NO_NEWLINE);
          m_OneArgument[0] = controllerInfo.getControllerSlotName();
          insert(MessageFormat.format(RecGuruResource.
                                      getString("SLOT_A_OR_B"), m_OneArgument),
                 m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        break;
      case 2: // drive side
        insert(RecGuruResource.getString("CHANNEL"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(minihubInfo.getChannel()), m_Normal,
               NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("TYPE"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(RecGuruResource.getString("TYPE_DRIVE"), m_Normal,
               NO_INDENT, ADD_NEWLINE);
        break;
    }
  }

  /**
   * For each drive-side minihub, the channel goes at one indent and its data rate at two; the rate
   * text comes from SamUtilities using the minihub's current speed value. With no drive-side
   * minihubs only the heading is written.
   */
  public void buildMiniHubSpeedMismatchInfo() {
    insert(RecGuruResource.getString("DRIVE_CHANNELS_LABEL"), m_Bold,
           NO_INDENT, ADD_NEWLINE);
    MinihubInfo[] minihubs = m_StorageArrayInfo.getDriveSideMinihubInfos();
    for (int i = 0; i < minihubs.length; i++) {
      insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(Integer.toString(minihubs[i].getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("DATA_RATE_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
      insert(SamUtilities.getInterfaceSpeedString(minihubs[i].getCurrentSpeed().getValue()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }
  }

  public void buildSpeedNegotiationFailedInfo(SpeedNegError spdNegErr) {
    // This method fetches the array info from the facade again rather than from
    // m_StorageArrayInfo; both come from the same facade set in buildInfo.
    ControllerInfo controllerInfo =
      m_Facade.getStorageArrayInfo().getControllerInfoFor(spdNegErr.getParentRef());
    IOInterfaceTypeData[] fibreInts = controllerInfo.getHostInterfaces();
    FibreInterface fi = null;
    boolean   interfaceFound = false;
    Object [] arg = new Object[1];

    // Looks for the host interface whose fibre channel equals the error's channel; the break
    // leaves fi pointing at that interface for the max rate below.
    for (int i = 0; i < fibreInts.length; ++i) {
      fi = fibreInts[i].getFibre();
      if (fi.getChannel() == spdNegErr.getChannel()) {
        interfaceFound = true;
        break;
      }
    }

    // With no matching interface nothing is written, not even the heading.
    if (!interfaceFound) {
      Trace.println(14,
      "Exiting from buildSpeedNegotiationFailedInfo because the FibreInterfaceInfo was not found.");
      return;
    }

    insert(RecGuruResource.getString("HOST_CHANNELS_LABEL"), m_Bold,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("STATUS"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(SamResource.getString("SPEED_NEGOTIATION_FAILED"), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(Integer.toString(spdNegErr.getChannel()), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("CONTROLLER"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(controllerInfo.getControllerSlotName(), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("MAX_DATA_RATE_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    // Integer division by 100 happens before formatting, so a max speed of 200 gives "2" and 150
    // gives "1". The rate line is the last one and is not ended.
    arg[0] = Integer.toString( fi.getMaxSpeed()/100 );
    insert(MessageFormat.format(RecGuruResource.getString("INTERFACE_SPEED"), arg), m_Normal,
           NO_INDENT, NO_NEWLINE);
  }

  /**
   * Finds the failed fans in a storage array.
   *
   * @return - Vector - a list of ComponentRefs representing the failed fans. If no fans
   * are found failed, an empty Vector is returned.
   */
  private Vector findFailedFans() {

    // This Vector will hold the failed fans found.
    Vector v = new Vector();

    // Get all the fans in this storage array and find those that are failed/missing
    FanInfo[] fanInfoArray = m_StorageArrayInfo.getFanInfos();
    // Fans with status value 2 or 3 are collected in array order, which is the order buildInfo
    // prints their blocks in.
    for (int i = 0; i < fanInfoArray.length; i++) {
      if (fanInfoArray[i].getStatus().getValue() == 2 ||
          fanInfoArray[i].getStatus().getValue() == 3) {
        v.addElement(fanInfoArray[i].getFanRef());
      }
    }
    return v;
  }

  /**
   * Finds the failed PowerSupplyInfo in a storage array.
   *
   * @return - Vector - a list of ComponentRefs representing the failed power supplies.
   * If no power supplies are found failed, an empty Vector is returned.
   */
  private Vector findFailedPowerSupplies() {

    // This Vector will hold the failed PowerSupplys found.
    Vector v = new Vector();

    // Get all the PowerSupplys in this storage array and find those
    // that are failed/missing.
    PowerSupplyInfo[] powerSupplyArray =
        m_StorageArrayInfo.getPowerSupplyInfos();
    // Same rule as findFailedFans: status value 2 or 3, refs kept in array order.
    for (int i = 0; i < powerSupplyArray.length; i++) {
      if (powerSupplyArray[i].getStatus().getValue() == 2 ||
          powerSupplyArray[i].getStatus().getValue() == 3) {
        v.addElement(powerSupplyArray[i].getPowerSupplyRef());
      }
    }
    return v;
  }

  /**
   * Builds detailed information pertaining to a controller.
   *
   * @param controllerRef - A ControllerRef
   *
   */
  public void buildControllerInfo(ControllerRef controllerRef) {
    ControllerInfo controllerInfo =
        m_StorageArrayInfo.getControllerInfoFor(controllerRef);

    // An unknown controller produces only the error text, with no line break, and nothing else.
    if (controllerInfo == null) {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
             NO_INDENT, NO_NEWLINE);
      Trace.println(14,
                    "Exiting from buildControllerInfo because the controllerInfo was not found.");
      return;
    }

    // Get the info out of the controllerInfo
    String serialNumber = controllerInfo.getSerialNumber();
    // The slot name fills the CTL_IN_SLOT heading; the tray text comes from
    // getTrayStringForControllerRef, which repeats the lookup and gives SPACE when the tray is
    // unknown.
    m_OneArgument[0] = controllerInfo.getControllerSlotName();

    insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"),
                          m_OneArgument),
           m_Bold, NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(getTrayStringForControllerRef(controllerRef), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(serialNumber, m_Normal,
           INDENT_ONE, ADD_NEWLINE);
  }

  /**
   * Builds detailed information pertaining to volumes which are on a
   * non-preferred controller.
   *
   * @param nonPrefPathVols - the NotOnPreferredPath failure data
   *
   */
  private void buildOnNonPreferredPathVolumeInfo(NotOnPreferredPath nonPrefPathVols) {
    int currentSeq = -1;

    ControllerInfo controllerInfo =
        m_StorageArrayInfo.getControllerInfoFor(nonPrefPathVols.
        getPreferredOwner());

    if (controllerInfo == null) {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
             NO_INDENT, NO_NEWLINE);
      Trace.println(79,
                    "Exiting from buildControllerInfo because the controllerInfo was not found.");
      return;
    }

    // Print out prefered controller information
    m_OneArgument[0] = controllerInfo.getControllerSlotName();
    // The preferred owner heading comes first, then the current owner, then one block per volume
    // group.
    insert(MessageFormat.format( RecGuruResource.getString("PREFERRED_CTLR_INFO"),
                          m_OneArgument),
           m_Bold, NO_INDENT, ADD_NEWLINE);

    // The current owner is taken as the other controller: if the preferred slot name equals the
    // CTLR_A text, ignoring case, CTLR_B is shown; any other name gives CTLR_A.
    if (((String)m_OneArgument[0]).equalsIgnoreCase( RecGuruResource.getString("CTLR_A")) ) {
      m_OneArgument[0] = RecGuruResource.getString( "CTLR_B");
    } else {
      m_OneArgument[0] = RecGuruResource.getString( "CTLR_A");
    }
    // Print out the current controller information
    insert(MessageFormat.format(RecGuruResource.getString("CURRENT_CTLR_INFO"),
                          m_OneArgument),
           m_Bold, NO_INDENT, ADD_NEWLINE);

    AbstractVolRef [] volRefs = nonPrefPathVols.getVolumes();

    // Group the affected volume labels by volume group sequence number.
    TreeMap treeMap = new TreeMap();
    int lastSeq = -1;
    StringBuffer volString = new StringBuffer();
    // Example: volumes A and B in group 2, C in group 1, then D in group 2. A run ends when the
    // group changes, so "A, B" is stored under 2 and "C" under 1; D reloads "A, B" from the map
    // and the final flush stores "A, B, D".
    for (int i = 0 ; i < volRefs.length; i++) {
      VolumeInterface volInfo = m_StorageArrayInfo.getVolumeInterfaceFor(volRefs[i]);

      if (volInfo == null) {
        Trace.println(79, "DetailedInfo.buildOnNonPreferredPathVolumeInfo unable to find specified volume");
        continue;
      }

      currentSeq = volInfo.getVolumeGroupInfo().getSequenceNum();
      if (currentSeq != lastSeq) {
        if (volString.length() > 0) {
          treeMap.put(new Integer(lastSeq), volString.toString());
        }
        volString = new StringBuffer();
        // Reloading text stored earlier for the same group makes labels from separate runs join
        // instead of the later run replacing the earlier one.
        Object prevVols = treeMap.get(new Integer(currentSeq));
        if (prevVols != null) {
          volString.append((String)prevVols);
        }
        lastSeq = currentSeq;
      }
      String volLabel = volInfo.getDisplayLabel();
      // Volumes with an empty display label are listed with the UNNAMED_VOLUME text so they still
      // show up in the list.
      if (volLabel.length() == 0) {
        volLabel = RecGuruResource.getString("UNNAMED_VOLUME");
      }
      if (volString.length() == 0 ) {
        volString.append(volLabel);
      } else {
        // build up string of volume labels to output
        m_OneArgument[0] = volLabel;
        volString.append(MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument));
      }
    }
    // After the loop currentSeq equals the group of the last resolved volume, which is the run
    // still held in volString.
    if (volString.length() > 0) {
      treeMap.put(new Integer(currentSeq), volString.toString());
    }

    // Iterate over the TreeMap and insert the volumes of each volume group.
    Iterator volSeqs = treeMap.entrySet().iterator();
    // TreeMap keys are in ascending order, so groups print by sequence number: in the example
    // group 1 with C, then group 2 with A, B, D. Each group heading is at no indent and its
    // volumes at one.
    while (volSeqs.hasNext()) {
      Map.Entry volEntry = (Map.Entry)volSeqs.next();
      insert(RecGuruResource.getString("AFFECTED_VOLUME_GROUP"), m_Bold,
             NO_INDENT, NO_NEWLINE);
      insert(((Integer)volEntry.getKey()).toString(), m_Normal,
             NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("VOLUME"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(((String)volEntry.getValue()), m_Normal,
             NO_INDENT, ADD_NEWLINE);
    }
  }


  /**
   * Builds detailed information pertaining to a channel failure/controller.
   *
   * @param controllerRef - A ControllerRef
   *
   */
  public void buildChannelFailInfo(ControllerRef controllerRef) {

    // Same controller block as buildControllerInfo, with a CHANNEL_ID line between tray and serial
    // number; buildChannelIdString derives that list from drive statuses across the whole array.
    ControllerInfo controllerInfo =
        m_StorageArrayInfo.getControllerInfoFor(controllerRef);

    if (controllerInfo == null) {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
             NO_INDENT, NO_NEWLINE);
      Trace.println(14,
                    "Exiting from buildChannelFailInfo because the controllerInfo was not found.");
      return;
    }

    // Get the info out of the controllerInfo
    String channelIds = buildChannelIdString(controllerRef);
    String serialNumber = controllerInfo.getSerialNumber();
    m_OneArgument[0] = controllerInfo.getControllerSlotName();

    insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"),
                          m_OneArgument),
           m_Bold, NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(getTrayStringForControllerRef(controllerRef), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(channelIds, m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(serialNumber, m_Normal,
           INDENT_ONE, ADD_NEWLINE);
  }

  /**
   * Builds detailed information pertaining to a volume.
   *
   * @param volumeRef - the Volume Reference
   */
  public void buildVolumeInfo(VolumeRef volumeRef) {

    // Used for the impaired volume type; the group line, the trays and slots of failed drives,
    // then the volume's label, RAID level and status at growing indents.
    VolumeInfo volInfo = m_StorageArrayInfo.getVolumeInfoFor(volumeRef);

    insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
           NO_INDENT, NO_NEWLINE);
    insert(getVolumeGroupSequenceString(volInfo.getVolumeGroupRef()), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insertVolumeGroupTrayInfo(volInfo.getVolumeGroupRef(), FAILED_DRIVE);
    insert(RecGuruResource.getString("VOLUMES"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(volInfo.getUserAssignedLabel(), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold,
           INDENT_TWO, NO_NEWLINE);
    // The RAID level is written as the raw enum value, not a resource text.
    insert(Integer.toString(volInfo.getRaidLevel().getValue()), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("STATUS"), m_Bold,
           INDENT_TWO, NO_NEWLINE);
    insert(volumeStatusToString(volInfo.getStatus()), m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  /**
   * Builds detailed information pertaining to a volume group.
   *
   * @param volRef - the VolumeGroupRef
   * @param pfaMode - FAILED_DRIVE to list failed drives, PFA_DRIVE to list drives with PFA set.
   * @param failureType - the recovery failure type
   *
   */


  public void buildVolumeGroupInfo(VolumeGroupRef volRef, int pfaMode, int failureType) {
    // The lists are fields that buildVolumeTypeLists only appends to, so they are emptied here;
    // otherwise labels from an earlier call on the same instance would be shown again.
    m_StandardList = "";
    m_PrimaryList = "";
    m_SecondaryList = "";
    m_MirrorReposList = "";
    m_SnapshotList = "";
    m_SnapshotReposList = "";
    m_IsOnlyStandardVols = false;
    // The plain list is built for every type but printed only in the default branch, which the
    // split types also reach when all their volumes are standard.
    String volList = buildVolumeListString(volRef);

    // Get info out of the volgroupinfo and volinfo
    String raidLevel =
        Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(volRef).getRaidLevel().getValue());

    String status = buildVolumeGroupStatusString(volRef);

    insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
           NO_INDENT, NO_NEWLINE);
    insert(getVolumeGroupSequenceString(volRef), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(raidLevel, m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insertVolumeGroupTrayInfo(volRef, pfaMode);
    switch (failureType) {
      // Insert volume labels separated by types.
      case 0x0f:
      // Only these types call buildVolumeTypeLists; the break sits inside the if, so with only
      // standard volumes control runs on into the default branch.
      case 0x11:
      case 0x14:
      case 0x18:
        buildVolumeTypeLists(volRef); // Builds the list of volumes by type
        if (!m_IsOnlyStandardVols) {
          insert(RecGuruResource.getString("AFFECTED_VOLUMES"), m_Bold,
                 INDENT_ONE, ADD_NEWLINE);

          // The non-empty lists are printed at two indents in a fixed order: standard, primary,
          // secondary, mirror repository, snapshot, snapshot repository. A volume can appear in
          // more than one list.
          if (m_StandardList.length() != 0) {
            insert(RecGuruResource.getString("STANDARD_TYPE"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);
            insert(m_StandardList, m_Normal,
                   NO_INDENT, ADD_NEWLINE);
          }
          if (m_PrimaryList.length() != 0) {
            insert(RecGuruResource.getString("PRIMARY_TYPE"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);
            insert(m_PrimaryList, m_Normal,
                   NO_INDENT, ADD_NEWLINE);
          }
          if (m_SecondaryList.length() != 0) {
            insert(RecGuruResource.getString("SECONDARY_TYPE"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);
            insert(m_SecondaryList, m_Normal,
                   NO_INDENT, ADD_NEWLINE);
          }
          if (m_MirrorReposList.length() != 0) {
            insert(RecGuruResource.getString("MIRROR_REPOS_TYPE"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);
            insert(m_MirrorReposList, m_Normal,
                   NO_INDENT, ADD_NEWLINE);
          }
          if (m_SnapshotList.length() != 0) {
            insert(RecGuruResource.getString("SNAPSHOT_TYPE"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);
            insert(m_SnapshotList, m_Normal,
                   NO_INDENT, ADD_NEWLINE);
          }
          if (m_SnapshotReposList.length() != 0) {
            insert(RecGuruResource.getString("SNAPSHOT_REPOS_TYPE"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);
            insert(m_SnapshotReposList, m_Normal,
                   NO_INDENT, ADD_NEWLINE);
          }
          break;
        }
        // Only standard volumes: fall through to the plain volume list.
      default: // Standard vol group failures
        insert(RecGuruResource.getString("VOLUMES"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(volList, m_Normal,
               NO_INDENT, ADD_NEWLINE);
        break;
    }
    // The group status line follows either branch; buildVolumeGroupStatusString gives OFFLINE for
    // an offline group and otherwise the status of the group's first volume.
    insert(RecGuruResource.getString("STATUS"), m_Bold,
           INDENT_TWO, NO_NEWLINE);
    insert(status, m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  /**
   * Builds detailed information pertaining to a hotspare in use.
   *
   * @param volGroupRef - the VolumeGroupRef of the volume
   * group that this hotspare is in.
   *
   */
  public void buildHotSpareInfo(VolumeGroupRef volGroupRef) {
    
    // An unknown group produces only the error text, without a line break.
    VolumeGroup volGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(volGroupRef);
    if (volGroup == null) {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
             NO_INDENT, NO_NEWLINE);
      Trace.println(14,
                    "Exiting from buildHotspareDetailedInfo because the volumeGroupInfo was not found.");
      return;
    }

    String raidLevel = Integer.toString(volGroup.getRaidLevel().getValue());

    // Get the hotspare drives in the volume group
    Vector hotSpareList = getHotSpareList(volGroupRef);

    // Both strings are computed before any output, so the lookups happen even when the hot spare
    // list is empty.
    String volList = buildVolumeListString(volGroupRef);
    String status = buildVolumeGroupStatusString(volGroupRef);
    insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
           NO_INDENT, NO_NEWLINE);
    insert(getVolumeGroupSequenceString(volGroupRef), m_Normal,
           NO_INDENT, ADD_NEWLINE);


    // This loop will iterate over the hotspare list and setting up the group failure info.
    for (int i = 0; i < hotSpareList.size(); i++) {
      //Get the drives associated with the hotspare
      DriveRef hotSpareRef = (DriveRef)hotSpareList.elementAt(i);
      // The spare's own record holds the ref of the drive it replaced. Each pair is written failed
      // drive first, then spare; if either location can't be resolved, buildDriveLocationString
      // returns the error text and the pair is still printed.
      DriveRef failedDriveRef = m_StorageArrayInfo.getDriveInfoFor(hotSpareRef).
                                 getSparedForDriveRef();

      // Insert the information
      insert(RecGuruResource.getString("FAILED_DRIVE_AT"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(buildDriveLocationString(failedDriveRef), m_Normal,
             NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("REPLACED_DRIVE_AT"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(buildDriveLocationString(hotSpareRef), m_Normal,
             NO_INDENT, ADD_NEWLINE);
    }

    // Insert the rest of the information
    insert(RecGuruResource.getString("VOLUMES"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(volList, m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold,
           INDENT_TWO, NO_NEWLINE);
    insert(raidLevel, m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("STATUS"), m_Bold,
           INDENT_TWO, NO_NEWLINE);
    insert(status, m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  /**
   * Builds detailed information for drives.
   *
   * @param driveRef - A singleton DriveRef
   */
  public void buildDriveInfo(DriveRef driveRef) {
    // An unknown drive produces only the error text, without a line break.
    Drive driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
    if (driveInfo == null) {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
             NO_INDENT, NO_NEWLINE);
      Trace.println(14,
                    "Exiting from buildDriveInfo because the driveInfo was not found.");
      return;
    }

    // Get the describing data from the drive
    String driveSlot = Integer.toString(driveInfo.getPhysicalLocation().getSlot());

    // The tray goes at one indent and the slot at two; getTrayStringForRef with DRIVE gives the
    // SPACE text when the drive has no tray.
    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(getTrayStringForRef(driveRef, DRIVE), m_Normal,
           NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold,
           INDENT_TWO, NO_NEWLINE);
    insert(driveSlot, m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  /**
   * Writes a fixed disabled state and reads no feature data.
   */
  public void buildSnapshotFeatureInfo() {
    insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
    insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
  }

  public void buildPartitionsFeatureInfo(PremiumFeature failure) {
    insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
    // Not compliant gives unlicensed; compliant but disabled gives exceeded when outside limits
    // and disabled otherwise; compliant and enabled gives exceeded whatever the limits.
    if (!failure.getIsCompliant()) {
      insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    } else {
      if (!failure.getIsEnabled()) {
        if (!failure.getIsWithinLimits()) {
          insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        } else {
          insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
      } else {
        insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
      }
    }
    insert(RecGuruResource.getString("PARTITION_MAXCOUNT_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
    // The allowed maximum and the defined count are written one under the other, both at no
    // indent.
    insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount()), m_Normal, NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("PARTITION_COUNT_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
    insert(String.valueOf(m_StorageArrayInfo.getDefinedPartitionCount()), m_Normal, NO_INDENT, ADD_NEWLINE);
  }

  public void buildMirrorFeatureInfo(PremiumFeature feature) {
    Trace.println(14, "Inside buildMirrorFeatureInfo");
    insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
    // Same decision order as the partitions feature, except that the disabled, out-of-limits case
    // uses MIRROR_FEATURE_EXCEEDED.
    if (!feature.getIsCompliant()) {
      insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    } else {
      if (!feature.getIsEnabled()) {
        if (!feature.getIsWithinLimits()) {
          insert(RecGuruResource.getString("MIRROR_FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        } else {
          insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
      } else {
        insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
      }
    }
    insert(RecGuruResource.getString("MIRROR_MAXALLOWED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
    insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors()), m_Normal, NO_INDENT, ADD_NEWLINE);
    insert(RecGuruResource.getString("MIRROR_USED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
    // The used count is the number of mirror proxy volume infos in the array.
    insert(String.valueOf(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length), m_Normal, NO_INDENT, ADD_NEWLINE);
  }

  /**
   * The four remote volume failures differ only in their entry type; each resolves the remote
   * volume and hands it to buildRemoteVolErrorInfo.
   */
  public void getRemoteNoArrayInfo(RemoteVolNoArray noArray) {
    Trace.println(14, "Inside getRemoteNoArrayInfo");
    buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(noArray.getRemoteVolume()));
  }

  public void getRemoteNoFabricInfo(RemoteVolNoFabric noFabric) {
    Trace.println(14, "Inside getRemotenoFabricInfo");
    buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(noFabric.getRemoteVolume()));
  }

  private void getRemoteNoLUNInfo(RemoteVolNoLUN noLun) {
    Trace.println(14, "Inside buildMirrorRemoteNoLunInfo");
    buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(noLun.getRemoteVolume()));
  }

  private void getRemoteVolWWWChangeFailedInfo(RemoteVolWWNChangeFailed WWWFailedChange) {
    Trace.println(14, "Inside buildMirrorRemoteWWWChangeFailed");
    buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(WWWFailedChange.getRemoteVolume()));
  }

  private void buildRemoteVolErrorInfo(RemoteVolumeInfo remoteVolInfo) {
    Trace.println(14, "inside buildRemoteVolErrorInfo");
    // The proxy is stored in the field before buildMirrorDetails runs, since that method reads the
    // remote fields from m_MirrorProxyInfo.
    m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(remoteVolInfo);

    buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
  }

  private void getMirrorUnsynchFailedInfo(MirrorUnsynchronized unsynch) {
    Trace.println(14, "Inside getMirrorUnsynchFailedInfo");
    // An unsynchronized mirror names its mirror volume directly, so the proxy is looked up without
    // going through a remote volume first.
    m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(unsynch.getMirrorVolume());

    buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());

  }

  /**
   * Role value 0 (primary per the comment) and 1 (secondary) both print the primary array then the
   * secondary array, each followed by a volume line, so the role only decides which side is the
   * local array.
   */
  private void buildMirrorDetails(Object baseVol, MirrorProxyRole role) {
    String volumeLabel = null;
    String synchPriority = null;

    Trace.println(14, "Inside buildMirrorDetails Info");
    // Local primary: the local label and volume, then the local priority, then the remote array
    // and the remote volume.
    if (role.getValue() == 0) { // primary
      insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
      insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
      synchPriority = new Integer(m_MirrorProxyInfo.getLocalPriority().getValue()).toString();
      // A ghost base volume has no label, so its WWN string is shown instead.
      if (baseVol instanceof GhostVolumeInfo) {
        volumeLabel = ((GhostVolumeInfo)baseVol).getWorldWideNameString();
      } else {
        volumeLabel = ((VolumeInfo)baseVol).getUserAssignedLabel();
      }
      insert(volumeLabel, m_Normal, NO_INDENT, ADD_NEWLINE);

      insert(RecGuruResource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(synchPriority, m_Normal, NO_INDENT, ADD_NEWLINE);

      insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
      // The remote array name comes from the service broker by WWN; a null WWN or no matching
      // device both give NO_ARRAY_CONTACT.
      byte[] remoteSAID = m_MirrorProxyInfo.getRemoteSAID();
      if (remoteSAID != null) {
        DeviceCoupler deviceCoupler = m_ServiceBroker.getDeviceWithWWN(remoteSAID);
        if (deviceCoupler != null) {
          insert(m_ServiceBroker.getDeviceName(deviceCoupler), m_Normal, NO_INDENT, ADD_NEWLINE);
        } else {
          insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
      } else {
        insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
      }
      insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
      // The remote volume line ends without a line break, as does the local volume line at the end
      // of the secondary branch.
      insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, NO_NEWLINE);

    } else if (role.getValue() == 1) { // secondary
      // Local secondary: the remote array and volume first, then the local priority, then the
      // local label and base volume.
      insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
      byte[] remoteSAID = m_MirrorProxyInfo.getRemoteSAID();
      if (remoteSAID != null) {
        DeviceCoupler deviceCoupler = m_ServiceBroker.getDeviceWithWWN(remoteSAID);
        if (deviceCoupler != null) {
          insert(m_ServiceBroker.getDeviceName(deviceCoupler), m_Normal, NO_INDENT, ADD_NEWLINE);
        } else {
          insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
      } else {
        insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
      }
      insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
      synchPriority = new Integer(m_MirrorProxyInfo.getLocalPriority().getValue()).toString();
      insert(RecGuruResource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(synchPriority, m_Normal, NO_INDENT, ADD_NEWLINE);

      insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
      insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

      insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
      if (baseVol instanceof GhostVolumeInfo) {
        volumeLabel = ((GhostVolumeInfo)baseVol).getWorldWideNameString();
      } else {
        volumeLabel = ((VolumeInfo)baseVol).getUserAssignedLabel();
      }
      insert(volumeLabel, m_Normal, NO_INDENT, NO_NEWLINE);
    } else {
      // Any other role value produces only the error text and a trace naming the base volume.
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
      Trace.println(14, "Recovery Guru- invalid mirror role for volume -- " + baseVol.toString());
    }
  }

  private void getMirrorPrimaryConflictInfo(DualMirrorPrimary dMirrorPrimary) {
    Trace.println(14, "Inside getMirrorPrimaryConflictInfo");
    // Both dual-role conflicts resolve the proxy into the shared field and then use
    // buildMirrorRoleDetails.
    m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(dMirrorPrimary.getMirrorVolume());
    buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
  }

  private void getMirrorSecondaryConflictInfo(DualMirrorSecondary dMirrorSecondary) {
    Trace.println(14, "Inside getMirrorSecondaryConflictInfo");
    m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(dMirrorSecondary.getMirrorVolume());
    buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
  }

  /**
   * For any role other than 2 the local base volume is listed, then the remote array under
   * SA_LABEL and its volume; role 2 gets only the error text.
   */
  private void buildMirrorRoleDetails(Object baseVol, MirrorProxyRole role) {
    Trace.println(14, "Inside build MirrorRoleDetails");
    if (role.getValue() != 2) { // not a role conflict
      insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
      if (baseVol instanceof GhostVolumeInfo) {
        insert(((GhostVolumeInfo)baseVol).getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
      } else {
        insert(((VolumeInfo)baseVol).getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
      }

      insert(RecGuruResource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
      byte[] remoteSAID = m_MirrorProxyInfo.getRemoteSAID();
      if (remoteSAID != null) {
        DeviceCoupler deviceCoupler = m_ServiceBroker.getDeviceWithWWN(remoteSAID);
        if (deviceCoupler != null) {
          insert(m_ServiceBroker.getDeviceName(deviceCoupler), m_Normal, NO_INDENT, ADD_NEWLINE);
        } else {
          insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
      } else {
        insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
      }
      insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, NO_NEWLINE);
    } else {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
      Trace.println(14, "Recovery Guru- invalid mirror role for volume -- " + baseVol.toString());
    }
  }

  private void buildMirrorMetadataFailedInfo(MetadataOffline metadataOffline) {
    Trace.println(14, "Inside buildMirrorMetadataFailedInfo");
    // The metadata ref is resolved to its volume info and then to the associated volume, whose
    // display label is shown.
    VolumeInterface volInterface = m_StorageArrayInfo.getMetadataVolumeInfoFor(metadataOffline.getMetadataVolume())
        .getAssociatedVolumeInfo();

    insert(RecGuruResource.getString("MIRROR_REPOSITORY_WWN"), m_Bold, INDENT_ONE, NO_NEWLINE);
    insert(volInterface.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
  }

  /**
   * Builds detailed information pertaining to conflicting tray ids.
   * @param trayRefList - the list of conflicting TrayRefs
   */
  public void buildTrayConflictInfo(TrayRefList trayRefList) {
    // Only the first ref is looked up, giving a single tray id line; a null first entry writes
    // nothing.
    TrayRef[] trayRefArray = trayRefList.getTrayRef();
    if (trayRefArray[0] == null) {
      Trace.println(14,
                    "Exiting from buildTrayConflictInfo because the trayInfo was not found.");
      return;
    }
    Tray trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayRefArray[0]);
    insert(RecGuruResource.getString("TRAY_ID_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(Integer.toString(trayInfo.getTrayId()), m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  /**
   * Builds detailed information listing the affected trays.
   * @param trayRefList - the list of affected TrayRefs
   */
  public void buildAffectedTraysInfo(TrayRefList trayRefList) {
    TrayRef[] trayRefArray = trayRefList.getTrayRef();
    if (trayRefArray[0] == null) {
      Trace.println(14,
                    "Exiting from buildAffectedTraysInfo because the trayInfo was not found.");
      return;
    }
    // The ids go on one line, each followed by ", " except the last, which ends the line: trays 1,
    // 2 and 5 give "1, 2, 5".
    insert(RecGuruResource.getString("AFFECTED_TRAYS_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    for (int i = 0; i < trayRefArray.length; i++) {
      TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayRefArray[i]);
      if (i < trayRefArray.length -1) {
        insert(Integer.toString(trayInfo.getTrayId()) + ", ", m_Normal, NO_INDENT, NO_NEWLINE);
      } else {
        insert(Integer.toString(trayInfo.getTrayId()), m_Normal, NO_INDENT, ADD_NEWLINE);
      }
    }
  }

  /**
   * Builds detailed information pertaining to a tray.
   *
   * @param trayRef - A TrayRef
   */
  public void buildTrayInfo(TrayRef trayRef) {
    // An unknown tray produces only the error text, without a line break.
    TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayRef);
    if (trayInfo == null) {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
             NO_INDENT, NO_NEWLINE);
      Trace.println(14,
                    "Exiting from buildTrayInfo because the trayInfo was not found.");
      return;
    }

    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(buildTrayString(trayInfo), m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  public void buildTrayESMInfo(TrayRef trayCodeMismatch) {
    TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayCodeMismatch);
    EsmInfo[] esms;

    if (trayInfo == null) {
      Trace.println(14,
                    "buildTrayESMInfo: the trayInfo was not found.");
      return;
    }

    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
           INDENT_ONE, NO_NEWLINE);
    insert(buildTrayString(trayInfo), m_Normal,
           NO_INDENT, ADD_NEWLINE);

    esms = m_StorageArrayInfo.getEsmInfosForTray(trayInfo);
    // For each ESM of the tray, a location line at two indents and its software version at three.
    for (int i = 0; i < esms.length; i++) {
      insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold,
             INDENT_TWO, NO_NEWLINE);

      // Left or right is resolved from the slot only when the tray type value is 6; for other tray
      // types every ESM is shown as ESM_LOCATION_UNKNOWN.
      if (trayInfo.getType().getValue() == 6) {
        switch (esms[i].getPhysicalLocation().getSlot()) {
          case LOCATION_LEFT:
            insert(RecGuruResource.getString("ESM_LOCATION_LEFT"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
            break;
          case LOCATION_RIGHT:
            insert(RecGuruResource.getString("ESM_LOCATION_RIGHT"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
            break;
          default:
            insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
            // The check avoids building the trace string when that trace level is off.
            if (Trace.isTracing(79)) {
              Trace.println(79,
                            "Error - Invalid slot number for ESM! Slot number = " +
                            Integer.toString(esms[i].getPhysicalLocation().
                                             getSlot()) +
                            " ESM component reference = " +
                            esms[i].getEsmRef());
            }
        }
      } else {
        insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"), m_Normal,
               NO_INDENT, ADD_NEWLINE);
      }
      insert(RecGuruResource.getString("VERSION_LABEL"), m_Bold,
             INDENT_THREE, NO_NEWLINE);
      insert(esms[i].getSoftwareVersion(), m_Normal,
             NO_INDENT, ADD_NEWLINE);
    }
  }

  /**
   * Builds detailed information pertaining to a channel miswire.
   *
   * @param cRef - the ControllerRef of the controller.
   */
  public void buildChannelMiswireInfo(ControllerRef cRef) {

    String channelIds = null;
    TrayInfo trayInfo = null;
    ControllerInfo ctlInfo = m_StorageArrayInfo.getControllerInfoFor(cRef);
    if (ctlInfo == null) {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
             NO_INDENT, NO_NEWLINE);
      Trace.println(14,
                    "buildChannelMiswire: controllerInfo not found.");
      return;
    }

    // A missing tray is only traced, and the drive channel list below is still written.
    trayInfo = ctlInfo.getLocationInfo().getTrayInfo();
    if (trayInfo == null) {
      Trace.println(14,
                    "buildChannelMiswire: trayInfo not found.");
    } else {
      insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(buildTrayString(trayInfo), m_Normal,
             NO_INDENT, ADD_NEWLINE);
    }

    // When the tray type value is 3 the controller line shows the AB text; for other types, or an
    // unknown tray, the miswired drive channel numbers are listed.
    if (trayInfo != null && trayInfo.getType().getValue() == 3) {
      insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE,
             NO_NEWLINE);
      insert(RecGuruResource.getString("AB"), m_Normal, NO_INDENT,
             ADD_NEWLINE);
    } else {
      channelIds = buildMiswireChannelIdString(ctlInfo);
      insert(RecGuruResource.getString("DRIVE_CHANNEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(channelIds, m_Normal, NO_INDENT, ADD_NEWLINE);
    }
  }


  public void buildRepositoryInfo(LegacyVolRef legacyVolRef) {
    Object vol = m_StorageArrayInfo.getVolumeInfoFor(legacyVolRef);
    // A real volume gets its group line and label; a ghost volume gets MISSING_TAG and its WWN;
    // anything else gets the error text.
    if (vol instanceof VolumeInfo) {
      insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
             NO_INDENT, NO_NEWLINE);
      insert(getVolumeGroupSequenceString(((VolumeInfo)vol).
                                          getVolumeGroupRef()), m_Normal,
             NO_INDENT, ADD_NEWLINE);

      insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(((VolumeInfo)vol).getUserAssignedLabel(), m_Normal,
             NO_INDENT, ADD_NEWLINE);
    } else if (vol instanceof GhostVolumeInfo) {
      insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(RecGuruResource.getString("MISSING_TAG"), m_Normal,
             NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("WWN_LABEL"), m_Bold,
             INDENT_TWO, NO_NEWLINE);
      insert(((GhostVolumeInfo)vol).getWorldWideNameString(),
             m_Normal, NO_INDENT, ADD_NEWLINE);
    } else {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
             NO_INDENT, NO_NEWLINE);
    }
    Trace.println(14,
                  "buildRepositoryInfo was unable to find the repository information.");
  }

  public void buildRepositoryFullInfo(FullRepository frError) {
    buildRepositoryInfo(frError.getRepositoryVolume());

    // Policy value 2 shows FAIL_SNAP and 1 shows FAIL_WRITES; any other value adds no policy line
    // after the repository block.
    int fullPolicy = frError.getFullPolicy().getValue();
    if (fullPolicy == 2) {
      insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(RecGuruResource.getString("FAIL_SNAP"),
             m_Normal, NO_INDENT, ADD_NEWLINE);
    } else if (fullPolicy == 1) {
      insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(RecGuruResource.getString("FAIL_WRITES"),
             m_Normal, NO_INDENT, ADD_NEWLINE);
    }
  }

  public void buildSnapshotFailedInfo(SnapshotFailure snapFailed) {

    String volGroup = null;
    SnapshotVolumeInfo snapInfo =
        m_StorageArrayInfo.getSnapshotVolumeInfoFor(snapFailed.
        getSnapshotVolume());

    // The base may be a real or a ghost volume; only a real one supplies the group string kept in
    // volGroup.
    Object base = snapInfo.getBaseVolumeInfo();
    if (base instanceof VolumeInfo) {
      volGroup =
          getVolumeGroupSequenceString(((VolumeInfo)base).getVolumeGroupRef());
      insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
             NO_INDENT, NO_NEWLINE);
      insert(volGroup, m_Normal,
             NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("SNAPSHOT"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(snapInfo.getUserAssignedLabel(), m_Normal,
             NO_INDENT, ADD_NEWLINE);

      insert(RecGuruResource.getString("BASE_VOLUME"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(((VolumeInfo)base).getUserAssignedLabel(), m_Normal,
             NO_INDENT, ADD_NEWLINE);
    } else if (base instanceof GhostVolumeInfo) {
      insert(RecGuruResource.getString("SNAPSHOT"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(snapInfo.getUserAssignedLabel(), m_Normal,
             NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("BASE_VOLUME"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(((GhostVolumeInfo)base).getWorldWideNameString(),
             m_Normal, NO_INDENT, ADD_NEWLINE);
    } else {
      insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
             m_Normal, NO_INDENT, NO_NEWLINE);
      Trace.println(14,
                    "buildSnapshotFailedInfo was unable to find base volume information.");
    }

    Object repositoryVol =
        m_StorageArrayInfo.getVolumeInfoFor(snapFailed.getRepositoryVolume());
    if (repositoryVol instanceof VolumeInfo) {
      String volGroup2 =
          getVolumeGroupSequenceString(((VolumeInfo)repositoryVol).
                                       getVolumeGroupRef());
      // The repository's group line is written only when it differs from the base's group: base
      // and repository both in group 3 give one group line, repository in group 5 adds a "5" line.
      // When volGroup is still null the line is always written.
      if (!volGroup2.equals(volGroup)) {
        insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        insert(volGroup2, m_Normal,
               NO_INDENT, ADD_NEWLINE);
      }

      insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(((VolumeInfo)repositoryVol).getUserAssignedLabel(),
             m_Normal, NO_INDENT, ADD_NEWLINE);
    } else if (repositoryVol instanceof GhostVolumeInfo) {
      insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold,
             INDENT_ONE, NO_NEWLINE);
      insert(((GhostVolumeInfo)repositoryVol).getWorldWideNameString(),
             m_Normal, NO_INDENT, ADD_NEWLINE);
    } else {
      Trace.println(14,
                    "buildSnapshotFailedInfo was unable to find repository information.");
    }
  }

  public void buildChannelDegradedInfo(ChannelDegradedFailure channelFailure) {
    int [] chanList = channelFailure.getDegradedChannels();
    insert(RecGuruResource.getString("DEGRADED_DRIVE_CHANNELS"), m_Bold,
           INDENT_ONE, NO_NEWLINE);

    int i = 0;
    // All channels but the last are followed by ", " and the last ends the line: [1, 3] gives "1,
    // 3".
    while (i < chanList.length - 1) {
      insert(Integer.toString(chanList[i]) + ", ", m_Normal, NO_INDENT, NO_NEWLINE);
      i++;
    }
    insert(Integer.toString(chanList[i]), m_Normal, NO_INDENT, ADD_NEWLINE);
  }

  public void buildPathDegradedInfo(PathDegradedFailure pathDegradedFailure) {
    DegradedPath [] degradedPaths = pathDegradedFailure.getDegradedPaths();
    final int PART_SCALE = 100; 
    final int PART_THRESHOLD = 64; 
    insert(RecGuruResource.getString("DEGRADED_DRIVE_PATHS"), m_Bold, NO_INDENT, ADD_NEWLINE);
    for (int i = 0; i < degradedPaths.length; i++) {

      // Get each path's failed drive.
      DegradedPath dp = degradedPaths[i];
      int channel = dp.getChannel();
      DriveRef [] drefs = dp.getDrives();

      // One encoded value is built for each drive on this path so the drives can be sorted and
      // printed by tray and slot.
      int [] tray_slots = new int [drefs.length];
      for (int j = 0; j < drefs.length; j++) {
        int tray_slot = 0;
        // A drive or tray that can't be resolved keeps trayId at PART_THRESHOLD and slot 0, which
        // becomes 6400.
        int trayId    = PART_THRESHOLD;
        DriveInfo dinfo = m_StorageArrayInfo.getDriveInfoFor(drefs[j]);

        if (dinfo != null) {
          LocationInfo locInfo = dinfo.getLocationInfo();
          if (locInfo.getTrayInfo() != null) {
            trayId    = locInfo.getTrayInfo().getTrayId();
            tray_slot = locInfo.getSlot();
          }
        }
        // Encode the tray id in the hundreds and the slot in the ones, so the
        // drives sort by tray and slot; PART_THRESHOLD marks an unknown tray.
        tray_slots[j] = trayId * PART_SCALE  + tray_slot;
      }
      // Example: tray 2 slot 5 gives 205, tray 1 slot 9 gives 109, an unknown drive gives 6400;
      // sorted as 109, 205, 6400, they print as "(1, 9), (2, 5), (" plus LOCATION_UNKNOWN. The
      // decoding is correct only while slots stay below PART_SCALE.
      Arrays.sort(tray_slots);

      insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
      insert(Integer.toString(channel), m_Normal, NO_INDENT, ADD_NEWLINE);
      insert(RecGuruResource.getString("RELATED_DRIVES"), m_Bold, INDENT_TWO, NO_NEWLINE);

      for (int j = 0; j < tray_slots.length; j++) {
        // Dividing by PART_SCALE recovers the tray id and the remainder the slot, so 205 gives
        // tray 2, slot 5.
        int trayId = tray_slots[j] / PART_SCALE;
        String slotStr;
        if (trayId == PART_THRESHOLD) {
          slotStr = RecGuruResource.getString("LOCATION_UNKNOWN");
        } else {
          int tmpTray = tray_slots[j] / PART_SCALE;
          slotStr  = Integer.toString(tmpTray) + ", " +
                       Integer.toString(tray_slots[j] % PART_SCALE);
        }
        if (j < tray_slots.length - 1) { 
          insert("(" + slotStr + ")" + ", "  , m_Normal, NO_INDENT, NO_NEWLINE);
        } else {
          insert("(" + slotStr + ")", m_Normal, NO_INDENT, ADD_NEWLINE);
        }
      }
    }
  }

  /**
   * Returns the group's sequence number as text; the volume and hot spare builders use it for
   * their group heading line.
   */
  public String getVolumeGroupSequenceString(VolumeGroupRef volGroupRef) {
    VolumeGroup volGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(volGroupRef);
    return Integer.toString(volGroupInfo.getSequenceNum());
  }


  /**
   * Builds an info item specifying the failure
   * type number that has no known failure type defined.
   */
  public void buildUnknownInfo(int failureType) {
    // The heading and number are written as a pair; the number is decimal (see the default case of
    // buildInfo).
    insert(RecGuruResource.getString("FAILURE_TYPE"), m_Bold,
           NO_INDENT, NO_NEWLINE);
    insert(Integer.toString(failureType), m_Normal,
           NO_INDENT, ADD_NEWLINE);
  }

  /**
   * The lookups run in a fixed order and the first that finds the ref decides the label; minihubs
   * get the host label for type value 1 and the drive label for any other value.
   */
  public String getComponentLabel(ComponentRef cRef) {
    if (m_StorageArrayInfo.getFanInfoFor(cRef) != null) {
      return RecGuruResource.getString("FAN_LABEL");
    } else if (m_StorageArrayInfo.getBatteryInfoFor(cRef) != null) {
      return RecGuruResource.getString("BATTERY_LABEL");
    } else if (m_StorageArrayInfo.getPowerSupplyInfoFor(cRef) != null) {
      return RecGuruResource.getString("POWER_SUPPLY_LABEL");
    } else if (m_StorageArrayInfo.getThermalSensorInfoFor(cRef) != null) {
      return RecGuruResource.getString("THERMAL_SENSOR_LABEL");
    } else if (m_StorageArrayInfo.getEsmInfoFor(cRef) != null) {
      return RecGuruResource.getString("ESM_LABEL");
    } else if (m_StorageArrayInfo.getUpsInfoFor(cRef) != null) {
      return RecGuruResource.getString("UPS_LABEL");
    } else {
      MinihubInfo mhInfo = m_StorageArrayInfo.getMinihubInfoFor(cRef);
      if (mhInfo != null) {
        if (mhInfo.getMinihubData().getMinihubType().getValue() == 1) {
          return RecGuruResource.getString("HOST_MINI_HUB_LABEL");
        } else {
          return RecGuruResource.getString("DRIVE_MINI_HUB_LABEL");
        }
      } else if ((m_StorageArrayInfo.getGbicInfoFor(cRef)) != null) {
        return RecGuruResource.getString("GBIC_LABEL");
      } else if ((m_StorageArrayInfo.getSfpInfoFor(cRef)) != null) {
        return RecGuruResource.getString("SFP_LABEL");
      } else {
        return RecGuruResource.getString("UNKNOWN_COMPONENT");
      }
    }
  }

  /**
   * Retrieves the tray from the given reference.
   *
   * @param ref - a reference. May be a drive ref or a component ref.
   * @param kind - kind of reference. 0 => component ref, 2 => drive ref.
   */
  private String getTrayStringForRef(SYMbolRef ref, int kind) {
    // For components, each lookup in turn is tried and the first hit takes its tray and breaks out
    // of the switch; the order matches getComponentLabel.
    TrayInfo trayInfo = null;

    switch (kind) {
      case COMPONENT:
        FanInfo fanInfo = m_StorageArrayInfo.getFanInfoFor((ComponentRef)ref);
        if (fanInfo != null) {
          trayInfo = fanInfo.getLocationInfo().getTrayInfo();
          break;
        }
        BatteryInfo battery = m_StorageArrayInfo.getBatteryInfoFor((ComponentRef)ref);
        if (battery != null) {
          trayInfo = battery.getLocationInfo().getTrayInfo();
          break;
        }
        PowerSupplyInfo powerInfo =
            m_StorageArrayInfo.getPowerSupplyInfoFor((ComponentRef)ref);
        if (powerInfo != null) {
          trayInfo = powerInfo.getLocationInfo().getTrayInfo();
          break;
        }
        ThermalSensorInfo thermalInfo =
            m_StorageArrayInfo.getThermalSensorInfoFor((ComponentRef)ref);
        if (thermalInfo != null) {
          trayInfo = thermalInfo.getLocationInfo().getTrayInfo();
          break;
        }
        EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor((ComponentRef)ref);
        if (esmInfo != null) {
          trayInfo = esmInfo.getLocationInfo().getTrayInfo();
          break;
        }
        UpsInfo upsInfo = m_StorageArrayInfo.getUpsInfoFor((ComponentRef)ref);
        if (upsInfo != null) {
          trayInfo = upsInfo.getLocationInfo().getTrayInfo();
          break;
        }
        MinihubInfo minihubInfo =
            m_StorageArrayInfo.getMinihubInfoFor((ComponentRef)ref);
        if (minihubInfo != null) {
          trayInfo = minihubInfo.getLocationInfo().getTrayInfo();
          break;
        }
        GbicInfo gbicInfo = m_StorageArrayInfo.getGbicInfoFor((ComponentRef)ref);
        if (gbicInfo != null) {
          trayInfo = gbicInfo.getLocationInfo().getTrayInfo();
          break;
        }
        SfpInfo sfpInfo = m_StorageArrayInfo.getSfpInfoFor((ComponentRef)ref);
        if (sfpInfo != null) {
          trayInfo = sfpInfo.getLocationInfo().getTrayInfo();
          break;
        }
        // No lookup matched, so UNABLE_TO_OBTAIN_INFO is returned without reaching the common
        // tail.
        Trace.println(14,
                      "getTrayStringForRef: unable to get component info.");
        return RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO");
      // Drives return the SPACE text when either the drive or its tray is unknown, so only a real
      // tray gets past the switch.
      case DRIVE:
        DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor((DriveRef)ref);
        if (driveInfo == null) {
          return RecGuruResource.getString("SPACE");
        } else {
          trayInfo = driveInfo.getLocationInfo().getTrayInfo();
          if (trayInfo == null) {
            return RecGuruResource.getString("SPACE");
          }
        }
        break;
      default:
        return RecGuruResource.getString("SPACE");
    }

    // A component found without a tray gives SPACE; otherwise the tray is described by
    // buildTrayString.
    if (kind == COMPONENT && trayInfo == null) {
      return RecGuruResource.getString("SPACE");
    } else {
      return buildTrayString(trayInfo);
    }
  }

  /**
   * Retrieves the tray string for the tray a controller is in.
   *
   * @param cRef - a ControllerRef
   */
  private String getTrayStringForControllerRef(ControllerRef cRef) {
    // Returns SPACE when either the controller or its tray is unknown.
    ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(cRef);
    if (controllerInfo == null) {
      return RecGuruResource.getString("SPACE");
    }
    TrayInfo trayInfo = controllerInfo.getLocationInfo().getTrayInfo();
    if (trayInfo == null) {
      return RecGuruResource.getString("SPACE");
    } else {
      return buildTrayString(trayInfo);
    }
  }

  /**
   * @return the description of the tray, based on its type and tray id.
   */
  private String buildTrayString(TrayInfo trayInfo) {
    // The tray id is put into m_OneArgument before the switch so each DRIVE_TRAY_ID format below
    // can use it.
    int trayId = trayInfo.getTrayId();
    m_OneArgument[0] = ( Integer.toString(trayId));
    String trayString = null;

    // Type values 1 and 7 give CTL_TRAY, 2 and 6 a drive tray, 3 and 8
    // CONTROLLER_DRIVE_TRAY_LABEL, 4 PCI_RAID_LABEL, 5 is decided by slot counts, and any other
    // value gives UNABLE_TO_OBTAIN_INFO.
    switch (trayInfo.getType().getValue()) {
      case 1:
      case 7:
        trayString = RecGuruResource.getString("CTL_TRAY");
        break;
      case 2:
      case 6:
        // A tray id of -1 gets the plain DRIVE_TRAY text instead of a formatted id.
        if (trayId == -1) {
          trayString = RecGuruResource.getString("DRIVE_TRAY");
        } else {
          trayString = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"),
                                      m_OneArgument);
        }
        break;
      case 3:
      case 8:
        trayString = RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
        break;
      case 4:
        trayString = RecGuruResource.getString("PCI_RAID_LABEL");
        break;
      // Generic trays are labelled by slot counts: controller and drive slots give the combined
      // label, controller slots only CTL_TRAY, drive slots only a drive tray.
      case 5: // generic tray
        if (trayInfo.getNumControllerSlots() > 0) {
          if (trayInfo.getNumDriveSlots() > 0) {
            trayString = RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
          } else {
            trayString = RecGuruResource.getString("CTL_TRAY");
          }
        } else {
          if (trayInfo.getNumDriveSlots() > 0) {
            if (trayId == -1) {
              Trace.println(14,
                            "getTrayStringForRef: Invalid tray id.");
              trayString = RecGuruResource.getString("DRIVE_TRAY");
            } else {
              trayString = MessageFormat.format(RecGuruResource.
                                          getString("DRIVE_TRAY_ID"),
                                          m_OneArgument);
            }
          } else {
            // With neither slot kind the counts are traced and the tray is still shown with its
            // id.
            Trace.printf(14,
                         "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
                         new Integer(trayInfo.getNumDriveSlots()),
                         new Integer(trayInfo.getNumControllerSlots()));
            trayString =
                MessageFormat.format(RecGuruResource.
                                     getString("DRIVE_TRAY_ID"), m_OneArgument);

          }
        }
        break;
      default:
        Trace.println(14,
                      "buildTrayString: Unknown tray type.");
        trayString = RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO");
    }
    return trayString;
  }

  /**
   * Inserts information dealing with the trays and slots of the affected drives
   * of a volume group.
   *
   * @param volGroupRef - the VolumeGroupRef in question.
   * @param pfaMode - FAILED_DRIVE to list failed or bypassed drives,
   * PFA_DRIVE to list drives with PFA set.
   */
  private void insertVolumeGroupTrayInfo(VolumeGroupRef volGroupRef,
                                         int pfaMode) {
    // Two vectors kept in step: the trays in order first seen, and at the same index the slot
    // numbers found for that tray.
    Vector volGroupTraysIndex = new Vector();
    Vector volGroupTrays = new Vector();
    // Get all the drives in this volGroup and iterate over them looking for
    // the affected drives.
    DriveInfo[] volGroupDrives =
            m_StorageArrayInfo.getDriveInfosInVolGroup(volGroupRef);
    // With no drive list for the group, nothing is written.
    if (volGroupDrives == null) {
      Trace.println(14,
      "insertVolumeGroupTrayInfo: Unable to retrieve drive information for the volume group. Skipping the tray/affected drives entry.");
      return;
    }

    for (int i = 0; i < volGroupDrives.length; i++) {
      // The status test is used in FAILED_DRIVE mode and the PFA flag in PFA_DRIVE mode, matching
      // the constants passed by the callers.
      DriveStatus sd = volGroupDrives[i].getStatus();
      //Check for the drive status of each of the drives in volgroupdrives
      // and get each individual drive info
      if ((pfaMode == FAILED_DRIVE && (sd.getValue() == 2 ||
                                       sd.getValue() == 6))
          ||
          (pfaMode == PFA_DRIVE &&
           volGroupDrives[i].getPfa() == true)) {

        int slotNum = volGroupDrives[i].getPhysicalLocation().getSlot();
        Trace.printf(14,
        "insertVolumeGroupTrayInfo: Looking for trayInfo on drive in slot %d\n", new Integer(slotNum));
          LocationInfo driveLocationInfo = volGroupDrives[i].getLocationInfo();

        // A missing location or tray stops the whole method before the print loop, so nothing is
        // written for any tray, including trays already collected.
        if (driveLocationInfo == null) {
          Trace.println(14,
          "insertVolumeGroupTrayInfo: Unable to retrieve location info Skipping the tray/affected drives entry.");
          return;
        }
          TrayInfo volGroupTrayInfo = driveLocationInfo.getTrayInfo();
        if (volGroupTrayInfo == null) {
          Trace.println(14,
            "insertVolumeGroupTrayInfo: Unable to retrieve tray info Skipping the tray/affected drives entry.");
          return;
        }

        // indexOf uses TrayInfo equality. Example: failed drives in tray A slot 3, tray B slot 5,
        // then tray A slot 9 give trays [A, B] and slots ["3" plus 9 appended through
        // COMMA_SPACE_ARG, "5"].
        int index = volGroupTrays.indexOf(volGroupTrayInfo);
        if (index == -1) {
          // The tray does not exist in the vector and must be added
          volGroupTrays.addElement(volGroupTrayInfo);
          volGroupTraysIndex.
              addElement(new String(Integer.toString(slotNum)));
        } else {
          // The tray exists, and the slot number must be appended to the
          // end of a string.
            String cur = (String)volGroupTraysIndex.elementAt(index);
          m_OneArgument[0] = (Integer.toString(slotNum));
          String slotString =  MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
            volGroupTraysIndex.setElementAt(cur.concat(slotString), index);
        }
      }
    }
    // Now simply print out the contents of the two vectors if not empty.
    if (!volGroupTrays.isEmpty()) {
      // Each tray line at one indent is followed by its slot list at two indents.
      for (int i = 0; i < volGroupTrays.size(); i++) {
        TrayInfo trayInfo = (TrayInfo)volGroupTrays.elementAt(i);
        String trayIndex = (String)volGroupTraysIndex.elementAt(i);
        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(buildTrayString(trayInfo), m_Normal,
               NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold,
             INDENT_TWO, NO_NEWLINE);
        insert(trayIndex, m_Normal,
             NO_INDENT, ADD_NEWLINE);
      }
    }
    return;
  }

  /**
   * Builds detailed information information pertaining to volume copy features.
   *
   */
  public void buildVolcopyNotCompliantInfo(PremiumFeature feature) {
    insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
    // Disabled is checked before compliance, so a disabled and unlicensed feature shows as
    // disabled; compliant and enabled shows COMPONENT_STATUS_UNKNOWN.
    if (!feature.getIsEnabled()) {
      insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    } else if (!feature.getIsCompliant()) {
      insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    } else   {
      insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }
  }

  /**
   * Builds detailed information information pertaining to volume copy.
   *
   */
  public void buildVolcopyFailedInfo(VolumeCopyInfo volcopy) {
    // Both ends of the copy are cast to VolumeInterface so the display label can be read; the
    // target is listed before the source.
    VolumeInterface volInterface = (VolumeInterface)volcopy.getTargetObjectInfo();

    insert(RecGuruResource.getString("TARGET_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
    insert(volInterface.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

    volInterface = (VolumeInterface)volcopy.getSourceObjectInfo();
    insert(RecGuruResource.getString("SOURCE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
    insert(volInterface.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

    insert(RecGuruResource.getString("COPY_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
    // Priority values 0 to 4 map from lowest to highest; any other value leaves the priority label
    // with no value and no line break.
    switch (volcopy.getCopyPriority().getValue()) {
      case 4:
        insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_HIGHEST"), m_Normal, NO_INDENT, ADD_NEWLINE);
        break;
      case 3:
        insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_HIGH"), m_Normal, NO_INDENT, ADD_NEWLINE);
        break;
      case 2:
        insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_MEDIUM"), m_Normal, NO_INDENT, ADD_NEWLINE);
        break;
      case 1:
        insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_LOW"), m_Normal, NO_INDENT, ADD_NEWLINE);
        break;
      case 0:
        insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_LOWEST"), m_Normal, NO_INDENT, ADD_NEWLINE);
        break;
    }
  }


  /**
   * Appends text to the detailed info string. The other inserts all call this method as well.
   *
   * @param text - the text to be inserted.
   * @param style - a font style value: BOLD_STYLE or NORMAL_STYLE; not used for the text.
   * @param numIndents - an integer from 0-n representing the number of indents in the text.
   * @param newLine - a boolean value, true is newLine is to be added after the text, false
   * otherwise.
   */
  void insert(String text, String style, int numIndents, boolean newLine) {
    // Only text, indent count and newline flag are passed on; the style argument goes no further.
    buildDetailedInfoString(text, numIndents, newLine);
  }

  /**
   * Returns the detailed information built so far.
   */

  public String getDetailedInfoString() { return m_DetailedInfoString; }

  private void buildDetailedInfoString(String text, int numIndents, boolean newLine) {

    // Example: two indents, "Foo" and a newline give the indent text twice, then "Foo", then the
    // platform line separator.
    for (int i = 0; i < numIndents; i++) {
      m_DetailedInfoString += RecGuruResource.getString("DETAILED_INFO_INDENT");
    }
    m_DetailedInfoString += text;
    if (newLine) {
      m_DetailedInfoString += System.getProperty("line.separator");
    }
  }

  /**
   * This method will fill the member String variables m_StandardList, m_PrimaryList,
   * m_SecondaryList, m_MirrorReposList, m_SnapshotList, and m_SnapshotReposList
   * with volume type information.
   *
   * @param volGroupRef - VolGroupRef
   */
  private void buildVolumeTypeLists(VolumeGroupRef volGroupRef) {
    // Each volume is listed by its label, or UNNAMED_VOLUME when the label is empty, under its
    // type and then under each role it has.
    String volType = null;
    int    nonStandardVol = 0;
    VolumeInfo[] vols = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGroupRef);
    for (int i = 0; i < vols.length; i++) {
      volType = vols[i].getUserAssignedLabel();
      if (volType.length() == 0)
        volType = RecGuruResource.getString("UNNAMED_VOLUME");

      // Type 0 goes to the standard list and counts nothing; types 1 and 2 go to the repository
      // lists and increment nonStandardVol; other values are only traced.
      switch (vols[i].getVolumeType()) {
        case 0: // standard
          if (m_StandardList.length() == 0) {
            m_StandardList = volType;
          } else {
            // build up string of volume labels to output
            m_OneArgument[0] = volType;
            m_StandardList += MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
          }
          break;
        case 1: // snapshot repository
          nonStandardVol++;
          if (m_SnapshotReposList.length() == 0) {
            m_SnapshotReposList = volType;
          } else {
            // build up string of volume labels to output
            m_OneArgument[0] = volType;
            m_SnapshotReposList += MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
          }
          break;
        case 2: // mirror repository
          nonStandardVol++;
          if (m_MirrorReposList.length() == 0) {
            m_MirrorReposList = volType;
          } else {
            // build up string of volume labels to output
            m_OneArgument[0] = volType;
            m_MirrorReposList += MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
          }
          break;
        default:
          Trace.println(14, "buildVolTypeLists - No hit on voltype check");
          break;
      }
      // Role checks are separate from the type switch, so a standard volume with role 4 is listed
      // as standard and as snapshot. Example: "a" standard, "b" type 1 and an unnamed standard
      // volume with role 4 give standard "a" plus the unnamed text, snapshot repository "b",
      // snapshot the unnamed text, and a count of 2.
      if (vols[i].hasVolumeRole(4)) { // snapshot
        nonStandardVol++;
        if (m_SnapshotList.length() == 0) {
          m_SnapshotList = volType;
        } else {
          m_OneArgument[0] = volType;
          m_SnapshotList += MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
        }
      }
      if (vols[i].hasVolumeRole(0)) { // mirror primary
        nonStandardVol++;
        if (m_PrimaryList.length() == 0) {
          m_PrimaryList = volType;
        } else {
          m_OneArgument[0] = volType;
          m_PrimaryList += MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
        }
      }
      if (vols[i].hasVolumeRole(1)) { // mirror secondary
        nonStandardVol++;
        if (m_SecondaryList.length() == 0) {
          m_SecondaryList = volType;
        } else {
          m_OneArgument[0] = volType;
          m_SecondaryList += MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
        }
      }
      // If any others are added make sure and up the nonStandard
      // volume counter.
    }
    // Used to reference in other display modes for determining "all" volume types
    if (nonStandardVol == 0) {
      // Only a count of zero matters: it sets the only-standard flag, which makes
      // buildVolumeGroupInfo print the plain list.
      Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
      m_IsOnlyStandardVols = true;
    }
    Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
  }


  /**
   * Returns a list of hotspares for this VolumeGroupRef
   *
   * @param volGroupRef - the VolumeGroupRef
   *
   * @return - Vector
   */
  private Vector getHotSpareList(VolumeGroupRef volGroupRef) {
    // Create a Vector to hold the hotspare list
    Vector hotSpareList = new Vector();

    // Get the drives of the volume group associated with this VolumeGroupRef
    DriveInfo[] driveArray = m_StorageArrayInfo.getDriveInfosInVolGroup(volGroupRef);
    // A drive counts as a hot spare in use when its spared-for ref is valid; the spare's own ref
    // is kept, and buildHotSpareInfo reads the spared-for ref again later.
    for (int i = 0; i < driveArray.length; i++) {
      DriveRef shareRef = driveArray[i].getSparedForDriveRef();
      if (validRef(shareRef)) {
        hotSpareList.addElement(driveArray[i].getDriveRef());
      }
    }
    return hotSpareList;
  }


  /**
   * Builds a String representing the volumes that are members of a volume group.
   *
   * @param volGroupRef - a VolumeGroupRef
   *
   * @return a String - this string will be in the form vol1, vol2, vol3 where vol1-3 represent
   * the labels of the volumes that are a part of the volume group being passed in.
   */
  private String buildVolumeListString(VolumeGroupRef volGroupRef) {
    // A local argument array is used here instead of the shared one.
    Object [] temp = new Object[1];
    String volList = new String();

    // This will build a string representing a list volume labels in a volume group.
    VolumeInfo[] vols = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGroupRef);

    for (int i = 0; i < vols.length; i++) {
      String volName = vols[i].getUserAssignedLabel();
      // If the name of the volume is empty, insert generic info instead.
      if (volName.length() == 0) {
        // An empty label gets UNNAMED_VOLUME, so each volume adds one entry to the list.
        volName = volName + RecGuruResource.getString("UNNAMED_VOLUME");
      }

      // The first label is added bare and later ones through COMMA_SPACE_ARG, so vol1, vol2, vol3
      // give one joined string.
      if (volList.length() == 0) {
        volList = volList.concat(volName);
      } else {
        // build up string of volume labels to output
        temp[0] = volName;
        volList += MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), temp);
      }
    }
    return volList;
  }


  /**
   * Builds the status string for a volume group.
   *
   * @param volGroupRef - a VolumeGroupRef
   *
   * @return a String - this string will represent the Status of the volume group being passed in.
   */
  private String buildVolumeGroupStatusString(VolumeGroupRef volGroupRef) {

    // An unknown group gives SPACE.
    VolumeGroup volGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(volGroupRef);
    if (volGroup == null) {
      Trace.println(14,
                    "Exiting from buildVolumeGroupStatusString, the volumeGroupInfo was not found.");
      return RecGuruResource.getString("SPACE");
    }

    // An offline group reports OFFLINE no matter what its volumes say; otherwise the first
    // volume's status stands for the group, and a group with no volumes gives SPACE.
    if (volGroup.getOffline()) {
      return RecGuruResource.getString("OFFLINE");
    } else {
      VolumeInfo[] volArray = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGroupRef);
      if (volArray.length > 0) {
        return volumeStatusToString( (volArray[0]).getStatus());
      }
    }
    return RecGuruResource.getString("SPACE");
  }

  // simple helper
  private String volumeStatusToString(VolumeStatus vs) {
    // Values 1 to 4 map to global status texts; any other value gives SPACE.
    switch (vs.getValue()) {
      case 1:
        return SamResource.getGlobalString("OPTIMAL");
      case 2:
        return SamResource.getGlobalString("DEGRADED");
      case 3:
        return SamResource.getGlobalString("FAILED");
      case 4:
        return SamResource.getGlobalString("IMPAIRED");
    }
    return RecGuruResource.getString("SPACE");
  }

  /**
   * Builds a String representing the tray and slot of the DriveRef passed in.
   *
   * @param driveRef - the DriveRef
   *
   * @return the String - this string will be in the form tray slot
   */
  private String buildDriveLocationString(DriveRef driveRef) {
    // Temp variables
    DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);

    // Each missing piece (drive, tray or physical location) returns the error text, so callers
    // always get a string to print.
    if (driveInfo == null) {
      Trace.println(14,
                    "Exiting from buildDriveLocationString because the driveInfo was not found.");
      return RecGuruResource.getString("DETAILED_INFO_ERROR");
    }

    Tray trayInfo = driveInfo.getLocationInfo().getTrayInfo();

    if (trayInfo == null) {
      Trace.println(14,
                    "Exiting from buildDriveLocationString because the trayInfo was not found.");
      return RecGuruResource.getString("DETAILED_INFO_ERROR");
    }

    int trayNum = trayInfo.getTrayId();
    m_TwoArguments[0] = (Integer.toString(trayNum));

    Location pl = driveInfo.getPhysicalLocation();

    if (pl == null) {
      Trace.println(14,
                    "Exiting from buildDriveLocationString because the driveInfo's physicalLocation was not found.");
      return RecGuruResource.getString("DETAILED_INFO_ERROR");
    }

    int slotNum = pl.getSlot();
    m_TwoArguments[1] = (Integer.toString(slotNum));
    // The tray id and slot fill the two placeholders of DRIVE_LOCATION_STRING.
    return MessageFormat.format(SamResource.getGlobalString("DRIVE_LOCATION_STRING"), m_TwoArguments);
  }

  /**
   * Builds a string of the failed channels from a ControllerRef.
   *
   * @param controllerRef - the ControllerRef
   */
  private String buildChannelIdString(ControllerRef controllerRef) {

    // The controller's drive interfaces are used only to size the per-channel array; no interfaces
    // gives SPACE.
    String channelListStr = new String();
    IOInterfaceTypeData[] ioList =
        m_StorageArrayInfo.getControllerInfoFor(controllerRef).
        getDriveInterfaces();

    if (ioList.length == 0) {
      return RecGuruResource.getString("SPACE");
    }

    // One entry per drive channel, indexed by channel number.
    int[] channels = new int[ioList.length + 1];
    // The array has one slot per possible channel number, 0 up to the interface count, and every
    // drive's channel number indexes it.
    for (int i = 0; i < channels.length; i++) {
      channels[i] = 0;
    } // Clear them all out

    DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfos();
    for (int i = 0; i < driveInfos.length; i++) {
      // A channel is failed only if all of its drives are failed.
      int channel =
          driveInfos[i].getInterfaceType().getScsi().
          getChannel();
      // Every drive in the array is checked, not only those of this controller: any drive whose
      // status is not 2 marks its channel 2 for good, and a failed drive sets 1 only on a channel
      // still at 0.
      if (driveInfos[i].getStatus().getValue() != 2) {
        channels[channel] = 2; // Any channel with even one OK drive can not be marked bad
      } else { // FAILED
        if (channels[channel] == 0) {
            channels[channel] = 1;
        }
      }
    }
    // Channels left at 1 are listed in ascending order. Example: two interfaces give indices 0 to
    // 2; channel 1 holds one failed and one working drive and channel 2 only failed drives, so the
    // result is "2".
    for (int i = 0; i < channels.length; i++) {
      if (channels[i] == 1) {
        if (channelListStr.length() == 0) {
          channelListStr = channelListStr.concat(Integer.
              toString(i));
        } else {
          m_OneArgument[0] = Integer.toString(i);
          channelListStr +=
              MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
        }
      }
    }
    return channelListStr;
  }

  /**
   * Builds a string of the miswired drive channels of a controller.
   *
   * @param ctlInfo - the ControllerInfo
   */
  private String buildMiswireChannelIdString(ControllerInfo ctlInfo) {

    String channelListStr = new String();
    IOInterfaceTypeData[] ioList = ctlInfo.getDriveInterfaces();

    if (ioList.length == 0) {
      return RecGuruResource.getString("SPACE");
    }

    for (int i = 0; i < ioList.length; i++) {
      // Only interfaces with type value 2 (fibre per the comment) are checked; those with the
      // miswire flag set add their channel to the list.
      if (ioList[i].getInterfaceType().getValue() == 2) { // fibre
        FibreInterface fi = ioList[i].getFibre();
        // If the FibreInterface had a miswire, display its channel num
        if (fi.getChanMiswire()) {
          int channel = fi.getChannel();
          if (channelListStr.length() == 0) {
            channelListStr = channelListStr.concat(Integer.
                toString(channel));
          } else {
            m_OneArgument[0] = Integer.toString(channel);
            channelListStr +=
                MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
          }
        }
      }
    }
    // An empty result is replaced by SPACE so the drive channel line still has a value.
    if (channelListStr.length() == 0) {
      channelListStr =  RecGuruResource.getString("SPACE");
    }
    return channelListStr;
  }

  /**
   * Make sure a ref is a valid ref (volume, component, drive, etc..)
   */
  private boolean validRef(SYMbolRef ref) {
    // A ref counts as valid when ManagementObjectReference built from its token is not null;
    // getHotSpareList uses this to find drives that spared another drive.
    ManagementObjectReference mo = new ManagementObjectReference(ref.getRefToken());
    if (mo.isNull() ) {
      return false;
    }
    return true;
  }

  /**
   * Builds detailed information information pertaining to features.
   *
   */
  private void buildCommonFeatureNotCompliantInfo(PremiumFeature feature) {
    insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);

    // Either failing compliance or being out of limits gives unlicensed; only a compliant,
    // in-limits feature can show disabled, and one that is also enabled shows
    // COMPONENT_STATUS_UNKNOWN.
    if (!feature.getIsCompliant() || !feature.getIsWithinLimits()) {
      insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    } else if (!feature.getIsEnabled()) {
      insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    } else   {
      insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }
  }
}
