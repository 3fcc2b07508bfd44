/*
 * Presents a symbol-layer cluster as a host-group node in a topology tree, whose children are the
 * hosts whose ClusterInfo is this very object. Children and this group's LUN mappings are found by
 * scanning the host and mapping arrays of a StorageArrayInfo, matching by identity. Both are
 * cached on first use, so later calls ignore the StorageArrayInfo they are given. The UTM check
 * instead rescans all mappings on each call and matches by reference equality.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.Cluster;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

/**
 * @see  zaltevo.v0912api01.symbol.Cluster
 * @see  zaltevo.v0912api01.symbol.ClusterRef
 */

public class ClusterInfo extends zaltevo.v0912api01.symbol.Cluster
  implements TopologyElement, ManagementObjectVersion
{

  private ManagementObjectReference m_Ref;
  /**
   * Filled lazily by findChildren and null until the first getChild or getChildCount call.
   */
  private TopologyElement[] m_Children;
  /**
   * Cache for getMappings; once set, it is returned whichever StorageArrayInfo is passed.
   */
  private LunMappingInfo[] m_Mappings;

  public ClusterInfo (zaltevo.v0912api01.symbol.Cluster jalParent)
  { super (jalParent);
    m_Ref = new ManagementObjectReference (jalParent.getClusterRef ().getRefToken ());
  }

  public String toString ()
  { return "Host Group " + getClusterLabel ();
  }

  public ManagementObjectReference getReference ()
  { return m_Ref;
  }

  public void swizzleReferences (ObjectGraph graph)
  {
  }

  public boolean isRoot ()
  { return false;
  }

  public String getClusterLabel ()
  { return UnicodeTranslator.getString (getLabel ().getValue ());
  }

  public boolean isLeaf ()
  { return false;
  }

  public TopologyElement getChild (StorageArrayInfo sfInfo, int childIndex)
  { findChildren (sfInfo);
    // childIndex is not range checked, so an index outside 0..count-1 throws
    // ArrayIndexOutOfBoundsException.
    return m_Children[childIndex];
  }

  public int getChildCount (StorageArrayInfo sfInfo)
  { findChildren (sfInfo);
    return m_Children.length;
  }

  public LunMappingInfo[] getMappings (StorageArrayInfo sfInfo)
  { if (m_Mappings == null)
    { LunMappingInfo[] allMappings = sfInfo.getLunMappingInfos ();
      // Uses two passes: the first counts matches to size the array exactly, and the second fills
      // it in the original order. For example, 5 mappings of which 2 belong to this group give a
      // 2-element array.
      int count = 0;
      for (int mappingIndex = 0; mappingIndex < allMappings.length; mappingIndex++)
      { if (allMappings[mappingIndex].getTopologyElement () == this)
          count++;
      }
      m_Mappings = new LunMappingInfo[count];
      count = 0;
      for (int mappingIndex = 0; mappingIndex < allMappings.length; mappingIndex++)
      { if (allMappings[mappingIndex].getTopologyElement () == this)
        { m_Mappings[count] = allMappings[mappingIndex];
          count++;
        }
      }
    }
    return m_Mappings;
  }

  /**
   * See if this cluster/host group has a LUN mapping to the UTM.
   * @return true iff the specified Cluster has UTM mapping; false otherwise.
   */
  public boolean hasUTMMapping (StorageArrayInfo sfInfo)
  { boolean found = false;
    LunMappingInfo[] allMappings = sfInfo.getLunMappingInfos ();
    // Only mappings that carry an access volume count as UTM mappings. The loop stops at the first
    // one whose topology element has the same reference as this group.
    for (int mappingIndex = 0; mappingIndex < allMappings.length && ! found; mappingIndex++)
    { if (allMappings[mappingIndex].getAccessVolumeInfo () != null)
      { TopologyElement toplogyElement = allMappings[mappingIndex].getTopologyElement ();
        found = (toplogyElement != null) &&
          toplogyElement.getReference ().equals (getReference ());
      }
    }
    return found;
  }

  /**
   * See if this host group has a LUN mapping to the specified volume.
   * @return true iff the specified Cluster has a mapping to the AbstractVolRef volRef; false otherwise.
   */
  public boolean hasVolumeMapping (StorageArrayInfo sfInfo, AbstractVolRef volRef)
  { boolean found = false;
    LunMappingInfo[] mappings = getMappings (sfInfo);
    // Each pass compares the reference of whichever volume kind the mapping type selects against
    // volRef. found is overwritten on every pass, but the loop exits as soon as it becomes true.
    for (int mappingIndex = 0; mappingIndex < mappings.length && ! found; mappingIndex++)
    { switch (mappings[mappingIndex].getMappingType ())
      { case 0 : // ghost volume
          found = mappings[mappingIndex].getGhostVolumeInfo ().getReference ().equals (volRef);
          break;
        case 1 : // volume
          found = mappings[mappingIndex].getVolumeInfo ().getReference ().equals (volRef);
          break;
        case 2 : // access volume
          found = mappings[mappingIndex].getAccessVolumeInfo ().getReference ().equals (volRef);
          break;
        case 3 : // snapshot volume
          found = mappings[mappingIndex].getSnapshotVolumeInfo ().getReference ().equals (volRef);
          break;
        // An unknown type leaves found false and is only traced at level 79.
        default :
          if (Trace.isTracing (79))
          { Trace.println (79,
                           "ClusterInfo.hasVolumeMapping does not recognize mapping type "
                           + mappings[mappingIndex].getMappingType ());
          }
          break;
      }
    }
    return found;
  }

  private void findChildren (StorageArrayInfo sfInfo)
  { HostInfo[] allHosts = sfInfo.getHostInfos ();
    int count = 0;
    int childIndex = 0;
    // Keeps the first computed child array for the lifetime of this object.
    if (m_Children != null)
      return;
    for (int hostIndex = 0; hostIndex < allHosts.length; hostIndex++)
      if (allHosts[hostIndex].getClusterInfo () == this)
        count++;
    m_Children = new TopologyElement[count];
    for (int hostIndex = 0; hostIndex < allHosts.length; hostIndex++)
      if (allHosts[hostIndex].getClusterInfo () == this)
      { m_Children[childIndex] = allHosts[hostIndex];
        childIndex++;
      }
  }

}
