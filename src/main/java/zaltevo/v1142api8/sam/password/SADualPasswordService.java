/*
 * Answers password checks for a storage array by delegating to one shared StorageArrayFacade and
 * to PasswordUtil. isMonitorPasswordValid turns a numeric status from the facade into a boolean.
 * isAdminPasswordValid temporarily puts the candidate password into the facade, validates it, and
 * restores the facade's earlier password and dialog flag in a finally block. Because the facade's
 * password state is changed and then restored, callers see it unchanged once the method returns or
 * throws.
 */
package zaltevo.v1142api8.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.security.NoSuchAlgorithmException;

public class SADualPasswordService implements DualPasswordService
{
    /**
     * Set once by the constructor; every method reads or changes state on this same facade.
     */
    StorageArrayFacade m_Facade;
    
    /**
     * Constructs an instance of this class.
     */    
    public SADualPasswordService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }
    
    public void checkMonitorPasswordExistsAndPrompt(Window parent, boolean isInvokedFromSessionChangedEvent)
    {
        PasswordUtil.checkMonitorExistsAndPrompt(m_Facade, parent, isInvokedFromSessionChangedEvent);
    }

    public boolean isMonitorPasswordValid( String password ) throws ManagementOperationFailedException, NoSuchAlgorithmException    {
        int passwordReturnCode = 3; //dummy return

        // A locked-down facade accepts any password without asking for a status.
        if (m_Facade.isLockedDown()) {
            return true;
        }

        passwordReturnCode = m_Facade.checkMonitorPasswordStatus(password);
        boolean isMonitorPasswordValid = true;
        // Status 3 gives false; 4 or 0 give true only for an empty password; any other status
        // gives true. For example, status 0 with "" returns true, but with "abc" returns false.
        if (passwordReturnCode == 3) {
            isMonitorPasswordValid = false;
        } else if (passwordReturnCode == 4 || passwordReturnCode == 0) {           
            return password.isEmpty();
        }
        return isMonitorPasswordValid;
    }

    public boolean isAdminPasswordValid(String password) throws ManagementOperationFailedException
    {
        // Captured before it is overwritten so the finally block can put it back.
        boolean isShowPasswordDialog = m_Facade.isShowPasswordDialog();
        // The backup must come before specifyPassword so that restorePassword returns the facade
        // to the password it held before this call.
        m_Facade.backUpPassword();
        m_Facade.specifyPassword(password);
        // Keeps the dialog from showing while the candidate password is validated.
        m_Facade.setShowPasswordDialog(false);               

        try
        {
            m_Facade.validatePassword();
        }catch(ManagementOperationFailedException e){
            // Return code 30 gives false, and 101 gives true only for an empty password. Code 218
            // with an empty password gives false. Any other case, including 218 with a non-empty
            // password, is rethrown. The finally block runs on every one of these paths.
            if(e.getJALReturnCode().getValue() == 30){
                return false;
            }else if(e.getJALReturnCode().getValue() == 101){
                if(password.isEmpty()){
                    return true;
                }else{
                    return false;
                }
            }else if(e.getJALReturnCode().getValue() == 218 && password.isEmpty()){
                return false;
            }else{
                throw e;
            }
        }finally{
            // restore the facade's previous password state
            m_Facade.restorePassword();
            m_Facade.setShowPasswordDialog(isShowPasswordDialog);
        }

        // Reached only when validatePassword throws nothing.
        return true;
    }
    
    public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone)
    {
        m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);
    }
    
    /**
     * Determines whether the password is weak and the profile is non-data retention.
     * 
     * @return a boolean concerning above conditions
     */
	@Override
	public boolean isWeakPasswordAndNonDataRetention() {
		return PasswordUtil.isWeakPasswordAndNonDataRetention();
	}
}
