/*
 * Declares what a settings tab must offer: validating its data, detecting changes, committing
 * them, resetting the dialog, and supplying a help string.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;

public interface ISCSISettingsTab
{
    void performCommitAction() throws ManagementOperationFailedException;

    boolean isDataValid(boolean implicit);

    boolean hasDataChanged();

    void resetDialog();

    String getHelpString();
}
