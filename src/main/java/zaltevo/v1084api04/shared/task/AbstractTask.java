package zaltevo.v1084api04.shared.task;

import zaltevo.trace.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Abstract class implementation of the Task interface.
 * 
 * Notes: + The state of the task is PENDING when object is created. STARTED when task starts to execute doTask. DONE
 * when done with execute() or user cancels task + The task may be executed only once or the run method may be called
 * more than once. If the run method is called after the task is done, the task is reset before it runs again
 */
public abstract class AbstractTask<T> implements Task
{
   /** Can the task be canceled */
   private boolean m_CanCancel;

   /** <code>true</code> if the task has encountered an error */
   private boolean m_HasErrorOccurred = false;

   /** The exception handler that will handle any exception that occurs during the execution of the task */
   private TaskExceptionHandler m_ExceptionHandler;

   /** The future that is used to execute the task */
   private FutureTask<T> m_Future;

   /** The callable to execute the task */
   private Callable<T> m_Callable;

   /** Stop the execution of a task if an error occurs */
   private boolean m_StopOnFirstError;

   /** The priority of the task */
   private Priority m_Priority = Priority.NORMAL;

   /** The current progress of the task */
   private int m_Progress;

   /** The current state of the task */
   private Task.State m_State;

   /** The PropertyChangeSupport that notifies property changes */
   private final PropertyChangeSupport m_PropertyChangeSupport;

   /**
    * Constructor - can't cancel the task and stop on first error
    */
   protected AbstractTask()
   {
      this(false, true); // canCancel, stopOnFirstError
   }

   /**
    * Constructor
    * 
    * @param canCancel is true if the user can cancel the task from a UI. See Task.canCancel for more information.
    * @param stopOnFirstError is true if the task should stop on the first error
    */
   protected AbstractTask(boolean canCancel, boolean stopOnFirstError)
   {
      m_Callable = new Callable<T>()
      {
         @Override
         public T call() throws Exception
         {
            T y = null;

            setState(Task.State.STARTED);
            m_Progress = 0;

            try
            {
               y = doTask(m_CanCancel, m_StopOnFirstError);
            }
            catch (Exception e)
            {
               fireErrorStateChange(e);
            }

            return y;
         }
      };

      m_Future = new FutureTaskWithState<T>(m_Callable);
      m_CanCancel = canCancel;
      m_State = Task.State.PENDING;
      Trace.println(108, Level.FINEST, "Task pending - {0}", new Object[] {toString()});
      m_StopOnFirstError = stopOnFirstError;
      m_PropertyChangeSupport = new TaskPropertyChangeSupport(this);
   }

   /**
    * Adds a property change listener. It will be notified when the task progress or state has changed.
    * 
    * @param listener the listener to add
    */
   public final void addPropertyChangeListener(PropertyChangeListener listener)
   {
      m_PropertyChangeSupport.addPropertyChangeListener(listener);
   }

   /**
    * 
    * @return true if the task can be canceled
    */
   public final boolean canCancel()
   {
      return m_CanCancel;
   }

   /**
    * Cancels the task. If the task cannot be canceled, this method will send false back.
    * 
    * @param mayInterruptIfRunning - <code>true</code> if the thread executing this task should be interrupted;
    *           otherwise, in-progress tasks are allowed to complete
    */
   public final boolean cancel(boolean mayInterruptIfRunning)
   {
      Trace.println(108, Level.FINER, "Canceling task.");
      return doCancel(mayInterruptIfRunning);
   }

   /**
    * Waits, if necessary, for the computation to complete, then return the result
    * 
    * @return the result of the task
    * 
    * @throws java.lang.InterruptedException    if the task was interrupted during a wait
    * @throws java.util.concurrent.CancellationException if this task was cancelled
    * @throws java.util.concurrent.ExecutionException    if the attempt to execute the task threw an exception
    */
   public final T get() throws InterruptedException, ExecutionException
   {
      return m_Future.get();
   }

   /**
    * Waits, if necessary, for at most the given time for the task to complete, then returns the result if available.
    * 
    * @param timeout the maximum time to wait
    * @param unit the time unit of the timeout argument
    * @return the output result of the task
    * 
    * @throws java.lang.InterruptedException    if the task was interrupted while waiting
    * @throws java.util.concurrent.ExecutionException    if the task threw an exception
    * @throws java.util.concurrent.CancellationException if the task was cancelled
    * @throws java.util.concurrent.TimeoutException      if the wait timed out
    */
   public final T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException
   {
      return m_Future.get(timeout, unit);
   }

   /**
    * 
    * @return the exception handler
    */
   public final TaskExceptionHandler getExceptionHandler()
   {
      return m_ExceptionHandler;
   }

   /**
    * 
    * @return the priority of the task
    */
   public Priority getPriority()
   {
      return m_Priority;
   }

   /**
    * 
    * @return Returns the current progress of the task as an integer [0 - 100].
    */
   public final int getProgress()
   {
      return m_Progress;
   }

   /**
    * 
    * @return the property change support for notifying any property change listeners
    */
   public final PropertyChangeSupport getPropertyChangeSupport()
   {
      return m_PropertyChangeSupport;
   }

   /**
    * @return the current state of the task
    */
   public final State getState()
   {
      return isDone() ? Task.State.DONE : m_State;
   }

   /**
    * 
    * @return <code>true</code> if the task has had an error.
    */
   public boolean hasErrorOccurred()
   {
      return m_HasErrorOccurred;
   }

   /**
    * 
    * @return true if the task was canceled before it completed normally
    * 
    * @see Future#isCancelled()
    * @see FutureTask#cancel(boolean)
    */
   public final boolean isCancelled()
   {
      return m_Future.isCancelled();
   }

   /**
    * @return true if this task completed.
    * 
    * @see Future#isDone()
    * @see FutureTask#run()
    * @see FutureTask#cancel(boolean)
    */
   public final boolean isDone()
   {
      return m_Future.isDone();
   }

   /**
    * Removes the the property change listener
    * 
    * @param listener
    */
   public final void removePropertyChangeListener(PropertyChangeListener listener)
   {
      m_PropertyChangeSupport.removePropertyChangeListener(listener);
   }

   /**
    * Resets the task to state before it was executed. Allows you to reexecute the task.
    */
   public void reset()
   {
      m_Future = new FutureTaskWithState<T>(m_Callable);
      m_HasErrorOccurred = false;
   }

   /**
    * Runs the task internally
    * 
    * @see Future#run()
    */
   public final void run()
   {
      if (m_Future.isDone())
      {
         reset();
      }
      m_Future.run();
   }

   /**
    * Sets the can cancel when a task is executed. Useful if you have to prevent the task from being canceled.
    * 
    * @param canCancel - Can the task be canceled
    */
   public final void setCanCancel(boolean canCancel)
   {
      m_CanCancel = canCancel;
   }

   /**
    * Sets the task's exception handler
    * 
    * @param handler
    */
   public final void setExceptionHandler(TaskExceptionHandler handler)
   {
      m_ExceptionHandler = handler;
   }

   /**
    * 
    * @param priority the new priority of the task
    */
   public void setPriority(Priority priority)
   {
      m_Priority = priority;
   }

   /**
    * If the task is to be scheduled, reset the state of the task after it is finished executing.
    * 
    * @return Runnable
    */
   protected Runnable getScheduleRunnable()
   {
      Runnable toReturn = new Runnable()
      {
         public void run()
         {
            if (m_Future.isDone())
            {
               reset();
            }
            AbstractTask.this.run();
         }
      };
      return toReturn;
   }

   /**
    * Cancels the future task if the task can be canceled
    */
   protected boolean doCancel(boolean mayInterruptIfRunning)
   {
      if (canCancel())
      {
         Trace.println(108, Level.FINER, "Canceling future task.");
         return m_Future.cancel(mayInterruptIfRunning);
      }
      Trace.println(108, Level.WARNING, "AbstractTask#cancel - task canceled, but canCancel is false.");
      return false;
   }

   /**
    * Called on the event dispatch thread after the task has completed
    */
   protected void done()
   {
   }

   /**
    * Method that AbstractTask#call calls Implement this method to perform your desired computation If the thread that
    * is sub-classing AbstractTask is interrupted, this method should have a mechanism to handle the interrupt.
    * 
    * @return the output of the computed task
    * @throws Exception
    */
   protected abstract T doTask(boolean canCancel, boolean stopOnFirstError) throws Exception;

   /**
    * Handles an exception occurred in the executing task.
    * 
    * @param e
    */
   protected final void fireErrorStateChange(Exception e)
   {
      m_HasErrorOccurred = true;
      Trace.printStackTrace(108, Level.WARNING, e);

      if (m_ExceptionHandler != null)
      {
         m_ExceptionHandler.exception(e);
      }

      firePropertyChange("error", null, e);
   }

   /**
    * Fires a property change to the property support
    * 
    * @param propertyName
    * @param oldValue
    * @param newValue
    */
   protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue)
   {
      if (m_PropertyChangeSupport.hasListeners(propertyName))
      {
         m_PropertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
      }
   }

   /**
    * Sets the progress of the task. If the progress has not changed, then do not notify the listeners.
    * 
    * @param progress
    */
   protected final void setProgress(int progress)
   {
      if (m_Progress == progress)
      {
         return;
      }

      int oldProgress = m_Progress;
      m_Progress = progress;
      firePropertyChange("valueProgress", oldProgress, progress);
   }

   /**
    * Sets whether the task should stop on the first error
    * 
    * @param stopOnFirstError <code>true</code> if the task should stop on the first error
    */
   protected final void setStopOnFirstError(boolean stopOnFirstError)
   {
      m_StopOnFirstError = stopOnFirstError;
   }

   /**
    * 
    * @return true if the task should stop on the first error, false otherwise
    */
   protected final boolean shouldStopOnFirstError()
   {
      return m_StopOnFirstError;
   }

   /**
    * Calls done on the AWT thread
    */
   private void finish()
   {
      Runnable callDone = new Runnable()
      {
         public void run()
         {
            done();
         }
      };

      if (SwingUtilities.isEventDispatchThread())
      {
         callDone.run();
      }
      else
      {
         // Asynchronous call - done runs later on the event dispatch thread
         SwingUtilities.invokeLater(callDone);
      }
   }

   /**
    * Sets the task's state
    * 
    * @param newState
    */
   private final void setState(Task.State newState)
   {
      Task.State oldState = m_State;
      m_State = newState;
      firePropertyChange("state", oldState, newState);
      Trace.println(108, Level.FINEST, "Task - {0}, State - {1}", new Object[] {toString(), newState.toString()});
   }

   private final class FutureTaskWithState<K> extends FutureTask<T>
   {
      /**
       * Constructs a FutureTask that will execute the given callable
       * 
       * @param callable Callable - the callable task
       */
      private FutureTaskWithState(Callable<T> callable)
      {
         super(callable);
      }

      /**
       * Sets the state of the task to done
       */
      @Override
      protected void done()
      {
         try
         {
            finish();
         }
         finally
         {
            setState(Task.State.DONE);
         }
      }
   }

   private class TaskPropertyChangeSupport extends PropertyChangeSupport
   {
      TaskPropertyChangeSupport(Object source)
      {
         super(source);
      }

      /** Fires the event on the event dispatch thread */
      public void firePropertyChange(final PropertyChangeEvent event)
      {
         if (SwingUtilities.isEventDispatchThread())
         {
            super.firePropertyChange(event);
         }
         else
         {
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  firePropertyChange(event);
               }
            });
         }
      }
   }
}
