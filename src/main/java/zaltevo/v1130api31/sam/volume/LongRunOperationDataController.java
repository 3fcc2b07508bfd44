/*
 * Keeps a tree table model of long-running storage-array operations in step with successive polls
 * of the array. A refresh first indexes every existing non-root node by its derived management
 * object reference and action, keeping disk-pool groups in a separate map. It then matches each
 * incoming operation against those maps, updating matched rows and removing their entries, and
 * builds new nodes for operations that match nothing. Entries left unmatched are resolved by
 * querying the current array state: they are marked complete, kept, or deleted. Finally the status
 * counters are recomputed from the tree. The shared m_SAInfo is set only for the length of each
 * public entry call and nulled afterwards, so the private helpers that dereference it work only
 * inside those calls.
 */
package zaltevo.v1130api31.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1130api31.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1130api31.sam.jal.ManagementObjectReference;
import zaltevo.v1130api31.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1130api31.sam.jal.PITGroupInfo;
import zaltevo.v1130api31.sam.jal.PITInfo;
import zaltevo.v1130api31.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.sam.jal.VolumeCopyInfo;
import zaltevo.v1130api31.sam.jal.VolumeGroupInfo;
import zaltevo.v1130api31.sam.jal.VolumeInfo;
import zaltevo.v1130api31.sam.jal.VolumeInterface;
import zaltevo.v1130api31.symbol.AsyncMirrorGroupInitialSyncOperation;
import zaltevo.v1130api31.symbol.AsyncMirrorGroupMemberInitialSyncOperation;
import zaltevo.v1130api31.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1130api31.symbol.AsyncMirrorGroupRef;
import zaltevo.v1130api31.symbol.InitializationOperation;
import zaltevo.v1130api31.symbol.LongLivedOperation;
import zaltevo.v1130api31.symbol.MirrorProxyRef;
import zaltevo.v1130api31.symbol.MirrorSyncOperation;
import zaltevo.v1130api31.symbol.PITGroupRef;
import zaltevo.v1130api31.symbol.PITRef;
import zaltevo.v1130api31.symbol.PITRollbackOperation;
import zaltevo.v1130api31.symbol.SYMbolRef;
import zaltevo.v1130api31.symbol.SnapshotRef;
import zaltevo.v1130api31.symbol.SnapshotRollbackOperation;
import zaltevo.v1130api31.symbol.VolumeCopyOperation;
import zaltevo.v1130api31.symbol.VolumeCopyRef;
import zaltevo.v1130api31.symbol.VolumeGroupOperation;
import zaltevo.v1130api31.symbol.VolumeGroupRef;
import zaltevo.v1130api31.symbol.VolumeRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

/**
 * The <b>LongRunOperationDataController Class</b> gets the input in the form of
 * an array of type LongLivedOperation and forms a List of type
 * LongRunOperationNodes. Populates the list in the TreeTableModel.<br>
 * <br>
 * <br>
 * <b> Methods:</b><br>
 * LongRunOperationDataController: Constructor for this class. Creates a
 * TreeTableModel object and stores the object in an instance variable
 * <code>m_TableModel</code>. <br>
 * buildTableModel(zaltevo.v1130api31.sam.jal.StorageArrayInfo,
 * zaltevo.v1130api31.symbol.LongLivedOperation[]): The List of Long running
 * operations created from the input is taken and populated into the
 * LongRunOperationTreeTableModel and stored in an instance variable
 * <code>m_TableModel</code>. <br>
 * getTreeTableModel(): Returns the <code>m_TableModel</code> whenever this
 * method is called. <br>
 * refreshTableModel(): Updates the <code>m_TableModel</code> with the latest
 * long running operations. <br>
 */

public class LongRunOperationDataController
{
    /**
     * Array snapshot used by every lookup helper. Each public entry point assigns it first and
     * clears it to null last.
     */
    private StorageArrayInfo                                     m_SAInfo                    = null;
    /**
     * Tree shown to callers. The root is never indexed or counted; only its descendants are.
     */
    private LongRunOperationTreeTableModel                       m_TableModel                = null;
    /**
     * Nodes still waiting to be matched during the current refresh, keyed by derived reference
     * plus action. A matched entry is removed, so whatever is left after processing is treated as
     * finished or gone, and then the map is cleared.
     */
    private HashMap<LogicalObjectHashMapKey, LongRunOperationNode> m_DataList                  = null;
    /**
     * Same role as m_DataList but only for disk-pool volume group nodes. These are matched through
     * updateDiskPoolNodeData and emptied one entry at a time at the end of a refresh.
     */
    private HashMap<LogicalObjectHashMapKey, LongRunOperationNode> m_LogicalObjectDataMap      = null;
    /**
     * All counters except the in-progress one are reset and recomputed by countOperations. The
     * in-progress counter is assigned straight from the input array length.
     */
    private int                                                  m_TotalNumberOfOperations   = 0;
    private int                                                  m_NumberOfInProgressOperations = 0;
    private int                                                  m_NumberOfPendingOperations    = 0;
    private int                                                  m_NumberOfPausedOperations     = 0;
    private int                                                  m_NumberOfCompletedOperations  = 0;

    /*
     * Constructor, Creates TreeTableModel Object.
     */
    public LongRunOperationDataController()
    {
        // Both maps start empty, so the first buildTableModel call cannot match anything and
        // builds a fresh node for each operation that yields one.
        m_TableModel = new LongRunOperationTreeTableModel();
        m_DataList = new HashMap<LogicalObjectHashMapKey, LongRunOperationNode>();
        m_LogicalObjectDataMap = new HashMap<LogicalObjectHashMapKey, LongRunOperationNode>();
    }
    
    /**
     * .
     * Populates the TreeTableModel with a list of LongRunOperationNodes
     * 
     * @param sainfo
     *        storage array information
     * @param longLongOperationArr
     *        array of long running operations
     */
    public void buildTableModel(StorageArrayInfo sainfo,
            LongLivedOperation[] longLongOperationArr)
    {
        m_SAInfo = sainfo;        
        // Raw array length, including action-1 entries and entries for which no node is produced.
        // For example, five operations with one of action 1 still give 5. countOperations never
        // overwrites this value.
        m_NumberOfInProgressOperations = longLongOperationArr.length;
        // No buildDataList call is made here, so matching runs against whatever the maps hold.
        // After construction or after a completed refresh both maps are empty.
        processLongLivedOperations(longLongOperationArr);
        countOperations();
        // Cleared so that no later call outside an entry point works against a stale array
        // snapshot.
        m_SAInfo = null;
    }
    
    /**
     * .
     * Returns the TreeTableModel associated with this LongRunOperationDataController
     * 
     * @return - LongRunOperationTreeTableModel
     */
    public LongRunOperationTreeTableModel getTreeTableModel()
    {
        return m_TableModel;
    }
    
    /**
     * .
     * Refreshes the tree table model
     *       
     * @param sainfo
     *        storage array information
     * @param operations
     *        array of long running operations
     */
    public final synchronized void refreshTableModel(StorageArrayInfo sainfo,
            LongLivedOperation[] operations)
    {        
        // This method is synchronized, unlike buildTableModel and buildLongRunOperationList. All
        // three write m_SAInfo.
        m_SAInfo = sainfo;        
        m_NumberOfInProgressOperations = operations.length;
        // Indexing has to come before processing so that incoming operations can find their
        // existing rows.
        buildDataList();
        processLongLivedOperations(operations);
        // Runs only after processing, so that only rows left unmatched are resolved against the
        // array state.
        updateCompletedAndFailedNodes();
        // Counting comes last so that it sees the tree after updates, additions and deletions.
        countOperations();
        m_SAInfo = null;
    }

    /**
     * Returns the number of in progress operations.
     * @return the number of in progress operations
     */
    public int getNumberOfInProgressOperations()
    {
        return m_NumberOfInProgressOperations;
    }

    /**
     * Returns the number of pending operations.
     * @return the number of pending operations
     */
    public int getNumberOfPendingOperations()
    {
        return m_NumberOfPendingOperations;
    }
    
    /**
     * Returns the number of paused operations.
     * @return the number of paused operations
     */
    public int getNumberOfPausedOperations()
    {
        return m_NumberOfPausedOperations;
    }

    /**
     * Returns the number of completed operations.
     * @return the number of completed operations
     */
    public int getNumberOfCompletedOperations()
    {
        return m_NumberOfCompletedOperations;
    }
    
    /**
     * Returns the total number of operations.
     * @return the total number of operations
     */
    public int getTotalNumberOfOperations()
    {
        return m_TotalNumberOfOperations;
    }
    
    /**
     * This method builds the long running operations node. It takes storage array
     * information and long running operations as input and returns long running
     * operations node list.
     * 
     * @param sainfo
     *        storage array information
     * @param op
     *        array of operations
     * @return - List of LongRunOperationNode
     */
    public final List<LongRunOperationNode> buildLongRunOperationList(final StorageArrayInfo sainfo,
            final LongLivedOperation[] op)
    {
        // Builds detached nodes only. The tree model and the two maps are left untouched.
        List<LongRunOperationNode> nodeList = new ArrayList<LongRunOperationNode>();
        LongRunOperationNode node = null;
        // Overwrites the shared snapshot and clears it afterwards, just like the other entry
        // points.
        m_SAInfo = sainfo;

        for (LongLivedOperation operation : op)
        {
            // The generator may return null for an operation; such operations are simply left out
            // of the result.
            node = LongRunOperationNodeGenerator.createNode(operation, m_SAInfo);
            if (node != null)
            {
                nodeList.add(node);
                Trace.getComponent(126).println(Level.INFO, "Long running operation node is added to list.",
                        new Object[0]);
            }
        }
        m_SAInfo = null;
        return nodeList;
    }

    /**
     * Build a list that contains all the Data list in the parent node.
     */
    private void buildDataList()
    {
        // The index is rebuilt from the tree on every refresh, so entries from an earlier refresh
        // never survive into matching.
        m_DataList.clear();
        // Recursion starts at the root. The root is skipped for indexing, but its subtree is
        // walked.
        addChildren((LongRunOperationNode) m_TableModel.getRoot());
    }

    /**
     * Add children to the Data List.
     * 
     * @param parentNode
     *        the parent node
     */
    private void addChildren(LongRunOperationNode parentNode)
    {
        ManagementObjectReference managementObjRef = null;
        SYMbolRef symbolRef = parentNode.getSYMbolRef();
        if (!parentNode.isRoot())
        {
            // Uses the same derivation as updateNodeData, so the keys stored here and the keys
            // looked up there agree for the same object.
            managementObjRef = getManagementObjectReference(parentNode.getSYMbolRef());
            // Disk-pool groups go to their own map because updateDiskPoolNodeData updates only the
            // group row and never looks in m_DataList.
            if ((symbolRef instanceof VolumeGroupRef) && isDiskPool((VolumeGroupRef) symbolRef))
            {
                LogicalObjectHashMapKey diskPool = new LogicalObjectHashMapKey(managementObjRef,
                        parentNode.getAction());
                // When two nodes share a key, the first one visited is indexed. A later duplicate
                // is neither matched nor resolved in this refresh.
                if (!m_LogicalObjectDataMap.containsKey(diskPool))
                {
                    m_LogicalObjectDataMap.put(diskPool, parentNode);
                    Trace.getComponent(126).println(Level.INFO,
                            "Added an entry in Disk pool hash map for management object refrence{0}.",
                            new Object[] {managementObjRef});
                }
            }
            else
            {
                LogicalObjectHashMapKey nodeKey = new LogicalObjectHashMapKey(managementObjRef,
                        parentNode.getAction());
                if (!m_DataList.containsKey(nodeKey))
                {
                    m_DataList.put(nodeKey, parentNode);
                    Trace.getComponent(126).println(Level.INFO,
                            "Added an entry in hashmap data for management object refrence{0}.",
                            new Object[] {managementObjRef});
                }
            }
        }
        // Pre-order, depth-first walk. Children of disk-pool nodes are still indexed in
        // m_DataList.
        List<LongRunOperationNode> childrens = parentNode.getChildren();
        for (LongRunOperationNode child : childrens)
        {
            addChildren(child);
        }
    }

    /**
     * .
     * Checks if a volume group is a disk pool or an extant volume group 
     * 
     * @param rootRef
     * @return true, if volume group is a disk pool; false, otherwise
     */
    private boolean isDiskPool(VolumeGroupRef rootRef)
    {
        // A group missing from the snapshot counts as not a disk pool, so its node goes to the
        // ordinary map.
        VolumeGroupInfo volumeGroupInfo = m_SAInfo.getVolumeGroupInfoFor(rootRef);
        return volumeGroupInfo != null && volumeGroupInfo.isDiskPool();
    }

    /**
     * Count the number of operations.
     */
    private void countOperations()
    {
        List<LongRunOperationNode> childrens = null;
        // Resets total, completed, paused and pending, but not the in-progress count.
        initOperationCount();
        // Only descendants of the root are counted; the root node itself never contributes.
        childrens = ((LongRunOperationNode) m_TableModel.getRoot()).getChildren();
        for (LongRunOperationNode child : childrens)
        {
            countOperationNode(child);
        }
    }
    
    /**
     * Initialize the operation count data members.
     */
    private void initOperationCount()
    {
        m_TotalNumberOfOperations = 0;
        m_NumberOfCompletedOperations = 0;
        m_NumberOfPausedOperations = 0;
        m_NumberOfPendingOperations = 0;
    }

    /**
     * Count the current node, and recursively count all the children.  Note: that
     * the Total number of operations also includes the pending and paused operations,
     * so Total = Pending + Paused + In-progress + Completed.  Nodes that are to be
     * removed are not counted.
     * 
     * @param node
     *        start node
     */
    private void countOperationNode(LongRunOperationNode node)
    {
        // Example: children with statuses 40, -1, 100 and -3 give total 3, pending 1 and completed
        // 1. The 40 falls to the default branch and adds only to the total, and the -3 adds
        // nothing.
        switch (node.getOperationStatus())
        {
            case -4:
            case -1:
                m_TotalNumberOfOperations += 1;
                m_NumberOfPendingOperations++;
                break;
            case -3:
                // Do Nothing
                break;
            case -2:
                m_TotalNumberOfOperations += 1;
                m_NumberOfPausedOperations++;
                break;
            case 100:
                m_TotalNumberOfOperations++;
                m_NumberOfCompletedOperations++;
                break;
            default:
                m_TotalNumberOfOperations++;
                break;
        }
        // Children are counted even when their parent was skipped as -3.
        List<LongRunOperationNode> childrens = node.getChildren();
        for (LongRunOperationNode child : childrens)
        {
            countOperationNode(child);
        }
    }

    private void processLongLivedOperations(LongLivedOperation[] longLongOperation)
    {
        // New nodes are collected here and added to the model in one batch after the loop.
        List<LongRunOperationNode> nodeList = new ArrayList<LongRunOperationNode>();        
        boolean isNodeUpdated = false;
        LongRunOperationNode node = null;
        
        for (LongLivedOperation operation : longLongOperation)
        {            
            isNodeUpdated = false;
            // The action value chooses which sub-operation getter supplies the progress data and
            // which update path applies.
            int operationAction = operation.getVolAction().getValue();
            switch (operationAction)
            {
                // No map update happens for action 1. isNodeUpdated stays false, though, so the
                // operation still reaches createNode below.
                case 1:
                    // DO Nothing no need to process.
                    break;
                case 2:
                    // Volume group actions pass their own action value so that the key matches the
                    // row that was indexed for that action.
                    isNodeUpdated = updateVolumeGroupNode(operation.getCopyback(), 2);
                    break;
                case 3:
                    // Volume-level actions match on the volume reference alone, with no group row
                    // involved.
                    isNodeUpdated = updateVolumeNode(operation.getInit(), 3);
                    break;
                case 4:
                    isNodeUpdated = updateVolumeGroupNode(operation.getReconstruct(), 4);
                    break;
                case 5:
                    isNodeUpdated = updateVolumeGroupNode(operation.getCapacityExpansion(), 5);
                    break;   
                case 6:
                    isNodeUpdated = updateVolumeGroupNode(operation.getRaidMigration(), 6);
                    break;
                case 8:
                    isNodeUpdated = updateVolumeGroupNode(operation.getSegSize(), 8);
                    break;
                case 9:
                    isNodeUpdated = updateVolumeGroupNode(operation.getVolExpansion(), 9);
                    break;
                case 10:
                    isNodeUpdated = updateVolumeGroupNode(operation.getVolAndCapExpansion(), 10);
                    break;
                case 12:
                    isNodeUpdated = updateVolumeGroupNode(operation.getDefrag(), 12);
                    break;
                case 13:
                    isNodeUpdated = updateVolumeNode(operation.getFormat(), 13);
                    break;
                case 14:
                    // Mirror sync has no action parameter; the fixed action 14 is used inside the
                    // helper.
                    isNodeUpdated = updateVolumeMirrorNode(operation.getSync());
                    break;
                case 17:
                    isNodeUpdated = updateVolumeGroupNode(operation.getParityScan(), 17);
                    break;
                case 18:
                    isNodeUpdated = updateVolumeCopyNode(operation.getCopy());
                    break;
                case 19:
                    isNodeUpdated = updateSnapshotRollbackNode(operation.getRollback());
                    break;
                case 20:
                    isNodeUpdated = updatePitRollbackNode(operation.getPitRollback());
                    break;
                case 21:
                    isNodeUpdated = updateAsyncMirrorGroupInitialSyncNode(operation.getInitialSync());
                    break;
                case 22:
                    isNodeUpdated = updateVolumeGroupNode(operation.getReconstructCritical(), 22);
                    break;
                case 23:
                    isNodeUpdated = updateVolumeGroupNode(operation.getRebalancing(), 23);
                    break;
                case 24:
                    // Cases 24 to 27 pass operationAction, which equals the case label, so they
                    // key the same way as the literal cases.
                    isNodeUpdated = updateVolumeGroupNode(operation.getCopyThenFail(),
                            operationAction);
                    break;
                case 25:
                    isNodeUpdated = updateVolumeGroupNode(operation.getCopyThenFailPending(),
                            operationAction);
                    break;
                case 26:
                    isNodeUpdated = updateVolumeGroupNode(operation.getCopyThenReplace(),
                            operationAction);
                    break;
                case 27:
                    isNodeUpdated = updateVolumeGroupNode(operation.getCopyThenReplaceAndFail(),
                            operationAction);
                    break;
                case 28:
                    isNodeUpdated = updateVolumeNode(operation.getThinDefrag(), operationAction);
                    break;
                case 33:
                    isNodeUpdated = updateVolumeNode(operation.getVolCreation(), 33);
                    break;
                case 34:
                    isNodeUpdated = updateVolumeNode(operation.getVolDeletion(), 34);
                    break;
                default:
                    // Action values that are not listed, such as 7 or 11, are logged. The assert
                    // fails only when assertions are enabled; otherwise the operation still falls
                    // through to createNode.
                    Trace.getComponent(126).println(Level.WARNING, "Unsupported long running operation action: {0}",
                            new Object[] {operationAction});
                    assert false : operationAction;
                    break;
            }
            
            // False means no existing row absorbed this operation, so a new node is generated from
            // it. A generator result of null adds nothing.
            if (!isNodeUpdated)
            {
                node = LongRunOperationNodeGenerator.createNode(operation, m_SAInfo);
                if (node != null)
                {
                    nodeList.add(node);
                }
            }

        }
        // addRows is called only when at least one new node exists.
        if (nodeList.size() > 0)
        {
            m_TableModel.addRows(nodeList);
            nodeList.clear();
            nodeList = null;
        }
    }

    /**
     * @param pitRollBack
     */
    private boolean updatePitRollbackNode(PITRollbackOperation pitRollBack)
    {
        boolean isUpdated = false;
        
        // The PIT group row must match first. Only then is the PIT row tried, and the result
        // reflects only the PIT row. If the group does not match, false is returned and a whole
        // new node is built.
        if (updateNodeData(pitRollBack.getPitGroupRef(), LongRunOperationUtilities.getOperationStatus(pitRollBack.getPercentComplete(), 
        		pitRollBack.getPending()), pitRollBack.getTimeToCompletion(), 20))
        {
            Trace.getComponent(126).println(Level.INFO, "PIT Group Node is updated for PIT roll back operation.",
                    new Object[0]);
            isUpdated = updateNodeData(pitRollBack.getPitRef(), LongRunOperationUtilities.getOperationStatus(pitRollBack.getPercentComplete(), 
            		pitRollBack.getPending()), pitRollBack.getTimeToCompletion(), 20);
        }
        return isUpdated;
    }

    /**
     * @param asyncSyncOp
     */
    private boolean updateAsyncMirrorGroupInitialSyncNode(AsyncMirrorGroupInitialSyncOperation asyncSyncOp)
    {
        AsyncMirrorGroupMemberInitialSyncOperation[] memberProgress = null;
        boolean isUpdated = false;
        
        // Group progress is passed through unchanged, unlike the rollback paths, which first
        // combine percent and pending through getOperationStatus.
        if (updateNodeData(asyncSyncOp.getGroupRef(), asyncSyncOp.getGroupPercentComplete(), 
                asyncSyncOp.getGroupTimeToCompletion(), 21))
        {
            Trace.getComponent(126).println(Level.INFO, "Async Mirror Group Node is updated for initial sync operation.",
                    new Object[0]);
            memberProgress = asyncSyncOp.getMemberProgress();
            // Results for individual members are ignored. Once the group has matched, a member
            // with no row never causes a new node to be created.
            for (AsyncMirrorGroupMemberInitialSyncOperation operation : memberProgress)
            {
                updateNodeData(operation.getMirrorMemberRef(), operation.getPercentComplete(), 
                        operation.getTimeToCompletion(), 21);
            }
            isUpdated = true;
        }
        return isUpdated;
    }


    /**
     * @param volumegrOperation
     * @param volAction
     */
    private boolean updateVolumeGroupNode(VolumeGroupOperation volumegrOperation, int volAction)
    {
        boolean isUpdated = false;
        // Disk pools take the separate path, where only the group row is updated and no volume row
        // is touched.
        VolumeGroupInfo volumeGroupInfo = m_SAInfo.getVolumeGroupInfoFor(volumegrOperation.getVolumeGroupRef());
        if (volumeGroupInfo.isDiskPool())
        {
            isUpdated = updateDiskPoolNodeData(volumegrOperation, volAction);
        }
        else if (updateNodeData(volumegrOperation.getVolumeGroupRef(), volumegrOperation.getGroupPercentComplete(), 
        		volumegrOperation.getGroupTimeToCompletion(),volAction))
        {
            isUpdated = updateNodeData(volumegrOperation.getVolumeRef(),volumegrOperation.getVolumePercentComplete(), 
            		volumegrOperation.getVolumeTimeToCompletion(), volAction);
            Trace.getComponent(126).println(Level.INFO,
                    "Volume Group Node and volume Node is updated for operation:" + volAction, new Object[0]);
        }
        return isUpdated;
    }

    /**
     * .
     * 
     * @param mmorRef
     */
    private ArrayList<LogicalObjectHashMapKey> getKey(ManagementObjectReference mmorRef)
    {
        // Linear scan that returns every key for this reference whatever its action. A reference
        // indexed under actions 4 and 17, for example, yields both keys.
        ArrayList<LogicalObjectHashMapKey> keysList = new ArrayList<LogicalObjectHashMapKey>();
        Set<LogicalObjectHashMapKey> keySet = m_DataList.keySet();
        Iterator<LogicalObjectHashMapKey> itrKeys = keySet.iterator();
        LogicalObjectHashMapKey keyValue= null;
        while(itrKeys.hasNext())
        {
            keyValue = itrKeys.next();
            if (keyValue.getManagementObjectReference().equals(mmorRef))
            {
                keysList.add(keyValue);
            }
        }
        return keysList;
    }
    
    /**
     * Updates the snapshot node for a rollback operation.
     * 
     * @param rollback
     * @return true, if successful
     */
    private boolean updateSnapshotRollbackNode(SnapshotRollbackOperation rollback)
    {
        // The snapshot reference is turned into its base volume's reference before lookup, which
        // matches how addChildren keyed the row.
        return updateNodeData(rollback.getSnapshotRef(), LongRunOperationUtilities.getOperationStatus(rollback.getPercentComplete(),
        		rollback.getPending()), rollback.getTimeToCompletion(), 19);
    }

    private boolean updateVolumeMirrorNode(MirrorSyncOperation sync)
    {
        // Mirror progress is passed as the percentage directly, with no pending flag combined into
        // it.
        return updateNodeData(sync.getMirrorProxyRef(), sync.getPercentComplete(), 
                sync.getTimeToCompletion(), 14);
    }

    private boolean updateVolumeNode(InitializationOperation init, int volAction)
    {
        return updateNodeData(init.getVolumeRef(), LongRunOperationUtilities.getOperationStatus(init.getPercentComplete(),
        		init.getPending()), init.getTimeToCompletion(), volAction);
    }

    private boolean updateVolumeCopyNode(VolumeCopyOperation copyOperation)
    {
        return updateNodeData(copyOperation.getVolcopyRef(), LongRunOperationUtilities.getOperationStatus(copyOperation.getPercentComplete(), 
        		copyOperation.getPending()), copyOperation.getTimeToCompletion(), 18);
    }
    
    /**
     * .
     * Updates the disk pool node for a volume group operation.
     * 
     * @param volumegrOperation
     * @param action
     * @return true, if node updated
     */
    private boolean updateDiskPoolNodeData(VolumeGroupOperation volumegrOperation, int action)
    {
        boolean isUpdated = false;
        // The key comes from the group reference plus the action, the same way addChildren built
        // it for disk-pool nodes.
        ManagementObjectReference mmor = getManagementObjectReference(volumegrOperation.getVolumeGroupRef());
        LongRunOperationNode nodeValue = null;
        LogicalObjectHashMapKey logicalObjectHashMapKey = null;
        if (mmor != null)
        {
            logicalObjectHashMapKey = new LogicalObjectHashMapKey(mmor, action);
            nodeValue = m_LogicalObjectDataMap.get(logicalObjectHashMapKey);
            if (nodeValue != null)
            {
                m_TableModel.updateRow(nodeValue, volumegrOperation.getGroupPercentComplete(),
                        volumegrOperation.getGroupTimeToCompletion(), action);
                // Removing the entry keeps this node out of the disk-pool leftover pass in
                // updateCompletedAndFailedNodes.
                m_LogicalObjectDataMap.remove(logicalObjectHashMapKey);
                isUpdated = true;
            }
        }
        return isUpdated;
    }
    
    /**
     * .
     * 
     * @param symbolRef
     * @param percentageComplete
     * @param timeToComplete
     * @param action
     * @return true, if node updated
     */
    private boolean updateNodeData(SYMbolRef symbolRef, int percentageComplete, int timeToComplete, int action)
    {        
        boolean isNodeUpdated = false;
        // Copy, snapshot and PIT group references become the reference of their source or base
        // volume; every other type uses its own token.
        ManagementObjectReference mmorRef = getManagementObjectReference(symbolRef);
        LongRunOperationNode nodeValue = null;
        ArrayList<LogicalObjectHashMapKey> keysList = null;

        if (mmorRef != null)
        {
            LogicalObjectHashMapKey nodeKey = new LogicalObjectHashMapKey(mmorRef, action);
            // An exact match needs the same reference and the same action.
            nodeValue = m_DataList.get(nodeKey);
            if (nodeValue != null)
            {
                m_TableModel.updateRow(nodeValue, percentageComplete, timeToComplete, action);
                // Removing the key marks the node as matched, so leftover resolution will not
                // touch it.
                m_DataList.remove(nodeKey);
                isNodeUpdated = true;
                Trace.getComponent(126).println(Level.INFO,
                        "Node is update with latest progress information for management object ref {0}.",
                        new Object[] {mmorRef});
            }
            else
            {
                // The object has no row under this action. Every row it has under other actions is
                // deleted. For example, a group indexed under action 4 that now reports action 6
                // loses its action-4 row, and false is returned so that a node for action 6 gets
                // built.
                keysList = getKey(mmorRef);
                if (keysList.size() > 0)
                {
                    for (int i = 0; i < keysList.size(); i++)
                    {
                        nodeValue = m_DataList.get(keysList.get(i));
                        deleteNode(nodeValue, keysList.get(i));
                    }
                }
                else if (symbolRef instanceof VolumeGroupRef)
                {
                    deleteVolumeInVolumeGroup((VolumeGroupRef) symbolRef, action);
                }
            }
        }
        else
        {
            // When no reference can be derived, the operation counts as handled, so no new node is
            // created for it.
            isNodeUpdated = true;
        }
        return isNodeUpdated;
    }

    /**
     * Delete the current node.
     * 
     * @param nodeData
     *        the current node
     * @param nodeKey
     *        the node key
     */
    private void deleteNode(LongRunOperationNode nodeData, LogicalObjectHashMapKey nodeKey)
    {
        int action = nodeKey.getAction();
        LongRunOperationNode parentNode = (LongRunOperationNode) nodeData.getParent();
        LogicalObjectHashMapKey parentkey = null;
        List<LongRunOperationNode> children = null;
    
        // A top-level row first clears related volume-group state by action, then removes its own
        // row and key.
        if (parentNode.isRoot())
        {
            Trace.getComponent(126).println(Level.INFO, "Operation node is removed for management object ref {0}.",
                    new Object[] {nodeKey.getManagementObjectReference()});
            removeNodeFormVolumeGroup(nodeKey.getAction(), nodeData.getSYMbolRef(), nodeData);
            m_TableModel.deleteRow(nodeData);
            m_DataList.remove(nodeKey);
        }
        
        else
        {
        	/*
        	 * Delete the node, the keys of its siblings and the parent node.
        	 */
        	parentkey = new LogicalObjectHashMapKey(new ManagementObjectReference(parentNode.getSYMbolRef().getRefToken()), action);
            // The parent key is built from the parent's raw reference token rather than through
            // getManagementObjectReference.
            m_TableModel.deleteRow(nodeData);
            m_DataList.remove(nodeKey);
            Trace.getComponent(126).println(Level.INFO, "Deleted volume operation node: {0}",
                    new Object[] {nodeData.getSYMbolRef().getRefToken()});
            // Sibling keys are dropped from the index, so this refresh neither matches nor
            // resolves them after their parent row goes away.
            children = parentNode.getChildren();
            for (LongRunOperationNode node : children)
            {
                nodeKey = new LogicalObjectHashMapKey(new ManagementObjectReference(node.getSYMbolRef().getRefToken()), action);
                m_DataList.remove(nodeKey);
            }
            m_TableModel.deleteRow(parentNode);
            m_DataList.remove(parentkey);
            Trace.getComponent(126).println(Level.INFO, "Deleted volume Group operation node: {0}",
                    new Object[] {parentNode.getSYMbolRef().getRefToken()});
        }
    }

    /**
     * Remove node form volume group.
     * 
     * @param m_Action
     *        the action value
     * @param symbolRef
     *        symbolRef object
     * @param deletedNode
     *        the deleted node
     */
    private void removeNodeFormVolumeGroup(int m_Action, SYMbolRef symbolRef, LongRunOperationNode deletedNode)
    {
        VolumeInfo volInfo = null;
        List<LongRunOperationNode> children = null;
        LogicalObjectHashMapKey nodeKey = null;

        // Applies only to this set of action values. For any other action the deleted node needs
        // no extra cleanup.
        if (2 == m_Action
                || 17 == m_Action
                || 4 == m_Action
                || 5 == m_Action
                || 7 == m_Action
                || 10 == m_Action
                || 12 == m_Action
                || 6 == m_Action
                || 8 == m_Action
                || 9 == m_Action
                || 22 == m_Action
                || 24 == m_Action
                || 25 == m_Action
                || 26 == m_Action
                || 27 == m_Action)
        {
            // For a volume row, every volume row in the same group is cleared, subject to the
            // filter inside deleteVolumeInVolumeGroup.
            if(symbolRef instanceof VolumeRef)
            {
                volInfo = m_SAInfo.getVolumeInfoFor((VolumeRef) symbolRef);
                deleteVolumeInVolumeGroup(volInfo.getVolumeGroupRef(), m_Action);
            }
            else if (symbolRef instanceof VolumeGroupRef)
            {
                // For a group row, only the index keys of its children are dropped. The child rows
                // themselves are not deleted here.
                children = deletedNode.getChildren();
                for (LongRunOperationNode node : children)
                {
                    nodeKey = new LogicalObjectHashMapKey(new ManagementObjectReference(node.getSYMbolRef().getRefToken()), m_Action);
                    m_DataList.remove(nodeKey);
                }
            }
        }
    }


    /**
     * Delete the volume from the volume group.
     * 
     * @param volumeGroupRef
     *        the volume group ref
     * @param m_Action
     *        the action
     */
    private void deleteVolumeInVolumeGroup(VolumeGroupRef volumeGroupRef, int m_Action)
    {
        VolumeInfo volInfo = null;
        LongRunOperationNode currentNode = null;
        SYMbolRef nodeSYMbolRef = null;
        ManagementObjectReference dataMmorRef = null;
        ManagementObjectReference vgMmorRef = getManagementObjectReference(volumeGroupRef);
        List<LongRunOperationNode> nodeList = new ArrayList<LongRunOperationNode>();

        LogicalObjectHashMapKey key = null;
        if (!m_DataList.isEmpty())
        {
            // Works on a copy of the values so that removing keys during the loop does not disturb
            // the iteration.
            nodeList.addAll(m_DataList.values());
            for (LongRunOperationNode node : nodeList)
            {
                currentNode = node;
                nodeSYMbolRef = node.getSYMbolRef();
                if (nodeSYMbolRef instanceof VolumeRef)
                {
                	volInfo = m_SAInfo.getVolumeInfoFor((VolumeRef) nodeSYMbolRef);
                    dataMmorRef = getManagementObjectReference(volInfo.getVolumeGroupRef());
                    // Rows in the same group are deleted, except initialization rows (action 3)
                    // when the group action is 4 or 22. With m_Action 9, for example, an action-3
                    // row in the group is deleted too.
                    if (dataMmorRef.equals(vgMmorRef)
                        && (currentNode.getAction() != 3
                        || (m_Action != 4 && m_Action != 22)))
                    {
                        m_TableModel.deleteRow(currentNode);
                        // The key uses m_Action, so the index entry is removed only when the node
                        // was indexed under that same action.
                        key = new LogicalObjectHashMapKey(new ManagementObjectReference(nodeSYMbolRef), m_Action);
                        m_DataList.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Returns the management object reference for the given symbol object
     * reference.
     * 
     * @param parentRef
     *        the symbol object ref
     * @return the management object ref
     */
    private ManagementObjectReference getManagementObjectReference(SYMbolRef parentRef)
    {
        ManagementObjectReference mmorRef = null;
        VolumeCopyInfo copyInfo = null;
        SnapshotVolumeInfo snapVolInfo = null;
        PITGroupInfo pitInfo = null;

        // Rows for copies, snapshots and PIT groups are keyed by the volume they act on. Two
        // operations on one volume therefore stay apart only through their action.
        if (parentRef instanceof VolumeCopyRef)
        {
            copyInfo = m_SAInfo.getVolumeCopyInfoFor((VolumeCopyRef) parentRef);
            mmorRef = new ManagementObjectReference(copyInfo.getSourceVolume().getRefToken());
        }
        else if (parentRef instanceof SnapshotRef)
        {
            snapVolInfo = m_SAInfo.getSnapshotVolumeInfoFor((SnapshotRef) parentRef);
            mmorRef = ((VolumeInterface) snapVolInfo.getBaseVolumeInfo()).getReference();
        }
        else if (parentRef instanceof PITGroupRef)
        {
        	pitInfo = m_SAInfo.getPITGroupInfoFor((PITGroupRef) parentRef);
            mmorRef = pitInfo.getBaseVolumeInfo().getReference();
        }
        else
        {
            mmorRef = new ManagementObjectReference(parentRef.getRefToken());
        }
        return mmorRef;
    }

    /**
     * Marks the remaining nodes as completed or removes them, depending on the
     * current state of their objects, and clears the pending node maps.
     */
    private void updateCompletedAndFailedNodes()
    {
        // -3 is the delete outcome, the same value countOperationNode skips.
        int status = -3;
        List<LongRunOperationNode> longRunoperationNodeList = new ArrayList<LongRunOperationNode>();
        List<LongRunOperationNode> longRunoperationDiskPoolNodeList = new ArrayList<LongRunOperationNode>();

        // Entries that remain were not matched by any incoming operation in this refresh.
        if (!m_DataList.isEmpty())
        {
            longRunoperationNodeList.addAll(m_DataList.values());
            for (LongRunOperationNode node : longRunoperationNodeList)
            {
                // The status comes from a check chosen by reference type against the current
                // snapshot, not from the last reported progress.
                status = getOperationStatus(node);
                // A result of 100 marks the row completed, -3 deletes it, and any other value
                // leaves the row as it is.
                if (status == 100)
                {
                    m_TableModel.updateCompletedRow(node);
                }
                else if(status == -3)
                {
                    m_TableModel.deleteRow(node);
                }
                else
                {
                    Trace.getComponent(126).println(Level.INFO,
                            "Node status is either In progress or paused or pending state so no need to take any action: {0}",
                            new Object[] {node.getSYMbolRef().getRefToken()});
                }
            }
            // Cleared so the next refresh or build starts with an empty index.
            m_DataList.clear();
        }
        if (!m_LogicalObjectDataMap.isEmpty())
        {
            longRunoperationDiskPoolNodeList.addAll(m_LogicalObjectDataMap.values());
            
            for (LongRunOperationNode node : longRunoperationDiskPoolNodeList)
            {
                // A leftover disk-pool row is marked complete if its group still exists and
                // deleted otherwise.
                status = getVolumeGroupStatus(node);
                if (status == 100)
                {
                    m_TableModel.updateCompletedRow(node);
                }
                else if(status == -3)
                {
                    m_TableModel.deleteRow(node);
                }
                else
                {
                    Trace.getComponent(126).println(Level.INFO,
                            "Node status is either In progress or paused or pending state so no need to take any action: {0}",
                            new Object[] {node.getSYMbolRef().getRefToken()});
                }
                // The key is rebuilt from the node's raw token and action so that each processed
                // entry can be removed from the map.
                LogicalObjectHashMapKey diskPool = new LogicalObjectHashMapKey(new ManagementObjectReference(node.getSYMbolRef().getRefToken()),
                        node.getAction());
                m_LogicalObjectDataMap.remove(diskPool);
            }
        }
    }

    /**
     * Returns the long running operation node status.
     * 
     * @param node the node to analyze
     * @return long running operation node status
     */
    private int getOperationStatus(LongRunOperationNode node)
    {
        // Dispatch on reference type. An unrecognised type returns -3, which deletes the row.
        SYMbolRef symbolRef = node.getSYMbolRef();
        if (symbolRef instanceof VolumeRef)
        {
            return getVolumeOperationStatus(node);
        }
        else if (symbolRef instanceof VolumeGroupRef)
        {
            return getVolumeGroupStatus(node);
        }
        else if (symbolRef instanceof VolumeCopyRef)
        {
            return getVolumeCopyStatus(node);
        }
        else if (symbolRef instanceof MirrorProxyRef)
        {
            return getRemoteVolumeMirrorStatus(node);
        }
        else if (symbolRef instanceof SnapshotRef)
        {
            return getSnapshotRollBackStatus(node);
        }
        else if (symbolRef instanceof PITGroupRef)
        {
            return getPITGroupRollBackStatus(node);
        }
        else if (symbolRef instanceof PITRef)
        {
            return getPITRollBackStatus(node);
        }
        else if (symbolRef instanceof AsyncMirrorGroupRef)
        {
            return getAsyncMirrorGroupStatus(node);
        }
        else if (symbolRef instanceof AsyncMirrorGroupMemberRef)
        {
            return getAsyncMirrorGroupMemberStatus(node);
        }
        else
        {
            return -3;
        }
    }
    
    /**
     * Returns the Async Mirror Group status.
     * 
     * @param node the tree node to analyze
     * @return the Async Mirror Group status
     */
    private int getAsyncMirrorGroupStatus(LongRunOperationNode node)
    {
        int status = -3;
        AsyncMirrorGroupInfo mirrorGroupInfo = m_SAInfo.getAsyncMirrorGroupInfoFor((AsyncMirrorGroupRef)node.getSYMbolRef());
        
        // A group state of 2 gives 100 (completed), 1 gives 0 (kept), and any other state or a
        // missing group gives -3 (deleted).
        if (mirrorGroupInfo != null && 
            mirrorGroupInfo.getGroupState().getValue() == 2)
        {
            status = 100;
        }
        else if (mirrorGroupInfo != null && 
                 mirrorGroupInfo.getGroupState().getValue() == 1)
        {
            status = 0;
        }
        
        return status;
    }
    
    /**
     * Returns the Async Mirror Group Member status.
     * 
     * @param node the tree node to analyze
     * @return the Async Mirror Group Member status
     */
    private int getAsyncMirrorGroupMemberStatus(LongRunOperationNode node)
    {
        int status = -3;
        AsyncMirrorGroupMemberInfo memberInfo = m_SAInfo.getAsyncMirrorGroupMemberInfoFor((AsyncMirrorGroupMemberRef)node.getSYMbolRef());
        
        // Same mapping as the group check, applied to the member state: 2 gives 100, 1 gives 0,
        // anything else gives -3.
        if (memberInfo != null && 
            memberInfo.getMemberState().getValue() == 2)
        {
            status = 100;
        }
        else if (memberInfo != null && 
                 memberInfo.getMemberState().getValue() == 1)
        {
            status = 0;
        }
        return status;
    }
    
    /**
     * Returns the PIT roll back status.
     * 
     * @param node the tree node to analyze
     * @return the PIT roll back status
     */
    private int getPITRollBackStatus(LongRunOperationNode node)
    {
        PITInfo pitInfo = null;
        int status = -3;
        // A PIT that is no longer in the snapshot gives -3, so its row is deleted.
        pitInfo = m_SAInfo.getPITInfoFor((PITRef)node.getSYMbolRef());
        /*
         * A group rollback status of 1 together with a PIT status of 1 means the
         * rollback is complete; a group rollback status of 2 means it is in progress.
         */
        if((pitInfo != null) && (pitInfo.getPITGroupInfo().getRollbackStatus().getValue() ==  1) && (pitInfo.getStatus().getValue() == 1))
        {
            status = 100;
        }
        else if((pitInfo != null) && (pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == 2))
        {
            status = 0;
        }
        return status;
    }
    
    /**
     * Returns the PIT group roll back status.
     * 
     * @param node the tree node to analyze
     * @return the PIT group roll back status
     */
    private int getPITGroupRollBackStatus(LongRunOperationNode node)
    {
        PITGroupInfo pitGroupInfo = null;
        int status = -3;
        // A group missing from the snapshot, or a rollback status outside the two tested values,
        // gives -3.
        pitGroupInfo = m_SAInfo.getPITGroupInfoFor((PITGroupRef)node.getSYMbolRef());
        /*
         * A rollback status of 1 together with a status of 1 means the rollback is
         * complete; a rollback status of 2 means it is in progress.
         */
        if((pitGroupInfo != null) && (pitGroupInfo.getRollbackStatus().getValue() ==  1) && (pitGroupInfo.getStatus().getValue() == 1))
        {
            status = 100;
        }
        else if((pitGroupInfo != null) && (pitGroupInfo.getRollbackStatus().getValue() == 2))
        {
            status = 0;
        }
        return status;
    }
    
    /**
     * Get Snapshot Roll Back status.
     * 
     * @param node
     * @return the operation status
     */
    private int getSnapshotRollBackStatus(LongRunOperationNode node)
    {
        SnapshotVolumeInfo snapShotInfo = null;
        VolumeInfo baseVolume = null;
        int status = -3;
        snapShotInfo = m_SAInfo.getSnapshotVolumeInfoFor((SnapshotRef) node.getSYMbolRef());
        // The base volume is read only when the snapshot exists, which keeps the status checks
        // below from dereferencing a missing snapshot.
        baseVolume = snapShotInfo != null ? (VolumeInfo) snapShotInfo.getBaseVolumeInfo() : null;
        // Completion needs rollback status 0, snapshot status 1 and base volume status 1. Rollback
        // status 1, 2 or 3 keeps the node's current status, and anything else gives -3.
        if(snapShotInfo != null && snapShotInfo.getRollbackStatus().getValue() == 0 && snapShotInfo.getStatus().getValue() == 1
                        && baseVolume != null && baseVolume.getStatus().getValue() == 1)
        {
            status = 100;
        }
        else if((snapShotInfo != null) && (snapShotInfo.getRollbackStatus().getValue() == 1 || snapShotInfo.getRollbackStatus().getValue() == 3
                        || snapShotInfo.getRollbackStatus().getValue() == 2))
        {
            status = node.getOperationStatus();
        }
        return status;
    }

    /**
     * Returns remote volume mirror status.
     * 
     * @param node
     * @return the operation status
     */
    private int getRemoteVolumeMirrorStatus(LongRunOperationNode node)
    {
        MirrorProxyVolumeInfo mirrorInfo = null;
        int status = -3;
  
        mirrorInfo = m_SAInfo.getMirrorProxyVolumeInfoFor((MirrorProxyRef) node.getSYMbolRef());
        // A local mirror status of 0 gives 100, 2 gives 0, and any other value or a missing mirror
        // gives -3.
        if (mirrorInfo != null && mirrorInfo.getLocalMirrorStatus().getValue() == 0)
        {
            status = 100;
        }
        else if (mirrorInfo != null && mirrorInfo.getLocalMirrorStatus().getValue() == 2)
        {
            status = 0;
        }
        return status;
    }

    /**
     * Returns volume copy status.
     * 
     * @param node
     * @return the operation status
     */
    private int getVolumeCopyStatus(LongRunOperationNode node)
    {
        VolumeCopyInfo copyInfo = null;
        int status = -3;
        copyInfo = m_SAInfo.getVolumeCopyInfoFor((VolumeCopyRef) node.getSYMbolRef());
       
        // Copy status 2 gives 100, 1 gives 0 and 5 gives -1, which countOperationNode counts as
        // pending. Any other status gives -3.
        if (copyInfo != null)
        {
            if (copyInfo.getStatus().getValue() == 2)
            {
                status = 100;
            }
            else if (copyInfo.getStatus().getValue() == 1)
            {
                status = 0;
            }
            else if(copyInfo.getStatus().getValue() == 5)
            {
                status = -1;
            }
        }
        return status;
    }

    /**
     * Returns the volume group status: complete if the volume group still exists.
     * 
     * @param node
     * @return the operation status
     */
    private int getVolumeGroupStatus(LongRunOperationNode node)
    {
        VolumeGroupInfo volGrInfo = null;
        int status = -3;

        // Existence alone decides the result: 100 if the group is still present, -3 if it is gone.
        volGrInfo = m_SAInfo.getVolumeGroupInfoFor((VolumeGroupRef) node.getSYMbolRef());
        if (volGrInfo != null)
        {
            status = 100;
        }
        return status;
    }

    /**
     * Gets the status of a volume operation.
     *
     * For copyback, parity scan and copy-then-fail/replace operations the status
     * depends on the next node of the same object under the parent, or on the
     * parent's status when there is no next node.
     *
     * @param node
     *            the long running operation node
     * @return the operation status
     */
    private int getVolumeOperationStatus(LongRunOperationNode node)
    {
        int status = -3;
        VolumeInfo volInfo = null;
        volInfo = m_SAInfo.getVolumeInfoFor((VolumeRef) node.getSYMbolRef());
               
        if (volInfo != null)
        {
            // For actions 33, 4 and 22, volume status 1 means complete and status 2 keeps the
            // current status. Any other value gives -3.
            if (node.getAction() == 33
                    || node.getAction() == 4
                    || node.getAction() == 22)
            {
                if (volInfo.getStatus().getValue() == 1)
                {
                    status = 100;
                }
                else if (volInfo.getStatus().getValue() == 2)
                {
                    status = node.getOperationStatus();
                }
            }
            else if (node.getAction() == 2
                    || node.getAction() == 17
                    || node.getAction() == 24
                    || node.getAction() == 26 
                    || node.getAction() == 27)
            {
                // Example: if the next node's status is -1, this node keeps its own status. If it
                // is 100 or any non-negative progress, this node becomes 100. If it is -3, this
                // node is deleted.
                LongRunOperationNode nodeNext = getNextNode(node);
                if (nodeNext != null)
                {
                    if (nodeNext.getOperationStatus() == -1)
                    {
                        status = node.getOperationStatus();
                    }
                    else if (nodeNext.getOperationStatus() == 100)
                    {
                        status = 100;
                    }
                    else if (nodeNext.getOperationStatus() == -3)
                    {
                        status = -3;
                    }
                    else
                    {
                        status = 100;
                    }
                }
                else
                {
                    // With no next node, this node follows the parent only when the parent is
                    // complete; otherwise it keeps its own status.
                    LongRunOperationNode parent = (LongRunOperationNode) node.getParent();
                    if (parent.getOperationStatus() == 100)
                    {
                        status = 100;
                    }
                    else
                    {
                        status = node.getOperationStatus();
                    }
                }
            }
            else
            {
                // For all other actions, volume status 1 together with volume action 1 means
                // complete.
                if (volInfo.getStatus().getValue() == 1 && volInfo.getAction().getValue() == 1)
                {
                    status = 100;
                }
                else if (volInfo.getAction().getValue() != 1)
                {
                    // A node that is already pending stays pending. If the volume now reports
                    // action 4 for an action-3 node, the node is pending. If the volume's action
                    // equals the node's action, the status is 0. Any other case gives -3.
                    if (node.getOperationStatus() == -1)
                    {
                        status = -1;
                    }
                    else if (volInfo.getAction().getValue() == 4
                        && node.getAction() == 3)
                    {
                        status = -1;
                    }
                    else if (volInfo.getAction().getValue() == node.getAction())
                    {
                        status = 0;
                    }
                }
                else if(node.getOperationStatus() == 100)
                {
                    status = 100;                    
                }
            }
        }
    
        return status;
    }

    /**
     * .
     *
     * @return - the node following the given node under the same parent, or null
     *
     * @param node
     *            the long running operation node
     */
    private LongRunOperationNode getNextNode(LongRunOperationNode node)
    {
        ManagementObjectReference mmorRef = null;
        LongRunOperationNode nodeNext = null;
        // Scans the siblings for the first child whose derived reference equals the node's own.
        // That child may be the node itself or an earlier sibling on the same object.
        List<LongRunOperationNode> children = ((LongRunOperationNode) node.getParent()).getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            LongRunOperationNode child = children.get(i);
            mmorRef = getManagementObjectReference(child.getSYMbolRef());
            if (getManagementObjectReference(node.getSYMbolRef()).equals(mmorRef))
            {
                // The following sibling is returned only if one exists. A match at the last
                // position keeps the scan going, and it ends with null.
                if ((i + 1) < children.size())
                {
                    nodeNext = children.get(i + 1);
                    break;
                }
            }
        }
        return nodeNext;
    }


    /**
     * HashMap Key Class
     * 
     */
    private class LogicalObjectHashMapKey
    {
        /**
         * Reference and action together identify one operation row. The action defaults to 1 but
         * is always set by the constructor.
         */
        private ManagementObjectReference m_ManagementObjectReference = null;
        private int                       m_Action                    = 1;

        LogicalObjectHashMapKey(ManagementObjectReference mmorRef, int action)
        {
            m_ManagementObjectReference = mmorRef;
            m_Action = action;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // The enclosing controller's hash is mixed in, so keys made by different controllers
            // hash and compare as different.
            result = prime * result + getOuterType().hashCode();
            result = prime * result + m_Action;
            result = prime * result
                    + ((m_ManagementObjectReference == null) ? 0 : m_ManagementObjectReference.hashCode());
            return result;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (!(obj instanceof LogicalObjectHashMapKey))
                return false;
            LogicalObjectHashMapKey other = (LogicalObjectHashMapKey) obj;
            // Equality needs the same enclosing controller, the same action and equal references,
            // where a null reference equals only another null reference.
            if (!getOuterType().equals(other.getOuterType()))
                return false;
            if (m_Action != other.m_Action)
                return false;
            if (m_ManagementObjectReference == null)
            {
                if (other.m_ManagementObjectReference != null)
                    return false;
            }
            else if (!m_ManagementObjectReference.equals(other.m_ManagementObjectReference))
                return false;

            return true;
        }

        /**
         * Gets the action
         * 
         * @return - the action
         */
        public int getAction()
        {
            return m_Action;
        }

        /**
         * Gets the management object reference.
         * 
         * @return - the management object reference
         */
        public ManagementObjectReference getManagementObjectReference()
        {
            return m_ManagementObjectReference;
        }

        /**
         * Exposes the enclosing instance so that equals and hashCode can take it into account.
         */
        private LongRunOperationDataController getOuterType()
        {
            return LongRunOperationDataController.this;
        }
    }


}
