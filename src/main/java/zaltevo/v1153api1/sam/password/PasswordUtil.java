package zaltevo.v1153api1.sam.password;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.services.sa.SessionMonitorService;
import zaltevo.shared.SessionTimeoutListener;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 * Util class to perform Password Operation.
 */
public class PasswordUtil {
    // Number of permits to be taken for the password lock.
    public static final int PERMITS = 1;
    
    // Number of tries for password prompt.
    public static final int MAX_TRIES = 10;
    
    public static enum CREDENTIALS_TYPE {
        LOGIN,
        PERMISSIONS
    }
    
    /**
     * Enum for the password user types.
     */
    public enum USERTYPE {
        /**
         * User type administrator
         */
        ADMIN_TYPE(Resource.getString("USER_TYPE_ADMINISTRATOR"), Resource.getString("SET_PASSWORD_INTRODUCTORY_TEXT_ADMIN_PASSWORD"), Resource.getString("CHANGE_PASSWORD_INTRODUCTORY_TEXT_ADMIN_PASSWORD"), Resource.getIcon("ICON_ADMIN_PASSWORD")),
        /**
         * user type monitor
         */
        MONITOR_TYPE(Resource.getString("USER_TYPE_MONITOR"), Resource.getString("SET_PASSWORD_INTRODUCTORY_TEXT_MONITOR_PASSWORD"), Resource.getString("CHANGE_PASSWORD_INTRODUCTORY_TEXT_MONITOR_PASSWORD"), Resource.getIcon("ICON_MONITOR_PASSWORD"));
        
        String mi_SetPasswordIntroductoryText;
        String mi_ChangePasswordIntroductoryText;
        String mi_DisplayString;
        ImageIcon mi_UserTypeIcon;
        USERTYPE(String displayString, String setIntroductoryText, String changePasswordIntroductoryText, ImageIcon passwordIcon) {
            mi_DisplayString = displayString;
            mi_SetPasswordIntroductoryText = setIntroductoryText;
            mi_ChangePasswordIntroductoryText = changePasswordIntroductoryText;
            mi_UserTypeIcon = passwordIcon;
        }
        
        public String toString() {
            return mi_DisplayString;
        }
        
        public String getPasswordIntroductoryText(boolean isPasswordSet) {
            if(isPasswordSet) {
                return mi_ChangePasswordIntroductoryText;
            }
            return mi_SetPasswordIntroductoryText;
        }
        
        public ImageIcon getPasswordIcon() {
            return mi_UserTypeIcon;
        }
    }
    
    /**
     * Checks the password state and shows the {@link ChangePasswordDialog}. If the Administrator password
     * is not valid, the user is first prompted for it; if that prompt is cancelled the
     * {@link ChangePasswordDialog} is not shown.
     *  
     * @param facade The StorageArrayFacade instance.
     * @param parent The Parent Window instance.
     * @param dialogPanelListener Optional listener added to the ChangePasswordDialog.
     */
    public static void invokeChangePasswordDialog(final StorageArrayFacade facade, final Window parent, final DialogPanelListener dialogPanelListener) {        
        Trace.getComponent(128).println(Level.INFO, "Invoke ChangePasswordDialog.");

        if(ChangePasswordDialog.isAlreadyShowing(parent)) {
            Trace.getComponent(128).println(Level.INFO, "PasswordUtil: A ChangePasswordDialog instance is already showing. Hence no need to display it again.");
            return;
        }
        
        CheckPasswordTask checkPasswordTask = new CheckPasswordTask(facade, false, false) {
            protected void done() {
                if(hasErrorOccurred() == false) {
                    boolean isAdminPasswordSet = false;
                    boolean isMonitorPasswordSet = false;
                    if(isPasswordSet()) {
                        isAdminPasswordSet = true;
                        isMonitorPasswordSet = true;
                    } else if(isAdminPasswordNotSet()) {
                        isAdminPasswordSet = false;
                        isMonitorPasswordSet = false;
                    } else {
                        isAdminPasswordSet = true;
                    }
                    
                    // If the admin password is invalid then prompt the user to enter the admin password.
                    if(isAdminPasswordInValid()) {
                        Trace.getComponent(128).println(Level.INFO, "Administrator password is invalid. So We invoke the ChangePassword dialog");
                        String password = requestPassword(PasswordUtil.USERTYPE.ADMIN_TYPE, facade, parent, false, null, false);
                        
                        // The user has opted to cancel the change and password prompt.
                        if(password == null) {
                            Trace.getComponent(128).println(Level.INFO, "User cancelled the password entry. Hence, we will not show the ChangePasswordDialog.");
                            return;
                        }
                    }
                    
                    ChangePasswordDialog changePassword = ChangePasswordDialog.getInstance(parent, facade, isAdminPasswordSet, isMonitorPasswordSet);
                    changePassword.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                    
                    if(dialogPanelListener != null) {
                        changePassword.addDialogPanelListener(dialogPanelListener);
                    }
                    changePassword.setVisible(true);
                }
            }   
        };
        checkPasswordTask.setExceptionHandler(new PasswordOperationErrorHandler(parent));
        TaskFactory.createBackgroundBusyTask(checkPasswordTask, parent).run();
    }
    
    /**
     * handle password weak case.
     * 
     * @param runnable The runnable to execute on closure.
     * @param parent The parent window.
     * @param facade The storage array facade instance.
     */
    public static void handleWeakPassword(final Runnable runnable, final Window parent, final StorageArrayFacade facade) {
        Trace.getComponent(128).println(Level.INFO, "Password does exist but is weak.");
        
        if(facade.isInstanceFromCFWDeviceCoupler()) {
            Trace.getComponent(128).println(Level.INFO, "Instance is from CFW coupler. So don't show the weak password dialog.");
            return;
        }
        
        // Check for changePasswordDialog.
        if(ChangePasswordDialog.isAlreadyShowing(parent)) {
            Trace.getComponent(128).println(Level.INFO, "PasswordUtil: ChangePasswordDialog is already shown.");
            return;
        }

        Trace.getComponent(128).println(Level.INFO, "Is WeakPassword enabled and data retention disabled? : " + isWeakPasswordAndNonDataRetention());
        
        if (isWeakPasswordAndNonDataRetention()) {
                
            // Acquire lock.
            if(parent != null && PasswordLock.getLock(parent).tryAcquire(PasswordUtil.PERMITS)) {
                Trace.getComponent(128).println(Level.FINEST, "PasswordUtil: Acquired lock for thread " + Thread.currentThread().getName() + " and parent object " + parent);
    
                String title = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TITLE");
                String messageText = Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TEXT");
                
                MessagePanel panel = new MessagePanel(title, messageText, 2, DialogPanel.ButtonOption.YES_NO);
                panel.addDialogPanelListener(new WeakPasswordDialogListener(runnable, facade, parent));
                panel.setDefaultButton(MessagePanel.YES_LABEL);
                JDialog messageDialog = panel.createDialog(parent, true);
                messageDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                messageDialog.setVisible(true);
            } else {
                Trace.getComponent(128).println(Level.INFO, "Lock has already been already acquired for the parent or parent is null.");
            }
        } else if (runnable != null) {
            runnable.run();
        }
    }
    
    /**
     * Checks whether the Monitor password is set and prompts for the password when needed.
     * 
     * @param storageArrayFacade The StorageArray Facade instance
     * @param parent The Window parent instance.
     * @param isInvokedFromSessionChangeEvent Boolean to hold whether this was invoked via session timeout event.
     */
    public static void checkMonitorExistsAndPrompt(final StorageArrayFacade storageArrayFacade, final Window parent, final boolean isInvokedFromSessionChangeEvent) {
        Trace.getComponent(128).println(Level.INFO, "Check if 'Monitor' password exists and prompt for password");
        
        if(isInvokedFromSessionChangeEvent) {
            storageArrayFacade.setMonitorPasswordValidationDone(false);
            storageArrayFacade.clearAdminPasswordInCache();
        }
        
        if(storageArrayFacade == null || storageArrayFacade.isMonitorPasswordValidationAlreadyDone()) {
            Trace.getComponent(128).println(Level.INFO, "Passwordpassword validation is ignored as the validations are are either completed orstorage array facade instance is null. (storageArrayFacade == null) is " + (storageArrayFacade == null));
            addListenerToSessionMonitorService(storageArrayFacade, parent);
            return;
        }
        
        CheckPasswordTask checkMonitorPasswordTask = new CheckPasswordTask(storageArrayFacade, false, false) {         
            protected void done() {
                if(hasErrorOccurred() == false) {
                    CheckMonitorPasswordTaskCompleted backgroundThread = new CheckMonitorPasswordTaskCompleted(storageArrayFacade, parent, isInvokedFromSessionChangeEvent, this);
                    backgroundThread.start();
                } else {
                    parent.dispose();
                }
            }
        };
        checkMonitorPasswordTask.setExceptionHandler(new PasswordOperationErrorHandler(parent));
        
        TaskFactory.createBackgroundTaskNoDecorator(checkMonitorPasswordTask, parent).run();
    }
    
    /**
     * Checks if Administrator password is set and if invalid prompt for help and run the runnable after 
     * all the required operations are completed.
     *  
     * @param runnable The runnable to be executed.
     * @param parent The Window parent instance.
     * @param facade holder instance of the facade.
     */
    public static void validateAdminPassword(final Runnable runnable, final Window parent, final StorageArrayFacade facade) {
        
        Trace.getComponent(128).println(Level.INFO, "PasswordUtil: Validates the admin password return codes)");
        
        // If both the weak password warning feature and the data retention feature are off then run the 
        // runnable immediately.
        
        CheckPasswordTask checkPasswordTask = null;
        boolean isWeakPasswordFeatureSet = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK);
        boolean isDataRetentionFeatureSet = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);
        
        if(isWeakPasswordFeatureSet || isDataRetentionFeatureSet) {
            
            checkPasswordTask = new CheckPasswordTask(facade, true, false) {
                public void done()
                {
                    if(hasErrorOccurred() == false)
                    {
                        if(isPasswordSet() == true)
                        {
                            Trace.getComponent(128).println(Level.INFO, "PasswordUtil: Admin password present and user has entered a valid password)");
                            if(isPasswordValid()) {
                                if(isPasswordWeak() == true) {
                                    handleWeakPassword(runnable, parent, facade);
                                } else {
                                    runnable.run();
                                }
                            } else {
                                Trace.getComponent(128).println(Level.INFO, "PasswordUtil: Invalid Admin password. request for password.");
                                CheckAdminPasswordTaskCompleted backgroundThread = new CheckAdminPasswordTaskCompleted(facade, parent, false, this, runnable);
                                backgroundThread.start();
                            }
                        }
                        
                        // Administrator password not set. So prompt for Administrator password warning.
                        else
                        {
                            handlePasswordNotSet(runnable, parent, facade, USERTYPE.ADMIN_TYPE);
                        }
                    }
                }
            };
            checkPasswordTask.setExceptionHandler(new PasswordOperationErrorHandler(parent));
            TaskFactory.createBackgroundBusyTask(checkPasswordTask, parent).run();
        } else {
            runnable.run();
        }
    }
    
    /** 
     * helper method to identify whether weak password is enabled and non data retention system.
     */
    public static boolean isWeakPasswordAndNonDataRetention() {
        boolean isWeakPasswordRuntimeVariationSet = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK);
        boolean isDataRetentionEnabled = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);
        return isWeakPasswordRuntimeVariationSet && !isDataRetentionEnabled;
    }
    
    public static void removeListenerFromSessionMonitorService(final StorageArrayFacade facade, final Window parent) {
        // Check if the parent implements SessionTimeoutListener and facade.getServiceBroker is a ServiceBrokerV4 then remove the SessionTimeoutListener from the 
        // underlying SessionMonitorService instance.
        if(parent instanceof SessionTimeoutListener && (facade.getServiceBroker() instanceof ServiceBrokerV4)) {
            SessionMonitorService sessionMonitorService = (SessionMonitorService)(((ServiceBrokerV4)facade.getServiceBroker()).getServiceByName("SessionMonitorService"));
            sessionMonitorService.removeSessionListener((SessionTimeoutListener)parent);
        }
    }
    
    private static void addListenerToSessionMonitorService(StorageArrayFacade facade, final Window parent) {
        if(parent instanceof SessionTimeoutListener && (facade.getServiceBroker() instanceof ServiceBrokerV4)) {
            SessionMonitorService sessionMonitorService = (SessionMonitorService)(((ServiceBrokerV4)facade.getServiceBroker()).getServiceByName("SessionMonitorService"));
            sessionMonitorService.addSessionListener((SessionTimeoutListener)parent);
        } else {
            Trace.getComponent(128).println(Level.SEVERE, "Add listener failed.");
        }
    }
    
    /**
     * Warns that a password is not set and offers to set it; the runnable is executed once the warning is resolved.
     * 
     * @param runnable The runnable to be executed.
     * @param parent The parent window.
     * @param facade The StorageArrayFacade instance.
     * @param userType The user type whose password is not set.
     */
    private static void handlePasswordNotSet(final Runnable runnable, final Window parent, final StorageArrayFacade facade, USERTYPE userType) {
        // Show the warning message.
        Trace.getComponent(128).println(Level.INFO, "Administrator password does not exist.");
        
        // Check for changePasswordDialog.
        if(ChangePasswordDialog.isAlreadyShowing(parent)) {
            Trace.getComponent(128).println(Level.INFO, "PasswordUtil: ChangePasswordDialog is already shown.");
            return;
        }
        
        if(isWeakPasswordAndNonDataRetention()) {
            if (parent != null && PasswordLock.getLock(parent).tryAcquire(PasswordUtil.PERMITS)) {
                Trace.getComponent(128).println(Level.FINEST, "PasswordUtil: Acquired lock for thread " + Thread.currentThread().getName() + " and parent object " + parent);

                String title = MessageFormat.format(Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TITLE"), userType.toString());
                String messageText = MessageFormat.format(Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TEXT"), userType.toString());

                MessagePanel panel = new MessagePanel(title, messageText, 2, DialogPanel.ButtonOption.YES_NO);
                panel.addDialogPanelListener(new PasswordNotSetDialogPanelListener(facade, runnable, parent, userType));
                panel.setDefaultButton(MessagePanel.YES_LABEL);
                JDialog messageDialog = panel.createDialog(parent, true);
                messageDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                messageDialog.setVisible(true);
            }
        } else {
            // Nothing to do.
            Trace.getComponent(128).println(Level.INFO, "Already lock successfully has been acquired for the parent");
        }
    }
    
    /**
     * This method will handle password related display panels.
     * 
     * @param userType The USERTYPE type for specific user.
     * @param storageArrayFacade The StorageArrayFacade instance.
     * @param parent The parent Windows frame.
     * @param isInvokedFromSessionChangeEvent This parameter provides info on whether the method was invoked from changeSession event.
     * @param runnable The executable runnable.
     * @param promptForWeakPassword A boolean flag to indicate whether to prompt for weak password warning dialog.
     * @return Returns the entered password, or null if none was entered.
     */
    public static String requestPassword(USERTYPE userType, final StorageArrayFacade storageArrayFacade, final Window parent, final boolean isInvokedFromSessionChangeEvent, final Runnable runnable, final boolean promptForWeakPassword) {
        String password = null;
        
        Trace.getComponent(128).println(Level.INFO, "PasswordUtil: requestPassword invoked " + Thread.currentThread().getName() + " parent object " + parent);
        
        if(parent != null) {
            // In certain cases where we need to ensure to acquire the password lock then we use the acquire method 
            // block till the existing thread obtains the lock and then proceed.
            if(storageArrayFacade.isInstanceFromCFWDeviceCoupler()) {
                try {
                    PasswordLock.getLock(parent).acquire(PasswordUtil.PERMITS);
                } catch (InterruptedException ie) {
                    Trace.getComponent(128).printStackTrace(Level.INFO, ie);
                }
            } else {
                if(parent != null && !PasswordLock.getLock(parent).tryAcquire(PasswordUtil.PERMITS)) {
                    return password;   
                }
            }
        }
        Trace.getComponent(128).println(Level.FINEST, "PasswordUtil: Acquired lock for thread " + Thread.currentThread().getName() + " and parent object " + parent);
        
        // Take a local copy of the PasswordEntry instance.
        PasswordEntry passwordEntry = storageArrayFacade.getPasswordEntry();
        
        // If the passwordEntry instance is not set to null the display the dialog.
        if(passwordEntry != null) {
            passwordEntry.setParentForPasswordDialog(parent);
            
            try {
                password = passwordEntry.enterPassword(userType);
            } finally {
                Trace.getComponent(128).println(Level.FINEST, "PasswordUtil: Released lock for thread " + Thread.currentThread().getName() + " and parent object " + parent);
                PasswordLock.getLock(parent).release(PasswordUtil.PERMITS);
            }
        } else {
            // The PasswordEntry instance is null when the password dialog is disabled.
            Trace.getComponent(128).println(Level.SEVERE, "Show PasswordDialog is set to false. Hence PasswordEntry instance is null.");
            if(parent != null) {
                PasswordLock.getLock(parent).release(PasswordUtil.PERMITS);
            }
        }
        
        // We got the password from the user.
        if(password != null) {
            if(password.isEmpty()) {
                checkMonitorExistsAndPrompt(storageArrayFacade, parent, isInvokedFromSessionChangeEvent);
            } else {
                if(userType.equals(USERTYPE.MONITOR_TYPE) && storageArrayFacade.getPassword().isEmpty()) {
                    storageArrayFacade.setMonitorPasswordValidationDone(true);
                }
                
                boolean isStrongPassword = JALUtil.validateSecret(password, "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?!.*\\s)(?=.*[^a-zA-Z0-9\\d]).{8,30}$");
                
                if(isWeakPasswordAndNonDataRetention() &&  !isStrongPassword && promptForWeakPassword) {
                    handleWeakPassword(runnable, parent, storageArrayFacade);
                } else {
                    addListenerToSessionMonitorService(storageArrayFacade, parent);
                    if(runnable != null) {
                        runnable.run();
                    }
                }
            }
        } else {
            // Add the listener again if we don't have a password and userType is admin.
            if(userType == USERTYPE.ADMIN_TYPE) {
                addListenerToSessionMonitorService(storageArrayFacade, parent);
            }
        }
        return password;
    }
    
    public static void updateUserActivityLog(StorageArrayFacade facade) {
     // Update user activity log for SessionMonitorService.
        Trace.getComponent(128).println(Level.INFO,
                "Posting updateUserActivityLog for the SessionMonitorService");

        ServiceBroker serviceBroker = facade.getServiceBroker();
        if (serviceBroker != null) {
            SessionMonitorService sessionMonitorService = (SessionMonitorService) ((ServiceBrokerV4) serviceBroker).getServiceByName("SessionMonitorService");
            sessionMonitorService.updateUserActivityLog(System.currentTimeMillis());
        }
    }
    
    /**
     * Weak Password Dialog listener.
     */
    private static class WeakPasswordDialogListener implements DialogPanelListener
    {
        private final Runnable mi_Runnable;
        private final StorageArrayFacade mi_Facade;
        private final Window mi_Parent;
        
        private WeakPasswordDialogListener(Runnable runnable, StorageArrayFacade facade, final Window parent) {
            this.mi_Runnable = runnable;
            this.mi_Facade = facade;
            this.mi_Parent = parent;
        }
        
        public void panelClosed(DialogPanelEvent event)
        {
            // Register the SessionTimeoutListener again once the warning dialog is closed.
            addListenerToSessionMonitorService(mi_Facade, mi_Parent);
            
            PasswordLock.getLock(mi_Parent).release(PasswordUtil.PERMITS);
            Trace.getComponent(128).println(Level.FINEST, "PasswordUtil: Released lock for thread " + Thread.currentThread().getName() + " and parent object " + mi_Parent);
            
            if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
            {
                // Bring up the Change Password dialog.
                PasswordUtil.invokeChangePasswordDialog(mi_Facade, mi_Parent, 
                    new DialogPanelListener() {
                            @Override
                            public void panelClosed(DialogPanelEvent event) {
                                Trace.getComponent(128).println(Level.INFO, "ChangePassword dialog is closed");
                                if(mi_Runnable != null) {
                                    Trace.getComponent(128).println(Level.INFO, "Invoke runnable.");
                                    mi_Runnable.run();
                                }
                            }
                       }
                );
            } else {
                // if the user clicks 'NO' then run executes the passedInRunnable.
                Trace.getComponent(128).println(Level.INFO, "Password Weak but NO clicked on Warning panel - Normal AMW launch path");
                if(mi_Runnable != null) {
                    Trace.getComponent(128).println(Level.INFO, "Invoke runnable.");
                    mi_Runnable.run();
                }
            }
        }
    }
    
    /**
     * This class represents the listener of the dialog which gets displayed when the password has 
     * not been set.
     */
    private static class PasswordNotSetDialogPanelListener implements DialogPanelListener
    {
        private final StorageArrayFacade mi_Facade;
        private final Runnable mi_Runnable;
        private final Window mi_Parent;
        private final USERTYPE mi_userType;
        
        private PasswordNotSetDialogPanelListener(StorageArrayFacade facade, Runnable runnable, final Window parent, USERTYPE userType)
        {
            this.mi_Facade = facade;
            this.mi_Runnable = runnable;
            this.mi_Parent = parent;
            this.mi_userType = userType;
        }
        
        public void panelClosed(DialogPanelEvent event)
        {
            // Register the SessionTimeoutListener again once the warning dialog is closed.
            addListenerToSessionMonitorService(mi_Facade, mi_Parent);
            
            PasswordLock.getLock(mi_Parent).release(PasswordUtil.PERMITS);
            Trace.getComponent(128).println(Level.FINEST, "PasswordUtil: Released lock for thread " + Thread.currentThread().getName() + " and parent object " + mi_Parent);
            
            if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
            {
                // Show the change password dialog on click of 'Yes'.
                Trace.getComponent(128).println(Level.INFO, "Prompt for change password dialog.");
                                
                if(mi_userType.equals(USERTYPE.MONITOR_TYPE)) {
                    PasswordUtil.invokeChangePasswordDialog(mi_Facade, mi_Parent, new CustomChangePasswordDialogPanelListener(mi_Runnable));
                } else {
                    ChangePasswordDialog changePassword = ChangePasswordDialog.getInstance(mi_Parent, mi_Facade, false, false);
                    changePassword.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                    changePassword.addDialogPanelListener(new CustomChangePasswordDialogPanelListener(mi_Runnable));
                    changePassword.setVisible(true);
                }
            } else {
                // if the user clicks 'NO' then run executes the passedInRunnable.
                Trace.getComponent(128).println(Level.INFO, "Password Not Set but NO clicked on Warning panel - Normal AMW launch path");
                if(mi_Runnable != null) {
                    Trace.getComponent(128).println(Level.INFO, "Invoke runnable.");
                    mi_Runnable.run();
                }
            }
        }
    }
    
    private static class CheckAdminPasswordTaskCompleted extends Thread {
        StorageArrayFacade mi_Facade; 
        Window mi_Parent; 
        boolean mi_IsInvokedFromSessionChangeEvent;
        CheckPasswordTask mi_CheckPasswordTask;
        Runnable mi_runnable;
        
        CheckAdminPasswordTaskCompleted(StorageArrayFacade facade, Window parent, boolean isInvokedFromSessionChangeEvent, CheckPasswordTask checkPasswordTask, Runnable runnable) {
            this.mi_runnable = runnable;   
            this.mi_Facade = facade;
            this.mi_Parent = parent;
            this.mi_IsInvokedFromSessionChangeEvent = isInvokedFromSessionChangeEvent;
            this.mi_CheckPasswordTask = checkPasswordTask;
        }
        
        public void run() {
            if(mi_CheckPasswordTask.isPasswordSet() == false) {
                if(mi_IsInvokedFromSessionChangeEvent) {
                    Trace.getComponent(128).println(Level.INFO, "Administrator Password does not exist. However since this is invoked from" 
                            + "timeout. Don't prompt for warning.");
                    
                    // Add listener again.
                    addListenerToSessionMonitorService(mi_Facade, mi_Parent);
                    return;
                }
                PasswordUtil.handlePasswordNotSet(mi_runnable, mi_Parent, mi_Facade, USERTYPE.ADMIN_TYPE);
            } else if (mi_CheckPasswordTask.isPasswordValid() == false) {
                // Prompt for the Administrator password.
                PasswordUtil.requestPassword(USERTYPE.ADMIN_TYPE, mi_Facade, mi_Parent, mi_IsInvokedFromSessionChangeEvent, mi_runnable, true);
            } else {
             // Add listener again.
                addListenerToSessionMonitorService(mi_Facade, mi_Parent);
            }
        }
    }
    
    private static class CheckMonitorPasswordTaskCompleted extends Thread {
        StorageArrayFacade mi_Facade; 
        Window mi_Parent; 
        boolean mi_IsInvokedFromSessionChangeEvent;
        CheckPasswordTask mi_CheckPasswordTask;
        
        CheckMonitorPasswordTaskCompleted(StorageArrayFacade facade, Window parent, boolean isInvokedFromSessionChangeEvent, CheckPasswordTask checkPasswordTask) {
            this.mi_Facade = facade;
            this.mi_Parent = parent;
            this.mi_IsInvokedFromSessionChangeEvent = isInvokedFromSessionChangeEvent;
            this.mi_CheckPasswordTask = checkPasswordTask;
        }
        
        public void run() {
            // If Monitor password is set then display the password prompt.
            if(mi_CheckPasswordTask.isPasswordSet()) {
                Trace.getComponent(128).println(Level.INFO, "Monitor password is set for the array. Prompt for enter password");
                if(!mi_IsInvokedFromSessionChangeEvent && !mi_CheckPasswordTask.isAdminPasswordInValid())
                {
                    Trace.getComponent(128).println(Level.INFO, "User is already in Administrator mode. No need to prompt for password.");
                    
                    // Add listener again.
                    addListenerToSessionMonitorService(mi_Facade, mi_Parent);
                    return;
                }
                mi_Facade.clearAdminPasswordInCache();
                PasswordUtil.requestPassword(USERTYPE.MONITOR_TYPE, mi_Facade, mi_Parent, mi_IsInvokedFromSessionChangeEvent, null, true);
            } else {
                // We also need to ensure that the weak password is enabled and data retention is off.
                if(PasswordUtil.isWeakPasswordAndNonDataRetention() && !mi_IsInvokedFromSessionChangeEvent) {
                    if(mi_CheckPasswordTask.isAdminPasswordNotSet())
                    {
                        PasswordUtil.handlePasswordNotSet(null, mi_Parent, mi_Facade, USERTYPE.ADMIN_TYPE);
                    } else {
                        PasswordUtil.handlePasswordNotSet(null, mi_Parent, mi_Facade, USERTYPE.MONITOR_TYPE);
                    }
                } else {
                    Trace.getComponent(128).println(Level.INFO, "Monitor password is not set. Not showing the warning dialog.");

                    // Add listener again.
                    addListenerToSessionMonitorService(mi_Facade, mi_Parent);
                }
            }
        }
    }
    
    /**
     * Change password dialog listener that runs the given runnable when the dialog is closed.
     */
    private static class CustomChangePasswordDialogPanelListener implements DialogPanelListener {
        private Runnable mi_Runnable;
        
        public CustomChangePasswordDialogPanelListener(Runnable runnable) {
            this.mi_Runnable = runnable;
        }
        
        @Override
        public void panelClosed(DialogPanelEvent event) {
            Trace.getComponent(128).println(Level.INFO, "Change password dialog closed.");
            
            if(mi_Runnable != null) {
                Trace.getComponent(128).println(Level.INFO, "Invoke runnable.");
                mi_Runnable.run();
            }   
        }
    }
}
