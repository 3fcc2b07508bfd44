package zaltevo.v0970api01.sam.configuration.interfaces;

import zaltevo.v0970api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * An window listener pays attention to the window dismissal events.
 * The purpose is to intercept the event when the user
 * dismisses the message box with the OK response
 * and to start the background task then.
 */
class ChangeNetworkConfigDialogClosure6// WindowAdapter
extends WindowAdapter
{
	private final ChangeNetworkConfigDialog m_Dialog;	// the enclosing dialog

	/**
	 * Starts the background task if the message box was confirmed.
	 * @param windowevent -- the window event of the closed message box
	 */
	public void windowClosed(WindowEvent windowevent)
	{
		MessageBox messagebox = (MessageBox)windowevent.getSource();
		if(messagebox.getResponse() == 14)
		{
			m_Dialog.startBackgroundTask();
		}
	}
	
	ChangeNetworkConfigDialogClosure6(ChangeNetworkConfigDialog changenetworkconfigdialog)
	{
		super();
		m_Dialog = changenetworkconfigdialog;
	}
}
