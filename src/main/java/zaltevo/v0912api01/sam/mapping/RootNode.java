/*
 * Builds and caches the top level of a storage array's mapping tree. The child list holds the
 * default mappings cluster first, then every cluster not under SA control, then every host that is
 * neither under SA control nor in a cluster. Each child accessor calls buildChildArray first, so
 * the list is filled from the passed StorageArrayInfo on first use. refresh discards the cached
 * list, rebuilds it and resets the label from a formatted resource string.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.symbol.UnicodeTranslator;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

import java.text.MessageFormat;

class RootNode implements TopologyElement
{
	UserAssignedLabel label;
	TopologyElement[] children;
	DefaultMappingsCluster m_DefaultCluster;

	public RootNode(StorageArrayInfo storageArrayInfo)
	{
		label = new UserAssignedLabel();
		refresh(storageArrayInfo);
	}

	public UserAssignedLabel getLabel()
	{
		return label;
	}

	public void refresh(StorageArrayInfo storageArrayInfo)
	{
		// Clearing the cache forces the rebuild below, which also creates m_DefaultCluster on
		// first use, before its refresh is called.
		children = null;
		buildChildArray(storageArrayInfo);
		String[] stringArray = {storageArrayInfo.getUserAssignedLabel()};
		String msgString = MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"), stringArray);
		label.setValue(UnicodeTranslator.getBytes(msgString));
		m_DefaultCluster.refresh();
	}

	public DefaultMappingsCluster getDefaultMappingsCluster(StorageArrayInfo storageArrayInfo)
	{
		buildChildArray(storageArrayInfo);
		return m_DefaultCluster;
	}

	public void buildChildArray(StorageArrayInfo storageArrayInfo)
	{
		// A built list is reused until refresh clears it, so later calls ignore changes in the
		// passed array info.
		if (children != null)
		{
			return;
		}

		ClusterInfo[] clusterInfos = storageArrayInfo.getClusterInfos();
		HostInfo[] hostInfos = storageArrayInfo.getHostInfos();

		int count = 0;

		for (int i = 0; i < clusterInfos.length; ++i)
		{
			if (!clusterInfos[i].getIsSAControlled())
			{
				++count;
			}
		}

		for (int i = 0; i < hostInfos.length; ++i)
		{
			// Clustered hosts are left out here, and both filters must match the fill loops below
			// or idx would overrun or leave null slots; with two clusters (one SA-controlled) and
			// three free hosts (one clustered), count is 3 and the array length is 4.
			if (!hostInfos[i].getIsSAControlled() && hostInfos[i].getClusterInfo() == null)
			{
				++count;
			}
		}

		// leave room for DefaultMappingsCluster
		children = new TopologyElement[count + 1];

		// The default cluster survives rebuilds, so refresh updates the same object.
		if (m_DefaultCluster == null)
		{
			m_DefaultCluster = new DefaultMappingsCluster(storageArrayInfo);
		}

		int idx = 0;

		children[idx++] = m_DefaultCluster;

		for (int i = 0; i < clusterInfos.length; ++i)
		{
			if (!clusterInfos[i].getIsSAControlled())
			{
				children[idx++] = clusterInfos[i];
			}
		}

		for (int i = 0; i < hostInfos.length; ++i)
		{
			if (!hostInfos[i].getIsSAControlled() && hostInfos[i].getClusterInfo() == null)
			{
				children[idx++] = hostInfos[i];
			}
		}
	}

	public TopologyElement getChild(StorageArrayInfo storageArrayInfo, int childIndex)
	{
		buildChildArray(storageArrayInfo);
		// Index 0 is always the default cluster; an index outside 0..count throws
		// ArrayIndexOutOfBoundsException.
		return children[childIndex];
	}

	public int getChildCount(StorageArrayInfo storageArrayInfo)
	{
		buildChildArray(storageArrayInfo);
		return children.length;
	}

	public boolean isLeaf()
	{
		return false;
	}

	public ManagementObjectReference getReference()
	{
		return null;
	}

	public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo)
	{
		return storageArrayInfo.getLunMappingInfos();
	}

	public boolean hasUTMMapping(StorageArrayInfo storageArrayInfo)
	{
		return m_DefaultCluster.hasUTMMapping(storageArrayInfo);
	}

}
