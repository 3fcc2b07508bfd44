package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.Cluster;
import zaltevo.v0912api03.symbol.UnicodeTranslator;

/**
 * This class wraps a SYMbol object and makes it a TopologyElement
 */
public class ClusterInfo extends Cluster
 implements TopologyElement, ManagementObjectVersion
{
  private ManagementObjectReference m_Ref;
  private TopologyElement[] m_Children;
  private LunMappingInfo[] m_Mappings;

  public ClusterInfo(Cluster s)
  {
    super(s);
    m_Ref = new ManagementObjectReference(s.getClusterRef().getRefToken());
  }

  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }

  public boolean isRoot()
  {
    return false;
  }

  public String getClusterLabel()
  {
    return UnicodeTranslator.getString(getLabel().getValue());
  }

  public TopologyElement getChild(StorageArrayInfo saInfo, int index)
  {
    findChildren(saInfo);
    return m_Children[index];
  }

  public int getChildCount(StorageArrayInfo saInfo)
  {
    findChildren(saInfo);
    return m_Children.length;
  }

  public LunMappingInfo[] getMappings(StorageArrayInfo saInfo)
  {
    if( m_Mappings == null )
    {
      LunMappingInfo[] lmInfo = saInfo.getLunMappingInfos();

      //Make a pass through all the LUN mapping information, and count the mappings
      //of this host group.
      int count = 0;
      for (int i = 0; i < lmInfo.length; i++)
      {
        if( lmInfo[i].getTopologyElement() == this )
        {
          count++;
        }
      }

      m_Mappings = new LunMappingInfo[count];

      int j = 0;
      for( int i = 0; i < lmInfo.length; i++)
      {
        if( lmInfo[i].getTopologyElement() == this )
        {
          m_Mappings[j] = lmInfo[i];
          j++;
        }
      }

    }
    return m_Mappings;
  }

  public boolean isLeaf()
  {
    return false;
  }

  public boolean hasUTMMapping(StorageArrayInfo saInfo)
  {
    LunMappingInfo lmInfo[] = saInfo.getLunMappingInfos();

    for(int i = 0; i < lmInfo.length; i++)
    {
      if( lmInfo[i].getAccessVolumeInfo() != null &&
          lmInfo[i].getTopologyElement() != null &&
          lmInfo[i].getTopologyElement().getReference().equals(this.getReference()))
      {
        return true;
      }
    }

    return false;
  }

  public boolean hasVolumeMapping(StorageArrayInfo saInfo, AbstractVolRef ref)
  {
    boolean rc = false;

    LunMappingInfo[] lmInfo = getMappings(saInfo);

    //Look for a mapping of this host group to the given volume.
    for( int i = 0; i < lmInfo.length && rc == false; i++)
    {
      switch (lmInfo[i].getMappingType())
      {
        case 0: //LunMapping referenced a ghost volume.
          rc = lmInfo[i].getGhostVolumeInfo().getReference().equals(ref);
          break;
        case 1: //LunMapping referenced a standard volume.
          rc = lmInfo[i].getVolumeInfo().getReference().equals(ref);
          break;
        case 2: //LunMapping referenced the access volume.
          rc = lmInfo[i].getAccessVolumeInfo().getReference().equals(ref);
          break;
        case 3: //LunMapping referenced a snapshot volume.
          rc = lmInfo[i].getSnapshotVolumeInfo().getReference().equals(ref);
          break;
        default:
          if( Trace.isTracing(79))
            Trace.println(79, "ClusterInfo.hasVolumeMapping does not recognize mapping type " + lmInfo[i].getMappingType());
      }
    }

    return rc;
  }

  private void findChildren(StorageArrayInfo saInfo)
  {
    HostInfo[] hostInfo = saInfo.getHostInfos();

    int count = 0;

    if( m_Children != null)
      return;

    //Make a pass through all the hosts and create an array large enough to hold this group's children
    for( int i = 0; i < hostInfo.length; i++)
    {
      if( hostInfo[i].getClusterInfo() == this )
      {
        count++;
      }
    }

    m_Children = new TopologyElement[count];

    int j = 0;
    for( int i = 0; i < hostInfo.length; i++)
    {
      if( hostInfo[i].getClusterInfo() == this )
      {
        m_Children[j] = hostInfo[i];
        j++;
      }
    }

  }

  public String toString()
  {
    return "Host Group " + getClusterLabel();
  }

  public void swizzleReferences(ObjectGraph graph)
  {
  }
}
