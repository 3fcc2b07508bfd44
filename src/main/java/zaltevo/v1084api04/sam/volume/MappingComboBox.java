/*
 * Swing combo box that lists the places a volume can be mapped to, wrapping each host, cluster and
 * the default group in a MappableEntity whose toString is the text shown. The first two items are
 * the default group and a plain map-later string in both layouts. When feature 3 of the array is
 * enabled, sorted standalone hosts follow, then each sorted cluster followed by its sorted hosts.
 * Every entity gets its available LUNs from MappingUtil as it is added. refresh rebuilds the model
 * from new array info and restores the previous selection through the delegates' value equality.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1084api04.sam.mapping.MappingUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class MappingComboBox
                    extends JComboBox
{
    
    //member variables
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Created once and reused across rebuilds, so a selected default group is found again by
     * identity, since DefaultGroupDelegate does not override equals.
     */
    private DefaultGroupDelegate m_DefaultGroup;
    
    //constants
    private static final int MAP_LATER_INDEX = 1;
    
    /**
     * Order matters here: m_StorageArrayInfo must be assigned before the DefaultGroupDelegate is
     * built, because that inner class's constructor reads it to create its DefaultMappingsCluster.
     */
    public MappingComboBox( StorageArrayInfo info )
    {
        m_StorageArrayInfo = info;
        m_DefaultGroup = new DefaultGroupDelegate();
        updateModel();
    }
    
    public void refresh( StorageArrayInfo info )
    {
        // The new info is stored first because updateModel and the delegates' toString read
        // m_StorageArrayInfo; the old selection is captured before the model is replaced, since
        // setModel discards it.
        m_StorageArrayInfo = info;
        
        //preserve the selection, if possible
        MappableEntity selectedDelegate = getSelectedEntity();
        
        //refresh the model
        updateModel();
        
        //restore selection
        if( selectedDelegate != null )
        {
            // Works across a rebuilt model because HostDelegate and ClusterDelegate compare by
            // their wrapped info objects and the default group instance is reused; if no item
            // equals it, JComboBox keeps the selection updateModel chose.
            setSelectedItem( selectedDelegate );
        }
        else
        {
            //set default selection
            setSelectedIndex( MAP_LATER_INDEX );
        }
    }
    
    /**
     * True for the map-later string and also when nothing is selected, since both make
     * getSelectedEntity return null.
     */
    public boolean isMapLaterSelected()
    {
        return getSelectedEntity() == null;
    }
    
    /**
     * Returns null for any item that is not a MappableEntity, which in these models is only the
     * map-later label.
     */
    public MappableEntity getSelectedEntity()
    {
        Object o = getSelectedItem();
        if( o instanceof MappableEntity )
        {
            return (MappableEntity) o;
        }
        return null;
    }
    
    /**
     * Rebuilds the item list. Without feature 3, only the default group and the map-later label
     * are offered and the default group is preselected; otherwise the full host and cluster list
     * is built and map-later is preselected.
     */
    private void updateModel()
    {
        //refresh default group
        m_DefaultGroup.mi_Delegate.refresh();
        // The reused default group needs its LUN list recomputed on every rebuild, because it is
        // not recreated like the other delegates.
        configureLunsFor( m_DefaultGroup );
        
        if( VolumeUtils.isFeatureEnabled( m_StorageArrayInfo, 3 ) )
        {
            setModel( buildModel() );
            setSelectedIndex( MAP_LATER_INDEX );
        }
        else
        {
            // A fresh empty model is installed first so addItem appends to it rather than to the
            // previous list.
            setModel( new DefaultComboBoxModel() );
            addItem( m_DefaultGroup );
            addItem( Resource.getString( "MAP_LATER_LABEL" ) );
            setSelectedItem( m_DefaultGroup );
        }
        
    }
    
    /**
     * Returns items ordered as default group, map-later label, standalone hosts, then each cluster
     * followed by its hosts, using TreeSet natural ordering for hosts and clusters. For example,
     * host A with no cluster, hosts B and C in cluster X, and cluster Y with no hosts give:
     * default group, map later, A, X, B, C, Y.
     */
    private ComboBoxModel buildModel()
    {
        //Create default group
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement( m_DefaultGroup );
        model.addElement( Resource.getString( "MAP_LATER_LABEL" ) );
        
        //Build a map of clusters to hosts within
        Map<ClusterInfo, SortedSet<HostInfo>> map =
                    new HashMap<ClusterInfo, SortedSet<HostInfo>>();
        
        //Identify standalone hosts 
        SortedSet<HostInfo> standaloneHosts = new TreeSet<HostInfo>();
        for( HostInfo host: m_StorageArrayInfo.getHostInfos() )
        {
            // Hosts without a cluster go straight into the standalone set; the rest are grouped
            // per cluster in a HashMap, whose later lookup relies on ClusterInfo equals and
            // hashCode.
            if( host.getClusterInfo() == null ) standaloneHosts.add( host );
            else
            {
                SortedSet<HostInfo> hosts = map.get( host.getClusterInfo() );
                if( hosts == null )
                {
                    hosts = new TreeSet<HostInfo>();
                    map.put( host.getClusterInfo(), hosts );
                }
                hosts.add( host );
            }
        }
        
        //Add the delegates for standalone hosts
        Iterator<HostInfo> itor = standaloneHosts.iterator();
        for( ; itor.hasNext(); )
        {
            model.addElement(
                        configureLunsFor( new HostDelegate( itor.next() ) ) );
        }
        
        //sort the clusters
        SortedSet<ClusterInfo> clusters = new TreeSet<ClusterInfo>();
        // Clusters come from the array's own cluster list rather than from the hosts, so a cluster
        // with no hosts still gets an entry.
        ClusterInfo[] entries = m_StorageArrayInfo.getClusterInfos();
        for( ClusterInfo entrie : entries )
        {
            clusters.add( entrie );
        }
        
        //for each of the clusters add the cluster and each of the host
        //delegates
        Iterator<ClusterInfo> itor2 = clusters.iterator();
        for( ; itor2.hasNext(); )
        {
            //get the cluster
            ClusterInfo cluster = itor2.next();
            
            //add the cluster delegate
            model.addElement( configureLunsFor(
                                        new ClusterDelegate( cluster ) ) );
            
            //add the hosts in this cluster
            SortedSet<HostInfo> hosts = map.get( cluster );
            // A cluster with no hosts has no map entry, so it is listed on its own.
            if( hosts != null )
            {
                Iterator<HostInfo> itor3 = hosts.iterator();
                for( ; itor3.hasNext(); )
                {
                    model.addElement( configureLunsFor(
                                new HostDelegate( itor3.next() ) ) );
                }
            }
        }
        
        //return the model
        return model;
    }
    
    /**
     * Stores on the entity the LUNs that MappingUtil reports as available for its topology
     * element, and returns the same entity so the call can wrap the argument of addElement.
     */
    private MappableEntity configureLunsFor( MappableEntity entity )
    {
        entity.setAvailableLuns(
                        MappingUtil.getAvailableLUNs(
                                m_StorageArrayInfo,
                                entity.getTopologyElement() ) );
        return entity;
    }

    
    /**
     * The private constructor means only the delegate classes nested in MappingComboBox can extend
     * it, while outside callers still receive instances through getSelectedEntity.
     */
    public static abstract class MappableEntity
    {
        /** The LUNs available to map on this entity */
        private Integer[] mi_AvailableLuns;
        
        private MappableEntity()
        {
        }
        
        public static enum Type
        {
            HOST,
            CLUSTER,
            DEFAULT_GROUP;
        }
        
        public abstract Type getType();
        
        public abstract TopologyElement getTopologyElement();
        
        public abstract ManagementObjectReference getReference();
        
        public abstract boolean isProtectionInformationCapable();
        
        public Integer[] getAvailableLuns()
        {
            return mi_AvailableLuns;
        }
        
        /**
         * Package-private; within this class it is called only from configureLunsFor.
         */
        void setAvailableLuns( Integer[] luns )
        {
            mi_AvailableLuns = luns;
        }
    }
    

    /**
     * Wraps a HostInfo. equals and hashCode delegate to it, so a delegate built on a later rebuild
     * matches the earlier selection.
     */
    private class HostDelegate extends MappableEntity
    {
        private final HostInfo mi_Delegate;
        
        HostDelegate( HostInfo delegate )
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
         * Chooses the format key by cluster membership, then fills placeholder 0 with the host
         * label and placeholder 1 with the host's OS type from the current array info; the combo
         * box displays this text.
         */
        public String toString()
        {
            String key;
            if( mi_Delegate.getClusterInfo() == null )
            {
                key = Resource.getString( "MAPPING_HOST_FORMAT");
            }
            else
            {
                key = Resource.getString(
                                "MAPPING_HOST_IN_CLUSTER_FORMAT" );
            }
            return MessageFormat.format( key,
                    mi_Delegate.getHostLabel(),
                    m_StorageArrayInfo.getHostOSType( mi_Delegate ) );
        }
        
        public boolean equals( Object o )
        {
            if( ! ( o instanceof HostDelegate ) ) return false;
            return mi_Delegate.equals( ((HostDelegate) o).mi_Delegate ); 
        }

        public int hashCode()
        {
            return mi_Delegate.hashCode();
        }
    }
    
    /**
     * Cluster counterpart of HostDelegate, with the same value equality on the wrapped
     * ClusterInfo.
     */
    private class ClusterDelegate extends MappableEntity
    {
        private final ClusterInfo mi_Delegate;
        
        ClusterDelegate( ClusterInfo delegate )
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
                                Resource.getString( "MAPPING_CLUSTER_FORMAT" ),
                                mi_Delegate.getClusterLabel() );
        }
        
        public boolean equals( Object o )
        {
            if( ! ( o instanceof ClusterDelegate ) ) return false;
            return mi_Delegate.equals( ((ClusterDelegate) o).mi_Delegate ); 
        }
        
        public int hashCode()
        {
            return mi_Delegate.hashCode();
        }
    }
    
    /**
     * Represents the default group. getTopologyElement returns null, so its LUN lookup is made
     * with a null element, and its protection-information check asks the DefaultMappingsCluster
     * against the current array info.
     */
    private class DefaultGroupDelegate extends MappableEntity
    {
        private final DefaultMappingsCluster mi_Delegate;
        
        public DefaultGroupDelegate()
        {
            mi_Delegate =
                        new DefaultMappingsCluster( m_StorageArrayInfo );
        }
        
        public TopologyElement getTopologyElement()
        {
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
            return mi_Delegate.isProtectionInformationCapable(
                                m_StorageArrayInfo );
        }
        
        public String toString()
        {
            return Resource.getString( "DEFAULT_GROUP_MAPPING_LABEL" );
        }
    }
}
