/*
 * Routes the storage array window's menu commands to dialogs, wizards and background operations
 * that all share one StorageArrayFacade, parent frame and help broker. Most public methods first
 * record a task id with setCurrentTask and then build and show one UI component. The
 * deactivate-mirroring confirmation box reports back through actionPerformed, which reads that
 * stored task id to pick the background operation to run. Drive security commands store the
 * requested operation in m_FDEOperation; when the strong password feature is on,
 * checkPasswordStrength forces the password to be entered again and its success callback opens the
 * stored operation's dialog. One performance monitor frame is kept and reused, and dispose
 * releases it.
 */
package zaltevo.v1075api14.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.advanced.iscsisessions.ISCSISessionsConnectionsPanel;
import zaltevo.v1075api14.sam.advanced.iscsistatistics.ViewIscsiStatisticsDialogPanel;
import zaltevo.v1075api14.sam.configuration.ChangeAMWIdleTimeOutSetting;
import zaltevo.v1075api14.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1075api14.sam.configuration.FailoverAlertDelayDialog;
import zaltevo.v1075api14.sam.configuration.ManageTrayAlarmDialog;
import zaltevo.v1075api14.sam.configuration.PasswordChange;
import zaltevo.v1075api14.sam.configuration.PremiumFeatureDialog;
import zaltevo.v1075api14.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1075api14.sam.configuration.TrayOrderDialog;
import zaltevo.v1075api14.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1075api14.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1075api14.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1075api14.sam.drivesecurity.CreateSecurityKeyDialogPanel;
import zaltevo.v1075api14.sam.drivesecurity.SaveSecurityKeyDialogPanel;
import zaltevo.v1075api14.sam.drivesecurity.UnlockDrivesDialogPanel;
import zaltevo.v1075api14.sam.drivesecurity.ValidateSecurityKeyDialogPanel;
import zaltevo.v1075api14.sam.jal.JALUtil;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1075api14.sam.mapping.UnassociatedHostPortDialogPanel;
import zaltevo.v1075api14.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1075api14.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1075api14.sam.samworks.SetTrayTagsDialog;
import zaltevo.v1075api14.sam.saveconfig.SaveConfigUI;
import zaltevo.v1075api14.sam.util.AMWConfirmationBox;
import zaltevo.v1075api14.sam.util.BackgroundTaskAdapter;
import zaltevo.v1075api14.sam.util.DefaultHostTypeDialog;
import zaltevo.v1075api14.sam.util.PasswordEnter;
import zaltevo.v1075api14.sam.util.RecoveryGuruProvider;
import zaltevo.v1075api14.sam.volume.ActivateRVMWizard;
import zaltevo.v1075api14.shared.BackgroundTask;
import zaltevo.v1075api14.shared.GlobalFeatureState;
import zaltevo.v1075api14.shared.Locate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Serves both as the menu handler and as the ActionListener for the confirmation box it opens, so
 * the task id set before that box is shown is the one actionPerformed reads when the box answers.
 */
public class StorageArrayMenuHandler extends AbstractActionMenuHandler implements ActionListener {
//==========================================================================
// Class data



  // Task ids for the toplevel tasks
  static final public int TASK_LOCATE_STORAGEARRAY       = 1;
  /**
   * Ids are compared against getCurrentTask in actionPerformed, so a new task needs a value no
   * other constant here already uses; the sequence has gaps, for example 6, 7 and 10.
   */
  static final public int TASK_STOP_ALL_INDICATIONS      = 2;
  static final public int TASK_AUTOMATIC_CONFIGURATION   = 3;
  static final public int TASK_SAVE_CONFIGURATION        = 4;
  static final public int TASK_CHANGE_PREMIUM_FEATURES   = 5;
  static final public int TASK_ACTIVATE_RVM              = 8;
  static final public int TASK_DEACTIVATE_RVM            = 9;
  static final public int TASK_RECOVERY_GURU             = 11;
  static final public int TASK_MONITOR_PERFORMANCE       = 12;  
  static final public int TASK_CHANGE_PASSWORD           = 13;  
  static final public int TASK_CHANGE_DEFAULT_HOST_TYPE  = 14;  
  static final public int TASK_CHANGE_TRAY_ORDER         = 15;  
  static final public int TASK_CHANGE_CACHE_SETTINGS     = 16;  
  static final public int TASK_CHANGE_FAILOVER_ALERT_DELAY = 18;  
  static final public int TASK_RENAME_STORAGEARRAY         = 19;  
  static final public int TASK_EXIT_AMW                    = 20;  
  static final public int TASK_CHANGE_CONTROLLER_TRAY_ID   = 21;  
  static final public int TASK_MANAGE_ALARM                = 22;  
  static final public int TASK_CHANGE_BATTERY_SETTINGS = 24;
  static final public int TASK_CREATE_SECURITY_KEY = 25;
  static final public int TASK_CHANGE_SECURITY_KEY = 26;
  static final public int TASK_SAVE_SECURITY_KEY = 27;
  static final public int TASK_UNLOCK_DRIVES = 28;
  static final public int TASK_CHANGE_TRAY_TAGS = 29;  
  static final public int TASK_VALIDATE_SECURITY_KEY = 30;  
  static final public int TASK_ENABLE_EXTERNAL_KMS = 31;  
  static final public int TASK_DISABLE_EXTERNAL_KMS = 32;
  static final public int TASK_EXTERNAL_KMS_REKEY = 33;
  static final public int TASK_AMW_IDLE_TIME_OUT_SETTING = 34;


  // Strings defining the toplevel tasks
  static final public String VIEW_PROFILE                       = "viewProfile";
  /**
   * Each string equals the name of the public method below that handles it, for example
   * "locateStorageArray" and locateStorageArray(); CONFIGURE_ISCSI_SETTINGS maps to
   * configureISCSIHostPortIDs and CHANGE_CONTROLLER_TRAY_ID to changeTrayId.
   */
  static final public String LOCATE_STORAGEARRAY                = "locateStorageArray";
  static final public String STOP_ALL_INDICATIONS               = "stopAllIndications";
  static final public String AUTOMATIC_CONFIGURATION            = "automaticConfiguration";
  static final public String SAVE_CONFIGURATION                 = "saveConfiguration";
  static final public String CHANGE_PREMIUM_FEATURES            = "changePremiumFeatures";
  
  //iSCSI**
  static final public String MANAGE_ISCSI_SETTINGS  = "manageISCSISettings";
  static final public String CONFIGURE_ISCSI_SETTINGS  = "configureISCSIHostPortIDs";
  static final public String ISCSI_STATISTICS       = "iSCSIStatistics";
  static final public String ISCSI_END_SESSIONS     = "iSCSIEndSessions";

  static final public String ACTIVATE_RVM               = "activateMirroring";   
  static final public String DEACTIVATE_RVM             = "startDeactivateMirroring";   
  static final public String RECOVERY_GURU              = "startRecoveryGuru";   
  static final public String MONITOR_PERFORMANCE        = "startPerformanceMonitor";   
  static final public String CHANGE_PASSWORD            = "changePassword";      
  static final public String CHANGE_DEFAULT_HOST_TYPE   = "setDefaultHostOSType";      
  static final public String CHANGE_TRAY_ORDER          = "setTrayOrder";  
  static final public String CHANGE_CACHE_SETTINGS      = "changeCacheSettings";  
  static final public String CHANGE_FAILOVER_ALERT_DELAY= "changeFailoverAlertDelay";  
  static final public String CHANGE_CONTROLLER_TRAY_ID  = "changeTrayId";
  static final public String CHANGE_TRAY_TAGS  = "changeTrayTags";
  static final public String RENAME_STORAGEARRAY        = "renameStorageArray";
  static final public String EXIT_AMW                   = "exitAMW";    

  //Manage Alarm
  static final public String MANAGE_ALARM         	  = "manageAlarm";

  // Change Battery Settings action-string
  static final public String CHANGE_BATTERY_SETTINGS = "changeBatterySettings";
  
  // Drive Security Commands
  static final public String CREATE_SECURITY_KEY        = "createSecurityKey";
  /**
   * Drive security strings also serve as operation tags: they are stored in m_FDEOperation and
   * compared with equals in checkPasswordStrength's success callback.
   */
  static final public String CHANGE_SECURITY_KEY        = "changeSecurityKey";
  static final public String SAVE_SECURITY_KEY          = "saveSecurityKey";
  static final public String UNLOCK_DRIVES          	= "unlockDrives";
  
  static final public String VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS = "viewUnassociatedHostPortIdentifiers";

  // validate secrity key  
  static final public String VALIDATE_KEY                = "validateLockKey";


  /**
   * The external KMS strings are stored in m_FDEOperation in the same way, and the enable and
   * disable ones are dispatched after the password check.
   */
  static final public String ENABLE_EXTERNAL_KMS = "enableSecurityExternalKMS"; 
  static final public String DISABLE_EXTERNAL_KMS = "disableSecurityExternalKMS";
  static final public String EXTERNAL_KMS_REKEY = "securityExternalKMSReKey";

  static final public String AMW_IDLE_TIME_OUT_SETTING        = "changeAMWIdleTimeOutSetting";

//==========================================================================
// Instance data

  private JFrame                     m_Parent;
  /**
   * Shared with every dialog, wizard and background task this class creates; all array reads and
   * changes go through it.
   */
  private StorageArrayFacade         m_StorageArrayFacade;
  private HelpBroker                 m_HelpBroker;
  /**
   * Built in the constructor and used only for viewProfile.
   */
  private ViewMenuHandler            m_ViewHandler;

  /**
   * Holds the single performance monitor window; null until first opened, and reset to null by
   * dispose or when a hidden frame is replaced.
   */
  private PerformanceMonitorJFrame   m_PerformanceMonitorFrame;
  
  // Drive security operation requested from the menu, run after password validation
  private String m_FDEOperation = null;

//==========================================================================
// Construction

  public StorageArrayMenuHandler(JFrame parent, StorageArrayFacade storageArrayFacade, 
                                 HelpBroker helpBroker) {
    super();
    m_Parent = parent;
    m_StorageArrayFacade = storageArrayFacade;
    m_HelpBroker = helpBroker;
    // The parent must really be a MainFrame, or this cast throws ClassCastException while the
    // handler is being built; startRecoveryGuru and checkPasswordStrength rely on the same cast.
    m_ViewHandler = new ViewMenuHandler((MainFrame)m_Parent, m_StorageArrayFacade, m_HelpBroker);
  }
  

//==========================================================================
// Class functionality
 
  public void viewProfile (){
	// Delegates with no task id recorded, so the current task is left as it was.
	m_ViewHandler.viewProfile();  
  }
  
  public void locateStorageArray() {
    setCurrentTask(TASK_LOCATE_STORAGEARRAY);
    // A new Locate is created on each call; stopAllIndications builds its own instance, so no
    // locate state is kept in this handler.
    Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
    locate.locateStorageArray();
  }


  public void stopAllIndications() {
    setCurrentTask(TASK_STOP_ALL_INDICATIONS);
    Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
    locate.stopAllIndications();
  }


  public void automaticConfiguration() {
    setCurrentTask(TASK_AUTOMATIC_CONFIGURATION);    
    AutoConfigWizard acw =  new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    acw.setVisible(true);
  }


  public void saveConfiguration() {
	// The host check runs before the task id is set and before any dialog appears, using the array
	// info as it stands when the menu item is chosen.
	ArrayList invalidHosts =JALUtil.getHostsWithInvalidHostTypes( m_StorageArrayFacade.getStorageArrayInfo());
	setCurrentTask(TASK_SAVE_CONFIGURATION);
    // When any host has an invalid host type, the save UI opens only after the user confirms;
    // otherwise it opens directly.
    if (invalidHosts.size() > 0) {
    	((InvalidHostOSDialog)(new InvalidHostOSDialog(invalidHosts, 
    			5, 
    			Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),
    			Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE"))
    	  	  {     
			  // Calls the dialog's own handling first, then opens the save UI only when the
			  // command matches YES_LABEL; any other answer ends the save with nothing shown.
			  public void actionPerformed(ActionEvent event) {
			      super.actionPerformed(event);
			      if (event.getActionCommand() == YES_LABEL) {
			          SaveConfigUI scUI = new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker);
			          scUI.setVisible(true);
			      }
			  }}
    	)).showDialog(m_Parent, true);
    }
    else {	
    	SaveConfigUI scUI =  new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    	scUI.setVisible(true);
    }
  }


  public void changePremiumFeatures() {
    setCurrentTask(TASK_CHANGE_PREMIUM_FEATURES);

    PremiumFeatureDialog premiumFeatureDialog = new PremiumFeatureDialog(m_HelpBroker, m_StorageArrayFacade);
    premiumFeatureDialog.showDialog(m_Parent, true);
    
  }


  public void activateMirroring() {
    setCurrentTask(TASK_ACTIVATE_RVM);
    ActivateRVMWizard actRVM = new ActivateRVMWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    // Centered over the main window before it becomes visible, so it appears in position.
    centerComponentOverMain(m_Parent, actRVM);
    actRVM.setVisible(true);
  }  


  public void startDeactivateMirroring() {
    // Must be set before the box is shown, because the box's answer reaches actionPerformed, which
    // switches on this id to run deactivateMirroring.
    setCurrentTask(TASK_DEACTIVATE_RVM);

    // Double-check the user's intent here.
    String textOut = Resource.getString("MB_DEACTIVATE_MIRRORING_TEXT");
    AMWConfirmationBox cb = new AMWConfirmationBox(m_Parent,
                                         Resource.getString("MB_DEACTIVATE_MIRRORING_TITLE"),
                                         textOut, 
                                         UIManager.getIcon("OptionPane.warningIcon"),
                                         23, 
                                         10,
                                         m_StorageArrayFacade);
    // This handler receives the box's answer; a "Closed" command is ignored, and any other command
    // runs the deactivation.
    cb.setActionListener(this);
    cb.setHelpID(m_HelpBroker,"deactivate_mirror");
    cb.setVisible(true);
  }


  /**
   * Runs the facade's automatic configuration off the event thread on a BackgroundTask tied to the
   * given confirmation box; a ManagementOperationFailedException from performOp is left to
   * BackgroundTask to handle.
   */
  private void autoConfig(AMWConfirmationBox confURL) {

    BackgroundTask bgTask = new BackgroundTask(confURL) {
           public void performOp() throws ManagementOperationFailedException {
               m_StorageArrayFacade.autoSAConfiguration();
             }
           };
           bgTask.start();
   }

  /**
   * Same pattern as autoConfig: the facade call runs on a BackgroundTask bound to the confirmation
   * box that asked for it.
   */
  private void deactivateMirroring(AMWConfirmationBox confirmBox) {
   BackgroundTask bgTask = new BackgroundTask(confirmBox) {
           public void performOp() throws ManagementOperationFailedException {
               m_StorageArrayFacade.deactivateMirroring();
             }
           };
           bgTask.start();
  }


   // Drive security operations

  public void createSecurityKey (){
 	   // The tag is stored before branching, because with strong passwords the dialog opens later
 	   // from the background task's success callback, which reads this field to choose it.
 	   m_FDEOperation = CREATE_SECURITY_KEY;
        // With the STRONG_PASSWORD feature on, the dialog opens only after the password is entered
        // again; with it off, the dialog opens at once.
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD)){
            checkPasswordStrength();
        }else{
            callCreateSecurityKeyDialog();
        }       
           	    
 	}   
 
  public void changeSecurityKey(){
 	    m_FDEOperation = CHANGE_SECURITY_KEY;
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD)){
            checkPasswordStrength();
        }else{
            callChangeSecurityKeyDialog();
        }        
 	} 

  public void saveSecurityKey (){   	   
 	   	m_FDEOperation = SAVE_SECURITY_KEY;
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD)){
            checkPasswordStrength();
        }else{
            callSaveSecurityKeyDialog();
        }        
        
 	} 
 
  /**
   * Validating the key does not go through checkPasswordStrength, so the tag is set but its dialog
   * always opens directly.
   */
  public void validateLockKey(){
 	   	m_FDEOperation = VALIDATE_KEY;
       	callValidateKeyDialog();
 	}
 
  /**
   * Unlocking drives also skips the password check and opens its dialog directly.
   */
  public void unlockDrives(){
 	   	m_FDEOperation = UNLOCK_DRIVES;
  		callUnlockDrivesDialog();
      }
  
  /**
   * Follows the same two-path rule as createSecurityKey.
   */
  public void enableSecurityExternalKMS(){
 	   	m_FDEOperation = ENABLE_EXTERNAL_KMS;
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD)){
            checkPasswordStrength();
        }else{
            callEnableSecurityExternalKMSDialog();
        }           	    
 	}     
  
  /**
   * Follows the same two-path rule as createSecurityKey.
   */
  public void disableSecurityExternalKMS(){
      m_FDEOperation = DISABLE_EXTERNAL_KMS;
      if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD)){
          checkPasswordStrength();
      }else{
          callDisableSecurityExternalKMSDialog();
      }           	    
  }
  
  
  /**
   * Makes the user enter the array password again before a drive security dialog opens. performOp
   * runs in the background and prompts for the password; success then opens the dialog named by
   * m_FDEOperation, passwordCancel puts back the saved password, and handleException closes the
   * busy window without opening any dialog.
   */
  private void checkPasswordStrength() {
        BackgroundTaskAdapter bgTask = new BackgroundTaskAdapter(m_Parent,m_StorageArrayFacade){ 
          
           public void performOp() throws Exception{
               Trace.println(8, "Entered the performOp");
                   Trace.println(8, "checkPasswordStrength::FDE Menu Trigger:: Backup password and force the user to enter a new password");
                   // The current password is backed up first so passwordCancel can restore it if
                   // the user backs out.
                   m_StorageArrayFacade.backUpPassword();
                   // Clearing the stored password makes validatePassword ask for it again instead
                   // of reusing it; the instruction text set next tells the user why.
                   m_StorageArrayFacade.specifyPassword("");
                   m_StorageArrayFacade.setPasswordEnterText(Resource.getString("PASSWORD_ENTER_INSTRUCTIONS_FOR_FDE_OPERATIONS"));
                   m_StorageArrayFacade.validatePassword();
                   
               Trace.println(8, "leaving the performOp");
           }
          
           public void success(){
               PasswordEnter pe = m_StorageArrayFacade.getPasswordEntry();
               // If the user cancelled or closed the password dialog, nothing opens; otherwise the
               // entry dialog is given the main frame as its parent.
               if(!pe.m_UserSelectedCancelOrClose){
                   pe.setParent((MainFrame)m_Parent);
                   Trace.println(8, "Password validation completed successfully - Going ahead with FDE dialogs.");
                   
                   // The tag must be one of the five operations routed through the password check;
                   // any other value is only traced, so VALIDATE_KEY and UNLOCK_DRIVES, which
                   // never come here, would open nothing.
                   if(m_FDEOperation.equals(CREATE_SECURITY_KEY))                
                       callCreateSecurityKeyDialog();
                   else if(m_FDEOperation.equals(CHANGE_SECURITY_KEY))
                       callChangeSecurityKeyDialog();
                   else if(m_FDEOperation.equals(SAVE_SECURITY_KEY))
                       callSaveSecurityKeyDialog();
                   else if (m_FDEOperation.equals(ENABLE_EXTERNAL_KMS))
                	   callEnableSecurityExternalKMSDialog();
                   else if (m_FDEOperation.equals(DISABLE_EXTERNAL_KMS))
                       callDisableSecurityExternalKMSDialog();
                   else
                       Trace.println(8, "Not able to proceed, invalid dialog");
                   
               }          
           }
           
           public void handleException(Exception e){
               Trace.println(8, "Password validation did not complete successfully - Exception occurred. " + e.getStackTrace());
               // Closes the busy window on the failure path as well, so the UI is not left
               // blocked.
               closeBusyWindow();
           }
           
           public void passwordCancel(){
               // Restores the password saved in performOp, so cancelling leaves the facade's
               // credentials as they were before the menu item was chosen.
               m_StorageArrayFacade.restorePassword();
               Trace.println(8, "User pressed cancel or close on the Enter Password Dialog  \ufffd Will not proceed \ufffd Returning to AMW - restored the backed up password");
           }
       };                
       bgTask.start();
   }
      

  private void callCreateSecurityKeyDialog (){
 	   setCurrentTask(TASK_CREATE_SECURITY_KEY);
 	// Create and change share CreateSecurityKeyDialogPanel; the last argument is true here and
 	// false in callChangeSecurityKeyDialog, and that flag is the only difference between the two
 	// constructor calls.
 	CreateSecurityKeyDialogPanel panel = new CreateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false, true);
 	panel.showDialog(m_Parent, true);
 	}
 
  private void callChangeSecurityKeyDialog (){
 	    setCurrentTask(TASK_CHANGE_SECURITY_KEY);
 	    CreateSecurityKeyDialogPanel panel = new CreateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker,false, false);
 	 	panel.showDialog(m_Parent, true);
 	} 
 
 
 private void callSaveSecurityKeyDialog() {
 	    setCurrentTask(TASK_SAVE_SECURITY_KEY);
 	    // SaveSecurityKeyDialogPanel handles three operations; the operation constant passed here
 	    // selects saving the key, and the enable and disable KMS methods pass their own constants.
 	    SaveSecurityKeyDialogPanel panel = new SaveSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false, SaveSecurityKeyDialogPanel.OPERATION_SAVE_SECURITY_KEY);
 	 	panel.showDialog(m_Parent,true);
         
 	}
      
 private void callValidateKeyDialog (){
 	    setCurrentTask(TASK_VALIDATE_SECURITY_KEY);
 	    ValidateSecurityKeyDialogPanel panel = new ValidateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);
 	   	panel.showDialog(m_Parent, true);
 	 }
 
 private void callUnlockDrivesDialog (){
     setCurrentTask(TASK_UNLOCK_DRIVES);
     UnlockDrivesDialogPanel panel = new UnlockDrivesDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);
     panel.showDialog(m_Parent, true);
 }
 
 private void callEnableSecurityExternalKMSDialog() {
     setCurrentTask(TASK_ENABLE_EXTERNAL_KMS);
     // Same panel as for saving the key, switched into enable mode by the operation constant.
     SaveSecurityKeyDialogPanel panel = new SaveSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false, SaveSecurityKeyDialogPanel.OPERATION_ENABLE_EXTERNAL_KMS);
     panel.showDialog(m_Parent,true);
         
 }
 
 private void callDisableSecurityExternalKMSDialog() {
     setCurrentTask(TASK_DISABLE_EXTERNAL_KMS);
     // Same panel again, switched into disable mode.
     SaveSecurityKeyDialogPanel panel = new SaveSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false, SaveSecurityKeyDialogPanel.OPERATION_DISABLE_EXTERNAL_KMS);
     panel.showDialog(m_Parent,true);     
 }
  
  

  public void startRecoveryGuru() {
    // Recovery Guru is loaded by the main frame, which again requires the parent to be a
    // MainFrame.
    setCurrentTask(TASK_RECOVERY_GURU);
    ((MainFrame)m_Parent).loadRecGuru(false);
  }


  /**
   * Shows one performance monitor at a time. On the first call the frame is null, so one is
   * created, centered, and shown by the timer 20 ms later; a call while it is visible only brings
   * it to the front; a call after it was hidden disposes the old frame and builds a new one.
   */
  public void startPerformanceMonitor() {
	/*
	 * Delays the visibility of the performance monitor by 20 ms.
	 */
	Timer t = new Timer(20, new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			// Reads the field when the timer fires, so it shows whichever frame was stored at that
			// moment.
			m_PerformanceMonitorFrame.setVisible(true);
		}});
	// Fires once; the timer is built on every call but started only when a new frame was created.
	t.setRepeats(false);

	if (m_PerformanceMonitorFrame != null) {
		if (m_PerformanceMonitorFrame.isVisible()) {
			m_PerformanceMonitorFrame.toFront();
			m_PerformanceMonitorFrame.requestFocus();
		} else {
			// if performance monitor is not visible, dispose the frame
			// so that a new performance monitor gets created below.
			m_PerformanceMonitorFrame.dispose();
			// Cleared so the null check below creates a fresh frame.
			m_PerformanceMonitorFrame = null;
		}
	}
	if (m_PerformanceMonitorFrame == null) {
		m_PerformanceMonitorFrame = new PerformanceMonitorJFrame(m_StorageArrayFacade, m_HelpBroker);
		centerComponentOverMain(m_Parent, m_PerformanceMonitorFrame);
		// The frame is centered first and made visible only when the timer fires, not in this
		// call.
		t.start();
	}    
  }


  public void changePassword() {
    // Nothing is run from here; the dialog does the work, and the task id only records which menu
    // task is current.
    setCurrentTask(TASK_CHANGE_PASSWORD);
  PasswordChange pd = new PasswordChange(m_Parent, m_StorageArrayFacade, m_HelpBroker);
      pd.setVisible(true);
  }


  public void setDefaultHostOSType() {
    setCurrentTask(TASK_CHANGE_DEFAULT_HOST_TYPE);
    // The dialog receives the array info as read when it opens.
    DefaultHostTypeDialog dhtd = new DefaultHostTypeDialog(m_Parent, m_StorageArrayFacade,
                                             m_StorageArrayFacade.getStorageArrayInfo(), m_HelpBroker);
    dhtd.setVisible(true);
  }

  public void setTrayOrder() {
    setCurrentTask(TASK_CHANGE_TRAY_ORDER);
    // The dialog is shown directly with setVisible; the task id is recorded first, as for the
    // other dialogs.
    TrayOrderDialog tmpDialog = new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    tmpDialog.setVisible(true);
  }


  public void changeCacheSettings() {
    // Built and shown directly; the facade and help broker are its only links back to the array
    // and help.
    setCurrentTask(TASK_CHANGE_CACHE_SETTINGS);
    CacheSettings cacheSet = new CacheSettings(m_Parent, m_StorageArrayFacade, m_HelpBroker); 
    cacheSet.setVisible(true);
  }

  public void changeFailoverAlertDelay() {
    setCurrentTask(TASK_CHANGE_FAILOVER_ALERT_DELAY);
    // Built and shown directly like the other setting dialogs.
    FailoverAlertDelayDialog faDialog = 
      new FailoverAlertDelayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker); 
    faDialog.setVisible(true);
  }

  public void changeAMWIdleTimeOutSetting() {
	    // This dialog and the ones below are shown modally with showDialog over the main frame.
	    setCurrentTask(TASK_AMW_IDLE_TIME_OUT_SETTING);
	    ChangeAMWIdleTimeOutSetting ait = new ChangeAMWIdleTimeOutSetting(m_Parent, m_StorageArrayFacade, m_HelpBroker);
	    ait.showDialog(m_Parent, true);
  }

  public void changeBatterySettings() {
      setCurrentTask(TASK_CHANGE_BATTERY_SETTINGS);
      // The help broker comes before the parent in this constructor, unlike most dialogs here.
      ChangeBatterySettingsDialog change = new ChangeBatterySettingsDialog(m_HelpBroker,m_Parent, m_StorageArrayFacade, false);
      change.showDialog(m_Parent, true);
  }

  public void changeTrayId() {
    setCurrentTask(TASK_CHANGE_CONTROLLER_TRAY_ID);
    // This dialog receives no help broker.
    ChangeTrayIDDialog idDialog = new ChangeTrayIDDialog(m_Parent, m_StorageArrayFacade,false);
    idDialog.showDialog(m_Parent, true);
  }
  
  public void changeTrayTags() {
    setCurrentTask(TASK_CHANGE_TRAY_TAGS);
    // Shown modally over the main frame after the task id is recorded.
    SetTrayTagsDialog trayTagDialog= new SetTrayTagsDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);
    trayTagDialog.showDialog(m_Parent, true);
  }

  public void manageAlarm() {
      setCurrentTask(TASK_MANAGE_ALARM);
      // The parent frame is also passed as a RecoveryGuruProvider, so it must implement that type
      // or this cast throws ClassCastException.
      ManageTrayAlarmDialog idDialog = new ManageTrayAlarmDialog(m_Parent, (RecoveryGuruProvider)m_Parent, m_StorageArrayFacade, m_HelpBroker);
      idDialog.showDialog(m_Parent, true);
  }
  
  /**
   * The iSCSI commands do not call setCurrentTask, so the stored task id stays whatever the last
   * menu task set.
   */
  public void manageISCSISettings(){
    ManageISCSISettingsDialog manageIscsiSettingsDialog = new ManageISCSISettingsDialog( m_StorageArrayFacade, m_HelpBroker );
    manageIscsiSettingsDialog.showDialog(m_Parent, true);
  }
  
  /**
   * Opens the iSCSI configuration dialog modally; like the other iSCSI commands it leaves the task
   * id untouched.
   */
  public void configureISCSIHostPortIDs(){
      ChangeISCSIConfigDialog changeIscsiConfigDialog = new ChangeISCSIConfigDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker );
      changeIscsiConfigDialog.showDialog(m_Parent, true);
  }
  

  /**
   * Shows the statistics panel modally over the main frame.
   */
  public void iSCSIStatistics(){
    ViewIscsiStatisticsDialogPanel viewIscsiStatDialog = new ViewIscsiStatisticsDialogPanel( m_Parent, m_StorageArrayFacade, m_HelpBroker, false );
    viewIscsiStatDialog.showDialog(m_Parent, true);
  }
  
  public void iSCSIEndSessions() {
    
    // Shows the sessions and connections panel modally; no task id is recorded.
    ISCSISessionsConnectionsPanel iSCSISessionsDialog = new ISCSISessionsConnectionsPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);
    iSCSISessionsDialog.showDialog(m_Parent, true);
    
  }
  
  public void renameStorageArray() {
    setCurrentTask(TASK_RENAME_STORAGEARRAY);
    // The panel is not given the parent frame when built; its owner is supplied only through
    // showDialog.
    RenameStorageArrayDialogPanel renameScreen = new RenameStorageArrayDialogPanel(m_StorageArrayFacade, m_HelpBroker, false);
    renameScreen.showDialog(m_Parent, true);
  }
  public void exitAMW () {
      // Sends a WINDOW_CLOSING event to the parent so the frame's own close handling runs, just as
      // if the user had closed the window.
      m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
  }

  public void viewUnassociatedHostPortIdentifiers() {
    // Opens without recording a task id.
    UnassociatedHostPortDialogPanel unassociatedHostPortDialog = new UnassociatedHostPortDialogPanel(m_HelpBroker, m_StorageArrayFacade);
    unassociatedHostPortDialog.showDialog(m_Parent, true);
  }
  
  public void actionPerformed(ActionEvent event) {

    // A "Closed" command, matched without regard to case, means the confirmation box was dismissed
    // without a choice, so no operation runs.
    if (event.getActionCommand().equalsIgnoreCase("Closed") == true) {
        return;  // user exited confirm box without selection
    }

    // The answer carries no task of its own; the id stored when the confirmation box was opened
    // decides what runs, and the event source is cast back to that box for the background task.
    switch (getCurrentTask()) {

      case TASK_AUTOMATIC_CONFIGURATION:
        autoConfig((AMWConfirmationBox)event.getSource());
        break;

      case TASK_DEACTIVATE_RVM:
        deactivateMirroring((AMWConfirmationBox)event.getSource());
        break;

      default:
        // Any other stored task is only traced at level 81 and nothing runs.
        Trace.println(81, "AdvancedMenuHandler: "
                                  + "Unknown task for AMWConfirmationBox. " + getCurrentTask());
        break;
    }
  }

  /**
   * Releases the performance monitor if one exists: it is removed from the facade's listeners so
   * it stops getting array updates, then hidden, disposed and set to null, so a later
   * startPerformanceMonitor would build a new frame. With no monitor open this does nothing.
   */
  public void dispose() {
	  if (m_PerformanceMonitorFrame != null) {
			m_StorageArrayFacade.removeStorageArrayListener(m_PerformanceMonitorFrame);
			m_PerformanceMonitorFrame.setVisible(false);
			m_PerformanceMonitorFrame.dispose();
			m_PerformanceMonitorFrame = null;
		}
  }
}  // end StorageArrayMenuHandler
