package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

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
		m_Listener.performESMDownload();
	}

};
