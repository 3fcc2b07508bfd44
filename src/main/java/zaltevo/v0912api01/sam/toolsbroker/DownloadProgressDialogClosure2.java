/*
 * Window listener that, once the warning box closes with response 14, stops the drive download and
 * marks the parent dialog as stopped; any other response leaves the download running.
 */
package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadProgressDialogClosure2 extends WindowAdapter
{
	private final MessageBox warningBox;
	private final DownloadProgressDialog dialog;
	
	DownloadProgressDialogClosure2(DownloadProgressDialog dialog, MessageBox warningBox)
	{
		this.dialog = dialog;
		this.warningBox = warningBox;
	}
	
	public void windowClosed(WindowEvent e)
	{
//		Stop the download if the warning was confirmed.
		if (warningBox.getResponse() == 14)
		{
			// The progress polling loop is stopped first, then a new stop task is stored on the
			// dialog and started.
			dialog.m_GetProgressThread.stopLoop();
			dialog.m_StopTask = new StopDriveDownloadTaskAdapter(dialog, dialog.m_Facade);
			dialog.m_StopTask.start();
			dialog.m_Parent.setWasStopped(true);
		}
	}
}
