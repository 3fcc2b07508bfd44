package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.symbol.HostSpecificValues;

public class MappingUtil
{
    static final int RESTRICTED_HOST_TYPE_LUNS = 32;
    
    private MappingUtil()
    {
        // util class - cant instantiate
    }
    
    /**
     * Returns the maximum number of LUNs that can be mapped to this host.
     * This algorithm will consider lun counts for any restricted host type
     * and will cap the final answer based on the restricted host types, if any.
     * 
     * @param facade Interface to JAL object model
     * @param hostInfo
     * @return the maximum number of LUNs that can be mapped to this host
     */
    public static int findNumberOfLUNsAllowed(StorageArrayInfo facade, HostInfo hostInfo)
    {
        HostSpecificValues[] hostSpecificVals = facade.getHostSpecificVals();
        int hostLimit = 
            facade.getFeatureParameters().getMappableLUNCount();
        
        int childCount = hostInfo.getChildCount(facade);

        for (int i=0; i<childCount; i++)
        {
            HostPortInfo hostPortInfo = (HostPortInfo) hostInfo.getChild(facade, i);
            int hostTypeIndex = hostPortInfo.getHostPortTypeIndex();
            
            int maxLUNsPerHostType =
                
                ((hostTypeIndex >= 0) &&
                 (hostTypeIndex < hostSpecificVals.length)) ?
                 hostSpecificVals[hostTypeIndex].getMaxRestrictedLUNs() 
                 : 99999; // huge number (invalid) for a check to host port
            
            hostLimit =
                maxLUNsPerHostType < hostLimit ?
                maxLUNsPerHostType :
                hostLimit;
        }
        
        return hostLimit;
    }
    
    /**
     * Returns the maximum number of LUNs that can be mapped to this host cluster.
     * This algorithm will consider lun counts for any restricted host type of the 
     * hosts in the cluster and will cap the final answer based on the restricted 
     * host types, if any.
     * 
     * @param facade Interface to JAL object model
     * @param clusterInfo
     * @return the maximum number of LUNs that can be mapped to this host cluster
     */
    public static int findNumberOfLUNsAllowed(StorageArrayInfo facade, ClusterInfo clusterInfo)
    {
        int hostLimit = 
            facade.getFeatureParameters().getMappableLUNCount();
        
        int childCount = clusterInfo.getChildCount(facade);

        for (int i=0; i<childCount; i++)
        {
            HostInfo hostInfo = (HostInfo) clusterInfo.getChild(facade, i);
            int lunsAllowed = findNumberOfLUNsAllowed(facade, hostInfo);
            hostLimit =
                lunsAllowed < hostLimit ?
                lunsAllowed :
                hostLimit;
        }
        
        return hostLimit;
    }

    /**
     * Returns true if the specified MappingTreeNode includes any host ports with a 
     * restricted host type.
     * 
     * @param facade Interface to JAL object model
     * @param node MappingTreeNode
     * @return true if there are any restricted host ports, otherwise false
     */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo facade, MappingTreeNode node)
    {
        boolean hasRestrictedHostPorts = false;
        
        switch (node.getType())
        {
            case MappingTreeNode.NODE_HOST_GROUP:
                hasRestrictedHostPorts =
                    hasRestrictedHostPorts(
                        facade, 
                        (ClusterInfo) node.getInfoObject());
                break;
            case MappingTreeNode.NODE_HOST:
                hasRestrictedHostPorts =
                    hasRestrictedHostPorts(
                        facade, 
                        (HostInfo) node.getInfoObject());
                
                break;
            case MappingTreeNode.NODE_HOST_PORT:
                hasRestrictedHostPorts =
                    hasRestrictedHostPorts(
                        facade, 
                        ((HostPortInfo) node.getInfoObject()).getHostInfo());
                
                break;
            case MappingTreeNode.NODE_DEFAULT_GROUP:
                int childCount = node.getChildCount();
                
                for (int i=0; (i<childCount) && (!hasRestrictedHostPorts); i++)
                {
                    MappingTreeNode childNode = (MappingTreeNode) node.getChildAt(i);
                    
                    if (childNode.getType() == MappingTreeNode.NODE_HOST_GROUP)
                    {
                        hasRestrictedHostPorts =
                            hasRestrictedHostPorts(
                                facade,
                                (ClusterInfo) childNode.getInfoObject());
                    }
                    else if 
                        (childNode.getType() == MappingTreeNode.NODE_HOST)
                    {
                        hasRestrictedHostPorts =
                            hasRestrictedHostPorts(
                                facade,
                                (HostInfo) childNode.getInfoObject());
                    }
                }
                
                break;
                
            case MappingTreeNode.NODE_HOST_PORT_GROUP :
                hasRestrictedHostPorts =
                    hasRestrictedHostPorts(
                        facade, 
                        node.getHostOnHostPortGroup());    
                
                break;
        }
        
        return hasRestrictedHostPorts;
    }

    /**
     * Returns true if the specified cluster includes any host ports with a 
     * restricted host type.
     * 
     * @param facade Interface to JAL object model
     * @param clusterInfo
     * @return true if there are any restricted host ports, otherwise false
     */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo facade, ClusterInfo clusterInfo)
    {
        boolean hasRestrictedHosts = false;
        
        int childCount = clusterInfo.getChildCount(facade);

        for (int i=0; i<childCount && !hasRestrictedHosts; i++)
        {
            HostInfo host = (HostInfo) clusterInfo.getChild(facade, i);
            hasRestrictedHosts = 
                hasRestrictedHostPorts(facade, host);
        }
        
        return hasRestrictedHosts;
    }

    /**
     * Returns true if the specified host includes any host ports with a 
     * restricted host type.
     * 
     * @param facade Interface to JAL object model
     * @param hostInfo
     * @return true if there are any restricted host ports, otherwise false
     */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo facade, HostInfo hostInfo)
    {
        boolean isRestrictedHostPort = false;
        int maxLUNsPerHostType = -1;
        int childCount = hostInfo.getChildCount(facade);
        HostSpecificValues[] hostSpecificVals = facade.getHostSpecificVals();

        for (int i=0; i<childCount; i++)
        {
            HostPortInfo hostPortInfo = (HostPortInfo) hostInfo.getChild(facade, i);
            int hostTypeIndex = hostPortInfo.getHostPortTypeIndex();
            
            if (
                (hostTypeIndex >= 0) &&
                (hostTypeIndex < hostSpecificVals.length))
            {
                maxLUNsPerHostType = 
                    hostSpecificVals[hostTypeIndex].getMaxRestrictedLUNs();
            }

            if (maxLUNsPerHostType == RESTRICTED_HOST_TYPE_LUNS)
            {
                isRestrictedHostPort = true;
                break;
            }
        }
        return isRestrictedHostPort;
    }
}
