/*
 * Runs the drive menu actions against the drives in the saved selection event. Each action command
 * string matches the name of a menu method below. Locate, properties, hot spare and tool actions
 * open their window directly. Fail, revive and initialize first record the current task and show a
 * ConfirmationDialog, and windowClosed runs the task only if the user confirmed. Reconstruct
 * confirms through an AMWConfirmationBox that calls actionPerformed. Each operation runs as a
 * background task. For fail, revive and initialize, the task reports to done or handleException,
 * which hide the busy window and report errors using the recorded task description.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.Locate;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.toolsbroker.CollectDriveDataDialog;
import zaltevo.v0912api02.sam.toolsbroker.ParallelDriveDownloadWizard;
import zaltevo.v0912api02.sam.toolsbroker.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v0912api02.sam.toolsbroker.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.symbol.TrayRef;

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
	// /////////////////////////////////////////////////////
	// Action commands.
	// /////////////////////////////////////////////////////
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

	// /////////////////////////////////////////////////////
	// Ivars.
	// /////////////////////////////////////////////////////
	private JFrame m_Parent;
	/**
	 * Package-visible so the drive task classes can reach the facade through the handler.
	 */
	StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	/**
	 * Created on first use and then reused. It is hidden by done and handleException.
	 */
	private BusyWindow m_BusyWindow;
	/**
	 * Kept so reconstructDrive can hand the open box to its task as the completion callback.
	 */
	private AMWConfirmationBox m_CurrentConfirmationBox;

	// /////////////////////////////////////////////////////
	// Task identifiers.
	// /////////////////////////////////////////////////////
	public static final int TASK_FAIL_DRIVE = 1;
	public static final int TASK_REVIVE_DRIVE = 2;
	public static final int TASK_RECONSTRUCT_DRIVE = 3;
	public static final int TASK_INITIALIZE_DRIVE = 4;

	public DriveMenuHandler(JFrame parent, StorageArrayFacade facade,
			HelpBroker helpBroker)
	{
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
	}

	// /////////////////////////////////////////////////////
	// For ActionListener.
	// /////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getActionCommand().equalsIgnoreCase("Closed"))
		{
			// The window was closed, so an action isn't being performed.
			return;
		}
		// Only reconstruct is confirmed through an AMWConfirmationBox, so it is the one task
		// handled here. Any other current task is only traced.
		switch (getCurrentTask())
		{
			case TASK_RECONSTRUCT_DRIVE: 
				reconstructDrive();
				break;
			default: 
				Trace.println(8, "Unknown task for ConfirmationBox.");
		}
	}

	// /////////////////////////////////////////////////////
	// For WindowListener.
	// /////////////////////////////////////////////////////

	public void windowClosed(WindowEvent we)
	{
		// The only window this handler adds itself to is a ConfirmationDialog, in the fail, revive
		// and initialize start methods.
		ConfirmationDialog cd = (ConfirmationDialog) we.getSource();
		// Closing without confirming cancels the operation, and nothing runs.
		if (!cd.wasConfirmed())
		{
			return;
		}
		// Reconstruct is absent because its confirmation comes through actionPerformed instead.
		switch (getCurrentTask())
		{
			case TASK_FAIL_DRIVE: 
				failDrive();
				break;
			case TASK_REVIVE_DRIVE: 
				reviveDrive();
				break;
			case TASK_INITIALIZE_DRIVE: 
				initializeDrive();
				break;
			default: 
				Trace.println(8, "Unknown task for ConfirmationDialog.");
		}
	}

	// /////////////////////////////////////////////////////
	// For BackgroundTaskComplete.
	// /////////////////////////////////////////////////////
	public void done()
	{
		// Called when a fail, revive or initialize task ends without an exception.
		hideBusyWindow();
	}

	/**
	 * A ManagementOperationFailedException is passed to its own dialog form. Any other exception
	 * is shown with its toString text. Both use the description the start method recorded.
	 */
	public void handleException(Exception e)
	{
		JFrame parent = m_Parent;
		hideBusyWindow();
		if (e instanceof ManagementOperationFailedException)
		{
			ExceptionHandler.showDialog(parent,
					(ManagementOperationFailedException) e,
					getCurrentTaskDescription(), m_Facade);
		}
		else
		{
			ExceptionHandler.showDialog(parent, e, e.toString(),
					getCurrentTaskDescription(), m_Facade);
		}
	}

	// /////////////////////////////////////////////////////
	// For menu items.
	// /////////////////////////////////////////////////////

	public void locateDrive()
	{
		// Acts on every drive in the saved selection.
		new Locate(m_Parent, m_Facade)
				.locateDrive(((SelectionEvent)getSavedSelectionEvent()).getDrives());
	}

	public void locateDriveTray()
	{
		// Each tray that holds a selected drive is located once, even when it holds several
		// selected drives.
		new Locate(m_Parent, m_Facade)
				.locateDriveTray(getTrayRefsFromDriveList(((SelectionEvent)getSavedSelectionEvent()).getDrives()));
	}

	public void showHotSpareCoverage()
	{
		new HotSpareOptionsDialog(m_Parent, 
				m_Facade, ((SelectionEvent)getSavedSelectionEvent()), m_HelpBroker).setVisible(true);
	}

	public void showProperties()
	{
		// Shows only the first selected drive.
		new DriveProperties(m_Parent,(((SelectionEvent)getSavedSelectionEvent()).getDrives()[0]), m_HelpBroker)
				.setVisible(true);
	}

	public void startFailDrive()
	{
		// Task and description are set before the dialog opens because windowClosed and
		// handleException read them later.
		setCurrentTask(TASK_FAIL_DRIVE);
		setCurrentTaskDescription(Resource.getString("OPERATION_FAIL_DRIVE"));
		String msg;
		// Only the first selected drive decides the text: if it is available, the unassigned-drive
		// warning is used. Every selected drive is failed either way.
		if ((((SelectionEvent)getSavedSelectionEvent()).getDrives()[0]).getAvailable())
		{
			msg = new String(Resource.getString("MB_FAIL_UNASSIGNED_DRIVE_TEXT"));
		}
		else
		{
			msg = new String(Resource.getString("MB_FAIL_DRIVE_TEXT"));
		}
		// The user's answer comes back through windowClosed.
		ConfirmationDialog cd = new ConfirmationDialog(m_Parent,
				Resource.getString("MB_FAIL_DRIVE_TITLE"), msg,
				UIManager.getIcon("OptionPane.warningIcon"));
		cd.addWindowListener(this);
		cd.setVisible(true);
	}

	public void startReviveDrive()
	{
		setCurrentTask(TASK_REVIVE_DRIVE);
		setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_DRIVE"));
		ConfirmationDialog cd = new ConfirmationDialog(m_Parent,
				Resource.getString("MB_REVIVE_DRIVE_TITLE"),
				Resource.getString("MB_REVIVE_DRIVE_TEXT"),
				UIManager.getIcon("OptionPane.warningIcon"));
		cd.addWindowListener(this);
		cd.setVisible(true);
	}

	public void startReconstructDrive()
	{
		setCurrentTask(TASK_RECONSTRUCT_DRIVE);
		setCurrentTaskDescription(Resource
				.getString("OPERATION_RECONSTRUCT_DRIVE"));
		// The box reports confirmation to actionPerformed through the listener set below. It later
		// receives the reconstruct task's completion instead of this handler.
		m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
				Resource.getString("MB_RECONSTRUCT_DRIVE_TITLE"),
				Resource.getString("MB_RECONSTRUCT_DRIVE_TEXT"),
				Resource.getIcon(getClass(), "MB_ICON_DRIVE_RECONSTRUCT"),
				8,
				11, m_Facade);
		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);
	}

	public void startInitializeDrive()
	{
		setCurrentTask(TASK_INITIALIZE_DRIVE);
		setCurrentTaskDescription(Resource.getString("OPERATION_INITIALIZE_DRIVE"));
		ConfirmationDialog cd = new ConfirmationDialog(m_Parent,
				Resource.getString("MB_INIT_DRIVE_TITLE"),
				Resource.getString("MB_INIT_DRIVE_TEXT"),
				UIManager.getIcon("OptionPane.warningIcon"));
		cd.addWindowListener(this);
		cd.setVisible(true);
	}

	public void downloadDriveFirmware()
	{
		// This dialog and the other tool dialogs below work from the facade and ignore the saved
		// selection.
		new ParallelDriveDownloadWizard(m_Parent, m_Facade, m_HelpBroker)
				.setVisible(true);
	}

	public void showDriveChannelsDialog()
	{
		new DriveChannelSummaryDialog(m_Parent, m_Facade, m_HelpBroker)
				.setVisible(true);
	}

	public void runDriveDiagnostics()
	{
		new CollectDriveDataDialog(m_Parent, m_Facade, m_HelpBroker)
				.setVisible(true);
	}

	public void showUnreadableSectors()
	{
		new UnreadableSectorsDialog(m_Parent, m_Facade, m_HelpBroker)
				.setVisible(true);
	}

    // /////////////////////////////////////////////////////
    // Private Methods.
    // /////////////////////////////////////////////////////
    private void failDrive()
    {
        // Passes the saved selection to the task, with this handler as the completion callback so
        // that done or handleException hides the busy window.
        SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        // The busy window is shown before the task starts so it covers the whole operation.
        showBusyWindow();
        new FailDriveTask(this, savedSelectionEvent, 
                this).start();
    }

    private void reviveDrive()
    {
        SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        showBusyWindow();
        new ReviveDriveTask(this, savedSelectionEvent, 
                this).start();
    }

    private void reconstructDrive()
    {
        SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        // No busy window is shown here. The confirmation box receives the task's completion.
        new ReconstructDriveTask(this, 
        savedSelectionEvent,
        m_CurrentConfirmationBox).start();
    }

    private void initializeDrive()
    {
        SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        showBusyWindow();
        new InitializeDriveTask(this, savedSelectionEvent,
                this).start();
    }

	/**
	 * Collects the distinct trays of the drives in first-seen order. The contains check relies on
	 * TrayRef equality, so two drives in one tray give one entry. An empty drive array gives an
	 * empty result.
	 */
	private TrayRef[] getTrayRefsFromDriveList(DriveInfo[] drives)
	{
		ArrayList arrayList = new ArrayList();
		for (int i = 0; i < drives.length; i++)
		{
			TrayRef trayRef = drives[i]
					.getPhysicalLocation().getTrayRef();
			if (!arrayList.contains(trayRef))
			{
				arrayList.add(trayRef);
			}
		}
		TrayRef[] temp = new TrayRef[arrayList.size()];
		arrayList.toArray(temp);
		return temp;
	}

	private void showBusyWindow()
	{
		if (m_BusyWindow == null)
		{
			// Created once with the parent frame and reused for later tasks.
			m_BusyWindow = new BusyWindow(m_Parent);
		}
		m_BusyWindow.setVisible(true);
		// Calling toFront keeps the window above the parent even when it was already visible.
		m_BusyWindow.toFront();
	}

	private void hideBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.setVisible(false);
		}
	}
}
