package zaltevo.v1060api09.shared.task;

import zaltevo.trace.Trace;

import java.awt.event.ActionEvent;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.swing.AbstractAction;

/**
 * This class handles synchronizing a task and the
 * display for the task. This class uses the
 * Decorator design pattern to decorate the target
 * screen.
 */
public class TaskAction extends AbstractAction implements Runnable
{
   // The decorator.
   private final Decorator m_Decorator;

   // The task to execute.
   private final Task m_Task;

   // The executor for this action.
   private final ExecutorService m_Executor;

   /**
    * Create a display task.
    * @param decorator The decorator for the task display.
    * @param task The task.
    * @param executor The executor for the task.
    *
    * @see javax.swing.AbstractAction
    */
   TaskAction(Decorator decorator,
              Task task,
              ExecutorService executor)
   {
      super();

      // Save the decorator.
      m_Decorator = decorator;
      
      // Save the task.
      m_Task = task;

      // Save the executor.
      m_Executor = executor;

      if (task == null)
         Trace.println(79, "TaskAction - The task is null.");
      else
         task.addPropertyChangeListener(m_Decorator);

      if (executor == null)
         Trace.println(79, "TaskAction - The executor is null.");
   }

   /**
    * Run this task.
    * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
    */
   public void actionPerformed(ActionEvent event)
   {
      run();
   }

   /**
    * @return The decorator attached to this task; Else, <code>null</code> if not set.
    */
   public Decorator getDecorator()
   {
      return (m_Decorator);
   }

   /**
    * @return The executor that executes this task.
    */
   public Executor getExecutor()
   {
      return (m_Executor);
   }

   /**
    * @return The task associated with this action.
    */
   public Task getTask()
   {
      return(m_Task);
   }

   /**
    * Run the task.
    * @see java.lang.Runnable#run()
    */
   public void run()
   {
      // Make the decorator visible.
      if (m_Decorator != null)
         m_Decorator.setVisible(true);

      // Execute this task.
      if ((m_Executor != null) &&
          (m_Task != null))
      {
         m_Executor.execute(m_Task);
      }
   }
}
