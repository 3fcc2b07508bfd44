package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.symbol.VolumeActionProgress;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class CopyManagerStorageArrayListener implements StorageArrayListener, BackgroundTaskComplete
{

	private StorageArrayFacade m_Facade;
	private CopyManagerSortEnabledTableModel m_TableModel;
	private CopyManagerInterface m_CopyManager;
	private CopyStatusChangeListener m_CopyStatusChangeListener;

	private Vector m_UpdatedCopies = new Vector();
	private Vector m_NewCopies = new Vector();
	private Vector m_NewCopiesVolumeActionProgresses = new Vector();
	private VolumeCopyInfo[] m_CopiesToRemove;

	private boolean m_CopyStatusChanged = false;

	private boolean m_BackgroundTaskInProgress = false;
	private boolean m_NotifyCalledAgain = false;



	CopyManagerStorageArrayListener (StorageArrayFacade facade,
	                                 CopyManagerSortEnabledTableModel tableModel,
	                                 CopyManagerInterface copyManager,
	                                 CopyStatusChangeListener copyStatusLis)
	{
		m_Facade = facade;
		m_TableModel = tableModel;
		m_CopyManager = copyManager;
        m_CopyStatusChangeListener = copyStatusLis;
	}

	public void notify (StorageArrayEvent event)
	{
		if (event.getEventType () == 0)
		{
			if(!m_BackgroundTaskInProgress)
			{
				m_BackgroundTaskInProgress = true;
				m_NotifyCalledAgain = false;
				m_UpdatedCopies.clear();
				m_NewCopies.clear();
				m_NewCopiesVolumeActionProgresses.clear();

				BackgroundTask task = new BackgroundTask(this)
				{
					public void performOp() throws Exception
					{
						List tableModelData = m_TableModel.getDataAsUnmodifiableList();

						//convert data to a list of VolumeCopyInfo
						Vector tableModelCopyInfoList = new Vector(tableModelData.size());

						for(int i=0; i< tableModelData.size(); i++)
						{
							VolumeCopyJTableRow row = (VolumeCopyJTableRow)tableModelData.get(i) ;
							tableModelCopyInfoList.addElement(row.getVolumeCopyInfo());
						}

						VolumeCopyInfo copies[] = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();

						// Collect the volume copies that are new or have been updated
						for(int i=0; i < copies.length; i++)
						{
							VolumeCopyInfo copyInfo = (VolumeCopyInfo) copies[i];

							//determine if copy has already been added
							int tableModelIndex = tableModelCopyInfoList.indexOf(copyInfo);

							if( tableModelIndex!= -1)
							{
								VolumeCopyInfo tempCopy = (VolumeCopyInfo)tableModelCopyInfoList.elementAt(tableModelIndex);

								//see if the copy attributes have been updated
								if (!copyInfo.hasSameAtributes(tempCopy))
								{
									if (Trace.isTracing(72))
									{
										Trace.println(72, "Need to update existing Volume Copy: "
												  + ((VolumeInterface)tempCopy.getSourceObjectInfo()).getDisplayLabel() + " - "
												  + ((VolumeInterface)tempCopy.getTargetObjectInfo()).getDisplayLabel());
									}

									m_UpdatedCopies.add(copyInfo);

									if (!m_CopyStatusChanged)
									{
										if (copyInfo.getStatus().getValue() != tempCopy.getStatus().getValue())
										{
											m_CopyStatusChanged = true;
										}
									}
								}
								else if(!copyInfo.hasSameSourceAndTargetAtributes(tempCopy))
								{
									m_UpdatedCopies.add(copyInfo);
								}

								//Mark the updated (the RAID Object Info) copy so it won't be removed
								tableModelCopyInfoList.removeElement(copyInfo);
							}
							else
							{
								//add the copy to the table model (perform the update in the gui thread)
								if (Trace.isTracing(72))
								{
									Trace.println(72, "Need to add new Volume Copy: "
												  + ((VolumeInterface)copyInfo.getSourceObjectInfo()).getDisplayLabel() + " - "
												  + ((VolumeInterface)copyInfo.getTargetObjectInfo()).getDisplayLabel());
								}

								VolumeActionProgress volumeCopyActionProgress = null;

								try
								{
									volumeCopyActionProgress = m_Facade.getVolumeActionPercentComplete(copyInfo.getVolcopyRef());
								} catch (ManagementOperationFailedException e)
								{
									volumeCopyActionProgress = new VolumeActionProgress();
									Trace.println(72, "Management Operation Failed Exception on getting new ActionProgress");
								}

								m_NewCopies.add( copyInfo );
								m_NewCopiesVolumeActionProgresses.add( volumeCopyActionProgress );
							}
						}

						//Remove any old values that are still in the model but no longer exist.
						//generate an array of the copies to remove
						m_CopiesToRemove = new VolumeCopyInfo[tableModelCopyInfoList.size()];
						m_CopiesToRemove = (VolumeCopyInfo[])tableModelCopyInfoList.toArray(m_CopiesToRemove);
					}
				};

				task.start();
			}
			else
			{
				//background task is in progress, just indicate we should perform one
				//more background update after the current task completes
				m_NotifyCalledAgain = true;
			}
		}
	}

	public void done ()
	{
		// Perform the updates, additions and removals in the GUI thread.
		//  Updates processed first, then additions, then removals
		for (Iterator itr = m_UpdatedCopies.iterator(); itr.hasNext();)
		{
			m_TableModel.updateCopy((VolumeCopyInfo)itr.next());
		}

		//notify listener that copy status' have changed
		if (m_CopyStatusChanged)
		{
			m_CopyStatusChangeListener.statusChanged();
		}

		for(int i=0; i< m_NewCopies.size(); i++)
		{
			m_TableModel.addCopy((VolumeCopyInfo)m_NewCopies.get(i),
			(VolumeActionProgress)m_NewCopiesVolumeActionProgresses.get(i));
		}

		for(int i=0; i < m_CopiesToRemove.length; i++)
		{
			if (Trace.isTracing(72))
			{
				Trace.println(72, "Removing old Volume Copy: "
							  + ((VolumeInterface)m_CopiesToRemove[i].getSourceObjectInfo()).getDisplayLabel() + " - "
							  + ((VolumeInterface)m_CopiesToRemove[i].getTargetObjectInfo()).getDisplayLabel());
			}
			m_TableModel.removeCopy(m_CopiesToRemove[i]);
		}
		m_CopyManager.updateUI(m_Facade.getStorageArrayInfo());

		m_BackgroundTaskInProgress = false;
		if(m_NotifyCalledAgain)
		{
			notify(new StorageArrayEvent(0, 0L, ""));
		}
	}

	public void handleException (Exception e)
	{
		m_BackgroundTaskInProgress = false;
	}
}
