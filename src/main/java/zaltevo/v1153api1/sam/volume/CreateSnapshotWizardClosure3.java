/*
 * Background task that loads the snapshot wizard's free-extent volume candidates into its
 * m_FEVolCandidateInfos field.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.symbol.RAIDLevel;

class CreateSnapshotWizardClosure3 extends BackgroundTask
    {
        public void performOp() throws ManagementOperationFailedException
        {
            // Uses RAIDLevel(-1) and whatever m_StorageArrayInfo holds when the task runs; if the
            // call throws, m_FEVolCandidateInfos keeps its earlier value.
            owner.m_FEVolCandidateInfos = owner.m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1),
                                                    owner.m_StorageArrayInfo);
        }

        /** Enclosing instance */
        private final CreateSnapshotWizard owner;

        CreateSnapshotWizardClosure3(CreateSnapshotWizard owner, BackgroundTaskComplete complete)
        {
            super(complete);
            this.owner = owner;
        }
    }
