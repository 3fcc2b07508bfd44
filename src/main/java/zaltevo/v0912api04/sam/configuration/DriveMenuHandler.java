/*
 * Turns drive menu commands into actions on a storage array facade. Simple commands open a dialog
 * or the locate helper, built from the saved selection. Fail, revive, initialize and reconstruct
 * first record a task code and description, then ask for confirmation, and only act once the user
 * confirms. ConfirmationDialog results return through windowClosed and the AMWConfirmationBox
 * result through actionPerformed, and both switch on the recorded task code. Fail, revive and
 * initialize show a reused busy window and start a background task with this object as completion
 * callback, so done or handleException hides the window again.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.Locate;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.toolsbroker.CollectDriveDataDialog;
import zaltevo.v0912api04.sam.toolsbroker.ParallelDriveDownloadWizard;
import zaltevo.v0912api04.sam.toolsbroker.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v0912api04.sam.toolsbroker.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.ConfirmationDialog;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.symbol.TrayRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * <code>DriveMenuHandler</code> handles drive menu selections.
 */
public class DriveMenuHandler extends AbstractActionMenuHandler
                             implements ActionListener, BackgroundTaskComplete
{
    /**
     * Each command string equals the name of a public method of this class, from locateDrive
     * through showUnreadableSectors.
     */
    public static final String LOCATE_DRIVE         = "locateDrive";
    public static final String LOCATE_DRIVE_TRAY    = "locateDriveTray";
    public static final String HOT_SPARE_COVERAGE   = "showHotSpareCoverage";
    public static final String DRIVE_PROPERTIES     = "showProperties";
    public static final String FAIL_DRIVE           = "startFailDrive";
    public static final String REVIVE_DRIVE         = "startReviveDrive";
    public static final String RECONSTRUCT_DRIVE    = "startReconstructDrive";
    public static final String INITIALIZE_DRIVE     = "startInitializeDrive";
    public static final String DOWNLOAD_FIRMWARE    = "downloadDriveFirmware";
    public static final String DRIVE_CHANNELS       = "showDriveChannelsDialog";
    public static final String RUN_DRIVE_DIAGNOSTICS= "runDriveDiagnostics";
    public static final String UNREADABLE_SECTORS   = "showUnreadableSectors";

    /**
     * Task codes are stored with setCurrentTask before a confirmation opens. The confirmation
     * callbacks switch on them to pick which operation to run.
     */
    public static final int TASK_FAIL_DRIVE         = 1;
    public static final int TASK_REVIVE_DRIVE       = 2;
    public static final int TASK_RECONSTRUCT_DRIVE  = 3;
    public static final int TASK_INITIALIZE_DRIVE   = 4;

    private JFrame      m_Parent;

    /**
     * Has no access modifier, so classes in the same package can reach the facade through a
     * handler reference.
     */
    StorageArrayFacade  m_Facade;

    private HelpBroker  m_HelpBroker;

    /**
     * Created lazily by showBusyWindow and reused afterwards. It stays null until a fail, revive
     * or initialize is confirmed.
     */
    private BusyWindow  m_BusyWindow;

    /**
     * Kept so reconstructDrive can hand this box to its task as completion callback. Each
     * startReconstructDrive replaces it.
     */
    private AMWConfirmationBox m_CurrentConfirmationBox;

    public DriveMenuHandler( JFrame             parent,
                             StorageArrayFacade facade,
                             javax.help.HelpBroker  helpBroker  )
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }

    //------------------------------------------------------------------------------
    // Methods for ActionListener interface
    //------------------------------------------------------------------------------
    public void actionPerformed( ActionEvent e )
    {
        // A cancel is reported by the command "Closed", compared ignoring case. Any other command
        // counts as confirmation.
        if ( e.getActionCommand().equalsIgnoreCase( "Closed" ) )
        {
            return; // dialog cancelled, do nothing
        }

        // Only the reconstruct task is confirmed through this listener, so any other task code is
        // just traced.
        switch ( getCurrentTask() )
        {
            case TASK_RECONSTRUCT_DRIVE:
                reconstructDrive();
                break;
            default:
                Trace.println( 8, "Unknown task for ConfirmationBox." );
                break;
        }
    }

    //------------------------------------------------------------------------------
    // Methods for WindowListener interface
    //------------------------------------------------------------------------------
    public void windowClosed( WindowEvent e )
    {
        // This class registers itself only on ConfirmationDialog windows, so the cast holds for
        // the dialogs it opens.
        ConfirmationDialog dlg = (ConfirmationDialog) e.getSource();

        // If user cancelled, let's not do the operation
        if ( ! dlg.wasConfirmed() )
        {
            return;
        }

        // Reconstruct is absent here because its confirmation arrives through actionPerformed
        // instead.
        switch ( getCurrentTask() )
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
                Trace.println( 8, "Unknown task for ConfirmationDialog." );
                break;
        }
    }

    //------------------------------------------------------------------------------
    // Methods for BackgroundTaskComplete interface
    //------------------------------------------------------------------------------
    public void done()
    {
        hideBusyWindow();
    }

    //------------------------------------------------------------------------------
    // Methods for BackgroundTaskComplete interface
    //------------------------------------------------------------------------------
    public void handleException( Exception e )
    {
        // The error dialog uses the description recorded by the start method, so it names the
        // operation that failed.
        JFrame parent = m_Parent;

        // Hides the busy window first so it is not left showing once the error dialog appears.
        hideBusyWindow();

        // Management failures use the dedicated ExceptionHandler overload. Any other exception is
        // shown with its toString text as the message.
        if ( e instanceof ManagementOperationFailedException )
        {
            ExceptionHandler.showDialog( parent,
                                         (ManagementOperationFailedException)e,
                                         getCurrentTaskDescription(),
                                         m_Facade );
        }
        else
        {
            ExceptionHandler.showDialog( parent,
                                         e,
                                         e.toString(),
                                         getCurrentTaskDescription(),
                                         m_Facade );
        }
    }

    //------------------------------------------------------------------------------
    // Drive menu methods
    //------------------------------------------------------------------------------
    /**
     * The locateDrive method locates the drives for the current selection.
     */
    public void locateDrive()
    {
        Locate locate = new Locate( m_Parent, m_Facade );
        // The saved selection must be a SelectionEvent, and every selected drive is passed to the
        // locate helper.
        locate.locateDrive( ((SelectionEvent)(getSavedSelectionEvent())).getDrives() );
    }

    /**
     * The locateDriveTray method locates the trays for the current selection.
     */
    public void locateDriveTray()
    {
        Locate locate = new Locate( m_Parent, m_Facade );
        // Drives that share a tray collapse to one TrayRef, so each tray is located only once.
        locate.locateDriveTray( getTrayRefsFromDriveList
                                        (
                                        ((SelectionEvent)(getSavedSelectionEvent())).getDrives()
                                        ) );
    }

    /**
     * The showHotSpareCoverage method displays HotSpareOptionsDialog for the currently
     * selected drive.
     */
    public void showHotSpareCoverage()
    {
        HotSpareOptionsDialog hsDialog;

        // The dialog receives the whole selection event rather than a single drive.
        hsDialog = new HotSpareOptionsDialog( m_Parent, m_Facade, (SelectionEvent)(getSavedSelectionEvent()), m_HelpBroker );
        hsDialog.setVisible( true );
    }

    /**
     * The showProperties method shows the DriveProperties dialog.
     */
    public void showProperties()
    {
        DriveProperties driveProperties;

        // Only the first selected drive is shown, so this expects at least one drive in the
        // selection.
        driveProperties = new DriveProperties( m_Parent, (((SelectionEvent)(getSavedSelectionEvent())).getDrives())[0], m_HelpBroker );
        driveProperties.setVisible( true );
    }

    public void startFailDrive()
    {
        String name;
        ConfirmationDialog warningDialog;

        // Task code and description are set before the dialog opens, because windowClosed and
        // handleException read them later.
        setCurrentTask( TASK_FAIL_DRIVE );
        setCurrentTaskDescription( Resource.getString("OPERATION_FAIL_DRIVE") );

        // present a warning dialog
        if ( (((SelectionEvent)(getSavedSelectionEvent())).getDrives())[0].getAvailable() )
        {
            name = new String( Resource.getString( "MB_FAIL_UNASSIGNED_DRIVE_TEXT" ) );
        }
        else
        {
            name = new String( Resource.getString( "MB_FAIL_DRIVE_TEXT" ) );
        }

        warningDialog = new ConfirmationDialog( m_Parent,
                                                Resource.getString( "MB_FAIL_DRIVE_TITLE" ),
                                                name,
                                                UIManager.getIcon("OptionPane.warningIcon") );
        // When the dialog closes, windowClosed on this object runs failDrive, provided the user
        // confirmed.
        warningDialog.addWindowListener( this );
        warningDialog.setVisible( true );
    }

    public void startReviveDrive()
    {
        ConfirmationDialog warningDialog;

        setCurrentTask( TASK_REVIVE_DRIVE );
        setCurrentTaskDescription( Resource.getString("OPERATION_REVIVE_DRIVE") );

        // present a warning dialog
        warningDialog = new ConfirmationDialog( m_Parent,
                                                Resource.getString( "MB_REVIVE_DRIVE_TITLE" ),
                                                Resource.getString( "MB_REVIVE_DRIVE_TEXT" ),
                                                UIManager.getIcon("OptionPane.warningIcon") );
        warningDialog.addWindowListener( this );
        warningDialog.setVisible( true );
    }

    public void startReconstructDrive()
    {
        setCurrentTask( TASK_RECONSTRUCT_DRIVE );
        setCurrentTaskDescription( Resource.getString("OPERATION_RECONSTRUCT_DRIVE") );

        // present a warning dialog
        m_CurrentConfirmationBox = new AMWConfirmationBox( m_Parent,
                                                           Resource.getString( "MB_RECONSTRUCT_DRIVE_TITLE" ),
                                                           Resource.getString( "MB_RECONSTRUCT_DRIVE_TEXT" ),
                                                           Resource.getIcon( getClass(), "MB_ICON_DRIVE_RECONSTRUCT" ),
                                                           8,
                                                           11,
                                                           m_Facade );
        m_CurrentConfirmationBox.setActionListener( this );

        m_CurrentConfirmationBox.setVisible( true );
    }

    public void startInitializeDrive()
    {
        ConfirmationDialog warningDialog;

        setCurrentTask( TASK_INITIALIZE_DRIVE );
        setCurrentTaskDescription( Resource.getString("OPERATION_INITIALIZE_DRIVE") );

        // present a warning dialog
        warningDialog = new ConfirmationDialog( m_Parent,
                                                Resource.getString( "MB_INIT_DRIVE_TITLE" ),
                                                Resource.getString( "MB_INIT_DRIVE_TEXT" ),
                                                UIManager.getIcon("OptionPane.warningIcon") );
        warningDialog.addWindowListener( this );
        warningDialog.setVisible( true );
    }

    public void downloadDriveFirmware()
    {
        // This and the dialogs below take the facade directly and do not read the saved selection.
        ParallelDriveDownloadWizard parallelDriveDownloadWizard;

        parallelDriveDownloadWizard = new ParallelDriveDownloadWizard( m_Parent, m_Facade, m_HelpBroker );
        parallelDriveDownloadWizard.setVisible( true );
    }

    public void showDriveChannelsDialog()
    {
        (new DriveChannelSummaryDialog( m_Parent, m_Facade, m_HelpBroker )).setVisible( true );
    }

    public void runDriveDiagnostics()
    {
        CollectDriveDataDialog cddd;

        cddd = new CollectDriveDataDialog( m_Parent, m_Facade, m_HelpBroker );
        cddd.setVisible( true );
    }

    public void showUnreadableSectors()
    {
        UnreadableSectorsDialog usd;

        usd = new UnreadableSectorsDialog( m_Parent, m_Facade, m_HelpBroker );
        usd.setVisible( true );
    }

    private void failDrive()
    {
        SelectionEvent currentEvent;

        // The selection is fetched after confirmation, from the event saved by the base class.
        currentEvent = (SelectionEvent)(getSavedSelectionEvent());

        // The busy window is shown before the task starts, so the hide in done or handleException
        // follows the show.
        showBusyWindow();
        // This object is both the handler whose facade the task uses and the completion callback
        // that hides the busy window.
        FailDriveTask failDriveTask = new FailDriveTask( this, currentEvent, this );
        failDriveTask.start();
    }

    private void reviveDrive()
    {
        SelectionEvent currentEvent;

        currentEvent = (SelectionEvent)(getSavedSelectionEvent());

        showBusyWindow();
        ReviveDriveTask reviveDriveTask = new ReviveDriveTask( this, currentEvent, this );
        reviveDriveTask.start();
    }

    private void reconstructDrive()
    {
        SelectionEvent currentEvent;

        currentEvent = (SelectionEvent)(getSavedSelectionEvent());

        // The confirmation box, not this object, is the completion callback here, so no busy
        // window is shown and this object's done would not hide one.
        ReconstructDriveTask reconstructDriveTask = new ReconstructDriveTask( this, currentEvent, m_CurrentConfirmationBox );
        reconstructDriveTask.start();
    }

    private void initializeDrive()
    {
        SelectionEvent currentEvent;

        currentEvent = (SelectionEvent)(getSavedSelectionEvent());

        showBusyWindow();
        InitializeDriveTask initializeDriveTask = new InitializeDriveTask( this, currentEvent, this );
        initializeDriveTask.start();
    }

    /**
     * Removes duplicates with ArrayList.contains, which relies on TrayRef equality, and keeps the
     * first-seen order. For example, drives in trays A, B, A give [A, B]. An empty drive list
     * gives an empty array.
     */
    private TrayRef[] getTrayRefsFromDriveList( DriveInfo[] driveList )
    {
        TrayRef currentTrayRef;
        ArrayList trayRefArrayList;
        TrayRef[] returnValue;

        trayRefArrayList = new ArrayList();
        for ( int i=0; i<driveList.length; i++ )
        {
            currentTrayRef = driveList[i].getPhysicalLocation().getTrayRef();
            if ( ! trayRefArrayList.contains( currentTrayRef ) )
            {
                trayRefArrayList.add( currentTrayRef );
            }
        }

        // The array is sized exactly, so toArray fills it in place instead of allocating a new
        // one.
        returnValue = new TrayRef[ trayRefArrayList.size() ];
        trayRefArrayList.toArray( returnValue );

        return returnValue;
    }

    // Utility methods
    private void showBusyWindow()
    {
        // Built only once and reused on later operations.
        if ( m_BusyWindow == null )
        {
            m_BusyWindow = new BusyWindow( m_Parent );
        }
        m_BusyWindow.setVisible( true );
        // toFront keeps the window above the parent frame if it was already visible behind it.
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        // The null check covers done or handleException arriving before any busy window was
        // created.
        if ( m_BusyWindow != null )
        {
            m_BusyWindow.setVisible( false );
        }
    }
}
