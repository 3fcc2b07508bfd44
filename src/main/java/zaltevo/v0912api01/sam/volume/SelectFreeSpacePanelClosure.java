/*
 * Background task that refreshes the panel's free-extent volume candidates: performOp asks the
 * panel's facade for them and stores the result directly in the panel's
 * m_FreeExtentVolumeCandidateInfos field.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.symbol.RAIDLevel;

class SelectFreeSpacePanelClosure extends BackgroundTask {
	private final SelectFreeSpacePanel panel;

	SelectFreeSpacePanelClosure(SelectFreeSpacePanel panel, BackgroundTaskComplete bkgTaskComp) {
		super(bkgTaskComp);
		this.panel = panel;
	}
	
	public void performOp()
			throws ManagementOperationFailedException {
		// The storage array info is fetched again from the facade on every run, not cached here.
		panel.m_FreeExtentVolumeCandidateInfos = panel.m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1), panel.m_Facade.getStorageArrayInfo());
	}
}
