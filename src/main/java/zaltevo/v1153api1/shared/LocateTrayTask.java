/*
 * Background task for locating trays. performOp passes the Locate's m_TrayRefs, one ref per
 * selected tray, to the facade's tray identification; the refs must be filled before the task
 * starts.
 */
package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;

class LocateTrayTask extends BackgroundTask
{
    private final Locate locate;

    LocateTrayTask(
        Locate locate,
        BackgroundTaskComplete topLevelObject )
            throws ManagementOperationFailedException
    {
        super(topLevelObject);
        this.locate = locate;
    }

    public void performOp() throws ManagementOperationFailedException
    {
        locate.m_StorageArrayFacade.startTrayIdentification(locate.m_TrayRefs);
    }
}
