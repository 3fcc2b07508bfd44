/*
 * Implements DualPasswordService on top of a StorageArrayFacade. The monitor check maps the
 * facade's password status code to a boolean. The admin check temporarily swaps the candidate into
 * the facade, validates it and always restores the previous password and prompt setting.
 */
package zaltevo.v1130api31.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;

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
    boolean isMonitorPasswordValid = false;
    // Starts as status 3, which counts as invalid; it is replaced only when the array is not
    // locked down.
    int passwordReturnCode = 3;
    // A locked-down array is reported valid without asking the facade.
    if (!m_Facade.isLockedDown()) {
      passwordReturnCode = m_Facade.checkMonitorPasswordStatus(password);
      // Status 3 is invalid, 4 or 0 accepts only the empty password, and any other status is
      // valid. For example, status 4 with "abc" gives false and with "" gives true.
      if (passwordReturnCode == 3) {
        isMonitorPasswordValid = false;
      } else if (passwordReturnCode == 4 || passwordReturnCode == 0) {
        // without a monitor password only the empty password is accepted
        isMonitorPasswordValid = password.isEmpty() ? true : false;
      } else {
      	isMonitorPasswordValid = true;
      }
    } else {
     	isMonitorPasswordValid = true;
    }
    return isMonitorPasswordValid;
  }

  public boolean isAdminPasswordValid(String password) throws ManagementOperationFailedException {
    boolean valid = false;
    // The current prompt setting is saved so that finally can put it back.
    boolean shouldPrompt = m_Facade.isShowPasswordDialog();
    m_Facade.backUpPassword();
    m_Facade.specifyPassword(password);
    // Prompting is switched off just for the validation call below.
    m_Facade.setShowPasswordDialog(false);
    try {
      m_Facade.validatePassword();
      valid = true;
    } catch (ManagementOperationFailedException e) {
      // Return code 30 means invalid and 101 accepts only an empty password. 218 with an empty
      // password means invalid. Any other code, or 218 with a non-empty password, is rethrown.
      if (e.getJALReturnCode().getValue() == 30)
        valid = false;
      else if (e.getJALReturnCode().getValue() == 101)
        valid = password.isEmpty() ? true : false;
      else if (e.getJALReturnCode().getValue() == 218 && password.isEmpty())
        valid = false;
      else
        throw e;
    } finally {
      // This runs on success, on a handled code and on a rethrow, so the facade always gets back
      // the password it held before.
      m_Facade.restorePassword();
      m_Facade.setShowPasswordDialog(shouldPrompt);
    }
    return valid;
  }

  public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone) {
    m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);

  }

  public boolean isWeakPasswordAndNonDataRetention() {
    return PasswordUtil.isWeakPasswordAndNonDataRetention();
  }
}
