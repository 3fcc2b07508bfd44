// Stand-in for a storage array (a device): the one array StorageArrayStandIn serves, held in memory.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.function.Function;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.jrpc.XDRlong;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.AutoConfigTemplateList;
import zaltevo.v1153api1.symbol.BundledFeature;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.ChangeQueryDescriptor;
import zaltevo.v1153api1.symbol.ChangeState;
import zaltevo.v1153api1.symbol.ChannelPort;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.Cluster;
import zaltevo.v1153api1.symbol.ComponentLocation;
import zaltevo.v1153api1.symbol.Controller;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.DiskPoolCreationDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolData;
import zaltevo.v1153api1.symbol.DiskPoolDefaultAttributes;
import zaltevo.v1153api1.symbol.DiskPoolPriorityUpdateDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolThresholdUpdateDescriptor;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.DriveChannelList;
import zaltevo.v1153api1.symbol.DriveLogData;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveRefList;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.EthernetSpeedSetting;
import zaltevo.v1153api1.symbol.ExpansionCandidatesReturned;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.FailureTypeList;
import zaltevo.v1153api1.symbol.FeatureAttribute;
import zaltevo.v1153api1.symbol.FeatureBundle;
import zaltevo.v1153api1.symbol.FeatureId;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.FreeExtent;
import zaltevo.v1153api1.symbol.Host;
import zaltevo.v1153api1.symbol.HostChangeableProperties;
import zaltevo.v1153api1.symbol.HostCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPort;
import zaltevo.v1153api1.symbol.HostPortCreateDescriptor;
import zaltevo.v1153api1.symbol.HostPortCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPortMutableProperties;
import zaltevo.v1153api1.symbol.HostPortPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostSpecificValues;
import zaltevo.v1153api1.symbol.HotSpareCandidate;
import zaltevo.v1153api1.symbol.HotSpareCandidateList;
import zaltevo.v1153api1.symbol.HotSpareCoverage;
import zaltevo.v1153api1.symbol.HotSpareCoverageList;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.Initiator;
import zaltevo.v1153api1.symbol.InitiatorChangeableProperties;
import zaltevo.v1153api1.symbol.InitiatorCreationDescriptor;
import zaltevo.v1153api1.symbol.InstanceReturned;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.LUNMapping;
import zaltevo.v1153api1.symbol.LUNMappingCreationDescriptor;
import zaltevo.v1153api1.symbol.LUNMappingUpdateDescriptor;
import zaltevo.v1153api1.symbol.LUNMappings;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.LongLivedOperation;
import zaltevo.v1153api1.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelEntryList;
import zaltevo.v1153api1.symbol.MelExtent;
import zaltevo.v1153api1.symbol.NetInterfaceType;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.PRegistration;
import zaltevo.v1153api1.symbol.PRegistrationList;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.ProductCapabilityList;
import zaltevo.v1153api1.symbol.RTRUpdateDescriptor;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.SACache;
import zaltevo.v1153api1.symbol.SACacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SAViewPasswordDigestReturned;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SYMbolRefPair;
import zaltevo.v1153api1.symbol.SYMbolRefWithUAL;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.ScsiNodeName;
import zaltevo.v1153api1.symbol.StorageArray;
import zaltevo.v1153api1.symbol.SystemAttributeDefaultsReturned;
import zaltevo.v1153api1.symbol.Tray;
import zaltevo.v1153api1.symbol.UnconfiguredInitiatorsReturned;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UnlabeledHostPorts;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;
import zaltevo.v1153api1.symbol.UnreadableSectorTableInfo;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.Volume;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeCacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeCandidateList;
import zaltevo.v1153api1.symbol.VolumeCandidateRequest;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;
import zaltevo.v1153api1.symbol.VolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeDeletionDescriptor;
import zaltevo.v1153api1.symbol.VolumeExpansionDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeGroupSummary;
import zaltevo.v1153api1.symbol.VolumeLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeMediaScanParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeOwnershipUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeRAIDMigrationDescriptor;
import zaltevo.v1153api1.symbol.VolumeSegmentSizingDescriptor;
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
    private static final int POOL_WARNING = 50, POOL_CRITICAL = 85;
    private static final int[] SEGMENT_SIZES = { 32768, 65536, 131072, 262144, 524288 };
    private static final int[] CACHE_BLOCK_SIZES = { 4096, 8192, 16384, 32768 };

    // first byte of each reference token names the kind of object
    private static final int K_DRIVE = 0x01, K_VOLUME = 0x02, K_EXTENT = 0x03, K_GROUP = 0x04, K_CONTROLLER = 0x07,
        K_TRAY = 0x0E, K_INTERFACE = 0x0B, K_PORT = 0x82, K_HOST = 0x84, K_CLUSTER = 0x85, K_MAPPING = 0x88, K_INITIATOR = 0x89,
        K_CHANNEL_PORT = 0x0C;

    private final byte[] m_Wwn;
    private final String m_Password;
    private final int m_TrayId;
    private final long m_BootTime = System.currentTimeMillis() / 1000;
    private final byte[] m_FwVersion;
    private final String m_FwText;
    private final String[] m_HostTypes;
    private String m_Label;

    private long m_ConfigGeneration = 1;
    private int m_NextId = 1;
    private long m_NextSeq = 1;
    private long m_LastCriticalSeq = 0;

    private final Tray m_Tray;
    private final List<Controller> m_Controllers = new ArrayList<>();
    private final List<IoInterface> m_IoInterfaces = new ArrayList<>();
    private final List<ChannelPort> m_ChannelPorts = new ArrayList<>();
    private final List<Drive> m_Drives = new ArrayList<>();
    private final List<VolumeGroup> m_Groups = new ArrayList<>();
    private final List<Volume> m_Volumes = new ArrayList<>();
    private final List<Cluster> m_Clusters = new ArrayList<>();
    private final List<Host> m_Hosts = new ArrayList<>();
    private final List<HostPort> m_HostPorts = new ArrayList<>();
    private final List<LUNMapping> m_Mappings = new ArrayList<>();
    private final List<MelEntry> m_Mel = new ArrayList<>();
    private final List<Initiator> m_Initiators = new ArrayList<>();
    private final SACache m_Cache = blank(new SACache()).setCacheBlkSize(32768).setDemandFlushAmount(80).setDemandFlushThreshold(80);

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
        int ssdCount = Integer.parseInt(p.getProperty("ssdCount", "3"));
        long ssdCapacity = Long.parseLong(p.getProperty("ssdCapacity", "800166076416"));

        m_Tray = blank(new Tray());
        m_Tray.getTrayRef().setRefToken(ref(K_TRAY, nextId()));
        m_Tray.setTrayId(m_TrayId);
        m_Tray.setNumControllerSlots(2);
        m_Tray.setNumDriveSlots(driveCount + ssdCount);
        m_Tray.setNumDriveCompartments(1);
        m_Tray.setNumDriveSlotsPerCompartment(driveCount + ssdCount);
        m_Tray.getType().setValue(28); // TRAY_TYPE_DE212C
        m_Tray.setPartNumber("STANDIN-TRAY");
        m_Tray.setSerialNumber("SN" + hexText(m_Wwn).substring(24));
        m_Tray.setVendorName("ZALTEVO");
        m_Tray.getMaxSpeed().setValue(20); // SPEED_12GIG
        m_Tray.setWorkingChannel(-1);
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
            c.setModelName("StandIn");
            c.setCacheMemorySize(8192);
            c.setPhysicalCacheMemorySize(8192);
            c.setProcessorMemorySize(2048);
            c.setBootTime(m_BootTime);
            c.setDriveInterfaces(new IOInterfaceTypeData[] { sasInterface(c, ChannelType.CHANNEL_TYPE_DRIVESIDE, slot) });
            c.setHostInterfaces(new IOInterfaceTypeData[] { sasInterface(c, ChannelType.CHANNEL_TYPE_HOSTSIDE, slot),
                hostInterface(c, IOInterfaceType.IO_IF_ISCSI, slot + 2), hostInterface(c, IOInterfaceType.IO_IF_FC, slot + 4) });
            c.setNetInterfaces(new NetInterfaceTypeData[] { managementPort(c, slot) });
            m_Controllers.add(c);
        }

        for (int slot = 1; slot <= driveCount + ssdCount; slot++) {
            boolean ssd = slot > driveCount;
            Drive d = blank(new Drive());
            d.getDriveRef().setRefToken(ref(K_DRIVE, nextId()));
            d.setAvailable(true);
            d.getStatus().setValue(1); // DRIVE_STAT_OPTIMAL
            d.getCause().setValue(1);
            d.getInterfaceType().getDriveType().setValue(4); // DRIVE_TYPE_SAS
            place(d.getPhysicalLocation(), slot, String.valueOf(slot));
            d.setManufacturer("ZALTEVO");
            d.setProductID(ssd ? "STANDIN-SAS-SSD" : "STANDIN-SAS-HDD");
            d.setSerialNumber(String.format("DRV%02d%s", slot, hexText(m_Wwn).substring(26)));
            d.setSoftwareVersion("MS01");
            d.setBlkSize(BLOCK);
            d.setBlkSizePhysical(BLOCK);
            d.setRawCapacity(ssd ? ssdCapacity : driveCapacity);
            d.setUsableCapacity(d.getRawCapacity() - DRIVE_RESERVED);
            d.setWorldWideName(wwn(8, K_DRIVE, slot));
            d.setVolumeGroupIndex(-1);
            d.getCurrentSpeed().setValue(20);
            d.getMaxSpeed().setValue(20);
            d.getPhyDriveType().setValue(6); // PHY_DRIVE_TYPE_SAS
            d.setSpindleSpeed(ssd ? 0 : 10000);
            d.getDriveMediaType().setValue(ssd ? 3 : 2); // DRIVE_MEDIA_SSD, DRIVE_MEDIA_HDD
            d.getRtrAttributes().getCruType().setValue(2); // CRU_TYPE_DEDICATED
            d.getRtrAttributes().getRtrAttributeData().setHasReadyToRemoveIndicator(true);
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
        sas.getIocPort().getState().setValue(1); // SAS_PORT_STATE_OPTIMAL
        sas.getIocPort().getPortTypeData().getPortType().setValue(1); // SAS_PORT_TYPE_END_DEVICE
        sas.getIocPort().getPortTypeData().getPortIdentifier().setValue(wwn(8, K_INTERFACE, id(io.getInterfaceRef().getRefToken())));
        m_IoInterfaces.add(io);
        return data;
    }

    /** A host-side iSCSI (10 Gb/s, no address set) or Fibre Channel (16 Gb/s) port of controller c. */
    private IOInterfaceTypeData hostInterface(Controller c, int type, int channel)
    {
        IoInterface io = blank(new IoInterface());
        io.getInterfaceRef().setRefToken(ref(K_INTERFACE, nextId()));
        io.getChannelType().setValue(ChannelType.CHANNEL_TYPE_HOSTSIDE);
        io.getControllerRef().setRefToken(c.getControllerRef().getRefToken().clone());
        IOInterfaceTypeData data = io.getIoInterfaceTypeData();
        data.getInterfaceType().setValue(type);
        if (type == IOInterfaceType.IO_IF_ISCSI) {
            IscsiInterface iscsi = data.getIscsi();
            iscsi.setChannel(channel);
            iscsi.setTcpListenPort(3260);
            iscsi.getInterfaceData().getType().setValue(1); // PHYSICAL_IF_ETHERNET
            iscsi.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().setValue(5); // SPEED_10GIG
            iscsi.getInterfaceData().getEthernetData().getMaximumInterfaceSpeed().setValue(5);
            iscsi.getInterfaceData().getEthernetData().getLinkStatus().setValue(1);
            iscsi.setIpv4Enabled(true);
            iscsi.getIpv4Data().getIpv4AddressConfigMethod().setValue(1); // IPV4_CONFIG_STATIC
            iscsi.getInterfaceRef().setRefToken(io.getInterfaceRef().getRefToken().clone());
            iscsi.setPhysicalLocation(c.getPhysicalLocation());
            ChannelPort port = blank(new ChannelPort());
            port.getPortRef().setRefToken(ref(K_CHANNEL_PORT, nextId()));
            port.getPortParent().getType().setValue(3); // CHANNEL_PORT_PARENT_CONTROLLER
            port.getPortParent().getControllerRef().setRefToken(c.getControllerRef().getRefToken().clone());
            port.setPortNumber(1);
            port.setChannel(channel);
            port.getChannelType().setValue(ChannelType.CHANNEL_TYPE_HOSTSIDE);
            port.setPhysicalLocation(c.getPhysicalLocation());
            iscsi.getChannelPortRef().setRefToken(port.getPortRef().getRefToken().clone());
            m_ChannelPorts.add(port);
        } else {
            FibreInterface fc = data.getFibre();
            fc.setChannel(channel);
            fc.setLoopID(-1);
            fc.setSpeed(16000);
            fc.setMaxSpeed(16000);
            fc.setNodeName(wwn(8, K_CONTROLLER, 0));
            fc.setPortName(wwn(8, K_INTERFACE, id(io.getInterfaceRef().getRefToken())));
            fc.setPortId(new byte[] { 0, 1, (byte) channel });
            fc.getLinkStatus().setValue(1); // LINK_STATUS_UP
            fc.getCurrentInterfaceSpeed().setValue(18); // SPEED_16GIG
            fc.getMaximumInterfaceSpeed().setValue(18);
            fc.setPart("STANDIN-FC");
            fc.getInterfaceRef().setRefToken(io.getInterfaceRef().getRefToken().clone());
            fc.setPhysicalLocation(c.getPhysicalLocation());
        }
        m_IoInterfaces.add(io);
        return data;
    }

    /** The controller's management Ethernet port 1, on a loopback address of its own (127.0.0.1 for A, .2 for B). */
    private NetInterfaceTypeData managementPort(Controller c, int slot)
    {
        NetInterfaceTypeData net = blank(new NetInterfaceTypeData());
        net.getInterfaceType().setValue(NetInterfaceType.NET_IF_ETHERNET);
        EthernetInterface e = net.getEthernet();
        byte[] ip = { 127, 0, 0, (byte) slot };
        e.setInterfaceName("eth0");
        e.setChannel(1);
        e.setSpeed(1000);
        e.setIp(ByteBuffer.wrap(ip).getInt());
        e.setSubnetMask(0xff000000);
        e.setAlias("standin" + (slot == 1 ? "A" : "B"));
        e.setMacAddr(Arrays.copyOfRange(wwn(8, K_CONTROLLER, slot), 2, 8));
        e.getInterfaceRef().setRefToken(ref(K_INTERFACE, nextId()));
        e.getLinkStatus().setValue(1); // LINK_STATUS_UP
        e.setIpv4Enabled(true);
        e.getIpv4Address().setValue(ip);
        e.getIpv4SubnetMask().setValue(new byte[] { (byte) 255, 0, 0, 0 });
        e.getIpv4AddressConfigMethod().setValue(1); // IPV4_CONFIG_STATIC
        e.setFullDuplex(true);
        e.setSupportedSpeedSettings(new EthernetSpeedSetting[] { new EthernetSpeedSetting(1), new EthernetSpeedSetting(7) });
        e.getConfiguredSpeedSetting().setValue(1); // ETHERNET_SPEED_AUTO_NEGOTIATED (or 1000 Mbit/s full duplex)
        e.getCurrentSpeed().setValue(2); // SPEED_1GIG
        e.setPhysicalLocation(c.getPhysicalLocation());
        return net;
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

    public synchronized DiscoveryResponse discoverControllers()
    {
        AccessibleController[] list = new AccessibleController[m_Controllers.size()];
        for (int i = 0; i < list.length; i++) {
            Controller c = m_Controllers.get(i);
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
        sa.setNvsramVersion("N5700-853834-001");
        sa.setFwPrefix("0853");
        sa.setChassisSerialNumber(m_Tray.getSerialNumber());
        sa.setBootTime(m_BootTime);
        sa.setManagementClassName(SYMbolAPIConstants.MANAGEMENT_CLASS);
        // attribute pairs (id, value): 7 = SYMbol authentication by HMAC-SHA256
        sa.setArrayAttributes(new int[] { 7, 1 });
        sa.setEventConfigurationDataVersion("1");
        return sa;
    }

    /** The array has no monitor (read-only) password: its digest is all zero. */
    public synchronized SAViewPasswordDigestReturned getSAViewPasswordDigest()
    {
        SAViewPasswordDigestReturned r = blank(new SAViewPasswordDigestReturned());
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        return r;
    }

    /** The failed components the recovery guru lists: the stand-in's components do not fail. */
    public synchronized FailureTypeList getRecoveryFailureList()
    {
        FailureTypeList list = new FailureTypeList();
        list.setFailureList(new FailureTypeEntry[0]);
        return list;
    }

    /** What this array can do beyond the base product: SAS, RAID 6, disk pools, SSDs and AutoSupport. */
    public synchronized ProductCapabilityList getProductCapabilities()
    {
        int[] ids = { ProductCapability.PRODUCT_CAPABILITY_SAS_SUPPORT, ProductCapability.PRODUCT_CAPABILITY_RAID6,
            ProductCapability.PRODUCT_CAPABILITY_DISK_POOLS, ProductCapability.PRODUCT_CAPABILITY_SSD_SUPPORT,
            ProductCapability.PRODUCT_CAPABILITY_ASUP_SUPPORT };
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
            types[i].setMaxRestrictedLUNs(256);
            types[i].setPersistentID((short) i);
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
        sa.getFeatureParameters().setSupportedSegSizes(SEGMENT_SIZES.clone());
        sa.getFeatureParameters().setCacheBlockSizes(CACHE_BLOCK_SIZES.clone());
        sa.setCache(m_Cache);
        sa.setChannelPortLocations(m_ChannelPorts.toArray(new ChannelPort[0]));
        // the only capability of this list the firmware shows: volumes may be added to existing groups
        sa.setCapabilities(new Capability[] { new Capability().setValue(Capability.CAPABILITY_SUB_LUNS_ALLOWED) });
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
        b.getStoragePoolBundle().setInitiator(m_Initiators.toArray(new Initiator[0]));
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
        // SECURITY_TYPE_CAPABLE or _ENABLED asks for drives that can be secured: the stand-in has none
        if (r.getSecurityType().getValue() >= 2) {
            selection = 0;
        }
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
        } else if (selection == 3) { // every drive count the unassigned drives of one media type allow
            int media = r.getDriveMediaType().getValue();
            for (int m = 2; m <= 3; m++) {
                List<Drive> free = unassigned(m);
                for (int level : raid == -1 ? new int[] { 0, 1, 5, 6 } : new int[] { raid }) {
                    for (int n = 1; (media == m || media < 2) && n <= free.size(); n++) {
                        if (dataDrives(level, n) > 0) {
                            out.add(candidate(level, free.subList(0, n), selection));
                        }
                    }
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
        Volume v = newVolume(name, g, offset, capacity, d.getSegmentSize(), manager);
        v.getCache().setReadAheadMultiplier(d.getReadAhead());
        v.getProtectionType().setValue(d.getProtectionType().getValue());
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
     * Volumes: settings, expansion, initialization
     *------------------------------------------------------------------------*/

    /** setVolumeCacheParams (29): the cache settings of a volume; active follows enabled. */
    public synchronized ReturnCode setVolumeCacheParams(VolumeCacheParamsUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        VolumeCache c = v.getCache();
        c.setCwob(d.getCwob());
        c.setMirrorEnable(d.getMirrorEnable());
        c.setMirrorActive(d.getMirrorEnable());
        c.setReadCacheEnable(d.getReadCacheEnable());
        c.setReadCacheActive(d.getReadCacheEnable());
        c.setWriteCacheEnable(d.getWriteCacheEnable());
        c.setWriteCacheActive(d.getWriteCacheEnable());
        c.getCacheFlushModifier().setValue(d.getCacheFlushModifier().getValue());
        c.setReadAheadMultiplier(d.getReadAheadMultiplier());
        return volumeChanged(29, v);
    }

    /** setVolumeParams (30): the modification (reconstruction) priority. */
    public synchronized ReturnCode setVolumeParams(VolumeParamsUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        v.setReconPriority(d.getReconPriority());
        return volumeChanged(30, v);
    }

    /** setVolumeMediaScanParams (46): media scan and its redundancy check. */
    public synchronized ReturnCode setVolumeMediaScanParams(VolumeMediaScanParamsUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        v.getMediaScan().setEnable(d.getNewParams().getEnable());
        v.getMediaScan().setParityValidationEnable(d.getNewParams().getParityValidationEnable());
        return volumeChanged(46, v);
    }

    /** setVolumeProperties (259): the pre-read redundancy check and the priority, each when given. */
    public synchronized ReturnCode setVolumeProperties(VolumePropertiesUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        VolumeChangeableProperties s = d.getSettings();
        if (s.getPreReadRedundancyCheckEnabled() != null && s.getPreReadRedundancyCheckEnabled().length > 0) {
            v.setPreReadRedundancyCheckEnabled(s.getPreReadRedundancyCheckEnabled()[0]);
        }
        if (s.getReconPriority() != null && s.getReconPriority().length > 0) {
            v.setReconPriority(s.getReconPriority()[0]);
        }
        return volumeChanged(259, v);
    }

    /** startVolumeSegmentSizing (23): the new segment size, one of the supported ones; done at once. */
    public synchronized ReturnCode startVolumeSegmentSizing(VolumeSegmentSizingDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        if (Arrays.stream(SEGMENT_SIZES).noneMatch(x -> x == d.getNewSegmentSize())) {
            return rc(ReturnCode.RETCODE_INVALID_SEGMENTSIZE);
        }
        v.setSegmentSize(d.getNewSegmentSize());
        return volumeChanged(23, v);
    }

    /** assignVolumeOwnership (90): the volume's preferred and current owner. */
    public synchronized ReturnCode assignVolumeOwnership(VolumeOwnershipUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        if (controller(d.getManager().getRefToken()) == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        v.getCurrentManager().setRefToken(d.getManager().getRefToken().clone());
        v.getPreferredManager().setRefToken(d.getManager().getRefToken().clone());
        return volumeChanged(90, v);
    }

    /**
     * startVolumeExpansion (95): adds the drives (if any) to the volume's group, then grows the volume
     * to the new capacity (its callers send the whole), into the free capacity right behind it; done at once.
     */
    public synchronized ReturnCode startVolumeExpansion(VolumeExpansionDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        VolumeGroup g = group(v.getVolumeGroupRef().getRefToken());
        List<Drive> added = new ArrayList<>();
        int code = freeDrives(d.getDriveRef(), added);
        if (code != 1) {
            return rc(code);
        }
        List<Drive> all = drivesOf(g);
        all.addAll(added);
        if (!added.isEmpty() && dataDrives(g.getRaidLevel().getValue(), all.size()) == 0) {
            return rc(ReturnCode.RETCODE_INVALID_RAIDLEVEL);
        }
        joinGroup(g, added);
        long end = v.getSectorOffset() * BLOCK + v.getCapacity();
        long room = 0;
        for (long[] e : freeExtents(g)) {
            if (e[0] == end) {
                room = e[1];
            }
        }
        if (d.getNewCapacity() < v.getCapacity() || d.getNewCapacity() - v.getCapacity() > room) {
            leaveGroup(added);
            return rc(ReturnCode.RETCODE_INSUFFICIENT_CAPACITY);
        }
        v.setCapacity(d.getNewCapacity());
        return volumeChanged(95, v);
    }

    /** calculateDVECapacity (101): what the volume can grow by, with these drives added to its group. */
    public synchronized XDRlong calculateDVECapacity(VolumeExpansionDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        List<Drive> added = new ArrayList<>();
        if (v == null || freeDrives(d.getDriveRef(), added) != 1) {
            return new XDRlong();
        }
        VolumeGroup g = group(v.getVolumeGroupRef().getRefToken());
        List<Drive> all = drivesOf(g);
        all.addAll(added);
        long end = v.getSectorOffset() * BLOCK + v.getCapacity();
        long room = usable(g.getRaidLevel().getValue(), all) - end;
        for (Volume other : volumesOf(g)) {
            if (other.getSectorOffset() * BLOCK >= end) {
                room = Math.min(room, other.getSectorOffset() * BLOCK - end);
            }
        }
        XDRlong r = new XDRlong();
        r.setValue(Math.max(0, room));
        return r;
    }

    /** startVolumeFormat (12): initializes a volume (its data is gone); done at once. */
    public synchronized ReturnCode startVolumeFormat(SYMbolRef ref)
    {
        Volume v = volume(ref.getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        v.getAction().setValue(1); // VOL_ACTION_NONE
        v.getStatus().setValue(1); // VOL_STATUS_OPTIMAL
        return volumeChanged(12, v);
    }

    /** getPRegistrations (165): the hosts' persistent reservations; no host has made one. */
    public synchronized PRegistrationList getPRegistrations()
    {
        PRegistrationList l = new PRegistrationList();
        l.setReturnCode(rc(1));
        l.setPersistentRegistration(new PRegistration[0]);
        return l;
    }

    /** readUnreadableSectorDatabase (143): the stand-in's drives have no unreadable sectors. */
    public synchronized UnreadableSectorTableInfo readUnreadableSectorDatabase()
    {
        return new UnreadableSectorTableInfo().setReturnCode(rc(1)).setDatabase(new UnreadableSectorTableEntry[0]);
    }

    /** getLongLivedOpsProgress (566): every operation of the stand-in finishes at once, so none runs. */
    public synchronized LongLivedOpsProgressReturn getLongLivedOpsProgress()
    {
        return new LongLivedOpsProgressReturn().setReturnCode(rc(1)).setLongLivedOpsProgress(new LongLivedOperation[0]);
    }

    /** setSACacheParams (26): the array's cache block size (one of the supported ones) and flush settings. */
    public synchronized ReturnCode setSACacheParams(SACacheParamsUpdateDescriptor d)
    {
        if (Arrays.stream(CACHE_BLOCK_SIZES).noneMatch(x -> x == d.getCacheBlkSize())
            || d.getDemandFlushThreshold() < 0 || d.getDemandFlushThreshold() > 100) {
            return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        m_Cache.setCacheBlkSize(d.getCacheBlkSize());
        m_Cache.setDemandFlushAmount(d.getDemandFlushAmount());
        m_Cache.setDemandFlushThreshold(d.getDemandFlushThreshold());
        changed(26, 10, loc -> loc.setEnclosureTray(m_TrayId));
        return rc(1);
    }

    /** getSystemAttributeDefaults (673): the defaults of new disk pools (as createDiskPool applies them). */
    public synchronized SystemAttributeDefaultsReturned getSystemAttributeDefaults()
    {
        SystemAttributeDefaultsReturned r = blank(new SystemAttributeDefaultsReturned());
        r.getReturnCode().setValue(1);
        DiskPoolDefaultAttributes p = r.getDefaults().getDiskPoolDefaultAttributes();
        p.setPoolUtilizationWarningThreshold(POOL_WARNING);
        p.setPoolUtilizationCriticalThreshold(POOL_CRITICAL);
        p.getDegradedReconstructPriority().setValue(4);
        p.getCriticalReconstructPriority().setValue(5);
        p.getBackgroundOperationPriority().setValue(2);
        p.setMinimumDriveCount(MIN_POOL_DRIVES);
        p.setMaxDCEDriveCount(12);
        p.setMaxDCRDriveCount(12);
        p.setReposGranularity(4L << 30);
        p.setMaxVolumeSizeInMegabytes(1L << 30);
        p.setMaxTotalDiskPoolSupportInMegabytes(1L << 32);
        p.setMaxVolumeSynchronousCreationInMegabytes(64L << 10);
        return r;
    }

    /*------------------------------------------------------------------------*
     * Volume groups and disk pools
     *------------------------------------------------------------------------*/

    /** startVolumeGroupExpansion (21) and startDiskPoolExpansion (629): adds unassigned drives to a group. */
    public synchronized ReturnCode addDrivesToGroup(int proc, byte[] groupRef, DriveRef[] refs)
    {
        VolumeGroup g = group(groupRef);
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        List<Drive> added = new ArrayList<>();
        int code = freeDrives(refs, added);
        if (code != 1) {
            return rc(code);
        }
        List<Drive> all = drivesOf(g);
        all.addAll(added);
        if (added.isEmpty() || dataDrives(g.getRaidLevel().getValue(), all.size()) == 0) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        joinGroup(g, added);
        if (isPool(g)) {
            setPoolReserve(g, all);
        }
        changed(proc, isPool(g) ? 37 : 14, loc -> setGroupLocation(loc, g));
        return rc(1);
    }

    /** getVolumeGroupExpansionCandidates (240) and getDiskPoolExpansionCandidates (628): unassigned drives to add. */
    public synchronized ExpansionCandidatesReturned getExpansionCandidates(SYMbolRef ref)
    {
        ExpansionCandidatesReturned r = new ExpansionCandidatesReturned();
        VolumeGroup g = group(ref.getRefToken());
        if (g == null) {
            r.setReturnCode(rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF));
            return r;
        }
        List<Drive> mine = drivesOf(g);
        List<Drive> free = unassigned(mine.get(0).getDriveMediaType().getValue());
        List<VolumeGroupExpansionCandidate> out = new ArrayList<>();
        for (int n = 1; n <= free.size() && n <= 12; n++) {
            List<Drive> all = new ArrayList<>(mine);
            all.addAll(free.subList(0, n));
            if (dataDrives(g.getRaidLevel().getValue(), all.size()) > 0) {
                VolumeGroupExpansionCandidate c = blank(new VolumeGroupExpansionCandidate());
                c.setDrives(driveRefs(free.subList(0, n)));
                c.setSpindleSpeedMatch(true);
                c.setUsableCapacity(usable(g.getRaidLevel().getValue(), all) - usable(g.getRaidLevel().getValue(), mine));
                out.add(c);
            }
        }
        r.setReturnCode(rc(1));
        r.setCandidates(out.toArray(new VolumeGroupExpansionCandidate[0]));
        return r;
    }

    /** startVolumeRAIDMigration (22): the group's new RAID level, which its drives must suit. */
    public synchronized ReturnCode startVolumeRAIDMigration(VolumeRAIDMigrationDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null || isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        int raid = d.getNewRaidLevel().getValue();
        List<Drive> drives = drivesOf(g);
        long used = 0;
        for (Volume v : volumesOf(g)) {
            used = Math.max(used, v.getSectorOffset() * BLOCK + v.getCapacity());
        }
        if (raid == 7 || dataDrives(raid, drives.size()) == 0) {
            return rc(ReturnCode.RETCODE_INVALID_RAIDLEVEL);
        }
        if (usable(raid, drives) < used) {
            return rc(ReturnCode.RETCODE_INSUFFICIENT_CAPACITY);
        }
        g.getRaidLevel().setValue(raid);
        for (Volume v : volumesOf(g)) {
            v.getRaidLevel().setValue(raid);
        }
        changed(22, 14, loc -> setGroupLocation(loc, g));
        return rc(1);
    }

    /** startVolumeGroupDefrag (20): moves the group's volumes together at its start, leaving one free extent. */
    public synchronized ReturnCode startVolumeGroupDefrag(SYMbolRef ref)
    {
        VolumeGroup g = group(ref.getRefToken());
        if (g == null || isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        List<Volume> volumes = volumesOf(g);
        volumes.sort(Comparator.comparingLong(Volume::getSectorOffset));
        long at = 0;
        for (Volume v : volumes) {
            v.setSectorOffset(at / BLOCK);
            at += v.getCapacity();
        }
        changed(20, 14, loc -> setGroupLocation(loc, g));
        return rc(1);
    }

    /** setDiskPoolThreshold (625): the pool's warning or critical utilization threshold, in percent. */
    public synchronized ReturnCode setDiskPoolThreshold(DiskPoolThresholdUpdateDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null || !isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
        int value = d.getNewThresholdValue();
        int type = d.getThresholdType().getValue();
        if (value < 0 || value > 100 || type < 1 || type > 2) {
            return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        if (type == 1) {
            data.setPoolUtilizationWarningThreshold(value);
        } else {
            data.setPoolUtilizationCriticalThreshold(value);
        }
        changed(625, 37, loc -> setGroupLocation(loc, g));
        return rc(1);
    }

    /** setDiskPoolPriority (626): the pool's degraded, critical or background priority. */
    public synchronized ReturnCode setDiskPoolPriority(DiskPoolPriorityUpdateDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null || !isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
        int value = d.getNewPriorityValue().getValue();
        switch (d.getPriorityType().getValue()) {
            case 1: data.getDegradedReconstructPriority().setValue(value); break;
            case 2: data.getCriticalReconstructPriority().setValue(value); break;
            case 3: data.getBackgroundOperationPriority().setValue(value); break;
            default: return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        changed(626, 37, loc -> setGroupLocation(loc, g));
        return rc(1);
    }

    /**
     * getAutoConfigCandidates (138): for each template (with none: RAID 5 and 6 of each drive type, no
     * hot spare), how many groups of its width its unassigned drives make, after its hot spares.
     */
    public synchronized AutoConfigCandidateList getAutoConfigCandidates(AutoConfigTemplateList l)
    {
        List<AutoConfigTemplate> templates = new ArrayList<>(Arrays.asList(l.getAutoConfigTemplate()));
        if (templates.isEmpty()) {
            for (int media = 2; media <= 3; media++) {
                for (int raid : new int[] { 5, 6 }) {
                    AutoConfigTemplate t = blank(new AutoConfigTemplate());
                    t.getPhyDriveType().setValue(6); // PHY_DRIVE_TYPE_SAS
                    t.getRaidLevel().setValue(raid);
                    t.setVolumeGroupWidth(raid == 5 ? 5 : 6);
                    t.setVolumesPerGroup(1);
                    t.setSegmentSize(DEFAULT_SEGMENT);
                    t.setReadAhead(1);
                    t.getVolumeGroupSecurityType().setValue(1);
                    t.getVolumeGroupSecurityLevel().setValue(1);
                    t.getDriveMediaType().setValue(media);
                    templates.add(t);
                }
            }
        }
        List<AutoConfigCandidate> out = new ArrayList<>();
        for (AutoConfigTemplate t : templates) {
            List<Drive> free = unassigned(t.getDriveMediaType().getValue());
            int width = t.getVolumeGroupWidth();
            int groups = width > 0 && dataDrives(t.getRaidLevel().getValue(), width) > 0
                ? Math.max(0, free.size() - t.getNumberHotSpares() - t.getNumberUnassignedDrives()) / width : 0;
            if (free.isEmpty() || t.getNumberHotSpares() > free.size()) {
                continue;
            }
            AutoConfigCandidate c = new AutoConfigCandidate().setAutoConfigTemplate(t);
            AutoConfigSummary s = blank(new AutoConfigSummary());
            s.setTotalVolumeGroups(groups);
            s.setHotSpareCount(t.getNumberHotSpares());
            s.setUnassignedCount(free.size() - t.getNumberHotSpares() - groups * width);
            VolumeGroupSummary[] each = new VolumeGroupSummary[groups];
            for (int i = 0; i < groups; i++) {
                List<Drive> drives = free.subList(t.getNumberHotSpares() + i * width, t.getNumberHotSpares() + (i + 1) * width);
                each[i] = blank(new VolumeGroupSummary());
                each[i].setVolumeGroupCapacity(usable(t.getRaidLevel().getValue(), drives));
                each[i].setVolumeCount(t.getVolumesPerGroup());
                each[i].setVolumeCapacity(t.getVolumesPerGroup() == 0 ? 0
                    : usable(t.getRaidLevel().getValue(), drives) / t.getVolumesPerGroup());
                each[i].setSpindleSpeedMatch(true);
                each[i].getVolumeGroupSecurityType().setValue(1);
                each[i].getVolumeGroupSecurityLevel().setValue(1);
                each[i].getDriveMediaType().setValue(t.getDriveMediaType().getValue());
            }
            s.setVolumeGroupSummary(each);
            c.setAutoConfigSummary(s);
            out.add(c);
        }
        return new AutoConfigCandidateList().setReturnCode(rc(1)).setAutoConfigCandidate(out.toArray(new AutoConfigCandidate[0]));
    }

    /** createAutoConfig (139): carries out the candidates: hot spares, then groups each with its volumes. */
    public synchronized ReturnCode createAutoConfig(AutoConfigCandidateList l)
    {
        for (AutoConfigCandidate c : l.getAutoConfigCandidate()) {
            AutoConfigTemplate t = c.getAutoConfigTemplate();
            List<Drive> free = unassigned(t.getDriveMediaType().getValue());
            int groups = c.getAutoConfigSummary().getTotalVolumeGroups();
            int width = t.getVolumeGroupWidth();
            if (t.getNumberHotSpares() + groups * width > free.size()
                || (groups > 0 && dataDrives(t.getRaidLevel().getValue(), width) == 0)) {
                return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
            }
            for (Drive d : free.subList(0, t.getNumberHotSpares())) {
                d.setHotSpare(true);
                d.setAvailable(false);
            }
            for (int i = 0; i < groups; i++) {
                List<Drive> drives = free.subList(t.getNumberHotSpares() + i * width, t.getNumberHotSpares() + (i + 1) * width);
                int raid = t.getRaidLevel().getValue();
                VolumeGroup g = addGroup(String.valueOf(nextGroupNumber()), raid, new ArrayList<>(drives), null);
                int count = Math.max(1, t.getVolumesPerGroup());
                long each = usable(raid, drives) / count / BLOCK * BLOCK;
                for (int n = 0; n < count; n++) {
                    Volume v = newVolume(nextFreeVolumeName(), g, n * each, each, t.getSegmentSize(), null);
                    v.getCache().setReadAheadMultiplier(t.getReadAhead());
                }
            }
        }
        changed(139, 14, loc -> loc.setEnclosureTray(m_TrayId));
        return rc(1);
    }

    /*------------------------------------------------------------------------*
     * Hosts: iSCSI initiators, host ports
     *------------------------------------------------------------------------*/

    /** createInitiator (188): an iSCSI initiator of a host, named by its iSCSI name. */
    public synchronized InstanceReturned createInitiator(InitiatorCreationDescriptor d)
    {
        InitiatorChangeableProperties s = d.getSettings();
        InstanceReturned r = blank(new InstanceReturned());
        Host h = s.getHostRef() == null || s.getHostRef().length == 0 ? null
            : find(m_Hosts, x -> x.getHostRef().getRefToken(), s.getHostRef()[0].getRefToken());
        if (h == null || s.getNodeName() == null || s.getNodeName().length == 0) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
            return r;
        }
        byte[] name = s.getNodeName()[0].getIscsiNodeName().getValue();
        for (Initiator i : m_Initiators) {
            if (Arrays.equals(i.getNodeName().getIscsiNodeName().getValue(), name)) {
                r.getReturnCode().setValue(ReturnCode.RETCODE_PART_DUP_ID);
                return r;
            }
        }
        Initiator i = blank(new Initiator());
        i.getInitiatorRef().setRefToken(ref(K_INITIATOR, nextId()));
        i.setNodeName(s.getNodeName()[0]);
        i.getInitiatorNodeName().setNodeName(s.getNodeName()[0]);
        i.getInitiatorNodeName().getInterfaceType().setValue(IOInterfaceType.IO_IF_ETHERNET); // iSCSI runs over Ethernet
        i.setLabel(label(s.getLabel() == null || s.getLabel().length == 0 ? "" : text(s.getLabel()[0])));
        if (s.getConfiguredAuthMethods() != null && s.getConfiguredAuthMethods().length > 0) {
            i.setConfiguredAuthMethods(s.getConfiguredAuthMethods()[0]);
        }
        i.getHostRef().setRefToken(h.getHostRef().getRefToken().clone());
        m_Initiators.add(i);
        changed(188, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        r.getReturnCode().setValue(1);
        r.getRef().setRefToken(i.getInitiatorRef().getRefToken().clone());
        return r;
    }

    /** setHostPortProperties (408): a host port's label, host and (when given) id. */
    public synchronized ReturnCode setHostPortProperties(HostPortPropertiesUpdateDescriptor d) throws RPCError
    {
        HostPort p = find(m_HostPorts, x -> x.getHostPortRef().getRefToken(), d.getHostPortRef().getRefToken());
        if (p == null) {
            return rc(ReturnCode.RETCODE_PART_PORT_ID_INVALID);
        }
        HostPortMutableProperties s = d.getSettings();
        byte[] host = s.getHostRef() != null && s.getHostRef().length > 0 ? s.getHostRef()[0].getRefToken()
            : p.getHostRef().getRefToken();
        if (find(m_Hosts, x -> x.getHostRef().getRefToken(), host) == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (s.getPortId() != null && s.getPortId().length > 0) {
            for (HostPort other : m_HostPorts) {
                if (other != p && Arrays.equals(encoded(other.getPortId()), encoded(s.getPortId()[0]))) {
                    return rc(ReturnCode.RETCODE_PART_DUP_ID);
                }
            }
            p.setPortId(s.getPortId()[0]);
        }
        if (s.getLabel() != null && s.getLabel().length > 0) {
            p.setLabel(label(text(s.getLabel()[0])));
        }
        p.getHostRef().setRefToken(host.clone());
        changed(408, 31, loc -> loc.setHostLocation(label(text(p.getLabel()))));
        return rc(1);
    }

    /** getUnlabeledHostPorts (79): host ports that logged in but belong to no host; no host is cabled to the stand-in. */
    public synchronized UnlabeledHostPorts getUnlabeledHostPorts()
    {
        return new UnlabeledHostPorts().setValue(new HostPort[0]);
    }

    /** getUnconfiguredInitiators (192): initiators that logged in but belong to no host; none here. */
    public synchronized UnconfiguredInitiatorsReturned getUnconfiguredInitiators()
    {
        UnconfiguredInitiatorsReturned r = new UnconfiguredInitiatorsReturned();
        r.setReturnCode(rc(1));
        r.setUnconfiguredInitiators(new ScsiNodeName[0]);
        return r;
    }

    /*------------------------------------------------------------------------*
     * Drives and hot spares
     *------------------------------------------------------------------------*/

    /** assignSpecificDrivesAsHotSpares (5) and deassignDrivesAsHotSpares (8). */
    public synchronized ReturnCode setHotSpares(int proc, DriveRefList l)
    {
        List<Drive> drives = new ArrayList<>();
        for (DriveRef ref : l.getDriveRef()) {
            Drive d = drive(ref.getRefToken());
            if (d == null) {
                return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
            }
            if (proc == 5 ? !d.getAvailable() : !d.getHotSpare()) {
                return rc(proc == 5 ? ReturnCode.RETCODE_DRIVE_NOT_UNASSIGNED : ReturnCode.RETCODE_ILLEGAL_PARAM);
            }
            drives.add(d);
        }
        for (Drive d : drives) {
            d.setHotSpare(proc == 5);
            d.setAvailable(proc != 5);
        }
        driveChanged(proc, drives.isEmpty() ? null : drives.get(0));
        return rc(1);
    }

    /** autoAssignHotSpares (140): one hot spare for each drive type the groups use, from its unassigned drives. */
    public synchronized ReturnCode autoAssignHotSpares()
    {
        for (int media = 2; media <= 3; media++) {
            boolean used = false;
            boolean covered = false;
            for (Drive d : m_Drives) {
                used |= d.getDriveMediaType().getValue() == media && !isZero(d.getCurrentVolumeGroupRef().getRefToken());
                covered |= d.getDriveMediaType().getValue() == media && d.getHotSpare();
            }
            List<Drive> free = unassigned(media);
            if (used && !covered && !free.isEmpty()) {
                free.get(0).setHotSpare(true);
                free.get(0).setAvailable(false);
            }
        }
        driveChanged(140, null);
        return rc(1);
    }

    /** getHotSpareCoverage (141): each hot spare with the groups (not RAID 0) of its drive type it can stand in for. */
    public synchronized HotSpareCoverageList getHotSpareCoverage()
    {
        List<HotSpareCoverage> out = new ArrayList<>();
        for (Drive d : m_Drives) {
            if (d.getHotSpare()) {
                HotSpareCoverage c = blank(new HotSpareCoverage());
                c.getDriveRef().setRefToken(d.getDriveRef().getRefToken().clone());
                c.getVolumeGroupRefList().setVolumeGroupRef(coveredGroups(d));
                out.add(c);
            }
        }
        HotSpareCoverageList l = new HotSpareCoverageList();
        l.setReturnCode(rc(1));
        l.setHotSpareCoverage(out.toArray(new HotSpareCoverage[0]));
        return l;
    }

    /** getHotSpareCandidates (142): the unassigned drives of the physical type (0: any) that could be hot spares. */
    public synchronized HotSpareCandidateList getHotSpareCandidates(PhysicalDriveType type)
    {
        List<HotSpareCandidate> out = new ArrayList<>();
        for (Drive d : m_Drives) {
            if (d.getAvailable() && (type.getValue() == 0 || type.getValue() == d.getPhyDriveType().getValue())) {
                HotSpareCandidate c = blank(new HotSpareCandidate());
                c.getDriveRef().setRefToken(d.getDriveRef().getRefToken().clone());
                c.getVolumeGroupRefList().setVolumeGroupRef(coveredGroups(d));
                out.add(c);
            }
        }
        HotSpareCandidateList l = new HotSpareCandidateList();
        l.setReturnCode(rc(1));
        l.setHotSpareCandidate(out.toArray(new HotSpareCandidate[0]));
        return l;
    }

    /** startDriveIdentification (33): the drives' locate lights go on (the others' off). */
    public synchronized ReturnCode startDriveIdentification(DriveRefList l)
    {
        List<Drive> drives = new ArrayList<>();
        for (DriveRef ref : l.getDriveRef()) {
            Drive d = drive(ref.getRefToken());
            if (d == null) {
                return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
            }
            drives.add(d);
        }
        for (Drive d : m_Drives) {
            d.setLocateInProgress(drives.contains(d));
        }
        driveChanged(33, drives.isEmpty() ? null : drives.get(0));
        return rc(1);
    }

    /** stopIdentification (34): every locate light goes off. */
    public synchronized ReturnCode stopIdentification()
    {
        for (Drive d : m_Drives) {
            d.setLocateInProgress(false);
        }
        for (Controller c : m_Controllers) {
            c.setLocateInProgress(false);
        }
        driveChanged(34, null);
        return rc(1);
    }

    /** setDriveToFailed (11): the drive fails; its group, if any, is degraded (or failed, for RAID 0). */
    public synchronized ReturnCode setDriveToFailed(DriveRef ref)
    {
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        d.getStatus().setValue(2); // DRIVE_STAT_FAILED
        VolumeGroup g = group(d.getCurrentVolumeGroupRef().getRefToken());
        if (g != null) {
            int degraded = g.getRaidLevel().getValue() == 0 ? 3 : 2; // VOL_STATUS_FAILED, VOL_STATUS_DEGRADED
            for (Volume v : volumesOf(g)) {
                v.getStatus().setValue(degraded);
            }
        }
        driveChanged(11, d);
        return rc(1);
    }

    /** setDriveToOptimal (37): revives a failed drive; its group's volumes are optimal again. */
    public synchronized ReturnCode setDriveToOptimal(DriveRef ref)
    {
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        d.getStatus().setValue(1); // DRIVE_STAT_OPTIMAL
        VolumeGroup g = group(d.getCurrentVolumeGroupRef().getRefToken());
        if (g != null && drivesOf(g).stream().allMatch(x -> x.getStatus().getValue() == 1)) {
            for (Volume v : volumesOf(g)) {
                v.getStatus().setValue(1);
            }
        }
        driveChanged(37, d);
        return rc(1);
    }

    /** initializeDrive (13): an unassigned (or foreign) drive is cleared of configuration data and optimal. */
    public synchronized ReturnCode initializeDrive(DriveRef ref)
    {
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        if (!isZero(d.getCurrentVolumeGroupRef().getRefToken()) || d.getHotSpare()) {
            return rc(ReturnCode.RETCODE_DRIVE_NOT_UNASSIGNED);
        }
        d.setInvalidDriveData(false);
        d.setOffline(false);
        d.getStatus().setValue(1);
        d.setAvailable(true);
        driveChanged(13, d);
        return rc(1);
    }

    /** requestToRemove (169): turns a drive's ready-to-remove indicator on or off. */
    public synchronized ReturnCode requestToRemove(RTRUpdateDescriptor u)
    {
        Drive d = u.getRtrRef().getRtrType().getValue() == 5 ? drive(u.getRtrRef().getDriveRef().getRefToken()) : null;
        int control = u.getRtrControl().getValue();
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        if (control == 1 || control == 2) {
            d.getRtrAttributes().getRtrAttributeData().setReadyToRemove(control == 1);
        }
        driveChanged(169, d);
        return rc(1);
    }

    /** getDriveLogData (137): the drive's log, which holds its identity and state. */
    public synchronized DriveLogData getDriveLogData(DriveRef ref)
    {
        DriveLogData r = new DriveLogData();
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            r.setReturnCode(rc(ReturnCode.RETCODE_INVALID_DRIVEREF));
            return r;
        }
        r.setReturnCode(rc(1));
        r.setSerialNumber(d.getSerialNumber());
        r.setPhysicalLocation(d.getPhysicalLocation());
        r.setLogs(String.format("drive %s %s, status %d%n", d.getProductID(), d.getSerialNumber(), d.getStatus().getValue())
            .getBytes(StandardCharsets.US_ASCII));
        return r;
    }

    /** getDriveChannelStatistics (153): the one drive channel of each controller, optimal, with no errors. */
    public synchronized DriveChannelList getDriveChannelStatistics()
    {
        DriveChannel channel = blank(new DriveChannel());
        channel.setChannel(1);
        channel.getState().setValue(0); // DRIVE_CHANNEL_STATE_OPTIMAL
        return new DriveChannelList().setReturnCode(rc(1)).setDriveChannels(new DriveChannel[] { channel });
    }

    /*------------------------------------------------------------------------*
     * Helpers of the changes
     *------------------------------------------------------------------------*/

    /** Raises the configuration generation, logs the change and wakes getChangeState. */
    private void changed(int proc, int componentType, Consumer<ComponentLocation> where)
    {
        m_ConfigGeneration++;
        MelEntry e = blank(new MelEntry());
        e.setSequenceNumber(m_NextSeq++);
        e.setEventType(EVENT_BASE + proc);
        e.setTimeStamp(System.currentTimeMillis() / 1000);
        e.getCategory().setValue(3); // command
        e.getComponentType().setValue(componentType);
        e.getComponentLocation().getEventComponentType().setValue(componentType);
        where.accept(e.getComponentLocation());
        e.setLocationValid(true);
        e.getPriority().setValue(1); // EVENT_PRIORITY_INFO
        e.getControlParams().getOemPriority().setValue(-1);
        e.getControlParams().setDefaultVisibility(true);
        e.getControlParams().getOemNeedsAttention().setValue(1);
        e.getControlParams().getOemSendAlert().setValue(1);
        e.getControlParams().getOemVisibility().setValue(1);
        m_Mel.add(e);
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
            data.setPoolUtilizationWarningThreshold(orDefault(pool.getPoolUtilizationWarningThreshold(), POOL_WARNING));
            data.setPoolUtilizationCriticalThreshold(orDefault(pool.getPoolUtilizationCriticalThreshold(), POOL_CRITICAL));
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

    /** A new volume in group g at offset (bytes), with every cache on; manager null or zero: controller A. */
    private Volume newVolume(String name, VolumeGroup g, long offset, long capacity, int segment, byte[] manager)
    {
        Volume v = blank(new Volume());
        int id = nextId();
        v.getVolumeRef().setRefToken(ref(K_VOLUME, id));
        v.setVolumeHandle(id);
        v.setLabel(label(name));
        v.getRaidLevel().setValue(g.getRaidLevel().getValue());
        v.setSectorOffset(offset / BLOCK);
        v.setCapacity(capacity);
        v.setBlkSize(BLOCK);
        v.setSegmentSize(segment == 0 ? DEFAULT_SEGMENT : segment);
        v.setWorldWideName(wwn(16, K_VOLUME, id));
        v.getAction().setValue(1); // VOL_ACTION_NONE
        v.getStatus().setValue(1); // VOL_STATUS_OPTIMAL
        v.getVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
        byte[] owner = manager == null || isZero(manager) ? m_Controllers.get(0).getControllerRef().getRefToken() : manager;
        v.getCurrentManager().setRefToken(owner.clone());
        v.getPreferredManager().setRefToken(owner.clone());
        v.getCache().setReadCacheEnable(true);
        v.getCache().setReadCacheActive(true);
        v.getCache().setWriteCacheEnable(true);
        v.getCache().setWriteCacheActive(true);
        v.getCache().setMirrorEnable(true);
        v.getCache().setMirrorActive(true);
        v.getPerms().setMapToLUN(true);
        v.getPerms().setFormat(true);
        v.getPerms().setReconfigure(true);
        v.getPerms().setReadable(true);
        v.getPerms().setWritable(true);
        v.getPerms().setAllowDVE(true);
        v.getPerms().setCopySource(true);
        v.getPerms().setCopyTarget(true);
        v.getPerms().setCacheParametersChangeable(true);
        m_Volumes.add(v);
        return v;
    }

    private ReturnCode volumeChanged(int proc, Volume v)
    {
        changed(proc, 13, loc -> loc.setLabel(label(text(v.getLabel()))));
        return rc(1);
    }

    /** Logs a change of a drive (the tray's, for none). */
    private void driveChanged(int proc, Drive d)
    {
        changed(proc, d == null ? 10 : 1, loc -> {
            loc.setEnclosureTray(m_TrayId);
            loc.getDriveLoc().setTray(m_TrayId).setSlot(d == null ? 0 : d.getPhysicalLocation().getSlot());
        });
    }

    /** The drives named, which must exist and be unassigned. */
    private int freeDrives(DriveRef[] refs, List<Drive> drives)
    {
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
        return 1;
    }

    private void joinGroup(VolumeGroup g, List<Drive> drives)
    {
        for (Drive d : drives) {
            d.setAvailable(false);
            d.getCurrentVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
            d.setVolumeGroupIndex(g.getSequenceNum());
        }
    }

    private void leaveGroup(List<Drive> drives)
    {
        for (Drive d : drives) {
            d.setAvailable(true);
            d.getCurrentVolumeGroupRef().setRefToken(new byte[20]);
            d.setVolumeGroupIndex(-1);
        }
    }

    /** The capacity a disk pool of these drives keeps for reconstruction. */
    private static void setPoolReserve(VolumeGroup g, List<Drive> drives)
    {
        DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
        data.setReconstructionReservedDriveCount(poolReserve(drives.size()));
        data.setReconstructionReservedDriveCountCurrent(poolReserve(drives.size()));
        data.setReconstructionReservedAmt(poolReserve(drives.size()) * drives.get(0).getUsableCapacity());
    }

    /** The unassigned drives of a media type (DRIVE_MEDIA_HDD or _SSD; any other value: hard disks). */
    private List<Drive> unassigned(int media)
    {
        List<Drive> out = new ArrayList<>();
        for (Drive d : m_Drives) {
            if (d.getAvailable() && d.getDriveMediaType().getValue() == (media == 3 ? 3 : 2)) {
                out.add(d);
            }
        }
        return out;
    }

    private static DriveRef[] driveRefs(List<Drive> drives)
    {
        DriveRef[] refs = new DriveRef[drives.size()];
        for (int i = 0; i < refs.length; i++) {
            refs[i] = new DriveRef();
            refs[i].setRefToken(drives.get(i).getDriveRef().getRefToken().clone());
        }
        return refs;
    }

    /** The groups (not RAID 0, not disk pools) of the drive's media type whose drives are no larger than it. */
    private VolumeGroupRef[] coveredGroups(Drive spare)
    {
        List<VolumeGroupRef> out = new ArrayList<>();
        for (VolumeGroup g : m_Groups) {
            List<Drive> drives = drivesOf(g);
            int raid = g.getRaidLevel().getValue();
            if (raid != 0 && raid != 7 && !drives.isEmpty()
                && drives.get(0).getDriveMediaType().getValue() == spare.getDriveMediaType().getValue()
                && drives.get(0).getUsableCapacity() <= spare.getUsableCapacity()) {
                VolumeGroupRef ref = new VolumeGroupRef();
                ref.setRefToken(g.getVolumeGroupRef().getRefToken().clone());
                out.add(ref);
            }
        }
        return out.toArray(new VolumeGroupRef[0]);
    }

    /** The first free volume name of the form the firmware gives: the next number. */
    private String nextFreeVolumeName()
    {
        int n = 1;
        while (!labelFree(m_Volumes, Volume::getLabel, String.valueOf(n), null)) {
            n++;
        }
        return String.valueOf(n);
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
        c.setSpindleSpeed(drives.isEmpty() ? 10000 : drives.get(0).getSpindleSpeed());
        c.getPhyDriveType().setValue(6);
        c.getSecurityType().setValue(1);
        c.getSecurityLevel().setValue(1);
        c.getDriveMediaType().setValue(drives.isEmpty() ? 2 : drives.get(0).getDriveMediaType().getValue());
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
