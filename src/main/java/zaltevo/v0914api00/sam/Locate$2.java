package zaltevo.v0914api00.sam;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;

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

    public void performOp() throws ManagementOperationFailedException {
        locate.m_StorageArrayFacade.startDriveIdentification(locate.m_DriveInfos);
    }
}
