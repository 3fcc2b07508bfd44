/*
 * Background task that performs the given dialog's ESM download. The completion parent is handed
 * straight to BackgroundTask.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

import java.io.IOException;

class EsmNVRAMDownloadDialogClosure3 extends BackgroundTask
{
	private final EsmNVRAMDownloadDialog dialog;

	/**
	 * @param dialog
	 * @param parent
	 * @throws ManagementOperationFailedException
	 */ 
	EsmNVRAMDownloadDialogClosure3(EsmNVRAMDownloadDialog dialog, BackgroundTaskComplete parent)
	{
		super(parent);
		this.dialog = dialog;
	}

	/**
	 * Does the actual background work
	 */
	public void performOp() throws Exception
	{
		// Any exception from the download leaves performOp unchanged.
		dialog.performESMDownload();	      
	}
}
