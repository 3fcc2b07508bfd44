/*
 * Implements the dual-password checks by delegating to a StorageArrayFacade and PasswordUtil.
 * Monitor passwords are judged from a numeric status the facade returns. Admin passwords are
 * checked by temporarily swapping the candidate into the facade and mapping validation return
 * codes to a result.
 */
package zaltevo.v1120api13.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.security.NoSuchAlgorithmException;

/**
 * DualPasswordService implementation for SA.
 */
public class SADualPasswordService implements DualPasswordService
{
	// Reference to the StorageArrayFacade
	StorageArrayFacade m_Facade;
	
	public SADualPasswordService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	/* (non-Javadoc)
	 * @see zaltevo.services.sa.DualPasswordService#checkMonitorPasswordExistsAndPrompt(java.awt.Window, boolean)
	 */
	public void checkMonitorPasswordExistsAndPrompt(Window parent, boolean isInvokedFromSessionChangedEvent) {
		PasswordUtil.checkMonitorExistsAndPrompt(m_Facade, parent, isInvokedFromSessionChangedEvent);
	}

	/* (non-Javadoc)
	 * @see zaltevo.services.sa.DualPasswordService#isMonitorPasswordValid(java.lang.String)
	 */
    public boolean isMonitorPasswordValid(String password)
        throws ManagementOperationFailedException, NoSuchAlgorithmException {
        // This initial value is never read: it is either skipped by the early return or
        // overwritten.
        int passwordReturnCode = 3;
        boolean isMonitorPasswordValid = true;
        // In lock-down any password, including an empty one, is reported valid without asking the
        // array.
        if (m_Facade.isLockedDown())
        {
            return true;
        }
        passwordReturnCode = m_Facade.checkMonitorPasswordStatus(password);

        // 3: status unknown; 4 and 0: set / unset
        if (passwordReturnCode == 3)
        {
            isMonitorPasswordValid = false;
        }
        else if (passwordReturnCode == 4 || passwordReturnCode == 0)
        {
            // A status of 4 or 0 accepts only the empty password, so status 0 with "abc" returns
            // false; a null password throws NullPointerException here.
            return (password.isEmpty() ? true : false);
        }
        // Any status other than 3, 4 or 0 counts as valid.
        return isMonitorPasswordValid;
    }

	/* (non-Javadoc)
	 * @see zaltevo.services.sa.DualPasswordService#isAdminPasswordValid(java.lang.String)
	 */
	public boolean isAdminPasswordValid(String password) throws ManagementOperationFailedException
	{
	      // The dialog flag is saved first so the finally block can put it back however validation
	      // ends.
	      boolean isShowPasswordDialog = m_Facade.isShowPasswordDialog();
        // Backup current admin password
        m_Facade.backUpPassword();
        
        // Specify admin password to be validated
        m_Facade.specifyPassword(password);
        
        // Suppress the display of the password dialog
        m_Facade.setShowPasswordDialog(false);

        try
        {
            // Validate password
            m_Facade.validatePassword();
        }
        catch (ManagementOperationFailedException e)
        {
          // Code 30 and code 101 with a non-empty password return false. Code 101 with an empty
          // password returns true. Code 218 returns false only for an empty password and is
          // rethrown otherwise, as is every other code.
          if (e.getJALReturnCode().getValue() == 30)
          {
              // Invalid admin password
              return false;
          }
          else if (e.getJALReturnCode().getValue() == 101)
          {
              // No admin password is set 
            if (password.isEmpty()) 
            {
            	return true;
            }
            return false;
          }
          else if (e.getJALReturnCode().getValue() == 218 &&
          		   password.isEmpty())
          {
        	   return false;
          }
          else
          {
            throw e;
          }
        }
        finally
        {
            // Restore admin password
            m_Facade.restorePassword();
            // Runs on every exit, including the returns inside the catch, so the facade's original
            // password and dialog setting are always restored.
            m_Facade.setShowPasswordDialog(isShowPasswordDialog);
        }
        // Reached only when validatePassword completes without throwing.
        return true;
	}

	/* (non-Javadoc)
	 * @see zaltevo.services.sa.DualPasswordService#setMonitorPasswordValidationDone(boolean)
	 */
	public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone) {
		m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);
	}

	/* (non-Javadoc)
	 * @see zaltevo.services.sa.DualPasswordService#isWeakPasswordAndNonDataRetention()
	 */
	public boolean isWeakPasswordAndNonDataRetention() {
		return PasswordUtil.isWeakPasswordAndNonDataRetention();
	}

}
