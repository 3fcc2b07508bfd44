/*
 * Starts changing a volume's segment size to the handler's m_SegmentSize as a BackgroundTask.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure3 extends BackgroundTask {
    /**
     * The volume is fixed at construction, while m_SegmentSize is read from the handler only when
     * performOp runs, so a later change to it still takes effect.
     */
    VolumeMenuHandlerClosure3(VolumeMenuHandler handler, VolumeInfo volume, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
        this.volume = volume;
    }

    public void performOp() throws ManagementOperationFailedException {
        this.handler.m_Facade.startVolumeSegmentSizing(this.handler.m_SegmentSize, volume);
    }

    private final VolumeMenuHandler handler;
    private final VolumeInfo volume;
}
