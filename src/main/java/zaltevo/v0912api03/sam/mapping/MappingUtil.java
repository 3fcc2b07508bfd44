package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.symbol.HostSpecificValues;

/**
 * This utility class contains functionality that is used by multiple windows and tables within the mapping panel.
 * All methods are static.
 */
public class MappingUtil {
    /** Maximum LUN count of a host port type that has a restricted number of LUNs */
    final static int RESTRICTED_HOST_TYPE_LUNS = 0x20;

    /*
    * This constructor is the default constructor.  This class contains static content only.
    */
    private MappingUtil() {
        // Do nothing all methods are static
    }

    /**
     * Finds the number of LUNs that can be allowed for a given host.  The calculation is based on the
     * maximum LUNs that the storage array supports, then checks all of the host ports' types for the
     * current host to determine what the restricted LUNs supported by such.
     *
     * @param storageArrayInfo      The array that the lun needs to be mapped to.
     * @param host  The host that has had the new mapping added which may result in the number of LUNs
     *              for the host now being exceeded
     * @return The number of LUNs that this host can support.
     */
    public static int findNumberOfLUNsAllowed(StorageArrayInfo storageArrayInfo, HostInfo host) {
        int luns;
        int maxLuns;
        int hostPortTypeIndex;
        HostSpecificValues[] hostSpecificVals = (HostSpecificValues[]) storageArrayInfo.getHostSpecificVals();

        maxLuns = storageArrayInfo.getFeatureParameters().getMappableLUNCount();

        int ports = host.getChildCount(storageArrayInfo);
        for (int i = 0; i < ports; i++) {
            HostPortInfo hostPort = (HostPortInfo) host.getChild(storageArrayInfo, i);

            hostPortTypeIndex = hostPort.getHostPortTypeIndex();
            if (hostPortTypeIndex >= 0 && hostPortTypeIndex < hostSpecificVals.length) {
                luns = ((HostSpecificValues) hostSpecificVals[hostPortTypeIndex]).getMaxRestrictedLUNs();
            } else {
                // In this case the host specific values can not be found and maxLUNs should become unlimited.
                // The value of 99999 and any other like value is not defined by the SYMbolAPI and should not be.
                luns = 99999;
            }

            // Keep the smallest restricted LUN count of the ports.
            if (luns < maxLuns) {
                maxLuns = luns;
            }
        }

        return maxLuns;
    }

    /**
     * Finds the number of LUNs that can be allowed for a given cluster.  The calculation is based on the
     * maximum LUNs that the storage array supports, then checks all of the host ports' types for all the
     * hosts in the cluster to determine what the restricted LUNs supported by such.  This is done by
     * stepping through the list of hosts and calling the method that checks a single host for its tightest
     * LUN count then adopting the smallest of all the hosts in the cluster to use.
     *
     * @param storageArrayInfo      The array that the lun needs to be mapped to.
     * @param cluster   The cluster of hosts that are now to have the lun mapped to.
     * @return The number of LUNs that this cluster can support.
     */
    public static int findNumberOfLUNsAllowed(StorageArrayInfo storageArrayInfo, ClusterInfo cluster) {
        int maxLuns;
        int hostLuns;
        int hosts = cluster.getChildCount(storageArrayInfo);

        maxLuns = storageArrayInfo.getFeatureParameters().getMappableLUNCount();

        // Check each host to see if the host has fewer LUNs than that then supported by the array
        // then use the hosts LUN count for all hosts in the cluster
        for (int i = 0; i < hosts; i++) {
            HostInfo host = (HostInfo) cluster.getChild(storageArrayInfo, i);

            hostLuns = findNumberOfLUNsAllowed(storageArrayInfo, host);

            // If the number of luns supported on the host is less than the current maximum
            // then use that as the new max.
            if (hostLuns < maxLuns) {
                maxLuns = hostLuns;
            }
        }

        return maxLuns;
    }

    /**
     * Returns true if the target mapping tree node is or has a restricted host within with
     * scope.
     *
     * @param storageArrayInfo      The array that the lun needs to be mapped to.
     * @param target    The node that is to be checked for a LUN count restricted host
     * @return true if the node is or contains a host with restricted host ports.
     */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo storageArrayInfo, MappingTreeNode target) {
        boolean restricted = false;

        switch (target.getType()) {
            case MappingTreeNode.NODE_HOST_GROUP:
                restricted = hasRestrictedHostPorts(storageArrayInfo, (ClusterInfo) target.getInfoObject());
                break;
            case MappingTreeNode.NODE_HOST:
                restricted = hasRestrictedHostPorts(storageArrayInfo, (HostInfo) target.getInfoObject());
                break;
            case MappingTreeNode.NODE_HOST_PORT:
                HostPortInfo hostPortInfo = (HostPortInfo) target.getInfoObject();
                restricted = hasRestrictedHostPorts(storageArrayInfo, hostPortInfo.getHostInfo());
                break;
            case MappingTreeNode.NODE_HOST_PORT_GROUP:
                restricted = hasRestrictedHostPorts(storageArrayInfo, target.getHostOnHostPortGroup());
                break;
            case MappingTreeNode.NODE_DEFAULT_GROUP:
                // Look for all objects under the default group and determine if any are restricted
                int nodes = target.getChildCount();

                for (int i = 0; i < nodes && !restricted; i++) {
                    MappingTreeNode node = (MappingTreeNode) target.getChildAt(i);
                    if (node.getType() == MappingTreeNode.NODE_HOST_GROUP) {
                        restricted = hasRestrictedHostPorts(storageArrayInfo, (ClusterInfo) node.getInfoObject());
                    } else if (node.getType() == MappingTreeNode.NODE_HOST) {
                        restricted = hasRestrictedHostPorts(storageArrayInfo, (HostInfo) node.getInfoObject());
                    }
                }
        }
        return restricted;
    }

    /**
     * Returns true if the cluster has a host that has a restricted number of LUNs supported. the calculation
     * is based on the following: the method will step through all the hosts in the cluster until it discovers
     * a host that has a host port that has restricted LUN counts for the host port type defined.
     *
     * @param storageArrayInfo      The array that the lun needs to be mapped to.
     * @param cluster   The cluster of hosts that are now to have the lun mapped to.
     * @return true if the cluster can only support a restricted number of luns.
     */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo storageArrayInfo, ClusterInfo cluster) {
        boolean restricted = false;
        int hosts = cluster.getChildCount(storageArrayInfo);

        // Stop at the first host that has a restricted host port
        for (int i = 0; i < hosts && !restricted; i++) {
            HostInfo host = (HostInfo) cluster.getChild(storageArrayInfo, i);

            restricted = hasRestrictedHostPorts(storageArrayInfo, host);
        }

        return restricted;
    }

    /*
    * Returns true if the hostInfo contains a host port that has a restricted number of LUNs for it.
    */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo storageArrayInfo, HostInfo host) {
        boolean restricted = false;
        int luns = -1;
        int hostPortTypeIndex;

        int ports = host.getChildCount(storageArrayInfo);
        HostSpecificValues[] hostSpecificVals = (HostSpecificValues[]) storageArrayInfo.getHostSpecificVals();

        for (int i = 0; i < ports; i++) {
            HostPortInfo hostPort = (HostPortInfo) host.getChild(storageArrayInfo, i);

            hostPortTypeIndex = hostPort.getHostPortTypeIndex();
            if (hostPortTypeIndex >= 0 && hostPortTypeIndex < hostSpecificVals.length) {
                luns = ((HostSpecificValues) hostSpecificVals[hostPortTypeIndex]).getMaxRestrictedLUNs();
            }

            if (luns == RESTRICTED_HOST_TYPE_LUNS) {
                restricted = true;
                break;
            }
        }

        return restricted;
    }

}
