/*
 * Runs as a BackgroundTask that asks the panel's facade for free extent volume candidates, using a
 * RAIDLevel built from -1 and the current storage array info. It writes the result straight into
 * the panel's m_FreeExtentVolumeCandidateInfos field.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.symbol.RAIDLevel;

/**
 * Background task that loads the free extent volume candidates into the panel.
 */
class SelectFreeSpacePanelClosure extends BackgroundTask {
   
   private final SelectFreeSpacePanel panel;
   
    SelectFreeSpacePanelClosure(SelectFreeSpacePanel panel, BackgroundTaskComplete complete) {
      super(complete);
      this.panel = panel;
   }
   
    public void performOp() throws ManagementOperationFailedException {
      this.panel.m_FreeExtentVolumeCandidateInfos = this.panel.m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1), this.panel.m_Facade.getStorageArrayInfo());
   }
}
