package zaltevo.v1152api2.sam.password;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.services.sa.SessionMonitorService;
import zaltevo.shared.SessionTimeoutListener;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.JALUtil;
import zaltevo.v1152api2.sam.jal.PasswordEntry;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.GlobalFeatureState;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 * Provides util methods to interact with the password.
 */
public class PasswordUtil {
    /**
     * Number of permits acquired on a password lock.
     */
    public static final int PERMITS = 1;

    /**
     * Maximum tries by the user to enter the correct password
     */
    public static final int MAX_TRIES = 10;

    /**
     * Credentials type
     */
    public enum CREDENTIALS_TYPE {
        LOGIN,
        PERMISSIONS
    }

    /**
     * User type - Administrator or Monitor
     */
    public enum USERTYPE {
        ADMIN_TYPE(Resource.getString("USER_TYPE_ADMINISTRATOR"),
                Resource.getString("SET_PASSWORD_INTRODUCTORY_TEXT_ADMIN_PASSWORD"),
                Resource.getString("CHANGE_PASSWORD_INTRODUCTORY_TEXT_ADMIN_PASSWORD"),
                Resource.getIcon("ICON_ADMIN_PASSWORD")),
        MONITOR_TYPE(Resource.getString("USER_TYPE_MONITOR"),
                Resource.getString("SET_PASSWORD_INTRODUCTORY_TEXT_MONITOR_PASSWORD"),
                Resource.getString("CHANGE_PASSWORD_INTRODUCTORY_TEXT_MONITOR_PASSWORD"),
                Resource.getIcon("ICON_MONITOR_PASSWORD"));

        String mi_SetPasswordIntroductoryText;
        String mi_ChangePasswordIntroductoryText;
        String mi_DisplayString;
        ImageIcon mi_UserTypeIcon;

        /**
         * Constructor to initialize the different texts for the different types of password.
         */
        private USERTYPE(String displayString, String setIntroductoryText, String changePasswordIntroductoryText,
                         ImageIcon passwordIcon) {
            mi_DisplayString = displayString;
            mi_SetPasswordIntroductoryText = setIntroductoryText;
            mi_ChangePasswordIntroductoryText = changePasswordIntroductoryText;
            mi_UserTypeIcon = passwordIcon;
        }

        /**
         * {@inheritDoc}
         */
        public String toString() {
            return mi_DisplayString;
        }

        public String getPasswordIntroductoryText(boolean isPasswordSet) {
            if (isPasswordSet) {
                return mi_ChangePasswordIntroductoryText;
            }

            return mi_SetPasswordIntroductoryText;
        }

        /**
         * Return the password icon
         */
        public ImageIcon getPasswordIcon() {
            return mi_UserTypeIcon;
        }
    }

    /**
     * Check if change password dialog is already showing. If the dialog is displayed, ignore the input
     * and don't display it again. Otherwise, run the busy task checking the password; errors are
     * handled by the password operation error handler.
     * 
     * @param facade The storage array facade.
     * @param parent
     *            Parent Window.
     * @param dialogPanelListener listener added to the change password dialog, may be null.
     */
    public static void invokeChangePasswordDialog(final StorageArrayFacade facade, final Window parent, final DialogPanelListener dialogPanelListener) {
        Trace.getComponent(128).println(Level.INFO, "Invoke ChangePasswordDialog.");
        if (ChangePasswordDialog.isAlreadyShowing(parent)) {
            Trace.getComponent(128).println(Level.INFO,
                    "PasswordUtil: A ChangePasswordDialog instance is already showing. Hence no need to display "
                            + "it again.");
            return;
        }

        final CheckPasswordTask checkPasswordTask = new CheckPasswordTask(facade, false, false) {
            protected void done() {
                if (!hasErrorOccurred()) {
                    boolean isAdminPasswordSet = false;
                    boolean isMonitorPasswordSet = false;

                    if (isPasswordSet()) {
                        isAdminPasswordSet = true;
                        isMonitorPasswordSet = true;
                    } else if (isAdminPasswordNotSet()) {
                        isAdminPasswordSet = false;
                        isMonitorPasswordSet = false;
                    } else {
                        isAdminPasswordSet = true;
                    }

                    if (isAdminPasswordInValid()) {
                        Trace.getComponent(128).println(Level.INFO,
                                "Administrator password is invalid. So We invoke the ChangePassword dialog");
                        String password = requestPassword(USERTYPE.ADMIN_TYPE, facade, parent, false, null, false);
                        if (password == null) {
                            Trace.getComponent(128).println(Level.INFO,
                                    "User cancelled the password entry. Hence, we will not show the " +
                                            "ChangePasswordDialog.");
                            return;
                        }
                    }

                    final ChangePasswordDialog changePassword = ChangePasswordDialog.getInstance(parent, facade,
                            isAdminPasswordSet, isMonitorPasswordSet);
                    changePassword.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);

                    if (dialogPanelListener != null) {
                        changePassword.addDialogPanelListener(dialogPanelListener);
                    }
                    changePassword.setVisible(true);
                }
            }
        };
        checkPasswordTask.setExceptionHandler(new PasswordOperationErrorHandler(parent));

        final Runnable changePasswordBusyTask = TaskFactory.createBackgroundBusyTask(checkPasswordTask, parent);
        changePasswordBusyTask.run();
    }

    /**
     * Handles a change password task when the password is considered too weak.
     * 
     * @param runnable The runnable to invoke when the task is done.
     * @param parent The parent of the modal warning dialog being shown.
     * @param facade the storage array facade instance.
     */
    public static void handleWeakPassword(final Runnable runnable,
                                          final Window parent, final StorageArrayFacade facade) {
        Trace.getComponent(128).println(Level.INFO, "Password does exist but is weak.");
        if (facade.isInstanceFromCFWDeviceCoupler()) {
            Trace.getComponent(128).println(Level.INFO, 
                    "Instance is from CFW coupler. So don't show the weak password dialog.");
            return;
        }
        
        if (ChangePasswordDialog.isAlreadyShowing(parent)) {
            Trace.getComponent(128).println(Level.INFO,
                    "PasswordUtil: ChangePasswordDialog is already shown.");
            return;
        }

        Trace.getComponent(128)
                .println(Level.INFO, "Is WeakPassword enabled and data retention disabled? : "
                        + isWeakPasswordAndNonDataRetention());
        if (isWeakPasswordAndNonDataRetention()) {
            if (parent != null && PasswordLock.getLock(parent).tryAcquire(PERMITS)) {
                Trace.getComponent(128).println(Level.FINEST,
                        "PasswordUtil: Acquired lock for thread " + Thread.currentThread().getName()
                                + " and parent object " + parent);

                final String title =
                        Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TITLE");
                final String messageText =
                        Resource.getString("MB_SA_PASSWORD_TOO_WEAK_WARNING_TEXT");

                MessagePanel panel = new MessagePanel(title, messageText,
                        2, DialogPanel.ButtonOption.YES_NO);

                panel.addDialogPanelListener(new WeakPasswordDialogListener(runnable, facade, parent));
                panel.setDefaultButton(MessagePanel.YES_LABEL);

                JDialog messageDialog = panel.createDialog(parent, true);
                messageDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                messageDialog.setVisible(true);
            } else {
                Trace.getComponent(128).println(Level.INFO,
                        "Lock has already been already acquired for the parent "
                                + "or parent is null.");
            }
        }
    }

    /**
     * Check if 'Monitor' password exists and prompt user for password.
     * 
     * @param parent The parent window.
     * @param isInvokedFromSessionChangeEvent whether invoked from session timeout.
     * @param storageArrayFacade the storage array facade instance.
     *
     */
    public static void checkMonitorExistsAndPrompt(final StorageArrayFacade storageArrayFacade, final Window parent,
                                                   final boolean isInvokedFromSessionChangeEvent) {
        Trace.getComponent(128).println(Level.INFO, "Check if 'Monitor' password exists and prompt for password");
        if (isInvokedFromSessionChangeEvent) {
            // In case the session has timed out, the password validation performed previously would not be valid.
            // So we reset the monitor password validation and clear the cached admin password too.
            storageArrayFacade.setMonitorPasswordValidationDone(false);
            storageArrayFacade.clearAdminPasswordInCache();
        }

        if (storageArrayFacade != null && !storageArrayFacade.isMonitorPasswordValidationAlreadyDone()) {
            // TODO: check on whether we need to have a timeout for cancellation.
            final CheckPasswordTask checkMonitorPasswordTask = new CheckPasswordTask(storageArrayFacade, false, false) {
                protected void done() {
                    if (!hasErrorOccurred()) {
                        final CheckMonitorPasswordTaskCompleted backgroundThread =
                                new CheckMonitorPasswordTaskCompleted(
                                storageArrayFacade, parent, isInvokedFromSessionChangeEvent, this);
                        backgroundThread.start();
                    } else {
                        // The task failed; dispose the parent window in addition to the error handler.
                        parent.dispose();
                    }
                }
            };
            checkMonitorPasswordTask.setExceptionHandler(new PasswordOperationErrorHandler(parent));

            final Runnable checkMonitorPasswordBusyTask = TaskFactory.createBackgroundTaskNoDecorator(
                    checkMonitorPasswordTask, parent);
            checkMonitorPasswordBusyTask.run();
        } else {
            Trace.getComponent(128).println(Level.INFO,
                    "Passwordpassword validation is ignored as the validations are are either completed or"
                            +
                            "storage array facade instance is null. (storageArrayFacade == null) is "
                            + (storageArrayFacade == null));
            addListenerToSessionMonitorService(storageArrayFacade, parent);
        }
    }

    /**
     * Validates the admin password. If password not set alert the user accordingly.
     * 
     * @param runnable The runnable to invoke.
     * @param parent The parent window
     * @param facade the storage array facade instance.
     */
    public static void validateAdminPassword(final Runnable runnable,
                                             final Window parent, final StorageArrayFacade facade) {

        Trace.getComponent(128).println(Level.INFO,
                "PasswordUtil: Validates the admin password return codes)");

        CheckPasswordTask checkPasswordTask;

        final boolean isWeakPasswordFeatureSet =
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK);
        final boolean isDataRetentionFeatureSet =
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);

        if (!isWeakPasswordFeatureSet && !isDataRetentionFeatureSet) {
            runnable.run();
        } else {
            checkPasswordTask = new CheckPasswordTask(facade, true, false) {
                public void done() {
                    if (!hasErrorOccurred()) {
                        if (isPasswordSet()) {
                            Trace.getComponent(128).println(Level.INFO,
                                    "PasswordUtil: Admin password present and user has entered a valid password)");

                            if (isPasswordValid()) {
                                if (isPasswordWeak()) {
                                    handleWeakPassword(runnable, parent, facade);
                                } else {
                                    runnable.run();
                                }
                            } else {
                                Trace.getComponent(128).println(Level.INFO,
                                        "PasswordUtil: Invalid Admin password. request for password.");
                                final CheckAdminPasswordTaskCompleted backgroundThread =
                                        new CheckAdminPasswordTaskCompleted(
                                        facade, parent, false, this, runnable);
                                backgroundThread.start();
                            }
                        } else {
                            handlePasswordNotSet(runnable, parent, facade, USERTYPE.ADMIN_TYPE);
                        }
                    }
                }
            };
            checkPasswordTask.setExceptionHandler(new PasswordOperationErrorHandler(parent));

            final Runnable checkPasswordBusyTask =
                    TaskFactory.createBackgroundBusyTask(checkPasswordTask, parent);
            checkPasswordBusyTask.run();
        }
    }

    /**
     * Checks if weak password and non-data retention.
     * @return true if the weak password warning is enabled and data retention is disabled.
     */
    public static boolean isWeakPasswordAndNonDataRetention() {

        final boolean isWeakPasswordRuntimeVariationSet =
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK);
        final boolean isDataRetentionEnabled = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);

        if (isWeakPasswordRuntimeVariationSet && !isDataRetentionEnabled) {
            return true;
        }

        return false;
    }

    /**
     * Remove the listener for the session monitor service.
     * @param facade the storage array facade instance.
     * @param parent the parent window.
     */
   public static void removeListenerFromSessionMonitorService(final StorageArrayFacade facade, final Window parent) {
        if ((parent instanceof SessionTimeoutListener)
                && (facade.getServiceBroker() instanceof ServiceBrokerV4)) {
            final SessionMonitorService sessionMonitorService =
                    (SessionMonitorService) (((ServiceBrokerV4)
                            facade.getServiceBroker()).getServiceByName("SessionMonitorService"));
            sessionMonitorService.removeSessionListener((SessionTimeoutListener) parent);
        }
    }

    /**
     * Add listener to the session monitor service.
     * 
     * @param facade the storage array facade instance.
     * @param parent the parent window.
     */
    private static void addListenerToSessionMonitorService(final StorageArrayFacade facade, final Window parent) {

        if ((parent instanceof SessionTimeoutListener)
                && (facade.getServiceBroker() instanceof ServiceBrokerV4)) {
            final SessionMonitorService sessionMonitorService =
                    (SessionMonitorService) (((ServiceBrokerV4)
                            facade.getServiceBroker()).getServiceByName("SessionMonitorService"));
            sessionMonitorService.addSessionListener((SessionTimeoutListener) parent);
        } else {
            Trace.getComponent(128).println(Level.SEVERE, "Add listener failed.");
        }
    }


    /**
     * Handles the password not set warning dialog.
     * 
     * @param runnable The runnable to invoke when the task is performed.
     * @param parent Window to display wizard.
     * @param facade the storage array facade instance.
     * @param userType admin password or monitor password.
     */
    private static void handlePasswordNotSet(final Runnable runnable,
                                             final Window parent, final StorageArrayFacade facade, final USERTYPE userType) {
        Trace.getComponent(128).println(Level.INFO, "Administrator password does not exist.");
        if (ChangePasswordDialog.isAlreadyShowing(parent)) {
            Trace.getComponent(128).println(Level.INFO,
                    "PasswordUtil: ChangePasswordDialog is already shown.");
            return;
        }

        if (isWeakPasswordAndNonDataRetention()) {
            if (parent != null && PasswordLock.getLock(parent).tryAcquire(PERMITS)) {
                // The exclusive lock lets only one control path show the warning dialog.
                Trace.getComponent(128).println(Level.FINEST,
                        "PasswordUtil: Acquired lock for thread " + Thread.currentThread().getName()
                                + " and parent object " + parent);

                final String title = MessageFormat
                        .format(Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TITLE"), userType.toString());
                final String messageText = MessageFormat
                        .format(Resource.getString("MB_SA_PASSWORD_NOT_SET_WARNING_TEXT"), userType.toString());

                MessagePanel panel = new MessagePanel(title, messageText,
                        2, DialogPanel.ButtonOption.YES_NO);

                panel.addDialogPanelListener(new PasswordNotSetDialogPanelListener(facade, runnable, parent,
                        userType));
                panel.setDefaultButton(MessagePanel.YES_LABEL);

                JDialog messageDialog = panel.createDialog(parent, true);
                messageDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                messageDialog.setVisible(true);
            }
        } else {
            Trace.getComponent(128).println(Level.INFO,
                    "Already lock successfully has been acquired for the parent");
        }
    }

    /**
     * Presents the proper dialog box to request a password be entered.
     * 
     * @param type the type of the password.
     * @param storageArrayFacade the storage array facade instance.
     * @param parent The parent component, modal to which the listener will appear.
     * @param isInvokedFromSessionChangeEvent Determines if we are invoking from the session change
     *        event.
     * @param runnable the runnable instance.
     * @param promptForWeakPassword whether to prompt for weak password.
     * @return The entered password, <code>null</code> if no password was entered.
     */
    public static String requestPassword(final USERTYPE type, final StorageArrayFacade storageArrayFacade,
                                         final Window parent, final boolean isInvokedFromSessionChangeEvent,
                                         final Runnable runnable, final boolean promptForWeakPassword) {
        // The lock prevents multiple password dialogs from simultaneously prompting
        // the user for the password.
        String password = null;

        Trace.getComponent(128).println(Level.INFO, "PasswordUtil: requestPassword invoked " +
                Thread.currentThread().getName() + " parent object " + parent);
        if (parent != null) {
            // If the invocation is from CFW coupler, then we make sure to get the lock.
            if (storageArrayFacade.isInstanceFromCFWDeviceCoupler()) {
                try {
                    PasswordLock.getLock(parent).acquire(PERMITS);
                } catch (InterruptedException ie) {
                    Trace.getComponent(128).printStackTrace(Level.INFO, ie);
                }
            } else if (parent != null && !PasswordLock.getLock(parent).tryAcquire(PERMITS)) {
                return null;
            }
        }
        Trace.getComponent(128).println(Level.FINEST,
                "PasswordUtil: Acquired lock for thread " + Thread.currentThread().getName() +
                        " and parent object " + parent);
        final PasswordEntry passwordEntry = storageArrayFacade.getPasswordEntry();
        if (passwordEntry != null) {
            passwordEntry.setParentForPasswordDialog(parent);
            try {
                password = passwordEntry.enterPassword(type);
            } finally {
                Trace.getComponent(128).println(Level.FINEST,
                        "PasswordUtil: Released lock for thread " + Thread.currentThread().getName() +
                                " and parent object " + parent);
                PasswordLock.getLock(parent).release(PERMITS);
            }
        } else {
            Trace.getComponent(128).println(Level.SEVERE,
                    "Show PasswordDialog is set to false. Hence PasswordEntry instance is null.");
            if (parent != null) {
                PasswordLock.getLock(parent).release(PERMITS);
            }
        }

        if (password != null) {
            if (password.isEmpty()) {
                // An empty password was entered; check whether a monitor password exists and
                // prompt for it.
                checkMonitorExistsAndPrompt(storageArrayFacade, parent, isInvokedFromSessionChangeEvent);
            } else {
                // A monitor password entered while no admin password is cached completes the
                // monitor password validation.
                if (type.equals(USERTYPE.MONITOR_TYPE)) {
                    String adminPassoword =
                            storageArrayFacade.getPassword();
                    if (adminPassoword.isEmpty()) {
                        storageArrayFacade.setMonitorPasswordValidationDone(true);
                    }
                }

                // Check the entered password against the strong password rules.
                final boolean isStrongPassword = JALUtil.validateSecret(password,
                        "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?!.*\\s)(?=.*[^a-zA-Z0-9\\d]).{8,30}$");

                if (isWeakPasswordAndNonDataRetention() && !isStrongPassword && promptForWeakPassword) {
                    handleWeakPassword(runnable, parent, storageArrayFacade);
                } else {
                    addListenerToSessionMonitorService(storageArrayFacade, parent);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        } else {
            if (type == USERTYPE.ADMIN_TYPE) {
                // No admin password was entered; still add the session monitor listener.
                addListenerToSessionMonitorService(storageArrayFacade, parent);
            }
        }

        return password;
    }

    /**
     * Posts a activity to keep the session alive at the server side.
     * 
     * @param facade the storage array facade instance.
     */
    public static void updateUserActivityLog(final StorageArrayFacade facade) {

        Trace.getComponent(128).println(Level.INFO,
                "Posting updateUserActivityLog for the SessionMonitorService");

        final ServiceBroker serviceBroker = facade.getServiceBroker();
        if (serviceBroker != null) {
            final SessionMonitorService sessionMonitorService =
                    (SessionMonitorService) ((ServiceBrokerV4)
                            serviceBroker).getServiceByName("SessionMonitorService");
            sessionMonitorService.updateUserActivityLog(System.currentTimeMillis());
        }
    }

    /**
     * Dialog panel listener for weak password. When we invoke the weak password dialog, if the user
     * clicks on yes button then the change password dialog has to be displayed. But if the user clicks
     * on the no button we invoke the runnable immediately.
     * 
     */
    private static class WeakPasswordDialogListener implements DialogPanelListener {
        private final Runnable mi_Runnable;
        private final StorageArrayFacade mi_Facade;
        private final Window mi_Parent;

        /**
         * Constructor.
         * 
         * @param runnable The runnable instance.
         * @param facade the storage array facade instance.
         * @param parent The parent window.
         */
        private WeakPasswordDialogListener(final Runnable runnable, final StorageArrayFacade facade,
                                           final Window parent) {
            mi_Runnable = runnable;
            mi_Facade = facade;
            mi_Parent = parent;
        }

        /**
         * {@inheritDoc}.
         */
        public void panelClosed(final DialogPanelEvent event) {
            // Adding the listener for the session monitor service since the panel is closed.
            addListenerToSessionMonitorService(mi_Facade, mi_Parent);
            PasswordLock.getLock(mi_Parent).release(PERMITS);

            Trace.getComponent(128).println(Level.FINEST,
                    "PasswordUtil: Released lock for thread " + Thread.currentThread().getName() +
                            " and parent object " + mi_Parent);

            if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)) {
                invokeChangePasswordDialog(mi_Facade, mi_Parent, new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent event) {
                        // Run the runnable once the change password dialog is closed.
                        Trace.getComponent(128).println(Level.INFO, "ChangePassword dialog is closed");
                        if (mi_Runnable != null) {
                            Trace.getComponent(128).println(Level.INFO,
                                    "Invoke runnable.");
                            mi_Runnable.run();
                        }
                    }
                });
            } else {
                // TODO: Invoke the runnable only if the change password dialog has been invoked successfully.
                Trace.getComponent(128).println(Level.INFO,
                        "Password Weak but NO clicked on Warning panel - Normal AMW launch path");
                if (mi_Runnable != null) {
                    Trace.getComponent(128).println(Level.INFO,
                            "Invoke runnable.");
                    mi_Runnable.run();
                }
            }
        }
    }

    /**
     * Dialog panel listener for the warning dialog indicating that the password is not set. If user
     * clicks no then we invoke the runnable, otherwise we invoke the change password dialog.
     * 
     */
    private static class PasswordNotSetDialogPanelListener implements DialogPanelListener {
        private final StorageArrayFacade mi_Facade;
        private final Runnable mi_Runnable;
        private final Window mi_Parent;
        private final USERTYPE mi_userType;

        /**
         * Constructor.
         * 
         * @param facade the storage array facade instance.
         * @param runnable the runnable instance.
         * @param parent The parent window.
         * @param userType whether the password is of admin type or monitor type.
         */
        private PasswordNotSetDialogPanelListener(final StorageArrayFacade facade,
                                                  final Runnable runnable, final Window parent, final USERTYPE userType) {
            mi_Facade = facade;
            mi_Runnable = runnable;
            mi_Parent = parent;
            mi_userType = userType;

        }

        /**
         * {@inheritDoc}.
         */
        public void panelClosed(final DialogPanelEvent event) {
            // Adding the listener for the session monitor service since the panel is closed.
            addListenerToSessionMonitorService(mi_Facade, mi_Parent);
            PasswordLock.getLock(mi_Parent).release(PERMITS);

            Trace.getComponent(128).println(Level.FINEST,
                    "PasswordUtil: Released lock for thread " + Thread.currentThread().getName() +
                            " and parent object " + mi_Parent);

            if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)) {
                Trace.getComponent(128).println(Level.INFO,
                        "Prompt for change password dialog.");
                if (mi_userType.equals(USERTYPE.MONITOR_TYPE)) {
                    invokeChangePasswordDialog(mi_Facade, mi_Parent, new CustomChangePasswordDialogPanelListener(
                            mi_Runnable));
                } else {
                    final ChangePasswordDialog changePassword = ChangePasswordDialog.getInstance(mi_Parent, mi_Facade,
                            false, false);
                    changePassword.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                    changePassword.addDialogPanelListener(new CustomChangePasswordDialogPanelListener(mi_Runnable));
                    changePassword.setVisible(true);
                }
            } else {
                // TODO: Revisit to see if we should run the runnable irrespective of the password mode.
                Trace.getComponent(128).println(Level.INFO,
                        "Password Not Set but NO clicked on Warning panel - Normal AMW launch path");
                if (mi_Runnable != null) {
                    Trace.getComponent(128).println(Level.INFO,
                            "Invoke runnable.");
                    mi_Runnable.run();
                }
            }
        }
    }

    /**
     * Thread to show the admin warning message.
     * 
     */
    private static class CheckAdminPasswordTaskCompleted extends Thread {
        StorageArrayFacade mi_Facade;
        Window mi_Parent;
        boolean mi_IsInvokedFromSessionChangeEvent;
        CheckPasswordTask mi_CheckPasswordTask;
        Runnable mi_runnable;

        /**
         * Constructor.
         * 
         * @param facade the storage array facade instance.
         * @param parent The parent window
         * @param isInvokedFromSessionChangeEvent whether invoked from the session change event.
         * @param checkPasswordTask The check password task instance.
         * @param runnable The runnable instance.
         */
        CheckAdminPasswordTaskCompleted(final StorageArrayFacade facade, final Window parent,
                                        final boolean isInvokedFromSessionChangeEvent, final CheckPasswordTask checkPasswordTask,
                                        final Runnable runnable) {
            mi_runnable = runnable;
            mi_Facade = facade;
            mi_Parent = parent;
            mi_IsInvokedFromSessionChangeEvent = isInvokedFromSessionChangeEvent;
            mi_CheckPasswordTask = checkPasswordTask;
        }

        public void run() {
            if (!mi_CheckPasswordTask.isPasswordSet()) {
                // No warning when invoked from a session timeout.
                if (mi_IsInvokedFromSessionChangeEvent) {
                    Trace.getComponent(128).println(Level.INFO,
                            "Administrator Password does not exist. However since this is invoked from"
                                    + "timeout. Don't prompt for warning.");
                    addListenerToSessionMonitorService(mi_Facade, mi_Parent);
                    return;
                }
                handlePasswordNotSet(mi_runnable, mi_Parent, mi_Facade, USERTYPE.ADMIN_TYPE);
            } else if (!mi_CheckPasswordTask.isPasswordValid()) {
                requestPassword(USERTYPE.ADMIN_TYPE, mi_Facade, mi_Parent, mi_IsInvokedFromSessionChangeEvent, mi_runnable, true);
            } else {
                addListenerToSessionMonitorService(mi_Facade, mi_Parent);
            }
        }
    }

    /**
     * Thread to show the monitor warning message.
     * 
     */
    private static class CheckMonitorPasswordTaskCompleted extends Thread {
        StorageArrayFacade mi_Facade;
        Window mi_Parent;
        boolean mi_IsInvokedFromSessionChangeEvent;
        CheckPasswordTask mi_CheckPasswordTask;

        /**
         * Constructor.
         * 
         * @param facade the storage array facade instance.
         * @param parent The parent window
         * @param isInvokedFromSessionChangeEvent whether invoked from the session change event.
         * @param checkPasswordTask The monitor password task instance.
         */
        CheckMonitorPasswordTaskCompleted(final StorageArrayFacade facade, final Window parent,
                                          final boolean isInvokedFromSessionChangeEvent, final CheckPasswordTask checkPasswordTask) {
            mi_Facade = facade;
            mi_Parent = parent;
            mi_IsInvokedFromSessionChangeEvent = isInvokedFromSessionChangeEvent;
            mi_CheckPasswordTask = checkPasswordTask;
        }

        public void run() {
            if (mi_CheckPasswordTask.isPasswordSet()) {
                Trace.getComponent(128).println(Level.INFO,
                        "Monitor password is set for the array. Prompt for enter password");
                // Outside a session timeout, a valid admin password means the user is already in
                // admin mode, so don't prompt for the monitor password again.
                if (!mi_IsInvokedFromSessionChangeEvent && !mi_CheckPasswordTask.isAdminPasswordInValid()) {
                    Trace.getComponent(128).println(Level.INFO,
                            "User is already in Administrator mode. No need to prompt for password.");
                    addListenerToSessionMonitorService(mi_Facade, mi_Parent);
                    return;
                }

                // Clear the cached admin password before prompting.
                mi_Facade.clearAdminPasswordInCache();

                // proceed by showing password dialog.
                requestPassword(USERTYPE.MONITOR_TYPE, mi_Facade, mi_Parent,
                        mi_IsInvokedFromSessionChangeEvent, null, true);
            } else if (isWeakPasswordAndNonDataRetention() && !mi_IsInvokedFromSessionChangeEvent) {
                // Check if weak password enabled and display
                // warning message for weak/null password

                // This would mean that monitor type does not exist check for admin password.
                if (mi_CheckPasswordTask.isAdminPasswordNotSet()) {
                    handlePasswordNotSet(null, mi_Parent, mi_Facade, USERTYPE.ADMIN_TYPE);
                } else {
                    handlePasswordNotSet(null, mi_Parent, mi_Facade, USERTYPE.MONITOR_TYPE);
                }
            } else {
                Trace.getComponent(128).println(Level.INFO,
                        "Monitor password is not set. Not showing the warning dialog.");
                addListenerToSessionMonitorService(mi_Facade, mi_Parent);
            }
        }
    }

    /**
     * Dialog panel listener that invokes the runnable once the change password dialog is closed.
     * 
     */
    private static class CustomChangePasswordDialogPanelListener implements DialogPanelListener {
        private Runnable mi_Runnable;

        /**
         * sole constructor.
         * 
         * @param runnable The runnable instance.
         */
        public CustomChangePasswordDialogPanelListener(final Runnable runnable) {
            this.mi_Runnable = runnable;
        }

        public void panelClosed(final DialogPanelEvent event) {

            Trace.getComponent(128).println(Level.INFO,
                    "Change password dialog closed.");
            if (mi_Runnable != null) {
                Trace.getComponent(128).println(Level.INFO,
                        "Invoke runnable.");
                mi_Runnable.run();
            }
        }

    }
}
