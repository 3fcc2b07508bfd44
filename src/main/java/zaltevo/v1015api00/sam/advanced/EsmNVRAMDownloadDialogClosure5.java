/*
 * Background task whose work is the ESM download of the dialog that owns the given confirm
 * listener. The parent is passed unchanged to BackgroundTask.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;

import java.io.IOException;

class EsmNVRAMDownloadDialogClosure5 extends BackgroundTask
{
	private final EsmNVRAMDownloadDialog.ConfirmDialogListener listener;

	EsmNVRAMDownloadDialogClosure5(EsmNVRAMDownloadDialog.ConfirmDialogListener listener, BackgroundTaskComplete parent)
			throws IOException, ManagementOperationFailedException
	{
		super(parent);
		this.listener = listener;
	}

	/**
	 * Does the actual background work on the dialog owning the listener
	 */
	public void performOp() throws Exception
	{
		// The dialog is fetched through the listener when the task runs, not when it is built. So
		// the listener must still return its dialog at run time.
		listener.getDialog().performESMDownload();
	}
}
