/*
 * Implements DualPasswordService on top of one StorageArrayFacade. The monitor-prompt and
 * weak-password checks go to PasswordUtil. The monitor check maps a facade status code to a
 * boolean. The admin check briefly puts the candidate password into the facade, validates it, then
 * puts the old state back.
 */
package zaltevo.v1110api36.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.security.NoSuchAlgorithmException;

public class SADualPasswordService implements DualPasswordService 
{
	
	StorageArrayFacade m_Facade;
	
	public SADualPasswordService(StorageArrayFacade facade) {
		m_Facade = facade;
	}
	
	@Override
	public void checkMonitorPasswordExistsAndPrompt(Window parent,
			boolean isInvokedFromSessionChangedEvent) {
		PasswordUtil.checkMonitorExistsAndPrompt(m_Facade, parent, isInvokedFromSessionChangedEvent);
	}

	@Override
	public boolean isMonitorPasswordValid(String password)
			throws ManagementOperationFailedException,
			NoSuchAlgorithmException {
		// The monitor password is checked through the password status return code.
		int passwordReturnCode = 3;
		// Status mapping: 3 is invalid; 4 and 0 are valid only for an empty password; any other
		// code is valid. For example, code 0 with "abc" gives false, while code 7 with "abc" gives
		// true.
		passwordReturnCode = m_Facade.checkMonitorPasswordStatus(password);
		boolean isMonitorPasswordValid = false;

		if (passwordReturnCode == 3) {
			isMonitorPasswordValid = false;
		} 
		else if(passwordReturnCode == 4) {
			// Only an empty password is accepted here
			if (password.isEmpty())
				isMonitorPasswordValid = true;
			else
				isMonitorPasswordValid = false;
		}
		else if (passwordReturnCode == 0) {
			// On codes 4 and 0 the password must be non-null, because isEmpty() is called on it.
			if (password.isEmpty())	
				isMonitorPasswordValid = true;
			else
				isMonitorPasswordValid = false;
		}
		else 
		{
			isMonitorPasswordValid = true;	
		}
		return isMonitorPasswordValid;
	}

	@Override
	public boolean isAdminPasswordValid(String password)
			throws ManagementOperationFailedException {
		 // The prompt flag is saved here so the finally block can put it back whatever
		 // validatePassword does.
		 boolean isShowPasswordDialog = m_Facade.isShowPasswordDialog();
		 // Backup must come before specifyPassword, because restorePassword in the finally block
		 // puts this saved password back.
		 m_Facade.backUpPassword();			 
		 m_Facade.specifyPassword(password);
		 m_Facade.setShowPasswordDialog(false);
		 try {
			 m_Facade.validatePassword();
		 }
		 catch (ManagementOperationFailedException e) {
			 // Failure mapping: 30 gives false; 101 gives true only for an empty password; 218
			 // with an empty password gives false. Any other code, including 218 with a non-empty
			 // password, is rethrown.
			 if (e.getJALReturnCode().getValue() == 30) { 
				// password invalid
				return false;
			}
			else if (e.getJALReturnCode().getValue() == 101) {
				if ( password.isEmpty()){
						return true;
				} else {
						return false;
				}
			}
			else if (e.getJALReturnCode().getValue() == 218 && password.isEmpty()) {
					return false;
			}
			 
			 else throw e;
		 } finally {
			// Runs on every return and on the rethrow, so the facade never keeps the candidate
			// password or the changed flag.
			m_Facade.restorePassword();
			m_Facade.setShowPasswordDialog(isShowPasswordDialog);
		 } 
		 
		 // Reached only when validatePassword returns without throwing.
		 return true;
	}

	@Override
	public void setMonitorPasswordValidationDone(
			boolean isMonitorPasswordValidationAlreadyDone) {
		m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);
	}

	@Override
	public boolean isWeakPasswordAndNonDataRetention() {
		return PasswordUtil.isWeakPasswordAndNonDataRetention();
	}

}
