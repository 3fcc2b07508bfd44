/*
 * Represents the storage array's default mappings as a tree node whose children are the
 * storage-array-controlled clusters followed by the storage-array-controlled hosts that belong to
 * no cluster. Its mappings are the LUN mappings that have no topology element. Both arrays are
 * built lazily from the StorageArrayInfo passed in and cached until refresh() clears them, so
 * getChild and getChildCount see array changes only after a refresh. hasUTMMapping always discards
 * the cached mappings and rebuilds them before checking.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

public class DefaultMappingsCluster implements TopologyElement
{
	TopologyElement[]			m_Children;
	UserAssignedLabel			m_Label = new UserAssignedLabel();
	LunMappingInfo[]			m_Mappings;

	public DefaultMappingsCluster(StorageArrayInfo sa)
	{
		m_Label.setValue(UnicodeTranslator.getBytes(Resource.getString("TREE_DEFAULT_CLUSTER")));
	}

	public UserAssignedLabel getLabel()
	{
		return m_Label;
	}

	public void refresh()
	{
		m_Children = null;
		m_Mappings = null;
	}
	
	
	public void buildChildArray(StorageArrayInfo storageArray)
	{
		// Once built, the child array is reused even if a different StorageArrayInfo is passed,
		// until refresh() nulls it.
		if (m_Children != null)
			return;
			
		HostInfo[] hostInfos = storageArray.getHostInfos();
		ClusterInfo[] clusterInfos = storageArray.getClusterInfos();
		
		// A first pass counts the children so the array is sized exactly; the filling passes below
		// must use the same tests, or childIndex overruns the array or leaves null slots. For
		// example, 2 controlled clusters and 3 controlled hosts, one of them clustered, give 4
		// children, with the clusters first.
		int saHosts = 0;
		
		for (int i = 0; i < clusterInfos.length; i++)
		{
			if (clusterInfos[i].getIsSAControlled())
				saHosts++;
		}
		
		for (int i = 0; i < hostInfos.length; i++)
		{
			if (!hostInfos[i].getIsSAControlled())
				continue;
				
			// A host that belongs to a cluster is left out, so only unclustered hosts become
			// direct children.
			if (hostInfos[i].getClusterInfo() != null)
				continue;
			
			saHosts++;
		}
		
		//Assemble an array of the SA-controlled clusters and unclustered hosts.
		m_Children = new TopologyElement[saHosts];

		int	childIndex = 0;
		for (int i = 0; i < clusterInfos.length; i++)
		{
			if (clusterInfos[i].getIsSAControlled())
			{
				m_Children[childIndex] = clusterInfos[i];
				childIndex++;
			}
		}
		for (int i = 0; i < hostInfos.length; i++)
		{
			if (!hostInfos[i].getIsSAControlled())
				continue;
				
			if (hostInfos[i].getClusterInfo() != null)
				continue;
				
			m_Children[childIndex] = hostInfos[i];
			childIndex++;
		}
	}
	
	
	public TopologyElement getChild(StorageArrayInfo sa, int childIndex)
	{
		buildChildArray(sa);
		// childIndex is not checked and must be below getChildCount(sa).
		return m_Children[childIndex];
	}

	

	public int getChildCount(StorageArrayInfo sa)
	{
		buildChildArray(sa);
		return m_Children.length;
	}

	public boolean isLeaf()
	{
		return false;
	}
	
	public boolean hasUTMMapping(StorageArrayInfo sa)
	{
		// The cache is cleared so the check always runs against mappings freshly filtered from sa.
		m_Mappings = null;
		
		//Get the mappings and check to see if
		//any of them are UTM mappings.
		getMappings(sa);
		for (int i = 0; i < m_Mappings.length; i++)
		{
			// A mapping counts as UTM when it carries access volume info.
			if (m_Mappings[i].getAccessVolumeInfo() != null)
				return true;
		}
		
		return false;	
	}

	public ManagementObjectReference getReference()
	{
		return null;		
	}
	
	
	/**
	 * Keeps only mappings whose topology element is null, counting first and then copying so the
	 * cached array has no empty slots; an empty result is a zero-length array, not null.
	 */
	public LunMappingInfo[] getMappings(StorageArrayInfo sa)
	{
		if (m_Mappings == null)
		{
			int	mappingCount = 0;
			LunMappingInfo[] allMappings = sa.getLunMappingInfos();
			
			for (int i = 0; i < allMappings.length; i++)
			{
				if (allMappings[i].getTopologyElement() == null)
					mappingCount++;
			}
			
			m_Mappings = new LunMappingInfo[mappingCount];
			
			int	newIndex = 0;
			
			for (int i = 0; i < allMappings.length; i++)
			{
				if (allMappings[i].getTopologyElement() == null)
				{
					m_Mappings[newIndex] = allMappings[i];
					newIndex++;
				}
			}
			
		}
		
		return m_Mappings;
	}
}
