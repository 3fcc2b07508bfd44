package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * This class is a Runnable object that is run in a background thread to do the
 * work of changing the network configuration of the storage array. It invokes
 * the changeNetworkConfiguration() method to do this.
 */
class ChangeNetworkConfigDialogClosure5 extends BackgroundTask
{
    private final ChangeNetworkConfigDialog dialog;

    /**
     * Standard constructor.
     */
    ChangeNetworkConfigDialogClosure5(ChangeNetworkConfigDialog dialog,
                      BackgroundTaskComplete listener)
    {
        super(listener);
        this.dialog = dialog;
    }

    /**
     * Invokes the code to do the real work.
     * @throws ManagementOperationFailedException if the change fails
     */
    public void performOp() throws ManagementOperationFailedException
    {
        dialog.changeNetworkConfiguration();
    }
}
