package zaltevo.v1015api00.shared;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;

class StopAllIndicationsTask extends BackgroundTask
{
    private final Locate locate;

    StopAllIndicationsTask(
        Locate locate,
        BackgroundTaskComplete topLevelObject )
            throws ManagementOperationFailedException
    {
        super(topLevelObject);
        this.locate = locate;
    }

    public void performOp() throws ManagementOperationFailedException
    {
        locate.m_StorageArrayFacade.stopIdentification();
    }
}
