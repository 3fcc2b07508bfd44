package zaltevo.v1060api09.shared.task;

import zaltevo.trace.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Executes a task for each item of a list, one after the other.
 */
abstract class AbstractMultipleTask
    extends AbstractTask implements PropertyChangeListener
{
    /**
     * The duration to keep an idle AbstractMultipleTask alive if new tasks are
     * added within that time frame.
     */
    private static final long DEFAULT_KEEP_ALIVE_TIME = 500;

    /**
     * The task currently being executed.
     */
    private Task m_ExecutingTask = null;

    /**
     * All tasks will be executed using this thread pool.
     */
    private ThreadPoolExecutor m_Executor = null;

    private int m_ItemsExecuted = 0;
    
    private List m_List = null;

    /**
     * The wait time for the entire process to finish after cancellation.
     */
    private long m_WaitTimeout = 0;

    /**
     * The specific unit of wait time for the entire process to finish after
     * cancellation.
     */
    private TimeUnit m_WaitTimeoutUnit = TimeUnit.MILLISECONDS;
    


    /**
     * Creates an instance of an AbstractMultipleTask.
     */
    protected AbstractMultipleTask(List list, boolean canCancel, boolean stopOnFirstError)
    {
        super(canCancel, stopOnFirstError);
        
        m_List = list;

    }



    /**
     * Creates an default thread pool exector service that uses a single thread
     * to process the tasks.
     * 
     * @return A ThreadPoolExecutor.
     */
    protected static ThreadPoolExecutor createDefaultExecutorService()
    {
        return new ThreadPoolExecutor(
            0,  // number of threads to keep in the pool
            1,  // maximum number of threads allowed in the pool
            DEFAULT_KEEP_ALIVE_TIME,  // the time out before a idle thread terminates
            TimeUnit.MILLISECONDS,    // the default time unit
            new LinkedBlockingQueue() // specify a queue that does not bound size
        );
    }



    /**
     * Uses the event property of the AbstractTask and intercept it. Computer the
     * progress of the multiple tasks based on the event. If it's a error
     * property event, just fire the error event.
     * 
     * @param evt
     *            The property change event.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt == null || evt.getPropertyName() == null || evt.getNewValue() == null)
        {
            Trace.println(108, Level.WARNING, "Null PropertyChangeEvent values.");
            return;
        }

        // The progress of the task has changed.
        if (evt.getPropertyName().equals("valueProgress")
            && evt.getNewValue() instanceof Integer)
        {
            int workSize = getSize();
            
            if (workSize > 0)
            {
                int workProgress = ((Integer)evt.getNewValue()).intValue();
    
                setProgress(workProgress / workSize + ((100 * m_ItemsExecuted) / workSize));
            }
        }

        // An error has occurred
        else if (evt.getPropertyName().equals("error")
            && evt.getNewValue() instanceof Exception)
        {
            fireErrorStateChange((Exception)evt.getNewValue());
        }
    }



    /**
     * Cancels all currently active tasks.
     * 
     * @param mayInterruptIfRunning
     *            true if the thread executing this task should be interrupted;
     *            otherwise, in-progress tasks are allowed to complete
     */
    protected abstract void cancelMultipleTasks(boolean mayInterruptIfRunning);



    /**
     * Overrides AbstractTask's doCancel so that we can kill all executing and
     * pending tasks.
     */
    protected boolean doCancel(boolean mayInterruptIfRunning)
    {
        Trace.println(108, Level.FINER, "Canceling the AbstractMultipleTask.");

        boolean canceled = super.doCancel(mayInterruptIfRunning);

        if (canceled)
        {
            // Tell all the commands to cancel themseleves
            cancelMultipleTasks(mayInterruptIfRunning);
        }
        
        return canceled;
    }



    /**
     * Executes and waits for the tasks in the list argument to finish. If
     * canCancel is true then this task can be cancelled. If stopOnFirstError is
     * true then only execute until the first error occurs.
     * 
     * @param canCancel
     *            If true then this task can be cancelled.
     * @param stopOnFirstError
     *            If true only execute until the first error occurs.
     * 
     * @return A list of objects whose types are specific to the sub-class. The
     *         order in which the objects are places in this list represent the
     *         order in which they were executed.
     */
    protected List doTask(boolean canCancel, boolean stopOnFirstError)
    {
        int workSize = getSize();
        List list = new ArrayList(Collections.nCopies(workSize, null));
        int listPosition = 0;
        ThreadPoolExecutor executor = getExecutor();
        
        m_ItemsExecuted = 0;

        Collections.fill(list, null);
        
        if (workSize > 0 && executor != null)
        {
            for (Object item : m_List)
            {
                try
                {
                    setProgress((100 * m_ItemsExecuted)/ workSize);
                    m_ExecutingTask = getTaskToExecute(item);
                    
                    if (m_ExecutingTask == null)
                    {
                        Trace.println(108, Level.WARNING, "Executing task is null.");
                        continue;
                    }
                    
                    executor.execute(m_ExecutingTask);

                    list.set(listPosition, m_ExecutingTask.get()); // blocking call

                    if (Thread.interrupted() || isCancelled()
                        || (stopOnFirstError && m_ExecutingTask.hasErrorOccurred()))
                    {
                        Trace.println(108, Level.FINE, "The AbstractMultipleTask was cancelled or stopped due to an error.");
                        
                        waitForTaskCompletion();
                        return Collections.unmodifiableList(list);
                    }
                }
                catch (CancellationException ignore)
                {
                    Trace.println(108, Level.FINE, "The AbstractMultipleTask was cancelled.");
                    waitForTaskCompletion();
                    return Collections.unmodifiableList(list);
                }
                catch (InterruptedException ignore)
                {
                    Trace.println(108, Level.FINE, "The AbstractMultipleTask was interrupted.");
                    waitForTaskCompletion();
                    return Collections.unmodifiableList(list);
                }
                catch (Exception e)
                {
                    Trace.printStackTrace(108, Level.SEVERE, e);
                    fireErrorStateChange(e);

                    // If stopOnFirstError returns immediately
                    if (stopOnFirstError)
                    {
                        return Collections.unmodifiableList(list);
                    }
                }
                finally
                {
                    ++m_ItemsExecuted;
                    ++listPosition;
                }
            }
    
            setProgress((100 * m_ItemsExecuted)/ workSize);

            return Collections.unmodifiableList(list);
        }
        else
        {
            Trace.println(108, Level.FINE, "The AbstractMultipleTask could not be executed because there aren't any items in the list or executor is null.");
        }

        return Collections.unmodifiableList(list);
    }



    /**
     * Returns a reference to the task currently being executed.
     * 
     * @return The task currently being executed.
     */
    protected Task getExecutingTask()
    {
        return m_ExecutingTask;
    }



    /**
     * Returns a reference to the executor that is running each task, creating
     * the default one if none has been set.
     * 
     * @return The thread pool executor.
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
     * Returns an unmodifable view of the list.
     * 
     * @return An unmodifable view of the list.
     */
    protected List getList()
    {
        return Collections.unmodifiableList(m_List);
    }
    
    
    
    /**
     * Returns the size of the list.
     * 
     * @return
     * 			If the items list is null then return 0 else return the size.
     */
    protected int getSize()
    {
    	return m_List != null ? m_List.size() : 0;
    }
    
    
    
    /**
     * Gets a task that handles the list item.
     * 
     * @param o
     *            The object to create the task from.
     * 
     * @return The task that handles the item. Null if the task could not
     *         handled.
     */
    protected abstract Task getTaskToExecute(Object o);



    /**
     * The wait time in milliseconds to wait for each all tasks to finish after
     * cancellation.
     * 
     * @return The wait time in milliseconds.
     */
    protected long getWaitTimeout()
    {
        return m_WaitTimeoutUnit.toMillis(m_WaitTimeout);
    }

    
    /**
     * Sets the executor to use.
     * 
     * @param executor
     */
    protected void setExecutor(ThreadPoolExecutor executor)
    {
        m_Executor = executor;
    }
    
    
    
    /**
     * Sets the list of items to process.
     * 
     * @param list
     */
    protected void setList(List list)
    {
    	m_List = new ArrayList(list);
    }
    
    
    
    /**
     * Sets the wait timeout. The default is 0.
     * 
     * @param duration
     *            The value of the duration in the given unit.
     * 
     * @param unit
     *            The unit of the duration.
     */
    protected void setWaitTimeout(long duration, TimeUnit unit)
    {
        m_WaitTimeout = duration;
        m_WaitTimeoutUnit = unit;
    }



    /**
     * Attempts to wait for the executing task to finish after cancellation.
     * After the wait timeout has elapsed if the thread is not
     * complete the method returns.
     */
    protected void waitForTaskCompletion()
    {
        long endTimeInMilliseconds = 0;
        long timeout = getWaitTimeout(); 
        
        if (timeout > 0 && m_Executor != null)
        {
            endTimeInMilliseconds = System.currentTimeMillis() + timeout;
            
            while (m_Executor.getActiveCount() > 0 && System.currentTimeMillis() < endTimeInMilliseconds)
            {
                Thread.yield();
            }
        }
    }

}
