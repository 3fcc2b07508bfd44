/*
 * Turns the storage-array snapshot carried by an ObjectBundle into a graph of Info objects and
 * answers queries about it. Construction runs two passes. buildObjectGraph wraps each bundle
 * element in its Info class, registers it in one shared ObjectGraph and records its reference in a
 * per-category array. swizzleReferences then resolves each reference back through that graph, lets
 * each Info link itself to the others, and compacts the survivors into typed arrays. Every later
 * getter reads those arrays or resolves a ref token through the same graph, so the getters depend
 * on both passes having run; a few sort on demand, and the metadata-volume sort is cached.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.AccessVolume;
import zaltevo.v0912api01.symbol.AccessVolumeRef;
import zaltevo.v0912api01.symbol.Battery;
import zaltevo.v0912api01.symbol.Capability;
import zaltevo.v0912api01.symbol.Cluster;
import zaltevo.v0912api01.symbol.ClusterRef;
import zaltevo.v0912api01.symbol.ComponentBundle;
import zaltevo.v0912api01.symbol.ComponentRef;
import zaltevo.v0912api01.symbol.ConsistencyGroup;
import zaltevo.v0912api01.symbol.Controller;
import zaltevo.v0912api01.symbol.ControllerRef;
import zaltevo.v0912api01.symbol.DVEVolume;
import zaltevo.v0912api01.symbol.Drive;
import zaltevo.v0912api01.symbol.DriveRef;
import zaltevo.v0912api01.symbol.Esm;
import zaltevo.v0912api01.symbol.Fan;
import zaltevo.v0912api01.symbol.FreeExtent;
import zaltevo.v0912api01.symbol.FreeExtentRef;
import zaltevo.v0912api01.symbol.Gbic;
import zaltevo.v0912api01.symbol.GhostVolRef;
import zaltevo.v0912api01.symbol.GhostVolume;
import zaltevo.v0912api01.symbol.HLVolumeBundle;
import zaltevo.v0912api01.symbol.Host;
import zaltevo.v0912api01.symbol.HostPort;
import zaltevo.v0912api01.symbol.HostPortRef;
import zaltevo.v0912api01.symbol.HostRef;
import zaltevo.v0912api01.symbol.LUNMapping;
import zaltevo.v0912api01.symbol.LUNMappingRef;
import zaltevo.v0912api01.symbol.LegacyVolRef;
import zaltevo.v0912api01.symbol.MetadataVolRef;
import zaltevo.v0912api01.symbol.MetadataVolume;
import zaltevo.v0912api01.symbol.Minihub;
import zaltevo.v0912api01.symbol.MirrorProxyRef;
import zaltevo.v0912api01.symbol.MirrorProxyVolume;
import zaltevo.v0912api01.symbol.ObjectBundle;
import zaltevo.v0912api01.symbol.PowerSupply;
import zaltevo.v0912api01.symbol.PremiumFeature;
import zaltevo.v0912api01.symbol.RemoteVolRef;
import zaltevo.v0912api01.symbol.RemoteVolume;
import zaltevo.v0912api01.symbol.Sfp;
import zaltevo.v0912api01.symbol.SnapshotRef;
import zaltevo.v0912api01.symbol.SnapshotVolume;
import zaltevo.v0912api01.symbol.StorageArray;
import zaltevo.v0912api01.symbol.StoragePoolBundle;
import zaltevo.v0912api01.symbol.ThermalSensor;
import zaltevo.v0912api01.symbol.Tray;
import zaltevo.v0912api01.symbol.TrayRef;
import zaltevo.v0912api01.symbol.UnicodeTranslator;
import zaltevo.v0912api01.symbol.Ups;
import zaltevo.v0912api01.symbol.UserAssignedLabel;
import zaltevo.v0912api01.symbol.Volume;
import zaltevo.v0912api01.symbol.VolumeCopy;
import zaltevo.v0912api01.symbol.VolumeCopyRef;
import zaltevo.v0912api01.symbol.VolumeGroup;
import zaltevo.v0912api01.symbol.VolumeGroupRef;
import zaltevo.v0912api01.symbol.VolumeRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Serves as the root ManagementObjectVersion of the graph it builds, and keeps the StorageArray
 * data passed to super, which the label, version, capability and premium-feature queries read.
 */
public class StorageArrayInfo extends StorageArray implements ManagementObjectVersion
{
    /**
     * Registry shared by both construction passes and by every getXInfoFor lookup; each Info is
     * stored under its own reference and found again with resolveReference.
     */
    private ObjectGraph                 m_ObjectGraph              = new ObjectGraph();
    /**
     * Built with the no-argument constructor and not filled in here; getReference hands it out as
     * this root object's identity.
     */
    private ManagementObjectReference   m_Ref;
    /**
     * Set during the first pass when any drive reports getAvailable as true or when the bundle has
     * at least one free extent; read by containsFreeSpace.
     */
    private boolean                     m_ContainsFreeSpace        = false;
    /**
     * Set only in the same step that sets m_ContainsFreeSpace for an available drive, so free
     * extents alone leave this false.
     */
    private boolean                     m_ContainsFreeDrives       = false;
    /**
     * Starts true and is cleared for good as soon as one battery reports status value 7; no later
     * step sets it back.
     */
    private boolean                     m_BatteryInConfig          = true;

    /**
     * Each category is kept as a pair: the Ref array lists references in bundle order as built,
     * and the Info array ends up holding only the objects that resolved. After swizzling, the two
     * arrays can differ in length, and the same index no longer names the same element in both.
     * Example: four fan references, one of them null, leave m_FanRef with four entries but
     * m_FanInfos with three.
     */
    private ManagementObjectReference[] m_FanRef;
    private FanInfo[]                   m_FanInfos;
    private ManagementObjectReference[] m_BatteryRef;
    private BatteryInfo[]               m_BatteryInfos;
    private ManagementObjectReference[] m_PowerSupplyRef;
    private PowerSupplyInfo[]           m_PowerSupplyInfos;
    private ManagementObjectReference[] m_ThermalSensorRef;
    private ThermalSensorInfo[]         m_ThermalSensorInfos;
    private ManagementObjectReference[] m_EsmRef;
    private EsmInfo[]                   m_EsmInfos;
    private ManagementObjectReference[] m_UpsRef;
    private UpsInfo[]                   m_UpsInfos;
    private ManagementObjectReference[] m_AllMinihubRef;
    private MinihubInfo[]               m_AllMinihubInfos;
    /**
     * Subsets of m_AllMinihubInfos split by minihub type during swizzling; a minihub of any other
     * type appears only in the full array.
     */
    private MinihubInfo[]               m_HostSideMinihubInfos;
    private MinihubInfo[]               m_DriveSideMinihubInfos;
    private ManagementObjectReference[] m_GbicRef;
    private GbicInfo[]                  m_GbicInfos;
    private ManagementObjectReference[] m_SfpRef;
    private SfpInfo[]                   m_SfpInfos;
    private ManagementObjectReference[] m_ControllerRef;
    private ControllerInfo[]            m_ControllerInfo;
    private ManagementObjectReference[] m_DriveRef;
    private DriveInfo[]                 m_DriveInfo;
    private ManagementObjectReference[] m_VolumeRef;
    private VolumeInfo[]                m_VolumeInfo;
    /**
     * The access volume is a single object, so it has one reference and one Info rather than
     * arrays.
     */
    private ManagementObjectReference   m_AccessVolumeRef;
    private AccessVolumeInfo            m_AccessVolumeInfo;
    private ManagementObjectReference[] m_VolumeGroupRef;
    private VolumeGroupInfo[]           m_VolumeGroupInfo;
    private ManagementObjectReference[] m_FreeExtentRef;
    private FreeExtentInfo[]            m_FreeExtentInfo;
    private ManagementObjectReference[] m_TrayRef;
    private TrayInfo[]                  m_TrayInfo;
    private ManagementObjectReference[] m_ClusterRef;
    private ClusterInfo[]               m_ClusterInfo;
    private ManagementObjectReference[] m_HostRef;
    private HostInfo[]                  m_HostInfo;
    private ManagementObjectReference[] m_HostPortRef;
    private HostPortInfo[]              m_HostPortInfo;
    private ManagementObjectReference[] m_LunMappingRef;
    private LunMappingInfo[]            m_LunMappingInfo;
    private ManagementObjectReference[] m_SnapshotRef;
    private SnapshotVolumeInfo[]        m_SnapshotVolumeInfo;
    private ManagementObjectReference[] m_GhostVolumeRef;
    private GhostVolumeInfo[]           m_GhostVolumeInfo;
    private ManagementObjectReference[] m_MetadataVolumeRef;
    private MetadataVolumeInfo[]        m_MetadataVolumeInfo;
    /**
     * False until getMetadataVolumeInfos sorts m_MetadataVolumeInfo by preferred manager slot;
     * swizzleReferences resets it so a rebuilt array is sorted again on the next request.
     */
    private boolean                     m_MetadataVolumesSorted    = false;
    private ManagementObjectReference[] m_MirrorProxyVolumeRef;
    private MirrorProxyVolumeInfo[]     m_MirrorProxyVolumeInfo;
    private ManagementObjectReference[] m_RemoteVolumeRef;
    private RemoteVolumeInfo[]          m_RemoteVolumeInfo;
    private ManagementObjectReference[] m_VolumeCopyRef;
    private VolumeCopyInfo[]            m_VolumeCopyInfo;
    private ManagementObjectReference[] m_MirrorConsistencyGroupRef;
    private MirrorConsistencyGroupInfo[] m_MirrorConsistencyGroupInfo;

    // Maps each volume reference to its resolved VolumeInfo.
    private HashMap                m_VolumeReferenceHashMap = new HashMap();
 
    
    /**
     * The order of the two calls is required: buildObjectGraph creates the Ref arrays and fills
     * the graph, and swizzleReferences reads those arrays and resolves them. Until both have run,
     * the Info arrays for controllers, volumes and later categories are still null, and getters on
     * them would fail.
     */
    public StorageArrayInfo(ObjectBundle bundle)
    {
        super(bundle.getSa());
        
        m_Ref        = new ManagementObjectReference();
        
        buildObjectGraph(bundle);
        swizzleReferences(m_ObjectGraph);
        
        // Reports at trace level 1 how many objects the graph holds after both passes, covering
        // every category registered above.
        Trace.println(1, "StorageArrayInfo Number of objects in graph = " + m_ObjectGraph.size());
    }
    
    /**
     * First pass. For each category in the bundle, wraps every raw element in its Info class,
     * registers it with updateManagementObject and stores its reference at the same index in the
     * matching Ref array. Only enclosure components also keep their Info objects in arrays here;
     * the other categories are reached later through their references. The free-space, free-drive
     * and battery flags are set during this pass as a side effect of reading drives, free extents
     * and batteries.
     */
    private void buildObjectGraph(ObjectBundle bundle)
    {
   		// Each of these locals holds the current element of one loop only; no value carries over
   		// from one category to the next.
   		Tray[]                            tray                            = null;
		Drive[]                           drive                           = null;
        Controller[]                      controller                      = null;
		Host[]                            host                            = null;
		VolumeGroup[]                     volGroup                        = null;
		FreeExtent[]                      freeExtent                      = null;
		TrayInfo                          trayInfo                        = null;
		DriveInfo                         driveInfo                       = null;
		ControllerInfo                    controllerInfo                  = null;
		Volume[]                          volume                          = null;
		AccessVolume                      accessVolume                    = null;
		AccessVolumeInfo                  accessVolumeInfo                = null;
		VolumeInfo                        volumeInfo                      = null;
		VolumeGroupInfo                   volGroupInfo                    = null;
		FreeExtentInfo                    freeExtentInfo                  = null;
		ComponentBundle                   componentBundle                 = null;
		Fan[]                             fan                             = null;
		Battery[]                         battery                         = null;
		PowerSupply[]                     powerSupply                     = null;
		ThermalSensor[]                   thermalSensor                   = null;
		Esm[]                             esm                             = null;
		Ups[]                             ups                             = null;
		Minihub[]                         minihub                         = null;
		Gbic[]                            gbic                            = null;
        Sfp[]                             sfp                             = null;
		FanInfo                           fanInfo                         = null;
		BatteryInfo                       batteryInfo                     = null;
		PowerSupplyInfo                   powerSupplyInfo                 = null;
		ThermalSensorInfo                 thermalSensorInfo               = null;
		EsmInfo                           esmInfo                         = null;
		UpsInfo                           upsInfo                         = null;
		MinihubInfo                       minihubInfo                     = null;
		GbicInfo                          gbicInfo                        = null;
        SfpInfo                           sfpInfo                         = null;
		
		Cluster[]                         cluster                         = null;
		HostPort[]                        hostPort                        = null;
		HostPortInfo                      hostPortInfo                    = null;
		HostInfo                          hostInfo                        = null;
		ClusterInfo                       clusterInfo                     = null;
		LUNMapping[]                      lunMapping                      = null;
		LunMappingInfo                    lunMappingInfo                  = null;
		ObjectBundle[]                    objectBundle                    = null;
		
        SnapshotVolume[]                  snapshotVolume                  = null;
        GhostVolume[]                     ghostVolume                     = null;
        HLVolumeBundle                    highLevelVolBundle              = null;
        MetadataVolume[]                  metadataVolume                  = null;
        MirrorProxyVolume[]               mirrorVolume                    = null;
        ConsistencyGroup[]                consistencyGroup                = null;
        RemoteVolume[]                    remoteVolume                    = null;
        VolumeCopy[]                      volumeCopy                      = null;
        SnapshotVolumeInfo                snapshotVolumeInfo              = null;
        GhostVolumeInfo                   ghostVolumeInfo                 = null;
        MetadataVolumeInfo                metadataVolumeInfo              = null;
        MirrorProxyVolumeInfo             mirrorVolumeInfo                = null;
        MirrorConsistencyGroupInfo        mirrorConsistencyGroupInfo      = null;
        RemoteVolumeInfo                  remoteVolumeInfo                = null;
        VolumeCopyInfo                    volumeCopyInfo                  = null;
        // Read once and passed to setDVEStatus on each volume below, so every VolumeInfo sees the
        // full DVE list rather than a single entry.
        DVEVolume[]                       dveVolumes                      = bundle.getDveVol();
        
             // Trays are registered first. Each Ref array is sized from its bundle array, so an
             // empty category yields a zero-length array and never null, which the later loops and
             // getters rely on.
             tray = bundle.getTray();
             m_TrayRef            = new ManagementObjectReference[tray.length];
             for (int i = 0; i < tray.length; i++)
             {
                  trayInfo        = new TrayInfo(tray[i]);
                  m_ObjectGraph.updateManagementObject(trayInfo);
                  m_TrayRef[i]    = trayInfo.getReference();
             }

            drive = bundle.getDrive();
            m_DriveRef           = new ManagementObjectReference[drive.length];
            for (int i = 0; i < drive.length; i++)
            {
                 driveInfo       = new DriveInfo(drive[i]);
                 m_ObjectGraph.updateManagementObject(driveInfo);
                 m_DriveRef[i]   = driveInfo.getReference();
                 // The guard skips the test once the flag is set. Free extents are handled only
                 // later, so during this loop m_ContainsFreeSpace can only have been set by an
                 // earlier drive, and both flags are therefore set together by the first available
                 // drive. Example: drives unavailable, available, available set both flags at the
                 // second drive and skip the test for the third.
                 if ((!m_ContainsFreeSpace) && (driveInfo.getAvailable()))
                 {
                    m_ContainsFreeSpace  = true;
                    m_ContainsFreeDrives = true;
                 }
            }

            // Enclosure components come from their own sub-bundle. Unlike the other categories,
            // their Info arrays are filled here as well as their Ref arrays, and swizzleReferences
            // later overwrites each element with the object the graph resolves for it.
            componentBundle = bundle.getComponentBundle();
   
                 fan                     = componentBundle.getFan();
                 m_FanRef                = new ManagementObjectReference[fan.length];
                 m_FanInfos              = new FanInfo[fan.length];
                 for (int i = 0; i < fan.length; i++)
                 {
                      m_FanInfos[i]      = new FanInfo(fan[i]);
                      m_ObjectGraph.updateManagementObject(m_FanInfos[i]);
                      m_FanRef[i]        = m_FanInfos[i].getReference();
                 }

                 battery                 = componentBundle.getBattery();
                 m_BatteryRef            = new ManagementObjectReference[battery.length];
                 m_BatteryInfos          = new BatteryInfo[battery.length];
                 for (int i = 0; i < battery.length; i++)
                 {
                      m_BatteryInfos[i]  = new BatteryInfo(battery[i]);
                      m_ObjectGraph.updateManagementObject(m_BatteryInfos[i]);
                      // One battery with status value 7 is enough to report batteries as not part
                      // of the configuration; the flag is never set back to true, whatever order
                      // the batteries come in.
                      if (m_BatteryInfos[i].getStatus().getValue() == 7)
                          m_BatteryInConfig = false;
                      m_BatteryRef[i]    = m_BatteryInfos[i].getReference();
                 }

                 powerSupply             = componentBundle.getPowerSupply();
                 m_PowerSupplyRef        = new ManagementObjectReference[powerSupply.length];
                 m_PowerSupplyInfos      = new PowerSupplyInfo[powerSupply.length];
                 for (int i = 0; i < powerSupply.length; i++)
                 {
                      m_PowerSupplyInfos[i] = new PowerSupplyInfo(powerSupply[i]);
                      m_ObjectGraph.updateManagementObject(m_PowerSupplyInfos[i]);
                      m_PowerSupplyRef[i]   = m_PowerSupplyInfos[i].getReference();
                 }

                 thermalSensor           = componentBundle.getThermalSensor();
                 m_ThermalSensorRef      = new ManagementObjectReference[thermalSensor.length];
                 m_ThermalSensorInfos    = new ThermalSensorInfo[thermalSensor.length];
                 for (int i = 0; i < thermalSensor.length; i++)
                 {
                      m_ThermalSensorInfos[i] = new ThermalSensorInfo(thermalSensor[i]);
                      m_ObjectGraph.updateManagementObject(m_ThermalSensorInfos[i]);
                      m_ThermalSensorRef[i] = m_ThermalSensorInfos[i].getReference();
                 }

                 esm                     = componentBundle.getEsm();
                 m_EsmRef                = new ManagementObjectReference[esm.length];
                 m_EsmInfos              = new EsmInfo[esm.length];
                 for (int i = 0; i < esm.length; i++)
                 {
                      m_EsmInfos[i]      = new EsmInfo(esm[i]);
                      m_ObjectGraph.updateManagementObject(m_EsmInfos[i]);
                      m_EsmRef[i]        = m_EsmInfos[i].getReference();
                 }

                 ups                     = componentBundle.getUps();
                 m_UpsRef                = new ManagementObjectReference[ups.length];
                 m_UpsInfos              = new UpsInfo[ups.length];
                 for (int i = 0; i < ups.length; i++)
                 {
                      m_UpsInfos[i]      = new UpsInfo(ups[i]);
                      m_ObjectGraph.updateManagementObject(m_UpsInfos[i]);
                      m_UpsRef[i]        = m_UpsInfos[i].getReference();
                 }

                 // All minihubs go into one list here; they are split into host-side and
                 // drive-side only after swizzling, once each one has been resolved.
                 minihub                 = componentBundle.getMinihub();
                 m_AllMinihubRef         = new ManagementObjectReference[minihub.length];
                 m_AllMinihubInfos       = new MinihubInfo[minihub.length];
                 for (int i = 0; i < minihub.length; i++)
                 {
                      m_AllMinihubInfos[i]    = new MinihubInfo(minihub[i]);
                      m_ObjectGraph.updateManagementObject(m_AllMinihubInfos[i]);
                      m_AllMinihubRef[i]      = m_AllMinihubInfos[i].getReference();
                 }
                 
                 gbic                    = componentBundle.getGbic();
                 m_GbicRef               = new ManagementObjectReference[gbic.length];
                 m_GbicInfos             = new GbicInfo[gbic.length];
                 for (int i = 0; i < gbic.length; i++)
                 {
                      m_GbicInfos[i]     = new GbicInfo(gbic[i]);
                      m_ObjectGraph.updateManagementObject(m_GbicInfos[i]);
                      m_GbicRef[i]       = m_GbicInfos[i].getReference();
                 }

                 sfp                     = componentBundle.getSfp();
                 m_SfpRef                = new ManagementObjectReference[sfp.length];
                 m_SfpInfos              = new SfpInfo[sfp.length];
                 for (int i = 0; i < sfp.length; i++)
                 {
                      m_SfpInfos[i]      = new SfpInfo(sfp[i]);
                      m_ObjectGraph.updateManagementObject(m_SfpInfos[i]);
                      m_SfpRef[i]        = m_SfpInfos[i].getReference();
                 }
                 

            // Controllers, volumes and the categories after them keep only references in this
            // pass; their Info arrays are created in swizzleReferences.
            controller = bundle.getController();
   
                 m_ControllerRef      = new ManagementObjectReference[controller.length];

                 for (int i = 0; i < controller.length; i++)
                 {
                      controllerInfo  = new ControllerInfo(controller[i]);
                      m_ObjectGraph.updateManagementObject(controllerInfo);
                      m_ControllerRef[i] = controllerInfo.getReference();
                 }

            volume = bundle.getVolume();
   
                 m_VolumeRef          = new ManagementObjectReference[volume.length];

                 for (int i = 0; i < volume.length; i++)
                 {
                      volumeInfo      = new VolumeInfo(volume[i]);
                      // setDVEStatus is skipped when the bundle has no DVE volumes, so each
                      // VolumeInfo then keeps whatever DVE state its constructor gave it.
                      if (dveVolumes.length != 0)
                         volumeInfo.setDVEStatus(dveVolumes);
                      m_ObjectGraph.updateManagementObject(volumeInfo);
                      m_VolumeRef[i]  = volumeInfo.getReference();
                 }

            // The access volume is taken from the storage-array data rather than from a bundle
            // array, and it gets a single reference field rather than an array.
            accessVolume      = bundle.getSa().getAccessVolume();
            accessVolumeInfo  = new AccessVolumeInfo(accessVolume);
            m_ObjectGraph.updateManagementObject(accessVolumeInfo);
            m_AccessVolumeRef = accessVolumeInfo.getReference();

            volGroup = bundle.getVolumeGroup();
   
                 m_VolumeGroupRef    = new ManagementObjectReference[volGroup.length];

                 for (int i = 0; i < volGroup.length; i++)
                 {
                      volGroupInfo    = new VolumeGroupInfo(volGroup[i]);
                      m_ObjectGraph.updateManagementObject(new VolumeGroupInfo(volGroup[i]));
                      m_VolumeGroupRef[i] = volGroupInfo.getReference();
                 }

            freeExtent = bundle.getFreeExtent();
   
                 m_FreeExtentRef    = new ManagementObjectReference[freeExtent.length];

                 for (int i = 0; i < freeExtent.length; i++)
                 {
                      freeExtentInfo  = new FreeExtentInfo(freeExtent[i]);
                      m_ObjectGraph.updateManagementObject(freeExtentInfo);
                      m_FreeExtentRef[i] = freeExtentInfo.getReference();
                 }

                 // Any free extent marks free space even when no drive is available;
                 // m_ContainsFreeDrives is not touched here, so it reflects drives only.
                 if (freeExtent.length > 0)
                 {
                     m_ContainsFreeSpace = true;
                 }

            // Clusters, hosts, host ports and LUN mappings all come from the storage-pool
            // sub-bundle and follow the same wrap, register and record steps.
            StoragePoolBundle spBundle = bundle.getStoragePoolBundle();
            cluster = spBundle.getCluster();
            m_ClusterRef = new ManagementObjectReference[cluster.length];
            for (int i =0; i< cluster.length; i++)
            {
                 clusterInfo = new ClusterInfo(cluster[i]);    
                 m_ObjectGraph.updateManagementObject(clusterInfo);
                 m_ClusterRef[i] = clusterInfo.getReference();
            }
   
            host = spBundle.getHost();
   
                 m_HostRef       = new ManagementObjectReference[host.length];

                 for (int i = 0; i < host.length; i++)
                 {
                      hostInfo   = new HostInfo(host[i]);
                      m_ObjectGraph.updateManagementObject(hostInfo);
                      m_HostRef[i] = hostInfo.getReference();
                 }

            hostPort = spBundle.getHostPort();
   
                 m_HostPortRef       = new ManagementObjectReference[hostPort.length];

                 for (int i = 0; i < hostPort.length; i++)
                 {
                      hostPortInfo   = new HostPortInfo(hostPort[i]);
                      m_ObjectGraph.updateManagementObject(hostPortInfo);
                      m_HostPortRef[i] = hostPortInfo.getReference();
                 }

            lunMapping = spBundle.getLunMapping();
   
                 m_LunMappingRef       = new ManagementObjectReference[lunMapping.length];

                 for (int i = 0; i < lunMapping.length; i++)
                 {
                      lunMappingInfo    = new LunMappingInfo(lunMapping[i]);
                      m_ObjectGraph.updateManagementObject(lunMappingInfo);
                      m_LunMappingRef[i] = lunMappingInfo.getReference();
                 }
                 
            // Snapshot, metadata, mirror, remote and copy volumes come from the high-level volume
            // bundle, while ghost volumes come from the ghost-volume bundle read just below.
            highLevelVolBundle = bundle.getHighLevelVolBundle();
            snapshotVolume = highLevelVolBundle.getSnapshotVol();
            m_SnapshotRef  =  new ManagementObjectReference[snapshotVolume.length];
            for (int i=0; i<snapshotVolume.length; i++)
            {
            	 snapshotVolumeInfo    = new SnapshotVolumeInfo(snapshotVolume[i]);
            	 m_ObjectGraph.updateManagementObject(snapshotVolumeInfo);
            	 m_SnapshotRef[i] = snapshotVolumeInfo.getReference();
            }
            
            ghostVolume = bundle.getGhostVolBundle().getGhostVol();
            m_GhostVolumeRef  =  new ManagementObjectReference[ghostVolume.length];
            for (int i=0; i<ghostVolume.length; i++)
            {
            	 ghostVolumeInfo    = new GhostVolumeInfo(ghostVolume[i]);
            	 m_ObjectGraph.updateManagementObject(ghostVolumeInfo);
            	 m_GhostVolumeRef[i] = ghostVolumeInfo.getReference();
            }
            
            metadataVolume     = highLevelVolBundle.getMetadataVol();
            m_MetadataVolumeRef= new ManagementObjectReference[metadataVolume.length];
            for (int i=0; i<metadataVolume.length; i++)
            {
            	 metadataVolumeInfo    = new MetadataVolumeInfo(metadataVolume[i]);
            	 m_ObjectGraph.updateManagementObject(metadataVolumeInfo);
            	 m_MetadataVolumeRef[i] = metadataVolumeInfo.getReference();
            }
            
            mirrorVolume      = highLevelVolBundle.getMirrorVol();
            m_MirrorProxyVolumeRef = new ManagementObjectReference[mirrorVolume.length];
            for (int i=0; i<mirrorVolume.length; i++)
            {
            	 mirrorVolumeInfo  = new MirrorProxyVolumeInfo(mirrorVolume[i]);
                 m_ObjectGraph.updateManagementObject(mirrorVolumeInfo);
            	 m_MirrorProxyVolumeRef[i] =  mirrorVolumeInfo.getReference();
            }
            
            remoteVolume = highLevelVolBundle.getRemoteVol();
            m_RemoteVolumeRef = new ManagementObjectReference[remoteVolume.length];
            for (int i=0; i<remoteVolume.length; i++)
            {
            	 remoteVolumeInfo = new RemoteVolumeInfo(remoteVolume[i]);
            	 m_ObjectGraph.updateManagementObject(remoteVolumeInfo);
            	 m_RemoteVolumeRef[i] = remoteVolumeInfo.getReference();
            }

            volumeCopy   = highLevelVolBundle.getVolumeCopy();
            m_VolumeCopyRef = new ManagementObjectReference[volumeCopy.length];
            for (int i=0; i<volumeCopy.length; i++)
            {
            	 volumeCopyInfo = new VolumeCopyInfo(volumeCopy[i]);
            	 m_ObjectGraph.updateManagementObject(volumeCopyInfo);
            	 m_VolumeCopyRef[i]      = volumeCopyInfo.getReference();
            }
            
            // Consistency groups come from their own sub-bundle and are wrapped as
            // MirrorConsistencyGroupInfo; this is the last category registered before swizzling.
            consistencyGroup = bundle.getConsistencyGroupBundle().getConsistencyGroup();
            m_MirrorConsistencyGroupRef = new ManagementObjectReference[consistencyGroup.length];
            for (int i=0; i<consistencyGroup.length; i++)
            {
            	 mirrorConsistencyGroupInfo = new MirrorConsistencyGroupInfo(consistencyGroup[i]);
            	 m_ObjectGraph.updateManagementObject(mirrorConsistencyGroupInfo);
            	 m_MirrorConsistencyGroupRef[i] = mirrorConsistencyGroupInfo.getReference();
            }
   }
            
    /**
     * Second pass. For each category, resolves every recorded reference through the graph, asks
     * the resolved Info to swizzle its own references against the same graph, and keeps it. A null
     * reference is traced at level 79, a reference the graph cannot resolve is traced only when
     * level 79 is on, and both are dropped. Fans through trays resolve through m_ObjectGraph,
     * while clusters and every category after them resolve through the graph argument. The two are
     * expected to be the same graph, which is what the constructor passes.
     */
    public void swizzleReferences(ObjectGraph graph)
    {
        // tempInfos collects the survivors of each category in turn and is emptied after every
        // copy. tempInfos2 and tempInfos3 hold the minihub split, and tempInfos2 is reused later
        // as the target of the LUN sort.
        Vector      tempInfos    = new Vector();
        Vector      tempInfos2   = new Vector();
        Vector      tempInfos3   = new Vector();
                
            // Fans show the pattern the component categories share: resolve, swizzle, collect,
            // then compact. Survivors keep their original relative order, so the compacted array
            // is the input order with the dropped entries taken out.
            for (int i  = 0; i < m_FanInfos.length; i++)
            {
            	if (!m_FanRef[i].isNull()){
                 	// The element built in the first pass is replaced by whatever the graph holds
                 	// for that reference, so these arrays and the graph-based lookups hand out the
                 	// same instances.
                 	m_FanInfos[i] = (FanInfo)m_ObjectGraph.resolveReference(m_FanRef[i]);
                 	if (m_FanInfos[i] != null)
                 	{
                 		m_FanInfos[i].swizzleReferences(m_ObjectGraph);
                 		tempInfos.addElement(m_FanInfos[i]);
                 	}
                 	else
                 	{
                 		// Checking isTracing first avoids converting the raw reference bytes to a
                 		// string when level 79 is off.
                 		if (Trace.isTracing(79))
                 		{
                 			Trace.println(79,"**** StorageArrayInfo: Object graph contains bad FanRef " + Trace.bytesToString(m_FanRef[i].getRawRef()));
                 		}
                 	}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null FanRef ");
            	}
            }
            // Copies the survivors into an array of exactly their count, then removeAllElements
            // empties the shared vector so the next category starts from nothing.
            m_FanInfos   = new FanInfo[tempInfos.size()];
            tempInfos.copyInto(m_FanInfos);
            tempInfos.removeAllElements();
                
            // Batteries, power supplies, thermal sensors, ESMs and UPSes repeat the fan steps
            // unchanged, each over its own Ref and Info pair.
            for (int i  = 0; i < m_BatteryInfos.length; i++)
            {
            	if (!m_BatteryRef[i].isNull()){
            		m_BatteryInfos[i] = (BatteryInfo)m_ObjectGraph.resolveReference(m_BatteryRef[i]);
            		if (m_BatteryInfos[i] != null)
            		{
            			m_BatteryInfos[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_BatteryInfos[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad BatteryRef " + Trace.bytesToString(m_BatteryRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null BatteryRef ");
            	}
            }
            m_BatteryInfos   = new BatteryInfo[tempInfos.size()];
            tempInfos.copyInto(m_BatteryInfos);
            tempInfos.removeAllElements();
                
            for (int i  = 0; i < m_PowerSupplyInfos.length; i++)
            {
            	if (!m_PowerSupplyRef[i].isNull()){
            		m_PowerSupplyInfos[i] = (PowerSupplyInfo)m_ObjectGraph.resolveReference(m_PowerSupplyRef[i]);
            		if (m_PowerSupplyInfos[i] != null)
            		{
            			m_PowerSupplyInfos[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_PowerSupplyInfos[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad PowerSupplyRef " + Trace.bytesToString(m_PowerSupplyRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null PowerSupplyRef ");
            	}
            }
            m_PowerSupplyInfos   = new PowerSupplyInfo[tempInfos.size()];
            tempInfos.copyInto(m_PowerSupplyInfos);
            tempInfos.removeAllElements();
                
            for (int i  = 0; i < m_ThermalSensorInfos.length; i++)
            {
            	if (!m_ThermalSensorRef[i].isNull()){
            		m_ThermalSensorInfos[i] = (ThermalSensorInfo)m_ObjectGraph.resolveReference(m_ThermalSensorRef[i]);
            		if (m_ThermalSensorInfos[i] != null)
            		{
            			m_ThermalSensorInfos[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_ThermalSensorInfos[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad ThermalSensorRef " + Trace.bytesToString(m_ThermalSensorRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ThermalSensorRef ");
            	}
            }
            m_ThermalSensorInfos   = new ThermalSensorInfo[tempInfos.size()];
            tempInfos.copyInto(m_ThermalSensorInfos);
            tempInfos.removeAllElements();
                
            for (int i  = 0; i < m_EsmInfos.length; i++)
            {
            	if (!m_EsmRef[i].isNull()){
            		m_EsmInfos[i] = (EsmInfo)m_ObjectGraph.resolveReference(m_EsmRef[i]);
            		if (m_EsmInfos[i] != null)
            		{
            			m_EsmInfos[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_EsmInfos[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad ESMRef " + Trace.bytesToString(m_EsmRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null EsmRef ");
            	}
            }
            m_EsmInfos   = new EsmInfo[tempInfos.size()];
            tempInfos.copyInto(m_EsmInfos);
            tempInfos.removeAllElements();
                
            for (int i  = 0; i < m_UpsInfos.length; i++)
            {
            	if (!m_UpsRef[i].isNull()){
            		m_UpsInfos[i] = (UpsInfo)m_ObjectGraph.resolveReference(m_UpsRef[i]);
            		if (m_UpsInfos[i] != null)
            		{
            			m_UpsInfos[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_UpsInfos[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad UpsRef " + Trace.bytesToString(m_UpsRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null UpsRef ");
            	}
            }
            m_UpsInfos   = new UpsInfo[tempInfos.size()];
            tempInfos.copyInto(m_UpsInfos);
            tempInfos.removeAllElements();
                
            // Minihubs follow the same pattern but also sort each resolved one into the host-side
            // or drive-side vector by its type value.
            for (int i  = 0; i < m_AllMinihubInfos.length; i++)
            {
            	if (!m_AllMinihubRef[i].isNull()){
                  	m_AllMinihubInfos[i] = (MinihubInfo)m_ObjectGraph.resolveReference(m_AllMinihubRef[i]);
                  	if (m_AllMinihubInfos[i] != null)
                    {
                  		m_AllMinihubInfos[i].swizzleReferences(m_ObjectGraph);
                  		tempInfos.addElement(m_AllMinihubInfos[i]);
                  		// The same object goes into the full list and into at most one side list,
                  		// so the side arrays share instances with m_AllMinihubInfos rather than
                  		// holding copies.
                  		Minihub tempMinihub = m_AllMinihubInfos[i];
                  		
                  		// Type 1 is host side, type 2 is drive side.
                  		if (tempMinihub.getMinihubData().getMinihubType().getValue() == 1)
                  		{
                  			tempInfos2.addElement(tempMinihub);
                  		}
                  		else if (tempMinihub.getMinihubData().getMinihubType().getValue() == 2)
                  		{
                  			tempInfos3.addElement(tempMinihub);
                  		}
                    }
                    else
                    {
                     	if (Trace.isTracing(79))
                     	{
                     		Trace.println(79,"**** StorageArrayInfo: Object graph contains bad MinihubRef " + Trace.bytesToString(m_AllMinihubRef[i].getRawRef()));
                     	}
                    }
            	}
            	else
            	{
            	    Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MinihubRef ");
            	}
            }
                  	// The side arrays are built after the loop. Emptying tempInfos2 here matters
                  	// because the LUN sort later assumes it starts empty.
                  	m_HostSideMinihubInfos = new MinihubInfo[tempInfos2.size()];
                  	tempInfos2.copyInto(m_HostSideMinihubInfos);
                  	tempInfos2.removeAllElements();

                    m_DriveSideMinihubInfos = new MinihubInfo[tempInfos3.size()];
                  	tempInfos3.copyInto(m_DriveSideMinihubInfos);
                  	tempInfos3.removeAllElements();

                  	m_AllMinihubInfos   = new MinihubInfo[tempInfos.size()];
                  	tempInfos.copyInto(m_AllMinihubInfos);
                  	tempInfos.removeAllElements();
                         
            // GBICs and then SFPs repeat the fan steps unchanged; they are the last components
            // resolved before controllers.
            for (int i  = 0; i < m_GbicInfos.length; i++)
            {
            	if (!m_GbicRef[i].isNull()){
            		m_GbicInfos[i] = (GbicInfo)m_ObjectGraph.resolveReference(m_GbicRef[i]);
            		if (m_GbicInfos[i] != null)
            		{
            			m_GbicInfos[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_GbicInfos[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad GbicRef " + Trace.bytesToString(m_GbicRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null GbicRef ");
            	}
            }
            m_GbicInfos   = new GbicInfo[tempInfos.size()];
            tempInfos.copyInto(m_GbicInfos);
            tempInfos.removeAllElements();
                
            for (int i  = 0; i < m_SfpInfos.length; i++)
            {
            	if (!m_SfpRef[i].isNull()){
            		m_SfpInfos[i] = (SfpInfo)m_ObjectGraph.resolveReference(m_SfpRef[i]);
            		if (m_SfpInfos[i] != null)
            		{
            			m_SfpInfos[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_SfpInfos[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad SfpRef " + Trace.bytesToString(m_SfpRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null SfpRef ");
            	}
            }
            m_SfpInfos   = new SfpInfo[tempInfos.size()];
            tempInfos.copyInto(m_SfpInfos);
            tempInfos.removeAllElements();
                
                
            // Controllers resolve into a local, so m_ControllerInfo exists only once the
            // compaction below creates it; drives and volume groups work the same way.
            for (int i  = 0; i < m_ControllerRef.length; i++)
            {
            	if (!m_ControllerRef[i].isNull()){
            		ControllerInfo controllerInfo = (ControllerInfo)m_ObjectGraph.resolveReference(m_ControllerRef[i]);
            		if (controllerInfo != null)
            		{
            			controllerInfo.swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(controllerInfo);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad ControllerRef " + Trace.bytesToString(m_ControllerRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ControllerRef ");
            	}
            }
            m_ControllerInfo   = new ControllerInfo[tempInfos.size()];
            tempInfos.copyInto(m_ControllerInfo);
            tempInfos.removeAllElements();

            for (int i  = 0; i < m_DriveRef.length; i++)
            {
            	if (!m_DriveRef[i].isNull()){
            		DriveInfo driveInfo = (DriveInfo)m_ObjectGraph.resolveReference(m_DriveRef[i]);
            		if (driveInfo != null)
            		{
            			driveInfo.swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(driveInfo);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad DriveRef " + Trace.bytesToString(m_DriveRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null DriveRef ");
            	}
            }
            m_DriveInfo   = new DriveInfo[tempInfos.size()];
            tempInfos.copyInto(m_DriveInfo);
            tempInfos.removeAllElements();

            // Volumes, free extents and trays pre-size their Info array to the reference count and
            // fill it in place, then replace it with the compacted copy. Until that replacement,
            // entries for dropped references are null.
            m_VolumeInfo   = new VolumeInfo[m_VolumeRef.length];
            for (int i  = 0; i < m_VolumeInfo.length; i++)
            {
            	if (!m_VolumeRef[i].isNull()){
            		m_VolumeInfo[i] = (VolumeInfo)m_ObjectGraph.resolveReference(m_VolumeRef[i]);
            		if (m_VolumeInfo[i] != null)
            		{
            			m_VolumeInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_VolumeInfo[i]);
            			
            			// Only resolved volumes enter the map, keyed by their original reference
            			// object, so getVolumeReferenceHashMap gives callers a way from reference
            			// to VolumeInfo without going through the graph.
            			m_VolumeReferenceHashMap.put( m_VolumeRef[i], m_VolumeInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad VolumeRef " + Trace.bytesToString(m_VolumeRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null VolumeRef ");
            	}
            }
            m_VolumeInfo   = new VolumeInfo[tempInfos.size()];
            tempInfos.copyInto(m_VolumeInfo);
            tempInfos.removeAllElements();

            // The access volume reference is resolved without an isNull check. If it does not
            // resolve, m_AccessVolumeInfo stays null and getAccessVolumeInfo returns null.
            m_AccessVolumeInfo = (AccessVolumeInfo)m_ObjectGraph.resolveReference(m_AccessVolumeRef);
            if (m_AccessVolumeInfo != null)
            {
                m_AccessVolumeInfo.swizzleReferences(m_ObjectGraph);
            }
            else
            {
            	if (Trace.isTracing(79))
            	{
            		Trace.println(79,"**** StorageArrayInfo: Object graph contains bad AccessVolumeRef " + Trace.bytesToString(m_AccessVolumeRef.getRawRef()));
            	}
            }

            for (int i  = 0; i < m_VolumeGroupRef.length; i++)
            {
            	if (!m_VolumeGroupRef[i].isNull()){
            		VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)m_ObjectGraph.resolveReference(m_VolumeGroupRef[i]);
            		if (volumeGroupInfo != null)
            		{
            			volumeGroupInfo.swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(volumeGroupInfo);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad VolumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null VolumeGroupRef ");
            	}
            }
            m_VolumeGroupInfo   = new VolumeGroupInfo[tempInfos.size()];
            tempInfos.copyInto(m_VolumeGroupInfo);
            tempInfos.removeAllElements();

            m_FreeExtentInfo   = new FreeExtentInfo[m_FreeExtentRef.length];
            for (int i  = 0; i < m_FreeExtentInfo.length; i++)
            {
            	if (!m_FreeExtentRef[i].isNull()){
            		m_FreeExtentInfo[i] = (FreeExtentInfo)m_ObjectGraph.resolveReference(m_FreeExtentRef[i]);
            		if (m_FreeExtentInfo[i] != null)
            		{
            			m_FreeExtentInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_FreeExtentInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad freeExtentRef " + Trace.bytesToString(m_FreeExtentRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null FreeExtentRef ");
            	}
            }
            m_FreeExtentInfo   = new FreeExtentInfo[tempInfos.size()];
            tempInfos.copyInto(m_FreeExtentInfo);
            tempInfos.removeAllElements();

            m_TrayInfo   = new TrayInfo[m_TrayRef.length];
            for (int i  = 0; i < m_TrayInfo.length; i++)
            {
            	if (!m_TrayRef[i].isNull()){
            		m_TrayInfo[i] = (TrayInfo)m_ObjectGraph.resolveReference(m_TrayRef[i]);
            		if (m_TrayInfo[i] != null)
            		{
            			m_TrayInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_TrayInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad trayRef " + Trace.bytesToString(m_TrayRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null TrayRef ");
            	}
            }
            m_TrayInfo   = new TrayInfo[tempInfos.size()];
            tempInfos.copyInto(m_TrayInfo);
            tempInfos.removeAllElements();

            // Clusters resolve through the graph parameter but swizzle against m_ObjectGraph, as
            // do the host, host port, LUN mapping and later volume categories.
            m_ClusterInfo   = new ClusterInfo[m_ClusterRef.length];
         
            for (int i  = 0; i < m_ClusterRef.length; i++)
            {
            	if (!m_ClusterRef[i].isNull()){
            		m_ClusterInfo[i] = (ClusterInfo)graph.resolveReference(m_ClusterRef[i]);
            		if (m_ClusterInfo[i] != null)
            		{
            			m_ClusterInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_ClusterInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad clusterRef " + Trace.bytesToString(m_ClusterRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null clusterRef ");
            	}
            }
            m_ClusterInfo   = new ClusterInfo[tempInfos.size()];
            tempInfos.copyInto(m_ClusterInfo); 
            tempInfos.removeAllElements();
                
            m_HostInfo   = new HostInfo[m_HostRef.length];
            for (int i  = 0; i < m_HostRef.length; i++)
            {
            	if (!m_HostRef[i].isNull()){
            		m_HostInfo[i] = (HostInfo)graph.resolveReference(m_HostRef[i]);
               		if (m_HostInfo[i] != null)
            		{
               			m_HostInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_HostInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad hostRef " + Trace.bytesToString(m_HostRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null hostRef ");
            	}
            }
            m_HostInfo  = new HostInfo[tempInfos.size()];
            tempInfos.copyInto(m_HostInfo); 
            tempInfos.removeAllElements();
                
            m_HostPortInfo   = new HostPortInfo[m_HostPortRef.length];
            for (int i  = 0; i < m_HostPortRef.length; i++)
            {
            	if (!m_HostPortRef[i].isNull()){
            		m_HostPortInfo[i] = (HostPortInfo)graph.resolveReference(m_HostPortRef[i]);
            		if (m_HostPortInfo[i] != null)
            		{
            			m_HostPortInfo[i].swizzleReferences(m_ObjectGraph);
            			// A host port whose type index is at or beyond the length of the array's
            			// host port type list is traced and reset to the default index, so later
            			// type lookups stay inside that list. Example: with 5 host port types, an
            			// index of 5 or 9 is replaced by the default, while 4 is kept.
            			int hostTypeIndex = m_HostPortInfo[i].getHostPortTypeIndex();
            			if (hostTypeIndex >= getHostPortType().length)
            			{
            				if (Trace.isTracing(79))
    	        			{
    	        				Trace.println(79,"**** StorageArrayInfo: Object Graph contains host port with bad type index " +
    	        					m_HostPortInfo[i].getHostPortTypeIndex() + Trace.bytesToString(m_HostPortRef[i].getRawRef()));
    	        			}
            				m_HostPortInfo[i].setHostPortTypeIndex(getDefaultHostPortTypeIndex());
            			}
            			tempInfos.addElement(m_HostPortInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad hostPortRef " + Trace.bytesToString(m_HostPortRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null hostPortRef ");
            	}
            }
            m_HostPortInfo  = new HostPortInfo[tempInfos.size()];
            tempInfos.copyInto(m_HostPortInfo); 
            tempInfos.removeAllElements();
                
            m_LunMappingInfo   = new LunMappingInfo[m_LunMappingRef.length];
            for (int i  = 0; i < m_LunMappingRef.length; i++)
            {
            	if (!m_LunMappingRef[i].isNull()){
            		m_LunMappingInfo[i] = (LunMappingInfo)graph.resolveReference(m_LunMappingRef[i]);
            		if (m_LunMappingInfo[i] != null)
            		{
            			m_LunMappingInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_LunMappingInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad lunMappingRef " + Trace.bytesToString(m_LunMappingRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null lunMappingRef ");
            	}
            }
            // Insertion sort of the LUN mappings by LUN number.
            for (int i  = 0; i < tempInfos.size(); i++)
            {
            	// tempInfos holds the resolved mappings in bundle order, and tempInfos2 receives
            	// them sorted by LUN. When element i is placed, tempInfos2 already holds exactly i
            	// elements, which is why j stops below i. Each mapping is inserted before the
            	// first placed mapping with a larger LUN, so equal LUNs keep bundle order.
            	// Example: LUNs 3, 1, 2 give [3], then [1,3], then 2 goes before 3 for [1,2,3].
            	int j = 0;
            	for (j = 0; j < i; j++)
            	{
            		if(((LunMappingInfo)tempInfos.elementAt(i)).getLun() < ((LunMappingInfo)tempInfos2.elementAt(j)).getLun())
            		{
            			tempInfos2.insertElementAt(tempInfos.elementAt(i), j);
            			break;
            		}
            	}
            	// j reaching i means no larger LUN was found and the inner loop ran to the end, so
            	// the mapping goes at the end.
            	if (j == i)
            	{
            		tempInfos2.addElement(tempInfos.elementAt(i));
            	}
            }
                  	
                    
            // The sorted vector, not tempInfos, becomes m_LunMappingInfo, so getLunMappingInfos
            // and the LegacyVolRef lookup both see mappings in ascending LUN order. Only tempInfos
            // is cleared afterwards.
            m_LunMappingInfo  = new LunMappingInfo[tempInfos2.size()];
            tempInfos2.copyInto(m_LunMappingInfo); 
            
            tempInfos.removeAllElements();
                
            
            SnapshotVolumeInfo snapshotVolumeInfo                 = null ;
            // Snapshot, ghost, metadata, mirror proxy, remote and copy volumes each pre-size, fill
            // in place and compact, like volumes.
            m_SnapshotVolumeInfo   = new SnapshotVolumeInfo[m_SnapshotRef.length];

            for (int i = 0; i < m_SnapshotRef.length; i++)
            {
            	if (!m_SnapshotRef[i].isNull()){
            		m_SnapshotVolumeInfo[i] = (SnapshotVolumeInfo)graph.resolveReference(m_SnapshotRef[i]);
            		if (m_SnapshotVolumeInfo[i] != null)
            		{
            			m_SnapshotVolumeInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_SnapshotVolumeInfo[i]);
            			
            			// Checked after the snapshot has swizzled its own references. A base that
            			// is a VolumeInfo gets this snapshot added to its associated list; a
            			// snapshot whose base is anything else, such as a ghost volume, is not
            			// registered with its base here.
            			if (m_SnapshotVolumeInfo[i].getBaseVolumeInfo() instanceof VolumeInfo)
            				((VolumeInfo)m_SnapshotVolumeInfo[i].getBaseVolumeInfo()).addAssociatedSnapshot(m_SnapshotVolumeInfo[i]); 
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad snapshotVolumeRef " + Trace.bytesToString(m_SnapshotRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null snapshotVolumeRef ");
            	}
            }

            m_SnapshotVolumeInfo   = new SnapshotVolumeInfo[tempInfos.size()];
            tempInfos.copyInto(m_SnapshotVolumeInfo);
            tempInfos.removeAllElements();
                
            m_GhostVolumeInfo   = new GhostVolumeInfo[m_GhostVolumeRef.length];
            for (int i = 0; i < m_GhostVolumeRef.length; i++)
            {
            	if (!m_GhostVolumeRef[i].isNull()){
            		m_GhostVolumeInfo[i] = (GhostVolumeInfo)graph.resolveReference(m_GhostVolumeRef[i]);
               		if (m_GhostVolumeInfo[i] != null)
            		{
               		    m_GhostVolumeInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_GhostVolumeInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad ghostVolumeRef " + Trace.bytesToString(m_GhostVolumeRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{    		
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ghostVolumeRef ");
            	}
            	
           }
            m_GhostVolumeInfo  = new GhostVolumeInfo[tempInfos.size()];
            tempInfos.copyInto(m_GhostVolumeInfo);
            tempInfos.removeAllElements();
                
            m_MetadataVolumeInfo   = new MetadataVolumeInfo[m_MetadataVolumeRef.length];
            for (int i = 0; i < m_MetadataVolumeRef.length; i++)
            {
            	if (!m_MetadataVolumeRef[i].isNull()){
            		m_MetadataVolumeInfo[i] = (MetadataVolumeInfo)graph.resolveReference(m_MetadataVolumeRef[i]);
            		if (m_MetadataVolumeInfo[i] != null)
            		{
            			m_MetadataVolumeInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_MetadataVolumeInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad metadata VolumeRef " + Trace.bytesToString(m_MetadataVolumeRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MetadataVolumeRef ");
            	}
            }
            m_MetadataVolumeInfo   = new MetadataVolumeInfo[tempInfos.size()];
            tempInfos.copyInto(m_MetadataVolumeInfo);
            tempInfos.removeAllElements();

            m_MirrorProxyVolumeInfo   = new MirrorProxyVolumeInfo[m_MirrorProxyVolumeRef.length];
            for (int i = 0; i< m_MirrorProxyVolumeRef.length; i++)
            {
            	if (!m_MirrorProxyVolumeRef[i].isNull()){
            		m_MirrorProxyVolumeInfo[i] = (MirrorProxyVolumeInfo)graph.resolveReference(m_MirrorProxyVolumeRef[i]);
            		if (m_MirrorProxyVolumeInfo[i] != null)
            		{
            			m_MirrorProxyVolumeInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_MirrorProxyVolumeInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad mirror proxy VolumeRef " + Trace.bytesToString(m_MirrorProxyVolumeRef[i].getRawRef()));
            			}    
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MirrorProxyVolumeRef ");
            	}
            }
            m_MirrorProxyVolumeInfo   = new MirrorProxyVolumeInfo[tempInfos.size()];
            tempInfos.copyInto(m_MirrorProxyVolumeInfo);
            tempInfos.removeAllElements();

            m_RemoteVolumeInfo   = new RemoteVolumeInfo[m_RemoteVolumeRef.length];
            for (int i = 0; i< m_RemoteVolumeRef.length;  i++)
            {
            	if (!m_RemoteVolumeRef[i].isNull()){
            		m_RemoteVolumeInfo[i] = (RemoteVolumeInfo)graph.resolveReference(m_RemoteVolumeRef[i]);
            		if (m_RemoteVolumeInfo[i] != null)
            		{
            			m_RemoteVolumeInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_RemoteVolumeInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad remote VolumeRef " + Trace.bytesToString(m_RemoteVolumeRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null RemoteVolumeRef ");
            	}
            }
            m_RemoteVolumeInfo   = new RemoteVolumeInfo[tempInfos.size()];
            tempInfos.copyInto(m_RemoteVolumeInfo);
            tempInfos.removeAllElements();
                
            // Resets the cache flag so the next getMetadataVolumeInfos call sorts the metadata
            // array that was just compacted.
            m_MetadataVolumesSorted = false;
            
            m_VolumeCopyInfo                  = new VolumeCopyInfo[m_VolumeCopyRef.length];
            for (int i = 0; i< m_VolumeCopyRef.length; i++)
            {
            	if (!m_VolumeCopyRef[i].isNull()){
            		m_VolumeCopyInfo[i] = (VolumeCopyInfo)graph.resolveReference(m_VolumeCopyRef[i]);
            		if (m_VolumeCopyInfo[i] != null)
            		{
            			m_VolumeCopyInfo[i].swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(m_VolumeCopyInfo[i]);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad volumeCopyRef " + Trace.bytesToString(m_VolumeCopyRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null volumeCopyRef ");
            	}
            }
            m_VolumeCopyInfo   = new VolumeCopyInfo[tempInfos.size()];
            tempInfos.copyInto(m_VolumeCopyInfo);
            tempInfos.removeAllElements();

            // Consistency groups resolve into a local and are never stored per index; only the
            // compacted array built from tempInfos is kept.
            MirrorConsistencyGroupInfo mirrorConsistencyGroupInfo     = null ;
            for (int i = 0; i < m_MirrorConsistencyGroupRef.length; i++)
            {
            	if (!m_MirrorConsistencyGroupRef[i].isNull()){
            		mirrorConsistencyGroupInfo = (MirrorConsistencyGroupInfo)graph.resolveReference(m_MirrorConsistencyGroupRef[i]);
            		if (mirrorConsistencyGroupInfo != null)
            		{
            			mirrorConsistencyGroupInfo.swizzleReferences(m_ObjectGraph);
            			tempInfos.addElement(mirrorConsistencyGroupInfo);
            		}
            		else
            		{
            			if (Trace.isTracing(79))
            			{
            				Trace.println(79,"**** StorageArrayInfo: Object graph contains bad mirrorConsistencyGroupRef " + Trace.bytesToString(m_MirrorConsistencyGroupRef[i].getRawRef()));
            			}
            		}
            	}
            	else
            	{
            		Trace.println(79, "**** StorageArrayInfo: Object graph contains a null mirrorConsistencyGroupRef ");
            	}
            }
            m_MirrorConsistencyGroupInfo   = new MirrorConsistencyGroupInfo[tempInfos.size()];
            tempInfos.copyInto(m_MirrorConsistencyGroupInfo);
            tempInfos.removeAllElements();

    }

    /**
     * Returns a fixed name rather than the array's label; getUserAssignedLabel gives the label.
     */
    public String                     toString()
                                      { return "StorageArrayInfo"; }

    public ManagementObjectReference  getReference()
                                      { return m_Ref; }

    /**
     * Reports this object as the root of the graph it owns.
     */
    public boolean                    isRoot()
                                      { return true; }

    // Specialized accessors / methods
    public boolean isBatteryPartOfConfig()
    {
        // False once any battery in the bundle reported status value 7, true otherwise, including
        // when the bundle has no batteries at all.
        return m_BatteryInConfig;
    }
    
    /**
     * Reads the raw label from the storage-array data and converts it to a String with
     * UnicodeTranslator.
     */
    public String getUserAssignedLabel()
    {
        return UnicodeTranslator.getString(super.getSaData().getStorageArrayLabel().getValue());
    }

    /**
     * Builds a graph reference from the component's ref token and returns the resolved object only
     * when it is a FanInfo; a token that resolves to nothing, or to another kind of object, gives
     * null. Each getXInfoFor method that takes a ref works the same way for its own type, so a ref
     * of the wrong kind never produces a ClassCastException.
     */
    public FanInfo getFanInfoFor(ComponentRef componentRef)
    {
        FanInfo                          fanInfo                 = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof FanInfo)    	
    		return (FanInfo)object;
    	return null;
    }

    public BatteryInfo getBatteryInfoFor(ComponentRef componentRef)
    {
        BatteryInfo                      batteryInfo             = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof BatteryInfo)    	
    		return (BatteryInfo)object;
    	return null;
    }

    public PowerSupplyInfo getPowerSupplyInfoFor(ComponentRef componentRef)
    {
        PowerSupplyInfo                  powerSupplyInfo         = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof PowerSupplyInfo)    	
    		return (PowerSupplyInfo)object;
    	return null;
    }

    public ThermalSensorInfo getThermalSensorInfoFor(ComponentRef componentRef)
    {
        ThermalSensorInfo                thermalSensorInfo       = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof ThermalSensorInfo)    	
    		return (ThermalSensorInfo)object;
    	return null;
    }
    
    public EsmInfo getEsmInfoFor(ComponentRef componentRef)
    {
        EsmInfo                          esmInfo         = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof EsmInfo)    	
    		return (EsmInfo)object;
    	return null;
    }
    
    public UpsInfo getUpsInfoFor(ComponentRef componentRef)
    {
        UpsInfo                          upsInfo             = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof UpsInfo)    	
    		return (UpsInfo)object;
    	return null;
    }
    
    /**
     * Resolves any minihub, whether it was sorted into the host-side list, the drive-side list or
     * neither.
     */
    public MinihubInfo getMinihubInfoFor(ComponentRef componentRef)
    {
        MinihubInfo                      minihubInfo             = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof MinihubInfo)    	
    		return (MinihubInfo)object;
    	return null;
    }
    
    public GbicInfo getGbicInfoFor(ComponentRef componentRef)
    {
        GbicInfo                      gbicInfo             = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof GbicInfo)    	
    		return (GbicInfo)object;
    	return null;
    }
    
    public SfpInfo getSfpInfoFor(ComponentRef componentRef)
    {
        SfpInfo                      sfpInfo             = null;
        ManagementObjectReference        objRef                  = null;
        
        objRef      = new ManagementObjectReference(componentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof SfpInfo)    	
    		return (SfpInfo)object;
    	return null;
    }
    
    /**
     * Filters the compacted fan array by tray. A fan matches when the reference of the tray in its
     * location info equals the given tray's reference, so matching goes by reference equality, not
     * by object identity. Returns an empty array when none match. The other ForTray methods apply
     * the same test to their own arrays.
     */
    public FanInfo[] getFanInfosForTray(TrayInfo trayInfo)
    {
        FanInfo[]           fanInfos      = null;
        Vector              tempInfos    = new Vector();
        
        for (int i  = 0; i < m_FanInfos.length; i++)
        {
            if (    m_FanInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_FanInfos[i]);
        }
        fanInfos      = new FanInfo[tempInfos.size()];
        tempInfos.copyInto(fanInfos);
        tempInfos.removeAllElements();
        
        return fanInfos;
    }

    public BatteryInfo[] getBatteryInfosForTray(TrayInfo trayInfo)
    {
        BatteryInfo[]       batteryInfos   = null;
        Vector              tempInfos    = new Vector();
        
        for (int i  = 0; i < m_BatteryInfos.length; i++)
        {
            if (    m_BatteryInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_BatteryInfos[i]);
        }
        batteryInfos   = new BatteryInfo[tempInfos.size()];
        tempInfos.copyInto(batteryInfos);
        tempInfos.removeAllElements();
        
        return batteryInfos;
    }

    public PowerSupplyInfo[] getPowerSupplyInfosForTray(TrayInfo trayInfo)
    {
        PowerSupplyInfo[]   powerSupplyInfos   = null;
        Vector              tempInfos             = new Vector();
        
        for (int i  = 0; i < m_PowerSupplyInfos.length; i++)
        {
            if (    m_PowerSupplyInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_PowerSupplyInfos[i]);
        }
        powerSupplyInfos      = new PowerSupplyInfo[tempInfos.size()];
        tempInfos.copyInto(powerSupplyInfos);
        tempInfos.removeAllElements();
        
        return powerSupplyInfos;
    }

    public ThermalSensorInfo[] getThermalSensorInfosForTray(TrayInfo trayInfo)
    {
        ThermalSensorInfo[] thermalSensorInfos   = null;
        Vector              tempInfos                = new Vector();

        for (int i  = 0; i < m_ThermalSensorInfos.length; i++)
        {
            if (    m_ThermalSensorInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_ThermalSensorInfos[i]);
        }
        thermalSensorInfos   = new ThermalSensorInfo[tempInfos.size()];
        tempInfos.copyInto(thermalSensorInfos);
        tempInfos.removeAllElements();
        
        return thermalSensorInfos;
    }

    public EsmInfo[] getEsmInfosForTray(TrayInfo trayInfo)
    {
        EsmInfo[]        esmInfos        = null;
        Vector           tempInfos    = new Vector();
        
        for (int i  = 0; i < m_EsmInfos.length; i++)
        {
            if (    m_EsmInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_EsmInfos[i]);
        }
        esmInfos        = new EsmInfo[tempInfos.size()];
        tempInfos.copyInto(esmInfos);
        tempInfos.removeAllElements();
        
        return esmInfos;
    }

    public UpsInfo[] getUpsInfosForTray(TrayInfo trayInfo)
    {
        UpsInfo[]        upsInfos          = null;
        Vector           tempInfos    = new Vector();
        
        for (int i  = 0; i < m_UpsInfos.length; i++)
        {
            if (    m_UpsInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_UpsInfos[i]);
        }
        upsInfos          = new UpsInfo[tempInfos.size()];
        tempInfos.copyInto(upsInfos);
        tempInfos.removeAllElements();
        
        return upsInfos;
    }

    public MinihubInfo[] getAllMinihubInfosForTray(TrayInfo trayInfo)
    {
        MinihubInfo[]       minihubInfos   = null;
        Vector              tempInfos    = new Vector();
        
        for (int i  = 0; i < m_AllMinihubInfos.length; i++)
        {
            if (    m_AllMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_AllMinihubInfos[i]);
        }
        minihubInfos   = new MinihubInfo[tempInfos.size()];
        tempInfos.copyInto(minihubInfos);
        tempInfos.removeAllElements();
        
        return minihubInfos;
    }

    /**
     * Searches only the host-side subset built during swizzling, so minihubs of other types are
     * never returned.
     */
    public MinihubInfo[] getHostSideMinihubInfosForTray(TrayInfo trayInfo)
    {
        MinihubInfo[]       minihubInfos   = null;
        Vector              tempInfos    = new Vector();
        
        for (int i  = 0; i < m_HostSideMinihubInfos.length; i++)
        {
            if (    m_HostSideMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_HostSideMinihubInfos[i]);
        }
        minihubInfos   = new MinihubInfo[tempInfos.size()];
        tempInfos.copyInto(minihubInfos);
        tempInfos.removeAllElements();
        
        return minihubInfos;
    }
    
    /**
     * Searches only the drive-side subset, the counterpart of the host-side query above.
     */
    public MinihubInfo[] getDriveSideMinihubInfosForTray(TrayInfo trayInfo)
    {
        MinihubInfo[]       minihubInfos   = null;
        Vector              tempInfos    = new Vector();
        
        for (int i  = 0; i < m_DriveSideMinihubInfos.length; i++)
        {
            if (    m_DriveSideMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_DriveSideMinihubInfos[i]);
        }
        minihubInfos   = new MinihubInfo[tempInfos.size()];
        tempInfos.copyInto(minihubInfos);
        tempInfos.removeAllElements();
        
        return minihubInfos;
    }
    
    public GbicInfo[] getGbicInfosForTray(TrayInfo trayInfo)
    {
        GbicInfo[]          gbicInfos      = null;
        Vector              tempInfos    = new Vector();
        
        for (int i  = 0; i < m_GbicInfos.length; i++)
        {
            if (    m_GbicInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_GbicInfos[i]);
        }
        gbicInfos      = new GbicInfo[tempInfos.size()];
        tempInfos.copyInto(gbicInfos);
        tempInfos.removeAllElements();
        
        return gbicInfos;
    }
    
    public SfpInfo[] getSfpInfosForTray(TrayInfo trayInfo)
    {
        SfpInfo[]          sfpInfos      = null;
        Vector              tempInfos    = new Vector();
        
        for (int i  = 0; i < m_SfpInfos.length; i++)
        {
            if (    m_SfpInfos[i].getLocationInfo().getTrayInfo().getReference().equals(trayInfo.getReference()))
                tempInfos.addElement(m_SfpInfos[i]);
        }
        sfpInfos      = new SfpInfo[tempInfos.size()];
        tempInfos.copyInto(sfpInfos);
        tempInfos.removeAllElements();
        
        return sfpInfos;
    }
    
    /**
     * The array getters return the field arrays themselves, not copies, so any change a caller
     * makes to an element slot is seen by every later query.
     */
    public FanInfo[] getFanInfos()
    {
        return m_FanInfos;
    }

    public BatteryInfo[] getBatteryInfos()
    {
        return m_BatteryInfos;
    }
    
    public PowerSupplyInfo[] getPowerSupplyInfos()
    {
        return m_PowerSupplyInfos;
    }
    
    public ThermalSensorInfo[] getThermalSensorInfos()
    {
        return m_ThermalSensorInfos;
    }
    
    public EsmInfo[] getEsmInfos()
    {
        return m_EsmInfos;
    }
    
    public UpsInfo[] getUpsInfos()
    {
        return m_UpsInfos;
    }
    
    public GbicInfo[] getGbicInfos()
    {
        return m_GbicInfos;
    }

    public SfpInfo[] getSfpInfos()
    {
        return m_SfpInfos;
    }
    
    public MinihubInfo[] getAllMinihubInfos()
    {
        return m_AllMinihubInfos;
    }
    
    public MinihubInfo[] getDriveSideMinihubInfos()
    {
        return m_DriveSideMinihubInfos;
    }
    
    public MinihubInfo[] getHostSideMinihubInfos()
    {
        return m_HostSideMinihubInfos;
    }

    public ControllerInfo[] getControllerInfos()
    {
        return m_ControllerInfo;
    }

    /**
     * Resolves through the graph, so it can find a controller whose reference was dropped from
     * m_ControllerInfo only if the graph still holds it under that token.
     */
    public ControllerInfo getControllerInfoFor(ControllerRef controllerRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(controllerRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof ControllerInfo)    	
    		return (ControllerInfo)object;
    	return null;
    }

    public DriveInfo[] getDriveInfos()
    {
        return m_DriveInfo;
    }

    public DriveInfo getDriveInfoFor(DriveRef driveRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(driveRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof DriveInfo)    	
    		return (DriveInfo)object;
    	return null;
    }

    /**
     * Returns the first drive whose slot equals slot and whose tray id equals traySlot, or null
     * when none does. traySlot is compared with getTrayId, not with a tray reference or an array
     * index.
     */
    public DriveInfo getDriveInfoAtTraySlot(int traySlot, int slot)
    {
        DriveInfo       driveInfo         = null;
        DriveInfo       currentDriveInfo  = null;
        LocationInfo    locationInfo      = null;
        for (int i  = 0; i < m_DriveInfo.length; i++)
        {
            currentDriveInfo = m_DriveInfo[i];
            locationInfo     = currentDriveInfo.getLocationInfo();
            if (    (locationInfo.getSlot() == slot)
                &&  (locationInfo.getTrayInfo().getTrayId() == traySlot))
                    {
                        driveInfo = currentDriveInfo;
                        break;
                    }
        }
        return driveInfo;
    }

    /**
     * Collects the drives whose volume group reference equals volGroupRef, skipping drives that
     * have no volume group. The vector is pre-sized to the drive count, the most it can ever hold,
     * and the result keeps drive-array order.
     */
    public DriveInfo[] getDriveInfosInVolGroup(VolumeGroupRef volGroupRef)
    {
        DriveInfo[]     driveInfos       = null;
        Vector          tempInfos        = new Vector (m_DriveInfo.length);
        VolumeGroupInfo volGroupInfo     = null;
        
        for (int i  = 0; i < m_DriveInfo.length; i++)
        {
            volGroupInfo = m_DriveInfo[i].getVolumeGroupInfo();
            if ((volGroupInfo != null) && volGroupInfo.getReference().equals(volGroupRef))
            {
                tempInfos.addElement(m_DriveInfo[i]);
            }
        }
        driveInfos       = new DriveInfo[tempInfos.size()];
        tempInfos.copyInto(driveInfos);
        return driveInfos;
    }


    public VolumeInfo[] getVolumeInfos()
    {
        return m_VolumeInfo;
    }

    public VolumeInfo getVolumeInfoFor(VolumeRef volumeRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(volumeRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof VolumeInfo)    	
    		return (VolumeInfo)object;
    	return null;
    }

    /**
     * Returns the resolved object untyped because a legacy volume reference can resolve to a
     * VolumeInfo or a GhostVolumeInfo; getLegacyVolumeName branches on which one it gets.
     */
    public Object getVolumeInfoFor(LegacyVolRef legacyVolRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(legacyVolRef.getRefToken());
    	return  m_ObjectGraph.resolveReference(objRef);
    }
    
    /**
     * Casts without a type check: a null result passes through as null, while a resolved object
     * that is not a VolumeInterface throws ClassCastException.
     */
    public VolumeInterface getVolumeInterfaceFor(AbstractVolRef volRef)
    {
        ManagementObjectReference objRef = null;
        objRef = new ManagementObjectReference(volRef.getRefToken());
        return (VolumeInterface)m_ObjectGraph.resolveReference(objRef);
    }

    /**
     * Null when the access volume reference did not resolve during swizzling.
     */
    public AccessVolumeInfo getAccessVolumeInfo()
    {
        return m_AccessVolumeInfo;
    }
    
    public AccessVolumeInfo getAccessVolumeInfoFor(AccessVolumeRef accessVolumeRef)
    {
        ManagementObjectReference        objRef = null;
            
        objRef      = new ManagementObjectReference(accessVolumeRef.getRefToken());
        ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof AccessVolumeInfo)    	
            return (AccessVolumeInfo)object;
        return null;
    }

    /**
     * Gathers one group's volumes in array order while keeping those that have a metadata volume
     * ordered by preferred manager slot. Each new volume is appended. If it has a metadata volume,
     * it is carried along the list, and at each entry whose metadata slot is larger it swaps
     * places with that entry, which then becomes the carried one. The carried volume finally takes
     * the last position. Volumes without a metadata volume are never moved.
     */
    public VolumeInfo[] getVolumeInfosInVolGroup(VolumeGroupRef volGroupRef)
    {
        VolumeInfo[]    volumeInfos     = null;
        Vector          tempInfos       = new Vector (m_VolumeInfo.length);
        VolumeInfo      tempVolumeInfo  = null;
        VolumeInfo      tempVolumeInfo2 = null;
        VolumeGroupInfo volGroupInfo    = null;
        MetadataVolumeInfo metadataVolumeInfo = null;
        int             preferredManagerSlot  = 0;
        
        for (int i  = 0; i < m_VolumeInfo.length; i++)
        {
            volGroupInfo = m_VolumeInfo[i].getVolumeGroupInfo();
            if ((volGroupInfo != null) && volGroupInfo.getReference().equals(volGroupRef))
            {
                tempVolumeInfo = m_VolumeInfo[i];
                tempInfos.addElement(m_VolumeInfo[i]);
                // getMetadataVolumeInfoFor scans every metadata volume, so each added volume costs
                // one scan per entry already in the list.
                metadataVolumeInfo = getMetadataVolumeInfoFor(m_VolumeInfo[i]);
                tempVolumeInfo2 = tempVolumeInfo;
                if (metadataVolumeInfo != null)
                {
                    preferredManagerSlot = metadataVolumeInfo.getPreferredManagerSlot();
                    // Example: the list holds A with slot 5 and B with slot 3 is added, giving
                    // [A,B] and carrying B. At A, 3 is less than 5, so A's place gets B and A is
                    // carried with slot 5. B's own entry has no larger slot, and A then fills the
                    // last place, giving [B,A].
                    for (int j=0;j<tempInfos.size();j++)
                    {
                        if (getMetadataVolumeInfoFor((VolumeInfo)tempInfos.elementAt(j)) == null)
                            continue;
                        if (preferredManagerSlot < getMetadataVolumeInfoFor((VolumeInfo)tempInfos.elementAt(j)).getPreferredManagerSlot())
                        {
                            tempVolumeInfo2 = (VolumeInfo)tempInfos.elementAt(j);
                            tempInfos.setElementAt(tempVolumeInfo, j);
                            tempVolumeInfo = tempVolumeInfo2;
                            preferredManagerSlot = getMetadataVolumeInfoFor(tempVolumeInfo2).getPreferredManagerSlot();
                        }
                    }
                tempInfos.setElementAt(tempVolumeInfo, tempInfos.size() - 1);
                }
            }
        }
        volumeInfos     = new VolumeInfo[tempInfos.size()];
        tempInfos.copyInto(volumeInfos);
        return volumeInfos;
    }

    /**
     * Returns the first volume of the group in compacted-array order, not by sector offset, or
     * null with a level-79 trace that prints the group's sequence number.
     */
    public VolumeInfo getFirstVolumeInfoInVolumeGroup(VolumeGroup volumeGroup)
    {
        VolumeInfo      volumeInfo      = null;
        VolumeGroupInfo volumeGroupInfo = null;
         
        for (int i = 0; i < m_VolumeInfo.length; i++)
        {
            volumeGroupInfo = m_VolumeInfo[i].getVolumeGroupInfo();
            if (    (volumeGroupInfo   != null)
                && (volumeGroupInfo.getReference().equals(volumeGroup.getVolumeGroupRef())))
                    {
                        volumeInfo = m_VolumeInfo[i];
                        break;
                    }
        }
        if (volumeInfo == null)
        {
        	if (Trace.isTracing(79))
        	{
        		Trace.println(79,"Cannot find VolumeGroupInfo for volumeGroup" + volumeGroup.getSequenceNum());
        	}
        }
        return volumeInfo;
    }

    /**
     * Sorts the group's volumes by ascending sector offset. Each pass moves element j one place
     * right when its offset exceeds the next one, and passes repeat until one makes no move; equal
     * offsets keep their order. Example: offsets 200, 0, 100 become 0, 200, 100 and then 0, 100,
     * 200 in the first pass, and the second pass makes no move. An empty group gives an empty
     * Vector.
     */
    public Vector getSortedVolumeInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        boolean     didSwap         = true;
        long        offsetJ         = -1;
        long        offsetK         = -1;
        VolumeInfo  tempVolumeInfo  = null;
        VolumeInfo[]      volumesInVolGroup   = null;
        Vector      tempInfos      = new Vector (0); 
        
        volumesInVolGroup    = getVolumeInfosInVolGroup(volumeGroupRef);
        // getVolumeInfosInVolGroup builds a fresh array, empty when nothing matches, and its
        // slot-based order is the starting point for this sort.
        if (volumesInVolGroup != null)
        {
            for (int i = 0; i < volumesInVolGroup.length; i++)
            {
                tempInfos.addElement(volumesInVolGroup[i]);
            }
            
            while(didSwap == true)
            {
                didSwap = false;
                for (int j = 0; j < tempInfos.size() - 1; j++)
                {
                    offsetJ = ((VolumeInfo)(tempInfos.elementAt(j))).getSectorOffset();
                    offsetK = ((VolumeInfo)(tempInfos.elementAt(j + 1))).getSectorOffset();
                    if (offsetJ > offsetK)
                    {
                        tempVolumeInfo = (VolumeInfo)tempInfos.elementAt(j);
                        tempInfos.removeElementAt(j);
                        tempInfos.insertElementAt(tempVolumeInfo, j + 1);
                        didSwap = true;
                    }
                }
            }
            return tempInfos;
        }
        else
        {
            return tempInfos;
        }
    }

    /**
     * Uses the same repeated passes as getSortedVolumeInfosInVolGroup, keyed on each volume
     * group's sequence number; the locals named offset hold those numbers. The Vector is new on
     * each call, so m_VolumeGroupInfo keeps its own order.
     */
    public Vector getSortedVolumeGroupInfos()
    {
        boolean         didSwap          = true;
        VolumeGroupInfo tempVolumeGroupInfo   = null;
        VolumeGroupInfo volumeGrpInfoJ   = null;
        VolumeGroupInfo volumeGrpInfoK   = null;
        long            offsetJ          = -1;
        long            offsetK          = -1;
        Vector          tempInfos        = new Vector (0); 
        
        
        if (m_VolumeGroupInfo != null)
        {
            for (int i = 0; i < m_VolumeGroupInfo.length; i++)
            {
                tempInfos.addElement(m_VolumeGroupInfo[i]);
            }
            
            while(didSwap == true)
            {
                didSwap = false;
                for (int j = 0; j < tempInfos.size() - 1; j++)
                {
                    volumeGrpInfoJ = (VolumeGroupInfo)(tempInfos.elementAt(j));
                    volumeGrpInfoK = (VolumeGroupInfo)(tempInfos.elementAt(j + 1));
                    offsetJ = volumeGrpInfoJ.getSequenceNum();
                    offsetK = volumeGrpInfoK.getSequenceNum();
                    if (offsetJ > offsetK)
                    {
                        tempVolumeGroupInfo = volumeGrpInfoJ;
                        tempInfos.removeElementAt(j);
                        tempInfos.insertElementAt(tempVolumeGroupInfo, j + 1);
                        didSwap = true;
                    }
                }
            }
            return tempInfos;
        }
        else
        {
            return tempInfos;
        }
    }
    
    public VolumeGroupInfo[] getVolumeGroupInfos()
    {
        return m_VolumeGroupInfo;
    }

    public VolumeGroupInfo getVolumeGroupInfoFor(VolumeGroupRef volumeGroupRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(volumeGroupRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof VolumeGroupInfo)    	
    		return (VolumeGroupInfo)object;
    	return null;
    }

    public FreeExtentInfo[] getFreeExtentInfos()
    {
        return m_FreeExtentInfo;
    }

    public FreeExtentInfo getFreeExtentInfoFor(FreeExtentRef freeExtentRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(freeExtentRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof FreeExtentInfo)    	
    		return (FreeExtentInfo)object;
    	return null;
    }

    /**
     * Same filter as getDriveInfosInVolGroup, applied to free extents: extents without a volume
     * group are skipped, and order follows the compacted array.
     */
    public FreeExtentInfo[] getFreeExtentInfosInVolGroup(VolumeGroupRef volGroupRef)
    {
        FreeExtentInfo[] freeExtentInfos = null;
        Vector          tempInfos       = new Vector (m_FreeExtentInfo.length);
        VolumeGroupInfo volGroupInfo    = null;
                
        for (int i  = 0; i < m_FreeExtentInfo.length; i++)
        {
            volGroupInfo = m_FreeExtentInfo[i].getVolumeGroupInfo();
            if ((volGroupInfo != null) && volGroupInfo.getReference().equals(volGroupRef))
            {
                tempInfos.addElement(m_FreeExtentInfo[i]);
            }
        }
        freeExtentInfos  = new FreeExtentInfo[tempInfos.size()];
        tempInfos.copyInto(freeExtentInfos);
        return freeExtentInfos;
    }


    /**
     * A snapshot matches when its base is a VolumeInfo or a GhostVolumeInfo whose reference equals
     * volumeRef; bases of any other kind, or null, never match. The result follows snapshot-array
     * order.
     */
    public SnapshotVolumeInfo[] getSnapshotVolumeInfosInVolume(LegacyVolRef volumeRef)
    {
        SnapshotVolumeInfo[] snapshotVolumeInfos = null;
        Vector          tempInfos       = new Vector (m_SnapshotVolumeInfo.length);
        Object          baseVolumeInfo  = null;
        
        for (int i  = 0; i < m_SnapshotVolumeInfo.length; i++)
        {
        	baseVolumeInfo = m_SnapshotVolumeInfo[i].getBaseVolumeInfo();
            if ( (baseVolumeInfo != null) && (baseVolumeInfo instanceof VolumeInfo)
                && ((VolumeInfo)baseVolumeInfo).getReference().equals(volumeRef))
            {
                tempInfos.addElement(m_SnapshotVolumeInfo[i]);
            }
            else if ( (baseVolumeInfo != null) && (baseVolumeInfo instanceof GhostVolumeInfo)
                    && ((GhostVolumeInfo)baseVolumeInfo).getReference().equals(volumeRef))
                {
                    tempInfos.addElement(m_SnapshotVolumeInfo[i]);
                }
        }
        snapshotVolumeInfos  = new SnapshotVolumeInfo[tempInfos.size()];
        tempInfos.copyInto(snapshotVolumeInfos);
        return snapshotVolumeInfos;
    }
    
    public TrayInfo[] getTrayInfos()
    {
        return m_TrayInfo;
    }

    public TrayInfo getTrayInfoFor(TrayRef trayRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(trayRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof TrayInfo)    	
    		return (TrayInfo)object;
    	return null;
    }

    public ClusterInfo[] getClusterInfos()
    {
        return m_ClusterInfo;
    }

    /**
     * Returns the first cluster whose label equals clusterLabel exactly, case included, or null
     * for a null label or no match.
     */
    public ClusterInfo getClusterInfoFor(String clusterLabel)
    {
        ClusterInfo[]     infos   = null;

        infos = getClusterInfos();
        if (clusterLabel == null)
            return null;
        for (int i = 0; i < infos.length; i++)
        {
            if (clusterLabel.equals(infos[i].getClusterLabel()))
            {
                return infos[i];
            }
        }
        return null;
    }

    public ClusterInfo getClusterInfoFor(ClusterRef clusterRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(clusterRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof ClusterInfo)    	
    		return (ClusterInfo)object;
    	return null;
    }

    public HostInfo[]  getHostInfos()
    {
        return m_HostInfo;
    }

    /**
     * Looks up a host by exact label; a null name or an unknown one gives null, and duplicate
     * labels resolve to the first in array order.
     */
    public HostInfo getHostInfoFor(String hostName)
    {
        HostInfo[]     infos   = null;

        infos = getHostInfos();
        if (hostName == null)
            return null;
        for (int i = 0; i < infos.length; i++)
        {
            if (hostName.equals(infos[i].getHostLabel()))
            {
                return infos[i];
            }
        }
        return null;
    }

    public HostInfo getHostInfoFor(HostRef hostRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(hostRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof HostInfo)    	
    		return (HostInfo)object;
    	return null;
    }

    /**
     * Returns the position in the array's host port type list whose translated label equals
     * hostType, which is the same index stored on host ports and checked during swizzling. When no
     * label matches it returns -1 and traces at level 79.
     */
    public int  getHostTypeNumber(String hostType)
    {
        int             retValue    = -1;
        String          tempType    = null;
        UserAssignedLabel[] hostTypes = null;
        
        hostTypes = getHostPortType();
        for (int i = 0; i < hostTypes.length; i++)
        {
            tempType = HostTypeLabelTranslator.getTranslatedLabel(hostTypes[i].getValue());
            if (hostType.equals(tempType))
            {
                retValue = i;
                break;
            }
        }
        if (retValue == -1)
        {
        	Trace.println(79,"Match not found for HostType=" + hostType);
        }
        return retValue;
    }

    /**
     * Finds the host by label, then returns the type index of the first host port whose host has
     * the same reference. Gives -1 when the host is unknown or has no host port.
     */
    public int  getHostTypeNumberFromHostName(String hostName)
    {
        int             retValue    = -1;

        HostPortInfo[]  infos   = getHostPortInfos();
        HostInfo        hostInfo = getHostInfoFor(hostName);
        if (hostInfo == null)
            return retValue;

        for (int i = 0; i < infos.length; i++)
        {
            if ((infos[i].getHostInfo()).getReference().equals(hostInfo.getReference()))
            {
                retValue = infos[i].getHostPortTypeIndex();
                break;
            }
        }

        return retValue;                // if not found will return a -1.
    }

    public HostPortInfo[] getHostPortInfos()
    {
        return m_HostPortInfo;
    }
    
    public HostPortInfo getHostPortInfoFor(HostPortRef hostPortInfoRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(hostPortInfoRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof HostPortInfo)    	
    		return (HostPortInfo)object;
    	return null;
    }

    /**
     * Compares each host port's label with the given one using equals and returns the first hit,
     * or null.
     */
    public HostPortInfo getHostPortInfoFor(String hostPortLabel)
    {
        HostPortInfo[]     infos   = null;

        infos = getHostPortInfos();
        for (int i = 0; i < infos.length; i++)
        {
            if (hostPortLabel.equals(infos[i].getHostPortLabel()))
            {
                return infos[i];
            }
        }
        return null;
    }

    /**
     * Returned in the ascending LUN order set up during swizzling.
     */
    public LunMappingInfo[] getLunMappingInfos()
    {
        return m_LunMappingInfo;
    }

    public LunMappingInfo getLunMappingInfoFor(LUNMappingRef lunMappingRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(lunMappingRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof LunMappingInfo)    	
    		return (LunMappingInfo)object;
    	return null;
    }
    
    /**
     * Reads the VolumeInfo or the GhostVolumeInfo of each mapping according to its type, so a
     * mapping of any other type is never collected. The result keeps the LUN order of
     * m_LunMappingInfo.
     */
    public LunMappingInfo[] getLunMappingInfoFor(LegacyVolRef legacyVolumeRef)
    {
        LunMappingInfo[] lunMappingInfos = null;
        Vector          tempInfos       = new Vector (m_LunMappingInfo.length);
        
        // Mapping type 1 maps a volume, mapping type 0 maps a ghost volume.
        for (int i  = 0; i < m_LunMappingInfo.length; i++)
        {
            if ((m_LunMappingInfo[i].getMappingType()) == 1 && (m_LunMappingInfo[i].getVolumeInfo().getReference().equals(legacyVolumeRef)))
            {
                tempInfos.addElement(m_LunMappingInfo[i]);
            }
            else if ((m_LunMappingInfo[i].getMappingType()) == 0 && (m_LunMappingInfo[i].getGhostVolumeInfo()).getReference().equals(legacyVolumeRef))
                {
                    tempInfos.addElement(m_LunMappingInfo[i]);
                }
        }
        lunMappingInfos  = new LunMappingInfo[tempInfos.size()];
        tempInfos.copyInto(lunMappingInfos);
        return lunMappingInfos;
    }

    public SnapshotVolumeInfo[] getSnapshotVolumeInfos()
    {
        return m_SnapshotVolumeInfo;
    }
    
    /**
     * Resolves by snapshot ref token; the LegacyVolRef overload below searches by repository
     * volume instead.
     */
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(SnapshotRef snapshotRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(snapshotRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof SnapshotVolumeInfo)    	
    		return (SnapshotVolumeInfo)object;
    	return null;
    }

    /**
     * Finds the snapshot whose repository volume, a VolumeInfo or a GhostVolumeInfo, has the given
     * reference. The first match in array order wins, and null means none.
     */
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(LegacyVolRef repositoryVolRef)
    {
        SnapshotVolumeInfo       snapshotVolumeInfo = null;
        Object                   repositoryVolumeInfo      = null;
        for (int i = 0; i < m_SnapshotVolumeInfo.length; i++)
        {
        	repositoryVolumeInfo = m_SnapshotVolumeInfo[i].getRepositoryVolumeInfo();
            if ( (repositoryVolumeInfo instanceof VolumeInfo)
                && ((VolumeInfo)repositoryVolumeInfo).getReference().equals(repositoryVolRef))
                {
                    snapshotVolumeInfo = m_SnapshotVolumeInfo[i];
                    break;
                }
            else if ( (repositoryVolumeInfo instanceof GhostVolumeInfo)
                    && ((GhostVolumeInfo)repositoryVolumeInfo).getReference().equals(repositoryVolRef))
                {
                    snapshotVolumeInfo = m_SnapshotVolumeInfo[i];
                    break;
                }
        }
        
        return snapshotVolumeInfo;
    }

    /**
     * Returns the copies in which the volume is the source or the target, skipping any copy that
     * lacks either side. Returns an empty array, never null, when nothing matches.
     */
    public VolumeCopyInfo[] getVolumeCopyInfosFor(AbstractVolRef volRef)
    {
    	VolumeCopyInfo[]  volumeCopyInfos = null;
    	Vector          tempInfos       = new Vector (m_VolumeCopyInfo.length);
    	Object sourceVol = null;
    	Object targetVol = null;

    	for (int i = 0; i < m_VolumeCopyInfo.length; i++)
    	{
    		sourceVol = m_VolumeCopyInfo[i].getSourceObjectInfo();
    		targetVol = m_VolumeCopyInfo[i].getTargetObjectInfo();
    		if (   (sourceVol != null)
    			&& (targetVol != null)
    			&& (   (((VolumeInterface)sourceVol).getReference().equals(volRef))
    				|| (((VolumeInterface)targetVol).getReference().equals(volRef))))
    				{
    					tempInfos.addElement(m_VolumeCopyInfo[i]);
    				}
    	}
    	if (!tempInfos.isEmpty())
    	{
    		volumeCopyInfos  = new VolumeCopyInfo[tempInfos.size()];
    		tempInfos.copyInto(volumeCopyInfos);
    	}
    	else
    		volumeCopyInfos = new VolumeCopyInfo[0];
    	return volumeCopyInfos;
    }
 
    /**
     * Returns every copy whose source object has volRef's reference, so each copy gives a way to a
     * target fed from that volume. Returns an empty array when none.
     */
    public VolumeCopyInfo[] getVolumeCopyTargetInfosFor(AbstractVolRef volRef)
    {
    	VolumeCopyInfo[]  volumeCopyInfos = null;
    	Vector          tempInfos       = new Vector (m_VolumeCopyInfo.length);
    	Object sourceVol = null;

    	for (int i = 0; i < m_VolumeCopyInfo.length; i++)
    	{
    		sourceVol = m_VolumeCopyInfo[i].getSourceObjectInfo();
    		if (((VolumeInterface)sourceVol).getReference().equals(volRef))
    				{
    					tempInfos.addElement(m_VolumeCopyInfo[i]);
    				}
    	}
    	if (!tempInfos.isEmpty())
    	{
    		volumeCopyInfos  = new VolumeCopyInfo[tempInfos.size()];
    		tempInfos.copyInto(volumeCopyInfos);
    	}
    	else
    		volumeCopyInfos = new VolumeCopyInfo[0];
    	return volumeCopyInfos;
    }

    /**
     * Returns the first copy whose target object has volRef's reference, or null, so only one
     * source is reported for a target.
     */
    public VolumeCopyInfo getVolumeCopySourceInfoFor(AbstractVolRef volRef)
    {
    	VolumeCopyInfo volumeCopyInfo = null;
    	Object targetVol = null;

    	for (int i = 0; i < m_VolumeCopyInfo.length; i++)
    	{
    		targetVol = m_VolumeCopyInfo[i].getTargetObjectInfo();
    		if (   (((VolumeInterface)targetVol).getReference().equals(volRef)))
    		{
    			volumeCopyInfo = m_VolumeCopyInfo[i];
    			break;
    		}
    	}
    	return volumeCopyInfo;
    }

    public VolumeCopyInfo getVolumeCopyInfoFor(VolumeCopyRef volCopyRef)
    {
        ManagementObjectReference        objRef = null;

        objRef      = new ManagementObjectReference(volCopyRef.getRefToken());
        ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
        if (object != null && object instanceof VolumeCopyInfo)    	
            return (VolumeCopyInfo)object;
        return null;
    }

    public VolumeCopyInfo[] getVolumeCopyInfos()
    {
        return m_VolumeCopyInfo;
    }

    public GhostVolumeInfo[] getGhostVolumeInfos()
    {
        return m_GhostVolumeInfo;
    }
    
    public GhostVolumeInfo getGhostVolumeInfoFor(GhostVolRef ghostVolumeRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(ghostVolumeRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof GhostVolumeInfo)    	
    		return (GhostVolumeInfo)object;
    	return null;
    }

    /**
     * Sorts by preferred manager slot on the first call after swizzling. Each volume is inserted
     * before the first entry with a larger slot, so equal slots keep their order. The sorted array
     * is then stored back into the field and the flag is set. Example: slots 2, 0, 1 build [2],
     * then [0,2], then [0,1,2]. getMetadataVolumeInfoFor and getVolumeInfosInVolGroup scan the
     * stored array in its sorted order from then on.
     */
    public MetadataVolumeInfo[] getMetadataVolumeInfos()
    {
        Vector tempInfos    = new Vector();
        int    preferredManagerSlot  = 0;
        if (!m_MetadataVolumesSorted)
        {
            for (int i = 0; i < m_MetadataVolumeInfo.length; i++)
            {
                preferredManagerSlot = m_MetadataVolumeInfo[i].getPreferredManagerSlot();
                int j = 0;
                for(j = 0; j < tempInfos.size(); j++)
                {
                    if (    preferredManagerSlot 
                         <  ((MetadataVolumeInfo)tempInfos.elementAt(j)).getPreferredManagerSlot())
                    {
                        tempInfos.insertElementAt(m_MetadataVolumeInfo[i], j);
                        break;
                    }
                }              
                // j equals the size only when no larger slot was found, so the volume goes at the
                // end.
                if (j == tempInfos.size())
                {
                    tempInfos.addElement(m_MetadataVolumeInfo[i]);
                }
            }
            m_MetadataVolumeInfo = new MetadataVolumeInfo[tempInfos.size()];
            tempInfos.copyInto(m_MetadataVolumeInfo);
            m_MetadataVolumesSorted = true;
        }
        return m_MetadataVolumeInfo;
    }

    public MetadataVolumeInfo getMetadataVolumeInfoFor(MetadataVolRef metadataVolumeRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(metadataVolumeRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof MetadataVolumeInfo)    	
    		return (MetadataVolumeInfo)object;
    	return null;
    }

    /**
     * Scans the metadata volumes for the one whose associated volume has this volume's reference,
     * returning the first match in the field's current order, or null.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(VolumeInfo volumeInfo)
    {
        MetadataVolumeInfo metadataVolumeInfo   =  null;
        ManagementObjectReference           objRef  =  null;
        
        objRef = volumeInfo.getReference();
        for (int i = 0; i < m_MetadataVolumeInfo.length; i++)
        {
            if (objRef.equals(   (m_MetadataVolumeInfo[i].getAssociatedVolumeInfo())
                .getReference()))
            {
                metadataVolumeInfo = m_MetadataVolumeInfo[i];
                break;
            }
        }
        return metadataVolumeInfo;
    }
    
    /**
     * Runs the same search keyed on a legacy reference, casting the associated volume to
     * ManagementObjectVersion to reach its reference.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(LegacyVolRef legacyVolumeRef)
    {
        MetadataVolumeInfo metadataVolumeInfo   =  null;
        
        for (int i = 0; i < m_MetadataVolumeInfo.length; i++)
        {
            if (    (((ManagementObjectVersion)m_MetadataVolumeInfo[i]
                .getAssociatedVolumeInfo()).getReference())
                .equals(legacyVolumeRef))
                {
                    metadataVolumeInfo = m_MetadataVolumeInfo[i];
                    break;
                }
        }
        return metadataVolumeInfo;
    }

    public MirrorProxyVolumeInfo[] getMirrorProxyVolumeInfos()
    {
        return m_MirrorProxyVolumeInfo;
    }

    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(MirrorProxyRef mirrorProxyVolumeRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(mirrorProxyVolumeRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof MirrorProxyVolumeInfo)    	
    		return (MirrorProxyVolumeInfo)object;
    	return null;
    }
    
    /**
     * Matches a mirror proxy by the reference of its base volume; the first match wins.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(VolumeInfo volumeInfo)
    {
        MirrorProxyVolumeInfo mirrorProxyVolumeInfo   =  null;
        ManagementObjectReference           objRef  =  null;
        
        objRef = volumeInfo.getReference();
        for (int i = 0; i < m_MirrorProxyVolumeInfo.length; i++)
        {
            if (objRef.equals((((ManagementObjectVersion)m_MirrorProxyVolumeInfo[i]
                .getBaseVolumeInfo()).getReference())))
                {
                    mirrorProxyVolumeInfo = m_MirrorProxyVolumeInfo[i];
                    break;
                }
        }
        return mirrorProxyVolumeInfo;
    }

    /**
     * Considers only mirror proxies whose base is a GhostVolumeInfo, and returns the first one
     * whose reference equals ghostVolRef.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(GhostVolRef ghostVolRef)
    {
        MirrorProxyVolumeInfo       mirrorProxyVolumeInfo = null;
        Object                      baseVolumeInfo    = null;
        
        for (int i = 0; i < m_MirrorProxyVolumeInfo.length; i++)
        {
        	baseVolumeInfo = m_MirrorProxyVolumeInfo[i].getBaseVolumeInfo();
            if ( (baseVolumeInfo instanceof GhostVolumeInfo)
                && ((GhostVolumeInfo)baseVolumeInfo).getReference().equals(ghostVolRef))
                {
                    mirrorProxyVolumeInfo = m_MirrorProxyVolumeInfo[i];
                    break;
                }
        }

        return mirrorProxyVolumeInfo;
    }

    /**
     * Compares the remote volume's reference with each proxy's remote volume ref rather than with
     * a base volume.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(RemoteVolumeInfo remoteVolumeInfo)
    {
        MirrorProxyVolumeInfo       mirrorProxyVolumeInfo   = null;
        ManagementObjectReference   remoteVolumeRef         = null;
        
        remoteVolumeRef = remoteVolumeInfo.getReference();
        for (int i = 0; i < m_MirrorProxyVolumeInfo.length; i++)
        {
            if (    (remoteVolumeRef)
                .equals((m_MirrorProxyVolumeInfo[i].getRemoteVolRef())))
                {
                    mirrorProxyVolumeInfo = m_MirrorProxyVolumeInfo[i];
                    break;
                }
        }

        return mirrorProxyVolumeInfo;
    }

    public RemoteVolumeInfo[] getRemoteVolumeInfos()
    {
        return m_RemoteVolumeInfo;
    }
    
    public RemoteVolumeInfo getRemoteVolumeInfoFor(RemoteVolRef remoteVolumeRef)
    {
        ManagementObjectReference        objRef = null;
        
        objRef      = new ManagementObjectReference(remoteVolumeRef.getRefToken());
    	ManagementObjectVersion object = m_ObjectGraph.resolveReference(objRef);
    	if (object != null && object instanceof RemoteVolumeInfo)    	
    		return (RemoteVolumeInfo)object;
    	return null;
    }

    public MirrorConsistencyGroupInfo[] getMirrorConsistencyGroupInfos()
    {
        return m_MirrorConsistencyGroupInfo;
    }

    /**
     * Formats the raw firmware version with Convert.toVersionString; the app and boot versions use
     * the same conversion, while the NVSRAM version is returned as stored.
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
     * Scans the capability list for the exact code and returns false when no entry carries it.
     */
    public boolean isCapabilityEnabled(int capCode)
    {
        boolean retBool = false;
        Capability capabilities[] = getCapabilities();

        for (int i   = 0; i < capabilities.length; i++)
        {
            if (capabilities[i].getValue() == capCode)
            {
                retBool = true;
                break;
            }
        }
        return retBool;
    }
    
    /**
     * Returns true as soon as one premium feature reports enabled, and false for an empty list.
     */
    public boolean areAnyPremiumFeaturesEnabled()
    {
        PremiumFeature[] pf = getPremiumFeatures();
        for (int i = 0; i < pf.length; i++)
        {
            if (pf[i].getIsEnabled())
                return true;
        }
        return false;
    }

    /**
     * Only the first feature carrying the code decides. A code that is not in the list counts as
     * disabled.
     */
    public boolean isPremiumFeatureEnabled(int capCode)
    {
        PremiumFeature[] pf = getPremiumFeatures();
        for (int i = 0; i < pf.length; i++)
        {
            if (pf[i].getCapability().getValue() == capCode)
            {
                return pf[i].getIsEnabled();
            }
        }
        return false;
    }
    /**
     * Requires both enabled and compliant on the first feature with the code; a missing code gives
     * false.
     */
    public boolean isPremiumFeatureEnabledAndCompliant(int capCode)
    {
        PremiumFeature[] pf = getPremiumFeatures();
        for (int i = 0; i < pf.length; i++)
        {
            if (pf[i].getCapability().getValue() == capCode)
            {
                return (    (pf[i].getIsEnabled())
                        &&  (pf[i].getIsCompliant()));
            }
        }
        return false;
    }
    /**
     * Adds the within-limits check to enabled and compliant, on the same first match.
     */
    public boolean isPremiumFeatureEnabledAndFullyCompliant(int capCode)
    {
        PremiumFeature[] pf = getPremiumFeatures();
        for (int i = 0; i < pf.length; i++)
        {
            if (pf[i].getCapability().getValue() == capCode)
            {
                return (    (pf[i].getIsEnabled())
                        &&  (pf[i].getIsCompliant())
                        &&  (pf[i].getIsWithinLimits()));
            }
        }
        return false;
    }
    
    /**
     * Looks only at capability 16 and ignores its enabled flag. Compliant and within limits gives
     * true, and a feature list with no entry for 16 also gives true.
     */
    public boolean isMDTOptimal()
    {
        PremiumFeature[] pf = getPremiumFeatures();
        for (int i = 0; i < pf.length; i++)
        {
            if (pf[i].getCapability().getValue() == 16)
            {
                return (    (pf[i].getIsCompliant())
                        &&  (pf[i].getIsWithinLimits()));
            }
        }
        return true;
    }

    /**
     * True when any of the codes 8, 2, 7, 11, 10 and 9 is enabled; false only when all six are
     * disabled or absent.
     */
    public boolean isAnyPartitionsFeatureEnabled()
    {
        if (    (!isPremiumFeatureEnabled(8))
            &&  (!isPremiumFeatureEnabled(2))
            &&  (!isPremiumFeatureEnabled(7))
            &&  (!isPremiumFeatureEnabled(11))
            &&  (!isPremiumFeatureEnabled(10))
            &&  (!isPremiumFeatureEnabled(9)))
            return false;
        else
            return true;
    }
 
    /**
     * The same six codes, each also required to be compliant.
     */
    public boolean isAnyPartitionsFeatureEnabledAndCompliant()
    {
        if (    (!isPremiumFeatureEnabledAndCompliant(8))
            &&  (!isPremiumFeatureEnabledAndCompliant(2))
            &&  (!isPremiumFeatureEnabledAndCompliant(7))
            &&  (!isPremiumFeatureEnabledAndCompliant(11))
            &&  (!isPremiumFeatureEnabledAndCompliant(10))
            &&  (!isPremiumFeatureEnabledAndCompliant(9)))
            return false;
        else
            return true;
    }

    /**
     * Staged download is reported solely from capability 15.
     */
    public boolean isStagedDownloadSupported()
    {
        if (isCapabilityEnabled(15))
            return true;
        else
            return false;
    }

    /**
     * The && short-circuits, so getStagedFirmware is queried only when capability 15 is present.
     */
    public boolean isStagedAreaValid()
    {
        boolean returnValue = false;
        return(    (isStagedDownloadSupported())
                && (getStagedFirmware().getStagedFwValid()));
    }
    
    public boolean containsFreeSpace()
    {
       return m_ContainsFreeSpace;
    }
    
    public boolean containsFreeDrives()
    {
       return m_ContainsFreeDrives;
    }
     
    /**
     * Returns the live map filled during swizzling; it holds only volumes that resolved.
     */
    public HashMap getVolumeReferenceHashMap()
    {
    	return m_VolumeReferenceHashMap;
    }
    
    /**
     * Places each drive at its volume group index in a vector pre-filled with one null per input
     * drive, then removes the nulls left over and appends, in order met, the drives that could not
     * be placed.
     */
    public Vector getDriveInfosPieceOrder(DriveInfo[] driveInfo)
    {
    	// this code reorders the driveInfo structure in the same order
    	// as the pieces are presented in their volume groups. 
    	
    	Vector retDriveInfo = new Vector(driveInfo.length);
    	DriveInfo dI = null;
    	int dIndex = 0;
    	
    	ArrayList ArlBackupDrives = new ArrayList();
    	
    	// setSize fills the vector with nulls so that get and setElementAt can address any index
    	// below the input length.
    	retDriveInfo.setSize( driveInfo.length);

        for(int i = 0; i < driveInfo.length; i++)
        {
        	dI = driveInfo[i];
        	// A null input entry leaves its slot unused; that null is removed at the end.
        	if (dI == null)
        	{
        		Trace.println(0,
        		   "Error. null drive in drive array for index " + i);
        	 	continue;
        	}
        	
            dIndex = dI.getVolumeGroupIndex();                
            // An unused drive removes the vector's last slot, so later indexes are checked against
            // the reduced size. Example: drives with indexes 1, 0 and -1 give [null,A,null], then
            // [B,A,null], then [B,A].
            if (dIndex<0)                       // negative index indicates drive is not used.
            {
            	retDriveInfo.remove(retDriveInfo.size() -1);
            	continue;
            }
            
            // A drive whose index is out of range, or whose slot is already taken, is traced at
            // level 0 and kept aside to be appended after the placed drives.
            if( dIndex >= retDriveInfo.size())
            {
            	Trace.println(0, "Error. Invalid (too large) drive index= " + dIndex + " Drive slot="+ dI.getLocationInfo().getSlot() + " trayId=" + dI.getLocationInfo().getTrayInfo().getTrayId());
            	ArlBackupDrives.add(dI);
            	continue;
            }
          	if ((retDriveInfo.get(dIndex)) != null)
            {
        		Trace.println(0, "Error. Duplicate drive index= " + dIndex + " Drive slot="+ dI.getLocationInfo().getSlot() + " trayId=" + dI.getLocationInfo().getTrayInfo().getTrayId());
         		ArlBackupDrives.add(dI);
                continue;
            }

            // A hot spare is itself appended at the end, and the drive it spares for takes its
            // index. With no spared-for drive, the slot stays null and is removed later.
            if (dI.getHotSpare() == false )
            {
                retDriveInfo.setElementAt(dI,dIndex);
            }
            else
            {
         		ArlBackupDrives.add(dI);
                DriveInfo sparedFor = dI.getSparedForDriveInfo();
                if (sparedFor != null)
                	retDriveInfo.setElementAt(sparedFor,dIndex);
                else
                {
                	Trace.println(0, "Error. Spare drive does not have a spared-for drive at index " + 
                			dIndex + " Drive slot="+ dI.getLocationInfo().getSlot() + " trayId=" + dI.getLocationInfo().getTrayInfo().getTrayId());
                }
            }
        }
          
        // Vector.remove(null) removes the first null and returns true, so the loop removes every
        // remaining null and traces each one.
        while(retDriveInfo.remove(null))        // sanity check
        	Trace.println(0, "Error. null entry in drive vector." );
        
        // The kept-aside drives follow the placed ones in the order they were met.
        for (int i = 0; i< ArlBackupDrives.size(); i++)
        	retDriveInfo.add((DriveInfo)ArlBackupDrives.get(i));
        
        return retDriveInfo;
    }
    
    /**
     * Resolves the legacy reference and names a VolumeInfo by its display label and any other
     * result by the GhostVolumeInfo world wide name, which assumes the reference resolves only to
     * those two kinds. An unresolved reference gives null and a level-50 trace.
     */
    public String getLegacyVolumeName(LegacyVolRef legacyVolRef)
    {
    	Object object = null;
    	String retVal = null;
    	
    	object = getVolumeInfoFor(legacyVolRef);
    	if (object != null)	
    	{
    		if (object instanceof VolumeInfo)
				retVal = ((VolumeInfo)object).getDisplayLabel();
    		else
    			retVal = ((GhostVolumeInfo)object).getWorldWideNameString();
    	}
    	else
    	{
    	    Trace.println(50, "No such volume");
    	}
    	return retVal;
    }
}
