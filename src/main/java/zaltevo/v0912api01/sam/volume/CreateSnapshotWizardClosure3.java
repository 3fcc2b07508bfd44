/*
 * Background task that asks the snapshot wizard's facade for free-extent volume candidates on the
 * wizard's storage array and stores them in the wizard. The BackgroundTaskComplete it is given
 * goes to the superclass.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.symbol.RAIDLevel;

/** The task for getting the free space volume candidates. */
class CreateSnapshotWizardClosure3 extends BackgroundTask
{
  private final CreateSnapshotWizard wizard;
  
  /** The CreateSnapshotWizardClosure3 constructor. */
  CreateSnapshotWizardClosure3(CreateSnapshotWizard wizard, BackgroundTaskComplete complete)
  {
    super(complete);
    this.wizard = wizard;
  }
  
  /** Perform the task. */
  public void performOp() throws ManagementOperationFailedException
  {
    // The RAIDLevel built from -1 is passed as it stands, and any
    // ManagementOperationFailedException from the facade propagates out of performOp.
    wizard.m_FEVolCandidateInfos = wizard.m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1), wizard.m_StorageArrayInfo);  
  }
}
