package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.LUNMapping;

/**
 * This class represents a mapping of a particular device to a group of devices-ports ("Hosts").
 *
 */
public class LunMappingInfo extends LUNMapping implements ManagementObjectVersion
{
   /** Value for "getMappingType" if the mapping is for a Ghost Volume */
   public final static int MAPPING_TYPE_GHOST_VOLUME = 0;
   
   /** Value for "getMappingType" if the mapping is for a regular production volume */
   public final static int MAPPING_TYPE_VOLUME = 1;
   
   /** Value for "getMappingType" if the mapping is for an Access Volume */
   public final static int MAPPING_TYPE_ACCESS_VOLUME = 2;
   
   /** Value for "getMappingType" if the mapping is for a Snapvolume */
   public final static int MAPPING_TYPE_SNAPSHOT = 3;
   
   /** Reference for this LUNMapping */
   private ManagementObjectReference m_Ref;

   /** Reference of volume to which this LUNMapping is for */
   private ManagementObjectReference m_VolumeRef;

   /** Volume this mapping is for (MAPPING_TYPE_VOLUME) */
   private VolumeInfo m_Volume;
   
   /** Volume this mapping is for (MAPPING_TYPE_ACCESS_VOLUME) */
   private AccessVolumeInfo m_AccessVolume;
   
   /** Volume this mapping is for (MAPPING_TYPE_SNAPSHOT) */
   private SnapshotVolumeInfo m_Snapshot;
   
   /** Volume this mapping is for (MAPPING_TYPE_GHOST_VOLUME) */
   private GhostVolumeInfo m_Ghost;

   /** Reference of group to which this LUNMapping is for. */
   private ManagementObjectReference m_ClientRef;

   /** Topology Element (Host \ Host Group) represented by this mapping */
   private TopologyElement m_Client;
   
   /** Type of volume this mapping is for (given as MAPPING_TYPE_X) */
   private int m_MappingType = MAPPING_TYPE_VOLUME;


   /**
    * This method will retrieve all Default LUN Mappings defined for the associated StorageArrayInfo.
    * 
    * @param arrayInfo The associated StorageArrayInfo
    * @return LunMappingInfo[] containing all default LUN Mappings for the StorageArrayInfo
    */
   public static LunMappingInfo[] getDefaultMappings( StorageArrayInfo arrayInfo )
   {
      LunMappingInfo[] allMappings = arrayInfo.getLunMappingInfos();
      LunMappingInfo[] defaultMappings;
      
      int defaultMappingCount = 0;
      for(int count = 0; count < allMappings.length; count++)
      {
         if ( allMappings[count].getTopologyElement() == null)
            defaultMappingCount++;
      }
      
      defaultMappings = new LunMappingInfo[defaultMappingCount];
      defaultMappingCount = 0;
      for(int count = 0; count < allMappings.length; count++)
      {
         if ( allMappings[count].getTopologyElement() == null)
         {
            defaultMappings[defaultMappingCount] = allMappings[count];
            defaultMappingCount++;
         }
      }
      return defaultMappings;
   }
   
   
   /**
    * This method will search through the Default Group mapping information for the associated StorageArrayInfo for
    * any mapping to the supplied volume.  If the associated
    * StorageArrayInfo has no default mapping for the volume, this method will return false.
    * 
    * @param arrayInfo The array information to be searched for default group volume mapping.
    * @param volRef The volume to look for.
    * @return TRUE if the supplied volume has a default group (not mapped to a topology element) mapping.  False, otherwise.
    */
   public static boolean hasDefaultGroupVolumeMapping( StorageArrayInfo arrayInfo, AbstractVolRef volRef )
   {
      boolean mapFound = false;
      LunMappingInfo[] defaultMappings = getDefaultMappings( arrayInfo );
      for( int count = 0; count < defaultMappings.length && mapFound == false; count++ )
      {
         switch(  defaultMappings[count].getMappingType() )
         {
            case MAPPING_TYPE_GHOST_VOLUME:
               mapFound = defaultMappings[count].getGhostVolumeInfo().getReference().equals( volRef );
               break;
            case MAPPING_TYPE_VOLUME:
               mapFound = defaultMappings[count].getVolumeInfo().getReference().equals( volRef );
               break;
            case MAPPING_TYPE_ACCESS_VOLUME:
               mapFound = defaultMappings[count].getAccessVolumeInfo().getReference().equals( volRef );
               break;
            case MAPPING_TYPE_SNAPSHOT:
               mapFound = defaultMappings[count].getSnapshotVolumeInfo().getReference().equals( volRef );
               break;
            default:
               if( Trace.isTracing(79))
               {
                  Trace.println( 79, "LunMappingInfo.hasDefaultGroupVolumeMapping does not recognize mapping type "+defaultMappings[count].getMappingType());
               }
               break;
         }
              
      }
      return mapFound;
   }
   
   /**
    * This method will search through the Default Group mapping information for the associated StorageArrayInfo for
    * any mapping to a UTM Volume.
    * 
    * @param arrayInfo The array information to be searched for default group UTM volume mapping.
    * @return TRUE if the an UTM Volume has a default group (not mapped to a topology element) mapping.  False, otherwise.
    */
   public static boolean hasDefaultGroupUTMMapping( StorageArrayInfo arrayInfo )
   {
      boolean mapFound = false;
      LunMappingInfo[] defaultMappings = getDefaultMappings( arrayInfo );
      for( int count = 0; count < defaultMappings.length && mapFound == false; count++ )
      {
         if( defaultMappings[count].getMappingType() == MAPPING_TYPE_ACCESS_VOLUME)
         {  
            mapFound = true;
         }
      }
      return mapFound;
   }
   
   /**
    * Create a new LunMapping instance.
    */
   public LunMappingInfo (LUNMapping lunMapIn)
   {
      super (lunMapIn);
      
      m_Ref = new ManagementObjectReference (lunMapIn.getLunMappingRef().getRefToken());
      m_VolumeRef = new ManagementObjectReference (lunMapIn.getVolumeRef().getRefToken());
      m_ClientRef = new ManagementObjectReference (lunMapIn.getMapRef().getRefToken());
      m_Volume = null;
      m_AccessVolume = null;
   }

   //-------------------------------------------------------------------------------------------------
   public ManagementObjectReference getReference ()
   {
      return m_Ref;
   }

   //-------------------------------------------------------------------------------------------------
   /**
    * This method is used to get the TopologyElement object represented by this object.
    * @return TopologyElement
    */
   public TopologyElement getTopologyElement()
   {
      return m_Client;
   }//end getTopologyElement

   //-------------------------------------------------------------------------------------------------
   /**
    * This method is used to get the Volume object represented by this object.
    * @return Volume
    */
   public VolumeInfo getVolumeInfo()
   {
      return m_Volume;
   }//end getVolumeInfo
   
   //-------------------------------------------------------------------------------------------------
   /**
    * This method is used to get the Access Volume object represented by this object.
    * @return AccessVolumeInfo
    */
   public AccessVolumeInfo getAccessVolumeInfo()
   {
      return m_AccessVolume;
   }//end getAccessVolumeInfo
   
   //-------------------------------------------------------------------------------------------------
   /**
    * This method is used to get the Snapshot Volume object represented by this object.
    * @return SnapshotVolumeInfo
    */
   public SnapshotVolumeInfo getSnapshotVolumeInfo()
   {
      return m_Snapshot;
   }//end getSnapshotVolumeInfo
   
   //-------------------------------------------------------------------------------------------------
   public GhostVolumeInfo getGhostVolumeInfo()
   {
      return m_Ghost;
   }//end getGhostVolumeInfo

   /**
    * Returns the mapping type.
    * @return      The LUN mapping type for this object.
    * @see         #MAPPING_TYPE_VOLUME
    * @see         #MAPPING_TYPE_ACCESS_VOLUME
    */
   public int getMappingType()
   {
      return m_MappingType;
   }
   
   //-------------------------------------------------------------------------------------------------
   public boolean isRoot ()
   {
      return false;
   }

   //-------------------------------------------------------------------------------------------------
   public void swizzleReferences (ObjectGraph graph)
   {
        ManagementObjectVersion object;

        if (m_Volume == null && m_AccessVolume == null && m_Snapshot == null && m_Ghost == null)
        {
            object = graph.resolveReference(m_VolumeRef);
            if( object instanceof VolumeInfo )
            {
                m_Volume = (VolumeInfo)object;
                // Increment the mapping count for this volume
                m_Volume.incrementMappings();
                m_MappingType = MAPPING_TYPE_VOLUME;
                m_Volume.swizzleReferences(graph);
            }
            else if( object instanceof AccessVolumeInfo )
            {
                m_AccessVolume = (AccessVolumeInfo)object;
                m_MappingType = MAPPING_TYPE_ACCESS_VOLUME;
                m_AccessVolume.swizzleReferences(graph);
            }
            else if( object instanceof SnapshotVolumeInfo )
            {
                m_Snapshot = (SnapshotVolumeInfo)object;
                // Increment the mapping count for this volume
                m_Snapshot.incrementMappings();
                m_MappingType = MAPPING_TYPE_SNAPSHOT;
                m_Snapshot.swizzleReferences(graph);
            }
            else if( object instanceof GhostVolumeInfo )
            {
                m_Ghost = (GhostVolumeInfo)object;
                m_MappingType = MAPPING_TYPE_GHOST_VOLUME;
                m_Ghost.swizzleReferences(graph);
            }
            else if (Trace.isTracing(79))
            {
                Trace.println(79, "**** LunMappingInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                + " contains bad volumeRef " + Trace.bytesToString(m_VolumeRef.getRawRef()));        
            }
        }

        if (m_ClientRef.isNull())
            return;

        if (null != m_Client)
            return;

        m_Client = (TopologyElement)graph.resolveReference(m_ClientRef);
        if (m_Client != null)
        {
            ((ManagementObjectVersion)m_Client).swizzleReferences(graph);
        }
        else if (Trace.isTracing(79))
        {
            Trace.println(79, "**** LunMappingInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                + " contains bad clientRef " + Trace.bytesToString(m_ClientRef.getRawRef()));        
        }
   }//end swizzleReferences
}//end LunMapping
//END OF FILE
