/*
 * Keeps the copy table in step with the storage array. notify reacts only to events of type 0 and
 * starts a BackgroundTask. Its performOp compares the VolumeCopyInfos in the table with those the
 * facade reports now, and sorts them into copies to update, copies to add (each with its current
 * progress) and copies to remove. done then applies these lists to the table model, signals a
 * status change if any status differed, and refreshes the copy manager UI. Only one pass runs at a
 * time. Events that arrive during a pass only set a flag, and done then starts one more pass. The
 * result fields are shared between performOp and done and are cleared only when a new pass starts.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.symbol.VolumeActionProgress;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Listens for storage array events and refreshes the volume copy table.
 */
class CopyManagerStorageArrayListener implements StorageArrayListener, BackgroundTaskComplete
{
	private StorageArrayFacade m_Facade;
	private CopyManagerSortEnabledTableModel m_TableModel;
	private CopyManagerInterface m_CopyManager;
	private CopyStatusChangeListener m_CopyStatusChangeListener;
	private Vector m_UpdatedCopies = new Vector();
	private Vector m_NewCopies = new Vector();
	/**
	 * Kept in step with m_NewCopies: the progress at index i belongs to the new copy at index i.
	 */
	private Vector m_NewCopiesVolumeActionProgresses = new Vector();
	/**
	 * Copies that are still in the table but no longer reported by the array; performOp fills this
	 * and done removes them.
	 */
	private VolumeCopyInfo[] m_CopiesToRemove;
	/**
	 * Set by performOp when a matched copy's status value differs from the one in the table; done
	 * calls statusChanged while it is true.
	 */
	private boolean m_CopyStatusChanged = false;
	/**
	 * Guards against running two passes at once; set in notify and cleared in done or
	 * handleException.
	 */
	private boolean m_BackgroundTaskInProgress = false;
	/**
	 * Records that at least one event arrived during a pass. However many arrive, they lead to a
	 * single extra pass.
	 */
	private boolean m_NotifyCalledAgain = false;

	/**
	 * Construct the Listener.
	 */
	CopyManagerStorageArrayListener(final StorageArrayFacade facade, final CopyManagerSortEnabledTableModel tableModel, 
				final CopyManagerInterface copyManager, final CopyStatusChangeListener copyStatusChangeListener)
	{
		m_Facade = facade;
		m_TableModel = tableModel;
		m_CopyManager = copyManager;
		m_CopyStatusChangeListener = copyStatusChangeListener;
	}

	/**
	 * This method is invoked by a Storage Array Facade when event notification occurs.
	 * @param saEvent the storage array event.
	 */
	public void notify(StorageArrayEvent saEvent)
	{
        // Events of any type other than 0 are ignored.
        if (saEvent.getEventType() != 0)
		{
			return;
		}
			
		if(!m_BackgroundTaskInProgress)
		{
			m_BackgroundTaskInProgress = true;
			m_NotifyCalledAgain = false;
			// Results from the previous pass are cleared only here, when a new pass begins.
			m_UpdatedCopies.clear();
			m_NewCopies.clear();
			m_NewCopiesVolumeActionProgresses.clear();
	
			new BackgroundTask(this)
			{
				public void performOp() throws Exception
				{
					// The rows come from an unmodifiable view of the table's data, and their infos
					// are copied into a working Vector that this pass can shrink.
					final List existingVolumeCopyTableModelObjects = m_TableModel.getDataAsUnmodifiableList();
					
					Vector existingVolumeCopyInfoVector = 
							new Vector(existingVolumeCopyTableModelObjects.size());
					
					for(int i = 0; i < existingVolumeCopyTableModelObjects.size(); i++)
					{
						existingVolumeCopyInfoVector.addElement(((VolumeCopyJTableRow) 
									(existingVolumeCopyTableModelObjects.get(i))).getVolumeCopyInfo());
					}
					
					VolumeCopyInfo[] updatedVolumeCopyInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
					
					for(int i = 0; i < updatedVolumeCopyInfos.length; i++)
					{
						VolumeCopyInfo updatedVolumeCopyInfo = updatedVolumeCopyInfos[i];
						// indexOf uses equals, so it decides which copy this is; whether its
						// attributes changed is checked separately below.
						int index = existingVolumeCopyInfoVector.indexOf(updatedVolumeCopyInfo);
						if(index != -1)
						{
							// Need to update an existing volume copy
							VolumeCopyInfo existingVolumeCopyInfo = 
									(VolumeCopyInfo) existingVolumeCopyInfoVector.elementAt(index);
							// If any attribute differs, the copy is updated, and a differing
							// status value also sets m_CopyStatusChanged. If only the source or
							// target attributes differ, the copy is updated without flagging a
							// status change.
							if(!updatedVolumeCopyInfo.hasSameAtributes(existingVolumeCopyInfo))
							{
								if(Trace.isTracing(72))
								{
									Trace.println(72,
										"Need to update existing Volume Copy: " + 
										((VolumeInterface) existingVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + 
										" - " + 
										((VolumeInterface) existingVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
								}
								m_UpdatedCopies.add(updatedVolumeCopyInfo);
								if(m_CopyStatusChanged || 
									(updatedVolumeCopyInfo.getStatus().getValue() != existingVolumeCopyInfo.getStatus().getValue()))
								{
									m_CopyStatusChanged = true;
								}
							}
							else if(!updatedVolumeCopyInfo.hasSameSourceAndTargetAtributes(existingVolumeCopyInfo))
							{
								// Copy status is the same, but Source and Target LUN attributes should be updated
								m_UpdatedCopies.add(updatedVolumeCopyInfo);
							}
							// Matched entries are removed, so after the loop the Vector holds only
							// copies the array no longer reports.
							existingVolumeCopyInfoVector.removeElement(updatedVolumeCopyInfo);
						}
						else
						{
							// Need to add a new volume copy 
							if(Trace.isTracing(72))
							{
								Trace.println(72,
									"Need to add new Volume Copy: " + 
									((VolumeInterface) updatedVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + 
									" - " + 
									((VolumeInterface) updatedVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
							}
							VolumeActionProgress newVolumeActionProgress;
							try
							{
								// A new copy's current progress is fetched now so that its row
								// starts with a value. If the fetch fails, the row gets a default
								// VolumeActionProgress.
								newVolumeActionProgress = m_Facade.getVolumeActionPercentComplete(updatedVolumeCopyInfo.getVolcopyRef());
							}
							catch(ManagementOperationFailedException mofe)
							{
								newVolumeActionProgress = new VolumeActionProgress();
								Trace.println(72, "Management Operation Failed Exception on getting new ActionProgress");
							}
							m_NewCopies.add(updatedVolumeCopyInfo);
							m_NewCopiesVolumeActionProgresses.add(newVolumeActionProgress);
						}
					}
					// We are left with entries in the existingVolumeCopyInfoVector which need to be removed
					m_CopiesToRemove = new VolumeCopyInfo[existingVolumeCopyInfoVector.size()];
					
					// toArray fills the presized array. For example, if the table held three
					// copies and the array reports two of them plus one new copy, one copy remains
					// here to remove and one is added.
					m_CopiesToRemove = (VolumeCopyInfo[]) existingVolumeCopyInfoVector.toArray(m_CopiesToRemove);
				}
			}.start();
		}
		else
		{
			m_NotifyCalledAgain = true;
		}
	}

	/**
	 * This method is called when the associated BackgroundTask has completed
	 * its performOp method.
	 */
	public void done()
	{
		// Order of work: updates, the status-change signal, additions, removals, and finally the
		// UI refresh with fresh storage array info.
		Iterator iterator = m_UpdatedCopies.iterator();
		
		while(iterator.hasNext())
		{
			m_TableModel.updateCopy((VolumeCopyInfo) iterator.next());
		}
		
		if(m_CopyStatusChanged)
		{
			m_CopyStatusChangeListener.statusChanged();
		}
		
		for(int i = 0; i < m_NewCopies.size(); i++)
		{
			m_TableModel.addCopy((VolumeCopyInfo) m_NewCopies.get(i),
							(VolumeActionProgress) m_NewCopiesVolumeActionProgresses.get(i));
		}
		for(int i = 0; i < m_CopiesToRemove.length; i++)
		{
			if(Trace.isTracing(72))
			{
				Trace.println(72,
					"Removing old Volume Copy: " + 
					((VolumeInterface) m_CopiesToRemove[i].getSourceObjectInfo()).getDisplayLabel() + 
					" - " + 
					((VolumeInterface) m_CopiesToRemove[i].getTargetObjectInfo()).getDisplayLabel());
			}
			m_TableModel.removeCopy(m_CopiesToRemove[i]);
		}
		
		m_CopyManager.updateUI(m_Facade.getStorageArrayInfo());
		// The flag must be cleared before the re-run, otherwise the notify call below would only
		// set m_NotifyCalledAgain again and start no pass.
		m_BackgroundTaskInProgress = false;
		if(m_NotifyCalledAgain)
		{
			// A made-up type 0 event starts one pass that covers every event that arrived during
			// the previous pass.
			notify(new StorageArrayEvent(0, 0L, ""));
		}
	}
	
	/**
	 * A failed pass applies no changes and does not act on m_NotifyCalledAgain; it only frees the
	 * next event to start a new pass.
	 */
	public void handleException(Exception e)
	{
		m_BackgroundTaskInProgress = false;
	}
}
