package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TopologyElement;
import zaltevo.v0912api02.symbol.UnicodeTranslator;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.text.MessageFormat;

class RootNode implements TopologyElement
{
    TopologyElement[] children;

    UserAssignedLabel label = new UserAssignedLabel();

    DefaultMappingsCluster m_DefaultCluster;

    public RootNode(StorageArrayInfo storageArrayInfo)
    {
        refresh(storageArrayInfo);
    }

    public UserAssignedLabel getLabel()
    {
        return label;
    }

    public void refresh(StorageArrayInfo storageArrayInfo)
    {
        children = null;
        buildChildArray(storageArrayInfo);
        Object[] args = { storageArrayInfo.getUserAssignedLabel() };
        String rootName = MessageFormat
                          .format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"), args);

        label.setValue(UnicodeTranslator.getBytes(rootName));

        m_DefaultCluster.refresh(); // make sure that the default cluster is up
                                    // to date.
    }

    public DefaultMappingsCluster getDefaultMappingsCluster(StorageArrayInfo storageArrayInfo)
    {
        // Calling build child array makes sure that the children and the default
        // mappings cluster have been created
        buildChildArray(storageArrayInfo);
        return m_DefaultCluster;
    }


    public void buildChildArray(StorageArrayInfo storageArrayInfo)
    {
        // The root node creates the list of data cells to make up the column of
        // each "named" object.
        // list the default cluster first, then clusters, then hosts
        if (children != null)
            return;
        ClusterInfo[] clusterInfos = storageArrayInfo.getClusterInfos();
        HostInfo[] hostInfos = storageArrayInfo.getHostInfos();

        // in order to make the host appear in the array in the same order, we
        // have to do two loops. First we are going to loop and count up how
        // many "non SA Controled" clusters and hosts there are.
        int count = 0;
        for ( int i = 0; i < clusterInfos.length; i++ )
        {
            if(!clusterInfos[i].getIsSAControlled())
                count++;
        }
        for( int i = 0; i < hostInfos.length; i++ )
        {
            // A host is listed here only if it
            // 1. Does NOT already exist in another host group
            // 2. Is NOT SA controlled
            if (!hostInfos[i].getIsSAControlled() && (hostInfos[i].getClusterInfo() == null))
                count++;
        }

        // now we know the array size.
        children = new TopologyElement[count+1];

        if (m_DefaultCluster == null)
            m_DefaultCluster = new DefaultMappingsCluster(storageArrayInfo);
        children[0] = m_DefaultCluster;
        // now populate the rest of the list (in the correct order)
        int list_index = 1;
        for( int i = 0; i < clusterInfos.length; i++ )
        {
            if(!clusterInfos[i].getIsSAControlled())
                children[list_index++] = clusterInfos[i];
        }
        for( int i = 0; i < hostInfos.length; i++ )
        {
            // A host is listed here only if it
            // 1. Does NOT already exist in another host group
            // 2. Is NOT SA controlled
            if (!hostInfos[i].getIsSAControlled() && (hostInfos[i].getClusterInfo() == null))
                children[list_index++] = hostInfos[i];
        }
    }

    public TopologyElement getChild(StorageArrayInfo storageArrayInfo, int index)
    {
        buildChildArray(storageArrayInfo);
        return children[index];
    }

    public int getChildCount(StorageArrayInfo storageArrayInfo)
    {
        buildChildArray(storageArrayInfo);
        return children.length;
    }

    public boolean isLeaf()
    {
        return false;
    }

    public ManagementObjectReference getReference()
    {
        return null;
    }
    public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getLunMappingInfos();
    }

    public boolean hasUTMMapping(StorageArrayInfo storageArrayInfo)
    {
        return(m_DefaultCluster.hasUTMMapping(storageArrayInfo));
    }
}
