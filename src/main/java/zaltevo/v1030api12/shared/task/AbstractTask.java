package zaltevo.v1030api12.shared.task;

import zaltevo.trace.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.SwingUtilities;

/**
 * Abstract class for running a task in the background.
 * <p/>
 * This class is a wrapper around Future that listens for the state change
 * of the future and the property change of a task where the task is an
 * extra abstraction around the call method.
 *
 * @see zaltevo.v1030api12.shared.task.Task
 * @see zaltevo.v1030api12.shared.task.Decorator
 */
public abstract class AbstractTask<T> implements Task
  {

    private boolean m_CanCancel;
    private boolean m_HasErrorOccurred = false;
    private TaskExceptionHandler m_ExceptionHandler;
    private boolean m_StopOnFirstError;
    private int m_Progress;
    private State m_State;
    private final PropertyChangeSupport m_PropertyChangeSupport;
    private FutureTask<T> m_Future;

    /**
     * Default constructor for AbstractTask. canCancel is set to
     * <b>false</b> and stopOnFirstError is set to <b>true</b>.
     */
    protected AbstractTask()
      {
        this( false, true );
      }

    /**
     * Constructor for AbstractTask.
     */
    protected AbstractTask( boolean canCancel, boolean stopOnFirstError )
      {
        Callable<T> callable = new Callable<T>()
          {

            public T call() throws Exception
              {
                T returnValue = null;
                setState( State.STARTED );
                try
                  {
                    returnValue = doTask( m_CanCancel, m_StopOnFirstError );
                  }
                catch( Exception e )
                  {
                    fireErrorStateChange( e );
                  }
                return returnValue;
              }
          };
        m_Future = new FutureTask<T>( callable )
        {

          @Override
          protected void done()
            {
              try
                {
                  finish();
                }
              finally
                {
                  setState( State.DONE );
                }
            }
        };
        m_CanCancel = canCancel;
        m_State = State.PENDING;
        m_StopOnFirstError = stopOnFirstError;
        m_PropertyChangeSupport = new TaskPropertyChangeSupport( this );
      }

    /**
     * Adds a PropertyChangeListener to the listener list. The listener is
     * registered for all properties.
     *
     * @param listener the PropertyChangeListener to be added
     */
    public final void addPropertyChangeListener( PropertyChangeListener listener )
      {
        m_PropertyChangeSupport.addPropertyChangeListener( listener );
      }

    /**
     * Returns the value of the canCancel property.
     *
     * @return  <b>true</b> if the task can be canceled.
     *          <b>false</b> if otherwise.
     */
    public final boolean canCancel()
      {
        return m_CanCancel;
      }

    public final boolean cancel( boolean mayInterruptIfRunning )
      {
        if( canCancel() )
          {
            return m_Future.cancel( mayInterruptIfRunning );
          }
        else
          {
            Trace.println( 79, "AbstractTask#cancel - task canceled, but canCancel is false." );
            return false;
          }
      }

    public final T get() throws InterruptedException, ExecutionException
      {
        return m_Future.get();
      }

    public final T get( long timeout, TimeUnit unit ) throws InterruptedException, ExecutionException, TimeoutException
      {
        return m_Future.get( timeout, unit );
      }

    /**
     * Returns the value of the exceptionHandler property.
     *
     * @return  the exception handler object used by the task.
     */
    public final TaskExceptionHandler getExceptionHandler()
      {
        return m_ExceptionHandler;
      }

    /**
     * Gets the <b>progress</b> property.
     * <p/>
     * This method is thread safe and can be called from any thread (EDT or worker).
     * The only caveat is that this value my not be the exact same value returned to all threads.
     *
     * @return  the value of the property.
     *          Value may never be accurate representation because of threading issues.
     *
     * @see #PROGRESS_VALUE_PROPERTY
     */
    public final int getProgress()
      {
        return m_Progress;
      }

    /**
     * Returns the PropertyChangeSupport object that is associated with
     * the underlying task.
     *
     * @return  PropertyChangeSupport object associated with the task.
     *
     * @see java.beans.PropertyChangeSupport
     */
    public final PropertyChangeSupport getPropertyChangeSupport()
      {
        return m_PropertyChangeSupport;
      }

    public final State getState()
      {
        return isDone() ? State.DONE : m_State;
      }

    public final boolean hasErrorOccurred()
      {
        return m_HasErrorOccurred;
      }

    public final boolean isCancelled()
      {
        return m_Future.isCancelled();
      }

    public final boolean isDone()
      {
        return m_Future.isDone();
      }

    /**
     * Removes a PropertyChangeListener from the listener list. The listener was used to
     * register for all properties.
     *
     * @param listener the PropertyChangeListener to be removed
     */
    public final void removePropertyChangeListener( PropertyChangeListener listener )
      {
        m_PropertyChangeSupport.removePropertyChangeListener( listener );
      }

    /**
     * Runs the task in the current thread.
     * <p/>
     * This method will be called from a worker thread to fire property change
     * events and call the doTask method.
     *
     * @see #done()
     * @see #getProgress()
     * @see #getState()
     */
    public final void run()
      {
        m_Future.run();
      }

    /**
     * Set the true if the task can be canceled.
     * <p/>
     * This method must be called before the task is started in the run method.
     *
     * @param canCancel  true if the task can be canceled.
     *                   false if not.
     * @see #canCancel()
     */
    public final void setCanCancel( boolean canCancel )
      {
        m_CanCancel = canCancel;
      }

    /**
     * Set the exception handler to use when an exception is to be handled.
     * If not set then exceptions caught in the doTask method are only traced
     * and fired as error property changes.
     *
     * @param exceptionHandler Exception handler to use.
     *
     * @see #getExceptionHandler()
     * @see #doTask(boolean, boolean)
     * @see TaskExceptionHandler
     */
    public final void setExceptionHandler( TaskExceptionHandler exceptionHandler )
      {
        m_ExceptionHandler = exceptionHandler;
      }

    //////////////////////////////////
    // Methods for subclasses
    //////////////////////////////////

    /**
     * Method that is called when the task is finished.
     * <p/>
     * Called from EDT.
     *
     * @see #finish()
     * @see #isDone()
     * @see #isCancelled()
     *
     * @see #fireErrorStateChange(Exception)
     * @see #setProgress(int)
     */
    protected void done()
      {
      }

    /**
     * The code to be run by the task.
     *
     * @param isCancelable  true if the task is cancelable
     * @param stopOnFirstError  true if the task should throw errors at the first error
     *
     * @return returns the result of the task when once completed.
     *
     * @throws Exception any exception that occurs during the running of the task.
     *
     * @see #fireErrorStateChange(Exception)
     * @see #setProgress(int)
     */
    protected abstract T doTask( boolean isCancelable, boolean stopOnFirstError ) throws Exception;

    /**
     * Fires a property change for an exception that occurs during the doTask method.
     * This notifies any exceptionHandler of the error that occurred.
     * This method also records if an error occured in the task.
     *
     * @param e exception that was thrown from the doTask method.
     *
     * @see TaskExceptionHandler
     * @see #getExceptionHandler()
     * @see #setExceptionHandler(TaskExceptionHandler)
     * @see #hasErrorOccurred()
     */
    protected final void fireErrorStateChange( Exception e )
      {
        m_HasErrorOccurred = true;
        Trace.printStackTrace( 79, e );
        if( m_ExceptionHandler != null )
          {
            m_ExceptionHandler.exception( e );
          }
        this.firePropertyChange( ERROR_PROPERTY, null, e );
      }

    /**
     * Fires a property change to all listeners.
     * <p/>
     * Events are fired to listeners on the AWT event thread.
     * If the current thread is not the AWT event thread the events are queued for the
     * AWT event thread.
     *
     * @param property property that changed.
     * @param oldValue previous value for the property.
     * @param newValue value in which the property is now set to.
     *
     * @see #getPropertyChangeSupport()
     * @see #addPropertyChangeListener(java.beans.PropertyChangeListener)
     */
    protected final void firePropertyChange( String property, Object oldValue, Object newValue )
      {
        if( m_PropertyChangeSupport.hasListeners( property ) )
          {
            m_PropertyChangeSupport.firePropertyChange( property, oldValue, newValue );
          }
      }

    /**
     * Records the progress of the task.
     *
     * @param progress new progress value.
     *                 No error will be fired if the value is outside the range of 0-100.
     *
     * @see #getProgress()
     * @see #PROGRESS_VALUE_PROPERTY
     */
    protected final void setProgress( int progress )
      {
        if( m_Progress == progress )
          {
            return;
          }
        int oldValue = m_Progress;
        m_Progress = progress;
        firePropertyChange( PROGRESS_VALUE_PROPERTY, oldValue, progress );
      }

    /**
     * Sets the stopOnFirstError property for this task.
     *
     * @param stopOnFirstError if true then the task should stop on the first error.
     *
     * @see #shouldStopOnFirstError()
     */
    protected final void setStopOnFirstError( boolean stopOnFirstError )
      {
        m_StopOnFirstError = stopOnFirstError;
      }

    /**
     * Returns <b>true</b> if the task should stop on the first error.
     *
     * @return <b>true</b> if the task should stop on the first error.
     *
     * @see #setStopOnFirstError(boolean)
     */
    protected final boolean shouldStopOnFirstError()
      {
        return m_StopOnFirstError;
      }

    ///////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////

    /**
     * Method that is run when the main task has finished via run or exception.
     * This method calls done() on the EDT.
     *
     * @see #run()
     * @see #done()
     */
    private void finish()
      {
        Runnable runnable = new Runnable()
        {
          public void run()
            {
              done();
            }
        };

        if( SwingUtilities.isEventDispatchThread() )
          {
            runnable.run();
          }
        else
          {
            SwingUtilities.invokeLater( runnable );
          }
      }

    /**
     * Sets the state of the task, and fires a property change for this task.
     *
     * @param state state to set the task to
     *
     * @see #getState()
     */
    private void setState( State state )
      {
        State oldState = m_State;
        m_State = state;
        firePropertyChange( STATE_PROPERTY, oldState, state );
      }

    ///////////////////////////////////////////////
    // Private classes
    ///////////////////////////////////////////////

    /**
     * Specialized version of PropertyChangeSupport used for the AbstractTask.
     * This class will forward all events to the EDT via SwingUtilites.invokeLater.
     */
    private class TaskPropertyChangeSupport extends PropertyChangeSupport
      {

        TaskPropertyChangeSupport( Object sourceBean )
          {
            super( sourceBean );
          }

        @Override
        public void firePropertyChange( final PropertyChangeEvent event )
          {
            if( SwingUtilities.isEventDispatchThread() )
              {
                super.firePropertyChange( event );
              }
            else
              {
                SwingUtilities.invokeLater( new Runnable()
                {
                  public void run()
                    {
                      firePropertyChange( event );
                    }
                } );
              }
        }
      }
  }
