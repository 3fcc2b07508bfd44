package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.symbol.VolumeActionProgress;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class CopyManagerStorageArrayListener implements StorageArrayListener, BackgroundTaskComplete
{
		   StorageArrayFacade m_Facade;
		   CopyManagerSortEnabledTableModel m_TableModel;
		   
		   Vector m_UpdatedCopies = new Vector();
		   Vector m_NewCopies = new Vector();
		   Vector m_NewCopiesVolumeActionProgresses = new Vector();
		   VolumeCopyInfo[] m_CopiesToRemove;
		   boolean m_CopyStatusChanged = false;
		   private CopyManagerInterface m_CopyManager;
		   private CopyStatusChangeListener m_CopyStatusChangeListener;
		   
		   private boolean m_BackgroundTaskInProgress = false;
			private boolean m_NotifyCalledAgain = false;

		   
		   CopyManagerStorageArrayListener(StorageArrayFacade facade, CopyManagerSortEnabledTableModel tableModel,
		   							CopyManagerInterface copyManager, CopyStatusChangeListener changeListener)
		   {
		   			  m_Facade = facade;
		   			  m_TableModel = tableModel;
		   			  m_CopyManager = copyManager;
		   			  m_CopyStatusChangeListener = changeListener;
		   }
		   
		   public void notify(StorageArrayEvent event)
		   {
		   	if (event.getEventType() != 0)
		   	{
		   		// We only handle the information updated event (type 0)
				return;
		   	}
		   	
		   	// For StorageArrayEvent processing, we use the BackgroundTask threading
		   	// mechanism. When we are created, we listen for the event of the
		   	// storage array being updated (which is when we will get our call
		   	// to notify()). BackgroundTask spawns in a thread our code
		   	// in its performOp method. When the BackgroundTask thread is completed
		   	// it calls our done() method, and our done() method calls back into the
		   	// CopyManager to display the new information (on the foreground thread).
		   	// Thus, the UI is updated safely outside the notification from StorageArray.
		   	
		   	if (!m_BackgroundTaskInProgress)
		   	{
		   		// We only do this work if we are not already doing it, else we remember
		   		// that another event arrived and run again once the current work is done.
		   				
					m_BackgroundTaskInProgress = true;
					m_NotifyCalledAgain = false;
		   			m_UpdatedCopies.clear();
		   			m_NewCopies.clear();
		   			m_NewCopiesVolumeActionProgresses.clear();
		   			
		   			BackgroundTask threadToFetchCopyProgress = new BackgroundTask(this)
		   			{
		   				public void performOp() throws Exception
		   				{
				   			List oldVolumeCopies = m_TableModel.getDataAsUnmodifiableList();
				   			Vector nonUpdatedVolumeCopies = new Vector(oldVolumeCopies.size());
				   			for(int i=0; i<oldVolumeCopies.size(); i++)
				   			{
				   				nonUpdatedVolumeCopies.addElement(((VolumeCopyJTableRow)oldVolumeCopies.get(i)).getVolumeCopyInfo());
				   			}
				   			
				   					   
							   VolumeCopyInfo[] newVolumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
							   
							   for(int newIndex=0; newIndex<newVolumeCopies.length; newIndex++)
							   {
							   		VolumeCopyInfo newVolumeCopyInfo = newVolumeCopies[newIndex];
							   		// Search for a match among the current table entries
							   		int oldIndex = nonUpdatedVolumeCopies.indexOf(newVolumeCopyInfo);
							   		// If we found a match
							   		if (oldIndex != -1)
							   		{
							   			VolumeCopyInfo oldVolumeCopyInfo = (VolumeCopyInfo) nonUpdatedVolumeCopies.elementAt(oldIndex);
							   			if (!newVolumeCopyInfo.hasSameAtributes(oldVolumeCopyInfo))
							   			{
							   				// we have a match, but there are attribute differences between the two
							   	
							   				if (Trace.isTracing(72))
							   					Trace.println(72, "Need to update existing Volume Copy: " +
							   							((VolumeInterface)oldVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - " +
							   							((VolumeInterface)oldVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());

							   				m_UpdatedCopies.add(newVolumeCopyInfo);
							   				if (m_CopyStatusChanged || 
							   					newVolumeCopyInfo.getStatus().getValue() != oldVolumeCopyInfo.getStatus().getValue())
							   						m_CopyStatusChanged = true;
							   			}
							   			else
							   			{
							   				// VolumeCopyInfo matches, but there might be some source/target status changes
							   				if (!newVolumeCopyInfo.hasSameSourceAndTargetAtributes(oldVolumeCopyInfo))
							   				{
							   					m_UpdatedCopies.add(newVolumeCopyInfo);
							   				}
							   			}
							   			
										nonUpdatedVolumeCopies.removeElement(newVolumeCopyInfo);
							   		}
							   		else
							   		{
							   			// there aren't any matches to this new volume copy
							   			if (Trace.isTracing(72))
							   				Trace.println(72, "Need to add new Volume Copy: " +
							   						((VolumeInterface)newVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() + " - " +
							   						((VolumeInterface)newVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());
							   							
							   				VolumeActionProgress actionProgress;
							   				// Get the current volume action progress
							   				try
							   				{
							   					actionProgress = m_Facade.getVolumeActionPercentComplete(newVolumeCopyInfo.getVolcopyRef());
							   				}
							   				catch(ManagementOperationFailedException exception)
							   				{
							   					actionProgress = new VolumeActionProgress();// if exception, put up empty egg timer
							   					Trace.println(72, "Management Operation Failed Exception on getting new ActionProgress");
							   				}
											
												m_NewCopies.add(newVolumeCopyInfo);
												m_NewCopiesVolumeActionProgresses.add(actionProgress);
							   		}
							   }
							   
							   m_CopiesToRemove = new VolumeCopyInfo[nonUpdatedVolumeCopies.size()];
							   m_CopiesToRemove = (VolumeCopyInfo[]) nonUpdatedVolumeCopies.toArray(m_CopiesToRemove);

		   				}
		   			};
		   			threadToFetchCopyProgress.start();
		   	}
		   	else
		   	{
		   		// Indicate that notify is called again for work on the table model
		   		m_NotifyCalledAgain = true;
		   	}
		   }
		   
		   //Update the UI on the foreground thread
			public void done()
			{
				// Finish our job
		   	Iterator volCopyIter = m_UpdatedCopies.iterator();
		   	while(volCopyIter.hasNext())
		   	{
		   		m_TableModel.updateCopy((VolumeCopyInfo) volCopyIter.next());
		   	}
				if (m_CopyStatusChanged)
					m_CopyStatusChangeListener.statusChanged();
				for (int i=0; i<m_NewCopies.size(); i++)
				{
					m_TableModel.addCopy((VolumeCopyInfo) m_NewCopies.get(i),
						(VolumeActionProgress) m_NewCopiesVolumeActionProgresses.get(i));
				}
				for (int i=0; i<m_CopiesToRemove.length; i++)
				{
					if (Trace.isTracing(72))
						Trace.println(72, "Removing old Volume Copy: " + 
								((VolumeInterface)m_CopiesToRemove[i].getSourceObjectInfo()).getDisplayLabel() + " - " +
								((VolumeInterface)m_CopiesToRemove[i].getTargetObjectInfo()).getDisplayLabel());
					
					m_TableModel.removeCopy(m_CopiesToRemove[i]);
				}
					
				m_CopyManager.updateUI(m_Facade.getStorageArrayInfo());
				
				m_BackgroundTaskInProgress = false;
				
				// Check if notify was called again while we were working
				if (m_NotifyCalledAgain)
					notify(new StorageArrayEvent(0, 0L, ""));
				
			}
			
			public void handleException(Exception e)
			{
				// Exception occurred in background thread; just allow the next update to run
				m_BackgroundTaskInProgress = false;
			}

}
