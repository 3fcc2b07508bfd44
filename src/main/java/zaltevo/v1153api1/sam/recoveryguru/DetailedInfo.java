/*
 * Turns one recovery failure entry from a storage array into a plain-text detail report. buildInfo
 * reads the array snapshot and service broker from the facade, writes the array label, then
 * switches on the entry's numeric failure type. Each case calls a build method that looks up the
 * affected controller, drive, tray, volume group, mirror or component in the snapshot and
 * describes it line by line. Every line goes through insert(), which ignores its style argument
 * and appends indentation, text and an optional line separator to m_DetailedInfoString;
 * getDetailedInfoString() returns the result. The scratch arrays m_OneArgument and m_TwoArguments
 * are shared by most helpers, so each MessageFormat call must fill them immediately before
 * formatting. Grouped support CRU errors and removed temperature sensors are handed in through
 * setters before buildInfo runs, and they stay in effect until resetSupportCRUErrorGrouped() or,
 * for the sensors, for the life of the object.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.FanInfo;
import zaltevo.v1153api1.sam.jal.GbicInfo;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.InterconnectCRUInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MinihubInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.RemoteVolumeInfo;
import zaltevo.v1153api1.sam.jal.SfpInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.ThermalSensorInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.UpsInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.BatteryPackICCFailure;
import zaltevo.v1153api1.symbol.ChannelDegradedFailure;
import zaltevo.v1153api1.symbol.ChannelFailedFailure;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ControllerGBIC;
import zaltevo.v1153api1.symbol.ControllerGBICType;
import zaltevo.v1153api1.symbol.ControllerMiswireError;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DegradedPath;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.DriveChannelParent;
import zaltevo.v1153api1.symbol.DriveChannelPort;
import zaltevo.v1153api1.symbol.DriveChannelPortType;
import zaltevo.v1153api1.symbol.DriveLostRedundancyFailure;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.DualMirrorPrimary;
import zaltevo.v1153api1.symbol.DualMirrorSecondary;
import zaltevo.v1153api1.symbol.Esm;
import zaltevo.v1153api1.symbol.EsmLostRedundancyFailure;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.Fan;
import zaltevo.v1153api1.symbol.FanStatus;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.FullRepository;
import zaltevo.v1153api1.symbol.GBICParentType;
import zaltevo.v1153api1.symbol.GBICPort;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.LinkSpeedDetectionError;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.MetadataOffline;
import zaltevo.v1153api1.symbol.Minihub;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.MirrorUnsynchronized;
import zaltevo.v1153api1.symbol.NotOnPreferredPath;
import zaltevo.v1153api1.symbol.PathDegradedFailure;
import zaltevo.v1153api1.symbol.PowerSupply;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.PowerSupplyStatus;
import zaltevo.v1153api1.symbol.RemoteVolNoArray;
import zaltevo.v1153api1.symbol.RemoteVolNoFabric;
import zaltevo.v1153api1.symbol.RemoteVolNoLUN;
import zaltevo.v1153api1.symbol.RemoteVolWWNChangeFailed;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.SFPParentType;
import zaltevo.v1153api1.symbol.SFPPort;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SnapshotFailure;
import zaltevo.v1153api1.symbol.SpeedNegError;
import zaltevo.v1153api1.symbol.ThermalSensor;
import zaltevo.v1153api1.symbol.Tray;
import zaltevo.v1153api1.symbol.TrayLostRedundancyFailure;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayRefList;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeRef;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Instances are stateful and not reentrant: the report text, the per-type volume lists, the mirror
 * proxy and the scratch format arrays are all fields, so one instance builds one report at a time
 * and each buildInfo call starts a new one.
 */
public class DetailedInfo
{
    //---------------------------------------------------------------------------
    // Constants.
    //---------------------------------------------------------------------------
    final static String NORMAL_STYLE = "NormalStyle";    // The style to use for normal text.
    final static String BOLD_STYLE = "BoldStyle";        // The style to use for bold text.
    private final static boolean ADD_NEWLINE = true;     // Have insert() add a newline after the text.
    private final static boolean NO_NEWLINE = false;     // Have insert() not add a newline after the text.
    private final static int NO_INDENT = 0;              // insert() text without indentation.
    private final static int INDENT_ONE = 1;             // insert() text with one indentation level.
    private final static int INDENT_TWO = 2;             // insert() text with two indentation levels.
    private final static int INDENT_THREE = 3;           // insert() text with three indentation levels.
    private final static int COMPONENT = 0;              // getTrayStringForRef() mode for components.
    private final static int XBB_COMPONENT = 1;          // getTrayStringForRef() mode for XBB components.
    private final static int DRIVE = 2;                  // getTrayStringForRef() mode for drives.
    private final static int FAILED_DRIVE = 0;           // Mode for buildVolumeGroupInfo(): list failed drives.
    private final static int PFA_DRIVE = 1;              // Mode for buildVolumeGroupInfo(): list PFA drives.
    /**
     * These are the values of the per-channel array in buildChannelIdString. Every entry starts at
     * NO_DRIVES_ASSOCIATED, and any non-failed drive forces CHANNEL_OK. A failed drive only moves
     * an untouched entry to CHANNEL_FAILED, so a channel is reported only when every drive seen on
     * it is failed.
     */
    private final static int NO_DRIVES_ASSOCIATED = 0;   // No drives seen on the channel.
    private final static int CHANNEL_FAILED = 1;         // Only failed drives seen on the channel.
    private final static int CHANNEL_OK = 2;             // A non-failed drive was seen on the channel.
    private final static int LOCATION_LEFT = 1;
    private final static int LOCATION_RIGHT = 2;

	//support CRU variables
    private final static int LOCATION_RIGHT_SUPPORT_CRU = 1; // Right XBB support CRU location
    private final static int LOCATION_LEFT_SUPPORT_CRU = 2;  // Left  XBB support CRU location

	//interconnect CRU variables
    private final static int LOCATION_RIGHT_ICC = 1;         // Right XBB interconnect CRU location
    private final static int LOCATION_LEFT_ICC = 2;          // Left  XBB interconnect CRU location

	// Link speed constants and the data rate labels shown for each of them.
	private final static int DATA_RATE_ONE_HUNDRED_MB = 100;
	/**
	 * buildDataLinkRateMismatchInfo maps a current link speed of 100 to this label, 200 to "2.12"
	 * and 400 to "4.125", each formatted through INTERFACE_SPEED. Any other speed shows
	 * CONVERSION_UNKNOWN.
	 */
	private final static String LINK_RATE_ONE_GB = "1.06";
	private final static int DATA_RATE_TWO_HUNDRED_MB = 200;
	private final static String LINK_RATE_TWO_GB = "2.12";
	private final static int DATA_RATE_FOUR_HUNDRED_MB = 400;
	private final static String LINK_RATE_FOUR_GB = "4.125";

    //---------------------------------------------------------------------------
    // Storage.
    //---------------------------------------------------------------------------
    private Object[] m_OneArgument = new Object[1];
    /**
     * Reusable argument arrays for MessageFormat.format. Almost every helper overwrites slot 0,
     * including buildTrayString, which runs inside most tray lookups. A value must therefore be
     * stored right before the format call that reads it, and never kept across a call to another
     * helper.
     */
    private Object[] m_TwoArguments = new Object[2];

    /**
     * Snapshot taken by buildInfo from the facade. Every lookup in the class reads it, so the
     * public build methods rely on buildInfo having run on this instance first.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * These are passed to insert() as the style of each piece of text, but insert() discards them,
     * so they have no effect on the report string.
     */
    private String m_Normal = NORMAL_STYLE;
    private String m_Bold = BOLD_STYLE;
    private ServiceBroker m_ServiceBroker;
    /**
     * Set by the mirror entry points just before buildMirrorDetails or buildMirrorRoleDetails
     * runs. Those methods read the priority, remote array ID and remote label from this field
     * rather than from a parameter.
     */
    private MirrorProxyVolumeInfo m_MirrorProxyInfo;
    private StorageArrayFacade m_Facade;

    /**
     * Per-volume-type label lists. buildVolumeGroupInfo resets them, buildVolumeTypeLists fills
     * them, and buildVolumeGroupInfo prints the non-empty ones. They are only meaningful within
     * one buildVolumeGroupInfo call.
     */
    private String m_StandardList = "";
    private String m_PrimaryList = "";
    private String m_SecondaryList = "";
    private String m_MirrorReposList = "";
    private String m_SnapshotList = "";
    private String m_SnapshotReposList = "";

    /**
     * Set by buildVolumeTypeLists when no volume matched a non-standard role. It chooses between
     * the plain volume list and the per-type breakdown.
     */
    private boolean m_IsOnlyStandardVols = false;

    /**
     * Report text under construction. buildInfo clears it, insert() appends to it and
     * getDetailedInfoString() returns it, so a report holds only the lines written since the last
     * buildInfo call.
     */
    private String m_DetailedInfoString = "";

	//different failed Support CRU error
	private Vector m_FailedLeftSupportCRUErrors = null;
	/**
	 * Grouped failed-support-CRU entries (FailureTypeEntry elements) for each side.
	 * buildXBBComponentInfo reads them only while m_SupportCRUErrorGrouped is true, and treats a
	 * null or empty list as nothing to list apart from a trace line.
	 */
	private Vector m_FailedRightSupportCRUErrors = null;
	//different removed Support CRU error
	private Vector m_RemovedLeftSupportCRUErrors = null;
	/**
	 * Grouped removed entries for each side. An entry may carry a removed support CRU (code 88) or
	 * a removed temperature sensor; buildXBBComponentInfo picks the accessor by the entry's own
	 * failure code.
	 */
	private Vector m_RemovedRightSupportCRUErrors = null;
	//a flag indicates Support CRU error is grouped
	private boolean m_SupportCRUErrorGrouped = false;
	//removed temperature Sensor variable
	private Vector m_RemovedTempSensors = null;

    /**
     * Rebuilds the report for one failure entry. It clears the text, refreshes the snapshot and
     * broker from the facade, writes the array label line, then dispatches on getRecFailureType().
     * Codes without a case fall to buildUnknownInfo, which prints the raw number. Grouped support
     * CRU state and recorded temperature sensors are not cleared here.
     */
    public void buildInfo(
        FailureTypeEntry fte,
		StorageArrayFacade facade
		)
        throws ManagementOperationFailedException
    {
        Vector v;
        int failureType;
        DriveRef driveRef;
        VolumeGroupRef vgRef;
        ControllerRef ctrlRef;
        DriveLostRedundancyFailure dlrf;

        // The facade is stored before anything else because some helpers, buildComponentInfo and
        // buildSpeedNegotiationFailedInfo among them, fetch the snapshot through m_Facade again
        // instead of using the field.
        m_Facade = facade;
        // Clearing here keeps text from a previous failure entry out of this report.
        m_DetailedInfoString = "";

        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_ServiceBroker = m_Facade.getServiceBroker();

        Trace.println(14, "Inside buildInfo");

        // The array label line is written before the dispatch, so every report, even an unknown
        // failure type, starts with it.
        insert(Resource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Try to print out as much detail as is necessary and sufficient to obtain and service the FRU.
        failureType = fte.getRecFailureType().getValue();

        Trace.printf(14, "building detailed info for failure type 0x%x\n", new Integer(failureType));

        switch (failureType)
        {
            case 1:
                // Cases 1 and 2 ignore any ref carried by the entry. They scan every fan or power
                // supply for a failed or removed status and write one component block per hit;
                // with no hit, nothing follows the label.
                v = findFailedFans();

                for (int i = 0; i < v.size(); i++)
                {
                    buildComponentInfo((ComponentRef) v.elementAt(i), failureType);
                }
                break;

            case 2:
                v = findFailedPowerSupplies();

                for (int i = 0; i < v.size(); i++)
                {
                    buildComponentInfo((ComponentRef) v.elementAt(i), failureType);
                }
                break;

            case 3:
                // Single-component cases pass the ref from the entry together with the failure
                // code. buildComponentInfo uses the code only to trigger the removed-ESM sensor
                // search for 66.
                buildComponentInfo(fte.getMiniHubFail(), failureType);
                break;

            case 4:
                buildComponentInfo(fte.getEsmFail(), failureType);
                break;

            case 5:
                buildComponentInfo(fte.getBatteryWarn(), failureType);
                break;

            case 6:
                buildComponentInfo(fte.getBatteryFail(), failureType);
                break;

            case 7:
                buildComponentInfo(fte.getNominalTempWarn(), failureType);
                break;

            case 8:
                buildComponentInfo(fte.getMaxTempWarn(), failureType);
                break;

            case 9:
                buildComponentInfo(fte.getUpsOnBattery(), failureType);
                break;

            case 10:
                // Shows the preferred owner, the controller assumed to own the volumes now, and
                // the affected volumes grouped by volume group.
                buildOnNonPreferredPathVolumeInfo(fte.getNonPreferredPath());
                break;

            case 12:
                ctrlRef = fte.getChFail();
                // Controller block plus the drive channels on which only failed drives were seen.
                buildChannelFailInfo(ctrlRef);
                break;

            case 13:
                vgRef = fte.getVolDegraded();
                // FAILED_DRIVE lists failed or removed drives of the group. The failure code is
                // passed on so that codes 15, 17, 20 and 24 get the per-volume-type breakdown in
                // buildVolumeGroupInfo.
                buildVolumeGroupInfo(vgRef, FAILED_DRIVE, failureType);
                break;

            case 14:
                vgRef = fte.getVolFailInterruptedWrite();
                buildVolumeGroupInfo(vgRef, FAILED_DRIVE, failureType);
                break;

            case 15:
                vgRef = fte.getVolFailDuringModify();
                buildVolumeGroupInfo(vgRef, FAILED_DRIVE, failureType);
                break;

            case 16:
                vgRef = fte.getVolFailDuringModifyMultiRaid();
                buildVolumeGroupInfo(vgRef, FAILED_DRIVE, failureType);
                break;

            case 17:
                vgRef = fte.getVolFail();
                buildVolumeGroupInfo(vgRef, FAILED_DRIVE, failureType);
                break;

            case 18:
                vgRef = fte.getVolFailMultiRaid();
                buildVolumeGroupInfo(vgRef, FAILED_DRIVE, failureType);
                break;

            case 19:
                // Volume-level case: describes one volume and the failed or removed drives of its
                // group, not the whole group's volume list.
                buildVolumeInfo(fte.getVolImpaired());
                break;

            case 20:
                vgRef = fte.getVolFailAwaitingInit();
                buildVolumeGroupInfo(vgRef, FAILED_DRIVE, failureType);
                break;

            case 21:
                vgRef = fte.getVolHotSpareInUse();
                // Lists each hot spare of the group next to the drive it replaced.
                buildHotSpareInfo(vgRef);
                break;

            case 22:
                vgRef = fte.getVolGroupOffline();
                buildVolumeGroupInfo(vgRef, FAILED_DRIVE, failureType);
                break;

            case 23:
                driveRef = fte.getDriveFail();
                // Drive cases show only the drive's tray and slot. An unknown drive writes the
                // error text without a newline.
                buildDriveInfo(driveRef);
                break;

            case 24:
                vgRef = fte.getDriveFailImpendingHigh();
                // PFA_DRIVE lists drives whose getPfa() flag is set instead of failed or removed
                // ones.
                buildVolumeGroupInfo(vgRef, PFA_DRIVE, failureType);
                break;

            case 25:
                vgRef = fte.getDriveFailImpendingMed();
                buildVolumeGroupInfo(vgRef, PFA_DRIVE, failureType);
                break;

            case 26:
                driveRef = fte.getDriveFailImpendingLow();
                buildDriveInfo(driveRef);
                break;

            case 27:
                driveRef = fte.getDriveUncertified();
                buildDriveInfo(driveRef);
                break;

            case 28:
                ctrlRef = fte.getOfflineCtl();
                // Several controller-related codes share buildControllerInfo. They differ only in
                // which accessor of the entry yields the controller ref.
                buildControllerInfo(ctrlRef);
                break;

            case 29:
                ctrlRef = fte.getPassiveCtl();
                buildControllerInfo(ctrlRef);
                break;

            case 30:
                FeatureState partsFeature = fte.getSpmFeature();
                // Partition feature state plus the maximum and defined partition counts.
                buildPartitionsFeatureInfo(partsFeature);
                break;

            case 31:
                // The mismatch ref is resolved as an ESM, and its tray is then described with
                // every ESM in it. When the ESM lookup fails nothing is written after the label.
                EsmInfo mismatchEsm = m_StorageArrayInfo.getEsmInfoFor(fte.getTrayCodeMismatch());
                if (mismatchEsm != null)
                    buildTrayESMInfo(mismatchEsm.getLocationInfo().getTrayInfo().getTrayRef());
                break;

            case 32:
                dlrf = fte.getDriveRedundancyFailure();
                // The lost-redundancy cases append a working channel line after the drive, tray or
                // ESM block.
                buildLostDriveRedundancyInfo(dlrf);
                break;

            case 33:
                TrayLostRedundancyFailure tlrf = fte.getTrayRedundancyFailure();
                buildLostTrayRedundancyInfo(tlrf);
                break;

            case 34:
                EsmLostRedundancyFailure elrf = fte.getEsmRedundancyFailure();
                buildLostEsmRedundancyInfo(elrf);
                break;

            case 35:
                TrayRef tr = fte.getTrayIDMismatch();
                // A tray ID mismatch shows only the tray line of the named tray.
                buildTrayInfo(tr);
                break;

            case 36:
                TrayRefList trl = fte.getTrayIDConflicts();
                // Only the first tray of the conflict list is used for the tray ID line.
                buildTrayConflictInfo(trl);
                break;

            case 37:
                buildComponentInfo(fte.getTransceiverModuleFailed(), failureType);
                break;

            case 38:
                ctrlRef = fte.getChanMiswire();
                buildChannelMiswireInfo(ctrlRef);
                break;

            case 39:
                ctrlRef = fte.getNonFruBatteryWarn();
                buildControllerInfo(ctrlRef);
                break;

            case 40:
                ctrlRef = fte.getNonFruBatteryFail();
                buildControllerInfo(ctrlRef);
                break;

            case 41:
                ctrlRef = fte.getRpaParityError();
                buildControllerInfo(ctrlRef);
                break;

            case 42:
                LegacyVolRef lvr = fte.getRepositoryOverThreshold();
                // Repository over threshold shows the repository volume. The full case below adds
                // the repository full policy.
                buildRepositoryInfo(lvr);
                break;

            case 43:
                FullRepository fRep = fte.getRepositoryFull();
                buildRepositoryFullInfo(fRep);
                break;

            case 44:
                SnapshotFailure sf = fte.getSnapFail();
                // Snapshot failure shows the base volume and the repository, each with its volume
                // group unless both share one.
                buildSnapshotFailedInfo(sf);
                break;

            case 45:
                buildComponentInfo(fte.getMiniHubUnsupported(), failureType);
                break;

            case 46:
                TrayRef tRef1 = fte.getEsmMiswire();
                // An ESM miswire is reported as the tray alone.
                buildTrayInfo(tRef1);
                break;

            case 47:
				GhostVolumeInfo gvi = m_StorageArrayInfo.getGhostVolumeInfoFor(fte.getGhostVolume());
                // Only the ghost volume's world wide name string is shown.
                insert(Resource.getString("WWN_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(gvi.getWorldWideNameString(), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;

            case 48:
                // This feature case takes no data from the entry and always prints the disabled
                // state.
                buildSnapshotFeatureInfo();
                break;

            case 49:
                FeatureState rvmFeature = fte.getRvmFeature();
                buildMirrorFeatureInfo(rvmFeature);
                break;

			case 50:
                MetadataOffline mmo = fte.getMetadataOffline();
                // Prints the display label of the volume associated with the metadata volume.
                buildMirrorMetadataFailedInfo(mmo);
                break;

			case 51:
                DualMirrorPrimary dmp = fte.getDualMirrorPrimary();
                // Dual-primary and dual-secondary conflicts both print the local and remote volume
                // through buildMirrorRoleDetails.
                getMirrorPrimaryConflictInfo(dmp);
				break;

            case 52:
                DualMirrorSecondary dms = fte.getDualMirrorSecondary();
                getMirrorSecondaryConflictInfo(dms);
                break;

            case 53:
                MirrorUnsynchronized mr = fte.getMirrorUnsynchronized();
                // Unsynchronized and the four remote-volume failures print the full primary and
                // secondary pairing through buildMirrorDetails.
                getMirrorUnsynchFailedInfo(mr);
                break;

            case 54:
                RemoteVolNoLUN rvnl = fte.getRemoteVolNoLUN();
                getRemoteNoLUNInfo(rvnl);
                break;

            case 55:
                RemoteVolNoArray rva = fte.getRemoteVolNoArray();
                getRemoteNoArrayInfo(rva);
                break;

            case 56:
                RemoteVolNoFabric rvf = fte.getRemoteVolNoFabric();
                getRemoteNoFabricInfo(rvf);
                break;

            case 57:
                RemoteVolWWNChangeFailed rvcf = fte.getRemoteVolWWNChangeFailed();
                getRemoteVolWWWChangeFailedInfo(rvcf);
                break;

            case 58:
                buildComponentInfo(fte.getFanStatUnknown(), failureType);
                break;

            case 59:
                buildComponentInfo(fte.getPowerSupplyStatUnknown(), failureType);
                break;

            case 60:
                buildComponentInfo(fte.getEsmStatUnknown(), failureType);
                break;

            case 61:
                buildComponentInfo(fte.getTempSensorStatUnknown(), failureType);
                break;

            case 62:
                buildComponentInfo(fte.getTransceiverModuleStatUnknown(), failureType);
                break;

            case 63:
                buildDriveInfo(fte.getSpeedMismatchDrive());
                break;

            case 64:
                DriveRef driveRef1 = fte.getDrvBypassCauseUnknown();
                buildDriveInfo(driveRef1);
                break;

            case 65:
                // Takes no data from the entry; lists every drive-side minihub channel with its
                // current data rate.
                buildMiniHubSpeedMismatchInfo();
                break;

            case 66:
                buildComponentInfo(fte.getEsmRemoved(), failureType);
                break;

            case 67:
                buildComponentInfo(fte.getBatteryRemoved(), failureType);
                break;
            case 68:
                  buildControllerInfo(fte.getNonFruBatteryRemoved());
                  break;
			case 69:
				// The volume copy ref is resolved first; buildVolcopyFailedInfo then reads target,
				// source and priority from the result.
				buildVolcopyFailedInfo(m_StorageArrayInfo.getVolumeCopyInfoFor(fte.getFailedVolumeCopy()));
				break;
			case 70:
				// Volume copy feature state, checked with the enabled flag first.
				buildVolcopyNotCompliantInfo(fte.getVolcopyFeature());
				break;
            case 71:
                // One line listing every degraded drive channel.
                buildChannelDegradedInfo(fte.getChannelDegradedFailure());
                break;

			case 72:
				buildTrayInfo(fte.getUnsupportedTray());
				break;

            case 73:
                // Host channel details for a failed speed negotiation, found through the parent
                // controller's host interfaces.
                buildSpeedNegotiationFailedInfo(fte.getSpeedNegError());
                break;

            case 74:
                // Both unreadable-sector cases pass the database count. true selects the ALLOWED
                // message and false the DETECTED one.
                buildUnreadableSectorInfo(fte.getUsmDbFullError().getDatabaseCount(), true);
				break;

			case 75:
                buildUnreadableSectorInfo(fte.getUsmExistError().getDatabaseCount(), false);
				break;

			case 76:
				// Degraded paths are listed per channel with their drives sorted by tray and slot.
				buildPathDegradedInfo(fte.getPathDegradedFailure());
				break;

			case 77:
				buildControllerInfo(fte.getNetworkSetupError());
				break;

			case 78:
				// Feature cases without special conditions share
				// buildCommonFeatureNotCompliantInfo, which checks compliance and limits before
				// the enabled flag.
				buildCommonFeatureNotCompliantInfo(fte.getMixeddrivetypesFeature());
				break;

			case 79:
				buildControllerInfo(fte.getCtlMismatch());
				break;

			case 80:
				// Diagnostic failure: tray of the controller that ran the diagnostic, its slot and
				// ready-to-remove state.
				buildDiagnosticInfo(fte.getDiscreteLineFail());
				break;

			case 81:
				// One controller block per failed channel, using the controller the snapshot marks
				// as degrading that channel.
				buildChannelFailedFailureInfo(fte.getChannelFailedFailure());
				break;

			case 82:
				// Link speed detection error: controller, channel, current rate and the SFP's
				// port, connector type and supported rate.
				buildDataLinkRateMismatchInfo(fte.getLinkSpeedDetectionError());
				break;

            case 83:
                buildComponentInfo(fte.getEsmUncertified(), failureType);
                break;

            case 84:
                buildComponentInfo(fte.getFanRemoved(), failureType);
                break;

            case 85:
                buildComponentInfo(fte.getPowerSupplyRemoved(), failureType);
                break;

            case 86:
                // XBB cases go through buildXBBComponentInfo, which picks its header and
                // subcomponent listing from the same failure code.
                buildXBBComponentInfo(fte.getTempSensorRemoved(), failureType);
                break;

            case 87:
                buildXBBComponentInfo(fte.getIccCruRemoved(), failureType);
                break;

            case 88:
                buildXBBComponentInfo(fte.getSupportCruRemoved(), failureType);
                break;

            case 89:
                buildXBBComponentInfo(fte.getIccCruFail(), failureType);
                break;

            case 90:
                buildXBBComponentInfo(fte.getSupportCruFail(), failureType);
                break;

            case 91:
                // Codes 91 and 101 to 103 share buildXBBBatteryInfo, which is given the whole
                // entry and reads the battery ref through the accessor that matches the code.
                buildXBBBatteryInfo(fte);
                break;

            case 92:
                // Lists the IDs of every tray in the list on one line.
                buildAffectedTraysInfo(fte.getDriveTraysNotGroupedTogether());
                break;

            case 93:
                // No non-standard error conditions for this case,
                //      so use the shared method.
                buildCommonFeatureNotCompliantInfo(fte.getGoldkeyFeature());
                break;

            case 94:
            // These three codes leave the report at just the array label line.
            case 95:
            case 106:
                // No additional info for these failures.
                break;

            case 96:
                ControllerMiswireError cme2 = fte.getCtlMiswire();
                // Names the controller and the two drive channel ports involved in the miswire.
                buildControllerMiswireInfo(cme2);
                break;

            case 97:
                buildXBBComponentInfo(fte.getSupportCruNoInput(), failureType);
                break;

            case 98:
                // Submodel codes reuse the controller block, which includes the submodel ID only
                // when the controller supports submodels.
                ControllerRef submodelCtrlRef = fte.getSubmodelNotSupported();
                buildControllerInfo(submodelCtrlRef);
                break;

            case 99:
                ControllerRef submodelNotSet = fte.getSubmodelNotSet();
                buildControllerInfo(submodelNotSet);
                break;

            case 100:
                ControllerRef submodelMismatch = fte.getSubmodelMismatch();
                buildControllerInfo(submodelMismatch);
                break;

            case 101:
            case 102:
            case 103:
                buildXBBBatteryInfo(fte);
                break;

            default:
                // Unknown codes print the raw failure code as a number so the report is never left
                // with only the label.
                buildUnknownInfo(failureType);
                Trace.printf(14, "Cannot build detailed info for unknown failure type 0x%x\n", new Integer(failureType));
                break;
        }
    }

    public void buildUnreadableSectorInfo(int numEntries, boolean open)
    {
         // The count is formatted as the single argument. No line separator is added, so anything
         // inserted later continues on the same line.
         m_OneArgument[0] = Integer.toString(numEntries);
         if(!open) {
              insert(MessageFormat.format(
               Resource.getString("UNREAD_SECTOR_DETECTED"), m_OneArgument),
                  m_Bold, INDENT_ONE, NO_NEWLINE);
         } else {
              insert(MessageFormat.format(
               Resource.getString("UNREAD_SECTOR_ALLOWED"), m_OneArgument),
                  m_Bold, INDENT_ONE, NO_NEWLINE);
         }
    }

    public void buildComponentInfo
    (
        ComponentRef componentRef,
		int failureType
    )
    {
        // Reads the snapshot through the facade; the sensor lookup below uses this local, the ESM
        // lookup uses the field.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Component label first, then its tray and position. For 66, a matching removed
        // temperature sensor in the same slot is added as an affected subcomponent.
        insert(getComponentLabel(componentRef), m_Bold, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("TRAY_LABEL"),
            m_Bold,
            INDENT_ONE, NO_NEWLINE
            );

        insert(getTrayStringForRef(componentRef, COMPONENT),
            m_Normal,
            NO_INDENT, ADD_NEWLINE
            );

		// insertLocation adds lines only for ESMs, GBICs and SFPs; other component kinds get just
		// the label and tray lines.
		insertLocation(componentRef);
		// For a removed ESM, show the removed temperature sensor in the same slot if any
		if (failureType == 66) {
			Esm esmInfo = m_StorageArrayInfo.getEsmInfoFor(componentRef);
			if (esmInfo != null ) {
				// Tray ref and slot of the removed ESM form the key used to find a removed
				// temperature sensor that sat in the same place.
				SYMbolRef trayRef = esmInfo.getPhysicalLocation().getTrayRef();
				int slotnum = esmInfo.getPhysicalLocation().getSlot();

				// The sensors come from setRemovedTempSensorForESM. A match needs the same slot
				// number and a byte-for-byte equal tray ref token. The first match writes the
				// subcomponent line and returns, so at most one sensor is reported per ESM.
				// Example: an ESM in slot 2 of tray T matches a sensor in slot 2 of T, but not one
				// in slot 1 of T.
				if(m_RemovedTempSensors != null && m_RemovedTempSensors.size() > 0) {
					for(int i = 0; i < m_RemovedTempSensors.size(); i++) {
						ThermalSensorInfo temp;
						FailureTypeEntry te = (FailureTypeEntry)m_RemovedTempSensors.elementAt(i);
						ComponentRef r = te.getTempSensorRemoved();
						temp = storageArrayInfo.getThermalSensorInfoFor(r);
						if((temp.getLocationInfo().getSlot() == slotnum) &&
			         	    SamUtilities.areByteArraysEqual(temp.getLocationInfo().getTrayRef().getRefToken(),trayRef.getRefToken()) ) {
							insert(Resource.getString("SUBCOMPONENT_AFFECTED"),
			    					m_Bold,
				    				INDENT_ONE, NO_NEWLINE
					    			);
							insert(Resource.getString("TEMP_SENSOR_REMOVED"),
			    						m_Normal,
				    					NO_INDENT, ADD_NEWLINE
					    				);
			               	return;
			            }
				   	}
				}
			}
    		// Reached for 66 only when the ESM is unknown or no recorded sensor matched, since a
    		// match returns above.
    		if (Trace.isTracing(14) || Trace.isTracing(79))
       			Trace.println(14, "REC_REMOVED_ESM, the esmInfo is null or can't find removed temp sensor");
        }
    }

    /**
     * Writes where a component sits. It tries the ESM, GBIC and SFP lookups in that order and uses
     * the first that resolves. Any other component kind writes nothing here except a trace line.
     */
    private void insertLocation
    (
        ComponentRef componentRef
    )
    {
        EsmInfo esmInfo;
        GbicInfo gbicInfo;
        SfpInfo sfpInfo;
        MinihubInfo m;
        String locationString, attachLocationString, portString;

        esmInfo = m_StorageArrayInfo.getEsmInfoFor(componentRef);

        if (esmInfo != null)
        {
            // Locate the ESM
            switch (esmInfo.getPhysicalLocation().getSlot())
            {
                // ESM slot 1 is shown as ESM_LEFT and slot 2 as ESM_RIGHT. Any other slot is shown
                // as LOCATION_UNKNOWN.
                case 1:
                    locationString = Resource.getString("ESM_LEFT");
                    break;
                case 2:
                    locationString = Resource.getString("ESM_RIGHT");
                    break;
                default:
                    locationString = Resource.getString("LOCATION_UNKNOWN");
                    break;
            }
            insert(Resource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(locationString, m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
            // Try GBIC
            gbicInfo = m_StorageArrayInfo.getGbicInfoFor(componentRef);

            if (gbicInfo != null)
            {
                // Starting from ATTACHED_TO_UNKNOWN means that a parent type not handled below, or
                // a controller GBIC of an unknown kind, still prints a value.
                attachLocationString = Resource.getString("ATTACHED_TO_UNKNOWN");
                switch (gbicInfo.getParentData().getGbicParentType().getValue())
                {
                    case GBICParentType.GBIC_PARENT_TYPE_ESM:
                        esmInfo = m_StorageArrayInfo.getEsmInfoFor(gbicInfo.getParentData().getParentEsm());
                        attachLocationString = getAttachedEsm(esmInfo);
                        break;
                    case GBICParentType.GBIC_PARENT_TYPE_MINIHUB:
                        m = m_StorageArrayInfo.getMinihubInfoFor(gbicInfo.getParentData().getParentMinihub());
                        attachLocationString = getAttachedMinihub(m);
                        break;
                    case GBICParentType.GBIC_PARENT_TYPE_CONTROLLER:
                        ControllerGBIC ctrl = gbicInfo.getParentData().getControllerGBIC();
                        // The controller's slot name fills the single argument for both the
                        // host-side and the drive-side pattern.
                        m_OneArgument[0] = m_StorageArrayInfo.getControllerInfoFor(ctrl.getParentController()).getControllerSlotName();
                        switch (ctrl.getControllerGBICType().getValue())
                        {
                            case ControllerGBICType.CONTROLLER_GBIC_TYPE_HOSTSIDE:
                                attachLocationString = MessageFormat.format(Resource.getString("AT_CONTROLLER_HOST"), m_OneArgument);
                                break;
                            case ControllerGBICType.CONTROLLER_GBIC_TYPE_DRIVESIDE:
                                attachLocationString = MessageFormat.format(Resource.getString("AT_CONTROLLER_DRIVE"), m_OneArgument);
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

                // GBIC port 1 is printed with the IN label and port 2 with the OUT label. Any
                // other port prints LOCATION_UNKNOWN. The SFP branch below uses the same mapping.
                switch (gbicInfo.getGbicPort().getValue())
                {
                    case GBICPort.GBIC_PORT_1:
                        portString = Resource.getString("GBIC_SFP_IN");
                        break;
                    case GBICPort.GBIC_PORT_2:
                        portString = Resource.getString("GBIC_SFP_OUT");
                        break;
                    default:
                        portString = Resource.getString("LOCATION_UNKNOWN");
                        break;
                }

                insert(Resource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(attachLocationString, m_Normal, NO_INDENT, ADD_NEWLINE);

                insert(Resource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(portString, m_Normal, NO_INDENT, ADD_NEWLINE);
            }
            else
            {
                // Try SFP
                sfpInfo = m_StorageArrayInfo.getSfpInfoFor(componentRef);

                if (sfpInfo != null)
                {
                    attachLocationString = Resource.getString("ATTACHED_TO_UNKNOWN");
                    // SFPs have no controller parent case, so any parent type other than ESM or
                    // minihub keeps ATTACHED_TO_UNKNOWN.
                    switch (sfpInfo.getParentData().getSfpParentType().getValue())
                    {
                        case SFPParentType.SFP_PARENT_TYPE_ESM:
                            esmInfo = m_StorageArrayInfo.getEsmInfoFor(sfpInfo.getParentData().getParentEsm());
                            attachLocationString = getAttachedEsm(esmInfo);
                            break;
                        case SFPParentType.SFP_PARENT_TYPE_MINIHUB:
                            m = m_StorageArrayInfo.getMinihubInfoFor(sfpInfo.getParentData().getParentMinihub());
                            attachLocationString = getAttachedMinihub(m);
                            break;
                        default:
                            break;
                    }

                    switch (sfpInfo.getSfpPort().getValue())
                    {
                        case SFPPort.SFP_PORT_1:
                            portString = Resource.getString("GBIC_SFP_IN");
                            break;
                        case SFPPort.SFP_PORT_2:
                            portString = Resource.getString("GBIC_SFP_OUT");
                            break;
                        default:
                            portString = Resource.getString("LOCATION_UNKNOWN");
                            break;
                    }

                    insert(Resource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(attachLocationString, m_Normal, NO_INDENT, ADD_NEWLINE);

                    insert(Resource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(portString, m_Normal, NO_INDENT, ADD_NEWLINE);
                }
                else
                {
                    Trace.println(14, "Exiting from getComponentLabel because the componentInfo was not found.");
                }
            }
        }
    }

    /**
     * Records an entry whose getTempSensorRemoved() ref buildComponentInfo compares against
     * removed ESMs. The list is created on first use and keeps duplicates. Nothing in this class
     * clears it, so entries persist across buildInfo calls on this instance.
     */
    public void setRemovedTempSensorForESM(FailureTypeEntry fte) {
		if(m_RemovedTempSensors == null) {
		    m_RemovedTempSensors = new Vector();
		}
		m_RemovedTempSensors.add(fte);
	}

    /**
     * Describes the minihub a GBIC or SFP is plugged into. Type 1 uses the owning controller's
     * slot name plus the channel in AT_HOST_MINIHUB, for example slot name S and channel 3 give
     * the arguments {S, "3"}. Type 2 uses the channel alone in AT_DRIVE_MINIHUB. Any other type
     * returns ATTACHED_TO_UNKNOWN.
     */
    private String getAttachedMinihub
    (
        MinihubInfo minihubInfo
    )
    {
        String attachLocationString;

        attachLocationString = Resource.getString("ATTACHED_TO_UNKNOWN");
        switch (minihubInfo.getMinihubData().getMinihubType().getValue())
        {
            case 1:
                m_TwoArguments[0] = m_StorageArrayInfo.getControllerInfoFor(minihubInfo.getMinihubData().getParentController()).getControllerSlotName();
                m_TwoArguments[1] = Integer.toString(minihubInfo.getChannel());
                attachLocationString = MessageFormat.format(Resource.getString("AT_HOST_MINIHUB"), m_TwoArguments);
                break;
            case 2:
                m_OneArgument[0] = Integer.toString(minihubInfo.getChannel());
                attachLocationString = MessageFormat.format(Resource.getString("AT_DRIVE_MINIHUB"), m_OneArgument);
                break;
            default:
                break;
        }

        return attachLocationString;
    }

    /**
     * Maps the parent ESM's slot to a side: slot 1 gives AT_ESM_LEFT and slot 2 gives
     * AT_ESM_RIGHT. Anything else gives ATTACHED_TO_UNKNOWN.
     */
    private String getAttachedEsm
    (
        EsmInfo esmInfo
    )
    {
        String attachLocationString;

        attachLocationString = Resource.getString("ATTACHED_TO_UNKNOWN");
        switch (esmInfo.getPhysicalLocation().getSlot())
        {
            case 1:
                attachLocationString = Resource.getString("AT_ESM_LEFT");
                break;
            case 2:
                attachLocationString = Resource.getString("AT_ESM_RIGHT");
                break;
            default:
                break;
        }

        return attachLocationString;
    }

    /**
     * Component block that ends with a status line reading COMPONENT_STATUS_UNKNOWN instead of
     * location lines. The STATUS label is written without indentation.
     */
    public void buildComponentInfoUnknownStat
    (
        ComponentRef ref
    )
    {
        insert(getComponentLabel(ref), m_Bold, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("TRAY_LABEL"),
            m_Bold,
            INDENT_ONE, NO_NEWLINE
            );

        insert(getTrayStringForRef(ref, COMPONENT),
            m_Normal,
            NO_INDENT, ADD_NEWLINE
            );

        insert(Resource.getString("STATUS"),
            m_Bold,
            NO_INDENT, NO_NEWLINE
            );

        insert(Resource.getString("COMPONENT_STATUS_UNKNOWN"),
            m_Normal,
            NO_INDENT, ADD_NEWLINE
            );
    }

    /**
     * Drive block from buildDriveInfo followed by the channel still working for that drive. If the
     * drive is unknown, buildDriveInfo writes the error text without a newline, so the
     * working-channel label follows on the same line.
     */
    public void buildLostDriveRedundancyInfo
    (
        DriveLostRedundancyFailure dlrf
    )
    {
        DriveRef ref = dlrf.getDriveLostRedundancy();
        buildDriveInfo(ref);

        insert(Resource.getString("WORKING_CHANNEL"),
            m_Bold,
            INDENT_ONE, NO_NEWLINE
            );

        insert(Integer.toString(dlrf.getWorkingChannel()),
            m_Normal,
            NO_INDENT, ADD_NEWLINE
            );
    }

    /**
     * Tray line from buildTrayInfo followed by the working channel number from the failure record.
     */
    public void buildLostTrayRedundancyInfo
    (
        TrayLostRedundancyFailure tlrf
    )
    {
        TrayRef tref = tlrf.getTrayLostRedundancy();
        buildTrayInfo(tref);

        insert(Resource.getString("WORKING_CHANNEL"),
            m_Bold,
            INDENT_ONE, NO_NEWLINE
            );

        insert(Integer.toString(tlrf.getWorkingChannel()),
            m_Normal,
            NO_INDENT, ADD_NEWLINE
            );
    }

    public void buildLostEsmRedundancyInfo
    (
        EsmLostRedundancyFailure elrf
    )
    {
        // Passing 34 as the failure type means buildComponentInfo skips its removed-ESM sensor
        // search, which runs only for 66.
        ComponentRef ref = elrf.getEsmLostRedundancy();
        buildComponentInfo(ref, 34);

        insert(Resource.getString("WORKING_CHANNEL"),
            m_Bold,
            INDENT_ONE, NO_NEWLINE
            );

        insert(Integer.toString(elrf.getWorkingChannel()),
            m_Normal,
            NO_INDENT, ADD_NEWLINE
            );
    }

    // Construct the minihub portion of the rec guru detail info.
    public void buildMinihubInfo
    (
        ComponentRef minihubRef
    )
    {
        ControllerInfo ctrlInfo;
        Minihub mh = m_StorageArrayInfo.getMinihubInfoFor(minihubRef);

        insert(getComponentLabel(minihubRef),
            m_Bold,
            NO_INDENT, ADD_NEWLINE
            );

        insert(Resource.getString("TRAY_LABEL"),
            m_Bold,
            INDENT_ONE, NO_NEWLINE
            );

        insert(getTrayStringForRef(minihubRef, COMPONENT),
            m_Normal,
            NO_INDENT, ADD_NEWLINE
            );

        // Label and tray are written even for an unknown minihub; only the type-specific lines
        // need the minihub record.
        if (mh == null)
        {
            return;
        }

        // Type 1 shows the port number, a host type and the owning controller, if that controller
        // resolves. Type 2 shows the channel and a drive type. Any other type adds nothing.
        switch (mh.getMinihubData().getMinihubType().getValue())
        {
            case 1:

                insert(Resource.getString("PORT"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(Integer.toString(mh.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);

                insert(Resource.getString("TYPE"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(Resource.getString("TYPE_HOST"), m_Normal, NO_INDENT, ADD_NEWLINE);

                ctrlInfo = m_StorageArrayInfo.getControllerInfoFor(mh.getMinihubData().getParentController());

                if (ctrlInfo != null)
                {
                    insert(Resource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
                    m_OneArgument[0] = ctrlInfo.getControllerSlotName();
					insert(MessageFormat.format(Resource.getString("SLOT_A_OR_B"), m_OneArgument),
                        m_Normal, NO_INDENT, ADD_NEWLINE);
                }
                break;
            case 2:
                insert(Resource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(Integer.toString(mh.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);

                insert(Resource.getString("TYPE"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(Resource.getString("TYPE_DRIVE"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            default:
                break;
        }
    }

    // Lists the data rate of each drive side minihub channel.
    public void buildMiniHubSpeedMismatchInfo
    (
    )
    {
        insert(Resource.getString("DRIVE_CHANNELS_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
        // One channel line and one data-rate line per drive-side minihub. The rate text comes from
        // SamUtilities for the minihub's current speed value. An empty array leaves just the
        // header.
        MinihubInfo mhInfo[] = m_StorageArrayInfo.getDriveSideMinihubInfos();

        for( int i = 0; i < mhInfo.length; i++)
        {
            insert(Resource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(Integer.toString(mhInfo[i].getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("DATA_RATE_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
            insert(SamUtilities.getInterfaceSpeedString(mhInfo[i].getCurrentSpeed().getValue()), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    // Describes the host channel on which speed negotiation failed.
    public void buildSpeedNegotiationFailedInfo
    (
        SpeedNegError speedNegError
    )
    {
        Object[] args = new Object[1];
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

		ControllerInfo ci = saInfo.getControllerInfoFor(speedNegError.getParentRef());
		IOInterfaceTypeData[] hostInterfaces = ci.getHostInterfaces();

        int done=0;
        // The loop stops at the first fibre interface whose channel matches the failing channel.
        // If none matches, only the trace line below is written and the report gets no host
        // channel block.
        for( int i=0; i<hostInterfaces.length && done== 0; i++)
		{
			FibreInterface fi = hostInterfaces[i].getFibre();
			if(fi.getChannel() == speedNegError.getChannel() )
			{
	            insert(Resource.getString("HOST_CHANNELS_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);

    	        insert(Resource.getString("STATUS"), m_Bold, INDENT_ONE, NO_NEWLINE);
        	    insert(SamResource.getString("SPEED_NEGOTIATION_FAILED"), m_Normal, NO_INDENT, ADD_NEWLINE);

            	insert(Resource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
	            insert(Integer.toString(speedNegError.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);

    	        insert(Resource.getString("CONTROLLER"), m_Bold, INDENT_ONE,  NO_NEWLINE);
        	    insert(ci.getControllerSlotName(), m_Normal, NO_INDENT, ADD_NEWLINE);

	            insert(Resource.getString("MAX_DATA_RATE_LABEL"), m_Bold, INDENT_ONE,  NO_NEWLINE);
				// The maximum speed is divided by 100 with integer division before formatting: 200
				// becomes "2", 400 becomes "4" and 106 becomes "1". The line has no separator, so
				// later text joins it.
				args[0] = Integer.toString(fi.getMaxSpeed() / DATA_RATE_ONE_HUNDRED_MB);
                insert(MessageFormat.format(Resource.getString("INTERFACE_SPEED"), args),
                    m_Normal, NO_INDENT, NO_NEWLINE);
				done=1;
			}
		}
		if (done == 0)
		 	Trace.println(14, "Exiting from buildSpeedNegotiationFailedInfo because the FibreInterfaceInfo was not found.");
    }

    /**
     * Collects refs of every fan whose status is failed or removed, in snapshot order. The result
     * is empty, not null, when none qualifies.
     */
    private Vector findFailedFans()
    {
        Vector v = new Vector();
        FanInfo[] fanInfos = m_StorageArrayInfo.getFanInfos();

        for (int i = 0; i < fanInfos.length; i++)
        {
            if (fanInfos[i].getStatus().getValue() == FanStatus.FAN_STAT_FAILED
                || fanInfos[i].getStatus().getValue() == FanStatus.FAN_STAT_REMOVED)
            {
                v.addElement(fanInfos[i].getFanRef());
            }
        }

        return v;
    }

    /**
     * Same scan for power supplies: failed or removed ones, in snapshot order, possibly empty.
     */
    private Vector findFailedPowerSupplies()
    {
        Vector v = new Vector();
        PowerSupplyInfo[] powerSupplyInfos = m_StorageArrayInfo.getPowerSupplyInfos();

        for (int i = 0; i < powerSupplyInfos.length; i++)
        {
            if (powerSupplyInfos[i].getStatus().getValue() == PowerSupplyStatus.POWER_SUPPLY_STAT_FAILED
                || powerSupplyInfos[i].getStatus().getValue() == PowerSupplyStatus.POWER_SUPPLY_STAT_REMOVED)
            {
                v.addElement(powerSupplyInfos[i].getPowerSupplyRef());
            }
        }

        return v;
    }

    /**
     * Writes a header with the controller's slot name, then ready-to-remove state, tray,
     * replacement part number, board ID, an optional submodel ID and the serial number. An unknown
     * controller writes only the error text, without a newline.
     */
    public void buildControllerInfo(ControllerRef ctrlRef)
    {
        String serialNumber = null;

		ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(ctrlRef);

        if (controllerInfo == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildControllerInfo because the controllerInfo was not found.");
            return;
        }

        serialNumber = controllerInfo.getSerialNumber();
        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"), m_OneArgument),
            m_Bold, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("READY_TO_REMOVE"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getControllerReadyToRemove(ctrlRef), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getControllerTrayAndIDString(ctrlRef), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("REPLACEMENT_PART_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(controllerInfo.getOemPartNumber(), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("BOARD_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(controllerInfo.getBoardID(), m_Normal, NO_INDENT, ADD_NEWLINE);

        // The submodel line appears only when the controller reports submodel support.
        if (controllerInfo.getSubmodelSupported())
        {
            insert(Resource.getString("SUBMODEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(controllerInfo.getBoardSubmodelID(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }

        insert(Resource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(serialNumber, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Returns null for an unknown controller and ALREADY_REMOVED when the controller's status is
     * removed. Otherwise it returns YES or NO from the controller's ready flag. The removed check
     * comes first, so a removed controller never shows its flag.
     */
    private String getControllerReadyToRemove(ControllerRef ctrlRef)
    {
        String ctrlReadyToRemove = null;
        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(ctrlRef);

        if (controllerInfo == null)
        {
            Trace.println(14, "Exiting from getControllerReadyToRemove because controllerInfo not found.");
            return null;
        }

        if (controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED)
        {
            return Resource.getString("ALREADY_REMOVED");
        }

        ctrlReadyToRemove = controllerInfo.getReadyToRemove()
            ? Resource.getString("YES")
            : Resource.getString("NO");

        return ctrlReadyToRemove;
    }

    // Construct the controller miswire info portion of the rec guru detail info.
    public void buildControllerMiswireInfo(ControllerMiswireError mwe)
    { 
        int channelA = 0, channelB = 0;
        DriveChannelPortType portTypeA = null;
        DriveChannelPortType portTypeB = null;
        // Both ends of the miswire are located by scanning all drive channel ports for a ref token
        // that matches byte for byte; the first match wins. Only port A's parent supplies the
        // controller shown.
        DriveChannelPort[] dcpArray = m_StorageArrayInfo.getPortLocations();
        DriveChannelParent pType = null;

        for (int i=0; i<dcpArray.length; i++)
        {
            if (SamUtilities.areByteArraysEqual(dcpArray[i].getPortRef().getRefToken(), mwe.getPortRefA().getRefToken()))
            {
                channelA = dcpArray[i].getChannel();
                portTypeA = dcpArray[i].getPortType();
                pType = dcpArray[i].getParentType();
                break;
            }   
        }
        // If port B is not found, its channel stays 0 and its port type stays null.
        for (int i=0; i<dcpArray.length; i++)
        {
            if (SamUtilities.areByteArraysEqual(dcpArray[i].getPortRef().getRefToken(), mwe.getPortRefB().getRefToken()))
            {
                channelB = dcpArray[i].getChannel();
                portTypeB = dcpArray[i].getPortType();
                break;
            }
        }
        
        // A missing port A (pType null), a parent without a controller ref, or an unknown
        // controller all end with the error text and no miswire lines.
        if (pType == null || pType.getControllerRef() == null ||
            m_StorageArrayInfo.getControllerInfoFor(pType.getControllerRef()) == null)
        {
			insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildControllerMiswireInfo because the controllerInfo was not found.");
            return;
        }

        ControllerInfo ctrlInfo = m_StorageArrayInfo.getControllerInfoFor(pType.getControllerRef());

        insert(Resource.getString("CONTROLLER_IN_SLOT"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(ctrlInfo.getControllerSlotName(), m_Normal, NO_INDENT, ADD_NEWLINE);
            
        // Layout: controller slot, then one line per end as drive channel number followed by port
        // number, with an AND line between them.
        insert(Resource.getString("MISWIRE_BETWEEN"), m_Bold, INDENT_ONE, ADD_NEWLINE);
        insert(Resource.getString("DRIVE_CHANNEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
        insert(String.valueOf(channelA), m_Normal, NO_INDENT, NO_NEWLINE);
        insert(Resource.getString("PORT_FOR_CHANNEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(getDriveChannelPortNumberString(portTypeA), m_Normal, NO_INDENT, ADD_NEWLINE); 

        insert(Resource.getString("AND"), m_Bold, INDENT_TWO, ADD_NEWLINE);
        insert(Resource.getString("DRIVE_CHANNEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
        insert(String.valueOf(channelB), m_Normal, NO_INDENT, NO_NEWLINE);
        insert(Resource.getString("PORT_FOR_CHANNEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(getDriveChannelPortNumberString(portTypeB), m_Normal, NO_INDENT, ADD_NEWLINE); 
    }

    /**
     * Port types PORT_1 through PORT_4 print their own numeric value. Any other type prints
     * NOT_AVAILABLE.
     */
    private String getDriveChannelPortNumberString(DriveChannelPortType portType)
    {
        String portStr;

        switch(portType.getValue())
        {
            case DriveChannelPortType.PORT_1:
            case DriveChannelPortType.PORT_2:
            case DriveChannelPortType.PORT_3:
            case DriveChannelPortType.PORT_4:
                portStr = String.valueOf(portType.getValue());
                break;

			default:
                portStr = Resource.getString("NOT_AVAILABLE");
                break;
        }

        return portStr;
    }

    // Shows the preferred and the current owner controller, then the affected
    // volumes grouped by volume group sequence number.
    private void buildOnNonPreferredPathVolumeInfo(NotOnPreferredPath nopp)
	{
        int seq = -1;
        // The ref stored in actualOwnerCtrl is the preferred owner from the failure record; its
        // slot name heads the report and its ready state follows.
        ControllerRef actualOwnerCtrl = nopp.getPreferredOwner();
        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(actualOwnerCtrl);

        if (controllerInfo == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(79, "Exiting from buildControllerInfo because the controllerInfo was not found.");
            return;
        }

		m_OneArgument[0] = controllerInfo.getControllerSlotName();
        insert(MessageFormat.format(Resource.getString("PREFERRED_CTLR_INFO"), m_OneArgument),
            m_Bold, NO_INDENT, ADD_NEWLINE);
    
        insert(Resource.getString("READY_TO_REMOVE"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getControllerReadyToRemove(actualOwnerCtrl), m_Normal, NO_INDENT, ADD_NEWLINE);

		int currentOwnerSlot;
		// The current owner is taken to be the other controller. A preferred slot name equal,
		// ignoring case, to the CTLR_A text makes the current one CTLR_B with slot 2. Any other
		// name makes it CTLR_A with slot 1.
		if (((String) m_OneArgument[0]).equalsIgnoreCase(Resource.getString("CTLR_A")))
		{
        	m_OneArgument[0] = Resource.getString("CTLR_B");
			currentOwnerSlot = 2;
		}
		else
		{
			m_OneArgument[0] = Resource.getString("CTLR_A");
			currentOwnerSlot = 1;
		}

        insert(MessageFormat.format(Resource.getString("CURRENT_CTLR_INFO"), m_OneArgument),
            m_Bold, NO_INDENT, ADD_NEWLINE);

        ControllerInfo[] allControllerInfos = m_StorageArrayInfo.getControllerInfos();

		// The first controller whose location slot equals that number supplies the second
		// ready-to-remove line. If none matches, the line is skipped.
		for (int i=0; i<allControllerInfos.length; i++)
		{
			if (allControllerInfos[i].getLocationInfo().getSlot() == currentOwnerSlot)
			{
		        insert(Resource.getString("READY_TO_REMOVE"), m_Bold, INDENT_ONE, NO_NEWLINE);
		        insert(getControllerReadyToRemove(allControllerInfos[i].getControllerRef()), m_Normal, NO_INDENT, ADD_NEWLINE);
				break;
			}
		}

        AbstractVolRef[] volRefArray = nopp.getVolumes();
        // Keys are volume group sequence numbers as Integers, and values are the joined volume
        // names. The TreeMap keeps the keys in ascending order for output.
        TreeMap volMap = new TreeMap();
        int previousSeq = -1;
        StringBuffer volList = new StringBuffer();

        // Names are joined into volList while consecutive volumes share a sequence number. When
        // the number changes, the pending list is stored under the previous number, and any list
        // already stored for the new number is reloaded so names keep accumulating. Example: A in
        // group 2, B in 1, C in 2 gives 1 mapped to "B" and 2 mapped to "A" plus the
        // COMMA_SPACE_ARG form of "C".
        for (int i=0; i<volRefArray.length; i++)
        {
            VolumeInterface volInterface = m_StorageArrayInfo.getVolumeInterfaceFor(volRefArray[i]);
            // A volume that does not resolve is skipped with a trace and does not break the
            // current run.
            if (volInterface == null)
            {
				Trace.println(79, "DetailedInfo.buildOnNonPreferredPathVolumeInfo unable to find specified volume");
            }
            else
            {
                seq = volInterface.getVolumeGroupInfo().getSequenceNum();

                if (seq != previousSeq)
                {
                    if (volList.length() > 0)
                    {
                        volMap.put(new Integer(previousSeq), volList.toString());
                        volList = new StringBuffer();
                    }
                    if (volMap.containsKey(new Integer(seq)))
                        volList.append((String) volMap.get(new Integer(seq)));
                    previousSeq = seq;
                }

                String name = volInterface.getDisplayLabel();
                // An empty display label is replaced by UNNAMED_VOLUME so the list never contains
                // blank entries.
                if (name.length() == 0)
                    name = Resource.getString("UNNAMED_VOLUME");

                if (volList.length() == 0)
                    volList.append(name);
                else
                {
                    m_OneArgument[0] = name;
                    volList.append(MessageFormat.format(SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument));
                }
            }
		}
		// Stores the final run under seq, the number of the last resolved volume. Nothing is
		// stored when no volume resolved, which leaves the group loop below empty.
		if (volList.length() > 0)
			volMap.put(new Integer(seq), volList.toString());

        // One group line and one volume line per map entry, lowest sequence number first.
        Set entriesSet = volMap.entrySet();
        Iterator it = entriesSet.iterator();

        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            insert(Resource.getString("AFFECTED_VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
            insert(((Integer) entry.getKey()).toString(), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((String) entry.getValue()), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    public void buildChannelFailInfo(ControllerRef ref)
    {
        String channelID = null;
        String serialNumber = null;

        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(ref);

        if (controllerInfo == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildChannelFailInfo because the controllerInfo was not found.");
            return;
        }

        // The channel list is computed before any text is written, because the controller has
        // already been checked above.
        channelID = buildChannelIdString(ref);
        serialNumber = controllerInfo.getSerialNumber();

        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"), m_OneArgument),
            m_Bold, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getControllerTrayAndIDString(ref), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(channelID, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
        // Serial number is the last line of the block; its value is inserted with one indent
        // level.
        insert(serialNumber, m_Normal, INDENT_ONE, ADD_NEWLINE);
    }

    public void buildVolumeInfo(VolumeRef ref)
    {
        VolumeInfo volumeInfo = m_StorageArrayInfo.getVolumeInfoFor(ref);

        // Volume group seq, vol label, raid level and volume status.
        insert(Resource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
        // Header with the sequence number of the volume's group, followed by tray and slot lines
        // for that group's failed or removed drives.
        insert(getVolumeGroupSequenceString(volumeInfo.getVolumeGroupRef()), m_Normal, NO_INDENT, ADD_NEWLINE);

        insertVolumeGroupTrayInfo(volumeInfo.getVolumeGroupRef(), FAILED_DRIVE);

        insert(Resource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(volumeInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
        // RAID level is printed as its raw numeric value.
        insert(Integer.toString(volumeInfo.getRaidLevel().getValue()), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
        // Status text comes from volumeStatusToString; statuses it does not handle print SPACE.
        insert(volumeStatusToString(volumeInfo.getStatus()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the group's sequence number, RAID level, affected drive locations, its volumes and
     * the group status. The six type lists and the standard-only flag are fields, so the first
     * lines reset them to keep results of an earlier group out of this one.
     */
    public void buildVolumeGroupInfo(VolumeGroupRef volGrpRef, int mode, int failureType)
    {
        // Make sure we inialize always..
        m_StandardList = "";
        m_PrimaryList = "";
        m_SecondaryList = "";
        m_MirrorReposList = "";
        m_SnapshotList = "";
        m_SnapshotReposList = "";

        m_IsOnlyStandardVols = false;

        // Volume list, RAID level and status are all computed before the first insert.
        String volumeList = buildVolumeListString(volGrpRef);

        // RAID level is printed as its numeric value.
        String volGrpRefString = Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(volGrpRef).getRaidLevel().getValue());

        String volGrpStatus = buildVolumeGroupStatusString(volGrpRef);

        insert(Resource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(getVolumeGroupSequenceString(volGrpRef), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("RAID_LEVEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(volGrpRefString, m_Normal,NO_INDENT, ADD_NEWLINE);

        // One tray entry per tray holding affected drives, with their slots.
        insertVolumeGroupTrayInfo(volGrpRef, mode);

        // Codes 15, 17, 20 and 24 get the breakdown by volume type. Every other code prints the
        // plain list of all volumes.
        switch (failureType)
        {
            case 15:
            case 17:
            case 20:
            case 24:
                // Volume types:  Standard, Mirror Reposit, Primary, Secondary,
                //                Snapshot Volume, Snapshot Repository
                buildVolumeTypeLists(volGrpRef);

                // Only standard volumes: a plain volume list; otherwise one line per volume type.
                if (!m_IsOnlyStandardVols)
                {
                    // Only non-empty lists get a line, in the fixed order standard, primary,
                    // secondary, mirror repository, snapshot and snapshot repository.
                    insert(Resource.getString("AFFECTED_VOLUMES"),
                        m_Bold, INDENT_ONE,ADD_NEWLINE
                        );

                    if (m_StandardList.length() != 0)
                    {
                        insert(Resource.getString("STANDARD_TYPE"),
                            m_Bold, INDENT_TWO, NO_NEWLINE
                            );

                        insert(m_StandardList,
                            m_Normal, NO_INDENT, ADD_NEWLINE
                            );
                    }

                    if (m_PrimaryList.length() != 0)
                    {
                        insert(Resource.getString("PRIMARY_TYPE"),
                            m_Bold, INDENT_TWO, NO_NEWLINE
                            );

                        insert(m_PrimaryList,
                            m_Normal, NO_INDENT, ADD_NEWLINE
                            );
                    }

                    if (m_SecondaryList.length() != 0)
                    {
                        insert(Resource.getString("SECONDARY_TYPE"),
                            m_Bold, INDENT_TWO, NO_NEWLINE
                            );

                        insert(m_SecondaryList,
                            m_Normal, NO_INDENT, ADD_NEWLINE
                            );
                    }

                    if (m_MirrorReposList.length() != 0)
                    {
                        insert(Resource.getString("MIRROR_REPOS_TYPE"),
                            m_Bold, INDENT_TWO, NO_NEWLINE
                            );

                        insert(m_MirrorReposList,
                            m_Normal, NO_INDENT, ADD_NEWLINE
                            );
                    }

                    if (m_SnapshotList.length() != 0)
                    {
                        insert(Resource.getString("SNAPSHOT_TYPE"),
                            m_Bold, INDENT_TWO, NO_NEWLINE
                            );

                        insert(m_SnapshotList,
                            m_Normal, NO_INDENT, ADD_NEWLINE
                            );
                    }

                    if (m_SnapshotReposList.length() != 0)
                    {
                        insert(Resource.getString("SNAPSHOT_REPOS_TYPE"),
                            m_Bold, INDENT_TWO, NO_NEWLINE
                            );

                        insert(m_SnapshotReposList,
                            m_Normal, NO_INDENT, ADD_NEWLINE
                            );
                    }
                 }
                else
                {
                    // With only standard volumes the breakdown adds nothing, so the full list from
                    // buildVolumeListString is printed. That list also includes volumes that
                    // buildVolumeTypeLists skipped.
                    insert(Resource.getString("VOLUMES"),
                        m_Bold, INDENT_ONE, NO_NEWLINE
                        );

                    insert(volumeList,
                        m_Normal, NO_INDENT, ADD_NEWLINE
                        );
                 }
                break;
            default:
                insert(Resource.getString("VOLUMES"),
                    m_Bold, INDENT_ONE, NO_NEWLINE
                    );

                insert(volumeList,
                    m_Normal, NO_INDENT, ADD_NEWLINE
                    );
                break;
        }

        // The status line is indented two levels under the volume lines and comes from
        // buildVolumeGroupStatusString.
        insert(Resource.getString("STATUS"),
            m_Bold, INDENT_TWO, NO_NEWLINE
            );

        insert(volGrpStatus,
            m_Normal, NO_INDENT, ADD_NEWLINE
            );
    }

    /**
     * For each drive of the group that is standing in for another drive, prints where the replaced
     * drive was and where the spare is. Then it prints the volume list, RAID level and group
     * status. An unknown group writes only the error text.
     */
    public void buildHotSpareInfo(VolumeGroupRef volGrpRef)
    {
        String raidLevel = null;
        Vector hotSpareList = null;
        String volumes = null;
        String volumeStatus = null;

        VolumeGroup volumeGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(volGrpRef);

        if (volumeGroup == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildHotspareDetailedInfo because the volumeGroupInfo was not found.");
            return;
        }

        raidLevel = Integer.toString(volumeGroup.getRaidLevel().getValue());
        // Every value is gathered before writing, so the lookups for the hot spares and volumes
        // happen once.
        hotSpareList = getHotSpareList(volGrpRef);
        volumes = buildVolumeListString(volGrpRef);
        volumeStatus = buildVolumeGroupStatusString(volGrpRef);

        insert(Resource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(getVolumeGroupSequenceString(volGrpRef), m_Normal, NO_INDENT, ADD_NEWLINE);

        for (int i=0; i<hotSpareList.size(); i++)
        {
            DriveRef hotSpareRef = (DriveRef) hotSpareList.elementAt(i);
            // getSparedForDriveRef() on the spare yields the original drive it took over for.
            DriveRef sparedForRef = m_StorageArrayInfo.getDriveInfoFor(hotSpareRef).getSparedForDriveRef();

            insert(Resource.getString("FAILED_DRIVE_AT"),
                m_Bold, INDENT_ONE, NO_NEWLINE
                );

            // Both locations use buildDriveLocationString, which returns the error text when the
            // drive, its tray or its physical location is missing.
            insert(buildDriveLocationString(sparedForRef),
                m_Normal, NO_INDENT, ADD_NEWLINE
                );

            insert(Resource.getString("REPLACED_DRIVE_AT"),
                m_Bold, INDENT_ONE, NO_NEWLINE
                );

            insert(buildDriveLocationString(hotSpareRef),
                m_Normal, NO_INDENT, ADD_NEWLINE
                );
        }

        insert(Resource.getString("VOLUMES"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(volumes, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("RAID_LEVEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
        insert(raidLevel, m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("STATUS"), m_Bold, INDENT_TWO, NO_NEWLINE);
        insert(volumeStatus, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Tray line from getTrayStringForRef in DRIVE mode, then the drive's physical slot number at
     * the next indent level.
     */
    public void buildDriveInfo(DriveRef ref)
    {
        String driveLocationString;

        Drive driveInfo = m_StorageArrayInfo.getDriveInfoFor(ref);

        if (driveInfo == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildDriveInfo because the driveInfo was not found.");
            return;
        }

        driveLocationString = Integer.toString(driveInfo.getPhysicalLocation().getSlot());

        insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getTrayStringForRef(ref, DRIVE), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("DRIVE_SLOT_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
        insert(driveLocationString, m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    public void buildSnapshotFeatureInfo()
    {
        // Always reports the disabled state; no feature data is consulted.
        insert(Resource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(Resource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * State precedence: not compliant gives FEATURE_UNLICENSED. Compliant but disabled gives
     * FEATURE_EXCEEDED when outside limits and FEATURE_DISABLED otherwise. Compliant and enabled
     * gives FEATURE_EXCEEDED. The brace-less nested if/else pairs the last else with the enabled
     * check.
     */
    public void buildPartitionsFeatureInfo(FeatureState feature)
    {
        insert(Resource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        if (!feature.getIsCompliant())
            insert(Resource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else if (!feature.getIsEnabled())
            if (!feature.getIsWithinLimits())
                insert(Resource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
            else
                insert(Resource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else
            insert(Resource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("PARTITION_MAXCOUNT_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        // The maximum comes from the feature parameters and the defined count from the snapshot,
        // so both reflect the snapshot taken in buildInfo.
        insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount()), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("PARTITION_COUNT_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(String.valueOf(m_StorageArrayInfo.getDefinedPartitionCount()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Same precedence as the partitions feature, except that compliant, disabled and outside
     * limits prints MIRROR_FEATURE_EXCEEDED.
     */
    public void buildMirrorFeatureInfo(FeatureState feature)
    {
        Trace.println(14, "Inside buildMirrorFeatureInfo");

        insert(Resource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        if (!feature.getIsCompliant())
            insert(Resource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else if (!feature.getIsEnabled())
            if (!feature.getIsWithinLimits())
                insert(Resource.getString("MIRROR_FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
            else
                insert(Resource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else
            insert(Resource.getString("FEATURE_EXCEEDED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        insert(Resource.getString("MIRROR_MAXALLOWED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);

        insert(String.valueOf(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors()), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("MIRROR_USED_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        // The number of mirrors in use is the number of mirror proxy volumes in the snapshot.
        insert(String.valueOf(m_StorageArrayInfo.getMirrorProxyVolumeInfos().length), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * The four remote-volume failures each resolve their remote volume and share
     * buildRemoteVolErrorInfo.
     */
    public void getRemoteNoArrayInfo( RemoteVolNoArray rvna)
    {
        Trace.println(14, "Inside getRemoteNoArrayInfo");
		RemoteVolumeInfo rvi = m_StorageArrayInfo.getRemoteVolumeInfoFor(rvna.getRemoteVolume());
		buildRemoteVolErrorInfo(rvi);
    }

    public void getRemoteNoFabricInfo( RemoteVolNoFabric rvnf)
    {
        Trace.println(14, "Inside getRemotenoFabricInfo");
        RemoteVolumeInfo rvi = m_StorageArrayInfo.getRemoteVolumeInfoFor(rvnf.getRemoteVolume());
        buildRemoteVolErrorInfo(rvi);
    }

    private void getRemoteNoLUNInfo(RemoteVolNoLUN rvnl)
    {
        Trace.println(14, "Inside buildMirrorRemoteNoLunInfo");
        RemoteVolumeInfo rvi = m_StorageArrayInfo.getRemoteVolumeInfoFor(rvnl.getRemoteVolume());
        buildRemoteVolErrorInfo(rvi);
    }

    private void getRemoteVolWWWChangeFailedInfo(RemoteVolWWNChangeFailed rvwcf)
    {
        Trace.println(14, "Inside buildMirrorRemoteWWWChangeFailed");
        RemoteVolumeInfo rvi = m_StorageArrayInfo.getRemoteVolumeInfoFor(rvwcf.getRemoteVolume());
        buildRemoteVolErrorInfo(rvi);
    }

    /**
     * Stores the mirror proxy for the remote volume in m_MirrorProxyInfo before calling
     * buildMirrorDetails, because buildMirrorDetails reads priority, remote array ID and remote
     * label from that field.
     */
    private void buildRemoteVolErrorInfo(RemoteVolumeInfo rvi)
    {
        Trace.println(14, "inside buildRemoteVolErrorInfo");
        m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(rvi);
        buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
    }

    private void getMirrorUnsynchFailedInfo(MirrorUnsynchronized mr)
    {
        Trace.println(14, "Inside getMirrorUnsynchFailedInfo");

        // The field must be set before buildMirrorDetails runs; it stays set until the next mirror
        // failure replaces it.
        m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(mr.getMirrorVolume());
        buildMirrorDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
    }

    // Shows the primary and secondary array and volume of the mirror pair.
    private void buildMirrorDetails(Object baseVolume, MirrorProxyRole role)
    {
        String priority = null;

        Trace.println(14, "Inside buildMirrorDetails Info");
        // Primary role: the local array and base volume come first with the local sync priority,
        // then the remote array and remote label. Secondary role: remote array and label first,
        // then the priority, then the local array and base volume. Any other role writes the error
        // text.
        if ( role.getValue() == MirrorProxyRole.MIRROR_PRIMARY)
        {
            insert(Resource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
            insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

			// The priority shown is always the local priority, whichever side is local.
			priority = new Integer(m_MirrorProxyInfo.getLocalPriority().getValue()).toString();
            insert(((VolumeInterface)baseVolume).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
            insert(Resource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(priority, m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);

            // The remote array's name is looked up by its WWN through the service broker. A null
            // ID, or no device found for it, prints NO_ARRAY_CONTACT.
            byte [] id = m_MirrorProxyInfo.getRemoteSAID();

            if (id != null)
            {
                DeviceCoupler coupler = m_ServiceBroker.getDeviceWithWWN(id);
                if (coupler != null)
                    insert(m_ServiceBroker.getDeviceName(coupler), m_Normal, NO_INDENT, ADD_NEWLINE);
                else
                    insert(Resource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
            }
            else
                insert(Resource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

            // The last line of the block has no separator.
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, NO_NEWLINE);
        }
        else if(role.getValue() == MirrorProxyRole.MIRROR_SECONDARY)
        {
            insert(Resource.getString("PRIMARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);

            byte [] id = m_MirrorProxyInfo.getRemoteSAID();
            if (id != null)
            {
                DeviceCoupler coupler = m_ServiceBroker.getDeviceWithWWN(id);
                if (coupler != null)
                    insert(m_ServiceBroker.getDeviceName(coupler), m_Normal, NO_INDENT, ADD_NEWLINE);
                else
                    insert(Resource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
            }
            else
                insert(Resource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

            priority = new Integer(m_MirrorProxyInfo.getLocalPriority().getValue()).toString();
            insert(Resource.getString("SYNCH_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(priority, m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("SECONDARY_STORAGE_ARRAY"), m_Bold, NO_INDENT, NO_NEWLINE);
            insert(m_StorageArrayInfo.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);

            insert(((VolumeInterface)baseVolume).getDisplayLabel(), m_Normal, NO_INDENT, NO_NEWLINE);
        }
        else
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Recovery Guru- invalid mirror role for volume -- " + baseVolume.toString() );
        }
    }

    private void getMirrorPrimaryConflictInfo ( DualMirrorPrimary dmp)
    {
        Trace.println(14, "Inside getMirrorPrimaryConflictInfo");
        // Both conflict cases store the proxy first, because buildMirrorRoleDetails reads the
        // remote ID and label from m_MirrorProxyInfo.
        m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(dmp.getMirrorVolume());
        buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
    }

    private void getMirrorSecondaryConflictInfo ( DualMirrorSecondary dms)
    {
        Trace.println(14, "Inside getMirrorSecondaryConflictInfo");
        m_MirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(dms.getMirrorVolume());
        buildMirrorRoleDetails(m_MirrorProxyInfo.getBaseVolumeInfo(), m_MirrorProxyInfo.getLocalRole());
    }

    // Shows the local and remote volume of the mirror; role 2 (conflict) is reported as an error.
    private void buildMirrorRoleDetails(Object baseVolume, MirrorProxyRole role)
    {
        Trace.println(14, "Inside build MirrorRoleDetails");
        // Every role except MIRROR_INVALID prints the local volume, the remote array name and the
        // remote volume label. MIRROR_INVALID writes the error text.
        if(role.getValue() != MirrorProxyRole.MIRROR_INVALID)
        {

            insert(Resource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((VolumeInterface)baseVolume).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("SA_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
            byte [] id = m_MirrorProxyInfo.getRemoteSAID();
            if (id != null)
            {
                DeviceCoupler coupler = m_ServiceBroker.getDeviceWithWWN(id);
                if (coupler != null)
                    insert(m_ServiceBroker.getDeviceName(coupler), m_Normal, NO_INDENT, ADD_NEWLINE);
                else
                    insert(Resource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);
            }
            else
                insert(Resource.getString("NO_ARRAY_CONTACT"), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(m_MirrorProxyInfo.getRemoteUserLabel(), m_Normal, NO_INDENT, NO_NEWLINE);
        }
        else
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Recovery Guru- invalid mirror role for volume -- " + baseVolume.toString() );
        }
    }

    private void buildMirrorMetadataFailedInfo(MetadataOffline mmo)
    { 
        VolumeInterface repoInfo;

        Trace.println(14, "Inside buildMirrorMetadataFailedInfo");
     
        // The metadata volume is resolved to its associated volume; that volume's display label is
        // what appears under the MIRROR_REPOSITORY_WWN label.
        repoInfo = m_StorageArrayInfo.getMetadataVolumeInfoFor(mmo.getMetadataVolume()).getAssociatedVolumeInfo();

        insert(Resource.getString("MIRROR_REPOSITORY_WWN"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(repoInfo.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    public void buildTrayConflictInfo (
        TrayRefList trayConflictList
        )
    {
        TrayRef[] trayRefs = trayConflictList.getTrayRef();
        TrayInfo trayInfo;

        // Only the first tray in the list is used. A null first ref or an unknown tray writes
        // nothing at all.
        if (trayRefs[0] == null)
        {
            Trace.println(14, "Exiting from buildTrayConflictInfo because the trayInfo was not found.");
            return;
        }

        trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayRefs[0]);
        if (trayInfo == null)
            return;

        insert(Resource.getString("TRAY_ID_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(Integer.toString(trayInfo.getTrayId()), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    public void buildAffectedTraysInfo (
        TrayRefList trayConflictList
        )
    {
        TrayRef[] trayRefs = trayConflictList.getTrayRef();
        TrayInfo trayInfo;

        // A null first ref means nothing is written, not even the label.
        if (trayRefs[0] == null)
        {
            Trace.println(14, "Exiting from buildAffectedTraysInfo because the trayInfo was not found.");
            return;
        }

        insert(Resource.getString("AFFECTED_TRAYS_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);

        for (int i=0; i<trayRefs.length; i++)
        {
            trayInfo = m_StorageArrayInfo.getTrayInfoFor(trayRefs[i]);

            // Tray IDs go on one line, every one but the last followed by ", ", and the last
            // ending the line. Example: IDs 1, 4 and 7 give "1, 4, 7".
            if (i < trayRefs.length - 1)
                insert(new String(Integer.toString(trayInfo.getTrayId()) + ", "), m_Normal, NO_INDENT, NO_NEWLINE);
            else
                insert(Integer.toString(trayInfo.getTrayId()), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    public void buildTrayInfo(TrayRef tr)
    {
        TrayInfo trayInfo;

        // An unknown tray writes the error text; otherwise one tray line built by buildTrayString.
        trayInfo = m_StorageArrayInfo.getTrayInfoFor(tr);

        if (trayInfo == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildTrayInfo because the trayInfo was not found.");
            return;
        }

        insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    public void buildTrayESMInfo(TrayRef tr)
    {
        TrayInfo trayInfo;

        trayInfo = m_StorageArrayInfo.getTrayInfoFor(tr);

        // Unlike buildTrayInfo, an unknown tray writes nothing here.
        if (trayInfo == null)
        {
            Trace.println(14, "buildTrayESMInfo: the trayInfo was not found.");
            return;
        }

        insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);

        // find the ESMs located in this tray info
        EsmInfo[] esmInfos = m_StorageArrayInfo.getEsmInfosForTray(trayInfo);

        // For each ESM the snapshot places in the tray: a location line, then its software version
        // indented one level further.
        for (int i=0; i<esmInfos.length; i++)
        {
            insert(Resource.getString("LOCATION_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
            // Left and right naming by slot applies only to SYM2200 trays. Other tray types, and
            // SYM2200 slots other than 1 and 2, print ESM_LOCATION_UNKNOWN.
            switch (trayInfo.getType().getValue())
            {
                case TrayType.TRAY_TYPE_SYM2200:
                    switch (esmInfos[i].getPhysicalLocation().getSlot())
                    {
                        case 1:
                            insert(Resource.getString("ESM_LOCATION_LEFT"), m_Normal, NO_INDENT, ADD_NEWLINE);
                            break;
                        case 2:
                            insert(Resource.getString("ESM_LOCATION_RIGHT"), m_Normal, NO_INDENT, ADD_NEWLINE);
                            break;
                        default:
                            insert(Resource.getString("ESM_LOCATION_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);

                            if (Trace.isTracing(79))
                                Trace.println(79, "Error - Invalid slot number for ESM! Slot number = " 
                                + Integer.toString(esmInfos[i].getPhysicalLocation().getSlot())
                                + " ESM component reference = " + esmInfos[i].getEsmRef());
                            break;
                    }
                    break;
                default :
                    insert(Resource.getString("ESM_LOCATION_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
                    break;
            }
            insert(Resource.getString("VERSION_LABEL"), m_Bold, INDENT_THREE, NO_NEWLINE);
            insert(esmInfos[i].getSoftwareVersion(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    public void buildChannelMiswireInfo(ControllerRef cr)
    {
        TrayInfo trayInfo = null;
        String channelIds = null;

        ControllerInfo ctrlInfo = m_StorageArrayInfo.getControllerInfoFor(cr);
        
        if (ctrlInfo == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "buildChannelMiswire: controllerInfo not found.");
            return;
        }
            
        LocationInfo locInfo = ctrlInfo.getLocationInfo();
        // The controller's tray comes from its location info; if it is missing, only a trace line
        // is written and the block continues.
        trayInfo = locInfo.getTrayInfo();
            
        if(trayInfo == null)
        {
            Trace.println(14, "buildChannelMiswire: trayInfo not found.");
        }
        else
        {
            insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(buildTrayString(trayInfo), m_Normal, NO_INDENT, ADD_NEWLINE);
        }

        // A SYM2772 tray shows the fixed AB label for the controller. Any other tray, or an
        // unknown one, shows the miswired drive channels instead.
        if(trayInfo != null && trayInfo.getType().getValue() == TrayType.TRAY_TYPE_SYM2772)
        {
            insert(Resource.getString("CONTROLLER"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(Resource.getString("AB"), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
            channelIds = buildMiswireChannelIdString(ctrlInfo);
            insert(Resource.getString("DRIVE_CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(channelIds, m_Normal, NO_INDENT, ADD_NEWLINE);
        }
    }

    public void buildRepositoryInfo(LegacyVolRef failure)
    {
        Object repository;

        repository = m_StorageArrayInfo.getVolumeInfoFor(failure);

        // Only standard-type volumes are described. For any other type the error text is written
        // instead.
        if (((VolumeInterface) repository).getVolumeType() == VolumeType.VOLTYPE_STANDARD_VOLUME)
        {
            // Without role 7 the group sequence comes first and the display label sits under
            // REPOSITORY_LABEL. With role 7 the label line shows MISSING_TAG, and the display
            // label sits under WWN_LABEL instead. The trace line at the end runs on every path.
            if (!((VolumeInterface)repository).hasVolumeRole(7))
            {
                insert(Resource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
                insert(getVolumeGroupSequenceString(((VolumeInfo)repository).getVolumeGroupRef()), m_Normal, NO_INDENT, ADD_NEWLINE);
                insert(Resource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            }
            else
            {
                insert(Resource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
                insert(Resource.getString("MISSING_TAG"), m_Normal, NO_INDENT, ADD_NEWLINE);
                insert(Resource.getString("WWN_LABEL"), m_Bold, INDENT_TWO, NO_NEWLINE);
            }

            insert(((VolumeInterface) repository).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        } 
        else
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
        }

        Trace.println(14, "buildRepositoryInfo was unable to find the repository information.");
    }

    public void buildRepositoryFullInfo(FullRepository failure)
    {
        // Repository block first, then a full-policy line for the fail-snapshot or fail-writes
        // policy. Other policy values add nothing.
        buildRepositoryInfo(failure.getRepositoryVolume());

		switch (failure.getFullPolicy().getValue())
		{
			case RepositoryFullPolicy.REPFULLPOLICY_FAILSNAP:
				insert(Resource.getString("REP_FULL_POLICY"), m_Bold, INDENT_ONE, NO_NEWLINE);
				insert(Resource.getString("FAIL_SNAP"), m_Normal, NO_INDENT, ADD_NEWLINE);
				break;

			case RepositoryFullPolicy.REPFULLPOLICY_FAILWRITES:
				insert(Resource.getString("REP_FULL_POLICY"), m_Bold, INDENT_ONE, NO_NEWLINE);
				insert(Resource.getString("FAIL_WRITES"), m_Normal, NO_INDENT, ADD_NEWLINE);
				break;

			default:
				break;
		}
    }

    public void buildSnapshotFailedInfo(SnapshotFailure failure)
    {
        Object baseVolume;
        Object repository;
        SnapshotVolumeInfo snapshot;
        String baseVolVGString = null;
        String snapVolVGString;

        snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(failure.getSnapshotVolume());
        // The snapshot ref must resolve, since its base volume is read straight away.
        baseVolume = snapshot.getBaseVolumeInfo();

        // The base must exist and be a standard-type volume. A base with role 7 skips the group
        // line but still shows the snapshot and base labels.
        if (baseVolume != null && ((VolumeInterface)baseVolume).getVolumeType() == VolumeType.VOLTYPE_STANDARD_VOLUME)
        {
            if (!((VolumeInterface)baseVolume).hasVolumeRole(7))
            {
                baseVolVGString = getVolumeGroupSequenceString(((VolumeInfo)baseVolume).getVolumeGroupRef());
                insert(Resource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
                insert(baseVolVGString, m_Normal, NO_INDENT, ADD_NEWLINE);
            }

            insert(Resource.getString("SNAPSHOT"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(snapshot.getUserAssignedLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

            insert(Resource.getString("BASE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((VolumeInterface)baseVolume).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "buildSnapshotFailedInfo was unable to find base volume information.");
        }

        // A missing or non-standard repository only produces a trace line.
        repository = m_StorageArrayInfo.getVolumeInfoFor(failure.getRepositoryVolume());

        // Now the repository information.  Don't output the VG info if it is the same as the base volume.
        if (repository != null && ((VolumeInterface) repository).getVolumeType() == VolumeType.VOLTYPE_STANDARD_VOLUME)
        {
            if (!((VolumeInterface)repository).hasVolumeRole(7))
            {
                snapVolVGString = getVolumeGroupSequenceString(((VolumeInfo)repository).getVolumeGroupRef());
                // The repository's group line is skipped when its sequence string equals the base
                // volume's, so a shared group appears once. If the base's group was never read,
                // baseVolVGString is null and the comparison is always unequal.
                if (!snapVolVGString.equals(baseVolVGString))
				{
                    insert(Resource.getString("VOLUME_GROUP"), m_Bold, NO_INDENT, NO_NEWLINE);
                    insert(snapVolVGString, m_Normal, NO_INDENT, ADD_NEWLINE);
				}
            }

            insert(Resource.getString("REPOSITORY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(((VolumeInterface)repository).getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);
        }
        else
        {
            Trace.println(14, "buildSnapshotFailedInfo was unable to find repository information.");
        }
    }

    public void buildChannelDegradedInfo(ChannelDegradedFailure cdf)
    {
        int channels[] = cdf.getDegradedChannels();

        // Example: channels {2, 5} give "2, " from the loop and then "5" with a newline. The loop
        // leaves i at length minus 1, which is how the last element is picked.
        insert(Resource.getString("DEGRADED_DRIVE_CHANNELS"), m_Bold, INDENT_ONE, NO_NEWLINE);
        
        int i = 0;
        for (i=0; i<channels.length-1; i++)
        {
            insert(new String(Integer.toString(channels[i]) + ", "), m_Normal, NO_INDENT, NO_NEWLINE);
        }

        insert(Integer.toString(channels[i]), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    public void buildPathDegradedInfo(PathDegradedFailure pdf)
    {
        // For each degraded path: a channel line, then its drives as "(tray, slot)" pairs sorted
        // by tray and then slot.
        DegradedPath pathArray[] = pdf.getDegradedPaths();

        insert(Resource.getString("DEGRADED_DRIVE_PATHS"), m_Bold, NO_INDENT, ADD_NEWLINE);

        for (int i = 0; i < pathArray.length; i++)
        {
            int channel = pathArray[i].getChannel();
        
            DriveRef[] drives = pathArray[i].getDrives();
            int[] intEncoded = new int[drives.length];
    
            for (int j=0; j<drives.length; j++)
            {
                int trayId = 64;    // 64 marks a drive whose location is unknown.
                int slot = 0;
    
                // A drive that does not resolve, or has no tray, keeps tray 64 and slot 0 and
                // prints LOCATION_UNKNOWN.
                DriveInfo dInfo = m_StorageArrayInfo.getDriveInfoFor(drives[j]);
                if (dInfo != null)
                {
                    LocationInfo lInfo = dInfo.getLocationInfo();
                    if (lInfo.getTrayInfo() != null)
                    {
                        trayId = lInfo.getTrayInfo().getTrayId();
                        slot = lInfo.getSlot();
                    }
                }
                // Packs tray and slot into one int so a single Arrays.sort orders by tray and then
                // slot: tray 1 slot 5 becomes 105, and tray 0 slot 12 becomes 12. The decode below
                // reverses this with /100 and %100, which holds while slot numbers stay below 100.
                intEncoded[j] = (trayId*100) + slot;
            }
    
            Arrays.sort(intEncoded);
    
            insert(Resource.getString("CHANNEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
            insert(Integer.toString(channel), m_Normal, NO_INDENT, ADD_NEWLINE);
            
            insert(Resource.getString("RELATED_DRIVES"), m_Bold, INDENT_TWO, NO_NEWLINE);
    
            for (int k=0; k<intEncoded.length; k++)
            {
                String driveLabel;
                int trayId = intEncoded[k]/100;
                // A decoded tray of 64 prints LOCATION_UNKNOWN. These values start at 6400, so
                // they sort after every drive in trays below 64.
                if (trayId == 64)
                    driveLabel = Resource.getString("LOCATION_UNKNOWN");
                else
                    driveLabel = Integer.toString(trayId) + ", " + Integer.toString(intEncoded[k]%100);
    
                // Every pair except the last is followed by ", "; the last ends the line.
                if( k<intEncoded.length - 1)
                    insert(new String("(" + driveLabel + "), "), m_Normal, NO_INDENT, NO_NEWLINE);
                else
                    insert(new String("(" + driveLabel + ")"), m_Normal, NO_INDENT, ADD_NEWLINE);
            }
        }
    }

    public String getVolumeGroupSequenceString(VolumeGroupRef vgRef)
    {
        // Looks the group up in the snapshot on every call and returns its sequence number as
        // decimal text.
        return Integer.toString(m_StorageArrayInfo.getVolumeGroupInfoFor(vgRef).getSequenceNum());
    }

    public void buildChannelFailedFailureInfo(ChannelFailedFailure cff)
    { 
        int[] failedChannels = cff.getFailedChannels();
        DriveChannel[] channelArray = m_StorageArrayInfo.getDriveChannels();

        // A null list of failed channels or of snapshot channels produces only a trace line.
        if (failedChannels != null && channelArray != null)
        {
            for (int i=0; i<failedChannels.length; i++)
            {
                int chId;
                // Linear search for the failed channel number among the snapshot's drive channels.
                // If chId equals the array length after the loop, nothing matched.
                for (chId=0; chId<channelArray.length; chId++)
                {
                    if (channelArray[chId].getChannel() == failedChannels[i])
                        break;
                }

                if (chId == channelArray.length)
                {
                    insert(Resource.getString("DETAILED_INFO_ERROR"), m_Bold, NO_INDENT, ADD_NEWLINE);
                    Trace.println(14, "buildChannelFailedFailureInfo: Drive channel not in object graph, ID " + failedChannels[i]);
                }
                else
                {
					// The controller shown is the one the snapshot marks as degrading that
					// channel. The block ends with the failed channel number.
					ControllerRef ctrlRef = channelArray[chId].getDegradingController();
					ControllerInfo ctrlInfo = m_StorageArrayInfo.getControllerInfoFor(ctrlRef);
					String serialNumber = ctrlInfo.getSerialNumber();

					m_OneArgument[0] = ctrlInfo.getControllerSlotName();
        			insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"), m_OneArgument),
            					m_Bold, NO_INDENT, ADD_NEWLINE);

					insert(Resource.getString("READY_TO_REMOVE"), m_Bold, INDENT_ONE, NO_NEWLINE);
					insert(getControllerReadyToRemove(ctrlRef), m_Normal, NO_INDENT, ADD_NEWLINE);

					insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
					insert(getControllerTrayAndIDString(ctrlRef), m_Normal, NO_INDENT, ADD_NEWLINE);

					insert(Resource.getString("SERIAL_NUMBER"), m_Bold, INDENT_ONE, NO_NEWLINE);
					insert(serialNumber, m_Normal, NO_INDENT, ADD_NEWLINE);

					insert(Resource.getString("CHANNEL_ID"), m_Bold, INDENT_ONE, NO_NEWLINE);
					insert(Integer.toString(failedChannels[i]), m_Normal, NO_INDENT, ADD_NEWLINE);

                }
            }
        }
        else
        {
            Trace.println(14, "buildChannelFailedFailureInfo: Drive channels not found.");
        }
    }

    public void buildDiagnosticInfo(ControllerRef ctrlRef)
    {
		ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(ctrlRef);
        if (controllerInfo == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildDiagnosticInfo because the controllerInfo was not found.");
            return;
        }

		// The tray line has no indent here, and the controller that ran the diagnostic follows at
		// the first level.
		insert(Resource.getString("TRAY_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
		insert(getControllerTrayAndIDString(ctrlRef), m_Normal, NO_INDENT, ADD_NEWLINE);

		insert(Resource.getString("DIAGNOSTIC_RUN_BY"), m_Bold, INDENT_ONE, NO_NEWLINE);

        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        insert(MessageFormat.format(SamResource.getGlobalString("CTL_IN_SLOT"), m_OneArgument),
             m_Normal, NO_INDENT, ADD_NEWLINE);

		insert(Resource.getString("READY_TO_REMOVE"), m_Bold, INDENT_TWO, NO_NEWLINE);
		insert(getControllerReadyToRemove(ctrlRef), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes the parent controller's tray and slot, the drive channel and its current rate, then
     * the SFP on that channel: its port (with a bypassed marker when manually bypassed), connector
     * type, supported rate, and whether it supports the current rate.
     */
    public void buildDataLinkRateMismatchInfo(LinkSpeedDetectionError lsde) 
    {
		ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(lsde.getParentRef());
        if (controllerInfo == null)
        {
            insert(Resource.getString("DETAILED_INFO_ERROR"), m_Normal, NO_INDENT, NO_NEWLINE);
            Trace.println(14, "Exiting from buildDataLinkRateMismatchInfo, the controllerInfo was not found.");
            return;
        }

		insert(Resource.getString("TRAY_LABEL"), m_Bold, NO_INDENT, NO_NEWLINE);
		insert(getControllerTrayAndIDString(lsde.getParentRef()), m_Normal, NO_INDENT, ADD_NEWLINE);

        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        insert(MessageFormat.format(Resource.getString("CTRL_IN_SLOT"), m_OneArgument),
            m_Bold, NO_INDENT, ADD_NEWLINE);

		insert(Resource.getString("DRIVE_CHANNEL"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(Integer.toString(lsde.getChannel()), m_Normal, NO_INDENT, ADD_NEWLINE);

		insert(Resource.getString("CURRENT_DATA_RATE"), m_Bold, INDENT_ONE, NO_NEWLINE);
		// A current link speed of 100, 200 or 400 becomes "1.06", "2.12" or "4.125" in
		// INTERFACE_SPEED. Other values show CONVERSION_UNKNOWN.
		switch (lsde.getCurrentLinkSpeed())
		{
		case DATA_RATE_ONE_HUNDRED_MB:	
			m_OneArgument[0] = LINK_RATE_ONE_GB;
			break;
		case DATA_RATE_TWO_HUNDRED_MB:	
			m_OneArgument[0] = LINK_RATE_TWO_GB;
			break;
		case DATA_RATE_FOUR_HUNDRED_MB:	
			m_OneArgument[0] = LINK_RATE_FOUR_GB;
			break;
		default:
			m_OneArgument[0] = Resource.getString("CONVERSION_UNKNOWN");
			break;
		}
        insert(MessageFormat.format(Resource.getString("INTERFACE_SPEED"), m_OneArgument),
            m_Normal, NO_INDENT, ADD_NEWLINE);
			
		insert(Resource.getString("SFP_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
		insert(Resource.getString("ATTACHED_TO_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
		// The port is passed as an Integer, so MessageFormat formats it as a number.
		m_OneArgument[0] = new Integer(lsde.getChannelPort());
		// A manually bypassed port uses the PORT_NUMBER_COMMA pattern and ends the line with a
		// bold BYPASSED.
		if (lsde.getManuallyBypassed())
		{
        	insert(MessageFormat.format(Resource.getString("PORT_NUMBER_COMMA"), m_OneArgument),
        		m_Normal, NO_INDENT, NO_NEWLINE);
			insert(Resource.getString("BYPASSED"), m_Bold, NO_INDENT, ADD_NEWLINE);
		}
		else
        	insert(MessageFormat.format(Resource.getString("PORT_NUMBER"), m_OneArgument),
        		m_Normal, NO_INDENT, ADD_NEWLINE);

		insert(Resource.getString("TYPE"), m_Bold, INDENT_ONE, NO_NEWLINE);
		String connectorType;
		// Connector values 1, 7 and 11 print OPTICAL; 2, 3, 12 and 13 print COPPER; 4 to 6 and 8
		// to 10 print SFP_CONNECT_TYPE_OTHER. Anything else prints SFP_CONNECT_TYPE_UNKNOWN.
		switch (lsde.getConnector().getValue())
		{
		case 1:
			connectorType = Resource.getString("OPTICAL");
			break;
		case 2:
			connectorType = Resource.getString("COPPER");
			break;
		case 3:
			connectorType = Resource.getString("COPPER");
			break;
		case 4:
			connectorType = Resource.getString("SFP_CONNECT_TYPE_OTHER");
			break;
		case 5:
			connectorType = Resource.getString("SFP_CONNECT_TYPE_OTHER");
			break;
		case 6:
			connectorType = Resource.getString("SFP_CONNECT_TYPE_OTHER");
			break;
		case 7:
			connectorType = Resource.getString("OPTICAL");
			break;
		case 8:
			connectorType = Resource.getString("SFP_CONNECT_TYPE_OTHER");
			break;
		case 9:
			connectorType = Resource.getString("SFP_CONNECT_TYPE_OTHER");
			break;
		case 10:
			connectorType = Resource.getString("SFP_CONNECT_TYPE_OTHER");
			break;
		case 11:
			connectorType = Resource.getString("OPTICAL");
			break;
		case 12:
			connectorType = Resource.getString("COPPER");
			break;
		case 13:
			connectorType = Resource.getString("COPPER");
			break;
		default:
			connectorType = Resource.getString("SFP_CONNECT_TYPE_UNKNOWN");
			break;
		}
		insert(connectorType, m_Normal, NO_INDENT, ADD_NEWLINE);

		insert(Resource.getString("MAX_DATA_RATE_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
		// Supported speed values 1, 2 and 4 select the 1, 2 and 4 gigabit labels, and anything
		// else the unknown label. Each is then formatted through INTERFACE_SPEED.
		switch (lsde.getSupportedLinkSpeeds().getValue())
		{
		case 1:	
			m_OneArgument[0] = Resource.getString("SFP_SPEED_TYPE_1GIG");
			break;
		case 2:	
			m_OneArgument[0] = Resource.getString("SFP_SPEED_TYPE_2GIG");
			break;
		case 4:	
			m_OneArgument[0] = Resource.getString("SFP_SPEED_TYPE_4GIG");
			break;
		default:
			m_OneArgument[0] = Resource.getString("SFP_SPEED_TYPE_UNKNOWN");
			break;
		}
        insert(MessageFormat.format(Resource.getString("INTERFACE_SPEED"), m_OneArgument),
            m_Normal, NO_INDENT, ADD_NEWLINE);

		insert(Resource.getString("CAN_OPERATE_AT_CURRENT_RATE"), m_Bold, INDENT_ONE, NO_NEWLINE);
		// YES or NO depending on whether the SFP reports support for the current link speed.
		if (lsde.getSupportsSpeed())
			insert(Resource.getString("YES"), m_Normal, NO_INDENT, ADD_NEWLINE);
		else
			insert(Resource.getString("NO"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    /**
     * Writes an XBB support CRU or interconnect CRU block: a header chosen by failure code,
     * ready-to-remove, tray, then affected subcomponents for the removed (86, 88) and failed (90,
     * 97) codes. Codes 87 and 89 print the interconnect header and no subcomponents. With grouping
     * on, the subcomponents come from the stored left or right list rather than the single ref.
     */
    public void buildXBBComponentInfo(ComponentRef componentRef, int failureType)
    {
        switch (failureType)
        {
            case 86:
            case 88:
            case 90:
            case 97:
                //set the string for left or right support CRU
                insert(getSupportCRUComponentLocation(componentRef), m_Bold, NO_INDENT, NO_NEWLINE);
                insert(Resource.getString("XBB_SUPPORT_CRU_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
                break;
            case 87:
            case 89:
                insert(Resource.getString("XBB_INTERCONNECT_CRU_LABEL"), m_Bold, NO_INDENT, ADD_NEWLINE);
                break;
            default:
                break;
        }

        // Ready-to-remove comes from getXBBReadyToRemove; removed codes print ALREADY_REMOVED.
        insert(Resource.getString("READY_TO_REMOVE"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getXBBReadyToRemove(componentRef, failureType), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(getTrayStringForRef(componentRef, XBB_COMPONENT), m_Normal, NO_INDENT, ADD_NEWLINE);

        // Show the affected subcomponents; for grouped errors, those of the left or right support CRU.
        switch (failureType)
        {
            case 86:
            case 88:
                // The status word is stored after the tray string is built, because
                // buildTrayString overwrites m_OneArgument[0]. It is then reused for every
                // subcomponent line below.
                m_OneArgument[0] = Resource.getString("REMOVED");
                if (m_SupportCRUErrorGrouped)
                {
                    // The side is chosen by comparing the location label with LEFT, ignoring case.
                    // RIGHT and LOCATION_UNKNOWN both use the right-side lists.
                    if (getSupportCRUComponentLocation(componentRef).equalsIgnoreCase(Resource.getString("LEFT")))
                    {
                        if (m_RemovedLeftSupportCRUErrors != null && m_RemovedLeftSupportCRUErrors.size() > 0)
                        {
                            for (int i = 0; i < m_RemovedLeftSupportCRUErrors.size(); i++)
                            {
                                ComponentRef r;
                                // Entries of code 88 carry the removed support CRU ref; every
                                // other entry is read as a removed temperature sensor.
                                if (((FailureTypeEntry) m_RemovedLeftSupportCRUErrors.elementAt(i)).getRecFailureType().getValue() == 88)
                                    r = ((FailureTypeEntry) m_RemovedLeftSupportCRUErrors.elementAt(i)).getSupportCruRemoved();
                                else
                                    r = ((FailureTypeEntry) m_RemovedLeftSupportCRUErrors.elementAt(i)).getTempSensorRemoved();
                                // Refs that resolve to a support CRU itself are skipped; only
                                // subcomponents are listed, each with its XBB label and the
                                // REMOVED status.
                                if (m_StorageArrayInfo.getSupportCRUInfoFor(r) == null)
                                {
                                    insert(Resource.getString("SUBCOMPONENT_AFFECTED"), m_Bold, INDENT_ONE, NO_NEWLINE);
                                    insert(getXBBComponentLabel(r), m_Normal, NO_INDENT, NO_NEWLINE);
                                    insert(MessageFormat.format(Resource.getString("XBB_COMPONENT_STATUS"), m_OneArgument),
                                        m_Normal, NO_INDENT, ADD_NEWLINE);
                                }
                            }
                        }
                        else if (Trace.isTracing(14) || Trace.isTracing(79))
                        {
                            Trace.println(14, "Grouped removed failure for left Support CRU is null");
                        }
                    }
                    else
                    {
                        if (m_RemovedRightSupportCRUErrors != null && m_RemovedRightSupportCRUErrors.size() > 0)
                        {
                            for (int i = 0; i < m_RemovedRightSupportCRUErrors.size(); i++)
                            {
                                ComponentRef r;
                                if (((FailureTypeEntry) m_RemovedRightSupportCRUErrors.elementAt(i)).getRecFailureType().getValue() == 88)
                                    r = ((FailureTypeEntry) m_RemovedRightSupportCRUErrors.elementAt(i)).getSupportCruRemoved();
                                else
                                    r = ((FailureTypeEntry) m_RemovedRightSupportCRUErrors.elementAt(i)).getTempSensorRemoved();
                                if (m_StorageArrayInfo.getSupportCRUInfoFor(r) == null)
                                {
                                    insert(Resource.getString("SUBCOMPONENT_AFFECTED"), m_Bold, INDENT_ONE, NO_NEWLINE);
                                    insert(getXBBComponentLabel(r), m_Normal, NO_INDENT, NO_NEWLINE);
                                    insert(MessageFormat.format(Resource.getString("XBB_COMPONENT_STATUS"), m_OneArgument),
                                        m_Normal, NO_INDENT, ADD_NEWLINE);
                                }
                            }
                        }
                        else if (Trace.isTracing(14) || Trace.isTracing(79))
                        {
                            Trace.println(14, "Grouped removed failure for right Support CRU is null");
                        }
                    }
                }
                else if (m_StorageArrayInfo.getSupportCRUInfoFor(componentRef) == null)
                {
                    // The removed component is a subcomponent of the support CRU
                    insert(Resource.getString("SUBCOMPONENT_AFFECTED"), m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(getXBBComponentLabel(componentRef), m_Normal, NO_INDENT, NO_NEWLINE);
                    insert(MessageFormat.format(Resource.getString("XBB_COMPONENT_STATUS"), m_OneArgument),
                        m_Normal, NO_INDENT, ADD_NEWLINE);
                }
                break;

            case 90:
            case 97:
                m_OneArgument[0] = Resource.getString("FAILED");
                // Failed codes follow the same side selection as the removed ones, but every
                // grouped entry is read through getSupportCruFail() and shown with the FAILED
                // status.
                if (m_SupportCRUErrorGrouped)
                {
                    if (getSupportCRUComponentLocation(componentRef).equalsIgnoreCase(Resource.getString("LEFT")))
                    {
                        if (m_FailedLeftSupportCRUErrors != null && m_FailedLeftSupportCRUErrors.size() > 0)
                        {
                            for (int i = 0; i < m_FailedLeftSupportCRUErrors.size(); i++)
                            {
                                ComponentRef r = ((FailureTypeEntry) m_FailedLeftSupportCRUErrors.elementAt(i)).getSupportCruFail();
                                if (m_StorageArrayInfo.getSupportCRUInfoFor(r) == null)
                                {
                                    insert(Resource.getString("SUBCOMPONENT_AFFECTED"), m_Bold, INDENT_ONE, NO_NEWLINE);
                                    insert(getXBBComponentLabel(r), m_Normal, NO_INDENT, NO_NEWLINE);
                                    insert(MessageFormat.format(Resource.getString("XBB_COMPONENT_STATUS"), m_OneArgument),
                                        m_Normal, NO_INDENT, ADD_NEWLINE);
                                }
                            }
                        }
                        else if (Trace.isTracing(14) || Trace.isTracing(79))
                        {
                            Trace.println(14, "Grouped failed failure for left Support CRU is null");
                        }
                    }
                    else
                    {
                        if (m_FailedRightSupportCRUErrors != null && m_FailedRightSupportCRUErrors.size() > 0)
                        {
                            for (int i = 0; i < m_FailedRightSupportCRUErrors.size(); i++)
                            {
                                ComponentRef r = ((FailureTypeEntry) m_FailedRightSupportCRUErrors.elementAt(i)).getSupportCruFail();
                                if (m_StorageArrayInfo.getSupportCRUInfoFor(r) == null)
                                {
                                    insert(Resource.getString("SUBCOMPONENT_AFFECTED"), m_Bold, INDENT_ONE, NO_NEWLINE);
                                    insert(getXBBComponentLabel(r), m_Normal, NO_INDENT, NO_NEWLINE);
                                    insert(MessageFormat.format(Resource.getString("XBB_COMPONENT_STATUS"), m_OneArgument),
                                        m_Normal, NO_INDENT, ADD_NEWLINE);
                                }
                            }
                        }
                        else if (Trace.isTracing(14) || Trace.isTracing(79))
                        {
                            Trace.println(14, "Grouped failed failure for right Support CRU is null");
                        }
                    }
                }
                else if (m_StorageArrayInfo.getSupportCRUInfoFor(componentRef) == null)
                {
                    //single failed Support CRU case
                    insert(Resource.getString("SUBCOMPONENT_AFFECTED"), m_Bold, INDENT_ONE, NO_NEWLINE);
                    insert(getXBBComponentLabel(componentRef), m_Normal, NO_INDENT, NO_NEWLINE);
                    insert(MessageFormat.format(Resource.getString("XBB_COMPONENT_STATUS"), m_OneArgument),
                        m_Normal, NO_INDENT, ADD_NEWLINE);
                }
                break;

            default:
                break;
        }
    }

    private String getXBBReadyToRemove(ComponentRef componentRef, int failureType)
    {
        // Stays false unless a lookup below sets it, so any case without a flag prints NO.
        String readyToRemoveString = null;
        boolean componentReadyToRemove = false;

        // A removed component has no meaningful ready-to-remove flag.
        switch (failureType)
        {
            // Codes 86 to 88 return ALREADY_REMOVED at once, since the component is no longer
            // present.
            case 86:
            case 87:
            case 88:
                return Resource.getString("ALREADY_REMOVED");
            // Code 89 reads the interconnect CRU's ready flag directly from its lookup.
            case 89:
                //check Interconnect CRU for failure
                componentReadyToRemove = m_StorageArrayInfo.getInterconnectCRUInfoFor(componentRef).getReadyToRemove();
                break;
            // Codes 90 and 97 read the support CRU's flag. For a subcomponent they read the flag
            // of the support CRU in the same slot, and if none is found the answer stays NO.
            case 90:
            case 97:
                // check Support CRU for failure
                if (m_StorageArrayInfo.getSupportCRUInfoFor(componentRef) != null)
                    componentReadyToRemove = m_StorageArrayInfo.getSupportCRUInfoFor(componentRef).getReadyToRemove();
                else
                {
                    // For a subcomponent, use the support CRU that holds it
                    if (getSupportCRUForSubcomponent(componentRef) != null)
                        componentReadyToRemove = getSupportCRUForSubcomponent(componentRef).getReadyToRemove();
                }
                break;
            default:
                break;
        }
        readyToRemoveString = componentReadyToRemove ? Resource.getString("YES") : Resource.getString("NO");
        return readyToRemoveString;
    }

    // Finds the support CRU in the same slot as the given fan, power supply or temperature sensor.
    private SupportCRUInfo getSupportCRUForSubcomponent(ComponentRef subcomponentRef)
    {

        // The slot comes from whichever of the fan, power supply and thermal sensor lookups
        // resolves; a later hit overrides an earlier one, and with no hit it stays 0. The first
        // support CRU whose slot equals it is returned, matching on slot number alone, so a fan in
        // slot 2 maps to the support CRU in slot 2. Returns null when nothing matches.
        SupportCRUInfo[] sCRUInfoList = m_StorageArrayInfo.getSupportCRUInfos();
        int slot = 0;
        //looking for fan component
		Fan fInfo = m_StorageArrayInfo.getFanInfoFor(subcomponentRef);
		if(fInfo != null) {
	           	Location l = fInfo.getPhysicalLocation();
	            	slot = l.getSlot();
		}
        	//looking for power supply component
		PowerSupply psInfo = m_StorageArrayInfo.getPowerSupplyInfoFor(subcomponentRef);
		if(psInfo != null) { 
	           	Location l = psInfo.getPhysicalLocation();
        	    	slot = l.getSlot();
		}
		//looking for temp sensor component
		ThermalSensor  tmpInfo = m_StorageArrayInfo.getThermalSensorInfoFor(subcomponentRef);
		if ( tmpInfo != null) {
                	Location l = tmpInfo.getPhysicalLocation();
                	slot = l.getSlot();
		}
        	//looking for support CRU which keeps above three components
        	for(int i=0; i < sCRUInfoList.length; i++) { 
            		if(sCRUInfoList[i].getPhysicalLocation().getSlot() == slot)
			return sCRUInfoList[i];
		}
 	
	        return null;

    }

    // Returns the left/right label of the support CRU slot holding the component.
    private String getSupportCRUComponentLocation(ComponentRef supportCRURef)
    {

		// The slot comes from the support CRU, fan, power supply or thermal sensor lookup, the
		// later overriding the earlier. Slot 1 gives RIGHT, slot 2 gives LEFT, and anything else,
		// including no lookup resolving, gives LOCATION_UNKNOWN. buildXBBComponentInfo compares
		// this result with LEFT to pick a grouped list.
		String section = null;		
        	int slot = 0;
		SupportCRUInfo supportCRUInfo = m_StorageArrayInfo.getSupportCRUInfoFor(supportCRURef);
		if(supportCRUInfo != null ) {   
               		Location l = supportCRUInfo.getPhysicalLocation();
		       	slot = l.getSlot();
		} 

		//looking for fan component
        	Fan fInfo = m_StorageArrayInfo.getFanInfoFor(supportCRURef);
        	if(fInfo != null) {
            		Location l = fInfo.getPhysicalLocation();
                	slot = l.getSlot();

       		}
		//looking for power supply component
        	PowerSupply psInfo = m_StorageArrayInfo.getPowerSupplyInfoFor(supportCRURef);
        	if(psInfo != null) {
               		Location l = psInfo.getPhysicalLocation();
                	slot = l.getSlot();
		}
        	//looking for temp sensor component
		ThermalSensor  tmpInfo = m_StorageArrayInfo.getThermalSensorInfoFor(supportCRURef);
        	if ( tmpInfo != null) {
               		Location l = tmpInfo.getPhysicalLocation();
                	slot = l.getSlot();
        	}

		switch(slot) {
			case 1:
				// right support CRU slot number
	    			section = Resource.getString("RIGHT");
				break;
			case 2:
				//left Support CRU slot  number
				section = Resource.getString("LEFT");
				break;
			default:
			 	section = Resource.getString("LOCATION_UNKNOWN");
				break;
		}
		return section;
    }

    public void buildXBBBatteryInfo(FailureTypeEntry fte)
    {

        // Writes the header, then the tray and embedded location of the battery pack named by the
        // failure code. For code 101 it also lists the controllers and support CRUs tied to the
        // battery system failure, each with its ready-to-remove state. A code without a ref, or a
        // battery that does not resolve, stops after the header.
        ComponentRef r=null;      
		boolean readyToRemove = false;	
        	int failureType = fte.getRecFailureType().getValue();
                String componentLabel = Resource.getString("XBB_BATTERY_LABEL");
		insert(componentLabel, m_Bold, NO_INDENT, ADD_NEWLINE);

		//determine the component reference based on the type of failure	
		switch(failureType) {
			// Each code reads its own accessor; 101 takes the pack ref out of the battery system
			// failure record.
			case 91:
				r = fte.getBatteryStatUnknown();
				break;
			case 101:
				r = fte.getBatterySystemFail().getBatteryPackRef();
				break;
			case 102:
				r = fte.getBatteryPackRemoved();
				break;
			case 103:
				r = fte.getBatteryConfigMismatch();
				break;
			default:
				break;
		}
        	if (r == null || m_StorageArrayInfo.getBatteryInfoFor(r) == null) {

	            	if(Trace.isTracing(14) || Trace.isTracing(79))
			Trace.println(14, "buildXBBBatteryInfo can't retrieve the component ref/info for the failure.");
				return;
		}
            	// getTrayStringForRef runs before the location argument is stored, because its
            	// tray formatting overwrites m_OneArgument[0].
            	insert(Resource.getString("TRAY_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
           	insert(getTrayStringForRef(r, XBB_COMPONENT), m_Normal, NO_INDENT, ADD_NEWLINE);
	   	// identify location info using the slot
		BatteryInfo batterInfo = m_StorageArrayInfo.getBatteryInfoFor(r);
           	int slot = batterInfo.getLocationInfo().getSlot();
           	// Slot 2 is shown as EMBEDDED_LEFT and slot 1 as EMBEDDED_RIGHT inside
           	// XBB_INTERCONNECT_CRU_SLOT. Other slots trace and show NOT_AVAILABLE.
           	if (slot == 2) {

                    m_OneArgument[0] = Resource.getString("EMBEDDED_LEFT");
            	} else if (slot == 1) {

                    m_OneArgument[0] = Resource.getString("EMBEDDED_RIGHT");
            	} else {
                    if (Trace.isTracing(14) || Trace.isTracing(79))
                    Trace.println(14, "buildXBBBatteryInfo() battery pack location slot unexpected: " + slot);
                    m_OneArgument[0] = Resource.getString("NOT_AVAILABLE");
           	}
           	insert(Resource.getString("LOCATION_LABEL"), m_Bold, INDENT_ONE, NO_NEWLINE);
           	insert(MessageFormat.format(Resource.getString("XBB_INTERCONNECT_CRU_SLOT"), m_OneArgument),
                	m_Normal, NO_INDENT, ADD_NEWLINE);

		// Only the battery system failure lists the associated components
		if(failureType != 101) 
			return; 	

		// Get the associated component references from the FailureTypeEntry,
		// then display the component label and ready state
		BatteryPackICCFailure failInfo = fte.getBatterySystemFail();

            	// Each associated ref is shown only when it is non-null and resolves. Controllers
            	// A and B show their own ready flags; support CRU A is labelled SUPPORT_CRU_RIGHT
            	// and support CRU B SUPPORT_CRU_LEFT.
            	ControllerRef ctlRefA = failInfo.getControllerARef();
            	if(ctlRefA != null) {   
			ControllerInfo ctrlInfo = m_StorageArrayInfo.getControllerInfoFor(ctlRefA);
			if(ctrlInfo != null) {
		    		readyToRemove = m_StorageArrayInfo.getControllerInfoFor(ctlRefA).getReadyToRemove();
                    	insertAssociatedComponentForXBBBattery(Resource.getString("CONTROLLER_A"), readyToRemove);
		    	}
		}
		   //get reference for controller B
            	ControllerRef ctlRefB = failInfo.getControllerBRef();
            	if(ctlRefB != null) {
			ControllerInfo ctrlInfo = m_StorageArrayInfo.getControllerInfoFor(ctlRefB);
			if(ctrlInfo != null) {
		    		readyToRemove = m_StorageArrayInfo.getControllerInfoFor(ctlRefB).getReadyToRemove();
                    	insertAssociatedComponentForXBBBattery(Resource.getString("CONTROLLER_B"), readyToRemove);
			}
		}

            	// Support CRU ready flags are read the same way as the controllers' flags, through
            	// a second lookup of the same ref.
            	ComponentRef supportCRUARef = failInfo.getSupportCRUARef();
            	if(supportCRUARef != null) {
			SupportCRUInfo sCRUInfo = m_StorageArrayInfo.getSupportCRUInfoFor(supportCRUARef);
			if(sCRUInfo != null) {
		    		readyToRemove = m_StorageArrayInfo.getSupportCRUInfoFor(supportCRUARef).getReadyToRemove();
                    	insertAssociatedComponentForXBBBattery(Resource.getString("SUPPORT_CRU_RIGHT"), readyToRemove);
		    	}
		}
            	
		ComponentRef supportCRUBRef = failInfo.getSupportCRUBRef();
            	if(supportCRUBRef != null) {
			SupportCRUInfo sCRUInfo = m_StorageArrayInfo.getSupportCRUInfoFor(supportCRUBRef);
			if(sCRUInfo != null) {
		    		readyToRemove = m_StorageArrayInfo.getSupportCRUInfoFor(supportCRUBRef).getReadyToRemove();
                    		insertAssociatedComponentForXBBBattery(Resource.getString("SUPPORT_CRU_LEFT"), readyToRemove);
			}
		}

    }

    public void insertAssociatedComponentForXBBBattery(String componentLabelStr, boolean readyToRemove )
    {
        // Two-line block. The YES or NO value is inserted with one indent level after the ready
        // label on the same line.
        insert(Resource.getString("ASSOCIATED_COMPONENT"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(componentLabelStr, m_Normal, NO_INDENT, ADD_NEWLINE);
        insert(Resource.getString("READY_TO_REMOVE"), m_Bold, INDENT_TWO, NO_NEWLINE);
        if (readyToRemove) {

            insert(Resource.getString("YES"), m_Normal, INDENT_ONE, ADD_NEWLINE);
        } else {
            insert(Resource.getString("NO"), m_Normal, INDENT_ONE, ADD_NEWLINE);
        }
    }
    //  method to save grouped failed Support CRU  errors
    public void setFailedLeftSupportCRUErrors(Vector errors) {

		// Setting any one of the four lists switches grouped mode on for all of them. Lists that
		// are never supplied stay null and yield only trace output in buildXBBComponentInfo.
		m_SupportCRUErrorGrouped = true; 
		m_FailedLeftSupportCRUErrors = errors;
    }

    // method to save grouped removed Support CRU  errors
    public void setRemovedLeftSupportCRUErrors(Vector errors) {

		m_SupportCRUErrorGrouped = true;  
		m_RemovedLeftSupportCRUErrors = errors;
    }

    //  method to save grouped failed Support CRU  errors
    public void setFailedRightSupportCRUErrors(Vector errors) {

		m_SupportCRUErrorGrouped = true;                       
     		m_FailedRightSupportCRUErrors = errors;

    }

    // method to save grouped removed Support CRU  errors
    public void setRemovedRightSupportCRUErrors(Vector errors) {

		m_SupportCRUErrorGrouped = true; 
     		m_RemovedRightSupportCRUErrors = errors;
    }

    // to reset save grouped Support CRU  errors
    public void resetSupportCRUErrorGrouped () {

		// Clears grouped mode and all four lists. buildInfo does not do this itself, so a caller
		// resets here between entries that should not share grouped errors.
		m_SupportCRUErrorGrouped = false;
       	m_FailedLeftSupportCRUErrors = null;
       	m_RemovedLeftSupportCRUErrors = null;
       	m_FailedRightSupportCRUErrors = null;
       	m_RemovedRightSupportCRUErrors = null;

    }

    public void buildUnknownInfo(int failureType)
    {
        // Raw failure code as a decimal number, used when buildInfo has no case for it.
        insert(Resource.getString("FAILURE_TYPE"), m_Bold, NO_INDENT, NO_NEWLINE);
        insert(Integer.toString(failureType), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    public String getXBBComponentLabel(ComponentRef componentRef)
    {
        FanInfo fanInfo;
        BatteryInfo batteryInfo;
        PowerSupplyInfo powerSuppliesInfo;
        ThermalSensorInfo thermalSensorInfo;
        SupportCRUInfo supportCRUInfo;
        InterconnectCRUInfo interconnectCRUInfo;
        String componentLabel = null;

        // Tries fan, battery, power supply, thermal sensor, support CRU and interconnect CRU
        // lookups in that order; the first that resolves picks the XBB label. None resolving gives
        // UNKNOWN_COMPONENT.
        fanInfo = m_StorageArrayInfo.getFanInfoFor(componentRef);

        if (fanInfo != null)
        {
            componentLabel = Resource.getString("XBB_FAN_LABEL");
        }
        else
        {
            batteryInfo = m_StorageArrayInfo.getBatteryInfoFor(componentRef);

            if (batteryInfo != null)
            {
                componentLabel = Resource.getString("XBB_BATTERY_LABEL");
            }
            else
            {
                powerSuppliesInfo = m_StorageArrayInfo.getPowerSupplyInfoFor(componentRef);

                if (powerSuppliesInfo != null)
                {
                    componentLabel = Resource.getString("XBB_POWER_SUPPLY_LABEL");
                }
                else
                {
                    thermalSensorInfo = m_StorageArrayInfo.getThermalSensorInfoFor(componentRef);

                    if (thermalSensorInfo != null)
                    {
                        componentLabel = Resource.getString("TEMPERATURE_SENSOR_LABEL");
                    }
                    else 
                    {
                        supportCRUInfo = m_StorageArrayInfo.getSupportCRUInfoFor(componentRef);

						if (supportCRUInfo != null)
							componentLabel = Resource.getString("XBB_SUPPORT_CRU_LABEL");
						else
			    		{
				    		interconnectCRUInfo = m_StorageArrayInfo.getInterconnectCRUInfoFor(componentRef);

    				    	if(interconnectCRUInfo != null)
				    		{
	    				        componentLabel = Resource.getString("XBB_INTERCONNECT_CRU_LABEL");
    					    }
				    		else
				    		{
								componentLabel = Resource.getString("UNKNOWN_COMPONENT");
							}
						}
                    }
                }
            }
        }

        return componentLabel;
    }

    public String getComponentLabel(ComponentRef componentRef)
    {
        FanInfo fanInfo;
        BatteryInfo batteryInfo;
        PowerSupplyInfo powerSuppliesInfo;
        ThermalSensorInfo thermalSensorInfo;
        EsmInfo esmInfo;
        UpsInfo upsInfo;
        MinihubInfo minihub;
        String componentLabel;
        GbicInfo gbicInfo;
        SfpInfo sfpInfo;

        // Same first-hit cascade over fan, battery, power supply, thermal sensor, ESM, UPS,
        // minihub, GBIC and SFP, ending in UNKNOWN_COMPONENT. The order matters only if a ref
        // resolved under more than one kind.
        fanInfo = m_StorageArrayInfo.getFanInfoFor(componentRef);

        if (fanInfo != null)
        {
            componentLabel = Resource.getString("FAN_LABEL");
        }
        else 
        {
            batteryInfo = m_StorageArrayInfo.getBatteryInfoFor(componentRef);

            if (batteryInfo != null)
            {
                componentLabel = Resource.getString("BATTERY_LABEL");
            }
            else
            {
                powerSuppliesInfo = m_StorageArrayInfo.getPowerSupplyInfoFor(componentRef);

                if (powerSuppliesInfo != null)
                {
                    componentLabel = Resource.getString("POWER_SUPPLY_LABEL");
                }
                else 
                {
                    thermalSensorInfo = m_StorageArrayInfo.getThermalSensorInfoFor(componentRef);
                    if (thermalSensorInfo != null)
                    {
                        componentLabel = Resource.getString("THERMAL_SENSOR_LABEL");
                    }
                    else
                    {
                        esmInfo = m_StorageArrayInfo.getEsmInfoFor(componentRef);
                        if (esmInfo != null)
                        {
                            componentLabel = Resource.getString("ESM_LABEL");
                        }
                        else
                        {
                            upsInfo = m_StorageArrayInfo.getUpsInfoFor(componentRef);
                            if (upsInfo != null) 
                            {
                                componentLabel = Resource.getString("UPS_LABEL");
                            }
                            else
                            {
                                minihub = m_StorageArrayInfo.getMinihubInfoFor(componentRef);
                                if (minihub != null)
                                {
                                    // Minihub type 1 gets the host label; every other type gets
                                    // the drive label.
                                    if (minihub.getMinihubData().getMinihubType().getValue() == 1)
                                    {
                                        componentLabel = Resource.getString("HOST_MINI_HUB_LABEL");
                                    }
                                    else
                                    {
                                        componentLabel = Resource.getString("DRIVE_MINI_HUB_LABEL");
                                    }
                                }
                                else
                                {
                                    gbicInfo = m_StorageArrayInfo.getGbicInfoFor(componentRef);

                                    if (gbicInfo != null)
                                    {
                                        componentLabel = Resource.getString("GBIC_LABEL");
                                    }
                                    else
                                    {
                                        sfpInfo = m_StorageArrayInfo.getSfpInfoFor(componentRef);

                                        if (sfpInfo != null)
                                        {
                                            componentLabel = Resource.getString("SFP_LABEL");
                                        }
                                        else
                                        {
                                            componentLabel = Resource.getString("UNKNOWN_COMPONENT");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return componentLabel;
    }


    /***************************************************************************
     * Tries to discover the tray and returns the user-visible number for the tray.
     **************************************************************************/
    private String getTrayStringForRef(
        SYMbolRef ref,
		int objectRef
    )
    {
        TrayInfo trayInfo;
        FanInfo fanInfo;
        BatteryInfo batteryInfo;
        PowerSupplyInfo powerSuppliesInfo;
        ThermalSensorInfo thermalSensorInfo;
        EsmInfo esmInfo;
        UpsInfo upsInfo;
        MinihubInfo minihub;
        GbicInfo gbicInfo;
        SfpInfo sfpInfo;
        SupportCRUInfo supportCRUInfo;
        InterconnectCRUInfo interconnectCRUInfo;

        // COMPONENT and XBB_COMPONENT share one lookup chain over every component kind, and the
        // first hit wins. With no hit the method returns UNABLE_TO_OBTAIN_INFO. DRIVE mode casts
        // the ref to DriveRef and returns SPACE when the drive or its tray is unknown. Any other
        // mode returns SPACE.
        switch (objectRef)
        {
			case COMPONENT:
			case XBB_COMPONENT:
                fanInfo = m_StorageArrayInfo.getFanInfoFor((ComponentRef) ref);

                if (fanInfo != null)
                {
                    trayInfo = fanInfo.getLocationInfo().getTrayInfo();
                }
                else
                {
                    batteryInfo = m_StorageArrayInfo.getBatteryInfoFor((ComponentRef) ref);
                    if (batteryInfo != null)
                        trayInfo = batteryInfo.getLocationInfo().getTrayInfo();
                    else
                    {
                        powerSuppliesInfo = m_StorageArrayInfo.getPowerSupplyInfoFor((ComponentRef) ref);

                        if (powerSuppliesInfo != null)
                            trayInfo = powerSuppliesInfo.getLocationInfo().getTrayInfo();
                        else
                        {
                            thermalSensorInfo = m_StorageArrayInfo.getThermalSensorInfoFor((ComponentRef) ref);

                            if (thermalSensorInfo != null)
                                trayInfo = thermalSensorInfo.getLocationInfo().getTrayInfo();
                            else
                            {
                                esmInfo = m_StorageArrayInfo.getEsmInfoFor((ComponentRef) ref);

                                if (esmInfo != null)
                                    trayInfo = esmInfo.getLocationInfo().getTrayInfo();
                                else
                                {
                                    upsInfo = m_StorageArrayInfo.getUpsInfoFor((ComponentRef) ref);

                                    if (upsInfo != null)
                                        trayInfo = upsInfo.getLocationInfo().getTrayInfo();
                                    else
                                    {
                                        minihub = m_StorageArrayInfo.getMinihubInfoFor((ComponentRef) ref);

                                        if (minihub != null)
                                            trayInfo = minihub.getLocationInfo().getTrayInfo();
                                        else
                                        {
                                            gbicInfo = m_StorageArrayInfo.getGbicInfoFor((ComponentRef) ref);

                                            if (gbicInfo != null)
                                                trayInfo = gbicInfo.getLocationInfo().getTrayInfo();
                                            else
                                            {
                                                sfpInfo = m_StorageArrayInfo.getSfpInfoFor((ComponentRef) ref);

                                                if (sfpInfo != null) 
                                                    trayInfo = sfpInfo.getLocationInfo().getTrayInfo();
                                                else
                                                {
                                                    supportCRUInfo = m_StorageArrayInfo.getSupportCRUInfoFor((ComponentRef) ref);

                                                    if (supportCRUInfo != null)
                                                        trayInfo = supportCRUInfo.getLocationInfo().getTrayInfo();
                                                    else 
                                                    {
                                                        interconnectCRUInfo = m_StorageArrayInfo.getInterconnectCRUInfoFor((ComponentRef) ref);
                                                
                                                        // Interconnect CRUs give their tray through
                                                        // getTray() rather than through location info.
                                                        if (interconnectCRUInfo != null)
                                                            trayInfo = interconnectCRUInfo.getTray();
                                                        else
                                                            {
                                                                Trace.println(14, "getTrayStringForRef: unable to get component info.");
                                                                return Resource.getString("UNABLE_TO_OBTAIN_INFO");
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

            case DRIVE:
                DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor((DriveRef) ref);

                if (driveInfo == null)
                    return Resource.getString("SPACE");

                trayInfo = driveInfo.getLocationInfo().getTrayInfo();

                if (trayInfo == null)
                    return Resource.getString("SPACE");

                break;
            default:
                return Resource.getString("SPACE");
        }

        // A component that resolves but has no tray also yields SPACE.
        if (trayInfo == null)
            return Resource.getString("SPACE");

        return buildTrayString(trayInfo);
    }

    /***************************************************************************
     * For controller device entries, show the tray and tray id.
    ***************************************************************************/
    private String getControllerTrayAndIDString(ControllerRef ref)
    {
        LocationInfo locInfo;
        TrayInfo trayInfo;

        // An unknown controller, or one without a tray in its location info, yields SPACE;
        // otherwise the tray label from buildTrayString.
        ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(ref);

        if (controllerInfo == null)
        {
            return Resource.getString("SPACE");
        }

        locInfo = controllerInfo.getLocationInfo();
        trayInfo = locInfo.getTrayInfo();

        if (trayInfo == null)
            return Resource.getString("SPACE");

        return buildTrayString(trayInfo);
    }

    /***************************************************************************
     * Builds a tray display string for a particular tray.
     **************************************************************************/
    private String buildTrayString(
        TrayInfo trayInfo
    )
    {
        int trayID;

        String trayString;

		// Maps the tray type to a label and uses the tray ID where the pattern takes one. An ID of
		// -1 drops the ID for the SYM1000/1200/1500 and SYM2000/2200 types. Example: a SYM2000
		// tray with ID 3 formats DRIVE_TRAY_ID with "3". Writes m_OneArgument[0], so callers must
		// not hold a value there across this call.
		trayID = trayInfo.getTrayId();
        m_OneArgument[0] = Integer.toString(trayID);

        switch (trayInfo.getType().getValue())
        {
            case TrayType.TRAY_TYPE_SYM1000:
            case TrayType.TRAY_TYPE_SYM1200:
            case TrayType.TRAY_TYPE_SYM1500:
                // Here the ID is passed as an Integer, so MessageFormat applies number formatting
                // instead of using the string set above.
                if (trayInfo.getTrayId() != -1) {
                    m_OneArgument[0] = new Integer(trayInfo.getTrayId());
                    trayString = MessageFormat.format(Resource.getString("CTL_TRAY_AND_ID"), m_OneArgument);
                    }
                else
                    trayString = Resource.getString("CTL_TRAY");
                break;
            case TrayType.TRAY_TYPE_SYM2000:
            case TrayType.TRAY_TYPE_SYM2200:
                if (trayID == -1)
                    trayString = Resource.getString("DRIVE_TRAY");
                else
                    trayString = MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), m_OneArgument);
                break;
            case TrayType.TRAY_TYPE_PCIRAID:
                // PCI RAID and the combined controller/drive tray types use fixed labels with no
                // ID.
                trayString = Resource.getString("PCI_RAID_LABEL");
                break;
            case TrayType.TRAY_TYPE_SYM2772:
            case TrayType.TRAY_TYPE_SYM2882:
                trayString = Resource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
                break;
            case TrayType.TRAY_TYPE_GENERIC:
            {
                // Generic trays are classified by slot counts: controllers and drives give
                // CONTROLLER_DRIVE_TRAY_LABEL, and controllers only give CTL_TRAY. Drives only
                // give DRIVE_TRAY_ID, or DRIVE_TRAY when the ID is -1. Neither traces both counts
                // and still formats DRIVE_TRAY_ID.
                boolean hasControllers = trayInfo.getNumControllerSlots() > 0;
                boolean hasDrives = trayInfo.getNumDriveSlots() > 0;

                if (hasControllers)
                {
                    if (hasDrives)
                        trayString = Resource.getString("CONTROLLER_DRIVE_TRAY_LABEL");
                    else
                        trayString = Resource.getString("CTL_TRAY");
                }
                else if (hasDrives)
                {
                    if (trayID == -1)
                    {
                        Trace.println(14, "getTrayStringForRef: Invalid tray id.");
                        trayString = Resource.getString("DRIVE_TRAY");
                    }
                    else
                        trayString = MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), m_OneArgument);
                }
                else
                {
                    Trace.printf(14, "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
						new Integer(trayInfo.getNumDriveSlots()),
						new Integer(trayInfo.getNumControllerSlots())
						);

                    trayString = MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), m_OneArgument);
                }
            }
            break;
            default:
                Trace.println(14, "buildTrayString: Unknown tray type.");
                // Unknown tray types print UNABLE_TO_OBTAIN_INFO rather than guessing a label.
                trayString = Resource.getString("UNABLE_TO_OBTAIN_INFO");
                break;
        }
        return trayString;
    }

    /***************************************************************************
    * Inserts a tray:  Drive Slot #(s) entry for a volume group.
    **************************************************************************/
    private void insertVolumeGroupTrayInfo(
        VolumeGroupRef volGrpRef,
        int mode)
    {
        DriveInfo[] allDrives;
        LocationInfo locInfo;
        TrayInfo trayInfo;
        DriveStatus ds;

        Vector trayVec = new Vector();
        Vector slotVec = new Vector();

        int slot, i;

        // Collects the affected drives of the group by tray, keeping trays in first-seen order
        // with a parallel vector of slot strings, then writes a tray line and a slot line per
        // tray. Nothing is written until the scan ends, so a drive without location or tray info
        // cancels the whole entry.
        allDrives = m_StorageArrayInfo.getDriveInfosInVolGroup(volGrpRef);

        // A null drive array skips the entry with a trace; an empty array simply writes nothing.
        if (allDrives == null)
        {
            Trace.println(14, "insertVolumeGroupTrayInfo: Unable to retrieve drive information for the volume group. Skipping the tray/affected drives entry.");
            return;
        }

        for (int j = 0; j < allDrives.length; j++)
        {
            ds = allDrives[j].getStatus();
  
            // && binds tighter than ||, so this reads as (FAILED_DRIVE mode and status failed or
            // removed) or (PFA_DRIVE mode and the drive's PFA flag set).
            if ((mode == FAILED_DRIVE) && 
				((ds.getValue() == DriveStatus.DRIVE_STAT_FAILED) || (ds.getValue() == DriveStatus.DRIVE_STAT_REMOVED)) ||
                (mode == PFA_DRIVE) && allDrives[j].getPfa())
            {
                slot = allDrives[j].getPhysicalLocation().getSlot();

                Trace.printf(14, "insertVolumeGroupTrayInfo: Looking for trayInfo on drive in slot %d\n", new Integer(slot));
                locInfo = allDrives[j].getLocationInfo();
                if (locInfo == null)
                {
                    Trace.println(14, "insertVolumeGroupTrayInfo: Unable to retrieve location info Skipping the tray/affected drives entry.");
                    return;
                }
        
                trayInfo = locInfo.getTrayInfo();
                if (trayInfo == null)
                {
                    Trace.println(14, "insertVolumeGroupTrayInfo: Unable to retrieve tray info Skipping the tray/affected drives entry.");
                    return;
                }
        
                // indexOf compares with equals(). A tray already seen gets the new slot appended
                // through the separator pattern. Example: T1 slot 3, T2 slot 1, T1 slot 7 give T1
                // with "3" plus the COMMA_SPACE_ARG form of "7", and T2 with "1".
                int trayIndex = trayVec.indexOf(trayInfo);
                if (trayIndex == -1)
                {
                    trayVec.addElement(trayInfo);
                    slotVec.addElement(new String(Integer.toString(slot)));
                }
                else
                {
                    // Add an additional slot entry
                    String s = (String) slotVec.elementAt(trayIndex);
					m_OneArgument[0] = Integer.toString(slot);
                    slotVec.setElementAt(
						s.concat(
							MessageFormat.format(
								SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument)
								),
							trayIndex
							);
				}
			}
		}

        // Trays print in the order their first affected drive appeared in the group's drive array.
        if (!trayVec.isEmpty())
        {
            for (i = 0; i < trayVec.size(); i++)
            {
                trayInfo = (TrayInfo) trayVec.elementAt(i);
                String s = (String) slotVec.elementAt(i);

                insert(Resource.getString("TRAY_LABEL"),
                    m_Bold,INDENT_ONE, NO_NEWLINE
                    );

                insert(buildTrayString(trayInfo),
                    m_Normal,NO_INDENT, ADD_NEWLINE
                    );   

                insert(Resource.getString("DRIVE_SLOT_LABEL"),
                    m_Bold,INDENT_TWO, NO_NEWLINE
                    );   


                insert(s,
                    m_Normal,NO_INDENT, ADD_NEWLINE
                    );
            }
        }
    }

    public void buildVolcopyNotCompliantInfo(FeatureState feature)
    {
        insert(Resource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
	 // Precedence here is the enabled flag first, then compliance. Enabled and compliant prints
	 // COMPONENT_STATUS_UNKNOWN.
	 if (!feature.getIsEnabled()) /* Highest Precedence - Setting*/
            insert(Resource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
	 else if (!feature.getIsCompliant()) /* Check complaince next - Licensing*/
            insert(Resource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
	 else
            insert(Resource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
    }

    public void buildVolcopyFailedInfo(VolumeCopyInfo volcopy)
    {
        // Target and source are read as VolumeInterface, then the copy priority. Priorities 0 to 4
        // map from LOWEST to HIGHEST. Any other value leaves the priority label with no value and
        // no newline.
        VolumeInterface target = (VolumeInterface) volcopy.getTargetObjectInfo();

        insert(Resource.getString("TARGET_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(target.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        VolumeInterface source = (VolumeInterface) volcopy.getSourceObjectInfo();

        insert(Resource.getString("SOURCE_VOLUME"), m_Bold, INDENT_ONE, NO_NEWLINE);
        insert(source.getDisplayLabel(), m_Normal, NO_INDENT, ADD_NEWLINE);

        insert(Resource.getString("COPY_PRIORITY"), m_Bold, INDENT_ONE, NO_NEWLINE);
        switch(volcopy.getCopyPriority().getValue())
        {
            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_0:
                insert(Resource.getString("VOLUME_COPY_PRIORITY_LOWEST"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_1:
                insert(Resource.getString("VOLUME_COPY_PRIORITY_LOW"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_2:
                insert(Resource.getString("VOLUME_COPY_PRIORITY_MEDIUM"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_3:
                insert(Resource.getString("VOLUME_COPY_PRIORITY_HIGH"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_4:
                insert(Resource.getString("VOLUME_COPY_PRIORITY_HIGHEST"), m_Normal, NO_INDENT, ADD_NEWLINE);
                break;
            default:
                break;
        }


    }


    /***************************************************************************
     * Appends text to the detailed info string; the style is not used.
     **************************************************************************/
    void insert(
        String text,
        String style,
        int indentCount,
        boolean newline
    )
    {
		// The style argument is discarded; only the indent count, the text and the newline flag
		// reach the string.
		buildDetailedInfoString(text, indentCount, newline);
    }


    /***************************
     * Return a converted detailed info string
     **************************/
    public String getDetailedInfoString()
    {
        // Returns everything written since the last buildInfo call, including the array label
        // line.
        return m_DetailedInfoString;
    }


    private void buildDetailedInfoString(
        String text,
        int indentCount,
        boolean newline
        )
    {
		int i;
        // Appends DETAILED_INFO_INDENT once per indent level, then the text, then the platform
        // separator from the line.separator property when newline is set. Example: indent 2 with
        // newline gives indent, indent, text and separator. Each append copies the whole string,
        // so the cost grows with report length.
        for (i=0; i<indentCount; i++)
        {
            m_DetailedInfoString = m_DetailedInfoString + Resource.getString("DETAILED_INFO_INDENT");
        }
        
        m_DetailedInfoString = m_DetailedInfoString + text;
        if (newline)
            m_DetailedInfoString = m_DetailedInfoString + System.getProperty("line.separator");
    }

    /***************************************************************************
     * Traverses the VG's volumes and builds one comma separated list of volume
     * labels per volume type.
     **************************************************************************/
    private void buildVolumeTypeLists(
            VolumeGroupRef volumeGroupRef
            )
    {
        int nonStandardVol = 0;

		// Sorts each volume's label into exactly one list, decided by the first check that
		// matches. Non-standard types and role 7 are skipped. Roles 5, 0, 1, 6 and 2 go to the
		// snapshot, primary, secondary, snapshot repository and mirror repository lists, and
		// anything else to the standard list.
		VolumeInfo[] volInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef);

        for (int i = 0; i < volInfos.length; i++)
        {

            String volLabel = volInfos[i].getUserAssignedLabel();

            // An empty label becomes UNNAMED_VOLUME before it is added, so lists never hold blank
            // entries.
            if (volLabel.length() == 0)
                volLabel = Resource.getString("UNNAMED_VOLUME");

			if (volInfos[i].getVolumeType() != VolumeType.VOLTYPE_STANDARD_VOLUME)
            {
                Trace.println(14, "buildVolTypeLists - No hit on voltype check");
            }
			else if (volInfos[i].hasVolumeRole(7))
            {
                Trace.println(14, "buildVolTypeLists - Do not count ghost volumes");
            }
			else if (volInfos[i].hasVolumeRole(5))
            {
                // nonStandardVol counts only the role hits; skipped volumes and standard ones do
                // not count.
                nonStandardVol++;
                if (m_SnapshotList.length() == 0)
                    m_SnapshotList = volLabel;
                else
                {
					m_OneArgument[0] = volLabel;
                    m_SnapshotList = m_SnapshotList.concat(
									MessageFormat.format(
										SamResource.getGlobalString("COMMA_SPACE_ARG"),
										m_OneArgument
										)
									);
					}
            }
			else if (volInfos[i].hasVolumeRole(0))
            {
                nonStandardVol++;
                if (m_PrimaryList.length() == 0)
                    m_PrimaryList = volLabel;
                else
                {
					m_OneArgument[0] = volLabel;
                    m_PrimaryList = m_PrimaryList.concat(
									MessageFormat.format(
										SamResource.getGlobalString("COMMA_SPACE_ARG"),
										m_OneArgument
										)
									);
				}
            }
			else if (volInfos[i].hasVolumeRole(1))
            {
                nonStandardVol++;
                if (m_SecondaryList.length() == 0)
                    m_SecondaryList = volLabel;
                else
                {
					m_OneArgument[0] = volLabel;
                    m_SecondaryList = m_SecondaryList.concat(
									MessageFormat.format(
										SamResource.getGlobalString("COMMA_SPACE_ARG"),
										m_OneArgument
										)
									);
				}
            }
			else if (volInfos[i].hasVolumeRole(6))
            {
                nonStandardVol++;
                if (m_SnapshotReposList.length() == 0)
                    m_SnapshotReposList = volLabel;
                else
                {
					m_OneArgument[0] = volLabel;
                    m_SnapshotReposList = m_SnapshotReposList.concat(
									MessageFormat.format(
										SamResource.getGlobalString("COMMA_SPACE_ARG"),
										m_OneArgument
										)
									);
				}
            }
			else if (volInfos[i].hasVolumeRole(2))
            {
                nonStandardVol++;
                if (m_MirrorReposList.length() == 0)
                    m_MirrorReposList = volLabel;
                else
                {
					m_OneArgument[0] = volLabel;
                    m_MirrorReposList = m_MirrorReposList.concat(
									MessageFormat.format(
										SamResource.getGlobalString("COMMA_SPACE_ARG"),
										m_OneArgument
										)
									);
				}
            }
            else // Anything unexpected is considered to be standard for Rec Guru, basically.
            {
                if (m_StandardList.length() == 0)
                    m_StandardList = volLabel;
                else
                {
					m_OneArgument[0] = volLabel;
                    // Every list follows the same join: the first label stands alone, and each
                    // later one is appended through the COMMA_SPACE_ARG pattern.
                    m_StandardList = m_StandardList.concat(
									MessageFormat.format(
										SamResource.getGlobalString("COMMA_SPACE_ARG"),
										m_OneArgument
										)
									);
				}
            }
        }
        // Zero role hits set m_IsOnlyStandardVols. That also happens for an empty group or one
        // where every volume was skipped.
        if (nonStandardVol == 0)
        {
            Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
            m_IsOnlyStandardVols = true;
        }
        Trace.printf(14, "nonStandardVol: 0x%x\n", new Integer(nonStandardVol));
    }

    /***************************************************************************
     * Collects the drives of the volume group that are sparing for another drive.
     **************************************************************************/
    private Vector getHotSpareList(VolumeGroupRef volGrpRef)
    {
        Vector drvAssignedVec;

        drvAssignedVec = new Vector();
		int i;

        // Keeps the drive refs of the group whose spared-for ref passes validRef, in snapshot
        // order.
        DriveInfo driveInfos[] = m_StorageArrayInfo.getDriveInfosInVolGroup(volGrpRef);

        for (i = 0; i < driveInfos.length; i++)
        {
            if (validRef(driveInfos[i].getSparedForDriveRef()))
                drvAssignedVec.addElement(driveInfos[i].getDriveRef());
        }
        return drvAssignedVec;
    }

    /***************************************************************************
    * Traverses the VG's array of volume objects and builds a string consisting
    * of the list of volumes, separated by commas:  VLM 1, VLM 2, VLM 3
    **************************************************************************/
    private String buildVolumeListString(
            VolumeGroupRef volGrpRef
            )
    {
        String volLabel;
        String volumesString = new String();
        Object[] args = new Object[1];

		// Lists every volume of the group, whatever its type or role. The first label stands alone
		// and each later one goes through the COMMA_SPACE_ARG pattern. An empty group yields an
		// empty string. The method uses its own args array, so it leaves m_OneArgument untouched.
		VolumeInfo[] volInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGrpRef);

        for (int i = 0; i < volInfos.length; i++)
        {
            volLabel = volInfos[i].getUserAssignedLabel();

            // The label is empty here, so the result is just the UNNAMED_VOLUME text.
            if (volLabel.length() == 0)
                volLabel = volLabel + Resource.getString("UNNAMED_VOLUME");

            if (volumesString.length() == 0)
                volumesString = volumesString.concat(volLabel);
            else
			{
			   	args[0] = volLabel;
				volumesString = volumesString.concat(
					MessageFormat.format(
						SamResource.getGlobalString("COMMA_SPACE_ARG"),
						args
						)
					);
            }
        }
        return volumesString;
    }

    /***************************************************************************
    * Inserts the detailed info volume status string.
    **************************************************************************/
    private String buildVolumeGroupStatusString(VolumeGroupRef volGrpRef)
    {
        // An offline group gives OFFLINE. Otherwise the status of the first volume stands for the
        // whole group. An unknown group, or one with no volumes, gives SPACE.
        VolumeGroup volumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(volGrpRef);

        if (volumeGroupInfo == null)
        {
            Trace.println(14, "Exiting from buildVolumeGroupStatusString, the volumeGroupInfo was not found.");
            return Resource.getString("SPACE");
        }

        if (volumeGroupInfo.getOffline())
            return Resource.getString("OFFLINE");

        VolumeInfo[] allVolumes = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGrpRef);

        if (allVolumes.length > 0)
            return volumeStatusToString(allVolumes[0].getStatus());

        return Resource.getString("SPACE");
    }

    /***************************************************************************
    * Translates a volume status into a string.
    **************************************************************************/
    private String volumeStatusToString(VolumeStatus status)
    {
        // Only optimal, degraded, failed and impaired have texts; every other status yields SPACE.
        switch (status.getValue())
        {
            case VolumeStatus.VOL_STATUS_OPTIMAL:
                return SamResource.getGlobalString("OPTIMAL");
            case VolumeStatus.VOL_STATUS_DEGRADED:
                return SamResource.getGlobalString("DEGRADED");
            case VolumeStatus.VOL_STATUS_FAILED:
                return SamResource.getGlobalString("FAILED");
            case VolumeStatus.VOL_STATUS_IMPAIRED:
                return SamResource.getGlobalString("IMPAIRED");
            default:
                break;
        }
        return Resource.getString("SPACE");
    }

    /***************************************************************************
    * Builds a drive tray string and slot #.
    **************************************************************************/
    private String buildDriveLocationString(DriveRef driveRef)
    {
        int slotInt;
        int trayIDInt;

		// Formats DRIVE_LOCATION_STRING with the tray ID and slot number as strings, using
		// m_TwoArguments. A missing drive, tray or physical location returns the error text
		// instead.
		DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);

        if (driveInfo == null)
		{
            Trace.println(14, "Exiting from buildDriveLocationString because the driveInfo was not found.");
            return Resource.getString("DETAILED_INFO_ERROR");
		}

        Tray trayInfo = driveInfo.getLocationInfo().getTrayInfo();
        if (trayInfo == null)
		{
            Trace.println(14, "Exiting from buildDriveLocationString because the trayInfo was not found.");
            return Resource.getString("DETAILED_INFO_ERROR");
		}

		trayIDInt = trayInfo.getTrayId();
        m_TwoArguments[0] = Integer.toString(trayIDInt);

        Location physicalLocationInfo = driveInfo.getPhysicalLocation();
		if (physicalLocationInfo == null)
		{
            Trace.println(14, "Exiting from buildDriveLocationString because the driveInfo's physicalLocation was not found.");
            return Resource.getString("DETAILED_INFO_ERROR");
		}

        slotInt = physicalLocationInfo.getSlot();
        m_TwoArguments[1] = Integer.toString(slotInt);

        return MessageFormat.format(SamResource.getGlobalString("DRIVE_LOCATION_STRING"), m_TwoArguments);
    }

    /***************************************************************************
    * Builds the list of drive channels on which only failed drives were seen.
    **************************************************************************/
    private String buildChannelIdString(ControllerRef controllerRef)
    {
        DriveInfo drvInfo[];
        int[] channelStatus;
        int channel;

        String channelString = new String();

        // channelStatus has one entry more than the number of drive interfaces and is indexed
        // directly by each drive's SCSI channel number, so with two interfaces it tracks channels
        // 0 to 2. Example: channel 1 holds two failed drives, and channel 2 one failed and one
        // working drive. Channel 1 ends CHANNEL_FAILED and channel 2 ends CHANNEL_OK, so the
        // result is "1".
        ControllerInfo cInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
        IOInterfaceTypeData[] iotdArray = cInfo.getDriveInterfaces();

        // A controller without drive interfaces yields SPACE before any drive is examined.
        if (iotdArray.length == 0)
            return Resource.getString("SPACE");

        // One entry more than the number of drive interfaces, indexed by channel number.
        channelStatus = new int[iotdArray.length+1];

        for (int i = 0; i < channelStatus.length; i++)
            channelStatus[i] = 0;

        drvInfo = m_StorageArrayInfo.getDriveInfos();

		int i;
        for (i = 0; i < drvInfo.length;  i++)
        {
            // The channel comes from the SCSI part of each drive's interface type; drives of every
            // controller in the snapshot are scanned.
            channel = drvInfo[i].getInterfaceType().getScsi().getChannel();
            if (drvInfo[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_FAILED)
                channelStatus[channel] = CHANNEL_OK;
            else
            {
                if (channelStatus[channel] == NO_DRIVES_ASSOCIATED)
                    channelStatus[channel] = CHANNEL_FAILED;
            }
        }

        // Channels are listed in ascending number order, the first alone and each later one
        // through the separator pattern.
        for (i = 0; i < channelStatus.length; i++)
        {
            if (channelStatus[i] == CHANNEL_FAILED)
            {
                if (channelString.length() == 0)
                    channelString = channelString.concat(Integer.toString(i));
                else
                {
					m_OneArgument[0] = Integer.toString(i);
                    channelString = channelString.concat(
										MessageFormat.format(
											SamResource.getGlobalString("COMMA_SPACE_ARG"),
											m_OneArgument
											)
										);
                }
            }
        }
        return channelString;
    }

    /***************************************************************************
    * Builds's a drive channel string of miswired channels
    **************************************************************************/
    private String buildMiswireChannelIdString(ControllerInfo cInfo)
    {
        int channel;

        String channelString = new String();
        // Lists the channels of fibre channel drive interfaces whose miswire flag is set, in
        // interface order. No interfaces, or no flagged channel, yields SPACE.
        IOInterfaceTypeData[] iotdArray = cInfo.getDriveInterfaces();

        if (iotdArray.length == 0)
            return Resource.getString("SPACE");

        for (int i = 0; i < iotdArray.length; i++)
        {
            if (iotdArray[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
            {
                FibreInterface fi = iotdArray[i].getFibre();
                boolean miswire = fi.getChanMiswire();
                if( miswire )
			    {
			        channel = fi.getChannel();
					if (channelString.length() == 0)
                        channelString = channelString.concat(Integer.toString(channel));
                    else
					{
                        m_OneArgument[0] = Integer.toString(channel);
                        channelString = channelString.concat(
                                            MessageFormat.format(
                                                SamResource.getGlobalString("COMMA_SPACE_ARG"),
                                                m_OneArgument
                                                )
                                            );
                    }

                }
            }
        }

        if (channelString.length() == 0)
            return Resource.getString("SPACE");
        return channelString;
    }

    private boolean validRef(SYMbolRef refToCheck)
    {
        // Wraps the ref token in a ManagementObjectReference and treats its isNull() result as an
        // absent ref.
        ManagementObjectReference mor = new ManagementObjectReference(refToCheck.getRefToken());

        if (mor.isNull())
            return false;

        return true;
    }

    private void buildCommonFeatureNotCompliantInfo(FeatureState feature)
    {
        insert(Resource.getString("FEATURE_STATE"), m_Bold, NO_INDENT, NO_NEWLINE);
        // Not compliant or outside limits gives FEATURE_UNLICENSED. Otherwise a disabled feature
        // gives FEATURE_DISABLED and an enabled one gives COMPONENT_STATUS_UNKNOWN.
        if (!feature.getIsCompliant() || !feature.getIsWithinLimits()) /* this covers both LICENSE, LIMIT */
            insert(Resource.getString("FEATURE_UNLICENSED"), m_Normal, NO_INDENT, ADD_NEWLINE);
        else
	    {
            if (!feature.getIsEnabled()) /* Last Check - Setting */
            	insert(Resource.getString("FEATURE_DISABLED"), m_Normal, NO_INDENT, ADD_NEWLINE);
			else
            	insert(Resource.getString("COMPONENT_STATUS_UNKNOWN"), m_Normal, NO_INDENT, ADD_NEWLINE);
		}
    }
    
}
