package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

/**
 * A command line class for retrieving a DPL core dump.
 *
 * @notthreadfree It is the caller's responsibility to ensure that objects
 *                 of this class are thread-safe wrt the JavaDoc class comment.
 */
public class RetrieveCoreDumpCommand implements PropertyChangeListener
{
    
    private static final int PERCENT_INCREMENT = 5;
    
    private File m_OutputFile;
    private PrintWriter m_MessageWriter;
    private RetrieveCoreDumpTask m_RetrieveTask; 
    private Semaphore m_TaskSemaphore;

    private Exception m_Exception = null;
    
    private long m_BytesToRetrieve = 0;
    private long m_BytesRetrieved = 0;
    private int m_ReportPercent = 0;
    
    
    
    /**
     * Constructs a new RetrieveCoreDumpCommand to the specified output file.
     *
     * @param   saFacade
     *          A StorageArrayFacade for discovering the current core dump
     *          information.
     *
     * @param   outputFilename
     *          The argument that specifies the file to which the core dump will
     *          be written.
     *
     * @param   messageWriter
     *          A PrintWriter to which messages will be written
     */
    public RetrieveCoreDumpCommand(StorageArrayFacade saFacade,
            String outputFilename,
            PrintWriter messageWriter)
    {
        m_OutputFile = new File(outputFilename);
        m_MessageWriter = messageWriter;
        m_RetrieveTask = new RetrieveCoreDumpTask(saFacade, m_OutputFile);
        m_RetrieveTask.addPropertyChangeListener(this);
        m_TaskSemaphore = new Semaphore(0);
    }
    
    
    /**
     * Runs the task to retrieve the core dump and waits indefinitely for
     * that task to complete.
     */
    public void execute() throws Exception
    {   
        m_RetrieveTask.run();
        
        try
        {
            m_TaskSemaphore.acquire();
        }
        catch (InterruptedException ie) {}
        
        if (m_Exception != null)
        {
            // Rethrow the task's error to the caller.
            throw m_Exception;
        }
    }
    
    
    /**
     * Captures property change events from our RetrieveCoreDumpTask and calls
     * appropriate handling methods.
     */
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
            m_BytesToRetrieve = (Long)event.getNewValue();
            taskProgress();
        }
        else if (event.getPropertyName() == "bytesRetrieved")
        {
            m_BytesRetrieved = (Long)event.getNewValue();
            taskProgress();
        }
        else if (event.getPropertyName() == "error")
        {
            taskError((Exception)event.getNewValue());
        }
    }
    
    
    /**
     * Prints a "Retrieval started" message for the user.
     */
    private void taskStarted()
    {
        m_MessageWriter.println(
                MessageFormat.format(
                        Resource.getString("COMMAND_RETRIEVAL_STARTED"),
                        m_OutputFile.getAbsolutePath()));
    }
    
    
    /**
     * Handles progress updates from the RetrieveCoreDumpTask. We'll only print
     * progress messages at fixed PERCENT_INCREMENT values.
     */
    private void taskProgress()
    {
        if (m_BytesRetrieved > m_BytesToRetrieve)
        {
            // Keep the total at least as large as the amount retrieved.
            m_BytesToRetrieve = m_BytesRetrieved;
        }

        if (m_BytesRetrieved == 0 || m_BytesToRetrieve == 0)
        {
            // In this case, division by 0 could occur, so just return.
            return;
        }

        int percentComplete =
            (int)((m_BytesRetrieved * 100) / m_BytesToRetrieve);

        if (percentComplete >= m_ReportPercent)
        {
            m_MessageWriter.println(
                    MessageFormat.format(
                            Resource.getString("COMMAND_RETRIEVAL_PROGRESS"),
                            ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesRetrieved),
                            ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesToRetrieve),
                            percentComplete));
            m_ReportPercent += PERCENT_INCREMENT;
        }
    }

    
    /**
     * Handles task completion by printing the outcome of the retrieval
     * operation and releasing the waiting execute() call.
     */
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
    
    
    /**
     * Records an exception reported by the task; execute() rethrows it.
     */
    private void taskError(Exception exception)
    {
        m_Exception = exception;
    }
    
}
