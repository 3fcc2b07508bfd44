package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.AbstractOperationException;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskExceptionHandler;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;

import java.awt.Window;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * Exception handler of a mirror operation that fails when the remote
 * storage array cannot be reached. On such a communication error it asks
 * the user whether to run the retry task (the forced form of the
 * operation); any other error is shown in the generic error dialog.
 */
public class CommunicationErrorHandler extends TaskExceptionHandler
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    /** SYMbol return code: the remote storage array could not be reached */
    private static final int RETCODE_RVM_COMMUNICATION_ERROR = 180;

    private final AbstractTask<?> m_RetryTask;
    private final Window m_Parent;
    private final String m_Title;
    private final String m_Message;
    private final HelpBroker m_HelpBroker;
    private final String m_HelpID;

    /**
     * @param retryTask the task offered to the user on a communication error
     * @param parent the window the dialogs belong to
     * @param title the title of the retry question
     * @param message the retry question
     * @param helpBroker help broker of the error details dialog
     * @param helpID help topic of the error details dialog
     */
    public CommunicationErrorHandler(AbstractTask<?> retryTask, Window parent, String title, String message,
            HelpBroker helpBroker, String helpID)
    {
        m_RetryTask = retryTask;
        m_Parent = parent;
        m_Title = title;
        m_Message = message;
        m_HelpBroker = helpBroker;
        m_HelpID = helpID;
    }

    @Override
    public void exception(final Exception exception)
    {
        if (exception == null)
        {
            return;
        }
        if (SwingUtilities.isEventDispatchThread())
        {
            handle(exception);
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    handle(exception);
                }
            });
        }
    }

    private void handle(Exception exception)
    {
        if (exception instanceof AbstractOperationException
                && ((AbstractOperationException) exception).getSymbolReturnCodeValue() == RETCODE_RVM_COMMUNICATION_ERROR)
        {
            TRACE_COMPONENT.println(Level.INFO, "Remote array unreachable; offering the retry operation.");
            MessageDialog dialog = new MessageDialog(m_Parent, m_Title, m_Message,
                    MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.YES_NO);
            dialog.setVisible(true);
            if (dialog.didCommit())
            {
                TaskFactory.createBackgroundBusyTask(m_RetryTask, m_Parent).run();
            }
            return;
        }

        GenericExceptionHandler handler = new GenericExceptionHandler();
        if (exception instanceof AbstractOperationException)
        {
            handler.addException((AbstractOperationException) exception);
        }
        else
        {
            handler.addException(exception, exception.toString(), "");
        }
        handler.showDetailsDialog(m_Parent, m_HelpID, m_HelpBroker);
    }
}
