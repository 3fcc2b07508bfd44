/*
 * Background task that makes the forced mirror role change through the handler's facade, with the
 * mirror and target role read from the handler when performOp runs.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

class VolumeMenuHandlerClosure5 extends BackgroundTask {

     VolumeMenuHandlerClosure5(VolumeMenuHandler volumemenuhandler, BackgroundTaskComplete backgroundtaskcomplete) {
        super(backgroundtaskcomplete);
		handler = volumemenuhandler;

    }

    public  void performOp() throws ManagementOperationFailedException {
        // A failure with return code 166 is swallowed, so performOp returns normally; any other
        // code is rethrown unchanged.
        try
        {
            handler.m_Facade.roleChangeMirror(handler.m_MirrorInfo, handler.m_ToRole, true);
        }
        catch(ManagementOperationFailedException m)
        {
            // Return code 166 is tolerated for the forced role change
            if(m.getJALReturnCode().getValue() != 166)
                throw m;
        }
    }

	private final VolumeMenuHandler handler;
}
