/*
 * Builds a plain-text report that describes one recovery failure on a storage array, one labelled
 * line at a time. buildInfo takes the array info and service broker from the facade, clears the
 * text and writes the array's name. It then switches on the failure type code to one builder. Each
 * builder looks up components in StorageArrayInfo and appends lines through insert, which passes
 * them to buildDetailedInfoString for indentation and line breaks. Callers read the result with
 * getDetailedInfoString once buildInfo returns. The builders share scratch argument arrays,
 * volume-list fields and the current mirror proxy, so they rely on fields that buildInfo sets and
 * on the order of their own steps.
 */
package zaltevo.v0912api04.sam.recoveryguru;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.BatteryInfo;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.EsmInfo;
import zaltevo.v0912api04.sam.jal.FanInfo;
import zaltevo.v0912api04.sam.jal.GbicInfo;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.LocationInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.MinihubInfo;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api04.sam.jal.RemoteVolumeInfo;
import zaltevo.v0912api04.sam.jal.SfpInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.jal.UpsInfo;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.ChannelDegradedFailure;
import zaltevo.v0912api04.symbol.ComponentRef;
import zaltevo.v0912api04.symbol.ControllerGBIC;
import zaltevo.v0912api04.symbol.ControllerRef;
import zaltevo.v0912api04.symbol.DegradedPath;
import zaltevo.v0912api04.symbol.Drive;
import zaltevo.v0912api04.symbol.DriveLostRedundancyFailure;
import zaltevo.v0912api04.symbol.DriveRef;
import zaltevo.v0912api04.symbol.DriveStatus;
import zaltevo.v0912api04.symbol.DualMirrorPrimary;
import zaltevo.v0912api04.symbol.DualMirrorSecondary;
import zaltevo.v0912api04.symbol.Esm;
import zaltevo.v0912api04.symbol.EsmLostRedundancyFailure;
import zaltevo.v0912api04.symbol.FailureTypeEntry;
import zaltevo.v0912api04.symbol.FibreInterface;
import zaltevo.v0912api04.symbol.FullRepository;
import zaltevo.v0912api04.symbol.Gbic;
import zaltevo.v0912api04.symbol.IOInterfaceTypeData;
import zaltevo.v0912api04.symbol.LegacyVolRef;
import zaltevo.v0912api04.symbol.Location;
import zaltevo.v0912api04.symbol.MetadataOffline;
import zaltevo.v0912api04.symbol.Minihub;
import zaltevo.v0912api04.symbol.MirrorProxyRole;
import zaltevo.v0912api04.symbol.MirrorUnsynchronized;
import zaltevo.v0912api04.symbol.NotOnPreferredPath;
import zaltevo.v0912api04.symbol.PathDegradedFailure;
import zaltevo.v0912api04.symbol.PremiumFeature;
import zaltevo.v0912api04.symbol.RemoteVolNoArray;
import zaltevo.v0912api04.symbol.RemoteVolNoFabric;
import zaltevo.v0912api04.symbol.RemoteVolNoLUN;
import zaltevo.v0912api04.symbol.RemoteVolWWNChangeFailed;
import zaltevo.v0912api04.symbol.SYMbolRef;
import zaltevo.v0912api04.symbol.Sfp;
import zaltevo.v0912api04.symbol.SnapshotFailure;
import zaltevo.v0912api04.symbol.SpeedNegError;
import zaltevo.v0912api04.symbol.Tray;
import zaltevo.v0912api04.symbol.TrayLostRedundancyFailure;
import zaltevo.v0912api04.symbol.TrayRef;
import zaltevo.v0912api04.symbol.TrayRefList;
import zaltevo.v0912api04.symbol.VolumeGroup;
import zaltevo.v0912api04.symbol.VolumeGroupRef;
import zaltevo.v0912api04.symbol.VolumeRef;
import zaltevo.v0912api04.symbol.VolumeStatus;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The public builders read m_StorageArrayInfo and m_ServiceBroker, which only buildInfo assigns,
 * so they work only after buildInfo has run at least once on the instance. An instance can be
 * reused for another failure because buildInfo clears the accumulated text before it writes
 * anything.
 */
public class DetailedInfo {
    /**
     * Style names that builders pass to insert through m_Normal and m_Bold: bold for labels,
     * normal for values.
     */
    static final String NORMAL_STYLE = "NormalStyle";
    static final String BOLD_STYLE = "BoldStyle";

    /**
     * Passed as the last argument of insert: ADD_NEWLINE ends the current line after the text, and
     * NO_NEWLINE lets the next insert continue the same line, which is how every "label: value"
     * pair is built.
     */
    private static final boolean ADD_NEWLINE = true;
    private static final boolean NO_NEWLINE = false;

    /**
     * Indent levels given to insert; each level prepends one copy of the DETAILED_INFO_INDENT
     * resource string, so INDENT_THREE puts three copies before the text.
     */
    private static final int NO_INDENT = 0;
    private static final int INDENT_ONE = 1;
    private static final int INDENT_TWO = 2;
    private static final int INDENT_THREE = 3;

    /**
     * COMPONENT and DRIVE choose the lookup branch in getTrayStringForRef, and any other value
     * returns SPACE there. FAILED_DRIVE and PFA_DRIVE are drive filters for
     * insertVolumeGroupTrayInfo; FAILED_DRIVE has the same value 0 as COMPONENT and
     * NO_DRIVES_ASSOCIATED, so it would behave exactly like NO_DRIVES_ASSOCIATED in that filter.
     */
    private static final int COMPONENT = 0;
    private static final int DRIVE = 2;
    private static final int FAILED_DRIVE = 0;
    private static final int PFA_DRIVE = 1;

    /**
     * Per-channel states used by buildChannelIdString. NO_DRIVES_ASSOCIATED is also the drive
     * filter in insertVolumeGroupTrayInfo that selects drives whose status value is 2 or 6.
     */
    private static final int NO_DRIVES_ASSOCIATED = 0;
    private static final int CHANNEL_FAILED = 1;
    private static final int CHANNEL_OK = 2;

    /**
     * Slot numbers compared with an ESM's physical location slot to choose the left or right
     * wording; any other slot keeps an unknown-location text or adds nothing.
     */
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;

    /**
     * Scratch argument arrays for MessageFormat, shared by many helpers. Each helper fills them
     * and formats straight away, and any later helper call may overwrite them (buildTrayString
     * writes m_OneArgument[0], buildDriveLocationString writes both slots of m_TwoArguments). Read
     * a slot only before calling another helper.
     */
    private Object m_OneArgument[] = new Object[1];
    private Object m_TwoArguments[] = new Object[2];
    /**
     * Set by buildInfo from the facade; every lookup of controllers, drives, trays, volumes and
     * features in this class goes through it.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    private String m_Normal = NORMAL_STYLE;
    private String m_Bold = BOLD_STYLE;
    /**
     * Used only by the mirror builders, which turn a remote array id into a device name with it.
     */
    private ServiceBroker m_ServiceBroker;
    /**
     * Current mirror proxy. The getter methods assign it before they call buildMirrorDetails or
     * buildMirrorRoleDetails, and those methods read the priority, remote id and remote label from
     * this field rather than from their parameters, so the assignment has to come first.
     */
    private MirrorProxyVolumeInfo m_MirrorProxyInfo;
    private StorageArrayFacade m_Facade;

    // Volume lists by type, filled by buildVolumeTypeLists().
    private String m_StandardList = "";
    /**
     * Each of these lists holds volume names joined through the COMMA_SPACE_ARG pattern; an empty
     * string means no volume of that kind was found.
     */
    private String m_PrimaryList = "";
    private String m_SecondaryList = "";
    private String m_MirrorReposList = "";
    private String m_SnapshotList = "";
    private String m_SnapshotReposList = "";
    /**
     * Set to true only when buildVolumeTypeLists finds no volume with a non-standard type or role.
     * buildVolumeGroupInfo sets it back to false before each group, so a value left over from an
     * earlier group cannot carry over.
     */
    private boolean m_IsOnlyStandardVols = false;

    /*
     * m_DetailedInfoString is a member variable so that detailed info text can
     * be appended to it by calls to insert(). When detailed info has been fully
     * constructed, getDetailedInfoString() is called.
     */
    private String m_DetailedInfoString = "";

    /**
     * Entry point for one failure. It stores the facade, clears the text and caches the array info
     * and broker, because every builder it dispatches to reads those fields. It writes the
     * array-name header and then picks a builder by the failure type value. For example, type 0x17
     * calls buildDriveInfo, which adds a tray line and a slot line under the header.
     */
    public void buildInfo(FailureTypeEntry failureTypeEntry, StorageArrayFacade facade) {
	m_Facade = facade;
	m_DetailedInfoString = "";
	m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
	m_ServiceBroker = m_Facade.getServiceBroker();

	Trace.println(14, "Inside buildInfo");

	// The header is written before the switch, so every result starts with the array's name. For
	// 0x5E, 0x5F and 0x6A the header is the whole report.
	insert(RecGuruResource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
	insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT,
	    ADD_NEWLINE);

	// The switch below compares this int value with hex codes; the comment above each case names
	// the failure it stands for.
	int failureType = failureTypeEntry.getRecFailureType().getValue();

	Trace.printf(14, "building detailed info for failure type 0x%x\n",
	    new Integer(failureType));

	Vector failedComponents;

	switch (failureType) {
	// Failed fan
	case 0x01:
	    // Fan and power-supply failures do not use a component from the entry. Instead they scan
	    // all fans or supplies for status values 2 or 3 and describe every match in array order.
	    // If nothing matches, only the header remains.
	    failedComponents = findFailedFans();
	    for (int i = 0; i < failedComponents.size(); i++) {
		buildComponentInfo((ComponentRef) failedComponents.elementAt(i));
	    }
	    break;
	// Failed Power Supply
	case 0x02:
	    failedComponents = findFailedPowerSupplies();
	    for (int i = 0; i < failedComponents.size(); i++) {
		buildComponentInfo((ComponentRef) failedComponents.elementAt(i));
	    }
	    break;
	// Failed Mini Hub
	case 0x03:
	    buildComponentInfo(failureTypeEntry.getMiniHubFail());
	    break;
	// Failed ESM
	case 0x04:
	    buildComponentInfo(failureTypeEntry.getEsmFail());
	    break;
	// Battery Needs Replacement
	case 0x05:
	    buildComponentInfo(failureTypeEntry.getBatteryWarn());
	    break;
	// Battery Failed
	case 0x06:
	    buildComponentInfo(failureTypeEntry.getBatteryFail());
	    break;
	// Nominal Temp Sensor Exceeded
	case 0x07:
	    buildComponentInfo(failureTypeEntry.getNominalTempWarn());
	    break;
	// Max Temp Sensor Exceeded
	case 0x08:
	    buildComponentInfo(failureTypeEntry.getMaxTempWarn());
	    break;
	// UPS
	case 0x09:
	    buildComponentInfo(failureTypeEntry.getUpsOnBattery());
	    break;
	// Volume Not on Preferred Path
	case 0x0A:
	    buildOnNonPreferredPathVolumeInfo(failureTypeEntry.getNonPreferredPath());
	    break;
	// Channel Failed
	case 0x0C:
	    buildChannelFailInfo(failureTypeEntry.getChFail());
	    break;
	// Volume Group Degraded
	case 0x0D:
	    buildVolumeGroupInfo(failureTypeEntry.getVolDegraded(), NO_DRIVES_ASSOCIATED,
		failureType);
	    break;

	// Volume Failed, Interrupted Write
	case 0x0E:
	    buildVolumeGroupInfo(failureTypeEntry.getVolFailInterruptedWrite(),
		NO_DRIVES_ASSOCIATED, failureType);
	    break;

	// Volume Failed for Modification Operation
	case 0x0F:
	    buildVolumeGroupInfo(failureTypeEntry.getVolFailDuringModify(),
		NO_DRIVES_ASSOCIATED, failureType);
	    break;

	// Volume Failed for Modification Operation, Multiple RAID
	case 0x10:
	    buildVolumeGroupInfo(failureTypeEntry.getVolFailDuringModifyMultiRaid(),
		NO_DRIVES_ASSOCIATED, failureType);
	    break;

	// Volume Failed
	case 0x11:
	    buildVolumeGroupInfo(failureTypeEntry.getVolFail(), NO_DRIVES_ASSOCIATED,
		failureType);
	    break;

	// Volume Failed, Multiple RAID
	case 0x12:
	    buildVolumeGroupInfo(failureTypeEntry.getVolFailMultiRaid(),
		NO_DRIVES_ASSOCIATED, failureType);
	    break;

	// Volume Impaired
	case 0x13:
	    buildVolumeInfo(failureTypeEntry.getVolImpaired());
	    break;

	// Volume Failed, Awaiting Initialization
	case 0x14:
	    buildVolumeGroupInfo(failureTypeEntry.getVolFailAwaitingInit(),
		NO_DRIVES_ASSOCIATED, failureType);
	    break;

	// Hot Spare in Use
	case 0x15:
	    buildHotSpareInfo(failureTypeEntry.getVolHotSpareInUse());
	    break;

	// Offline array
	case 0x16:
	    buildVolumeGroupInfo(failureTypeEntry.getVolGroupOffline(),
		NO_DRIVES_ASSOCIATED, failureType);
	    break;

	// Failed Drive
	case 0x17:
	    buildDriveInfo(failureTypeEntry.getDriveFail());
	    break;

	// Drive Failure Imminent (high)
	case 0x18:
	    buildVolumeGroupInfo(failureTypeEntry.getDriveFailImpendingHigh(),
		PFA_DRIVE, failureType);
	    break;

	// Drive Failure Imminent (medium)
	case 0x19:
	    buildVolumeGroupInfo(failureTypeEntry.getDriveFailImpendingMed(), PFA_DRIVE,
		failureType);
	    break;

	// Drive Failure Imminent (low)
	case 0x1A:
	    buildDriveInfo(failureTypeEntry.getDriveFailImpendingLow());
	    break;

	// Drive Uncertified
	case 0x1B:
	    buildDriveInfo(failureTypeEntry.getDriveUncertified());
	    break;

	// Offline Controller
	case 0x1C:
	    buildControllerInfo(failureTypeEntry.getOfflineCtl());
	    break;

	// Passive Controller
	case 0x1D:
	    buildControllerInfo(failureTypeEntry.getPassiveCtl());
	    break;

	// SPM Feature
	case 0x1E:
	    buildPartitionsFeatureInfo(failureTypeEntry.getSpmFeature());
	    break;

	// ESM Firmware Mismatch
	case 0x1F:
	    buildTrayESMInfo(failureTypeEntry.getTrayCodeMismatch(), failureType);
	    break;

	// Lost Drive Redundancy
	case 0x20:
	    buildLostDriveRedundancyInfo(failureTypeEntry.getDriveRedundancyFailure());
	    break;

	// Lost Tray Redundancy
	case 0x21:
	    buildLostTrayRedundancyInfo(failureTypeEntry.getTrayRedundancyFailure());
	    break;

	// Lost ESM Redundancy
	case 0x22:
	    buildLostEsmRedundancyInfo(failureTypeEntry.getEsmRedundancyFailure());
	    break;

	// Tray ID Mismatch
	case 0x23:
	    buildTrayInfo(failureTypeEntry.getTrayIDMismatch());
	    break;

	// Tray ID Conflicts Found
	case 0x24:
	    buildTrayConflictInfo(failureTypeEntry.getTrayIDConflicts());
	    break;

	// Transceiver Module Failed
	case 0x25:
	    buildComponentInfo(failureTypeEntry.getTransceiverModuleFailed());
	    break;

	// Drive Channel Miswired
	case 0x26:
	    buildChannelMiswireInfo(failureTypeEntry.getChanMiswire());
	    break;

	// Non-FRU Battery Warning
	case 0x27:
	    buildControllerInfo(failureTypeEntry.getNonFruBatteryWarn());
	    break;

	// Non-FRU Battery Failed
	case 0x28:
	    buildControllerInfo(failureTypeEntry.getNonFruBatteryFail());
	    break;

	// RPA Parity Error
	case 0x29:
	    buildControllerInfo(failureTypeEntry.getRpaParityError());
	    break;

	// Repository Over Threshold
	case 0x2A:
	    buildRepositoryInfo(failureTypeEntry.getRepositoryOverThreshold());
	    break;

	// Repository Full
	case 0x2B:
	    buildRepositoryFullInfo(failureTypeEntry.getRepositoryFull());
	    break;

	// Snapshot Failed
	case 0x2C:
	    buildSnapshotFailedInfo(failureTypeEntry.getSnapFail());
	    break;

	// Unsupported Mini Hub
	case 0x2D:
	    buildComponentInfo(failureTypeEntry.getMiniHubUnsupported());
	    break;

	// ESM Miswired
	case 0x2E:
	    buildTrayInfo(failureTypeEntry.getEsmMiswire());
	    break;

	// Missing Volume
	case 0x2F:
	    // A missing volume has no volume group or tray to report, so only the world wide name from
	    // its ghost record is written.
	    GhostVolumeInfo ghostVolumeInfo = m_StorageArrayInfo
		.getGhostVolumeInfoFor(failureTypeEntry.getGhostVolume());

	    insert(RecGuruResource.getString("WWN_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);

	    insert(ghostVolumeInfo.getWorldWideNameString(), m_Normal, NO_INDENT,
		ADD_NEWLINE);

	    break;

	// Snapshot Feature Failure
	case 0x30:
	    buildSnapshotFeatureInfo();
	    break;

	// Mirror Feature
	case 0x31:
	    buildMirrorFeatureInfo(failureTypeEntry.getRvmFeature());
	    break;

	// Metadata Offline
	case 0x32:
	    buildMirrorMetadataFailedInfo(failureTypeEntry.getMetadataOffline());
	    break;

	// Dual Mirror Primary
	case 0x33:
	    getMirrorPrimaryConflictInfo(failureTypeEntry.getDualMirrorPrimary());
	    break;

	// Dual Mirror Secondary
	case 0x34:
	    getMirrorSecondaryConflictInfo(failureTypeEntry.getDualMirrorSecondary());
	    break;

	// Mirror Unsynchronized
	case 0x35:
	    getMirrorUnsynchFailedInfo(failureTypeEntry.getMirrorUnsynchronized());
	    break;

	// Remote Volume No LUNs
	case 0x36:
	    getRemoteNoLUNInfo(failureTypeEntry.getRemoteVolNoLUN());
	    break;

	// Remote Volume No Array
	case 0x37:
	    getRemoteNoArrayInfo(failureTypeEntry.getRemoteVolNoArray());
	    break;

	// Remote Volume No Fabric
	case 0x38:
	    getRemoteNoFabricInfo(failureTypeEntry.getRemoteVolNoFabric());
	    break;

	// Remote WWN Change Failed
	case 0x39:
	    getRemoteVolWWWChangeFailedInfo(failureTypeEntry.getRemoteVolWWNChangeFailed());
	    break;

	// Fan Status Unknown
	case 0x3A:
	    buildComponentInfoUnknownStat(failureTypeEntry.getFanStatUnknown());
	    break;

	// Power Supply Status Unknown
	case 0x3B:
	    buildComponentInfoUnknownStat(failureTypeEntry.getPowerSupplyStatUnknown());
	    break;

	// ESM Status Unknown
	case 0x3C:
	    buildComponentInfoUnknownStat(failureTypeEntry.getEsmStatUnknown());
	    break;

	// Temp Sensor Status Unknown
	case 0x3D:
	    buildComponentInfoUnknownStat(failureTypeEntry.getTempSensorStatUnknown());
	    break;

	// Transceiver Module Status Unknown
	case 0x3E:
	    buildComponentInfoUnknownStat(failureTypeEntry.getTransceiverModuleStatUnknown());
	    break;

	// Drive Interface Speeds Do Not Match
	case 0x3F:
	    buildDriveInfo(failureTypeEntry.getSpeedMismatchDrive());
	    break;

	// Unable to Determine Cause of Drive Bypass to One or More Ports
	case 0x40:
	    buildDriveBypassedSinglePort(failureTypeEntry.getDrvBypassCauseUnknown());
	    break;

	// Mini Hub Speeds Do Not Match
	case 0x41:
	    buildMiniHubSpeedMismatchInfo();
	    break;

	// Missing ESM
	case 0x42:
	    buildComponentInfo(failureTypeEntry.getEsmRemoved());
	    break;

	// Missing Battery
	case 0x43:
	    buildComponentInfo(failureTypeEntry.getBatteryRemoved());
	    break;

	// Non-FRU Battery Missing
	case 0x44:
	    buildControllerInfo(failureTypeEntry.getNonFruBatteryRemoved());
	    break;

	// Volume Copy Failed
	case 0x45:
	    // The volume copy record is resolved here and handed to the builder, which then reads the
	    // target, source and priority from it.
	    buildVolcopyFailedInfo(m_StorageArrayInfo
		.getVolumeCopyInfoFor(failureTypeEntry.getFailedVolumeCopy()));
	    break;

	// Volume Copy Not Compliant
	case 0x46:
	    buildVolcopyNotCompliantInfo(failureTypeEntry.getVolcopyFeature());
	    break;

	// Drive Channel Degraded
	case 0x47:
	    buildChannelDegradedInfo(failureTypeEntry.getChannelDegradedFailure());
	    break;

	// Unsupported Tray
	case 0x48:
	    buildTrayInfo(failureTypeEntry.getUnsupportedTray());
	    break;

	// Fibre Channel Speed Negotiation Failed
	case 0x49:
	    buildSpeedNegotiationFailedInfo(failureTypeEntry.getSpeedNegError());
	    break;

	// USM database full, no read changes allowed
	case 0x4A:
	    // The boolean picks the wording: true (database full) selects UNREAD_SECTOR_ALLOWED and
	    // false (sectors found) selects UNREAD_SECTOR_DETECTED. Both show the same database count.
	    buildUnreadableSectorInfo(failureTypeEntry.getUsmDbFullError().getDatabaseCount(),
		true);
	    break;

	// One or more unreadable sectors detected
	case 0x4B:
	    buildUnreadableSectorInfo(failureTypeEntry.getUsmExistError().getDatabaseCount(),
		false);
	    break;

	// One or more on degraded drive paths
	case 0x4C:
	    buildPathDegradedInfo(failureTypeEntry.getPathDegradedFailure());
	    break;

	// Mixed Drive Types Not Compliant
	case 0x4E:
	    buildCommonFeatureNotCompliantInfo(failureTypeEntry.getMixeddrivetypesFeature());
	    break;

	// Drive Trays Not Grouped Together
	case 0x5C:
	    buildAffectedTraysInfo(failureTypeEntry.getDriveTraysNotGroupedTogether());
	    break;

	// Gold Key Not Compliant
	case 0x5D:
	    buildCommonFeatureNotCompliantInfo(failureTypeEntry.getGoldkeyFeature());
	    break;

	// No detailed info for these types
	case 0x5E:
	case 0x5F:
	case 0x6A:
	    break;

	// Drive Bypassed on a Single Port
	case 0x77:
	    buildDriveBypassedSinglePort(failureTypeEntry.getDriveBypassedSinglePort());
	    break;

	case 0x78:
	    // The ESM factory-defaults case shares the tray and ESM builder with the firmware-mismatch
	    // case 0x1F. The failureType passed along decides which version string each ESM shows.
	    buildTrayESMInfo(failureTypeEntry.getEsmFactoryDefaultsMismatch(), failureType);
	    break;

	default:
	    // Unknown codes get a line with the code in decimal through Integer.toString, so 0x7F
	    // would show as 127; the trace line logs it in hex.
	    buildUnknownInfo(failureType);
	    Trace.printf(14,
		"Cannot build detailed info for unknown failure type 0x%x\n", new Integer(
		    failureType));
	    break;
	}
    }

    public void buildUnreadableSectorInfo(int entryCount, boolean readOnly) {
	// The count becomes a decimal string in {0} of the chosen pattern. The line gets no newline,
	// so whatever comes next continues on it.
	m_OneArgument[0] = Integer.toString(entryCount);

	if (!readOnly)
	    insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_DETECTED"),
		m_OneArgument), m_Bold, INDENT_ONE, NO_NEWLINE);
	else
	    insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_ALLOWED"),
		m_OneArgument), m_Bold, INDENT_ONE, NO_NEWLINE);

    }

    /**
     * Writes the component kind from getComponentLabel as a bold heading, then its tray, then
     * insertLocation. insertLocation adds attached-to and location lines only when the component
     * resolves as an ESM, GBIC or SFP.
     */
    public void buildComponentInfo(ComponentRef componentRef) {
	insert(getComponentLabel(componentRef), m_Bold, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal, NO_INDENT,
	    ADD_NEWLINE);
	insertLocation(componentRef);
    }

    /**
     * Tries the component as an ESM, then as a GBIC, then as an SFP, and the first lookup that
     * succeeds decides the output. An ESM gets only a location line (left or right side). A GBIC
     * or SFP gets an attached-to line naming its parent and a location line naming its port. A
     * component that is none of these adds nothing.
     */
    private void insertLocation(ComponentRef componentRef) {
	String attachedTo = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
	String location = RecGuruResource.getString("LOCATION_UNKNOWN");

	Esm esm = m_StorageArrayInfo.getEsmInfoFor(componentRef);

	if (esm != null) {
	    // Slot LOCATION_LEFT or LOCATION_RIGHT picks the side text; any other slot keeps the
	    // LOCATION_UNKNOWN default set above.
	    switch (esm.getPhysicalLocation().getSlot()) {
	    case LOCATION_LEFT:
		location = RecGuruResource.getString("ESM_LEFT");
		break;
	    case LOCATION_RIGHT:
		location = RecGuruResource.getString("ESM_RIGHT");
		break;
	    }

	    insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(location, m_Normal, NO_INDENT, ADD_NEWLINE);

	    return;
	}

	// We need to check the Gbics
	Gbic gbic = m_StorageArrayInfo.getGbicInfoFor(componentRef);

	if (gbic != null) {
	    location = RecGuruResource.getString("LOCATION_UNKNOWN");

	    // The parent type decides the attached-to text: 3 is a controller, 1 an ESM and 2 a mini
	    // hub. Any other value is traced and keeps ATTACHED_TO_UNKNOWN.
	    switch (gbic.getParentData().getGbicParentType().getValue()) {
	    // GBIC on a controller
	    case 3:
		ControllerGBIC controllerGbic = gbic.getParentData().getControllerGBIC();

		ControllerInfo controllerInfo = m_StorageArrayInfo
		    .getControllerInfoFor(controllerGbic.getParentController());

		// The controller's slot name fills {0} of both the host-side and drive-side patterns. It
		// has to be set before either format call, and it must be set here because earlier helpers
		// may have left another value in the shared array.
		m_OneArgument[0] = controllerInfo.getControllerSlotName();

		switch (controllerGbic.getControllerGBICType().getValue()) {
		// Host side
		case 1:
		    attachedTo = MessageFormat.format(RecGuruResource
			.getString("AT_CONTROLLER_HOST"), m_OneArgument);
		    break;
		// Drive side
		case 2:
		    attachedTo = MessageFormat.format(RecGuruResource
			.getString("AT_CONTROLLER_DRIVE"), m_OneArgument);
		    break;
		default:
		    Trace.println(14, "InsertLocation:Invalid ControllerGBICType.");
		    break;
		}

		break;
	    // GBIC on an ESM
	    case 1:
		attachedTo = getAttachedEsm(m_StorageArrayInfo.getEsmInfoFor(gbic
		    .getParentData().getParentEsm()));
		break;
	    // GBIC on a mini hub
	    case 2:
		attachedTo = getAttachedMinihub(m_StorageArrayInfo.getMinihubInfoFor(gbic
		    .getParentData().getParentMinihub()));
		break;
	    default:
		Trace.println(14, "InsertLocation:Invalid GBIC Parent Type.");
		break;
	    }

	    // Port value 1 maps to the "in" text and 2 to the "out" text. Other values leave
	    // LOCATION_UNKNOWN. The same mapping is used for SFPs below.
	    switch (gbic.getGbicPort().getValue()) {
	    case 1:
		location = RecGuruResource.getString("GBIC_SFP_IN");
		break;
	    case 2:
		location = RecGuruResource.getString("GBIC_SFP_OUT");
		break;
	    }

	    insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(attachedTo, m_Normal, NO_INDENT, ADD_NEWLINE);
	    insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(location, m_Normal, NO_INDENT, ADD_NEWLINE);
	} else {
	    // Follows the GBIC branch but has no controller parent case, so an SFP whose parent type
	    // is neither 1 nor 2 reports ATTACHED_TO_UNKNOWN.
	    Sfp sfp = m_StorageArrayInfo.getSfpInfoFor(componentRef);
	    if (sfp != null) {
		attachedTo = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
		location = RecGuruResource.getString("LOCATION_UNKNOWN");

		switch (sfp.getParentData().getSfpParentType().getValue()) {
		// SFP on an ESM
		case 1:
		    attachedTo = getAttachedEsm(m_StorageArrayInfo.getEsmInfoFor(sfp
			.getParentData().getParentEsm()));
		    break;
		// SFP on a mini hub
		case 2:
		    attachedTo = getAttachedMinihub(m_StorageArrayInfo.getMinihubInfoFor(sfp
			.getParentData().getParentMinihub()));
		    break;
		}

		switch (sfp.getSfpPort().getValue()) {
		case 1:
		    location = RecGuruResource.getString("GBIC_SFP_IN");
		    break;
		case 2:
		    location = RecGuruResource.getString("GBIC_SFP_OUT");
		    break;
		}

		insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
		insert(attachedTo, m_Normal, NO_INDENT, ADD_NEWLINE);
		insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
		insert(location, m_Normal, NO_INDENT, ADD_NEWLINE);
	    } else {
		Trace.println(14, "Exiting from getComponentLabel because "
		    + "the componentInfo was not found.");
	    }
	}
    }

    /**
     * A host mini hub (type 1) fills two arguments, {0} with the parent controller's slot name and
     * {1} with the channel. For example, channel 2 gives {1} = "2" in AT_HOST_MINIHUB. A drive
     * mini hub (type 2) fills only {0} with the channel. Any other type returns
     * ATTACHED_TO_UNKNOWN.
     */
    private String getAttachedMinihub(MinihubInfo minihubInfo) {
	String attachedMinihub = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");

	switch (minihubInfo.getMinihubData().getMinihubType().getValue()) {
	// Host mini hub
	case 1:
	    ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(minihubInfo
		.getMinihubData().getParentController());

	    m_TwoArguments[0] = controllerInfo.getControllerSlotName();
	    m_TwoArguments[1] = Integer.toString(minihubInfo.getChannel());

	    attachedMinihub = MessageFormat.format(RecGuruResource.getString("AT_HOST_MINIHUB"),
		m_TwoArguments);

	    break;
	// Drive mini hub
	case 2:
	    m_OneArgument[0] = Integer.toString(minihubInfo.getChannel());

	    attachedMinihub = MessageFormat.format(RecGuruResource.getString("AT_DRIVE_MINIHUB"),
		m_OneArgument);
	    break;
	}

	return attachedMinihub;
    }

    /**
     * Maps the ESM's slot to the left or right attached-to text. Other slots return the
     * ATTACHED_TO_UNKNOWN default.
     */
    private String getAttachedEsm(EsmInfo esmInfo) {
	String attachedEsm = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");

	switch (esmInfo.getPhysicalLocation().getSlot()) {
	case LOCATION_LEFT:
	    attachedEsm = RecGuruResource.getString("AT_ESM_LEFT");
	    break;
	case LOCATION_RIGHT:
	    attachedEsm = RecGuruResource.getString("AT_ESM_RIGHT");
	    break;
	}

	return attachedEsm;
    }

    /**
     * Same heading and tray lines as buildComponentInfo, but with no location lookup. A fixed
     * unknown-status line is added at no indent.
     */
    public void buildComponentInfoUnknownStat(ComponentRef componentRef) {
	insert(getComponentLabel(componentRef), m_Bold, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal, NO_INDENT,
	    ADD_NEWLINE);

	insert(RecGuruResource.getString("STATUS"), m_Bold, NO_INDENT, NO_NEWLINE);
	insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT,
	    ADD_NEWLINE);
    }

    /**
     * The lost-redundancy builders share one shape: the base drive, tray or ESM description, then
     * an indented line with the working channel number in decimal.
     */
    public void buildLostDriveRedundancyInfo(DriveLostRedundancyFailure drivelose) {
	buildDriveInfo(drivelose.getDriveLostRedundancy());
	insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(Integer.toString(drivelose.getWorkingChannel()), m_Normal, NO_INDENT,
	    ADD_NEWLINE);
    }

    public void buildLostTrayRedundancyInfo(TrayLostRedundancyFailure traylose) {
	buildTrayInfo(traylose.getTrayLostRedundancy());
	insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(Integer.toString(traylose.getWorkingChannel()), m_Normal, NO_INDENT,
	    ADD_NEWLINE);
    }

    public void buildLostEsmRedundancyInfo(EsmLostRedundancyFailure esmlose) {
	buildComponentInfo(esmlose.getEsmLostRedundancy());
	insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(Integer.toString(esmlose.getWorkingChannel()), m_Normal, NO_INDENT,
	    ADD_NEWLINE);
    }

    /**
     * The heading and tray lines are written before the null check, so a mini hub that cannot be
     * resolved still gets them. The type-specific lines need its data. A host hub shows port, type
     * and, if the controller resolves, its slot; a drive hub shows channel and type.
     */
    public void buildMinihubInfo(ComponentRef miniHubRef) {
	Minihub miniHubInfo = m_StorageArrayInfo.getMinihubInfoFor(miniHubRef);

	insert(getComponentLabel(miniHubRef), m_Bold, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
	    INDENT_ONE, NO_NEWLINE);
	insert(getTrayStringForRef(miniHubRef, COMPONENT), m_Normal,
	    NO_INDENT, ADD_NEWLINE);

	if (miniHubInfo == null) {
	    return;
	}

	switch (miniHubInfo.getMinihubData().getMinihubType().getValue()) {
	// Host mini hub
	case 1:
	    insert(RecGuruResource.getString("PORT"), m_Bold, INDENT_ONE,
		NO_NEWLINE);
	    insert(Integer.toString(miniHubInfo.getChannel()), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	    insert(RecGuruResource.getString("TYPE"), m_Bold, INDENT_ONE,
		NO_NEWLINE);
	    insert(RecGuruResource.getString("TYPE_HOST"), m_Normal,
		NO_INDENT, ADD_NEWLINE);

	    ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(miniHubInfo
		.getMinihubData().getParentController());

	    if (controllerInfo != null) {
		insert(RecGuruResource.getString("CONTROLLER"), m_Bold,
		    INDENT_ONE, NO_NEWLINE);
		m_OneArgument[0] = controllerInfo.getControllerSlotName();
		insert(MessageFormat
		    .format(RecGuruResource.getString("SLOT_A_OR_B"), m_OneArgument), m_Normal,
		    NO_INDENT, ADD_NEWLINE);
	    }

	    break;
	// Drive mini hub
	case 2:
	    insert(RecGuruResource.getString("CHANNEL"), m_Bold,
		INDENT_ONE, NO_NEWLINE);
	    insert(Integer.toString(miniHubInfo.getChannel()), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	    insert(RecGuruResource.getString("TYPE"), m_Bold, INDENT_ONE,
		NO_NEWLINE);
	    insert(RecGuruResource.getString("TYPE_DRIVE"), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	    break;
	}
    }

    /**
     * Lists every drive-side mini hub with its channel and, one indent deeper, its current speed
     * as formatted by SamUtilities. An empty array leaves only the heading line.
     */
    public void buildMiniHubSpeedMismatchInfo() {
	String str;

	// insert the interface speed group
	insert(RecGuruResource.getString("DRIVE_CHANNELS_LABEL"), m_Bold, NO_INDENT,
	    ADD_NEWLINE);

	MinihubInfo[] miniHubs = m_StorageArrayInfo.getDriveSideMinihubInfos();

	// list each drive side minihub
	for (int i = 0; i < miniHubs.length; i++) {
	    insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(Integer.toString(miniHubs[i].getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
	    // get the data rate
	    insert(RecGuruResource.getString("DATA_RATE_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
	    str = SamUtilities.getInterfaceSpeedString(miniHubs[i].getCurrentSpeed().getValue());
	    insert(str, m_Normal, NO_INDENT, ADD_NEWLINE);
	}
    }

    /**
     * Finds the host fibre interface whose channel equals the error's channel. The loop breaks on
     * a match, which leaves fibreon pointing at that interface, and its maximum speed is read at
     * the end. If no interface matches, only a trace is written and the report gets nothing.
     */
    public void buildSpeedNegotiationFailedInfo(SpeedNegError error) {
	ControllerInfo controllerInfo = m_Facade.getStorageArrayInfo().getControllerInfoFor(
	    error.getParentRef());

	IOInterfaceTypeData[] channels = controllerInfo.getHostInterfaces();
	FibreInterface fibreon = null;
	Object[] args = new Object[1];

	// Find the host fibre interface on the failing channel
	boolean isNeeded = false;
	for (int j = 0; j < channels.length; j++) {
	    fibreon = channels[j].getFibre();
	    if (fibreon.getChannel() == error.getChannel()) {
		isNeeded = true;
		break;
	    }
	}

	if (!isNeeded) {
	    Trace.println(14, "Exiting from buildSpeedNegotiationFailedInfo because "
		+ "the FibreInterfaceInfo was not found.");
	    return;
	}

	insert(RecGuruResource.getString("HOST_CHANNELS_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
	insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(SamResource.getString("SPEED_NEGOTIATION_FAILED"), m_Normal, NO_INDENT,
	    ADD_NEWLINE);
	// get the channel id now
	insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(Integer.toString(error.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);
	// get the controller name now
	insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(controllerInfo.getControllerSlotName(), m_Normal, NO_INDENT, ADD_NEWLINE);
	// get the max rate of the interface
	insert(RecGuruResource.getString("MAX_DATA_RATE_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	// The maximum speed is divided by 100 with integer division before it fills INTERFACE_SPEED,
	// so 400 gives "4" and 250 gives "2". This last line has no newline.
	args[0] = Integer.toString(fibreon.getMaxSpeed() / 100);
	insert(MessageFormat.format(RecGuruResource.getString("INTERFACE_SPEED"), args), m_Normal,
	    NO_INDENT, NO_NEWLINE);
    }

    /**
     * Collects the fan references whose status value is 2 or 3, keeping the order of the fan
     * array; an empty Vector means none matched.
     */
    private Vector findFailedFans() {
	Vector failedComponents = new Vector();
	FanInfo[] fans = m_StorageArrayInfo.getFanInfos();

	for (int i = 0; i < fans.length; i++) {
	    if (fans[i].getStatus().getValue() == 2
		|| fans[i].getStatus().getValue() == 3) {
		failedComponents.addElement(fans[i].getFanRef());
	    }
	}

	return failedComponents;
    }

    /**
     * Same scan as findFailedFans, applied to power supplies and their references.
     */
    private Vector findFailedPowerSupplies() {
	Vector failedComponents = new Vector();
	PowerSupplyInfo[] powerSupplies = m_StorageArrayInfo.getPowerSupplyInfos();

	for (int i = 0; i < powerSupplies.length; i++) {
	    if (powerSupplies[i].getStatus().getValue() == 2
		|| powerSupplies[i].getStatus().getValue() == 3) {
		failedComponents.addElement(powerSupplies[i].getPowerSupplyRef());
	    }
	}

	return failedComponents;
    }

    /**
     * A controller that cannot be resolved adds the error text with no newline and stops.
     * Otherwise the method writes the CTL_IN_SLOT heading formatted with the slot name, then the
     * tray from getTrayStringForControllerRef, then the serial number.
     */
    public void buildControllerInfo(ControllerRef controllerRef) {
	ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);

	if (controllerInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "Exiting from buildControllerInfo because "
		+ "the controllerInfo was not found.");
	    return;
	}

	String controllerSN = controllerInfo.getSerialNumber();

	m_OneArgument[0] = controllerInfo.getControllerSlotName();
	insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"), m_OneArgument),
	    m_Bold, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(getTrayStringForControllerRef(controllerRef), m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(controllerSN, m_Normal, INDENT_ONE, ADD_NEWLINE);
    }

    /**
     * Writes the preferred owner and the other controller as the current owner. It then gathers
     * the affected volume names into one comma-joined list per volume group, keyed by the group's
     * sequence number. Each group prints as one block, and because the TreeMap sorts its Integer
     * keys the blocks come out in ascending sequence order.
     */
    private void buildOnNonPreferredPathVolumeInfo(NotOnPreferredPath failure) {
	int volumeGroupSequenceNumber = -1;
	int lastVolumeGroupSequenceNumber = -1;
	VolumeInterface volumeInfo;
	StringBuffer volumeList = new StringBuffer();
	TreeMap volumeLists = new TreeMap();

	// Get the preferred owning controller for the failures
	ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(failure
	    .getPreferredOwner());

	if (controllerInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(79, "Exiting from buildControllerInfo because "
		+ "the controllerInfo was not found.");
	    return;
	}

	m_OneArgument[0] = controllerInfo.getControllerSlotName();
	insert(MessageFormat.format(RecGuruResource.getString("PREFERRED_CTLR_INFO"),
	    m_OneArgument), m_Bold, NO_INDENT, ADD_NEWLINE);

	// The current owner is worked out, not looked up. If the preferred slot name equals the CTLR_A
	// text, ignoring case, CTLR_B is shown, otherwise CTLR_A. This reads m_OneArgument[0], which
	// still holds the slot name because the format call above does not change it.
	if (((String) m_OneArgument[0]).equalsIgnoreCase(RecGuruResource.getString("CTLR_A")))
	    m_OneArgument[0] = RecGuruResource.getString("CTLR_B");
	else
	    m_OneArgument[0] = RecGuruResource.getString("CTLR_A");

	insert(MessageFormat.format(RecGuruResource.getString("CURRENT_CTLR_INFO"),
	    m_OneArgument), m_Bold, NO_INDENT, ADD_NEWLINE);

	AbstractVolRef[] volumeRefs = failure.getVolumes();

	for (int x = 0; x < volumeRefs.length; x++) {
	    volumeInfo = m_StorageArrayInfo.getVolumeInterfaceFor(volumeRefs[x]);

	    if (volumeInfo == null) {
		Trace.println(79, "DetailedInfo.buildOnNonPreferredPathVolumeInfo"
		    + " unable to find specified volume");
		continue;
	    }

	    volumeGroupSequenceNumber = volumeInfo.getVolumeGroupInfo().getSequenceNum();

	    // A list is closed and stored when the sequence number changes from one resolved volume to
	    // the next. Volumes in groups 3, 3, 5 give "v1" plus "v2" under key 3, then "v3" under 5.
	    // A volume that cannot be resolved is skipped and does not end a run.
	    if (volumeGroupSequenceNumber != lastVolumeGroupSequenceNumber) {
		// we're onto a new volume group
		// Save current list and start a new one
		if (volumeList.length() > 0) {
		    volumeLists.put(new Integer(lastVolumeGroupSequenceNumber), volumeList
			.toString());
		    volumeList = new StringBuffer();
		}

		lastVolumeGroupSequenceNumber = volumeGroupSequenceNumber;
	    }

	    String volumeName = volumeInfo.getDisplayLabel();

	    // A volume with an empty label is listed under the UNNAMED_VOLUME text so that the list
	    // never has an empty entry.
	    if (volumeName.length() == 0)
		volumeName = RecGuruResource.getString("UNNAMED_VOLUME");

	    if (volumeList.length() == 0)
		volumeList.append(volumeName);
	    else {
		m_OneArgument[0] = volumeName;
		volumeList.append(MessageFormat.format(SamResource
		    .getGlobalString("COMMA_SPACE_ARG"), m_OneArgument));
	    }
	}

	// The last run is stored here under the last sequence number seen. If no volume resolved, the
	// map stays empty and only the two controller lines appear.
	if (volumeList.length() > 0) {
	    volumeLists.put(new Integer(volumeGroupSequenceNumber), volumeList.toString());
	}

	Map.Entry entry;

	Set volumeSet = volumeLists.entrySet();

	Iterator volSetIter = volumeSet.iterator();

	while (volSetIter.hasNext()) {
	    entry = (Map.Entry) volSetIter.next();

	    insert(RecGuruResource.getString("AFFECTED_VOLUME_GROUP"), m_Bold, NO_INDENT,
		NO_NEWLINE);

	    insert(((Integer) entry.getKey()).toString(), m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

	    insert((String) entry.getValue(), m_Normal, NO_INDENT, ADD_NEWLINE);
	}
    }

    /**
     * The failed channel list comes from buildChannelIdString, which scans all drives in the
     * array. It is computed before any text is written; the rest matches buildControllerInfo with
     * an extra channel line.
     */
    public void buildChannelFailInfo(ControllerRef controllerRef) {
	ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);

	if (controllerInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "Exiting from buildChannelFailInfo because "
		+ "the controllerInfo was not found.");
	    return;
	}

	String channelIDs = buildChannelIdString(controllerRef);

	String controllerSN = controllerInfo.getSerialNumber();

	m_OneArgument[0] = controllerInfo.getControllerSlotName();
	insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"), m_OneArgument),
	    m_Bold, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(getTrayStringForControllerRef(controllerRef), m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(channelIDs, m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(controllerSN, m_Normal, INDENT_ONE, ADD_NEWLINE);
    }

    /**
     * Writes the volume's group number, then tray and slot lines for drives in that group whose
     * status value is 2 or 6, then the volume label, RAID level and status, indented under the
     * group.
     */
    public void buildVolumeInfo(VolumeRef volumeRef) {
	VolumeInfo volumeInfo = m_StorageArrayInfo.getVolumeInfoFor(volumeRef);

	insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
	insert(getVolumeGroupSequenceString(volumeInfo.getVolumeGroupRef()), m_Normal, NO_INDENT,
	    ADD_NEWLINE);

	insertVolumeGroupTrayInfo(volumeInfo.getVolumeGroupRef(), NO_DRIVES_ASSOCIATED);

	insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(volumeInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
	insert(Integer.toString(volumeInfo.getRaidLevel().getValue()), m_Normal, NO_INDENT,
	    ADD_NEWLINE);

	insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
	insert(volumeStatusToString(volumeInfo.getStatus()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the group number, RAID level and tray and slot lines for the drives chosen by
     * drivesAssociated. It then writes the affected volumes, split by type or as one flat list,
     * and finally the status. The list fields are cleared first because buildVolumeTypeLists only
     * appends to them, and it runs only for some failure types, so text from an earlier group
     * would otherwise leak in.
     */
    public void buildVolumeGroupInfo(VolumeGroupRef volumeGroupRef, int drivesAssociated,
	int failureType) {
	// Clear out volume membership lists before we check volume
	// membership.

	m_StandardList = "";
	m_PrimaryList = "";
	m_SecondaryList = "";
	m_MirrorReposList = "";
	m_SnapshotList = "";
	m_SnapshotReposList = "";
	m_IsOnlyStandardVols = false;

	String volumes = buildVolumeListString(volumeGroupRef);

	String raidLevel = Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(
	    volumeGroupRef).getRaidLevel().getValue());

	String status = buildVolumeGroupStatusString(volumeGroupRef);

	insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
	insert(getVolumeGroupSequenceString(volumeGroupRef), m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(raidLevel, m_Normal, NO_INDENT, ADD_NEWLINE);

	insertVolumeGroupTrayInfo(volumeGroupRef, drivesAssociated);

	// Codes 0x0F, 0x11, 0x14 and 0x18 list volumes by type, but only if a non-standard volume
	// exists. If only standard volumes are found, the break inside the if is skipped and control
	// falls into default. For example, a group holding only "a" and "b" sets m_IsOnlyStandardVols,
	// so the flat VOLUMES line with both names is written instead.
	switch (failureType) {
	// These types list the affected volumes by type:
	// Volume Failed For Volume Modify
	case 0x0F:
	    // Volume Fail
	case 0x11:
	    // Volume Awaiting Initialization
	case 0x14:
	    // Drive Failure Imminent (high)
	case 0x18:
	    buildVolumeTypeLists(volumeGroupRef);
	    if (!m_IsOnlyStandardVols) {
		insert(RecGuruResource.getString("AFFECTED_VOLUMES"), m_Bold, INDENT_ONE, ADD_NEWLINE);

		if (m_StandardList.length() != 0) {
		    insert(RecGuruResource.getString("STANDARD_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
		    insert(m_StandardList, m_Normal, NO_INDENT, ADD_NEWLINE);
		}

		if (m_PrimaryList.length() != 0) {
		    insert(RecGuruResource.getString("PRIMARY_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
		    insert(m_PrimaryList, m_Normal, NO_INDENT, ADD_NEWLINE);
		}

		if (m_SecondaryList.length() != 0) {
		    insert(RecGuruResource.getString("SECONDARY_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
		    insert(m_SecondaryList, m_Normal, NO_INDENT, ADD_NEWLINE);
		}

		if (m_MirrorReposList.length() != 0) {
		    insert(RecGuruResource.getString("MIRROR_REPOS_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
		    insert(m_MirrorReposList, m_Normal, NO_INDENT, ADD_NEWLINE);
		}

		if (m_SnapshotList.length() != 0) {
		    insert(RecGuruResource.getString("SNAPSHOT_TYPE"), m_Bold, INDENT_TWO, NO_NEWLINE);
		    insert(m_SnapshotList, m_Normal, NO_INDENT, ADD_NEWLINE);
		}

		if (m_SnapshotReposList.length() != 0) {
		    insert(RecGuruResource.getString("SNAPSHOT_REPOS_TYPE"), m_Bold, INDENT_TWO,
			NO_NEWLINE);
		    insert(m_SnapshotReposList, m_Normal, NO_INDENT, ADD_NEWLINE);
		}
		
		break;
	    }
	    // Fall through if only standard volumes are affected
	default:
	    insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(volumes, m_Normal, NO_INDENT, ADD_NEWLINE);
	}

	// The status line is written for every failure type, whichever list form was used above.
	insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
	insert(status, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Needs the volume group to resolve; if it does not, the method writes the error text and
     * stops. It finds the drives in the group that act as spares for another drive and writes a
     * failed-at and replaced-at pair of drive locations for each, followed by the volume list,
     * RAID level and status.
     */
    public void buildHotSpareInfo(VolumeGroupRef volumeGroupRef) {
	Vector hotSpareList;

	VolumeGroup volumeGroupInfo = m_StorageArrayInfo
	    .getVolumeGroupInfoFor(volumeGroupRef);

	if (volumeGroupInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "Exiting from buildHotspareDetailedInfo because "
		+ "the volumeGroupInfo was not found.");
	    return;
	}

	String raidLevel = Integer.toString(volumeGroupInfo.getRaidLevel().getValue());

	hotSpareList = getHotSpareList(volumeGroupRef);

	String volumes = buildVolumeListString(volumeGroupRef);

	String status = buildVolumeGroupStatusString(volumeGroupRef);

	insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
	insert(getVolumeGroupSequenceString(volumeGroupRef), m_Normal, NO_INDENT, ADD_NEWLINE);

	for (int x = 0; x < hotSpareList.size(); x++) {
	    DriveRef spareRef = (DriveRef) hotSpareList.elementAt(x);
	    DriveInfo hotSpareDriveInfo = m_StorageArrayInfo.getDriveInfoFor(spareRef);

	    // The spare's spared-for reference names the drive it replaced. Both locations are
	    // formatted by buildDriveLocationString, which returns the error text if either drive
	    // cannot be placed.
	    DriveRef failedDriveRef = hotSpareDriveInfo.getSparedForDriveRef();

	    insert(RecGuruResource.getString("FAILED_DRIVE_AT"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(buildDriveLocationString(failedDriveRef), m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("REPLACED_DRIVE_AT"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(buildDriveLocationString(spareRef), m_Normal, NO_INDENT, ADD_NEWLINE);

	}

	insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(volumes, m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
	insert(raidLevel, m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
	insert(status, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the drive's tray and slot, then one bypassed-by line for each source the drive
     * reports, in this order: controllers by slot name, drives by tray id and slot, ESMs by tray
     * id and side. A null source array adds nothing for that kind.
     */
    public void buildDriveBypassedSinglePort(DriveRef driveRef) {
	DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);

	if (driveInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "Exiting from buildDriveInfo because "
		+ "the driveInfo was not found.");
	    return;
	}

	String driveSlot = Integer.toString(driveInfo.getPhysicalLocation().getSlot());

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(getTrayStringForRef(driveRef, DRIVE), m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
	insert(driveSlot, m_Normal, NO_INDENT, ADD_NEWLINE);

	// Get the cause and write it out
	ControllerInfo[] bypassedControllers = driveInfo.getBypassSourceControllers();
	
	Object[] args = new Object[1];	
	if (bypassedControllers != null) {
	    for (int k = 0; k < bypassedControllers.length; k++) {
		args[0] = bypassedControllers[k].getControllerSlotName();

		insert(RecGuruResource.getString("DRIVE_BYPASSED_BY"), m_Bold, INDENT_TWO,
		    NO_NEWLINE);
		insert(MessageFormat.format(
		    RecGuruResource.getString("CONTROLLER_BYPASSED_FORMAT"), args), m_Normal,
		    NO_INDENT, ADD_NEWLINE);
	    }
	}

	DriveInfo[] bypassedDrives = driveInfo.getBypassSourceDrives();

	// A fresh two-element array holds tray id and slot for the drive pattern. The ESM loop below
	// reuses it, and every iteration overwrites both slots before formatting.
	args = new Object[2];
	if (bypassedDrives != null) {
	    for (int k = 0; k < bypassedDrives.length; k++) {
		args[0] = Integer.toString(bypassedDrives[k].getLocationInfo().getTrayInfo()
		    .getTrayId());
		args[1] = Integer.toString(bypassedDrives[k].getLocationInfo().getSlot());

		insert(RecGuruResource.getString("DRIVE_BYPASSED_BY"), m_Bold, INDENT_TWO,
		    NO_NEWLINE);
		insert(MessageFormat
		    .format(RecGuruResource.getString("DRIVE_BYPASSED_FORMAT"), args),
		    m_Normal, NO_INDENT, ADD_NEWLINE);
	    }
	}

	EsmInfo[] bypassedEsms = driveInfo.getBypassSourceEsms();

	if (bypassedEsms != null) {
	    for (int k = 0; k < bypassedEsms.length; k++) {
		args[0] = Integer
		    .toString(bypassedEsms[k].getLocationInfo().getTrayInfo().getTrayId());

		// Unlike insertLocation, an ESM in an unexpected slot is shown as LOCATION_UNKNOWN, so
		// each ESM line always has a second argument.
		switch (bypassedEsms[k].getPhysicalLocation().getSlot()) {
		case LOCATION_LEFT:
		    args[1] = RecGuruResource.getString("ESM_LEFT");
		    break;
		case LOCATION_RIGHT:
		    args[1] = RecGuruResource.getString("ESM_RIGHT");
		    break;
		default:
		    args[1] = RecGuruResource.getString("LOCATION_UNKNOWN");
		    break;
		}

		insert(RecGuruResource.getString("DRIVE_BYPASSED_BY"), m_Bold, INDENT_TWO,
		    NO_NEWLINE);
		insert(MessageFormat
		    .format(RecGuruResource.getString("ESM_BYPASSED_FORMAT"), args), m_Normal,
		    NO_INDENT, ADD_NEWLINE);
	    }
	}
    }

    /**
     * Needs the drive to resolve; if it does not, the method writes the error text with no newline
     * and stops. Otherwise it writes the tray line and, one level deeper, the slot number.
     */
    public void buildDriveInfo(DriveRef driveRef) {
	Drive driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);

	if (driveInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "Exiting from buildDriveInfo because "
		+ "the driveInfo was not found.");
	    return;
	}

	String driveSlot = Integer.toString(driveInfo.getPhysicalLocation().getSlot());

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(getTrayStringForRef(driveRef, DRIVE), m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
	insert(driveSlot, m_Normal, NO_INDENT, ADD_NEWLINE);

    }

    /**
     * Always reports the disabled state; no feature data is read.
     */
    public void buildSnapshotFeatureInfo() {
	insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
	insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Chooses the state text: a non-compliant feature shows FEATURE_UNLICENSED; compliant and
     * disabled shows FEATURE_EXCEEDED when over its limits, otherwise FEATURE_DISABLED; compliant
     * and enabled shows FEATURE_EXCEEDED. The maximum and defined partition counts follow.
     */
    public void buildPartitionsFeatureInfo(PremiumFeature feature) {

	insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);

	if (!feature.getIsCompliant()) {
	    insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	} else {
	    if (!feature.getIsEnabled()) {
		if (!feature.getIsWithinLimits()) {
		    insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT,
			ADD_NEWLINE);
		} else {
		    insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT,
			ADD_NEWLINE);
		}
	    } else {
		insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT,
		    ADD_NEWLINE);
	    }
	}

	insert(RecGuruResource.getString("PARTITION_MAXCOUNT_LABEL"), m_Bold, NO_INDENT,
	    NO_NEWLINE);
	insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount()),
	    m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("PARTITION_COUNT_LABEL"), m_Bold, NO_INDENT,
	    NO_NEWLINE);
	insert(String.valueOf(m_StorageArrayInfo.getDefinedPartitionCount()), m_Normal,
	    NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Uses the same decision table as buildPartitionsFeatureInfo, except that the disabled,
     * over-limit case uses the MIRROR_FEATURE_EXCEEDED key. The used count is the number of mirror
     * proxy volume records in the array.
     */
    public void buildMirrorFeatureInfo(PremiumFeature feature) {
	Trace.println(14, "Inside buildMirrorFeatureInfo");

	insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
	if (!feature.getIsCompliant())
	    insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	else {
	    if (!feature.getIsEnabled()) {
		if (!feature.getIsWithinLimits()) {
		    insert(RecGuruResource.getString("MIRROR_FEATURE_EXCEEDED"), m_Normal,
			NO_INDENT, ADD_NEWLINE);
		} else {
		    insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT,
			ADD_NEWLINE);
		}
	    } else {
		insert(RecGuruResource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT,
		    ADD_NEWLINE);
	    }
	}

	insert(RecGuruResource.getString("MIRROR_MAXALLOWED_LABEL"), m_Bold, NO_INDENT,
	    NO_NEWLINE);
	insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors()),
	    m_Normal, NO_INDENT, ADD_NEWLINE);

	insert(RecGuruResource.getString("MIRROR_USED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
	insert(String.valueOf(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length), m_Normal,
	    NO_INDENT, ADD_NEWLINE);
    }

    /**
     * The four remote-volume failures all resolve the remote volume record and pass it to
     * buildRemoteVolErrorInfo; only the trace text differs.
     */
    public void getRemoteNoArrayInfo(RemoteVolNoArray noarrayfailure) {
	Trace.println(14, "Inside getRemoteNoArrayInfo");

	buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(noarrayfailure
	    .getRemoteVolume()));
    }

    public void getRemoteNoFabricInfo(RemoteVolNoFabric nofabricfailure) {
	Trace.println(14, "Inside getRemotenoFabricInfo");

	buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(nofabricfailure
	    .getRemoteVolume()));
    }

    private void getRemoteNoLUNInfo(RemoteVolNoLUN noLUNfailure) {
	Trace.println(14, "Inside buildMirrorRemoteNoLunInfo");

	buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(noLUNfailure
	    .getRemoteVolume()));
    }

    private void getRemoteVolWWWChangeFailedInfo(RemoteVolWWNChangeFailed wwwfailedfailure) {
	Trace.println(14, "Inside buildMirrorRemoteWWWChangeFailed");

	buildRemoteVolErrorInfo(m_StorageArrayInfo.getRemoteVolumeInfoFor(wwwfailedfailure
	    .getRemoteVolume()));
    }

    /**
     * Maps the remote volume to its local mirror proxy and stores it in m_MirrorProxyInfo.
     * buildMirrorDetails reads that field, so the assignment must come before the call.
     */
    private void buildRemoteVolErrorInfo(RemoteVolumeInfo remoteVolInfo) {
	Trace.println(14, "inside buildRemoteVolErrorInfo");

	m_MirrorProxyInfo = m_StorageArrayInfo
	    .getMirrorProxyVolumeInfoFor(remoteVolInfo);

	buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo
	    .getLocalRole());
    }

    /**
     * For an unsynchronized mirror the proxy is looked up directly from the mirror volume
     * reference, then stored in the shared field for buildMirrorDetails.
     */
    private void getMirrorUnsynchFailedInfo(MirrorUnsynchronized unSynch) {
	Trace.println(14, "Inside getMirrorUnsynchFailedInfo");

	m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(unSynch
	    .getMirrorVolume());

	buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo
	    .getLocalRole());
    }

    /**
     * Role 0 means the local array holds the primary. Local array, local volume and priority are
     * written first, then the remote array and volume. Role 1 writes the remote side as primary
     * first and the local side as secondary. Any other role adds the error text. In both valid
     * branches the last value has no newline.
     */
    private void buildMirrorDetails(Object baseVolInfo, MirrorProxyRole role) {
	String local = null; 
	String localDisplayName; 
	String remoteDisplayName; 

	Trace.println(14, "Inside buildMirrorDetails Info");

	// Local array holds the primary
	if (role.getValue() == 0) {
	    insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT,
		NO_NEWLINE);
	    insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
	    insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    local = new Integer(m_MirrorProxyInfo.getLocalPriority().getValue())
		.toString();

	    // The base volume may be missing, in which case it is a ghost record and its world wide
	    // name stands in for the label.
	    if (baseVolInfo instanceof GhostVolumeInfo)
		localDisplayName = ((GhostVolumeInfo) baseVolInfo).getWorldWideNameString();
	    else
		localDisplayName = ((VolumeInfo) baseVolInfo).getUserAssignedLabel();

	    insert(localDisplayName, m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(local, m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT,
		NO_NEWLINE);

	    // The remote array name is found by asking the broker for a device with the stored id. A
	    // null id, or no device for it, shows NO_ARRAY_CONTACT instead.
	    byte[] remoteid = m_MirrorProxyInfo.getRemoteSAID();

	    if (remoteid != null) {
		DeviceCoupler remoteCoupler = m_ServiceBroker
		    .getDeviceWithWWN(remoteid);

		if (remoteCoupler != null) {
		    insert(m_ServiceBroker.getDeviceName(remoteCoupler), m_Normal, NO_INDENT,
			ADD_NEWLINE);
		} else
		    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT,
			ADD_NEWLINE);
	    } else {
		insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT,
		    ADD_NEWLINE);
	    }

	    insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

	    remoteDisplayName = m_MirrorProxyInfo.getRemoteUserLabel();
	    insert(remoteDisplayName, m_Normal, NO_INDENT, NO_NEWLINE);
	} else if (role.getValue() == 1) {
	    // Local array holds the secondary
	    insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT,
		NO_NEWLINE);

	    byte[] remoteid = m_MirrorProxyInfo.getRemoteSAID();

	    if (remoteid != null) {
		DeviceCoupler remoteCoupler = m_ServiceBroker
		    .getDeviceWithWWN(remoteid);

		if (remoteCoupler != null) {
		    insert(m_ServiceBroker.getDeviceName(remoteCoupler), m_Normal, NO_INDENT,
			ADD_NEWLINE);
		} else
		    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT,
			ADD_NEWLINE);
	    } else {
		insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT,
		    ADD_NEWLINE);
	    }

	    insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

	    remoteDisplayName = m_MirrorProxyInfo.getRemoteUserLabel();
	    insert(remoteDisplayName, m_Normal, NO_INDENT, ADD_NEWLINE);
	    local = new Integer(m_MirrorProxyInfo.getLocalPriority().getValue())
		.toString();

	    insert(RecGuruResource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(local, m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT,
		NO_NEWLINE);

	    insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
	    insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

	    if (baseVolInfo instanceof GhostVolumeInfo)
		localDisplayName = ((GhostVolumeInfo) baseVolInfo).getWorldWideNameString();
	    else
		localDisplayName = ((VolumeInfo) baseVolInfo).getUserAssignedLabel();

	    insert(localDisplayName, m_Normal, NO_INDENT, NO_NEWLINE);
	} else {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "Recovery Guru- invalid mirror role for volume -- "
		+ baseVolInfo.toString());
	}
    }

    /**
     * The dual-primary and dual-secondary conflicts both set the shared proxy and then use
     * buildMirrorRoleDetails.
     */
    private void getMirrorPrimaryConflictInfo(DualMirrorPrimary dualPrime) {
	Trace.println(14, "Inside getMirrorPrimaryConflictInfo");
	m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(dualPrime
	    .getMirrorVolume());

	buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo
	    .getLocalRole());
    }

    private void getMirrorSecondaryConflictInfo(DualMirrorSecondary dualSecondary) {
	Trace.println(14, "Inside getMirrorSecondaryConflictInfo");
	m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(dualSecondary
	    .getMirrorVolume());

	buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo
	    .getLocalRole());
    }

    /**
     * For any role value other than 2, writes the local volume label, then the SA label followed
     * by the remote array name (resolved as in buildMirrorDetails), then the remote volume label
     * with no newline. Role 2 adds the error text. The base volume is cast straight to VolumeInfo
     * here.
     */
    private void buildMirrorRoleDetails(Object baseVolInfo, MirrorProxyRole role) {
	Trace.println(14, "Inside build MirrorRoleDetails");
	String remoteDisplayName;

	if (role.getValue() != 2) {
	    insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(((VolumeInfo) baseVolInfo).getUserAssignedLabel(), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	    insert(RecGuruResource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);

	    byte[] remoteid = m_MirrorProxyInfo.getRemoteSAID();

	    if (remoteid != null) {
		DeviceCoupler remoteCoupler = m_ServiceBroker
		    .getDeviceWithWWN(remoteid);

		if (remoteCoupler != null) {
		    insert(m_ServiceBroker.getDeviceName(remoteCoupler), m_Normal, NO_INDENT,
			ADD_NEWLINE);
		} else
		    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT,
			ADD_NEWLINE);
	    } else {
		insert(RecGuruResource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT,
		    ADD_NEWLINE);
	    }
	    insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

	    remoteDisplayName = m_MirrorProxyInfo.getRemoteUserLabel();
	    insert(remoteDisplayName, m_Normal, NO_INDENT, NO_NEWLINE);
	} else {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "Recovery Guru- invalid mirror role for volume -- "
		+ baseVolInfo.toString());
	}
    }

    /**
     * Resolves the metadata volume and then the volume it is associated with; that volume's
     * display label is what is written.
     */
    private void buildMirrorMetadataFailedInfo(MetadataOffline mirrorRepoFailure) {
	Trace.println(14, "Inside buildMirrorMetadataFailedInfo");

	VolumeInterface volInterface = m_StorageArrayInfo
	    .getMetadataVolumeInfoFor(mirrorRepoFailure.getMetadataVolume())
	    .getAssociatedVolumeInfo();

	insert(RecGuruResource.getString("MIRROR_REPOSITORY_WWN"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(volInterface.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Reports only the first tray in the list. If that entry is null or does not resolve, only a
     * trace is written and nothing goes into the report.
     */
    public void buildTrayConflictInfo(TrayRefList trayrefs) {
	TrayRef[] traylist = trayrefs.getTrayRef();
	Tray trayInfo = (traylist[0] == null) ? null : m_StorageArrayInfo.getTrayInfoFor(traylist[0]);
	if (trayInfo == null) {
	    Trace.println(14, "Exiting from buildTrayConflictInfo because "
		+ "the trayInfo was not found.");
	    return;
	}
	insert(RecGuruResource.getString("TRAY_ID_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(Integer.toString(trayInfo.getTrayId()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * A null first entry skips the whole section. Otherwise every tray is listed on one line, and
     * a tray that does not resolve shows LOCATION_UNKNOWN in its place.
     */
    public void buildAffectedTraysInfo(TrayRefList trayrefs) {
	TrayRef[] traylist = trayrefs.getTrayRef();

	if (traylist[0] == null) {
	    Trace.println(14, "Exiting from buildAffectedTraysInfo because "
		+ "the trayInfo was not found.");
	    return;
	}

	insert(RecGuruResource.getString("AFFECTED_TRAYS_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	for (int i = 0; i < traylist.length; i++) {
	    Tray trayInfo = m_StorageArrayInfo.getTrayInfoFor(traylist[i]);
	    String trayId = (trayInfo == null) ? RecGuruResource.getString("LOCATION_UNKNOWN")
		: Integer.toString(trayInfo.getTrayId());
	    // ", " follows every entry except the last, which ends the line. Trays 1, an unresolved
	    // one and 3 give "1, <unknown text>, 3".
	    if (i < traylist.length - 1)
		insert(trayId + ", ", m_Normal, NO_INDENT,
		    NO_NEWLINE);
	    else
		insert(trayId, m_Normal, NO_INDENT, ADD_NEWLINE);

	}
    }

    // Builds the tray location part of the string
    public void buildTrayInfo(TrayRef trayReference) {
	// A tray that cannot be resolved writes the error text with no newline and no tray line;
	// otherwise buildTrayString chooses the tray wording.
	TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayReference);

	if (trayInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "Exiting from buildTrayInfo because "
		+ "the trayInfo was not found.");
	    return;
	}

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the tray line, then for each ESM in the tray a location line and, one level deeper, a
     * version line. failureType 0x78 shows factory-default versions; any other code shows the
     * software version.
     */
    public void buildTrayESMInfo(TrayRef trayReference, int failureType) {
	TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayReference);

	if (trayInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "buildTrayESMInfo: the trayInfo was not found.");
	    return;
	}

	insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);

	EsmInfo[] esmInfo = m_StorageArrayInfo.getEsmInfosForTray(trayInfo);

	for (int i = 0; i < esmInfo.length; i++) {

	    insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_TWO,
		NO_NEWLINE);
	    // Only tray type 6 maps ESM slots to left or right; every other tray type reports
	    // ESM_LOCATION_UNKNOWN for all of its ESMs.
	    if (trayInfo.getType().getValue() == 6) {
		// Use Slots
		switch (esmInfo[i].getPhysicalLocation().getSlot()) {
		case LOCATION_LEFT:
		    insert(RecGuruResource.getString("ESM_LOCATION_LEFT"), m_Normal,
			NO_INDENT, ADD_NEWLINE);
		    break;
		case LOCATION_RIGHT:
		    insert(RecGuruResource.getString("ESM_LOCATION_RIGHT"), m_Normal,
			NO_INDENT, ADD_NEWLINE);
		    break;
		default:
		    /*
		     * Shouldn't get here: fall into unknown since can't handle
		     * anything else
		     */
		    insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"), m_Normal,
			NO_INDENT, ADD_NEWLINE);
		    if (Trace.isTracing(79)) {
			Trace.println(79,
			    "Error - Invalid slot number for ESM! Slot number = "
				+ Integer.toString(esmInfo[i].getPhysicalLocation()
				    .getSlot()) + " ESM component reference = "
				+ esmInfo[i].getEsmRef());
		    }
		    break;
		}
	    } else
		insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"), m_Normal, NO_INDENT,
		    ADD_NEWLINE);
	    insert(RecGuruResource.getString("VERSION_LABEL"), m_Bold, INDENT_THREE, NO_NEWLINE);
	    // ESM factory defaults mismatch
	    if (failureType == 0x78) {
		// Each else binds to the nearest unmatched if. A supported factory-defaults version that
		// SamUtilities finds corrupt shows NOT_AVAILABLE, a supported one that is not corrupt
		// shows the version itself, and an unsupported one shows NOT_APPLICABLE.
		if (esmInfo[i].getFactoryDefaultsData().getIsSupported())
		    if (SamUtilities.isESMFirmwareCorrupt(esmInfo[i]
			.getFactoryDefaultsVersionString()))
			insert(RecGuruResource.getString("NOT_AVAILABLE"), m_Normal, NO_INDENT,
			    ADD_NEWLINE);
		    else
			insert(esmInfo[i].getFactoryDefaultsVersionString(), m_Normal, NO_INDENT,
			    ADD_NEWLINE);
		else
		    insert(RecGuruResource.getString("NOT_APPLICABLE"), m_Normal, NO_INDENT,
			ADD_NEWLINE);
	    } else
		insert(esmInfo[i].getSoftwareVersion(), m_Normal, NO_INDENT, ADD_NEWLINE);
	}
    }

    /**
     * Writes the tray line when the controller's tray is known. A tray of type 3 then gets a fixed
     * controller line with the AB text. Any other case, including an unknown tray, lists the
     * miswired drive channels from buildMiswireChannelIdString.
     */
    public void buildChannelMiswireInfo(ControllerRef controllerRef) {
	String channelIDs = null;
	TrayInfo trayInfo = null;

	ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);

	if (controllerInfo == null) {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14,
		"buildChannelMiswire: controllerInfo not found.");
	    return;
	}

	LocationInfo locationInfo = controllerInfo.getLocationInfo();
	trayInfo = locationInfo.getTrayInfo();

	if (trayInfo == null) {
	    Trace.println(14, "buildChannelMiswire: trayInfo not found.");
	} else {
	    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);
	}

	if (trayInfo != null && trayInfo.getType().getValue() == 3) {
	    insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(RecGuruResource.getString("AB"), m_Normal, NO_INDENT, ADD_NEWLINE);
	} else {
	    channelIDs = buildMiswireChannelIdString(controllerInfo);
	    insert(RecGuruResource.getString("DRIVE_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(channelIDs, m_Normal, NO_INDENT, ADD_NEWLINE);
	}
    }

    /**
     * The lookup returns a plain Object. A real volume shows its group number and label. A ghost
     * record shows the missing tag and its world wide name. Anything else, including null, shows
     * the error text.
     */
    public void buildRepositoryInfo(LegacyVolRef volumeReference) {
	Object volInfo = m_StorageArrayInfo.getVolumeInfoFor(volumeReference);

	if (volInfo instanceof VolumeInfo) {
	    String volumeGroupSequenceString = getVolumeGroupSequenceString(((VolumeInfo) volInfo)
		.getVolumeGroupRef());

	    insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
	    insert(volumeGroupSequenceString, m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(((VolumeInfo) volInfo).getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
	} else if (volInfo instanceof GhostVolumeInfo) {
	    insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(RecGuruResource.getString("MISSING_TAG"), m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("WWN_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
	    insert(((GhostVolumeInfo) volInfo).getWorldWideNameString(), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	} else {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
	}
	Trace.println(14, "buildRepositoryInfo was unable to find the "
	    + "repository information.");
    }

    public void buildRepositoryFullInfo(FullRepository failure) {
	buildRepositoryInfo(failure.getRepositoryVolume());

	// Policy value 2 adds the FAIL_SNAP line and 1 adds FAIL_WRITES. Any other value adds no
	// policy line after the repository details.
	int fullVal = failure.getFullPolicy().getValue();

	if (fullVal == 2) {
	    insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(RecGuruResource.getString("FAIL_SNAP"), m_Normal, NO_INDENT, ADD_NEWLINE);
	} else if (fullVal == 1) {
	    insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(RecGuruResource.getString("FAIL_WRITES"), m_Normal, NO_INDENT, ADD_NEWLINE);
	}
    }

    /**
     * Writes base volume details, then repository details. The base volume's group string is kept
     * so that the repository part can skip repeating the group heading.
     */
    public void buildSnapshotFailedInfo(SnapshotFailure snapshotFailure) {
	// Get Base Volume Information
	String baseVolumeSequenceString = null;
	SnapshotVolumeInfo snapshotVolInfo = m_StorageArrayInfo
	    .getSnapshotVolumeInfoFor(snapshotFailure.getSnapshotVolume());

	Object baseVolumeInfo = snapshotVolInfo.getBaseVolumeInfo();

	if (baseVolumeInfo instanceof VolumeInfo) {
	    baseVolumeSequenceString = getVolumeGroupSequenceString(((VolumeInfo) baseVolumeInfo)
		.getVolumeGroupRef());

	    insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
	    insert(baseVolumeSequenceString, m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("SNAPSHOT"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(snapshotVolInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("BASE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(((VolumeInfo) baseVolumeInfo).getUserAssignedLabel(), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	} else if (baseVolumeInfo instanceof GhostVolumeInfo) {
	    insert(RecGuruResource.getString("SNAPSHOT"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(snapshotVolInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
	    insert(RecGuruResource.getString("BASE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

	    insert(((GhostVolumeInfo) baseVolumeInfo).getWorldWideNameString(), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	} else {
	    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT,
		NO_NEWLINE);
	    Trace.println(14, "buildSnapshotFailedInfo was unable to find "
		+ "base volume information.");
	}

	// Get Repository Volume Information
	Object repositoryVolumeInfo = m_StorageArrayInfo.getVolumeInfoFor(snapshotFailure
	    .getRepositoryVolume());

	if (repositoryVolumeInfo instanceof VolumeInfo) {
	    String repositoryVolumeSequenceString = getVolumeGroupSequenceString(((VolumeInfo) repositoryVolumeInfo)
		.getVolumeGroupRef());

	    // If repository and base are in the same volume group, the
	    // following prints no result.

	    if (!repositoryVolumeSequenceString.equals(baseVolumeSequenceString)) {
		insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
		insert(repositoryVolumeSequenceString, m_Normal, NO_INDENT, ADD_NEWLINE);
	    }

	    insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(((VolumeInfo) repositoryVolumeInfo).getUserAssignedLabel(), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	} else if (repositoryVolumeInfo instanceof GhostVolumeInfo) {
	    insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(((GhostVolumeInfo) repositoryVolumeInfo).getWorldWideNameString(), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	} else {
	    Trace.println(14, "buildSnapshotFailedInfo was unable to find "
		+ "repository information.");
	}
    }

    /**
     * Joins the channel numbers with ", " and ends the line after the last one. The final insert
     * reads index i, so the array must hold at least one channel; for {1, 3} the line reads "1,
     * 3".
     */
    public void buildChannelDegradedInfo(ChannelDegradedFailure failure) {
	int[] degradedChannels = failure.getDegradedChannels();
	insert(RecGuruResource.getString("DEGRADED_DRIVE_CHANNELS"), m_Bold, INDENT_ONE, NO_NEWLINE);
	int i;
	for (i = 0; i < degradedChannels.length - 1; i++)
	    /*
	     * Construct & print the channels id string followed by a comma and
	     * space for all but the last channel id, which is printed without a
	     * following comma.
	     */
	    insert(Integer.toString(degradedChannels[i]) + ", ", m_Normal, NO_INDENT, NO_NEWLINE);
	insert(Integer.toString(degradedChannels[i]), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * For each degraded path, writes its channel and then its drives as "(tray, slot)" pairs
     * sorted by tray and then slot. Drives whose tray cannot be found show as LOCATION_UNKNOWN.
     */
    public void buildPathDegradedInfo(PathDegradedFailure failure) {
	DegradedPath[] degradedPaths = failure.getDegradedPaths();

	insert(RecGuruResource.getString("DEGRADED_DRIVE_PATHS"), m_Bold, NO_INDENT, ADD_NEWLINE);

	for (int i = 0; i < degradedPaths.length; i++) {
	    int degradedChannelNumber = degradedPaths[i].getChannel();

	    // Create a list of the related drives on this channel
	    DriveRef[] driveRefs = degradedPaths[i].getDrives();

	    // Convert references to form AABB, where AA is the tray # and BB is
	    // the drive #. Tray 64 marks an unknown location.
	    int[] drivePositionArray = new int[driveRefs.length];

	    for (int k = 0; k < driveRefs.length; k++) {
		int trayNumber = 64;
		int slotNumber = 0;

		DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRefs[k]);

		if (driveInfo != null) {
		    LocationInfo loc = driveInfo.getLocationInfo();

		    if (loc.getTrayInfo() != null) {
			trayNumber = loc.getTrayInfo().getTrayId();
			slotNumber = loc.getSlot();
		    }
		}

		// Tray 3 slot 7 encodes as 307, and an unresolved drive as 6400, so sorting the ints
		// orders by tray first and then slot. The encoding holds only while slots stay below 100.
		drivePositionArray[k] = (trayNumber * 100) + slotNumber;
	    }

	    /*
	     * At this point, we have an array of ints giving the tray# & drive#
	     * of each drive.
	     */

	    // Sort by tray and slot
	    java.util.Arrays.sort(drivePositionArray);

	    // Print the channel number
	    insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
	    insert(Integer.toString(degradedChannelNumber), m_Normal, NO_INDENT, ADD_NEWLINE);

	    insert(RecGuruResource.getString("RELATED_DRIVES"), m_Bold, INDENT_TWO, NO_NEWLINE);
	    for (int j = 0; j < drivePositionArray.length; j++) {
		// Decoding reverses the encoding: 307 / 100 gives tray 3 and 307 % 100 gives slot 7, so
		// the pair is "(3, 7)". Every entry but the last is followed by ", ", and the last ends
		// the line.
		int trayNumber = drivePositionArray[j] / 100;
		String trayString;

		if (trayNumber == 64) {
		    trayString = RecGuruResource.getString("LOCATION_UNKNOWN");
		} else {
		    trayString = Integer.toString(trayNumber) + ", "
			+ Integer.toString(drivePositionArray[j] % 100);
		}

		if (j < drivePositionArray.length - 1) {
		    insert("(" + trayString + "), ", m_Normal, NO_INDENT, NO_NEWLINE);
		} else {
		    insert("(" + trayString + ")", m_Normal, NO_INDENT, ADD_NEWLINE);
		}
	    }
	}
    }

    /**
     * The group must resolve; the sequence number is returned as a decimal string with no
     * fallback.
     */
    public String getVolumeGroupSequenceString(VolumeGroupRef volumeGroupRef) {
	return Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(volumeGroupRef)
	    .getSequenceNum());
    }

    /**
     * Writes the raw failure code in decimal for codes that buildInfo has no builder for.
     */
    public void buildUnknownInfo(int failureType) {
	insert(RecGuruResource.getString("FAILURE_TYPE"), m_Bold, NO_INDENT, NO_NEWLINE);
	insert(Integer.toString(failureType), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Tries the reference against each component kind in a fixed order and returns the label of
     * the first match: fan, battery, power supply, thermal sensor, ESM, UPS, mini hub (host for
     * type 1, drive otherwise), GBIC, SFP. If none matches, it returns UNKNOWN_COMPONENT.
     */
    public String getComponentLabel(ComponentRef componentRef) {
	if (m_StorageArrayInfo.getFanInfoFor(componentRef) != null) {
	    return (RecGuruResource.getString("FAN_LABEL"));
	} else if (m_StorageArrayInfo.getBatteryInfoFor(componentRef) != null) {
	    return (RecGuruResource.getString("BATTERY_LABEL"));
	} else if (m_StorageArrayInfo.getPowerSupplyInfoFor(componentRef) != null) {
	    return (RecGuruResource.getString("POWER_SUPPLY_LABEL"));
	} else if (m_StorageArrayInfo.getThermalSensorInfoFor(componentRef) != null) {
	    return (RecGuruResource.getString("THERMAL_SENSOR_LABEL"));
	} else if (m_StorageArrayInfo.getEsmInfoFor(componentRef) != null) {
	    return (RecGuruResource.getString("ESM_LABEL"));
	} else if (m_StorageArrayInfo.getUpsInfoFor(componentRef) != null) {
	    return (RecGuruResource.getString("UPS_LABEL"));
	} else {
	    Minihub miniHubInfo = m_StorageArrayInfo.getMinihubInfoFor(componentRef);
	    if (miniHubInfo != null) {
		// Host mini hub
		if (miniHubInfo.getMinihubData().getMinihubType().getValue() == 1) {
		    return (RecGuruResource.getString("HOST_MINI_HUB_LABEL"));
		} else {
		    return (RecGuruResource.getString("DRIVE_MINI_HUB_LABEL"));
		}
	    } else if (m_StorageArrayInfo.getGbicInfoFor(componentRef) != null) {
		return (RecGuruResource.getString("GBIC_LABEL"));
	    } else if (m_StorageArrayInfo.getSfpInfoFor(componentRef) != null) {
		return (RecGuruResource.getString("SFP_LABEL"));
	    } else {
		return (RecGuruResource.getString("UNKNOWN_COMPONENT"));
	    }
	}
    }

    /**
     * Resolves the tray of a drive or component and formats it with buildTrayString. Components
     * are tried in the same order as getComponentLabel, and the first match supplies the tray. A
     * drive or component whose tray is unknown gives SPACE, a component matching no kind gives
     * UNABLE_TO_OBTAIN_INFO, and any refType other than DRIVE or COMPONENT gives SPACE.
     */
    private String getTrayStringForRef(SYMbolRef componentRef, int refType) {
	TrayInfo trayInfo = null;
	FanInfo fanInfo = null;
	BatteryInfo batteryInfo = null;
	PowerSupplyInfo powSupplyInfo = null;
	ThermalSensorInfo thermalSensorInfo = null;
	EsmInfo esmInfo = null;
	UpsInfo upsInfo = null;
	MinihubInfo minihubInfo = null;
	GbicInfo gbicInfo = null;
	SfpInfo sfpInfo = null;

	switch (refType) {
	case DRIVE: {
	    DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor((DriveRef) componentRef);
	    if (driveInfo == null) {
		return RecGuruResource.getString("SPACE");
	    }

	    trayInfo = driveInfo.getLocationInfo().getTrayInfo();
	    if (trayInfo == null) {
		return RecGuruResource.getString("SPACE");
	    }
	    break;
	}
	case COMPONENT: {
	    trayInfo = null;
	    if ((fanInfo = m_StorageArrayInfo.getFanInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = fanInfo.getLocationInfo().getTrayInfo();
	    } else if ((batteryInfo = m_StorageArrayInfo
		.getBatteryInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = batteryInfo.getLocationInfo().getTrayInfo();
	    } else if ((powSupplyInfo = m_StorageArrayInfo
		.getPowerSupplyInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = powSupplyInfo.getLocationInfo().getTrayInfo();
	    } else if ((thermalSensorInfo = m_StorageArrayInfo
		.getThermalSensorInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = thermalSensorInfo.getLocationInfo().getTrayInfo();
	    } else if ((esmInfo = m_StorageArrayInfo.getEsmInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = esmInfo.getLocationInfo().getTrayInfo();
	    } else if ((upsInfo = m_StorageArrayInfo.getUpsInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = upsInfo.getLocationInfo().getTrayInfo();
	    } else if ((minihubInfo = m_StorageArrayInfo
		.getMinihubInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = minihubInfo.getLocationInfo().getTrayInfo();
	    } else if ((gbicInfo = m_StorageArrayInfo
		.getGbicInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = gbicInfo.getLocationInfo().getTrayInfo();
	    } else if ((sfpInfo = m_StorageArrayInfo.getSfpInfoFor((ComponentRef) componentRef)) != null) {
		trayInfo = sfpInfo.getLocationInfo().getTrayInfo();
	    } else {
		Trace.println(14, "getTrayStringForRef: unable to get component info.");
		return RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO");
	    }

	    if (refType == 0 && trayInfo == null) {
		return RecGuruResource.getString("SPACE");
	    }
	    break;
	}
	default:
	    return RecGuruResource.getString("SPACE");
	}
	return (buildTrayString(trayInfo));
    }

    /**
     * Returns SPACE when the controller or its tray cannot be resolved; otherwise returns the tray
     * wording from buildTrayString.
     */
    private String getTrayStringForControllerRef(ControllerRef componentRef) {
	ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(componentRef);

	if (controllerInfo == null) {
	    return RecGuruResource.getString("SPACE");
	}

	TrayInfo trayInfo = controllerInfo.getLocationInfo().getTrayInfo();
	if (trayInfo == null) {
	    return RecGuruResource.getString("SPACE");
	}
	return (buildTrayString(trayInfo));
    }

    /**
     * Maps the tray type value to a resource label. Types 2 and 6 include the tray id through
     * DRIVE_TRAY_ID in {0}, which is set in m_OneArgument[0] before the switch. Type 5 is decided
     * by its slot counts, and an unmatched type gives UNABLE_TO_OBTAIN_INFO.
     */
    private String buildTrayString(TrayInfo trayInfo) {

	String trayString = null;

	int trayId = trayInfo.getTrayId();

	m_OneArgument[0] = Integer.toString(trayId);

	switch (trayInfo.getType().getValue()) {
	case 1:
	case 7:
	    trayString = (RecGuruResource.getString("CTL_TRAY"));
	    break;
	case 2:
	case 6:
	    // An id of -1 gives the plain DRIVE_TRAY text, so the id is never shown as -1.
	    if (trayId == -1) {
		trayString = (RecGuruResource.getString("DRIVE_TRAY"));
	    } else {
		trayString = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"),
		    m_OneArgument);
	    }
	    break;
	case 3:
	case 8:
	    trayString = (RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL"));
	    break;
	case 4:
	    trayString = (RecGuruResource.getString("PCI_RAID_LABEL"));
	    break;
	// Generic tray: decide by its slot counts
	case 5:

	    // With controller slots, the tray is a controller-drive tray if it also has drive slots
	    // and a controller tray if not. With only drive slots it is a drive tray. With neither, it
	    // is traced and still labelled as a drive tray with its id. For example, 2 controller
	    // slots and 12 drive slots give CONTROLLER_DRIVE_TRAY_LABEL.
	    if (trayInfo.getNumControllerSlots() > 0) {
		if (trayInfo.getNumDriveSlots() > 0) {
		    trayString = (RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL"));
		} else {
		    trayString = (RecGuruResource.getString("CTL_TRAY"));
		}
	    } else if (trayInfo.getNumDriveSlots() > 0) {
		if (trayId == -1) {
		    Trace.println(14,
			"getTrayStringForRef: Invalid tray id.");
		    trayString = (RecGuruResource.getString("DRIVE_TRAY"));
		} else {
		    trayString = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"),
			m_OneArgument);
		}
	    } else {
		Trace.printf(14, "buildTrayString: "
		    + "generic tray drive slot %d " + "generic tray controller slot %d\n", new Integer(
		    trayInfo.getNumDriveSlots()), new Integer(trayInfo.getNumControllerSlots()));
		trayString = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"),
		    m_OneArgument);
	    }

	    break;
	default:
	    Trace.println(14, "buildTrayString: Unknown tray type.");
	    trayString = (RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO"));
	}
	return trayString;
    }

    /**
     * Picks drives in the group by drivesAssociated: NO_DRIVES_ASSOCIATED takes status values 2 or
     * 6, PFA_DRIVE takes drives with the PFA flag. It groups their slots by tray in two parallel
     * Vectors with matching indices, then writes one tray line and one slot-list line per tray in
     * the order each tray was first met.
     */
    private void insertVolumeGroupTrayInfo(VolumeGroupRef volumeGroupRef, int drivesAssociated) {
	String trayString;
	String slot;
	TrayInfo trayInfo = null;
	Vector slotStrings = new Vector();
	Vector tray = new Vector();
	int trayIndex;

	// First of all, grab details of the drives in the volume group.
	DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef);

	if (driveInfos == null) {
	    Trace.println(14, "insertVolumeGroupTrayInfo: Unable to retrieve "
		+ "drive information for the volume group. Skipping " + "the tray/affected drives entry.");
	    return;
	}

	for (int i = 0; i < driveInfos.length; i++) {
	    DriveStatus status = driveInfos[i].getStatus();

	    // Failed (2) or removed (6) drives, or drives with a PFA
	    if ((drivesAssociated == NO_DRIVES_ASSOCIATED
		&& (status.getValue() == 2 || status.getValue() == 6))
		|| (drivesAssociated == PFA_DRIVE && driveInfos[i].getPfa())) {
		// Grab details of the tray that drive is in
		int driveSlot = driveInfos[i].getPhysicalLocation().getSlot();

		Trace.printf(14, "insertVolumeGroupTrayInfo: "
		    + "Looking for trayInfo on drive in slot %d\n", new Integer(driveSlot));

		// A missing location or tray on any chosen drive returns at once. Slots collected so far
		// are dropped, and no tray lines are written for the group.
		LocationInfo locInfo = driveInfos[i].getLocationInfo();

		if (locInfo == null) {
		    Trace.println(14,
			"insertVolumeGroupTrayInfo: Unable to retrieve location "
			    + "info Skipping the tray/affected drives " + "entry.");
		    return;
		}

		trayInfo = locInfo.getTrayInfo();

		if (trayInfo == null) {
		    Trace.println(14,
			"insertVolumeGroupTrayInfo: Unable to retrieve tray info "
			    + "Skipping the tray/affected drives entry.");
		    return;
		}

		// indexOf finds a tray already in the list, and the slot is appended at the same index in
		// slotStrings through COMMA_SPACE_ARG. Drives in slots 3 and 5 of one tray therefore end
		// up on a single slot line.
		if ((trayIndex = tray.indexOf(trayInfo)) == -1) {
		    // Record that we've got slots in this tray.
		    tray.addElement(trayInfo);

		    // Add the first slot for this tray information
		    slotStrings.addElement(new String(Integer.toString(driveSlot)));
		} else {
		    // Add this slot to the preexisting slot list.
		    String slotList = (String) slotStrings.elementAt(trayIndex);

		    m_OneArgument[0] = Integer.toString(driveSlot);

		    slotList = slotList
			.concat(MessageFormat.format(SamResource
			    .getGlobalString("COMMA_SPACE_ARG"), m_OneArgument));

		    slotStrings.setElementAt(slotList, trayIndex);
		}
	    }
	}

	// Print out the valid tray/slot combos
	if (!tray.isEmpty()) {
	    // Iterate through and print out the trays & associated slots
	    for (int i = 0; i < tray.size(); i++) {
		trayInfo = (TrayInfo) tray.elementAt(i);
		slot = (String) slotStrings.elementAt(i);

		insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);

		trayString = buildTrayString(trayInfo);
		insert(trayString, m_Normal, NO_INDENT, ADD_NEWLINE);

		insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold, INDENT_TWO,
		    NO_NEWLINE);
		insert(slot, m_Normal, NO_INDENT, ADD_NEWLINE);
	    }
	}
    }

    /**
     * Checks the enabled flag before compliance: a disabled feature shows FEATURE_DISABLED even if
     * it is also unlicensed. A feature that is enabled and compliant gets the generic
     * unknown-status text.
     */
    public void buildVolcopyNotCompliantInfo(PremiumFeature feature) {
	insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);

	if (!feature.getIsEnabled()) {
	    insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
	} else if (!feature.getIsCompliant()) {
	    insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	} else {
	    // Neither disabled nor unlicensed, so just insert generic text
	    insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	}
    }

    /**
     * Target and source are cast to VolumeInterface and shown by display label. Copy priority
     * values 0 to 4 map to the lowest through highest texts. Any other value leaves the priority
     * label with no value and no newline.
     */
    public void buildVolcopyFailedInfo(VolumeCopyInfo info) {
	Object targetVolume = info.getTargetObjectInfo();
	insert(RecGuruResource.getString("TARGET_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(((VolumeInterface) targetVolume).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

	Object sourceVolume = info.getSourceObjectInfo();
	insert(RecGuruResource.getString("SOURCE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
	insert(((VolumeInterface) sourceVolume).getDisplayLabel(), m_Normal, NO_INDENT,
	    ADD_NEWLINE);

	insert(RecGuruResource.getString("COPY_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
	switch (info.getCopyPriority().getValue()) {
	case 0:
	    insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_LOWEST"), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	    break;
	case 1:
	    insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_LOW"), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	    break;
	case 2:
	    insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_MEDIUM"), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	    break;
	case 3:
	    insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_HIGH"), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	    break;
	case 4:
	    insert(RecGuruResource.getString("VOLUME_COPY_PRIORITY_HIGHEST"), m_Normal,
		NO_INDENT, ADD_NEWLINE);
	    break;
	}
    }

    /**
     * Every line of the report passes through here; the text, indent level and newline flag are
     * handed to buildDetailedInfoString.
     */
    void insert(String insertString, String style, int indentLevel, boolean addNewLine) {
	buildDetailedInfoString(insertString, indentLevel, addNewLine);
    }

    /**
     * Returns the text built since the last buildInfo call; before any call it is the empty
     * string.
     */
    public String getDetailedInfoString() {
	return m_DetailedInfoString;
    }

    /**
     * Appends one indent string per level, then the text, then the platform line separator when
     * asked. For example, level 2 with "x" and a newline adds two indent copies, "x" and the
     * separator.
     */
    private void buildDetailedInfoString(String insertString, int indentLevel, boolean addNewLine) {
	/*
	 * Each indentation level prepends one DETAILED_INFO_INDENT string.
	 */
	for (int i = 0; i < indentLevel; i++) {
	    String indent = RecGuruResource.getString("DETAILED_INFO_INDENT");
	    m_DetailedInfoString += indent;
	}

	m_DetailedInfoString += insertString;

	if (addNewLine) {
	    m_DetailedInfoString += System.getProperty("line.separator");
	}
    }

    /**
     * Sorts every volume in the group into the type lists and counts non-standard entries. One
     * volume can land in several lists: one by its type (standard, snapshot repository or mirror
     * repository) and one more for each of the snapshot, primary and secondary roles it holds. The
     * lists must be empty on entry, which buildVolumeGroupInfo ensures.
     */
    private void buildVolumeTypeLists(VolumeGroupRef volGroupRef) {
	VolumeInfo[] volInfo = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGroupRef);

	// Iterate over the volumes within a volume group, and insert the
	// volumes by type into lists to display as part of the failure detail
	// in failure types that use this method.

	String volName = null;

	// Count of non-standard volumes found
	int nonStandardVol = 0;

	for (int i = 0; i < volInfo.length; i++) {
	    volName = volInfo[i].getUserAssignedLabel();

	    if (volName.length() == 0) {
		volName = RecGuruResource.getString("UNNAMED_VOLUME");
	    }

	    // Types 1 and 2 add to the non-standard count; type 0 does not. A volume with any other
	    // type is traced but still checked for roles below.
	    switch (volInfo[i].getVolumeType()) {
	    // Standard volume
	    case 0:
		if (m_StandardList.length() == 0) {
		    m_StandardList = volName;
		} else {
		    m_OneArgument[0] = volName;
		    m_StandardList += MessageFormat.format(SamResource
			.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
		}
		break;
	    // Snapshot repository volume
	    case 1:
		nonStandardVol++;
		if (m_SnapshotReposList.length() == 0) {
		    m_SnapshotReposList = volName;
		} else {
		    m_OneArgument[0] = volName;
		    m_SnapshotReposList += MessageFormat.format(SamResource
			.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
		}
		break;
	    // Mirror repository volume
	    case 2:
		nonStandardVol++;
		if (m_MirrorReposList.length() == 0) {
		    m_MirrorReposList = volName;
		} else {
		    m_OneArgument[0] = volName;
		    m_MirrorReposList += MessageFormat.format(SamResource
			.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
		}
		break;
	    default:
		Trace.println(14, "buildVolTypeLists - No hit on voltype check");
		break;
	    }

	    // Snapshot role
	    if (volInfo[i].hasVolumeRole(4)) {
		nonStandardVol++;
		if (m_SnapshotList.length() == 0) {
		    m_SnapshotList = volName;
		} else {
		    m_OneArgument[0] = volName;
		    m_SnapshotList += MessageFormat.format(SamResource
			.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
		}
	    }

	    // Primary role
	    if (volInfo[i].hasVolumeRole(0)) {
		nonStandardVol++;
		if (m_PrimaryList.length() == 0) {
		    m_PrimaryList = volName;
		} else {
		    m_OneArgument[0] = volName;
		    m_PrimaryList += MessageFormat.format(SamResource
			.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
		}
	    }

	    // Secondary role
	    if (volInfo[i].hasVolumeRole(1)) {
		nonStandardVol++;
		if (m_SecondaryList.length() == 0) {
		    m_SecondaryList = volName;
		} else {
		    m_OneArgument[0] = volName;
		    m_SecondaryList += MessageFormat.format(SamResource
			.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
		}
	    }
	}

	// A group with standard "a" and a primary-role volume "b" counts 1, so the flag stays false
	// and both lists are shown. Only a count of 0 sets it to true.
	if (nonStandardVol == 0) {
	    Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(
		nonStandardVol));
	    m_IsOnlyStandardVols = true;
	}

	Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
    }

    /**
     * A drive counts as a spare when its spared-for reference is non-null according to validRef;
     * the spare's own reference is collected, in group order.
     */
    private Vector getHotSpareList(VolumeGroupRef volumeGroupRef) {
	Vector hotSpareList = new Vector();

	DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef);

	for (int i = 0; i < driveInfos.length; i++) {
	    if (validRef(driveInfos[i].getSparedForDriveRef())) {
		hotSpareList.addElement(driveInfos[i].getDriveRef());
	    }
	}
	return hotSpareList;
    }

    /**
     * Joins the label of every volume in the group through COMMA_SPACE_ARG, with UNNAMED_VOLUME
     * for empty labels; an empty group returns "".
     */
    private String buildVolumeListString(VolumeGroupRef volumeGroupRef) {
	Object[] arg = new Object[1];

	String volumeName;
	String volumeList = new String();

	VolumeInfo[] volInfo = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef);

	for (int i = 0; i < volInfo.length; i++) {
	    volumeName = volInfo[i].getUserAssignedLabel();

	    if (volumeName.length() == 0)
		volumeName += RecGuruResource.getString("UNNAMED_VOLUME");

	    if (volumeList.length() == 0) {
		volumeList = volumeList.concat(volumeName);
	    } else {
		arg[0] = volumeName;
		volumeList += MessageFormat
		    .format(SamResource.getGlobalString("COMMA_SPACE_ARG"), arg);
	    }
	}
	return volumeList;
    }

    /**
     * An offline group reports OFFLINE. Otherwise the status of the first volume stands for the
     * group, and a missing group or a group with no volumes gives SPACE.
     */
    private String buildVolumeGroupStatusString(VolumeGroupRef volumeGroupRef) {
	// Use the offline state of the volume group, otherwise the status of
	// its first volume.

	VolumeGroup volGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(volumeGroupRef);

	if (volGroup == null) {
	    Trace.println(14, "Exiting from buildVolumeGroupStatusString, "
		+ "the volumeGroupInfo was not found.");
	    return RecGuruResource.getString("SPACE");
	}

	if (volGroup.getOffline()) {
	    return RecGuruResource.getString("OFFLINE");
	} else {
	    VolumeInfo[] volInfo = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef);

	    if (volInfo.length > 0) {
		return volumeStatusToString(volInfo[0].getStatus());
	    } else {
		return RecGuruResource.getString("SPACE");
	    }
	}
    }

    /**
     * Values 1 to 4 map to the optimal, degraded, failed and impaired texts; any other value gives
     * SPACE.
     */
    private String volumeStatusToString(VolumeStatus volStatus) {
	switch (volStatus.getValue()) {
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
     * Formats DRIVE_LOCATION_STRING with the tray id in {0} and the slot in {1}. It returns the
     * error text if the drive, its tray or its physical location is missing.
     */
    private String buildDriveLocationString(DriveRef driveRef) {
	DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);

	if (driveInfo == null) {
	    Trace.println(14, "Exiting from buildDriveLocationString because "
		+ "the driveInfo was not found.");
	    return RecGuruResource.getString("DETAILED_INFO_ERROR");
	}

	Tray trayInfo = driveInfo.getLocationInfo().getTrayInfo();
	if (trayInfo == null) {
	    Trace.println(14, "Exiting from buildDriveLocationString because "
		+ "the trayInfo was not found.");
	    return RecGuruResource.getString("DETAILED_INFO_ERROR");
	}

	int tray = trayInfo.getTrayId();
	m_TwoArguments[0] = Integer.toString(tray);

	Location location = driveInfo.getPhysicalLocation();
	if (location == null) {
	    Trace.println(14, "Exiting from buildDriveLocationString because "
		+ "the driveInfo's physicalLocation was not found.");
	    return RecGuruResource.getString("DETAILED_INFO_ERROR");
	}

	int drive = location.getSlot();
	m_TwoArguments[1] = Integer.toString(drive);

	return MessageFormat.format(SamResource.getGlobalString("DRIVE_LOCATION_STRING"),
	    m_TwoArguments);
    }

  /**
   * Lists the drive channels of the array on which every drive has status value 2, counting all
   * drives in the array and not only those on this controller. A controller with no drive
   * interfaces gives SPACE.
   */
  private String buildChannelIdString( ControllerRef controllerRef )
   {
       String channelIdString = new String();
       
       // get the drive interfaces for the named controller
       IOInterfaceTypeData[] channelList =
           m_StorageArrayInfo.getControllerInfoFor( controllerRef ).getDriveInterfaces();
    
       if ( channelList.length == 0 )
       {
           return RecGuruResource.getString( "SPACE" );
       }
    
       // One slot more than the interface count, indexed directly by each drive's SCSI channel
       // number, so channel numbers must lie within 0 to the interface count.
       int[] channelStatus = new int[ channelList.length + 1 ];
    
       // initialize the channel status array to no drives
       for ( int i = 0; i < channelStatus.length; i++ )
       {
           channelStatus[ i ] = NO_DRIVES_ASSOCIATED;
       }
    
       // lets check the status of the drives now
       DriveInfo[] driveList = m_StorageArrayInfo.getDriveInfos();
    
       // go through the drive array and find out what the channel list
       // looks like
       for ( int i = 0; i < driveList.length; i++ )
       {
           // Any drive whose status is not 2 marks its channel OK, and OK is never undone. A
           // status-2 drive marks FAILED only a channel with no drives seen yet. Channel 1 with
           // statuses 2 and 2 ends FAILED, while channel 2 with 2 and 1 ends OK.
           int channel = driveList[ i ].getInterfaceType().getScsi().getChannel();
    
           // Any drive that has not failed marks its channel as OK
           if ( driveList[ i ].getStatus().getValue() != 2 )
           {
               channelStatus[ channel ] = CHANNEL_OK;
           }
           else if ( channelStatus[ channel ] == NO_DRIVES_ASSOCIATED )
           {
               channelStatus[ channel ] = CHANNEL_FAILED;
           }
       }
    
       // Channels are listed in ascending order through COMMA_SPACE_ARG; if no channel ends FAILED
       // the result is "".
       for ( int i = 0; i < channelStatus.length; i++ )
       {
           if ( channelStatus[ i ] == CHANNEL_FAILED )
           {
               if ( channelIdString.length() == 0 )
               {
                   channelIdString = channelIdString.concat( Integer.toString( i ) );
               }
               else
               {
                   m_OneArgument[ 0 ] = Integer.toString( i );
                   channelIdString = channelIdString
                       .concat( MessageFormat.format( SamResource
                           .getGlobalString( "COMMA_SPACE_ARG" ),
                           m_OneArgument ) );
               }
           }
       }
       return channelIdString;
   }

    /**
     * This is a modified version of the buildChannelIdString that returns the
     * IDs of the miswired channels.
     */
    private String buildMiswireChannelIdString(ControllerInfo controllerInfo) {
	// Collects the channel of every fibre interface flagged as miswired, in interface order,
	// joined through COMMA_SPACE_ARG. If there are no interfaces or no miswired channel, it
	// returns SPACE instead of "".
	String channelIdString = new String();

	// get the drive interfaces for the named controller
	IOInterfaceTypeData[] channelList = controllerInfo.getDriveInterfaces();

	if (channelList.length == 0) {
	    return RecGuruResource.getString("SPACE");
	}

	for (int i = 0; i < channelList.length; i++) {
	    // Fibre interfaces only
	    if (channelList[i].getInterfaceType().getValue() == 2) {
		FibreInterface fc = channelList[i].getFibre();
		if (fc.getChanMiswire()) {
		    int channel = fc.getChannel();
		    if (channelIdString.length() == 0) {
			channelIdString = channelIdString.concat(Integer.toString(channel));
		    } else {
			m_OneArgument[0] = Integer.toString(channel);
			channelIdString = channelIdString.concat(MessageFormat.format(SamResource
			    .getGlobalString("COMMA_SPACE_ARG"), m_OneArgument));
		    }
		}
	    }
	}
	if (channelIdString.length() == 0) {
	    return RecGuruResource.getString("SPACE");
	}

	return channelIdString;
    }

    /**
     * Wraps the reference token in a ManagementObjectReference and reports whether it is non-null.
     */
    private boolean validRef(SYMbolRef symbolRef) {
	ManagementObjectReference ref = new ManagementObjectReference(symbolRef
	    .getRefToken());
	if (ref.isNull())
	    return false;
	else
	    return true;
    }

    /**
     * A feature that is non-compliant or over its limits shows FEATURE_UNLICENSED; otherwise a
     * disabled one shows FEATURE_DISABLED, and an enabled one gets the generic unknown-status
     * text.
     */
    private void buildCommonFeatureNotCompliantInfo(PremiumFeature feature) {

	insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);

	if (!feature.getIsCompliant() || !feature.getIsWithinLimits()) {
	    insert(RecGuruResource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	} else if (!feature.getIsEnabled()) {
	    insert(RecGuruResource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
	} else {
	    // Compliant, within limits and enabled, so just insert generic text
	    insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT,
		ADD_NEWLINE);
	}
    }

}
