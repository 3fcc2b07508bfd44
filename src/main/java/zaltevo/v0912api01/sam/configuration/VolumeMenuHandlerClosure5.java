/*
 * Makes the same mirror role change as VolumeMenuHandlerClosure4, but with the final flag true,
 * and checks the return code of any failure.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure5 extends BackgroundTask {
    VolumeMenuHandlerClosure5(VolumeMenuHandler handler, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
	// When the tolerated code is caught, performOp returns normally as if the call had succeeded;
	// for example a value of 165 still leaves performOp by the rethrow.
	try {
            VolumeMenuHandler owner = this.handler;
            owner.m_Facade.roleChangeMirror(owner.m_MirrorInfo, owner.m_ToRole, true);
	} catch (ManagementOperationFailedException me) {
            // Return code 166 is tolerated; any other failure is rethrown
            if (me.getJALReturnCode().getValue() != 166)
            throw me;
        }
    }

    private final VolumeMenuHandler handler;
}
