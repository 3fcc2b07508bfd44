/*
 * Background task that applies the dialog's port changes through changePortsConfiguration and, on
 * success, calls the dialog's done method.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

/**
 * Background task that applies the changed port configuration.
 */

class ChangeNetworkConfigDialogClosure2
        extends BackgroundTaskAdapter {
    private final ChangeNetworkConfigDialog dialog;

    ChangeNetworkConfigDialogClosure2(ChangeNetworkConfigDialog dialog,
                                      Window window)
            throws ManagementOperationFailedException {
        super(window);
        this.dialog = dialog;
    }

    public void performOp()
            throws ManagementOperationFailedException {
        this.dialog.changePortsConfiguration();
    }

    /**
     * No action is taken here on passwordCancel.
     */
    public void passwordCancel() {
    }

    public void success() {
        this.dialog.done();
    }

    /**
     * Nothing here closes the dialog or calls done when the operation fails.
     */
    public void handleException(Exception e) {
    }
}
