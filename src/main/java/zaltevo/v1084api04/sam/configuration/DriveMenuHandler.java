/*
 * Turns drive menu choices into dialogs and StorageArrayFacade operations on the drives held in
 * the saved selection event. The fail, revive and initialize choices record a task id, take a
 * snapshot of the selected drives into m_SelectedDriveInfos and open a ConfirmationDialog. When
 * that dialog closes confirmed, windowClosed runs the worker for the task on a BackgroundTask
 * behind a busy window, and done or handleException hide the window again. Reconstruct follows the
 * same pattern through an AMWConfirmationBox, whose action event reaches actionPerformed instead.
 * The other choices open their own dialogs or wizards directly. The task id and the drive snapshot
 * are shared state, so a start method must run before its matching worker.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.CollectDriveDataDialog;
import zaltevo.v1084api04.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v1084api04.sam.advanced.ReplaceDriveDialog;
import zaltevo.v1084api04.sam.advanced.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v1084api04.sam.advanced.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v1084api04.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1084api04.sam.drivesecurity.ConfirmSecureEraseDialog;
import zaltevo.v1084api04.sam.drivesecurity.UnlockDrivesDialogPanel;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.AMWConfirmationBox;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ConfirmationBox;
import zaltevo.v1084api04.shared.Locate;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Acts as the menu handler, as the action listener for the reconstruct confirmation box, and as
 * the completion target for the fail, revive and initialize background tasks.
 */
public class DriveMenuHandler extends AbstractActionMenuHandler implements ActionListener, BackgroundTaskComplete
{

	// --------------------- Instance Variables ---------------------------------------------------------
	private JFrame m_Parent;
  	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
  	/**
  	 * Created on the first showBusyWindow call and reused after that; it stays null until then.
  	 */
  	private BusyWindow m_BusyWindow;
  	/**
  	 * The reconstruct confirmation box currently shown; it is also handed to the reconstruct
  	 * BackgroundTask as that task's completion target.
  	 */
  	private ConfirmationBox m_CurrentConfirmationBox;
  	/**
  	 * Snapshot of the drives taken by the last start method; the background workers loop over it,
  	 * so a later start call replaces the list the next worker will use.
  	 */
  	private DriveInfo m_SelectedDriveInfos[];

  	//--------------------- Drive Menu Option Constants -------------------------------------------------
	// LOCATE
	public static final String LOCATE_DRIVE="locateDrive";
	/**
	 * Each of these action-command strings is spelled exactly like the public method of this class
	 * that handles the choice, for example startFailDrive for FAIL_DRIVE and replaceDrive for
	 * REPLACE_DRIVE.
	 */
	public static final String LOCATE_DRIVE_TRAY="locateDriveTray";
  	public static final String HOT_SPARE_COVERAGE="showHotSpareCoverage";
	// FAIL/REVIVE/RECONSTRUCT/INITIALIZE
  	public static final String FAIL_DRIVE = "startFailDrive";
  	public static final String REVIVE_DRIVE = "startReviveDrive";
  	public static final String RECONSTRUCT_DRIVE = "startReconstructDrive";
  	public static final String INITIALIZE_DRIVE = "startInitializeDrive";
	// ADVANCED
	public static final String DOWNLOAD_FIRMWARE = "downloadDriveFirmware";
	public static final String DRIVE_CHANNELS = "showDriveChannelsDialog";
	public static final String RUN_DRIVE_DIAGNOSTICS_ALL = "runDriveDiagnosticsAll";
	public static final String RUN_DRIVE_DIAGNOSTICS_SINGLE = "runDriveDiagnosticsSingle";
	public static final String UNREADABLE_SECTORS = "showUnreadableSectors";
	public static final String REPLACE_DRIVE = "replaceDrive";
	public static final String SECURE_ERASE = "secureErase";
	public static final String UNLOCK_DRIVE = "unlockDrive";	

  	//--------------------- Misc Constants -------------------------------------------------
  	public static final int TASK_FAIL_DRIVE = 1;
  	public static final int TASK_REVIVE_DRIVE = 2;
  	public static final int TASK_RECONSTRUCT_DRIVE = 3;
  	public static final int TASK_INITIALIZE_DRIVE = 4;

  	//-------------------------------------------------------------------------------------------
  	//
  	//	Constructor
  	//
  	//-------------------------------------------------------------------------------------------
  	public DriveMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
  	{
  	  	m_Parent = parent;
  	  	m_Facade = facade;
		m_HelpBroker = helpBroker;
  	}

	//-------------------------------------------------------------------------------------------
	//
	//	Implement ActionListener Interface
	//
	//-------------------------------------------------------------------------------------------
	public void actionPerformed(ActionEvent actionEvent)
	{
		String actionCommand = actionEvent.getActionCommand();

		// A "Closed" command, compared without regard to case, means the confirmation box was
		// dismissed; any other command is treated as confirmation of the current task.
		if (actionCommand.equalsIgnoreCase("Closed"))
		{
			// The ConfirmationBox was canceled; do nothing.
		}
		else
		{
			// Only the reconstruct task is confirmed through this path; any other task id is only
			// traced.
			switch (getCurrentTask())
			{
				case TASK_RECONSTRUCT_DRIVE:
					reconstructDrive();
					break;
				default:
					Trace.println(8, Level.INFO, "Unknown task for AMWConfirmationBox.");
					break;
			}
		}
	}

  	//-------------------------------------------------------------------------------------------
  	//
  	//	Override windowClosed
  	//
  	//-------------------------------------------------------------------------------------------
  	public void windowClosed(WindowEvent windowEvent)
  	{
  	  	// The event source is cast to ConfirmationDialog, so this listener may be added only to
  	  	// such dialogs, as the start methods do.
  	  	ConfirmationDialog confirmationDialog = (ConfirmationDialog)windowEvent.getSource();

  	  	// Closing without confirming does nothing; the task id and the drive snapshot stay set
  	  	// until the next start method runs.
  	  	if (confirmationDialog.wasConfirmed() == true)
  	  	{
  	  	  	switch (getCurrentTask())
  	  	  	{
  	  	  	  	case TASK_FAIL_DRIVE:
  	  	  	  	  	this.failDrive();
  	  	  	  	  	break;
  	  	  	  	case TASK_REVIVE_DRIVE:
  	  	  	  	  	this.reviveDrive();
  	  	  	  	  	break;
  	  	  	  	case TASK_INITIALIZE_DRIVE:
  	  	  	  	  	this.initializeDrive();
  	  	  	  	  	break;
  	  	  	  	default:
					Trace.println(8, Level.INFO, "Unknown task for ConfirmationDialog.");
					break;
  	  	  	}
  	  	}
  	}

  	//-------------------------------------------------------------------------------------------
  	//
  	//	Override done
  	//
  	//-------------------------------------------------------------------------------------------
  	public void done()
  	{
  	    // Completion callback for tasks started with this handler as their target; it hides the
  	    // busy window and does nothing if none was ever created.
  	    hideBusyWindow();
  	}

  	//-------------------------------------------------------------------------------------------
  	//
  	//	Override handleException
  	//
  	//-------------------------------------------------------------------------------------------
  	public void handleException(Exception exception)
  	{
  	    JFrame parent = m_Parent;
  	    hideBusyWindow();
  	    
  	    // Facade failures take the return-code path: a symbol return code of 30 produces no
  	    // dialog, and any other code is shown with the current task description. All other
  	    // exceptions are shown with their toString text.
  	    if (exception instanceof ManagementOperationFailedException)
  	    {
  	    	ManagementOperationFailedException moException = (ManagementOperationFailedException) exception;
  	    	int symbolReturnCodeValue = moException.getSymbolReturnCodeValue();
	  	    if (symbolReturnCodeValue != 30)
	  	    {
	  	    	ExceptionHandler.showDialog(parent, moException, getCurrentTaskDescription(), m_Facade);
	  	    }
  	    }
  	    else
  	    {
  	  	    // Call our exception box
  	  	    ExceptionHandler.showDialog(parent, exception, exception.toString(), getCurrentTaskDescription(), m_Facade);
  	    }
  	}

	//-------------------------------------------------------------------------------------------
	//
	//	Locate Menu Choices
	//
	//-------------------------------------------------------------------------------------------
	public void locateDrive()
	{
		// Locates the drives of the saved selection as given, without refreshing them from the
		// array.
		new Locate(m_Parent, m_Facade).locateDrive(((SelectionEvent)getSavedSelectionEvent()).getDrives());
	}

	public void locateDriveTray()
	{
		// Locates each distinct tray that holds a selected drive, so two drives in the same tray
		// pass that tray only once.
		new Locate(m_Parent, m_Facade).locateTray(getTrayInfosFromDriveList(((SelectionEvent)getSavedSelectionEvent()).getDrives()));
	}

	public void showHotSpareCoverage()
	{
		// The dialog receives the whole saved selection event rather than a drive list.
		HotSpareOptionsDialog hotSpareCoverageDialog = new HotSpareOptionsDialog(m_Parent, m_Facade, (SelectionEvent)getSavedSelectionEvent(), m_HelpBroker);
		hotSpareCoverageDialog.setVisible(true);
	}

  	//-------------------------------------------------------------------------------------------
  	//
  	//	Method to set the current task to failing a drive
  	//
  	//-------------------------------------------------------------------------------------------
  	public void startFailDrive()
  	{
		String bodyText;
	    // The task id and its description are set before the drive check, so they change even when
	    // nothing is selected and no dialog opens.
	    setCurrentTask(TASK_FAIL_DRIVE);
	    setCurrentTaskDescription(Resource.getString("OPERATION_FAIL_DRIVE"));
	    // Removed drives are not included here, so only drives present at their tray slot are
	    // failed.
	    m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
	    if (m_SelectedDriveInfos.length == 0)
	    {
	    	Trace.println(79, Level.WARNING, "DriveMenuHandler.startFailDrive - there are no selected drives present");

	    } else
	    {
	    	// Only the first drive decides the wording: if it reports available, the
	    	// unassigned-drive text is shown for the whole selection.
	    	if(m_SelectedDriveInfos[0].getAvailable())
	    	{
	    		bodyText = new String(Resource.getString("MB_FAIL_UNASSIGNED_DRIVE_TEXT"));
	    	}
	    	else
	    	{
	    		bodyText = new String(Resource.getString("MB_FAIL_DRIVE_TEXT"));
	    	}
	     	ConfirmationDialog dialog = new ConfirmationDialog(m_Parent, Resource.getString("MB_FAIL_DRIVE_TITLE"), bodyText, UIManager.getIcon("OptionPane.warningIcon"));
	    	// Registering this handler as the window listener routes the confirmed close to
	    	// windowClosed and from there to failDrive.
	    	dialog.addWindowListener(this);
	    	dialog.setVisible(true);
	    }
  	}

  	//-------------------------------------------------------------------------------------------
  	//
  	//	Method to set the current task to reviving a drive
  	//
  	//-------------------------------------------------------------------------------------------
  	public void startReviveDrive()
  	{
    	setCurrentTask(TASK_REVIVE_DRIVE);
    	setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_DRIVE"));

    	// Same snapshot rule as failing: only drives present at their slot are revived.
    	m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
	    if (m_SelectedDriveInfos.length == 0)
	    {
	    	Trace.println(79, Level.WARNING, "DriveMenuHandler.startReviveDrive - there are no selected drives present");

	    } else
	    {
    		ConfirmationDialog dialog = new ConfirmationDialog(m_Parent, Resource.getString("MB_REVIVE_DRIVE_TITLE"), Resource.getString("MB_REVIVE_DRIVE_TEXT"), UIManager.getIcon("OptionPane.warningIcon"));
    		dialog.addWindowListener(this);
    		dialog.setVisible(true);
	    }
  	}


  	//-------------------------------------------------------------------------------------------
  	//
  	//	Method to set the current task to reconstructing a drive
  	//
  	//-------------------------------------------------------------------------------------------
  	public void startReconstructDrive()
  	{
    	setCurrentTask(TASK_RECONSTRUCT_DRIVE);
    	setCurrentTaskDescription(Resource.getString("OPERATION_RECONSTRUCT_DRIVE"));
    	m_SelectedDriveInfos = refreshSelectedDriveInfos(false);

    	if (m_SelectedDriveInfos.length == 0)
    	{
    	    Trace.println(79, Level.WARNING,"DriveMenuHandler.startReconstructDrive - there are no selected drives present");
    	
    	} else
    	{

    	    // The box gets this handler as its action listener, so its confirm or close event
    	    // comes back to actionPerformed rather than to windowClosed.
    	    m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource.getString("MB_RECONSTRUCT_DRIVE_TITLE"), Resource.getString("MB_RECONSTRUCT_DRIVE_TEXT"), Resource.getIcon("MB_ICON_DRIVE_RECONSTRUCT"), 8, 11, m_Facade);
			m_CurrentConfirmationBox.setActionListener(this);
    	    m_CurrentConfirmationBox.setVisible(true);
    	}
  	}

  	//-------------------------------------------------------------------------------------------
  	//
  	//	Method to set the current task to initializing a drive
  	//
  	//-------------------------------------------------------------------------------------------
  	public void startInitializeDrive()
  	{
    	setCurrentTask(TASK_INITIALIZE_DRIVE);
    	setCurrentTaskDescription(Resource.getString("OPERATION_INITIALIZE_DRIVE"));

    	m_SelectedDriveInfos = refreshSelectedDriveInfos(false);

    	if (m_SelectedDriveInfos.length == 0)
    	{
    	    Trace.println(79, Level.WARNING,"DriveMenuHandler.startInitializeDrive - there are no selected drives present");
    	
    	} else
    	{
	    	ConfirmationDialog dialog = new ConfirmationDialog(m_Parent, Resource.getString("MB_INIT_DRIVE_TITLE"), Resource.getString("MB_INIT_DRIVE_TEXT"), UIManager.getIcon("OptionPane.warningIcon"));
	    	dialog.addWindowListener(this);
	    	dialog.setVisible(true);
    	}
  	}

	//-------------------------------------------------------------------------------------------
	//
	//	Advanced Menu Choices
	//
	//-------------------------------------------------------------------------------------------
	public void downloadDriveFirmware()
	{
		boolean rlg = false;
		ParallelDriveDownloadWizard pddw = new ParallelDriveDownloadWizard(m_Parent, m_Facade, m_HelpBroker, rlg);
		pddw.setVisible(true);
	}

	public void showDriveChannelsDialog()
	{
		DriveChannelSummaryDialog driveChannelSummaryDialog = new DriveChannelSummaryDialog(m_Parent, m_Facade, m_HelpBroker);
		driveChannelSummaryDialog.setVisible(true);
	}

	public void runDriveDiagnosticsAll()
	{
		// A null drive list is passed here, while runDriveDiagnosticsSingle passes the refreshed
		// selection.
		CollectDriveDataDialog diagnosticsSetupDialog = new CollectDriveDataDialog(m_Parent, m_Facade, null, m_HelpBroker);
		diagnosticsSetupDialog.setVisible(true);
	}

	public void runDriveDiagnosticsSingle()
	{
  	    // Present drives only; a selection with no present drive yields an empty array, not null.
  	    CollectDriveDataDialog diagnosticsSetupDialog = new CollectDriveDataDialog(m_Parent, m_Facade, refreshSelectedDriveInfos(false), m_HelpBroker);
  	    diagnosticsSetupDialog.setVisible(true);
	}

	public void showUnreadableSectors()
	{
		UnreadableSectorsDialog unreadableSectorsDialog = new UnreadableSectorsDialog(m_Parent, m_Facade, m_HelpBroker);
		unreadableSectorsDialog.setVisible(true);
	}

	public void replaceDrive()
	{
		VolumeGroupInfo vgInfo = null;
		DriveInfo removedDriveInfos[]=null;
		int sequenceNumber = 0;
		boolean singleVolumeGroup = true;
  	  	// Unlike the start methods, removed drives are accepted here, so a slot whose drive was
  	  	// removed can still be replaced.
  	  	DriveInfo[] drives = refreshSelectedDriveInfos(true);
  	  	if (drives.length == 0)
		{
			Trace.println(79, Level.WARNING,"DriveMenuHandler.replaceDrive - there are no selected drives present");
			return;
		}

		// The volume group comes from the first drive; if it has none, the first removed drive
		// recorded at the same tray slot supplies it.
		vgInfo = drives[0].getVolumeGroupInfo();    
		if(vgInfo == null)
		{
			removedDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfosAtTraySlot (drives[0].getLocationInfo().getTrayInfo().getTrayId(), drives[0].getLocationInfo().getSlot());
			if (removedDriveInfos.length > 0 && removedDriveInfos[0].getVolumeGroupInfo() != null)
			{
				vgInfo = removedDriveInfos[0].getVolumeGroupInfo();
			}	
		}
		// With no group from either source, nothing is opened and only a warning is traced.
		if (vgInfo == null)
		{
			Trace.println(79, Level.WARNING,"DriveMenuHandler.replaceDrive - the selected drive has no volume group");
			return;
		}
		sequenceNumber = vgInfo.getSequenceNum();
    
		// The remaining drives must share that group's sequence number. For example, groups 7 and
		// 7 open the replace dialog, while 7 and 9, or a second drive with no group, set
		// singleVolumeGroup to false. These later drives use only their own group, with no
		// removed-drive fallback.
		for (int i=1 ; i < drives.length; i++)
		{
		    VolumeGroupInfo driveVgInfo = drives[i].getVolumeGroupInfo();
		    if (driveVgInfo == null || driveVgInfo.getSequenceNum() != sequenceNumber)
		    {
		        singleVolumeGroup = false;
		        break;
		    }
		}

		if (singleVolumeGroup)
		{
		    // The dialog receives the volume group, not the drive list.
		    ReplaceDriveDialog replaceDriveDialog = new ReplaceDriveDialog(m_Parent, m_Facade, vgInfo, m_HelpBroker);
		    replaceDriveDialog.setVisible(true);
		} else
		{
		    // Shown when the selected drives span more than one volume group or a later drive has
		    // none.
		    MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_UNABLE_REPLACE_DRIVE_TITLE"),
		                Resource.getString("MB_UNABLE_REPLACE_DRIVE_TEXT"), 3,3, false);
			messagePanel.showDialog(m_Parent, true);
		}  
	}
	
	public void secureErase()
	{
		// Passes the saved selection's drives as given, not a refreshed list.
		ConfirmSecureEraseDialog securityDialog = new ConfirmSecureEraseDialog (m_Parent, m_Facade, m_HelpBroker, ((SelectionEvent)getSavedSelectionEvent()).getDrives() );
	}
	
	
	public void unlockDrive()
	{
		this.callUnlockDrivesDialog();
	}


	//-------------------------------------------------------------------------------------------
	//
	//	Fail Options Worker Method
	//
	//-------------------------------------------------------------------------------------------
	private void failDrive()
	{
	    // The busy window is shown before the task starts; this handler, passed as the task's
	    // target, supplies the done and handleException methods that hide it.
	    showBusyWindow();

	    new BackgroundTask(this)
	    {
	    	public void performOp() throws ManagementOperationFailedException
	    	{
	    		// Drives are failed one at a time in snapshot order; an exception leaves the loop,
	    		// so earlier drives stay failed and later ones are not tried.
	    		for (int i=0;i < m_SelectedDriveInfos.length;i++)
	    		{
	    			m_Facade.setDriveToFailed(m_SelectedDriveInfos[i]);
	    		}
	    	}
	    }.start();
	}

	//-------------------------------------------------------------------------------------------
	//
	//	Unlock Drives Worker Method
	//
	//-------------------------------------------------------------------------------------------

	private void callUnlockDrivesDialog()
	{
		UnlockDrivesDialogPanel unlockDialogPanel = new UnlockDrivesDialogPanel (m_Parent, m_Facade, m_HelpBroker, false);
		unlockDialogPanel.showDialog (m_Parent, true);
	}
	//-------------------------------------------------------------------------------------------
	//
	//	Revive Options Worker Method
	//
	//-------------------------------------------------------------------------------------------
	private void reviveDrive()
	{
	    // show the busyWindow
	    showBusyWindow();

	    new BackgroundTask(this)
	    {
	    	public void performOp() throws ManagementOperationFailedException
			{
	    		// Same per-drive loop as failing; a failure on one drive stops the revive for the
	    		// drives after it.
	    		for (int i=0;i < m_SelectedDriveInfos.length;i++)
	    		{
	    			m_Facade.setDriveToOptimal(m_SelectedDriveInfos[i]);
	    		}
	    	}
	    }.start();
	}

	//-------------------------------------------------------------------------------------------
	//
	//	Reconstruct Options Worker Method
	//
	//-------------------------------------------------------------------------------------------
	private void reconstructDrive()
	{
	    // Perform the reconstruction
	    new BackgroundTask(m_CurrentConfirmationBox)
	    {
			// The confirmation box, not this handler, is the completion target here, and no busy
			// window is shown for reconstruction.
			public void performOp() throws ManagementOperationFailedException
	    	{
				for (int i=0;i < m_SelectedDriveInfos.length;i++)
	    		{
	    			m_Facade.startDriveReconstruction(m_SelectedDriveInfos[i]);
	    		}
			}
	    }.start();
	}

	//-------------------------------------------------------------------------------------------
	//
	//	Initialize Options Worker Method
	//
	//-------------------------------------------------------------------------------------------
	private void initializeDrive()
	{
	    // show the busyWindow
	    showBusyWindow();

	    new BackgroundTask(this)
	    {
	    	public void performOp() throws ManagementOperationFailedException
	    	{
	    		// Drives are initialized in snapshot order; an exception from the facade ends the
	    		// loop at that drive.
	    		for (int i=0;i < m_SelectedDriveInfos.length;i++)
	    		{
	    			m_Facade.initializeDrive(m_SelectedDriveInfos[i]);
	    		}
	    	}
	    }.start();
	}

	//--------------------------------------------------------------------------
	//
	// This routine returns a list of Tray definitions that correspond to the
	// Drives passed in.
	//
	//--------------------------------------------------------------------------
	private TrayInfo[] getTrayInfosFromDriveList(DriveInfo[] list)
	{
	    LocationInfo location = null;
	    TrayInfo trayInfo;
	    // Trays are collected in first-seen order and duplicates are skipped through contains,
	    // which judges them by TrayInfo.equals; drives in trays A, A and B give [A, B].
	    ArrayList returnList = new ArrayList();

	    for (int i = 0; i < list.length; i++)
	    {
	        location = list[i].getLocationInfo();
	        trayInfo = location.getTrayInfo();

	        if (!returnList.contains(trayInfo))
	        {
	            returnList.add(trayInfo);
	        }
	    }
	    
	    // The raw ArrayList is copied into a typed array of exactly the collected size.
	    TrayInfo[] returnValue = new TrayInfo[returnList.size()];
	    returnList.toArray(returnValue);
	    return returnValue;
	}

	//-------------------------------------------------------------------------------------------
	//
	//	Busy Window Support Routines
	//
	//-------------------------------------------------------------------------------------------
	private void showBusyWindow()
	{
	  	// Created once and reused, then raised to the front on each call.
	  	if (m_BusyWindow == null)
	  	{
	  	  	m_BusyWindow = new BusyWindow(m_Parent);
	  	}
	  	m_BusyWindow.setVisible(true);
	  	m_BusyWindow.toFront();
	}

	private void hideBusyWindow()
	{
	  	// Does nothing when no busy window has been created yet.
	  	if (m_BusyWindow != null)
	  	{
	  	  	m_BusyWindow.setVisible(false);
	  	}
	}


	//-------------------------------------------------------------------------------------------
	//
	//	Refresh the list of selected drive infos, and return them.
	//
	//-------------------------------------------------------------------------------------------
	private DriveInfo[] refreshSelectedDriveInfos(boolean getRemovedDrives)
	{
		// Rebuilds the selection from the current array state: each saved drive is looked up again
		// by tray id and slot, so the workers act on fresh DriveInfo objects.
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    	ArrayList selectedDrivesArrayList = new ArrayList();

    	DriveInfo driveInfos[] = ((SelectionEvent)getSavedSelectionEvent()).getDrives();
        for (int i = 0; i < driveInfos.length; i++)
        {
            LocationInfo location = driveInfos[i].getLocationInfo();

            // Drives with no tray or a negative tray id are dropped; for example, a drive in tray
            // -1 never appears in the result.
            if (location.getTrayInfo() != null && location.getTrayInfo().getTrayId() >= 0)
            {
                int trayId = location.getTrayInfo().getTrayId();
                int slot = location.getSlot();
                // Null when no present drive sits at that tray slot.
                DriveInfo driveInfo = storageArrayInfo.getDriveInfoAtTraySlot(trayId, slot);
				// if requested, fall back to a removed drive at the same tray slot
                if (driveInfo == null && getRemovedDrives)
                {
					DriveInfo removedDriveInfos[] = storageArrayInfo.getRemovedDriveInfosAtTraySlot(trayId, slot);
					// Only the first removed drive at the slot is used when several are recorded.
					if (removedDriveInfos.length > 0)
					{
	                	driveInfo = removedDriveInfos[0];
	                }
                }
                
                // Slots that yield no drive are skipped, so the result can be shorter than the
                // selection, or empty, but it is never null.
                if (driveInfo != null)
                {
                	selectedDrivesArrayList.add(driveInfo);
                }
            }
        }

        DriveInfo[] returnValue = new DriveInfo[selectedDrivesArrayList.size()];
        selectedDrivesArrayList.toArray(returnValue);
		return returnValue;
	}

}
