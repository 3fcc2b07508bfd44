/*
 * Turns one failure entry reported for a storage array into an indented, line-separated block of
 * text about the affected parts, which callers read back with getDetailedInfoString. buildInfo
 * stores the facade's array info and service broker in fields, writes the array label, then
 * switches on the entry's numeric failure type to one builder per failure kind. Each builder looks
 * up the parts named by the entry in the array info, turns them into labels from the resource
 * bundles, and appends them through insert, which feeds a single string accumulator. The
 * accumulator, the shared MessageFormat argument arrays and the per-volume-group list fields are
 * all instance state, so one instance must build one report at a time. The public builders also
 * depend on buildInfo having set the array-info fields first.
 */
package zaltevo.v0912api01.sam.recoveryguru;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.BatteryInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.EsmInfo;
import zaltevo.v0912api01.sam.jal.FanInfo;
import zaltevo.v0912api01.sam.jal.GbicInfo;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.LocationInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.MinihubInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api01.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api01.sam.jal.SfpInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.jal.UpsInfo;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.ChannelDegradedFailure;
import zaltevo.v0912api01.symbol.ComponentRef;
import zaltevo.v0912api01.symbol.ControllerGBIC;
import zaltevo.v0912api01.symbol.ControllerRef;
import zaltevo.v0912api01.symbol.DegradedPath;
import zaltevo.v0912api01.symbol.DriveLostRedundancyFailure;
import zaltevo.v0912api01.symbol.DriveRef;
import zaltevo.v0912api01.symbol.DriveStatus;
import zaltevo.v0912api01.symbol.DualMirrorPrimary;
import zaltevo.v0912api01.symbol.DualMirrorSecondary;
import zaltevo.v0912api01.symbol.EsmLostRedundancyFailure;
import zaltevo.v0912api01.symbol.FailureTypeEntry;
import zaltevo.v0912api01.symbol.FibreInterface;
import zaltevo.v0912api01.symbol.FullRepository;
import zaltevo.v0912api01.symbol.IOInterfaceTypeData;
import zaltevo.v0912api01.symbol.LegacyVolRef;
import zaltevo.v0912api01.symbol.Location;
import zaltevo.v0912api01.symbol.MetadataOffline;
import zaltevo.v0912api01.symbol.MirrorProxyRole;
import zaltevo.v0912api01.symbol.MirrorUnsynchronized;
import zaltevo.v0912api01.symbol.NotOnPreferredPath;
import zaltevo.v0912api01.symbol.PathDegradedFailure;
import zaltevo.v0912api01.symbol.PremiumFeature;
import zaltevo.v0912api01.symbol.RemoteVolNoArray;
import zaltevo.v0912api01.symbol.RemoteVolNoFabric;
import zaltevo.v0912api01.symbol.RemoteVolNoLUN;
import zaltevo.v0912api01.symbol.RemoteVolWWNChangeFailed;
import zaltevo.v0912api01.symbol.SYMbolRef;
import zaltevo.v0912api01.symbol.SnapshotFailure;
import zaltevo.v0912api01.symbol.SpeedNegError;
import zaltevo.v0912api01.symbol.Tray;
import zaltevo.v0912api01.symbol.TrayLostRedundancyFailure;
import zaltevo.v0912api01.symbol.TrayRef;
import zaltevo.v0912api01.symbol.TrayRefList;
import zaltevo.v0912api01.symbol.VolumeGroup;
import zaltevo.v0912api01.symbol.VolumeGroupRef;
import zaltevo.v0912api01.symbol.VolumeRef;
import zaltevo.v0912api01.symbol.VolumeStatus;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Holds the report being built plus the lookup state it needs. Every builder appends to
 * m_DetailedInfoString in call order, so the order of insert calls is the order of lines in the
 * report.
 */
public class DetailedInfo
{
    /**
     * Style names passed as the second argument of insert. insert ignores them, so the report is
     * plain text whichever style a caller picks.
     */
    static final String NORMAL_STYLE = "NormalStyle";
    static final String BOLD_STYLE = "BoldStyle";

    /**
     * Last argument of insert. ADD_NEWLINE ends the line after the text, while NO_NEWLINE lets the
     * next insert continue the same line; this is how a bold heading and its value share one line.
     */
    private static final boolean ADD_NEWLINE = true;
    private static final boolean NO_NEWLINE = false;

    /**
     * Indent levels for insert. The level is the number of DETAILED_INFO_INDENT strings written
     * before the text, so INDENT_TWO writes two of them and NO_INDENT writes none.
     */
    private static final int NO_INDENT = 0;
    private static final int INDENT_ONE = 1;
    private static final int INDENT_TWO = 2;
    private static final int INDENT_THREE = 3;

    /**
     * Selectors for getTrayStringForRef. COMPONENT probes the component lookups and DRIVE looks up
     * a drive; any other value makes it return the SPACE string.
     */
    private static final int COMPONENT = 0;
    private static final int DRIVE = 2;

    /**
     * Drive filters for insertVolumeGroupTrayInfo. FAILED_DRIVE picks drives whose status value is
     * 2 or 6, and PFA_DRIVE picks drives whose getPfa is true.
     */
    private static final int FAILED_DRIVE = 0;
    private static final int PFA_DRIVE = 1;

    /**
     * Per-channel states used by buildChannelIdString. NO_DRIVES_ASSOCIATED has the same value as
     * FAILED_DRIVE, so a buildVolumeGroupInfo call that passes it selects failed drives in
     * insertVolumeGroupTrayInfo.
     */
    private static final int NO_DRIVES_ASSOCIATED = 0;
    private static final int CHANNEL_FAILED = 1;
    private static final int CHANNEL_OK = 2;

    /**
     * ESM physical slot values that insertLocation and getAttachedEsm compare against to choose
     * the left or right labels. Any other slot value takes the unknown label.
     */
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;

    /**
     * Scratch argument arrays for MessageFormat, shared by many methods. A caller sets the
     * elements and formats straight away, because any call in between, such as buildTrayString or
     * getAttachedMinihub, may overwrite them.
     */
    private Object []m_OneArgument = new Object[1];
    private Object []m_TwoArguments = new Object[2];
    /**
     * Set by buildInfo from the facade, and every lookup goes through it. A builder called before
     * any buildInfo therefore dereferences a null field.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    private String m_Normal = NORMAL_STYLE;
    private String m_Bold = BOLD_STYLE;

    /**
     * Set by buildInfo. The mirror builders use it to turn a remote array's WWN into a device
     * name.
     */
    private ServiceBroker m_ServiceBroker;
    /**
     * Mirror proxy for the volume being reported. The mirror entry methods set it before calling
     * buildMirrorDetails or buildMirrorRoleDetails, which read the remote label, the priority and
     * the remote array ID from it.
     */
    private MirrorProxyVolumeInfo m_MirrorProxyInfo;
    private StorageArrayFacade m_Facade;

    /**
     * Comma-joined volume labels by kind, filled by buildVolumeTypeLists. They are reset at the
     * start of each buildVolumeGroupInfo, so labels from an earlier group never carry over.
     */
    private String m_StandardList = "";
    private String m_PrimaryList = "";
    private String m_SecondaryList = "";
    private String m_MirrorReposList = "";
    private String m_SnapshotList = "";
    private String m_SnapshotReposList = "";
    /**
     * True only when buildVolumeTypeLists counted no non-standard placement. It selects the plain
     * volume list instead of the per-kind lists.
     */
    private boolean m_IsOnlyStandardVols = false;

    /**
     * Accumulator for the whole report. buildInfo resets it and buildDetailedInfoString appends to
     * it.
     */
    private String m_DetailedInfoString = "";

    public DetailedInfo()
    {
    }


    /**
     * Entry point for a report. It must run before the other public builders because it stores the
     * facade, array info and service broker they read. Calling it again discards the previous
     * report text.
     */
    public void buildInfo(FailureTypeEntry entry, StorageArrayFacade facade)
    {
        m_Facade = facade;
        // Reset first so that a reused instance starts a fresh report rather than appending to the
        // last one.
        m_DetailedInfoString = "";

        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_ServiceBroker = m_Facade.getServiceBroker();


        // Insert the storage array label
        Trace.println(14, "Inside buildInfo");
        // Every report opens with one line holding the bold array label and the array's
        // user-assigned name, whatever the failure type.
        insert(RecGuruResource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert detailed info based on the info type
        int failureTypeValue = entry.getRecFailureType().getValue();
        // The type is traced in hex, while buildUnknownInfo prints the same value in decimal.
        Trace.printf(14, "building detailed info for failure type 0x%x\n", new Integer(failureTypeValue));

        // Each case hands the part of the entry that matches the failure type to one builder.
        // Values with no case, for example 11 or 77, reach default and only show the numeric type.
        switch(failureTypeValue)
        {
          case 1:
            // Fan failures are not read from the entry; the whole array is scanned instead, and
            // each fan whose status value is 2 or 3 gets its own block. An empty result leaves
            // only the array label.
            Vector failedFans = findFailedFans();
            for (int i = 0; i < failedFans.size(); i++)
            {
                buildComponentInfo((ComponentRef)(failedFans.elementAt(i)));
            }
            break;

          case 2:
            // Same whole-array scan as for fans, applied to power supplies.
            Vector failedPSs = findFailedPowerSupplies();
            for (int i = 0; i < failedPSs.size(); i++)
            {
                buildComponentInfo((ComponentRef)(failedPSs.elementAt(i)));
            }
            break;

          case 3:
            // Single-component failures share buildComponentInfo, which writes the component kind
            // and tray, plus a location when the part is an ESM, GBIC or SFP.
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

          case 10:
            // Prints both controllers and groups the affected volumes by volume group.
            buildOnNonPreferredPathVolumeInfo(entry.getNonPreferredPath());
            break;

          case 12:
            buildChannelFailInfo(entry.getChFail());
            break;

          case 13:
            // Volume-group failures pass NO_DRIVES_ASSOCIATED, which equals FAILED_DRIVE, so the
            // tray lines list drives with status 2 or 6. The failure type is passed on because
            // types 15, 17, 20 and 24 get a per-kind volume list.
            buildVolumeGroupInfo(entry.getVolDegraded(), NO_DRIVES_ASSOCIATED, failureTypeValue);
            break;

          case 14:
            buildVolumeGroupInfo(entry.getVolFailInterruptedWrite(), NO_DRIVES_ASSOCIATED, failureTypeValue);
            break;

          case 15:
            buildVolumeGroupInfo(entry.getVolFailDuringModify(), NO_DRIVES_ASSOCIATED, failureTypeValue);
            break;

          case 16:
            buildVolumeGroupInfo(entry.getVolFailDuringModifyMultiRaid(), NO_DRIVES_ASSOCIATED, failureTypeValue);
            break;

          case 17:
            buildVolumeGroupInfo(entry.getVolFail(), NO_DRIVES_ASSOCIATED, failureTypeValue);
            break;

          case 18:
            buildVolumeGroupInfo(entry.getVolFailMultiRaid(), NO_DRIVES_ASSOCIATED, failureTypeValue);
            break;

          case 19:
            // A single volume from getVolImpaired is shown through buildVolumeInfo rather than the
            // group builder.
            buildVolumeInfo(entry.getVolImpaired());
            break;

          case 20:
            buildVolumeGroupInfo(entry.getVolFailAwaitingInit(), NO_DRIVES_ASSOCIATED, failureTypeValue);
            break;

          case 21:
            buildHotSpareInfo(entry.getVolHotSpareInUse());
            break;

          case 22:
            buildVolumeGroupInfo(entry.getVolGroupOffline(), NO_DRIVES_ASSOCIATED, failureTypeValue);
            break;

          case 23:
            buildDriveInfo(entry.getDriveFail());
            break;

          case 24:
            // These two cases pass PFA_DRIVE, so the tray lines list drives whose getPfa flag is
            // set rather than failed ones.
            buildVolumeGroupInfo(entry.getDriveFailImpendingHigh(), PFA_DRIVE, failureTypeValue);
            break;

          case 25:
            buildVolumeGroupInfo(entry.getDriveFailImpendingMed(), PFA_DRIVE, failureTypeValue);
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
            buildRepositoryInfo(entry.getRepositoryOverThreshold());
            break;

          case 43:
            buildRepositoryFullInfo(entry.getRepositoryFull());
            break;

          case 44:
            buildSnapshotFailedInfo(entry.getSnapFail());
            break;

          case 45:
            buildComponentInfo(entry.getMiniHubUnsupported());
            break;

          case 46:
            buildTrayInfo(entry.getEsmMiswire());
            break;

          case 47:
            // Handled inline: only the ghost volume's WWN string is printed, under one indent.
            GhostVolumeInfo ghostVolInfo = m_StorageArrayInfo.getGhostVolumeInfoFor(entry.getGhostVolume());
            insert(RecGuruResource.getString("WWN_LABEL"),  m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(ghostVolInfo.getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
            break;

          case 48:
            buildSnapshotFeatureInfo();
            break;

          case 49:
            buildMirrorFeatureInfo(entry.getRvmFeature());
            break;

          case 50:
            buildMirrorMetadataFailedInfo(entry.getMetadataOffline());
            break;

          case 51:
            getMirrorPrimaryConflictInfo(entry.getDualMirrorPrimary());
            break;

          case 52:
            getMirrorSecondaryConflictInfo(entry.getDualMirrorSecondary());
            break;

          case 53:
            getMirrorUnsynchFailedInfo(entry.getMirrorUnsynchronized());
            break;

          case 54:
            getRemoteNoLUNInfo(entry.getRemoteVolNoLUN());
            break;

          case 55:
            getRemoteNoArrayInfo(entry.getRemoteVolNoArray());
            break;

          case 56:
            getRemoteNoFabricInfo(entry.getRemoteVolNoFabric());
            break;

          case 57:
            getRemoteVolWWWChangeFailedInfo(entry.getRemoteVolWWNChangeFailed());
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
            // The volume copy info is looked up here, so buildVolcopyFailedInfo receives an info
            // object rather than a reference.
            buildVolcopyFailedInfo(m_StorageArrayInfo.getVolumeCopyInfoFor(entry.getFailedVolumeCopy()));
            break;

          case 70:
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
            // The boolean picks which message key buildUnreadableSectorInfo uses; the database
            // count is the only value inserted into it.
            buildUnreadableSectorInfo(entry.getUsmDbFullError().getDatabaseCount(), true);
            break;

          case 75:
            buildUnreadableSectorInfo(entry.getUsmExistError().getDatabaseCount(), false);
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

          // No detailed info for these failure types
          case 94:
          // These types add nothing beyond the array label and are not reported as unknown.
          case 95:
          case 106:
            break;

          default:
            // Unknown types still produce output, the type number, so the report shows which type
            // was not handled.
            buildUnknownInfo(failureTypeValue);
            Trace.printf(14, "Cannot build detailed info for unknown failure type 0x%x\n", new Integer(failureTypeValue));
            break;
        }
    }


    /**
     * Writes one indented bold line with the count substituted into the message that isDetected
     * selects. No newline is added, so the line stays open for whatever is appended next.
     */
    public void buildUnreadableSectorInfo(int count,boolean isDetected)
    {
        m_OneArgument[0] = Integer.toString(count);
        if (!(isDetected))
            insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_DETECTED"), m_OneArgument),  m_Bold, INDENT_ONE, NO_NEWLINE);

        else
            insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_ALLOWED"), m_OneArgument),  m_Bold, INDENT_ONE, NO_NEWLINE);
    }

    /**
     * Writes the component kind from getComponentLabel, then a tray line from getTrayStringForRef
     * with COMPONENT, then hands over to insertLocation.
     */
    public void buildComponentInfo(ComponentRef componentRef)
    {
        // Insert the component label
        insert(getComponentLabel(componentRef), m_Bold, NO_INDENT, ADD_NEWLINE);

        // Insert the tray label
        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal, NO_INDENT, ADD_NEWLINE);

        // For fans, batteries and the other kinds nothing is added here, since insertLocation
        // finds no ESM, GBIC or SFP info for them.
        insertLocation(componentRef);
    }

    /**
     * Tries the reference as an ESM, then as a GBIC, then as an SFP, and stops at the first lookup
     * that returns info. An ESM gets one location line from its slot. A GBIC or SFP gets an
     * attached-to line naming its parent plus a location line naming its port. If none match, only
     * a trace line is written.
     */
    private void insertLocation(ComponentRef componentRef)
    {
        // Insert the location label
        String locationLabel;
        EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor(componentRef);
        if (esmInfo != null)
        {
            // Slot 1 maps to ESM_LEFT and slot 2 to ESM_RIGHT. Any other slot shows
            // LOCATION_UNKNOWN rather than failing.
            switch(esmInfo.getPhysicalLocation().getSlot())
            {
                case LOCATION_LEFT:
                    locationLabel = RecGuruResource.getString("ESM_LEFT");
                    break;

                case LOCATION_RIGHT:
                    locationLabel = RecGuruResource.getString("ESM_RIGHT");
                    break;

                default:
                    locationLabel = RecGuruResource.getString("LOCATION_UNKNOWN");
                    break;
            }

            insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(locationLabel, m_Normal, NO_INDENT, ADD_NEWLINE);
        }

        else
        {
            // Not an ESM, check for a GBIC
            GbicInfo gbicInfo = m_StorageArrayInfo.getGbicInfoFor(componentRef);
            if (gbicInfo != null)
            {
                // Default text kept when the parent type or controller GBIC type is not
                // recognised, so the attached-to line is always written.
                String attachLabel = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
                // Going by the accessor each case reads, parent type 1 is an ESM, 2 a minihub and
                // 3 a controller.
                switch(gbicInfo.getParentData().getGbicParentType().getValue())
                {
                    case 1:
                        EsmInfo esmInfo1 = m_StorageArrayInfo.getEsmInfoFor(gbicInfo.getParentData().getParentEsm());
                        attachLabel = getAttachedEsm(esmInfo1);
                        break;

                    case 2:
                        attachLabel = getAttachedMinihub(m_StorageArrayInfo.getMinihubInfoFor(gbicInfo.getParentData().getParentMinihub()));
                        break;

                    case 3:
                        ControllerGBIC ctrlGbic = gbicInfo.getParentData().getControllerGBIC();
                        String slotLabel = m_StorageArrayInfo.getControllerInfoFor(ctrlGbic.getParentController()).getControllerSlotName();
                        // Set just before formatting, since the shared array may hold a value left
                        // by an earlier call.
                        m_OneArgument[0] = slotLabel;
                        // Controller GBIC type 1 uses the AT_CONTROLLER_HOST message and type 2
                        // uses AT_CONTROLLER_DRIVE; both take the controller slot name as their
                        // only argument.
                        switch(ctrlGbic.getControllerGBICType().getValue())
                        {
                            case 1:
                                attachLabel = MessageFormat.format(RecGuruResource.getString("AT_CONTROLLER_HOST"), m_OneArgument);
                                break;

                            case 2:
                                attachLabel = MessageFormat.format(RecGuruResource.getString("AT_CONTROLLER_DRIVE"), m_OneArgument);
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

                String portLabel;
                // Port value 1 shows the in label and 2 the out label; anything else shows
                // LOCATION_UNKNOWN.
                switch(gbicInfo.getGbicPort().getValue())
                {
                    case 1:
                        portLabel = RecGuruResource.getString("GBIC_SFP_IN");
                        break;

                    case 2:
                        portLabel = RecGuruResource.getString("GBIC_SFP_OUT");
                        break;

                    default:
                        portLabel = RecGuruResource.getString("LOCATION_UNKNOWN");
                        break;
                }

                insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(attachLabel, m_Normal, NO_INDENT, ADD_NEWLINE);

                insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(portLabel, m_Normal, NO_INDENT, ADD_NEWLINE);
            }

            else
            {
                // Not a GBIC either, check for an SFP
                SfpInfo sfpInfo = m_StorageArrayInfo.getSfpInfoFor(componentRef);
                if (sfpInfo != null)
                {
                    // SFP parents are limited to ESM and minihub here. Other parent types keep
                    // ATTACHED_TO_UNKNOWN and write no trace line.
                    String attachLabel = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
                    switch(sfpInfo.getParentData().getSfpParentType().getValue())
                    {
                        case 1:
                            EsmInfo esmInfo2 = m_StorageArrayInfo.getEsmInfoFor(sfpInfo.getParentData().getParentEsm());
                            attachLabel = getAttachedEsm(esmInfo2);
                            break;

                        case 2:
                            attachLabel = getAttachedMinihub(m_StorageArrayInfo.getMinihubInfoFor(sfpInfo.getParentData().getParentMinihub()));
                            break;

                        default:
                            break;
                    }

                    String portLabel;
                    switch(sfpInfo.getSfpPort().getValue())
                    {
                        case 1:
                            portLabel = RecGuruResource.getString("GBIC_SFP_IN");
                            break;

                        case 2:
                            portLabel = RecGuruResource.getString("GBIC_SFP_OUT");
                            break;

                        default:
                            portLabel = RecGuruResource.getString("LOCATION_UNKNOWN");
                            break;
                    }

                    insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(attachLabel, m_Normal, NO_INDENT, ADD_NEWLINE);

                    insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(portLabel, m_Normal, NO_INDENT, ADD_NEWLINE);
                }

                else
                    Trace.println(14, "Exiting from getComponentLabel because the componentInfo was not found.");
            }
        }
    }

    /**
     * Builds the attached-to text for a minihub. Type 1 formats AT_HOST_MINIHUB with the parent
     * controller's slot name and the channel. Type 2 formats AT_DRIVE_MINIHUB with the channel
     * only. Other types keep ATTACHED_TO_UNKNOWN. It writes the shared argument arrays.
     */
    private String getAttachedMinihub(MinihubInfo minihubInfo)
    {
        String attachedLabel = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
        switch (minihubInfo.getMinihubData().getMinihubType().getValue())
        {
            case 1:
                String slotLabel = m_StorageArrayInfo.getControllerInfoFor(minihubInfo.getMinihubData().getParentController()).getControllerSlotName();
                m_TwoArguments[0] = slotLabel;
                // With channel 3, the second argument is the string 3, so the pattern receives the
                // slot name first and 3 second.
                String portLabel = Integer.toString(minihubInfo.getChannel());
                m_TwoArguments[1] = portLabel;
                attachedLabel = MessageFormat.format(RecGuruResource.getString("AT_HOST_MINIHUB"), m_TwoArguments);
                break;

            case 2:
                m_OneArgument[0] = Integer.toString(minihubInfo.getChannel());
                attachedLabel = MessageFormat.format(RecGuruResource.getString("AT_DRIVE_MINIHUB"), m_OneArgument);
                break;

            default:
                break;
        }

        return attachedLabel;
    }

    /**
     * Maps ESM slots 1 and 2 to the left and right attached-to texts; other slots keep
     * ATTACHED_TO_UNKNOWN.
     */
    private String getAttachedEsm(EsmInfo esmInfo)
    {
        String attachedLabel = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
        switch(esmInfo.getPhysicalLocation().getSlot())
        {
            case LOCATION_LEFT:
                attachedLabel = RecGuruResource.getString("AT_ESM_LEFT");
                break;

            case LOCATION_RIGHT:
                attachedLabel = RecGuruResource.getString("AT_ESM_RIGHT");
                break;

            default:
                break;
        }
        return attachedLabel;
    }

    /**
     * Writes the same kind and tray lines as buildComponentInfo. Instead of location lines it adds
     * a status line, at no indent, saying the status is unknown.
     */
    public void buildComponentInfoUnknownStat(ComponentRef componentRef)
    {
        // Insert the component label
        insert(getComponentLabel(componentRef), m_Bold, NO_INDENT, ADD_NEWLINE);

        // Insert the tray label
        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert the status label
        insert(RecGuruResource.getString("STATUS"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * The drive lines come from buildDriveInfo. The working channel number is then added even when
     * buildDriveInfo wrote only its error text.
     */
    public void buildLostDriveRedundancyInfo(DriveLostRedundancyFailure driveRedundancyFailure)
    {
        buildDriveInfo(driveRedundancyFailure.getDriveLostRedundancy());

        insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(driveRedundancyFailure.getWorkingChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the tray line from buildTrayInfo, followed by the working channel number.
     */
    public void buildLostTrayRedundancyInfo(TrayLostRedundancyFailure trayRedundancyFailure)
    {
        buildTrayInfo(trayRedundancyFailure.getTrayLostRedundancy());

        insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(trayRedundancyFailure.getWorkingChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the component block from buildComponentInfo, followed by the working channel number.
     */
    public void buildLostEsmRedundancyInfo(EsmLostRedundancyFailure esmRedundancyFailure)
    {
        buildComponentInfo(esmRedundancyFailure.getEsmLostRedundancy());

        insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(esmRedundancyFailure.getWorkingChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the kind and tray lines, then type-specific lines when minihub info exists. A type 1
     * minihub gets its channel as a port, the host type and, if the parent controller is found,
     * its slot. A type 2 minihub gets its channel and the drive type. Other types stop after the
     * tray line.
     */
    public void buildMinihubInfo(ComponentRef componentRef)
    {
        MinihubInfo minihubInfo = m_StorageArrayInfo.getMinihubInfoFor(componentRef);

        // Insert the component label
        insert(getComponentLabel(componentRef), m_Bold, NO_INDENT, ADD_NEWLINE);

        // Insert the tray label
        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal, NO_INDENT, ADD_NEWLINE);

        // A missing minihub still has the kind and tray lines written above, so the block is never
        // empty.
        if (minihubInfo == null)
            return;

        switch (minihubInfo.getMinihubData().getMinihubType().getValue())
        {
            case 1:
                // Insert the location and type labels
                insert(RecGuruResource.getString("PORT"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(Integer.toString(minihubInfo.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
                insert(RecGuruResource.getString("TYPE"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(RecGuruResource.getString("TYPE_HOST"), m_Normal, NO_INDENT, ADD_NEWLINE);
                ControllerRef controllerRef = minihubInfo.getMinihubData().getParentController();
                ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
                if (controllerInfo != null)
                {
                    insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
                    m_OneArgument[0] = controllerInfo.getControllerSlotName();
                    String label = MessageFormat.format(RecGuruResource.getString("SLOT_A_OR_B"), m_OneArgument);
                    insert(label, m_Normal, NO_INDENT, ADD_NEWLINE);
                }
                break;

            case 2:
                // Insert the location and type labels
                insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(Integer.toString(minihubInfo.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
                insert(RecGuruResource.getString("TYPE"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(RecGuruResource.getString("TYPE_DRIVE"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;

            default:
                break;
        }
    }

    /**
     * Lists every drive-side minihub by channel with its current speed. Each minihub gets one
     * channel line and one indented data-rate line, so speeds can be compared across channels.
     */
    public void buildMiniHubSpeedMismatchInfo()
    {
        insert(RecGuruResource.getString("DRIVE_CHANNELS_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
        // Get the drive side minihub infos
        MinihubInfo []minihubInfos = m_StorageArrayInfo.getDriveSideMinihubInfos();
        for (int i = 0; i < minihubInfos.length; i++)
        {
            insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(Integer.toString(minihubInfos[i].getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(RecGuruResource.getString("DATA_RATE_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
            // SamUtilities turns the numeric current speed value into display text.
            insert(SamUtilities.getInterfaceSpeedString(minihubInfos[i].getCurrentSpeed().getValue()), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    /**
     * Looks up the controller named in the error and finds the host interface whose fibre channel
     * number equals the error's channel. It then writes the status, channel, controller slot and
     * maximum data rate. If no interface matches, nothing at all is written.
     */
    public void buildSpeedNegotiationFailedInfo(SpeedNegError error)
    {
        ControllerInfo controllerInfo = m_Facade.getStorageArrayInfo().getControllerInfoFor(error.getParentRef());
        IOInterfaceTypeData []ioInterfaceTypeDatas = controllerInfo.getHostInterfaces();
        boolean failedChannelFound = false;
        FibreInterface fibreInterfaceInfo = null;
        // A local array rather than m_OneArgument, so nothing else can overwrite it between set
        // and format.
        Object []arg = new Object[1];

        // search through the list of host interfaces in the controller. try to find the one
        // with the faulty channel id.
        for(int i = 0; i < ioInterfaceTypeDatas.length; i++)
        {
            // The loop breaks on a match, so afterwards fibreInterfaceInfo refers to the matching
            // interface. Without a match it refers to the last interface examined, and the flag
            // stops it from being used.
            fibreInterfaceInfo = ioInterfaceTypeDatas[i].getFibre();
            if (fibreInterfaceInfo.getChannel() == error.getChannel())
            {
                failedChannelFound = true;
                break;
            }
        }

        // if can't locate the specified channel id, punt. just bail out here.
        if (failedChannelFound == false)
        {
            Trace.println(14, "Exiting from buildSpeedNegotiationFailedInfo because the FibreInterfaceInfo was not found.");
            return;
        }
        insert(RecGuruResource.getString("HOST_CHANNELS_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_ONE, NO_NEWLINE);
        // The status text comes from SamResource, not from RecGuruResource like the other labels
        // here.
        String str = SamResource.getString("SPEED_NEGOTIATION_FAILED");
        insert(str, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
        str = Integer.toString(error.getChannel());
        insert(str, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
        str = controllerInfo.getControllerSlotName();
        insert(str, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("MAX_DATA_RATE_LABEL"), m_Bold,  INDENT_ONE, NO_NEWLINE);
        int speed = fibreInterfaceInfo.getMaxSpeed();
        // Integer division by 100 drops any remainder: a maximum speed of 400 gives 4, and 250
        // gives 2. The result is the only argument of INTERFACE_SPEED.
        int bandwidth = speed / 100;
        arg[0] = Integer.toString(bandwidth);
        str = MessageFormat.format(RecGuruResource.getString("INTERFACE_SPEED"), arg);
        // No newline follows the rate, so the report for this failure type ends on this line.
        insert(str, m_Normal, NO_INDENT, NO_NEWLINE);
    }

    /**
     * Returns a Vector of fan references whose status value is 2 or 3, in the order getFanInfos
     * returns them. The Vector is empty when none match.
     */
    private Vector findFailedFans()
    {
        Vector failedFans = new Vector();

        FanInfo [] fans = m_StorageArrayInfo.getFanInfos();
        for (int i = 0; i < fans.length; i++)
        {
            if ((fans[i].getStatus().getValue() == 2) ||
                (fans[i].getStatus().getValue() == 3))
                failedFans.addElement(fans[i].getFanRef());
        }
        return failedFans;
    }

    /**
     * Same as findFailedFans but for power supplies: it returns the references of those whose
     * status value is 2 or 3.
     */
    private Vector findFailedPowerSupplies()
    {
        Vector failedPSs = new Vector();

        PowerSupplyInfo [] psInfos = m_StorageArrayInfo.getPowerSupplyInfos();
        for (int i = 0; i < psInfos.length; i++)
        {
            if ((psInfos[i].getStatus().getValue() == 2) ||
                (psInfos[i].getStatus().getValue() == 3))
                failedPSs.addElement(psInfos[i].getPowerSupplyRef());
        }
        return failedPSs;
    }

    /**
     * Writes a bold controller-in-slot heading, then the tray and serial number lines. If the
     * controller is not found, it writes only DETAILED_INFO_ERROR, without a newline, and returns.
     */
    public void buildControllerInfo(ControllerRef controllerRef)
    {
        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
        if (controllerInfo == null)
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildControllerInfo because the controllerInfo was not found.");
            return;
        }

        String serialNumber = controllerInfo.getSerialNumber();
        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        // CTL_IN_SLOT is a global SamResource pattern, filled here with the slot name.
        String locationLabel = MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"), m_OneArgument);

        // Insert the tray/slot labels
        insert(locationLabel, m_Bold, NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getTrayStringForControllerRef(controllerRef), m_Normal, NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(serialNumber, m_Normal, INDENT_ONE, ADD_NEWLINE);
    }


    /**
     * Shows the preferred owning controller, then the other controller as current, then the
     * affected volumes grouped by volume group sequence number. Volumes that cannot be looked up
     * are skipped, with a trace line.
     */
    private void buildOnNonPreferredPathVolumeInfo(NotOnPreferredPath onNonPrefPathVol)
    {
        // Holds the group sequence of the most recent volume looked up; after the loop it is
        // reused to store the final group.
        int sequence = -1;
        ControllerRef preferredOwner = onNonPrefPathVol.getPreferredOwner();

        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(preferredOwner);
        if (controllerInfo == null)
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(79, "Exiting from buildControllerInfo because the controllerInfo was not found.");
            return;
        }

        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        String prefCtlrStr = MessageFormat.format(RecGuruResource.getString("PREFERRED_CTLR_INFO"), m_OneArgument);

        insert(prefCtlrStr, m_Bold, NO_INDENT, ADD_NEWLINE);

        // Compare the preferred string to the corresponding strings for controller A and B
        // and choose the opposite controller string to be "Current".
        if (((String)(m_OneArgument[0])).equalsIgnoreCase(RecGuruResource.getString("CTLR_A")))
            m_OneArgument[0] = RecGuruResource.getString("CTLR_B");
        else
            m_OneArgument[0] = RecGuruResource.getString("CTLR_A");

        // The current controller is taken as the other one of the pair. When the preferred slot
        // name matches CTLR_A ignoring case, CTLR_B is shown; any other name shows CTLR_A. Only
        // two controllers are therefore considered.
        String currCtlrStr = MessageFormat.format(RecGuruResource.getString("CURRENT_CTLR_INFO"), m_OneArgument);
        insert(currCtlrStr, m_Bold, NO_INDENT, ADD_NEWLINE);

        AbstractVolRef[] volList = onNonPrefPathVol.getVolumes();

        // Keyed by the Integer sequence number, so groups print in ascending numeric order, not in
        // the order the volumes arrived.
        TreeMap fullListMap = new TreeMap();

        VolumeInterface vol;

        // Starts at -1 so the first volume always counts as a group change; the empty buffer at
        // that point is not stored.
        int volGrpSeq = -1;
        StringBuffer tmpString = new StringBuffer();
        // Volumes are collected into runs by group. While consecutive volumes share a sequence
        // number their labels are joined in tmpString, and the run is stored when the number
        // changes. For v1 and v2 in group 2 followed by v3 in group 1, the map ends as group 1
        // holding v3 and group 2 holding v1 and v2, and group 1 prints first.
        for (int i = 0; i < volList.length; i++)
        {
            vol = m_StorageArrayInfo.getVolumeInterfaceFor(volList[i]);
            if (vol == null)
            {
                Trace.println(79, "DetailedInfo.buildOnNonPreferredPathVolumeInfo unable to find specified volume");
                continue;
            }

            sequence = vol.getVolumeGroupInfo().getSequenceNum();

            if (sequence != volGrpSeq)
            {
                if (tmpString.length() > 0)
                {
                    // The volume group changed, so stash the previous group's sequence number and
                    // its volume list string in the map.
                    fullListMap.put(new Integer(volGrpSeq), tmpString.toString());
                    tmpString = new StringBuffer();
                }

                volGrpSeq = sequence;
            }

            // If the volume is unnamed, use the unnamed volume label.
            String volStr = vol.getDisplayLabel();
            // An empty display label is replaced, so a list never shows an empty entry between
            // separators.
            if (volStr.length() == 0)
            {
                volStr = RecGuruResource.getString("UNNAMED_VOLUME");
            }

            // If this is the first volume in the list, don't prepend an unbound comma.
            if (tmpString.length() == 0)
            {
                tmpString.append(volStr);
            }
            else
            {
                m_OneArgument[0] = volStr;
                // COMMA_SPACE_ARG is formatted with the label and appended, so the separator and
                // the label are added together; the first label of a run is appended bare.
                tmpString.append(MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"),
                    m_OneArgument));
            }
        }

        // The last volume group still needs to be inserted into the map.
        if (tmpString.length() > 0)
        {
            // At this point sequence equals volGrpSeq, the group of the last volume that was
            // found.
            fullListMap.put(new Integer(sequence), tmpString.toString());
        }

        // If every volume lookup failed, the map is empty and the block ends after the two
        // controller lines.
        for (Map.Entry entry : (Set<Map.Entry>) fullListMap.entrySet())
        {
            insert(RecGuruResource.getString("AFFECTED_VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
            insert(((Integer)entry.getKey()).toString(), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert((String)entry.getValue(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }



    /**
     * Writes the controller heading, the tray line, the channel numbers on which every drive has
     * failed, and the serial number. A missing controller writes only DETAILED_INFO_ERROR.
     */
    public void buildChannelFailInfo(ControllerRef controllerRef)
    {
        // Get the controllerInfo to insert the slot/tray labels
        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
        if (controllerInfo == null)
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildChannelFailInfo because the controllerInfo was not found.");
            return;
        }

        // Get the channel id list string
        String channelIdString = buildChannelIdString(controllerRef);

        // Get the controller's serial number
        String serialNumber = controllerInfo.getSerialNumber();

        // Get the controller's slot label
        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        String locationLabel = MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"), m_OneArgument);

        // Insert the tray/slot labels
        insert(locationLabel, m_Bold, NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getTrayStringForControllerRef(controllerRef), m_Normal, NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(channelIdString, m_Normal, NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(serialNumber, m_Normal, INDENT_ONE, ADD_NEWLINE);
    }

    public void buildVolumeInfo(VolumeRef volumeRef)
    {
        VolumeInfo volumeInfo = m_StorageArrayInfo.getVolumeInfoFor(volumeRef);

        // Insert the volume group label
        insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(getVolumeGroupSequenceString(volumeInfo.getVolumeGroupRef()), m_Normal, NO_INDENT, ADD_NEWLINE);
        // FAILED_DRIVE limits the tray lines to the group's drives whose status value is 2 or 6.
        insertVolumeGroupTrayInfo(volumeInfo.getVolumeGroupRef(), FAILED_DRIVE);

        // Insert the volume info
        insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(volumeInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert the raid level
        insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
        // The RAID level is shown as its raw numeric value.
        String raidLevelString = Integer.toString(volumeInfo.getRaidLevel().getValue());
        insert(raidLevelString, m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert the status
        insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
        String volStatusString = volumeStatusToString(volumeInfo.getStatus());
        insert(volStatusString, m_Normal, NO_INDENT, ADD_NEWLINE);
    }


    /**
     * Writes a volume group block: sequence number, RAID level, tray lines for the drives refType
     * selects, the affected volumes, then the group status. For failure types 15, 17, 20 and 24
     * the volumes are split by kind unless all are standard; other types get one comma-joined
     * list.
     */
    public void buildVolumeGroupInfo(VolumeGroupRef volumeGroupRef, int refType, int failureTypeValue)
    {
        // Reset because buildVolumeTypeLists only appends. Without this, a second call on the same
        // instance would also show the previous group's volumes.
        m_StandardList = "";
        m_PrimaryList = "";
        m_SecondaryList = "";
        m_MirrorReposList = "";
        m_SnapshotList = "";
        m_SnapshotReposList = "";
        m_IsOnlyStandardVols = false;

        // The plain list is built for every failure type, including the ones that end up showing
        // the per-kind lists instead.
        String volListString = buildVolumeListString(volumeGroupRef);
        String raidLevelString = Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(volumeGroupRef).getRaidLevel().getValue());
        String volGrpStatusString = buildVolumeGroupStatusString(volumeGroupRef);

        // Insert the volume group label
        insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(getVolumeGroupSequenceString(volumeGroupRef), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert the raid level
        insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(raidLevelString, m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert tray/drive info
        insertVolumeGroupTrayInfo(volumeGroupRef, refType);

        // The case labels are out of order but act as one set; the per-kind listing applies to
        // these four types only.
        switch (failureTypeValue)
        {
            case 17:
            case 20:
            case 24:
            case 15:
                // Each of these four failure types want a different message based on the
                // type(s) of volumes in the group
                buildVolumeTypeLists(volumeGroupRef);

                // If there is/are only standard volume(s), just say "Volumes".
                if (!m_IsOnlyStandardVols)
                {
                    // If there are mixed volumes in the volume group, list each type
                    // with its corresponding volume(s).
                    insert(RecGuruResource.getString("AFFECTED_VOLUMES"), m_Bold, INDENT_ONE, ADD_NEWLINE);

                    // Each kind gets a line only when its list is non-empty. A volume of type 0
                    // that also has a role appears on two lines.
                    if (m_StandardList.length() != 0)
                    {
                        insert(RecGuruResource.getString("STANDARD_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
                        insert(m_StandardList, m_Normal, NO_INDENT, ADD_NEWLINE);
                    }

                    if (m_PrimaryList.length() != 0)
                    {
                        insert(RecGuruResource.getString("PRIMARY_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
                        insert(m_PrimaryList, m_Normal, NO_INDENT, ADD_NEWLINE);
                    }

                    if (m_SecondaryList.length() != 0)
                    {
                        insert(RecGuruResource.getString("SECONDARY_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
                        insert(m_SecondaryList, m_Normal, NO_INDENT, ADD_NEWLINE);
                    }

                    if (m_MirrorReposList.length() != 0)
                    {
                        insert(RecGuruResource.getString("MIRROR_REPOS_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
                        insert(m_MirrorReposList, m_Normal, NO_INDENT, ADD_NEWLINE);
                    }

                    if (m_SnapshotList.length() != 0)
                    {
                        insert(RecGuruResource.getString("SNAPSHOT_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
                        insert(m_SnapshotList, m_Normal, NO_INDENT, ADD_NEWLINE);
                    }

                    if (m_SnapshotReposList.length() != 0)
                    {
                        insert(RecGuruResource.getString("SNAPSHOT_REPOS_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
                        insert(m_SnapshotReposList, m_Normal, NO_INDENT, ADD_NEWLINE);
                    }

                    // The break sits inside the if, so when m_IsOnlyStandardVols is true control
                    // falls through to default and prints the plain list instead.
                    break;
                }
                // fall through

            default:
                // Reached for every other failure type, and for groups that hold only standard
                // volumes.
                insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(volListString, m_Normal, NO_INDENT, ADD_NEWLINE);

                break;
        }

        // Insert the status
        insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
        // The status comes from buildVolumeGroupStatusString: OFFLINE for an offline group,
        // otherwise the status of the first volume.
        insert(volGrpStatusString, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the group's sequence number, then, for each hot spare in use, the drive it replaced
     * and the spare's own location. The volume list, RAID level and group status follow. A missing
     * group writes only DETAILED_INFO_ERROR.
     */
    public void buildHotSpareInfo(VolumeGroupRef volumeGroupRef)
    {
        // Get the volume group info so we'll have the raid level.
        VolumeGroup volGrpInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(volumeGroupRef);
        if (volGrpInfo == null)
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildHotspareDetailedInfo because the volumeGroupInfo was not found.");
            return;
        }
        String raidLevelString = Integer.toString(volGrpInfo.getRaidLevel().getValue());

        // Get the list of hot spare drives in use in the volume group
        Vector desparedDrivesList = getHotSpareList(volumeGroupRef);

        // Get the list of volumes in the volume group
        String volListString = buildVolumeListString(volumeGroupRef);

        // Get the volume group status
        String volGrpStatusString = buildVolumeGroupStatusString(volumeGroupRef);

        // Insert the volume group label
        insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(getVolumeGroupSequenceString(volumeGroupRef), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert each failed drive along with the hot spare that replaced it
        for (int i = 0; i < desparedDrivesList.size(); i++)
        {
            // The list holds the spare drives themselves; the drive each one stands in for is read
            // from the spare's own info.
            DriveRef sparedForDriveRef = (DriveRef)desparedDrivesList.elementAt(i);
            DriveInfo desparedForDriveInfo = m_StorageArrayInfo.getDriveInfoFor(sparedForDriveRef);

            // The drive the spare replaced is printed under FAILED_DRIVE_AT, while the spare's own
            // reference is printed under REPLACED_DRIVE_AT.
            DriveRef driveRef = (desparedForDriveInfo).getSparedForDriveRef();
            insert(RecGuruResource.getString("FAILED_DRIVE_AT"), m_Bold, INDENT_ONE, NO_NEWLINE);
            // buildDriveLocationString returns the DETAILED_INFO_ERROR text rather than failing
            // when the drive or its tray is unknown.
            insert(buildDriveLocationString(driveRef), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(RecGuruResource.getString("REPLACED_DRIVE_AT"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(buildDriveLocationString(sparedForDriveRef), m_Normal, NO_INDENT, ADD_NEWLINE);

        }

        insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(volListString, m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert the raid level
        insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
        insert(raidLevelString, m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert the status
        insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
        insert(volGrpStatusString, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes a tray line and a drive slot line for one drive. A missing drive writes only
     * DETAILED_INFO_ERROR, without a newline.
     */
    public void buildDriveInfo(DriveRef driveRef)
    {
        DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
        if (driveInfo == null)
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildDriveInfo because the driveInfo was not found.");
            return;
        }

        // Get the slot info from the drive info
        int driveSlot = driveInfo.getPhysicalLocation().getSlot();

        // Get the string representing the slot
        String slotString = Integer.toString(driveSlot);

        // Insert the label for the tray
        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);

        // Insert the tray & slot info strings
        insert(getTrayStringForRef(driveRef, DRIVE), m_Normal, NO_INDENT, ADD_NEWLINE);
        // The slot is the raw physical slot number, shown one indent deeper than the tray line.
        insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
        insert(slotString, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes a fixed feature-state line reading disabled; nothing from the entry is used.
     */
    public void buildSnapshotFeatureInfo()
    {
        // Insert the snapshot mode label
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }


    /**
     * The state line is chosen in order. A non-compliant feature shows FEATURE_UNLICENSED. A
     * compliant but not enabled feature shows FEATURE_EXCEEDED when it is not within limits, and
     * FEATURE_DISABLED otherwise. A compliant and enabled feature shows FEATURE_EXCEEDED. The
     * maximum and defined partition counts follow.
     */
    public void buildPartitionsFeatureInfo(PremiumFeature spmFeatureInfo)
    {
        // Get the partitions feature state to determine the correct strings
        boolean isCompliant = spmFeatureInfo.getIsCompliant();
        boolean isEnabled = spmFeatureInfo.getIsEnabled();
        boolean isWithinLimits = spmFeatureInfo.getIsWithinLimits();

        // Insert the feature state label
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        if (!isCompliant)
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else if (!isEnabled)
        {
            if (!isWithinLimits)
                insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
            else
                insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
            insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert the maximum partition count
        insert(RecGuruResource.getString("PARTITION_MAXCOUNT_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        // These counts come from the array info, not from the feature entry.
        insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount()), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("PARTITION_COUNT_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(String.valueOf(m_StorageArrayInfo.getDefinedPartitionCount()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Uses the same decision order as buildPartitionsFeatureInfo, except that the
     * disabled-and-over-limits case uses MIRROR_FEATURE_EXCEEDED. It then shows the maximum number
     * of mirrors allowed and the number in use.
     */
    public void buildMirrorFeatureInfo(PremiumFeature rvmFeatureInfo)
    {
        Trace.println(14, "Inside buildMirrorFeatureInfo");
        boolean isCompliant = rvmFeatureInfo.getIsCompliant();
        boolean isEnabled = rvmFeatureInfo.getIsEnabled();
        boolean isWithinLimits = rvmFeatureInfo.getIsWithinLimits();

        // Insert the mirror mode label
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        if (!isCompliant)
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else if (!isEnabled)
        {
            if (!isWithinLimits)
                insert(RecGuruResource.getString("MIRROR_FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
            else
                insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
            insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert the maximum allowed mirrors
        insert(RecGuruResource.getString("MIRROR_MAXALLOWED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors()), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("MIRROR_USED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        // The count in use is the length of the array's mirror proxy volume list.
        insert(String.valueOf(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * The four remote-volume failures differ only in where the remote volume reference comes from.
     * Each resolves it to remote volume info and hands that to buildRemoteVolErrorInfo.
     */
    public void getRemoteNoArrayInfo(RemoteVolNoArray noArray)
    {
        Trace.println(14, "Inside getRemoteNoArrayInfo");
        buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(noArray.getRemoteVolume()));
    }

    public void getRemoteNoFabricInfo(RemoteVolNoFabric noFabric)
    {
        Trace.println(14, "Inside getRemotenoFabricInfo");
        buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(noFabric.getRemoteVolume()));
    }

    private void getRemoteNoLUNInfo(RemoteVolNoLUN noLUN)
    {
        Trace.println(14, "Inside buildMirrorRemoteNoLunInfo");
        buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(noLUN.getRemoteVolume()));
    }

    private void getRemoteVolWWWChangeFailedInfo(RemoteVolWWNChangeFailed changeFailed)
    {
        Trace.println(14, "Inside buildMirrorRemoteWWWChangeFailed");
        buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(changeFailed.getRemoteVolume()));
    }

    /**
     * Resolves the remote volume to its mirror proxy and stores it in m_MirrorProxyInfo.
     * buildMirrorDetails reads the remote label, priority and array ID from that field, so the
     * store must happen before the call.
     */
    private void buildRemoteVolErrorInfo(RemoteVolumeInfo remoteVolumeInfo)
    {
        Trace.println(14, "inside buildRemoteVolErrorInfo");
        m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(remoteVolumeInfo);

        buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(),
                           m_MirrorProxyInfo.getLocalRole());
    }

    /**
     * Stores the mirror proxy for the unsynchronized mirror volume, then writes the same array and
     * volume lines as the remote-volume failures.
     */
    private void getMirrorUnsynchFailedInfo(MirrorUnsynchronized mirrorFailed)
    {


        Trace.println(14, "Inside getMirrorUnsynchFailedInfo"); // get the mirror vol info
        m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(mirrorFailed.getMirrorVolume());

        buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(),
                           m_MirrorProxyInfo.getLocalRole());

    }


    /**
     * Writes the primary array and volume with the synchronization priority, then the secondary
     * array and volume. Role 0 puts the local array and base volume on the primary side. Role 1
     * puts the remote array and remote label there and the local ones on the secondary side. Any
     * other role writes DETAILED_INFO_ERROR. baseVolRef may be a GhostVolumeInfo, shown by its
     * WWN; anything else is cast to VolumeInfo.
     */
    private void buildMirrorDetails(Object baseVolRef, MirrorProxyRole role)
    {
        Trace.println(14, "Inside buildMirrorDetails Info");

        String primaryVolumeLabel;
        String synchPriority= null ;

        if ( role.getValue() == 0 )
        {
            // Insert the Primary SA Label
            insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
            insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal,NO_INDENT , ADD_NEWLINE);

            // Insert Primary Vol Label, and its synch priority
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            // The priority shown is the local one in both roles, as its numeric value.
            synchPriority  =  (new Integer( m_MirrorProxyInfo.getLocalPriority().getValue())).toString();
            // A ghost base volume is shown by its WWN string where a real volume would show its
            // user label.
            if (baseVolRef instanceof GhostVolumeInfo)
            {
              primaryVolumeLabel = ((GhostVolumeInfo)baseVolRef).getWorldWideNameString();
              insert(primaryVolumeLabel, m_Normal, NO_INDENT,  ADD_NEWLINE);
            }
            else
            {
              primaryVolumeLabel = ((VolumeInfo)baseVolRef).getUserAssignedLabel();
              insert(primaryVolumeLabel, m_Normal, NO_INDENT, ADD_NEWLINE);
            }
            insert(RecGuruResource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(synchPriority, m_Normal, NO_INDENT,  ADD_NEWLINE);



            // Insert the Secondary SA Label, and Vol Label
            insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
            // get the SA there...
            byte []saWWN = m_MirrorProxyInfo.getRemoteSAID();
            // The remote array's name is looked up through the service broker by its WWN. A null
            // WWN, or no matching device, shows NO_ARRAY_CONTACT instead.
            if (saWWN != null)
            {
                DeviceCoupler dc = m_ServiceBroker.getDeviceWithWWN(saWWN);
                if (dc != null)
                {
                    insert(m_ServiceBroker.getDeviceName(dc), m_Normal,NO_INDENT , ADD_NEWLINE);
                }
                else
                    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal,NO_INDENT , ADD_NEWLINE);
            }
            else
                insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal,NO_INDENT , ADD_NEWLINE);

            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT,  NO_NEWLINE);
        }
        else if (role.getValue() == 1)
        {
            // Insert the remote (primary) SA Label
            insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT ,NO_NEWLINE);
            // get the SA there...
            byte []saWWN = m_MirrorProxyInfo.getRemoteSAID();
            if (saWWN != null)
            {
                DeviceCoupler dc = m_ServiceBroker.getDeviceWithWWN(saWWN);
                if (dc != null)
                {
                    insert(m_ServiceBroker.getDeviceName(dc),m_Normal, NO_INDENT, ADD_NEWLINE);
                }
                else
                    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal,NO_INDENT , ADD_NEWLINE);
            }
            else
                insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal,NO_INDENT , ADD_NEWLINE);

            // Insert the remote (primary) Vol Label, and the synch priority
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
            synchPriority  =  (new Integer( m_MirrorProxyInfo.getLocalPriority().getValue())).toString();
            insert(RecGuruResource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE ,NO_NEWLINE);
            insert(synchPriority, m_Normal, NO_INDENT, ADD_NEWLINE);

            // Insert the local (secondary) SA Label, and Vol Label
            insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
            insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal,NO_INDENT, ADD_NEWLINE);

            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            if (baseVolRef instanceof GhostVolumeInfo)
            {
              primaryVolumeLabel = ((GhostVolumeInfo)baseVolRef).getWorldWideNameString();
              insert(primaryVolumeLabel, m_Normal, NO_INDENT,  NO_NEWLINE);
            }
            else
            {
              primaryVolumeLabel = ((VolumeInfo)baseVolRef).getUserAssignedLabel();
              insert(primaryVolumeLabel, m_Normal, NO_INDENT, NO_NEWLINE);
            }
        }
        else
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Recovery Guru- invalid mirror role for volume -- " + baseVolRef.toString());
        }
        return;
    }

    /**
     * Stores the mirror proxy for the conflicting volume, then lists the local volume and the
     * remote array and volume through buildMirrorRoleDetails.
     */
    private void getMirrorPrimaryConflictInfo(DualMirrorPrimary primaryConflict)
    {
        Trace.println(14, "Inside getMirrorPrimaryConflictInfo");
        m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(primaryConflict.getMirrorVolume());

        buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
        return;
    }


    private void getMirrorSecondaryConflictInfo(DualMirrorSecondary secondaryConflict)
    {
        Trace.println(14, "Inside getMirrorSecondaryConflictInfo");
        m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(secondaryConflict.getMirrorVolume());

        buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
        return;
    }


    /**
     * For any role value other than 2 it writes the local volume, the remote array's name and the
     * remote volume label; role 2 writes DETAILED_INFO_ERROR. Unlike buildMirrorDetails, it does
     * not say which side is primary. m_MirrorProxyInfo must already hold the proxy for this
     * volume.
     */
    private void buildMirrorRoleDetails(Object baseVolRef, MirrorProxyRole role)
    {
        Trace.println(14, "Inside build MirrorRoleDetails");


        if ( role.getValue() != 2 )
        {
            // Insert the local Vol Label
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            if (baseVolRef instanceof GhostVolumeInfo)
                insert(((GhostVolumeInfo)baseVolRef).getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
            else
                insert(((VolumeInfo)baseVolRef).getUserAssignedLabel(),m_Normal, NO_INDENT, ADD_NEWLINE);

            // Insert the remote SA Label
            insert(RecGuruResource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
            // get the SA there...
            byte []saWWN = m_MirrorProxyInfo.getRemoteSAID();
            if (saWWN != null)
            {
                DeviceCoupler dc = m_ServiceBroker.getDeviceWithWWN(saWWN);
                if (dc != null)
                {
                    insert(m_ServiceBroker.getDeviceName(dc), m_Normal, NO_INDENT, ADD_NEWLINE);
                }
                else
                    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal,NO_INDENT , ADD_NEWLINE);
            }
            else
                insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal,NO_INDENT , ADD_NEWLINE);

            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT,  NO_NEWLINE);
        }
        else
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Recovery Guru- invalid mirror role for volume -- " + baseVolRef.toString());
        }
        return;
    }

    /**
     * Resolves the metadata volume to its associated volume and writes that volume's display label
     * under the mirror repository heading.
     */
    private void buildMirrorMetadataFailedInfo(MetadataOffline metadataOffline)
    {
        Trace.println(14, "Inside buildMirrorMetadataFailedInfo");
        VolumeInterface vol = m_StorageArrayInfo.getMetadataVolumeInfoFor(metadataOffline.getMetadataVolume())
            .getAssociatedVolumeInfo();

        insert(RecGuruResource.getString("MIRROR_REPOSITORY_WWN"), m_Bold, INDENT_ONE, NO_NEWLINE );
        insert(vol.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        return;
    }


    /**
     * Only the first tray in the list is reported, by its tray ID. If that first reference is
     * null, nothing is written.
     */
    public void buildTrayConflictInfo(TrayRefList trayRefList)
    {

        TrayRef [] trayList = trayRefList.getTrayRef();

        if (trayList[0] == null)
        {
            Trace.println(14, "Exiting from buildTrayConflictInfo because the trayInfo was not found.");
            return;
        }

        // The tray ID is printed as a raw number, without the tray-type text that buildTrayString
        // would give.
        Tray trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayList[0]);

        // Insert tray id
        insert(RecGuruResource.getString("TRAY_ID_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(trayInfo.getTrayId()),  m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes all tray IDs on one line. Every ID but the last is followed by a comma and a space,
     * and the newline comes after the last, so IDs 1, 2 and 5 end the line as 1, 2, 5.
     */
    public void buildAffectedTraysInfo(TrayRefList trayRefList)
    {
        TrayRef [] trayList = trayRefList.getTrayRef();

        if (trayList[0] == null)
        {
            Trace.println(14, "Exiting from buildAffectedTraysInfo because the trayInfo was not found.");
            return;
        }

        // Insert "Affected Trays: "
        insert(RecGuruResource.getString("AFFECTED_TRAYS_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);

        for (int i = 0; i < trayList.length; i++)
        {
          Tray trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayList[i]);

          // Insert tray id
          if(i < (trayList.length - 1))
              insert((new StringBuffer(Integer.toString(trayInfo.getTrayId()))).append(", ").toString(),  m_Normal, NO_INDENT, NO_NEWLINE);
          else
              insert(Integer.toString(trayInfo.getTrayId()),  m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    /**
     * Writes one tray line from buildTrayString. A missing tray writes only DETAILED_INFO_ERROR,
     * without a newline.
     */
    public void buildTrayInfo(TrayRef trayRef)
    {
        TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayRef);
        if (trayInfo == null)
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildTrayInfo because the trayInfo was not found.");
            return;
        }

        String trailStr = buildTrayString(trayInfo);

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(trailStr,  m_Normal, NO_INDENT, ADD_NEWLINE);
    }



    /**
     * Writes the tray line, then, for each ESM in the tray, a location line and an indented
     * software version line. Unlike buildTrayInfo, a missing tray writes nothing at all.
     */
    public void buildTrayESMInfo(TrayRef trayRef)
    {
        TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayRef);
        if (trayInfo == null)
        {
            Trace.println(14, "buildTrayESMInfo: the trayInfo was not found.");
            return;
        }

        String trailStr = buildTrayString(trayInfo);

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(trailStr,  m_Normal, NO_INDENT, ADD_NEWLINE);
        EsmInfo[] esmInfo = m_StorageArrayInfo.getEsmInfosForTray(trayInfo);
        for (int i = 0; i < esmInfo.length; i++)
        {
          insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE );
            // The ESM location is only known for tray type 6
            if (trayInfo.getType().getValue() == 6)
            {
              // Slot 1 shows the left label and slot 2 the right label. Anything else shows the
              // unknown label plus a trace line naming the slot and the ESM reference.
              switch (esmInfo[i].getPhysicalLocation().getSlot())
              {
                case 1:
                  insert(RecGuruResource.getString("ESM_LOCATION_LEFT"),  m_Normal, NO_INDENT,  ADD_NEWLINE );
                  break;

                case 2:
                  insert(RecGuruResource.getString("ESM_LOCATION_RIGHT"),  m_Normal, NO_INDENT,  ADD_NEWLINE );
                  break;

                default:
                  insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"),  m_Normal, NO_INDENT,  ADD_NEWLINE );
                  // The trace text is built only when level 79 is active, which avoids the string
                  // concatenation otherwise.
                  if (Trace.isTracing(79))
                    Trace.println(79, "Error - Invalid slot number for ESM! Slot number = " + Integer.toString(esmInfo[i].getPhysicalLocation().getSlot()) + " ESM component reference = " + esmInfo[i].getEsmRef());
                  break;
              }
            }
            else
              insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"),  m_Normal, NO_INDENT,  ADD_NEWLINE );

          // The version line sits one level deeper than the location line it belongs to.
          insert(RecGuruResource.getString("VERSION_LABEL"), m_Bold, INDENT_THREE, NO_NEWLINE );
          insert(esmInfo[i].getSoftwareVersion(), m_Normal, NO_INDENT,  ADD_NEWLINE );
        }
    }

    /**
     * Writes the controller's tray line when the tray is known. It then writes either a fixed
     * controller line for tray type 3 or the list of miswired drive channels. A missing controller
     * writes only DETAILED_INFO_ERROR.
     */
    public void buildChannelMiswireInfo(ControllerRef controllerRef)
    {
        String trailStr = null;
        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
        if (controllerInfo == null)
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "buildChannelMiswire: controllerInfo not found.");
            return;
        }

            LocationInfo locationInfo = controllerInfo.getLocationInfo();
            TrayInfo trayInfo  = locationInfo.getTrayInfo();
        if (trayInfo == null)
        {
            Trace.println(14, "buildChannelMiswire: trayInfo not found.");
        }
        else
        {
            trailStr = buildTrayString(trayInfo);
            insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(trailStr,  m_Normal, NO_INDENT, ADD_NEWLINE);
        }

        // The null check is repeated because a missing tray only skipped the tray line; without a
        // tray, the channel list branch is taken.
        if (trayInfo != null && trayInfo.getType().getValue() == 3)
        {
            insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
            // The AB text is fixed and does not depend on the controller's slot.
            insert(RecGuruResource.getString("AB"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
          // buildMiswireChannelIdString returns SPACE when the controller has no drive interfaces
          // or none is flagged as miswired, so this line always has a value.
          String channelList = buildMiswireChannelIdString(controllerInfo);
          insert(RecGuruResource.getString("DRIVE_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
          insert(channelList, m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }


    /**
     * getVolumeInfoFor may return a VolumeInfo, a GhostVolumeInfo or something else, and the type
     * decides the lines. A real volume shows its group and label, a ghost shows a missing tag and
     * its WWN, and anything else shows DETAILED_INFO_ERROR.
     */
    public void buildRepositoryInfo(LegacyVolRef repRef)
    {
        // before we start displaying this, we need to check to see if the rep vol was actually found or not.
        // if it was a ghost vol, it won't be there...
        Object repVolInfoRef = m_StorageArrayInfo.getVolumeInfoFor(repRef);
        if (repVolInfoRef instanceof VolumeInfo)
        {
            insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
            insert(getVolumeGroupSequenceString(((VolumeInfo)repVolInfoRef).getVolumeGroupRef()), m_Normal, NO_INDENT, ADD_NEWLINE);

            // Insert the volume label
            insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((VolumeInfo)repVolInfoRef).getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else if (repVolInfoRef instanceof GhostVolumeInfo)
        {
           insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
           insert(RecGuruResource.getString("MISSING_TAG"), m_Normal, NO_INDENT, ADD_NEWLINE);
           insert(RecGuruResource.getString("WWN_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
           insert(((GhostVolumeInfo)repVolInfoRef).getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
        }
        Trace.println(14, "buildRepositoryInfo was unable to find the repository information.");
    }

    /**
     * Writes the repository lines first, then a policy line: policy value 2 shows FAIL_SNAP and 1
     * shows FAIL_WRITES. Any other value adds no policy line.
     */
    public void buildRepositoryFullInfo(FullRepository fullRepo)
    {
        buildRepositoryInfo(fullRepo.getRepositoryVolume());

        // Insert the repository full policy
        int policy = fullRepo.getFullPolicy().getValue();
        if (policy == 2)
        {
            insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(RecGuruResource.getString("FAIL_SNAP"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else if (policy == 1)
        {
           insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold, INDENT_ONE, NO_NEWLINE);
           insert(RecGuruResource.getString("FAIL_WRITES"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    /**
     * Writes the base volume's group, the snapshot label and the base volume, then the repository.
     * A ghost base volume is shown by its WWN, without a group line.
     */
    public void buildSnapshotFailedInfo(SnapshotFailure snapFail)
    {
        // Stays null unless the base is a real volume; it is compared with the repository's group
        // below.
        String baseVolGroupSequence = null;
        SnapshotVolumeInfo snapVolInfo = m_StorageArrayInfo.getSnapshotVolumeInfoFor(snapFail.getSnapshotVolume());
        Object snapRef = snapVolInfo.getBaseVolumeInfo();

        // before we start displaying this, we need to check to see if the base vol was actually found or not.
        // if it was a ghost vol, it won't be there...
        if (snapRef instanceof VolumeInfo)
        {
            baseVolGroupSequence = getVolumeGroupSequenceString(((VolumeInfo)snapRef).getVolumeGroupRef());
            insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
            insert(baseVolGroupSequence, m_Normal, NO_INDENT, ADD_NEWLINE);

            // Insert the snapshot volume label
            insert(RecGuruResource.getString("SNAPSHOT"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(snapVolInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
            insert(RecGuruResource.getString("BASE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((VolumeInfo)snapRef).getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else if (snapRef instanceof GhostVolumeInfo)
        {
            // Insert the snapshot volume label
            insert(RecGuruResource.getString("SNAPSHOT"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(snapVolInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
            insert(RecGuruResource.getString("BASE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((GhostVolumeInfo)snapRef).getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "buildSnapshotFailedInfo was unable to find base volume information.");
        }

        // Get the information for the repository. We don't know anything about its validity. It
        // might be good. It might be an orphan.
        Object repRef = m_StorageArrayInfo.getVolumeInfoFor(snapFail.getRepositoryVolume());
        // The repository is looked up the same way and may be a real or a ghost volume. If it is
        // neither, only a trace line is written.
        if (repRef instanceof VolumeInfo)
        {
            // The group header is repeated only when the repository sits in another group. With
            // the base in group 3, a repository in group 3 adds no header, while one in group 5
            // adds a header for 5. With a ghost base the sequence is null, so equals is false and
            // the header is always written.
            String repSequence = getVolumeGroupSequenceString(((VolumeInfo)repRef).getVolumeGroupRef());
            // if the repository is in the same volume group, just say the rep is repository label.
            if (!(repSequence.equals(baseVolGroupSequence)))
            {
                insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
                insert(repSequence, m_Normal, NO_INDENT, ADD_NEWLINE);
            }
            insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((VolumeInfo)repRef).getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else if (repRef instanceof GhostVolumeInfo)
        {
            insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((GhostVolumeInfo)repRef).getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
            Trace.println(14, "buildSnapshotFailedInfo was unable to find repository information.");
        }
    }

    /**
     * Writes all degraded channel numbers on one line, separated by a comma and a space, with the
     * newline after the last.
     */
    public void buildChannelDegradedInfo(ChannelDegradedFailure degChannel)
    {
        // get the array of degraded channels
       int [] degChannels = degChannel.getDegradedChannels();
       insert(RecGuruResource.getString("DEGRADED_DRIVE_CHANNELS"), m_Bold, INDENT_ONE, NO_NEWLINE);

       int i;
       // The loop stops one short of the end so the last number can be written after it with the
       // newline. For channels 1 and 3 it writes "1, " and then "3".
       for( i = 0; i < (degChannels.length-1); i++)
       {
            insert((new StringBuffer(Integer.toString(degChannels[i]))).append(", ").toString(),  m_Normal, NO_INDENT, NO_NEWLINE);
       }
       insert(Integer.toString(degChannels[i]),  m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes a heading, then, for each degraded path, its channel and the related drives as (tray,
     * slot) pairs sorted by tray and then slot. Drives whose location cannot be found are shown as
     * unknown at the end of the list.
     */
    public void buildPathDegradedInfo(PathDegradedFailure pathDegradedFailure)
    {
        // Get the array of degraded paths for this failure and insert a heading
        DegradedPath []degradedPaths = pathDegradedFailure.getDegradedPaths();
        insert(RecGuruResource.getString("DEGRADED_DRIVE_PATHS"), m_Bold, NO_INDENT, ADD_NEWLINE);

        // Loop through the list of degraded paths
        for (int i = 0; i < degradedPaths.length; i++)
        {
            // Insert the channel number for this path
            int channelNumber = degradedPaths[i].getChannel();

            // Get the list of drive references for this path
            DriveRef []driveRefs = degradedPaths[i].getDrives();

            // Loop through the drive references and obtain their location (tray/slot) id
            int []locationKeys = new int[driveRefs.length];
            // Each drive is packed into one int key, tray * 100 + slot, so a single sort orders by
            // tray and then by slot as long as slots stay below 100. Tray 2 slot 5 gives 205 and
            // tray 1 slot 14 gives 114, so 114 sorts first.
            for (int j = 0; j < locationKeys.length; j++)
            {
                // Initialize the key to arbitrary invalid values. If we can't get valid tray and
                // slot information, the tray ID will be greater than the maximum by design.
                int trayID = 64;
                // A drive with no usable location keeps tray 64 and slot 0, giving key 6400, which
                // the unpacking loop recognises by its tray part.
                int slot = 0;

                // Query the array info for this drive and if the return value is not null,
                // try to get the tray id and slot.
                DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRefs[j]);
                if (driveInfo != null)
                {
                    // If the tray info is available, set the ID and slot.
                    LocationInfo locationInfo = driveInfo.getLocationInfo();
                    // A drive that has location info but no tray also keeps the unknown key.
                    if (locationInfo.getTrayInfo() != null)
                    {
                        trayID = locationInfo.getTrayInfo().getTrayId();
                        slot = locationInfo.getSlot();
                    }
                }
                // Generate the key.
                Integer locationKey = new Integer((trayID * 100) + slot);
                locationKeys[j] = locationKey.intValue();
            }

            // Sort the keys.
            Arrays.sort(locationKeys);

            // Insert the channel number.
            insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(Integer.toString(channelNumber), m_Normal, NO_INDENT, ADD_NEWLINE);

            // Insert the list heading.
            insert(RecGuruResource.getString("RELATED_DRIVES"), m_Bold, INDENT_TWO, NO_NEWLINE);

            // Loop through the list of drive keys that have been sorted from lowest to
            // highest.
            for (int j = 0; j < locationKeys.length; j++)
            {
                // Get the tray id and slot location, using the location key.
                int trayID = locationKeys[j] / 100;
                // Unpacking reverses the key: 205 / 100 is tray 2 and 205 % 100 is slot 5, which
                // gives the text 2, 5 inside parentheses.
                String trayString = RecGuruResource.getString("LOCATION_UNKNOWN");
                // A tray part of 64 marks the unknown key, so that entry shows LOCATION_UNKNOWN
                // instead of numbers.
                if (trayID != 64)
                {
                    // Tray and slot information was available. This is what we'll use to indicate
                    // location of these drives in the display.
                    trayString = Integer.toString(trayID) + ", " + Integer.toString(locationKeys[j] % 100);
                }
                // If this is not the last location in the list, add a trailing comma.
                if (j < (locationKeys.length - 1))
                {
                    // Insert the drive reference, but not the newline.
                    insert("(" + trayString + "), ", m_Normal, NO_INDENT, NO_NEWLINE);
                }
                else
                {
                    // Insert the drive reference and the newline.
                    insert("(" + trayString + ")", m_Normal, NO_INDENT, ADD_NEWLINE);
                }
            }
        }
    }

    // Gets the sequence number for a volume group
    public String getVolumeGroupSequenceString(VolumeGroupRef vgRef)
    {
        // Returns the group's sequence number as a decimal string.
        return Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(vgRef).getSequenceNum());
    }

    /**
     * Fallback for unhandled failure types: one line with the failure type label and the type in
     * decimal.
     */
    public void buildUnknownInfo(int failureType)
    {
        insert(RecGuruResource.getString("FAILURE_TYPE"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(Integer.toString(failureType),  m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Returns a label for the component kind by trying the lookups in a fixed order (fan, battery,
     * power supply, thermal sensor, ESM, UPS, minihub, GBIC, SFP) and taking the first that
     * returns info. If none does, it returns UNKNOWN_COMPONENT.
     */
    public String getComponentLabel(ComponentRef compRef)
    {
        // Get the component info and obtain the label for the component type.
        String compTypeLabel = null;

        // Check Fans
        if (m_StorageArrayInfo.getFanInfoFor(compRef) != null)
        {
            compTypeLabel = RecGuruResource.getString("FAN_LABEL");
        }
        else
        // Check Battery
        if (m_StorageArrayInfo.getBatteryInfoFor(compRef) != null)
        {
            compTypeLabel = RecGuruResource.getString("BATTERY_LABEL");
        }
        else
        // Check PowerSupply
        if (m_StorageArrayInfo.getPowerSupplyInfoFor(compRef) != null)
        {
            compTypeLabel = RecGuruResource.getString("POWER_SUPPLY_LABEL");
        }
        else
        // Check ThermalSensor
        if (m_StorageArrayInfo.getThermalSensorInfoFor(compRef) != null)
        {
            compTypeLabel = RecGuruResource.getString("THERMAL_SENSOR_LABEL");
        }
        else
        // Check ESM
        if (m_StorageArrayInfo.getEsmInfoFor(compRef) != null)
        {
            compTypeLabel = RecGuruResource.getString("ESM_LABEL");
        }
        else
        // Check UPS
        if (m_StorageArrayInfo.getUpsInfoFor(compRef) != null)
        {
            compTypeLabel = RecGuruResource.getString("UPS_LABEL");
        }
        else
        {
            // Check Minihub
            MinihubInfo minihubInfo = m_StorageArrayInfo.getMinihubInfoFor(compRef);
            if (minihubInfo != null)
            {
                // A minihub of type 1 gets the host minihub label; every other type, not just 2,
                // gets the drive minihub label.
                switch(minihubInfo.getMinihubData().getMinihubType().getValue())
                {
                    case 1:
                        compTypeLabel = RecGuruResource.getString("HOST_MINI_HUB_LABEL");
                        break;

                    default:
                        compTypeLabel = RecGuruResource.getString("DRIVE_MINI_HUB_LABEL");
                        break;
                }
            }
            else // Check GBIC
            if (m_StorageArrayInfo.getGbicInfoFor(compRef) != null)
            {
                compTypeLabel = RecGuruResource.getString("GBIC_LABEL");
            }
            else // Check SFP
            if (m_StorageArrayInfo.getSfpInfoFor(compRef) != null)
            {
                compTypeLabel = RecGuruResource.getString("SFP_LABEL");
            }
            else
            {
                compTypeLabel = RecGuruResource.getString("UNKNOWN_COMPONENT");
            }
        }
        return compTypeLabel;
    }
 // private function to get the string associated with a tray
    private String getTrayStringForRef(SYMbolRef ref, int type)
    {
        // For COMPONENT, tries the same kinds in the same order as getComponentLabel and takes the
        // tray from the first match's location info; if no kind matches, it returns
        // UNABLE_TO_OBTAIN_INFO. For DRIVE, a missing drive or tray returns SPACE. Any other type
        // returns SPACE.
        TrayInfo  trayInfo = null;

        switch(type)
        {
            // For failures that involve ComponentRefs,
            // we want to be able to get the TrayInfo for these components
            // based on their component type...
            case COMPONENT:
            {
                // Get the tray & slot info for this component
                // Check Fans
                FanInfo fanInfo = m_StorageArrayInfo.getFanInfoFor((ComponentRef)ref);
                if (fanInfo != null)
                {
                    trayInfo = fanInfo.getLocationInfo().getTrayInfo();
                    // The break leaves the switch with trayInfo set, but the tray may still be
                    // null; the check after the switch turns that into SPACE.
                    break;
                }

                // Check Battery
                BatteryInfo batteryInfo = m_StorageArrayInfo.getBatteryInfoFor((ComponentRef)ref);
                if (batteryInfo != null)
                {
                    trayInfo = batteryInfo.getLocationInfo().getTrayInfo();
                    break;
                }

                // Check PS
                PowerSupplyInfo psInfo = m_StorageArrayInfo.getPowerSupplyInfoFor((ComponentRef)ref);
                if (psInfo != null)
                {
                    trayInfo = psInfo.getLocationInfo().getTrayInfo();
                    break;
                }

                // Check ThermalSensor
                ThermalSensorInfo tempInfo = m_StorageArrayInfo.getThermalSensorInfoFor((ComponentRef)ref);
                if (tempInfo != null)
                {
                    trayInfo = tempInfo.getLocationInfo().getTrayInfo();
                    break;
                }

                // Check ESM
                EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor((ComponentRef)ref);
                if (esmInfo != null)
                {
                    trayInfo = esmInfo.getLocationInfo().getTrayInfo();
                    break;
                }

                // Check UPS
                UpsInfo upsInfo = m_StorageArrayInfo.getUpsInfoFor((ComponentRef)ref);
                if (upsInfo != null)
                {
                    trayInfo = upsInfo.getLocationInfo().getTrayInfo();
                    break;
                }

                // Check Minihub
                MinihubInfo minihubInfo = m_StorageArrayInfo.getMinihubInfoFor((ComponentRef)ref);
                if (minihubInfo != null)
                {
                    trayInfo = minihubInfo.getLocationInfo().getTrayInfo();
                    break;
                }

                // Check GBIC
                GbicInfo gbicInfo = m_StorageArrayInfo.getGbicInfoFor((ComponentRef)ref);
                if (gbicInfo != null)
                {
                    trayInfo = gbicInfo.getLocationInfo().getTrayInfo();
                    break;
                }

                // Check SFP
                SfpInfo sfpInfo = m_StorageArrayInfo.getSfpInfoFor((ComponentRef)ref);
                if (sfpInfo != null)
                {
                    trayInfo = sfpInfo.getLocationInfo().getTrayInfo();
                    break;
                }

                Trace.println(14, "getTrayStringForRef: unable to get component info.");
                return RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO");
            }

            case DRIVE:
            {
                // For drive failures, we have a DriveRef handy, so return a meaningful result string
                // for that drive.
                DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor((DriveRef)ref);
                // Returning SPACE keeps the tray line non-empty while showing no tray.
                if (driveInfo == null)
                {
                    return RecGuruResource.getString("SPACE");
                }
                else
                {
                    trayInfo = driveInfo.getLocationInfo().getTrayInfo();
                    if (trayInfo == null)
                        return RecGuruResource.getString("SPACE");
                }
                break;
            }

            default:
                // If it was a failure not mentioned above, then it won't need a tray label
                // so just return a space.
                return RecGuruResource.getString("SPACE");
        }
        // Only the COMPONENT path can reach here with a null tray, since the DRIVE path returns
        // SPACE itself. A non-null tray is turned into text by buildTrayString.
        if ((type == COMPONENT) && (trayInfo == null))
            return RecGuruResource.getString("SPACE");
        else
          return buildTrayString(trayInfo);
    }

    // Get the string associated with the tray which holds the specified controller
    private String getTrayStringForControllerRef(ControllerRef controllerRef)
    {
        // Get controller info from the controllerRef
        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
        // Returns SPACE when the controller or its tray is unknown, so callers always get text for
        // the tray line; otherwise it returns the text from buildTrayString.
        if (controllerInfo == null)
        {
            return RecGuruResource.getString("SPACE");
        }
        else
        {
            // Get tray info from the controller info
            LocationInfo locationInfo = controllerInfo.getLocationInfo();
            TrayInfo trayInfo = locationInfo.getTrayInfo();
            // If tray info was found, then return the string representing this tray,
            // else, return a space (which basically indicates no TrayInfo found).
            if (trayInfo == null)
            {
                return RecGuruResource.getString("SPACE");
            }
            else
            {
                return buildTrayString(trayInfo);
            }
        }
    }

    /**
     * Turns a tray into display text by tray type. Types 1 and 7 use CTL_TRAY, 2 and 6 use a drive
     * tray text with the ID, 3 and 8 use the controller-drive label, and 4 uses the PCI RAID
     * label. Type 5 is decided by the tray's slot counts, and unknown types give
     * UNABLE_TO_OBTAIN_INFO. It overwrites m_OneArgument[0] with the tray ID, so callers must not
     * keep a value there across this call.
     */
    private String buildTrayString(TrayInfo trayInfo)
    {
        String trailStr = null;

        int trayIdValue = trayInfo.getTrayId();
        // Get the string for the tray id
        m_OneArgument[0] = Integer.toString(trayIdValue);

        // Parse the tray info type to figure out what type of tray we're using,
        // so we can return an appropriate string
        switch(trayInfo.getType().getValue())
        {
            case 1:
            case 7:
                trailStr = RecGuruResource.getString("CTL_TRAY");
                break;
            case 2:
            case 6:
                // A tray ID of -1 gives the plain DRIVE_TRAY text. Any other ID is substituted
                // into DRIVE_TRAY_ID, so ID 4 fills the pattern with 4.
                if (trayIdValue == -1)
                    trailStr = RecGuruResource.getString("DRIVE_TRAY");
                else
                    trailStr = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"), m_OneArgument);
                break;
            case 3:
            case 8:
                trailStr = RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
                break;
            case 4:
                trailStr = RecGuruResource.getString("PCI_RAID_LABEL");
                break;
            // For type 5, controller slots together with drive slots give the controller-drive
            // label, and controller slots alone give CTL_TRAY. Drive slots alone give a drive tray
            // text. With neither, it still falls back to DRIVE_TRAY_ID and traces both counts.
            case 5:
                // Generic tray: set the tray label string based on the number of controller
                // and drive slots.
                if (trayInfo.getNumControllerSlots() > 0)
                {
                    // Controller slots exist in this tray.
                    if (trayInfo.getNumDriveSlots() > 0)
                    {
                        trailStr = RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
                    }
                    else
                    {
                        trailStr = RecGuruResource.getString("CTL_TRAY");
                    }
                }
                else
                    // No controller slots exist in this tray.
                    if (trayInfo.getNumDriveSlots() > 0)
                    {
                        if (trayIdValue == -1)
                        {
                            // This should never happen.
                            Trace.println(14, "getTrayStringForRef: Invalid tray id.");
                            trailStr = RecGuruResource.getString("DRIVE_TRAY");
                        }
                        else
                        {
                            trailStr = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"), m_OneArgument);
                        }
                    }
                    else
                    {
                        // This should never happen.
                        Trace.printf(14, "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
                            new Integer(trayInfo.getNumDriveSlots()), new Integer(trayInfo.getNumControllerSlots()));
                        trailStr = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"), m_OneArgument);
                    }
                break;

            default:
                Trace.println(14, "buildTrayString: Unknown tray type.");
                trailStr = RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO");
                break;
        }
        return trailStr;
    }

    // Insert tray and drive slot info for the volume group.
    private void insertVolumeGroupTrayInfo(VolumeGroupRef volumeGroupRef, int refType)
    {
        // to check for tray failures, go through the drives, and find out their corresponding tray
        // and slot numbers, then make the appropriate call to insert.
        Vector trayInfoList = new Vector();
        // Collects, per tray, the slots of the drives refType selects, then writes one tray line
        // and one slot line for each tray. Two parallel Vectors hold the trays and their slot
        // strings at the same index. If the group's drive list is null, or any selected drive
        // lacks location or tray info, it returns without writing anything.
        Vector slotStringList = new Vector();

        DriveInfo []driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef);
        if (driveInfos == null)
        {
            Trace.println(14, "insertVolumeGroupTrayInfo: Unable to retrieve drive information for the volume group. " +
                "Skipping the tray/affected drives entry.");
            return;
        }

        for (int i = 0; i < driveInfos.length; i++)
        {
            // A drive is selected when refType is FAILED_DRIVE and its status value is 2 or 6, or
            // when refType is PFA_DRIVE and its PFA flag is set. Any other refType selects
            // nothing.
            DriveStatus status = driveInfos[i].getStatus();

            // Pick the failed or removed drives, or the drives with a predicted failure, depending
            // on refType, and collect their slots per tray so that the tray info can be shown
            // like "Drive Tray 4, slots 4, 5".
            if (((refType == FAILED_DRIVE) && ((status.getValue() == 2) ||
                                               (status.getValue() == 6))) ||
                   ((refType == PFA_DRIVE) && (driveInfos[i].getPfa() == true)))

            {

                String slotStr;

                // Obtain the drive slot
                int slot = driveInfos[i].getPhysicalLocation().getSlot();

                Trace.printf(14, "insertVolumeGroupTrayInfo: Looking for trayInfo on drive in slot %d\n", new Integer(slot));

                LocationInfo locationInfo = driveInfos[i].getLocationInfo();
                if (locationInfo == null)
                {
                    Trace.println(14, "insertVolumeGroupTrayInfo: Unable to retrieve location info " +
                        "Skipping the tray/affected drives entry.");
                    // The early return discards the slots already collected, so the block shows no
                    // tray lines at all rather than a partial set.
                    return;
                }
                TrayInfo trayInfo = locationInfo.getTrayInfo();
                if (trayInfo == null)
                {
                    Trace.println(14, "insertVolumeGroupTrayInfo: Unable to retrieve tray info " +
                        "Skipping the tray/affected drives entry.");
                    return;
                }
                // indexOf compares with equals, so drives whose location returns an equal tray
                // info share one entry.
                int index = trayInfoList.indexOf(trayInfo);
                if (index == -1)                 // No hit on tray
                {
                    trayInfoList.addElement(trayInfo);
                    // The first slot of a tray starts its string with no separator.
                    slotStringList.addElement(new String(Integer.toString(slot)));
                }
                else                            // Hit on tray, update slot string
                {
                    // This is to get a string that looks like "1, 2, 4, 5, 7, 8"
                    slotStr = (String)slotStringList.elementAt(index);

                    // Extends the tray's slot string: slots 4 then 5 on the same tray give "4"
                    // followed by COMMA_SPACE_ARG formatted with 5.
                    m_OneArgument[0] = Integer.toString(slot);
                    slotStr = slotStr.concat(MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument));
                    slotStringList.setElementAt(slotStr, index);
                }
            }
        }

        // no uniqueness to make sure of here. the drives are in unique slots.
        if (!trayInfoList.isEmpty())
            for(int i = 0; i < trayInfoList.size(); i++)
            {
                // Trays are written in the order their first selected drive was met. Slots keep
                // drive order and are not sorted.
                TrayInfo trayInfo = (TrayInfo)trayInfoList.elementAt(i);
                String slotStr = (String)slotStringList.elementAt(i);
                // Insert the tray label
                insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);

                // Insert the tray info
                String trayStr = buildTrayString(trayInfo);

                insert(trayStr, m_Normal, NO_INDENT, ADD_NEWLINE);

                // Insert the drive slot label
                insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);

                // insert the drive slot string
                insert(slotStr, m_Normal, NO_INDENT, ADD_NEWLINE);
            }
    }

    /**
     * Chooses the state line in a different order from the other feature builders: disabled is
     * checked before compliance. A feature that is both disabled and unlicensed therefore shows
     * FEATURE_DISABLED, and one that is enabled and compliant shows the unknown-status text.
     */
    public void buildVolcopyNotCompliantInfo(PremiumFeature volCopy)
    {
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        if (!(volCopy.getIsEnabled()))
        {
            insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else if (!(volCopy.getIsCompliant()))
        {
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
           insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    /**
     * Writes the target and source volume labels, then the copy priority. Both volume objects are
     * cast to VolumeInterface, so they must implement it.
     */
    public void buildVolcopyFailedInfo(VolumeCopyInfo failedVolcopy)
    {
        // Get the target volume info
        Object targetVolumeInfo = failedVolcopy.getTargetObjectInfo();

        // Insert the heading and name
        insert(RecGuruResource.getString("TARGET_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(((VolumeInterface)targetVolumeInfo).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Get the source volume info
        Object sourceVolumeInfo = failedVolcopy.getSourceObjectInfo();

        // Insert the heading and name
        insert(RecGuruResource.getString("SOURCE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(((VolumeInterface)sourceVolumeInfo).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Insert heading for the copy priority
        insert(RecGuruResource.getString("COPY_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);

        // Insert the copy priority string
        switch(failedVolcopy.getCopyPriority().getValue())
        {
            // Priority values 0 to 4 map from lowest to highest. Any other value leaves the
            // priority heading with no value and no line break.
            case 0:
                insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_LOWEST"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            case 1:
                insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_LOW"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            case 2:
                insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_MEDIUM"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            case 3:
                insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_HIGH"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            case 4:
                insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_HIGHEST"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            default:
                break;
        }
    }

    /**
     * Every builder writes only through this method, so a change to how lines are emitted here
     * changes the whole report.
     */
    void insert(String text, String style, int level, boolean newline)
    {
        // The style is not used; the text is appended to the detailed info string.
        buildDetailedInfoString(text, level, newline);
    }

    /**
     * Returns the text built since the last buildInfo call; before any call it is the empty
     * string.
     */
    public String getDetailedInfoString()
    {
        return m_DetailedInfoString;
    }

    /**
     * Appends the indent, the text and, if asked, a line separator. Level 2 writes
     * DETAILED_INFO_INDENT twice before the text, and level 0 writes none. The strings are
     * concatenated, so each call copies the whole report so far.
     */
    private void buildDetailedInfoString(String str, int indent, boolean addNewLine)
    {
        for (int i = 0; i < indent; i++)
            m_DetailedInfoString = m_DetailedInfoString + RecGuruResource.getString("DETAILED_INFO_INDENT");

        m_DetailedInfoString = m_DetailedInfoString + str;

        if (addNewLine)
        {
            // The separator comes from the line.separator system property, so line endings follow
            // the platform the code runs on.
            m_DetailedInfoString = m_DetailedInfoString + System.getProperty("line.separator");
        }
    }

    // Builds strings associated with each type of volume associated with the volume group reference
    // passed in. There are 6 possible types of volumes.
    private void buildVolumeTypeLists(VolumeGroupRef volGrpRef)
    {
        // Counts placements outside the standard list. It stays 0 only when every volume has type
        // 0 and none of the roles 4, 0 and 1.
        int nonStandardVol = 0;

        VolumeInfo []vols = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGrpRef);
        // Each volume's label goes into a list chosen by volume type (type 0 to m_StandardList, 1
        // to m_SnapshotReposList, 2 to m_MirrorReposList). Independently, roles 4, 0 and 1 add it
        // to the snapshot, primary and secondary lists. A type-0 volume with role 0 therefore
        // lands in both the standard and primary lists and makes the group count as mixed.
        for (int i = 0; i < vols.length; i++)
        {
            String volLabel = vols[i].getUserAssignedLabel();

            // if the volume has no label, use the unnamed volume label instead.
            if (volLabel.length() == 0)
            {
                volLabel = RecGuruResource.getString("UNNAMED_VOLUME");
            }

            switch(vols[i].getVolumeType())
            {
                // The volume we have now is standard. If the standard vol list is empty,
                // add this vol. Otherwise, append a ", " to the list, concat this vol
                // and add it to the list.
                case 0:
                    // Each list is joined the same way: the first label is stored as it is, and
                    // later ones are appended through COMMA_SPACE_ARG.
                    if (m_StandardList.length() == 0)
                    {
                        m_StandardList = volLabel;
                    }
                    else
                    {
                        m_OneArgument[0] = volLabel;
                        m_StandardList = m_StandardList + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                    }
                    break;

                case 1:
                    nonStandardVol++;
                    if (m_SnapshotReposList.length() == 0)
                    {
                        m_SnapshotReposList = volLabel;
                    }
                    else
                    {
                        m_OneArgument[0] = volLabel;
                        m_SnapshotReposList = m_SnapshotReposList + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                    }
                    break;

                case 2:
                    nonStandardVol++;
                    if (m_MirrorReposList.length() == 0)
                    {
                        m_MirrorReposList = volLabel;
                    }
                    else
                    {
                        m_OneArgument[0] = volLabel;
                        m_MirrorReposList = m_MirrorReposList + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                    }
                    break;

                // Other type values add the label to no type list, but the role checks below still
                // run.
                default:
                    Trace.println(14, "buildVolTypeLists - No hit on voltype check");
                    break;
            }

            // Independent of a volumes type (a volume can be a mirror repos, and a primary at the same time),
            // we need to check to see if the volume is a snapshot, primary, or secondary.
            // Are we a snapshot?
            if (vols[i].hasVolumeRole(4))
            {
                nonStandardVol++;
                if (m_SnapshotList.length() == 0)
                {
                    m_SnapshotList = volLabel;
                }
                else
                {
                    m_OneArgument[0] = volLabel;
                    m_SnapshotList = m_SnapshotList + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            }
            // Are we a primary?
            if (vols[i].hasVolumeRole(0))
            {
                nonStandardVol++;
                if (m_PrimaryList.length() == 0)
                {
                    m_PrimaryList = volLabel;
                }
                else
                {
                    m_OneArgument[0] = volLabel;
                    m_PrimaryList = m_PrimaryList + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            }
            // Are we a secondary?
            if (vols[i].hasVolumeRole(1))
            {
                nonStandardVol++;
                if (m_SecondaryList.length() == 0)
                {
                    m_SecondaryList = volLabel;
                }
                else
                {
                    m_OneArgument[0] = volLabel;
                    m_SecondaryList = m_SecondaryList + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            }
        }

        // No non-standard volumes were found, so the group holds only standard volumes.
        if (nonStandardVol == 0)
        {
            Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
            // The flag is only ever set to true here; buildVolumeGroupInfo resets it to false
            // before this method runs.
            m_IsOnlyStandardVols = true;
        }
        Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
    }

    /**
     * Returns the references of the group's drives whose spared-for reference is valid, that is,
     * drives standing in for another drive. The caller reads the replaced drive from each of them.
     */
    private Vector getHotSpareList(VolumeGroupRef volGrpRef)
    {
        Vector hotSpareVector = new Vector();
        // Get the array of drives in the volume group
        DriveInfo []drives = m_StorageArrayInfo.getDriveInfosInVolGroup(volGrpRef);
        for (int i = 0; i < drives.length; i++)
         {
            // If any of the drives are spared for another drive, then add the ref to that
            // hot spare drive to our list.
            if (validRef(drives[i].getSparedForDriveRef()))
            {
                // The spare's own reference is stored, not the drive it replaced.
                hotSpareVector.addElement(drives[i].getDriveRef());
            }
        }

        return hotSpareVector;
    }

    /**
     * Joins the user labels of all volumes in the group, using UNNAMED_VOLUME for empty labels; an
     * empty group gives the empty string. It uses a local argument array and leaves the shared
     * ones untouched.
     */
    private String buildVolumeListString(VolumeGroupRef volGrpRef)
    {
        Object []args = new Object[1];
        String volListString = new String();
        VolumeInfo [] vols = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGrpRef);
        for (int i = 0; i < vols.length; i++)
        {
            // if the volume is unnamed (len == 0), use the unnamed volume label
            String volLabel = vols[i].getUserAssignedLabel();
            if (volLabel.length() == 0)
                volLabel = volLabel + RecGuruResource.getString("UNNAMED_VOLUME");

            if (volListString.length() == 0)
            {
                volListString = volListString.concat(volLabel);
            }
            else
            {
                args[0] = volLabel;
                volListString = volListString + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), args);
            }
        }
        return volListString;
    }

    /**
     * Returns OFFLINE when the group is offline, and otherwise the status of its first volume
     * through volumeStatusToString. A missing group, or a group with no volumes, gives SPACE.
     */
    private String buildVolumeGroupStatusString(VolumeGroupRef volGrpRef)
    {
        VolumeInfo [] vols;
        String volGrpStatusString;

        VolumeGroup volGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(volGrpRef);
        if (volGroup == null)
        {
            volGrpStatusString = RecGuruResource.getString("SPACE");
            Trace.println(14, "Exiting from buildVolumeGroupStatusString, " + "the volumeGroupInfo was not found.");
        }
        else if (volGroup.getOffline())
            volGrpStatusString = RecGuruResource.getString("OFFLINE");

        else
        {
            vols = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGrpRef);
            if (vols.length > 0)
            {
                // Only the first volume is consulted, so the statuses of the other volumes do not
                // affect the group status shown.
                VolumeStatus volStatus = vols[0].getStatus();
                volGrpStatusString = volumeStatusToString(volStatus);
            }
            else
            {
                volGrpStatusString = RecGuruResource.getString("SPACE");
            }
        }
        return volGrpStatusString;
    }

    /**
     * Maps status values 1 to 4 to the global OPTIMAL, DEGRADED, FAILED and IMPAIRED strings; any
     * other value gives SPACE.
     */
    private String volumeStatusToString(VolumeStatus volStatus)
    {
        String volStatusString;
        switch(volStatus.getValue())
        {
            case 1:
                volStatusString = SamResource.getGlobalString("OPTIMAL");
                break;
            case 2:
                volStatusString = SamResource.getGlobalString("DEGRADED");
                break;
            case 3:
                volStatusString = SamResource.getGlobalString("FAILED");
                break;
            case 4:
                volStatusString = SamResource.getGlobalString("IMPAIRED");
                break;
            default:
                volStatusString = RecGuruResource.getString("SPACE");
                break;
        }
        return volStatusString;
    }

    /**
     * Formats DRIVE_LOCATION_STRING with the tray ID and the slot. If the drive, its tray or its
     * physical location is missing, it returns DETAILED_INFO_ERROR instead, so the caller always
     * gets text. It writes m_TwoArguments.
     */
    private String buildDriveLocationString(DriveRef dRef)
    {
        String slotStr;

        // Obtain the drive info from the drive ref
        DriveInfo drive = m_StorageArrayInfo.getDriveInfoFor(dRef);
        if (drive == null)
        {
            // If this is null, that means there is no drive info for that drive ref
            Trace.println(14, "Exiting from buildDriveLocationString because the driveInfo was not found.");
            return RecGuruResource.getString("DETAILED_INFO_ERROR");
        }

        // Get the drive's tray
        TrayInfo trayInfo = drive.getLocationInfo().getTrayInfo();
        if (trayInfo == null)
        {
            Trace.println(14,"Exiting from buildDriveLocationString because the trayInfo was not found.");
            return RecGuruResource.getString("DETAILED_INFO_ERROR");
        }
        int tray = trayInfo.getTrayId();
        m_TwoArguments[0] = Integer.toString(tray);

        // Get the drive slot
        Location physicalLocation = drive.getPhysicalLocation();
        if (physicalLocation == null)
        {
            Trace.println(14,"Exiting from buildDriveLocationString because the driveInfo's physicalLocation was not found.");
            return RecGuruResource.getString("DETAILED_INFO_ERROR");
        }

        int slot = physicalLocation.getSlot();
            // Build the drive's location
            m_TwoArguments[1] = Integer.toString(slot);
            slotStr = MessageFormat.format(SamResource.getGlobalString("DRIVE_LOCATION_STRING"), m_TwoArguments);

        return slotStr;
    }

    /**
     * Returns the drive channel numbers on which every drive has failed, in ascending order,
     * joined through COMMA_SPACE_ARG. The controller info is used directly, and
     * buildChannelFailInfo checks that it exists before calling.
     */
    private String buildChannelIdString(ControllerRef ref)
    {
        // Get the controller's drive side I/O interfaces
        String channelListString = new String();
        IOInterfaceTypeData []ioInterfaces = m_StorageArrayInfo.getControllerInfoFor(ref).getDriveInterfaces();

        // If there are no ioInterfaces found, that means the controller is dead.
        // Returning a space indicates this.
        if (ioInterfaces.length == 0)
        {
            // SPACE rather than an empty string, so the channel line still has a value.
            return RecGuruResource.getString("SPACE");
        }

        // Build a list of channel states (list will be indexed by channel number)
        int []channels = new int[ioInterfaces.length + 1];

        // Initially, no drives are associated with any channel. We obtain channel status by
        // parsing through the drives: a channel with any drive that has not failed is OK, and
        // a channel whose drives have all failed is failed.

        for (int i = 0; i < channels.length; i++)
        {
            // The array has one slot more than there are interfaces and is indexed directly by
            // each drive's channel number, so channels numbered from 0 up to the interface count
            // fit.
            channels[i] = NO_DRIVES_ASSOCIATED;
        }

        DriveInfo []driveInfos = m_StorageArrayInfo.getDriveInfos();
        for (int i = 0; i < driveInfos.length; i++)
        {
            int channelId = driveInfos[i].getInterfaceType().getScsi().getChannel();

            // A drive whose status value is not 2 marks its channel OK for good, while a status-2
            // drive marks the channel failed only if nothing is recorded yet. Channel 1 with one
            // failed and one working drive ends OK in either order; channel 2 with only failed
            // drives ends failed.
            if (driveInfos[i].getStatus().getValue() != 2) // drive has not failed
            {
                channels[channelId] = CHANNEL_OK;
            }
            else
            {
                if (channels[channelId] == NO_DRIVES_ASSOCIATED)
                    channels[channelId] = CHANNEL_FAILED;
            }
        }

        // Channels with no drives stay NO_DRIVES_ASSOCIATED and are not listed. If no channel
        // failed, the result is an empty string, not SPACE.
        for (int i = 0; i < channels.length; i++)
        {
            // List the channels on which every drive has failed.
            if (channels[i] == CHANNEL_FAILED)
            {

                // if this is the first channel which is in this state, just add the number w/o
                // a comma. otherwise, append a ", " and add the number.
                 if (channelListString.length() == 0)
                    channelListString = channelListString + Integer.toString(i);
                else
                {
                    m_OneArgument[0] = Integer.toString(i);
                    channelListString = channelListString + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            }
        }
        return channelListString;
    }

    /**
     * Lists the channel numbers of the controller's drive interfaces whose interface type value is
     * 2 and whose fibre data flags a miswire, in interface order, joined through COMMA_SPACE_ARG.
     * It returns SPACE when there are no interfaces or no flagged channels.
     */
    private String buildMiswireChannelIdString(ControllerInfo controllerInfo)
    {
        IOInterfaceTypeData []ioInterfaces;
        FibreInterface fi;
        String channelListString = new String();
        int channelNumber;

        // Get the controller's drive side I/O interfaces
        ioInterfaces = controllerInfo.getDriveInterfaces();

        // If there are no ioInterfaces found, that means the controller is dead.
        // Returning a space indicates this.
        if (ioInterfaces.length == 0)
        {
            return RecGuruResource.getString("SPACE");
        }
        // Collect the miswired fibre channels
        for(int i = 0; i < ioInterfaces.length; i++ )
        {
          // Only type-2 interfaces are read through getFibre; interfaces of other types are
          // skipped.
          if (ioInterfaces[i].getInterfaceType().getValue() == 2)
          {
            fi = ioInterfaces[i].getFibre();
            if (fi.getChanMiswire() == true)
            {
              channelNumber = fi.getChannel();
              // if this is the first channel which is in this state, just add the number w/o
              // a comma. otherwise, append a ", " and add the number.
              if (channelListString.length() == 0)
                  channelListString = channelListString + Integer.toString(channelNumber);
              else
              {
                  m_OneArgument[0] = Integer.toString(channelNumber);
                  channelListString = channelListString + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
              }
            }
          }
        }


        // No miswired channels were found, so return a space instead of nothing
        if (channelListString.length() == 0)
          return RecGuruResource.getString("SPACE");

        return channelListString;
    }



    /**
     * A reference counts as valid unless the ManagementObjectReference built from its token
     * reports null.
     */
    private boolean validRef(SYMbolRef ref)
    {
        if (new ManagementObjectReference(ref.getRefToken()).isNull())
            return false;
        else
            return true;
    }

    /**
     * Used for the entry's getMixeddrivetypesFeature and getGoldkeyFeature values. It shows
     * unlicensed when the feature is either not compliant or not within limits, then disabled when
     * it is not enabled, and otherwise the unknown-status text.
     */
    private void buildCommonFeatureNotCompliantInfo(PremiumFeature feature)
    {
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        if (!(feature.getIsCompliant() && feature.getIsWithinLimits()))
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else if (!(feature.getIsEnabled()))
            insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else
           insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }
}
