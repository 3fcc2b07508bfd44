/*
 * Adds Ctrl+T to a MessageBox to open a TraceDialog, and grows the dialog to a minimum size chosen
 * from the os.name system property. Both constructors build the base dialog, bind the keystroke on
 * the button panel and then enlarge the dialog. dispose removes the binding before the base
 * disposal runs.
 */
package zaltevo.v0912api03.shared;

import zaltevo.trace.TraceDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class MessageBoxWithTraceHook extends MessageBox
{
	/**
	 * Min values for the dialog.
	 */
	private static final int MIN_WIDTH = 400;
	/**
	 * Used only by the fallback branch; HP-UX, UNIX_SV and Irix use heights of 580, 620 and 650,
	 * and Irix also uses a width of 440.
	 */
	private static final int MIN_HEIGHT = 450;


	public MessageBoxWithTraceHook(Window dialogParent, String dlgTitle, String message, Icon icon, int buttonConfig, int defaultButton)
	{
		super(dialogParent, dlgTitle, message, icon, buttonConfig, defaultButton);

		// WHEN_IN_FOCUSED_WINDOW makes Ctrl+T fire whichever component of the dialog has focus.
		m_ButtonPanel.registerKeyboardAction(new TraceListener(),
			KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false),
			JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Dynamic changes to the size of the display.
		// HP/UNIX.
		String strOsName = System.getProperty("os.name");
		// The substring checks run in order and the first match wins; on any other OS a 300x200
		// dialog becomes 400x450.
		if (strOsName.indexOf("HP-UX") != -1)
		{
			// Math.max only ever enlarges, so a larger dialog keeps its size.
			setSize(Math.max(this.getSize().width, MIN_WIDTH), Math.max(this.getSize().height, 580));
		}
		else if (strOsName.indexOf("UNIX_SV") != -1)
		{
			setSize(Math.max(this.getSize().width, MIN_WIDTH), Math.max(this.getSize().height, 620));
		}
		else if (strOsName.indexOf("Irix") != -1)
		{
			setSize(Math.max(this.getSize().width, 440), Math.max(this.getSize().height, 650));
		}
		// All other platforms.
		else
		{
		setSize(Math.max(this.getSize().width, MIN_WIDTH), Math.max(this.getSize().height, MIN_HEIGHT));
	}
	}


	/**
	 * Same binding and sizing as the first constructor, with an extra icon passed to the base
	 * dialog.
	 */
	public MessageBoxWithTraceHook(Window dialogParent, String dlgTitle,
		String message, Icon MessageIcon,
		Icon extraIcon, int buttonConfig,
		int defaultButton)
	{
		super(dialogParent, dlgTitle, message, MessageIcon, extraIcon, buttonConfig, defaultButton);

		m_ButtonPanel.registerKeyboardAction(new TraceListener(),
			KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false),
			JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Dynamic changes to the size of the display.
		// HP/UNIX.
		String strOsName = System.getProperty("os.name");
		if (strOsName.indexOf("HP-UX") != -1)
		{
			setSize(Math.max(this.getSize().width, MIN_WIDTH), Math.max(this.getSize().height, 580));
		}
		else if (strOsName.indexOf("UNIX_SV") != -1)
		{
			setSize(Math.max(this.getSize().width, MIN_WIDTH), Math.max(this.getSize().height, 620));
		}
		else if (strOsName.indexOf("Irix") != -1)
		{
			setSize(Math.max(this.getSize().width, 440), Math.max(this.getSize().height, 650));
		}
		// All other platforms.
		else
		{
		setSize(Math.max(this.getSize().width, MIN_WIDTH), Math.max(this.getSize().height, MIN_HEIGHT));
	}
	}


	private void showTrace()
	{
		// The message box is the trace dialog's owner.
		TraceDialog dlg = new TraceDialog(this);
		dlg.setVisible(true);
	}


	public void dispose()
	{
		// The keystroke is rebuilt the same way as at registration so it matches the stored
		// binding.
		m_ButtonPanel.unregisterKeyboardAction(
			KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false));

		super.dispose();
	}


	/**
	 * As an inner class it calls the enclosing dialog's showTrace.
	 */
	private class TraceListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			showTrace();
		}
	}
}
