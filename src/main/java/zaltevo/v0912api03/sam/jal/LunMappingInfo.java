package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.LUNMapping;

/**
 * Subclass of CLib LUNMapping which adds references to its enclosing object
 * 
 */
public class LunMappingInfo
   extends LUNMapping
   implements ManagementObjectVersion
{
  public static final int MAPPING_TYPE_GHOST_VOLUME = 0;  
  public static final int MAPPING_TYPE_VOLUME = 1;  
  public static final int MAPPING_TYPE_ACCESS_VOLUME = 2;  
  public static final int MAPPING_TYPE_SNAPSHOT = 3;  
  
  
   private ManagementObjectReference m_Ref;                   
   private ManagementObjectReference m_VolumeRef;            
   private VolumeInfo m_Volume;
   private AccessVolumeInfo m_AccessVolume;
   private SnapshotVolumeInfo m_Snapshot;
   private GhostVolumeInfo m_Ghost;
   private ManagementObjectReference m_ClientRef;            
   private TopologyElement m_Client;
   private int m_MappingType = MAPPING_TYPE_VOLUME;
  
   
  /**
   * Gets the default LunMappingInfo objects for a storage array, i.e. the
   * mappings from {@link StorageArrayInfo#getLunMappingInfos} that have no
   * TopologyElement.
   *   
   * @param saInfo  StorageArrayInfo on which to get the default mappings
   */
  
  public static LunMappingInfo[] getDefaultMappings(StorageArrayInfo saInfo)
  {
   LunMappingInfo[] allMappings = saInfo.getLunMappingInfos();
   int total = 0;
   
   for (int j=0;j<allMappings.length;j++)
   {
      if (allMappings[j].getTopologyElement() == null)
      {
         total++;
      }
   }
   
   LunMappingInfo[] mappings = new LunMappingInfo[total];
   
   int currentIndex = 0;
   for (int j=0;j<allMappings.length;j++)
   {
      if (allMappings[j].getTopologyElement() == null)
      {
         mappings[currentIndex] = allMappings[j];
         currentIndex++;
      }
   }
   
   return mappings;
  }
   
   public static boolean hasDefaultGroupVolumeMapping(StorageArrayInfo saInfo, 
                                                      AbstractVolRef volRef)
   {
     boolean isMapped = false;
     LunMappingInfo[] mappings = getDefaultMappings(saInfo);
     
     for (int x=0;x<mappings.length && !isMapped;x++)
     {
        switch (mappings[x].getMappingType())
        {
           case MAPPING_TYPE_VOLUME:
              isMapped = mappings[x].getVolumeInfo().getReference().equals(volRef);
              break;
           case MAPPING_TYPE_ACCESS_VOLUME:
              isMapped = mappings[x].getAccessVolumeInfo().getReference().equals(volRef);
              break;
           case MAPPING_TYPE_SNAPSHOT:
              isMapped = mappings[x].getSnapshotVolumeInfo().getReference().equals(volRef);
              break;
           case MAPPING_TYPE_GHOST_VOLUME:
              isMapped = mappings[x].getGhostVolumeInfo().getReference().equals(volRef);
              break;
           default:
              if (Trace.isTracing(79)) 
              {
                Trace.println(79,"LunMappingInfo.hasDefaultGroupVolumeMapping does not recognize mapping type " + mappings[x].getMappingType());
              }
        }

     }
     
     return isMapped;
   }
   
   public static boolean hasDefaultGroupUTMMapping(StorageArrayInfo saInfo)
   {
     boolean isMapped = false;
     LunMappingInfo[] mappings = getDefaultMappings(saInfo);
     
     for (int x=0;x<mappings.length && !isMapped;x++)
     {
         isMapped = mappings[x].getMappingType() == MAPPING_TYPE_ACCESS_VOLUME;
     }
     
     return isMapped;
   }   
      
   /**
    * Constructor
    * 
    * @param lun
    */
   public LunMappingInfo(LUNMapping lun)
   {
      super(lun);
      
      m_Ref = new ManagementObjectReference(lun.getLunMappingRef().getRefToken());
      m_VolumeRef = new ManagementObjectReference(lun.getVolumeRef().getRefToken());
      m_ClientRef = new ManagementObjectReference(lun.getMapRef().getRefToken());
      m_Volume = null;
      m_AccessVolume = null;
   }
   

   /**
    * Gets the ObjectReference representing this object
    * 
    * @return the ObjectReference
    */
   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

   /**
    * Gets the TopologyElement that this LUNMapping belongs to.  If this is
    * a mapping from the default group, this method will return null.
    * 
    * @return the TopologyElement
    */
   
   public TopologyElement getTopologyElement()
   {
      return m_Client;
   }
   
   /**
    * Gets the VolumeInfo object associated with this mapping
    * 
    * @return the VolumeInfo object
    */
   public VolumeInfo getVolumeInfo()
   {
      return m_Volume;
   }
   
   /**
    * Gets the AccessVolumeInfo object associated with this mapping
    *    
    * @return the AccessVolumeInfo object
    */
    public AccessVolumeInfo getAccessVolumeInfo()
    {
       return m_AccessVolume;
    }

    /**
     * Gets the SnapshotVolumeInfo object associated with this mapping
     *    
     * @return the SnapshotVolumeInfo object
     */
     public SnapshotVolumeInfo getSnapshotVolumeInfo()
     {
        return m_Snapshot;
     }

     /**
      * Gets the GhostVolumeInfo object associated with this mapping
      *    
      * @return the GhostVolumeInfo object
      */
      public GhostVolumeInfo getGhostVolumeInfo()
      {
         return m_Ghost;
      }
    
   /**
    * Gets the mapping type:  MAPPING_TYPE_GHOST_VOLUME, MAPPING_TYPE_VOLUME, 
    * MAPPING_TYPE_ACCESS_VOLUME, or MAPPING_TYPE_SNAPSHOT.
    *       
    * @return the mapping type
    */
   public int getMappingType()
   {
      return m_MappingType;
   }


   /**
    * Returns true if this is a root and false otherwise
    * 
    * @return true for a root and false otherwise
    */
   public boolean isRoot()
   {
      return false;
   }
   
   
   /**
    * Swizzle object references
    * 
    * @param graph
    */
   public void swizzleReferences(ObjectGraph graph)
   {
     // Flag for objects already swizzled
     if (null == m_Volume && 
         null == m_AccessVolume && 
         null == m_Snapshot &&
         null == m_Ghost) 
     {
       ManagementObjectVersion mappedVolume = graph.resolveReference(m_VolumeRef);
       
       if (mappedVolume instanceof VolumeInfo) 
       {
         m_Volume = (VolumeInfo)mappedVolume;
         m_Volume.incrementMappings();
         m_MappingType = MAPPING_TYPE_VOLUME;
         m_Volume.swizzleReferences(graph);
       } 
       else if (mappedVolume instanceof AccessVolumeInfo) 
       {
         m_AccessVolume = (AccessVolumeInfo)mappedVolume;
         m_MappingType = MAPPING_TYPE_ACCESS_VOLUME;
         m_AccessVolume.swizzleReferences(graph);

       } 
       else if (mappedVolume instanceof SnapshotVolumeInfo) 
       {
          m_Snapshot = (SnapshotVolumeInfo)mappedVolume;
          m_Snapshot.incrementMappings();
          m_MappingType = MAPPING_TYPE_SNAPSHOT;
          m_Snapshot.swizzleReferences(graph);
       } 
       else if (mappedVolume instanceof GhostVolumeInfo) 
       {
          m_Ghost = (GhostVolumeInfo)mappedVolume;
          m_MappingType = MAPPING_TYPE_GHOST_VOLUME;
          m_Ghost.swizzleReferences(graph);
       } 
       else 
       {
         if (Trace.isTracing(79)) 
         {
           Trace.println(79, 
                         "**** LunMappingInfo: ref " + 
                         Trace.bytesToString(m_Ref.getRawRef()) + 
                         " contains bad volumeRef "+
                         Trace.bytesToString(m_VolumeRef.getRawRef()));
         };
       };
     };       

     // Swizzle not-null client references for default group mapping
     if (m_ClientRef.isNull()) {return;};
     if (null == m_Client)
     {  
       m_Client = (TopologyElement)graph.resolveReference(m_ClientRef);
       if (m_Client != null) 
       {
         ((ManagementObjectVersion)m_Client).swizzleReferences(graph);
       } 
       else 
       {
         if (Trace.isTracing(79)) 
         {
           Trace.println(79, 
                         "**** LunMappingInfo: ref " + 
                         Trace.bytesToString(m_Ref.getRawRef()) + 
                         " contains bad clientRef "+
                         Trace.bytesToString(m_ClientRef.getRawRef()));
         };
       };
     }
   }
}
