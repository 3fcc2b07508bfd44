/*
 * Background task that sets the owner's m_ControllerInfo controller to failed through the owner's
 * m_Facade. The qualified owner.super call binds the inner adapter superclass to the owner
 * instance and hands it the frame and facade arguments.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.awt.Window;

class RecoveryGuruEditorPaneClosure extends RecoveryGuruEditorPane.RecoveryGuruBackgroundTaskAdapter {

    private final RecoveryGuruEditorPane owner;

    RecoveryGuruEditorPaneClosure(RecoveryGuruEditorPane owner, Window frame, StorageArrayFacade facade) throws ManagementOperationFailedException {

        owner.super(frame, facade);
        this.owner = owner;
    }

    public void performOp() throws ManagementOperationFailedException {
        owner.m_Facade.setControllerToFailed(this.owner.m_ControllerInfo);
    }

}
