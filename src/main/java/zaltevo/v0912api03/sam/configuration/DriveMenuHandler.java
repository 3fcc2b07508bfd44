/*
 * Handles the drive context-menu commands; each string constant's value matches the name of a
 * public menu method. Simple commands open a dialog for the saved selection. Fail, revive,
 * initialize and reconstruct work in two steps. A start method records the current task and its
 * description, then shows a confirmation. windowClosed, or actionPerformed for reconstruct, then
 * starts the matching background task on the saved selection's drives. done and handleException
 * hide the busy window, and handleException reports the error using the recorded task description.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.Locate;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.toolsbroker.CollectDriveDataDialog;
import zaltevo.v0912api03.sam.toolsbroker.ParallelDriveDownloadWizard;
import zaltevo.v0912api03.sam.toolsbroker.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v0912api03.sam.toolsbroker.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.symbol.TrayRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class DriveMenuHandler
	extends AbstractActionMenuHandler
	implements ActionListener, BackgroundTaskComplete
{
    /**
     * Each value equals the name of the public method that carries out that command.
     */
    public static final String LOCATE_DRIVE = "locateDrive";
	public static final String LOCATE_DRIVE_TRAY = "locateDriveTray";
	public static final String HOT_SPARE_COVERAGE = "showHotSpareCoverage";
	public static final String DRIVE_PROPERTIES = "showProperties";
	public static final String FAIL_DRIVE = "startFailDrive";
	public static final String REVIVE_DRIVE = "startReviveDrive";
	public static final String RECONSTRUCT_DRIVE = "startReconstructDrive";
	public static final String INITIALIZE_DRIVE = "startInitializeDrive";
	public static final String DOWNLOAD_FIRMWARE = "downloadDriveFirmware";
	public static final String DRIVE_CHANNELS = "showDriveChannelsDialog";
	public static final String RUN_DRIVE_DIAGNOSTICS = "runDriveDiagnostics";
	public static final String UNREADABLE_SECTORS = "showUnreadableSectors";

	// Tasks
	public static final int TASK_FAIL_DRIVE = 1;
	public static final int TASK_REVIVE_DRIVE = 2;
	public static final int TASK_RECONSTRUCT_DRIVE = 3;
	public static final int TASK_INITIALIZE_DRIVE = 4;

	private JFrame m_Parent;
	/**
	 * Package-private so the drive task classes can reach the facade through this handler.
	 */
	StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	/**
	 * Created on the first showBusyWindow call and reused afterwards.
	 */
	private BusyWindow m_BusyWindow;
	/**
	 * Kept so reconstructDrive can pass the box to its task as the completion callback.
	 */
	private AMWConfirmationBox m_CurrentConfirmationBox;

	public DriveMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker HelpBroker)
	{
		super();

		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = HelpBroker;
	}

	//-----------------------------------------------------------------------
	// Implement ActionListener
	//-----------------------------------------------------------------------
	/**
	 * This method is called from the ConfirmationBox.
	 */
    public void actionPerformed(ActionEvent e)
	{
		// Only the exact close notification is ignored, in any letter case. Any other command
		// counts as confirmation and runs the current task.
		if (e.getActionCommand().equalsIgnoreCase("Closed"))
			return;	// ignore the close notification

		// Only the reconstruct task uses the confirmation box; any other task id is traced at
		// level 8 and nothing runs.
		switch(getCurrentTask())
        {
			case TASK_RECONSTRUCT_DRIVE:
				reconstructDrive();
				break;

            default:
                Trace.println(8, "Unknown task for ConfirmationBox.");
		}
	}

	//-----------------------------------------------------------------------
	// Implement WindowListener
	//-----------------------------------------------------------------------
	/**
	 * Called from the ConfirmationDialog.
	 */
	public void windowClosed(WindowEvent e)
	{
		// The cast throws ClassCastException if a window other than a ConfirmationDialog reports
		// closing to this listener.
		ConfirmationDialog dlg = (ConfirmationDialog) (e.getSource());
		// A cancelled dialog does nothing, and the current task stays set until the next start
		// method replaces it.
		if (dlg.wasConfirmed())
		{
			// Reconstruct is absent here because it confirms through actionPerformed instead.
			switch(getCurrentTask())
            {
				case TASK_FAIL_DRIVE:		failDrive(); break;
				case TASK_REVIVE_DRIVE:		reviveDrive(); break;
				case TASK_INITIALIZE_DRIVE:	initializeDrive(); break;
                default:
                    Trace.println(8, "Unknown task for ConfirmationDialog.");
			}
		}
	}

	//------------------------------------------------------------------------
	// Implementation of the BackgroundTaskComplete interface
	//------------------------------------------------------------------------

	/**
	 * The background operation has completed.
	 */
	public void done()
	{
		// Reached only for tasks started with this handler as callback, that is fail, revive and
		// initialize.
		hideBusyWindow();
	}

	/**
	 * An exception occured during the background operation.
	 */
	public void handleException(Exception e)
	{
		// Save master JFrame object
		JFrame parent = m_Parent;

		// The busy window is hidden before the error dialog opens, so it does not cover the
		// dialog.
		hideBusyWindow();

		// if ManagmentOperationFailedException, show ExceptionDialog, else use message
		if (e instanceof ManagementOperationFailedException)
		{
			// The management failure has its own overload; any other exception passes its toString
			// text as the message.
			ExceptionHandler.showDialog(parent, (ManagementOperationFailedException)e, getCurrentTaskDescription(), m_Facade);
		}
		else
		{
			ExceptionHandler.showDialog(parent, e, e.toString(), getCurrentTaskDescription(), m_Facade);
		}
	}

	//------------------------------------------------------------------------
	// Menu actions
	//------------------------------------------------------------------------
	public void locateDrive()
	{
        Locate loc = new Locate(m_Parent, m_Facade);
        // Locates every drive in the saved selection.
        loc.locateDrive( ((SelectionEvent)getSavedSelectionEvent()).getDrives() );
	}

	public void locateDriveTray()
	{
		Locate loc = new Locate(m_Parent, m_Facade);
		// Locates each distinct tray that holds a selected drive once, even when several selected
		// drives share it.
		loc.locateDriveTray(getTrayRefsFromDriveList(((SelectionEvent)getSavedSelectionEvent()).getDrives()));
	}

	public void showHotSpareCoverage()
	{
		// The hot spare dialog receives the whole saved selection, not only the drives.
		HotSpareOptionsDialog dlg = new HotSpareOptionsDialog(m_Parent,
				                                              m_Facade,
			                                                  (SelectionEvent)getSavedSelectionEvent(),
				                                              m_HelpBroker);
		dlg.setVisible(true);
	}

	/**
	 * Needs at least one selected drive; an empty selection throws ArrayIndexOutOfBoundsException.
	 */
	public void showProperties()
	{
		// Always using the first selected drive.
		DriveProperties dlg = new DriveProperties(m_Parent,
		                                          ((SelectionEvent)getSavedSelectionEvent()).getDrives()[0],
		                                          m_HelpBroker);
		dlg.setVisible(true);
	}

	public void startFailDrive()
	{
		// The task id and description are set before the dialog shows, since windowClosed and
		// handleException read them later.
		setCurrentTask(TASK_FAIL_DRIVE);
		setCurrentTaskDescription(Resource.getString("OPERATION_FAIL_DRIVE"));

        // Only the first selected drive decides the text; an available first drive gets the
        // unassigned-drive wording, whatever the other drives are.
        String dialogText;
        // Setup Dialog based selected drive
        if (((SelectionEvent)getSavedSelectionEvent()).getDrives()[0].getAvailable())
        {
            // Unassigned message box text.
            dialogText = new String(Resource.getString("MB_FAIL_UNASSIGNED_DRIVE_TEXT"));
        }
        else
        {
            dialogText = new String(Resource.getString("MB_FAIL_DRIVE_TEXT"));
        }

        ConfirmationDialog dlg = new ConfirmationDialog(m_Parent,
				                                        Resource.getString("MB_FAIL_DRIVE_TITLE"),
                                                        dialogText,
				                                        UIManager.getIcon("OptionPane.warningIcon"));
		// Registering this handler makes windowClosed run when the dialog closes, which starts the
		// task if it was confirmed.
		dlg.addWindowListener(this);
		dlg.setVisible(true);
	}

	public void startReviveDrive()
	{
		setCurrentTask(TASK_REVIVE_DRIVE);
		setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_DRIVE"));

		ConfirmationDialog dlg = new ConfirmationDialog(m_Parent,
				                                        Resource.getString("MB_REVIVE_DRIVE_TITLE"),
				                                        Resource.getString("MB_REVIVE_DRIVE_TEXT"),
				                                        UIManager.getIcon("OptionPane.warningIcon"));
		dlg.addWindowListener(this);
		dlg.setVisible(true);
	}

	public void startReconstructDrive()
	{
		setCurrentTask(TASK_RECONSTRUCT_DRIVE);
		setCurrentTaskDescription(Resource.getString("OPERATION_RECONSTRUCT_DRIVE"));

		// The box is kept in a field because the reconstruct task reports its completion to the
		// box rather than to this handler.
		m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                                          Resource.getString("MB_RECONSTRUCT_DRIVE_TITLE"),
                                               	          Resource.getString("MB_RECONSTRUCT_DRIVE_TEXT"),
				                                          Resource.getIcon(this.getClass(), "MB_ICON_DRIVE_RECONSTRUCT"),
				                                          8, 11,
                                                          m_Facade);
		// The box's action events come back to actionPerformed, which starts the reconstruction.
		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);
	}

	public void startInitializeDrive()
	{
		setCurrentTask(TASK_INITIALIZE_DRIVE);
		setCurrentTaskDescription(Resource.getString("OPERATION_INITIALIZE_DRIVE"));

		ConfirmationDialog dlg = new ConfirmationDialog(m_Parent,
				                                        Resource.getString("MB_INIT_DRIVE_TITLE"),
    				                                    Resource.getString("MB_INIT_DRIVE_TEXT"),
   						                                UIManager.getIcon("OptionPane.warningIcon"));
		dlg.addWindowListener(this);
		dlg.setVisible(true);
	}

	/**
	 * This and the next three dialogs take only the parent, facade and help broker; they do not
	 * use the saved selection.
	 */
	public void downloadDriveFirmware()
	{
		ParallelDriveDownloadWizard dlg = new ParallelDriveDownloadWizard(m_Parent,
		                                                                  m_Facade,
		                                                                  m_HelpBroker);
		dlg.setVisible(true);
	}

	public void showDriveChannelsDialog()
	{
		DriveChannelSummaryDialog dlg = new DriveChannelSummaryDialog(m_Parent,
		                                                              m_Facade,
		                                                              m_HelpBroker);
		dlg.setVisible(true);
	}

	public void runDriveDiagnostics()
	{
		CollectDriveDataDialog dlg = new CollectDriveDataDialog(m_Parent,
		                                                        m_Facade,
		                                                        m_HelpBroker);
		dlg.setVisible(true);
	}

	public void showUnreadableSectors()
	{
		UnreadableSectorsDialog dlg = new UnreadableSectorsDialog(m_Parent,
																  m_Facade,
																  m_HelpBroker);
		dlg.setVisible(true);
	}

	//-----------------------------------------------------------------------------
	// PRIVATE methods
	//-----------------------------------------------------------------------------
    private void failDrive()
	{
		SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
		// The busy window shows before the task starts and stays up until done or handleException
		// hides it.
		showBusyWindow();

		// The handler is passed twice: as the holder of the facade the task calls, and as the
		// callback for completion or failure.
		FailDriveTask operation = new FailDriveTask(this, event, this);
		operation.start();
	}

	private void reviveDrive()
	{
		SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
		showBusyWindow();

		ReviveDriveTask operation = new ReviveDriveTask(this, event, this);
		operation.start();
	}

	private void reconstructDrive()
	{
		SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();

		// No busy window is shown for reconstruct; the confirmation box receives the task's
		// completion callbacks.
		ReconstructDriveTask operation = new ReconstructDriveTask(this, event, m_CurrentConfirmationBox);
		operation.start();
	}

	private void initializeDrive()
	{
		SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
		showBusyWindow();

		InitializeDriveTask operation = new InitializeDriveTask(this, event, this);
		operation.start();
	}

	/**
	 * Removes duplicate trays with equals and keeps first-seen order: drives in trays A, B, A give
	 * [A, B]. An empty drive array gives an empty array.
	 */
	private TrayRef [] getTrayRefsFromDriveList(DriveInfo [] drives)
	{
		ArrayList<TrayRef> trays = new ArrayList<TrayRef>();
		for (int i = 0; i < drives.length; i++)
		{
			TrayRef tray = drives[i].getPhysicalLocation().getTrayRef();
			if (!trays.contains(tray))
			{
				trays.add(tray);
			}
		}
		TrayRef [] retVal = new TrayRef[trays.size()];
		trays.toArray(retVal);
		return retVal;
	}

	private void showBusyWindow()
	{
		if (m_BusyWindow == null)
			m_BusyWindow = new BusyWindow(m_Parent);

		// Showing the window again on reuse and bringing it to the front keeps it above any dialog
		// that has just closed.
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();	// Bring the busy window to the front
	}

	private void hideBusyWindow()
	{
		// Does nothing if no busy window has been created yet.
		if (m_BusyWindow != null)
			m_BusyWindow.setVisible(false);
	}
}
