/*
 * Keeps one tree table of long-running array operations in step with successive polls of operation
 * records, and tallies the rows by status. Each refresh indexes the current rows by resolved
 * object reference plus action code, then matches each polled record against that index. A match
 * updates the row's progress in place, and a miss builds a new row through the generator. Rows
 * that no poll record matched are then judged against live array state to be marked completed,
 * deleted or left as they are. The array snapshot is held in a field only for the length of a
 * public build or refresh call, so every private helper depends on being reached from one of those
 * calls.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupInitialSyncOperation;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberInitialSyncOperation;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberState;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupState;
import zaltevo.v1153api1.symbol.InitializationOperation;
import zaltevo.v1153api1.symbol.LongLivedOperation;
import zaltevo.v1153api1.symbol.MirrorProxyRef;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.MirrorSyncOperation;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITGroupStatus;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITRollbackOperation;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.SnapshotRollbackOperation;
import zaltevo.v1153api1.symbol.SnapshotRollbackStatus;
import zaltevo.v1153api1.symbol.SnapshotStatus;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeCopyOperation;
import zaltevo.v1153api1.symbol.VolumeCopyRef;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeGroupOperation;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeRef;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

/**
 * Only refreshTableModel is synchronized, so the index maps and counters are guarded only while a
 * refresh runs; buildTableModel and the getters take no lock.
 */
public class LongRunOperationDataController
{
  /**
   * Array snapshot for the current call; every lookup helper reads it, and it is reset to null
   * once a build or refresh finishes.
   */
  private StorageArrayInfo m_SAInfo = null;
  /**
   * Created once and returned by every getTreeTableModel call, so callers keep one model across
   * all refreshes.
   */
  private LongRunOperationTreeTableModel m_TableModel = null;
  /**
   * Index of the existing non-disk-pool rows, rebuilt at the start of each refresh; a row's entry
   * is removed as soon as a polled record matches it, so afterwards it holds only the unmatched
   * rows.
   */
  private HashMap<LogicalObjectHashMapKey, LongRunOperationNode> m_DataList = null;
  /**
   * Separate index for rows whose object is a disk-pool volume group; these rows are matched only
   * through updateDiskPoolNodeData.
   */
  private HashMap<LogicalObjectHashMapKey, LongRunOperationNode> m_LogicalObjectDataMap = null;
  /**
   * Status counters recomputed by countOperations on each call; the in-progress counter is instead
   * set from the polled array length.
   */
  private int m_TotalNumberOfOperations = 0;
  private int m_NumberOfInProgressOperations = 0;
  private int m_NumberOfPendingOperations = 0;
  private int m_NumberOfPausedOperations = 0;
  private int m_NumberOfCompletedOperations = 0;

  public LongRunOperationDataController()
  {
    m_TableModel = new LongRunOperationTreeTableModel();
    m_DataList = new HashMap();
    m_LogicalObjectDataMap = new HashMap();
  }

  /**
   * Fills the model from an initial poll without indexing existing rows first, so with empty maps
   * every update helper misses and each record that the generator accepts becomes a new row.
   */
  public void buildTableModel(StorageArrayInfo storageArrayInfo, LongLivedOperation[] longLivedOperations)
  {
    m_SAInfo = storageArrayInfo;
    // Taken straight from the record count, including records that are skipped or fail to produce
    // a row.
    m_NumberOfInProgressOperations = longLivedOperations.length;
    processLongLivedOperations(longLivedOperations);

    countOperations();

    // Drops the snapshot so it is not held between calls; any helper reached after this point
    // would dereference null.
    m_SAInfo = null;
  }

  public LongRunOperationTreeTableModel getTreeTableModel()
  {
    return m_TableModel;
  }

  /**
   * The order matters: the index must be built before records are matched, because matching
   * removes entries from it, and the leftover pass must run before counting so that rows it
   * deletes are not tallied.
   */
  public final synchronized void refreshTableModel(StorageArrayInfo storageArrayInfo, LongLivedOperation[] longLivedOperations)
  {
    m_SAInfo = storageArrayInfo;
    m_NumberOfInProgressOperations = longLivedOperations.length;
    buildDataList();
    processLongLivedOperations(longLivedOperations);

    // Whatever remains in the index after matching belongs to operations the array no longer
    // reports; this pass resolves them against live state.
    updateCompletedAndFailedNodes();
    countOperations();
    m_SAInfo = null;
  }

  public int getNumberOfInProgressOperations()
  {
    return m_NumberOfInProgressOperations;
  }

  public int getNumberOfPendingOperations()
  {
    return m_NumberOfPendingOperations;
  }

  public int getNumberOfPausedOperations()
  {
    return m_NumberOfPausedOperations;
  }

  public int getNumberOfCompletedOperations()
  {
    return m_NumberOfCompletedOperations;
  }

  public int getTotalNumberOfOperations()
  {
    return m_TotalNumberOfOperations;
  }

  /**
   * Clears only the non-disk-pool index; disk-pool entries persist until they are matched or
   * removed by the leftover pass.
   */
  private void buildDataList()
  {
    m_DataList.clear();
    addChildren((LongRunOperationNode)m_TableModel.getRoot());
  }

  /**
   * Walks the tree depth-first and skips the root. Every other node is keyed by its resolved
   * reference and action, with disk-pool groups going to their own map. The containsKey check
   * means the first node met for a given key wins, and later duplicates stay unindexed.
   */
  private void addChildren(LongRunOperationNode node)
  {
    ManagementObjectReference referenceObject = null;
    SYMbolRef symbolRef = node.getSYMbolRef();
    if (!node.isRoot()) {
     referenceObject = getManagementObjectReference(node.getSYMbolRef());
      // Disk-pool detection needs the snapshot, so this walk is valid only while m_SAInfo is set.
      if((symbolRef instanceof VolumeGroupRef) && (isDiskPool((VolumeGroupRef)symbolRef))){
        LogicalObjectHashMapKey diskPool = new LogicalObjectHashMapKey(referenceObject,node.getAction());
        if (!m_LogicalObjectDataMap.containsKey(diskPool)) {
          m_LogicalObjectDataMap.put(diskPool, node);
          Trace.getComponent(126).println(Level.INFO, "Added an entry in Disk pool hash map for management object refrence{0}.", referenceObject);
        }
      } else{
     
       LogicalObjectHashMapKey key = new LogicalObjectHashMapKey(referenceObject, node.getAction());
       if (!m_DataList.containsKey(key)) {
        m_DataList.put(key, node);
        Trace.getComponent(126).println(Level.INFO, "Added an entry in hashmap data for management object refrence{0}.", referenceObject);
       }
      }
    }
    // Children are indexed even under a disk-pool node, so volume rows beneath a pool still land
    // in m_DataList.
    List<LongRunOperationNode> nodes = node.getChildren();
    for (LongRunOperationNode childNode : nodes)  {
      addChildren(childNode);
    }
  }
 
  /**
   * A group missing from the snapshot counts as not a disk pool, so its node goes to the ordinary
   * index.
   */
  private boolean isDiskPool(VolumeGroupRef volumeGroupRef){       
    VolumeGroupInfo volumeGroupInfo = m_SAInfo.getVolumeGroupInfoFor(volumeGroupRef);      
    return volumeGroupInfo != null && volumeGroupInfo.isDiskPool();
  }

  /**
   * Counts every node below the root, children included, after resetting all counters except the
   * in-progress one.
   */
  private void countOperations()
  {
    List<LongRunOperationNode> nodes = null;
    initOperationCount();
    nodes = ((LongRunOperationNode)m_TableModel.getRoot()).getChildren();
    for (LongRunOperationNode node : nodes)
      countOperationNode(node);
  }

  private void initOperationCount()
  {
    m_TotalNumberOfOperations = 0;    
    m_NumberOfCompletedOperations = 0;
    m_NumberOfPausedOperations = 0;
    m_NumberOfPendingOperations = 0;
  }

  /**
   * Tallies a node by its status and then recurses. For example, a group at 100 with two children
   * at -1 adds 3 to the total, 1 to completed and 2 to pending. Status -3 adds nothing, and any
   * value not listed, such as a progress percentage, raises only the total.
   */
  private void countOperationNode(LongRunOperationNode node)
  {
    switch (node.getOperationStatus())
    {
      case -1:
      case -4:
        m_TotalNumberOfOperations += 1;
        m_NumberOfPendingOperations += 1;
        break;
      case 100:
        m_TotalNumberOfOperations += 1;
        m_NumberOfCompletedOperations += 1;
        break;
      case -2:
        m_TotalNumberOfOperations += 1;
        m_NumberOfPausedOperations += 1;
        break;
      case -3:
        break;
      default:
        m_TotalNumberOfOperations += 1;
    }

    // Runs even for a -3 node, so its children are still tallied by their own status.
    List<LongRunOperationNode> children = node.getChildren();
    for (LongRunOperationNode child : children)
      countOperationNode(child);
  }

  /**
   * Dispatches each record by action code to the matching update helper. Any record that updates
   * no existing row is handed to the generator, and the new rows are added to the model in one
   * batch at the end.
   */
  private void processLongLivedOperations(LongLivedOperation[] longLivedOperations)
  {
    List<LongRunOperationNode> newNodeList = new ArrayList();
    boolean isNodeUpdate = false;
    LongRunOperation operation = null;

    for (LongLivedOperation longLivedOperation : longLivedOperations)
    {
      // Reset for each record so one record's match cannot stop a row being created for the next.
      isNodeUpdate = false;
      int operationAction = longLivedOperation.getVolAction().getValue();

      switch (operationAction)
      {
        // Action 1 leaves isNodeUpdate false, so it still reaches the generator.
        case 1:
          break;
        case 2:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getCopyback(), 2);
          break;
        case 3:
          isNodeUpdate = updateVolumeNode(longLivedOperation.getInit(), 3);
          break;
        case 4:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getReconstruct(), 4);
          break;
        case 5:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getCapacityExpansion(), 5);
          break;
        case 6:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getRaidMigration(), 6);
          break;
        case 8:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getSegSize(), 8);
          break;
        case 9:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getVolExpansion(), 9);
          break;
        case 10:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getVolAndCapExpansion(), 10);
          break;
        case 13:
          isNodeUpdate = updateVolumeNode(longLivedOperation.getFormat(), 13);
          break;
        case 12:
         isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getDefrag(), 12);
          break;
        case 14:
          isNodeUpdate = updateVolumeMirrorNode(longLivedOperation.getSync());
          break;
        case 18:
          isNodeUpdate = updateVolumeCopyNode(longLivedOperation.getCopy());
          break;
        case 19:
          isNodeUpdate = updateSnapshotRollbackNode(longLivedOperation.getRollback());
          break;
        case 20:
         isNodeUpdate = updatePitRollbackNode(longLivedOperation.getPitRollback());
         break;
        case 21:
          isNodeUpdate = updateAsyncMirrorGroupInitialSyncNode(longLivedOperation.getInitialSync());
          break;
        case 22:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getReconstructCritical(), 22);
          break;
        case 17:
           isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getParityScan(), 17);
           break;
        case 23:
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getRebalancing(), 23);
          break;
        case 28: 
          isNodeUpdate = updateVolumeNode(longLivedOperation.getThinDefrag(), operationAction);
          break;          
        case 33:
          isNodeUpdate = updateVolumeNode(longLivedOperation.getVolCreation(), 33);
          break;
        case 34:
         isNodeUpdate = updateVolumeNode(longLivedOperation.getVolDeletion(), 34);
          break;
        case 24: 
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getCopyThenFail(), operationAction);
          break;
        case 25: 
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getCopyThenFailPending(), operationAction);
          break;
        case 26: 
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getCopyThenReplace(), operationAction);
          break;
        case 27: 
          isNodeUpdate = updateVolumeGroupNode(longLivedOperation.getCopyThenReplaceAndFail(), operationAction);
          break;          
        // Unknown codes fail the assertion only when assertions are enabled; otherwise they fall
        // through to the generator like any other miss.
        default:
          Trace.getComponent(126).println(Level.WARNING, "Unsupported long running operation action: {0}", operationAction);
          assert (false) : operationAction;
      }
      // A generator result of null means the record yields no row at all.
      if (!isNodeUpdate) {
        operation = LongRunOperationGenerator.createOperation(longLivedOperation, m_SAInfo);
        if (operation != null)
        {
          newNodeList.add(new LongRunOperationNode(operation));
        }
      }

    }

    // Added in one call only when at least one row was built, so an all-matched poll leaves the
    // model's structure alone.
    if (newNodeList.size() > 0)
    {
      m_TableModel.addRows(newNodeList);
      newNodeList.clear();
      newNodeList = null;
    }
  }

  /**
   * Updates the PIT group row first and the PIT row only if the group matched. The return value
   * reflects only the PIT update, so a group hit without a PIT hit still leads to a new row.
   */
  private boolean updatePitRollbackNode(PITRollbackOperation pitRollback){
    boolean isUpdated = false;

    // The percentage and pending flag are folded into a single status by the utility, and that
    // status is what the row receives as its progress.
    if (updateNodeData(pitRollback.getPitGroupRef(), LongRunOperationUtilities.getOperationStatus(pitRollback.getPercentComplete(), pitRollback.getPending()), pitRollback.getTimeToCompletion(), 20))
    {
      Trace.getComponent(126).println(Level.INFO, "PIT Group Node is updated for PIT roll back operation.");
      isUpdated = updateNodeData(pitRollback.getPitRef(), LongRunOperationUtilities.getOperationStatus(pitRollback.getPercentComplete(), pitRollback.getPending()), pitRollback.getTimeToCompletion(), 20);
    }
    return isUpdated;
  }

  /**
   * Once the group row matches, each member row is updated and true is returned whatever the
   * members' results, so member misses never create extra rows.
   */
  private boolean updateAsyncMirrorGroupInitialSyncNode(AsyncMirrorGroupInitialSyncOperation initialSync)
  {
    AsyncMirrorGroupMemberInitialSyncOperation[] memberProgress = null;
    boolean isUpdated = false;
    if (updateNodeData(initialSync.getGroupRef(), initialSync.getGroupPercentComplete(), initialSync.getGroupTimeToCompletion(), 21))
    {
      Trace.getComponent(126).println(Level.INFO, "Async Mirror Group Node is updated for initial sync operation.");

      memberProgress = initialSync.getMemberProgress();
      // Member updates pass their percentage straight through, with no folding of a pending flag.
      for (AsyncMirrorGroupMemberInitialSyncOperation member : memberProgress)
        updateNodeData(member.getMirrorMemberRef(), member.getPercentComplete(), member.getTimeToCompletion(), 21);
      isUpdated = true;
    }
    return isUpdated;
  }

  /**
   * Disk-pool groups are routed to the separate map. For other groups the group row is updated
   * before the volume row, and the result comes from the volume update alone.
   */
  private boolean updateVolumeGroupNode(VolumeGroupOperation operation, int action)
  {
    boolean isUpdated = false;
    VolumeGroupInfo volumeGroupInfo = m_SAInfo.getVolumeGroupInfoFor(operation.getVolumeGroupRef());
    // The group info is used without a null check, so the group must be present in the snapshot.
    if(volumeGroupInfo.isDiskPool()){
      isUpdated = updateDiskPoolNodeData(operation, action);    
    }else{
      if (updateNodeData(operation.getVolumeGroupRef(), operation.getGroupPercentComplete(), operation.getGroupTimeToCompletion(), action))
      {
        isUpdated = updateNodeData(operation.getVolumeRef(), operation.getVolumePercentComplete(), operation.getVolumeTimeToCompletion(), action);
        Trace.getComponent(126).println(Level.INFO, "Volume Group Node and volume Node is updated for operation:" + action);
      }
    }
    return isUpdated;
  }

  /**
   * Linear scan that returns every key with this reference, whatever its action; this is how a row
   * left from a different action on the same object is found.
   */
  private ArrayList<LogicalObjectHashMapKey> getKey(ManagementObjectReference managementObjectRef)
  {
    ArrayList<LogicalObjectHashMapKey> keys = new ArrayList<LogicalObjectHashMapKey>();
    Set<LogicalObjectHashMapKey> keySet = m_DataList.keySet();
    for (LogicalObjectHashMapKey key : keySet)
    {
      if (key.getManagementObjectReference().equals(managementObjectRef))
      {
        keys.add(key);
      }
    }
    return keys;
  }

  /**
   * Through reference resolution the snapshot row is keyed by its base volume, so the match
   * requires the row's key to pair that volume with action 19.
   */
  private boolean updateSnapshotRollbackNode(SnapshotRollbackOperation rollback) {
     return (updateNodeData(rollback.getSnapshotRef(), LongRunOperationUtilities.getOperationStatus(rollback.getPercentComplete(), rollback.getPending()), rollback.getTimeToCompletion(), 19));
  }

  /**
   * Mirror progress passes the raw percentage, with no pending folding.
   */
  private boolean updateVolumeMirrorNode(MirrorSyncOperation sync){
    return (updateNodeData(sync.getMirrorProxyRef(), sync.getPercentComplete(), sync.getTimeToCompletion(), 14));
  }

  /**
   * Shared by every volume-scoped action code; the caller passes the code so one volume can carry
   * separate rows for different actions.
   */
  private boolean updateVolumeNode(InitializationOperation operation, int volAction){  
    return (updateNodeData(operation.getVolumeRef(), LongRunOperationUtilities.getOperationStatus(operation.getPercentComplete(), operation.getPending()), operation.getTimeToCompletion(), volAction));       
  }

  /**
   * The copy is keyed by its source volume, because resolution maps a copy reference to its
   * source.
   */
  private boolean updateVolumeCopyNode(VolumeCopyOperation copy) {
     return updateNodeData(copy.getVolcopyRef(), LongRunOperationUtilities.getOperationStatus(copy.getPercentComplete(), copy.getPending()), copy.getTimeToCompletion(), 18);
  }

  /**
   * Looks up the pool row under the group's reference and this action. On a hit it updates the row
   * with the group-level progress and removes the entry, which keeps the leftover pass from
   * touching it.
   */
  private boolean updateDiskPoolNodeData(VolumeGroupOperation operation, int action)
  {
    boolean isUpdated = false;

    ManagementObjectReference managementObjectRef = getManagementObjectReference(operation.getVolumeGroupRef());   
    LongRunOperationNode node = null;
    LogicalObjectHashMapKey  key = null;
     

     if(managementObjectRef != null)
     {
        key = new LogicalObjectHashMapKey(managementObjectRef, action);       
        node = m_LogicalObjectDataMap.get(key);

        if(node != null)
        {
          m_TableModel.updateRow(node, operation.getGroupPercentComplete(), operation.getGroupTimeToCompletion(), action);
          m_LogicalObjectDataMap.remove(key);     
          isUpdated = true;
        }
      }
   return isUpdated;
    }

  /**
   * Returns true when an existing row took the new progress. On a miss it deletes rows the same
   * object holds under other actions, or volume rows of the group, and returns false so the caller
   * creates a fresh row.
   */
  private boolean updateNodeData(SYMbolRef symbolRef, int percentageComplete, int timeToComplete, int action)
  {
    boolean isUpdated = false;
    LongRunOperationNode node = null;

    ManagementObjectReference managementObjectRef = getManagementObjectReference(symbolRef);   

    // When the reference does not resolve, the record counts as handled, so no row is created for
    // it.
    if (managementObjectRef != null)
    {
      LogicalObjectHashMapKey nodeKey = new LogicalObjectHashMapKey(managementObjectRef, action);
      node = m_DataList.get(nodeKey);
     
      if (node != null)      
      {
        m_TableModel.updateRow(node, percentageComplete, timeToComplete, action);
        // Removing the entry marks the row as seen this poll; a second record with the same key in
        // the same poll then misses and creates another row.
        m_DataList.remove(nodeKey);
        isUpdated = true;
        Trace.getComponent(126).println(Level.INFO, "Node is update with latest progress information for management object ref {0}.", managementObjectRef);
      }
      else
      {
       
       // Same object but a different action: the earlier operation is over, so its rows are
       // deleted before the new one is added.
       ArrayList<LogicalObjectHashMapKey> keys = getKey(managementObjectRef);
       if(keys.size() > 0)       
       {
         for(int i = 0; i < keys.size(); i++)
         {
          deleteNode(m_DataList.get(keys.get(i)), keys.get(i));
         }
        }
       else if(symbolRef instanceof VolumeGroupRef){
        // Reached only when no row at all exists for this group, so stale volume rows from the
        // group's other work are cleared.
        deleteVolumeInVolumeGroup((VolumeGroupRef)symbolRef, action);
       }
       
      }
    }
    else
    {
      isUpdated = true;
    }

    return isUpdated;
  }

  /**
   * For a top-level row, deletes it along with any related group rows. For a child row, deletes
   * the child and then the whole parent, dropping every sibling's index entry under this action so
   * none of them is matched or resolved later in the refresh.
   */
  private void deleteNode(LongRunOperationNode node, LogicalObjectHashMapKey nodeKey)  {
    int action = nodeKey.getAction();
    LongRunOperationNode parent = (LongRunOperationNode)node.getParent();

    // Top-level rows hang directly under the root; for these, related rows elsewhere are cleaned
    // up before the row goes.
    if (parent.isRoot()){
       Trace.getComponent(126).println(Level.INFO, "Operation node is removed for management object ref {0}.", nodeKey.getManagementObjectReference());        
       removeNodeFormVolumeGroup(nodeKey.getAction(), node.getSYMbolRef(), node);
       m_TableModel.deleteRow(node);
       m_DataList.remove(nodeKey);
    } else {
         // Built from the parent's raw token, which is the same key addChildren creates for a
         // volume group parent.
         LogicalObjectHashMapKey parentkey = new LogicalObjectHashMapKey(new ManagementObjectReference(parent.getSYMbolRef().getRefToken()),action);         
         m_TableModel.deleteRow(node);
         m_DataList.remove(nodeKey);
         
         Trace.getComponent(126).println(Level.INFO, "Deleted volume operation node: {0}" , new Object[]{node.getSYMbolRef().getRefToken()});
         List<LongRunOperationNode> childrens = parent.getChildren();
         for(LongRunOperationNode child : childrens){
             nodeKey = new LogicalObjectHashMapKey( new ManagementObjectReference(child.getSYMbolRef().getRefToken()),action);
             m_DataList.remove(nodeKey);
         }
         // The parent row is removed even if other children remain, so a child's deletion always
         // takes its whole group row with it.
         m_TableModel.deleteRow(parent);
         m_DataList.remove(parentkey);
         Trace.getComponent(126).println(Level.INFO, "Deleted volume Group operation node: {0}" , new Object[]{parent.getSYMbolRef().getRefToken()});                
        }
    }

  /**
   * Acts only for the listed group-level action codes. A volume row triggers removal of other
   * volume rows in the volume's group, and a group row has its children's index entries dropped so
   * the leftover pass skips them.
   */
  private void removeNodeFormVolumeGroup(int action, SYMbolRef symbolRef, LongRunOperationNode sourceNode)
  {
    LogicalObjectHashMapKey key;
    if(action == 2 || action == 17  || action == 4 || action == 5 || action == 7 || action == 10 || action == 12 || action == 6 || action == 8 || action == 9 || action == 22 || action == 24 || action == 25 || action == 26 || action == 27)
    {
     if(symbolRef instanceof VolumeRef){
      // The volume info is dereferenced directly, so the volume must still be present in the
      // snapshot.
      VolumeInfo volumeInfo = m_SAInfo.getVolumeInfoFor((VolumeRef)symbolRef);
      deleteVolumeInVolumeGroup(volumeInfo.getVolumeGroupRef(), action);
     } else if(symbolRef instanceof VolumeGroupRef) {
        List<LongRunOperationNode> children = sourceNode.getChildren();
        for(LongRunOperationNode node : children)  {
             key = new LogicalObjectHashMapKey( new ManagementObjectReference(node.getSYMbolRef().getRefToken()),action);
             m_DataList.remove(key);
         }
       }
    }
  }

  /**
   * Deletes every indexed volume row whose volume belongs to this group. The values are copied
   * into a list first because entries are removed from the map during the loop.
   */
  private void deleteVolumeInVolumeGroup(VolumeGroupRef volumeGroupRef, int action)
  {      
      VolumeInfo sourceVolumeInfo = null;
      ManagementObjectReference vgManagementObjectRef = getManagementObjectReference(volumeGroupRef);
      List<LongRunOperationNode> nodes = new ArrayList<LongRunOperationNode>();

      if(!m_DataList.isEmpty())
      {
          nodes.addAll(m_DataList.values());
          for(LongRunOperationNode node : nodes){
            SYMbolRef nodeSYMbolRef = node.getSYMbolRef();

            // Only volume rows are examined; rows for copies, mirrors and other references are
            // left alone.
            if(nodeSYMbolRef instanceof VolumeRef){        
             sourceVolumeInfo = m_SAInfo.getVolumeInfoFor((VolumeRef)nodeSYMbolRef);
             // A volume gone from the snapshot cannot be tied to a group, so its row is skipped.
             if(sourceVolumeInfo == null){
              continue;
             }
             if(getManagementObjectReference(sourceVolumeInfo.getVolumeGroupRef()).equals(vgManagementObjectRef))
             {
              // Initialization nodes are kept while the group is reconstructing
              if(!(node.getAction() == 3 && (action == 4 || action == 22))){
               m_TableModel.deleteRow(node);
               // The removal key pairs the volume with the incoming action, so only an entry
               // recorded under that action leaves the map, while the row itself is deleted
               // whatever its action.
               LogicalObjectHashMapKey key = new LogicalObjectHashMapKey( new ManagementObjectReference(nodeSYMbolRef),action);
               m_DataList.remove(key);
              }
             }
           } 
         }
       }
    }

  /**
   * Maps a reference to the object its row is keyed by: a copy to its source volume, a snapshot or
   * PIT group to its base volume, and anything else to its own token. As a result, several
   * operation kinds on one volume share a reference and differ only by action in the key.
   */
  private ManagementObjectReference getManagementObjectReference(SYMbolRef symbolRef)
  {  
    ManagementObjectReference managementObjectRef = null;

    if(symbolRef instanceof VolumeCopyRef){
      VolumeCopyInfo volumeCopyInfo = m_SAInfo.getVolumeCopyInfoFor((VolumeCopyRef)symbolRef);
      managementObjectRef = new ManagementObjectReference(volumeCopyInfo.getSourceVolume().getRefToken());
    } else if(symbolRef instanceof SnapshotRef){
      // The snapshot info is used unchecked, so this branch needs the snapshot to be present in
      // the snapshot data.
      SnapshotVolumeInfo snapshotVolumeInfo = m_SAInfo.getSnapshotVolumeInfoFor((SnapshotRef)symbolRef);
      managementObjectRef = (((VolumeInterface)snapshotVolumeInfo.getBaseVolumeInfo())).getReference();
    } else if(symbolRef instanceof PITGroupRef){
      PITGroupInfo pitGroupInfo = m_SAInfo.getPITGroupInfoFor((PITGroupRef)symbolRef);
      managementObjectRef = pitGroupInfo.getBaseVolumeInfo().getReference();
    } else{
     // PIT, mirror, async group and member references all take this branch and are keyed by their
     // own token.
     managementObjectRef = new ManagementObjectReference(symbolRef.getRefToken());
    }

    return managementObjectRef;
   }

  /**
   * Resolves rows that no polled record matched. Status 100 marks a row completed, -3 deletes it,
   * and any other status leaves it unchanged. Both indexes end empty.
   */
  private void updateCompletedAndFailedNodes()  {
    LongRunOperationNode node;
    LongRunOperationNode diskPoolNode;
    int status = -3;
    List<LongRunOperationNode> nodes = new ArrayList<LongRunOperationNode>();
    List<LongRunOperationNode> diskPoolNodes = new ArrayList<LongRunOperationNode>();    

        if(!m_DataList.isEmpty()){
          nodes.addAll(m_DataList.values());
          for(int i =0; i< nodes.size();i++)
          {
            node = nodes.get(i);
            // The status comes from live array state chosen by reference type, not from the row's
            // stored progress.
            status = getOperationStatus(node);
            if (status == 100){
              m_TableModel.updateCompletedRow(node);
            }else if (status == -3){
              m_TableModel.deleteRow(node);
            }else{
              Trace.getComponent(126).println(Level.INFO, "Node status is either In progress or paused or pending state so no need to take any action: {0}" , new Object[]{node.getSYMbolRef().getRefToken()});          
            }          
          }          
          // Cleared here so stale entries cannot be matched in the next refresh before the index
          // is rebuilt.
          m_DataList.clear();
        }   

        if(!m_LogicalObjectDataMap.isEmpty()){
         diskPoolNodes.addAll(m_LogicalObjectDataMap.values());
         LogicalObjectHashMapKey diskPool = null;

         for(int j = 0; j < diskPoolNodes.size(); j++ ){
             diskPoolNode = diskPoolNodes.get(j);
             // Pool rows are judged only by whether the group still exists, so a surviving pool
             // always ends as completed.
             status = getVolumeGroupStatus(diskPoolNode);             
             if (status == 100){
             m_TableModel.updateCompletedRow(diskPoolNode);
           }else if (status == -3){
             m_TableModel.deleteRow(diskPoolNode);      
           }else{
               Trace.getComponent(126).println(Level.INFO, "Node status is either In progress or paused or pending state so no need to take any action: {0}" , new Object[]{diskPoolNode.getSYMbolRef().getRefToken()});
           }        
        // Rebuilt from the node's raw token and action, which equals the key addChildren stored
        // for a pool group, so each processed entry is removed.
        diskPool = new LogicalObjectHashMapKey(new ManagementObjectReference(diskPoolNode.getSYMbolRef().getRefToken()),diskPoolNode.getAction());
        m_LogicalObjectDataMap.remove((Object)diskPool);
       }
     }
   }

/**
 * Dispatches on reference type; any type not listed yields -3, so the leftover pass deletes such
 * rows.
 */
private int getOperationStatus(LongRunOperationNode node){
    SYMbolRef symbolRef = node.getSYMbolRef();
    if (symbolRef instanceof VolumeRef){
        return getVolumeOperationStatus(node);
    }else if (symbolRef instanceof VolumeGroupRef) {
       return getVolumeGroupStatus(node);
    }else if(symbolRef instanceof VolumeCopyRef){
       return getVolumeCopyStatus(node);
    }else if(symbolRef instanceof MirrorProxyRef){
       return getRemoteVolumeMirrorStatus(node);
    }else if(symbolRef instanceof SnapshotRef){
      return getSnapshotRollBackStatus(node);
    }else if(symbolRef instanceof PITGroupRef){
      return getPITGroupRollBackStatus(node);
    }else if(symbolRef instanceof PITRef){
      return getPITRollBackStatus(node);
    }else if(symbolRef instanceof AsyncMirrorGroupRef){
      return getAsyncMirrorGroupStatus(node);
    }else if(symbolRef instanceof AsyncMirrorGroupMemberRef){
      return getAsyncMirrorGroupMemberStatus(node);
    }     
       return -3;
   }


  /**
   * 100 when the group is optimal, 0 while it is in initial sync, and -3 otherwise, including when
   * the group is gone.
   */
  private int getAsyncMirrorGroupStatus(LongRunOperationNode node){

    int status = -3;

    AsyncMirrorGroupInfo asyncMirrorGroupInfo = m_SAInfo.getAsyncMirrorGroupInfoFor((AsyncMirrorGroupRef)node.getSYMbolRef());      

    if(asyncMirrorGroupInfo != null && asyncMirrorGroupInfo.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_OPTIMAL){
      status = 100;
    }else if(asyncMirrorGroupInfo != null && asyncMirrorGroupInfo.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_INITIAL_SYNC){
      status = 0;
    }

    return status;
  }
 
  /**
   * Same mapping as the group, applied to the member state.
   */
  private int getAsyncMirrorGroupMemberStatus(LongRunOperationNode node){

    int status = -3;

    AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_SAInfo.getAsyncMirrorGroupMemberInfoFor((AsyncMirrorGroupMemberRef)node.getSYMbolRef());

    if(asyncMirrorGroupMemberInfo != null && asyncMirrorGroupMemberInfo.getMemberState().getValue() == AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_OPTIMAL){
      status = 100;
    }else if(asyncMirrorGroupMemberInfo != null && asyncMirrorGroupMemberInfo.getMemberState().getValue() == AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INITIAL_SYNC){
      status = 0;
    }

    return status;
  }

  /**
   * Completion needs both no rollback on the owning PIT group and an optimal PIT; a rollback in
   * progress gives 0, and every other state gives -3.
   */
  private int getPITRollBackStatus(LongRunOperationNode node){

    int status = -3;

    PITInfo pitInfo = m_SAInfo.getPITInfoFor((PITRef)node.getSYMbolRef()); 

    if(pitInfo != null && pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE && pitInfo.getStatus().getValue() == PITStatus.PIT_STATUS_OPTIMAL){
      status = 100;
    }else if(pitInfo != null && pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS){
      status = 0;
    }

    return status;
  }

  /**
   * Same rules as the PIT case, checked on the group's own rollback and group status.
   */
  private int getPITGroupRollBackStatus(LongRunOperationNode node){

    int status = -3;

    PITGroupInfo pitGroupInfo = m_SAInfo.getPITGroupInfoFor((PITGroupRef)node.getSYMbolRef());

    if(pitGroupInfo != null && pitGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE && pitGroupInfo.getStatus().getValue() == PITGroupStatus.PITGRP_STATUS_OPTIMAL){
      status = 100;
    }else if(pitGroupInfo != null && pitGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS){
      status = 0;
    }

    return status;
  }

  /**
   * Completion needs no rollback, an active snapshot and an optimal base volume together.
   */
  private int getSnapshotRollBackStatus(LongRunOperationNode node){

      int status = -3;

      SnapshotVolumeInfo snapShotInfo = m_SAInfo.getSnapshotVolumeInfoFor((SnapshotRef)node.getSYMbolRef());
      VolumeInfo baseVolumeInfo = snapShotInfo != null ? (VolumeInfo)snapShotInfo.getBaseVolumeInfo() : null;

      // The base volume is cast to VolumeInfo, so a base volume of another type would fail the
      // cast.
      if(snapShotInfo != null && snapShotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_NONE && snapShotInfo.getStatus().getValue() == SnapshotStatus.SNAP_STATUS_ACTIVE && baseVolumeInfo != null && baseVolumeInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_OPTIMAL){
        status = 100;
      }else if(snapShotInfo != null &&  (snapShotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_IN_PROGRESS || snapShotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PAUSED || snapShotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PENDING)){
        // While the rollback is still in progress, paused or pending, the row keeps the status it
        // already shows.
        status = node.getOperationStatus();
      }
      return status;
    }

   /**
    * 100 when the local mirror is optimal, 0 while it is synchronizing, and -3 otherwise.
    */
   private int getRemoteVolumeMirrorStatus(LongRunOperationNode node){

      int status = -3;

      MirrorProxyVolumeInfo mirrorInfo = m_SAInfo.getMirrorProxyVolumeInfoFor((MirrorProxyRef)node.getSYMbolRef());

      if(mirrorInfo != null && mirrorInfo.getLocalMirrorStatus().getValue() == MirrorProxyStatus.MIRROR_STATUS_OPTIMAL){
        status = 100;
      }else if(mirrorInfo != null && mirrorInfo.getLocalMirrorStatus().getValue() == MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING){
        status = 0;
      }

      return status;
    } 

   /**
    * Complete gives 100, in progress 0 and pending -1; any other copy state, or a missing copy,
    * gives -3.
    */
   private int getVolumeCopyStatus(LongRunOperationNode node){

      int status = -3;

      VolumeCopyInfo volumeCopyInfo = m_SAInfo.getVolumeCopyInfoFor((VolumeCopyRef)node.getSYMbolRef());

      if(volumeCopyInfo != null){
        if(volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_COMPLETE){
          status = 100;
        }else if(volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS){
          status = 0;
        }else if(volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_PENDING){
          status = -1;
        }
      }

      return status;
     }

   /**
    * Any existing group counts as completed; only a vanished group returns -3.
    */
   private int getVolumeGroupStatus(LongRunOperationNode node){
     int status = -3;    
     VolumeGroupInfo volumeGroupInfo = m_SAInfo.getVolumeGroupInfoFor((VolumeGroupRef)node.getSYMbolRef());    

     if(volumeGroupInfo != null){       
       status = 100;       
     }

     return status;
    }

   /**
    * Picks a rule by the row's action. For actions 33, 4 and 22 it uses volume health; for 2, 17,
    * 24, 26 and 27 it uses the neighbouring row; for the rest it compares the volume's current
    * action code with the row's.
    */
   private int getVolumeOperationStatus(LongRunOperationNode node){

    int status = -3;
    VolumeInfo volumeInfo = null;
    LongRunOperationNode childNext;
    LongRunOperationNode parent;

    volumeInfo = m_SAInfo.getVolumeInfoFor((VolumeRef)node.getSYMbolRef());

    if(volumeInfo != null){
      // Optimal gives 100 and degraded keeps the row's status; any other health gives -3.
      if(node.getAction() == 33 || node.getAction() == 4 || node.getAction() == 22){
       if(volumeInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_OPTIMAL){
         status = 100;
       }else if(volumeInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_DEGRADED){
         status = node.getOperationStatus();
       }
      }else if(node.getAction() == 2 || node.getAction() == 17 || node.getAction() == 24 || node.getAction() == 26 || node.getAction() == 27){
        // For example, if the next sibling is at -1 the row keeps its own status, and if the
        // sibling sits at 100 or at some progress value, this row is taken as finished at 100.
        childNext =  getNextNode(node);
        if(childNext != null){
          if(childNext.getOperationStatus() == -1){
           status = node.getOperationStatus();
         }else if(childNext.getOperationStatus() == 100){
           status = 100;
         }else if(childNext.getOperationStatus() == -3){
           status = -3;
         }else {
           status = 100;
         }
       }else{
         // With no next sibling the row follows its parent: a completed parent completes the row,
         // and otherwise the row keeps its status.
         parent = (LongRunOperationNode)node.getParent();
         if(parent.getOperationStatus() == 100){
          status = 100;
         }else{
          status = node.getOperationStatus();
         }
       }
      }else{

        // An optimal volume with no action in progress counts as completed.
        if(volumeInfo.getStatus().getValue() == VolumeStatus.VOL_STATUS_OPTIMAL && volumeInfo.getAction().getValue() == VolumeAction.VOL_ACTION_NONE){
          status = 100;
        }else if(volumeInfo.getAction().getValue() != VolumeAction.VOL_ACTION_NONE){
          // A pending row stays pending whatever action the volume now reports.
          if(node.getOperationStatus() == -1 ){
            status = -1;
          }else if(volumeInfo.getAction().getValue() == VolumeAction.VOL_ACTION_RECONSTRUCTING && node.getAction() == 3){
            status = -1;
          }else if((volumeInfo.getAction().getValue() == node.getAction())){
            status = 0;
          }
        }else if(volumeInfo.getAction().getValue() == VolumeAction.VOL_ACTION_NONE){
         // An idle volume that is not optimal completes only if the row already showed 100.
         if(node.getOperationStatus() == 100){
            status = 100;
          }
        }
      }
    }

    return status;
  }

  /**
   * Finds the first sibling whose resolved reference equals this node's and returns the sibling
   * after it, or null when that match is the last child.
   */
  private LongRunOperationNode getNextNode(LongRunOperationNode node){
     LongRunOperationNode nodeNext = null;
     LongRunOperationNode child; 
     
     List<LongRunOperationNode> children = ((LongRunOperationNode)node.getParent()).getChildren();
     for(int index = 0; index < children.size(); index++){
       child = children.get(index);
       // Matching is by resolved reference, not by identity, so an earlier sibling keyed to the
       // same volume can be matched in place of the node itself.
       if(getManagementObjectReference(node.getSYMbolRef()).equals(getManagementObjectReference(child.getSYMbolRef()))){
        if((index + 1) < children.size()){
         nodeNext = children.get(index + 1);
         break;
       }
      }
     }
  return nodeNext;
 }

  /**
   * Map key pairing a resolved reference with an action code. Because equality and hashing also
   * include the owning controller, keys from two controllers never match.
   */
  private class LogicalObjectHashMapKey
  {
    private ManagementObjectReference m_ManagementObjectReference = null;
    /**
     * The constructor always overwrites this default.
     */
    private int m_Action = 1;

    LogicalObjectHashMapKey(ManagementObjectReference managementObjectReference, int action)
    {
      m_ManagementObjectReference = managementObjectReference;
      m_Action = action;
    }

    /**
     * Uses the usual multiply-by-31 fold over the outer instance, the action and the reference,
     * with 0 standing in for a null reference, which keeps it consistent with equals.
     */
    @Override
    public int hashCode()
    {
      int prime = 31;
      int result = 1;
      result = 31 * result + getOuterType().hashCode();
      result = 31 * result + this.m_Action;
      result = 31 * result + (this.m_ManagementObjectReference == null ? 0 : this.m_ManagementObjectReference.hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj)
    {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (!(obj instanceof LogicalObjectHashMapKey)) {
        return false;
      }
      LogicalObjectHashMapKey other = (LogicalObjectHashMapKey)obj;
      // Compares owning controllers, so a key is equal only to keys made by the same controller
      // instance.
      if (!getOuterType().equals(other.getOuterType())) {
        return false;
      }
      if (this.m_Action != other.m_Action) {
        return false;
      }
      if (this.m_ManagementObjectReference == null) {
        if (other.m_ManagementObjectReference != null) {
          return false;
        }
      }
      else if (!this.m_ManagementObjectReference.equals(other.m_ManagementObjectReference))
      {
        return false;
      }
      return true;
    }

    public int getAction()
    {
      return m_Action;
    }

    public ManagementObjectReference getManagementObjectReference()
    {
      return m_ManagementObjectReference;
    }

    /**
     * Gives equals and hashCode access to the enclosing controller instance.
     */
    private LongRunOperationDataController getOuterType()
    {
      return LongRunOperationDataController.this;
    }
  }
}
