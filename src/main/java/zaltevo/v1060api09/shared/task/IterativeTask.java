/*
 * Runs one reusable model task once for each element of a list, as a kind of AbstractMultipleTask.
 * For each element it resets the model task if it has finished, then loads the element as its data
 * model and hands back the same instance. It registers itself as a property-change listener on
 * that task. Cancelling the group forwards cancellation to the model task.
 */
package zaltevo.v1060api09.shared.task;

import zaltevo.trace.Trace;

import java.util.List;
import java.util.logging.Level;

final class IterativeTask
    extends AbstractMultipleTask
{
    private final ModelTask m_ModelTask;



    IterativeTask(ModelTask modelTask, List list, boolean canCancel, boolean stopOnFirstError)
    {
        super(list, canCancel, stopOnFirstError);
        assert null != modelTask : "The model task must be set.";

        m_ModelTask = modelTask;

        // With assertions disabled, a null model task skips listener registration instead of
        // failing here.
        if (null != m_ModelTask)
        {
            m_ModelTask.addPropertyChangeListener(this);
        }
    }



    public ModelTask getModelTask()
    {
        return m_ModelTask;
    }



    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1060api09.shared.task.AbstractMultipleTask#cancelMultipleTasks(boolean)
     */
    protected void cancelMultipleTasks(boolean mayInterruptIfRunning)
    {
        // Cancellation is forwarded only when the model task reports it can be cancelled;
        // otherwise nothing happens.
        if (null != m_ModelTask && m_ModelTask.canCancel())
        {
            Trace.println(108, Level.FINER, "Canceling iterative model task.");
            m_ModelTask.cancel(mayInterruptIfRunning);
        }
    }



    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1060api09.shared.task.AbstractMultipleTask#getTaskToExecute(java.lang.Object)
     */
    protected Task getTaskToExecute(Object o)
    {
        // Make sure we reuse the model task.
        if (m_ModelTask.isDone())
        {
            // The same instance serves every element, so a finished run is reset before it is
            // reused.
            m_ModelTask.reset();
        }

        m_ModelTask.setDataModel(o);

        return m_ModelTask;
    }
}
