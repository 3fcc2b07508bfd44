/*
 * Calls dismissProgressDialog on the progress dialog once its window has been closed, reacting to
 * windowClosed rather than to the earlier windowClosing notification.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProgressAndCompletionStatusDialogClosure3 extends WindowAdapter
{
	
	ProgressAndCompletionStatusDialogClosure3(ProgressAndCompletionStatusDialog dlg)
	{
		m_ProgressAndCompletionStatusDialog = dlg;
	}
	
	public void windowClosed(WindowEvent we)
	{
        m_ProgressAndCompletionStatusDialog.dismissProgressDialog();
	}
	
	private final ProgressAndCompletionStatusDialog m_ProgressAndCompletionStatusDialog;
}
