package zaltevo.v1153api1.shared.task;

import zaltevo.v1153api1.shared.AbstractOperationException;
import zaltevo.v1153api1.shared.GenericExceptionHandler;

import java.awt.Window;

/**
 * Handles all exceptions that occur while executing an asynchronous task.
 */
class GenericTaskExceptionHandler extends TaskExceptionHandler {

    /**
     * Default constructor.
     * 
     * @param parentWindow
     *        -- Window that should be used as the parent of the error windows.
     * @param showErrorDialog
     *        -- When true display all the errors when the task has completed
     *        otherwise when false display the error window once an error occurs.
     */
    GenericTaskExceptionHandler(Window parentWindow, boolean showErrorDialog) {

        this(parentWindow, null, showErrorDialog);
    }

    /**
     * Default constructor.
     * 
     * @param parentWindow
     *        -- Window that should be used as the parent of the error windows.
     * @param exceptionHandler
     *        -- Handler associated with the exception.
     * @param showErrorDialog
     *        -- When true display all the errors when the task has completed
     *        otherwise when false display the error window once an error occurs.
     */
    GenericTaskExceptionHandler(Window parentWindow, GenericExceptionHandler exceptionHandler, boolean showErrorDialog) {

        m_ParentWindow = parentWindow;
        m_ShowOnFinish = showErrorDialog;
        m_ExceptionHandler = (exceptionHandler == null) ? new GenericExceptionHandler() : exceptionHandler;
    }

    /**
     * Provides this handler with a reference to the exception that has occurred in
     * the asynchronous task.
     * 
     * @param exception
     *        -- Exception that has occurred while executing the task.
     */
    @Override
    public void exception(Exception exception) {

        if (exception != null) {

            // (0) add the exception reference to the generic user message,
            if (exception instanceof AbstractOperationException) {
                m_ExceptionHandler.addException((AbstractOperationException) exception);
            } else {
                m_ExceptionHandler.addException(exception, exception.toString(), "");
            }

            // (1) should the exception handler be shown instantly?
            if (!m_ShowOnFinish) {
                m_ExceptionHandler.showDetailsDialog(m_ParentWindow);
            }
        }
    }

    /**
     * This method will get called when the task that is being executed has
     * completed.
     */
    @Override
    public void finish() {

        // (0) if we should wait for the finish to show the error dialog then show
        // the error dialog,
        if (m_ShowOnFinish) {
            show();
        }

    }

    /**
     * Shows the exception window to the user if any exceptions were collected.
     */
    @Override
    public void show() {

        if (m_ExceptionHandler.getExceptionCount() > 0) {
            m_ExceptionHandler.showDetailsDialog(m_ParentWindow);
        }

    }

    // /
    // INSTANCE FIELDS
    // /

    /**
     * Window that will serve as the parent of all the message boxes that are
     * displayed.
     */
    private final Window m_ParentWindow;

    /**
     * Flag that controls whether we should display the exception message windows
     * as the exceptions occur or when the entire task is done.
     */
    private final boolean m_ShowOnFinish;

    /**
     * Take all the exceptions and create one manageable window to be displayed to
     * the user.
     */
    private final GenericExceptionHandler m_ExceptionHandler;

}
