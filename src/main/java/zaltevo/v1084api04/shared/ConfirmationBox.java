package zaltevo.v1084api04.shared;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Message dialog that, for certain responses, runs an action listener while a
 * BusyWindow is shown instead of closing right away.
 */
public class ConfirmationBox extends MessageBox implements BackgroundTaskComplete {

    protected ActionListener m_Listener = null;

    protected BusyWindow m_BusyWindow = null;

    protected Window m_ConfirmationBoxParent;

    /**
     * Constructs a ConfirmationBox to show the given message to the user.
     * 
     * @param parent
     *            - the Component to use as the base for the dialog, may be
     *            null.
     * @param title
     *            - the title for the dialog
     * @param message
     *            - the message for the dialog
     * @param type
     *            - maps to the JOptionPane message type
     * @param optionType
     *            - maps to the JOptionPane options
     * @param defaultOption
     *            - set to represent the default option.
     */
    public ConfirmationBox(Window parent, String title, String message, int type, int optionType, int defaultOption) {
        super(parent, title, message, type, optionType, defaultOption);
        m_ConfirmationBoxParent = parent;
        super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    /**
     * Constructs a ConfirmationBox to show the given message to the user.
     * 
     * @param parent
     *            - the Component to use as the base for the dialog, may be
     *            null.
     * @param title
     *            - the title for the dialog
     * @param message
     *            - the message for the dialog
     * @param icon
     *            - use the given icon
     * @param optionType
     *            - maps to the JOptionPane options
     * @param defaultOption
     *            - set to represent the default option.
     */
    public ConfirmationBox(Window parent, String title, String message, Icon icon, int optionType, int defaultOption) {
        super(parent, title, message, icon, optionType, defaultOption);
        m_ConfirmationBoxParent = parent;
        super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    /**
     * Constructs a ConfirmationBox to show the given message to the user.
     * 
     * @param parent
     *            - the Component to use as the base for the dialog, may be
     *            null.
     * @param title
     *            - the title for the dialog
     * @param text
     *            - the text about the message for the dialog
     * @param message
     *            - the message for the dialog
     * @param type
     *            - maps to the JOptionPane message type
     * @param optionType
     *            - maps to the JOptionPane options
     * @param defaultOption
     *            - set to represent the default option.
     */
    public ConfirmationBox(Window parent, String title, String text, String message, int type, int optionType,
            int defaultOption) {
        super(parent, title, text, message, type, optionType, defaultOption);
        m_ConfirmationBoxParent = parent;
        super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    /**
     * Closes the dialog and reports the exception thrown by the background
     * task.
     * 
     * @param exc
     *            the exception thrown by the background task.
     */
    @Override
    public void handleException(Exception exc) {
        done();
        if (exc instanceof AbstractOperationException) {
            AbstractOperationException operationExc = (AbstractOperationException)exc;
            // Return code 14 is not reported with a dialog.
            if (operationExc.getSymbolReturnCodeValue() != 14) {
                GenericExceptionHandler.showDialog(m_ConfirmationBoxParent, operationExc);
            }
        } else {
            GenericExceptionHandler.showDialog(m_ConfirmationBoxParent, exc, exc.toString(),
                    GenericExceptionHandler.EMPTY_STRING);
        }
    }

    /**
     * Close ConfirmationBox and close BusyWindow
     * 
     */
    public void done() {
        if (null != m_BusyWindow) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
        super.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        super.closeWindow();
    }

    /**
     * The listener to be called for the responses that launch a task.
     * 
     * @param newListener
     *            the new listener to call
     */
    public void setActionListener(ActionListener newListener) {
        m_Listener = newListener;
    }

    /**
     * Override to let certain responses launch the listener instead of closing.
     * 
     */
    protected void closeWindow() {
        // Responses 13, 14, 22 and 33 run the listener with a busy window.
        if (m_Response == 13 || m_Response == 14
                || m_Response == 22 || m_Response == 33) {
            if (m_Listener != null && null == m_BusyWindow) {
                m_BusyWindow = new BusyWindow(this);
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        if (m_BusyWindow != null) {
                            m_BusyWindow.setVisible(true);
                        }
                    }
                });
                setButtonsMode(false);
                m_Listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "")); //$NON-NLS-1$
            }
        } else {
            super.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            super.closeWindow();
            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
        }
    }
}
