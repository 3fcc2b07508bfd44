package zaltevo.v1080api06.shared.task;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * TaskFactory is responsible for creating and all tasks and their corresponding task actions.
 */
public final class TaskFactory {
  /** Maximum number of threads in the pool. */
  private static final int MAX_POOL_SIZE = 6;

  /** Scheduled thread pool executor for scheduling task execution based on conditional events. */
  private static java.util.concurrent.ScheduledThreadPoolExecutor m_ScheduledThreadPool = new java.util.concurrent.ScheduledThreadPoolExecutor(
    MAX_POOL_SIZE);

  /** Thread pool executor for execution as soon as possible. */
  private static ThreadPoolExecutor m_ThreadPoolExecutor;

  static {
    //
    // ThreadPoolExecutor will increase the pool size from the core size
    // to the maximum size only after the queue is full.
    //
    m_ThreadPoolExecutor = new java.util.concurrent.ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, 60, java.util.concurrent.TimeUnit.SECONDS,
        new java.util.concurrent.PriorityBlockingQueue());
  }
  static {
    m_ScheduledThreadPool.setMaximumPoolSize(MAX_POOL_SIZE);
    m_ScheduledThreadPool.setKeepAliveTime(60, java.util.concurrent.TimeUnit.SECONDS);
    m_ScheduledThreadPool.allowCoreThreadTimeOut(true);
    m_ThreadPoolExecutor.allowCoreThreadTimeOut(true);
  }

  /** Timer and task for scheduling task execution. */
  private static java.util.Timer m_ScheduledCheckTimer;

  /** Task to execute at specified periods to check conditional events. */
  private static java.util.TimerTask m_Task;

  /** Time in milliseconds between task execution. */
  private static final int CHECK_TASK_MILLIS = 1 * 60 * 1000;

  /**
   * Restrict construction.
   */
  private TaskFactory() {
  }

  /**
   * Create a task action that will execute in the background and provide a busy 'wheel' to spin over the window of the
   * specified task. A background busy task is in this context a busy task where the user is not blocked from performing
   * other tasks.
   * 
   * @param task the task to be executed.
   * @param window the specified owning window will unless otherwise noted will be the window the 'busy wheel' covers.
   * @return the created taskAction.
   * @see TaskAction
   */
  public static TaskAction createBackgroundBusyTask(final Task task, final java.awt.Window window) {
    return createBackgroundBusyTask(task, window, 0);
  }

  /**
   * Create a task action that will execute in the background and provide a busy 'wheel' to spin over the window of the
   * specified task. A background busy task is in this context a busy task where the user is not blocked from performing
   * other tasks.
   * 
   * @param task the task to be executed.
   * @param window the specified owning window will unless otherwise noted will be the window the 'busy wheel' covers.
   * @param initialDelay the delay before displaying the busy wheel.
   * @return the created TaskAction.
   * @see TaskAction
   */
  public static TaskAction createBackgroundBusyTask(final Task task, final java.awt.Window window, int initialDelay) {
    BusyDecorator busyDecorator = new BusyDecorator(window, initialDelay);

    if (task != null && task instanceof AbstractTask) {
      if (((AbstractTask) task).getExceptionHandler() == null) {
        ((AbstractTask) task).setExceptionHandler(new GenericTaskExceptionHandler(window, false));
      }
    }

    return new TaskAction(busyDecorator, task, m_ThreadPoolExecutor);
  }

  /**
   * Create a task action that will execute in the background and provide a progress dialog to report progress. A
   * background busy task is in this context a busy task where the user can perform other tasks.
   * 
   * @param task the task to execute.
   * @param parentWindow the owning window of the progress dialog.
   * @param messageFormat the format of the progress message. See
   *          {@link java.text.MessageFormat MessageFormat} for more information.
   * @param descriptionFormat the progress description format.
   * @param bIsIndeterminate the dialog will display progress as indeterminate if true.
   * @return the created taskAction.
   * @see TaskAction
   */
  public static TaskAction createBackgroundProgressTask(AbstractTask task, final java.awt.Window parentWindow,
      String messageFormat, String descriptionFormat, boolean bIsIndeterminate) {
    ProgressDecorator progressDecorator = new ProgressDecorator(parentWindow, messageFormat, descriptionFormat);
    progressDecorator.setIndeterminate(bIsIndeterminate);

    if (task != null) {
      if (task.getExceptionHandler() == null) {
        task.setExceptionHandler(new GenericTaskExceptionHandler(parentWindow, false));
      }
    }

    return new TaskAction(progressDecorator, task, m_ThreadPoolExecutor);
  }

  /**
   * Create a TaskAction that will provide neither a progress nor busy dialog. A background busy task is in this context
   * a busy task where the user can perform other tasks.
   * 
   * @param task the task to execute in the background.
   * @param paentWindow the owning window of the task.
   * @return the created taskAction.
   * @see TaskAction
   */
  public static TaskAction createBackgroundTaskNoDecorator(final Task task, final java.awt.Window paentWindow) {
    Decorator decorator = new Decorator(paentWindow);

    if (task != null && task instanceof AbstractTask) {
      if (((AbstractTask) task).getExceptionHandler() == null) {
        ((AbstractTask) task).setExceptionHandler(new GenericTaskExceptionHandler(paentWindow, false));
      }
    }

    return new TaskAction(decorator, task, m_ThreadPoolExecutor);
  }

  /**
   * Create a Runnable that schedules task execution aftes the initial delay and every delay (time) units after each
   * termination of the task execution.
   * 
   * @param task to be executed after initial delay and delay.
   * @param initialDelay the initial delay before execution.
   * @param delay the fixed delay between the completion of the execution of the task.
   * @param unit representing the specified time units.
   */
  public static Runnable createFixedDelayScheduledTask(final AbstractTask task, final long initialDelay, final long delay,
      final java.util.concurrent.TimeUnit unit) {
    return new Runnable() {
      public void run() {
        m_ScheduledThreadPool.scheduleWithFixedDelay(task.getScheduleRunnable(), initialDelay, delay, unit);

      }
    };
  }

  /**
   * Create a Runnable that schedules task execution after the initial delay.
   * 
   * @param task to be executed after initial delay and delay.
   * @param initialDelay the initial delay before execution.
   * @param unit representing the specified time units.
   */
  public static Runnable createScheduledTask(final AbstractTask task, final long initialDelay,
      final java.util.concurrent.TimeUnit unit) {
    return new Runnable() {
      public void run() {
        synchronized (m_ScheduledThreadPool) {
          m_ScheduledThreadPool.schedule(task.getScheduleRunnable(), initialDelay, unit);
        }
      }
    };
  }

  /**
   * Create a Runnable that schedules task execution aftes the initial delay and every delay (time) units after the
   * initial start of execution.
   * 
   * @param task to be executed after initial delay and delay.
   * @param initialDelay the initial delay before execution.
   * @param delay the fixed delay between the completion of the execution of the task.
   * @param unit representing the specified time units.
   */
  public static Runnable createFixedRateScheduledTask(final AbstractTask task, final long initialDelay, final long delay,
      final java.util.concurrent.TimeUnit unit) {
    return new Runnable() {
      public void run() {
        m_ScheduledThreadPool.scheduleAtFixedRate(task.getScheduleRunnable(), initialDelay, delay, unit);
      }
    };
  }

  /**
   * Create a task action that will execute in the background and provide a busy 'wheel' to spin over the window of the
   * specified task only if tasks don't complete before the specified delay. A background busy task is in this context
   * where the user is not blocked
   * 
   * @param task the task to execute
   * @param window the window
   * @param delay the delay to display this busy task dialog in milliseconds (0 will cause busy task to show
   *          immediately)
   * @param bExitOnFirstError true will abort the remaining tasks on the first error
   * @param bCancelOnStop true will cancel all remaining tasks if the containing iterative task is cancelled
   * @return the iterative task wrapped in the TaskAction
   */
  public static TaskAction createIterativeBackgroundBusyTask(final ModelTask task, java.util.List tasks,
      final java.awt.Window window, int delay, boolean bExitOnFirstError, boolean bCancelOnStop) {
    IterativeTask iterativeTask = new IterativeTask(task, tasks, bExitOnFirstError, bCancelOnStop);

    return createBackgroundBusyTask(iterativeTask, window, delay);
  }

  /**
   * Create a task action that will execute the given tasks in sequence in the background and provide a busy 'wheel'
   * over the window of the task.
   * 
   * @param tasks the iterative set of tasks to execute
   * @param window the window
   * @param delay the delay to display this busy task dialog in milliseconds (0 will cause busy task to show
   *          immediately)
   * @param bExitOnFirstError true will abort the remaining tasks on the first error
   * @param bCancelOnStop true will cancel all remaining tasks if the containing iterative task is cancelled
   * @return the sequence task wrapped in the TaskAction
   */
  public static TaskAction createSequenceBackgroundBusyTask(java.util.List tasks, final java.awt.Window window, int delay,
      boolean bExitOnFirstError, boolean bCancelOnStop) {
    SequenceTask sequenceTask = new SequenceTask(tasks, bExitOnFirstError, bCancelOnStop);

    return createBackgroundBusyTask(sequenceTask, window, delay);
  }
}
