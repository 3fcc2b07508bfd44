/*
 * Background task that starts a format on every volume in the handler's m_Volumes array, with one
 * facade call per volume and a half-second pause after each.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * <p>The purpose of this file is to format volumes of volume group.</p>
 */
class VolumeGroupMenuHandlerClosure6
    extends BackgroundTask
{
    //Data Members///////////////////////////////////////////////////////////
    private final VolumeGroupMenuHandler handler;

    //Constructors///////////////////////////////////////////////////////////
    VolumeGroupMenuHandlerClosure6 (VolumeGroupMenuHandler handler, BackgroundTaskComplete parent)
    {
        super(parent);
        this.handler = handler;
    }

    //Operations/////////////////////////////////////////////////////////////

    public void performOp()
        throws ManagementOperationFailedException
    {
        // Volumes are handled in array order, and an empty array makes no calls. If a start fails,
        // the exception ends the loop, so later volumes are never started.
        for (int ii = 0; ii < this.handler.m_Volumes.length; ii++)
        {
            this.handler.m_StorageArrayFacade.startVolumeFormat(this.handler.m_Volumes[ii]);

            try
            {
                // The pause also follows the last volume, so three volumes give three starts and
                // about 1.5 seconds of pauses.
                Thread.sleep(500);
            }
            catch (InterruptedException exc)
            {
            }
        }
    }
}
