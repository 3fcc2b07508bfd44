/*
 * Background task that renames a snapshot volume: performOp passes the Rename's m_SnapshotVolume
 * and m_NewName to the facade's setSnapshotUserLabel. Any ManagementOperationFailedException is
 * left to whatever calls performOp.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

// Thread is spawned to handle the rename of a snapshot volume.
class Rename$5 extends BackgroundTask {
        private final Rename rename;

        Rename$5(Rename rename, BackgroundTaskComplete backgroundTaskComplete) {
            super(backgroundTaskComplete);
            this.rename = rename;
        }

        public void performOp()
                throws ManagementOperationFailedException
        {
            rename.m_Facade.setSnapshotUserLabel( rename.m_SnapshotVolume, rename.m_NewName );
        }

    }
