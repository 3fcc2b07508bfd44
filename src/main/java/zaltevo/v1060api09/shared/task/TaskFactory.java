package zaltevo.v1060api09.shared.task;

import zaltevo.trace.Trace;

import java.awt.Window;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * The factory for creating <code>Task</code>s.
 */
public final class TaskFactory
{
   // The time, in milliseconds, to check the scheduled task pool thread count.
   private static final int CHECK_TASK_MILLIS = 60000;

   // The maximum size of the scheduled thread pool.
   private static final int MAX_SCHEDULED_POOL_SIZE = 5;

   // The scheduled thread pool for scheduled tasks.
   private static ScheduledThreadPoolExecutor m_ScheduledThreadPool =
      new ScheduledThreadPoolExecutor(1);

   // The thread pool for basic tasks.
   private static ThreadPoolExecutor m_ThreadPoolExecutor =
      new ThreadPoolExecutor(0, 3, 60, TimeUnit.SECONDS, new SynchronousQueue());

   // Handles lowering the scheduled task pool core size when it is no longer needed.
   private static Timer m_ScheduledCheckTimer;
   private static ScheduledFuture<?> m_ScheduledCheckTask;
   private static TimerTask m_Task;

   static
   {
      m_ScheduledThreadPool.setMaximumPoolSize(MAX_SCHEDULED_POOL_SIZE);
   }

   /**
    * Private constructor.
    */
   private TaskFactory()
   {
   }

   /**
    * Factory method for a busy dialog running a given task.
    * @param task The task to run.
    * @param owner The owner window.
    * @return A busy task.
    * @see BusyDecorator
    */
   public static TaskAction createBackgroundBusyTask(Task task,
                                                     Window owner)
   {
      return (createBackgroundBusyTask(task, owner, 0));
   }

   /**
    * Factory method for a busy dialog running a given task.
    * @param task The task to run.
    * @param owner The owner window.
    * @return A busy task.
    * @param delay The delay to wait inserted after completion of the task.
    * @see BusyDecorator
    */
   public static TaskAction createBackgroundBusyTask(Task task,
                                                     Window owner,
                                                     int delay)
   {
      // Run the task.
      BusyDecorator
         decorator;

      decorator = new BusyDecorator(owner, delay);
      return (new TaskAction(decorator, task, m_ThreadPoolExecutor));
   }

   /**
    * Factory method for a progress dialog running a given task.
    * @param task The task to run.
    * @param owner The dialog's owner.
    * @param progressTextFormat The format for the progress message.
    * @param dialogText The dialog text.
    * @param newIndeterminate The indeterminate value.
    * @return A progress dialog task.
    * @see ProgressDecorator
    */
   public static TaskAction createBackgroundProgressTask(AbstractTask task,
                                                         Window owner,
                                                         String progressTextFormat,
                                                         String dialogText,
                                                         boolean newIndeterminate)
   {
      // Run the task.
      ProgressDecorator
         decorator;

      decorator = new ProgressDecorator(owner, progressTextFormat, dialogText);
      decorator.setIndeterminate(newIndeterminate);

      if (task != null)
         task.setExceptionHandler(new GenericTaskExceptionHandler(owner, false));

      return (new TaskAction(decorator, task, m_ThreadPoolExecutor));
   }

   /**
    * Factory method for a scheduled task that needs to run at a fixed delay.
    * @param task The task to run.
    * @param initialDelay The delay prior to the first execution.
    * @param delay The time in <code>timeUnit</code> between successive task executions.
    * @param timeUnit The unit of time (seconds, minutes, etc.) for the scheduling.
    * @return A runnable that is the scheduled version of the task.
    */
   public static Runnable createFixedDelayScheduledTask(final AbstractTask task,
                                                        final long initialDelay,
                                                        final long delay,
                                                        final TimeUnit timeUnit)
   {
      return (new Runnable()
      {
         public void run()
         {
            updateScheduledThreadPoolSize();
            m_ScheduledThreadPool.scheduleWithFixedDelay(task.getScheduleRunnable(),
                                                         initialDelay,
                                                         delay,
                                                         timeUnit);
         }
      });
   }

   /**
    * Factory method for scheduling a task.<br>
    * <b>Note:</b> Make sure that the scheduled task is canceled once the task is no longer
    * being called.
    * @param task The task to run.
    * @param initialDelay The delay prior to the first execution.
    * @param timeUnit The unit of time (seconds, minutes, etc.) for the scheduling.
    * @return A runnable that is the scheduled version of the task.
    */
   public static Runnable createScheduledTask(final AbstractTask task,
                                              final long initialDelay,
                                              final TimeUnit timeUnit)
   {
      return (new Runnable()
      {
         public void run()
         {
            synchronized (m_ScheduledThreadPool)
            {
               updateScheduledThreadPoolSize();
               m_ScheduledThreadPool.schedule(task.getScheduleRunnable(),
                                              initialDelay,
                                              timeUnit);
            }
         }
      });
   }

   /**
    * Factory method for a scheduled task that needs to run at a fixed rate.
    * @param task The task to run.
    * @param initialDelay The delay prior to the first execution.
    * @param delay The time in <code>timeUnit</code> between successive task executions.
    * @param timeUnit The unit of time (seconds, minutes, etc.) for the scheduling.
    * @return A runnable that is the scheduled version of the task.
    */
   public static Runnable createFixedRateScheduledTask(final AbstractTask task,
                                                       final long initialDelay,
                                                       final long delay,
                                                       final TimeUnit timeUnit)
   {
      return (new Runnable()
      {
         public void run()
         {
            updateScheduledThreadPoolSize();
            m_ScheduledThreadPool.scheduleAtFixedRate(task.getScheduleRunnable(),
                                                      initialDelay,
                                                      delay,
                                                      timeUnit);
         }
      });
   }

   /**
    * Factory method for a busy dialog running a given task.
    * @param task The task to run.
    * @param tasks The list the task iterates over.
    * @param owner The owner window.
    * @param delay The delay to wait inserted after the task is completed.
    * @param visible <code>true</code> if the progress should always be shown. Else,
    * <code>false</code>.
    * @param total <code>true</code> if the dialog should show the total progress
    * of the task. Else, <code>false</code> if only the current task progress should
    * be shown.
    * @return A busy task.
    * @see BusyDecorator
    */
   public static TaskAction createIterativeBackgroundBusyTask(ModelTask task,
                                                              List tasks,
                                                              Window owner,
                                                              int delay,
                                                              boolean visible,
                                                              boolean total)
   {
      // Run the task.
      BusyDecorator
         decorator;
      IterativeTask
         iterativeTask;

      decorator = new BusyDecorator(owner, delay);
      iterativeTask = new IterativeTask(task, tasks, visible, total);
      iterativeTask.setExceptionHandler(new GenericTaskExceptionHandler(owner, false));

      return (new TaskAction(decorator, iterativeTask,
                             new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue())));
   }

   /**
    * Factory method for a busy dialog running a set of given tasks sequentially.
    * @param tasks The tasks to run in order.
    * @param owner The owner window.
    * @param delay The delay to wait inserted after the task is completed.
    * @param visible <code>true</code> if the progress should always be shown. Else,
    * <code>false</code>.
    * @param total <code>true</code> if the dialog should show the total progress
    * of the task. Else, <code>false</code> if only the current task progress should
    * be shown.
    * @return A busy task.
    * @see BusyDecorator
    */
   public static TaskAction createSequenceBackgroundBusyTask(List tasks,
                                                             Window owner,
                                                             int delay,
                                                             boolean visible,
                                                             boolean total)
   {
      SequenceTask
         task;
      BusyDecorator
         decorator;

      task = new SequenceTask(tasks, visible, total);
      decorator = new BusyDecorator(owner, delay);

      return (new TaskAction(decorator, task,
                             new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue())));
   }

   /**
    * Update the thread pool size for the scheduled task pool.
    */
   private static void updateScheduledThreadPoolSize()
   {
      synchronized (m_ScheduledThreadPool)
      {
         // Add the new task and make sure that this thread counts.
         int taskCount = m_ScheduledThreadPool.getActiveCount() +
                         m_ScheduledThreadPool.getQueue().size() + 1;

         // Grow the core size, up to the maximum scheduled pool size.
         if (taskCount > m_ScheduledThreadPool.getCorePoolSize() &&
             taskCount <= MAX_SCHEDULED_POOL_SIZE)
            m_ScheduledThreadPool.setCorePoolSize(taskCount);

         // Create and start the thread that checks to lower the core size.
         if (m_ScheduledCheckTimer == null)
            m_ScheduledCheckTimer = new Timer("Scheduled Pool Check", true);
         if (m_Task == null)
         {
            m_Task = new CheckPoolSizeTask();
            m_ScheduledCheckTimer.scheduleAtFixedRate(m_Task,
                                                      CHECK_TASK_MILLIS,
                                                      CHECK_TASK_MILLIS);
         }
      }
   }

   /**
    * A task to determine if the scheduled thread pool can handle less tasks and does not need to
    * excess the current core size.
    */
   private static final class CheckPoolSizeTask extends TimerTask
   {
      private static final int MAX_ITERATIONS_WITHOUT_CHANGE = 4;

      // The number of iterations in a row without a change.
      private long m_IterationsWithoutChange = 0;

      // The last known completed tasks.
      private long m_CompletedTaskCount = -1;

      /**
       * @see java.lang.Runnable#run()
       */
      @Override
      public void run()
      {
         try
         {
            long completedTaskCount = m_CompletedTaskCount;
            int queueAndRunning = m_ScheduledThreadPool.getQueue().size() +
                                  m_ScheduledThreadPool.getActiveCount();
            int max = m_ScheduledThreadPool.getMaximumPoolSize();

            m_CompletedTaskCount = m_ScheduledThreadPool.getCompletedTaskCount();

            // If there has been no change to the completed task count then handle
            // lowering the number of tasks that can run at once.
            if (m_CompletedTaskCount == completedTaskCount)
            {
               synchronized (m_ScheduledThreadPool)
               {
                  if (queueAndRunning < m_ScheduledThreadPool.getCorePoolSize())
                  {
                     m_ScheduledThreadPool.setCorePoolSize(Math.min(max, queueAndRunning));

                     // Briefly lower the maximum pool size to this value, then restore it.
                     m_ScheduledThreadPool.setMaximumPoolSize(Math.max(1, Math.min(max, queueAndRunning)));
                     m_ScheduledThreadPool.setMaximumPoolSize(max);
                  }

                  if (queueAndRunning == 0 &&
                      m_IterationsWithoutChange++ > MAX_ITERATIONS_WITHOUT_CHANGE)
                  {
                     Trace.println(108, Level.FINER, "Shut down scheduled task checking");
                     cancel();
                     m_Task = null;
                     m_ScheduledCheckTimer.cancel();
                     m_ScheduledCheckTimer = null;
                  }
               }
            }
            else
            {
               m_IterationsWithoutChange = 0;
            }
         }
         catch (Exception e)
         {
            Trace.printStackTrace(108, Level.WARNING, e);
         }
      }
   }
}
