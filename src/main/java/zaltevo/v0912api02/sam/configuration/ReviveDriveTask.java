/*
 * Sets each drive in the selection event to optimal through the handler's facade, in selection
 * order. The BackgroundTaskComplete passed in receives completion or failure.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

class ReviveDriveTask 
	extends BackgroundTask
{
	private final SelectionEvent currentEvent;
    private final DriveMenuHandler handler;
    
	ReviveDriveTask(DriveMenuHandler handler, 
            SelectionEvent event, 
            BackgroundTaskComplete bgtc)
	{
        super(bgtc);
        this.handler = handler;
		currentEvent = event;
	}
	
	public void performOp() throws ManagementOperationFailedException
	{
        // An exception on one drive stops the loop, so the drives after it are left unchanged.
        for (int i = 0; i < currentEvent.getDrives().length; i++)
        {
            handler.m_Facade.setDriveToOptimal(
                currentEvent.getDrives()[i]);
        }        
	}
}
