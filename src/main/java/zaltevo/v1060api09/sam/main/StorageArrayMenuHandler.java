/*
 * Turns the main window's storage-array menu commands into dialogs, wizards and background
 * operations on one StorageArrayFacade. Most public command methods record a task id with
 * setCurrentTask and then open a dialog or wizard over the parent frame. Three pieces of state are
 * shared between calls. The current task is read back in actionPerformed when a confirmation box
 * reports a choice. The fdeOperation field remembers which drive-security dialog to open after an
 * optional password-strength check, which may pass through a warning panel and a password-change
 * dialog first. The performance monitor frame is kept across calls and released by dispose.
 */
package zaltevo.v1060api09.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.advanced.iscsisessions.ISCSISessionsConnectionsPanel;
import zaltevo.v1060api09.sam.advanced.iscsistatistics.ViewIscsiStatisticsDialogPanel;
import zaltevo.v1060api09.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1060api09.sam.configuration.FailoverAlertDelayDialog;
import zaltevo.v1060api09.sam.configuration.ManageTrayAlarmDialog;
import zaltevo.v1060api09.sam.configuration.PasswordChange;
import zaltevo.v1060api09.sam.configuration.PremiumFeatureDialog;
import zaltevo.v1060api09.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1060api09.sam.configuration.TrayOrderDialog;
import zaltevo.v1060api09.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1060api09.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1060api09.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1060api09.sam.drivesecurity.CreateSecurityKeyDialogPanel;
import zaltevo.v1060api09.sam.drivesecurity.SaveSecurityKeyDialogPanel;
import zaltevo.v1060api09.sam.drivesecurity.UnlockDrivesDialogPanel;
import zaltevo.v1060api09.sam.jal.JALUtil;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1060api09.sam.mapping.UnassociatedHostPortDialogPanel;
import zaltevo.v1060api09.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1060api09.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1060api09.sam.samworks.SetTrayTagsDialog;
import zaltevo.v1060api09.sam.saveconfig.SaveConfigUI;
import zaltevo.v1060api09.sam.util.AMWConfirmationBox;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.sam.util.DefaultHostTypeDialog;
import zaltevo.v1060api09.sam.util.RecoveryGuruProvider;
import zaltevo.v1060api09.sam.volume.ActivateRVMWizard;
import zaltevo.v1060api09.shared.BackgroundTask;
import zaltevo.v1060api09.shared.GlobalFeatureState;
import zaltevo.v1060api09.shared.Locate;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Besides the menu commands, the class acts as the ActionListener for confirmation boxes it
 * creates, so a box's response is routed back here and handled according to the task recorded
 * before the box was shown.
 */
public class StorageArrayMenuHandler extends AbstractActionMenuHandler implements ActionListener {
     /**
      * Task ids are distinct int keys passed to setCurrentTask; only the automatic-configuration
      * and deactivate-mirroring ids are acted on in actionPerformed, the rest only record which
      * command ran last.
      */
     public static final int TASK_LOCATE_STORAGEARRAY = 1; // Locate command

    public static final int TASK_STOP_ALL_INDICATIONS = 2; 
    
    public static final int TASK_AUTOMATIC_CONFIGURATION = 3; // Automatic Configuration

    public static final int TASK_SAVE_CONFIGURATION = 4; // Save Configuration

    public static final int TASK_CHANGE_PREMIUM_FEATURES = 5; // Change premium
                                                              // features

    public static final int TASK_ACTIVATE_RVM = 8; // Activate Mirroring

    public static final int TASK_DEACTIVATE_RVM = 9; // Deactivate Mirroring

    public static final int TASK_RECOVERY_GURU = 11; // Recovery Guru

    public static final int TASK_MONITOR_PERFORMANCE = 12; // Monitor Performance

    public static final int TASK_CHANGE_PASSWORD = 13; // Change Password

    public static final int TASK_CHANGE_DEFAULT_HOST_TYPE = 14; // Change Default

    public static final int TASK_CHANGE_TRAY_ORDER = 15; // Change Tray Order

    public static final int TASK_CHANGE_CACHE_SETTINGS = 16; // Change Cache

    public static final int TASK_CHANGE_FAILOVER_ALERT_DELAY = 18; // Change Failover

    public static final int TASK_RENAME_STORAGEARRAY = 19;  // Rename StorageArray

    /**
     * Exit Array Management Window
     */
    public static final int TASK_EXIT_AMW = 20;  
    
    
    /**
     * Change controller / Tray ID
     */
    public static final int TASK_CHANGE_CONTROLLER_TRAY_ID = 21;
    
    /**
     * Manage Alarm
     */
    public static final int TASK_MANAGE_ALARM = 22; 
    
    /**Change Battery  Settings
     * 
     */
    public static final int TASK_CHANGE_BATTERY_SETTINGS = 24;
    
    /**
     * These four ids are recorded only inside the private call*Dialog methods, so the task changes
     * only when a security-key dialog actually opens, not when the public entry point starts the
     * password check.
     */
    public static final int TASK_CREATE_SECURITY_KEY = 25;
    
    public static final int TASK_CHANGE_SECURITY_KEY = 26;
    
    public static final int TASK_SAVE_SECURITY_KEY = 27;
    
    public static final int TASK_UNLOCK_DRIVES = 28;
    /**
     * Change Tray Tags
     */
    public static final int TASK_CHANGE_TRAY_TAGS = 29;


    /** View Profile command */
    public static final String VIEW_PROFILE = "viewProfile"; //NOI18N

    /** Locate StorageArray command */
    public static final String LOCATE_STORAGEARRAY = "locateStorageArray"; //NOI18N

    /** Stop All Indications command */
    public static final String STOP_ALL_INDICATIONS = "stopAllIndications"; //NOI18N

    /** Automatic Configuration command */
    public static final String AUTOMATIC_CONFIGURATION = "automaticConfiguration"; //NOI18N

    /** Save Configuration command */
    public static final String SAVE_CONFIGURATION = "saveConfiguration"; //NOI18N

    /** Change Premium Features command */
    public static final String CHANGE_PREMIUM_FEATURES = "changePremiumFeatures"; //NOI18N

    /**
     * Each of these four command strings matches the name of a public method below; none of those
     * methods records a task id.
     */
    public static final String MANAGE_ISCSI_SETTINGS = "manageISCSISettings";
    public static final String CONFIGURE_ISCSI_SETTINGS = "configureISCSIHostPortIDs";
    public static final String ISCSI_STATISTICS = "iSCSIStatistics";
    public static final String ISCSI_END_SESSIONS = "iSCSIEndSessions";

    /** Activate Mirroring command */
    public static final String ACTIVATE_RVM = "activateMirroring"; //NOI18N

    /** Start / Deactivate Mirroring command */
    public static final String DEACTIVATE_RVM = "startDeactivateMirroring"; //NOI18N

    /** Recovery Guru command */
    public static final String RECOVERY_GURU = "startRecoveryGuru"; //NOI18N

    /** Monitor Performance command */
    public static final String MONITOR_PERFORMANCE = "startPerformanceMonitor"; //NOI18N

    /** Change Password command */
    public static final String CHANGE_PASSWORD = "changePassword"; //NOI18N

    /** Change Default Host OS Type command */
    public static final String CHANGE_DEFAULT_HOST_TYPE = "setDefaultHostOSType"; //NOI18N

    /** Change Tray Order command */
    public static final String CHANGE_TRAY_ORDER = "setTrayOrder"; //NOI18N

    /** Change Cache Settings command */
    public static final String CHANGE_CACHE_SETTINGS = "changeCacheSettings"; //NOI18N

    /** Change Failover Alert Delay command */
    public static final String CHANGE_FAILOVER_ALERT_DELAY = "changeFailoverAlertDelay"; //NOI18N
    
    /**
     * Matches changeTrayId below, which records TASK_CHANGE_CONTROLLER_TRAY_ID.
     */
    public static final String CHANGE_CONTROLLER_TRAY_ID = "changeTrayId";
    
    public static final String CHANGE_TRAY_TAGS = "changeTrayTags";

    /** RenameStorageArray command */
    public static final String RENAME_STORAGEARRAY = "renameStorageArray"; //NOI18N

    /** Exit command */
    public static final String EXIT_AMW = "exitAMW"; //NOI18N

    /** Manage Alarm command */
    public static final String MANAGE_ALARM="manageAlarm"; //NOI18N
    
    /**
     * Change Battery Settings command
     */
    public static final String CHANGE_BATTERY_SETTINGS="changeBatterySettings";
    
    /**
     * Besides naming the commands, these four strings are the values stored in fdeOperation and
     * compared with equals to decide which security dialog to open once the password check or
     * password change finishes.
     */
    public static final String CREATE_SECURITY_KEY="createSecurityKey";
    
    public static final String CHANGE_SECURITY_KEY="changeSecurityKey";
    
    public static final String SAVE_SECURITY_KEY="saveSecurityKey";
    
    public static final String UNLOCK_DRIVES="unlockDrives";

    /**
     * Matches viewUnassociatedHostPortIdentifiers below, which shows its dialog without recording
     * a task.
     */
    public static final String VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS = "viewUnassociatedHostPortIdentifiers";

    /** Parent frame for dialog boxes */
    private JFrame m_Parent;

    /** StorageArray facade */
    private StorageArrayFacade m_StorageArrayFacade;

    /** Help broker */
    private HelpBroker m_HelpBroker;

    /**
     * Helper that receives the same parent, facade and help broker; viewProfile is forwarded to
     * it.
     */
    private ViewMenuHandler m_ViewHandler;

    /**
     * Single reused performance monitor window; null until first opened, and set back to null when
     * a hidden frame is replaced or when dispose runs.
     */
    private PerformanceMonitorJFrame m_PerformanceMonitorFrame;

    /**
     * Constructs a new <code>StorageArrayMenuHandler</code> object.
     * 
     * <p>StorageArray menu handler for the main window.</p>
     * 
     * @param parent the parent <code>JFrame</code>.
     * @param saFacade the <code>StorageArrayFacade</code> for this StorageArray.
     * @param helpBroker the <code>HelpBroker</code> for this window.
     */
    public StorageArrayMenuHandler(JFrame parent, StorageArrayFacade saFacade,
            HelpBroker helpBroker) {
        m_Parent = parent;
        m_StorageArrayFacade = saFacade;
        m_HelpBroker = helpBroker;
        
        // The parent is cast to MainFrame here, so constructing this handler with any other JFrame
        // fails with a ClassCastException; startRecoveryGuru relies on the same cast later.
        m_ViewHandler = new ViewMenuHandler((MainFrame)parent, saFacade, helpBroker);
    }
    
    /**
     * View profile command.
     */
    public void viewProfile() {
        // handled in ViewMenuHandler
        m_ViewHandler.viewProfile();
    }

    /**
     * Locate StorageArray command.
     */
    public void locateStorageArray() {
        // A new Locate helper is built for each call, so no locate state is held by this handler.
        setCurrentTask(TASK_LOCATE_STORAGEARRAY);

        (new Locate(m_Parent, m_StorageArrayFacade)).locateStorageArray();
    }
    
    /**
     * StopAllIndications 
     */
    public void stopAllIndications(){
        // Uses a fresh Locate helper as well; no link to an earlier locateStorageArray call is
        // kept here.
        setCurrentTask(TASK_STOP_ALL_INDICATIONS);
        (new Locate(m_Parent, m_StorageArrayFacade)).stopAllIndications();
    }

    /**
     * Automatic Configuration command.
     */
    public void automaticConfiguration() {
        // The recorded task is the one actionPerformed keys on to run autoConfig when a
        // confirmation box reports back while this task is current.
        setCurrentTask(TASK_AUTOMATIC_CONFIGURATION);

        (new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);    
    }

    /**
     * Save Configuration command.
     */
    public void saveConfiguration() {            
        
    	// Hosts whose host type is invalid are collected first; the list decides whether the save
    	// dialog opens directly or only after a warning.
    	ArrayList invalidHostTypeList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());    
        setCurrentTask(TASK_SAVE_CONFIGURATION);
        // An empty list skips the warning and opens the save dialog directly in the else branch.
        if(invalidHostTypeList.size()>0)
        {
            new InvalidHostOSDialog(invalidHostTypeList, 5, 
            Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"), 
            Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE")) 
            {
                public void actionPerformed(ActionEvent evt)
                {
                    // The base handler runs first so the dialog's own response handling completes
                    // before the save dialog may open on top.
                    super.actionPerformed(evt);
                    // Only the YES command continues to SaveConfigUI; any other response ends the
                    // save command with no configuration dialog.
                    if(evt.getActionCommand() == YES_LABEL)
                    {
                        (new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
                    }
                }     
            }.showDialog(m_Parent, true);                
        }
        else
        {
            (new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
        }
    }

    /**
     * Change Premium Features command.
     */
    public void changePremiumFeatures() {
        setCurrentTask(TASK_CHANGE_PREMIUM_FEATURES);

        (new PremiumFeatureDialog(m_HelpBroker, m_StorageArrayFacade)).showDialog(m_Parent, true);
    }

    /**
     * Activate Mirroring command.
     */
    public void activateMirroring() {
        setCurrentTask(TASK_ACTIVATE_RVM);

        ActivateRVMWizard activateRVMWizard = 
            new ActivateRVMWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        // The wizard is positioned over the main window before it is made visible.
        centerComponentOverMain(m_Parent,activateRVMWizard);
        activateRVMWizard.setVisible(true);
    }

    /**
     * Start / Deactivate Mirroring command.
     */
    public void startDeactivateMirroring() {
        setCurrentTask(TASK_DEACTIVATE_RVM);

        String message = Resource.getString("MB_DEACTIVATE_MIRRORING_TEXT");

        // The box is given the facade, and its response is delivered to this handler, which then
        // performs the deactivation.
        AMWConfirmationBox mb = new AMWConfirmationBox(m_Parent,
                Resource.getString("MB_DEACTIVATE_MIRRORING_TITLE"), message,
                UIManager.getIcon("OptionPane.warningIcon"), 
                23, 10, m_StorageArrayFacade);

        // Registering this handler routes the user's choice to actionPerformed, where the
        // TASK_DEACTIVATE_RVM recorded above selects deactivateMirroring.
        mb.setActionListener(this);
       
        mb.setHelpID(m_HelpBroker, "deactivate_mirror");

        mb.setVisible(true);
    }

    /**
     * Wraps the facade's automatic configuration in a BackgroundTask bound to the confirmation box
     * that triggered it; a ManagementOperationFailedException from the facade is left to the task
     * to handle.
     */
    private void autoConfig(final AMWConfirmationBox mb) {
        BackgroundTask task = new BackgroundTask(mb) {
            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.autoSAConfiguration();
            }
        };
        
        // The task starts at once; this method returns without waiting for the facade call.
        task.start();
    }
    
    /**
     * Same pattern as autoConfig, but the background operation is the facade's deactivateMirroring
     * call.
     */
    private void deactivateMirroring(final AMWConfirmationBox mb) {
        BackgroundTask task = new BackgroundTask(mb) {
            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.deactivateMirroring();
            }
        };

        task.start();
    }

    /*Security Key Check */
    private String fdeOperation = null;
    /*Check the password strength before invoking the dialog for FDE operation*/
    public void createSecurityKey()
    {
    	// fdeOperation must be set before any path below runs, because the password-check and
    	// password-change callbacks compare it with equals and would throw on null.
    	fdeOperation = CREATE_SECURITY_KEY;
    	// The password check runs only when the weak-or-missing-password warning feature is on and
    	// data retention is off; otherwise the create-key dialog opens at once.
    	if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)  
                && ! GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
        {
             checkPasswordStrength();
        }
        else
        {
           callCreateSecurityKeyDialog();   
        }
    }
        
    /*Check the password strength before invoking the dialog for FDE operation*/
    public void changeSecurityKey()
    {
    	// Same flow as createSecurityKey, but the stored operation later opens the change-key
    	// dialog.
    	fdeOperation = CHANGE_SECURITY_KEY;
    	if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)
                && ! GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
        {
             checkPasswordStrength();
        }
        else
        {
           callChangeSecurityKeyDialog();   
        }
    }

    /*Check the password strength before invoking the dialog for FDE operation*/
    public void saveSecurityKey()
    {
    	// Same flow again; the stored operation later opens the save-key dialog.
    	fdeOperation = SAVE_SECURITY_KEY;
    	if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK) 
                 && ! GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
        {
             checkPasswordStrength();
        }
        else
        {
           callSaveSecurityKeyDialog();   
        }
    }
    
    /**
     * Same flow as the three key commands above, ending in the unlock-drives dialog.
     */
    public void unlockDrives()
    {
    	fdeOperation = UNLOCK_DRIVES;
    	if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK) 
                 && ! GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
        {
             checkPasswordStrength();
        }
        else
        {
           callUnlockDrivesDialog();   
        }    
    }
    
    /**
     * Shared by the four security entry points: it asks the array for its password strength in the
     * background and then either warns the user or goes straight to the dialog named by
     * fdeOperation.
     */
    private void checkPasswordStrength()
    {
        try
        {
            // passwordStrengthStatus starts at 2 (full strength), so if performOp leaves it
            // unchanged, success treats the password as strong and opens the pending dialog
            // without a warning.
            BackgroundTaskAdapter checkPasswordStrength =  new BackgroundTaskAdapter(m_Parent)
            {             
                // 2 = full-strength password, 1 = weak password
                int passwordStrengthStatus = 2;
                
                public void performOp() throws ManagementOperationFailedException 
                {                    
                    // Reads the strength from the array through the facade; the value is kept in
                    // the adapter's field for success to read.
                    passwordStrengthStatus = m_StorageArrayFacade.checkArrayPassword();
                }
                
                public void success()
                {
                     // Any value other than 2 leads to a warning panel, for example 1 gives the
                     // weak-password text and 0 gives the not-set text.
                     if( passwordStrengthStatus!=2)
                     {                
                         Trace.println(8,"Password is weak or not set");
                         
                         String title = null;
                         String message = null;

                         // Only 1 selects the weak-password wording; every other non-2 value falls
                         // to the not-set wording.
                         if (passwordStrengthStatus == 1)
                         {
                             title = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TITLE");
                             message = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TEXT");
                         }
                         else
                         {
                             title = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TITLE");
                             message = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TEXT");  
                         }            
                         
                         MessagePanel mpanel = new MessagePanel(title, message, 
                             2, 5, false);
                         
    	                // YES is the default button, and choosing YES leads to the password-change
    	                // dialog rather than straight to the security dialog.
    	                mpanel.setDefaultButton(DialogPanel.YES_LABEL);
    	                mpanel.addDialogPanelListener(new DialogPanelListener()
    	                {
    	                    public void panelClosed(DialogPanelEvent evt)
    	                    {
    	                        // A YES response opens the password change first; any other
    	                        // response opens the pending security dialog at once, chosen by
    	                        // fdeOperation.
    	                        MessagePanel panel = (MessagePanel)evt.getSource();
    	                        if (panel.getResponse().equals(DialogPanel.YES_LABEL))
    	                        {
    	                            //User has selected to change the password    	                           
    		                        invokePasswordChangeDialog();    		                  
    								} /*Set Password but Dont want to change*/
    								else if (fdeOperation.equals (CREATE_SECURITY_KEY))
    								{
    									/*Dont change Password so invoke the Dialog*/
    									callCreateSecurityKeyDialog();
    								}
    								else if (fdeOperation.equals (CHANGE_SECURITY_KEY))
    								{
    									/* Dont change Password so invoke the Dialog*/
    									callChangeSecurityKeyDialog();
    								}
    								else if (fdeOperation.equals (SAVE_SECURITY_KEY))
    								{
    									/* Dont change Password so invoke the Dialog*/
    									callSaveSecurityKeyDialog();
    								}
    								else if (fdeOperation.equals (UNLOCK_DRIVES))
    								{
    									/* Dont change Password so invoke the Dialog*/
    									callUnlockDrivesDialog();
    								}
    								else
    								{
    									// Reached only if fdeOperation holds a value other than
    									// the four security commands; nothing opens and only a
    									// trace line is written.
    									Trace.println(79,"Not able to proceed, invalid dialog"); 
    								}
    	                           	                            
    	                    }		                 
    	                });
    					// The panel is made visible and then shown modally over the parent; its
    					// listener above decides what follows once it closes.
    					mpanel.setVisible(true);         
    	                mpanel.showDialog(m_Parent, true);  
                         
                         } 
                        /*Dont ask for changing Password*/
						else if (fdeOperation.equals (CREATE_SECURITY_KEY))
						{
							// Strong-password path: no warning is shown and the dialog for the
							// stored operation opens directly.
							callCreateSecurityKeyDialog();
						}
						else if (fdeOperation.equals (CHANGE_SECURITY_KEY))
						{
							callChangeSecurityKeyDialog();
						}
						else if (fdeOperation.equals (SAVE_SECURITY_KEY))
						{
							callSaveSecurityKeyDialog();
						}
						else if (fdeOperation.equals (UNLOCK_DRIVES))
						{
							callUnlockDrivesDialog();
						}
						else
						{
							// As in the panel listener, an unrecognised fdeOperation only writes a
							// trace line.
							Trace.println(79,"Not able to proceed, invalid dialog"); 
						}
                }
 
                // Left empty, so a cancelled password prompt during the check opens neither the
                // warning nor any security dialog.
                public void passwordCancel()
                {                 
                }               
            };
            // Starting the adapter only launches the check; the follow-up dialogs are opened from
            // success, not from this method.
            checkPasswordStrength.start();
          
        } catch (Exception e) 
        {
            // Exceptions raised while building or starting the adapter are traced, and no security
            // dialog is opened.
            Trace.println(79,"inside checkPasswordStrength, checkArrayPassword");
            Trace.printStackTrace(8, e);
        }    	    	
    }
    
    /**
     * Opens the password-change dialog and, once its done callback runs, resumes the security
     * command stored in fdeOperation.
     */
    private void invokePasswordChangeDialog()
    {
    	/*Change Password so Invoke the Passwordchange Dialog*/
        (new PasswordChange(m_Parent, m_StorageArrayFacade,m_HelpBroker)
        {   
            public void done()
            {
                // The password window is closed before the next dialog opens, so the security
                // dialog is not stacked over it.
                closeWindow();    	               
                if (fdeOperation.equals (CREATE_SECURITY_KEY))
					{
						callCreateSecurityKeyDialog();
					}
					else if (fdeOperation.equals (CHANGE_SECURITY_KEY))
					{
						callChangeSecurityKeyDialog();
					}
					else if (fdeOperation.equals (SAVE_SECURITY_KEY))
					{
						callSaveSecurityKeyDialog();
					}
					else if (fdeOperation.equals (UNLOCK_DRIVES))
					{
						callUnlockDrivesDialog();
					}
					else{ 
						Trace.println(79,"Not able to proceed, invalid dialog"); 
				}      		            			             
            }
        }).setVisible(true); 
    }
 
    /**
     * Records the task only here, right before the modal create-key dialog is shown over the
     * parent.
     */
    private void callCreateSecurityKeyDialog()
    {
    	
    	setCurrentTask(TASK_CREATE_SECURITY_KEY);
        new CreateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade,
                m_HelpBroker, false, true).showDialog(m_Parent, true); 
    }
    
    private void callChangeSecurityKeyDialog()
    {
    	setCurrentTask(TASK_CHANGE_SECURITY_KEY);
        // Reuses CreateSecurityKeyDialogPanel; the last argument is false here and true in
        // callCreateSecurityKeyDialog, and that flag is the only difference in how the two calls
        // build the panel.
        new CreateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade,
                m_HelpBroker, false, false).showDialog(m_Parent, true);
    }

    private void callSaveSecurityKeyDialog()
    {
        setCurrentTask(TASK_SAVE_SECURITY_KEY);
        // Records the save-key task, then shows the save-key panel modally over the parent.
        new SaveSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade,
                m_HelpBroker, false).showDialog(m_Parent, true);
    }
   
    private void callUnlockDrivesDialog()
    {
    	setCurrentTask (TASK_UNLOCK_DRIVES);
        // Records the unlock task, then shows the unlock panel modally over the parent.
        new UnlockDrivesDialogPanel(m_Parent, m_StorageArrayFacade,
                m_HelpBroker, false).showDialog(m_Parent, true);   	
    }      


    

    /**
     * Start Recovery Guru command.
     */
    public void startRecoveryGuru() {
        // Relies on the parent being a MainFrame, as the constructor's cast already requires; the
        // false argument is noted as non-modal.
        setCurrentTask(TASK_RECOVERY_GURU);
        
        // Start Recovery Guru non-modally
        ((MainFrame)m_Parent).loadRecGuru(false);
    }

    /**
     * Monitor Performance command.
     */
    public void startPerformanceMonitor() {

        // The timer's action reads m_PerformanceMonitorFrame when it fires rather than capturing a
        // frame, and Swing timers fire on the event dispatch thread, so the frame is shown about
        // 20 ms after it is built.
        Timer t = new Timer(20, new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_PerformanceMonitorFrame.setVisible(true);
            }
        });
        // Single shot: the frame is made visible once, not every 20 ms.
        t.setRepeats(false);

        // A visible existing frame is brought to the front and reused; no new frame is built and
        // the timer is never started.
        if (null != m_PerformanceMonitorFrame) { // reactivate existing frame
            if (m_PerformanceMonitorFrame.isVisible()) {
                m_PerformanceMonitorFrame.toFront();
                m_PerformanceMonitorFrame.requestFocus();
            } else {
                // A frame that exists but is hidden is disposed and dropped, so the block below
                // builds a fresh one.
                m_PerformanceMonitorFrame.dispose(); // unknown state
                m_PerformanceMonitorFrame = null;
            }
        }
        
        // Reached on the first call or after a hidden frame was discarded; the new frame is
        // centred over the main window before the timer shows it.
        if (null == m_PerformanceMonitorFrame) {
            m_PerformanceMonitorFrame = new PerformanceMonitorJFrame(
                    m_StorageArrayFacade, m_HelpBroker);
            centerComponentOverMain(m_Parent,m_PerformanceMonitorFrame); 
            t.start();
        }
    }

    /**
     * Change Password command.
     */
    public void changePassword() {
        // Opens the plain password-change dialog, with no follow-up security operation as in
        // invokePasswordChangeDialog.
        setCurrentTask(TASK_CHANGE_PASSWORD);

        (new PasswordChange(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
    }

    /**
     * Change Default Host OS Type command.
     */
    public void setDefaultHostOSType() {
        // The dialog receives both the facade and the storage array info read from it at this
        // moment.
        setCurrentTask(TASK_CHANGE_DEFAULT_HOST_TYPE);

        (new DefaultHostTypeDialog(m_Parent, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(),
                m_HelpBroker)).setVisible(true);   
    }

    /**
     * Change Tray Order command.
     */
    public void setTrayOrder() {
        setCurrentTask(TASK_CHANGE_TRAY_ORDER);

        (new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
    }
    
    /**
     * Change Cache Settings command.
     */
    public void changeCacheSettings() {
        // Records the cache task and opens the cache settings window over the parent.
        setCurrentTask(TASK_CHANGE_CACHE_SETTINGS);

        (new CacheSettings(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
    }

    /**
     * Change Failover Alert Delay command.
     */
    public void changeFailoverAlertDelay() {
        setCurrentTask(TASK_CHANGE_FAILOVER_ALERT_DELAY);

        (new FailoverAlertDelayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
    }
    
    /**
     * Change Battery  Settings command.
     */
    public void changeBatterySettings() {
        // The dialog is shown modally over the parent after the task is recorded.
        setCurrentTask(TASK_CHANGE_BATTERY_SETTINGS);

        // show dialog
        ChangeBatterySettingsDialog dialog = 
            new ChangeBatterySettingsDialog(m_HelpBroker, m_Parent, 
                    m_StorageArrayFacade, false);
        
        dialog.showDialog(m_Parent, true);    
    }

    /**
     * Change Controller / Tray ID command.
     */
    public void changeTrayId() {
        // Records the tray-id task; this dialog is built without the help broker.
        setCurrentTask(TASK_CHANGE_CONTROLLER_TRAY_ID);

        // show dialog
        ChangeTrayIDDialog dialog = 
            new ChangeTrayIDDialog(m_Parent, m_StorageArrayFacade, false);
        
        dialog.showDialog(m_Parent, true);    
    }
    
    public void changeTrayTags() {
        // Records the tray-tags task, then shows its dialog modally.
        setCurrentTask(TASK_CHANGE_TRAY_TAGS);
        
        SetTrayTagsDialog dialog = 
            new SetTrayTagsDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker,false);
        
        dialog.showDialog(m_Parent, true);    
     }

    /**
     * Manage Alarm command.
     */
    public void manageAlarm() {
        // The parent is also cast to RecoveryGuruProvider, so it must implement that interface or
        // this command fails with a ClassCastException.
        setCurrentTask(TASK_MANAGE_ALARM);

        //show dialog
        ManageTrayAlarmDialog dialog = 
            new ManageTrayAlarmDialog(m_Parent, (RecoveryGuruProvider)m_Parent, 
                    m_StorageArrayFacade, m_HelpBroker);
            
        dialog.showDialog(m_Parent, true);    
    }

    /**
     * Unlike most commands here, no task is recorded, so getCurrentTask keeps whatever the
     * previous command set.
     */
    public void manageISCSISettings(){
        ManageISCSISettingsDialog dialog = 
            new ManageISCSISettingsDialog(m_StorageArrayFacade, m_HelpBroker);
        
        dialog.showDialog(m_Parent, true);
    }
    
    public void configureISCSIHostPortIDs(){
        ChangeISCSIConfigDialog dialog = 
            new ChangeISCSIConfigDialog(m_StorageArrayFacade, m_HelpBroker);
        
        dialog.showDialog(m_Parent, true);
    }
    
    public void iSCSIStatistics(){
        ViewIscsiStatisticsDialogPanel dialog = 
            new ViewIscsiStatisticsDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);
            
         dialog.showDialog(m_Parent, true);    
    }
    
    public void iSCSIEndSessions(){
        ISCSISessionsConnectionsPanel dialog = 
            new ISCSISessionsConnectionsPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);
            
         dialog.showDialog(m_Parent, true);    
    }
    
    /** Rename StorageArray command. */   
    public void renameStorageArray() {
        // Records the rename task; the rename panel is built from the facade and help broker
        // alone.
        setCurrentTask(TASK_RENAME_STORAGEARRAY);

        RenameStorageArrayDialogPanel dialog = 
            new RenameStorageArrayDialogPanel(m_StorageArrayFacade, m_HelpBroker, false);
        dialog.showDialog(m_Parent, true);
    }
    
    /**
     * Exit command.
     */
    public void exitAMW() {
        // Sends a window-closing event instead of disposing the frame directly, so the frame's own
        // close handling runs as if the user had closed the window.
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    /** View Unassociated Host Port Identifiers command. */   
    public void viewUnassociatedHostPortIdentifiers() {
        // Shown modally over the parent without recording a task, like the iSCSI commands.
        UnassociatedHostPortDialogPanel dialog =
                new UnassociatedHostPortDialogPanel(m_HelpBroker, m_StorageArrayFacade);

        dialog.showDialog(m_Parent, true);
    }
    /**
     * Handler for {@link AMWConfirmationBox}
     */
    public void actionPerformed(ActionEvent evt) {
        // A box closed without a choice reports "Closed" (matched ignoring case) and triggers no
        // operation.
        if (evt.getActionCommand().equalsIgnoreCase("Closed"))
            return;
        
        // The operation is picked from the task recorded before the box was shown, so another
        // command that changes the task while the box is open changes which branch runs.
        switch(getCurrentTask()) {
            case (TASK_AUTOMATIC_CONFIGURATION) :
                autoConfig((AMWConfirmationBox)evt.getSource());
                break;
            case (TASK_DEACTIVATE_RVM) :
                deactivateMirroring((AMWConfirmationBox)evt.getSource());
                break;
            default:
                // Any other current task is only traced; the box's source is not used.
                Trace.println(81, 
                        "AdvancedMenuHandler: Unknown task for AMWConfirmationBox. " + getCurrentTask());
                break;
        }
    }
    
  /**
   * Releases the performance monitor if one exists; afterwards startPerformanceMonitor builds a
   * new frame on its next call.
   */
  public void dispose(){
    if (null != m_PerformanceMonitorFrame) { // dispose of Perf Monitor
        // The frame is detached from the facade's listeners before it is hidden and disposed, so
        // the facade stops delivering storage array events to it.
        m_StorageArrayFacade.removeStorageArrayListener(m_PerformanceMonitorFrame);
        m_PerformanceMonitorFrame.setVisible(false);
        m_PerformanceMonitorFrame.dispose();
        m_PerformanceMonitorFrame = null;
    }
  }

}
