package zaltevo.v1084api04.shared.task;

import java.beans.PropertyChangeListener;
import java.util.concurrent.Future;

/**
 * A task that may execute asynchronously. A task may be started with one of the
 * following methods:
 *  {@link java.util.concurrent.Executor#execute}
 *  {@link java.util.concurrent.ExecutorService#submit}
 *  {@link java.util.concurrent.AbstractExecutorService#submit}
 *  {@link java.util.concurrent.ThreadPoolExecutor#execute}.
 *
 * The result of the execution of the task can be retrieved using the
 * {@link #get} method.
 *
 * @param <T> The return class type, i.e. the result that will be returned by
 * {@link #get}.
 */
public interface Task<T>
        extends Runnable, Future<T> {

    public final static String PROGRESS_TEXT_PROPERTY
            = "textProgress";

    public final static String PROGRESS_DESCRIPTION_PROPERTY
            = "descriptionProgress";

    public final static String PROGRESS_VALUE_PROPERTY
            = "valueProgress";


    public final static String ERROR_PROPERTY =
            "error";

    public final static String STATE_PROPERTY =
            "state";

    /**
     * Adds a <code>PropertyChangeListener</code> to the
     * listener list.
     * The listener is registered for all properties.
     *
     * @param listener  The <code>PropertyChangeListener</code> to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * Returns true if the task may be canceled.
     */
    public boolean canCancel();

    /**
     * Return the priority of the task.
     *
     * @return the priority of the task.
     */
    public Priority getPriority();

    /**
     * The current progress of the task
     *
     * @return the progress of the task.
     */
    public int getProgress();

    /**
     * Return the current state of the task (not null).
     *
     * @return the state of the task.
     */
    public State getState();

    /**
     * True if there has been an error executing the task.
     */
    public boolean hasErrorOccurred();

    /**
     * Removes a <code>PropertyChangeListener</code> from the listener list.
     * This removes a <code>PropertyChangeListener</code> that was registered
     * for all properties.
     *
     * @param listener  The <code>PropertyChangeListener</code> to be removed.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     *
     * Resets the task's state so that the task can be executed again.
     *
     * Precondition: there are no other threads accessing the internal state
     * of the task.
     *
     * Post condition: the state of the task has been reset so that the task
     * can be executed again.
     */
    public void reset();

    /**
     * Set the priority of the task.
     *
     * @param priority the priority of the task.
     */
    public void setPriority(Priority priority);

    /**
     * The states of a <code>Task</code>.
     */
    enum State {

        /**
         * Indicates that a task's execution has completed.
         */
        DONE,
        /**
         * Indicates that a task's execution has started.
         */
        STARTED,
        /**
         * Indicates that the task is pending and waiting for execution.
         */
        PENDING,
    }

    /**
     * The priorities of a <code>Task</code>. They are used to order
     * <code>PriorityEntry</code> objects, see
     * {@link TaskAction.PriorityEntry#compareTo(TaskAction.PriorityEntry)}.
     *
     * The priority enumerations are specified in order of ascending priority.
     */
    enum Priority implements Comparable<Priority> {
        /**
         * A low priority task.
         */
        MINIMUM,
        /**
         * A normal priority task.
         */
        NORMAL,
        /**
         * A high priority task.
         */
        MAXIMUM,
    }
}
