/*
 * Starts segment sizing for one volume fixed at construction, using the segment size held by the
 * handler, as a BackgroundTask.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure3 extends BackgroundTask
{
    /**
     * Held as passed in, so the volume acted on does not depend on the handler's state when the
     * task runs.
     */
    private final VolumeInfo volume;
    private final VolumeMenuHandler handler;

    VolumeMenuHandlerClosure3( VolumeMenuHandler handler, VolumeInfo volume, BackgroundTaskComplete complete)
    {
        super( complete);
        this.handler = handler;
        this.volume = volume; // local copy.
    }

    public void performOp()
        throws ManagementOperationFailedException
    {
        // The segment size, by contrast, is read from the handler at run time.
        handler.m_Facade.startVolumeSegmentSizing( handler.m_SegmentSize, volume);
    }


}
