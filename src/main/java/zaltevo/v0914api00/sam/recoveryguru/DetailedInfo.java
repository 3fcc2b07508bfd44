/*
 * Builds a plain-text report of the details for one recovery failure entry of a storage array.
 * buildInfo stores the facade, clears the report, writes the array label line, and then uses the
 * numeric failure type to choose one of many build methods. Each build method looks up component,
 * controller, volume, tray or feature data through StorageArrayInfo and appends label and value
 * pairs through insert, which adds indentation, the text and an optional line separator to
 * m_DetailedInfoString. Callers read the result with getDetailedInfoString. Some output depends on
 * state set before buildInfo runs: removed thermal sensor entries from setRemovedTempSensorForESM,
 * and grouped support CRU error lists from the four setters, which stay set until
 * resetSupportCRUErrorGrouped. Most formatting steps overwrite the shared scratch arrays
 * m_OneArgument and m_TwoArguments, so one instance builds one report at a time.
 */
package zaltevo.v0914api00.sam.recoveryguru;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.BatteryInfo;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.EsmInfo;
import zaltevo.v0914api00.sam.jal.FanInfo;
import zaltevo.v0914api00.sam.jal.GbicInfo;
import zaltevo.v0914api00.sam.jal.GhostVolumeInfo;
import zaltevo.v0914api00.sam.jal.InterconnectCRUInfo;
import zaltevo.v0914api00.sam.jal.LocationInfo;
import zaltevo.v0914api00.sam.jal.ManagementObjectReference;
import zaltevo.v0914api00.sam.jal.MinihubInfo;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.PowerSupplyInfo;
import zaltevo.v0914api00.sam.jal.RemoteVolumeInfo;
import zaltevo.v0914api00.sam.jal.SfpInfo;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.SupportCRUInfo;
import zaltevo.v0914api00.sam.jal.ThermalSensorInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.jal.UpsInfo;
import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.symbol.AbstractVolRef;
import zaltevo.v0914api00.symbol.BatteryPackICCFailure;
import zaltevo.v0914api00.symbol.ChannelDegradedFailure;
import zaltevo.v0914api00.symbol.ChannelFailedFailure;
import zaltevo.v0914api00.symbol.ComponentRef;
import zaltevo.v0914api00.symbol.Controller;
import zaltevo.v0914api00.symbol.ControllerGBIC;
import zaltevo.v0914api00.symbol.ControllerMiswireError;
import zaltevo.v0914api00.symbol.ControllerRef;
import zaltevo.v0914api00.symbol.DegradedPath;
import zaltevo.v0914api00.symbol.DriveChannel;
import zaltevo.v0914api00.symbol.DriveChannelParent;
import zaltevo.v0914api00.symbol.DriveChannelPort;
import zaltevo.v0914api00.symbol.DriveChannelPortType;
import zaltevo.v0914api00.symbol.DriveLostRedundancyFailure;
import zaltevo.v0914api00.symbol.DriveRef;
import zaltevo.v0914api00.symbol.DriveStatus;
import zaltevo.v0914api00.symbol.DualMirrorPrimary;
import zaltevo.v0914api00.symbol.DualMirrorSecondary;
import zaltevo.v0914api00.symbol.Esm;
import zaltevo.v0914api00.symbol.EsmLostRedundancyFailure;
import zaltevo.v0914api00.symbol.FailureTypeEntry;
import zaltevo.v0914api00.symbol.Fan;
import zaltevo.v0914api00.symbol.FibreInterface;
import zaltevo.v0914api00.symbol.FullRepository;
import zaltevo.v0914api00.symbol.Gbic;
import zaltevo.v0914api00.symbol.IOInterfaceTypeData;
import zaltevo.v0914api00.symbol.LegacyVolRef;
import zaltevo.v0914api00.symbol.LinkSpeedDetectionError;
import zaltevo.v0914api00.symbol.Location;
import zaltevo.v0914api00.symbol.MetadataOffline;
import zaltevo.v0914api00.symbol.Minihub;
import zaltevo.v0914api00.symbol.MirrorProxyRole;
import zaltevo.v0914api00.symbol.MirrorUnsynchronized;
import zaltevo.v0914api00.symbol.NotOnPreferredPath;
import zaltevo.v0914api00.symbol.PathDegradedFailure;
import zaltevo.v0914api00.symbol.PowerSupply;
import zaltevo.v0914api00.symbol.PremiumFeature;
import zaltevo.v0914api00.symbol.RemoteVolNoArray;
import zaltevo.v0914api00.symbol.RemoteVolNoFabric;
import zaltevo.v0914api00.symbol.RemoteVolNoLUN;
import zaltevo.v0914api00.symbol.RemoteVolWWNChangeFailed;
import zaltevo.v0914api00.symbol.SYMbolRef;
import zaltevo.v0914api00.symbol.Sfp;
import zaltevo.v0914api00.symbol.SnapshotFailure;
import zaltevo.v0914api00.symbol.SpeedNegError;
import zaltevo.v0914api00.symbol.SupportCRU;
import zaltevo.v0914api00.symbol.ThermalSensor;
import zaltevo.v0914api00.symbol.Tray;
import zaltevo.v0914api00.symbol.TrayLostRedundancyFailure;
import zaltevo.v0914api00.symbol.TrayRef;
import zaltevo.v0914api00.symbol.TrayRefList;
import zaltevo.v0914api00.symbol.VolumeGroup;
import zaltevo.v0914api00.symbol.VolumeGroupRef;
import zaltevo.v0914api00.symbol.VolumeRef;
import zaltevo.v0914api00.symbol.VolumeStatus;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Holds the report text and the per-report lookup state. buildInfo must run on an instance before
 * any other build method, because it sets m_Facade, m_StorageArrayInfo and m_ServiceBroker, and
 * every builder reads m_StorageArrayInfo.
 */
public class DetailedInfo {
    /**
     * Style names passed to insert as its second argument. insert never forwards the style to
     * buildDetailedInfoString, so bold and normal produce the same characters in the report.
     */
    static final String NORMAL_STYLE = "NormalStyle";
    static final String BOLD_STYLE = "BoldStyle";

    /**
     * Last argument of insert. A label is normally written with NO_NEWLINE and its value with
     * ADD_NEWLINE, so the pair ends up on one line. A value written with NO_NEWLINE leaves the
     * line open for whatever the next insert writes.
     */
    private static final boolean ADD_NEWLINE = true;
    private static final boolean NO_NEWLINE = false;

    /**
     * Number of DETAILED_INFO_INDENT resource strings written before the text. For example,
     * INDENT_TWO appends that string twice and then the text.
     */
    private static final int NO_INDENT = 0;
    private static final int INDENT_ONE = 1;
    private static final int INDENT_TWO = 2;
    private static final int INDENT_THREE = 3;

    /**
     * Selectors for getTrayStringForRef. COMPONENT and XBB_COMPONENT share the same chain of
     * component lookups; DRIVE casts the ref to DriveRef and reads the drive's tray.
     */
    private static final int COMPONENT = 0;
    private static final int XBB_COMPONENT = 1;
    private static final int DRIVE = 2;
    /**
     * Flags for insertVolumeGroupTrayInfo. FAILED_DRIVE and NO_DRIVES_ASSOCIATED are both 0, so
     * passing NO_DRIVES_ASSOCIATED selects drives with status value 2 or 6, exactly as
     * FAILED_DRIVE does. PFA_DRIVE selects drives whose getPfa is true.
     */
    private static final int FAILED_DRIVE = 0;
    private static final int PFA_DRIVE = 1;
    private static final int NO_DRIVES_ASSOCIATED = 0;
    /**
     * Per-channel marks in buildChannelIdString. 0 means no drive has been seen on the channel,
     * CHANNEL_FAILED means every drive seen so far had status value 2, and CHANNEL_OK means at
     * least one drive had another status.
     */
    private static final int CHANNEL_FAILED = 1;
    private static final int CHANNEL_OK = 2;
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;
    /**
     * Support CRU slot mapping used by getSupportCRUComponentLocation: slot 1 gives the RIGHT text
     * and slot 2 gives LEFT. This is the reverse of the ESM mapping in insertLocation, where slot
     * 1 is left.
     */
    private static final int LOCATION_RIGHT_SUPPORT_CRU = 1;
    private static final int LOCATION_LEFT_SUPPORT_CRU = 2;
    private static final int LOCATION_RIGHT_ICC = 1;
    private static final int LOCATION_LEFT_ICC = 2;
    /**
     * Link rates as strings, shown by buildDataLinkRateMismatchInfo when the current link speed is
     * 100, 200 or 400. The switch there compares against those literal values and puts the
     * matching string into the INTERFACE_SPEED message.
     */
    private static final int DATA_RATE_ONE_HUNDRED_MB = 100; //Mbytes
    private static final String LINK_RATE_ONE_GB = "1.06"; //Gbits
    private static final int DATA_RATE_TWO_HUNDRED_MB = 200; // Mbytes
    private static final String LINK_RATE_TWO_GB = "2.12"; //Gbits
    private static final int DATA_RATE_FOUR_HUNDRED_MB = 400; //Mbytes
    private static final String LINK_RATE_FOUR_GB = "4.125"; //Gbits

    /**
     * Scratch argument arrays for MessageFormat.format. Many helpers overwrite slot 0, and
     * buildDriveLocationString and getAttachedMinihub overwrite both slots of the pair. A value
     * placed here must therefore be formatted before calling any helper that might reuse the
     * array.
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];

    /**
     * Array data taken from the facade in buildInfo. Every lookup in this class goes through it,
     * and a null from any getXxxInfoFor means the ref is not present in the data.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    private String m_Normal = NORMAL_STYLE;
    private String m_Bold = BOLD_STYLE;
    /**
     * Used only by the mirror builders, to turn a remote array WWN into a device name.
     */
    private ServiceBroker m_ServiceBroker;
    /**
     * Set by the mirror entry points just before buildMirrorDetails or buildMirrorRoleDetails.
     * Those methods read the priority, the remote array id and the remote label from it instead of
     * taking them as parameters.
     */
    private MirrorProxyVolumeInfo m_MirrorProxyInfo;
    private StorageArrayFacade m_Facade;
    /**
     * Comma-joined volume labels, one string per volume role. buildVolumeTypeLists fills them, and
     * buildVolumeGroupInfo clears them before each use, because buildVolumeTypeLists only appends.
     */
    private String m_StandardList = "";
    private String m_PrimaryList = "";
    private String m_SecondaryList = "";
    private String m_MirrorReposList = "";
    private String m_SnapshotList = "";
    private String m_SnapshotReposList = "";
    /**
     * Becomes true only when buildVolumeTypeLists put no volume into a non-standard list.
     * buildVolumeGroupInfo then prints the plain volume list instead of the per-role breakdown.
     */
    private boolean m_IsOnlyStandardVols = false;
    /**
     * The report being built. buildInfo clears it, so every call starts a new report, and each
     * insert appends to it.
     */
    private String m_DetailedInfoString = "";

    // Collection of FailureTypeEntry elements
    private Vector m_FailedLeftSupportCRUErrors = null;

    /**
     * Grouped FailureTypeEntry lists for the failed right, removed left and removed right support
     * CRUs, set together with m_FailedLeftSupportCRUErrors through the public setters.
     * buildXBBComponentInfo reads only the list for the component's side and the failure kind.
     */
    private Vector m_FailedRightSupportCRUErrors = null;

    private Vector m_RemovedLeftSupportCRUErrors = null;

    private Vector m_RemovedRightSupportCRUErrors = null;

    /**
     * Set to true by any of the four setters and cleared only by resetSupportCRUErrorGrouped.
     * While it is true, buildXBBComponentInfo reads the side lists instead of checking only the
     * ref it was given.
     */
    private boolean m_SupportCRUErrorGrouped = false;

    /**
     * Filled only by setRemovedTempSensorForESM. This class never clears it, so entries added for
     * earlier reports are still scanned in buildComponentInfo's type 66 path.
     */
    private Vector m_RemovedTempSensors = null;// Collection of removed temp sensors for a particular removed ESM

    /**
     * Entry point for one report. It sets the lookup state, writes the array label line, and then
     * selects a builder from the failure type value. Values with no case, such as 11, reach
     * default, which prints the raw number.
     */
    public void buildInfo(FailureTypeEntry error, StorageArrayFacade facade) {
        m_Facade = facade;
        // Clearing first keeps the previous report's text from prefixing this one.
        m_DetailedInfoString = "";
        // The array info and broker are cached before the switch because every builder below reads
        // these fields rather than the facade.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_ServiceBroker = m_Facade.getServiceBroker();

        Trace.println(14, "Inside buildInfo");


        // Header line: the SA_LABEL text with NO_NEWLINE, then the array's user label with
        // ADD_NEWLINE, so both sit on one line at the top of every report.
        insert(RecGuruResource.getString("SA_LABEL"), m_Bold, NO_INDENT,
               NO_NEWLINE);
        insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        // The numeric code drives this switch, and it is also passed to buildComponentInfo,
        // buildVolumeGroupInfo and buildXBBComponentInfo, which branch on it again.
        int failureTypeValue = error.getRecFailureType().getValue();
        Trace.printf(14,
                     "building detailed info for failure type 0x%x\n", new Integer(failureTypeValue));

        switch (failureTypeValue)   // rec_failure_type
        {
        case 1:
            // The entry carries no fan ref for this type, so the whole array is scanned. Every fan
            // with status value 2 or 3 gets its own block, in the order the array info lists them.
            // An empty result leaves only the header line.
            Vector failedFans = findFailedFans();
            for (int i = 0; i < failedFans.size(); i++) {
                ComponentRef failedFan = (ComponentRef)failedFans.elementAt(i);
                buildComponentInfo(failedFan, failureTypeValue);
            }
            break;

        case 2:
            // Same scan as for fans, over power supplies with status value 2 or 3; each match
            // produces one component block.
            Vector failedPS = findFailedPowerSupplies();
            for (int i = 0; i < failedPS.size(); i++) {
                ComponentRef failedPSRef = (ComponentRef)failedPS.elementAt(i);
                buildComponentInfo(failedPSRef, failureTypeValue);
            }
            break;

        case 3:
            // Component cases pass the failure type on, so that buildComponentInfo can add the
            // removed-sensor line for type 66 only.
            buildComponentInfo(error.getMiniHubFail(),
                               failureTypeValue);
            break;

        case 4:
            buildComponentInfo(error.getEsmFail(), failureTypeValue);
            break;

        case 5:
            buildComponentInfo(error.getBatteryWarn(),
                               failureTypeValue);
            break;

        case 6:
            buildComponentInfo(error.getBatteryFail(),
                               failureTypeValue);
            break;

        case 7:
            buildComponentInfo(error.getNominalTempWarn(),
                               failureTypeValue);
            break;

        case 8:
            buildComponentInfo(error.getMaxTempWarn(),
                               failureTypeValue);
            break;

        case 9:
            buildComponentInfo(error.getUpsOnBattery(),
                               failureTypeValue);
            break;

        case 10:
            // Lists the preferred and current owner controllers and the affected volumes, grouped
            // by volume group.
            buildOnNonPreferredPathVolumeInfo(error.getNonPreferredPath());
            break;

        case 12:
            // The entry gives a controller ref; buildChannelFailInfo derives the failed drive
            // channel numbers from drive status rather than from the entry.
            buildChannelFailInfo(error.getChFail());
            break;

        case 13:
            // Volume-group failures pass NO_DRIVES_ASSOCIATED, which equals FAILED_DRIVE, so the
            // tray section lists drives with status value 2 or 6.
            buildVolumeGroupInfo(error.getVolDegraded(), DetailedInfo.NO_DRIVES_ASSOCIATED,
                                 failureTypeValue);
            break;

        case 14:
            buildVolumeGroupInfo(error.getVolFailInterruptedWrite(), DetailedInfo.NO_DRIVES_ASSOCIATED,
                                 failureTypeValue);
            break;

        case 15:
            buildVolumeGroupInfo(error.getVolFailDuringModify(), DetailedInfo.NO_DRIVES_ASSOCIATED,
                                 failureTypeValue);
            break;

        case 16:
            buildVolumeGroupInfo(error.getVolFailDuringModifyMultiRaid(),
                                 DetailedInfo.NO_DRIVES_ASSOCIATED,
                                 failureTypeValue);
            break;

        case 17:
            buildVolumeGroupInfo(error.getVolFail(), DetailedInfo.NO_DRIVES_ASSOCIATED,
                                 failureTypeValue);
            break;

        case 18:
            buildVolumeGroupInfo(error.getVolFailMultiRaid(), DetailedInfo.NO_DRIVES_ASSOCIATED,
                                 failureTypeValue);
            break;

        case 19:
            // Single-volume case: it shows the volume's group, its failed-drive trays, and its own
            // label, RAID level and status.
            buildVolumeInfo(error.getVolImpaired());
            break;

        case 20:
            buildVolumeGroupInfo(error.getVolFailAwaitingInit(),
                                 DetailedInfo.NO_DRIVES_ASSOCIATED,
                                 failureTypeValue);
            break;

        case 21:
            // Hot spare case: it prints each in-use spare together with the drive it replaced.
            buildHotSpareInfo(error.getVolHotSpareInUse());
            break;

        case 22:
            buildVolumeGroupInfo(error.getVolGroupOffline(), DetailedInfo.NO_DRIVES_ASSOCIATED,
                                 failureTypeValue);
            break;

        case 23:
            // Plain drive cases print only the drive's tray and slot.
            buildDriveInfo(error.getDriveFail());
            break;

        case 24:
            // Types 24 and 25 pass PFA_DRIVE, so the tray section lists drives flagged by getPfa
            // instead of by status. Type 24 also gets the per-role volume breakdown in
            // buildVolumeGroupInfo; 25 does not.
            buildVolumeGroupInfo(error.getDriveFailImpendingHigh(),
                                 DetailedInfo.PFA_DRIVE,
                                 failureTypeValue);
            break;

        case 25:
            buildVolumeGroupInfo(error.getDriveFailImpendingMed(),
                                 DetailedInfo.PFA_DRIVE,
                                 failureTypeValue);
            break;

        case 26:
            // Unlike 24 and 25, type 26 uses the single-drive builder, so no volume group or
            // volume list appears.
            buildDriveInfo(error.getDriveFailImpendingLow());
            break;

        case 27:
            buildDriveInfo(error.getDriveUncertified());
            break;

        case 28:
            // Several unrelated controller failure types share buildControllerInfo, so they all
            // produce the same controller block: slot, ready to remove, tray, part number, board
            // id, an optional submodel id, and serial number.
            buildControllerInfo(error.getOfflineCtl());
            break;

        case 29:
            buildControllerInfo(error.getPassiveCtl());
            break;

        case 30:
            buildPartitionsFeatureInfo(error.getSpmFeature());
            break;

        case 31:
            // Prints the tray line and then every ESM of that tray with its location and software
            // version.
            buildTrayESMInfo(error.getTrayCodeMismatch());
            break;

        case 32:
            // The three lost-redundancy cases print the component block and then the working
            // channel number from the failure.
            buildLostDriveRedundancyInfo(error.getDriveRedundancyFailure());
            break;

        case 33:
            buildLostTrayRedundancyInfo(error.getTrayRedundancyFailure());
            break;

        case 34:
            buildLostEsmRedundancyInfo(error.getEsmRedundancyFailure());
            break;

        case 35:
            // Tray cases write one tray line built by buildTrayString.
            buildTrayInfo(error.getTrayIDMismatch());
            break;

        case 36:
            // Shows only the first tray of the conflict list, by its tray ID.
            buildTrayConflictInfo(error.getTrayIDConflicts());
            break;

        case 37:
            buildComponentInfo(error.getTransceiverModuleFailed(),
                               failureTypeValue);
            break;

        case 38:
            buildChannelMiswireInfo(error.getChanMiswire());
            break;

        case 39:
            buildControllerInfo(error.getNonFruBatteryWarn());
            break;

        case 40:
            buildControllerInfo(error.getNonFruBatteryFail());
            break;

        case 41:
            buildControllerInfo(error.getRpaParityError());
            break;

        case 42:
            buildRepositoryInfo(error.getRepositoryOverThreshold());
            break;

        case 43:
            buildRepositoryFullInfo(error.getRepositoryFull());
            break;

        case 44:
            buildSnapshotFailedInfo(error.getSnapFail());
            break;

        case 45:
            buildComponentInfo(error.getMiniHubUnsupported(),
                               failureTypeValue);
            break;

        case 46:
            buildTrayInfo(error.getEsmMiswire());
            break;

        case 47:
            // The ghost volume ref is resolved to its info, and only its WWN string is printed,
            // indented one level under the header.
            GhostVolumeInfo ghostInfo = m_StorageArrayInfo.getGhostVolumeInfoFor(error.getGhostVolume());
            insert(RecGuruResource.getString("WWN_LABEL"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(ghostInfo.getWorldWideNameString(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
            break;

        case 48:
            // No data from the entry is used; the output is a fixed feature state line saying the
            // feature is disabled.
            buildSnapshotFeatureInfo();
            break;

        case 49:
            // The mirror feature builder also reports the maximum mirror count and the number of
            // mirror proxy volumes in use.
            buildMirrorFeatureInfo(error.getRvmFeature());
            break;

        case 50:
            buildMirrorMetadataFailedInfo(error.getMetadataOffline());
            break;

        case 51:
            // The dual-primary and dual-secondary conflicts share buildMirrorRoleDetails through
            // these two entry points.
            getMirrorPrimaryConflictInfo(error.getDualMirrorPrimary());
            break;

        case 52:
            getMirrorSecondaryConflictInfo(error.getDualMirrorSecondary());
            break;

        case 53:
            getMirrorUnsynchFailedInfo(error.getMirrorUnsynchronized());
            break;

        case 54:
            // The four remote-volume failures resolve their remote volume and all end in
            // buildRemoteVolErrorInfo, so their output has the same shape.
            getRemoteNoLUNInfo(error.getRemoteVolNoLUN());
            break;

        case 55:
            getRemoteNoArrayInfo(error.getRemoteVolNoArray());
            break;

        case 56:
            getRemoteNoFabricInfo(error.getRemoteVolNoFabric());
            break;

        case 57:
            getRemoteVolWWWChangeFailedInfo(error.getRemoteVolWWNChangeFailed());
            break;

        case 58:
            buildComponentInfo(error.getFanStatUnknown(),
                               failureTypeValue);
            break;

        case 59:
            buildComponentInfo(error.getPowerSupplyStatUnknown(),
                               failureTypeValue);
            break;

        case 60:
            buildComponentInfo(error.getEsmStatUnknown(),
                               failureTypeValue);
            break;

        case 61:
            buildComponentInfo(error.getTempSensorStatUnknown(),
                               failureTypeValue);
            break;

        case 62:
            buildComponentInfo(error.getTransceiverModuleStatUnknown(),
                               failureTypeValue);
            break;

        case 63:
            buildDriveInfo(error.getSpeedMismatchDrive());
            break;

        case 64:
            buildDriveInfo(error.getDrvBypassCauseUnknown());
            break;

        case 65:
            // Takes nothing from the entry and lists the channel and current speed of every
            // drive-side minihub.
            buildMiniHubSpeedMismatchInfo();
            break;

        case 66:
            buildComponentInfo(error.getEsmRemoved(),
                               failureTypeValue);
            break;

        case 67:
            buildComponentInfo(error.getBatteryRemoved(),
                               failureTypeValue);
            break;

        case 68:
            buildControllerInfo(error.getNonFruBatteryRemoved());
            break;

        case 69:
            // The failed copy ref is resolved to its VolumeCopyInfo here, because the builder
            // reads the source, target and priority from the info object.
            VolumeCopyInfo vci = m_StorageArrayInfo.getVolumeCopyInfoFor(error.getFailedVolumeCopy());
            buildVolcopyFailedInfo(vci);
            break;

        case 70:
            buildVolcopyNotCompliantInfo(error.getVolcopyFeature());
            break;

        case 71:
            buildChannelDegradedInfo(error.getChannelDegradedFailure());
            break;

        case 72:
            buildTrayInfo(error.getUnsupportedTray());
            break;

        case 73:
            buildSpeedNegotiationFailedInfo(error.getSpeedNegError());
            break;

        case 74:
            // Types 74 and 75 share one builder: true selects the UNREAD_SECTOR_ALLOWED text and
            // false the DETECTED text, each formatted with the database count.
            buildUnreadableSectorInfo(error.getUsmDbFullError().getDatabaseCount(),
                                      true);
            break;

        case 75:
            buildUnreadableSectorInfo(error.getUsmExistError().getDatabaseCount(),
                                      false);
            break;

        case 76:
            buildPathDegradedInfo(error.getPathDegradedFailure());
            break;

        case 77:
            buildControllerInfo(error.getNetworkSetupError());
            break;

        case 78:
            buildCommonFeatureNotCompliantInfo(error.getMixeddrivetypesFeature());
            break;

        case 79:
            buildControllerInfo(error.getCtlMismatch());
            break;

        case 80:
            buildDiagnosticInfo(error.getDiscreteLineFail());
            break;

        case 81:
            buildChannelFailedFailureInfo(error.getChannelFailedFailure());
            break;

        case 82:
            buildDataLinkRateMismatchInfo(error.getLinkSpeedDetectionError());
            break;

        case 83:
            buildComponentInfo(error.getEsmUncertified(),
                               failureTypeValue);
            break;

        case 84:
            buildComponentInfo(error.getFanRemoved(),
                               failureTypeValue);
            break;

        case 85:
            buildComponentInfo(error.getPowerSupplyRemoved(),
                               failureTypeValue);
            break;

        case 86:
            // XBB cases go to buildXBBComponentInfo, which adds a heading chosen by type, a
            // ready-to-remove line, a tray line and, for some types, affected-subcomponent lines.
            buildXBBComponentInfo(error.getTempSensorRemoved(),
                                  failureTypeValue);
            break;

        case 87:
            buildXBBComponentInfo(error.getIccCruRemoved(),
                                  failureTypeValue);
            break;

        case 88:
            buildXBBComponentInfo(error.getSupportCruRemoved(),
                                  failureTypeValue);
            break;

        case 89:
            buildXBBComponentInfo(error.getIccCruFail(), failureTypeValue);
            break;

        case 90:
            buildXBBComponentInfo(error.getSupportCruFail(),
                                  failureTypeValue);
            break;

        case 91:
            // Types 91, 101, 102 and 103 pass the whole entry, because buildXBBBatteryInfo picks
            // the battery getter from the type itself.
            buildXBBBatteryInfo(error);
            break;

        case 92:
            buildAffectedTraysInfo(error.getDriveTraysNotGroupedTogether());
            break;

        case 93:
            buildCommonFeatureNotCompliantInfo(error.getGoldkeyFeature());
            break;

        // Types 94 and 95 add nothing, so their report holds only the array label line.
        case 94:
            break;

        case 95:
            break;

        case 96:
            buildControllerMiswireInfo(error.getCtlMiswire());
            break;

        case 97:
            buildXBBComponentInfo(error.getSupportCruNoInput(),
                                  failureTypeValue);
            break;

        case 98:
            buildControllerInfo(error.getSubmodelNotSupported());
            break;

        case 99:
            buildControllerInfo(error.getSubmodelNotSet());
            break;

        case 100:
            buildControllerInfo(error.getSubmodelMismatch());
            break;

        case 101:
            buildXBBBatteryInfo(error);
            break;

        case 102:
            buildXBBBatteryInfo(error);
            break;

        case 103:
            buildXBBBatteryInfo(error);
            break;

        default:
            // Unknown types still get a FAILURE_TYPE line with the number, so the report is never
            // just the header for an unhandled code.
            buildUnknownInfo(failureTypeValue);
            Trace.printf(14,
                         "Cannot build detailed info for unknown failure type 0x%x\n", new Integer(failureTypeValue));
        }
    }

    /**
     * Build up the unreadable sector info
     *@param count - unreadable sector count
     * @param detected - true selects the allowed-count message, false the detected message
     */
    public void buildUnreadableSectorInfo(int count, boolean detected) {
        // The count is turned into a String before formatting, so MessageFormat does no number
        // grouping: 1234 appears as 1234. Both branches end with NO_NEWLINE, so the line has no
        // trailing separator.
        m_OneArgument[0] = Integer.toString(count);
        if (!detected) {
            insert(MessageFormat.format(RecGuruResource.getString("UNREAD_SECTOR_DETECTED"),
                                        m_OneArgument), m_Bold, INDENT_ONE, NO_NEWLINE);
        } else {
            insert(MessageFormat.
                   format(RecGuruResource.getString("UNREAD_SECTOR_ALLOWED"), m_OneArgument),
                   m_Bold, INDENT_ONE, NO_NEWLINE);
        }
    }


    /**
     * Returns detailed information for the given component. Only
     * applicable for components that do not have any extra
     * information.
     *
     * @param componentRef
     */
    public void buildComponentInfo(ComponentRef componentRef,
                                   int failureTypeValue) {
        // Writes the component label, its tray line and its location lines. The array info is
        // fetched from the facade again here and is used only for the thermal sensor lookup in the
        // type 66 path.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        insert(getComponentLabel(componentRef), m_Bold, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal,
               NO_INDENT, ADD_NEWLINE);
        // insertLocation writes lines only when the ref resolves to an ESM, GBIC or SFP; other
        // components, such as fans, get no location line.
        insertLocation(componentRef);
        //Find the subcomponent which is removed temp sensor and affected
        if (failureTypeValue == 66) {
            // Type 66 only: each recorded removed-sensor entry is compared with this ESM. The
            // first match prints one subcomponent line and returns, so at most one such line
            // appears even if several sensors match.
            Esm esmInfo = m_StorageArrayInfo.getEsmInfoFor(componentRef);
            if (esmInfo != null) {
                SYMbolRef esmTrayRef;
                int esmTraySlot;
                esmTrayRef = esmInfo.getPhysicalLocation().getTrayRef();
                esmTraySlot = esmInfo.getPhysicalLocation().getSlot();
                if (m_RemovedTempSensors != null && m_RemovedTempSensors.size() > 0) {
                    for (int i = 0; i < m_RemovedTempSensors.size(); i++) {
                        // find if the affected temp sensor is under the current esm
                        ThermalSensorInfo affectedTempSensorInfo =
                                                storageArrayInfo.getThermalSensorInfoFor(((FailureTypeEntry)m_RemovedTempSensors.elementAt(i)).getTempSensorRemoved());

                        // A sensor belongs to this ESM only when its slot equals the ESM slot and
                        // its tray ref token bytes equal the ESM's tray token. Checking the slot
                        // alone could match an ESM in another tray.
                        if ((affectedTempSensorInfo.getLocationInfo().getSlot() ==
                             esmTraySlot) &&
                            (SamUtilities.areByteArraysEqual(affectedTempSensorInfo.getLocationInfo().getTrayRef().getRefToken(),
                                                             esmTrayRef.getRefToken()))) {
                            insert(RecGuruResource.getString("SUBCOMPONENT_AFFECTED"),
                                   m_Bold, INDENT_ONE, NO_NEWLINE);
                            insert(RecGuruResource.getString("TEMP_SENSOR_REMOVED"),
                                   m_Normal, NO_INDENT, ADD_NEWLINE);
                            // Returning here skips the trace below, which therefore runs only when
                            // the ESM lookup failed or no sensor matched.
                            return;
                        }
                    }
                }
            }
            // The trace is written at level 14 but is guarded by either level 14 or level 79 being
            // on.
            if (Trace.isTracing(14) || Trace.isTracing(79)) {
                Trace.println(14,
                              "REC_REMOVED_ESM, the esmInfo is null or can't find removed temp sensor");
            }
        }
    }

    /**
     * Common method to build up the location information
     * @param componentRef - componentRef
     */
    private void insertLocation(ComponentRef componentRef) {
        // Tries an ESM lookup, then a GBIC lookup, then an SFP lookup for the same ref. The first
        // that resolves decides the lines written, and a ref matching none writes only a trace.
        Esm esm = m_StorageArrayInfo.getEsmInfoFor(componentRef);
        if (esm != null) {
            int esmPhysicalLocation = esm.getPhysicalLocation().getSlot();
            String location;
            // ESM slot 1 shows the left text and slot 2 the right text; any other slot shows the
            // unknown-location text under the same label.
            switch (esmPhysicalLocation) {

            case 1:
                location = RecGuruResource.getString("ESM_LEFT");
                break;

            case 2:
                location = RecGuruResource.getString("ESM_RIGHT");
                break;

            default:
                location = RecGuruResource.getString("LOCATION_UNKNOWN");
                break;
            }
            insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(location, m_Normal, NO_INDENT, ADD_NEWLINE);
        } else {
            // Not an ESM, must be a GBIC or SFP - try to set the location.
            Gbic gbic = m_StorageArrayInfo.getGbicInfoFor(componentRef);
            // The default attachment text stays when the parent type, or the controller GBIC type,
            // matches no case.
            String gbicLocationString = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
            if (gbic != null) {
                // The parent type picks the lookup: 1 reads the parent ESM, 2 the parent minihub,
                // and 3 the controller GBIC data with its parent controller.
                switch (gbic.getParentData().getGbicParentType().getValue()) {
                case 1: {
                    EsmInfo esmInfo =
                        m_StorageArrayInfo.getEsmInfoFor(gbic.getParentData().
                                                         getParentEsm());
                    gbicLocationString = getAttachedEsm(esmInfo);
                    break;
                }

                case 2: {
                    MinihubInfo minihubInfo =
                        m_StorageArrayInfo.getMinihubInfoFor(gbic.getParentData().
                                                             getParentMinihub());
                    gbicLocationString = getAttachedMinihub(minihubInfo);
                    break;
                }

                case 3:
                    {
                        ControllerGBIC parentController = gbic.getParentData().
                                                          getControllerGBIC();
                        ControllerInfo controllerInfo =
                            m_StorageArrayInfo.getControllerInfoFor(parentController.
                                                                    getParentController());
                        // The slot name goes into m_OneArgument before the GBIC type switch, so
                        // the host and drive messages format the same argument.
                        m_OneArgument[0] = controllerInfo.getControllerSlotName();
                        switch (parentController.getControllerGBICType().getValue()) {
                        case 1:
                            gbicLocationString =
                                    MessageFormat.format(RecGuruResource.getString("AT_CONTROLLER_HOST"),
                                                         m_OneArgument);
                            break;
                        case 2:
                            gbicLocationString =
                                    MessageFormat.format(RecGuruResource.getString("AT_CONTROLLER_DRIVE"),
                                                         m_OneArgument);
                            break;
                        default:
                            Trace.println(14,
                                          "InsertLocation:Invalid ControllerGBICType.");
                            break;
                        }
                        break;
                    }

                default: {
                    Trace.println(14,
                                  "InsertLocation:Invalid GBIC Parent Type.");
                    break;
                }
                }
                String gbicPort;
                // GBIC port value 1 gives the in text and 2 the out text; other values give the
                // unknown-location text. Each value is written under the location label after the
                // attachment line.
                switch (gbic.getGbicPort().getValue()) {
                case 1:
                    gbicPort = RecGuruResource.getString("GBIC_SFP_IN");
                    break;

                case 2:
                    gbicPort = RecGuruResource.getString("GBIC_SFP_OUT");
                    break;

                default:
                    gbicPort = RecGuruResource.getString("LOCATION_UNKNOWN");
                    break;
                }
                insert(RecGuruResource.getString("ATTACHED_TO_LABEL"),
                       m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(gbicLocationString, m_Normal, NO_INDENT, ADD_NEWLINE);
                insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold,
                       INDENT_ONE, NO_NEWLINE);
                insert(gbicPort, m_Normal, NO_INDENT, ADD_NEWLINE);

            } else {
                // Try SFP
                Sfp sfp = m_StorageArrayInfo.getSfpInfoFor(componentRef);
                String sfpLocation = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
                if (sfp != null) {
                    // Only parent types 1 (ESM) and 2 (minihub) change sfpLocation; other values
                    // keep the unknown-attachment text.
                    switch (sfp.getParentData().getSfpParentType().getValue()) {
                    case 1: {
                        EsmInfo esmInfo =
                            m_StorageArrayInfo.getEsmInfoFor(sfp.getParentData().
                                                             getParentEsm());
                        sfpLocation = getAttachedEsm(esmInfo);
                        break;
                    }
                    case 2: {
                        MinihubInfo minihubInfo =
                                                m_StorageArrayInfo.getMinihubInfoFor(sfp.getParentData().
                                                                                     getParentMinihub());
                        sfpLocation = getAttachedMinihub(minihubInfo);
                        break;
                    }
                    }
                    String sfpPort;
                    switch (sfp.getSfpPort().getValue()) {

                    case 1:
                        sfpPort = RecGuruResource.getString("GBIC_SFP_IN");
                        break;

                    case 2:
                        sfpPort = RecGuruResource.getString("GBIC_SFP_OUT");
                        break;

                    default:
                        sfpPort = RecGuruResource.getString("LOCATION_UNKNOWN");
                        break;
                    }
                    insert(RecGuruResource.getString("ATTACHED_TO_LABEL"),
                           m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(sfpLocation, m_Normal, NO_INDENT, ADD_NEWLINE);
                    insert(RecGuruResource.getString("LOCATION_LABEL"),
                           m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(sfpPort, m_Normal, NO_INDENT, ADD_NEWLINE);
                } else
                    Trace.println(14,
                                  "Exiting from getComponentLabel because the componentInfo was not found.");
            }
        }
    }

    /**
     * Records a removed-sensor entry for the type 66 path of buildComponentInfo, so it must be
     * called before buildInfo handles the ESM entry. The vector is created on the first call.
     */
    public void setRemovedTempSensorForESM(FailureTypeEntry f) {
        if (m_RemovedTempSensors == null)
            m_RemovedTempSensors = new Vector();
        m_RemovedTempSensors.add(f);
    }

    /**
     * Common utility function to obtain minihub info
     * @param minihubInfo - MinihubInfo that represents the information
     */
    private String getAttachedMinihub(MinihubInfo minihubInfo) {
        // Minihub type 1 formats the parent controller's slot name and the channel into
        // AT_HOST_MINIHUB. Type 2 formats only the channel into AT_DRIVE_MINIHUB; channel 3, for
        // example, becomes the argument "3". Other types return the unknown text.
        String minihubLocation =  RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
        switch (minihubInfo.getMinihubData().getMinihubType().getValue()) {
        case 1:
            m_TwoArguments[0] = (m_StorageArrayInfo.getControllerInfoFor(minihubInfo.getMinihubData().getParentController())).getControllerSlotName();
            m_TwoArguments[1] = Integer.toString(minihubInfo.getChannel());
            minihubLocation =
                    MessageFormat.format(RecGuruResource.getString("AT_HOST_MINIHUB"),
                                         m_TwoArguments);
            break;

        case 2:
            m_OneArgument[0] = Integer.toString(minihubInfo.getChannel());
            minihubLocation =
                    MessageFormat.format(RecGuruResource.getString("AT_DRIVE_MINIHUB"),
                                         m_OneArgument);
            break;
        }
        return minihubLocation;
    }

    /**
     * Common utility function to obtain esm info
     * @param esmInfo - EsmInfo that represents the information
     */
    private String getAttachedEsm(EsmInfo esmInfo) {
        // ESM slot 1 gives AT_ESM_LEFT and slot 2 gives AT_ESM_RIGHT; any other slot returns the
        // unknown-attachment text.
        String esmLocation = RecGuruResource.getString("ATTACHED_TO_UNKNOWN");
        switch (esmInfo.getPhysicalLocation().getSlot()) {
        case 1:
            esmLocation =
                    RecGuruResource.getString("AT_ESM_LEFT");
            break;

        case 2:
            esmLocation =
                    RecGuruResource.getString("AT_ESM_RIGHT");
            break;
        }
        return esmLocation;
    }

    /**
     * Returns detailed information for the given component which is
     * unknown status. Only applicable for components that do not have any
     * extra information.
     *
     * @param componentRef
     */
    public void buildComponentInfoUnknownStat(ComponentRef componentRef) {
        // Same label and tray lines as buildComponentInfo, without the location lookup. The status
        // label is written at NO_INDENT, followed by the fixed status-unknown text.
        insert(getComponentLabel(componentRef), m_Bold, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(getTrayStringForRef(componentRef, COMPONENT), m_Normal,
               NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("STATUS"), m_Bold, NO_INDENT,
               NO_NEWLINE);
        insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"),
               m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information for a lost drive redundancy failure.
     *
     * @param failure
     */
    public void buildLostDriveRedundancyInfo(DriveLostRedundancyFailure failure) {
        // Drive lines first, then the working channel. If the drive is not found, buildDriveInfo
        // writes the error text without a newline, so the working channel label continues that
        // same line.
        DriveRef drive = failure.getDriveLostRedundancy();
        buildDriveInfo(drive);

        insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(failure.getWorkingChannel()), m_Normal,
               NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information for a lost tray redundancy failure.
     *
     * @param failure
     */
    public void buildLostTrayRedundancyInfo(TrayLostRedundancyFailure failure) {
        TrayRef tray = failure.getTrayLostRedundancy();
        buildTrayInfo(tray);

        insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(failure.getWorkingChannel()), m_Normal,
               NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information for a lost esm redundancy failure.
     *
     * @param failure
     */
    public void buildLostEsmRedundancyInfo(EsmLostRedundancyFailure failure) {
        ComponentRef esmRef = failure.getEsmLostRedundancy();
        // Passes 34 rather than 66, so the removed-sensor matching in buildComponentInfo never
        // runs for this failure.
        buildComponentInfo(esmRef, 34);

        insert(RecGuruResource.getString("WORKING_CHANNEL"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(failure.getWorkingChannel()), m_Normal,
               NO_INDENT, ADD_NEWLINE);
    }

    /**
     * @param component
     */
    public void buildMinihubInfo(ComponentRef component) {
        // The label and tray lines are written before the null check, so an unknown ref still
        // yields them: the unknown-component label and the unable-to-obtain tray text.
        Minihub minihub = m_StorageArrayInfo.getMinihubInfoFor(component);

        insert(getComponentLabel(component), m_Bold, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(getTrayStringForRef(component, COMPONENT), m_Normal,
               NO_INDENT, ADD_NEWLINE);

        // Without minihub data there is no type to branch on, so the port or channel lines are
        // omitted.
        if(minihub == null) {
            return;
        }

        // Type 1 shows the channel number under a PORT label plus the host type, and adds the
        // controller line when the parent controller resolves. Type 2 shows it under CHANNEL with
        // the drive type. Other types add nothing.
        switch(minihub.getMinihubData().getMinihubType().getValue()) {

        case 1:
        {
            insert(RecGuruResource.getString("PORT"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(Integer.toString(minihub.getChannel()), m_Normal, NO_INDENT,
                   ADD_NEWLINE);

            insert(RecGuruResource.getString("TYPE"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(RecGuruResource.getString("TYPE_HOST"), m_Normal, NO_INDENT,
                   ADD_NEWLINE);

            ControllerRef parentCtlRef = minihub.getMinihubData().getParentController();
            ControllerInfo parentCtlInfo = m_StorageArrayInfo.getControllerInfoFor(parentCtlRef);
            // The controller line is optional, so a host minihub whose parent controller is
            // missing still gets its port and type lines.
            if (parentCtlInfo != null) {
                insert(RecGuruResource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
                m_OneArgument[0] = parentCtlInfo.getControllerSlotName();
                insert(MessageFormat.format(RecGuruResource.getString("SLOT_A_OR_B"), m_OneArgument),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
            }
            break;
        }

        case 2:
        {
            insert(RecGuruResource.getString("CHANNEL"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(Integer.toString(minihub.getChannel()), m_Normal, NO_INDENT,
                   ADD_NEWLINE);

            insert(RecGuruResource.getString("TYPE"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(RecGuruResource.getString("TYPE_DRIVE"), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
            break;

        }
        }
    }

    /**
     * Not tied to the failure entry: it lists every drive-side minihub with its channel and its
     * current speed as text from SamUtilities, each speed indented under its channel.
     */
    public void buildMiniHubSpeedMismatchInfo() {
        insert(RecGuruResource.getString("DRIVE_CHANNELS_LABEL"),
               m_Bold, NO_INDENT, ADD_NEWLINE);
        MinihubInfo[] mhInfos = m_StorageArrayInfo.getDriveSideMinihubInfos();
        for (int i = 0; i < mhInfos.length; i++) {
            insert(RecGuruResource.getString("CHANNEL"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(Integer.toString(mhInfos[i].getChannel()), m_Normal,
                   NO_INDENT, ADD_NEWLINE);
            insert(RecGuruResource.getString("DATA_RATE_LABEL"),
                   m_Bold, INDENT_TWO, NO_NEWLINE);
            insert(
                    SamUtilities.getInterfaceSpeedString(mhInfos[i].getCurrentSpeed().getValue()),
                            m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    /**
     * Finds the host interface whose fibre channel equals the error's channel. If none matches,
     * nothing is written and the method returns, leaving only the array label above it.
     */
    public void buildSpeedNegotiationFailedInfo(SpeedNegError speedNegError) {
        ControllerRef parentRef = speedNegError.getParentRef();
        ControllerInfo controllerInfo =
                                m_Facade.getStorageArrayInfo().getControllerInfoFor(parentRef);
        IOInterfaceTypeData[] interfaceTypeData =
                                controllerInfo.getHostInterfaces();
        FibreInterface fibreInfo = null;
        boolean interfaceFound = false;
        Object[] args = new Object[1];

        // loop, find channel that failed speed negotiation
        for (int i = 0; i < interfaceTypeData.length; i++) {
            // Each host interface is read as fibre. After the break, fibreInfo holds the matching
            // entry, which later supplies the maximum speed.
            fibreInfo =
                    interfaceTypeData[i].getFibre(); // can there be other types for host?
            int iChannelId = fibreInfo.getChannel();
            if (iChannelId == speedNegError.getChannel()) {
                interfaceFound = true;
                break;
            }
        }

        // Without this guard, fibreInfo would hold the last interface scanned, not the matching
        // one.
        if (!interfaceFound) {
            Trace.println(14,
                          "Exiting from buildSpeedNegotiationFailedInfo because the FibreInterfaceInfo was not found.");
            return;
        }

        // build info
        this.insert(RecGuruResource.getString("HOST_CHANNELS_LABEL"),
                    m_Bold, NO_INDENT, ADD_NEWLINE);
        this.insert(RecGuruResource.getString("STATUS"), m_Bold,
                    INDENT_ONE, NO_NEWLINE);
        this.insert(SamResource.getString("SPEED_NEGOTIATION_FAILED"),
                    m_Normal, NO_INDENT, ADD_NEWLINE);
        this.insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold,
                    INDENT_ONE, NO_NEWLINE);
        this.insert(Integer.toString(speedNegError.getChannel()), m_Normal,
                    NO_INDENT, ADD_NEWLINE);
        this.insert(RecGuruResource.getString("CONTROLLER"), m_Bold,
                    INDENT_ONE, NO_NEWLINE);
        this.insert(controllerInfo.getControllerSlotName(), m_Normal,
                    NO_INDENT, ADD_NEWLINE);
        // The rate after this label is getMaxSpeed() / 100 in integer division: 200 gives "2", 400
        // gives "4" and 150 gives "1". It is formatted into INTERFACE_SPEED with no newline, so it
        // ends the report line.
        this.insert(RecGuruResource.getString("MAX_DATA_RATE_LABEL"),
                    m_Bold, INDENT_ONE, NO_NEWLINE);
        // data rate is in mb/s, want the string in gb.
        args[0] = Integer.toString(fibreInfo.getMaxSpeed() / 100);
        this.insert(MessageFormat.format(RecGuruResource.getString("INTERFACE_SPEED"),
                                         args), m_Normal, NO_INDENT, NO_NEWLINE);
    }

    /**
     * Collects refs of fans whose status value is 2 or 3, in the order getFanInfos returns them.
     * An empty vector makes buildInfo write nothing for the fan case.
     */
    private Vector findFailedFans() {
        Vector fans = new Vector();

        FanInfo[] allFans = m_StorageArrayInfo.getFanInfos();

        for (int i = 0; i < allFans.length; i++) {
            if (allFans[i].getStatus().getValue() == 2 ||
                allFans[i].getStatus().getValue() == 3) {
                fans.addElement(allFans[i].getFanRef());
            }
        }
        return fans;
    }

    /**
     * Same filter as findFailedFans, over power supplies, returning PowerSupplyRef objects in
     * array order.
     */
    private Vector findFailedPowerSupplies() {
        Vector powerSupplies = new Vector();

        PowerSupplyInfo[] allPS = m_StorageArrayInfo.getPowerSupplyInfos();

        for (int i = 0; i < allPS.length; i++) {
            if (allPS[i].getStatus().getValue() == 2 ||
                allPS[i].getStatus().getValue() ==
                3) {
                powerSupplies.addElement(allPS[i].getPowerSupplyRef());
            }
        }

        return powerSupplies;
    }

    /**
     * Builds detailed information for a controller component.
     *
     * @param controller
     */
    public void buildControllerInfo(ControllerRef controller) {
        // An unknown controller writes the error text without a newline and stops, so none of the
        // later lines appear.
        ControllerInfo controllerInfo =
            m_StorageArrayInfo.getControllerInfoFor(controller);
        if (controllerInfo == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "Exiting from buildControllerInfo because the controllerInfo was not found.");
            return;
        }

        // The part and serial numbers are read up front and written later in the block, after the
        // ready-to-remove, tray and board id lines.
        String oemPartNo = controllerInfo.getOemPartNumber();
        String serialNum = controllerInfo.getSerialNumber();

        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        // The heading uses the global CTL_IN_SLOT pattern with the slot name as its only argument.
        insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"),
                                    m_OneArgument), m_Bold, NO_INDENT,
               ADD_NEWLINE);


        // getControllerReadyToRemove does its own lookup and can return the already-removed text
        // instead of YES or NO.
        insert(RecGuruResource.getString("READY_TO_REMOVE"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(getControllerReadyToRemove(controller), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(getControllerTrayAndIDString(controller), m_Normal,
               NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("REPLACEMENT_PART_NUMBER"),
               m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(oemPartNo, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("BOARD_ID"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(controllerInfo.getBoardID(), m_Normal, NO_INDENT, ADD_NEWLINE);

        // submodel id only when the controller supports it
        if (controllerInfo.getSubmodelSupported()) {
            insert(RecGuruResource.getString("SUBMODEL_ID"), m_Bold, INDENT_ONE,
                   NO_NEWLINE);
            insert(controllerInfo.getBoardSubmodelID(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
        }

        insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(serialNum, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Looks up the controller again. It returns null when the controller is unknown,
     * ALREADY_REMOVED when the status value is 3, and otherwise YES or NO from getReadyToRemove.
     */
    private String getControllerReadyToRemove(ControllerRef controllerRef) {
        boolean ready = false;
        Controller controller =
            m_StorageArrayInfo.getControllerInfoFor(controllerRef);
        if (controller == null) {
            Trace.println(14,
                          "Exiting from getControllerReadyToRemove because controllerInfo not found.");
            return null;
        } else {
            // The status check comes first, so a controller with status value 3 is reported as
            // removed whatever getReadyToRemove says.
            if (controller.getStatus().getValue() == 3) {
                return RecGuruResource.getString("ALREADY_REMOVED");
            } else {
                ready = controller.getReadyToRemove();
                return ready ? RecGuruResource.getString("YES") :
                       RecGuruResource.getString("NO");
            }
        }
    }

    /**
     * Builds detailed information for the ctrl miswire failure.
     *
     * @param ctlMiswireError
     */
    public void buildControllerMiswireInfo(ControllerMiswireError ctlMiswireError) {
        // Two linear scans match the error's port refs A and B against all port locations by ref
        // token bytes. Only port A's match sets the parent, so the controller shown is port A's
        // parent controller.
        DriveChannelPort[] ports = m_StorageArrayInfo.getPortLocations();

        // These defaults stay at 0 or null when a port ref has no match in the port list.
        int portNum1 = 0;
        int portNum2 = 0;
        DriveChannelPortType portType1 = null;
        DriveChannelPortType portType2 = null;
        DriveChannelParent parent = null;

        // Find port structures.
        for (int i = 0; i < ports.length; i++) {
            if (SamUtilities.areByteArraysEqual(ports[i].getPortRef().
                                                getRefToken(),
                                                ctlMiswireError.getPortRefA().getRefToken())) {
                portNum1 = ports[i].getChannel();
                portType1 = ports[i].getPortType();
                parent = ports[i].getParentType();
                break;
            }
        }

        // The second scan records only the channel and port type of port B; its parent is not
        // read.
        for (int i = 0; i < ports.length; i++) {
            if (SamUtilities.areByteArraysEqual(ports[i].getPortRef().
                                                getRefToken(),
                                                ctlMiswireError.getPortRefB().getRefToken())) {
                portNum2 = ports[i].getChannel();
                portType2 = ports[i].getPortType();
                break;
            }
        }

        ControllerInfo ctlInfo;

        // All three checks must pass before the controller block is written; otherwise the error
        // text is written after the if. The controller lookup is then repeated, not reused.
        if ((parent != null) && (parent.getControllerRef() != null) &&
            (m_StorageArrayInfo.getControllerInfoFor(parent.getControllerRef()) !=
             null)) {
            ctlInfo =
                    m_StorageArrayInfo.getControllerInfoFor(parent.getControllerRef());
            insert(RecGuruResource.getString("CONTROLLER_IN_SLOT"), m_Bold,
                   NO_INDENT, NO_NEWLINE);
            insert(ctlInfo.getControllerSlotName(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
            insert(RecGuruResource.getString("MISWIRE_BETWEEN"), m_Bold,
                   INDENT_ONE, ADD_NEWLINE);

            insert(RecGuruResource.getString("DRIVE_CHANNEL"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);
            insert(String.valueOf(portNum1), m_Normal, NO_INDENT, NO_NEWLINE);
            insert(RecGuruResource.getString("PORT_FOR_CHANNEL"), m_Bold,
                   NO_INDENT, NO_NEWLINE);
            insert(getDriveChannelPortNumberString(portType1), m_Normal,
                   NO_INDENT, ADD_NEWLINE);

            insert(RecGuruResource.getString("AND"), m_Bold, INDENT_TWO,
                   ADD_NEWLINE);

            insert(RecGuruResource.getString("DRIVE_CHANNEL"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);
            insert(String.valueOf(portNum2), m_Normal, NO_INDENT, NO_NEWLINE);
            insert(RecGuruResource.getString("PORT_FOR_CHANNEL"), m_Bold,
                   NO_INDENT, NO_NEWLINE);
            insert(getDriveChannelPortNumberString(portType2), m_Normal,
                   NO_INDENT, ADD_NEWLINE);

            return;
        }

        insert(RecGuruResource.getString("DETAILED_INFO_ERROR"), m_Normal,
               NO_INDENT, NO_NEWLINE);
        Trace.println(14,
                      "Exiting from buildControllerMiswireInfo because the controllerInfo was not found.");
        return;
    }

    /**
     * Port types 1 to 4 print as their own number, for example 3 prints "3"; any other value
     * prints the NOT_AVAILABLE text.
     */
    private String getDriveChannelPortNumberString(DriveChannelPortType
                                                   portType) {
        String portNumber;
        switch (portType.getValue()) {
        case 1:
        case 2:
        case 3:
        case 4: {
            portNumber = String.valueOf(portType.getValue());
            break;
        }
        default: {
            portNumber = RecGuruResource.getString("NOT_AVAILABLE");
            break;
        }
        }
        return portNumber;
    }

    /**
     * Builds detailed information for volumes on a non preferred path.
     *
     * @param failure
     */
    private void buildOnNonPreferredPathVolumeInfo(NotOnPreferredPath failure) {
        // Prints the preferred owner controller and the other slot as current owner, then lists
        // the affected volumes grouped by volume group sequence number in ascending order.
        VolumeInterface volInfo;

        // -1 is the "no group yet" value, so the first found volume always counts as a group
        // change.
        int currentGroup = -1;
        int groupSeq = -1;

        ControllerRef prefOwner = failure.getPreferredOwner();

        // Use the preferred owner to get the slot information.
        ControllerInfo ctrlInfo = m_StorageArrayInfo.getControllerInfoFor(prefOwner);

        if (ctrlInfo == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(79,
                          "Exiting from buildControllerInfo because the controllerInfo was not found.");
            return;
        }

        // The preferred controller's slot name stays in m_OneArgument[0] until the comparison
        // below reads it back. The getControllerReadyToRemove call in between does not touch the
        // array.
        m_OneArgument[0] = ctrlInfo.getControllerSlotName();
        insert(MessageFormat.format(RecGuruResource.getString("PREFERRED_CTLR_INFO"), m_OneArgument),
               m_Bold, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("READY_TO_REMOVE"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(getControllerReadyToRemove(prefOwner), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        // Given the preferred owner, find the current owner.
        int currentOwnerSlot;
           // The current owner is taken to be the other controller. If the preferred slot name
           // equals the CTLR_A text, ignoring case, CTLR_B and slot 2 are used; any other name
           // gives CTLR_A and slot 1.
           if (((String)m_OneArgument[0]).equalsIgnoreCase(RecGuruResource.getString("CTLR_A"))) {
            m_OneArgument[0] = RecGuruResource.getString("CTLR_B");
            currentOwnerSlot = 2;
        } else {
            m_OneArgument[0] = RecGuruResource.getString("CTLR_A");
            currentOwnerSlot = 1;
        }
        insert(MessageFormat.format(RecGuruResource.getString("CURRENT_CTLR_INFO"), m_OneArgument),
               m_Bold, NO_INDENT, ADD_NEWLINE);

        ControllerInfo[] allCtlrInfos = m_StorageArrayInfo.getControllerInfos();

        // The first controller whose location slot equals currentOwnerSlot supplies the second
        // ready-to-remove line. If none matches, that line is omitted.
        for (int i = 0; i < allCtlrInfos.length; i++) {
            if (allCtlrInfos[i].getLocationInfo().getSlot() == currentOwnerSlot) {
                insert(RecGuruResource.getString("READY_TO_REMOVE"), m_Bold,
                       INDENT_ONE, NO_NEWLINE);
                insert(getControllerReadyToRemove(allCtlrInfos[i].getControllerRef()), m_Normal, NO_INDENT,
                       ADD_NEWLINE);
                break;
            }
        }

        // Volume refs may resolve to any volume kind, which is why VolumeInterface is used for the
        // lookups.
        AbstractVolRef[] volRefs = failure.getVolumes();

        // The TreeMap is keyed by Integer group sequence numbers, so the groups print in ascending
        // numeric order whatever order the volumes came in.
        TreeMap volGroups = new TreeMap();

        StringBuffer currentVolList = new StringBuffer();

        // Consecutive volumes of one group are collected into a buffer, which is flushed into the
        // map when the group changes. For example, groups 2, 2, 1, 2 for volumes a, b, c, d give
        // group 1 the list "c" and group 2 the list a, then b, then d, joined through
        // COMMA_SPACE_ARG.
        for (int i = 0; i < volRefs.length; i++) {

            volInfo = m_StorageArrayInfo.getVolumeInterfaceFor(volRefs[i]);

            // If this volume is not found then do something about it and skip
            // to the next volume.
            if (volInfo == null) {
                Trace.println(79,
                              "DetailedInfo.buildOnNonPreferredPathVolumeInfo unable to find specified volume");
                continue; // next volume ref.
            }

            // The volume group info is used only for its sequence number, which becomes the map
            // key.
            VolumeGroup volGroupInfo = volInfo.getVolumeGroupInfo();

            // Get the sequence number of the volume group.
            groupSeq = volGroupInfo.getSequenceNum();
            // Is this the same volume group we've been working on?
            if (groupSeq != currentGroup) {
                // If we've been accumulating a volume list, save it now.
                if (currentVolList.length() > 0) {
                    // The key is currentGroup, the run just finished; groupSeq already holds the
                    // new group. mergeVolList joins this run to any earlier run of the same group.
                    volGroups.put(new Integer(currentGroup), mergeVolList(volGroups, currentGroup, currentVolList.toString()));
                    currentVolList = new StringBuffer();
                }

                // Update the group counter.
                currentGroup = groupSeq;
            }

            String volName = volInfo.getDisplayLabel();

            // An empty display label is replaced by UNNAMED_VOLUME, so the list never has an empty
            // entry between separators.
            if (volName.length() == 0) {
                volName = RecGuruResource.getString("UNNAMED_VOLUME");
            }

            // The first name is appended bare, and later names go through the COMMA_SPACE_ARG
            // pattern, so the separator comes from the resource rather than a literal.
            if (currentVolList.length() == 0) {
                // There was nothing there start a new buffer
                currentVolList.append(volName);
            } else {
                m_OneArgument[0] = volName;
                currentVolList.append(MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument));
            }
        }

        // Flushes the last run. groupSeq equals currentGroup at this point because every processed
        // volume set both, and skipped volumes change neither.
        if (currentVolList.length() > 0) {
            volGroups.put(new Integer(groupSeq), mergeVolList(volGroups, groupSeq, currentVolList.toString()));
        }

        Iterator groupsIterator = volGroups.entrySet().iterator();

        // Each group prints two lines: the group number in bold with the number after it, then the
        // joined volume names under one indent.
        while (groupsIterator.hasNext()) {

            Map.Entry mapEntry = (Map.Entry)groupsIterator.next();

            // Need to print out this volume group.
            insert(RecGuruResource.getString("AFFECTED_VOLUME_GROUP"),m_Bold, NO_INDENT, NO_NEWLINE);
            insert(((Integer)mapEntry.getKey()).toString(),m_Normal, NO_INDENT, ADD_NEWLINE);
            insert(RecGuruResource.getString("VOLUME"), m_Bold,INDENT_ONE, NO_NEWLINE);
            insert((String)mapEntry.getValue(), m_Normal, NO_INDENT,ADD_NEWLINE);
        }
    }

    // Appends the volume list to any list already saved for the group.
    private String mergeVolList(TreeMap volGroups, int group, String volList) {
        // For a new group it returns volList unchanged; otherwise it appends volList to the stored
        // string through COMMA_SPACE_ARG, so a group's volumes keep their input order across
        // separate runs. It overwrites m_OneArgument[0].
        String previous = (String)volGroups.get(new Integer(group));
        if (previous == null) {
            return volList;
        }
        m_OneArgument[0] = volList;
        return previous + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
    }

    /**
     * @param controller
     */
    public void buildChannelFailInfo(ControllerRef controller) {
        // An unknown controller writes the error text with no newline and stops.
        ControllerInfo controllerInfo =
            m_StorageArrayInfo.getControllerInfoFor(controller);
        if (controllerInfo == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "Exiting from buildChannelFailInfo because the controllerInfo was not found.");
            return;
        }

        // The channel list is built before any line is written. It scans every drive in the array,
        // not just this controller's drives.
        String channelID = buildChannelIdString(controller);
        String serialNum = controllerInfo.getSerialNumber();

        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"),
                                    m_OneArgument), m_Bold, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(getControllerTrayAndIDString(controller), m_Normal,
               NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(channelID, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("SERIAL_NUMBER"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        // The serial number itself is written with INDENT_ONE, so one indent string sits between
        // the label and the value.
        insert(serialNum, m_Normal, INDENT_ONE, ADD_NEWLINE);
    }

    /**
     * Builds detailed information for a specified single volume.
     *
     * @param volume
     */
    public void buildVolumeInfo(VolumeRef volume) {
        // Prints the group line, tray lines for drives with status value 2 or 6, and then the
        // volume's label, raw RAID level number and status text, each at deeper indentation.
        VolumeInfo volInfo = m_StorageArrayInfo.getVolumeInfoFor(volume);

        insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        insert(getVolumeGroupSequenceString(volInfo.getVolumeGroupRef()),
               m_Normal, NO_INDENT, ADD_NEWLINE);

        insertVolumeGroupTrayInfo(volInfo.getVolumeGroupRef(), DetailedInfo.FAILED_DRIVE);

        insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(volInfo.getUserAssignedLabel(), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO,
               NO_NEWLINE);
        // The RAID level is the enum's integer value as text; for example, level 5 prints "5".
        insert(Integer.toString(volInfo.getRaidLevel().getValue()), m_Normal,
               NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO,
               NO_NEWLINE);
        insert(volumeStatusToString(volInfo.getStatus()), m_Normal, NO_INDENT,
               ADD_NEWLINE);
    }

    /**
     * Builds detailed info for a given volume group.
     *
     * @param volumeGroup
     */
    public void buildVolumeGroupInfo(VolumeGroupRef volumeGroup,
                                     int flags,
                                     int rec_failure_type) {

        // The per-role lists and the flag are reset on every call, because buildVolumeTypeLists
        // only appends to the lists and only ever sets the flag to true.
        m_StandardList = "";
        m_PrimaryList = "";
        m_SecondaryList = "";
        m_MirrorReposList = "";
        m_SnapshotList = "";
        m_SnapshotReposList = "";
        m_IsOnlyStandardVols = false;

        // The volume list, RAID level and status are computed before any line is written; the
        // output order is group, RAID level, trays, volumes and status.
        String volumeList = buildVolumeListString(volumeGroup);
        String raidLevel =
            Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(volumeGroup).getRaidLevel().getValue());
        String status = buildVolumeGroupStatusString(volumeGroup);




        insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        insert(getVolumeGroupSequenceString(volumeGroup), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(raidLevel, m_Normal, NO_INDENT, ADD_NEWLINE);

        // The flags choose which drives appear under the tray lines: failed by status, or flagged
        // by PFA.
        insertVolumeGroupTrayInfo(volumeGroup, flags);
        // only build the per-type volume lists for these failure types
        switch (rec_failure_type) {
        // Only types 15, 17, 20 and 24 split the volumes by role. Each non-empty list gets its own
        // line, and only when at least one volume is non-standard; otherwise the plain list is
        // printed as in default.
        case 15:
        case 17:
        case 20:
        case 24:
            buildVolumeTypeLists(volumeGroup);
            // If every volume is standard, the per-role heading would repeat the plain list, so
            // the simple VOLUMES line is used instead.
            if (!m_IsOnlyStandardVols) {
                insert(RecGuruResource.getString("AFFECTED_VOLUMES"),
                       m_Bold, INDENT_ONE, ADD_NEWLINE);
                if (m_StandardList.length() != 0) {

                    insert(RecGuruResource.getString("STANDARD_TYPE"),
                           m_Bold, INDENT_TWO, NO_NEWLINE);
                    insert(m_StandardList, m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                }
                if (m_PrimaryList.length() != 0) {
                    insert(RecGuruResource.getString("PRIMARY_TYPE"),
                           m_Bold, INDENT_TWO, NO_NEWLINE);
                    insert(m_PrimaryList, m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                }
                if (m_SecondaryList.length() != 0) {
                    insert(RecGuruResource.getString("SECONDARY_TYPE"),
                           m_Bold, INDENT_TWO, NO_NEWLINE);
                    insert(m_SecondaryList, m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                }
                if (m_MirrorReposList.length() != 0) {
                    insert(RecGuruResource.getString("MIRROR_REPOS_TYPE"),
                           m_Bold, INDENT_TWO, NO_NEWLINE);
                    insert(m_MirrorReposList, m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                }
                if (m_SnapshotList.length() != 0) {
                    insert(RecGuruResource.getString("SNAPSHOT_TYPE"),
                           m_Bold, INDENT_TWO, NO_NEWLINE);
                    insert(m_SnapshotList, m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                }
                if (m_SnapshotReposList.length() != 0) {
                    insert(RecGuruResource.getString("SNAPSHOT_REPOS_TYPE"),
                           m_Bold, INDENT_TWO, NO_NEWLINE);
                    insert(m_SnapshotReposList, m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                }
                break;
            } else {
                insert(RecGuruResource.getString("VOLUMES"), m_Bold,
                     INDENT_ONE, NO_NEWLINE);
                insert(volumeList, m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            }

        default:
            insert(RecGuruResource.getString("VOLUMES"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(volumeList, m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        // The status line always comes last, at INDENT_TWO, whichever volume listing was chosen.
        insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO,
               NO_NEWLINE);
        insert(status, m_Normal, NO_INDENT, ADD_NEWLINE);

    }

    /**
     * Builds detailed info for the volumes affected by an in use hot spare.
     *
     * @param volumeGroup
     */
    public void buildHotSpareInfo(VolumeGroupRef volumeGroup) {
        // An unknown group writes the error text without a newline and stops.
        VolumeGroup volGroup =
            m_StorageArrayInfo.getVolumeGroupInfoFor(volumeGroup);
        if (volGroup == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "Exiting from buildHotspareDetailedInfo because the volumeGroupInfo was not found.");
            return;
        }

        String raidLevel = Integer.toString(volGroup.getRaidLevel().getValue());
        // The spares are the group's drives whose spared-for ref is non-null; each one yields a
        // failed-drive line and a replacement-drive line.
        Vector replacedDrives = getHotSpareList(volumeGroup);
        String volumeList = buildVolumeListString(volumeGroup);
        String status = buildVolumeGroupStatusString(volumeGroup);

        insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        insert(getVolumeGroupSequenceString(volumeGroup), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        // For each spare, the failed drive comes from the spare's own spared-for ref, so the pair
        // is printed as failed then replaced.
        for (int i = 0; i < replacedDrives.size(); i++) {
            DriveRef physicalSpare = (DriveRef)replacedDrives.elementAt(i);
            DriveInfo physicalSpareDriveInfo =
                m_StorageArrayInfo.getDriveInfoFor(physicalSpare);
            DriveRef failedDrive =
                physicalSpareDriveInfo.getSparedForDriveRef();

            insert(RecGuruResource.getString("FAILED_DRIVE_AT"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(buildDriveLocationString(failedDrive), m_Normal,
                   NO_INDENT, ADD_NEWLINE);

            insert(RecGuruResource.getString("REPLACED_DRIVE_AT"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(buildDriveLocationString(physicalSpare), m_Normal,
                   NO_INDENT, ADD_NEWLINE);
        }

        insert(RecGuruResource.getString("VOLUMES"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(volumeList, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO,
               NO_NEWLINE);
        insert(raidLevel, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("STATUS"), m_Bold, INDENT_TWO,
               NO_NEWLINE);
        insert(status, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds detailed information about the given drive.
     *
     * @param failedDrive
     */
    public void buildDriveInfo(DriveRef failedDrive) {
        // Writes the tray and slot lines for one drive. An unknown drive writes only the error
        // text with no newline.
        DriveInfo drive = m_StorageArrayInfo.getDriveInfoFor(failedDrive);
        if (drive == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "Exiting from buildDriveInfo because the driveInfo was not found.");
            return;
        }

        // The slot comes from the physical location and the tray text from getTrayStringForRef
        // using DRIVE mode.
        String driveSlotNumber =
            Integer.toString(drive.getPhysicalLocation().getSlot());


        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(getTrayStringForRef(failedDrive, DRIVE), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold,
               INDENT_TWO, NO_NEWLINE);
        insert(driveSlotNumber, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information about the disabled snapshot feature.
     */
    public void buildSnapshotFeatureInfo() {
        // Fixed output: the feature state label followed by the disabled text.
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        insert(RecGuruResource.getString("FEATURE_DISABLED"),
               m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * State text in order: non-compliant gives unlicensed; compliant but disabled gives exceeded
     * when over limits, else disabled; compliant and enabled gives exceeded. Then the maximum and
     * defined partition counts.
     */
    public void buildPartitionsFeatureInfo(PremiumFeature partitionsFeature) {
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold,
               NO_INDENT, NO_NEWLINE);

        // Compliance is tested before enabled state, so a non-compliant feature always shows
        // unlicensed whatever its other flags are.
        if (!partitionsFeature.getIsCompliant()) {
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        } else if (!partitionsFeature.getIsEnabled()) {
            if (!partitionsFeature.getIsWithinLimits()) {
                insert(RecGuruResource.getString("FEATURE_EXCEEDED"),
                       m_Normal, NO_INDENT, ADD_NEWLINE);
            } else {
                insert(RecGuruResource.getString("FEATURE_DISABLED"),
                       m_Normal, NO_INDENT, ADD_NEWLINE);
            }
        } else {
            insert(RecGuruResource.getString("FEATURE_EXCEEDED"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        }

        insert(RecGuruResource.getString("PARTITION_MAXCOUNT_LABEL"),
               m_Bold, NO_INDENT, NO_NEWLINE);
        insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount()),
               m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("PARTITION_COUNT_LABEL"),
               m_Bold, NO_INDENT, NO_NEWLINE);
        insert(String.valueOf(m_StorageArrayInfo.getDefinedPartitionCount()),
               m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information about the mirroring feature.
     */
    public void buildMirrorFeatureInfo(PremiumFeature rvmFeature) {
        // Same decision order as the partitions builder, but the disabled-and-over-limit case uses
        // MIRROR_FEATURE_EXCEEDED. Then it prints the maximum mirrors allowed and the number in
        // use.
        Trace.println(14, "Inside buildMirrorFeatureInfo");
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold,
               NO_INDENT, NO_NEWLINE);

        // Insert an appropriate message based on the failure type.
        if (!rvmFeature.getIsCompliant()) {
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        } else if (!rvmFeature.getIsEnabled()) {
            if (!rvmFeature.getIsWithinLimits()) {
                insert(RecGuruResource.getString("MIRROR_FEATURE_EXCEEDED"),
                       m_Normal, NO_INDENT, ADD_NEWLINE);
            } else {
                insert(RecGuruResource.getString("FEATURE_DISABLED"),
                       m_Normal, NO_INDENT, ADD_NEWLINE);
            }
        } else {
            insert(RecGuruResource.getString("FEATURE_EXCEEDED"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        }

        insert(RecGuruResource.getString("MIRROR_MAXALLOWED_LABEL"),
               m_Bold, NO_INDENT, NO_NEWLINE);
        insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors()), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        // Mirrors in use are counted as the number of mirror proxy volume infos in the array.
        int nUsedMirrors = m_StorageArrayInfo.getMirrorProxyVolumeInfos().length;
        insert(RecGuruResource.getString("MIRROR_USED_LABEL"),
               m_Bold, NO_INDENT, NO_NEWLINE);
        insert(String.valueOf(nUsedMirrors), m_Normal, NO_INDENT,
               ADD_NEWLINE);

    }

    /**
     * Builds information about mirror volume with no remote array
     *
     * @param component
     */
    public void getRemoteNoArrayInfo(RemoteVolNoArray component) {
        // Resolves the remote volume and hands it to the shared builder, so this output matches
        // the other remote-volume failures.
        Trace.println(14, "Inside getRemoteNoArrayInfo");
        RemoteVolumeInfo remoteVol =
            m_StorageArrayInfo.getRemoteVolumeInfoFor(component.getRemoteVolume());
        buildRemoteVolErrorInfo(remoteVol);
    }
    /**
     * Builds information about mirror remote volume with no fabric
     *
     * @param component
     */
    public void getRemoteNoFabricInfo(RemoteVolNoFabric component) {
        Trace.println(14, "Inside getRemotenoFabricInfo");
        RemoteVolumeInfo remoteVol =
            m_StorageArrayInfo.getRemoteVolumeInfoFor(component.getRemoteVolume());
        buildRemoteVolErrorInfo(remoteVol);
    }

    /**
     * Builds information about remote mirror volume with no remote lun.
     *
     * @param component
     */
    private void getRemoteNoLUNInfo(RemoteVolNoLUN component) {
        Trace.println(14, "Inside buildMirrorRemoteNoLunInfo");
        RemoteVolumeInfo remoteVol =
            m_StorageArrayInfo.getRemoteVolumeInfoFor(component.getRemoteVolume());
        buildRemoteVolErrorInfo(remoteVol);
    }

    /**
     * Builds information about remote mirror volume with wwn change failed.
     *
     * @param component
     */
    private void getRemoteVolWWWChangeFailedInfo(RemoteVolWWNChangeFailed component) {
        Trace.println(14, "Inside buildMirrorRemoteWWWChangeFailed");
        RemoteVolumeInfo remoteVol =
            m_StorageArrayInfo.getRemoteVolumeInfoFor(component.getRemoteVolume());
        buildRemoteVolErrorInfo(remoteVol);
    }

    /**
     * Finds the mirror proxy for the remote volume and stores it in m_MirrorProxyInfo, which
     * buildMirrorDetails reads, then passes its base volume and local role.
     */
    private void buildRemoteVolErrorInfo(RemoteVolumeInfo remoteVol) {
        Trace.println(14, "inside buildRemoteVolErrorInfo");
        MirrorProxyVolumeInfo mpObj =
            m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(remoteVol);
        m_MirrorProxyInfo = mpObj;
        buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(),
                           m_MirrorProxyInfo.getLocalRole());

    }
    /**
     * Builds information about remote mirror volume unsynchronized.
     *
     * @param component
     */
    private void getMirrorUnsynchFailedInfo(MirrorUnsynchronized component) {
        // Like buildRemoteVolErrorInfo, but the proxy is found from the mirror volume ref in the
        // entry.
        Trace.println(14, "Inside getMirrorUnsynchFailedInfo");
        MirrorProxyVolumeInfo mpService =
            m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(component.getMirrorVolume());
        m_MirrorProxyInfo = mpService;
        buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(),
                           m_MirrorProxyInfo.getLocalRole());
    }

    /**
     * Role 0 lists this array as primary and the remote array as secondary. Role 1 lists the
     * remote array as primary and this array as secondary. Any other role prints the error text.
     * obj is cast to VolumeInterface in both listed roles.
     */
    private void buildMirrorDetails(Object obj, MirrorProxyRole role) {
        String localPriorityString = null;
        String remotePriorityString = null;
        Trace.println(14, "Inside buildMirrorDetails Info");
        // The local volume's label and priority come before the remote array line in the role 0
        // layout.
        if (role.getValue() ==
            0) {
            insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"),
                   m_Bold, NO_INDENT, NO_NEWLINE);
            insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal,
                   NO_INDENT, ADD_NEWLINE);
            // Insert local volume info
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE,
                   NO_NEWLINE);
            localPriorityString =
                    new Integer(m_MirrorProxyInfo.getLocalPriority().getValue()).toString();
            VolumeInterface localVolInfo = (VolumeInterface)obj;
            insert(localVolInfo.getDisplayLabel(), m_Normal,
                   NO_INDENT, ADD_NEWLINE);
            // Insert local priority
            insert(RecGuruResource.getString("SYNCH_PRIORITY"),
                   m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(localPriorityString, m_Normal,NO_INDENT, ADD_NEWLINE);

            // Secondary array label and name
            insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"),
                       m_Bold, NO_INDENT, NO_NEWLINE);

            // The remote array name comes from the service broker's device with that WWN. A null
            // id or no matching device prints NO_ARRAY_CONTACT instead.
            byte[] WWNv = m_MirrorProxyInfo.getRemoteSAID();
            if (WWNv != null) {
                DeviceCoupler device = m_ServiceBroker.getDeviceWithWWN(WWNv);
                if(device != null) {
                    insert(m_ServiceBroker.getDeviceName(device),
                           m_Normal, NO_INDENT, ADD_NEWLINE);
                } else {
                    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"),
                            m_Normal, NO_INDENT, ADD_NEWLINE);
                }
                }else {
                    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"),
                           m_Normal, NO_INDENT, ADD_NEWLINE);
            }

            // Insert remote volume info
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE,
                   NO_NEWLINE);
            // Written without a newline, so in role 0 the remote label is the report's last text,
            // with no trailing separator.
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal,
                   NO_INDENT, NO_NEWLINE);
        } else if (role.getValue() ==
                   1) {

            // In role 1 the remote array is shown first as primary, using the same WWN lookup and
            // fallback as role 0.
            insert(RecGuruResource.getString("PRIMARY_STORAGE_ARRAY"),
                           m_Bold, NO_INDENT, NO_NEWLINE);
            byte[] WWNv = m_MirrorProxyInfo.getRemoteSAID();
            if (WWNv !=null) {
                DeviceCoupler device = m_ServiceBroker.getDeviceWithWWN(WWNv);
                if(device != null) {
                    insert(m_ServiceBroker.getDeviceName(device),
                           m_Normal, NO_INDENT, ADD_NEWLINE);
                } else {
                    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"),
                            m_Normal, NO_INDENT, ADD_NEWLINE);
                }
            }else {
                insert(RecGuruResource.getString("NO_ARRAY_CONTACT"),
                           m_Normal, NO_INDENT, ADD_NEWLINE);
            }

            // Insert remote volume info
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE,
                   NO_NEWLINE);
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal,
                   NO_INDENT, ADD_NEWLINE);

            // Insert remote priority
            insert(RecGuruResource.getString("SYNCH_PRIORITY"),
                   m_Bold, INDENT_ONE, NO_NEWLINE);
            remotePriorityString =
                    new Integer(m_MirrorProxyInfo.getLocalPriority().getValue()).toString();
            insert(remotePriorityString, m_Normal,NO_INDENT, ADD_NEWLINE);
            // Insert local array info

            insert(RecGuruResource.getString("SECONDARY_STORAGE_ARRAY"),
                   m_Bold, NO_INDENT, NO_NEWLINE);
            // This array's own label is printed as the secondary, and the local volume's label
            // closes the block without a newline.
            insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal,
                   NO_INDENT, ADD_NEWLINE);
            // Insert local volume info
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE,
                   NO_NEWLINE);
                   VolumeInterface localVolInfo = (VolumeInterface)obj;
                   insert(localVolInfo.getDisplayLabel(), m_Normal,
                   NO_INDENT, NO_NEWLINE);
        } else {
            // Unhandled roles write the error text and trace the volume through obj.toString().
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                       m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "Recovery Guru- invalid mirror role for volume -- " +
                          obj.toString());
            }
    }

    /**
     * Builds information about remote mirror volume primary conflict.
     *
     * @param component
     */
    private void getMirrorPrimaryConflictInfo(DualMirrorPrimary component) {
        Trace.println(14, "Inside getMirrorPrimaryConflictInfo");
        MirrorProxyVolumeInfo mpObj =
            m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(component.getMirrorVolume());
        m_MirrorProxyInfo = mpObj;
        buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(),
                               m_MirrorProxyInfo.getLocalRole());
    }

    /**
     * Builds information about remote mirror volume secondary.
     *
     * @param component
     */
    private void getMirrorSecondaryConflictInfo(DualMirrorSecondary component) {
        Trace.println(14, "Inside getMirrorSecondaryConflictInfo");
        MirrorProxyVolumeInfo mpObj =
            m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(component.getMirrorVolume());
        m_MirrorProxyInfo = mpObj;
        buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(),
                               m_MirrorProxyInfo.getLocalRole());
    }

    /**
     * Any role other than 2 prints the local volume, the remote array name and the remote volume.
     * Here obj is cast to VolumeInfo, not VolumeInterface. Role 2 prints the error text.
     */
    private void buildMirrorRoleDetails(Object obj, MirrorProxyRole role) {
        VolumeInfo localVolInfo = null;
        Trace.println(14, "Inside build MirrorRoleDetails");
        // This single check covers both conflict types, so primary and secondary conflicts produce
        // the same block.
        if (role.getValue() !=
            2) {
            // Insert remote volume info
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE,
                   NO_NEWLINE);
            localVolInfo = (VolumeInfo)obj;
            insert(localVolInfo.getUserAssignedLabel(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
            insert(RecGuruResource.getString("SA_LABEL"),
                   m_Bold, NO_INDENT, NO_NEWLINE);

            // Same remote-name lookup and NO_ARRAY_CONTACT fallback as in buildMirrorDetails; the
            // SA_LABEL heading is reused for the remote array.
            byte[] WWNv = m_MirrorProxyInfo.getRemoteSAID();
            if (WWNv !=null) {
                DeviceCoupler device = m_ServiceBroker.getDeviceWithWWN(WWNv);
                if(device != null) {
                    insert(m_ServiceBroker.getDeviceName(device),
                           m_Normal, NO_INDENT, ADD_NEWLINE);
                } else {
                    insert(RecGuruResource.getString("NO_ARRAY_CONTACT"),
                            m_Normal, NO_INDENT, ADD_NEWLINE);
                }
            } else {
                insert(RecGuruResource.getString("NO_ARRAY_CONTACT"),
                       m_Normal, NO_INDENT, ADD_NEWLINE);
            }
            // Insert remote volume info
            insert(RecGuruResource.getString("VOLUME"), m_Bold, INDENT_ONE,
                   NO_NEWLINE);
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal,
                   NO_INDENT, NO_NEWLINE);
         } else {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                       m_Normal, NO_INDENT, NO_NEWLINE);
             Trace.println(14,
                          "Recovery Guru- invalid mirror role for volume -- " +
                          obj.toString());
        }

    }

    /**
     * Builds detailed information for mirror volume metadata failure.
     *
     * @param failure
     */
    private void buildMirrorMetadataFailedInfo(MetadataOffline failure) {
        // Resolves the metadata volume to its associated volume and prints that volume's display
        // label under the MIRROR_REPOSITORY_WWN label.
        Trace.println(14, "Inside buildMirrorMetadataFailedInfo");
        VolumeInterface metadataVolume =
            m_StorageArrayInfo.getMetadataVolumeInfoFor(failure.getMetadataVolume()).getAssociatedVolumeInfo();

        insert(RecGuruResource.getString("MIRROR_REPOSITORY_WWN"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(metadataVolume.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information about the conflicting tray ID.
     *
     * @param trayRefList
     */
    public void buildTrayConflictInfo(TrayRefList trayRefList) {
        // Only the first tray of the conflict list is reported, by its tray ID.
        TrayRef[] tray = trayRefList.getTrayRef();

        if (tray[0] == null) {
            Trace.println(14,
                          "Exiting from buildTrayConflictInfo because the trayInfo was not found.");
            return;
        }

        // tray[0] has passed the null check above, and its TrayInfo supplies the numeric ID.
        TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(tray[0]);

        insert(RecGuruResource.getString("TRAY_ID_LABEL"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(trayInfo.getTrayId()),
               m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information about affected drive trays.
     *
     * @param trayRefList
     */
    public void buildAffectedTraysInfo(TrayRefList trayRefList) {
        // Prints the tray IDs of the listed trays on one line. An entry with no TrayInfo is
        // skipped without a separator.
        TrayRef[] tray = trayRefList.getTrayRef();

        if (tray[0] == null) {
            Trace.println(14,
                          "Exiting from buildAffectedTraysInfo because the trayInfo was not found.");
            return;
        }

        insert(RecGuruResource.getString("AFFECTED_TRAYS_LABEL"), m_Bold,
               INDENT_ONE, NO_NEWLINE);

        // Every entry before the last gets ", " appended, and the last entry gets the newline; for
        // example IDs 1 and 4 print "1, 4".
        for (int i = 0; i < tray.length; i++) {
            TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(tray[i]);
            if (trayInfo == null) {
                continue;
            }

            if (i < tray.length - 1) {
                insert(new StringBuffer().append(Integer.toString(trayInfo.getTrayId())).append(", ").
                       toString(), m_Normal, NO_INDENT, NO_NEWLINE);
            } else {
                insert(Integer.toString(trayInfo.getTrayId()), m_Normal,
                       NO_INDENT, ADD_NEWLINE);
            }
        }
    }

    /**
     * Builds information about the given tray.
     *
     * @param tray
     */
    public void buildTrayInfo(TrayRef tray) {
        // An unknown tray writes the error text without a newline; a known one writes one tray
        // line.
        TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(tray);
        if (trayInfo == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "Exiting from buildTrayInfo because the trayInfo was not found.");
            return;
        }

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information about the ESMs of the given tray.
     */
    public void buildTrayESMInfo(TrayRef tray) {
        // An unknown tray writes only a trace, unlike buildTrayInfo, which writes the error text.
        TrayInfo trayInfo = m_StorageArrayInfo.getTrayInfoFor(tray);
        if (trayInfo == null) {

            Trace.println(14,
                          "buildTrayESMInfo: the trayInfo was not found.");
            return;
        }

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);

        EsmInfo esmInfos[] = m_StorageArrayInfo.getEsmInfosForTray(trayInfo);

        for (int i = 0; i < esmInfos.length; i++) {
            insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);

            // Left and right ESM names are applied only for tray type value 6. For other tray
            // types every ESM prints the unknown ESM location.
            if (trayInfo.getType().getValue() == 6) {
                switch (esmInfos[i].getPhysicalLocation().getSlot()) {
                case 1:
                    insert(RecGuruResource.getString("ESM_LOCATION_LEFT"), m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                    break;
                case 2:
                    insert(RecGuruResource.getString("ESM_LOCATION_RIGHT"), m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                    break;
                default:
                    insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"), m_Normal, NO_INDENT,
                           ADD_NEWLINE);
                    if (Trace.isTracing(79)) {
                        Trace.println(79,
                                      "Error - Invalid slot number for ESM! Slot number = " +
                                      Integer.toString(esmInfos[i].getPhysicalLocation().getSlot()) +
                                      " ESM component reference = " + esmInfos[i].getEsmRef());
                    }
                    break;
                }
            } else {
                insert(RecGuruResource.getString("ESM_LOCATION_UNKNOWN"), m_Normal, NO_INDENT,
                       ADD_NEWLINE);
            }

            // The version goes one level deeper than the location, so each ESM reads as a location
            // line with its version beneath it.
            insert(RecGuruResource.getString("VERSION_LABEL"), m_Bold,
                   INDENT_THREE, NO_NEWLINE);
            insert(esmInfos[i].getSoftwareVersion(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
        }
    }

    /**
     * An unknown controller writes the error text and stops. A missing tray only skips the tray
     * line, and the rest still runs.
     */
    public void buildChannelMiswireInfo(ControllerRef controllerRef) {
        TrayInfo trayInfo = null;
        String miswireChannelId = null;
        ControllerInfo conInfo =
            m_StorageArrayInfo.getControllerInfoFor(controllerRef);

        if (conInfo == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "buildChannelMiswire: controllerInfo not found.");
            return;
        } else {
            // The controller's tray is reached through its location info and decides both the tray
            // line and the branch below.
            LocationInfo location = conInfo.getLocationInfo();
            trayInfo = location.getTrayInfo();
            if (trayInfo == null) {

                Trace.println(14,
                              "buildChannelMiswire: trayInfo not found.");
            } else {
                insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
                       INDENT_ONE, NO_NEWLINE);
                insert(buildTrayString(trayInfo), m_Normal, NO_INDENT,
                       ADD_NEWLINE);
            }

            // Tray type value 3 prints the fixed AB controller text. Any other type, or an unknown
            // tray, lists the fibre drive channels flagged as miswired.
            if (trayInfo != null && trayInfo.getType().getValue() == 3) {
                insert(RecGuruResource.getString("CONTROLLER"), m_Bold,
                       INDENT_ONE, NO_NEWLINE);
                insert(RecGuruResource.getString("AB"), m_Normal, NO_INDENT,
                       ADD_NEWLINE);
            } else {
                miswireChannelId = buildMiswireChannelIdString(conInfo);
                insert(RecGuruResource.getString("DRIVE_CHANNEL"), m_Bold,
                       INDENT_ONE, NO_NEWLINE);
                insert(miswireChannelId, m_Normal, NO_INDENT, ADD_NEWLINE);
            }
        }
    }

    /**
     * @param legacyVolRef
     */
    public void buildRepositoryInfo(LegacyVolRef legacyVolRef) {
        // Prints repository details for volume type 0 only; other types print the error text.
        VolumeInterface volumeInfo = null;

        volumeInfo = (VolumeInterface)m_StorageArrayInfo.getVolumeInfoFor(legacyVolRef);

        // Volume type 0 is the only case whose lines are built; anything else goes to the error
        // text.
        if (volumeInfo.getVolumeType() == 0) {
            // Role 7 volumes print the repository label with MISSING_TAG, then open a WWN label.
            // Other volumes print their volume group first and then open the repository label.
            if (volumeInfo.hasVolumeRole(7)) {
                insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold,
                       INDENT_ONE, NO_NEWLINE);
                insert(RecGuruResource.getString("MISSING_TAG"), m_Normal,
                       NO_INDENT, ADD_NEWLINE);
                insert(RecGuruResource.getString("WWN_LABEL"), m_Bold,
                       INDENT_TWO, NO_NEWLINE);
            } else {
                insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
                       NO_INDENT, NO_NEWLINE);
                insert(getVolumeGroupSequenceString(((VolumeInfo)volumeInfo).
                                                    getVolumeGroupRef()),
                       m_Normal, NO_INDENT, ADD_NEWLINE);

                insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold,
                       INDENT_ONE, NO_NEWLINE);
            }
            // Closes whichever label the branch left open: WWN_LABEL for role 7, REPOSITORY_LABEL
            // otherwise.
            insert(volumeInfo.getDisplayLabel(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
        } else {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
        }

        Trace.println(14,
                      "buildRepositoryInfo was unable to find the repository information.");
    }

    /**
     * @param repository
     */
    public void buildRepositoryFullInfo(FullRepository repository) {
        // The repository lines come first; a policy line follows only for policy values 1 and 2.
        buildRepositoryInfo(repository.getRepositoryVolume());

        // Policy 2 prints FAIL_SNAP and policy 1 prints FAIL_WRITES; any other value prints no
        // policy line.
        int fullPolicyValue = repository.getFullPolicy().getValue();

        if (fullPolicyValue == 2) {
            insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(RecGuruResource.getString("FAIL_SNAP"), m_Normal,
                   NO_INDENT, ADD_NEWLINE);
        } else if (fullPolicyValue == 1) {
            insert(RecGuruResource.getString("REP_FULL_POLICY"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(RecGuruResource.getString("FAIL_WRITES"), m_Normal,
                   NO_INDENT, ADD_NEWLINE);
        }
    }

    /**
     * @param snapshotFailed
     */
    public void buildSnapshotFailedInfo(SnapshotFailure snapshotFailed) {
        // Prints the base volume's group, the snapshot name and the base volume, then the
        // repository, adding a second group line only when the repository's group differs.
        VolumeInterface baseVolInfo = null;
        VolumeInterface reposVol = null;
        String baseVolVG = null;
        String reposVG = null;

        // Get the base (snapshotted) volume information, usually from
        // the snapshot failure data object.
        SnapshotVolumeInfo snapVolInfo =
            m_StorageArrayInfo.getSnapshotVolumeInfoFor(snapshotFailed.getSnapshotVolume());
        // The base volume comes from the snapshot's info, not directly from the failure entry.
        baseVolInfo = (VolumeInterface)snapVolInfo.getBaseVolumeInfo();
        if (baseVolInfo != null &&
            baseVolInfo.getVolumeType() == 0) {

            // Role 7 base volumes get no group line. baseVolVG then stays null, which affects the
            // repository comparison below.
            if (!baseVolInfo.hasVolumeRole(
                                           7)) {
                baseVolVG = getVolumeGroupSequenceString(((VolumeInfo)baseVolInfo).getVolumeGroupRef());

                insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
                       NO_INDENT, NO_NEWLINE);
                insert(baseVolVG, m_Normal, NO_INDENT, ADD_NEWLINE);
            }

            // Else, doesn't belong to a volume group, so nothing displays.

            insert(RecGuruResource.getString("SNAPSHOT"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(snapVolInfo.getUserAssignedLabel(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);

            insert(RecGuruResource.getString("BASE_VOLUME"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(baseVolInfo.getDisplayLabel(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);

        } else {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "buildSnapshotFailedInfo was unable to find base volume information.");
        }

        // The repository is looked up separately through the entry's repository ref.
        reposVol = (VolumeInterface)m_StorageArrayInfo.getVolumeInfoFor(snapshotFailed.getRepositoryVolume());


        if (reposVol != null &&
            reposVol.getVolumeType() == 0) {
            if (!reposVol.hasVolumeRole(
                                         7)) {
                // The repository group line is printed only when it differs from the base's group.
                // baseVolVG may be null, in which case equals returns false. For example, base and
                // repository both in group 3 print one group line; a repository in group 5 prints
                // a second.
                reposVG = getVolumeGroupSequenceString(((VolumeInfo)reposVol).getVolumeGroupRef());
                // Insert the volume group info if base does not contain.

                if (!reposVG.equals(baseVolVG)) {
                    insert(RecGuruResource.getString("VOLUME_GROUP"), m_Bold,
                           NO_INDENT, NO_NEWLINE);
                    insert(reposVG, m_Normal, NO_INDENT, ADD_NEWLINE);
                }
            }
            insert(RecGuruResource.getString("REPOSITORY_LABEL"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
            insert(reposVol.getDisplayLabel(), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
        } else {
            Trace.println(14,
                          "buildSnapshotFailedInfo was unable to find repository information.");
        }

    }

    /**
     * @param failure
     */
    public void buildChannelDegradedInfo(ChannelDegradedFailure failure) {
        // Joins the degraded channel numbers on one line; for example {1, 4} prints "1, " and then
        // "4" followed by the newline.
        int[] channels = failure.getDegradedChannels();
        insert(RecGuruResource.getString("DEGRADED_DRIVE_CHANNELS"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        int i;
        // The loop stops one short of the end, so i ends at length - 1 and the final insert writes
        // the last channel with the newline.
        for (i = 0; i < channels.length - 1; i++) {
            insert(new StringBuffer().append(Integer.toString(channels[i])).append(", ").
                   toString(), m_Normal, NO_INDENT, NO_NEWLINE);
        }
        insert(Integer.toString(channels[i]), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Builds information about the degraded drive paths and their drives.
     */
    public void buildPathDegradedInfo(PathDegradedFailure failure) {
        // For each degraded path: a channel line, then its related drives sorted by tray and then
        // slot.
        DegradedPath paths[] = failure.getDegradedPaths();

        insert(RecGuruResource.getString("DEGRADED_DRIVE_PATHS"), m_Bold,
               NO_INDENT, ADD_NEWLINE);

        for (int i = 0; i < paths.length; i++) {
            int channel = paths[i].getChannel();
            DriveRef[] drives = paths[i].getDrives();
            // Each drive is packed as tray * 100 + slot, so a plain int sort orders by tray and
            // then slot while slots stay below 100.
            int[] positions = new int[drives.length];
            for (int j = 0; j < drives.length; j++) {
                // 64 is the tray value used when the drive or its tray cannot be found, with slot
                // 0. Examples: tray 1 slot 5 gives 105, tray 0 slot 12 gives 12, unknown gives
                // 6400; sorted order is 12, 105, 6400.
                int driveTray = 64;
                int driveSlot = 0;
                DriveInfo driveInfo =
                    m_StorageArrayInfo.getDriveInfoFor(drives[j]);
                if (driveInfo != null) {
                    LocationInfo location = driveInfo.getLocationInfo();
                    if (location.getTrayInfo() != null) {
                        driveTray = location.getTrayInfo().getTrayId();
                        driveSlot = location.getSlot();
                    }
                }

                positions[j] = driveTray * 100 + driveSlot;
            }

            // Sorting the packed values puts unknown drives, at 6400, after drives in trays 0 to
            // 63.
            Arrays.sort(positions);
            insert(RecGuruResource.getString("CHANNEL"), m_Bold, INDENT_ONE,
                   NO_NEWLINE);
            insert(Integer.toString(channel), m_Normal, NO_INDENT, ADD_NEWLINE);
            insert(RecGuruResource.getString("RELATED_DRIVES"), m_Bold,
                   INDENT_TWO, NO_NEWLINE);

            // Unpacking reverses the encoding: 105 gives tray 1 and slot 5, printed as "(1, 5)". A
            // tray of 64 prints the unknown-location text without a slot.
            for (int j = 0; j < positions.length; j++) {
                int driveTray = positions[j] / 100;
                String driveStr;
                if (driveTray == 64) {
                    driveStr = RecGuruResource.getString("LOCATION_UNKNOWN");
                } else {
                    int driveSlot = positions[j] % 100;
                    driveStr = new StringBuffer().append(Integer.toString(driveTray)).
                               append(", ").toString();
                    driveStr += Integer.toString(driveSlot);
                }
                // Every entry before the last ends with "), " and stays on the line; the last
                // closes with ")" and the newline.
                if (j < positions.length - 1) {
                    insert(new StringBuffer().append("(").append(driveStr).append("), ").toString(),
                           m_Normal, NO_INDENT, NO_NEWLINE);
                } else {
                    insert(new StringBuffer().append("(").append(driveStr).append(")").toString(),
                           m_Normal, NO_INDENT, ADD_NEWLINE);
                }
            }
        }
    }

    /**
     * Returns the sequence number of the specified volume group.
     *
     * @param volumeGroup
     * @return sequence number
     */
    public String getVolumeGroupSequenceString(VolumeGroupRef volumeGroup) {
        // Returns the group's sequence number as decimal text; it is used for group lines and for
        // comparing the groups of two volumes.
        return Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(volumeGroup).getSequenceNum());
    }

    /**
     * @param channelFailedFailure
     */
    public void buildChannelFailedFailureInfo(ChannelFailedFailure
                                              channelFailedFailure) {int[]
            failedChannels = channelFailedFailure.getFailedChannels();
        // For each failed channel number the drive channel list is searched. A missing channel
        // prints a bold error line, and a found one prints its degrading controller's details
        // followed by the channel id.
        DriveChannel[] allDriveChannels = m_StorageArrayInfo.getDriveChannels();

        // With either array null, only a trace is written and the report gets no channel lines.
        if (failedChannels != null && allDriveChannels != null) {
            for (int i = 0; i < failedChannels.length; i++) {
                int j;
                for (j = 0; j < allDriveChannels.length; j++) {
                    if (allDriveChannels[j].getChannel() ==
                        failedChannels[i])
                        break;
                }
                // channel not found
                if (j == allDriveChannels.length) {
                    // j equal to the array length means the inner loop finished without a break,
                    // so the channel is not in the array data.
                    insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                           m_Bold, NO_INDENT, ADD_NEWLINE);
                    Trace.println(14,
                                  "buildChannelFailedFailureInfo: Drive channel not in object graph, ID " +
                                  failedChannels[i]);
                    // else channel found
                } else {
                    // The controller shown is the channel's degrading controller, which may differ
                    // from channel to channel.
                    ControllerRef ctlr =
                        allDriveChannels[j].getDegradingController();
                    ControllerInfo ctlInfo =
                        m_StorageArrayInfo.getControllerInfoFor(ctlr);
                    String serialNum = ctlInfo.getSerialNumber();
                    m_OneArgument[0] = ctlInfo.getControllerSlotName();
                    insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"),
                                                m_OneArgument), m_Bold, NO_INDENT, ADD_NEWLINE);

                    insert(RecGuruResource.getString("READY_TO_REMOVE"),
                           m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(getControllerReadyToRemove(ctlr), m_Normal,
                           NO_INDENT, ADD_NEWLINE);
                    insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
                           INDENT_ONE, NO_NEWLINE);
                    insert(getControllerTrayAndIDString(ctlr), m_Normal,
                           NO_INDENT, ADD_NEWLINE);
                    insert(RecGuruResource.getString("SERIAL_NUMBER"),
                           m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(serialNum, m_Normal, NO_INDENT, ADD_NEWLINE);
                    insert(RecGuruResource.getString("CHANNEL_ID"), m_Bold,
                           INDENT_ONE, NO_NEWLINE);
                    insert(Integer.toString(failedChannels[i]), m_Normal,
                           NO_INDENT, ADD_NEWLINE);
                }
            }
        } else {
            Trace.println(14,
                          "buildChannelFailedFailureInfo: Drive channels not found.");
        }
    }

    /**
     * Builds information about the controller that ran the diagnostic.
     */
    public void buildDiagnosticInfo(ControllerRef component) {
        // An unknown controller writes the error text and stops; otherwise it prints the tray, the
        // controller that ran the diagnostic, and that controller's ready-to-remove state.
        ControllerInfo controllerInfo =
            m_StorageArrayInfo.getControllerInfoFor(component);

        if (controllerInfo == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "Exiting from buildDiagnosticInfo because the controllerInfo was not found.");
            return;
        }

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        insert(getControllerTrayAndIDString(component), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("DIAGNOSTIC_RUN_BY"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"),
                                    m_OneArgument), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("READY_TO_REMOVE"), m_Bold,
               INDENT_TWO, NO_NEWLINE);
        insert(getControllerReadyToRemove(component), m_Normal, NO_INDENT,
               ADD_NEWLINE);
    }

    /**
     * Prints the controller's tray and slot, the drive channel and current rate, then the SFP
     * port, connector type, maximum rate and whether it supports the current rate.
     */
    public void buildDataLinkRateMismatchInfo(LinkSpeedDetectionError failure) {
        ControllerInfo controllerInfo =
            m_StorageArrayInfo.getControllerInfoFor(failure.getParentRef());

        if (controllerInfo == null) {
            insert(RecGuruResource.getString("DETAILED_INFO_ERROR"),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14,
                          "Exiting from buildDataLinkRateMismatchInfo, the controllerInfo was not found.");
            return;
        }

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, NO_INDENT,
               NO_NEWLINE);
        insert(getControllerTrayAndIDString(failure.getParentRef()),
               m_Normal, NO_INDENT, ADD_NEWLINE);

        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        insert(MessageFormat.format(RecGuruResource.getString("CTRL_IN_SLOT"), m_OneArgument),
               m_Bold, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("DRIVE_CHANNEL"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        insert(Integer.toString(failure.getChannel()), m_Normal, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("CURRENT_DATA_RATE"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        // The current speed maps to a link rate string: 100 gives "1.06", 200 gives "2.12", 400
        // gives "4.125", and any other value gives CONVERSION_UNKNOWN. The result is formatted
        // into INTERFACE_SPEED.
        switch (failure.getCurrentLinkSpeed()) {
        case 100: {
            m_OneArgument[0] = LINK_RATE_ONE_GB;
            break;
        }
        case 200: {
            m_OneArgument[0] = LINK_RATE_TWO_GB;
            break;
        }
        case 400: {
            m_OneArgument[0] = LINK_RATE_FOUR_GB;
            break;
        }
        default: {
            m_OneArgument[0] = RecGuruResource.getString("CONVERSION_UNKNOWN");
            break;
        }
        }
        insert(MessageFormat.format(RecGuruResource.getString("INTERFACE_SPEED"), m_OneArgument),
               m_Normal, NO_INDENT, ADD_NEWLINE);

        // SFP info

        insert(RecGuruResource.getString("SFP_LABEL"), m_Bold, NO_INDENT,
               ADD_NEWLINE);

        insert(RecGuruResource.getString("ATTACHED_TO_LABEL"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        // The port is passed as an Integer, so MessageFormat formats it as a number and may group
        // digits by locale; 1000 could appear as "1,000".
        m_OneArgument[0] = new Integer(failure.getChannelPort());
        // A manually bypassed port uses the PORT_NUMBER_COMMA pattern with no newline, so the bold
        // BYPASSED text follows on the same line.
        if (failure.getManuallyBypassed()) {
            insert(MessageFormat.format(RecGuruResource.getString("PORT_NUMBER_COMMA"), m_OneArgument),
                   m_Normal, NO_INDENT, NO_NEWLINE);
            insert(RecGuruResource.getString("BYPASSED"),
                   m_Bold, NO_INDENT, ADD_NEWLINE);

        } else {
            insert(MessageFormat.format(RecGuruResource.getString("PORT_NUMBER"), m_OneArgument),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        }

        insert(RecGuruResource.getString("TYPE"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        // connector type
        String sfpConnectorType;
        // Connector values 1, 7 and 11 print OPTICAL; 2, 3, 12 and 13 print COPPER; 4, 5, 6, 8, 9
        // and 10 print the "other" text; any other value prints the unknown text.
        switch (failure.getConnector().getValue()) {
        case 1:
            sfpConnectorType = RecGuruResource.getString("OPTICAL");
            break;

        case 2:
            sfpConnectorType = RecGuruResource.getString("COPPER");
            break;

        case 3:
            sfpConnectorType = RecGuruResource.getString("COPPER");
            break;

        case 4:
            sfpConnectorType = RecGuruResource.getString("SFP_CONNECT_TYPE_OTHER");
            break;

        case 5:
            sfpConnectorType = RecGuruResource.getString("SFP_CONNECT_TYPE_OTHER");
            break;

        case 6:
            sfpConnectorType = RecGuruResource.getString("SFP_CONNECT_TYPE_OTHER");
            break;

        case 7:
            sfpConnectorType = RecGuruResource.getString("OPTICAL");
            break;

        case 8:
            sfpConnectorType = RecGuruResource.getString("SFP_CONNECT_TYPE_OTHER");
            break;

        case 9:
            sfpConnectorType = RecGuruResource.getString("SFP_CONNECT_TYPE_OTHER");
            break;

        case 10:
            sfpConnectorType = RecGuruResource.getString("SFP_CONNECT_TYPE_OTHER");
            break;

        case 11:
            sfpConnectorType = RecGuruResource.getString("OPTICAL");
            break;

        case 12:
            sfpConnectorType = RecGuruResource.getString("COPPER");
            break;

        case 13:
            sfpConnectorType = RecGuruResource.getString("COPPER");
            break;

        default:
            sfpConnectorType =
                    RecGuruResource.getString("SFP_CONNECT_TYPE_UNKNOWN");
            break;
        }
        insert(sfpConnectorType, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("MAX_DATA_RATE_LABEL"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
        // Supported speed values 1, 2 and 4 map to their speed texts; any other value maps to the
        // unknown text. The result goes through INTERFACE_SPEED.
        switch (failure.getSupportedLinkSpeeds().getValue()) {
        case 1:
            m_OneArgument[0] = RecGuruResource.getString("SFP_SPEED_TYPE_1GIG");
            break;

        case 2:
            m_OneArgument[0] = RecGuruResource.getString("SFP_SPEED_TYPE_2GIG");
            break;

        case 4:
            m_OneArgument[0] = RecGuruResource.getString("SFP_SPEED_TYPE_4GIG");
            break;

        default:
            m_OneArgument[0] =
                    RecGuruResource.getString("SFP_SPEED_TYPE_UNKNOWN");
            break;
        }
        insert(MessageFormat.format(RecGuruResource.getString("INTERFACE_SPEED"), m_OneArgument),
               m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(RecGuruResource.getString("CAN_OPERATE_AT_CURRENT_RATE"),
               m_Bold, INDENT_ONE, NO_NEWLINE);
        // The supports-speed flag becomes a plain YES or NO line.
        if (failure.getSupportsSpeed()) {
            insert(RecGuruResource.getString("YES"), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
        } else {
            insert(RecGuruResource.getString("NO"), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
        }
    }

    /**
     * Builds detailed information for a XBB component.
     *
     * @param componentRef, failureTypeValue
     */
    public void buildXBBComponentInfo(ComponentRef componentRef,
                                      int failureTypeValue) {
        // The heading depends on the type. Types 86, 88, 90 and 97 print the side (left, right or
        // unknown) and then the support CRU label on one line; 87 and 89 print the interconnect
        // CRU label; other types print no heading.
        switch (failureTypeValue) {
        case 86:
        case 88:
        case 90:
        case 97:
            insert(getSupportCRUComponentLocation(componentRef),m_Bold, NO_INDENT, NO_NEWLINE);
            insert(RecGuruResource.getString("XBB_SUPPORT_CRU_LABEL"),
                   m_Bold, NO_INDENT, ADD_NEWLINE);
            break;
        case 87:
        case 89:
            insert(RecGuruResource.getString("XBB_INTERCONNECT_CRU_LABEL"),
                   m_Bold, NO_INDENT, ADD_NEWLINE);
            break;
        default:
            break;
        }

        // Ready-to-remove and tray lines are written for every type, including those with no
        // heading.
        insert(RecGuruResource.getString("READY_TO_REMOVE"), m_Bold,
                   INDENT_ONE, NO_NEWLINE);
        insert(getXBBReadyToRemove(componentRef, failureTypeValue), m_Normal, NO_INDENT,
                   ADD_NEWLINE);
        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(getTrayStringForRef(componentRef, XBB_COMPONENT), m_Normal,
               NO_INDENT, ADD_NEWLINE);
        // This second switch adds affected-subcomponent lines. The status word, REMOVED for 86 and
        // 88 or FAILED for 90 and 97, is set in m_OneArgument[0] once and formatted into every
        // line.
        switch (failureTypeValue) {
        case 87:
        case 89:
            break; // do nothing - handled above
        case 86:
        case 88:
            m_OneArgument[0] = RecGuruResource.getString("REMOVED");
            // In grouped mode, the side of this component selects the left or right list, and
            // every entry whose ref is not a support CRU prints a line. Otherwise only this
            // component's own ref is checked.
            if (m_SupportCRUErrorGrouped) {
                // The side is found by comparing the location text with the LEFT text. An unknown
                // location therefore takes the right-side branch.
                if(getSupportCRUComponentLocation(componentRef).equalsIgnoreCase(RecGuruResource.getString("LEFT"))){
                            if((m_RemovedLeftSupportCRUErrors != null) &&
                               (m_RemovedLeftSupportCRUErrors.size() > 0)) {
                               for (int i=0; i< m_RemovedLeftSupportCRUErrors.size();i++) {
                                  ComponentRef affectedRef;
                                  // Entries of type 88 carry the ref in getSupportCruRemoved; any
                                  // other entry type is read through getTempSensorRemoved.
                                  if((((FailureTypeEntry)m_RemovedLeftSupportCRUErrors.elementAt(i)).getRecFailureType().getValue()) == (88))
                                      affectedRef = (( FailureTypeEntry) m_RemovedLeftSupportCRUErrors.elementAt(i)).getSupportCruRemoved();
                                  else 
                                      affectedRef = (( FailureTypeEntry) m_RemovedLeftSupportCRUErrors.elementAt(i)).getTempSensorRemoved();
                                       //check if affected is not Support CRU
                                       SupportCRUInfo sc =  m_StorageArrayInfo.getSupportCRUInfoFor(affectedRef);
                                       // A ref that resolves to a support CRU is the CRU itself,
                                       // already named in the heading, so only subcomponents get a
                                       // line.
                                       if(sc == null) {
                                          insert(RecGuruResource.getString("SUBCOMPONENT_AFFECTED"),
                                          m_Bold, INDENT_ONE, NO_NEWLINE);
                                          insert(getXBBComponentLabel(affectedRef),
                                          m_Normal, NO_INDENT, NO_NEWLINE);
                                          insert(MessageFormat.format(RecGuruResource.getString("XBB_COMPONENT_STATUS"),m_OneArgument),m_Normal, NO_INDENT, ADD_NEWLINE);
                                       }
                               }
                            }
                            else
                               if (Trace.isTracing(14) || Trace.isTracing(79))
                                    Trace.println(14,"Grouped removed failure for left Support CRU is null");
                }
                else{
                         if((m_RemovedRightSupportCRUErrors != null) &&
                            (m_RemovedRightSupportCRUErrors.size() > 0)) {
                             for (int i=0; i< m_RemovedRightSupportCRUErrors.size();i++) {
                                 ComponentRef affectedRef;
                                 if((((FailureTypeEntry)m_RemovedRightSupportCRUErrors.elementAt(i)).getRecFailureType().getValue()) == (88))
                                       affectedRef = (( FailureTypeEntry) m_RemovedRightSupportCRUErrors.elementAt(i)).getSupportCruRemoved();
                                 else 
                                       affectedRef = (( FailureTypeEntry) m_RemovedRightSupportCRUErrors.elementAt(i)).getTempSensorRemoved();
                                       SupportCRUInfo sc =  m_StorageArrayInfo.getSupportCRUInfoFor(affectedRef);
                                       if(sc == null) {
                                           insert(RecGuruResource.getString("SUBCOMPONENT_AFFECTED"),
                                           m_Bold, INDENT_ONE, NO_NEWLINE);
                                           insert(getXBBComponentLabel(affectedRef),
                                   m_Normal, NO_INDENT, NO_NEWLINE);
                                           insert(MessageFormat.format(RecGuruResource.getString("XBB_COMPONENT_STATUS"),m_OneArgument),m_Normal, NO_INDENT, ADD_NEWLINE);
                                       }
                             }
                         }
                         else
                            if (Trace.isTracing(14) || Trace.isTracing(79))
                                                     Trace.println(14,"Grouped removed failure for right Support CRU is null");
                }
               }
               else {
                     // Ungrouped: a line is printed only when the given ref is a subcomponent, not
                     // the support CRU itself.
                     SupportCRUInfo psc = m_StorageArrayInfo.getSupportCRUInfoFor(componentRef);
                     if(psc == null) {//check if parent is not Support CRU
                         insert(RecGuruResource.getString("SUBCOMPONENT_AFFECTED"),
                       m_Bold, INDENT_ONE, NO_NEWLINE);
                           insert(getXBBComponentLabel(componentRef),
                                  m_Normal, NO_INDENT, NO_NEWLINE);
                           insert(MessageFormat.format(RecGuruResource.getString("XBB_COMPONENT_STATUS"),m_OneArgument),m_Normal, NO_INDENT, ADD_NEWLINE);
                                 }
               }
               break;
        case 90:
        case 97:
            // Failed lists carry their refs in getSupportCruFail for every entry, unlike the
            // removed lists, which branch on the entry type.
            m_OneArgument[0] = RecGuruResource.getString("FAILED");
            if (m_SupportCRUErrorGrouped) {
                if(getSupportCRUComponentLocation(componentRef).equalsIgnoreCase(RecGuruResource.getString("LEFT"))){
                    if((m_FailedLeftSupportCRUErrors != null) &&
                       (m_FailedLeftSupportCRUErrors.size() > 0)) {
                          for (int i=0; i< m_FailedLeftSupportCRUErrors.size();i++) {
                              // Each failed entry's ref gets the same support CRU test as in the
                              // removed case before a subcomponent line is written.
                              ComponentRef affectedRef =
                              (
                              (
                              FailureTypeEntry)
                              m_FailedLeftSupportCRUErrors.elementAt(i)).getSupportCruFail();
                              SupportCRUInfo sc = m_StorageArrayInfo.getSupportCRUInfoFor(affectedRef);
                              if(sc == null) {
                                         insert(RecGuruResource.getString("SUBCOMPONENT_AFFECTED"),
                                         m_Bold, INDENT_ONE, NO_NEWLINE);
                                                insert(getXBBComponentLabel(affectedRef),
                                                m_Normal, NO_INDENT, NO_NEWLINE);
                                                insert(MessageFormat.format(RecGuruResource.getString("XBB_COMPONENT_STATUS"),m_OneArgument),    m_Normal, NO_INDENT, ADD_NEWLINE);
                              }
                          }
                    }
                    else
                           if (Trace.isTracing(14) || Trace.isTracing(79))
                                                      Trace.println(14,"Grouped failed failure for left Support CRU is null");
                }
                else{
                      if((m_FailedRightSupportCRUErrors != null) &&
                             (m_FailedRightSupportCRUErrors.size() > 0)) {
                             for (int i=0; i< m_FailedRightSupportCRUErrors.size();i++) {
                                 ComponentRef affectedRef =
                                 (
                                 (
                                 FailureTypeEntry)
                                 m_FailedRightSupportCRUErrors.elementAt(i)).getSupportCruFail();
                                 SupportCRUInfo sc = m_StorageArrayInfo.getSupportCRUInfoFor(affectedRef);
                                 if(sc == null) {
                                           insert(RecGuruResource.getString("SUBCOMPONENT_AFFECTED"),
                                           m_Bold, INDENT_ONE, NO_NEWLINE);
                                                insert(getXBBComponentLabel(affectedRef),
                                                m_Normal, NO_INDENT, NO_NEWLINE);
                                                insert(MessageFormat.format(RecGuruResource.getString("XBB_COMPONENT_STATUS"),m_OneArgument),    m_Normal, NO_INDENT, ADD_NEWLINE);
                    }
                       }
                    }
                    else
                         if (Trace.isTracing(14) || Trace.isTracing(79))
                                                       Trace.println(14,"Grouped failed failure for right Support CRU is null");
                }
                        }
                     else {
                           SupportCRUInfo psc = m_StorageArrayInfo.getSupportCRUInfoFor(componentRef);
                           if(psc == null) {//check if parent is not Support CRU
                               insert(RecGuruResource.getString("SUBCOMPONENT_AFFECTED"),
                                                            m_Bold, INDENT_ONE, NO_NEWLINE);
                                                        insert(getXBBComponentLabel(componentRef),m_Normal, NO_INDENT, NO_NEWLINE);
                                                        insert(MessageFormat.format(RecGuruResource.getString("XBB_COMPONENT_STATUS"),m_OneArgument), m_Normal, NO_INDENT, ADD_NEWLINE);
              }
                     }
            break;
        default :
            break;
        }
    }

    //returns readytoremove value for concerned componentfailure
    private String getXBBReadyToRemove(ComponentRef componentRef, int failureTypeValue) {
        // Types 86, 87 and 88 return ALREADY_REMOVED without any lookup. 89 reads the interconnect
        // CRU. 90 and 97 read the support CRU itself or, for a subcomponent, the support CRU in
        // the same slot. Anything else, or no parent found, returns NO.
        boolean ready = false;
        // removed components are reported as already removed
        if (failureTypeValue == 87 || failureTypeValue == 88 || failureTypeValue == 86) {
            return RecGuruResource.getString("ALREADY_REMOVED");
        }
        // ready stays false for types not listed here, so they fall through to the NO text.
        switch (failureTypeValue) {
        case 89:
            InterconnectCRUInfo icc =
                m_StorageArrayInfo.getInterconnectCRUInfoFor(componentRef);
            ready = icc.getReadyToRemove();
            break;
        case 90:
        case 97:
        {
            // The support CRU is looked up once for the test and again for the value.
            if (m_StorageArrayInfo.getSupportCRUInfoFor(componentRef) != null) {
                SupportCRUInfo sc = m_StorageArrayInfo.getSupportCRUInfoFor(componentRef);
                ready = sc.getReadyToRemove();
            }else {
                SupportCRUInfo psc = null;
                // getSupportCRUForSubcomponent is called twice, once for the null test and once
                // for the value; both calls scan the same support CRU array.
                if(getSupportCRUForSubcomponent(componentRef) != null) {
                    psc = getSupportCRUForSubcomponent(componentRef); //returns parent
                    ready = psc.getReadyToRemove();
                }
            }
        }
            break;
        }
        return ready ? RecGuruResource.getString("YES") :
               RecGuruResource.getString("NO");
    }

    /**
     * Returns the support CRU in the same slot as the given fan, power
     * supply or thermal sensor, or null if none matches.
     */
    private SupportCRUInfo getSupportCRUForSubcomponent(ComponentRef subComponentRef) {
        // The slot comes from whichever of the fan, power supply or thermal sensor lookups
        // resolves, with later lookups overriding earlier ones. If none resolves, the slot stays
        // 0.
        SupportCRUInfo[] scArray = m_StorageArrayInfo.getSupportCRUInfos();
        int subComponentSlot = 0;

        FanInfo fi = m_StorageArrayInfo.getFanInfoFor(subComponentRef);
        if (fi != null) {
            subComponentSlot =  fi.getPhysicalLocation().getSlot();
        }
        PowerSupplyInfo psi = m_StorageArrayInfo.getPowerSupplyInfoFor(subComponentRef);
        if (psi != null) {
            subComponentSlot =  psi.getPhysicalLocation().getSlot();
        }
        ThermalSensorInfo tsi = m_StorageArrayInfo.getThermalSensorInfoFor(subComponentRef);
        if (tsi != null) {
            subComponentSlot = tsi.getPhysicalLocation().getSlot();
        }

        // Returns the first support CRU whose slot equals that number. Only the slot is compared,
        // not the tray.
        for (int i = 0; i < scArray.length; i++) {
            if (scArray[i].getPhysicalLocation().getSlot() == subComponentSlot) {
                return scArray[i];
            }
        }
        return null;

    }

    //returns location(left/right) supportCRU for a component
    //here componentRef may be a support CRU, fan, power supply or thermal sensor
    private String getSupportCRUComponentLocation(ComponentRef componentRef) {
        // The slot comes from the support CRU, fan, power supply or thermal sensor lookup, and the
        // last one that resolves wins. Slot 1 maps to RIGHT, slot 2 to LEFT and anything else to
        // the unknown text. buildXBBComponentInfo compares this text against LEFT.
        int supportCRUPhysicalLocation =  0;
        SupportCRU supportcru = m_StorageArrayInfo.getSupportCRUInfoFor(componentRef);
        if (supportcru != null) {
            supportCRUPhysicalLocation = supportcru.getPhysicalLocation().getSlot();
        }

        Fan fi = m_StorageArrayInfo.getFanInfoFor(componentRef);
        if (fi != null) {
            supportCRUPhysicalLocation =  fi.getPhysicalLocation().getSlot();
        }
        PowerSupply psi = m_StorageArrayInfo.getPowerSupplyInfoFor(componentRef);
        if (psi != null) {
            supportCRUPhysicalLocation =  psi.getPhysicalLocation().getSlot();
        }
        ThermalSensor tsi = m_StorageArrayInfo.getThermalSensorInfoFor(componentRef);
        if (tsi != null) {
            supportCRUPhysicalLocation = tsi.getPhysicalLocation().getSlot();
        }

        String enclosureLocation;
        // The case labels are the support CRU slot constants, so these two constants decide which
        // side is which.
        switch (supportCRUPhysicalLocation) {
        case LOCATION_RIGHT_SUPPORT_CRU:
            enclosureLocation = RecGuruResource.getString("RIGHT");
            break;

        case LOCATION_LEFT_SUPPORT_CRU:
            enclosureLocation = RecGuruResource.getString("LEFT");
            break;

        default:
            enclosureLocation = RecGuruResource.getString("LOCATION_UNKNOWN");
            break;
        }
        return enclosureLocation;
    }

    /**
     * Builds detailed information for a XBB battery component.
     *
     * @param error the input failure.
     */
    public void buildXBBBatteryInfo(FailureTypeEntry error) {
        // The battery heading is written before the ref is resolved. When no ref or no info is
        // found, the report ends with that heading.
        ComponentRef batteryRef = null;
        BatteryInfo batteryInfo = null;
        int failureTypeValue = error.getRecFailureType().getValue();
        insert(RecGuruResource.getString("XBB_BATTERY_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
        // Each battery failure type stores its ref under a different getter; type 101 wraps it
        // inside the battery system failure.
        switch (failureTypeValue) {
            case 91 :
                batteryRef = error.getBatteryStatUnknown();
                break;
            case 101 :
                batteryRef = error.getBatterySystemFail().getBatteryPackRef();
                break;
            case 102 :
                batteryRef = error.getBatteryPackRemoved();
                break;
            case 103 :
                batteryRef = error.getBatteryConfigMismatch();
                break;
            default: //do nothing
        }
        // The assignment inside the condition fills batteryInfo only when batteryRef is non-null,
        // so the location read below has both.
        if (batteryRef == null ||
            (batteryInfo = m_StorageArrayInfo.getBatteryInfoFor(batteryRef)) == null) {
            if (Trace.isTracing(14) || Trace.isTracing(79))
                Trace.println(14, "buildXBBBatteryInfo can't retrieve the component ref/info for the failure.");
            return;
        }

        insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(getTrayStringForRef(batteryRef, XBB_COMPONENT), m_Normal,
               NO_INDENT, ADD_NEWLINE);

        // Battery slot 1 gives EMBEDDED_RIGHT and slot 2 gives EMBEDDED_LEFT; any other slot gives
        // NOT_AVAILABLE and a trace. The text goes into the XBB_INTERCONNECT_CRU_SLOT pattern.
        int batteryPack_slot = batteryInfo.getLocationInfo().getSlot();
        // Insert battery location info
        if (batteryPack_slot == 1) {
            m_OneArgument[0] = RecGuruResource.getString("EMBEDDED_RIGHT");
        } else if (batteryPack_slot == 2) {
            m_OneArgument[0] = RecGuruResource.getString("EMBEDDED_LEFT");
        } else {
            if (Trace.isTracing(14) || Trace.isTracing(79))
                Trace.println(14, "buildXBBBatteryInfo() battery pack location slot unexpected: " + batteryPack_slot);
            m_OneArgument[0] = RecGuruResource.getString("NOT_AVAILABLE");
        }
        insert(RecGuruResource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE,
               NO_NEWLINE);
        insert(MessageFormat.format(RecGuruResource.getString("XBB_INTERCONNECT_CRU_SLOT"),
                                         m_OneArgument), m_Normal, NO_INDENT, ADD_NEWLINE);

        //only show the following for Battery System Fail.
        if (failureTypeValue != 101)
            return;

        // Only type 101 reaches this point. Up to four associated components, controllers A and B
        // and support CRUs A and B, each print only when both the ref and its info resolve.
        BatteryPackICCFailure bpiccf = error.getBatterySystemFail();
        
        //Controller A
        ControllerRef controllerA = bpiccf.getControllerARef();
        
        if (controllerA != null &&
            m_StorageArrayInfo.getControllerInfoFor(controllerA) != null) {
            boolean readyToRemove = m_StorageArrayInfo.getControllerInfoFor(controllerA).getReadyToRemove();

            insertAssociatedComponentForXBBBattery(RecGuruResource.getString("CONTROLLER_A"), readyToRemove);
        }
        
        //Controller B
        ControllerRef controllerB = bpiccf.getControllerBRef();
        if (controllerB != null &&
            m_StorageArrayInfo.getControllerInfoFor(controllerB) != null) {
            boolean readyToRemove = m_StorageArrayInfo.getControllerInfoFor(controllerB).getReadyToRemove();
            insertAssociatedComponentForXBBBattery(RecGuruResource.getString("CONTROLLER_B"), readyToRemove);
        }
        
        //Support CRU Right;
        ComponentRef interconnectCruA = bpiccf.getSupportCRUARef();
        // Support CRU A is labelled right and support CRU B left, matching the slot mapping used
        // elsewhere for support CRUs.
        if (interconnectCruA != null &&
            m_StorageArrayInfo.getSupportCRUInfoFor(interconnectCruA) != null) {
            boolean readyToRemove = m_StorageArrayInfo.getSupportCRUInfoFor(interconnectCruA).getReadyToRemove();
            insertAssociatedComponentForXBBBattery(RecGuruResource.getString("SUPPORT_CRU_RIGHT"), readyToRemove);
        }

        //Support CRU Left;
        ComponentRef interconnectCruB = bpiccf.getSupportCRUBRef();
        if (interconnectCruB != null &&
            m_StorageArrayInfo.getSupportCRUInfoFor(interconnectCruB) != null) {
            boolean readyToRemove = m_StorageArrayInfo.getSupportCRUInfoFor(interconnectCruB).getReadyToRemove();
            insertAssociatedComponentForXBBBattery(RecGuruResource.getString("SUPPORT_CRU_LEFT"), readyToRemove);
        }
    }

    /**
     * Writes one associated component: its name on one line and its ready-to-remove state beneath
     * it.
     */
    public void insertAssociatedComponentForXBBBattery(String componentName, boolean readyToRemove) {
        insert(RecGuruResource.getString("ASSOCIATED_COMPONENT"),
               m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(componentName, m_Normal,NO_INDENT, ADD_NEWLINE);
        insert(RecGuruResource.getString("READY_TO_REMOVE"), m_Bold, INDENT_TWO, NO_NEWLINE);
        // The YES or NO value is written with INDENT_ONE, so an indent string sits between the
        // label and the value.
        if (readyToRemove) {
            insert(RecGuruResource.getString("YES"), m_Normal, INDENT_ONE, ADD_NEWLINE);
        } else {
            insert(RecGuruResource.getString("NO"), m_Normal, INDENT_ONE, ADD_NEWLINE);
        }

    }

    /**
     * Each setter turns on grouped mode. buildXBBComponentInfo then uses the list for the
     * component's side; a list that was not set stays null and produces only a trace line.
     */
    public void setFailedLeftSupportCRUErrors(Vector errors) {
        m_SupportCRUErrorGrouped = true;
        m_FailedLeftSupportCRUErrors = errors;
    }

    public void setRemovedLeftSupportCRUErrors(Vector errors) {
        m_SupportCRUErrorGrouped = true;
        m_RemovedLeftSupportCRUErrors = errors;
    }

    public void setFailedRightSupportCRUErrors(Vector errors) {
        m_SupportCRUErrorGrouped = true;
        m_FailedRightSupportCRUErrors = errors;
    }

    public void setRemovedRightSupportCRUErrors(Vector errors) {
        m_SupportCRUErrorGrouped = true;
        m_RemovedRightSupportCRUErrors = errors;
    }

    /**
     * Clears grouped mode and all four lists, so stale lists do not supply subcomponent lines for
     * a later component.
     */
    public void resetSupportCRUErrorGrouped() {
        m_SupportCRUErrorGrouped = false;
        m_FailedLeftSupportCRUErrors = null;
        m_RemovedLeftSupportCRUErrors = null;
        m_FailedRightSupportCRUErrors = null;
        m_RemovedRightSupportCRUErrors = null;
    }

    /**
     * Builds detailed information for an unsupported failure type.
     *
     * @param failureType
     */
    public void buildUnknownInfo(int failureType) {
        // The failure number is printed as decimal, for example 11 prints "11".
        insert(RecGuruResource.getString("FAILURE_TYPE"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        insert(Integer.toString(failureType), m_Normal, NO_INDENT,
               ADD_NEWLINE);
    }

    /**
     * Given a componentInfo object find its type and return a label
     * that indicates that type.
     *
     * @param componentRef
     * @return
     */
    public String getXBBComponentLabel(ComponentRef componentRef) {
        // Checks fan, battery, power supply, thermal sensor, support CRU and interconnect CRU in
        // that order and returns the label of the first lookup that resolves.
        if (m_StorageArrayInfo.getFanInfoFor(componentRef) != null) {
            return RecGuruResource.getString("XBB_FAN_LABEL");
        }
        if (m_StorageArrayInfo.getBatteryInfoFor(componentRef) != null) {
            return RecGuruResource.getString("XBB_BATTERY_LABEL");
        }
        if (m_StorageArrayInfo.getPowerSupplyInfoFor(componentRef) != null) {
            return RecGuruResource.getString("XBB_POWER_SUPPLY_LABEL");
        }
        if (m_StorageArrayInfo.getThermalSensorInfoFor(componentRef) != null) {
            return RecGuruResource.getString("TEMPERATURE_SENSOR_LABEL");
        }
        if (m_StorageArrayInfo.getSupportCRUInfoFor(componentRef) != null) {
            return RecGuruResource.getString("XBB_SUPPORT_CRU_LABEL");
        }
        if (m_StorageArrayInfo.getInterconnectCRUInfoFor(componentRef) !=
            null) {
            return RecGuruResource.getString("XBB_INTERCONNECT_CRU_LABEL");
        } else {
            return RecGuruResource.getString("UNKNOWN_COMPONENT");
        }
    }

    /**
     * Given a componentInfo object find its type and return a label
     * that indicates that type.
     *
     * @param componentRef
     * @return
     */
    public String getComponentLabel(ComponentRef componentRef) {
        // Checks fan, battery, power supply, thermal sensor, ESM, UPS, minihub, GBIC and SFP in
        // that order. Minihub type 1 gets the host label and any other minihub type the drive
        // label.
        if (m_StorageArrayInfo.getFanInfoFor(componentRef) != null) {
            return RecGuruResource.getString("FAN_LABEL");
        }
        if (m_StorageArrayInfo.getBatteryInfoFor(componentRef) != null) {
            return RecGuruResource.getString("BATTERY_LABEL");
        }
        if (m_StorageArrayInfo.getPowerSupplyInfoFor(componentRef) != null) {
            return RecGuruResource.getString("POWER_SUPPLY_LABEL");
        }
        if (m_StorageArrayInfo.getThermalSensorInfoFor(componentRef) != null) {
            return RecGuruResource.getString("THERMAL_SENSOR_LABEL");
        }
        if (m_StorageArrayInfo.getEsmInfoFor(componentRef) != null) {
            return RecGuruResource.getString("ESM_LABEL");
        }
        if (m_StorageArrayInfo.getUpsInfoFor(componentRef) != null) {
            return RecGuruResource.getString("UPS_LABEL");
        }
        // The minihub type decides between two labels, so it is read here instead of in a single
        // null test like the other checks.
        Minihub miniInfo = m_StorageArrayInfo.getMinihubInfoFor(componentRef);
        if (miniInfo != null) {
            if (miniInfo.getMinihubData().getMinihubType().getValue() == 1) {
                return RecGuruResource.getString("HOST_MINI_HUB_LABEL");
            } else {
                return RecGuruResource.getString("DRIVE_MINI_HUB_LABEL");
            }
        }
        if (m_StorageArrayInfo.getGbicInfoFor(componentRef) != null) {
            return RecGuruResource.getString("GBIC_LABEL");
        }
        if (m_StorageArrayInfo.getSfpInfoFor(componentRef) != null) {
            return RecGuruResource.getString("SFP_LABEL");
        } else {
            return RecGuruResource.getString("UNKNOWN_COMPONENT");
        }
    }


    /**
     * Return a string that details the location of a tray.  Three
     * methods are used to get this information, determined by
     * parameter 'type'.
     *
     * @param trayRef
     * @param type
     * @return string giving the human readable form of the location.
     */
    private String getTrayStringForRef(SYMbolRef trayRef, int type) {
        // COMPONENT and XBB_COMPONENT try lookups in a fixed order and take the tray from the
        // first that resolves; no match returns UNABLE_TO_OBTAIN_INFO. DRIVE reads the drive's
        // tray. A missing drive or tray, or any other type value, returns SPACE.
        TrayInfo trayInfo = null;
        switch (type) {
        case COMPONENT:
        case XBB_COMPONENT:
            // For COMPONENT and XBB_COMPONENT the ref is cast to ComponentRef, so a ref of another
            // class throws ClassCastException here.
            FanInfo fanInfo = m_StorageArrayInfo.getFanInfoFor((ComponentRef)trayRef);
            if (fanInfo != null) {
                trayInfo = fanInfo.getLocationInfo().getTrayInfo();
            } else {
                BatteryInfo batteryInfo = m_StorageArrayInfo.getBatteryInfoFor((ComponentRef)trayRef);
                if (batteryInfo != null) {
                    trayInfo = batteryInfo.getLocationInfo().getTrayInfo();
                } else {
                    PowerSupplyInfo powerSupplyInfo = m_StorageArrayInfo.getPowerSupplyInfoFor((ComponentRef)trayRef);
                    if (powerSupplyInfo != null) {
                        trayInfo = powerSupplyInfo.getLocationInfo().getTrayInfo();
                    } else {
                        ThermalSensorInfo tempSensorInfo = m_StorageArrayInfo.getThermalSensorInfoFor((ComponentRef)trayRef);
                        if (tempSensorInfo != null) {
                            trayInfo = tempSensorInfo.getLocationInfo().getTrayInfo();
                        } else {
                            EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor((ComponentRef)trayRef);
                            if (esmInfo != null) {
                                trayInfo = esmInfo.getLocationInfo().getTrayInfo();
                            } else {
                                UpsInfo upsInfo = m_StorageArrayInfo.getUpsInfoFor((ComponentRef)trayRef);
                                if (upsInfo != null) {
                                    trayInfo = upsInfo.getLocationInfo().getTrayInfo();
                                } else {
                                    MinihubInfo minihubInfo = m_StorageArrayInfo.getMinihubInfoFor((ComponentRef)trayRef);
                                    if (minihubInfo != null) {
                                        trayInfo = minihubInfo.getLocationInfo().getTrayInfo();
                                    } else {
                                        GbicInfo gbicInfo = m_StorageArrayInfo.getGbicInfoFor((ComponentRef)trayRef);
                                        if (gbicInfo != null) {
                                            trayInfo = gbicInfo.getLocationInfo().getTrayInfo();
                                        } else {
                                            SfpInfo sfpInfo = m_StorageArrayInfo.getSfpInfoFor((ComponentRef)trayRef);
                                            if (sfpInfo != null) {
                                                trayInfo = sfpInfo.getLocationInfo().getTrayInfo();
                                            } else {
                                                SupportCRUInfo supportCRUInfo = m_StorageArrayInfo.getSupportCRUInfoFor((ComponentRef)trayRef);
                                                if (supportCRUInfo != null) {
                                                    trayInfo = supportCRUInfo.getLocationInfo().getTrayInfo();
                                                } else {
                                                    InterconnectCRUInfo interconnectCRUInfo = m_StorageArrayInfo.getInterconnectCRUInfoFor((ComponentRef)trayRef);
                                                    if (interconnectCRUInfo != null) {
                                                        trayInfo = interconnectCRUInfo.getTray();
                                                    } else {
                                                        Trace.println(14, "getTrayStringForRef: unable to get component info.");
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
                }
            }
            break;
        // DRIVE mode casts the ref to DriveRef and returns SPACE when either the drive or its tray
        // is missing.
        case DRIVE:
            DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor((DriveRef)trayRef);
            if (driveInfo == null) {
                return RecGuruResource.getString("SPACE");
            }

            trayInfo = driveInfo.getLocationInfo().getTrayInfo();
            if (trayInfo == null) { // some drives failed to get the location info
                return RecGuruResource.getString("SPACE");
            }
            break;
        default:
            return RecGuruResource.getString("SPACE");
        }

        // Catches a resolved component whose location has no tray info.
        if (trayInfo == null) {
            return RecGuruResource.getString("SPACE");
        }

        return buildTrayString(trayInfo);
    }

    /**
     * Given a controller reference return the tray location and
     * tray ID if applicable.
     *
     * @param controllerRef
     * @return string giving the human readable form of the location.
     */
    private String getControllerTrayAndIDString(ControllerRef controllerRef) {
        // Returns SPACE when the controller or its tray is missing; otherwise it returns the tray
        // text from buildTrayString.
        ControllerInfo controllerInfo =
            m_StorageArrayInfo.getControllerInfoFor(controllerRef);
        if (controllerInfo == null) {
            return RecGuruResource.getString("SPACE");
        }

        TrayInfo trayInfo =
            controllerInfo.getLocationInfo().getTrayInfo();

        if (trayInfo == null) {
            return RecGuruResource.getString("SPACE");
        }

        return buildTrayString(trayInfo);
    }

    /**
     * Returns a tray label for the given tray information.
     *
     * @param trayInfo
     * @return
     */
    private String buildTrayString(TrayInfo trayInfo) {
        // Type values 1, 7 and 9 give the controller tray with its ID unless the ID is -1. Values
        // 2 and 6 give the drive tray with its ID unless -1. Values 3 and 8 give the
        // controller-drive label, 4 the PCI RAID label, and 5 is decided by slot counts. Anything
        // else gives the unable text.
        String trayIdString;
        String trayString;

        int trayIdNumber = trayInfo.getTrayId();
        trayIdString = Integer.toString(trayIdNumber);
        // The ID is placed as a String first, so the drive tray patterns get "1000" unchanged. The
        // controller branch below replaces it with an Integer, which MessageFormat may group as
        // "1,000".
        m_OneArgument[0] = trayIdString;
        switch (trayInfo.getType().getValue()) {
        case 1:
        case 7:
        case 9:
            // -1 marks a tray with no ID, which selects the pattern without an ID.
            if (trayInfo.getTrayId() != -1) {
                m_OneArgument[0] = new Integer(trayInfo.getTrayId());
                trayString = MessageFormat.format(RecGuruResource.getString("CTL_TRAY_AND_ID"), m_OneArgument);
            } else {
                trayString = RecGuruResource.getString("CTL_TRAY");
            }
            break;
        case 2:
        case 6:
            if (trayIdNumber == -1) {
                trayString = RecGuruResource.getString("DRIVE_TRAY");
            } else {
                trayString = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"), m_OneArgument);
            }
            break;
        case 3:
        case 8:
            trayString =
                    RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
            break;
        case 4:
            trayString = RecGuruResource.getString("PCI_RAID_LABEL");
            break;
        // For type 5: controller and drive slots give the controller-drive label; controller slots
        // only give CTL_TRAY; drive slots only give the drive tray with its ID unless -1; no slots
        // of either kind give DRIVE_TRAY_ID with the ID and a trace.
        case 5:
            if (trayInfo.getNumControllerSlots() > 0) {
                if (trayInfo.getNumDriveSlots() > 0) {
                    trayString =
                            RecGuruResource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
                } else {
                    trayString = RecGuruResource.getString("CTL_TRAY");
                }
            } else {
                if (trayInfo.getNumDriveSlots() > 0) {
                    if (trayIdNumber == -1) {
                        Trace.println(14,
                                      "getTrayStringForRef: Invalid tray id.");
                        trayString = RecGuruResource.getString("DRIVE_TRAY");
                    } else {
                        trayString = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"),
                                                               m_OneArgument);
                    }
                } else {
                    trayString = MessageFormat.format(RecGuruResource.getString("DRIVE_TRAY_ID"),
                                                      m_OneArgument);
                    Trace.printf(14,
                                 "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
                                 new Integer(trayInfo.getNumDriveSlots()), new Integer(trayInfo.getNumControllerSlots()));
                }
            }
            break;
        default:
            trayString = RecGuruResource.getString("UNABLE_TO_OBTAIN_INFO");
            Trace.println(14,
                          "buildTrayString: Unknown tray type.");
            break;
        }

        return trayString;
    }

    /**
     * Inserts the trays and the physical location of the drives on such trays for the given
     * volumeGroup.  Only failed drives or drives with a PFA are considered, depending on flags.
     *
     * @param volumeGroup
     * @param flags
     */
    private void insertVolumeGroupTrayInfo(VolumeGroupRef volumeGroup, int flags) {

        // Groups the selected drives by tray, keeping the order in which trays are first seen, and
        // joins the slots per tray. For example, slots 3 and 7 in tray X and slot 1 in tray Y give
        // two lines: X with "3" then 7 through COMMA_SPACE_ARG, and Y with "1".
        String driveListString;

        Vector driveLocations = new Vector();
        Vector trays = new Vector();

        DriveInfo[] allDrivesInVolGroup =
            m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroup);
        // No drive data means no tray section at all; the caller's other lines still print.
        if (allDrivesInVolGroup == null) {
            Trace.println(14,
                          "insertVolumeGroupTrayInfo: Unable to retrieve drive information for the volume group. Skipping the tray/affected drives entry.");
            return;
        }

        for (int i = 0; i < allDrivesInVolGroup.length; i++) {

            DriveStatus currentDriveStatus =
                allDrivesInVolGroup[i].getStatus();

            // FAILED_DRIVE keeps drives with status value 2 or 6, and PFA_DRIVE keeps drives whose
            // getPfa is true. Any other flag keeps none, so no tray lines appear.
            if (((flags == DetailedInfo.FAILED_DRIVE) && ((currentDriveStatus.getValue() ==
                                            2) ||
                                                          (currentDriveStatus.
                                                           getValue() ==
                                                           6))) ||
                ((flags == DetailedInfo.PFA_DRIVE) && allDrivesInVolGroup[i].getPfa())) {
                int driveLocation = allDrivesInVolGroup[i].getPhysicalLocation().getSlot();

                Trace.printf(14,
                             "insertVolumeGroupTrayInfo: Looking for trayInfo on drive in slot %d\n",
                             new Integer(driveLocation));

                LocationInfo driveLocationInfo =
                    allDrivesInVolGroup[i].getLocationInfo();

                // A missing location or tray ends the method before printing, so trays already
                // gathered are dropped as well.
                if (driveLocationInfo == null) {
                    Trace.println(14,
                                  "insertVolumeGroupTrayInfo: Unable to retrieve location info Skipping the tray/affected drives entry.");
                    return;
                }

                TrayInfo driveTrayInfo = driveLocationInfo.getTrayInfo();


                if (driveTrayInfo == null) {
                    Trace.println(14,
                                  "insertVolumeGroupTrayInfo: Unable to retrieve tray info Skipping the tray/affected drives entry.");
                    return;
                }

                // indexOf uses equals on TrayInfo, so two drives share an entry when their
                // TrayInfo objects are equal. trays and driveLocations stay index-aligned.
                int driveTrayIndex = trays.indexOf(driveTrayInfo);
                if (driveTrayIndex == -1) { // tray not found
                    trays.addElement(driveTrayInfo);
                    driveLocations.addElement(new String(Integer.toString(driveLocation)));
                } else { // found tray - so add this location to the string

                    String tempString = (String)driveLocations.elementAt(driveTrayIndex);
                    m_OneArgument[0] = Integer.toString(driveLocation);

                    driveLocations.setElementAt(tempString.concat(MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument)),
                                                driveTrayIndex);
                }
            }
        }

        // Each tray prints a tray line and a slot-list line beneath it, in the order the trays
        // were first seen.
        if (!trays.isEmpty()) {
            for (int i = 0; i < trays.size(); i++) {
                TrayInfo driveTrayInfo = (TrayInfo)trays.elementAt(i);
                driveListString = (String)driveLocations.elementAt(i);

                insert(RecGuruResource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(buildTrayString(driveTrayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);
                insert(RecGuruResource.getString("DRIVE_SLOT_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
                insert(driveListString, m_Normal, NO_INDENT, ADD_NEWLINE);
            }
        }
    }

    /**
     * @param volcopyFeature
     */
    public void buildVolcopyNotCompliantInfo(PremiumFeature volcopyFeature) {
        // The disabled check comes before compliance here, the reverse of the partition and mirror
        // builders. A feature that is both enabled and compliant prints the status-unknown text.
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        if (!volcopyFeature.getIsEnabled()) {
            insert(RecGuruResource.getString("FEATURE_DISABLED"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        } else if (!volcopyFeature.getIsCompliant()) {
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        } else {
            insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    /**
     * @param vci
     */
    public void buildVolcopyFailedInfo(VolumeCopyInfo vci) {
        // Prints the target and source display labels, then the copy priority. Priority values 0
        // to 4 map to lowest through highest.
        VolumeInterface targetVol = (VolumeInterface)vci.getTargetObjectInfo();
        insert(RecGuruResource.getString("TARGET_VOLUME"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
               insert(targetVol.getDisplayLabel(), m_Normal, NO_INDENT,
                      ADD_NEWLINE);

        VolumeInterface sourceVol = (VolumeInterface)vci.getSourceObjectInfo();
        insert(RecGuruResource.getString("SOURCE_VOLUME"), m_Bold,
               INDENT_ONE, NO_NEWLINE);
               insert(sourceVol.getDisplayLabel(), m_Normal, NO_INDENT,
                      ADD_NEWLINE);

         insert(RecGuruResource.getString("COPY_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
        // A priority outside 0 to 4 prints nothing, so the COPY_PRIORITY label ends the line with
        // no value or newline.
        switch (vci.getCopyPriority().getValue()) {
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
        default: // do nothing
            break;
        }
    }

    /**
     * Wraps the insertion of the components of the detailed information.
     *
     * @param text
     * @param style
     * @param indentation
     * @param addNewline
     */
    void insert(String text, String style, int indentation,
                boolean addNewline) {

        // insert the text + style information
        buildDetailedInfoString(text, indentation, addNewline);
    }

    /** @return the string of detailed information. */
    public String getDetailedInfoString() {
        // Returns everything appended since the last buildInfo, including output from builder
        // methods called directly afterwards.
        return m_DetailedInfoString;
    }

    /**
     * Creates the string of detailed information, using the
     * insertion data accumulated by insert() calls.
     *
     * @param text
     * @param indentation
     * @param addNewline if true, adds a new line after the string has been built.
     */
    private void buildDetailedInfoString(String text, int indentation,
                                         boolean addNewline) {

        // build indentation
        for (int i = 0; i < indentation; i++) {
            // Appends the indent string once per level; 0 adds nothing and 2 adds
            // DETAILED_INFO_INDENT twice before the text. No style reaches this method.
            m_DetailedInfoString +=
                    RecGuruResource.getString("DETAILED_INFO_INDENT");
        }

        // The text is appended as is; a null text is appended as the string "null" by Java
        // concatenation.
        m_DetailedInfoString += text;

        // Builds the "\ n" string.
        if (addNewline){
            // The separator is the platform's line.separator property, such as "\n" or "\r\n", so
            // the report's line endings follow the JVM's platform.
            m_DetailedInfoString += System.getProperty("line.separator");
            }
    }

    /**
     * Builds up the affected list.
     *
     * @param volumeGroup
     */
    private void buildVolumeTypeLists(VolumeGroupRef volumeGroup) {
        // Each volume goes to the first matching bucket. Type other than 0, or role 7, is skipped.
        // Then role 5 goes to snapshot, 0 to primary, 1 to secondary, 6 to snapshot repository, 2
        // to mirror repository, and anything else to standard. A volume with several roles lands
        // in one list only.
        String label;
        int nonStandardVol = 0;
        VolumeInfo[] volumes =
            m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroup);
        for (int i = 0; i < volumes.length; i++) {
            label = volumes[i].getUserAssignedLabel();
            if (label.length() ==0)
                label = RecGuruResource.getString("UNNAMED_VOLUME");

            // Skipped volumes appear in no list and do not count as non-standard.
            if (volumes[i].getVolumeType() != 0) {
                Trace.println(14,
                              "buildVolTypeLists - No hit on voltype check");
                // Don't report ghost volumes.
            } else if (volumes[i].hasVolumeRole(7)) {
                Trace.println(14,
                              "buildVolTypeLists - Do not count ghost volumes");
            } else if (volumes[i].hasVolumeRole(5)) {
                nonStandardVol++;
                if (m_SnapshotList.length() == 0) {
                    m_SnapshotList = label;
                } else {
                    m_OneArgument[0] = label;
                    m_SnapshotList += MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            } else if (volumes[i].hasVolumeRole(0)) {
                nonStandardVol++;
                if (m_PrimaryList.length() == 0) {
                    m_PrimaryList = label;
                } else {
                    m_OneArgument[0] = label;
                    m_PrimaryList += MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            } else if (volumes[i].hasVolumeRole(1)) {
                nonStandardVol++;
                if (m_SecondaryList.length() == 0) {
                    m_SecondaryList = label;
                } else {
                    m_OneArgument[0] = label;
                    m_SecondaryList +=  MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            } else if (volumes[i].hasVolumeRole(6)) {
                nonStandardVol++;
                if (m_SnapshotReposList.length() == 0) {
                    m_SnapshotReposList = label;
                    } else {
                    m_OneArgument[0] =label;
                    m_SnapshotReposList += MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            } else if (volumes[i].hasVolumeRole(2)) {
                nonStandardVol++;
                if (m_MirrorReposList.length() == 0) {
                    m_MirrorReposList = label;
                    } else {
                    m_OneArgument[0] = label;
                    m_MirrorReposList += MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            } else {
                if (m_StandardList.length() == 0) {
                    m_StandardList = label;
                } else {
                    m_OneArgument[0] = label;
                    m_StandardList += MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            }
        }

        // nonStandardVol counts only the five non-standard buckets, so a group of standard volumes
        // leaves it at 0 and sets the flag.
        if (nonStandardVol == 0) {
            Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
            m_IsOnlyStandardVols = true;
        }
        Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
    }

    /**
     * Helper function to compile a list of hot spares that have
     * been brought online.
     *
     * @return Hot spare drives in use in the specified volume group.
     */
    private Vector getHotSpareList(VolumeGroupRef volumeGroup) {
        // A drive counts as an in-use spare when its spared-for ref holds a non-null token, as
        // tested by validRef.
        Vector hotSpareList = new Vector();
        DriveInfo[] allDrivesInVolGroup =
            m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroup);
        for (int i = 0; i < allDrivesInVolGroup.length; i++) {
            // The spare's own ref is collected; the drive it replaced is read back later through
            // getSparedForDriveRef.
            if (validRef(allDrivesInVolGroup[i].getSparedForDriveRef())) {
                DriveRef driveRef = allDrivesInVolGroup[i].getDriveRef();
                hotSpareList.addElement(driveRef);
            }
        }
        return hotSpareList;
    }

    /**
     * Builds a readable comma separated string listing all volumes in the given volume group.
     *
     * @param volumeGroup
     * @return
     */
    private String buildVolumeListString(VolumeGroupRef volumeGroup) {
        // Joins the group's volume labels in array order, using its own argument array so that
        // m_OneArgument is left unchanged. For example, labels "vol1" and "" give "vol1" and then
        // UNNAMED_VOLUME through COMMA_SPACE_ARG.
        String volumeListString = new String();

        Object[] objArray = new Object[1];
        String volName;

        VolumeInfo[] allVolumesInVolGroup =
            m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroup);

        for (int i = 0; i < allVolumesInVolGroup.length; i++) {
            volName = allVolumesInVolGroup[i].getUserAssignedLabel();
            // An empty label is replaced with the UNNAMED_VOLUME text.
            if (volName.length() == 0)
                volName = volName + RecGuruResource.getString("UNNAMED_VOLUME");

            if (volumeListString.length() == 0)
                volumeListString = volumeListString.concat(volName);
            else {
                objArray[0] = volName;
                volumeListString +=
                        MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), objArray);
            }
        }
        return volumeListString;
    }

    /**
     * Return the status of the specified volume group.
     *
     * @param volumeGroup
     * @return status string
     */
    private String buildVolumeGroupStatusString(VolumeGroupRef volumeGroup) {
        // A missing group gives SPACE and an offline group gives OFFLINE. Otherwise the first
        // volume's status stands for the whole group, and a group with no volumes gives SPACE.
        String volStatusString;

        VolumeGroup volumeGroupInfo =
            m_StorageArrayInfo.getVolumeGroupInfoFor(volumeGroup);
        if (volumeGroupInfo == null) {
            Trace.println(14,
                          "Exiting from buildVolumeGroupStatusString, the volumeGroupInfo was not found.");
            return RecGuruResource.getString("SPACE");
        }

        if (volumeGroupInfo.getOffline()) {
            return RecGuruResource.getString("OFFLINE");
        }

        VolumeInfo[] volInfos =
            m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroup);

        // Only volInfos[0] is consulted, so other volumes' statuses do not change the result.
        if (volInfos.length > 0) {
            volStatusString = volumeStatusToString(volInfos[0].getStatus());
        } else {
            volStatusString = RecGuruResource.getString("SPACE");
        }

        return volStatusString;

    }

    /**
     * Return a human readable volume status string for the volume status code.
     *
     * @param volumeStatus
     * @return status string
     */
    private String volumeStatusToString(VolumeStatus volumeStatus) {
        // Status values 1 to 4 map to the global optimal, degraded, failed and impaired texts; any
        // other value gives SPACE.
        switch (volumeStatus.getValue()) {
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
     * Builds the drive location string for the specified drive.
     *
     * @param driveRef
     * @return Drive location, "Tray #  Slot #" or failure string.
     */
    private String buildDriveLocationString(DriveRef driveRef) {
        // Each of the three lookups falls back to DETAILED_INFO_ERROR. On success, the tray ID and
        // slot fill m_TwoArguments as strings for DRIVE_LOCATION_STRING; for example, tray 2 slot
        // 14 gives "2" and "14".
        DriveInfo drive = m_StorageArrayInfo.getDriveInfoFor(driveRef);
        if (drive == null) {
            Trace.println(14,
                          "Exiting from buildDriveLocationString because the driveInfo was not found.");
            return RecGuruResource.getString("DETAILED_INFO_ERROR");
        }

        Tray tray = drive.getLocationInfo().getTrayInfo();
        if (tray == null) {
            Trace.println(14,
                          "Exiting from buildDriveLocationString because the trayInfo was not found.");
            return RecGuruResource.getString("DETAILED_INFO_ERROR");
        }

        String trayIndex = Integer.toString(tray.getTrayId());
        // Both slots of m_TwoArguments are overwritten before formatting, so earlier contents do
        // not leak into the result.
        m_TwoArguments[0] = trayIndex;

        Location driveLocation = drive.getPhysicalLocation();
        if (driveLocation == null) {
            Trace.println(14,
                          "Exiting from buildDriveLocationString because the driveInfo's physicalLocation was not found.");
            return RecGuruResource.getString("DETAILED_INFO_ERROR");
        }
        String slotIndex = Integer.toString(driveLocation.getSlot());
        m_TwoArguments[1] = slotIndex;

        return MessageFormat.format(SamResource.getGlobalString("DRIVE_LOCATION_STRING"), m_TwoArguments);
    }

    /**
     * Helper function that trys to compose a list of drive channels for the given controller.
     *
     * @param controller
     * @return
     */
    private String buildChannelIdString(ControllerRef controller) {

        // Finds channels on which every drive seen has status value 2 and returns them
        // comma-joined in ascending order. No drive interfaces gives SPACE; no such channel gives
        // an empty string.
        String channelIDString = new String();
        ControllerInfo thisController = m_StorageArrayInfo.getControllerInfoFor(controller);

        IOInterfaceTypeData[] drvInterfaces =
            thisController.getDriveInterfaces();

        if (drvInterfaces.length == 0) {
            return RecGuruResource.getString("SPACE");
        }

        // The array is sized to the interface count plus one and indexed by each drive's SCSI
        // channel; with 2 interfaces, indexes 0 to 2 exist.
        int[] driveChannels = new int[drvInterfaces.length + 1];

        for (int i = 0; i < driveChannels.length; i++)
            driveChannels[i] = 0;

        DriveInfo[] allDrives = m_StorageArrayInfo.getDriveInfos();

        for (int i = 0; i < allDrives.length; i++) {
            DriveInfo currentDrive = allDrives[i];

            int channel_no = currentDrive.getInterfaceType().getScsi().getChannel();
            // CHANNEL_OK overwrites an earlier FAILED mark, but FAILED never overwrites OK. For
            // example, drives on channel 1 with statuses 2 and 1 leave the channel OK.
            if (currentDrive.getStatus().getValue() !=
                2) {
                driveChannels[channel_no] = CHANNEL_OK;
            } else {
                if (driveChannels[channel_no] == 0) {
                    driveChannels[channel_no] = CHANNEL_FAILED;
                }
            }
        }

        // Channel numbers are written as array indexes, so the output is in ascending order; for
        // example, channels 1 and 2 failed give "1" followed by 2 through COMMA_SPACE_ARG.
        for (int i = 0; i < driveChannels.length; i++) {
            if (driveChannels[i] == CHANNEL_FAILED) {
                String channelIDNumber = Integer.toString(i);
                if (channelIDString.length() == 0) {
                    channelIDString = channelIDString + channelIDNumber;
                } else {
                    m_OneArgument[0]= channelIDNumber;
                    channelIDString = channelIDString + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
            }
        }
        return channelIDString;
    }

    // Lists the fibre drive channels of the controller that report a miswire.
    private String buildMiswireChannelIdString(ControllerInfo controller) {
        // Collects the channel numbers of drive interfaces that are fibre and report a miswire,
        // joined through COMMA_SPACE_ARG. No interfaces, or no flagged channel, returns SPACE.
        String miswireChannelIDString = new  String();
        ControllerInfo thisController = controller;

        IOInterfaceTypeData[] drvInterfaces =
            thisController.getDriveInterfaces();

        if (drvInterfaces.length == 0) {
            return RecGuruResource.getString("SPACE");
        }

        for (int i = 0; i < drvInterfaces.length; i++) {

            // Only interface type value 2 is read as fibre; other interface types are skipped
            // without calling getFibre.
            if (drvInterfaces[i].getInterfaceType().getValue() ==
                2) {
                FibreInterface fibreInterfaceInfo =
                    drvInterfaces[i].getFibre();
                if(fibreInterfaceInfo.getChanMiswire()) {
                int channelNumer = fibreInterfaceInfo.getChannel();
                String channelIDNumber = Integer.toString(channelNumer);
                if (miswireChannelIDString.length() == 0) {
                    miswireChannelIDString =
                            miswireChannelIDString + channelIDNumber;
                } else {
                    m_OneArgument[0] = channelIDNumber;
                    miswireChannelIDString = miswireChannelIDString + MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument);
                }
                }
            }
        }

        // SPACE takes the place of an empty result, so the DRIVE_CHANNEL label always has a value
        // after it.
        if (miswireChannelIDString.length() == 0)
            return RecGuruResource.getString("SPACE");

        return miswireChannelIDString;
    }

    /**
     * Returns true if the given ref token is non-null
     *
     * @param sr
     * @return
     */
    private boolean validRef(SYMbolRef sr) {
        // Wraps the ref token in a ManagementObjectReference and returns the negation of its
        // isNull test.
        ManagementObjectReference tempMOR =
            new ManagementObjectReference(sr.getRefToken());
        if (tempMOR.isNull())
            return false;
        else
            return true;
    }

    /**
     * @param feature
     */
    private void buildCommonFeatureNotCompliantInfo(PremiumFeature feature) {
        // A feature that is compliant and within limits prints disabled, or the status-unknown
        // text if enabled. Failing either check prints unlicensed.
        insert(RecGuruResource.getString("FEATURE_STATE"), m_Bold,
               NO_INDENT, NO_NEWLINE);
        if (feature.getIsCompliant() && feature.getIsWithinLimits()) {
            if (!feature.getIsEnabled()) {
                insert(RecGuruResource.getString("FEATURE_DISABLED"),
                       m_Normal, NO_INDENT, ADD_NEWLINE);
            } else {
                insert(RecGuruResource.getString("COMPONENT_STATUS_UNKNOWN"),
                       m_Normal, NO_INDENT, ADD_NEWLINE);
            }
        } else {
            insert(RecGuruResource.getString("FEATURE_UNLICENSED"),
                   m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }
}
