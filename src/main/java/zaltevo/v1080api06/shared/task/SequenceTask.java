package zaltevo.v1080api06.shared.task;

import zaltevo.trace.Trace;

/**
 * Executes a list of tasks in sequence.
 */
final class SequenceTask extends AbstractMultipleTask {
  /** A collection of tasks to be executed as a sequence without user intervention. */
  private final java.util.List m_Tasks;

  /**
   * Creates a new instance of SequenceTask.
   *
   * @param tasks
   */
  SequenceTask(java.util.List tasks, boolean bExitOnFirstError, boolean bCancelOnStop) {
    super(tasks, bExitOnFirstError, bCancelOnStop);
    this.m_Tasks = tasks;

    // Add myself as a property change listener to each task in the sequence so that the decorators can
    // process the progress.
    if (null != m_Tasks) {
      for (java.util.Iterator i = m_Tasks.iterator(); i.hasNext();) {
        Task task = (Task) i.next();
        if (null != task) {
          task.addPropertyChangeListener(this);
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see zaltevo.v1080api06.shared.task.AbstractMultipleTask#cancelMultipleTasks(boolean)
   */
  @Override
  protected void cancelMultipleTasks(boolean mayInterruptIfRunning) {
    if (null != m_Tasks) {
      Trace.println(108, java.util.logging.Level.FINER, "Canceling all tasks in sequence.");

      for (java.util.Iterator i = m_Tasks.iterator(); i.hasNext();) {
        Task task = (Task) i.next();
        if (null != task) {
          task.cancel(mayInterruptIfRunning);
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see zaltevo.v1080api06.shared.task.AbstractMultipleTask#done()
   */
  @Override
  protected void done() {
    super.done();

    if (null != m_Tasks) {
      for (java.util.Iterator i = m_Tasks.iterator(); i.hasNext();) {
        Task task = (Task) i.next();
        if (null != task) {
          // Remove me as listener from each task to avoid a memory leak.
          task.removePropertyChangeListener(this);
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see zaltevo.v1080api06.shared.task.AbstractMultipleTask#getTaskToExecute(zaltevo.v1080api06.shared.task.Task)
   */
  @Override
  protected Task getTaskToExecute(Task currentExecutingTask) {
    return currentExecutingTask;
  }
}
