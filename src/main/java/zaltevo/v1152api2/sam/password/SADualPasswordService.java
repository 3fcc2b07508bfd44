package zaltevo.v1152api2.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.security.NoSuchAlgorithmException;

/**
 * <b>Description:</b><br>
 * This class contains password specific functionality for Storage Array (SA) 
 * */
public class SADualPasswordService implements DualPasswordService 
{
    
   /** Represents the master object for list of static methods available in 
    * StorageArrayFacade */
    StorageArrayFacade m_Facade;
    
    
    
    
    
    
    /** public Constructor for the given storage array facade */
	public SADualPasswordService(StorageArrayFacade facade) 
	{
		m_Facade = facade;
	}
	
	
	
	
	
	
	
	
	/**
	 * checks if the Storage Array selected has a monitor password and prompts user to 
	 * create one if one doesn't exist.
	 * 
	 * @param parent
	 * 			the parent window
	 * @param isInvokedFromSessionChangedEvent
	 * 			flag indicating if this was called from a context other than when a 
	 * 			SA is selected for management
	 */
	public void checkMonitorPasswordExistsAndPrompt(Window parent, boolean isInvokedFromSessionChangedEvent)
	{
		PasswordUtil.checkMonitorExistsAndPrompt(m_Facade, parent, isInvokedFromSessionChangedEvent);
	}
	
	/**
	 * Determines if the specified string is a valid monitor password for the currently
	 * selected storage array. An empty string will return <code>true</code> if no
     * monitor password has been set.
	 * 
	 * @param password The password to check
	 * 
	 * @return <code>true</code> if the password is valid, <code>false</code> otherwise.
	 * @throws NoSuchAlgorithmException 
	 */
	public boolean isMonitorPasswordValid(String password)
	throws ManagementOperationFailedException, NoSuchAlgorithmException
	{
		int passwordReturnCode = 3;
	
		// if we are locked down, make sure we don't modify the password.
		if (m_Facade.isLockedDown()) return true;
		
		passwordReturnCode = 
				m_Facade.checkMonitorPasswordStatus(password);
		
		//result object to determine what is returned
		boolean isMonitorPasswordValid = true;
		
		if (passwordReturnCode == 3)
		{
			//if the password is not correct, then set the result to false
			isMonitorPasswordValid = false;
		}
		else if (passwordReturnCode == 4 ||
				passwordReturnCode == 0)
		{
			// if the password was not provided because it was not set or not known,
			// then it's considered to be valid only if it's an empty string.
			return password.isEmpty();
		}
		
		//return the result
		return isMonitorPasswordValid;
	}
	
	
	/**
	 * Determines if the specified string is the admin password for the currently
	 * selected storage array. An empty string will return <code>true</code> if no
	 * admin password has been set.
	 * 
	 * @param password The password to check
	 * 
	 * @return <code>true</code> if the password is valid, <code>false</code> otherwise.
	 * 
	 * @throws ManagementOperationFailedException 
	 */
	public boolean isAdminPasswordValid(String password)
	throws ManagementOperationFailedException
	{
		boolean isShowPasswordDialog = m_Facade.isShowPasswordDialog();
		m_Facade.backUpPassword();
		m_Facade.specifyPassword(password);
		m_Facade.setShowPasswordDialog(false);
		try
		{
			m_Facade.validatePassword();
		} catch (ManagementOperationFailedException e)
		{
			if (e.getJALReturnCode().getValue() == 30)
				return false;
			else if (e.getJALReturnCode().getValue() == 101)
			{
			    //only valid if an empty string was specified, which implies that 
			    // you're verifying that the password was correctly blanked out.
				if (password.isEmpty()) return true;
				else return false;
			} 
			// an empty password is not valid here; otherwise the error is rethrown
			else if (e.getJALReturnCode().getValue() == 218 && password.isEmpty())
			{
				return false;
			}
			else 
				throw e;
		} finally
		{
			m_Facade.restorePassword();
			m_Facade.setShowPasswordDialog(isShowPasswordDialog);
		}
		
		return true;
	}
	
	/** 
	 * <b>Description:</b><br>
	 * Indicate whether monitor password validation has already been completed.
	 * 
	 * @param isMonitorPasswordValidationAlreadyDone
	 */
	public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone) 
	{
	    m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);
	}
    
	
	/**
	 * Returns true if the password is weak and the data retention mode is disabled.
	 * Weak password is one which does not meet the password complexity requirements.
	 */
	public boolean isWeakPasswordAndNonDataRetention()
	{
	    return PasswordUtil.isWeakPasswordAndNonDataRetention();
	}
}
