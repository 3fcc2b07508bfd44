/*
 * Turns a selection event and the current storage array state into a BitSet of allowed mappings
 * actions, indexed by the public constants that menus pass to getBit. getBitSet clears the set and
 * branches on the selection type to set action bits. It then applies a compliance override that
 * can clear the partitioning and mapping bits, and finally sets the host port bits. The private
 * helpers read the array info from the facade again and combine the partition feature, the
 * partition limit and the mapping view's mappable volume count to decide partitioning.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.mapping.MappingView;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

public class MappingsEnableDisableLogic extends AbstractEnableDisableLogic
{
    // bit indices to pass into getBit
    public static final int DEFINE_HOST_GROUP = 0;
    public static final int DEFINE_HOST = 1;
    public static final int DEFINE_STORAGE_PARTITIONING = 2;
    public static final int ADD_LUN_MAPPINGS = 3;

    /**
     * The values must stay distinct, since two actions sharing an index would always be enabled
     * together.
     */
    public static final int REMOVE_MAPPING = 4;
    public static final int CHANGE_MAPPING = 5;
    public static final int MANAGE_HOST_PORT_IDENTIFIERS = 6;
    public static final int VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS = 7;

    public static final int RENAME_HOST_GROUP = 8;
    public static final int REMOVE_HOST_GROUP = 9;

    public static final int MOVE_HOST     = 10;
    public static final int CHANGE_HOST_OPERATING_SYSTEM   = 11;
    public static final int RENAME_HOST   = 12;
    public static final int REMOVE_HOST   = 13;
    public static final int SHOW_HOST_PROPERTIES  = 14;

    /**
     * m_MappingView supplies canDefineMappings and the mappable volume count. m_Facade is queried
     * for StorageArrayInfo on every call rather than the info being held in a field.
     */
    private MappingView m_MappingView;
    private StorageArrayFacade m_Facade;

    public MappingsEnableDisableLogic(MappingView mappingView, StorageArrayFacade facade)
    {
        m_MappingView = mappingView;
        m_Facade = facade;
    }

    public BitSet getBitSet(Object object)
    {
        // The inherited set is reset, rebuilt and then returned as the same object, so a caller
        // holding it sees the next call's result. Any argument other than a SelectionEvent gets no
        // bits set by this method.
        clear();

        if(object instanceof SelectionEvent)
        {
            SelectionEvent e = (SelectionEvent) object;
            StorageArrayInfo info = m_Facade.getStorageArrayInfo();
            // Either view may be null, and every use below checks for that first. When the
            // compliance view is present, it can later remove partitioning and mapping bits that
            // any case set.
            FeatureView partitionView = info.getFeatureView(3);
            FeatureView complianceView = info.getFeatureView(8);

            switch(e.getSelectionType())
            {
                case 1:
                {
                    // Role 11 is tested first, so a volume with both roles takes this branch.
                    // Change is withheld when the mapping's type is 0, and a volume with neither
                    // role gets no bits from this case.
                    if(e.getSelectedVolumeRole().hasRole(11))
                    {
                        if(e.getMapping().getMappingType() != 0)
                        {
                            m_BitSet.set(CHANGE_MAPPING);
                        }

                        m_BitSet.set(REMOVE_MAPPING);
                    }
                    else if(e.getSelectedVolumeRole().hasRole(10))
                    {
                        // Partitioning needs a host or cluster that passes either
                        // isAHostOrClusterAvailableForPartitioning or the SamUtilities
                        // mapping-availability check.
                        if(isAHostOrClusterAvailableForPartitioning() ||
                                SamUtilities.isHostOrClusterAvailableForMapping(m_Facade))
                        {
                            m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
                        }

                        if(m_MappingView.canDefineMappings())
                        {
                            m_BitSet.set(ADD_LUN_MAPPINGS);
                        }
                    }
                    else // disable everything
                    {
                        clear();
                    }

                    break;
                }

                case 8:
                {
                    m_BitSet.set(DEFINE_HOST_GROUP);
                    m_BitSet.set(DEFINE_HOST);

                    if(isAHostOrClusterAvailableForPartitioning() ||
                            SamUtilities.isHostOrClusterAvailableForMapping(m_Facade))
                    {
                        m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
                    }


                    break;
                }

                case 9:
                {
                    m_BitSet.set(DEFINE_HOST);
                    m_BitSet.set(RENAME_HOST_GROUP);
                    m_BitSet.set(REMOVE_HOST_GROUP);

                    ClusterInfo cluster = e.getHostGroup();
                    LunMappingInfo[] mappings = cluster.getMappings(info);

                    // When canCreatePartitions is false, having children no longer qualifies, and
                    // only the share wizard check can set the bit.
                    if(canCreatePartitions())
                    {
                        // a host group with children may still be partitioned even without direct mappings
                        if(SamUtilities.canAddMappingViaSanShareWizard(mappings, info) || cluster.getChildren().length > 0)
                        {
                            m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
                        }
                    }
                    else
                    {
                        if(SamUtilities.canAddMappingViaSanShareWizard(mappings, info))
                        {
                            m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
                        }
                    }

                    // Mapping is allowed when the partition feature is enabled, or when partitions
                    // already exist and getIsSAControlled is false. For example, a null feature
                    // view, two defined partitions, a group that is not SA controlled and no UTM
                    // mapping together set ADD_LUN_MAPPINGS.
                    if((partitionView != null && partitionView.isEnabled()) || (info.getDefinedPartitionCount() > 0 && !cluster.getIsSAControlled()))
                    {
                        // with a UTM mapping present, a mapping can only be added if there are mappable volumes
                        if(cluster.hasUTMMapping(info))
                        {
                            // are there unmapped volumes?
                            if(m_MappingView.getNumMappableVolumes() > 0)
                            {
                                m_BitSet.set(ADD_LUN_MAPPINGS);
                            }
                        }
                        else
                        {
                            m_BitSet.set(ADD_LUN_MAPPINGS);
                        }
                    }

                    break;
                }

                case 10:
                {
                    HostInfo host = e.getHost();
                    LunMappingInfo[] mappings = host.getMappings(info);

                    // Unlike a host group, a host needs children for partitioning, whichever of
                    // the two checks passes.
                    if(canCreatePartitions() || SamUtilities.canAddMappingViaSanShareWizard(mappings, info))
                    {
                        if(host.getChildren().length > 0)
                        {
                            m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
                        }
                    }

                    if((partitionView != null && partitionView.isEnabled()) || (info.getDefinedPartitionCount() > 0 && !host.getIsSAControlled()))
                    {
                        // For a host with a UTM mapping, the host must also already have at least
                        // one mapping; the host group case has no such requirement.
                        if(host.hasUTMMapping(info))
                        {
                            // are there unmapped volumes?
                            if(mappings.length > 0 && m_MappingView.getNumMappableVolumes() > 0)
                            {
                                m_BitSet.set(MappingsEnableDisableLogic.ADD_LUN_MAPPINGS);
                            }
                        }
                        else
                        {
                            m_BitSet.set(MappingsEnableDisableLogic.ADD_LUN_MAPPINGS);
                        }
                    }


                    // Moving is offered only when the array reports at least one cluster.
                    if(info.getClusterInfos().length > 0)
                    {
                        m_BitSet.set(MOVE_HOST);
                    }

                    // Rename, remove and properties are always set for a host; of the host
                    // actions, only the operating system change depends on a check,
                    // canChangeHostOS.
                    m_BitSet.set(RENAME_HOST);
                    m_BitSet.set(REMOVE_HOST);

                    if(canChangeHostOS(host))
                    {
                        m_BitSet.set(CHANGE_HOST_OPERATING_SYSTEM);
                    }

                    m_BitSet.set(SHOW_HOST_PROPERTIES);

                    break;
                }

                case 11:
                {
                    m_BitSet.set(DEFINE_HOST_GROUP);
                    m_BitSet.set(DEFINE_HOST);

                    if(m_MappingView.canDefineMappings())
                    {
                        m_BitSet.set(ADD_LUN_MAPPINGS);
                    }
                    else // is it possible to mask this error by adding the mapping?
                    {
                        // Hosts are scanned before clusters, and the search stops at the first
                        // candidate, since one candidate is enough to set the bit. Clusters are
                        // checked only when no host qualified.
                        HostInfo[] hosts = info.getHostInfos();
                        boolean done = false;
                        for(int x = 0; x < hosts.length && !done; x++)
                        {
                            // a host without a UTM mapping that isn't SA controlled can take a mapping
                            if(!hosts[x].hasUTMMapping(info) && !hosts[x].getIsSAControlled())
                            {
                                m_BitSet.set(ADD_LUN_MAPPINGS);
                                done = true;
                            }
                        }

                        if(!done)
                        {
                            ClusterInfo[] clusters = info.getClusterInfos();
                            for(int x = 0; x < clusters.length && !done; x++)
                            {
                                // a cluster without a UTM mapping that isn't SA controlled can take a mapping
                                if(!clusters[x].hasUTMMapping(info) && !clusters[x].getIsSAControlled())
                                {
                                    m_BitSet.set(ADD_LUN_MAPPINGS);
                                    done = true;
                                }
                            }
                        }
                    }

                    // we can only do this on a proxy (SA controlled) host with children
                    if(canCreatePartitions())
                    {
                        // When canCreatePartitions is false, no host is scanned and the bit stays
                        // clear.
                        HostInfo[] hosts = info.getHostInfos();
                        boolean goOut = false;
                        for(int x = 0; x < hosts.length && !goOut; x++)
                        {
                            if(hosts[x].getIsSAControlled() && hosts[x].getChildren().length > 0)
                            {
                                m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
                                goOut = true;
                                break;
                            }
                        }
                    }

                    break;
                }

                case 12:
                {
                    // These are the same partitioning and mapping rules as a role-10 volume in
                    // case 1.
                    if(isAHostOrClusterAvailableForPartitioning() ||
                            SamUtilities.isHostOrClusterAvailableForMapping(m_Facade))
                    {
                        m_BitSet.set(DEFINE_STORAGE_PARTITIONING);
                    }

                    if(m_MappingView.canDefineMappings())
                    {
                        m_BitSet.set(ADD_LUN_MAPPINGS);
                    }

                    break;
                }

                default:    // no selection, no state
                    clear();
            }

            // A null compliance view leaves every bit as set, even when getInvalidSystemConfig is
            // true. With the view present, either non-compliance or an invalid config clears both
            // bits, whichever case set them.
            if(complianceView != null)
            {
                boolean isOK = complianceView.isFullyCompliant();

                if(info.getInvalidSystemConfig())
                {
                    isOK = false;
                }

                if(!isOK)
                {
                    // out of compliance: disallow partitioning and adding mappings
                    m_BitSet.clear(DEFINE_STORAGE_PARTITIONING);
                    m_BitSet.clear(ADD_LUN_MAPPINGS);
                }
            }

            // if we have hosts, then we have host port identifiers to manage
            if(info.getHostInfos().length > 0)
            {
                // This runs after the switch for every selection type, including the default case,
                // so the bit is set whenever the array has any host.
                m_BitSet.set(MANAGE_HOST_PORT_IDENTIFIERS);
            }

            // This is always enabled, regardless of if there exists any unassociated host port identifiers
            m_BitSet.set(VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS);
        }

        return m_BitSet;
    }

    private boolean canCreatePartitions()
    {
        // True only when the partition feature exists and is enabled, the defined partition count
        // is strictly below the maximum, and at least one volume is mappable. With a maximum of 8
        // and 8 already defined, the result is false.
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        FeatureView featureView = info.getFeatureView(3);

        if((featureView != null && featureView.isEnabled()) &&
           (info.getDefinedPartitionCount() < info.getFeatureParameters().getMaxPartitionCount()) &&
            m_MappingView.getNumMappableVolumes() > 0) // there have to be some mappable volumes
        {
            return true;
        }

        return false;
    }

    private boolean canChangeHostOS(HostInfo host)
    {
        // Counts the hosts in the selected host's cluster, the selected host included, for which
        // MappingUtil.isRestrictedLun0 is true. The change is allowed while that count stays below
        // 2.
        int numRestrictedLuns = 0;
        final int maxRestrictedLuns = 2;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();

        if(host.getClusterInfo() != null)
        {
            int children = host.getClusterInfo().getChildren().length;
            // A host with no cluster, or in a cluster with one child, never reaches the count and
            // is always allowed. In a cluster of three hosts with two restricted, the count
            // reaches 2 and the result is false.
            if(children > 1)
            {
                // we need to find out how many of our hosts are currently in the restricted range
                TopologyElement[] hosts = host.getClusterInfo().getChildren();
                for(int x = 0; x < hosts.length; x++)
                {
                    // The type check guards the cast to HostInfo; other element types are not
                    // counted.
                    if(hosts[x].getType() == 1)
                    {
                        if(MappingUtil.isRestrictedLun0(info, (HostInfo) hosts[x]))
                        {
                            numRestrictedLuns++;
                        }
                    }
                }
            }
        }

        return (numRestrictedLuns < maxRestrictedLuns);
    }

    private boolean isAHostOrClusterAvailableForPartitioning()
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();

        // Nothing qualifies unless canCreatePartitions is true. Both scans return on the first
        // qualifying host or cluster.
        if(canCreatePartitions())
        {
            HostInfo[] hosts = info.getHostInfos();
            for(int x = 0; x < hosts.length; x++)
            {
                // a host with children counts if it is SA controlled, has no mappings,
                // or has a single mapping of type 2
                LunMappingInfo[] mappings = hosts[x].getMappings(info);
                // For example, a host with one child and a single type-2 mapping qualifies, while
                // a childless host never does, whatever its mappings.
                if(hosts[x].getChildren().length > 0 &&
                    (hosts[x].getIsSAControlled() ||
                    mappings.length < 1 || (mappings.length == 1 && mappings[0].getMappingType() == 2))
                   )
                {
                    return true;
                }
            }

            ClusterInfo[] clusters = info.getClusterInfos();
            for(int x = 0; x < clusters.length; x++)
            {
                LunMappingInfo[] mappings = clusters[x].getMappings(info);

                // single mapping of type 2
                // OR not SA controlled with no mappings
                if((mappings.length == 1 && mappings[0].getMappingType() == 2) ||
                        (mappings.length < 1 && !clusters[x].getIsSAControlled()))
                {
                    return true;
                }
            }
        }

        return false;
    }
}
