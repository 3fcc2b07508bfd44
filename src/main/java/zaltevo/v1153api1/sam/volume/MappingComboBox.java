/*
 * Builds a combo box of mapping targets for a volume on a storage array. Index 0 always holds the
 * shared default-group entry and index 1 a plain "map later" label string. When feature 3 is
 * enabled, the box also lists standalone hosts, then each cluster followed by its member hosts,
 * each set in its natural order. Every entry gets its available LUNs from MappingUtil whenever the
 * model is rebuilt, and refresh rebuilds the model while keeping the user's selection where an
 * equal entry still exists.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1153api1.sam.mapping.MappingUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class MappingComboBox
    extends JComboBox
{
    /**
     * Both branches of updateModel add the default group first and the map-later string second, so
     * the map-later entry is always at index 1.
     */
    private static final int MAP_LATER_INDEX = 1;

    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Created once and reused across rebuilds, so identity equality keeps it selectable after
     * refresh.
     */
    private DefaultGroupDelegate m_DefaultGroup;

    public MappingComboBox(StorageArrayInfo storageArrayInfo)
    {
        m_StorageArrayInfo = storageArrayInfo;
        // The delegate's constructor reads m_StorageArrayInfo, so the field must be assigned
        // before this line.
        m_DefaultGroup = new DefaultGroupDelegate();
        updateModel();
    }

    public void refresh(StorageArrayInfo storageArrayInfo)
    {
        m_StorageArrayInfo = storageArrayInfo;

        // Captured before updateModel, because replacing the model resets the selection.
        MappableEntity selectedEntity = getSelectedEntity();

        updateModel();

        if(selectedEntity != null)
        {
            // This matches by equals, so a freshly built delegate for the same host or cluster is
            // found. If nothing equal is found, the selection that updateModel set stays.
            setSelectedItem(selectedEntity);
        }
        else
        {
            setSelectedIndex(MAP_LATER_INDEX);
        }
    }

    public boolean isMapLaterSelected()
    {
        // The map-later string and a null selection both fail the instanceof test in
        // getSelectedEntity, so either counts as map later.
        return getSelectedEntity() == null;
    }

    public MappableEntity getSelectedEntity()
    {
        MappableEntity entity = null;

        Object selectedObject = getSelectedItem();
        if(selectedObject instanceof MappableEntity)
        {
            entity = (MappableEntity) selectedObject;
        }

        return entity;
    }

    public void selectMapLater()
    {
        setSelectedIndex(MAP_LATER_INDEX);
    }

    private void updateModel()
    {
        // Refreshes the shared default group's own data and recomputes its LUNs before either
        // branch adds it to a model.
        m_DefaultGroup.mi_Delegate.refresh();
        configureLunsFor(m_DefaultGroup);

        // Feature 3 enables mapping to individual hosts and clusters
        if(VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 3))
        {
            setModel(buildModel());
            // With the feature enabled, map later is the initial choice. Without it, the default
            // group is chosen instead.
            setSelectedIndex(1);
        }
        else
        {
            setModel(new DefaultComboBoxModel()); // Empty it out.
            addItem(m_DefaultGroup);
            addItem(Resource.getString("MAP_LATER_LABEL"));

            setSelectedItem(m_DefaultGroup);
        }
    }

    private ComboBoxModel buildModel()
    {
        DefaultComboBoxModel model = new DefaultComboBoxModel();

        //Add default menu items
        model.addElement(m_DefaultGroup);
        model.addElement(Resource.getString("MAP_LATER_LABEL"));

        // Groups clustered hosts by their ClusterInfo, so each cluster's hosts can be emitted
        // right after that cluster.
        Map<ClusterInfo, SortedSet<HostInfo>> clusterHostMap =
            new HashMap<ClusterInfo, SortedSet<HostInfo>>();

        SortedSet<HostInfo> hosts = new TreeSet<HostInfo>();
        for (HostInfo host:m_StorageArrayInfo.getHostInfos())
        {
            if (host.getClusterInfo()==null)
            {
                hosts.add(host);
            }
            else
            {
                SortedSet<HostInfo> clusterHosts = clusterHostMap.get(host.getClusterInfo());
                if(clusterHosts == null)
                {
                    clusterHosts = new TreeSet<HostInfo>();
                    clusterHostMap.put(host.getClusterInfo(), clusterHosts);
                }

                clusterHosts.add(host);
            }
        }

        for (HostInfo host : hosts)
        {
            model.addElement(configureLunsFor(new HostDelegate(host)));
        }
        // Hosts are listed only under clusters returned by getClusterInfos. A cluster with no
        // hosts still gets its own entry. Example: host A with no cluster, and hosts B and C in
        // cluster X, give the order default, map later, A, X, B, C.
        SortedSet<ClusterInfo> clusters = new TreeSet<ClusterInfo>();
        for (ClusterInfo cluster : m_StorageArrayInfo.getClusterInfos())
        {
            clusters.add(cluster);
        }
        for (ClusterInfo cluster : clusters)
        {
            model.addElement(configureLunsFor(new ClusterDelegate(cluster)));
            SortedSet<HostInfo> clusterHosts = clusterHostMap.get(cluster);
            if(clusterHosts != null)
            {
                for (HostInfo host : clusterHosts)
                {
                    model.addElement(configureLunsFor(new HostDelegate(host)));
                }
            }
        }

        return model;
    }

    private MappableEntity configureLunsFor(MappableEntity entity)
    {
        // For the default group, getTopologyElement returns null, and that null is passed on here.
        Integer[] availableLuns = MappingUtil.getAvailableLUNs(m_StorageArrayInfo, entity.getTopologyElement());
        entity.setAvailableLuns(availableLuns);

        return entity;
    }

    /**
     * The private constructor means only the classes nested in this file can subclass it.
     */
    public static abstract class MappableEntity
    {
        public static enum Type { HOST, CLUSTER, DEFAULT_GROUP };

        private Integer[] mi_AvailableLuns;

        private MappableEntity()
        {
        }

        public abstract TopologyElement getTopologyElement();
        public abstract Type getType();
        public abstract ManagementObjectReference getReference();
        public abstract boolean isProtectionInformationCapable();

        public Integer[] getAvailableLuns()
        {
            return(mi_AvailableLuns);
        }

        /**
         * Package-private. The value stays null until configureLunsFor sets it, and each model
         * rebuild sets it again.
         */
        void setAvailableLuns(Integer[] luns)
        {
            mi_AvailableLuns = luns;
        }
    }

    private class HostDelegate
        extends MappableEntity
    {
        private final HostInfo mi_Delegate;

        HostDelegate(HostInfo delegate)
        {
            mi_Delegate = delegate;
        }

        public TopologyElement getTopologyElement()
        {
            return mi_Delegate;
        }

        public Type getType()
        {
            return Type.HOST;
        }

        public ManagementObjectReference getReference()
        {
            return mi_Delegate.getReference();
        }

        public boolean isProtectionInformationCapable()
        {
            return mi_Delegate.getProtectionInformationCapableAccessMethod();
        }

        /**
         * The host label fills {0} and the array's OS type for the host fills {1}. Which format is
         * used depends on whether the host belongs to a cluster.
         */
        public String toString()
        {
            String format;

            if (mi_Delegate.getClusterInfo()==null)
            {
                format = Resource.getString("MAPPING_HOST_FORMAT");
            }
            else
            {
                format = Resource.getString("MAPPING_HOST_IN_CLUSTER_FORMAT");
            }
            return MessageFormat.format(format, mi_Delegate.getHostLabel(),
                         m_StorageArrayInfo.getHostOSType(mi_Delegate));
        }

        /**
         * Equality follows the wrapped HostInfo, so refresh can reselect a host across rebuilt
         * delegates. hashCode is kept consistent with it.
         */
        public boolean equals(Object object)
        {
            if(!(object instanceof HostDelegate))
            {
                return false;
            }

            return mi_Delegate.equals(((HostDelegate) object).mi_Delegate);
        }

        public int hashCode()
        {
            return mi_Delegate.hashCode();
        }
    }

    private class ClusterDelegate
        extends MappableEntity
    {
        private final ClusterInfo mi_Delegate;

        ClusterDelegate(ClusterInfo delegate)
        {
            mi_Delegate = delegate;
        }

        public TopologyElement getTopologyElement()
        {
            return mi_Delegate;
        }

        public Type getType()
        {
            return Type.CLUSTER;
        }

        public ManagementObjectReference getReference()
        {
            return mi_Delegate.getReference();
        }

        public boolean isProtectionInformationCapable()
        {
            return mi_Delegate.getProtectionInformationCapableAccessMethod();
        }

        public String toString()
        {
            return MessageFormat.format(
                    Resource.getString("MAPPING_CLUSTER_FORMAT"),
                    mi_Delegate.getClusterLabel());
        }

        /**
         * Equality follows the wrapped ClusterInfo, for the same reselection in refresh.
         */
        public boolean equals(Object object)
        {
            if(!(object instanceof ClusterDelegate))
            {
                return false;
            }

            return mi_Delegate.equals(((ClusterDelegate) object).mi_Delegate);
        }

        public int hashCode()
        {
            return mi_Delegate.hashCode();
        }
    }

    /**
     * It has no equals override, so it matches only itself. That works because one instance is
     * kept for the combo box's lifetime.
     */
    private class DefaultGroupDelegate
        extends MappableEntity
    {
        private final DefaultMappingsCluster mi_Delegate;

        public DefaultGroupDelegate()
        {
            // Built from the array info present at construction. Later refreshes call the
            // delegate's refresh instead of replacing it.
            mi_Delegate = new DefaultMappingsCluster(m_StorageArrayInfo);
        }

        public TopologyElement getTopologyElement()
        {
            // The default group has no topology element, so configureLunsFor passes null to
            // MappingUtil.
            return null;
        }

        public Type getType()
        {
            return Type.DEFAULT_GROUP;
        }

        public ManagementObjectReference getReference()
        {
            return mi_Delegate.getReference();
        }

        public boolean isProtectionInformationCapable()
        {
            return mi_Delegate.isProtectionInformationCapable(m_StorageArrayInfo);
        }

        public String toString()
        {
            return Resource.getString("DEFAULT_GROUP_MAPPING_LABEL");
        }
    }
}
