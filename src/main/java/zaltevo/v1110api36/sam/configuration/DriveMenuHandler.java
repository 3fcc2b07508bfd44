package zaltevo.v1110api36.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.advanced.CollectDriveDataDialog;
import zaltevo.v1110api36.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v1110api36.sam.advanced.ReplaceDriveDialog;
import zaltevo.v1110api36.sam.advanced.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v1110api36.sam.advanced.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v1110api36.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1110api36.sam.drivesecurity.ConfirmSecureEraseDialog;
import zaltevo.v1110api36.sam.drivesecurity.UnlockDrivesDialogPanel;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.LocationInfo;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.TrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.util.AMWConfirmationBox;
import zaltevo.v1110api36.sam.util.ConfirmationDialog;
import zaltevo.v1110api36.sam.util.ExceptionHandler;
import zaltevo.v1110api36.sam.util.SelectionEvent;
import zaltevo.v1110api36.shared.BackgroundTask;
import zaltevo.v1110api36.shared.BackgroundTaskComplete;
import zaltevo.v1110api36.shared.BusyWindow;
import zaltevo.v1110api36.shared.ConfirmationBox;
import zaltevo.v1110api36.shared.Locate;
import zaltevo.v1110api36.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Handles the actions of the drive menu. When a menu item is selected, the resulting event is handled here.
 * 
 */
public class DriveMenuHandler extends AbstractActionMenuHandler implements ActionListener, BackgroundTaskComplete
{
  // These are handled by wrapper methods implemented in this class.

  /**
   * Indicates that the user wishes to locate a selected drive. Will be mapped to the locateDrive() operation.
   */
  public static final String LOCATE_DRIVE = "locateDrive";

  /**
   * Indicates that the user wishes to locate the selected drive's tray(s). Will be mapped to the locateDriveTray()
   * operation.
   */
  public static final String LOCATE_DRIVE_TRAY = "locateDriveTray";

  /**
   * Mapped to the showHotSpareCoverage() operation.
   */
  public static final String HOT_SPARE_COVERAGE = "showHotSpareCoverage";

  /**
   * Indicates that the user wishes to fail the selected drive(s). Will be mapped to the startFailDrive() operation.
   */
  public static final String FAIL_DRIVE = "startFailDrive";

  /**
   * Indicates that the user wishes to revive(or resurrect) the selected drive(s). Will be mapped to the startReviveDrive()
   * operation.
   */
  public static final String REVIVE_DRIVE = "startReviveDrive";

  /**
   * Indicates that the user wishes to reconstruct the selected drive(s). Will be mapped to the startReconstructDrive()
   * operation.
   */
  public static final String RECONSTRUCT_DRIVE = "startReconstructDrive";

  /**
   * Indicates that the user wishes to initialize the drive(s). Will be mapped to the startInitializeDrive() operation.
   */
  public static final String INITIALIZE_DRIVE = "startInitializeDrive";

  /**
   * Indicates that the user wishes to start the drive firmware download wizard.
   */
  public static final String DOWNLOAD_FIRMWARE = "downloadDriveFirmware";

  /**
   * Mapped to the showDriveChannelsDialog() operation.
   */
  public static final String DRIVE_CHANNELS = "showDriveChannelsDialog";

  /**
   * Mapped to the runDriveDiagnosticsAll() operation.
   */
  public static final String RUN_DRIVE_DIAGNOSTICS_ALL = "runDriveDiagnosticsAll";

  /**
   * Mapped to the runDriveDiagnosticsSingle() operation.
   */
  public static final String RUN_DRIVE_DIAGNOSTICS_SINGLE = "runDriveDiagnosticsSingle";

  /**
   * Indicates that the user wishes to view the unreadable sectors on any of the drives. Will be mapped to the
   * showUnreadableSectors() operation.
   */
  public static final String UNREADABLE_SECTORS = "showUnreadableSectors";

  /**
   * Will be mapped to the replaceDrive() operation.
   */
  public static final String REPLACE_DRIVE = "replaceDrive";

  /**
   * Will be mapped to the secureErase() operation.
   */
  public static final String SECURE_ERASE = "secureErase";

  /**
   * Will be mapped to the unlockDrive() operation.
   */
  public static final String UNLOCK_DRIVE = "unlockDrive";

  // Constants for the currentTask variable.
  /**
   * Currently set when this class has opened a confirmation window to fail a drive.
   */
  public static final int TASK_FAIL_DRIVE = 1;

  /**
   * Currently set when this class has opened a confirmation window to revive a drive.
   */
  public static final int TASK_REVIVE_DRIVE = 2;

  /**
   * Currently set when this class has opened a confirmation window to reconstruct a drive.
   */
  public static final int TASK_RECONSTRUCT_DRIVE = 3;

  /**
   * Currently set when this class has opened a confirmation window to initialize a drive.
   */
  public static final int TASK_INITIALIZE_DRIVE = 4;

  /**
   * The parent initially passed in to the constructor. The frame where the menu belongs.
   */
  private JFrame m_Parent;

  /**
   * The facade passed in to the constructor.
   */
  private StorageArrayFacade m_Facade;

  /**
   * The helpBroker passed in to the constructor.
   */
  private HelpBroker m_HelpBroker;

  /**
   * Used to indicate that the program is busy.
   */
  private BusyWindow m_BusyWindow;

  /**
   * The confirmation box shown for drive reconstruction.
   */
  private ConfirmationBox m_CurrentConfirmationBox;

  /**
   * The array of selected drives. Refreshed from the facade when an operation is started and used once the user has
   * confirmed it.
   */
  private DriveInfo[] m_SelectedDriveInfos;

  /**
   * Constructor
   * 
   * @param parent
   *          : the JFrame where the menu is located
   * @param facade
   *          : the storage array facade
   * @param helpBroker
   *          : the help broker for the dialogs
   */
  public DriveMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
  {
    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
  }

  /**
   * The user has made a choice in a confirmation box. Perform the operation based on the confirmation.
   * 
   * @param actionEvent
   *          An ActionEvent created by the user confirmation from a ConfirmationBox.
   */
  public void actionPerformed(ActionEvent actionEvent)
  {
    if (actionEvent.getActionCommand().equalsIgnoreCase("Closed"))
    {
      return;
    }

    switch (getCurrentTask())
    {
      case TASK_RECONSTRUCT_DRIVE:
        reconstructDrive();
        break;
      default:
        Trace.println(8, Level.INFO, "Unknown task for AMWConfirmationBox.");
    }
  }

  /**
   * A modal dialog about to be closed.
   * 
   * @param windowEvent
   *          The WindowEvent passed in to the method. For handling, the getSource() method is called on it and typecasted to
   *          a ConfirmationDialog reference. If the dialog was not confirmed then the method does nothing.
   */
  public void windowClosed(WindowEvent windowEvent)
  {
    ConfirmationDialog closingDialog = (ConfirmationDialog)windowEvent.getSource();
    if (closingDialog.wasConfirmed())
    {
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
          Trace.println(8, Level.INFO, "Unknown task for ConfirmationDialog.");
      }
    }
  }

  /**
   * Called when the background task completes. Hides the busy window.
   */
  public void done()
  {
    hideBusyWindow();
  }

  /**
   * If a background task throws an exception then this method is called to handle it. The method displays the error
   * dialog.
   * 
   * @param exception
   *          the exception thrown by the background task
   */
  public void handleException(Exception exception)
  {
    Window contextFrame = m_Parent;
    hideBusyWindow();

    if (exception instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;

      // A return code value of 30 is not reported here
      if (mofException.getSymbolReturnCodeValue() != 30)
      {
        ExceptionHandler.showDialog(contextFrame, mofException, getCurrentTaskDescription(), m_Facade);
      }
    }
    else
    {
      ExceptionHandler.showDialog(contextFrame, exception, exception.toString(), getCurrentTaskDescription(), m_Facade);
    }
  }

  /**
   * Locate the selected drives.
   */
  public void locateDrive()
  {
    Locate locator = new Locate(m_Parent, m_Facade);
    locator.locateDrive(((SelectionEvent)getSavedSelectionEvent()).getDrives());
  }

  /**
   * Locate the trays of the selected drives.
   */
  public void locateDriveTray()
  {
    Locate locator = new Locate(m_Parent, m_Facade);
    locator.locateTray(getTrayInfosFromDriveList(((SelectionEvent)getSavedSelectionEvent()).getDrives()));
  }

  /**
   * Show Hot Spare Coverage.
   */
  public void showHotSpareCoverage()
  {
    (new HotSpareOptionsDialog(m_Parent, m_Facade, (SelectionEvent)getSavedSelectionEvent(), m_HelpBroker)).setVisible(true);
  }

  /**
   * Mark the currently selected drives as failed
   */
  public void startFailDrive()
  {
    setCurrentTask(TASK_FAIL_DRIVE);
    setCurrentTaskDescription(Resource.getString("OPERATION_FAIL_DRIVE"));

    m_SelectedDriveInfos = refreshSelectedDriveInfos(false);

    if (m_SelectedDriveInfos.length == 0)
    {
      Trace.println(79, Level.WARNING, "DriveMenuHandler.startFailDrive" + " - there are no selected drives present");
      return;
    }

    String messageText;

    if (m_SelectedDriveInfos[0].getAvailable())
    {
      messageText = new String(Resource.getString("MB_FAIL_UNASSIGNED_DRIVE_TEXT"));
    }
    else
    {
      messageText = new String(Resource.getString("MB_FAIL_DRIVE_TEXT"));
    }

    ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource.getString("MB_FAIL_DRIVE_TITLE"), messageText, UIManager.getIcon("OptionPane.warningIcon"));
    confirmationDialog.addWindowListener(this);
    confirmationDialog.setVisible(true);
  }

  /**
   * Attempt to revive the selected failed drives
   */
  public void startReviveDrive()
  {
    setCurrentTask(TASK_REVIVE_DRIVE);
    setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_DRIVE"));

    m_SelectedDriveInfos = refreshSelectedDriveInfos(false);

    if (m_SelectedDriveInfos.length == 0)
    {
      Trace.println(79, Level.WARNING, "DriveMenuHandler.startReviveDrive" + " - there are no selected drives present");
      return;
    }

    ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource.getString("MB_REVIVE_DRIVE_TITLE"), Resource.getString("MB_REVIVE_DRIVE_TEXT"), UIManager
        .getIcon("OptionPane.warningIcon"));
    confirmationDialog.addWindowListener(this);
    confirmationDialog.setVisible(true);
  }

  /**
   * Show the confirmation box for reconstructing the selected drives.
   */
  public void startReconstructDrive()
  {
    setCurrentTask(TASK_RECONSTRUCT_DRIVE);
    setCurrentTaskDescription(Resource.getString("OPERATION_RECONSTRUCT_DRIVE"));

    m_SelectedDriveInfos = refreshSelectedDriveInfos(false);

    if (m_SelectedDriveInfos.length == 0)
    {
      Trace.println(79, Level.WARNING, "DriveMenuHandler.startReconstructDrive" + " - there are no selected drives present");
      return;
    }

    m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource.getString("MB_RECONSTRUCT_DRIVE_TITLE"), Resource
        .getString("MB_RECONSTRUCT_DRIVE_TEXT"), Resource.getIcon("MB_ICON_DRIVE_RECONSTRUCT"), 8,
        11, m_Facade);
    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);
  }

  /**
   * Initialize a drive
   */
  public void startInitializeDrive()
  {
    setCurrentTask(TASK_INITIALIZE_DRIVE);
    setCurrentTaskDescription(Resource.getString("OPERATION_INITIALIZE_DRIVE"));

    m_SelectedDriveInfos = refreshSelectedDriveInfos(false);

    if (m_SelectedDriveInfos.length == 0)
    {
      Trace.println(79, Level.WARNING, "DriveMenuHandler.startInitializeDrive" + " - there are no selected drives present");
      return;
    }

    ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource.getString("MB_INIT_DRIVE_TITLE"), Resource.getString("MB_INIT_DRIVE_TEXT"), UIManager
        .getIcon("OptionPane.warningIcon"));
    confirmationDialog.addWindowListener(this);
    confirmationDialog.setVisible(true);
  }

  /**
   * Show the parallel download drive firmware dialog.
   */
  public void downloadDriveFirmware()
  {
    (new ParallelDriveDownloadWizard(m_Parent, m_Facade, m_HelpBroker, false)).setVisible(true);
  }

  /**
   * Show the drive channels Summary dialog.
   */
  public void showDriveChannelsDialog()
  {
    (new DriveChannelSummaryDialog(m_Parent, m_Facade, m_HelpBroker)).setVisible(true);
  }

  /**
   * Collect drive diagnostic data for all drives in the system.
   */
  public void runDriveDiagnosticsAll()
  {
    (new CollectDriveDataDialog(m_Parent, m_Facade, null, m_HelpBroker)).setVisible(true);
  }

  /**
   * Collect drive diagnostic data for only the drives that are currently selected.
   */
  public void runDriveDiagnosticsSingle()
  {
    (new CollectDriveDataDialog(m_Parent, m_Facade, refreshSelectedDriveInfos(false), m_HelpBroker)).setVisible(true);
  }

  /**
   * Show the unreadable sectors dialog.
   */
  public void showUnreadableSectors()
  {
    (new UnreadableSectorsDialog(m_Parent, m_Facade, m_HelpBroker)).setVisible(true);
  }

  /**
   * Fail the selected drives in a background task while the busy window is shown.
   */
  private void failDrive()
  {
    showBusyWindow();
    (new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        for (int i = 0; i < m_SelectedDriveInfos.length; i++)
        {
          m_Facade.setDriveToFailed(m_SelectedDriveInfos[i]);
        }
      }
    }).start();
  }

  /**
   * Show the replace drive dialog for the volume group of the selected drives. Drives that have been 'logically' removed
   * (that is, not physically present in the system) are included in the drive selection. If the selected drives do not
   * belong to the same volume group a message is shown instead.
   * 
   */
  public void replaceDrive()
  {
    DriveInfo[] selectedDriveInfos;

    VolumeGroupInfo commonVGInfo = null;

    int commonSequenceNum = 0;

    boolean commonVolumeGroupFound = true;

    selectedDriveInfos = refreshSelectedDriveInfos(true);

    if (selectedDriveInfos.length == 0)
    {
      Trace.println(79, Level.WARNING, "DriveMenuHandler.replaceDrive" + " - there are no selected drives present");
      return;
    }

    commonVGInfo = selectedDriveInfos[0].getVolumeGroupInfo();
    if (commonVGInfo == null)
    {
      DriveInfo[] tempDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfosAtTraySlot(
          selectedDriveInfos[0].getLocationInfo().getTrayInfo().getTrayId(), selectedDriveInfos[0].getLocationInfo().getSlot());
      if (tempDriveInfos.length > 0 && tempDriveInfos[0].getVolumeGroupInfo() != null)
      {
        commonVGInfo = tempDriveInfos[0].getVolumeGroupInfo();
      }
    }
    if (commonVGInfo != null)
    {
      commonSequenceNum = commonVGInfo.getSequenceNum();
    }
    commonVolumeGroupFound = commonVGInfo != null;

    for (int loop = 1; commonVolumeGroupFound && loop < selectedDriveInfos.length; loop++)
    {
      VolumeGroupInfo loopVGInfo = selectedDriveInfos[loop].getVolumeGroupInfo();
      if (loopVGInfo == null || loopVGInfo.getSequenceNum() != commonSequenceNum)
      {
        commonVolumeGroupFound = false;
        break;
      }
    }

    if (commonVolumeGroupFound)
    {
      (new ReplaceDriveDialog(m_Parent, m_Facade, commonVGInfo, m_HelpBroker)).setVisible(true);
    }
    else
    {
      (new MessagePanel(Resource.getString("MB_UNABLE_REPLACE_DRIVE_TITLE"), Resource.getString("MB_UNABLE_REPLACE_DRIVE_TEXT"),
          3, 3, false)).showDialog(m_Parent, true);
    }
  }

  /**
   * Call the secure erase prompts and secure erase dialog.
   */
  public void secureErase()
  {
    new ConfirmSecureEraseDialog(m_Parent, m_Facade, m_HelpBroker, ((SelectionEvent)getSavedSelectionEvent()).getDrives());
  }

  /**
   * Launch the unlock drives dialog.
   */
  public void unlockDrive()
  {
    callUnlockDrivesDialog();
  }

  private void callUnlockDrivesDialog()
  {
    (new UnlockDrivesDialogPanel(m_Parent, m_Facade, m_HelpBroker, false)).showDialog(m_Parent, true);
  }

  /**
   * Attempt to revive the selected drives in a background task while the busy window is shown.
   */
  private void reviveDrive()
  {
    showBusyWindow();
    (new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        for (int i = 0; i < m_SelectedDriveInfos.length; i++)
        {
          m_Facade.setDriveToOptimal(m_SelectedDriveInfos[i]);
        }
      }
    }).start();
  }

  /**
   * Start the reconstruction operation.
   */
  private void reconstructDrive()
  {
    (new BackgroundTask(m_CurrentConfirmationBox)
    {

      public void performOp() throws ManagementOperationFailedException
      {
        for (int i = 0; i < m_SelectedDriveInfos.length; i++)
        {
          m_Facade.startDriveReconstruction(m_SelectedDriveInfos[i]);
        }
      }
    }).start();
  }

  /**
   * Start the initialization operation.
   */
  private void initializeDrive()
  {
    showBusyWindow();
    (new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        for (int i = 0; i < m_SelectedDriveInfos.length; i++)
        {
          m_Facade.initializeDrive(m_SelectedDriveInfos[i]);
        }
      }
    }).start();
  }

  /**
   * Get the distinct trays of the drives in the drive list. Example: Passed in 2 drives from different or the same trays.
   * Returns TrayInfo of one or two trays.
   * 
   * @param driveList
   *          Drive info list
   * @return array containing TrayInfo objects of the involved trays
   */
  private TrayInfo[] getTrayInfosFromDriveList(DriveInfo[] driveList)
  {
    ArrayList<TrayInfo> storeList = new ArrayList<TrayInfo>();

    for (int i = 0; i < driveList.length; i++)
    {
      TrayInfo trayInfo = driveList[i].getLocationInfo().getTrayInfo();
      if (!storeList.contains(trayInfo))
      {
        storeList.add(trayInfo);
      }
    }

    TrayInfo[] retval = new TrayInfo[storeList.size()];
    storeList.toArray(retval);

    return retval;
  }

  /*
   * Display the busy window. Allocate/reuse as needed.
   */
  private void showBusyWindow()
  {
    if (m_BusyWindow == null)
    {
      m_BusyWindow = new BusyWindow(m_Parent);
    }
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  /*
   * Hide the busy window.
   */
  private void hideBusyWindow()
  {
    if (m_BusyWindow != null)
    {
      m_BusyWindow.setVisible(false);
    }
  }

  /**
   * Converts the drives of the saved selection event to the current StorageArray drive objects. Converting from selection
   * back to UI layer objects reduces the potential to reference stale data.
   * 
   * @param checkIfRemoved
   *          whether a removed drive is taken when no drive is present at a tray slot
   * @return an array of DriveInfo objects. The caller should check the length of the returned array. Can return (0) if there
   *         are no selected drives.
   */
  private DriveInfo[] refreshSelectedDriveInfos(boolean checkIfRemoved)
  {
    StorageArrayInfo pTheArray = m_Facade.getStorageArrayInfo();

    ArrayList<DriveInfo> driveArray = new ArrayList<DriveInfo>();

    DriveInfo[] clientDriveInfos = ((SelectionEvent)getSavedSelectionEvent()).getDrives();

    int tray;
    int slot;
    DriveInfo driveInfo;
    LocationInfo locationInfo;

    for (int i = 0; i < clientDriveInfos.length; i++)
    {
      locationInfo = clientDriveInfos[i].getLocationInfo();
      if (locationInfo.getTrayInfo() != null && locationInfo.getTrayInfo().getTrayId() >= 0)
      {
        tray = locationInfo.getTrayInfo().getTrayId();
        slot = locationInfo.getSlot();
        driveInfo = pTheArray.getDriveInfoAtTraySlot(tray, slot);

        if (driveInfo == null && checkIfRemoved)
        {
          DriveInfo[] tempDriveInfo = pTheArray.getRemovedDriveInfosAtTraySlot(tray, slot);
          if (tempDriveInfo.length > 0)
          {
            driveInfo = tempDriveInfo[0];
          }
        }
        if (driveInfo != null)
        {
          driveArray.add(driveInfo);
        }

      }
    }

    DriveInfo[] returnDriveInfos = new DriveInfo[driveArray.size()];
    driveArray.toArray(returnDriveInfos);

    return returnDriveInfos;
  }

}
