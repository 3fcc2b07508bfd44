package zaltevo.v1153api1.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JDialog;
import zaltevo.v1153api1.symbol.ReturnCode;

/**
* Object for setting or changing the administrative or monitoring role password
* of a storage array.  This object cannot be instantiated use getInstance().
*/
public class ChangePasswordDialog extends ParentModalDialogV2 implements DialogPanelListener
{
    /**
    * Task object for setting or changing the administrative or monitoring role password
    * of a storage array.
    */
    class ChangePasswordTask extends AbstractTask<Void>
    {
        private boolean m_OldPasswordState = false;

        /**
        * Default ChangePasswordTask constructor.
        */
        public ChangePasswordTask()
        { }

        /**
        * This method handles the setting or changing the administrative or monitoring role password.
        *
        * @param cancelable  Not used.
        * @param allErrors   Not used.
        *
        * @return Null object.
        */
        @Override
        protected Void doTask(boolean cancelable, boolean allErrors) throws Exception
        {
            String current = m_ChangePasswordPanel.getCurrentPassword();
            String newPass = m_ChangePasswordPanel.getNewPassword();
            String confirm = m_ChangePasswordPanel.getConfirmPassword();

            validateEnteredPasswords(newPass, confirm);
            setPassword(current, newPass);

            return null;
        }

        /**
        * Invoked when the task is finished with execution.
        * If the function is executed successfully then set the operation type
        * (set or changed).  Then display a confirmation message.
        */
        @Override
        protected void done()
        {
            // If error did not occur then display confirmation message.
            if( ! hasErrorOccurred())
            {
                Object[] args = new Object[2];
                Object[] titleArg = new Object[1];

                // Set the type of role.
                if(m_ChangePasswordPanel.isAdminType())
                    args[0] = PasswordUtil.USERTYPE.ADMIN_TYPE.toString();
                else
                    args[0] = PasswordUtil.USERTYPE.MONITOR_TYPE.toString();

                // Set the type of event and title.
                if((!m_OldPasswordState) && (m_ChangePasswordPanel.isPasswordSet()))
                {
                    titleArg[0] = Resource.getString("TITLE_SET");
                    args[1] = Resource.getString("SET_PASSWORD");
                }
                else if(m_OldPasswordState && m_ChangePasswordPanel.isPasswordSet())
                {
                    titleArg[0] = Resource.getString("TITLE_CHANGED");
                    args[1] = Resource.getString("CHANGE_PASSWORD");
                }
                else if(m_OldPasswordState && !m_ChangePasswordPanel.isPasswordSet())
                {
                    titleArg[0] = Resource.getString("TITLE_CHANGED");
                    args[1] = Resource.getString("CHANGE_PASSWORD");
                }
                else // (!m_OldPasswordState && !isPasswordSet())
                {
                    assert(false) : "we should not reach this condition";
                }

                MessagePanel messagePanel = new MessagePanel(MessageFormat.format(Resource.getString("PASSWORD_SUCCESS_MESSAGE_TITLE"), titleArg),
                    MessageFormat.format(Resource.getString("PASSWORD_SUCCESS_MESSAGE"), args),
                    3, DialogPanel.ButtonOption.OK);
                JDialog messageDialog = messagePanel.createDialog(m_Parent, true);
                messageDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                messageDialog.setVisible(true);
            }

            // Update the state of the password widgets.
            m_ChangePasswordPanel.updatePasswordUI();
        }

        /**
        * This method determines if the entered new password and confirmed password are equal.
        *
        * @throws PasswordOperationFailedException Occurs when the password fields are not equal each
        *                                        other.
        */
        private void validateEnteredPasswords(String newPass, String confirm) throws PasswordOperationFailedException
        {
            Trace.getComponent(128).println(Level.INFO,
                "ChangePassword: validating password data.");

            // If the new password and the confirmed password are not equal then throw an exception.
            if( ! newPass.equals(confirm))
                throw new PasswordOperationFailedException( PasswordOperationFailedException.PasswordErrorCode.PASSWORD_FIELDS_NOT_EQUAL);
        }

        /**
        * This method handles the setting or changing of the role password.
        */
        private void setPassword(String current, String newPass) throws Exception
        {
            m_OldPasswordState = m_ChangePasswordPanel.isPasswordSet();
            if(m_ChangePasswordPanel.isAdminType())
                setAdminPassword(current, newPass);
            else
                setMonitorPassword(newPass);
        }

        /**
        * This method handles the setting or changing of the administration role password.
        *
        * @throws ManagementOperationFailedException  Occurs when an error is reported by the storage array.
        * @throws PasswordOperationFailedException The current or administration password is invalid.
        */
        private void setAdminPassword(String current, String newPass) throws ManagementOperationFailedException,
            PasswordOperationFailedException
        {
            try
            {
                m_Facade.setSAPassword(current, newPass);

                if(newPass.isEmpty())
                    m_ChangePasswordPanel.setCurrentAdminPassword(false);
                else
                    m_ChangePasswordPanel.setCurrentAdminPassword(true);
            }
            catch(ManagementOperationFailedException mofe)
            {
                // If the administration password is invalid.
                if(mofe.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
                {
                    // If the administration password was previously set then the current password is invalid.
                    if(m_ChangePasswordPanel.isPasswordSet())
                    {
                        throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.INVALID_CURRENT_PASSWORD);
                    }
                    else
                    {
                        m_ChangePasswordPanel.setCurrentAdminPassword(true);

                        throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.INVALID_ADMIN_PASSWORD);
                    }
                }
                // The administration password was not set.
                else if(mofe.getSymbolReturnCodeValue() == ReturnCode.RETCODE_ADMIN_PASSWORD_NOT_SET)
                {
                    m_ChangePasswordPanel.setCurrentAdminPassword(false);

                    throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.INVALID_CURRENT_PASSWORD);
                }
                else
                     throw mofe;
            }
        }

        /**
        * This method handles the setting or changing of the monitoring role password.
        *
        * @throws ManagementOperationFailedException  Occurs when an error is reported by the storage array.
        * @throws PasswordOperationFailedException The administration password is invalid or not set.
        */
        private void setMonitorPassword(String newPass) throws ManagementOperationFailedException,
            PasswordOperationFailedException
        {
            try
            {
                m_Facade.setSAMonitorPassword(newPass);

                if(newPass.isEmpty())
                    m_ChangePasswordPanel.setCurrentMonitorPassword(false);
                else
                    m_ChangePasswordPanel.setCurrentMonitorPassword(true);
            }
            catch(ManagementOperationFailedException mofe)
            {
                // The administration password is invalid.
                if(mofe.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
                {
                    m_Facade.clearAdminPasswordInCache();

                    int checkPasswordReturnCode = m_Facade.checkAdminPasswordStatus();

                    // The administration password is not valid (i.e. monitor password failed to set) hence,
                    // ensure that the current admin password values are preserved.
                    if (checkPasswordReturnCode == 3)
                    {
                        throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.INVALID_ADMIN_PASSWORD);
                    }
                    // If the administration password has never been set and thus we have received
                    // NO_ERROR when checking the password.
                    else if (checkPasswordReturnCode == 0)
                    {
                        m_ChangePasswordPanel.setCurrentAdminPassword(false);

                        throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.ADMIN_PASSWORD_NOT_SET);
                    }
                    setMonitorPassword(newPass);
                    }
                    else if(mofe.getSymbolReturnCodeValue() == ReturnCode.RETCODE_ADMIN_PASSWORD_NOT_SET)
                {
                    m_ChangePasswordPanel.setCurrentAdminPassword(false);

                    throw new PasswordOperationFailedException(PasswordOperationFailedException.PasswordErrorCode.ADMIN_PASSWORD_NOT_SET);
                }
                else
                    throw mofe;
            }
        }
    }

    // The ChangePasswordPanel.
    private ChangePasswordPanel m_ChangePasswordPanel;
    private StorageArrayFacade m_Facade;
    private java.awt.Window m_Parent = null;

    // ChangePasswordDialog instance list.
    private static Map<Object, Object> synchronizedMapOfChangePasswordDialogInstances = Collections.synchronizedMap(new HashMap<>());

    /**
    * This method retrieves an instance of the ChangePasswordDialog associated with the parent parameter.
    *
    * @param parent The the parent Window to lock the dialog against.
    * @param facade The StorageArrayFacade to reference in order to complete the operation.
    *
    * @return ChangePasswordDialog.
    */
    public static ChangePasswordDialog getInstance(java.awt.Window parent, StorageArrayFacade facade, boolean adminPasswordSet, boolean monitorPasswordSet)
    {
        ChangePasswordDialog dialog = null;
        Trace.getComponent(128).println(Level.INFO,
            "Fetch the instance of the ChangePasswordDialog.");

        // Obtain the lock for the synchronized map.
        synchronized (synchronizedMapOfChangePasswordDialogInstances)
        {
            Object obj = synchronizedMapOfChangePasswordDialogInstances.get(parent);

            // If no instance is found, create one
            if (obj == null)
            {
                obj = new ChangePasswordDialog(parent, facade, adminPasswordSet, monitorPasswordSet);
                synchronizedMapOfChangePasswordDialogInstances.put(parent, obj);
            }
            dialog = (ChangePasswordDialog)obj;
        }

        return dialog;
    }

    @Override
    public void panelClosed(DialogPanelEvent e)
    {
        /* remove this parent from the map */
        Trace.getComponent(128).println(Level.INFO,
            "Remove the ChangePasswordDialog instance before closing the dialog.");
        removeChangePasswordDialogInstance(m_Parent);
    }

    /**
    * This method removes the instance associated with the parent Window.
    *
    * @param parent The the parent Window to lock the dialog against.
    */
    public static void removeChangePasswordDialogInstance(java.awt.Window parent)
    {
        Trace.getComponent(128).println(Level.INFO,
            "Remove the change password dialog instance from the map.");
        synchronized (synchronizedMapOfChangePasswordDialogInstances)
        {
            synchronizedMapOfChangePasswordDialogInstances.remove(parent);
        }
    }

    /**
    * This method determines if the dialog associated with the passed parent Window
    * is already being displayed.
    *
    * @param parent   The the parent Window.
    * @returns True if the dialog associated with the parent is displayed or false otherwise.
    */
    public static boolean isAlreadyShowing(java.awt.Window parent)
    {
        boolean isAlreadyShowing = false;
        synchronized(synchronizedMapOfChangePasswordDialogInstances)
        {
            if(synchronizedMapOfChangePasswordDialogInstances.containsKey(parent))
                isAlreadyShowing = true;

            Trace.getComponent(128).println(Level.FINEST,
                "ChangePasswordDialog: isAlreadyShowing = " + isAlreadyShowing);
        }

        return isAlreadyShowing;
     }

    /**
    *
    * Create an instance of this dialog.
    *
    * @param parent The the parent Window to lock the dialog against.
    * @param facade The StorageArrayFacade to reference in order to complete the operation.
    */
    private ChangePasswordDialog(java.awt.Window parent, StorageArrayFacade facade, boolean adminPasswordSet, boolean monitorPasswordSet)
    {
        super(parent, DialogPanel.ButtonOption.OK_APPLY_CANCEL, null);
        Trace.getComponent(128).println(Level.INFO, "ChangePassword: Invoke constructor.");

        m_Facade = facade;
        m_ChangePasswordPanel = new ChangePasswordPanel(this, adminPasswordSet, monitorPasswordSet);
        m_Parent = parent;

        setContentPanel(m_ChangePasswordPanel);

        ChangePasswordTask changePasswordTask = new ChangePasswordTask();

        addDialogPanelListener(this);

        changePasswordTask.setExceptionHandler(new PasswordOperationErrorHandler(this));

        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(changePasswordTask, this));
        setSize(getPreferredSize());
   }
}
