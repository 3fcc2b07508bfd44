/*
 * Asks the storage array facade for password status and reduces the outcome to one integer code,
 * which the query methods read after doTask has run. In Administrator mode the Admin status is
 * stored directly. In Monitor mode the Admin status is checked first: a 0 ends the check with code
 * 4, an Admin failure is recorded separately, and otherwise the code is replaced by the Monitor
 * status. When prompting is off, the check holds the facade's password lock with the facade's
 * show-dialog flag off, and the flag is restored afterwards.
 */
package zaltevo.v1153api1.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskExceptionHandler;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

public class CheckPasswordTask extends AbstractTask<Void>
{

    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Stays 0 until doTask runs, so before then the queries report no password set and a valid
     * password, and in Administrator mode they report that no Admin password is set.
     */
    private int m_PasswordReturnCode = 0;

    private boolean m_IsAdministratorPassword = true;

    /**
     * Also controls locking: when false, the whole check runs under the facade's password lock
     * with prompts off.
     */
    private Boolean m_PromptForPasswordIfAdminInvalid = true;

    /**
     * Needed in Monitor mode because the Monitor check overwrites the Admin result code.
     */
    private boolean m_IsAdministratorPasswordInvalid = false;

    public CheckPasswordTask(StorageArrayFacade facade)
    {
        // Defaults to checking the Administrator password with prompting on.
        this(facade, true, true);
    }

    public CheckPasswordTask(StorageArrayFacade facade, boolean isAdministratorPassword, boolean promptForPasswordIfAdminInvalid)
    {
        Trace.getComponent(128).println(Level.INFO,"CheckPasswordTask: Check the status of " + (isAdministratorPassword ? "'Administrator'" : "'Monitor' ") + " password and "
                        + (promptForPasswordIfAdminInvalid ? "prompt for" : "dont prompt for ") + "password if Admin is invalid.");
        m_StorageArrayFacade = facade;

        m_IsAdministratorPassword = isAdministratorPassword;
        m_PromptForPasswordIfAdminInvalid = promptForPasswordIfAdminInvalid;

    }

    protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
    {
        // The lock is taken before the try, and the finally block tests the same condition, so
        // unlock runs only when this call took the lock.
        if (!m_PromptForPasswordIfAdminInvalid)
        {
            m_StorageArrayFacade.getPasswordLock().lock();
            Trace.getComponent(128).println(Level.FINEST,"CheckPasswordTask: Begin atomic operation " + Thread.currentThread().getName());
        }
        // Saved so the finally block can restore the facade's flag. With prompting on, the flag is
        // left at true after the check.
        boolean showPasswordDialog = m_StorageArrayFacade.isShowPasswordDialog();
        try
        {
            if (m_IsAdministratorPassword)
            {
                m_StorageArrayFacade.setShowPasswordDialog(m_PromptForPasswordIfAdminInvalid);
                try
                {
                    m_PasswordReturnCode = m_StorageArrayFacade.checkAdminPasswordStatus();
                }
                catch (ManagementOperationFailedException mofe)
                {
                    throw mofe;
                }
            }
            else
            {
                m_StorageArrayFacade.setShowPasswordDialog(m_PromptForPasswordIfAdminInvalid);
                try
                {
                    m_PasswordReturnCode = m_StorageArrayFacade.checkAdminPasswordStatus();
                }
                catch (ManagementOperationFailedException mofe)
                {
                    // Symbol return code 218 is reported and handled as an invalid administrator password
                    if (mofe.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_CONT_LOCKOUT)
                    {
                        // The lockout failure goes to the task's exception handler only when
                        // prompting is on and a handler exists. It is then folded into code 3 so
                        // that the Monitor check still runs.
                        if (m_PromptForPasswordIfAdminInvalid)
                        {
                            TaskExceptionHandler exceptionHandler = this.getExceptionHandler();
                            if (exceptionHandler != null)
                            {
                                exceptionHandler.exception(mofe);
                            }
                        }
                        m_PasswordReturnCode = 3;
                    }
                    else
                    {
                        throw mofe;
                    }
                }
                // Code 3 marks the Admin password as invalid but falls through to the Monitor
                // check, whose result replaces the code.
                if (m_PasswordReturnCode == 3)
                {
                    m_IsAdministratorPasswordInvalid = true;
                }
                else if (m_PasswordReturnCode == 0)
                {
                    // No password set: remember it as code 4 and stop here
                    m_PasswordReturnCode = 4;
                    // Returning here still runs the finally block but skips the closing trace.
                    return null;
                }
                try
                {
                    m_PasswordReturnCode = m_StorageArrayFacade.checkMonitorPasswordStatus("");
                }
                catch (ManagementOperationFailedException mofe)
                {
                    throw mofe;
                }
                catch (NoSuchAlgorithmException nsae)
                {
                    throw nsae;
                }
            }
        }
        finally
        {
            // Runs on a normal return, on the early return and on any thrown exception alike.
            if (!m_PromptForPasswordIfAdminInvalid)
            {
                m_StorageArrayFacade.setShowPasswordDialog(showPasswordDialog);
                m_StorageArrayFacade.getPasswordLock().unlock();
                Trace.getComponent(128).println(Level.FINEST,"CheckPasswordTask: End atomic operation " + Thread.currentThread().getName());
            }
        }
        Trace.getComponent(128).println(Level.INFO,
                "CheckPasswordTask: The returnCode for password is "
                        + m_PasswordReturnCode + " and "
                        + "isAdminPasswordInvalid is "
                        + m_IsAdministratorPasswordInvalid);
        return null;
    }

    /**
     * In Administrator mode, code 3 is read directly. In Monitor mode the code holds the Monitor
     * result, so the saved flag is used instead.
     */
    public boolean isAdminPasswordInValid()
    {
        if (m_IsAdministratorPassword)
        {
            return (m_PasswordReturnCode == 3);
        }
        else
        {
            return m_IsAdministratorPasswordInvalid;
        }
    }

    /**
     * Code 4 is produced only in Monitor mode. Code 0 means no Admin password only in
     * Administrator mode, because in Monitor mode a 0 comes from the Monitor check after the Admin
     * check returned a nonzero code.
     */
    public boolean isAdminPasswordNotSet()
    {
        if (m_PasswordReturnCode == 4)
            return true;
        else if (m_PasswordReturnCode == 0)
        {
            if (m_IsAdministratorPassword)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Both 0 and 4 mean that no password is set for whichever password was checked last.
     */
    public boolean isPasswordSet()
    {
        if (m_PasswordReturnCode == 0)
        {
            return false;
        }
        else if (m_PasswordReturnCode == 4)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public boolean isPasswordWeak()
    {
        return m_PasswordReturnCode == 1;
    }

    /**
     * Any code other than 3 counts as valid, including 0 and 4 when no password is set.
     */
    public boolean isPasswordValid()
    {
        return m_PasswordReturnCode != 3;
    }

    public boolean isPasswordStrong()
    {
        return m_PasswordReturnCode == 2;
    }

}
