/*
 * Builds a MessageBox on which Ctrl+T, pressed anywhere in the dialog while it has focus, opens a
 * logging preferences dialog. Both constructors let the parent build the dialog and then register
 * the keystroke on the button panel, which must already exist. The listener calls showTrace, which
 * creates a fresh preferences dialog each time. dispose removes the binding before the parent's
 * dispose runs.
 */
package zaltevo.v1153api1.shared;

import zaltevo.trace.prefs.LoggingPreferences;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/** A MessageBox that always adds keystroke listener to get to the 
    Trace Preferences panel */
public class MessageBoxWithTraceHook extends MessageBox {

  public MessageBoxWithTraceHook(Window parent, String title, String message,
    Icon icon, int buttonConfig, int defaultButton) {
    super(parent, title, message, icon, buttonConfig, defaultButton);
    // WHEN_IN_FOCUSED_WINDOW makes the key work whichever component of the dialog holds focus, not
    // only when the panel itself does.
    m_ButtonPanel.registerKeyboardAction(new TraceListener(),
        KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /** Constructor using a predefined Icon and a companyLogo */
  public MessageBoxWithTraceHook(Window parent, String title, String message,
    Icon icon, Icon companyLogo, int buttonConfig, int defaultButton) {
    super(parent, title, message, icon, companyLogo, buttonConfig,
        defaultButton);
    m_ButtonPanel.registerKeyboardAction(new TraceListener(),
        KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  private void showTrace() {
    LoggingPreferences loggingPreferences = new LoggingPreferences();
    JDialog dialog = loggingPreferences.showDialog(this, false);
    // Disposing on close frees each preferences dialog, because every Ctrl+T creates a new one.
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // A null reference centres the preferences dialog on the screen rather than over this box.
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
    dialog.pack();
  }

  private class TraceListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      showTrace();
    }

  }
  
  @Override // from MessageBox & JDialog
  public void dispose() {
    // The keystroke must match the registered one exactly (T, Ctrl, on press) for the binding to
    // be removed.
    m_ButtonPanel.unregisterKeyboardAction(KeyStroke.getKeyStroke(
        KeyEvent.VK_T, KeyEvent.CTRL_MASK, false));
    super.dispose();
  }
}
