package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * <p>The purpose of this class is to assign the volume owner in a
 * parallel task which can be executed in the background of application window.</p>
 */
class VolumeMenuHandlerClosure2
    extends BackgroundTask
{
    //Data Members///////////////////////////////////////////////////////////
    private final VolumeMenuHandler handler;
    //Constructors///////////////////////////////////////////////////////////
    VolumeMenuHandlerClosure2(VolumeMenuHandler handler, BackgroundTaskComplete parent)
    {
        super(parent);
        this.handler = handler;
    }

    //Operations/////////////////////////////////////////////////////////////

    public void performOp()
        throws ManagementOperationFailedException
    {
        this.handler.m_Facade.assignVolumeOwnership(((SelectionEvent)this.handler.getSavedSelectionEvent()).getVolume(),
                                                    this.handler.m_NewVolumeOwner);
    }
}
