/*
 * Carries out the Storage Array menu commands of the main window. Most public methods record a
 * task id with setCurrentTask and then open a dialog, wizard or helper built from the shared
 * parent frame, facade and help broker. Deactivating mirroring instead shows a confirmation box
 * with this handler as its listener. When the box fires, actionPerformed reads the recorded task
 * to choose which facade operation runs on a BackgroundTask, so the task must be set before the
 * box is shown. A single performance monitor frame is kept between calls and released by dispose.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1030api12.sam.configuration.FailoverAlertDelayDialog;
import zaltevo.v1030api12.sam.configuration.ManageTrayAlarmDialog;
import zaltevo.v1030api12.sam.configuration.MediaScanDialog;
import zaltevo.v1030api12.sam.configuration.PasswordChange;
import zaltevo.v1030api12.sam.configuration.PremiumFeatureDialog;
import zaltevo.v1030api12.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1030api12.sam.configuration.TrayOrderDialog;
import zaltevo.v1030api12.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1030api12.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1030api12.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1030api12.sam.util.AMWConfirmationBox;
import zaltevo.v1030api12.sam.util.DefaultHostTypeDialog;
import zaltevo.v1030api12.sam.util.RecoveryGuruProvider;
import zaltevo.v1030api12.sam.volume.ActivateRVMWizard;
import zaltevo.v1030api12.shared.BackgroundTask;
import zaltevo.v1030api12.shared.BusyWindow;
import zaltevo.v1030api12.shared.Locate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;

/*
 * This class implements the performCommand methods
 * from the ActionListener Interface. This class
 * provides the implementation of the Actions that are
 * associated with the Storage Array Tab on the main
 * Array Management Window
 */
public class StorageArrayMenuHandler extends AbstractActionMenuHandler implements ActionListener
{
    //used to associate actions with their menu              
    // need to add more to this for each new task
    public final static int TASK_LOCATE_STORAGEARRAY                         = 1;
    /**
     * Task ids stored through setCurrentTask; actionPerformed switches on the current one, so
     * every value here must stay distinct.
     */
    public final static int TASK_STOP_ALL_INDICATIONS                        = 2;
    public final static int TASK_AUTOMATIC_CONFIGURATION                     = 3;
    public final static int TASK_SAVE_CONFIGURATION                          = 4;
    public final static int TASK_CHANGE_PREMIUM_FEATURES                     = 5;
    public final static int TASK_ACTIVATE_RVM                                = 8; 
    public final static int TASK_DEACTIVATE_RVM                              = 9;
    public final static int TASK_RECOVERY_GURU                               = 11;
    public final static int TASK_MONITOR_PERFORMANCE                         = 12;
    public final static int TASK_CHANGE_PASSWORD                             = 13; 
    public final static int TASK_CHANGE_DEFAULT_HOST_TYPE                    = 14;
    public final static int TASK_CHANGE_TRAY_ORDER                           = 15;
    public final static int TASK_CHANGE_CACHE_SETTINGS                       = 16;
    public final static int TASK_CHANGE_MEDIA_SCAN_SETTINGS                  = 17;
    public final static int TASK_CHANGE_FAILOVER_ALERT_DELAY                 = 18;
    public final static int TASK_RENAME_STORAGEARRAY                         = 19;
    public final static int TASK_EXIT_AMW                                    = 20;
    public final static int TASK_CHANGE_CONTROLLER_TRAY_ID                   = 21;
    public final static int TASK_MANAGE_ALARM                                = 22;
    public final static int TASK_CHANGE_BATTERY_SETTINGS                     = 24;
    
    //name used to associate actions with program
    public final static String VIEW_PROFILE                                = "viewProfile";
    /**
     * Action command names; each value is spelled exactly like a public method of this class (for
     * example "setTrayOrder" for setTrayOrder), and VIEW_PROFILE has no matching task id.
     */
    public final static String LOCATE_STORAGEARRAY                         = "locateStorageArray";
    public final static String STOP_ALL_INDICATIONS                        = "stopAllIndications";
    public final static String AUTOMATIC_CONFIGURATION                     = "automaticConfiguration";
    public final static String SAVE_CONFIGURATION                          = "saveConfiguration";
    public final static String CHANGE_PREMIUM_FEATURES                     = "changePremiumFeatures";
    public final static String ACTIVATE_RVM                                = "activateMirroring";
    public final static String DEACTIVATE_RVM                              = "startDeactivateMirroring";
    public final static String RECOVERY_GURU                               = "startRecoveryGuru";
    public final static String MONITOR_PERFORMANCE                         = "startPerformanceMonitor";
    public final static String CHANGE_PASSWORD                             = "changePassword";
    public final static String CHANGE_DEFAULT_HOST_TYPE                    = "setDefaultHostOSType";
    public final static String CHANGE_TRAY_ORDER                           = "setTrayOrder";
    public final static String CHANGE_CACHE_SETTINGS                       = "changeCacheSettings";     
    public final static String CHANGE_MEDIA_SCAN_SETTINGS                  = "changeMediaScanSettings";
    public final static String CHANGE_FAILOVER_ALERT_DELAY                 = "changeFailoverAlertDelay";
    public final static String CHANGE_CONTROLLER_TRAY_ID                   = "changeTrayId";
    public final static String RENAME_STORAGEARRAY                         = "renameStorageArray";
    public final static String EXIT_AMW                                    = "exitAMW";
    public final static String MANAGE_ALARM                                = "manageAlarm";
    public final static String CHANGE_BATTERY_SETTINGS                     = "changeBatterySettings";
    
    //CLASS FIELD VARIABLES
    private BusyWindow m_BusyWindow;
    private JFrame m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    private ViewMenuHandler m_ViewHandler;
    /**
     * Null until startPerformanceMonitor first runs; at most one frame is held at a time, and
     * dispose clears it.
     */
    private PerformanceMonitorJFrame m_PerformanceMonitorFrame;
    
    /**
     * The parent is cast to MainFrame here, so any other JFrame fails with a ClassCastException
     * during construction; the view handler shares the same facade and help broker.
     */
    public StorageArrayMenuHandler(JFrame parent,
                          StorageArrayFacade facade,
                          HelpBroker helpBroker)
    {
    	        
        //initialize state information
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        m_ViewHandler = new ViewMenuHandler((MainFrame) parent,facade, helpBroker);
    }


    /*
     * view storage array profile .
     */
    public void viewProfile()
    {
        // Delegates without calling setCurrentTask, so the previously recorded task stays current.
        m_ViewHandler.viewProfile();    	    	
    }

    /*
     * locate storage array
     */
    public void locateStorageArray()
    {
        setCurrentTask(TASK_LOCATE_STORAGEARRAY);
        // A new Locate is built for each request, so no state carries over between locating and
        // stopping indications.
        Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
        locate.locateStorageArray();
    }
    
    /*
     * stop all indications
     */
    public void stopAllIndications()
    {
        setCurrentTask(TASK_STOP_ALL_INDICATIONS);
        Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
        locate.stopAllIndications();
    }

    /*
     * Allow the user to configure all the volume groups/volumes and assign hotspares
     * if the SA supports it.
     */
    public void automaticConfiguration()
    {
    	setCurrentTask(TASK_AUTOMATIC_CONFIGURATION);
    	new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    /*
     * save configuration
     */
    public void saveConfiguration()
    {
    	zaltevo.v1030api12.sam.saveconfig.SaveConfigUI saveConfigUI = null;
        ArrayList invalidHosts = null;

    	// The list is computed from the current storage array info before the task id is recorded,
    	// and size() is called on it directly, so it must not be null.
    	invalidHosts = JALUtil.getHostsWithInvalidHostTypes (m_StorageArrayFacade.getStorageArrayInfo());
        setCurrentTask(TASK_SAVE_CONFIGURATION);
        // When at least one host has an invalid host type, the user is warned first and the save
        // frame opens only on confirmation; with no such hosts it opens at once.
        if ((invalidHosts.size()) > 0)
        {
        	InvalidHostOSDialog invalidHostOSDialog = new InvalidHostOSDialog (invalidHosts, 5, 
        											Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"), 
        											Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE")) {
        		// super.actionPerformed runs first so the dialog's own button handling still
        		// happens before the save frame is considered.
        		public void actionPerformed (ActionEvent event) {
    				super.actionPerformed (event);
    				// The save configuration frame opens only for the YES_LABEL command; any other
    				// button leaves it closed.
    				if (event.getActionCommand() == YES_LABEL) {
				    	    //bring up the save config frame only if yes was selected
          	  			zaltevo.v1030api12.sam.saveconfig.SaveConfigUI saveConfigUI = null;
    			    	saveConfigUI = new zaltevo.v1030api12.sam.saveconfig.SaveConfigUI
    			    				(m_Parent,m_StorageArrayFacade, m_HelpBroker);
                    	saveConfigUI.setVisible(true);
        			}}};
    		invalidHostOSDialog.showDialog(m_Parent,true);
        }
        else
        {
            saveConfigUI = new zaltevo.v1030api12.sam.saveconfig.SaveConfigUI
                        (m_Parent,m_StorageArrayFacade, m_HelpBroker);
            saveConfigUI.setVisible(true);
        }
    }

    /*
     * change premium features 
     */
    public void changePremiumFeatures()
    {
        setCurrentTask(TASK_CHANGE_PREMIUM_FEATURES);
        new PremiumFeatureDialog(m_HelpBroker,m_StorageArrayFacade).showDialog(m_Parent,true);
    }
    
    /*
     * activate remote volume mirroring
     */
    public void activateMirroring()
    {
        setCurrentTask(TASK_ACTIVATE_RVM);
        ActivateRVMWizard wizard = new ActivateRVMWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        // Positioned before setVisible so the wizard first appears centered over the main window.
        centerComponentOverMain(m_Parent, wizard);
        wizard.setVisible(true);
    }

    /*
     * start deactivate remote volume mirroring 
     */
    public void startDeactivateMirroring()
    {
        // Recording TASK_DEACTIVATE_RVM before the box is shown is what later routes its
        // confirmation in actionPerformed to deactivateMirroring.
        setCurrentTask(TASK_DEACTIVATE_RVM);
        String text = Resource.getString("MB_DEACTIVATE_MIRRORING_TEXT");
        AMWConfirmationBox confirmationBox = new AMWConfirmationBox(m_Parent,
            Resource.getString("MB_DEACTIVATE_MIRRORING_TITLE"),
            text, 
            UIManager.getIcon("OptionPane.warningIcon"),
            23,
            10,
            m_StorageArrayFacade);
        // Registering this handler means a confirming button on the box calls back into
        // actionPerformed.
        confirmationBox.setActionListener( this );
        confirmationBox.setHelpID(m_HelpBroker,"deactivate_mirror");
        confirmationBox.setVisible(true);
    }

    /*
     * Do the actual auto config work.  Called from 'actionPerformed' when
     * the current task is TASK_AUTOMATIC_CONFIGURATION.
     */
    private void autoConfig( AMWConfirmationBox box )
    {
        final AMWConfirmationBox confirmationBox = box;
        // The facade call runs inside BackgroundTask.performOp with the confirmation box as its
        // owner; a ManagementOperationFailedException thrown there is left to BackgroundTask to
        // handle.
        BackgroundTask task = new BackgroundTask(confirmationBox){
            public void performOp() throws ManagementOperationFailedException{
                m_StorageArrayFacade.autoSAConfiguration();
            }
        };
        task.start();
    }

    /*
     * Calls deactivateMirroring on the storage array facade.
     */
    private void deactivateMirroring( AMWConfirmationBox box )
    {
        final AMWConfirmationBox confirmationBox = box;
        
        // Same pattern as autoConfig: the facade call runs in performOp of a BackgroundTask owned
        // by the confirmation box, and start() launches it.
        BackgroundTask task = new BackgroundTask(confirmationBox){
            public void performOp() throws ManagementOperationFailedException{
                m_StorageArrayFacade.deactivateMirroring();
            }
        };
        task.start();
    }

    /*
     * start recovery guru
     */
    public void startRecoveryGuru()
    {
        // Does not check the parent type; the cast requires the parent to be a MainFrame, as the
        // constructor already does.
        setCurrentTask(TASK_RECOVERY_GURU);
        ((MainFrame)m_Parent).loadRecGuru(false);
    }

    /*
     * start performance monitor
     */
    public void startPerformanceMonitor()
    {
        // we want the event associated with this to finish so
        // we use a timer to delay the creation and/or showing of
        // the window.
        Timer guiTimer = new Timer(20, new ActionListener()
            {
                // Reads the field when the timer fires, not when it was created, so it shows
                // whichever frame is stored at that moment.
                public void actionPerformed(ActionEvent e)
                {
                    m_PerformanceMonitorFrame.setVisible(true);
                }
            });
        
        // One-shot: the frame is shown once, 20 ms after this menu event, rather than every 20 ms.
        guiTimer.setRepeats(false);
        
        // if frame exists already and is visible, then bring it to the
        // front. If not visable, something responded poorly so dispose
        // of it so we can make a new Performance Monitor frame if needed.
        if(null != m_PerformanceMonitorFrame)
        {
            // Example: first call, the field is null and a frame is created and shown by the
            // timer; second call while it is open, it is only raised; after the user hides it, the
            // next call disposes it and builds a new one.
            if(m_PerformanceMonitorFrame.isVisible())
            {
                m_PerformanceMonitorFrame.toFront();
                m_PerformanceMonitorFrame.requestFocus();
            }
            else
            {
                // Disposed and nulled so that the block below creates a fresh frame in the same
                // call.
                m_PerformanceMonitorFrame.dispose();
                m_PerformanceMonitorFrame = null;
            }
        }
        
        //if no frame, create it
        if(null == m_PerformanceMonitorFrame)
        {
            m_PerformanceMonitorFrame =
                new PerformanceMonitorJFrame(m_StorageArrayFacade,
                                             m_HelpBroker);
            centerComponentOverMain(m_Parent,
                                    m_PerformanceMonitorFrame);
            // The timer starts only for a newly created frame; an existing visible frame was
            // already raised above.
            guiTimer.start();
        }                
    }

    /*
     * change password
     */
    public void changePassword()
    {
        setCurrentTask(TASK_CHANGE_PASSWORD);
        new PasswordChange(m_Parent,m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    /*
     * set default host OS type
     */
    public void setDefaultHostOSType()
    {
        // Set the current task and show the DefaultHostOSType dialog for the user to choose
        setCurrentTask(TASK_CHANGE_DEFAULT_HOST_TYPE);
        // Passes both the facade and its current storage array info, read once here at open time.
        DefaultHostTypeDialog dialog = new DefaultHostTypeDialog(m_Parent, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), m_HelpBroker);
        dialog.setVisible(true);
    }

    /*
     * change tray order.
     */
    public void setTrayOrder()
    {
        setCurrentTask(TASK_CHANGE_TRAY_ORDER);
        new TrayOrderDialog(m_Parent,m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /*
     * Handle Change cache settings.
     */
    public void changeCacheSettings()
    {
        setCurrentTask(TASK_CHANGE_CACHE_SETTINGS);
        new CacheSettings(m_Parent,m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    /*
     * Handle media scan settings
     */
    public void changeMediaScanSettings() {
        setCurrentTask(TASK_CHANGE_MEDIA_SCAN_SETTINGS);
        new MediaScanDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    /*
     * Handle failover alert delay
     */
    public void changeFailoverAlertDelay() {
        setCurrentTask(TASK_CHANGE_FAILOVER_ALERT_DELAY);
        new FailoverAlertDelayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void changeBatterySettings()
    {
        setCurrentTask(TASK_CHANGE_BATTERY_SETTINGS);
        ChangeBatterySettingsDialog bsDialog = new ChangeBatterySettingsDialog(m_HelpBroker,
            m_Parent, m_StorageArrayFacade, false);
        bsDialog.showDialog(m_Parent,true);
    }
    //Handles the change controller tray id
    public void changeTrayId()
    {
        setCurrentTask(TASK_CHANGE_CONTROLLER_TRAY_ID);
        ChangeTrayIDDialog trayIDDialog=new ChangeTrayIDDialog(m_Parent,m_StorageArrayFacade,false);
        trayIDDialog.showDialog(m_Parent,true);
    }
    
    public void manageAlarm() {
        setCurrentTask(TASK_MANAGE_ALARM);
        // The parent is also cast to RecoveryGuruProvider, so it must implement that type as well
        // as being the frame.
        ManageTrayAlarmDialog manageTrayAlarmDialog = new ManageTrayAlarmDialog(m_Parent, (RecoveryGuruProvider)m_Parent,
                                               m_StorageArrayFacade, m_HelpBroker);
        manageTrayAlarmDialog.showDialog(m_Parent,true);
    }
    
    /*
     * Rename storage array
     */
    public void renameStorageArray()
    {
        setCurrentTask(TASK_RENAME_STORAGEARRAY);
        new RenameStorageArrayDialogPanel(m_StorageArrayFacade,m_HelpBroker,false)
        		.showDialog(m_Parent,true);
    }
    /*
     * exit SAM
     */
    public void exitAMW()
    {
        // Sends WINDOW_CLOSING instead of disposing directly, so the parent's window listeners run
        // the same exit path as its close button.
        m_Parent.dispatchEvent(new WindowEvent(m_Parent,
                                               WindowEvent.WINDOW_CLOSING));
    }

    /*
     * implements ActionListener interface performCommand
     */
    public void actionPerformed(ActionEvent e)
    {
        // The "Closed" command is matched ignoring case, so closing the box without confirming
        // starts no operation.
        if( e.getActionCommand( ).equalsIgnoreCase( "Closed" ) )
        {
            return;
        }
        //we got here because a task was fired
        //and completed.  Afterwards we do the clean up
        //specific to the last task completed
        switch( getCurrentTask() )
        {
            // The source is cast to AMWConfirmationBox for both handled tasks, so only such boxes
            // may deliver events while these tasks are current.
            case TASK_AUTOMATIC_CONFIGURATION:
                autoConfig( ( AMWConfirmationBox ) e.getSource() );
                break;

            case TASK_DEACTIVATE_RVM:
                deactivateMirroring( ( AMWConfirmationBox ) e.getSource() );
                break;

            default:
                // Any other current task only writes a trace line containing the task id; nothing
                // is run.
                Trace.println(81,
                              "AdvancedMenuHandler: Unknown task for AMWConfirmationBox. "+
                              getCurrentTask());
                break;
        }
    }

    /*
     * Dispose of Storage Array Menu Handler
     */
    public void dispose( )
    {
        if(null != m_PerformanceMonitorFrame)
        {
            // The frame is removed as a storage array listener before disposal so the facade no
            // longer notifies it, and the field is nulled so a later startPerformanceMonitor
            // builds a new frame.
            m_StorageArrayFacade.removeStorageArrayListener(m_PerformanceMonitorFrame);
            m_PerformanceMonitorFrame.setVisible(false);
            m_PerformanceMonitorFrame.dispose();
            m_PerformanceMonitorFrame = null;
        }
    }

    /*
     * Show busy window
     */
    private void showBusyWindow( )
    {
        // Reuses the existing window on later calls; toFront keeps it above other windows each
        // time it is shown.
        if( m_BusyWindow == null )
        {
            m_BusyWindow = new BusyWindow( m_Parent );
        }
        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront( );
    }

    /*
     * Hide busy window
     */
    private void hideBusyWindow( )
    {
        // Does nothing if the busy window was never shown; otherwise it is hidden and kept for
        // reuse.
        if( m_BusyWindow != null )
        {
            m_BusyWindow.setVisible( false );
        }
    }

}
