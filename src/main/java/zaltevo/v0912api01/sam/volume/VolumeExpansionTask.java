package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class VolumeExpansionTask extends BackgroundTask
{
    private final IncreaseCapacityDialog owner;
  
    VolumeExpansionTask( IncreaseCapacityDialog owner, BackgroundTaskComplete complete )
    {
        super( complete );
        this.owner = owner;    
    } 
  
  public void performOp() throws ManagementOperationFailedException {
    owner.m_Array.startVolumeExpansion (owner.m_SelectedVolume, owner.m_DriveInfos, owner.m_NewCapacityInBytes);
  }
}
