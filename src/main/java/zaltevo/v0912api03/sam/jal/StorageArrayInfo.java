/*
 * Turns one ObjectBundle snapshot of a storage array into a graph of info wrappers and answers
 * lookups over it. The constructor runs buildObjectGraph, which wraps each bundle record,
 * registers it in m_ObjectGraph and records its reference in a per-type table. It then runs
 * swizzleReferences, which resolves each recorded reference back through the graph, lets the
 * object link its own references, and keeps the resolved objects in per-type info arrays. The
 * other methods return, filter or sort those arrays, or build a ManagementObjectReference from a
 * ref token and resolve it through the same graph.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.AccessVolume;
import zaltevo.v0912api03.symbol.AccessVolumeRef;
import zaltevo.v0912api03.symbol.Battery;
import zaltevo.v0912api03.symbol.Capability;
import zaltevo.v0912api03.symbol.Cluster;
import zaltevo.v0912api03.symbol.ClusterRef;
import zaltevo.v0912api03.symbol.ComponentBundle;
import zaltevo.v0912api03.symbol.ComponentRef;
import zaltevo.v0912api03.symbol.ConsistencyGroup;
import zaltevo.v0912api03.symbol.Controller;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.DVEVolume;
import zaltevo.v0912api03.symbol.Drive;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.Esm;
import zaltevo.v0912api03.symbol.Fan;
import zaltevo.v0912api03.symbol.FreeExtent;
import zaltevo.v0912api03.symbol.FreeExtentRef;
import zaltevo.v0912api03.symbol.Gbic;
import zaltevo.v0912api03.symbol.GhostVolRef;
import zaltevo.v0912api03.symbol.GhostVolume;
import zaltevo.v0912api03.symbol.HLVolumeBundle;
import zaltevo.v0912api03.symbol.Host;
import zaltevo.v0912api03.symbol.HostPort;
import zaltevo.v0912api03.symbol.HostPortRef;
import zaltevo.v0912api03.symbol.HostRef;
import zaltevo.v0912api03.symbol.LUNMapping;
import zaltevo.v0912api03.symbol.LUNMappingRef;
import zaltevo.v0912api03.symbol.LegacyVolRef;
import zaltevo.v0912api03.symbol.MetadataVolRef;
import zaltevo.v0912api03.symbol.MetadataVolume;
import zaltevo.v0912api03.symbol.Minihub;
import zaltevo.v0912api03.symbol.MirrorProxyRef;
import zaltevo.v0912api03.symbol.MirrorProxyVolume;
import zaltevo.v0912api03.symbol.ObjectBundle;
import zaltevo.v0912api03.symbol.PowerSupply;
import zaltevo.v0912api03.symbol.PremiumFeature;
import zaltevo.v0912api03.symbol.RemoteVolRef;
import zaltevo.v0912api03.symbol.RemoteVolume;
import zaltevo.v0912api03.symbol.Sfp;
import zaltevo.v0912api03.symbol.SnapshotRef;
import zaltevo.v0912api03.symbol.SnapshotVolume;
import zaltevo.v0912api03.symbol.StorageArray;
import zaltevo.v0912api03.symbol.StoragePoolBundle;
import zaltevo.v0912api03.symbol.ThermalSensor;
import zaltevo.v0912api03.symbol.Tray;
import zaltevo.v0912api03.symbol.TrayRef;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.Ups;
import zaltevo.v0912api03.symbol.UserAssignedLabel;
import zaltevo.v0912api03.symbol.Volume;
import zaltevo.v0912api03.symbol.VolumeCopy;
import zaltevo.v0912api03.symbol.VolumeCopyRef;
import zaltevo.v0912api03.symbol.VolumeGroup;
import zaltevo.v0912api03.symbol.VolumeGroupRef;
import zaltevo.v0912api03.symbol.VolumeRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Array-wide data such as getSaData, getCapabilities, getPremiumFeatures, getHostPortType and
 * getStagedFirmware come from the StorageArray superclass, built from the bundle's array record.
 * Everything else comes from the graph built here. As a ManagementObjectVersion it reports itself
 * as the root of that graph.
 */
public class StorageArrayInfo
    extends StorageArray
    implements ManagementObjectVersion
{
    /**
     * Holds every info object created in buildObjectGraph. All typed lookups and every swizzle
     * step resolve references against this one graph, so an object that was never registered here
     * cannot be found by any lookup.
     */
    private ObjectGraph m_ObjectGraph = new ObjectGraph();
    /**
     * Replaced in the constructor by a fresh, argument-less reference. It is not taken from the
     * bundle, and getReference returns it unchanged.
     */
    private ManagementObjectReference m_Ref;

    /**
     * Set when any drive reports itself available or when the bundle holds at least one free
     * extent. It is never cleared after construction.
     */
    private boolean m_ContainsFreeSpace = false;
    /**
     * Set only by the drive loop, together with m_ContainsFreeSpace, when the first available
     * drive is seen. Free extents alone leave it false.
     */
    private boolean m_ContainsFreeDrives = false;
    /**
     * Starts true and is cleared by the battery loop as soon as any battery's status value equals
     * 7. Once cleared, it stays false.
     */
    private boolean m_BatteryInConfig = true;

    //Tables to store the objects in the storage array.
    private ManagementObjectReference [] m_FanRef;
    /**
     * Each component type keeps a Ref array and an Info array. buildObjectGraph fills both in
     * bundle order. swizzleReferences then replaces the Info array with a compacted copy that
     * omits null or unresolved references, so after construction an index into the Info array no
     * longer has to match the same index in the Ref array.
     */
    private FanInfo [] m_FanInfos;

    private ManagementObjectReference [] m_BatteryRef;
    private BatteryInfo [] m_BatteryInfos;

    private ManagementObjectReference [] m_PowerSupplyRef;
    private PowerSupplyInfo [] m_PowerSupplyInfos;

    private ManagementObjectReference [] m_ThermalSensorRef;
    private ThermalSensorInfo [] m_ThermalSensorInfos;

    private ManagementObjectReference [] m_EsmRef;
    private EsmInfo [] m_EsmInfos;

    private ManagementObjectReference [] m_UpsRef;
    private UpsInfo [] m_UpsInfos;

    private ManagementObjectReference [] m_AllMinihubRef;
    private MinihubInfo [] m_AllMinihubInfos;
    /**
     * These two subsets are filled during swizzleReferences from the minihubs in
     * m_AllMinihubInfos. Minihubs whose type is neither host side nor drive side appear only in
     * the full array.
     */
    private MinihubInfo [] m_HostSideMinihubInfos;
    private MinihubInfo [] m_DriveSideMinihubInfos;

    private ManagementObjectReference [] m_GbicRef;
    private GbicInfo [] m_GbicInfos;

    private ManagementObjectReference [] m_SfpRef;
    private SfpInfo [] m_SfpInfos;

    private ManagementObjectReference [] m_ControllerRef;
    /**
     * Unlike the component arrays, controller, drive and the storage-pool and volume Info arrays
     * are not created in buildObjectGraph. They exist only after swizzleReferences has run.
     */
    private ControllerInfo [] m_ControllerInfo;

    private ManagementObjectReference [] m_DriveRef;
    private DriveInfo [] m_DriveInfo;

    private ManagementObjectReference [] m_VolumeRef;
    private VolumeInfo [] m_VolumeInfo;

    private ManagementObjectReference m_AccessVolumeRef;
    private AccessVolumeInfo m_AccessVolumeInfo;

    private ManagementObjectReference [] m_VolumeGroupRef;
    private VolumeGroupInfo [] m_VolumeGroupInfo;

    private ManagementObjectReference [] m_FreeExtentRef;
    private FreeExtentInfo [] m_FreeExtentInfo;

    private ManagementObjectReference [] m_TrayRef;
    private TrayInfo [] m_TrayInfo;

    private ManagementObjectReference [] m_ClusterRef;
    private ClusterInfo [] m_ClusterInfo;

    private ManagementObjectReference [] m_HostRef;
    private HostInfo [] m_HostInfo;

    private ManagementObjectReference [] m_HostPortRef;
    private HostPortInfo [] m_HostPortInfo;

    private ManagementObjectReference [] m_LunMappingRef;
    private LunMappingInfo [] m_LunMappingInfo;

    private ManagementObjectReference [] m_SnapshotRef;
    private SnapshotVolumeInfo [] m_SnapshotVolumeInfo;

    private ManagementObjectReference [] m_GhostVolumeRef;
    private GhostVolumeInfo [] m_GhostVolumeInfo;

    private ManagementObjectReference [] m_MetadataVolumeRef;
    private MetadataVolumeInfo [] m_MetadataVolumeInfo;
    /**
     * Tells getMetadataVolumeInfos whether m_MetadataVolumeInfo is already in
     * preferred-manager-slot order. swizzleReferences sets it false after refilling the array, so
     * the first call to the getter sorts it.
     */
    private boolean m_MetadataVolumesSorted = false;

    private ManagementObjectReference [] m_MirrorProxyVolumeRef;
    private MirrorProxyVolumeInfo [] m_MirrorProxyVolumeInfo;

    private ManagementObjectReference [] m_RemoteVolumeRef;
    private RemoteVolumeInfo [] m_RemoteVolumeInfo;

    private ManagementObjectReference [] m_VolumeCopyRef;
    private VolumeCopyInfo [] m_VolumeCopyInfo;

    private ManagementObjectReference [] m_MirrorConsistencyGroupRef;
    private MirrorConsistencyGroupInfo [] m_MirrorConsistencyGroupInfo;

    /**
     * Maps each volume reference taken from m_VolumeRef to its resolved VolumeInfo. Only volumes
     * that resolved during swizzleReferences are entered.
     */
    private HashMap m_VolumeReferenceHashMap = new HashMap();

    // Fetch a representation of this storage array and build a graph
    public StorageArrayInfo(ObjectBundle objectBundle)
    {
        // Data must be gathered before references are resolved. buildObjectGraph registers every
        // object first, because swizzleReferences and each object's own swizzle look up other
        // objects in the graph, and a lookup made too early would come back null. The trace line
        // reports how many objects the graph ended up with.
        super(objectBundle.getSa());

        // Assign this a temporary reference.
        m_Ref = new ManagementObjectReference();

        // Build the object graph for this array.
        buildObjectGraph(objectBundle);

        // Resolve the references into an object graph
        swizzleReferences(m_ObjectGraph);

        Trace.println(1, "StorageArrayInfo Number of objects in graph = " + m_ObjectGraph.size());
    }

    /**
     * Creates one info wrapper per record in the bundle, registers it with updateManagementObject
     * and stores its reference. Trays, drives and components come first, then controllers,
     * volumes, the access volume, groups, extents, the storage-pool objects, the high-level
     * volumes and the consistency groups. No cross-object linking happens here; that is left to
     * swizzleReferences. Each table is sized from its bundle array, so an empty bundle array gives
     * an empty table.
     */
    private void buildObjectGraph(ObjectBundle objectBundle)
    {
        // Build the graph. This graph currently treats this storage array as the
        // root of the graph.

        ControllerRef [] controllerRef = null;
        HostPortRef [] hostPortRef = null;

        // The DVE records are read once and passed to every VolumeInfo below, but only when at
        // least one exists.
        DVEVolume [] dveVol = objectBundle.getDveVol();

        // Build the table for the trays.
        Tray [] tray = objectBundle.getTray();
        // The table has exactly one slot per bundle tray, and each slot holds the reference read
        // from the wrapper after it has been registered.
        m_TrayRef = new ManagementObjectReference[tray.length];
        for (int trayIndex = 0; trayIndex < tray.length; trayIndex++)
        {
            TrayInfo trayInfo = new TrayInfo(tray[trayIndex]);
            m_ObjectGraph.updateManagementObject(trayInfo);
            m_TrayRef[trayIndex] = trayInfo.getReference();
        }

        // Build the table for the drives.
        Drive [] drive = objectBundle.getDrive();
        m_DriveRef = new ManagementObjectReference[drive.length];
        for (int driveIndex = 0; driveIndex < drive.length; driveIndex++)
        {
            DriveInfo driveInfo = new DriveInfo(drive[driveIndex]);
            m_ObjectGraph.updateManagementObject(driveInfo);
            m_DriveRef[driveIndex] = driveInfo.getReference();

            // Mark the presence of free drives or free disk space.
            if (m_ContainsFreeSpace == false && driveInfo.getAvailable() == true)
            {
                m_ContainsFreeSpace = true;
                m_ContainsFreeDrives = true;
            }
        }

        // Build the table for the fans.
        ComponentBundle componentBundle = objectBundle.getComponentBundle();
        Fan [] fan = componentBundle.getFan();
        m_FanRef = new ManagementObjectReference[fan.length];
        // Component wrappers are stored as well as referenced, because swizzleReferences loops
        // over the length of these Info arrays rather than over the Ref arrays.
        m_FanInfos = new FanInfo [fan.length];
        for (int fanIndex = 0; fanIndex < fan.length; fanIndex++)
        {
            m_FanInfos[fanIndex] = new FanInfo(fan[fanIndex]);
            m_ObjectGraph.updateManagementObject(m_FanInfos[fanIndex]);
            m_FanRef[fanIndex] = m_FanInfos[fanIndex].getReference();
        }

        // Build the table for the batteries.
        Battery [] battery = componentBundle.getBattery();
        m_BatteryRef = new ManagementObjectReference[battery.length];
        m_BatteryInfos = new BatteryInfo [battery.length];
        for (int batteryIndex = 0; batteryIndex < battery.length; batteryIndex++)
        {
            m_BatteryInfos[batteryIndex] = new BatteryInfo(battery[batteryIndex]);
            m_ObjectGraph.updateManagementObject(m_BatteryInfos[batteryIndex]);

            // The battery is still registered and referenced when the status value is 7; only the
            // configuration flag changes. The flag reflects whether any battery in the bundle has
            // that value.
            if (m_BatteryInfos[batteryIndex].getStatus().getValue() == 7)
            {
                m_BatteryInConfig = false;
            }
            m_BatteryRef[batteryIndex] = m_BatteryInfos[batteryIndex].getReference();
        }

        // Build the table for the power supplies.
        PowerSupply [] powerSupply = componentBundle.getPowerSupply();
        m_PowerSupplyRef = new ManagementObjectReference[powerSupply.length];
        m_PowerSupplyInfos = new PowerSupplyInfo [powerSupply.length];
        for (int psuIndex = 0; psuIndex < powerSupply.length; psuIndex++)
        {
            m_PowerSupplyInfos[psuIndex] = new PowerSupplyInfo(powerSupply[psuIndex]);
            m_ObjectGraph.updateManagementObject(m_PowerSupplyInfos[psuIndex]);
            m_PowerSupplyRef[psuIndex] = m_PowerSupplyInfos[psuIndex].getReference();
        }

        // Build the table for the thermal sensors.
        ThermalSensor [] thermalSensor = componentBundle.getThermalSensor();
        m_ThermalSensorRef = new ManagementObjectReference[thermalSensor.length];
        m_ThermalSensorInfos = new ThermalSensorInfo [thermalSensor.length];
        for (int tsIndex = 0; tsIndex < thermalSensor.length; tsIndex++)
        {
            m_ThermalSensorInfos[tsIndex] = new ThermalSensorInfo(thermalSensor[tsIndex]);
            m_ObjectGraph.updateManagementObject(m_ThermalSensorInfos[tsIndex]);
            m_ThermalSensorRef[tsIndex] = m_ThermalSensorInfos[tsIndex].getReference();
        }

        // Build the table for the ESMs.
        Esm [] esm = componentBundle.getEsm();
        m_EsmRef = new ManagementObjectReference[esm.length];
        m_EsmInfos = new EsmInfo [esm.length];
        for (int esmIndex = 0; esmIndex < esm.length; esmIndex++)
        {
            m_EsmInfos[esmIndex] = new EsmInfo(esm[esmIndex]);
            m_ObjectGraph.updateManagementObject(m_EsmInfos[esmIndex]);
            m_EsmRef[esmIndex] = m_EsmInfos[esmIndex].getReference();
        }

        // Build the table for the UPSs.
        Ups [] ups = componentBundle.getUps();
        m_UpsRef = new ManagementObjectReference[ups.length];
        m_UpsInfos = new UpsInfo [ups.length];
        for (int upsIndex = 0; upsIndex < ups.length; upsIndex++)
        {
            m_UpsInfos[upsIndex] = new UpsInfo(ups[upsIndex]);
            m_ObjectGraph.updateManagementObject(m_UpsInfos[upsIndex]);
            m_UpsRef[upsIndex] = m_UpsInfos[upsIndex].getReference();
        }

        // Build the table for the minihubs.
        Minihub [] minihub = componentBundle.getMinihub();
        m_AllMinihubRef = new ManagementObjectReference[minihub.length];
        m_AllMinihubInfos = new MinihubInfo [minihub.length];
        for (int minihubIndex = 0; minihubIndex < minihub.length; minihubIndex++)
        {
            m_AllMinihubInfos[minihubIndex] = new MinihubInfo(minihub[minihubIndex]);
            m_ObjectGraph.updateManagementObject(m_AllMinihubInfos[minihubIndex]);
            m_AllMinihubRef[minihubIndex] = m_AllMinihubInfos[minihubIndex].getReference();
        }

        // Build the table for the gbics.
        Gbic [] gbic = componentBundle.getGbic();
        m_GbicRef = new ManagementObjectReference[gbic.length];
        m_GbicInfos = new GbicInfo [gbic.length];
        for (int gbicIndex = 0; gbicIndex < gbic.length; gbicIndex++)
        {
            m_GbicInfos[gbicIndex] = new GbicInfo(gbic[gbicIndex]);
            m_ObjectGraph.updateManagementObject(m_GbicInfos[gbicIndex]);
            m_GbicRef[gbicIndex] = m_GbicInfos[gbicIndex].getReference();
        }

        // Build the table for the sfps.
        Sfp [] sfp = componentBundle.getSfp();
        m_SfpRef = new ManagementObjectReference[sfp.length];
        m_SfpInfos = new SfpInfo [sfp.length];
        for (int sfpIndex = 0; sfpIndex < sfp.length; sfpIndex++)
        {
            m_SfpInfos[sfpIndex] = new SfpInfo(sfp[sfpIndex]);
            m_ObjectGraph.updateManagementObject(m_SfpInfos[sfpIndex]);
            m_SfpRef[sfpIndex] = m_SfpInfos[sfpIndex].getReference();
        }

        // Build the table for the controllers.
        Controller [] controller = objectBundle.getController();
        // Only references are kept for controllers. The ControllerInfo array is built later from
        // whatever resolves.
        m_ControllerRef = new ManagementObjectReference[controller.length];
        for(int controllerIndex = 0; controllerIndex < controller.length; controllerIndex++)
        {
            ControllerInfo controllerInfo = new ControllerInfo(controller[controllerIndex]);
            m_ObjectGraph.updateManagementObject(controllerInfo);
            m_ControllerRef[controllerIndex] = controllerInfo.getReference();
        }

        // Build the table for the volumes.
        Volume [] volume = objectBundle.getVolume();
        m_VolumeRef = new ManagementObjectReference[volume.length];
        for(int volumeIndex = 0; volumeIndex < volume.length; volumeIndex++)
        {
            VolumeInfo volumeInfo = new VolumeInfo(volume[volumeIndex]);
            // Skipping the call when the array is empty leaves a volume's DVE status at whatever
            // VolumeInfo sets by default.
            if (dveVol.length != 0) volumeInfo.setDVEStatus(dveVol);

            m_ObjectGraph.updateManagementObject(volumeInfo);
            m_VolumeRef[volumeIndex] = volumeInfo.getReference();
        }


        // Get the access volume.
        AccessVolume accessVolume = objectBundle.getSa().getAccessVolume();
        // The access volume comes from the array record itself rather than from a bundle list, so
        // exactly one wrapper and one reference are created.
        AccessVolumeInfo accessVolumeInfo = new AccessVolumeInfo(accessVolume);
        m_ObjectGraph.updateManagementObject(accessVolumeInfo);
        m_AccessVolumeRef = accessVolumeInfo.getReference();

        // Build the volume group table.
        VolumeGroup [] volumeGroup = objectBundle.getVolumeGroup();
        m_VolumeGroupRef = new ManagementObjectReference[volumeGroup.length];
        for(int volumeGroupIndex = 0; volumeGroupIndex < volumeGroup.length; volumeGroupIndex++)
        {
            VolumeGroupInfo volumeGroupInfo = new VolumeGroupInfo(volumeGroup[volumeGroupIndex]);
            m_ObjectGraph.updateManagementObject(new VolumeGroupInfo(volumeGroup[volumeGroupIndex]));
            m_VolumeGroupRef[volumeGroupIndex] = volumeGroupInfo.getReference();
        }

        // Build the free extent table.
        FreeExtent [] freeExtent = objectBundle.getFreeExtent();
        m_FreeExtentRef = new ManagementObjectReference[freeExtent.length];
        for(int freeExtentIndex = 0; freeExtentIndex < freeExtent.length; freeExtentIndex++)
        {
            FreeExtentInfo freeExtentInfo = new FreeExtentInfo(freeExtent[freeExtentIndex]);
            m_ObjectGraph.updateManagementObject(freeExtentInfo);
            m_FreeExtentRef[freeExtentIndex] = freeExtentInfo.getReference();
        }

        // Mark the presence of free disk space.
        if (freeExtent.length > 0)
        {
            // Free extents mark free space only. They do not set m_ContainsFreeDrives, which
            // depends on drives alone.
            m_ContainsFreeSpace = true;
        }

        // Build the cluster table.
        StoragePoolBundle storagePoolBundle = objectBundle.getStoragePoolBundle();
        // Clusters, hosts, host ports and LUN mappings all come from the same storage pool bundle,
        // fetched once.
        Cluster [] cluster = storagePoolBundle.getCluster();
        m_ClusterRef = new ManagementObjectReference[cluster.length];
        for(int clusterIndex = 0; clusterIndex < cluster.length; clusterIndex++)
        {
            ClusterInfo clusterInfo = new ClusterInfo(cluster[clusterIndex]);
            m_ObjectGraph.updateManagementObject(clusterInfo);
            m_ClusterRef[clusterIndex] = clusterInfo.getReference();
        }

        // Build the host table.
        Host [] host = storagePoolBundle.getHost();
        m_HostRef = new ManagementObjectReference[host.length];
        for(int hostIndex = 0; hostIndex < host.length; hostIndex++)
        {
            HostInfo hostInfo = new HostInfo(host[hostIndex]);
            m_ObjectGraph.updateManagementObject(hostInfo);
            m_HostRef[hostIndex] = hostInfo.getReference();
        }

        // Build the host port table.
        HostPort [] hostPort = storagePoolBundle.getHostPort();
        m_HostPortRef = new ManagementObjectReference[hostPort.length];
        for(int hostPortIndex = 0; hostPortIndex < hostPort.length; hostPortIndex++)
        {
            HostPortInfo hostPortInfo = new HostPortInfo(hostPort[hostPortIndex]);
            m_ObjectGraph.updateManagementObject(hostPortInfo);
            m_HostPortRef[hostPortIndex] = hostPortInfo.getReference();
        }

        // Build the lun mapping table.
        LUNMapping [] lunMapping = storagePoolBundle.getLunMapping();
        m_LunMappingRef = new ManagementObjectReference[lunMapping.length];
        for(int lunMappingIndex = 0; lunMappingIndex < lunMapping.length; lunMappingIndex++)
        {
            LunMappingInfo lunMappingInfo = new LunMappingInfo(lunMapping[lunMappingIndex]);
            m_ObjectGraph.updateManagementObject(lunMappingInfo);
            m_LunMappingRef[lunMappingIndex] = lunMappingInfo.getReference();
        }

        // Build the snapshot volume table.
        HLVolumeBundle highLevelVolBundle = objectBundle.getHighLevelVolBundle();
        // Snapshot, metadata, mirror proxy, remote and copy volumes share this high-level bundle.
        // Ghost volumes come from their own bundle.
        SnapshotVolume [] snapshotVol = highLevelVolBundle.getSnapshotVol();
        m_SnapshotRef = new ManagementObjectReference[snapshotVol.length];
        for(int snapshotVolIndex = 0; snapshotVolIndex < snapshotVol.length; snapshotVolIndex++)
        {
            SnapshotVolumeInfo snapshotVolumeInfo = new SnapshotVolumeInfo(snapshotVol[snapshotVolIndex]);
            m_ObjectGraph.updateManagementObject(snapshotVolumeInfo);
            m_SnapshotRef[snapshotVolIndex] = snapshotVolumeInfo.getReference();
        }

        // Build the ghost volume table.
        GhostVolume [] ghostVol = objectBundle.getGhostVolBundle().getGhostVol();
        m_GhostVolumeRef = new ManagementObjectReference[ghostVol.length];
        for(int ghostVolIndex = 0; ghostVolIndex < ghostVol.length; ghostVolIndex++)
        {
            GhostVolumeInfo ghostVolumeInfo = new GhostVolumeInfo(ghostVol[ghostVolIndex]);
            m_ObjectGraph.updateManagementObject(ghostVolumeInfo);
            m_GhostVolumeRef[ghostVolIndex] = ghostVolumeInfo.getReference();
        }

        // Build the metadata volume table.
        MetadataVolume [] metadataVol = highLevelVolBundle.getMetadataVol();
        m_MetadataVolumeRef = new ManagementObjectReference[metadataVol.length];
        for(int metadataVolIndex = 0; metadataVolIndex < metadataVol.length; metadataVolIndex++)
        {
            MetadataVolumeInfo metadataVolumeInfo = new MetadataVolumeInfo(metadataVol[metadataVolIndex]);
            m_ObjectGraph.updateManagementObject(metadataVolumeInfo);
            m_MetadataVolumeRef[metadataVolIndex] = metadataVolumeInfo.getReference();
        }

        // Build the mirror volume table.
        MirrorProxyVolume [] mirrorVol = highLevelVolBundle.getMirrorVol();
        m_MirrorProxyVolumeRef = new ManagementObjectReference[mirrorVol.length];
        for(int mirrorProxyVolIndex = 0; mirrorProxyVolIndex < mirrorVol.length; mirrorProxyVolIndex++)
        {
            MirrorProxyVolumeInfo mirrorProxyVolumeInfo = new MirrorProxyVolumeInfo(mirrorVol[mirrorProxyVolIndex]);
            m_ObjectGraph.updateManagementObject(mirrorProxyVolumeInfo);
            m_MirrorProxyVolumeRef[mirrorProxyVolIndex] = mirrorProxyVolumeInfo.getReference();
        }

        // Build the remote volume table.
        RemoteVolume [] remoteVol = highLevelVolBundle.getRemoteVol();
        m_RemoteVolumeRef = new ManagementObjectReference[remoteVol.length];
        for(int remoteVolIndex = 0; remoteVolIndex < remoteVol.length; remoteVolIndex++)
        {
            RemoteVolumeInfo remoteVolumeInfo = new RemoteVolumeInfo(remoteVol[remoteVolIndex]);
            m_ObjectGraph.updateManagementObject(remoteVolumeInfo);
            m_RemoteVolumeRef[remoteVolIndex] = remoteVolumeInfo.getReference();
        }

        // Build the volumeCopy table.
        VolumeCopy [] volumeCopy = highLevelVolBundle.getVolumeCopy();
        m_VolumeCopyRef = new ManagementObjectReference[volumeCopy.length];
        for(int volumeCopyIndex = 0; volumeCopyIndex < volumeCopy.length; volumeCopyIndex++)
        {
            VolumeCopyInfo volumeCopyInfo = new VolumeCopyInfo(volumeCopy[volumeCopyIndex]);
            m_ObjectGraph.updateManagementObject(volumeCopyInfo);
            m_VolumeCopyRef[volumeCopyIndex] = volumeCopyInfo.getReference();
        }

        // Build the mirror consistency group table.
        ConsistencyGroup [] consistencyGroup = objectBundle.getConsistencyGroupBundle().getConsistencyGroup();
        // Each consistency group is wrapped as a MirrorConsistencyGroupInfo and follows the same
        // register-then-reference pattern as every other table.
        m_MirrorConsistencyGroupRef = new ManagementObjectReference[consistencyGroup.length];
        for(int consistencyGroupIndex = 0; consistencyGroupIndex < consistencyGroup.length; consistencyGroupIndex++)
        {
            MirrorConsistencyGroupInfo mirrorConsistencyGroupInfo = new MirrorConsistencyGroupInfo(consistencyGroup[consistencyGroupIndex]);
            m_ObjectGraph.updateManagementObject(mirrorConsistencyGroupInfo);
            m_MirrorConsistencyGroupRef[consistencyGroupIndex] = mirrorConsistencyGroupInfo.getReference();
        }
    }


    /**
     * Each block handles one type. It walks that type's Ref table, skips and logs null references,
     * resolves the others through m_ObjectGraph, asks each resolved object to swizzle its own
     * references, and gathers the survivors in tmpVector. It then copies tmpVector into a new
     * array of exactly that size and empties it for the next block. A reference that resolves to
     * null is dropped and traced only when level 79 is on, so every Info array may be shorter than
     * its Ref table.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        Vector tmpVector = new Vector();
        // Used only to build the LUN-ordered list of mappings. Every other block shares tmpVector.
        Vector tmpVector2 = new Vector();
        // These collect host-side and drive-side minihubs while the full minihub list is gathered
        // in tmpVector.
        Vector minihubHostVector = new Vector();
        Vector minihubDriveVector = new Vector();

        for (int index = 0; index < m_FanInfos.length; index++)
        {
            // A null reference is skipped without touching the graph. The slot in the old Info
            // array keeps its prebuilt wrapper, but that array is replaced after the loop, so the
            // wrapper is discarded.
            if (m_FanRef[index].isNull() == false)
            {
                // The resolved object overwrites the prebuilt wrapper in place. From here on the
                // array entry is whatever object the graph holds for that reference, which may
                // differ from the one built in buildObjectGraph.
                m_FanInfos[index] = (FanInfo) m_ObjectGraph.resolveReference(m_FanRef[index]);
                if (m_FanInfos[index] != null)
                {
                    // The object swizzles before it is collected, so anything later reading the
                    // array sees linked objects, such as the tray location used by the per-tray
                    // filters.
                    m_FanInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_FanInfos[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad FanRef " + Trace.bytesToString(m_FanRef[index].getRawRef()));
	                }
            }
            else
            {
                // This null-reference message is printed through println at level 79 without the
                // isTracing guard used for unresolved references.
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null FanRef ");
            }
        }
        // The new array holds only the fans that resolved, in Ref table order. For example, with
        // three fan references where the second resolves to null, m_FanInfos ends with two entries
        // that map to Ref slots 0 and 2.
        m_FanInfos = new FanInfo [tmpVector.size()];
        tmpVector.copyInto(m_FanInfos);
        // tmpVector must be empty before the next block starts collecting, or objects of one type
        // would be copied into the next type's array.
        tmpVector.removeAllElements();

        for (int index = 0; index < m_BatteryInfos.length; index++)
        {
            if (m_BatteryRef[index].isNull() == false)
            {
                m_BatteryInfos[index] = (BatteryInfo) m_ObjectGraph.resolveReference(m_BatteryRef[index]);
                if (m_BatteryInfos[index] != null)
                {
                    m_BatteryInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_BatteryInfos[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad BatteryRef " + Trace.bytesToString(m_BatteryRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null BatteryRef ");
            }
        }
        m_BatteryInfos = new BatteryInfo [tmpVector.size()];
        tmpVector.copyInto(m_BatteryInfos);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_PowerSupplyInfos.length; index++)
        {
            if (m_PowerSupplyRef[index].isNull() == false)
            {
                m_PowerSupplyInfos[index] = (PowerSupplyInfo) m_ObjectGraph.resolveReference(m_PowerSupplyRef[index]);
                if (m_PowerSupplyInfos[index] != null)
                {
                    m_PowerSupplyInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_PowerSupplyInfos[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad PowerSupplyRef " + Trace.bytesToString(m_PowerSupplyRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null PowerSupplyRef ");
            }
        }
        m_PowerSupplyInfos = new PowerSupplyInfo [tmpVector.size()];
        tmpVector.copyInto(m_PowerSupplyInfos);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_ThermalSensorInfos.length; index++)
        {
            if (m_ThermalSensorRef[index].isNull() == false)
            {
                m_ThermalSensorInfos[index] = (ThermalSensorInfo) m_ObjectGraph.resolveReference(m_ThermalSensorRef[index]);
                if (m_ThermalSensorInfos[index] != null)
                {
                    m_ThermalSensorInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_ThermalSensorInfos[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad ThermalSensorRef " + Trace.bytesToString(m_ThermalSensorRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ThermalSensorRef ");
            }
        }
        m_ThermalSensorInfos = new ThermalSensorInfo [tmpVector.size()];
        tmpVector.copyInto(m_ThermalSensorInfos);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_EsmInfos.length; index++)
        {
            if (m_EsmRef[index].isNull() == false)
            {
                m_EsmInfos[index] = (EsmInfo) m_ObjectGraph.resolveReference(m_EsmRef[index]);
                if (m_EsmInfos[index] != null)
                {
                    m_EsmInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_EsmInfos[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad ESMRef " + Trace.bytesToString(m_EsmRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null EsmRef ");
            }
        }
        m_EsmInfos = new EsmInfo [tmpVector.size()];
        tmpVector.copyInto(m_EsmInfos);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_UpsInfos.length; index++)
        {
            if (m_UpsRef[index].isNull() == false)
            {
                m_UpsInfos[index] = (UpsInfo) m_ObjectGraph.resolveReference(m_UpsRef[index]);
                if (m_UpsInfos[index] != null)
                {
                    m_UpsInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_UpsInfos[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad UpsRef " + Trace.bytesToString(m_UpsRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null UpsRef ");
            }
        }
        m_UpsInfos = new UpsInfo [tmpVector.size()];
        tmpVector.copyInto(m_UpsInfos);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_AllMinihubInfos.length; index++)
        {
            if (m_AllMinihubRef[index].isNull() == false)
            {
                m_AllMinihubInfos[index] = (MinihubInfo) m_ObjectGraph.resolveReference(m_AllMinihubRef[index]);
                if (m_AllMinihubInfos[index] != null)
                {
                    m_AllMinihubInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_AllMinihubInfos[index]);
                    Minihub tmpMinihub = m_AllMinihubInfos[index];
                    // Minihub type value 1 sends the minihub to the host-side list and value 2 to
                    // the drive-side list. Any other value is kept only in the full list.
                    if (tmpMinihub.getMinihubData().getMinihubType().getValue() == 1)
                    {
                        minihubHostVector.addElement(tmpMinihub);
                    }
                    else
                        if (tmpMinihub.getMinihubData().getMinihubType().getValue() == 2)
                        {
                            minihubDriveVector.addElement(tmpMinihub);
                        }
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad MinihubRef " + Trace.bytesToString(m_AllMinihubRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MinihubRef ");
            }
        }
        // The subsets are copied before the full list, so tmpVector still holds every resolved
        // minihub when m_AllMinihubInfos is rebuilt below.
        m_HostSideMinihubInfos = new MinihubInfo [minihubHostVector.size()];
        minihubHostVector.copyInto(m_HostSideMinihubInfos);
        minihubHostVector.removeAllElements();

        m_DriveSideMinihubInfos = new MinihubInfo [minihubDriveVector.size()];
        minihubDriveVector.copyInto(m_DriveSideMinihubInfos);
        minihubDriveVector.removeAllElements();

        m_AllMinihubInfos = new MinihubInfo [tmpVector.size()];
        tmpVector.copyInto(m_AllMinihubInfos);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_GbicInfos.length; index++)
        {
            if (m_GbicRef[index].isNull() == false)
            {
                m_GbicInfos[index] = (GbicInfo) m_ObjectGraph.resolveReference(m_GbicRef[index]);
                if (m_GbicInfos[index] != null)
                {
                    m_GbicInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_GbicInfos[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad GbicRef " + Trace.bytesToString(m_GbicRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null GbicRef ");
            }
        }
        m_GbicInfos = new GbicInfo [tmpVector.size()];
        tmpVector.copyInto(m_GbicInfos);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_SfpInfos.length; index++)
        {
            if (m_SfpRef[index].isNull() == false)
            {
                m_SfpInfos[index] = (SfpInfo) m_ObjectGraph.resolveReference(m_SfpRef[index]);
                if (m_SfpInfos[index] != null)
                {
                    m_SfpInfos[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_SfpInfos[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad SfpRef " + Trace.bytesToString(m_SfpRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null SfpRef ");
            }
        }
        m_SfpInfos = new SfpInfo [tmpVector.size()];
        tmpVector.copyInto(m_SfpInfos);
        tmpVector.removeAllElements();

        // Controllers and drives resolve into a local variable, because their Info arrays do not
        // exist yet. The loop runs over the Ref table length instead.
        for (int index = 0; index < m_ControllerRef.length; index++)
        {
            if (m_ControllerRef[index].isNull() == false)
            {
                ControllerInfo controllerInfo = (ControllerInfo) m_ObjectGraph.resolveReference(m_ControllerRef[index]);
                if (controllerInfo != null)
                {
                    controllerInfo.swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(controllerInfo);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad ControllerRef " + Trace.bytesToString(m_ControllerRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ControllerRef ");
            }
        }
        m_ControllerInfo = new ControllerInfo [tmpVector.size()];
        tmpVector.copyInto(m_ControllerInfo);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_DriveRef.length; index++)
        {
            if (m_DriveRef[index].isNull() == false)
            {
                DriveInfo driveInfo = (DriveInfo) m_ObjectGraph.resolveReference(m_DriveRef[index]);
                if (driveInfo != null)
                {
                    driveInfo.swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(driveInfo);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad DriveRef " + Trace.bytesToString(m_DriveRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null DriveRef ");
            }
        }
        m_DriveInfo = new DriveInfo [tmpVector.size()];
        tmpVector.copyInto(m_DriveInfo);
        tmpVector.removeAllElements();

        // This temporary array is the same length as the Ref table, so index-by-index assignment
        // during the loop stays in range. It is replaced by the compacted copy after the loop.
        m_VolumeInfo = new VolumeInfo [m_VolumeRef.length];
        for (int index = 0; index < m_VolumeInfo.length; index++)
        {
            if (m_VolumeRef[index].isNull() == false)
            {
                m_VolumeInfo[index] = (VolumeInfo) m_ObjectGraph.resolveReference(m_VolumeRef[index]);
                if (m_VolumeInfo[index] != null)
                {
                    m_VolumeInfo[index].swizzleReferences(m_ObjectGraph);
                    // Each resolved volume is also put in m_VolumeReferenceHashMap under its
                    // original reference from m_VolumeRef. Unresolved volumes get no entry.
                    tmpVector.addElement(m_VolumeInfo[index]);

                    // add reference to hash map, for easy lookup
                    m_VolumeReferenceHashMap.put(m_VolumeRef[index], m_VolumeInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad VolumeRef " + Trace.bytesToString(m_VolumeRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null VolumeRef ");
            }
        }
        m_VolumeInfo = new VolumeInfo [tmpVector.size()];
        tmpVector.copyInto(m_VolumeInfo);
        tmpVector.removeAllElements();

        // The single access volume reference is resolved without a null-reference check. If it
        // does not resolve, m_AccessVolumeInfo stays null and getAccessVolumeInfo returns null.
        m_AccessVolumeInfo = (AccessVolumeInfo) m_ObjectGraph.resolveReference(m_AccessVolumeRef);
        if (m_AccessVolumeInfo != null)
        {
            m_AccessVolumeInfo.swizzleReferences(m_ObjectGraph);
        }
        else
        	if (Trace.isTracing(79))
	        {
	            Trace.println(79, "**** StorageArrayInfo: Object graph contains bad AccessVolumeRef " + Trace.bytesToString(m_AccessVolumeRef.getRawRef()));
	        }


        for(int index = 0; index < m_VolumeGroupRef.length; index++)
        {
            if (m_VolumeGroupRef[index].isNull() == false)
            {
                VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo) m_ObjectGraph.resolveReference(m_VolumeGroupRef[index]);
                if (volumeGroupInfo != null)
                {
                    volumeGroupInfo.swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(volumeGroupInfo);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad VolumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null VolumeGroupRef ");
            }
        }
        m_VolumeGroupInfo = new VolumeGroupInfo [tmpVector.size()];
        tmpVector.copyInto(m_VolumeGroupInfo);
        tmpVector.removeAllElements();

        m_FreeExtentInfo = new FreeExtentInfo [m_FreeExtentRef.length];
        for (int index = 0; index < m_FreeExtentInfo.length; index++)
        {
            if (m_FreeExtentRef[index].isNull() == false)
            {
                m_FreeExtentInfo[index] = (FreeExtentInfo) m_ObjectGraph.resolveReference(m_FreeExtentRef[index]);
                if (m_FreeExtentInfo[index] != null)
                {
                    m_FreeExtentInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_FreeExtentInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad freeExtentRef " + Trace.bytesToString(m_FreeExtentRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null FreeExtentRef ");
            }
        }
        m_FreeExtentInfo = new FreeExtentInfo [tmpVector.size()];
        tmpVector.copyInto(m_FreeExtentInfo);
        tmpVector.removeAllElements();


        // Trays are resolved after drives and components, although those objects already swizzled
        // against graph entries registered earlier. Order here matters only for objects that read
        // another type's Info array, not the graph.
        m_TrayInfo = new TrayInfo [m_TrayRef.length];
        for (int index = 0; index < m_TrayInfo.length; index++)
        {
            if (m_TrayRef[index].isNull() == false)
            {
                m_TrayInfo[index] = (TrayInfo) m_ObjectGraph.resolveReference(m_TrayRef[index]);
                if (m_TrayInfo[index] != null)
                {
                    m_TrayInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_TrayInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad trayRef " + Trace.bytesToString(m_TrayRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null TrayRef ");
            }
        }
        m_TrayInfo = new TrayInfo [tmpVector.size()];
        tmpVector.copyInto(m_TrayInfo);
        tmpVector.removeAllElements();

        m_ClusterInfo = new ClusterInfo [m_ClusterRef.length];
        for (int index = 0; index < m_ClusterRef.length; index++)
        {
            if (m_ClusterRef[index].isNull() == false)
            {
                // From clusters onward, resolution goes through the objectGraph parameter while
                // each object still swizzles against m_ObjectGraph. The constructor passes
                // m_ObjectGraph itself, so there both names refer to the same graph.
                m_ClusterInfo[index] = (ClusterInfo) objectGraph.resolveReference(m_ClusterRef[index]);
                if (m_ClusterInfo[index] != null)
                {
                    m_ClusterInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_ClusterInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad clusterRef " + Trace.bytesToString(m_ClusterRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null clusterRef ");
            }
        }
        m_ClusterInfo = new ClusterInfo [tmpVector.size()];
        tmpVector.copyInto(m_ClusterInfo);
        tmpVector.removeAllElements();

        m_HostInfo = new HostInfo [m_HostRef.length];
        for (int index = 0; index < m_HostRef.length; index++)
        {
            if (m_HostRef[index].isNull() == false)
            {
                m_HostInfo[index] = (HostInfo) objectGraph.resolveReference(m_HostRef[index]);
                if (m_HostInfo[index] != null)
                {
                    m_HostInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_HostInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad hostRef " + Trace.bytesToString(m_HostRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null hostRef ");
            }
        }
        m_HostInfo = new HostInfo [tmpVector.size()];
        tmpVector.copyInto(m_HostInfo);
        tmpVector.removeAllElements();

        m_HostPortInfo = new HostPortInfo [m_HostPortRef.length];
        for (int index = 0; index < m_HostPortRef.length; index++)
        {
            if (m_HostPortRef[index].isNull() == false)
            {
                m_HostPortInfo[index] = (HostPortInfo) objectGraph.resolveReference(m_HostPortRef[index]);

                if (m_HostPortInfo[index] != null)
                {
                    m_HostPortInfo[index].swizzleReferences(m_ObjectGraph);

                    // Now adjust this host type if it isn't in range.
                    int portTypeIndex = m_HostPortInfo[index].getHostPortTypeIndex();
                    // The host port's type index is compared against the number of host types in
                    // the array's host port type table. For example, with five host types an index
                    // of 5 or more is out of range and gets replaced.
                    if (portTypeIndex >= getHostPortType().length)
                    {
                        if (Trace.isTracing(79))
                        {
                            Trace.println(79,
                                "**** StorageArrayInfo: "
                                + "Object Graph contains host port with bad type index "
                                + m_HostPortInfo[index].getHostPortTypeIndex()
                                + Trace.bytesToString(m_HostPortRef[index].getRawRef()));
                        }

                        // The replacement is the array's default type index, so afterwards each
                        // collected host port's type index is below that table's length, or the
                        // default.
                        int defaultPortType = getDefaultHostPortTypeIndex();
                        m_HostPortInfo[index].setHostPortTypeIndex(defaultPortType);
                    }

                    tmpVector.addElement(m_HostPortInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad hostPortRef " + Trace.bytesToString(m_HostPortRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null hostPortRef ");
            }
        }
        m_HostPortInfo = new HostPortInfo [tmpVector.size()];
        tmpVector.copyInto(m_HostPortInfo);
        tmpVector.removeAllElements();


        m_LunMappingInfo = new LunMappingInfo [m_LunMappingRef.length];
        for (int index = 0; index < m_LunMappingRef.length; index++)
        {
            if (m_LunMappingRef[index].isNull() == false)
            {
                m_LunMappingInfo[index] = (LunMappingInfo) objectGraph.resolveReference(m_LunMappingRef[index]);
                if (m_LunMappingInfo[index] != null)
                {
                    m_LunMappingInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_LunMappingInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad lunMappingRef " + Trace.bytesToString(m_LunMappingRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null lunMappingRef ");
            }
        }

        //Now convert this to the the sorted order (by lun).
        for (int index = 0; index < tmpVector.size(); index++)
        {
            // Starting from the front of the list, the first element with a higher lun number then the
            // current one, insert the current one there.
            int indexToAddTo = 0;
            // This loop is an insertion sort into tmpVector2 by LUN. Each mapping goes before the
            // first entry with a strictly higher LUN, so equal LUNs keep their resolution order.
            // For example, LUNs 5, 2, 5 give [5], then [2, 5], then [2, 5, 5]. The inner bound is
            // index because tmpVector2 holds exactly index entries at that point.
            for (indexToAddTo = 0; indexToAddTo < index; indexToAddTo++)
            {
                if (((LunMappingInfo)tmpVector.elementAt(index)).getLun()
                    < ((LunMappingInfo)tmpVector2.elementAt(indexToAddTo)).getLun())
                {
                    tmpVector2.insertElementAt(tmpVector.elementAt(index), indexToAddTo);
                    break;
                }
            }
            // I must have gone all the way thru the list, so just add here.
            if (indexToAddTo == index)
            {
                // The loop reaching index means no larger LUN was found, so the mapping goes at
                // the end.
                tmpVector2.addElement(tmpVector.elementAt(index));
            }
        }
        // m_LunMappingInfo is built from the sorted list, so callers of getLunMappingInfos and
        // getLunMappingInfoFor see mappings in ascending LUN order.
        m_LunMappingInfo = new LunMappingInfo [tmpVector2.size()];
        tmpVector2.copyInto(m_LunMappingInfo);
        // Clearing tmpVector is required before the snapshot block reuses it. tmpVector2 is not
        // reused afterwards.
        tmpVector.removeAllElements();

        m_SnapshotVolumeInfo = new SnapshotVolumeInfo [m_SnapshotRef.length];
        for (int index = 0; index < m_SnapshotRef.length; index++)
        {
            if (m_SnapshotRef[index].isNull() == false)
            {
                m_SnapshotVolumeInfo[index] = (SnapshotVolumeInfo) objectGraph.resolveReference(m_SnapshotRef[index]);
                if (m_SnapshotVolumeInfo[index] != null)
                {
                    m_SnapshotVolumeInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_SnapshotVolumeInfo[index]);
                    // The base volume is read after the snapshot has swizzled. When the base is a
                    // regular VolumeInfo, the snapshot is also registered on that volume.
                    // Ghost-volume bases get no back link.
                    if (m_SnapshotVolumeInfo[index].getBaseVolumeInfo() instanceof VolumeInfo)
                    {
                        ((VolumeInfo) m_SnapshotVolumeInfo[index].getBaseVolumeInfo()).addAssociatedSnapshot(m_SnapshotVolumeInfo[index]);
                    }
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad snapshotVolumeRef " + Trace.bytesToString(m_SnapshotRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null snapshotVolumeRef ");
            }
        }
        m_SnapshotVolumeInfo = new SnapshotVolumeInfo [tmpVector.size()];
        tmpVector.copyInto(m_SnapshotVolumeInfo);
        tmpVector.removeAllElements();

        m_GhostVolumeInfo = new GhostVolumeInfo [m_GhostVolumeRef.length];
        for (int index = 0; index < m_GhostVolumeRef.length; index++)
        {
            if (m_GhostVolumeRef[index].isNull() == false)
            {
                m_GhostVolumeInfo[index] = (GhostVolumeInfo) objectGraph.resolveReference(m_GhostVolumeRef[index]);
                if (m_GhostVolumeInfo[index] != null)
                {
                    m_GhostVolumeInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_GhostVolumeInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad ghostVolumeRef " + Trace.bytesToString(m_GhostVolumeRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ghostVolumeRef ");
            }
        }
        m_GhostVolumeInfo = new GhostVolumeInfo [tmpVector.size()];
        tmpVector.copyInto(m_GhostVolumeInfo);
        tmpVector.removeAllElements();

        m_MetadataVolumeInfo = new MetadataVolumeInfo [m_MetadataVolumeRef.length];
        for (int index = 0; index < m_MetadataVolumeRef.length; index++)
        {
            if (m_MetadataVolumeRef[index].isNull() == false)
            {
                m_MetadataVolumeInfo[index] = (MetadataVolumeInfo) objectGraph.resolveReference(m_MetadataVolumeRef[index]);
                if (m_MetadataVolumeInfo[index] != null)
                {
                    m_MetadataVolumeInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_MetadataVolumeInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad metadata VolumeRef " + Trace.bytesToString(m_MetadataVolumeRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MetadataVolumeRef ");
            }
        }
        m_MetadataVolumeInfo = new MetadataVolumeInfo [tmpVector.size()];
        tmpVector.copyInto(m_MetadataVolumeInfo);
        tmpVector.removeAllElements();

        m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo [m_MirrorProxyVolumeRef.length];
        for (int index = 0; index < m_MirrorProxyVolumeRef.length; index++)
        {
            if (m_MirrorProxyVolumeRef[index].isNull() == false)
            {
                m_MirrorProxyVolumeInfo[index] = (MirrorProxyVolumeInfo) objectGraph.resolveReference(m_MirrorProxyVolumeRef[index]);
                if (m_MirrorProxyVolumeInfo[index] != null)
                {
                    m_MirrorProxyVolumeInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_MirrorProxyVolumeInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad mirror proxy VolumeRef " + Trace.bytesToString(m_MirrorProxyVolumeRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MirrorProxyVolumeRef ");
            }
        }
        m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo [tmpVector.size()];
        tmpVector.copyInto(m_MirrorProxyVolumeInfo);
        tmpVector.removeAllElements();

        m_RemoteVolumeInfo = new RemoteVolumeInfo [m_RemoteVolumeRef.length];
        for (int index = 0; index < m_RemoteVolumeRef.length; index++)
        {
            if (m_RemoteVolumeRef[index].isNull() == false)
            {
                m_RemoteVolumeInfo[index] = (RemoteVolumeInfo) objectGraph.resolveReference(m_RemoteVolumeRef[index]);
                if (m_RemoteVolumeInfo[index] != null)
                {
                    m_RemoteVolumeInfo[index].swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(m_RemoteVolumeInfo[index]);
                }
                else
	                if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad remote VolumeRef " + Trace.bytesToString(m_RemoteVolumeRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null RemoteVolumeRef ");
            }
        }
        m_RemoteVolumeInfo = new RemoteVolumeInfo [tmpVector.size()];
        tmpVector.copyInto(m_RemoteVolumeInfo);
        tmpVector.removeAllElements();


        // The metadata array was just refilled in resolution order, so the lazy sort in
        // getMetadataVolumeInfos must run again.
        m_MetadataVolumesSorted = false;
        for (int index = 0; index < m_VolumeCopyRef.length; index++)
        {
            if (m_VolumeCopyRef[index].isNull() == false)
            {
                VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo) objectGraph.resolveReference(m_VolumeCopyRef[index]);
                if (volumeCopyInfo != null)
                {
                    volumeCopyInfo.swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(volumeCopyInfo);
                }
                else
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, "**** StorageArrayInfo: Object graph contains bad volumeCopyRef " + Trace.bytesToString(m_VolumeCopyRef[index].getRawRef()));
                    }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null volumeCopyRef ");
            }
        }
        // Volume copies are resolved into a local variable and kept in resolution order, with no
        // sorting.
        m_VolumeCopyInfo = new VolumeCopyInfo [tmpVector.size()];
        tmpVector.copyInto(m_VolumeCopyInfo);
        tmpVector.removeAllElements();

        for (int index = 0; index < m_MirrorConsistencyGroupRef.length; index++)
        {
            if (m_MirrorConsistencyGroupRef[index].isNull() == false)
            {
                MirrorConsistencyGroupInfo mirrorConsistencyGroupInfo = (MirrorConsistencyGroupInfo) objectGraph.resolveReference(m_MirrorConsistencyGroupRef[index]);
                if (mirrorConsistencyGroupInfo != null)
                {
                    mirrorConsistencyGroupInfo.swizzleReferences(m_ObjectGraph);
                    tmpVector.addElement(mirrorConsistencyGroupInfo);
                }
                else
                    if (Trace.isTracing(79))
	                {
	                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad mirrorConsistencyGroupRef " + Trace.bytesToString(m_MirrorConsistencyGroupRef[index].getRawRef()));
	                }
            }
            else
            {
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null mirrorConsistencyGroupRef ");
            }
        }
        m_MirrorConsistencyGroupInfo = new MirrorConsistencyGroupInfo [tmpVector.size()];
        tmpVector.copyInto(m_MirrorConsistencyGroupInfo);
        tmpVector.removeAllElements();
    }

    /**
     * Returns a fixed string and carries no array data, so it does not identify which array an
     * instance belongs to.
     */
    public String toString()
    {
        return "StorageArrayInfo";
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * Marks this object as the top of the graph it built. No other root is registered here.
     */
    public boolean isRoot()
    {
        return true;
    }

    /**
     * Reflects only what the battery loop in buildObjectGraph found, and is not recomputed later.
     */
    public boolean isBatteryPartOfConfig()
    {
        return m_BatteryInConfig;
    }

    /**
     * The label comes from the array's own data, decoded through UnicodeTranslator each time it is
     * called.
     */
    public String getUserAssignedLabel()
    {
        return UnicodeTranslator.getString(super.getSaData().getStorageArrayLabel().getValue());
    }

    /**
     * Builds a graph reference from the component ref token and resolves it. Null is returned both
     * when nothing is registered under that token and when the object found is of another type.
     * That is how each typed "For" lookup here behaves.
     */
    public FanInfo getFanInfoFor(ComponentRef componentRef)
    {
        FanInfo fanInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof FanInfo)
        {
            fanInfo = (FanInfo) object;
        }
        return fanInfo;
    }

    public BatteryInfo getBatteryInfoFor(ComponentRef componentRef)
    {
        BatteryInfo batteryInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof BatteryInfo)
        {
            batteryInfo = (BatteryInfo) object;
        }
        return batteryInfo;
    }

    public PowerSupplyInfo getPowerSupplyInfoFor(ComponentRef componentRef)
    {
        PowerSupplyInfo powerSupplyInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof PowerSupplyInfo)
        {
            powerSupplyInfo = (PowerSupplyInfo) object;
        }
        return powerSupplyInfo;
    }

    public ThermalSensorInfo getThermalSensorInfoFor(ComponentRef componentRef)
    {
        ThermalSensorInfo thermalSensorInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof ThermalSensorInfo)
        {
            thermalSensorInfo = (ThermalSensorInfo) object;
        }
        return thermalSensorInfo;
    }

    public EsmInfo getEsmInfoFor(ComponentRef componentRef)
    {
        EsmInfo esmInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof EsmInfo)
        {
            esmInfo = (EsmInfo) object;
        }
        return esmInfo;
    }

    public UpsInfo getUpsInfoFor(ComponentRef componentRef)
    {
        UpsInfo upsInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof UpsInfo)
        {
            upsInfo = (UpsInfo) object;
        }
        return upsInfo;
    }

    public MinihubInfo getMinihubInfoFor(ComponentRef componentRef)
    {
        MinihubInfo minihubInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof MinihubInfo)
        {
            minihubInfo = (MinihubInfo) object;
        }
        return minihubInfo;
    }

    public GbicInfo getGbicInfoFor(ComponentRef componentRef)
    {
        GbicInfo gbicInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof GbicInfo)
        {
            gbicInfo = (GbicInfo) object;
        }
        return gbicInfo;
    }

    public SfpInfo getSfpInfoFor(ComponentRef componentRef)
    {
        SfpInfo sfpInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(componentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof SfpInfo)
        {
            sfpInfo = (SfpInfo) object;
        }
        return sfpInfo;
    }

    /**
     * Scans the compacted fan array and keeps fans whose location tray reference equals the given
     * tray's reference. Each call returns a new array, empty when the tray has no fans. This
     * relies on each fan's location having been linked during swizzleReferences.
     */
    public FanInfo [] getFanInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        FanInfo [] tmpFanInfo = null;
        for (int index = 0; index < m_FanInfos.length; index++)
        {
            if (m_FanInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_FanInfos[index]);
            }
        }
        tmpFanInfo = new FanInfo [tmpVector.size()];
        tmpVector.copyInto(tmpFanInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpFanInfo;
    }

    public BatteryInfo [] getBatteryInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        BatteryInfo [] tmpBatteryInfo = null;
        for (int index = 0; index < m_BatteryInfos.length; index++)
        {
            if (m_BatteryInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_BatteryInfos[index]);
            }
        }
        tmpBatteryInfo = new BatteryInfo [tmpVector.size()];
        tmpVector.copyInto(tmpBatteryInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpBatteryInfo;
    }

    public PowerSupplyInfo [] getPowerSupplyInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        PowerSupplyInfo [] tmpPowerSupplyInfo = null;
        for (int index = 0; index < m_PowerSupplyInfos.length; index++)
        {
            if (m_PowerSupplyInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_PowerSupplyInfos[index]);
            }
        }
        tmpPowerSupplyInfo = new PowerSupplyInfo [tmpVector.size()];
        tmpVector.copyInto(tmpPowerSupplyInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpPowerSupplyInfo;
    }

    public ThermalSensorInfo [] getThermalSensorInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        ThermalSensorInfo [] tmpThermalSensorInfo = null;
        for (int index = 0; index < m_ThermalSensorInfos.length; index++)
        {
            if (m_ThermalSensorInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_ThermalSensorInfos[index]);
            }
        }
        tmpThermalSensorInfo = new ThermalSensorInfo [tmpVector.size()];
        tmpVector.copyInto(tmpThermalSensorInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpThermalSensorInfo;
    }

    public EsmInfo [] getEsmInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        EsmInfo [] tmpEsmInfo = null;
        for (int index = 0; index < m_EsmInfos.length; index++)
        {
            if (m_EsmInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_EsmInfos[index]);
            }
        }
        tmpEsmInfo = new EsmInfo [tmpVector.size()];
        tmpVector.copyInto(tmpEsmInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpEsmInfo;
    }

    public UpsInfo [] getUpsInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        UpsInfo [] tmpUpsInfo = null;
        for (int index = 0; index < m_UpsInfos.length; index++)
        {
            if (m_UpsInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_UpsInfos[index]);
            }
        }
        tmpUpsInfo = new UpsInfo [tmpVector.size()];
        tmpVector.copyInto(tmpUpsInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpUpsInfo;
    }

    public MinihubInfo [] getAllMinihubInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        MinihubInfo [] tmpMinihubInfo = null;
        for (int index = 0; index < m_AllMinihubInfos.length; index++)
        {
            if (m_AllMinihubInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_AllMinihubInfos[index]);
            }
        }
        tmpMinihubInfo = new MinihubInfo [tmpVector.size()];
        tmpVector.copyInto(tmpMinihubInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpMinihubInfo;
    }

    /**
     * Filters the host-side subset only, so minihubs whose type is neither host nor drive side
     * never appear here even when they sit in the given tray.
     */
    public MinihubInfo [] getHostSideMinihubInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpHostSideMinihubVector = new Vector();
        MinihubInfo [] tmpHostSideMinihubInfo = null;
        for (int hostSideMinihubInfoIndex = 0; hostSideMinihubInfoIndex < m_HostSideMinihubInfos.length; hostSideMinihubInfoIndex++)
        {
            if (m_HostSideMinihubInfos[hostSideMinihubInfoIndex].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpHostSideMinihubVector.addElement(m_HostSideMinihubInfos[hostSideMinihubInfoIndex]);
            }
        }
        tmpHostSideMinihubInfo = new MinihubInfo [tmpHostSideMinihubVector.size()];
        tmpHostSideMinihubVector.copyInto(tmpHostSideMinihubInfo);
        tmpHostSideMinihubVector.removeAllElements();
        tmpHostSideMinihubVector = null;
        return tmpHostSideMinihubInfo;
    }

    public MinihubInfo [] getDriveSideMinihubInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpDriveSideMinihubVector = new Vector();
        MinihubInfo [] tmpDriveSideMinihubInfo = null;
        for (int driveSideMinihubInfoIndex = 0; driveSideMinihubInfoIndex < m_DriveSideMinihubInfos.length; driveSideMinihubInfoIndex++)
        {
            if (m_DriveSideMinihubInfos[driveSideMinihubInfoIndex].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpDriveSideMinihubVector.addElement(m_DriveSideMinihubInfos[driveSideMinihubInfoIndex]);
            }
        }
        tmpDriveSideMinihubInfo = new MinihubInfo [tmpDriveSideMinihubVector.size()];
        tmpDriveSideMinihubVector.copyInto(tmpDriveSideMinihubInfo);
        tmpDriveSideMinihubVector.removeAllElements();
        tmpDriveSideMinihubVector = null;
        return tmpDriveSideMinihubInfo;
    }

    public GbicInfo [] getGbicInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        GbicInfo [] tmpGbicInfo = null;
        for (int index = 0; index < m_GbicInfos.length; index++)
        {
            if (m_GbicInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_GbicInfos[index]);
            }
        }
        tmpGbicInfo = new GbicInfo [tmpVector.size()];
        tmpVector.copyInto(tmpGbicInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpGbicInfo;
    }

    public SfpInfo [] getSfpInfosForTray(TrayInfo trayInfo)
    {
        Vector tmpVector = new Vector();
        SfpInfo [] tmpSfpInfo = null;
        for (int index = 0; index < m_SfpInfos.length; index++)
        {
            if (m_SfpInfos[index].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
            {
                tmpVector.addElement(m_SfpInfos[index]);
            }
        }
        tmpSfpInfo = new SfpInfo [tmpVector.size()];
        tmpVector.copyInto(tmpSfpInfo);
        tmpVector.removeAllElements();
        tmpVector = null;
        return tmpSfpInfo;
    }

    /**
     * These getters hand out the internal array itself, so a caller that writes into it changes
     * what every later call sees.
     */
    public FanInfo [] getFanInfos()
    {
        return m_FanInfos;
    }

    public BatteryInfo [] getBatteryInfos()
    {
        return m_BatteryInfos;
    }

    public PowerSupplyInfo [] getPowerSupplyInfos()
    {
        return m_PowerSupplyInfos;
    }

    public ThermalSensorInfo [] getThermalSensorInfos()
    {
        return m_ThermalSensorInfos;
    }

    public EsmInfo [] getEsmInfos()
    {
        return m_EsmInfos;
    }

    public UpsInfo [] getUpsInfos()
    {
        return m_UpsInfos;
    }

    public GbicInfo [] getGbicInfos()
    {
        return m_GbicInfos;
    }

    public SfpInfo [] getSfpInfos()
    {
        return m_SfpInfos;
    }

    public MinihubInfo [] getAllMinihubInfos()
    {
        return m_AllMinihubInfos;
    }

    public MinihubInfo [] getDriveSideMinihubInfos()
    {
        return m_DriveSideMinihubInfos;
    }

    public MinihubInfo [] getHostSideMinihubInfos()
    {
        return m_HostSideMinihubInfos;
    }

    public ControllerInfo [] getControllerInfos()
    {
        return m_ControllerInfo;
    }

    /**
     * Resolves through the whole graph, so it can find a controller whose reference was dropped
     * from m_ControllerInfo only if the graph holds it.
     */
    public ControllerInfo getControllerInfoFor(ControllerRef controllerRef)
    {
        ControllerInfo controllerInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(controllerRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof ControllerInfo)
        {
            controllerInfo = (ControllerInfo) object;
        }
        return controllerInfo;
    }

    public DriveInfo [] getDriveInfos()
    {
        return m_DriveInfo;
    }

    public DriveInfo getDriveInfoFor(DriveRef driveRef)
    {
        DriveInfo driveInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(driveRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof DriveInfo)
        {
            driveInfo = (DriveInfo) object;
        }
        return driveInfo;
    }

    /**
     * Returns the first drive in m_DriveInfo order whose slot and tray id both match, or null when
     * none does.
     */
    public DriveInfo getDriveInfoAtTraySlot(int trayId, int slotId)
    {
        DriveInfo tmpDriveInfo = null;
        LocationInfo tmpLocationInfo = null;
        for (int driveIndex = 0; driveIndex < m_DriveInfo.length; driveIndex++)
        {
            tmpDriveInfo = m_DriveInfo[driveIndex];
            tmpLocationInfo = tmpDriveInfo.getLocationInfo();
            int currSlot = tmpLocationInfo.getSlot();

            if (currSlot == slotId
                && tmpLocationInfo.getTrayInfo().getTrayId() == trayId)
            {
                return tmpDriveInfo;
            }
        }
        return null;
    }

    /**
     * Drives without a volume group are skipped. A drive matches when its group's reference equals
     * the given VolumeGroupRef. Order follows m_DriveInfo.
     */
    public DriveInfo [] getDriveInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        Vector tmpVector = new Vector(m_DriveInfo.length);
        DriveInfo [] tmpDriveInfo = null;
        VolumeGroupInfo tmpVolumeGroupInfo = null;

        for(int index = 0; index < m_DriveInfo.length; index++)
        {
            tmpVolumeGroupInfo = m_DriveInfo[index].getVolumeGroupInfo();
            if (tmpVolumeGroupInfo != null && tmpVolumeGroupInfo.getReference().equals(volumeGroupRef))
            {
                tmpVector.addElement(m_DriveInfo[index]);
            }
        }
        tmpDriveInfo = new DriveInfo [tmpVector.size()];
        tmpVector.copyInto(tmpDriveInfo);
        return tmpDriveInfo;
    }

    public VolumeInfo [] getVolumeInfos()
    {
        return m_VolumeInfo;
    }

    public VolumeInfo getVolumeInfoFor(VolumeRef volumeRef)
    {
        VolumeInfo volumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(volumeRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof VolumeInfo)
        {
            volumeInfo = (VolumeInfo) object;
        }
        return volumeInfo;
    }

    /**
     * Unlike the typed lookups, this returns whatever object the graph holds for the token, with
     * no type check. getLegacyVolumeName relies on this to tell a VolumeInfo from a
     * GhostVolumeInfo.
     */
    public Object getVolumeInfoFor(LegacyVolRef legacyVolRef)
    {
        Object volumeInfo = null;

        ManagementObjectReference objRef = new ManagementObjectReference(legacyVolRef.getRefToken());
        volumeInfo = m_ObjectGraph.resolveReference(objRef);

        return volumeInfo;
    }

    /**
     * The resolved object is cast straight to VolumeInterface. A null resolution gives null, and
     * an object of another type makes the cast throw ClassCastException.
     */
    public VolumeInterface getVolumeInterfaceFor(AbstractVolRef volRef)
    {
        VolumeInterface volumeInfo = null;
        ManagementObjectReference objRef = new ManagementObjectReference(volRef.getRefToken());
        volumeInfo = (VolumeInterface) m_ObjectGraph.resolveReference(objRef);
        return volumeInfo;
    }

    public AccessVolumeInfo getAccessVolumeInfo()
    {
        return(m_AccessVolumeInfo);
    }

    public AccessVolumeInfo getAccessVolumeInfoFor(AccessVolumeRef accessVolumeRef)
    {
        AccessVolumeInfo accessVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(accessVolumeRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof AccessVolumeInfo)
        {
            accessVolumeInfo = (AccessVolumeInfo) object;
        }
        return accessVolumeInfo;
    }


    /**
     * Gathers the group's volumes in m_VolumeInfo order. Each newly added volume that has a
     * metadata volume is moved into place among the earlier volumes that also have one, so those
     * stay ordered by preferred manager slot. Volumes without a metadata volume keep their
     * positions.
     */
    public VolumeInfo [] getVolumeInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        Vector tmpVector = new Vector(m_VolumeInfo.length);

        VolumeInfo [] tmpVolumeInfo = null;
        VolumeGroupInfo tmpVolumeGroupInfo = null;
        MetadataVolumeInfo lastPreferredMdVol = null;
        MetadataVolumeInfo tempPreferredMdVol = null;

        for(int index = 0; index < m_VolumeInfo.length; index++)
        {
            tmpVolumeGroupInfo = m_VolumeInfo[index].getVolumeGroupInfo();
            if (tmpVolumeGroupInfo != null && tmpVolumeGroupInfo.getReference().equals(volumeGroupRef))
            {
                tmpVector.addElement(m_VolumeInfo[index]);

                lastPreferredMdVol = getMetadataVolumeInfoFor(m_VolumeInfo[index]);
                tempPreferredMdVol = lastPreferredMdVol;
                VolumeInfo lastPreferredMdVolume = m_VolumeInfo[index];
                VolumeInfo tempWhichMdIsThis = null;

                // find where this new volume needs to go in order
                // by preferred management slot (region hints slot)...
                if (lastPreferredMdVol != null)
                {
                    // look thru the volume infos already stored in this volume group
                    for (int volumeInfoIndex = 0; volumeInfoIndex < tmpVector.size(); volumeInfoIndex++)
                    {
                        // the volume in volume info list does have a md vol...
                        if (getMetadataVolumeInfoFor((VolumeInfo)tmpVector.elementAt(volumeInfoIndex)) != null)
                        {
                            // lets see if the last MD vol we found is less than this one, if it is,
                            // then this last MD vol need to move back in the list
                            if (tempPreferredMdVol.getPreferredManagerSlot() < getMetadataVolumeInfoFor(((VolumeInfo)tmpVector.elementAt(volumeInfoIndex))).getPreferredManagerSlot())
                            {
                                // Each swap puts the carried volume where one with a larger slot
                                // sat and carries the displaced one onward. The carried volume
                                // ends in the last slot. For example, with A at slot 3 and B at
                                // slot 5 and new C at 4, the list [A, B, C] becomes [A, C, B].
                                tempWhichMdIsThis = (VolumeInfo)tmpVector.elementAt(volumeInfoIndex);
                                tmpVector.setElementAt(lastPreferredMdVolume, volumeInfoIndex);
                                lastPreferredMdVolume = tempWhichMdIsThis;
                                tempPreferredMdVol = getMetadataVolumeInfoFor(tempWhichMdIsThis);
                            }
                        }
                    }

                    // move the last one in the list up against the last
                    tmpVector.setElementAt(lastPreferredMdVolume, tmpVector.size()-1);
                }
            }
        }
        tmpVolumeInfo = new VolumeInfo [tmpVector.size()];
        tmpVector.copyInto(tmpVolumeInfo);

        return tmpVolumeInfo;
    }


    /**
     * Takes the first volume in m_VolumeInfo order whose group reference equals the group's own
     * ref. It is not necessarily the lowest sector offset; for that use
     * getSortedVolumeInfosInVolGroup.
     */
    public VolumeInfo getFirstVolumeInfoInVolumeGroup(VolumeGroup volumeGroup)
    {
        VolumeInfo tmpVolumeInfo = null;
        VolumeGroupInfo tmpVolumeGroupInfo = null;

        for(int index = 0; index < m_VolumeInfo.length; index++)
        {
            tmpVolumeGroupInfo = m_VolumeInfo[index].getVolumeGroupInfo();
            if (tmpVolumeGroupInfo != null)
            {
                if (tmpVolumeGroupInfo.getReference().equals(volumeGroup.getVolumeGroupRef()))
                {
                    tmpVolumeInfo = m_VolumeInfo[index];
                    break;
                }
            }
        }
        if (tmpVolumeInfo == null)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "Cannot find VolumeGroupInfo for volumeGroup" + volumeGroup.getSequenceNum() );
            }
        }

        return(tmpVolumeInfo);
    }


    public Vector getSortedVolumeInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        long currentStart = -1;
        long lowestStart = -1;
        VolumeInfo currentVolumeInfo = null;
        Vector sortedVector = new Vector(0);
        // getVolumeInfosInVolGroup always returns an array, possibly empty, so the null test below
        // never skips the sort.
        VolumeInfo [] volumeInfos = getVolumeInfosInVolGroup(volumeGroupRef);
        boolean needtoSwap = true;

        if(volumeInfos != null)
        {
            //add volume infos to vector
            for(int i=0; i<volumeInfos.length; i++)
            {
               sortedVector.addElement(volumeInfos[i]);
            }

            //sort infos in vector by SectorOffset
            while(needtoSwap)
            {
               needtoSwap = false;

               // Bubble sort by ascending sector offset. An out-of-order pair is swapped by
               // removing the first and reinserting it one place later, and passes repeat until
               // one makes no swap. Only strictly greater offsets swap, so equal offsets keep
               // their order. For example, offsets 300, 100, 200 take two passes to become 100,
               // 200, 300.
               for(int i=0; i<sortedVector.size()-1; i++)
               {
                   if(((VolumeInfo)sortedVector.elementAt(i)).getSectorOffset() >
                      ((VolumeInfo)sortedVector.elementAt(i+1)).getSectorOffset())
                   {
                      currentVolumeInfo = (VolumeInfo)sortedVector.elementAt(i);
                      sortedVector.removeElementAt(i);
                      sortedVector.insertElementAt(currentVolumeInfo, i+1);
                      needtoSwap=true;
                   }
               }
            }

        }
        return (sortedVector);
    }


    /**
     * The same bubble sort as for volumes, keyed on sequence number. It copies the volume groups
     * into a new Vector and leaves m_VolumeGroupInfo in its resolution order.
     */
    public Vector getSortedVolumeGroupInfos()
    {
        VolumeGroupInfo currentVolumeGroupInfo = null;
        VolumeGroupInfo nextVolumeGroupInfo = null;
        Vector sortedVector = new Vector(0);
        boolean needtoSwap = true;

        if(m_VolumeGroupInfo != null)
        {
            //add volume group infos to vector
            for(int i=0; i<m_VolumeGroupInfo.length; i++)
            {
               sortedVector.addElement(m_VolumeGroupInfo[i]);
            }

            // Sort the volume group infos by their sequence number.
            while(needtoSwap)
            {
               needtoSwap = false;

               for(int i=0; i<sortedVector.size()-1; i++)
               {
                   currentVolumeGroupInfo = (VolumeGroupInfo)sortedVector.elementAt(i);
                   nextVolumeGroupInfo = (VolumeGroupInfo)sortedVector.elementAt(i+1);

                   if(currentVolumeGroupInfo.getSequenceNum() > nextVolumeGroupInfo.getSequenceNum())
                   {
                      sortedVector.removeElementAt(i);
                      sortedVector.insertElementAt(currentVolumeGroupInfo, i+1);
                      needtoSwap=true;
                   }
               }

            }

        }
        return (sortedVector);
    }

    public VolumeGroupInfo [] getVolumeGroupInfos()
    {
        return m_VolumeGroupInfo;
    }

    /**
     * Resolves through the graph rather than through m_VolumeGroupInfo.
     */
    public VolumeGroupInfo getVolumeGroupInfoFor(VolumeGroupRef volumeGroupRef)
    {
        VolumeGroupInfo volumeGroupInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(volumeGroupRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof VolumeGroupInfo)
        {
            volumeGroupInfo = (VolumeGroupInfo) object;
        }
        return volumeGroupInfo;
    }

    public FreeExtentInfo [] getFreeExtentInfos()
    {
        return m_FreeExtentInfo;
    }

    public FreeExtentInfo getFreeExtentInfoFor(FreeExtentRef freeExtentRef)
    {
        FreeExtentInfo freeExtentInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(freeExtentRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof FreeExtentInfo)
        {
            freeExtentInfo = (FreeExtentInfo) object;
        }
        return freeExtentInfo;
    }
    /**
     * Free extents without a volume group never match. Matching extents keep m_FreeExtentInfo
     * order.
     */
    public FreeExtentInfo [] getFreeExtentInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        Vector tmpVector = new Vector(m_FreeExtentInfo.length);
        FreeExtentInfo [] tmpFreeExtentInfo = null;
        VolumeGroupInfo tmpVolumeGroupInfo = null;
        for(int index = 0; index < m_FreeExtentInfo.length; index++)
        {
            tmpVolumeGroupInfo = m_FreeExtentInfo[index].getVolumeGroupInfo();
            if (tmpVolumeGroupInfo != null && tmpVolumeGroupInfo.getReference().equals(volumeGroupRef))
            {
                tmpVector.addElement(m_FreeExtentInfo[index]);
            }
        }
        tmpFreeExtentInfo = new FreeExtentInfo [tmpVector.size()];
        tmpVector.copyInto(tmpFreeExtentInfo);
        return tmpFreeExtentInfo;
    }
    public SnapshotVolumeInfo [] getSnapshotVolumeInfosInVolume(LegacyVolRef legacyVolRef)
    {
        Vector tmpVector = new Vector(m_SnapshotVolumeInfo.length);
        SnapshotVolumeInfo [] tmpSnapshotVolumeInfo = null;
        Object baseVolumeInfo = null;
        for(int index = 0; index < m_SnapshotVolumeInfo.length; index++)
        {
            baseVolumeInfo = m_SnapshotVolumeInfo[index].getBaseVolumeInfo();

            // A snapshot matches when its base volume is either a regular or a ghost volume whose
            // reference equals the given ref. Snapshots with a null base or another base type are
            // skipped.
            if (baseVolumeInfo != null && baseVolumeInfo instanceof VolumeInfo && ((VolumeInfo) baseVolumeInfo).getReference().equals(legacyVolRef))
            {
                tmpVector.addElement(m_SnapshotVolumeInfo[index]);
            }
            else
                if (baseVolumeInfo != null && baseVolumeInfo instanceof GhostVolumeInfo && ((GhostVolumeInfo) baseVolumeInfo).getReference().equals(legacyVolRef))
                {
                    tmpVector.addElement(m_SnapshotVolumeInfo[index]);
                }
        }
        tmpSnapshotVolumeInfo = new SnapshotVolumeInfo [tmpVector.size()];
        tmpVector.copyInto(tmpSnapshotVolumeInfo);
        return tmpSnapshotVolumeInfo;
    }

    public TrayInfo [] getTrayInfos()
    {
        return m_TrayInfo;
    }

    public TrayInfo getTrayInfoFor(TrayRef trayRef)
    {
        TrayInfo trayInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(trayRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof TrayInfo)
        {
            trayInfo = (TrayInfo) object;
        }
        return trayInfo;
    }

    public ClusterInfo [] getClusterInfos()
    {
        return m_ClusterInfo;
    }

    /**
     * A null label returns null straight away. Otherwise the first cluster whose label equals the
     * given one is returned, or null when none does.
     */
    public ClusterInfo getClusterInfoFor(String clusterLabel)
    {
        ClusterInfo [] clusterInfos = getClusterInfos();
        if (clusterLabel == null)
        {
            return null;
        }
        for (int index = 0; index < clusterInfos.length; index++)
        {
            if (clusterLabel.equals(clusterInfos[index].getClusterLabel()))
            {
                return(clusterInfos[index]);
            }
        }
        return null;
    }

    public ClusterInfo getClusterInfoFor(ClusterRef clusterRef)
    {
        ClusterInfo clusterInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(clusterRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof ClusterInfo)
        {
            clusterInfo = (ClusterInfo) object;
        }
        return clusterInfo;
    }

    public HostInfo [] getHostInfos()
    {
        return m_HostInfo;
    }

    /**
     * Same rule as the cluster label lookup: null gives null, and the first host in m_HostInfo
     * order with an equal label wins.
     */
    public HostInfo getHostInfoFor( String hostLabel )
    {
        HostInfo [] hostInfos = getHostInfos();
        if (hostLabel == null)
        {
            return null;
        }
        for (int index = 0; index < hostInfos.length; index++)
        {
            if (hostLabel.equals(hostInfos[index].getHostLabel()))
            {
                return(hostInfos[index]);
            }
        }
        return null;
    }

    public HostInfo getHostInfoFor(HostRef hostRef)
    {
        HostInfo hostInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(hostRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof HostInfo)
        {
            hostInfo = (HostInfo) object;
        }
        return hostInfo;
    }

    /**
     * Each entry of the array's host port type table is passed through HostTypeLabelTranslator and
     * compared with the given string. The first matching position is returned as the type number;
     * when none matches, a level 79 trace is written and -1 is returned.
     */
    public int getHostTypeNumber(String hostType)
    {
        UserAssignedLabel [] hostTypeArray = getHostPortType();
        for(int hostTypeArrayIndex = 0; hostTypeArrayIndex < hostTypeArray.length; hostTypeArrayIndex++)
        {
            if(hostType.equals(HostTypeLabelTranslator.getTranslatedLabel(hostTypeArray[hostTypeArrayIndex].getValue())))
            {
                return(hostTypeArrayIndex);
            }
        }
        Trace.println(79, "Match not found for HostType=" + hostType);
        return(-1);
    }

    /**
     * Looks up the host by label, then returns the type index of the first host port in
     * m_HostPortInfo whose host has the same reference. A host with no ports gives -1. Because
     * swizzleReferences clamps out-of-range indexes, the value returned is within the host port
     * type table.
     */
    public int getHostTypeNumberFromHostName(String hostLabel)
    {
        HostPortInfo [] hostPorts = getHostPortInfos();
        HostInfo hostInfo = getHostInfoFor(hostLabel);
        for (int hostPortIndex = 0; hostPortIndex < hostPorts.length; hostPortIndex++)
        {
            if (hostPorts[hostPortIndex].getHostInfo().getReference().equals(hostInfo.getReference()))
            {
                return hostPorts[hostPortIndex].getHostPortTypeIndex();
            }
        }
        return -1;
    }

    public HostPortInfo [] getHostPortInfos()
    {
        return m_HostPortInfo;
    }

    public HostPortInfo getHostPortInfoFor(HostPortRef hostPortRef)
    {
        HostPortInfo hostPortInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(hostPortRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof HostPortInfo)
        {
            hostPortInfo = (HostPortInfo) object;
        }
        return hostPortInfo;
    }

    /**
     * Returns the first host port whose label equals the given one, or null when none does.
     */
    public HostPortInfo getHostPortInfoFor( String hostPortLabel )
    {
        HostPortInfo [] hostPorts = getHostPortInfos();
        for (int hostPortIndex = 0; hostPortIndex < hostPorts.length; hostPortIndex++)
        {
            if( hostPortLabel.equals(hostPorts[hostPortIndex].getHostPortLabel()))
            {
                return(hostPorts[hostPortIndex]);
            }
        }
        return null;
    }

    public LunMappingInfo [] getLunMappingInfos()
    {
        return m_LunMappingInfo;
    }

    public LunMappingInfo getLunMappingInfoFor(LUNMappingRef lunMappingRef)
    {
        LunMappingInfo lunMappingInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(lunMappingRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof LunMappingInfo)
        {
            lunMappingInfo = (LunMappingInfo) object;
        }
        return lunMappingInfo;
    }
    /**
     * Because m_LunMappingInfo is sorted, the result comes out in ascending LUN order. Mapping
     * type 1 is compared through the mapping's volume and type 0 through its ghost volume;
     * mappings of any other type never match.
     */
    public LunMappingInfo [] getLunMappingInfoFor(LegacyVolRef legacyVolRef)
    {
        Vector tmpVector = new Vector(m_LunMappingInfo.length);
        LunMappingInfo [] tmpLunMappingInfo = null;
        for (int index = 0; index < m_LunMappingInfo.length; index++)
        {
            if (m_LunMappingInfo[index].getMappingType() == 1
                && m_LunMappingInfo[index].getVolumeInfo().getReference().equals(legacyVolRef))
            {
                tmpVector.addElement(m_LunMappingInfo[index]);
            }
            else
                if (m_LunMappingInfo[index].getMappingType() == 0
                    && m_LunMappingInfo[index].getGhostVolumeInfo().getReference().equals(legacyVolRef))
                {
                    tmpVector.addElement(m_LunMappingInfo[index]);
                }
        }
        tmpLunMappingInfo = new LunMappingInfo [tmpVector.size()];
        tmpVector.copyInto(tmpLunMappingInfo);
        return tmpLunMappingInfo;
    }

    public SnapshotVolumeInfo [] getSnapshotVolumeInfos()
    {
        return m_SnapshotVolumeInfo;
    }

    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(SnapshotRef snapshotRef)
    {
        SnapshotVolumeInfo snapshotVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(snapshotRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof SnapshotVolumeInfo)
        {
            snapshotVolumeInfo = (SnapshotVolumeInfo) object;
        }
        return snapshotVolumeInfo;
    }

    /**
     * Unlike getSnapshotVolumeInfosInVolume, this matches on the snapshot's repository volume, not
     * its base, and returns only the first match or null.
     */
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(LegacyVolRef legacyVolRef)
    {
        SnapshotVolumeInfo tmpSnapshotVolumeInfo = null;
        Object repositoryVolumeInfo = null;

        for (int index = 0; index < m_SnapshotVolumeInfo.length; index++)
        {
            repositoryVolumeInfo = m_SnapshotVolumeInfo[index].getRepositoryVolumeInfo();

            if (repositoryVolumeInfo instanceof VolumeInfo
                && ((VolumeInfo) repositoryVolumeInfo).getReference().equals(legacyVolRef))
            {
                tmpSnapshotVolumeInfo = m_SnapshotVolumeInfo[index];
                break;
            }
            else
                if (repositoryVolumeInfo instanceof GhostVolumeInfo
                    && ((GhostVolumeInfo) repositoryVolumeInfo).getReference().equals(legacyVolRef))
                {
                    tmpSnapshotVolumeInfo = m_SnapshotVolumeInfo[index];
                    break;
                }
        }
        return tmpSnapshotVolumeInfo;
    }

    /**
     * A copy matches when either its source or its target has the given reference. Copies missing
     * a source or a target are skipped before the cast. The result is never null; an empty array
     * means no match.
     */
    public VolumeCopyInfo [] getVolumeCopyInfosFor(AbstractVolRef legacyVolRef)
    {
        Vector tmpVector = new Vector(m_VolumeCopyInfo.length);
        Object sourceObjectInfo = null;
        Object targetObjectInfo = null;
        VolumeCopyInfo [] tmpVolumeCopyInfo = null;

        for (int index = 0; index < m_VolumeCopyInfo.length; index++)
        {
                sourceObjectInfo = m_VolumeCopyInfo[index].getSourceObjectInfo();
                targetObjectInfo = m_VolumeCopyInfo[index].getTargetObjectInfo();
            if( sourceObjectInfo != null && targetObjectInfo != null
                &&
                ((((VolumeInterface)sourceObjectInfo).getReference().equals(legacyVolRef))
                 || (((VolumeInterface)targetObjectInfo).getReference().equals(legacyVolRef))))
            {
                tmpVector.addElement(m_VolumeCopyInfo[index]);
            }
        }
        if(!tmpVector.isEmpty())
        {
            tmpVolumeCopyInfo = new VolumeCopyInfo [tmpVector.size()];
            tmpVector.copyInto(tmpVolumeCopyInfo);
        }
        else
        {
            tmpVolumeCopyInfo = new VolumeCopyInfo[0];
        }
        return tmpVolumeCopyInfo;
    }

    /**
     * Returns every copy whose source is the given volume, that is, the copies made from it. Each
     * copy's source is cast and read without a null check.
     */
    public VolumeCopyInfo [] getVolumeCopyTargetInfosFor(AbstractVolRef legacyVolRef)
    {
        Vector tmpVector = new Vector(m_VolumeCopyInfo.length);
        VolumeCopyInfo [] tmpVolumeCopyInfo = null;

        for (int index = 0; index < m_VolumeCopyInfo.length; index++)
        {
            if(((VolumeInterface)m_VolumeCopyInfo[index].getSourceObjectInfo()).getReference().equals(legacyVolRef))
            {
                tmpVector.addElement(m_VolumeCopyInfo[index]);
            }
        }
        if(!tmpVector.isEmpty())
        {
            tmpVolumeCopyInfo = new VolumeCopyInfo [tmpVector.size()];
            tmpVector.copyInto(tmpVolumeCopyInfo);
        }
        else
        {
            tmpVolumeCopyInfo = new VolumeCopyInfo[0];
        }
        return tmpVolumeCopyInfo;
    }

    /**
     * Returns the first copy whose target is the given volume, or null. A volume is expected to be
     * the target of at most one copy.
     */
    public VolumeCopyInfo getVolumeCopySourceInfoFor(AbstractVolRef legacyVolRef)
    {
        VolumeCopyInfo tmpVolumeCopyInfo = null;

        for (int index = 0; index < m_VolumeCopyInfo.length; index++)
        {
            if(((VolumeInterface)m_VolumeCopyInfo[index].getTargetObjectInfo()).getReference().equals(legacyVolRef))
            {
                tmpVolumeCopyInfo = m_VolumeCopyInfo[index];
                break;
            }
        }
        return tmpVolumeCopyInfo;
    }


    public VolumeCopyInfo getVolumeCopyInfoFor(VolumeCopyRef volumeCopyRef)
    {
        VolumeCopyInfo volumeCopyInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(volumeCopyRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof VolumeCopyInfo)
        {
            volumeCopyInfo = (VolumeCopyInfo) object;
        }
        return volumeCopyInfo;
    }


    public VolumeCopyInfo [] getVolumeCopyInfos()
    {
        return m_VolumeCopyInfo;
    }


    public GhostVolumeInfo [] getGhostVolumeInfos()
    {
        return m_GhostVolumeInfo;
    }

    public GhostVolumeInfo getGhostVolumeInfoFor(GhostVolRef ghostVolRef)
    {
        GhostVolumeInfo ghostVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(ghostVolRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof GhostVolumeInfo)
        {
            ghostVolumeInfo = (GhostVolumeInfo) object;
        }
        return ghostVolumeInfo;
    }

    /**
     * On the first call after swizzleReferences, rebuilds m_MetadataVolumeInfo in ascending
     * preferred manager slot by insertion. Each volume goes before the first entry with a strictly
     * larger slot, so equal slots keep their earlier order. For example, slots 2, 0, 2 become 0,
     * 2, 2. Later calls return the stored array without sorting again.
     */
    public MetadataVolumeInfo [] getMetadataVolumeInfos()
    {
        if (m_MetadataVolumesSorted == false)
        {
            Vector tmpVector = new Vector();
            for (int index = 0; index < m_MetadataVolumeInfo.length; index++)
            {
                int preferredManagerSlot = m_MetadataVolumeInfo[index].getPreferredManagerSlot();
                int tmpIndex = 0;
                for (tmpIndex = 0; tmpIndex < tmpVector.size(); tmpIndex++)
                {
                    if (preferredManagerSlot < ((MetadataVolumeInfo) tmpVector.elementAt(tmpIndex)).getPreferredManagerSlot())
                    {
                        tmpVector.insertElementAt(m_MetadataVolumeInfo[index],tmpIndex);
                        break;
                    }
                }
                if(tmpIndex == tmpVector.size())
                {
                    tmpVector.addElement(m_MetadataVolumeInfo[index]);
                }
            }
            m_MetadataVolumeInfo = new MetadataVolumeInfo [tmpVector.size()];
            tmpVector.copyInto(m_MetadataVolumeInfo);
            // The field itself is replaced, so lookups such as
            // getMetadataVolumeInfoFor(VolumeInfo) scan in sorted order once this has run.
            m_MetadataVolumesSorted = true;
        }


        return m_MetadataVolumeInfo;
    }

    public MetadataVolumeInfo getMetadataVolumeInfoFor(MetadataVolRef metadataVolRef)
    {
        MetadataVolumeInfo metadataVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(metadataVolRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof MetadataVolumeInfo)
        {
            metadataVolumeInfo = (MetadataVolumeInfo) object;
        }
        return metadataVolumeInfo;
    }

    /**
     * A linear scan that returns the first metadata volume whose associated volume has the same
     * reference as the given volume, or null. getVolumeInfosInVolGroup calls this for every volume
     * it places, so the cost grows with both counts.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(VolumeInfo volumeInfo)
    {
        MetadataVolumeInfo metadataVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = volumeInfo.getReference();
        for (int index = 0; index < m_MetadataVolumeInfo.length; index++)
        {
            if(objRef.equals(m_MetadataVolumeInfo[index].getAssociatedVolumeInfo().getReference()))
            {
                metadataVolumeInfo = m_MetadataVolumeInfo[index];
                break;
            }
        }
        return metadataVolumeInfo;
    }

    /**
     * Same scan as the VolumeInfo overload, but compares the associated volume's reference with a
     * legacy ref.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(LegacyVolRef legacyVolRef)
    {
        MetadataVolumeInfo metadataVolumeInfo = null;
        ManagementObjectVersion object = null;

        for (int index = 0; index < m_MetadataVolumeInfo.length; index++)
        {
            if(((ManagementObjectVersion)m_MetadataVolumeInfo[index].getAssociatedVolumeInfo()).getReference().equals(legacyVolRef))
            {
                metadataVolumeInfo = m_MetadataVolumeInfo[index];
                break;
            }
        }
        return metadataVolumeInfo;
    }


    public MirrorProxyVolumeInfo [] getMirrorProxyVolumeInfos()
    {
        return m_MirrorProxyVolumeInfo;
    }

    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(MirrorProxyRef mirrorProxyRef)
    {
        MirrorProxyVolumeInfo mirrorProxyVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(mirrorProxyRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof MirrorProxyVolumeInfo)
        {
            mirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) object;
        }
        return mirrorProxyVolumeInfo;
    }


    /**
     * Matches on the proxy's base volume reference and returns the first hit, or null.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(VolumeInfo volumeInfo)
    {
        MirrorProxyVolumeInfo mirrorProxyVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = volumeInfo.getReference();
        for (int index = 0; index < m_MirrorProxyVolumeInfo.length; index++)
        {
            if(objRef.equals(((ManagementObjectVersion)m_MirrorProxyVolumeInfo[index].getBaseVolumeInfo()).getReference()))
            {
                mirrorProxyVolumeInfo = m_MirrorProxyVolumeInfo[index];
                break;
            }
        }
        return mirrorProxyVolumeInfo;
    }
    /**
     * Only proxies whose base is a ghost volume are checked. Proxies based on a regular volume
     * never match here.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(GhostVolRef ghostVolRef)
    {
        MirrorProxyVolumeInfo mirrorProxyVolumeInfo = null;
        Object baseVolume = null;

        for (int index = 0; index < m_MirrorProxyVolumeInfo.length; index++)
        {
            baseVolume = m_MirrorProxyVolumeInfo[index].getBaseVolumeInfo();
            if(baseVolume instanceof GhostVolumeInfo
               && ((GhostVolumeInfo)baseVolume).getReference().equals(ghostVolRef))
            {
                mirrorProxyVolumeInfo = m_MirrorProxyVolumeInfo[index];
                break;
            }
        }
        return mirrorProxyVolumeInfo;
    }

    /**
     * Matches by comparing the remote volume's reference with each proxy's remote volume ref,
     * returning the first hit or null.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(RemoteVolumeInfo remoteVolumeInfo)
    {
        MirrorProxyVolumeInfo mirrorProxyVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = remoteVolumeInfo.getReference();
        for (int index = 0; index < m_MirrorProxyVolumeInfo.length; index++)
        {
            if(objRef.equals(m_MirrorProxyVolumeInfo[index].getRemoteVolRef()))
            {
                mirrorProxyVolumeInfo = m_MirrorProxyVolumeInfo[index];
                break;
            }
        }
        return mirrorProxyVolumeInfo;
    }


    public RemoteVolumeInfo [] getRemoteVolumeInfos()
    {
        return m_RemoteVolumeInfo;
    }

    public RemoteVolumeInfo getRemoteVolumeInfoFor(RemoteVolRef remoteVolRef)
    {
        RemoteVolumeInfo remoteVolumeInfo = null;
        ManagementObjectVersion object = null;

        ManagementObjectReference objRef = new ManagementObjectReference(remoteVolRef.getRefToken());
        object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof RemoteVolumeInfo)
        {
            remoteVolumeInfo = (RemoteVolumeInfo) object;
        }
        return remoteVolumeInfo;
    }


    public MirrorConsistencyGroupInfo [] getMirrorConsistencyGroupInfos()
    {
        return m_MirrorConsistencyGroupInfo;
    }


    /**
     * Firmware, app and boot versions come from the array data as raw values and are formatted
     * through Convert.toVersionString. The NVSRAM version is returned as stored.
     */
    public String getFwVersionString()
    {
        return Convert.toVersionString(super.getSaData().getFwVersion());
    }

    public String getAppVersionString()
    {
        return Convert.toVersionString(super.getSaData().getAppVersion());
    }

    public String getNvsramVersionString()
    {
        return super.getSaData().getNvsramVersion();
    }

    public String getBootVersionString()
    {
        return Convert.toVersionString(super.getSaData().getBootVersion());
    }


    /**
     * True when any entry of the array's capability list has the given value. An empty list gives
     * false.
     */
    public boolean isCapabilityEnabled(int capability)
    {
        boolean capAvailable = false;
        Capability [] capArray = getCapabilities();
        for(int index = 0; index < capArray.length; index++)
        {
            if(capArray[index].getValue() == capability)
            {
                capAvailable = true;
                break;
            }
        }
        return(capAvailable);
    }

    public boolean areAnyPremiumFeaturesEnabled()
    {
        PremiumFeature [] premBundle = getPremiumFeatures();
        for(int premIndex = 0; premIndex < premBundle.length; premIndex++ )
        {
            if(premBundle[premIndex].getIsEnabled())
            {
                return(true);
            }
        }
        return(false);
    }


    /**
     * The first premium feature with this capability value decides the answer from its enabled
     * flag alone. A capability missing from the list counts as not enabled.
     */
    public boolean isPremiumFeatureEnabled(int capability)
    {
        PremiumFeature [] premArray = getPremiumFeatures();
        for(int index = 0; index < premArray.length; index++)
        {
            if(premArray[index].getCapability().getValue() == capability)
            {
                return(premArray[index].getIsEnabled());
            }
        }
        return(false);
    }

    /**
     * Needs both the enabled and the compliant flag of the first matching feature. The
     * within-limits flag is not consulted.
     */
    public boolean isPremiumFeatureEnabledAndCompliant(int capability)
    {
        PremiumFeature [] premArray = getPremiumFeatures();
        for(int index = 0; index < premArray.length; index++)
        {
            if(premArray[index].getCapability().getValue() == capability)
            {
                return(premArray[index].getIsEnabled() && premArray[index].getIsCompliant());
            }
        }
        return(false);
    }

    /**
     * The strictest check: the first matching feature must be enabled, compliant and within
     * limits.
     */
    public boolean isPremiumFeatureEnabledAndFullyCompliant(int capability)
    {
        PremiumFeature [] premArray = getPremiumFeatures();
        for(int index = 0; index < premArray.length; index++)
        {
            if(premArray[index].getCapability().getValue() == capability)
            {
                return(premArray[index].getIsEnabled() && premArray[index].getIsCompliant() && premArray[index].getIsWithinLimits());
            }
        }
        return(false);
    }

    /**
     * return true if array is mdt optimal. return false if not.
     */
    public boolean isMDTOptimal()
    {
        // The result depends on the first premium feature with capability value 16. It is true
        // when that feature is compliant and within limits, false when it is found but fails
        // either test, and true when the array has no such feature. Whether the feature is enabled
        // is not checked.
        PremiumFeature [] premArray = getPremiumFeatures();
        for(int index = 0; index < premArray.length; index++)
        {
            // look for feature
            if(premArray[index].getCapability().getValue() == 16)
            {
                // if the feature is compliant and within limits, you are mdt optimal
                if(premArray[index].getIsCompliant()
                   && premArray[index].getIsWithinLimits()){
                    return(true);
                }
                // found it, but its not good
                return(false);
            }
        }
        // feature not found
        return(true);
    }


    /**
     * Returns true if any of the six listed capability values is an enabled premium feature, and
     * false only when none of them is.
     */
    public boolean isAnyPartitionsFeatureEnabled()
    {
        if(   !isPremiumFeatureEnabled(8)
              && !isPremiumFeatureEnabled(2)
              && !isPremiumFeatureEnabled(7)
              && !isPremiumFeatureEnabled(11)
              && !isPremiumFeatureEnabled(10)
              && !isPremiumFeatureEnabled(9))
        {
            return(false);
        }
        return(true);
    }

    /**
     * Same six capability values as isAnyPartitionsFeatureEnabled, but each must be both enabled
     * and compliant to count.
     */
    public boolean isAnyPartitionsFeatureEnabledAndCompliant()
    {
        if(   !isPremiumFeatureEnabledAndCompliant(8)
              && !isPremiumFeatureEnabledAndCompliant(2)
              && !isPremiumFeatureEnabledAndCompliant(7)
              && !isPremiumFeatureEnabledAndCompliant(11)
              && !isPremiumFeatureEnabledAndCompliant(10)
              && !isPremiumFeatureEnabledAndCompliant(9))
        {
            return(false);
        }
        return(true);
    }

    /**
     * True only when capability value 15 is in the array's capability list.
     */
    public boolean isStagedDownloadSupported()
    {
        if(isCapabilityEnabled(15) == true)
        {
            return(true);
        }
        return(false);
    }

    public boolean isStagedAreaValid()
    {
        boolean returnValue = false;
        // The && short-circuit means the staged firmware record is consulted only when capability
        // 15 is present.
        if(isStagedDownloadSupported()
           && getStagedFirmware().getStagedFwValid())
        {
            returnValue = true;
        }
        return(returnValue);
    }

    /**
     * Both flags are fixed at construction and are not updated by any later method.
     */
    public boolean containsFreeSpace()
    {
        return m_ContainsFreeSpace;
    }

    public boolean containsFreeDrives()
    {
        return m_ContainsFreeDrives;
    }

    /**
     * Returns the live map itself, so changes a caller makes are seen by every later caller.
     */
    public HashMap getVolumeReferenceHashMap() {
        return m_VolumeReferenceHashMap;
    }

    /**
     * Return the drive info array in piece order rather then
     * drive slot order.
     */
    public Vector getDriveInfosPieceOrder(DriveInfo[] driveInfoArray)
    {
        Vector piecesInOrderVector = new Vector(driveInfoArray.length);
        DriveInfo currDriveInfo = null;
        int index = 0;
        ArrayList hotSpareVector = new ArrayList();
        // setSize fills the vector with nulls, one slot per input drive, so setElementAt can place
        // a drive at its group index in any order.
        piecesInOrderVector.setSize(driveInfoArray.length);
        for (int dIndex = 0; dIndex < driveInfoArray.length; dIndex++)
        {
            currDriveInfo = driveInfoArray[dIndex];
            if (currDriveInfo == null)
            {
                Trace.println(0, "Error. null drive in drive array for index "
                    + dIndex);
                continue;
            }
            // A negative volume group index puts the drive in no slot and shrinks the vector by
            // its last slot, so later indexes are range-checked against the smaller size.
            index = currDriveInfo.getVolumeGroupIndex();
            if (index < 0)
            {
                // Remove the last one.
                piecesInOrderVector.remove(piecesInOrderVector.size() -1);
                continue;
            }

            // An index past the current end is traced and the drive is treated like a spare, so it
            // ends up after the ordered pieces.
            if (index >= piecesInOrderVector.size())
            {
                Trace.println(0, "Error. Invalid (too large) drive index="
                    + index + " Drive slot=" +
                    currDriveInfo.getLocationInfo().getSlot()
                    + " trayId=" + currDriveInfo.getLocationInfo().getTrayInfo().getTrayId());

                hotSpareVector.add(currDriveInfo);
                continue;
            }

            // A slot that is already taken means a second drive claims the same piece. That drive
            // goes to the spare list and the first one keeps the slot.
            if (piecesInOrderVector.get(index) != null)
            {
                Trace.println(0, "Error. Duplicate drive index=" + index + " Drive slot=" +
                    currDriveInfo.getLocationInfo().getSlot() + " trayId=" + currDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                // When we encounter a second drive with the same
                // logical drive number, handle it the same as a spare drive.
                hotSpareVector.add(currDriveInfo);
                continue;
            }

            // A regular drive takes its own slot. A hot spare goes to the spare list, and its slot
            // is filled by the drive it spares for, so the piece order names the spared drive
            // rather than the spare.
            if (currDriveInfo.getHotSpare() == false)
            {
                piecesInOrderVector.setElementAt(currDriveInfo, index);
            }
            else
            {
                // Save the spare.
                hotSpareVector.add(currDriveInfo);

                // If this is a spare, use the drive that is spared for
                // instead.
                if (currDriveInfo.getSparedForDriveInfo() == null)
                {
                    Trace.println(0, "Error. Spare drive does not have a spared-for drive at index "
                        + index + " Drive slot=" +
                        currDriveInfo.getLocationInfo().getSlot() + " trayId=" + currDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                }
                else
                {
                    // For example, with D0 at index 0, spare S at index 1 sparing for X, and D2 at
                    // index 2, the pieces become [D0, X, D2] and S is appended later.
                    piecesInOrderVector.setElementAt(currDriveInfo.getSparedForDriveInfo(), index);
                }
            }
        }
        // Vector.remove with null drops the first null and returns true, so this loop removes
        // every slot left empty, tracing each one, and shifts the remaining pieces together.
        while (piecesInOrderVector.remove(null))
        {
            Trace.println(0, "Error. null entry in drive vector.");
        }
        // Spares and rejected drives are appended after the compacted pieces in the order they
        // were met, so the final size equals the pieces placed plus the drives set aside.
        for (int i = 0; i < hotSpareVector.size(); i++)
        {
            piecesInOrderVector.add(hotSpareVector.get(i));
        }

        return piecesInOrderVector;
    }


    /**
     * Resolves the ref through the graph without a type check. A VolumeInfo supplies its display
     * label; any other resolved object is cast to GhostVolumeInfo and supplies its world wide name
     * string. When nothing resolves, a level 50 trace is written and null is returned.
     */
    public String getLegacyVolumeName(LegacyVolRef ref)
    {
        String returnString = null;
        Object reference = getVolumeInfoFor(ref);

        if ( reference != null )
        {
            if ( reference instanceof VolumeInfo )
            {
                returnString = ((VolumeInfo) reference).getDisplayLabel();
            }
            else
            {
                // This is a ghost volume so we must use the worldwide name
                // string instead since it does not have a legacy volume name
                // associated with it.
                returnString = ((GhostVolumeInfo) reference).getWorldWideNameString();
            }
        }
        else
        {
            Trace.println(50,"No such volume");
        }

        return returnString;
    }
}
