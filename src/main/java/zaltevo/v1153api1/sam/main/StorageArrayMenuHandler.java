/*
 * Routes each Storage Array menu action to its dialog, wizard, frame or background operation on
 * the storage array facade shared by the whole handler. Most handlers call setCurrentTask first,
 * and actionPerformed later reads that task to decide what a confirmed AMWConfirmationBox runs.
 * The drive-security actions record their operation in m_FDEOperation, and may first run a
 * password check or replacement on a background task. The check's callbacks, a warning panel or a
 * password-change dialog then read that field to open the matching key dialog. Two
 * performance-monitor frames are kept and reused between calls, and dispose releases them.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.iscsisessions.ISCSISessionsConnectionsPanel;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.ViewIscsiStatisticsDialogPanel;
import zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting;
import zaltevo.v1153api1.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1153api1.sam.configuration.FailoverAlertDelayDialog;
import zaltevo.v1153api1.sam.configuration.ManageTrayAlarmDialog;
import zaltevo.v1153api1.sam.configuration.PasswordChange;
import zaltevo.v1153api1.sam.configuration.PremiumFeatureDialog;
import zaltevo.v1153api1.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1153api1.sam.configuration.TrayOrderDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1153api1.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1153api1.sam.drivesecurity.CreateSecurityKeyDialogPanel;
import zaltevo.v1153api1.sam.drivesecurity.SaveSecurityKeyDialogPanel;
import zaltevo.v1153api1.sam.drivesecurity.UnlockDrivesDialogPanel;
import zaltevo.v1153api1.sam.drivesecurity.ValidateSecurityKeyDialogPanel;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1153api1.sam.mapping.UnassociatedHostPortDialogPanel;
import zaltevo.v1153api1.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1153api1.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1153api1.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1153api1.sam.samworks.SetTrayTagsDialog;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigUI;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DefaultHostTypeDialog;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.sam.util.RecoveryGuruProvider;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 *
 * For the Storage Array menu
 *
 *
 */
public class StorageArrayMenuHandler extends AbstractActionMenuHandler implements ActionListener {

    /**
     * Task identifiers passed to setCurrentTask and read back in actionPerformed through
     * getCurrentTask.
     */
    public static final int TASK_LOCATE_STORAGEARRAY = 1;
    public static final int TASK_STOP_ALL_INDICATIONS = 2;
    public static final int TASK_AUTOMATIC_CONFIGURATION = 3;
    public static final int TASK_SAVE_CONFIGURATION = 4;
    public static final int TASK_CHANGE_PREMIUM_FEATURES = 5;

    public static final int TASK_ACTIVATE_RVM = 8;
    public static final int TASK_DEACTIVATE_RVM = 9;

    public static final int TASK_RECOVERY_GURU = 11;
    public static final int TASK_MONITOR_PERFORMANCE = 12;
    public static final int TASK_CHANGE_PASSWORD = 13;
    public static final int TASK_CHANGE_DEFAULT_HOST_TYPE = 14;
    public static final int TASK_CHANGE_TRAY_ORDER = 15;
    public static final int TASK_CHANGE_CACHE_SETTINGS = 16;
    public static final int TASK_CHANGE_FAILOVER_ALERT_DELAY = 18;
    public static final int TASK_RENAME_STORAGEARRAY = 19;
    public static final int TASK_EXIT_AMW = 20;
    public static final int TASK_CHANGE_CONTROLLER_TRAY_ID = 21;
    public static final int TASK_MANAGE_ALARM = 22;
    public static final int TASK_CHANGE_BATTERY_SETTINGS = 24;
    public static final int TASK_CREATE_SECURITY_KEY = 25;
    public static final int TASK_CHANGE_SECURITY_KEY = 26;
    public static final int TASK_SAVE_SECURITY_KEY = 27;
    public static final int TASK_UNLOCK_DRIVES = 28;
    public static final int TASK_CHANGE_TRAY_TAGS = 29;
    public static final int TASK_VALIDATE_SECURITY_KEY = 30;
    public static final int TASK_ENABLE_EXTERNAL_KMS = 31;
    public static final int TASK_DISABLE_EXTERNAL_KMS = 32;
    public static final int TASK_EXTERNAL_KMS_REKEY = 33;
    public static final int TASK_AMW_IDLE_TIME_OUT_SETTING = 34;

    /**
     * Action names for the menu entries; most equal the name of a public method of this class,
     * such as LOCATE_STORAGEARRAY and locateStorageArray().
     */
    public static final String VIEW_PROFILE = "viewProfile";
    public static final String LOCATE_STORAGEARRAY = "locateStorageArray";
    public static final String STOP_ALL_INDICATIONS = "stopAllIndications";
    public static final String AUTOMATIC_CONFIGURATION = "automaticConfiguration";
    public static final String SAVE_CONFIGURATION = "saveConfiguration";
    public static final String CHANGE_PREMIUM_FEATURES = "changePremiumFeatures";


    public static final String MANAGE_ISCSI_SETTINGS = "manageISCSISettings";

    public static final String CONFIGURE_ISCSI_SETTINGS = "configureISCSIHostPortIDs";
    public static final String ISCSI_STATISTICS = "iSCSIStatistics";
    public static final String ISCSI_END_SESSIONS = "iSCSIEndSessions";

    public static final String ACTIVATE_RVM = "activateMirroring";
    public static final String DEACTIVATE_RVM = "startDeactivateMirroring";

    public static final String RECOVERY_GURU = "startRecoveryGuru";
    public static final String MONITOR_PERFORMANCE = "startPerformanceMonitor";
    public static final String GRAPHICAL_MONITOR_PERFORMANCE = "startGraphicalPerfMon";
    public static final String CHANGE_PASSWORD = "changePassword";
    public static final String CHANGE_DEFAULT_HOST_TYPE = "setDefaultHostOSType";
    public static final String CHANGE_TRAY_ORDER = "setTrayOrder";
    public static final String CHANGE_CACHE_SETTINGS = "changeCacheSettings";


    public static final String CHANGE_FAILOVER_ALERT_DELAY = "changeFailoverAlertDelay";
    public static final String CHANGE_CONTROLLER_TRAY_ID = "changeTrayId";

    public static final String CHANGE_TRAY_TAGS = "changeTrayTags";
    public static final String RENAME_STORAGEARRAY = "renameStorageArray";
    public static final String EXIT_AMW = "exitAMW";
    public static final String MANAGE_ALARM = "manageAlarm";
    public static final String CHANGE_BATTERY_SETTINGS = "changeBatterySettings";


//SECURITY KEY
    public static final String CREATE_SECURITY_KEY = "createSecurityKey";
    public static final String CHANGE_SECURITY_KEY = "changeSecurityKey";
    public static final String SAVE_SECURITY_KEY = "saveSecurityKey";
    public static final String UNLOCK_DRIVES = "unlockDrives";

//HOSTS
    public static final String VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS = "viewUnassociatedHostPortIdentifiers";

//Validate Key
    public static final String VALIDATE_KEY = "validateLockKey";

//External KMS
    public static final String ENABLE_EXTERNAL_KMS = "enableSecurityExternalKMS";
    public static final String DISABLE_EXTERNAL_KMS = "disableSecurityExternalKMS";
    public static final String EXTERNAL_KMS_REKEY = "securityExternalKMSReKey";

    public static final String AMW_IDLE_TIME_OUT_SETTING = "changeAMWIdleTimeOutSetting";

    /**
     * Set once in the constructor and handed to every dialog this handler opens; the parent is
     * also cast to MainFrame and RecoveryGuruProvider below.
     */
    private JFrame m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    private ViewMenuHandler m_ViewHandler;
    
    /**
     * The text and graphical monitor windows are cached separately, so each can be open once at
     * the same time as the other; null means none exists yet or it was disposed.
     */
    private PerformanceMonitorJFrame m_PerformanceMonitorFrame;
    private PerformanceMonitorJFrame m_PerfMonGraphicalFrame = null;

    /**
     * Name of the pending drive-security operation, one of the key-related string constants; the
     * asynchronous password callbacks compare it with equals to choose the dialog, so every entry
     * point sets it before any of those callbacks can run.
     */
    private String m_FDEOperation = null;

    /**
     * The parent must be a MainFrame, since the cast for the view handler otherwise throws
     * ClassCastException during construction.
     */
    public StorageArrayMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        m_ViewHandler = new ViewMenuHandler((MainFrame) parent, m_StorageArrayFacade, m_HelpBroker);
    }

    /**
     * Profile viewing is delegated whole to the view menu handler built in the constructor.
     */
    public void viewProfile() {
        m_ViewHandler.viewProfile();
    }

    /**
     * A fresh Locate is created on each call; stopAllIndications below uses another instance, so
     * nothing is carried between them here.
     */
    public void locateStorageArray() {
        setCurrentTask(TASK_LOCATE_STORAGEARRAY);
        new Locate(m_Parent, m_StorageArrayFacade).locateStorageArray();
    }

    public void stopAllIndications() {
        setCurrentTask(TASK_STOP_ALL_INDICATIONS);
        new Locate(m_Parent, m_StorageArrayFacade).stopAllIndications();
    }

    /**
     * Opens the auto-configuration wizard; this path does not go through the confirmation box that
     * actionPerformed handles.
     */
    public void automaticConfiguration() {
        setCurrentTask(TASK_AUTOMATIC_CONFIGURATION);
        (new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker)).
                setVisible(true);

    }

    /**
     * Hosts with invalid host types are gathered before the task is set; a non-empty list puts a
     * warning dialog in front of the save UI.
     */
    public void saveConfiguration() {
        ArrayList invalidHosts = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.
                getStorageArrayInfo());
        setCurrentTask(TASK_SAVE_CONFIGURATION);

        // With one or more invalid hosts the save UI opens only from the warning dialog's Yes
        // action; with none it opens at once.
        if (invalidHosts.size() > 0) {
            (new InvalidHostOSDialog(invalidHosts, 5,
                    Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),
                    Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE")) {
                // Overrides the dialog's action handling so its own processing runs first, then a
                // Yes response opens SaveConfigUI.
                public void actionPerformed(ActionEvent e) {
                    super.actionPerformed(e);
                    if (e.getActionCommand() == YES_LABEL) {
                        (new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker)).
                                setVisible(true);
                    }
                }
            }).showDialog(m_Parent, true);
        } else {
            (new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker)).
                    setVisible(true);
        }
    }

    /**
     * Premium features are handled in a modal dialog shown over the parent frame.
     */
    public void changePremiumFeatures() {
        setCurrentTask(TASK_CHANGE_PREMIUM_FEATURES);
        (new PremiumFeatureDialog(m_HelpBroker, m_StorageArrayFacade)).showDialog(m_Parent, true);
    }

    /**
     * Activation is delegated to a new SystemMenuHandler built from the same frame, facade and
     * help broker.
     */
    public void activateMirroring() {
        setCurrentTask(TASK_ACTIVATE_RVM);
        new SystemMenuHandler(m_Parent, m_StorageArrayFacade, m_HelpBroker).activateMirroring();
    }

    /**
     * The task is set before the box is shown because actionPerformed, registered as the box's
     * listener, relies on TASK_DEACTIVATE_RVM to run deactivateMirroring once the user confirms.
     */
    public void startDeactivateMirroring() {
        setCurrentTask(TASK_DEACTIVATE_RVM);
        String msg = Resource.getString("MB_DEACTIVATE_MIRRORING_TEXT");

        AMWConfirmationBox confirmationBox = new AMWConfirmationBox(m_Parent,
                Resource.getString("MB_DEACTIVATE_MIRRORING_TITLE"),
                msg,
                UIManager.getIcon("OptionPane.warningIcon"),
                23, 10,
                m_StorageArrayFacade);
        // Registers this handler, so the box's result comes back through actionPerformed.
        confirmationBox.setActionListener(this);
        confirmationBox.setHelpID(m_HelpBroker, "deactivate_mirror");
        confirmationBox.setVisible(true);
    }

    /**
     * Runs the facade's automatic configuration off the event thread; the confirmation box is
     * handed to the BackgroundTask along with it.
     */
    private void autoConfig(final AMWConfirmationBox confirmationBox) {

        (new BackgroundTask(confirmationBox) {

            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.autoSAConfiguration();
            }

        }).start();
    }

    /**
     * Same pattern as autoConfig, calling deactivateMirroring on the facade from a background task
     * tied to the confirmation box.
     */
    private void deactivateMirroring(final AMWConfirmationBox confirmationBox) {

        (new BackgroundTask(confirmationBox) {

            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.deactivateMirroring();
            }

        }).start();
    }

    /**
     * Password gating: if either STRONG_PASSWORD or WARN_PASSWORD_NULL_OR_WEAK is on and
     * DATA_RETENTION is off, the password check runs first and opens the dialog from its
     * callbacks; otherwise the dialog opens directly.
     */
    public void createSecurityKey() {
        m_FDEOperation = CREATE_SECURITY_KEY;
        // Example: STRONG_PASSWORD on and DATA_RETENTION off reach checkPasswordStrength; with
        // DATA_RETENTION on, or both password features off, the create dialog opens at once.
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
                checkPasswordStrength();
            } else {
                callCreateSecurityKeyDialog();
            }
        } else {
            callCreateSecurityKeyDialog();
        }
    }

    /**
     * Same gating as createSecurityKey, ending in the change-key dialog.
     */
    public void changeSecurityKey() {
        m_FDEOperation = CHANGE_SECURITY_KEY;
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
                checkPasswordStrength();
            } else {
                callChangeSecurityKeyDialog();
            }
        } else {
            callChangeSecurityKeyDialog();
        }
    }

    /**
     * Same gating as createSecurityKey, ending in the save-key dialog.
     */
    public void saveSecurityKey() {
        m_FDEOperation = SAVE_SECURITY_KEY;
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
                checkPasswordStrength();
            } else {
                callSaveSecurityKeyDialog();
            }
        } else {
            callSaveSecurityKeyDialog();
        }
    }

    /**
     * Validation and unlock skip the password gating and open their dialogs directly, after
     * recording the operation.
     */
    public void validateLockKey() {
        m_FDEOperation = VALIDATE_KEY;
        callValidateKeyDialog();
    }

    public void unlockDrives() {
        m_FDEOperation = UNLOCK_DRIVES;
        callUnlockDrivesDialog();
    }

    /**
     * Same gating as createSecurityKey, ending in the enable external KMS dialog.
     */
    public void enableSecurityExternalKMS() {
        m_FDEOperation = ENABLE_EXTERNAL_KMS;
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
                checkPasswordStrength();
            } else {
                callEnableSecurityExternalKMSDialog();
            }
        } else {
            callEnableSecurityExternalKMSDialog();
        }
    }

    /**
     * Same gating as createSecurityKey, ending in the disable external KMS dialog.
     */
    public void disableSecurityExternalKMS() {
        m_FDEOperation = DISABLE_EXTERNAL_KMS;
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) ||
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
                checkPasswordStrength();
            } else {
                callDisableSecurityExternalKMSDialog();
            }
        } else {
            callDisableSecurityExternalKMSDialog();
        }
    }
    
    /**
     * Only reached when at least one of the two password features is on, so the branches inside
     * split on STRONG_PASSWORD alone: off means warn-only mode, on means the password is backed up
     * and replaced before continuing.
     */
    private void checkPasswordStrength () {
        (new BackgroundTaskAdapter(m_Parent, m_StorageArrayFacade) {
            // Defaults to 2, the value that lets handleWeakPassword go straight to the key dialog;
            // it is only overwritten in warn-only mode.
            int passwordStrengthStatus = 2;

            // Runs on the background task; the facade calls here can block, so none of them run on
            // the event thread.
            public void performOp() throws Exception {
                Trace.println(8, "Entered the performOp");
                // Warn-only mode (STRONG_PASSWORD off, WARN_PASSWORD_NULL_OR_WEAK on) just queries
                // the admin password status; with STRONG_PASSWORD on, the else branch runs
                // whatever the warn flag is.
                if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) &&
                        GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) {
                    passwordStrengthStatus = m_StorageArrayFacade.checkAdminPasswordStatus();
                } else {
                    //Backup the password and force the user to enter a new password
                    Trace.println(8, "checkPasswordStrength::FDE Menu Trigger:: Backup password and force the user to enter a new password");
                    // Order matters: the current password is backed up first so passwordCancel can
                    // restore it, then a new value is specified and validated through the facade.
                    m_StorageArrayFacade.backUpPassword();
                    m_StorageArrayFacade.specifyPassword("");
                    m_StorageArrayFacade.validatePassword();
                    Trace.println(8, "leaving the performOp");
                }
            }

            // Runs after performOp succeeds and repeats the same flag test, so it takes the branch
            // that matches the work performOp did.
            public void success() {
                if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) &&
                        GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK)) {
                    handleWeakPassword();
                } else {
                    // The password entry is reparented to the main frame before any key dialog
                    // appears.
                    PasswordEntry enterPassword = m_StorageArrayFacade.getPasswordEntry();
                    // Proceeds only if the facade now holds a password of one or more characters;
                    // with an empty password nothing further is opened.
                    if (m_StorageArrayFacade.getPassword().length() > 0) {
                        enterPassword.setParentForPasswordDialog(m_Parent);
                        Trace.println(8, "Password validation completed successfully - Going ahead with FDE dialogs.");
                        // Dispatch covers the five operations that route through this check; any
                        // other value is only traced.
                        if (m_FDEOperation.equals(CREATE_SECURITY_KEY)) {
                            callCreateSecurityKeyDialog();
                        } else if (m_FDEOperation.equals(CHANGE_SECURITY_KEY)) {
                            callChangeSecurityKeyDialog();
                        } else if (m_FDEOperation.equals(SAVE_SECURITY_KEY)) {
                            callSaveSecurityKeyDialog();
                        } else if (m_FDEOperation.equals(ENABLE_EXTERNAL_KMS)) {
                            callEnableSecurityExternalKMSDialog();
                        } else if (m_FDEOperation.equals(DISABLE_EXTERNAL_KMS)) {
                            callDisableSecurityExternalKMSDialog();
                        } else {
                            Trace.println(8, "Not able to proceed, invalid dialog");
                        }
                    }

                }
            }

            // Turns the status from checkAdminPasswordStatus into an action: 3 stops silently, 1
            // warns that the password is too weak, any value other than 1, 2 or 3 warns that it is
            // not set, and 2 proceeds straight to the key dialog.
            private void handleWeakPassword() {
                Trace.println(8, "Password is weak or not set");
                String title = null;
                String messageTemp = null;

                // Example: status 3 returns before any dialog, so the security operation ends
                // here.
                if (passwordStrengthStatus == 3) {
                    Trace.println(8, "Cancel button pressed, password not specified");
                    return;
                } else if (passwordStrengthStatus != 2) {
                    // The status picks only the warning's title and text; both warnings then go
                    // through the same panel and listener.
                    if (passwordStrengthStatus == 1) {
                        title = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TITLE");
                        messageTemp = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TEXT");
                    } else {
                        title = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TITLE");
                        messageTemp = Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TEXT");
                    }

                    // The panel defaults to Yes, so the default response is to change the password
                    // rather than continue with the current one.
                    MessagePanel passwordWarning = new MessagePanel(title, messageTemp, 2, 5, false);
                    passwordWarning.setDefaultButton(DialogPanel.YES_LABEL);
                    // The listener receives the result after the panel closes: Yes opens the
                    // password-change dialog, any other response continues to the key dialog for
                    // m_FDEOperation.
                    passwordWarning.addDialogPanelListener(
                            new DialogPanelListener() {
                        public void panelClosed(DialogPanelEvent evt) {
                            MessagePanel passwordWarning = ((MessagePanel) evt.getSource());
                            // The response is compared with equals against the YES_LABEL constant.
                            if (passwordWarning.getResponse().equals(DialogPanel.YES_LABEL)) {
                                invokePasswordChangeDialog();
                            } else {
                                // Continuing despite the warning; this dispatch, like the one
                                // below, also handles VALIDATE_KEY and UNLOCK_DRIVES.
                                if (m_FDEOperation.equals(CREATE_SECURITY_KEY)) {
                                    callCreateSecurityKeyDialog();
                                } else if (m_FDEOperation.equals(CHANGE_SECURITY_KEY)) {
                                    callChangeSecurityKeyDialog();
                                } else if (m_FDEOperation.equals(SAVE_SECURITY_KEY)) {
                                    callSaveSecurityKeyDialog();
                                } else if (m_FDEOperation.equals(VALIDATE_KEY)) {
                                    callValidateKeyDialog();
                                } else if (m_FDEOperation.equals(UNLOCK_DRIVES)) {
                                    callUnlockDrivesDialog();
                                } else if (m_FDEOperation.equals(ENABLE_EXTERNAL_KMS)) {
                                    callEnableSecurityExternalKMSDialog();
                                } else if (m_FDEOperation.equals(DISABLE_EXTERNAL_KMS)) {
                                    callDisableSecurityExternalKMSDialog();
                                } else {
                                    Trace.println(79, "Not able to proceed, invalid dialog");
                                }
                            }
                        }
                    });
                    // The panel is made visible and then shown modally over the parent frame.
                    passwordWarning.setVisible(true);
                    passwordWarning.showDialog(m_Parent, true);
                } else {
                    // Status 2 needs no warning, so the dialog for the recorded operation opens at
                    // once.
                    if (m_FDEOperation.equals(CREATE_SECURITY_KEY)) {
                        callCreateSecurityKeyDialog();
                    } else if (m_FDEOperation.equals(CHANGE_SECURITY_KEY)) {
                        callChangeSecurityKeyDialog();
                    } else if (m_FDEOperation.equals(SAVE_SECURITY_KEY)) {
                        callSaveSecurityKeyDialog();
                    } else if (m_FDEOperation.equals(VALIDATE_KEY)) {
                        callValidateKeyDialog();
                    } else if (m_FDEOperation.equals(UNLOCK_DRIVES)) {
                        callUnlockDrivesDialog();
                    } else if (m_FDEOperation.equals(ENABLE_EXTERNAL_KMS)) {
                        callEnableSecurityExternalKMSDialog();
                    } else if (m_FDEOperation.equals(DISABLE_EXTERNAL_KMS)) {
                        callDisableSecurityExternalKMSDialog();
                    } else {
                        Trace.println(79, "Not able to proceed, invalid dialog");
                    }
                }
            }

            // On failure the busy window is closed and no key dialog is opened.
            public void handleException(Exception ex) {
                Trace.println(8, "Password validation did not complete successfully - Exception occurred. " + ex.getStackTrace());
                closeBusyWindow();
            }

            // When the password prompt is cancelled or closed, the password backed up in performOp
            // is put back so the facade keeps its earlier value.
            public void passwordCancel() {
                m_StorageArrayFacade.restorePassword();
                Trace.println(8, "User pressed cancel or close on the Enter Password Dialog  \ufffd Will not proceed \ufffd Returning to AMW - restored the backed up password");
            }

        }).start();
    }
    
    /**
     * Opens the password-change dialog; its done callback continues to the key dialog once the
     * change completes.
     */
    private void invokePasswordChangeDialog() {
        PasswordChange passwordDialog = new PasswordChange(m_Parent, m_StorageArrayFacade,
                m_HelpBroker) {
                   // Closes the password window before the next dialog opens, then dispatches on
                   // m_FDEOperation as the other callbacks do.
                   public void done() {
                       
                       closeWindow();
                       
                       if (m_FDEOperation.equals(CREATE_SECURITY_KEY)) {
                           callCreateSecurityKeyDialog();
                       } else if (m_FDEOperation.equals(CHANGE_SECURITY_KEY)) {
                           callChangeSecurityKeyDialog();
                       } else if (m_FDEOperation.equals(SAVE_SECURITY_KEY)) {
                           callSaveSecurityKeyDialog();
                       } else if (m_FDEOperation.equals(UNLOCK_DRIVES)) {
                           callUnlockDrivesDialog();
                       } else if (m_FDEOperation.equals(ENABLE_EXTERNAL_KMS)) {
                           callEnableSecurityExternalKMSDialog();
                       } else if (m_FDEOperation.equals(DISABLE_EXTERNAL_KMS)) {
                           callDisableSecurityExternalKMSDialog();
                       } else {
                           Trace.println(79, "Not able to proceed, invalid dialog");
                       }
                   }
        };
                                    
        passwordDialog.setVisible(true);
    }

    /**
     * Create and change share CreateSecurityKeyDialogPanel; the last constructor argument is true
     * here and false in callChangeSecurityKeyDialog.
     */
    private void callCreateSecurityKeyDialog() {
        setCurrentTask(TASK_CREATE_SECURITY_KEY);
        new CreateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false,
                true).showDialog(m_Parent, true);
    }

    /**
     * Change variant of the shared key panel, its last argument false.
     */
    private void callChangeSecurityKeyDialog() {
        setCurrentTask(TASK_CHANGE_SECURITY_KEY);
        new CreateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false,
                false).showDialog(m_Parent, true);
    }

    /**
     * Save, enable external KMS and disable external KMS share SaveSecurityKeyDialogPanel and
     * differ only in the operation constant passed in.
     */
    private void callSaveSecurityKeyDialog() {
        setCurrentTask(TASK_SAVE_SECURITY_KEY);
        new SaveSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker,
                false, SaveSecurityKeyDialogPanel.OPERATION_SAVE_SECURITY_KEY).showDialog(m_Parent,
                true);
    }

    /**
     * Each call* helper sets its own task before showing its modal dialog, so the task reflects
     * the dialog actually opened, even when it is reached from a callback.
     */
    private void callValidateKeyDialog() {
        setCurrentTask(TASK_VALIDATE_SECURITY_KEY);
        new ValidateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker,
                false).showDialog(m_Parent, true);
    }

    /**
     * Modal unlock dialog for the array's drives.
     */
    private void callUnlockDrivesDialog() {
        setCurrentTask(TASK_UNLOCK_DRIVES);
        new UnlockDrivesDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_Parent, true);
    }

    /**
     * Same panel as callSaveSecurityKeyDialog, with the enable-external-KMS operation.
     */
    private void callEnableSecurityExternalKMSDialog() {
        setCurrentTask(TASK_ENABLE_EXTERNAL_KMS);
        new SaveSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker,
                false, SaveSecurityKeyDialogPanel.OPERATION_ENABLE_EXTERNAL_KMS).showDialog(m_Parent,
                true);
    }

    private void callDisableSecurityExternalKMSDialog() {
        setCurrentTask(TASK_DISABLE_EXTERNAL_KMS);
        new SaveSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker,
                false, SaveSecurityKeyDialogPanel.OPERATION_DISABLE_EXTERNAL_KMS).showDialog(m_Parent,
                true);
    }

    /**
     * The parent must be a MainFrame; loading the recovery guru is left to it, passing false.
     */
    public void startRecoveryGuru() {
        setCurrentTask(TASK_RECOVERY_GURU);
        ((MainFrame) m_Parent).loadRecGuru(false);
    }

    /**
     * Reuses a visible frame by raising and focusing it; a hidden frame is disposed and a new one
     * is built, centred over the parent and shown by the timer.
     */
    public void startGraphicalPerfMon() {
        // Single-shot 20 ms timer whose listener runs on the Swing event thread and shows whatever
        // frame the field holds when it fires; it is started only when a new frame is created.
        Timer t = new Timer(20, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_PerfMonGraphicalFrame.setVisible(true);
            }
        });
        // Without this the timer would repeat and call setVisible every 20 ms.
        t.setRepeats(false);
        // Example: first call, field null, so a frame is built; second call with it open, it is
        // brought to front; a later call after it is hidden disposes it and builds another.
        if (null != m_PerfMonGraphicalFrame) {
            if (m_PerfMonGraphicalFrame.isVisible()) {
                m_PerfMonGraphicalFrame.toFront();
                m_PerfMonGraphicalFrame.requestFocus();
            } else {
                // A hidden frame is disposed and cleared rather than reshown, so the null check
                // below builds a fresh one.
                m_PerfMonGraphicalFrame.dispose();
                m_PerfMonGraphicalFrame = null;
            }
        }
        // Also reached right after the hidden-frame case above, since that case clears the field.
        if (null == m_PerfMonGraphicalFrame) {
            m_PerfMonGraphicalFrame = new PerformanceMonitorJFrame(m_StorageArrayFacade, m_HelpBroker);
            centerComponentOverMain(m_Parent, m_PerfMonGraphicalFrame);
            t.start();
        }
    }

    /**
     * Same reuse-or-recreate logic as startGraphicalPerfMon, applied to the separate
     * m_PerformanceMonitorFrame.
     */
    public void startPerformanceMonitor() {
        Timer t = new Timer(20, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_PerformanceMonitorFrame.setVisible(true);
            }
        });
        t.setRepeats(false);
        if (null != m_PerformanceMonitorFrame) {
            if (m_PerformanceMonitorFrame.isVisible()) {
                m_PerformanceMonitorFrame.toFront();
                m_PerformanceMonitorFrame.requestFocus();
            } else {
                m_PerformanceMonitorFrame.dispose();
                m_PerformanceMonitorFrame = null;
            }
        }

        if (null == m_PerformanceMonitorFrame) {
            m_PerformanceMonitorFrame = new PerformanceMonitorJFrame(m_StorageArrayFacade, m_HelpBroker);
            centerComponentOverMain(m_Parent, m_PerformanceMonitorFrame);
            t.start();
        }
    }

    /**
     * Plain password change; unlike invokePasswordChangeDialog, nothing follows when it completes.
     */
    public void changePassword() {
        setCurrentTask(TASK_CHANGE_PASSWORD);
        (new PasswordChange(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
    }

    /**
     * The dialog gets the storage array info read from the facade when the menu item runs.
     */
    public void setDefaultHostOSType() {
        setCurrentTask(TASK_CHANGE_DEFAULT_HOST_TYPE);
        (new DefaultHostTypeDialog(m_Parent, m_StorageArrayFacade,
                m_StorageArrayFacade.getStorageArrayInfo(),
                m_HelpBroker)).setVisible(true);
    }

    public void setTrayOrder() {
        setCurrentTask(TASK_CHANGE_TRAY_ORDER);
        (new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
    }

    public void changeCacheSettings() {
        setCurrentTask(TASK_CHANGE_CACHE_SETTINGS);
        (new CacheSettings(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
    }

    public void changeFailoverAlertDelay() {
        setCurrentTask(TASK_CHANGE_FAILOVER_ALERT_DELAY);
        (new FailoverAlertDelayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
    }

    /**
     * Modal dialog for the management window's idle time-out setting.
     */
    public void changeAMWIdleTimeOutSetting() {
        setCurrentTask(TASK_AMW_IDLE_TIME_OUT_SETTING);
        (new ChangeAMWIdleTimeOutSetting(m_Parent, m_StorageArrayFacade, m_HelpBroker)).
                showDialog(m_Parent, true);
    }

    public void changeBatterySettings() {
        setCurrentTask(TASK_CHANGE_BATTERY_SETTINGS);
        (new ChangeBatterySettingsDialog(m_HelpBroker, m_Parent, m_StorageArrayFacade, false)).showDialog(m_Parent, true);
    }

    public void changeTrayId() {
        setCurrentTask(TASK_CHANGE_CONTROLLER_TRAY_ID);
        (new ChangeTrayIDDialog(m_Parent, m_StorageArrayFacade, false)).showDialog(m_Parent, true);
    }

    public void changeTrayTags() {
        setCurrentTask(TASK_CHANGE_TRAY_TAGS);
        ((new SetTrayTagsDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker, false))).
                showDialog(m_Parent, true);
    }

    /**
     * The parent must also implement RecoveryGuruProvider, since the cast throws
     * ClassCastException if it does not.
     */
    public void manageAlarm() {
        setCurrentTask(TASK_MANAGE_ALARM);
        (new ManageTrayAlarmDialog(m_Parent, (RecoveryGuruProvider) m_Parent,
                m_StorageArrayFacade, m_HelpBroker)).showDialog(m_Parent, true);
    }

    /**
     * Manage iSCSI Settings Dialog
     */
    public void manageISCSISettings() {
        // The iSCSI handlers open their modal dialogs without calling setCurrentTask.
        new ManageISCSISettingsDialog(m_StorageArrayFacade, false, m_HelpBroker).showDialog(m_Parent, true);
    }
    /**
     * Change iSCSI Host Port IDs menu handler
     */
    public void configureISCSIHostPortIDs() {
        new ChangeISCSIConfigDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
    }

    /**
     * Statistics are shown in a modal dialog panel over the parent.
     */
    public void iSCSIStatistics() {

        new ViewIscsiStatisticsDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_Parent, true);
    }

    public void iSCSIEndSessions() {
        new ISCSISessionsConnectionsPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
    }

    /**
     * Rename Storage Array
     */
    public void renameStorageArray() {
        setCurrentTask(TASK_RENAME_STORAGEARRAY);
        new RenameStorageArrayDialogPanel(m_StorageArrayFacade, m_HelpBroker, false).
                showDialog(m_Parent, true);
    }

    /**
     * Exit AMW
     */
    public void exitAMW() {
        // Sends WINDOW_CLOSING to the main frame, so its own close handling runs just as if the
        // user closed the window.
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * View Unassociated Host Port Identifiers menu handler
     */

    public void viewUnassociatedHostPortIdentifiers() {
        // Modal dialog listing unassociated host port identifiers.
        new UnassociatedHostPortDialogPanel(m_HelpBroker, m_StorageArrayFacade).showDialog(m_Parent, true);
    }

    /**
     * Receives results from confirmation boxes this handler is registered on; the action taken
     * depends on the current task, not on the event itself.
     */
    public void actionPerformed(ActionEvent e) {
        // A command of "Closed", compared without regard to case, means the box was dismissed, and
        // nothing runs.
        if (!e.getActionCommand().equalsIgnoreCase("Closed")) {
            // The source is cast to AMWConfirmationBox and handed to the background task; tasks
            // other than auto-configuration and mirror deactivation are only traced.
            switch (getCurrentTask()) {
                case TASK_AUTOMATIC_CONFIGURATION:
                    AMWConfirmationBox confirmationBox = (AMWConfirmationBox) e.getSource();
                    autoConfig(confirmationBox);
                    break;
                case TASK_DEACTIVATE_RVM:
                    confirmationBox = (AMWConfirmationBox) e.getSource();
                    deactivateMirroring(confirmationBox);
                    break;
                default:
                    Trace.println(81,
                            "AdvancedMenuHandler: Unknown task for AMWConfirmationBox. " +
                            getCurrentTask());
            }
        }
    }

        /**
         * Releases both monitor frames if they exist: each is hidden, disposed and cleared, so a
         * later start call builds a new one.
         */
        public void dispose(){
            if (null != m_PerformanceMonitorFrame) {
                // The text monitor frame is unregistered as a storage array listener before
                // disposal so the facade stops delivering events to it.
                m_StorageArrayFacade.removeStorageArrayListener(m_PerformanceMonitorFrame);
                m_PerformanceMonitorFrame.setVisible(false);
                m_PerformanceMonitorFrame.dispose();
                m_PerformanceMonitorFrame = null;
            }
             if (null != m_PerfMonGraphicalFrame) {
                m_PerfMonGraphicalFrame.setVisible(false);
                m_PerfMonGraphicalFrame.dispose();
                m_PerfMonGraphicalFrame = null;
            }
        }
    
}
