/*
 * Keeps a tree table model of long-running storage array operations in step with the progress the
 * array reports. buildTableModel fills the model; refreshTableModel first indexes the existing
 * tree nodes into two maps, then matches each reported operation against them. A matched row is
 * updated in place and its map entry is removed, while unmatched operations become new rows.
 * Whatever is still in the maps afterwards was not reported, so its status is derived from the
 * current array state to mark it completed or delete it, and the counters are then recomputed from
 * the tree. The snapshot in m_SAInfo is set only for the duration of each public build call, and
 * the reference and status helpers read it.
 */
package zaltevo.v1086api28.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1086api28.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1086api28.sam.jal.JALReturnCode;
import zaltevo.v1086api28.sam.jal.ManagementObjectReference;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1086api28.sam.jal.PITGroupInfo;
import zaltevo.v1086api28.sam.jal.PITInfo;
import zaltevo.v1086api28.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeCopyInfo;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.jal.VolumeInterface;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupInitialSyncOperation;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupMemberInitialSyncOperation;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupRef;
import zaltevo.v1086api28.symbol.InitializationOperation;
import zaltevo.v1086api28.symbol.LongLivedOperation;
import zaltevo.v1086api28.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1086api28.symbol.MirrorProxyRef;
import zaltevo.v1086api28.symbol.MirrorSyncOperation;
import zaltevo.v1086api28.symbol.PITGroupRef;
import zaltevo.v1086api28.symbol.PITRef;
import zaltevo.v1086api28.symbol.PITRollbackOperation;
import zaltevo.v1086api28.symbol.SYMbolRef;
import zaltevo.v1086api28.symbol.SnapshotRef;
import zaltevo.v1086api28.symbol.SnapshotRollbackOperation;
import zaltevo.v1086api28.symbol.VolumeCopyOperation;
import zaltevo.v1086api28.symbol.VolumeCopyRef;
import zaltevo.v1086api28.symbol.VolumeGroupOperation;
import zaltevo.v1086api28.symbol.VolumeGroupRef;
import zaltevo.v1086api28.symbol.VolumeRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

public class LongRunOperationDataController
{	
	/**
	 * Array state snapshot, set at the start of buildTableModel, refreshTableModel and
	 * buildLongRunOperationList and cleared at their end; the helpers that resolve references or
	 * derive statuses read it, so they only work inside those calls.
	 */
	private StorageArrayInfo                                             m_SAInfo                      = null;
	private LongRunOperationTreeTableModel                               m_TableModel                  = null;
	/**
	 * Work map for one refresh: tree nodes other than disk pool group nodes, keyed by the
	 * reference getManagementObjectReference resolves. Entries are removed as reported operations
	 * claim them, so what remains after processing is the set of nodes whose operation was not
	 * reported this time. Only one node per key is kept, and the first node met in the depth-first
	 * walk wins.
	 */
	private HashMap<ManagementObjectReference , LongRunOperationNode>    m_DataList                    = null;
	/**
	 * Plays the same role as m_DataList for disk pool group nodes, but the key pairs the reference
	 * with the action, so one pool can hold a separate entry for each operation running on it.
	 */
	private HashMap<LogicalObjectHashMapKey ,LongRunOperationNode>       m_LogicalObjectDataMap        = null;	
	
	/**
	 * These counters are recomputed by countOperations after each build or refresh; only the
	 * in-progress count is set elsewhere, by fetchLongLivedOperations, from the number of
	 * operations the array returned.
	 */
	private int                                                          m_TotalNumberOfOperations        = 0;
	private int                                                          m_NumberOfInProgressOperations   = 0;
	private int                                                          m_NumberOfPendingOperations      = 0;
	private int                                                          m_NumberOfPausedOperations       = 0;
	private int                                                          m_NumberOfCompletedOperations    = 0;
										
	public LongRunOperationDataController()
	{
		m_TableModel = new LongRunOperationTreeTableModel();
		m_DataList = new HashMap<ManagementObjectReference , LongRunOperationNode>();
		m_LogicalObjectDataMap = new HashMap<LogicalObjectHashMapKey ,LongRunOperationNode>();
	}
	
	/**
	 * Unlike refreshTableModel this does not call buildDataList, and no pass for leftover nodes
	 * runs, so matching only works against what the maps already hold; on a new controller they
	 * are empty and every reported operation for which the generator returns a node becomes a new
	 * row.
	 */
	public void buildTableModel(StorageArrayFacade facade) throws ManagementOperationFailedException
	{
		m_SAInfo = facade.getStorageArrayInfo();
		LongLivedOperation[] operationList = fetchLongLivedOperations(facade);
		processLongLivedOperations(operationList);
		countOperations();
		m_SAInfo = null;
	}
	
	public LongRunOperationTreeTableModel getTreeTableModel()
	{
		return m_TableModel;	
	}
	
	/**
	 * The order of steps matters: the index of existing nodes must exist before reported
	 * operations try to claim it, and leftovers can only be judged after every reported operation
	 * has had its chance to claim its node. Synchronized so two refreshes on the same controller
	 * cannot interleave their use of the shared maps and snapshot.
	 */
	public final synchronized void refreshTableModel(StorageArrayFacade facade) throws ManagementOperationFailedException
	{	
		m_SAInfo = facade.getStorageArrayInfo();
		buildDataList();
		LongLivedOperation[] operationList = fetchLongLivedOperations(facade);		
		processLongLivedOperations(operationList);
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
	 * Builds a flat list holding one node per reported operation without touching the table model,
	 * the maps or the status counters; only the in-progress count changes, as a side effect of the
	 * fetch.
	 */
	public final List<LongRunOperationNode> buildLongRunOperationList(StorageArrayFacade facade) throws ManagementOperationFailedException
	{				
		List<LongRunOperationNode> operationList = new ArrayList<LongRunOperationNode>();
		LongRunOperationNode node = null;	
		
		m_SAInfo = facade.getStorageArrayInfo();
		
		LongLivedOperation[] operations = fetchLongLivedOperations(facade);
		
		for(LongLivedOperation operation : operations)
		{
			// The generator may return null, and such an operation is left out of the list.
			node = LongRunOperationNodeGenerator.createNode(operation,m_SAInfo);
			
			if(node != null)
			{
				operationList.add(node);
				Trace.getComponent(126).println(Level.INFO,"Long running operation node is added to list.",new Object[0]);
			}	
		}
		
		m_SAInfo = null;
		
		return operationList;
	}
	
	/**
	 * Rebuilds m_DataList from the current tree. m_LogicalObjectDataMap is not cleared here;
	 * addChildren only adds disk pool keys that it does not yet hold.
	 */
	private void buildDataList()
	{
		m_DataList.clear();
		addChildren((LongRunOperationNode)m_TableModel.getRoot());		
	}

	/**
	 * Depth-first walk from the root that indexes every non-root node. Disk pool group nodes go
	 * into the logical map under reference plus action; all other nodes go into m_DataList under
	 * their resolved reference. When two nodes resolve to the same key, the one visited first
	 * keeps the slot and the later one is not indexed.
	 */
	private void addChildren(LongRunOperationNode node)
	{
		ManagementObjectReference referenceObject = null;
		SYMbolRef symbolRef = node.getSYMbolRef();
		if(!node.isRoot())
		{
			referenceObject = getManagementObjectReference(node.getSYMbolRef());
			if(symbolRef instanceof VolumeGroupRef && isDiskPool((VolumeGroupRef)symbolRef))
			{
				LogicalObjectHashMapKey diskPool = new LogicalObjectHashMapKey(referenceObject, node.getAction());
				
				if(!m_LogicalObjectDataMap.containsKey(diskPool))
				{
					m_LogicalObjectDataMap.put(diskPool, node);
					Trace.getComponent(126).println(Level.INFO,"Added an entry in Disk pool hash map for management object refrence{0}.",new Object[]{referenceObject});
				}
			}
			else if(!m_DataList.containsKey(referenceObject))
			{
				m_DataList.put(referenceObject, node);
				Trace.getComponent(126).println(Level.INFO,"Added an entry in hashmap data for management object refrence{0}.",new Object[]{referenceObject});
			}
		}
				
		List<LongRunOperationNode> nodes = node.getChildren();
		for(LongRunOperationNode childNode:nodes)
		{
			addChildren(childNode);
		}
		
	}
	
	/**
	 * A group counts as a disk pool only when the snapshot still knows it and reports it as one; a
	 * group missing from the snapshot is treated as an ordinary group.
	 */
	private boolean isDiskPool(VolumeGroupRef volumeGroupRef)
	{
		VolumeGroupInfo volumeGroupInfo = m_SAInfo.getVolumeGroupInfoFor(volumeGroupRef);
		return volumeGroupInfo != null && volumeGroupInfo.isDiskPool();
	}
	
	/**
	 * Resets the counters and recounts by walking every node below the root; the root itself is
	 * never counted.
	 */
	private void countOperations()
	{		
		List<LongRunOperationNode> nodes  = null;
		
		initOperationCount();
		nodes  = ((LongRunOperationNode)m_TableModel.getRoot()).getChildren();
		
		for(LongRunOperationNode node : nodes)
		{
			countOperationNode(node);
		}
		
	}
	
	/**
	 * Resets every counter except m_NumberOfInProgressOperations, which fetchLongLivedOperations
	 * sets.
	 */
	private void initOperationCount()
	{
		m_TotalNumberOfOperations       = 0;	
		m_NumberOfCompletedOperations   = 0;
		m_NumberOfPausedOperations      = 0;
		m_NumberOfPendingOperations     = 0;
	}
	
	/**
	 * Status 100 adds to completed, -2 to paused and -1 to pending; -3 is not counted at all, and
	 * any other value only adds to the total. Children are counted whatever the parent's status
	 * is. Example: a group node at 40 with one child at -1 and one at 100 gives total 3, pending 1
	 * and completed 1.
	 */
	private void countOperationNode(LongRunOperationNode node)
	{
		List<LongRunOperationNode> children  = null;
		
		switch(node.getOperationStatus())
		{
			case -3:
				break;
			case 100:
				m_TotalNumberOfOperations++;
				m_NumberOfCompletedOperations++;
				break;
			case -2:
				m_TotalNumberOfOperations++;
				m_NumberOfPausedOperations++;
				break;
			case -1:
				m_TotalNumberOfOperations++;
				m_NumberOfPendingOperations++;
				break;
			default:
				m_TotalNumberOfOperations++;
				break;
		}
		
		children  = node.getChildren();
		
		for(LongRunOperationNode child : children)
		{
			countOperationNode(child);
		}
	}

	/**
	 * Asks the facade for the current progress and returns the operation array when the return
	 * code value is 1; any other code is traced and thrown as ManagementOperationFailedException
	 * carrying that value, so the calling build stops before it changes the model.
	 */
	private LongLivedOperation[] fetchLongLivedOperations(StorageArrayFacade facade) throws ManagementOperationFailedException
	{
		LongLivedOpsProgressReturn result     = new LongLivedOpsProgressReturn();
		LongLivedOperation[] operations       = null;
		
		result = facade.getLongLivedOpsProgress();
		if(result.getReturnCode().getValue() == 1)
		{
			// The count of all operations the array returned is what
			// getNumberOfInProgressOperations reports.
			m_NumberOfInProgressOperations = result.getLongLivedOpsProgress().length; 
			operations = new LongLivedOperation[m_NumberOfInProgressOperations];
			operations = result.getLongLivedOpsProgress();
		}
		else
		{	
			Trace.getComponent(126).println(Level.SEVERE,"Unable to get getLongLivedOpsProgress data list",new Object[0]);
			throw new ManagementOperationFailedException(new JALReturnCode(result.getReturnCode().getValue()));
		}
		return operations;
	}
	
	/**
	 * Dispatches each operation by its action value to the matching update method. A true result
	 * means an existing node took the new progress; otherwise the generator builds a fresh node,
	 * and a null from it means the operation gets no row. Action values not listed here keep false
	 * and always go to the generator. New nodes reach the model in a single addRows call after the
	 * loop.
	 */
	private void processLongLivedOperations(LongLivedOperation[] operations)
	{
		List<LongRunOperationNode>                                 newNodeList             = new ArrayList<LongRunOperationNode>();
		boolean                                                    isNodeUpdate            = false;
        LongRunOperationNode                                       node                    = null;
		
        for(LongLivedOperation operation:operations)
        {
        	isNodeUpdate = false;

           	switch(operation.getVolAction().getValue())
    		{
    			case 14:    					
    				isNodeUpdate = updateVolumeMirrorNode(operation.getSync());    					
    			break;
    				
    			case 21:    					
    				isNodeUpdate = updateAsyncMirrorGroupInitialSyncNode(operation.getInitialSync());
    			break;    				
    									
    			case 18:    					
    				isNodeUpdate = updateVolumeCopyNode(operation.getCopy());    					
    			break;

    			//Volume
    			case 3:    					
    				// Actions 3 and 13 share one path and differ only in which operation field is
    				// read and which action an indexed node must carry.
    				isNodeUpdate = updateVolumeInitNode(operation.getInit(),3);    					
    			break;
    			
    			case 13:    					
    				isNodeUpdate = updateVolumeInitNode(operation.getFormat(),13);    					
    			break;
    			
    			case 19:    					
    				isNodeUpdate = updateSnapshotRollbackNode(operation.getRollback());    					
    			break;   				
    			
    			case 20:    					
    				isNodeUpdate = updatePitRollbackNode(operation.getPitRollback());    					
    			break;   				
    			
    			//Volume and volume Group
    			case 5:    					
    				// Each of these actions carries a VolumeGroupOperation, so they share one path
    				// that either matches a disk pool entry or matches the group node and then its
    				// volume node.
    				isNodeUpdate = updateVolumeGroupNode(operation.getCapacityExpansion(),5);
    			break;   				

    			case 2:    					
    				isNodeUpdate = updateVolumeGroupNode(operation.getCopyback(),2);    					
    			break;  
    			
    			case 12:    					
    				isNodeUpdate = updateVolumeGroupNode(operation.getDefrag(),12);    					
    			break; 				
    				
    			case 17:    					
    				isNodeUpdate = updateVolumeGroupNode(operation.getParityScan(),17);    					
    			break;   				
    							
    			case 6:   					
    				isNodeUpdate = updateVolumeGroupNode(operation.getRaidMigration(),6);    					
    			break; 	
    			
    			case 4:   					
    				isNodeUpdate = updateVolumeGroupNode(operation.getReconstruct(),4);    					
    			break; 	
    				
    			case 9:    					
    				isNodeUpdate = updateVolumeGroupNode(operation.getVolExpansion(),9);    					
    			break;    				   				
    			
    			case 8:    					
    				isNodeUpdate = updateVolumeGroupNode(operation.getSegSize(),8);    					
    			break;
    			
    			case 10:    					
					isNodeUpdate = updateVolumeGroupNode(operation.getVolAndCapExpansion(),10);    					
				break;
	    		}
	        
        	if(!isNodeUpdate)
        	{	            	
	            node = LongRunOperationNodeGenerator.createNode(operation,m_SAInfo);
	            if(node != null) 
	            {	            	
	            	newNodeList.add(node);	        
	            }
        	}
	        
        }
        
        if(newNodeList.size() > 0)
        {
        	m_TableModel.addRows(newNodeList);
        	newNodeList.clear();
        	newNodeList = null;
        }
    }
	
	/**
	 * The PIT group node must match first; only then is the PIT node matched, and that second
	 * result decides whether a new node is created. Both nodes get the same status, derived from
	 * the percent complete and the pending flag.
	 */
	private boolean updatePitRollbackNode(PITRollbackOperation pitRollback)
	{
		boolean isUpdated = false;
		
		if(updateNodeData(pitRollback.getPitGroupRef(),LongRunOperationUtilities.getOperationStatus(pitRollback.getPercentComplete(),pitRollback.getPending()),pitRollback.getTimeToCompletion(),20))
		{
			Trace.getComponent(126).println(Level.INFO,"PIT Group Node is updated for PIT roll back operation.",new Object[0]);
			isUpdated = updateNodeData(pitRollback.getPitRef(),LongRunOperationUtilities.getOperationStatus(pitRollback.getPercentComplete(),pitRollback.getPending()),pitRollback.getTimeToCompletion(),20);    					
		}
	
		return isUpdated;
	}
	
	/**
	 * The group node is updated with group-level progress first, and only then each member node
	 * with its own progress. Member results are not checked: once the group matched, true is
	 * returned even if some members had no indexed node.
	 */
	private boolean updateAsyncMirrorGroupInitialSyncNode(AsyncMirrorGroupInitialSyncOperation initialSync)
	{
		AsyncMirrorGroupMemberInitialSyncOperation[]                memberProgress          = null;
        boolean                                                     isUpdated               = false;
		
        if(updateNodeData(initialSync.getGroupRef(),initialSync.getGroupPercentComplete(),initialSync.getGroupTimeToCompletion(),21))
        {
        	Trace.getComponent(126).println(Level.INFO,"Async Mirror Group Node is updated for initial sync operation.",new Object[0]);
        	
        	memberProgress = initialSync.getMemberProgress();
        	
        	for(AsyncMirrorGroupMemberInitialSyncOperation member:memberProgress)
        	{
        		updateNodeData(member.getMirrorMemberRef(),member.getPercentComplete(),member.getTimeToCompletion(),21);
        	}
        	
        	isUpdated = true;
        }
        
        return isUpdated;
	}
	
    /**
     * A disk pool tracks the work on one pool node keyed by action. For an ordinary group the
     * group node must match first, and the return value then reflects only whether the volume node
     * matched as well.
     */
    private boolean updateVolumeGroupNode(VolumeGroupOperation operation,int action)
    {
    	 boolean  isUpdated = false;
    	 
    	 VolumeGroupInfo volumeGroupInfo = m_SAInfo.getVolumeGroupInfoFor(operation.getVolumeGroupRef());
    	
    	 if(volumeGroupInfo.isDiskPool())
    	 {
    		 isUpdated = updateDiskPoolNodeData(operation,action);
    	 }
    	 else if(updateNodeData(operation.getVolumeGroupRef(),operation.getGroupPercentComplete(),operation.getGroupTimeToCompletion(),action)) 
         {    			 
             isUpdated = updateNodeData(operation.getVolumeRef(),operation.getVolumePercentComplete(),operation.getVolumeTimeToCompletion(),action);     			 
             Trace.getComponent(126).println(Level.INFO,"Volume Group Node and volume Node is updated for operation:"+action,new Object[0]);     			 
         }
    	     	 
		return isUpdated;
    }
        
    private boolean updateSnapshotRollbackNode(SnapshotRollbackOperation rollback)
    {
    	// Snapshot references resolve to their base volume, so this matches the node indexed under
    	// the base volume, and only if that node carries the rollback action.
    	return updateNodeData(rollback.getSnapshotRef(),LongRunOperationUtilities.getOperationStatus(rollback.getPercentComplete(),rollback.getPending()),rollback.getTimeToCompletion(),19);	
    }
    
    private boolean updateVolumeMirrorNode(MirrorSyncOperation sync)
    {
    	// Mirror sync passes the raw percent complete as the status, with no pending mapping,
    	// unlike the rollback, initialization and copy paths.
    	return updateNodeData(sync.getMirrorProxyRef(),sync.getPercentComplete(),sync.getTimeToCompletion(),14);

    }
    
    private boolean updateVolumeInitNode(InitializationOperation operation,int volAction)
    {
    	return updateNodeData(operation.getVolumeRef(),LongRunOperationUtilities.getOperationStatus(operation.getPercentComplete(),operation.getPending()),operation.getTimeToCompletion(),volAction);
    }
    
	private boolean updateVolumeCopyNode(VolumeCopyOperation copy) 
	{
		// A volume copy resolves to its source volume, so this matches the node indexed under the
		// source volume's reference that carries the copy action.
		return updateNodeData(copy.getVolcopyRef(),LongRunOperationUtilities.getOperationStatus(copy.getPercentComplete(),copy.getPending()),copy.getTimeToCompletion(),18);	
	}

	/**
	 * Looks up the pool node by the resolved group reference and the action; on a hit the row gets
	 * group-level progress and the key is removed so the leftover pass skips it. A miss returns
	 * false and the caller creates a new pool node.
	 */
	private boolean updateDiskPoolNodeData(VolumeGroupOperation operation, int action)
	{
		boolean isUpdated                                 = false;
		ManagementObjectReference managementObjectRef     = getManagementObjectReference(operation.getVolumeGroupRef());
		LongRunOperationNode    node                      = null;
		LogicalObjectHashMapKey key                       = null;
		
		if(managementObjectRef != null)
		{
			key = new LogicalObjectHashMapKey(managementObjectRef, action);
			node = m_LogicalObjectDataMap.get(key);
			
			if(node != null)
			{
				m_TableModel.updateRow(node,operation.getGroupPercentComplete(),operation.getGroupTimeToCompletion(),action);
				m_LogicalObjectDataMap.remove(key);
				isUpdated = true;
			}
		}
		
		return isUpdated;
	}
    
    /**
     * When the node indexed under the resolved reference carries the same action, its row is
     * updated, the entry removed and true returned. When it carries a different action, the old
     * row is deleted instead and false is returned, so the caller adds a fresh node for the new
     * action. When nothing is indexed and the reference is a volume group, the indexed volume
     * nodes of that group are deleted.
     */
    private boolean updateNodeData(SYMbolRef symbolRef,int percentageComplete,int timeToComplete,int action)
    {
    	boolean  isUpdated                                = false;
    	ManagementObjectReference managementObjectRef     = getManagementObjectReference(symbolRef);
    	
    	if(managementObjectRef != null)
    	{
	        LongRunOperationNode node = null;
	        
	        node = m_DataList.get(managementObjectRef);
	        
	        if(node != null)
	        {	        	
	        	if(node.getAction() == action)
	        	{
		        	m_TableModel.updateRow(node,percentageComplete,timeToComplete,action);
		        	
		        	m_DataList.remove(managementObjectRef);
		
		        	isUpdated = true;
		        	Trace.getComponent(126).println(Level.INFO,"Node is update with latest progress information for management object ref {0}.",new Object[]{managementObjectRef});
	        	}
	        	else
		        {        	
		        	LongRunOperationNode parent = (LongRunOperationNode)node.getParent();
		        	
		        	// A top-level node is removed by itself, and then, for group-related actions,
		        	// the volume entries tied to it are cleared.
		        	if(parent.isRoot())
		        	{
		        		Trace.getComponent(126).println(Level.INFO,"Operation node is removed for management object ref {0}.",new Object[]{managementObjectRef});        		
		        		m_TableModel.deleteRow(node);
		        		m_DataList.remove(managementObjectRef);		        		
		        		removeNodeFormVolumeGroup(action,symbolRef,node);
		        	}
		        	else
		        	{
		        		// A nested node is deleted together with its parent group node, and every
		        		// child of that parent is dropped from m_DataList so none of them is
		        		// matched or judged later in this refresh.
		        		m_TableModel.deleteRow(node);
		        		m_DataList.remove(new ManagementObjectReference(node.getSYMbolRef().getRefToken()));
		        		
		        		Trace.getComponent(126).println(Level.INFO,"Deleted volume operation node: {0}",new Object[]{node.getSYMbolRef().getRefToken()});
		        		
		        		m_TableModel.deleteRow(parent);		        		
		        		m_DataList.remove(new ManagementObjectReference(parent.getSYMbolRef().getRefToken()));
		        		
		        		Trace.getComponent(126).println(Level.INFO,"Deleted volume Group operation node: {0}",new Object[]{parent.getSYMbolRef().getRefToken()});
		        		
		        		List<LongRunOperationNode> childrens = parent.getChildren();
		        		
		        		for(LongRunOperationNode child : childrens)
		        		{
		        			m_DataList.remove(new ManagementObjectReference(child.getSYMbolRef().getRefToken()));
		        		}
		        		
		        		Trace.getComponent(126).println(Level.INFO,"Removed all volume entries for this volume group: {0}",new Object[]{parent.getSYMbolRef().getRefToken()});
		        		
		        	}	        	   		
		        	
		        }
	        }
	        else if(symbolRef instanceof VolumeGroupRef)
	        {
	        	// No node exists for the group itself, so indexed volumes of the group are removed
	        	// and false is still returned, letting the caller create a new group node.
	        	deleteVolumeInVolumeGroup((VolumeGroupRef)symbolRef);
	        }
    	}
    	else
    	{
    		// A null resolved reference counts as handled, so no new node is created for that
    		// operation.
    		isUpdated = true;
    	}
        return isUpdated;
    }

	/*
	 * For volume group related actions, removes the volume entries that belong
	 * to the volume group of the specified node.
	 */
	private void removeNodeFormVolumeGroup(int action, SYMbolRef symbolRef, LongRunOperationNode sourceNode)
	{
		// Only these action values count as group related here; for any other value nothing is
		// removed. A volume reference is traced to its group through the snapshot, while a group
		// reference drops the direct children of the deleted node from m_DataList.
		if( (action == 2) || (action == 17) || (action == 4) || (action == 5) || (action == 7) ||
			(action == 10) || (action == 12) || (action == 6) || (action == 8) || (action == 9) )
		{			
			if( symbolRef instanceof VolumeRef )
			{
				VolumeInfo volumeInfo = m_SAInfo.getVolumeInfoFor((VolumeRef)symbolRef);
				
				deleteVolumeInVolumeGroup(volumeInfo.getVolumeGroupRef());
			}			
			else if( symbolRef instanceof VolumeGroupRef )
			{
				List<LongRunOperationNode> children = sourceNode.getChildren();
				for(LongRunOperationNode child:children)
				{
					m_DataList.remove(new ManagementObjectReference(child.getSYMbolRef().getRefToken()));
				}
			}	
		}
	}
	
	/*
	 * Removes the volume nodes that belong to the given volume group from
	 * the table model and from the m_DataList collection.
	 */
	private void deleteVolumeInVolumeGroup(VolumeGroupRef volumeGroupRef)
	{
		VolumeInfo sourceVolumeInfo = null;
		ManagementObjectReference vgManagementObjectRef = getManagementObjectReference(volumeGroupRef);
		
		// Iterates over a copy of the map values because entries are removed from m_DataList
		// inside the loop; removing while iterating the live values view of a HashMap throws
		// ConcurrentModificationException.
		List<LongRunOperationNode> nodes = new ArrayList<LongRunOperationNode>(); 
		if(!m_DataList.isEmpty())
		{
			nodes.addAll(m_DataList.values());
			for(LongRunOperationNode node : nodes)
			{
				SYMbolRef nodeSYMbolRef = node.getSYMbolRef();
				if( nodeSYMbolRef instanceof VolumeRef )
				{					
					sourceVolumeInfo = m_SAInfo.getVolumeInfoFor((VolumeRef)nodeSYMbolRef);
					// Volumes no longer in the snapshot are skipped and stay indexed, so the
					// leftover pass judges them later.
					if(sourceVolumeInfo == null)
					{
						continue;
					}
	    			// Membership is compared through resolved references, so a volume belongs to
	    			// the target group when its own group resolves to the same reference.
	    			if(getManagementObjectReference(sourceVolumeInfo.getVolumeGroupRef()).equals(vgManagementObjectRef)) 
						
	    				{	
	    					m_TableModel.deleteRow(node);
	    					m_DataList.remove(getManagementObjectReference(nodeSYMbolRef));															
						}
				}
			}
		}
	}
	
	/*
	 * Volume copies map to their source volume, snapshots and PIT groups to
	 * their base volume; any other reference maps to its own reference token.
	 */
	private ManagementObjectReference getManagementObjectReference(SYMbolRef symbolRef)
	{								
		// Because of this mapping, different kinds of operation can share one key in m_DataList;
		// the action check in updateNodeData tells them apart.
		ManagementObjectReference managementObjectRef = null;
		if(symbolRef instanceof VolumeCopyRef)
		{				
			VolumeCopyInfo volumeCopyInfo = m_SAInfo.getVolumeCopyInfoFor((VolumeCopyRef)symbolRef);
			managementObjectRef = new ManagementObjectReference(volumeCopyInfo.getSourceVolume().getRefToken());
		
		}
		else if(symbolRef instanceof SnapshotRef)
		{							
			SnapshotVolumeInfo snapshotVolumeInfo = m_SAInfo.getSnapshotVolumeInfoFor((SnapshotRef)symbolRef);
			managementObjectRef = ((VolumeInterface)snapshotVolumeInfo.getBaseVolumeInfo()).getReference();
		}
		else if(symbolRef instanceof PITGroupRef)
		{				
			PITGroupInfo pitGroupInfo = m_SAInfo.getPITGroupInfoFor((PITGroupRef)symbolRef);
			managementObjectRef = pitGroupInfo.getBaseVolumeInfo().getReference();
		}
		else
		{	
			managementObjectRef = new ManagementObjectReference(symbolRef.getRefToken());
		}
		return managementObjectRef;
	}


	/**
	 * Judges every node still in the maps after matching, meaning no reported operation claimed
	 * it. Status 100 turns the row into a completed row, -3 deletes it, and any other value leaves
	 * the row unchanged. Each entry is removed either way. Disk pool nodes are judged by the group
	 * check alone, which gives 100 while the pool is still in the snapshot and -3 once it is gone.
	 */
	private void updateCompletedAndFailedNodes()
	{
		int  status                                       = -3;
		List<LongRunOperationNode> nodes                  = new ArrayList<LongRunOperationNode>(); 
		List<LongRunOperationNode> diskPoolNodes          = new ArrayList<LongRunOperationNode>();
		
		if(!m_DataList.isEmpty())
		{
			// Copied for the same reason as in deleteVolumeInVolumeGroup: the loop removes entries
			// from the map.
			nodes.addAll(m_DataList.values());
			for(LongRunOperationNode node : nodes)
			{
				status = getOperationStatus(node);
				if(status == 100) 
				{
					m_TableModel.updateCompletedRow(node);
				}
				else if(status == -3)
				{
					m_TableModel.deleteRow(node);
				}
				else
				{	
					Trace.getComponent(126).println(Level.INFO,"Node status is either In progress or paused or pending state so no need to take any action: {0}",new Object[]{node.getSYMbolRef().getRefToken()});
				}
				m_DataList.remove(new ManagementObjectReference(node.getSYMbolRef().getRefToken())); 					
			}	
		}
		
		if(!m_LogicalObjectDataMap.isEmpty())
		{
			diskPoolNodes.addAll(m_LogicalObjectDataMap.values());
			
			for(LongRunOperationNode diskPoolNode : diskPoolNodes)
			{
				status = getVolumeGroupStatus(diskPoolNode);
				if(status == 100) 
				{
					m_TableModel.updateCompletedRow(diskPoolNode);
				}
				else if(status == -3)
				{
					m_TableModel.deleteRow(diskPoolNode);
				}
				else
				{	
					Trace.getComponent(126).println(Level.INFO,"Node status is either In progress or paused or pending state so no need to take any action: {0}",new Object[]{diskPoolNode.getSYMbolRef().getRefToken()});
				}
				
				LogicalObjectHashMapKey key = new LogicalObjectHashMapKey(new ManagementObjectReference(diskPoolNode.getSYMbolRef().getRefToken()), diskPoolNode.getAction());		
				m_LogicalObjectDataMap.remove(key); 					
			}
		}
				
	}

	/**
	 * Picks the status rule by reference type; any type not listed gives -3, so its leftover row
	 * is deleted.
	 */
	private int getOperationStatus(LongRunOperationNode node)
	{			
		SYMbolRef symbolRef = node.getSYMbolRef();
		
		if(symbolRef instanceof VolumeRef)
			return getVolumeOperationStatus(node);
		else if(symbolRef instanceof VolumeGroupRef)
			return getVolumeGroupStatus(node);
		else if(symbolRef instanceof VolumeCopyRef)
			return getVolumeCopyStatus(node);
		else if(symbolRef instanceof MirrorProxyRef)
			return getRemoteVolumeMirrorStatus(node);
		else if(symbolRef instanceof SnapshotRef)
			return getSnapshotRollBackStatus(node);
		else if(symbolRef instanceof PITGroupRef)
			return getPITGroupRollBackStatus(node);
		else if(symbolRef instanceof PITRef)
			return getPITRollBackStatus(node);
		else if(symbolRef instanceof AsyncMirrorGroupRef)
			return getAsyncMirrorGroupStatus(node);
		else if(symbolRef instanceof AsyncMirrorGroupMemberRef)
			return getAsyncMirrorGroupMemberStatus(node);
		
		
		return -3;
	}
	
	/**
	 * Group state value 2 maps to 100 and value 1 to 0; any other state, or a group missing from
	 * the snapshot, gives -3.
	 */
	private int getAsyncMirrorGroupStatus(LongRunOperationNode node)
	{
		int status = -3;	
		
		AsyncMirrorGroupInfo asyncMirrorGroupInfo = m_SAInfo.getAsyncMirrorGroupInfoFor((AsyncMirrorGroupRef)node.getSYMbolRef());
		
		if(asyncMirrorGroupInfo != null &&  asyncMirrorGroupInfo.getGroupState().getValue() == 2)
		{
			status = 100;
		}
		else if(asyncMirrorGroupInfo != null &&  asyncMirrorGroupInfo.getGroupState().getValue() == 1)
		{
			status = 0;
		}				
		
		return status;
	}
	
	/**
	 * Applies the same mapping as the group check to the member state.
	 */
	private int getAsyncMirrorGroupMemberStatus(LongRunOperationNode node)
	{
		int status = -3;	
		
		AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_SAInfo.getAsyncMirrorGroupMemberInfoFor((AsyncMirrorGroupMemberRef)node.getSYMbolRef());
		
		if(asyncMirrorGroupMemberInfo != null &&  asyncMirrorGroupMemberInfo.getMemberState().getValue() == 2)
		{
			status = 100;
		}
		else if(asyncMirrorGroupMemberInfo != null &&  asyncMirrorGroupMemberInfo.getMemberState().getValue() == 1)
		{
			status = 0;
		}				
		
		return status;
	}

	/**
	 * A result of 100 needs both the group rollback status value 1 and the PIT's own status value
	 * 1; group rollback status 2 gives 0; anything else, including a PIT missing from the
	 * snapshot, gives -3.
	 */
	private int getPITRollBackStatus(LongRunOperationNode node)
	{
		int status = -3;	
		
		PITInfo pitInfo = m_SAInfo.getPITInfoFor((PITRef)node.getSYMbolRef());
		
		if(pitInfo != null && 
		   pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == 1 && 
		   pitInfo.getStatus().getValue() == 1)
		{
			status = 100;
		}
		else if(pitInfo != null &&  pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == 2)
		{
			status = 0;
		}				
		
		return status;
	}
	
	/**
	 * Same rule as for a single PIT, using the group's rollback status and the group's own status.
	 */
	private int getPITGroupRollBackStatus(LongRunOperationNode node)
	{
		int status = -3;	
		
		PITGroupInfo pitGroupInfo = m_SAInfo.getPITGroupInfoFor((PITGroupRef)node.getSYMbolRef());     
		
		if(pitGroupInfo != null && 
		   pitGroupInfo.getRollbackStatus().getValue() == 1 && 
		   pitGroupInfo.getStatus().getValue() == 1)
		{
			status = 100;
		}
		else if(pitGroupInfo != null &&  pitGroupInfo.getRollbackStatus().getValue() == 2)
		{
			status = 0;
		}				
		
		return status;
	}
	
	/**
	 * A result of 100 needs rollback status 0, snapshot status 1 and a base volume whose status is
	 * 1. Rollback status 1, 2 or 3 keeps the node's previous status so the row stays as it was;
	 * any other case gives -3.
	 */
	private int getSnapshotRollBackStatus(LongRunOperationNode node)
	{
		int status = -3;	
		
		SnapshotVolumeInfo snapShotInfo = m_SAInfo.getSnapshotVolumeInfoFor((SnapshotRef)node.getSYMbolRef()); 
		VolumeInfo baseVolumeInfo       = ((VolumeInfo)snapShotInfo.getBaseVolumeInfo());
		
		if(snapShotInfo != null && 
		   snapShotInfo.getRollbackStatus().getValue() == 0 && 
		   snapShotInfo.getStatus().getValue() == 1 &&
		   baseVolumeInfo != null &&
		   baseVolumeInfo.getStatus().getValue() == 1)
		{
			status = 100;
		}
		else if(snapShotInfo != null && 
			   (snapShotInfo.getRollbackStatus().getValue() == 1 ||
				snapShotInfo.getRollbackStatus().getValue() == 3 ||
				snapShotInfo.getRollbackStatus().getValue() == 2))
		{
			status = node.getOperationStatus();   
		}				
		
		return status;
	}
	
	/**
	 * Local mirror status 0 gives 100 and 2 gives 0; other values, or a mirror missing from the
	 * snapshot, give -3.
	 */
	private int getRemoteVolumeMirrorStatus(LongRunOperationNode node)
	{
		int status = -3;	
		
		MirrorProxyVolumeInfo mirrorInfo = m_SAInfo.getMirrorProxyVolumeInfoFor((MirrorProxyRef)node.getSYMbolRef());     
		
		if(mirrorInfo != null && 
		   mirrorInfo.getLocalMirrorStatus().getValue() == 0 )   
		{
			status = 100;
		}
		else if(mirrorInfo != null &&  mirrorInfo.getLocalMirrorStatus().getValue() == 2) 
		{
			status = 0;
		}				
		
		return status;
	}
	
	/**
	 * Copy status 2 gives 100, 1 gives 0 and 5 gives -1, which countOperationNode counts as
	 * pending; any other status, or a copy missing from the snapshot, gives -3.
	 */
	private int getVolumeCopyStatus(LongRunOperationNode node)
	{
		int status                       = -3;	
		VolumeCopyInfo volumeCopyInfo    = m_SAInfo.getVolumeCopyInfoFor((VolumeCopyRef)node.getSYMbolRef());
		
		if(volumeCopyInfo != null)
		{
			if(volumeCopyInfo.getStatus().getValue() == 2)
			{
				status = 100;
			}
			else if(volumeCopyInfo.getStatus().getValue() == 1)
			{
				status = 0;
			}
			else if(volumeCopyInfo.getStatus().getValue() == 5)
			{
				status = -1;
			}
		}
		
		return status; 
	}
	
	/**
	 * Only existence is checked: a group still in the snapshot gives 100, so its leftover row is
	 * marked completed, and a missing group gives -3, so its row is deleted.
	 */
	private int getVolumeGroupStatus(LongRunOperationNode node)
	{
		int                 status                               = -3;	    
		VolumeGroupInfo     volumeGroupInfo                      = m_SAInfo.getVolumeGroupInfoFor((VolumeGroupRef)node.getSYMbolRef());               
		
		if(volumeGroupInfo != null)
		{		
			status = 100;	
		}		
		
		return status;
	}
	
	/**
	 * A volume gone from the snapshot gives -3, so its leftover row is deleted.
	 */
	private int getVolumeOperationStatus(LongRunOperationNode node)
	{	
		int                 status          = -3;	
		VolumeInfo          volumeInfo      = null;
		
		volumeInfo = m_SAInfo.getVolumeInfoFor((VolumeRef)node.getSYMbolRef());
		
		if(volumeInfo != null)
		{
			/*
			 * Reconstruction is judged by the volume status alone.
			 * 
			 * Copyback and parity scan are judged by the status of the next
			 * sibling node for the same volume, or by the parent node when
			 * there is no such sibling.
			 * 
			 * For any other operation, an optimal volume with an idle action
			 * means the operation is completed; a volume still running the
			 * node's action means it is in progress.
			 */
			if(node.getAction() == 4)
			{
				if(volumeInfo.getStatus().getValue() == 1)
				{
					status = 100;
				}
				else if(volumeInfo.getStatus().getValue() == 2)
				{
					// Volume status 2 keeps the node's last status; any other status value gives
					// -3.
					status = node.getOperationStatus();
				}
			}
			else if(    node.getAction() == 2 
					 || node.getAction() == 17 )
			{				
				// Example: when the next child is at -1, this node keeps its own status; a next
				// child at -3 gives -3, and one at 100 or any other value gives 100.
				LongRunOperationNode childNext = getNextNode(node);				
				if( childNext != null )
				{
					if(childNext.getOperationStatus() == -1)
						status = node.getOperationStatus();
					else if(childNext.getOperationStatus() == 100)
						status = 100;
					else if(childNext.getOperationStatus() == -3)
						status = -3;
					else
						status = 100;
				}
				else
				{	
					// With no next child, the parent decides: a completed parent completes this
					// node, otherwise the node keeps its own status.
					LongRunOperationNode parent = (LongRunOperationNode)node.getParent();
					if(parent.getOperationStatus() == 100)
						status = 100;
					else
						status = node.getOperationStatus();
				}
			}
			else
			{
				// Example: volume status 1 with volume action 1 gives 100. A volume whose action
				// is not 1 gives -1 if the node was pending, 0 if the volume's action equals the
				// node's action, and -3 otherwise. Volume action 1 with any status other than 1
				// gives 100 only if the node was already at 100, else -3.
				if(volumeInfo.getStatus().getValue() == 1 && volumeInfo.getAction().getValue() == 1)
				{
					status = 100;
				}
				else if(volumeInfo.getAction().getValue() != 1)
				{					
					if(node.getOperationStatus() == -1)
					{
						status = -1;
					}
					else if(volumeInfo.getAction().getValue() == node.getAction())
					{
						status = 0;
					}	
				}
				else if(volumeInfo.getAction().getValue() == 1)
				{
					if(node.getOperationStatus() == 100)
						status = 100;
				}
			}		
		}
		
		return status;
	}
	
	/**
	 * Finds the first child of the node's parent whose resolved reference equals the node's own,
	 * then returns the child right after it, whatever object that child refers to; returns null
	 * when the matching child is the last one.
	 */
	private LongRunOperationNode getNextNode(LongRunOperationNode node)
	{
		LongRunOperationNode nodeNext = null;		
		List<LongRunOperationNode> children = ((LongRunOperationNode)node.getParent()).getChildren();		
		for(int index=0;index<children.size();index++)
		{
			LongRunOperationNode child = children.get(index);
			if( getManagementObjectReference(node.getSYMbolRef()).equals(getManagementObjectReference(child.getSYMbolRef())))
			{
				if((index+1) < children.size())
				{
					nodeNext = children.get(index+1);
				}
				break;
			}
		}
		return nodeNext;
	}
	
	/**
	 * Key for the disk pool map, pairing a resolved reference with an action. equals and hashCode
	 * both take in the owning controller instance, so keys created by different controllers never
	 * match, and both handle a null reference.
	 */
	private class LogicalObjectHashMapKey
	{
		private ManagementObjectReference m_ManagementObjectReference = null;
		private int m_Action                                          = 1;
		
		LogicalObjectHashMapKey(ManagementObjectReference managementObjectReference, int action)
		{
			m_ManagementObjectReference = managementObjectReference;
			m_Action = action;
		}
		
		@Override
		public int hashCode()
		{
			// The hash combines the outer instance, the action and the reference with the
			// multiplier 31, using exactly the fields equals compares, which keeps the two
			// consistent for HashMap lookups.
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + m_Action;
			result = prime
					* result
					+ ((m_ManagementObjectReference == null) ? 0
							: m_ManagementObjectReference.hashCode());
			return result;
		}
		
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
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (m_Action != other.m_Action)
				return false;
			if (m_ManagementObjectReference == null)
			{
				if (other.m_ManagementObjectReference != null)
					return false;
			}
			else if (!m_ManagementObjectReference
					.equals(other.m_ManagementObjectReference))
				return false;
			return true;
		}

		private LongRunOperationDataController getOuterType()
		{
			return LongRunOperationDataController.this;
		}		
	}
}
