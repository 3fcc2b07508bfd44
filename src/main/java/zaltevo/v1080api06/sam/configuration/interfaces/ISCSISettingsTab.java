/*
 * Defines the calls a settings tab answers: validity and change checks, reset, a commit that may
 * fail, and a help id.
 */
package zaltevo.v1080api06.sam.configuration.interfaces;

import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;

public interface ISCSISettingsTab
{
    public void performCommitAction() throws ManagementOperationFailedException;
    public boolean isDataValid( boolean showError );
    public boolean hasDataChanged();
    public void resetDialog();
    public String getHelpString();
}
