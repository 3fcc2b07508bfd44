/*
 * A background task that starts resizing the segments of one volume to the handler's
 * m_SegmentSize, through the facade. The BackgroundTaskComplete passed in is told the result.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure3 extends BackgroundTask
{
    private final VolumeInfo volume;
    private final VolumeMenuHandler handler;

    public void performOp() throws ManagementOperationFailedException
    {
        // The volume is fixed when the task is built, but the segment size is read from the
        // handler only when the task runs.
        handler.m_Facade.startVolumeSegmentSizing(handler.m_SegmentSize, volume);
    }

    VolumeMenuHandlerClosure3(VolumeMenuHandler handler, BackgroundTaskComplete complete, VolumeInfo volume) throws ManagementOperationFailedException
    {
        super(complete);
        this.handler = handler;
        this.volume = volume;
    }
}
