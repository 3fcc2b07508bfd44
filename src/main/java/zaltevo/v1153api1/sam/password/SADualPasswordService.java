/*
 * Implements the dual password service by delegating to one storage array facade given at
 * construction. Monitor-password checks ask the facade for a status code and map it to a boolean.
 * The admin check swaps the facade's current password and dialog flag, validates, and restores
 * both in a finally block, so the facade's state is unchanged afterwards. Prompting and the
 * weak-password check go to PasswordUtil.
 */
package zaltevo.v1153api1.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.security.NoSuchAlgorithmException;
import zaltevo.v1153api1.symbol.ReturnCode;

/**
 * SA implementation of the DualPasswordService Interface.
 */
public class SADualPasswordService implements DualPasswordService
{
    //INSTANCE DATA
	/**
	 * Holds the storage array instance.
	 */
    StorageArrayFacade m_Facade;
    
    /**
     * Sets the storage array instance.
     * @param facade - storage array.
     */
    public SADualPasswordService( StorageArrayFacade facade )
    {
		m_Facade = facade;
	}
    
	//see DualPasswordService
	@Override
	public void checkMonitorPasswordExistsAndPrompt(Window parent,
			boolean isInvokedFromSessionChangedEvent)
	{
		PasswordUtil.checkMonitorExistsAndPrompt(m_Facade, parent, isInvokedFromSessionChangedEvent);
	}
	
	//see DualPasswordService
	@Override
	public boolean isMonitorPasswordValid(
			String password) throws ManagementOperationFailedException, NoSuchAlgorithmException
	{
		// This starting value is replaced by the status call unless the array is locked down, in
		// which case the method returns first.
		int passwordReturnCode = 3;
		// A locked-down array reports every monitor password as valid without querying its status.
		if(m_Facade.isLockedDown())
		{
			return true;
		}
		passwordReturnCode = m_Facade.checkMonitorPasswordStatus( password );
		boolean isMonitorPasswordValid = true;
		// Code 3 rejects the password. Codes 4 and 0 accept only an empty password, so under code
		// 0 "" returns true and "abc" returns false. Any other code accepts.
		if(passwordReturnCode == 3)
		{
			isMonitorPasswordValid = false;
		}
		else if(passwordReturnCode == 4 ||
				passwordReturnCode == 0)
		{
			// password must be non-null here, since isEmpty is called on it.
			if(password.isEmpty())
			{
				return true;
			}
			return false;
		}
		return isMonitorPasswordValid;
	}

	//see DualPasswordService
	@Override
	public boolean isAdminPasswordValid(String password) throws ManagementOperationFailedException
	{
		// The facade's dialog flag and password are saved before specifyPassword overwrites them;
		// the finally block restores both on every return and throw path.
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
	    	// A wrong password gives false, and a read-password failure gives true only for an
	    	// empty password. A continuing lockout gives false for an empty password. Any other
	    	// failure, including lockout with a non-empty password, is rethrown after the restore.
	    	if(e.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
	    	{
	    		return false;
	    	}
	    	
	    	if (e.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_READPASSWORD)
	    	{
	    		if ( password.isEmpty() )
	    			return true;
	    		return false;
			}
	    	
	    	if(e.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_CONT_LOCKOUT)
	    	{
	    		if(password.isEmpty())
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
	    // Reached only when validatePassword returned without throwing.
	    return true;
	}
	
	//see DualPasswordService
	@Override
	public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone)
	{
		m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);
	}
	
	//see DualPasswordService
	@Override
	public boolean isWeakPasswordAndNonDataRetention()
	{
		return PasswordUtil.isWeakPasswordAndNonDataRetention();
	}
}
