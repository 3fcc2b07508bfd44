/*
 * Starts a volume expansion as a background task, passing the owner's selected volume, drives and
 * new capacity to its array.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class VolumeExpansionTask extends BackgroundTask
{
    private final IncreaseCapacityDialog owner;
  
    VolumeExpansionTask( IncreaseCapacityDialog owner, BackgroundTaskComplete complete )
    {
        // The callback is handed to BackgroundTask, which reports completion.
        super( complete );
        this.owner = owner;    
    } 
  
  public void performOp() throws ManagementOperationFailedException {
    // The owner's fields are read when the task runs, not when it is built, so they must be set
    // before then.
    owner.m_Array.startVolumeExpansion (owner.m_SelectedVolume, owner.m_DriveInfos, owner.m_NewCapacityInBytes);
  }
}
