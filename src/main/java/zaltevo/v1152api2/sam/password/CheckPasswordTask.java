package zaltevo.v1152api2.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskExceptionHandler;

import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

/**
 * Task for checking password status
 */
public class CheckPasswordTask extends AbstractTask<Void>
{
    private StorageArrayFacade m_StorageArrayFacade;
    private int m_PasswordReturnCode = 0;
    private boolean m_IsAdministratorPassword = true;
    private Boolean m_PromptForPasswordIfAdminInvalid = true;
    private boolean m_IsAdministratorPasswordInvalid = false;

    /**
     * Constructor
     * 
     * @param facade The storage array facade.
     */
    public CheckPasswordTask(StorageArrayFacade facade)
    {
        this(facade, /*isAdminPassword=*/true, true);
    }

    /**
     * Constructor
     * 
     * @param facade The storage array facade.
     * @param isAdminPassword
     *            {@code true} if the password is for an administrator; {@code false} if the password is for a monitor.
     * @param promptForPasswordIfAdminInvalid
     *            {@code true} to prompt for a password if the admin password is invalid.
     */
    public CheckPasswordTask(StorageArrayFacade facade, boolean isAdminPassword, boolean promptForPasswordIfAdminInvalid)
    {
        Trace.getComponent(128).println(Level.INFO, 
                "CheckPasswordTask: Check the status of " + (isAdminPassword ? "'Administrator'" : "'Monitor' ")
                 + " password and " + (promptForPasswordIfAdminInvalid ? "prompt for" : "dont prompt for ")  
                 + "password if Admin is invalid." );
        m_StorageArrayFacade = facade;
        m_IsAdministratorPassword = isAdminPassword;
        m_PromptForPasswordIfAdminInvalid = promptForPasswordIfAdminInvalid;
    }

    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
        if (!m_PromptForPasswordIfAdminInvalid)
        {
            m_StorageArrayFacade.getPasswordLock().lock();
            Trace.getComponent(128).println(Level.FINEST,
                    "CheckPasswordTask: Begin atomic operation " + Thread.currentThread().getName());
        }
        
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
                catch(ManagementOperationFailedException mofe)
                {
                    throw mofe;
                }
            }
            else
            {
                m_StorageArrayFacade.setShowPasswordDialog(m_PromptForPasswordIfAdminInvalid);
                try
                {
                    m_PasswordReturnCode = m_StorageArrayFacade.checkMonitorPasswordStatus("");
                }
                catch(ManagementOperationFailedException mofe)
                {
                    if (mofe.getSymbolReturnCodeValue() == 218)
                    {
                        // 218 - Admin password is invalid
                        if (m_PromptForPasswordIfAdminInvalid)
                        {
                            // Catch exceptions and send them to the global exception handler...
                            // these will then be shown to the user in a dialog         
                            TaskExceptionHandler exceptionHandler = getExceptionHandler();
                            if (exceptionHandler != null)
                            {
                                exceptionHandler.exception(mofe);
                            }
                        }
                        m_PasswordReturnCode = 3;
                    }
                    else
                    {
                        // Rethrow the exception as other ones are unexpected.
                        throw mofe;
                    }

                }
                if (m_PasswordReturnCode == 3)
                {
                    m_IsAdministratorPasswordInvalid = true;
                }
                else if (m_PasswordReturnCode == 0)
                {
                    // If admin password is not set no need to check/prompt for monitor password/strength
                    m_PasswordReturnCode = 4;
                    return null;
                }
    
                try
                {
                    m_PasswordReturnCode = m_StorageArrayFacade.checkMonitorPasswordStatus("");
                }
                catch(ManagementOperationFailedException mofe)
                {
                    throw mofe;
                }
                catch(NoSuchAlgorithmException nsae)
                {
                    throw nsae;
                }
            }
        }
        finally
        {
            if (!m_PromptForPasswordIfAdminInvalid)
            {
                m_StorageArrayFacade.setShowPasswordDialog(showPasswordDialog);
                m_StorageArrayFacade.getPasswordLock().unlock();
                Trace.getComponent(128).println(Level.FINEST,
                        "CheckPasswordTask: End atomic operation " + Thread.currentThread().getName());
            }
        }
        
        Trace.getComponent(128).println(Level.INFO,
                "CheckPasswordTask: The returnCode for password is " + m_PasswordReturnCode + " and "
                        + "isAdminPasswordInvalid is " + m_IsAdministratorPasswordInvalid);

        return null;
    }

    /**
     * 
     * 
     * @return if admin password is {@code not valid}
     */
    public boolean isAdminPasswordInValid()
    {
        if (m_IsAdministratorPassword)
        {
            return (m_PasswordReturnCode == 3);
        }
        else
            return m_IsAdministratorPasswordInvalid;
    }

    /**
     * 
     * @return if admin password is {@code not Set}
     */
    public boolean isAdminPasswordNotSet()
    {
        if (m_PasswordReturnCode == 4)
        {
            return true;
        }
        if (m_PasswordReturnCode == 0)
        {
            if (m_IsAdministratorPassword)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 
     * @return if password is {@code set}
     */
    public boolean isPasswordSet()
    {
        if (m_PasswordReturnCode == 0)
        {
            return false;
        }
        if (m_PasswordReturnCode == 4)
        {
            return false;
        }
        return true;
    }

    /**
     * 
     * @return if password is {@code weak}
     */
    public boolean isPasswordWeak()
    {
        return (m_PasswordReturnCode == 1);
    }

    /**
     * 
     * @return if password is {@code valid}
     */
    public boolean isPasswordValid()
    {
        if (m_PasswordReturnCode == 3)
        {
            return false;
        }
        return true;
    }

    /**
     * 
     * @return if password is {@code strong}
     */
    public boolean isPasswordStrong()
    {
        return (m_PasswordReturnCode == 2);
    }
}
