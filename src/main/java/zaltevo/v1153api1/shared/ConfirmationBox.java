package zaltevo.v1153api1.shared;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import zaltevo.v1153api1.symbol.ReturnCode;

public class ConfirmationBox extends MessageBox implements BackgroundTaskComplete {

    // Window to parent the BusyWindow and any Failure MessageBox Dialogs.
    protected Window m_ConfirmationBoxParent;
    protected ActionListener m_Listener = null;
    protected BusyWindow      m_BusyWindow = null;

    public ConfirmationBox(Window parent, String title, String message,
            int iconType, int buttonConfig, int defaultButton) {
        super(parent, title, message, iconType, buttonConfig, defaultButton);
        m_ConfirmationBoxParent = parent;
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

    public ConfirmationBox(Window parent, String title, String message,
            Icon icon, int buttonConfig,int defaultButton) {
        super(parent, title, message, icon, buttonConfig, defaultButton);
        m_ConfirmationBoxParent = parent;
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

    /**
    * Displays a message with a customized dialog.
    *
    * @param   parent is the parent window.
    * @param   title is window title.
    * @param   message is the message text.
    * @param   buttonText is the text on the buttons.
    * @param   iconType is defined in MessageBox.
    * @param   buttonConfig is defined in MessageBox.
    * @param   defaultButton is the default button on the dialog.
    */
    public ConfirmationBox(Window parent, String title, String message, String buttonText,
    final int iconType, final int buttonConfig, int defaultButton) {
        super(parent, title, message, buttonText, iconType, buttonConfig, defaultButton);
        m_ConfirmationBoxParent = parent;
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

    
    /**
    * Provides the exception handling for the Background Task.
    * 
    * @param exception   Exception returned by the background.
    */
    public void handleException(Exception exception) {
        // Dispose of the BusyWindow.
        done();

        if (exception instanceof AbstractOperationException){
          AbstractOperationException abstractHandlerException = (AbstractOperationException) exception;
          if (abstractHandlerException.getSymbolReturnCodeValue() != ReturnCode.RETCODE_BACKGROUND) { 
              GenericExceptionHandler.showDialog(m_ConfirmationBoxParent, abstractHandlerException);
          }
        } else {
            // Non-handled exception occured.
            GenericExceptionHandler.showDialog(m_ConfirmationBoxParent,
                                               exception, exception.toString(),
                                               GenericExceptionHandler.EMPTY_STRING);
        }
    }

    /**
    * Called when the background task finishes.  Releases resources used by the confirmation box.
    */
    public void done() {
        if ( null!=m_BusyWindow ) {
            // Remove the BusyWindow Dialog.
            m_BusyWindow.dispatchEvent(
                    new WindowEvent(m_BusyWindow,
                    WindowEvent.WINDOW_CLOSING)
            );
            m_BusyWindow = null;
        }
        // Dispose of the Confirmation Dialog
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        super.closeWindow();
    }

    /**
     * Sets the listener that is notified when a confirming response is chosen.
     * 
     * @param listener is the ActionListener object to remember.
     */
    public void setActionListener(ActionListener listener) {
        m_Listener = listener;
    }

    /**
     * Handles the closing of the message box.
     */
    protected void closeWindow() {
        // Responses OK, Yes, Retry and Stop run the listener; any other response closes the box.
        if (m_Response == ID_OK
        ||  m_Response == ID_YES
        ||  m_Response == ID_RETRY
        ||  m_Response == ID_STOP) {

            if ( null!=m_Listener && null==m_BusyWindow ) {
                // Create the BusyWindow Dialog.
                m_BusyWindow = new BusyWindow(this);
                // Display the BusyWindow Dialog.
                SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() {
                                if (m_BusyWindow != null) {
                                    m_BusyWindow.setVisible(true);
                                }
                            }
                        }
                );
                setButtonsMode(false);
                m_Listener.actionPerformed(
                    new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "")
                );
            }
        } 
        else {
            // Default close operation is to dispose of this Confirmation dialog.
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // Call the superclass' close window.
            super.closeWindow();

            if ( null!=m_BusyWindow ) {
                // Remove the BusyWindow Dialog.
                m_BusyWindow.dispatchEvent(
                        new WindowEvent(m_BusyWindow,
                        WindowEvent.WINDOW_CLOSING)
                );
                m_BusyWindow = null;
            }
        }
    }

}
