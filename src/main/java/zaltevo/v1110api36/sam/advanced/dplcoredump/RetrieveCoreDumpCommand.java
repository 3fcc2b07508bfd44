package zaltevo.v1110api36.sam.advanced.dplcoredump;

import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

/**
 * Non-GUI implementation for retrieving the DPL core dump from the specified
 * storage array into a file.
 */
public class RetrieveCoreDumpCommand implements PropertyChangeListener
{
	private static final int PERCENT_INCREMENT = 5;

	private Semaphore          m_TaskSemaphore;
	private Exception          m_Exception      = null;
	private RetrieveCoreDumpTask   m_RetrieveTask;
	private File               m_OutputFile;
	private PrintWriter        m_MessageWriter;
	private long               m_BytesToRetrieve = 0;
	private long               m_BytesRetrieved  = 0;
	private int                m_ReportPercent   = 0;

	/**
	 * Create a retrieval task for the DPL Core Dump file.
	 *
	 * @param saFacade the storage array to retrieve the DPL core dump from
	 * @param outputFilename the destination file for the DPL core dump contents
	 * @param messageWriter the stream writer for status messages
	 */
	public RetrieveCoreDumpCommand(StorageArrayFacade saFacade, String outputFilename, PrintWriter messageWriter)
	{
		m_OutputFile = new File(outputFilename);
		m_MessageWriter = messageWriter;

		m_RetrieveTask = new RetrieveCoreDumpTask(saFacade, m_OutputFile);
		m_RetrieveTask.addPropertyChangeListener(this);

		m_TaskSemaphore = new Semaphore(0);
	}

	/**
	 * Execute the task and monitor for completion.
	 *
	 * @throws Exception when the task failed with an exception
	 */
	public void execute() throws Exception
	{
		m_RetrieveTask.run();

		try
		{
			m_TaskSemaphore.acquire();
		}
		catch (InterruptedException ie)
		{
			// Do nothing
		}

		if (m_Exception != null)
		{
			throw m_Exception;
		}
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if (event.getPropertyName() == "state")
		{
			if (event.getNewValue() == Task.State.STARTED)
			{
				taskStarted();
			}
			else if (event.getNewValue() == Task.State.DONE)
			{
				taskCompleted();
			}
		}
		else if (event.getPropertyName() == "bytesToRetrieve")
		{
			m_BytesToRetrieve = ((Long)event.getNewValue()).longValue();
			taskProgress();
		}
		else if (event.getPropertyName() == "bytesRetrieved")
		{
			m_BytesRetrieved = ((Long)event.getNewValue()).longValue();
			taskProgress();
		}
		else if (event.getPropertyName() == "error")
		{
			taskError((Exception)event.getNewValue());
		}
	}

	private void taskStarted()
	{
		m_MessageWriter.println(MessageFormat.format(
				Resource.getString("COMMAND_RETRIEVAL_STARTED"), new Object[] { m_OutputFile.getAbsolutePath() }));
	}

	private void taskProgress()
	{
		if (m_BytesRetrieved > m_BytesToRetrieve)
		{
			m_BytesToRetrieve = m_BytesRetrieved;
		}

		if ((m_BytesRetrieved == 0) || (m_BytesToRetrieve == 0))
		{
			return;
		}

		int percentComplete = (int) (m_BytesRetrieved * 100 / m_BytesToRetrieve);
		if (percentComplete >= m_ReportPercent)
		{
			m_MessageWriter.println(MessageFormat.format(
					Resource.getString("COMMAND_RETRIEVAL_PROGRESS"),
					new Object[] { ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesRetrieved),
								   ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesToRetrieve),
								   Integer.valueOf(percentComplete) }));
			m_ReportPercent += PERCENT_INCREMENT;
		}
	}

	private void taskCompleted()
	{
		if (m_RetrieveTask.isCancelled())
		{
			m_MessageWriter.println(Resource.getString("COMMAND_RETRIEVAL_CANCELED"));
		}
		else if (m_RetrieveTask.hasErrorOccurred())
		{
			m_MessageWriter.println(Resource.getString("COMMAND_RETRIEVAL_FAILED"));
		}
		else if (m_RetrieveTask.isPartialRetrieval())
		{
			m_MessageWriter.println(Resource.getString("COMMAND_RETRIEVAL_PARTIAL"));
		}
		else
		{
			m_MessageWriter.println(Resource.getString("COMMAND_RETRIEVAL_SUCCESSFUL"));
		}

		m_TaskSemaphore.release();
	}

	private void taskError(Exception exception)
	{
		m_Exception = exception;
	}
}
