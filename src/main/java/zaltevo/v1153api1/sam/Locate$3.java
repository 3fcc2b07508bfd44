/*
 * Starts identification of one channel as a background task, passing the callback to
 * BackgroundTask and Locate's current channel id to its facade.
 */
package zaltevo.v1153api1.sam;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 * Locate a particular drive channel
 * 
 */
class Locate$3 extends BackgroundTask {
    private final Locate locate;

    Locate$3(Locate locate, BackgroundTaskComplete callback) {
        super(callback);
        this.locate = locate;
    }

    /**
     * Uses m_CurrentChannelId as it stands when performOp runs, not its value at construction.
     */
    public void performOp() throws ManagementOperationFailedException {
        locate.m_StorageArrayFacade.startChannelIdentification(locate.m_CurrentChannelId);
    }
}
