/*
 * A background task that asks for a mirror role change with the flag set to true. It treats one
 * particular failure code as success and passes every other failure on.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.symbol.ReturnCode;

class VolumeMenuHandlerClosure5 extends BackgroundTask
{
    private final VolumeMenuHandler handler;

    public void performOp() throws ManagementOperationFailedException
    {
        // A failure is caught only to look at its return code.
        try
        {
            // The mirror info and target role are read from the handler when the task runs.
            handler.m_Facade.roleChangeMirror(handler.m_MirrorInfo, handler.m_ToRole, true);
        }
        catch(ManagementOperationFailedException e)
        {
            // Return code 166 is tolerated for a forced role change
            if(e.getJALReturnCode().getValue() != ReturnCode.RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL)
                throw e;
        }
    }

    /**
     * The completion callback passed in receives the result, including the case where the
     * tolerated code was swallowed.
     */
    VolumeMenuHandlerClosure5(VolumeMenuHandler handler, BackgroundTaskComplete complete) throws ManagementOperationFailedException
    {
        super(complete);
        this.handler = handler;
    }
}
