/*
 * Works out which Mappings menu entries are enabled for the current tree selection. getBitSet
 * switches on the SelectionEvent's selection type and sets bits whose indices are the constants
 * below, and MappingsMenu turns each bit into one item's enabled state. The partitioning and
 * additional-mapping bits also depend on the array configuration, fetched from the facade on each
 * call, and on the mapping view's counts. Both are cleared whenever the MDT is not optimal. As a
 * side effect, each handled selection type writes the mapping handler's
 * m_UndefinedMappingsSelected flag.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.mapping.MappingView;
import zaltevo.v0912api01.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api01.sam.util.SelectionEvent;

import java.util.BitSet;

public class MappingsEnableDisableLogic extends AbstractEnableDisableLogic {
    // top-level menu constant
    public static final int MENU_DEFINE = 0;

    // item constants
    public static final int ITEM_DEFINE_HOST_GROUP = 1;
    /**
     * The indices 0 to 13 are all distinct, and MappingsMenu reads every one of them, so a new
     * index needs a matching menu item there.
     */
    public static final int ITEM_DEFINE_HOST = 2;
    public static final int ITEM_DEFINE_HOST_PORT = 3;
    public static final int ITEM_DEFINE_STORAGE_PARTITIONING = 4;
    public static final int ITEM_DEFINE_ADDITIONAL_MAPPING = 5;

    // top-level menu constant
    public static final int MENU_CHANGE = 6;

    // item constants
    public static final int ITEM_CHANGE_MAPPING = 7;
    public static final int ITEM_CHANGE_HOST_TYPE = 8;

    // top level item constant
    public static final int ITEM_MOVE = 9;

    // additional item constants (top-level)
    public static final int ITEM_REPLACE_HOST_PORT = 10;
    public static final int ITEM_SHOW_HOST_PORT_INFORMATION = 11;

    // constants shared, top-level
    public static final int ITEM_REMOVE = 12;
    public static final int ITEM_RENAME = 13;

    /**
     * Supplies the mappable volume count, canDefineMappings and the handler whose
     * m_UndefinedMappingsSelected flag getBitSet updates.
     */
    private MappingView m_MappingView;
    /**
     * Queried anew in each getBitSet and helper call for the current StorageArrayInfo rather than
     * caching it.
     */
    private StorageArrayFacade m_Facade;


    public MappingsEnableDisableLogic(MappingView mappingViewArg, StorageArrayFacade facade) {
        this.m_MappingView = mappingViewArg;
        this.m_Facade = facade;
    }

    /**
     * Returns the inherited m_BitSet itself, not a copy, so the caller sees it change on the next
     * call. Arguments that are not a SelectionEvent come back straight after clear(), with no bits
     * set here.
     */
    public BitSet getBitSet(Object arg) {
        clear();

        if (arg instanceof SelectionEvent) {
            SelectionEvent selectionEvent = (SelectionEvent) arg;

            StorageArrayInfo configInfo = m_Facade.getStorageArrayInfo();
            // Read once before the switch and applied after it, so no case can leave partitioning
            // or additional mapping enabled on a non-optimal MDT.
            boolean mdtIsOptimal = configInfo.isMDTOptimal();

            // Every handled type below enables both MENU_DEFINE and MENU_CHANGE; unlisted types
            // fall to default.
            switch (selectionEvent.getSelectionType()) {
                case 8: {
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_DEFINE_HOST);
                    m_BitSet.set(ITEM_DEFINE_HOST_GROUP);
                    m_BitSet.set(MENU_CHANGE);
                    m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
                    // Partitioning here needs some host or host group anywhere in the
                    // configuration to qualify, not the selection itself.
                    if (isAHostOrClusterAvailableForPartitioning()) {
                        m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                    }

                    break;
                }

                case 11: {
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_DEFINE_HOST);
                    m_BitSet.set(ITEM_REMOVE);
                    m_BitSet.set(ITEM_RENAME);
                    m_BitSet.set(MENU_CHANGE);

                    ClusterInfo hostGroup = selectionEvent.getHostGroup();
                    LunMappingInfo[] mappings = hostGroup.getMappings(configInfo);

                    // For an SA-controlled group, partitioning is offered if any member host has
                    // at least one child. Otherwise the group itself must have no mappings or
                    // exactly one mapping, of type 2. Example: one mapping of type 2 enables it;
                    // two mappings do not, whatever their types.
                    if (canCreatePartitions()) {
                        if (hostGroup.getIsSAControlled()) {
                            for (int c = 0; c < hostGroup.getChildCount(configInfo); c++) {
                                HostInfo currentHost = (HostInfo) hostGroup.getChild(configInfo, c);
                                int hostChildCnt = currentHost.getChildCount(configInfo);
                                if (hostChildCnt > 0) {
                                    m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                    // One qualifying host is enough, so the scan stops.
                                    break;
                                } // end if
                            } // end for
                        } else if ((0 < mappings.length && mappings.length < 2 && mappings[0].getMappingType() == 2) ||
                                (0 == mappings.length)) {
                            m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        } // end if - else
                    } // end if

                    // partition volumes
                    if ((configInfo.isAnyPartitionsFeatureEnabled() || 0 < configInfo.getDefinedPartitionCount()) && !hostGroup.getIsSAControlled()) {
                        // Only reached when partitions are enabled or already defined and the
                        // group is not SA-controlled. With a UTM mapping, another mapping is
                        // offered only if the group has more than one mapping and there are
                        // mappable volumes: one mapping leaves it off, while two mappings with 3
                        // mappable volumes turn it on. Without a UTM mapping it is always offered.
                        if (hostGroup.hasUTMMapping(configInfo)) {
                            if (mappings.length > 1 && m_MappingView.getNumMappableVolumes() > 0) {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                            }
                        } else {
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                    } // end if

                    // Every handled case writes this flag, false everywhere except the case 20
                    // branch; the default branch leaves it as it was.
                    MappingsMenuHandler mappingsHandler = m_MappingView.getMappingsHandler();
                    mappingsHandler.m_UndefinedMappingsSelected = false;

                    break;
                } // end case - host group

                case 12: {
                    HostInfo host = selectionEvent.getHost();
                    // Taken once because both the partitioning test and the UTM test below use it.
                    LunMappingInfo[] mappings = host.getMappings(configInfo);

                    if (canCreatePartitions()) {
                        // An SA-controlled host needs only at least one child. Otherwise the host
                        // needs non-null cluster info, at least one child, and either no mappings
                        // or exactly one mapping of type 2, so a host with null cluster info never
                        // qualifies on this path.
                        if (host.getIsSAControlled()) {
                            if (0 < host.getChildCount(configInfo)) {
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                            }

                        } else if (host.getClusterInfo() != null && !host.getIsSAControlled() &&
                                (0 == mappings.length ||
                                        (0 < mappings.length &&
                                                mappings.length < 2 &&
                                                mappings[0].getMappingType() == 2)) &&
                                0 < host.getChildCount(configInfo)) {

                            m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                        } // end if
                    } // end if

                    // the UTM
                    if ((configInfo.isAnyPartitionsFeatureEnabled() || 0 < configInfo.getDefinedPartitionCount()) &&
                            !host.getIsSAControlled()) {
                        // Same UTM rule as the host group case, applied to the host's own
                        // mappings.
                        if (host.hasUTMMapping(configInfo)) {
                            if (mappings.length > 1 && m_MappingView.getNumMappableVolumes() > 0) {
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                            }
                        } else {
                            // the UTM isn't mapped to host
                            m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                        }
                    } // end if

                    // These bits are set whatever the partition checks decided.
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_DEFINE_HOST_PORT);
                    m_BitSet.set(ITEM_MOVE);
                    m_BitSet.set(ITEM_REMOVE);
                    m_BitSet.set(ITEM_RENAME);
                    m_BitSet.set(MENU_CHANGE);

                    MappingsMenuHandler mappingsHandler = m_MappingView.getMappingsHandler();
                    mappingsHandler.m_UndefinedMappingsSelected = false;

                    break;
                } // end case - host

                case 15: {
                    m_BitSet.set(MENU_CHANGE);
                    // Changing is offered only for mappings whose type is not 0; removal is always
                    // offered.
                    if (selectionEvent.getMapping().getMappingType() != 0)
                        m_BitSet.set(ITEM_CHANGE_MAPPING);
                    m_BitSet.set(ITEM_REMOVE);
                    m_BitSet.set(MENU_DEFINE);

                    MappingsMenuHandler mappingsHandler = m_MappingView.getMappingsHandler();
                    mappingsHandler.m_UndefinedMappingsSelected = false;

                    break;
                } // end case - mapping

                case 13: {
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_DEFINE_HOST_GROUP);
                    m_BitSet.set(ITEM_DEFINE_HOST);
                    m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
                    m_BitSet.set(MENU_CHANGE);

                    // If the view cannot define mappings, the item is still enabled when some
                    // host, or failing that some host group, is neither SA-controlled nor has a
                    // UTM mapping.
                    if (m_MappingView.canDefineMappings()) {
                        m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                    } else {
                        // look for a host or host group without a UTM mapping
                        boolean hostWithoutMapping = false;
                        HostInfo hosts[] = configInfo.getHostInfos();

                        for (int i = 0; i < hosts.length; i++) {
                            HostInfo tempHost = hosts[i];
                            if (!tempHost.hasUTMMapping(configInfo) && !tempHost.getIsSAControlled()) {
                                hostWithoutMapping = true;
                                m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                                break;
                            }
                        } // end for

                        // Host groups are scanned only when no host qualified; both loops stop at
                        // the first match.
                        if (!hostWithoutMapping) {
                            ClusterInfo clusters[] = configInfo.getClusterInfos();

                            for (int i = 0; i < clusters.length; i++) {
                                ClusterInfo tempHostGroup = clusters[i];
                                if (!tempHostGroup.hasUTMMapping(configInfo) && !tempHostGroup.getIsSAControlled()) {
                                    m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                                    break;
                                }
                            } // end for
                        } // end if
                    } // end if - else

                    // Unlike isAHostOrClusterAvailableForPartitioning, only SA-controlled hosts
                    // with at least one child count here.
                    if (canCreatePartitions()) {
                        HostInfo hosts[] = configInfo.getHostInfos();
                        for (int i = 0; i < hosts.length; i++) {
                            if (hosts[i].getIsSAControlled() && 0 < hosts[i].getChildCount(configInfo)) {
                                m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                                break;
                            } // end if
                        } // end for
                    } // end if

                    MappingsMenuHandler mappingsHandler = m_MappingView.getMappingsHandler();
                    mappingsHandler.m_UndefinedMappingsSelected = false;

                    break;
                }

                case 17:
                case 18:
                case 19: {
                    // Cases 17, 18 and 19 share one set of rules; case 20 below sets the same bits
                    // and differs only in the handler flag.
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(MENU_CHANGE);
                    if (isAHostOrClusterAvailableForPartitioning()) {
                        m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                    }
                    if (m_MappingView.canDefineMappings()) {
                        m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                    }

                    MappingsMenuHandler mappingsHandler = m_MappingView.getMappingsHandler();
                    mappingsHandler.m_UndefinedMappingsSelected = false;

                    break;
                }

                // undefined mappings node is selected
                case 20: {
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(MENU_CHANGE);
                    if (isAHostOrClusterAvailableForPartitioning()) {
                        m_BitSet.set(ITEM_DEFINE_STORAGE_PARTITIONING);
                    }
                    if (m_MappingView.canDefineMappings()) {
                        m_BitSet.set(ITEM_DEFINE_ADDITIONAL_MAPPING);
                    }

                    MappingsMenuHandler mappingsHandler = m_MappingView.getMappingsHandler();
                    // The only place the flag is set to true.
                    mappingsHandler.m_UndefinedMappingsSelected = true;

                    break;
                } // end case - unmapped mappings

                case 24: {
                    m_BitSet.set(MENU_DEFINE);
                    m_BitSet.set(ITEM_DEFINE_HOST_PORT);
                    m_BitSet.set(MENU_CHANGE);
                    m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);

                    MappingsMenuHandler mappingsHandler = m_MappingView.getMappingsHandler();
                    mappingsHandler.m_UndefinedMappingsSelected = false;

                    break;
                }

                case 14: {
                    // Case 14 is the only one that enables ITEM_REPLACE_HOST_PORT and
                    // ITEM_CHANGE_HOST_TYPE.
                    m_BitSet.set(ITEM_REPLACE_HOST_PORT);
                    m_BitSet.set(ITEM_SHOW_HOST_PORT_INFORMATION);
                    m_BitSet.set(ITEM_MOVE);
                    m_BitSet.set(ITEM_REMOVE);
                    m_BitSet.set(ITEM_RENAME);
                    m_BitSet.set(MENU_CHANGE);
                    m_BitSet.set(ITEM_CHANGE_HOST_TYPE);
                    m_BitSet.set(MENU_DEFINE);

                    MappingsMenuHandler mappingsHandler = m_MappingView.getMappingsHandler();
                    mappingsHandler.m_UndefinedMappingsSelected = false;

                    break;
                } // end case - mapped host port

                default: {
                    // Unlisted selection types set no bits in the switch and leave the handler
                    // flag untouched.
                    clear();
                    break;
                } // end default

            } // end switch

            // if the MDT is not optimal, disable the partitioning and mapping items
            if (!mdtIsOptimal) {
                // Runs after every case, so these two items stay off on a non-optimal MDT even
                // when a case enabled them.
                m_BitSet.clear(ITEM_DEFINE_STORAGE_PARTITIONING);
                m_BitSet.clear(ITEM_DEFINE_ADDITIONAL_MAPPING);
            } // end if

            return m_BitSet;
        } // end if - instanceof SelectionEvent
        else
            return m_BitSet;
    }

    /**
     * True only when the partitions feature is enabled, fewer partitions are defined than the
     * feature's maximum, and at least one volume is mappable. Example: 4 defined with a maximum of
     * 4 gives false, and so does 3 of 4 with no mappable volumes.
     */
    private boolean canCreatePartitions() {
        StorageArrayInfo configInfo = m_Facade.getStorageArrayInfo();
        if ((configInfo.isAnyPartitionsFeatureEnabled() &&
                configInfo.getDefinedPartitionCount() < configInfo.getFeatureParameters().getMaxPartitionCount()
        ) && m_MappingView.getNumMappableVolumes() > 0) {
            return true;
        } // end if

        return false;
    }

    /**
     * Checked only when partitions can be created. A host qualifies if it has at least one child
     * and is SA-controlled, has no mappings, or has exactly one mapping of type 2; the first such
     * host returns true.
     */
    private boolean isAHostOrClusterAvailableForPartitioning() {
        StorageArrayInfo configInfo = m_Facade.getStorageArrayInfo();
        if (canCreatePartitions()) {
            HostInfo hosts[] = configInfo.getHostInfos();
            for (int h = 0; h < hosts.length; h++) {
                LunMappingInfo[] mappings = hosts[h].getMappings(configInfo);
                if (0 < hosts[h].getChildCount(configInfo) &&
                        (
                                // host or SA cluster-controlled host
                                hosts[h].getIsSAControlled() ||
                                        (0 == mappings.length) ||
                                        (0 < mappings.length &&
                                                mappings.length < 2 &&
                                                mappings[0].getMappingType() == 2)
                        )) {
                    return true;
                }
            } // end for

            // Host groups are tried only if no host matched. Because && binds tighter than ||, a
            // group qualifies with exactly one type-2 mapping even when SA-controlled, but with no
            // mappings only when it is not SA-controlled. Child counts are not checked for groups.
            ClusterInfo clusters[] = configInfo.getClusterInfos();
            for (int c = 0; c < clusters.length; c++) {
                LunMappingInfo[] mappings = clusters[c].getMappings(configInfo);
                if ((0 < mappings.length &&
                        mappings.length < 2 &&
                        mappings[0].getMappingType() == 2) ||
                        0 == mappings.length && !clusters[c].getIsSAControlled()) {
                    return true;
                }
            } // end for
        } // end if

        return false;
    }
}
