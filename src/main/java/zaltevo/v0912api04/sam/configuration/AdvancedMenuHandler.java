/*
 * Backs the advanced menu actions of a storage array window: most public methods open a tool
 * dialog built from the shared parent frame, array facade and help broker, while clearConfig runs
 * a confirm-then-execute sequence. clearConfig records the reset task and shows a confirmation
 * dialog with this handler as its window listener. windowClosed starts the reset only when the
 * user confirmed. The reset runs as a BackgroundTask that calls clearSAConfiguration, with a busy
 * window shown meanwhile and hidden again in done or handleException.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.rlsdata.RLSDiagDialog;
import zaltevo.v0912api04.sam.toolsbroker.ESMDownloadDialog;
import zaltevo.v0912api04.sam.toolsbroker.EsmNVRAMDownloadDialog;
import zaltevo.v0912api04.sam.toolsbroker.gathersupportdata.GatherSupportDataUI;
import zaltevo.v0912api04.sam.toolsbroker.persistentreservations.PersistentReservationsDialog;
import zaltevo.v0912api04.sam.toolsbroker.statecapture.StateCaptureUI;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.ConfirmationDialog;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;

import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class AdvancedMenuHandler extends AbstractActionMenuHandler implements BackgroundTaskComplete
{
    /**
     * Task codes stored through setCurrentTask. windowClosed switches on the stored code, and only
     * TASK_RESET_CONFIGURATION has a case there, so any other stored code only produces a trace
     * message when a confirmation closes.
     */
    public final static int TASK_DOWNLOAD_ESM_FIRMWARE         = 0;         
    public final static int TASK_PERSISTENT_RESERVATIONS       = 1;     
    public final static int TASK_GATHER_SUPPORT_DATA           = 2; 
    public final static int TASK_CAPTURE_STATE_DATA            = 3;
    public final static int TASK_RESET_CONFIGURATION           = 4;
    public final static int TASK_READ_LINK_STATUS              = 5;
    
    /**
     * Each string value equals the name of a public method of this class. clearConfig records
     * RESET_CONFIGURATION as the current task description.
     */
    public final static String DOWNLOAD_ESM_FIRMWARE    = "downloadESMFirmware";
    public final static String DOWNLOAD_ESM_CONFIGURATION    = "downloadESMConfiguration";
    public final static String PERSISTENT_RESERVATIONS  = "getPersistentReservations";
    public final static String GATHER_SUPPORT_DATA      = "gatherSupportData";
    public final static String CAPTURE_STATE_DATA       = "stateCapture";
    public final static String RESET_CONFIGURATION      = "clearConfig";
    public final static String READ_LINK_STATUS         = "readLinkStatusDiagnostics";
    
    /**
     * Created on the first showBusyWindow call and reused afterwards; it stays null until a reset
     * starts, which is why hideBusyWindow checks for null.
     */
    private BusyWindow m_BusyWindow;
    private JFrame m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    private AMWConfirmationBox m_CurrentConfirmationBox = null;
    
    private HelpBroker m_HelpBroker;
    
    /**
     * Constructor
     * 
     * @param parent
     *            parent frame
     * @param storageArrayFacade
     *            parent storageArrayFacade
    * @param helpBroker help broker
     */
    public AdvancedMenuHandler(JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker )
    {
        super();
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
    }
    
    public void downloadESMFirmware()
    {
        // Each tool action builds a new dialog per call, so no dialog state carries over between
        // menu selections.
        new ESMDownloadDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker ).setVisible( true );
    }
    
    public void downloadESMConfiguration()
    {
        new EsmNVRAMDownloadDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker ).setVisible( true );
    }

    public void getPersistentReservations()
    {
        new PersistentReservationsDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker ).setVisible( true );
    }

    public void gatherSupportData()
    {
        new GatherSupportDataUI( m_Parent, m_StorageArrayFacade, m_HelpBroker ).setVisible( true );
    }

    public void stateCapture()
    {
        new StateCaptureUI( m_Parent, m_StorageArrayFacade, m_HelpBroker ).setVisible( true );
    }
    
    public void readLinkStatusDiagnostics()
    {
        new RLSDiagDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker ).setVisible( true );
    }

    //
    // Configuration->Reset Configuration
    //
    public void clearConfig() 
    { 
        // The task code must be stored before the dialog is shown, because windowClosed reads it
        // back to decide what the confirmation was for.
        setCurrentTask( TASK_RESET_CONFIGURATION );
        setCurrentTaskDescription( RESET_CONFIGURATION );
        
        // open another dialog to validate user choice
        ConfirmationDialog validate = new ConfirmationDialog(m_Parent, Resource.getString("RESET_CONFIG_DIALOG_TITLE"), 
				    Resource.getString("MB_RESET_CONFIG_DIALOG_TEXT1"),  UIManager.getIcon("OptionPane.warningIcon"), 
				                        "reset_config", m_HelpBroker);
        // Registering this handler makes windowClosed run when the dialog closes. This is the only
        // window the handler is added to here, which the cast to ConfirmationDialog in
        // windowClosed relies on.
        validate.addWindowListener(this);
        validate.setVisible(true);

    }

    /**
     * Clear the storage array configuration in a background task.
     */
    private void resetConfig()
    {
        // The busy window is shown before the task starts, so a task that finishes at once cannot
        // have done hide it before it appears and leave it visible.
        showBusyWindow();
        
        BackgroundTask bt = 
            new BackgroundTask( this )
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.clearSAConfiguration();
                }
            };

        bt.start();
    }

    public void done() 
    {
        hideBusyWindow();
    }

    /**
     * Hides the busy window first so the error dialog is not covered by it. Management failures go
     * to the ExceptionHandler overload that takes the facade directly. Any other exception is
     * shown with its toString text and the reset-operation message, which fits because resetConfig
     * is the only background task this handler starts.
     */
    public void handleException(Exception exc)
    {
        hideBusyWindow();

        if (exc instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException moe = (ManagementOperationFailedException) exc;

            // Handle management operation failures separately from everything else
            ExceptionHandler.showDialog(m_Parent, moe, m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(m_Parent, exc, exc.toString(), 
                    Resource.getString("MB_RESET_OP_MESSAGE"), m_StorageArrayFacade);
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Private Methods
    //////////////////////////////////////////////////////////////////////////

    private void showBusyWindow()
    {
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }

        m_BusyWindow.setVisible(true);
        // toFront is called even when the window was already visible, so a reused busy window is
        // raised above the parent frame again.
        m_BusyWindow.toFront();               
    }

    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }

    public void windowClosed(WindowEvent e)
    {
        // Hides any busy window before reading the dialog result; a cancelled dialog ends here
        // with no task started.
        hideBusyWindow();

        if( ((ConfirmationDialog)e.getSource()).wasConfirmed() )
        {
            switch( getCurrentTask() )
            {
                case TASK_RESET_CONFIGURATION:
                    resetConfig();
                    break;
          default:
                    Trace.println( 79, "AdvancedMenuHandler: Unknown task for ConfirmationDialog." );
          }
        }
    }
}
