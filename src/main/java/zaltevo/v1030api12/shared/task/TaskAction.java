package zaltevo.v1030api12.shared.task;

import zaltevo.trace.Trace;

import java.awt.event.ActionEvent;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.swing.AbstractAction;

/**
 * Generic class for a task that can be run in the background.
 * This class wraps the task and registers the decorator for property change events on the task.
 *
 */
public class TaskAction extends AbstractAction implements Runnable
  {
    private final Decorator m_Decorator;
    private final Task      m_Task;
    private final ExecutorService  m_Executor;

    /**
     * Constructor for a task action that does not have a name.
     * If the executor is <b>null</b> then no task is run.
     *
     * @param decorator decorator that listens to the task.
     * @param task task to run.
     * @param executor executor that runs the task.
     */
    TaskAction( Decorator decorator, Task task, ExecutorService executor )
      {
        m_Decorator = decorator;

        m_Task  = task;
        m_Executor = executor;

        if( task == null )
          {
            Trace.println( 79, "TaskAction - The task is null." );
          }
        else
          {
            m_Task.addPropertyChangeListener( m_Decorator );
          }
        if( executor == null )
          {
            Trace.println( 79, "TaskAction - The executor is null." );
          }
      }

    public void actionPerformed( ActionEvent event )
      {
        run();
      }
    
    public Decorator getDecorator()
      {
        return m_Decorator;
      }

    /**
     * Returns the executor that runs the task.
     *
     * @return executor that was used to execute the task.
     *
     * @see Executor#execute(Runnable)
     */
    public Executor getExecutor()
      {
        return m_Executor;
      }

    public Task getTask()
      {
        return m_Task;
      }

    public void run()
      {
        if( m_Decorator != null )
          {
            m_Decorator.setVisible( true );
          }

        if( m_Executor != null && m_Task != null )
          {
            m_Executor.execute( m_Task );
          }
      }
  }
