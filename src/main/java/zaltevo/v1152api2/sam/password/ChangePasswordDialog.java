package zaltevo.v1152api2.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JDialog;

/**
 * The change password UI for Administrator and Monitor passwords.
 * <p>
 * This UI manages the user entry for administrator and monitor passwords.
 */
@SuppressWarnings("serial")
public class ChangePasswordDialog  extends ParentModalDialogV2 implements DialogPanelListener {

    /** The displayed password panel associated with this dialog. */
    private ChangePasswordPanel m_ChangePasswordPanel;

    /** The facade used to manage passwords. */
    private StorageArrayFacade m_Facade;

    /** The parent window owning this dialog. */
    private Window m_Parent;

    /** The synchronized map containing a list of ChangePasswordDialog instances reflecting the number of storage arrays. */
    private static Map<Object, Object> synchronizedMapOfChangePasswordDialogInstances = Collections.synchronizedMap(new HashMap<Object, Object>());

    /**
     * Gets a ChangePasswordDialog instance for the given array.
     * @param parent - The parent window.
     * @param facade - The software api facade to the array.
     * @param isAdminPasswordSet - True if an administrator password is set.
     * @param isMonitorPasswordSet - True if a monitor password is set.
     * @return A change password dialog instance for the given array.
     */
    public static ChangePasswordDialog getInstance(Window parent, StorageArrayFacade facade, boolean isAdminPasswordSet,  boolean isMonitorPasswordSet) {
        Trace.getComponent(128).println(Level.INFO, "Fetch the instance of the ChangePasswordDialog.");

        ChangePasswordDialog dialog = null;
        synchronized (synchronizedMapOfChangePasswordDialogInstances) {
            Object changePasswordDialog = synchronizedMapOfChangePasswordDialogInstances.get(parent); // For each storage array there is a single instance in the map.

            if (changePasswordDialog == null) {
                changePasswordDialog = new ChangePasswordDialog(parent, facade, isAdminPasswordSet, isMonitorPasswordSet);
                synchronizedMapOfChangePasswordDialogInstances.put(parent, changePasswordDialog);
            }

            dialog = (ChangePasswordDialog)changePasswordDialog;
        }

        return dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void panelClosed(DialogPanelEvent e) {
        Trace.getComponent(128).println(Level.INFO, "Remove the ChangePasswordDialog instance before closing the dialog.");
        removeChangePasswordDialogInstance(m_Parent);
    }

    /**
     * Remove a ChangePasswordDialog instance for the given array.
     */
    public static void removeChangePasswordDialogInstance(Window parent) {
        Trace.getComponent(128).println(Level.INFO, "Remove the change password dialog instance from the map.");

        synchronized (synchronizedMapOfChangePasswordDialogInstances) {
            synchronizedMapOfChangePasswordDialogInstances.remove(parent); // Remove it from the map.
        }
    }

    /**
     * Check if the change password dialog is already showing for the given array.
     */
    public static boolean isAlreadyShowing(Window parent) {
        boolean isAlreadyShowing = false;

        synchronized (synchronizedMapOfChangePasswordDialogInstances) {
            if (synchronizedMapOfChangePasswordDialogInstances.containsKey(parent))
                isAlreadyShowing = true;

            Trace.getComponent(128).println(Level.FINEST, "ChangePasswordDialog: isAlreadyShowing = "+isAlreadyShowing);
        }

        return isAlreadyShowing;
    }

    /**
     * @param parent - The parent window owning this dialog.
     * @param facade - The software api facade to the array.
     * @param isAdminPasswordSet - True if an administrator password is set.
     * @param isMonitorPasswordSet - True if a monitor password is set.
     */
    private ChangePasswordDialog(Window parent, StorageArrayFacade facade, boolean isAdminPasswordSet, boolean isMonitorPasswordSet) {
        super(parent, DialogPanel.ButtonOption.OK_APPLY_CANCEL, null);

        Trace.getComponent(128).println(Level.INFO, "ChangePassword: Invoke constructor.");
        m_Facade = facade;

        m_ChangePasswordPanel = new ChangePasswordPanel(this, isAdminPasswordSet, isMonitorPasswordSet);
        m_Parent = parent;
        setContentPanel(m_ChangePasswordPanel);

        ChangePasswordTask changePasswordTask = new ChangePasswordTask();

        addDialogPanelListener(this);

        changePasswordTask.setExceptionHandler(new PasswordOperationErrorHandler(this));
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(changePasswordTask, this));
        setSize(getPreferredSize());
    }

    /**
     * The change password task performed in the background of a modal dialog.
     */
    class ChangePasswordTask extends AbstractTask<Void> {

        /** The last state of the array password. */
        private boolean m_OldPasswordState = false;

        /** {@inheritDoc} */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            String currentPassword = m_ChangePasswordPanel.getCurrentPassword();
            String newPassword = m_ChangePasswordPanel.getNewPassword();
            String confirmPassword = m_ChangePasswordPanel.getConfirmPassword();

            validateEnteredPasswords(newPassword, confirmPassword);
            setPassword(currentPassword, newPassword);

            return null;
        }

        /** {@inheritDoc} */
        @Override
        protected void done() {

            if (hasErrorOccurred() == false) {
                Object[] args = new Object[2];
                Object[] titleArg = new Object[1];

                if (m_ChangePasswordPanel.isAdminType())
                    args[0] = PasswordUtil.USERTYPE.ADMIN_TYPE.toString();
                else
                    args[0] = PasswordUtil.USERTYPE.MONITOR_TYPE.toString();

                if (m_OldPasswordState == false && m_ChangePasswordPanel.isPasswordSet()) {
                    titleArg[0] = Resource.getString("TITLE_SET");
                    args[1] = Resource.getString("SET_PASSWORD");
                }
                else if (m_OldPasswordState == true && m_ChangePasswordPanel.isPasswordSet()) {
                    titleArg[0] = Resource.getString("TITLE_CHANGED");
                    args[1] = Resource.getString("CHANGE_PASSWORD");
                }
                else if (m_OldPasswordState == true && m_ChangePasswordPanel.isPasswordSet() == false) {
                    titleArg[0] = Resource.getString("TITLE_CHANGED");
                    args[1] = Resource.getString("CHANGE_PASSWORD");
                }
                else { assert false : "we should not reach this condition"; };

                MessagePanel messagePanel = new MessagePanel(MessageFormat.format(Resource.getString("PASSWORD_SUCCESS_MESSAGE_TITLE"), titleArg), MessageFormat.format(Resource.getString("PASSWORD_SUCCESS_MESSAGE"), args), 3, DialogPanel.ButtonOption.OK);
                JDialog messageDialog = messagePanel.createDialog(m_Parent, true);
                messageDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                messageDialog.setVisible(true);
            }

            m_ChangePasswordPanel.updatePasswordUI();
        }

        /**
         * @throws PasswordOperationFailedException The password entered by the user did not match.
         */
        private void validateEnteredPasswords(String newPassword, String confirmPassword) throws PasswordOperationFailedException {
            Trace.getComponent(128).println(Level.INFO, "ChangePassword: validating password data.");

            if (newPassword.equals(confirmPassword) == false)
                throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.PASSWORD_FIELDS_NOT_EQUAL);
        }
        
        /** Sets the array password. If it is a new password, old password must be an empty string. */
        private void setPassword(String currentPassword, String newPassword) throws Exception {
            m_OldPasswordState = m_ChangePasswordPanel.isPasswordSet();

            if (m_ChangePasswordPanel.isAdminType())
                setAdminPassword(currentPassword, newPassword); // if current password is empty then it is set new passsword operation.
            else 
                setMonitorPassword(newPassword);
        }

        /**
         * Sets the administrator password. If it is a new password, the current password must be an empty string.
         * @param currentPassword - The current password used to authenticate. Empty is acceptable.
         * @param newPassword - The new password to be set even if blank.
         * @throws ManagementOperationFailedException Thrown for general errors.
         * @throws PasswordOperationFailedException Thrown if the wrong password is provided.
         */
        private void setAdminPassword(String currentPassword, String newPassword) throws ManagementOperationFailedException, PasswordOperationFailedException {
            try {
                m_Facade.setSAPassword(currentPassword, newPassword);
                if(newPassword.isEmpty())
                    m_ChangePasswordPanel.setCurrentAdminPassword(false);
                else
                    m_ChangePasswordPanel.setCurrentAdminPassword(true);
            }
            catch (ManagementOperationFailedException mofe) {

                if(mofe.getSymbolReturnCodeValue() == 30) {
                    if(m_ChangePasswordPanel.isPasswordSet())
                        throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.INVALID_CURRENT_PASSWORD);
                    else {
                        m_ChangePasswordPanel.setCurrentAdminPassword(true);
                        throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.INVALID_ADMIN_PASSWORD);
                    }
                }
                else if(mofe.getSymbolReturnCodeValue() == 785) {
                    m_ChangePasswordPanel.setCurrentAdminPassword(false);
                    throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.INVALID_CURRENT_PASSWORD);
                }
                else
                    throw mofe;
            }
        }
        
        /**
         * Sets the monitor password.
         * <p>
         * Note the monitor password can only be set after administrator password is set.
         * @param newPassword - The new password.
         * @throws ManagementOperationFailedException General exceptions are thrown.
         * @throws PasswordOperationFailedException Thrown if the admin password needs to be set.
         */
        private void setMonitorPassword(String newPassword) throws ManagementOperationFailedException, PasswordOperationFailedException {
            try {
                m_Facade.setSAMonitorPassword(newPassword);
                if(newPassword.isEmpty())
                    m_ChangePasswordPanel.setCurrentMonitorPassword(false);
                else
                    m_ChangePasswordPanel.setCurrentMonitorPassword(true);

            }
            catch (ManagementOperationFailedException mofe) {

                if(mofe.getSymbolReturnCodeValue() == 30) {
                    // sanity check
                    m_Facade.clearAdminPasswordInCache();
                    int rc = m_Facade.checkAdminPasswordStatus();
                    if (rc == 3) {
                        throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.INVALID_ADMIN_PASSWORD);
                    }
                    if (rc == 0) {
                        m_ChangePasswordPanel.setCurrentAdminPassword(false);
                        throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.ADMIN_PASSWORD_NOT_SET);
                    }
                    setMonitorPassword(newPassword);
                }
                else if(mofe.getSymbolReturnCodeValue() == 785) {
                    m_ChangePasswordPanel.setCurrentAdminPassword(false);
                    throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.ADMIN_PASSWORD_NOT_SET);
                }
                else
                    throw mofe;
            }
        }
    }
    
}
