package zaltevo.v1060api09.shared.task;

import zaltevo.v1060api09.shared.AbstractOperationException;
import zaltevo.v1060api09.shared.GenericExceptionHandler;

import java.awt.Window;

/**
 * This is a generic class for handling the exceptions that are encountered
 * by the task.
 */
class GenericTaskExceptionHandler
    implements TaskExceptionHandler
{
    /**
     * The exception handler to handle the exception.
     */
    private final GenericExceptionHandler m_ExceptionHandler;
    
    /**
     * The parent window for the exception handler.
     */
    private final Window m_ParentWindow;
    
    /**
     * Whether the exceptions should be shown on the call to exception or be shown on the call
     * to show. If it is true, then do not show the exceptions until the call to show has
     * been made. If it false, then it should mean that one may be show at a time.
     */
    private final boolean m_ShowOnFinish;
    
    /**
     * Creates an instance of the GenericTaskExceptionHandler.
     * 
     * @param parentWindow
     *            The parent window of the exception handler.
     * @param showDialogOnFinish
     *            Whether or not show exceptions on finish of handling then all of them will
     *            be shown at once or not.
     */
    GenericTaskExceptionHandler(final Window parentWindow, final boolean showDialogOnFinish)
    {
        this(parentWindow, null, showDialogOnFinish);
    }
    
    /**
     * Creates an instance of the GenericTaskExceptionHandler if one already exists.
     * 
     * @param parentWindow
     *            The parent window of the exception handler.
     * @param exceptionHandler
     * 			  The Exception Handler.
     * @param showDialogOnFinish
     *            Whether or not show exceptions on finish of handling then all of them will
     *            be shown at once or not.
     */
    GenericTaskExceptionHandler(final Window parentWindow, final GenericExceptionHandler exceptionHandler, final boolean showDialogOnFinish)
    {
        m_ParentWindow = parentWindow;
        m_ShowOnFinish = showDialogOnFinish;
        m_ExceptionHandler = (exceptionHandler == null) ? new GenericExceptionHandler() : exceptionHandler;
    }
    
    /**
     * Pass in the exception to be handled.
     * 
     * @param exception
     *            The exception that has occurred.
     */
    public void exception(Exception exception)
    {
        if (exception != null)
        {
            if (exception instanceof AbstractOperationException)
            {
                m_ExceptionHandler.addException((AbstractOperationException)exception);
            }
            else
            {
                m_ExceptionHandler.addException(exception, exception.toString(), "");
            }

            if (!m_ShowOnFinish)
            {
                m_ExceptionHandler.showDetailsDialog(m_ParentWindow);
            }
        }
    }
    
    /**
     * Finish handling exceptions. Indicate that no more exceptions will be added except if new tasks are
     * handled.
     */
    public void finish()
    {
        if (m_ShowOnFinish)
        {
            show();
        }
    }
    
    /**
     * Show the current exceptions.
     */
    public void show()
    {
        m_ExceptionHandler.showDetailsDialog(m_ParentWindow);
    }
}
