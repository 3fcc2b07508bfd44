/*
 * Routes controller menu commands for a storage array to dialogs and background operations. Each
 * public command records a task id and description in the inherited task state, then either opens
 * a dialog directly or shows a confirmation box with this handler as its listener. When the user
 * confirms, actionPerformed (or windowClosed for confirmation dialogs) switches on the stored task
 * id, not on the box that fired, to run the matching Do step, which starts a background task. The
 * controller to act on is always read from the saved selection event, cast to SelectionEvent.
 * Unquiesce results come back through done and handleException, which hide the busy window and
 * show a follow-up message or an error dialog.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v0912api04.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.main.RunTimeDiagJDialog;
import zaltevo.v0912api04.sam.toolsbroker.resetcontroller.ResetCtlDialog;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.ConfirmationDialog;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.util.VolumeOperationProgressDialog;
import zaltevo.v0912api04.sam.util.VolumeOperationThread;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ConfirmationBox;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.ControllerTime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class ControllerMenuHandler 
	extends AbstractActionMenuHandler
	implements ActionListener, BackgroundTaskComplete
{

	/**
	 * Action command strings; the dialog-only commands below also pass them unchanged to
	 * setCurrentTaskDescription instead of a resource string.
	 */
	public static final String CONTROLLER_ONLINE = "setControllerOnline";
	public static final String CONTROLLER_OFFLINE = "setControllerOffline";
	public static final String PLACE_IN_SERVICE_MODE = "setControllerServiceMode";
	public static final String UNQUIESCE_CONTROLLER = "unQuiesceController";
	public static final String CHANGE_CONTROLLER_LOOP_ID = "changeControllerLoopId";
	public static final String CHANGE_CONTROLLER_NET_CONFIG = "changeControllerNetConfig";
	public static final String CONTROLLER_DIAGNOSTICS = "controllerDiagnostics";
	public static final String CONTROLLER_PROPERTIES = "controllerProperties";
	public static final String SHOW_ASSOCIATED_COMPONENTS = "showAssociatedComponents";
	public static final String DOWNLOAD_FIRMWARE = "downloadFirmware";
	public static final String DOWNLOAD_NVSRAM = "downloadNVSRAM";
	public static final String ACTIVATE_FIRMWARE = "activateFirmware";
	public static final String CLEAR_FIRMWARE = "clearFirmware";
	public static final String RESET_CONTROLLER = "resetController";
	public static final String SET_CONTROLLER_CLOCKS = "setControllerClocks";

    // Task identifiers for the current operation
    public static final int TASK_CONTROLLER_ONLINE = 1;
    public static final int TASK_CONTROLLER_OFFLINE = 2;
    public static final int TASK_PLACE_IN_SERVICE_MODE = 3;
    public static final int TASK_UNQUIESCE_CONTROLLER = 4;
    public static final int TASK_CHANGE_CONTROLLER_LOOP_ID = 5;
    public static final int TASK_CHANGE_CONTROLLER_NET_CONFIG = 6;
    public static final int TASK_CONTROLLER_DIAGNOSTICS = 7;
    public static final int TASK_CONTROLLER_PROPERTIES = 8;
    public static final int TASK_SHOW_ASSOCIATED_COMPONENTS = 9;
    public static final int TASK_DOWNLOAD_FIRMWARE = 10;
    public static final int TASK_DOWNLOAD_NVSRAM = 11;
    public static final int TASK_ACTIVATE_FIRMWARE = 12;
    public static final int TASK_CLEAR_FIRMWARE = 13;
    public static final int TASK_RESET_CONTROLLER = 14;
    public static final int TASK_SET_CONTROLLER_CLOCKS = 15;
    /**
     * Set only by confirmRedistributeVolumes; none of actionPerformed, windowClosed or done has a
     * case for it.
     */
    public static final int TASK_REDISTRIBUTE_VOLUMES = 16;

    // Volume Operations
	private VolumeInfo[] m_Volumes;
	
	/**
	 * Created lazily on first showBusyWindow call and reused afterwards.
	 */
	private BusyWindow m_BusyWindow;
	JFrame m_Parent;
	StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Box shown most recently by the online, offline or service-mode command; the matching Do step
	 * hands it to its background task, so it must still be the box the user confirmed when that
	 * step runs.
	 */
	AMWConfirmationBox m_CurrentConfirmationBox = null;

	HelpBroker m_HelpBroker;

	public ControllerMenuHandler(JFrame parent, 
			StorageArrayFacade volumeModel,
						HelpBroker	hb)
	{
		m_Parent = parent;
		m_StorageArrayFacade = volumeModel;
		m_HelpBroker = hb;
	}
   
   /**
    * Runs from done once the unquiesce background task has finished without an exception reaching
    * handleException.
    */
   private void unQuiesceControllerDo() {
	   MessageBox mb = new MessageBox(m_Parent,
        		Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
        		Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"),
        		3, 
	            4, 
	            10);
	    
	    mb.setVisible( true );

   }
    
   /**
    * Only command here that shows the busy window and uses this handler as the BackgroundTask
    * callback, so done and handleException are called for it, and done uses the task id set here
    * to show the unquiesce message.
    */
   public void unQuiesceController() {
	   setCurrentTask(TASK_UNQUIESCE_CONTROLLER);
	   setCurrentTaskDescription(Resource.getString("UNQUIESCE_CONTROLLER"));
	   showBusyWindow();
	   
           new BackgroundTask( this ) 
		{
			public void performOp() throws zaltevo.v0912api04.sam.jal.ManagementOperationFailedException
			{
		    	// The controller reference comes from the selection saved before the menu action
		    	// ran.
		    	m_StorageArrayFacade.unQuiesceController(((SelectionEvent)getSavedSelectionEvent()).getController().getControllerRef());
			}
		}.start();
	}

   
   
   	/**
   	 * The two boxes differ only in their text: a controller in service mode gets the
   	 * service-specific message.
   	 */
   	public void setControllerOnline()
   	{
   		setCurrentTask(TASK_CONTROLLER_ONLINE);
   		setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));
   		
   		if (IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()) 
      	   )
   		{
            m_CurrentConfirmationBox = new AMWConfirmationBox(    
       			 m_Parent,
       			 Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
    			 Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT"),
    			 Resource.getIcon(getClass(), "MB_ICON_CONTROLLER_ONLINE"),
    			 8,
    			 11,
    			 m_StorageArrayFacade
    		);
   		}
   		else 
   		{
            m_CurrentConfirmationBox = new AMWConfirmationBox(    
            			 m_Parent,
            			 Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
            			 Resource.getString("MB_ONLINE_CONTROLLER_TEXT"),
            			 Resource.getIcon(getClass(), "MB_ICON_CONTROLLER_ONLINE"),
            			 8,
            			 11,
            			 m_StorageArrayFacade
            		);
   		}
         
   	  	// Registering this handler routes the OK press to actionPerformed, which runs
   	  	// setControllerOnlineDo because the current task is TASK_CONTROLLER_ONLINE.
   	  	m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
   	}

   	/**
   	 * Service mode is checked again at confirmation time rather than remembered from
   	 * setControllerOnline. Completion goes to the confirmation box, so done and handleException of
   	 * this handler are not called for this task.
   	 */
   	private void setControllerOnlineDo()
   	{
   		if (IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()) 
      	   )
   		{
			new BackgroundTask( m_CurrentConfirmationBox ) 
     		{
     			public void performOp() throws zaltevo.v0912api04.sam.jal.ManagementOperationFailedException
     			{
     				// For a controller in service mode the flag is true and volume redistribution
     				// follows in the same background task; if setControllerToOptimal throws,
     				// redistributeVolumes is not reached.
     				m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent)getSavedSelectionEvent()).getController(), true);
          			redistributeVolumes();
     			}
     		}.start();
            
   		}
   		else 
   		{
   		     new BackgroundTask( m_CurrentConfirmationBox ) 
            		{
            			public void performOp() throws zaltevo.v0912api04.sam.jal.ManagementOperationFailedException
            			{
            				m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent)getSavedSelectionEvent()).getController(), false);
            			}
            		}.start();   			
   		}
   	}
   	
   	
   	/**
   	 * windowClosed has no case for TASK_REDISTRIBUTE_VOLUMES, so closing this box starts no
   	 * operation from this handler.
   	 */
   	public void confirmRedistributeVolumes()
   	{
   	     setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
   	     setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));
   
            MessageBox mb = new MessageBox(m_Parent,
           		Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
           		Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"),
           		Resource.getIcon(getClass(), "MB_ICON_REDISTRIBUTE_VOLUMES"),
	            8, 
	            11);
            
            mb.addWindowListener( this );
            mb.setVisible( true );
            
   	}
   	
    /**
     * Runs operation type 1 over every volume of the array through a progress dialog and a worker
     * thread that share the same volume array.
     */
    final void redistributeVolumes()
	{
      int i = 0;
      // Get the volumes from the SA
       m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();
       boolean includeUnconfigured = m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled( 5 );
	   VolumeOperationProgressDialog volOpDlg = new VolumeOperationProgressDialog(m_Parent, m_Volumes.length, 1, includeUnconfigured);
	   VolumeOperationThread volOpThread = new VolumeOperationThread(1, m_StorageArrayFacade, m_Volumes, volOpDlg);
	   // The dialog is given the thread before the thread starts, and only then is the dialog
	   // shown.
	   volOpDlg.setTask(volOpThread);
	   volOpThread.start();
	   volOpDlg.setVisible(true);
	}
    
	/**
	 * Same confirm-then-Do pattern as setControllerOffline; actionPerformed or windowClosed starts
	 * setControllerServiceModeDo for TASK_PLACE_IN_SERVICE_MODE.
	 */
	public void setControllerServiceMode()
	{
		setCurrentTask(TASK_PLACE_IN_SERVICE_MODE);
		setCurrentTaskDescription( Resource.getString( "PLACE_IN_SERVICE_MODE" ) );

	    m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
	    		 Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
	            Resource.getString("MB_SERVICE_CONTROLLER_TEXT"),
	            2,
	            8,
	            11,
       			m_StorageArrayFacade
	    	); 
	    m_CurrentConfirmationBox.setActionListener(this);
	    m_CurrentConfirmationBox.setVisible( true );
	}

	private void setControllerServiceModeDo()
	{
 		// Runs with the confirmation box as its second argument, the same box stored by
 		// setControllerServiceMode.
 		new ControllerMenuHandlerClosure4(this, m_CurrentConfirmationBox).start();
	}
	
	/**
	 * Only a status value of 5 counts as service mode; every other value gives false. A null
	 * controller throws NullPointerException.
	 */
	private boolean IsControllerInService(ControllerInfo controller)
	{
	    boolean InServiceMode = false;
	    
	    if (controller.getStatus().getValue() ==  5 )
	    {
	      InServiceMode = true;
	    }
	    return InServiceMode;
	}
	
	/**
	 * Confirmation box only; the offline operation starts from actionPerformed through
	 * setControllerOfflineDo after the user confirms.
	 */
	public void setControllerOffline()
	{
		setCurrentTask(TASK_CONTROLLER_OFFLINE);
		setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));
      
        m_CurrentConfirmationBox = new AMWConfirmationBox(    
        			 m_Parent,
        			 Resource.getString("MB_OFFLINE_CONTROLLER_TITLE"),
        			 Resource.getString("MB_OFFLINE_CONTROLLER_TEXT"),
        			 Resource.getIcon(getClass(), "MB_ICON_CONTROLLER_OFFLINE"),
        			 8,
        			 11,
        			 m_StorageArrayFacade
        		);
      	
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
	}

	private void setControllerOfflineDo()
	{
 		new ControllerMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();
	}
	

	/**
	 * This and the following dialog commands perform no operation themselves; the opened dialog
	 * does the work, and the task id set here is only read if a confirmation callback arrives
	 * later.
	 */
	public void changeControllerLoopId()
	{
		setCurrentTask(TASK_CHANGE_CONTROLLER_LOOP_ID);
		setCurrentTaskDescription(CHANGE_CONTROLLER_LOOP_ID);  
	    new ControllerChangePreferredID ( 
	             m_Parent, 
	             m_StorageArrayFacade,  
	             ((SelectionEvent)getSavedSelectionEvent()).getController(),
	             m_HelpBroker).setVisible( true );
     }
	
	public void changeControllerNetConfig()
	{
		setCurrentTask(TASK_CHANGE_CONTROLLER_NET_CONFIG);
		setCurrentTaskDescription(CHANGE_CONTROLLER_NET_CONFIG);  
	    new ChangeNetworkConfigDialog ( 
	             m_Parent, 
	             m_StorageArrayFacade,  
	             ((SelectionEvent)getSavedSelectionEvent()).getController(),
	             m_HelpBroker).setVisible( true );
     }

	public void controllerDiagnostics()
	{
		setCurrentTask(TASK_CONTROLLER_DIAGNOSTICS);
		setCurrentTaskDescription(CONTROLLER_DIAGNOSTICS);  
	    new RunTimeDiagJDialog ( m_Parent, m_StorageArrayFacade, 
	    		((SelectionEvent)getSavedSelectionEvent()).getController(),m_HelpBroker ).setVisible( true );
	        
     }
	
	public void showAssociatedComponents()
	{
		setCurrentTask(TASK_SHOW_ASSOCIATED_COMPONENTS);
		setCurrentTaskDescription(SHOW_ASSOCIATED_COMPONENTS);  
	    new AssociatedComponentsDialog ( m_Parent, m_StorageArrayFacade.getStorageArrayInfo(), 
        		((SelectionEvent)getSavedSelectionEvent()).getController() ).setVisible( true );
     }
	
	public void controllerProperties()
	{
		setCurrentTask(TASK_CONTROLLER_PROPERTIES);
		setCurrentTaskDescription(CONTROLLER_PROPERTIES);  
	    new ControllerProperties( m_Parent,m_StorageArrayFacade,
     		((SelectionEvent)getSavedSelectionEvent()).getController(),
     		m_HelpBroker).setVisible( true );
	}
		
	/**
	 * Differs from downloadNVSRAM only in the mode argument passed to the dialog, 1 here and 0
	 * there.
	 */
	public void downloadFirmware()
	{
		setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
		setCurrentTaskDescription(DOWNLOAD_FIRMWARE);  
	    new DownloadMainScreenDialog (m_Parent, m_StorageArrayFacade, 1,m_HelpBroker ).setVisible( true ); 
	}

	public void downloadNVSRAM()
	{
		setCurrentTask(TASK_DOWNLOAD_NVSRAM);
		setCurrentTaskDescription(DOWNLOAD_NVSRAM);  
	    new DownloadMainScreenDialog ( m_Parent, m_StorageArrayFacade, 0,m_HelpBroker ).setVisible( true );
	}

	public void activateFirmware()
	{
		setCurrentTask(TASK_ACTIVATE_FIRMWARE);
		setCurrentTaskDescription(ACTIVATE_FIRMWARE);  
		
	    // The activation dialog opens only when the array reports a valid staged area; otherwise
	    // the user gets an error box and nothing else happens.
	    if( !m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid() ) 
        {
        	(new MessageBox( m_Parent, Resource.getString("ERROR"), Resource.getString("ERROR_DIALOG_TEXT"), 18, 4, 10)).setVisible( true );
        }
        else
        {
	    	setCurrentTask(TASK_ACTIVATE_FIRMWARE);
	    	setCurrentTaskDescription(ACTIVATE_FIRMWARE);  
	        new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade,
	            		    1).setVisible( true );
	    }
	}
	
	/**
	 * The reset dialog opens only when a selection was saved, its type is 4 and its controller is
	 * a ControllerInfo; otherwise the method returns silently with the task id still set.
	 */
	public void resetController()
	{
	    ControllerInfo selectedController = null;
	    Object selectedObject = null;
	    Object selectedType = null;
	    
		setCurrentTask(TASK_RESET_CONTROLLER);
		setCurrentTaskDescription(RESET_CONTROLLER);  
		
		SelectionEvent sEvent = (SelectionEvent)getSavedSelectionEvent();
		
		if (sEvent != null && sEvent.getSelectionType() == 4)
		{
		    selectedObject = sEvent.getController();
		    
		    if (selectedObject instanceof ControllerInfo)
		    {
		    	selectedController = (ControllerInfo) selectedObject;	
			    new ResetCtlDialog(m_Parent,m_StorageArrayFacade, selectedController,m_HelpBroker).setVisible( true );
		    }
		}
	}

	public void clearFirmware()
	{
	    setCurrentTask(TASK_CLEAR_FIRMWARE);
	    setCurrentTaskDescription(CLEAR_FIRMWARE);  
	    ActivateOrClearStagedFWDialog activateOrClear;
        // Same staged-area check as activateFirmware; the dialog gets mode 2 here where activation
        // passes 1.
        if( !m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid() ) 
        {
	       	(new MessageBox( m_Parent, Resource.getString("ERROR"), Resource.getString("ERROR_DIALOG_TEXT"), 18, 4, 10)).setVisible( true );
        }
        else
        {
        	activateOrClear = new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade,	2);
	     	activateOrClear.setVisible( true );
	    }
	}
   
    /**
     * Builds the clock confirmation text by comparing each controller clock with the host clock.
     * For example, a resource value of 5 gives a limit of 300 seconds; a controller clock 400
     * seconds behind the host gives an absolute difference of 400, which exceeds 300, so the
     * status shows out of sync.
     */
    public void setControllerClocks()
    {
      Date now;
      String message;
      long datecontrollerA = -1;
      long datecontrollerB = -1;
      Object[] setClockTextArgs = new Object[4];
      Object[] setClockTextArgsSIMPLEX = new Object[3];
      String title;
      
        setCurrentTask(TASK_SET_CONTROLLER_CLOCKS);
        setCurrentTaskDescription(SET_CONTROLLER_CLOCKS);
        
        // The resource is read as minutes and turned into seconds; a value that is not an integer
        // makes parseInt throw NumberFormatException before any dialog appears.
        int CONTROLLER_CLOCK_DIFF_MAXIMUM = 
            Integer.parseInt( Resource.getString( "MAX_TIMEDIFF_CONTROLLER_HOST" ) ) * 60;
        Date datehost = new Date();
        // Host time is reduced to whole seconds because controller times are in seconds, as their
        // later multiplication by 1000 into Date shows.
        long datehostInSeconds = datehost.getTime()/1000;
        ControllerTime controllerTime = null;
        
        // A redundancy mode value of 2 is treated as simplex: controller B is left out of the
        // drift check and the three-argument message is used.
        boolean simplexMode = ( m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().
        		getRedundancyMode().getValue() == 2 );
        
        // If reading the times fails, both controller times become 0 and controllerTime stays
        // null, so both show as unknown and the status is forced to out of sync.
        try
        {
            controllerTime = m_StorageArrayFacade.getControllerTime();
        }catch (Exception exception)
        {
            String outOfSync = Resource.getString( "OUT_OF_SYNC" );
            String unknown = Resource.getString( "UNKNOWN" );
        	
            String controllerATime = unknown;
            
            if ( !simplexMode )
            {
                unknown = Resource.getString( "UNKNOWN" );
            }
                
            Trace.printStackTrace( 79, exception );
            datecontrollerA = 0;
            datecontrollerB = 0;
        }
        
        if ( controllerTime != null )
        {
            datecontrollerA = controllerTime.getControllerATime();
            datecontrollerB = controllerTime.getControllerBTime();
        }
        
        String outOfSync = Resource.getString( "OUT_OF_SYNC" );
        String syncDate = Resource.getString( "IN_SYNC" );
        
        String controllerATime;
        
	      // Zero stands for an unreadable time; a controller that really reports 0 also shows as
	      // unknown and is skipped by the drift check.
	      if ( datecontrollerA == 0 ) {
	        controllerATime = Resource.getString( "UNKNOWN" );
	      } else {
	          Date controller = new Date( datecontrollerA*1000L );
	          controllerATime = controller.toString();
	      }
        
        String controllerBTime;
        
        if ( datecontrollerB == 0 ) {
            controllerBTime = Resource.getString( "UNKNOWN" );
        } else {
            Date controller = new Date( datecontrollerB*1000L );
            controllerBTime = controller.toString();
        }
        
          // The status starts as in sync and each check below can only move it to out of sync,
          // never back.
          if (controllerTime == null) {
              syncDate = outOfSync;
          }
          if (datecontrollerA != 0) {
              if( Math.abs(datecontrollerA-datehostInSeconds) > CONTROLLER_CLOCK_DIFF_MAXIMUM)  {
                  syncDate = outOfSync;
              }
          }
          
          if(!simplexMode &&  datecontrollerB != 0) {
              if( Math.abs(datecontrollerB-datehostInSeconds) > CONTROLLER_CLOCK_DIFF_MAXIMUM) {
                  syncDate = outOfSync;
              }
          }

        now = datehost;
        String hostTime = now.toString();
        
        // Element i of the argument array fills placeholder {i} of the resource template, so the
        // order sync status, controller A, (controller B,) host must match the template text.
        if(simplexMode) {
          setClockTextArgsSIMPLEX[0] = syncDate;
          setClockTextArgsSIMPLEX[1] = controllerATime;
          setClockTextArgsSIMPLEX[2] = hostTime;
             
          title = Resource.getString("MB_SET_CLOCK_DIALOG_TITLE");
          
          message = MessageFormat.format(Resource.getString("MB_SET_SIMPLEX_CLOCKS_DIALOG_TEXT"),
          		setClockTextArgsSIMPLEX );
        } else {
               setClockTextArgs[0] = syncDate;
               setClockTextArgs[1] = controllerATime;
               setClockTextArgs[2] = controllerBTime;
               setClockTextArgs[3] = hostTime;

            title = Resource.getString("MB_SET_CLOCKS_DIALOG_TITLE");
            message = MessageFormat.format(Resource.getString("MB_SET_CLOCKS_DIALOG_TEXT"), 
                    setClockTextArgs);
        }
        
        // This box is not stored in m_CurrentConfirmationBox; actionPerformed gets it back from
        // the event source.
        AMWConfirmationBox setClock = new AMWConfirmationBox(m_Parent, title, message,
                Resource.getIcon(getClass(), "MB_ICON_SET_CLOCKS"),
                7, 10, 
                m_StorageArrayFacade);
        setClock.setActionListener( this );
        setClock.setVisible( true );
    }
    
    /**
     * Starts the clock-setting task with the box the user confirmed, taken from the event by
     * actionPerformed.
     */
    private void setControllerClocks(ConfirmationBox confirmationBox)
    {
        new ControllerMenuHandlerClosure6(this, confirmationBox).start();
    }
    
    //
    //	ActionListener interface
    //
    
    /**
     * Called by ConfirmationBox buttons.
     * 
     * @param e the event from the button
     */
    public void actionPerformed(ActionEvent e) {
    	// The stored task id decides which operation runs, so it must not have changed since the
    	// box was shown; a Closed command, in any letter case, means the box was dismissed without
    	// confirming.
    	int task = getCurrentTask();
    	if (e.getActionCommand().equalsIgnoreCase("Closed"))
    		return;
    	switch (task) {
    	// ConfirmationBox on the Controller
    	case TASK_CONTROLLER_OFFLINE:
    	    setControllerOfflineDo();
    	    break;
    	case TASK_SET_CONTROLLER_CLOCKS:
    	    // The cast assumes the event came from an AMWConfirmationBox.
    	    setControllerClocks((AMWConfirmationBox)e.getSource());
    	    break;
    	case TASK_CONTROLLER_ONLINE:
    	    setControllerOnlineDo();
    	    break;
    	case TASK_PLACE_IN_SERVICE_MODE:
    	    setControllerServiceModeDo();
    	    break;
    	    // Tasks that reach this handler without a confirmation step, such as unquiesce, only
    	    // produce a trace line here.
    	    default:
    	    	Trace.println(8,"Unknown task for ConfirmationBox.");
    	    	break;
   		}
    }

    //
    // WindowListener interface
    //

    /**
     * Called when window is closed.
     * 
     * @param e the event from the dialog
     */
    public void windowClosed(WindowEvent e) {
    	// Acts only for ConfirmationDialog sources that were confirmed, and only service mode has
    	// an operation on this path.
    	Object source = e.getSource();
    	if (source instanceof ConfirmationDialog) {
    	    if ( ((ConfirmationDialog)source).wasConfirmed() ) {
    	    	int task = getCurrentTask();
    	    	switch (task) {
    	    	case TASK_PLACE_IN_SERVICE_MODE:
    	    	    setControllerServiceModeDo();
    	    	    break;
    	    	default:
    	    		Trace.println(8,"Unknown task for WindowClosed.");
    	    		break;

    	    	}
    	    }
    	}
    }

    
    //
    //	BackgroundTaskComplete interface
    //
    public void done() 
    { 
    	// The busy window is hidden before any follow-up message is shown.
    	hideBusyWindow(); 
    	
    	// Only unquiesce has a follow-up message; for any other task, completion just hides the
    	// busy window.
    	switch(getCurrentTask())
    	{
        	case TASK_UNQUIESCE_CONTROLLER:
        	    unQuiesceControllerDo();
        	    break;
    	}

    }
    
    public void handleException(Exception ex) 
    { 
    	JFrame jframe = m_Parent;
    	hideBusyWindow();
    	// Management failures are reported from the exception alone, unless their code is 14; any
    	// other exception also passes its toString text to the error dialog.
    	if (ex instanceof ManagementOperationFailedException) {
    		ManagementOperationFailedException mofe = (ManagementOperationFailedException)ex;
    		int returnCode = mofe.getJALReturnCode().getValue();
    		// return code 14 is not reported to the user
    		if (returnCode != 14) {
    			ExceptionHandler.showDialog(jframe, mofe, getCurrentTaskDescription(), m_StorageArrayFacade);
    		}
    	} else {
    		ExceptionHandler.showDialog(jframe, ex, ex.toString(), getCurrentTaskDescription(), m_StorageArrayFacade);
    	}
    }
    
    //
    //	Private methods
    //
    private void showBusyWindow()
    {
    	// Reuses the existing window, and toFront brings it above other windows each time it is
    	// shown.
    	if (m_BusyWindow == null) m_BusyWindow = new BusyWindow(m_Parent);
    	m_BusyWindow.setVisible(true);
    	m_BusyWindow.toFront();
    }
    
    private void hideBusyWindow()
    {
    	// Does nothing if the busy window was never created.
    	if (m_BusyWindow != null) m_BusyWindow.setVisible( false );
    }
    
}
