package zaltevo.v0914api00.sam;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;

/**
 * Stop all indications
 * 
 */
class Locate$7 extends BackgroundTask {
    private final Locate locate;

    Locate$7(Locate locate, BackgroundTaskComplete callback) {
        super(callback);
        this.locate = locate;
    }

    public void performOp() throws ManagementOperationFailedException {
        locate.m_StorageArrayFacade.stopIdentification();
    }
}
