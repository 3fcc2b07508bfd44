/*
 * Handles the copy manager's menu actions for the volume copies selected in a table. Each action
 * reads the table's current selection and records a task id and description. It then either opens
 * a dialog that takes over the work, or shows a BusyWindow and starts a BackgroundTask that calls
 * the storage array facade. The handler passes itself to each BackgroundTask as its
 * BackgroundTaskComplete. done closes the busy window, and handleException also closes it before
 * reporting, using the description set by the action that started the work.
 */
package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;

public class CopyManagerMenuHandler
	extends AbstractActionMenuHandler
	implements BackgroundTaskComplete
{
	/**
	 * Each action string equals the name of a public method below, and the popup menu hands these
	 * strings to its menu items.
	 */
	public static final String RECOPY = "showReCopyDialog";
	public static final String STOP_COPY = "showStopCopyDialog";
	public static final String REMOVE_COPY = "showRemoveCopyDialog";
	public static final String CHANGE_COPY_PRIORITY = "showChangeCopyPriorityDialog";
	public static final String ENABLE_TARGET_WRITE_PROTECT = "enableTargetWriteProtect";
	public static final String DISABLE_TARGET_WRITE_PROTECT = "disableTargetWriteProtect";
    public static final String SET_PERMISSIONS = "showPermissionsDialog";
	/**
	 * Task ids passed to setCurrentTask, one per action, numbered 1 to 7.
	 */
	public static final int TASK_RECOPY = 1;
	public static final int TASK_STOP_COPY = 2;
	public static final int TASK_REMOVE_COPY = 3;
	public static final int TASK_CHANGE_COPY_PRIORITY = 4;
	public static final int TASK_ENABLE_TARGET_WRITE_PROTECT = 5;
	public static final int TASK_DISABLE_TARGET_WRITE_PROTECT = 6;
    public static final int TASK_SET_PERMISSIONS = 7;
	/**
	 * Created just before a background task starts and set back to null by done, so this field
	 * refers to at most one busy window at a time.
	 */
	private BusyWindow m_BusyWindow;
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private SortEnabledJTable m_CopyTable;
	/**
	 * Filled by showRemoveCopyDialog with one entry per selected row, and kept until the next
	 * removal overwrites it.
	 */
	private VolumeCopyInfo[] m_SelectedVolumeCopyInfos;

	public CopyManagerMenuHandler(
		Window parent,
		StorageArrayFacade facade,
		HelpBroker helpBroker,
		SortEnabledJTable copyTable)
	{
		super();
		this.m_Parent = parent;
		this.m_Facade = facade;
		this.m_HelpBroker = helpBroker;
		this.m_CopyTable = copyTable;
	}

	/**
	 * Management failures whose symbol return code is 30 are dropped without a dialog. Other
	 * management failures go through the shorter showDialog overload, while any other exception is
	 * shown with its toString text and the current task description.
	 */
	public void handleException(Exception e)
	{
		done();
		if(e instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException ex = (ManagementOperationFailedException)e;
			// Return code 30 is not reported to the user
			if(ex.getSymbolReturnCodeValue() != 30)
				ExceptionHandler.showDialog(m_Parent, ex, m_Facade);
		}
		else
		{
			String exception = e.toString() ;
			ExceptionHandler.showDialog(m_Parent, e, exception, getCurrentTaskDescription(), m_Facade) ;
		}
	}

	public void done()
	{
		if(m_BusyWindow != null)
		{
			// Closing is requested by dispatching a WINDOW_CLOSING event, so the busy window's own
			// window listeners receive it. Calling done again afterwards does nothing because the
			// field is cleared.
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}

	public void showReCopyDialog()
	{
		// Expects at least one selected row: only the first is used, and an empty selection fails
		// at the index.
		Object[] selectedItems = m_CopyTable.getSelectedObjects();
		VolumeCopyJTableRow row = (VolumeCopyJTableRow)selectedItems[0];

		setCurrentTask(TASK_RECOPY);
		setCurrentTaskDescription(Resource.getString("SHOW_RECOPY_DIALOG_OP_MESG"));

		ReCopyJDialog dlg = new ReCopyJDialog(m_Parent, m_HelpBroker, m_Facade, row.getVolumeCopyInfo());
		dlg.setVisible(true);
	}

	public void showStopCopyDialog() throws ManagementOperationFailedException
	{
		Object[] selectedItems = m_CopyTable.getSelectedObjects();
		VolumeCopyJTableRow row;

		// Set the current task for the Busy window
		setCurrentTask(TASK_STOP_COPY);
		setCurrentTaskDescription(Resource.getString("COPY_MGR_STOP_COPY_OP_MESG"));

		// With nothing selected, the task is still recorded but no dialog appears.
		if(selectedItems.length > 0)
		{
			row = (VolumeCopyJTableRow)selectedItems[0];
			VolumeCopyInfo selectedVolumeCopyInfo = row.getVolumeCopyInfo();
			VolumeInterface sourceVolume = (VolumeInterface)selectedVolumeCopyInfo.getSourceObjectInfo();
			VolumeInterface targetVolume = (VolumeInterface)selectedVolumeCopyInfo.getTargetObjectInfo();

			Object[] args = new Object[2];
			// For a clone copy the source is a snapshot or a PIT view, so the prompt names its
			// base volume instead of the source's own label. The two args fill the message's
			// placeholders, source first and target second.
			if(selectedVolumeCopyInfo.getCloneCopy())
			{
				if(selectedVolumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
					args[0] = ((SnapshotVolumeInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeName();
				else
					args[0] = ((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo().getUserAssignedLabel();
			}
			else
				args[0] = sourceVolume.getDisplayLabel();
			args[1] = targetVolume.getDisplayLabel();

			MessagePanel deleteDlg = new MessagePanel(
					Resource.getString("COPY_MGR_STOP_COPY_TITLE"),
    		        MessageFormat.format(Resource.getString("COPY_MGR_STOP_COPY_MSG"), args),
					0,
					5,
					false);
			deleteDlg.setDefaultButton(MessagePanel.YES_LABEL);
			deleteDlg.showDialog(m_Parent, true);
			deleteDlg.addHelpButton(m_HelpBroker, "stop_copy");
			deleteDlg.addDialogPanelListener(
				new DialogPanelListener()
				{
					public void panelClosed(DialogPanelEvent event)
					{
						MessagePanel panel = (MessagePanel)event.getSource();
						String command = panel.getResponse();

						// Only a Yes response starts work; any other button closes the prompt
						// without changes.
						if(command.equals(MessagePanel.YES_LABEL))
						{
							if(Trace.isTracing(72))
								Trace.println(72, "Stop Copy: " +
									((VolumeInterface)selectedVolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel() +
									" - " +
									((VolumeInterface)selectedVolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel());

							m_BusyWindow = new BusyWindow(m_Parent);
							m_BusyWindow.setVisible(true);


							// The anonymous task captures selectedVolumeCopyInfo from the
							// enclosing method, which is why that local must stay effectively
							// final.
							new BackgroundTask(CopyManagerMenuHandler.this)
							{
								public void performOp() throws ManagementOperationFailedException
								{
									Trace.println(72, "Background process to stop Volume Copy");
									// The copy is stopped first, and the clone source is released
									// only after this call returns without throwing, so a failed
									// stop leaves the snapshot or PIT untouched.
									m_Facade.stopVolumeCopy(selectedVolumeCopyInfo);
									// Release the clone source: disable the snapshot or delete the PIT
									if(selectedVolumeCopyInfo.getCloneCopy())
									{
										if(selectedVolumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
										{
											// The snapshot is disabled unless its status value is
											// 3. The PIT is deleted only when the view's status is
											// not 2, the view is bound to a PIT, and the base
											// PIT's status is not 3.
											if(((SnapshotVolumeInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).getStatus().getValue() != 3)
												m_Facade.disableSnapshot(((SnapshotVolumeInfo)selectedVolumeCopyInfo.getSourceObjectInfo()));
										}
										else if(((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).getStatus().getValue() != 2 &&
											    ((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).getBoundToPIT() &&
											    ((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).getBasePITInfo().getStatus().getValue() != 3)
											m_Facade.deletePIT(((PITViewInfo)selectedVolumeCopyInfo.getSourceObjectInfo()).getBasePITInfo());
									}
								}
							}.start();
						}
					}
				});

			deleteDlg.setVisible(true);
		}

	}

	public void showRemoveCopyDialog()
	{
		Object[] selectedItems = m_CopyTable.getSelectedObjects();
		VolumeCopyJTableRow row;

		// Set the current task for the Busy window
		setCurrentTask(TASK_REMOVE_COPY);
		setCurrentTaskDescription(Resource.getString("COPY_MGR_REMOVE_COPY_OP_MESG"));

		// Every selected row is collected and traced before the size check, so an empty selection
		// leaves an empty array and opens no dialog.
		m_SelectedVolumeCopyInfos = new VolumeCopyInfo[selectedItems.length];
		for(int i=0;i<selectedItems.length;i++)
		{
			row = (VolumeCopyJTableRow)selectedItems[i];
			m_SelectedVolumeCopyInfos[i] = row.getVolumeCopyInfo();

		if(Trace.isTracing(72))
				Trace.println(72, "Remove Copy: " +
					((VolumeInterface)m_SelectedVolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() +
					" - " +
					((VolumeInterface)m_SelectedVolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel());
		}

		if(selectedItems.length > 0)
		{
			RemoveVolumeCopyDialog dialog = new RemoveVolumeCopyDialog(m_Parent, m_Facade, m_SelectedVolumeCopyInfos, m_HelpBroker);
		}
	}

	public void showChangeCopyPriorityDialog()
	{
		Object[] selectedItems = m_CopyTable.getSelectedObjects();
		VolumeCopyInfo[] infos = new VolumeCopyInfo[selectedItems.length];
		VolumeCopyJTableRow row;

		// Set the current task for the Busy window
		setCurrentTask(TASK_CHANGE_COPY_PRIORITY);
		setCurrentTaskDescription(Resource.getString("SHOW_CHANGE_PRIORITY_DIALOG_OP_MSG"));

		for(int i=0;i<selectedItems.length;i++)
		{
			row = (VolumeCopyJTableRow)selectedItems[i];
			infos[i] = row.getVolumeCopyInfo();
		}

		// All selected copies go to one priority dialog; an empty selection still opens it with an
		// empty array.
		new ChangeCopyPriorityDialogPanel(m_Parent, m_HelpBroker, m_Facade, infos).showDialog(m_Parent, true);
	}

	public void enableTargetWriteProtect()
	{
		// Set the current task for the Busy window
		setCurrentTask(TASK_ENABLE_TARGET_WRITE_PROTECT);
		setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));

		// Enable and disable share this worker and differ only in the flag and task id; both use
		// the same task description.
		changeTargetWriteProtect(true);
	}

	public void disableTargetWriteProtect()
	{
		// Set the current task for the Busy window
		setCurrentTask(TASK_DISABLE_TARGET_WRITE_PROTECT);
		setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));

		changeTargetWriteProtect(false);
	}

    public void showPermissionsDialog()
    {
		Object[] selectedItems = m_CopyTable.getSelectedObjects();
		VolumeCopyInfo[] infos = new VolumeCopyInfo[selectedItems.length];

		setCurrentTask(TASK_SET_PERMISSIONS);
		setCurrentTaskDescription(Resource.getString("CHANGE_WRITE_PROTECT_OP_MESG"));

		for(int i=0;i<selectedItems.length;i++)
		{
			VolumeCopyJTableRow row = (VolumeCopyJTableRow)selectedItems[i];
			infos[i] = row.getVolumeCopyInfo();
		}

		SetTargetPermissionsDialog dialog = new SetTargetPermissionsDialog(m_Parent, m_HelpBroker, infos, m_Facade, false);
		dialog.setVisible(true);
    }

	private void changeTargetWriteProtect(final boolean enableWriteProtect)
	{
		// The selection is read once before the task starts, and the task iterates that array.
		final Object[] selectedTableRows = m_CopyTable.getSelectedObjects();

		m_BusyWindow = new BusyWindow(m_Parent);
		m_BusyWindow.setVisible(true);


		new BackgroundTask(this)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				VolumeCopyJTableRow row;
				VolumeCopyInfo volumeCopyInfo;

				// A failure on one row throws out of performOp, so rows after it are not
				// processed.
				for(int i=0;i<selectedTableRows.length;i++)
				{
					row = (VolumeCopyJTableRow)selectedTableRows[i];
					volumeCopyInfo = row.getVolumeCopyInfo();

					if(enableWriteProtect)
					{
						// Copies already in the requested state are skipped, and each call passes
						// the copy's current priority back unchanged. For example, enabling on
						// three rows of which two are already protected makes one facade call.
						if(!volumeCopyInfo.getIdleTargetWriteProt())
						{
							Trace.println(72, "Background process to enable target Read Only Volume Copy object");
							m_Facade.setVolumeCopyParams(volumeCopyInfo, volumeCopyInfo.getCopyPriority(), true);
						}
					}
					else
					{
						if(volumeCopyInfo.getIdleTargetWriteProt())
						{
							Trace.println(72, "Background process to disable target Read Only Volume Copy object");
							m_Facade.setVolumeCopyParams(volumeCopyInfo, volumeCopyInfo.getCopyPriority(), false);
						}
					}
				}
			}
		}.start();
	}
}
