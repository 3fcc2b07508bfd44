package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.symbol.HostSpecificValues;

/**
 * This class is intended to house a collection of static utility functions that can be called 
 * for the Storage Array Mapping application.
 *
 */
public class MappingUtil
{
    // Restricted Host Type only allows 32 LUNs to map to it.
    static final int RESTRICTED_HOST_TYPE_LUNS = 32;

    /**
     * Can't be instanciated.
     */
    private MappingUtil()
    {
    }


    /**
     * This method returns the number of mappable LUNs the host passed
     * in may have.  This takes on account the restricted host types.
     * 
     * @param sai the <code>StorageArrayInfo</code> to which the host belongs.
     * @param host the <code>HostInfo</code> to check.
     */
    public static int findNumberOfLUNsAllowed(StorageArrayInfo sai, HostInfo host)
    {
        int numberOfLUNsAllowed;

        // We have to cycle through the host ports to find out if we're restricted
        // or not.
        HostSpecificValues[] hsvs = sai.getHostSpecificVals();

        //Suppose all host allow to max supported luns
        numberOfLUNsAllowed = sai.getFeatureParameters().getMappableLUNCount();
        
        HostPortInfo port;
        int maxRestrictedLUNs = 99999;
        
        int count = host.getChildCount(sai);
        for( int i = 0; i < count; i++ )
        {
            port = (HostPortInfo)host.getChild(sai, i);

            // Get the HostPort type such that we know what host type
            // we're dealing with.
            int index = port.getHostPortTypeIndex();
            if (index >= 0 && index < hsvs.length)
            {
                // See if it's a restricted host type.
                maxRestrictedLUNs = hsvs[index].getMaxRestrictedLUNs();
            }
            else
            {
                maxRestrictedLUNs = 99999;
            }
            if (maxRestrictedLUNs < numberOfLUNsAllowed )
            {
            	numberOfLUNsAllowed = maxRestrictedLUNs;
            }
            
        }
        
        return numberOfLUNsAllowed;
    }

    /**
     * This method returns the number of mappable LUNs the cluster passed
     * in may have.  This takes on account the restricted host types.
     * 
     * @param sai the <code>StorageArrayInfo</code> to which the host belongs.
     * @param cluster the <code>ClusterInfo</code> to check.
     */
    public static int findNumberOfLUNsAllowed(StorageArrayInfo sai, ClusterInfo cluster)
    {
        int numberOfLUNsAllowed;

        // Suppose all clusters allow to max supported luns
        final int count = cluster.getChildCount(sai);
        numberOfLUNsAllowed = sai.getFeatureParameters().getMappableLUNCount();

        HostInfo host;
        int lunCount;
        for( int i = 0; i < count; i++ )
        {
            host = (HostInfo)cluster.getChild(sai, i);
            lunCount = findNumberOfLUNsAllowed(sai, host);
            if (lunCount < numberOfLUNsAllowed)
            {
                numberOfLUNsAllowed = lunCount; 
            }
        }
        return numberOfLUNsAllowed;
    }

    /**
     * This method returns whether there are Restricted Host Ports within
     * the node passed in.
     * 
     * @param sai the <code>StorageArrayInfo</code> to which the host belongs.
     * @param node the <code>MappingTreeNode</code> to check.
     */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo sai, MappingTreeNode node)
    {
        boolean result = false;
        final int type = node.getType();

        switch(type)
        {
        case MappingTreeNode.NODE_HOST_GROUP:
            result = hasRestrictedHostPorts(sai, (ClusterInfo)node.getInfoObject());
            break;

        case MappingTreeNode.NODE_DEFAULT_GROUP:
            int count = node.getChildCount();
            for( int i = 0; !result && i < count; i++ )
            {
                MappingTreeNode childNode = (MappingTreeNode)node.getChildAt(i);

                if ( childNode.getType()  == MappingTreeNode.NODE_HOST_GROUP )
                {
                   result = hasRestrictedHostPorts(sai, (ClusterInfo)childNode.getInfoObject());
                }

                else if ( childNode.getType()  == MappingTreeNode.NODE_HOST )
                {
                   result = hasRestrictedHostPorts(sai, (HostInfo)childNode.getInfoObject());
                }
            }

            break;

        case MappingTreeNode.NODE_HOST:
            result = hasRestrictedHostPorts(sai, (HostInfo)node.getInfoObject());
            break;

        case MappingTreeNode.NODE_HOST_PORT:
            result = hasRestrictedHostPorts(sai, ((HostPortInfo)node.getInfoObject()).getHostInfo());
            break;
        case MappingTreeNode.NODE_HOST_PORT_GROUP:
            result = hasRestrictedHostPorts(sai, node.getHostOnHostPortGroup());
            break;
        }

        return result;
    }

    /**
     * This method returns whether there are Restricted Host Ports within
     * the cluster passed in.
     * 
     * @param sai the <code>StorageArrayInfo</code> to which the host belongs.
     * @param cluster the <code>ClusterInfo</code> to check.
     */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo sai, ClusterInfo cluster)
    {
        boolean result = false;
        int count = cluster.getChildCount(sai);

        for( int i = 0; !result && i < count; i++ )
        {
             HostInfo childHost = (HostInfo)cluster.getChild(sai, i);
             result = hasRestrictedHostPorts(sai, childHost);
        }

        return result;
    }

    /**
     * This method returns whether there are Restricted Host Ports within
     * the host passed in.
     * 
     * @param sai the <code>StorageArrayInfo</code> to which the host belongs.
     * @param host the <code>HostInfo</code> to check.
     */
    public static boolean hasRestrictedHostPorts(StorageArrayInfo sai, HostInfo host)
    {
        boolean result = false;
        int maxRestrictedLUNs = -1;

        HostPortInfo port;

        int count = host.getChildCount(sai);
        
        HostSpecificValues[] hsvs = sai.getHostSpecificVals();

        for( int i = 0; i < count && !result; i++ )
        {
            port = (HostPortInfo)host.getChild(sai, i);

            int index = port.getHostPortTypeIndex();

            if (index >= 0 && index < hsvs.length)
            {
                maxRestrictedLUNs = hsvs[index].getMaxRestrictedLUNs();
            }
            if (maxRestrictedLUNs == RESTRICTED_HOST_TYPE_LUNS)
            {
            	result = true;
            }
        }

        return result;
    }
}
