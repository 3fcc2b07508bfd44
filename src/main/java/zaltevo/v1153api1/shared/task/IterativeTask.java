package zaltevo.v1153api1.shared.task;

import zaltevo.trace.Trace;

import java.util.List;
import java.util.logging.Level;

/**
 * Used to iterate through a collection and execute the supplied model task with
 * the item in the collection as the data model.
 */
final class IterativeTask extends AbstractMultipleTask {

    /**
     * Parameterized constructor - constructs an iterative task that will use the
     * supplied model task for execution.
     * 
     * @param modelTask
     *        -- Task to be executed.
     * @param dataModels
     *        -- Items to be executed by the task.
     * @param canCancel
     *        -- If true then tasks may be canceled in some manner otherwise their
     *        canot be canceled.
     * @param doStopOnFirstError
     *        -- If true then stop executing all tasks in this batch when a single
     *        task throws an error.
     */
    IterativeTask(ModelTask modelTask, List dataModels, boolean canCancel, boolean doStopOnFirstError) {

        super(dataModels, canCancel, doStopOnFirstError);

        assert (null != modelTask) : "The model task must be set.";

        m_ModelTask = modelTask;

        if (null != m_ModelTask) {
            m_ModelTask.addPropertyChangeListener(this);
        }

    }

    // /
    // PUBLIC METHODS
    // /

    /**
     * Returns the model task that is being used.
     */
    public ModelTask getModelTask() {
        return m_ModelTask;
    }

    /**
     * Returns true when an error has occurred otherwise false.
     */
    @Override
    public final boolean hasErrorOccurred() {

        // (0) if this task has an error or the model task has an error then return true,
        return super.hasErrorOccurred() || m_ModelTask.hasErrorOccurred();
    }

    // /
    // PROTECTED METHODS
    // /

    /**
     * Cancels the model task that is currently executing or will be executing in
     * the future.
     * 
     * @param mayInterruptIfRunning
     *        -- If true then an attempt should be made to interrupt the
     *        currently running task otherwise just wait for the task to complete
     *        before exiting.
     */
    @Override
    protected void cancelMultipleTasks(boolean mayInterruptIfRunning) {

        // (0) is this a valid model,
        if ((null != m_ModelTask) && (m_ModelTask.canCancel())) {

            Trace.println(108, Level.FINER, "Canceling iterative model task.");

            m_ModelTask.cancel(mayInterruptIfRunning);

        }
    }

    /**
     * Retrieves the task to execute for the supplied data model.
     * 
     * @param dataModel
     *        -- Model used to retrieve the task to be executing.
     * @return Task - The model task associated with the data model.
     */
    @Override
    protected Task getTaskToExecute(Object dataModel) {

        // (0) make sure this task is reset,
        if (m_ModelTask.isDone()) {

            m_ModelTask.reset();
        }

        // (1) associate the data model into the task,
        m_ModelTask.setDataModel(dataModel);

        return m_ModelTask;
    }

    // /
    // INSTANCE FIELDS
    // /

    /**
     * Task to be executed.
     */
    private final ModelTask m_ModelTask;

}
