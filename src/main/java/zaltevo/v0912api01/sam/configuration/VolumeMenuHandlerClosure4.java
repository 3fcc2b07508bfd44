/*
 * Changes a mirror's role as a BackgroundTask, passing the handler's m_MirrorInfo and m_ToRole to
 * the facade with the final flag false.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure4 extends BackgroundTask {
    VolumeMenuHandlerClosure4(VolumeMenuHandler handler, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
        VolumeMenuHandler owner = this.handler;
        // Any failure propagates; VolumeMenuHandlerClosure5 makes the same call with true and
        // tolerates one return code.
        owner.m_Facade.roleChangeMirror(owner.m_MirrorInfo, owner.m_ToRole, false);
    }

    private final VolumeMenuHandler handler;
}
