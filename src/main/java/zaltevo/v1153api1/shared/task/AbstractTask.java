package zaltevo.v1153api1.shared.task;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.AbstractOperationException;
import zaltevo.v1153api1.shared.Utilities;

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
import zaltevo.v1153api1.symbol.ReturnCode;

/**
 * Provides the necessary methods, etc. for the storage manager framework to
 * handle the execution of tasks and interact with those tasks. This class wraps
 * a future task and implements the interface task. It will also fire property
 * change events for things like started, in progress and completed so that
 * existing task implementations will not need to worry about publishing the new
 * figures.
 */
public abstract class AbstractTask<T> implements Task {

    /**
     * Constructor -- Constructors a future task to handle the asynchronous
     * call.
     * 
     */
    protected AbstractTask() {

        this(false, true);

    }

    /**
     * Default constructor that initializes the state to be pending.
     * 
     * @param canCancel
     *        -- If true then this operation may be canceled otherwise it can't
     *        be canceled.
     * @param doStopOnFirstError
     *        -- If true then the task will stop the first time an error occurs
     *        otherwise the task will ignore errors and continue to execute other
     *        tasks in this multi task.
     */
    protected AbstractTask(boolean canCancel, boolean doStopOnFirstError) {

        m_Callable = new Callable<T>() {

            public T call() throws Exception {
                T retValue = null;

                AbstractTask.this.setState(State.STARTED);
                m_Progress = 0;

                try {
                    retValue = AbstractTask.this.doTask(AbstractTask.this.m_CanCancel, AbstractTask.this.m_StopOnFirstError);
                }
                catch (Exception e) {
                    AbstractTask.this.fireErrorStateChange(e);
                }

                return retValue;
            }
        };

        m_TraceTaskComponent = Trace.getComponent(108);

        m_Future = new FutureTaskWithState<T>(m_Callable);

        m_CanCancel = canCancel;
        m_State = State.PENDING;
        m_StopOnFirstError = doStopOnFirstError;

        m_PropertyChangeSupport = new TaskPropertyChangeSupport(this);

        m_Headless = Utilities.isHeadless();
    }

    /**
     * Add a property change listener to this task.
     * 
     * @param listener
     *        -- A property change listener to add
     */
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        m_PropertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Returns true if this task may be canceled in some manner otherwise false
     * if this task can't be canceled.
     */
    public final boolean canCancel() {
        return m_CanCancel;
    }

    /**
     * Attempts to cancel the async task, calling the future's cancel method
     * with no exception.
     * 
     * @param mayInterruptIfRunning
     *        -- If true then an attempt should be made to interrupt the
     *        currently running task otherwise just wait for the task to
     *        complete before exiting.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        m_TraceTaskComponent.println(Level.FINER, "Canceling task.");
        return doCancel(mayInterruptIfRunning);
    }

    /**
     * Waits if necessary for the computation to complete, and then retrieves
     * its result.
     * 
     * @return the computed result
     */
    public final T get() throws InterruptedException, ExecutionException {
        return m_Future.get();
    }

    /**
     * Timed wait if necessary for the computation to complete and then
     * retrieves its result.
     * 
     * @param timeout
     *        -- The time to wait
     * @param unit
     *        -- The time unit value
     */
    public final T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return m_Future.get(timeout, unit);
    }

    /**
     * Returns the exception handler or null if one has not been set.
     */
    public final TaskExceptionHandler getExceptionHandler() {

        return m_ExceptionHandler;
    }

    /**
     * Returns the priority for this task, default value is normal.
     * 
     * @return Priority - value
     */
    public Priority getPriority() {
        return m_Priority;
    }

    /**
     * Returns a value between 0 and 100 indicating the progress of the
     * asynchronous operation.
     */
    public final int getProgress() {
        return m_Progress;
    }

    /**
     * Returns an object that a user can use to retrieve property change support
     * for this task.
     */
    public final PropertyChangeSupport getPropertyChangeSupport() {
        return m_PropertyChangeSupport;
    }

    /**
     * Returns the current state of the task or a state indicating that the task
     * has completed if the task has finished.
     * 
     * @return the current or completed state
     */
    public final State getState() {

        return isDone() ? State.DONE : m_State;
    }

    /**
     * Returns true when an error has occurred otherwise false.
     */
    public boolean hasErrorOccurred() {
        return m_HasErrorOccurred;
    }

    /**
     * Returns true if the task was canceled otherwise it returns false;
     */
    public final boolean isCancelled() {
        return m_Future.isCancelled();
    }

    /**
     * Returns true if the task has completed otherwise false.
     */
    public final boolean isDone() {
        return m_Future.isDone();
    }

    /**
     * Removes a property change listener.
     * 
     * @param listener
     *        -- Property change listener to be removed from this task
     */
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        m_PropertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Resets this task so it can be re-executed.
     */
    public void reset() {

        // (0) reset the future task,
        m_Future = new FutureTaskWithState<T>(m_Callable);

        // (1) reset has an error occurred,
        m_HasErrorOccurred = false;

    }

    /**
     * Executes this task using the future task that has been created.
     */
    public final void run() {

        if (m_Future.isDone()) {
            reset();
        }

        m_Future.run();
    }

    /**
     * Set whether this task can be canceled.
     * 
     * @param canCancel
     *        -- True if a task may be canceled otherwise it can't be canceled.
     */
    public final void setCanCancel(boolean canCancel) {
        m_CanCancel = canCancel;
    }

    /**
     * Adds an exception handler to this tasks execution.
     * 
     * @param exceptionHandler
     *        -- New exception handler to associate with this task.
     */
    public final void setExceptionHandler(TaskExceptionHandler exceptionHandler) {
        m_ExceptionHandler = exceptionHandler;
    }

    /**
     * Sets the priority for the task, default is normal priority.
     * 
     * @param priority - value
     */
    public void setPriority(Priority priority) {
        m_Priority = priority;
    }

    /**
     * Returns a runnable implementation that, before executing the task,
     * performs a reset if the task has already completed.
     */
    protected Runnable getScheduleRunnable() {

        return new Runnable() {
            public void run() {
                if (AbstractTask.this.m_Future.isDone()) {
                    AbstractTask.this.reset();
                }
                AbstractTask.this.run();
            }
        };
    }

    /**
     * Called by the cancel method to perform the actual task to be canceled.
     * 
     * @param mayInterruptIfRunning
     *        -- true if the thread executing this task should be interrupted
     *        otherwise false if an attempt to stop the task should not be
     *        performed.
     * @return boolean -- Returns true if the task has been canceled otherwise
     *         false.
     */
    protected boolean doCancel(boolean mayInterruptIfRunning) {

        boolean wasCanceled = false;

        if (canCancel()) {
            // (0) cancel the task,
            m_TraceTaskComponent.println(Level.FINER, "Canceling future task.");
            wasCanceled = m_Future.cancel(mayInterruptIfRunning);
        } else {
            m_TraceTaskComponent.println(Level.WARNING, "AbstractTask#cancel - task canceled, but canCancel is false.");
        }

        return wasCanceled;
    }

    /**
     * Executed on the event dispatch thread, or directly when headless, when
     * the task has completed.
     */
    protected void done() {

    }

    /**
     * Actual task to be executed.
     * 
     * @param canCancel
     *        -- If true then this operation may be canceled otherwise it can't
     *        be canceled.
     * @param doStopOnFirstError
     *        -- If true then the task will stop the first time an error occurs
     *        otherwise the task will ignore errors and continue to execute other
     *        tasks in this multi task.
     * @return The result is a generic.
     */
    protected abstract T doTask(boolean canCancel, boolean doStopOnFirstError) throws Exception;

    /**
     * Fires an error state change event with the supplied exception.
     * 
     * @param exception
     *        -- Error that occurred while executing the task.
     */
    protected final void fireErrorStateChange(Exception exception) {

        // (0) set the error,
        m_HasErrorOccurred = true;

        // (1) fire a tracing message,
        m_TraceTaskComponent.printStackTrace(Level.WARNING, exception);

        // (2) update the exception handler,
        if (m_ExceptionHandler != null) {

            // (a) is this a password cancel exception?
            if ((exception instanceof AbstractOperationException)
                    && (((AbstractOperationException) exception).getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)) {

                m_ExceptionHandler.passwordCancel();
                return;

            } else {
                m_ExceptionHandler.exception(exception);
            }
        }

        // (3) notify all registered listeners,
        firePropertyChange("error", null, exception);

    }

    /**
     * Fires a property change by providing the name of the property.
     * 
     * @param name
     *        -- The name used in the property change event.
     * @param oldValue
     *        -- The old value for the property.
     * @param newValue
     *        -- The new value for the property.
     */
    protected final void firePropertyChange(String name, Object oldValue, Object newValue) {
        if (m_PropertyChangeSupport.hasListeners(name)) {
            m_PropertyChangeSupport.firePropertyChange(name, oldValue, newValue);
        }
    }

    /**
     * Sets the new task completion percentage and notifies listeners when the
     * value changes.
     * 
     * @param progress
     *        -- New progress percentage value.
     */
    protected final void setProgress(int progress) {
        if (m_Progress == progress) {
            return;
        }

        int oldValue = m_Progress;
        m_Progress = progress;

        firePropertyChange("valueProgress", oldValue, progress);
    }

    /**
     * Determines whether the task should continue to execute after the first
     * error occurs.
     */
    protected final void setStopOnFirstError(boolean doStopOnFirstError) {
        m_StopOnFirstError = doStopOnFirstError;
    }

    /**
     * Returns true when the task will stop when an error occurs otherwise it
     * will continue to execute.
     */
    protected final boolean shouldStopOnFirstError() {
        return m_StopOnFirstError;
    }

    /**
     * Executes the public method done to each task implementation, on the
     * events dispatch thread if available or on the current executing thread
     * otherwise.
     */
    private void finish() {

        Runnable doDone = new Runnable() {
            public void run() {
                AbstractTask.this.done();
            }
        };

        if (m_Headless || SwingUtilities.isEventDispatchThread()) {
            doDone.run();
        } else {
            SwingUtilities.invokeLater(doDone);
        }
    }

    /**
     * Sets the state of this task and notifies all property change
     * listeners.
     * 
     * @param newValue
     *        -- New state to be set
     */
    private final void setState(State newValue) {
        final State oldValue = m_State;
        m_State = newValue;

        firePropertyChange("state", oldValue, m_State);

        m_TraceTaskComponent.println(Level.FINEST, "Task - {0}, State - {1}", toString(), m_State.toString());

    }

    // /
    // INNER CLASSES
    // /

    /**
     * Future task that finishes this task and publishes the done state when it
     * completes.
     */
    private final class FutureTaskWithState<K> extends FutureTask<T> {

        private FutureTaskWithState(Callable<T> callable) {
            super(callable);
        }

        /**
         * Overrides the base done method so we can set the AbstractTask state to be
         * complete and do the clean-up on the event dispatch thread when the
         * task is ready, by calling the future's done method.
         */
        @Override
        protected void done() {

            try {

                AbstractTask.this.finish();

            }
            finally {
                AbstractTask.this.setState(State.DONE);
            }

        }

    }

    /**
     * Overrides all events that are fired to occur on the EDT.
     */
    private class TaskPropertyChangeSupport extends PropertyChangeSupport {

        TaskPropertyChangeSupport(Object sourceBean) {
            super(sourceBean);
        }

        /**
         * Fires property change but performs this on the EDT.
         */
        @Override
        public void firePropertyChange(final PropertyChangeEvent event) {

            if (m_Headless || SwingUtilities.isEventDispatchThread()) {
                super.firePropertyChange(event);
            } else {

                // re-fire the event on the EDT,
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        firePropertyChange(event);

                    }
                });
            }

        }
    }

    // /
    // INSTANCE FIELDS
    // /

    /**
     * True when this task may be canceled in some manner otherwise false when
     * the task may not be canceled.
     */
    private boolean m_CanCancel;

    /**
     * This value is set to true when an error has occurred while executing this task.
     */
    private boolean m_HasErrorOccurred = false;

    /**
     * Used to interface events to the user of this task like errors, etc.
     */
    private TaskExceptionHandler m_ExceptionHandler;

    /**
     * Flag used to determine whether the task stops after the first error
     * occurs.
     */
    private boolean m_StopOnFirstError;

    /**
     * The current task progress value between 0 and 100.
     */
    private int m_Progress;

    /**
     * The last successful state that occurred.
     */
    private State m_State;

    /**
     * Used to fire property change events for all the interested listeners.
     */
    private final PropertyChangeSupport m_PropertyChangeSupport;

    /**
     * The future task that is used to retrieve the results.
     */
    private FutureTask<T> m_Future;

    private Callable<T> m_Callable;

    /**
     * The priority that the task will be executed relative to other tasks.
     */
    private Priority m_Priority = Priority.NORMAL;

    /**
     * Flag that determines if we are running as a headless application.
     */
    private boolean m_Headless;

    // /
    // CLASS FIELDS
    // /

    /**
     * Component for writing tracing information.
     */
    private static TraceComponent m_TraceTaskComponent;

}
