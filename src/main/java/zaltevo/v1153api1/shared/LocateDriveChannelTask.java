/*
 * Background task for locating a drive channel. performOp passes the Locate's m_CurrentChannelId
 * to the facade's channel identification, reading it only when run, so it must be set before
 * starting.
 */
package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;

class LocateDriveChannelTask extends BackgroundTask
{
    private final Locate locate;

    LocateDriveChannelTask(
        Locate locate,
        BackgroundTaskComplete topLevelObject )
            throws ManagementOperationFailedException
    {
        super(topLevelObject);
        this.locate = locate;
    }

    public void performOp() throws ManagementOperationFailedException
    {
        locate.m_StorageArrayFacade.startChannelIdentification(locate.m_CurrentChannelId);
    }
}
