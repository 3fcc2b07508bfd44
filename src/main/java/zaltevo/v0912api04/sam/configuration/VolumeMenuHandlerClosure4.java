/*
 * Background task that changes a mirror's role through the handler's facade, using the mirror and
 * target role held on the handler when performOp runs.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure4 extends BackgroundTask {

     VolumeMenuHandlerClosure4(VolumeMenuHandler volumemenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumemenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        // Passing false sets this apart from the variant that passes true and tolerates return
        // code 166.
        handler.m_Facade.roleChangeMirror(handler.m_MirrorInfo, handler.m_ToRole, false);
    }

	private final VolumeMenuHandler handler;
}
