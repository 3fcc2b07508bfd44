package zaltevo.v0970api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.Locate;
import zaltevo.v0970api01.sam.advanced.CollectDriveDataDialog;
import zaltevo.v0970api01.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v0970api01.sam.advanced.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v0970api01.sam.advanced.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.util.AMWConfirmationBox;
import zaltevo.v0970api01.sam.util.ConfirmationDialog;
import zaltevo.v0970api01.sam.util.ExceptionHandler;
import zaltevo.v0970api01.sam.util.SelectionEvent;
import zaltevo.v0970api01.shared.BackgroundTask;
import zaltevo.v0970api01.shared.BackgroundTaskComplete;
import zaltevo.v0970api01.shared.BusyWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * This handler object handles the drive menu actions.
 *
 */
public class DriveMenuHandler extends AbstractActionMenuHandler 
		implements ActionListener, BackgroundTaskComplete 
{    
	// ActionEvent action command constants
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

	// Task constants
	public static final int TASK_FAIL_DRIVE = 1;
	public static final int TASK_REVIVE_DRIVE = 2;
	public static final int TASK_RECONSTRUCT_DRIVE = 3;
	public static final int TASK_INITIALIZE_DRIVE = 4;

	private JFrame m_Parent;
	StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private BusyWindow m_BusyWindow;
	private AMWConfirmationBox m_CurrentConfirmationBox;

	/**
	 * Construct an instance of the handler; it needs all of this info to construct dialogs
	 * from the menu actions
	 * @param parent - the parent frame for the dialogs
	 * @param facade - a reference to the StorageArrayFacade currently being managed
	 * @param broker - a reference to the help system, so we can pass along
	 * 	the HelpBroker to dialogs started from menu selections
	 */
	public DriveMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker broker)
	{
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = broker;
	}

	/**
	 * Handle ActionEvent fired when user confirms an operation.
	 *
	 * Note: unlike the other tasks initiated by this handler, where user confirmation
	 * prior to the operation is initiated by dialog windows, the "reconstruct drive"
	 * task displays an AMWConfirmationBox.  For this box we can not
	 * use addWindowListener - instead we establish this object as the action listener
	 * and get selected (Yes/No) return values from the dialog with the action events
	 */
	public void actionPerformed(ActionEvent e)
	{

		if( e.getActionCommand().equalsIgnoreCase("Closed") )
			return;

		switch( getCurrentTask() )
		{
			case TASK_RECONSTRUCT_DRIVE:
			{
				reconstructDrive();
				break;
			}
			default:
				Trace.println(8,"Unknown task for AMWConfirmationBox.");
		}

	}

	/**
	 * Handle window closing event fired when user closes a ConfirmationDialog.
	 */
	public void windowClosed(WindowEvent e)
	{
		// If user pressed "yes", proceed with this task
		if( ((ConfirmationDialog)(e.getSource())).wasConfirmed() )
		{
			switch( getCurrentTask() )
			{
				case TASK_FAIL_DRIVE:
				{
					failDrive();
					break;
				}
				case TASK_REVIVE_DRIVE:
				{
					reviveDrive();
					break;
				}
				case TASK_INITIALIZE_DRIVE:
				{
					initializeDrive();
					break;
				}
				default:
					Trace.println(8,"Unknown task for ConfirmationDialog.");
			}
		}
	}

	/**
	 * BackgroundTaskComplete method: override for specific completion needs
	 */
	public void done() 
	{
		hideBusyWindow();
	}

	/**
	 * BackgroundTaskComplete method: override for specific exception needs
	 */
	public void handleException(Exception e)
	{
		JFrame frame = m_Parent;
		hideBusyWindow();

		// Use the Exception handler to display exception message
		if( e instanceof ManagementOperationFailedException )
			ExceptionHandler.showDialog( frame, (ManagementOperationFailedException)e, getCurrentTaskDescription(), m_Facade );
		else
			ExceptionHandler.showDialog( frame, e, e.toString(), getCurrentTaskDescription(), m_Facade );
	}

	public void locateDrive()
	{
		new Locate(m_Parent, m_Facade).
			locateDrive( ((SelectionEvent)getSavedSelectionEvent()).getDrives() );
	}

	/**
	 * From the current member instance of the currently selected drives,
	 * start up a locate dialog for the trays of the currently selected drives.
	 */
	public void locateDriveTray()
	{
		new Locate(m_Parent, m_Facade).
			locateTray( getTrayInfosFromDriveList( ((SelectionEvent)getSavedSelectionEvent()).getDrives() ) );
	}

	public void showHotSpareCoverage() 
	{ 
		new HotSpareOptionsDialog(m_Parent, m_Facade, (SelectionEvent)getSavedSelectionEvent(), m_HelpBroker).setVisible(true); 
	}

	public void showProperties() 
	{
		new DriveProperties(m_Parent, ((SelectionEvent)getSavedSelectionEvent()).getDrives()[0], m_HelpBroker).
		setVisible(true);
	}

	public void startFailDrive() 
	{ 
		setCurrentTask(TASK_FAIL_DRIVE);
		setCurrentTaskDescription( Resource.getString("OPERATION_FAIL_DRIVE") );
		String sMessage = null;

		// when the drive is available-we are really talking about removing from pool
		if( ((SelectionEvent)getSavedSelectionEvent()).getDrives()[0].getAvailable() )
			sMessage = new String(Resource.getString("MB_FAIL_UNASSIGNED_DRIVE_TEXT"));
		else
			sMessage = new String(Resource.getString("MB_FAIL_DRIVE_TEXT"));

		ConfirmationDialog dialog = 
			new ConfirmationDialog(
				m_Parent, 
				Resource.getString("MB_FAIL_DRIVE_TITLE"),
				sMessage,
				UIManager.getIcon("OptionPane.warningIcon"));

		dialog.addWindowListener(this);
		dialog.setVisible(true);
	}
	
	public void startReviveDrive()
	{
		setCurrentTask(TASK_REVIVE_DRIVE);
		setCurrentTaskDescription( Resource.getString("OPERATION_REVIVE_DRIVE") );

		ConfirmationDialog dialog = 
			new ConfirmationDialog(
				m_Parent, 
				Resource.getString("MB_REVIVE_DRIVE_TITLE"),
				Resource.getString("MB_REVIVE_DRIVE_TEXT"),
				UIManager.getIcon("OptionPane.warningIcon"));
				
		dialog.addWindowListener(this);
		dialog.setVisible(true);
	}
	
	public void startReconstructDrive() 
	{ 
		setCurrentTask(TASK_RECONSTRUCT_DRIVE);
		setCurrentTaskDescription( Resource.getString("OPERATION_RECONSTRUCT_DRIVE") );

		m_CurrentConfirmationBox =
			new AMWConfirmationBox(
				m_Parent, 
				Resource.getString("MB_RECONSTRUCT_DRIVE_TITLE"),
				Resource.getString("MB_RECONSTRUCT_DRIVE_TEXT"),
				Resource.getIcon( this.getClass(), "MB_ICON_DRIVE_RECONSTRUCT" ),
				8,
				11,
				m_Facade );

		m_CurrentConfirmationBox.setActionListener(this);
		m_CurrentConfirmationBox.setVisible(true);
	}

	public void startInitializeDrive()
	{
		setCurrentTask(TASK_INITIALIZE_DRIVE);
		setCurrentTaskDescription( Resource.getString("OPERATION_INITIALIZE_DRIVE") );

		ConfirmationDialog dialog = 
			new ConfirmationDialog(
				m_Parent, 
				Resource.getString("MB_INIT_DRIVE_TITLE"),
				Resource.getString("MB_INIT_DRIVE_TEXT"),
				UIManager.getIcon("OptionPane.warningIcon"));
				
		dialog.addWindowListener(this);
		dialog.setVisible(true);
	}
	
	public void downloadDriveFirmware() 
	{ 
		new ParallelDriveDownloadWizard(m_Parent, m_Facade, m_HelpBroker, false).setVisible(true); 
	}

	public void showDriveChannelsDialog()
	{
		new DriveChannelSummaryDialog(m_Parent, m_Facade, m_HelpBroker).
			setVisible(true);
	}

	public void runDriveDiagnostics()
	{
		new CollectDriveDataDialog(m_Parent, m_Facade, m_HelpBroker).
			setVisible(true);
	}

	public void showUnreadableSectors()
	{
		new UnreadableSectorsDialog(m_Parent, m_Facade, m_HelpBroker).
			setVisible(true);
	}
	

	/**
	 * Background task: call facade to fail drives
	 */
	private void failDrive()
	{
		final SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
		showBusyWindow();

        // Start background task to perform facade operations
        BackgroundTask bgt = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException
			{
				// NOTE: CONSIDER ROLLING THIS INTO A DRIVE ARRAY FOR THE FACADE
				for(int nixDrive = 0; nixDrive < savedSelectionEvent.getDrives().length; nixDrive++)
					m_Facade.setDriveToFailed( savedSelectionEvent.getDrives()[nixDrive] );
			}
		};

		bgt.start();
	}

	/**
	 * Background task: call facade to revive drives
	 */
	private void reviveDrive()
	{
		final SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
		showBusyWindow();

        // Start background task to perform facade operations
        BackgroundTask bgt = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException
			{
				// NOTE: CONSIDER ROLLING THIS INTO A DRIVE ARRAY FOR THE FACADE
				for(int nixDrive = 0; nixDrive < savedSelectionEvent.getDrives().length; nixDrive++)
					m_Facade.setDriveToOptimal( savedSelectionEvent.getDrives()[nixDrive] );
			}
		};

		bgt.start();
	}

	/**
	 * Background task: call facade to reconstruct the drive
	 */
	private void reconstructDrive() 
	{ 
		final SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();

        // Start background task to perform facade operations
        BackgroundTask bgt = new BackgroundTask(m_CurrentConfirmationBox) {
			public void performOp() throws ManagementOperationFailedException
			{
				// NOTE: CONSIDER ROLLING THIS INTO A DRIVE ARRAY FOR THE FACADE
				for(int nixDrive = 0; nixDrive < savedSelectionEvent.getDrives().length; nixDrive++)
					m_Facade.startDriveReconstruction( savedSelectionEvent.getDrives()[nixDrive] );
			}
		};

		bgt.start();
	}

	/**
	 * Background task: call facade to initialize the drive
	 */
	private void initializeDrive()
	{
		final SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
		showBusyWindow();

        // Start background task to perform facade operations
        BackgroundTask bgt = new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException
			{
				// NOTE: CONSIDER ROLLING THIS INTO A DRIVE ARRAY FOR THE FACADE
				for(int nixDrive = 0; nixDrive < savedSelectionEvent.getDrives().length; nixDrive++)
					m_Facade.initializeDrive( savedSelectionEvent.getDrives()[nixDrive] );
			}
		};

		bgt.start();
	}

	/**
	 * Given an array of DriveInfo objects, return an array of the unique
	 * TrayInfo objects of the drives that they are on.  This set of
	 * tray objects can then be passed to the appropriate dialog which
	 * will initiate the locate operations for the tray(s).
	 * @param DriveInfo[] selectedDrives - an array of drives
	 * @return TrayInfo[] - an array of trays that correspond uniquely to the 
	 * selected drive objects passed in the array
	 */
	private TrayInfo[] getTrayInfosFromDriveList( DriveInfo[] selectedDrives )
	{
		ArrayList listOfTrays = new ArrayList();

		for(int i = 0; i < selectedDrives.length; i++)
		{
			TrayInfo t = selectedDrives[i].getLocationInfo().getTrayInfo();
			if( !listOfTrays.contains(t) )
			{
				listOfTrays.add(t);
			}
		}

		TrayInfo[] trays = new TrayInfo[ listOfTrays.size() ];
		listOfTrays.toArray(trays);
		return trays;
	}

	private void showBusyWindow() 
	{
		if( m_BusyWindow == null )
		{
			m_BusyWindow = new BusyWindow(m_Parent);
		}

		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}

	private void hideBusyWindow()
	{
		if( m_BusyWindow != null )
		{
			m_BusyWindow.setVisible(false);
		}
	}

}
