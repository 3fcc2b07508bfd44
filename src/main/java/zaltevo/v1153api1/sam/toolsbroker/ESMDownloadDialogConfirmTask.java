/*
 * Background task that runs performESMDownload on the dialog held in the confirm listener's owner
 * field; the superclass receives the completion callback passed in.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class ESMDownloadDialogConfirmTask
	extends BackgroundTask
{
	private final ESMDownloadDialog.ConfirmDialogListener m_Listener;

	ESMDownloadDialogConfirmTask( ESMDownloadDialog.ConfirmDialogListener listener, BackgroundTaskComplete complete )
	{
		super( complete );
		m_Listener = listener;
	}

	public void performOp()
		throws Exception
	{
		m_Listener.owner.performESMDownload();
	}

};
