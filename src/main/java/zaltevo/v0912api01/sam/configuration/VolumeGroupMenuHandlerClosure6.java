/*
 * Starts a format on each volume in the handler's m_Volumes array as a BackgroundTask, sending one
 * facade request at a time with a pause after each.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeGroupMenuHandlerClosure6 extends BackgroundTask {
    VolumeGroupMenuHandlerClosure6(VolumeGroupMenuHandler handler, BackgroundTaskComplete complete) {
        super(complete);
        this.handler = handler;
    }

    public void performOp() throws ManagementOperationFailedException {
        // An empty array sends no request; if any request throws, the loop ends there and later
        // volumes are not formatted.
        for (int i = 0; i < this.handler.m_Volumes.length; i++) {
            this.handler.m_StorageArrayFacade.startVolumeFormat(this.handler.m_Volumes[i]);
            // Short pause between successive format requests
            try {
                // With three volumes the loop sleeps three times, about 1.5 seconds in all,
                // including after the last request; an interrupt only ends the current pause and
                // the loop goes on.
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private final VolumeGroupMenuHandler handler;
}
