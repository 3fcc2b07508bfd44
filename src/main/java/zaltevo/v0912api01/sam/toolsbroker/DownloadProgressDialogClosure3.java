/*
 * Runnable that, when run, shows an error message box reporting that the save log could not be
 * written.
 */
package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.shared.MessageBox;

class DownloadProgressDialogClosure3 implements Runnable
{
	private final DownloadProgressDialog.SaveStatusWorkerThread worker;
	
	DownloadProgressDialogClosure3(DownloadProgressDialog.SaveStatusWorkerThread worker)
	{
		this.worker = worker;
	}
	
	public void run()
	{
		// The title comes from this package's Resource strings, the text from the global
		// SamResource strings, and the worker's dialog is the box's parent.
		MessageBox mb = new MessageBox(worker.dialog, Resource.getString("PDFD_SAVE_LOG_ERROR_MSG_TITLE"), SamResource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10);
		mb.setVisible(true);
	}

}
