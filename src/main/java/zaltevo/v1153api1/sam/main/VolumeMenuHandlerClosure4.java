/*
 * A background task that asks the facade for a mirror role change using the handler's m_MirrorInfo
 * and m_ToRole. Its flag is false, unlike the sibling task that passes true.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure4 extends BackgroundTask
{
    private final VolumeMenuHandler handler;

    public void performOp() throws ManagementOperationFailedException
    {
        // Any ManagementOperationFailedException goes straight up to the task, with no return code
        // tolerated.
        handler.m_Facade.roleChangeMirror(handler.m_MirrorInfo, handler.m_ToRole, false);
    }

    VolumeMenuHandlerClosure4(VolumeMenuHandler handler, BackgroundTaskComplete complete) throws ManagementOperationFailedException
    {
        super(complete);
        this.handler = handler;
    }
}
