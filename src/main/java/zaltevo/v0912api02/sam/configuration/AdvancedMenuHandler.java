/*
 * Handles the advanced storage array menu: each public tool method, named after its action command
 * constant, opens the matching dialog on the parent frame with the shared facade and help broker.
 * Resetting the configuration takes two steps: clearConfig records the current task and shows a
 * confirmation dialog with this handler listening to it, and windowClosed calls resetConfig only
 * when the dialog was confirmed and the task is the reset task. resetConfig clears the array
 * configuration on a BackgroundTask while a busy window is shown, and done or handleException
 * hides it again.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.rlsdata.RLSDiagDialog;
import zaltevo.v0912api02.sam.toolsbroker.ESMDownloadDialog;
import zaltevo.v0912api02.sam.toolsbroker.gathersupportdata.GatherSupportDataUI;
import zaltevo.v0912api02.sam.toolsbroker.persistentreservations.PersistentReservationsDialog;
import zaltevo.v0912api02.sam.toolsbroker.statecapture.StateCaptureUI;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;

import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Use action command to perform top level menu listener. This code goes in the
 * component handling the menu selection action.
 */
public class AdvancedMenuHandler
    extends AbstractActionMenuHandler
    implements BackgroundTaskComplete
{

    // specific component tasks
    public static final int TASK_DOWNLOAD_ESM_FIRMWARE = 0;
    public static final int TASK_PERSISTENT_RESERVATIONS = 1;
    public static final int TASK_GATHER_SUPPORT_DATA = 2;
    public static final int TASK_CAPTURE_STATE_DATA = 3;
    /**
     * Of these task numbers, only this one is set by clearConfig and checked in windowClosed.
     */
    public static final int TASK_RESET_CONFIGURATION = 4;
    public static final int TASK_READ_LINK_STATUS = 5;

    // action command strings
    public static final String DOWNLOAD_ESM_FIRMWARE = "downloadESMFirmware";
    public static final String PERSISTENT_RESERVATIONS = "getPersistentReservations";
    public static final String GATHER_SUPPORT_DATA = "gatherSupportData";
    public static final String CAPTURE_STATE_DATA = "stateCapture";
    public static final String RESET_CONFIGURATION = "clearConfig";
    public static final String READ_LINK_STATUS = "readLinkStatusDiagnostics";

    /**
     * Created on first use and reused by later resets.
     */
    private BusyWindow m_BusyWindow;

    private JFrame m_Parent;
    /**
     * Read by the anonymous BackgroundTask in resetConfig to clear the configuration.
     */
    StorageArrayFacade m_StorageArrayFacade;
    private AMWConfirmationBox m_CurrentConfirmationBox = null;

    private HelpBroker m_HelpBroker;

    /**
     * Creates a new <code>AdvancedMenuHandler</code> object
     *
     * @param parentFrame a <code>JFrame</code> for the parent component
     * @param storageArrayFacade a <code>StorageArrayFacade</code> value
     * @param helpBroker a <code>HelpBroker</code> value
     */
    public AdvancedMenuHandler(JFrame parentFrame,
                               StorageArrayFacade storageArrayFacade,
                               HelpBroker helpBroker) {
        m_Parent = parentFrame;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
    }

    public void downloadESMFirmware() {
        new ESMDownloadDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).
            setVisible(true);
    }

    public void getPersistentReservations() {
        new PersistentReservationsDialog(m_Parent, m_StorageArrayFacade,
                                         m_HelpBroker).setVisible(true);
    }

    public void gatherSupportData() {
        new GatherSupportDataUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).
            setVisible(true);
    }

    public void stateCapture() {
        new StateCaptureUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).
            setVisible(true);
    }

    public void readLinkStatusDiagnostics() {
        new RLSDiagDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).
            setVisible(true);
    }

    public void clearConfig() {
        // Must be set before the dialog is shown, because windowClosed chooses what to run from
        // getCurrentTask.
        setCurrentTask(TASK_RESET_CONFIGURATION);
        setCurrentTaskDescription(RESET_CONFIGURATION);

        ConfirmationDialog mb = new ConfirmationDialog(m_Parent,
            Resource.getString("RESET_CONFIG_DIALOG_TITLE"),
            Resource.getString("MB_RESET_CONFIG_DIALOG_TEXT1"),
            UIManager.getIcon("OptionPane.warningIcon"),
            "reset_config", m_HelpBroker);

        // Lets windowClosed receive this dialog's close and read its confirmation.
        mb.addWindowListener(this);
        mb.setVisible(true);
    }

    private void resetConfig() {
        showBusyWindow();

        // Passes this handler as the BackgroundTaskComplete target, whose done and handleException
        // hide the busy window after the clear.
        new BackgroundTask(this) {

            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.clearSAConfiguration();
            }
        }.start();
    }

    ////////////////////////////////
    // BackgroundTaskComplete Interface Methods
    public void done() {
        hideBusyWindow();
    }

    public void handleException(Exception e) {
        hideBusyWindow();
        // Management failures use the facade-aware dialog form; any other exception is shown with
        // its toString text and the reset-operation message, since the reset is the only
        // background task this handler starts.
        if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException me = (
                ManagementOperationFailedException)e;

            ExceptionHandler.showDialog(m_Parent, me, m_StorageArrayFacade);
        }
        else {
            ExceptionHandler.showDialog(m_Parent, e, e.toString(),
                Resource.getString("MB_RESET_OP_MESSAGE"),
                m_StorageArrayFacade);
        }
    }

    private void showBusyWindow() {
        if (m_BusyWindow == null) {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        // Brings the busy window in front of the parent while the clear runs.
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow() {
        if (m_BusyWindow != null) {
            m_BusyWindow.setVisible(false);
        }
    }

    // listen for Window closing events
    public void windowClosed(WindowEvent e) {
        hideBusyWindow();
        // The cast relies on the source being a ConfirmationDialog; in this class the handler is
        // only added to the one made in clearConfig.
        if ( ( (ConfirmationDialog)e.getSource()).wasConfirmed()) {
            switch (getCurrentTask()) {
                case TASK_RESET_CONFIGURATION:
                    resetConfig();
                    break;
                // Any other task is only traced and nothing runs.
                default:
                    Trace.println(79,
                        "AdvancedMenuHandler: Unknown task for ConfirmationDialog.");
            }
        }
    }
}
