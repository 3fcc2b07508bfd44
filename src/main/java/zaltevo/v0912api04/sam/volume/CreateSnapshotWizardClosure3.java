package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.symbol.RAIDLevel;

class CreateSnapshotWizardClosure3 extends BackgroundTask
    {
        public void performOp() throws ManagementOperationFailedException
        {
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
