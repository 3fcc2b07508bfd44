package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

/**
 * ReviveDriveTask is the object that represents the work done to 'revive a drive'.
 */
class ReviveDriveTask extends BackgroundTask
{
    private final SelectionEvent currentEvent;
    private final DriveMenuHandler handler;
    ReviveDriveTask(DriveMenuHandler h, SelectionEvent e, BackgroundTaskComplete p)
    {
        super(p);
        handler = h;
        currentEvent = e;
    }
    public void performOp() throws ManagementOperationFailedException
    {
        for (int i=0; i<currentEvent.getDrives().length; i++)
            handler.m_Facade.setDriveToOptimal(currentEvent.getDrives()[i]);
    }
}
