package zaltevo.v1153api1.sam.rlsdata;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 * Background task of RLSDiagDialog's Run button: gathers the RLS data and fills the table.
 */
class RLSDiagDialogClosure2 extends BackgroundTask
{
    private final RLSDiagDialog dialog;

    RLSDiagDialogClosure2(RLSDiagDialog dialog, BackgroundTaskComplete callbackObject)
    {
        super(callbackObject);
        this.dialog = dialog;
    }

    public void performOp() throws ManagementOperationFailedException
    {
        dialog.getRLSResults();
        dialog.updateTable();
    }
}
