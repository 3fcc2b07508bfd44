package zaltevo.v1120api13.sam.advanced.ioperformancestatistics;

import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

/**
 * CLI version of RetrieveIOPerformanceStatistics
 * 
 */
public class RetrieveIOPerformanceStatisticsCli implements PropertyChangeListener
{
	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	Members
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/** Success/Failed text strings reported per controller */
    private static final String SUCCESS = "Success";
    private static final String FAILED = "Failed";
    /** Saved retrieval status of each controller */
	private boolean m_FirstControllerSuccess = false;
	private boolean m_SecondControllerSuccess = false;
	/** Output filename */
	private File m_OutputFile;
	/** Handle to Writer for communicating with the user */
	private PrintWriter m_MessageWriter;
	/** Handle to the task to perform */
	private RetrieveIOPerformanceStatistics m_RetrieveTask;
	/** Signals the caller of execute() once the RetrieveIOPerformanceStatistics task is done */ 
	private Semaphore m_TaskSemaphore;
	/** Exception thrown (if any) while performing the task */
	private Exception m_Exception = null;
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	Constructors
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * RetrieveIOPerformanceStatisticsCli constructor
	 *
	 * @param saFacade a StorageArrayFacade
	 * @param outputFilename output filename
	 * @param messageWriter PrintWriter for use in communicating with the user
	 */
	public RetrieveIOPerformanceStatisticsCli(StorageArrayFacade saFacade, String outputFilename, 
			PrintWriter messageWriter)
	{
		m_OutputFile = new File(outputFilename);
		m_MessageWriter = messageWriter;
		m_RetrieveTask = new RetrieveIOPerformanceStatistics(saFacade, m_OutputFile);
		m_RetrieveTask.addPropertyChangeListener(this);
		m_TaskSemaphore = new Semaphore(0);
	}
	
	/**
	 * Execute the retrieve task
	 * @throws Exception if a problem occurs while retrieving or writing the data
	 */
	public void execute() throws Exception
	{
		m_MessageWriter.println(Resource.getString("RETRIEVAL_START_LABEL"));

        m_RetrieveTask.run();
        try
        {
        	m_TaskSemaphore.acquire();
   		}
		catch (InterruptedException exception)
		{
		}
		// Fall through on interrupt
		if (m_Exception != null)
		{
			throw m_Exception;
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	java.beans.PropertyChangeListener implementation
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Listens for property changes fired from the RetrieveIOPerformanceStatistics class
	 * 
	 * @param event the property change event
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		if (event.getPropertyName() == "state")
		{
			if (event.getNewValue() == Task.State.DONE)
			{
				taskCompleted();
			}
		}
		else if (event.getPropertyName() == "retrievalStartFirst")
		{
			taskStarted((String)event.getNewValue());
		}
		else if (event.getPropertyName() == "retrievalCompleteFirst")
		{
			m_FirstControllerSuccess = ((Boolean)event.getOldValue()).booleanValue();
			taskControllerComplete((String)event.getNewValue(), m_FirstControllerSuccess);
		}
		else if (event.getPropertyName() == "retrievalStartSecond")
		{
			taskStarted((String)event.getNewValue());
		}
		else if (event.getPropertyName() == "retrievalCompleteSecond")
		{
			m_SecondControllerSuccess = ((Boolean)event.getOldValue()).booleanValue();
			taskControllerComplete((String)event.getNewValue(), m_SecondControllerSuccess);
		}
		else if (event.getPropertyName() == "error")
		{
			taskError((Exception)event.getNewValue());
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	Private methods
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Signal the task has started for the first or second controller
	 *
	 * @param controllerName the name of the controller
	 */
	private void taskStarted(String controllerName)
	{
		m_MessageWriter.println(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"), controllerName));
	}

	/**
	 * Signal that the task has completed for the first or second controller
	 *
	 * @param controllerName the name of the controller
	 * @param success flag indicating if all the work was performed successfully
	 */ 
	 private void taskControllerComplete(String controllerName, boolean success)
	 {
		Object [] arg = new Object[2];
		arg[0] = controllerName;
		if (success)
		{
			arg[1] = SUCCESS;
		}
		else
		{
			arg[1] = FAILED;
		}
		m_MessageWriter.println(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_COMPLETE_LABEL"), arg));
	}

	/**
	 * Track the completion of the entire retrieve task
	 */
	private void taskCompleted()
	{
		if (m_RetrieveTask.isCancelled())
		{
			m_MessageWriter.println(Resource.getString("RETRIEVAL_CANCELED_LABEL"));
		}
		else if (m_RetrieveTask.hasErrorOccurred())
		{
			if (!m_FirstControllerSuccess && !m_SecondControllerSuccess)
			{
				m_MessageWriter.println(Resource.getString("RETRIEVAL_FAILED_LABEL"));
			}
			else
			{
				m_MessageWriter.println(Resource.getString("RETRIEVAL_COMPLETED_WITH_ERRORS_LABEL"));
			}
		}
		else
		{
			m_MessageWriter.println(Resource.getString("RETRIEVAL_COMPLETED_LABEL"));
		}
		m_TaskSemaphore.release();
	}

	/**
	 * Capture an exception thrown while performing the task
	 * @param exception the exception reported by the task
	 */
	private void taskError(Exception exception)
	{
		m_Exception = exception;
	}
}
