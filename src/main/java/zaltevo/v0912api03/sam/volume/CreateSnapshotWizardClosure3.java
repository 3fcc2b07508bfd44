/*
 * Background task for the snapshot wizard that asks the facade for free extent volume candidates
 * on the wizard's storage array and stores the result in m_FEVolCandidateInfos.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.symbol.RAIDLevel;

class CreateSnapshotWizardClosure3 extends BackgroundTask
{

    /**
     * If the facade throws ManagementOperationFailedException, the exception propagates out of
     * performOp and m_FEVolCandidateInfos keeps its previous value.
     */
    public void performOp()
        throws ManagementOperationFailedException
    {
        wizard.m_FEVolCandidateInfos = wizard.m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1), wizard.m_StorageArrayInfo);
    }

    private final CreateSnapshotWizard wizard;

    CreateSnapshotWizardClosure3(CreateSnapshotWizard wizard, BackgroundTaskComplete backgroundTaskComplete)
    {
        super(backgroundTaskComplete);
        this.wizard = wizard;
    }
}
