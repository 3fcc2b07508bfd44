/*
 * Acts as the top node of a storage-array mapping tree whose children are built lazily from a
 * StorageArrayInfo. The child array is computed once and cached until refresh clears it, and
 * getChild, getChildCount and getDefaultMappingsCluster each build it on demand first. Slot 0
 * holds the DefaultMappingsCluster, which is kept across refreshes. Clusters and unclustered hosts
 * that are not SA-controlled follow it.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TopologyElement;
import zaltevo.v0912api04.symbol.UnicodeTranslator;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.text.MessageFormat;

class RootNode implements TopologyElement {
    DefaultMappingsCluster m_DefaultCluster;
    TopologyElement[] children;
    UserAssignedLabel label;

    public RootNode(StorageArrayInfo inf) {
        label = new UserAssignedLabel();
        refresh(inf);
    }

    public UserAssignedLabel getLabel() {
        return label;
    }

    public void refresh(StorageArrayInfo inf) {
        // Clearing the cache forces the rebuild below, which also ensures m_DefaultCluster exists
        // before it is refreshed at the end.
        children = null;
        buildChildArray(inf);
        String nodeText = MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"), new Object[] { inf.getUserAssignedLabel() });
        label.setValue(UnicodeTranslator.getBytes(nodeText));
        m_DefaultCluster.refresh();
    }

    public DefaultMappingsCluster getDefaultMappingsCluster(StorageArrayInfo inf) {
        buildChildArray(inf);
        return m_DefaultCluster;
    }

    public void buildChildArray(StorageArrayInfo inf) {
        // Returns early once built, so a different inf passed later is ignored until refresh
        // clears the cache.
        if (children != null) return;
        ClusterInfo[] clus = inf.getClusterInfos();
        HostInfo[] defaultHosts = inf.getHostInfos();
        int len = 0;
        int i;
        for (i = 0; i < clus.length; ++i) {
            if (!clus[i].getIsSAControlled()) ++len;
        }
        for (i = 0; i < defaultHosts.length; ++i) {
            if (defaultHosts[i].getIsSAControlled()) continue;
            // Hosts that have a cluster are skipped, so only unclustered hosts become direct
            // children.
            if (defaultHosts[i].getClusterInfo() != null) continue;
            ++len;
        }
        // One extra slot goes to the default cluster. For example, 3 clusters with 1
        // SA-controlled, and 4 hosts with 1 SA-controlled and 1 clustered, give len 4 and 5 slots.
        children = new TopologyElement[len + 1];
        // Created only on the first build and reused after each refresh, so the same instance
        // stays at slot 0.
        if (m_DefaultCluster == null) m_DefaultCluster = new DefaultMappingsCluster(inf);

        children[0] = m_DefaultCluster;
        int s = 1;
        for (i = 0; i < clus.length; ++i) {
            if (clus[i].getIsSAControlled()) continue;
            children[s++] = clus[i];
        }
        for (i = 0; i < defaultHosts.length; ++i) {
            if (defaultHosts[i].getIsSAControlled()) continue;
            if (defaultHosts[i].getClusterInfo() != null) continue;
            children[s++] = defaultHosts[i];
        }
    }

    public TopologyElement getChild(StorageArrayInfo inf, int index) {
        buildChildArray(inf);
        // index is not range-checked here; valid values run from 0 to getChildCount minus one.
        return children[index];
    }

    public int getChildCount(StorageArrayInfo inf) {
        buildChildArray(inf);
        return children.length;
    }

    public boolean isLeaf() {
        return false;
    }

    public ManagementObjectReference getReference() {
        return null;
    }

    public LunMappingInfo[] getMappings(StorageArrayInfo inf) {
        return inf.getLunMappingInfos();
    }

    public boolean hasUTMMapping(StorageArrayInfo inf) {
        return m_DefaultCluster.hasUTMMapping(inf);
    }
}
