package zaltevo.v1084api04.sam.advanced.ioperformancestatistics;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

/**
 * A stand-alone retrieve I/O performance statistics capability that can be executed via the
 * command-line interface.
 */

public class RetrieveIOPerformanceStatisticsCli 
	implements PropertyChangeListener
{
	/** The text value for a success */
	private final static String SUCCESS = "Success";
	/** The text value for a failure */
	private final static String FAILED = "Failed";
	
	/** Switch to indicate whether the first controller retrieval completed successfully. */
	private boolean m_FirstControllerSuccess = false;
	
	/** Switch to indicate whether the second controller retrieval completed successfully. */
	private boolean m_SecondControllerSuccess = false;
	
	/** The output file that the user specified to store the I/O performance statistics data */
	private File m_OutputFile;
	
	/** The print writer for handling display messages on the console */
	private PrintWriter m_MessageWriter;
	
	/** The retrieval task that does the actual work */
	private RetrieveIOPerformanceStatistics m_RetrieveTask;

	/** The semaphore that makes the call synchronous */
	private Semaphore m_TaskSemaphore;
	
	/** The error reported by the task, rethrown from execute() */
	private Exception m_Exception = null;
		
	/**
	 * Constructor
	 * 
	 * @param saFacade The storage array facade reflecting the storage array for which to retrieve
	 * the statistics.
	 * @param outputPath The path and file name to where the statistics should be saved.
	 * @param messageWriter The print writer to which informational messages will be written.
	 */
	public RetrieveIOPerformanceStatisticsCli(
	    StorageArrayFacade saFacade,
	    String outputPath,
	    PrintWriter messageWriter)
	{
		m_OutputFile = new File(outputPath);
		m_MessageWriter = messageWriter;
		
		m_RetrieveTask = new RetrieveIOPerformanceStatistics(saFacade, m_OutputFile);
		m_RetrieveTask.addPropertyChangeListener(this);
		
		m_TaskSemaphore = new Semaphore(0);
	}
	
	/**
	 * Runs the task to retrieve the data and waits for it to complete before returning.
	 * 
	 * @throws Exception - An error occurred during the retrieval process
	 */
	public void execute()
		throws Exception
	{
		m_MessageWriter.println(Resource.getString("RETRIEVAL_START_LABEL"));
		
		m_RetrieveTask.run();
		
		// Wait for the task to complete before we let the thread return.
		try
		{
			m_TaskSemaphore.acquire();
		}
		catch (InterruptedException e)
		{
		}
		
		if (m_Exception != null)
		{
		    throw m_Exception;
		}
	}
	
	/**
	 * Callback for property changes during the retrieval.
	 * 
	 * @param pcEvent Provides details on the property that changed and its new value.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pcEvent) 
	{
        if (pcEvent.getPropertyName() == "state") 
        { 
            if (pcEvent.getNewValue() == Task.State.DONE)
            {
                taskCompleted();
            }
        }
        else if (pcEvent.getPropertyName() == "retrievalStartFirst") 
        { 
        	taskStarted((String)pcEvent.getNewValue());
        }
        else if (pcEvent.getPropertyName() == "retrievalCompleteFirst") 
        { 
        	m_FirstControllerSuccess = ((Boolean)pcEvent.getOldValue()).booleanValue();
        	taskControllerComplete((String)pcEvent.getNewValue(), m_FirstControllerSuccess);
        }
        else if (pcEvent.getPropertyName() == "retrievalStartSecond") 
        { 
        	taskStarted((String)pcEvent.getNewValue());
        }
        else if (pcEvent.getPropertyName() == "retrievalCompleteSecond") 
        { 
        	m_SecondControllerSuccess = ((Boolean)pcEvent.getOldValue()).booleanValue();
        	taskControllerComplete((String)pcEvent.getNewValue(), m_SecondControllerSuccess);
        }
        else if (pcEvent.getPropertyName() == "error") 
        { 
        	taskError((Exception)pcEvent.getNewValue());
        }
    }
	
	/**
	 * Displays to the user that the retrieval for a particular controller has started.
	 * 
	 * @param controllerName The name of the controller for which the retrieval has
	 * started.
	 */
	private void taskStarted(String controllerName)
	{
		m_MessageWriter.println(
			MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"), 
				new Object[] {controllerName}));
	}
	
	/**
	 * Displays to the user that the retrieval for one of the controllers has completed.  This is
	 * then followed by the results (success or failure).
	 * 
	 * @param controllerName The name of the controller for which the retrieval has
	 * completed.
	 * @param success true if the retrieval completed successfully; otherwise false.
	 */
	private void taskControllerComplete(String controllerName, boolean success)
	{
		Object[] args = new Object[2];
		args[0] = controllerName;
		if (success == true)
		{
			args[1] = SUCCESS;
		}
		else
		{
			args[1] = FAILED;
		}
		
		m_MessageWriter.println(
			MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_COMPLETE_LABEL"), args));
	}
	
	/**
	 * Displays to the user that the entire task has completed.  The completion "state" in the 
	 * message depends on the task values.
	 */
	private void taskCompleted()
	{
		if (m_RetrieveTask.isCancelled())
		{
			m_MessageWriter.println(Resource.getString("RETRIEVAL_CANCELED_LABEL"));
		}
		else if (m_RetrieveTask.hasErrorOccurred())
		{
			if (m_FirstControllerSuccess != false || m_SecondControllerSuccess != false)
			{
				m_MessageWriter.println(Resource.getString("RETRIEVAL_COMPLETED_WITH_ERRORS_LABEL"));
			}
			else
			{
				m_MessageWriter.println(Resource.getString("RETRIEVAL_FAILED_LABEL"));
			}
		}
		else
		{
			m_MessageWriter.println(Resource.getString("RETRIEVAL_COMPLETED_LABEL"));
		}
		
		// Release the semaphore so that we are no longer blocked
		m_TaskSemaphore.release();
	}

	/**
	 * Records an error reported by the task so that it can be rethrown from execute().
	 * 
	 * @param exc The error condition.
	 */
	private void taskError(Exception exc)
	{
	    m_Exception = exc;
	}
}
