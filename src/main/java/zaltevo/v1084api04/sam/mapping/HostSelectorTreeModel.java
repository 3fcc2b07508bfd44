package zaltevo.v1084api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.tree.DefaultTreeModel;

/**
 *
 * HostSelectorTreeModel supports the Host Selector Tree data model for the
 * HostSelectorTree.
 *
 */
public class HostSelectorTreeModel extends DefaultTreeModel
{
	// A StorageArrayInfo is used to get all of the host, cluster, port, and initiator
	// info in a more wholesale manner.
	private StorageArrayInfo m_StorageArrayInfo;
	private boolean m_ShowHostChildNodes;

	/**
	 * This constructor creates a TreeModel without child nodes.
	 *
	 * @param storageArrayInfo The JAL structure from which we obtain the host, cluster
	 *      host port, and initiator information.
	 */
	public HostSelectorTreeModel(StorageArrayInfo storageArrayInfo)
	{
		this(storageArrayInfo, false);
	}

	/**
	 * This constructor creates a TreeModel where the hosts may or may not have child
	 * nodes.
	 *
	 * @param storageArrayInfo The JAL structure from which we obtain the host, cluster
	 *      host port, and initiator information.
	 * @param showHostChildNodes: This parameter determines if the host child nodes should be 
	 * populated.
	 */
	public HostSelectorTreeModel(StorageArrayInfo storageArrayInfo,
																boolean showHostChildNodes)
	{
		super(createRootNode(storageArrayInfo));
		m_ShowHostChildNodes = showHostChildNodes;
	}

	/**
	 * Create the root node in the host group tree.
	 *
	 * @param storageArrayInfo The JAL structure from which we obtain the storage array label.
	 */
	private static MappingTreeNode createRootNode(StorageArrayInfo storageArrayInfo)
	{
		String unnamed = storageArrayInfo.getUserAssignedLabel();

		if (unnamed.length() < 1) 
		{
			unnamed = Resource.getString("UNKNOWN_ARRAY_NAME"); 
		}
		
		String storageArrayLabel =
				Resource.getString("ROOT_NODE_STORAGE_ARRAY"); // $NON-NLS-1$
		
		MappingTreeNode rootNode = new MappingTreeNode(MessageFormat.format(storageArrayLabel,
				unnamed));
		// Storage array node type
		rootNode.setType(0);
		
		return rootNode;
	}

	/**
	 * This is the entry point into the model building.  It will flush out any
	 * old information and remodel this tree with new information from the updated storage
	 * array info.
	 *
	 * @param storageArrayInfo The JAL structure from which we obtain the host, cluster
	 *      host port, and initiator information.
	 */
	protected void populateTree(StorageArrayInfo storageArrayInfo)
	{
		MappingTreeNode rootNode = (MappingTreeNode)getRoot();

		m_StorageArrayInfo = storageArrayInfo;

		// Put the whole tree in an inactive state, then when we add a node make it active.
		// This helps us weed out the old data intelligently.
		setChildNodesInactive(null);

		// Update the root node.
		rootNode.update(createRootNode(m_StorageArrayInfo));
		nodeChanged(rootNode);

		// Get all of our hosts.
		HostInfo[] hostInfoArray = m_StorageArrayInfo.getHostInfos();
		
		ClusterInfo[] clusterArrayInfo = m_StorageArrayInfo.getClusterInfos();
		Arrays.sort(clusterArrayInfo, new TreeNodeComparator());
		// Build the entire tree structure.
		for (int clusterIdx = 0; clusterIdx < clusterArrayInfo.length; clusterIdx++)
		{
			// Create a cluster node
			String clusterLabel = MessageFormat.format(Resource.getString(
					"CLUSTER_NODE_LABEL"), // $NON-NLS-1$
					clusterArrayInfo[clusterIdx].getClusterLabel());
			MappingTreeNode clusterNode = new MappingTreeNode(clusterLabel);
			// Cluster node type
			clusterNode.setType(1);
			// Before add the node we should set the reference data object.
			clusterNode.setInfoObject(clusterArrayInfo[clusterIdx]);
			
			// Make sure any new nodes are active, update old nodes as necessary.
			clusterNode = addNodeToDataModel(rootNode, clusterNode);

			// Fill in our host children
			addHostsToHostGroup(clusterNode, hostInfoArray);

			setStoragePartitionsIcon(clusterNode);
		}
		
		addHostsToHostGroup(rootNode, hostInfoArray);

		// Remove all the inactive nodes remaining from the model.  It is during this phase that
		// we optimize the rendering to only those nodes which require a change.
		removeInactiveChildNodes(null);
	}

	private void setStoragePartitionsIcon(MappingTreeNode node)
	{
		switch(node.getType())
		{
		case 1: // cluster
			if(((ClusterInfo) node.getInfoObject()).getMappings(m_StorageArrayInfo).length > 0)
			{
				node.setPartitionNode(true);
			}
		
			break;
		case 2: // host
			if(((HostInfo) node.getInfoObject()).getMappings(m_StorageArrayInfo).length > 0)
			{
				node.setPartitionNode(true);
			}
		
			break;
		default:
			Trace.println(79, "The default case was reached, " +
					"A MappingTreeNode was not handled correctly."); 
			break;
		}		
	}
	

		/**
		 * Iterate through the sorted hosts and add those that belong to
		 * the given node to it.
		 * @param node The parent node for the hosts.
		 * @param hostInfo The hosts to choose from.
		 */
		private void addHostsToHostGroup(MappingTreeNode node,
				HostInfo[] hostInfo)
		{
			ClusterInfo clusterToFilterOn = null;
			
			Arrays.sort(hostInfo, new TreeNodeComparator());

			if ((node.getType() == 1))
			{
				clusterToFilterOn = (ClusterInfo) node.getInfoObject();
			}
			
			for (int i = 0; i < hostInfo.length; i++)
			{
				HostInfo host = hostInfo[i];
				
				if (clusterToFilterOn == host.getClusterInfo())
				{
					// Cluster node, type 4 node for array controlled hosts, or storage array node
					if (node.getType() == 1
							|| (node.getType() == 4 && host
									.getIsSAControlled())
							|| (node.getType() == 0))
					{
						String hostLabel = MessageFormat.format(Resource
								.getString("HOST_NODE_LABEL"), // $NON-NLS-1$
								hostInfo[i].getHostLabel());
						MappingTreeNode hostNode = new MappingTreeNode(hostLabel);
						// Host node type
						hostNode.setType(2);
						// Before add the node we should set the reference data
						// object.
						hostNode.setInfoObject(hostInfo[i]);

						// Make sure any new nodes are active, update old nodes as
						// necessary.
						MappingTreeNode hostParentNode = addNodeToDataModel(node,
								hostNode);
						setStoragePartitionsIcon(hostNode);

						// Populate the host with children.
						if (m_ShowHostChildNodes)
						{
							// Gather any host port information and add it to our host parent node.
							addHostPortsToHost(hostParentNode);
							addISCSIInitiatorsToHost(hostParentNode);
						}
					}
				}		
		}
		}

	/**
	 * Gather the host port information so we can populate the node with
	 * children host port nodes.
	 *
	 * @param hostNodeNode The host with the host ports to add.
	 */
	private void addHostPortsToHost(MappingTreeNode hostNodeNode)
	{
		ManagementObjectReference hostReference;
		HostPortInfo[] hostPortInfoArray;

		// Get the host reference so we can search through all of the host ports for children.
		HostInfo hostInfo = (HostInfo)hostNodeNode.getInfoObject();
		hostReference = hostInfo.getReference();

		hostPortInfoArray = m_StorageArrayInfo.getHostPortInfos();
		for (int idx = 0; idx < hostPortInfoArray.length; idx++)
		{
			// Does this host port belong to this host?
			if (hostReference.equals(hostPortInfoArray[idx].getHostRef()))
			{
				// Got a host port to add so go ahead and make a node.
				Object[] messageArgument = new Object[2];
				
				String hostPortLabel = hostPortInfoArray[idx].getHostPortLabel();
				if (hostPortLabel.length() == 0)
				{
					hostPortLabel = Resource.getString("HOST_PORT_UNNAMED"); // $NON-NLS-1$
				}
				
				messageArgument[0] = hostPortLabel;
				messageArgument[1] = hostPortInfoArray[idx].getHostPortIdentifier();
				String portLabel = MessageFormat.format(Resource.getString("PORT_NODE_LABEL"), // $NON-NLS-1$
						messageArgument);
				MappingTreeNode portNode = new MappingTreeNode(portLabel);
				// Port node type
				portNode.setType(3);
				// Before add the node we should set the reference data object.
				portNode.setInfoObject(hostPortInfoArray[idx]);

				// Make sure any new nodes are active, update old nodes as necessary.
				addNodeToDataModel(hostNodeNode, portNode);
			}
		}
	}

	/**
	 * Get any iSCSI initiator information and populate the 
	 * host node with initiator children.
	 *
	 * @param hostNodeNode The host node for the initiator children.
	 */
	private void addISCSIInitiatorsToHost(MappingTreeNode hostNodeNode)
	{
		InitiatorInfo[] initiatorInfoArray = m_StorageArrayInfo.getInitiatorInfos();
		
		ManagementObjectReference hostReference = ((HostInfo)hostNodeNode.getInfoObject()).getReference();

		for (int idx = 0; idx < initiatorInfoArray.length; idx++)
		{
			// Is it an initiator for our host parent node?
			if (hostReference.equals(initiatorInfoArray[idx].getHostRef()))
			{
				String initiatorLabel = initiatorInfoArray[idx].getLabelAsString();
				if (initiatorLabel.length() == 0)
				{
					initiatorLabel = Resource.getString("UNNAMED"); // $NON-NLS-1$
				}

				// Got an initiator to add so go ahead and make a node.
				String nodeLabel = MessageFormat.format(Resource.getString(
						"ISCSI_INITIATOR_NODE_LABEL"), // $NON-NLS-1$
						initiatorLabel, initiatorInfoArray[idx].getNodeNameAsString());
				MappingTreeNode initiatorNode = new MappingTreeNode(nodeLabel);
				// iSCSI initiator node type
				initiatorNode.setType(23);
				// Before add the node we should set the reference data object.
				initiatorNode.setInfoObject(initiatorInfoArray[idx]);

				// Make sure any new nodes are active, update old nodes as necessary.
				addNodeToDataModel(hostNodeNode, initiatorNode);
			}
		}
	}

	/**
	 * Recursively remove any child node which is still in an inactive state.  This means
	 * the node is no longer valid and should be removed.
	 *
	 * @param parentNode The node whose children we are examining, OK to pass null.
	 */
	private void removeInactiveChildNodes(MappingTreeNode parentNode)
	{
		// Null means start from the root
		if (null == parentNode)
		{
			// Start with the first layer
			MappingTreeNode node = (MappingTreeNode)getRoot();
			for (int idx = getChildCount(node) - 1; idx > -1; idx--)
			{
				removeInactiveChildNodes((MappingTreeNode)getChild(node, idx));
			}
		}
		// If I'm not active then remove me from the model
		else if (! parentNode.isActive())
		{
			removeNodeFromParent(parentNode);
		}
		// Otherwise weed out the child nodes.
		else
		{
			// We go in reverse so we don't screw up our index values.
			for (int idx = getChildCount(parentNode) - 1; idx > -1; idx--)
			{
				removeInactiveChildNodes((MappingTreeNode)getChild(parentNode, idx));
			}
		}

	}

	/**
	 * Add a MappingTreeNode to the parent node.  The operation is optimized by swapping
	 * out the internal model if the equivalent node already exists.
	 *
	 * @param parentNode - The parent node, must be non-null.
	 * @param newNode - The new node, must be non-null.
	 * @return The actual node which was inserted into the tree.  This may or may not be the
	 *      same node which was passed in, depending on if the node was already in the tree.
	 */
	private MappingTreeNode addNodeToDataModel(MappingTreeNode parentNode, MappingTreeNode newNode)
	{
		MappingTreeNode returnNode = null;

		// Search for a matching node that we already have.
		for (int idx = 0; idx < parentNode.getChildCount(); idx++)
		{
			// Let's get the node
			MappingTreeNode existingNode = (MappingTreeNode)parentNode.getChildAt(idx);

			// We're looking for only the nodes that haven't been marked active because any node
			// that has been marked active has already been seen in the tree.  Let's also look for
			// an equivalent node.
			if (! existingNode.isActive() && existingNode.equals(newNode))
			{
				// We found a node somebody else added earlier, record some vital
				// information to avoid unecessary updates.
				boolean isDifferent = existingNode.isDifferent(newNode);

				// Update all properties, labels may have changed.
				existingNode.update(newNode);
				// I gotta stay around
				existingNode.setActive(true);

				// We only need to update the GUI information for the node if a
				// property changed, else we're just wasting cycles updating the GUI.
				if (isDifferent)
				{
					nodeChanged(existingNode);
				}

				// The node has been seen, don't add a new one
				returnNode = existingNode;
				break;
			}
		}

		// We have not seen this node before, so add it to the tree.
		if (null == returnNode)
		{
			// Add the node to our parent.
			insertNodeInto(newNode, parentNode, parentNode.getChildCount());
			// Tell the rest of the world where the node went
			returnNode = newNode;
		}

		return returnNode;
	}

	/**
	 * Recursive call to place a bunch of nested nodes in an inactive
	 * state.  If later on we find the node is still present as a valid
	 * attribute we'll put it back in useful service.
	 *
	 * @param parentNode The node and children to set to inactive.
	 */
	private void setChildNodesInactive(MappingTreeNode parentNode)
	{
		MappingTreeNode node = null;

		// Make sure we have our baseline root node to start from.
		if (null == parentNode)
		{
			// Grab our root node, it has all of the children hanging off it.
			parentNode = (MappingTreeNode)getRoot();
		}

		parentNode.setActive(false);
		for (int idx = 0; idx < parentNode.getChildCount(); idx++)
		{
			node = (MappingTreeNode)parentNode.getChildAt(idx);
			setChildNodesInactive(node);
		}
	}

	/**
	 * TreeNodeComparator class is a Comparator for sorting tree node
	 * alphabetically.
	 */
	private class TreeNodeComparator implements Comparator
	{
		@Override
		public boolean equals(Object obj)
		{
			return this.compare(this, obj) == 0;
		}

		@Override
		public int compare(Object a, Object b)
		{
			return a.toString().compareTo(b.toString());
		}
	}
}
