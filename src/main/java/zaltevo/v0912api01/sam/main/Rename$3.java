package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

/*
                       Thread is spawned to handle the rename of the storage array.
                    */
class Rename$3 extends BackgroundTask {
        private final Rename$2 outer;

        Rename$3(Rename$2 r2, BackgroundTaskComplete backgroundTaskComplete) {
            super(backgroundTaskComplete);
            this.outer = r2;
        }

        public void performOp()
                throws ManagementOperationFailedException
        {
            outer.rename.m_Facade.setSAUserLabel( outer.rename.m_NewName );
        }

    }
