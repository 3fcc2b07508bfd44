package zaltevo.v1153api1.sam;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 * Asynchronous stop identification. Stops all the lights that have
 * been turned on.
 * 
 */
class Locate$8 extends BackgroundTask {
    private final Locate locate;

    Locate$8(Locate locate, BackgroundTaskComplete callback) {
        super(callback);
        this.locate = locate;
    }

    public void performOp() throws ManagementOperationFailedException {
        locate.m_StorageArrayFacade.stopIdentification();
    }
}
