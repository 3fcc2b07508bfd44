/*
 * Handles drive menu commands, each acting on the drives in the saved selection event. Viewing
 * commands open a dialog or a locate action directly. Fail, revive and initialize record a task
 * number and description and show a ConfirmationDialog. When that dialog closes confirmed, they
 * run the facade call for each selected drive in a BackgroundTask behind a busy window.
 * Reconstruction uses an AMWConfirmationBox instead, whose action event starts the work. Tasks
 * given this handler report back through done or handleException; both hide the busy window, and
 * handleException also shows the error under the recorded task description.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.Locate;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.toolsbroker.CollectDriveDataDialog;
import zaltevo.v0912api01.sam.toolsbroker.ParallelDriveDownloadWizard;
import zaltevo.v0912api01.sam.toolsbroker.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v0912api01.sam.toolsbroker.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.symbol.TrayRef;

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
   * Each command string equals the name of one public method below.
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
  private JFrame m_Parent;
  StorageArrayFacade m_Facade;
  private HelpBroker m_HelpBroker;
  private BusyWindow m_BusyWindow;
  /**
   * Kept so reconstructDrive can hand the box opened by startReconstructDrive to its background
   * task.
   */
  private AMWConfirmationBox m_CurrentConfirmationBox;
  /**
   * These values are stored by setCurrentTask; actionPerformed and windowClosed switch on the same
   * values, written there as literals.
   */
  public static final int TASK_FAIL_DRIVE = 1;
  public static final int TASK_REVIVE_DRIVE = 2;
  public static final int TASK_RECONSTRUCT_DRIVE = 3;
  public static final int TASK_INITIALIZE_DRIVE = 4;
  
  public DriveMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker hb)
  {
    this.m_Parent = parent;
    this.m_Facade = facade;
    this.m_HelpBroker = hb;
  }
  
  /**
   * Called by the reconstruction confirmation box. A "Closed" command (matched ignoring case)
   * means the box was dismissed; any other command starts reconstruction, but only when the
   * current task is 3.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getActionCommand().equalsIgnoreCase("Closed")) {
      return;
    }
    switch (getCurrentTask())
    {
    case 3: 
      reconstructDrive();
      break;
    default: 
      Trace.println(8, "Unknown task for ConfirmationBox.");
    }
  }
  
  /**
   * Runs when a ConfirmationDialog registered by a start method closes. Nothing happens unless the
   * user confirmed; then the task number stored by that start method picks the operation. Task 3
   * is absent because reconstruction goes through actionPerformed.
   */
  public void windowClosed(WindowEvent e)
  {
    if (((ConfirmationDialog)e.getSource()).wasConfirmed()) {
      switch (getCurrentTask())
      {
      case 1: 
        failDrive();
        break;
      case 2: 
        reviveDrive();
        break;
      case 4: 
        initializeDrive();
        break;
      default: 
        Trace.println(8, "Unknown task for ConfirmationDialog.");
      }
    }
  }
  
  /**
   * Completion callback of the background tasks started with this handler; only the busy window
   * has to be taken down.
   */
  public void done()
  {
    hideBusyWindow();
  }
  
  /**
   * Error callback of those tasks. A ManagementOperationFailedException goes to its own dialog
   * form; any other exception is shown with its toString text. Both are labelled with the current
   * task description.
   */
  public void handleException(Exception ex)
  {
    JFrame parent = this.m_Parent;
    hideBusyWindow();
    if ((ex instanceof ManagementOperationFailedException)) {
      ExceptionHandler.showDialog(parent, (ManagementOperationFailedException)ex, getCurrentTaskDescription(), this.m_Facade);
    } else {
      ExceptionHandler.showDialog(parent, ex, ex.toString(), getCurrentTaskDescription(), this.m_Facade);
    }
  }
  
  public void locateDrive()
  {
    new Locate(this.m_Parent, this.m_Facade).locateDrive(((SelectionEvent)getSavedSelectionEvent()).getDrives());
  }
  
  public void locateDriveTray()
  {
    // Drives that share a tray are collapsed, so each tray is passed to the locate call once.
    new Locate(this.m_Parent, this.m_Facade).locateDriveTray(getTrayRefsFromDriveList(((SelectionEvent)getSavedSelectionEvent()).getDrives()));
  }
  
  public void showHotSpareCoverage()
  {
    HotSpareOptionsDialog thisDialog = new HotSpareOptionsDialog(this.m_Parent, this.m_Facade, (SelectionEvent)getSavedSelectionEvent(), this.m_HelpBroker);
    thisDialog.setVisible(true);
  }
  
  public void showProperties()
  {
    // Only the first selected drive is shown, even when several are selected.
    DriveProperties driveProperties = new DriveProperties(this.m_Parent, ((SelectionEvent)getSavedSelectionEvent()).getDrives()[0], this.m_HelpBroker);
    driveProperties.setVisible(true);
  }
  
  public void startFailDrive()
  {
    setCurrentTask(1);
    setCurrentTaskDescription(Resource.getString("OPERATION_FAIL_DRIVE"));
    String text;
    // Only the first selected drive decides the warning text; if it is available, the
    // unassigned-drive wording is used.
    if (((SelectionEvent)getSavedSelectionEvent()).getDrives()[0].getAvailable()) {
      text = new String(Resource.getString("MB_FAIL_UNASSIGNED_DRIVE_TEXT"));
    } else {
      text = new String(Resource.getString("MB_FAIL_DRIVE_TEXT"));
    }
    ConfirmationDialog confirm = new ConfirmationDialog(this.m_Parent, Resource.getString("MB_FAIL_DRIVE_TITLE"), text, UIManager.getIcon("OptionPane.warningIcon"));
    



    // The dialog's close event, not the return from setVisible, triggers the operation through
    // windowClosed.
    confirm.addWindowListener(this);
    confirm.setVisible(true);
  }
  
  public void startReviveDrive()
  {
    setCurrentTask(2);
    setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_DRIVE"));
    ConfirmationDialog confirm = new ConfirmationDialog(this.m_Parent, Resource.getString("MB_REVIVE_DRIVE_TITLE"), Resource.getString("MB_REVIVE_DRIVE_TEXT"), UIManager.getIcon("OptionPane.warningIcon"));
    



    confirm.addWindowListener(this);
    confirm.setVisible(true);
  }
  
  public void startReconstructDrive()
  {
    setCurrentTask(3);
    setCurrentTaskDescription(Resource.getString("OPERATION_RECONSTRUCT_DRIVE"));
    this.m_CurrentConfirmationBox = new AMWConfirmationBox(this.m_Parent, Resource.getString("MB_RECONSTRUCT_DRIVE_TITLE"), Resource.getString("MB_RECONSTRUCT_DRIVE_TEXT"), Resource.getIcon(getClass(), "MB_ICON_DRIVE_RECONSTRUCT"), 8, 11, this.m_Facade);
    


    // The box reports its result to actionPerformed, which calls reconstructDrive.
    this.m_CurrentConfirmationBox.setActionListener(this);
    this.m_CurrentConfirmationBox.setVisible(true);
  }
  
  public void startInitializeDrive()
  {
    setCurrentTask(4);
    setCurrentTaskDescription(Resource.getString("OPERATION_INITIALIZE_DRIVE"));
    ConfirmationDialog confirm = new ConfirmationDialog(this.m_Parent, Resource.getString("MB_INIT_DRIVE_TITLE"), Resource.getString("MB_INIT_DRIVE_TEXT"), UIManager.getIcon("OptionPane.warningIcon"));
    





    confirm.addWindowListener(this);
    confirm.setVisible(true);
  }
  
  public void downloadDriveFirmware()
  {
    new ParallelDriveDownloadWizard(this.m_Parent, this.m_Facade, this.m_HelpBroker).setVisible(true);
  }
  
  public void showDriveChannelsDialog()
  {
    new DriveChannelSummaryDialog(this.m_Parent, this.m_Facade, this.m_HelpBroker).setVisible(true);
  }
  
  public void runDriveDiagnostics()
  {
    new CollectDriveDataDialog(this.m_Parent, this.m_Facade, this.m_HelpBroker).setVisible(true);
  }
  
  public void showUnreadableSectors()
  {
    new UnreadableSectorsDialog(this.m_Parent, this.m_Facade, this.m_HelpBroker).setVisible(true);
  }
  
  private void failDrive()
  {
    // Captured here so the background thread works on this selection event even if
    // getSavedSelectionEvent later returns another.
    final SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
    showBusyWindow();
    new BackgroundTask(this)
    {
      public void performOp()
        throws ManagementOperationFailedException
      {
        // Drives are processed one by one in selection order; an exception from the facade ends
        // the loop, so later drives are left unchanged.
        for (int i = 0; i < savedSelectionEvent.getDrives().length; i++) {
          DriveMenuHandler.this.m_Facade.setDriveToFailed(savedSelectionEvent.getDrives()[i]);
        }
      }
    }.start();
  }
  
  private void reviveDrive()
  {
    final SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
    showBusyWindow();
    new BackgroundTask(this)
    {
      public void performOp()
        throws ManagementOperationFailedException
      {
        for (int i = 0; i < savedSelectionEvent.getDrives().length; i++) {
          DriveMenuHandler.this.m_Facade.setDriveToOptimal(savedSelectionEvent.getDrives()[i]);
        }
      }
    }.start();
  }
  
  private void reconstructDrive()
  {
    final SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
    // Unlike the other operations, no busy window is shown, and the task is given the confirmation
    // box rather than this handler as its completion target.
    new BackgroundTask(this.m_CurrentConfirmationBox)
    {
      public void performOp()
        throws ManagementOperationFailedException
      {
        for (int i = 0; i < savedSelectionEvent.getDrives().length; i++) {
          DriveMenuHandler.this.m_Facade.startDriveReconstruction(savedSelectionEvent.getDrives()[i]);
        }
      }
    }.start();
  }
  
  private void initializeDrive()
  {
    final SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
    showBusyWindow();
    new BackgroundTask(this)
    {
      public void performOp()
        throws ManagementOperationFailedException
      {
        for (int i = 0; i < savedSelectionEvent.getDrives().length; i++) {
          DriveMenuHandler.this.m_Facade.initializeDrive(savedSelectionEvent.getDrives()[i]);
        }
      }
    }.start();
  }
  
  private TrayRef[] getTrayRefsFromDriveList(DriveInfo[] drives)
  {
    // Keeps first-seen order and drops duplicates through contains, which uses equals. Drives in
    // trays A, A, B give [A, B]; an empty drive array gives an empty result.
    ArrayList trayRefs = new ArrayList();
    for (int i = 0; i < drives.length; i++)
    {
      TrayRef curTrayRef = drives[i].getPhysicalLocation().getTrayRef();
      if (!trayRefs.contains(curTrayRef)) {
        trayRefs.add(curTrayRef);
      }
    }
    TrayRef[] trayRefsToReturn = new TrayRef[trayRefs.size()];
    trayRefs.toArray(trayRefsToReturn);
    return trayRefsToReturn;
  }
  
  private void showBusyWindow()
  {
    // Created once on first use, then reused and brought to the front for each later task.
    if (this.m_BusyWindow == null) {
      this.m_BusyWindow = new BusyWindow(this.m_Parent);
    }
    this.m_BusyWindow.setVisible(true);
    this.m_BusyWindow.toFront();
  }
  
  private void hideBusyWindow()
  {
    // Does nothing if no busy window has been created yet.
    if (this.m_BusyWindow != null) {
      this.m_BusyWindow.setVisible(false);
    }
  }
}
