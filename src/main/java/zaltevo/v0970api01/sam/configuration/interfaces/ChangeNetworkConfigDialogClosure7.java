package zaltevo.v0970api01.sam.configuration.interfaces;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Sets the focus back on the current text field after the
 * listened dialog closes.
 */
class ChangeNetworkConfigDialogClosure7// WindowAdapter
extends WindowAdapter
{
	final ChangeNetworkConfigDialog m_Dialog;	// the enclosing dialog
/**
	 * Requests the focus for the current text field later on the event thread.
	 * @param windowevent -- the window event of the closed dialog
	 */
	public void windowClosed(WindowEvent windowevent)
	{
		SwingUtilities.invokeLater(
		new Runnable()
		{
			public void run()
			{
				m_Dialog.m_CurrentTextField.requestFocus();
			}
		});
	}

	ChangeNetworkConfigDialogClosure7(ChangeNetworkConfigDialog changenetworkconfigdialog)
	{
		super();
		m_Dialog = changenetworkconfigdialog;
	}
}
