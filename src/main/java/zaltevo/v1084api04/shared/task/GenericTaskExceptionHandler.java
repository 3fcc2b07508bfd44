package zaltevo.v1084api04.shared.task;

import zaltevo.v1084api04.shared.AbstractOperationException;
import zaltevo.v1084api04.shared.GenericExceptionHandler;

import java.awt.Window;

/**
 * Display the errors to the user.
 */
class GenericTaskExceptionHandler implements TaskExceptionHandler {

    /** The window that the dialog will be created with. */
    private final Window m_ParentWindow;

    /** The generic method that will show the exception. */
    private final GenericExceptionHandler m_ExceptionHandler;

    /**
     * If true, the exceptions are displayed on finish; otherwise they are
     * displayed immediately.
     */
    private final boolean m_ShowOnFinish;

    /**
     * Create the generic task exception handler.
     *
     * @param parent the window that the dialog will be created with. This may
     * be null.
     * @param showOnFinish if true, exceptions will show on the next
     * finish. If false, exceptions will show immediately.
     */
    GenericTaskExceptionHandler(Window parent, boolean showOnFinish) {
        this(parent, null, showOnFinish);
    }

    /**
     * Create the generic task exception handler.
     *
     * @param parent the window that the dialog will be created with. This may
     * be null.
     * @param exceptionHandler this is the generic method that will show
     * the exceptions in one dialog.
     * @param showOnFinish if true, exceptions will show on the next
     * finish. If false, exceptions will show immediately.
     */
    GenericTaskExceptionHandler(Window parent,
        GenericExceptionHandler exceptionHandler,
        boolean showOnFinish) {

        m_ParentWindow = parent;
        m_ShowOnFinish = showOnFinish;

        m_ExceptionHandler
            = (exceptionHandler == null)
            ? new GenericExceptionHandler() : exceptionHandler;
    }

    /**
     * Save the exception so that it can be displayed later.
     *
     * @param e the exception to display.
     */
    @Override
    public void exception(Exception e) {
        if (e != null) {
            // If the exception is one of our generated exceptions.
            if (e instanceof AbstractOperationException) {

                m_ExceptionHandler.addException((AbstractOperationException)e);

            } else { // it is a non user generated exception.

                /*
                 * Use the exception and the text version of the exception
                 * as the message.
                 */
                m_ExceptionHandler.addException(e, e.toString(), "");
            }

            if (! m_ShowOnFinish) {
                m_ExceptionHandler.showDetailsDialog(m_ParentWindow);
            }
        }
    }

    /**
     * Notification that the task should display the exceptions for the user.
     */
    @Override
    public void finish() {
        if (m_ShowOnFinish) {
            show();
        }
    }

    /**
     * Display the exceptions to the user.
     */
    @Override
    public void show() {
        if (m_ExceptionHandler.getExceptionCount() > 0) {
            m_ExceptionHandler.showDetailsDialog(m_ParentWindow);
        }
    }
}
