package zaltevo.v1015api00.sam.advanced;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;

import java.io.IOException;

class EsmNVRAMDownloadDialogClosure3 extends BackgroundTask
{
	private final EsmNVRAMDownloadDialog dialog;

	/**
	 * @param dialog
	 * @param parent
	 * @throws ManagementOperationFailedException
	 */ 
	EsmNVRAMDownloadDialogClosure3(EsmNVRAMDownloadDialog dialog, BackgroundTaskComplete parent) throws IOException, ManagementOperationFailedException  
	{
		super(parent);
		this.dialog = dialog;
	}

	/**
	 * Does the actual background work
	 */
	public void performOp() throws Exception
	{
		dialog.performESMDownload();	      
	}
}
