package zaltevo.v1153api1.shared.task;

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

abstract class AbstractMultipleTask extends AbstractTask implements PropertyChangeListener {

    /**
     * Constructs a task that executes a task for each item in the supplied list.
     * 
     * @param list
     *        -- List of data models to be executed.
     * @param canCancel
     *        -- If true then this operation may be canceled otherwise it can't
     *        be canceled.
     * @param stopOnFirstError
     *        -- If true then the task will stop the first time an error occurs.
     */
    protected AbstractMultipleTask(List list, boolean canCancel, boolean stopOnFirstError) {
        super(canCancel, stopOnFirstError);
        m_List = list;
    }

   protected static ThreadPoolExecutor createDefaultExecutorService() {

            return new ThreadPoolExecutor(0, 1, DEFAULT_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue());

    }

    /**
     * Handles the property change events for this operation and re-fires the
     * necessary events.
     * 
     * @param event
     *        -- A PropertyChangeEvent that occurred.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent event) {

        // (0) sanity check,
        if ((null == event) || (null == event.getPropertyName()) || (null == event.getNewValue())) {
            Trace.println(108, Level.WARNING, "Null PropertyChangeEvent values.");
        } else if ((event.getPropertyName().equals("valueProgress"))
                && (event.getNewValue() instanceof Integer)) {

            int totalItemsToExecute = getSize();
            if (totalItemsToExecute > 0) {
                int totalProgress = (((Integer) event.getNewValue()).intValue() / totalItemsToExecute)
                        + ((m_ItemsExecuted * 100) / totalItemsToExecute);

                setProgress(totalProgress);
            }
        } else if (event.getPropertyName().equals("error")
                && (event.getNewValue() instanceof Exception)) {
            fireErrorStateChange((Exception) event.getNewValue());

        }
    }

    /**
     * Required abstract method that is used to cancel the tasks that are in the
     * process of being executed.
     * 
     * @param mayInterruptIfRunning
     *        -- If true then an attempt should be made to interrupt the
     *        currently running task otherwise just wait for the task to
     *        complete before exiting.
     * 
     */
    protected abstract void cancelMultipleTasks(boolean mayInterruptIfRunning);

    /**
     * Cancels all tasks and itself.
     * 
     * @param mayInterruptIfRunning
     *        -- If true then an attempt should be made to interrupt the
     *        currently running tasks otherwise just wait for the currently
     *        running task to complete before exiting.
     */

    @Override
    protected boolean doCancel(boolean mayInterruptIfRunning) {

        Trace.println(108, Level.FINER, "Canceling the AbstractMultipleTask.");

        // (0) cancel the overall operation,
        boolean canceled = super.doCancel(mayInterruptIfRunning);

        // (1) if successfully canceled the overall task then cancel tasks
        // currently being executed,
        if (canceled) {
            cancelMultipleTasks(mayInterruptIfRunning);

        }

        return canceled;
    }

    /**
     * Finishes the exception handler.
     */
    @Override
    protected void done() {

        // (0) finish the exception handler,
        if (getExceptionHandler() != null) {
            getExceptionHandler().finish();
        }

        super.done();
    }

    /**
     * This method must be defined and is what will actually be executed by the
     * task.
     * 
     * @param canCancel
     *        -- If true then this operation may be canceled otherwise it can't
     *        be canceled.
     * @param doStopOnFirstError
     *        -- If true then the task will stop the first time an error occurs
     *        otherwise the task will ignore errors and continue to execute other
     *        tasks in this multi task.
     */
    protected List doTask(boolean canCancel, boolean doStopOnFirstError) {

        // (0) default variables,
        int totalItemsToExecute = getSize();
        List returnValues = new ArrayList(totalItemsToExecute);
        int itemIndex = 0;
        ThreadPoolExecutor executor = getExecutor();

        m_ItemsExecuted = 0;

        // initialize the list of return values,
        for (int ii = 0; ii < totalItemsToExecute; ii++) {
            returnValues.add(null);

        }

        if ((totalItemsToExecute > 0) && (executor != null)) {

            for (Iterator listIt = m_List.iterator(); listIt.hasNext();) {

                Object dataModel = listIt.next();

                try {

                    setProgress((m_ItemsExecuted * 100) / totalItemsToExecute);

                    // (a1) retrieve the task we are going to execute,
                    m_ExecutingTask = getTaskToExecute(dataModel);

                    // (a2) execute the task,

                    if (null == m_ExecutingTask) {
                        Trace.println(108, Level.WARNING, "Executing task is null.");
                    } else {
                        executor.execute(m_ExecutingTask);
                        returnValues.set(itemIndex, m_ExecutingTask.get());

                        // (a3) has the thread been interrupted?
                        if ((Thread.interrupted())
                                || (isCancelled() || ((doStopOnFirstError) && (m_ExecutingTask.hasErrorOccurred())))) {

                            Trace.println(108, Level.FINE,
                                    "The AbstractMultipleTask was cancelled or stopped due to an error.");

                            waitForTaskCompletion();

                            returnValues = Collections.unmodifiableList(returnValues);
                            return returnValues;

                        }
                    }

                }
                catch (CancellationException cancellationException) {
                    Trace.println(108, Level.FINE, "The AbstractMultipleTask was cancelled.");

                    waitForTaskCompletion();

                    returnValues = Collections.unmodifiableList(returnValues);

                    return returnValues;
                }
                catch (InterruptedException interruptException) {
                    Trace.println(108, Level.FINE, "The AbstractMultipleTask was interrupted.");

                    waitForTaskCompletion();

                    returnValues = Collections.unmodifiableList(returnValues);

                    return returnValues;
                }
                catch (Exception exception) {
                    Trace.printStackTrace(108, Level.SEVERE, exception);

                    fireErrorStateChange(exception);

                    if (doStopOnFirstError) {
                        returnValues = Collections.unmodifiableList(returnValues);
                        return returnValues;
                    }

                }
                finally {
                    m_ItemsExecuted++;

                    itemIndex++;
                }
            }
            setProgress((m_ItemsExecuted * 100) / totalItemsToExecute);

        } else {
            Trace.println(108, Level.FINE,
                    "The AbstractMultipleTask could not be executed because there aren't any items in the list or executor is null.");
        }

        returnValues = Collections.unmodifiableList(returnValues);

        return returnValues;
    }

    /**
     * Returns the task that's currently being executed.
     * 
     * @return Task or null if a task isn't being executed.
     */
    protected Task getExecutingTask() {

        return m_ExecutingTask;
    }

    protected ThreadPoolExecutor getExecutor() {
        if (this.executor == null) {
            this.executor = this.createDefaultExecutorService();
        }

        return this.executor;
    }

    /**
     * Returns the list of data models that are to be executed for this task.
     * 
     * @return unmodifiable list -- List of data models that can be executed.
     */
    protected List getList() {

        return Collections.unmodifiableList(m_List);
    }

    /**
     * Returns the total number of data models that this task will attempt to
     * execute.
     */
    protected int getSize() {

        int size = 0;

        if (m_List != null) {
            size = m_List.size();
        }

        return size;
    }

    /**
     * Retrieves the task to execute for the supplied data model.
     * 
     * @param dataModel
     *        -- Model used to retrieve the task to be executed.
     * @return Task - Retrieved task to be executing, or null if the task
     *         can't be constructed.
     */
    protected abstract Task getTaskToExecute(Object dataModel);

    /**
     * The number of milliseconds to wait for this tasks operation to complete
     * when canceled and the task has not canceled yet. Once canceled you should
     * wait for the task to actually stop. The default value is 0.
     */
    protected long getWaitTimeout() {

        return m_WaitTimeoutUnit.toMillis(m_WaitTimeout);
    }

    protected void setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    /**
     * Sets the list of data models that can be executed for this task.
     * 
     * @param list
     *        -- List of items to be iterated through, and for each item a task
     *        to be executed until terminated, stopped or interrupted.
     */

    public void setList(List list) {

        m_List = new ArrayList(list);
    }

    protected void setWaitTimeout(long waitTimeout, TimeUnit unit) {

        m_WaitTimeout = waitTimeout;
        m_WaitTimeoutUnit = unit;
    }

    /**
     * Once canceled we should wait for the task to actually stop, for the
     * specified timeout period. If canceled and a timeout has not been set then
     * this method will return immediately.
     */
    protected void waitForTaskCompletion() {

        long timeout = getWaitTimeout();

        // (0) if canceling and timeout greater than zero then wait for the async task to stop,
        if ((timeout > 0) && (executor != null)) {

            long endTime = System.currentTimeMillis() + timeout;

            while ((executor.getActiveCount() > 0) && (System.currentTimeMillis() < endTime)) {
                Thread.yield();
            }
        }
    }

    // /
    // CLASS VARIABLES
    // /

    /**
     * Keep-alive time in milliseconds for idle threads of the default executor.
     */
    private static final long DEFAULT_KEEP_ALIVE_TIME = 500l;

    // /
    // INSTANCE VARIABLES
    // /

    /**
     * The task that's currently executing.
     */
    private Task m_ExecutingTask = null;

    /**
     * The object used to execute the tasks.
     */
    private ThreadPoolExecutor executor = null;

    /**
     * The total number of items that have been executed.
     */
    private int m_ItemsExecuted = 0;

    /**
     * List of data models to be executed.
     */
    private List m_List = null;

    /**
     * Wait time value used to wait for the tasks execution to complete once canceled.
     */
    private long m_WaitTimeout = 0l;

    private TimeUnit m_WaitTimeoutUnit = TimeUnit.MILLISECONDS;

}
