/*
 * Handles the controller menu actions of a storage array management window. Each public handler
 * records a task number and description through setCurrentTask and setCurrentTaskDescription, then
 * either opens a dialog at once or shows a confirmation box. When that box fires, actionPerformed
 * reads the recorded task back and calls the matching private *Do method. The controller to act on
 * comes from getSavedSelectionEvent, so a SelectionEvent must be saved before a handler runs. Long
 * operations run in BackgroundTask threads; for unquiesce, done or handleException follow, hide
 * the busy window and either report the result or show the error under the saved task description.
 */
package zaltevo.v1015api00.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.advanced.resetcontroller.ResetCtlDialog;
import zaltevo.v1015api00.sam.configuration.AssociatedComponentsDialog;
import zaltevo.v1015api00.sam.configuration.ControllerChangePreferredID;
import zaltevo.v1015api00.sam.configuration.ControllerProperties;
import zaltevo.v1015api00.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1015api00.sam.configuration.interfaces.AdvancedNetworkConfigDialog;
import zaltevo.v1015api00.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1015api00.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v1015api00.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.sam.volume.VolumeOperationProgressDialog;
import zaltevo.v1015api00.sam.volume.VolumeOperationThread;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.Locate;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.symbol.ControllerTime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * 
 * ControllerMenuHandler - handles controller menu.
 * 
 */

public class ControllerMenuHandler extends AbstractActionMenuHandler implements ActionListener,BackgroundTaskComplete 
{
    //TASK STRINGS
    public static final String CONTROLLER_ONLINE            = "setControllerOnline";
    /**
     * Each of these strings is the exact name of a public handler method in this class; for
     * example CONTROLLER_OFFLINE matches setControllerOffline.
     */
    public static final String CONTROLLER_OFFLINE           = "setControllerOffline";
    public static final String PLACE_IN_SERVICE_MODE      = "setControllerServiceMode";
    public static final String UNQUIESCE_CONTROLLER         = "unQuiesceController";
    public static final String CHANGE_CONTROLLER_LOOP_ID    = "changeControllerLoopId";
    public static final String CHANGE_CONTROLLER_NET_CONFIG = "changeControllerNetConfig";    
    public static final String CHANGE_CONTROLLER_REMOTE_LOGIN = "changeControllerRemoteLogin";
    public static final String CONTROLLER_DIAGNOSTICS       = "controllerDiagnostics";
    public static final String CONTROLLER_PROPERTIES        = "controllerProperties";
    public static final String SHOW_ASSOCIATED_COMPONENTS   = "showAssociatedComponents";
    public static final String DOWNLOAD_FIRMWARE            = "downloadFirmware";
    public static final String DOWNLOAD_NVSRAM              = "downloadNVSRAM";
    public static final String ACTIVATE_FIRMWARE            = "activateFirmware";
    public static final String CLEAR_FIRMWARE               = "clearFirmware";
    public static final String RESET_CONTROLLER             = "resetController";
    public static final String SET_CONTROLLER_CLOCKS        = "setControllerClocks";
    public static final String RUN_DISCRETE_LINES_TEST      = "runDiscreteLinesTest";
    public static final String LOCATE_CONTROLLER = "locateController";
    /*TASK INTS*/
    public static final int TASK_CONTROLLER_ONLINE          = 1;
    /**
     * The task numbers are distinct, which lets actionPerformed, windowClosed and done switch on
     * whatever getCurrentTask returns; a handler must set its number before any of those callbacks
     * can fire for it.
     */
    public static final int TASK_CONTROLLER_OFFLINE         = 2;
    public static final int TASK_PLACE_IN_SERVICE_MODE    = 3;
    public static final int TASK_UNQUIESCE_CONTROLLER       = 4;
    public static final int TASK_CHANGE_CONTROLLER_LOOP_ID  = 5;
    public static final int TASK_CHANGE_CONTROLLER_NET_CONFIG = 6;
    public static final int TASK_CHANGE_CONTROLLER_REMOTE_LOGIN   = 7;
    public static final int TASK_CONTROLLER_DIAGNOSTICS     = 8;
    public static final int TASK_CONTROLLER_PROPERTIES      = 9;
    public static final int TASK_SHOW_ASSOCIATED_COMPONENTS = 10;
    public static final int TASK_DOWNLOAD_FIRMWARE          = 11;
    public static final int TASK_DOWNLOAD_NVSRAM            = 12;
    public static final int TASK_ACTIVATE_FIRMWARE          = 13;
    public static final int TASK_CLEAR_FIRMWARE             = 14;
    public static final int TASK_RESET_CONTROLLER           = 15;    
    public static final int TASK_SET_CONTROLLER_CLOCKS      = 16;
    /**
     * Has no matching name string above; it is set by confirmRedistributeVolumes and checked again
     * in windowClosed before any redistribution starts.
     */
    public static final int TASK_REDISTRIBUTE_VOLUMES = 17;
    public static final int TASK_RUN_DISCRETE_LINES_TEST = 18;
    public static final int TASK_LOCATE_CONTROLLER = 19;
        
    /**
     * Created on first use by showBusyWindow and kept for reuse; it stays null until then, which
     * hideBusyWindow allows for.
     */
    private BusyWindow m_BusyWindow;
    /**
     * Replaced with a fresh volume list on every redistributeVolumes call, so it always holds the
     * volumes from the latest redistribution.
     */
    private VolumeInfo[] m_Volumes;
    
    JFrame                  m_Parent;
    StorageArrayFacade      m_StorageArrayFacade;
    /**
     * Holds only the most recent confirmation box; each Do method passes it to BackgroundTask in
     * the place where unQuiesceController passes this handler.
     */
    AMWConfirmationBox      m_CurrentConfirmationBox = null;
    HelpBroker                  m_HelpBroker;   
  
    /** ControllerMenuHandler creates a new ControllerMenuHandler object.
     *
     * @param parent              Dialog parent. (i.e. Frame)
     * @param storageArrayFacade  Storage Array facade used for the operations.
     * @param helpBroker          Help broker passed to the dialogs.
     */  
    public ControllerMenuHandler( JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker ) 
    {   
        // The constructor only stores its three arguments; no dialog or busy window is created
        // until a handler runs.
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
    } 

    /**
     * Runs from done after the unquiesce task finishes and the busy window is hidden, so this
     * message appears only when the background call returned without throwing.
     */
    private void unQuiesceControllerDo()
    {
        MessageBox messageBox  = new MessageBox(m_Parent,
                                      Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
                                      Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"),
                                      3,
                                      4,
                                      10);
        messageBox.setVisible(true);
    }
    
    /**
     * Menu item handler.
     */    
    public void unQuiesceController()
    {
        // The task must be set before the thread starts, because done switches on it to decide
        // whether to show the unquiesce message.
        setCurrentTask(TASK_UNQUIESCE_CONTROLLER);        
        setCurrentTaskDescription(Resource.getString("UNQUIESCE_CONTROLLER"));        
        // The busy window stays up while the background call runs and is hidden again by done or
        // handleException.
        showBusyWindow();
        
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // This handler is the completion target of this task, so once the call returns or
                // throws, done or handleException takes over.
                m_StorageArrayFacade.unQuiesceController( ((SelectionEvent)getSavedSelectionEvent()).getController().getControllerRef());
            }
        }.start();
    }
    
    /**
     * Determines the entire operation and directs the proper operation to be called. 
     * Menu item handler.
     */    
    public void setControllerOnline()
    {
        // The service-status check below picks only the message text; both branches build the box
        // with the same title, icon, numbers and facade.
        setCurrentTask( TASK_CONTROLLER_ONLINE );
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));        

    // A controller counts as in service when its status value is 5, as IsControllerInService
    // checks.
    if (IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
    {//Behaves differently if the controller's status is Service.
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
                                   Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
                                   Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT"),
                                   Resource.getIcon("MB_ICON_CONTROLLER_ONLINE"),
                                   8,
                                   11,
                                   m_StorageArrayFacade);
    }
    else
    { //Regular Online
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                   Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
                                   Resource.getString("MB_ONLINE_CONTROLLER_TEXT"),
                                   Resource.getIcon("MB_ICON_CONTROLLER_ONLINE"),
                                   8,
                                   11,
                                   m_StorageArrayFacade);
    }
        // Confirming the box sends an action event to actionPerformed, which, with
        // TASK_CONTROLLER_ONLINE still current, calls setControllerOnlineDo.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * The service check is made again here, when the user confirms, so the branch depends on the
     * status at that moment and not on the text shown earlier.
     */
    private void setControllerOnlineDo() 
    {
        //if IsControllerInService is true, then redistribute volumes as well.
    if (IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
    {
           // Used when the controller is in service: it is brought online with the flag set to
           // true, and volumes may then be redistributed.
           new BackgroundTask(m_CurrentConfirmationBox)
           {
             public void performOp() throws ManagementOperationFailedException
             {
                SelectionEvent  event = (SelectionEvent)getSavedSelectionEvent();
                
                // Change the controller status
                m_StorageArrayFacade.setControllerToOptimal( event.getController(), true );
                // The refresh comes before the controller list is read, so the status check below
                // sees the state after the change.
                m_StorageArrayFacade.refresh();
                
                //Start redistribution of volumes when both controllers are optimal (status 1).
                ControllerInfo[] controllerInfos;
                controllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos(); 
                // Only the first two entries are checked, and both must be non-null with status
                // value 1. Example: an array with one controller gives length 1 and skips
                // redistribution; if entry 1 still reports 5, only the trace message is written.
                if ( controllerInfos.length > 1 && controllerInfos[0] != null && 
                     controllerInfos[0].getStatus().getValue() == 1 &&
                     controllerInfos[1] != null &&   
                     controllerInfos[1].getStatus().getValue() == 1 )
                {
                    // Called from inside performOp, so the volume list is read and the progress
                    // dialog built inside the background task.
                    redistributeVolumes();
                }//end-if
                else if (Trace.isTracing(79))
                {// if not both controllers are optimal, then trace a message 
                    // Written only when trace level 79 is on; otherwise the skipped redistribution
                    // leaves no record.
                    Trace.println(79, "One of the controllers is not " +
                      "in the optimal state, so the redistribution of volumes  did not started");
                }//end-else
            }//end-performOp
         }.start(); 
    }//end-if
    else
    {         
        new BackgroundTask(m_CurrentConfirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                  // Passing false here brings the controller to optimal without asking the facade
                  // to redistribute.
                  SelectionEvent  event = (SelectionEvent)getSavedSelectionEvent();
                  //We were not in service mode, then just bring the controller to optimal state
                  //Do Not redistribute volumes.
                  m_StorageArrayFacade.setControllerToOptimal( event.getController(), false );                
            }
        }.start(); 
    }//end-else        
    }
   
    /** 
     * Confirms with user if he/she wants to really redistribute volumes
     */ 
    public void confirmRedistributeVolumes()
    {
        // The task is set before the box opens, because windowClosed starts redistribution only
        // while TASK_REDISTRIBUTE_VOLUMES is still the current task.
        setCurrentTask( TASK_REDISTRIBUTE_VOLUMES );
        setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));
        
        MessageBox messageBox = new MessageBox(m_Parent,
                                      Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
                                      Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"),
                                      Resource.getIcon("MB_ICON_REDISTRIBUTE_VOLUMES"),
                                      8,
                                      11);
        // The answer comes back through windowClosed rather than actionPerformed, so this handler
        // registers as a window listener here.
        messageBox.addWindowListener(this);
        messageBox.setVisible(true);
    }//end-confirmRedistributeVolumes
    
    /** 
     * Start the actual redistribution of volumes.
     * Shows the VolumeOperationProgress dialog and with a redistribute thread
     */ 
    /* friendly */ final void redistributeVolumes()
    {
        //get the latest volume infos
         m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();
         // Capability 5 of the array info is passed to the progress dialog as its isDARequired
         // flag.
         boolean isDARequired = m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5);
         
         //construct the dialog and thread
         VolumeOperationProgressDialog progressDlg = new VolumeOperationProgressDialog(m_Parent, m_Volumes.length, 1, isDARequired);
         VolumeOperationThread redistTh = new VolumeOperationThread(1,
                                                      m_StorageArrayFacade,
                                                      m_Volumes,
                                                      progressDlg);
         //set the progress dialog's task thread
         progressDlg.setTask(redistTh);
         //start the thread
         redistTh.start();
         //show the progress dialog
         progressDlg.setVisible(true);
    }//end-redistributeVolumes
    
    /**
     * Menu item handler.
     */     
    public void setControllerServiceMode()
    {
        // Confirming this box reaches setControllerServiceModeDo through actionPerformed;
        // windowClosed can also call it when a ConfirmationDialog closes confirmed with this task
        // current.
        setCurrentTask( this.TASK_PLACE_IN_SERVICE_MODE);
        setCurrentTaskDescription(Resource.getString("PLACE_IN_SERVICE_MODE"));        
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                                   Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
                                   Resource.getString("MB_SERVICE_CONTROLLER_TEXT"),
                                   2,
                                   8,
                                   11,
                                   m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    private void setControllerServiceModeDo() 
    {
        // As with going online or offline, the confirmation box, not this handler, is passed as
        // the completion target.
        new BackgroundTask(m_CurrentConfirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                  SelectionEvent  event = (SelectionEvent)getSavedSelectionEvent();
                  m_StorageArrayFacade.setControllerToServiceMode(event.getController());
                                                
            }
         }.start();
    }

       /** Checks to see if a controller is in the service state (status 5)*/
    private boolean IsControllerInService(ControllerInfo controller)
    {
        // Any status value other than 5 returns false. The controller and its status must not be
        // null, or the getValue call throws a NullPointerException.
        int value;
        value = controller.getStatus().getValue();
        if (value == 5)
        {
            return true;
        }
        return false;
    }

    /**
     * Menu item handler.
     */    
     
    public void setControllerOffline()
    {
        // The offline confirmation follows the same path as going online: a box with this handler
        // as its action listener, then setControllerOfflineDo on confirmation.
        setCurrentTask( this.TASK_CONTROLLER_OFFLINE );
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));
        
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, 
                                   Resource.getString("MB_OFFLINE_CONTROLLER_TITLE"),
                                   Resource.getString("MB_OFFLINE_CONTROLLER_TEXT"),
                                   Resource.getIcon("MB_ICON_CONTROLLER_OFFLINE"),
                                   8,
                                   11,
                                   m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    private void setControllerOfflineDo() 
    {
        new BackgroundTask(m_CurrentConfirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                  SelectionEvent  event = (SelectionEvent)getSavedSelectionEvent(); 
                  // Taking a controller offline is done by moving it to the failed state through
                  // the facade.
                  m_StorageArrayFacade.setControllerToFailed(event.getController());
            }
        }.start();
    }

    /**
     * Menu item handler.
     */       
    public void changeControllerLoopId()
    {
        // From here on, handlers set their description to a plain literal instead of a Resource
        // string.
        setCurrentTask( this.TASK_CHANGE_CONTROLLER_LOOP_ID );
        setCurrentTaskDescription("changeControllerLoopId");
        
        // The dialog gets the facade, the selected controller and the help broker, and carries out
        // the change itself.
        new ControllerChangePreferredID(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker).setVisible(true);
    }
    
    /**
     * Menu item handler.
     */     
    public void changeControllerNetConfig()
    {
        setCurrentTask( this.TASK_CHANGE_CONTROLLER_NET_CONFIG );
        setCurrentTaskDescription("changeControllerNetConfig");

        ChangeEthernetConfigDialog netConfigDlg = new ChangeEthernetConfigDialog(m_StorageArrayFacade,
                                                                                 m_HelpBroker,
                                                                                 ((SelectionEvent)getSavedSelectionEvent()).getController());    
        // The dialog is shown against the main frame, with true as the second argument to
        // showDialog.
        netConfigDlg.showDialog(m_Parent, true);
    }

    /**
     * Menu item handler.
     */     
    public void changeControllerRemoteLogin()
    {
        setCurrentTask( this.TASK_CHANGE_CONTROLLER_REMOTE_LOGIN );
        setCurrentTaskDescription("changeControllerRemoteLogin");
        
        // Differs from the Ethernet dialog setup by its fourth constructor argument, passed as
        // false.
        AdvancedNetworkConfigDialog advConfigDlg = new AdvancedNetworkConfigDialog(m_StorageArrayFacade,
                                                                                   m_HelpBroker,
                                                                                   ((SelectionEvent)getSavedSelectionEvent()).getController(),
                                                                                   false );  
        advConfigDlg.showDialog(m_Parent, true);
    }

    /**
     * Menu item handler.
     */     
    public void controllerDiagnostics()
    {
        setCurrentTask( this.TASK_CONTROLLER_DIAGNOSTICS);
        setCurrentTaskDescription("controllerDiagnostics");

        // The dialog is built with the selected controller and shown at once; the handler does not
        // follow what happens after that.
        RunTimeDiagJDialog hostDiagDlg = new RunTimeDiagJDialog( m_Parent, 
                                                                m_StorageArrayFacade, 
                                                                ((SelectionEvent)getSavedSelectionEvent()).getController(),
                                                                m_HelpBroker );
        hostDiagDlg.setVisible(true);
    }
    
    /**
     * Menu item handler.
     */    
    public void showAssociatedComponents()
    {        
        setCurrentTask( this.TASK_SHOW_ASSOCIATED_COMPONENTS);
        setCurrentTaskDescription("showAssociatedComponents");
        
        // Passed the array info taken at this moment from the facade, together with the selected
        // controller.
        AssociatedComponentsDialog assocCompDialog = new AssociatedComponentsDialog(m_Parent,
                                                                               m_StorageArrayFacade.getStorageArrayInfo(),
                                                 ((SelectionEvent)getSavedSelectionEvent()).getController());
        assocCompDialog.setVisible(true);
    }

    /**
     * Menu item handler.
     */    
    public void controllerProperties()
    {
        setCurrentTask( this.TASK_CONTROLLER_PROPERTIES);
        setCurrentTaskDescription("controllerProperties");
        
        //display the dialog
        ControllerProperties contProps = new ControllerProperties(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker);
        // The properties dialog gets the facade and the help broker, so it can read or change
        // settings itself.
        contProps.setVisible(true);
    }
    
    /**
     * Menu item handler.
     */    
    public void downloadFirmware()
    {
        setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
        setCurrentTaskDescription("downloadFirmware");

        // downloadFirmware and downloadNVSRAM differ only in this third argument: 1 here, 0 for
        // NVSRAM.
        DownloadMainScreenDialog downloadMainDlg = new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade, 1, m_HelpBroker, true   );
        downloadMainDlg.setVisible(true);           
    }
    
    /**
     * Menu item handler.
     */    
    public void downloadNVSRAM()
    {
        setCurrentTask(TASK_DOWNLOAD_NVSRAM);
        setCurrentTaskDescription("downloadNVSRAM");

        // Same dialog as downloadFirmware, but with 0 as the third argument.
        DownloadMainScreenDialog downloadMainDlg = new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade, 0, m_HelpBroker, true );
        downloadMainDlg.setVisible(true);         
    }
    
    /**
     * Menu item handler.
     */     
    public void activateFirmware()
    {
        setCurrentTask(TASK_ACTIVATE_FIRMWARE);
        setCurrentTaskDescription("activateFirmware");
        
        /* Check if the staged area is cleared: If it is cleared, then bring up
         * the ERROR dialog box.
         */
        if(!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
        {
            // Shown when the array info reports the staged area as not valid; no activation dialog
            // opens in that case.
            MessageBox messageBox  = new MessageBox(m_Parent,
                                      Resource.getString("ERROR"),
                                      Resource.getString("ERROR_DIALOG_TEXT"),
                                      18,
                                      4,
                                      10);
            messageBox.setVisible(true);
        }//end-if
        else// the staged area is valid, so bring the activation dialog box up
        {
            setCurrentTask(TASK_ACTIVATE_FIRMWARE);
            setCurrentTaskDescription("activateFirmware");
            
            // The same dialog class serves both actions: 1 here for activation, 2 in
            // clearFirmware.
            ActivateOrClearStagedFWDialog activateFirmDlg = new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade, 1);
            activateFirmDlg.setVisible(true); 
        }
    }
    
    /**
     * Menu item handler.
     */     
    public void resetController()
    {
        // All three start as null, so a missing selection or a selection of another type falls
        // through without opening any dialog.
        SelectionEvent event = null;
        ControllerInfo controller = null;
        ControllerInfo [] controllerInfo = null;
        
        setCurrentTask( this.TASK_RESET_CONTROLLER);
        setCurrentTaskDescription("resetController");
               
        // This handler alone checks the saved event for null and for selection type 4 before using
        // it.
        event = ((SelectionEvent)getSavedSelectionEvent());
                
        // selection type 4 is a controller selection
        if( event != null && event.getSelectionType() == 4)
        {
            controller = event.getController();
                                        
            // The instanceof test is also false for a null controller, so a null controller opens
            // nothing.
            if (controller instanceof ControllerInfo) 
            {//reset the particular controller
                ControllerInfo physController = (ControllerInfo) controller;
                ResetCtlDialog resetControllerDlg = new ResetCtlDialog(m_Parent, m_StorageArrayFacade, physController,m_HelpBroker);
                                                                     
                resetControllerDlg.setVisible(true);
            }//if instanceof ControllerInfo
        }//end if
    }
    
    /**
     * Menu item handler.
     */    
    public void clearFirmware()
    {
        // Uses the same staged-area check as activateFirmware, so clearing is offered only while
        // that area is valid.
        setCurrentTask(TASK_CLEAR_FIRMWARE);
        setCurrentTaskDescription("clearFirmware");
        
        /* Check if the staged area is cleared: If it is cleared, then bring up
         * the ERROR dialog box.
         */
        if(!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
        {
            MessageBox messageBox  = new MessageBox(m_Parent,
                                      Resource.getString("ERROR"),
                                      Resource.getString("ERROR_DIALOG_TEXT"),
                                      18,
                                      4,
                                      10);
            messageBox.setVisible(true);
        }//end-if
        else  // the staged area is valid, so bring the clear dialog box up
        {
            // Mode 2 selects clearing, where activateFirmware passes 1 to the same dialog.
            ActivateOrClearStagedFWDialog acOrClearFw = new ActivateOrClearStagedFWDialog( m_Parent, 
                                                        m_StorageArrayFacade,
                                                        2 );
            acOrClearFw.setVisible(true);
        }//end-else
    }
    
    /**
     * Menu item handler.
     */    
    public void setControllerClocks()
    {
    	// isEnabled keeps its initial false, and that value is passed to the dialog.
    	SynchronizeClocksDialogPanel synchClocksDialog; 
        boolean isEnabled = false;
        
        ControllerTime time =null;

        try {	
          // If reading the controller time throws, the stack trace is written at trace level 79,
          // time stays null, and the dialog still opens with that null time.
          time = m_StorageArrayFacade.getControllerTime();  		
    	}
    	catch(Exception e2)
    	{
    		Trace.printStackTrace(79, e2);
    	}
    	
        // create and display the dialog
    	synchClocksDialog = new SynchronizeClocksDialogPanel(m_Parent,
                                                    m_StorageArrayFacade,
                                                    isEnabled,time);
    	// Shown against the main frame, with true as the second argument, as for the network
    	// dialogs.
    	synchClocksDialog.showDialog(m_Parent,true);
    
	}
    
    /**
     * Menu item handler.
     */    
    public void runDiscreteLinesTest()
    {
        setCurrentTask( this.TASK_RUN_DISCRETE_LINES_TEST);
        setCurrentTaskDescription("runDiscreteLinesTest");

        // Built with the facade and the selected controller only; unlike most other dialogs here,
        // no help broker is passed.
        RunDiscreteLinesTestDialog discreteLinesTestDlg = 
            new RunDiscreteLinesTestDialog(m_Parent, 
                                           m_StorageArrayFacade, 
                                           ((SelectionEvent)getSavedSelectionEvent()).getController());
        discreteLinesTestDlg.setVisible(true);
    }

    /**
     * Menu item handler.
     */  
    public void locateController()
    {
        setCurrentTask(this.TASK_LOCATE_CONTROLLER);
        setCurrentTaskDescription("locateController");
        Locate lcntrl;
        // A new Locate helper is made on every call, tied to the main frame and the facade.
        lcntrl = new Locate(m_Parent, m_StorageArrayFacade);
        // Locate acts on the controller of the saved selection; the handler adds nothing after
        // this call.
        lcntrl.locateController(((SelectionEvent)getSavedSelectionEvent()).getController());

    }
    /**
     * Method used by ActionListeners.
     *
     * @param event     the action event sent from m_CurrentConfirmationBox
     *                      or alternative
     */
    public void actionPerformed(ActionEvent event)
    {
        // The task is read first, because the same listener serves the online, offline and
        // service-mode boxes.
        int currTask = getCurrentTask();
        
        // A "Closed" command, compared without regard to case, means the box was dismissed, so the
        // handler returns and no operation runs.
        if (event.getActionCommand().equalsIgnoreCase("Closed")) return;
        // Only the three tasks that use an AMWConfirmationBox lead to an operation; any other
        // current task writes a trace line at level 8 and does nothing.
        switch(currTask) {

        case TASK_CONTROLLER_ONLINE:
            setControllerOnlineDo();
            break;
            
        case TASK_CONTROLLER_OFFLINE:
            setControllerOfflineDo();
            break;

        case TASK_PLACE_IN_SERVICE_MODE:
            setControllerServiceModeDo();
            break;

        default:
            Trace.println(8, "Unknown task for AMWConfirmationBox.");
            break;
        }
    }

    /** 
     * Alternative to ActionListener.
     */
    public void windowClosed(WindowEvent e)
    {
    // Both confirmation dialogs and message boxes report here, so the source type picks the
    // branch.
    Object src = e.getSource();
    boolean didConfirm;
        
    // A ConfirmationDialog starts an operation only when it closed confirmed, and only service
    // mode is handled; other tasks are traced at level 8.
    if (src instanceof ConfirmationDialog)
        {
            didConfirm = ((ConfirmationDialog)src).wasConfirmed();

            if (didConfirm)
            {
                switch(getCurrentTask())
                {
                    case TASK_PLACE_IN_SERVICE_MODE:
                        setControllerServiceModeDo();
                        break;
                    
                    default:
                        Trace.println(8, "Unknown task for WindowClosed.");
                        break;
                }//end-switch(getCurrentTask())
            }//end-if didConfirm                        
        }//if-instance of ConfirmationDialog
        else if (src instanceof MessageBox && getCurrentTask() == TASK_REDISTRIBUTE_VOLUMES
                 && ((MessageBox)src).getResponse() == 14)
        {
            // Runs only when the closing source is a MessageBox, the current task is still
            // TASK_REDISTRIBUTE_VOLUMES, and the response is 14; any other response does nothing.
            redistributeVolumes();
        }
    }//end-windowClosed()
    
    /**
     * BackgroundTaskComplete method used by BackgroundTasks.
     */
    public void done() 
    {
        // Hiding comes first; hideBusyWindow skips the call when no busy window was ever made.
        hideBusyWindow();
        
        // Only the unquiesce task needs a follow-up message; other tasks hide the busy window and
        // stop.
        switch (getCurrentTask()) 
        {
            case TASK_UNQUIESCE_CONTROLLER:
            unQuiesceControllerDo();
            break;
      	}
    }

    /**
     * BackgroundTaskComplete method used by BackgroundTasks.
     */
    public void handleException(Exception e) 
    {
        // The frame is copied into a local variable, which both dialog calls below use as their
        // parent.
        JFrame parent = m_Parent;
        
        hideBusyWindow();
        
        if (e instanceof ManagementOperationFailedException) 
        {
            // Such failures can end with no message: with JAL code 14, for example, the busy
            // window closes and nothing else is shown.
            ManagementOperationFailedException mge = (ManagementOperationFailedException) e;
            
            // JAL return code 14 and symbol return code 30 are not reported
            if( !(mge.getJALReturnCode().getValue() == 14
                || mge.getSymbolReturnCodeValue() == 30
                  ) )
            {
                // show the alert dialog
                ExceptionHandler.showDialog( parent, 
                                             mge, 
                                             getCurrentTaskDescription(), 
                                             m_StorageArrayFacade );
            }//end-if
        }
        else 
        {
            // For any other exception type, its toString text is passed along with the saved task
            // description.
            ExceptionHandler.showDialog( parent, 
                                         e, 
                                         e.toString(), 
                                         getCurrentTaskDescription(),
                                         m_StorageArrayFacade );
        }
    }
        
    /**
     * The window is made only once; later calls just show it again and bring it to the front.
     */
    private void showBusyWindow() 
    {
        if (m_BusyWindow == null) 
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        // Brought to the front even when it was already visible, so it is not left behind the
        // frame.
        m_BusyWindow.toFront();
    }

    /**
     * Safe to call before any busy window exists; the window is hidden and kept for reuse, not
     * disposed.
     */
    private void hideBusyWindow() 
    {
        if (m_BusyWindow != null) 
        {
            m_BusyWindow.setVisible(false);
        }
    }
}
