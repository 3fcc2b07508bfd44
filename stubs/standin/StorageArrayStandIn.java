// Stand-in for a storage array (a device): answers SYMbol (ONC RPC program 0x53594D42, version 1) on 127.0.0.1 from one array held in memory.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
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
import zaltevo.v1153api1.symbol.AutoConfigTemplateList;
import zaltevo.v1153api1.symbol.ChangeQueryDescriptor;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.CumulativeStatisticsListDescriptor;
import zaltevo.v1153api1.symbol.DebugInfoExtent;
import zaltevo.v1153api1.symbol.DiskPoolCreationDescriptor;
import zaltevo.v1153api1.symbol.DriveFirmwareChunkDescriptor;
import zaltevo.v1153api1.symbol.DriveFirmwareDownload;
import zaltevo.v1153api1.symbol.EncryptedPassword;
import zaltevo.v1153api1.symbol.FirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPortCreateDescriptor;
import zaltevo.v1153api1.symbol.HostPortCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.LUNMappingCreationDescriptor;
import zaltevo.v1153api1.symbol.LUNMappingUpdateDescriptor;
import zaltevo.v1153api1.symbol.MelExtent;
import zaltevo.v1153api1.symbol.NVSRAMRegionId;
import zaltevo.v1153api1.symbol.NVSRAMUpdateDescriptor;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.SNMPCommunityAddDescriptorList;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SYMbolRefPair;
import zaltevo.v1153api1.symbol.SYMbolRefWithUAL;
import zaltevo.v1153api1.symbol.SymbolMac;
import zaltevo.v1153api1.symbol.SymbolMacHmac256;
import zaltevo.v1153api1.symbol.SymbolMacSha1;
import zaltevo.v1153api1.symbol.TrayRefList;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeCandidateRequest;
import zaltevo.v1153api1.symbol.VolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeDeletionDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeLabelUpdateDescriptor;

/**
 * A plain stand-in for a storage array, for machines that have none: a SYMbol server on 127.0.0.1
 * (TCP, and UDP for the NULL call of discovery) whose answers come from one array held in memory
 * ({@link ArrayState}), decoded and encoded with the build's own v1153api1.symbol classes.
 *
 * <pre>java -cp "target/classes:target/lib/*" standin.StorageArrayStandIn [--port 2463] [--file stubs/standin/array.properties] [--address-b 127.0.0.2]</pre>
 *
 * It answers 0 NULL, 1 discoverControllers, 2 bindToController, 6 getVolumeCandidates, 40 getObjectGraph, 42 getRecoveryFailureList,
 * 43 getSAData, 48 getChangeState, 51/52/53/565 from the event log, 57 pingController, 202 validatePassword, 61 getLUNMappings, 513 getProductCapabilities, 697 getSAViewPasswordDigest,
 * 84 stateCapture (shell commands), 138 getAutoConfigCandidates, 146/147/148/150 drive firmware download, 117 getControllerTime, 54 getControllerNVSRAM, 549/550/551 raw data retrieval, 262 getControllerDebugInformation, 674 getCumulativeStatisticsBundles,
 * and the changes in {@link #CHANGES}; other procedures answer PROC_UNAVAIL. With a password in the
 * starting file, each change must carry SYMbol authentication (AUTH_SYMBOL or AUTH_SYMBOL_HMAC256) whose
 * digest was made with that password, or it is refused with RETCODE_AUTH_FAIL_PASSWORD.
 */
public class StorageArrayStandIn extends RPCServer
{
    public static final int PORT = 2463;
    public static final String STATE_FILE = "stubs/standin/array.properties";

    /**
     * The procedures that change the array, and 202 validatePassword, which only checks the password; those
     * returning a reference answer with ReturnCodeWithRef.
     */
    public static final Set<Integer> CHANGES = Set.of(7, 9, 27, 31, 66, 67, 68, 69, 70, 71, 72, 73, 74, 77, 78, 81,
        193, 202, 235, 236, 238, 256, 405, 581, 582, 584, 10, 14, 15, 16, 28, 32, 34, 36, 49, 55, 56, 80, 92, 115, 127, 147, 148, 237, 698);
    private static final Set<Integer> CHANGES_WITH_REF = Set.of(66, 67, 73, 77, 405);

    private static final Map<Integer, StorageArrayStandIn> RUNNING = new HashMap<>();

    private volatile ArrayState m_Array;
    /** 0: both controllers answer here; 1 or 2: only controller A or B (see --address-b). */
    private final int m_Slot;

    public StorageArrayStandIn(ArrayState array)
    {
        this(array, 0);
    }

    public StorageArrayStandIn(ArrayState array, int slot)
    {
        super(SYMbolAPIClientV1.PROGRAM_NUMBER, SYMbolAPIClientV1.PROGRAM_VERSION);
        m_Array = array;
        m_Slot = slot;
    }

    public ArrayState getArray()
    {
        return m_Array;
    }

    /**
     * Starts answering on the port (0: a free one, the same for both) over TCP and over UDP on 127.0.0.1.
     * RPCServer.startTCP takes no address, so TCP listens on every address but lets in only this
     * machine's clients (allowConnection).
     *
     * @return the port
     */
    public int listen(int port) throws IOException, RPCError
    {
        int tcp = startTCP(port);
        startUDP(new InetSocketAddress(InetAddress.getLoopbackAddress(), tcp));
        return tcp;
    }

    /**
     * For tests in one JVM: the stand-in of this port, started (as daemon threads) on the first call and
     * given the starting state of file again on each later one, since a port cannot be opened twice.
     */
    public static synchronized StorageArrayStandIn start(int port, File file) throws IOException, RPCError
    {
        StorageArrayStandIn s = RUNNING.get(port);
        if (s != null) {
            s.m_Array = ArrayState.load(file);
            return s;
        }
        s = new StorageArrayStandIn(ArrayState.load(file));
        s.setDaemon(true);
        RUNNING.put(s.listen(port), s);
        return s;
    }

    /** Only this machine's programs reach the stand-in. */
    @Override
    public boolean allowConnection(InetAddress client)
    {
        return client.isLoopbackAddress();
    }

    @Override
    public XDRType processCall(int procedure, XDRInputStream args) throws RPCError
    {
        try {
            byte[] raw = args.getFixedOpaque(args.getRemainingLength());
            XDRInputStream in = stream(raw);
            ArrayState a = m_Array;
            if (CHANGES.contains(procedure) && !authorized(a.getPassword(), raw)) {
                if (CHANGES_WITH_REF.contains(procedure)) {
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
                case 549: return a.startRawDataRetrieve(read(in, new RawDataRetrieveStartDesc()));
                case 550: return a.continueRawDataRetrieve(read(in, new RawDataRetrieveContinueDesc()));
                case 551: return new ReturnCode().setValue(ReturnCode.RETCODE_OK);
                case 262: return a.getControllerDebugInformation(read(in, new DebugInfoExtent()));
                case 674: return a.getCumulativeStatisticsBundles(read(in, new CumulativeStatisticsListDescriptor()));
                case 84: return a.shellCommand(read(in, new XDRstring()).getValue());
                case 138: return a.getAutoConfigCandidates(read(in, new AutoConfigTemplateList()));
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
                case 80: return a.setHostPortType(read(in, new HostPortTypeUpdateDescriptor()));
                case 32: case 34: return a.identify(procedure, null);
                case 115: return a.identify(procedure, read(in, new TrayRefList()));
                case 16: return a.clearEventLog();
                case 49: return a.clearConfiguration(procedure, null);
                case 237: return a.clearConfiguration(procedure, read(in, new ResetConfigType()));
                case 698: return a.addSNMPCommunity(read(in, new SNMPCommunityAddDescriptorList()));
                case 14: case 15: case 686: return a.loadFirmware(procedure, read(in, new FirmwareUpdateDescriptor()));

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
                default: return null;
            }
        } catch (RuntimeException e) {
            exceptionHandler(e);
            throw new RPCError(RPCError.ARGS_REJECTED);
        }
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

    /**
     * With a second address, controller A answers on 127.0.0.1 and controller B on that address, each as a
     * controller does (discovery names only itself), over one array. RPCServer listens on every address, so
     * each controller's server takes a free port and the connections to address:port are relayed to it.
     */
    private static int listenPerController(ArrayState array, int port, InetAddress addressB) throws IOException, RPCError
    {
        InetAddress[] addresses = { InetAddress.getLoopbackAddress(), addressB };
        for (int slot = 1; slot <= 2; slot++) {
            StorageArrayStandIn controller = new StorageArrayStandIn(array, slot);
            int own = controller.startTCP(0);
            controller.startUDP(new InetSocketAddress(addresses[slot - 1], port));
            ServerSocket server = new ServerSocket(port, 50, addresses[slot - 1]);
            daemon(() -> {
                while (true) {
                    Socket in = server.accept();
                    Socket out = new Socket(InetAddress.getLoopbackAddress(), own);
                    daemon(() -> pass(in, out));
                    daemon(() -> pass(out, in));
                }
            });
        }
        return port;
    }

    private interface Job
    {
        void run() throws IOException;
    }

    private static void daemon(Job job)
    {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException e) {
                // the connection or the listener closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Copies one direction of a relayed connection until it ends, then closes both sockets. */
    private static void pass(Socket from, Socket to) throws IOException
    {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } finally {
            from.close();
            to.close();
        }
    }

    public static void main(String[] args) throws Exception
    {
        int port = PORT;
        File file = null;
        InetAddress addressB = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--file") && i + 1 < args.length) {
                file = new File(args[++i]);
            } else if (args[i].equals("--address-b") && i + 1 < args.length) {
                addressB = InetAddress.getByName(args[++i]);
            } else {
                System.err.println("usage: java standin.StorageArrayStandIn [--port N] [--file F] [--address-b 127.0.0.2]");
                System.exit(2);
            }
        }
        if (file == null && new File(STATE_FILE).isFile()) {
            file = new File(STATE_FILE);
        }
        if (addressB != null && !addressB.isLoopbackAddress()) {
            System.err.println("--address-b: a loopback address (127.0.0.x)");
            System.exit(2);
        }
        StorageArrayStandIn standIn = new StorageArrayStandIn(ArrayState.load(file));
        int listening = addressB == null ? standIn.listen(port) : listenPerController(standIn.getArray(), port, addressB);
        System.out.println("Storage array stand-in " + ArrayState.text(standIn.getArray().getSAData().getStorageArrayLabel())
            + " (WWN " + ArrayState.hexText(standIn.getArray().getSAData().getSaId().getWorldWideName()) + ", state from "
            + (file == null ? "built-in defaults" : file.getPath()) + ") answers SYMbol on 127.0.0.1:" + listening
            + (addressB == null ? "" : " (controller A) and " + addressB.getHostAddress() + ":" + listening + " (controller B)"));
    }
}
