package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;

/**
 * ISCSISettingsTab is a common interface implemented by all iSCSI tab
 * panels that have values that can be changed by the user.
 * An example of an iSCSI tab would be the iSCSI settings tab where the
 * End User can change values like Chap enabled and mutual chap
 */
public interface ISCSISettingsTab
{
    /**
     * performCommitAction is where the tab will set the values that the user set or
     * changed in the tab to the storage array.
     * 
     * @throws ManagementOperationFailedException
     */
    public void performCommitAction() throws ManagementOperationFailedException;

    /**
     * isDataValid will check whether all the values that the End
     * User updated or changed are valid before being sent to the
     * storage array
     * 
     * @returns True if the data are valid
     */
    public boolean isDataValid(boolean finishCalled);

    /**
     * hasDataChanged will check whether the user has changed values
     * on the tab
     * 
     * @returns True if the user changes values on the tab
     */
    public boolean hasDataChanged();
    
    /**
     * Returns the help string for the dialog
     * 
     * @return the help string.
     */
    public abstract String getHelpString();

    /**
     * Resets the dialog back to saved state
     */
    void resetDialog();
}
