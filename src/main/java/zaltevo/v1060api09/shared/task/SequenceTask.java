package zaltevo.v1060api09.shared.task;

import zaltevo.trace.Trace;

import java.util.List;
import java.util.logging.Level;

final class SequenceTask extends AbstractMultipleTask
{
   // The list of tasks.
   private final List m_Tasks;

   /**
    * Constructs a sequence task of the given tasks.
    * @param tasks The list of tasks.
    * @param alwaysWatchProgress <code>true</code> if this task shows its progress no matter
    * the visibility status.
    * @param total true if this task should sum the progress of all completed tasks against the last task.
    */
   SequenceTask(List tasks,
                boolean alwaysWatchProgress,
                boolean total)
   {
      super(tasks, alwaysWatchProgress, total);

      // Save the tasks.
      m_Tasks = tasks;

      // Add this task as a property change listener.
      if (null != m_Tasks)
      {
         for (Task task : (List<Task>)m_Tasks)
         {
            if (null != task)
               task.addPropertyChangeListener(this);
         }
      }
   }

   /**
    * Cancel all of the tasks.
    * @param mayInterruptIfRunning <code>true</code> if the tasks should be interrupted. Else,
    * <code>false</code>.
    */
   @Override
   protected void cancelMultipleTasks(boolean mayInterruptIfRunning)
   {
      // Cancel all of the tasks.
      if (null != m_Tasks)
      {
         Trace.println(108, Level.FINER, "Canceling all tasks in sequence.");
         for (Task task : (List<Task>)m_Tasks)
         {
            if (null != task)
               task.cancel(mayInterruptIfRunning);
         }
      }
   }

   /**
    * Handle the finishing of this task.
    */
   @Override
   protected void done()
   {
      super.done();

      // Remove listener from all the tasks.
      if (null != m_Tasks)
      {
         for (Task task : (List<Task>)m_Tasks)
         {
            if (null != task)
               task.removePropertyChangeListener(this);
         }
      }
   }

   /**
    * Get the task to execute.
    * @param forProgressPurposes The task to get for progress purposes only.
    * @return The task to execute.
    */
   @Override
   protected Task getTaskToExecute(Task forProgressPurposes)
   {
      return (forProgressPurposes);
   }
}
