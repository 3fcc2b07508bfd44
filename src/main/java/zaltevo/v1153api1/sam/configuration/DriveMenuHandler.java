/*
 * Turns drive menu commands into actions on the storage array, opening dialogs, wizards or
 * confirmations for the drives in the saved selection event. Revive, reconstruct and initialize
 * run in two steps. First the start method records a task code and description, stores the
 * re-resolved selection in m_SelectedDriveInfos and shows a confirmation. Then the confirmation
 * callback (windowClosed or actionPerformed) switches on that task code and starts a
 * BackgroundTask that applies the facade call to each stored drive. Completion and failure come
 * back through done and handleException, which hide the busy window and report errors.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.CollectDriveDataDialog;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadWizard;
import zaltevo.v1153api1.sam.advanced.ReplaceDriveDialog;
import zaltevo.v1153api1.sam.advanced.drivechannel.DriveChannelSummaryDialog;
import zaltevo.v1153api1.sam.advanced.unreadablesectors.UnreadableSectorsDialog;
import zaltevo.v1153api1.sam.configuration.drive.FailDriveDialog;
import zaltevo.v1153api1.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1153api1.sam.drivesecurity.ConfirmSecureEraseDialog;
import zaltevo.v1153api1.sam.drivesecurity.UnlockDrivesDialogPanel;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ConfirmationBox;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;
import zaltevo.v1153api1.symbol.ReturnCode;

/**
 * windowClosed receives the confirmation dialogs' close events because this object is registered
 * on them with addWindowListener. This object is also the completion callback for the revive and
 * initialize background tasks.
 */
public class DriveMenuHandler extends AbstractActionMenuHandler
    implements ActionListener, BackgroundTaskComplete
{
    /**
     * Each command string equals the name of the public handler method that serves it, for example
     * "startFailDrive" and startFailDrive(), so a rename must change both.
     */
    public static final String LOCATE_DRIVE = "locateDrive";
    public static final String LOCATE_DRIVE_TRAY = "locateDriveTray";    
    public static final String HOT_SPARE_COVERAGE = "showHotSpareCoverage";
    public static final String FAIL_DRIVE = "startFailDrive";
    public static final String CANCEL_FAIL_DRIVE = "cancelFailDrive";     
    public static final String REVIVE_DRIVE = "startReviveDrive";
    public static final String RECONSTRUCT_DRIVE = "startReconstructDrive";
    public static final String INITIALIZE_DRIVE = "startInitializeDrive";
    public static final String DOWNLOAD_FIRMWARE = "downloadDriveFirmware";
    public static final String DRIVE_CHANNELS = "showDriveChannelsDialog";
    public static final String RUN_DRIVE_DIAGNOSTICS_ALL = "runDriveDiagnosticsAll";
    public static final String RUN_DRIVE_DIAGNOSTICS_SINGLE = "runDriveDiagnosticsSingle";    
    public static final String UNREADABLE_SECTORS = "showUnreadableSectors";
    public static final String REPLACE_DRIVE = "replaceDrive";
    public static final String CANCEL_REPLACE_DRIVE = "cancelReplaceDrive"; 
    public static final String SECURE_ERASE = "secureErase";
    public static final String UNLOCK_DRIVE = "unlockDrive";
    
    /**
     * Task codes are stored with setCurrentTask by the start methods and switched on in the
     * callbacks: revive and initialize are handled in windowClosed, reconstruct in
     * actionPerformed.
     */
    public static final int TASK_REVIVE_DRIVE = 2;
    public static final int TASK_RECONSTRUCT_DRIVE = 3;
    public static final int TASK_INITIALIZE_DRIVE = 4;
    
    private JFrame m_Parent;
    /**
     * Supplies the current array data and performs every drive operation; the anonymous background
     * and evacuation tasks call it directly.
     */
    StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    /**
     * Created lazily on first show and reused by later tasks.
     */
    private BusyWindow m_BusyWindow;
    /**
     * Kept as a field because reconstructDrive passes this box to its BackgroundTask as the
     * completion listener.
     */
    private ConfirmationBox m_CurrentConfirmationBox;
    /**
     * Drives resolved by the most recent start method; the background loops read this field when
     * they run, so they act on whatever it holds at that moment.
     */
    private DriveInfo[] m_SelectedDriveInfos;

    public DriveMenuHandler(JFrame a_Parent, StorageArrayFacade a_Facade, HelpBroker a_HelpBroker)
    {
        m_Parent = a_Parent;
        m_Facade = a_Facade;
        m_HelpBroker = a_HelpBroker;	
    }

    /**
    *
    * This method handles events for AMWConfirmationBox
    */
    public void actionPerformed(ActionEvent a_ActionEvent)
    {
        // A "Closed" command, compared ignoring case, means the box was dismissed and no task
        // starts; any other command is taken as confirmation.
        if(a_ActionEvent.getActionCommand().equalsIgnoreCase("Closed")) // get out
        {
            return;
        }
        else
        {
            // Only TASK_RECONSTRUCT_DRIVE has a case here, because startReconstructDrive is the
            // only method that registers this object on an AMWConfirmationBox.
            switch (getCurrentTask())
            {
                case (TASK_RECONSTRUCT_DRIVE):
                    reconstructDrive();
                   break;                  
                default:
                    Trace.println(8, Level.INFO,"Unknown task for AMWConfirmationBox.");  
                   break;
            }     // end case
        }
    }

    /**
    *
    * This method handles events for ConfirmationDialog
    */
    public void windowClosed( WindowEvent a_event )
    {      
        // The event source is cast to ConfirmationDialog, so this listener may only be added to
        // such dialogs; a close without confirmation does nothing.
        if ( ((ConfirmationDialog)a_event.getSource()).wasConfirmed() )
        {
            // Revive and initialize share this path; reconstruct never arrives here because it
            // confirms through an AMWConfirmationBox.
            switch (getCurrentTask())
            {
                case (TASK_REVIVE_DRIVE):
                    reviveDrive();
                   break;                 
                case (TASK_INITIALIZE_DRIVE):
                    initializeDrive();
                   break;                                    
                default:
                    Trace.println(8, Level.INFO,"Unknown task for ConfirmationDialog.");  
                   break;
            }     // end case
        }
    }

     /**
     * Handle the completion of the background task.
     */
    public void done()
    {
        // Only revive and initialize tasks report to this object, so this runs only after one of
        // them.
        hideBusyWindow();
    }

    /**
     * Handle exceptions thrown in the background task.
     */
    public void handleException(Exception a_Exception)
    {
        Window parent = m_Parent;
        // The busy window is hidden first, whichever error branch follows.
        hideBusyWindow();

        if (a_Exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException mofException = (ManagementOperationFailedException )a_Exception;

            // A failure carrying RETCODE_AUTH_FAIL_PASSWORD shows no dialog from here; any other
            // management failure is shown with the current task description.
            if (mofException.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
            {
                ExceptionHandler.showDialog(parent, mofException, getCurrentTaskDescription(), m_Facade);
            }
        }
        else
        {
            // Other exceptions use their toString text as the message, together with the
            // description set by the last start method.
            ExceptionHandler.showDialog(parent, a_Exception, a_Exception.toString(), getCurrentTaskDescription(), m_Facade);
        }
    }

    public void locateDrive()
    {
        Locate locate = new Locate(m_Parent, m_Facade);         
        // Uses the saved selection as is, without re-resolving the drives by tray and slot.
        locate.locateDrive(((SelectionEvent)getSavedSelectionEvent()).getDrives());
    }

    public void locateDriveTray()
    {
        Locate locate = new Locate(m_Parent, m_Facade);    
        // Locates each distinct tray holding a selected drive, so two selected drives in one tray
        // give a single tray entry.
        locate.locateTray(getTrayInfosFromDriveList(((SelectionEvent)getSavedSelectionEvent()).getDrives()));
    }
    

    public void showHotSpareCoverage()
    {
        new HotSpareOptionsDialog(m_Parent, m_Facade, (SelectionEvent)getSavedSelectionEvent(), m_HelpBroker).setVisible(true);
    }

    /**
     * Handles the failing of a drive, in response to the Fail Drive menu click.
     */
    public void startFailDrive()
    {    
        // The whole resolved list is stored, but only its first drive is passed to the dialog.
        m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
        
        // Empty when no selected drive still maps to a present drive at its tray and slot.
        if (m_SelectedDriveInfos.length == 0)
        {                        
            Trace.println(79, Level.WARNING, "DriveMenuHandler.startFailDrive - there are no selected drives present");
            return;
        }
        
        FailDriveDialog failDrvDialog = new FailDriveDialog(m_Parent, m_SelectedDriveInfos[0], m_Facade);
        failDrvDialog.setVisible(true);
    }

    public void cancelFailDrive()
    {    
        // Shares cancelEvacuation with cancelReplaceDrive; only the confirmation texts differ.
        cancelEvacuation(Resource.getString("CONFIRM_CANCEL_FAIL_TITLE"),                                              
                        Resource.getString("CONFIRM_CANCEL_FAIL_MESSAGE"));        
    }
    

    /**
     * Handles the reviving of a Failed or Missing drive, which starts when 
     * the user clicks on the Revive option.
     */
    public void startReviveDrive()
    {
        // Task code and description are set before the empty-selection check, so they stay set
        // even when the method returns early.
        setCurrentTask(TASK_REVIVE_DRIVE);
        setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_DRIVE"));

        // Removed drives are excluded, so a slot holding only a removed drive record is dropped.
        m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
        
        if (m_SelectedDriveInfos.length == 0)
        {                        
            Trace.println(79, Level.WARNING, "DriveMenuHandler.startReviveDrive - there are no selected drives present");
            return;
        }
        
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent,
                                                      Resource.getString("MB_REVIVE_DRIVE_TITLE"),
                                                      Resource.getString("MB_REVIVE_DRIVE_TEXT"),
                                                      UIManager.getIcon("OptionPane.warningIcon"));
        // Routes the dialog's close to windowClosed, which calls reviveDrive only when the user
        // confirmed.
        confirmationDialog.addWindowListener(this);
        confirmationDialog.setVisible(true);  
    }

    /**   
    * Handles the Reconstruction of a drive, which starts when the user clicks
    * on Reconstruction option in the pop up menu.
    * <br>
    * This method pops up the AMWConfirmationBox, and handles the "Reconstruct" 
    * operation on a drive.
    */
    public void startReconstructDrive()
    {    
        setCurrentTask(TASK_RECONSTRUCT_DRIVE);
        setCurrentTaskDescription(Resource.getString("OPERATION_RECONSTRUCT_DRIVE"));

        m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
        
        if (m_SelectedDriveInfos.length == 0)
        {           
            Trace.println(79, Level.WARNING, "DriveMenuHandler.startReconstructDrive - there are no selected drives present");
            return;
        }
 
        m_CurrentConfirmationBox = new AMWConfirmationBox
        (m_Parent,Resource.getString("MB_RECONSTRUCT_DRIVE_TITLE"), 
                         Resource.getString("MB_RECONSTRUCT_DRIVE_TEXT"),
                         Resource.getIcon("MB_ICON_DRIVE_RECONSTRUCT"),
                         8,
                         11,
                         m_Facade
                      );

        // The box calls actionPerformed on this object, which starts reconstructDrive for
        // TASK_RECONSTRUCT_DRIVE.
        m_CurrentConfirmationBox.setActionListener(this);      
        m_CurrentConfirmationBox.setVisible(true);
    }       

    /**
     * Handles the initialization of a drive, which starts when 
     * the user clicks on the Initialize option.
     */
    public void startInitializeDrive()
    {
        // Same flow as startReviveDrive; only the task code, the texts and the call made after
        // confirmation (initializeDrive) differ.
        setCurrentTask(TASK_INITIALIZE_DRIVE);
        setCurrentTaskDescription(Resource.getString("OPERATION_INITIALIZE_DRIVE"));

        m_SelectedDriveInfos = refreshSelectedDriveInfos(false);
        
        if (m_SelectedDriveInfos.length == 0)
        {                        
            Trace.println(79, Level.WARNING, "DriveMenuHandler.startInitializeDrive - there are no selected drives present");
            return;
        }
        
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent,
                                                      Resource.getString("MB_INIT_DRIVE_TITLE"),
                                                      Resource.getString("MB_INIT_DRIVE_TEXT"),
                                                      UIManager.getIcon("OptionPane.warningIcon"));
        confirmationDialog.addWindowListener(this);
        confirmationDialog.setVisible(true);                                 
    }       


    public void downloadDriveFirmware()
    {
        new ParallelDriveDownloadWizard(m_Parent, m_Facade, m_HelpBroker, false).displayWizard();
    }


    public void showDriveChannelsDialog()
    {
        new DriveChannelSummaryDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
    }


    public void runDriveDiagnosticsAll()
    {
        // Passes null for the drive list, where runDriveDiagnosticsSingle passes the resolved
        // selection.
        CollectDriveDataDialog collectDataDialog =  new CollectDriveDataDialog(m_Parent, m_Facade, null, m_HelpBroker);
        collectDataDialog.setVisible(true);
     
    }


    public void runDriveDiagnosticsSingle()
    {
        // If no selected drive resolves, an empty array reaches the dialog, because this method
        // has no early return.
        CollectDriveDataDialog collectDataDialog =  new CollectDriveDataDialog(m_Parent, m_Facade,
                                                    refreshSelectedDriveInfos(false), m_HelpBroker);
        collectDataDialog.setVisible(true);
    }



    public void showUnreadableSectors()
    {
        new UnreadableSectorsDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
    }
    
    /**
     * Brings up the replace drive dialog for the selected drive, falling back
     * to a removed drive at the same tray slot if the selected one has no volume group.
     */
    public void replaceDrive()
    {
        // Removed drives are included, so a slot whose drive has been pulled still yields its
        // removed drive record.
        DriveInfo[] selectedDriveInfos = refreshSelectedDriveInfos(true);
        
        if (selectedDriveInfos.length == 0)
        {           
            Trace.getComponent(81).println(Level.WARNING, "DriveMenuHandler.replaceDrive - there are no selected drives present");
            return;
        }

        // Only the first resolved drive is considered for replacement.
        DriveInfo selectedDrive = selectedDriveInfos[0];

        // make sure this drive has been evacuated
        // if there is no VG, then it can't possibly be evacuated
        if (selectedDrive.getVolumeGroupInfo() == null)
        {
            // this could be a problem since it's not necessarily the same drive
            // the controller has stored for replacement.  Since the user can only select 
            // one drive at a time, the user may have selected a similar drive even
            // if the replacement drive is missing
            DriveInfo[] removedDrives = m_Facade.getStorageArrayInfo().getRemovedDriveInfosAtTraySlot(selectedDriveInfos[0].getLocationInfo().getTrayInfo().getTrayId(),
                                                                                                      selectedDriveInfos[0].getLocationInfo().getSlot());

            // Example: the selected drive at tray 1, slot 4 has no volume group but the first
            // removed drive there has one, so that removed drive is used. If the first removed
            // drive also lacks one, later removed drives are not checked.
            if (removedDrives.length > 0)
            {
                if (removedDrives[0].getVolumeGroupInfo() != null)
                {
                    selectedDrive = removedDrives[0]; 
                }                
            }

            // Without a volume group even after the fallback, no replace dialog opens.
            if (selectedDrive.getVolumeGroupInfo() == null)                                     
            {
                Trace.getComponent(81).println(Level.WARNING, "Unable to find a volume group for replacing a drive.");
                return;
            }      
        } 

        
        ReplaceDriveDialog replaceDriveDialog = new ReplaceDriveDialog(m_Parent, m_Facade, selectedDrive, m_HelpBroker);  
        replaceDriveDialog.setVisible(true);
        replaceDriveDialog.showTrayDrawerLossInformationDialog();
    }

    public void cancelReplaceDrive()
    {
        cancelEvacuation(Resource.getString("CONFIRM_CANCEL_REPLACE_TITLE"),
                                              Resource.getString("CONFIRM_CANCEL_REPLACE_MESSAGE"));        
    }


    public void secureErase()                        
    {
        // Passes the raw saved selection rather than re-resolved drive data.
        new ConfirmSecureEraseDialog(m_Parent, m_Facade, 
                                     m_HelpBroker, 
                                     ((SelectionEvent)getSavedSelectionEvent()).getDrives());
                                     
    }

    public void unlockDrive()
    {
        callUnlockDrivesDialog();
    }
    

   /*
    **************************************************************
    * Private Methods ********************************************
    **************************************************************
   */
   private void callUnlockDrivesDialog()
   {
        new UnlockDrivesDialogPanel(m_Parent, m_Facade, m_HelpBroker, false).showDialog(m_Parent, true);
   }
    
    private void reviveDrive()
    {
        showBusyWindow();
        // Completion and errors come back to done and handleException on this object, which hide
        // the busy window shown just above.
        new BackgroundTask(this)
        {     
            public void performOp() throws ManagementOperationFailedException
            {
                // Drives are revived one by one in array order; an exception from any call ends
                // performOp, so the remaining drives are not revived.
                for (int i = 0; i < m_SelectedDriveInfos.length; i++)
                {  
                    m_Facade.setDriveToOptimal(m_SelectedDriveInfos[i]);
                }                        
            }      
        }.start();
    }

    private void reconstructDrive()
    {
        // The confirmation box is the completion listener on this path, so no busy window is shown
        // or hidden here.
        new BackgroundTask(m_CurrentConfirmationBox)
        {     
            public void performOp() throws ManagementOperationFailedException
            {
                // An exception from any drive ends the loop, so the remaining drives are not
                // started.
                for (int i = 0; i < m_SelectedDriveInfos.length; i++)
                {  
                    m_Facade.startDriveReconstruction(m_SelectedDriveInfos[i]);
                }                        
            }
        }.start();
    }

    private void initializeDrive()
    {
        showBusyWindow();
        // Reports to this object like reviveDrive, so done or handleException hides the busy
        // window.
        new BackgroundTask(this)
        {     
            public void performOp() throws ManagementOperationFailedException
            {
                for (int i = 0; i < m_SelectedDriveInfos.length; i++)
                {  
                    m_Facade.initializeDrive(m_SelectedDriveInfos[i]);
                }                        
                 
            }      
        }.start();
    }
    
    private TrayInfo[] getTrayInfosFromDriveList(DriveInfo[] a_Drives)
    {
        // Keeps the order of first appearance and finds duplicates with contains, which uses
        // TrayInfo.equals; for example, drives in trays A, B, A give [A, B].
        ArrayList trayInfoList = new ArrayList();
        
        for (int i = 0; i < a_Drives.length; i++)
        {
            TrayInfo trayInfo = a_Drives[i].getLocationInfo().getTrayInfo();
            
            if (!trayInfoList.contains(trayInfo))
            {
                trayInfoList.add(trayInfo);
            }            
        }

        TrayInfo[] trayInfos = new TrayInfo[trayInfoList.size()];
        trayInfoList.toArray(trayInfos);
        
        return trayInfos;
    }
    
    
    private void showBusyWindow()
    {
        // The null check makes later calls reuse the same window.
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        // The null check covers calls made before any busy window was created.
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }   
    
    /** 
     *  Refresh the selected drive objects with new info from the agent.
     *  Selected drives ones that do not have a drive object associated with them
     *  are not included in result array.      
     * <br>
     */   
    private  DriveInfo[] refreshSelectedDriveInfos(boolean includeRemovedDrives)
    {                 
        // Current array data from the facade; each selected drive is matched against it by tray id
        // and slot, not by object identity.
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        ArrayList driveList = new ArrayList();
        
        DriveInfo[] driveInfos = ((SelectionEvent)getSavedSelectionEvent()).getDrives();
        
        for(int i = 0; i < driveInfos.length; ++i)
        {
            LocationInfo locInfo = driveInfos[i].getLocationInfo();
            
            // Drives with no tray, or with a negative tray id, are skipped and left out of the
            // result.
            if (locInfo.getTrayInfo() == null) continue;
            
            int trayId = locInfo.getTrayInfo().getTrayId();
            
            if (trayId < 0) continue;
            
            int slot = locInfo.getSlot();
            
            // Null when no present drive occupies that tray and slot.
            DriveInfo info2 = info.getDriveInfoAtTraySlot( trayId, slot);  
            
            // Only when includeRemovedDrives is set does the first removed drive recorded at that
            // slot stand in for a missing present drive.
            if (info2 == null && includeRemovedDrives)
            {
                DriveInfo[] removedDriveInfos = info.getRemovedDriveInfosAtTraySlot(trayId, slot);
                
                if (removedDriveInfos.length > 0)
                {
                    info2 = removedDriveInfos[0];
                }
            }
                      
            // Example: three selected drives where one has tray id -1 and one sits in an empty
            // slot with no removed record give a result of length 1.
            if (info2 != null)    
            {
                driveList.add(info2);
            }
        }    
        
        // Always returns an array, empty when nothing resolves, so callers test for length 0.
        driveInfos = new DriveInfo[driveList.size()];
        driveList.toArray(driveInfos);
        
        return driveInfos;
    }
    
    private void cancelEvacuation(String a_ConfirmTitle, String a_ConfirmMessage)
    {
        // As with failing a drive, only the first resolved drive is acted on.
        DriveInfo[] driveInfos = refreshSelectedDriveInfos(false);

        if (driveInfos.length == 0)
        {
            Trace.getComponent(81).println(Level.WARNING, "Cannot canel evacuation, no selected drives present");
            return;
        }

        // Declared final so the anonymous task below can capture it.
        final DriveInfo drive = driveInfos[0];
             
        ConfirmationDialog confirmDialog = new ConfirmationDialog(m_Parent, a_ConfirmTitle, a_ConfirmMessage);
        // The answer is read as soon as setVisible returns; revive and initialize wait for
        // windowClosed instead.
        confirmDialog.setVisible(true);

        if (confirmDialog.wasConfirmed())
        {
            // Typed as Void, so doTask returns null; the canCancel and resume flags are not used.
            Task cancelEvacuationTask = new AbstractTask<Void>()
            {
                  protected Void doTask(boolean canCancel, 
                                        boolean resume)
                  throws Exception
                  {                      
                      m_Facade.cancelEvacuation(drive);                      
                      return null;
                  }
              };
              
              // Runs through the task factory's background busy task with m_Parent as owner, not
              // through BackgroundTask, so done and handleException are not involved.
              TaskFactory.createBackgroundBusyTask(cancelEvacuationTask, m_Parent).run();
        }       
    }      
}




/*---------------------------------------------------------------------------
 *
 * END OF FILE: DriveMenuHandler.java
 *
 *---------------------------------------------------------------------------
 */
