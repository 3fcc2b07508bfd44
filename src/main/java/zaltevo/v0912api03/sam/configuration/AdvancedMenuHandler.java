/*
 * Handles the advanced menu actions for a storage array. Five of the actions open their own
 * dialog, using the shared parent frame, facade and help broker. Clearing the configuration takes
 * two steps: clearConfig records the task and shows a ConfirmationDialog with this handler as its
 * window listener, and windowClosed then calls resetConfig if the user confirmed. resetConfig
 * shows a busy window and runs the clear in a BackgroundTask. done and handleException hide that
 * window again, and handleException also reports the error.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.rlsdata.RLSDiagDialog;
import zaltevo.v0912api03.sam.toolsbroker.ESMDownloadDialog;
import zaltevo.v0912api03.sam.toolsbroker.gathersupportdata.GatherSupportDataUI;
import zaltevo.v0912api03.sam.toolsbroker.persistentreservations.PersistentReservationsDialog;
import zaltevo.v0912api03.sam.toolsbroker.statecapture.StateCaptureUI;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;

import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class AdvancedMenuHandler
  extends AbstractActionMenuHandler implements BackgroundTaskComplete
{
  /**
   * Task codes stored through setCurrentTask. windowClosed acts only on TASK_RESET_CONFIGURATION.
   */
  public final static int TASK_DOWNLOAD_ESM_FIRMWARE  = 0;
  public final static int TASK_PERSISTENT_RESERVATIONS = 1;
  public final static int TASK_GATHER_SUPPORT_DATA    = 2;
  public final static int TASK_CAPTURE_STATE_DATA     = 3;
  public final static int TASK_RESET_CONFIGURATION    = 4;
  public final static int TASK_READ_LINK_STATUS       = 5;

  /**
   * Each string equals the name of one action method in this class.
   */
  public final static String DOWNLOAD_ESM_FIRMWARE    = "downloadESMFirmware";
  public final static String PERSISTENT_RESERVATIONS  = "getPersistentReservations";
  public final static String GATHER_SUPPORT_DATA      = "gatherSupportData";
  public final static String CAPTURE_STATE_DATA       = "stateCapture";
  public final static String RESET_CONFIGURATION      = "clearConfig";
  public final static String READ_LINK_STATUS         = "readLinkStatusDiagnostics";

  /**
   * Created on first use by showBusyWindow and reused after that.
   */
  private BusyWindow m_BusyWindow;
  private JFrame m_Parent;
  StorageArrayFacade m_StorageArrayFacade;
  private AMWConfirmationBox m_CurrentConfirmationBox = null;
  private HelpBroker m_HelpBroker;


  public AdvancedMenuHandler(JFrame parent, StorageArrayFacade facade,HelpBroker helpBroker)
  {
    m_Parent = parent;
    m_StorageArrayFacade = facade;
    m_HelpBroker = helpBroker;
  }


////////////////////////////////////////////////////////////////////////////////
////
//// Base class Method
////
  public void downloadESMFirmware()
  {
    new ESMDownloadDialog(m_Parent,m_StorageArrayFacade,m_HelpBroker).setVisible(true);
  }

  public void getPersistentReservations()
  {
    new PersistentReservationsDialog(m_Parent,m_StorageArrayFacade,m_HelpBroker).setVisible(true);
  }

  public void gatherSupportData()
  {
    new GatherSupportDataUI(m_Parent,m_StorageArrayFacade,m_HelpBroker).setVisible(true);
  }

  public void stateCapture()
  {
    new StateCaptureUI(m_Parent,m_StorageArrayFacade,m_HelpBroker).setVisible(true);
  }
  
  public void readLinkStatusDiagnostics()
  {
    new RLSDiagDialog(m_Parent,m_StorageArrayFacade,m_HelpBroker).setVisible(true);
  }

  public void clearConfig()
  {
    //
    // Setup the information in the task so after the user answers the
    // ConfirmationDialog we can reference it from within windowClosed()
    //
    setCurrentTask(TASK_RESET_CONFIGURATION);
    // Both values must be set before the dialog is shown, because windowClosed reads the task back
    // once the dialog closes.
    setCurrentTaskDescription(RESET_CONFIGURATION);
    ConfirmationDialog dialog = new ConfirmationDialog(
                                       m_Parent,
                                       Resource.getString("RESET_CONFIG_DIALOG_TITLE"),
                                       Resource.getString("MB_RESET_CONFIG_DIALOG_TEXT1"),
                                       UIManager.getIcon("OptionPane.warningIcon"),
                                       "reset_config",
                                       m_HelpBroker);
    // Registering this handler routes the dialog's close to windowClosed, where the confirmed task
    // is carried out.
    dialog.addWindowListener(this);
    dialog.setVisible(true);
  }

////////////////////////////////////////////////////////////////////////////////
////
//// Private Methods
////
  private void resetConfig()
  {
    showBusyWindow();
  
    // This handler is passed in as the BackgroundTaskComplete for the clear that performOp runs.
    new BackgroundTask(this)
      {
        public void performOp()
                    throws ManagementOperationFailedException
        {
           m_StorageArrayFacade.clearSAConfiguration();
        }
      }.start();
  }

  /**
   * Hides the busy window that resetConfig showed.
   */
  public void done()
  {
    hideBusyWindow();
  }

  public void handleException(Exception excp)
  {
    //
    // Hide the busy icon.
    //
    hideBusyWindow();

    // Management failures get the facade-aware dialog. Any other exception is shown with its
    // toString and the reset operation message.
    if (excp instanceof ManagementOperationFailedException)
    {
      //
      // Display a pop-up message indicating the error.
      //
      ManagementOperationFailedException mofe =
                (ManagementOperationFailedException) excp;
      ExceptionHandler.showDialog(m_Parent, mofe,
      		                        m_StorageArrayFacade);
    }
    else
    {
      //
      // Display a pop-up message indicating the error.
      //
      ExceptionHandler.showDialog(m_Parent, excp, excp.toString(),
                                  Resource.getString("MB_RESET_OP_MESSAGE"),
                                  m_StorageArrayFacade);
    }
  }

    //
    // Show the busy icon.
    //
  private void showBusyWindow() {
    // Created against the parent frame on first use. toFront raises it above the other windows
    // each time it is shown.
    if (m_BusyWindow == null) {
        m_BusyWindow = new BusyWindow(m_Parent);
    }
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }
  private void hideBusyWindow() {
    // Does nothing if the busy window was never created, as when windowClosed runs before any
    // reset has started.
    if (m_BusyWindow != null) {
        m_BusyWindow.setVisible(false);
    }
  }

  /**
   * Finishes processing any task that was waiting on user confirmation.
   *
   * @param e The WindowEvent generated when the ConfirmationDialog closes.
   */
  public void windowClosed(WindowEvent e)
  {
    hideBusyWindow();
    // The cast holds because clearConfig is the only place in this class that adds this handler as
    // a window listener.
    ConfirmationDialog confirmDlg = (ConfirmationDialog) e.getSource();

    //
    // See if the user wants to perform the current task.
    //
    if (confirmDlg.wasConfirmed() == true)
    {
      //
      // Now perform the current task.
      //
      switch(getCurrentTask())
      {
        // Only the reset task is carried out here. A dialog that was not confirmed skips the
        // switch entirely.
        case TASK_RESET_CONFIGURATION :
          resetConfig();
          break;
        default :
          // Any other task code is only traced.
          Trace.println(79,
                        "AdvancedMenuHandler: Unknown task for ConfirmationDialog.");
          break;
      }
    }
  }
}
