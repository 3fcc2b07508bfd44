package zaltevo.v1030api12.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.factory.SoftwareComponentID;
import zaltevo.v1030api12.factory.VariationFactory;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.symbol.AbstractVolRef;
import zaltevo.v1030api12.symbol.AccessVolume;
import zaltevo.v1030api12.symbol.AccessVolumeRef;
import zaltevo.v1030api12.symbol.Alarm;
import zaltevo.v1030api12.symbol.AuthenticationMethod;
import zaltevo.v1030api12.symbol.Battery;
import zaltevo.v1030api12.symbol.BundledFeature;
import zaltevo.v1030api12.symbol.CacheBackupDevice;
import zaltevo.v1030api12.symbol.CacheMemoryDimm;
import zaltevo.v1030api12.symbol.Capability;
import zaltevo.v1030api12.symbol.ChannelPort;
import zaltevo.v1030api12.symbol.ChannelPortRef;
import zaltevo.v1030api12.symbol.Cluster;
import zaltevo.v1030api12.symbol.ClusterRef;
import zaltevo.v1030api12.symbol.ComponentBundle;
import zaltevo.v1030api12.symbol.ComponentRef;
import zaltevo.v1030api12.symbol.ConsistencyGroup;
import zaltevo.v1030api12.symbol.Controller;
import zaltevo.v1030api12.symbol.ControllerRef;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.DVEVolume;
import zaltevo.v1030api12.symbol.Drive;
import zaltevo.v1030api12.symbol.DriveRef;
import zaltevo.v1030api12.symbol.Esm;
import zaltevo.v1030api12.symbol.EthernetInterface;
import zaltevo.v1030api12.symbol.Fan;
import zaltevo.v1030api12.symbol.FeatureId;
import zaltevo.v1030api12.symbol.FeatureState;
import zaltevo.v1030api12.symbol.FreeExtent;
import zaltevo.v1030api12.symbol.FreeExtentRef;
import zaltevo.v1030api12.symbol.Gbic;
import zaltevo.v1030api12.symbol.GhostVolRef;
import zaltevo.v1030api12.symbol.GhostVolume;
import zaltevo.v1030api12.symbol.HLVolumeBundle;
import zaltevo.v1030api12.symbol.Host;
import zaltevo.v1030api12.symbol.HostBoard;
import zaltevo.v1030api12.symbol.HostPort;
import zaltevo.v1030api12.symbol.HostPortRef;
import zaltevo.v1030api12.symbol.HostRef;
import zaltevo.v1030api12.symbol.HostSpecificValues;
import zaltevo.v1030api12.symbol.IOInterfaceTypeData;
import zaltevo.v1030api12.symbol.Initiator;
import zaltevo.v1030api12.symbol.InterconnectCRU;
import zaltevo.v1030api12.symbol.InterfaceRef;
import zaltevo.v1030api12.symbol.LUNMapping;
import zaltevo.v1030api12.symbol.LUNMappingRef;
import zaltevo.v1030api12.symbol.LegacyVolRef;
import zaltevo.v1030api12.symbol.MetadataVolRef;
import zaltevo.v1030api12.symbol.MetadataVolume;
import zaltevo.v1030api12.symbol.Minihub;
import zaltevo.v1030api12.symbol.MirrorProxyRef;
import zaltevo.v1030api12.symbol.MirrorProxyVolume;
import zaltevo.v1030api12.symbol.NetInterfaceTypeData;
import zaltevo.v1030api12.symbol.ObjectBundle;
import zaltevo.v1030api12.symbol.PhysicalDriveType;
import zaltevo.v1030api12.symbol.PowerSupply;
import zaltevo.v1030api12.symbol.PremiumFeature;
import zaltevo.v1030api12.symbol.ProcessorMemoryDimm;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.RemoteVolRef;
import zaltevo.v1030api12.symbol.RemoteVolume;
import zaltevo.v1030api12.symbol.SasEsmAttributes;
import zaltevo.v1030api12.symbol.SasExpander;
import zaltevo.v1030api12.symbol.SasExpanderParent;
import zaltevo.v1030api12.symbol.SasInterface;
import zaltevo.v1030api12.symbol.ScsiNodeRef;
import zaltevo.v1030api12.symbol.Sfp;
import zaltevo.v1030api12.symbol.SnapshotRef;
import zaltevo.v1030api12.symbol.SnapshotVolume;
import zaltevo.v1030api12.symbol.StorageArray;
import zaltevo.v1030api12.symbol.StoragePoolBundle;
import zaltevo.v1030api12.symbol.SupportCRU;
import zaltevo.v1030api12.symbol.Target;
import zaltevo.v1030api12.symbol.ThermalSensor;
import zaltevo.v1030api12.symbol.Tray;
import zaltevo.v1030api12.symbol.TrayRef;
import zaltevo.v1030api12.symbol.UnicodeTranslator;
import zaltevo.v1030api12.symbol.Ups;
import zaltevo.v1030api12.symbol.UserAssignedLabel;
import zaltevo.v1030api12.symbol.Volume;
import zaltevo.v1030api12.symbol.VolumeCopy;
import zaltevo.v1030api12.symbol.VolumeCopyRef;
import zaltevo.v1030api12.symbol.VolumeGroup;
import zaltevo.v1030api12.symbol.VolumeGroupRef;
import zaltevo.v1030api12.symbol.VolumeRef;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/**
 * StorageArrayInfo is the class that encapsulates all the data contained in an 
 * ObjectBundle and is the parent that is traversed to get access to all
 * the individual components in a storage array.
 */

public class StorageArrayInfo extends StorageArray
{
    private ObjectGraph m_ObjectGraph;
    private ManagementObjectReference m_Ref;
    private boolean m_ContainsFreeSpace = false;
    private boolean m_ContainsFreeDrives = false;
    private boolean m_BatteryInConfig = true;
    private ManagementObjectReference  m_AlarmRef[];
    private AlarmInfo  m_AlarmInfos[];
    private Alarm  m_Alarms[];
    private ManagementObjectReference  m_FanRef[];
    private FanInfo  m_FanInfos[];
    private ManagementObjectReference  m_BatteryRef[];
    private BatteryInfo m_BatteryInfos[];
    private ManagementObjectReference  m_PowerSupplyRef[];
    private PowerSupplyInfo  m_PowerSupplyInfos[];
    private ManagementObjectReference  m_ThermalSensorRef[];
    private ThermalSensorInfo  m_ThermalSensorInfos[];
    private ManagementObjectReference  m_EsmRef[];
    private EsmInfo  m_EsmInfos[];
    private ManagementObjectReference  m_UpsRef[];
    private UpsInfo  m_UpsInfos[];
    private ManagementObjectReference  m_AllMinihubRef[];
    private MinihubInfo  m_AllMinihubInfos[];
    private MinihubInfo  m_HostSideMinihubInfos[];
    private MinihubInfo  m_DriveSideMinihubInfos[];
    private ManagementObjectReference  m_HostBoardRef[];
    private HostBoardInfo  m_HostBoardInfos[];
    private ManagementObjectReference  m_GbicRef[];
    private GbicInfo  m_GbicInfos[];
    private ManagementObjectReference  m_SfpRef[];
    private SfpInfo  m_SfpInfos[];
    private ManagementObjectReference  m_ControllerRef[];
    private ControllerInfo  m_ControllerInfo[];
    private ManagementObjectReference m_DriveRef[];
    private DriveInfo  m_AllDriveInfo[];
    private DriveInfo  m_DriveInfo[];
    private DriveInfo  m_RemovedDriveInfo[];
    private ArrayList  m_VirtualDriveList;
    private DriveInfo  m_VirtualDriveInfo[];
    private ManagementObjectReference m_VolumeRef[];
    private VolumeInfo m_VolumeInfo[];
    private ManagementObjectReference m_AccessVolumeRef;
    private AccessVolumeInfo m_AccessVolumeInfo;
    private ManagementObjectReference m_VolumeGroupRef[];
    private VolumeGroupInfo m_VolumeGroupInfo[];
    private ManagementObjectReference m_FreeExtentRef[];
    private FreeExtentInfo m_FreeExtentInfo[];
    private ManagementObjectReference m_TrayRef[];
    private TrayInfo m_TrayInfo[];
    private ManagementObjectReference m_ClusterRef[];
    private ClusterInfo m_ClusterInfo[];
    private ManagementObjectReference m_HostRef[];
    private HostInfo m_HostInfo[];
    private ManagementObjectReference m_HostPortRef[];
    private HostPortInfo m_HostPortInfo[];
    private ManagementObjectReference m_LunMappingRef[];
    private LunMappingInfo m_LunMappingInfo[];
    private ManagementObjectReference m_SnapshotRef[];
    private SnapshotVolumeInfo m_SnapshotVolumeInfo[];
    private ManagementObjectReference m_GhostVolumeRef[];
    private GhostVolumeInfo m_GhostVolumeInfo[];
    private ManagementObjectReference m_MetadataVolumeRef[];
    private MetadataVolumeInfo m_MetadataVolumeInfo[];
    private boolean m_MetadataVolumesSorted = false;
    private ManagementObjectReference m_MirrorProxyVolumeRef[];
    private MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo[];
    private ManagementObjectReference m_RemoteVolumeRef[];
    private RemoteVolumeInfo m_RemoteVolumeInfo[];
    private ManagementObjectReference m_VolumeCopyRef[];
    private VolumeCopyInfo m_VolumeCopyInfo[];
    private ManagementObjectReference m_MirrorConsistencyGroupRef[];
    private MirrorConsistencyGroupInfo m_MirrorConsistencyGroupInfo[];
    private ManagementObjectReference m_InterconnectCRURef[];
    private InterconnectCRUInfo m_InterconnectCRUInfos[];
    private ManagementObjectReference m_SupportCRURef[];
    private SupportCRUInfo m_SupportCRUInfos[];
    private ManagementObjectReference m_ChannelPortRef[];
    private ChannelPortInfo m_ChannelPortInfos[];
    private PremiumFeatureInfo m_PremiumFeatureInfos[];
    private HostBoard m_HostBoards[];
    //SasExpanders
    private ManagementObjectReference m_SasExpanderRef[];
    private SasExpanderInfo m_SasExpanders[];
    private final static String EMPTY_STRING = "";
	
    /**
     * a hash map of the volumes with keys and volume info 
     */
    private HashMap m_VolumeReferenceHashMap = new HashMap();

    //a cache of FeatureViews, keyed by FeatureId in an Integer.
    private HashMap m_FeatureViews = new HashMap();

    /**
     * Initiator and Target references for the array
     */
    private ManagementObjectReference m_TargetRefs[];
    private TargetInfo m_TargetInfos[];
    private ManagementObjectReference m_InitiatorRefs[];
    private InitiatorInfo m_InitiatorInfos[];
    private RAIDLevel[] m_SupportedRAIDLevels;
    private ManagementObjectReference m_IscsiInterfaceRefs[];
    private IscsiInterfaceInfo m_IscsiInterfaceInfos[];
    private ManagementObjectReference m_CacheBackupDeviceRefs[];
    private CacheBackupDeviceInfo m_CacheBackupDeviceInfos[];
    private ManagementObjectReference m_IbInterfaceRefs[];
    private IbInterfaceInfo m_IbInterfaceInfos[];
    private ManagementObjectReference m_ProcessorMemoryDimmRefs[];
    private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;
    private ManagementObjectReference m_CacheMemoryDimmRefs[];
    private CacheMemoryDimmInfo[] m_CacheMemoryDimmInfos;
    /**
     * public constructor
     */
    public StorageArrayInfo(ObjectBundle o )
    {
        super(((ObjectBundle)o).getSa());

        m_ObjectGraph = new ObjectGraph();
        m_Ref = new ManagementObjectReference();

        buildObjectGraph((ObjectBundle)o );

        //
        // turn serialized references into actual pointers to objects.
        //
        swizzleReferences();

        Trace.println(1, "StorageArrayInfo Number of objects in graph = " +
                      m_ObjectGraph.size());

        //
        // Calculate the RAID levels this array supports based on features
        // and components installed.  RAID 3 is left out when the
        // corresponding software component is present.
        //
        {
            ArrayList tempRAIDLevels = new ArrayList();
            tempRAIDLevels.add(new RAIDLevel(0));
            tempRAIDLevels.add(new RAIDLevel(1));
            if(!(VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3)))
                tempRAIDLevels.add(new RAIDLevel(3));
            tempRAIDLevels.add(new RAIDLevel(5));
            FeatureView raid6Feature = getFeatureView(18);
            if((raid6Feature!= null) && raid6Feature.isEnabled())
            {
                tempRAIDLevels.add(new RAIDLevel(6));
            }
            m_SupportedRAIDLevels = new RAIDLevel[tempRAIDLevels.size()];
            tempRAIDLevels.toArray(m_SupportedRAIDLevels);
         }
    }

   
    /**
     * Builds the object graph.
     * Each management object of the bundle is wrapped in its info object,
     * added to the object graph, and its reference is kept so that
     * swizzleReferences can later resolve the links between the objects.
     */
    private void buildObjectGraph(ObjectBundle o )
    {
        StoragePoolBundle spBundle;
        Cluster[] clusters;
        Host[] hosts;
        HostPort[] hostPorts;
        Target[] targets;
        Initiator[] initiators;
        LUNMapping[] lunMappings;
        HLVolumeBundle highLevelVolBundle;
        SnapshotVolume[] snapshotVols;
        GhostVolume[] ghostVols;
        MetadataVolume[] metadataVols;
        MirrorProxyVolume[] mirrorProxyVols;
        RemoteVolume[] remoteVols;
        VolumeCopy[] volumeCopyVols;
        ConsistencyGroup[] consistencyGroups;
        AccessVolume accessVol;
        ComponentBundle componentBundle;
        DVEVolume[] dveVol = null;

        dveVol = ((ObjectBundle) o).getDveVol();

        //
        // Walk the array of trays and add them to the object graph.
        //
        Tray[] tray = ((ObjectBundle)o).getTray();

        m_TrayRef = new ManagementObjectReference[tray.length];
		
        for (int j = 0; j < tray.length; j++)
        {
            TrayInfo t = new TrayInfo(tray[j]);
            m_ObjectGraph.updateManagementObject(t);
            m_TrayRef[j] = t.getReference();
        }

        //
        // Walk the array of physical drives.
        //
        Drive[] drive = ((ObjectBundle)o).getDrive();
		
        m_DriveRef = new ManagementObjectReference[drive.length];
		
        for (int j = 0; j < drive.length; j++)
        {
            DriveInfo d = new DriveInfo(drive[j]);
            m_ObjectGraph.updateManagementObject(d);
            
            m_DriveRef[j] = d.getReference();
            
            // Check the status of the drive, if it is unassigned, the array has free space
            if(m_ContainsFreeSpace == false && d.getAvailable())
            {
            	m_ContainsFreeSpace = true;
            	m_ContainsFreeDrives = true;
            }
            
        }
        
        //
        //  Walk the arrays of components.
        //
        componentBundle = ((ObjectBundle)o).getComponentBundle();

        Fan[] fans = componentBundle.getFan();
        m_FanRef = new ManagementObjectReference[fans.length];
        m_FanInfos = new FanInfo[fans.length];
        for (int j = 0; j < fans.length; j++)
        {
            m_FanInfos[j] = new FanInfo(fans[j]);
            m_ObjectGraph.updateManagementObject(m_FanInfos[j]);

            m_FanRef[j] = m_FanInfos[j].getReference();
        }
 
        Alarm[] alarms = componentBundle.getAlarm();
        m_Alarms = alarms;
        m_AlarmRef = new ManagementObjectReference[alarms.length];
        m_AlarmInfos = new AlarmInfo[alarms.length];
        for (int k = 0; k < alarms.length; k++)
        {
            m_AlarmInfos[k] = new AlarmInfo(alarms[k]);
            m_ObjectGraph.updateManagementObject(m_AlarmInfos[k]);

            m_AlarmRef[k] = m_AlarmInfos[k].getReference();;
        }
                    
        Battery[] batts = componentBundle.getBattery();
        m_BatteryRef = new ManagementObjectReference[batts.length];
        m_BatteryInfos = new BatteryInfo[batts.length];
        for (int k = 0; k < batts.length; k++)
        {
            m_BatteryInfos[k] = new BatteryInfo(batts[k]);
            m_ObjectGraph.updateManagementObject(m_BatteryInfos[k]);
            
            // A battery with status 7 or 8 is not part of the config
            int batterystatus = m_BatteryInfos[k].getStatus().getValue();
            if(batterystatus == 7 || batterystatus == 8)
            		m_BatteryInConfig = false;

            m_BatteryRef[k] = m_BatteryInfos[k].getReference();;
        }
        
        PowerSupply[] psups =   componentBundle.getPowerSupply();

        m_PowerSupplyRef = new ManagementObjectReference[psups.length];
        m_PowerSupplyInfos = new PowerSupplyInfo[psups.length];
        for (int k = 0; k < psups.length; k++)
        {
            m_PowerSupplyInfos[k] = new PowerSupplyInfo(psups[k]);
            m_ObjectGraph.updateManagementObject(m_PowerSupplyInfos[k]);

            m_PowerSupplyRef[k] = m_PowerSupplyInfos[k].getReference();;
        }

        ThermalSensor[] temps =  componentBundle.getThermalSensor();

        m_ThermalSensorRef = new ManagementObjectReference[temps.length];
        m_ThermalSensorInfos = new ThermalSensorInfo[temps.length];
        for (int k = 0; k < temps.length; k++)
        {
            m_ThermalSensorInfos[k] = new ThermalSensorInfo(temps[k]);
            m_ObjectGraph.updateManagementObject(m_ThermalSensorInfos[k]);

            m_ThermalSensorRef[k] = m_ThermalSensorInfos[k].getReference();;
        }
        
        Esm[] esms = componentBundle.getEsm();

        m_EsmRef = new ManagementObjectReference[esms.length];
        m_EsmInfos = new EsmInfo[esms.length];
        for (int k = 0; k < esms.length; k++)
        {
            m_EsmInfos[k] = new EsmInfo(esms[k]);
            m_ObjectGraph.updateManagementObject(m_EsmInfos[k]);

            m_EsmRef[k] = m_EsmInfos[k].getReference();;
        }

        Ups[] upss = componentBundle.getUps();

        m_UpsRef = new ManagementObjectReference[upss.length];
        m_UpsInfos = new UpsInfo[upss.length];
        for (int k = 0; k < upss.length; k++)
        {
            m_UpsInfos[k] = new UpsInfo(upss[k]);
            m_ObjectGraph.updateManagementObject(m_UpsInfos[k]);

            m_UpsRef[k] = m_UpsInfos[k].getReference();;
        }

        Minihub[] minihubs = componentBundle.getMinihub();
        m_AllMinihubRef = new ManagementObjectReference[minihubs.length];
        m_AllMinihubInfos = new MinihubInfo[minihubs.length];
        for (int k = 0; k < minihubs.length; k++)
        {
            m_AllMinihubInfos[k] = new MinihubInfo(minihubs[k]);
            m_ObjectGraph.updateManagementObject(m_AllMinihubInfos[k]);

            m_AllMinihubRef[k] = m_AllMinihubInfos[k].getReference();;
        }

        Gbic[] gbics = componentBundle.getGbic();
        m_GbicRef = new ManagementObjectReference[gbics.length];
        m_GbicInfos = new GbicInfo[gbics.length];
        for (int k = 0; k < gbics.length; k++)
        {
            m_GbicInfos[k] = new GbicInfo(gbics[k]);
            m_ObjectGraph.updateManagementObject(m_GbicInfos[k]);

            m_GbicRef[k] = m_GbicInfos[k].getReference();;
        }

        HostBoard[] hostBoards = componentBundle.getHostBoard();
        
        
        m_HostBoardRef = new ManagementObjectReference[hostBoards.length];
        m_HostBoardInfos = new HostBoardInfo[hostBoards.length];
        for (int k = 0; k < hostBoards.length; k++)
        {
            m_HostBoardInfos[k] = new HostBoardInfo(hostBoards[k]);
            m_ObjectGraph.updateManagementObject(m_HostBoardInfos[k]);

            m_HostBoardRef[k] = m_HostBoardInfos[k].getReference();;
        }

        Sfp[] sfps = componentBundle.getSfp();
        m_SfpRef = new ManagementObjectReference[sfps.length];
        m_SfpInfos = new SfpInfo[sfps.length];
        for (int k = 0; k < sfps.length; k++)
        {
            m_SfpInfos[k] = new SfpInfo(sfps[k]);
            m_ObjectGraph.updateManagementObject(m_SfpInfos[k]);

            m_SfpRef[k] = m_SfpInfos[k].getReference();;
        }
    
        InterconnectCRU[] interconnectCRUs =componentBundle.getInterconnectCRU(); 
        if(interconnectCRUs == null)
        	interconnectCRUs = new InterconnectCRU[0];
        m_InterconnectCRURef = new ManagementObjectReference[interconnectCRUs.length];
        m_InterconnectCRUInfos = new InterconnectCRUInfo[interconnectCRUs.length];
        for (int k = 0; k < interconnectCRUs.length; k++)
        {
        	m_InterconnectCRUInfos[k] = new InterconnectCRUInfo(interconnectCRUs[k]);
            m_ObjectGraph.updateManagementObject(m_InterconnectCRUInfos[k]);

            m_InterconnectCRURef[k] = m_InterconnectCRUInfos[k].getReference();
        }
        
        SupportCRU[] supportCRUs =componentBundle.getSupportCRU(); 
        if(supportCRUs == null)
        	supportCRUs = new SupportCRU[0];
        m_SupportCRURef = new ManagementObjectReference[supportCRUs.length];
        m_SupportCRUInfos = new SupportCRUInfo[supportCRUs.length];
        for (int k = 0; k < supportCRUs.length; k++)
        {
        	m_SupportCRUInfos[k] = new SupportCRUInfo(supportCRUs[k]);
            m_ObjectGraph.updateManagementObject(m_SupportCRUInfos[k]);

            m_SupportCRURef[k] = m_SupportCRUInfos[k].getReference();
        }
        
        //
        //  Walk the array of controllers.  
        //
        Controller[] controllers = ((ObjectBundle)o).getController();
					
        m_ControllerRef = new ManagementObjectReference[controllers.length];
        for (int j = 0; j < controllers.length; j++)
        {
            ControllerInfo c = new ControllerInfo(controllers[j]);
            m_ObjectGraph.updateManagementObject(c);
            
            m_ControllerRef[j] = c.getReference();           
        }
        
        //
        //  Walk the array of ChannelPortLocation.  
        //
        
        ChannelPort channelPortLocations[] =(ChannelPort[]) (((ObjectBundle)o).getSa()).getChannelPortLocations();

        if(channelPortLocations != null)
        {
        	m_ChannelPortRef = new ManagementObjectReference[channelPortLocations.length];
        	m_ChannelPortInfos = new ChannelPortInfo[channelPortLocations.length];
        	for (int j = 0; j < channelPortLocations.length; j++)
        	{
        		m_ChannelPortInfos[j] = new ChannelPortInfo(channelPortLocations[j]);
        		m_ObjectGraph.updateManagementObject(m_ChannelPortInfos[j]);

        		m_ChannelPortRef[j] = m_ChannelPortInfos[j].getReference();           
        	}       
        }
        else
        {
        	m_ChannelPortRef = new ManagementObjectReference[0];
        	m_ChannelPortInfos = new ChannelPortInfo[0];
        }
        SasExpander sasExpanders[] =(SasExpander[] ) componentBundle.getSasExpander();
        if(sasExpanders != null)
        {
        	m_SasExpanderRef = new ManagementObjectReference[sasExpanders.length];
        	m_SasExpanders = new SasExpanderInfo[sasExpanders.length];
        	for (int j = 0; j < sasExpanders.length; j++)
        	{
        		m_SasExpanders[j] = new SasExpanderInfo(sasExpanders[j]);
        		m_ObjectGraph.updateManagementObject(m_SasExpanders[j]);

        		m_SasExpanderRef[j] = m_SasExpanders[j].getReference();           
        	}       
        }
        
        //
        //  Walk the array of volumes.  
        //
        Volume[] volumes = ((ObjectBundle)o).getVolume();
		
        m_VolumeRef = new ManagementObjectReference[volumes.length];
        for (int j = 0; j < volumes.length; j++)
        {
            VolumeInfo v = new VolumeInfo(volumes[j]);
            if (dveVol.length != 0)
            {
                v.setDVEStatus(dveVol);
            }         
            m_ObjectGraph.updateManagementObject(v);
            
            m_VolumeRef[j] = v.getReference();           
        }
		
        //
        //  Only one access volume, these are outside of the normal list of volumes
        //
		accessVol = ((ObjectBundle)o).getSa().getAccessVolume();
		AccessVolumeInfo acc  = new AccessVolumeInfo(accessVol);
		m_ObjectGraph.updateManagementObject(acc);
		m_AccessVolumeRef = acc.getReference();
		
		
        //
        //  Walk the array of volumeGroup.  
        //
        VolumeGroup[] volumeGroup = ((ObjectBundle)o).getVolumeGroup();
					
        m_VolumeGroupRef = new ManagementObjectReference[volumeGroup.length];
        for (int j = 0; j < volumeGroup.length; j++)
        {
            VolumeGroupInfo v = new VolumeGroupInfo(volumeGroup[j]);
            VolumeGroupInfo v1 = new VolumeGroupInfo(volumeGroup[j]);
            m_ObjectGraph.updateManagementObject(v1);
            
            m_VolumeGroupRef[j] = v.getReference();           
        }
        
        //
        //  Walk the array of freeExtent.  
        //
        FreeExtent[] freeExtent = ((ObjectBundle)o).getFreeExtent();
					
        m_FreeExtentRef = new ManagementObjectReference[freeExtent.length];
        for (int j = 0; j < freeExtent.length; j++)
        {
            FreeExtentInfo v = new FreeExtentInfo(freeExtent[j]);
            m_ObjectGraph.updateManagementObject(v);
            
            m_FreeExtentRef[j] = v.getReference();           
        }
        
        // Check for free extent objects within the bundle, if there are any then free space exists.
        if(freeExtent.length > 0)
        	m_ContainsFreeSpace = true;
        
        //
        // from here, traverse the management objects that are in the storage pool bundle
        //
        spBundle = o.getStoragePoolBundle();
		
        //
        // Walk the array of Cluster and create one ClusterInfo per element
        //
        clusters = spBundle.getCluster();
		m_ClusterRef = new ManagementObjectReference[clusters.length];
		
        for (int j = 0; j < clusters.length; j++)
        {
		    	
            ClusterInfo cluster = new ClusterInfo(clusters[j]);
            m_ObjectGraph.updateManagementObject(cluster);
					
            m_ClusterRef[j] = cluster.getReference();
        }

        //
        // Walk the array of Host and create one HostInfo per element
        //
        hosts = spBundle.getHost();
		m_HostRef = new ManagementObjectReference[hosts.length];
        for (int j = 0; j < hosts.length; j++)
        {
            HostInfo h = new HostInfo(hosts[j]);
            m_ObjectGraph.updateManagementObject(h);
					
            m_HostRef[j] = h.getReference();
        }

        //
        // Walk the array of HostPort and create one HostPortInfo per element
        //

        hostPorts = spBundle.getHostPort();
		m_HostPortRef = new ManagementObjectReference[hostPorts.length];

        for (int j = 0; j < hostPorts.length; j++)
        {
            HostPortInfo hp = new HostPortInfo(hostPorts[j]);
            m_ObjectGraph.updateManagementObject(hp);
					
            m_HostPortRef[j] = hp.getReference();
        }


        //
        // Walk the array of Target and create one Target per element
        //
        targets = spBundle.getTarget();
		m_TargetRefs = new ManagementObjectReference[targets.length];
		
        for (int j = 0; j < targets.length; j++)
        {
            TargetInfo i = new TargetInfo(targets[j]);
            m_ObjectGraph.updateManagementObject(i);
					
            m_TargetRefs[j] = i.getReference();
        }

        //
        // Walk the array of Initiator and create one Initiator per element
        //
        initiators = spBundle.getInitiator();
		m_InitiatorRefs = new ManagementObjectReference[initiators.length];
		
        for (int j = 0; j < initiators.length; j++)
        {
            InitiatorInfo i = new InitiatorInfo(initiators[j]);
            m_ObjectGraph.updateManagementObject(i);
					
            m_InitiatorRefs[j] = i.getReference();
        }
        
        //
        //  Walk the array of LunMapping.  
        //

        lunMappings = spBundle.getLunMapping();
        m_LunMappingRef = new ManagementObjectReference[lunMappings.length];
        for (int j = 0; j < lunMappings.length; j++)
        {
            LunMappingInfo lm = new LunMappingInfo(lunMappings[j]);
            m_ObjectGraph.updateManagementObject(lm);
            m_LunMappingRef[j] = lm.getReference();           
        }

        //
        // from here, traverse the management objects that are in the highLevelVolBundle
        // 
        highLevelVolBundle = o.getHighLevelVolBundle();

        //
        //  Walk the array of snapshotVol.  
        //
        
        snapshotVols = highLevelVolBundle.getSnapshotVol();

        m_SnapshotRef = new ManagementObjectReference[snapshotVols.length];
        for (int j = 0; j < snapshotVols.length; j++)
        {
            SnapshotVolumeInfo sv = new SnapshotVolumeInfo(snapshotVols[j]);
            m_ObjectGraph.updateManagementObject(sv);
            
            m_SnapshotRef[j] = sv.getReference();           
        }

        //
        //  Walk the array of ghostVol.  
        //

        ghostVols = o.getGhostVolBundle().getGhostVol();

        m_GhostVolumeRef = new ManagementObjectReference[ghostVols.length];
        for (int j = 0; j < ghostVols.length; j++)
        {
            GhostVolumeInfo gv = new GhostVolumeInfo(ghostVols[j]);
            m_ObjectGraph.updateManagementObject(gv);
            m_GhostVolumeRef[j] = gv.getReference();           
        }

        //
        //  Walk the array of metadataVol.  
        //

        metadataVols = highLevelVolBundle.getMetadataVol();

        m_MetadataVolumeRef = new ManagementObjectReference[metadataVols.length];
        for (int j = 0; j < metadataVols.length; j++)
        {
            MetadataVolumeInfo mv = new MetadataVolumeInfo(metadataVols[j]);
            m_ObjectGraph.updateManagementObject(mv);
            m_MetadataVolumeRef[j] = mv.getReference();           
        }
		
        //
        //  Walk the array of mirrorProxyVol.  
        //

        mirrorProxyVols = highLevelVolBundle.getMirrorVol();

        m_MirrorProxyVolumeRef = new ManagementObjectReference[mirrorProxyVols.length];
        for (int j = 0; j < mirrorProxyVols.length; j++)
        {
            MirrorProxyVolumeInfo mpv = new MirrorProxyVolumeInfo(mirrorProxyVols[j]);
            m_ObjectGraph.updateManagementObject(mpv);
            m_MirrorProxyVolumeRef[j] = mpv.getReference();           
        }
	
        //
        //  Walk the array of remoteVol.  
        //

        remoteVols = highLevelVolBundle.getRemoteVol();

        m_RemoteVolumeRef = new ManagementObjectReference[remoteVols.length];
        for (int j = 0; j < remoteVols.length; j++)
        {
            RemoteVolumeInfo rv = new RemoteVolumeInfo(remoteVols[j]);
            m_ObjectGraph.updateManagementObject(rv);
            m_RemoteVolumeRef[j] = rv.getReference();           
        }
		
        //
        //  Walk the array of volumeCopyVol.  
        //

        volumeCopyVols = highLevelVolBundle.getVolumeCopy();

        m_VolumeCopyRef = new ManagementObjectReference[volumeCopyVols.length];
        for (int j = 0; j < volumeCopyVols.length; j++)
        {
            VolumeCopyInfo vcv = new VolumeCopyInfo(volumeCopyVols[j]);
            m_ObjectGraph.updateManagementObject(vcv);
            m_VolumeCopyRef[j] = vcv.getReference();           
        }
		
        //
        //  Walk the array of Consistency Groups.  
        //

        consistencyGroups =  o.getConsistencyGroupBundle().getConsistencyGroup();

        m_MirrorConsistencyGroupRef = new ManagementObjectReference[consistencyGroups.length];
        for (int j = 0; j < consistencyGroups.length; j++)
        {
            MirrorConsistencyGroupInfo cg = new MirrorConsistencyGroupInfo(consistencyGroups[j]);
            m_ObjectGraph.updateManagementObject(cg);
            m_MirrorConsistencyGroupRef[j] = cg.getReference();           
        }
 
        m_HostBoards = componentBundle.getHostBoard();
        if(m_HostBoards == null)
        {
        	m_HostBoards = new HostBoard[0];
        }

        //
        //  Walk the array of Premium Features 
        //
        
        PremiumFeature[] premiumFeatures = ((ObjectBundle)o).getSa().getPremiumFeatures();
        m_PremiumFeatureInfos = new PremiumFeatureInfo[premiumFeatures.length];
        for (int j = 0; j < premiumFeatures.length; j++) {
            m_PremiumFeatureInfos[j] = new PremiumFeatureInfo(premiumFeatures[j],this);            
        }
        
  
        // Collect the iSCSI (type 5) and InfiniBand (type 6) host interfaces of all controllers
        ArrayList iscsiInterfaces = new ArrayList();
        ArrayList ibInterfaces = new ArrayList();
        Controller[] controllersnw = ((ObjectBundle)o).getController();
        
        for(int j = 0 ; j< controllersnw.length;j++){
        	IOInterfaceTypeData [] hportTypes = controllersnw[j].getHostInterfaces();
        		for(int k = 0; k< hportTypes.length; k++)
        		{
        			if(hportTypes[k].getInterfaceType().getValue() == 5)
        			{
        				IscsiInterfaceInfo iscsi = new IscsiInterfaceInfo(hportTypes[k].getIscsi());
        				iscsi.calculateChannelPortNumber(hportTypes);
        				m_ObjectGraph.updateManagementObject(iscsi);
        				iscsiInterfaces.add(iscsi.getReference());
        			}
        			else if(hportTypes[k].getInterfaceType().getValue() == 6)
        			{
        				IbInterfaceInfo ib = new IbInterfaceInfo(hportTypes[k].getIb());            		
        				m_ObjectGraph.updateManagementObject(ib);
        				ibInterfaces.add(ib.getReference());
        			}
        		}
        	
	    }
        
	    m_IscsiInterfaceRefs = new ManagementObjectReference[iscsiInterfaces.size()];
        iscsiInterfaces.toArray(m_IscsiInterfaceRefs);
        
        m_IbInterfaceRefs = new ManagementObjectReference[ibInterfaces.size()];
        ibInterfaces.toArray(m_IbInterfaceRefs);
        
        CacheBackupDevice[] cacheBackupDevices = componentBundle.getCacheBackupDevice();
        m_CacheBackupDeviceRefs = new ManagementObjectReference[cacheBackupDevices.length];
        for (int j = 0; j < cacheBackupDevices.length; j++) {
            CacheBackupDeviceInfo cbdi = new CacheBackupDeviceInfo(cacheBackupDevices[j]);
            m_ObjectGraph.updateManagementObject(cbdi);
            m_CacheBackupDeviceRefs[j] = cbdi.getReference();
        }
    	ProcessorMemoryDimm[] processorMemoryDimms = componentBundle.getProcessorMemoryDimm();
    	if(processorMemoryDimms != null)
    	{
	    	 m_ProcessorMemoryDimmRefs = new ManagementObjectReference[processorMemoryDimms.length];
	    	 for (int j = 0; j < processorMemoryDimms.length; j++) {
	    		 ProcessorMemoryDimmInfo pmdi = new ProcessorMemoryDimmInfo(processorMemoryDimms[j]);
	    		 m_ObjectGraph.updateManagementObject(pmdi);
	    		 m_ProcessorMemoryDimmRefs[j] = pmdi.getReference();
	    	 }
    	}
    	
    	CacheMemoryDimm[] cacheMemoryDimms = componentBundle.getCacheMemoryDimm();
    	if(cacheMemoryDimms != null)
    	{
	    	 m_CacheMemoryDimmRefs = new ManagementObjectReference[cacheMemoryDimms.length];
	    	 for (int j = 0; j < cacheMemoryDimms.length; j++) {
	    		 CacheMemoryDimmInfo cmdi = new CacheMemoryDimmInfo(cacheMemoryDimms[j]);
	    		 m_ObjectGraph.updateManagementObject(cmdi);
	    		 m_CacheMemoryDimmRefs[j] = cmdi.getReference();
	    	 }
    	}
    }
    
    /** 
     * After all the serial object references are put into the object
     * graph, go through them and replace the serial references with
     * pointers to the resolved objects.
     */
    public void swizzleReferences() {
        
        Vector temp = new Vector();
        Vector driveHostSideMinihubs = new Vector();
        Vector driveDriveSideMinihubs = new Vector();
        ArrayList driveRemovedDrives = new ArrayList();

          
        // SupportCRU objects
        temp = updateInfoObject(m_SupportCRURef);
        m_SupportCRUInfos = new SupportCRUInfo[temp.size()];
        temp.copyInto(m_SupportCRUInfos);
        
        // Fan objects
        temp = updateInfoObject(m_FanRef);
        m_FanInfos = new FanInfo[temp.size()];
        temp.copyInto(m_FanInfos);

        // Alarm objects
        temp = updateInfoObject(m_AlarmRef);
        m_AlarmInfos = new AlarmInfo[temp.size()];
        temp.copyInto(m_AlarmInfos);
            
        // Battery objects
        temp = updateInfoObject(m_BatteryRef);
        m_BatteryInfos = new BatteryInfo[temp.size()];
        temp.copyInto(m_BatteryInfos);

        // PowerSupply Objects
        temp = updateInfoObject(m_PowerSupplyRef);
        m_PowerSupplyInfos = new PowerSupplyInfo[temp.size()];
        temp.copyInto(m_PowerSupplyInfos);

        // ThermalSensor Info objects
        temp = updateInfoObject(m_ThermalSensorRef);
        m_ThermalSensorInfos = new ThermalSensorInfo[temp.size()];
        temp.copyInto(m_ThermalSensorInfos);

        // ESM Info objects
        temp = updateInfoObject(m_EsmRef);
        m_EsmInfos = new EsmInfo[temp.size()];
        temp.copyInto(m_EsmInfos);

        // UPS Info objects
        temp = updateInfoObject(m_UpsRef);
        m_UpsInfos = new UpsInfo[temp.size()];
        temp.copyInto(m_UpsInfos);

        temp = updateInfoObject(m_AllMinihubRef);
        m_AllMinihubInfos = new MinihubInfo[temp.size()];
        temp.copyInto(m_AllMinihubInfos);
        
        // minihub type 1 is host side, type 2 is drive side
        for(int i = 0; i < m_AllMinihubInfos.length ; ++i)
        {
            if(m_AllMinihubInfos[i].getMinihubData().getMinihubType().getValue() == 1)
            {
                driveHostSideMinihubs.addElement(m_AllMinihubInfos[i]);
            }
            else if(m_AllMinihubInfos[i].getMinihubData().getMinihubType().getValue() == 2)
            {
                driveDriveSideMinihubs.addElement(m_AllMinihubInfos[i]);
            }
        }
        m_HostSideMinihubInfos = new MinihubInfo[driveHostSideMinihubs.size()];
        driveHostSideMinihubs.copyInto(m_HostSideMinihubInfos);
        driveHostSideMinihubs.removeAllElements();

        m_DriveSideMinihubInfos = new MinihubInfo[driveDriveSideMinihubs.size()];
        driveDriveSideMinihubs.copyInto(m_DriveSideMinihubInfos);
        driveDriveSideMinihubs.removeAllElements();
       
        // Gbic Info objects
        temp = updateInfoObject(m_GbicRef);
        m_GbicInfos = new GbicInfo[temp.size()];
        temp.copyInto(m_GbicInfos);

        // HostBoard Info objects
        temp = updateInfoObject(m_HostBoardRef);
        m_HostBoardInfos = new HostBoardInfo[temp.size()];
        temp.copyInto(m_HostBoardInfos);

       // Sfp Info objects
        temp = updateInfoObject(m_SfpRef);
        m_SfpInfos = new SfpInfo[temp.size()];
        temp.copyInto(m_SfpInfos);
        
        // InterconnectCRU Info objects
        temp = updateInfoObject(m_InterconnectCRURef);
        m_InterconnectCRUInfos = new InterconnectCRUInfo[temp.size()];
        temp.copyInto(m_InterconnectCRUInfos);

        //
        // Swizzle link the references between the controller objects.
        //
         
        temp = updateInfoObject(m_ControllerRef);
        m_ControllerInfo = new ControllerInfo[temp.size()];
        temp.copyInto(m_ControllerInfo);
        
        m_VirtualDriveList = new ArrayList();
        
        // now swizzle in the drive objects
        // drives with status 6 are moved to the list of removed drives
        temp = updateInfoObject(m_DriveRef);
        m_AllDriveInfo = new DriveInfo[temp.size()];
        temp.copyInto(m_AllDriveInfo);   
        Iterator i = temp.iterator();
        while(i.hasNext())
        {
            DriveInfo info = (DriveInfo) i.next();
            if(info.getStatus().getValue() == 6)
            {
                i.remove();
                driveRemovedDrives.add(info);
            }
        }
        m_DriveInfo = new DriveInfo[temp.size()];
        temp.copyInto(m_DriveInfo);   
        m_RemovedDriveInfo = new DriveInfo[driveRemovedDrives.size()];
        driveRemovedDrives.toArray(m_RemovedDriveInfo);
        m_VirtualDriveInfo = new DriveInfo[m_VirtualDriveList.size()];
        m_VirtualDriveList.toArray(m_VirtualDriveInfo);



        // now swizzle in the channel port objects
        //
        temp = updateInfoObject(m_ChannelPortRef);
        if(temp != null)
        {
        	m_ChannelPortInfos = new ChannelPortInfo[temp.size()];
        	temp.copyInto(m_ChannelPortInfos);
        }
        else
        {
        	m_ChannelPortInfos = new ChannelPortInfo[0];
        }
        //sasExpanders
        if(m_SasExpanderRef == null)
        	m_SasExpanderRef = new ManagementObjectReference[0];
        temp = updateInfoObject(m_SasExpanderRef);
        m_SasExpanders = new SasExpanderInfo[temp.size()];
        temp.copyInto(m_SasExpanders);

        
        // now swizzle in the volume objects
        //
        temp = updateInfoObject(m_VolumeRef);
        m_VolumeInfo = new VolumeInfo[temp.size()];
        temp.copyInto(m_VolumeInfo);

        m_AccessVolumeInfo = (AccessVolumeInfo)m_ObjectGraph.resolveReference(m_AccessVolumeRef);
        if (m_AccessVolumeInfo != null) {
            m_AccessVolumeInfo.swizzleReferences(m_ObjectGraph);
        }
        else {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "**** StorageArrayInfo: Object graph contains bad " +
                              "AccessVolumeRef " +
                              Trace.bytesToString(m_AccessVolumeRef.getRawRef()));
            }
        }

        // now swizzle in the volumeGroup objects
        //
        temp = updateInfoObject(m_VolumeGroupRef);
        m_VolumeGroupInfo = new VolumeGroupInfo[temp.size()];
        temp.copyInto(m_VolumeGroupInfo);

        // now swizzle in the freeExtent objects
        //
        temp = updateInfoObject(m_FreeExtentRef);
        m_FreeExtentInfo = new FreeExtentInfo[temp.size()];
        temp.copyInto(m_FreeExtentInfo);
		
        // now swizzle in the tray objects
        //
        temp = updateInfoObject(m_TrayRef);
        m_TrayInfo = new TrayInfo[temp.size()];
        temp.copyInto(m_TrayInfo);

        // the cluster objects
        temp = updateInfoObject(m_ClusterRef);
        m_ClusterInfo = new ClusterInfo[temp.size()];
        temp.copyInto(m_ClusterInfo);

        // the host objects
        temp = updateInfoObject(m_HostRef);
        m_HostInfo = new HostInfo[temp.size()];
        temp.copyInto(m_HostInfo);

        // the HostPort objects
        temp = updateInfoObject(m_HostPortRef);
        m_HostPortInfo = new HostPortInfo[temp.size()];
        temp.copyInto(m_HostPortInfo);

        //
        // Host ports whose type index has no valid host type get the default index.
        //

        for (int k=0; k<m_HostPortInfo.length; k++) {
            if (getHostValuesByIndex(m_HostPortInfo[k].getHostPortTypeIndex()) == null) {
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                                  "**** StorageArrayInfo: Object Graph contains host port with bad type index " +
                                  m_HostPortInfo[k].getHostPortTypeIndex() +
                                  Trace.bytesToString(m_HostPortRef[k].getRawRef()));
                }
                m_HostPortInfo[k].setHostPortTypeIndex(getDefaultHostPortTypeIndex());
            }
        }

        // the Target objects
        temp = updateInfoObject(m_TargetRefs);
        m_TargetInfos = new TargetInfo[temp.size()];
        temp.copyInto(m_TargetInfos);
        
        // the Initiator objects
        temp = updateInfoObject(m_InitiatorRefs);
        m_InitiatorInfos = new InitiatorInfo[temp.size()];
        temp.copyInto(m_InitiatorInfos);
        
         // the lunMapping objects
         // must be sorted by LUN number.
         {
             temp = updateInfoObject(m_LunMappingRef);
             Vector orderedLunMappings = new Vector(temp.size());
             
             for (int j=0; j<temp.size(); j++) {
                 int k;
                 for (k=0; k<j; k++) {
                     if ((((LunMappingInfo)temp.elementAt(j)).getLun()) < (((LunMappingInfo)orderedLunMappings.elementAt(k)).getLun())) {
                         orderedLunMappings.insertElementAt(temp.elementAt(j),k);
                         break;
                     }
                 }
                 
                 //
                 // If not inserted yet, it goes at the end of the current list.
                 //
                 if (k == j) {
                     orderedLunMappings.addElement(temp.elementAt(j));
                 }
             }
             m_LunMappingInfo = new LunMappingInfo[orderedLunMappings.size()];
             orderedLunMappings.copyInto(m_LunMappingInfo);
         }
		
        // the snapshot objects
        temp = updateInfoObject(m_SnapshotRef);
        m_SnapshotVolumeInfo = new SnapshotVolumeInfo[temp.size()];
        temp.copyInto(m_SnapshotVolumeInfo);

        for (int j=0; j<m_SnapshotVolumeInfo.length; j++) {
            //
            // Attach snapshots to their base volumes.
            //
            if(JALUtil.isVolumeInfo(m_SnapshotVolumeInfo[j].getBaseVolumeInfo()))
            {
                VolumeInfo snapBaseVolumeInfo = (VolumeInfo)m_SnapshotVolumeInfo[j].getBaseVolumeInfo();
                snapBaseVolumeInfo.addAssociatedSnapshot(m_SnapshotVolumeInfo[j]);
            }
			
        }

        // now swizzle in the ghost objects
        //
        temp = updateInfoObject(m_GhostVolumeRef);
        m_GhostVolumeInfo = new GhostVolumeInfo[temp.size()];
        temp.copyInto(m_GhostVolumeInfo);
		
        // now swizzle in the metadata objects
        //
        temp = updateInfoObject(m_MetadataVolumeRef);
        m_MetadataVolumeInfo = new MetadataVolumeInfo[temp.size()];
        temp.copyInto(m_MetadataVolumeInfo);

        // now swizzle in the mirrorProxy objects
        //
        temp = updateInfoObject(m_MirrorProxyVolumeRef);
        m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo[temp.size()];
        temp.copyInto(m_MirrorProxyVolumeInfo);
		
        // now swizzle in the remote volumes
        //
        temp = updateInfoObject(m_RemoteVolumeRef);
        m_RemoteVolumeInfo = new RemoteVolumeInfo[temp.size()];
        temp.copyInto(m_RemoteVolumeInfo);
        
        m_MetadataVolumesSorted = false;

        // now swizzle in the volumeCopy objects
        //
        temp = updateInfoObject(m_VolumeCopyRef);
        m_VolumeCopyInfo = new VolumeCopyInfo[temp.size()];
        temp.copyInto(m_VolumeCopyInfo);
		
        // now swizzle in the Consistency Groups
        //
        temp = updateInfoObject(m_MirrorConsistencyGroupRef);
        m_MirrorConsistencyGroupInfo = new MirrorConsistencyGroupInfo[temp.size()];
        temp.copyInto(m_MirrorConsistencyGroupInfo);


        // now swizzle in the ISCSI Host Port objects
        temp = updateInfoObject(m_IscsiInterfaceRefs);
        m_IscsiInterfaceInfos = new IscsiInterfaceInfo[temp.size()];
        temp.copyInto(m_IscsiInterfaceInfos);
        
        temp = updateInfoObject(m_IbInterfaceRefs);
        m_IbInterfaceInfos = new IbInterfaceInfo[temp.size()];
        temp.copyInto(m_IbInterfaceInfos);
        
        temp = updateInfoObject(m_CacheBackupDeviceRefs);
        m_CacheBackupDeviceInfos = new CacheBackupDeviceInfo[temp.size()];
        temp.copyInto(m_CacheBackupDeviceInfos);
        
        if(m_ProcessorMemoryDimmRefs != null)
        {
        	temp = updateInfoObject(m_ProcessorMemoryDimmRefs);
        	m_ProcessorMemoryDimmInfos = new ProcessorMemoryDimmInfo[temp.size()];
        	temp.copyInto(m_ProcessorMemoryDimmInfos);
        }
        
        if(m_CacheMemoryDimmRefs != null)
        {
        	temp = updateInfoObject(m_CacheMemoryDimmRefs);
        	m_CacheMemoryDimmInfos = new CacheMemoryDimmInfo[temp.size()];
        	temp.copyInto(m_CacheMemoryDimmInfos);
        }
        
    }
	
    @Override
    public String toString() {
        return "StorageArrayInfo";
    }
	
	
    public ManagementObjectReference getReference() { return m_Ref; }
    public boolean isRoot() {return true; }
    public boolean isBatteryPartOfConfig() { return m_BatteryInConfig; }

    public byte[] getWorldWideName() { return super.getSaData().getSaId().getWorldWideName(); }
    public String getUserAssignedLabel()
    {
        String name = UnicodeTranslator.getString(super.getSaData().getStorageArrayLabel().getValue());
        if(name.equals(EMPTY_STRING)){
        	return Resource.getString("SA_UNNAMED_NAME");
        }
        else{
        	return name;
        }
    }

    /**
     * This method of storage array info iterates through the sa data
     * array attributes, which are key/value pairs, and looks for the
     * startup mode key (2).  Its value tells us whether it is a Simplex,
     * Duplex or Dual Active system.
     * A value of one means it is simplex mode, a value of 2 means
     * it is duplex.
     * If the startup mode is not found, simplex (1) is returned.
     */
    public int getManagementType()
    {
        int saByteArray[] = this.getSaData().getArrayAttributes();

        for (int i=0; i < saByteArray.length; i=i+2)
        {
            if (saByteArray[i] == 2)
            {
                try
                {
                    if (saByteArray[i] == 2)
                    {
                        return saByteArray[i+1];
                    }
                }
                catch (IndexOutOfBoundsException e)
                {
                    Trace.println(79, 
                                  "StorageArrayInfo: IndexOutOfBoundsException occurred " +
                                  "while matching array startup mode");
                    Trace.printStackTrace(79, e);
                }
            }
        }

        // if can't find a value default to simplex
        Trace.println(0,"StorageArrayInfo: No defined Management Type in the SAData.");
        return 1;
    }


    public FanInfo getFanInfoFor(ComponentRef fanRef) {
        FanInfo f = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mfanRef = new ManagementObjectReference(fanRef.getRefToken());
        m = m_ObjectGraph.resolveReference(mfanRef);
        if (m !=null && m instanceof FanInfo){
        	f = (FanInfo) m;
        }
      
        return f;
    }

    public AlarmInfo getAlarmInfoForTray(TrayInfo tray) {
        AlarmInfo a = null;
        for (int k=0; k<m_AlarmInfos.length; k++) {
            if(m_AlarmInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                a = m_AlarmInfos[k];

        }
        return a;
    }

    public BatteryInfo getBatteryInfoFor(ComponentRef battRef) {
        BatteryInfo b = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mbatteryRef = new ManagementObjectReference(battRef.getRefToken());
        m = m_ObjectGraph.resolveReference(mbatteryRef);
        if (m !=null && m instanceof BatteryInfo){
        	b = (BatteryInfo) m;
        }
        
        return b;
    }

	/**
	 * Returns all the batteries at a certain battery slot.
	 * @param slotItemLocationToken The slot location of the battery to be returned
	 * @param controllerPartOnly Whether to return only controller specific batteries or only the others
	 * @return An array (possibly empty, never null) of BatteryInfo for batteries in the specified location
	 */
	public BatteryInfo[] getBatteryInfosAt(String slotItemLocationToken, boolean controllerPartOnly) {
		ArrayList batteries = new ArrayList();
		for (int k=0; k<m_BatteryInfos.length; k++) {
			if ((controllerPartOnly && !m_BatteryInfos[k].isControllerSpecific()) || (!controllerPartOnly && m_BatteryInfos[k].isControllerSpecific())) {
				continue;
			}
			if (slotItemLocationToken.equals(m_BatteryInfos[k].getLocationSlotName())) {
				batteries.add(m_BatteryInfos[k]);
			}
		}
		BatteryInfo[] returnedBatteries = new BatteryInfo[batteries.size()];
		batteries.toArray(returnedBatteries);
		return returnedBatteries;
	}
	
    public PowerSupplyInfo getPowerSupplyInfoFor(ComponentRef pwrSupRef) {
        PowerSupplyInfo p = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mpowersupRef = new ManagementObjectReference(pwrSupRef.getRefToken());
        m = m_ObjectGraph.resolveReference(mpowersupRef);
        if (m !=null && m instanceof PowerSupplyInfo){
        	p = (PowerSupplyInfo) m;
        }
        
        return p;
    }

    public ThermalSensorInfo getThermalSensorInfoFor(ComponentRef tempSensorRef) {
        ThermalSensorInfo t = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mtempSensorRef = new ManagementObjectReference(tempSensorRef.getRefToken());
        m = m_ObjectGraph.resolveReference(mtempSensorRef);
        if (m !=null && m instanceof ThermalSensorInfo) {
        	t = (ThermalSensorInfo) m;
        }
        
        return t;
    }

    public EsmInfo getEsmInfoFor(ComponentRef esmRef) {
        EsmInfo e = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mesmRef = new ManagementObjectReference(esmRef.getRefToken());
        m = m_ObjectGraph.resolveReference(mesmRef);
        if (m !=null && m instanceof EsmInfo) {
        	e = (EsmInfo) m;
        }
   
        return e;
    }

    public CacheBackupDeviceInfo getCacheBackupInfoFor(ComponentRef ref) {
        CacheBackupDeviceInfo i = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mcacheBackupRef = new ManagementObjectReference(ref.getRefToken());
        m = m_ObjectGraph.resolveReference(mcacheBackupRef);
        if (m !=null && m instanceof CacheBackupDeviceInfo) {
        	i = (CacheBackupDeviceInfo) m;
        }
        
        return i;        
    }
    
    public UpsInfo getUpsInfoFor(ComponentRef upsRef) {
    	UpsInfo u = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mupsRef = new ManagementObjectReference(upsRef.getRefToken());
    	m = m_ObjectGraph.resolveReference(mupsRef);
    	if (m !=null && m instanceof UpsInfo){
    		u = (UpsInfo) m;
    	}
   
        return u;
    }

    public MinihubInfo getMinihubInfoFor(ComponentRef miniRef) {
    	MinihubInfo mi = null;
    	ManagementObjectVersion n = null;
    	ManagementObjectReference mminiRef = new ManagementObjectReference(miniRef.getRefToken());
    	n = m_ObjectGraph.resolveReference(mminiRef);
    	if (n !=null && n instanceof MinihubInfo){
    		mi = (MinihubInfo) n;
    	}
   
        return mi;
    }

    public GbicInfo getGbicInfoFor(ComponentRef gbicRef) {
    	GbicInfo g = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference ggbicRef = new ManagementObjectReference(gbicRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(ggbicRef);
    	
    	if (m !=null && m instanceof GbicInfo){
    		g = (GbicInfo) m;
    	}
    	    	
    	return g;
    }
    
    public SfpInfo getSfpInfoFor(ComponentRef sfpRef) {
    	SfpInfo s = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference ssfpRef = new ManagementObjectReference(sfpRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(ssfpRef);
    	
    	if (m !=null && m instanceof SfpInfo){
    		s = (SfpInfo) m;
    	}
    	    		
    	return s;
    }

    public HostBoardInfo getHostBoardInfoFor(ComponentRef hbRef) {
        HostBoardInfo e = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mhbRef = new ManagementObjectReference(hbRef.getRefToken());
        m = m_ObjectGraph.resolveReference(mhbRef);
        if (m !=null && m instanceof HostBoardInfo) {
        	e = (HostBoardInfo) m;
        }
   
        return e;
    }

    public InterconnectCRUInfo getInterconnectCRUInfoFor(ComponentRef interconnectCRURef) {
    	InterconnectCRUInfo info = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mRef = new ManagementObjectReference(interconnectCRURef.getRefToken());
        
        m = m_ObjectGraph.resolveReference(mRef);
        
        if (m !=null && m instanceof InterconnectCRUInfo) {
        	info = (InterconnectCRUInfo) m;
        }
   
        return info;
    }

    public SupportCRUInfo getSupportCRUInfoFor(ComponentRef supportCRURef) {
    	SupportCRUInfo info = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mRef = new ManagementObjectReference(supportCRURef.getRefToken());
        
        m = m_ObjectGraph.resolveReference(mRef);
        
        if (m !=null && m instanceof SupportCRUInfo) {
        	info = (SupportCRUInfo) m;
        }
   
        return info;
    }

    public FanInfo[] getFanInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_FanInfos.length; k++) {
            if(m_FanInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_FanInfos[k]);
        }
        FanInfo[] f = new FanInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public BatteryInfo[] getBatteryInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_BatteryInfos.length; k++) {
            if(m_BatteryInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_BatteryInfos[k]);
        }
        BatteryInfo[] f = new BatteryInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public PowerSupplyInfo[] getPowerSupplyInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_PowerSupplyInfos.length; k++) {
            if(m_PowerSupplyInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_PowerSupplyInfos[k]);
        }
        PowerSupplyInfo[] f = new PowerSupplyInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public ThermalSensorInfo[] getThermalSensorInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_ThermalSensorInfos.length; k++) {
            if (m_ThermalSensorInfos[k].getLocationInfo().getTrayInfo().getReference().
                equals(tray.getReference())) {
                newVec.addElement(m_ThermalSensorInfos[k]);
            }
        }
        ThermalSensorInfo[] f = new ThermalSensorInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public EsmInfo[] getEsmInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_EsmInfos.length; k++) {
            if (m_EsmInfos[k].getLocationInfo().getTrayInfo().getReference().
                equals(tray.getReference())) {
                newVec.addElement(m_EsmInfos[k]);
            }
        }
        EsmInfo[] e = new EsmInfo[newVec.size()];
        newVec.copyInto(e);
        newVec.removeAllElements();
        return e;
    }

    public EsmInfo getEsmForExpanderRef(ComponentRef expanderRef) {
        EsmInfo e = null;
        ManagementObjectReference manRef = null;
        manRef = new ManagementObjectReference(expanderRef.getRefToken());

        search:
        for (int i = 0; i < m_EsmInfos.length; i++) {
            // interface type 4 is SAS
            if ((m_EsmInfos[i].getEsmInterfaceAttributes().getIoInterfaceType().getValue()) == 4) {
                SasEsmAttributes sasEAttrs = m_EsmInfos[i].getEsmInterfaceAttributes().getSasEsmAttributes();
                if (sasEAttrs != null) {
                    for(int j = 0; j < sasEAttrs.getSasExpander().length; j++) {
                            if (manRef.equals(sasEAttrs.getSasExpander()[j])) {
                            //found esm
                            e = m_EsmInfos[i];
                            break search;                      
                        }
                    }
                }
            }
        }
        return e;
    }

    public SasExpanderInfo getSasExpanderFor(ComponentRef expanderRef) {
        SasExpanderInfo s = null;
        ManagementObjectVersion m = null;
        ManagementObjectReference mexpRef = new ManagementObjectReference(expanderRef.getRefToken());
        m = m_ObjectGraph.resolveReference(mexpRef);
        if (m !=null && m instanceof SasExpanderInfo){
        	s = (SasExpanderInfo) m;
        }
        
        return s;
    }
    
    public SasExpanderInfo[] getSasExpandersForEsm(ComponentRef esmRef) {
        SasExpanderInfo[] sasExps = null;
        ManagementObjectReference esmManRef = null;
        esmManRef = new ManagementObjectReference(esmRef.getRefToken());
        int expVecSize = 0;
        ArrayList expContainer = new ArrayList();

        for (int i = 0; i < m_SasExpanders.length; i++) {
            SasExpanderParent par = m_SasExpanders[i].getParent();
            // parent type 3 is an ESM
            if (par.getExpanderParentType().getValue() == 3) {
            	ManagementObjectReference manRef = new ManagementObjectReference(par.getParentEsm().getRefToken());;
                if ((!manRef.isNull()) && manRef.equals(esmManRef)) {
                	expContainer.add(m_SasExpanders[i]);
                }
            }
        }
        expVecSize = expContainer.size();
        if(expVecSize > 0) {
            sasExps = new SasExpanderInfo[expVecSize];
            expContainer.toArray(sasExps);
            
        }
        return sasExps;
    }
    
    public UpsInfo[] getUpsInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_UpsInfos.length; k++) {
            if(m_UpsInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_UpsInfos[k]);
        }
        UpsInfo[] f = new UpsInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public MinihubInfo[] getAllMinihubInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_AllMinihubInfos.length; k++) {
            if(m_AllMinihubInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_AllMinihubInfos[k]);
        }
        MinihubInfo[] f = new MinihubInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public MinihubInfo[] getHostSideMinihubInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_HostSideMinihubInfos.length; k++) {
            if(m_HostSideMinihubInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_HostSideMinihubInfos[k]);
        }
        MinihubInfo[] f = new MinihubInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public MinihubInfo[] getDriveSideMinihubInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_DriveSideMinihubInfos.length; k++) {
            if(m_DriveSideMinihubInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_DriveSideMinihubInfos[k]);
        }
        MinihubInfo[] f = new MinihubInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public GbicInfo[] getGbicInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_GbicInfos.length; k++) {
            if(m_GbicInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_GbicInfos[k]);
        }
        GbicInfo[] f = new GbicInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }
    
    public SfpInfo[] getSfpInfosForTray(TrayInfo tray) {
    	Vector newVec = new Vector();
    	for (int k=0; k<m_SfpInfos.length; k++) {
    		if(m_SfpInfos[k].getLocationInfo().getTrayInfo().getReference().
    				equals(tray.getReference())) 
    			newVec.addElement(m_SfpInfos[k]);
    	}
    	SfpInfo[] f = new SfpInfo[newVec.size()];
    	newVec.copyInto(f);
    	newVec.removeAllElements();
    	return f;
    }
    

    public InterconnectCRUInfo[] getInterconnectCRUInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_InterconnectCRUInfos.length; k++) {
            if(m_InterconnectCRUInfos[k].getTray().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_InterconnectCRUInfos[k]);
        }
        InterconnectCRUInfo[] f = new InterconnectCRUInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }

    public SupportCRUInfo[] getSupportCRUInfosForTray(TrayInfo tray) {
        Vector newVec = new Vector();
        for (int k=0; k<m_SupportCRUInfos.length; k++) {
            if(m_SupportCRUInfos[k].getLocationInfo().getTrayInfo().getReference().
                    equals(tray.getReference())) 
                newVec.addElement(m_SupportCRUInfos[k]);
        }
        SupportCRUInfo[] f = new SupportCRUInfo[newVec.size()];
        newVec.copyInto(f);
        newVec.removeAllElements();
        return f;
    }


    public FanInfo[] getFanInfos() { return m_FanInfos; }
    public BatteryInfo[] getBatteryInfos() { return m_BatteryInfos; }
    public PowerSupplyInfo[] getPowerSupplyInfos() { return m_PowerSupplyInfos; }
    public ThermalSensorInfo[] getThermalSensorInfos() { return m_ThermalSensorInfos; }
    public EsmInfo[] getEsmInfos() { return m_EsmInfos; }
    public UpsInfo[] getUpsInfos() { return m_UpsInfos; }
    public GbicInfo[] getGbicInfos() { return m_GbicInfos; }
    public SfpInfo[] getSfpInfos() { return m_SfpInfos; }
    public InterconnectCRUInfo[] getInterconnectCRUInfos() { return m_InterconnectCRUInfos; }
    public SupportCRUInfo[] getSupportCRUInfos() { return m_SupportCRUInfos; }
    public MinihubInfo[] getAllMinihubInfos() { return m_AllMinihubInfos; }
    public MinihubInfo[] getDriveSideMinihubInfos() { return m_DriveSideMinihubInfos; }
    public MinihubInfo[] getHostSideMinihubInfos() { return m_HostSideMinihubInfos; }
	
    public ControllerInfo[] getControllerInfos() { return m_ControllerInfo;}

    public ControllerInfo getControllerInfoFor(ControllerRef controllerRef) {
    	ControllerInfo l = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mctrRef = new ManagementObjectReference(controllerRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mctrRef);
    	
    	if (m !=null && m instanceof ControllerInfo){
    		l = (ControllerInfo) m;
    	}
    	
    	return l;
    }

    public DriveInfo[] getAllDriveInfos() { return m_AllDriveInfo; }
    public DriveInfo[] getDriveInfos() { return m_DriveInfo; }
    public DriveInfo[] getRemovedDriveInfos() { return m_RemovedDriveInfo; }
    public DriveInfo[] getVirtualDriveInfos() { return m_VirtualDriveInfo; }


    /**
     * Build a pruned list of the drive types for the Tray Info in a defined order.
     * @param pdt All the drive types available
     * @return An ArrayList of filtered PhysicalDriveTypes in a defined order.
     */
    public ArrayList getDriveTypesForTray(PhysicalDriveType[] pdt ) {
        TreeMap tm = new TreeMap();
        for(int index = 0; index < pdt.length; index++)
        {
            
            Integer k = new Integer(pdt[index].getValue());
            if(!tm.containsKey(k) )
            {
                tm.put(k,pdt[index]);
            }
        }

       return new ArrayList(tm.values());
    }

    public DriveInfo getDriveInfoFor(DriveRef driveRef) {
    	DriveInfo d = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mdriveRef = new ManagementObjectReference(driveRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mdriveRef);
    	
    	if (m !=null && m instanceof DriveInfo){
    		d = (DriveInfo) m;
    	}
        return d;	
    }

    public DriveInfo getDriveInfoFor(String worldWideName)
    {
    	String wwn;
    	String compWwn;
    	for (int i=0; i<m_AllDriveInfo.length; i++)
    	{
    		// Compare the hex form of each drive's world wide name with the given string.
    		wwn = worldWideName;
    		
    		compWwn = Convert.toHexNoSpaces(m_AllDriveInfo[i].getWorldWideName());
    		
    		if (compWwn.equals(wwn))
    		{
    			return m_AllDriveInfo[i];
    		}
    	}
    	for (int i=0; i<m_VirtualDriveInfo.length; i++)
    	{
    		wwn = worldWideName;
    		
    		compWwn = Convert.toHexNoSpaces(m_VirtualDriveInfo[i].getWorldWideName());
    		
    		if (compWwn.equals(wwn))
    		{
    			return m_VirtualDriveInfo[i];
    		}
    	}
    	return null;
    	
    }
    public DriveInfo getDriveInfoAtTraySlot(int trayId, int slot) {

        LocationInfo li = null;
        DriveInfo drv = null;

       for (int k=0; k<m_DriveInfo.length; k++) {
            li = m_DriveInfo[k].getLocationInfo();
            if(li.getSlot() == slot && li.getTrayInfo().getTrayId() == trayId) {
                drv = m_DriveInfo[k];
                break;
            }
        }

        return drv;
    }

    /**
     * Finds all removed drives that match the provided trayId and Slot ID
     * 
     * 
     * @param trayId	The tray identifier to match
     * @param slot	The tray local slot identifier to match
     * @return DriveInfo[] array of removed drives that meet the criteria
     */
    public DriveInfo[] getRemovedDriveInfosAtTraySlot(int trayId, int slot) {

        LocationInfo li = null;
        ArrayList foundDrvs = new ArrayList();
        DriveInfo[] drvs = null;
        
       for (int k=0; k<m_RemovedDriveInfo.length; k++) {
            li = m_RemovedDriveInfo[k].getLocationInfo();
            if(li.getSlot() == slot && li.getTrayInfo().getTrayId() == trayId) {
                foundDrvs.add(m_RemovedDriveInfo[k]);
            }
        }
                
       drvs = new DriveInfo[foundDrvs.size()];
       foundDrvs.toArray(drvs);
       
        return drvs;
    }
    
    public DriveInfo getDriveInfoAtTrayNumberAndSlotName(int trayId, String driveSlotName) {
        DriveInfo drv = null;

        for (int k=0; k<m_DriveInfo.length; k++) {
            if(m_DriveInfo[k].getDriveSlotName().equals(driveSlotName) 
                    &&  m_DriveInfo[k].getLocationInfo().getTrayInfo().getTrayId() == trayId) {
                drv = m_DriveInfo[k];
                break;
            }
        }
        return drv;
    }

    /**
     * Returns all drives that belong to the given volume group.
     * @param vgr The volume group reference
     * @return The drives of the volume group
     */
    public DriveInfo[] getDriveInfosInVolGroup(VolumeGroupRef vgr) {
        DriveInfo driveInfo[];
        Vector vec = new Vector(m_AllDriveInfo.length);
        VolumeGroupInfo vgi = null;
        
		for (int k=0; k<m_AllDriveInfo.length; k++) {
			vgi = m_AllDriveInfo[k].getVolumeGroupInfo();
			if(vgi != null) {
				if (vgi.getReference().equals(vgr)) {
					vec.addElement(m_AllDriveInfo[k]);
				}
			}
		}
		driveInfo = new DriveInfo[vec.size()];
		vec.copyInto(driveInfo);
		
		return driveInfo;
	}

    public IOInterfaceTypeData getDriveInterfaceForChannel(int channel) {
    	IOInterfaceTypeData[] interfaceList = getControllerInfos()[0].getDriveInterfaces();
    	for (int k=0; k<interfaceList.length; k++) {
    		// interface types: 2 fibre, 3 SATA, 4 SAS
    		switch(interfaceList[k].getInterfaceType().getValue()) {
    		case 2 :
    			if(interfaceList[k].getFibre().getChannel() == channel) {
    				return interfaceList[k];
    			}
    			break;
    		case 3:
    			if(interfaceList[k].getSata().getChannel() == channel) {
    				return interfaceList[k];
    			}
    			break;
    		case 4 :
    			if(interfaceList[k].getSas().getChannel() == channel) {
    				return interfaceList[k];
    			}
    			break;
    		}
    	}
    	return null;
    }//getDriveInterfaceForChannel()

    //Returns an Array of ChannelPortInfo objects, 
    public ChannelPortInfo[] getChannelPortInfos() { return m_ChannelPortInfos; }

    public ChannelPortInfo getChannelPortInfoFor(ChannelPortRef channelPortRef) {
    	ChannelPortInfo c =null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mchannelPortRef = new ManagementObjectReference(channelPortRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mchannelPortRef);
    	
    	if (m!=null && m instanceof ChannelPortInfo){
    		c = (ChannelPortInfo) m;
    	}
        return c;
    }
    
    //Returns an Array of ChannelPortInfo objects which are disk channels and which
    // are tied to a specific disk channel as passed in by channel.
    public ChannelPortInfo[] getChannelPortInfosForDriveChannel(int channel){
    	ChannelPortInfo[] channelPortInfos = this.getChannelPortInfos();
    	ArrayList requestedChannelPortInfos = new ArrayList();
    	
    	//Walk through the list of channel ports:
    	for(int i = 0; i < channelPortInfos.length; i++){
    		//if their Channel is the channel we're interested in AND the
    		//channel type is that of a disk channel (1), throw it into the list of
    		//found disk channels:
    		if(channelPortInfos[i].getChannel() == channel &&
    				channelPortInfos[i].getChannelType().getValue() == 1){
    			requestedChannelPortInfos.add(channelPortInfos[i]);
    		}
    	}
    	
    	//We've now collected the disk channel's that this function was looking for.
    	
    	//We need an array as a return value, so let's make one up:
    	ChannelPortInfo[] channelPortInfosByDriveChannel = 
    			new ChannelPortInfo[requestedChannelPortInfos.size()];
    	
    	//Now place the ChannelPortInfo objects into the above mentioned
    	//array and return it:
    	for(int i = 0; i < channelPortInfosByDriveChannel.length; i++){
			channelPortInfosByDriveChannel[i] = 
				(ChannelPortInfo)requestedChannelPortInfos.get(i);
		}
    	return channelPortInfosByDriveChannel;
    }
    
    /**
     * Returns an Array of ChannelPortInfo objects which are HOST channels and which
     * are tied to a specific host channel as passed in by channel.
     * @param channel The host channel to which all ChannelPortInfo will be returned.
     * 
     * @return A ChannelPortInfo array restricted to the channel ports associated with the
     * 	specified channel.
     */
    public ChannelPortInfo[] getChannelPortInfosForHostChannel(int channel){
    	ChannelPortInfo[] channelPortInfos = this.getChannelPortInfos();
    	ArrayList requestedChannelPortInfos = new ArrayList();
    	
    	//walk through the list, picking out ones that are on this channel and are host channel
    	//ports:
    	for(int i = 0; i < channelPortInfos.length; i++){
    		//if channel port is on the passed in host channel, and it is a host channel port type (0),
    		//then it is included in the array to return:
    		if(channelPortInfos[i].getChannel() == channel &&
    				channelPortInfos[i].getChannelType().getValue() == 0){
    			requestedChannelPortInfos.add(channelPortInfos[i]);
    		}
    	}
    	
    	//Now, populate an array and return it.
    	ChannelPortInfo[] channelPortInfosByDriveChannel = 
			new ChannelPortInfo[requestedChannelPortInfos.size()];
    	for(int i = 0; i < channelPortInfosByDriveChannel.length; i++){
    		channelPortInfosByDriveChannel[i] = 
    			(ChannelPortInfo)requestedChannelPortInfos.get(i);
    	}
    	return channelPortInfosByDriveChannel;
    }
    
    /**
     * Determines which channel ports are related to a given ESM.
     * @param esmInfo The ESM whose channel ports are returned
     * @return The channel ports whose port parent is the given ESM
     */
    public ChannelPortInfo[] getChannelPortInfosForESM(EsmInfo esmInfo){
    	ChannelPortInfo[] allChannelPortInfos = this.getChannelPortInfos();
    	ArrayList requestedChannelPortInfos = new ArrayList();
    	
        //Walk through all the channel port infos looking for channel ports with a
        //port parent that is associated with the passed in EsmInfo
        for(int i = 0; i < allChannelPortInfos.length; i++){
        	ComponentRef esmRef = allChannelPortInfos[i].getPortParent().getEsmRef();
        	if((esmRef != null) && (esmRef.getRefToken() != null) &&
        			SamUtilities.areByteArraysEqual(esmRef.getRefToken(), 
        					esmInfo.getEsmRef().getRefToken())){
        		requestedChannelPortInfos.add(allChannelPortInfos[i]);
        	}
        }
        //This is the return value to return in all cases:
        ChannelPortInfo[] channelPortInfos = 
        	new ChannelPortInfo[requestedChannelPortInfos.size()];
        
        //Fill in this array by walking through the collected list 
        //and casting them back into ChannelPortInfo to return to the calling function.
        for(int i = 0; i < channelPortInfos.length; i++){
        	channelPortInfos[i] = (ChannelPortInfo)requestedChannelPortInfos.get(i);
        }
        
        return channelPortInfos;
    }
    
	/**
	 * Returns an array containing the EthernetInterface elements on all contained controllers
	 * @return EthernetInterface array containing all ethernet interfaces on the storage array
	 */
	public EthernetInterface[] getEthernetInterfaces() {
		ArrayList ethernetList = new ArrayList();
		
		for (int i=0; i<m_ControllerInfo.length; i++) {
			for (int k=0; k<m_ControllerInfo[i].getNetInterfaces().length; k++) {
				NetInterfaceTypeData tempNetType = m_ControllerInfo[i].getNetInterfaces()[k];
				if (tempNetType != null && tempNetType.getEthernet() != null) {
					ethernetList.add(tempNetType.getEthernet());
				}
			}
		}
		
		return (EthernetInterface[])ethernetList.toArray(new EthernetInterface[ethernetList.size()]);
	}
	
	/**
	 * Returns the SAS interfaces (interface type 4) of the first controller, first
	 * those among its host interfaces and then those among its drive interfaces.
	 * @return SasInterface array containing all the SasInterface connections
	 */

	public SasInterface[] getSasInterfaces() {
		ArrayList sasList = new ArrayList();
		SasInterface saIf = null;

		//Host Interface Types first:
		IOInterfaceTypeData[] ioInterfaceTypeData = m_ControllerInfo[0].getHostInterfaces();
		if (ioInterfaceTypeData != null){
			for(int i = 0; i < ioInterfaceTypeData.length; i++){
				if((ioInterfaceTypeData[i].getInterfaceType().getValue()) == 4){
					saIf = ioInterfaceTypeData[i].getSas();
					sasList.add(saIf);
				}
			}
		}
		
		//Drive Interface Types next:
		ioInterfaceTypeData = m_ControllerInfo[0].getDriveInterfaces();
		if (ioInterfaceTypeData != null){
			for(int i = 0; i < ioInterfaceTypeData.length; i++){
				if((ioInterfaceTypeData[i].getInterfaceType().getValue()) == 4){
					saIf = ioInterfaceTypeData[i].getSas();
					sasList.add(saIf);
				}
			}
		}
		SasInterface[] sasInterfaces = new SasInterface[sasList.size()];

		for(int i = 0; i < sasInterfaces.length; i++){
			sasInterfaces[i] = (SasInterface)sasList.get(i);
		}
		
		return sasInterfaces;
	}// method:  getSasInterfaces
	
    public VolumeInfo[] getVolumeInfos() { return m_VolumeInfo; }

    public VolumeInfo getVolumeInfoFor(VolumeRef volumeRef) {
        Object v =null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mvolumeRef = new ManagementObjectReference(volumeRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mvolumeRef);
    	
    	if (m!=null && JALUtil.isVolumeInfo(m)){
    		v = (VolumeInfo) m;
    	}
        return (VolumeInfo)v;
    }

    public Object getVolumeInfoFor(LegacyVolRef volumeRef) {
    	Object v =null;
    	ManagementObjectReference mvolumeRef = new ManagementObjectReference(volumeRef.getRefToken());
    	
    	// the resolved object is not necessarily a VolumeInfo
    	v = m_ObjectGraph.resolveReference(mvolumeRef);
    	
    	return v;
    }
    
    public VolumeInterface getVolumeInterfaceFor(AbstractVolRef volumeRef) {
    	Object v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mvolumeRef = new ManagementObjectReference(volumeRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mvolumeRef);
    	v = m;
    	
    	return (VolumeInterface)v;
    }
    
    public AccessVolumeInfo getAccessVolumeInfo() { return m_AccessVolumeInfo; }
    /** 
     * Find the AccessVolumeInfo object that matches the passed in access volume reference.
     * Access volume references are different than regular volume references.  They have
     * a different type value (2) in the volumeType field value.
     * @param accessVolRef The access volume reference to find.
     * @return The access volume Information records that matches the reference.
     */
    public AccessVolumeInfo getAccessVolumeInfoFor(AccessVolumeRef accessVolRef) {
    	Object v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference maccessVolRef = new ManagementObjectReference(accessVolRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(maccessVolRef);
    	
    	if (m!=null && ((VolumeInterface)m).getVolumeType() == 2){
    		v = m;
    	}
        return (AccessVolumeInfo)v;
    }

    /**
     * Returns the standard volumes of the given volume group.  Volumes that
     * have metadata are ordered by their preferred manager slot.
     * @param volGroupRef The volume group reference
     * @return The volumes of the volume group
     */
    public VolumeInfo[] getVolumeInfosInVolGroup(VolumeGroupRef volGroupRef) {
    	VolumeInfo[] volumeInfo;
    	VolumeGroupInfo sviRef = null;
    	Vector vec = new Vector(m_VolumeInfo.length);
        for (int k=0; k<m_VolumeInfo.length; k++) {
            sviRef = m_VolumeInfo[k].getVolumeGroupInfo();
            if (sviRef != null) {
                if (sviRef.getReference().equals(volGroupRef)) {
                	vec.addElement(m_VolumeInfo[k]);
                    //
                    // Place the entries in the correct order based upon the preferred
                    // manager slot.
                    //
                	VolumeInfo v = m_VolumeInfo[k];
                	MetadataVolumeInfo mvi = getMetadataVolumeInfoFor(v);

                	VolumeInfo tempVolInfo = m_VolumeInfo[k];
                	if(mvi != null) {
                		int index = mvi.getPreferredManagerSlot();

                		for (int index2=0; index2<vec.size(); index2++) {
                			if(getMetadataVolumeInfoFor((VolumeInfo)vec.elementAt(index2)) != null && 
                					index < getMetadataVolumeInfoFor((VolumeInfo)vec.elementAt(index2)).getPreferredManagerSlot()) {
                				VolumeInfo swapped = (VolumeInfo)vec.elementAt(index2);
                				vec.setElementAt(tempVolInfo, index2);
                				tempVolInfo = swapped;
                				index = getMetadataVolumeInfoFor(tempVolInfo).getPreferredManagerSlot();
                			}
                		}
                		vec.setElementAt(tempVolInfo,vec.size()-1);
                	}
                }
            }
        }
		volumeInfo = new VolumeInfo[vec.size()];
		vec.copyInto(volumeInfo);

		return volumeInfo;
	}

    /**
    * Returns the VolumeInfo for the first volume in the volume list
    * that belongs to the volumeGroup passed in.
    * @param volumeGroup The volume group to search for.
    * @return The first VolumeInfo of the volume group, or null if none is found.
    */
   public VolumeInfo getFirstVolumeInfoInVolumeGroup(VolumeGroup volumeGroup){
   	VolumeGroupInfo sviRef = null;
   	for (int i = 0; i < m_VolumeInfo.length; i++) {
           sviRef = m_VolumeInfo[i].getVolumeGroupInfo();
           if (sviRef != null) {
               if (sviRef.getReference().equals(volumeGroup.getVolumeGroupRef())) {
                   return m_VolumeInfo[i];
               }
           }
       }
        if(Trace.isTracing(79)){
        	Trace.println(79, "Cannot find VolumeGroupInfo for volumeGroup" + 
        			sviRef.getUserAssignedLabel());
        }
       return null;
   }
    /**
     * Returns the volumes of the given volume group sorted by their sector offset.
     * @param vgr The volume group reference this volume lives on.
     * @return A vector of the sorted volumes.
     */
    public Vector getSortedVolumeInfosInVolGroup(VolumeGroupRef vgr) {
    	boolean done = true;
    	Vector retVect = new Vector(0);
    	VolumeInfo[] vi = getVolumeInfosInVolGroup(vgr);

    	if (vi != null) {
    		for (int i=0;i<vi.length; i++) {
    			retVect.addElement(vi[i]);
    		}

    		//
    		// Sort the vector
    		//
    		while (done == true) {
    			done = false;
    			for (int i=0; i<retVect.size()-1; i++) {
    				if (((VolumeInfo)retVect.elementAt(i)).getSectorOffset() > 
    				((VolumeInfo)retVect.elementAt(i+1)).getSectorOffset() ) {
    					Object tempObject = retVect.elementAt(i);
    					retVect.removeElementAt(i);
    					retVect.insertElementAt(tempObject,i+1);
    					done = true;
    				}	
    			}
    		}
    	}
    	return retVect;
    }
    

    
	/**
     * Returns the volume groups of the array sorted with the compareTo method
     * of VolumeGroupInfo.
     * @return A vector of the sorted volume groups.
     */
    public Vector getSortedVolumeGroupInfos() {
    	Vector retVect = new Vector(0);
    	boolean done = true;
    	
    	if(m_VolumeGroupInfo != null) {
        	//Add all entries into a new vector to sort
    		for(int i = 0; i < m_VolumeGroupInfo.length; i++) {
    			retVect.addElement(m_VolumeGroupInfo[i]);
    		}
    		
    		//
    		// Sort the vector using the compareTo method defined in VolumeGroupInfo
    		//
    		while (done == true) {
    			done = false;
    			for (int i=0; i<retVect.size()-1; i++) {
    				VolumeGroupInfo vGroupInfo1 = ((VolumeGroupInfo)retVect.elementAt(i)); 
    				VolumeGroupInfo vGroupInfo2 = ((VolumeGroupInfo)retVect.elementAt(i+1));
    				
    				if(vGroupInfo1.compareTo(vGroupInfo2) > 0 ) {
    					retVect.removeElementAt(i);
    					retVect.insertElementAt(vGroupInfo1,i+1);
    					done = true;
    				}	
    			}
    		}
    	}
    	return retVect;
    }

    
    public VolumeGroupInfo[] getVolumeGroupInfos() { return m_VolumeGroupInfo; }

    public VolumeGroupInfo getVolumeGroupInfoFor(VolumeGroupRef volumeGroupRef) {
    	VolumeGroupInfo v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mvolumeGroupRef = new ManagementObjectReference(volumeGroupRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mvolumeGroupRef);
    	
    	if (m !=null && m instanceof VolumeGroupInfo){
    		v = (VolumeGroupInfo)m;
    	}
        return v;
    }

    /**
     * Find the volumeGroupInfo associated with the passed in name.
     * @param volumeGroupLabel The volume group name to search for.
     * @return The volumeGroupInfo that matches the name, or null if not found.
     */
    public VolumeGroupInfo getVolumeGroupInfoByName(String volumeGroupLabel) {
    	VolumeGroupInfo[] volumeGroups = getVolumeGroupInfos();
    	boolean found = false;
    	int index;
    	
    	for(index = 0; index < volumeGroups.length; index++){
    		if(volumeGroups[index].getUserAssignedLabel().equals(volumeGroupLabel)){
    			found = true;
    			break;
    		}
    	}
    	if(found){
    		return volumeGroups[index];
    	} else {
    		return null;
    	}
    }

    public FreeExtentInfo[] getFreeExtentInfos() { return m_FreeExtentInfo;}

    public FreeExtentInfo getFreeExtentInfoFor(FreeExtentRef freeExtentRef) {
    	FreeExtentInfo f = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mfreeExtentRef = new ManagementObjectReference(freeExtentRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mfreeExtentRef);
    	
    	if (m!=null && m instanceof FreeExtentInfo){
    		f = (FreeExtentInfo)m;
    	}
        return f;
    }

    public FreeExtentInfo[] getFreeExtentInfosInVolGroup(VolumeGroupRef volGroupRef) {
        FreeExtentInfo freeExtentInfo[];
        Vector vec = new Vector(m_FreeExtentInfo.length);
        VolumeGroupInfo sviRef = null;

		for (int k=0; k<m_FreeExtentInfo.length; k++) {
			sviRef = m_FreeExtentInfo[k].getVolumeGroupInfo();
			if(sviRef != null) {
				if (sviRef.getReference().equals(volGroupRef)) {
          				vec.addElement(m_FreeExtentInfo[k]);
				}
			}
		}
		
		freeExtentInfo = new FreeExtentInfo[vec.size()];
		vec.copyInto(freeExtentInfo);
		return freeExtentInfo;
	}

    /**
     * Returns the drives located in the given tray.
     * @param trayInfo The tray
     * @return The drives of the tray
     */
    public DriveInfo[] getDriveInfosForTray(TrayInfo trayInfo) {
    	DriveInfo[] driveInfo;
    	ArrayList list = new ArrayList(m_DriveInfo.length);

        for (int k=0; k<m_DriveInfo.length; k++) {
            if ( trayInfo.getReference().equals(m_DriveInfo[k].getLocationInfo().getTrayInfo().getReference()))
            	list.add(m_DriveInfo[k]);
        }
        driveInfo = new DriveInfo[list.size()];
        list.toArray(driveInfo);
		
		return driveInfo;
	}

    /**
     * Returns the snapshots whose base volume is the standard volume with the given reference.
     * @param volRef The base volume reference
     * @return The snapshots of the volume
     */
    public SnapshotVolumeInfo[] getSnapshotVolumeInfosInVolume(LegacyVolRef volRef) {
    	Vector vec = new Vector(m_SnapshotVolumeInfo.length);
		SnapshotVolumeInfo[] snapShotVolumeInfo;
		VolumeInterface volumeInfo = null;
		
        for (int k=0; k<m_SnapshotVolumeInfo.length; k++) {
            volumeInfo = (VolumeInterface)m_SnapshotVolumeInfo[k].getBaseVolumeInfo();

            if(volumeInfo != null){
            	if((volumeInfo.getVolumeType() == 0) && 
            			(volumeInfo.getReference().equals(volRef))){
            		vec.addElement(m_SnapshotVolumeInfo[k]);
            	}
            }			
        }
        snapShotVolumeInfo = new SnapshotVolumeInfo[vec.size()];
		vec.copyInto(snapShotVolumeInfo);
		
		return snapShotVolumeInfo;
	}

    public TrayInfo[] getTrayInfos() { return m_TrayInfo;}

    public TrayInfo getTrayInfoFor(TrayRef trayRef) {
    	TrayInfo t = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mtrayRef = new ManagementObjectReference(trayRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mtrayRef);
    	
    	if (m!=null && m instanceof TrayInfo){
    		t = (TrayInfo)m;
    	}
    	return t;
    }

    public ClusterInfo[] getClusterInfos() { return m_ClusterInfo; }

    public ClusterInfo getClusterInfoFor(ClusterRef clusterRef) {
    	ClusterInfo c = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mclusterRef = new ManagementObjectReference(clusterRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mclusterRef);
    	
    	if (m !=null && m instanceof ClusterInfo){
    		c= (ClusterInfo)m;
    	}
        return c;
    }

	/**
	 * Returns the ClusterInfo with the specified cluster label. If the cluster label is
	 * null or there is no cluster with that label, returns null.
	 */
	public ClusterInfo getClusterInfoFor(String clusterLabel) {
		ClusterInfo[] clusterArray = getClusterInfos();
		
		if (clusterLabel == null) {
			return null;
		}
		
		for (int k=0; k<clusterArray.length; k++) {
			if (clusterLabel.equals(clusterArray[k].getClusterLabel())) {
				return clusterArray[k];
			}
		}
		return null;
	}

    public HostInfo[] getHostInfos() { return m_HostInfo; }

    public HostInfo getHostInfoFor(HostRef hostRef) {
    	HostInfo h = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mhostRef = new ManagementObjectReference(hostRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mhostRef);
    	
    	if (m !=null && m instanceof HostInfo){
    		h = (HostInfo)m;
    	}
        return h;
    }

	/**
	 * Returns the HostInfo with the specified host label. If the host label is null or
	 * there is no host with that label, returns null.
	 */
	public HostInfo getHostInfoFor(String hostLabel) {
        HostInfo[] hostArray = getHostInfos();
        
		if (hostLabel == null) {
			return null;
		}
        
		for (int k=0; k<hostArray.length; k++) {
			if (hostLabel.equals(hostArray[k].getHostLabel())) {
				return hostArray[k];
			}
		}
		return null;
	}
	
	/**
	 * Returns the host type number for the specified host type string. 
	 * @param hostType string representation of the host type
	 * @return integer hosttype number used by the storage array. If the host type string is
	 * not matched, return -1 as the hostTypeNumber.
	 */
	public int getHostTypeNumber(String hostType) {
		HostValuesIndex[] hostTypes = getHostValuesIndexes();
		
		for (int i=0; i<hostTypes.length; i++) {
			if (hostType.equals(hostTypes[i].getHostTypeName())) {
				return hostTypes[i].getIndex();
			}
		}
		
		Trace.println(79, "Match not found for HostType=" + hostType);

		return -1;
	}
	
	/**
	 * Returns the host type number for the specified host name. 
	 * @param hostName The name of the host object for which the HostType value is to be returned.
	 * @return integer hosttype number used by the storage array. If the host is
	 * not found, return -1 as the hostTypeNumber.
	 */
	public int getHostTypeNumberFromHostName(String hostName) {
		HostInfo hostInfo = getHostInfoFor(hostName);
		
		if (hostInfo != null) {
			return hostInfo.getHostTypeIndex();
		} else {
			return -1;
		}
	}	
	
    public HostValuesIndex[] getHostValuesIndexes(){
    	HostSpecificValues[] tempVals = super.getHostSpecificVals();
    	ArrayList vals = new ArrayList();
    	
    	for(int i = 0; i < tempVals.length; i++){
    		//Only add valid host type entries here, keeping their position as index.
    		if(HostValuesIndex.isValidHostType(tempVals[i])){
    			vals.add(new HostValuesIndex(tempVals[i], i));
    		}//if a valid entry.

    	}//END for(i[0,tempVals.length-1])
    	
    	if(vals.size() == 0){
    		//Add a fake host type if there are none.
    		if (Trace.isTracing(79)) {
    			Trace.println(79,
    					"StorageArrayInfo: No valid host types were returned from the ObjectBundle. Creating a fake default entry.");
    		}
    		vals.add(HostValuesIndex.createBasicHostValuesIndex(Resource.getString("NO_VALID_HOSTTYPES"), getDefaultHostPortTypeIndex()));
    	}// END if(no array of host types)
    	
    	//Now create an array populated with the host entries and return it:
    	HostValuesIndex[] hostVals = (HostValuesIndex[])vals.toArray(new HostValuesIndex[vals.size()]);
    	
    	Arrays.sort(hostVals);
    	return hostVals;
    }//END getHostValuesIndexes().
    
    /**
     * Get an array of all the used host type indexes on this storage array
     * returned array is sorted by increasing index
     * @return The sorted host type indexes
     */
    public Integer[] getValidHostTypeIndexes() {
    	HostValuesIndex[] indexArray = getHostValuesIndexes();
    	Integer[] typeIndexes = new Integer[indexArray.length];

    	for (int index=0; index<indexArray.length; index++) {
    		typeIndexes[index] = new Integer(indexArray[index].getIndex());
    	}
    	
    	Arrays.sort(typeIndexes);
    	return typeIndexes;
    }
    
    /**
     * Get an array of unused host type indexes.
     * 
     * The indexes available and used by the storage array are compared and the list
     * of unused indexes is provided. The number of available indexes is the number
     * of host specific values of the storage array.
     * 
     * @return The unused host type indexes
     */
    public Integer[] getUnusedHostTypeIndexes() {
    	HostValuesIndex[] indexArray = getHostValuesIndexes();
    	ArrayList unusedIndexes = new ArrayList();
    	Integer[] allIndexes = new Integer[super.getHostSpecificVals().length];
    	
    	for (int index=0; index<allIndexes.length; index++) {
    		allIndexes[index] = new Integer(index);
    		unusedIndexes.add(allIndexes[index]);
    	}
    	
    	for (int index=0; index<indexArray.length; index++) {
    		if (indexArray[index].getIndex() < allIndexes.length) {
    			unusedIndexes.remove(allIndexes[indexArray[index].getIndex()]);	
    		}
    	}

    	return (Integer[])unusedIndexes.toArray(new Integer[unusedIndexes.size()]);
    }
	/**
	 * Returns the host type info associated with the given index (or operating system),
	 * or null if no such index exists or the index is -1.
	 */
	public HostValuesIndex getHostValuesByIndex(int index) {
		
		if (index == -1) {
			return null;
		}
		HostValuesIndex[] hostValuesTotal = getHostValuesIndexes(); 
		for (int k=0; k<hostValuesTotal.length; k++) {
			if(hostValuesTotal[k].getIndex() == index) 
				return hostValuesTotal[k];
		}
		return null;
	}

	public HostValuesIndex getDefaultHostValue(){
		HostValuesIndex hsv = getHostValuesByIndex(getDefaultHostPortTypeIndex());
		
		if (hsv == null) {
			if (Trace.isTracing(79)) {
				Trace.println(79, "StorageArrayInfo: No Host Type entry was found for the default host type index.");
			}
		}
		return hsv;
	}

	
	@Override
	public HostSpecificValues[] getHostSpecificVals(){
		return null; //use getHostValuesIndexes to get the valid host types.
	}
	
	@Override
	public UserAssignedLabel[] getHostPortType() {
		return null;  //use getHostValuesIndexes instead of this now.
	}
	
	
	public String getHostOSType(HostInfo st) {
		HostValuesIndex i = getHostValuesByIndex(getHostOSTypeIndex(st));

		if (i != null) {
			return i.getHostTypeName();
		}
		else {
			if (Trace.isTracing(79)) {
				Trace.println(79, "OS Type not found for Host OS =" +
						st.getHostLabel());
			}
			
			return Resource.getString("NOT_AVAILABLE");
		}
	}
	
	/*
	 * Get OS type in byte format.
	 */
	public byte[] getRawHostOSType(HostInfo st) {
		HostValuesIndex hvi = getHostValuesByIndex(getHostOSTypeIndex(st));
		byte [] rawValue;
		
		if (hvi != null) {
			rawValue = hvi.getHostTypeLabel().getValue();
		} else {
			// Set to a non null value
			if (Trace.isTracing(79)) {
				Trace.println(79, "OS not found for Host OS Index=" + st.getHostLabel());
			}

			rawValue = UnicodeTranslator.getBytes(Resource.getString("INVALID_HOST_TYPE_INDEX"));
		}
		
		return rawValue; 
	}
	
	/*
	 * Returns the host type index of the host, or the default host type index
	 * if the host has none.
	 */
	public int getHostOSTypeIndex(HostInfo st) {
		int index = getHostTypeNumberFromHostName(st.getHostLabel());
		
		return (index >= 0) ? index : getDefaultHostPortTypeIndex();
	}
	
	/**
	 * Returns the ArrayList of HostInfo objects which are SA controlled, or which
	 * are not SA controlled and do not belong to a cluster.
	 * 
	 * @return The unclustered hosts
	 */
	public ArrayList getUnclusteredHosts() {
		ArrayList unclusteredHostInfos = new ArrayList();
		HostInfo[] hostArray = getHostInfos();
		
		for (int k=0; k<hostArray.length; k++) {
			if (hostArray[k].getIsSAControlled()) {
				unclusteredHostInfos.add(hostArray[k]);
			} 
			
			if (!hostArray[k].getIsSAControlled() && hostArray[k].getClusterInfo() == null) {
				unclusteredHostInfos.add(hostArray[k]);
			}
		}
		
		return unclusteredHostInfos;
	}
	
    public HostPortInfo[] getHostPortInfos() { return m_HostPortInfo; }

    public HostPortInfo getHostPortInfoFor(HostPortRef hostPortRef) {
    	HostPortInfo h = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mhostPortRef = new ManagementObjectReference(hostPortRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mhostPortRef);
    	
    	if (m !=null && m instanceof HostPortInfo){
    		h = (HostPortInfo)m;
    	}
        return h;
    }

    public HostPortInfo getHostPortInfoFor(String hostPortLabel) {
    	HostPortInfo[] h = getHostPortInfos();
    	for (int k=0; k<h.length; k++) {
    		if (hostPortLabel.equals(h[k].getHostPortLabel()))
    			return h[k];
    	}
    	return null;
    }
	
    /**
     * Accessor method for top level LUN mapping info object
     * @return Array of all the LUN mapping info objects.
     */
    public LunMappingInfo[] getLunMappingInfos() {
        return m_LunMappingInfo;
    }


    public LunMappingInfo getLunMappingInfoFor(LUNMappingRef lunMappingRef) {
    	LunMappingInfo h = null;
        ManagementObjectVersion m = null;
    	ManagementObjectReference mlunMappingRef = new ManagementObjectReference(lunMappingRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mlunMappingRef);
    	
    	if (m !=null && m instanceof LunMappingInfo){
    		h = (LunMappingInfo)m;
    	}
        return h;
    }
    

    public LunMappingInfo[] getLunMappingInfoFor(LegacyVolRef volumeRef) {
    	Vector vec = new Vector(m_LunMappingInfo.length);
    	LunMappingInfo[] returnArray;
   	
        for (int k=0; k<m_LunMappingInfo.length; k++) {
        	if(m_LunMappingInfo[k].getMappingType() == 1 &&
        			m_LunMappingInfo[k].getVolumeInfo().getReference().equals(volumeRef)) {
        		vec.addElement(m_LunMappingInfo[k]);
        	} else if(m_LunMappingInfo[k].getMappingType() == 0 &&
        			m_LunMappingInfo[k].getGhostVolumeInfo().getReference().equals(volumeRef)) {
        		vec.addElement(m_LunMappingInfo[k]);
        	}
        }
        returnArray = new LunMappingInfo[vec.size()];
		vec.copyInto(returnArray);
        return returnArray;
    }
    
    public SnapshotVolumeInfo[] getSnapshotVolumeInfos() { return m_SnapshotVolumeInfo; }
	
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(SnapshotRef snapshotRef) {
    	VolumeInterface v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference msnapshotRef = new ManagementObjectReference(snapshotRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(msnapshotRef);
    	
    	if (m !=null && ((VolumeInterface)m).getVolumeType() == 1){
    		v = (VolumeInterface)m;
    	}
        return (SnapshotVolumeInfo)v;
    }
	
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(LegacyVolRef legacyRef) {
    	SnapshotVolumeInfo s = null;
        VolumeInterface vInt = null;
   	
        for (int k=0; k<m_SnapshotVolumeInfo.length; k++) {
            vInt = (VolumeInterface)m_SnapshotVolumeInfo[k].getRepositoryVolumeInfo();

            if(vInt.getVolumeType() == 0 &&
            		vInt.getReference().equals(legacyRef)) {
            	s = m_SnapshotVolumeInfo[k];
            	break;
            }
        }
        return (SnapshotVolumeInfo)s;
   }
	
    public VolumeCopyInfo[] getVolumeCopyInfosFor(AbstractVolRef volumeRef) {
    	Vector vec = new Vector(m_VolumeCopyInfo.length);
    	VolumeCopyInfo[] volumeCopyInfos;
        VolumeInterface sourceVolume = null;
        VolumeInterface targetVolume = null;
    	for (int k=0; k<m_VolumeCopyInfo.length; k++)
    	{
    		sourceVolume = (VolumeInterface)m_VolumeCopyInfo[k].getSourceObjectInfo();
    		targetVolume = (VolumeInterface)m_VolumeCopyInfo[k].getTargetObjectInfo();
    		if (sourceVolume != null && targetVolume != null)
    		{
    			if (sourceVolume.getReference().equals(volumeRef) || targetVolume.getReference().equals(volumeRef))
    			{
    				vec.addElement(m_VolumeCopyInfo[k]);
    			}
    		}
    	}
    	
    	if (!vec.isEmpty())
    	{
	        volumeCopyInfos = new VolumeCopyInfo[vec.size()];
			vec.copyInto(volumeCopyInfos);
    	}
    	else
    	{
    		volumeCopyInfos = new VolumeCopyInfo[0];
    	}
    	return volumeCopyInfos;
    }
    
    public VolumeCopyInfo[] getVolumeCopyTargetInfosFor(AbstractVolRef volumeRef) {
    	Vector vec = new Vector(m_VolumeCopyInfo.length);
    	VolumeCopyInfo[] volumeCopyInfos;
        VolumeInterface sourceVolume = null;
    	for (int k=0; k<m_VolumeCopyInfo.length; k++)
    	{
    		sourceVolume = (VolumeInterface)m_VolumeCopyInfo[k].getSourceObjectInfo();
    		if (sourceVolume.getReference().equals(volumeRef))
    		{
    			vec.addElement(m_VolumeCopyInfo[k]);
    		}
    	}
    	
    	if (!vec.isEmpty())
    	{
	        volumeCopyInfos = new VolumeCopyInfo[vec.size()];
			vec.copyInto(volumeCopyInfos);
    	}
    	else
    	{
    		volumeCopyInfos = new VolumeCopyInfo[0];
    	}
    	return volumeCopyInfos;
    }
    
    public VolumeCopyInfo getVolumeCopySourceInfoFor(AbstractVolRef volumeRef) {
        VolumeInterface targetVolume = null;
    	for (int k=0; k<m_VolumeCopyInfo.length; k++)
    	{
    		targetVolume = (VolumeInterface)m_VolumeCopyInfo[k].getTargetObjectInfo();
    		if (targetVolume.getReference().equals(volumeRef))
    		{
    			return m_VolumeCopyInfo[k];
    		}
    	}
    	
        return null;
    }
    
	
    public VolumeCopyInfo getVolumeCopyInfoFor(VolumeCopyRef volumeCopyRef) {
    	VolumeCopyInfo v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mvolumeCopyRef = new ManagementObjectReference(volumeCopyRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mvolumeCopyRef);
    	
    	if (m !=null && m instanceof VolumeCopyInfo){
    		v = (VolumeCopyInfo)m;
    	}
        return v;
    }
	
    public VolumeCopyInfo[] getVolumeCopyInfos() { return m_VolumeCopyInfo; }


	
    public GhostVolumeInfo[] getGhostVolumeInfos() { return m_GhostVolumeInfo; }
	
    public GhostVolumeInfo getGhostVolumeInfoFor(GhostVolRef ghostVolumeRef) {
    	GhostVolumeInfo g = null;
    	Object v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mghostVolumeRef = new ManagementObjectReference(ghostVolumeRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mghostVolumeRef);
    	v = m;
    	
    	if(m != null && JALUtil.isGhostVolumeInfo(v)){
    		g = (GhostVolumeInfo)m;
    	}
    	
    	return (GhostVolumeInfo)g;
    }

    public MetadataVolumeInfo[] getMetadataVolumeInfos() { 
        //
        // On first access, sort based on preferred manager slot with an
        // insertion sort.
        //
        if (m_MetadataVolumesSorted == false) {
            Vector sortedList = new Vector();

            for (int k=0; k<m_MetadataVolumeInfo.length; k++) {
                int insertMe = m_MetadataVolumeInfo[k].getPreferredManagerSlot();
                int j;
                for (j=0; j<sortedList.size(); j++) {
                    if (insertMe < ((MetadataVolumeInfo)sortedList.elementAt(j)).getPreferredManagerSlot()) {
                        sortedList.insertElementAt(m_MetadataVolumeInfo[k],j);
                        break;
                    }
                }
                //
                // Not inserted in the list, so it goes at the end!
                //
                if (j == sortedList.size()) {
                    sortedList.addElement(m_MetadataVolumeInfo[k]);
                }
            }
            m_MetadataVolumeInfo = new MetadataVolumeInfo[sortedList.size()];
            sortedList.copyInto(m_MetadataVolumeInfo);
            m_MetadataVolumesSorted = true;
        }

        return m_MetadataVolumeInfo; 
    }
	
    public MetadataVolumeInfo getMetadataVolumeInfoFor(MetadataVolRef metadataVolumeRef) {
    	MetadataVolumeInfo v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mmetadataVolumeRef = new ManagementObjectReference(metadataVolumeRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mmetadataVolumeRef);
    	
    	if (m !=null && m instanceof MetadataVolumeInfo){
    		v = (MetadataVolumeInfo)m;
    	}
        return (MetadataVolumeInfo)v;
    }
	
    //
    // There should be only one metadata volume associated with any volume.
    //
    public MetadataVolumeInfo getMetadataVolumeInfoFor(VolumeInfo volume) {
    	ManagementObjectReference r = volume.getReference();

    	for (int k=0; k<m_MetadataVolumeInfo.length; k++) {
    		if (r.equals(m_MetadataVolumeInfo[k].getAssociatedVolumeInfo().getReference())) {
    			return m_MetadataVolumeInfo[k];
    		}
    	}
    	return null;
    }

    public MetadataVolumeInfo getMetadataVolumeInfoFor(LegacyVolRef volumeLegacyVolRef) {
    	ManagementObjectVersion mo = null;
    	
    	for(int metadataIndex = 0; metadataIndex < m_MetadataVolumeInfo.length; metadataIndex++){
    		mo = (ManagementObjectVersion)m_MetadataVolumeInfo[metadataIndex].getAssociatedVolumeInfo();
    		
    		if(mo.getReference().equals(volumeLegacyVolRef)){
    			return m_MetadataVolumeInfo[metadataIndex];
    		}
    	}
    	return null;
    }
	
    public MirrorProxyVolumeInfo[] getMirrorProxyVolumeInfos() { return m_MirrorProxyVolumeInfo; }

    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(MirrorProxyRef mirrorProxyVolumeRef) {
    	MirrorProxyVolumeInfo v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mmirrorProxyVolumeRef = new ManagementObjectReference(mirrorProxyVolumeRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mmirrorProxyVolumeRef);
    	
    	if (m !=null && m instanceof MirrorProxyVolumeInfo){
    		v = (MirrorProxyVolumeInfo)m;
    	}
        return v;
    }
    
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(VolumeInfo volumeInfo) {
    	ManagementObjectReference r = volumeInfo.getReference();

    	for (int k=0; k<m_MirrorProxyVolumeInfo.length; k++) {
    		if (r.equals(((ManagementObjectVersion)m_MirrorProxyVolumeInfo[k].getBaseVolumeInfo()).getReference())) {
    			return m_MirrorProxyVolumeInfo[k];
    		}
    	}
    	return null;
    }
    
    /**
         * Returns the MirrorProxyVolumeInfo object whose base volume is the ghost
         * volume with the given reference, or null if there is none.
         * @param volumeRef The ghost volume reference
         * @return The matching MirrorProxyVolumeInfo, or null
         */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(GhostVolRef volumeRef) {

    	MirrorProxyVolumeInfo retValue = null;
    	Object baseVolumeInfo = null;

    	for (int k=0; k<m_MirrorProxyVolumeInfo.length; k++) {
    		baseVolumeInfo = m_MirrorProxyVolumeInfo[k].getBaseVolumeInfo();

    		if (JALUtil.isGhostVolumeInfo(baseVolumeInfo)) {

    			if (((GhostVolumeInfo)baseVolumeInfo).getReference().equals(volumeRef))

    			{
    				retValue = m_MirrorProxyVolumeInfo[k];
    				break;
    			}
    		}
    	}

    	return retValue;
    }    

    /**
         * Returns the MirrorProxyVolumeInfo object whose remote volume is the
         * given remote volume, or null if there is none.
         * @param volumeInfo The remote volume
         * @return The matching MirrorProxyVolumeInfo, or null
         */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(RemoteVolumeInfo volumeInfo)
    {
    	MirrorProxyVolumeInfo retValue = null;
    	ManagementObjectReference r = volumeInfo.getReference();

    	for (int k = 0; k < m_MirrorProxyVolumeInfo.length; k++)
    	{
    		if (r.equals(m_MirrorProxyVolumeInfo[k].getRemoteVolRef()))
    		{
    			retValue = m_MirrorProxyVolumeInfo[k];
    			break;
    		}
    	}

    	return retValue;
    }   

    public RemoteVolumeInfo[] getRemoteVolumeInfos() { return m_RemoteVolumeInfo; }

    public RemoteVolumeInfo getRemoteVolumeInfoFor(RemoteVolRef volumeRef) {
    	RemoteVolumeInfo v = null;
    	ManagementObjectVersion m = null;
    	ManagementObjectReference mvolumeRef = new ManagementObjectReference(volumeRef.getRefToken());
    	
    	m = m_ObjectGraph.resolveReference(mvolumeRef);
    	
    	if (m !=null && m instanceof RemoteVolumeInfo){
    		v = (RemoteVolumeInfo)m;
    	}
        return v;
    }

    public MirrorConsistencyGroupInfo[] getMirrorConsistencyGroupInfos() { return m_MirrorConsistencyGroupInfo; }
	
    //
    // StorageArrayInfo specific methods.
    //
    public String getFwVersionString() {
        String fwDataString = Convert.toVersionString(super.getSaData().getFwVersion());
        return fwDataString;
    }
	
    public String getAppVersionString() {
        String appDataString = Convert.toVersionString(super.getSaData().getAppVersion());
        return appDataString;
    }

    public String getNvsramVersionString() {
        String nvsramDataString =  super.getSaData().getNvsramVersion();
        return nvsramDataString;
    }
    
    public String getBootVersionString() {
        String bootVersionString = Convert.toVersionString(super.getSaData().getBootVersion());
        return bootVersionString;
    }
    
    /**
     * Gets the list of PremiumFeatureInfo objects.
     * @return The PremiumFeatureInfo array.
     */
    public PremiumFeatureInfo[] getPremiumFeatureInfos() {
    	return m_PremiumFeatureInfos;
    }
    
    /**
     * Gets the PremiumFeatureInfo for the indicated capability value.
     * @param capabilityValue The Capability value to retrieve the PremiumFeatureInfo for.
     * @return The PremiumFeatureInfo, or null if no such PremiumFeature capability exists 
     * for the storage array.
     */
    public PremiumFeatureInfo getPremiumFeatureInfoFor(int capabilityValue) {
            PremiumFeatureInfo premiumFeatureInfo = null;
            
            //walk through all of them looking for the one passed in by capabilityValue
            for(int i = 0; i < m_PremiumFeatureInfos.length; i++) {
                    if(m_PremiumFeatureInfos[i].getCapability().getValue() == capabilityValue) {
                            premiumFeatureInfo = m_PremiumFeatureInfos[i];
                            break;
                    }
            }
            return premiumFeatureInfo;
    }

    /**
     * Answers if the specified capability is supported by the storage array
     * @param capability The capability value to check for in the CapabilitySet of the storage array.
     * @return Whether or not the storage array supports that capability.
     */
    public boolean isCapabilityEnabled(int capability) {
		boolean capabilityEnabled = false;
		Capability[] capabilitySet = getCapabilities();
		
		for (int i=0; i<capabilitySet.length; i++) {
			if (capabilitySet[i].getValue() == capability) {
				capabilityEnabled = true;
				break;
			}
		}
		return capabilityEnabled;
	}

    /**
     * Utility method that determines if any Premium Features are enabled on the Storage Array.
     * @return <code>true</code> if at least one Premium Feature is enabled, <code>false</code> 
     * if none are enabled.
     */
    public boolean areAnyPremiumFeaturesEnabled(){
            PremiumFeature[] premiumFeatures = getPremiumFeatures();
            boolean premiumFeatureEnable = false;
            int i;
            
            for(i = 0; i < premiumFeatures.length; i++){
                    //Break out of loop as soon as a Premium Feature is enabled.
                    if(premiumFeatures[i].getIsEnabled()){
                            premiumFeatureEnable = true;
                            break;
                    }
            }
            return premiumFeatureEnable;
    }

    /**
     * Answers if the specified premium feature is enabled in the array.
     * @param premiumFeatureValue The capability type of the specified premium feature to check for.
     * @return Whether or not the specified premium Feature type is enabled.
     */
    public boolean isPremiumFeatureEnabled(int premiumFeatureValue) {
    	boolean premiumFeatureEnabled = false;
    	PremiumFeature[] premiumFeatures = getPremiumFeatures();
    	
    	for (int i=0; i<premiumFeatures.length; i++) {
    		if (premiumFeatures[i].getCapability().getValue() == premiumFeatureValue) {
    			premiumFeatureEnabled = premiumFeatures[i].getIsEnabled();
    			break;
    		}
    	}
    	return premiumFeatureEnabled;
    }
    
    /**
     * This method tells us if the enabled premium feature is also
     * compliant.
     * @param premiumFeatureValue The capability value of the feature
     * @return <code>true</code> if the feature is enabled and compliant.
     * @return <code>false</code> if the feature is missing, disabled or non compliant.
     */
    public boolean isPremiumFeatureEnabledAndCompliant(int premiumFeatureValue){
            PremiumFeature[] premiumFeatures = getPremiumFeatures();
            boolean premiumFeatureEnabled = false;
            int i;

            for(i = 0; i < premiumFeatures.length; i++){
                    if(premiumFeatures[i].getCapability().getValue() == premiumFeatureValue){
                            premiumFeatureEnabled = 
                                    premiumFeatures[i].getIsEnabled() && premiumFeatures[i].getIsCompliant();
                            break;
                    }
            }
            return premiumFeatureEnabled;               
    }
    
    /**
    * This method tells us if the enabled premium feature is also
    * compliant & within limits.
    * @param premiumFeatureValue The capability value of the feature
    * @return <code>true</code> if the feature is enabled, compliant and within limits.
    * @return <code>false</code> if the feature is missing, disabled, non compliant or not within limits.
    */
	public boolean isPremiumFeatureEnabledAndFullyCompliant(int premiumFeatureValue){
	       PremiumFeature[] premiumFeatures = getPremiumFeatures();
	       boolean premiumFeatureEnabled = false;
	       int i;

	       for(i = 0; i < premiumFeatures.length; i++){
	               if(premiumFeatures[i].getCapability().getValue() == premiumFeatureValue){
	                       premiumFeatureEnabled = 
	                               premiumFeatures[i].getIsEnabled() && premiumFeatures[i].getIsCompliant() && premiumFeatures[i].getIsWithinLimits();
	                       break;
	               }
	       }
	       return premiumFeatureEnabled;               
	}
	
    /**
    * This method tells us if the premium feature with capability 16 is
    * compliant and within limits.
    * @return <code>true</code> if that feature is compliant and within limits, or not present.
    * @return <code>false</code> if that feature is non compliant or 
    * not within limits.
    */
	public boolean isMDTOptimal() {
		boolean bOptimal = true;
		PremiumFeature[] premiumFeatures = getPremiumFeatures();
		
		for (int i = 0; i < premiumFeatures.length; ++i) {
			if ( premiumFeatures[i].getCapability().getValue() == 16) 
			{
				if (premiumFeatures[i].getIsCompliant() && premiumFeatures[i].getIsWithinLimits()) {
					bOptimal = true;
				} else {
					bOptimal = false;
				}
				break;
			}
		}
		return bOptimal;
		
	}

    /**
     * This method determines if any partitions related premium features
     * are enabled. 
     * @return <code>true</code> if any enabled. 
     * @return <code>false</code> if none are enabled.
     */
    public boolean isAnyPartitionsFeatureEnabled(){
            return (
                            isPremiumFeatureEnabled(8) ||
                            isPremiumFeatureEnabled(2) ||
                            isPremiumFeatureEnabled(7) ||
                            isPremiumFeatureEnabled(11) ||
                            isPremiumFeatureEnabled(10) ||
                            isPremiumFeatureEnabled(9)
                    );
    }

    /**
     * This method determines if any partitions related premium features
     * are enabled and compliant.
     * @return <code>true</code> if any enabled and compliant. 
     * @return <code>false</code> if none are.
     */
    public boolean isAnyPartitionsFeatureEnabledAndCompliant(){
            return (
                            isPremiumFeatureEnabledAndCompliant(8) ||
                            isPremiumFeatureEnabledAndCompliant(2) ||
                            isPremiumFeatureEnabledAndCompliant(7) ||
                            isPremiumFeatureEnabledAndCompliant(11) ||
                            isPremiumFeatureEnabledAndCompliant(10) ||
                            isPremiumFeatureEnabledAndCompliant(9)
                    );
    }

    public boolean isAnyTrayIDConfigurable() {
		boolean trayIDConfigurable = false;

		// Iterate through tray infos until we find an instance that returns true.
		for (int k=0; k<m_TrayInfo.length; k++) {
			if(m_TrayInfo[k].supportsChangeTrayIdFunction()) {
				trayIDConfigurable = true;
				break;
			}
		}
		
		return trayIDConfigurable;
	}
    

    /**
     * This method determines if the staged Firmware download is supported
     * 
     */
    public boolean isStagedDownloadSupported(){
    	if (isCapabilityEnabled(15)) {
    		return true;
    	}
    	else {
    		return false;
    	}
    }
    
	public boolean isStagedAreaValid() 
	{
		boolean isValid = false;
		if(isStagedDownloadSupported() && getStagedFirmware().getStagedFwValid())
		{
			isValid = true;
		}
		return isValid;
	}
    
    /**
     * This method returns true if there is some form of free space on the storage array,
     * false otherwise.
     */
    public boolean containsFreeSpace() 
	{
    	return m_ContainsFreeSpace;
	}
    
    /**
     * This method returns true if there are some free drives on the storage array,
     * false otherwise.
     */
    public boolean containsFreeDrives()
    {
    	return m_ContainsFreeDrives;
    }
    
    
    /**
    *
    * Gets VolumeReferenceHashMap.
    * @return a hashmap with volume references as keys and their associated volume info
    */
	public HashMap getVolumeReferenceHashMap() {
	    return m_VolumeReferenceHashMap;
	}    
	
	/*
	 * This routine sorts an array of drives by their volume group index.
	 * Drives with an invalid or duplicate index, and hot spares, are
	 * appended at the end; a hot spare puts its spared-for drive at its index.
	 */
	public Vector getDriveInfosPieceOrder(DriveInfo[] payLoad)
	{
    	  DriveInfo driveInfo = null;
    	  Vector returnArray = new Vector(payLoad.length);
    	  ArrayList missingDrives = new ArrayList();

    	  // Initialize the return array to NULL entries.
    	  returnArray.setSize(payLoad.length);
    	  
    	  for (int i=0; i<payLoad.length; i++) 
    	  {
    		  driveInfo = payLoad[i];
    		  
    		  if (driveInfo == null){
    			  Trace.println(0, "Error. null drive in drive array for index " + i);
    		  }
    		  else{
    			  int index_volgroup = driveInfo.getVolumeGroupIndex();
    		  
    			  if (index_volgroup >= 0)
    			  {

    				  if (index_volgroup < returnArray.size())
    				  {
    					  if (returnArray.get(index_volgroup) == null)
    					  {
    						  if (driveInfo.getHotSpare() == false)
    							  returnArray.setElementAt(driveInfo, index_volgroup);
    						  else
    						  {
    							  missingDrives.add(driveInfo);
    							  if (driveInfo.getSparedForDriveInfo() == null)
    							  {
    								  Trace.println(0, "Error. Spare drive does not have a spared-for drive at index " + index_volgroup + " Drive slot=" + driveInfo.getLocationInfo().getSlot() + " trayId=" + driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    							  }
    							  else
    							  {
    								  // the spared-for drive takes the index, the spare itself is appended at the end
    								  returnArray.setElementAt(driveInfo.getSparedForDriveInfo(), index_volgroup);
    							  }
    						  }
    					  }
    					  else{
    						  Trace.println(0, "Error. Duplicate drive index= " + index_volgroup + " Drive slot=" + driveInfo.getLocationInfo().getSlot() + " trayId=" + driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    						  missingDrives.add(driveInfo);
    					  }
    				  }
    				  else{
    					  Trace.println(0, "Error. Invalid (too large) drive index= " + index_volgroup + " Drive slot=" + driveInfo.getLocationInfo().getSlot() + " trayId=" + driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    					  missingDrives.add(driveInfo);
    				  }
    			  }
    			  else{
    				  returnArray.remove(returnArray.size()-1);
    			  }
    		  }
    	  }
    	  while(returnArray.remove(null)){
    		  Trace.println(0, "Error. null entry in drive vector.");
    	  }
          // add any drives that were set aside to the end of the piece order
          for (int i = 0; i < missingDrives.size(); i++)
          {
              returnArray.add(missingDrives.get(i));
          }

                    
    	  return returnArray;
    	  
	}
    


    /**
     * Get volume user label from its legacy ref.  return null if not found, or 
     *  if not a standard volume
     * @param volumeRef The volume reference
     * @return The display label, or null
     */
    public String getLegacyVolumeName(LegacyVolRef volumeRef){
	String	userLabel = null;
	VolumeInterface vol = null;
	vol = (VolumeInterface)getVolumeInfoFor(volumeRef);	
	if (vol != null){
	    if (vol.getVolumeType() == 0)
		userLabel = vol.getDisplayLabel();
	}else
	    Trace.println(50, "No such volume");

	return userLabel;
    }
	
	 /**
	   * Gets the RVM Hostport name from the storage array.
	   * @return The RVM Hostport name.
	   */
	public String getRVMHostPortName() {
		return Integer.toString(this.getRvmControllerHostChannel());
	}
	
	   
	/** This method returns a Boolean value indicating whether any alarm on the 
	 * array is sounding (status 3).
	 */

	public boolean isAlarmSounding() {
		boolean isAlarmSounding = false;
		
		if((m_AlarmInfos != null) && (m_AlarmInfos.length != 0)){
			for(int i = 0; i < m_AlarmInfos.length; i++){
				if(m_AlarmInfos[i].getStatus().getValue() == 3){
					isAlarmSounding = true;
					break;
				}				
			}
		}
		return isAlarmSounding;
	}
	
	public boolean isAnyAlarmManageable() {
		boolean isAnyAlarmSoundable = false;
		if((m_AlarmInfos != null) && (m_AlarmInfos.length != 0)){
			for(int i = 0; i < m_AlarmInfos.length; i++){
				
				if(m_AlarmInfos[i].getIsManageable()){
					isAnyAlarmSoundable = true;						
					break;
				}
			
			}
		}

		return isAnyAlarmSoundable;

	}
	
	public AlarmInfo[] getAlarmInfos() {
		return m_AlarmInfos;
	}
	
	public HostBoard[] getHostBoards(){
		return m_HostBoards;
	}
	
	public boolean isISCSISupported(){
		IOInterfaceTypeData[] ethernetInterfaceTypeData = m_ControllerInfo[0].getHostInterfaces();
		for(int i = 0 ; i < ethernetInterfaceTypeData.length;i++)
		{
			// interface type 5 is iSCSI
			if(ethernetInterfaceTypeData[i].getInterfaceType().getValue() == 5)
			{
				return true;
				
			}
		}
		return false;
		
	}
	
	public IscsiInterfaceInfo getIscsiInterfaceInfoFor(InterfaceRef ifRef) {
		ManagementObjectReference mifRef;
		ManagementObjectVersion mInfo;
		
		mifRef = new ManagementObjectReference(ifRef.getRefToken());
		mInfo = m_ObjectGraph.resolveReference(mifRef);
		if(mInfo != null && mInfo instanceof IscsiInterfaceInfo) {
			return (IscsiInterfaceInfo) mInfo;
		}
		else {
			return null;
		}
	}
	
	/*
	 *  Return the specified EthernetInterface Object
	 */
	public EthernetInterface getEthernetInterfaceInfoFor(InterfaceRef ifRef) {
		EthernetInterface ethernetInterface = null;
		
		ManagementObjectReference mifRef = new ManagementObjectReference(ifRef.getRefToken());
		ManagementObjectVersion mInfo = m_ObjectGraph.resolveReference(mifRef);
		if(mInfo != null && mInfo instanceof EthernetInterface) {
			ethernetInterface = (EthernetInterface) mInfo;
		}
		
		return ethernetInterface;
	}
    
	   /**
	     * This method return the Bundled feature that corresponds to the passed
	     * in feature id value.
	     * @param feature A feature id value, as defined in FeatureId.
	     * @return The BundledFeature referenced by the passed in value, or null
	     * if no BundledFeature is found in the StorageArray.
	     */
	    public BundledFeature getBundledFeature(int feature){
	    	BundledFeature[] aBundledFeature;
	    	int i;
	    	
	    	aBundledFeature = getFeatureBundle().getBundledFeatures();
	    	    	
	    	for(i = 0; i < aBundledFeature.length; i++){
	            if(feature == aBundledFeature[i].getFeatureId().getValue()){
	                    return aBundledFeature[i];
	            }
	        }
	    	
	    	if (Trace.isTracing(79)) {
	    		Trace.println(79, "StorageArrayInfo.getBundledFeature: feature " +
	    				feature + " was not found in feature bundle; returning null");
	    	}

	    	//there was no such bundled feature, in the current feature bundle
	        return null;
	    }

	    public FeatureState getFeatureState(Capability capability)
		{
			FeatureState tempVal = null;
			FeatureState[] featureStates = getFeatureState();
					
			for(int i = 0; i < featureStates.length; i++)
			{
				if(featureStates[i].getCapability().getValue() == capability.getValue())
				{
					tempVal = featureStates[i];
					break;
				}
			}
			return tempVal;
		}

	    // Feature ids 3, 4 and 6 get their state from JALUtil, the others from the feature states.
	    public FeatureState getFeatureState(FeatureId id){
			FeatureState tempVal = null;
			FeatureState[] featureStates = getFeatureState();
					
			switch(id.getValue())
			{
				case 3:
					tempVal = JALUtil.getPartitioningFeatureState(this);
					break;
				case 4:
					tempVal = JALUtil.getSnapshotFeatureState(this);
					break;
				case 6:
					tempVal = JALUtil.getRVMFeatureState(this);
					break;
				default:
					for(int i = 0; i < featureStates.length; i++)
					{
						if(featureStates[i].getFeatureId().getValue() == id.getValue())
						{
							tempVal = featureStates[i];
							break;
						}
					}
			}
			return tempVal;
		}

	    /**
	     * This method returns the Feature that corresponds to the passed
	     * in feature id value. 
	     * @param feature A feature id value, as defined in FeatureId.
	     * @return The Feature object referenced by the passed in value, or null
	     * if no Feature is found in the StorageArray.
	     */
	    public Feature getFeature(int feature) {
	    	return getFeatureView(feature);
	    }
	    
	    /**
	     * This method returns a FeatureView object that corresponds to the passed
	     * in feature id value.
	     * @param feature A feature id value, as defined in FeatureId.
	     * @return The FeatureView referenced by the passed in value, or null
	     * if no FeatureView is found in the StorageArray.
	     */
		public FeatureView getFeatureView(int feature){
			FeatureView returnFeatureView = null;
			// get FeatureView from cache
			returnFeatureView = (FeatureView) m_FeatureViews.get(new Integer(feature));
			if (returnFeatureView == null)
			{
				// generate FeatureView from BundledFeature
				BundledFeature bundledFeature = getBundledFeature(feature);
				if (bundledFeature != null)
				{
					returnFeatureView = new FeatureView(bundledFeature, this);
					// add FeatureView to cache
					m_FeatureViews.put(new Integer(feature), returnFeatureView);
				}
			}
			return returnFeatureView;
		}
	    
	    /**
	     * Returns the Features of the storage array, one per BundledFeature of
	     * the feature bundle.
	     */
	    public Feature[] getFeatures(boolean keyEnabledOnly) {
	    	return (Feature[]) getFeatureViews(keyEnabledOnly);
	    }
	    
	    public FeatureView[] getFeatureViews(boolean keyEnabledOnly) {
	        BundledFeature[] aBundledFeature = getFeatureBundle().getBundledFeatures();
	        ArrayList features = new ArrayList();
	        FeatureView aFeatureView = null;
	        int i;
	        
	        //iterate through the raw BundledFeatures, collecting
	        //the associated FeatureViews:
	        for(i = 0; i < aBundledFeature.length; i++){
                aFeatureView = getFeatureView(aBundledFeature[i].getFeatureId().getValue());
                //If keyEnabledOnly is set to true, then we will only add those features
                //that are key enabled:
                if(keyEnabledOnly)
                {
                    if(aFeatureView.isKeyEnabled())
                    {
                        features.add(aFeatureView);
                    }
                }
                else
                {
                	features.add(aFeatureView);
                }
	        }
	        
	        //create an array of just what was found:
	        FeatureView[] aFeatureViewList = new FeatureView[features.size()];
	        
	        aFeatureViewList = (FeatureView[]) features.toArray(aFeatureViewList);
	        
	        return aFeatureViewList;
	    }
    
	    /**
	     * Determines if the array is equipped with firmware that supports Bundling. 
	     * @return Whether or not the array is equipped with firmware supporting Bundling
	     */
	    public boolean isBundleingSupported() {
	    	return isCapabilityEnabled(19);
	    }

	    
	    public VolumeGroupInfo[] getVolumeGroupsForDrives(DriveInfo[] drives) {
	    	HashMap groupMap = new HashMap();
	    	VolumeGroupInfo tempGroup;
	    	
	    	for (int i=0; i<drives.length; i++) {
	    		tempGroup = drives[i].getVolumeGroupInfo();
	    		
	    		if (tempGroup != null) {
	    			if (!groupMap.containsKey(tempGroup)) {
	    				groupMap.put(tempGroup, tempGroup);
	    			}
	    		}
	    	}
	    	
	    	return (VolumeGroupInfo[])groupMap.keySet().toArray(new VolumeGroupInfo[0]);
	    }
	    
	    public DriveSet[] getDriveSets() {
	    	ArrayList driveSets = new ArrayList();
	    	boolean foundSet;
	    	DriveSet tempDriveSet;
	    	
	    	for (int i=0; i<m_DriveInfo.length; i++) {
	    		long tempRawCapacity = m_DriveInfo[i].getRawCapacity();
	    		PhysicalDriveType tempPhyDriveType = m_DriveInfo[i].getPhyDriveType();
	    		
	    		foundSet = false;
	    		
	    		for (int j=0; j<driveSets.size(); j++) {
	    			DriveSet tempDriveSet2 = (DriveSet) driveSets.get(j);
	    			if ((tempRawCapacity == tempDriveSet2.getRawCapacity()) &&
	    				(tempPhyDriveType.getValue() == tempDriveSet2.getPhyDriveType().getValue())) {
	    				tempDriveSet2.addDriveInfo(m_DriveInfo[i]);
	    				foundSet = true;
	    				break;
	    			}
	    		}
	    		
	    		if (foundSet == false) {
	    			tempDriveSet = new DriveSet(new PhysicalDriveType(tempPhyDriveType), tempRawCapacity);
	    			tempDriveSet.addDriveInfo(m_DriveInfo[i]);
	    			driveSets.add(tempDriveSet);
	    		}
	    	}
	    	
	    	// Find spare drive sets that could be used to cover a DriveSet
	    	for (int i=0; i<m_DriveInfo.length; i++) {
	    		
	    		// If drive is an unused spare with status 1, check the DriveSets
	    		if (m_DriveInfo[i].getHotSpare() && 
	    				m_DriveInfo[i].getStatus().getValue() == 1 &&
	    				m_DriveInfo[i].getSparedForDriveInfo() == null) {
	    			
	    			DriveInfo tempDrive = m_DriveInfo[i];
	    			
	    			for (int j=0; j< driveSets.size(); j++) {
	    				DriveSet tempDriveSet2 = (DriveSet) driveSets.get(j);
	    				
	    				// Find any drive sets that this spare could be used for
	    				// Yes if the PhyDriveType matches and the spare is at least as large as the drive set
	    				if (tempDrive.getPhyDriveType().getValue() == tempDriveSet2.getPhyDriveType().getValue() &&
	    	    				tempDrive.getRawCapacity() >= tempDriveSet2.getRawCapacity() ) {
	    					tempDriveSet2.setCoveredByHotSpares(true);
	    				}
	    			}
	    		}
	    	}
	    	
	    	return (DriveSet[]) driveSets.toArray(new DriveSet[0]);
	    }
	    
    private Vector updateInfoObject(ManagementObjectReference[] ref) {
        Vector temp1 = new Vector();

        for (int k=0; k < ref.length; k++) {
            
            if ( !ref[k].isNull()) {
                ManagementObjectVersion m = m_ObjectGraph.resolveReference(ref[k]);
                if (m != null) {
                    // missing Sfps (status 3) are skipped here
                    if(!((m instanceof SfpInfo) && (((SfpInfo)m).getStatus().getValue() == 3))){
                    	m.swizzleReferences(m_ObjectGraph);
                    } else continue;
                    
                    
                    if (m instanceof ComponentWithLocation) {

                        ComponentWithLocation test =
                            (ComponentWithLocation)m;
                        if (Trace.isTracing(0)) {
                            try {
                            	Trace.println(0, "updateInfoObject: " + 
                                          test.getName() + ", " +
                                          test.getPositionName());
                            }
                            catch (Exception ex2) {
                                Trace.printStackTrace(0, ex2);
                            }
                        }

                        // components without a tray are left out; removed drives among them are virtual drives
                        if (test.getLocationInfo().getTrayInfo() == null) {
                            if (m instanceof DriveInfo && ((DriveInfo)m).getStatus().getValue() == 6) {
                                // drive is a virtual drive    
                                m_VirtualDriveList.add(m);
                            }
                            continue;
                        }
                    }

                    // add volume to the reference map
                    if(m instanceof VolumeInfo){
                        m_VolumeReferenceHashMap.put(ref[k],(VolumeInfo)m);
                    }

                    temp1.addElement(m);
                } else {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, 
                                      "**** StorageArrayInfo: Object graph contains bad " +
                                      "reference " +
                                      Trace.bytesToString(ref[k].getRawRef()));
                    }
                }
            } else {
                Trace.println(79, 
                              "**** StorageArrayInfo: Object graph contains a null reference ");
            }
        }

        return temp1;
    }

	public InitiatorInfo[] getInitiatorInfos() {
		return m_InitiatorInfos;
	}

	public TargetInfo[] getTargetInfos() {
		return m_TargetInfos;
	}
	
	public boolean isSupportAuthType(int authType){
		AuthenticationMethod[] authMethods = getFeatureParameters().getSupportedAuthMethods();
		for(int i = 0 ; i < authMethods.length; i++)
		{
			int enabledAuthType = authMethods[i].getValue();
			if(enabledAuthType ==  authType)
				return true;
		}
		return false;
	}

	public TargetInfo getTargetInfoFor(ScsiNodeRef sNodeRef) {
		TargetInfo t = null;
		ManagementObjectVersion m = null;
		ManagementObjectReference msNodeRef = new ManagementObjectReference(sNodeRef.getRefToken());
		
		m = m_ObjectGraph.resolveReference(msNodeRef);
		if (m !=null && m instanceof TargetInfo){
			t= (TargetInfo) m;
		}
		
		return t;
	}
    
    /**
     * Returns an array containing all supported RAID levels for this array
     * @return RAIDLevel array of possible RAID levels for this array
     */
    public RAIDLevel[] getSupportedRAIDLevels() {
        return m_SupportedRAIDLevels;
    }
    
	public boolean isBatteryPresent() {
		
		 for(int i = 0; i<m_BatteryInfos.length; i++)
		 {
			 int batteryStatus = m_BatteryInfos[i].getStatus().getValue();
			 if(batteryStatus == 5 || batteryStatus == 7 || batteryStatus == 8)
			 {
				 return false;
			 }
		 }
		 return true;
	}
	
	/*
	 *  Get the Active controllers, leaving out those with status 2, 3 or 0
	 */
	public ControllerInfo[] getActiveControllers(){
		ArrayList activeControllers = new ArrayList();
		 for(int i = 0; i<m_ControllerInfo.length; i++)
		 {
			 if(m_ControllerInfo[i].getActive())
			 {
				 int controllerStatus = m_ControllerInfo[i].getStatus().getValue();
				 switch (controllerStatus) {
					case 2:
					case 3:
					case 0:
						 continue;
					default:
						activeControllers.add(m_ControllerInfo[i]);
				 }					 
			 }
		 }
		return (ControllerInfo[])activeControllers.toArray(new ControllerInfo[activeControllers.size()]);
	}
	
    public CacheBackupDeviceInfo[] getCacheBackupDevices() {
        return m_CacheBackupDeviceInfos;
    }

    public CacheBackupDeviceInfo[] getCacheBackupDevicesForController(ControllerInfo controllerInfo) {
        ArrayList cacheBackupDevices = new ArrayList();
        for(int i = 0; i < m_CacheBackupDeviceInfos.length; i++) {
            if (m_CacheBackupDeviceInfos[i].getParent() != null &&
                m_CacheBackupDeviceInfos[i].getParent().equals(controllerInfo)) {
                cacheBackupDevices.add(m_CacheBackupDeviceInfos[i]);
            }
        }
        return (CacheBackupDeviceInfo[])cacheBackupDevices.toArray(new CacheBackupDeviceInfo[cacheBackupDevices.size()]);
    }
    
    public IbInterfaceInfo[] getIbInterfaceInfos() {
        return m_IbInterfaceInfos;
    }
    
	public IbInterfaceInfo getIbInterfaceInfoFor(InterfaceRef intefaceRef){
		IbInterfaceInfo i = null;
		ManagementObjectVersion m = null;
		ManagementObjectReference mIefaceRef = new ManagementObjectReference(intefaceRef.getRefToken());
		
		m = m_ObjectGraph.resolveReference(mIefaceRef);
		if (m!=null && m instanceof IbInterfaceInfo){
    			i = (IbInterfaceInfo) m;
    	}
		return i;
	}

	/**
     * The getLastLearnCycleString method returns the Last Learn Cycle date which indicates
     * when the last learn cycle was performed.
     *
     * @return  a String associated with when the last learn cycle was performed, or null
     */
    public String getLastLearnCycleString(){
        long value;
        String dateStr = null;
        value = getSmartBatteryData().getLastBatteryLearnCycle();
        if (value >= 1) {
            dateStr = JALUtil.getDateString(value);
        } else if (Trace.isTracing(79)) {
            Trace.println(79, "getLastLearnCycleString returned 0, so no Last Learn Cycle date will be displayed on the Battery Profile.");
        }
        return dateStr;
    }


    /**
     * The getNextLearnCycleString method returns the Next Learn Cycle date which indicates
     * when the next learn cycle will be performed.
     *
     * @return  a String associated with when the next learn cycle will be performed, or null
     */
    public String getNextLearnCycleString(){
        long value;
        String dateStr = null;
        value = getSmartBatteryData().getNextBatteryLearnCycle();
        if(value >= 1){
            dateStr = JALUtil.getDateString(value);			
        } else if (Trace.isTracing(79)) {
            Trace.println(79, "getNextLearnCycleString returned 0, so no Next Learn Cycle date will be displayed on the Battery Profile.");
        }
        return dateStr;
    }
    
    public ProcessorMemoryDimmInfo[] getProcessorMemoryDimmInfos() {
        return m_ProcessorMemoryDimmInfos;
    }
    
    /**
     * Resolves the component reference in the object graph and returns the
     * result if it is an instance of the given class.
     * 
     * @param compRef The component reference
     * @param _class The expected class
     * @return The resolved object, or null
     */
    public ManagementObjectVersion getComponentInfoFor(ComponentRef compRef, Class _class) {
    	ManagementObjectReference mRef = new ManagementObjectReference(compRef);
    	ManagementObjectVersion m = m_ObjectGraph.resolveReference(mRef);

    	if (_class.isInstance(m))
    	{
    		return m;
    	}

    	return null;
    }
    
    public ProcessorMemoryDimmInfo[] getProcessorMemoryDimmsForParent(
    		ComponentWithLocation parent)
    {
    	return (ProcessorMemoryDimmInfo[]) getComponentsForParent(parent, m_ProcessorMemoryDimmInfos);
    }
    
    public CacheMemoryDimmInfo[] getCacheMemoryDimmInfos() {
    	return m_CacheMemoryDimmInfos;
    }
    
    public CacheMemoryDimmInfo[] getCacheMemoryDimmsForParent(
    		ComponentWithLocation parent)
    {
    	return (CacheMemoryDimmInfo[]) getComponentsForParent(parent, m_CacheMemoryDimmInfos);
    }
    
    protected ComponentWithLocation[] getComponentsForParent(
    		ComponentWithLocation parent,
    		ComponentWithLocation[] candidates)
    {
    	List children = new ArrayList();
    	
    	for (ComponentWithLocation child : candidates)
    	{
    		ComponentWithLocation candParent = child.getParent();
    		
    		while (candParent != null)
    		{
    			if (candParent.equals(parent))
    			{
    				children.add(child);
    				break;
    			}
    			
    			candParent = candParent.getParent();
    		}
    	}
    	
    	// the result array has the component type of the candidates array
    	return (ComponentWithLocation[])children.toArray((ComponentWithLocation[])
    			Array.newInstance(
    					candidates.getClass().getComponentType(),
    					children.size()));
    }
}
