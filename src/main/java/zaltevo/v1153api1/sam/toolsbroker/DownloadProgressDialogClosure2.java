package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
    This class handles the user's answer to the stop confirmation dialog
*/
class DownloadProgressDialogClosure2 extends WindowAdapter		
{
    private final MessageBox warningMsgBox;
    private final DownloadProgressDialog dialog;
    
    DownloadProgressDialogClosure2(DownloadProgressDialog dialog, MessageBox warningMsgBox)
    {
        this.dialog = dialog;
        this.warningMsgBox = warningMsgBox;
    }
    
	/**
       @param e The WindowEvent
	*/
	public void windowClosed(WindowEvent e)
	{
		// Handle response: cancel download if user pressed yes
		if (warningMsgBox.getResponse() == MessageBox.ID_YES)
		{
			dialog.m_GetProgressThread.stopLoop(); // kill get progress loop
			dialog.m_StopTask = new StopDriveDownloadTaskAdapter(dialog, dialog.m_Facade);
			dialog.m_StopTask.start();
			dialog.m_Parent.setWasStopped(true);
		}
	}
}
