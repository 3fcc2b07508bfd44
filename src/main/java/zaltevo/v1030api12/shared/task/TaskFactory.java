package zaltevo.v1030api12.shared.task;

import java.awt.Window;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Factory class for building tasks.
 */
public final class TaskFactory
  {

    private TaskFactory()
      {
      }

    /**
     * Builds a background task using the values passed in.
     *
     * @param task task that will be executed by the task action.
     * @param parentFrame frame pass along to handle blocking the parent and showing the dialog in the correct location.
     * @param progressTextFormat string that represents the format of the progress text.
     *                           Used as an argument to java.text.MessageFormat.format(String, Object[]),
     *                           for example: "First Name: {0}, Last Name: {1}".
     *                     If <b>null</b> no text is shown on the progress bar.
     * @param description description of what is being done for the progress panel.
     * @param progressUndetermined if <b>true</b> the progress is shown as undetermined.
     *                             if <b>false</b> the progress is shown as determined.
     * @return action that runs the task with a progress decorator when executed.
     *
     * @see ProgressDecorator
     * @see java.text.MessageFormat#format(String, Object[])
     */
    public static TaskAction createBackgroundProgressTask( AbstractTask task, Window parentFrame, String progressTextFormat, String description, boolean progressUndetermined )
      {
        task.setExceptionHandler( new GenericTaskExceptionHandler( parentFrame, false ) );
        ProgressDecorator decorator = new ProgressDecorator( parentFrame, progressTextFormat, description );
        decorator.setIndeterminate( progressUndetermined );
        return new TaskAction( decorator, task, newTaskExecutor() );
      }

    private static ThreadPoolExecutor newTaskExecutor()
      {
        ThreadPoolExecutor executor = new ThreadPoolExecutor( 1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>() );
        executor.allowCoreThreadTimeOut( true );
        return executor;
      }
  }
