/*
 * Builds an in-memory model of one storage array from a single ObjectBundle and answers queries
 * over it. buildObjectGraph wraps each raw object from the bundle in its matching Info class,
 * registers it in a shared ObjectGraph and keeps its reference in a per-type array.
 * swizzleReferences then resolves those references back into the objects held by the graph, lets
 * each object link to its neighbours, and keeps only the entries that resolved. The constructor
 * runs these two steps in that order, so the Info arrays are filled before any query runs. The
 * remaining methods search those arrays or the graph by reference, label, tray, volume group or
 * feature value.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.AccessVolume;
import zaltevo.v0912api02.symbol.AccessVolumeRef;
import zaltevo.v0912api02.symbol.Battery;
import zaltevo.v0912api02.symbol.Capability;
import zaltevo.v0912api02.symbol.Cluster;
import zaltevo.v0912api02.symbol.ClusterRef;
import zaltevo.v0912api02.symbol.ComponentBundle;
import zaltevo.v0912api02.symbol.ComponentRef;
import zaltevo.v0912api02.symbol.ConsistencyGroup;
import zaltevo.v0912api02.symbol.Controller;
import zaltevo.v0912api02.symbol.ControllerRef;
import zaltevo.v0912api02.symbol.DVEVolume;
import zaltevo.v0912api02.symbol.Drive;
import zaltevo.v0912api02.symbol.DriveRef;
import zaltevo.v0912api02.symbol.Esm;
import zaltevo.v0912api02.symbol.Fan;
import zaltevo.v0912api02.symbol.FreeExtent;
import zaltevo.v0912api02.symbol.FreeExtentRef;
import zaltevo.v0912api02.symbol.Gbic;
import zaltevo.v0912api02.symbol.GhostVolRef;
import zaltevo.v0912api02.symbol.GhostVolume;
import zaltevo.v0912api02.symbol.HLVolumeBundle;
import zaltevo.v0912api02.symbol.Host;
import zaltevo.v0912api02.symbol.HostPort;
import zaltevo.v0912api02.symbol.HostPortRef;
import zaltevo.v0912api02.symbol.HostRef;
import zaltevo.v0912api02.symbol.LUNMapping;
import zaltevo.v0912api02.symbol.LUNMappingRef;
import zaltevo.v0912api02.symbol.LegacyVolRef;
import zaltevo.v0912api02.symbol.MetadataVolRef;
import zaltevo.v0912api02.symbol.MetadataVolume;
import zaltevo.v0912api02.symbol.Minihub;
import zaltevo.v0912api02.symbol.MirrorProxyRef;
import zaltevo.v0912api02.symbol.MirrorProxyVolume;
import zaltevo.v0912api02.symbol.ObjectBundle;
import zaltevo.v0912api02.symbol.PowerSupply;
import zaltevo.v0912api02.symbol.PremiumFeature;
import zaltevo.v0912api02.symbol.RemoteVolRef;
import zaltevo.v0912api02.symbol.RemoteVolume;
import zaltevo.v0912api02.symbol.Sfp;
import zaltevo.v0912api02.symbol.SnapshotRef;
import zaltevo.v0912api02.symbol.SnapshotVolume;
import zaltevo.v0912api02.symbol.StorageArray;
import zaltevo.v0912api02.symbol.StoragePoolBundle;
import zaltevo.v0912api02.symbol.ThermalSensor;
import zaltevo.v0912api02.symbol.Tray;
import zaltevo.v0912api02.symbol.TrayRef;
import zaltevo.v0912api02.symbol.UnicodeTranslator;
import zaltevo.v0912api02.symbol.Ups;
import zaltevo.v0912api02.symbol.UserAssignedLabel;
import zaltevo.v0912api02.symbol.Volume;
import zaltevo.v0912api02.symbol.VolumeCopy;
import zaltevo.v0912api02.symbol.VolumeCopyRef;
import zaltevo.v0912api02.symbol.VolumeGroup;
import zaltevo.v0912api02.symbol.VolumeGroupRef;
import zaltevo.v0912api02.symbol.VolumeRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Raw array data such as getSaData, getCapabilities, getPremiumFeatures, getHostPortType and
 * getStagedFirmware comes from the StorageArray superclass, which is built from the bundle's array
 * object. Each object model in the graph is reached from here, and isRoot reports this object as
 * the root.
 */
public class StorageArrayInfo extends StorageArray implements ManagementObjectVersion
{
    /**
     * Holds every Info object created from the bundle. All the by-reference lookups below resolve
     * through this graph, and each object's own swizzleReferences is given the same graph.
     */
    private ObjectGraph m_ObjectGraph = new ObjectGraph();
    /**
     * Set once in the constructor and returned by getReference.
     */
    private ManagementObjectReference m_Ref = null;
    /**
     * Set when any drive reports itself available or the bundle holds at least one free extent.
     * Once true it is never cleared.
     */
    private boolean m_ContainsFreeSpace = false;
    /**
     * Set only by the drive loop, together with m_ContainsFreeSpace. Free extents alone do not set
     * it.
     */
    private boolean m_ContainsFreeDrives = false;
    /**
     * Starts true and can only become false, in the battery loop of buildObjectGraph.
     */
    private boolean m_BatteryInConfig = true;

    /**
     * Each Ref array keeps the length the bundle gave it. swizzleReferences rebuilds the matching
     * Info array with only the entries that resolved, so after that step index i of an Info array
     * need not match index i of its Ref array.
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
     * Subsets of m_AllMinihubInfos, split by minihub type during swizzleReferences. Minihubs of
     * any other type appear only in the full array.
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
     * A single reference rather than an array, because the array object carries exactly one access
     * volume.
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
     * Cleared whenever m_MetadataVolumeInfo is rebuilt. getMetadataVolumeInfos sorts the array and
     * sets the flag, so the sort runs at most once per rebuild.
     */
    private boolean                     m_MetadataVolumesSorted = false;
    private ManagementObjectReference[] m_MirrorProxyVolumeRef;
    private MirrorProxyVolumeInfo[]     m_MirrorProxyVolumeInfo;
    private ManagementObjectReference[] m_RemoteVolumeRef;
    private RemoteVolumeInfo[]          m_RemoteVolumeInfo;
    private ManagementObjectReference[] m_VolumeCopyRef;
    private VolumeCopyInfo[]            m_VolumeCopyInfo;
    private ManagementObjectReference[] m_MirrorConsistencyGroupRef;
    private MirrorConsistencyGroupInfo[] m_MirrorConsistencyGroupInfo;

    /**
     * Maps each volume's reference from buildObjectGraph to its resolved VolumeInfo. It is filled
     * only for volumes that resolved during swizzleReferences.
     */
    private HashMap                     m_VolumeReferenceHashMap = new HashMap();

    /**
     * Setup happens entirely in the constructor, in a fixed order. The superclass takes the raw
     * array data, the graph is filled, and then references are resolved. Reversing the last two
     * steps would leave every Info array unresolved.
     */
    public StorageArrayInfo(ObjectBundle objBundle)
    {
        super(objBundle.getSa());
        m_Ref = new ManagementObjectReference();
        buildObjectGraph(objBundle);
        // The field itself is passed in. Inside swizzleReferences the parameter and m_ObjectGraph
        // are therefore the same graph during construction.
        swizzleReferences(m_ObjectGraph);
        Trace.println(1, "StorageArrayInfo Number of objects in graph = " + m_ObjectGraph.size());
    }

    /**
     * Processes each object type the same way: create the Info wrapper, register it with
     * m_ObjectGraph, then store its reference at the same index. Component types such as fans and
     * batteries also keep the wrapper in an Info array, which swizzleReferences later overwrites
     * with the graph's own object. Drives, controllers, volumes and the remaining types keep only
     * the reference here; their Info arrays are built entirely in swizzleReferences. An empty
     * array from the bundle yields zero-length Ref and Info arrays, which the later loops handle
     * without special cases.
     */
    private void buildObjectGraph(ObjectBundle objBundle)
    {
        // Get the easy stuff out of the way first
        int i;

        // Read before the loops start because every VolumeInfo built below may need the whole DVE
        // array.
        DVEVolume[] dveVol = objBundle.getDveVol();

        Tray[] trays = objBundle.getTray();
        m_TrayRef = new ManagementObjectReference[trays.length];
        for (i = 0; i < trays.length; i++)
        {
            TrayInfo ti = new TrayInfo(trays[i]);
            m_ObjectGraph.updateManagementObject(ti);
            m_TrayRef[i] = ti.getReference();
        }
        Drive[] drives = objBundle.getDrive();
        m_DriveRef = new ManagementObjectReference[drives.length];
        for (i = 0; i < drives.length; i++)
        {
            DriveInfo di = new DriveInfo(drives[i]);
            m_ObjectGraph.updateManagementObject(di);
            m_DriveRef[i] = di.getReference();
            // One available drive is enough to mark both flags. The guard stops the check once
            // free space is already known.
            if (!m_ContainsFreeSpace && di.getAvailable())
                m_ContainsFreeSpace = m_ContainsFreeDrives = true;
        }
        
        // Now the component bundle objects, starting with the fans
        ComponentBundle componentBundle = objBundle.getComponentBundle();
        // Components come from a nested bundle, unlike trays and drives, which the top-level
        // bundle holds directly.
        Fan[] fans = componentBundle.getFan();
        m_FanRef = new ManagementObjectReference[fans.length];
        m_FanInfos = new FanInfo[m_FanRef.length];
        for (i = 0; i < fans.length; i++)
        {
            m_FanInfos[i] = new FanInfo(fans[i]);
            m_ObjectGraph.updateManagementObject(m_FanInfos[i]);
            m_FanRef[i] = m_FanInfos[i].getReference();
        }
        
        // Battery
        Battery[] batt = componentBundle.getBattery();
        m_BatteryRef = new ManagementObjectReference[batt.length];
        m_BatteryInfos = new BatteryInfo[m_BatteryRef.length];
        // The status test below runs for every battery. A single battery with that status clears
        // m_BatteryInConfig, and no later battery sets it back.
        for (i = 0; i < batt.length; i++)
        {
            m_BatteryInfos[i] = new BatteryInfo(batt[i]);
            m_ObjectGraph.updateManagementObject(m_BatteryInfos[i]);
            // Batteries are not part of this configuration as soon as
            // one of them reports the "not needed" status (7).
            if (m_BatteryInfos[i].getStatus().getValue() == 7) 
            {
                m_BatteryInConfig = false;
            }
             
            m_BatteryRef[i] = m_BatteryInfos[i].getReference();
        }
        
        // Power Supply
        PowerSupply[] ps = componentBundle.getPowerSupply();
        m_PowerSupplyRef = new ManagementObjectReference[ps.length];
        m_PowerSupplyInfos = new PowerSupplyInfo[m_PowerSupplyRef.length];
        for (i = 0; i < ps.length; i++)
        {
            m_PowerSupplyInfos[i] = new PowerSupplyInfo(ps[i]);
            m_ObjectGraph.updateManagementObject(m_PowerSupplyInfos[i]);
            m_PowerSupplyRef[i] = m_PowerSupplyInfos[i].getReference();
        }

        // Thermal Sensor
        ThermalSensor[] ts = componentBundle.getThermalSensor();
        m_ThermalSensorRef = new ManagementObjectReference[ts.length];
        m_ThermalSensorInfos = new ThermalSensorInfo[m_ThermalSensorRef.length];
        for (i = 0; i < ts.length; i++)
        {
            m_ThermalSensorInfos[i] = new ThermalSensorInfo(ts[i]);
            m_ObjectGraph.updateManagementObject(m_ThermalSensorInfos[i]);
            m_ThermalSensorRef[i] = m_ThermalSensorInfos[i].getReference();
        }

        // ESM
        Esm[] esm = componentBundle.getEsm();
        m_EsmRef = new ManagementObjectReference[esm.length];
        m_EsmInfos = new EsmInfo[m_EsmRef.length];
        for (i = 0; i < esm.length; i++)
        {
            m_EsmInfos[i] = new EsmInfo(esm[i]);
            m_ObjectGraph.updateManagementObject(m_EsmInfos[i]);
            m_EsmRef[i] = m_EsmInfos[i].getReference();
        }
        
        // UPS
        Ups[] ups = componentBundle.getUps();
        m_UpsRef = new ManagementObjectReference[ups.length];
        m_UpsInfos = new UpsInfo[m_UpsRef.length];
        for (i = 0; i < ups.length; i++)
        {
            m_UpsInfos[i] = new UpsInfo(ups[i]);
            m_ObjectGraph.updateManagementObject(m_UpsInfos[i]);
            m_UpsRef[i] = m_UpsInfos[i].getReference();
        }

        // Minihub
        Minihub[] minihubs = componentBundle.getMinihub();
        // All minihubs are kept together here. The host-side and drive-side split is done only
        // after resolution in swizzleReferences, because the split reads each minihub's data.
        m_AllMinihubRef = new ManagementObjectReference[minihubs.length];
        m_AllMinihubInfos = new MinihubInfo[m_AllMinihubRef.length];
        for (i = 0; i < minihubs.length; i++)
        {
            m_AllMinihubInfos[i] = new MinihubInfo(minihubs[i]);
            m_ObjectGraph.updateManagementObject(m_AllMinihubInfos[i]);
            m_AllMinihubRef[i] = m_AllMinihubInfos[i].getReference();
        }

        // Gbic
        Gbic[] gs = componentBundle.getGbic();
        m_GbicRef = new ManagementObjectReference[gs.length];
        m_GbicInfos = new GbicInfo[m_GbicRef.length];
        for (i = 0; i < gs.length; i++)
        {
            m_GbicInfos[i] = new GbicInfo(gs[i]);
            m_ObjectGraph.updateManagementObject(m_GbicInfos[i]);
            m_GbicRef[i] = m_GbicInfos[i].getReference();
        }
                
        // SFP
        Sfp[] sfps = componentBundle.getSfp();
        m_SfpRef = new ManagementObjectReference[sfps.length];
        // Sized from sfps.length rather than the Ref array's length as the other component arrays
        // are; both lengths are the same.
        m_SfpInfos = new SfpInfo[sfps.length];
        for (i = 0; i < sfps.length; i++)
        {
            m_SfpInfos[i] = new SfpInfo(sfps[i]);
            m_ObjectGraph.updateManagementObject(m_SfpInfos[i]);
            m_SfpRef[i] = m_SfpInfos[i].getReference();
        }
                
        // Controller
        Controller[] cs = objBundle.getController();
        // Only references are kept for controllers. m_ControllerInfo is created from the resolved
        // objects in swizzleReferences.
        m_ControllerRef = new ManagementObjectReference[cs.length];
        for (i = 0; i < cs.length; i++)
        {
            ControllerInfo ci = new ControllerInfo(cs[i]);
            m_ObjectGraph.updateManagementObject(ci);
            m_ControllerRef[i] = ci.getReference();
        }

        Volume[] vol = objBundle.getVolume();
        m_VolumeRef = new ManagementObjectReference[vol.length];
        for (i = 0; i < vol.length; i++)
        {
            VolumeInfo vi = new VolumeInfo(vol[i]);
            // The DVE status is set only when the bundle holds at least one DVE volume. Otherwise
            // each VolumeInfo keeps whatever status its constructor gave it.
            if (dveVol.length != 0)
                vi.setDVEStatus(dveVol);
            m_ObjectGraph.updateManagementObject(vi);
            m_VolumeRef[i] = vi.getReference();
        }
        // The access volume is read from the array object, not from a volume list, so it always
        // produces exactly one graph entry and one reference.
        AccessVolume accessVolume = objBundle.getSa().getAccessVolume();
        AccessVolumeInfo avi = new AccessVolumeInfo(accessVolume);
        m_ObjectGraph.updateManagementObject(avi);
        m_AccessVolumeRef = avi.getReference();

        VolumeGroup[] vg = objBundle.getVolumeGroup();
        m_VolumeGroupRef = new ManagementObjectReference[vg.length];
        for (i = 0; i < vg.length; i++)
        {
            VolumeGroupInfo vgi = new VolumeGroupInfo(vg[i]);
            m_ObjectGraph.updateManagementObject(new VolumeGroupInfo(vg[i]));
            m_VolumeGroupRef[i] = vgi.getReference();
        }
        FreeExtent[] fe = objBundle.getFreeExtent();
        m_FreeExtentRef = new ManagementObjectReference[fe.length];
        for (i = 0; i < fe.length; i++)
        {
            FreeExtentInfo fei = new FreeExtentInfo(fe[i]);
            m_ObjectGraph.updateManagementObject(fei);
            m_FreeExtentRef[i] = fei.getReference();
        }
        // Any free extent marks the array as having free space, even when no drive is available.
        if (fe.length > 0)
            m_ContainsFreeSpace = true;
        
        // Do the Storage Pool
        StoragePoolBundle spBundle = objBundle.getStoragePoolBundle();
        // Clusters, hosts, host ports and LUN mappings all come from the storage pool bundle.
        Cluster[] cl = spBundle.getCluster();
        m_ClusterRef = new ManagementObjectReference[cl.length];
        for (i = 0; i < cl.length; i++)
        {
            ClusterInfo ci = new ClusterInfo(cl[i]);
            m_ObjectGraph.updateManagementObject(ci);
            m_ClusterRef[i] = ci.getReference();
        }
        Host[] h = spBundle.getHost();
        m_HostRef = new ManagementObjectReference[h.length];
        for (i = 0; i < h.length; i++)
        {
            HostInfo hi = new HostInfo(h[i]);
            m_ObjectGraph.updateManagementObject(hi);
            m_HostRef[i] = hi.getReference();
        }
        HostPort[] hp = spBundle.getHostPort();
        m_HostPortRef = new ManagementObjectReference[hp.length];
        for (i = 0; i < hp.length; i++)
        {
            HostPortInfo hpi = new HostPortInfo(hp[i]);
            m_ObjectGraph.updateManagementObject(hpi);
            m_HostPortRef[i] = hpi.getReference();
        }
        LUNMapping[] lm = spBundle.getLunMapping();
        m_LunMappingRef = new ManagementObjectReference[lm.length];
        for (i = 0; i < lm.length; i++)
        {
            LunMappingInfo lmi = new LunMappingInfo(lm[i]);
            m_ObjectGraph.updateManagementObject(lmi);
            m_LunMappingRef[i] = lmi.getReference();
        }
        
        // Now the high level Volume stuff
        HLVolumeBundle hlVolBundle = objBundle.getHighLevelVolBundle();
        // Snapshot, metadata, mirror proxy, remote and volume-copy objects come from the
        // high-level volume bundle.
        SnapshotVolume[] sv = hlVolBundle.getSnapshotVol();
        m_SnapshotRef = new ManagementObjectReference[sv.length];
        for (i = 0; i < sv.length; i++)
        {
            SnapshotVolumeInfo svi = new SnapshotVolumeInfo(sv[i]);
            m_ObjectGraph.updateManagementObject(svi);
            m_SnapshotRef[i] = svi.getReference();
        }
        // Ghost volumes come from their own bundle rather than the high-level one.
        GhostVolume[] gv = objBundle.getGhostVolBundle().getGhostVol();
        m_GhostVolumeRef = new ManagementObjectReference[gv.length];
        for (i = 0; i < gv.length; i++)
        {
            GhostVolumeInfo gvi = new GhostVolumeInfo(gv[i]);
            m_ObjectGraph.updateManagementObject(gvi);
            m_GhostVolumeRef[i] = gvi.getReference();
        }
        MetadataVolume[] mv = hlVolBundle.getMetadataVol();
        m_MetadataVolumeRef = new ManagementObjectReference[mv.length];
        for (i = 0; i < mv.length; i++)
        {
            MetadataVolumeInfo mvi = new MetadataVolumeInfo(mv[i]);
            m_ObjectGraph.updateManagementObject(mvi);
            m_MetadataVolumeRef[i] = mvi.getReference();
        }
        MirrorProxyVolume[] mpv = hlVolBundle.getMirrorVol();
        m_MirrorProxyVolumeRef = new ManagementObjectReference[mpv.length];
        for (i = 0; i < mpv.length; i++)
        {
            MirrorProxyVolumeInfo mpvi = new MirrorProxyVolumeInfo(mpv[i]);
            m_ObjectGraph.updateManagementObject(mpvi);
            m_MirrorProxyVolumeRef[i] = mpvi.getReference();
        }
        RemoteVolume[] rv = hlVolBundle.getRemoteVol();
        m_RemoteVolumeRef = new ManagementObjectReference[rv.length];
        for (i = 0; i < rv.length; i++)
        {
            RemoteVolumeInfo rvi = new RemoteVolumeInfo(rv[i]);
            m_ObjectGraph.updateManagementObject(rvi);
            m_RemoteVolumeRef[i] = rvi.getReference();
        }
        VolumeCopy[] volCopy = hlVolBundle.getVolumeCopy();
        m_VolumeCopyRef = new ManagementObjectReference[volCopy.length];
        for (i = 0; i < volCopy.length; i++)
        {
            VolumeCopyInfo vc = new VolumeCopyInfo(volCopy[i]);
            m_ObjectGraph.updateManagementObject(vc);
            m_VolumeCopyRef[i] = vc.getReference();
        }
        
        // Consistency groups come from a separate bundle as well and are wrapped as
        // MirrorConsistencyGroupInfo.
        ConsistencyGroup consistGroup[] = objBundle.getConsistencyGroupBundle().getConsistencyGroup();
        m_MirrorConsistencyGroupRef = new ManagementObjectReference[consistGroup.length];
        for (i = 0; i < consistGroup.length; i++)
        {
            MirrorConsistencyGroupInfo mcg = new MirrorConsistencyGroupInfo(consistGroup[i]);
            m_ObjectGraph.updateManagementObject(mcg);
            m_MirrorConsistencyGroupRef[i] = mcg.getReference();
        }
    }

    /**
     * Resolves each stored reference in the graph, asks the resolved object to swizzle its own
     * references, and collects the results. Each Info array is then rebuilt from the collector, so
     * null or unresolvable references drop out. A null reference always writes a trace line; a
     * reference that fails to resolve is traced only when level 79 tracing is on. The order of the
     * type sections matters in one place: volumes are resolved before snapshots, which attach
     * themselves to their base volumes. Clearing m_MetadataVolumesSorted makes the next
     * getMetadataVolumeInfos call sort again.
     */
    public void swizzleReferences(ObjectGraph objGraph)
    {
        int i;
        // vecTemp collects the resolved objects of one type at a time and is emptied after each
        // section. vecTemp1 and vecTemp2 gather host-side and drive-side minihubs; vecTemp1 is
        // then reused as the output of the LUN mapping sort.
        Vector vecTemp = new Vector();
        Vector vecTemp1 = new Vector();
        Vector vecTemp2 = new Vector();

        // Fans
        for (i = 0; i < m_FanInfos.length; i++)
        {
            if (!m_FanRef[i].isNull())
            {
                // Replaces the wrapper built in buildObjectGraph with whatever object the graph
                // holds under that reference. A null result means the reference is unknown to the
                // graph.
                m_FanInfos[i] =(FanInfo)m_ObjectGraph.resolveReference(m_FanRef[i]);
                if (m_FanInfos[i] != null)
                {
                    m_FanInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_FanInfos[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad FanRef " + 
                    Trace.bytesToString(m_FanRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null FanRef ");
        }
        // The rebuilt array has one slot per resolved fan. For example, 4 fan references with one
        // null and one unresolved leave an array of length 2.
        m_FanInfos = new FanInfo[vecTemp.size()];
        vecTemp.copyInto(m_FanInfos);
        vecTemp.removeAllElements();
            
        for (i = 0; i < m_BatteryInfos.length; i++)
        {
            if (!m_BatteryRef[i].isNull())
            {
                m_BatteryInfos[i] =(BatteryInfo)m_ObjectGraph.resolveReference(m_BatteryRef[i]);
                if (m_BatteryInfos[i] != null)
                {
                    m_BatteryInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_BatteryInfos[i]);
                } else  if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad BatteryRef " + 
                    Trace.bytesToString(m_BatteryRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null BatteryRef ");
        }
        m_BatteryInfos = new BatteryInfo[vecTemp.size()];
        vecTemp.copyInto(m_BatteryInfos);
        vecTemp.removeAllElements();

        for (i = 0; i < m_PowerSupplyInfos.length; i++)
        {
            if (!m_PowerSupplyRef[i].isNull())
            {
                m_PowerSupplyInfos[i] =(PowerSupplyInfo)m_ObjectGraph.resolveReference(m_PowerSupplyRef[i]);
                if (m_PowerSupplyInfos[i] != null)
                {
                    m_PowerSupplyInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_PowerSupplyInfos[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad PowerSupplyRef " + 
                    Trace.bytesToString(m_PowerSupplyRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null PowerSupplyRef ");
        }
        m_PowerSupplyInfos = new PowerSupplyInfo[vecTemp.size()];
        vecTemp.copyInto(m_PowerSupplyInfos);
        vecTemp.removeAllElements();
        
        for (i = 0; i < m_ThermalSensorInfos.length; i++)
        {
            if (!m_ThermalSensorRef[i].isNull())
            {
                m_ThermalSensorInfos[i] =(ThermalSensorInfo)m_ObjectGraph.resolveReference(m_ThermalSensorRef[i]);
                if (m_ThermalSensorInfos[i] != null)
                {
                    m_ThermalSensorInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_ThermalSensorInfos[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad ThermalSensorRef " + 
                    Trace.bytesToString(m_ThermalSensorRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ThermalSensorRef ");
        }
        m_ThermalSensorInfos = new ThermalSensorInfo[vecTemp.size()];
        vecTemp.copyInto(m_ThermalSensorInfos);
        vecTemp.removeAllElements();

        for (i = 0; i < m_EsmInfos.length; i++)
        {
            if (!m_EsmRef[i].isNull())
            {
                m_EsmInfos[i] =(EsmInfo)m_ObjectGraph.resolveReference(m_EsmRef[i]);
                if (m_EsmInfos[i] != null)
                {
                    m_EsmInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_EsmInfos[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad ESMRef " + 
                    Trace.bytesToString(m_EsmRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null EsmRef ");
        }
        m_EsmInfos = new EsmInfo[vecTemp.size()];
        vecTemp.copyInto(m_EsmInfos);
        vecTemp.removeAllElements();
        
        for (i = 0; i < m_UpsInfos.length; i++)
        {
            if (!m_UpsRef[i].isNull())
            {
                m_UpsInfos[i] =(UpsInfo)m_ObjectGraph.resolveReference(m_UpsRef[i]);
                if (m_UpsInfos[i] != null)
                {
                    m_UpsInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_UpsInfos[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad UpsRef " + 
                    Trace.bytesToString(m_UpsRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null UpsRef ");
        }
        m_UpsInfos = new UpsInfo[vecTemp.size()];
        vecTemp.copyInto(m_UpsInfos);
        vecTemp.removeAllElements();
        
        for (i = 0; i < m_AllMinihubInfos.length; i++)
        {
            if (!m_AllMinihubRef[i].isNull())
            {
                m_AllMinihubInfos[i] =(MinihubInfo)m_ObjectGraph.resolveReference(m_AllMinihubRef[i]);
                if (m_AllMinihubInfos[i] != null)
                {
                    m_AllMinihubInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_AllMinihubInfos[i]);
                    // The resolved MinihubInfo is used here through its Minihub superclass view to
                    // read the raw minihub type.
                    Minihub mHub = m_AllMinihubInfos[i];
                    // Minihub type 1 is host side, 2 is drive side
                    int t = mHub.getMinihubData().getMinihubType().getValue();
                    if (t == 1)
                        vecTemp1.addElement(mHub);
                    else if (t == 2)
                        vecTemp2.addElement(mHub);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad MinihubRef " + 
                    Trace.bytesToString(m_AllMinihubRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MinihubRef ");
        }
        // Both subset arrays are built from vecTemp1 and vecTemp2. Clearing them here is required
        // because vecTemp1 is reused later for the LUN sort, which assumes it starts empty.
        m_HostSideMinihubInfos = new MinihubInfo[vecTemp1.size()];
        vecTemp1.copyInto(m_HostSideMinihubInfos);
        vecTemp1.removeAllElements();
        
        m_DriveSideMinihubInfos = new MinihubInfo[vecTemp2.size()];
        vecTemp2.copyInto(m_DriveSideMinihubInfos);
        vecTemp2.removeAllElements();
        // The full minihub array keeps every resolved minihub, including any whose type is neither
        // 1 nor 2.
        m_AllMinihubInfos = new MinihubInfo[vecTemp.size()];
        vecTemp.copyInto(m_AllMinihubInfos);
        vecTemp.removeAllElements();

        for (i = 0; i < m_GbicInfos.length; i++)
        {
            if (!m_GbicRef[i].isNull())
            {
                m_GbicInfos[i] =(GbicInfo)m_ObjectGraph.resolveReference(m_GbicRef[i]);
                if (m_GbicInfos[i] != null)
                {
                    m_GbicInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_GbicInfos[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad GbicRef " + 
                    Trace.bytesToString(m_GbicRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null GbicRef ");
        }
        m_GbicInfos = new GbicInfo[vecTemp.size()];
        vecTemp.copyInto(m_GbicInfos);
        vecTemp.removeAllElements();
            
        for (i = 0; i < m_SfpInfos.length; i++)
        {
            if (!m_SfpRef[i].isNull())
            {
                m_SfpInfos[i] =(SfpInfo)m_ObjectGraph.resolveReference(m_SfpRef[i]);
                if (m_SfpInfos[i] != null)
                {
                    m_SfpInfos[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_SfpInfos[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad SfpRef " + 
                    Trace.bytesToString(m_SfpRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null SfpRef ");
        }
        m_SfpInfos = new SfpInfo[vecTemp.size()];
        vecTemp.copyInto(m_SfpInfos);
        vecTemp.removeAllElements();

        // Controller
        for (i = 0; i < m_ControllerRef.length; i++)
        {
            if (!m_ControllerRef[i].isNull())
            {
                ControllerInfo ci = (ControllerInfo)m_ObjectGraph.resolveReference(m_ControllerRef[i]);
                if (ci != null)
                {
                    ci.swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(ci);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad ControllerRef " + 
                    Trace.bytesToString(m_ControllerRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ControllerRef ");
        }
        m_ControllerInfo = new ControllerInfo[vecTemp.size()];
        vecTemp.copyInto(m_ControllerInfo);
        vecTemp.removeAllElements();


        // Drives
        for (i = 0; i < m_DriveRef.length; i++)
        {
            if (!m_DriveRef[i].isNull())
            {
                DriveInfo di = (DriveInfo)m_ObjectGraph.resolveReference(m_DriveRef[i]);
                if (di != null)
                {
                    di.swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(di);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad DriveRef " + Trace.bytesToString(m_DriveRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null DriveRef ");
        }
        m_DriveInfo = new DriveInfo[vecTemp.size()];
        vecTemp.copyInto(m_DriveInfo);
        vecTemp.removeAllElements();

        // Volumes
        m_VolumeInfo = new VolumeInfo[m_VolumeRef.length];
        for (i = 0; i < m_VolumeInfo.length; i++)
        {
            if (!m_VolumeRef[i].isNull())
            {
                m_VolumeInfo[i] = (VolumeInfo)m_ObjectGraph.resolveReference(m_VolumeRef[i]);
                if (m_VolumeInfo[i] != null)
                {
                    m_VolumeInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_VolumeInfo[i]);
                    // must add the volume to the volume hashmap as well
                    m_VolumeReferenceHashMap.put(m_VolumeRef[i], m_VolumeInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad VolumeRef " + Trace.bytesToString(m_VolumeRef[i].getRawRef()));
            } else    
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null VolumeRef ");
        }
        m_VolumeInfo = new VolumeInfo[vecTemp.size()];
        vecTemp.copyInto(m_VolumeInfo);
        vecTemp.removeAllElements();
        // Unlike the array sections, there is no null-reference check here and no compaction. If
        // resolution fails, m_AccessVolumeInfo stays null and getAccessVolumeInfo returns null.
        m_AccessVolumeInfo = (AccessVolumeInfo)m_ObjectGraph.resolveReference(m_AccessVolumeRef);
        if (m_AccessVolumeInfo != null)
            m_AccessVolumeInfo.swizzleReferences(m_ObjectGraph);
        else if (Trace.isTracing(79))
            Trace.println(79, "**** StorageArrayInfo: Object graph contains bad AccessVolumeRef " + Trace.bytesToString(m_AccessVolumeRef.getRawRef()));


        // Volume Groups
        for (i = 0; i < m_VolumeGroupRef.length; i++)
        {
            if (!m_VolumeGroupRef[i].isNull())
            {
                VolumeGroupInfo vgi = (VolumeGroupInfo)m_ObjectGraph.resolveReference(m_VolumeGroupRef[i]);
                if (vgi != null)
                {
                    vgi.swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(vgi);                    
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad VolumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null VolumeGroupRef ");
        }
        m_VolumeGroupInfo = new VolumeGroupInfo[vecTemp.size()];
        vecTemp.copyInto(m_VolumeGroupInfo);
        vecTemp.removeAllElements();
        
        // Free extents
        m_FreeExtentInfo = new FreeExtentInfo[m_FreeExtentRef.length];
        for (i = 0; i < m_FreeExtentInfo.length; i++)
        {
            if (!m_FreeExtentRef[i].isNull())
            {
                m_FreeExtentInfo[i] = (FreeExtentInfo)m_ObjectGraph.resolveReference(m_FreeExtentRef[i]);
                if (m_FreeExtentInfo[i] != null)
                {
                    m_FreeExtentInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_FreeExtentInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad freeExtentRef " + Trace.bytesToString(m_FreeExtentRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null FreeExtentRef ");
        }
        m_FreeExtentInfo = new FreeExtentInfo[vecTemp.size()];
        vecTemp.copyInto(m_FreeExtentInfo);
        vecTemp.removeAllElements();
        
        // Trays
        m_TrayInfo = new TrayInfo[m_TrayRef.length];
        for (i = 0; i < m_TrayInfo.length; i++)
        {
            if (!m_TrayRef[i].isNull())
            {
                m_TrayInfo[i] = (TrayInfo)m_ObjectGraph.resolveReference(m_TrayRef[i]);
                if (m_TrayInfo[i] != null)
                {
                    m_TrayInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_TrayInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad trayRef " + Trace.bytesToString(m_TrayRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null TrayRef ");
        }
        m_TrayInfo = new TrayInfo[vecTemp.size()];
        vecTemp.copyInto(m_TrayInfo);
        vecTemp.removeAllElements();

        // Cluster information
        m_ClusterInfo = new ClusterInfo[m_ClusterRef.length];
        for (i = 0; i < m_ClusterRef.length; i++)
        {
            if (!m_ClusterRef[i].isNull())
            {
                // Resolution uses the objGraph parameter from here on, while each object still
                // swizzles against m_ObjectGraph. From the constructor both are the same graph.
                m_ClusterInfo[i] = (ClusterInfo)objGraph.resolveReference(m_ClusterRef[i]);
                if (m_ClusterInfo[i] != null)
                {
                    m_ClusterInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_ClusterInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad clusterRef " +
                    Trace.bytesToString(m_ClusterRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null clusterRef ");
        }
        m_ClusterInfo = new ClusterInfo[vecTemp.size()];
        vecTemp.copyInto(m_ClusterInfo);
        vecTemp.removeAllElements();

        // Host info
        m_HostInfo = new HostInfo[m_HostRef.length];
        for (i = 0; i < m_HostRef.length; i++)
        {
            if (!m_HostRef[i].isNull())
            {
                m_HostInfo[i] = (HostInfo)objGraph.resolveReference(m_HostRef[i]);
                if (m_HostInfo[i] != null)
                {
                    m_HostInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_HostInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad hostRef " +
                    Trace.bytesToString(m_HostRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null hostRef ");
        }
        m_HostInfo = new HostInfo[vecTemp.size()];
        vecTemp.copyInto(m_HostInfo);
        vecTemp.removeAllElements();

        // HostPort info
        m_HostPortInfo = new HostPortInfo[m_HostPortRef.length];
        for (i = 0; i < m_HostPortRef.length; i++)
        {
            if (!m_HostPortRef[i].isNull())
            {
                m_HostPortInfo[i] = (HostPortInfo)objGraph.resolveReference(m_HostPortRef[i]);
                if (m_HostPortInfo[i] != null)
                {
                    m_HostPortInfo[i].swizzleReferences(m_ObjectGraph);
                    // A type index is valid only if it is below the number of host port type
                    // labels on the array. For example, with 4 labels an index of 6 is logged and
                    // replaced by the array's default index. Out-of-range ports are corrected
                    // rather than dropped.
                    if (m_HostPortInfo[i].getHostPortTypeIndex() >= getHostPortType().length)
                    {
                        if (Trace.isTracing(79))
                            Trace.println(79, "**** StorageArrayInfo: Object Graph contains host port with bad type index " +
                            m_HostPortInfo[i].getHostPortTypeIndex() +
                                    Trace.bytesToString(m_HostPortRef[i].getRawRef()));
                        m_HostPortInfo[i].setHostPortTypeIndex(getDefaultHostPortTypeIndex());
                    }
                    vecTemp.addElement(m_HostPortInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad hostPortRef " + Trace.bytesToString(m_HostPortRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null hostPortRef ");
        }
        m_HostPortInfo = new HostPortInfo[vecTemp.size()];
        vecTemp.copyInto(m_HostPortInfo);
        vecTemp.removeAllElements();

        // LUN mapping
        m_LunMappingInfo = new LunMappingInfo[m_LunMappingRef.length];
        for (i = 0; i < m_LunMappingRef.length; i++)
        {
            if (!m_LunMappingRef[i].isNull())
            {
                m_LunMappingInfo[i] = (LunMappingInfo)objGraph.resolveReference(m_LunMappingRef[i]);
                if (m_LunMappingInfo[i] != null)
                {
                    m_LunMappingInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_LunMappingInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad lunMappingRef " + Trace.bytesToString(m_LunMappingRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null lunMappingRef ");
        }
        // Insertion sort of the LUN mappings by LUN
        for (i = 0; i < vecTemp.size(); ++i)
        {
            int j;
            for (j = 0; j < i; ++j)
            {
                // The new mapping goes before the first entry with a strictly larger LUN. Equal
                // LUNs therefore stay in their original order. For example, LUNs 3, 1, 3 end up as
                // 1, 3, 3, with the first 3 still ahead of the second.
                if (((LunMappingInfo)vecTemp.elementAt(i)).getLun() < ((LunMappingInfo)vecTemp1.elementAt(j)).getLun())
                {
                    vecTemp1.insertElementAt(vecTemp.elementAt(i), j);
                    break;
                }
            }
            // j equals i only when no larger LUN was found, so the mapping is appended at the end.
            if (j == i)
                vecTemp1.addElement(vecTemp.elementAt(i));
        }
        m_LunMappingInfo = new LunMappingInfo[vecTemp1.size()];
        vecTemp1.copyInto(m_LunMappingInfo);
        // vecTemp is cleared for the next section. vecTemp1 keeps the sorted mappings and is not
        // used again in this method.
        vecTemp.removeAllElements();

        // Snapshot volume stuff
        m_SnapshotVolumeInfo = new SnapshotVolumeInfo[m_SnapshotRef.length];
        for (i = 0; i < m_SnapshotRef.length; i++)
        {
            if (!m_SnapshotRef[i].isNull())
            {
                m_SnapshotVolumeInfo[i] = (SnapshotVolumeInfo)objGraph.resolveReference(m_SnapshotRef[i]);
                if (m_SnapshotVolumeInfo[i] != null)
                {
                    m_SnapshotVolumeInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_SnapshotVolumeInfo[i]);
                    // Only a base that resolved to a VolumeInfo gets the snapshot added. Snapshots
                    // whose base is a ghost volume are still kept in m_SnapshotVolumeInfo but are
                    // attached to no volume here. Because volumes were resolved earlier in this
                    // method, the base object is already fully set up.
                    Object baseVol = m_SnapshotVolumeInfo[i].getBaseVolumeInfo();
                    if (baseVol instanceof VolumeInfo)
                    {
                        ((VolumeInfo)baseVol).addAssociatedSnapshot(m_SnapshotVolumeInfo[i]);
                    }
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad snapshotVolumeRef " + Trace.bytesToString(m_SnapshotRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null snapshotVolumeRef ");
        }
        m_SnapshotVolumeInfo = new SnapshotVolumeInfo[vecTemp.size()];
        vecTemp.copyInto(m_SnapshotVolumeInfo);
        vecTemp.removeAllElements();

        // Ghost Volumes
        m_GhostVolumeInfo = new GhostVolumeInfo[m_GhostVolumeRef.length];
        for (i = 0; i < m_GhostVolumeRef.length; i++)
        {
            if (!m_GhostVolumeRef[i].isNull())
            {
                m_GhostVolumeInfo[i] = (GhostVolumeInfo)objGraph.resolveReference(m_GhostVolumeRef[i]);
                if (m_GhostVolumeInfo[i] != null)
                {
                    m_GhostVolumeInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_GhostVolumeInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad ghostVolumeRef " + Trace.bytesToString(m_GhostVolumeRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ghostVolumeRef ");
        }
        m_GhostVolumeInfo = new GhostVolumeInfo[vecTemp.size()];
        vecTemp.copyInto(m_GhostVolumeInfo);
        vecTemp.removeAllElements();

        // Metadata Volumes
        m_MetadataVolumeInfo = new MetadataVolumeInfo[m_MetadataVolumeRef.length];
        for (i = 0; i < m_MetadataVolumeRef.length; i++)
        {
            if (!m_MetadataVolumeRef[i].isNull())
            {
                m_MetadataVolumeInfo[i] = (MetadataVolumeInfo)objGraph.resolveReference(m_MetadataVolumeRef[i]);
                if (m_MetadataVolumeInfo[i] != null)
                {
                    m_MetadataVolumeInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_MetadataVolumeInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad metadata VolumeRef " + Trace.bytesToString(m_MetadataVolumeRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MetadataVolumeRef ");
        }
        m_MetadataVolumeInfo = new MetadataVolumeInfo[vecTemp.size()];
        vecTemp.copyInto(m_MetadataVolumeInfo);
        vecTemp.removeAllElements();

        // Mirror Volumes
        m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo[m_MirrorProxyVolumeRef.length];
        for (i = 0; i < m_MirrorProxyVolumeRef.length; i++)
        {
            if (!m_MirrorProxyVolumeRef[i].isNull())
            {
                m_MirrorProxyVolumeInfo[i] = (MirrorProxyVolumeInfo)objGraph.resolveReference(m_MirrorProxyVolumeRef[i]);
                if (m_MirrorProxyVolumeInfo[i] != null)
                {
                    m_MirrorProxyVolumeInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_MirrorProxyVolumeInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad mirror proxy VolumeRef " + Trace.bytesToString(m_MirrorProxyVolumeRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MirrorProxyVolumeRef ");
        }
        m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo[vecTemp.size()];
        vecTemp.copyInto(m_MirrorProxyVolumeInfo);
        vecTemp.removeAllElements();

        // Remote Volumes
        m_RemoteVolumeInfo = new RemoteVolumeInfo[m_RemoteVolumeRef.length];
        for (i = 0; i < m_RemoteVolumeRef.length; i++)
        {
            if (!m_RemoteVolumeRef[i].isNull())
            {
                m_RemoteVolumeInfo[i] = (RemoteVolumeInfo)objGraph.resolveReference(m_RemoteVolumeRef[i]);
                if (m_RemoteVolumeInfo[i] != null)
                {
                    m_RemoteVolumeInfo[i].swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(m_RemoteVolumeInfo[i]);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad remote VolumeRef " + Trace.bytesToString(m_RemoteVolumeRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null RemoteVolumeRef ");
        }
        m_RemoteVolumeInfo = new RemoteVolumeInfo[vecTemp.size()];
        vecTemp.copyInto(m_RemoteVolumeInfo);
        vecTemp.removeAllElements();
        // The metadata array was just rebuilt in bundle order, so the flag is cleared to make
        // getMetadataVolumeInfos sort it again.
        m_MetadataVolumesSorted = false;

        // Volume copy stuff
        for (i = 0; i < m_VolumeCopyRef.length; i++)
        {
            if (!m_VolumeCopyRef[i].isNull())
            {
                VolumeCopyInfo vci = (VolumeCopyInfo)objGraph.resolveReference(m_VolumeCopyRef[i]);
                if (vci != null)
                {
                    vci.swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(vci);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad volumeCopyRef " + Trace.bytesToString(m_VolumeCopyRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null volumeCopyRef ");
        }
        m_VolumeCopyInfo = new VolumeCopyInfo[vecTemp.size()];
        vecTemp.copyInto(m_VolumeCopyInfo);
        vecTemp.removeAllElements();

        // Mirror Consistency Group
        for (i = 0; i < m_MirrorConsistencyGroupRef.length; i++)
        {
            if (!m_MirrorConsistencyGroupRef[i].isNull())
            {
                MirrorConsistencyGroupInfo mcgi = (MirrorConsistencyGroupInfo)objGraph.resolveReference(m_MirrorConsistencyGroupRef[i]);
                if (mcgi != null)
                {
                    mcgi.swizzleReferences(m_ObjectGraph);
                    vecTemp.addElement(mcgi);
                } else if (Trace.isTracing(79))
                    Trace.println(79, "**** StorageArrayInfo: Object graph contains bad mirrorConsistencyGroupRef " + Trace.bytesToString(m_MirrorConsistencyGroupRef[i].getRawRef()));
            } else
                Trace.println(79, "**** StorageArrayInfo: Object graph contains a null mirrorConsistencyGroupRef ");
        }
        m_MirrorConsistencyGroupInfo = new MirrorConsistencyGroupInfo[vecTemp.size()];
        vecTemp.copyInto(m_MirrorConsistencyGroupInfo);
        vecTemp.removeAllElements();

    }

    /**
     * Returns a fixed name with no array data in it.
     */
    public String toString()
    {
        return "StorageArrayInfo";
    }

    // ManagementObjectVersion interface methods
    public ManagementObjectReference getReference()
    {
        // Returns the reference created in the constructor. It is not derived from the array's own
        // data.
        return m_Ref;
    }

    // Object specific methods
    public boolean isRoot()
    {
        // Always true for this class, which is the object all other Info objects hang from.
        return true;
    }
    
    public boolean isBatteryPartOfConfig()
    {
        // False once any battery reported status 7 during buildObjectGraph; true otherwise,
        // including when there are no batteries.
        return m_BatteryInConfig;
    }

    public String getUserAssignedLabel()
    {
        // The label value from the raw array data is passed through UnicodeTranslator to get a
        // Java string.
        return UnicodeTranslator.getString(super.getSaData().getStorageArrayLabel().getValue());
    }

    /**
     * Wraps the component's token in a new reference and looks it up in the graph. It returns null
     * both when nothing is registered under the token and when the object found is not a FanInfo.
     * The other component lookups below follow the same pattern for their own types.
     */
    public FanInfo getFanInfoFor(ComponentRef r)
    {
        FanInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof FanInfo))
            retVal = (FanInfo)mgmt;
        return retVal;
    }
    
    /**
     * Returns null unless the token resolves to a BatteryInfo.
     */
    public BatteryInfo getBatteryInfoFor(ComponentRef r)
    {
        BatteryInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof BatteryInfo))
            retVal = (BatteryInfo)mgmt;
        return retVal;
    }

    /**
     * Returns null unless the token resolves to a PowerSupplyInfo.
     */
    public PowerSupplyInfo getPowerSupplyInfoFor(ComponentRef r)
    {
        PowerSupplyInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof PowerSupplyInfo))
            retVal = (PowerSupplyInfo)mgmt;
        return retVal;
    }

    /**
     * Returns null unless the token resolves to a ThermalSensorInfo.
     */
    public ThermalSensorInfo getThermalSensorInfoFor(ComponentRef r)
    {
        ThermalSensorInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof ThermalSensorInfo))
            retVal = (ThermalSensorInfo)mgmt;
        return retVal;
    }
    
    /**
     * Returns null unless the token resolves to an EsmInfo.
     */
    public EsmInfo getEsmInfoFor(ComponentRef r)
    {
        EsmInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof EsmInfo))
            retVal = (EsmInfo)mgmt;
        return retVal;
    }

    /**
     * Returns null unless the token resolves to a UpsInfo.
     */
    public UpsInfo getUpsInfoFor(ComponentRef r)
    {
        UpsInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof UpsInfo))
            retVal = (UpsInfo)mgmt;
        return retVal;
    }

    /**
     * Any minihub in the graph can be found here, whatever its type.
     */
    public MinihubInfo getMinihubInfoFor(ComponentRef r)
    {
        MinihubInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof MinihubInfo))
            retVal = (MinihubInfo)mgmt;
        return retVal;
    }

    /**
     * Returns null unless the token resolves to a GbicInfo.
     */
    public GbicInfo getGbicInfoFor(ComponentRef r)
    {
        GbicInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof GbicInfo))
            retVal = (GbicInfo)mgmt;
        return retVal;
    }

    /**
     * Returns null unless the token resolves to an SfpInfo.
     */
    public SfpInfo getSfpInfoFor(ComponentRef r)
    {
        SfpInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof SfpInfo))
            retVal = (SfpInfo)mgmt;
        return retVal;
    }

    /**
     * Keeps fans whose location's tray has a reference equal to the given tray's reference. Each
     * call returns a new array in the order of m_FanInfos, empty when nothing matches. Every fan
     * must have location and tray info, since both are dereferenced without checks.
     */
    public FanInfo[] getFanInfosForTray(TrayInfo tray)
    {        
        Vector fans = new Vector();
        for (int i = 0; i < m_FanInfos.length; i++)
        {
            if (m_FanInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                fans.addElement(m_FanInfos[i]);
            }
        }
        FanInfo[] rFans = new FanInfo[fans.size()];
        fans.copyInto(rFans);
        fans.removeAllElements();
        return rFans;    
    }
    
    /**
     * Same tray-reference filter as the fan version, applied to the resolved batteries.
     */
    public BatteryInfo[] getBatteryInfosForTray(TrayInfo tray)
    {
        Vector batteries = new Vector();
        for (int i = 0; i < m_BatteryInfos.length; i++)
        {
            if (m_BatteryInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                batteries.addElement(m_BatteryInfos[i]);
            }
        }
        BatteryInfo[] rBatteries = new BatteryInfo[batteries.size()];
        batteries.copyInto(rBatteries);
        batteries.removeAllElements();
        return rBatteries;    
    }

    /**
     * Same tray-reference filter, applied to the resolved power supplies.
     */
    public PowerSupplyInfo[]  getPowerSupplyInfosForTray(TrayInfo tray)
    {
        Vector powerSupply = new Vector();
        for (int i = 0; i < m_PowerSupplyInfos.length; i++)
        {
            if (m_PowerSupplyInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                powerSupply.addElement(m_PowerSupplyInfos[i]);
            }
        }
        PowerSupplyInfo[] rPowerSupply = new PowerSupplyInfo[powerSupply.size()];
        powerSupply.copyInto(rPowerSupply);
        powerSupply.removeAllElements();
        return rPowerSupply;    
    }
    
    /**
     * Same tray-reference filter, applied to the resolved thermal sensors.
     */
    public ThermalSensorInfo[]  getThermalSensorInfosForTray(TrayInfo tray)
    {
        Vector thermalSensors = new Vector();
        for (int i = 0; i < m_ThermalSensorInfos.length; i++)
        {
            if (m_ThermalSensorInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                thermalSensors.addElement(m_ThermalSensorInfos[i]);
            }
        }
        ThermalSensorInfo[] rThermalSensors = new ThermalSensorInfo[thermalSensors.size()];
        thermalSensors.copyInto(rThermalSensors);
        thermalSensors.removeAllElements();
        return rThermalSensors;    
    }

    /**
     * Same tray-reference filter, applied to the resolved ESMs.
     */
    public EsmInfo[] getEsmInfosForTray(TrayInfo tray)
    {
        Vector esm = new Vector();
        for (int i = 0; i < m_EsmInfos.length; i++)
        {
            if (m_EsmInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                esm.addElement(m_EsmInfos[i]);
            }
        }
        EsmInfo[] rEsm = new EsmInfo[esm.size()];
        esm.copyInto(rEsm);
        esm.removeAllElements();
        return rEsm;    
    }

    /**
     * Same tray-reference filter, applied to the resolved UPS units.
     */
    public UpsInfo[] getUpsInfosForTray(TrayInfo tray)
    {
        Vector ups = new Vector();
        for (int i = 0; i < m_UpsInfos.length; i++)
        {
            if (m_UpsInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                ups.addElement(m_UpsInfos[i]);
            }
        }
        UpsInfo[] rUps = new UpsInfo[ups.size()];
        ups.copyInto(rUps);
        ups.removeAllElements();
        return rUps;    
    }
    
    /**
     * Searches every resolved minihub, including any that are neither host side nor drive side.
     */
    public MinihubInfo[] getAllMinihubInfosForTray(TrayInfo tray)
    {
        Vector minihub = new Vector();
        for (int i = 0; i < m_AllMinihubInfos.length; i++)
        {
            if (m_AllMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                minihub.addElement(m_AllMinihubInfos[i]);
            }
        }

        MinihubInfo[] rMinihub = new MinihubInfo[minihub.size()];
        minihub.copyInto(rMinihub);
        minihub.removeAllElements();
        return rMinihub;    
    }

    /**
     * Searches only the host-side subset built in swizzleReferences.
     */
    public MinihubInfo[] getHostSideMinihubInfosForTray(TrayInfo tray)
    {
        Vector hostSideMinihub = new Vector();
        for (int i = 0; i < m_HostSideMinihubInfos.length; i++)
        {
            if (m_HostSideMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                hostSideMinihub.addElement(m_HostSideMinihubInfos[i]);
            }
        }
        MinihubInfo[] rHostSideMinihub = new MinihubInfo[hostSideMinihub.size()];
        hostSideMinihub.copyInto(rHostSideMinihub);
        hostSideMinihub.removeAllElements();
        return rHostSideMinihub;    
    }

    /**
     * Searches only the drive-side subset built in swizzleReferences.
     */
    public MinihubInfo[] getDriveSideMinihubInfosForTray(TrayInfo tray)
    {
        Vector driveSideMinihub = new Vector();
        for (int i = 0; i < m_DriveSideMinihubInfos.length; i++)
        {
            if (m_DriveSideMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                driveSideMinihub.addElement(m_DriveSideMinihubInfos[i]);
            }
        }

        MinihubInfo[] rDriveSideMinihub = new MinihubInfo[driveSideMinihub.size()];
        driveSideMinihub.copyInto(rDriveSideMinihub);
        driveSideMinihub.removeAllElements();
        return rDriveSideMinihub;    
    }


    /**
     * Same tray-reference filter, applied to the resolved GBICs.
     */
    public GbicInfo[] getGbicInfosForTray(TrayInfo tray)
    {
        Vector gbic = new Vector();
        for (int i = 0; i < m_GbicInfos.length; i++)
        {
            if (m_GbicInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                gbic.addElement(m_GbicInfos[i]);
            }
        }

        GbicInfo[] rGbic = new GbicInfo[gbic.size()];
        gbic.copyInto(rGbic);
        gbic.removeAllElements();
        return rGbic;    
    }

    /**
     * Same tray-reference filter, applied to the resolved SFPs.
     */
    public SfpInfo[] getSfpInfosForTray(TrayInfo tray)
    {
        Vector sfp = new Vector();
        for (int i = 0; i < m_SfpInfos.length; i++)
        {
            if (m_SfpInfos[i].getLocationInfo().getTrayInfo().getReference().equals(tray.getReference()))
            {
                sfp.addElement(m_SfpInfos[i]);
            }
        }

        SfpInfo[] rSfp = new SfpInfo[sfp.size()];
        sfp.copyInto(rSfp);
        sfp.removeAllElements();
        return rSfp;    
    }

    /**
     * Returns the internal array itself, compacted during swizzleReferences. The same holds for
     * the other plain array getters below.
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
        // Only minihubs of type 2 appear here.
        return m_DriveSideMinihubInfos;
    }

    public MinihubInfo[] getHostSideMinihubInfos()
    {
        // Only minihubs of type 1 appear here.
        return m_HostSideMinihubInfos;
    }
    
    public ControllerInfo[] getControllerInfos()
    {
        return m_ControllerInfo;
    }

    /**
     * Returns null unless the controller's token resolves to a ControllerInfo.
     */
    public ControllerInfo getControllerInfoFor(ControllerRef r)
    {
        ControllerInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof ControllerInfo))
            retVal = (ControllerInfo)mgmt;
        return retVal;
    }

    public DriveInfo[] getDriveInfos()
    {
        return m_DriveInfo;
    }

    public DriveInfo getDriveInfoFor(DriveRef r)
    {
        DriveInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof DriveInfo))
            retVal = (DriveInfo)mgmt;
        return retVal;
    }

    /**
     * Returns the first drive whose slot and tray id both match, searching in m_DriveInfo order.
     * It returns null when no drive matches.
     */
    public DriveInfo getDriveInfoAtTraySlot(int trayId, int slot)
    {
        DriveInfo di = null;
        DriveInfo retVal = null;
        LocationInfo li = null;

        for (int x = 0; x < m_DriveInfo.length; x++)
        {
            di = m_DriveInfo[x];
            li = di.getLocationInfo();
            if (li.getSlot() == slot && li.getTrayInfo().getTrayId() == trayId)
            {
                retVal = di;
                break;
            }
        }
        return retVal;
    }
    
    /**
     * Returns a new array with every drive whose volume group reference equals the given one, in
     * m_DriveInfo order. Drives with no volume group are skipped.
     */
    public DriveInfo[] getDriveInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        Vector driveVector = new Vector(m_DriveInfo.length);
        VolumeGroupInfo volumeGroupInfo = null;

        for (int index = 0; index < m_DriveInfo.length; index++)
        {
            volumeGroupInfo = m_DriveInfo[index].getVolumeGroupInfo();
            
            if (volumeGroupInfo != null && volumeGroupInfo.getReference().equals(volumeGroupRef))
            {
                driveVector.addElement(m_DriveInfo[index]);
            }
        }

        DriveInfo[] rDriveInfo = new DriveInfo[driveVector.size()];
        driveVector.copyInto(rDriveInfo);
        return rDriveInfo;
    }
    
    
    public VolumeInfo[] getVolumeInfos()
    {
        return m_VolumeInfo;
    }

    /**
     * Returns null unless the token resolves to a VolumeInfo.
     */
    public VolumeInfo getVolumeInfoFor(VolumeRef r)
    {
        VolumeInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof VolumeInfo))
            retVal = (VolumeInfo)mgmt;
        return retVal;
    }

    /**
     * Returns the resolved object without a type check. getLegacyVolumeName treats the result as
     * either a VolumeInfo or a GhostVolumeInfo.
     */
    public Object getVolumeInfoFor(LegacyVolRef r)
    {
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        return m_ObjectGraph.resolveReference(ref);
    }
    
    /**
     * Any resolved object is cast to VolumeInterface. An object that does not implement it makes
     * the cast throw ClassCastException, while an unknown token returns null.
     */
    public VolumeInterface getVolumeInterfaceFor(AbstractVolRef r)
    {
        VolumeInterface retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null))
            retVal = (VolumeInterface)mgmt;
        return retVal;
    }

    /**
     * Null if the access volume reference failed to resolve in swizzleReferences.
     */
    public AccessVolumeInfo getAccessVolumeInfo()
    {
        return m_AccessVolumeInfo;
    }

    /**
     * Returns null unless the token resolves to an AccessVolumeInfo.
     */
    public AccessVolumeInfo getAccessVolumeInfoFor(AccessVolumeRef r)
    {
        AccessVolumeInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof AccessVolumeInfo))
            retVal = (AccessVolumeInfo)mgmt;
        return retVal;
    }
    
    //
    // The volumes are returned in an array; volumes that have a metadata
    // volume are ordered by preferred manager slot, low to high.
    //
    public VolumeInfo[] getVolumeInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        // Volumes are appended in m_VolumeInfo order. Each new volume that has a metadata volume
        // is then moved into place among the earlier volumes that also have one.
        Vector volumeVector = new Vector(m_VolumeInfo.length);
        MetadataVolumeInfo metadataVolume = null;
        int preferredManagerSlot = -1;
        VolumeInfo newVolumeInfoElement = null;

        for (int index = 0; index < m_VolumeInfo.length; index++)
        {
            VolumeGroupInfo lVg = m_VolumeInfo[index].getVolumeGroupInfo();
            
            if (lVg != null && lVg.getReference().equals(volumeGroupRef))
            {
                volumeVector.addElement(m_VolumeInfo[index]);
                // getMetadataVolumeInfoFor scans every metadata volume, so this method does a
                // linear scan per volume, plus more inside the loop below.
                metadataVolume = getMetadataVolumeInfoFor(m_VolumeInfo[index]);
                newVolumeInfoElement = (VolumeInfo)m_VolumeInfo[index];
                if (metadataVolume != null)
                {
                    
                    preferredManagerSlot = metadataVolume.getPreferredManagerSlot();
                    
                    // Walks the vector carrying one volume and its slot. Whenever a volume with
                    // metadata has a higher slot than the carried one, the two trade places and
                    // the displaced volume becomes the carried one. For example, with [A slot 2, B
                    // slot 5] and C slot 3 added, C takes B's place and B ends at the end: [A, C,
                    // B]. Volumes without a metadata volume are never moved.
                    for (int x=0; x < volumeVector.size(); x++)
                    {
                        if ((getMetadataVolumeInfoFor((VolumeInfo)volumeVector.elementAt(x)) != null) 
                          && (preferredManagerSlot < getMetadataVolumeInfoFor((VolumeInfo)volumeVector.elementAt(x)).getPreferredManagerSlot()))
                        {
                           VolumeInfo vi = (VolumeInfo)volumeVector.elementAt(x);
                           volumeVector.setElementAt(newVolumeInfoElement, x);
                           newVolumeInfoElement = vi;
                           preferredManagerSlot = getMetadataVolumeInfoFor(vi).getPreferredManagerSlot();
                        }
                    }
                    // The volume still carried after the walk has the highest slot seen, so it
                    // fills the last position, which the new volume first took.
                    volumeVector.setElementAt(newVolumeInfoElement, volumeVector.size() - 1);
                }
            }
        }
        VolumeInfo[] rVolumeInfo = new VolumeInfo[volumeVector.size()];
        volumeVector.copyInto(rVolumeInfo);
        return rVolumeInfo;
    }
      
    /**
     * Returns the first volume in m_VolumeInfo order whose group matches. It logs the group's
     * sequence number and returns null when none match.
     */
    public VolumeInfo getFirstVolumeInfoInVolumeGroup(VolumeGroup volumeGroup)
    {
        VolumeGroupInfo volumeGroupInfo = null; 

        for (int index = 0; index < m_VolumeInfo.length; index++)
        {
            volumeGroupInfo = m_VolumeInfo[index].getVolumeGroupInfo();

            if (volumeGroupInfo != null && volumeGroupInfo.getReference().equals(volumeGroup.getVolumeGroupRef()))
            {
                return m_VolumeInfo[index];
            }
        }
        if (Trace.isTracing(79))
        {
            Trace.println(79, "Cannot find VolumeGroupInfo for volumeGroup" + volumeGroup.getSequenceNum());
        }
        return null;
    }

    
    //
    // Routine that returns a vector filled with the volumes associated with the 
    // volume group passed to this routine, sorted by sector offset.
    //
    public Vector getSortedVolumeInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        Object temp2 = null;

        Vector rVector = new Vector(0);

        //
        // First, get the array of volumes in the volume group
        //
        VolumeInfo[] volumeArray = getVolumeInfosInVolGroup(volumeGroupRef);
        if (volumeArray != null)
        {
            for (int x = 0; x < volumeArray.length; x++)
            {
                rVector.addElement(volumeArray[x]);
            }

            //
            // Now sort the vector by using a sort-swap algorithm.
            //
            boolean doSortAgain = true;
            // Each pass moves an element one place right when its offset is greater than its
            // neighbour's, and passes repeat until one makes no move. Equal offsets are never
            // swapped, so their earlier relative order is kept. For example, offsets 300, 100, 200
            // become 100, 200, 300 after two passes that move elements and one final pass that
            // moves none.
            while (doSortAgain == true)
            {
                doSortAgain = false;

                for (int x = 0; x < rVector.size() - 1; x++)
                {
                    if (((VolumeInfo)rVector.elementAt(x)).getSectorOffset() > ((VolumeInfo)rVector.elementAt(x+1)).getSectorOffset())
                    {
                        temp2 = rVector.elementAt(x);
                        rVector.removeElementAt(x);
                        rVector.insertElementAt(temp2,x+1);
                        doSortAgain = true;
                    }
                }
            }

            return rVector;
        }
        else
        {
            return rVector;
        }
    }
    
    //
    // Routine that returns a vector filled with the VolumeGroups on this storage array.
    // The volume groups appear in sequence number order.
    //
    public Vector getSortedVolumeGroupInfos()
    {
        // Returns a new Vector, empty when no volume groups exist, with the groups ordered by
        // rising sequence number.
        Vector rVector = new Vector(0);
        if (m_VolumeGroupInfo != null)
        {
            for (int x = 0; x < m_VolumeGroupInfo.length; x++)
            {
                rVector.addElement(m_VolumeGroupInfo[x]);
            }

            //
            // Now sort the vector by using a sort-swap algorithm.
            //
            boolean doSortAgain = true;
            while (doSortAgain == true)
            {
                doSortAgain = false;

                for (int x = 0; x < rVector.size() - 1; x++)
                {
                    VolumeGroup vgi = (VolumeGroupInfo)rVector.elementAt(x);
                    VolumeGroup vgi2 = (VolumeGroupInfo)rVector.elementAt(x+1);
                    // Removing the element at x and inserting it at x+1 swaps the pair. Groups
                    // with equal sequence numbers keep their relative order.
                    if (vgi.getSequenceNum() > vgi2.getSequenceNum())
                    {
                        rVector.removeElementAt(x);
                        rVector.insertElementAt(vgi, x+1);
                        doSortAgain = true;
                    }
                }
            }
        }
        return rVector;
    }
    

    public VolumeGroupInfo[] getVolumeGroupInfos()
    {
        return m_VolumeGroupInfo;
    }

    /**
     * Returns null unless the token resolves to a VolumeGroupInfo.
     */
    public VolumeGroupInfo getVolumeGroupInfoFor(VolumeGroupRef r)
    {
        VolumeGroupInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof VolumeGroupInfo))
            retVal = (VolumeGroupInfo)mgmt;
        return retVal;
    }

    public FreeExtentInfo[] getFreeExtentInfos()
    {
        return m_FreeExtentInfo;
    }

    /**
     * Returns null unless the token resolves to a FreeExtentInfo.
     */
    public FreeExtentInfo getFreeExtentInfoFor(FreeExtentRef r)
    {
        FreeExtentInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof FreeExtentInfo))
            retVal = (FreeExtentInfo)mgmt;
        return retVal;
    }

    /**
     * Returns a new array of the free extents whose volume group reference equals the given one.
     * Extents with no group are skipped.
     */
    public FreeExtentInfo[] getFreeExtentInfosInVolGroup(VolumeGroupRef volumeGroupRef)
    {
        Vector volumeVector = new Vector(m_FreeExtentInfo.length);
        VolumeGroupInfo volumeGroupInfo = null;

        for (int index = 0; index < m_FreeExtentInfo.length; index++)
        {
            volumeGroupInfo = m_FreeExtentInfo[index].getVolumeGroupInfo();
            if (volumeGroupInfo != null && volumeGroupInfo.getReference().equals(volumeGroupRef))
            {
                volumeVector.addElement(m_FreeExtentInfo[index]);
            }
        }

        FreeExtentInfo[] rFreeExtent = new FreeExtentInfo[volumeVector.size()];
        volumeVector.copyInto(rFreeExtent);
        return rFreeExtent;
    }

    /**
     * A snapshot matches when its base volume, either a VolumeInfo or a GhostVolumeInfo, has a
     * reference equal to the given one. A null base or a base of any other type is skipped.
     */
    public SnapshotVolumeInfo[] getSnapshotVolumeInfosInVolume(LegacyVolRef volumeRef)
    {
        Vector snapshotVector = new Vector(m_SnapshotVolumeInfo.length);
        Object base = null;

        for (int index = 0; index < m_SnapshotVolumeInfo.length; index++)
        {
            base = ((SnapshotVolumeInfo)m_SnapshotVolumeInfo[index]).getBaseVolumeInfo(); 
            if ((base != null) && (base instanceof VolumeInfo) && 
                ((VolumeInfo)base).getReference().equals(volumeRef))
            {
                    snapshotVector.addElement(m_SnapshotVolumeInfo[index]);
            } else if ((base != null) && (base instanceof GhostVolumeInfo)
              && ((GhostVolumeInfo)base).getReference().equals(volumeRef))
               snapshotVector.addElement(m_SnapshotVolumeInfo[index]);
        }

        SnapshotVolumeInfo[] rSnapshotVolumeInfo = new SnapshotVolumeInfo[snapshotVector.size()];
        snapshotVector.copyInto(rSnapshotVolumeInfo);
        return rSnapshotVolumeInfo;
    }


    public TrayInfo[] getTrayInfos()
    {
        return m_TrayInfo;
    }

    /**
     * Returns null unless the token resolves to a TrayInfo.
     */
    public TrayInfo getTrayInfoFor(TrayRef r)
    {
        TrayInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof TrayInfo))
            retVal = (TrayInfo)mgmt;
        return retVal;
    }

    public ClusterInfo[] getClusterInfos()
    {
        return m_ClusterInfo;
    }

    /**
     * A null label returns null at once. Otherwise the first cluster with an equal label is
     * returned, or null if none has it.
     */
    public ClusterInfo getClusterInfoFor(String clusterLabel)
    {
        ClusterInfo retVal = null;
        ClusterInfo[] clusters = getClusterInfos();

        if (clusterLabel == null)
            return null;

        for (int x = 0; x < clusters.length; x++)
        {
            if (clusterLabel.equals(clusters[x].getClusterLabel()))
            {
                retVal = clusters[x];
                break;
            }
        }
        return retVal;
    }

    /**
     * Returns null unless the token resolves to a ClusterInfo.
     */
    public ClusterInfo getClusterInfoFor(ClusterRef r)
    {
        ClusterInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof ClusterInfo))
            retVal = (ClusterInfo)mgmt;
        return retVal;
    }

    public HostInfo[] getHostInfos()
    {
        return m_HostInfo;
    }

    /**
     * A null label returns null at once. Otherwise the first host with an equal label is returned.
     */
    public HostInfo getHostInfoFor(String hostLabel)
    {
        HostInfo retVal = null;
        HostInfo[] hosts = getHostInfos();

        if (hostLabel == null)
            return null;

        for (int x = 0; x < hosts.length; x++)
        {
            if (hostLabel.equals(hosts[x].getHostLabel()))
            {
                retVal = hosts[x];
                break;
            }
        }
        return retVal;
    }

    /**
     * Returns null unless the token resolves to a HostInfo.
     */
    public HostInfo getHostInfoFor(HostRef r)
    {
        HostInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof HostInfo))
            retVal = (HostInfo)mgmt;
        return retVal;
    }

    /**
     * Returns the position of the first host port type label that, after HostTypeLabelTranslator,
     * equals the given label. That position is the same kind of index stored on host ports. The
     * label must not be null, since equals is called on it. When nothing matches, it traces at
     * level 79 and returns -1.
     */
    public int getHostTypeNumber(String hostTypeLabel)
    {
        int retVal = -1;
        UserAssignedLabel[] rLabels = getHostPortType();
        for (int x = 0; x < rLabels.length; x++)
        {
            String rString = HostTypeLabelTranslator.getTranslatedLabel(rLabels[x].getValue());
            if (hostTypeLabel.equals(rString))
            {
                retVal = x;
                break;
            }
        }
        if (retVal == -1)
        {
            Trace.println(79, "Match not found for HostType=" + hostTypeLabel);
        }
        
        return retVal;
    }

    /**
     * Looks up the host by label, then returns the type index of the first host port belonging to
     * that host, in m_HostPortInfo order. It returns -1 when the host is unknown or has no ports.
     * Every host port must have a host, since it is dereferenced without a check.
     */
    public int getHostTypeNumberFromHostName(String hostName)
    {
        int retVal = -1;
        HostPortInfo[] hostportInfo = getHostPortInfos();
        HostInfo hostinfo = getHostInfoFor(hostName);
        if (hostinfo == null)
            return retVal;
    
        for (int x = 0; x < hostportInfo.length; x++)
        {
            HostInfo hi = hostportInfo[x].getHostInfo();
            if (hi.getReference().equals(hostinfo.getReference()))
            {
                retVal = hostportInfo[x].getHostPortTypeIndex();
                break;
            }
        }

        return retVal;
    }
    
    public HostPortInfo[] getHostPortInfos()
    {
        return m_HostPortInfo;
    }

    /**
     * Returns null unless the token resolves to a HostPortInfo.
     */
    public HostPortInfo getHostPortInfoFor(HostPortRef r)
    {
        HostPortInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof HostPortInfo))
            retVal = (HostPortInfo)mgmt;
        return retVal;
    }

    /**
     * Unlike the host and cluster label lookups, there is no null check here. A null label throws
     * on equals if any host port exists.
     */
    public HostPortInfo getHostPortInfoFor(String hostPortLabel)
    {
        HostPortInfo retVal = null;

        HostPortInfo[] hostPorts = getHostPortInfos();
        for (int x = 0; x < hostPorts.length; x++)
        {
            if (hostPortLabel.equals(hostPorts[x].getHostPortLabel()))
            {
                retVal = hostPorts[x];
                break;
            }
        }
        return retVal;
    }

    public LunMappingInfo[] getLunMappingInfos()
    {
        return m_LunMappingInfo;
    }

    /**
     * Returns null unless the token resolves to a LunMappingInfo.
     */
    public LunMappingInfo getLunMappingInfoFor(LUNMappingRef r)
    {
        LunMappingInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof LunMappingInfo))
            retVal = (LunMappingInfo)mgmt;
        return retVal;
    }


    /**
     * Returns every mapping for the given volume in the LUN order set by swizzleReferences.
     * Mappings of any type other than 0 or 1 are never matched.
     */
    public LunMappingInfo[] getLunMappingInfoFor(LegacyVolRef r)
    {
        Vector lunMappingVector = new Vector(m_LunMappingInfo.length);

        // Mapping type 1 maps a standard volume, 0 a ghost volume
        for (int index = 0; index < m_LunMappingInfo.length; index++)
        {
            if (m_LunMappingInfo[index].getMappingType() == 1 && m_LunMappingInfo[index].getVolumeInfo().getReference().equals(r))
                lunMappingVector.addElement(m_LunMappingInfo[index]);
            else if (m_LunMappingInfo[index].getMappingType() == 0 && m_LunMappingInfo[index].getGhostVolumeInfo().getReference().equals(r))
                lunMappingVector.addElement(m_LunMappingInfo[index]);
        }

        LunMappingInfo[] rLunMappingInfo = new LunMappingInfo[lunMappingVector.size()];
        lunMappingVector.copyInto(rLunMappingInfo);
        return rLunMappingInfo;
    }



    public SnapshotVolumeInfo[] getSnapshotVolumeInfos()
    {
        return m_SnapshotVolumeInfo;
    }

    /**
     * Returns null unless the token resolves to a SnapshotVolumeInfo.
     */
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(SnapshotRef r)
    {
        SnapshotVolumeInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof SnapshotVolumeInfo))
            retVal = (SnapshotVolumeInfo)mgmt;
        return retVal;
    }

    /**
     * Matches on a snapshot's repository volume, not its base volume, which
     * getSnapshotVolumeInfosInVolume uses. A repository that is neither a VolumeInfo nor a
     * GhostVolumeInfo is skipped.
     */
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(LegacyVolRef r)
    {
        SnapshotVolumeInfo retVal = null;
        Object ref = null;

        for (int x = 0; x < m_SnapshotVolumeInfo.length; x++)
        {
            ref = m_SnapshotVolumeInfo[x].getRepositoryVolumeInfo();
            if (ref instanceof VolumeInfo)
            {
                if (((VolumeInfo)ref).getReference().equals(r))
                {
                    retVal = m_SnapshotVolumeInfo[x];
                    break;
                }
            } else if (ref instanceof GhostVolumeInfo)
            {
                if (((GhostVolumeInfo)ref).getReference().equals(r))
                {
                    retVal = m_SnapshotVolumeInfo[x];
                    break;
                }
            }
        }
        return retVal;
    }
    
    /**
     * Returns every copy in which the given volume is either the source or the target. Copies
     * lacking either a source or a target object are skipped. The result is a new array, of length
     * zero when nothing matches.
     */
    public VolumeCopyInfo[] getVolumeCopyInfosFor(AbstractVolRef r)
    {
        Vector vcv = new Vector(m_VolumeCopyInfo.length);
        VolumeCopyInfo rVol[] = null;
        
        for (int x = 0; x < m_VolumeCopyInfo.length; x++)
        {
            Object source = m_VolumeCopyInfo[x].getSourceObjectInfo();
            Object target = m_VolumeCopyInfo[x].getTargetObjectInfo();
            if (source != null && target != null)
            {
                if (((VolumeInterface)source).getReference().equals(r) ||
                    ((VolumeInterface)target).getReference().equals(r))
                    vcv.addElement(m_VolumeCopyInfo[x]);
            }
        }
        if (vcv.isEmpty() !=  true)
        {
            rVol = new VolumeCopyInfo[vcv.size()];
            vcv.copyInto(rVol);
        } else
            rVol = new VolumeCopyInfo[0];

        return rVol;
    }

    /**
     * Returns the copies whose source is the given volume, i.e. the copies that use it as their
     * origin. Every copy must have a source object, since the cast result is dereferenced without
     * a null check.
     */
    public VolumeCopyInfo[] getVolumeCopyTargetInfosFor(AbstractVolRef r)
    {
        Vector vcv = new Vector(m_VolumeCopyInfo.length);
        VolumeCopyInfo rVol[] = null;
        VolumeInterface sourceVol = null;
        
        for (int x = 0; x < m_VolumeCopyInfo.length; x++)
        {
            sourceVol = (VolumeInterface)m_VolumeCopyInfo[x].getSourceObjectInfo();
            if (sourceVol.getReference().equals(r))
                vcv.addElement(m_VolumeCopyInfo[x]);
        }
        if (vcv.isEmpty() != true)
        {
            rVol = new VolumeCopyInfo[vcv.size()];
            vcv.copyInto(rVol);
        } else
            rVol = new VolumeCopyInfo[0];

        return rVol;
    }
    
    /**
     * Returns the first copy whose target is the given volume, or null if none. Every copy must
     * have a target object.
     */
    public VolumeCopyInfo getVolumeCopySourceInfoFor(AbstractVolRef r)
    {
        VolumeCopyInfo vcv = null;
        VolumeInterface targetVol = null;
        
        for (int x = 0; x < m_VolumeCopyInfo.length; x++)
        {
            targetVol = (VolumeInterface)m_VolumeCopyInfo[x].getTargetObjectInfo();
            if (targetVol.getReference().equals(r))
            {
                vcv = m_VolumeCopyInfo[x];
                break;
            }
        }
        return vcv;
    }
    
    /**
     * Returns null unless the token resolves to a VolumeCopyInfo.
     */
    public VolumeCopyInfo getVolumeCopyInfoFor(VolumeCopyRef r)
    {
        VolumeCopyInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof VolumeCopyInfo))
            retVal = (VolumeCopyInfo)mgmt;
        return retVal;
    }

    public VolumeCopyInfo[] getVolumeCopyInfos()
    {
        return m_VolumeCopyInfo;
    }

    public GhostVolumeInfo[] getGhostVolumeInfos()
    {
        return m_GhostVolumeInfo;
    }

    /**
     * Returns null unless the token resolves to a GhostVolumeInfo.
     */
    public GhostVolumeInfo getGhostVolumeInfoFor(GhostVolRef r)
    {
        GhostVolumeInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof GhostVolumeInfo))
            retVal = (GhostVolumeInfo)mgmt;
        return retVal;
    }

    /**
     * The first call after a rebuild sorts m_MetadataVolumeInfo in place by rising preferred
     * manager slot. Later calls return the array unchanged. Each volume goes before the first
     * entry with a strictly higher slot, so equal slots keep bundle order. For example, slots 2,
     * 0, 2, 1 become 0, 1, 2, 2.
     */
    public MetadataVolumeInfo[] getMetadataVolumeInfos()
    {
        Vector tempVector = new Vector();
        
        if (m_MetadataVolumesSorted != true)
        {
            int preferredManagerSlot = -1;
            MetadataVolumeInfo metadataVolume = null;
            MetadataVolumeInfo newMetadataVolume = null;

            for (int index = 0; index < m_MetadataVolumeInfo.length; index++)
            {
                metadataVolume = m_MetadataVolumeInfo[index];

                newMetadataVolume = m_MetadataVolumeInfo[index];
                preferredManagerSlot = metadataVolume.getPreferredManagerSlot();

                for (int x=0; x < tempVector.size(); x++)
                {
                    if (preferredManagerSlot < ((MetadataVolumeInfo)tempVector.elementAt(x)).getPreferredManagerSlot())
                    {
                        tempVector.insertElementAt(m_MetadataVolumeInfo[index], x);
                        newMetadataVolume = null;
                        break;
                    }
                }
                // A non-null value here means no higher slot was found, so the volume belongs at
                // the end.
                if (newMetadataVolume != null)
                {
                    tempVector.addElement(m_MetadataVolumeInfo[index]);
                    newMetadataVolume = null;
                }
            }
            m_MetadataVolumeInfo = new MetadataVolumeInfo[tempVector.size()];
            tempVector.copyInto(m_MetadataVolumeInfo);
            m_MetadataVolumesSorted = true;
        }
        return m_MetadataVolumeInfo;
    }

    /**
     * Returns null unless the token resolves to a MetadataVolumeInfo.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(MetadataVolRef r)
    {
        MetadataVolumeInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof MetadataVolumeInfo))
            retVal = (MetadataVolumeInfo)mgmt;
        return retVal;
    }

    /**
     * Linear scan for the metadata volume whose associated volume has the same reference. Every
     * metadata volume must have an associated volume.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(VolumeInfo r)
    {
        MetadataVolumeInfo retVal = null;
        ManagementObjectReference ref = r.getReference();
        for (int x = 0; x < m_MetadataVolumeInfo.length; x++)
        {
            if (ref.equals(m_MetadataVolumeInfo[x].getAssociatedVolumeInfo().getReference()))
            {
                retVal = m_MetadataVolumeInfo[x];
                break;
            }
        }
        return retVal;
    }

    /**
     * Same scan as the VolumeInfo overload, but compared against a legacy reference. The
     * associated volume is cast to ManagementObjectVersion to read its reference.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(LegacyVolRef r)
    {
        MetadataVolumeInfo retVal = null;

        
        for (int x = 0; x < m_MetadataVolumeInfo.length; x++)
        {
            ManagementObjectVersion mgmt = (ManagementObjectVersion)m_MetadataVolumeInfo[x].getAssociatedVolumeInfo();
            if (mgmt.getReference().equals(r))
            {
                retVal = m_MetadataVolumeInfo[x];
                break;
            }
        }
        return retVal;
    }
    
    public MirrorProxyVolumeInfo[] getMirrorProxyVolumeInfos()
    {
        return m_MirrorProxyVolumeInfo;
    }

    /**
     * Returns null unless the token resolves to a MirrorProxyVolumeInfo.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(MirrorProxyRef r)
    {
        MirrorProxyVolumeInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof MirrorProxyVolumeInfo))
            retVal = (MirrorProxyVolumeInfo)mgmt;
        return retVal;
    }

    /**
     * Matches on the proxy's base volume. Every proxy's base must be a ManagementObjectVersion,
     * since it is cast and dereferenced without a check.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(VolumeInfo r)
    {
        MirrorProxyVolumeInfo retVal = null;
        ManagementObjectReference ref = r.getReference();
        for (int x = 0; x < m_MirrorProxyVolumeInfo.length; x++)
        {
            if (ref.equals(((ManagementObjectVersion)m_MirrorProxyVolumeInfo[x].getBaseVolumeInfo()).getReference()))
            {
                retVal = m_MirrorProxyVolumeInfo[x];
                break;
            }
        }
        return retVal;
    }

    /**
     * Only proxies whose base is a GhostVolumeInfo are considered. The first one with an equal
     * reference is returned.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(GhostVolRef r)
    {
        MirrorProxyVolumeInfo retVal = null;
        for (int x = 0; x < m_MirrorProxyVolumeInfo.length; x++)
        {
            Object ref = m_MirrorProxyVolumeInfo[x].getBaseVolumeInfo();
            if (ref instanceof GhostVolumeInfo)
            {
                if (((GhostVolumeInfo)ref).getReference().equals(r))
                {
                    retVal = m_MirrorProxyVolumeInfo[x];
                    break;
                }
                else
                    continue;
            }
        }
        return retVal;
    }

    /**
     * Compares the remote volume's reference against each proxy's stored remote volume reference
     * rather than a resolved object.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(RemoteVolumeInfo r)
    {
        MirrorProxyVolumeInfo retVal = null;
        ManagementObjectReference ref = r.getReference();
        for (int x = 0; x < m_MirrorProxyVolumeInfo.length; x++)
        {
            if (ref.equals(m_MirrorProxyVolumeInfo[x].getRemoteVolRef()))
            {
                retVal = m_MirrorProxyVolumeInfo[x];
                break;
            }
        }
        return retVal;
    }

    public RemoteVolumeInfo[] getRemoteVolumeInfos()
    {
        return m_RemoteVolumeInfo;
    }

    /**
     * Returns null unless the token resolves to a RemoteVolumeInfo.
     */
    public RemoteVolumeInfo getRemoteVolumeInfoFor(RemoteVolRef r)
    {
        RemoteVolumeInfo retVal = null;
        ManagementObjectVersion mgmt = null;
        ManagementObjectReference ref = new ManagementObjectReference(r.getRefToken());
        mgmt = m_ObjectGraph.resolveReference(ref);
        if ((mgmt != null) && (mgmt instanceof RemoteVolumeInfo))
            retVal = (RemoteVolumeInfo)mgmt;
        return retVal;
    }

    public MirrorConsistencyGroupInfo[] getMirrorConsistencyGroupInfos()
    {
        return m_MirrorConsistencyGroupInfo;
    }

    /**
     * Firmware, application and boot versions are converted with Convert.toVersionString. The
     * NVSRAM version is returned as stored.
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
     * True only if the given value appears among the array's capabilities.
     */
    public boolean isCapabilityEnabled(int capabilityValue)
    {
        boolean retVal = false;
        Capability[] capabilities = getCapabilities();
        for (int x = 0; x < capabilities.length; x++)
        {     
            if (capabilities[x].getValue() == capabilityValue)
            {
                retVal = true;
                break;
            }
        }
        return retVal;
    }
    
    /**
     * True as soon as one premium feature is enabled. False when there are none.
     */
    public boolean areAnyPremiumFeaturesEnabled()
    {
        PremiumFeature[] p = getPremiumFeatures();
        for (int x = 0; x < p.length; x++)
        {
            if (p[x].getIsEnabled() == true)
                return true;
        }
        return false;
    }

    /**
     * Uses the first premium feature with the given capability value. It returns false when no
     * feature has that value.
     */
    public boolean isPremiumFeatureEnabled(int capabilityValue)
    {
        boolean retVal = false;
        PremiumFeature[] p = getPremiumFeatures();
        for (int x = 0; x < p.length; x++)
        {
            if (p[x].getCapability().getValue() == capabilityValue)
            {
                retVal = p[x].getIsEnabled();
                break;
            }
        }
        return retVal;
    }

    /**
     * Like isPremiumFeatureEnabled, but the matching feature must also be compliant.
     */
    public boolean isPremiumFeatureEnabledAndCompliant(int capabilityValue)
    {
        boolean retVal = false;

        PremiumFeature[] p = getPremiumFeatures();
        for (int x = 0; x < p.length; x++)
        {
            if (p[x].getCapability().getValue() == capabilityValue)
            {
                retVal = p[x].getIsEnabled() && p[x].getIsCompliant();
                break;
            }
        }
        return retVal;
    }

    /**
     * The matching feature must be enabled, compliant and within limits. If any of the three is
     * false, the result is false.
     */
    public boolean isPremiumFeatureEnabledAndFullyCompliant(int capabilityValue)
    {
        boolean retVal = false;

        PremiumFeature[] p = getPremiumFeatures();
        for (int x = 0; x < p.length; x++)
        {
            if (p[x].getCapability().getValue() == capabilityValue)
            {
                retVal = p[x].getIsEnabled() && p[x].getIsCompliant() && p[x].getIsWithinLimits();
                break;
            }
        }
        return retVal;
    }

    /**
     * Defaults to true when no premium feature has capability value 16. When one does, only
     * compliance and limits decide the result; whether it is enabled is not read.
     */
    public boolean isMDTOptimal()
    {
        boolean retVal = true;

        PremiumFeature[] p = getPremiumFeatures();
        for (int x = 0; x < p.length; x++)
        {
            if (p[x].getCapability().getValue() == 16)
            {
                retVal = (p[x].getIsCompliant() && p[x].getIsWithinLimits());
                break;
            }
        }
        return retVal;
    }

    /**
     * True when any of six premium features, checked by capability value, is enabled. The checks
     * stop at the first enabled one.
     */
    public boolean isAnyPartitionsFeatureEnabled()
    {
        boolean retVal = false;
        if ( isPremiumFeatureEnabled(8)
          || isPremiumFeatureEnabled(2)
          || isPremiumFeatureEnabled(7)
          || isPremiumFeatureEnabled(11)
          || isPremiumFeatureEnabled(10)
          || isPremiumFeatureEnabled(9))
        {
            retVal = true;
        }
        
        return retVal;
    }

    /**
     * Same six capability values as isAnyPartitionsFeatureEnabled, but each must also be
     * compliant.
     */
    public boolean isAnyPartitionsFeatureEnabledAndCompliant()
    {
        boolean retVal = false;
        if ( isPremiumFeatureEnabledAndCompliant(8)
          || isPremiumFeatureEnabledAndCompliant(2)
          || isPremiumFeatureEnabledAndCompliant(7)
          || isPremiumFeatureEnabledAndCompliant(11)
          || isPremiumFeatureEnabledAndCompliant(10)
          || isPremiumFeatureEnabledAndCompliant(9))
        {
            retVal = true;
        }
        
        return retVal;
    }
    
    public boolean isStagedDownloadSupported()
    {
        boolean retVal = false;

        // Staged download support is read from the capability list with value 15.
        if (isCapabilityEnabled(15))
            retVal = true;

        return retVal;
    }
    
    public boolean isStagedAreaValid()
    {
        boolean retVal = false;
        
        // The && short-circuits, so the staged firmware data is read only when staged download is
        // supported.
        if (isStagedDownloadSupported() && getStagedFirmware().getStagedFwValid())
            retVal = true;
        
        return retVal;
    }

    /**
     * Fixed at construction. Later queries do not recompute it.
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
     * Returns the map itself, so changes made by a caller are seen by every later caller.
     */
    public HashMap getVolumeReferenceHashMap()
    {
        return m_VolumeReferenceHashMap;
    }
    
    /**
     * Orders drives by their volume group index into a Vector sized to the input. Hot spares stand
     * in for the drives they replace, and anything that cannot be placed is appended at the end.
     * For example, with drives D0 at index 1, D1 at index 0 and D2 at index -1, the vector shrinks
     * to 2 and the result is [D1, D0]. The input array is only read.
     */
    public Vector getDriveInfosPieceOrder(DriveInfo[] dArray)
    {
        Vector dV = new Vector(dArray.length);
        DriveInfo di = null;
        int xCounter = 0;
        int index = 0;
        ArrayList leftOvers = new ArrayList();
        
        // setSize fills the vector with nulls so each index can be set directly. Unfilled slots
        // are removed at the end.
        for (dV.setSize(dArray.length); index < dArray.length; index++)
        {
            di = (DriveInfo)dArray[index];
            if (di == null)
            {
                Trace.println(0, "Error. null drive in drive array for index " + index);
                continue;
            }
                

            xCounter = di.getVolumeGroupIndex();
            // A drive outside any volume group drops one slot from the end of the vector. Drives
            // handled later are then checked against the smaller size.
            if (xCounter < 0) 
            {
                dV.remove(dV.size() - 1);
                continue;
            }
            
            // Indexes past the current size, including ones made too large by earlier shrinking,
            // send the drive to the end instead of failing.
            if (xCounter >= dV.size())
            {
                Trace.println(0, 
                            "Error. Invalid (too large) drive index= " + xCounter +
                            " Drive slot=" + di.getLocationInfo().getSlot() +
                            " trayId=" + di.getLocationInfo().getTrayInfo().getTrayId());
                leftOvers.add(di);
                continue;
            }
            
            // The first drive to claim an index keeps it. Later claimants are logged and appended
            // at the end.
            if (dV.get(xCounter) != null)
            {
                Trace.println(0, "Error. Duplicate drive index= " + xCounter +
                            " Drive slot=" + di.getLocationInfo().getSlot() +
                            " trayId=" + di.getLocationInfo().getTrayInfo().getTrayId());
                leftOvers.add(di);
                continue;
            }

            // A hot spare is always appended at the end. Its index slot holds the drive it spares
            // for, or stays empty when that drive is missing.
            if (di.getHotSpare() != true)
                dV.setElementAt(di, xCounter);
            else  // it is hot spare
            {
                leftOvers.add(di);
                if (di.getSparedForDriveInfo() == null)
                {
                    Trace.println(0, "Error. Spare drive does not have a spared-for drive at index " + xCounter
                                +" Drive slot=" + di.getLocationInfo().getSlot()
                                + " trayId=" + di.getLocationInfo().getTrayInfo().getTrayId());
                }
                else
                    dV.setElementAt(di.getSparedForDriveInfo(), xCounter);
            }
        }
        // Removes every slot nobody filled, writing one trace line per null removed.
        while(dV.remove(null) == true)
            Trace.println(0, "Error. null entry in drive vector.");
        // Leftovers keep the order in which they were met.
        for (int x = 0; x < leftOvers.size(); x++)
            dV.add(leftOvers.get(x));
        return dV;
    }

    /**
     * A VolumeInfo gives its display label. Any other resolved object is cast to GhostVolumeInfo
     * and gives its world wide name string. An unknown reference traces at level 50 and returns
     * null.
     */
    public String getLegacyVolumeName(LegacyVolRef ref)
    {
        String rString = null;
        Object cVol = getVolumeInfoFor(ref);
        if (cVol != null)
        {
            if (cVol instanceof VolumeInfo)
                rString = ((VolumeInfo)cVol).getDisplayLabel();
            else
                rString = ((GhostVolumeInfo)cVol).getWorldWideNameString();
        }
        else
            Trace.println(50,"No such volume");
        return rString;
    }
}
