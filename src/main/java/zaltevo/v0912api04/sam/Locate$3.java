package zaltevo.v0912api04.sam;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class Locate$3 extends BackgroundTask
	
	{
	private final Locate locate; // enclosing Locate instance
	
	Locate$3(Locate owner, BackgroundTaskComplete btc)
		{
		super(btc);
		
		locate = owner;
		}
	
	public void performOp() throws ManagementOperationFailedException
		{
		// channel ids are shown 1-based, the facade expects 0-based
		locate.m_StorageArrayFacade.startChannelIdentification(locate.m_CurrentChannelId-1);
		}
	}
