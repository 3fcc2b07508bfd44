/*
 * Background task that starts segment sizing on one volume through the handler's facade, using the
 * handler's segment size.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure3 extends BackgroundTask {

     VolumeMenuHandlerClosure3(VolumeMenuHandler volumemenuhandler, VolumeInfo volumeinfo, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumemenuhandler;
		// The volume is fixed here at construction, while the segment size is read from the
		// handler only when performOp runs.
		volume = volumeinfo;

    }

    public  void performOp() throws ManagementOperationFailedException {
        handler.m_Facade.startVolumeSegmentSizing(handler.m_SegmentSize, volume);
    }

	private final VolumeInfo volume;
	private final VolumeMenuHandler handler;
}
