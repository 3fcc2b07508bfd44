/*
 * Builds an in-memory model of one storage array from an ObjectBundle and answers queries about
 * it. The constructor first wraps every raw record of the bundle in an Info object, registers it
 * in an ObjectGraph and keeps only its reference. swizzleReferences then resolves those references
 * back through the graph, lets each object link its own references, and fills the typed arrays,
 * dropping unresolvable records, removed SFPs and components without a tray. The getters either
 * resolve a token through the graph and check the object's type, or scan those arrays, so
 * buildObjectGraph must run before swizzleReferences and both before any getter. Feature views are
 * created on demand and kept in a map until clearFeatureView empties it.
 */
package zaltevo.v1153api1.sam.jal;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.sam.advanced.drivechannel.ExpansionPortWrapper;
import zaltevo.v1153api1.sam.util.HostTypeLabelTranslator;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.AccessVolume;
import zaltevo.v1153api1.symbol.AccessVolumeRef;
import zaltevo.v1153api1.symbol.Alarm;
import zaltevo.v1153api1.symbol.AlarmStatus;
import zaltevo.v1153api1.symbol.AsyncMirrorGroup;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMember;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.Battery;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.BundledFeature;
import zaltevo.v1153api1.symbol.CacheBackupDevice;
import zaltevo.v1153api1.symbol.CacheMemoryDimm;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.ChannelPort;
import zaltevo.v1153api1.symbol.ChannelPortRef;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.Cluster;
import zaltevo.v1153api1.symbol.ClusterRef;
import zaltevo.v1153api1.symbol.CommandProtocol;
import zaltevo.v1153api1.symbol.CommandProtocolProperties;
import zaltevo.v1153api1.symbol.CommandSetType;
import zaltevo.v1153api1.symbol.ComponentBundle;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ConcatVolume;
import zaltevo.v1153api1.symbol.ConcatVolumeMember;
import zaltevo.v1153api1.symbol.ConcatVolumeRef;
import zaltevo.v1153api1.symbol.ConsistencyGroup;
import zaltevo.v1153api1.symbol.Controller;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DVEVolume;
import zaltevo.v1153api1.symbol.Drawer;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.Esm;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.Fan;
import zaltevo.v1153api1.symbol.FeatureId;
import zaltevo.v1153api1.symbol.FeatureRef;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.FlashCache;
import zaltevo.v1153api1.symbol.FlashCacheBundle;
import zaltevo.v1153api1.symbol.FlashCacheMap;
import zaltevo.v1153api1.symbol.FlashCacheRef;
import zaltevo.v1153api1.symbol.FreeExtent;
import zaltevo.v1153api1.symbol.FreeExtentRef;
import zaltevo.v1153api1.symbol.Gbic;
import zaltevo.v1153api1.symbol.GhostVolBundle;
import zaltevo.v1153api1.symbol.GhostVolRef;
import zaltevo.v1153api1.symbol.GhostVolume;
import zaltevo.v1153api1.symbol.HLVolumeBundle;
import zaltevo.v1153api1.symbol.Host;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.HostPort;
import zaltevo.v1153api1.symbol.HostPortRef;
import zaltevo.v1153api1.symbol.HostRef;
import zaltevo.v1153api1.symbol.HostSpecificValues;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.Initiator;
import zaltevo.v1153api1.symbol.InterconnectCRU;
import zaltevo.v1153api1.symbol.InterfaceRef;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.LUNMapping;
import zaltevo.v1153api1.symbol.LUNMappingRef;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.MetadataVolRef;
import zaltevo.v1153api1.symbol.MetadataVolume;
import zaltevo.v1153api1.symbol.Minihub;
import zaltevo.v1153api1.symbol.MirrorProxyRef;
import zaltevo.v1153api1.symbol.MirrorProxyVolume;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.PIT;
import zaltevo.v1153api1.symbol.PITConsistencyGroup;
import zaltevo.v1153api1.symbol.PITConsistencyGroupRef;
import zaltevo.v1153api1.symbol.PITConsistencyGroupView;
import zaltevo.v1153api1.symbol.PITConsistencyGroupViewRef;
import zaltevo.v1153api1.symbol.PITGroup;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITView;
import zaltevo.v1153api1.symbol.PITViewRef;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.PowerSupply;
import zaltevo.v1153api1.symbol.PremiumFeature;
import zaltevo.v1153api1.symbol.ProcessorMemoryDimm;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RemoteArray;
import zaltevo.v1153api1.symbol.RemoteTarget;
import zaltevo.v1153api1.symbol.RemoteVolRef;
import zaltevo.v1153api1.symbol.RemoteVolume;
import zaltevo.v1153api1.symbol.SFPStatus;
import zaltevo.v1153api1.symbol.SNMPAgentBundle;
import zaltevo.v1153api1.symbol.SNMPCommunity;
import zaltevo.v1153api1.symbol.SNMPSystemVariables;
import zaltevo.v1153api1.symbol.SNMPTrapDestination;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SasEsmAttributes;
import zaltevo.v1153api1.symbol.SasExpander;
import zaltevo.v1153api1.symbol.SasExpanderParent;
import zaltevo.v1153api1.symbol.SasExpanderParentType;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.ScheduleInstance;
import zaltevo.v1153api1.symbol.ScsiNodeRef;
import zaltevo.v1153api1.symbol.Sfp;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.SnapshotVolume;
import zaltevo.v1153api1.symbol.StorageArray;
import zaltevo.v1153api1.symbol.StoragePoolBundle;
import zaltevo.v1153api1.symbol.SupportCRU;
import zaltevo.v1153api1.symbol.SystemAttributeDefaults;
import zaltevo.v1153api1.symbol.Target;
import zaltevo.v1153api1.symbol.ThermalSensor;
import zaltevo.v1153api1.symbol.ThinVolume;
import zaltevo.v1153api1.symbol.Tray;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.Ups;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.Volume;
import zaltevo.v1153api1.symbol.VolumeCopy;
import zaltevo.v1153api1.symbol.VolumeCopyRef;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeRef;


/**
 * The superclass is built from the bundle's array record; the inherited getters used throughout
 * (getSaData, getPremiumFeatures, getCapabilities, getFeatureBundle, getFeatureState and others)
 * are called on that object, while the Info arrays below hold the wrapped component and volume
 * objects built from the rest of the bundle.
 */
public class StorageArrayInfo extends StorageArray
{    
    private static final String EMPTY_STRING = "";
    /**
     * Every Info object created in buildObjectGraph is registered here under its reference. The
     * ...For lookups and updateInfoObject find objects only through this graph, so an object never
     * passed to updateManagementObject cannot be found by reference.
     */
    private ObjectGraph            m_ObjectGraph = new ObjectGraph();
    /**
     * A new reference made in the constructor rather than one taken from the bundle; getReference
     * returns it.
     */
    private ManagementObjectReference m_Ref;
    
    /**
     * Set in buildObjectGraph when any drive reports available or any free extent exists, and
     * never cleared afterwards.
     */
    private boolean m_ContainsFreeSpace = false;
    /**
     * Set only by the drive scan, so free extents alone leave it false while containsFreeSpace
     * returns true.
     */
    private boolean m_ContainsFreeDrives = false;
    /**
     * Starts true and is cleared in buildObjectGraph when any battery reports either of the two
     * not-in-configuration statuses; isBatteryPartOfConfig returns it unchanged.
     */
    private boolean m_BatteryInConfig = true;

    /**
     * Each ...Ref array is filled in bundle order by buildObjectGraph; the matching ...Infos array
     * is rebuilt from those references in swizzleReferences and can be shorter, because
     * updateInfoObject drops unresolvable references, removed SFPs and components without a tray.
     */
    private ManagementObjectReference[] m_AlarmRef;
    private AlarmInfo[] 		m_AlarmInfos;
    private ManagementObjectReference[] m_FanRef;
    private FanInfo[] 			m_FanInfos;
    private ManagementObjectReference[] m_BatteryRef;
    private BatteryInfo[]		m_BatteryInfos;
    private ManagementObjectReference[] m_PowerSupplyRef;
    private PowerSupplyInfo[] 		m_PowerSupplyInfos;
    private ManagementObjectReference[] m_ThermalSensorRef;
    private ThermalSensorInfo[] 	m_ThermalSensorInfos;
    private ManagementObjectReference[] m_EsmRef;
    private EsmInfo[] 			m_EsmInfos;
    private ManagementObjectReference[] m_UpsRef;
    private UpsInfo[] 			m_UpsInfos;
    private ManagementObjectReference[] m_AllMinihubRef;
    private MinihubInfo[] 		m_AllMinihubInfos;
    /**
     * Minihubs whose type value is 1, split out of m_AllMinihubInfos in swizzleReferences.
     */
    private MinihubInfo[] 		m_HostSideMinihubInfos;
    /**
     * Minihubs whose type value is 2; minihubs with any other type value appear only in
     * m_AllMinihubInfos.
     */
    private MinihubInfo[] 		m_DriveSideMinihubInfos;
    private ManagementObjectReference[] m_HostBoardRef;
    private HostBoardInfo[] 	m_HostBoardInfos;
    private ManagementObjectReference[] m_GbicRef;
    private GbicInfo[] 			m_GbicInfos;
    private ManagementObjectReference[] m_SfpRef;
    private SfpInfo[] 			m_SfpInfos;
    private ManagementObjectReference[] m_ControllerRef;
    private ControllerInfo[]		m_ControllerInfo;
    private ManagementObjectReference[] m_DriveRef;
    /**
     * Every resolved drive that has a tray, removed or not; it is copied before the removed drives
     * are split off.
     */
    private DriveInfo[]			m_AllDriveInfo;
    /**
     * The drives of m_AllDriveInfo whose status is not removed; the tray, slot, drive-set and
     * parent lookups search this array.
     */
    private DriveInfo[]			m_DriveInfo;
    /**
     * Drives that have a tray and the removed status, kept apart so the usual drive lookups skip
     * them.
     */
    private DriveInfo[]			m_RemovedDriveInfo;
    /**
     * Filled by updateInfoObject with removed drives that have no tray; swizzleReferences resets
     * it just before the drive pass.
     */
    private ArrayList			m_VirtualDriveList;
    /**
     * Array copy of m_VirtualDriveList taken right after the drive pass.
     */
    private DriveInfo[]			m_VirtualDriveInfo;
    private ManagementObjectReference[] m_VolumeRef;
    private VolumeInfo[]		m_VolumeInfo;
	private ManagementObjectReference   m_AccessVolumeRef;
	private AccessVolumeInfo 	        m_AccessVolumeInfo;
    private ManagementObjectReference[] m_VolumeGroupRef;
    private VolumeGroupInfo[]	m_VolumeGroupInfo;
    private ManagementObjectReference[] m_FreeExtentRef;
    private FreeExtentInfo[]	m_FreeExtentInfo;
    private ManagementObjectReference[] m_TrayRef;
    private TrayInfo[]		m_TrayInfo;
    private ManagementObjectReference[] m_ClusterRef;
    private ClusterInfo[]		m_ClusterInfo;
    private ManagementObjectReference[] m_HostRef;
    private HostInfo[]			m_HostInfo;
    private ManagementObjectReference[] m_HostPortRef;
    private HostPortInfo[]			m_HostPortInfo;
    private ManagementObjectReference[] m_LunMappingRef;
    private LunMappingInfo[]	        m_LunMappingInfo;
    private ManagementObjectReference[] m_SnapshotRef;
    private SnapshotVolumeInfo[]    	m_SnapshotVolumeInfo;
    private ManagementObjectReference[] m_GhostVolumeRef;
    private GhostVolumeInfo[]		m_GhostVolumeInfo;
    private ManagementObjectReference[] m_MetadataVolumeRef;
    private MetadataVolumeInfo[]	m_MetadataVolumeInfo;
    /**
     * Cleared in swizzleReferences whenever m_MetadataVolumeInfo is rebuilt, and set by
     * getMetadataVolumeInfos after it sorts that array.
     */
    private boolean                 m_MetadataVolumesSorted = false;
    private ManagementObjectReference[] m_MirrorProxyVolumeRef;
    private MirrorProxyVolumeInfo[]	m_MirrorProxyVolumeInfo;
    private ManagementObjectReference[] m_RemoteVolumeRef;
    private RemoteVolumeInfo[]		m_RemoteVolumeInfo;
    private ManagementObjectReference[] m_VolumeCopyRef;
    private VolumeCopyInfo[]		m_VolumeCopyInfo;
    private ManagementObjectReference[] m_MirrorConsistencyGroupRef;
    private MirrorConsistencyGroupInfo[]  m_MirrorConsistencyGroupInfo;
	private ManagementObjectReference[] m_InterconnectCRURef;
	private InterconnectCRUInfo[] m_InterconnectCRUInfos;
	private ManagementObjectReference[] m_SupportCRURef;
	private SupportCRUInfo[] m_SupportCRUInfos;
	private ManagementObjectReference[] m_ChannelPortRef;
	private ChannelPortInfo[] m_ChannelPortInfos;
	/**
	 * Built straight from the array record's premium features, not through the object graph;
	 * clearPremiumFeatureInfos sets it to null and nothing in this class fills it again.
	 */
	private PremiumFeatureInfo[] m_PremiumFeatureInfos;
    /**
     * Raw host board records kept beside m_HostBoardInfos and returned unchanged by getHostBoards.
     */
    private HostBoard[] m_HostBoards;
	private ManagementObjectReference[] m_SasExpanderRef;
	private SasExpanderInfo[] m_SasExpanders;
    
    /**
     * Maps each resolved VolumeInfo reference to its object; updateInfoObject adds entries on
     * every pass and never removes any.
     */
    private HashMap  m_VolumeReferenceHashMap = new HashMap();
    /**
     * Cache from Integer feature id to FeatureView, filled on first request by getFeatureView and
     * isFeatureSupported and emptied by clearFeatureView.
     */
    private HashMap  m_FeatureViews = new HashMap();
	
	private ManagementObjectReference[] m_TargetRefs;
	
	private TargetInfo[] m_TargetInfos;
	
	private ManagementObjectReference[] m_InitiatorRefs;
	
	private InitiatorInfo[] m_InitiatorInfos;
	
	/**
	 * Fixed in the constructor from the variant and one feature view; later feature changes do not
	 * update it.
	 */
	private RAIDLevel[] m_SupportedRAIDLevels;
	
	// iSCSI ethernet interfaces
    private ManagementObjectReference[] m_IscsiInterfaceRefs;
	
	/**
	 * One entry per iSCSI host interface found on any controller in buildObjectGraph, in
	 * controller-then-interface order.
	 */
	private IscsiInterfaceInfo[] m_IscsiInterfaceInfos;
	
	private ManagementObjectReference[] m_CacheBackupDeviceRefs;
	
	private CacheBackupDeviceInfo[] m_CacheBackupDeviceInfos;
	
	/**
	 * One reference per InfiniBand host interface of any controller; the resolved objects are also
	 * searched by channel port in getIbInterfaceInfoFor.
	 */
	private ManagementObjectReference[] m_IbInterfaceRefs;

	private IbInterfaceInfo[] m_IbInterfaceInfos;
    
    private ManagementObjectReference[] m_ProcessorMemoryDimmRefs;
    
    private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;
    
    private ManagementObjectReference[] m_CacheMemoryDimmRefs;
    
    private CacheMemoryDimmInfo[] m_CacheMemoryDimmInfos;
    
    private ManagementObjectReference[] m_DrawerRefs;
    
    private DrawerInfo[] m_DrawerInfos;

    // controller used as the connection point for this object graph
    private ControllerInfo m_ObjectGraphFromController;
    
    private ManagementObjectReference[] m_ScheduleInstanceRefs;
    
    private ScheduleInstanceInfo[] m_ScheduleInstanceInfos;

    // Repositories, thin volumes and point-in-time images
    private ManagementObjectReference[] m_ConcatVolumeRefs;
    private ConcatVolumeInfo[] m_ConcatVolumeInfos;
    private ManagementObjectReference[] m_ConcatVolumeMemberRefs;
    private ConcatVolumeMemberInfo[] m_ConcatVolumeMemberInfos;
    private ManagementObjectReference[] m_ThinVolumeRefs;
    private ThinVolumeInfo[] m_ThinVolumeInfos;
    private ManagementObjectReference[] m_PITConsistencyGroupRefs;
    private PITConsistencyGroupInfo[] m_PITConsistencyGroupInfos;
    private ManagementObjectReference[] m_PITGroupRefs;
    private PITGroupInfo[] m_PITGroupInfos;
    private ManagementObjectReference[] m_PITRefs;
    private PITInfo[] m_PITInfos;
    private ManagementObjectReference[] m_PITViewRefs;
    private PITViewInfo[] m_PITViewInfos;
    private ManagementObjectReference[] m_PITConsistencyGroupViewRefs;
    private PITConsistencyGroupViewInfo[] m_PITConsistencyGroupViewInfos;

    // Asynchronous mirroring
    private ManagementObjectReference[] m_AsyncMirrorGroupRefs;
    private AsyncMirrorGroupInfo[] m_AsyncMirrorGroupInfos;
    private ManagementObjectReference[] m_AsyncMirrorGroupMemberRefs;
    private AsyncMirrorGroupMemberInfo[] m_AsyncMirrorGroupMemberInfos;
    private ManagementObjectReference[] m_AsyncMirrorGroupIncompleteMemberRefs;
    private AsyncMirrorGroupIncompleteMemberInfo[] m_AsyncMirrorGroupIncompleteMemberInfos;
    private ManagementObjectReference[] m_RemoteTargetRefs;
    private RemoteTargetInfo[] m_RemoteTargetInfos;
    /**
     * Raw remote array records; they are never registered in the object graph and are only scanned
     * by getAssociatedRemoteArrayFor.
     */
    private RemoteArray[] m_RemoteArrays;

    // Flash cache
    private ManagementObjectReference[] m_FlashCacheRefs;
    private FlashCacheInfo[] m_FlashCacheInfos;
    /**
     * Kept only as references; no getter returns these objects, which stay reachable only through
     * the graph.
     */
    private ManagementObjectReference[] m_FlashCacheMapRefs;

    // SNMP agent
    private ManagementObjectReference[] m_SNMPCommunityRefs;
    private SNMPCommunityInfo[] m_SNMPCommunityInfos;
    private ManagementObjectReference[] m_SNMPTrapDestinationRefs;
    private SNMPTrapDestinationInfo[] m_SNMPTrapDestinationInfos;
    /**
     * Taken as-is from the SNMP bundle and returned by getSNMPSystemVariables.
     */
    private SNMPSystemVariables m_SNMPSystemVariables;

    // I/O interfaces
    private IoInterface[] m_IoInterfaces;
    /**
     * Only the Ethernet I/O interfaces get Info objects; their references are swizzled, but no
     * array of them is kept.
     */
    private ManagementObjectReference[] m_EthernetIoInterfaceRefs;

    // Array-level data the facade reads beside the object graph
    private SystemAttributeDefaults m_SystemAttributeDefaults = new SystemAttributeDefaults();
    private ProductCapability[] m_ProductCapabilities = new ProductCapability[0];
    
    /**
     * Maps an Ethernet interface's channel number 1 to 4 onto its resource string; any other value
     * yields the UNKNOWN resource string and a warning. A channel below 1 logs two warnings, the
     * assumption check and the default case, so channel 0 returns UNKNOWN after both messages.
     */
    public static String getEthernetInterfaceChannelName (EthernetInterface ei)
    {
        String channelName = "";
        // The assumption check only traces; it does not change which branch the switch takes.
        if(ei.getChannel() < 1 && Trace.isTracing(79, Level.WARNING))
        {
            Trace.println(79, Level.WARNING, "Failed assumption: Ethernet channel numbers start at 1");
        }
        
        switch (ei.getChannel())
        {
        	case 1:
        		channelName = Resource.getString("ETHNET_CHANNEL_NUMBER_1");
        		break;
        	case 2:
        		channelName = Resource.getString("ETHNET_CHANNEL_NUMBER_2");
        		break; 
        	case 3:
        		channelName = Resource.getString("ETHNET_CHANNEL_NUMBER_3");
        		break;
        	case 4:
        		channelName = Resource.getString("ETHNET_CHANNEL_NUMBER_4");
        		break;
        	default:
        	    if(Trace.isTracing(79, Level.WARNING))
        	    {
        	        Trace.println(79, Level.WARNING, "Could not determine channel name for Ethernet Interface: channel = "+ei.getChannel());
        	    }
        		channelName = Resource.getString("UNKNOWN");
	    }
        
        return channelName;
    }    
    /**
     * Runs the two build steps in order and then derives the supported RAID levels.
     * swizzleReferences needs the references that buildObjectGraph stores, and the feature view
     * lookup needs the superclass feature bundle set by the super call. Example: a variant that
     * excludes RAID 3, with feature view 18 present and enabled, yields levels 0, 1, 5 and 6.
     */
    public StorageArrayInfo(ObjectBundle bundle)
    {
        super(bundle.getSa());
        m_Ref = new ManagementObjectReference();
        buildObjectGraph(bundle);
        swizzleReferences();
        Trace.println(1, "StorageArrayInfo Number of objects in graph = "+m_ObjectGraph.size());        
                
        // construct list of RAID Levels that RAID controllers do support
        ArrayList raidlevels = new ArrayList();
        raidlevels.add(new RAIDLevel (0) );
        raidlevels.add(new RAIDLevel (1) );
        
        // RAID 3 is left out when the variant excludes it
        if( !VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3 ) )
        {  
        	raidlevels.add(new RAIDLevel (3) );
        }
        raidlevels.add(new RAIDLevel (5) );
        
        // getFeatureView returns null when the bundle lacks this feature id, so level 6 is added
        // only when the view exists and reports enabled; the call also stores the view in the
        // cache.
        FeatureView dquprot = getFeatureView( 18 );
        if( dquprot != null && dquprot.isEnabled() )
        {
            raidlevels.add(new RAIDLevel (6) );
        }
        
        // The array keeps insertion order, so the levels come out ascending.
        m_SupportedRAIDLevels = (RAIDLevel[]) raidlevels.toArray(new RAIDLevel[raidlevels.size()]);   
    }
    
    /**
     * Turns a null array from the bundle into an empty array of the given element type, so every
     * caller can take length and loop without a null check; a non-null array is returned as the
     * same object.
     */
    private <T> T[] getDevicesNotNull( Class<T> cls, T[] source )
    {
        if( source == null )
            return (T[]) Array.newInstance( cls, 0 );
        else
            return source;
    }
    
    /**
     * Builds one Info object per raw record by reflection. It looks up a public constructor of the
     * infos element type whose single parameter is the raw array's element type; then for each
     * index it creates the object, registers it in the graph and stores its reference at the same
     * index. infos and refs must be at least as long as Devices. Any exception, such as a missing
     * constructor or one that throws, is traced and ends the loop, leaving the remaining slots
     * null.
     */
    private void populateDevicesArray( 
            XDRType[] Devices, 
            ManagementObjectVersion[] infos, 
            ManagementObjectReference[] refs)
    {
        Class classof = infos.getClass().getComponentType();
        
        Class deviceTypeClass = Devices.getClass().getComponentType(); 
        try
        {
            // getConstructor needs an exact parameter match, so for a Tray[] input TrayInfo must
            // declare a public constructor taking Tray.
            Constructor cons = classof.getConstructor(  deviceTypeClass );
            Trace.println( 0, Level.INFO, "Load Object: "+cons.getName() );
            for( int i = 0 ; i < Devices.length; i++ )
            {
                infos[ i ] = (ManagementObjectVersion) cons.newInstance(Devices[ i ] );
                // Registration comes before reading the reference, so every stored reference names
                // an object the graph already holds.
                m_ObjectGraph.updateManagementObject(infos[i]);
                refs[ i ] = infos[ i ].getReference();
            }
        }catch( Exception e )
        {
            Trace.printStackTrace( 0, Level.WARNING, e );
        }
    
    }

    /**
     * Variant for callers that keep only the references: it allocates a throwaway Info array of
     * classof with Devices.length slots and fills it through the other overload, and the objects
     * stay reachable through the graph.
     */
    private void populateDevicesArray( 
            XDRType[] Devices, 
            Class classof,
            ManagementObjectReference[] refs)
    { 
        ManagementObjectVersion[] devices = (ManagementObjectVersion[])Array.newInstance( classof, Devices.length );
        populateDevicesArray( Devices, devices, refs);
    }
    
    /**
     * Walks the bundle section by section in a fixed order, wrapping each record, registering it
     * in the graph and storing its reference; no links between objects are resolved here. Each
     * record array goes through getDevicesNotNull, but the sub-bundles themselves (component,
     * storage pool, high-level volume, ghost volume, consistency group, flash cache, SNMP) are
     * used without a null check, so the bundle must supply them.
     */
    private void buildObjectGraph( ObjectBundle bundle)
    {
        Tray[] trays = null;
        Drive[] Devices = null;
        Controller[] controllers = null;
        FreeExtent[] freeExtents = null;
        VolumeGroup[] volumeGroups = null;
        Volume[] volumes = null;
        AccessVolume  accessBase = null;
        Cluster[] clusters = null;
        Host[] hosts = null;
        HostPort[] hostPorts = null;
        LUNMapping[] lunMappings = null;
        SnapshotVolume[] snapshots = null;
        GhostVolume[] ghostVolumes = null;
        MetadataVolume[] metadataVolumes = null;
        MirrorProxyVolume[] mirrors = null;
        RemoteVolume[] remoteVolumes = null;
        VolumeCopy[] volumeCopies = null;
        ConsistencyGroup[] consistencyGroups = null;
        // Read up front because the volume loop below hands the whole DVE array to each standard
        // volume.
        DVEVolume[] dveVol = bundle.getDveVol();
        
        ComponentBundle component = null;
        HLVolumeBundle hl = null;
        StoragePoolBundle sp = null;
		Target[] targetDevices = null;
		Initiator[] initiatorDevices = null;
        
        IOInterfaceTypeData[] ioInts = null;
        LocationInfo llli = null;
        
		InterconnectCRU[] interconnectCRUS = null;
		SupportCRU[] supportCRUS = null;
		ChannelPort[] ports = null;
		SasExpander[] sasExpanders = null;
        
        VolumeGroup[] volGroups = null;
        VolumeGroupInfo volGroupInfo = null;        
        CacheBackupDevice[] cacheBackupDevices = null;
        ProcessorMemoryDimm[] procMemDimms = null;
        CacheMemoryDimm[] cacheMemDimms = null;
        Drawer[] drawers = null;
        ScheduleInstance[] schedule = null;
        
        trays = getDevicesNotNull( 
                Tray.class, bundle.getTray() );
        m_TrayRef =  new ManagementObjectReference[ trays.length ];
        populateDevicesArray( trays, TrayInfo.class, m_TrayRef );
        //parse out the drive values...
        Devices = getDevicesNotNull(  Drive.class, bundle.getDrive() );
        
        m_DriveRef = new ManagementObjectReference[ Devices.length ];        
        DriveInfo tmpDriveInfo = null;
        // Drives are wrapped by hand instead of through populateDevicesArray so that the loop can
        // also check availability; every drive is still registered and referenced.
        for( int i = 0 ; i < Devices.length; i++ )
        {
            
            tmpDriveInfo = new DriveInfo( Devices[ i ] );
            m_ObjectGraph.updateManagementObject( tmpDriveInfo );
            m_DriveRef[i] = tmpDriveInfo.getReference();
            
            // check to see if there is free space on the array
            if (!m_ContainsFreeSpace && tmpDriveInfo.getAvailable())
            {
                m_ContainsFreeSpace = true;
                m_ContainsFreeDrives = true;
            }               
        }
        
        //Construct all component bundle info objects
        component = bundle.getComponentBundle();         
        // The blocks from fans through support CRUs share one pattern: size a reference array and
        // an Info array to the raw array, then fill both with populateDevicesArray.
        Fan[] FanDrives = getDevicesNotNull(  Fan.class, component.getFan() );        
        m_FanRef = new ManagementObjectReference[ FanDrives.length ];        
        m_FanInfos = new FanInfo[ FanDrives.length ];
        populateDevicesArray( FanDrives, m_FanInfos, m_FanRef );

        
        Alarm[] Alarms = getDevicesNotNull(  Alarm.class, component.getAlarm() );        
        m_AlarmRef = new ManagementObjectReference[ Alarms.length ];        
        m_AlarmInfos = new AlarmInfo[ Alarms.length ];
        populateDevicesArray( Alarms, m_AlarmInfos, m_AlarmRef );
        
        Battery[] Batterys = getDevicesNotNull(  Battery.class, component.getBattery() );        
        m_BatteryRef = new ManagementObjectReference[ Batterys.length ];        
        m_BatteryInfos = new BatteryInfo[ Batterys.length ];
        populateDevicesArray( Batterys, m_BatteryInfos, m_BatteryRef );
        
        // check for batteries without a CRU, which means they are not part of the configuration
        for (int i = 0; i < Batterys.length; i++)
        {
        	if (m_BatteryInfos[i].getStatus().getValue() == BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG
        			|| m_BatteryInfos[i].getStatus().getValue() == BatteryStatus.BATTERY_STAT_CONFIG_MISMATCH)
        	{
        		// battery is not part of the system configuration
        		m_BatteryInConfig = false;
        	}
        }
        
        PowerSupply[] PowerSupplys = getDevicesNotNull(  PowerSupply.class, component.getPowerSupply() );        
        m_PowerSupplyRef = new ManagementObjectReference[ PowerSupplys.length ];        
        m_PowerSupplyInfos = new PowerSupplyInfo[ PowerSupplys.length ];
        populateDevicesArray( PowerSupplys, m_PowerSupplyInfos, m_PowerSupplyRef );
        
        ThermalSensor[] ThermalSensors = getDevicesNotNull(  ThermalSensor.class, component.getThermalSensor() );        
        m_ThermalSensorRef = new ManagementObjectReference[ ThermalSensors.length ];   
        m_ThermalSensorInfos = new ThermalSensorInfo[ ThermalSensors.length ];
        populateDevicesArray( ThermalSensors, m_ThermalSensorInfos, m_ThermalSensorRef );
        
        Esm[] Esms = getDevicesNotNull(  Esm.class, component.getEsm() );        
        m_EsmRef = new ManagementObjectReference[ Esms.length ];   
        m_EsmInfos = new EsmInfo[ Esms.length ];
        populateDevicesArray( Esms, m_EsmInfos, m_EsmRef );
        
        Ups[] Upses = getDevicesNotNull(  Ups.class, component.getUps() );        
        m_UpsRef = new ManagementObjectReference[ Upses.length ];
        m_UpsInfos = new UpsInfo[ Upses.length ];
        populateDevicesArray( Upses, m_UpsInfos, m_UpsRef );
        
        Minihub[] Minihubs = getDevicesNotNull(  Minihub.class, component.getMinihub() );        
        m_AllMinihubRef = new ManagementObjectReference[ Minihubs.length ];        
        m_AllMinihubInfos = new MinihubInfo[ Minihubs.length ];
        populateDevicesArray( Minihubs, m_AllMinihubInfos, m_AllMinihubRef );
       
        Gbic[] Gbics = getDevicesNotNull(  Gbic.class, component.getGbic() );        
        m_GbicRef = new ManagementObjectReference[ Gbics.length ];        
        m_GbicInfos = new GbicInfo[ Gbics.length ];
        populateDevicesArray( Gbics, m_GbicInfos, m_GbicRef );
        
        HostBoard[] HostBoards = getDevicesNotNull(  HostBoard.class, component.getHostBoard() );        
        m_HostBoardRef = new ManagementObjectReference[ HostBoards.length ];        
        m_HostBoardInfos = new HostBoardInfo[ HostBoards.length ];
        populateDevicesArray( HostBoards, m_HostBoardInfos, m_HostBoardRef );
        
        Sfp[] Sfps = getDevicesNotNull(  Sfp.class, component.getSfp() );        
        m_SfpRef = new ManagementObjectReference[ Sfps.length ];        
        m_SfpInfos = new SfpInfo[ Sfps.length ];
        populateDevicesArray( Sfps, m_SfpInfos, m_SfpRef );
        
		InterconnectCRU[] InterconnectCRUs = getDevicesNotNull(  InterconnectCRU.class, component.getInterconnectCRU() );        
		m_InterconnectCRURef = new ManagementObjectReference[ InterconnectCRUs.length ];        
		m_InterconnectCRUInfos = new InterconnectCRUInfo[ InterconnectCRUs.length ];
		populateDevicesArray( InterconnectCRUs, m_InterconnectCRUInfos, m_InterconnectCRURef );
		
		SupportCRU[] SupportCRUs = getDevicesNotNull(  SupportCRU.class, component.getSupportCRU() );        
		m_SupportCRURef = new ManagementObjectReference[ SupportCRUs.length ];        
		m_SupportCRUInfos = new SupportCRUInfo[ SupportCRUs.length ];
		populateDevicesArray( SupportCRUs, m_SupportCRUInfos, m_SupportCRURef );
		
        // Controllers keep only references here; their Info array is built in swizzleReferences.
        controllers = getDevicesNotNull( 
                Controller.class, bundle.getController() );
        m_ControllerRef = new ManagementObjectReference[ controllers.length ];
        populateDevicesArray( controllers, ControllerInfo.class, m_ControllerRef );
        
        // Channel port locations come from the array record itself, not from the component bundle.
        ports = getDevicesNotNull( 
        		ChannelPort.class, bundle.getSa().getChannelPortLocations() );
        m_ChannelPortRef = new ManagementObjectReference[ ports.length ];
        m_ChannelPortInfos = new ChannelPortInfo[ ports.length ];
        populateDevicesArray( ports, m_ChannelPortInfos, m_ChannelPortRef );
        
        sasExpanders = getDevicesNotNull(SasExpander.class, component.getSasExpander());
        m_SasExpanderRef = new ManagementObjectReference[sasExpanders.length];
        m_SasExpanders = new SasExpanderInfo[sasExpanders.length];
        populateDevicesArray(sasExpanders, m_SasExpanders, m_SasExpanderRef);
        
        // Volumes are wrapped by hand so that each one can be given the DVE records; setDVEStatus
        // is skipped when the DVE array is empty.
        volumes = getDevicesNotNull(
                Volume.class, bundle.getVolume() );
        m_VolumeRef = new ManagementObjectReference[volumes.length];
        VolumeInfo tmpVolInfo = null;
        for (int i = 0; i < volumes.length; i++)
        {
            tmpVolInfo = new VolumeInfo(volumes[i]);
            if( dveVol.length != 0 )
            	tmpVolInfo.setDVEStatus( dveVol );
            m_ObjectGraph.updateManagementObject(tmpVolInfo);
            m_VolumeRef[i] = tmpVolInfo.getReference();
        }
        
        // The access volume is a single object taken from the array record; it is registered like
        // the others but kept as one reference.
        accessBase = bundle.getSa().getAccessVolume();
        AccessVolumeInfo accessInfo = new AccessVolumeInfo( accessBase );
        m_ObjectGraph.updateManagementObject( accessInfo );
        m_AccessVolumeRef = accessInfo.getReference(); 

        volumeGroups = getDevicesNotNull( 
                VolumeGroup.class, bundle.getVolumeGroup() );
        m_VolumeGroupRef = new ManagementObjectReference[ volumeGroups.length ];        
        populateDevicesArray( volumeGroups, VolumeGroupInfo.class, m_VolumeGroupRef );    
        
        freeExtents = getDevicesNotNull( 
                FreeExtent.class, bundle.getFreeExtent() );
        m_FreeExtentRef =  new ManagementObjectReference[ freeExtents.length ];        
        populateDevicesArray( freeExtents, FreeExtentInfo.class, m_FreeExtentRef );
        // Free extents mark the array as having free space but leave m_ContainsFreeDrives as the
        // drive scan set it.
        if (freeExtents.length > 0)
        {
            m_ContainsFreeSpace = true;
        }
        
        sp = bundle.getStoragePoolBundle();
        clusters = getDevicesNotNull( 
                Cluster.class, sp.getCluster() );
        m_ClusterRef =  new ManagementObjectReference[ clusters.length ]; 
        populateDevicesArray( clusters, ClusterInfo.class, m_ClusterRef );
        
        hosts = getDevicesNotNull( 
                Host.class, sp.getHost() );
        m_HostRef = new ManagementObjectReference[ hosts.length ];
        populateDevicesArray( hosts, HostInfo.class, m_HostRef );
        
        hostPorts = getDevicesNotNull( 
                HostPort.class, sp.getHostPort() );
        m_HostPortRef = new ManagementObjectReference[ hostPorts.length ];
        populateDevicesArray( hostPorts, HostPortInfo.class, m_HostPortRef );
        
        targetDevices = getDevicesNotNull(Target.class, sp.getTarget());
        m_TargetRefs = new ManagementObjectReference[targetDevices.length];
        populateDevicesArray( targetDevices, TargetInfo.class, m_TargetRefs );
        
        initiatorDevices = getDevicesNotNull(Initiator.class, sp.getInitiator());
        m_InitiatorRefs = new ManagementObjectReference[initiatorDevices.length];
        populateDevicesArray( initiatorDevices, InitiatorInfo.class, m_InitiatorRefs );
        
        lunMappings = getDevicesNotNull( 
                LUNMapping.class, sp.getLunMapping() );
        m_LunMappingRef = new ManagementObjectReference[ lunMappings.length ];
        populateDevicesArray( lunMappings, LunMappingInfo.class, m_LunMappingRef );
        
        hl = bundle.getHighLevelVolBundle();

        snapshots = getDevicesNotNull( 
                SnapshotVolume.class, hl.getSnapshotVol() );
        m_SnapshotRef = new ManagementObjectReference[ snapshots.length ];
        populateDevicesArray( snapshots, SnapshotVolumeInfo.class, m_SnapshotRef );
        
        // NOTE: unlike most of these objects, Ghost volumes are passed to JAL as
        //       children of the Ghost Volume Bundle.
        GhostVolBundle ghostVols = bundle.getGhostVolBundle();
        ghostVolumes = getDevicesNotNull( 
                GhostVolume.class, ghostVols.getGhostVol() );
        m_GhostVolumeRef = new ManagementObjectReference[ ghostVolumes.length ];
        populateDevicesArray( ghostVolumes, GhostVolumeInfo.class, m_GhostVolumeRef );
        
        metadataVolumes = getDevicesNotNull( 
                MetadataVolume.class, hl.getMetadataVol() );
        m_MetadataVolumeRef = new ManagementObjectReference[ metadataVolumes.length ];
        populateDevicesArray( metadataVolumes, MetadataVolumeInfo.class, m_MetadataVolumeRef );  
       
        mirrors = getDevicesNotNull( 
                MirrorProxyVolume.class, hl.getMirrorVol() );
        m_MirrorProxyVolumeRef = new ManagementObjectReference[mirrors.length];
        populateDevicesArray( mirrors, MirrorProxyVolumeInfo.class, m_MirrorProxyVolumeRef );
        
        remoteVolumes = getDevicesNotNull( 
                RemoteVolume.class, hl.getRemoteVol() );
        m_RemoteVolumeRef =  new ManagementObjectReference[ remoteVolumes.length ];
        populateDevicesArray( remoteVolumes, RemoteVolumeInfo.class, m_RemoteVolumeRef );
        
        volumeCopies = getDevicesNotNull( 
                VolumeCopy.class, hl.getVolumeCopy() );
        m_VolumeCopyRef =  new ManagementObjectReference[ volumeCopies.length ];
        populateDevicesArray( volumeCopies, VolumeCopyInfo.class, m_VolumeCopyRef );
        
        
        consistencyGroups = getDevicesNotNull( 
                ConsistencyGroup.class, bundle.getConsistencyGroupBundle().getConsistencyGroup() );
        m_MirrorConsistencyGroupRef =  new ManagementObjectReference[consistencyGroups.length];
        populateDevicesArray( consistencyGroups, MirrorConsistencyGroupInfo.class, m_MirrorConsistencyGroupRef);
        
        // The raw host board records are kept too, for getHostBoards, separately from the Info
        // objects built above.
        m_HostBoards = getDevicesNotNull( 
                HostBoard.class, component.getHostBoard() );
        
        // Premium features are wrapped with this object as their owner but never registered in the
        // graph, so no reference lookup finds them.
        PremiumFeature[] pf = getDevicesNotNull(
                PremiumFeature.class, bundle.getSa().getPremiumFeatures());
        m_PremiumFeatureInfos = new PremiumFeatureInfo[pf.length];
        for(int i = 0; i < pf.length; i++)
        {
            m_PremiumFeatureInfos[i] = new PremiumFeatureInfo(pf[i], this);
        }
        
		ArrayList tempIscsiInterfaces = new ArrayList();

		ArrayList tempIbInterfaceList = new ArrayList();
		
		// The raw controller records are scanned again for host interfaces. Each iSCSI or
		// InfiniBand entry becomes its own Info object, so a controller with two iSCSI ports
		// yields two IscsiInterfaceInfo objects; other interface types are skipped here.
		Controller[] theControllers = bundle.getController();
		IOInterfaceTypeData[] theIOInterfaceTypes = null;
		IscsiInterfaceInfo theIscsiInterfaces = null;
		IbInterfaceInfo theIbInterfaces = null;
		
		// collect the iSCSI and InfiniBand host interfaces of every controller
		for(int i=0; i < theControllers.length; i++)
		{
			theIOInterfaceTypes = theControllers[i].getHostInterfaces();
			for(int p=0; p < theIOInterfaceTypes.length; p++)
			{
				if(theIOInterfaceTypes[p].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
				{
					theIscsiInterfaces = new IscsiInterfaceInfo(theIOInterfaceTypes[p].getIscsi());
                    // The iSCSI object is given its controller's whole host interface list to work
                    // out its channel port number.
                    theIscsiInterfaces.calculateChannelPortNumber( theIOInterfaceTypes );
					m_ObjectGraph.updateManagementObject( theIscsiInterfaces );
					tempIscsiInterfaces.add(theIscsiInterfaces.getReference());	
				}else if(theIOInterfaceTypes[p].getInterfaceType().getValue() == IOInterfaceType.IO_IF_IB)
				{
					theIbInterfaces = new IbInterfaceInfo( theIOInterfaceTypes[p].getIb() );
					m_ObjectGraph.updateManagementObject( theIbInterfaces );
					tempIbInterfaceList.add(theIbInterfaces.getReference());
				}
			}
		}
		
		// The arrays are sized to the lists, which hold references in controller-then-interface
		// order.
		m_IscsiInterfaceRefs = (ManagementObjectReference[])tempIscsiInterfaces.toArray(new ManagementObjectReference[tempIscsiInterfaces.size()]);
        
		m_IbInterfaceRefs = (ManagementObjectReference[]) tempIbInterfaceList.toArray( new ManagementObjectReference[ tempIbInterfaceList.size() ] );
		
		cacheBackupDevices = getDevicesNotNull( CacheBackupDevice.class, component.getCacheBackupDevice() );
        m_CacheBackupDeviceRefs = new ManagementObjectReference[cacheBackupDevices.length];
        populateDevicesArray( cacheBackupDevices, CacheBackupDeviceInfo.class, m_CacheBackupDeviceRefs );

        procMemDimms = getDevicesNotNull( ProcessorMemoryDimm.class, component.getProcessorMemoryDimm() );
        m_ProcessorMemoryDimmRefs = new ManagementObjectReference[procMemDimms.length];
        populateDevicesArray( procMemDimms, ProcessorMemoryDimmInfo.class, m_ProcessorMemoryDimmRefs );
        
        cacheMemDimms = getDevicesNotNull( CacheMemoryDimm.class, component.getCacheMemoryDimm() );
        m_CacheMemoryDimmRefs = new ManagementObjectReference[cacheMemDimms.length];
        populateDevicesArray( cacheMemDimms, CacheMemoryDimmInfo.class, m_CacheMemoryDimmRefs );
        
        drawers = getDevicesNotNull( Drawer.class, component.getDrawer() );
        m_DrawerRefs = new ManagementObjectReference[ drawers.length ];
        populateDevicesArray( drawers, DrawerInfo.class, m_DrawerRefs );
        
        schedule = getDevicesNotNull( ScheduleInstance.class, bundle.getSchedule() );
        m_ScheduleInstanceRefs =  new ManagementObjectReference[ schedule.length ];
        m_ScheduleInstanceInfos = new ScheduleInstanceInfo[ schedule.length ];
        populateDevicesArray( schedule, m_ScheduleInstanceInfos, m_ScheduleInstanceRefs );

        // repositories and thin volumes
        ConcatVolume[] concatVolumes = getDevicesNotNull( ConcatVolume.class, hl.getConcatVolume() );
        m_ConcatVolumeRefs = new ManagementObjectReference[ concatVolumes.length ];
        populateDevicesArray( concatVolumes, ConcatVolumeInfo.class, m_ConcatVolumeRefs );

        ConcatVolumeMember[] concatMembers = getDevicesNotNull( ConcatVolumeMember.class, hl.getConcatVolMember() );
        m_ConcatVolumeMemberRefs = new ManagementObjectReference[ concatMembers.length ];
        populateDevicesArray( concatMembers, ConcatVolumeMemberInfo.class, m_ConcatVolumeMemberRefs );

        // Thin volumes are wrapped by hand with the same three steps populateDevicesArray
        // performs: build, register, keep the reference.
        ThinVolume[] thinVolumes = getDevicesNotNull( ThinVolume.class, hl.getThinVolume() );
        m_ThinVolumeRefs = new ManagementObjectReference[ thinVolumes.length ];
        for( int i = 0; i < thinVolumes.length; i++ )
        {
            ThinVolumeInfo thinVolumeInfo = new ThinVolumeInfo( thinVolumes[i] );
            m_ObjectGraph.updateManagementObject( thinVolumeInfo );
            m_ThinVolumeRefs[i] = thinVolumeInfo.getReference();
        }

        // point-in-time images
        PITConsistencyGroup[] pitConsistencyGroups = getDevicesNotNull( PITConsistencyGroup.class, hl.getPitConsistencyGroup() );
        m_PITConsistencyGroupRefs = new ManagementObjectReference[ pitConsistencyGroups.length ];
        populateDevicesArray( pitConsistencyGroups, PITConsistencyGroupInfo.class, m_PITConsistencyGroupRefs );

        PITGroup[] pitGroups = getDevicesNotNull( PITGroup.class, hl.getPitGroup() );
        m_PITGroupRefs = new ManagementObjectReference[ pitGroups.length ];
        populateDevicesArray( pitGroups, PITGroupInfo.class, m_PITGroupRefs );

        PIT[] pits = getDevicesNotNull( PIT.class, hl.getPit() );
        m_PITRefs = new ManagementObjectReference[ pits.length ];
        populateDevicesArray( pits, PITInfo.class, m_PITRefs );

        PITView[] pitViews = getDevicesNotNull( PITView.class, hl.getPitView() );
        m_PITViewRefs = new ManagementObjectReference[ pitViews.length ];
        populateDevicesArray( pitViews, PITViewInfo.class, m_PITViewRefs );

        PITConsistencyGroupView[] cgViews = getDevicesNotNull( PITConsistencyGroupView.class, hl.getPitConsistencyGroupView() );
        m_PITConsistencyGroupViewRefs = new ManagementObjectReference[ cgViews.length ];
        populateDevicesArray( cgViews, PITConsistencyGroupViewInfo.class, m_PITConsistencyGroupViewRefs );

        // asynchronous mirroring
        AsyncMirrorGroup[] mirrorGroups = getDevicesNotNull( AsyncMirrorGroup.class, hl.getAsyncMirrorGroup() );
        m_AsyncMirrorGroupRefs = new ManagementObjectReference[ mirrorGroups.length ];
        populateDevicesArray( mirrorGroups, AsyncMirrorGroupInfo.class, m_AsyncMirrorGroupRefs );

        AsyncMirrorGroupMember[] mirrorMembers = getDevicesNotNull( AsyncMirrorGroupMember.class, hl.getAsyncMirrorGroupMember() );
        m_AsyncMirrorGroupMemberRefs = new ManagementObjectReference[ mirrorMembers.length ];
        populateDevicesArray( mirrorMembers, AsyncMirrorGroupMemberInfo.class, m_AsyncMirrorGroupMemberRefs );

        AsyncMirrorGroupIncompleteMember[] incompleteMembers =
            getDevicesNotNull( AsyncMirrorGroupIncompleteMember.class, hl.getAsyncMirrorGroupIncompleteMember() );
        m_AsyncMirrorGroupIncompleteMemberRefs = new ManagementObjectReference[ incompleteMembers.length ];
        populateDevicesArray( incompleteMembers, AsyncMirrorGroupIncompleteMemberInfo.class, m_AsyncMirrorGroupIncompleteMemberRefs );

        RemoteTarget[] remoteTargets = getDevicesNotNull( RemoteTarget.class, sp.getRemoteTarget() );
        m_RemoteTargetRefs = new ManagementObjectReference[ remoteTargets.length ];
        populateDevicesArray( remoteTargets, RemoteTargetInfo.class, m_RemoteTargetRefs );

        // Remote arrays are kept raw, never wrapped or registered.
        m_RemoteArrays = getDevicesNotNull( RemoteArray.class, bundle.getRemoteArray() );

        // flash cache
        FlashCacheBundle flashCacheBundle = bundle.getFlashCacheBundle();
        FlashCache[] flashCaches = getDevicesNotNull( FlashCache.class, flashCacheBundle.getFlashCache() );
        m_FlashCacheRefs = new ManagementObjectReference[ flashCaches.length ];
        populateDevicesArray( flashCaches, FlashCacheInfo.class, m_FlashCacheRefs );

        FlashCacheMap[] flashCacheMaps = getDevicesNotNull( FlashCacheMap.class, flashCacheBundle.getFlashCacheMap() );
        m_FlashCacheMapRefs = new ManagementObjectReference[ flashCacheMaps.length ];
        populateDevicesArray( flashCacheMaps, FlashCacheMapInfo.class, m_FlashCacheMapRefs );

        // SNMP agent
        SNMPAgentBundle snmpBundle = bundle.getSnmpBundle();
        SNMPCommunity[] communities = getDevicesNotNull( SNMPCommunity.class, snmpBundle.getCommunity() );
        m_SNMPCommunityRefs = new ManagementObjectReference[ communities.length ];
        populateDevicesArray( communities, SNMPCommunityInfo.class, m_SNMPCommunityRefs );

        SNMPTrapDestination[] trapDestinations = getDevicesNotNull( SNMPTrapDestination.class, snmpBundle.getTrapDestination() );
        m_SNMPTrapDestinationRefs = new ManagementObjectReference[ trapDestinations.length ];
        populateDevicesArray( trapDestinations, SNMPTrapDestinationInfo.class, m_SNMPTrapDestinationRefs );
        m_SNMPSystemVariables = snmpBundle.getSystemVariables();

        // I/O interfaces; the Ethernet host interfaces get their own info objects
        m_IoInterfaces = getDevicesNotNull( IoInterface.class, bundle.getIoInterface() );
        ArrayList ethernetRefs = new ArrayList();
        for( IoInterface ioInterface : m_IoInterfaces )
        {
            if( ioInterface.getIoInterfaceTypeData().getInterfaceType().getValue() == IOInterfaceType.IO_IF_ETHERNET )
            {
                EthernetIoInterfaceInfo ethernetInfo = new EthernetIoInterfaceInfo( ioInterface.getIoInterfaceTypeData().getEthernet() );
                m_ObjectGraph.updateManagementObject( ethernetInfo );
                ethernetRefs.add( ethernetInfo.getReference() );
            }
        }
        m_EthernetIoInterfaceRefs = (ManagementObjectReference[]) ethernetRefs.toArray( new ManagementObjectReference[ ethernetRefs.size() ] );
    }
    
    /**
     * Keeps the drives of the given array whose swizzled volume group has a reference equal to
     * volGroupRef, in array order; drives without a group are skipped. It depends on
     * swizzleReferences having linked each drive to its VolumeGroupInfo.
     */
    private DriveInfo[] getRequestedDriveInfosInVolGroup( 
        VolumeGroupRef volGroupRef, DriveInfo[] DriveInfos )
    {
        Vector result = new Vector( DriveInfos.length ); 
        VolumeGroupInfo vgi = null;
        DriveInfo di = null;
        for (int i = 0; i < DriveInfos.length; i++)
        {
            vgi = DriveInfos[i].getVolumeGroupInfo();
            if (vgi != null && vgi.getReference().equals( volGroupRef ))
            {
                result.addElement( DriveInfos[i] );
            }
            
        }
        DriveInfo[] returnVal = new DriveInfo[ result.size() ];
        result.copyInto( returnVal );
        return returnVal;

    }
    
    /**
     * Resolves every stored reference through updateInfoObject and rebuilds the Info arrays from
     * the results, then runs extra passes: minihub split, removed-drive split, host port type
     * repair, LUN ordering and snapshot-to-volume links. Order matters: m_VirtualDriveList must be
     * reset before the drive pass because updateInfoObject appends to it, volumes must be swizzled
     * before snapshots link to them, and host ports must be resolved before their type index is
     * checked. Running it again re-swizzles every object and re-adds entries to
     * m_VolumeReferenceHashMap.
     */
    public void swizzleReferences()
    {
        Vector Minitemp = new Vector();
        Vector Mtemp = new Vector();
        ArrayList removedDrives = new ArrayList();
        Vector sfpTemp;
		
		// support CRU
		sfpTemp = updateInfoObject( m_SupportCRURef );
		// Each component array is replaced by the resolved objects, so its length can drop below
		// that of its reference array.
		m_SupportCRUInfos = new SupportCRUInfo[sfpTemp.size()];
		sfpTemp.copyInto( m_SupportCRUInfos );
        
        // Fans
        sfpTemp = updateInfoObject( m_FanRef );
        m_FanInfos = new FanInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_FanInfos );

        // Alarms
        sfpTemp = updateInfoObject( m_AlarmRef );
        m_AlarmInfos = new AlarmInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_AlarmInfos );
        
        // Batterys
        sfpTemp = updateInfoObject( m_BatteryRef );
        m_BatteryInfos = new BatteryInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_BatteryInfos );

        // Power Supplys
        sfpTemp = updateInfoObject( m_PowerSupplyRef );
        m_PowerSupplyInfos = new PowerSupplyInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_PowerSupplyInfos );
                
        // ESMs
        sfpTemp = updateInfoObject( m_EsmRef );
        m_EsmInfos = new EsmInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_EsmInfos );
        
        // Ups
        sfpTemp = updateInfoObject( m_UpsRef );
        m_UpsInfos = new UpsInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_UpsInfos );
        
        // Minihubs
        sfpTemp = updateInfoObject( m_AllMinihubRef );
        m_AllMinihubInfos = new MinihubInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_AllMinihubInfos );                
        
        // split minihubs into host side and drive side
        for( int i = 0 ; i < m_AllMinihubInfos.length; i++ )
        {
            if( m_AllMinihubInfos[i].getMinihubData().getMinihubType().getValue() == 1 )
            {
                Minitemp.addElement( m_AllMinihubInfos[i] );
            }
            else if( m_AllMinihubInfos[i].getMinihubData().getMinihubType().getValue() == 2 )
            {
                Mtemp.addElement( m_AllMinihubInfos[i] );
            }
        }

        m_HostSideMinihubInfos = new MinihubInfo[Minitemp.size()];
        Minitemp.copyInto( m_HostSideMinihubInfos );
        Minitemp.removeAllElements();
        m_DriveSideMinihubInfos = new MinihubInfo[Mtemp.size()];
        Mtemp.copyInto( m_DriveSideMinihubInfos );
        Mtemp.removeAllElements();
        
        // Gbics
        sfpTemp = updateInfoObject( m_GbicRef );
        m_GbicInfos = new GbicInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_GbicInfos );

        // Host Boards
        sfpTemp = updateInfoObject( m_HostBoardRef );
        m_HostBoardInfos = new HostBoardInfo[sfpTemp.size()];
        sfpTemp.copyInto( m_HostBoardInfos );                
        
         // Sfps
         sfpTemp = updateInfoObject( m_SfpRef );
         m_SfpInfos = new SfpInfo[sfpTemp.size()];
         sfpTemp.copyInto( m_SfpInfos );                
         
		// Interconnect CRUs
		sfpTemp = updateInfoObject( m_InterconnectCRURef );
		m_InterconnectCRUInfos = new InterconnectCRUInfo[sfpTemp.size()];
		sfpTemp.copyInto( m_InterconnectCRUInfos );                
		 
        Vector temp = updateInfoObject( m_ControllerRef );
        m_ControllerInfo = new ControllerInfo[ temp.size() ];
        temp.copyInto( m_ControllerInfo );
        
        // Must be reset before the drive pass below, since updateInfoObject adds tray-less removed
        // drives to this list as it resolves them.
        m_VirtualDriveList = new ArrayList();
         
        // m_AllDriveInfo is copied out before the removed drives are taken from the vector, so it
        // keeps them.
        temp = updateInfoObject( m_DriveRef );
        m_AllDriveInfo = new DriveInfo[ temp.size() ];
        temp.copyInto( m_AllDriveInfo );
        
        // Separate out the removed drives so we don't process those
        for (Iterator iter = temp.iterator(); iter.hasNext(); )
        {
            DriveInfo driveInfo = (DriveInfo) iter.next();
            if (driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
            {
                iter.remove();
                removedDrives.add( driveInfo );
            }
        }
        
        m_DriveInfo = new DriveInfo[ temp.size() ];
        temp.copyInto( m_DriveInfo );
        
		m_RemovedDriveInfo = new DriveInfo[  removedDrives.size() ];
		removedDrives.toArray( m_RemovedDriveInfo);
		// Copied after the drive pass so it holds every tray-less removed drive that
		// updateInfoObject collected.
		m_VirtualDriveInfo = new DriveInfo[ m_VirtualDriveList.size() ];
		m_VirtualDriveList.toArray( m_VirtualDriveInfo );
		
        temp = updateInfoObject( m_ChannelPortRef );
        if (temp != null)
        {
        	m_ChannelPortInfos = new ChannelPortInfo[ temp.size() ];
        	temp.copyInto( m_ChannelPortInfos );
        }
        else
        {
        	m_ChannelPortInfos = new ChannelPortInfo[0];
        }
        
        temp = updateInfoObject(m_SasExpanderRef);
        m_SasExpanders = new SasExpanderInfo[temp.size()];
        temp.copyInto(m_SasExpanders);
        
        temp = updateInfoObject( m_VolumeRef );
        m_VolumeInfo = new VolumeInfo[ temp.size() ];
        temp.copyInto( m_VolumeInfo );
        
		// The access volume is resolved directly, so it skips the tray filter and is not added to
		// m_VolumeReferenceHashMap; a bad reference is only traced and leaves the field null.
		m_AccessVolumeInfo = (AccessVolumeInfo) m_ObjectGraph.resolveReference( m_AccessVolumeRef );
		if( m_AccessVolumeInfo != null )
                    m_AccessVolumeInfo.swizzleReferences( m_ObjectGraph );
                else if( Trace.isTracing(79) )
			Trace.println( 79, 
                "**** StorageArrayInfo: Object graph contains bad AccessVolumeRef "+
                    Trace.bytesToString(m_AccessVolumeRef.getRawRef()));
        
        temp = updateInfoObject( m_VolumeGroupRef );
        m_VolumeGroupInfo = new VolumeGroupInfo[ temp.size() ];
        temp.copyInto( m_VolumeGroupInfo );

        temp = updateInfoObject( m_FreeExtentRef );
        m_FreeExtentInfo = new FreeExtentInfo[ temp.size() ];
        temp.copyInto( m_FreeExtentInfo );        

        temp = updateInfoObject( m_TrayRef );
        m_TrayInfo = new TrayInfo[ temp.size() ];
        temp.copyInto( m_TrayInfo );
        
        temp = updateInfoObject( m_ClusterRef );
        m_ClusterInfo = new ClusterInfo[ temp.size() ];
        temp.copyInto( m_ClusterInfo );
        
        temp = updateInfoObject( m_HostRef );
        m_HostInfo = new HostInfo[ temp.size() ];
        temp.copyInto( m_HostInfo );
        
        temp = updateInfoObject( m_HostPortRef );
        m_HostPortInfo = new HostPortInfo[ temp.size() ];
        temp.copyInto( m_HostPortInfo );
        
        // Host ports whose type index is -1, or is not among the indices getHostValuesByIndex can
        // find, are set to the default index; an index that the consolidated host type list leaves
        // out is replaced the same way. getHostValuesByIndex rebuilds the whole list on each call,
        // so this loop costs one rebuild per host port.
        for ( int i = 0; i < m_HostPortInfo.length; i++ )
        {
            // if the index is invalid, point the host port at the default host OS type
            HostValuesIndex hvi = getHostValuesByIndex( m_HostPortInfo[i].getHostPortTypeIndex() );
            if ( hvi == null )
            {
                if ( Trace.isTracing(79) )
                {
                    Trace.println( 79, 
                    "**** StorageArrayInfo: Object Graph contains host port with bad type index "+
                    m_HostPortInfo[i].getHostPortTypeIndex() +
                    Trace.bytesToString(m_HostPortRef[i].getRawRef()));
                }
                m_HostPortInfo[i].setHostPortTypeIndex(getDefaultHostPortTypeIndex());
            }
        }
        
        temp = updateInfoObject( m_TargetRefs );
        m_TargetInfos = new TargetInfo[ temp.size() ];
        temp.copyInto( m_TargetInfos );
        
        temp = updateInfoObject( m_InitiatorRefs );
        m_InitiatorInfos = new InitiatorInfo[ temp.size() ];
        temp.copyInto( m_InitiatorInfos );
        
        // Orders the LUN mappings by LUN with an insertion sort: each mapping goes before the
        // first placed mapping with a strictly larger LUN, otherwise at the end, so equal LUNs
        // keep bundle order. LUNs 3, 1, 3, 0 give 3, then 1 3, then 1 3 3, then 0 1 3 3. The inner
        // bound j < i holds because every earlier mapping has been placed, so lunTmp has exactly i
        // entries.
        temp = updateInfoObject( m_LunMappingRef );
        Vector lunTmp = new Vector( temp.size() );
        for (int i = 0; i < temp.size(); i++)
        {
            boolean hasBeenSorted = false;
            for (int j = 0; j < i; j++)
            {
                if ( ( (LunMappingInfo)temp.elementAt( i ) ).getLun() < 
                	( (LunMappingInfo)lunTmp.elementAt( j )).getLun() ) 
                {
                	lunTmp.insertElementAt( temp.elementAt( i ), j );
                	hasBeenSorted =true;
                	break;
                } 
            }
            
            if (!hasBeenSorted)
            {
            	lunTmp.addElement( temp.elementAt( i ) );
            }
                
        }

        m_LunMappingInfo = new LunMappingInfo[ lunTmp.size() ];
        lunTmp.copyInto( m_LunMappingInfo );
        
        temp = updateInfoObject( m_SnapshotRef );
        m_SnapshotVolumeInfo = new SnapshotVolumeInfo[ temp.size() ];
        temp.copyInto( m_SnapshotVolumeInfo );
		// Links each snapshot to its base volume when that base is a VolumeInfo; other base kinds
		// stay unlinked. This needs the volumes swizzled above.
		for (int i = 0; i < m_SnapshotVolumeInfo.length; i++)
		{
			if( JALUtil.isVolumeInfo(m_SnapshotVolumeInfo[i].getBaseVolumeInfo() ) )
			{
				((VolumeInfo)m_SnapshotVolumeInfo[i].getBaseVolumeInfo()).addAssociatedSnapshot( m_SnapshotVolumeInfo[i] );
			}
		}
        
        temp = updateInfoObject( m_GhostVolumeRef );
        m_GhostVolumeInfo = new GhostVolumeInfo[ temp.size() ];
        temp.copyInto( m_GhostVolumeInfo );
        
        temp = updateInfoObject( m_MetadataVolumeRef );
        m_MetadataVolumeInfo = new MetadataVolumeInfo[ temp.size() ];
        temp.copyInto( m_MetadataVolumeInfo );
        
        temp = updateInfoObject( m_MirrorProxyVolumeRef );
        m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo[ temp.size() ];
        temp.copyInto( m_MirrorProxyVolumeInfo );

        temp = updateInfoObject( m_RemoteVolumeRef );
        m_RemoteVolumeInfo = new RemoteVolumeInfo[ temp.size() ];
        temp.copyInto( m_RemoteVolumeInfo );

        // The metadata array was just rebuilt in bundle order, so getMetadataVolumeInfos must sort
        // it again.
        m_MetadataVolumesSorted = false;
        
        temp = updateInfoObject( m_VolumeCopyRef );
        m_VolumeCopyInfo = new VolumeCopyInfo[ temp.size() ];
        temp.copyInto( m_VolumeCopyInfo );
        
        temp = updateInfoObject( m_MirrorConsistencyGroupRef );
        m_MirrorConsistencyGroupInfo = new MirrorConsistencyGroupInfo[temp.size()];
        temp.copyInto( m_MirrorConsistencyGroupInfo);
        
        temp = updateInfoObject( m_IscsiInterfaceRefs );
        m_IscsiInterfaceInfos = new IscsiInterfaceInfo[temp.size()];
        temp.copyInto( m_IscsiInterfaceInfos );
                
        temp = updateInfoObject( m_IbInterfaceRefs );
        m_IbInterfaceInfos = new IbInterfaceInfo[ temp.size() ];
        temp.copyInto( m_IbInterfaceInfos );
        
        temp = updateInfoObject( m_CacheBackupDeviceRefs);
        m_CacheBackupDeviceInfos = new CacheBackupDeviceInfo[temp.size()];
        temp.copyInto(m_CacheBackupDeviceInfos);
        
        if( m_ProcessorMemoryDimmRefs != null)
        {
            temp = updateInfoObject( m_ProcessorMemoryDimmRefs);
            m_ProcessorMemoryDimmInfos = new ProcessorMemoryDimmInfo[temp.size()];
            temp.copyInto(m_ProcessorMemoryDimmInfos);
        }
        
        if( m_CacheMemoryDimmRefs != null)
        {
            temp = updateInfoObject( m_CacheMemoryDimmRefs);
            m_CacheMemoryDimmInfos = new CacheMemoryDimmInfo[temp.size()];
            temp.copyInto(m_CacheMemoryDimmInfos);
        }
        
        if( m_DrawerRefs != null)
        {
            temp = updateInfoObject( m_DrawerRefs );
            m_DrawerInfos = new DrawerInfo[temp.size()];
            temp.copyInto(m_DrawerInfos);
        }
        
        temp = updateInfoObject( m_ThermalSensorRef );
        m_ThermalSensorInfos = new ThermalSensorInfo[temp.size()];
        temp.copyInto(m_ThermalSensorInfos);
        
        if( m_ScheduleInstanceRefs != null)
        {
            temp = updateInfoObject( m_ScheduleInstanceRefs );
            m_ScheduleInstanceInfos = new ScheduleInstanceInfo[temp.size()];
            temp.copyInto(m_ScheduleInstanceInfos);
        }

        // repository members before their repositories, repositories before their users
        temp = updateInfoObject( m_ConcatVolumeMemberRefs );
        m_ConcatVolumeMemberInfos = new ConcatVolumeMemberInfo[temp.size()];
        temp.copyInto(m_ConcatVolumeMemberInfos);

        temp = updateInfoObject( m_ConcatVolumeRefs );
        m_ConcatVolumeInfos = new ConcatVolumeInfo[temp.size()];
        temp.copyInto(m_ConcatVolumeInfos);

        temp = updateInfoObject( m_ThinVolumeRefs );
        m_ThinVolumeInfos = new ThinVolumeInfo[temp.size()];
        temp.copyInto(m_ThinVolumeInfos);

        temp = updateInfoObject( m_PITConsistencyGroupRefs );
        m_PITConsistencyGroupInfos = new PITConsistencyGroupInfo[temp.size()];
        temp.copyInto(m_PITConsistencyGroupInfos);

        temp = updateInfoObject( m_PITGroupRefs );
        m_PITGroupInfos = new PITGroupInfo[temp.size()];
        temp.copyInto(m_PITGroupInfos);

        temp = updateInfoObject( m_PITRefs );
        m_PITInfos = new PITInfo[temp.size()];
        temp.copyInto(m_PITInfos);

        temp = updateInfoObject( m_PITViewRefs );
        m_PITViewInfos = new PITViewInfo[temp.size()];
        temp.copyInto(m_PITViewInfos);

        temp = updateInfoObject( m_PITConsistencyGroupViewRefs );
        m_PITConsistencyGroupViewInfos = new PITConsistencyGroupViewInfo[temp.size()];
        temp.copyInto(m_PITConsistencyGroupViewInfos);

        temp = updateInfoObject( m_RemoteTargetRefs );
        m_RemoteTargetInfos = new RemoteTargetInfo[temp.size()];
        temp.copyInto(m_RemoteTargetInfos);

        temp = updateInfoObject( m_AsyncMirrorGroupRefs );
        m_AsyncMirrorGroupInfos = new AsyncMirrorGroupInfo[temp.size()];
        temp.copyInto(m_AsyncMirrorGroupInfos);

        temp = updateInfoObject( m_AsyncMirrorGroupMemberRefs );
        m_AsyncMirrorGroupMemberInfos = new AsyncMirrorGroupMemberInfo[temp.size()];
        temp.copyInto(m_AsyncMirrorGroupMemberInfos);

        temp = updateInfoObject( m_AsyncMirrorGroupIncompleteMemberRefs );
        m_AsyncMirrorGroupIncompleteMemberInfos = new AsyncMirrorGroupIncompleteMemberInfo[temp.size()];
        temp.copyInto(m_AsyncMirrorGroupIncompleteMemberInfos);

        temp = updateInfoObject( m_FlashCacheRefs );
        m_FlashCacheInfos = new FlashCacheInfo[temp.size()];
        temp.copyInto(m_FlashCacheInfos);

        // the maps tell the volumes and views which flash cache they are in
        updateInfoObject( m_FlashCacheMapRefs );

        temp = updateInfoObject( m_SNMPCommunityRefs );
        m_SNMPCommunityInfos = new SNMPCommunityInfo[temp.size()];
        temp.copyInto(m_SNMPCommunityInfos);

        temp = updateInfoObject( m_SNMPTrapDestinationRefs );
        m_SNMPTrapDestinationInfos = new SNMPTrapDestinationInfo[temp.size()];
        temp.copyInto(m_SNMPTrapDestinationInfos);

        // These objects are only swizzled; getEthernetIoInterfaceInfoFor reaches them through the
        // graph.
        updateInfoObject( m_EthernetIoInterfaceRefs );
        
     }

    /**
     * Fixed text, not built from the array's label.
     */
    @Override
    public String toString()
    {
        return "StorageArrayInfo";
    }
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    /**
     * This object is the top of the model, so the answer is always true.
     */
    public boolean isRoot()
    {
        return true;
    }
    
    /**
     * Reflects the battery status check made in buildObjectGraph; swizzleReferences does not
     * recompute it.
     */
    public boolean isBatteryPartOfConfig()
    {
    	return m_BatteryInConfig;
    }
    
    public byte[] getWorldWideName()
    {
        return getSaData().getSaId().getWorldWideName();
    }
    /**
     * Decodes the raw label bytes with UnicodeTranslator; an empty label is replaced with the
     * localized unnamed-array string, so callers never get an empty name.
     */
    public String getUserAssignedLabel()
    {
        String label = UnicodeTranslator.getString(super.getSaData().getStorageArrayLabel().getValue());

        if (label.equals(EMPTY_STRING))
        {
            label = Resource.getString("SA_UNNAMED_NAME");
        }

        return label;
    }
    /**
     * Reads the array attributes as key/value pairs at even offsets and returns the value of the
     * first pair whose key is 2; attributes 5, 9, 2, 3 return 3. A key 2 in the last slot with no
     * value raises the caught IndexOutOfBoundsException, which is traced while the scan goes on.
     * With no matching pair the result is 1.
     */
    public int getManagementType()
    {
        int[] attr = getSaData().getArrayAttributes();
        for (int x=0; x< attr.length; x+=2)
        {
            if (attr[x] == 2)
            {
                try
                {
                    if (attr[x] == 2)
                    {
                        return attr[x + 1];
                    }
                }
                catch (IndexOutOfBoundsException e)
                {
                    Trace.println(79,
                            "StorageArrayInfo: IndexOutOfBoundsException occurred while matching array startup mode");
					Trace.printStackTrace(79, e);
                }
            }
        }
        Trace.println(0, "StorageArrayInfo: No defined Management Type in the SAData.");
        return 1;
    }
    
    /**
     * Converts the component's token to a graph reference and returns the resolved object only if
     * it is a FanInfo, so an unknown token, or one naming another kind of object, yields null
     * rather than a cast failure. The other ...InfoFor(ComponentRef) lookups below work the same
     * way with their own type.
     */
    public FanInfo getFanInfoFor( ComponentRef fan )
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                fan.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof FanInfo)
            {
                result = moVer;
            }
        }
        return (FanInfo)result;
    }

	/**
	 * Scans every alarm without stopping, so when several alarms share the tray the last one in
	 * array order is returned; null when none matches.
	 */
	public AlarmInfo getAlarmInfoForTray (TrayInfo ti)
	{
        AlarmInfo ai = null;
        for (int x = 0; x < m_AlarmInfos.length; x++)
        {
            if (m_AlarmInfos[x].getLocationInfo().getTrayInfo().getReference().equals(ti.getReference()))
            {
                ai = m_AlarmInfos[x];
            }
        }
        return ai;
	}    
    
    /**
     * Resolves the battery token through the graph; null unless the object is a BatteryInfo.
     */
    public BatteryInfo getBatteryInfoFor( ComponentRef battery )
    {
        Object result = null;

        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference(
                battery.getRefToken() );

        moVer = m_ObjectGraph.resolveReference( ref );
		if (moVer != null)
		{
            if (moVer instanceof BatteryInfo)
            {
                result =  moVer;
            }
        }

        return (BatteryInfo) result;
    }
    
    /**
     * get the BatteryInfo objects that match the specified slot name
     * 
     * @param slotName - the name of the slot in the array 
     * @param controllerSpecific - whether to match controller specific batteries or the others
     * @return the matching BatteryInfo objects
     */
    public BatteryInfo[] getBatteryInfosAt(String slotName, boolean controllerSpecific)
    {
    	// The first two tests together require isControllerSpecific to equal controllerSpecific.
    	// The slot name comparison ignores case, so "A" matches a battery in slot "a".
    	ArrayList batteries = new ArrayList();
    	
    	for (int x = 0; x < m_BatteryInfos.length; x++)
        {
            if (( !controllerSpecific || (controllerSpecific && m_BatteryInfos[x].isControllerSpecific()))  
                && (controllerSpecific || (!controllerSpecific && !m_BatteryInfos[x].isControllerSpecific()))
                && slotName.equalsIgnoreCase(m_BatteryInfos[x].getLocationSlotName()))
            {
            	batteries.add( m_BatteryInfos[x] );
            }
        }
    	
    	BatteryInfo[] batteryInfos = new BatteryInfo[ batteries.size() ];
    	batteries.toArray( batteryInfos );
    	return batteryInfos;
    }

    /**
     * Power supply lookup by token; null for an unknown token or an object of another type.
     */
    public PowerSupplyInfo getPowerSupplyInfoFor( ComponentRef powerSupply )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                powerSupply.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof PowerSupplyInfo)
            {
                temp = moVer;
            }
        }
        return (PowerSupplyInfo)temp;
    }
    
    /**
     * The same graph lookup for thermal sensors.
     */
    public ThermalSensorInfo getThermalSensorInfoFor( ComponentRef thermalsensor )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                thermalsensor.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof ThermalSensorInfo)
            {
                temp = moVer;
            }
        }
        return (ThermalSensorInfo)temp;
    }
    
    /**
     * The same graph lookup for ESMs.
     */
    public EsmInfo getEsmInfoFor( ComponentRef esm )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                esm.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof EsmInfo)
            {
                temp = moVer;
            }
        }
        return (EsmInfo)temp;
    }
    
    /**
     * The same graph lookup for cache backup devices.
     */
    public CacheBackupDeviceInfo getCacheBackupInfoFor( ComponentRef cacheBackupDevice )
    {
    	Object temp = null;
    	ManagementObjectVersion moVer = null;
    	
    	ManagementObjectReference ref = new ManagementObjectReference( 
    			cacheBackupDevice.getRefToken() );
    	moVer = m_ObjectGraph.resolveReference( ref );
    	if( moVer != null)
    	{
    		if (moVer instanceof CacheBackupDeviceInfo)
    		{
    			temp = moVer;
    		}
    	}
    	return (CacheBackupDeviceInfo)temp;
    }

    /**
     * The same graph lookup for UPS units.
     */
    public UpsInfo getUpsInfoFor( ComponentRef ups )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                ups.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof UpsInfo)
            {
                temp = moVer;
            }
        }
        return (UpsInfo)temp;
    }
    
    /**
     * The same graph lookup for minihubs, host side and drive side alike.
     */
    public MinihubInfo getMinihubInfoFor( ComponentRef minihub )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                minihub.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof MinihubInfo)
            {
                temp = moVer;
            }
        }
        return (MinihubInfo)temp;
    }
    
    /**
     * The same graph lookup for GBICs.
     */
    public GbicInfo getGbicInfoFor( ComponentRef gbic )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                gbic.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof GbicInfo)
            {
                temp = moVer;
            }
        }
        return (GbicInfo)temp;
    }
    
    /**
     * Removed SFPs stay registered in the graph, so this can return an SFP that getSfpInfos leaves
     * out and that was never swizzled.
     */
    public SfpInfo getSfpInfoFor( ComponentRef sfp )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                sfp.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof SfpInfo)
            {
                temp = moVer;
            }
        }
        return (SfpInfo)temp;
    }
    
    /**
     * The same graph lookup for host boards.
     */
    public HostBoardInfo getHostBoardInfoFor( ComponentRef hb )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                hb.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof HostBoardInfo)
            {
                temp = moVer;
            }
        }
        return (HostBoardInfo)temp;
    }
    
    
    /**
     * The same graph lookup for interconnect CRUs.
     */
    public InterconnectCRUInfo getInterconnectCRUInfoFor( ComponentRef cru )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference ref = new ManagementObjectReference( 
                cru.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof InterconnectCRUInfo)
            {
                temp = moVer;
            }
        }
        return (InterconnectCRUInfo)temp;
    }
    
	/**
	 * The same graph lookup for support CRUs.
	 */
	public SupportCRUInfo getSupportCRUInfoFor( ComponentRef cru )
	{
		Object temp = null;
		ManagementObjectVersion moVer = null;

		ManagementObjectReference ref = new ManagementObjectReference( 
		        cru.getRefToken() );
		moVer = m_ObjectGraph.resolveReference( ref );
		if( moVer != null)
		{
		    if (moVer instanceof SupportCRUInfo)
		    {
			    temp = moVer;
		    }
		}
		return (SupportCRUInfo)temp;
	}
	
    /**
     * Collects the fans whose location's tray reference equals the given tray's, in array order;
     * clearing and dropping the vector afterwards has no effect on the result. The other
     * ...InfosForTray methods below follow this pattern over their own arrays.
     */
    public FanInfo[] getFanInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_FanInfos.length; i++ )
        {
            if( m_FanInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) )
                temp.addElement( m_FanInfos[i] );
        }
        FanInfo[] result = new FanInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * m_BatteryInfos holds only batteries with a tray after swizzleReferences, so every entry has
     * a location to compare.
     */
    public BatteryInfo[] getBatteryInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_BatteryInfos.length; i++ )
        {
            if( m_BatteryInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_BatteryInfos[i] );
        }
        BatteryInfo[] result = new BatteryInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * Power supplies of the tray, in array order.
     */
    public PowerSupplyInfo[] getPowerSupplyInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_PowerSupplyInfos.length; i++ )
        {
            if( m_PowerSupplyInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_PowerSupplyInfos[i] );
        }
        
        PowerSupplyInfo[] result = new PowerSupplyInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    /**
     * Thermal sensors of the tray, in array order.
     */
    public ThermalSensorInfo[] getThermalSensorInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_ThermalSensorInfos.length; i++ )
        {
            if( m_ThermalSensorInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_ThermalSensorInfos[i] );
        }
        
        ThermalSensorInfo[] result = new ThermalSensorInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * ESMs of the tray, in array order.
     */
    public EsmInfo[] getEsmInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_EsmInfos.length; i++ )
        {
            if( m_EsmInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_EsmInfos[i] );
        }
        EsmInfo[] result = new EsmInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * Returns the first SAS-interface ESM whose SAS attributes list the expander; ESMs of other
     * interface types or without SAS attributes are skipped, and null comes back when none lists
     * it.
     */
    public EsmInfo getEsmForExpanderRef(ComponentRef ref)
    {
        ManagementObjectReference expanderRef = new ManagementObjectReference(ref.getRefToken());
        SasEsmAttributes attrs = null;
        EsmInfo esm = null;
        for(int x=0; x < m_EsmInfos.length; x++)
        {
            if(m_EsmInfos[x].getEsmInterfaceAttributes().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
            {
                attrs = m_EsmInfos[x].getEsmInterfaceAttributes().getSasEsmAttributes();
                if(attrs != null)
                {
                    for(int y=0; y<attrs.getSasExpander().length; y++)
                    {
                        if(expanderRef.equals(attrs.getSasExpander()[y]))
                        {
                            return m_EsmInfos[x];
                        }
                    }
                }
            }
        }
        return esm;
    }
    
    /**
     * The same graph lookup for SAS expanders.
     */
    public SasExpanderInfo getSasExpanderFor(ComponentRef ref)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;

        ManagementObjectReference theRef = new ManagementObjectReference( 
                ref.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( theRef );
        if( moVer != null)
        {
            if (moVer instanceof SasExpanderInfo)
            {
                temp = moVer;
            }
        }
        return (SasExpanderInfo)temp;
    }
    
    /**
     * Collects expanders whose parent is an ESM and whose non-null parent reference equals the
     * given ESM's. It returns null rather than an empty array when none match, so callers must
     * check for null.
     */
    public SasExpanderInfo[] getSasExpandersForEsm(ComponentRef ref)
    {
    	Object obj = null;
    	ManagementObjectReference moRef = new ManagementObjectReference(ref.getRefToken());
    	ManagementObjectReference temp = null;
        int i;
        ArrayList temp1 = new ArrayList();
        SasExpanderParent parent;
        SasExpanderInfo[] returnInfo = null;
        
        for (i = 0; i < m_SasExpanders.length; i++)
        {
            parent = m_SasExpanders[i].getParent();
            if(parent.getExpanderParentType().getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_ESM)
            {
                temp = new ManagementObjectReference(parent.getParentEsm().getRefToken());
                if (!temp.isNull())
                {
                    if(temp.equals(moRef))
                    {
                        temp1.add(m_SasExpanders[i]);
                    }
                }
            }
        }
        
        i = temp1.size();
        
        if (i > 0)
        {
            returnInfo = new SasExpanderInfo[i];
            temp1.toArray(returnInfo);
        }
        
        return(returnInfo);
    }
    /**
     * UPS units of the tray, in array order.
     */
    public UpsInfo[] getUpsInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_UpsInfos.length; i++ )
        {
            if( m_UpsInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_UpsInfos[i] );
        }
        UpsInfo[] result = new UpsInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * Minihubs of every type in the tray.
     */
    public MinihubInfo[] getAllMinihubInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_AllMinihubInfos.length; i++ )
        {
            if( m_AllMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_AllMinihubInfos[i] );
        }
        MinihubInfo[] result = new MinihubInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * Only the type 1 minihubs of the tray.
     */
    public MinihubInfo[] getHostSideMinihubInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_HostSideMinihubInfos.length; i++ )
        {
            if( m_HostSideMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_HostSideMinihubInfos[i] );
        }
        MinihubInfo[] result = new MinihubInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * Only the type 2 minihubs of the tray.
     */
    public MinihubInfo[] getDriveSideMinihubInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_DriveSideMinihubInfos.length; i++ )
        {
            if( m_DriveSideMinihubInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_DriveSideMinihubInfos[i] );
        }
        MinihubInfo[] result = new MinihubInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * GBICs of the tray, in array order.
     */
    public GbicInfo[] getGbicInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_GbicInfos.length; i++ )
        {
            if( m_GbicInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_GbicInfos[i] );
        }
        GbicInfo[] result = new GbicInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * SFPs of the tray; removed SFPs are not in m_SfpInfos and so never appear.
     */
    public SfpInfo[] getSfpInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_SfpInfos.length; i++ )
        {
            if( m_SfpInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_SfpInfos[i] );
        }
        SfpInfo[] result = new SfpInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
    /**
     * Unlike the other tray filters, interconnect CRUs are matched through getTray rather than
     * their location info.
     */
    public InterconnectCRUInfo[] getInterconnectCRUInfosForTray( TrayInfo tray )
    {
        Vector temp = new Vector();
        for( int i = 0 ; i < m_InterconnectCRUInfos.length; i++ )
        {
            if( m_InterconnectCRUInfos[i].getTray().getReference().equals( tray.getReference() ) ) 
                temp.addElement( m_InterconnectCRUInfos[i] );
        }
        InterconnectCRUInfo[] result = new InterconnectCRUInfo[ temp.size() ];
        temp.copyInto( result );
        temp.removeAllElements();
        temp = null;
        return result;
    }
    
	/**
	 * Support CRUs of the tray, in array order.
	 */
	public SupportCRUInfo[] getSupportCRUInfosForTray( TrayInfo tray )
	{
		Vector temp = new Vector();
		for( int i = 0 ; i < m_SupportCRUInfos.length; i++ )
		{
			if( m_SupportCRUInfos[i].getLocationInfo().getTrayInfo().getReference().equals( tray.getReference() ) ) 
				temp.addElement( m_SupportCRUInfos[i] );
		}
		SupportCRUInfo[] result = new SupportCRUInfo[ temp.size() ];
		temp.copyInto( result );
		temp.removeAllElements();
		temp = null;
		return result;
	}

    /**
     * These getters return the live arrays built in swizzleReferences; writing into one changes
     * what later callers and the tray filters see.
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
    public InterconnectCRUInfo[] getInterconnectCRUInfos()
    {
        return m_InterconnectCRUInfos;
    }
	public SupportCRUInfo[] getSupportCRUInfos()
	{
		return m_SupportCRUInfos;
	}
    /**
     * Includes minihubs of both sides and of any other type value.
     */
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
     * The same graph lookup for controllers; null for an unknown token or a non-controller object.
     */
    public ControllerInfo getControllerInfoFor(ControllerRef contRef)
    {
    	Object temp = null;
    	ManagementObjectVersion moVer = null;
    	ManagementObjectReference theRef = new ManagementObjectReference( contRef.getRefToken() );
       	moVer = m_ObjectGraph.resolveReference( theRef );
        if( moVer != null)
        {
            if (moVer instanceof ControllerInfo)
            {
                temp = moVer;
            }
        }
        
        return (ControllerInfo)temp;
    }
    
    /**
     * Sets the controller used as the connection point for this object graph.
     * @param newInfos the controller to use
     */
    public void setControllerConnection(ControllerInfo newInfos)
    {
        m_ObjectGraphFromController = newInfos;
    }
    
    /**
     * Returns whatever setControllerConnection last stored; null until it is called.
     */
    public ControllerInfo getControllerConnection()
    {
        return m_ObjectGraphFromController;
    }
    
    
    /**
     * All drives with a tray, removed ones included.
     */
    public DriveInfo[] getAllDriveInfos()
    {
        return m_AllDriveInfo;
    }
	/**
	 * Drives with a tray that are not removed.
	 */
	public DriveInfo[] getDriveInfos()
	{
		return m_DriveInfo;
	}
	/**
	 * Removed drives that have a tray.
	 */
	public DriveInfo[] getRemovedDriveInfos()
	{
		return m_RemovedDriveInfo;
	}
	/**
	 * Removed drives without a tray, gathered by updateInfoObject.
	 */
	public DriveInfo[] getVirtualDriveInfos()
	{
		return m_VirtualDriveInfo;
	}
	
	/**
	 * Deduplicates drive types by numeric value and returns them ordered by that value, keeping
	 * the first object seen for each value; values 3, 1, 3 give the type objects for 1 and 3. Only
	 * the given array is read; no tray is consulted.
	 */
	public ArrayList getDriveTypesForTray( PhysicalDriveType[] types)
	{
		TreeMap typesByValue = new TreeMap();
		Integer nextOne;
		for( int i = 0; i < types.length; i++ )
		{
		nextOne = new Integer( types[i].getValue() );			
			if( !typesByValue.containsKey(nextOne) )
			{
				typesByValue.put(nextOne, types[i] );
			}
		}
		return new ArrayList( typesByValue.values() );
		
	}
    
    /**
     * Graph lookup for drives; null for an unknown token or a non-drive object.
     */
    public DriveInfo getDriveInfoFor( DriveRef driveRef )
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference theRef = new ManagementObjectReference( driveRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( theRef );
        if( moVer != null)
        {
            if (moVer instanceof DriveInfo)
            {
                temp = moVer;
            }
        }       
        return (DriveInfo)temp;
    }
    
    /**
     * Compares the hex form of each drive's world-wide name with the string using equals, so case
     * and spacing must match Convert.toHexNoSpaces output. Drives with a tray, removed ones
     * included, are searched before the tray-less virtual drives; null when neither matches.
     */
    public DriveInfo getDriveInfoFor( String worldwidename )
    {
        for( int i = 0 ; i < m_AllDriveInfo.length; i++ )
        {
            if( Convert.toHexNoSpaces( m_AllDriveInfo[i].getWorldWideName() ).equals(worldwidename) )
                return m_AllDriveInfo[i];
        }
		for( int i = 0 ; i < m_VirtualDriveInfo.length; i++ )
		{
			if( Convert.toHexNoSpaces( m_VirtualDriveInfo[i].getWorldWideName() ).equals(worldwidename) )
				return m_VirtualDriveInfo[i];
		}
        return null;
    }
    
    /**
     * Searches only non-removed drives and returns the first whose slot and tray id both match;
     * the tray is compared by its id, not by its array position.
     */
    public DriveInfo getDriveInfoAtTraySlot(int tray, int slot)
    {
        DriveInfo result = null;
        DriveInfo tempInfo = null;
        TrayInfo tInfo = null;
        LocationInfo lInfo = null;
        DriveInfo[] infos = m_DriveInfo;

        for( int i = 0 ; i < infos.length; i++ )
        {
            tempInfo = infos[i];
            lInfo = tempInfo.getLocationInfo();
            if (lInfo.getSlot() == slot && lInfo.getTrayInfo().getTrayId() == tray)
            {
                result = tempInfo;
                break;
            }
        }
        
        return result;
    }
    
    /**
     * Returns every removed drive at the position, since several removed drives can report the
     * same tray and slot; an empty array when none do.
     */
    public DriveInfo[] getRemovedDriveInfosAtTraySlot(int tray, int slot)
    {
        ArrayList removedDrives = new ArrayList();
        DriveInfo tempInfo = null;
        TrayInfo tInfo = null;
        LocationInfo lInfo = null;
        DriveInfo[] infos = m_RemovedDriveInfo;

        for( int i = 0 ; i < infos.length; i++ )
        {
            tempInfo = infos[i];
            lInfo = tempInfo.getLocationInfo();
            if (lInfo.getSlot() == slot && lInfo.getTrayInfo().getTrayId() == tray)
            {
                removedDrives.add( tempInfo );
            }
        }

        DriveInfo[] driveInfos = new DriveInfo[removedDrives.size()];
        removedDrives.toArray( driveInfos );
        return driveInfos;
    }
    
    /**
     * Get any removed drive infos at the given slot position (where the slot name is "TrayX,SlotY").
     * 
     * @param trayID - tray identifier (starting from 1)
     * @param driveSlotName - slot position, formated with Tray and Slot descriptors ("Tray1,Slot13")
     * @return drive info objects for the removed drives, empty array if none found
     */
    public DriveInfo[] getRemovedDriveInfosAtTrayNumberAndSlotName( int trayID, String driveSlotName )
    {
    	ArrayList result = new ArrayList();
    	
        for ( int i = 0 ; i < m_RemovedDriveInfo.length; i++ )
        {
            DriveInfo tempInfo = m_RemovedDriveInfo[i];
            LocationInfo lInfo = tempInfo.getLocationInfo();
            // This match uses getPositionName, while getDriveInfoAtTrayNumberAndSlotName matches
            // on getDriveSlotName.
            if (lInfo.getTrayInfo().getTrayId() == trayID && tempInfo.getPositionName().equals(driveSlotName))
            {
            	result.add( tempInfo );
            }
        }
        
        DriveInfo[] returnVal = new DriveInfo[result.size()];
        result.toArray( returnVal );
        return returnVal;
    }
    
    /**
     * Get a drive on the basis of the tray it is on and the drive slot name. Note that the slot name
     * will follow the formating convention "Tray1,Slot13".
     * @param tray the tray identifier (tray count starting from 1)
     * @param slotName the slot name
     * @return the DriveInfo object if found, null otherwise
     */
    public DriveInfo getDriveInfoAtTrayNumberAndSlotName( int tray, String slotName )
    {
        // Searches non-removed drives only; the first match in array order wins.
        DriveInfo[] infos = m_DriveInfo;
        for( int i = 0 ; i < infos.length; i++ )
        {
            if ( infos[i].getDriveSlotName().equals(slotName) && infos[i].getLocationInfo().getTrayInfo().getTrayId() == tray )
            {
                return infos[i];
            }
        }
        
        return null;
    }
    
    
    /**
     * The same match over all drives with a tray, so a removed drive can be returned; if a removed
     * and a present drive report the same slot, whichever comes first in array order wins.
     */
    public DriveInfo getAllDriveInfoAtTrayNumberAndSlotName( int tray, String slotName )
    {
        DriveInfo[] infos = m_AllDriveInfo;
        for( int i = 0 ; i < infos.length; i++ )
        {
            if ( infos[i].getDriveSlotName().equals(slotName) && infos[i].getLocationInfo().getTrayInfo().getTrayId() == tray )
            {
                return infos[i];
            }
        }
        
        return null;
    }
    
    /**
     * Uses m_AllDriveInfo, so removed drives still linked to the group are included.
     */
    public DriveInfo[] getDriveInfosInVolGroup( VolumeGroupRef volGroupRef )
    {
        return getRequestedDriveInfosInVolGroup(volGroupRef, m_AllDriveInfo);
    }
	
	/**
	 * Searches only the tray-less removed drives.
	 */
	public DriveInfo[] getVirtualDriveInfosInVolGroup( VolumeGroupRef volGroupRef )
	{
		return getRequestedDriveInfosInVolGroup(volGroupRef, m_VirtualDriveInfo);
	}
	
    /**
     * Returns the first drive interface, in controller order and then interface order, whose Fibre
     * Channel, SAS or SATA channel equals the argument; interfaces of any other type are never
     * matched, and null means no match.
     */
    public IOInterfaceTypeData getDriveInterfaceForChannel( int channel )
    {
        IOInterfaceTypeData result = null;
        ControllerInfo[] controllers = getControllerInfos();
        
        for ( int i = 0; i < controllers.length; i++ )
        {
            IOInterfaceTypeData[] interfaces = controllers[i].getDriveInterfaces();
            for ( int j = 0; j < interfaces.length; j++)
            {
                switch( interfaces[j].getInterfaceType().getValue() )
                {
                	case IOInterfaceType.IO_IF_FC:
                	    if( interfaces[j].getFibre().getChannel() == channel )
                	        return interfaces[j];
                	    break;
                	case IOInterfaceType.IO_IF_SAS:
                	    if( interfaces[j].getSas().getChannel() == channel )
                	        return interfaces[j];
                	    break;
                	case IOInterfaceType.IO_IF_SATA:
                	    if( interfaces[j].getSata().getChannel() == channel )
                	        return interfaces[j];
                	    break;
                	default:
    	               break;
                }
            }
        }
        
        return result;
    }

    public ChannelPortInfo[] getChannelPortInfos()
    {
    	return m_ChannelPortInfos;
    }
    
    /**
     * Graph lookup for channel ports; null for an unknown token or another object type.
     */
    public ChannelPortInfo getChannelPortInfoFor(ChannelPortRef ref)
    {
    	Object temp = null;
    	ManagementObjectVersion moVer = null;
    	ManagementObjectReference theRef = new ManagementObjectReference(ref.getRefToken());
    	moVer = m_ObjectGraph.resolveReference(theRef);
    	if(moVer != null)
    	{
    		if(moVer instanceof ChannelPortInfo)
    		{
    			temp = moVer;
    		}
    	}
    	
    	return (ChannelPortInfo)temp;
    }
    
    /**
     * Keeps the ports on the channel whose type is drive side, in array order; the copy loop turns
     * the list into a typed array.
     */
    public ChannelPortInfo[] getChannelPortInfosForDriveChannel(int channel)
    {
    	ChannelPortInfo[] returnInfo;
    	ChannelPortInfo[] tempPorts = getChannelPortInfos();
    	ArrayList tempList = new ArrayList();
    	
    	for(int i=0; i<tempPorts.length; i++)
    	{
    		if(tempPorts[i].getChannel() == channel &&
    				tempPorts[i].getChannelType().getValue() == ChannelType.CHANNEL_TYPE_DRIVESIDE)
    		{
    			tempList.add(tempPorts[i]);
    		}
    	}
    	
    	returnInfo = new ChannelPortInfo[tempList.size()];
    	for(int i=0; i < returnInfo.length; i++)
    	{
    		returnInfo[i] = (ChannelPortInfo)tempList.get(i);
    	}
    	
    	return(returnInfo);
    }
    
    /**
     * The host-side counterpart: ports on the channel whose type is host side.
     */
    public ChannelPortInfo[] getChannelPortInfosForHostChannel(int channel)
    {
    	ChannelPortInfo[] returnInfo;
    	ChannelPortInfo[] tempPorts = getChannelPortInfos();
    	ArrayList tempList = new ArrayList();
    	
    	for(int i=0; i<tempPorts.length; i++)
    	{
    		if(tempPorts[i].getChannel() == channel &&
    				tempPorts[i].getChannelType().getValue() == ChannelType.CHANNEL_TYPE_HOSTSIDE)
    		{
    			tempList.add(tempPorts[i]);
    		}
    	}
    	
    	returnInfo = new ChannelPortInfo[tempList.size()];
    	for(int i=0; i < returnInfo.length; i++)
    	{
    		returnInfo[i] = (ChannelPortInfo)tempList.get(i);
    	}
    	
    	return(returnInfo);
    }
    
    /**
     * Matches ports whose parent ESM token equals the given ESM's token byte for byte; ports
     * without a parent ESM reference or token are skipped.
     */
    public ChannelPortInfo[] getChannelPortInfosForESM(EsmInfo esmInfo)
    {
    	ChannelPortInfo[] returnInfo;
    	ChannelPortInfo[] allPorts = getChannelPortInfos();
    	ComponentRef esmRef = null;
    	ArrayList tempList = new ArrayList();
    	
    	for(int i=0; i < allPorts.length; i++)
    	{
    		esmRef = allPorts[i].getPortParent().getEsmRef();
    		if(esmRef != null && esmRef.getRefToken() != null
    				&& SamUtilities.areByteArraysEqual( esmRef.getRefToken(), esmInfo.getEsmRef().getRefToken()))
    		{
    			tempList.add(allPorts[i]);
    		}
    	}
    	
    	returnInfo = new ChannelPortInfo[tempList.size()];
    	for(int i=0; i < returnInfo.length; i++)
    	{
    		returnInfo[i] = (ChannelPortInfo)tempList.get(i);
    	}
    	
    	return(returnInfo);
    }
    
    /**
     * Gathers the Ethernet entries of each controller's network interfaces, controller by
     * controller; null entries and entries without Ethernet data are skipped, and the raw records
     * are returned rather than Info objects.
     */
    public EthernetInterface[] getEthernetInterfaces()
    {
        EthernetInterface currentEthernetInterface;
        EthernetInterface[] result;
        ArrayList ethernetList = new ArrayList();
        NetInterfaceTypeData interfaces;
        
		for( int i = 0; i < m_ControllerInfo.length; i++ )
		{
			for( int x = 0; x < m_ControllerInfo[i].getNetInterfaces().length; x++)
			{
				interfaces = m_ControllerInfo[i].getNetInterfaces()[x];
				if(interfaces != null && interfaces.getEthernet() != null)
				{
					currentEthernetInterface = interfaces.getEthernet();
					ethernetList.add( currentEthernetInterface );
				}
			}
		}
		
		result = new EthernetInterface[ ethernetList.size() ];
        result = (EthernetInterface[] )ethernetList.toArray( result );
                
        return result;
   
    }
    
    /**
     * Reads only the first controller in m_ControllerInfo, so the array must hold at least one
     * controller; its SAS host interfaces come first in the result, then its SAS drive interfaces.
     */
    public SasInterface[] getSasInterfaces()
    {
       
       ArrayList temp = new ArrayList();
       IOInterfaceTypeData[] ioTypeData = null;
       
       ioTypeData = m_ControllerInfo[0].getHostInterfaces();
       if(ioTypeData != null)
       {
    	   for(int i=0; i<ioTypeData.length; i++)
    	   {
    		   if(ioTypeData[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
    		   {
    			   temp.add(ioTypeData[i].getSas());
    		   }
    	   }
       }
       
       ioTypeData = m_ControllerInfo[0].getDriveInterfaces();
       if(ioTypeData != null)
       {
    	   for(int i=0; i<ioTypeData.length; i++)
    	   {
    		   if(ioTypeData[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
    		   {
    			   temp.add(ioTypeData[i].getSas());
    		   }
    	   }
       }
       
       SasInterface[] sis = new SasInterface[temp.size()];
       for(int x=0; x < sis.length; x++)
       {
    	   sis[x] = (SasInterface)temp.get(x);
       }
       return(sis);
    }
    
    public VolumeInfo[] getVolumeInfos()
    {
        return m_VolumeInfo;
    }
    
    /**
     * Accepts the resolved object only when JALUtil.isVolumeInfo accepts it; null otherwise.
     */
    public VolumeInfo getVolumeInfoFor(VolumeRef volumeRef)
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                volumeRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
			if (JALUtil.isVolumeInfo(moVer))
            {
                result = moVer;
            }
        }
        return (VolumeInfo) result;
    }

    /**
     * Returns whatever object the token resolves to, of any type, so callers must check what they
     * got; null when the token is unknown.
     */
    public Object getVolumeInfoFor(LegacyVolRef volumeRef)
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                volumeRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            result = moVer;
        }
        return result;
    }
    
    /**
     * Casts any resolved object to VolumeInterface, so the reference must name a volume-like
     * object; null when the token is unknown.
     */
    public VolumeInterface getVolumeInterfaceFor(AbstractVolRef volRef)
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                volRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            result = moVer;
        }
        return (VolumeInterface) result;
    }
    
    public AccessVolumeInfo getAccessVolumeInfo()
    {
    	return m_AccessVolumeInfo;
    }
    
    /**
     * Casts the resolved object to VolumeInterface and accepts it only when its volume type is 2,
     * so the token must name a volume-like object.
     */
    public AccessVolumeInfo getAccessVolumeInfoFor(AccessVolumeRef accessVolRef)
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                accessVolRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
        	VolumeInterface vi = (VolumeInterface)moVer; 
            if (vi.getVolumeType() == 2)
            {
                result = moVer;
            }
        }
        return (AccessVolumeInfo) result;
    }
    
    /**
     * Collects the group's volumes in m_VolumeInfo order but orders those with a metadata volume
     * by preferred manager slot, while volumes without one keep their positions. Each new volume
     * with metadata is appended and then carried through the list: wherever a metadata volume has
     * a larger slot than the carried one they swap, and the displaced one is carried on to the
     * last position. A(2), B(none), C(5) plus a new D(3) gives A, B, D, C.
     */
    public VolumeInfo[] getVolumeInfosInVolGroup(VolumeGroupRef volGroupRef)
    {
        Vector result = new Vector( m_VolumeInfo.length ); 
        VolumeGroupInfo vgi = null;
        VolumeInfo vi = null;
        VolumeInfo metadataVolumeInfo = null;
        MetadataVolumeInfo mvi = null;
        
        for (int i = 0; i < m_VolumeInfo.length; i++)
        {
            vgi = m_VolumeInfo[i].getVolumeGroupInfo();
            if (vgi != null && vgi.getReference().equals( volGroupRef ))
            {
                result.addElement( m_VolumeInfo[i] );
                
                mvi = getMetadataVolumeInfoFor( m_VolumeInfo[i] ); 
                metadataVolumeInfo = m_VolumeInfo[i];

				// keep volumes with metadata ordered by their preferred manager slot
                if (mvi != null)
                {
                    // The carried slot changes after each swap, so later comparisons use the
                    // displaced volume's slot.
                    int currentPref = mvi.getPreferredManagerSlot();
                    for( int j = 0; j < result.size(); j++ )
                        if ( (  getMetadataVolumeInfoFor( (VolumeInfo) result.elementAt(j) ) != null ) &&
                        	 ( currentPref < ( 
                        	 getMetadataVolumeInfoFor( (VolumeInfo) result.elementAt(j) ) ).getPreferredManagerSlot() ))
                        {
                            vi = (VolumeInfo)result.elementAt(j);
                            result.setElementAt( metadataVolumeInfo, j); 
                            metadataVolumeInfo = vi;
                            currentPref = (getMetadataVolumeInfoFor(metadataVolumeInfo)).getPreferredManagerSlot();
                        }
					result.setElementAt( metadataVolumeInfo, result.size()-1  );  // the displaced volume goes last
                }
            }
        }
        
        VolumeInfo[] returnVal = new VolumeInfo[ result.size() ];
        result.copyInto( returnVal );
        return returnVal;
    }
    
    /**
     * Returns the first volume in m_VolumeInfo order whose group matches, not the one with the
     * lowest offset; null with a trace when the group has no volume.
     */
    public VolumeInfo getFirstVolumeInfoInVolumeGroup (VolumeGroup vg)
    {       
        VolumeGroupInfo vgi = null;
        VolumeInfo vi = null;
        for (int i = 0; i < m_VolumeInfo.length; i++)
        {
            vgi = m_VolumeInfo[i].getVolumeGroupInfo();
            if (vgi != null && vgi.getReference().equals( vg.getVolumeGroupRef() ))
            {
                return m_VolumeInfo[i];
            }
            
        }
        
        if(Trace.isTracing( 79 ))
        {
            Trace.println(79, "Cannot find VolumeGroupInfo for volumeGroup" + UnicodeTranslator.getString(vg.getLabel().getValue()));
        }
        return null;
    }
    
    /**
     * Starts from the ordered list of getVolumeInfosInVolGroup and bubble-sorts it by ascending
     * sector offset. Swaps use remove and insert, and only a strictly larger offset moves, so
     * equal offsets keep their order. Offsets 300, 100, 200 become 100, 200, 300 after one pass,
     * and a second pass without a swap ends the loop.
     */
    public Vector getSortedVolumeInfosInVolGroup(VolumeGroupRef volGroupRef)
    {
    	long lastStart = -1;
    	long currStart = -1;
    	boolean swapped = true;
    	VolumeInfo tempInfo = null;
        Vector volumes = new Vector(0);
        Object obj;
        VolumeInfo[] infos = getVolumeInfosInVolGroup(volGroupRef);

		// sort volumes by sector offset
        if (infos != null)
        {
            for (int i = 0; i < infos.length; i++)
            {
                volumes.addElement(infos[i]);
            }
            
            // sort the volume vector
            while ( swapped )
            {
                swapped = false;
                for ( int i = 0; i < volumes.size()-1; i++ )
                {
                    if ( (((VolumeInfo)volumes.elementAt(i)).getSectorOffset()) > (((VolumeInfo)volumes.elementAt(i+1)).getSectorOffset()) )
                    {
                        obj = volumes.elementAt(i);
                        volumes.removeElementAt( i );
                        volumes.insertElementAt( obj, i+1 );
                        swapped = true;
                    }
                }
            }
        }
        return volumes;
    }
    

	/**
	 * Bubble-sorts a copy of the group list with VolumeGroupInfo.compareTo, ascending;
	 * m_VolumeGroupInfo itself keeps its order, and pairs comparing as 0 are not swapped.
	 */
	public Vector getSortedVolumeGroupInfos()
    {
    	boolean swapped = true;
    	VolumeGroupInfo tempInfo = null;
		Vector volumeGroups = new Vector(0);
		Object obj;

		// sort volume groups by their natural order
		if (m_VolumeGroupInfo != null)
		{
			for (int i = 0; i < m_VolumeGroupInfo.length; i++)
			{
				volumeGroups.addElement(m_VolumeGroupInfo[i]);
			}

			// sort the volumegroup vector
			while ( swapped )
			{
				swapped = false;
				for ( int i = 0; i < volumeGroups.size()-1; i++ )
				{
					tempInfo = (VolumeGroupInfo)volumeGroups.elementAt (i);
					if (tempInfo.compareTo((VolumeGroupInfo)volumeGroups.elementAt(i+1) ) >0)
					{
						volumeGroups.removeElementAt( i );
						volumeGroups.insertElementAt( tempInfo, i+1 );
						swapped = true;
					}
				}
			}
		}
        return volumeGroups;
    }
	

    
    public VolumeGroupInfo[] getVolumeGroupInfos()
    {
        return m_VolumeGroupInfo;
    }
    
    /**
     * Graph lookup for volume groups; null for an unknown token or another object type.
     */
    public VolumeGroupInfo getVolumeGroupInfoFor(VolumeGroupRef volumeGroupRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                volumeGroupRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof VolumeGroupInfo)
            {
                temp = moVer;
            }
        }
        return (VolumeGroupInfo)temp;
    }

    /**
     * The first group whose label equals the name exactly, case included; null when none does.
     */
    public VolumeGroupInfo getVolumeGroupInfoByName(String volumeGroupName)
    {
        VolumeGroupInfo[] v = getVolumeGroupInfos();
        int i = 0;
        boolean found = false;
        for (i = 0; i < v.length; i++)
            if (v[i].getUserAssignedLabel().equals(volumeGroupName))
            {
                found = true;
                break;
            }
        if (found)
            return v[i];
        else
        return null;
    }
    
    public FreeExtentInfo[] getFreeExtentInfos()
    {
        return m_FreeExtentInfo;
    }
    
    public FreeExtentInfo getFreeExtentInfoFor(FreeExtentRef freeExtentRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                freeExtentRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof FreeExtentInfo)
            {
                temp = moVer;
            }
        }
        return (FreeExtentInfo)temp;
    }
    
    
    /**
     * Free extents whose swizzled group reference equals volGroupRef; extents without a group are
     * skipped.
     */
    public FreeExtentInfo[] getFreeExtentInfosInVolGroup( VolumeGroupRef volGroupRef )
    {
        Vector result = new Vector( m_FreeExtentInfo.length ); 
        VolumeGroupInfo vgi = null;
        FreeExtentInfo fi = null;
        for (int i = 0; i < m_FreeExtentInfo.length; i++)
        {
            vgi = m_FreeExtentInfo[i].getVolumeGroupInfo();
            if (vgi != null && vgi.getReference().equals( volGroupRef ))
            {
                result.addElement( m_FreeExtentInfo[i] );
            }
            
        }
        
        FreeExtentInfo[] returnVal = new FreeExtentInfo[ result.size() ];
        result.copyInto( returnVal );
        return returnVal;
    }

    /**
     * Only non-removed drives are considered, each matched by its tray's reference.
     */
    public DriveInfo[] getDriveInfosForTray(TrayInfo ti)
    {
    	ArrayList dis = new ArrayList( m_DriveInfo.length  );
        DriveInfo di = null;
        for (int i = 0; i < m_DriveInfo.length; i++)
        {
        	if( ti.getReference().equals(m_DriveInfo[i].getLocationInfo().getTrayInfo().getReference()))
        		dis.add( m_DriveInfo[i] );
        }
        DriveInfo[] returnVal = new DriveInfo[dis.size()];
        dis.toArray(returnVal);
        return returnVal;
        
    }
    
    /**
     * Keeps snapshots whose base volume exists, has volume type 0 and has a reference equal to the
     * given one; snapshots of other base kinds are ignored.
     */
    public SnapshotVolumeInfo[] getSnapshotVolumeInfosInVolume(LegacyVolRef volumeRef)
    {
        Vector result = new Vector( m_SnapshotVolumeInfo.length );
        VolumeInterface bvi = null;
        VolumeInterface rvi = null;
        for (int i = 0; i < m_SnapshotVolumeInfo.length; i++)
        {
        	bvi = (VolumeInterface)m_SnapshotVolumeInfo[i].getBaseVolumeInfo();
        	if( bvi != null && bvi.getVolumeType() == 0 && bvi.getReference().equals(volumeRef))
        		result.addElement( m_SnapshotVolumeInfo[i] );
        }
        
        SnapshotVolumeInfo[] returnVal = new SnapshotVolumeInfo[ result.size() ];
        result.copyInto( returnVal );
        return returnVal;
    }
    
    public TrayInfo[] getTrayInfos()
    {
        return m_TrayInfo;
    }
    
    /**
     * Graph lookup for trays; null for an unknown token or another object type.
     */
    public TrayInfo getTrayInfoFor(TrayRef trayRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                trayRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof TrayInfo)
            {
                temp = moVer;
            }
        }
        return (TrayInfo)temp;
    }
    public ClusterInfo[] getClusterInfos()
    { 
        return m_ClusterInfo;
    }
    
    /**
     * A null name returns null at once; otherwise the first cluster whose label equals it.
     */
    public ClusterInfo getClusterInfoFor(String name)
    {
        ClusterInfo[] cis = getClusterInfos();
    	if(name == null)
    		return null;
        for( int i = 0 ; i < cis.length; i++ )
        {
            if( name.equals(  cis[i].getClusterLabel() ) )
            {
            	return cis[i];
            }
        }
        return null;
	}

    /**
     * Graph lookup for clusters.
     */
    public ClusterInfo getClusterInfoFor(ClusterRef clusterRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                clusterRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof ClusterInfo)
            {
                temp = moVer;
            }
        }
        return (ClusterInfo)temp;
    }

    public HostInfo[] getHostInfos()
    {
        return m_HostInfo;
    }
    
    /**
     * A null hostname returns null; otherwise the first host with an equal label, so duplicate
     * labels resolve to the earlier host.
     */
    public HostInfo getHostInfoFor( String hostname)
    {
    	HostInfo[] his = getHostInfos();
    	if(hostname == null)
    		return null;
        for( int i = 0 ; i < his.length; i++ )
        {
        	if( hostname.equals( his[i].getHostLabel() ) )
        	{
        		return his[i];
        	}
        }
        return null;
    }
    
    /**
     * Graph lookup for hosts.
     */
    public HostInfo getHostInfoFor(HostRef hostRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                hostRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof HostInfo)
            {
                temp = moVer;
            }
        }
        return (HostInfo)temp;
    }
    
    /**
     * Looks the name up among the host types getHostValuesIndexes currently offers and returns
     * that entry's index, or -1 with a trace when none matches. The name must not be null.
     */
    public int getHostTypeNumber(String name)
    {
        HostValuesIndex[] indices = getHostValuesIndexes();
        for( int i = 0 ; i < indices.length; i++ )
        {
            if( name.equals( indices[i].getHostTypeName() ) )
            {
                return indices[i].getIndex();
            }
        }
        Trace.println(79, "Match not found for HostType="+name );
        return -1;
    }
    
    /**
     * Returns the host type index of the first host labelled with the name, or -1 when no host has
     * that label.
     */
    public int getHostTypeNumberFromHostName(String name)
    {
        int hostPortTypeIndex = -1;
        HostInfo info = getHostInfoFor(name);
        if (info != null)
        {
        	hostPortTypeIndex = info.getHostTypeIndex();
        }
        return hostPortTypeIndex;
    }
    
    /**
     * Turns the superclass's host-specific values into HostValuesIndex entries that keep each
     * value's position as their index, skipping invalid values. With the consolidated host type
     * flag on, among entries whose translated label starts with either checked prefix it keeps the
     * first entry carrying one of the two named raw labels and the first other entry; entries
     * without those prefixes are always kept. An empty result gets one placeholder entry, and the
     * array is sorted in HostValuesIndex order.
     */
    public HostValuesIndex[] getHostValuesIndexes()
    {
		HostSpecificValues[] values = super.getHostSpecificVals();
		ArrayList range = new ArrayList();
        boolean isUIFeatureVISTA = false;
        boolean isW2KNETAdded = false;
        boolean isWINAdded = false;
        
        // See if the host type portion of Vista is enabled in the UI 
		isUIFeatureVISTA = GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.CONSOLIDATED_WINDOWS_HOST_TYPES );
        		
		for( int i = 0; i < values.length; i++ )
		{
			if(HostValuesIndex.isValidHostType( values[i] ))
            {
                String translatedOSType = HostTypeLabelTranslator.getTranslatedLabel( 
                        HostTypeLabelTranslator.getUnTranslatedLabel(values[i].getHostPortType().getValue()));
                if( isUIFeatureVISTA )
                {
                    // If the feature is ON, add only the first W2KNET host type and the first other Windows host type
                    if(translatedOSType.startsWith("Windows") 
							|| translatedOSType.startsWith("Vista") )
                    {
                        String rawOSType = HostTypeLabelTranslator.getUnTranslatedLabel( 
                                    values[i].getHostPortType().getValue());
                        
                        // With entries 0 and 1 both carrying a named raw label and entry 2 another
                        // prefixed label, entry 0 is kept under the first test, entry 1 fails it
                        // and is kept as the first other entry, and entry 2 is dropped.
                        if( ( rawOSType.equals( "W2KNETCLDMP" ) 
                                 || rawOSType.equals( "W2KNETNCLDMP" ) ) && !isW2KNETAdded )
                        {
                            range.add( new HostValuesIndex( values[ i ], i ) );
                            isW2KNETAdded = true;
                        }
                        else if( !isWINAdded ) // One of the Windows host types. Add only the first
                        {
                            range.add( new HostValuesIndex( values[ i ], i ) );
                            isWINAdded = true;
                        }
                    }
                    else
                    {
                        // It's not a windows type. Add it
                        range.add( new HostValuesIndex( values[ i ], i ) );
                    }
                }
                else
                {
                    // Not using consolidated Windows OS host type. Add everything
                    range.add( new HostValuesIndex( values[ i ], i ) );
                }
            }
        }
		
		// With no valid values the caller still gets one entry, a placeholder built for the
		// default host port type index.
		if( range.size() == 0)
		{
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                		"StorageArrayInfo: No valid host types were returned from the ObjectBundle. Creating a fake default entry.");
            }
			HostValuesIndex createBasicHostValuesIndex = HostValuesIndex.createBasicHostValuesIndex( Resource.getString( "NO_VALID_HOSTTYPES" ), 
                    getDefaultHostPortTypeIndex() );
            range.add(createBasicHostValuesIndex);
		}
		
		HostValuesIndex[] mappings = new HostValuesIndex[range.size()];
		mappings = (HostValuesIndex[])range.toArray(mappings);
        Arrays.sort( mappings );
        return mappings;
		
    }
    
    /**
     * Builds the same placeholder entry that the empty case of getHostValuesIndexes adds, with the
     * same trace.
     */
    public HostValuesIndex createBasicHostValuesIndex()
    {
        if (Trace.isTracing(79))
        {
            Trace.println(79,
            		"StorageArrayInfo: No valid host types were returned from the ObjectBundle. Creating a fake default entry.");
        }
        return HostValuesIndex.createBasicHostValuesIndex(Resource.getString("NO_VALID_HOSTTYPES"),
        		getDefaultHostPortTypeIndex());
    }
    
    /**
     * @return HostValuesIndex[] - the ones that are valid for display purpose only.
     */
    private HostValuesIndex[] getHostValuesIndexesForDisplay()
    {
        // The same list as getHostValuesIndexes without the consolidation filter, so every valid
        // host type keeps an entry.
        HostSpecificValues[] values = super.getHostSpecificVals();
        ArrayList range = new ArrayList();
        
        for( int i = 0; i < values.length; i++ )
        {
            if(HostValuesIndex.isValidHostType( values[i] ))
            {
                range.add( new HostValuesIndex( values[ i ], i ) );
            }
        }
        
        if( range.size() == 0)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                		"StorageArrayInfo: No valid host types were returned from the ObjectBundle. Creating a fake default entry for display only.");
            }
            HostValuesIndex index = HostValuesIndex.createBasicHostValuesIndex(Resource.getString("NO_VALID_HOSTTYPES"),
            		getDefaultHostPortTypeIndex());
            range.add(index);
        }
        
        HostValuesIndex[] mappings = new HostValuesIndex[range.size()];
        mappings = (HostValuesIndex[])range.toArray(mappings);
        Arrays.sort( mappings );
        return mappings;
    }
    
    /**
     * The indices of the offered host types, sorted ascending; the placeholder's index appears
     * when no valid type exists.
     */
    public Integer[] getValidHostTypeIndexes()
    {
        HostValuesIndex[] mappings = getHostValuesIndexes();
        Integer[] temp = new Integer[mappings.length];
        
        for (int x=0; x < mappings.length; x++)
        {
            temp[x] = new Integer( mappings[x].getIndex());
        }
        
        Arrays.sort(temp);
        return temp;
    }
    
    /**
     * Lists the positions 0 to n-1 of the host-specific values that no offered host type uses;
     * with 5 values and offered indices 0, 2 and 3 the result is 1 and 4. Types filtered out by
     * consolidation therefore count as unused.
     */
    public Integer[] getUnusedHostTypeIndexes()
    {
        ArrayList range = new ArrayList();
        HostValuesIndex[] values = getHostValuesIndexes();
        Integer[] temp = new Integer[super.getHostSpecificVals().length];
        
        for( int i = 0; i < temp.length; i++ )
        {
            temp[i] = new Integer(i);
            range.add( temp[i] );
        }
        
        for (int x = 0; x < values.length; x++)
        {
            if( values[x].getIndex() < temp.length )
            {
                // Passing an Integer selects ArrayList.remove(Object), which removes by value, not
                // by position; the bounds check skips indices, such as a placeholder's, that fall
                // outside the value array.
                range.remove(temp[ values[x].getIndex() ] );
            }
        }
        
        Integer[] res = new Integer[range.size()];
        res = (Integer[])range.toArray(res);
        return res;
    }
    
    /**
     * -1 returns null at once; otherwise the whole offered list is rebuilt and searched, so an
     * index filtered out by consolidation also gives null.
     */
    public HostValuesIndex getHostValuesByIndex( int hostTypeIndex )
	{
        if ( hostTypeIndex == -1 )
        {
        	return null;
        }
        else
        {
            HostValuesIndex[] mappings = getHostValuesIndexes();
            for ( int i = 0; i < mappings.length; i++ )
            {  
                if( mappings[i].getIndex() == hostTypeIndex ) 
                {
                    return mappings[i];
                }
            }
            return null;
        }
	}
    
    /**
     * Same as {@link #getHostValuesByIndex(int)} but it will return the Host types that are valid for 
     * display purpose only.
     * @param hostTypeIndex - the host type index
     * @return HostValuesIndex - the hostValueIndex, or null if hostTypeIndex is -1 or not found
     */
    public HostValuesIndex getHostValuesByIndexForDisplay( int hostTypeIndex )
    {
        // The display variant searches the unfiltered list built by
        // getHostValuesIndexesForDisplay.
        if ( hostTypeIndex == -1 )
        {
            return null;
        }
        else
        {
            HostValuesIndex[] mappings = getHostValuesIndexesForDisplay();
            for ( int i = 0; i < mappings.length; i++ )
            {  
                if( mappings[i].getIndex() == hostTypeIndex ) 
                {
                    return mappings[i];
                }
            }
            return null;
        }
    }
    
    /**
     * Return the default host OS type (which follows the default host port type index in the array).
     * Returns null if no entry is found for the default host port type index.
     * @return HostValuesIndex - the corresponding HostValuesIndex
     */
    public HostValuesIndex getDefaultHostValue()
    {
        // Returns null with a trace when the default index is not among the offered host types.
        HostValuesIndex index = getHostValuesByIndex(getDefaultHostPortTypeIndex());
        if (index == null)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "StorageArrayInfo: No Host Type entry was found for the default host type index.");
            }
        }
        return index;
    }
    
    /**
     * Outside callers get null from both overrides; the host type methods here read the values
     * through super.getHostSpecificVals.
     */
    @Override
    public HostSpecificValues[] getHostSpecificVals()
    {
        return null;
    }
    @Override
    public UserAssignedLabel[] getHostPortType()
    {
        return null;
    }
    
    /**
     * Uses the display lookup, so a host whose type the consolidated list omits still gets its
     * name; otherwise the NOT_AVAILABLE resource string.
     */
    public String getHostOSType( HostInfo host )
    {
        String typeName = null;
        HostValuesIndex mapping = getHostValuesByIndexForDisplay( getHostOSTypeIndex(host) );
        if ( mapping != null )
        {
            typeName = mapping.getHostTypeName();
        }
        else 
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "OS Type not found for Host OS ="+host.getHostLabel());
            }
            typeName = Resource.getString("NOT_AVAILABLE");
        }
        return typeName;
    }
    
    /**
     * Uses the filtered lookup, unlike getHostOSType, so a filtered-out type yields the bytes of
     * the INVALID_HOST_TYPE_INDEX resource string.
     */
    public byte[] getRawHostOSType( HostInfo host )
    {
        byte[] typeDesc = null;
        HostValuesIndex mapping = getHostValuesByIndex( getHostOSTypeIndex(host) );
        if ( mapping != null )
        {
            typeDesc = mapping.getHostTypeLabel().getValue();
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,"OS not found for Host OS Index="+host.getHostLabel());
            }
            typeDesc = UnicodeTranslator.getBytes(Resource.getString("INVALID_HOST_TYPE_INDEX"));
        }
        return typeDesc;
    }
    
    /**
     * Goes through the host's label, so two hosts with the same label both get the first one's
     * type index; a missing host or index -1 falls back to the default index.
     */
    public int getHostOSTypeIndex( HostInfo host )
    {
        int result = getHostTypeNumberFromHostName(host.getHostLabel());
        
        if (result < 0)
        {
            result = getDefaultHostPortTypeIndex();
        }
        
        return result;
    }
    
    /**
     * Hosts whose swizzled cluster is null, in m_HostInfo order.
     */
    public ArrayList getUnclusteredHosts()
    {
        ArrayList result = new ArrayList();
        HostInfo[] hosts = getHostInfos();
        
        for (int x = 0; x < hosts.length; x++)
        {
            if (hosts[x].getClusterInfo() == null)
            {
                result.add (hosts[x]);
            }
        }
        return result;
    }
    
    public HostPortInfo[] getHostPortInfos()
    {
        return m_HostPortInfo;
    }
    
    /**
     * Graph lookup for host ports.
     */
    public HostPortInfo getHostPortInfoFor(HostPortRef hostPortRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                hostPortRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof HostPortInfo)
            {
                temp = moVer;
            }
        }
        return (HostPortInfo)temp;
    }
        
    /**
     * The first host port whose label equals the argument; the label must not be null.
     */
    public HostPortInfo getHostPortInfoFor(String label)
    {
        HostPortInfo result = null;
        HostPortInfo[] hostPorts = getHostPortInfos();
        for (int x = 0; x < hostPorts.length; x++)
        {
            if (label.equals( hostPorts[x].getHostPortLabel() ))
            {
                result = hostPorts[x];
                break;
            }
        }
        return result;
    }
    
    public LunMappingInfo[] getLunMappingInfos()
    {
        return m_LunMappingInfo;
    }
    
    /**
     * Graph lookup for LUN mappings.
     */
    public LunMappingInfo getLunMappingInfoFor(LUNMappingRef lunMappingRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                lunMappingRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof LunMappingInfo)
            {
                temp = moVer;
            }
        }
        return (LunMappingInfo)temp;
    }
    
    /**
     * For mapping type 1 the mapped volume's reference is compared, for type 0 the ghost volume's;
     * mappings of other types are skipped. Results come out in LUN order because swizzleReferences
     * sorted m_LunMappingInfo.
     */
    public LunMappingInfo[] getLunMappingInfoFor(LegacyVolRef volumeRef)
    {
        
        Vector result = new Vector( m_LunMappingInfo.length );
        VolumeInfo vi = null;
        
        for (int i = 0; i < m_LunMappingInfo.length; i++)
        {
        	if( m_LunMappingInfo[i].getMappingType() == 1 
        			&& m_LunMappingInfo[i].getVolumeInfo().getReference().equals( volumeRef ) )
        		result.addElement( m_LunMappingInfo[i] );
        	else if( m_LunMappingInfo[i].getMappingType() == 0
        			&& m_LunMappingInfo[i].getGhostVolumeInfo().getReference().equals( volumeRef ) )
        		result.addElement( m_LunMappingInfo[i] );
        }
        
        LunMappingInfo[] returnVal = new LunMappingInfo[ result.size() ];
        result.copyInto( returnVal );
        return returnVal;
    }
    
    public SnapshotVolumeInfo[] getSnapshotVolumeInfos()
    {
        return m_SnapshotVolumeInfo;
    }
    
    /**
     * Casts the resolved object to VolumeInterface and accepts it only for volume type 1, so the
     * token must name a volume-like object.
     */
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(SnapshotRef snapRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                snapRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
        	VolumeInterface volInfo = (VolumeInterface)moVer;
        	if(volInfo.getVolumeType() == 1)
        	{
        		temp = moVer;
        	}

        }
        return (SnapshotVolumeInfo)temp;
    }
    
    /**
     * Returns the first snapshot whose repository volume has type 0 and the given reference; every
     * snapshot must have a repository volume.
     */
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor(LegacyVolRef volumeRef)
    {
        SnapshotVolumeInfo result = null;
        VolumeInterface rvi = null; 
        VolumeInfo vi = null;
       
        for (int i = 0; i < m_SnapshotVolumeInfo.length; i++)
        {
        	rvi = (VolumeInterface)m_SnapshotVolumeInfo[i].getRepositoryVolumeInfo();
        	if( rvi.getVolumeType() == 0 
        			&& rvi.getReference().equals( volumeRef ))
        	{
        		result = m_SnapshotVolumeInfo[i];
                break;
        	}
        }
        
        return result;
    }
    
    /**
     * Volume copies in which the volume is the source or the target; copies with an unresolved
     * source or target are skipped, and an empty array comes back when none match.
     */
    public VolumeCopyInfo[] getVolumeCopyInfosFor(AbstractVolRef volumeRef)
    {
        Vector result = new Vector(m_VolumeCopyInfo.length);
		Object sourceInfo = null;
		Object targetInfo = null;
		VolumeCopyInfo vci = null;
		VolumeCopyInfo[] returnVal = null;

        for( int i = 0; i < m_VolumeCopyInfo.length; i++ )
        {
			sourceInfo = m_VolumeCopyInfo[i].getSourceObjectInfo();
			targetInfo = m_VolumeCopyInfo[i].getTargetObjectInfo();
			if(sourceInfo != null && targetInfo != null
				&& ( (((VolumeInterface)sourceInfo).getReference().equals( volumeRef )
					||((VolumeInterface)targetInfo).getReference().equals( volumeRef)) ) )
			{
				result.addElement(m_VolumeCopyInfo[i]);
			}

       	}
		
        
        if(!result.isEmpty())
        {
            returnVal = new VolumeCopyInfo[ result.size() ];
            result.copyInto(returnVal);
        }
        else
        {
        	returnVal = new VolumeCopyInfo[0];
        }
        return returnVal;
    }
    
    /**
     * Collects the base volume's snapshot-based copies into a 20-slot array and scans it up to its
     * first empty slot, adding every volume copy whose source is one of them. For a base with
     * snapshots S1 (a clone) and S2 (not), only the copies sourced from S1 are returned.
     */
    public VolumeCopyInfo[] getCloneCopyInfosFor(VolumeInfo base)
    {
        Vector result = new Vector(m_VolumeCopyInfo.length);
        SnapshotVolumeInfo[] cloneCopies = base.getSnapshots();
        SnapshotVolumeInfo[] volInfo = new SnapshotVolumeInfo[20];
        int index = 0;
        VolumeCopyInfo vci = null;
        VolumeCopyInfo[] returnVal = null;
        
//		Build array of snapshots which are clones
        if (cloneCopies != null)
        {
            for (int j = 0; j < cloneCopies.length; j++)
            {
                if(cloneCopies[j].isSnapshotBasedVolumeCopy())
                {
                    volInfo[index++] = cloneCopies[j];
                }
            }
        }

        if(volInfo != null)
        {
            for(int i=0; volInfo[i] != null; i++)
            {
                for(int j=0; j<m_VolumeCopyInfo.length; j++)
                {
                    if(m_VolumeCopyInfo[j].getSourceObjectInfo() != null && ((VolumeInterface)m_VolumeCopyInfo[j].getSourceObjectInfo()).getReference().equals( volInfo[i].getReference()))
                    {
                        result.addElement(m_VolumeCopyInfo[j]);
                    }
                }
            }
		}
        
        
        if(!result.isEmpty())
        {
            returnVal = new VolumeCopyInfo[ result.size() ];
            result.copyInto(returnVal);
        }
        else
        {
            returnVal = new VolumeCopyInfo[0];
        }
        
        
        return returnVal;
    }
    
    /**
     * Volume copies whose source is the volume; empty array when none.
     */
    public VolumeCopyInfo[] getVolumeCopyTargetInfosFor(AbstractVolRef volumeRef)
    {
        Vector result = new Vector(m_VolumeCopyInfo.length);
        VolumeCopyInfo vci = null;
        VolumeCopyInfo[] returnVal = null;
        
        for(int i = 0; i < m_VolumeCopyInfo.length; i++)
        {
        	if(m_VolumeCopyInfo[i].getSourceObjectInfo() != null && (((VolumeInterface)m_VolumeCopyInfo[i].getSourceObjectInfo()).getReference().equals( volumeRef)) )
        		result.addElement(m_VolumeCopyInfo[i]);
        }
        
        if(!result.isEmpty())
        {
            returnVal = new VolumeCopyInfo[ result.size() ];
            result.copyInto(returnVal);
        }
        else
        {
            returnVal = new VolumeCopyInfo[0];
        }
        
        
        return returnVal;
    }
    
    /**
     * Reads volinfo up to its first null entry, so the array must hold a null after its snapshots;
     * returns the copies whose source is one of them.
     */
    public VolumeCopyInfo[] getCloneCopyTargetInfosFor(SnapshotVolumeInfo[] volinfo)
    {
        Vector result = new Vector(m_VolumeCopyInfo.length);
        VolumeCopyInfo vci = null;
        VolumeCopyInfo[] returnVal = null;
        
		if(volinfo != null)
		{
			for(int i=0; volinfo[i] != null; i++)
			{
				for(int j=0; j<m_VolumeCopyInfo.length; j++)
				{
					if(m_VolumeCopyInfo[j].getSourceObjectInfo() != null && ((VolumeInterface)m_VolumeCopyInfo[j].getSourceObjectInfo()).getReference().equals( volinfo[i].getReference()))
					{
						result.addElement(m_VolumeCopyInfo[j]);
					}
				}
			}
		}
        
        if(!result.isEmpty())
        {
            returnVal = new VolumeCopyInfo[result.size()];
            result.copyInto(returnVal);
        }
        else
        {
            returnVal = new VolumeCopyInfo[0];
        }
        
        return returnVal;
    }
    
    /**
     * The first copy whose target is the volume; null when none.
     */
    public VolumeCopyInfo getVolumeCopySourceInfoFor(AbstractVolRef volumeRef)
    {
        VolumeCopyInfo result = null;
        
        for(int i = 0; i < m_VolumeCopyInfo.length; i++)
        {
        	if(m_VolumeCopyInfo[i].getTargetObjectInfo() != null && (((VolumeInterface)m_VolumeCopyInfo[i].getTargetObjectInfo()).getReference().equals( volumeRef)) )
        	{
        		result = m_VolumeCopyInfo[i];
                break;
        	}
        		
        }
        return result;
    }

    /**
     * Graph lookup for volume copies.
     */
    public VolumeCopyInfo getVolumeCopyInfoFor(VolumeCopyRef volumeCopyRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                volumeCopyRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof VolumeCopyInfo)
            {
                temp = moVer;
            }
        }
        return (VolumeCopyInfo)temp;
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
     * Accepts the resolved object only when JALUtil.isGhostVolumeInfo accepts it.
     */
    public GhostVolumeInfo getGhostVolumeInfoFor(GhostVolRef ghostRef)
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                ghostRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
        	if (JALUtil.isGhostVolumeInfo(moVer))
        	{
        		result = moVer;
        	}
        }
        return (GhostVolumeInfo)result;
    }

    /**
     * On the first call after a rebuild, insertion-sorts m_MetadataVolumeInfo by preferred manager
     * slot and replaces the field with the sorted array; later calls return it unchanged. Each
     * volume goes after every entry whose slot is less than or equal to its own, so ties keep
     * bundle order: slots 2, 1, 2, 0 become 0, 1, 2, 2 with the two 2s in original order.
     */
    public MetadataVolumeInfo[] getMetadataVolumeInfos()
    {
        Vector sortedVec = new Vector();
        int i, j, currVcgVal;
        MetadataVolumeInfo mvi;
        
        if( !m_MetadataVolumesSorted) 
        {

            for ( i = 0; i < m_MetadataVolumeInfo.length; i++)
            {
                currVcgVal = (m_MetadataVolumeInfo[i]).getPreferredManagerSlot();
                
                j = 0;
                while ( j < sortedVec.size())
                {
                    mvi = (MetadataVolumeInfo)sortedVec.elementAt(j);
                    if ( currVcgVal >= mvi.getPreferredManagerSlot() )
                    {
                        j++;
                    }
                    else
                    {
                        break;
                    }                    
                }
                sortedVec.insertElementAt(m_MetadataVolumeInfo[i], j);
            }
            
            m_MetadataVolumeInfo = (new MetadataVolumeInfo[sortedVec.size()]);
            sortedVec.copyInto(m_MetadataVolumeInfo);
            m_MetadataVolumesSorted = true;
        }
        
        return m_MetadataVolumeInfo;
    }
    
    /**
     * Graph lookup for metadata volumes.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(MetadataVolRef metadataRef)
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                metadataRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof MetadataVolumeInfo)
            {
                result =  moVer;
            }
        }
        return (MetadataVolumeInfo) result;
    }
    
    /**
     * Compares the volume's reference with each metadata volume's associated volume; the first
     * match, or null.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(VolumeInfo info)
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference volRef = info.getReference();

        for (int x = 0; x < m_MetadataVolumeInfo.length; x++)
        {
            if (volRef.equals( m_MetadataVolumeInfo[x].getAssociatedVolumeInfo().getReference() ))
            {
                result = m_MetadataVolumeInfo[x];
                break;
            }
        }

        return (MetadataVolumeInfo) result;
    }

    /**
     * The same search keyed by a legacy reference.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor(LegacyVolRef volRef)
    {
        Object result = null;

        for (int x = 0; x < m_MetadataVolumeInfo.length; x++)
        {
            if (((ManagementObjectVersion)m_MetadataVolumeInfo[x].getAssociatedVolumeInfo()).getReference().equals( volRef ))
            {
                result = m_MetadataVolumeInfo[x];
                break;
            }
        }
        return (MetadataVolumeInfo) result; 
    }
    
    public MirrorProxyVolumeInfo[] getMirrorProxyVolumeInfos()
    {
        return m_MirrorProxyVolumeInfo;
    }
    
    /**
     * Graph lookup for mirror proxy volumes.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(MirrorProxyRef mirrorRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                mirrorRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof MirrorProxyVolumeInfo)
            {
                temp = moVer;
            }
        }
        return (MirrorProxyVolumeInfo)temp;
    }

    /**
     * Returns the first mirror proxy whose base volume has the volume's reference; the base is
     * cast to ManagementObjectVersion, so it must be one.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(VolumeInfo volumeInfo)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference volRef = volumeInfo.getReference();

        for (int x = 0; x < m_MirrorProxyVolumeInfo.length; x++)
        {
            if (volRef.equals( ( (ManagementObjectVersion) (m_MirrorProxyVolumeInfo[x].getBaseVolumeInfo()) ).getReference() ))
            {
                temp = m_MirrorProxyVolumeInfo[x];
                break;
            }
        }
        return (MirrorProxyVolumeInfo)temp;
    }

    /**
     * Only proxies whose base is a ghost volume are compared.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(GhostVolRef volumeInfo)
    {
        MirrorProxyVolumeInfo result = null;
        Object baseVol = null;

        for (int x = 0; x < m_MirrorProxyVolumeInfo.length; x++)
        {
            baseVol = m_MirrorProxyVolumeInfo[x].getBaseVolumeInfo();
            if (JALUtil.isGhostVolumeInfo(baseVol) && ( (GhostVolumeInfo)baseVol ).getReference().equals( volumeInfo ))
            {
                result = m_MirrorProxyVolumeInfo[x];
                break;
            }
        }
        
        return result;
    }

    /**
     * Matches the remote volume's reference against each proxy's remote volume reference; first
     * match or null.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor(RemoteVolumeInfo remoteVolumeInfo)
    {
        MirrorProxyVolumeInfo result = null;
        ManagementObjectReference ref = remoteVolumeInfo.getReference();
        
        for (int x = 0; x < m_MirrorProxyVolumeInfo.length; x++)
        {
            if (ref.equals( m_MirrorProxyVolumeInfo[x].getRemoteVolRef() ))
            {
                result = m_MirrorProxyVolumeInfo[x];
                break;
            }
        }
        return result;
    }
    
    public RemoteVolumeInfo[] getRemoteVolumeInfos()
    {
        return m_RemoteVolumeInfo;
    }
    
    /**
     * Graph lookup for remote volumes.
     */
    public RemoteVolumeInfo getRemoteVolumeInfoFor(RemoteVolRef remoteRef)
    {
        Object temp = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference ref = new ManagementObjectReference( 
                remoteRef.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( ref );
        if( moVer != null)
        {
            if (moVer instanceof RemoteVolumeInfo)
            {
                temp = moVer;
            }
        }
        return (RemoteVolumeInfo)temp;
    }
    
    public MirrorConsistencyGroupInfo[] getMirrorConsistencyGroupInfos()
    {
        return m_MirrorConsistencyGroupInfo;
    }

    /**
     * The firmware, application and boot versions go through Convert.toVersionString; the NVSRAM
     * version is returned as stored.
     */
    public String getFwVersionString()
    {
        return Convert.toVersionString( super.getSaData().getFwVersion() );
    }
    public String getAppVersionString()
    {
        return Convert.toVersionString( super.getSaData().getAppVersion() );
    }
    public String getNvsramVersionString()
    {
        return super.getSaData().getNvsramVersion();
    }
    public String getBootVersionString()
    {
        return Convert.toVersionString( super.getSaData().getBootVersion() );
    }
    public PremiumFeatureInfo[] getPremiumFeatureInfos()
    {
        return m_PremiumFeatureInfos;
    }
    /**
     * The first premium feature info whose capability value matches; null when none. It reads
     * m_PremiumFeatureInfos, so it needs clearPremiumFeatureInfos not to have run.
     */
    public PremiumFeatureInfo getPremiumFeatureInfoFor(int capability)
    {
        PremiumFeatureInfo result = null;
        
        for (int x = 0; x < m_PremiumFeatureInfos.length; x++)
        {
            if (m_PremiumFeatureInfos[x].getCapability().getValue() == capability)
            {
                result = m_PremiumFeatureInfos[x];
                break;
            }
        }
        return result;
    }
    /**
     * True when the superclass's capability list holds the value.
     */
    public boolean isCapabilityEnabled(int capability)
    {
        boolean result = false;
        Capability[] caps = getCapabilities();
        
        for (int x = 0 ; x < caps.length; x++)
        {
            if (caps[x].getValue() == capability)
            {
                result = true;
                break;
            }
            
        }
        return result;
    }
    
    /**
     * Indicate if any premium feature is enabled
     * Premium features ONLY.
     * @return true if any premium feature is enabled
     */
    public boolean areAnyPremiumFeaturesEnabled()
    {
    	// Reads the raw premium features of the array record, not m_PremiumFeatureInfos, so
    	// clearPremiumFeatureInfos does not affect it.
    	PremiumFeature [] farray = getPremiumFeatures( );
    	for( int i = 0; i < farray.length; i++ )
    	{
    		if( farray[ i ].getIsEnabled())
    			return true;
    	}
    	
        return false; // no premium feature is enabled
    }
    
    /**
     * The first feature with the capability decides; a missing one counts as disabled.
     */
    public boolean isPremiumFeatureEnabled(int capability)
    {
        
    	PremiumFeature [] farray = getPremiumFeatures( );
    	// search the array to find the feature with that capability value
    	for( int i = 0; i < farray.length; i++ )
    	{
    		// we found it
    		if( farray[i].getCapability().getValue() == capability )
    			return farray[i].getIsEnabled();
    	}
    	
        return false; // if we didn't find it, then its defintely not enabled
    }

    /**
     * FOR PREMIUM FEATURES ONLY
     * check if the feature is enabled first THEN check 
     * compliance to guarantee compliance field is valid
     */
    public boolean isPremiumFeatureEnabledAndCompliant( int capability )
    {
        // Compliance is read only when the feature is enabled, through the short-circuit.
        PremiumFeature [] farray = getPremiumFeatures( );
    	// search the array to find the feature with that capability value
    	for( int i = 0; i < farray.length; i++ )
    	{
    		// we found it
    		if( farray[i].getCapability().getValue() == capability )
    			return ( farray[i].getIsEnabled() && farray[i].getIsCompliant());
    	}
    	
        return false;
    }
    
    /**
     * FOR PREMIUM FEATURES ONLY
     * check that the feature is enabled, compliant and within its limits
     */
    public boolean isPremiumFeatureEnabledAndFullyCompliant( int capability )
    {
        // All three flags must hold for the first matching feature.
        PremiumFeature [] farray = getPremiumFeatures( );
    	// search the array to find the feature with that capability value
    	for( int i = 0; i < farray.length; i++ )
    	{
    		// we found it
    		if( farray[i].getCapability().getValue() == capability )
    			return ( farray[i].getIsEnabled() && farray[i].getIsCompliant() && farray[i].getIsWithinLimits() );
    	}
    	
        return false;
    }
    
    /**
     * Looks only at the first feature with capability 16 and needs it compliant and within limits,
     * without checking whether it is enabled; true when no such feature exists.
     */
    public boolean isMDTOptimal()
    {
    	boolean result = true;
    	PremiumFeature [] farray = getPremiumFeatures( );
    	// search the array to find the feature with that capability value
    	for( int i = 0; i < farray.length; i++ )
    	{
    		// we found it
    		if( farray[i].getCapability().getValue() == 16 )
    		{
    			result = farray[i].getIsCompliant() && farray[i].getIsWithinLimits();
    			break;
    		}
    	}
    	return result;
    }
    
    public boolean isAnyPartitionsFeatureEnabled()
    {
    	// True when any of the six listed capability codes is enabled as a premium feature.
    	if( !isPremiumFeatureEnabled(8) &&
    	    !isPremiumFeatureEnabled(2) &&
    	    !isPremiumFeatureEnabled(7) &&
    	    !isPremiumFeatureEnabled(11) &&
    	    !isPremiumFeatureEnabled(10) &&
    	    !isPremiumFeatureEnabled(9)){
    		return false;
    	}
    	return true;
    }
    
    public boolean isAnyPartitionsFeatureEnabledAndCompliant()
    {
    	// The same six codes, each also required to be compliant.
    	if( !isPremiumFeatureEnabledAndCompliant(8) &&
        	!isPremiumFeatureEnabledAndCompliant(2) &&
        	!isPremiumFeatureEnabledAndCompliant(7) &&
        	!isPremiumFeatureEnabledAndCompliant(11) &&
        	!isPremiumFeatureEnabledAndCompliant(10) &&
        	!isPremiumFeatureEnabledAndCompliant(9)){
    		return false;
    	}
    	return true;
    }
    
    /**
     * True when any tray supports changing its id.
     */
    public boolean isAnyTrayIDConfigurable()
    {
        for (int i = 0; i < m_TrayInfo.length; i++)
        {
            if (m_TrayInfo[i].supportsChangeTrayIdFunction())
            {
                return true;
            }
        }
        return false;
    }
    
    public boolean isStagedDownloadSupported() 
    {
        if (isCapabilityEnabled(15)) 
        {
            return true;
        } 
        else 
        {
            return false;
        }
    }

    /**
     * The staged firmware record is read only when staged download is supported.
     */
    public boolean isStagedAreaValid() 
    {
        boolean isValid = false;
        if (isStagedDownloadSupported() && getStagedFirmware().getStagedFwValid())
        {
            isValid = true;
        }
        return isValid;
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
     * Returns the live map, so later swizzle passes keep adding to what the caller holds.
     */
    public HashMap getVolumeReferenceHashMap()
    {
        return m_VolumeReferenceHashMap;
    }
    
	/**
	 * Orders a group's drives by their volume group index. Non-spare drives go to their index
	 * slot, and a drive with index -1 shrinks the vector by one slot. Drives with a too-large or
	 * already taken index, plus every hot spare, go to a spare list appended at the end after
	 * leftover null slots are removed. A at index 1, B at index 0 and C at -1 give B, A.
	 */
	public Vector getDriveInfosPieceOrder(DriveInfo[] driveInfosInVolGroup)
	{
		Vector tDriveInfos = new Vector(driveInfosInVolGroup.length);
		DriveInfo tmpDriveInfo = null;
		int t_drive_index = 0;
		ArrayList spareDrives = new ArrayList();
		
		tDriveInfos.setSize(driveInfosInVolGroup.length);
		//sort the drives in the correct order by piece number
		for(int i = 0; i < driveInfosInVolGroup.length; i++ )
        {
			tmpDriveInfo = driveInfosInVolGroup[ i ];
			// Null entries in the input are only traced.
			if(tmpDriveInfo == null)
			{
				Trace.println(0, "Error. null drive in drive array for index " + i);
			}else
			{
				t_drive_index =  tmpDriveInfo.getVolumeGroupIndex();
				if(t_drive_index < 0 )
				{
					//-1 means that the drive is not part of a DG...which means dont put in not even in the list
					tDriveInfos.remove(tDriveInfos.size() - 1);
				}else if( t_drive_index >= tDriveInfos.size() )
				{
					Trace.println(0, "Error. Invalid (too large) drive index= " + t_drive_index + " Drive slot=" +
					tmpDriveInfo.getLocationInfo().getSlot() + " trayId=" +  tmpDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
					//we'll show the user the error....
					spareDrives.add(tmpDriveInfo);
				}
				else if( tDriveInfos.get(t_drive_index) != null )
				{
					Trace.println(0, "Error. Duplicate drive index= " + t_drive_index + " Drive slot=" +
					tmpDriveInfo.getLocationInfo().getSlot() + " trayId=" +  tmpDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
					spareDrives.add(tmpDriveInfo);
				}
				else if (!tmpDriveInfo.getHotSpare())
				{
					//else we will insert into the drive array in the correct location
					tDriveInfos.setElementAt(tmpDriveInfo,t_drive_index);
				}
				//start spare drive error checks
				else
				{
				    spareDrives.add( tmpDriveInfo );
				    
				    // When the spared-for drive's own index is negative, that drive is placed in
				    // the spare's index slot, while the spare itself still goes to the spare list.
				    if (tmpDriveInfo.getSparedForDriveInfo() == null)
				    {
				    	Trace.println(0, "Error. Spare drive does not have a spared-for drive at index " + t_drive_index + " Drive slot=" +
						tmpDriveInfo.getLocationInfo().getSlot() + " trayId=" +  tmpDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
				    }
				    else if( tmpDriveInfo.getSparedForDriveInfo().getVolumeGroupIndex() < 0 )
					{
						tDriveInfos.setElementAt( tmpDriveInfo.getSparedForDriveInfo(), t_drive_index );
					}
				}
//				End spare drive error checks
			}
		}
//		remove any possible nulls in the drive populated drive vector
		while(tDriveInfos.remove(null)){
			Trace.println(0, "Error. null entry in drive vector.");
		}	
	
	//now add all the spare drives to the end of the array.
	for(int i=0; i< spareDrives.size();i++){
		tDriveInfos.add(spareDrives.get(i));
	}
        
    return tDriveInfos;
    
	}
    
    /**
     * Returns the display label only for volume type 0; other types give null, and an unknown
     * reference is traced and gives null. The resolved object is cast to VolumeInterface.
     */
    public String getLegacyVolumeName(LegacyVolRef ref)
    {
    	String result = null;
    	VolumeInterface vi = (VolumeInterface)getVolumeInfoFor(ref);
    	
    	if(vi != null)
    	{
    		if(vi.getVolumeType() == 0)
    		{
    			result = vi.getDisplayLabel();
    		}
    	}else{
    		Trace.println(50, "No such volume");
    	}
    	
    	return result;
    }
   
    /**
     * Return the host channel of the RVM controller as a string.
     */
    public String getRVMHostPortName()
    {
        return Integer.toString(getRvmControllerHostChannel());
    }
    
    /**
     * Indicate that an alarm is on...
     * @return true if any alarm is on  
     */
    public boolean isAlarmSounding()
    {
        // No alarms gives false; otherwise true when any alarm reports the sounding status.
        if(m_AlarmInfos == null || m_AlarmInfos.length == 0)
        {
            return false;
        }
        
        for(int i = 0; i < m_AlarmInfos.length; i++)
        {
            if(m_AlarmInfos[i].getStatus().getValue() == AlarmStatus.ALARM_STAT_SOUNDING)
            {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean isAnyAlarmManageable()
    {
        // True when any alarm is manageable; no alarms gives false.
        if(m_AlarmInfos == null || m_AlarmInfos.length == 0)
        {
            return false;
        }
        
        for(int i = 0; i < m_AlarmInfos.length; i++)
        {
            if( m_AlarmInfos[i].getIsManageable() )
            {
                return true;
            }
        }
        
        return false;
    }

    public AlarmInfo[] getAlarmInfos()
    {
        return m_AlarmInfos;
    }
    
    public HostBoard[] getHostBoards()
    {
        return m_HostBoards;
    }

	public boolean isISCSISupported()
	{
		// Delegates to the host interface type check, which consults only the first controller
		// that has host interfaces.
		return hasISCSIHostIoInterfaces();
	}
	
	/**
	 * Graph lookup for iSCSI interfaces.
	 */
	public IscsiInterfaceInfo getIscsiInterfaceInfoFor(InterfaceRef ref)
	{
		Object result = null;
		ManagementObjectVersion moVer = null;
		ManagementObjectReference theRef = new ManagementObjectReference( ref.getRefToken() );
		moVer = m_ObjectGraph.resolveReference( theRef );
		if( moVer != null)
		{
			if( moVer instanceof IscsiInterfaceInfo )
			{
				result = moVer;
			}
		}
		return (IscsiInterfaceInfo)result;
	}
	
	/**
	 * Returns the resolved object only if it is also an EthernetInterface; otherwise null.
	 */
	public EthernetInterface getEthernetInterfaceInfoFor(InterfaceRef ref)
	{
		Object result = null;
		ManagementObjectVersion moVer = null;
		ManagementObjectReference theRef = new ManagementObjectReference(ref.getRefToken());
		moVer = m_ObjectGraph.resolveReference(theRef);
		if( moVer != null)
		{
			if( moVer instanceof EthernetInterface)
			{
				result = moVer;
			}
		}
		return (EthernetInterface)result;
	}
	
	/**
	 * Scans the superclass's feature bundle for the first bundled feature with the id; a null list
	 * counts as empty, and a miss is traced and gives null.
	 */
	public BundledFeature getBundledFeature( int featureId )
	{
		BundledFeature[] bFeatures = getFeatureBundle().getBundledFeatures();
		
		for( int i = 0; bFeatures != null && i < bFeatures.length; i++ )
		{
			if( featureId == bFeatures[i].getFeatureId().getValue() )
				return bFeatures [i];
		}
	    
		if ( Trace.isTracing( 79 ) )
			Trace.println( 79, 
				   "StorageArrayInfo.getBundledFeature: feature "
					+ featureId + " was not found in feature bundle; returning null");
		
		return null;
    
    }
	/**
	 * 
	 * Get the feature state for the supplied capability. If the feature state
	 * does not exist, return null.
	 * 
	 * @param	capability A capability which has an associated Feature State
	 * 
	 * @return the FeatureState object for that capability (or null if it has not been set)
	 */
	public FeatureState getFeatureState( Capability capability )
	{
		// The first state whose capability matches wins; a null state list gives null.
		FeatureState[] TheStateArray = getFeatureState() ;
		FeatureState TheState = null;
		for( int i = 0; TheStateArray != null && i < TheStateArray.length; i++ )
		{
			if( TheStateArray[i].getCapability().getValue() == capability.getValue() )
			{
				TheState = TheStateArray[i];
				break;
			}
		}
		return TheState ;
	}
	
	/**
	 * Four feature ids take their state from JALUtil helpers computed from this array, not from
	 * the stored list; any other id takes the first stored state with the same id, or null.
	 */
	public FeatureState getFeatureState(FeatureId featureId) {
	    FeatureState[] TheStateArray = getFeatureState() ;
	    FeatureState TheState = null;
	    switch (featureId.getValue()) {
	    case 30:            
	        TheState = JALUtil.getDriveSlotLimitState(this);
	        break; 
	    case 4:        
	        TheState = JALUtil.getSnapshotFeatureState(this);
	         break; 
	    case 6:    // Remote Mirror
	        TheState = JALUtil.getRVMFeatureState(this);
	        break;
	    case 3: // Partition
	        TheState = JALUtil.getPartitioningFeatureState(this);
	        break;
	    default:
	        for( int i = 0; i < TheStateArray.length; i++ ) {
	            if( TheStateArray[i].getFeatureId().getValue() == featureId.getValue() ){
	                TheState = TheStateArray[i];
	                break;
	            }
	        }
	    }
	    
	    return TheState ;
    }
		
	public Feature getFeature(int featureId)
	{
		// Returns the FeatureView as its Feature type, with the same caching.
		return getFeatureView( featureId );
	}
	/**
	 * Returns the cached view, or creates one from the bundled feature and caches it. Ids missing
	 * from the bundle are not cached, so each later request scans the bundle and traces again.
	 */
	public FeatureView getFeatureView(int featureId)
	{
		FeatureView fv = (FeatureView)m_FeatureViews.get( new Integer( featureId ) );
		if( fv == null )
		{
			BundledFeature tmp = getBundledFeature( featureId );
			if( tmp != null )
			{
				fv = new FeatureView( tmp, this );
				m_FeatureViews.put( new Integer( featureId ), fv );
			}
		}
		
		return fv;
	}
	/**
	 * Clears the cached premium feature infos.
	 */
	public void clearPremiumFeatureInfos()
	{
	    // After this, getPremiumFeatureInfos returns null; no method here rebuilds the array.
	    m_PremiumFeatureInfos = null;
	}
	
	/**
	 * Clear all feature view. getFeatureView() will re-create it using the
	 * latest information
	 */
	public void clearFeatureView() {
	    if (m_FeatureViews != null) {
	        //we keep the map in case of getFeatureView is never called again... otherwise we might end up with an empty map if no more
	        //getFeatureView are called
	        m_FeatureViews.clear();
	    }
	}
	    
	public Feature[] getFeatures( boolean keysOnly )
	{
	    return getFeatureViews( keysOnly );
	}
	
	/**
	 * Builds views for every bundled feature, skipping feature id 6 when the variation factory
	 * check holds and the controller check does not; with keysOnly only views whose key is enabled
	 * are kept. getFeatureView cannot return null here, because each id comes from the same bundle
	 * it searches.
	 */
	public FeatureView[] getFeatureViews( boolean keysOnly )
	{
	    BundledFeature[] bFeatures = getFeatureBundle().getBundledFeatures();
		
		ArrayList features = new ArrayList();

	    boolean disregardMercuryFeaturesOnMercuryManager = VariationFactory.isMercuryManager() && !SamUtilities.isFalconheadController( this );
		
		for( int i = 0; bFeatures != null && i < bFeatures.length; i++ )
		{
		    if( disregardMercuryFeaturesOnMercuryManager && 
		        (bFeatures[i].getFeatureId().getValue() == 6) )
		    {
		    	continue;
		    }
		    
			FeatureView tmp = getFeatureView( bFeatures[i].getFeatureId().getValue() );
			if( keysOnly )
			{
				if( tmp.isKeyEnabled() )
					features.add( tmp );
			}
			else
			    features.add( tmp );
		}
		
		FeatureView[] returnValues = new FeatureView[features.size()];
		features.toArray( returnValues );
		return returnValues;
	
	}
	
	/**
	 * Work in concert with {@link #getFeatureViews(boolean)} but only with supported Capabilities.
	 * This function is for display and not for enabling disabling the FeatureView. If the capability
	 * is not supported even the FeatureView will be kept secret
	 * @return the feature supported
	 */
	public FeatureView[] getSupportedFeatureViews()
	{
		BundledFeature[] bFeatures = getFeatureBundle().getBundledFeatures();
		
		ArrayList features = new ArrayList();

	    boolean disregardMercuryFeaturesOnMercuryManager = VariationFactory.isMercuryManager() && !SamUtilities.isFalconheadController( this );
	    // The global flag is read once per call.
	    boolean disableGUIExtEncrypt = GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.NO_T10PI_SUPPORT );
	    
		for( int i = 0; bFeatures != null && i < bFeatures.length; i++ )
		{
		    if( disregardMercuryFeaturesOnMercuryManager && 
		        (bFeatures[i].getFeatureId().getValue() == 6) )
		    {
		    	continue;
		    }
		    // Hide feature 22 when the NO_T10PI_SUPPORT flag is set
		    if( disableGUIExtEncrypt ) 
		    {
		    	if( bFeatures[i].getFeatureId().getValue() == 22 )
		    	{
		    		continue;
		    	}
		    }
		    
			FeatureView tmp = getFeatureView( bFeatures[i].getFeatureId().getValue() );
		
			// Supported views without a feature state are traced and left out.
			if( tmp.isSupported() ) 
			{
				if( tmp.getFeatureState() != null )
				    features.add( tmp );
				else
				{
				    Trace.println( 0, Level.INFO, "FeatureId {0} : isSupported() = true; but FeatureState = null", new Object[]{ Integer.valueOf(tmp.getFeatureId().getValue()) } );
				}
			}
		}
		
		FeatureView[] returnValues = new FeatureView[features.size()];

		features.toArray( returnValues );
		return returnValues;
		
	}
	/**
	 * Can we bundle volumes into volume groups?
	 * @return
	 */
	public boolean isBundleingSupported()
	{
		// True when capability 19 is in the superclass's list.
		return isCapabilityEnabled( 19 );
	}
    
    /**
     * Collects each distinct non-null volume group of the drives; the result comes from the map's
     * key set, so its order need not follow the drive order.
     */
    public VolumeGroupInfo[] getVolumeGroupsForDrives(DriveInfo[] drives)
    {
        HashMap map = new HashMap();
        for (int i = 0; i < drives.length; i++)
        {
            VolumeGroupInfo v = drives[i].getVolumeGroupInfo();
            if( v != null && !map.containsKey(v))
            {
                map.put(v,v);
            }
        }
        return (VolumeGroupInfo[])map.keySet().toArray(new VolumeGroupInfo[0]);
    }
    
    /**
     * built up drive sets of matching capacities and phyDrive types
     * @return
     */
    public DriveSet[] getDriveSets()
    {
    	// Groups non-removed drives into sets of equal raw capacity and drive type value, in order
    	// of first appearance, hot spares included. Then every optimal hot spare that is not
    	// sparing marks as covered each set of its type whose capacity is at most its own: with
    	// sets of 500 and 1000 of one type, an 800 spare covers only the 500 set.
    	ArrayList driveSets = new ArrayList();
    	long driveCap;
    	PhysicalDriveType driveType;
    	boolean match = false;
    	
    	// first build up the drive sets
    	for (int i = 0; i < m_DriveInfo.length; i++)
    	{
    		driveCap = m_DriveInfo[i].getRawCapacity();
    		driveType = m_DriveInfo[i].getPhyDriveType();
    		match = false;
    		
    		for (int x = 0; x < driveSets.size(); x++)
    		{
    			DriveSet set = (DriveSet) driveSets.get( x );
    			if (driveCap == set.getRawCapacity() && driveType.getValue() == set.getPhyDriveType().getValue())
    			{
    				set.addDriveInfo( m_DriveInfo[i] );
    				match = true;
    				break;
    			}
    		}
    		
    		if (!match)
    		{
    			// The set gets its own type object built from the drive's type.
    			DriveSet ds = new DriveSet( new PhysicalDriveType(driveType), driveCap );
    			ds.addDriveInfo( m_DriveInfo[i] );
    			driveSets.add( ds );
    		}
    	}
    	
    	// now set the hotSpareCoverage flags
    	for (int i = 0; i < m_DriveInfo.length; i++)
    	{
    		if (m_DriveInfo[i].getHotSpare() && m_DriveInfo[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL
    				&& m_DriveInfo[i].getSparedForDriveInfo() == null)
    		{
    			DriveInfo di = m_DriveInfo[i];
    			
    			for (int x = 0; x < driveSets.size(); x++)
        		{
    				DriveSet set = (DriveSet) driveSets.get( x );
    				
    				if (di.getPhyDriveType().getValue() == set.getPhyDriveType().getValue() &&
    						di.getRawCapacity() >= set.getRawCapacity() )
    				{
    					set.setCoveredByHotSpares( true );
    				}
        		}
    		}
    	}
    	
    	return (DriveSet[]) driveSets.toArray(new DriveSet[0]);
    }
    
    /**
     * Resolves each reference through the graph and returns the objects in reference order, after
     * dropping null references and unresolvable ones (both traced), removed SFPs, and components
     * whose location has no tray. Removed SFPs are dropped before swizzling, while tray-less
     * components are swizzled first and then dropped; tray-less removed drives are collected into
     * m_VirtualDriveList. Every returned VolumeInfo is also recorded in m_VolumeReferenceHashMap.
     */
    private Vector updateInfoObject( ManagementObjectReference[] refs)
    {
        ManagementObjectVersion temp = null;
        Vector result = new Vector();
        
        for( int i = 0 ; i < refs.length; i++ )
        {
			if( !refs[i].isNull() )
			{
				temp = m_ObjectGraph.resolveReference( refs[i] );
				if( temp != null )
				{
					// skip SFPs whose status is 3
					if (temp instanceof SfpInfo && ( (SfpInfo)temp).getStatus().getValue() == SFPStatus.SFP_STAT_REMOVED )
					{
						continue;
					}
					// Swizzling runs before the tray check, so the check sees the object's state
					// after it has linked its own references.
					temp.swizzleReferences( m_ObjectGraph );
					if (temp instanceof ComponentWithLocation)
					{
						ComponentWithLocation componentWithLocation = (ComponentWithLocation) temp;
						if (Trace.isTracing(0, Level.INFO))
        				{
							// The trace is wrapped so that a failing name lookup is only logged
							// and does not stop the pass.
							try
							{
								Trace.println(
										0, 
										Level.INFO, 
										"updateInfoObject: {0}, {1}", 
										new Object[]{componentWithLocation.getName(), componentWithLocation.getPositionName()} );
							}
							catch (Exception e)
							{
								Trace.printStackTrace( 0, e );
							}
        				}
						// components without a tray are left out; removed drives go to the virtual drive list
						if (componentWithLocation.getLocationInfo().getTrayInfo() == null)
						{
							// Only removed drives are kept from the tray-less components, in the
							// virtual list; any other tray-less component is missing from the
							// returned arrays but stays in the graph.
							if (temp instanceof DriveInfo && ((DriveInfo)temp).getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
							{
								m_VirtualDriveList.add(temp);
							}
							continue;
						}
					}
					if( temp instanceof VolumeInfo )
						m_VolumeReferenceHashMap.put(refs[i],temp);
					result.addElement(temp);
				}
				else
				{
					if( Trace.isTracing( 79 ) )
						Trace.println( 79, 
							"**** StorageArrayInfo: Object graph contains bad reference " +
								Trace.bytesToString(refs[i].getRawRef()));
				}
			}
			else
			{
				Trace.println(79, 
					"**** StorageArrayInfo: Object graph contains a null reference ");
			}
		}
        return result;
    }

	public InitiatorInfo[] getInitiatorInfos()
	{
		return m_InitiatorInfos;
	}
	
	public TargetInfo[] getTargetInfos()
	{
		return m_TargetInfos;
	}
	
	/**
	 * Indicate if the given authentication method is supported for an iSCSI initiator
	 * 
	 * @return true if the authentication method is supported
	 */
    public boolean isSupportAuthType(int authenticationMethod)
    {
        // True when the array's feature parameters list the method value.
        AuthenticationMethod[] authMethods = getFeatureParameters().getSupportedAuthMethods();
        for(int i=0; i<authMethods.length; i++)
        {
            if(authMethods[i].getValue() == authenticationMethod)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Graph lookup for targets.
     */
    public TargetInfo getTargetInfoFor(ScsiNodeRef ref)
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference theRef = new ManagementObjectReference( ref.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( theRef );
        if( moVer != null)
        {
            if( moVer instanceof TargetInfo )
            {
                result = moVer;
            }
        }
        return (TargetInfo) result;
    } 

    /**
     * @return all the RAID levels this supports
     */
    public RAIDLevel[] getSupportedRAIDLevels() {
        return m_SupportedRAIDLevels;
    }
    
    public boolean isBatteryPresent()
    {
    	// True when no battery reports status 5, 7 or 8, including when there are no batteries;
    	// the first such battery gives false.
    	boolean result = true;
    	int statusCode = 0;
    	
    	for( int x = 0; x < m_BatteryInfos.length; x++ )
    	{
    		statusCode = m_BatteryInfos[x].getStatus().getValue();
    		if(( statusCode == 5) ||
    			( statusCode == 7) ||
    			( statusCode == 8))
    		{
    			result = false;
    			break;
    		}
    	}
    	return result;
    }
    
    /**
     * Get all the controller objects from a StorageArray that are active and whose status is not 0, 2 or 3.
     * @return ControllerInfo[] - remaining controllers objects; Empty array if none found
     */
    public ControllerInfo[] getActiveControllers()
    {
    	ArrayList activeControllers = new ArrayList();
    	
    	for( int i = 0; i < m_ControllerInfo.length; i++ )
    	{
    		if( m_ControllerInfo[i].getActive() )
    		{		
    			// Status values 0, 2 and 3 exclude an otherwise active controller.
    			int status = m_ControllerInfo[i].getStatus().getValue();
    			if( status != 2 )
    			{
    				if ( status != 3 && status != 0 )
    				{
    					activeControllers.add( m_ControllerInfo[i] );
    				}
    			}
    		}
    	}
    	
    	ControllerInfo[] returnVal = new ControllerInfo[activeControllers.size()];
    	activeControllers.toArray( returnVal );
    	return returnVal;
    }
    
    public CacheBackupDeviceInfo[] getCacheBackupDevices()
    {
    	return m_CacheBackupDeviceInfos;
    }
    
    /**
     * Get a list of Cache Backup Devices for a given controller
     * @param ci The controller for which you want the list of backups
     * @return list of backups
     */
    public CacheBackupDeviceInfo[] getCacheBackupDevicesForController(ControllerInfo ci)
    {
    	ArrayList result = new ArrayList();
    	
    	for( int i = 0; i < m_CacheBackupDeviceInfos.length; i++ )
    	{
    		// Matches by ControllerInfo equals on the device's parent; devices without a parent
    		// are skipped.
    		if( m_CacheBackupDeviceInfos[i].getParent() != null
    				&& m_CacheBackupDeviceInfos[i].getParent().equals( ci ) )
    		{
    			result.add( m_CacheBackupDeviceInfos[i] );
    		}
    	}
    	
    	CacheBackupDeviceInfo[] returnVal = new CacheBackupDeviceInfo[result.size()];
    	result.toArray( returnVal );
    	
    	return returnVal;
    }
    
    public IbInterfaceInfo[] getIbInterfaceInfos()
    {
        return m_IbInterfaceInfos;
    }
    
    /**
     * Graph lookup for InfiniBand interfaces.
     */
    public IbInterfaceInfo getIbInterfaceInfoFor( InterfaceRef ref ) 
    {
        Object result = null;
        ManagementObjectVersion moVer = null;
        ManagementObjectReference theRef = new ManagementObjectReference( ref.getRefToken() );
        moVer = m_ObjectGraph.resolveReference( theRef );
        if( moVer != null)
        {
            if( moVer instanceof IbInterfaceInfo )
            {
                result = moVer;
            }
        }
        return (IbInterfaceInfo) result;
    }
    
    public String getLastLearnCycleString()
    {
    	String date = null;
    	
    	long lastLearn = getSmartBatteryData().getLastBatteryLearnCycle();
    	
    	// Values below 1 give null with a trace; other values are formatted by
    	// JALUtil.getDateString.
    	if ( lastLearn >= 1 )
    	{
    		date = JALUtil.getDateString( lastLearn );
        }
        else
        {
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79, "getLastLearnCycleString returned 0, so no Last Learn Cycle date will be displayed on the Battery Profile." );
            }
        }
        
    	return date;
    }
    public String getNextLearnCycleString()
    {
    	String date = null;
    	
    	long nextLearn = getSmartBatteryData().getNextBatteryLearnCycle();
    	
    	// The same rule for the next learn cycle.
    	if ( nextLearn >= 1 )
    	{
    		date = JALUtil.getDateString( nextLearn );
        }
        else
        {
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79, "getNextLearnCycleString returned 0, so no Next Learn Cycle date will be displayed on the Battery Profile." );
            }
        }
        
    	return date;
    }
    
    public ProcessorMemoryDimmInfo[] getProcessorMemoryDimmInfos()
    {
		return m_ProcessorMemoryDimmInfos;
    }
    
	/**
	 * Generic method for retrieving an object by reference
	 * @param ref
	 * @param cls
	 * @return
	 */
	public ManagementObjectVersion getObjectInfoFor( SYMbolRef ref, Class cls ) 
	{
		// Builds the graph reference straight from the SYMbolRef; isInstance is false for null, so
		// an unknown reference or an object of another class gives null.
		Object result = null;
		ManagementObjectVersion moVer = null;
		ManagementObjectReference theRef = new ManagementObjectReference( ref );
		moVer = m_ObjectGraph.resolveReference( theRef );
		
		if( cls.isInstance( moVer ) )
		{
					result = moVer;
		}
		
		return (ManagementObjectVersion) result;
	}
    
    public ProcessorMemoryDimmInfo[] getProcessorMemoryDimmsForParent( ComponentWithLocation cwl )
    {
    	// The cast works because getComponentsForParent allocates its result with the element type
    	// of the array passed in, here ProcessorMemoryDimmInfo.
    	return (ProcessorMemoryDimmInfo[]) getComponentsForParent( cwl, m_ProcessorMemoryDimmInfos );
    }
    
    public CacheMemoryDimmInfo[] getCacheMemoryDimmInfos()
    {
    	return m_CacheMemoryDimmInfos;
    }
    
    public CacheMemoryDimmInfo[] getCacheMemoryDimmsForParent( ComponentWithLocation cwl )
    {
    	return (CacheMemoryDimmInfo[]) getComponentsForParent( cwl, m_CacheMemoryDimmInfos );
    }
    
    public DrawerInfo[] getDrawerInfosForParent( ComponentWithLocation cwl )
    {
    	return (DrawerInfo[]) getComponentsForParent( cwl, m_DrawerInfos );
    }
    
    public DriveInfo[] getDriveInfosForParent( ComponentWithLocation cwl )
    {
    	// Searches non-removed drives only.
    	return (DriveInfo[]) getComponentsForParent( cwl, m_DriveInfo );
    }
    
    /**
     * Generic parent-child lookup in models
     * @param parent The parent we want all kids for
     * @param components The list of components we are looking through to find our kids
     * @return The set of kids that have the given parent, recursively looked through the tree
     */
    protected ComponentWithLocation[] getComponentsForParent( ComponentWithLocation parent, ComponentWithLocation[] components )
    {
    	// Walks up from each component's parent through the chain of parents, so a component whose
    	// parent's parent is the given one also matches; the given parent itself never appears,
    	// because the walk starts at next.getParent(). Matching uses equals.
    	List children = new ArrayList();
    	ComponentWithLocation next, up;
    	
    	for ( int i = 0; i < components.length; i++ )
    	{
    		next = components[i];
    		
    		// traverse up the parent-child relationship looking for ourself in
    		// the tree
    		up = next.getParent();
    		while ( up != null )
    		{
    			if ( up.equals( parent ) )
    			{
    				children.add( next );
    				break;
    			}
    			
    			up = up.getParent();
    		}
    	}
    	
    	// convert our list to an array
    	return (ComponentWithLocation[]) children.toArray( (ComponentWithLocation[]) Array.newInstance( components.getClass().getComponentType(), children.size() ) );
    }
    
    public boolean isSecurityLockKeySet()
    {
    	return getSecurityLockKey();
    }

    public boolean isSecurityExternalKmsEnabled()
    {
    	return getSecurityExternalKmsEnable();
    }
    
    /*
     * Returns true if a host interface has the Fibre Channel type.
     */
	public boolean hasFCHostIoInterfaces() {
		return hasHostIoInterfaceOfType(2);
	}
	
	public boolean hasIBHostIoInterfaces() {
		return hasHostIoInterfaceOfType(6);
	}
	
	public boolean hasISCSIHostIoInterfaces() {
		return hasHostIoInterfaceOfType(5);
	}

	public boolean hasSASHostIoInterfaces() {
		return hasHostIoInterfaceOfType(4);
	}
	public boolean hasSCSIHostIoInterfaces() {
		return hasHostIoInterfaceOfType(1);
	}
	
	/**
	 * Finds the first controller whose host interface list is non-empty and checks only that list
	 * for the type code; later controllers are not consulted, and no controllers gives false.
	 */
	private boolean hasHostIoInterfaceOfType(int interfaceType) {
		boolean result = false;
		if (m_ControllerInfo == null) {
			return result;
		}
		IOInterfaceTypeData[] hostInterfaces = null;
		boolean hasHostInterfaces = false;

		for (ControllerInfo controllerInfo : m_ControllerInfo) {
			hostInterfaces = controllerInfo.getHostInterfaces();
			hasHostInterfaces = (hostInterfaces != null) && (hostInterfaces.length > 0);
			if (hasHostInterfaces) {
				break;
			}
		}

		if (hasHostInterfaces) {
			for (IOInterfaceTypeData info : hostInterfaces) {
				if (info.getInterfaceType().getValue() == interfaceType) {
					result = true;
					break;
				}
			}
		}
		
		return result;

	}
    
	public ScheduleInstanceInfo[] getScheduleInfos()
	{
        return m_ScheduleInstanceInfos;
	}
	
	/**
	 * Only snapshot targets are looked up: the first schedule whose target, taken as a snapshot,
	 * has the same reference is returned; null for other target kinds, an empty schedule list or
	 * no match.
	 */
	public ScheduleInstanceInfo getScheduleInstanceInfoFor(Object target)
    {
		int i = 0;
		
		if ( !(target instanceof SnapshotVolumeInfo) ) {
			return null;
		}
		
		if(m_ScheduleInstanceInfos == null || m_ScheduleInstanceInfos.length == 0) {
			return null;
		}
		
		// Check to see if the schedule that matches the given targetInfo
		for(i = 0; i < m_ScheduleInstanceInfos.length; i++) {
			if( 
					(((SnapshotVolumeInfo)m_ScheduleInstanceInfos[i].getTargetObjectInfo()) != null) &&
					(((SnapshotVolumeInfo)m_ScheduleInstanceInfos[i].getTargetObjectInfo()).
					getReference()).equals(((SnapshotVolumeInfo)target).getReference())){
				break;
			}
		}
		
		if(i == m_ScheduleInstanceInfos.length) {
			//this given target object info didn't match
			return null;
		}
		
		return m_ScheduleInstanceInfos[i];
		
    }
	
	/**
	 * Returns an ArrayList of SnapshotVolumeInfo objects which have scheduled snapshots.
	 * 
	 * @return ArrayList.
	 */
	public ArrayList<SnapshotVolumeInfo> getScheduledSnapshots()
	{
		// Returns null, not an empty list, when there are no snapshots; when snapshots exist but
		// none has a valid schedule the list is empty.
		ArrayList scheduledSnapshots = null;
		
		if ( m_SnapshotVolumeInfo != null && m_SnapshotVolumeInfo.length > 0 )
		{
			scheduledSnapshots = new ArrayList();
			for ( SnapshotVolumeInfo info : m_SnapshotVolumeInfo ) 
			{
				if ( info.hasValidSchedule() ) 
				{
					scheduledSnapshots.add( info );
				}
			}
		}
		return scheduledSnapshots;
	}
	
	/**
	 * This method checks the kind of feature and his capability is supported.
	 * @param featureId
	 * @return boolean  - true if the feature is supported by the controller firmware. False otherwise.
	 */
	public boolean isFeatureSupported(int featureId)
	{
		// Fills the view cache the same way getFeatureView does; a feature missing from the bundle
		// counts as unsupported.
		FeatureView fv = (FeatureView)m_FeatureViews.get( new Integer( featureId ) );
		boolean isSupported =false;
		if( fv == null )
		{
			BundledFeature tmp = getBundledFeature( featureId);
			if( tmp != null )
			{
				fv = new FeatureView( tmp, this );
				m_FeatureViews.put( new Integer( featureId ), fv );
			}
		}
		if(fv != null){
			isSupported = fv.isSupported();
			fv = null;
		}
		return isSupported;

	}

    /*------------------------------------------------------------------------*
     * Volume group and PIT group selections
     *------------------------------------------------------------------------*/

    /** Which volume groups {@link #getVolumeGroupInfos(VOLUME_GROUP_TYPE)} returns. */
    public enum VOLUME_GROUP_TYPE { ALL, LEGACY, DISK_POOL }

    /** Which PIT groups {@link #getPitGroupInfos(SNAPSHOT_GROUP_TYPE)} returns. */
    public enum SNAPSHOT_GROUP_TYPE { ALL, SNAPSHOT_GROUP, CG_MEMBER_VOLUMES }

    /**
     * ALL keeps every group; otherwise a group is kept when its disk pool flag equals whether
     * DISK_POOL was asked, so LEGACY keeps the groups that are not disk pools.
     */
    public VolumeGroupInfo[] getVolumeGroupInfos(VOLUME_GROUP_TYPE type)
    {
        ArrayList<VolumeGroupInfo> result = new ArrayList<VolumeGroupInfo>();
        for (VolumeGroupInfo volumeGroup : m_VolumeGroupInfo)
        {
            if (type == VOLUME_GROUP_TYPE.ALL
                || (type == VOLUME_GROUP_TYPE.DISK_POOL) == volumeGroup.isDiskPool())
            {
                result.add(volumeGroup);
            }
        }
        return result.toArray(new VolumeGroupInfo[result.size()]);
    }

    /**
     * The same comparison on the consistency group flag: CG_MEMBER_VOLUMES keeps groups that
     * belong to a consistency group, SNAPSHOT_GROUP the others.
     */
    public PITGroupInfo[] getPitGroupInfos(SNAPSHOT_GROUP_TYPE type)
    {
        ArrayList<PITGroupInfo> result = new ArrayList<PITGroupInfo>();
        for (PITGroupInfo pitGroup : m_PITGroupInfos)
        {
            if (type == SNAPSHOT_GROUP_TYPE.ALL
                || (type == SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES) == pitGroup.getConsistencyGroup())
            {
                result.add(pitGroup);
            }
        }
        return result.toArray(new PITGroupInfo[result.size()]);
    }

    /*------------------------------------------------------------------------*
     * Volumes of all kinds
     *------------------------------------------------------------------------*/

    /**
     * Returns the standard volumes, and with them the thin volumes when asked.
     */
    public VolumeInfo[] getVolumeInfos(boolean includeThinVolumes)
    {
        // Returns m_VolumeInfo itself when thin volumes are not wanted or none exist; otherwise a
        // new array with the standard volumes first and the thin ones after them.
        if (!includeThinVolumes || m_ThinVolumeInfos.length == 0)
        {
            return m_VolumeInfo;
        }
        VolumeInfo[] result = new VolumeInfo[m_VolumeInfo.length + m_ThinVolumeInfos.length];
        System.arraycopy(m_VolumeInfo, 0, result, 0, m_VolumeInfo.length);
        System.arraycopy(m_ThinVolumeInfos, 0, result, m_VolumeInfo.length, m_ThinVolumeInfos.length);
        return result;
    }

    public VolumeInfo[] getThinVolumeInfos()
    {
        return m_ThinVolumeInfos;
    }

    /**
     * Returns the volumes of a volume group (disk pool), with its thin volumes when asked.
     */
    public VolumeInfo[] getVolumeInfosInVolGroup(VolumeGroupRef volGroupRef, boolean includeThinVolumes)
    {
        // Thin volumes are matched by their volume group token and appended after the group's
        // standard volumes, which keep the order of getVolumeInfosInVolGroup.
        VolumeInfo[] volumes = getVolumeInfosInVolGroup(volGroupRef);
        if (!includeThinVolumes)
        {
            return volumes;
        }
        ArrayList<VolumeInfo> result = new ArrayList<VolumeInfo>(Arrays.asList(volumes));
        for (ThinVolumeInfo thinVolume : m_ThinVolumeInfos)
        {
            if (thinVolume.getVolumeGroupRef() != null
                && new ManagementObjectReference(thinVolume.getVolumeGroupRef().getRefToken())
                       .equals(new ManagementObjectReference(volGroupRef.getRefToken())))
            {
                result.add(thinVolume);
            }
        }
        return result.toArray(new VolumeInfo[result.size()]);
    }

    /**
     * Returns the volumes of a volume group that are not members of a repository.
     */
    public VolumeInfo[] getNonRepositoryVolumeInfosInVolGroup(VolumeGroupRef volGroupRef, boolean includeThinVolumes)
    {
        ArrayList<VolumeInfo> result = new ArrayList<VolumeInfo>();
        // Filters the combined list and keeps its order.
        for (VolumeInfo volume : getVolumeInfosInVolGroup(volGroupRef, includeThinVolumes))
        {
            if (!volume.isRepositoryVolume())
            {
                result.add(volume);
            }
        }
        return result.toArray(new VolumeInfo[result.size()]);
    }

    /**
     * Returns the volumes (with thin volumes when asked) and the PIT views.
     */
    public VolumeInterface[] getVolumeInterfaces(boolean includeThinVolumes)
    {
        // Volumes come first, then PIT views, each in array order.
        ArrayList<VolumeInterface> result = new ArrayList<VolumeInterface>();
        result.addAll(Arrays.asList(getVolumeInfos(includeThinVolumes)));
        result.addAll(Arrays.asList(m_PITViewInfos));
        return result.toArray(new VolumeInterface[result.size()]);
    }

    public VolumeInfo getVolumeInfoByName(String name)
    {
        // Thin volumes are searched too; the first exact label match wins.
        for (VolumeInfo volume : getVolumeInfos(true))
        {
            if (volume.getUserAssignedLabel().equals(name))
            {
                return volume;
            }
        }
        return null;
    }

    public ConcatVolumeInfo[] getAllConcatVolumes()
    {
        return m_ConcatVolumeInfos;
    }

    public ConcatVolumeMemberInfo[] getAllConcatVolumeMemberInfo()
    {
        return m_ConcatVolumeMemberInfos;
    }

    public ConcatVolumeMemberInfo[] getConcatVolumeMemberInfosFor(ConcatVolumeRef concatVolumeRef)
    {
        ArrayList<ConcatVolumeMemberInfo> result = new ArrayList<ConcatVolumeMemberInfo>();
        ManagementObjectReference ref = new ManagementObjectReference(concatVolumeRef.getRefToken());
        // Members whose concat volume token equals the given one, in array order.
        for (ConcatVolumeMemberInfo member : m_ConcatVolumeMemberInfos)
        {
            if (ref.equals(new ManagementObjectReference(member.getConcatVolRef().getRefToken())))
            {
                result.add(member);
            }
        }
        return result.toArray(new ConcatVolumeMemberInfo[result.size()]);
    }

    /*------------------------------------------------------------------------*
     * Point-in-time images
     *------------------------------------------------------------------------*/

    public PITGroupInfo[] getAllPITGroups()
    {
        return m_PITGroupInfos;
    }

    public PITInfo[] getAllPITs()
    {
        return m_PITInfos;
    }

    public PITViewInfo[] getAllPITViews()
    {
        return m_PITViewInfos;
    }

    public PITConsistencyGroupInfo[] getAllConsistencyGroups()
    {
        return m_PITConsistencyGroupInfos;
    }

    public PITConsistencyGroupViewInfo[] getAllConsistencyGroupViews()
    {
        return m_PITConsistencyGroupViewInfos;
    }

    public PITGroupInfo getPITGroupInfoFor(PITGroupRef ref)
    {
        return (PITGroupInfo) getObjectInfoFor(ref, PITGroupInfo.class);
    }

    public PITInfo getPITInfoFor(PITRef ref)
    {
        return (PITInfo) getObjectInfoFor(ref, PITInfo.class);
    }

    public PITViewInfo getPITViewFor(PITViewRef ref)
    {
        return (PITViewInfo) getObjectInfoFor(ref, PITViewInfo.class);
    }

    public PITConsistencyGroupInfo getPITConsistencyGroupInfoFor(PITConsistencyGroupRef ref)
    {
        return (PITConsistencyGroupInfo) getObjectInfoFor(ref, PITConsistencyGroupInfo.class);
    }

    /**
     * The same lookup as getPITConsistencyGroupInfoFor.
     */
    public PITConsistencyGroupInfo getConsistencyGroupPITGroupInfoFor(PITConsistencyGroupRef ref)
    {
        return getPITConsistencyGroupInfoFor(ref);
    }

    public PITConsistencyGroupViewInfo getConsistencyGroupViewInfoFor(PITConsistencyGroupViewRef ref)
    {
        return (PITConsistencyGroupViewInfo) getObjectInfoFor(ref, PITConsistencyGroupViewInfo.class);
    }

    /**
     * Returns the PIT views whose base is the given volume.
     */
    public PITViewInfo[] getPiTViewInfosInVolume(AbstractVolRef volumeRef)
    {
        ArrayList<PITViewInfo> result = new ArrayList<PITViewInfo>();
        ManagementObjectReference ref = new ManagementObjectReference(volumeRef.getRefToken());
        // PIT views whose base volume token matches, in array order.
        for (PITViewInfo view : m_PITViewInfos)
        {
            if (ref.equals(new ManagementObjectReference(view.getBaseVol().getRefToken())))
            {
                result.add(view);
            }
        }
        return result.toArray(new PITViewInfo[result.size()]);
    }

    /*------------------------------------------------------------------------*
     * Asynchronous mirroring
     *------------------------------------------------------------------------*/

    public AsyncMirrorGroupInfo[] getAllAsyncMirrorGroups()
    {
        return m_AsyncMirrorGroupInfos;
    }

    public AsyncMirrorGroupInfo getAsyncMirrorGroupInfoFor(AsyncMirrorGroupRef ref)
    {
        return (AsyncMirrorGroupInfo) getObjectInfoFor(ref, AsyncMirrorGroupInfo.class);
    }

    public AsyncMirrorGroupMemberInfo getAsyncMirrorGroupMemberInfoFor(AsyncMirrorGroupMemberRef ref)
    {
        return (AsyncMirrorGroupMemberInfo) getObjectInfoFor(ref, AsyncMirrorGroupMemberInfo.class);
    }

    public AsyncMirrorGroupInfo getMirrorGroupFor(String label)
    {
        // The first mirror group whose label equals the given one exactly; null otherwise.
        for (AsyncMirrorGroupInfo mirrorGroup : m_AsyncMirrorGroupInfos)
        {
            if (mirrorGroup.getUserAssignedLabel().equals(label))
            {
                return mirrorGroup;
            }
        }
        return null;
    }

    /**
     * Returns the mirror pair whose local volume is the given volume, or null.
     */
    public AsyncMirrorGroupMemberInfo getAssociatedMirrorPairFor(VolumeInfo volume)
    {
        // The first member whose local volume token equals the volume's reference.
        for (AsyncMirrorGroupMemberInfo member : m_AsyncMirrorGroupMemberInfos)
        {
            if (volume.getReference().equals(new ManagementObjectReference(member.getLocalVolume().getRefToken())))
            {
                return member;
            }
        }
        return null;
    }

    /**
     * Returns the remote array a mirror group mirrors to (through its remote target), or null.
     */
    public RemoteArray getAssociatedRemoteArrayFor(AsyncMirrorGroupInfo mirrorGroup)
    {
        // Finds the remote array that lists the mirror group's remote target among its targets; a
        // remote array with a null target list counts as having none.
        ManagementObjectReference targetRef =
            new ManagementObjectReference(mirrorGroup.getMirrorChannelRemoteTarget().getRefToken());
        for (RemoteArray remoteArray : m_RemoteArrays)
        {
            for (ScsiNodeRef remoteTarget : getDevicesNotNull(ScsiNodeRef.class, remoteArray.getRemoteTargets()))
            {
                if (targetRef.equals(new ManagementObjectReference(remoteTarget.getRefToken())))
                {
                    return remoteArray;
                }
            }
        }
        return null;
    }

    /**
     * Async mirroring over Fibre Channel is activated when the array says so.
     */
    public boolean isARVMFeatureActivated()
    {
        // True for the two state values 3 and 4 only.
        int state = getFcRVMState().getValue();
        return state == 3 || state == 4;
    }

    public RemoteTargetInfo[] getRemoteTargetInfos()
    {
        return m_RemoteTargetInfos;
    }

    /*------------------------------------------------------------------------*
     * Flash cache
     *------------------------------------------------------------------------*/

    public FlashCacheInfo[] getFlashCacheInfo()
    {
        return m_FlashCacheInfos;
    }

    public DriveInfo[] getDriveInfosInFlashCache(FlashCacheRef flashCacheRef)
    {
        ArrayList<DriveInfo> result = new ArrayList<DriveInfo>();
        ManagementObjectReference ref = new ManagementObjectReference(flashCacheRef.getRefToken());
        // Searches all drives with a tray, removed ones included, comparing each drive's flash
        // cache reference.
        for (DriveInfo drive : m_AllDriveInfo)
        {
            if (drive.getFlashCacheInfo() != null && drive.getFlashCacheInfo().getReference().equals(ref))
            {
                result.add(drive);
            }
        }
        return result.toArray(new DriveInfo[result.size()]);
    }

    /**
     * Returns the volumes (with thin volumes when asked) cached by a flash cache.
     */
    public VolumeInfo[] getVolumesInFlashCache(FlashCacheRef flashCacheRef, boolean includeThinVolumes)
    {
        ArrayList<VolumeInfo> result = new ArrayList<VolumeInfo>();
        ManagementObjectReference ref = new ManagementObjectReference(flashCacheRef.getRefToken());
        // Thin volumes are included only when asked, through getVolumeInfos.
        for (VolumeInfo volume : getVolumeInfos(includeThinVolumes))
        {
            if (volume.getFlashCacheInfo() != null && volume.getFlashCacheInfo().getReference().equals(ref))
            {
                result.add(volume);
            }
        }
        return result.toArray(new VolumeInfo[result.size()]);
    }

    public PITViewInfo[] getViewsInFlashCache(FlashCacheRef flashCacheRef)
    {
        ArrayList<PITViewInfo> result = new ArrayList<PITViewInfo>();
        ManagementObjectReference ref = new ManagementObjectReference(flashCacheRef.getRefToken());
        // PIT views whose flash cache reference matches; views without one are skipped.
        for (PITViewInfo view : m_PITViewInfos)
        {
            if (view.getFlashCacheInfo() != null && view.getFlashCacheInfo().getReference().equals(ref))
            {
                result.add(view);
            }
        }
        return result.toArray(new PITViewInfo[result.size()]);
    }

    /*------------------------------------------------------------------------*
     * SNMP agent
     *------------------------------------------------------------------------*/

    public SNMPCommunityInfo[] getAllSNMPCommunityInfos()
    {
        return m_SNMPCommunityInfos;
    }

    public SNMPTrapDestinationInfo[] getAllSNMPTrapDestinationInfos()
    {
        return m_SNMPTrapDestinationInfos;
    }

    public SNMPSystemVariables getSNMPSystemVariables()
    {
        return m_SNMPSystemVariables;
    }

    public SNMPCommunityInfo getSNMPCommunityFor(String communityName)
    {
        // The first community whose name equals the given one; null otherwise.
        for (SNMPCommunityInfo community : m_SNMPCommunityInfos)
        {
            if (community.getCommunityName().equals(communityName))
            {
                return community;
            }
        }
        return null;
    }

    public SNMPTrapDestinationInfo getSNMPTrapDestinationFor(IpVxAddress address)
    {
        for (SNMPTrapDestinationInfo destination : m_SNMPTrapDestinationInfos)
        {
            // Compares the addresses after JALUtil.getJavaIPAddress converts both, rather than the
            // raw address records.
            if (JALUtil.getJavaIPAddress(destination.getTrapReceiverIpAddress()).equals(JALUtil.getJavaIPAddress(address)))
            {
                return destination;
            }
        }
        return null;
    }

    /*------------------------------------------------------------------------*
     * I/O interfaces
     *------------------------------------------------------------------------*/

    public IoInterface[] getIoInterfaces()
    {
        return m_IoInterfaces;
    }

    public IoInterface getIoInterfaceFor(InterfaceRef interfaceRef)
    {
        ManagementObjectReference ref = new ManagementObjectReference(interfaceRef.getRefToken());
        // The first interface whose token matches; null otherwise.
        for (IoInterface ioInterface : m_IoInterfaces)
        {
            if (ref.equals(new ManagementObjectReference(ioInterface.getInterfaceRef().getRefToken())))
            {
                return ioInterface;
            }
        }
        return null;
    }

    /**
     * Returns the host side I/O interfaces of a controller.
     */
    public IoInterface[] getHostIoInterfacesForController(ControllerRef controllerRef)
    {
        ArrayList<IoInterface> result = new ArrayList<IoInterface>();
        ManagementObjectReference ref = new ManagementObjectReference(controllerRef.getRefToken());
        for (IoInterface ioInterface : m_IoInterfaces)
        {
            // Keeps host-side interfaces whose controller token matches.
            if (ioInterface.getChannelType().getValue() == ChannelType.CHANNEL_TYPE_HOSTSIDE
                && ref.equals(new ManagementObjectReference(ioInterface.getControllerRef().getRefToken())))
            {
                result.add(ioInterface);
            }
        }
        return result.toArray(new IoInterface[result.size()]);
    }

    public IOInterfaceTypeData[] getHostInterfaceTypeDataForController(ControllerRef controllerRef)
    {
        ControllerInfo controller = getControllerInfoFor(controllerRef);
        // An unknown controller gives an empty array rather than null.
        return (controller != null) ? controller.getHostInterfaces() : new IOInterfaceTypeData[0];
    }

    public IOInterfaceTypeData[] getDriveInterfaceTypeDataForController(ControllerRef controllerRef)
    {
        ControllerInfo controller = getControllerInfoFor(controllerRef);
        return (controller != null) ? controller.getDriveInterfaces() : new IOInterfaceTypeData[0];
    }

    public EthernetIoInterfaceInfo getEthernetIoInterfaceInfoFor(InterfaceRef interfaceRef)
    {
        return (EthernetIoInterfaceInfo) getObjectInfoFor(interfaceRef, EthernetIoInterfaceInfo.class);
    }

    /**
     * Tells whether a host interface speaks NVMe over fabrics over the given RDMA provider.
     */
    public boolean isNvmeofHostIoInterfaceOfType(IoInterface ioInterface, int rdmaProvider)
    {
        // True when some protocol entry is NVMe with the NVMe-oF command set and the given
        // provider code; a null property list gives false.
        CommandProtocolProperties[] protocols = ioInterface.getCommandProtocolPropertiesList().getCommandProtocolProperties();
        for (int i = 0; protocols != null && i < protocols.length; i++)
        {
            if (protocols[i].getCommandProtocol().getValue() == CommandProtocol.COMMAND_PROTOCOL_NVME
                && protocols[i].getNvmeProperties().getCommandSet().getValue() == CommandSetType.COMMAND_SET_NVMEOF
                && protocols[i].getNvmeProperties().getNvmeofProperties().getProvider().getValue() == rdmaProvider)
            {
                return true;
            }
        }
        return false;
    }

    private boolean hasNvmeofHostIoInterfaceOfType(int... rdmaProviders)
    {
        // Drive-side interfaces are skipped; any host interface matching any of the provider codes
        // is enough.
        for (IoInterface ioInterface : m_IoInterfaces)
        {
            if (ioInterface.getChannelType().getValue() != ChannelType.CHANNEL_TYPE_HOSTSIDE)
            {
                continue;
            }
            for (int rdmaProvider : rdmaProviders)
            {
                if (isNvmeofHostIoInterfaceOfType(ioInterface, rdmaProvider))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasNvmeInfiniBandHostIoInterfaces()
    {
        return hasNvmeofHostIoInterfaceOfType(2);
    }

    public boolean hasNvmeRoCEHostIoInterfaces()
    {
        return hasNvmeofHostIoInterfaceOfType(3, 4);
    }

    public boolean hasNvmeFCHostIoInterfaces()
    {
        return hasNvmeofHostIoInterfaceOfType(6);
    }

    public boolean hasNvmeofHostIoInterfaces()
    {
        // Passes every provider code from 1 to 7, so any NVMe-oF host interface counts.
        return hasNvmeofHostIoInterfaceOfType(1, 2, 3, 4, 5, 6, 7);
    }

    /**
     * Tells whether an InfiniBand host interface supports iSER.
     */
    public boolean hasIserHostIoInterfaces()
    {
        // True when any InfiniBand interface reports iSER support; no InfiniBand interfaces gives
        // false.
        for (IbInterfaceInfo ibInterface : m_IbInterfaceInfos)
        {
            if (ibInterface.getIsISERSupported())
            {
                return true;
            }
        }
        return false;
    }

    public SasExpander[] getSasExpandersForController(ControllerRef controllerRef)
    {
        ArrayList<SasExpander> result = new ArrayList<SasExpander>();
        ManagementObjectReference ref = new ManagementObjectReference(controllerRef.getRefToken());
        // Every expander's parent controller token is compared, whatever the parent type; the Info
        // objects are returned as SasExpander records.
        for (SasExpanderInfo expander : m_SasExpanders)
        {
            if (ref.equals(new ManagementObjectReference(expander.getParent().getParentController().getRefToken())))
            {
                result.add(expander);
            }
        }
        return result.toArray(new SasExpander[result.size()]);
    }

    /**
     * Returns the SAS expansion (drive side) ports of the controllers.
     */
    public ExpansionPortWrapper[] getControllerSasExpansionPorts()
    {
        ArrayList<ExpansionPortWrapper> result = new ArrayList<ExpansionPortWrapper>();
        // One wrapper per SAS drive interface of every controller, in controller order.
        for (ControllerInfo controller : m_ControllerInfo)
        {
            for (IOInterfaceTypeData driveInterface : controller.getDriveInterfaces())
            {
                if (driveInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
                {
                    result.add(new ExpansionPortWrapper(driveInterface.getSas(), this));
                }
            }
        }
        return result.toArray(new ExpansionPortWrapper[result.size()]);
    }

    public DriveChannel getDriveChannel(ChannelPortInfo channelPort)
    {
        // The base class's drive channels, a null list treated as empty; the first channel the
        // port matches is returned.
        for (DriveChannel driveChannel : getDevicesNotNull(DriveChannel.class, getDriveChannels()))
        {
            if (channelPort.isChannel(driveChannel.getChannel()))
            {
                return driveChannel;
            }
        }
        return null;
    }

    /*------------------------------------------------------------------------*
     * Drives, features and array-level data
     *------------------------------------------------------------------------*/

    public boolean containsFipsDrive()
    {
        // All drives with a tray, removed ones included.
        for (DriveInfo drive : m_AllDriveInfo)
        {
            if (drive.getFipsCapable())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the removed drives at a position: tray and slot, or tray, drawer and slot.
     */
    public DriveInfo[] getRemovedDriveInfosAtPosition(String[] position)
    {
        // Two parts are read as tray number and slot name and passed to the tray-and-slot method;
        // otherwise the parts are tray, drawer and position name, so {"1","2","x"} matches removed
        // drives in tray 1, drawer 2 with position name x. Non-numeric tray or drawer text throws
        // NumberFormatException.
        if (position.length == 2)
        {
            return getRemovedDriveInfosAtTrayNumberAndSlotName(Integer.parseInt(position[0]), position[1]);
        }
        ArrayList<DriveInfo> result = new ArrayList<DriveInfo>();
        int tray = Integer.parseInt(position[0]);
        int drawer = Integer.parseInt(position[1]);
        for (DriveInfo drive : m_RemovedDriveInfo)
        {
            if (drive.getLocationInfo().getTrayInfo().getTrayId() == tray
                && drive.getDrawerLocation() == drawer
                && drive.getPositionName().equals(position[2]))
            {
                result.add(drive);
            }
        }
        return result.toArray(new DriveInfo[result.size()]);
    }

    public FeatureState getFeatureState(FeatureRef featureRef)
    {
        // A null state list counts as empty; the first state whose feature token matches is
        // returned.
        ManagementObjectReference ref = new ManagementObjectReference(featureRef.getRefToken());
        for (FeatureState state : getDevicesNotNull(FeatureState.class, getFeatureState()))
        {
            if (ref.equals(new ManagementObjectReference(state.getFeatureRef().getRefToken())))
            {
                return state;
            }
        }
        return null;
    }

    /**
     * Returns all feature views; with {@code supportedOnly} only those of features the firmware supports.
     */
    public FeatureView[] getFullFeatureViews(boolean supportedOnly)
    {
        return supportedOnly ? getSupportedFeatureViews() : getFeatureViews(false);
    }

    /** Set by the facade from the array's system attribute defaults. */
    public void setSystemAttributeDefaults(SystemAttributeDefaults defaults)
    {
        m_SystemAttributeDefaults = defaults;
    }

    public SystemAttributeDefaults getSystemAttributeDefaults()
    {
        return m_SystemAttributeDefaults;
    }

    /** Set by the facade from the array's product capability list. */
    public void setProductCapabilities(ProductCapability[] capabilities)
    {
        m_ProductCapabilities = capabilities;
    }

    public boolean isProductCapabilitySupported(int productCapabilityId)
    {
        // Scans the list set by setProductCapabilities, which is empty until then.
        for (ProductCapability capability : m_ProductCapabilities)
        {
            if (capability.getValue() == productCapabilityId)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the LUN mappings of any volume (standard, thin, PIT view) given by its reference.
     */
    public LunMappingInfo[] getLunMappingInfoFor(AbstractVolRef volumeRef)
    {
        // Matches by each mapping's volume token regardless of mapping type; results keep LUN
        // order.
        ArrayList<LunMappingInfo> result = new ArrayList<LunMappingInfo>();
        ManagementObjectReference ref = new ManagementObjectReference(volumeRef.getRefToken());
        for (LunMappingInfo mapping : m_LunMappingInfo)
        {
            if (ref.equals(new ManagementObjectReference(mapping.getVolumeRef().getRefToken())))
            {
                result.add(mapping);
            }
        }
        return result.toArray(new LunMappingInfo[result.size()]);
    }

    /**
     * Returns the InfiniBand interface behind a channel port (an iSER iSCSI interface shares it), or null.
     */
    public IbInterfaceInfo getIbInterfaceInfoFor(ChannelPortRef channelPortRef)
    {
        // The first InfiniBand interface whose channel port token matches; null otherwise.
        ManagementObjectReference ref = new ManagementObjectReference(channelPortRef.getRefToken());
        for (IbInterfaceInfo ibInterface : m_IbInterfaceInfos)
        {
            if (ref.equals(new ManagementObjectReference(ibInterface.getChannelPortRef().getRefToken())))
            {
                return ibInterface;
            }
        }
        return null;
    }
}
