/*
 * Handles the entries of an advanced menu. Most entries build a dialog from the shared parent
 * frame, storage array facade and help broker, then show it. Resetting the configuration takes two
 * steps. clearConfig records the current task and shows a confirmation dialog with this handler as
 * its window listener. windowClosed then checks the confirmation and the recorded task and calls
 * resetConfig. resetConfig shows a busy window and runs the clear as a background task. The done
 * and handleException callbacks hide that busy window, and on failure they show an error dialog.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.rlsdata.RLSDiagDialog;
import zaltevo.v0912api01.sam.toolsbroker.ESMDownloadDialog;
import zaltevo.v0912api01.sam.toolsbroker.gathersupportdata.GatherSupportDataUI;
import zaltevo.v0912api01.sam.toolsbroker.persistentreservations.PersistentReservationsDialog;
import zaltevo.v0912api01.sam.toolsbroker.statecapture.StateCaptureUI;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;

import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class AdvancedMenuHandler extends AbstractActionMenuHandler
        implements BackgroundTaskComplete {

    // Menu task codes
    public static final int TASK_DOWNLOAD_ESM_FIRMWARE = 0;
    public static final int TASK_PERSISTENT_RESERVATIONS = 1;
    public static final int TASK_GATHER_SUPPORT_DATA = 2;
    public static final int TASK_CAPTURE_STATE_DATA = 3;
    /**
     * This is the only task code that windowClosed acts on; for any other current task it only
     * writes a trace line.
     */
    public static final int TASK_RESET_CONFIGURATION = 4;
    public static final int TASK_READ_LINK_STATUS = 5;

    // Referenced action strings
    public static final String DOWNLOAD_ESM_FIRMWARE
            = "downloadESMFirmware";
    /**
     * Each action string equals the name of the public method in this class that handles that menu
     * entry.
     */
    public static final String PERSISTENT_RESERVATIONS
            = "getPersistentReservations";
    public static final String GATHER_SUPPORT_DATA
            = "gatherSupportData";
    public static final String CAPTURE_STATE_DATA
            = "stateCapture";
    public static final String RESET_CONFIGURATION
            = "clearConfig";
    public static final String READ_LINK_STATUS
            = "readLinkStatusDiagnostics";

    // Instance attributes

    private BusyWindow m_BusyWindow;

    private JFrame m_Parent;
    /**
     * Package-private, and read from the anonymous background task in resetConfig when the clear
     * runs.
     */
    StorageArrayFacade m_StorageArrayFacade;

    private AMWConfirmationBox m_CurrentConfirmationBox = null;

    // quick help info
    private HelpBroker m_HelpBroker;


    /**
     * Only stores the three references; no dialog exists until a menu method runs, and every
     * dialog here is built from these same three values.
     */
    public AdvancedMenuHandler( JFrame parent,
            StorageArrayFacade storageArrayFacade,
            HelpBroker helpBroker ) {
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
    }

    /*
     * Called to Download ESM Firmware
     */
    public void downloadESMFirmware() {
        ESMDownloadDialog dlg =
             new ESMDownloadDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        dlg.setVisible(true);
    }

    /*
     * Called  to get the Persistent Reservations on the drives
     */
    public void getPersistentReservations() {
        PersistentReservationsDialog dlg = new PersistentReservationsDialog(  m_Parent,
                m_StorageArrayFacade, m_HelpBroker );
        dlg.setVisible( true );
    }

    /*
     * Called  to Gather Support Data
     */
     public void gatherSupportData() {

         GatherSupportDataUI dlg = new GatherSupportDataUI(  m_Parent,
                 m_StorageArrayFacade, m_HelpBroker );
         dlg.setVisible( true );

     }

    /*
     * Called  to capture the State data.
     */
     public void stateCapture() {
         StateCaptureUI stateCaptureUI = new StateCaptureUI(  m_Parent,
                 m_StorageArrayFacade, m_HelpBroker );
         stateCaptureUI.setVisible( true );
     }

    public void readLinkStatusDiagnostics() {
        RLSDiagDialog dlg = new RLSDiagDialog(m_Parent,
                m_StorageArrayFacade, m_HelpBroker);
        dlg.setVisible(true);
    }
    /*
     * Called to ask for confirmation before the Storage Array configuration is reset.
     */
    public void clearConfig() {

        // The task must be recorded before the dialog is shown, because windowClosed uses
        // getCurrentTask to decide what a confirmation means.
        setCurrentTask( TASK_RESET_CONFIGURATION );
        setCurrentTaskDescription( RESET_CONFIGURATION );

        ConfirmationDialog result = new ConfirmationDialog( m_Parent,
                Resource.getString("RESET_CONFIG_DIALOG_TITLE"),
                Resource.getString("MB_RESET_CONFIG_DIALOG_TEXT1"),
                UIManager.getIcon("OptionPane.warningIcon"),
                "reset_config", m_HelpBroker);

        // The listener is added before setVisible, so it is already in place whenever the dialog
        // closes; a confirmed close then leads to resetConfig through windowClosed.
        result.addWindowListener( this );
        result.setVisible(true);

    }

    /*
     * Called to reset the Storage Array configuration
     */
    private void resetConfig() {

        // The busy window goes up before the task starts and stays up until done or
        // handleException hides it.
        showBusyWindow();

        // Passing this as the completion target makes the task call back done on success or
        // handleException on failure.
        BackgroundTask cmd = new BackgroundTask( this ) {
                public void performOp() throws ManagementOperationFailedException {
                    m_StorageArrayFacade.clearSAConfiguration();
                }
            };
        cmd.start();
    }

    // BackgroundTaskComplete Interface
    public void done() {
        hideBusyWindow();
    }

    // BackgroundTaskComplete Interface
    public void handleException( Exception ex ) {
        hideBusyWindow();

        // A management failure is shown with the facade's own error reporting; any other exception
        // is shown with its toString text and the reset-operation message.
        if ( ex instanceof ManagementOperationFailedException ) {
            ManagementOperationFailedException e
                    = (ManagementOperationFailedException) ex;

            ExceptionHandler.showDialog(
                    m_Parent,
                    e,
                    m_StorageArrayFacade);

        } else {
            ExceptionHandler.showDialog(
                    m_Parent,
                    ex,
                    ex.toString(),
                    Resource.getString("MB_RESET_OP_MESSAGE"),
                    m_StorageArrayFacade );
        }

    }

    private void showBusyWindow() {

        // Created on first use and reused after that; toFront keeps it above the parent frame.
        if ( m_BusyWindow == null ) {
            m_BusyWindow = new BusyWindow( m_Parent );
        }

        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow() {
        // The null check is needed because windowClosed calls this before any reset has created
        // the busy window.
        if ( m_BusyWindow != null ) {
            m_BusyWindow.setVisible( false );
        }
    }


    // ConfirmationDialog Close Confirm Listener.
    public void windowClosed( WindowEvent e ) {
        hideBusyWindow();
        // The cast relies on this handler being registered as a window listener only on
        // ConfirmationDialog instances, as in clearConfig.
        ConfirmationDialog result = ( ConfirmationDialog ) e.getSource();

        // A cancelled dialog falls through and does nothing; only a confirmed close is routed by
        // the recorded task code.
        if ( result.wasConfirmed() ) {
                switch (getCurrentTask()) {
                case TASK_RESET_CONFIGURATION:
                    resetConfig();
                    break;

                default:
                    Trace.println(79, "AdvancedMenuHandler: Unknown task for ConfirmationDialog.");
                    break;
                }
        }

    }


}
