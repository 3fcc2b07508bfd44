// Stand-in for a storage array (a device): the one array StorageArrayStandIn serves, held in memory.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.zip.CRC32;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.sam.security.PBE;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.AutoConfigTemplateList;
import zaltevo.v1153api1.symbol.BundledFeature;
import zaltevo.v1153api1.symbol.ChangeQueryDescriptor;
import zaltevo.v1153api1.symbol.ChangeState;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.Cluster;
import zaltevo.v1153api1.symbol.ComponentLocation;
import zaltevo.v1153api1.symbol.Controller;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.CounterGroup;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundle;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundleListReturned;
import zaltevo.v1153api1.symbol.CumulativeStatisticsListDescriptor;
import zaltevo.v1153api1.symbol.DebugInfo;
import zaltevo.v1153api1.symbol.DebugInfoExtent;
import zaltevo.v1153api1.symbol.DebugInfoReturned;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.DiskPoolCreationDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolData;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveDownloadDriveStatus;
import zaltevo.v1153api1.symbol.DriveDownloadSet;
import zaltevo.v1153api1.symbol.DriveFirmwareChunkDescriptor;
import zaltevo.v1153api1.symbol.DriveFirmwareDownload;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.EncryptedPassword;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.FailureTypeList;
import zaltevo.v1153api1.symbol.FeatureAttribute;
import zaltevo.v1153api1.symbol.FeatureBundle;
import zaltevo.v1153api1.symbol.FeatureId;
import zaltevo.v1153api1.symbol.FirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.FreeExtent;
import zaltevo.v1153api1.symbol.Host;
import zaltevo.v1153api1.symbol.HostChangeableProperties;
import zaltevo.v1153api1.symbol.HostCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPort;
import zaltevo.v1153api1.symbol.HostPortCreateDescriptor;
import zaltevo.v1153api1.symbol.HostPortCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPortMutableProperties;
import zaltevo.v1153api1.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostSpecificValues;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.InstanceReturned;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.LUNMapping;
import zaltevo.v1153api1.symbol.LUNMappingCreationDescriptor;
import zaltevo.v1153api1.symbol.LUNMappingUpdateDescriptor;
import zaltevo.v1153api1.symbol.LUNMappings;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelEntryList;
import zaltevo.v1153api1.symbol.MelExtent;
import zaltevo.v1153api1.symbol.NVSRAMRegion;
import zaltevo.v1153api1.symbol.NVSRAMRegionId;
import zaltevo.v1153api1.symbol.NVSRAMRegionList;
import zaltevo.v1153api1.symbol.NVSRAMUpdateDescriptor;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.ObjectReference;
import zaltevo.v1153api1.symbol.PKCS5EncryptionData;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.ProductCapabilityList;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveInfo;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithOpaqueData;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SAViewPasswordDigestReturned;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.SNMPCommunity;
import zaltevo.v1153api1.symbol.SNMPCommunityAddDescriptor;
import zaltevo.v1153api1.symbol.SNMPCommunityAddDescriptorList;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SYMbolRefPair;
import zaltevo.v1153api1.symbol.SYMbolRefWithUAL;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.StorageArray;
import zaltevo.v1153api1.symbol.Tray;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayRefList;
import zaltevo.v1153api1.symbol.TraySlot;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.Volume;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeCandidateList;
import zaltevo.v1153api1.symbol.VolumeCandidateRequest;
import zaltevo.v1153api1.symbol.VolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeDeletionDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupSummary;
import zaltevo.v1153api1.symbol.VolumeLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

/**
 * The state of the stand-in's one storage array: its label, world-wide name, two controllers (A in slot 1,
 * B in slot 2, as ControllerInfo.SLOT_A/SLOT_B read them), one tray of drives, and whatever the jobs create:
 * volume groups and disk pools, volumes, host groups (clusters), hosts, host ports and LUN mappings. The
 * starting state comes from a properties file (see array.properties beside this class).
 *
 * Every change raises configGeneration and appends an event to the major event log (MEL); its event type is
 * 0x5000 plus the number of the SYMbol procedure that made the change. All methods are synchronized;
 * getChangeState waits on this object for the next change.
 */
public class ArrayState
{
    private static final int BLOCK = 512;
    /** Capacity each drive keeps for the array's own configuration data. */
    private static final long DRIVE_RESERVED = 512L << 20;
    private static final int DEFAULT_SEGMENT = 128 << 10;
    private static final int MIN_POOL_DRIVES = 11;
    private static final int EVENT_BASE = 0x5000;
    /** Event types the program names (fwutility.CFWUpgradeMELChecker). */
    private static final int MEL_CONTROLLER_RESET = 0x100, MEL_CONTROLLER_OFFLINE = 0x5005;
    private static final int TRANSFER_CHUNK = 32768, DEBUG_CHUNK = 4096, NVSRAM_REGION = 256;

    // first byte of each reference token names the kind of object
    private static final int K_DRIVE = 0x01, K_VOLUME = 0x02, K_EXTENT = 0x03, K_GROUP = 0x04, K_CONTROLLER = 0x07,
        K_TRAY = 0x0E, K_INTERFACE = 0x0B, K_SNMP = 0x8A, K_PORT = 0x82, K_HOST = 0x84, K_CLUSTER = 0x85, K_MAPPING = 0x88;

    private final byte[] m_Wwn;
    private String m_Password;
    private final int m_TrayId;
    private long m_BootTime = System.currentTimeMillis() / 1000;
    private byte[] m_FwVersion;
    private String m_FwText;
    private final String[] m_HostTypes;
    private String m_Label;

    private long m_ConfigGeneration = 1;
    private int m_NextId = 1;
    private long m_NextSeq = 1;
    private long m_LastCriticalSeq = 0;

    private final Tray m_Tray;
    private final List<Controller> m_Controllers = new ArrayList<>();
    private final List<IoInterface> m_IoInterfaces = new ArrayList<>();
    private final List<Drive> m_Drives = new ArrayList<>();
    private final List<VolumeGroup> m_Groups = new ArrayList<>();
    private final List<Volume> m_Volumes = new ArrayList<>();
    private final List<Cluster> m_Clusters = new ArrayList<>();
    private final List<Host> m_Hosts = new ArrayList<>();
    private final List<HostPort> m_HostPorts = new ArrayList<>();
    private final List<LUNMapping> m_Mappings = new ArrayList<>();
    private final List<MelEntry> m_Mel = new ArrayList<>();

    private long m_ClockOffset;
    private final Map<Integer, byte[]> m_Nvsram = new TreeMap<>();
    private String m_NvsramVersion = "N5700-853834-001";
    private int m_FailoverAlertDelay = 300; // seconds
    private int m_DefaultHostType;
    private final List<SNMPCommunity> m_Communities = new ArrayList<>();
    private int m_Received;
    private byte[] m_Transfer;
    private int m_TransferType;
    private DriveDownloadSet[] m_DriveSets;
    private byte[][] m_DrivePackages;
    private int m_DriveDownloadState;

    /**
     * Reads the starting state; a missing file or key takes the value array.properties ships with.
     *
     * @param file the properties file, or null for the shipped defaults only
     */
    public static ArrayState load(File file) throws IOException
    {
        Properties p = new Properties();
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            }
        }
        return new ArrayState(p);
    }

    public ArrayState(Properties p)
    {
        m_Label = p.getProperty("label", "StandInArray");
        m_Wwn = hex(p.getProperty("wwn", "600A098000F6371400000000600D0001"));
        m_Password = p.getProperty("password", "");
        m_TrayId = Integer.parseInt(p.getProperty("trayId", "99"));
        m_FwText = p.getProperty("firmwareVersion", "08.53.00.01");
        String[] fw = m_FwText.split("\\.");
        m_FwVersion = new byte[4];
        for (int i = 0; i < 4 && i < fw.length; i++) {
            m_FwVersion[i] = (byte) Integer.parseInt(fw[i]);
        }
        m_HostTypes = p.getProperty("hostTypes", "Factory Default,Windows,Linux (DM-MP),VMware").split(" *, *");
        int driveCount = Integer.parseInt(p.getProperty("driveCount", "12"));
        long driveCapacity = Long.parseLong(p.getProperty("driveCapacity", "1200243695616"));

        m_Tray = blank(new Tray());
        m_Tray.getTrayRef().setRefToken(ref(K_TRAY, nextId()));
        m_Tray.setTrayId(m_TrayId);
        m_Tray.setNumControllerSlots(2);
        m_Tray.setNumDriveSlots(driveCount);
        m_Tray.setNumDriveCompartments(1);
        m_Tray.setNumDriveSlotsPerCompartment(driveCount);
        m_Tray.getType().setValue(28); // TRAY_TYPE_DE212C
        m_Tray.setPartNumber("STANDIN-TRAY");
        m_Tray.setSerialNumber("SN" + hexText(m_Wwn).substring(24));
        m_Tray.setVendorName("ZALTEVO");
        m_Tray.getMaxSpeed().setValue(20); // SPEED_12GIG
        m_Tray.setWorkingChannel(-1);
        m_Tray.setDriveTechnologies(new PhysicalDriveType[] { new PhysicalDriveType(6) }); // SAS
        place(m_Tray.getPhysicalLocation(), 0, "");

        for (int slot = 1; slot <= 2; slot++) {
            Controller c = blank(new Controller());
            byte[] token = new byte[12]; // controller references are 12 bytes long, the others 20
            token[0] = K_CONTROLLER;
            ByteBuffer.wrap(token).putInt(8, nextId());
            c.getControllerRef().setRefToken(token);
            c.setActive(true);
            c.getStatus().setValue(1); // CONT_STAT_OPTIMAL
            place(c.getPhysicalLocation(), slot, slot == 1 ? "A" : "B");
            c.setManufacturer("ZALTEVO");
            c.setAppVersion(m_FwText);
            c.setBootVersion(m_FwText);
            c.setProductID("STANDIN");
            c.setProductRevLevel("0853");
            c.setSerialNumber("CTL" + slot + hexText(m_Wwn).substring(26));
            c.setBoardID("5700");
            c.setBoardSubmodelID("1"); // firmware images name the submodels they fit
            c.setModelName("StandIn");
            c.setCacheMemorySize(8192);
            c.setPhysicalCacheMemorySize(8192);
            c.setProcessorMemorySize(2048);
            c.setBootTime(m_BootTime);
            c.setDriveInterfaces(new IOInterfaceTypeData[] { sasInterface(c, ChannelType.CHANNEL_TYPE_DRIVESIDE, slot) });
            c.setHostInterfaces(new IOInterfaceTypeData[] { sasInterface(c, ChannelType.CHANNEL_TYPE_HOSTSIDE, slot) });
            m_Controllers.add(c);
        }

        m_Nvsram.put(238, new byte[NVSRAM_REGION]); // controller region
        m_Nvsram.put(241, new byte[NVSRAM_REGION]); // global region
        for (int slot = 1; slot <= driveCount; slot++) {
            Drive d = blank(new Drive());
            d.getDriveRef().setRefToken(ref(K_DRIVE, nextId()));
            d.setAvailable(true);
            d.getStatus().setValue(1); // DRIVE_STAT_OPTIMAL
            d.getCause().setValue(1);
            d.getInterfaceType().getDriveType().setValue(4); // DRIVE_TYPE_SAS
            place(d.getPhysicalLocation(), slot, String.valueOf(slot));
            d.setManufacturer("ZALTEVO");
            d.setProductID("STANDIN-SAS-HDD");
            d.setSerialNumber(String.format("DRV%02d%s", slot, hexText(m_Wwn).substring(26)));
            d.setSoftwareVersion("MS01");
            d.setBlkSize(BLOCK);
            d.setBlkSizePhysical(BLOCK);
            d.setRawCapacity(driveCapacity);
            d.setUsableCapacity(driveCapacity - DRIVE_RESERVED);
            d.setWorldWideName(wwn(8, K_DRIVE, slot));
            d.setVolumeGroupIndex(-1);
            d.getCurrentSpeed().setValue(20);
            d.getMaxSpeed().setValue(20);
            d.getPhyDriveType().setValue(6); // PHY_DRIVE_TYPE_SAS
            d.setSpindleSpeed(10000);
            d.getDriveMediaType().setValue(2); // DRIVE_MEDIA_HDD
            d.setWorkingChannel(-1);
            m_Drives.add(d);
        }
    }

    /** A 12 Gb/s SAS port of controller c on the drive or the host side, listed also among the I/O interfaces. */
    private IOInterfaceTypeData sasInterface(Controller c, int side, int channel)
    {
        IoInterface io = blank(new IoInterface());
        io.getInterfaceRef().setRefToken(ref(K_INTERFACE, nextId()));
        io.getChannelType().setValue(side);
        io.getControllerRef().setRefToken(c.getControllerRef().getRefToken().clone());
        IOInterfaceTypeData data = io.getIoInterfaceTypeData();
        data.getInterfaceType().setValue(IOInterfaceType.IO_IF_SAS);
        SasInterface sas = data.getSas();
        sas.setChannel(channel);
        sas.getCurrentInterfaceSpeed().setValue(20); // SPEED_12GIG
        sas.getMaximumInterfaceSpeed().setValue(20);
        sas.setPart("STANDIN-SAS");
        sas.getInterfaceRef().setRefToken(io.getInterfaceRef().getRefToken().clone());
        sas.setPhysicalLocation(c.getPhysicalLocation());
        m_IoInterfaces.add(io);
        return data;
    }

    public synchronized String getPassword()
    {
        return m_Password;
    }

    public synchronized long getConfigGeneration()
    {
        return m_ConfigGeneration;
    }

    /*------------------------------------------------------------------------*
     * Answers read from the state
     *------------------------------------------------------------------------*/

    /** @param slot 0 lists both controllers (the array on one address), 1 or 2 the controller of that slot only */
    public synchronized DiscoveryResponse discoverControllers(int slot)
    {
        AccessibleController[] list = new AccessibleController[slot == 0 ? m_Controllers.size() : 1];
        for (int i = 0; i < list.length; i++) {
            Controller c = m_Controllers.get(slot == 0 ? i : slot - 1);
            list[i] = blank(new AccessibleController());
            list[i].setTrayId(m_TrayId);
            list[i].setSlot(c.getPhysicalLocation().getSlot());
            list[i].getSaId().setWorldWideName(m_Wwn.clone());
            list[i].getThisController().setRefToken(c.getControllerRef().getRefToken().clone());
            ControllerRef[] all = new ControllerRef[m_Controllers.size()];
            for (int j = 0; j < all.length; j++) {
                all[j] = new ControllerRef();
                all[j].setRefToken(m_Controllers.get(j).getControllerRef().getRefToken().clone());
            }
            list[i].setAllControllers(all);
        }
        return new DiscoveryResponse().setResponseFromAgent(false).setAgentId(new byte[0]).setControllers(list);
    }

    public synchronized ReturnCode bindToController(ControllerDescriptor d)
    {
        if (controller(d.getControllerRef().getRefToken()) == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        return rc(Arrays.equals(m_Wwn, d.getSaId().getWorldWideName()) ? ReturnCode.RETCODE_OK : ReturnCode.RETCODE_ERROR);
    }

    public synchronized SAData getSAData()
    {
        SAData sa = blank(new SAData());
        sa.getSaId().setWorldWideName(m_Wwn.clone());
        sa.setStorageArrayLabel(label(m_Label));
        sa.setFwVersion(m_FwVersion.clone());
        sa.setAppVersion(m_FwVersion.clone());
        sa.setBootVersion(m_FwVersion.clone());
        sa.setNvsramVersion(m_NvsramVersion);
        sa.setFwPrefix("0853");
        sa.setChassisSerialNumber(m_Tray.getSerialNumber());
        sa.setBootTime(m_BootTime);
        sa.setManagementClassName(SYMbolAPIConstants.MANAGEMENT_CLASS);
        // attribute pairs (id, value): 7 = SYMbol authentication by HMAC-SHA256
        sa.setArrayAttributes(new int[] { 7, 1 });
        sa.setEventConfigurationDataVersion("1");
        sa.setNeedsAttention(getRecoveryFailureList().getFailureList().length > 0);
        return sa;
    }

    /** The array has no monitor (read-only) password: its digest is all zero. */
    public synchronized SAViewPasswordDigestReturned getSAViewPasswordDigest()
    {
        SAViewPasswordDigestReturned r = blank(new SAViewPasswordDigestReturned());
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        return r;
    }

    /*------------------------------------------------------------------------*
     * Controllers, array settings, firmware, support data and statistics
     *------------------------------------------------------------------------*/

    /** getControllerTime (117): the array's clock, the same on both controllers, in seconds. */
    public synchronized ControllerTime getControllerTime()
    {
        long now = System.currentTimeMillis() / 1000 + m_ClockOffset;
        return new ControllerTime().setControllerATime(now).setControllerBTime(now);
    }

    /** setControllerTime (28): sets the array's clock. */
    public synchronized ReturnCode setControllerTime(long seconds)
    {
        m_ClockOffset = seconds - System.currentTimeMillis() / 1000;
        changed(28, 0, loc -> { });
        return rc(1);
    }

    /** getControllerNVSRAM (54): one region of the NVSRAM both controllers hold (238, 241), or all (-1). */
    public synchronized NVSRAMRegionList getControllerNVSRAM(NVSRAMRegionId id)
    {
        List<NVSRAMRegion> out = new ArrayList<>();
        for (int region : m_Nvsram.keySet()) {
            if (id.getValue() == -1 || id.getValue() == region) {
                NVSRAMRegion r = new NVSRAMRegion();
                r.setRegionId(new NVSRAMRegionId(region));
                r.setRegionData(m_Nvsram.get(region).clone());
                out.add(r);
            }
        }
        NVSRAMRegionList list = new NVSRAMRegionList();
        list.setNvsram(out.toArray(new NVSRAMRegion[0]));
        return list;
    }

    /** setControllerNVSRAM (55): writes bytes into a region at an offset. */
    public synchronized ReturnCode setControllerNVSRAM(NVSRAMUpdateDescriptor d)
    {
        byte[] region = m_Nvsram.get(d.getRegionId().getValue());
        byte[] data = d.getRegionData();
        if (region == null || d.getOffset() < 0 || d.getOffset() + data.length > region.length) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        System.arraycopy(data, 0, region, d.getOffset(), data.length);
        changed(55, 0, loc -> { });
        return rc(1);
    }

    /** resetController (92): the controller starts again (a new boot time); logged as a controller reset (0x100). */
    public synchronized ReturnCode resetController(ControllerRef ref)
    {
        Controller c = controller(ref.getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        reboot(c);
        event(92, MEL_CONTROLLER_RESET, 8, false, loc -> controllerLocation(loc, c));
        return rc(1);
    }

    /**
     * setControllerToFailed (10) places a controller offline, a critical event the recovery guru lists;
     * setControllerToOptimal (36) brings it back.
     */
    public synchronized ReturnCode setControllerAvailability(int proc, ControllerRef ref)
    {
        Controller c = controller(ref.getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        boolean offline = proc == 10;
        c.getStatus().setValue(offline ? 2 : 1); // CONT_STAT_FAILED, CONT_STAT_OPTIMAL
        c.setActive(!offline);
        event(proc, offline ? MEL_CONTROLLER_OFFLINE : EVENT_BASE + proc, 8, offline, loc -> controllerLocation(loc, c));
        return rc(1);
    }

    /** setSAPassword (56): the new password, encrypted (PBE) with a key made from the current one. */
    public synchronized ReturnCode setSAPassword(EncryptedPassword p)
    {
        PKCS5EncryptionData data = p.getPkcs5Data();
        PBE pbe = new PBE();
        try {
            pbe.init(false, UnicodeTranslator.getBytes(m_Password), data.getSalt(), data.getIterations());
        } catch (NoSuchAlgorithmException e) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        m_Password = UnicodeTranslator.getString(pbe.crypt(data.getCipherText()));
        changed(56, 0, loc -> { });
        return rc(1);
    }

    /** setVolXferAlertDelayPeriod (127): seconds before a volume's move to the other controller raises an alert. */
    public synchronized ReturnCode setFailoverAlertDelay(int seconds)
    {
        m_FailoverAlertDelay = seconds;
        changed(127, 0, loc -> { });
        return rc(1);
    }

    /** setHostPortType (80): a host port's type, or with no host port the array's default host type. */
    public synchronized ReturnCode setHostPortType(HostPortTypeUpdateDescriptor d)
    {
        int type = d.getHostPortTypeIndex();
        if (type < 0 || type >= m_HostTypes.length) {
            return rc(ReturnCode.RETCODE_INVALID_HOST_TYPE_INDEX);
        }
        if (isZero(d.getHostPortRef().getRefToken())) {
            m_DefaultHostType = type;
        } else {
            HostPort p = find(m_HostPorts, x -> x.getHostPortRef().getRefToken(), d.getHostPortRef().getRefToken());
            if (p == null) {
                return rc(ReturnCode.RETCODE_PART_PORT_ID_INVALID);
            }
            p.setHostPortTypeIndex(type);
        }
        changed(80, 31, loc -> { });
        return rc(1);
    }

    /** startSAIdentification (32), startTrayIdentification (115), stopIdentification (34): the tray's locate light. */
    public synchronized ReturnCode identify(int proc, TrayRefList trays)
    {
        if (trays != null) {
            for (TrayRef t : trays.getTrayRef()) {
                if (!Arrays.equals(t.getRefToken(), m_Tray.getTrayRef().getRefToken())) {
                    return rc(ReturnCode.RETCODE_ERROR);
                }
            }
        }
        m_Tray.setLocateTray(proc != 34);
        m_Tray.setLocateInProgress(proc != 34);
        changed(proc, 10, loc -> loc.setEnclosureTray(m_TrayId));
        return rc(1);
    }

    /** resetMel (16): empties the event log; the clearing is its first new event. */
    public synchronized ReturnCode clearEventLog()
    {
        m_Mel.clear();
        changed(16, 0, loc -> { });
        return rc(1);
    }

    /**
     * clearSAConfiguration (49) and resetSAConfiguration (237): removes the volumes and groups, and but for
     * CLEAR_VOLUME_GROUPS also the hosts, host groups, their ports and mappings and the password; the
     * controllers start again.
     */
    public synchronized ReturnCode clearConfiguration(int proc, ResetConfigType type)
    {
        for (VolumeGroup g : new ArrayList<>(m_Groups)) {
            removeGroup(g);
        }
        if (type == null || type.getValue() != 3) { // CLEAR_VOLUME_GROUPS keeps the hosts
            m_Mappings.clear();
            m_HostPorts.clear();
            m_Hosts.clear();
            m_Clusters.clear();
            m_Password = "";
        }
        for (Controller c : m_Controllers) {
            reboot(c);
        }
        changed(proc, 0, loc -> { });
        return rc(1);
    }

    /** addSNMPCommunity (698): communities the array's SNMP agent answers to. */
    public synchronized ReturnCodeWithRefList addSNMPCommunity(SNMPCommunityAddDescriptorList d)
    {
        ReturnCodeWithRefList r = new ReturnCodeWithRefList();
        List<SYMbolRef> refs = new ArrayList<>();
        for (SNMPCommunityAddDescriptor a : d.getCommunityAddDescriptor()) {
            for (SNMPCommunity c : m_Communities) {
                if (c.getCommunityName().equals(a.getCommunityName())) {
                    r.getReturnCode().setValue(ReturnCode.RETCODE_ERROR);
                    r.setRefList(new SYMbolRef[0]);
                    return r;
                }
            }
            SNMPCommunity c = blank(new SNMPCommunity());
            c.getCommunityRef().setRefToken(ref(K_SNMP, nextId()));
            c.setCommunityName(a.getCommunityName());
            c.setCommunityPermissions(a.getCommunityPermissions());
            m_Communities.add(c);
            refs.add(new SYMbolRef().setRefToken(c.getCommunityRef().getRefToken().clone()));
        }
        changed(698, 0, loc -> { });
        r.getReturnCode().setValue(1);
        r.setRefList(refs.toArray(new SYMbolRef[0]));
        return r;
    }

    /**
     * loadControllerFirmware (14), loadControllerNVSRAM (15, 686): takes the image in chunks; with its last
     * chunk the controllers start again (a new boot time) on the new firmware version or NVSRAM version
     * the descriptor names.
     */
    public synchronized ReturnCode loadFirmware(int proc, FirmwareUpdateDescriptor d)
    {
        byte[] chunk = d.getFirmwareChunkImage();
        if (d.getOffset() != m_Received) {
            m_Received = 0;
            return rc(ReturnCode.RETCODE_ERROR);
        }
        m_Received += chunk.length;
        if (m_Received < d.getSizeOfStream()) {
            return rc(1);
        }
        m_Received = 0;
        if (proc == 14) {
            m_FwVersion = d.getFirmwareVersion().clone();
            StringBuilder text = new StringBuilder();
            for (byte b : m_FwVersion) {
                text.append(text.length() == 0 ? "" : ".").append(String.format("%02d", b & 0xff));
            }
            m_FwText = text.toString();
        } else {
            m_NvsramVersion = UnicodeTranslator.getString(d.getFirmwareVersion());
        }
        for (Controller c : m_Controllers) {
            c.setAppVersion(m_FwText);
            c.setBootVersion(m_FwText);
            reboot(c);
        }
        changed(proc, 8, loc -> { });
        return rc(1);
    }

    /**
     * getAutoConfigCandidates (138): for each template, how the unassigned drives would be used (its hot spares,
     * then groups of its width, the rest unassigned); with no template, one of 8 drives wide (fewer when fewer
     * are free) for each RAID level 5, 6 and 1.
     */
    public synchronized AutoConfigCandidateList getAutoConfigCandidates(AutoConfigTemplateList list)
    {
        List<Drive> free = new ArrayList<>();
        for (Drive d : m_Drives) {
            if (d.getAvailable()) {
                free.add(d);
            }
        }
        List<AutoConfigTemplate> templates = new ArrayList<>(Arrays.asList(list.getAutoConfigTemplate()));
        if (templates.isEmpty()) {
            for (int raid : new int[] { 5, 6, 1 }) {
                int width = Math.min(8, raid == 1 ? free.size() / 2 * 2 : free.size());
                if (dataDrives(raid, width) > 0) {
                    AutoConfigTemplate t = blank(new AutoConfigTemplate());
                    t.getRaidLevel().setValue(raid);
                    t.setVolumeGroupWidth(width);
                    t.setVolumesPerGroup(1);
                    t.setSegmentSize(DEFAULT_SEGMENT);
                    t.setReadAhead(1);
                    t.getPhyDriveType().setValue(6); // SAS
                    t.getDriveMediaType().setValue(2); // HDD
                    t.getVolumeGroupSecurityType().setValue(1);
                    t.getVolumeGroupSecurityLevel().setValue(1);
                    templates.add(t);
                }
            }
        }
        List<AutoConfigCandidate> out = new ArrayList<>();
        for (AutoConfigTemplate t : templates) {
            int width = t.getVolumeGroupWidth();
            int raid = t.getRaidLevel().getValue();
            if (dataDrives(raid, width) == 0 || width > free.size()) {
                continue;
            }
            int spares = Math.min(t.getNumberHotSpares(), free.size() - width);
            int groups = (free.size() - spares) / width;
            t.setNumberUnassignedDrives(free.size() - groups * width - spares);
            AutoConfigCandidate c = blank(new AutoConfigCandidate());
            c.setAutoConfigTemplate(t);
            c.getAutoConfigSummary().setTotalVolumeGroups(groups);
            c.getAutoConfigSummary().setHotSpareCount(spares);
            c.getAutoConfigSummary().setUnassignedCount(t.getNumberUnassignedDrives());
            VolumeGroupSummary[] summaries = new VolumeGroupSummary[groups];
            for (int g = 0; g < groups; g++) {
                long capacity = usable(raid, free.subList(g * width, (g + 1) * width)) / BLOCK; // in blocks
                summaries[g] = blank(new VolumeGroupSummary());
                summaries[g].setVolumeGroupCapacity(capacity);
                summaries[g].setVolumeCount(Math.max(1, t.getVolumesPerGroup()));
                summaries[g].setVolumeCapacity(capacity / Math.max(1, t.getVolumesPerGroup()));
                summaries[g].setSpindleSpeedMatch(true);
                summaries[g].setSpindleSpeed(10000);
                summaries[g].getVolumeGroupSecurityType().setValue(1);
                summaries[g].getDriveMediaType().setValue(2);
                summaries[g].getVolumeGroupSecurityLevel().setValue(1);
            }
            c.getAutoConfigSummary().setVolumeGroupSummary(summaries);
            out.add(c);
        }
        AutoConfigCandidateList r = new AutoConfigCandidateList();
        r.setAutoConfigCandidate(out.toArray(new AutoConfigCandidate[0]));
        r.getReturnCode().setValue(1);
        return r;
    }

    /**
     * startDriveFirmwareDownload (146): the drive firmware packages to come, one set of drives each; sendDriveFirmware
     * (147) brings their bytes; updateDriveFirmware (148) gives each set's drives the firmware revision its
     * package header names (bytes 104 to 111); getDriveFirmwareDownloadProgress (150) reports them.
     */
    public synchronized DriveFirmwareStatus startDriveFirmwareDownload(DriveFirmwareDownload d)
    {
        m_DriveSets = d.getDownloadSet();
        m_DrivePackages = new byte[m_DriveSets.length][];
        for (int i = 0; i < m_DriveSets.length; i++) {
            m_DrivePackages[i] = new byte[m_DriveSets[i].getFileSize()];
        }
        m_DriveDownloadState = 10; // DRIVE_DL_STAT_PENDING
        return getDriveFirmwareDownloadProgress();
    }

    public synchronized ReturnCode sendDriveFirmware(DriveFirmwareChunkDescriptor d)
    {
        byte[] chunk = d.getFirmwareChunkImage();
        if (m_DrivePackages == null || d.getSetId() < 0 || d.getSetId() >= m_DrivePackages.length
            || d.getOffset() < 0 || d.getOffset() + chunk.length > m_DrivePackages[d.getSetId()].length) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        System.arraycopy(chunk, 0, m_DrivePackages[d.getSetId()], d.getOffset(), chunk.length);
        return rc(1);
    }

    public synchronized ReturnCode updateDriveFirmware()
    {
        if (m_DrivePackages == null) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        for (int i = 0; i < m_DriveSets.length; i++) {
            String revision = new String(m_DrivePackages[i], 104, 8, StandardCharsets.US_ASCII).trim();
            for (DriveRef ref : m_DriveSets[i].getDriveList()) {
                Drive drive = drive(ref.getRefToken());
                if (drive != null) {
                    drive.setSoftwareVersion(revision);
                }
            }
        }
        m_DriveDownloadState = 1; // DRIVE_DL_STAT_OKAY
        changed(148, 1, loc -> { });
        return rc(1);
    }

    public synchronized DriveFirmwareStatus getDriveFirmwareDownloadProgress()
    {
        DriveFirmwareStatus s = new DriveFirmwareStatus();
        List<DriveDownloadDriveStatus> drives = new ArrayList<>();
        for (DriveDownloadSet set : m_DriveSets == null ? new DriveDownloadSet[0] : m_DriveSets) {
            for (DriveRef ref : set.getDriveList()) {
                DriveDownloadDriveStatus d = blank(new DriveDownloadDriveStatus());
                d.getDriveRef().setRefToken(ref.getRefToken().clone());
                d.getStatus().setValue(m_DriveDownloadState);
                d.setPercentComplete(m_DriveDownloadState == 1 ? 100 : 0);
                drives.add(d);
            }
        }
        s.getOverallStatus().setValue(m_DriveSets == null ? ReturnCode.RETCODE_INVALID_REQUEST : 1); // none in progress
        s.setDriveStatus(drives.toArray(new DriveDownloadDriveStatus[0]));
        return s;
    }

    /**
     * startRawDataRetrieve (549): the stand-in's own data for the transfer, read in chunks by continueRawDataRetrieve
     * (550): trace buffers (1) are its event log as text, the configuration database (3, with its CRC32) and its
     * validation (4) the encoded object graph.
     */
    public synchronized RawDataRetrieveStartResult startRawDataRetrieve(RawDataRetrieveStartDesc d) throws RPCError
    {
        int type = d.getDetails().getRawDataTransferType().getValue();
        RawDataRetrieveStartResult r = blank(new RawDataRetrieveStartResult());
        r.getType().setValue(type);
        if (type == 1) {
            m_Transfer = eventLogText().getBytes(StandardCharsets.UTF_8);
        } else if (type == 3 || type == 4) {
            m_Transfer = encoded(getObjectGraph());
            if (type == 3) {
                CRC32 crc = new CRC32();
                crc.update(m_Transfer);
                m_Transfer = ByteBuffer.allocate(m_Transfer.length + 4).put(m_Transfer)
                    .order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue()).array();
            }
        } else {
            r.getReturnCode().setValue(ReturnCode.RETCODE_ERROR);
            return r;
        }
        m_TransferType = type;
        r.getReturnCode().setValue(1);
        return r;
    }

    public synchronized RawDataRetrieveResult continueRawDataRetrieve(RawDataRetrieveContinueDesc d)
    {
        RawDataRetrieveResult r = blank(new RawDataRetrieveResult());
        int type = d.getType().getValue();
        if (m_Transfer == null || type != m_TransferType) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_ERROR);
            return r;
        }
        int from = Math.min(m_Transfer.length, d.getSequenceNumber() * TRANSFER_CHUNK);
        int to = Math.min(m_Transfer.length, from + TRANSFER_CHUNK);
        byte[] chunk = Arrays.copyOfRange(m_Transfer, from, to);
        RawDataRetrieveInfo info = r.getInfo();
        info.getType().setValue(type);
        info.getDetails().getRawDataTransferType().setValue(type);
        info.setThisSequenceNumber(d.getSequenceNumber());
        info.setLastChunk(to == m_Transfer.length);
        info.setPercentComplete(m_Transfer.length == 0 ? 100 : (int) (100L * to / m_Transfer.length));
        if (type == 1) {
            info.getDetails().getDq().setDqData(chunk);
        } else if (type == 3) {
            info.getDetails().getDbmRec().setChunkData(chunk);
            info.getDetails().getDbmRec().setTotalImageSize(m_Transfer.length);
            info.getDetails().getDbmRec().setConfigGen(m_ConfigGeneration);
        } else {
            info.getDetails().getDbmCheck().setBlockData(chunk);
        }
        r.getReturnCode().setValue(1);
        return r;
    }

    /**
     * getControllerDebugInformation (262): the state capture of a controller, a text of the stand-in's state
     * (the controller, its volumes, the event log) in chunks numbered from 1.
     */
    public synchronized DebugInfoReturned getControllerDebugInformation(DebugInfoExtent x)
    {
        DebugInfoReturned r = blank(new DebugInfoReturned());
        Controller c = controller(x.getController().getRefToken());
        if (c == null) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
            return r;
        }
        StringBuilder s = new StringBuilder();
        s.append("Controller ").append(new String(c.getPhysicalLocation().getLabel(), StandardCharsets.US_ASCII))
            .append(": status ").append(c.getStatus().getValue()).append(", active ").append(c.getActive())
            .append(", firmware ").append(c.getAppVersion()).append(", NVSRAM ").append(m_NvsramVersion)
            .append(", boot time ").append(c.getBootTime()).append('\n');
        for (Volume v : m_Volumes) {
            if (Arrays.equals(v.getCurrentManager().getRefToken(), c.getControllerRef().getRefToken())) {
                s.append("Volume ").append(text(v.getLabel())).append(": ").append(v.getCapacity()).append(" bytes\n");
            }
        }
        s.append(eventLogText());
        String all = s.toString();
        int chunks = Math.max(1, (all.length() + DEBUG_CHUNK - 1) / DEBUG_CHUNK);
        int n = Math.max(1, Math.min(x.getChunkNumber(), chunks)); // chunk 0 asks for the first one
        DebugInfo info = r.getDebugInfo();
        info.getHandle().setValue(c.getControllerRef().getRefToken().clone());
        info.setNumberOfChunks(chunks);
        info.setDebugChunkData(all.substring((n - 1) * DEBUG_CHUNK, Math.min(all.length(), n * DEBUG_CHUNK)));
        info.setNextChunkToRetrieve(n + 1);
        r.getReturnCode().setValue(1);
        return r;
    }

    /**
     * getCumulativeStatisticsBundles (674): a bundle for each controller, volume or drive asked for (all of the
     * group when none is named); no I/O reaches the stand-in, so its counters stay zero.
     */
    public synchronized CumulativeStatisticsBundleListReturned getCumulativeStatisticsBundles(CumulativeStatisticsListDescriptor d)
    {
        int group = d.getGroupType().getValue();
        List<byte[]> refs = new ArrayList<>();
        ObjectReference[] asked = d.getObjectRef();
        if (asked != null && asked.length > 0) {
            for (ObjectReference o : asked) {
                refs.add(o.getRefType().getValue() == 1 ? o.getControllerRef().getRefToken() : o.getSymbolRef().getRefToken());
            }
        } else {
            List<?> all = group == 0 ? m_Drives : group == 3 ? m_Volumes : m_Controllers;
            for (Object o : all) {
                refs.add(o instanceof Drive ? ((Drive) o).getDriveRef().getRefToken() : o instanceof Volume
                    ? ((Volume) o).getVolumeRef().getRefToken() : ((Controller) o).getControllerRef().getRefToken());
            }
        }
        long now = System.currentTimeMillis() / 1000;
        List<CumulativeStatisticsBundle> out = new ArrayList<>();
        for (byte[] token : refs) {
            Volume v = volume(token);
            Controller c = group == 4 ? controller(token) : v != null ? controller(v.getCurrentManager().getRefToken())
                : m_Controllers.get(0);
            if ((group == 0 && drive(token) == null) || (group == 3 && v == null) || c == null || (group != 0 && group != 3 && group != 4)) {
                continue;
            }
            CounterGroup counters = blank(new CounterGroup());
            counters.getGroupType().setValue(group);
            ControllerRef owner = new ControllerRef();
            owner.setRefToken(c.getControllerRef().getRefToken().clone());
            counters.getDrvCounterGroup().setControllerRef(owner).setBaseTime(c.getBootTime());
            counters.getVolCounterGroup().setControllerRef(owner);
            counters.getVolCounterGroup().setBaseTime(c.getBootTime());
            counters.getControllerCounterGroup().setControllerRef(owner);
            counters.getControllerCounterGroup().setBaseTime(c.getBootTime());
            counters.getControllerCounterGroup().setStartTime(c.getBootTime());
            counters.getControllerCounterGroup().setObservedTime(now);
            CumulativeStatisticsBundle b = blank(new CumulativeStatisticsBundle());
            b.setObservationTime(now);
            b.getObjectRef().getRefType().setValue(group == 4 ? 1 : 0);
            b.getObjectRef().getControllerRef().setRefToken(owner.getRefToken().clone());
            b.getObjectRef().getSymbolRef().setRefToken(token.clone());
            b.setCounterGroup(new CounterGroup[] { counters });
            b.setBundleStartTime(c.getBootTime());
            b.setBundleEndTime(now);
            out.add(b);
        }
        CumulativeStatisticsBundleListReturned r = new CumulativeStatisticsBundleListReturned();
        r.getReturnCode().setValue(1);
        r.setStatBundle(out.toArray(new CumulativeStatisticsBundle[0]));
        return r;
    }

    /**
     * stateCapture (84): a controller shell command the program runs before a firmware upgrade, answered from
     * the state: arrayPrintSummary the array and its controllers, spmShow and spmShowMaps the hosts and LUN
     * mappings, spmVerifyDatabase the database check (which passes: the stand-in keeps one copy).
     */
    public synchronized ReturnCodeWithOpaqueData shellCommand(String command)
    {
        StringBuilder s = new StringBuilder();
        if (command.equals("arrayPrintSummary")) {
            s.append("Array ").append(m_Label).append(", firmware ").append(m_FwText).append(", NVSRAM ").append(m_NvsramVersion).append('\n');
            for (Controller c : m_Controllers) {
                s.append("Controller ").append(new String(c.getPhysicalLocation().getLabel(), StandardCharsets.US_ASCII))
                    .append(": status ").append(c.getStatus().getValue()).append(", active ").append(c.getActive()).append('\n');
            }
        } else if (command.equals("spmShow") || command.equals("spmShowMaps")) {
            for (Host h : m_Hosts) {
                s.append("Host ").append(text(h.getLabel())).append(", type ").append(h.getHostTypeIndex()).append('\n');
            }
            for (LUNMapping m : m_Mappings) {
                Volume v = volume(m.getVolumeRef().getRefToken());
                s.append("LUN ").append(m.getLun()).append(": ").append(v == null ? "" : text(v.getLabel())).append('\n');
            }
        } else if (command.equals("spmVerifyDatabase")) {
            s.append("SPM Database Verification: PASSED\n");
        } else {
            return new ReturnCodeWithOpaqueData().setReturnCode(rc(ReturnCode.RETCODE_ERROR)).setData(new byte[0]);
        }
        return new ReturnCodeWithOpaqueData().setReturnCode(rc(1)).setData(s.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The event log, one line an event: sequence number, time, type in hex, priority. */
    private String eventLogText()
    {
        StringBuilder s = new StringBuilder();
        for (MelEntry e : m_Mel) {
            s.append(String.format("%d %d 0x%04X priority %d%n", e.getSequenceNumber(), e.getTimeStamp(), e.getEventType(),
                e.getPriority().getValue()));
        }
        return s.toString();
    }

    /** A controller starts again: a new boot time, also SAData's, on which the program waits. */
    private void reboot(Controller c)
    {
        m_BootTime = Math.max(System.currentTimeMillis() / 1000, m_BootTime + 1);
        c.setBootTime(m_BootTime);
    }

    private void controllerLocation(ComponentLocation loc, Controller c)
    {
        loc.setControllerLoc(new TraySlot().setTray(m_TrayId).setSlot(c.getPhysicalLocation().getSlot() - 1)); // 0 is A
    }

    /** The failed components the recovery guru lists: controllers placed offline (28) and failed drives (23). */
    public synchronized FailureTypeList getRecoveryFailureList()
    {
        List<FailureTypeEntry> out = new ArrayList<>();
        for (Controller c : m_Controllers) {
            if (c.getStatus().getValue() == 2) { // CONT_STAT_FAILED
                FailureTypeEntry f = blank(new FailureTypeEntry());
                f.getRecFailureType().setValue(28); // REC_OFFLINE_CTL
                f.getOfflineCtl().setRefToken(c.getControllerRef().getRefToken().clone());
                out.add(f);
            }
        }
        for (Drive d : m_Drives) {
            if (d.getStatus().getValue() == 2) { // DRIVE_STAT_FAILED
                FailureTypeEntry f = blank(new FailureTypeEntry());
                f.getRecFailureType().setValue(23); // REC_DRIVE_FAILED
                f.getDriveFail().setRefToken(d.getDriveRef().getRefToken().clone());
                out.add(f);
            }
        }
        FailureTypeList list = new FailureTypeList();
        list.setFailureList(out.toArray(new FailureTypeEntry[0]));
        return list;
    }

    /** What this array can do beyond the base product: SAS, RAID 6 and disk pools. */
    public synchronized ProductCapabilityList getProductCapabilities()
    {
        int[] ids = { ProductCapability.PRODUCT_CAPABILITY_SAS_SUPPORT, ProductCapability.PRODUCT_CAPABILITY_RAID6,
            ProductCapability.PRODUCT_CAPABILITY_DISK_POOLS };
        ProductCapability[] list = new ProductCapability[ids.length];
        for (int i = 0; i < ids.length; i++) {
            list[i] = new ProductCapability();
            list[i].setValue(ids[i]);
        }
        return new ProductCapabilityList().setProductCapabilities(list);
    }

    /**
     * The object graph of the array, already encoded so that later changes cannot reach into it while it
     * is being sent.
     */
    public synchronized XDRType getObjectGraph() throws RPCError
    {
        ObjectBundle b = blank(new ObjectBundle());
        b.setConfigGeneration(m_ConfigGeneration);
        StorageArray sa = b.getSa();
        sa.setSaData(getSAData());
        sa.getSafeId().setWorldWideName(m_Wwn.clone());
        HostSpecificValues[] types = new HostSpecificValues[m_HostTypes.length];
        UserAssignedLabel[] typeLabels = new UserAssignedLabel[m_HostTypes.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = blank(new HostSpecificValues());
            types[i].setHostType(label(m_HostTypes[i]));
            types[i].setHostPortType(label(m_HostTypes[i]));
            typeLabels[i] = label(m_HostTypes[i]);
        }
        sa.setHostSpecificVals(types);
        sa.setHostType(typeLabels);
        sa.setHostPortType(typeLabels);
        sa.getFeatureParameters().setMaxVolumes(512);
        sa.getFeatureParameters().setMaxVolumesPerGroup(256);
        sa.getFeatureParameters().setMappableLUNCount(256);
        sa.getFeatureParameters().setMaxPartitionCount(128);
        sa.getFeatureParameters().setMaxMappingsPerVolume(1);
        sa.getFeatureParameters().setMaxReadAheadMultiplier(1);
        sa.getFeatureParameters().setMaxHotSpares(15);
        sa.getFeatureParameters().setSupportedSegSizes(new int[] { 32768, 65536, 131072, 262144, 524288 });
        sa.getFeatureParameters().setNumStandardSegSizes(5);
        sa.getFeatureParameters().setMaxDriveSlots(m_Drives.size());
        sa.getFeatureParameters().setDefaultMediaScanPeriod(30);
        sa.setFeatureBundle(featureBundle());
        // the defaults of a new volume by its use: multimedia, transactional (database), file system
        VolumeUsageHint[] hints = new VolumeUsageHint[3];
        for (int i = 0; i < hints.length; i++) {
            hints[i] = new VolumeUsageHint().setSegmentSize(i == 0 ? 2 * DEFAULT_SEGMENT : DEFAULT_SEGMENT).setReadAhead(1);
            hints[i].getUsageHint().setValue(i + 1);
        }
        sa.setUsageHints(hints);
        sa.getFeatureParameters().setMaxDriveDownloadFiles(4); // drive firmware packages one download takes
        sa.setVolXferAlertDelayPeriod(m_FailoverAlertDelay);
        sa.setDefaultHostTypeIndex(m_DefaultHostType);
        sa.setDefaultHostPortTypeIndex(m_DefaultHostType);
        b.getSnmpBundle().setCommunity(m_Communities.toArray(new SNMPCommunity[0]));

        b.setTray(new Tray[] { m_Tray });
        b.setController(m_Controllers.toArray(new Controller[0]));
        b.setDrive(m_Drives.toArray(new Drive[0]));
        b.setIoInterface(m_IoInterfaces.toArray(new IoInterface[0]));
        b.setVolumeGroup(m_Groups.toArray(new VolumeGroup[0]));
        b.setVolume(m_Volumes.toArray(new Volume[0]));
        List<FreeExtent> extents = new ArrayList<>();
        for (VolumeGroup g : m_Groups) {
            for (long[] e : freeExtents(g)) {
                FreeExtent fe = blank(new FreeExtent());
                fe.getFreeExtentRef().setRefToken(extentRef(g, e[0]));
                fe.getVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
                fe.getRaidLevel().setValue(g.getRaidLevel().getValue());
                fe.setSectorOffset(e[0] / BLOCK);
                fe.setRawCapacity(e[1]);
                extents.add(fe);
            }
        }
        b.setFreeExtent(extents.toArray(new FreeExtent[0]));
        b.getStoragePoolBundle().setCluster(m_Clusters.toArray(new Cluster[0]));
        b.getStoragePoolBundle().setHost(m_Hosts.toArray(new Host[0]));
        b.getStoragePoolBundle().setHostPort(m_HostPorts.toArray(new HostPort[0]));
        b.getStoragePoolBundle().setLunMapping(m_Mappings.toArray(new LUNMapping[0]));
        return frozen(b);
    }

    /** The array's feature pack: every feature this firmware names (FeatureId), each shipped enabled. */
    private static FeatureBundle featureBundle()
    {
        List<BundledFeature> features = new ArrayList<>();
        for (Field f : FeatureId.class.getFields()) {
            try {
                int id = f.getName().startsWith("FEATURE_ID_") ? f.getInt(null) : 0;
                if (id != 0 && features.stream().noneMatch(b -> b.getFeatureId().getValue() == id)) {
                    FeatureAttribute shipped = new FeatureAttribute().setShippedEnabled(true);
                    shipped.getFeatureAttrId().setValue(1); // SHIPPED_ENABLED
                    BundledFeature b = new BundledFeature().setFeatureAttribute(new FeatureAttribute[] { shipped });
                    b.getFeatureId().setValue(id);
                    features.add(b);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        FeatureBundle bundle = blank(new FeatureBundle());
        bundle.setName("STANDIN");
        bundle.setBundledFeatures(features.toArray(new BundledFeature[0]));
        return bundle;
    }

    /** Waits up to maxWait seconds for the configuration or the critical events to move past lastKnown. */
    public synchronized ChangeState getChangeState(ChangeQueryDescriptor q)
    {
        long deadline = System.currentTimeMillis() + 1000L * Math.max(0, q.getMaxWait());
        ChangeState known = q.getLastKnown();
        long left;
        while (m_ConfigGeneration == known.getConfigGeneration()
            && m_LastCriticalSeq == known.getLastCriticalMelSeqNumber()
            && (left = deadline - System.currentTimeMillis()) > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return new ChangeState().setConfigGeneration(m_ConfigGeneration).setLastCriticalMelSeqNumber(m_LastCriticalSeq);
    }

    /** The first sequence number held and the next one to be given (callers read up to ending - 1). */
    public synchronized MelExtent getMelExtent()
    {
        long first = m_Mel.isEmpty() ? m_NextSeq : m_Mel.get(0).getSequenceNumber();
        return new MelExtent().setStartingSeqNum(first).setEndingSeqNum(m_NextSeq);
    }

    /**
     * The events whose sequence numbers lie in the extent (both ends included).
     *
     * @param which 52 all events, 53 the critical ones, 565 the ones that raise alerts
     */
    public synchronized MelEntryList getMelEntries(MelExtent extent, int which)
    {
        List<MelEntry> out = new ArrayList<>();
        for (MelEntry e : m_Mel) {
            boolean critical = e.getPriority().getValue() == 0;
            if (e.getSequenceNumber() >= extent.getStartingSeqNum() && e.getSequenceNumber() <= extent.getEndingSeqNum()
                && (which == 52 || critical || (which == 565 && e.getControlParams().getDefaultSendAlert()))
                && (which == 52 || out.size() < 64)) {
                out.add(e);
            }
        }
        return new MelEntryList().setEvents(out.toArray(new MelEntry[0]));
    }

    public synchronized VolumeCandidateList getVolumeCandidates(VolumeCandidateRequest r)
    {
        int selection = r.getCandidateSelectionType().getCandidateSelectionType().getValue();
        boolean pool = r.getVolumeCandidateRequestData().getType().getValue() == 2;
        int raid = pool ? 7 : r.getRaidLevel().getValue();
        List<VolumeCandidate> out = new ArrayList<>();
        if (selection == 1) { // free extents of existing groups
            for (VolumeGroup g : m_Groups) {
                if (raid == -1 || raid == g.getRaidLevel().getValue()) {
                    for (long[] e : freeExtents(g)) {
                        VolumeCandidate c = candidate(g.getRaidLevel().getValue(), drivesOf(g), selection);
                        c.getFreeExtentRef().setRefToken(extentRef(g, e[0]));
                        c.setUsableSize(e[1]);
                        c.getSecurityType().setValue(g.getSecurityType().getValue());
                        out.add(c);
                    }
                }
            }
        } else if (selection == 2) { // the drives named
            List<Drive> drives = new ArrayList<>();
            for (DriveRef ref : r.getCandidateSelectionType().getDriveRefList().getDriveRef()) {
                Drive d = drive(ref.getRefToken());
                if (d == null || !d.getAvailable() || drives.contains(d)) {
                    drives = null;
                    break;
                }
                drives.add(d);
            }
            if (drives != null && dataDrives(raid, drives.size()) > 0) {
                out.add(candidate(raid, drives, selection));
            }
        } else if (selection == 3) { // every drive count the unassigned drives allow
            List<Drive> free = new ArrayList<>();
            for (Drive d : m_Drives) {
                if (d.getAvailable()) {
                    free.add(d);
                }
            }
            for (int n = 1; n <= free.size(); n++) {
                if (dataDrives(raid, n) > 0) {
                    out.add(candidate(raid, free.subList(0, n), selection));
                }
            }
        }
        VolumeCandidateList list = new VolumeCandidateList();
        list.setVolumeCandidate(out.toArray(new VolumeCandidate[0]));
        list.setReturnCode(rc(1));
        return list;
    }

    public synchronized LUNMappings getLUNMappings(SYMbolRef ref)
    {
        List<LUNMapping> out = new ArrayList<>();
        for (LUNMapping m : m_Mappings) {
            if (isZero(ref.getRefToken()) || Arrays.equals(ref.getRefToken(), m.getMapRef().getRefToken())
                || Arrays.equals(ref.getRefToken(), m.getVolumeRef().getRefToken())) {
                out.add(m);
            }
        }
        return new LUNMappings().setReturnCode(rc(1)).setLunMapping(out.toArray(new LUNMapping[0]));
    }

    /*------------------------------------------------------------------------*
     * Changes
     *------------------------------------------------------------------------*/

    public synchronized ReturnCode setSAUserLabel(UserAssignedLabel l)
    {
        if (text(l).isEmpty()) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        m_Label = text(l);
        changed(27, 10, loc -> loc.setEnclosureTray(m_TrayId));
        return rc(1);
    }

    public synchronized ReturnCode createVolumeGroup(VolumeGroupCreationDescriptor d)
    {
        return newGroup(235, d.getCandidate(), text(d.getLabel()), null);
    }

    public synchronized ReturnCode createDiskPool(DiskPoolCreationDescriptor d)
    {
        return newGroup(581, d.getCandidate(), text(d.getLabel()), d);
    }

    public synchronized ReturnCode deleteVolumeGroup(int proc, SYMbolRef ref)
    {
        VolumeGroup g = group(ref.getRefToken());
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        removeGroup(g);
        changed(proc, isPool(g) ? 37 : 14, loc -> setGroupLocation(loc, g));
        return rc(1);
    }

    public synchronized ReturnCode setVolumeGroupUserLabel(int proc, VolumeGroupLabelUpdateDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        if (!labelFree(m_Groups, VolumeGroup::getLabel, text(d.getLabel()), g)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        g.setLabel(label(text(d.getLabel())));
        changed(proc, isPool(g) ? 37 : 14, loc -> setGroupLocation(loc, g));
        return rc(1);
    }

    /**
     * Creates a volume in the free extent the candidate names, or in a new volume group made of the
     * candidate's drives.
     */
    public synchronized ReturnCode createVolume(VolumeCreationDescriptor d)
    {
        VolumeCandidate c = d.getCandidate();
        String name = text(d.getLabel());
        if (!labelFree(m_Volumes, Volume::getLabel, name, null)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        byte[] manager = d.getManager().getRefToken();
        if (!isZero(manager) && controller(manager) == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        VolumeGroup g;
        long offset = 0;
        long room;
        if (c.getCandidateSelectionType().getValue() == 1) {
            byte[] fe = c.getFreeExtentRef().getRefToken();
            g = kind(fe) == K_EXTENT ? group(ref(K_GROUP, id(fe))) : null;
            long[] extent = null;
            for (long[] e : g == null ? new ArrayList<long[]>() : freeExtents(g)) {
                if (Arrays.equals(extentRef(g, e[0]), fe)) {
                    extent = e;
                }
            }
            if (extent == null) {
                return rc(ReturnCode.RETCODE_INVALID_FREEEXTENTREF);
            }
            offset = extent[0];
            room = extent[1];
        } else {
            List<Drive> drives = new ArrayList<>();
            int code = pickDrives(c, drives);
            if (code != 1) {
                return rc(code);
            }
            room = usable(c.getRaidLevel().getValue(), drives);
            if (d.getCapacity() > room) {
                return rc(ReturnCode.RETCODE_INSUFFICIENT_CAPACITY);
            }
            String groupName = text(d.getVolumeGroupLabel());
            if (groupName.isEmpty()) {
                groupName = String.valueOf(nextGroupNumber());
            }
            if (!labelFree(m_Groups, VolumeGroup::getLabel, groupName, null)) {
                return rc(ReturnCode.RETCODE_INVALID_LABEL);
            }
            g = addGroup(groupName, c.getRaidLevel().getValue(), drives, null);
        }
        long capacity = d.getCapacity() == 0 ? room : d.getCapacity();
        if (capacity > room) {
            return rc(ReturnCode.RETCODE_INSUFFICIENT_CAPACITY);
        }
        Volume v = blank(new Volume());
        int id = nextId();
        v.getVolumeRef().setRefToken(ref(K_VOLUME, id));
        v.setVolumeHandle(id);
        v.setLabel(label(name));
        v.getRaidLevel().setValue(g.getRaidLevel().getValue());
        v.setSectorOffset(offset / BLOCK);
        v.setCapacity(capacity);
        v.setBlkSize(BLOCK);
        v.setSegmentSize(d.getSegmentSize() == 0 ? DEFAULT_SEGMENT : d.getSegmentSize());
        v.setWorldWideName(wwn(16, K_VOLUME, id));
        v.getAction().setValue(1); // VOL_ACTION_NONE
        v.getStatus().setValue(1); // VOL_STATUS_OPTIMAL
        v.getVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
        byte[] owner = isZero(manager) ? m_Controllers.get(0).getControllerRef().getRefToken() : manager;
        v.getCurrentManager().setRefToken(owner.clone());
        v.getPreferredManager().setRefToken(owner.clone());
        v.getCache().setReadCacheEnable(true);
        v.getCache().setReadCacheActive(true);
        v.getCache().setWriteCacheEnable(true);
        v.getCache().setWriteCacheActive(true);
        v.getCache().setMirrorEnable(true);
        v.getCache().setMirrorActive(true);
        v.getCache().setReadAheadMultiplier(d.getReadAhead());
        v.getPerms().setMapToLUN(true);
        v.getPerms().setFormat(true);
        v.getPerms().setReconfigure(true);
        v.getPerms().setReadable(true);
        v.getPerms().setWritable(true);
        v.getPerms().setAllowDVE(true);
        v.getPerms().setCopySource(true);
        v.getPerms().setCopyTarget(true);
        v.getPerms().setCacheParametersChangeable(true);
        v.getProtectionType().setValue(d.getProtectionType().getValue());
        m_Volumes.add(v);
        if (!d.getNoMapping()) {
            addMapping(v, new byte[20], lowestFreeLun(new byte[20]), 15);
        }
        changed(7, 13, loc -> loc.setLabel(label(name)));
        return rc(1);
    }

    /** Deletes a volume; with deleteGroup the group goes with its last volume. */
    public synchronized ReturnCode deleteVolume(int proc, SYMbolRef ref, boolean deleteGroup)
    {
        Volume v = volume(ref.getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getVolumeRef().getRefToken(), ref.getRefToken()));
        m_Volumes.remove(v);
        VolumeGroup g = group(v.getVolumeGroupRef().getRefToken());
        if (deleteGroup && g != null && volumesOf(g).isEmpty()) {
            removeGroup(g);
        }
        String name = text(v.getLabel());
        changed(proc, 13, loc -> loc.setLabel(label(name)));
        return rc(1);
    }

    public synchronized ReturnCode deleteVolume(int proc, VolumeDeletionDescriptor d)
    {
        return deleteVolume(proc, d.getVolumeRef(), d.getDeleteGroupOnLastVolDeletion());
    }

    public synchronized ReturnCode setVolumeUserLabel(VolumeLabelUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        String name = text(d.getLabel());
        if (!labelFree(m_Volumes, Volume::getLabel, name, v)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        v.setLabel(label(name));
        changed(31, 13, loc -> loc.setLabel(label(name)));
        return rc(1);
    }

    public synchronized ReturnCodeWithRef createCluster(UserAssignedLabel l)
    {
        if (!labelFree(m_Clusters, Cluster::getLabel, text(l), null)) {
            return rcRef(ReturnCode.RETCODE_PART_LABEL_INVALID, null);
        }
        Cluster c = blank(new Cluster());
        c.getClusterRef().setRefToken(ref(K_CLUSTER, nextId()));
        c.setLabel(label(text(l)));
        m_Clusters.add(c);
        changed(67, 31, loc -> loc.setHostLocation(label(text(l))));
        return rcRef(1, c.getClusterRef());
    }

    /** Deletes a host group with its hosts, their ports and the mappings of all of them. */
    public synchronized ReturnCode deleteCluster(SYMbolRef ref)
    {
        Cluster c = find(m_Clusters, x -> x.getClusterRef().getRefToken(), ref.getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        for (Host h : new ArrayList<>(m_Hosts)) {
            if (Arrays.equals(h.getClusterRef().getRefToken(), ref.getRefToken())) {
                removeHost(h);
            }
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getMapRef().getRefToken(), ref.getRefToken()));
        m_Clusters.remove(c);
        changed(68, 31, loc -> loc.setHostLocation(label(text(c.getLabel()))));
        return rc(1);
    }

    public synchronized ReturnCode renameCluster(SYMbolRefWithUAL d)
    {
        Cluster c = find(m_Clusters, x -> x.getClusterRef().getRefToken(), d.getRef().getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (!labelFree(m_Clusters, Cluster::getLabel, text(d.getLabel()), c)) {
            return rc(ReturnCode.RETCODE_PART_LABEL_INVALID);
        }
        c.setLabel(label(text(d.getLabel())));
        changed(69, 31, loc -> loc.setHostLocation(label(text(d.getLabel()))));
        return rc(1);
    }

    public synchronized ReturnCodeWithRef createHost(HostCreationDescriptor d)
    {
        byte[] cluster = d.getClusterRef().getRefToken();
        if (!isZero(cluster) && find(m_Clusters, x -> x.getClusterRef().getRefToken(), cluster) == null) {
            return rcRef(ReturnCode.RETCODE_PART_NODE_NONEXISTENT, null);
        }
        if (!labelFree(m_Hosts, Host::getLabel, text(d.getLabel()), null)) {
            return rcRef(ReturnCode.RETCODE_PART_LABEL_INVALID, null);
        }
        int[] types = d.getSettings().getHostTypeIndex();
        int type = types != null && types.length > 0 ? types[0] : 0;
        if (type < 0 || type >= m_HostTypes.length) {
            return rcRef(ReturnCode.RETCODE_INVALID_HOST_TYPE_INDEX, null);
        }
        Host h = blank(new Host());
        h.getHostRef().setRefToken(ref(K_HOST, nextId()));
        h.getClusterRef().setRefToken(cluster.clone());
        h.setLabel(label(text(d.getLabel())));
        h.setHostTypeIndex(type);
        m_Hosts.add(h);
        changed(66, 31, loc -> loc.setHostLocation(label(text(d.getLabel()))));
        return rcRef(1, h.getHostRef());
    }

    public synchronized ReturnCode deleteHost(SYMbolRef ref)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), ref.getRefToken());
        if (h == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        removeHost(h);
        changed(70, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        return rc(1);
    }

    public synchronized ReturnCode renameHost(SYMbolRefWithUAL d)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), d.getRef().getRefToken());
        if (h == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (!labelFree(m_Hosts, Host::getLabel, text(d.getLabel()), h)) {
            return rc(ReturnCode.RETCODE_PART_LABEL_INVALID);
        }
        h.setLabel(label(text(d.getLabel())));
        changed(71, 31, loc -> loc.setHostLocation(label(text(d.getLabel()))));
        return rc(1);
    }

    /** Moves a host into a host group, or out of any with an all-zero container. */
    /** setHostProperties (193): the label, host type and (when given) host group of a host, all or none. */
    public synchronized ReturnCode setHostProperties(HostPropertiesUpdateDescriptor d)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), d.getHostRef().getRefToken());
        if (h == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        HostChangeableProperties s = d.getSettings();
        String name = s.getLabel() != null && s.getLabel().length > 0 ? text(s.getLabel()[0]) : text(h.getLabel());
        int type = s.getHostTypeIndex() != null && s.getHostTypeIndex().length > 0 ? s.getHostTypeIndex()[0] : h.getHostTypeIndex();
        byte[] cluster = s.getClusterRef() != null && s.getClusterRef().length > 0 ? s.getClusterRef()[0].getRefToken()
            : h.getClusterRef().getRefToken();
        if (!isZero(cluster) && find(m_Clusters, x -> x.getClusterRef().getRefToken(), cluster) == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (!labelFree(m_Hosts, Host::getLabel, name, h)) {
            return rc(ReturnCode.RETCODE_PART_LABEL_INVALID);
        }
        if (type < 0 || type >= m_HostTypes.length) {
            return rc(ReturnCode.RETCODE_INVALID_HOST_TYPE_INDEX);
        }
        h.setLabel(label(name));
        h.setHostTypeIndex(type);
        h.getClusterRef().setRefToken(cluster.clone());
        changed(193, 31, loc -> loc.setHostLocation(label(name)));
        return rc(1);
    }

    public synchronized ReturnCode moveHost(SYMbolRefPair d)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), d.getItemRef().getRefToken());
        byte[] cluster = d.getContainerRef().getRefToken();
        if (h == null || (!isZero(cluster) && find(m_Clusters, x -> x.getClusterRef().getRefToken(), cluster) == null)) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        h.getClusterRef().setRefToken(cluster.clone());
        changed(72, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        return rc(1);
    }

    public synchronized ReturnCodeWithRef createHostPort(HostPortCreationDescriptor d)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), d.getHostRef().getRefToken());
        if (h == null) {
            return rcRef(ReturnCode.RETCODE_PART_NODE_NONEXISTENT, null);
        }
        for (HostPort p : m_HostPorts) {
            if (Arrays.equals(p.getHostPortName().getValue(), d.getHostPortName().getValue())) {
                return rcRef(ReturnCode.RETCODE_PART_DUP_ID, null);
            }
        }
        HostPort p = blank(new HostPort());
        p.getHostPortRef().setRefToken(ref(K_PORT, nextId()));
        p.getHostPortName().setValue(d.getHostPortName().getValue().clone());
        p.setLabel(label(text(d.getLabel())));
        p.getHostRef().setRefToken(d.getHostRef().getRefToken().clone());
        p.setHostPortTypeIndex(d.getHostPortTypeIndex());
        m_HostPorts.add(p);
        changed(73, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        return rcRef(1, p.getHostPortRef());
    }

    /** createAHostPort (405): a host port of any interface type, named by its SCSI initiator port id. */
    public synchronized InstanceReturned createAHostPort(HostPortCreateDescriptor d) throws RPCError
    {
        HostPortMutableProperties s = d.getSettings();
        InstanceReturned r = blank(new InstanceReturned());
        Host h = s.getHostRef() == null || s.getHostRef().length == 0 ? null
            : find(m_Hosts, x -> x.getHostRef().getRefToken(), s.getHostRef()[0].getRefToken());
        if (h == null || s.getPortId() == null || s.getPortId().length == 0) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
            return r;
        }
        SCSIInitiatorPortId id = s.getPortId()[0];
        for (HostPort p : m_HostPorts) {
            if (Arrays.equals(encoded(p.getPortId()), encoded(id))) {
                r.getReturnCode().setValue(ReturnCode.RETCODE_PART_DUP_ID);
                return r;
            }
        }
        HostPort p = blank(new HostPort());
        p.getHostPortRef().setRefToken(ref(K_PORT, nextId()));
        p.setPortId(id);
        byte[] name = id.getIoInterfaceType().getValue() == 4 ? id.getSasPortName().getValue() : id.getPortName();
        p.getHostPortName().setValue(name != null && name.length == 8 ? name.clone() : new byte[8]);
        p.setLabel(label(s.getLabel() == null || s.getLabel().length == 0 ? "" : text(s.getLabel()[0])));
        p.getHostRef().setRefToken(h.getHostRef().getRefToken().clone());
        p.setHostPortTypeIndex(h.getHostTypeIndex());
        m_HostPorts.add(p);
        changed(405, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        r.getReturnCode().setValue(1);
        r.getRef().setRefToken(p.getHostPortRef().getRefToken().clone());
        return r;
    }

    public synchronized ReturnCode deleteHostPort(SYMbolRef ref)
    {
        HostPort p = find(m_HostPorts, x -> x.getHostPortRef().getRefToken(), ref.getRefToken());
        if (p == null) {
            return rc(ReturnCode.RETCODE_PART_PORT_ID_INVALID);
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getMapRef().getRefToken(), ref.getRefToken()));
        m_HostPorts.remove(p);
        changed(74, 31, loc -> loc.setHostLocation(label(text(p.getLabel()))));
        return rc(1);
    }

    /** Maps a volume to a host, host group or host port at a LUN; an all-zero map reference is the default group. */
    public synchronized ReturnCodeWithRef createLUNMapping(LUNMappingCreationDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rcRef(ReturnCode.RETCODE_PART_VOLUME_NONEXISTENT, null);
        }
        int code = checkMapping(d.getMapRef().getRefToken(), d.getLun(), null);
        if (code == 1) {
            for (LUNMapping m : m_Mappings) {
                if (Arrays.equals(m.getVolumeRef().getRefToken(), d.getVolumeRef().getRefToken())
                    && Arrays.equals(m.getMapRef().getRefToken(), d.getMapRef().getRefToken())) {
                    code = ReturnCode.RETCODE_DUPLICATE_VOL_MAPPING;
                }
            }
        }
        if (code != 1) {
            return rcRef(code, null);
        }
        LUNMapping m = addMapping(v, d.getMapRef().getRefToken(), d.getLun(), d.getPerms());
        changed(77, 13, loc -> loc.setLabel(label(text(v.getLabel()))));
        return rcRef(1, m.getLunMappingRef());
    }

    public synchronized ReturnCode deleteLUNMapping(SYMbolRef ref)
    {
        LUNMapping m = find(m_Mappings, x -> x.getLunMappingRef().getRefToken(), ref.getRefToken());
        if (m == null) {
            return rc(ReturnCode.RETCODE_PART_MAPPING_NONEXISTENT);
        }
        m_Mappings.remove(m);
        Volume v = volume(m.getVolumeRef().getRefToken());
        changed(78, 13, loc -> loc.setLabel(label(v == null ? "" : text(v.getLabel()))));
        return rc(1);
    }

    /** Gives a mapping another LUN and/or another host, host group or host port. */
    public synchronized ReturnCode moveLUNMapping(LUNMappingUpdateDescriptor d)
    {
        LUNMapping m = find(m_Mappings, x -> x.getLunMappingRef().getRefToken(), d.getLunMappingRef().getRefToken());
        if (m == null) {
            return rc(ReturnCode.RETCODE_PART_MAPPING_NONEXISTENT);
        }
        int code = checkMapping(d.getMapRef().getRefToken(), d.getLun(), m);
        if (code != 1) {
            return rc(code);
        }
        m.setLun(d.getLun());
        setMapTarget(m, d.getMapRef().getRefToken());
        Volume v = volume(m.getVolumeRef().getRefToken());
        changed(81, 13, loc -> loc.setLabel(label(v == null ? "" : text(v.getLabel()))));
        return rc(1);
    }

    /*------------------------------------------------------------------------*
     * Helpers of the changes
     *------------------------------------------------------------------------*/

    /** Raises the configuration generation, logs the change and wakes getChangeState. */
    private void changed(int proc, int componentType, Consumer<ComponentLocation> where)
    {
        event(proc, EVENT_BASE + proc, componentType, false, where);
    }

    /**
     * Raises the configuration generation, logs an event of this type (critical ones need attention, raise
     * an alert and move lastCriticalMelSeqNumber) and wakes getChangeState.
     */
    private void event(int proc, int type, int componentType, boolean critical, Consumer<ComponentLocation> where)
    {
        m_ConfigGeneration++;
        MelEntry e = blank(new MelEntry());
        e.setSequenceNumber(m_NextSeq++);
        e.setEventType(type);
        e.setTimeStamp(System.currentTimeMillis() / 1000);
        e.getCategory().setValue(3); // command
        e.getComponentType().setValue(componentType);
        e.getComponentLocation().getEventComponentType().setValue(componentType);
        where.accept(e.getComponentLocation());
        e.setLocationValid(true);
        e.getPriority().setValue(critical ? 0 : 1); // EVENT_PRIORITY_CRITICAL, EVENT_PRIORITY_INFO
        e.getControlParams().getOemPriority().setValue(-1);
        e.getControlParams().setDefaultVisibility(true);
        e.getControlParams().setDefaultNeedsAttention(critical);
        e.getControlParams().setDefaultSendAlert(critical);
        e.getControlParams().getOemNeedsAttention().setValue(1);
        e.getControlParams().getOemSendAlert().setValue(1);
        e.getControlParams().getOemVisibility().setValue(1);
        m_Mel.add(e);
        if (critical) {
            m_LastCriticalSeq = e.getSequenceNumber();
        }
        notifyAll();
    }

    private ReturnCode newGroup(int proc, VolumeCandidate c, String name, DiskPoolCreationDescriptor pool)
    {
        if (pool != null) {
            c.getRaidLevel().setValue(7); // RAID_DISK_POOL
        }
        if (name.isEmpty() || !labelFree(m_Groups, VolumeGroup::getLabel, name, null)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        List<Drive> drives = new ArrayList<>();
        int code = pickDrives(c, drives);
        if (code != 1) {
            return rc(code);
        }
        VolumeGroup g = addGroup(name, c.getRaidLevel().getValue(), drives, pool);
        changed(proc, pool != null ? 37 : 14, loc -> setGroupLocation(loc, g));
        return rc(1);
    }

    /** The candidate's drives, which must exist, be unassigned, and suit its RAID level in number. */
    private int pickDrives(VolumeCandidate c, List<Drive> drives)
    {
        DriveRef[] refs = c.getDriveRefList().getDriveRef();
        for (DriveRef ref : refs == null ? new DriveRef[0] : refs) {
            Drive d = drive(ref.getRefToken());
            if (d == null) {
                return ReturnCode.RETCODE_INVALID_DRIVEREF;
            }
            if (!d.getAvailable() || drives.contains(d)) {
                return ReturnCode.RETCODE_DRIVE_NOT_UNASSIGNED;
            }
            drives.add(d);
        }
        return dataDrives(c.getRaidLevel().getValue(), drives.size()) > 0 ? 1 : ReturnCode.RETCODE_INVALID_RAIDLEVEL;
    }

    private VolumeGroup addGroup(String name, int raid, List<Drive> drives, DiskPoolCreationDescriptor pool)
    {
        VolumeGroup g = blank(new VolumeGroup());
        int id = nextId();
        g.getVolumeGroupRef().setRefToken(ref(K_GROUP, id));
        g.setSequenceNum(nextGroupNumber());
        g.getRaidLevel().setValue(raid);
        g.setWorldWideName(wwn(16, K_GROUP, id));
        g.setLabel(label(name));
        g.getState().setValue(4); // VG_COMPLETE
        g.setSpindleSpeedMatch(true);
        g.setSpindleSpeed(10000);
        g.getSecurityType().setValue(1); // SECURITY_TYPE_NONE
        g.getSecurityLevel().setValue(1); // SECURITY_LEVEL_NONE
        g.getUsage().setValue(1); // VG_USAGE_STANDARD
        g.getVolumeGroupData().getType().setValue(pool != null ? 2 : 1);
        if (pool != null) {
            DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
            data.setReconstructionReservedDriveCount(poolReserve(drives.size()));
            data.setReconstructionReservedDriveCountCurrent(poolReserve(drives.size()));
            data.setReconstructionReservedAmt(poolReserve(drives.size()) * drives.get(0).getUsableCapacity());
            data.setPoolUtilizationWarningThreshold(orDefault(pool.getPoolUtilizationWarningThreshold(), 50));
            data.setPoolUtilizationCriticalThreshold(orDefault(pool.getPoolUtilizationCriticalThreshold(), 85));
            data.getPoolUtilizationState().setValue(1);
            data.getDegradedReconstructPriority().setValue(orDefault(pool.getDegradedReconstructPriority().getValue(), 4));
            data.getCriticalReconstructPriority().setValue(orDefault(pool.getCriticalReconstructPriority().getValue(), 5));
            data.getBackgroundOperationPriority().setValue(orDefault(pool.getBackgroundOperationPriority().getValue(), 2));
            data.setAllocGranularity(4L << 30);
            data.setMinimumDriveCount(MIN_POOL_DRIVES);
        }
        for (Drive d : drives) {
            d.setAvailable(false);
            d.getCurrentVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
            d.setVolumeGroupIndex(g.getSequenceNum());
        }
        m_Groups.add(g);
        return g;
    }

    private void removeGroup(VolumeGroup g)
    {
        for (Volume v : volumesOf(g)) {
            m_Mappings.removeIf(m -> Arrays.equals(m.getVolumeRef().getRefToken(), v.getVolumeRef().getRefToken()));
            m_Volumes.remove(v);
        }
        for (Drive d : drivesOf(g)) {
            d.setAvailable(true);
            d.getCurrentVolumeGroupRef().setRefToken(new byte[20]);
            d.setVolumeGroupIndex(-1);
        }
        m_Groups.remove(g);
    }

    private void removeHost(Host h)
    {
        for (HostPort p : new ArrayList<>(m_HostPorts)) {
            if (Arrays.equals(p.getHostRef().getRefToken(), h.getHostRef().getRefToken())) {
                m_Mappings.removeIf(m -> Arrays.equals(m.getMapRef().getRefToken(), p.getHostPortRef().getRefToken()));
                m_HostPorts.remove(p);
            }
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getMapRef().getRefToken(), h.getHostRef().getRefToken()));
        m_Hosts.remove(h);
    }

    /** RETCODE_OK when the target exists and the LUN is free in it (other than in mapping self). */
    private int checkMapping(byte[] target, int lun, LUNMapping self)
    {
        if (mapType(target) == 0) {
            return ReturnCode.RETCODE_PART_NODE_NONEXISTENT;
        }
        if (lun < 0 || lun >= 256) {
            return ReturnCode.RETCODE_INVALID_LUN;
        }
        for (LUNMapping m : m_Mappings) {
            if (m != self && m.getLun() == lun && Arrays.equals(m.getMapRef().getRefToken(), target)) {
                return ReturnCode.RETCODE_PART_LUN_COLLISION;
            }
        }
        return 1;
    }

    private LUNMapping addMapping(Volume v, byte[] target, int lun, int perms)
    {
        LUNMapping m = blank(new LUNMapping());
        m.getLunMappingRef().setRefToken(ref(K_MAPPING, nextId()));
        m.setLun(lun);
        m.setSsid(v.getVolumeHandle());
        m.setPerms(perms);
        m.getVolumeRef().setRefToken(v.getVolumeRef().getRefToken().clone());
        setMapTarget(m, target);
        m_Mappings.add(m);
        return m;
    }

    private void setMapTarget(LUNMapping m, byte[] target)
    {
        m.getMapRef().setRefToken(target.clone());
        m.getType().setValue(mapType(target));
    }

    /** LUMTYPE_ALL for the default group, else HOST, CLUSTER or HOSTPORT; 0 for an unknown target. */
    private int mapType(byte[] target)
    {
        if (isZero(target)) {
            return 8;
        }
        if (find(m_Hosts, x -> x.getHostRef().getRefToken(), target) != null) {
            return 3;
        }
        if (find(m_Clusters, x -> x.getClusterRef().getRefToken(), target) != null) {
            return 4;
        }
        return find(m_HostPorts, x -> x.getHostPortRef().getRefToken(), target) != null ? 2 : 0;
    }

    private int lowestFreeLun(byte[] target)
    {
        int lun = 0;
        while (checkMapping(target, lun, null) != 1 && lun < 255) {
            lun++;
        }
        return lun;
    }

    private void setGroupLocation(ComponentLocation loc, VolumeGroup g)
    {
        loc.setGroupNumber(g.getSequenceNum());
        loc.setDiskPool(g.getSequenceNum());
    }

    private int nextGroupNumber()
    {
        int n = 1;
        for (VolumeGroup g : m_Groups) {
            n = Math.max(n, g.getSequenceNum() + 1);
        }
        return n;
    }

    private synchronized int nextId()
    {
        return m_NextId++;
    }

    /*------------------------------------------------------------------------*
     * Capacity
     *------------------------------------------------------------------------*/

    /** Drives whose capacity holds data for n drives of a RAID level; 0 when n drives cannot make one. */
    private static int dataDrives(int raid, int n)
    {
        switch (raid) {
            case 0: return n;
            case 1: return n >= 2 && n % 2 == 0 ? n / 2 : 0;
            case 3: case 5: return n >= 3 && n <= 30 ? n - 1 : 0;
            case 6: return n >= 5 && n <= 30 ? n - 2 : 0;
            case 7: return n >= MIN_POOL_DRIVES ? n - poolReserve(n) : 0;
            default: return 0;
        }
    }

    private static int poolReserve(int n)
    {
        return n <= MIN_POOL_DRIVES ? 1 : 2;
    }

    /** Usable capacity of a group of these drives; a disk pool keeps a fifth of its stripes for parity (8+2). */
    private static long usable(int raid, List<Drive> drives)
    {
        long each = drives.isEmpty() ? 0 : drives.get(0).getUsableCapacity();
        long bytes = dataDrives(raid, drives.size()) * each;
        return raid == 7 ? bytes / 10 * 8 : bytes;
    }

    private static VolumeCandidate candidate(int raid, List<Drive> drives, int selection)
    {
        VolumeCandidate c = blank(new VolumeCandidate());
        c.getRaidLevel().setValue(raid);
        long raw = 0;
        DriveRef[] refs = new DriveRef[drives.size()];
        for (int i = 0; i < refs.length; i++) {
            raw += drives.get(i).getRawCapacity();
            refs[i] = new DriveRef();
            refs[i].setRefToken(drives.get(i).getDriveRef().getRefToken().clone());
        }
        c.setRawSize(raw);
        c.setUsableSize(usable(raid, drives));
        c.setDriveCount(drives.size());
        c.getFreeExtentRef().setRefToken(new byte[20]);
        c.getDriveRefList().setDriveRef(refs);
        c.getCandidateSelectionType().setValue(selection);
        c.setSpindleSpeedMatch(true);
        c.setSpindleSpeed(10000);
        c.getPhyDriveType().setValue(6);
        c.getSecurityType().setValue(1);
        c.getSecurityLevel().setValue(1);
        c.getDriveMediaType().setValue(2);
        c.getVolumeCandidateData().getType().setValue(raid == 7 ? 2 : 1);
        if (raid == 7) {
            c.getVolumeCandidateData().getDiskPoolVolumeCandidateData().setReconstructionReservedDriveCount(poolReserve(drives.size()));
            c.getVolumeCandidateData().getDiskPoolVolumeCandidateData()
                .setReconstructionReservedAmt(poolReserve(drives.size()) * (drives.isEmpty() ? 0 : drives.get(0).getUsableCapacity()));
        }
        return c;
    }

    /** The gaps (offset, length in bytes) the group's volumes leave in its usable capacity. */
    private List<long[]> freeExtents(VolumeGroup g)
    {
        List<Volume> volumes = volumesOf(g);
        volumes.sort(Comparator.comparingLong(Volume::getSectorOffset));
        List<long[]> out = new ArrayList<>();
        long at = 0;
        for (Volume v : volumes) {
            long start = v.getSectorOffset() * BLOCK;
            if (start > at) {
                out.add(new long[] { at, start - at });
            }
            at = Math.max(at, start + v.getCapacity());
        }
        long end = usable(g.getRaidLevel().getValue(), drivesOf(g));
        if (end > at) {
            out.add(new long[] { at, end - at });
        }
        return out;
    }

    private byte[] extentRef(VolumeGroup g, long offset)
    {
        byte[] t = ref(K_EXTENT, id(g.getVolumeGroupRef().getRefToken()));
        ByteBuffer.wrap(t).putLong(4, offset / BLOCK);
        return t;
    }

    private List<Drive> drivesOf(VolumeGroup g)
    {
        List<Drive> out = new ArrayList<>();
        for (Drive d : m_Drives) {
            if (Arrays.equals(d.getCurrentVolumeGroupRef().getRefToken(), g.getVolumeGroupRef().getRefToken())) {
                out.add(d);
            }
        }
        return out;
    }

    private List<Volume> volumesOf(VolumeGroup g)
    {
        List<Volume> out = new ArrayList<>();
        for (Volume v : m_Volumes) {
            if (Arrays.equals(v.getVolumeGroupRef().getRefToken(), g.getVolumeGroupRef().getRefToken())) {
                out.add(v);
            }
        }
        return out;
    }

    private static boolean isPool(VolumeGroup g)
    {
        return g.getRaidLevel().getValue() == 7;
    }

    private static int orDefault(int value, int fallback)
    {
        return value == 0 || value == SYMbolAPIConstants.DISK_POOL_USE_DEFAULTS ? fallback : value;
    }

    /*------------------------------------------------------------------------*
     * Lookups, references, labels
     *------------------------------------------------------------------------*/

    private Controller controller(byte[] token)
    {
        return find(m_Controllers, x -> x.getControllerRef().getRefToken(), token);
    }

    private Drive drive(byte[] token)
    {
        return find(m_Drives, x -> x.getDriveRef().getRefToken(), token);
    }

    private VolumeGroup group(byte[] token)
    {
        return find(m_Groups, x -> x.getVolumeGroupRef().getRefToken(), token);
    }

    private Volume volume(byte[] token)
    {
        return find(m_Volumes, x -> x.getVolumeRef().getRefToken(), token);
    }

    private static <T> T find(List<T> list, Function<T, byte[]> ref, byte[] token)
    {
        for (T t : list) {
            if (Arrays.equals(ref.apply(t), token)) {
                return t;
            }
        }
        return null;
    }

    /** True when no other object of the list (than self) carries the label, and the label is not empty. */
    private static <T> boolean labelFree(List<T> list, Function<T, UserAssignedLabel> label, String name, T self)
    {
        for (T t : list) {
            if (t != self && text(label.apply(t)).equals(name)) {
                return false;
            }
        }
        return !name.isEmpty();
    }

    /** Places a tray (slot 0), controller or drive of the one tray; the label is ASCII (A, B, the drive's slot). */
    private void place(Location loc, int slot, String label)
    {
        loc.setLabel(label.getBytes(StandardCharsets.US_ASCII));
        loc.getTrayRef().setRefToken(m_Tray.getTrayRef().getRefToken().clone());
        loc.setSlot(slot);
        loc.getLocationParent().getRefType().setValue(2); // OBJ_REF_GENERIC_TYPED
        loc.getLocationParent().getTypedReference().getComponentType().setValue(slot == 0 ? 0 : 28); // COMP_TYPE_TRAY
        loc.getLocationParent().getTypedReference().getSymbolRef().setRefToken(slot == 0 ? new byte[20] : m_Tray.getTrayRef().getRefToken().clone());
        loc.setLocationPosition(slot);
    }

    private static byte[] ref(int kind, int id)
    {
        byte[] t = new byte[20];
        t[0] = (byte) kind;
        ByteBuffer.wrap(t).putInt(16, id);
        return t;
    }

    private static int kind(byte[] token)
    {
        return token == null || token.length != 20 ? 0 : token[0] & 0xff;
    }

    private static int id(byte[] token)
    {
        return ByteBuffer.wrap(token).getInt(16);
    }

    private static boolean isZero(byte[] token)
    {
        for (byte b : token) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    /** A world-wide name of the array's own family: its WWN with the object's kind and id in the last bytes. */
    private byte[] wwn(int length, int kind, int id)
    {
        byte[] w = Arrays.copyOf(m_Wwn, length);
        w[length - 5] = (byte) kind;
        ByteBuffer.wrap(w).putInt(length - 4, id);
        return w;
    }

    private static ReturnCode rc(int value)
    {
        return new ReturnCode().setValue(value);
    }

    private static ReturnCodeWithRef rcRef(int value, SYMbolRef ref)
    {
        ReturnCodeWithRef r = new ReturnCodeWithRef();
        r.getReturnCode().setValue(value);
        r.getRef().setRefToken(ref == null ? new byte[20] : ref.getRefToken().clone());
        return r;
    }

    static UserAssignedLabel label(String text)
    {
        return new UserAssignedLabel().setValue(UnicodeTranslator.getBytes(text));
    }

    static String text(UserAssignedLabel label)
    {
        return label == null || label.getValue() == null ? "" : UnicodeTranslator.getString(label.getValue());
    }

    private static byte[] hex(String s)
    {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String hexText(byte[] b)
    {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    /*------------------------------------------------------------------------*
     * XDR values
     *------------------------------------------------------------------------*/

    /**
     * Gives every field of t a value its encoder accepts, all numbers zero: t decodes itself from zeros
     * (fixed opaques get their size, strings and lists come out empty); a type that starts with a length
     * word and so decoded nothing from a zero length decodes again behind a long one. Each nested XDR
     * field is filled the same way.
     */
    static <T extends XDRType> T blank(T t)
    {
        try {
            XDRInputStream zeros = zeros(0);
            t.xdrDecode(zeros);
            if (zeros.getPosition() == 4 && hasNullValue(t)) {
                XDRInputStream behindLength = zeros(1);
                boolean decoded;
                try {
                    t.xdrDecode(behindLength);
                    decoded = behindLength.getPosition() > 4 && behindLength.getPosition() < 4 + 65536;
                } catch (RPCError | RuntimeException e) {
                    decoded = false;
                }
                if (!decoded) {
                    t.xdrDecode(zeros(0));
                }
            }
            for (Class<?> c = t.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && XDRType.class.isAssignableFrom(f.getType())
                        && !Modifier.isAbstract(f.getType().getModifiers())) {
                        f.setAccessible(true);
                        if (f.get(t) == null) {
                            f.set(t, f.getType().getDeclaredConstructor().newInstance());
                        }
                        blank((XDRType) f.get(t));
                    }
                }
            }
            return t;
        } catch (RPCError | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot fill " + t.getClass().getName(), e);
        }
    }

    private static boolean hasNullValue(XDRType t) throws IllegalAccessException
    {
        for (Class<?> c = t.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    if (f.get(t) == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static final byte[][] ZEROS = { new byte[4 + 65536], new byte[4 + 65536] };
    static {
        ZEROS[1][1] = 1;
    }

    /** A length word (0 or 65536) followed by 65536 zero bytes. */
    private static XDRInputStream zeros(int lengthWordHighByte)
    {
        XDRMessageIOV msg = new XDRMessageIOV();
        msg.addFullBuffer(ZEROS[lengthWordHighByte]);
        return new XDRInputStream(msg);
    }

    /** The XDR bytes of t. */
    private static byte[] encoded(XDRType t) throws RPCError
    {
        XDROutputStream out = new XDROutputStream();
        t.xdrEncode(out);
        byte[] bytes = new byte[out.getMessage().getMessageSize()];
        out.getMessage().copyData(bytes);
        return bytes;
    }

    /** t encoded now, sent as these bytes later. */
    static XDRType frozen(XDRType t) throws RPCError
    {
        XDROutputStream out = new XDROutputStream();
        t.xdrEncode(out);
        XDRMessageIOV msg = out.getMessage();
        byte[] bytes = new byte[msg.getMessageSize()];
        msg.copyData(bytes);
        return new XDRType()
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void xdrEncode(XDROutputStream xdrs) throws RPCError
            {
                xdrs.putFixedOpaque(bytes, bytes.length);
            }

            @Override
            public void xdrDecode(XDRInputStream xdrs) throws RPCError
            {
                throw new RPCError(RPCError.INTERNAL_ERROR);
            }
        };
    }
}
