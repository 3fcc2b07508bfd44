/*
 * Implements DualPasswordService by delegating to a StorageArrayFacade and to the static helpers
 * in PasswordUtil. Monitor validation turns a numeric status from the facade into a boolean and is
 * skipped entirely while the array is locked down. Admin validation briefly swaps in the candidate
 * password and turns the facade's password dialog off. It then runs the facade's validation and
 * restores both settings in a finally block. The facade's stored password and dialog flag are
 * therefore state shared with other callers, and they are unchanged after each call.
 */
package zaltevo.v1140api12.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.security.NoSuchAlgorithmException;

public class SADualPasswordService implements DualPasswordService {

	StorageArrayFacade m_Facade;
	
	public SADualPasswordService(StorageArrayFacade facade) {
		m_Facade = facade;
	}

	public void checkMonitorPasswordExistsAndPrompt(Window parent, boolean isInvokedFromSessionChangedEvent) {
		PasswordUtil.checkMonitorExistsAndPrompt(m_Facade, parent, isInvokedFromSessionChangedEvent);

	}

	public boolean isMonitorPasswordValid(String password) throws ManagementOperationFailedException, NoSuchAlgorithmException {
	    // Starts at the invalid status, but the result depends only on isMonitorPasswordValid,
	    // which stays true when locked down.
	    int passwordReturnCode = 3;
	    boolean isMonitorPasswordValid = true;

	    // if lockdown in effect then embedded array will be used and therefore password will not be needed
	    if (!m_Facade.isLockedDown()) {
	        passwordReturnCode = m_Facade.checkMonitorPasswordStatus(password);

	        isMonitorPasswordValid = true;
	        
	        // status 3 means the password is not valid; 4 and 0 accept only an empty password
	        if (passwordReturnCode == 3) isMonitorPasswordValid = false;
	        else if (passwordReturnCode == 4 || passwordReturnCode == 0) isMonitorPasswordValid = password.isEmpty() == true ? true : false;
	    }
		
		return isMonitorPasswordValid;
	}

	public boolean isAdminPasswordValid(String password) throws ManagementOperationFailedException {
	    // Saved so the finally block can put back the caller's dialog setting.
	    boolean isShowPasswordDialog = m_Facade.isShowPasswordDialog();

	    boolean isAdminPasswordValid = false;
	    
        // The backup must come before specifyPassword, because restorePassword in the finally
        // block returns the facade to the password it held before this check.
        m_Facade.backUpPassword();
        m_Facade.specifyPassword(password);
        // The dialog stays off only while validating; the finally block restores the saved flag.
        m_Facade.setShowPasswordDialog(false);

        try {
            //Verifying the Password using jal
            m_Facade.validatePassword();

            isAdminPasswordValid = true;
        } catch (ManagementOperationFailedException e) {
            // these return codes decide validity instead of failing; any other is rethrown
            if (e.getJALReturnCode().getValue() == 30) {
                isAdminPasswordValid = false;
            } else if (e.getJALReturnCode().getValue() == 101 ) {
                if (password.isEmpty() == true) {
                    isAdminPasswordValid = true;
                } else {
                    isAdminPasswordValid = false;
                }
            } else if (e.getJALReturnCode().getValue() == 218 && password.isEmpty() == true) {
                isAdminPasswordValid = false;
            } else throw e;
        } finally {
            // Runs on success, on the handled codes and on a rethrown exception alike, so the
            // candidate password never stays in the facade.
            m_Facade.restorePassword();
            m_Facade.setShowPasswordDialog(isShowPasswordDialog);
        }

		return isAdminPasswordValid;
	}
	
    public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone) {
        m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);
    }
    public boolean isWeakPasswordAndNonDataRetention(){
        return PasswordUtil.isWeakPasswordAndNonDataRetention();
    }
}
