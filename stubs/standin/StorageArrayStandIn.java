// Stand-in for a storage array (a device): answers SYMbol (ONC RPC program 0x53594D42, version 1) on a loopback address (127.0.0.1) from one array held in memory.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.RPCOpaqueAuth;
import zaltevo.v1153api1.jrpc.RPCServer;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.jrpc.XDRint;
import zaltevo.v1153api1.jrpc.XDRlong;
import zaltevo.v1153api1.jrpc.XDRstring;
import zaltevo.v1153api1.jrpc.XDRvoid;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupActionResult;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupAddPrimaryMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupAddSecondaryMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupDeletionDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRefList;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRefList;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRemoveMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupResumeDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRoleChangeDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSuspendDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSynchronizeDescriptor;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigTemplateList;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.ChangeQueryDescriptor;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.CumulativeStatisticsListDescriptor;
import zaltevo.v1153api1.symbol.DebugInfoExtent;
import zaltevo.v1153api1.symbol.DiskPoolCreationDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolExpansionDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolPriorityUpdateDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolReservedDriveCountUpdateDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolThresholdUpdateDescriptor;
import zaltevo.v1153api1.symbol.DriveFirmwareChunkDescriptor;
import zaltevo.v1153api1.symbol.DriveFirmwareDownload;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveRefList;
import zaltevo.v1153api1.symbol.DriveReplacementDescriptor;
import zaltevo.v1153api1.symbol.EncryptedPassword;
import zaltevo.v1153api1.symbol.EthernetInterfacePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.FirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPortCreateDescriptor;
import zaltevo.v1153api1.symbol.HostPortCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPortPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostSpecificNVSRAMUpdateDescriptor;
import zaltevo.v1153api1.symbol.InitiatorCreationDescriptor;
import zaltevo.v1153api1.symbol.InitiatorPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.IscsiEntityPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.IscsiInterfacePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.LUNMappingCreationDescriptor;
import zaltevo.v1153api1.symbol.LUNMappingUpdateDescriptor;
import zaltevo.v1153api1.symbol.MelExtent;
import zaltevo.v1153api1.symbol.MetadataVolCreationDescriptor;
import zaltevo.v1153api1.symbol.MetadataVolType;
import zaltevo.v1153api1.symbol.MirrorAutoResyncDescriptor;
import zaltevo.v1153api1.symbol.MirrorCandidateDescriptor;
import zaltevo.v1153api1.symbol.MirrorCreationDescriptor;
import zaltevo.v1153api1.symbol.MirrorRoleChangeDescriptor;
import zaltevo.v1153api1.symbol.MirrorSyncPriorityDescriptor;
import zaltevo.v1153api1.symbol.MirrorVolumeList;
import zaltevo.v1153api1.symbol.MirrorWriteModeDescriptor;
import zaltevo.v1153api1.symbol.NVSRAMRegionId;
import zaltevo.v1153api1.symbol.NVSRAMRegionIdAndHostIndex;
import zaltevo.v1153api1.symbol.NVSRAMUpdateDescriptor;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.PITConsistencyGroupAddMemberDescriptorList;
import zaltevo.v1153api1.symbol.PITConsistencyGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupPITDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupRemoveMemberDescriptor;
import zaltevo.v1153api1.symbol.PITGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.PITGroupDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITGroupRefList;
import zaltevo.v1153api1.symbol.PITRefList;
import zaltevo.v1153api1.symbol.PITViewCreationDescriptor;
import zaltevo.v1153api1.symbol.PITViewDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITViewParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITViewRefList;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RTRUpdateDescriptor;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.RloginUpdateDescriptor;
import zaltevo.v1153api1.symbol.SACacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SNMPCommunityAddDescriptorList;
import zaltevo.v1153api1.symbol.SNMPCommunityParamsUpdateDescriptorList;
import zaltevo.v1153api1.symbol.SNMPCommunityRefList;
import zaltevo.v1153api1.symbol.SNMPSystemVariablesUpdateDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationAddDescriptorList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationParamsUpdateDescriptorList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationRefList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationTestDescriptorList;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SYMbolRefPair;
import zaltevo.v1153api1.symbol.SYMbolRefWithUAL;
import zaltevo.v1153api1.symbol.SnapshotCreationDescriptor;
import zaltevo.v1153api1.symbol.SnapshotParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SnapshotRefList;
import zaltevo.v1153api1.symbol.SymbolMac;
import zaltevo.v1153api1.symbol.SymbolMacHmac256;
import zaltevo.v1153api1.symbol.SymbolMacSha1;
import zaltevo.v1153api1.symbol.TargetPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.TrayRefList;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeCacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCandidateRequest;
import zaltevo.v1153api1.symbol.VolumeCopyCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeCopyParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeDeletionDescriptor;
import zaltevo.v1153api1.symbol.VolumeExpansionDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupOwnershipUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeMediaScanParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeOwnershipUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeRAIDMigrationDescriptor;
import zaltevo.v1153api1.symbol.VolumeScanDescriptor;
import zaltevo.v1153api1.symbol.VolumeSegmentSizingDescriptor;

/**
 * A plain stand-in for a storage array, for machines that have none: a SYMbol server on 127.0.0.1
 * (TCP, and UDP for the NULL call of discovery) whose answers come from one array held in memory
 * ({@link ArrayState}), decoded and encoded with the build's own v1153api1.symbol classes.
 *
 * <pre>java -cp "target/classes:target/lib/*" standin.StorageArrayStandIn [--port 2463] [--file stubs/standin/array.properties]</pre>
 *
 * It answers 0 NULL, 1 discoverControllers, 2 bindToController, 6 getVolumeCandidates, 40 getObjectGraph, 42 getRecoveryFailureList,
 * 43 getSAData, 48 getChangeState, 51/52/53/565 from the event log, 57 pingController, 202 validatePassword, 61 getLUNMappings, 513 getProductCapabilities, 697 getSAViewPasswordDigest,
 * 79, 101, 137, 138, 141, 142, 143, 153, 165, 192, 240, 566, 628, 659, 673 and 706 (reads of storage, hosts and drives),
 * 84 stateCapture (shell commands), 146/147/148/150 drive firmware download, 117 getControllerTime, 54 getControllerNVSRAM,
 * 707 testSNMPTrapDestination (a test trap to the receiver),
 * 549/550/551 raw data retrieval, 681 getDatabaseMetadata (its copies), 262 getControllerDebugInformation,
 * 674 getCumulativeStatisticsBundles,
 * 579/580 the support data reservation, 161/559 management client records, 690/691 AutoSupport on/off,
 * 39 controller host interfaces, 41 volume action progress, 171 persistent reservations, 190/199 iSCSI sessions and
 * statistics, 191 iSCSI negotiation defaults, 87 the host-type NVSRAM regions,
 * 617/618 snapshot repository utilization,
 * and the changes in {@link #CHANGES}; other procedures answer PROC_UNAVAIL. With a password in the
 * starting file, each change must carry SYMbol authentication (AUTH_SYMBOL or AUTH_SYMBOL_HMAC256) whose
 * digest was made with that password, or it is refused with RETCODE_AUTH_FAIL_PASSWORD.
 *
 * Premium features are licences: 82 enableFeature, 186 applyBundleKey and 542 enableFeatureEvaluation are refused
 * (no key, no trial). Behind the licences it answers the copy services: 104 getMetadataVolumeCapacity, 109
 * getVolumeListForMirroring, 123/124 volume copy candidates, 650/651 async mirror group progress and repository use,
 * 684 mirror connectivity tests, and their changes in {@link #CHANGES}. A second
 * stand-in listens on another loopback address (--address 127.0.0.3); after a mirror change each tells its mirror
 * peers over {@link #MIRROR_LINK}.
 */
public class StorageArrayStandIn extends RPCServer
{
    public static final int PORT = 2463;
    public static final String STATE_FILE = "stubs/standin/array.properties";
    /** The mirror link between stand-ins (the arrays' mirror ports): a procedure number beyond SYMbol's. */
    public static final int MIRROR_LINK = 9000;

    /**
     * The procedures that change the array, and 202 validatePassword, which only checks the password; those
     * returning a reference answer with ReturnCodeWithRef.
     */
    public static final Set<Integer> CHANGES = Set.of(7, 9, 27, 31, 66, 67, 68, 69, 70, 71, 72, 73, 74, 77, 78, 81,
        193, 202, 235, 236, 238, 256, 405, 581, 582, 584,
        47,
        194, 195, 196, 197, 198, 200, 3,
        5, 8, 11, 12, 13, 20, 21, 22, 23, 26, 29, 30, 33, 34, 37, 46, 90, 95, 139, 140, 169, 188, 259, 408, 625, 626, 629,
        10, 14, 15, 16, 28, 32, 36, 49, 55, 56, 80, 92, 115, 127, 147, 148, 237, 698,
        189, 699, 700, 701, 702, 703, 704, 407, 409, 126, 88, 89, 158,
        690, 691,
        624,
        135, 136, 718, 239, 682);
    private static final Set<Integer> CHANGES_WITH_REF = Set.of(66, 67, 73, 77, 405, 188);
    /** The changes of the premium features and the copy services behind them; likewise. */
    public static final Set<Integer> COPY_CHANGES = Set.of(82, 186, 542, 96, 97, 98, 255, 594, 595, 596, 597, 598, 599, 600,
        601, 602, 604, 605, 606, 607, 608, 609, 118, 119, 120, 121, 122, 105, 106, 107, 108, 110, 111, 112, 113, 131, 132, 133,
        603, 225,
        134, 163, 164,
        639, 640, 642, 645, 646, 647, 648, 649, 654, 655, 656, 657, 658);
    private static final Set<Integer> COPY_CHANGES_WITH_REF = Set.of(594, 601, 605, 118);

    private static final Map<String, StorageArrayStandIn> RUNNING = new HashMap<>();

    private volatile ArrayState m_Array;
    /** The server of controller B's management address, for the same array. */
    private StorageArrayStandIn m_ControllerB;
    /** 0: discovery names both controllers (controller A's address); 2: controller B's own address, only B. */
    private int m_Slot;

    public StorageArrayStandIn(ArrayState array)
    {
        super(SYMbolAPIClientV1.PROGRAM_NUMBER, SYMbolAPIClientV1.PROGRAM_VERSION);
        m_Array = array;
    }

    public ArrayState getArray()
    {
        return m_Array;
    }

    /**
     * Starts answering on the port (0: a free one, the same for both) over TCP and over UDP on the loopback
     * address given (127.0.0.x).
     *
     * @return the port
     */
    public int listen(InetAddress address, int port) throws IOException, RPCError
    {
        int tcp = startTCP(new InetSocketAddress(address, port));
        startUDP(new InetSocketAddress(address, tcp));
        return tcp;
    }

    public int listen(int port) throws IOException, RPCError
    {
        return listen(InetAddress.getLoopbackAddress(), port);
    }

    /**
     * For tests in one JVM: the stand-in of this port, started (as daemon threads) on the first call and
     * given the starting state of file again on each later one, since a port cannot be opened twice.
     */
    public static synchronized StorageArrayStandIn start(int port, File file) throws IOException, RPCError
    {
        return start("127.0.0.1", port, file);
    }

    /** As start(port, file), for the stand-in on another loopback address (a second array). */
    public static synchronized StorageArrayStandIn start(String address, int port, File file) throws IOException, RPCError
    {
        InetAddress a = InetAddress.getByName(address);
        StorageArrayStandIn s = RUNNING.get(address + ":" + port);
        if (s != null) {
            s.m_Array = ArrayState.load(file, a);
            s.m_ControllerB.m_Array = s.m_Array;
            return s;
        }
        s = new StorageArrayStandIn(ArrayState.load(file, a));
        s.setDaemon(true);
        RUNNING.put(address + ":" + s.listenAsArray(a, port, true), s);
        return s;
    }

    /**
     * Starts answering for the array on its controllers' management addresses: controller A's (address) and
     * B's, the next one, which a second server of the same array serves.
     *
     * @return the port
     */
    private int listenAsArray(InetAddress address, int port, boolean daemon) throws IOException, RPCError
    {
        int listening = listen(address, port);
        byte[] b = address.getAddress();
        // Controller B's management address is always taken as the next address after controller
        // A's. On a real array, each controller's management address is set on its own.
        b[3]++;
        m_ControllerB = new StorageArrayStandIn(m_Array);
        m_ControllerB.m_Slot = 2;
        m_ControllerB.setDaemon(daemon);
        m_ControllerB.listen(InetAddress.getByAddress(b), listening);
        return listening;
    }

    /** Only this machine's programs reach the stand-in. */
    @Override
    public boolean allowConnection(InetAddress client)
    {
        // Only clients on this machine's loopback address are let in; a real storage array's
        // controllers answer management clients that reach them over the network.
        return client.isLoopbackAddress();
    }

    @Override
    public XDRType processCall(int procedure, XDRInputStream args) throws RPCError
    {
        try {
            byte[] raw = args.getFixedOpaque(args.getRemainingLength());
            XDRInputStream in = stream(raw);
            ArrayState a = m_Array;
            if ((CHANGES.contains(procedure) || COPY_CHANGES.contains(procedure)) && !authorized(a.getPassword(), raw)) {
                if (procedure == 597 || procedure == 599 || procedure == 607 || procedure == 698 || procedure == 699) {
                    ReturnCodeWithRefList refused = new ReturnCodeWithRefList();
                    refused.getReturnCode().setValue(ReturnCode.RETCODE_AUTH_FAIL_PASSWORD);
                    refused.setRefList(new SYMbolRef[0]);
                    return refused;
                }
                if (CHANGES_WITH_REF.contains(procedure) || COPY_CHANGES_WITH_REF.contains(procedure)) {
                    ReturnCodeWithRef refused = new ReturnCodeWithRef();
                    refused.getReturnCode().setValue(ReturnCode.RETCODE_AUTH_FAIL_PASSWORD);
                    refused.getRef().setRefToken(new byte[20]);
                    return refused;
                }
                return new ReturnCode().setValue(ReturnCode.RETCODE_AUTH_FAIL_PASSWORD);
            }
            switch (procedure) {
                case 0: return new XDRvoid();
                case 1: return a.discoverControllers(m_Slot);
                case 39: return a.getControllerHostInterfaces(m_Slot);
                case 2: return a.bindToController(read(in, new ControllerDescriptor()));
                case 6: return a.getVolumeCandidates(read(in, new VolumeCandidateRequest()));
                case 40: return a.getObjectGraph();
                case 42: return a.getRecoveryFailureList();
                case 43: return a.getSAData();
                case 48: return a.getChangeState(read(in, new ChangeQueryDescriptor()));
                case 51: return a.getMelExtent();
                case 52: case 53: case 565: return a.getMelEntries(read(in, new MelExtent()), procedure);
                case 57: case 202: return new ReturnCode().setValue(ReturnCode.RETCODE_OK);
                case 61: return a.getLUNMappings(read(in, new SYMbolRef()));
                case 513: return a.getProductCapabilities();
                case 697: return a.getSAViewPasswordDigest();
                case 117: return a.getControllerTime();
                case 54: return a.getControllerNVSRAM(read(in, new NVSRAMRegionId()));
                case 681: return a.getDatabaseMetadata();
                case 549: return a.startRawDataRetrieve(read(in, new RawDataRetrieveStartDesc()));
                case 550: return a.continueRawDataRetrieve(read(in, new RawDataRetrieveContinueDesc()));
                case 551: return new ReturnCode().setValue(ReturnCode.RETCODE_OK);
                case 579: return a.reserveSupportData();
                case 580: return a.releaseSupportData(read(in, new XDRint()).getValue());
                case 161: return a.readMgmtClientRecords(read(in, new zaltevo.v1153api1.symbol.MgmtClientRecordReadDescriptor()));
                case 559: return a.writeClientMgmtRecords(read(in, new zaltevo.v1153api1.symbol.MgmtClientRecordWriteDescriptor()));
                case 690: case 691: return a.setAsupEnabled(procedure);
                case 262: return a.getControllerDebugInformation(read(in, new DebugInfoExtent()));
                case 674: return a.getCumulativeStatisticsBundles(read(in, new CumulativeStatisticsListDescriptor()));
                case 84: return a.shellCommand(read(in, new XDRstring()).getValue());
                case 146: return a.startDriveFirmwareDownload(read(in, new DriveFirmwareDownload()));
                case 147: return a.sendDriveFirmware(read(in, new DriveFirmwareChunkDescriptor()));
                case 148: return a.updateDriveFirmware();
                case 150: return a.getDriveFirmwareDownloadProgress();
                case 28: return a.setControllerTime(read(in, new XDRlong()).getValue());
                case 55: return a.setControllerNVSRAM(read(in, new NVSRAMUpdateDescriptor()));
                case 92: return a.resetController(read(in, new ControllerRef()));
                case 10: case 36: return a.setControllerAvailability(procedure, read(in, new ControllerRef()));
                case 56: return a.setSAPassword(read(in, new EncryptedPassword()));
                case 127: return a.setFailoverAlertDelay(read(in, new XDRint()).getValue());
                case 47: return a.setSAMediaScanPeriod(read(in, new XDRint()).getValue());
                case 80: return a.setHostPortType(read(in, new HostPortTypeUpdateDescriptor()));
                case 32: return a.identify(procedure, null);
                case 115: return a.identify(procedure, read(in, new TrayRefList()));
                case 16: return a.clearEventLog();
                case 49: return a.clearConfiguration(procedure, null);
                case 237: return a.clearConfiguration(procedure, read(in, new ResetConfigType()));
                case 698: return a.addSNMPCommunity(read(in, new SNMPCommunityAddDescriptorList()));
                case 699: return a.addSNMPTrapDestination(read(in, new SNMPTrapDestinationAddDescriptorList()));
                case 700: return a.removeSNMPCommunity(read(in, new SNMPCommunityRefList()));
                case 701: return a.removeSNMPTrapDestination(read(in, new SNMPTrapDestinationRefList()));
                case 702: return a.setSNMPCommunityParams(read(in, new SNMPCommunityParamsUpdateDescriptorList()));
                case 703: return a.setSNMPSystemVariables(read(in, new SNMPSystemVariablesUpdateDescriptor()));
                case 704: return a.setSNMPTrapDestinationParams(read(in, new SNMPTrapDestinationParamsUpdateDescriptorList()));
                case 87: return a.getHostNVSRAM(read(in, new NVSRAMRegionIdAndHostIndex()));
                case 88: return a.setHostNVSRAM(read(in, new HostSpecificNVSRAMUpdateDescriptor()));
                case 407: return a.setEthernetInterfaceProperties(read(in, new EthernetInterfacePropertiesUpdateDescriptor()));
                case 409: return a.setControllerProperties(read(in, new ControllerPropertiesUpdateDescriptor()));
                case 126: return a.setRloginCapability(read(in, new RloginUpdateDescriptor()));
                case 89: return a.setBatteryParams(read(in, new BatteryParamsUpdateDescriptor()));
                case 14: case 15: case 686: return a.loadFirmware(procedure, read(in, new FirmwareUpdateDescriptor()));
                case 135: return a.activateFirmware();
                case 136: return a.clearStagedFirmware();
                case 682: return a.cancelDatabaseRecoveryMode();
                case 707: return a.testSNMPTrapDestinations(read(in, new SNMPTrapDestinationTestDescriptorList()));

                case 7: return a.createVolume(read(in, new VolumeCreationDescriptor()));
                case 9: return a.deleteVolume(procedure, read(in, new SYMbolRef()), false);
                case 256: return a.deleteVolume(procedure, read(in, new VolumeDeletionDescriptor()));
                case 27: return a.setSAUserLabel(read(in, new UserAssignedLabel()));
                case 31: return a.setVolumeUserLabel(read(in, new VolumeLabelUpdateDescriptor()));
                case 235: return a.createVolumeGroup(read(in, new VolumeGroupCreationDescriptor()));
                case 581: return a.createDiskPool(read(in, new DiskPoolCreationDescriptor()));
                case 236: case 582: return a.deleteVolumeGroup(procedure, read(in, new SYMbolRef()));
                case 238: case 584: return a.setVolumeGroupUserLabel(procedure, read(in, new VolumeGroupLabelUpdateDescriptor()));
                case 66: return a.createHost(read(in, new HostCreationDescriptor()));
                case 67: return a.createCluster(read(in, new UserAssignedLabel()));
                case 68: return a.deleteCluster(read(in, new SYMbolRef()));
                case 69: return a.renameCluster(read(in, new SYMbolRefWithUAL()));
                case 70: return a.deleteHost(read(in, new SYMbolRef()));
                case 71: return a.renameHost(read(in, new SYMbolRefWithUAL()));
                case 72: return a.moveHost(read(in, new SYMbolRefPair()));
                case 193: return a.setHostProperties(read(in, new HostPropertiesUpdateDescriptor()));
                case 73: return a.createHostPort(read(in, new HostPortCreationDescriptor()));
                case 74: return a.deleteHostPort(read(in, new SYMbolRef()));
                case 405: return a.createAHostPort(read(in, new HostPortCreateDescriptor()));
                case 77: return a.createLUNMapping(read(in, new LUNMappingCreationDescriptor()));
                case 78: return a.deleteLUNMapping(read(in, new SYMbolRef()));
                case 81: return a.moveLUNMapping(read(in, new LUNMappingUpdateDescriptor()));
                case 29: return a.setVolumeCacheParams(read(in, new VolumeCacheParamsUpdateDescriptor()));
                case 30: return a.setVolumeParams(read(in, new VolumeParamsUpdateDescriptor()));
                case 46: return a.setVolumeMediaScanParams(read(in, new VolumeMediaScanParamsUpdateDescriptor()));
                case 259: return a.setVolumeProperties(read(in, new VolumePropertiesUpdateDescriptor()));
                case 23: return a.startVolumeSegmentSizing(read(in, new VolumeSegmentSizingDescriptor()));
                case 158: return a.scanVolume(read(in, new VolumeScanDescriptor()));
                case 90: return a.assignVolumeOwnership(read(in, new VolumeOwnershipUpdateDescriptor()));
                case 3: return a.assignVolumeGroupOwnership(read(in, new VolumeGroupOwnershipUpdateDescriptor()));
                case 41: read(in, new SYMbolRef()); return a.getVolumeActionProgress();
                case 95: return a.startVolumeExpansion(read(in, new VolumeExpansionDescriptor()));
                case 101: return a.calculateDVECapacity(read(in, new VolumeExpansionDescriptor()));
                case 12: return a.startVolumeFormat(read(in, new SYMbolRef()));
                case 165: return a.getPRegistrations();
                case 171: read(in, new SYMbolRef()); return a.getPRegistrations(); // a volume's: none holds any
                case 143: return a.readUnreadableSectorDatabase();
                case 566: return a.getLongLivedOpsProgress();
                case 26: return a.setSACacheParams(read(in, new SACacheParamsUpdateDescriptor()));
                case 673: return a.getSystemAttributeDefaults();
                case 21: VolumeGroupExpansionDescriptor vge = read(in, new VolumeGroupExpansionDescriptor());
                    return a.addDrivesToGroup(procedure, vge.getVolumeGroupRef().getRefToken(), vge.getDriveRef());
                case 629: DiskPoolExpansionDescriptor dpe = read(in, new DiskPoolExpansionDescriptor());
                    return a.addDrivesToGroup(procedure, dpe.getVolumeGroupRef().getRefToken(), dpe.getDriveRef());
                case 240: case 628: return a.getExpansionCandidates(read(in, new SYMbolRef()));
                case 22: return a.startVolumeRAIDMigration(read(in, new VolumeRAIDMigrationDescriptor()));
                case 20: return a.startVolumeGroupDefrag(read(in, new SYMbolRef()));
                case 624: return a.setDiskPoolReservedDriveCount(read(in, new DiskPoolReservedDriveCountUpdateDescriptor()));
                case 659: return a.getDiskPoolMaxReservedDriveCount(read(in, new SYMbolRef()));
                case 706: return a.getDiskPoolReductionDriveCount(read(in, new SYMbolRef()));
                case 625: return a.setDiskPoolThreshold(read(in, new DiskPoolThresholdUpdateDescriptor()));
                case 626: return a.setDiskPoolPriority(read(in, new DiskPoolPriorityUpdateDescriptor()));
                case 138: return a.getAutoConfigCandidates(read(in, new AutoConfigTemplateList()));
                case 139: return a.createAutoConfig(read(in, new AutoConfigCandidateList()));
                case 188: return a.createInitiator(read(in, new InitiatorCreationDescriptor()));
                case 189: return a.deleteInitiator(read(in, new SYMbolRef()));
                case 194: return a.setInitiatorProperties(read(in, new InitiatorPropertiesUpdateDescriptor()));
                case 195: return a.setIscsiEntityProperties(read(in, new IscsiEntityPropertiesUpdateDescriptor()));
                case 196: return a.setIscsiInterfaceProperties(read(in, new IscsiInterfacePropertiesUpdateDescriptor()));
                case 197: return a.setTargetProperties(read(in, new TargetPropertiesUpdateDescriptor()));
                case 190: return a.getIscsiSessions();
                case 191: return a.getIscsiNegotiationDefaults();
                case 198: return a.stopIscsiSession();
                case 199: return a.getIscsiStatistics();
                case 200: return a.setIscsiStatisticsBaseline();
                case 408: return a.setHostPortProperties(read(in, new HostPortPropertiesUpdateDescriptor()));
                case 79: return a.getUnlabeledHostPorts();
                case 192: return a.getUnconfiguredInitiators();
                case 5: case 8: return a.setHotSpares(procedure, read(in, new DriveRefList()));
                case 140: return a.autoAssignHotSpares();
                case 141: return a.getHotSpareCoverage();
                case 142: return a.getHotSpareCandidates(read(in, new PhysicalDriveType()));
                case 33: return a.startDriveIdentification(read(in, new DriveRefList()));
                case 34: return a.stopIdentification();
                case 11: return a.setDriveToFailed(read(in, new DriveRef()));
                case 718: return a.copyDriveThenFail(read(in, new DriveRef()));
                case 239: return a.replaceDrive(read(in, new DriveReplacementDescriptor()));
                case 37: return a.setDriveToOptimal(read(in, new DriveRef()));
                case 13: return a.initializeDrive(read(in, new DriveRef()));
                case 169: return a.requestToRemove(read(in, new RTRUpdateDescriptor()));
                case 137: return a.getDriveLogData(read(in, new DriveRef()));
                case 153: return a.getDriveChannelStatistics();

                // premium features (licences) and the copy services behind them
                case 82: case 186: case 542: return a.refuseKey(procedure);
                case 96: return a.createSnapshot(read(in, new SnapshotCreationDescriptor()));
                case 255: return a.deleteSnapshot(read(in, new SYMbolRef()));
                case 104: return a.getMetadataVolumeCapacity(read(in, new MetadataVolType()));
                case 594: return a.createPITGroup(read(in, new PITGroupCreationDescriptor()));
                case 595: return a.deletePITGroup(read(in, new PITGroupDeletionDescriptor()));
                case 596: return a.setPITGroupParams(read(in, new PITGroupParamsUpdateDescriptor()));
                case 597: return a.createPIT(read(in, new PITGroupRefList()));
                case 598: return a.deletePIT(read(in, new PITRefList()));
                case 599: return a.createCGPIT(read(in, new SYMbolRef()));
                case 600: return a.deleteCGPIT(read(in, new PITConsistencyGroupPITDeletionDescriptor()));
                case 601: return a.createPITView(read(in, new PITViewCreationDescriptor()));
                case 602: return a.deletePITView(read(in, new PITViewDeletionDescriptor()));
                case 603: return a.stopPITView(read(in, new SYMbolRef()));
                case 618: return a.getPITViewRepositoryUtilization(read(in, new PITViewRefList()));
                case 617: return a.getPITGroupRepositoryUtilization(read(in, new PITGroupRefList()));
                case 604: return a.setPITViewParams(read(in, new PITViewParamsUpdateDescriptor()));
                case 605: return a.createPITConsistencyGroup(read(in, new PITConsistencyGroupCreationDescriptor()));
                case 606: return a.deletePITConsistencyGroup(read(in, new PITConsistencyGroupDeletionDescriptor()));
                case 607: return a.addPITConsistencyGroupMember(read(in, new PITConsistencyGroupAddMemberDescriptorList()));
                case 608: return a.removePITConsistencyGroupMember(read(in, new PITConsistencyGroupRemoveMemberDescriptor()));
                case 609: return a.setPITConsistencyGroupParams(read(in, new PITConsistencyGroupParamsUpdateDescriptor()));
                case 118: return a.establishVolumeCopy(read(in, new VolumeCopyCreationDescriptor()));
                case 119: return a.removeVolumeCopy(read(in, new SYMbolRef()));
                case 120: return a.setVolumeCopyParams(read(in, new VolumeCopyParamsUpdateDescriptor()));
                case 121: return a.startVolumeCopy(read(in, new SYMbolRef()));
                case 122: return a.stopVolumeCopy(read(in, new SYMbolRef()));
                case 123: return a.getVolumeCopyTargetCandidates(read(in, new SYMbolRef()));
                case 124: return a.getVolumeCopySourceCandidates();
                case 97: return a.disableSnapshot(read(in, new SYMbolRef()));
                case 225: return a.disableSnapshots(read(in, new SnapshotRefList()));
                case 98: return a.recreateSnapshot(read(in, new SnapshotParamsUpdateDescriptor()));
                case 105: return a.createMetadataVolume(read(in, new MetadataVolCreationDescriptor()));
                case 106: return a.activateMirroring();
                case 107: return a.deactivateMirroring();
                case 109: return a.getVolumeListForMirroring(read(in, new MirrorCandidateDescriptor()), peerGraphs(a));
                case 110: return linked(a.createMirror(read(in, new MirrorCreationDescriptor()), peerGraphs(a)));
                case 108: {
                    MirrorSyncPriorityDescriptor d = read(in, new MirrorSyncPriorityDescriptor());
                    return linked(a.changeMirror(procedure, d.getMirrorProxy().getRefToken(), d.getSyncPriority().getValue(), null));
                }
                case 111: {
                    MirrorRoleChangeDescriptor d = read(in, new MirrorRoleChangeDescriptor());
                    return linked(a.changeMirror(procedure, d.getMirrorProxy().getRefToken(), d.getToRole().getValue(), null));
                }
                case 131: {
                    MirrorWriteModeDescriptor d = read(in, new MirrorWriteModeDescriptor());
                    return linked(a.changeMirror(procedure, d.getMirrorProxy().getRefToken(), d.getWriteMode().getValue(),
                        d.getConsistencyGroupRef().getRefToken()));
                }
                case 134: {
                    MirrorAutoResyncDescriptor d = read(in, new MirrorAutoResyncDescriptor());
                    return linked(a.changeMirror(procedure, d.getMirrorProxy().getRefToken(), d.getAllowFlag() ? 1 : 0, null));
                }
                case 112: case 113: case 132: case 133:
                    return linked(a.changeMirror(procedure, read(in, new SYMbolRef()).getRefToken(), 0, null));
                case 163: case 164: {
                    ReturnCode r = null;
                    for (SYMbolRef ref : read(in, new MirrorVolumeList()).getMirrorVolume()) {
                        r = a.changeMirror(procedure == 163 ? 132 : 133, ref.getRefToken(), 0, null);
                        if (r.getValue() != ReturnCode.RETCODE_OK) {
                            break;
                        }
                    }
                    return linked(r != null ? r : new ReturnCode().setValue(ReturnCode.RETCODE_OK));
                }
                case 649: return a.activateAsyncMirroring();
                case 648: return a.deactivateAsyncMirroring();
                case 645: return linked(a.createAsyncMirrorGroup(read(in, new AsyncMirrorGroupCreationDescriptor()), peerGraphs(a)));
                case 646: return linked(a.changeAsyncMirrorGroup(procedure, read(in, new AsyncMirrorGroupDeletionDescriptor()).getGroupRef().getRefToken(), null));
                case 656: {
                    AsyncMirrorGroupParamsUpdateDescriptor d = read(in, new AsyncMirrorGroupParamsUpdateDescriptor());
                    return linked(a.changeAsyncMirrorGroup(procedure, d.getGroupRef().getRefToken(), d));
                }
                case 642: {
                    AsyncMirrorGroupRoleChangeDescriptor d = read(in, new AsyncMirrorGroupRoleChangeDescriptor());
                    return linked(a.changeAsyncMirrorGroup(procedure, d.getGroupRef().getRefToken(), d));
                }
                case 655: case 657: case 658: {
                    AsyncMirrorGroupRef g = procedure == 655 ? read(in, new AsyncMirrorGroupResumeDescriptor()).getGroupRef()
                        : procedure == 657 ? read(in, new AsyncMirrorGroupSuspendDescriptor()).getGroupRef()
                        : read(in, new AsyncMirrorGroupSynchronizeDescriptor()).getGroupRef();
                    AsyncMirrorGroupActionResult r = a.asyncMirrorGroupAction(procedure, g.getRefToken());
                    linked(r.getReturnCode());
                    return r;
                }
                case 639: return linked(a.addAsyncMirrorGroupPrimaryMember(read(in, new AsyncMirrorGroupAddPrimaryMemberDescriptor())));
                case 640: return linked(a.addAsyncMirrorGroupSecondaryMember(read(in, new AsyncMirrorGroupAddSecondaryMemberDescriptor())));
                case 654: return linked(a.removeAsyncMirrorGroupMember(read(in, new AsyncMirrorGroupRemoveMemberDescriptor())));
                case 647: return a.deleteAsyncMirrorGroupIncompleteMember(read(in, new AsyncMirrorGroupIncompleteMemberRef()).getRefToken());
                case 650: return a.getAsyncMirrorGroupSyncProgress(read(in, new AsyncMirrorGroupRefList()));
                case 651: return a.getAsyncMirrorRepositoryUtilization(read(in, new AsyncMirrorGroupMemberRefList()));
                case 684: return a.testAsyncMirrorGroupConnectivity(read(in, new AsyncMirrorGroupConnectivityTestDescriptor()), peerGraphs(a));
                case MIRROR_LINK: {
                    List<ObjectBundle> peers = peerGraphs(a);
                    a.asyncMirrorLink(peers);
                    return a.mirrorLink(peers);
                }
                default: return null;
            }
        } catch (RuntimeException e) {
            exceptionHandler(e);
            throw new RPCError(RPCError.ARGS_REJECTED);
        }
    }

    /**
     * The object graphs of the mirror peers (the other stand-ins this array's mirror ports reach), read over
     * SYMbol; a peer that does not answer is left out.
     */
    private static List<ObjectBundle> peerGraphs(ArrayState a)
    {
        List<ObjectBundle> graphs = new ArrayList<>();
        for (String peer : a.getMirrorPeers()) {
            try {
                SYMbolAPIClientV1 client = new SYMbolAPIClientV1(InetAddress.getByName(peer), PORT, true, "");
                try {
                    graphs.add(client.getObjectGraph());
                } finally {
                    client.close();
                }
            } catch (IOException | RPCError e) {
                System.err.println("stand-in: mirror peer " + peer + " does not answer: " + e);
            }
        }
        return graphs;
    }

    /**
     * After a mirror change of this array (answered r), tells the peers over the mirror link, so that each takes
     * over its side of the mirrors; the peer reads this array's graph then, outside this array's lock.
     */
    private ReturnCode linked(ReturnCode r)
    {
        if (r.getValue() == ReturnCode.RETCODE_OK) {
            for (String peer : m_Array.getMirrorPeers()) {
                try {
                    SYMbolAPIClientV1 client = new SYMbolAPIClientV1(InetAddress.getByName(peer), PORT, true, "");
                    try {
                        client.call(MIRROR_LINK, new XDRvoid(), new ReturnCode());
                    } finally {
                        client.close();
                    }
                } catch (IOException | RPCError e) {
                    System.err.println("stand-in: mirror peer " + peer + " does not answer: " + e);
                }
            }
        }
        return r;
    }

    /** Reports what went wrong on stderr (the build has no slf4j binding), but not a client hanging up. */
    @Override
    protected void exceptionHandler(Exception e)
    {
        if (!(e instanceof RPCError && RPCError.CONNECTION_LOST.equals(e.getMessage()) || e instanceof SocketException)) {
            System.err.println("stand-in: " + e);
            e.printStackTrace();
        }
    }

    /**
     * With no password set every call passes. Else the call must carry SYMbol authentication whose digest
     * is the MAC, keyed with the password, of the call message as the client built it: the credential's
     * digest bytes zero, followed by the arguments (see SYMbolAuthGenerator).
     */
    private boolean authorized(String password, byte[] rawArgs) throws RPCError
    {
        if (password.isEmpty()) {
            return true;
        }
        RPCOpaqueAuth cred = getRequestDetails().getCallMsg().getBody().getCallMsg().getCredential();
        SymbolMac mac;
        switch (cred.getType().getValue()) {
            case SYMbolAPIConstants.AUTH_SYMBOL: mac = new SymbolMacSha1(); break;
            case SYMbolAPIConstants.AUTH_SYMBOL_HMAC256: mac = new SymbolMacHmac256(); break;
            default: return false;
        }
        byte[] info = cred.getInfo();
        int size = mac.getOutputSize();
        if (info == null || info.length < size) {
            return false;
        }
        byte[] sent = Arrays.copyOfRange(info, info.length - size, info.length);
        byte[] unsigned = info.clone();
        Arrays.fill(unsigned, info.length - size, info.length, (byte) 0);
        XDROutputStream call = new XDROutputStream();
        cred.setInfo(unsigned);
        try {
            getRequestDetails().getCallMsg().xdrEncode(call);
        } finally {
            cred.setInfo(info);
        }
        call.putFixedOpaque(rawArgs, rawArgs.length);
        mac.setKey(UnicodeTranslator.getBytes(password));
        mac.update(call.getMessage());
        return MessageDigest.isEqual(sent, mac.digest());
    }

    private static <T extends XDRType> T read(XDRInputStream in, T arg) throws RPCError
    {
        arg.xdrDecode(in);
        return arg;
    }

    private static XDRInputStream stream(byte[] bytes)
    {
        XDRMessageIOV msg = new XDRMessageIOV();
        msg.addFullBuffer(bytes);
        return new XDRInputStream(msg);
    }

    public static void main(String[] args) throws Exception
    {
        int port = PORT;
        File file = null;
        InetAddress address = null;
        boolean https = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--https")) {
                https = true;
            } else if (args[i].equals("--address") && i + 1 < args.length) {
                address = InetAddress.getByName(args[++i]);
            } else if (args[i].equals("--port") && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--file") && i + 1 < args.length) {
                file = new File(args[++i]);
            } else {
                System.err.println("usage: java standin.StorageArrayStandIn [--address 127.0.0.x] [--port N] [--file F] [--https]");
                System.exit(2);
            }
        }
        if (file == null && new File(STATE_FILE).isFile()) {
            file = new File(STATE_FILE);
        }
        StorageArrayStandIn standIn = new StorageArrayStandIn(ArrayState.load(file, address));
        address = standIn.getArray().getAddress();
        int listening = standIn.listenAsArray(address, port, false);
        System.out.println("Storage array stand-in " + ArrayState.text(standIn.getArray().getSAData().getStorageArrayLabel())
            + " (WWN " + ArrayState.hexText(standIn.getArray().getSAData().getSaId().getWorldWideName()) + ", state from "
            + (file == null ? "built-in defaults" : file.getPath()) + ") answers SYMbol on " + address.getHostAddress() + ":" + listening
            + " and on the next address (controller B)");
        if (https) {
            java.util.Locale.setDefault(java.util.Locale.ROOT); // its script engine runs in the CLI's locale (CommandLineInterface.main)
            HttpsInterface.start(standIn);
            System.out.println("and its controllers' HTTPS interface on port " + HttpsInterface.PORT + " of both addresses");
        }
    }
}
