/*
 * Background task that starts reconstruction on each selected drive through the handler's facade.
 * The completion callback goes to BackgroundTask. performOp walks the drives in order and stops at
 * the first ManagementOperationFailedException, so later drives are not started.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 *	ReconstructDriveTask is the object that represents the Reconstruction
 *  of a drive, run in the background.
 */
class ReconstructDriveTask extends BackgroundTask
{
    private final SelectionEvent currentEvent;
    private final DriveMenuHandler handler;
    ReconstructDriveTask(DriveMenuHandler h, SelectionEvent e, BackgroundTaskComplete p)
    {
        super(p);
        handler = h;
        currentEvent = e;
    }
    public void performOp() throws ManagementOperationFailedException
    {
        for (int i=0; i<currentEvent.getDrives().length; i++)
            handler.m_Facade.startDriveReconstruction(currentEvent.getDrives()[i]);
    }
}
