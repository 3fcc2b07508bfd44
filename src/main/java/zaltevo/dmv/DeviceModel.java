package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.scriptframe.ScriptEngineJFrame;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * An instance of a <code>DeviceModel</code> acts as the model portion of a Model-View-Controller architecture for
 * the Device Management View.
 * <p>
 * The model provides access to other model components used that provide the display data. The model offers access to the
 * device tree and device table models, the node provider object that supplies the data, and
 * status information about the model such as whether the model is being updated.
 *
 */
public class DeviceModel
{
    /**
     * This is the node provider object that supplies information about the physical devices and their status for this model.
     */
    private NodeProvider m_NodeProvider;
    
    private HashMap m_OpenScriptEngineMapping;
    
    /**
     * This is the model for the tree view in the Device Management View.  It contains the topology map of the devices
     * supplied by the node provider.
     */
    private DeviceTreeModel m_DeviceTreeModel;
    /**
     * This is the model for the table view in the Device Management View.  It represents the storage manager target (device)children
     * of the current model node parent in tree view of the <code>DeviceModel</code>.
     */
    private DeviceTableModel m_DeviceTableModel;
    /**
     * The <code>DeviceNode</code> used to populate children rows of the table model. 
     */
    private DeviceNode m_DeviceTableParentNode;    
    /**
     * The <code>ChangeListener</code> event listeners that have registered with this model.
     */
    private ArrayList m_ChangeListeners = new ArrayList();
    /**
     * This is the update state of the model.  A default value of false indicates that the model is not being updated.  If
     * the model is being updated, the value will be set to <code>true</code>, for example while connections are being
     * removed.
     * <p>
     * <strong>Important note:</strong> This member attribute is referenced during a synchronized block of the 
     * <code>m_ChangeListeners</code> member attribute, so the two member attributes using this naming convention work together
     * to make critical changes.
     */
    private boolean m_IsUpdating = false;
    
    /**
     * Constructs an instance of a <code>DeviceModel</code> using the node provider as the internal class to populate the
     * model.
     * 
     * @param nodeProvider  The <code>NodeProvider</code> used internally to provider the model data.
     */
    public DeviceModel(NodeProvider nodeProvider)
    {
        DomainNode rootNode = nodeProvider.getRootNode();
        DeviceNode rootDeviceNode = new DeviceNode(rootNode);        

        m_OpenScriptEngineMapping = new HashMap();
        
        // Set the provider object.
        m_NodeProvider = nodeProvider;
        nodeProvider.addDomainChangeListener(new DeviceModelDomainChangeListener());

        // Allocate the models.
        m_DeviceTreeModel = new DeviceTreeModel(this, rootDeviceNode, m_NodeProvider);
        // Have the tree model populated.
        m_DeviceTreeModel.populateDeviceTreeModel();
        
        m_DeviceTableParentNode = (DeviceNode)m_DeviceTreeModel.getRoot();
        // Allocate the models.
        m_DeviceTableModel = new DeviceTableModel(this, m_DeviceTableParentNode, m_NodeProvider);
    }

    /**
     * Accesses the <code>NodeProvider</code> used by this model.
     * 
     * @return  The <code>NodeProvider</code> used by this model.
     */
    public NodeProvider getNodeProvider()
    {
         return m_NodeProvider;
    }

    /**
     * Gets the <code>DeviceNode</code> that contains the specified node that is a child of the parent node or just
     * the parent <code>DeviceNode</code> if not <code>null</code>.
     * 
     * @param node          The <code>DomainNode</code> that is being searched for <code>DeviceNode</code> counterpart.
     * @param parent        The direct parent node of the node that is being searched for <code>DeviceNode</code> counterpart.
     * @return              The <code>DeviceNode</code> matching the details found in the parameters; otherwise, <code>null</code>.
     */
    public DeviceNode findDeviceNode(DomainNode node, DomainNode parent)
    {
        DeviceNode deviceNode;
        
        deviceNode = m_DeviceTreeModel.findNodeInTree(node, parent);
        return deviceNode;
    }
    
    /**
     * Gets the list of the running management app device nodes that are connected to the specified 
     * <code>DomainNode</code> deviceNode.
     *  
     * @param deviceNode The selected domain node.
     * @return ArrayList ArrayList of the running management app device nodes or <code>null</code>.
     */
    public ArrayList getOpenManagementAppList(DeviceNode deviceNode)
    {
        DomainNode[] childNodes;
        ArrayList openAMWNodes;

        // Get the nodes from the parent node.
        childNodes = deviceNode.getDomainNode().getFromNodes();
        // Check for running AMW.
        if (deviceNode.getDomainNode().isManagementAppRunning() == false && childNodes == null)
            return null;
        
        // Create space for the Array List
        openAMWNodes = new ArrayList();
        
        if (childNodes != null)
        {
            for (int i=0; i < childNodes.length; i++)
            {
                if (childNodes[i].isManagementAppRunning())
                {
                    // Add the running AMW node to the list
                    openAMWNodes.add(childNodes[i]);
                }
            }
        }
        
        if (deviceNode.getDomainNode().isManagementAppRunning())
        {
            // Add the running AMW node to the list 
            openAMWNodes.add(deviceNode.getDomainNode());            
        }
        
        return openAMWNodes;
    }

    /**
     * Accesses the <code>HashMap</code> which maps domain nodes to the open 
     * instance of the <code>ScriptEngineJFrame</code> for the specified 
     * <code>DomainNode</code>
     * 
     * @return The HashMap Object.
     */
    public HashMap getOpenScriptEngineMap() 
    {
        return m_OpenScriptEngineMapping;
    }
    
    /**
     * Returns a list of the nodes whose Script Engine window is currently 
     * displayed for the <code>DeviceNode</code> or it's immediate child nodes.
     * 
     * @param deviceNode The <code>DeviceNode</code> which is currently selected 
     *                      in the view.
     * @return List of the nodes which currently have the visible Script 
     *                      Engine windows.
     */
    public ArrayList getOpenScriptEngineList(DeviceNode deviceNode) 
    {
        ArrayList openScriptEngineNodes = new ArrayList();
        DomainNode[] childNodes;
        DomainNode currentDomainNode;
        ScriptEngineJFrame scriptFrame = null;
                
        // Get the list of child nodes.
        childNodes = deviceNode.getDomainNode().getFromNodes();
        
        if (childNodes != null && childNodes.length > 0) {
            // Search for disconnected script engine windows.  Any script 
            // windows that are not visible should be removed.
            for (int i = 0; i < childNodes.length; i++) {
                if (m_OpenScriptEngineMapping.containsKey(childNodes[i])) {                    
                    scriptFrame = (ScriptEngineJFrame)m_OpenScriptEngineMapping.get(childNodes[i]);
                    if (scriptFrame != null && scriptFrame.isVisible()) {
                        // Add the open Script Engine Window.
                        openScriptEngineNodes.add(childNodes[i]);
                    } else {
                        m_OpenScriptEngineMapping.remove(childNodes[i]);
                    }
                }
            }
        }
        
        // Retrieve the current DomainNode of interest.
        currentDomainNode = deviceNode.getDomainNode();
        if (m_OpenScriptEngineMapping.containsKey(currentDomainNode)) {
            scriptFrame = (ScriptEngineJFrame)m_OpenScriptEngineMapping.get(currentDomainNode);
            if (scriptFrame != null && scriptFrame.isVisible()) {
                // Add the open Script Engine Window for the Current Domain Node
                openScriptEngineNodes.add(currentDomainNode);                    
            } else {
                m_OpenScriptEngineMapping.remove(currentDomainNode);
            }
        }
            
        
        return openScriptEngineNodes;
    }
    
    /**
     * Removes connectivity between the <code>DeviceNode</code> items specified in the node parameters.
     * 
     * @param requester     The requesting device view or device table.
     * @param deviceNodes   The array of selected <code>DeviceNode</code> items in the device table or device tree.
     * 
     * @see DeviceNode
     */
    public void removeNodes(Object requester, DeviceNode[] deviceNodes)
    {
        DomainNode[] domainNodes = new DomainNode[deviceNodes.length];
        
        for (int i = 0; i < deviceNodes.length; i++)
            domainNodes[i] = deviceNodes[i].getDomainNode();
            
        removeDomainNodes(requester, domainNodes);
    }
    
    /**
     * Removes the connections between each domain node and all of its direct parents in a background task.
     * Domain nodes that have no parent are removed from the node provider as orphan nodes.
     *
     * @param requester The requesting device view or device table.
     * @param domainNodes The domain nodes to remove.
     * @see DomainNode
     */
    public void removeDomainNodes(Object requester, DomainNode[] domainNodes)
    {
        DomainNodeFamilyPair[] removedNodePairs = new DomainNodeFamilyPair[domainNodes.length];
        Vector removedNodePairVector = new Vector();
        Vector orphanNodes = new Vector();
        
        for (int i = 0; i < domainNodes.length; i++)
        {
            DomainNode[] parents = domainNodes[i].getDirectParentNodes();
            
            if (parents.length == 0)
            {
                orphanNodes.add(domainNodes[i]);
            }
            else
            {
                for (int j = 0; j < parents.length; j++)
                    removedNodePairVector.addElement(new DomainNodeFamilyPair(domainNodes[i], parents[j]));
            }
        }
               
        removedNodePairs = new DomainNodeFamilyPair[removedNodePairVector.size()];
        removedNodePairVector.copyInto(removedNodePairs);
        
        // Remove the connections
        new RemoveNodeTask(new RemoveNodeTaskComplete(), removedNodePairs, requester).start();
        
        // If there are orphan nodes, remove them from the data store.
        if (orphanNodes.size() > 0)
        {
            for (int j = 0; j < orphanNodes.size(); j++)
                m_NodeProvider.removeOrphanNode((DomainNode)orphanNodes.get(j),  requester);
        }
    }
    
    /**
     * Removes connectivity between the <code>DomainNode</code> items specified in the node parameters.
     * 
     * @param requester         The requesting device view or device table.
     * @param removedNodePairs  The array of <code>DomainNodeFamilyPair</code> items specifying the parent/child connectivity that needs to be removed.
     * 
     * @see DomainNodeFamilyPair 
     */
    public void removeConnection(Object requester, DomainNodeFamilyPair[] removedNodePairs)
    {
        setUpdating(true);
        new RemoveNodeTask(new RemoveNodeTaskComplete(), removedNodePairs, requester).start();
    }
    
    /**
     * Adds a change event listener to this <code>DeviceModel</code>.
     * 
     * @param listener  The <code>ChangeListener</code> that wants to listen to future change events.
     */
    public void addChangeListener(ChangeListener listener)
    {
        m_ChangeListeners.add(listener);
    }
    
    /**
     * Removes a change event listener that was previously registered with this <code>DeviceModel</code>.
     * 
     * @param listener  The <code>ChangeListener</code> that should be removed from the registry listening list.
     */
    public void removeChangeListener(ChangeListener listener)
    {
        m_ChangeListeners.remove(listener);
    }

    /**
     * Fire change events to the listeners listed in m_ChangeListeners.
     */
    public void fireChangeEvent()
    {
        ChangeEvent event = new ChangeEvent(this);
        Iterator i = m_ChangeListeners.iterator();
        
        while (i.hasNext())
            ((ChangeListener)i.next()).stateChanged(event);
    }

    /**
     * Allow access to the m_IsUpdating member attribute outside the class for reading (getting) values.
     * <p>
     * <strong>Important note:</strong> This method synchronizes on a different object <code>m_ChangeListeners</code>
     * rather than on the <code>DeviceModel</code> itself.  As noted elsewhere in the code, the <code>m_ChangeListeners</code> member 
     * attribute is locked during synchronized code directly tied to the <code>m_IsUpdating</code> attribute's values.
     * 
     * @return True if the device model is updating and out of sync with the node provider.
     */
    public boolean isUpdating()
    {
        synchronized (m_ChangeListeners)
        {
            return m_IsUpdating;
        }
    }

    /**
     * Sets the updating state of the model.  This block is a synchronized piece of code working against the
     * <code>m_ChangeListeners</code> member attribute.  The change listeners are notified after the state is set.
     * 
     * @param isUpdating True if the device model is being updated from a change event; otherwise, false if updating 
     * is complete.
     */
    private void setUpdating(boolean isUpdating)
    {
        synchronized (m_ChangeListeners)
        {
            m_IsUpdating = isUpdating;
        }
        fireChangeEvent();
    }

    /**
     * Determines whether the node provider reports incomplete paths.
     * 
     * @return True if the path tree has incomplete paths; otherwise, false.
     */
    boolean hasIncompletePaths()
    {
        return m_NodeProvider.hasIncompletePaths();
    }

    /**
     * Sets the device tree parent node of the current table model for the model and then rebuilds the table
     * model with the updated set of child data.
     * 
     * @param deviceTableParentNode The new parent node for the <code>DeviceTableModel</code>.  All of the child
     * nodes below this parent node will be displayed in the <code>DeviceTable</code>.
     */
    synchronized void setDeviceTableParentNode(DeviceNode deviceTableParentNode) 
    {
        m_DeviceTableParentNode = deviceTableParentNode;
        m_DeviceTableModel.rebuildDeviceTableModel(deviceTableParentNode);
    }

    /**
     * Gets the device table parent node of the current device table model <code>m_DeviceTableModel</code> for 
     * the model.  This model sits on context of the device tree view of the Device Management View.
     * 
     * @return The first <code>DeviceNode</code> parent in the current <code>DeviceTableModel</code>.  
     */
    DeviceNode getDeviceTableParentNode() 
    {
        return m_DeviceTableParentNode;
    }

    /**
     * Gets the device tree model for the <code>DeviceModel</code>.
     * 
     * @return  The device tree model for the model.
     */
    DeviceTreeModel getDeviceTreeModel() 
    {
        return m_DeviceTreeModel;
    }

    /**
     * Gets the device table model for the <code>DeviceModel</code>.
     * 
     * @return  The device table model for the model.
     */
    DeviceTableModel getDeviceTableModel() 
    {
        return m_DeviceTableModel;    
    }    
    /**
     * This nested class receives notification of changes to the domain graph and schedules an
     * AddNodeUpdater or RemoveNodeUpdater accordingly.  Parent nodes left without children after a removal
     * are removed too, unless the removal was initiated by the data store.
     */
    private class DeviceModelDomainChangeListener implements DomainChangeListener
    {
        /**
         * Receives notification that the domain graph has changed.
         *
         * @param evt Describes the event which generated this change notification.
         */
        public void domainChanged(DomainChangeEvent evt)
        {
            if (Trace.isTracing(27))
                Trace.printf(27, "MainWindowDomainChangeListener got event: %s\n", evt.toString());

            switch (evt.getEventType())
            {
                case 2:
                case 6:
                {
                    DomainNodeFamilyPair[] discoveredNodePairs = evt.getDiscoveredNodePairs();
                    
                    if (discoveredNodePairs != null && discoveredNodePairs.length != 0)
                        SwingUtilities.invokeLater(new AddNodeUpdater(discoveredNodePairs));
                    break;
                }
                case 5:
                {
                    DomainNodeFamilyPair[] removedNodePairs = evt.getRemovedNodePairs();
                    
                    if (removedNodePairs != null && removedNodePairs.length != 0)
                        SwingUtilities.invokeLater(new RemoveNodeUpdater(removedNodePairs, evt.getInitiator()));
                    
                    // Clean up parent nodes that were left without children, unless the data store
                    // initiated the removal.
                    Trace.println(19, Level.INFO, "Class Instance " +  evt.getInitiator().getClass());
                    if (evt.getInitiator() instanceof DmvDataStore)
                        return;

                    ArrayList removableParents = new ArrayList();
                    DomainNode parentNode;
                    DomainNode theNode;
                    
                    for (int i = 0; removedNodePairs != null && i < removedNodePairs.length; i++)
                    {
                        theNode = removedNodePairs[i].getTheNode();
                        parentNode = removedNodePairs[i].getParentNode();
                        
                        if (theNode.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE &&
                            parentNode.getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE &&
                            parentNode.getChildCount() == 0 && 
                            !removableParents.contains(parentNode))
                        {
                            removableParents.add(parentNode);
                        }
                    }
                    
                    if (removableParents.size() > 0)
                    {
                        DomainNode[] nodesToRemove = (DomainNode[])removableParents.toArray(new DomainNode[0]);
                        removeDomainNodes(this, nodesToRemove);
                    }
                    
                    break;
                }
            } 
        }
    }

    /**
     * This nested class is used with a SwingUtilities.invokeLater() call that is made when a discovery or
     * connections-added event is received in the domainChanged() method of the listener.
     */
    private class AddNodeUpdater implements Runnable
    {
        DomainNodeFamilyPair m_NodePairs[] = null;

        public AddNodeUpdater(DomainNodeFamilyPair[] nodePairs)
        {
            super();
            m_NodePairs = nodePairs;
        }
        
        public void run()
        {
            DomainNode parentNode;
            DeviceNode rootDeviceNode;
            
            {
                synchronized (m_DeviceTreeModel)
                {
                    for (int i = 0; i < m_NodePairs.length; i++)
                    {
                        parentNode = m_NodePairs[i].getParentNode();
                        rootDeviceNode = m_DeviceTreeModel.findNodeInTree(parentNode, null);
                        if (rootDeviceNode == null)
                        {
                            // Only parents of the organizer types get a new logical node in the tree;
                            // all other pairs without a parent in the tree are skipped.
                            int parentNodeType = parentNode.getNodeType();
                            if (parentNodeType == 8 ||
                                parentNodeType == 10)
                            {   
                                rootDeviceNode = new DeviceNode(parentNode);
                                m_DeviceTreeModel.addLogicalDeviceNode(rootDeviceNode);
                            }
                            else
                            {
                                continue;
                            }
                        }
    
                        m_DeviceTreeModel.populateSubTree(rootDeviceNode);
                    }
                }
                
                // Updates the table model with the new nodes
                m_DeviceTableModel.addNodes(m_NodePairs);
                
                // Update the ASUP feature state through a task if it is not yet applicable.
                checkASUPFeatureAvailablity();
               
            } 
        }
        
        /**
         * Checks the added nodes for an ASUP capable storage array below a parent of node type 10.  If one
         * is found, the ASUP feature state is updated and the parent tree node is refreshed.
         */
        private void checkASUPFeatureAvailablity()
        {
            if (!DmvUtilities.isASUPFeatureApplicable())
            {
               
                AbstractTask<Void> task = new AbstractTask<Void>()
                {
                    DomainNodeFamilyPair mi_Node;
                    @Override
                    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
                    {
                        for (DomainNodeFamilyPair domainNodeFamilyPair : m_NodePairs)
                        {
                            if (domainNodeFamilyPair.getTheNode() instanceof SADeviceNode)
                            {
                                SADeviceNode deviceNode = (SADeviceNode) domainNodeFamilyPair.getTheNode();
                                int parentNodeType = domainNodeFamilyPair.getParentNode().getNodeType();

                                if (parentNodeType == 10)
                                {
                                    if (deviceNode.isASUPSupportCapable())
                                    {
                                        DmvUtilities.updateASUPFeatureState();
                                        mi_Node = domainNodeFamilyPair; // Save off node for the tree update.
                                        break;
                                    }
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void done()
                    {
                        if (mi_Node != null)
                        {
                            DeviceNode deviceNode = m_DeviceTreeModel.findNodeInTree(mi_Node.getParentNode(), null);
                            m_DeviceTreeModel.nodeChanged(deviceNode);
                        }
                    }
                };
	            
	            TaskFactory.createBackgroundTaskNoDecorator(task, null).run();
               
                
            }
        }
    }

    /**
     * This nested class is used with a SwingUtilities.invokeLater() call that is made when a connections-removed
     * event is received in the domainChanged() method of the listener.
     */
    private class RemoveNodeUpdater implements Runnable
    {
        DomainNodeFamilyPair[] m_RemovedNodePairs;
        Object m_Initiator;

        public RemoveNodeUpdater(DomainNodeFamilyPair[] removedNodePairs, Object initiator)
        {
            m_RemovedNodePairs = removedNodePairs;
            m_Initiator = initiator;
        }

        /**
         * Removes the nodes from the device tree model and then from the device table model.
         */
        public void run()
        {
            DomainNode[] removedNodes;
            
            {
                // Updates the device tree model with these nodes removed.
                removedNodes = m_DeviceTreeModel.removeTreeNodes(m_RemovedNodePairs, m_Initiator);
                
                // Updates the table model with the removed nodes.
                m_DeviceTableModel.removeTableNodes(removedNodes);
            }
        }
    }

    /**
     * Background task that removes the given parent/child connections through the node provider.
     */
    private class RemoveNodeTask extends BackgroundTask
    {
        private DomainNodeFamilyPair[] m_NodePairs;
        private Object m_Initiator;

        public RemoveNodeTask(RemoveNodeTaskComplete caller, DomainNodeFamilyPair[] nodePairs, Object initiator)
        {
            super(caller);
            m_NodePairs = nodePairs;
            m_Initiator = initiator;
        }

        public void performOp() 
        {
            m_NodeProvider.removeNodes(m_NodePairs, m_Initiator);
        }
    }

    /**
     * This class resets the updating state when the RemoveNodeTask is complete.
     */
    private class RemoveNodeTaskComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception e) 
        {
            setUpdating(false);
        }
        public void done()
        {
            setUpdating(false);
        }
    }
}
