package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.tree.DefaultTreeModel;

/**
 * This is the tree model for host nodes.
 */
public class HostSelectorTreeModel extends DefaultTreeModel
{
    private StorageArrayInfo m_StorageArrayInfo;
    // Some host selection dialogs do not show host port or initiator nodes 
    // under the host.
    private boolean          m_ShowHostChildNodes;

    /**
     * Constructs a <code>HostSelectorTreeModel</code>
     *
     * @param storageArrayInfo populate the tree model using the StorageArrayInfo object
     */
    public HostSelectorTreeModel(StorageArrayInfo storageArrayInfo)
    {
        // by default do not show host children
        this(storageArrayInfo, false);
    }

    /**
     * Constructs a <code>HostSelectorTreeModel</code>
     *
     * @param storageArrayInfo populate the tree model using the StorageArrayInfo object
     * @param showHostChildNodes displays host port and initiator nodes as children
     * of the host nodes only if this value is true
     */
    public HostSelectorTreeModel(StorageArrayInfo storageArrayInfo,
                                 boolean          showHostChildNodes)
    {
        // super is assigned the root node by calling the static createRootNode() 
        // method
        super(createRootNode(storageArrayInfo));
        m_ShowHostChildNodes = showHostChildNodes;
    }

    /**
     * Creates the root node for this tree model. The root node depends on the
     * storage array information objectwhich contains information like Host groups
     * and mappings
     *
     * @param storageArrayInfo the storage array information
     * @return the newly created root node.
     */
    private static MappingTreeNode createRootNode(StorageArrayInfo storageArrayInfo)
    {
        Object[] oneArgument = new Object[1];
        String   storageArrayLabel = storageArrayInfo.getUserAssignedLabel();

        oneArgument[0] = storageArrayLabel;

        // Fall back to a generic name for a blank storage array label.
        if (storageArrayLabel.length() < 1)
        {
            oneArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }

        MappingTreeNode rootNode = new MappingTreeNode(MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"),
                                                                            oneArgument));

        // root node type
        rootNode.setType(0);

        return rootNode;
    }

    /**
     * Populate the tree with the host groups and hosts information obtained from
     * the storage array.
     *
     * @param storageArrayInfo information on the array including host groups,
     *                         hosts, host ports, etc.
     */
    protected void populateTree(StorageArrayInfo storageArrayInfo)
    {
        Object[]         oneArgument = new Object[1];
        MappingTreeNode  rootNode      = (MappingTreeNode) getRoot();

        m_StorageArrayInfo = storageArrayInfo;
        // set all child nodes inactive. See method comment about maintaining active
        // and inactive nodes
        setChildNodesInactive(null);
        rootNode.update(createRootNode(storageArrayInfo));
        nodeChanged(rootNode);

        // A list of all the hosts on the Storage Array.
        HostInfo[]  hosts   = m_StorageArrayInfo.getHostInfos();
        // A list of all the cluster on the Storage Array.
        ClusterInfo[] clusters = m_StorageArrayInfo.getClusterInfos();
        Arrays.sort(clusters, new TreeNodeComparator());

        for (int i = 0; i < clusters.length; i++)
        {
            oneArgument[0] = clusters[i].getClusterLabel();

            String label =
                MessageFormat.format(zaltevo.v1153api1.sam.mapping.Resource.getString("CLUSTER_NODE_LABEL"),
                                     oneArgument);
            MappingTreeNode clusterNode = new MappingTreeNode(label);
            // cluster node type
            clusterNode.setType(1);
            clusterNode.setInfoObject(clusters[i]);
            clusterNode = addNodeToDataModel(rootNode, clusterNode);
            addHostsToHostGroup(clusterNode, hosts);
            setStoragePartitionsIcon(clusterNode);
        }
        addHostsToHostGroup(rootNode, hosts);
        // remove any inactive nodes
        removeInactiveChildNodes(null);
    }

    /**
     * This method is used to determine whether any Device that are mapped to this
     * host group is a Storage Partition.  If so, change the icon accordingly.
     * @param nodeToCheck the node to check
     */
    private void setStoragePartitionsIcon(MappingTreeNode nodeToCheck)
    {
        switch(nodeToCheck.getType())
        {
            case 1: // cluster node
                ClusterInfo hostGroup = (ClusterInfo)nodeToCheck.getInfoObject();
                LunMappingInfo[] lunMappings =
                hostGroup.getMappings(m_StorageArrayInfo);
                if(lunMappings.length > 0)
                    nodeToCheck.setPartitionNode(true);
                break;

            case 2: // host node
                HostInfo host = (HostInfo)nodeToCheck.getInfoObject();
                lunMappings = host.getMappings(m_StorageArrayInfo);
                if(lunMappings.length > 0)
                    nodeToCheck.setPartitionNode(true);

                break;

            default:  //should never get here
                Trace.println(79, "The default case was reached, A MappingTreeNode was not handled correctly.");
                break;

         }

        return;
    }

    /**
     * Given a group of hosts returned by the storage array, this method is used
     * to add a group of hosts to a particular branch in the tree grouped by the
     * host group node
     *
     * @param parentNode host group node that needs to be the parent for the host
     * @param hosts list of hosts that need to be added under this host group node
     */
    private void addHostsToHostGroup(MappingTreeNode  parentNode,
                                     HostInfo[]       hosts)
    {
        Object[]    oneArgument = new Object[1];

        MappingTreeNode hostNode;
        ClusterInfo cluster = null;
        Arrays.sort(hosts, new TreeNodeComparator());
        if (parentNode.getType() == 1)
        {
            cluster = (ClusterInfo) parentNode.getInfoObject();
        }

        for (int i = 0; i < hosts.length; i++)
        {
            HostInfo tempHost = hosts[i];
            if(cluster == tempHost.getClusterInfo())
            {
                // we only want standalone hosts for non-cluster nodes or
                // SA controlled hosts for partitioned nodes.
                if ((parentNode.getType() == 1) ||
                    ((parentNode.getType() == 4) &&
                      tempHost.getIsSAControlled()) ||
                    (parentNode.getType() == 0))
                {
                    oneArgument[0] = hosts[i].getHostLabel();

                    String label =
                        MessageFormat.format(Resource.getString("HOST_NODE_LABEL"), oneArgument);
                    hostNode = new MappingTreeNode(label);
                    // host node type
                    hostNode.setType(2);
                    hostNode.setInfoObject(tempHost);
                    MappingTreeNode nodeUpdatedOrAdded =
                        addNodeToDataModel(parentNode, hostNode);
                    setStoragePartitionsIcon(nodeUpdatedOrAdded);
                    if (m_ShowHostChildNodes)
                    {
                        addHostPortsToHost(nodeUpdatedOrAdded);
                        addISCSIInitiatorsToHost(nodeUpdatedOrAdded);
                    }
                }
            }
        }
    }

    /**
     * Given the host node of a branch, this method adds the host ports for the
     * host to the tree
     *
     * @param hostNode node representing the host under which the host ports present
     * need to be added to the tree
     */
    private void addHostPortsToHost(MappingTreeNode hostNode)
    {
        MappingTreeNode  hostPort;
        String           label  = "";
        Object[]         args   = new Object[2];
        ManagementObjectReference hostRef = ((HostInfo)hostNode.getInfoObject()).getReference();

        HostPortInfo allHostPorts[]  = m_StorageArrayInfo.getHostPortInfos();

        for (int i = 0; i < allHostPorts.length; i++)
        {
            if (hostRef.equals(allHostPorts[i].getHostRef()))
            {
                String label2 = allHostPorts[i].getHostPortLabel();

                if (label2.length() == 0)
                {
                    label2 = Resource.getString("HOST_PORT_UNNAMED");
                }

                args[0] = label2;
                args[1] = allHostPorts[i].getHostPortIdentifier();
                label   = MessageFormat.format(Resource.getString("PORT_NODE_LABEL"), args);
                hostPort = new MappingTreeNode(label);
                // port node type
                hostPort.setType(3);
                hostPort.setInfoObject(allHostPorts[i]);
                addNodeToDataModel(hostNode, hostPort);
            }
        }
    }

    /**
     * Given the host node of a branch, this method adds the iSCSI initiators for
     * the host to the tree
     *
     * @param hostNode node representing the host
     */
    private void addISCSIInitiatorsToHost(MappingTreeNode hostNode)
    {
        InitiatorInfo[] initiatorInfos = m_StorageArrayInfo.getInitiatorInfos();
        String  label = "";
        ManagementObjectReference hostRef = ((HostInfo)hostNode.getInfoObject()).getReference();

        for (int i = 0; i < initiatorInfos.length; i++)
        {
            if (hostRef.equals(initiatorInfos[i].getHostRef()))
            {
                String name = initiatorInfos[i].getLabelAsString();

                if (name.length() == 0)
                {
                    name = Resource.getString("UNNAMED");
                }
                Object[] oneParameter = new Object[2];
                oneParameter[0] = name;
                oneParameter[1] = initiatorInfos[i].getNodeNameAsString();
                label           = MessageFormat.format(Resource.getString("ISCSI_INITIATOR_NODE_LABEL"), oneParameter);

                MappingTreeNode initiatorNode = new MappingTreeNode(label);
                // iSCSI initiator node type
                initiatorNode.setType(23);
                initiatorNode.setInfoObject(initiatorInfos[i]);
                addNodeToDataModel(hostNode, initiatorNode);
            }
        }
    }


    /**
     * This method is called by populateTree() to recursively remove from the
     * tree model a tree node and its children if the tree node's active flag
     * is set to false.
     *
     * @param node the node and its descentdants that should be recursively
     * removed from the tree model if they are inactive.  Pass null to
     * operate on all nodes.
     * @see #populateTree(StorageArrayInfo)
     */
    private void removeInactiveChildNodes(MappingTreeNode node)
    {
        MappingTreeNode childNode = null;

        if (null == node)
        {
            node = (MappingTreeNode)getRoot();
            for (int i = getChildCount(node) - 1; i > -1; --i)
            {
                childNode = (MappingTreeNode)getChild(node, i);
                removeInactiveChildNodes(childNode);
            }
        }
        else if (!node.isActive())
        {
            removeNodeFromParent(node);
        }
        else
        {
            for (int i = getChildCount(node) - 1; i > -1; --i)
            {
                childNode = (MappingTreeNode)getChild(node, i);
                removeInactiveChildNodes(childNode);
            }
        }
    }

    /** Adds a child tree node to a parent tree node. If an inactive equal child tree
     * node already exists as a child of the parent tree node, it is updated with the
     * values of the child tree node and set as an active tree node.  Otherwise the
     * child tree node is added to the parent tree node.
     *
     * @param parent the tree node to add a tree node to
     * @param child the tree node to add to the parent tree node
     * @return the tree node under the parent that corresponds to the
     * child tree node.  The given child tree node is returned iff a matching one was not
     * found and the child tree node was added as a child tree node of the parent.
     */
    private MappingTreeNode addNodeToDataModel(MappingTreeNode parent, MappingTreeNode child)
    {
        MappingTreeNode childNode = null;

        for (int i = 0; i < parent.getChildCount(); ++i)
        {
            childNode = (MappingTreeNode) parent.getChildAt(i);
            if (!childNode.isActive() && childNode.equals(child))
            {
                boolean isDifferent = childNode.isDifferent(child);
                childNode.update(child);
                childNode.setActive(true);
                if (isDifferent)
                {
                    nodeChanged(childNode);
                }
                return childNode;
            }
        }
        childNode = child;
        insertNodeInto(childNode, parent, parent.getChildCount());
        return childNode;
    }

    /**
     * This method is called by populateTree() before making any changes to the
     * tree model.  This method recurses all child tree nodes to set their active
     * member variables to false.
     *
     * @param node the top node and all its child nodes that should be set
     * inactive.  Pass null to operate on the root node and all its child nodes
     * @see #populateTree(StorageArrayInfo)
     */
    private void setChildNodesInactive(MappingTreeNode node)
    {
        MappingTreeNode childNode = null;

        if (null == node)
        {
            node = (MappingTreeNode)getRoot();
        }
        node.setActive(false);
        for (int i = 0; i < node.getChildCount(); ++i)
        {
            childNode = (MappingTreeNode)node.getChildAt(i);
            setChildNodesInactive(childNode);
        }
    }

    /**
     * Inner class used to compare two nodes of a tree in a sorted order
     */
    private class TreeNodeComparator implements Comparator
    {
        public boolean equals(Object mappingTreeNode)
        {
            return this.compare(this, mappingTreeNode) == 0;
        }

         /**
         * Compares the string forms of two objects to allow us to sort the
         * entries for display
         */
        public int compare(Object mappingTreeNode1, Object mappingTreeNode2)
        {
            return ((mappingTreeNode1.toString()).compareTo(mappingTreeNode2.toString()));
        }
    }
}
