package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * <p>The purpose of this class is to perform segment sizing as a parallel
 * task which can be executed in the background of application window.</p>
 */
class VolumeMenuHandlerClosure3
    extends BackgroundTask
{
    private final VolumeInfo volume;

    //Data Members///////////////////////////////////////////////////////////
    private final VolumeMenuHandler handler;

    //Constructors///////////////////////////////////////////////////////////

    VolumeMenuHandlerClosure3 (VolumeMenuHandler handler, VolumeInfo volume, BackgroundTaskComplete parent)
    {
        super(parent);
        this.handler = handler;
        this.volume = volume;
    }

        //Operations/////////////////////////////////////////////////////////////

    public void performOp()
        throws ManagementOperationFailedException
    {
        int segmentSize = this.handler.m_SegmentSize;
        this.handler.m_Facade.startVolumeSegmentSizing (segmentSize, volume);
    }
}
