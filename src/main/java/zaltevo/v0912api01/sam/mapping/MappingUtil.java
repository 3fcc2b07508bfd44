package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.symbol.HostSpecificValues;

/**
 * This is an utility class for Mapping
 */
public class MappingUtil {
	/*
	 * The maximum number of LUNs that marks a host port type as restricted.
	 */
	static final int RESTRICTED_HOST_TYPE_LUNS = 32;
	
	/**
	 * This can not be instantiated.
	 */
	private MappingUtil() {
		super();
	}

	/**
	 * Calculate the number of LUNs allowed for this host object
	 * and return the number that can be mapped for it.
	 *
	 * @param info The SA we are mapping on.
	 * @param hostInfo The HostInfo of the host.
	 * @return The number of LUNs allowed
	 */
	public static int findNumberOfLUNsAllowed( StorageArrayInfo info, HostInfo hostInfo )
	{
		// Get the feature data
		HostSpecificValues hostSpecificVals[] = info.getHostSpecificVals();
		int maxLunsForFeatureKey = info.getFeatureParameters().getMappableLUNCount();

		// Make sure the host ports will accept this many LUNs
		int numHostPorts = hostInfo.getChildCount(info);

		for (int i=0; i<numHostPorts; i++) {

			// Get the contributing host port type
			HostPortInfo hpi = (HostPortInfo) hostInfo.getChild(info, i);
			int hostPortTypeIndex = hpi.getHostPortTypeIndex();
			int maxLunsForHostPortType = (
					( hostPortTypeIndex >= 0 && hostPortTypeIndex < hostSpecificVals.length ) ?
							hostSpecificVals[hostPortTypeIndex].getMaxRestrictedLUNs() :
								99999);

			if ( maxLunsForHostPortType < maxLunsForFeatureKey ) {
				maxLunsForFeatureKey = maxLunsForHostPortType;
			}
		}

		return maxLunsForFeatureKey;
	}

	/**
	 * Calculate the number of LUNs allowed for this cluster object
	 * and return the number that can be mapped for it.
	 *
	 * @param info The SA we are mapping on.
	 * @param node The cluster object of the cluster.
	 * @return The number of LUNs allowed
	 */
	public static int findNumberOfLUNsAllowed( StorageArrayInfo info, ClusterInfo node )
	{
		// Get the feature data
		int numHosts = node.getChildCount( info );
	    int maxLunsForFeatureKey = info.getFeatureParameters().getMappableLUNCount();

		// Make sure the host ports will accept this many LUNs
		for (int i=0; i<numHosts; i++) {
			HostInfo hostNode = (HostInfo) node.getChild(info, i);

			// Keep the lowest limit for this cluster
            int maxLunsForHostPortType = findNumberOfLUNsAllowed(info, hostNode);
			if ( maxLunsForHostPortType < maxLunsForFeatureKey ) {
				maxLunsForFeatureKey = maxLunsForHostPortType;
			}
		}
		return maxLunsForFeatureKey;

	}
	/**
	 * Return true if specified mapping tree node has restricted host port
	 * @param info The SA we are mapping on.
	 * @param node The MappingTreeNode that needs to be checked
	 * @return boolean true if restricted host port exists else false
	 */
	public static boolean hasRestrictedHostPorts( StorageArrayInfo info, MappingTreeNode node ) {
		boolean hasRestrictedHosts = false;

		switch(node.getType()) {
		case MappingTreeNode.NODE_HOST_GROUP:
			hasRestrictedHosts =  MappingUtil.hasRestrictedHostPorts(info, (ClusterInfo) node.getInfoObject());
			break;
		case MappingTreeNode.NODE_HOST : 
			hasRestrictedHosts =  MappingUtil.hasRestrictedHostPorts(info, (HostInfo) node.getInfoObject());
			break;
		case MappingTreeNode.NODE_HOST_PORT_GROUP : 
			// for host port group check the host the group belongs to
			hasRestrictedHosts =  MappingUtil.hasRestrictedHostPorts(info, node.getHostOnHostPortGroup());
			break;
		case MappingTreeNode.NODE_HOST_PORT : 
			// for host port check the host the port belongs to
			hasRestrictedHosts =  MappingUtil.hasRestrictedHostPorts(info, ((HostPortInfo)node.getInfoObject()).getHostInfo());
			break;
		case MappingTreeNode.NODE_DEFAULT_GROUP:
			int childCount = node.getChildCount();
			for (int childIndex = 0; childIndex < childCount && !hasRestrictedHosts; childIndex++  ){
				MappingTreeNode childNode = (MappingTreeNode)node.getChildAt(childIndex);
				if (childNode.getType() == MappingTreeNode.NODE_HOST_GROUP){
					hasRestrictedHosts =  MappingUtil.hasRestrictedHostPorts(info, (ClusterInfo) childNode.getInfoObject());
				} else if (childNode.getType() == MappingTreeNode.NODE_HOST) {
					hasRestrictedHosts =  MappingUtil.hasRestrictedHostPorts(info, (HostInfo) childNode.getInfoObject());
				}
			}
			break;
		}
		return hasRestrictedHosts;
	}

	/**
	 * @return boolean true if restricted host port exists else false
	 */
	public static boolean hasRestrictedHostPorts( StorageArrayInfo info, ClusterInfo hosts )
	{
		boolean hasRestrictedHostPort = false;
		int numHosts = hosts.getChildCount( info );

		// Check each host of the cluster
		for (int i=0; i<numHosts && !hasRestrictedHostPort; i++) {
			hasRestrictedHostPort = MappingUtil.hasRestrictedHostPorts(info, (HostInfo) hosts.getChild(info, i));
		}
		return hasRestrictedHostPort;
	}

	/**
	 * @return boolean true if restricted host port exists else false
	 */
	public static boolean hasRestrictedHostPorts( StorageArrayInfo info, HostInfo host )
	{
		boolean rc = false;
        int maxLunsForHostPortType = -1;
		// Check each host port of the host
		int numHostPorts = host.getChildCount(info);

        HostSpecificValues hostSpecificVals[] = info.getHostSpecificVals();
		for (int i=0; i<numHostPorts; i++) {

			// Get the contributing host port type
			HostPortInfo hpi = (HostPortInfo) host.getChild(info, i);
			int hostPortTypeIndex = hpi.getHostPortTypeIndex();

			if( hostPortTypeIndex >= 0 && hostPortTypeIndex < hostSpecificVals.length ) {
                maxLunsForHostPortType = hostSpecificVals[hostPortTypeIndex].getMaxRestrictedLUNs();
            } else {
                continue;   //  This means the host is pointing to a bad host type so it does not have restricted host port:
            }

			if ( maxLunsForHostPortType == RESTRICTED_HOST_TYPE_LUNS ) {
                rc = true;
                break;
            }
		}
		return rc;
	}

}
