package zaltevo.v1153api1.sam.rlsdata;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 * Background task of RLSDiagDialog's Set Baseline button: makes the current RLS counts the baseline.
 */
class RLSDiagDialogClosure3 extends BackgroundTask
{
    private final RLSDiagDialog dialog;

    RLSDiagDialogClosure3(RLSDiagDialog dialog, BackgroundTaskComplete callbackObject)
    {
        super(callbackObject);
        this.dialog = dialog;
    }

    public void performOp() throws ManagementOperationFailedException
    {
        dialog.m_Facade.setReadLinkStatusBaseline();
    }
}
