/*
 * Adds a Ctrl+T shortcut to a MessageBox dialog that opens a logging-preferences dialog. Both
 * constructors register the same keystroke on the inherited button panel, and dispose removes it
 * before delegating to the parent, so the action does not outlive the dialog.
 */
package zaltevo.v1084api04.shared;

import zaltevo.trace.prefs.LoggingPreferences;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class MessageBoxWithTraceHook extends MessageBox {

	public MessageBoxWithTraceHook(Window owner, String title, String message, Icon icon, int buttonConfig, int defaultButton) {
		super(owner, title, message, icon, buttonConfig, defaultButton);	
		// WHEN_IN_FOCUSED_WINDOW fires the action whichever component in the dialog has focus, and
		// the false flag makes it trigger on key press rather than release.
		super.m_ButtonPanel.registerKeyboardAction(new TraceListener(),
				KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	public MessageBoxWithTraceHook(Window owner, String title, String message, Icon icon, Icon secondaryIcon, int buttonConfig, int defaultButton) {
		super(owner, title, message, icon, secondaryIcon, buttonConfig, defaultButton);	
		super.m_ButtonPanel.registerKeyboardAction(new TraceListener(),
				KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	private void showTrace() {
		LoggingPreferences pref = new LoggingPreferences();
		JDialog aDialog = pref.showDialog(this, false);
		// Each Ctrl+T builds a new LoggingPreferences, so disposing on close frees each dialog
		// instead of leaving hidden ones behind.
		aDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// A null reference centers the dialog on the screen instead of over this message box.
		aDialog.setLocationRelativeTo(null);
		aDialog.setVisible(true);
		aDialog.pack();
	}

	private class TraceListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			showTrace();
		}
	}

	/**
	* Unregisters the trace keyboard action before disposing
	*/
	public void dispose() {
		// KeyStrokes compare by key, modifiers and press flag, so this must match the registered
		// stroke exactly for the action to be found and removed.
		super.m_ButtonPanel.unregisterKeyboardAction(
			KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false));
		super.dispose();
	}
	

}
