package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IbInterface;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SATAInterface;
import zaltevo.v1153api1.symbol.SasInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

public class MappingUtil {

	final static int RESTRICTED_HOST_TYPE_LUNS = 32;
	public static final int IBMi_RESTRICTED_LUN = 0;

	private static final TraceComponent MAPPING = Trace.getComponent(115);
	
	static final int MAX_GUI_MAPPINGS_PER_VOLUME = 1;

	private MappingUtil() {
		// no default constructor
	}

	public static int findNumberOfLUNsAllowed(StorageArrayInfo storageArrayInfo, HostInfo hostInfo)
	{
		int maxLUNs = storageArrayInfo.getFeatureParameters().getMappableLUNCount();
		int hostTypeIndex = hostInfo.getHostTypeIndex();

		int numLUNs;
		if (storageArrayInfo.getHostValuesByIndex(hostTypeIndex) != null)
		{
			numLUNs = storageArrayInfo.getHostValuesByIndex(hostTypeIndex).getHostSpecificValues()
					.getMaxRestrictedLUNs();
		} else
		{
			numLUNs = 99999;
		}

		if (numLUNs < maxLUNs)
		{
			maxLUNs = numLUNs;
		}

		return maxLUNs;
	}

	public static int findNumberOfLUNsAllowed(StorageArrayInfo storageArrayInfo, ClusterInfo clusterInfo)
	{
		int numHosts = clusterInfo.getChildCount(storageArrayInfo);
		int maxLUNs = storageArrayInfo.getFeatureParameters().getMappableLUNCount();
		int numLUNs;

		for (int i = 0; i < numHosts; i++)
		{
			HostInfo host = (HostInfo) clusterInfo.getChild(storageArrayInfo, i);
			numLUNs = findNumberOfLUNsAllowed(storageArrayInfo, host);
			if (numLUNs < maxLUNs)
				maxLUNs = numLUNs;
		}

		return maxLUNs;
	}

	public static int findNumberOfLUNsAllowed(StorageArrayInfo storageArrayInfo, Object mappingCandidate)
	{
		int maximumVisibleLUNs = 0;
		if (mappingCandidate == null){
			maximumVisibleLUNs = storageArrayInfo.getDefaultHostValue().getHostSpecificValues().getMaxRestrictedLUNs();
		} else if (mappingCandidate instanceof ClusterInfo){
			maximumVisibleLUNs = findNumberOfLUNsAllowed(storageArrayInfo,
					(ClusterInfo) mappingCandidate);
		} else if (mappingCandidate instanceof HostInfo){
			maximumVisibleLUNs = findNumberOfLUNsAllowed(storageArrayInfo,
					(HostInfo) mappingCandidate);
		}
		return maximumVisibleLUNs;
	}

	public static boolean hasRestrictedHostPorts(StorageArrayInfo storageArrayInfo, MappingTreeNode mappingNode)
	{
		boolean restrictedPortsExist = false;
		switch (mappingNode.getType())
		{
			case 2 :
				restrictedPortsExist = hasRestrictedLuns(storageArrayInfo,
						(HostInfo) mappingNode.getInfoObject());
				break;
			case 1 :
				restrictedPortsExist = hasRestrictedHostPorts(storageArrayInfo,
						(ClusterInfo) mappingNode.getInfoObject());
				break;
			case 4 :
				int childCount = mappingNode.getChildCount();
				MappingTreeNode child;
				for (int i = 0; i < childCount && !restrictedPortsExist; i++)
				{
					child = (MappingTreeNode) mappingNode.getChildAt(i);
					if (child.getType() == 1)
					{
						restrictedPortsExist = hasRestrictedHostPorts(storageArrayInfo,
								(ClusterInfo) child.getInfoObject());
					} else if (child.getType() == 2)
					{
						restrictedPortsExist = hasRestrictedLuns(storageArrayInfo,
								(HostInfo) child.getInfoObject());
					}
				}
				break;
			default :
				break;

		}

		return restrictedPortsExist;
	}

	public static boolean hasRestrictedHostPorts(StorageArrayInfo storageArrayInfo, ClusterInfo clusterInfo)
	{
		int hostCount = clusterInfo.getChildCount(storageArrayInfo);
		boolean restrictedPortsExist = false;
		HostInfo hostInfo;
		for (int i = 0; i < hostCount && !restrictedPortsExist; i++)
		{
			hostInfo = (HostInfo) clusterInfo.getChild(storageArrayInfo, i);
			restrictedPortsExist = hasRestrictedLuns(storageArrayInfo, hostInfo);
		}
		return restrictedPortsExist;
	}

	@SuppressWarnings("deprecation")
    public static boolean hasRestrictedLuns(StorageArrayInfo storageArrayInfo, HostInfo hostInfo)
	{
		int numLUNs = -1;
		boolean restrictedLunsExist = false;
		int hostTypeIndex = hostInfo.getHostTypeIndex();
		if (storageArrayInfo.getHostValuesByIndex(hostTypeIndex) != null)
		{
			numLUNs = storageArrayInfo.getHostValuesByIndex(hostTypeIndex).getHostSpecificValues()
					.getMaxRestrictedLUNs();

			if (numLUNs == RESTRICTED_HOST_TYPE_LUNS)
				restrictedLunsExist = true;
		}
		return restrictedLunsExist;
	}

	/**
	 * @param infoObjectToMap
	 *            Either a Cluster (ClusterInfo object) or a Host (HostInfo object)
	 * @param volumeInfo
	 *            A volume (VolumeInfo object)
	 * @return true if the cluster or host is already mapped to that volume
	 */
	public static boolean isMapped(StorageArrayInfo storageArrayInfo, Object infoObjectToMap, VolumeInfo volumeInfo)
	{

		boolean isMapped = false;
		ArrayList hostsInSelectedCluster = new ArrayList();
		ArrayList hostsInMappedCluster = new ArrayList();

		HostInfo[] allHosts = storageArrayInfo.getHostInfos();
		LunMappingInfo[] mappings = storageArrayInfo.getLunMappingInfoFor(volumeInfo.getVolumeRef());

		TopologyElement[] mappedElements = new TopologyElement[mappings.length];
		for (int i = 0; i < mappings.length; i++)
		{
			mappedElements[i] = mappings[i].getTopologyElement();
		}

		if (infoObjectToMap instanceof ClusterInfo)
		{
			for (int i = 0; i < allHosts.length; i++)
			{
				if (allHosts[i].getClusterInfo() != null)
				{
					if (allHosts[i].getClusterInfo().equals(infoObjectToMap))
					{
						hostsInSelectedCluster.add(allHosts[i]);
					}
				}
			}
		}

		for (int i = 0; i < mappedElements.length; i++)
		{
			if (mappedElements[i] == null)
				return true;

			else if (mappedElements[i].equals(infoObjectToMap))
			{
				return true;
			} else if (mappedElements[i] instanceof HostInfo)
			{
				// the case for a host mapping
				// check a cluster to see if this host belongs to that cluster
				for (int j = 0; j < hostsInSelectedCluster.size(); j++)
				{
					if (mappedElements[i].equals(hostsInSelectedCluster.get(j)))
					{
						// check if we are mapping this host individually or to a cluster it
						// belongs to
						// if its by its self-self mappings are allowed
						// if its a cluster to a host that belongs to it then its not allowed
						return true;
					}
				}
			} else if (mappedElements[i] instanceof ClusterInfo)
			{
				// the case for a cluster mapping
				// find all hosts which are mapped to this cluster then check
				// if any of them is the same as the one we want to map

				// check if trying to map cluster or host that's already mapped to a cluster
				for (int j = 0; j < allHosts.length; j++)
				{
					if (allHosts[j].getClusterInfo() != null)
					{
						if (allHosts[j].getClusterInfo().equals(mappedElements[i]))
							hostsInMappedCluster.add(allHosts[j]);
					}
				}

				for (int j = 0; j < hostsInMappedCluster.size(); j++)
				{
					if (hostsInMappedCluster.get(j).equals(infoObjectToMap))
					{
						return true;
					}
				}
			}
		}
		return isMapped;
	}

	public static final Integer[] getAvailableLUNs(StorageArrayInfo storageArrayInfo, TopologyElement mappingElement)
	{
		int allowedLunCount = findNumberOfLUNsAllowed(storageArrayInfo, mappingElement);
		return getAvailableLUNs(storageArrayInfo, mappingElement, allowedLunCount);
	}

	/**
	 * This method returns a list available LUNs for the cluster/host passed to it.
	 *
	 * @param mappingCandidate
	 *            Cluster or Host to be mapped
	 * @param maximumVisibleLUNs
	 *            Maximum number of LUNS the host can use
	 */
	public static Integer[] getAvailableLUNs(StorageArrayInfo storageArrayInfo, Object mappingCandidate,
			int maximumVisibleLUNs)
	{
		ArrayList availableLUNList = new ArrayList();
		LunMappingInfo[] lunMappingInfos;

		// initialize the available LUN array with allowed numbers
		for (int i = 0; i < maximumVisibleLUNs; i++)
		{
			availableLUNList.add(Integer.valueOf(i));
		}

		// Remove lun 0 if not compatible with any other hosts in the cluster
		if (((mappingCandidate == null) || (mappingCandidate instanceof TopologyElement))
				&& !isMapableToLun0(storageArrayInfo, (TopologyElement) mappingCandidate))
			availableLUNList.remove(Integer.valueOf(0));

		if (mappingCandidate == null)
		{
			// remove LUNs that aren't available to ANY host or cluster
			lunMappingInfos = LunMappingInfo.getDefaultMappings(storageArrayInfo);
			for (int i = 0; i < lunMappingInfos.length; i++)
			{
				removeLunsFromLunList(availableLUNList, lunMappingInfos[i]);
			}
		} else if (mappingCandidate instanceof ClusterInfo)
		{

			// remove LUNs that aren't available to ALL the hosts in the cluster
			int loopCount = ((ClusterInfo) mappingCandidate).getMappings(storageArrayInfo).length;
			for (int i = 0; i < loopCount; i++)
			{
				removeLunsFromLunList(availableLUNList, ((ClusterInfo) mappingCandidate)
						.getMappings(storageArrayInfo)[i]);
			}

			// remove LUNs that aren't available to each host in the cluster
			loopCount = ((ClusterInfo) mappingCandidate).getChildCount(storageArrayInfo);
			for (int i = 0; i < loopCount; i++)
			{
				lunMappingInfos = ((ClusterInfo) mappingCandidate).getChild(storageArrayInfo, i)
						.getMappings(storageArrayInfo);
				for (int j = 0; j < lunMappingInfos.length; j++)
				{
					removeLunsFromLunList(availableLUNList, lunMappingInfos[j]);
				}
			}

			// remove luns mapped with defaultAccess mappings (MapToLun0 workaround)
			// use the default only if the target is a SAControlled cluster
			ClusterInfo cluster = (ClusterInfo) mappingCandidate;
			if (cluster.getIsSAControlled())
			{
				lunMappingInfos = (new DefaultMappingsCluster(storageArrayInfo)).getMappings(storageArrayInfo);
				for (int i = 0; i < lunMappingInfos.length; i++)
				{
					if (lunMappingInfos[i].getAccessVolumeInfo() != null)
						removeLunsFromLunList(availableLUNList, lunMappingInfos[i]);
				}
			}

		} else if (mappingCandidate instanceof HostInfo)
		{
			// remove LUNs that aren't available to this particular host
			int loopCount = ((HostInfo) mappingCandidate).getMappings(storageArrayInfo).length;
			for (int i = 0; i < loopCount; i++)
			{
				removeLunsFromLunList(availableLUNList, ((HostInfo) mappingCandidate)
						.getMappings(storageArrayInfo)[i]);
			}

			// remove LUNs that aren't available to the cluster (if there is one)
			ClusterInfo cluster = ((HostInfo) mappingCandidate).getClusterInfo();
			if (cluster != null)
			{
				lunMappingInfos = ((HostInfo) mappingCandidate).getClusterInfo().getMappings(storageArrayInfo);
				for (int i = 0; i < lunMappingInfos.length; i++)
				{
					removeLunsFromLunList(availableLUNList, lunMappingInfos[i]);
				}

				if (cluster.getIsSAControlled())
				{
					lunMappingInfos = (new DefaultMappingsCluster(storageArrayInfo)).getMappings(storageArrayInfo);
					for (int i = 0; i < lunMappingInfos.length; i++)
					{
						if (lunMappingInfos[i].getAccessVolumeInfo() != null)
							removeLunsFromLunList(availableLUNList, lunMappingInfos[i]);
					}
				}

			} else if (((HostInfo) mappingCandidate).getIsSAControlled())
			{

				// remove luns mapped with defaultAccess mappings (MapToLun0 workaround)
				// use the default only if the target is a SAControlled host
				lunMappingInfos = (new DefaultMappingsCluster(storageArrayInfo)).getMappings(storageArrayInfo);
				for (int i = 0; i < lunMappingInfos.length; i++)
				{
					if (lunMappingInfos[i].getAccessVolumeInfo() != null)
						removeLunsFromLunList(availableLUNList, lunMappingInfos[i]);
				}
			}
		}

		Integer[] availableLUNs = new Integer[availableLUNList.size()];
		availableLUNList.toArray(availableLUNs);
		return availableLUNs;

	}

	/**
	 * @param element
	 * @return true if the element is null, or if LUN 0 is not mapped for it and all other hosts of
	 *         its cluster restrict LUN 0. false otherwise, and for elements that are neither a
	 *         HostInfo nor a ClusterInfo.
	 */
	public static boolean isIBMiCompliable(StorageArrayInfo saInfo, TopologyElement element)
	{
		ClusterInfo clusterInfo = null;
		LunMappingInfo[] lunMappingInfos = null;

		if (element == null)
			return true;

		if (element.getType() == 1)
		{
			// Check to see if the default is set if host is individually
			lunMappingInfos = ((HostInfo) element).getMappings(saInfo);
			if (isLunMapped(lunMappingInfos, 0))
				return false;

			// Get the cluster
			clusterInfo = ((HostInfo) element).getClusterInfo();
		} else if (element.getType() == 0)
		{
			clusterInfo = (ClusterInfo) element;
		} else
		{
			// Not cluster or host...
			return false;
		}

		// Check for cluster
		if (clusterInfo != null)
		{
			// Check to see if the default is set if host is clustered
			lunMappingInfos = clusterInfo.getMappings(saInfo);
			if (clusterInfo.getIsSAControlled())
			{
				lunMappingInfos = saInfo.getLunMappingInfos();
				for (int i = 0; i < lunMappingInfos.length; i++)
				{
					if (lunMappingInfos[i].getTopologyElement() == null)
					{
						if (lunMappingInfos[i].getLun() == 0)
							return false;
					}
				}
			} else if (isLunMapped(lunMappingInfos, 0))
				return false;

			// Now check each host configuration
			TopologyElement[] hostList = clusterInfo.getChildren();
			for (TopologyElement child : hostList)
			{
				if (!child.equals(element))
				{
					if (child.getType() == 1 && !isRestrictedLun0(saInfo, (HostInfo) child))
						return false;
				}
			}
		}
		return true;
	}

	/**
	 * Determines whether element is MapableToLun0 compliant.
	 *
	 *
	 * @param element
	 * @return true if no host concerned by the element restricts LUN 0. false otherwise, and for
	 *         elements that are neither a HostInfo nor a ClusterInfo.
	 */
	public static boolean isMapableToLun0(StorageArrayInfo saInfo, TopologyElement element)
	{
		ClusterInfo clusterInfo = null;

		if (element == null)
		{
			if (saInfo.getDefaultHostValue().getHostSpecificValues().getRestrictedLun0())
				return false;

			ClusterInfo[] clusterInfos = saInfo.getClusterInfos();
			for (ClusterInfo cluster : clusterInfos)
			{
				if (cluster.getIsSAControlled())
				{
					TopologyElement[] hostList = cluster.getChildren();
					for (TopologyElement child : hostList)
					{
						// Check each child in the SA controlled cluster
						if (child.getType() == 1)
						{
							if (isRestrictedLun0(saInfo, (HostInfo) child))
								return false;
						}
					}
				}
			}
		} else if (element.getType() == 1)
		{
			clusterInfo = ((HostInfo) element).getClusterInfo();

			if (clusterInfo == null)
			{
				if (isRestrictedLun0(saInfo, (HostInfo) element))
				{
					// isMapableToLun0 is false if restricted_lun0 is set
					return false;
				}
			}
		} else if (element.getType() == 0)
		{
			clusterInfo = (ClusterInfo) element;
		} else
		{
			// Not cluster or host...
			return false;
		}

		if (clusterInfo != null)
		{
			// Now check each host configuration
			TopologyElement[] hostList = clusterInfo.getChildren();
			for (TopologyElement child : hostList)
			{
				if (child.getType() == 1)
				{
					if (isRestrictedLun0(saInfo, ((HostInfo) child)))
						return false;
				}
			}
		}

		return true;
	}

	public static boolean isRestrictedLun0(StorageArrayInfo storageArrayInfo, HostInfo element)
	{
		return (storageArrayInfo.getHostValuesByIndex(storageArrayInfo.getHostOSTypeIndex(element))
				.getHostSpecificValues().getRestrictedLun0());
	}

	private static boolean isLunMapped(LunMappingInfo[] lunMappingInfos, int lun)
	{
		for (int i = 0; lunMappingInfos != null && i < lunMappingInfos.length; i++)
		{
			if (lunMappingInfos[i].getLun() == lun)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Remove the mapping LUN from the list of available LUNs if there is one
	 *
	 * @param lunList
	 * @param lunMapping
	 */
	private static void removeLunsFromLunList(ArrayList lunList, LunMappingInfo lunMapping)
	{
		final int lunCount = lunList.size();

		// Nothing left to remove
		if (lunCount == 0)
			return;

		// See if no need to bother searching for LUN to remove
		if (lunMapping.getLun() > ((Integer) lunList.get(lunCount - 1)).intValue())
			return;

		// Remove LUN (if present)
		for (int i = 0; i < lunCount; i++)
		{
			if (((Integer) lunList.get(i)).intValue() == lunMapping.getLun())
			{
				lunList.remove(lunList.get(i));
				return;
			}
		}
	}

	public static String getHostInterfaceTypeInString(int interfaceType){
		switch(interfaceType){
			case 5:{
				return Resource.getString("HOST_INTERFACE_ISCSI");
			}
			case 2:{
				return Resource.getString("HOST_INTERFACE_FC");
			}
			case 4:{
				return Resource.getString("HOST_INTERFACE_SAS");
			}
			case 3:{
				return Resource.getString("HOST_INTERFACE_SATA");
			}
			case 6:{
				return Resource.getString("HOST_INTERFACE_IB");
			}
			case 1:{
				return Resource.getString("HOST_INTERFACE_SCSI");
			}
			default:{
				return Resource.getString("UNKNOWN");
			}
		}
	}

	public static boolean isMixedHostCard(StorageArrayInfo storageArrayInfo){
		int i = 0;
        if (storageArrayInfo.hasFCHostIoInterfaces()){
			i++;
        }
        if (storageArrayInfo.hasIserHostIoInterfaces()){
			i++;
        }
        if (storageArrayInfo.hasIBHostIoInterfaces() && !storageArrayInfo.hasIserHostIoInterfaces()){
			i++;
        }
        if (storageArrayInfo.hasISCSIHostIoInterfaces() && !storageArrayInfo.hasIserHostIoInterfaces()){
			i++;
        }
        if (storageArrayInfo.hasSASHostIoInterfaces()){
			i++;
        }

        if (i>1){
			return true;
        } else
			return false;
	}

	/*
     * Obtain the host IO interfaces of the first controller (or of the
     * second one if the first reports none), and convert them to an array
     * of 2 IOInterfaceTypes.
     * 
     * In this case we intentionally convert iSER to the iSCSI type (5)
     *  
     */
	public static IOInterfaceTypeInfo[] getHostInterfaceInArray(StorageArrayInfo storageArrayInfo)
	{
		ControllerInfo[] contInfo = storageArrayInfo.getControllerInfos();
		IOInterfaceTypeData[] hostInterfaces = contInfo[0].getHostInterfaces();
		IOInterfaceTypeInfo[] interfaceTypeArray = new IOInterfaceTypeInfo[2];

		hostInterfaces = null != hostInterfaces ? hostInterfaces : contInfo[1].getHostInterfaces();

		if (SamUtilities.isIserInterface(hostInterfaces[0]))
		{
			interfaceTypeArray[0] = new IOInterfaceTypeInfo(new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI));
		} else
		{
			interfaceTypeArray[0] = new IOInterfaceTypeInfo(hostInterfaces[0].getInterfaceType());
		}

		for (int i = 0; i < hostInterfaces.length; i++)
		{
			if (SamUtilities.isIserInterface(hostInterfaces[i]))
				continue;
			else if (interfaceTypeArray[0].getIOInterfaceType().getValue() != hostInterfaces[i].getInterfaceType()
					.getValue())
			{
				interfaceTypeArray[1] = new IOInterfaceTypeInfo(hostInterfaces[i].getInterfaceType());
				break;
			}
		}

		return interfaceTypeArray;
	}

	/*
	 * Obtain all host IO interfaces of all controllers, and convert to an array of distinct
	 * IOInterfaceTypes.
	 * 
	 * In this case we intentionally convert iSER to the iSCSI type (5).
	 */
	public static IOInterfaceType[] getHostInterfaceTypes(StorageArrayInfo saInfo){
		ControllerInfo[] contInfo = saInfo.getControllerInfos();
	    
		Set<Integer> interfaceTypes = new HashSet<Integer>();
		
		for(ControllerInfo controller : contInfo){
			if (controller.getHostInterfaces() == null)
				continue;
			for(IOInterfaceTypeData interfaceTypeData : controller.getHostInterfaces()){

				if (SamUtilities.isIserInterface(interfaceTypeData))
					interfaceTypes.add(5);
				else{
					interfaceTypes.add(interfaceTypeData.getInterfaceType().getValue());
				}
			}
		}
		    
		IOInterfaceType[] typeArray = new IOInterfaceType[interfaceTypes.size()];

		int index = 0;
		for (Integer type : interfaceTypes) {
			typeArray[index++] = new IOInterfaceType(type);
		}
		return typeArray;
	}

	//verify that protection information is supported by all controllers
	//for the specified interface type
    public static boolean isInterfaceTypeProtectionCapable(ControllerInfo[] controllers, IOInterfaceType interfaceType) {
        boolean capable = false;
        for (ControllerInfo controllerInfo : controllers) {
            IOInterfaceTypeData[] interfaceTypeData = controllerInfo.getHostInterfaces();
            if(interfaceTypeData != null && interfaceTypeData.length > 0) {
                capable = isInterfaceTypeProtectionCapable(interfaceType, interfaceTypeData);
                if(!capable) {
                    break;
                }
            }
        }
        return capable;
    }

	public static boolean areAllInterfacesNotProtectionCapable(IOInterfaceTypeData[] interfaceTypeData) {
		boolean capable = false;

		for(IOInterfaceTypeData typeData : interfaceTypeData) {
			switch (typeData.getInterfaceType().getValue()) {
			case IOInterfaceType.IO_IF_FC:
				FibreInterface fibre = typeData.getFibre();
				capable = fibre.getProtectionInformationCapable();
				break;
			case IOInterfaceType.IO_IF_SATA:
				SATAInterface sata = typeData.getSata();
				capable = sata.getProtectionInformationCapable();
				break;
			case IOInterfaceType.IO_IF_SAS:
				SasInterface sas = typeData.getSas();
				capable = sas.getProtectionInformationCapable();
				break;
			case IOInterfaceType.IO_IF_ISCSI:
				IscsiInterface iscsi = typeData.getIscsi();
				capable = iscsi.getProtectionInformationCapable();
				break;
			case IOInterfaceType.IO_IF_IB:
				IbInterface ib = typeData.getIb();
				if(ib.getIsISERSupported() && !ib.getIsSRPSupported()){
					capable = true;
				}else if(ib.getIsSRPSupported()){
					capable = ib.getProtectionInformationCapable();
				}
				break;
			default:
				capable = false;
				MAPPING.println(Level.SEVERE, "Unknow host IO interface type is detected: {0}", typeData.getInterfaceType().getValue());
				break;
			}
			if (capable) {
				return false;
			}
		}
		return true;
	}

	public static boolean areAllInterfacesProtectionCapable(IOInterfaceTypeData[] interfaceTypeData) {
		boolean capable = false;

		for(IOInterfaceTypeData typeData : interfaceTypeData) {
			switch (typeData.getInterfaceType().getValue()) {
			case IOInterfaceType.IO_IF_FC:
				FibreInterface fibre = typeData.getFibre();
				capable = fibre.getProtectionInformationCapable();
				break;
			case IOInterfaceType.IO_IF_SATA:
				SATAInterface sata = typeData.getSata();
				capable = sata.getProtectionInformationCapable();
				break;
			case IOInterfaceType.IO_IF_SAS:
				SasInterface sas = typeData.getSas();
				capable = sas.getProtectionInformationCapable();
				break;
			case IOInterfaceType.IO_IF_ISCSI:
				IscsiInterface iscsi = typeData.getIscsi();
				capable = iscsi.getProtectionInformationCapable();
				break;
			case IOInterfaceType.IO_IF_IB:
				IbInterface ib = typeData.getIb();
				if(ib.getIsISERSupported() && !ib.getIsSRPSupported()){
					capable = true;
				}else if(ib.getIsSRPSupported()){
					capable = ib.getProtectionInformationCapable();
				}
				break;
			default:
				capable = false;
				MAPPING.println(Level.SEVERE, "Unknow host IO interface type is detected: {0}", typeData.getInterfaceType().getValue());
				break;
			}
			if (!capable) {
				break;
			}
		}
		return capable;
	}

	private static boolean isInterfaceTypeProtectionCapable(IOInterfaceType interfaceType, IOInterfaceTypeData[] interfaceTypeData) {
	    boolean capable = false;
	    boolean interfaceExists = false;

	    for(IOInterfaceTypeData typeData : interfaceTypeData) {
            switch (typeData.getInterfaceType().getValue()) {
	            case IOInterfaceType.IO_IF_FC:
	                if(interfaceType.getValue() == IOInterfaceType.IO_IF_FC){
	                    FibreInterface fibre = typeData.getFibre();
	                    capable = fibre.getProtectionInformationCapable();
	                    interfaceExists = true;
	                }
	                break;
	            case IOInterfaceType.IO_IF_SATA:
					if (interfaceType.getValue() == IOInterfaceType.IO_IF_SATA) {
	                    SATAInterface sata = typeData.getSata();
	                    capable = sata.getProtectionInformationCapable();
	                    interfaceExists = true;
	                }
	                break;
	            case IOInterfaceType.IO_IF_SAS:
					if (interfaceType.getValue() == IOInterfaceType.IO_IF_SAS) {
	                    SasInterface sas = typeData.getSas();
	                    capable = sas.getProtectionInformationCapable();
	                    interfaceExists = true;
	                }
	                break;
	            case IOInterfaceType.IO_IF_ISCSI:
					if (interfaceType.getValue() == IOInterfaceType.IO_IF_ISCSI) {
	                    IscsiInterface iscsi = typeData.getIscsi();
	                    capable = iscsi.getProtectionInformationCapable();
	                    interfaceExists = true;
	                }
	                break;
	            case IOInterfaceType.IO_IF_IB:
	                IbInterface ib = typeData.getIb();
					if (interfaceType.getValue() == IOInterfaceType.IO_IF_IB) {
	                    interfaceExists = true;
						if (ib.getIsISERSupported() && !ib.getIsSRPSupported()) {
	                        capable = true;
						} else if (ib.getIsSRPSupported()) {
	                        capable = ib.getProtectionInformationCapable();
	                    }
	                }
	                break;
					default:
                    break;
	        	}
			if(interfaceExists){
				if(!capable) {
	                break;
	            }
	        }
		}
	    return capable;
		}

	/**
	 * Returns the hosts that support protection information
	 *
	 * @param hostInfos
	 * @return HostInfo[]
	 */
	public static HostInfo[] getProtectionCapableHosts(HostInfo[] hostInfos) {

		ArrayList<HostInfo> filteredList = new ArrayList<HostInfo>();
		for (HostInfo host : hostInfos) {
			if (host.getProtectionInformationCapableAccessMethod()) {
				filteredList.add(host);
			}
		}
		HostInfo[] filteredHosts = new HostInfo[filteredList.size()];
		filteredList.toArray(filteredHosts);

		return filteredHosts;
	}

	/**
	 * Returns the clusters that support protection information
	 *
	 * @param clusterInfos
	 * @return ClusterInfo[]
	 */
	public static ClusterInfo[] getProtectionCapableClusters(ClusterInfo[] clusterInfos) {

		ArrayList<ClusterInfo> filteredList = new ArrayList<ClusterInfo>();
		for (ClusterInfo cluster : clusterInfos) {
			if (cluster.getProtectionInformationCapableAccessMethod()) {
				filteredList.add(cluster);
			}
		}
		ClusterInfo[] filteredClusters = new ClusterInfo[filteredList.size()];
		filteredList.toArray(filteredClusters);

		return filteredClusters;
	}

	/**
	 * This method will remove clusters that have mappings existing on PI enabled volumes.
	 *
	 * @param clusters
	 *            array
	 * @return array of clusters without PI enabled volumes.
	 */
	public static ClusterInfo[] removeProtectionEnabledClusters(ClusterInfo[] clusters,
			StorageArrayInfo storageArrayInfo) {

		ArrayList<ClusterInfo> filteredList = new ArrayList<ClusterInfo>();
		for (ClusterInfo clusterInfo : clusters) {
			boolean piEnabled = isPIEnabled(clusterInfo, storageArrayInfo);
			if (!piEnabled) {
				filteredList.add(clusterInfo);
			}
		}
		ClusterInfo[] filteredClusters = new ClusterInfo[filteredList.size()];
		filteredList.toArray(filteredClusters);

		return filteredClusters;
	}

	public static boolean isPIEnabled(ClusterInfo clusterInfo, StorageArrayInfo storageArrayInfo) {

		boolean hasPIEnabledVolumes = false;

		// volumes directly mapped to the cluster
		LunMappingInfo[] lunMapppings = clusterInfo.getMappings(storageArrayInfo);
		hasPIEnabledVolumes = doesMappingContainsPIEnabledVolume(lunMapppings);

		if (!hasPIEnabledVolumes) {
			// go through all the children of these clusters to see if any of them
			// have PI enabled volumes mapped to them
			TopologyElement[] topologyElements = clusterInfo.getChildren();
			hasPIEnabledVolumes = doesTopologyContainsPIEnabledVolumes(topologyElements, storageArrayInfo);
		}

		return hasPIEnabledVolumes;
	}

	public static boolean isPIEnabled(HostInfo hostInfo, StorageArrayInfo storageArrayInfo) {

		boolean hasPIEnabledVolumes = false;
		// volumes directly mapped to the host
		LunMappingInfo[] lunMapppings = hostInfo.getMappings(storageArrayInfo);
		hasPIEnabledVolumes = doesMappingContainsPIEnabledVolume(lunMapppings);

		return hasPIEnabledVolumes;
	}

	public static boolean doesMappingContainsPIEnabledVolume(LunMappingInfo[] lunMapppings) {

		boolean hasPIEnabledVolumes = false;
		VolumeInterface volumeInterface = null;
		for (LunMappingInfo mapping : lunMapppings) {
			switch (mapping.getMappingType()) {
			case 0:
				volumeInterface = mapping.getGhostVolumeInfo();
				break;
			case 1:
				volumeInterface = mapping.getVolumeInfo();
				break;
			case 2:
				volumeInterface = mapping.getAccessVolumeInfo();
				break;
			case 3:
				volumeInterface = mapping.getSnapshotVolumeInfo();
				break;
			case 4:
				volumeInterface = mapping.getPiTViewInfo();
				break;
			default:
				// do nothing
				break;
			}

			hasPIEnabledVolumes = volumeInterface.getProtectionType().getValue() > 0;
			if (hasPIEnabledVolumes) {
				break;
			}
		}
		return hasPIEnabledVolumes;
	}

	public static boolean doesTopologyContainsPIEnabledVolumes(TopologyElement[] topologyElements,
			StorageArrayInfo storageArrayInfo) {
		boolean hasPIEnabledVolumes = false;
		for (TopologyElement topology : topologyElements) {
			switch (topology.getType()) {
			case 0:
				ClusterInfo childCluster = (ClusterInfo) topology;
				hasPIEnabledVolumes = isPIEnabled(childCluster, storageArrayInfo);
				break;
			case 1:
				HostInfo childHost = (HostInfo) topology;
				hasPIEnabledVolumes = isPIEnabled(childHost, storageArrayInfo);
				break;
			default:
				// do nothing
				break;
			}

			if (hasPIEnabledVolumes) {
				break;
			}
		}
		return hasPIEnabledVolumes;
	}

	public static void sort(ClusterInfo[] clusterInfos) {
		Arrays.sort(clusterInfos, new Comparator<ClusterInfo>() {

			@Override
			public int compare(ClusterInfo clusterA, ClusterInfo clusterB) {
				return clusterA.getClusterLabel().compareTo(clusterB.getClusterLabel());
			}
		});
	}

	public static void sort(HostInfo[] hostInfos) {
		Arrays.sort(hostInfos, new Comparator<HostInfo>() {
			@Override
			public int compare(HostInfo hostA, HostInfo hostB) {
				return hostA.getHostLabel().compareTo(hostB.getHostLabel());
			}
		});
	}

	public static LunMappingInfo[] getLunMappings(final TopologyElement mappingElement, StorageArrayInfo saInfo){
		final List<LunMappingInfo> mappings = new ArrayList<LunMappingInfo>();
        for(LunMappingInfo mapping : saInfo.getLunMappingInfos()){
            if(mappingElement == null){
                if(mapping.getTopologyElement() == null){
                    mappings.add(mapping);
                }
            } else if(mappingElement.equals(mapping.getTopologyElement())){
                mappings.add(mapping);
            }
        }

        return mappings.toArray(new LunMappingInfo[mappings.size()]);

	}

	/**
	 * Returns a list of volumes which are potentially mappable
	 *
	 * @param saInfo
	 */
	public static List<VolumeInterface> getMappableVolumeInterfaces(StorageArrayInfo saInfo)
	{
		final List<VolumeInterface> mappableItems = new ArrayList<VolumeInterface>();

		// get volumes
		final List<VolumeInfo> volumeList = new ArrayList<VolumeInfo>(Arrays.asList(saInfo.getVolumeInfos(true)));
		Collections.sort(volumeList);
		mappableItems.addAll(volumeList);

		// get snapshots
		final List<SnapshotVolumeInfo> snapshotList = new ArrayList<SnapshotVolumeInfo>(
				Arrays.asList(saInfo.getSnapshotVolumeInfos()));
		Collections.sort(snapshotList);
		mappableItems.addAll(snapshotList);

		// get PIT Views
		final List<PITViewInfo> pitViewList = new ArrayList<PITViewInfo>(Arrays.asList(saInfo.getAllPITViews()));
		Collections.sort(pitViewList);
		mappableItems.addAll(pitViewList);

		// remove non mappable items
		removeUnmappableItems(mappableItems);

		return mappableItems;
	}

	public static List<VolumeInterface> getMappableVolumeInterfaces(TopologyElement topologyElement, StorageArrayInfo saInfo) {

		final List<VolumeInterface> potentiallytMappableItems = getMappableVolumeInterfaces(saInfo);
		final List<VolumeInterface> mappableItems = new ArrayList<VolumeInterface>();

		/*
		 * Filter out items that already have mappings based on type and mapping element.
		 */
		for (final VolumeInterface volume : potentiallytMappableItems) {
			if (checkVolumeMappedTo(topologyElement, volume, saInfo)) {
				continue;
			}

			mappableItems.add(volume);
		}

		return mappableItems;
	}

	private static void removeUnmappableItems(List<VolumeInterface> volumes) {
		final Iterator<VolumeInterface> iterator = volumes.iterator();
		while (iterator.hasNext()) {
			final VolumeInterface volume = iterator.next();
			// remove non mappable volume
			if (!volume.getPerms().getMapToLUN()) {
				iterator.remove();

				// remove volume that already has a mapping
			} else if (volume.getNumMappings() >= MAX_GUI_MAPPINGS_PER_VOLUME) {
				iterator.remove();
			}

			// remove repository volumes
			else if ((volume instanceof VolumeInfo) && (((VolumeInfo) volume).isRepositoryVolume()
					|| ((VolumeInfo) volume).isRepositoryVolumeInUse())) {
				iterator.remove();
			}
		}
	}

	/**
	 * Determine if a volume is mapped to a topology element
	 *
	 * @param topologyElement
	 *            the topology element of interest or null
	 * @param volume
	 *            the volume to be checked
	 * @return true if there is an existing mapping to the topologyElement (or its child topology
	 *         elements, or its parent cluster) false otherwise
	 */
	private static boolean checkVolumeMappedTo(TopologyElement topologyElement, VolumeInterface volume,
			StorageArrayInfo saInfo) {

		final List<LunMappingInfo> topologyMappings = new ArrayList<LunMappingInfo>();
		if (topologyElement == null) {
			// get default mappings
			topologyMappings.addAll(Arrays.asList(LunMappingInfo.getDefaultMappings(saInfo)));
		} else {
			// get mappings for node
			topologyMappings.addAll(Arrays.asList(topologyElement.getMappings(saInfo)));

			// get mappings of children if any
			for (final TopologyElement child : topologyElement.getChildren()) {
				topologyMappings.addAll(Arrays.asList(child.getMappings(saInfo)));
			}

			// if the selected node is a host then get the
			// mappings for the parent cluster
			if (topologyElement.getType() == 1) {
				// get parent cluster
				final ClusterInfo parentCluster = ((HostInfo) topologyElement).getClusterInfo();
				if (parentCluster != null){
					topologyMappings.addAll(Arrays.asList(parentCluster.getMappings(saInfo)));
				}
			}
		}

		final LunMappingInfo[] lunMappings = topologyMappings.toArray(new LunMappingInfo[topologyMappings.size()]);

		// return mappings
		return checkMappings(lunMappings, volume);
	}

	private static boolean checkMappings(final LunMappingInfo[] lunMappings, final VolumeInterface volume) {
		final ManagementObjectReference ref = volume.getReference();
		boolean isMapped = false;

		for (final LunMappingInfo lunMapping : lunMappings) {
			if (lunMapping.getMappingType() == 1) {
				if (lunMapping.getVolumeInfo().getReference().equals(ref)) {
					isMapped = true;
					break;
				}
			} else if (lunMapping.getMappingType() == 4) {
				if ((lunMapping.getPiTViewInfo().getBaseVolumeInfo() != null)
						&& lunMapping.getPiTViewInfo().getReference().equals(ref)) {
					isMapped = true;
					break;
				}
			} else if (lunMapping.getMappingType() == 3) {
				if ((lunMapping.getSnapshotVolumeInfo().getBaseVolumeInfo() != null)
						&& (lunMapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo() != null)
						&& lunMapping.getSnapshotVolumeInfo().getReference().equals(ref)) {
					isMapped = true;
					break;
				}
			}
		}
		return isMapped;
	}

	/**
	 * For a topologyElement and a volume, return if they are compatible given the protection
	 * information of the array and/or LUN.
	 *
	 * @param topologyElement
	 *            - The topology element
	 * @param volume
	 *            - the volume to check
	 * @return a boolean value indicating if the topology element and volume are compatible
	 */
	public static boolean isProtectionCompatible(Object topologyElement, VolumeInterface volume,
			StorageArrayInfo saInfo) {
		boolean compatible = true;

		/* check to see if the array meets the PI criteria */
		final boolean arrayPICapable = VolumeUtils.isPICriteriaMet(saInfo);
		if (arrayPICapable) {
			/* the array is capable for PI. Now check to see if the lun is supported by the client */
			boolean clientProtection = false;
			if (volume.getProtectionType().getValue() == ProtectionType.TYPE_1_PROTECTION) {
				if (topologyElement instanceof HostInfo) {
					clientProtection = ((HostInfo) topologyElement).getProtectionInformationCapableAccessMethod();
				} else if (topologyElement instanceof ClusterInfo) {
					clientProtection = ((ClusterInfo) topologyElement).getProtectionInformationCapableAccessMethod();
				} else if (topologyElement instanceof DefaultMappingsCluster) {
					clientProtection = ((DefaultMappingsCluster) topologyElement)
							.isProtectionInformationCapable(saInfo);
				}
                else if (topologyElement == null){
                    clientProtection = new DefaultMappingsCluster(saInfo).isProtectionInformationCapable(saInfo);
                } else {
                    MAPPING.println(Level.WARNING, "Unknown topologyElement: {0}", topologyElement);
                    assert(false): topologyElement;
                }
				if (!clientProtection) {
					compatible = false;
				}
			}
		}
		return compatible;
	}

	public static Set<VolumeInterface> getMappedVolumes(StorageArrayInfo storageArrayInfo){
		Set<VolumeInterface> mappedVolumes = new HashSet<VolumeInterface>();
		for(LunMappingInfo mappedInfo : storageArrayInfo.getLunMappingInfos()){
			VolumeInterface volumeInterface = storageArrayInfo.getVolumeInterfaceFor(mappedInfo.getVolumeRef());
			if(!mappedVolumes.contains(volumeInterface)){
				mappedVolumes.add(volumeInterface);
			}
		}
		return mappedVolumes;
	}

	public static String getMappedVolumeType(final LunMappingInfo lunMapping) {
		String type;

		switch (lunMapping.getMappingType()) {
		case 0:
			type = Resource.getString("GHOST_VOLUME");
			break;

		case 1:
			type = Resource.getString("STANDARD_VOLUME");
			break;

		case 2:
			type = Resource.getString("ACCESS_VOLUME");
			break;

		case 3:
			type = Resource.getString("SNAPSHOT_VOLUME");
			break;

		case 4:
			final PITInfo basePITInfo = lunMapping.getPiTViewInfo().getBasePITInfo();
			if (basePITInfo != null) {
				type = Resource.getString("PIT_VIEW");
			} else {
				type = Resource.getString("PIT_VIEW_DISABLED");
			}
			break;

		default:
			Trace.getComponent(79).println(Level.SEVERE, "MappingTableModel getColumnAt - Unknown Volume Type");
			type = "";
			break;
		}
		return type;
	}
}
