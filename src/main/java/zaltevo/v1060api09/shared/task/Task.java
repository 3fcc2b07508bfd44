package zaltevo.v1060api09.shared.task;

import java.beans.PropertyChangeListener;
import java.util.concurrent.Future;

/**
 * This interface defines a basic task.
 */
public interface Task<T> extends Runnable, Future<T>
{
   public static final String PROGRESS_TEXT_PROPERTY = "textProgress";

   public static final String PROGRESS_DESCRIPTION_PROPERTY = "descriptionProgress";

   public static final String PROGRESS_VALUE_PROPERTY = "valueProgress";

   public static final String ERROR_PROPERTY = "error";

   public static final String STATE_PROPERTY = "state";

   /**
    * The state of the task.
    */
   public enum State
   {
      /** The task has completed running. */
      DONE,

      /** The task has started. */
      STARTED,

      /** The task is waiting to start. */
      PENDING
   };

   /**
    * Add a property change listener.
    * @param listener The listener to add.
    */
   public void addPropertyChangeListener(PropertyChangeListener listener);

   /**
    * Determine whether the task can be canceled while the task is running. This
    * method makes sense to use after this task is running.
    * @return <code>true</code> if the task is cancelable while running. Else,
    * <code>false</code>.
    */
   public boolean canCancel();

   /**
    * Get the percentage of the task that has completed.
    * @return The percentage of the task that has completed.
    */
   public int getProgress();

   /**
    * @return The state of the task.
    */
   public State getState();

   /**
    * Whether an error occurred while executing the task.
    * @return <code>true</code> if there was an exception throw during the execution of this task. Else,
    * <code>false</code>.
    */
   public boolean hasErrorOccurred();

   /**
    * Remove a property change listener.
    * @param listener The listener to remove.
    */
   public void removePropertyChangeListener(PropertyChangeListener listener);

   /**
    * Reset the task.
    */
   public void reset();
}
