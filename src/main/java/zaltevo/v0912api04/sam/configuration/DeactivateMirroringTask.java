/*
 * Runs the facade's deactivateMirroring call as a BackgroundTask, which the menu handler builds
 * after the user answers the deactivate-mirroring confirmation box, using that box as its
 * completion notifier.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class DeactivateMirroringTask
extends BackgroundTask
{
	private final StorageArrayMenuHandler handler;
	
	DeactivateMirroringTask(final StorageArrayMenuHandler handler, final BackgroundTaskComplete completionNotifier)
	{
		super(completionNotifier);
		
		this.handler = handler;
	}
	
	public void performOp()
	throws ManagementOperationFailedException
	{
		// Any ManagementOperationFailedException from the facade is left to the caller.
		handler.m_StorageArrayFacade.deactivateMirroring();
	}
}
