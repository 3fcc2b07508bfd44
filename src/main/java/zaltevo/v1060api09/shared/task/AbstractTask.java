package zaltevo.v1060api09.shared.task;

import zaltevo.trace.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * An abstract Task whose work is run through a FutureTask. Property changes
 * are fired on the EDT.
 */
public abstract class AbstractTask<T>
    implements Task
{
    /**
     * Whether this task can be canceled or not.
     */
    private boolean m_CanCancel;

    /**
     * Whether or not execution of this task stops when the first exception occurs.
     */
    private boolean m_StopOnFirstError;

    /**
     * Whether an error occurred while running this task or not.
     */
    private boolean m_HasErrorOccurred = false;

    /**
     * The current progress of the task.
     */
    private int m_Progress;

    /**
     * The current state of the task.
     */
    private Task.State m_State;

    /**
     * The change property support of the task.
     */
    private final PropertyChangeSupport m_PropertyChangeSupport;

    /**
     * The underlying FutureTask of the task.
     */
    private FutureTask<T> m_Future; 

    /**
     * The underlying Callable of the task
     */
    private Callable<T> m_Callable = new Callable<T>()
    {
        public T call() throws Exception
        {
            T result = null;

            setState(Task.State.STARTED);
            m_Progress = 0;

            try
            {
                result = doTask(m_CanCancel, m_StopOnFirstError);
            }
            catch (Exception e)
            {
                fireErrorStateChange(e);
            }

            return result;
        }
    };

    /**
     * A callback to allow the data handler to handle exceptions.
     */
    private TaskExceptionHandler m_ExceptionHandler;

    /**
     * Create an instance of the AbstractTask.
     */
    protected AbstractTask()
    {
        this(false, true);
    }

    /**
     * Creates an instance of the AbstractTask. If canCancel is true then this task CAN
     * be stopped when cancel is called.
     * 
     * @param canCancel
     * 			The Task should interrupt running thread.
     * @param stopOnFirstError
     * 			Whether or not the sequence of events should stop on the first exception or not.
     */
    protected AbstractTask(boolean canCancel, boolean stopOnFirstError)
    {
        m_Future = new FutureTaskWithState<T>(m_Callable);
        
        m_CanCancel = canCancel;
        m_State = Task.State.PENDING;
        m_StopOnFirstError = stopOnFirstError;

        m_PropertyChangeSupport = new TaskPropertyChangeSupport(this);
    }

    /**
     * This method adds a PropertyChangeListener to the task's PropertyChangeSupport
     * 
     * @param listener
     * 			The listener to register for PropertyChangeEvent events.
     */
    public final void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Whether this task can be canceled or not.
     * 
     * @return
     * 			true if the task can be canceled.
     */
    public final boolean canCancel()
    {
        return m_CanCancel;
    }

    /**
     * Attempts to cancel execution of this task. If this task has not started then cancel
     * will cause this task to never run. If the task is running, and the interrupt is true, then
     * an attempt is made to cancel the running thread. Cancel does not guarantee that the
     * task can be stopped even if it is running.
     * 
     * @param mayInterruptIfRunning
     * 			This parameter is ignored if the task does not run in a thread.
     * @return 
     * 			This method returns false if the task could not be cancelled, typically because it
     * 			has already completed on this method is called.
     */
    public final boolean cancel(boolean mayInterruptIfRunning)
    {
        Trace.println(108, Level.FINER, "Canceling task.");

        return doCancel(mayInterruptIfRunning);
    }

    /**
     * The calling thread waits for the result to be made available.
     *
     * @return
     * 			The result of the task.
     * 
     * @throws InterruptedException
     * 			If the current thread was interrupted while waiting
     * @throws ExecutionException
     * 			If the computation threw an exception
     */
    public final T get()
        throws InterruptedException, ExecutionException
    {
        return m_Future.get();
    }

    /**
     * The calling thread waits for the result to be made available if it is not already available.
     *
     * @param timeout
     * 			The maximum time to wait
     * @param unit
     * 			The time unit of the timeout argument.
     * @return
     * 			The result of the task.
     * 
     * @throws InterruptedException
     * 			If the current thread was interrupted while waiting
     * @throws ExecutionException
     * 			If the computation threw an exception
     * @throws TimeoutException
     * 			If the wait timed out
     */
    public final T get(long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException
    {
        return m_Future.get(timeout, unit);
    }

    /**
     * The exception handler to utilize so that the callback may
     * execute on the original calling thread if run, etc.
     * 
     * @return
     * 			The handler utilized in handling any exceptions.
     */
    public final TaskExceptionHandler getExceptionHandler()
    {
        return m_ExceptionHandler;
    }

    /**
     * Returns the value of the <code>progress</code> property.
     *
     * @return	The progress of the task; 0 if the task is not currently being processed.
     */
    public final int getProgress()
    {
        return m_Progress;
    }

    /**
     * The PropertyChangeSupport object for this task.
     * 
     * @return
     * 			PropertyChangeSupport object for this task.
     */
    public final PropertyChangeSupport getPropertyChangeSupport()
    {
        return m_PropertyChangeSupport;
    }

    /**
     * Returns the state of the task.
     * 
     * @return
     * 			The state of the task
     */
    public final State getState()
    {
        return isDone() ? Task.State.DONE : m_State;
    }

    /**
     * Whether an error occurred while running the task.
     * 
     * @return
     * 			True if an error occurred in execution the task.
     */
    public final boolean hasErrorOccurred()
    {
        return m_HasErrorOccurred;
    }

    /**
     * Returns the value of the <code>canceled</code> property.
     *
     * @return	True if task was successfully canceled before completing
     * 			normally
     */
    public final boolean isCancelled()
    {
        return m_Future.isCancelled();
    }
    
    /**
     * Returns the value of the <code>done</code> property.
     *
     * @return	True if task completed.
     */
    public final boolean isDone()
    {
        return m_Future.isDone();
    }

    /**
     * This method removes the PropertyChangeListener from the task's PropertyChangeSupport
     * 
     * @param listener
     * 			The PropertyChangeListener to remove.
     */
    public final void removePropertyChangeListener(PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Call to reset the result and status of a completed task.
     */
    public void reset()
    {
        m_Future = new FutureTaskWithState<T>(m_Callable);
        m_HasErrorOccurred = false;
    }

    /**
     * Sets this Future to the result of its computation unless it has been cancelled.
     */
    public final void run()
    {
        m_Future.run();
    }

    /**
     * Set whether this task can be cancelled.
     * 
     * @param cancel
     * 			True to be able to cancel the task.
     */
    public final void setCanCancel(boolean cancel)
    {
        m_CanCancel = cancel;
    }

    /**
     * The exception handler to utilized to handle occurred exceptions.
     * 
     * @param handler
     * 			The handler utilized in handling any exceptions.
     */
    public final void setExceptionHandler(TaskExceptionHandler handler)
    {
        m_ExceptionHandler = handler;
    }

    /**
     * Overload and return null if this class is not a candidate for Scheduling.
     * 
     * @return
     * 			A runnable that calls reset() and run().
     */
    protected Runnable getScheduleRunnable()
    {
        return new Runnable()
        {
            public void run()
            {
                if (m_Future.isDone())
                {
                    reset();
                }

                AbstractTask.this.run();
            }
        };
    }

    /**
     * Attempts to cancel execution of this task. If this task has not
     * started then cancel will cause this task to never run.
     *
     * @param mayInterruptIfRunning	True if the thread executing this
     *									task should be interrupted; otherwise,
     *									in-progress tasks are allowed to complete
     * @return	False if the task could not be cancelled, typically
     * 			because it has already completed on this method is called.
     *          If CanCancel is true this method returns what 
     *          <code>Future.cancel()</code> returns. Otherwise, this method returns False.
     */
    protected boolean doCancel(boolean mayInterruptIfRunning)
    {
        boolean canceled = false;
        
        if (canCancel())
        {
            Trace.println(108, Level.FINER, "Canceling future task.");
            canceled = m_Future.cancel(mayInterruptIfRunning);
        }
        else
        {
            Trace.println(108, Level.WARNING, "AbstractTask#cancel - task canceled, but canCancel is false.");
        }
        
        return canceled;
    }

    /**
     * Doesn't do anything. Seperately define this method in a concrete class.
     */
    protected void done()
    {
        // Do nothing.
    }

    /**
     * Executes and waits for the task to execute. If canCancel is true then
     * this task can be cancelled. If stopOnError is true then if an exception
     * is encountered the task will quit.
     * 
     * @param canCancel
     * 			If true then this task can be cancelled.
     * @param stopOnError
     * 			If true stop operation on the first occurrence of an exception.
     * 
     * @return
     * 			A object specific to the subclass.
     */
    protected abstract T doTask(boolean canCancel, boolean stopOnError)
    throws Exception;

    /**
     * Marks that an error occurred, passes the exception to the ExceptionHandler first
     * and then fires the error property change.
     * 
     * @param outOfBandException
     * 			An outOfBandException that was caught in the task.
     */
    protected final void fireErrorStateChange(Exception outOfBandException)
    {
        m_HasErrorOccurred = true;

        Trace.printStackTrace(108, Level.WARNING, outOfBandException);

        if (m_ExceptionHandler != null)
        {
            m_ExceptionHandler.exception(outOfBandException);
        }

        firePropertyChange("error", null, outOfBandException);
    }

    /**
     * Just a wrapper method to the AbstractTask's PropertyChangeSupport.
     * 
     * @param propertyName
     * 			The name of the property.
     * @param oldValue
     * 			Old value of the property.
     * @param newValue
     * 			New value of the property.
     */
    protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        if (m_PropertyChangeSupport.hasListeners(propertyName))
        {
            m_PropertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Sets the progress variable and fires a change event. Fired on the EDT.
     * 
     * @param progress
     * 			Set the progress for the task
     */
    protected final void setProgress(int progress)
    {
        // Do nothing if there is not a change in value
        if (m_Progress == progress)
        {
            return;
        }

        int oldProgress = m_Progress;
        m_Progress = progress;
        firePropertyChange("valueProgress", oldProgress, m_Progress);
    }

    /**
     * Sets whether to stop operation on the first exception occurrence or not.
     * 
     * @param stopOnFirstError
     *			If True, stop operation on the first exception occurrence.
     */
    protected final void setStopOnFirstError(boolean stopOnFirstError)
    {
        m_StopOnFirstError = stopOnFirstError;
    }

    /**
     * Convenience method to get whether the transfer of data be halted on 
     * the first exception that occurs.
     * 
     * @return
     * 			True if the transfer of data be halted on the first exception that occurs.
     */
    protected final boolean shouldStopOnFirstError()
    {
        return m_StopOnFirstError;
    }

    /**
     * Allows for the FutureTask to notify the containing class that the task is done.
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

        if (SwingUtilities.isEventDispatchThread())
        {
            runnable.run();
        }
        else
        {
            SwingUtilities.invokeLater(runnable);
        }
    }

    /**
     * Sets the state.
     * 
     * @param state
     * 			The state of the task
     */
    private final void setState(Task.State state)
    {
        Task.State oldState = m_State;
        m_State = state;

        firePropertyChange("state", oldState, state);
    }

    /**
     * Ensures that the firePropertyChange is called on the the correct
     * thread.
     */
    private class TaskPropertyChangeSupport
        extends PropertyChangeSupport
    {
        /**
         * Creates an instance of TaskPropertyChangeSupport.
         */
        TaskPropertyChangeSupport(Object sourceBean)
        {
            super(sourceBean);
        }

        /**
         * Reports a property change to registered listeners. If the event happens
         * not to be on the Swing thread (EDT) then use invokeLater. Otherwise, 
         * do normal firing.
         */
        public void firePropertyChange(final PropertyChangeEvent evt)
        {
            if (SwingUtilities.isEventDispatchThread())
            {
                super.firePropertyChange(evt);
            }
            else
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        firePropertyChange(evt);
                    }
                });
            }
        }
    }

    /**
     * FutureTaskWithState is overloaded to notify the containing class when the task is being 
     * executed and completed.
     */
    private final class FutureTaskWithState<K>
        extends FutureTask<T>
    {
        /**
         * Create an instance of the FutureTaskWithState.
         */
        private FutureTaskWithState(Callable<T> callable)
        {
            super(callable);
        }

        /**
         * Protected method invoked when this task transitions to state isDone (whether normally or via cancellation).
         */
        protected void done()
        {
            try
            {
                finish();
            }
            finally
            {
                setState(Task.State.DONE);
            }
        }
    }
}
