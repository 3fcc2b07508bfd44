package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * <p>The purpose of this class is to change the role of the mirror with
 * the flag passed to roleChangeMirror set to false.</p>
 */
class VolumeMenuHandlerClosure4
    extends BackgroundTask
{
    //Data Members///////////////////////////////////////////////////////////
    private final VolumeMenuHandler handler;
    //Constructors///////////////////////////////////////////////////////////
    VolumeMenuHandlerClosure4(VolumeMenuHandler handler, BackgroundTaskComplete parent)
    {
        super(parent);
        this.handler = handler;
    }

    //Operations/////////////////////////////////////////////////////////////

    public void performOp()
        throws ManagementOperationFailedException
    {
        this.handler.m_Facade.roleChangeMirror(this.handler.m_MirrorInfo, this.handler.m_ToRole, false);
    }
}
