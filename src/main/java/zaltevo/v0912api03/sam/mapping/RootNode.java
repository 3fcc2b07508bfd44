package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

import java.text.MessageFormat;

/**
 * Root element of the mapping tree
 * needed so that clusters can be browsed
 * just like devices
 */

class RootNode
implements  TopologyElement
{
  TopologyElement[] children;           // child elements
  DefaultMappingsCluster m_DefaultCluster; // default cluster
  UserAssignedLabel label =             // label of this element
      new UserAssignedLabel();

  /**
   * Construct the node
   */
  public RootNode(StorageArrayInfo arrayInfo)
  {
    refresh(arrayInfo);
  }

  /**
   * Return the label of the storage array
   */
  public UserAssignedLabel getLabel()
  {
    return label;
  }

  /**
   * Refresh the child arrays
   */
  public void refresh(StorageArrayInfo arrayInfo)
  {
    Object[] oArray;
    String msg;

    children = null;
    buildChildArray(arrayInfo);
    oArray = new Object[1];
    oArray[0] = arrayInfo.getUserAssignedLabel();
    msg = MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"),
                               oArray);
    label.setValue(UnicodeTranslator.getBytes(msg));
    // update the default cluster
    m_DefaultCluster.refresh();
  }

  /**
   * Return the default cluster for unassigned objects
   */
  public DefaultMappingsCluster getDefaultMappingsCluster(
      StorageArrayInfo arrayInfo)
  {
    buildChildArray(arrayInfo);
    return m_DefaultCluster;
  }

  /**
   * Build child arrays once an index is requested
   * if not already built
   */
  public void buildChildArray(StorageArrayInfo arrayInfo)
  {
    ClusterInfo[] clusters;
    HostInfo[] hosts;
    int io1;
    int io2;

    if (children != null)
    {
      return;
    }
    clusters = arrayInfo.getClusterInfos();
    hosts = arrayInfo.getHostInfos();

    io2 = 0;
    for (io1 = 0; io1 < clusters.length; io1++)
    {
      if (! clusters[io1].getIsSAControlled())
      {
        io2++;
      }
    }
    for (io1 = 0; io1 < hosts.length; io1++)
    {
      if (! hosts[io1].getIsSAControlled() && hosts[io1].getClusterInfo() == null)
      {
        io2++;
      }
    }
    children = new TopologyElement[io2+ 1];
    // always insert the default cluster resource
    if (m_DefaultCluster == null)
    {
      m_DefaultCluster = new DefaultMappingsCluster(arrayInfo);
    }
    children[0] = m_DefaultCluster;
    // now add the other children
    io2 = 1;
    for (io1 = 0; io1 < clusters.length; io1++)
    {
      if (! clusters[io1].getIsSAControlled())
      {
        children[io2] = clusters[io1];
        io2++;
      }
    }
    for (io1 = 0; io1 < hosts.length; io1++)
    {
      if (! hosts[io1].getIsSAControlled() && hosts[io1].getClusterInfo() == null)
      {
        children[io2] = hosts[io1];
        io2++;
      }
    }

  }

  // interface requirements
  /**
   * Get the child at a specific point
   */
  public TopologyElement getChild(StorageArrayInfo arrayInfo, int index)
  {
    buildChildArray(arrayInfo);
    return children[index];
  }

  /**
   * Get the number of children
   */
  public int getChildCount(StorageArrayInfo arrayInfo)
  {
    buildChildArray(arrayInfo);
    return children.length;
  }

  /**
   * RootNode is never a leaf
   */
  public boolean isLeaf()
  {
    return false;
  }

  /**
   * There isn't any reference for RootNode
   */
  public ManagementObjectReference getReference()
  {
    return null;
  }

  /**
   * Return all LUN mappings of the storage array
   */
  public LunMappingInfo[] getMappings(StorageArrayInfo arrayInfo)
  {
    return arrayInfo.getLunMappingInfos();
  }

  /**
   * Determine if a UTM mapping exists
   * based on the default cluster
   */
  public boolean    hasUTMMapping(StorageArrayInfo arrayInfo)
  {
    return m_DefaultCluster.hasUTMMapping(arrayInfo);
  }

}
