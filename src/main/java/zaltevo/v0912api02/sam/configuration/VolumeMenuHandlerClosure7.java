/*
 * Background task that disables the snapshot in the handler's saved selection with a single call
 * on the handler's facade, without any recreate step.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * <p>The purpose of this class is to disable snapshot of volume.</p>
 */
class VolumeMenuHandlerClosure7
    extends BackgroundTask
{
    //Data Members///////////////////////////////////////////////////////////
    private final VolumeMenuHandler handler;

    //Constructors///////////////////////////////////////////////////////////
    VolumeMenuHandlerClosure7 (VolumeMenuHandler handler, BackgroundTaskComplete parent)
    {
        super(parent);
        this.handler = handler;
    }

    //Operations/////////////////////////////////////////////////////////////

    public void performOp()
        throws ManagementOperationFailedException
    {
        // The snapshot is read from the saved event when performOp runs. An event that is not a
        // SelectionEvent throws ClassCastException, and facade failures leave performOp uncaught.
        this.handler.m_Facade.disableSnapshot(((SelectionEvent)this.handler.getSavedSelectionEvent()).getSnapshot());
    }
}
