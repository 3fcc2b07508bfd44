/*
 * Runs the dialog's changeNetworkConfiguration as a background task, passing the completion
 * callback to the BackgroundTask superclass.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class ChangeNetworkConfigDialogClosure5 extends BackgroundTask
{
    private final ChangeNetworkConfigDialog dialog;

    ChangeNetworkConfigDialogClosure5(ChangeNetworkConfigDialog dialog, BackgroundTaskComplete completer1)
    {
        super(completer1);
        this.dialog = dialog;
    }

    // actual operation
    public void performOp() throws ManagementOperationFailedException
    {
        // A ManagementOperationFailedException thrown here propagates out of performOp to the
        // BackgroundTask machinery.
        dialog.changeNetworkConfiguration();

    }
}
