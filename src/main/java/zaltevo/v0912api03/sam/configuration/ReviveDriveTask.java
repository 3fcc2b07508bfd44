/*
 * Background task that sets each drive in the saved selection back to optimal through the
 * handler's facade. It starts after the revive confirmation, with the handler as completion
 * callback.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

class ReviveDriveTask
extends BackgroundTask
{
	private final SelectionEvent currentEvent;
	private final DriveMenuHandler driveMenuHandler;

	ReviveDriveTask(final DriveMenuHandler driveMenuHandler
           ,final SelectionEvent currentEvent
           ,final BackgroundTaskComplete bropTaskComplete)
	{
		super(bropTaskComplete);
        this.driveMenuHandler = driveMenuHandler;
        this.currentEvent = currentEvent;
	}

	public void performOp() throws ManagementOperationFailedException
	{
        // Drives are processed in selection order; an exception from any call ends the loop, so
        // the remaining drives are left unrevived.
        for (int i = 0; i < currentEvent.getDrives().length; i++)
            driveMenuHandler.m_Facade.setDriveToOptimal(currentEvent.getDrives()[i]);
	}
}
