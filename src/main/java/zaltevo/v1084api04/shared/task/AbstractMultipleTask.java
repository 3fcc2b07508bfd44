package zaltevo.v1084api04.shared.task;

import zaltevo.trace.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Executes any task that implements the Task interface on a single or multiple items. This is useful for task composition.
 * 
 * Notes: + The task to execute for each item is obtained with getTaskToExecute + getTaskToExecute is called for each
 * item in a background thread. Pass a clone of the Task to avoid thread synchronization issues.
 */
abstract class AbstractMultipleTask extends AbstractTask implements PropertyChangeListener
{
   private static final long DEFAULT_KEEP_ALIVE_TIME = 500;

   private Task m_ExecutingTask;
   private ThreadPoolExecutor m_Executor;
   private int m_ItemsExecuted;
   private List m_List;
   private long m_WaitTimeout;
   private TimeUnit m_WaitTimeoutUnit;

   /**
    * @param list                    - A list of items to execute the task on
    * @param canCancel               - True is you are able to cancel the task during execution
    * @param stopOnFirstError        - True is you want to stop the execution of all tasks. These would be tasks still on the list.
    */
   protected AbstractMultipleTask(List list, boolean canCancel, boolean stopOnFirstError)
   {
      super(canCancel, stopOnFirstError);
      m_ExecutingTask = null;
      m_Executor = null;
      m_ItemsExecuted = 0;
      m_List = null;
      m_WaitTimeout = 0;
      m_WaitTimeoutUnit = TimeUnit.MILLISECONDS;
      m_List = list;
   }

   /**
    * 
    * @return the default executor service
    */
   protected static ThreadPoolExecutor createDefaultExecutorService()
   {
      return new ThreadPoolExecutor(0, 1, DEFAULT_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
   }

   /**
    * Listens to property change events on the executing task and updates the main task's property listeners. If an
    * error occurs on an executing task, the error is fired on the main task.
    * 
    * @param event the event to process
    */
   public void propertyChange(PropertyChangeEvent event)
   {
      if ((event != null) && (event.getPropertyName() != null) && (event.getNewValue() != null))
      {
         // valueProgress
         if (event.getPropertyName().equals("valueProgress"))
         {
            if (event.getNewValue() instanceof Integer)
            {
               int total = getSize();
               if (total > 0)
               {
                  int minor = ((Integer)event.getNewValue()).intValue();

                  minor /= total;
                  int major = m_ItemsExecuted * 100 / total;

                  setProgress(major + minor);
               }
            }
         }
         // error
         else if (event.getPropertyName().equals("error"))
         {
            if (event.getNewValue() instanceof Exception)
            {
               fireErrorStateChange((Exception)event.getNewValue());
            }
         }
      }
      else
      {
         Trace.println(108, Level.WARNING, "Null PropertyChangeEvent values.");
      }
   }

   /**
    * The executing task may have to be canceled in some way. Do not interrupt the executing task <code>doTask</code>
    * must handle all interrupts
    * 
    * @param taskExecuting true if the thread executing the task may be interrupted
    */
   protected abstract void cancelMultipleTasks(boolean taskExecuting);

   /**
    * Cancels the task and, if that succeeded, the multiple tasks. The executing task must be canceled in the
    * implementing class. See cancelMultipleTasks
    */
   protected boolean doCancel(boolean mayInterruptIfRunning)
   {
      Trace.println(108, Level.FINER, "Canceling the AbstractMultipleTask.");

      boolean toReturn = super.doCancel(mayInterruptIfRunning);

      if (toReturn)
      {
         cancelMultipleTasks(mayInterruptIfRunning);
      }

      return toReturn;
   }

   @Override
   protected void done()
   {
      if (getExceptionHandler() != null)
      {
         getExceptionHandler().finish();
      }

      super.done();
   }

   /**
    * Executes the task returned by getTaskToExecute for each item of the list
    * 
    * @return an unmodifiable list with the result of each item's task
    */
   @Override
   protected List doTask(boolean canCancel, boolean stopOnFirstError)
   {
      // Initialize
      int size = getSize();
      List results = new ArrayList(size);
      int listIndex = 0;
      ThreadPoolExecutor executor = getExecutor();
      m_ItemsExecuted = 0;

      for (int i = 0; i < size; i++)
      {
         results.add(null);
      }

      if ((size > 0) && (executor != null))
      {
         Iterator iterator = m_List.iterator();

         while (iterator.hasNext())
         {
            Object o = iterator.next();

            try
            {
               // First update the progress to the task listener
               setProgress(m_ItemsExecuted * 100 / size);

               // Get the task to execute
               m_ExecutingTask = getTaskToExecute(o);

               if (m_ExecutingTask != null)
               {
                  // Execute the task
                  executor.execute(m_ExecutingTask);
                  results.set(listIndex, m_ExecutingTask.get());

                  // Any reason to stop now? Did the user cancel?
                  if (Thread.interrupted() || isCancelled() || (stopOnFirstError && m_ExecutingTask.hasErrorOccurred()))
                  {
                     Trace.println(108, Level.FINE, "The AbstractMultipleTask was cancelled or stopped due to an error.");
                     waitForTaskCompletion();
                     return Collections.unmodifiableList(results);
                  }
               }
               else
               {
                  Trace.println(108, Level.WARNING, "Executing task is null.");
               }
            }
            catch (CancellationException e)
            {
               Trace.println(108, Level.FINE, "The AbstractMultipleTask was cancelled.");
               waitForTaskCompletion();
               return Collections.unmodifiableList(results);
            }
            catch (InterruptedException e)
            {
               Trace.println(108, Level.FINE, "The AbstractMultipleTask was interrupted.");
               waitForTaskCompletion();
               return Collections.unmodifiableList(results);
            }
            catch (Exception e)
            {
               Trace.printStackTrace(108, Level.SEVERE, e);
               fireErrorStateChange(e);
               if (stopOnFirstError)
               {
                  return Collections.unmodifiableList(results);
               }
            }
            finally
            {
               m_ItemsExecuted++;
               listIndex++;
            }
         }

         // Update the final progress
         setProgress(m_ItemsExecuted * 100 / size);
      }
      else
      {
         Trace.println(108, Level.FINE, "The AbstractMultipleTask could not be executed " + "because there aren't any items in the list or executor is null.");
      }
      return Collections.unmodifiableList(results);
   }

   /**
    * 
    * @return the currently executing task
    */
   protected Task getExecutingTask()
   {
      return m_ExecutingTask;
   }

   /**
    * 
    * @return the executor service that is used for executing the tasks
    */
   protected ThreadPoolExecutor getExecutor()
   {
      if (m_Executor == null)
      {
         m_Executor = createDefaultExecutorService();
      }
      return m_Executor;
   }

   /**
    * 
    * @return the list of objects to execute the tasks. This list will not be modifiable
    */
   protected List getList()
   {
      return Collections.unmodifiableList(m_List);
   }

   /**
    * 
    * @return the size of the list of objects. Returns 0 if the objects are null
    */
   protected int getSize()
   {
      return (m_List != null) ? m_List.size() : 0;
   }

   /**
    * @param object the object to execute the task on
    * @return The task to execute. It should never be null. Remember to create a clone of the Task to prevent thread
    *         synchronization issues.
    */
   protected abstract Task getTaskToExecute(Object object);

   /**
    * 
    * @return the wait timeout to wait for the executing tasks to finish
    */
   protected long getWaitTimeout()
   {
      return m_WaitTimeoutUnit.toMillis(m_WaitTimeout);
   }

   /**
    * 
    * @param executor sets the executor service that is used for executing the tasks
    */
   protected void setExecutor(ThreadPoolExecutor executor)
   {
      m_Executor = executor;
   }

   /**
    * 
    * @param list will be copied into a new ArrayList
    */
   public void setList(List list)
   {
      m_List = new ArrayList(list);
   }

   /**
    * 
    * @param timeout the timeout value that waits for the executing tasks to finish
    * @param unit the time unit
    */
   protected void setWaitTimeout(long timeout, TimeUnit unit)
   {
      m_WaitTimeout = timeout;
      m_WaitTimeoutUnit = unit;
   }

   /**
    * Attempts to wait until timeout has been exceeded
    */
   protected void waitForTaskCompletion()
   {
      long timeout = getWaitTimeout();
      long cutoff;
      if ((timeout > 0) && (m_Executor != null))
      {
         cutoff = System.currentTimeMillis() + timeout;
         while ((m_Executor.getActiveCount() > 0) && (System.currentTimeMillis() < cutoff))
         {
            Thread.yield();
         }
      }
   }
}
