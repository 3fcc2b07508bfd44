/*
 * Carries out the controller menu actions. Each public action records a task id and description in
 * the base handler, then either opens a dialog for the selected controller or shows a confirmation
 * box. The box's answer comes back through actionPerformed or windowClosed, which read the current
 * task id to choose the follow-up step, so the id must be set before any box is shown and must
 * stay unchanged while it is open. Unquiescing runs on a background task that reports back to
 * done(), which hides the shared busy window before showing the result. Putting a controller
 * online while IsControllerInService is true goes through SetControllerOnlineTask, which also
 * redistributes volumes behind a progress dialog.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.Locate;
import zaltevo.v0914api00.sam.advanced.resetcontroller.ResetCtlDialog;
import zaltevo.v0914api00.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v0914api00.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.main.RunDiscreteLinesTestDialog;
import zaltevo.v0914api00.sam.main.RunTimeDiagJDialog;
import zaltevo.v0914api00.sam.util.AMWConfirmationBox;
import zaltevo.v0914api00.sam.util.ConfirmationDialog;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.sam.util.VolumeOperationProgressDialog;
import zaltevo.v0914api00.sam.util.VolumeOperationThread;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.symbol.ControllerTime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * Handles the actions of the controller menu.
 */
public class ControllerMenuHandler extends AbstractActionMenuHandler
implements ActionListener, BackgroundTaskComplete
{

    /**
     * Parent frame for every dialog and message box this handler creates, and for the busy window,
     * which is created on first use.
     */
    JFrame m_Parent;
    /**
     * Facade for all array queries and operations; the background tasks in this package read it
     * directly from the handler.
     */
    StorageArrayFacade m_StorageArrayFacade;
    HelpBroker m_HelpBroker;
    /**
     * Confirmation box shown most recently by the online, offline or service-mode action. The
     * matching *Do method passes it to the task it starts, so it must not be replaced between
     * showing the box and the confirmation callback.
     */
    AMWConfirmationBox   m_CurrentConfirmationBox     = null;
    
    //constructor
    public ControllerMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker hb) 
    {
        super();
        
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_HelpBroker = hb;
    } 

    //-- constants
    public static final String CONTROLLER_ONLINE 				= "setControllerOnline";
    /**
     * Action command strings for the menu entries. Several actions also use them as the task
     * description that handleException shows in error dialogs.
     */
    public static final String CONTROLLER_OFFLINE 				= "setControllerOffline";
    public static final String PLACE_IN_SERVICE_MODE			= "setControllerServiceMode";
    public static final String UNQUIESCE_CONTROLLER 			= "unQuiesceController";
    public static final String CHANGE_CONTROLLER_LOOP_ID 		= "changeControllerLoopId";
    public static final String CHANGE_CONTROLLER_NET_CONFIG		= "changeControllerNetConfig";
    public static final String CONTROLLER_DIAGNOSTICS 			= "controllerDiagnostics";
    public static final String CONTROLLER_PROPERTIES 			= "controllerProperties";
    public static final String SHOW_ASSOCIATED_COMPONENTS 		= "showAssociatedComponents";
    public static final String DOWNLOAD_FIRMWARE 				= "downloadFirmware";
    public static final String DOWNLOAD_NVSRAM 					= "downloadNVSRAM";
    public static final String ACTIVATE_FIRMWARE 				= "activateFirmware";
    public static final String CLEAR_FIRMWARE 					= "clearFirmware";
    public static final String RESET_CONTROLLER 				= "resetController";
    public static final String SET_CONTROLLER_CLOCKS 			= "setControllerClocks";
	public static final String RUN_DISCRETE_LINES_TEST 			= "runDiscreteLinesTest";
	public static final String LOCATE_CONTROLLER 				= "locateController";

    //--------------------------------------------------------
    // Task IDs 
    //--------------------------------------------------------
    public static final int TASK_CONTROLLER_ONLINE 				= 1;
    /**
     * Task ids stored through setCurrentTask; actionPerformed, windowClosed and done switch on
     * them to route callbacks. TASK_REDISTRIBUTE_VOLUMES has no command string above and is
     * reached only through confirmRedistributeVolumes.
     */
    public static final int TASK_CONTROLLER_OFFLINE 			= 2;
    public static final int TASK_PLACE_IN_SERVICE_MODE			= 3;
    public static final int TASK_UNQUIESCE_CONTROLLER 			= 4;
    public static final int TASK_CHANGE_CONTROLLER_LOOP_ID 		= 5;
    public static final int TASK_CHANGE_CONTROLLER_NET_CONFIG	= 6;
    public static final int TASK_CONTROLLER_DIAGNOSTICS 		= 7;
    public static final int TASK_CONTROLLER_PROPERTIES 			= 8;
    public static final int TASK_SHOW_ASSOCIATED_COMPONENTS 	= 9;
    public static final int TASK_DOWNLOAD_FIRMWARE 				= 10;
    public static final int TASK_DOWNLOAD_NVSRAM 				= 11;
    public static final int TASK_ACTIVATE_FIRMWARE 				= 12;
    public static final int TASK_CLEAR_FIRMWARE 				= 13;
    public static final int TASK_RESET_CONTROLLER 				= 14;
    public static final int TASK_SET_CONTROLLER_CLOCKS			= 15;
	public static final int TASK_REDISTRIBUTE_VOLUMES   		= 16;
	public static final int TASK_RUN_DISCRETE_LINES_TEST        = 17;
	public static final int TASK_LOCATE_CONTROLLER				= 18;

    /**
     * Brings a quiesced controller online.
     **/
    public void unQuiesceController()
    {
        // The id must be set before the task starts, because done() reads it to decide whether to
        // show the unquiesce message.
        setCurrentTask(TASK_UNQUIESCE_CONTROLLER);
        setCurrentTaskDescription(Resource.getString("UNQUIESCE_CONTROLLER"));

        // Shown here and hidden by done() or handleException(), so the user can see that work is
        // running while the background task calls the facade.
        showBusyWindow();
        // This handler is both the source the task reads the selection and facade from and the
        // completion listener it reports to.
        new UnQuiesceControllerTask(this, this).start();
    }

    /**
     * Runs from done() after the busy window is hidden. It shows fixed resource text and carries
     * nothing from the operation's result.
     */
    private void unQuiesceControllerDo()
    {
        MessageBox messageBox = new MessageBox (m_Parent, Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
                Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"),
                3, 
                4, 
                10);
        messageBox.setVisible(true);
    }
    //--------------------------------------------------------
    // Put the controller online
    //--------------------------------------------------------
    public void setControllerOnline()
    {
    	setCurrentTask(TASK_CONTROLLER_ONLINE);
    	setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));

        // The selected controller's status chooses between two prompt texts. setControllerOnlineDo
        // repeats the same check to choose the task, so a status change between the two calls
        // changes the path taken.
        if(IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
        {
            m_CurrentConfirmationBox = new AMWConfirmationBox (m_Parent, Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
                    Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT"),
                    Resource.getIcon(this.getClass(), "MB_ICON_CONTROLLER_ONLINE"),
                    8,
                    11,
                    m_StorageArrayFacade);
        }
        else
        {
            m_CurrentConfirmationBox = new AMWConfirmationBox (m_Parent, Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
                    Resource.getString("MB_ONLINE_CONTROLLER_TEXT"),
                    Resource.getIcon(this.getClass(), "MB_ICON_CONTROLLER_ONLINE"),
                    8,
                    11,
                    m_StorageArrayFacade);
        }
        // Confirming the box calls actionPerformed, which routes to setControllerOnlineDo because
        // the current task is TASK_CONTROLLER_ONLINE.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);    	
    }

    private void setControllerOnlineDo()
    {
        // When IsControllerInService is true, SetControllerOnlineTask sets the controller to
        // optimal and then redistributes volumes; otherwise ControllerMenuHandlerClosure3 is
        // started with the same confirmation box.
        if(IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
        {
            new SetControllerOnlineTask(this, m_CurrentConfirmationBox).start();
        }
        else
        {
    		new ControllerMenuHandlerClosure3(this, m_CurrentConfirmationBox).start();     	
        }
    }
    
    //--------------------------------------------------------
    // Redistribute Volumes
    //--------------------------------------------------------
    public void confirmRedistributeVolumes()
    {
        setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
        setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));

        // The answer is read in windowClosed, which this handler receives because it is added as
        // the box's window listener below.
        MessageBox messageBox = new MessageBox (m_Parent, Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
                Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"),
                Resource.getIcon(this.getClass(), "MB_ICON_REDISTRIBUTE_VOLUMES"),
                8,
                11);
        messageBox.addWindowListener(this);
        messageBox.setVisible(true); 
    }
    
    /**
     * Volume list captured at the start of each redistribution and shared by the progress dialog
     * and the worker thread.
     */
    private VolumeInfo   m_Volumes[]                = null;
    
    final void redistributeVolumes()
    {
    	// A fresh list is taken on every call, so the dialog's count and the thread's work list
    	// come from the same array.
    	m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();
        // The result of capability check 5 is passed unchanged as the progress dialog's last
        // argument.
        boolean premiumFeature = m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5);
        VolumeOperationProgressDialog balancingProgressDialog = new VolumeOperationProgressDialog(m_Parent, m_Volumes.length, 1, premiumFeature);
        VolumeOperationThread backgroundProcess = new VolumeOperationThread(1, m_StorageArrayFacade,
                m_Volumes, balancingProgressDialog);
        // The dialog is linked to the thread before start(), so it already refers to the running
        // work by the time it is shown.
        balancingProgressDialog.setTask(backgroundProcess);
        // The thread starts before setVisible, so the work is already under way if showing the
        // dialog blocks this caller.
        backgroundProcess.start();
        balancingProgressDialog.setVisible(true);
    }
    
    //--------------------------------------------------------
    // Put the controller into service mode
    //--------------------------------------------------------
    public void setControllerServiceMode()
    {
        setCurrentTask(TASK_PLACE_IN_SERVICE_MODE);
        setCurrentTaskDescription(Resource.getString("PLACE_IN_SERVICE_MODE"));

    	m_CurrentConfirmationBox = new AMWConfirmationBox (m_Parent, Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
    			Resource.getString("MB_SERVICE_CONTROLLER_TEXT"),
    			2,
    			8,
    			11,
    			m_StorageArrayFacade);
    	// Confirming reaches setControllerServiceModeDo through actionPerformed. windowClosed also
    	// routes this task there when the closed window is a ConfirmationDialog that was
    	// confirmed.
    	m_CurrentConfirmationBox.setActionListener(this);
    	m_CurrentConfirmationBox.setVisible(true);    	
    }

    private void setControllerServiceModeDo()
    {
        new ControllerMenuHandlerClosure4(this, m_CurrentConfirmationBox).start();
    }

    //--------------------------------------------------------
    // Determine whether the controller is in service mode
    //--------------------------------------------------------
    private boolean IsControllerInService(ControllerInfo controller)
    {
    	// Returns true only for status value 5 and false for every other value. A null controller
    	// or status throws a NullPointerException here.
    	if(controller.getStatus().getValue() == 5)
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
    //--------------------------------------------------------
    // Put the controller offline
    //--------------------------------------------------------
    public void setControllerOffline()
    {
    	setCurrentTask(TASK_CONTROLLER_OFFLINE);
    	setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));
    	
    	// Same flow as the online action: confirming routes through actionPerformed to
    	// setControllerOfflineDo, which starts ControllerMenuHandlerClosure5 with this box.
    	m_CurrentConfirmationBox = new AMWConfirmationBox (m_Parent, Resource.getString("MB_OFFLINE_CONTROLLER_TITLE"),
    			Resource.getString("MB_OFFLINE_CONTROLLER_TEXT"),
    			Resource.getIcon(this.getClass(), "MB_ICON_CONTROLLER_OFFLINE"),
    			8,
    			11,
    			m_StorageArrayFacade);
    	m_CurrentConfirmationBox.setActionListener(this);
    	m_CurrentConfirmationBox.setVisible(true);    	
    }
    
    private void setControllerOfflineDo()
    {
        new ControllerMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();
    }
    
    //--------------------------------------------------------
    // Change Controller Loop ID
    //--------------------------------------------------------
    public void changeControllerLoopId()
    {
    	setCurrentTask(TASK_CHANGE_CONTROLLER_LOOP_ID);
    	// The raw command string, not a resource text, becomes the task description shown by
    	// handleException.
    	setCurrentTaskDescription(CHANGE_CONTROLLER_LOOP_ID);
    	
		// The controller comes from the saved selection; the cast requires the saved event to be a
		// SelectionEvent.
		ControllerChangePreferredID ccpid = new ControllerChangePreferredID(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker);
		
		ccpid.setVisible(true);
    }
    
    //--------------------------------------------------------
    // Change Controller Net Config
    //--------------------------------------------------------
    public void changeControllerNetConfig()
    {
    	setCurrentTask(TASK_CHANGE_CONTROLLER_NET_CONFIG);
    	setCurrentTaskDescription(CHANGE_CONTROLLER_NET_CONFIG);

		ChangeNetworkConfigDialog cfgDialog = new ChangeNetworkConfigDialog(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker);

        cfgDialog.setVisible(true);
    }
        
	public void controllerDiagnostics()
	{
		setCurrentTask(TASK_CONTROLLER_DIAGNOSTICS);
		setCurrentTaskDescription(CONTROLLER_DIAGNOSTICS);

		RunTimeDiagJDialog rtd = new RunTimeDiagJDialog(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker);

        rtd.setVisible(true);
	}
	
    public void showAssociatedComponents()
    {
    	setCurrentTask(TASK_SHOW_ASSOCIATED_COMPONENTS);
    	setCurrentTaskDescription(SHOW_ASSOCIATED_COMPONENTS);

    	// Unlike the other dialogs, this one is given the array info object rather than the
    	// facade.
    	AssociatedComponentsDialog rtd = new AssociatedComponentsDialog(m_Parent, m_StorageArrayFacade.getStorageArrayInfo(), ((SelectionEvent)getSavedSelectionEvent()).getController());
    	
        rtd.setVisible(true);
    }
    
    public void controllerProperties()
    {
    	setCurrentTask(TASK_CONTROLLER_PROPERTIES);
    	setCurrentTaskDescription(CONTROLLER_PROPERTIES);

    	ControllerProperties cp = new ControllerProperties(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker);
    	
        cp.setVisible(true);
    }

    public void downloadFirmware()
    {
        setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
        setCurrentTaskDescription(DOWNLOAD_FIRMWARE);

    	// The two download actions differ only in this argument: this one passes 1 and
    	// downloadNVSRAM passes 0.
    	DownloadMainScreenDialog dd = new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade, 1, m_HelpBroker);

        dd.setVisible(true);
    }
    
    public void downloadNVSRAM()
    {
        setCurrentTask(TASK_DOWNLOAD_NVSRAM);
        setCurrentTaskDescription(DOWNLOAD_NVSRAM);

    	DownloadMainScreenDialog dd = new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade, 0, m_HelpBroker);

        dd.setVisible(true);
    }
 
    public void activateFirmware()
    {
        setCurrentTask(TASK_ACTIVATE_FIRMWARE);
        setCurrentTaskDescription(ACTIVATE_FIRMWARE);

        // When the staged area is not valid, only an error box is shown and no dialog opens;
        // clearFirmware makes the same check.
        if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
        {   
        // check whether staged firmware (any information at all) is valid 
            MessageBox messageBox = new MessageBox (m_Parent, Resource.getString("ERROR"),
                Resource.getString("ERROR_DIALOG_TEXT"), 
                18, 
                4, 
                10);
            messageBox.setVisible(true);        	
        }
        else
        {   
        	setCurrentTask(TASK_ACTIVATE_FIRMWARE);
        	setCurrentTaskDescription(ACTIVATE_FIRMWARE);

        	// Activation and clearing share this dialog class, with 1 here and 2 in clearFirmware.
        	ActivateOrClearStagedFWDialog aocf = new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade, 1);
        	aocf.setVisible(true);
        }
    }
 
    public void resetController()
    {
        setCurrentTask(TASK_RESET_CONTROLLER);
        setCurrentTaskDescription(RESET_CONTROLLER);

        SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        // The dialog opens only when a selection exists, its type value is 4 and it carries a
        // ControllerInfo. In any other case the action shows nothing.
        if ((savedSelectionEvent != null) &&
        	(savedSelectionEvent.getSelectionType() == 4))
        {
        	Object obj = savedSelectionEvent.getController();
        	if (obj instanceof ControllerInfo)
        	{
        		ControllerInfo selectedCtl = (ControllerInfo) obj;
        		ResetCtlDialog rc = new ResetCtlDialog(m_Parent, m_StorageArrayFacade, selectedCtl, m_HelpBroker);
                rc.setVisible(true);
        	}
        }
    }

    public void clearFirmware()
    {
        setCurrentTask(TASK_CLEAR_FIRMWARE);
        setCurrentTaskDescription(CLEAR_FIRMWARE);

        if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
        {   
        // check whether staged firmware (any information at all) is valid 
            MessageBox messageBox = new MessageBox (m_Parent, Resource.getString("ERROR"),
                Resource.getString("ERROR_DIALOG_TEXT"), 
                18, 
                4, 
                10);
            messageBox.setVisible(true);        	
        }
        else
        {
        	ActivateOrClearStagedFWDialog aocf = new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade, 2);
        	aocf.setVisible(true);
        }
    }

    public void setControllerClocks()
    {
        // The single slot fills the one placeholder in the message text with the host's current
        // time.
        Object[]   messageArguments = new Object[1];

        ControllerTime controllerTime = null;

        String      messageText = null;
        String      messageTitle = null;;
        int		    messageType;
        
        StorageArrayFacade storageArray = m_StorageArrayFacade;

        // simplex is true when the redundancy mode value is 2. It decides whether controller B's
        // clock is compared and which title and text are used.
        boolean simplex = (storageArray.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() ==
                           2);
        
        setCurrentTask(TASK_SET_CONTROLLER_CLOCKS);
        setCurrentTaskDescription(SET_CONTROLLER_CLOCKS);

        // The resource holds a limit in minutes, converted here to seconds; for example, "5" gives
        // 300. A non-numeric resource throws NumberFormatException before any box is shown.
        int       maxDiffSeconds = Integer.parseInt(Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST"))*60;
        Date now = new java.util.Date();        
        // Host time in whole seconds since the epoch; it is compared directly with the controller
        // times below, so those are treated as seconds too.
        long hostTime = now.getTime()/1000;
        try
        {
            // A failure fetching the controller times is traced, reported through handleException,
            // and ends the action without showing a box.
            controllerTime = storageArray.getControllerTime();
        }        
        catch(Exception e)
        {
            Trace.printStackTrace(79, e);
            handleException(e);
            return;
        }
        
        // A zero time for either controller is left out of the comparison below.
        long controllerATime = controllerTime.getControllerATime();
        long controllerBTime = controllerTime.getControllerBTime();

        // The clocks count as out of sync if A differs from the host by more than the limit or,
        // when not simplex, B does. For example, with limit 300, host 1000000 and A 1000400, the
        // difference is 400 > 300, so the not-synchronized text is chosen.
        if( 
        	((controllerATime != 0) && (Math.abs(controllerATime-hostTime) > maxDiffSeconds)) ||
        	((simplex == false) && (controllerBTime != 0) && (Math.abs(controllerBTime-hostTime) > maxDiffSeconds)) )
        {
           if (simplex) 
           {
               messageText = Resource.getString("MB_SET_SIMPLEX_CLOCKS_NOT_SYNCHRONIZED_TEXT");
               messageTitle = Resource.getString("MB_SET_CLOCK_DIALOG_TITLE");
           }
           else 
           {
               messageText = Resource.getString("MB_SET_CLOCKS_NOT_SYNCHRONIZED_TEXT");
               messageTitle = Resource.getString("MB_SET_CLOCKS_DIALOG_TITLE");
           }
              
           // The two outcomes pass different message types to the box: 7 here and 35 when the
           // clocks are in sync.
           messageType = 7;
        } 
        else 
        {
           if (simplex) 
           {
               messageText = Resource.getString("MB_SET_SIMPLEX_CLOCKS_ARE_SYNCHRONIZED_TEXT");
               messageTitle = Resource.getString("MB_SET_CLOCK_DIALOG_TITLE");
           }
           else 
           {
               messageText = Resource.getString("MB_SET_CLOCKS_ARE_SYNCHRONIZED_TEXT");
               messageTitle = Resource.getString("MB_SET_CLOCKS_DIALOG_TITLE");
           }
           messageType = 35;
        }
        
        // The time shown is the host's, not either controller's.
        messageArguments[0] = now.toString();
        
        AMWConfirmationBox messageBox = 
                new AMWConfirmationBox(m_Parent, 
                                       messageTitle, 
                                       MessageFormat.format(messageText, messageArguments),
                                       Resource.getIcon(this.getClass(), "MB_ICON_SET_CLOCKS"),
                                       messageType, 
                                       10,
                                       storageArray);
        // Confirming calls actionPerformed, which passes this box itself to
        // setControllerClocks(AMWConfirmationBox). This box is not stored in
        // m_CurrentConfirmationBox.
        messageBox.setActionListener(this); 
        messageBox.setVisible(true);
    }   // end setControllerClocks()

    /**
     * Overload reached only from actionPerformed, with the confirmed box taken from the event
     * source.
     */
    private void setControllerClocks(AMWConfirmationBox cb)
    {
        new ControllerMenuHandlerClosure6(this, cb).start();
    }
    
    public void runDiscreteLinesTest()
    {
    	setCurrentTask(TASK_RUN_DISCRETE_LINES_TEST);
    	setCurrentTaskDescription(RUN_DISCRETE_LINES_TEST);

    	RunDiscreteLinesTestDialog rdlt = new RunDiscreteLinesTestDialog(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController());
    	
        rdlt.setVisible(true);
    }
    
    /**
     * Locates the selected controller.
     */
    public void locateController()
    {
    	setCurrentTask(TASK_LOCATE_CONTROLLER);
    	setCurrentTaskDescription(LOCATE_CONTROLLER);

    	Locate locateAction = new Locate(m_Parent, m_StorageArrayFacade);
        locateAction.locateController(((SelectionEvent)getSavedSelectionEvent()).getController());
        
    }
    
    ////////////////////////////////////
    // ActionListener Implementation  //
    ////////////////////////////////////
    public void actionPerformed( ActionEvent event )
    {   
        int task = getCurrentTask();
        // A box closed without confirming sends the "Closed" command, and nothing runs.
        if( event.getActionCommand().equalsIgnoreCase("Closed") )
            return;
        // Only the online, offline, service-mode and set-clocks tasks have follow-ups here; any
        // other current task is only traced.
        switch (task)
        {
            case TASK_CONTROLLER_ONLINE:
                setControllerOnlineDo();
                break;
            case TASK_CONTROLLER_OFFLINE:
                setControllerOfflineDo();
                break;
            case TASK_PLACE_IN_SERVICE_MODE:
                setControllerServiceModeDo();
                break;
            case TASK_SET_CONTROLLER_CLOCKS:
                // The cast requires the set-clocks event to come from an AMWConfirmationBox.
                setControllerClocks((AMWConfirmationBox)event.getSource());
                break;
           default:
                Trace.println(8, "Unknown task for AMWConfirmationBox.");
                break;
        }    
    }
    
    /////////////////////////////////
    // WindowListener Implementation  //
    /////////////////////////////////    
    public void windowClosed(WindowEvent event)
    {
        Object object = event.getSource();
        boolean okPressed = false;

        // Only a confirmed ConfirmationDialog with the service-mode task starts work. The online,
        // offline and clocks ids fall through to the trace, as unknown tasks do.
        if( object instanceof ConfirmationDialog )  // Only handle window closing event for ConfirmationDialog
        {
            ConfirmationDialog confirmationDialog = (ConfirmationDialog)object;
            okPressed = confirmationDialog.wasConfirmed();
            if( okPressed )
            {
                int task = getCurrentTask();
                switch (task)
                {
                    case TASK_PLACE_IN_SERVICE_MODE:
                        setControllerServiceModeDo();
                        break;
                    case TASK_CONTROLLER_ONLINE:
                    case TASK_CONTROLLER_OFFLINE:
                    case TASK_SET_CONTROLLER_CLOCKS:
                    default:
                        Trace.println(8, "Unknown task for WindowClosed.");
                        break;
                }
            }
        }
        else if (object instanceof MessageBox && getCurrentTask() == TASK_REDISTRIBUTE_VOLUMES
                 && ((MessageBox)object).getResponse() == 14)
        {
            redistributeVolumes();
        }
    }

	////////////////////////////////////////////
    // BackgroundTaskComplete Interface       //
    ////////////////////////////////////////////
    
    /** Called by BackgroundTask when the operation is complete.  */
    public void done()
    {
        // Hidden before dispatch so the busy window is gone before any result box appears.
        hideBusyWindow();
        int task = getCurrentTask();
        switch (task)
        {
            // Only the unquiesce task shows a completion message; every other task finishes
            // silently.
            case TASK_UNQUIESCE_CONTROLLER:
                unQuiesceControllerDo();;
                break;
            default:
                break;
        }
    }

    /**
     * Called, for example, when fetching the controller time fails. It always hides the busy
     * window first.
     */
    public void handleException(Exception e)
    {
        JFrame parent = m_Parent;
        hideBusyWindow();
        if (e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException amoe = (ManagementOperationFailedException)e;
            // A management failure whose return code value is 14 produces no dialog at all.
            if (amoe.getJALReturnCode().getValue() != 14)
            {
                ExceptionHandler.showDialog(parent, amoe, getCurrentTaskDescription(), m_StorageArrayFacade);
            }
        }
        else
        {
            // Other exceptions also pass their toString() text as the message shown.
            ExceptionHandler.showDialog(parent, e, e.toString(), getCurrentTaskDescription(), m_StorageArrayFacade);
        }
    }

    ///////////////////////////////////////
    //  Helper methods
    ///////////////////////////////////////

    private void showBusyWindow()
    {
        // Created on first use and reused afterwards; the field is shared with hideBusyWindow.
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }
 
    private void hideBusyWindow()
    {
        // Does nothing if the window was never created.
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }
    
    private BusyWindow m_BusyWindow;
};
