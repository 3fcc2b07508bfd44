package zaltevo.v1084api04.shared.task;

import zaltevo.trace.Trace;

import java.util.List;
import java.util.logging.Level;

/**
 * The <code>SequenceTask</code> executes a sequence of tasks. Each of the tasks
 * in the sequence are executed one after the other, in the order of the list.
 */
final class SequenceTask extends AbstractMultipleTask {

    /**
     * The list of tasks that are to be executed as part of this task. If this
     * is null then there are no tasks to be executed.
     */
    private final List m_Tasks;

    /**
     * Creating the <code>SequenceTask</code> from a list of tasks that are
     * executed in the order specified by the list.
     *
     * @param tasks the tasks that are to be executed as part of this task
     * collection. This may be null.
     * @param cancelOnError true, stop execution of the list when an error occurs
     * on one of the tasks in the list. False, continue processing the list when an
     * exception occurs while executing one of the tasks.
     * @param callGetAfterComplete if true then call
     * {@link java.util.concurrent.Future#get} on the future after it has
     * completed. This will allow any exceptions to be caught before the next
     * task is executed.
     */
    SequenceTask(
            List tasks,
            boolean cancelOnError,
            boolean callGetAfterComplete) {

        super(tasks, cancelOnError, callGetAfterComplete);
        m_Tasks = tasks;

        if (null != m_Tasks) {
            for (Task task : (List<Task>)m_Tasks) {
                if (null != task) {
                    task.addPropertyChangeListener(this);
                }
            }
        }
    }

    /**
     * Cancel all of the sequence tasks.
     *
     * @param mayInterruptIfRunning true if there is an attempt to interrupt
     * task otherwise let running task complete.
     */
    protected void cancelMultipleTasks(boolean mayInterruptIfRunning) {
        if (null != m_Tasks) {
            Trace.println(108, Level.FINER,
                "Canceling all tasks in sequence.");

            for (Task task : (List<Task>)m_Tasks) {
                if (null != task) {
                    task.cancel(mayInterruptIfRunning);
                }
            }
        }
    }

    /**
     * Removes the property listener from all of the tasks in the sequence.
     */
    @Override
    protected void done() {
        super.done();

        if (null != m_Tasks) {
            for (Task task : (List<Task>)m_Tasks) {
                if (null != task) {
                    task.removePropertyChangeListener(this);
                }
            }
        }
    }

    @Override
    protected Task getTaskToExecute(Task task) {
        return task;
    }

    /**
     * The reset must be overrode to reset all of the sequence tasks.
     *
     * Precondition: there are no other threads accessing the internal state of the task.
     * Post condition: the state of the task has been reset so that the task
     * can be executed again.
     */
    @Override
    public void reset() {
        super.reset();
        if (null != m_Tasks) {
            for (Task task : (List<Task>)m_Tasks) {
                if (null != task) {
                    task.reset();
                    task.removePropertyChangeListener(this);
                    task.addPropertyChangeListener(this);
                }
            }
        }
    }
}
