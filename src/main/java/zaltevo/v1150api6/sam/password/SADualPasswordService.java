package zaltevo.v1150api6.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1150api6.sam.jal.ManagementOperationFailedException;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.security.NoSuchAlgorithmException;

/**
 * SADualPasswordService is API provided by SAM for solution product to handle password related operations.
 * 
 */
public class SADualPasswordService implements DualPasswordService
{
    StorageArrayFacade m_Facade = null;

    /**
     * Constructor for DualPasswordService.
     * 
     * @param facade
     *            handle to be used to perform various password operations
     */
    public SADualPasswordService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * {@inheritDoc}
     * 
     * @see zaltevo.services.sa.DualPasswordService#checkMonitorPasswordExistsAndPrompt(java.awt.Window,boolean)
     */
    public void checkMonitorPasswordExistsAndPrompt(Window parent, boolean isInvokedFromSessionChangedEvent)
    {
        PasswordUtil.checkMonitorExistsAndPrompt(m_Facade, parent, isInvokedFromSessionChangedEvent);
    }

    /**
     * {@inheritDoc}
     * 
     * @see zaltevo.services.sa.DualPasswordService#isMonitorPasswordValid(java.lang.String)
     */
    public boolean isMonitorPasswordValid(String password) throws ManagementOperationFailedException, NoSuchAlgorithmException
    {
        int passwordReturnCode = 3;

        // If device is locked down, isMonitorPasswordValid is true,
        // even if an invalid password is passed
        if (m_Facade.isLockedDown())
        {
            return true;
        }

        passwordReturnCode = m_Facade.checkMonitorPasswordStatus(password);

        boolean isMonitorPasswordValid = true;

        if (passwordReturnCode == 3)
        {
            isMonitorPasswordValid = false;
        }

        // For these return codes the monitor password is valid only if the passed password is empty.
        else if (passwordReturnCode == 4 || passwordReturnCode == 0)
        {
            isMonitorPasswordValid = password.isEmpty();
        }

        // Any other return code leaves isMonitorPasswordValid at its default value of true.

        return isMonitorPasswordValid;
    }

    /**
     * {@inheritDoc}
     * 
     * @see zaltevo.services.sa.DualPasswordService#isAdminPasswordValid(String)
     */
    public boolean isAdminPasswordValid(String password) throws ManagementOperationFailedException
    {
        boolean isShowPasswordDialog = m_Facade.isShowPasswordDialog();
        m_Facade.backUpPassword();

        m_Facade.specifyPassword(password);
        m_Facade.setShowPasswordDialog(false);

        try
        {
            m_Facade.validatePassword();
        }
        catch (ManagementOperationFailedException e)
        {
            if ((e.getJALReturnCode()).getValue() == 30)
            {
                // Returns false if Invalid password is passed
                return false;
            }
            else if ((e.getJALReturnCode()).getValue() == 101)
            {
                // Validation failed; a blank admin password is accepted here.
                if (password.isEmpty())
                {
                    // If admin password is blank, then validation should succeed
                    return true;
                }
                else
                {
                    // Validation failed only if admin password is non-blank and is incorrect.
                    return false;
                }
            }
            else if ((e.getJALReturnCode()).getValue() == 218)
            {
                // A blank admin password is not valid for this return code
                if (password.isEmpty())
                {
                    return false;
                }
            }

            throw e;
        }
        finally
        {
            m_Facade.restorePassword();
            m_Facade.setShowPasswordDialog(isShowPasswordDialog);
        }

        return true;
    }

    /**
     * {@inheritDoc}
     * 
     * @see zaltevo.services.sa.DualPasswordService#setMonitorPasswordValidationDone(boolean)
     */
    public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone)
    {
        m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.services.sa.DualPasswordService#isWeakPasswordAndNonDataRetention()
     */
    public boolean isWeakPasswordAndNonDataRetention()
    {
        return PasswordUtil.isWeakPasswordAndNonDataRetention();
    }
}
