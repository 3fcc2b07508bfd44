/*
 * Adds a Ctrl+T shortcut to a message box that opens a logging preferences dialog. Both
 * constructors build the box through the parent class and then bind the shortcut on the inherited
 * button panel. The listener calls showTrace, and dispose removes the binding before the parent
 * disposes the box.
 */
package zaltevo.v1080api06.shared;

import zaltevo.trace.prefs.LoggingPreferences;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class MessageBoxWithTraceHook extends MessageBox {

    public MessageBoxWithTraceHook(Window owner, String title, String message, Icon icon, int buttonConfig, int defaultButton) {
        super(owner, title, message, icon, buttonConfig, defaultButton);

        // WHEN_IN_FOCUSED_WINDOW lets Ctrl+T fire whichever component in the box has focus, and
        // the false argument makes it fire on key press rather than release.
        super.m_ButtonPanel.registerKeyboardAction(new TraceListener(), KeyStroke.getKeyStroke( KeyEvent.VK_T, InputEvent.CTRL_MASK, false ),
                                                 JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public MessageBoxWithTraceHook(Window owner, String title, String message, Icon icon, Icon extraIcon, int buttonConfig, int defaultButton) {
        super(owner, title, message, icon, extraIcon, buttonConfig, defaultButton);

        super.m_ButtonPanel.registerKeyboardAction(new TraceListener(), KeyStroke.getKeyStroke( KeyEvent.VK_T, InputEvent.CTRL_MASK, false ),
                                                 JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void showTrace() {

        LoggingPreferences lp = new LoggingPreferences();
        // Each press builds a new preferences object and dialog, so repeated presses open separate
        // dialogs.
        JDialog dialog = lp.showDialog(this, false);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.pack();
    }

    // Unregister the keyboard action when "disposed"
    public void dispose() {
        // The keystroke must equal the registered one (T, Ctrl, on press) or the binding stays.
        super.m_ButtonPanel.unregisterKeyboardAction(KeyStroke.getKeyStroke( KeyEvent.VK_T, InputEvent.CTRL_MASK, false));
        super.dispose();
    }

    private class TraceListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            showTrace();
        }
    }
}
