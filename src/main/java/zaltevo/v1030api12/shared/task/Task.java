package zaltevo.v1030api12.shared.task;

import java.beans.PropertyChangeListener;
import java.util.concurrent.Future;

/**
 * Interface representing simple task that can be run.
 * This interface is extend upon by the abstract class zaltevo.v1030api12.shared.task.AbstractTask
 * 
 *
 */
public interface Task<T> extends Runnable, Future<T>
  {
    String PROGRESS_TEXT_PROPERTY           = "textProgress";
    String PROGRESS_DESCRIPTION_PROPERTY    = "descriptionProgress";
    String PROGRESS_VALUE_PROPERTY          = "valueProgress";
    String ERROR_PROPERTY                   = "error";
    String STATE_PROPERTY                   = "state";

    enum State
      {
        DONE,
        STARTED,
        PENDING
      }

    void addPropertyChangeListener( PropertyChangeListener listener );

    /**
     *  Returns <b>true</b> if this task can be cancelable the answer to this
     *  method can change throughout the task.
     *
     *  @return <b>true</b> is task is cancelable.
     *          otherwise <b>false</b>
     */
    boolean canCancel();

    /**
     * Gets the <b>progress</b> property.
     * <p/>
     * This method is thread safe and can be called from any thread (EDT or worker).
     * The only caveat is that this value all not be the exact same value returned to all threads.
     *
     * @return  the value of the property.
     *          Value may never be accurate representation because of threading issues.
     */
    int getProgress();

    /**
     * Gets the <b>state</b> property.
     *
     * @return  the <b>state</b> property.
     *
     * @see State
     */
    State getState();

    /**
     * Returns whether the task has had an error.
     *
     * @return <b>true</b> is task has an error.
     *         otherwise <b>false</b>
     */
    boolean hasErrorOccurred();

    void removePropertyChangeListener( PropertyChangeListener listener );

  }
