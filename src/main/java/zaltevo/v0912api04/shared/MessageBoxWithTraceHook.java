package zaltevo.v0912api04.shared;

import zaltevo.trace.TraceDialog;

import java.awt.Event;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * This is a version of the MessageBox that provides the underlying MessageBox
 * functionality, plus adds a key hook for the trace module.  What this means
 * is that an MDF can display a MessageBoxWithTraceHook, then using the
 * key assigned to this box (Ctrl+T), the customer who is on remote support can
 * hook into the trace module directly.
 * It is constructed in the same way as a MessageBox:
 *<pre>
 *
 * MessageBoxWithTraceHook box = new MessageBoxWithTraceHook(m_StorageManagementFrame,
 *     "My Title", "Some Information", UIManager.getIcon("OptionPane.informationIcon"),
 *     MessageBox.OK, MessageBox.OK);</code>
 *</pre>
 */

public  class MessageBoxWithTraceHook extends MessageBox {

    private final static int MIN_WIDTH = 400;
    private final static int MIN_HEIGHT = 450;

    /**
     * @param parent The <code>Component</code> from which the dialog
     *     is displayed.
     * @param title The <code>String</code> to display in this
     *     <code>MessageBoxWithTraceHook</code>'s title bar.
     * @param messageText The <code>String</code> to display.  This
     *     parameter can be <code>null</code>.
     * @param icon The <code>Icon</code> to display.  If this parameter
     *     is <code>null</code>, a standard "question" icon will be used.
     * @param buttonConfig One of <code>MessageBox.OK</code>,
     *     <code>MessageBox.YES_NO</code>, <code>MessageBox.OK_CANCEL</code>.
     * @param defaultButton This parameter specifies which of the available
     *     buttons will appear in the default position (selected, with a
     *     dashed line around its label text).
     */
    public MessageBoxWithTraceHook(Window parent, String title, String messageText, Icon icon,
                       int buttonConfig, int defaultButton) {
        super(parent, title, messageText, icon, buttonConfig, defaultButton);

        // Ctrl+T opens the trace dialog.

		  m_ButtonPanel.registerKeyboardAction( new TraceListener(),
		                                         KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK, false),
		                                         JComponent.WHEN_IN_FOCUSED_WINDOW );

        String osName = System.getProperty("os.name");

        // Enforce a platform-specific minimum size.

        if (osName.indexOf("HP-UX") != -1) {
            setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, MIN_HEIGHT + 130));
        }
        else if (osName.indexOf("UNIX_SV") != -1) {
            setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, MIN_HEIGHT + 170));
        }
        else if (osName.indexOf("Irix") != -1) {
            setSize(Math.max( getSize().width, MIN_WIDTH + 40), Math.max(getSize().height, MIN_HEIGHT + 200));
        }
        else {
            setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, MIN_HEIGHT));
        }
    }


    /**
     * @param parent The <code>Component</code> from which the dialog
     *     is displayed.
     * @param title The <code>String</code> to display in this
     *     <code>MessageBoxWithTraceHook</code>'s title bar.
     * @param messageText The <code>String</code> to display.  This
     *     parameter can be <code>null</code>.
     * @param iconIfOS_MAC The <code>Icon</code> to display when running on MAC.
     * @param iconIfOS_WIN The <code>Icon</code> to display when running on Windows, Solaris or Linux.
     * @param buttonConfig One of <code>MessageBox.OK</code>,
     *     <code>MessageBox.YES_NO</code>, <code>MessageBox.OK_CANCEL</code>.
     * @param defaultButton This parameter specifies which of the available
     *     buttons will appear in the default position (selected, with a
     *     dashed line around its label text).
     */
    public MessageBoxWithTraceHook(Window parent, String title, String messageText, Icon iconIfOS_MAC, Icon iconIfOS_WIN,
                       int buttonConfig, int defaultButton) {
        super(parent, title, messageText, iconIfOS_MAC, iconIfOS_WIN, buttonConfig, defaultButton);

        // Ctrl+T opens the trace dialog.

		  m_ButtonPanel.registerKeyboardAction( new TraceListener(),
		                                         KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK, false),
		                                         JComponent.WHEN_IN_FOCUSED_WINDOW );

        String osName = System.getProperty("os.name");

        // Enforce a platform-specific minimum size.

        if (osName.indexOf("HP-UX") != -1) {
            setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, MIN_HEIGHT + 130));
        }
        else if (osName.indexOf("UNIX_SV") != -1) {
            setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, MIN_HEIGHT + 170));
        }
        else if (osName.indexOf("Irix") != -1) {
            setSize(Math.max( getSize().width, MIN_WIDTH + 40), Math.max(getSize().height, MIN_HEIGHT + 200));
        }
        else {
            setSize(Math.max(getSize().width, MIN_WIDTH), Math.max(getSize().height, MIN_HEIGHT));
        }
    }


    private void showTrace() {
        TraceDialog td = new TraceDialog(this);
        td.setVisible(true);
    }
    

    public void dispose() {
        m_ButtonPanel.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK, false));
        super.dispose();
    }

     private class TraceListener implements ActionListener {
         public void actionPerformed( ActionEvent evt ) {
             //  Bring up a TraceDialog!
             showTrace();
         }
     }
}
