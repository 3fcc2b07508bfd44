package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

/**
 * This object is a place holder object for the default mappings cluster.
 */
public class DefaultMappingsCluster {
	
	TopologyElement[] m_Children = null;	
	UserAssignedLabel m_Label = new UserAssignedLabel();
	String m_UserLabel;
	
	LunMappingInfo[] m_Mappings = null;
		
	/**
	 * Constructs a default mappings cluster object.
	 * 
	 * @param info - The storage array info object.
	 */
	public DefaultMappingsCluster(StorageArrayInfo info) {
		m_Label.setValue(UnicodeTranslator.getBytes(Resource.getString("TREE_DEFAULT_CLUSTER")));
		m_UserLabel = Resource.getString("TREE_DEFAULT_CLUSTER");		
	}

	/**
	 * Constructs a default mappings cluster object.
	 * 
	 * @param mappingScope - Whether the mapping scope user label is used.
	 */
	public DefaultMappingsCluster(boolean mappingScope) {
		m_Label.setValue(UnicodeTranslator.getBytes(Resource.getString("TREE_DEFAULT_CLUSTER")));
		if (mappingScope) {
			m_UserLabel = Resource.getString("MAPPING_SCOPE_DEFAULT_CLUSTER");
		} else {
			m_UserLabel = Resource.getString("TREE_DEFAULT_CLUSTER");
		}
	}
	
	public String getUserLabel(){
		return m_UserLabel;
	}
	
	/**
	 * Returns the user assigned label.
	 * 
	 * @return The user assigned label.
	 */
	public UserAssignedLabel getLabel() {
		return m_Label;
	}
	
	/**
	 * Returns this objects management object reference.
	 * 
	 * @return This objects management object reference.
	 */
	public ManagementObjectReference getReference() {
		return null;
	}

	public void refresh() {
		m_Children = null;
		m_Mappings = null;
	}
    
	public boolean isLeaf() {
		return false;
	}
	
	public boolean hasUTMMapping(StorageArrayInfo info) {
		m_Mappings = null;
		
		getMappings(info);
		for (int c = 0; c < m_Mappings.length; c++) {
			if (m_Mappings[c].getAccessVolumeInfo() != null) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * The default group reaches every host of the storage array, so it can
	 * carry protection information only when all the hosts access with it.
	 */
	public boolean isProtectionInformationCapable(StorageArrayInfo info) {
		HostInfo[] hosts = info.getHostInfos();
		for (int c = 0; c < hosts.length; c++) {
			if (!hosts[c].getProtectionInformationCapableAccessMethod()) {
				return false;
			}
		}
		return true;
	}

	// Collects the mappings that have no topology element
	public LunMappingInfo[] getMappings(StorageArrayInfo info) {
		if (m_Mappings == null) {
			int defaultMappings = 0;
			LunMappingInfo[] mappings = info.getLunMappingInfos();
			for (int c = 0; c < mappings.length; c++) {
				if (mappings[c].getTopologyElement() == null) {
					defaultMappings++;
				}
			}
			m_Mappings = new LunMappingInfo[defaultMappings];
			int index = 0;
			for (int c = 0; c < mappings.length; c++) {
				if (mappings[c].getTopologyElement() == null) {
					m_Mappings[index++] = mappings[c];
				}
			}
		}
		
		return m_Mappings;
	}
}
