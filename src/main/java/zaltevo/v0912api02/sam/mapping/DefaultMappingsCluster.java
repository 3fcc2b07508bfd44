package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TopologyElement;
import zaltevo.v0912api02.symbol.UnicodeTranslator;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

/**
 * This class is used to represent undefined (default) mappings.
 * It is not really a topology element, but looks like one.
 * For instance, it does not have a real reference.
 */
public class DefaultMappingsCluster implements TopologyElement
{
    //See TopologyElement
    TopologyElement[]    m_Children;
    UserAssignedLabel    m_Label;
    LunMappingInfo[]     m_Mappings;


    public DefaultMappingsCluster(StorageArrayInfo info)
    {
        m_Label = new UserAssignedLabel();
        m_Label.setValue(UnicodeTranslator.getBytes(Resource.getString("TREE_DEFAULT_CLUSTER")));
    }


    public UserAssignedLabel getLabel()
    {
        return m_Label;
    }


    public void refresh()
    {
        m_Children = null;
        m_Mappings = null;
    }


    public void buildChildArray(StorageArrayInfo storageArrayInfo)
    {
        if (m_Children != null)
        {
            return;
        }

        HostInfo[] hosts = storageArrayInfo.getHostInfos();
        ClusterInfo[] clusters = storageArrayInfo.getClusterInfos();
        //Create an array of only those clusters and hosts who are part of the
        //Storage Partition.  (Topology elements always know if they are
        //SA controlled or not).
        int count = 0;
        for (int i = 0; i < clusters.length; i++)
        {
            if (clusters[i].getIsSAControlled() == true)
            {
                count++;
            }
        }

        for (int i = 0; i < hosts.length; i++)
        {
            if (hosts[i].getIsSAControlled() == true && hosts[i].getClusterInfo() == null)
            {
                count++;
            }
        }

        m_Children = new TopologyElement[count];
        int j = 0;
        for (int i = 0; i < clusters.length; i++)
        {
            if (clusters[i].getIsSAControlled() == true)
            {
                m_Children[j] = clusters[i];
                j++;
            }
        }

        for (int i = 0; i < hosts.length; i++)
        {
            if (hosts[i].getIsSAControlled() == true && hosts[i].getClusterInfo() == null)
            {
                m_Children[j] = hosts[i];
                j++;
            }
        }
    }


    public TopologyElement getChild(StorageArrayInfo storageArrayInfo, int index)
    {
        buildChildArray(storageArrayInfo);
        return (TopologyElement)m_Children[index];
    }


    public int getChildCount(StorageArrayInfo storageArrayInfo)
    {
        buildChildArray(storageArrayInfo);
        return m_Children.length;
    }


    public boolean isLeaf()
    {
        return false;
    }


    /**
     * Tells whether one or more of the leftover default mappings is a
     * UTM mapping.
     * @return if there is at least one leftover mapping that is a UTM mapping
     */
    public boolean hasUTMMapping(StorageArrayInfo storageArrayInfo)
    {
        m_Mappings = null; // Don't use the cached value here.
        getMappings(storageArrayInfo);
        for (int i = 0; i < m_Mappings.length; i++)
        {
            if (m_Mappings[i].getAccessVolumeInfo() != null)
            {
                return true;
            }
        }
        return false;
    }


    public ManagementObjectReference getReference()
    {
        //Not needed
        return null;
    }


    /**
     * Gets the default mappings in the array
     * @param storageArrayInfo Current arrayInfo to look for mappings in
     * @return All of the mappings currently set for this Default Host
     */
    public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo)
    {
        if (m_Mappings == null)
        {
            //Create an array of only those default mappings in the array.
            //Default mappings are always those who's getTopologyElement()
            //method returns null.
            int count = 0;
            LunMappingInfo[] lunMappings = storageArrayInfo.getLunMappingInfos();
            for (int i = 0; i < lunMappings.length; i++)
            {
                if (lunMappings[i].getTopologyElement() == null)
                {
                    count++;
                }
            }

            m_Mappings = new LunMappingInfo[count];
            int j = 0;
            for (int i = 0; i < lunMappings.length; i++)
            {
                if (lunMappings[i].getTopologyElement() == null)
                {
                    m_Mappings[j] = lunMappings[i];
                    j++;
                }
            }
        }

        return m_Mappings;
    }
}
