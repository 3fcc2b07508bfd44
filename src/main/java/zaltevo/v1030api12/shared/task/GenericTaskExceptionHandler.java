package zaltevo.v1030api12.shared.task;

import zaltevo.v1030api12.shared.AbstractOperationException;
import zaltevo.v1030api12.shared.GenericExceptionHandler;

import java.awt.Window;

/**
 * Task exception handler that uses the GenericExceptionHandler class to show the
 * errors that occurred during the task.
 */
class GenericTaskExceptionHandler implements TaskExceptionHandler
  {

    private final Window m_ParentWindow;
    private final GenericExceptionHandler m_ExceptionHandler;
    private final boolean m_ShowOnFinish;

    /**
     * Creates a generic exception handler with a new exception handler.
     *
     * @param parentWindow window to use for the GenericExceptionHandler
     * @param showOnFinish <b>true</b> if the GenericExceptionHandler dialog should not be shown immediately.
     *                     <b>false</b> if the GenericExceptionHandler dialog should be shown immediately.
     *
     */
    GenericTaskExceptionHandler( Window parentWindow, boolean showOnFinish )
      {
        this( parentWindow, null, showOnFinish );
      }

    /**
     * Creates a generic exception handler with a generic exception handler.
     *
     * @param parentWindow window to use for the GenericExceptionHandler
     * @param exceptionHandler exception handler to use. If <b>null</b> a new one is created.
     * @param showOnFinish <b>true</b> if the GenericExceptionHandler dialog should not be shown immediately.
     *                     <b>false</b> if the GenericExceptionHandler dialog should be shown immediately.
     */
    GenericTaskExceptionHandler( Window parentWindow, GenericExceptionHandler exceptionHandler, boolean showOnFinish )
      {
        m_ParentWindow = parentWindow;
        m_ShowOnFinish = showOnFinish;
        m_ExceptionHandler = ( exceptionHandler == null ) ? new GenericExceptionHandler() : exceptionHandler;
      }

    /**
     * Adds an exception to the list of exceptions to be shown in the GenericExceptionHandler.
     * Unless showOnFinish is set, the details dialog is shown immediately.
     *
     * @param e exception to handle.
     *
     * @see GenericExceptionHandler
     */
    public void exception( Exception e )
      {
        if( e != null )
          {
            if( e instanceof AbstractOperationException )
              {
                m_ExceptionHandler.addException( (AbstractOperationException) e );
              }
            else
              {
                m_ExceptionHandler.addException( e, e.toString(), "" );
              }
            if( !m_ShowOnFinish )
              {
                m_ExceptionHandler.showDetailsDialog( m_ParentWindow );
              }
          }
      }

    /**
     * Call from the task when the task is finished.
     * If showOnFinish is set, then the GenericExceptionHandler dialog is shown.
     */
    public void finish()
      {
        if( m_ShowOnFinish )
          {
            show();
          }
      }

    /**
     * Shows the GenericExceptionHandler details dialog.
     */
    public void show()
      {
        m_ExceptionHandler.showDetailsDialog( m_ParentWindow );
      }
  }
