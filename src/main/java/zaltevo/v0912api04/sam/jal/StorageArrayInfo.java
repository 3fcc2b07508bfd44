package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.AccessVolume;
import zaltevo.v0912api04.symbol.AccessVolumeRef;
import zaltevo.v0912api04.symbol.Battery;
import zaltevo.v0912api04.symbol.Capability;
import zaltevo.v0912api04.symbol.Cluster;
import zaltevo.v0912api04.symbol.ClusterRef;
import zaltevo.v0912api04.symbol.ComponentBundle;
import zaltevo.v0912api04.symbol.ComponentRef;
import zaltevo.v0912api04.symbol.ConsistencyGroup;
import zaltevo.v0912api04.symbol.Controller;
import zaltevo.v0912api04.symbol.ControllerRef;
import zaltevo.v0912api04.symbol.DVEVolume;
import zaltevo.v0912api04.symbol.Drive;
import zaltevo.v0912api04.symbol.DriveRef;
import zaltevo.v0912api04.symbol.Esm;
import zaltevo.v0912api04.symbol.Fan;
import zaltevo.v0912api04.symbol.FreeExtent;
import zaltevo.v0912api04.symbol.FreeExtentRef;
import zaltevo.v0912api04.symbol.Gbic;
import zaltevo.v0912api04.symbol.GhostVolRef;
import zaltevo.v0912api04.symbol.GhostVolume;
import zaltevo.v0912api04.symbol.HLVolumeBundle;
import zaltevo.v0912api04.symbol.Host;
import zaltevo.v0912api04.symbol.HostPort;
import zaltevo.v0912api04.symbol.HostPortRef;
import zaltevo.v0912api04.symbol.HostRef;
import zaltevo.v0912api04.symbol.LUNMapping;
import zaltevo.v0912api04.symbol.LUNMappingRef;
import zaltevo.v0912api04.symbol.LegacyVolRef;
import zaltevo.v0912api04.symbol.MetadataVolRef;
import zaltevo.v0912api04.symbol.MetadataVolume;
import zaltevo.v0912api04.symbol.Minihub;
import zaltevo.v0912api04.symbol.MirrorProxyRef;
import zaltevo.v0912api04.symbol.MirrorProxyVolume;
import zaltevo.v0912api04.symbol.ObjectBundle;
import zaltevo.v0912api04.symbol.PowerSupply;
import zaltevo.v0912api04.symbol.PremiumFeature;
import zaltevo.v0912api04.symbol.RemoteVolRef;
import zaltevo.v0912api04.symbol.RemoteVolume;
import zaltevo.v0912api04.symbol.Sfp;
import zaltevo.v0912api04.symbol.SnapshotRef;
import zaltevo.v0912api04.symbol.SnapshotVolume;
import zaltevo.v0912api04.symbol.StorageArray;
import zaltevo.v0912api04.symbol.StoragePoolBundle;
import zaltevo.v0912api04.symbol.ThermalSensor;
import zaltevo.v0912api04.symbol.Tray;
import zaltevo.v0912api04.symbol.TrayRef;
import zaltevo.v0912api04.symbol.UnicodeTranslator;
import zaltevo.v0912api04.symbol.Ups;
import zaltevo.v0912api04.symbol.UserAssignedLabel;
import zaltevo.v0912api04.symbol.Volume;
import zaltevo.v0912api04.symbol.VolumeCopy;
import zaltevo.v0912api04.symbol.VolumeCopyRef;
import zaltevo.v0912api04.symbol.VolumeGroup;
import zaltevo.v0912api04.symbol.VolumeGroupRef;
import zaltevo.v0912api04.symbol.VolumeRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class StorageArrayInfo extends StorageArray implements ManagementObjectVersion
{

  private ObjectGraph m_ObjectGraph = new ObjectGraph();
  private ManagementObjectReference m_Ref;
  private boolean m_ContainsFreeSpace;
  private boolean m_ContainsFreeDrives;
  
  //battery does not exist is special condition 
  private boolean m_BatteryInConfig;

  // Component References
  private ManagementObjectReference[] m_FanRef;
  private FanInfo[] m_FanInfos;

  private ManagementObjectReference[] m_BatteryRef;
  private BatteryInfo[] m_BatteryInfos;

  private ManagementObjectReference[] m_PowerSupplyRef;
  private PowerSupplyInfo[] m_PowerSupplyInfos;

  private ManagementObjectReference[] m_ThermalSensorRef;
  private ThermalSensorInfo[] m_ThermalSensorInfos;

  private ManagementObjectReference[] m_EsmRef;
  private EsmInfo[] m_EsmInfos;

  private ManagementObjectReference[] m_UpsRef;
  private UpsInfo[] m_UpsInfos;

  private ManagementObjectReference[] m_AllMinihubRef;
  private MinihubInfo[] m_AllMinihubInfos;
  private MinihubInfo[] m_HostSideMinihubInfos;
  private MinihubInfo[] m_DriveSideMinihubInfos;

  private ManagementObjectReference[] m_GbicRef;
  private GbicInfo[] m_GbicInfos;

  private ManagementObjectReference[] m_SfpRef;
  private SfpInfo[] m_SfpInfos;

  // References
  private ManagementObjectReference[] m_ControllerRef;
  private ControllerInfo[] m_ControllerInfo;

  private ManagementObjectReference[] m_DriveRef;
  private DriveInfo[] m_DriveInfo;

  private ManagementObjectReference[] m_VolumeRef;
  private VolumeInfo[] m_VolumeInfo;

  private ManagementObjectReference m_AccessVolumeRef;
  private AccessVolumeInfo m_AccessVolumeInfo;

  private ManagementObjectReference[] m_VolumeGroupRef;
  private VolumeGroupInfo[] m_VolumeGroupInfo;

  private ManagementObjectReference[] m_FreeExtentRef;
  private FreeExtentInfo[] m_FreeExtentInfo;

  private ManagementObjectReference[] m_TrayRef;
  private TrayInfo[] m_TrayInfo;

  private ManagementObjectReference[] m_ClusterRef;
  private ClusterInfo[] m_ClusterInfo;

  private ManagementObjectReference[] m_HostRef;
  private HostInfo[] m_HostInfo;

  private ManagementObjectReference[] m_HostPortRef;
  private HostPortInfo[] m_HostPortInfo;

  private ManagementObjectReference[] m_LunMappingRef;
  private LunMappingInfo[] m_LunMappingInfo;

  private ManagementObjectReference[] m_SnapshotRef;
  private SnapshotVolumeInfo[] m_SnapshotVolumeInfo;

  private ManagementObjectReference[] m_GhostVolumeRef;
  private GhostVolumeInfo[] m_GhostVolumeInfo;

  private ManagementObjectReference[] m_MetadataVolumeRef;
  private MetadataVolumeInfo[] m_MetadataVolumeInfo;
  private boolean m_MetadataVolumesSorted;

  private ManagementObjectReference[] m_MirrorProxyVolumeRef;
  private MirrorProxyVolumeInfo[] m_MirrorProxyVolumeInfo;

  private ManagementObjectReference[] m_RemoteVolumeRef;
  private RemoteVolumeInfo[] m_RemoteVolumeInfo;

  private ManagementObjectReference[] m_VolumeCopyRef;
  private VolumeCopyInfo[] m_VolumeCopyInfo;

  private ManagementObjectReference[] m_MirrorConsistencyGroupRef;
  private MirrorConsistencyGroupInfo[] m_MirrorConsistencyGroupInfo;

  // HashMap for volume references
  private HashMap m_VolumeReferenceHashMap = new HashMap();


  // First phase builds an info for every object in the bundle (ObjectBundle)
  // and adds it to the object graph.
  // Second phase only builds references between info objects
  public StorageArrayInfo(ObjectBundle objbundle)
  {
    super(objbundle.getSa());
    m_ContainsFreeSpace = false;
    m_ContainsFreeDrives = false;
    m_BatteryInConfig = true;
    m_Ref = new ManagementObjectReference();
    // Build the object graph from the bundle
    buildObjectGraph(objbundle);
    swizzleReferences(m_ObjectGraph);
    Trace.println(1, new StringBuffer()
            .append("StorageArrayInfo Number of objects in graph = ")
            .append(m_ObjectGraph.size()).toString());
  }

  private void buildObjectGraph(ObjectBundle objbundle)
  {
    Tray[] objTray = null;
    Drive[] objDrive = null;
    ComponentBundle componentBundle = null;
    Fan[] objFan = null;
    Battery[] objBattery = null;
    PowerSupply[] objPowerSupply = null;
    ThermalSensor[] objThermalSensor = null;
    Esm[] objEsm = null;
    Ups[] objUps = null;
    Minihub[] objMinihub = null;
    Gbic[] objGbic = null;
    Sfp[] objSfp = null;
    Controller[] objController = null;
    Volume[] objVolume = null;
    DVEVolume[] objDveVol = null;
    Host[] objHost = null;
    AccessVolume objAccessVol = null;
    VolumeGroup[] objVolumeGroup = null;
    FreeExtent[] objFreeExtent = null;
    StoragePoolBundle spoolBundle = null;
    Cluster[] objCluster = null;
    HostPort[] objHostPort = null;
    LUNMapping[] objLunMapping = null;
    SnapshotVolume[] objSnapshotVol = null;
    GhostVolume[] objGhostVol = null;
    MetadataVolume[] objMetadataVol = null;
    MirrorProxyVolume[] objMirrorVol = null;
    RemoteVolume[] objRemoteVol = null;
    VolumeCopy[] objVolumeCopy = null;
    ConsistencyGroup[] objConsistencyGroup = null;
    HLVolumeBundle objHlVolumeBundle = null;

    objTray = objbundle.getTray();
    objDrive = objbundle.getDrive();
    componentBundle = objbundle.getComponentBundle();
    objController = objbundle.getController();
    objVolume = objbundle.getVolume();
    objDveVol = objbundle.getDveVol();
    objVolumeGroup = objbundle.getVolumeGroup();
    objFreeExtent = objbundle.getFreeExtent();
    spoolBundle = objbundle.getStoragePoolBundle();
    objHlVolumeBundle = objbundle.getHighLevelVolBundle();

    // unpack the component bundle
    objFan = componentBundle.getFan();
    objBattery = componentBundle.getBattery();
    objPowerSupply = componentBundle.getPowerSupply();
    objThermalSensor = componentBundle.getThermalSensor();
    objEsm = componentBundle.getEsm();
    objUps = componentBundle.getUps();
    objMinihub = componentBundle.getMinihub();
    objGbic = componentBundle.getGbic();
    objSfp = componentBundle.getSfp();

    // unpack the storage pool bundle
    objHost = spoolBundle.getHost();
    objCluster = spoolBundle.getCluster();
    objHostPort = spoolBundle.getHostPort();
    objLunMapping = spoolBundle.getLunMapping();

    objSnapshotVol = objHlVolumeBundle.getSnapshotVol();
    // GhostVolume != HL Volumes, it has its own bundle
    objGhostVol = objbundle.getGhostVolBundle().getGhostVol();
    objMetadataVol = objHlVolumeBundle.getMetadataVol();
    objMirrorVol = objHlVolumeBundle.getMirrorVol();
    objRemoteVol = objHlVolumeBundle.getRemoteVol();
    objVolumeCopy = objHlVolumeBundle.getVolumeCopy();

    objConsistencyGroup = objbundle.getConsistencyGroupBundle().getConsistencyGroup();

    // Note: Do this for every object you want created

    // Trays
    m_TrayRef = new ManagementObjectReference[objTray.length];
    for (int index = 0; index < objTray.length; index++)
    {
      // Create, transform inputs, add to graph
      TrayInfo traybuild = new TrayInfo(objTray[index]);
      m_ObjectGraph.updateManagementObject(traybuild);
      m_TrayRef[index] = traybuild.getReference();
    }

    // Drives
    m_DriveRef = new ManagementObjectReference[objDrive.length];
    for (int index = 0; index < objDrive.length; index++)
    {
      DriveInfo drivebuild = new DriveInfo(objDrive[index]);
      m_ObjectGraph.updateManagementObject(drivebuild);
      m_DriveRef[index] = drivebuild.getReference();
      // is there free space on disk?, check for Drives
      if (!m_ContainsFreeSpace && drivebuild.getAvailable())
      {
        m_ContainsFreeSpace = true;
        m_ContainsFreeDrives = true;
      }
    }

    // Components

    // Fans
    m_FanRef = new ManagementObjectReference[objFan.length];
    m_FanInfos = new FanInfo[objFan.length];
    for (int index = 0; index < objFan.length; index++)
    {
      m_FanInfos[index] = new FanInfo(objFan[index]);
      m_ObjectGraph.updateManagementObject(m_FanInfos[index]);
      m_FanRef[index] = m_FanInfos[index].getReference();
    }
    // Batteries
    m_BatteryRef = new ManagementObjectReference[objBattery.length];
    m_BatteryInfos = new BatteryInfo[objBattery.length];
    for (int index = 0; index < objBattery.length; index++)
    {
      m_BatteryInfos[index] = new BatteryInfo(objBattery[index]);
      m_ObjectGraph.updateManagementObject(m_BatteryInfos[index]);
      if(m_BatteryInfos[index].getStatus().getValue() == 7)
      {
        m_BatteryInConfig = false;
      }
      m_BatteryRef[index] = m_BatteryInfos[index].getReference();
    }
    // PowerSupplies
    m_PowerSupplyRef = new ManagementObjectReference[objPowerSupply.length];
    m_PowerSupplyInfos = new PowerSupplyInfo[objPowerSupply.length];
    for (int index = 0; index < objPowerSupply.length; index++)
    {
      m_PowerSupplyInfos[index] = new PowerSupplyInfo(objPowerSupply[index]);
      m_ObjectGraph.updateManagementObject(m_PowerSupplyInfos[index]);
      m_PowerSupplyRef[index] = m_PowerSupplyInfos[index].getReference();
    }
    // ThermalSensors
    m_ThermalSensorRef = new ManagementObjectReference[objThermalSensor.length];
    m_ThermalSensorInfos = new ThermalSensorInfo[objThermalSensor.length];
    for (int index = 0; index < objThermalSensor.length; index++)
    {
      m_ThermalSensorInfos[index] = new ThermalSensorInfo(objThermalSensor[index]);
      m_ObjectGraph.updateManagementObject(m_ThermalSensorInfos[index]);
      m_ThermalSensorRef[index] = m_ThermalSensorInfos[index].getReference();
    }
    // Esms
    m_EsmRef = new ManagementObjectReference[objEsm.length];
    m_EsmInfos = new EsmInfo[objEsm.length];
    for (int index = 0; index < objEsm.length; index++)
    {
      m_EsmInfos[index] = new EsmInfo(objEsm[index]);
      m_ObjectGraph.updateManagementObject(m_EsmInfos[index]);
      m_EsmRef[index] = m_EsmInfos[index].getReference();
    }
    // Ups
    m_UpsRef = new ManagementObjectReference[objUps.length];
    m_UpsInfos = new UpsInfo[objUps.length];
    for (int index = 0; index < objUps.length; index++)
    {
      m_UpsInfos[index] = new UpsInfo(objUps[index]);
      m_ObjectGraph.updateManagementObject(m_UpsInfos[index]);
      m_UpsRef[index] = m_UpsInfos[index].getReference();
    }

    // Minihubs
    m_AllMinihubRef = new ManagementObjectReference[objMinihub.length];
    m_AllMinihubInfos = new MinihubInfo[objMinihub.length];
    for (int index = 0; index < objMinihub.length; index++)
    {
      m_AllMinihubInfos[index] = new MinihubInfo(objMinihub[index]);
      m_ObjectGraph.updateManagementObject(m_AllMinihubInfos[index]);
      m_AllMinihubRef[index] = m_AllMinihubInfos[index].getReference();
    }
    // Gbics
    m_GbicRef = new ManagementObjectReference[objGbic.length];
    m_GbicInfos = new GbicInfo[objGbic.length];
    for (int index = 0; index < objGbic.length; index++)
    {
      m_GbicInfos[index] = new GbicInfo(objGbic[index]);
      m_ObjectGraph.updateManagementObject(m_GbicInfos[index]);
      m_GbicRef[index] = m_GbicInfos[index].getReference();
    }
    // Sfps
    m_SfpRef = new ManagementObjectReference[objSfp.length];
    m_SfpInfos = new SfpInfo[objSfp.length];
    for (int index = 0; index < objSfp.length; index++)
    {
      m_SfpInfos[index] = new SfpInfo(objSfp[index]);
      m_ObjectGraph.updateManagementObject(m_SfpInfos[index]);
      m_SfpRef[index] = m_SfpInfos[index].getReference();
    }

    // Controllers
    m_ControllerRef = new ManagementObjectReference[objController.length];
    for (int index = 0; index < objController.length; index++)
    {
      ControllerInfo controlbuild = new ControllerInfo(objController[index]);
      m_ObjectGraph.updateManagementObject(controlbuild);
      m_ControllerRef[index] = controlbuild.getReference();
    }

    // Volumes
    m_VolumeRef = new ManagementObjectReference[objVolume.length];
    for (int index = 0; index < objVolume.length; index++)
    {
      VolumeInfo volbuild = new VolumeInfo(objVolume[index]);
      if (objDveVol.length != 0)
      {
        volbuild.setDVEStatus(objDveVol);
      }
      m_ObjectGraph.updateManagementObject(volbuild);
      m_VolumeRef[index] = volbuild.getReference();
    }

    // AccessVolume
    objAccessVol = objbundle.getSa().getAccessVolume();
    AccessVolumeInfo access = new AccessVolumeInfo(objAccessVol);
    m_ObjectGraph.updateManagementObject(access);
    m_AccessVolumeRef = access.getReference();

    // VolumeGroups
    m_VolumeGroupRef = new ManagementObjectReference[objVolumeGroup.length];
    for (int index = 0; index < objVolumeGroup.length; index++)
    {
      // Build the TempBuild (only used for transforming)
      VolumeGroupInfo volgroupbuild = new VolumeGroupInfo(objVolumeGroup[index]);
      // actually really add the transformed object to the graph
      m_ObjectGraph.updateManagementObject(new VolumeGroupInfo(objVolumeGroup[index]));
      m_VolumeGroupRef[index] = volgroupbuild.getReference();
    }

    // FreeExtents
    m_FreeExtentRef = new ManagementObjectReference[objFreeExtent.length];
    for (int index = 0; index < objFreeExtent.length; index++)
    {
      FreeExtentInfo freeBuild = new FreeExtentInfo(objFreeExtent[index]);
      m_ObjectGraph.updateManagementObject(freeBuild);
      m_FreeExtentRef[index] = freeBuild.getReference();
    }
    // is there free space?, check for Extents
    if (objFreeExtent.length > 0)
      m_ContainsFreeSpace = true;

    // Clusters
    m_ClusterRef = new ManagementObjectReference[objCluster.length];
    for (int index = 0; index < objCluster.length; index++)
    {
      ClusterInfo clusterbuild = new ClusterInfo(objCluster[index]);
      m_ObjectGraph.updateManagementObject(clusterbuild);
      m_ClusterRef[index] = clusterbuild.getReference();
    }
    // Hosts
    m_HostRef = new ManagementObjectReference[objHost.length];
    for (int index = 0; index < objHost.length; index++)
    {
      HostInfo hostbuild = new HostInfo(objHost[index]);
      m_ObjectGraph.updateManagementObject(hostbuild);
      m_HostRef[index] = hostbuild.getReference();
    }
    // HostPorts
    m_HostPortRef = new ManagementObjectReference[objHostPort.length];
    for (int index = 0; index < objHostPort.length; index++)
    {
      HostPortInfo hostportbuild = new HostPortInfo(objHostPort[index]);
      m_ObjectGraph.updateManagementObject(hostportbuild);
      m_HostPortRef[index] = hostportbuild.getReference();
    }
    // LUNMappings
    m_LunMappingRef = new ManagementObjectReference[objLunMapping.length];
    for (int index = 0; index < objLunMapping.length; index++)
    {
      LunMappingInfo lunbuild = new LunMappingInfo(objLunMapping[index]);
      m_ObjectGraph.updateManagementObject(lunbuild);
      m_LunMappingRef[index] = lunbuild.getReference();
    }


    // Snapshots
    m_SnapshotRef = new ManagementObjectReference[objSnapshotVol.length];
    for (int index = 0; index < objSnapshotVol.length; index++)
    {
      SnapshotVolumeInfo snapshotbuild = new SnapshotVolumeInfo(objSnapshotVol[index]);
      m_ObjectGraph.updateManagementObject(snapshotbuild);
      m_SnapshotRef[index] = snapshotbuild.getReference();
    }
    // GhostVolumes
    m_GhostVolumeRef = new ManagementObjectReference[objGhostVol.length];
    for (int index = 0; index < objGhostVol.length; index++)
    {
      GhostVolumeInfo ghostbuild = new GhostVolumeInfo(objGhostVol[index]);
      m_ObjectGraph.updateManagementObject(ghostbuild);
      m_GhostVolumeRef[index] = ghostbuild.getReference();
    }
    // MetadataVolumes
    m_MetadataVolumeRef = new ManagementObjectReference[objMetadataVol.length];
    for (int index = 0; index < objMetadataVol.length; index++)
    {
      MetadataVolumeInfo metabuild = new MetadataVolumeInfo(objMetadataVol[index]);
      m_ObjectGraph.updateManagementObject(metabuild);
      m_MetadataVolumeRef[index] = metabuild.getReference();
    }
    // MirrorVolumes
    m_MirrorProxyVolumeRef = new ManagementObjectReference[objMirrorVol.length];
    for (int index = 0; index < objMirrorVol.length; index++)
    {
      MirrorProxyVolumeInfo mirrorbuild = new MirrorProxyVolumeInfo(objMirrorVol[index]);
      m_ObjectGraph.updateManagementObject(mirrorbuild);
      m_MirrorProxyVolumeRef[index] = mirrorbuild.getReference();
    }
    // RemoteVolumes
    m_RemoteVolumeRef = new ManagementObjectReference[objRemoteVol.length];
    for (int index = 0; index < objRemoteVol.length; index++)
    {
      RemoteVolumeInfo remotebuild = new RemoteVolumeInfo(objRemoteVol[index]);
      m_ObjectGraph.updateManagementObject(remotebuild);
      m_RemoteVolumeRef[index] = remotebuild.getReference();
    }
    // VolumeCopies
    m_VolumeCopyRef = new ManagementObjectReference[objVolumeCopy.length];
    for (int index = 0; index < objVolumeCopy.length; index++)
    {
      VolumeCopyInfo volcopybuild = new VolumeCopyInfo(objVolumeCopy[index]);
      m_ObjectGraph.updateManagementObject(volcopybuild);
      m_VolumeCopyRef[index] = volcopybuild.getReference();
    }

    // MirrorConsistencyGroups
    m_MirrorConsistencyGroupRef = new ManagementObjectReference[objConsistencyGroup.length];
    for (int index = 0; index < objConsistencyGroup.length; index++)
    {
      MirrorConsistencyGroupInfo cgroupbuild = new MirrorConsistencyGroupInfo(objConsistencyGroup[index]);
      m_ObjectGraph.updateManagementObject(cgroupbuild);
      m_MirrorConsistencyGroupRef[index] = cgroupbuild.getReference();
    }

  } // end buildObjectGraph



  // For all references in the object graph, search the graph and put in the
  // actual ManagementObjects for references.  Null refs are skipped.
  // Vectors are used so that all BadRefs can be ignored and reported
  public void swizzleReferences(ObjectGraph objgraph)
  {
    Vector tempvector = new Vector();
    //another temporary vector for sorting luns
    Vector luntempvector = new Vector();

    // Temps used to build the minihub arrays
    Vector tmpDriveSideMinihubInfos =  new Vector();
    Vector tmpHostSideMinihubInfos = new Vector();

    // Components

    for (int index = 0; index < m_FanInfos.length; index++)
    {
      if (!m_FanRef[index].isNull())
      {
        // reference -> info (swizzling), 3 steps
        m_FanInfos[index] = (FanInfo) m_ObjectGraph.resolveReference(m_FanRef[index]);
        if (m_FanInfos[index] != null)
        {
          m_FanInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_FanInfos[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad FanRef ")
                    .append(Trace.bytesToString(m_FanRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null FanRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_FanInfos = new FanInfo[tempvector.size()];
    tempvector.copyInto(m_FanInfos);
    tempvector.removeAllElements();

    for (int index = 0; index < m_BatteryInfos.length; index++)
    {
      if (!m_BatteryRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_BatteryInfos[index] = (BatteryInfo) m_ObjectGraph.resolveReference(m_BatteryRef[index]);
        if (m_BatteryInfos[index] != null)
        {
          m_BatteryInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_BatteryInfos[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad BatteryRef ")
                    .append(Trace.bytesToString(m_BatteryRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null BatteryRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_BatteryInfos = new BatteryInfo[tempvector.size()];
    tempvector.copyInto(m_BatteryInfos);
    tempvector.removeAllElements();

    for (int index = 0; index < m_PowerSupplyInfos.length; index++)
    {
      if (!m_PowerSupplyRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_PowerSupplyInfos[index] = (PowerSupplyInfo) m_ObjectGraph.resolveReference(m_PowerSupplyRef[index]);
        if (m_PowerSupplyInfos[index] != null)
        {
          m_PowerSupplyInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_PowerSupplyInfos[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad PowerSupplyRef ")
                    .append(Trace.bytesToString(m_PowerSupplyRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null PowerSupplyRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_PowerSupplyInfos = new PowerSupplyInfo[tempvector.size()];
    tempvector.copyInto(m_PowerSupplyInfos);
    tempvector.removeAllElements();

    for (int index = 0; index < m_ThermalSensorInfos.length; index++)
    {
      if (!m_ThermalSensorRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_ThermalSensorInfos[index] = (ThermalSensorInfo) m_ObjectGraph.resolveReference(m_ThermalSensorRef[index]);
        if (m_ThermalSensorInfos[index] != null)
        {
          m_ThermalSensorInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_ThermalSensorInfos[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad ThermalSensorRef ")
                    .append(Trace.bytesToString(m_ThermalSensorRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ThermalSensorRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_ThermalSensorInfos = new ThermalSensorInfo[tempvector.size()];
    tempvector.copyInto(m_ThermalSensorInfos);
    tempvector.removeAllElements();

    for (int index = 0; index < m_EsmInfos.length; index++)
    {
      if (!m_EsmRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_EsmInfos[index] = (EsmInfo) m_ObjectGraph.resolveReference(m_EsmRef[index]);
        if (m_EsmInfos[index] != null)
        {
          m_EsmInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_EsmInfos[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad ESMRef ")
                    .append(Trace.bytesToString(m_EsmRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null EsmRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_EsmInfos = new EsmInfo[tempvector.size()];
    tempvector.copyInto(m_EsmInfos);
    tempvector.removeAllElements();

    for (int index = 0; index < m_UpsInfos.length; index++)
    {
      if (!m_UpsRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_UpsInfos[index] = (UpsInfo) m_ObjectGraph.resolveReference(m_UpsRef[index]);
        if (m_UpsInfos[index] != null)
        {
          m_UpsInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_UpsInfos[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad UpsRef ")
                    .append(Trace.bytesToString(m_UpsRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null UpsRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_UpsInfos = new UpsInfo[tempvector.size()];
    tempvector.copyInto(m_UpsInfos);
    tempvector.removeAllElements();

    for (int index = 0; index < m_AllMinihubInfos.length; index++)
    {
      if (!m_AllMinihubRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_AllMinihubInfos[index] = (MinihubInfo) m_ObjectGraph.resolveReference(m_AllMinihubRef[index]);
        if (m_AllMinihubInfos[index] != null)
        {
          m_AllMinihubInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_AllMinihubInfos[index]);

          // type 1 is host side, type 2 is drive side
          Minihub tmpHub = m_AllMinihubInfos[index];
          if (tmpHub.getMinihubData().getMinihubType().getValue() == 1)
          {
            tmpHostSideMinihubInfos.addElement(tmpHub);
          }
          else if (tmpHub.getMinihubData().getMinihubType().getValue() == 2)
          {
            tmpDriveSideMinihubInfos.addElement(tmpHub);
          }
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad MinihubRef ")
                    .append(Trace.bytesToString(m_AllMinihubRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MinihubRef ");
    }
    // Shrink the vectors so no null entries (badrefs or nullrefs) remain
    m_HostSideMinihubInfos = new MinihubInfo[tmpHostSideMinihubInfos.size()];
    tmpHostSideMinihubInfos.copyInto(m_HostSideMinihubInfos);
    tmpHostSideMinihubInfos.removeAllElements();
    m_DriveSideMinihubInfos = new MinihubInfo[tmpDriveSideMinihubInfos.size()];
    tmpDriveSideMinihubInfos.copyInto(m_DriveSideMinihubInfos);
    tmpDriveSideMinihubInfos.removeAllElements();
    m_AllMinihubInfos = new MinihubInfo[tempvector.size()];
    tempvector.copyInto(m_AllMinihubInfos);
    tempvector.removeAllElements();

    for (int index = 0; index < m_GbicInfos.length; index++)
    {
      if (!m_GbicRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_GbicInfos[index] = (GbicInfo) m_ObjectGraph.resolveReference(m_GbicRef[index]);
        if (m_GbicInfos[index] != null)
        {
          m_GbicInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_GbicInfos[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad GbicRef ")
                    .append(Trace.bytesToString(m_GbicRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null GbicRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_GbicInfos = new GbicInfo[tempvector.size()];
    tempvector.copyInto(m_GbicInfos);
    tempvector.removeAllElements();

    for (int index = 0; index < m_SfpInfos.length; index++)
    {
      if (!m_SfpRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_SfpInfos[index] = (SfpInfo) m_ObjectGraph.resolveReference(m_SfpRef[index]);
        if (m_SfpInfos[index] != null)
        {
          m_SfpInfos[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_SfpInfos[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad SfpRef ")
                    .append(Trace.bytesToString(m_SfpRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null SfpRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_SfpInfos = new SfpInfo[tempvector.size()];
    tempvector.copyInto(m_SfpInfos);
    tempvector.removeAllElements();

    // Controller
    for (int index = 0; index < m_ControllerRef.length; index++)
    {
      if (!m_ControllerRef[index].isNull())
      {
        // reference -> info (swizzling)
        ControllerInfo temp;
        temp = (ControllerInfo) m_ObjectGraph.resolveReference(m_ControllerRef[index]);
        if (temp != null)
        {
          temp.swizzleReferences(m_ObjectGraph);
          tempvector.addElement(temp);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad ControllerRef ")
                    .append(Trace.bytesToString(m_ControllerRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ControllerRef ");
    }
    m_ControllerInfo = new ControllerInfo[tempvector.size()];
    tempvector.copyInto(m_ControllerInfo);
    tempvector.removeAllElements();

    // Drive
    for (int index = 0; index < m_DriveRef.length; index++)
    {
      if (!m_DriveRef[index].isNull())
      {
        // reference -> info (swizzling)
        DriveInfo temp;
        temp = (DriveInfo) m_ObjectGraph.resolveReference(m_DriveRef[index]);
        if (temp != null)
        {
          temp.swizzleReferences(m_ObjectGraph);
          tempvector.addElement(temp);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad DriveRef ")
                    .append(Trace.bytesToString(m_DriveRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null DriveRef ");
    }
    m_DriveInfo = new DriveInfo[tempvector.size()];
    tempvector.copyInto(m_DriveInfo);
    tempvector.removeAllElements();

    // Volumes
    m_VolumeInfo = new VolumeInfo[m_VolumeRef.length];
    for (int index = 0; index < m_VolumeInfo.length; index++)
    {
      if (!m_VolumeRef[index].isNull())
      {
        // reference -> info (swizzling)
        m_VolumeInfo[index] = (VolumeInfo) m_ObjectGraph.resolveReference(m_VolumeRef[index]);
        if (m_VolumeInfo[index] != null)
        {
          m_VolumeInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_VolumeInfo[index]);

          // set hashmap
          m_VolumeReferenceHashMap.put(m_VolumeRef[index], m_VolumeInfo[index]);

        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad VolumeRef ")
                    .append(Trace.bytesToString(m_VolumeRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null VolumeRef ");
    }
    m_VolumeInfo = new VolumeInfo[tempvector.size()];
    tempvector.copyInto(m_VolumeInfo);
    tempvector.removeAllElements();

    // AccessVolume (single object, not an array)
    m_AccessVolumeInfo = (AccessVolumeInfo) m_ObjectGraph.resolveReference(m_AccessVolumeRef);
    if (m_AccessVolumeInfo != null)
    {
      m_AccessVolumeInfo.swizzleReferences(m_ObjectGraph);
    }
    else if (Trace.isTracing(79))
    {
      Trace.println(79, new StringBuffer()
                .append("**** StorageArrayInfo: Object graph contains bad AccessVolumeRef ")
                .append(Trace.bytesToString(m_AccessVolumeRef.getRawRef()))
                .toString());
    }

    // VolumeGroup
    for (int index = 0; index < m_VolumeGroupRef.length; index++)
    {
      if (!m_VolumeGroupRef[index].isNull())
      {
        // reference -> info (swizzling)
        VolumeGroupInfo temp;
        temp = (VolumeGroupInfo) m_ObjectGraph.resolveReference(m_VolumeGroupRef[index]);
        if (temp != null)
        {
          temp.swizzleReferences(m_ObjectGraph);
          tempvector.addElement(temp);

        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad VolumeGroupRef ")
                    .append(Trace.bytesToString(m_VolumeGroupRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null VolumeGroupRef ");
    }
    m_VolumeGroupInfo = new VolumeGroupInfo[tempvector.size()];
    tempvector.copyInto(m_VolumeGroupInfo);
    tempvector.removeAllElements();

    // FreeExtent
    m_FreeExtentInfo = new FreeExtentInfo[m_FreeExtentRef.length];
    for (int index = 0; index < m_FreeExtentInfo.length; index++)
    {
      if (!m_FreeExtentRef[index].isNull())
      {
        // swizzling
        m_FreeExtentInfo[index] = (FreeExtentInfo) m_ObjectGraph.resolveReference(m_FreeExtentRef[index]);
        if (m_FreeExtentInfo[index] != null)
        {
          m_FreeExtentInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_FreeExtentInfo[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad freeExtentRef ")
                    .append(Trace.bytesToString(m_FreeExtentRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null FreeExtentRef ");
    }
    m_FreeExtentInfo = new FreeExtentInfo[tempvector.size()];
    tempvector.copyInto(m_FreeExtentInfo);
    tempvector.removeAllElements();

    // Tray
    m_TrayInfo = new TrayInfo[m_TrayRef.length];
    for (int index = 0; index < m_TrayInfo.length; index++)
    {
      if (!m_TrayRef[index].isNull())
      {
        // swizzling
        m_TrayInfo[index] = (TrayInfo) m_ObjectGraph.resolveReference(m_TrayRef[index]);
        if (m_TrayInfo[index] != null)
        {
          m_TrayInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_TrayInfo[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad trayRef ")
                    .append(Trace.bytesToString(m_TrayRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null TrayRef ");
    }
    m_TrayInfo = new TrayInfo[tempvector.size()];
    tempvector.copyInto(m_TrayInfo);
    tempvector.removeAllElements();

    // Cluster
    m_ClusterInfo = new ClusterInfo[m_ClusterRef.length];
    for (int index = 0; index < m_ClusterRef.length; index++)
    {
      if (!m_ClusterRef[index].isNull())
      {
        // swizzing
        m_ClusterInfo[index] = (ClusterInfo) objgraph.resolveReference(m_ClusterRef[index]);
        if (m_ClusterInfo[index] != null)
        {
          m_ClusterInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_ClusterInfo[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad clusterRef ")
                    .append(Trace.bytesToString(m_ClusterRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null clusterRef ");
    }
    m_ClusterInfo = new ClusterInfo[tempvector.size()];
    tempvector.copyInto(m_ClusterInfo);
    tempvector.removeAllElements();

    // Host
    m_HostInfo = new HostInfo[m_HostRef.length];
    for (int index = 0; index < m_HostRef.length; index++)
    {
      if (!m_HostRef[index].isNull())
      {
        // swizzing
        m_HostInfo[index] = (HostInfo) objgraph.resolveReference(m_HostRef[index]);
        if (m_HostInfo[index] != null)
        {
          m_HostInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_HostInfo[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad hostRef ")
                    .append(Trace.bytesToString(m_HostRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null hostRef ");
    }
    m_HostInfo = new HostInfo[tempvector.size()];
    tempvector.copyInto(m_HostInfo);
    tempvector.removeAllElements();

    // HostPort
    m_HostPortInfo = new HostPortInfo[m_HostPortRef.length];
    for (int index = 0; index < m_HostPortRef.length; index++)
    {
      if (!m_HostPortRef[index].isNull())
      {
        // swizzing
        m_HostPortInfo[index] = (HostPortInfo) objgraph.resolveReference(m_HostPortRef[index]);
        if (m_HostPortInfo[index] != null)
        {
          m_HostPortInfo[index].swizzleReferences(m_ObjectGraph);

          // match the index with a valid type index
          if (m_HostPortInfo[index].getHostPortTypeIndex() >= getHostPortType().length)
          {
            if (Trace.isTracing(79))
            {
              Trace.println(79, new StringBuffer()
                      .append("**** StorageArrayInfo: Object Graph contains host port with bad type index ")
                      .append(m_HostPortInfo[index].getHostPortTypeIndex())
                      .append(Trace.bytesToString(m_HostPortRef[index].getRawRef()))
                      .toString());
            }
            //set the typeIndex to be default
            m_HostPortInfo[index].setHostPortTypeIndex(getDefaultHostPortTypeIndex());
          }

          tempvector.addElement(m_HostPortInfo[index]);

        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad hostPortRef ")
                    .append(Trace.bytesToString(m_HostPortRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null hostPortRef ");
    }
    m_HostPortInfo = new HostPortInfo[tempvector.size()];
    tempvector.copyInto(m_HostPortInfo);
    tempvector.removeAllElements();

    // LUNMapping
    m_LunMappingInfo = new LunMappingInfo[m_LunMappingRef.length];
    for (int index = 0; index < m_LunMappingRef.length; index++)
    {
      if (!m_LunMappingRef[index].isNull())
      {
        // swizzing
        m_LunMappingInfo[index] = (LunMappingInfo) objgraph.resolveReference(m_LunMappingRef[index]);
        if (m_LunMappingInfo[index] != null)
        {
          m_LunMappingInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_LunMappingInfo[index]);

        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad lunMappingRef ")
                    .append(Trace.bytesToString(m_LunMappingRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null lunMappingRef ");
    }


    // insert sort. we are sorting lunMappings by lun value
    //index to determine the place in luntempvector at which this is to be
    //added
   for (int index =0; index < tempvector.size(); index++)
  {
    //index to iterate through the vector
    int i =0;

    while(i < index)
    {
      //if value of the element tobeadded is less than value of the
      //element added into the vector then break out of while loop and
      //insert element
      if ( ((LunMappingInfo)tempvector.elementAt(index)).getLun()
           < ((LunMappingInfo) luntempvector.elementAt(i)).getLun() )
        break;
      i++;
    }

    //if i points to the begining of the vector
    if(i == 0)
    {
      // element is smallest
      luntempvector.insertElementAt(tempvector.elementAt(index), 0);
    }
    //end of the vector
    else if( i == index)
    {
      //index parmenter handles cases like:
      //when new element is the largest element
      //when the new element is second largest
      luntempvector.addElement(tempvector.elementAt(index));
    }
    // insert in the middle
    //in this case i is the index  (which are satisfying the above if
    //conditions
    //are the indeces of the values in the luntempvector at which the new
    //value is smaller.
    //so we insert the value before this point
    else
    {
      luntempvector.insertElementAt(tempvector.elementAt(index), i);
    }
  }

    m_LunMappingInfo = new LunMappingInfo[luntempvector.size()];
    luntempvector.copyInto(m_LunMappingInfo);
    tempvector.removeAllElements();


    // SnapshotVolume
    m_SnapshotVolumeInfo = new SnapshotVolumeInfo[m_SnapshotRef.length];
    for (int index = 0; index < m_SnapshotRef.length; index++)
    {
      if (!m_SnapshotRef[index].isNull())
      {
        // swizzle
        m_SnapshotVolumeInfo[index] = (SnapshotVolumeInfo) objgraph.resolveReference(m_SnapshotRef[index]);
        if (m_SnapshotVolumeInfo[index] != null)
        {
          m_SnapshotVolumeInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_SnapshotVolumeInfo[index]);

          // update snapshots on base volumes
          Object baseVol = m_SnapshotVolumeInfo[index].getBaseVolumeInfo();
          if (baseVol instanceof VolumeInfo)
          {
            // update
            ((VolumeInfo) baseVol).addAssociatedSnapshot(m_SnapshotVolumeInfo[index]);
          }

        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad snapshotVolumeRef ")
                    .append(Trace.bytesToString(m_SnapshotRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null snapshotVolumeRef ");
    }
    m_SnapshotVolumeInfo = new SnapshotVolumeInfo[tempvector.size()];
    tempvector.copyInto(m_SnapshotVolumeInfo);
    tempvector.removeAllElements();

    // GhostVolume
    m_GhostVolumeInfo = new GhostVolumeInfo[m_GhostVolumeRef.length];
    for (int index = 0; index < m_GhostVolumeRef.length; index++)
    {
      if (!m_GhostVolumeRef[index].isNull())
      {
        // swizzle
        m_GhostVolumeInfo[index] = (GhostVolumeInfo) objgraph.resolveReference(m_GhostVolumeRef[index]);
        if (m_GhostVolumeInfo[index] != null)
        {
          m_GhostVolumeInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_GhostVolumeInfo[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad ghostVolumeRef ")
                    .append(Trace.bytesToString(m_GhostVolumeRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null ghostVolumeRef ");
    }
    m_GhostVolumeInfo = new GhostVolumeInfo[tempvector.size()];
    tempvector.copyInto(m_GhostVolumeInfo);
    tempvector.removeAllElements();


    // MetadataVolume
    // Get all the metavols
    m_MetadataVolumeInfo = new MetadataVolumeInfo[m_MetadataVolumeRef.length];
    for (int index = 0; index < m_MetadataVolumeRef.length; index++)
    {
      if (!m_MetadataVolumeRef[index].isNull())
      {
        // swizzle
        m_MetadataVolumeInfo[index] = (MetadataVolumeInfo) objgraph.resolveReference(m_MetadataVolumeRef[index]);
        if (m_MetadataVolumeInfo[index] != null)
        {
          m_MetadataVolumeInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_MetadataVolumeInfo[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad metadata VolumeRef ")
                    .append(Trace.bytesToString(m_MetadataVolumeRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MetadataVolumeRef ");
    }
    // Shrink the vector so no null entries (badrefs or nullrefs) remain
    m_MetadataVolumeInfo = new MetadataVolumeInfo[tempvector.size()];
    tempvector.copyInto(m_MetadataVolumeInfo);
    tempvector.removeAllElements();

    // Sorting the volumes by preferred manager is done on request
    // in getMetadataVolumeInfos.

    // MirrorProxyVolume
    m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo[m_MirrorProxyVolumeRef.length];
    for (int index = 0; index < m_MirrorProxyVolumeRef.length; index++)
    {
      if (!m_MirrorProxyVolumeRef[index].isNull())
      {
        // swizzle
        m_MirrorProxyVolumeInfo[index] = (MirrorProxyVolumeInfo) objgraph.resolveReference(m_MirrorProxyVolumeRef[index]);
        if (m_MirrorProxyVolumeInfo[index] != null)
        {
          m_MirrorProxyVolumeInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_MirrorProxyVolumeInfo[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad mirror proxy VolumeRef ")
                    .append(Trace.bytesToString(m_MirrorProxyVolumeRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null MirrorProxyVolumeRef ");
    }
    m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo[tempvector.size()];
    tempvector.copyInto(m_MirrorProxyVolumeInfo);
    tempvector.removeAllElements();

    // RemoteVolume
    m_RemoteVolumeInfo = new RemoteVolumeInfo[m_RemoteVolumeRef.length];
    for (int index = 0; index < m_RemoteVolumeRef.length; index++)
    {
      if (!m_RemoteVolumeRef[index].isNull())
      {
        // swizzle
        m_RemoteVolumeInfo[index] = (RemoteVolumeInfo) objgraph.resolveReference(m_RemoteVolumeRef[index]);
        if (m_RemoteVolumeInfo[index] != null)
        {
          m_RemoteVolumeInfo[index].swizzleReferences(m_ObjectGraph);
          tempvector.addElement(m_RemoteVolumeInfo[index]);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad remote VolumeRef ")
                    .append(Trace.bytesToString(m_RemoteVolumeRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null RemoteVolumeRef ");
    }
    m_RemoteVolumeInfo = new RemoteVolumeInfo[tempvector.size()];
    tempvector.copyInto(m_RemoteVolumeInfo);
    tempvector.removeAllElements();

    // VolumeCopy
    m_MetadataVolumesSorted = false;
    for (int index = 0; index < m_VolumeCopyRef.length; index++)
    {
      if (!m_VolumeCopyRef[index].isNull())
      {
        // swizzle
        VolumeCopyInfo temp;
        temp = (VolumeCopyInfo) objgraph.resolveReference(m_VolumeCopyRef[index]);
        if (temp != null)
        {
          temp.swizzleReferences(m_ObjectGraph);
          tempvector.addElement(temp);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad volumeCopyRef ")
                    .append(Trace.bytesToString(m_VolumeCopyRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null volumeCopyRef ");
    }
    m_VolumeCopyInfo = new VolumeCopyInfo[tempvector.size()];
    tempvector.copyInto(m_VolumeCopyInfo);
    tempvector.removeAllElements();

    // MirrorConsistencyGroup
    for (int index = 0; index < m_MirrorConsistencyGroupRef.length; index++)
    {
      if (!m_MirrorConsistencyGroupRef[index].isNull())
      {
        // swizzle
        MirrorConsistencyGroupInfo temp;
        temp = (MirrorConsistencyGroupInfo) objgraph.resolveReference(m_MirrorConsistencyGroupRef[index]);
        if (temp != null)
        {
          temp.swizzleReferences(m_ObjectGraph);
          tempvector.addElement(temp);
        }
        else if (Trace.isTracing(79))
        {
          Trace.println(79, new StringBuffer()
                    .append("**** StorageArrayInfo: Object graph contains bad mirrorConsistencyGroupRef ")
                    .append(Trace.bytesToString(m_MirrorConsistencyGroupRef[index].getRawRef()))
                    .toString());
        }
      }
      else
        Trace.println(79, "**** StorageArrayInfo: Object graph contains a null mirrorConsistencyGroupRef ");
    }
    m_MirrorConsistencyGroupInfo = new MirrorConsistencyGroupInfo[tempvector.size()];
    tempvector.copyInto(m_MirrorConsistencyGroupInfo);
    tempvector.removeAllElements();

  } // end swizzleReferences


  public String toString()
  {
    return "StorageArrayInfo";
  }


  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }

  /**
   * Declare if this info is for the level-root storage array object.
   */
  public boolean isRoot()
  {
    return true;
  }


  /**
   * Is battery is functioning and part of the configuration
   * 
   * @return true is battery is a part of the configuration
   * false is battery is a notPresent status
   */
  public boolean isBatteryPartOfConfig()
  {
    return m_BatteryInConfig;
  }

  /**
   * SYMbols equivalent of a name: the storage array label
   * @return
   */
  public String getUserAssignedLabel()
  {
    return UnicodeTranslator.getString(super.getSaData().getStorageArrayLabel().getValue());
  }

  public FanInfo getFanInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof FanInfo)
    {
      return (FanInfo) tmpInfo;
    }
    return null;
  }
  
  public BatteryInfo getBatteryInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof BatteryInfo)
    {
      return (BatteryInfo) tmpInfo;
    }
    return null;
  }

  public PowerSupplyInfo getPowerSupplyInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof PowerSupplyInfo)
    {
      return (PowerSupplyInfo) tmpInfo;
    }
    return null;
  }

  public ThermalSensorInfo getThermalSensorInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof ThermalSensorInfo)
    {
      return (ThermalSensorInfo) tmpInfo;
    }
    return null;
  }

  public EsmInfo getEsmInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof EsmInfo)
    {
      return (EsmInfo) tmpInfo;
    }
    return null;
  }

  public UpsInfo getUpsInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof UpsInfo)
    {
      return (UpsInfo) tmpInfo;
    }
    return null;
  }

  public MinihubInfo getMinihubInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof MinihubInfo)
    {
      return (MinihubInfo) tmpInfo;
    }
    return null;
  }

  public GbicInfo getGbicInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof GbicInfo)
    {
      return (GbicInfo) tmpInfo;
    }
    return null;
  }

  public SfpInfo getSfpInfoFor(ComponentRef ref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof SfpInfo)
    {
      return (SfpInfo) tmpInfo;
    }
    return null;
  }

  // Traverses through arrays to filter out the infos which correspond with
  // the user's request
  public FanInfo[] getFanInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_FanInfos.length; index++)
    {
      if (m_FanInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_FanInfos[index]);
    }
    FanInfo[] returnarray = new FanInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }

  public BatteryInfo[] getBatteryInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_BatteryInfos.length; index++)
    {
      if (m_BatteryInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_BatteryInfos[index]);
    }
    BatteryInfo[] returnarray = new BatteryInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }

  public PowerSupplyInfo[] getPowerSupplyInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_PowerSupplyInfos.length; index++)
    {
      if (m_PowerSupplyInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_PowerSupplyInfos[index]);
    }
    PowerSupplyInfo[] returnarray = new PowerSupplyInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }

  public ThermalSensorInfo[] getThermalSensorInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_ThermalSensorInfos.length; index++)
    {
      if (m_ThermalSensorInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_ThermalSensorInfos[index]);
    }
    ThermalSensorInfo[] returnarray = new ThermalSensorInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }

  public EsmInfo[] getEsmInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_EsmInfos.length; index++)
    {
      if (m_EsmInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_EsmInfos[index]);
    }
    EsmInfo[] returnarray = new EsmInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }

  public UpsInfo[] getUpsInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_UpsInfos.length; index++)
    {
      if (m_UpsInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_UpsInfos[index]);
    }
    UpsInfo[] returnarray = new UpsInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }

  public MinihubInfo[] getAllMinihubInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_AllMinihubInfos.length; index++)
    {
      if (m_AllMinihubInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_AllMinihubInfos[index]);
    }
    MinihubInfo[] returnarray = new MinihubInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }
  public MinihubInfo[] getHostSideMinihubInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_HostSideMinihubInfos.length; index++)
    {
      if (m_HostSideMinihubInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_HostSideMinihubInfos[index]);
    }
    MinihubInfo[] returnarray = new MinihubInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }
  public MinihubInfo[] getDriveSideMinihubInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_DriveSideMinihubInfos.length; index++)
    {
      if (m_DriveSideMinihubInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_DriveSideMinihubInfos[index]);
    }
    MinihubInfo[] returnarray = new MinihubInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }
  public GbicInfo[] getGbicInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_GbicInfos.length; index++)
    {
      if (m_GbicInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_GbicInfos[index]);
    }
    GbicInfo[] returnarray = new GbicInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }

  public SfpInfo[] getSfpInfosForTray(TrayInfo traysupplied)
  {
    Vector vec = new Vector();
    for (int index = 0; index < m_SfpInfos.length; index++)
    {
      if (m_SfpInfos[index].getLocationInfo().getTrayInfo().getReference().
         equals(traysupplied.getReference()))
        vec.addElement(m_SfpInfos[index]);
    }
    SfpInfo[] returnarray = new SfpInfo[vec.size()];
    vec.copyInto(returnarray);
    vec.removeAllElements();
    return returnarray;
  }

  //----- get Component list from storage array ------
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


  // -----------------------get Controller Info list
  public ControllerInfo[] getControllerInfos()
  {
    return m_ControllerInfo;
  }

  /**
   * Get a specific ControllerInfo based on its ControllerRef
   *
   * @param controlRef reference to which controller is to be found
   *
   * @return ControllerInfo with matching reference
   */
  public ControllerInfo getControllerInfoFor(ControllerRef controlRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(controlRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof ControllerInfo)
    {
      return (ControllerInfo) tmpInfo;
    }
    return null;
  }



  // -------------------------get Drive Info list
  public DriveInfo[] getDriveInfos()
  {
    return m_DriveInfo;
  }

  /**
   *  utilizes the drive refs to return the matching drive info
   *
   *  @param driveRef drive ref for which matching driveinfo is searched
   *
   *  @return DriveInfo object whose reference matches the provided driveRef
   */
  public DriveInfo getDriveInfoFor(DriveRef driveRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(driveRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof DriveInfo)
    {
      return (DriveInfo) tmpInfo;
    }
    return null;
  }

  /**
   * Get Drive Info based on specified Tray ID and Slot
   *
   * @param trayID requested trayID
   * @param slotNum requested Slot Number
   *
   * @return requested Drive Info, otherwise null
   */
  public DriveInfo getDriveInfoAtTraySlot(int trayID, int slotNum)
  {
    DriveInfo driveInfo = null; // requested Drive Info
    LocationInfo locationInfo = null; // current Drive location

    // Traverse vector to look for specified drive
    for (int i = 0; i < m_DriveInfo.length; ++i)
    {
      // Get location for current drive
      driveInfo = m_DriveInfo[i];
      locationInfo = driveInfo.getLocationInfo();

      // Determine if current drive is the requested drive
      if (locationInfo.getSlot() == slotNum &&
          locationInfo.getTrayInfo().getTrayId() == trayID)
      {
        return driveInfo;
      }

    }
    
    return null;
  }
  
  /**
   * Creates an array of DriveInfos which belong to vol group
   * @param volgroupRef (VolumeGroupRef)
   * @return 
   */
  public DriveInfo[] getDriveInfosInVolGroup(VolumeGroupRef volgroupRef)
  {
    Vector vec = new Vector(m_DriveInfo.length);
    VolumeGroupInfo volgroupReturned = null;

    for (int index = 0; index < m_DriveInfo.length; index++)
    {
      volgroupReturned = m_DriveInfo[index].getVolumeGroupInfo();
      if (volgroupReturned != null)
      {
        if (volgroupReturned.getReference().equals(volgroupRef))
          vec.addElement(m_DriveInfo[index]);
      }
      volgroupReturned = null;
    }
    DriveInfo[] returnarray = new DriveInfo[vec.size()];
    vec.copyInto(returnarray);
    return returnarray;

  }

  //-------------------------  get Volume Info list
  public VolumeInfo[] getVolumeInfos()
  {
    return m_VolumeInfo;
  }

  /**
   * utilizes the volume refs to return the matching volume info
   *
   * @param volRef volume ref for which matching volumeinfo is searched
   *
   * @return VolumeInfo object whose reference matches the provided volRef
   */
  public VolumeInfo getVolumeInfoFor(VolumeRef volRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(volRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof VolumeInfo)
    {
      return (VolumeInfo) tmpInfo;
    }
    return null;
  }
  
  

  /**
   * utilizes the LegacyVolRef (volume refs or ghost refs) to return the
   * matching volume info
   *
   * @param volRef volume ref for which matching volumeinfo is searched
   *
   * @return VolumeInfo or GhostVolumeInfo object whose reference matches
   * the provided volRef
   */
  public Object getVolumeInfoFor(LegacyVolRef volRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(volRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    return tmpInfo;
  }

  /**
   * 
   * @param volRef
   * @return 
   */
  public VolumeInterface getVolumeInterfaceFor(AbstractVolRef volRef)
  {
    ManagementObjectVersion voli = null;
    ManagementObjectReference voliref = null;
    
    voliref = new ManagementObjectReference(volRef.getRefToken());
    voli = m_ObjectGraph.resolveReference(voliref);
    return (VolumeInterface) voli;
    
  }
  public AccessVolumeInfo getAccessVolumeInfo()
  {
    return m_AccessVolumeInfo;
  }

  /**
   * utilizes the access volume refs to return the matching access vol info
   *
   * @param access_volref access volume ref for which matching volumeinfo is searched
   *
   * @return AccessVolumeInfo object whose reference matches
   * the provided access_volref
   */
  public AccessVolumeInfo getAccessVolumeInfoFor(AccessVolumeRef access_volref)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(access_volref.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof AccessVolumeInfo)
    {
      return (AccessVolumeInfo) tmpInfo;
    }
    return null;
  }

  /**
   * creates an array of VolumeInfos which belong to vol group
   *
   * @param volgroupRef (VolumeGroupRef)
   *
   * @return VolumeInfos in the volume group
   */
  public VolumeInfo[] getVolumeInfosInVolGroup(VolumeGroupRef volgroupRef)
  {
    Vector vec = new Vector(m_VolumeInfo.length);
    VolumeGroupInfo volgroupReturned = null;

    VolumeInfo volInfo = null;

    MetadataVolumeInfo mvol  = null;
    int manager = 0;

    for (int index = 0; index < m_VolumeInfo.length; index++)
    {

      volgroupReturned = m_VolumeInfo[index].getVolumeGroupInfo();
      if (volgroupReturned != null)
      {
        if (volgroupReturned.getReference().equals(volgroupRef))
        {
          vec.addElement(m_VolumeInfo[index]);

          // UI Logical Tree: sort the volumes according to managers
          mvol = getMetadataVolumeInfoFor((VolumeInfo)vec.elementAt(vec.size()-1));

          volInfo = m_VolumeInfo[index];

          if (mvol != null)
          {
            manager = mvol.getPreferredManagerSlot();

            for (int vij = 0; vij < vec.size(); vij++)
            {
              if ((getMetadataVolumeInfoFor((VolumeInfo)vec.elementAt(vij)) != null) &&
                 (manager < getMetadataVolumeInfoFor((VolumeInfo)vec.elementAt(vij)).getPreferredManagerSlot()))
              {
                VolumeInfo tmp = (VolumeInfo)vec.elementAt(vij);
                vec.setElementAt(volInfo, vij);
                volInfo = tmp;
                manager = getMetadataVolumeInfoFor(tmp).getPreferredManagerSlot();
              }
            } // for
            vec.setElementAt(volInfo, vec.size()-1);
          }
          // end UI MLT

        } // if
      } // if
      volgroupReturned = null;
    }// for
    VolumeInfo[] returnarray = new VolumeInfo[vec.size()];
    vec.copyInto(returnarray);
    return returnarray;

  }

  public VolumeInfo getFirstVolumeInfoInVolumeGroup(VolumeGroup volgroup)
  {
    VolumeGroupInfo volgroupInfo = null;

    for (int index = 0; index < m_VolumeInfo.length; index++)
    {
      volgroupInfo = m_VolumeInfo[index].getVolumeGroupInfo();
      if (volgroupInfo != null)
      {
        if (volgroupInfo.getReference().equals(volgroup.getVolumeGroupRef()))
          return m_VolumeInfo[index];
      }
    }
    //if volumegroupinfo has not been matched
    if(Trace.isTracing(79))
    {
      Trace.println(79, new StringBuffer()
                .append("Cannot find VolumeGroupInfo for volumeGroup")
                .append(volgroup.getSequenceNum())
                .toString());
    }
    return null;
  }

  public Vector getSortedVolumeInfosInVolGroup(VolumeGroupRef volgroupRef)
  {
    boolean didAbub = true;
    VolumeInfo d1;
    long s1 = -1;
    long s2 = -1;

    d1 = null;

    Vector voltmp = new Vector(0);
    VolumeInfo[] tmpinfo = getVolumeInfosInVolGroup(volgroupRef);

    if(tmpinfo != null)
    {
      for(int j = 0; j < tmpinfo.length; j++)
      {
        voltmp.addElement(tmpinfo[j]);
      }

      // bubble sort by sector offset
      while (didAbub)
      {
        didAbub = false;
        for (int k = 0; k < voltmp.size()-1; k++)
        {
          s1 = ((VolumeInfo)voltmp.elementAt(k)).getSectorOffset();
          s2 = ((VolumeInfo)voltmp.elementAt(k+1)).getSectorOffset();
          if (s1 > s2)
          {
            d1 = (VolumeInfo)voltmp.elementAt(k);
            voltmp.removeElementAt(k);
            voltmp.insertElementAt(d1,k+1);
            didAbub = true;
          }
        }// for
      }// while
      return voltmp;
    }// if
    else
    {
      return voltmp;
    }
  }// getSortedVolumeInfosInVolGroup


  public Vector getSortedVolumeGroupInfos()
  {
    boolean didAbub = true;
    VolumeGroup d1;
    long s1 = -1;
    long s2 = -1;

    d1 = null;

    Vector vecTemp = new Vector(0);

    if(m_VolumeGroupInfo != null)
    {
      for(int j = 0; j < m_VolumeGroupInfo.length; j++)
      {
        vecTemp.addElement(m_VolumeGroupInfo[j]);
      }

      // bubble sort by sequence number
      while (didAbub)
      {
        didAbub = false;
        for (int k = 0; k < vecTemp.size()-1; k++)
        {
          s1 = ((VolumeGroup)vecTemp.elementAt(k)).getSequenceNum();
          s2 = ((VolumeGroup)vecTemp.elementAt(k+1)).getSequenceNum();
          if (s1 > s2)
          {
            d1 = (VolumeGroup)vecTemp.elementAt(k);
            vecTemp.removeElementAt(k);
            vecTemp.insertElementAt(d1,k+1);
            didAbub = true;
          }
        }// for
      }// while
      return vecTemp;
    }// if
    else
    {
      return vecTemp;
    }
  }// getSortedVolumeGroupInfos

  //------------------- get VolumeGroup Info list
  public VolumeGroupInfo[] getVolumeGroupInfos()
  {
    return m_VolumeGroupInfo;
  }


  /**
   * utilizes the volumegroup refs to return the matching volumegroup info
   *
   * @param volGroupRef volumegroup ref for which matching volumegroupinfo is
   * searched for.
   *
   * @return volumegroupInfo object whose reference matches the provided volGroupRef
   */
  public VolumeGroupInfo getVolumeGroupInfoFor(VolumeGroupRef volGroupRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;

    tmpRef = new ManagementObjectReference(volGroupRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof VolumeGroupInfo)
    {
      return (VolumeGroupInfo) tmpInfo;
    }
    return null;
  }

  //---------------------    get FreeExtent Info list
  public FreeExtentInfo[] getFreeExtentInfos()
  {
    return m_FreeExtentInfo;
  }

  /**
   * utilizes the FreeExtent.freeExtentRef to return the matching FreeExtent info
   *
   * @param freeRef FreeExtentRef for which matching extent is searched
   *
   * @return FreeExtentInfo object whose reference matches the provided freeRef
   */
  public FreeExtentInfo getFreeExtentInfoFor(FreeExtentRef freeRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(freeRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof FreeExtentInfo)
    {
      return (FreeExtentInfo) tmpInfo;
    }
    return null;
  }

  /**
   * creates an array of freeExtentInfos belonging to the volgroup specified.
   *
   * @param volgroupRef volGroupRef
   *
   * @return Array of FreeExtentInfo objects
   */
  public FreeExtentInfo[] getFreeExtentInfosInVolGroup(VolumeGroupRef volgroupRef)
  {
    Vector vec = new Vector(m_FreeExtentInfo.length);
    FreeExtentInfo[] returnarray;
    VolumeGroupInfo volgroupReturned = null;

    for (int index = 0; index < m_FreeExtentInfo.length; index++)
    {
      volgroupReturned = m_FreeExtentInfo[index].getVolumeGroupInfo();
      if (volgroupReturned != null)
      {
        if (volgroupReturned.getReference().equals(volgroupRef))
          vec.addElement(m_FreeExtentInfo[index]);
      }
      volgroupReturned = null;
    }
    // Resize the array to exact size
    returnarray = new FreeExtentInfo[vec.size()];
    vec.copyInto(returnarray);
    return returnarray;
  }

  /**
   * creates an array of snapshots whose base volume matches the provided ref
   *
   * @param volRef LegacyVolRef of the base volume
   *
   * @return Array of SnapshotVolumeInfo objects
   */
  public SnapshotVolumeInfo[] getSnapshotVolumeInfosInVolume(LegacyVolRef volRef)
  {
    Vector vec = new Vector(m_SnapshotVolumeInfo.length);
    SnapshotVolumeInfo[] returnarray;
    Object baseVol = null;

    for (int index = 0; index < m_SnapshotVolumeInfo.length; index++)
    {
      baseVol = m_SnapshotVolumeInfo[index].getBaseVolumeInfo();
      if (baseVol instanceof VolumeInfo &&
          ((VolumeInfo) baseVol).getReference().equals(volRef))
      {
        vec.addElement(m_SnapshotVolumeInfo[index]);
      }
      else if (baseVol instanceof GhostVolumeInfo &&
               ((GhostVolumeInfo) baseVol).getReference().equals(volRef))
      {
        vec.addElement(m_SnapshotVolumeInfo[index]);
      }
    }
    // Resize the array to exact size
    returnarray = new SnapshotVolumeInfo[vec.size()];
    vec.copyInto(returnarray);
    return returnarray;
  }

  //------------------------- Tray Info list
  public TrayInfo[] getTrayInfos()
  {
    return m_TrayInfo;
  }

  /**
   * utilizes the tray refs to return the matching tray info
   *
   * @param trayRef tray ref for which matching tray is searched
   *
   * @return TrayInfo object whose reference matches the provided trayRef
   */
  public TrayInfo getTrayInfoFor(TrayRef trayRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(trayRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof TrayInfo)
    {
      return (TrayInfo) tmpInfo;
    }
    return null;
  }


  //------------------------   ClusterInfo list
  public ClusterInfo[] getClusterInfos()
  {
    return m_ClusterInfo;
  }

  /**
   * get a specific clusterinfo based on its label
   *
   * @param clusterLabel label for which appropriate clusterinfo is searched
   *
   * @return ClusterInfo object whose label matches the provided label
   */
  public ClusterInfo getClusterInfoFor(String clusterLabel)
  {
    ClusterInfo tempclusters[] = this.getClusterInfos();
    if (clusterLabel == null)
      return null;
    for (int index = 0; index < tempclusters.length; index++)
    {
      if (clusterLabel.equals(tempclusters[index].getClusterLabel()))
        return tempclusters[index];
    }
    return null;
  }

  /**
   *
   * get a specific clusterinfo based on its clusterRef
   *
   * @param clusterRef ClusterRef
   *
   * @return ClusterInfo object whose reference matches the provided clusterRef
   */
  public ClusterInfo getClusterInfoFor(ClusterRef clusterRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(clusterRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof ClusterInfo)
    {
      return (ClusterInfo) tmpInfo;
    }
    return null;
  }

  // ----------------------------Host Info list
  public HostInfo[] getHostInfos()
  {
    return m_HostInfo;
  }

  /**
   *
   * get a specific hostinfo based on its label
   *
   * @param label host's label for which hostinfo is searched for
   *
   * @return HostInfo object whose label matches the provided label
   */
  public HostInfo getHostInfoFor(String label)
  {
    HostInfo tempHosts[] = this.getHostInfos();
    if (label == null)
      return null;
    for (int index = 0; index < tempHosts.length; index++)
    {
      if (label.equals(tempHosts[index].getHostLabel()))
        return tempHosts[index];
    }
    return null;
  }

  /**
   *
   * get a specific HostInfo based on its HostRef
   *
   * @param hostRef hostref
   *
   * @return HostInfo object whose reference matches the provided hostRef
   */
  public HostInfo getHostInfoFor(HostRef hostRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(hostRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof HostInfo)
    {
      return (HostInfo) tmpInfo;
    }
    return null;
  }

  /**
   * utilizes hosttype labels to return the matching hosttypenumber
   *
   * @param label  hosttype label looked for
   *
   * @return integer that represents the hosttype label
   */
  public int getHostTypeNumber(String label)
  {
    String hostTypeLabel = null;
    int returnvalue = -1;
    UserAssignedLabel array[] = getHostPortType();
    for (int index = 0; index < array.length; index++)
    {
      hostTypeLabel = array[index].getValue();
      hostTypeLabel = HostTypeLabelTranslator.getTranslatedLabel(hostTypeLabel);
      if (label.equals(hostTypeLabel))
      {
        return index;
      }
    }// for
    Trace.println(79, new StringBuffer()
              .append("Match not found for HostType=")
              .append(label).toString());
    return returnvalue;
  }// getHostTypeNumber

  /**
   * utilizes host label to return the host typeindex of the host
   *
   * @param label of the host
   *
   * @return host type index of the host. If unable to find host then
   * returns -1
   */
  public int getHostTypeNumberFromHostName(String label)
  {
    HostInfo hostinfofound = null; //info object return
    HostPortInfo hostPortInfos[] = getHostPortInfos(); // hostports list
    HostInfo hostInfoTmp = null; //tmp hosts ref
    int returnvalue = -1;
    int hostPortIndex = 0;

    hostinfofound = this.getHostInfoFor(label);//find hosts which match
    if (hostinfofound == null)
      return returnvalue;

    //look for host ports with same hosts
    for ( ; hostPortIndex < hostPortInfos.length; hostPortIndex++)
    {
      hostInfoTmp = hostPortInfos[hostPortIndex].getHostInfo();
      if((hostInfoTmp.getReference()).equals(hostinfofound.getReference()))
        break;
    }

    // if match not found then return -1
    if(hostPortIndex == hostPortInfos.length)
    {

      return returnvalue;
    }

    return hostPortInfos[hostPortIndex].getHostPortTypeIndex();
  }// getHostTypeNumberFromHostName

  //------------------------------HostPort Info list
  public HostPortInfo[] getHostPortInfos()
  {
    return m_HostPortInfo;
  }

  /**
   * get a specific HostPortInfo based on its HostPortRef
   *
   * @param hostPortRef HostPortRef
   *
   * @return HostPortInfo object whose reference matches the provided hostPortRef
   */
  public HostPortInfo getHostPortInfoFor(HostPortRef hostPortRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(hostPortRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof HostPortInfo)
    {
      return (HostPortInfo) tmpInfo;
    }
    return null;
  }

  /**
   * get a specific HostPortInfo based on its label
   *
   * @param label HostPortlabel
   *
   * @return HostPortInfo object whose label matches the provided Label
   */
  public HostPortInfo getHostPortInfoFor(String label)
  {
    HostPortInfo tempHostPort[] = this.getHostPortInfos();
    for (int index = 0; index < tempHostPort.length; index++)
    {
      if (label.equals(tempHostPort[index].getHostPortLabel()))
        return tempHostPort[index];
    }
    return null;
  }

  // ----------------------- LunMapping Info list
  public LunMappingInfo[] getLunMappingInfos()
  {
    return m_LunMappingInfo;
  }

  /**
   * get a specific LunMappingInfo based on its LunMappingRef
   *
   * @param lunMapRef LUNMappingRef
   *
   * @return LunMappingInfo object whose reference matches the provided lunMapRef
   */
  public LunMappingInfo getLunMappingInfoFor(LUNMappingRef lunMapRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(lunMapRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof LunMappingInfo)
    {
      return (LunMappingInfo) tmpInfo;
    }
    return null;
  }

  /**
   * get LunMappingInfo's which use same volumes via refs
   *
   * @param volRef LegacyVolRef
   *
   * @return LunMappingInfo objects whose volume reference matches the provided volRef
   */
  public LunMappingInfo[] getLunMappingInfoFor(LegacyVolRef volRef)
  {
    Vector vec = new Vector(m_LunMappingInfo.length);
    LunMappingInfo[] returnarray;
    for (int index = 0; index < m_LunMappingInfo.length; index++)
    {
      // mapping type 1 is a volume, 0 is a ghost volume
      if (m_LunMappingInfo[index].getMappingType() == 1)
      {
        if (m_LunMappingInfo[index].getVolumeInfo().getReference().equals(volRef))
          vec.addElement(m_LunMappingInfo[index]);
      }
      else if (m_LunMappingInfo[index].getMappingType() == 0)
      {
        if (m_LunMappingInfo[index].getGhostVolumeInfo().getReference().equals(volRef))
          vec.addElement(m_LunMappingInfo[index]);
      }
    }

    // Resize the array to exact size
    returnarray = new LunMappingInfo[vec.size()];
    vec.copyInto(returnarray);
    return returnarray;
  }

  // -----------------------------SnapshotVol list
  public SnapshotVolumeInfo[] getSnapshotVolumeInfos()
  {
    return m_SnapshotVolumeInfo;
  }

  /**
   * get a specific SnapshotVolumeInfo based on its SnapshotRef
   *
   * @param snapRef SnapshotRef
   *
   * @return SnapshotVolumeInfo object whose reference matches the provided snapRef
   */
  public SnapshotVolumeInfo getSnapshotVolumeInfoFor(SnapshotRef snapRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(snapRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof SnapshotVolumeInfo)
    {
      return (SnapshotVolumeInfo) tmpInfo;
    }
    return null;
  }

  /**
   * get the snapshot whose repository volume matches the provided ref
   *
   * @param volRef LegacyVolRef of the repository volume
   *
   * @return SnapshotVolumeInfo, otherwise null
   */
  public SnapshotVolumeInfo getSnapshotVolumeInfoFor(LegacyVolRef volRef)
  {
    Object repvol;
    Object obj = null;
    SnapshotVolumeInfo returnsnapvol = null;

    for (int index = 0; index < m_SnapshotVolumeInfo.length; index++)
    {
      repvol = m_SnapshotVolumeInfo[index].getRepositoryVolumeInfo();
      if (repvol instanceof VolumeInfo)
      {
        obj = (VolumeInfo) repvol;
        if (((VolumeInfo) obj).getReference().equals(volRef))
        {
          returnsnapvol = m_SnapshotVolumeInfo[index];
          break;
        }
      }
      else if (repvol instanceof GhostVolumeInfo)
      {
        obj = (GhostVolumeInfo) repvol;
        if (((GhostVolumeInfo) obj).getReference().equals(volRef))
        {
          returnsnapvol = m_SnapshotVolumeInfo[index];
          break;
        }
      }
    }
    return returnsnapvol;
  }

  //-----------------------------get VolumeCopy Info list
  /**
   * returns the volume copies the volume is source or target of;
   * empty array if none are found
   * @param volumeRef
   * @return volcopyinfo
   */
  public VolumeCopyInfo[] getVolumeCopyInfosFor(AbstractVolRef volumeRef)
  {
    Vector vec = new Vector(m_VolumeCopyInfo.length);
    VolumeCopyInfo[] returnarray;
    VolumeInterface source = null;
    VolumeInterface target = null;

    for (int index = 0; index < m_VolumeCopyInfo.length; index++)
    {
      // For each copy, get the source and target
      source = (VolumeInterface) m_VolumeCopyInfo[index].getSourceObjectInfo();
      target = (VolumeInterface) m_VolumeCopyInfo[index].getTargetObjectInfo();

      // bad source or target
      if(source == null || target == null) continue;

      // And compare the source and targets references
      if (source.getReference().equals(volumeRef) ||
         target.getReference().equals(volumeRef))
      {
        vec.addElement(m_VolumeCopyInfo[index]);
      }
    }// for
    if(!vec.isEmpty())
    {
      // Resize the array to exact size
      returnarray = new VolumeCopyInfo[vec.size()];
      vec.copyInto(returnarray);
    }
    else
      returnarray = new VolumeCopyInfo[0];

    return returnarray;
  }// getVolumeCopyInfosFor

  /**
   * returns the volume copies in which the volume represented by volumeRef
   * is the source
   * @param volumeRef
   * @return array of volume copies, empty if none are found
   */
  public VolumeCopyInfo[] getVolumeCopyTargetInfosFor(AbstractVolRef volumeRef)
  {
    Vector vec = new Vector(m_VolumeCopyInfo.length);
    VolumeCopyInfo[] returnarray;
    VolumeInterface source = null;

    for (int index = 0; index < m_VolumeCopyInfo.length; index++)
    {
      // For each copy, get the source
      source = (VolumeInterface) m_VolumeCopyInfo[index].getSourceObjectInfo();

      // And compare the source reference
      if (source != null && source.getReference().equals(volumeRef))
      {
        vec.addElement(m_VolumeCopyInfo[index]);
      }
    }// for

    if(!vec.isEmpty())
    {
      // Resize the array to exact size
      returnarray = new VolumeCopyInfo[vec.size()];
      vec.copyInto(returnarray);
    }
    else
      returnarray = new VolumeCopyInfo[0];

    return returnarray;

  }   // END: getVolumeCopyTargetInfosFor

  /**
   * if a volume ref is the target of a volumecopy, return that volume copy
   * @param volumeRef
   * @return the volumecopy whose target is volumeRef, otherwise null
   */
  public VolumeCopyInfo getVolumeCopySourceInfoFor(AbstractVolRef volumeRef)
  {
    VolumeCopyInfo info = null;
    VolumeInterface target = null;

    for (int index = 0; index < m_VolumeCopyInfo.length; index++)
    {
      // See if this is a target of a volumecopy
      target = (VolumeInterface) m_VolumeCopyInfo[index].getTargetObjectInfo();
      if (target != null && target.getReference().equals(volumeRef))
      {
        info = m_VolumeCopyInfo[index];
        break;
      }
    }// for
    return info;

  }   // END: getVolumeCopySourceInfoFor

  /**
   * get a specific VolumeCopyInfo based on its VolumeCopyRef
   *
   * @param volume_copyRef VolumeCopyRef
   *
   * @return VolumeCopyInfo object whose reference matches the provided volume_copyRef
   */
  public VolumeCopyInfo getVolumeCopyInfoFor(VolumeCopyRef volume_copyRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(volume_copyRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof VolumeCopyInfo)
    {
      return (VolumeCopyInfo) tmpInfo;
    }
    return null;
  }

  public VolumeCopyInfo[] getVolumeCopyInfos()
  {
    return m_VolumeCopyInfo;
  }

  //---------------------get GhostVolumeInfo list
  public GhostVolumeInfo[] getGhostVolumeInfos()
  {
    return m_GhostVolumeInfo;
  }

  /**
   * utilizes the GhostVolume.ghostRef to return the matching ghostvol info
   *
   * @param ghostVolRef GhostVolume ghostVolumeRef as param
   *
   * @return GhostVolumeInfo object whose reference matches the provided ghostVolRef
   */
  public GhostVolumeInfo getGhostVolumeInfoFor(GhostVolRef ghostVolRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(ghostVolRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof GhostVolumeInfo)
    {
      return (GhostVolumeInfo) tmpInfo;
    }
    return null;
  }

  //------------------------------MetadataVolume list
  public MetadataVolumeInfo[] getMetadataVolumeInfos()
  {
    // Sort the list by preferred manager on first request
    Vector tempvec = new Vector();
    int volPref;

    if (!m_MetadataVolumesSorted)
    {
      // Walk through the metadata volumes to sort them by preferred controller
      for (int i = 0; i < m_MetadataVolumeInfo.length; i++)
      {
        // Get the volume and its preferred manager
        volPref = m_MetadataVolumeInfo[i].getPreferredManagerSlot();
        int k;
        for (k = 0; k < tempvec.size(); k++)
        {
          if (volPref < ((MetadataVolumeInfo)
                         tempvec.elementAt(k)).getPreferredManagerSlot())
          {
            tempvec.insertElementAt(m_MetadataVolumeInfo[i], k);
            break;
          }
        }
        // If we got to the end, this preferred manager was
        // bigger then all others
        if (k == tempvec.size())
        {
          tempvec.addElement(m_MetadataVolumeInfo[i]);
        }
      }
      m_MetadataVolumeInfo = new MetadataVolumeInfo[tempvec.size()];
      tempvec.copyInto(m_MetadataVolumeInfo);
      m_MetadataVolumesSorted = true;
    }
    return m_MetadataVolumeInfo;
  }

  /**
   * utilizes metadata refs to return the matching metadatavol info
   *
   * @param metaRef MetadataVolRef
   *
   * @return MetadataVolumeInfo object whose reference matches the provided metaRef
   */
  public MetadataVolumeInfo getMetadataVolumeInfoFor(MetadataVolRef metaRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(metaRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof MetadataVolumeInfo)
    {
      return (MetadataVolumeInfo) tmpInfo;
    }
    return null;
  }

  /**
   * get the metadata volume info whose associated volume is volInfo
   *
   * @param volInfo
   *
   * @return MetadataVolumeInfo whose associated volume reference matches volInfo
   */
  public MetadataVolumeInfo getMetadataVolumeInfoFor(VolumeInfo volInfo)
  {
    ManagementObjectReference volRef = null;
    ManagementObjectReference rollRef = null;
    volRef = volInfo.getReference();
    for(int l=0; l < m_MetadataVolumeInfo.length; l++)
    {
      rollRef = m_MetadataVolumeInfo[l].getAssociatedVolumeInfo().getReference();
      if(volRef.equals(rollRef))
        return m_MetadataVolumeInfo[l];
    }
    return null;
  }


  /**
   * get the metadata volume info whose associated volume matches the ref
   * @param volRef
   * @return
   */
  public MetadataVolumeInfo getMetadataVolumeInfoFor(LegacyVolRef volRef)
  {
    for (int i = 0; i < m_MetadataVolumeInfo.length; i++)
    {
      if(m_MetadataVolumeInfo[i].getAssociatedVolumeInfo().getReference().
                 equals(volRef))
        return m_MetadataVolumeInfo[i];

    }
    return null;
  }// getMetadataVolumeinfoFor

  //----------------------MirrorProxyVolume list
  public MirrorProxyVolumeInfo[] getMirrorProxyVolumeInfos()
  {
    return m_MirrorProxyVolumeInfo;
  }

  /**
   * utilizes mirror proxy refs to return the matching mirror proxy vol info
   *
   * @param mirrorRef MirrorProxyRef
   *
   * @return MirrorProxyVolumeInfo object whose reference matches the provided mirrorRef
   */
  public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(MirrorProxyRef mirrorRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(mirrorRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof MirrorProxyVolumeInfo)
    {
      return (MirrorProxyVolumeInfo) tmpInfo;
    }
    return null;
  }

  /**
   * get mirrorInfoVol which has associated volInfo set for base volumes
   *
   * @param volInfo
   *
   * @return mirrorproxyinfovolinfo object whose reference matches the provided volref
   */
  public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(VolumeInfo volInfo)
  {
    ManagementObjectVersion vol2 = null;
    ManagementObjectReference volRef = null;
    ManagementObjectReference rollRef = null;
    volRef = volInfo.getReference();

    for(int l = 0; l < m_MirrorProxyVolumeInfo.length; l++)
    {
      vol2 = (ManagementObjectVersion) m_MirrorProxyVolumeInfo[l].getBaseVolumeInfo();
      rollRef = vol2.getReference();
      if(volRef.equals(rollRef))
        return m_MirrorProxyVolumeInfo[l];
    }
    return null;
  }

  /**
   * get mirrorInfoVol which has associated volInfo set for ghostvolumes
   *
   * @param ghostRef
   *
   * @return mirrorproxyinfovolinfo object whose reference matches the provided ghostRef
   */
  public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(GhostVolRef ghostRef)
  {
    Object ghostVol = null;
    MirrorProxyVolumeInfo returnvol = null;

    for(int l = 0;l < m_MirrorProxyVolumeInfo.length; l++)
    {
      ghostVol = m_MirrorProxyVolumeInfo[l].getBaseVolumeInfo();
      if (ghostVol instanceof GhostVolumeInfo)
      {
        if (((GhostVolumeInfo) ghostVol).getReference().equals(ghostRef))
        {
          returnvol = m_MirrorProxyVolumeInfo[l];
          break;
        }
      }
    }
    return returnvol;
  }

  public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(RemoteVolumeInfo info)
  {
    ManagementObjectReference tmpRef1= null;
    Object tmpRef2= null;
    MirrorProxyVolumeInfo returnvol = null;
    tmpRef1 = info.getReference();
    for(int l=0; l< m_MirrorProxyVolumeInfo.length; l++)
    {
      tmpRef2 = m_MirrorProxyVolumeInfo[l].getRemoteVolRef();
      if(tmpRef1.equals(tmpRef2))
      {
        returnvol = m_MirrorProxyVolumeInfo[l];
        break;
      }
    }
    return returnvol;
  }// end getmirrorproxyinfo

  //--------------------- RemoteVolume list
  public RemoteVolumeInfo[] getRemoteVolumeInfos()
  {
    return m_RemoteVolumeInfo;
  }

  /**
   * match a particular RemoteVolInfo object using its Refs
   *
   * @param remoteRef remote vol ref
   *
   * @return remoteVolumeInfo object whose reference matches the provided remoteRef
   */
  public RemoteVolumeInfo getRemoteVolumeInfoFor(RemoteVolRef remoteRef)
  {
    ManagementObjectVersion tmpInfo = null;
    ManagementObjectReference tmpRef = null;
    tmpRef = new ManagementObjectReference(remoteRef.getRefToken());
    tmpInfo = m_ObjectGraph.resolveReference(tmpRef);
    if (tmpInfo != null && tmpInfo instanceof RemoteVolumeInfo)
    {
      return (RemoteVolumeInfo) tmpInfo;
    }
    return null;
  }

  //--------------------- MirrorConsistencyGroup list
  public MirrorConsistencyGroupInfo[] getMirrorConsistencyGroupInfos()
  {
    return m_MirrorConsistencyGroupInfo;
  }

  /**
   * controller firmware version string
   * @return string
   */
  public String getFwVersionString()
  {
    return Convert.toVersionString(super.getSaData().getFwVersion());
  }

  /**
   * application firmware version of array
   * @return
   */
  public String getAppVersionString()
  {
    return Convert.toVersionString(super.getSaData().getAppVersion());
  }

  /**
   * nvsram version of array(String)
   * @return
   */
  public String getNvsramVersionString()
  {
    return super.getSaData().getNvsramVersion();
  }

  /**
   * boot firmware version of array (String)
   * @return
   */
  public String getBootVersionString()
  {
    return Convert.toVersionString(super.getSaData().getBootVersion());
  }

  /**
   * check for a capability on the device,
   * @param capvalue
   * @return
   */
  public boolean isCapabilityEnabled(int capvalue)
  {
    boolean returnvalue = false;
    Capability array[] = getCapabilities();

    for (int index = 0; index < array.length; index++)
    {
      if (array[index].getValue() == capvalue)
      {
        returnvalue = true;
        break;
      }
    }
    return returnvalue;
  }// isCapabilityEnabled

  /**
   * Check if any premium features are enabled
   *
   * @return
   */
  public boolean areAnyPremiumFeaturesEnabled()
  {
    PremiumFeature[] premiumFeatures = getPremiumFeatures();

    for (int i=0; i<premiumFeatures.length; i++) {
      if (premiumFeatures[i].getIsEnabled())
        return true;
    } //end for()

    return false;
  }

  /**
   * Check if specified premium feature is enable
   *
   * @param superSetCapabilityValue
   * @return
   */
  public boolean isPremiumFeatureEnabled(int superSetCapabilityValue)
  {
    PremiumFeature[] premiumFeatures = getPremiumFeatures();

    for (int i = 0; i < premiumFeatures.length; i++)
    {
      if (premiumFeatures[i].getCapability().getValue() == superSetCapabilityValue)
      {
        return premiumFeatures[i].getIsEnabled();
      }
    } //end for()

    return false;
  }

  /**
   * Method to check if premium feature enabled and compliant.
   * @param superSetCapabilityValue
   * @return isEnabled
   */
  public boolean isPremiumFeatureEnabledAndCompliant(int superSetCapabilityValue)
  {
    PremiumFeature[] premiumFeatures = getPremiumFeatures();

    for (int i = 0; i < premiumFeatures.length; i++)
    {
      if (premiumFeatures[i].getCapability().getValue() == superSetCapabilityValue)
      {
        return (premiumFeatures[i].getIsEnabled() && premiumFeatures[i].getIsCompliant());
      }
    } //end for()

    return false;
  }

  /**
   * Method to check if premium feature enabled and fully compliant, including limits check.
   * @param superSetCapabilityValue
   * @return isEnabled
   */
  public boolean isPremiumFeatureEnabledAndFullyCompliant(int superSetCapabilityValue)
  {
    PremiumFeature[] premiumFeatures = getPremiumFeatures();

    for (int i = 0; i < premiumFeatures.length; i++)
    {
      if (premiumFeatures[i].getCapability().getValue() == superSetCapabilityValue)
      {
        return (premiumFeatures[i].getIsEnabled() &&
                premiumFeatures[i].getIsCompliant() &&
                premiumFeatures[i].getIsWithinLimits());
      }
    } //end for()

    return false;
  }

  /**
   * Check for the Multiple Disk Types (MDT) feature.
   *
   * @return True if MDT feature does not exist or is determined compliant and within limits.
   */
  public boolean isMDTOptimal()
  {
    PremiumFeature[] premiumFeatures = getPremiumFeatures();

    for (int i = 0; i < premiumFeatures.length; i++)
    {
      if (premiumFeatures[i].getCapability().getValue() == 16)
      {
        return (premiumFeatures[i].getIsCompliant() && premiumFeatures[i].getIsWithinLimits());
      }
    }
    return true;
  }

  /**
   * Returns true if any of the partitions features are enabled.
   *
   * @return
   */
  public boolean isAnyPartitionsFeatureEnabled()
  {
    if(isPremiumFeatureEnabled(8) ||
      isPremiumFeatureEnabled(2) ||
      isPremiumFeatureEnabled(7) ||
      isPremiumFeatureEnabled(11) ||
      isPremiumFeatureEnabled(10) ||
      isPremiumFeatureEnabled(9))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public boolean isAnyPartitionsFeatureEnabledAndCompliant()
  {
    if(isPremiumFeatureEnabledAndCompliant(8) ||
      isPremiumFeatureEnabledAndCompliant(2) ||
      isPremiumFeatureEnabledAndCompliant(7) ||
      isPremiumFeatureEnabledAndCompliant(11) ||
      isPremiumFeatureEnabledAndCompliant(10) ||
      isPremiumFeatureEnabledAndCompliant(9))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Return true if the device supports staged download feature
   * @return
   */
  public boolean isStagedDownloadSupported()
  {
    if((isCapabilityEnabled(15)))
    {
      return true;
    }
    else
    {
      return false;
    }

  }

  /**
   * return true if staged firmware is valid
   * @return
   */
  public boolean isStagedAreaValid()
  {
    boolean status = false;

    if(isStagedDownloadSupported() &&
      getStagedFirmware().getStagedFwValid())
    {
      status = true;
    }
    return status;
  }

  /**
   * Does storagearray have free-space on its disk?
   *
   * @return false for no free space, true for free extents or available drives
   */
  public boolean containsFreeSpace()
  {
    return m_ContainsFreeSpace;
  }
  
  /**
   * Does storagearray have available drives?
   *
   * @return true if any drive is available
   */
  public boolean containsFreeDrives()
  {
    return m_ContainsFreeDrives;
  }
  
  public HashMap getVolumeReferenceHashMap()
  {
    return m_VolumeReferenceHashMap;
  }
  
  // Order the drives by their piece index in the volume group.
  // Assume drives is a list of all drives which are part of a
  // volumegroup.  Test for corrupt data
  public Vector getDriveInfosPieceOrder(DriveInfo[] drives)
  {
    Vector ordered = new Vector(drives.length);
    DriveInfo drivetmp = null;
    int index = 0;
    ArrayList tempList = new ArrayList();
   
    //Size the vector to the drives array
    ordered.setSize(drives.length);
    for(int i = 0; i < drives.length ; i++)
    {
      // see what piece this drive is a part of
      drivetmp = drives[i];
      if(drivetmp == null)
      {
        Trace.println(0, new StringBuffer().append("Error. null drive in drive array for index ")
                .append(i).toString());
        continue;
      }
      index = drives[i].getVolumeGroupIndex();
      if (index >= 0)
      {
        if(index >=ordered.size())
        {
          Trace.println(0, new StringBuffer().append("Error. Invalid (too large) drive index= ")
                .append(index).append(" Drive slot=")
                .append(drivetmp.getLocationInfo().getSlot()).append(" trayId=")
                .append(drivetmp.getLocationInfo().getTrayInfo().getTrayId()).toString());
           //Add drive to arraylist  and continue
           tempList.add(drivetmp);
        }
        else if(ordered.get(index) != null)
        {
          Trace.println(0, new StringBuffer().append("Error. Duplicate drive index= ")
                .append(index).append(" Drive slot=")
                .append(drivetmp.getLocationInfo().getSlot()).append(" trayId=")
                .append(drivetmp.getLocationInfo().getTrayInfo().getTrayId()).toString());
          //Add drive to arraylist and continue
          tempList.add(drivetmp);
        }
        else if (!drivetmp.getHotSpare())
        {
          ordered.setElementAt(drivetmp, index);
        }
        else //drivetmp is a hot spare
        {
          tempList.add(drivetmp);
          //drivetmp is a spare, we need the spared drive for the correct piece order
          if(drivetmp.getSparedForDriveInfo() == null)
          {
            Trace.println(0, new StringBuffer().append("Error. Spare drive does not have a spared-for drive at index ")
                .append(index).append(" Drive slot=")
                .append(drivetmp.getLocationInfo().getSlot()).append(" trayId=")
                .append(drivetmp.getLocationInfo().getTrayInfo().getTrayId()).toString());
          }
          else
          {
            ordered.setElementAt(drivetmp.getSparedForDriveInfo(), index);
          }
        }
      }
      else
      {
          //if drive has invalid index (-1) remove last entry
          //from ordered vector
          ordered.remove(ordered.size() -1);
      }
    }
    //possible there is drivetmp but no drive in the ordered list, remove it
    //NOTE: this is not the optimal way to remove null objects 
    while(ordered.remove(null))
    {
      Trace.println(0, "Error. null entry in drive vector.");
    }
  
    //add arrayList to vector,
    for(int j = 0; j < tempList.size(); j++)
      ordered.add(tempList.get(j));
  
    return ordered;
  
  }// getDriveInfosPieceOrder
  
  /**
   * Determines the name of a legacy volume object
   *
   * @param volumeRef
   * @return Volume Name if success, otherwise null
   */
  public String getLegacyVolumeName(LegacyVolRef volumeRef)
  {
    String name = null;
    Object volInfo;

    // Get volume info
    volInfo = getVolumeInfoFor(volumeRef);

    // Retrieve actual name or label
    if (volInfo != null)
    {
      if (volInfo instanceof VolumeInfo)
      {
        name = ((VolumeInfo) volInfo).getDisplayLabel();
      }
      else // GhostVolumeInfo; no label available
        name = ((GhostVolumeInfo) volInfo).getWorldWideNameString();
    }
    else
      Trace.println(50, "No such volume");

    return name;
  }   // END: getLegacyVolumeName

}// StorageArrayInfo
