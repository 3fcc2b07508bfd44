/*
 * Background task that starts identification of the owner's m_VolumeGroupInfo, which is read when
 * the task runs and so must be assigned before start() is called.
 */
package zaltevo.v0912api04.sam;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class Locate$5 extends BackgroundTask
	
	{
	private final Locate locate; // enclosing Locate instance
	
	Locate$5(Locate owner, BackgroundTaskComplete btc)
		{
		super(btc);
		
		locate = owner;
		}
	
	public void performOp() throws ManagementOperationFailedException
		{
		locate.m_StorageArrayFacade.startVGIdentification(locate.m_VolumeGroupInfo);
		}
	}
