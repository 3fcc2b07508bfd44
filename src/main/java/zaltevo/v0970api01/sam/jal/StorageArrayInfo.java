/*
 * Turns one ObjectBundle snapshot of a storage array into a linked, queryable model. The
 * constructor runs two passes in a fixed order. buildObjectGraph wraps each bundle record in an
 * Info object, registers it in a shared ObjectGraph and keeps its ManagementObjectReference.
 * swizzleReferences then resolves those references, lets each object link itself to its peers
 * through the graph, drops unusable entries and rebuilds the typed Info arrays. After that, lookup
 * methods either resolve a reference through the graph or scan the typed arrays. Feature objects
 * and the metadata sort order are computed lazily and cached in fields.
 */
package zaltevo.v0970api01.sam.jal;

import zaltevo.shared.ActionConstants;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.factory.SoftwareComponentID;
import zaltevo.v0970api01.factory.VariationFactory;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.symbol.AbstractVolRef;
import zaltevo.v0970api01.symbol.AccessVolume;
import zaltevo.v0970api01.symbol.AccessVolumeRef;
import zaltevo.v0970api01.symbol.Alarm;
import zaltevo.v0970api01.symbol.AuthenticationMethod;
import zaltevo.v0970api01.symbol.Battery;
import zaltevo.v0970api01.symbol.BundledFeature;
import zaltevo.v0970api01.symbol.Capability;
import zaltevo.v0970api01.symbol.ChannelPort;
import zaltevo.v0970api01.symbol.ChannelPortRef;
import zaltevo.v0970api01.symbol.Cluster;
import zaltevo.v0970api01.symbol.ClusterRef;
import zaltevo.v0970api01.symbol.ComponentBundle;
import zaltevo.v0970api01.symbol.ComponentRef;
import zaltevo.v0970api01.symbol.ConsistencyGroup;
import zaltevo.v0970api01.symbol.Controller;
import zaltevo.v0970api01.symbol.ControllerRef;
import zaltevo.v0970api01.symbol.Convert;
import zaltevo.v0970api01.symbol.DVEVolume;
import zaltevo.v0970api01.symbol.Drive;
import zaltevo.v0970api01.symbol.DriveChannelPort;
import zaltevo.v0970api01.symbol.DriveRef;
import zaltevo.v0970api01.symbol.Esm;
import zaltevo.v0970api01.symbol.Fan;
import zaltevo.v0970api01.symbol.FeatureId;
import zaltevo.v0970api01.symbol.FeatureState;
import zaltevo.v0970api01.symbol.FreeExtent;
import zaltevo.v0970api01.symbol.FreeExtentRef;
import zaltevo.v0970api01.symbol.Gbic;
import zaltevo.v0970api01.symbol.GhostVolRef;
import zaltevo.v0970api01.symbol.GhostVolume;
import zaltevo.v0970api01.symbol.HLVolumeBundle;
import zaltevo.v0970api01.symbol.Host;
import zaltevo.v0970api01.symbol.HostBoard;
import zaltevo.v0970api01.symbol.HostPort;
import zaltevo.v0970api01.symbol.HostPortRef;
import zaltevo.v0970api01.symbol.HostRef;
import zaltevo.v0970api01.symbol.HostSpecificValues;
import zaltevo.v0970api01.symbol.IOInterfaceTypeData;
import zaltevo.v0970api01.symbol.Initiator;
import zaltevo.v0970api01.symbol.InterconnectCRU;
import zaltevo.v0970api01.symbol.InterfaceRef;
import zaltevo.v0970api01.symbol.LUNMapping;
import zaltevo.v0970api01.symbol.LUNMappingRef;
import zaltevo.v0970api01.symbol.LegacyVolRef;
import zaltevo.v0970api01.symbol.MetadataVolRef;
import zaltevo.v0970api01.symbol.MetadataVolume;
import zaltevo.v0970api01.symbol.Minihub;
import zaltevo.v0970api01.symbol.MirrorProxyRef;
import zaltevo.v0970api01.symbol.MirrorProxyVolume;
import zaltevo.v0970api01.symbol.ObjectBundle;
import zaltevo.v0970api01.symbol.PhysicalDriveType;
import zaltevo.v0970api01.symbol.PowerSupply;
import zaltevo.v0970api01.symbol.PremiumFeature;
import zaltevo.v0970api01.symbol.RAIDLevel;
import zaltevo.v0970api01.symbol.RemoteVolRef;
import zaltevo.v0970api01.symbol.RemoteVolume;
import zaltevo.v0970api01.symbol.SasEsmAttributes;
import zaltevo.v0970api01.symbol.SasExpander;
import zaltevo.v0970api01.symbol.SasExpanderParent;
import zaltevo.v0970api01.symbol.SasInterface;
import zaltevo.v0970api01.symbol.ScsiNodeRef;
import zaltevo.v0970api01.symbol.Sfp;
import zaltevo.v0970api01.symbol.SnapshotRef;
import zaltevo.v0970api01.symbol.SnapshotVolume;
import zaltevo.v0970api01.symbol.StorageArray;
import zaltevo.v0970api01.symbol.StoragePoolBundle;
import zaltevo.v0970api01.symbol.SupportCRU;
import zaltevo.v0970api01.symbol.Target;
import zaltevo.v0970api01.symbol.ThermalSensor;
import zaltevo.v0970api01.symbol.Tray;
import zaltevo.v0970api01.symbol.TrayRef;
import zaltevo.v0970api01.symbol.UnicodeTranslator;
import zaltevo.v0970api01.symbol.Ups;
import zaltevo.v0970api01.symbol.UserAssignedLabel;
import zaltevo.v0970api01.symbol.Volume;
import zaltevo.v0970api01.symbol.VolumeCopy;
import zaltevo.v0970api01.symbol.VolumeCopyRef;
import zaltevo.v0970api01.symbol.VolumeGroup;
import zaltevo.v0970api01.symbol.VolumeGroupRef;
import zaltevo.v0970api01.symbol.VolumeRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Extends StorageArray, so the raw array record and its accessors such as getSaData,
 * getCapabilities, getPremiumFeatures, getFeatureBundle and getFeatureParameters come from the
 * superclass. The Info arrays and flags declared below are derived from the bundle once, at
 * construction time.
 */
public class StorageArrayInfo extends StorageArray implements ActionConstants
{
   /**
    * Compared against the decoded array label in getUserAssignedLabel; an equal label is replaced
    * by a localized resource string.
    */
   private final static String EMPTY_STRING = "";
   /**
    * Every Info object created in buildObjectGraph is registered here. All the getXxxFor(ref)
    * lookups resolve through it, so an object that was never registered cannot be found by
    * reference, even if the bundle contained it.
    */
   private ObjectGraph m_ObjectGraph = new ObjectGraph();
   /**
    * A fresh reference created in the constructor and returned by getReference; it is not
    * registered in the object graph.
    */
   private ManagementObjectReference m_Ref;
   /**
    * Set by the first drive that reports itself available, or by the presence of at least one free
    * extent.
    */
   private boolean m_ContainsFreeSpace = false;
   /**
    * Set only together with m_ContainsFreeSpace in the drive loop, so free extents alone never
    * make this true.
    */
   private boolean m_ContainsFreeDrives = false;
   /**
    * Starts true and is cleared during the build if any battery reports status 7 or 8; nothing
    * sets it back to true.
    */
   private boolean m_BatteryInConfig = true;

   /**
    * Each component kind keeps a reference array filled in buildObjectGraph and an Info array that
    * swizzleReferences rebuilds from it. The Info array can be shorter than the reference array
    * because updateInfoObject drops unresolved, null, filtered or tray-less entries, so positions
    * in the two arrays need not line up.
    */
   private ManagementObjectReference[] m_AlarmRef;
   private AlarmInfo[] m_AlarmInfos;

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

   /**
    * Holds every minihub. The host-side and drive-side arrays below are subsets chosen by minihub
    * type in swizzleReferences, so a minihub of any other type appears only here.
    */
   private ManagementObjectReference[] m_AllMinihubRef;
   private MinihubInfo[] m_AllMinihubInfos;

   private MinihubInfo[] m_HostSideMinihubInfos;

   private MinihubInfo[] m_DriveSideMinihubInfos;

   private ManagementObjectReference[] m_HostBoardRef;
   private HostBoardInfo[] m_HostBoardInfos;

   private ManagementObjectReference[] m_GbicRef;
   private GbicInfo[] m_GbicInfos;

   private ManagementObjectReference[] m_SfpRef;
   private SfpInfo[] m_SfpInfos;


   /**
    * Filled only in swizzleReferences. Several methods read element 0 without a length check, so
    * they need at least one controller to have survived filtering.
    */
   private ManagementObjectReference[] m_ControllerRef;
   private ControllerInfo[] m_ControllerInfo;

   private ManagementObjectReference[] m_DriveRef;
   private DriveInfo[] m_DriveInfo;

   private ManagementObjectReference[] m_VolumeRef;
   private VolumeInfo[] m_VolumeInfo;

   /**
    * The single access volume. After swizzling, its Info stays null if the reference did not
    * resolve.
    */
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
   /**
    * Guards the lazy sort in getMetadataVolumeInfos. swizzleReferences resets it because it
    * replaces the array with the unsorted graph order.
    */
   private boolean m_MetadataVolumesSorted = false;

   private ManagementObjectReference[] m_MirrorProxyVolumeRef;
   private MirrorProxyVolumeInfo[] m_MirrorProxyVolumeInfo;
   
   private ManagementObjectReference[] m_RemoteVolumeRef;
   private RemoteVolumeInfo[] m_RemoteVolumeInfo;

   private ManagementObjectReference[] m_VolumeCopyRef;
   private VolumeCopyInfo[] m_VolumeCopyInfo;

   private ManagementObjectReference[] m_MirrorConsistencyGroupRef;
   private MirrorConsistencyGroupInfo[] m_MirrorConsistencyGroupInfo;

   private ManagementObjectReference[] m_InterconnectCRURef;
   private InterconnectCRUInfo[] m_InterconnectCRUInfos;

   private ManagementObjectReference[] m_SupportCRURef;
   private SupportCRUInfo[] m_SupportCRUInfos;

   private ManagementObjectReference[] m_DriveChannelPortRef;
   private DriveChannelPortInfo[] m_DriveChannelPortInfos;

   private ManagementObjectReference[] m_ChannelPortRef;
   private ChannelPortInfo[] m_ChannelPortInfos;

   /**
    * Built from the array record with a back-reference to this object. These are not registered in
    * the object graph, so they cannot be found by reference.
    */
   private PremiumFeatureInfo[] m_PremiumFeatureInfos;

   private ManagementObjectReference[] m_SasExpanderRef;
   private SasExpanderInfo[] m_SasExpanders;

   /**
    * Raw HostBoard records kept alongside m_HostBoardInfos; they are not wrapped or filtered.
    */
   private HostBoard[] m_HostBoards;


   /**
    * Created empty and handed out by getVolumeReferenceHashMap; this class never adds anything to
    * it.
    */
   private HashMap m_VolumeReferenceHashMap = new HashMap();

   /**
    * Cache of Feature objects keyed by Integer feature number, filled on demand by getFeature.
    */
   private HashMap m_Features = new HashMap();


   private ManagementObjectReference[] m_TargetRefs;
   private TargetInfo[] m_TargetInfos;

   private ManagementObjectReference[] m_InitiatorRefs;
   private InitiatorInfo[] m_InitiatorInfos;

   /**
    * References to iSCSI interface Infos gathered from every controller's host interfaces during
    * the build.
    */
   private ManagementObjectReference[] m_IscsiInterfaceRefs;
   private IscsiInterfaceInfo[] m_IscsiInterfaceInfos;

   /**
    * Fixed at construction; getSupportedRAIDLevels returns this array itself.
    */
   private RAIDLevel[] m_SupportedRAIDLevels;


   /**
    * The superclass must be initialised with the bundle's array record first, because later steps
    * read it back through getSaData and getCapabilities. Building must come before swizzling,
    * since swizzling only works from the reference arrays the build fills. RAID levels are fixed
    * last. For example, when the RAID3-exclusion component is present the result is levels 0, 1
    * and 5; otherwise it is 0, 1, 3 and 5, in that order.
    */
   public StorageArrayInfo(  ObjectBundle ObjBundle )
   {
      super( ObjBundle.getSa() );

      m_Ref = new ManagementObjectReference();
      buildObjectGraph(ObjBundle);
      // Must follow buildObjectGraph. Every Info array consulted by the query methods is only
      // filled here, and cross-object links need every object to be in the graph already.
      swizzleReferences();


      Trace.println(1, "StorageArrayInfo Number of objects in graph = " + m_ObjectGraph.size() );

      ArrayList supportedRaidLevels = new ArrayList();
      supportedRaidLevels.add( new RAIDLevel(0) );
      supportedRaidLevels.add( new RAIDLevel(1) );
      // RAID 3 is offered unless the variation factory reports the component that excludes it.
      if ( !VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3) )
      {
          supportedRaidLevels.add( new RAIDLevel(3) );
      }
      supportedRaidLevels.add( new RAIDLevel(5) );
      m_SupportedRAIDLevels = (RAIDLevel[])supportedRaidLevels.toArray( new RAIDLevel[supportedRaidLevels.size()] );
   }


   /**
    * Each section follows the same pattern: wrap each record in its Info class, register it with
    * updateManagementObject, and store its reference at the same index as the record, so reference
    * i comes from bundle record i. No section resolves links to other objects; that is left to
    * swizzleReferences once everything is registered. The bundle's Tray, Drive, Controller,
    * Volume, VolumeGroup, FreeExtent and the storage-pool and high-level arrays are used without
    * null checks, so the bundle must supply them, possibly empty. Only the interconnect CRU,
    * support CRU, channel port and SAS expander arrays are allowed to be null.
    */
   private void buildObjectGraph( ObjectBundle ObjBundle )
   {

      // Read once and handed to every volume below, only when it holds at least one entry.
      DVEVolume[] DVEVolStatus = ObjBundle.getDveVol();


      //
      // Build the object graph from the bundle contents and keep the references
      //

      //
      //
      // Tray
      //
      {
         Tray[] Trays = ObjBundle.getTray();
         // Sized to the bundle count, so a tray that later fails to resolve leaves its reference
         // here but produces no Info in swizzleReferences.
         m_TrayRef = new ManagementObjectReference[Trays.length];
         for ( int i=0; i<Trays.length; i++ )
         {
            TrayInfo Tmp = new TrayInfo(Trays[i]);
            m_ObjectGraph.updateManagementObject(Tmp);
            m_TrayRef[i] = Tmp.getReference();

         }
      }


      //
      //
      // Drive
      //
      {
         Drive[] Drives = ObjBundle.getDrive();
         m_DriveRef = new ManagementObjectReference[Drives.length];
         for ( int i=0; i<Drives.length; i++ )
         {
            DriveInfo Tmp = new DriveInfo(Drives[i]);
            m_ObjectGraph.updateManagementObject(Tmp);
            m_DriveRef[i] = Tmp.getReference();

            // Drives are only checked until the first available one is found; after that both
            // flags are true and later drives are not inspected. For example, with drives [in use,
            // available, available] both flags are set by the second drive, and the third is never
            // checked.
            if ( m_ContainsFreeSpace == false )
            {
               if ( Tmp.getAvailable() == true )
               {
                  m_ContainsFreeSpace = true;
                  m_ContainsFreeDrives = true;
               }
            }
         }
      }


      //
      //
      // Component Bundle
      //
      ComponentBundle compBun = ObjBundle.getComponentBundle();
      {
         // The component records all come from one ComponentBundle. These loops fill both the
         // reference arrays and the Info arrays, but swizzleReferences later replaces every one of
         // these Info arrays with the filtered result.
         Fan[] Fans = compBun.getFan();
         m_FanRef = new ManagementObjectReference[Fans.length];
         m_FanInfos = new FanInfo[Fans.length];
         for( int i=0; i<Fans.length; i++ )
         {
            m_FanInfos[i] = new FanInfo(Fans[i]);
            m_ObjectGraph.updateManagementObject(m_FanInfos[i]);
            m_FanRef[i] = m_FanInfos[i].getReference();
         }

         Alarm[] Alarms = compBun.getAlarm();
         m_AlarmRef = new ManagementObjectReference[Alarms.length];
         m_AlarmInfos = new AlarmInfo[Alarms.length];
         for( int i=0; i<Alarms.length; i++ )
         {
            m_AlarmInfos[i] = new AlarmInfo(Alarms[i]);
            m_ObjectGraph.updateManagementObject(m_AlarmInfos[i]);
            m_AlarmRef[i] = m_AlarmInfos[i].getReference();
         }

         Battery[] Batteries = compBun.getBattery();
         m_BatteryRef = new ManagementObjectReference[Batteries.length];
         m_BatteryInfos = new BatteryInfo[Batteries.length];
         for( int i=0; i<Batteries.length; i++ )
         {
            m_BatteryInfos[i] = new BatteryInfo(Batteries[i]);
            m_ObjectGraph.updateManagementObject(m_BatteryInfos[i]);
            //
            // Status 7 or 8 means there is no battery in the config
            //
            if ( (m_BatteryInfos[i].getStatus().getValue() == 7) || 
                 (m_BatteryInfos[i].getStatus().getValue() == 8) )
            {
               // One such battery is enough to clear the flag for the whole array. Its Info is
               // still registered and referenced like any other battery.
               m_BatteryInConfig = false;
            }

            m_BatteryRef[i] = m_BatteryInfos[i].getReference();
         }

         PowerSupply[] PowerSupplies = compBun.getPowerSupply();
         m_PowerSupplyRef = new ManagementObjectReference[PowerSupplies.length];
         m_PowerSupplyInfos = new PowerSupplyInfo[PowerSupplies.length];
         for( int i=0; i<PowerSupplies.length; i++ )
         {
            m_PowerSupplyInfos[i] = new PowerSupplyInfo(PowerSupplies[i]);
            m_ObjectGraph.updateManagementObject(m_PowerSupplyInfos[i]);
            m_PowerSupplyRef[i] = m_PowerSupplyInfos[i].getReference();
         }

         ThermalSensor[] ThermalSensors = compBun.getThermalSensor();
         m_ThermalSensorRef = new ManagementObjectReference[ThermalSensors.length];
         m_ThermalSensorInfos = new ThermalSensorInfo[ThermalSensors.length];
         for( int i=0; i<ThermalSensors.length; i++ )
         {
            m_ThermalSensorInfos[i] = new ThermalSensorInfo(ThermalSensors[i]);
            m_ObjectGraph.updateManagementObject(m_ThermalSensorInfos[i]);
            m_ThermalSensorRef[i] = m_ThermalSensorInfos[i].getReference();
         }

         Esm[] Esms = compBun.getEsm();
         m_EsmRef = new ManagementObjectReference[Esms.length];
         m_EsmInfos = new EsmInfo[Esms.length];
         for( int i=0; i<Esms.length; i++ )
         {
            m_EsmInfos[i] = new EsmInfo(Esms[i]);
            m_ObjectGraph.updateManagementObject(m_EsmInfos[i]);
            m_EsmRef[i] = m_EsmInfos[i].getReference();
         }
         
         Ups[] Upss = compBun.getUps();
         m_UpsRef = new ManagementObjectReference[Upss.length];
         m_UpsInfos = new UpsInfo[Upss.length];
         for( int i=0; i<Upss.length; i++ )
         {
            m_UpsInfos[i] = new UpsInfo(Upss[i]);
            m_ObjectGraph.updateManagementObject(m_UpsInfos[i]);
            m_UpsRef[i] = m_UpsInfos[i].getReference();
         }

         Minihub[] Minihubs = compBun.getMinihub();
         m_AllMinihubRef = new ManagementObjectReference[Minihubs.length];
         m_AllMinihubInfos = new MinihubInfo[Minihubs.length];
         for( int i=0; i<Minihubs.length; i++ )
         {
            m_AllMinihubInfos[i] = new MinihubInfo(Minihubs[i]);
            m_ObjectGraph.updateManagementObject(m_AllMinihubInfos[i]);
            m_AllMinihubRef[i] = m_AllMinihubInfos[i].getReference();
         }

         Gbic[] Gbics = compBun.getGbic();
         m_GbicRef = new ManagementObjectReference[Gbics.length];
         m_GbicInfos = new GbicInfo[Gbics.length];
         for( int i=0; i<Gbics.length; i++ )
         {
            m_GbicInfos[i] = new GbicInfo(Gbics[i]);
            m_ObjectGraph.updateManagementObject(m_GbicInfos[i]);
            m_GbicRef[i] = m_GbicInfos[i].getReference();
         }

         HostBoard[] HostBoards = compBun.getHostBoard();
         m_HostBoardRef = new ManagementObjectReference[HostBoards.length];
         m_HostBoardInfos = new HostBoardInfo[HostBoards.length];
         for( int i=0; i<HostBoards.length; i++ )
         {
            m_HostBoardInfos[i] = new HostBoardInfo(HostBoards[i]);
            m_ObjectGraph.updateManagementObject(m_HostBoardInfos[i]);
            m_HostBoardRef[i] = m_HostBoardInfos[i].getReference();
         }

         Sfp[] Sfps = compBun.getSfp();
         m_SfpRef = new ManagementObjectReference[Sfps.length];
         m_SfpInfos = new SfpInfo[Sfps.length];
         for( int i=0; i<Sfps.length; i++ )
         {
            m_SfpInfos[i] = new SfpInfo(Sfps[i]);
            m_ObjectGraph.updateManagementObject(m_SfpInfos[i]);
            m_SfpRef[i] = m_SfpInfos[i].getReference();
         }

         InterconnectCRU[] InterconnectCRUs = compBun.getInterconnectCRU();
         // A missing interconnect CRU list is treated as empty, so the reference array has length
         // 0 and the swizzle pass yields an empty Info array rather than failing.
         if ( InterconnectCRUs == null )
         {
            InterconnectCRUs = new InterconnectCRU[0];
         }
         m_InterconnectCRURef = new ManagementObjectReference[InterconnectCRUs.length];
         m_InterconnectCRUInfos = new InterconnectCRUInfo[InterconnectCRUs.length];
         for( int i=0; i<InterconnectCRUs.length; i++ )
         {
            m_InterconnectCRUInfos[i] = new InterconnectCRUInfo(InterconnectCRUs[i]);
            m_ObjectGraph.updateManagementObject(m_InterconnectCRUInfos[i]);
            m_InterconnectCRURef[i] = m_InterconnectCRUInfos[i].getReference();
         }

          SupportCRU[] supportCRUs = compBun.getSupportCRU();
          // Same null-to-empty handling as the interconnect CRUs, for the same reason.
          if ( supportCRUs == null )
          {
              supportCRUs = new SupportCRU[0];
          }
          m_SupportCRURef = new ManagementObjectReference[supportCRUs.length];
          m_SupportCRUInfos = new SupportCRUInfo[supportCRUs.length];
          for( int i=0; i<supportCRUs.length; i++ )
          {
              m_SupportCRUInfos[i] = new SupportCRUInfo(supportCRUs[i]);
              m_ObjectGraph.updateManagementObject(m_SupportCRUInfos[i]);
              m_SupportCRURef[i] = m_SupportCRUInfos[i].getReference();
          }
      }


      //
      //
      // Controller
      //
      {
         Controller[] Controllers = ObjBundle.getController();
         m_ControllerRef= new ManagementObjectReference[Controllers.length];
         for ( int i=0; i<Controllers.length; i++ )
         {
            ControllerInfo Tmp = new ControllerInfo(Controllers[i]);
            m_ObjectGraph.updateManagementObject(Tmp);
            m_ControllerRef[i] = Tmp.getReference();
         }
      }


      //
      //
      // Controller Drive Channel
      //
      {
         // Drive channel ports come from the array record's port locations rather than from the
         // component bundle.
         DriveChannelPort[] DriveChannelPorts = ObjBundle.getSa().getPortLocations();
         m_DriveChannelPortRef = new ManagementObjectReference[DriveChannelPorts.length];
         for ( int i=0; i<DriveChannelPorts.length; i++ )
         {
            DriveChannelPortInfo Tmp = new DriveChannelPortInfo( DriveChannelPorts[i] );
            m_ObjectGraph.updateManagementObject(Tmp);
            m_DriveChannelPortRef[i] = Tmp.getReference();
         }
      }


      //
      //
      // Controller Channel Ports
      //
      {
          ChannelPort[] channelPorts = ObjBundle.getSa().getChannelPortLocations();
          // A null channel port list yields empty reference and Info arrays, so
          // getChannelPortInfos never returns null.
          if ( channelPorts != null )
          {
              m_ChannelPortRef = new ManagementObjectReference[channelPorts.length];
              m_ChannelPortInfos = new ChannelPortInfo[channelPorts.length];
              for ( int i=0; i<channelPorts.length; i++ )
              {
                  m_ChannelPortInfos[i] = new ChannelPortInfo( channelPorts[i] );
                  m_ObjectGraph.updateManagementObject(m_ChannelPortInfos[i]);
                  m_ChannelPortRef[i] = m_ChannelPortInfos[i].getReference();
              }
          }
          else
          {
              m_ChannelPortRef = new ManagementObjectReference[0];
              m_ChannelPortInfos = new ChannelPortInfo[0];
          }
      }


      //
      //
      // SAS Expanders
      //
      {
          SasExpander[] sasExpanders = compBun.getSasExpander();
          // SAS expanders use the same null-to-empty handling. getSasExpandersForEsm and
          // getEsmForExpanderRef then work on zero entries.
          if ( sasExpanders != null )
          {
              m_SasExpanderRef = new ManagementObjectReference[ sasExpanders.length ];
              m_SasExpanders = new SasExpanderInfo[sasExpanders.length];
              for ( int i = 0; i < sasExpanders.length; i++ )
              {
                  m_SasExpanders[i] = new SasExpanderInfo( sasExpanders[i] );
                  m_ObjectGraph.updateManagementObject( m_SasExpanders[i] );
                  m_SasExpanderRef[i] = m_SasExpanders[i].getReference();
              }
          }
          else
          {
              m_SasExpanderRef = new ManagementObjectReference[0];
              m_SasExpanders = new SasExpanderInfo[0];
          }
      }


      //
      //
      // Volume
      //
      {
         Volume[] Volumes = ObjBundle.getVolume();
         m_VolumeRef = new ManagementObjectReference[Volumes.length];
         for ( int i=0; i<Volumes.length; i++ )
         {
            VolumeInfo Tmp = new VolumeInfo(Volumes[i]);
            // The same DVE status array object goes to every volume; an empty array leaves each
            // volume's DVE status unset.
            if ( DVEVolStatus.length != 0)
            {
               Tmp.setDVEStatus(DVEVolStatus);
            }

            m_ObjectGraph.updateManagementObject(Tmp);
            m_VolumeRef[i] = Tmp.getReference();
         }
      }


      //
      //
      // Access Volume
      //
      {
         // The access volume is a single record taken from the array record rather than from a
         // list, so it gets one reference instead of an array.
         AccessVolume TmpAccRef  = ObjBundle.getSa().getAccessVolume();
         AccessVolumeInfo Tmp = new AccessVolumeInfo( TmpAccRef );
         m_ObjectGraph.updateManagementObject(Tmp);
         m_AccessVolumeRef = Tmp.getReference();
      }


      //
      //
      // Volume Groups
      //
      {
         VolumeGroup[] VolumeGroups = ObjBundle.getVolumeGroup();
         m_VolumeGroupRef = new ManagementObjectReference[VolumeGroups.length];
         for ( int i=0; i<VolumeGroups.length; i++ )
         {
            VolumeGroupInfo Tmp = new VolumeGroupInfo(VolumeGroups[i]);
            m_ObjectGraph.updateManagementObject(new VolumeGroupInfo(VolumeGroups[i]));
            m_VolumeGroupRef[i] = Tmp.getReference();
         }
      }


      //
      //
      // Free Extent
      //
      {
         // After the loop, the presence of any free extent marks the array as having free space
         // but leaves m_ContainsFreeDrives unchanged. For example, with no available drives and
         // two free extents, containsFreeSpace returns true and containsFreeDrives returns false.
         FreeExtent[] FreeExtents = ObjBundle.getFreeExtent();
         m_FreeExtentRef = new ManagementObjectReference[FreeExtents.length];

         for ( int i=0; i<FreeExtents.length; i++ )
         {
            FreeExtentInfo Tmp = new FreeExtentInfo(FreeExtents[i]);
            m_ObjectGraph.updateManagementObject(Tmp);
            m_FreeExtentRef[i] = Tmp.getReference();
         }


         //
         //  If there are free extents, then there is free space.
         //
         if ( FreeExtents.length > 0 )
            m_ContainsFreeSpace = true;
      }


      //
      //
      // Storage Pool Bundle 
      //
      {
          // Clusters, hosts, host ports, targets, initiators and LUN mappings all come from this
          // bundle; their links to each other are resolved in swizzleReferences.
          StoragePoolBundle spb = ObjBundle.getStoragePoolBundle();

          //
          // 
          // ClusterInfo
          //
          Cluster[] clusters = spb.getCluster();
          m_ClusterRef = new ManagementObjectReference[clusters.length];
          for ( int i = 0; i < clusters.length; i++)
          {
              ClusterInfo tmp = new ClusterInfo(clusters[i]);
              m_ObjectGraph.updateManagementObject(tmp);
              m_ClusterRef[i] = tmp.getReference();
          }


          //
          // 
          // Host
          //
          Host[] hosts = spb.getHost(); 
          m_HostRef = new ManagementObjectReference[hosts.length];
          for ( int i=0; i<hosts.length; i++ )
          {
              HostInfo hostInfo = new HostInfo(hosts[i]);
              m_ObjectGraph.updateManagementObject(hostInfo);
              m_HostRef[i] = hostInfo.getReference();
          }


          //
          // 
          // Host Port
          //
          HostPort[] hostPorts = spb.getHostPort();
          m_HostPortRef = new ManagementObjectReference[hostPorts.length];
          for ( int i = 0; i < hostPorts.length; i++ )
          {
              HostPortInfo hostPortInfo = new HostPortInfo(hostPorts[i]);
              m_ObjectGraph.updateManagementObject( hostPortInfo );
              m_HostPortRef[i] = hostPortInfo.getReference();
          }


          //
          // 
          // Targets
          //
          Target[] targets = spb.getTarget();
          m_TargetRefs = new ManagementObjectReference[targets.length];
          for ( int i = 0; i < targets.length; i++ )
          {
              TargetInfo targetInfo = new TargetInfo( targets[i] );
              m_ObjectGraph.updateManagementObject( targetInfo );
              m_TargetRefs[i] = targetInfo.getReference();
          }

          //
          // 
          // Initiators
          //
          Initiator[] initiators = spb.getInitiator();
          m_InitiatorRefs = new ManagementObjectReference[initiators.length];
          for ( int i = 0; i < initiators.length; i++ )
          {
              InitiatorInfo initiatorInfo = new InitiatorInfo( initiators[i] );
              m_ObjectGraph.updateManagementObject( initiatorInfo );
              m_InitiatorRefs[i] = initiatorInfo.getReference();
          }

          //
          // 
          // LUN Mappings
          //
          LUNMapping[] lunMappings = spb.getLunMapping();
          m_LunMappingRef = new ManagementObjectReference[lunMappings.length];
          for ( int i = 0; i < lunMappings.length; i++ )
          {
              LunMappingInfo lunMappingInfo = new LunMappingInfo( lunMappings[i] );
              m_ObjectGraph.updateManagementObject( lunMappingInfo );
              m_LunMappingRef[i] = lunMappingInfo.getReference();
          }
      }


      //
      //
      // HighLevelVolBundle
      //
      {
          HLVolumeBundle highLevenVolumeBundle = ObjBundle.getHighLevelVolBundle();

          //
          //
          // Snapshots
          //
          {
              // Snapshot, metadata, mirror proxy, remote and volume-copy records come from the
              // high-level volume bundle.
              SnapshotVolume[] snapshotVolumes = highLevenVolumeBundle.getSnapshotVol();
              m_SnapshotRef = new ManagementObjectReference[snapshotVolumes.length];
              for ( int i=0; i<snapshotVolumes.length; i++ )
              {
                  SnapshotVolumeInfo Tmp = new SnapshotVolumeInfo(snapshotVolumes[i]);
                  m_ObjectGraph.updateManagementObject(Tmp);
                  m_SnapshotRef[i] = Tmp.getReference();
              }
          }  


          //
          //
          // Ghost Volumes
          //
          {
              // Ghost volumes sit in this block but are read from the separate ghost-volume bundle
              // of the ObjectBundle, not from the high-level bundle.
              GhostVolume[] ghostVolumes = ObjBundle.getGhostVolBundle().getGhostVol();
              m_GhostVolumeRef = new ManagementObjectReference[ghostVolumes.length];
              for ( int i=0; i<ghostVolumes.length; i++ )
              {
                  GhostVolumeInfo Tmp = new GhostVolumeInfo(ghostVolumes[i]);
                  m_ObjectGraph.updateManagementObject(Tmp);
                  m_GhostVolumeRef[i] = Tmp.getReference();
              }
          }

          //
          //
          // Metadata Volumes
          //
          {
              MetadataVolume[] metadataVolumes = highLevenVolumeBundle.getMetadataVol();
              m_MetadataVolumeRef = new ManagementObjectReference[metadataVolumes.length];
              for ( int i=0; i<metadataVolumes.length; i++ )
              {
                  MetadataVolumeInfo Tmp = new MetadataVolumeInfo(metadataVolumes[i]);
                  m_ObjectGraph.updateManagementObject(Tmp);
                  m_MetadataVolumeRef[i] = Tmp.getReference();
              }
          } 


          //
          //
          // Mirror Proxy Volumes
          //
          {
              MirrorProxyVolume[] mirrorProxyVolumes = highLevenVolumeBundle.getMirrorVol();
              m_MirrorProxyVolumeRef = new ManagementObjectReference[mirrorProxyVolumes.length];
              for ( int i=0; i<mirrorProxyVolumes.length; i++ )
              {
                  MirrorProxyVolumeInfo Tmp = new MirrorProxyVolumeInfo(mirrorProxyVolumes[i]);
                  m_ObjectGraph.updateManagementObject(Tmp);
                  m_MirrorProxyVolumeRef[i] = Tmp.getReference();
              }
          }


          //
          //
          // RemoteVolume info
          //
          {
              RemoteVolume[] remoteVolumes = highLevenVolumeBundle.getRemoteVol();
              m_RemoteVolumeRef = new ManagementObjectReference[remoteVolumes.length];
              for ( int i=0; i<remoteVolumes.length; i++ )
              {
                  RemoteVolumeInfo Tmp = new RemoteVolumeInfo(remoteVolumes[i]);
                  m_ObjectGraph.updateManagementObject(Tmp);
                  m_RemoteVolumeRef[i] = Tmp.getReference();
              }
          } 

          //
          //
          // Volume Copy Info
          //
          {
              VolumeCopy[] volumeCopies = highLevenVolumeBundle.getVolumeCopy();
              m_VolumeCopyRef = new ManagementObjectReference[volumeCopies.length];
              for ( int i=0; i<volumeCopies.length; i++ )
              {
                  VolumeCopyInfo Tmp = new VolumeCopyInfo( volumeCopies[i]);
                  m_ObjectGraph.updateManagementObject(Tmp);
                  m_VolumeCopyRef[i] = Tmp.getReference();
              }
          } 

      }


      //
      //
      // Mirror Consistency Group Info
      //
      {
          ConsistencyGroup[] consistencyGroups = ObjBundle.getConsistencyGroupBundle().getConsistencyGroup();
          m_MirrorConsistencyGroupRef = new ManagementObjectReference[consistencyGroups.length];
          for ( int i=0; i<consistencyGroups.length; i++ )
          {
              MirrorConsistencyGroupInfo Tmp = new MirrorConsistencyGroupInfo(consistencyGroups[i]);
              m_ObjectGraph.updateManagementObject(Tmp);
              m_MirrorConsistencyGroupRef[i] = Tmp.getReference();
          }
      }

      // Keeps the raw host board records as well; a null array becomes empty so getHostBoards
      // never returns null.
      m_HostBoards = compBun.getHostBoard();
      if ( m_HostBoards == null )
      {
          m_HostBoards = new HostBoard[0];
      }


      //
      //
      // Premium Features
      //
      {
          PremiumFeature[] premiumFeatures = ObjBundle.getSa().getPremiumFeatures();
          m_PremiumFeatureInfos = new PremiumFeatureInfo[ premiumFeatures.length ];
          for ( int i = 0; i < premiumFeatures.length; i++ )
          {
              // Each PremiumFeatureInfo receives this object so it can consult the array; the
              // order matches the array record's premium feature list.
              m_PremiumFeatureInfos[i] = new PremiumFeatureInfo( premiumFeatures[i], this );
          }
      }

      //
      //
      // iSCSI Interfaces
      //
      {
          // Every controller is scanned, not just the first. Each iSCSI interface (type 5) becomes
          // one IscsiInterfaceInfo. For example, two controllers with one iSCSI port each give two
          // references in controller order.
          ArrayList iscsiIfList = new ArrayList();
          Controller[] controllers = ObjBundle.getController();
          for ( int i = 0; i < controllers.length; i++ )
          {
              IOInterfaceTypeData ioIfs[] = controllers[i].getHostInterfaces(); 
              for ( int j = 0; j < ioIfs.length; j++ )
              {
                  // interface type 5 is iSCSI
                  if ( ioIfs[j].getInterfaceType().getValue() == 5 )
                  {
                      IscsiInterfaceInfo iscsiInterfaceInfo = new IscsiInterfaceInfo(ioIfs[j].getIscsi());
                      // Receives that controller's full interface array, not just the iSCSI entry,
                      // so the port number can be derived from the interface's place among all of
                      // that controller's interfaces.
                      iscsiInterfaceInfo.calculateChannelPortNumber( ioIfs );
                      m_ObjectGraph.updateManagementObject( iscsiInterfaceInfo );
                      iscsiIfList.add( iscsiInterfaceInfo.getReference() );
                  }
              }
          }

          // Converts to a typed array so swizzleReferences can treat iSCSI interfaces like every
          // other reference array.
          m_IscsiInterfaceRefs = (ManagementObjectReference[])iscsiIfList.toArray( new ManagementObjectReference[iscsiIfList.size()] ); 

      }
   }


   /**
    * Rebuilds every Info array from the references kept by buildObjectGraph. Most kinds go through
    * updateInfoObject, which resolves, swizzles and filters each reference; the result is then
    * copied into a fresh typed array. Because entries can be dropped, an Info array's length may
    * be less than the bundle count. Extra steps follow for some kinds: minihubs are split by side,
    * host port type indexes are validated, LUN mappings are sorted, and snapshots are attached to
    * their base volumes. Calling it again repeats the work against the same graph and resets the
    * metadata sort flag.
    */
   public void swizzleReferences()
   {
      //
      // Swizzle Objects
      //

      Vector TmpHost;
      Vector TmpDrive;
      Vector TmpFan;
      Vector TmpAlarm;
      Vector TmpBattery;
      Vector TmpPowerSupply;
      Vector TmpThermalSensor;
      Vector TmpEsm;
      Vector TmpUps;
      Vector TmpAllMinihub;
      // These two vectors are filled by the minihub split loop rather than by updateInfoObject, so
      // they are created up front.
      Vector TmpHostSideMinihub = new Vector();
      Vector TmpDriveSideMinihub = new Vector();
      Vector TmpGbic;
      Vector TmpSfp;
      Vector TmpController;
      Vector TmpTray;
      Vector TmpVolumeGroup;
      Vector TmpVolume;
      Vector TmpFreeExtent;
      Vector TmpLunMappings;
      Vector TmpHostPorts;
      Vector TmpSnapshots;
      Vector TmpMetadataVolumes;
      Vector TmpRemoteVolumes;
      Vector TmpInterconnectCRUs;
      Vector TmpSupportCRUs;
      Vector TmpVolumeCopies;
      Vector TmpDriveChannels;
      Vector TmpChannelPorts;
      Vector TmpSasExpanders;
      Vector TmpInitiators;
      Vector TmpTargets;
      Vector TmpHostBoards;
      Vector TmpIscsiInterfaces;

      //
      // Swizzle all FAN components
      //
      TmpFan = updateInfoObject(m_FanRef);
      // Each kind uses the same two steps: size a typed array to the filtered vector, then
      // copyInto it, which preserves reference order minus the dropped entries.
      m_FanInfos = new FanInfo[TmpFan.size()];
      TmpFan.copyInto( (Object[])m_FanInfos );


      //
      // Swizzle all ALARM components
      //
      TmpAlarm = updateInfoObject(m_AlarmRef);
      m_AlarmInfos = new AlarmInfo[TmpAlarm.size()];
      TmpAlarm.copyInto( (Object[])m_AlarmInfos );



      //
      // Swizzle all BATTERY components
      //
      TmpBattery = updateInfoObject(m_BatteryRef);
      m_BatteryInfos = new BatteryInfo[TmpBattery.size()];
      TmpBattery.copyInto( (Object[])m_BatteryInfos );


      //
      // Swizzle all POWERSUPPLY components
      //
      TmpPowerSupply = updateInfoObject(m_PowerSupplyRef);
      m_PowerSupplyInfos = new PowerSupplyInfo[TmpPowerSupply.size()];
      TmpPowerSupply.copyInto( (Object[])m_PowerSupplyInfos );


      //
      // Swizzle all THERMALSENSOR components
      //
      TmpThermalSensor = updateInfoObject(m_ThermalSensorRef);
      m_ThermalSensorInfos = new ThermalSensorInfo[TmpThermalSensor.size()];
      TmpThermalSensor.copyInto( (Object[])m_ThermalSensorInfos );


      //
      // Swizzle all ESM components
      //
      TmpEsm = updateInfoObject(m_EsmRef);
      m_EsmInfos = new EsmInfo[TmpEsm.size()];
      TmpEsm.copyInto( (Object[])m_EsmInfos );

      //
      // Swizzle all UPS components
      //
      TmpUps = updateInfoObject(m_UpsRef);
      m_UpsInfos = new UpsInfo[TmpUps.size()];
      TmpUps.copyInto( (Object[])m_UpsInfos );


      //
      // Swizzle all Minihub components
      //
      TmpAllMinihub = updateInfoObject(m_AllMinihubRef);
      m_AllMinihubInfos = new MinihubInfo[TmpAllMinihub.size()];
      TmpAllMinihub.copyInto( (Object[])m_AllMinihubInfos );


      //
      // Separate out host (type 1) and drive (type 2) side minihubs
      //
      for ( int i = 0; i < m_AllMinihubInfos.length; i++ )
      {
          // Type 1 goes to the host side and type 2 to the drive side. Any other type is left out
          // of both subsets but stays in m_AllMinihubInfos.
          if ( m_AllMinihubInfos[i].getMinihubData().getMinihubType().getValue() == 1 )
          {
              TmpHostSideMinihub.addElement( m_AllMinihubInfos[i] );
          }
          else if ( m_AllMinihubInfos[i].getMinihubData().getMinihubType().getValue() == 2 )
          {
              TmpDriveSideMinihub.addElement( m_AllMinihubInfos[i] );
          }
      }
      m_HostSideMinihubInfos = new MinihubInfo[TmpHostSideMinihub.size()];
      TmpHostSideMinihub.copyInto( (Object[])m_HostSideMinihubInfos );
      // Only clears the temporary vector; the array just filled is unaffected.
      TmpHostSideMinihub.removeAllElements();

      m_DriveSideMinihubInfos = new MinihubInfo[TmpDriveSideMinihub.size()];
      TmpDriveSideMinihub.copyInto( (Object[])m_DriveSideMinihubInfos );
      TmpDriveSideMinihub.removeAllElements();


      //
      // Swizzle all GBIC components
      //
      TmpGbic = updateInfoObject(m_GbicRef);
      m_GbicInfos = new GbicInfo[TmpGbic.size()];
      TmpGbic.copyInto( (Object[])m_GbicInfos );


      //
      // Swizzle all HOSTBOARD components
      //
      TmpHostBoards = updateInfoObject(m_HostBoardRef);
      m_HostBoardInfos = new HostBoardInfo[TmpHostBoards.size()];
      TmpHostBoards.copyInto( (Object[])m_HostBoardInfos );


      //
      // Swizzle all SFP components
      //
      TmpSfp = updateInfoObject(m_SfpRef);
      m_SfpInfos = new SfpInfo[TmpSfp.size()];
      TmpSfp.copyInto( (Object[])m_SfpInfos );


      //
      // Swizzle all Interconnect CRU components
      //
      TmpInterconnectCRUs = updateInfoObject(m_InterconnectCRURef);
      m_InterconnectCRUInfos = new InterconnectCRUInfo[TmpInterconnectCRUs.size()];
      TmpInterconnectCRUs.copyInto( (Object[])m_InterconnectCRUInfos );



      //
      // Swizzle all Support CRU components
      //
      TmpSupportCRUs = updateInfoObject(m_SupportCRURef);
      m_SupportCRUInfos = new SupportCRUInfo[TmpSupportCRUs.size()];
      TmpSupportCRUs.copyInto( (Object[])m_SupportCRUInfos );



      //
      // Swizzle all controller Components
      //
      TmpController = updateInfoObject(m_ControllerRef);
      m_ControllerInfo = new ControllerInfo[TmpController.size()];
      TmpController.copyInto( (Object[])m_ControllerInfo );


      //
      // Swizzle all physical drive Components
      //
      TmpDrive = updateInfoObject(m_DriveRef);
      m_DriveInfo = new DriveInfo[TmpDrive.size()];
      TmpDrive.copyInto( (Object[])m_DriveInfo );

      //
      // Swizzle all controller drive channel Components
      //
      TmpDriveChannels = updateInfoObject(m_DriveChannelPortRef);
      m_DriveChannelPortInfos = new DriveChannelPortInfo[TmpDriveChannels.size()];
      TmpDriveChannels.copyInto( (Object[])m_DriveChannelPortInfos );


      //
      // Swizzle all controller channel port Components
      //
      TmpChannelPorts = updateInfoObject( m_ChannelPortRef );
      if ( TmpChannelPorts != null )
      {
          m_ChannelPortInfos = new ChannelPortInfo[TmpChannelPorts.size()];
          TmpChannelPorts.copyInto( (Object[])m_ChannelPortInfos );
      }
      else
      {
          m_ChannelPortInfos = new ChannelPortInfo[0];
      }



      //
      // Swizzle all SAS Expanders components
      //
      TmpSasExpanders = updateInfoObject( m_SasExpanderRef );
      m_SasExpanders = new SasExpanderInfo[TmpSasExpanders.size()];
      TmpSasExpanders.copyInto( (Object[])m_SasExpanders );


      //
      // Swizzle all Volume Components
      //
      TmpVolume = updateInfoObject(m_VolumeRef);
      m_VolumeInfo = new VolumeInfo[TmpVolume.size()];
      TmpVolume.copyInto( (Object[])m_VolumeInfo );


      //
      // Swizzle all Access Volume Component
      //
      m_AccessVolumeInfo = (AccessVolumeInfo)m_ObjectGraph.resolveReference( m_AccessVolumeRef );
      // The access volume is resolved directly instead of through updateInfoObject, so it skips
      // the tray filter and is swizzled only when found. If it is not found, the field stays null,
      // the trace records the bad reference, and getAccessVolumeInfo returns null.
      if ( m_AccessVolumeInfo != null )
      {
         m_AccessVolumeInfo.swizzleReferences( m_ObjectGraph );
      }
      else
      {
         if ( Trace.isTracing(79) )
            Trace.println(79, "**** StorageArrayInfo: Object graph contains bad AccessVolumeRef " + Trace.bytesToString(m_AccessVolumeRef.getRawRef()));


      }


      //
      // Swizzle all VolumeGroup Components
      //
      TmpVolumeGroup = updateInfoObject(m_VolumeGroupRef);
      m_VolumeGroupInfo = new VolumeGroupInfo[TmpVolumeGroup.size()];
      TmpVolumeGroup.copyInto( (Object[])m_VolumeGroupInfo );


      //
      // Swizzle all FreeExtent Components
      //
      TmpFreeExtent = updateInfoObject(m_FreeExtentRef);
      m_FreeExtentInfo = new FreeExtentInfo[TmpFreeExtent.size()];
      TmpFreeExtent.copyInto( (Object[])m_FreeExtentInfo );


      //
      // Swizzle all Tray components
      //
      TmpTray = updateInfoObject(m_TrayRef);
      m_TrayInfo = new TrayInfo[TmpTray.size()];
      TmpTray.copyInto( (Object[])m_TrayInfo );

      //
      //
      // Swizzle all Cluster Components
      //
      //
      TmpHost = updateInfoObject(m_ClusterRef);
      // Clusters reuse the TmpHost vector variable; the next statement reassigns it for hosts, so
      // the cluster array must be copied out first.
      m_ClusterInfo = new ClusterInfo[TmpHost.size()];
      TmpHost.copyInto( (Object[])m_ClusterInfo );

     
      //
      //
      // Swizzle all Hosts Components
      //
      //
      TmpHost = updateInfoObject(m_HostRef);
      m_HostInfo = new HostInfo[TmpHost.size()];
      TmpHost.copyInto( (Object[])m_HostInfo );


      //
      //
      // Swizzle all Host Ports Components
      //
      //
      TmpHostPorts = updateInfoObject(m_HostPortRef);
      m_HostPortInfo = new HostPortInfo[TmpHostPorts.size()];
      TmpHostPorts.copyInto( (Object[])m_HostPortInfo );

      // Any host port whose type index is not among the valid host types is given the default
      // index. For example, a port with index 5 when getHostValuesIndexes holds only 0, 2 and 3 is
      // reset to getDefaultHostPortTypeIndex(). getHostValuesByIndex rebuilds and sorts the host
      // type list on every call, so this loop does that work once per port.
      for ( int i = 0; i < m_HostPortInfo.length; i++ )
      {
          if ( getHostValuesByIndex(m_HostPortInfo[i].getHostPortTypeIndex()) == null )
          {
              if( Trace.isTracing(79) )
              {
                  Trace.println(79, "**** StorageArrayInfo: Object Graph contains host port with bad type index " + m_HostPortInfo[i].getHostPortTypeIndex() + Trace.bytesToString(m_HostPortRef[i].getRawRef()) );
              }
              m_HostPortInfo[i].setHostPortTypeIndex( getDefaultHostPortTypeIndex() );
          }
      }


      //
      //
      // Swizzle all Targets Components
      //
      //
      TmpTargets = updateInfoObject( m_TargetRefs );
      m_TargetInfos = new TargetInfo[ TmpTargets.size() ];
      TmpTargets.copyInto( (Object[])m_TargetInfos );


      //
      //
      // Swizzle all Initiators Components
      //
      //
      TmpInitiators = updateInfoObject( m_InitiatorRefs );
      m_InitiatorInfos = new InitiatorInfo[ TmpInitiators.size() ];
      TmpInitiators.copyInto( (Object[])m_InitiatorInfos );


      //
      //
      // Swizzle all LunMapping Components
      //
      //
      {
          // Insertion sort by LUN. Each mapping is placed before the first already-sorted entry
          // with a strictly larger LUN, otherwise it is appended, so equal LUNs keep their graph
          // order. For example, LUNs [3, 1, 3, 0] become [3], then [1, 3], then [1, 3, 3], then
          // [0, 1, 3, 3]. The inner bound j < i works because after i steps the sorted list holds
          // exactly i entries.
          TmpLunMappings = updateInfoObject(m_LunMappingRef);
          //
          // Sort the LUN mappings by increasing LUN value
          //
          Vector sortedTmpLunList = new Vector( TmpLunMappings.size() );
          for ( int i = 0; i < TmpLunMappings.size(); i++ )
          {
              boolean insertedFlag = false;
              for ( int j = 0; j < i; j++ )
              {
                  if ( ((LunMappingInfo)TmpLunMappings.elementAt(i)).getLun() < ((LunMappingInfo)sortedTmpLunList.elementAt(j)).getLun() )
                  {
                      sortedTmpLunList.insertElementAt( TmpLunMappings.elementAt(i), j );
                      insertedFlag = true;
                      break;
                  }
              }
              if ( insertedFlag == false )
              {
                  sortedTmpLunList.addElement( TmpLunMappings.elementAt(i) );
              }
          }
          m_LunMappingInfo = new LunMappingInfo[sortedTmpLunList.size()];
          sortedTmpLunList.copyInto( (Object [])m_LunMappingInfo );
      }


      //
      //
      // Swizzle all Snapshot Components
      //
      //
      {
          TmpSnapshots = updateInfoObject(m_SnapshotRef);
          m_SnapshotVolumeInfo = new SnapshotVolumeInfo[TmpSnapshots.size()];
          TmpSnapshots.copyInto( (Object[])m_SnapshotVolumeInfo );

          //
          // Add the snapshots to their base volume object
          //

          for ( int snapVolIndex = 0; snapVolIndex < m_SnapshotVolumeInfo.length; snapVolIndex++ )
          {
              // A snapshot is attached to its base only when JALUtil recognises the base as a
              // VolumeInfo; snapshots of other base kinds are not linked back to anything.
              if ( JALUtil.isVolumeInfo( m_SnapshotVolumeInfo[snapVolIndex].getBaseVolumeInfo() ) )
              {
                  ((VolumeInfo)m_SnapshotVolumeInfo[snapVolIndex].getBaseVolumeInfo()).addAssociatedSnapshot( m_SnapshotVolumeInfo[snapVolIndex] );
              }
          }
      }


      //
      //
      // Swizzle all Ghost Volume Components
      //
      //
      {
          Vector TmpGhostVolumes = updateInfoObject( m_GhostVolumeRef );
          m_GhostVolumeInfo = new GhostVolumeInfo[TmpGhostVolumes.size()];
          TmpGhostVolumes.copyInto( (Object[])m_GhostVolumeInfo );
      }
      

      //
      //
      // Swizzle all Metadata Volume Components
      //
      //
      {
          TmpMetadataVolumes = updateInfoObject(m_MetadataVolumeRef);
          m_MetadataVolumeInfo = new MetadataVolumeInfo[TmpMetadataVolumes.size()];
          TmpMetadataVolumes.copyInto( (Object[])m_MetadataVolumeInfo );
          // The array now holds graph order again, so the next getMetadataVolumeInfos call must
          // sort it.
          m_MetadataVolumesSorted = false;
      }


      //
      //
      // Swizzle all Mirror Proxy Volume Components
      //
      //
      {
          Vector TmpMirrorProxyVolumes = updateInfoObject(m_MirrorProxyVolumeRef);
          m_MirrorProxyVolumeInfo = new MirrorProxyVolumeInfo[TmpMirrorProxyVolumes.size()];
          TmpMirrorProxyVolumes.copyInto( (Object[])m_MirrorProxyVolumeInfo );
      }


      //
      //
      // Swizzle all Remote Volume Components
      //
      //
      {
          TmpRemoteVolumes = updateInfoObject(m_RemoteVolumeRef);
          m_RemoteVolumeInfo = new RemoteVolumeInfo[TmpRemoteVolumes.size()];
          TmpRemoteVolumes.copyInto( (Object[])m_RemoteVolumeInfo );
      }


      //
      //
      // Swizzle all Volume Copy Info Components
      //
      //
      {
          TmpVolumeCopies = updateInfoObject(m_VolumeCopyRef);
          m_VolumeCopyInfo = new VolumeCopyInfo[TmpVolumeCopies.size()];
          TmpVolumeCopies.copyInto( (Object[])m_VolumeCopyInfo );
      }


      //
      //
      // Swizzle all Mirror Consistency Group Components
      //
      //
      {
          Vector TmpConsistencyGroups = updateInfoObject(m_MirrorConsistencyGroupRef);
          m_MirrorConsistencyGroupInfo = new MirrorConsistencyGroupInfo[TmpConsistencyGroups.size()];
          TmpConsistencyGroups.copyInto( (Object[])m_MirrorConsistencyGroupInfo );

          
      }


      //
      //
      // Swizzle all iSCSI Interface Components
      //
      //
      {
          // The iSCSI references were collected across all controllers during the build; resolving
          // them here gives the Info array, which no getter in this class returns.
          TmpIscsiInterfaces = updateInfoObject(m_IscsiInterfaceRefs);
          m_IscsiInterfaceInfos = new IscsiInterfaceInfo[TmpIscsiInterfaces.size()];
          TmpIscsiInterfaces.copyInto( (Object[])m_IscsiInterfaceInfos );
      }
   }


   public String toString()
   {
      // A fixed label; it identifies the type only, not which array this is.
      return "StorageArrayInfo";
   }

   public ManagementObjectReference getReference()
   {
      // Returns the reference created in the constructor; resolving it through the object graph
      // would not find this object.
      return m_Ref;
   }

   public boolean isRoot()
   {
      // Always true; this object is the top of the model that every other Info hangs from.
      return true;
   }

   
   public boolean isBatteryPartOfConfig()
   {
       // Derived only from statuses 7 and 8 during the build. isBatteryPresent also treats status
       // 5 as absent and reads the swizzled batteries, so the two can disagree.
       return m_BatteryInConfig;
   }


   /** 
    * Retrieve World Wide Name
    */
   public byte[] getWorldWideName()
   {
      // Read from the array record's identifier on every call; no copy is made here.
      return getSaData().getSaId().getWorldWideName();
   }

   /**
   * Returns user assigned label applied to storage array
   *
   */
   public String getUserAssignedLabel()
   {
      // The label bytes are decoded through UnicodeTranslator. An empty result falls back to the
      // SA_UNNAMED_NAME resource string, so callers never get an empty label.
      String label = UnicodeTranslator.getString ( super.getSaData().getStorageArrayLabel().getValue() );
      if ( label.equals( EMPTY_STRING ) )
      {
          label = Resource.getString( "SA_UNNAMED_NAME" );
      }
      return label;
   }

   /**
    * Returns the Management Type
    * Note:  The Management type is defined as the Startup Mode.
    * It is reported in the SA Array Attributes.
    */
   public int getManagementType()
   {
      // The attribute array is read as key/value pairs: keys at even positions, values at the
      // following odd position. For example, [1, 0, 2, 3] finds key 2 at position 2 and returns 3.
      // If key 2 is the final element with no value after it, the access fails, the exception is
      // traced and the scan ends. Whenever no value is returned, the method falls back to 1.
      int[] ArrayAttributes = getSaData().getArrayAttributes();
      
      for (int i = 0; i < ArrayAttributes.length; i+=2)
      {
         //
         // Search through Array Attributes Map for 
         // the startup Mode (key 2)
         //
         if (ArrayAttributes[i]  == 2)
         {
            // The only exception expected inside the try is reading the value position past the
            // end of the array; catching it lets the method fall through to the default instead of
            // propagating.
            try
            {
               if (ArrayAttributes[i] == 2)
               {
                  return ArrayAttributes[i+1];
               }
            }
            catch (IndexOutOfBoundsException e)
            {
                Trace.println(79, "StorageArrayInfo: IndexOutOfBoundsException occurred while matching array startup mode");
                Trace.printStackTrace(79, e);
            }
         }
      }

      //
      // If the method does not find a management type in the Array Data, 
      // it will return 1 as a default.
      //
      Trace.println(0, "StorageArrayInfo: No defined Management Type in the SAData.");
      return 1;

   }

   /**
    * Builds a graph reference from the component's token and resolves it. The result is returned
    * only when it is a FanInfo; an unknown reference, or one that belongs to another kind of
    * component, gives null. Most getXxxFor(ref) methods below use this same
    * resolve-then-type-check pattern.
    */
   public FanInfo getFanInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );
      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );


      if ( (MObject != null ) && ( MObject instanceof FanInfo ) )
      {
         FanInfo Fan = (FanInfo) MObject;
         return Fan;
      }

      return null;
   }


    /**
     * Scans every alarm and keeps overwriting the result, so if a tray holds several alarms the
     * last one in array order is returned; null if none matches. Each alarm must have a location
     * with a tray, or the chained calls throw.
     */
    public AlarmInfo getAlarmInfoForTray( TrayInfo t )
    {
        AlarmInfo alarmInf = null;
        
        for ( int i = 0; i < m_AlarmInfos.length; i++ )
        {
            if ( m_AlarmInfos[i].getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
            {
                alarmInf = m_AlarmInfos[i];
            }
        }

        return alarmInf;
    }
   

   /**
    * Resolves through the graph like getFanInfoFor. A battery dropped by updateInfoObject can
    * still be found here, because the graph keeps every registered object.
    */
   public BatteryInfo getBatteryInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );
      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );


      if ( (MObject != null ) && ( MObject instanceof BatteryInfo ) )
      {
         BatteryInfo Battery = (BatteryInfo) MObject;
         return Battery;
      }

      return null;
   }

   /**
    * Graph lookup typed to PowerSupplyInfo; null for an unresolved reference or a different
    * component kind.
    */
   public PowerSupplyInfo getPowerSupplyInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );

      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );

      if ( (MObject != null ) && ( MObject instanceof PowerSupplyInfo ) )
      {
         PowerSupplyInfo PowerSupply = (PowerSupplyInfo) MObject;
         return PowerSupply;
      }

      return null;
   }


   /**
    * Graph lookup typed to ThermalSensorInfo; null when the reference is unknown or names another
    * kind.
    */
   public ThermalSensorInfo getThermalSensorInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );

      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );

      if ( (MObject != null ) && ( MObject instanceof ThermalSensorInfo ) )
      {
         ThermalSensorInfo ThermalSensor = (ThermalSensorInfo) MObject;
         return ThermalSensor;
      }

      return null;
   }


   /**
    * Graph lookup typed to EsmInfo; null for an unknown reference or a different component kind.
    */
   public EsmInfo getEsmInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );

      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );

      if ( (MObject != null ) && ( MObject instanceof EsmInfo ) )
      {
         EsmInfo Esm = (EsmInfo) MObject;
         return Esm;
      }

      return null;
   }
   
    /**
     * Graph lookup typed to UpsInfo; null for an unknown reference or a different component kind.
     */
    public UpsInfo getUpsInfoFor( ComponentRef componentRef )
    {
        ManagementObjectVersion MObject = null;
        ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );
        
        MObject = m_ObjectGraph.resolveReference( ObjectRef );
        if ( (MObject != null ) && ( MObject instanceof UpsInfo ) )
        {
            UpsInfo Ups = (UpsInfo) MObject;
            return Ups;
        }
        return null;
    }   


   /**
    * Finds a minihub of either side, since it uses the graph rather than the host-side or
    * drive-side subsets.
    */
   public MinihubInfo getMinihubInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );
      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );


      if ( (MObject != null ) && ( MObject instanceof MinihubInfo ) )
      {
         MinihubInfo Minihub = (MinihubInfo) MObject;
         return Minihub;
      }

      return null;
   }

   /**
    * Graph lookup typed to GbicInfo; null for an unknown reference or a different component kind.
    */
   public GbicInfo getGbicInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );

      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );

      if ( (MObject != null ) && ( MObject instanceof GbicInfo ) )
      {
         GbicInfo Gbic = (GbicInfo) MObject;
         return Gbic;
      }


      return null;
   }


   /**
    * Resolves any registered SFP, including ones with status 3 that updateInfoObject leaves out of
    * m_SfpInfos.
    */
   public SfpInfo getSfpInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );

      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );

      if ( (MObject != null ) && ( MObject instanceof SfpInfo ) )
      {
         SfpInfo Sfp = (SfpInfo) MObject;
         return Sfp;
      }


      return null;
   }


   /**
    * Graph lookup typed to HostBoardInfo; the raw HostBoard records in m_HostBoards are not
    * consulted.
    */
   public HostBoardInfo getHostBoardInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );

      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );

      if ( (MObject != null ) && ( MObject instanceof HostBoardInfo ) )
      {
         HostBoardInfo hostBoard = (HostBoardInfo) MObject;
         return hostBoard;
      }


      return null;
   }


   /**
    * Graph lookup typed to InterconnectCRUInfo; null for an unknown reference or a different
    * component kind.
    */
   public InterconnectCRUInfo getInterconnectCRUInfoFor( ComponentRef componentRef )
   {
      ManagementObjectVersion MObject = null;
      ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );

      
      MObject = m_ObjectGraph.resolveReference( ObjectRef );

      if ( (MObject != null ) && ( MObject instanceof InterconnectCRUInfo ) )
      {
         InterconnectCRUInfo interconnectCRUInfo = (InterconnectCRUInfo) MObject;
         return interconnectCRUInfo;
      }


      return null;
   }

    /**
     * Graph lookup typed to SupportCRUInfo; null for an unknown reference or a different component
     * kind.
     */
    public SupportCRUInfo getSupportCRUInfoFor( ComponentRef componentRef )
    {
        ManagementObjectVersion MObject = null;
        ManagementObjectReference ObjectRef = new ManagementObjectReference( componentRef.getRefToken() );
        
        MObject = m_ObjectGraph.resolveReference( ObjectRef );
        if ( (MObject != null ) && ( MObject instanceof SupportCRUInfo ) )
        {
            SupportCRUInfo supportCRUInfo = (SupportCRUInfo) MObject;
            return supportCRUInfo;
        }
        return null;
    }


   
   /**
    * Matches by comparing the fan's tray reference with the given tray's reference. The result
    * keeps m_FanInfos order and is a new array, empty rather than null when nothing matches. The
    * same scan-and-copy shape is used by the other per-tray getters below.
    */
   public FanInfo[] getFanInfosForTray( TrayInfo t )
   {
      Vector fanVec = new Vector();
      FanInfo[] fanInfos;
      for ( int i = 0; i < m_FanInfos.length; i++ )
      {
         FanInfo fanInf = m_FanInfos[i];
         if ( fanInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            fanVec.addElement( m_FanInfos[i] );
         }
      }
      fanInfos = new FanInfo[fanVec.size()];
      fanVec.copyInto( (Object[])fanInfos );
      // Clears only the temporary vector; the returned array was already filled by copyInto.
      fanVec.removeAllElements();

      return fanInfos;
   }


   /**
    * Per-tray batteries. It reads the swizzled array, so batteries dropped during swizzling are
    * never returned even if they sit in the tray.
    */
   public BatteryInfo[] getBatteryInfosForTray( TrayInfo t )
   {
      Vector BatteryVec = new Vector();
      BatteryInfo[] BatteryInfos;
      for ( int i = 0; i < m_BatteryInfos.length; i++ )
      {
         BatteryInfo BatteryInf = m_BatteryInfos[i];
         if ( BatteryInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            BatteryVec.addElement( m_BatteryInfos[i] );
         }
      }
      BatteryInfos = new BatteryInfo[BatteryVec.size()];
      BatteryVec.copyInto( (Object[])BatteryInfos );
      BatteryVec.removeAllElements();

      return BatteryInfos;
   }

   /**
    * Per-tray power supplies by tray reference equality; returns a new array that may be empty.
    */
   public PowerSupplyInfo[] getPowerSupplyInfosForTray( TrayInfo t )
   {
      Vector PowerSupplyVec = new Vector();
      PowerSupplyInfo[] PowerSupplyInfos;
      for ( int i = 0; i < m_PowerSupplyInfos.length; i++ )
      {
         PowerSupplyInfo PowerSupplyInf = m_PowerSupplyInfos[i];
         if ( PowerSupplyInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            PowerSupplyVec.addElement( m_PowerSupplyInfos[i] );
         }
      }
      PowerSupplyInfos = new PowerSupplyInfo[PowerSupplyVec.size()];
      PowerSupplyVec.copyInto( (Object[])PowerSupplyInfos );
      PowerSupplyVec.removeAllElements();

      return PowerSupplyInfos;
   }

   /**
    * Per-tray thermal sensors by tray reference equality; returns a new array that may be empty.
    */
   public ThermalSensorInfo[] getThermalSensorInfosForTray( TrayInfo t )
   {
      Vector ThermalSensorVec = new Vector();
      ThermalSensorInfo[] ThermalSensorInfos;
      for ( int i = 0; i < m_ThermalSensorInfos.length; i++ )
      {
         ThermalSensorInfo ThermalSensorInf = m_ThermalSensorInfos[i];
         if ( ThermalSensorInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            ThermalSensorVec.addElement( m_ThermalSensorInfos[i] );
         }
      }
      ThermalSensorInfos = new ThermalSensorInfo[ThermalSensorVec.size()];
      ThermalSensorVec.copyInto( (Object[])ThermalSensorInfos );
      ThermalSensorVec.removeAllElements();

      return ThermalSensorInfos;
   }

   /**
    * Per-tray ESMs by tray reference equality; returns a new array that may be empty.
    */
   public EsmInfo[] getEsmInfosForTray( TrayInfo t )
   {
      Vector EsmVec = new Vector();
      EsmInfo[] EsmInfos;
      for ( int i = 0; i < m_EsmInfos.length; i++ )
      {
         EsmInfo EsmInf = m_EsmInfos[i];
         if ( EsmInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            EsmVec.addElement( m_EsmInfos[i] );
         }
      }
      EsmInfos = new EsmInfo[EsmVec.size()];
      EsmVec.copyInto( (Object[])EsmInfos);
      EsmVec.removeAllElements();

      return EsmInfos;
   }
   
    /**
     * Only ESMs whose interface type is 4, the SAS case, and that carry SAS attributes are
     * searched. The first ESM with an expander entry equal to the given reference is returned, so
     * if two ESMs listed the same expander the earlier one in m_EsmInfos wins. The result is null
     * when none match.
     */
    public EsmInfo getEsmForExpanderRef(ComponentRef expRef)
    {
        ManagementObjectReference refToFind = new ManagementObjectReference( expRef.getRefToken() );
        for ( int i = 0; i < m_EsmInfos.length; i++ )
        {
            // interface type 4 is SAS
            if ( m_EsmInfos[i].getEsmInterfaceAttributes().getIoInterfaceType().getValue() == 4 )
            {
                SasEsmAttributes sasAttrs = m_EsmInfos[i].getEsmInterfaceAttributes().getSasEsmAttributes();
                if ( sasAttrs != null )
                {                
                    for ( int j = 0; j < sasAttrs.getSasExpander().length; j++ )
                    {
                        if ( refToFind.equals( sasAttrs.getSasExpander()[j] ) )
                        {
                            return m_EsmInfos[i];
                        }
                    }
                }
            }
        }
        return null;        
    }
   
    /**
     * Resolves through the graph and returns null for an unknown reference or a non-expander
     * object.
     */
    public SasExpanderInfo getSasExpanderFor( ComponentRef expRef )
    {
        ManagementObjectVersion mObject = null;
        ManagementObjectReference objectRef = new ManagementObjectReference( expRef.getRefToken() );
        
        mObject = m_ObjectGraph.resolveReference( objectRef );
        if ( ( mObject != null ) && ( mObject instanceof SasExpanderInfo ) )
        {
            return (SasExpanderInfo) mObject;
        }
        else
        {
            return null;
        }
    }
    /**
     * Unlike the per-tray getters, this returns null, not an empty array, when no expander belongs
     * to the ESM, so callers must check for null.
     */
    public SasExpanderInfo[] getSasExpandersForEsm( ComponentRef esmRef )
    {
        SasExpanderInfo[] sasExpanders = null;
        
        //
        // Build the esm reference from the ComponentRef
        //
        ManagementObjectReference esmRefToFind = new ManagementObjectReference( esmRef.getRefToken() );
        
        //
        // For each sas expander, see if its parent is the one 
        // we're looking for.  If so, add to the list.
        // 
        ArrayList tempList = new ArrayList();
        // Only expanders whose parent is an ESM (parent type 3) with a non-null parent reference
        // are compared; expanders with other parent kinds are skipped.
        for ( int j = 0; j < m_SasExpanders.length; j++ )
        {
            SasExpanderParent parent = m_SasExpanders[j].getParent();
            // parent type 3 is an ESM
            if ( parent.getExpanderParentType().getValue() == 3 )
            {
                ManagementObjectReference parentRef = 
                    new ManagementObjectReference( parent.getParentEsm().getRefToken() );
                if ( !parentRef.isNull() )
                {
                    if ( parentRef.equals( esmRefToFind ) )
                    {
                        tempList.add(m_SasExpanders[j]);
                    }
                }
            }
        }
        //
        // if list has elements, then fill array and send it back.
        // if not, return null
        //
        int exps = tempList.size();
        if ( exps > 0 )
        {
            sasExpanders = new SasExpanderInfo[exps];
            tempList.toArray(sasExpanders);
        }
        return sasExpanders;
    }
   
    /**
     * Per-tray UPS units by tray reference equality; returns a new array that may be empty.
     */
    public UpsInfo[] getUpsInfosForTray( TrayInfo t )
    {
        Vector UpsVec = new Vector();
        UpsInfo[] UpsInfos;
        for ( int i = 0; i < m_UpsInfos.length; i++ )
        {
            UpsInfo UpsInf = m_UpsInfos[i];
            if ( UpsInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
            {
                UpsVec.addElement( m_UpsInfos[i] );
            }
        }
        UpsInfos = new UpsInfo[UpsVec.size()];
        UpsVec.copyInto( (Object[])UpsInfos);
        UpsVec.removeAllElements();

        return UpsInfos;
    }

   
   /**
    * Includes minihubs of every type, unlike the host-side and drive-side variants below.
    */
   public MinihubInfo[] getAllMinihubInfosForTray( TrayInfo t )
   {
      Vector MinihubVec = new Vector();
      MinihubInfo[] MinihubInfos;
      for ( int i = 0; i < m_AllMinihubInfos.length; i++ )
      {
         MinihubInfo MinihubInf = m_AllMinihubInfos[i];
         if ( MinihubInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            MinihubVec.addElement( m_AllMinihubInfos[i] );
         }
      }
      MinihubInfos = new MinihubInfo[MinihubVec.size()];
      MinihubVec.copyInto( (Object[])MinihubInfos );
      MinihubVec.removeAllElements();

      return MinihubInfos;
   }

   /**
    * Filters only the host-side subset, so only type-1 minihubs in the tray are returned.
    */
   public MinihubInfo[] getHostSideMinihubInfosForTray( TrayInfo t )
   {
      Vector MinihubVec = new Vector();
      MinihubInfo[] MinihubInfos;
      for ( int i = 0; i < m_HostSideMinihubInfos.length; i++ )
      {
         MinihubInfo MinihubInf = m_HostSideMinihubInfos[i];
         if ( MinihubInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            MinihubVec.addElement( m_HostSideMinihubInfos[i] );
         }
      }
      MinihubInfos = new MinihubInfo[MinihubVec.size()];
      MinihubVec.copyInto( (Object[])MinihubInfos );
      MinihubVec.removeAllElements();

      return MinihubInfos;
   }

   /**
    * Filters only the drive-side subset, so only type-2 minihubs in the tray are returned.
    */
   public MinihubInfo[] getDriveSideMinihubInfosForTray( TrayInfo t )
   {
      Vector MinihubVec = new Vector();
      MinihubInfo[] MinihubInfos;
      for ( int i = 0; i < m_DriveSideMinihubInfos.length; i++ )
      {
         MinihubInfo MinihubInf = m_DriveSideMinihubInfos[i];
         if ( MinihubInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            MinihubVec.addElement( m_DriveSideMinihubInfos[i] );
         }
      }
      MinihubInfos = new MinihubInfo[MinihubVec.size()];
      MinihubVec.copyInto( (Object[])MinihubInfos );
      MinihubVec.removeAllElements();

      return MinihubInfos;
   }


   /**
    * Per-tray GBICs by tray reference equality; returns a new array that may be empty.
    */
   public GbicInfo[] getGbicInfosForTray( TrayInfo t )
   {
      Vector GbicVec = new Vector();
      GbicInfo[] GbicInfos;
      for ( int i = 0; i < m_GbicInfos.length; i++ )
      {
         GbicInfo GbicInf = m_GbicInfos[i];
         if ( GbicInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            GbicVec.addElement( m_GbicInfos[i] );
         }
      }
      GbicInfos = new GbicInfo[GbicVec.size()];
      GbicVec.copyInto( (Object[])GbicInfos );
      GbicVec.removeAllElements();

      return GbicInfos;
   }


   /**
    * Per-tray SFPs. Status-3 SFPs were already dropped during swizzling, so they never appear
    * here.
    */
   public SfpInfo[] getSfpInfosForTray( TrayInfo t )
   {
      Vector SfpVec = new Vector();
      SfpInfo[] SfpInfos;
      for ( int i = 0; i < m_SfpInfos.length; i++ )
      {
         SfpInfo SfpInf = m_SfpInfos[i];
         if ( SfpInf.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
         {
            SfpVec.addElement( m_SfpInfos[i] );
         }
      }
      SfpInfos = new SfpInfo[SfpVec.size()];
      SfpVec.copyInto( (Object[])SfpInfos );
      SfpVec.removeAllElements();

      return SfpInfos;
   }


   /**
    * Interconnect CRUs are matched through getTray() directly, not through a location Info as the
    * other per-tray getters are.
    */
   public InterconnectCRUInfo[] getInterconnectCRUInfosForTray( TrayInfo t )
   {
      Vector interconnectCRUVec = new Vector();
      InterconnectCRUInfo[] interconnectCRUInfos;
      for ( int i = 0; i < m_InterconnectCRUInfos.length; i++ )
      {
         InterconnectCRUInfo InterconnectCRUInfo = m_InterconnectCRUInfos[i];
         if ( InterconnectCRUInfo.getTray().getReference().equals( t.getReference() ) )
         {
            interconnectCRUVec.addElement( m_InterconnectCRUInfos[i] );
         }
      }
      interconnectCRUInfos = new InterconnectCRUInfo[interconnectCRUVec.size()];
      interconnectCRUVec.copyInto( (Object[])interconnectCRUInfos );
      interconnectCRUVec.removeAllElements();

      return interconnectCRUInfos;
   }
   
    /**
     * Per-tray support CRUs through the location's tray reference; returns a new array that may be
     * empty.
     */
    public SupportCRUInfo[] getSupportCRUInfosForTray( TrayInfo t )
    {
        Vector supportCRUVec = new Vector();
        SupportCRUInfo[] supportCRUInfos;
        for ( int i = 0; i < m_SupportCRUInfos.length; i++ )
        {
            SupportCRUInfo supportCRUInfo = m_SupportCRUInfos[i];
            if ( supportCRUInfo.getLocationInfo().getTrayInfo().getReference().equals( t.getReference() ) )
            {
                supportCRUVec.addElement( m_SupportCRUInfos[i] );
            }
        }
        supportCRUInfos = new SupportCRUInfo[supportCRUVec.size()];
        supportCRUVec.copyInto( (Object[])supportCRUInfos );
        supportCRUVec.removeAllElements();
        return supportCRUInfos;
    }
   
   
   /**
    * Returns the internal array itself, not a copy, so changes a caller makes to it are seen by
    * every later caller; the same holds for the other whole-array getters below.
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
    * Resolves any registered controller, including one that updateInfoObject left out of
    * getControllerInfos.
    */
   public ControllerInfo getControllerInfoFor( ControllerRef ref )
   {
      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( mo instanceof ControllerInfo ) )
      {
         ControllerInfo foundInfo = (ControllerInfo) mo;
         return foundInfo;
      }


      return null;

   }      



   /**
    * The swizzled drive array, in bundle order minus any dropped drives.
    */
   public DriveInfo[] getDriveInfos()
   {
      return m_DriveInfo;
   }


   /**
    *  Returns the distinct drive types, sorted by value.
    */
   public ArrayList getDriveTypesForTray( PhysicalDriveType[] driveTypes )
   {
      // Sort the drive types.
      TreeMap sorted = new TreeMap();
      // The tray is not consulted; the method only deduplicates and sorts the types it is given. A
      // TreeMap keyed on the integer value keeps the first object seen for each value and iterates
      // in ascending order. For example, types with values [3, 1, 3, 2] give [1, 2, 3], and the
      // entry for 3 is the first one passed in.
      Integer wrapped;
      for ( int i = 0; i < driveTypes.length; i++ )
      {
         wrapped = new Integer( driveTypes[i].getValue() );
         if ( !sorted.containsKey( wrapped ) )
         {
            sorted.put( wrapped, driveTypes[i] );
         }
      }

      return new ArrayList( sorted.values() );
   }

   
   /**
    * Graph lookup typed to DriveInfo; null for an unknown reference or a non-drive object.
    */
   public DriveInfo getDriveInfoFor( DriveRef ref )
   {
      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( mo instanceof DriveInfo ) )
      {
         DriveInfo foundInfo = (DriveInfo) mo;
         return foundInfo;
      }

      return null;
   }      


   /**
    * Returns the first drive whose slot and tray id both match, or null. The slot is tested first,
    * and only then the tray, through the drive's location.
    */
   public DriveInfo getDriveInfoAtTraySlot( int trayId, int slotId)
   {
      DriveInfo temp;

      for ( int i = 0; i < m_DriveInfo.length; i++ )
      {
         temp = m_DriveInfo[i];
         LocationInfo locationInfo =  temp.getLocationInfo(); 

         if ( locationInfo.getSlot() == slotId )
         {
            if ( locationInfo.getTrayInfo().getTrayId() == trayId )
            return temp;
         }

      }


      return null;

   }

   /**
    * Matches by slot name and tray id together, returning the first such drive or null. A drive
    * whose slot name is null would throw here, since equals is called on it.
    */
   public DriveInfo getDriveInfoAtTrayNumberAndSlotName(int trayNumber, String driveSlotName)
   {

      for ( int i = 0; i < m_DriveInfo.length; i++ )
      {
         if ( (m_DriveInfo[i].getDriveSlotName().equals(driveSlotName)) &&
              (m_DriveInfo[i].getLocationInfo().getTrayInfo().getTrayId() == trayNumber))
         {
            return  m_DriveInfo[i];
        }
      }

      return null;

   }


   /**
    * Drives not in any volume group are skipped. The rest are kept when their group's reference
    * equals the given one, in m_DriveInfo order.
    */
   public DriveInfo[] getDriveInfosInVolGroup( VolumeGroupRef ref )
   {
      Vector diV = new Vector( m_DriveInfo.length );
      VolumeGroupInfo v = null;

      for ( int i = 0; i < m_DriveInfo.length; i++ )
      {
         v = m_DriveInfo[i].getVolumeGroupInfo();  
         if ( v != null )
         {
            if ( v.getReference().equals( ref  ) )
            {
               diV.addElement( m_DriveInfo[i] );
            }
         }
      }

      DriveInfo[] di = new DriveInfo[diV.size()];
      diV.copyInto( (Object[])di );

      return di;

   }

    public DriveChannelPortInfo[] getDriveChannelPortInfos()
    {
      return m_DriveChannelPortInfos;
    }

    /**
     * Filters the drive channel ports by exact channel number and returns a new array that may be
     * empty.
     */
    public DriveChannelPortInfo[] getDriveChannelPortInfosForChannel(int channel)
    {
        DriveChannelPortInfo[] driveChannelInfos = getDriveChannelPortInfos();
        ArrayList driveChannelList = new ArrayList();
        for( int i = 0; i < driveChannelInfos.length; i++ )
        {
            if ( driveChannelInfos[i].getChannel() ==  channel )
            {
                driveChannelList.add( driveChannelInfos[i] );
            }
        }

        DriveChannelPortInfo[] retChannels = new DriveChannelPortInfo[driveChannelList.size()];
        for ( int i = 0; i < retChannels.length; i++ )
        {
            retChannels[i] = (DriveChannelPortInfo)driveChannelList.get(i);
        }
        return retChannels; 
    }
    
    /**
     * Only the first controller's drive interfaces are searched. The channel is read from the
     * fibre, SATA or SAS sub-record that matches the interface type, and the first match is
     * returned. Interfaces of any other type are skipped, and the result is null when nothing
     * matches.
     */
    public IOInterfaceTypeData getDriveInterfaceForChannel(int channelNum)
    {
        IOInterfaceTypeData[] ioData = getControllerInfos()[0].getDriveInterfaces();
        for ( int i = 0; i < ioData.length; i++ )
        {

            // interface types: 2 fibre, 3 SATA, 4 SAS
            switch ( ioData[i].getInterfaceType().getValue() )
            {
                case 2:
                    if ( ioData[i].getFibre().getChannel() == channelNum )
                        return ioData[i];
                    break;
                case 3:
                    if ( ioData[i].getSata().getChannel() == channelNum )
                        return ioData[i];
                    break;
                case 4:
                    if ( ioData[i].getSas().getChannel() == channelNum )
                        return ioData[i];
                    break;
                default:
                    break;
            }
        }

        return null;
    }
    

    public ChannelPortInfo[] getChannelPortInfos()
    {
        return m_ChannelPortInfos;
    }


   /**
    * Graph lookup typed to ChannelPortInfo; null for an unknown reference or a different object
    * kind.
    */
   public ChannelPortInfo getChannelPortInfoFor( ChannelPortRef ref )
   {
      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( mo instanceof ChannelPortInfo ) )
      {
         ChannelPortInfo foundInfo = (ChannelPortInfo) mo;
         return foundInfo;
      }


      return null;

   }      

    public ChannelPortInfo[] getChannelPortInfosForDriveChannel( int channelNum)
    {
        // A port matches when its channel minus one equals channelNum, so the two are numbered one
        // apart. For example, a drive-type port on channel 3 matches channelNum 2. The
        // host-channel variant below compares without this offset.
        ChannelPortInfo[] channelPortInfos = getChannelPortInfos();
        ArrayList channelList = new ArrayList();
        for ( int i = 0; i < channelPortInfos.length; i++ )
        {
            // channel type 1 is a drive channel
            if ( ( channelPortInfos[i].getChannel()-1 ) ==  channelNum &&
                    ( channelPortInfos[i].getChannelType().getValue() == 1 ) )
            {
                channelList.add( channelPortInfos[i] );
            }
        }
        ChannelPortInfo[] retChannels = new ChannelPortInfo[channelList.size()];
        for ( int i = 0; i < retChannels.length; i++ )
        {
            retChannels[i] = (ChannelPortInfo)channelList.get(i);
        }
        return retChannels; 
    }

    /**
     * Unlike the drive variant, the port's channel is compared to channelNum directly, and only
     * ports with channel type 0 are kept.
     */
    public ChannelPortInfo[] getChannelPortInfosForHostChannel( int channelNum)
    {
        ChannelPortInfo[] channelPortInfos = getChannelPortInfos();
        ArrayList channelList = new ArrayList();
        for ( int i = 0; i < channelPortInfos.length; i++ )
        {
            // channel type 0 is a host channel
            if ( ( channelPortInfos[i].getChannel() ) ==  channelNum &&
                    ( channelPortInfos[i].getChannelType().getValue() == 0 ) )
            {
                channelList.add( channelPortInfos[i] );
            }
        }
        ChannelPortInfo[] retChannels = new ChannelPortInfo[channelList.size()];
        for ( int i = 0; i < retChannels.length; i++ )
        {
            retChannels[i] = (ChannelPortInfo)channelList.get(i);
        }
        return retChannels; 
    }

    /**
     * Compares the raw token bytes of each port's parent ESM reference with the ESM's own
     * reference. Ports whose ESM reference or token is null are skipped, and the result is empty
     * rather than null when nothing matches.
     */
    public ChannelPortInfo[] getChannelPortInfosForESM( EsmInfo esmInf )
    {
        ChannelPortInfo[] channelPortInfos = getChannelPortInfos();
        ArrayList channelList = new ArrayList();
        for ( int i = 0; i < channelPortInfos.length; i++ )
        {
            ComponentRef channelEsmRef = channelPortInfos[i].getPortParent().getEsmRef();
            if ( channelEsmRef != null )
            {
                if ( channelEsmRef.getRefToken() != null )
                {
                    if ( SamUtilities.areByteArraysEqual( channelEsmRef.getRefToken(), esmInf.getEsmRef().getRefToken() ) )
                        channelList.add( channelPortInfos[i] );
                }            
            }
        }
        ChannelPortInfo[] retChannels = new ChannelPortInfo[channelList.size()];
        for ( int i = 0; i < retChannels.length; i++ )
        {
            retChannels[i] = (ChannelPortInfo)channelList.get(i);
        }
        return retChannels; 

    }
    
    /**
     * Collects SAS interfaces from the first controller only: host interfaces first, then drive
     * interfaces, each kept in its own order. Interface type 4 is the one treated as SAS elsewhere
     * in this class. Null interface arrays are skipped.
     */
    public SasInterface[] getSasInterfaces()
    {
        ArrayList sasIfList = new ArrayList();
        SasInterface[] sasIfs = null;
        
        IOInterfaceTypeData[] ioIfData = m_ControllerInfo[0].getHostInterfaces();
        if ( ioIfData != null )
        {
            for( int i = 0; i < ioIfData.length; i++ )
            {
                if ( ioIfData[i].getInterfaceType().getValue() == 4 )
                {
                    sasIfList.add( ioIfData[i].getSas() );
                }
            }
        }
        
        ioIfData = m_ControllerInfo[0].getDriveInterfaces();
        if ( ioIfData != null )
        {
            for( int i = 0; i < ioIfData.length; i++ )
            {
                if ( ioIfData[i].getInterfaceType().getValue() == 4 )
                {
                    sasIfList.add( ioIfData[i].getSas() );
                }
            }
        }

        sasIfs = new SasInterface[sasIfList.size()];
        for ( int i = 0; i < sasIfs.length; i++ )
        {
            sasIfs[i] = (SasInterface)sasIfList.get(i);
        }

        return sasIfs;
    }

   /**
    * The swizzled volume array. Access, snapshot and other high-level volumes are held in their
    * own fields.
    */
   public VolumeInfo[] getVolumeInfos()
   {
      return m_VolumeInfo;
   }



   /**
    * Uses JALUtil.isVolumeInfo rather than instanceof as the type test, and returns null for
    * anything it rejects or that does not resolve.
    */
   public VolumeInfo getVolumeInfoFor( VolumeRef vref )
   {
      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( vref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( JALUtil.isVolumeInfo(mo) ) )
      {
         VolumeInfo foundInfo = (VolumeInfo) mo;
         return foundInfo;
      }


      return null;

   }

   /**
    * Returns whatever the reference resolves to, with no type check, so the caller may receive any
    * kind of object, or null when it is unknown.
    */
   public Object getVolumeInfoFor( LegacyVolRef volRef )
   {

      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( volRef.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      return mo;
   }
   
   
   /**
    * Casts without checking, so a reference that resolves to something other than a
    * VolumeInterface throws ClassCastException; an unknown reference returns null.
    */
   public VolumeInterface getVolumeInterfaceFor( AbstractVolRef volRef )
   {
      Object mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( volRef.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      return (VolumeInterface)mo;
   }

   public AccessVolumeInfo getAccessVolumeInfo()
   {
      return m_AccessVolumeInfo; 
   }

    /**
     * The resolved object is cast to VolumeInterface before its volume type is checked, so the
     * reference must name a volume. Only volume type 2 gives a result; any other type, or an
     * unknown reference, gives null.
     */
    public AccessVolumeInfo getAccessVolumeInfoFor( AccessVolumeRef volRef )
    {
        Object  mo = null;
        
        ManagementObjectReference moRef = new ManagementObjectReference( volRef.getRefToken() );
        mo = m_ObjectGraph.resolveReference( moRef );
        
        VolumeInterface vInt = (VolumeInterface)mo;
        if ( vInt != null )
        {
            // volume type 2 is the access volume
            if ( vInt.getVolumeType() == 2 )
                return (AccessVolumeInfo)mo;
            else
                return null;
        }

        return null;
    }

   
   /**
   * Returns an array of the VolumeInfo objects in this volume group.
   *
   * @return An array of VolumeInfos.
   */
   public VolumeInfo[] getVolumeInfosInVolGroup( VolumeGroupRef ref )
   {
      // Collects the group's volumes in m_VolumeInfo order while keeping the list in ascending
      // order of the associated metadata volume's preferred manager slot. Each new volume is
      // appended, then carried through the list; whenever its slot is lower than an entry's slot,
      // the two swap and the displaced entry is carried on. For example, A with slot 1 then B with
      // slot 0 gives [A], then [B, A]. Volumes without a metadata volume keep the position where
      // they were appended and are skipped as comparison targets.
      int counter;
      Vector viV = new Vector( m_VolumeInfo.length );
      VolumeGroupInfo v = null;
      MetadataVolumeInfo metaVolInfo = null;
      VolumeInfo thisVolInfo = null;
      VolumeInfo swapVolInfo = null;
      int thisPSlot;
      
      
      for ( int i = 0; i < m_VolumeInfo.length; i++ )
      {
         v = m_VolumeInfo[i].getVolumeGroupInfo();  
         if ( v != null )
         {
            if ( v.getReference().equals( ref  ) )
            {
               viV.addElement( m_VolumeInfo[i] );

               metaVolInfo = getMetadataVolumeInfoFor( m_VolumeInfo[i] );

               // Get the preferred controller's metadata info.
               // In the mpu panel, the volume list reflects the preferred owner
               // (top A and bottom B).  So initialize to the first one.
               thisVolInfo = m_VolumeInfo[i];
               thisPSlot = -1;

               if ( metaVolInfo != null )
               {

                  // A volume with no metadata volume skips the carry loop, and the final step at
                  // the end of each iteration writes it back to the place it was appended.
                  thisPSlot = metaVolInfo.getPreferredManagerSlot();

                  // Look through the vector to see if the new controller guy
                  // has a lower number.  The goal is for the preferred owner
                  // volume to appear at the bottom of the list (for the basic
                  // and advanced panels).

                  for ( counter = 0 ; counter < viV.size(); counter++ )
                  {

                     // getMetadataVolumeInfoFor is a linear scan over all metadata volumes, and it
                     // is called up to twice per comparison, so the cost grows with both the
                     // group's size and the number of metadata volumes.
                     if ( getMetadataVolumeInfoFor( (VolumeInfo)viV.elementAt(counter) ) != null )
                     {
                        // Look through the vector for the one to bump to the end
                        // of the queue.
                        if ( thisPSlot < getMetadataVolumeInfoFor( (VolumeInfo)viV.elementAt(counter) ).getPreferredManagerSlot() )
                        {
                           // Remember this volume for after the "for" loop.
                           swapVolInfo = (VolumeInfo)viV.elementAt(counter);

                           // Replace element with new one.
                           viV.setElementAt( thisVolInfo, counter );

                           // Remember again.
                           thisVolInfo = swapVolInfo;

                           // Dealt with this new one, update local values.
                           thisPSlot = getMetadataVolumeInfoFor( thisVolInfo ).getPreferredManagerSlot();
                           thisVolInfo = swapVolInfo;
                        }
                     }
                  }
               }
               // Stick the last one found at the end of the queue.
               viV.setElementAt( thisVolInfo, viV.size()-1 );
            }
         }
      }

      VolumeInfo[] vi = new VolumeInfo[viV.size()];
      viV.copyInto( (Object[])vi );

      return vi;

   }

   /**
    * Returns the first volume in m_VolumeInfo order whose group reference matches. When none
    * matches, it traces the group's sequence number at level 79 and returns null.
    */
   public VolumeInfo getFirstVolumeInfoInVolumeGroup( VolumeGroup volumeGroup )
   {
      VolumeGroupInfo temp = null;
      for ( int i = 0; i < m_VolumeInfo.length; i++ )
      {
         temp = m_VolumeInfo[i].getVolumeGroupInfo();    
         if ( temp != null )
         {
            if ( temp.getReference().equals( volumeGroup.getVolumeGroupRef() ) )
            {
                return m_VolumeInfo[i];
            }
         }
      }

      if ( Trace.isTracing( 79 ) )
      {
          Trace.println( 79, "Cannot find VolumeGroupInfo for volumeGroup" + volumeGroup.getSequenceNum() );
      }

      return null;

   }

   /**
    * Starts from getVolumeInfosInVolGroup and sorts by sector offset, smallest first, using
    * repeated passes of adjacent swaps until a pass moves nothing. Equal offsets are never
    * swapped, so they keep their input order. For example, offsets [300, 0, 100] become [0, 300,
    * 100] and then [0, 100, 300] in the first pass; the second pass moves nothing and ends the
    * loop.
    */
   public Vector getSortedVolumeInfosInVolGroup( VolumeGroupRef ref )
   {
      long currentSectorOffset = -1;
      long previousSectorOffset = -1;
      boolean movedVolume = true;

      Vector sortedVolumeList = new Vector(0);

      VolumeInfo[] volumesInGroup = getVolumeInfosInVolGroup( ref );
      if ( volumesInGroup != null )
      {
         // put the volumes from the array into the vector.
         for ( int i = 0; i < volumesInGroup.length; i++ )
         {
            sortedVolumeList.addElement( volumesInGroup[i] );
         }


         // Loop through and sort the actual volumes in this volume group
         // by Sector Offset
         while ( movedVolume == true)
         {

            // Cleared at the start of each pass, so the loop ends after the first pass that made
            // no swap. A list of zero or one volume runs exactly one empty pass.
            movedVolume = false;  

            for ( int volCounter = 0; volCounter < (sortedVolumeList.size()-1); volCounter++ )
            {

               // Get the current sector offset
               currentSectorOffset = ((VolumeInfo)sortedVolumeList.elementAt(volCounter)).getSectorOffset();

               // Get the next sector offset
               previousSectorOffset = ((VolumeInfo)sortedVolumeList.elementAt(volCounter+1)).getSectorOffset();


               // Check to see if they are in the correct order
               if ( currentSectorOffset > previousSectorOffset )
               {
                  // Keep track of this and move the volume into the
                  // proper location in the sortedVolumeList.

                  Object tmp = sortedVolumeList.elementAt(volCounter);

                  // Remove this from its current location
                  // and insert in its proper location.
                  sortedVolumeList.removeElementAt(volCounter);
                  // Removing the element and inserting it one place later swaps it with its right
                  // neighbour. The larger offset can then be compared again in the same pass.
                  sortedVolumeList.insertElementAt(tmp, volCounter+1);

                  movedVolume = true;
               }
            }
         }   // end of the while


      }
      return sortedVolumeList;
   }
 
   /**
    * The same adjacent-swap sort as for volumes, but ordering every volume group by
    * getSequenceNum, smallest first. Equal values keep their array order. The result is a new
    * vector; m_VolumeGroupInfo itself is not reordered.
    */
   public Vector getSortedVolumeGroupInfos()
   {
      long currentVolumeGroupSerialNumber = -1L;
      long nextVolumeGroupSerialNumber = -1L;
      boolean movedVolumeGroup = true;
      VolumeGroupInfo volumeGroup = null;

      Vector sortedVolumeGroupList = new Vector(0);

      if ( m_VolumeGroupInfo != null )
      {
         // Put the volume groups from the array into the vector.
         for ( int volGroupCounter = 0; volGroupCounter < m_VolumeGroupInfo.length; volGroupCounter++ )
         {
            sortedVolumeGroupList.addElement( m_VolumeGroupInfo[volGroupCounter] );
         }

         // Loop through and sort the actual volume group by Serial Number.
         while ( movedVolumeGroup == true)
         {
            movedVolumeGroup = false;

            for ( int volumeGroupCounter = 0; volumeGroupCounter < (sortedVolumeGroupList.size()-1); volumeGroupCounter++ )
            {
               // Get the current volume group's serial number.
               volumeGroup = (VolumeGroupInfo)sortedVolumeGroupList.elementAt( volumeGroupCounter );
               currentVolumeGroupSerialNumber = volumeGroup.getSequenceNum();

               // Get the next volume group serial number.
               volumeGroup = (VolumeGroupInfo)sortedVolumeGroupList.elementAt( volumeGroupCounter + 1);
               nextVolumeGroupSerialNumber = volumeGroup.getSequenceNum();

               // Check to see if they are in the correct order.
               if ( currentVolumeGroupSerialNumber > nextVolumeGroupSerialNumber )
               {
                  // Keep track of this and move the volume group into the proper
                  // locaton in the sortedVolGroupList.

                  Object tmp = sortedVolumeGroupList.elementAt(volumeGroupCounter);
                  
                  // Remove this from its current locaton
                  // and insert in its proper location.
                  sortedVolumeGroupList.removeElementAt(volumeGroupCounter);
                  sortedVolumeGroupList.insertElementAt(tmp, volumeGroupCounter+1);
                  
                  movedVolumeGroup = true;
               }
            }
         } // End of the while.
      }
      return sortedVolumeGroupList;
         
   }

   
   public VolumeGroupInfo[] getVolumeGroupInfos()
   {
      return m_VolumeGroupInfo;
   }



   /**
    * Graph lookup typed to VolumeGroupInfo; null for an unknown reference or a different object
    * kind.
    */
   public VolumeGroupInfo getVolumeGroupInfoFor( VolumeGroupRef ref )
   {
      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( mo instanceof VolumeGroupInfo ) )
      {
         VolumeGroupInfo foundInfo = (VolumeGroupInfo) mo;
         return foundInfo;
      }


      return null;

   }



   public FreeExtentInfo[] getFreeExtentInfos()
   {
      return m_FreeExtentInfo;
   }



   /**
    * Graph lookup typed to FreeExtentInfo; null for an unknown reference or a different object
    * kind.
    */
   public FreeExtentInfo getFreeExtentInfoFor( FreeExtentRef ref )
   {
      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( mo instanceof FreeExtentInfo ) )
      {
         FreeExtentInfo foundInfo = (FreeExtentInfo) mo;
         return foundInfo;
      }


      return null;

   }


   /**
    * Extents without a volume group are skipped; the rest are kept when their group reference
    * equals the given one, in m_FreeExtentInfo order.
    */
   public FreeExtentInfo[] getFreeExtentInfosInVolGroup( VolumeGroupRef ref )
   {
      Vector fiV = new Vector( m_FreeExtentInfo.length );
      VolumeGroupInfo v = null;

      for ( int i = 0; i < m_FreeExtentInfo.length; i++ )
      {
         v = m_FreeExtentInfo[i].getVolumeGroupInfo();  
         if ( v != null )
         {
            if ( v.getReference().equals( ref  ) )
            {
               fiV.addElement( m_FreeExtentInfo[i] );
            }
         }
      }

      FreeExtentInfo[] fi = new FreeExtentInfo[fiV.size()];
      fiV.copyInto( (Object[])fi );

      return fi;

   }

   /**
    * Here the given tray's reference is the receiver of equals, the reverse of the other per-tray
    * getters. Each drive needs a tray on its location, which updateInfoObject already required for
    * location-bearing objects.
    */
   public DriveInfo[] getDriveInfosForTray( TrayInfo t )
   {
       ArrayList diList = new ArrayList(m_DriveInfo.length);
       DriveInfo temp = null;
       for ( int i = 0; i < m_DriveInfo.length; i++ )
       {
           temp = m_DriveInfo[i];
           if ( t.getReference().equals(temp.getLocationInfo().getTrayInfo().getReference()) )
           {
               diList.add( temp );
           }
       }
       DriveInfo[] di = new DriveInfo[diList.size()];
       diList.toArray(di); 
       return di;
   }



   /**
    * Only snapshots whose base resolved to a volume of type 0, the legacy kind, and whose base
    * reference equals the given one are included. A snapshot with no base is skipped.
    */
   public SnapshotVolumeInfo[] getSnapshotVolumeInfosInVolume( LegacyVolRef ref )
   {
      Vector sviV = new Vector( m_SnapshotVolumeInfo.length );
      VolumeInterface v = null;
      for ( int i = 0; i < m_SnapshotVolumeInfo.length; i++ )
      {
         v = (VolumeInterface)m_SnapshotVolumeInfo[i].getBaseVolumeInfo();
         if ( v != null )
         {
            // volume type 0 is a legacy volume
            if ( v.getVolumeType() == 0 )
            {
                if ( v.getReference().equals(ref) )
                {
                    sviV.addElement( m_SnapshotVolumeInfo[i] );
                }
            }
         }
      }

      SnapshotVolumeInfo[] svi = new SnapshotVolumeInfo[sviV.size()];
      sviV.copyInto( (Object[])svi );

      return svi;
   }



   public TrayInfo[] getTrayInfos()
   {
      return m_TrayInfo;
   }


   /**
    * Graph lookup typed to TrayInfo; null for an unknown reference or a different object kind.
    */
   public TrayInfo getTrayInfoFor( TrayRef ref )
   {
      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( mo instanceof TrayInfo ) )
      {
         TrayInfo foundInfo = (TrayInfo) mo;
         return foundInfo;
      }


      return null;

   }


   public ClusterInfo[] getClusterInfos()
   {
      return m_ClusterInfo;
   }

   /**
    * A null name returns null before any comparison. Otherwise labels are compared with
    * case-sensitive equals, and the first cluster in array order wins.
    */
   public ClusterInfo getClusterInfoFor( String clusterName )
   {
      ClusterInfo[] clusters = getClusterInfos();
      if (clusterName == null)
         return null;      
      
      for ( int i = 0; i < clusters.length; i++ )
      {
         if ( clusterName.equals( clusters[i].getClusterLabel() ) )
         {
            return clusters[i]; 
         }
      }

      return null;
   }

   /**
    * Graph lookup typed to ClusterInfo; null for an unknown reference or a different object kind.
    */
   public ClusterInfo getClusterInfoFor( ClusterRef ref )
   {
      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( mo instanceof ClusterInfo ) )
      {
         ClusterInfo foundInfo = (ClusterInfo) mo;
         return foundInfo;
      }


      return null;

   }


   public HostInfo[] getHostInfos()
   {
      return m_HostInfo;
   }


   /**
    * Same rules as the cluster-by-name lookup: a null name gives null, matching is exact and
    * case-sensitive, and the first host with that label is returned.
    */
   public HostInfo getHostInfoFor( String hostName )
   {
      HostInfo[] hosts = getHostInfos();
      if (hostName == null)
         return null;
      
      for ( int i = 0; i < hosts.length; i++ )
      {
         if ( hostName.equals( hosts[i].getHostLabel() ) )
         {
            return hosts[i]; 
         }
      }

      return null;
   }



   /**
    * Graph lookup typed to HostInfo; null for an unknown reference or a different object kind.
    */
   public HostInfo getHostInfoFor( HostRef ref )
   {

      ManagementObjectVersion mo = null;
      ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
      mo = m_ObjectGraph.resolveReference( moRef );

      if ( ( mo != null ) && ( mo instanceof HostInfo ) )
      {
         HostInfo foundInfo = (HostInfo) mo;
         return foundInfo;
      }


      return null;
   }


   public int getHostTypeNumber( String type )
   {
        // Searches the valid host types by name, with the argument as the receiver, so a null type
        // throws. It returns the entry's original position index, or -1 after a trace line when no
        // name matches.
        HostValuesIndex[] hvi = getHostValuesIndexes();
        for( int i = 0; i < hvi.length; i++ )
        {
            if ( type.equals( hvi[i].getHostTypeName()) )
            {
                return hvi[i].getIndex();
            }
        }

        Trace.println(79, "Match not found for HostType=" + type );

        return -1;
   }

   
   public int getHostTypeNumberFromHostName(String hostName)
   {

      // Gives -1 both when no host has the label and, through the name lookup, when the name is
      // null.
      HostInfo hi = getHostInfoFor( hostName );

      if ( hi != null )
      {
         return hi.getHostTypeIndex();
      }
      return -1;

   }




   public HostValuesIndex[] getHostValuesIndexes()
   {
       
       // Reads the superclass's host values explicitly, because this class overrides
       // getHostSpecificVals to return null. Each valid entry keeps its position in the full array
       // as its index; for example, four entries valid at positions 0, 2 and 3 give indexes 0, 2
       // and 3. If none are valid, one placeholder carrying the NO_VALID_HOSTTYPES string and the
       // default index is added. The list is rebuilt and sorted by HostValuesIndex's natural
       // ordering on every call.
       HostSpecificValues[] hsv = super.getHostSpecificVals(); 

       // Keep only the valid host types, together with their index.

       ArrayList hviList = new ArrayList();
       for ( int i = 0; i < hsv.length; i++ )
       {
           if ( HostValuesIndex.isValidHostType(hsv[i]) )
           {
               hviList.add( new HostValuesIndex( hsv[i], i ) );
           }
       }


       if ( hviList.size() == 0 )
       {
           //
           // This is a safety catch.  If there were no valid hosts returned, then something is really wrong.
           //
           
           if ( Trace.isTracing( 79 ) )
           {
               Trace.println( 79, "StorageArrayInfo: No valid host types were returned from the ObjectBundle. Creating a fake default entry.");
           }

           hviList.add( HostValuesIndex.createBasicHostValuesIndex( Resource.getString( "NO_VALID_HOSTTYPES" ), getDefaultHostPortTypeIndex() ) );
       }
       

       HostValuesIndex[] hvi = (HostValuesIndex[])hviList.toArray(new HostValuesIndex[hviList.size()]);

       //
       // sort it
       //
       Arrays.sort(hvi);

       return hvi;
   }


   public Integer[] getValidHostTypeIndexes()
   {
       // Collects each valid entry's index as an Integer and sorts them numerically, independent
       // of the order getHostValuesIndexes produced.
       HostValuesIndex[] hvi = getHostValuesIndexes();

       Integer[] validList = new Integer[hvi.length];
       for ( int i = 0; i < hvi.length; i++ )
       {
           validList[i] = new Integer( hvi[i].getIndex() );
       }
       Arrays.sort(validList);
       return validList;
   }


   public Integer[] getUnusedHostTypeIndexes()
   {
       // Returns every position in the full host-values array that no valid entry uses. For
       // example, with four positions and valid indexes 0 and 2 the result is [1, 3]. The bounds
       // check stops the placeholder entry, whose default index may lie outside the array, from
       // indexing allIndexes.
       HostValuesIndex[] hvi = getHostValuesIndexes();


       //
       // Build an array[0..n] where n is the number of indexes in the hostSpecificValues array.
       //
       ArrayList unusedIndexList = new ArrayList();
       Integer[] allIndexes = new Integer[super.getHostSpecificVals().length]; 
       for ( int i = 0; i < allIndexes.length; i++ )
       {
           allIndexes[i] = new Integer(i); 
           unusedIndexList.add( allIndexes[i] );
       }

       //
       // As soon as a record in the hostValuesIndexes array is used, remove it from the unused list.
       //
       for ( int i = 0; i < hvi.length; i++ )
       {
           if ( hvi[i].getIndex() < allIndexes.length )
           {
               // Passing an Integer object makes this remove-by-value, not remove-by-position.
               // Passing a plain int would delete the wrong element once earlier entries were
               // gone.
               unusedIndexList.remove( allIndexes[hvi[i].getIndex()] );
           }
       }

       Integer validList[] = (Integer[])unusedIndexList.toArray( new Integer[unusedIndexList.size()] );
       return validList;
   }


    public HostValuesIndex getHostValuesByIndex( int index )
    {
        // Linear search over a freshly built list; null when no valid host type has that index.
        HostValuesIndex[] hostValsIndex = getHostValuesIndexes();
        for ( int i = 0; i < hostValsIndex.length; i++ )
        {
            if ( hostValsIndex[i].getIndex() == index )
            {
                return hostValsIndex[i];
            }
        }
        return null;
    }
   
    public HostValuesIndex getDefaultHostValue()
    {
        // Looks up the entry for the default host port type index, and traces at level 79 when
        // there is none before returning null.
        HostValuesIndex defaultHostValue = getHostValuesByIndex( getDefaultHostPortTypeIndex() );

        if ( defaultHostValue == null &&
             Trace.isTracing( 79 ) )
        {
            Trace.println( 79, "StorageArrayInfo: No Host Type entry was found for the default host type index." );
        }
        return defaultHostValue;
    }


    //	
    // Methods to support host information
    //

    public HostSpecificValues[] getHostSpecificVals()
    {
        // Overridden to return null, so callers asking this object directly get no host values.
        // The host-type methods above read the superclass copy instead.
        return null;
    }


    public UserAssignedLabel[] getHostPortType()
    {
        // Overridden to return null for every caller of this object.
        return null;
    }


    public String getHostOSType(HostInfo info)
    {
        // The index comes from the host's label, or the default when the label is unknown. No
        // exception is caught here, unlike getRawHostOSType, so the index must belong to a valid
        // host type entry.
        int raw = getHostOSTypeIndex(info);
        HostValuesIndex hv = getHostValuesByIndex(raw);
        return hv.getHostTypeName();
    }


    public byte[] getRawHostOSType(HostInfo info)
    {
        int index = getHostOSTypeIndex(info);
        byte[] ret = null;
        try
        {
            // Any failure in the chain, including a null from getHostValuesByIndex, is caught. The
            // caller then gets an empty byte array instead of an exception.
            ret = getHostValuesByIndex(index).getHostTypeLabel().getValue();
        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
                Trace.println(79, 
                              "OS not found for Host OS Index=" + index);
            ret = new byte[0];
        }
        return ret;
    }


    public int getHostOSTypeIndex(HostInfo info)
    {
        // Looks the host up by its own label, so if two hosts share a label, the first one's type
        // index is used for both.
        int hostIndex = getHostTypeNumberFromHostName(info.getHostLabel());
        if (hostIndex < 0)
            hostIndex  = getDefaultHostPortTypeIndex();  
        
        return hostIndex;
    }

   public ArrayList getUnclusteredHosts()
   {
        // A host is listed when the array controls it, whatever its cluster, or when the array
        // does not control it and it belongs to no cluster. The two tests exclude each other, so
        // no host is added twice.
        ArrayList unclusteredHosts = new ArrayList();
        HostInfo[] allHosts = getHostInfos();
        for ( int i = 0; i < allHosts.length; i++ )
        {
            if ( allHosts[i].getIsSAControlled() )
            {
                unclusteredHosts.add( allHosts[i] );
            }
            if ( !allHosts[i].getIsSAControlled() && ( allHosts[i].getClusterInfo() == null ) )
            {
                unclusteredHosts.add( allHosts[i] );
            }
        }    

        return unclusteredHosts;
    }





    public HostPortInfo[] getHostPortInfos()
    {
        return m_HostPortInfo;
    }



    public HostPortInfo getHostPortInfoFor( HostPortRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
        mo = m_ObjectGraph.resolveReference( moRef );

        if ( ( mo != null ) && ( mo instanceof HostPortInfo ) )
        {
            HostPortInfo foundInfo = (HostPortInfo)mo;
            return foundInfo;
        }
        return null;
    }

    /**
     * Labels are compared with the given name as receiver, so a null name throws. The first port
     * with an equal label is returned, or null.
     */
    public HostPortInfo getHostPortInfoFor( String hostPortName )
    {
        HostPortInfo[] hostPorts = getHostPortInfos();
        for( int i = 0; i < hostPorts.length; i++ )
        {
            if ( hostPortName.equals( hostPorts[i].getHostPortLabel() ) )
            {
                return hostPorts[i];
            }
        }
        return null;
    }

    public LunMappingInfo[] getLunMappingInfos()
    {
        return m_LunMappingInfo;
    }


    /**
     * Graph lookup typed to LunMappingInfo; null for an unknown reference or a different object
     * kind.
     */
    public LunMappingInfo getLunMappingInfoFor( LUNMappingRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
        mo = m_ObjectGraph.resolveReference( moRef );

        if ( ( mo != null ) && ( mo instanceof LunMappingInfo ) )
        {
            LunMappingInfo foundInfo = (LunMappingInfo) mo;
            return foundInfo;
        }


        return null;
    }


    public LunMappingInfo[] getLunMappingInfoFor( LegacyVolRef volRef )
    {
        // Because m_LunMappingInfo was sorted by LUN during swizzling, the matches come back in
        // ascending LUN order. Mappings of any type other than 0 or 1 are never included.
        Vector lmiV = new Vector( m_LunMappingInfo.length );
        for ( int i = 0; i < m_LunMappingInfo.length; i++ )
        {
            // mapping type 1 maps a volume, type 0 a ghost volume
            if ( (m_LunMappingInfo[i].getMappingType() == 1) && 
                 (m_LunMappingInfo[i].getVolumeInfo().getReference().equals(volRef)) )
            {
               lmiV.addElement( m_LunMappingInfo[i] );
            }
            else if ( (m_LunMappingInfo[i].getMappingType() == 0) && 
                      (m_LunMappingInfo[i].getGhostVolumeInfo().getReference().equals(volRef)) )
            {
                lmiV.addElement( m_LunMappingInfo[i] );
            }
        }

        LunMappingInfo[] lMappingInfos = new LunMappingInfo[lmiV.size()];
        lmiV.copyInto( (Object[])lMappingInfos );

        return lMappingInfos;
    }


    public SnapshotVolumeInfo[] getSnapshotVolumeInfos()
    {
        return m_SnapshotVolumeInfo;
    }


    public SnapshotVolumeInfo getSnapshotVolumeInfoFor( SnapshotRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
        
        // The resolved object is cast to VolumeInterface to read its type, so a reference naming a
        // non-volume throws. Only volume type 1 is returned; anything else, or an unknown
        // reference, gives null.
        mo = m_ObjectGraph.resolveReference( moRef );
        // volume type 1 is a snapshot volume
        if ( ( mo != null ) &&
             ( ((VolumeInterface)mo).getVolumeType() == 1 ) )
        {
            SnapshotVolumeInfo foundInfo = (SnapshotVolumeInfo) mo;
            return foundInfo;
        }
        return null;
    }


    /**
     * Searches by repository volume rather than base volume and stops at the first snapshot whose
     * repository is a type-0 volume with an equal reference. Every snapshot must have a
     * repository, since its type is read without a null check.
     */
    public SnapshotVolumeInfo getSnapshotVolumeInfoFor( LegacyVolRef ref )
    {
        SnapshotVolumeInfo ret = null;
        VolumeInterface v = null;
        boolean found = false;
        for ( int i = 0; ( (i < m_SnapshotVolumeInfo.length) && !found ); i++ )
        {
            v = (VolumeInterface) m_SnapshotVolumeInfo[i].getRepositoryVolumeInfo();
            if ( v.getVolumeType() == 0 )
            {
                if ( v.getReference().equals( ref ) )
                {
                    ret = m_SnapshotVolumeInfo[i];
                    found = true;
                }
            }
        }
        return ret;
    }

    public VolumeCopyInfo[] getVolumeCopyInfosFor( AbstractVolRef ref )
    {
        // Keeps copies in which the reference matches either the source or the target. Copies
        // missing either side are skipped. The result is an empty array, never null.
        Vector copyVector = new Vector( m_VolumeCopyInfo.length );
        VolumeInterface vsource = null;
        VolumeInterface vdest = null;
        for ( int i = 0; i < m_VolumeCopyInfo.length; i++ )
        {
            vsource = (VolumeInterface)m_VolumeCopyInfo[i].getSourceObjectInfo();
            vdest = (VolumeInterface)m_VolumeCopyInfo[i].getTargetObjectInfo();
            if ( vsource != null && vdest != null 
                    && ((vsource).getReference().equals(ref ) || vdest.getReference().equals(ref ) ))
            {
                copyVector.addElement( m_VolumeCopyInfo[i] );
            }
        }
        VolumeCopyInfo[] volCopies = null;
        if ( !copyVector.isEmpty() )
        {
            volCopies = new VolumeCopyInfo[copyVector.size()];
            copyVector.copyInto( (Object[])volCopies );
        }
        else
        {
            volCopies = new VolumeCopyInfo[0];
        }
        return volCopies;
    }



    public VolumeCopyInfo[] getVolumeCopyTargetInfosFor( AbstractVolRef ref )
    {
        // Keeps only copies whose source matches. Unlike the method above, it does not check for a
        // missing source, so every copy needs one.
        Vector copyVector = new Vector( m_VolumeCopyInfo.length );
        VolumeInterface vsource = null;
        for ( int i = 0; i < m_VolumeCopyInfo.length; i++ )
        {
            vsource = (VolumeInterface)m_VolumeCopyInfo[i].getSourceObjectInfo();
            if ( ( vsource ).getReference().equals(ref) )
            {
                copyVector.addElement( m_VolumeCopyInfo[i] );
            }
        }
        VolumeCopyInfo[] volCopies = null;
        if ( !copyVector.isEmpty() )
        {
            volCopies = new VolumeCopyInfo[copyVector.size()];
            copyVector.copyInto( (Object[])volCopies );
        }
        else
        {
            volCopies = new VolumeCopyInfo[0];
        }
        return volCopies;
    }

    public VolumeCopyInfo getVolumeCopySourceInfoFor( AbstractVolRef ref )
    {
        // Returns the first copy whose target matches, or null. Every copy needs a target, since
        // its reference is read without a null check.
        VolumeInterface vdest = null;
        for ( int i = 0; i < m_VolumeCopyInfo.length; i++ )
        {
            vdest = (VolumeInterface)m_VolumeCopyInfo[i].getTargetObjectInfo();
            if ( vdest.getReference().equals(ref) )
            {
                return m_VolumeCopyInfo[i];
            }
        }
        return null;
    }

    /**
     * Graph lookup typed to VolumeCopyInfo; null for an unknown reference or a different object
     * kind.
     */
    public VolumeCopyInfo getVolumeCopyInfoFor( VolumeCopyRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );

        mo = m_ObjectGraph.resolveReference( moRef );
        if ( (mo != null ) && ( mo instanceof VolumeCopyInfo ) )
        {
            VolumeCopyInfo foundInfo = (VolumeCopyInfo) mo;
            return foundInfo;
        }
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

    /**
     * Uses JALUtil.isGhostVolumeInfo as the type test and returns null for anything it rejects or
     * that does not resolve.
     */
    public GhostVolumeInfo getGhostVolumeInfoFor( GhostVolRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
        mo = m_ObjectGraph.resolveReference( moRef );
        if ( ( mo != null ) && ( JALUtil.isGhostVolumeInfo(mo) ) )
        {
            GhostVolumeInfo foundInfo = (GhostVolumeInfo) mo;
            return foundInfo;
        }
        return null;
    }

    
    public MetadataVolumeInfo[] getMetadataVolumeInfos()
    {
        // Sort the list by "managerSlot", the controller which has the table.
        Vector metadataVector = new Vector();
        int controller;
        int thisMSlot;
        int counter;

        // The sort runs only once per swizzle. It is an insertion sort on preferred manager slot,
        // smallest first, that places each volume before the first entry with a strictly larger
        // slot, so equal slots keep their original order. For example, slots [1, 0, 1] become [1],
        // then [0, 1], then [0, 1, 1]. The field is then replaced with the sorted array, so later
        // calls and the per-volume lookups see this order.
        if ( m_MetadataVolumesSorted == false )
        {
        // Insert each metadata volume in its sorted place.
        for ( counter = 0; counter < m_MetadataVolumeInfo.length ; counter++ )
        {
            thisMSlot = m_MetadataVolumeInfo[counter].getPreferredManagerSlot();

                for ( controller = 0; controller < metadataVector.size(); controller++ )
                {

                    // Look through the vector for the place where this guy
                    // should go based on managerSlot and insert it there.
                    if ( thisMSlot < ((MetadataVolumeInfo)metadataVector.elementAt(controller)).getPreferredManagerSlot() )
                    {
                        metadataVector.insertElementAt( m_MetadataVolumeInfo[counter], controller );
                        break;
                    }
                }

                // Special case.  Put it at the end of the list.
                if ( controller == metadataVector.size() )
                {
                    // Reached only when the inner loop ran to the end without a break, meaning no
                    // existing entry has a larger slot.
                    metadataVector.addElement( m_MetadataVolumeInfo[counter] );
                }
            }

            // var m_MetadataVolumeInfo should now be sorted so copy it to there.
            m_MetadataVolumeInfo = new MetadataVolumeInfo[metadataVector.size()];
            metadataVector.copyInto( (Object[])m_MetadataVolumeInfo );
            // Later calls return the cached sorted array directly until swizzleReferences resets
            // this flag.
            m_MetadataVolumesSorted = true;
        }
        return m_MetadataVolumeInfo;
    }

    /**
     * Graph lookup typed to MetadataVolumeInfo; null for an unknown reference or a different
     * object kind.
     */
    public MetadataVolumeInfo getMetadataVolumeInfoFor( MetadataVolRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
        mo = m_ObjectGraph.resolveReference( moRef );

        if ( ( mo != null ) && ( mo instanceof MetadataVolumeInfo ) )
        {
            MetadataVolumeInfo foundInfo = (MetadataVolumeInfo) mo;
            return foundInfo;
        }


        return null;
    }



    public MetadataVolumeInfo getMetadataVolumeInfoFor( VolumeInfo vref )
    {
        MetadataVolumeInfo mo = null;
        // Matches on the associated volume's reference and returns the first metadata volume
        // found, or null. Each metadata volume needs an associated volume, since its reference is
        // read without a null check.
        ManagementObjectReference moRef = vref.getReference();

        for (int i = 0; i < m_MetadataVolumeInfo.length; i++)
        {
            if (moRef.equals(m_MetadataVolumeInfo[i].getAssociatedVolumeInfo().getReference()))
            {
                mo = ((MetadataVolumeInfo)m_MetadataVolumeInfo[i]);
                break;
            }

        }

        return mo;
    }


    public MetadataVolumeInfo getMetadataVolumeInfoFor( LegacyVolRef volRef )
    {
        MetadataVolumeInfo mo = null;
        ManagementObjectVersion moNullCheck = null;
        for (int i = 0; i < m_MetadataVolumeInfo.length; i++)
        {
            // Cast to ManagementObjectVersion to read the reference, so the associated volume must
            // be non-null. The first match ends the scan.
            moNullCheck = (ManagementObjectVersion)m_MetadataVolumeInfo[i].getAssociatedVolumeInfo(); 
            if ( moNullCheck.getReference().equals( volRef ) )
            {   
                mo = ((MetadataVolumeInfo)m_MetadataVolumeInfo[i]);
                break;
            }

        }
        return mo;
    }


    public MirrorProxyVolumeInfo[] getMirrorProxyVolumeInfos()
    {
        return m_MirrorProxyVolumeInfo;
    }

    /**
     * Graph lookup typed to MirrorProxyVolumeInfo; null for an unknown reference or a different
     * object kind.
     */
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor( MirrorProxyRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
      
        mo = m_ObjectGraph.resolveReference( moRef );

        if ( ( mo != null ) && ( mo instanceof MirrorProxyVolumeInfo ) )
        {
            MirrorProxyVolumeInfo foundInfo = (MirrorProxyVolumeInfo) mo;
            return foundInfo;
        }


        return null;
    }

    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor( VolumeInfo info )
    {
        MirrorProxyVolumeInfo proxy = null;
        // Compares the volume's reference with each proxy's base volume reference and returns the
        // first match, or null. Every proxy needs a base volume.
        ManagementObjectReference moRef = info.getReference();

        for (int i = 0; i < m_MirrorProxyVolumeInfo.length; i++)
        {
            if (moRef.equals(((ManagementObjectVersion)m_MirrorProxyVolumeInfo[i].getBaseVolumeInfo()).getReference()))
            {
                proxy = ((MirrorProxyVolumeInfo)m_MirrorProxyVolumeInfo[i]);
                break;
            }

        }
        return proxy;
    }

    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor( GhostVolRef volRef )
    {
        MirrorProxyVolumeInfo proxyInfo = null;
        ManagementObjectVersion moNullCheck = null;
        for (int i = 0; i < m_MirrorProxyVolumeInfo.length; i++)
        {
            // Only proxies whose base is recognised as a ghost volume are compared, so proxies on
            // ordinary volumes never match here.
            moNullCheck = (ManagementObjectVersion)m_MirrorProxyVolumeInfo[i].getBaseVolumeInfo(); 
            if ( JALUtil.isGhostVolumeInfo(moNullCheck)  )
            {   
                if ( ((GhostVolumeInfo)moNullCheck).getReference().equals(volRef) )
                {
                    proxyInfo = m_MirrorProxyVolumeInfo[i];
                    break;
                }
            }

        }
        return proxyInfo;
    }
   
    public MirrorProxyVolumeInfo getMirrorProxyVolumeInfoFor( RemoteVolumeInfo info )
    {
        MirrorProxyVolumeInfo mo = null;
        RemoteVolRef remoteRef = null;
        ManagementObjectReference moRef = null;

        // Matches the remote volume's reference against each proxy's raw remote reference and
        // returns the first proxy that matches, or null.
        moRef = info.getReference();

        for ( int i = 0; i < m_MirrorProxyVolumeInfo.length; i++ )
        {
            remoteRef = (RemoteVolRef)m_MirrorProxyVolumeInfo[i].getRemoteVolRef();
            if ( moRef.equals(remoteRef) )
            {
                mo = m_MirrorProxyVolumeInfo[i];
                break;
            }
        }
        return mo;
    }
    
    public RemoteVolumeInfo[] getRemoteVolumeInfos()
    {
        return m_RemoteVolumeInfo;
    }

    /**
     * Graph lookup typed to RemoteVolumeInfo; null for an unknown reference or a different object
     * kind.
     */
    public RemoteVolumeInfo getRemoteVolumeInfoFor( RemoteVolRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );
        
        mo = m_ObjectGraph.resolveReference( moRef );
        if ( ( mo != null ) && ( mo instanceof RemoteVolumeInfo ) )
        {
            RemoteVolumeInfo foundInfo = (RemoteVolumeInfo) mo;
            return foundInfo;
        }
        return null;
    }


    public MirrorConsistencyGroupInfo[] getMirrorConsistencyGroupInfos()
    {
        return m_MirrorConsistencyGroupInfo;
    }


   public String getFwVersionString()
   {
       // Converted through Convert.toVersionString from the array record on each call, as are the
       // application and boot versions below.
       return  Convert.toVersionString( super.getSaData().getFwVersion());
   }
   
   
   public String getAppVersionString()
   {
       return  Convert.toVersionString(super.getSaData().getAppVersion());
   }
   
   
   public String getNvsramVersionString()
   {
       // The NVSRAM version is already a string in the array record and is returned unconverted.
       return  super.getSaData().getNvsramVersion();
   }

   public String getBootVersionString()
   {
       return  Convert.toVersionString(super.getSaData().getBootVersion());
   }

   public PremiumFeatureInfo[] getPremiumFeatureInfos()
   {
       return m_PremiumFeatureInfos;
   }

   public PremiumFeatureInfo getPremiumFeatureInfoFor( int val )
   {
       // Matches on the feature's capability value and returns the first match, or null when the
       // array reports no such feature.
       PremiumFeatureInfo returnFeatureInfo = null;
       for ( int i = 0; i < m_PremiumFeatureInfos.length; i++ )
       {
           if ( m_PremiumFeatureInfos[i].getCapability().getValue() == val )
           {
               returnFeatureInfo = m_PremiumFeatureInfos[i];
               break;
           }
       }
       return returnFeatureInfo;
   }


   public boolean isCapabilityEnabled( int capabilityValue )
   {
       boolean rc = false;

       // True only if the value appears in the superclass's capability list; an empty list gives
       // false.
       Capability[] capabilities = getCapabilities();
       for ( int i = 0; i < capabilities.length; i++ )
       {
           if ( capabilities[i].getValue() == capabilityValue )
           {
               rc = true;
               break;
           }
       }
       return rc;
   }
   
    public boolean areAnyPremiumFeaturesEnabled()
    {
        // Reads the raw premium feature records rather than m_PremiumFeatureInfos. The method
        // returns at the first enabled one, and false when there are none.
        PremiumFeature[] premiumFeatures = getPremiumFeatures();
        for ( int i = 0; i < premiumFeatures.length; i++ )
            if ( premiumFeatures[i].getIsEnabled() )
                return true;
        return false;
    }
    
    public boolean isPremiumFeatureEnabled(int capability)
    {
        // The first record with a matching capability decides the result. A capability the array
        // does not list counts as not enabled.
        PremiumFeature[] premiumFeatures = getPremiumFeatures();
        for ( int i = 0; i < premiumFeatures.length; i++ )
            if ( premiumFeatures[i].getCapability().getValue() == capability )
                return premiumFeatures[i].getIsEnabled();
        return false;
    }
    
    public boolean isPremiumFeatureEnabledAndCompliant(int capability)
    {
        // Needs both enabled and compliant on the first matching record; an unlisted capability
        // gives false.
        PremiumFeature[] premiumFeatures = getPremiumFeatures();
        for ( int i = 0; i < premiumFeatures.length; i++ )
            if ( premiumFeatures[i].getCapability().getValue() == capability )
                return ( premiumFeatures[i].getIsEnabled() && premiumFeatures[i].getIsCompliant() );
        return false;
    }

    public boolean isPremiumFeatureEnabledAndFullyCompliant(int capability)
    {
        // Needs enabled, compliant and within limits on the first matching record; an unlisted
        // capability gives false.
        PremiumFeature[] premiumFeatures = getPremiumFeatures();
        for ( int i = 0; i < premiumFeatures.length; i++ )
            if ( premiumFeatures[i].getCapability().getValue() == capability )
                return ( premiumFeatures[i].getIsEnabled() && premiumFeatures[i].getIsCompliant()
                         && premiumFeatures[i].getIsWithinLimits() );
        return false;
    }

    
    public boolean isMDTOptimal()
    {
        PremiumFeature[] premiumFeatures = getPremiumFeatures();
        for ( int i = 0; i < premiumFeatures.length; i++ )
            if ( premiumFeatures[i].getCapability().getValue() == 16 )
            {
                // Only the first record with capability 16 is examined, and its enabled state is
                // not considered. When no such record exists, the method returns true.
                if ( premiumFeatures[i].getIsCompliant() &&
                     premiumFeatures[i].getIsWithinLimits() )
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        return true;
    }
    
    public boolean isAnyPartitionsFeatureEnabled()
    {
        // True when at least one of the six listed capability values is enabled. The list is fixed
        // here, so a new value of the same kind would need adding to both this and the compliant
        // variant below.
        boolean anyPartitionsFeatureEnabled = true;
        if ( !isPremiumFeatureEnabled(8) && 
             !isPremiumFeatureEnabled(2) && 
             !isPremiumFeatureEnabled(7) &&
             !isPremiumFeatureEnabled(11) &&
             !isPremiumFeatureEnabled(10) &&
             !isPremiumFeatureEnabled(9) )	
        {
            anyPartitionsFeatureEnabled = false;
        }
        
        return anyPartitionsFeatureEnabled;
    }
    
    public boolean isAnyPartitionsFeatureEnabledAndCompliant()
    {
        // Same six capability values as the method above, but each must also be compliant to
        // count.
        boolean anyPartitionsFeatureEnabledAndCompliant = true;
        if ( !isPremiumFeatureEnabledAndCompliant(8) &&
             !isPremiumFeatureEnabledAndCompliant(2) && 
             !isPremiumFeatureEnabledAndCompliant(7) &&
             !isPremiumFeatureEnabledAndCompliant(11) &&
             !isPremiumFeatureEnabledAndCompliant(10) &&
             !isPremiumFeatureEnabledAndCompliant(9) )	
        {
            anyPartitionsFeatureEnabledAndCompliant = false;
        }

        return anyPartitionsFeatureEnabledAndCompliant;
    }
    
    public boolean isAnyTrayIDConfigurable()
    {
        // Stops at the first tray that supports changing its id; false when there are no trays.
        boolean anyTrayIDConfigurable = false;
        for ( int i = 0; i < m_TrayInfo.length; i++ )
        {
            if ( ((TrayInfo)m_TrayInfo[i]).supportsChangeTrayIdFunction() ) 
            {
                anyTrayIDConfigurable = true;
                break;
            }
        }
        return anyTrayIDConfigurable;
    }


   //
   // Staged Firmware
   //
   public boolean isStagedDownloadSupported()
   {
       // Depends only on capability 15 being listed.
       if ( isCapabilityEnabled( 15 ) )
       {
           return true;
       }
       return false;
   }


   public boolean isStagedAreaValid()
   {
       boolean rc = false;
       // The && short-circuits, so the staged firmware record is only read when staged download is
       // supported.
       if ( isStagedDownloadSupported() && getStagedFirmware().getStagedFwValid() )
       {
           rc = true;
       }
       return rc;
   }

   
   public boolean containsFreeSpace()
   {
      // Fixed during the build, either by an available drive or by free extents; swizzling does
      // not change it.
      return m_ContainsFreeSpace;
   }

   public boolean containsFreeDrives()
   {
      // True only if an available drive was seen during the build; free extents alone leave this
      // false.
      return m_ContainsFreeDrives;

   }

   public HashMap getVolumeReferenceHashMap()
   {
      // Hands out the field itself, so every caller shares one mutable map that starts empty.
      return m_VolumeReferenceHashMap;
   }



   /**
    * This method will return a Vector of the drives in the array in the order
    * of their piece number.
    * 
    */
   public Vector getDriveInfosPieceOrder( DriveInfo[] drives )
   {
      // The vector starts with one empty slot per drive. Each drive with a non-negative volume
      // group index goes into the slot at that index. A drive whose index is too large, duplicates
      // another, or belongs to a hot spare is set aside, and a hot spare's slot is filled with the
      // drive it spares for. Each drive with a negative index shrinks the vector by removing its
      // last slot. Leftover empty slots are removed, and the set-aside drives are appended. For
      // example, A at index 1, B at 0 and C at -1 give [B, A].
      Vector piecedDrives = new Vector( drives.length );
      DriveInfo di = null;
      int index = 0;
      ArrayList orphanDrives = new ArrayList();

      piecedDrives.setSize( drives.length );
      for ( int i = 0; i < drives.length ; i++ )
      {
         di = drives[i];
         // A null entry is traced and skipped without shrinking the vector, so its slot is cleared
         // later by the null removal.
         if ( di == null )
         {
            Trace.println( 0, "Error. null drive in drive array for index " + i );
            continue;
         }

         index = di.getVolumeGroupIndex();
         if ( index >= 0 )
         {
            // Checked against the current size, which earlier negative-index drives may already
            // have reduced.
            if ( index >= piecedDrives.size() )
            {
               Trace.println( 0, "Error. Invalid (too large) drive index= " + index +
                  " Drive slot=" + di.getLocationInfo().getSlot() + " trayId=" + di.getLocationInfo().getTrayInfo().getTrayId() );
               orphanDrives.add( di );
            }
            else if ( piecedDrives.get( index ) != null )
            {
               Trace.println( 0, "Error. Duplicate drive index= " + index + 
                  " Drive slot=" + di.getLocationInfo().getSlot() + " trayId=" + di.getLocationInfo().getTrayInfo().getTrayId() );
               orphanDrives.add( di );
            }
            else
            {
               // A spare that covers a drive fills that drive's slot; the spare itself is appended
               // at the end. For example, spare S at index 0 covering drive D gives D in slot 0
               // and S last. A spare covering nothing leaves its slot empty, to be removed later.
               if ( di.getHotSpare() == false )
               {
                  piecedDrives.setElementAt( di, index );
               }
               else 
               {
                  orphanDrives.add( di );
                  if ( di.getSparedForDriveInfo() == null )
                  {
                     Trace.println( 0, "Error. Spare drive does not have a spared-for drive at index " + index + 
                         " Drive slot=" + di.getLocationInfo().getSlot() + " trayId=" + di.getLocationInfo().getTrayInfo().getTrayId() );
                  }
                  else
                  {
                     // Set the drive slot with the sparedFor DriveInfo
                     piecedDrives.setElementAt( di.getSparedForDriveInfo(), index );
                  }
               }
            }
         }
         else
         {
            // No volume group index: shrink the vector by one slot.
            piecedDrives.remove( piecedDrives.size() - 1 );

         }
      }


      // Remove any empty slots
      while ( piecedDrives.remove( null ) )
      {
         // Each pass of the loop removes the first remaining null and traces it, so one line is
         // logged per empty slot left over.
         Trace.println( 0, "Error. null entry in drive vector." );
      }


      // Add any orphaned drives (bad index, duplicate index or hot spare)
      // at the end of the vector.
      for ( int i = 0; i < orphanDrives.size(); i++ )
      {
         // Set-aside drives are appended in the order they were met, after every drive that got a
         // proper slot.
         piecedDrives.add( orphanDrives.get(i) );
      }

      return piecedDrives;
  } 

   
   /**
   * Returns a name of the volume 
   *
   * @return Returns the name of the volume or null if not found.
   */
   public String getLegacyVolumeName(LegacyVolRef volumeRef)
   {
      // The name comes from the display label only when the reference resolves to a type-0 volume.
      // Any other type gives null without a trace; an unresolved reference traces at level 50 and
      // also gives null.
      String volumeName = null;      
   
      VolumeInterface e = (VolumeInterface) getVolumeInfoFor( volumeRef );
     
      if (e != null)
      {
         if ( e.getVolumeType() == 0 )
         {
            volumeName = e.getDisplayLabel();
         }
      }
      else
      {
        Trace.println( 50, "No such volume" );
      }
     
      return volumeName; 
   }

   /**
    * Returns String value of Host Port for RVM links
    * 
    */
   public String getRVMHostPortName()
   {
      // Decided only by the type of the first controller's tray: type 9 gives "4", any other gives
      // "2". The controller array must be non-empty, and that controller needs a location with a
      // tray.
      String rVMPortNumber;
      TrayInfo controller1Tray = null;      
      controller1Tray = m_ControllerInfo[0].getLocationInfo().getTrayInfo();
      if (controller1Tray.getType().getValue() == 9)
      {
         rVMPortNumber = Integer.toString( 4 );
      }
      else
      {
         rVMPortNumber = Integer.toString( 2 );
      }
      return rVMPortNumber;
   }

   public boolean isAlarmSounding()
   {
      // No alarms, or a null array, means not sounding. Otherwise it is true as soon as any alarm
      // has status 3.
      if (m_AlarmInfos == null || m_AlarmInfos.length == 0)
      {
         return false;
      }
      else
      {
         for (int i = 0; i < m_AlarmInfos.length; i++)
      {
            if (((AlarmInfo)m_AlarmInfos[i]).getStatus().getValue() == 3)
            {
          return true;
            }
      }
      }
      return false;
   }

   public boolean isAnyAlarmManageable()
   {
      // Same empty handling as isAlarmSounding; true as soon as any alarm reports itself
      // manageable.
      if (m_AlarmInfos == null || m_AlarmInfos.length == 0)
      {
         return false;
      }
      {
         for (int i = 0; i < m_AlarmInfos.length; i++)
      {
            if (((AlarmInfo)m_AlarmInfos[i]).getIsManageable() == true)
            {
        return true;
            }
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


   public boolean isActionSupported( int actionValue )
   {
       boolean returnValue = false;

       // The first group of values is always supported. Several others are computed from features,
       // capabilities or hardware, as the individual cases show. Any value not listed returns
       // false and is traced at level 55.
       switch ( actionValue )
       {
           case 9:
           case 10:
           case 11:
           case 12:
           case 14:
           case 15:
           case 16:
           case 17:
           case 18:
           case 19:
           case 20:
           case 23:
           case 24:
           case 25:
           case 26:
           case 27:
           case 29:
           case 32:
           case 33:
           case 35:
           case 36:
           case 37:
           case 38:
           case 39:
           case 44:
           case 45:
           case 46:
           case 51:
           case 52:
           case 53:
           case 57:
           case 59:
           case 60:
           case 61:
           case 70:
               returnValue = true;
               break;
           case 13:
               // True when at least one bundled feature reports its key enabled.
               returnValue = ( getFeatures(true).length > 0 );
               break;
           case 21:
               // getFeature builds and caches a Feature even when the bundle holds no entry for
               // that number, so this case and the next never find a null Feature.
               returnValue = getFeature( 4 ).isEnabled();
               break;
           case 22:
               returnValue = getFeature( 5 ).isEnabled();
               break;
           case 28:
               returnValue = getSaData().getNeedsAttention();
               break;
           case 30:
           case 31:
           case 58:
           {
               // Values 30, 31 and 58 share one check: feature 4 must be both supported and
               // active.
               Feature feature4 = getFeature( 4 );
               returnValue = ( feature4.isSupported() && feature4.isActive() );
               break;
           }
           case 34:
               // True whenever at least one ESM survived swizzling.
               returnValue = (m_EsmInfos.length > 0);
               break;
           case 40:
           case 42:
           case 43:
               // Values 40, 42 and 43 all depend on the array's redundancy mode being 1.
               returnValue = ( getFeatureParameters().getRedundancyMode().getValue() == 1 );
               break;
           case 47:
           {
               Feature feature5 = getFeature( 5 );
               returnValue = ( feature5.isSupported() && feature5.isActive() );
               break;
           }
           case 54:
               // Only the first tray's type is checked, so the tray array must be non-empty.
               returnValue = (m_TrayInfo[0].getType().getValue() == 12) || 
                             (m_TrayInfo[0].getType().getValue() == 13);
               break;
           case 56:
               returnValue = isBundleingSupported();
               break;
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
                // Values 62 to 69 all follow isISCSISupported, which looks only at the first
                // controller.
                returnValue = isISCSISupported();
                break;
           default:
                if ( Trace.isTracing( 55 ) )
                {
                    Trace.println( 55, "StorageArrayInfo-isActionSupported does not recognize action " + actionValue );
                }
            }
        return returnValue;

    }
     

    public boolean isISCSISupported()
    {
        // Only the first controller's host interfaces are checked; an interface of type 5 makes
        // this true.
        IOInterfaceTypeData ioIfData[] = m_ControllerInfo[0].getHostInterfaces();
        for ( int i = 0; i < ioIfData.length; i++ )
        {
            if ( ioIfData[i].getInterfaceType().getValue() == 5 )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Graph lookup typed to IscsiInterfaceInfo; null for an unknown reference or a different
     * object kind.
     */
    public IscsiInterfaceInfo getIscsiInterfaceInfoFor( InterfaceRef ifRef )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ifRef.getRefToken() );

        mo = m_ObjectGraph.resolveReference( moRef );
        if ( (mo != null ) && ( mo instanceof IscsiInterfaceInfo ) )
        {
            IscsiInterfaceInfo foundInfo = (IscsiInterfaceInfo) mo;
            return foundInfo;
        }
        return null;
    }


    public BundledFeature getBundledFeature( int featureNumber )
    {
        // Compares the number with each bundled feature's id value and returns the first match, or
        // null when the bundle has no such feature.
        BundledFeature bundledFeature = null;
        BundledFeature[] bundledFeatures = getFeatureBundle().getBundledFeatures();
        for ( int i = 0; i < bundledFeatures.length; i++ )
        {
            if ( featureNumber == bundledFeatures[i].getFeatureId().getValue() )
            {
                bundledFeature = bundledFeatures[i];
                break;
            }
        }
        return bundledFeature;
    }
    
    public FeatureState getFeatureState( Capability capability )
    {
        // Matches on capability value and returns the first state found, or null.
        FeatureState[] featureState = getFeatureState();
        FeatureState returnState = null;
        for ( int i = 0; i < featureState.length; i++ )
        {
            if ( featureState[i].getCapability().getValue() == capability.getValue() )
            {
                returnState = featureState[i];
                break;
            }
        }
        return returnState;
    }
    
    /**
     * Feature id 3 is handed to JALUtil instead of being looked up in the array's state list;
     * every other id returns the first matching state, or null.
     */
    public FeatureState getFeatureState( FeatureId featureId )
    {
        FeatureState[] featureState = getFeatureState();
        FeatureState returnState = null;
        // feature id 3 is storage partitioning
        if ( featureId.getValue() == 3 )
        {
            returnState = JALUtil.getPartitioningFeatureState(this);
        }
        else 
        {
            for ( int i = 0; i < featureState.length; i++ )
            {
                if ( featureState[i].getFeatureId().getValue() == featureId.getValue() )
                {
                    returnState = featureState[i];
                    break;
                }
            }
        }
        return returnState;
    }
    
    public Feature getFeature( int featureNumber )
    {
        // Created on the first request and reused afterwards. A Feature is created and cached even
        // when getBundledFeature returns null for the number, so later calls for that number
        // return the same object.
        Feature feature = (Feature)m_Features.get( new Integer( featureNumber ) );
        if ( feature == null )
        {
            feature = new Feature(getBundledFeature(featureNumber), this);
            m_Features.put( new Integer( featureNumber ), feature);
        }
        return feature;
    }

    public Feature[] getFeatures( boolean enabledOnly )
    {
        // Walks the bundle's features in order and routes each through getFeature, so the cache
        // fills as a side effect. With enabledOnly the test is isKeyEnabled, not isEnabled.
        BundledFeature[] bundledFeatures = getFeatureBundle().getBundledFeatures();
        ArrayList features = new ArrayList();
        for ( int i = 0; i < bundledFeatures.length; i++ )
        {
            Feature feature = getFeature(bundledFeatures[i].getFeatureId().getValue());
            if ( enabledOnly )
            {
                if ( feature.isKeyEnabled() )
                {
                    features.add( feature );
                }
            }
            else
            {
                features.add( feature );
            }
        }
        
        Feature[] returnFeatures = new Feature[features.size()];
        features.toArray( returnFeatures );
        return returnFeatures;
    }

    public boolean isBundleingSupported()
    {
        return isCapabilityEnabled( 19 );
    }

    public VolumeGroupInfo[] getVolumeGroupsForDrives( DriveInfo[] drives )
    {
        // Drives without a group are skipped. The map is keyed on the VolumeGroupInfo objects, so
        // uniqueness follows their equals and hashCode, and the result comes out in HashMap order
        // rather than drive order.
        HashMap volGroupStats = new HashMap();
        for ( int i = 0; i < drives.length ; i++ )
        {
            VolumeGroupInfo volGroup = drives[i].getVolumeGroupInfo();
            if ( volGroup != null  && !volGroupStats.containsKey(volGroup) )
            {
                volGroupStats.put( volGroup, volGroup );
            }
        }
        VolumeGroupInfo returnValue[] = (VolumeGroupInfo[])volGroupStats.keySet().toArray(new VolumeGroupInfo[0]);
        return returnValue;
    }

   public DriveSet[] getDriveSets()
   {
       ArrayList list = new ArrayList();
       
       //
       // Build driveTypes/driveSize sets.  Exclude drives marked as notPresent (status value 6).
       //
       for ( int i = 0; i < m_DriveInfo.length; i++ )
       {
           // Drives with status 6 are left out. Each remaining drive joins the first set with the
           // same raw capacity and drive type value, or starts a new set. For example, drives of
           // capacity 100, 200 and 100, all of type 1, give two sets. Hot spares are grouped like
           // any other drive.
           if ( m_DriveInfo[i].getStatus().getValue() != 6 )
           {
               long capacity = m_DriveInfo[i].getRawCapacity();
               PhysicalDriveType pdt = m_DriveInfo[i].getPhyDriveType();
               
               // see if there is a matching driveSet
               boolean foundSet = false;
               for ( int j = 0; j < list.size(); j++ )
               {
                   DriveSet set = (DriveSet)list.get(j);
                   if ( (capacity  == set.getRawCapacity()) &&
                        (pdt.getValue() == set.getPhyDriveType().getValue()) )
                   {
                       set.addDriveInfo(m_DriveInfo[i]);  // found our set - add it, update our state and break;
                       foundSet = true;
                       break;
                   } 
               }

               if (!foundSet)
               {
                   // The set gets its own copy of the drive type, built from the drive's value.
                   DriveSet set = new DriveSet(new PhysicalDriveType(pdt), capacity);
                   set.addDriveInfo(m_DriveInfo[i]);
                   list.add( set );
               } 
           }
       }

       //
       // Mark the drive sets that are covered by an optimal, unused hot spare
       //
       for ( int i = 0; i < m_DriveInfo.length; i++ )
       {
           // Only hot spares with status 1 that are not already covering a drive are considered.
           if ( m_DriveInfo[i].getHotSpare() && 
                (m_DriveInfo[i].getStatus().getValue() == 1) &&
                (m_DriveInfo[i].getSparedForDriveInfo() == null) )
           {
               DriveInfo hotSpare = m_DriveInfo[i];
               for ( int j = 0; j < list.size(); j++ )
               {
                   DriveSet set = (DriveSet)list.get(j);

                   // A spare marks every set of the same drive type whose capacity is no larger
                   // than its own. For example, a 150 spare of type 1 marks the 100 set but not
                   // the 200 set. Once marked, a set stays marked.
                   if ( (hotSpare.getPhyDriveType().getValue() == set.getPhyDriveType().getValue()) &&
                        (hotSpare.getRawCapacity() >= set.getRawCapacity()) )
                   {
                       set.setCoveredByHotSpares(true);
                   }
               }
           }
       }
       
       return (DriveSet[])list.toArray(new DriveSet[0]);
   }

   /**
    * Returns a new vector of resolved objects in reference order. Null references and references
    * that do not resolve are traced and skipped. SFPs with status 3 are skipped before swizzling,
    * so they are never linked. Every kept object swizzles its own links against the graph. Objects
    * carrying a location are kept only if that location has a tray once swizzling is done, so the
    * tray test must follow the swizzle call.
    */
   private Vector updateInfoObject( ManagementObjectReference[] refs )
   {
      Vector Tmp = new Vector();
      ManagementObjectVersion MObject = null;
      
      for ( int i = 0; i < refs.length; i++ )
      {
         // A null reference is always traced, unlike an unresolved one, which is traced only when
         // level 79 tracing is on.
         if ( refs[i].isNull() == false )
         {
            MObject = m_ObjectGraph.resolveReference( refs[i] );
            
            if ( MObject != null )
            {
                // Skip SFPs with status 3
                if ( !( MObject instanceof SfpInfo ) ||
                   ( (SfpInfo)MObject ).getStatus().getValue() != 3 )
                {
                    MObject.swizzleReferences( m_ObjectGraph );
                    // Objects that do not carry a location are always kept; only location-bearing
                    // ones need a tray.
                    if ( !( MObject instanceof ComponentWithLocation ) || 
                       ( ((ComponentWithLocation)MObject).getLocationInfo().getTrayInfo() != null ) )
                    {
                        Tmp.addElement( ((ManagementObjectVersion)MObject) );
                    }                    
                }
            }
            else if ( Trace.isTracing(79) )
            {
                 Trace.println(79, "**** StorageArrayInfo: Object graph contains bad reference " + 
                               Trace.bytesToString(refs[i].getRawRef()) );
            }
         }
         else
         {
            Trace.println(79, "**** StorageArrayInfo: Object graph contains a null reference ");

         }
      }
      return Tmp;
   }
   
   
   /**
    * The swizzled initiators, in storage-pool bundle order minus any dropped entries.
    */
   public InitiatorInfo[] getInitiatorInfos()
   {
       return m_InitiatorInfos;
   }


   /**
    * The swizzled targets, in storage-pool bundle order minus any dropped entries.
    */
   public TargetInfo[] getTargetInfos()
   {
       return m_TargetInfos;
   }

    public boolean isSupportAuthType( int authType )
    {
        // True when the array's supported authentication methods include the given value; an empty
        // list gives false.
        AuthenticationMethod[] authMethods = getFeatureParameters().getSupportedAuthMethods();
        for ( int i = 0; i < authMethods.length; i++ )
        {
            if (  authMethods[i].getValue() == authType )
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Graph lookup typed to TargetInfo; null for an unknown reference or a different object kind.
     */
    public TargetInfo getTargetInfoFor( ScsiNodeRef ref )
    {
        ManagementObjectVersion mo = null;
        ManagementObjectReference moRef = new ManagementObjectReference( ref.getRefToken() );

        mo = m_ObjectGraph.resolveReference( moRef );
        if ( (mo != null ) && ( mo instanceof TargetInfo ) )
        {
            TargetInfo foundInfo = (TargetInfo) mo;
            return foundInfo;
        }
        return null;
    }

    public boolean isBatteryPresent()
    {
        // False as soon as any swizzled battery has status 5, 7 or 8. With no batteries at all the
        // method returns true.
        boolean batteryPresent = true;
        for ( int i = 0; i < m_BatteryInfos.length; i++ )
        {
            int status = m_BatteryInfos[i].getStatus().getValue();
            if ( ( status == 5 ) ||
                 ( status == 7 ) ||
                 ( status == 8 )
               )
            {
                batteryPresent = false;
                break;
            }
        }
        return batteryPresent;
    }

    public RAIDLevel[] getSupportedRAIDLevels()
    {
        // The constructor's fixed list; callers share this array.
        return m_SupportedRAIDLevels;
    }
}
