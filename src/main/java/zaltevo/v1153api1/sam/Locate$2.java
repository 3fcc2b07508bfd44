/*
 * Starts identification of the drives held by the owning Locate as a background task, with the
 * completion callback passed up to BackgroundTask.
 */
package zaltevo.v1153api1.sam;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 * Locate a particular drive
 * 
 */
class Locate$2 extends BackgroundTask {
    private final Locate locate;

    Locate$2(Locate locate, BackgroundTaskComplete callback) {
        super(callback);
        this.locate = locate;
    }

    /**
     * Reads m_DriveInfos when performOp runs, not when the task is built, so later changes to it
     * are seen.
     */
    public void performOp() throws ManagementOperationFailedException {
        locate.m_StorageArrayFacade.startDriveIdentification(locate.m_DriveInfos);
    }
}
