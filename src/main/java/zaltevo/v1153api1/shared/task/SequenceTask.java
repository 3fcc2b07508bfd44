package zaltevo.v1153api1.shared.task;

import zaltevo.trace.Trace;

import java.util.List;
import java.util.logging.Level;

/**
 * Executes a list of Tasks in order.
 * 
 * @see #cancelMultipleTasks(boolean)
 * @see #getTaskToExecute(Object)
 */

final class SequenceTask extends AbstractMultipleTask
{
    // Storage.

    private final List m_Tasks;

    // Constructor.

    SequenceTask (List tasks, boolean canCancel, boolean stopOnFirstError) {
        super(tasks, canCancel, stopOnFirstError);
        m_Tasks = tasks;
        if (null != m_Tasks) {
            for (Task nextTask : (List<Task>)m_Tasks) {
                if (null != nextTask) {
                    nextTask.addPropertyChangeListener(this);
                }
            }
        }
    }

    /**
     * Synchronously invoked when this Task is canceled. This implementation cancels all tasks of the sequence.
     * 
     * @param mayInterruptIfRunning Passed on to the cancel call of each task.
     */
    @Override
    protected void cancelMultipleTasks (boolean mayInterruptIfRunning) {
        if (null != m_Tasks) {
            Trace.println(108, Level.FINER, "Canceling all tasks in sequence.");
            for (Task nextTask : (List<Task>)m_Tasks) {
                if (null != nextTask) {
                    nextTask.cancel(mayInterruptIfRunning);
                }
            }
        }
    }

    /**
     * Synchronously invoked when this Task is complete. This implementation removes itself as a listener from all of
     * the Tasks executed in sequence.
     */
    @Override
    protected void done () {
        super.done();
        if (null != m_Tasks) {
            for (Task nextTask : (List<Task>)m_Tasks) {
                if (null != nextTask) {
                    nextTask.removePropertyChangeListener(this);
                }
            }
        }
    }

    /**
     * Synchronously invoked to return the Task that should be executed. This implementation returns the passed Task.
     * 
     * @param task The task that should be executed.
     * @return The Task that should be executed.
     */
    @Override
    protected Task getTaskToExecute (Object task) {
        return (Task) task;
    }

    /**
     * Resets the Task state. This reset() implementation also calls reset() on all Tasks executed in sequence.
     */
    @Override
    public void reset () {
        super.reset();
        for (Task nextTask : (List<Task>)m_Tasks) {
            nextTask.reset();
        }
    }

}
