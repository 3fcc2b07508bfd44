/*
 * Changes the role of the handler's mirror to the handler's target role through the facade, as a
 * BackgroundTask.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure4 extends BackgroundTask
{
    private final VolumeMenuHandler handler;

    VolumeMenuHandlerClosure4(VolumeMenuHandler handler, BackgroundTaskComplete complete)
    {
        super( complete);
        this.handler = handler;
    }

    public void performOp()
        throws ManagementOperationFailedException
        {
            // The flag is false here, while the other role-change task passes true and tolerates
            // one return code; here every failure is thrown.
            handler.m_Facade.roleChangeMirror( handler.m_MirrorInfo, handler.m_ToRole, false);

        }


}
