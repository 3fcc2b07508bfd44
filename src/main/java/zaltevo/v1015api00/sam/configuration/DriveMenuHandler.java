/*
 * Handles the drive menu commands of a storage array window. Each public action method works from
 * the drive selection saved by the base handler, and either opens a dialog or starts an operation
 * on the selected drives. Fail, revive and initialize each record a task id and description,
 * refresh the selection into m_SelectedDriveInfos and show a ConfirmationDialog. When that dialog
 * closes confirmed, windowClosed picks the operation, shows a busy window and runs a
 * BackgroundTask that calls the facade once per drive; done and handleException hide the window
 * again. Reconstruct instead uses an AMWConfirmationBox whose action event starts the task. The
 * task id, description and drive array are shared fields, so calling another start method before a
 * confirmation closes replaces them.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.advanced.CollectDriveDataDialog;
import zaltevo.v1015api00.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v1015api00.sam.advanced.ReplaceDriveDialog;
import zaltevo.v1015api00.sam.advanced.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v1015api00.sam.advanced.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v1015api00.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.LocationInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ConfirmationBox;
import zaltevo.v1015api00.shared.Locate;
import zaltevo.v1015api00.shared.MessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Each String action constant holds the exact name of a public method in this class, for example
 * DRIVE_PROPERTIES is "showProperties", so renaming a method means changing its constant too.
 */
public class DriveMenuHandler extends AbstractActionMenuHandler implements ActionListener, BackgroundTaskComplete
{
    public static final String LOCATE_DRIVE             = "locateDrive";
    public static final String LOCATE_DRIVE_TRAY        = "locateDriveTray";

    public static final String HOT_SPARE_COVERAGE       = "showHotSpareCoverage";

    public static final String DRIVE_PROPERTIES         = "showProperties";
    public static final String FAIL_DRIVE               = "startFailDrive";
    public static final String REVIVE_DRIVE             = "startReviveDrive";
    public static final String RECONSTRUCT_DRIVE        = "startReconstructDrive";
    public static final String INITIALIZE_DRIVE         = "startInitializeDrive";

    public static final String DOWNLOAD_FIRMWARE        = "downloadDriveFirmware";
    public static final String DRIVE_CHANNELS           = "showDriveChannelsDialog";
    public static final String RUN_DRIVE_DIAGNOSTICS    = "runDriveDiagnostics";
    public static final String UNREADABLE_SECTORS       = "showUnreadableSectors";
    
    public static final String REPLACE_DRIVE            = "replaceDrive";

    /**
     * Task ids are stored with setCurrentTask and checked after confirmation: ids 1, 2 and 4 are
     * handled in windowClosed, and id 3 is handled in actionPerformed.
     */
    public static final int TASK_FAIL_DRIVE             = 1;
    public static final int TASK_REVIVE_DRIVE           = 2;
    public static final int TASK_RECONSTRUCT_DRIVE      = 3;
    public static final int TASK_INITIALIZE_DRIVE       = 4;

    /**
     * Package-private so that the anonymous BackgroundTask subclasses below can call the facade on
     * it.
     */
    StorageArrayFacade      m_Facade;
    private JFrame          m_Parent;
    private HelpBroker      m_HelpBroker;
    private BusyWindow      m_BusyWindow;
    /**
     * Filled by the start methods and read by the background tasks when performOp runs, not when
     * the task is created.
     */
    DriveInfo[]             m_SelectedDriveInfos;
    /**
     * Holds the reconstruct confirmation box, which is also passed as the completion target of the
     * reconstruct task.
     */
    private ConfirmationBox m_CurrentConfirmationBox;

    public DriveMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * Receives actions from the AMWConfirmationBox registered in startReconstructDrive; a command
     * equal to "Closed" in any case does nothing.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equalsIgnoreCase("Closed"))
            return;

        // Only the reconstruct task is expected here; any other current task is just traced.
        switch (getCurrentTask())
        {
            case TASK_RECONSTRUCT_DRIVE:
                reconstructDrive();
                break;
            default:
                Trace.println(8,
                              "Unknown task for AMWConfirmationBox.");
                break;
        }
    }

    /**
     * Registered only on the ConfirmationDialog instances created by the start methods, which is
     * why the source can be cast; nothing happens when the dialog was not confirmed.
     */
    public void windowClosed(WindowEvent e)
    {
        if (((ConfirmationDialog)e.getSource()).wasConfirmed())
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
                    Trace.println(8,
                                  "Unknown task for ConfirmationDialog.");
                    break;
            }
        }
    }

    /**
     * Completion callback for tasks built with this handler as target; it only hides the busy
     * window and does not refresh the selection.
     */
    public void done()
    {
        hideBusyWindow();
    }
    
    public void handleException(Exception traceback)
    {        
        JFrame parent = m_Parent;
        // The busy window is hidden before any error dialog, so the error is not left behind it; a
        // return code 30 failure ends with just the window hidden.
        hideBusyWindow();
        if (traceback instanceof ManagementOperationFailedException )
        {
            ManagementOperationFailedException moe = (ManagementOperationFailedException) traceback;
            // return code 30 is not reported to the user
            if (moe.getSymbolReturnCodeValue() != 30)
            {  
                ExceptionHandler.showDialog(parent, moe,
                        getCurrentTaskDescription(),
                        m_Facade);
            }
        } else{
        	// Other exceptions are shown with their toString text as the message, together with
        	// the current task description.
        	ExceptionHandler.showDialog( parent,
                    traceback,
                    traceback.toString(),
                    getCurrentTaskDescription(),
                    m_Facade);
        }
    }    

    /////////////////////////////////////////////////////////////////////
    //
    // Menu actions


    public void locateDrive()
    {
        // Uses the drives from the saved selection as they are, without refreshing them against
        // the facade.
        new Locate(m_Parent, m_Facade).locateDrive(((SelectionEvent)getSavedSelectionEvent()).getDrives());
    }

    public void locateDriveTray()
    {
        // Locates the distinct trays that hold the selected drives rather than the drives
        // themselves.
        new Locate(m_Parent, m_Facade).locateTray(getTrayInfosFromDriveList(((SelectionEvent)getSavedSelectionEvent()).getDrives()));
    }

    public void showHotSpareCoverage()
    {
        HotSpareOptionsDialog dialog =
                new HotSpareOptionsDialog(m_Parent,
                                        m_Facade,
                                        (SelectionEvent)getSavedSelectionEvent(),
                                        m_HelpBroker);
        dialog.setVisible(true);
    }

    public void showProperties()
    {
        // Removed drives are included here, and only the first refreshed drive is shown.
        m_SelectedDriveInfos = refreshSelectedDriveInfos(true);
        DriveProperties d_props = new DriveProperties(m_Parent, m_SelectedDriveInfos[0], m_HelpBroker);
        d_props.setVisible(true);
    }

    public void startFailDrive()
    {
        String msgText;
        // The task id and description are set before the empty check, so handleException reports
        // this operation even if an earlier one ran last.
        setCurrentTask(TASK_FAIL_DRIVE);
        setCurrentTaskDescription(Resource.getString("OPERATION_FAIL_DRIVE"));
        // Removed drives are left out here, because the operation is applied to each drive that is
        // still in its slot.
        m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
        if (m_SelectedDriveInfos.length == 0)
        {
            Trace.println(79,
                          "DriveMenuHandler.startFailDrive - there are no selected drives present");
            return;
        }

        // The message text depends only on the first selected drive's available flag, even when
        // several drives are selected.
        if (m_SelectedDriveInfos[0].getAvailable())
            msgText = new String(Resource.getString("MB_FAIL_UNASSIGNED_DRIVE_TEXT"));
        else
            msgText = new String(Resource.getString("MB_FAIL_DRIVE_TEXT"));

        ConfirmationDialog confirmationBox = new ConfirmationDialog(m_Parent,
                                                                 Resource.getString("MB_FAIL_DRIVE_TITLE"),
                                                                 msgText,
                                                                 UIManager.getIcon("OptionPane.warningIcon"));
        // Confirmation comes back through windowClosed, which then calls failDrive.
        confirmationBox.addWindowListener(this);
        confirmationBox.setVisible(true);
    }

    public void startReviveDrive()
    {
        setCurrentTask(TASK_REVIVE_DRIVE);
        setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_DRIVE"));
        m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
        if (m_SelectedDriveInfos.length == 0)
        {
            Trace.println(79,
                          "DriveMenuHandler.startReviveDrive - there are no selected drives present");
            return;
        }

        ConfirmationDialog confirmationBox = new ConfirmationDialog(m_Parent,
                                                                 Resource.getString("MB_REVIVE_DRIVE_TITLE"),
                                                                 Resource.getString("MB_REVIVE_DRIVE_TEXT"),
                                                                 UIManager.getIcon("OptionPane.warningIcon"));
        confirmationBox.addWindowListener(this);
        confirmationBox.setVisible(true);
    }

    public void startReconstructDrive()
    {
        setCurrentTask(TASK_RECONSTRUCT_DRIVE);
        setCurrentTaskDescription(Resource.getString("OPERATION_RECONSTRUCT_DRIVE"));
        m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
        if (m_SelectedDriveInfos.length == 0)
        {
            Trace.println(79,
                          "DriveMenuHandler.startReconstructDrive - there are no selected drives present");
            return;
        }
        // Unlike the other operations, this box reports through setActionListener, so
        // actionPerformed runs reconstructDrive.
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                                       Resource.getString("MB_RECONSTRUCT_DRIVE_TITLE"),
                                                       Resource.getString("MB_RECONSTRUCT_DRIVE_TEXT"),
                                                       Resource.getIcon("MB_ICON_DRIVE_RECONSTRUCT"),
                                                       8, 11, m_Facade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    public void startInitializeDrive()
    {
        setCurrentTask(TASK_INITIALIZE_DRIVE);
        setCurrentTaskDescription(Resource.getString("OPERATION_INITIALIZE_DRIVE"));
        m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
        if (m_SelectedDriveInfos.length == 0)
        {
            Trace.println(79,
                          "DriveMenuHandler.startInitializeDrive - there are no selected drives present");
            return;
        }

        ConfirmationDialog confirmationBox = new ConfirmationDialog(m_Parent,
                                                                 Resource.getString("MB_INIT_DRIVE_TITLE"),
                                                                 Resource.getString("MB_INIT_DRIVE_TEXT"),
                                                                 UIManager.getIcon("OptionPane.warningIcon"));
        confirmationBox.addWindowListener(this);
        confirmationBox.setVisible(true);
    }


    /**
     * This dialog and the three below get only the parent, facade and help broker, and do not use
     * the saved drive selection.
     */
    public void downloadDriveFirmware()
    {
        ParallelDriveDownloadWizard ddw = new ParallelDriveDownloadWizard(m_Parent,
                                                                          m_Facade,
                                                                          m_HelpBroker,
                                                                          false);
        ddw.setVisible(true);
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
    
    public void showUnreadableSectors() {
        UnreadableSectorsDialog dlg = new UnreadableSectorsDialog(m_Parent, m_Facade, m_HelpBroker);
        dlg.setVisible(true);
    }

    /**
     * Runs after a confirmed fail dialog. The drives are failed in array order, and an exception
     * from one call leaves the later drives unprocessed.
     */
    private void failDrive()
    {
        showBusyWindow();
        BackgroundTask task = new BackgroundTask(this) {
                    public void performOp()throws
                                    ManagementOperationFailedException
                    {
                        for (int i = 0; i < m_SelectedDriveInfos.length; i++)
                            m_Facade.setDriveToFailed(m_SelectedDriveInfos[i]);
                    }
                };
        task.start();
    }
    
    public void replaceDrive() {
        // A replacement is allowed only when every selected drive has the same volume group
        // sequence number as the first one.
        boolean oneVolumeGroup = true;
        VolumeGroupInfo vgInfo = null;
        // Removed drives are included so that a drive that has been pulled can still be replaced.
        DriveInfo[] driveInfos = refreshSelectedDriveInfos(true);
        if (driveInfos.length == 0) {
            Trace.println( 79, "DriveMenuHandler.replaceDrive - there are no selected drives present");
            return;
        }
          
        vgInfo = driveInfos[0].getVolumeGroupInfo();
        int sequenceNum0 = vgInfo.getSequenceNum();
        // Comparison starts at index 1 and stops at the first mismatch; with sequence numbers 5,
        // 5, 7 it stops at the third drive, and a single drive never enters the loop.
        for (int i=1; i<driveInfos.length; i++) {
            int sequenceNum =  driveInfos[i].getVolumeGroupInfo().getSequenceNum();
            if (sequenceNum != sequenceNum0) {
                oneVolumeGroup = false;
                break;
            }
        }
        if (oneVolumeGroup) {
            // The dialog is given the volume group of the first drive, which the check above shows
            // every selected drive shares.
            ReplaceDriveDialog replaceDrv = new ReplaceDriveDialog(m_Parent, m_Facade, vgInfo, m_HelpBroker);
            replaceDrv.setVisible(true);
        } else {
            /*Can't replace more than one drive since they are not all members of the same Volume Group*/
            MessageBox unableToReplaceDrivesMB = new MessageBox(m_Parent, 
                    Resource.getString("MB_UNABLE_REPLACE_DRIVE_TITLE"), 
                    Resource.getString("MB_UNABLE_REPLACE_DRIVE_TEXT"), 
                    3, 
                    4, 
                    10);
            unableToReplaceDrivesMB.setVisible(true);
        }
    }


    /**
     * Runs after a confirmed revive dialog; it sets each drive to optimal in array order and stops
     * at the first failing call.
     */
    private void reviveDrive()
    {
        showBusyWindow();
        BackgroundTask task = new BackgroundTask(this) {
                    public void performOp()throws
                                    ManagementOperationFailedException
                    {
                        for (int i = 0; i < m_SelectedDriveInfos.length; i++)
                            m_Facade.setDriveToOptimal(m_SelectedDriveInfos[i]);
                    }
                };
        task.start();
    }


    /**
     * No busy window is shown, and the task reports to the confirmation box rather than to this
     * handler, so done and handleException here are not its callbacks.
     */
    private void reconstructDrive()
    {
        BackgroundTask task = new BackgroundTask(m_CurrentConfirmationBox) {
                    public void performOp()throws
                                    ManagementOperationFailedException
                    {
                        for (int i = 0; i < m_SelectedDriveInfos.length; i++)
                            m_Facade.startDriveReconstruction(m_SelectedDriveInfos[i]);
                    }
                };
        task.start();
    }


    private void initializeDrive()
    {
        showBusyWindow();
        BackgroundTask task = new BackgroundTask(this) {
                    public void performOp()throws
                                    ManagementOperationFailedException
                    {
                        for (int i = 0; i < m_SelectedDriveInfos.length; i++)
                            m_Facade.initializeDrive(m_SelectedDriveInfos[i]);
                    }
                };
        task.start();
    }


    /**
     * Reduces a drive list to its distinct trays in order of first appearance; drives in trays A,
     * B, A give [A, B]. Duplicates are detected with ArrayList.contains, so this depends on
     * TrayInfo.equals.
     */
    private TrayInfo[] getTrayInfosFromDriveList(DriveInfo[] drives)
    {
        ArrayList foundTrays = new ArrayList();

        for (int i = 0; i < drives.length; i++)
        {
            TrayInfo tray = drives[i].getLocationInfo().getTrayInfo();
            if (!foundTrays.contains(tray))
                foundTrays.add(tray);
        }

        TrayInfo[] trays = new TrayInfo[foundTrays.size()];
        foundTrays.toArray(trays);
        return trays;
    }

    /**
     * Creates the busy window on first use and reuses it afterwards; toFront keeps it above the
     * dialog that has just closed.
     */
    private void showBusyWindow()
    {
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Does nothing if no busy window has been created yet.
     */
    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }

    /**
     * Maps each saved selection entry to the facade's current DriveInfo at the same tray id and
     * slot, so the operations act on up-to-date drive objects. Entries with no tray or a negative
     * tray id are skipped, and so are empty slots unless removed drives are wanted. The result
     * keeps selection order but can be shorter than the selection, or even empty.
     */
    private DriveInfo[] refreshSelectedDriveInfos(boolean includeRemovedDrives)
    {
        StorageArrayInfo facadeArrayInfo = m_Facade.getStorageArrayInfo();
        ArrayList foundDrives = new ArrayList();
        DriveInfo[] allDrives = ((SelectionEvent)getSavedSelectionEvent()).getDrives();

        for (int i = 0; i < allDrives.length; i++)
        {
            LocationInfo location = allDrives[i].getLocationInfo();

            if (location.getTrayInfo() != null && location.getTrayInfo().getTrayId() >= 0)
            {
                int trayId = location.getTrayInfo().getTrayId();
                int slot = location.getSlot();
                DriveInfo caDrive = facadeArrayInfo.getDriveInfoAtTraySlot(trayId, slot);
                // An empty slot falls back to the first drive recorded as removed from it, but
                // only when removed drives are wanted.
                if (caDrive == null && includeRemovedDrives)
                {
                    // Check if there are drives which have been removed from this slot
                    DriveInfo[] remDrives = facadeArrayInfo.getRemovedDriveInfosAtTraySlot(trayId, slot);

                    if (remDrives.length > 0)
                        caDrive = remDrives[0];
                }
                if (caDrive != null)
                    foundDrives.add(caDrive);
            }
        }

        DriveInfo[] drives = new DriveInfo[foundDrives.size()];
        foundDrives.toArray(drives);
        return drives;
    }
}
