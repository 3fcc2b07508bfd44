package zaltevo.v1150api6.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1150api6.shared.AbstractOperationException;
import zaltevo.v1150api6.shared.ExceptionDetailsDialog;
import zaltevo.v1150api6.shared.GenericExceptionHandler;
import zaltevo.v1150api6.shared.task.TaskExceptionHandler;
import zaltevo.v1150api6.shared.wizard.DialogPanel;
import zaltevo.v1150api6.shared.wizard.DialogPanelEvent;
import zaltevo.v1150api6.shared.wizard.DialogPanelListener;
import zaltevo.v1150api6.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.JDialog;

/**
 * This is the error handler class mainly for handling the errors for password related operations.
 * 
 */
public class PasswordOperationErrorHandler extends TaskExceptionHandler
{
    private GenericExceptionHandlerWrapper m_ExceptionHandler = new GenericExceptionHandlerWrapper();

    /**
     * The window from which the exception occurred.
     */
    private Window m_Parent;

    /**
     * Specifies whether or not to dispose the parent window upon close of the exception dialog box.
     */
    private boolean m_DisposeParentUponClose = false;

    /**
     * The exception error handler wrapper.
     */
    class GenericExceptionHandlerWrapper extends GenericExceptionHandler
    {
        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1150api6.shared.GenericExceptionHandler#showDetailsDialog(java.awt.Window)
         */
        public void showDetailsDialog(Window parent)
        {
            ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);

            dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);

            // If requested, close the dialog panels of the parent dialog
            // upon the close of the exception dialog box.
            dialog.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    if (m_DisposeParentUponClose == true && m_Parent instanceof JDialog)
                    {
                        Component[] dialogPanel = ((JDialog) m_Parent).getContentPane().getComponents();
                        for (Component component : dialogPanel)
                        {
                            if (component instanceof DialogPanel)
                            {
                                ((DialogPanel) component).close();
                            }
                        }
                    }
                }
            });

            saveReport();
            dialog.setVisible(true);
        }
    }

    /**
     * Constructor for creating a PasswordOperationErrorHandler.
     * 
     * @param parentWindow
     *            The parent window from which the exception occurred.
     */
    public PasswordOperationErrorHandler(Window parentWindow)
    {
        m_Parent = parentWindow;
    }

    /**
     * Specifies whether or not to dispose the parent window upon close of the exception dialog box.
     * 
     * @param disposeParentUponClose
     *            True if you want to dispose the parent once the exception dialog box is closed. Otherwise pass in false.
     */
    public void setDisposeParentWindowUponClose(boolean disposeParentUponClose)
    {
        Trace.getComponent(128).println(Level.INFO, "setDisposeParentWindowUponClose " + disposeParentUponClose);

        m_DisposeParentUponClose = disposeParentUponClose;
    }

    /**
     * This method will inspect the exception and handle the exception according to the type.
     * 
     * @param exception
     *            The exception to handle.
     */
    public void exception(Exception exception)
    {
        // Handle the exception in accordance to its type.
        Trace.getComponent(128).printStackTrace(Level.SEVERE, exception);

        if (exception != null)
        {
            if (exception instanceof PasswordOperationFailedException)
            {
                MessagePanel messagePanel = new MessagePanel(((PasswordOperationFailedException) exception).getErrorCode().getTitleString(),
                        ((PasswordOperationFailedException) exception).getMessage(), 4, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent, true);

                // If requested, close the dialog panels of the parent dialog
                // upon the close of the message panel.
                messagePanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        if (m_DisposeParentUponClose == true && m_Parent instanceof JDialog)
                        {
                            Component[] dialogPanel = ((JDialog) m_Parent).getContentPane().getComponents();
                            for (Component component : dialogPanel)
                            {
                                if (component instanceof DialogPanel)
                                {
                                    ((DialogPanel) component).close();
                                }
                            }
                        }
                    }
                });
            }
            else
            {
                if (exception instanceof AbstractOperationException)
                {
                    int returnCodeValue = ((AbstractOperationException) exception).getSymbolReturnCodeValue();

                    if (returnCodeValue == 1033 || returnCodeValue == 1032)
                    {
                        // Do nothing we do not want to show these messages in this particular case
                        return;
                    }

                    m_ExceptionHandler.addException((AbstractOperationException) exception);
                }
                else
                {
                    m_ExceptionHandler.addException(exception, exception.toString(), "");
                }

                m_ExceptionHandler.showDetailsDialog(m_Parent);
            }
        }
    }
}
