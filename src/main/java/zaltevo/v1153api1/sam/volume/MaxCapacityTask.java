package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/**
 *		Gets the max capacity that a volume can expand to given a set
 *		of drives. The capacity is passed back via the owner's field.
 */
class MaxCapacityTask extends BackgroundTask
{
    private final IncreaseCapacityDialog owner;
  
    MaxCapacityTask( IncreaseCapacityDialog owner, BackgroundTaskComplete complete )
    {
        super( complete );
        this.owner = owner;    
    } 
  
    public void performOp() throws ManagementOperationFailedException
    {
        owner.m_MaxCapInBytes = 
            owner.m_Array.calculateDVECapacity(owner.m_SelectedVolume, owner.m_DriveInfos);
    }
}
