/*
 * Same mirror role change as the task that passes false, but with the flag set to true and with
 * one facade return code treated as success.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure5 extends BackgroundTask
{
    private final VolumeMenuHandler handler;

    VolumeMenuHandlerClosure5(VolumeMenuHandler handler, BackgroundTaskComplete complete)
    {
        super( complete);
        this.handler = handler;
    }

    public void performOp()
        throws ManagementOperationFailedException
        {
                try  {
                    // The mirror and the target role come from the handler when performOp runs.
                    handler.m_Facade.roleChangeMirror( handler.m_MirrorInfo, handler.m_ToRole, true);
                }
		catch (ManagementOperationFailedException expected)
		    {
			// return code 166 is ignored; anything else is rethrown
			if(expected.getJALReturnCode().getValue()!= 166)
			    throw expected;

		    }
        }


}
