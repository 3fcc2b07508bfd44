/*
 * A background task that asks the wizard's facade for free-extent volume candidates on the
 * wizard's storage array and stores the result in the wizard. The completion callback it is given
 * goes to the superclass.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.symbol.RAIDLevel;

class CreateSnapshotWizardClosure3 extends BackgroundTask
{
  private final CreateSnapshotWizard wizard;

  CreateSnapshotWizardClosure3(CreateSnapshotWizard wizard, BackgroundTaskComplete complete)
  {
    super(complete);
    this.wizard = wizard;
  }

  public void performOp() throws ManagementOperationFailedException
  {
    // If the facade call throws, the assignment never happens and the wizard keeps its previous
    // candidate list.
    wizard.m_FEVolCandidateInfos = wizard.m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1), wizard.m_StorageArrayInfo);
  }
}
