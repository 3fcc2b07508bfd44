/*
 * Builds TaskAction objects that pair a task with a decorator (busy, progress, plain or none) and
 * one shared thread pool. It also builds RunnableFuture wrappers that put an AbstractTask's
 * schedule runnable on a shared scheduled pool. Both pools are static and created once when the
 * class loads. Most factory methods give an AbstractTask a GenericTaskExceptionHandler when it has
 * none. The iterative and sequence methods instead give one handler to several tasks.
 */
package zaltevo.v1153api1.shared.task;

import java.awt.Window;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The TaskFactory creates background busy and progress tasks.
 */

public final class TaskFactory
{
    // -------------------------------------------------------------------------------------------------
    // Static fields.
    // -------------------------------------------------------------------------------------------------

    // The maximum number of threads in each pool.
    private static final int MAX_POOL_SIZE = 10;

    // The scheduled thread pool executor. ScheduledThreadPoolExecutor is a sub-class of ThreadPoolExecutor.
    private static ScheduledThreadPoolExecutor m_ScheduledThreadPool;

    // The thread pool executor.
    private static ThreadPoolExecutor m_ThreadPoolExecutor;

    // The amount of time in seconds that idle threads may wait before being terminated.
    private static long m_KeepAliveTime = 60l;

    // -------------------------------------------------------------------------------------------------
    // Static initializer.
    // -------------------------------------------------------------------------------------------------

    static {
        // Ten core threads serve every scheduled wrapper created by this class.
        m_ScheduledThreadPool = new ScheduledThreadPoolExecutor(MAX_POOL_SIZE);
        m_ScheduledThreadPool.setKeepAliveTime(m_KeepAliveTime, TimeUnit.SECONDS);
        // Core threads may also end after the 60 second keep-alive, so an idle pool keeps no
        // threads.
        m_ScheduledThreadPool.allowCoreThreadTimeOut(true);

        // Core and maximum are both 10, and the PriorityBlockingQueue is unbounded. Extra work
        // therefore waits in the queue, ordered by its natural ordering, and never starts more
        // than 10 threads.
        m_ThreadPoolExecutor = new ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, m_KeepAliveTime, TimeUnit.SECONDS, new PriorityBlockingQueue());
        // Lets all ten threads end after 60 idle seconds; new ones start again when work arrives.
        m_ThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    // -------------------------------------------------------------------------------------------------
    // Static methods.
    // -------------------------------------------------------------------------------------------------

    private TaskFactory() {
    }

    /**
     * Creates a busy task.
     */

    public static TaskAction createBackgroundBusyTask(Task task, Window parentWindow) {
        // A delay of 0 is passed on to the BusyDecorator.
        return createBackgroundBusyTask(task, parentWindow, 0);
    }

    /**
     * Creates a busy task.
     */

    public static TaskAction createBackgroundBusyTask(Task task, Window parentWindow, int delay) {
        BusyDecorator busyDecorator = new BusyDecorator(parentWindow, delay);
        // An existing handler is kept, and a task that is not an AbstractTask gets no handler.
        if (task != null && task instanceof AbstractTask && ((AbstractTask) task).getExceptionHandler() == null) {
            ((AbstractTask) task).setExceptionHandler(new GenericTaskExceptionHandler(parentWindow, false));
        }
        // Every TaskAction from this class shares the one static executor.
        return new TaskAction(busyDecorator, task, m_ThreadPoolExecutor);
    }

    /**
     * Creates a progress task.
     */

    public static TaskAction createBackgroundProgressTask(AbstractTask task, Window parentWindow,
                                                          String progressTextFormat, String description, boolean isIndeterminate) {
        // The format and description go on to the decorator.
        ProgressDecorator progressDecorator = new ProgressDecorator(parentWindow, progressTextFormat, description);
        // Indeterminate mode is set before the TaskAction is built.
        progressDecorator.setIndeterminate(isIndeterminate);
        // Only a handler that is still null is replaced.
        if (task != null && task.getExceptionHandler() == null) {
            task.setExceptionHandler(new GenericTaskExceptionHandler(parentWindow, false));
        }
        return new TaskAction(progressDecorator, task, m_ThreadPoolExecutor);
    }

    /**
     * Creates a task that does not respond with a busy notification.
     */

    public static TaskAction createBackgroundTaskNoDecorator(Task task, Window parentWindow) {
        // A plain Decorator on the parent window is used instead of a busy or progress one.
        Decorator decorator = new Decorator(parentWindow);
        if (task != null && task instanceof AbstractTask && ((AbstractTask) task).getExceptionHandler() == null) {
            ((AbstractTask) task).setExceptionHandler(new GenericTaskExceptionHandler(parentWindow, false));
        }
        return new TaskAction(decorator, task, m_ThreadPoolExecutor);
    }

    /**
     * Creates a task that does not respond with a busy notification.
     */

    public static TaskAction createBackgroundTaskNoDecoratorSeriously(Task task, Window parentWindow) {
        // The task gets the same default handler as in the other factory methods.
        if (task != null && task instanceof AbstractTask && ((AbstractTask) task).getExceptionHandler() == null) {
            ((AbstractTask) task).setExceptionHandler(new GenericTaskExceptionHandler(parentWindow, false));
        }
        // A null decorator is passed, so TaskAction gets no decorator object at all.
        return new TaskAction(null, task, m_ThreadPoolExecutor);
    }

    /**
     * Creates a scheduled task with a fixed delay.
     */

    public static RunnableFuture createFixedDelayScheduledTask(final AbstractTask task, final long initialDelay, final long delay, final TimeUnit unit) {
        // Nothing is scheduled until run() is called. Call run() before cancel, isCancelled,
        // isDone or get, because they all use the future that run() stores. Each further run()
        // schedules the task again and replaces the stored future.
        return new RunnableFuture() {
            ScheduledFuture<?> mi_ScheduledFuture;

            public void run() {
                // With fixed delay, each wait starts when the previous run ends. With initialDelay
                // 5, delay 10 and a 3 second run, runs start at 5, 18 and 31.
                mi_ScheduledFuture = m_ScheduledThreadPool.scheduleWithFixedDelay(task.getScheduleRunnable(), initialDelay, delay, unit);
            }

            // Cancelling also purges the scheduled pool; see cancelTaskExecution.
            public boolean cancel(boolean mayInterruptIfRunning) {
                return cancelTaskExecution(mi_ScheduledFuture, mayInterruptIfRunning);
            }

            public boolean isCancelled() {
                return mi_ScheduledFuture.isCancelled();
            }

            public boolean isDone() {
                return mi_ScheduledFuture.isDone();
            }

            // A periodic future does not finish on its own, so get() blocks until it is cancelled
            // or a run throws.
            public Object get() throws InterruptedException, ExecutionException {
                return mi_ScheduledFuture.get();
            }

            public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return mi_ScheduledFuture.get(timeout, unit);
            }
        };
    }

    /**
     * Creates a task that is run once after an initial delay.
     */

    public static RunnableFuture createScheduledTask(final AbstractTask task, final long initialDelay, final TimeUnit unit) {
        // The same run-first rule applies as for the fixed-delay wrapper, but here the task runs
        // only once.
        return new RunnableFuture() {
            ScheduledFuture<?> mi_ScheduledFuture;

            public void run() {
                // The future returned by get() completes after the single run.
                mi_ScheduledFuture = m_ScheduledThreadPool.schedule(task.getScheduleRunnable(), initialDelay, unit);
            }

            public boolean cancel(boolean mayInterruptIfRunning) {
                return cancelTaskExecution(mi_ScheduledFuture, mayInterruptIfRunning);
            }

            public boolean isCancelled() {
                return mi_ScheduledFuture.isCancelled();
            }

            public boolean isDone() {
                return mi_ScheduledFuture.isDone();
            }

            public Object get() throws InterruptedException, ExecutionException {
                return mi_ScheduledFuture.get();
            }

            public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return mi_ScheduledFuture.get(timeout, unit);
            }
        };
    }

    /**
     * Creates a scheduled task with a fixed rate.
     */

    public static RunnableFuture createFixedRateScheduledTask(final AbstractTask task, final long initialDelay, final long delay, final TimeUnit unit) {
        // The same run-first rule applies as for the fixed-delay wrapper.
        return new RunnableFuture() {
            ScheduledFuture<?> mi_ScheduledFuture;

            public void run() {
                // With fixed rate, start times are spaced from the first start. With initialDelay
                // 5 and delay 10, runs start at 5, 15 and 25, no matter how long each run takes.
                mi_ScheduledFuture = m_ScheduledThreadPool.scheduleAtFixedRate(task.getScheduleRunnable(), initialDelay, delay, unit);
            }

            public boolean cancel(boolean mayInterruptIfRunning) {
                return cancelTaskExecution(mi_ScheduledFuture, mayInterruptIfRunning);
            }

            public boolean isCancelled() {
                return mi_ScheduledFuture.isCancelled();
            }

            public boolean isDone() {
                return mi_ScheduledFuture.isDone();
            }

            public Object get() throws InterruptedException, ExecutionException {
                return mi_ScheduledFuture.get();
            }

            public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return mi_ScheduledFuture.get(timeout, unit);
            }
        };
    }

    /**
     * Creates an iterative task.
     */

    public static TaskAction createIterativeBackgroundBusyTask(ModelTask modelTask, List dataModels,
                                                               Window parentWindow, int delay, boolean canCancel, boolean stopOnFirstError) {

        // The model task and data models go to IterativeTask with the cancel and stop flags.
        IterativeTask iterativeTask = new IterativeTask(modelTask, dataModels, canCancel, stopOnFirstError);

        // The flag passed is the inverse of stopOnFirstError.
        TaskExceptionHandler genericExceptionHandler = new GenericTaskExceptionHandler(parentWindow, !stopOnFirstError);

        iterativeTask.setExceptionHandler(genericExceptionHandler);

        // The iterative task and the model task share the same handler instance.
        if (modelTask instanceof AbstractTask) {
            ((AbstractTask) modelTask).setExceptionHandler(genericExceptionHandler);
        }

        // The handler is already set here, so it is not replaced by a default in
        // createBackgroundBusyTask.
        return createBackgroundBusyTask(iterativeTask, parentWindow, delay);
    }

    /**
     * Creates a sequence of background tasks.
     */

    public static TaskAction createSequenceBackgroundBusyTask(List tasks, Window parentWindow, int delay,
                                                              boolean canCancel, boolean stopOnFirstError) {

        // The task list is handed to SequenceTask.
        SequenceTask sequenceTask = new SequenceTask(tasks, canCancel, stopOnFirstError);
        TaskExceptionHandler genericExceptionHandler = new GenericTaskExceptionHandler(parentWindow, !stopOnFirstError);
        // Each element is cast to AbstractTask, so every entry in tasks must be one. Only the
        // member tasks get the handler; the SequenceTask gets none here.
        for (Iterator i = tasks.iterator(); i.hasNext();) {
            ((AbstractTask) i.next()).setExceptionHandler(genericExceptionHandler);
            // All tasks of the sequence share the same handler.
        }
        // A BusyDecorator is built directly here instead of calling createBackgroundBusyTask.
        BusyDecorator busyDecorator = new BusyDecorator(parentWindow, delay);

        return new TaskAction(busyDecorator, sequenceTask, m_ThreadPoolExecutor);
    }

    /**
     * Cancels a scheduled Task execution. If the scheduled task is successfully canceled, then the
     * ScheduledThreadPoolExecutor#purge() operation is invoked immediately.
     *
     * @param scheduledFuture        The ScheduledFuture for the canceled Task.
     * @param mayInterruptIfRunning  True if the thread executing the task should be interrupted.
     * @return True if the task is successfully canceled.
     */

    private static boolean cancelTaskExecution(ScheduledFuture<?> scheduledFuture, boolean mayInterruptIfRunning) {
        // The result is false when the future has already completed or been cancelled.
        boolean isCancelled = scheduledFuture.cancel(mayInterruptIfRunning);
        if (isCancelled) {
            // A cancelled task would otherwise stay in the scheduled pool's queue until its delay
            // runs out.
            m_ScheduledThreadPool.purge();
            // Purge ensures this Task is removed immediately.
        }
        return isCancelled;
    }

}
