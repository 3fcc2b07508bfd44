/*
 * Runnable that shows a message box, owned by the save-status worker's dialog, carrying the
 * save-log error title and the global file-writing error text.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.shared.MessageBox;

class DownloadProgressDialogClosure3
	implements Runnable
{

	private final DownloadProgressDialog.SaveStatusWorkerThread thread;

	DownloadProgressDialogClosure3(DownloadProgressDialog.SaveStatusWorkerThread dialog)
	{
		thread = dialog;
	}

	public void run()
	{
		( new MessageBox( thread.dialog, Resource.getString( "PDFD_SAVE_LOG_ERROR_MSG_TITLE" ),
						  Resource.getGlobalString( "ERROR_WRITING_FILE" ),
						  2,
						  4, 10 ) ).setVisible( true );
	}
}
