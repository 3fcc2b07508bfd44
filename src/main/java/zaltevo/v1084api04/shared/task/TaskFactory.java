package zaltevo.v1084api04.shared.task;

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
 * Application specific wrapper classes for task management. Allows shared module to control thread
 * count for typical application.
 */
final public class TaskFactory
{
    private final static int MAX_POOL_SIZE = 6;

    private static ScheduledThreadPoolExecutor m_ScheduledThreadPool = new ScheduledThreadPoolExecutor(
            MAX_POOL_SIZE);

    private static ThreadPoolExecutor m_ThreadPoolExecutor = new ThreadPoolExecutor(MAX_POOL_SIZE,
            MAX_POOL_SIZE, 60, TimeUnit.SECONDS, new PriorityBlockingQueue());

    static
    {
        m_ScheduledThreadPool.setMaximumPoolSize(MAX_POOL_SIZE);
        m_ScheduledThreadPool.setKeepAliveTime(60, TimeUnit.SECONDS);
        m_ScheduledThreadPool.allowCoreThreadTimeOut(true);
        m_ThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    private TaskFactory()
    {

    }

    /*
     * create a background busy task. Applies to Tasks of any type. Displays a busy decorator when
     * the task is run. If the parent window is not visible, the busy decorator is still shown but
     * has no effect
     */
    public static TaskAction createBackgroundBusyTask(final Task task, final Window parent)
    {
        return createBackgroundBusyTask(task, parent, 0);
    }

    /*
     * same as the one above it except it takes in a delay to show busy decorator. Mainly used for
     * quick background tasks
     */
    public static TaskAction createBackgroundBusyTask(final Task task, final Window parent,
            int delay)
    {
        Decorator decorator = new BusyDecorator(parent, delay);

        if (task != null && task instanceof AbstractTask)
        {
            if (((AbstractTask) task).getExceptionHandler() == null)
                ((AbstractTask) task).setExceptionHandler(new GenericTaskExceptionHandler(parent,
                        false));
        }

        // Assign the TaskAction to the thread pool executor to be run,
        // and return the TaskAction.
        return new TaskAction(decorator, task, m_ThreadPoolExecutor);
    }

    /*
     * create a background progress task. Displays a progress decorator with the given title and
     * progress prefix when the task is run.
     */
    public static TaskAction createBackgroundProgressTask(AbstractTask task, final Window parent,
            final String title, final String progressPrefix, boolean indeterminate)
    {

        Decorator decorator = new ProgressDecorator(parent, title, progressPrefix);

        ((ProgressDecorator) decorator).setIndeterminate(indeterminate);

        if (task != null && task.getExceptionHandler() == null)
            ((AbstractTask) task).setExceptionHandler(new GenericTaskExceptionHandler(parent, false));

        // Assign the TaskAction to the thread pool executor to be run,
        // and return the TaskAction.
        return new TaskAction(decorator, task, m_ThreadPoolExecutor);
    }

    public static TaskAction createBackgroundTaskNoDecorator(final Task task, final Window parent)
    {
        Decorator decorator = new Decorator(parent);

        if (task != null && task instanceof AbstractTask)
        {
            if (((AbstractTask) task).getExceptionHandler() == null)
                ((AbstractTask) task).setExceptionHandler(new GenericTaskExceptionHandler(parent,
                        false));
        }

        // Assign the TaskAction to the thread pool executor to be run,
        // and return the TaskAction.
        return new TaskAction(decorator, task, m_ThreadPoolExecutor);
    }

    /*
     * When run, schedules the task with a fixed delay; the returned future delegates to the
     * scheduled one
     */
    public static RunnableFuture createFixedDelayScheduledTask(final AbstractTask task,
            final long initialDelay, final long delay, final TimeUnit unit)
    {
        return new RunnableFuture()
        {
            ScheduledFuture<?> mi_ScheduledFuture;

            public void run()
            {
                mi_ScheduledFuture = m_ScheduledThreadPool.scheduleWithFixedDelay(task
                        .getScheduleRunnable(), initialDelay, delay, unit);
            }

            public boolean cancel(boolean mayInterruptIfRunning)
            {
                return mi_ScheduledFuture.cancel(mayInterruptIfRunning);
            }

            public boolean isCancelled()
            {
                return mi_ScheduledFuture.isCancelled();
            }

            public boolean isDone()
            {
                return mi_ScheduledFuture.isDone();
            }

            public Object get() throws InterruptedException, ExecutionException
            {
                return mi_ScheduledFuture.get();
            }

            public Object get(long timeout, TimeUnit unit) throws InterruptedException,
                    ExecutionException, TimeoutException
            {
                return mi_ScheduledFuture.get(timeout, unit);
            }
        };

    }

    /*
     * When run, schedules the task once after the initial delay
     */
    public static Runnable createScheduledTask(final AbstractTask task, final long initialDelay,
            final TimeUnit unit)
    {
        return new Runnable()
        {
            public void run()
            {
                synchronized (m_ScheduledThreadPool)
                {
                    m_ScheduledThreadPool.schedule(task.getScheduleRunnable(), initialDelay, unit);
                }
            }
        };

    }

    /*
     * When run, schedules the task at a fixed rate; the returned future delegates to the
     * scheduled one
     */
    public static RunnableFuture createFixedRateScheduledTask(final AbstractTask task,
            final long initialDelay, final long delay, final TimeUnit unit)
    {
        return new RunnableFuture()
        {
            ScheduledFuture<?> mi_ScheduledFuture;

            public void run()
            {
                mi_ScheduledFuture = m_ScheduledThreadPool.scheduleAtFixedRate(task
                        .getScheduleRunnable(), initialDelay, delay, unit);
            }

            public boolean cancel(boolean mayInterruptIfRunning)
            {
                return mi_ScheduledFuture.cancel(mayInterruptIfRunning);
            }

            public boolean isCancelled()
            {
                return mi_ScheduledFuture.isCancelled();
            }

            public boolean isDone()
            {
                return mi_ScheduledFuture.isDone();
            }

            public Object get() throws InterruptedException, ExecutionException
            {
                return mi_ScheduledFuture.get();
            }

            public Object get(long timeout, TimeUnit unit) throws InterruptedException,
                    ExecutionException, TimeoutException
            {
                return mi_ScheduledFuture.get(timeout, unit);
            }
        };

    }

    // This task holds a collection of events that are iteratively run in reference to a ModelTask
    public static TaskAction createIterativeBackgroundBusyTask(ModelTask task, List events,
            final Window wizard, int busyDelay, boolean skipNonTasks, boolean suppressError)
    {
        IterativeTask taskHolder = new IterativeTask(task, events, skipNonTasks, suppressError);

        GenericTaskExceptionHandler exceptionHandler = new GenericTaskExceptionHandler(wizard,
                !suppressError);

        taskHolder.setExceptionHandler(exceptionHandler);

        if (task instanceof AbstractTask)
            ((AbstractTask) task).setExceptionHandler(exceptionHandler);

        // Wrap the task holder in a background busy task
        return createBackgroundBusyTask(taskHolder, wizard, busyDelay);
    }

    /*
     * Creates a background busy task that runs the given tasks in sequence
     */
    public static TaskAction createSequenceBackgroundBusyTask(List events, final Window window,
            int busyDelay, boolean skipNonTasks, boolean suppressError)
    {
        SequenceTask taskHolder = new SequenceTask(events, skipNonTasks, suppressError);

        GenericTaskExceptionHandler exceptionHandler = new GenericTaskExceptionHandler(window,
                !suppressError);
        AbstractTask nextTask;

        for (Iterator i = events.iterator(); i.hasNext();)
        {
            Object next = i.next();
            if (next instanceof AbstractTask)
            {
                nextTask = (AbstractTask) next;
                nextTask.setExceptionHandler(exceptionHandler);
            }
        }

        BusyDecorator busyDecorator = new BusyDecorator(window, busyDelay);

        // Assign the TaskAction to the thread pool executor to be run,
        // and return it.
        return new TaskAction(busyDecorator, (Task) taskHolder, m_ThreadPoolExecutor);
    }

}
