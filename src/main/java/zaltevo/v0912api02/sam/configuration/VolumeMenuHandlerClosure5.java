package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * <p>The purpose of this class is to change the role of the mirror with
 * the flag passed to roleChangeMirror set to true; a failure with
 * return code 166 is ignored.</p>
 */
class VolumeMenuHandlerClosure5
    extends BackgroundTask
{
    //Data Members///////////////////////////////////////////////////////////

    private final VolumeMenuHandler handler;
    //Constructors///////////////////////////////////////////////////////////
    VolumeMenuHandlerClosure5(VolumeMenuHandler handler, BackgroundTaskComplete parent)
    {
        super(parent);
        this.handler = handler;
    }

    //Operations/////////////////////////////////////////////////////////////
    public void performOp()
        throws ManagementOperationFailedException
    {
        try
        {
            this.handler.m_Facade.roleChangeMirror (this.handler.m_MirrorInfo, this.handler.m_ToRole, true);
        }
        catch (ManagementOperationFailedException exc)
        {
            if (exc.getJALReturnCode ().getValue () != 166)
            {
                throw exc;
            }
        }
    }
}
