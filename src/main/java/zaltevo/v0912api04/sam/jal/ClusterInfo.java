/*
 * Represents a host group in the array model and answers which hosts and LUN mappings belong to
 * it. Hosts are found by scanning the array's host infos for those whose cluster info is this very
 * object. Mappings are found by scanning the array's LUN mappings for this object as topology
 * element. Both lists are computed on the first request and cached, and the volume checks walk the
 * cached mappings. A group is never a leaf or root, and swizzling does nothing because its links
 * are found on demand from the array info.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.Cluster;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

public class ClusterInfo
  extends Cluster   
  implements TopologyElement       , ManagementObjectVersion 
{
  //--------------------------------------------------------------------------
  // data members
  //--------------------------------------------------------------------------

  private ManagementObjectReference m_Ref;
  /**
   * Both arrays are null until their first lookup; after that the cached array is returned
   * whatever StorageArrayInfo is passed later.
   */
  private TopologyElement[]         m_Children;           // lists of related objects,
  private LunMappingInfo[]          m_Mappings;         // built on demand only

  //--------------------------------------------------------------------------
  // constructors
  //--------------------------------------------------------------------------

  public ClusterInfo(Cluster cluster)
  {
    super(cluster);

    m_Ref      = new ManagementObjectReference(cluster.getClusterRef().getRefToken());
  }

  //--------------------------------------------------------------------------
  // methods
  //--------------------------------------------------------------------------

  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }

  //--------------------------------------------------------------------------

  public boolean isRoot()
  {
    return false;
  }

  //--------------------------------------------------------------------------
    
  /**
   * Gets the label attribute of the Cluster is a convienence
   * that translates and returns the label in cluster.
   *
   * @return a String representing the label in the Cluster
   */
  public String getClusterLabel()
  {
    return UnicodeTranslator.getString( getLabel().getValue() );
  }

  //--------------------------------------------------------------------------
    
  public TopologyElement getChild(StorageArrayInfo saInfo, int i)
  {
    findChildren(saInfo);
    
    // The index must be from 0 to getChildCount minus one; any other index throws
    // ArrayIndexOutOfBoundsException.
    return m_Children[i];
  }
  
  //--------------------------------------------------------------------------
    
  public int getChildCount(StorageArrayInfo saInfo)
  {
    findChildren(saInfo);
    
    return m_Children.length;
  }
  
  //--------------------------------------------------------------------------

  public LunMappingInfo[] getMappings(StorageArrayInfo saInfo)
  {
    // Two passes over the array's mappings: the first counts identity matches so the result can be
    // sized exactly, and the second fills it; for example, five mappings with two for this group
    // give an array of length two.
    if (m_Mappings == null)
    {
      LunMappingInfo[] mappings = saInfo.getLunMappingInfos();
      
      // count mappings belonging to the cluster
          int count = 0;

          for (int i=0; i<mappings.length; i++)
            if (mappings[ i ].getTopologyElement() == this)
              count = count + 1;

      m_Mappings = new LunMappingInfo[ count ];
      
      int resultIndex = 0;
    
      for (int i=0; i<mappings.length; i++)
        if (mappings[ i ].getTopologyElement() == this)   // == is ok
        {
          m_Mappings[ resultIndex ] = mappings[ i ];
          
          resultIndex = resultIndex + 1;
        }
    }
    
    return m_Mappings;
  }

  //--------------------------------------------------------------------------

  public boolean isLeaf()
  {
    return false;
  }

  //--------------------------------------------------------------------------

  /**
   * Returns true if any lun-mapping info with an access volume
   * belongs to this cluster.
   */
  public boolean hasUTMMapping(StorageArrayInfo saInfo)
  {
    boolean result = false;
    
    // Unlike getMappings, this scans the full mapping list on every call and matches the topology
    // element by reference equality rather than identity, so a separate object with the same
    // reference also counts.
    LunMappingInfo[] mappings = saInfo.getLunMappingInfos();
      
    for (int i=0; i<mappings.length; i++)
      if (mappings[ i ].getAccessVolumeInfo() != null &&
        mappings[ i ].getTopologyElement() != null  &&
              mappings[ i ].getTopologyElement().getReference().equals(this.getReference()) )
      {
        result = true;
        break;
      }
          
    return result;
  }

  //--------------------------------------------------------------------------
  
  public boolean hasVolumeMapping(StorageArrayInfo saInfo, AbstractVolRef volRef)
  {
    boolean result = false;
  
    LunMappingInfo[] mappings = getMappings( saInfo );
    
    // The loop stops at the first match; each case overwrites result, so a false from a later
    // mapping never clears an earlier true.
    for (int i=0; i<mappings.length && !result; i++)
    { 
      // The type code picks which volume the mapping holds: 0 the ghost volume, 1 the standard
      // volume, 2 the access volume, 3 the snapshot volume; that volume's reference is compared
      // with volRef.
      switch (mappings[ i ].getMappingType())
      {
        case 0:
        {
          result = mappings[ i ].getGhostVolumeInfo().getReference().equals( volRef );
          
          break;
        }
        
        case 1:
        {
          result = mappings[ i ].getVolumeInfo().getReference().equals( volRef );
          
          break;
        }
                    
        case 2:
        {
          result = mappings[ i ].getAccessVolumeInfo().getReference().equals( volRef );
          
          break;
        }
        
        case 3:
        {
          result = mappings[ i ].getSnapshotVolumeInfo().getReference().equals( volRef );
          
          break;
        }
        
        // Unknown types leave result false and are reported only when tracing is on for that
        // channel.
        default:
        {
          if ( Trace.isTracing( 79 ) )
          {
            Trace.println( 79, "ClusterInfo.hasVolumeMapping does not " +
              "recognize mapping type " + mappings[ i ].getMappingType() );
          }
        }

      } //  end switch (mappings[ i ].getMappingType())
    } // end for
    
    return result;
  }
  
  //--------------------------------------------------------------------------

  private void findChildren( StorageArrayInfo saInfo )
  {
    // The host list is fetched before the cache check but is used only on the first call.
    HostInfo[] kids = saInfo.getHostInfos();

    // The children are only computed once.
    if (m_Children != null)
      return;

    int count = 0;

    for (int i=0; i<kids.length; i++)
      if (kids[ i ].getClusterInfo() == this)
        count = count + 1;

    // Same count-then-fill scheme as getMappings; a group with no hosts gets an empty array, so
    // getChildCount returns 0.
    m_Children = new TopologyElement[ count ];
    
    int resultIndex = 0;
    
    for (int i=0; i<kids.length; i++)
      if (kids[ i ].getClusterInfo() == this)
      {
        m_Children[ resultIndex ] = kids[ i ];
        
        resultIndex = resultIndex + 1;
      }

  }

  //--------------------------------------------------------------------------
  
  public String toString()
  {
    return 
      "Host Group " + getClusterLabel();
  }

  //--------------------------------------------------------------------------

  public void swizzleReferences(ObjectGraph graph)
  {
    // nothing to do!
  }
}
