package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

/**
 * FailDriveTask is the object that represents the work done to 'fail a drive'.
 */
class FailDriveTask extends BackgroundTask
{
    private final SelectionEvent         currentEvent;
    private final DriveMenuHandler handler;
    FailDriveTask(DriveMenuHandler h, SelectionEvent e, BackgroundTaskComplete p)
    {
        super(p);
        handler = h;
        currentEvent = e;
    }
    public void performOp() throws ManagementOperationFailedException
    {
        for (int i=0; i<currentEvent.getDrives().length; i++)
            handler.m_Facade.setDriveToFailed(currentEvent.getDrives()[i]);
    }
}
