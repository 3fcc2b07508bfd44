package zaltevo.v1084api04.shared.task;

import zaltevo.trace.Trace;

import java.util.List;
import java.util.logging.Level;

/**
 * The <code>IterativeTask</code> runs a task for each of the data models in the
 * list. This allows you create a single task that applies across a multiple
 * models and helps to ensure that the same task is done the same way, every time.
 */
final class IterativeTask extends AbstractMultipleTask {

    /**
     * The model task that the <code>IterativeTask</code> is created from.
     */
    private final ModelTask m_ModelTask;

    /**
     * Create the <code>IterativeTask</code> from a list of models and a model task.
     * The model task is executed on each of the models.
     *
     * @param modelTask the <code>ModelTask</code> to execute on each of the selected
     * models.
     * @param list the list of models to execute the model task on. When model
     * task is executed it is set with one of these models.
     * @param cancelOnError true, stop execution of the list when an error occurs
     * on one of the tasks in the list. False, continue processing the list when an
     * exception occurs while executing one of the tasks.
     * @param callGetAfterComplete if true then call
     * {@link java.util.concurrent.Future#get} on the future after it has
     * completed. This will allow any exceptions to be caught before the next
     * task is executed.
     */
    IterativeTask(
            ModelTask modelTask,
            List list,
            boolean cancelOnError,
            boolean callGetAfterComplete) {

        super(list, cancelOnError, callGetAfterComplete);

        assert null != modelTask : "The model task must be set.";

        m_ModelTask = modelTask;

        // listen to the property changes of the model task.
        if (null != m_ModelTask) {
            m_ModelTask.addPropertyChangeListener(this);
        }
    }

    public ModelTask getModelTask() {
        return m_ModelTask;
    }

    @Override
    public final boolean hasErrorOccurred() {
        // an error occurred in this task or in the model task.
        return super.hasErrorOccurred() || m_ModelTask.hasErrorOccurred();
    }

    /**
     * Override the <code>cancelMultipleTask</code> to cancel the model task.
     *
     * @param mayInterruptIfRunning true if there is an attempt to interrupt
     * task otherwise let running task complete.
     */
    @Override
    protected void cancelMultipleTasks(boolean mayInterruptIfRunning) {
        if (null != m_ModelTask && m_ModelTask.canCancel()) {
            Trace.println(108, Level.FINER,
                "Canceling iterative model task.");
            m_ModelTask.cancel(mayInterruptIfRunning);
        }
    }

    @Override
    protected Task getTaskToExecute(Object dataModel) {

        // reset the model task to its initial state before executing the task.
        if (m_ModelTask.isDone()) {
            m_ModelTask.reset();
        }

        // set the task to the model value.
        m_ModelTask.setDataModel(dataModel);

        return m_ModelTask;
    }
}
