package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.symbol.UnicodeTranslator;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

/**
 *  Holds the hosts that are members of the default maps list.
 */
public class DefaultMappingsCluster
  implements TopologyElement
{
  UserAssignedLabel m_Label = new UserAssignedLabel();
  TopologyElement[] m_Children;
  LunMappingInfo[] m_Mappings;

  public DefaultMappingsCluster(StorageArrayInfo info)
  {
    m_Label.setValue(UnicodeTranslator.getBytes(Resource.getString("TREE_DEFAULT_CLUSTER")));
  }


   /*******************************************************************************
    * Return the label
    *******************************************************************************
    */
  public UserAssignedLabel getLabel()
  {
    return m_Label;
  }


   /*******************************************************************************
    * Flush anything that may be cached by this object.
    *******************************************************************************
    */
  public void refresh()
  {
    //-- Object may be in a different cluster than previously so purge the children.
    m_Children = null;
    m_Mappings = null;
  }


   /*******************************************************************************
    * Generates the array <b>m_Children</b> that holds the children of this node.
    *******************************************************************************
    */
  public void buildChildArray(StorageArrayInfo storageArrayInfo)
  {
    if (m_Children != null)
      return;


    HostInfo[] hosts = storageArrayInfo.getHostInfos();
    ClusterInfo[] clusters = storageArrayInfo.getClusterInfos();

    //-- See how high we need count to go.
    int clusterCount = 0;
    for ( int f = 0 ; f < clusters.length ; f++ )
      if (clusters[f].getIsSAControlled())
        clusterCount++;

    int hostCount = 0;
    for ( int f = 0 ; f < hosts.length ; f++ )
      if (hosts[f].getIsSAControlled() &&
          hosts[f].getClusterInfo() == null)
        hostCount++;


    m_Children = new TopologyElement[clusterCount + hostCount];

    int nextEntry = 0;

    for ( int f = 0 ; f < clusters.length ; f++ )
    {
      if (clusters[f].getIsSAControlled())
      {
        m_Children[nextEntry] = clusters[f];
        nextEntry++;
      }
    }

    for ( int f = 0 ; f < hosts.length ; f++ )
    {
      if (hosts[f].getIsSAControlled() &&
		  hosts[f].getClusterInfo() == null)
      {
        m_Children[nextEntry] = hosts[f];
        nextEntry++;
      }
    }

  }


   /*******************************************************************************
    * Return the specified child node.  This should be overloaded on classes that
    * have children.
    *******************************************************************************
    */
  public TopologyElement getChild(StorageArrayInfo storageArrayInfo, int childIndex)
  {
    buildChildArray(storageArrayInfo);
    return m_Children[childIndex];
  }


   /*******************************************************************************
    * Return the number of children.  This should be overloaded on classes that
    * have children.
    *******************************************************************************
    */
  public int getChildCount(StorageArrayInfo storageArrayInfo)
  {
    buildChildArray(storageArrayInfo);
    return m_Children.length;
  }


   /*******************************************************************************
    * Returns false since this is never a leaf in the tree.
    *******************************************************************************
    */
  public boolean isLeaf()
  {
    return false;
  }



   /*******************************************************************************
    * Returns true if any of the default mappings refers to an access volume.
    *******************************************************************************
    */
  public boolean hasUTMMapping(StorageArrayInfo storageArrayInfo)
  {
    m_Mappings = null;

    getMappings(storageArrayInfo);

    for ( int f = 0 ; f < m_Mappings.length ; f++ )
      if (m_Mappings[f].getAccessVolumeInfo() != null)
        return true;

    return false;
  }


   /*******************************************************************************
    * Returns null since this node has no object reference.
    *******************************************************************************
    */
  public ManagementObjectReference getReference()
  {
    return null;
  }


   /*******************************************************************************
    * Get the mappings to display in the bottom window pane.
    *******************************************************************************
    */
  public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo)
  {
    if (m_Mappings == null)
    {
      int nextEntry = 0;
      int count = 0;

      LunMappingInfo[] allMappings = storageArrayInfo.getLunMappingInfos();

      for ( int f = 0 ; f < allMappings.length ; f++ )
      {
        if (allMappings[f].getTopologyElement() == null)
          count++;
      }


      m_Mappings = new LunMappingInfo[count];

      for ( int f = 0 ; f < allMappings.length ; f++ )
      {
        if (allMappings[f].getTopologyElement() == null)
        {
          m_Mappings[nextEntry] = allMappings[f];
          nextEntry++;
        }
      }
    }

    return m_Mappings;
  }
}
