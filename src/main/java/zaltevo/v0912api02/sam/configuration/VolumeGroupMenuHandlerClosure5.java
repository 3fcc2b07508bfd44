/*
 * Background task that takes the volume group in the handler's saved selection offline through the
 * handler's storage-array facade, like the online task except for the facade call.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * <p>The purpose of this file is to setup offline volume group.</p>
 */
class VolumeGroupMenuHandlerClosure5
    extends BackgroundTask
{
    //Data Members///////////////////////////////////////////////////////////
    private final VolumeGroupMenuHandler handler;

    //Constructors///////////////////////////////////////////////////////////
    VolumeGroupMenuHandlerClosure5(VolumeGroupMenuHandler handler, BackgroundTaskComplete parent)
    {
        super(parent);
        this.handler = handler;
    }

    //Operations/////////////////////////////////////////////////////////////

    public void performOp()
        throws ManagementOperationFailedException
    {
        // The saved event must be a SelectionEvent or the cast throws ClassCastException. A
        // ManagementOperationFailedException from the facade is not caught and leaves performOp.
        this.handler.m_StorageArrayFacade.setVolumeGroupToOffline(((SelectionEvent)this.handler.getSavedSelectionEvent()).getVolumeGroup());
    }
}
