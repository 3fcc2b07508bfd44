package zaltevo.v1153api1.shared.task;

import java.beans.PropertyChangeListener;
import java.util.concurrent.Future;

/**
 * A Task is a runnable unit of background work with a state machine, and a Future to retrieve the result of the Task.
 */

public interface Task<T> extends Runnable, Future<T>
{
    /**
     * A list of standard PropertyChangeEvent names.
     */

    public static final String PROGRESS_TEXT_PROPERTY = "textProgress";
    public static final String PROGRESS_DESCRIPTION_PROPERTY = "descriptionProgress";
    public static final String PROGRESS_VALUE_PROPERTY = "valueProgress";
    public static final String ERROR_PROPERTY = "error";
    public static final String STATE_PROPERTY = "state";

    // -------------------------------------------------------------------------------------------------
    // Enumerated types.
    // -------------------------------------------------------------------------------------------------

    /**
     * There are three states associated with a Task.
     * <ul>
     * <li>DONE - The Task has been completely executed.</li>
     * <li>STARTED - The Task has been started, but is not completely executed.</li>
     * <li>PENDING - This Task has yet to be started.</li>
     * </ul>
     */

    public enum State {
        DONE, STARTED, PENDING;
    }

    /**
     * The priority in ascending order.
     * 
     * @see #setPriority(Priority)
     */

    public enum Priority implements Comparable<Priority> {
        MINIMUM, NORMAL, MAXIMUM;
    }

    // -------------------------------------------------------------------------------------------------
    // Abstract methods.
    // -------------------------------------------------------------------------------------------------

    /**
     * Adds the PropertyChangeListener to the Task.
     * 
     * @param propertyChangeListener The PropertyChangeListener to be added.
     * @see #removePropertyChangeListener(java.beans.PropertyChangeListener)
     */

    public void addPropertyChangeListener (PropertyChangeListener propertyChangeListener);

    /**
     * Returns the state of this Task. The Task reports the following possible state:
     * <ul>
     * <li>DONE - The Task has finished running.</li>
     * <li>STARTED - The Task has been started, but has not finished running.</li>
     * <li>PENDING - This Task has not yet started.</li>
     * </ul>
     * 
     * @return The Task state.
     */

    public State getState ();

    /**
     * Returns true if the Task completed with an error.
     * 
     * @return True if the Task completed with an error.
     */

    public boolean hasErrorOccurred ();

    /**
     * Returns true if the task can be canceled.
     * 
     * @return True if the task can be canceled.
     */

    public boolean canCancel ();

    /**
     * Returns the execution priority of this Task.
     * 
     * @return The Task priority.
     * @see #setPriority(Priority)
     */

    public Priority getPriority ();

    /**
     * Sets the execution priority of this Task.
     * 
     * @param priority The Task priority.
     * @see #getPriority()
     */

    public void setPriority (Priority priority);

    /**
     * Returns the progress of this Task.
     * 
     * @return The progress value.
     * @see #PROGRESS_VALUE_PROPERTY
     */

    public int getProgress ();

    /**
     * Resets the state machine to its initial value. The Task will be ready to run again.
     */

    public void reset ();

    /**
     * Removes the PropertyChangeListener from the Task.
     * 
     * @param propertyChangeListener The PropertyChangeListener to be removed.
     * @see #addPropertyChangeListener(java.beans.PropertyChangeListener)
     */

    public void removePropertyChangeListener (PropertyChangeListener propertyChangeListener);

}
