/*
 * Background task that sets the storage array's user label. performOp hands the Rename's m_NewName
 * to the facade's setSAUserLabel, reaching the Rename through the Rename$2 listener that started
 * it. The completion callback is passed on to BackgroundTask.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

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
