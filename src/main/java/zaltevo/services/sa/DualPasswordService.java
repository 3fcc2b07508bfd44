package zaltevo.services.sa;

import java.awt.Window;

/**
 * Checks the two passwords of a storage array: the administrator password
 * (for changes) and the monitor password (for viewing).
 */
public interface DualPasswordService
{
    /**
     * Prompts for the monitor password if the array has one.
     *
     * @param parent the parent window of the prompt
     * @param isInvokedFromSessionChangedEvent true if a session time-out asks
     */
    public void checkMonitorPasswordExistsAndPrompt(Window parent, boolean isInvokedFromSessionChangedEvent);

    /**
     * @param password the password to check
     * @return true if the password is the array's monitor password
     * @throws Exception if the array cannot be asked
     */
    public boolean isMonitorPasswordValid(String password) throws Exception;

    /**
     * @param password the password to check
     * @return true if the password is the array's administrator password
     * @throws Exception if the array cannot be asked
     */
    public boolean isAdminPasswordValid(String password) throws Exception;

    /**
     * Records whether the monitor password was already checked in this session.
     */
    public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone);

    /**
     * @return true if weak (empty) passwords are allowed and the array keeps no data retention
     */
    public boolean isWeakPasswordAndNonDataRetention();
}
