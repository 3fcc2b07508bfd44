/*
 * Shows a message box that opens a TraceDialog when Ctrl+T is pressed anywhere in its window. It
 * also enlarges itself to minimum sizes that depend on the platform. Both constructors let the
 * superclass build the box, bind the keystroke on its button panel, then read os.name and grow
 * each dimension to at least the chosen minimum; they never shrink it. dispose removes the binding
 * before the superclass disposes the window.
 */
package zaltevo.v0912api01.shared;

import zaltevo.trace.TraceDialog;

import java.awt.Component;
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
	 * These are the default minimums. The other constants raise the height on HP-UX and UNIX_SV,
	 * and raise both width and height on Irix.
	 */
	private static final int MIN_WIDTH = 400;
	private static final int MIN_HEIGHT = 450;
	private static final int HPUX_MIN_HEIGHT = 580;
	private static final int UNIX_MIN_HEIGHT = 620;
	private static final int IRIX_MIN_WIDTH = 440;
	private static final int IRIX_MIN_HEIGHT = 650;

	public MessageBoxWithTraceHook(Window inParent, String inTitle, String inMessage,
								Icon inIcon, int inButtonConfig, int inDefaultButton)
	{
		super(inParent, inTitle, inMessage, inIcon, inButtonConfig, inDefaultButton);
		// Modifier 2 is InputEvent.CTRL_MASK, so this binds Ctrl+T. WHEN_IN_FOCUSED_WINDOW fires
		// it whichever component in the dialog has focus.
		m_ButtonPanel.registerKeyboardAction(new TraceListener(),
											KeyStroke.getKeyStroke(KeyEvent.VK_T, 2, false),
											JComponent.WHEN_IN_FOCUSED_WINDOW);
		String strOSName = System.getProperty("os.name");
		// Substring tests run in order and the first match wins. A 300x200 box under an os.name
		// containing "HP-UX" becomes 400x580, while a 500x700 box stays the same.
		if(strOSName.indexOf("HP-UX") != -1)
			setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, HPUX_MIN_HEIGHT));
		else if(strOSName.indexOf("UNIX_SV") != -1)
			setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, UNIX_MIN_HEIGHT));
		else if(strOSName.indexOf("Irix") != -1)
			setSize(Math.max(getSize().width, IRIX_MIN_WIDTH), Math.max(getSize().height, IRIX_MIN_HEIGHT));
		else
			setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, MIN_HEIGHT));
	}

	public MessageBoxWithTraceHook(Window inParent, String inTitle, String inMessage,
								Icon inIcon, Icon inAltIcon, int inButtonConfig, int inDefaultButton)
	{
		// The sizing and key binding match the first constructor; only the extra alternate icon
		// passed to the superclass differs.
		super(inParent, inTitle, inMessage, inIcon, inAltIcon, inButtonConfig, inDefaultButton);
		m_ButtonPanel.registerKeyboardAction(new TraceListener(),
											KeyStroke.getKeyStroke(KeyEvent.VK_T, 2, false),
											JComponent.WHEN_IN_FOCUSED_WINDOW);
		String strOSName = System.getProperty("os.name");
		if(strOSName.indexOf("HP-UX") != -1)
			setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, HPUX_MIN_HEIGHT));
		else if(strOSName.indexOf("UNIX_SV") != -1)
			setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, UNIX_MIN_HEIGHT));
		else if(strOSName.indexOf("Irix") != -1)
			setSize(Math.max(getSize().width, IRIX_MIN_WIDTH), Math.max(getSize().height, IRIX_MIN_HEIGHT));
		else
			setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, MIN_HEIGHT));
	}

	/**
	 * The trace dialog is parented to this message box.
	 */
	private void showTrace()
	{
		((Component) new TraceDialog(this)).setVisible(true);
	}

	private class TraceListener implements ActionListener
	{
		public void actionPerformed(ActionEvent inEvent)
		{
			MessageBoxWithTraceHook.this.showTrace();
		}
	}

	public void dispose()
	{
		// This is the same keystroke that the constructors registered, so the Ctrl+T binding is
		// removed before the window is released.
		m_ButtonPanel.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_T, 2, false));
		super.dispose();
	}
}
