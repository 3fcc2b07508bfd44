package zaltevo.v1080api06.shared.task;

/**
 * A runnable background task with progress, priority and state.
 */
public interface Task<T> extends java.util.concurrent.Future<T>, java.lang.Runnable {
  /** Task forwards progress changes to listeners using this as the 'property name'. */
  static final String PROGRESS_TEXT_PROPERTY = "textProgress";

  /** Task forwards progress changes to listeners using this as the 'property name'. */
  static final String PROGRESS_DESCRIPTION_PROPERTY = "descriptionProgress";

  /** Task forwards progress changes to listeners using this as the 'property name'. */
  static final String PROGRESS_VALUE_PROPERTY = "valueProgress";

  /** Task forwards error changes to listeners using this as the property name. */
  static final String ERROR_PROPERTY = "error";

  /** Task forwards state changes to listeners using this as the property name. */
  static final String STATE_PROPERTY = "state";

  /** Priority levels to be used for task agnostic order of execution within the task queue. */
  public enum Priority {
    /** Use this priority level for tasks that should get lowest priority in the task queue. */
    MINIMUM,
    /** Use this priority level for tasks that should not be executed before tasks of maximum priority. */
    NORMAL,
    /** Use this priority level for tasks that should get highest priority in the task queue. */
    MAXIMUM
  };

  /** Values that represent the status of the task execution. */
  public enum State {
    /**
     * The task was executed and then completed. This state should be specified regardless of whether the task completed
     * successfully, threw an exception, or was cancelled.
     */
    DONE,
    /** The task is currently executing. */
    STARTED,
    /** The task is queued up for execution. */
    PENDING
  };

  /**
   * Registers a listener for property changes of this task.
   * 
   * @param listener the listener to register.
   */
  void addPropertyChangeListener(java.beans.PropertyChangeListener listener);

  /**
   * Returns true if this task can be cancelled while running, otherwise false.
   * 
   * @return true if this task can be cancelled while running, otherwise false.
   */
  boolean canCancel();

  /**
   * Get the priority assigned to this task.
   * 
   * @return the priority assigned to this task.
   */
  Priority getPriority();

  /**
   * Get the percentage of the units of work that this task has completed.
   * 
   * @return percentage.
   */
  int getProgress();

  /**
   * Accessor method to return the value of the property.
   * 
   * @return The value of the property.
   */
  State getState();

  /**
   * Returns true if an error occurred.
   * 
   * @return true if an error occurred that prevented this task from completing successfully.
   */
  boolean hasErrorOccurred();

  /**
   * Sets the priority of this task.
   * 
   * @param priority the priority of this task.
   */
  void setPriority(Priority priority);

  /**
   * Removes a listener for property changes of this task.
   * 
   * @param listener the listener to remove.
   */
  void removePropertyChangeListener(java.beans.PropertyChangeListener listener);

  /**
   * Reset the task to its pending state so that it may be run again.
   */
  void reset();
}
