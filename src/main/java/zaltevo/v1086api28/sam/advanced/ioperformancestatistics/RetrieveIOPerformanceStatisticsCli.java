package zaltevo.v1086api28.sam.advanced.ioperformancestatistics;

import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

/**
 * Command line interface for retrieving the IO Performance Statistics Snapshot.
 */
public class RetrieveIOPerformanceStatisticsCli
    implements PropertyChangeListener
{
    private static final String SUCCESS = "Success";
    private static final String FAILED = "Failed";
    private boolean m_FirstControllerSuccess = false;   // First controller succeeded in retrieving the statistics
    private boolean m_SecondControllerSuccess = false;  // Second controller succeeded in retrieving the statistics
    private File m_OutputFile;                          // The output file
    private PrintWriter m_MessageWriter;                // Message writer
    private RetrieveIOPerformanceStatistics m_RetrieveTask; // The retrieve task
    private Semaphore m_TaskSemaphore;                  // The task semaphore for synchronizing the processing
    private Exception m_Exception = null;               // Exception that occurred during processing

    public RetrieveIOPerformanceStatisticsCli( StorageArrayFacade saFacade, String outputFilename,
                                               PrintWriter messageWriter )
    {
        m_OutputFile = new File( outputFilename );
        m_MessageWriter = messageWriter;
        
        m_RetrieveTask = new RetrieveIOPerformanceStatistics( saFacade, m_OutputFile );
        
        // Add a property change listener to the task so get progress information 
        // from the task.
        m_RetrieveTask.addPropertyChangeListener( this );
        m_TaskSemaphore = new Semaphore( 0 );
    }

    /**
     * Execute the retrieval of the statistics snapshot
     * @throws Exception if an error occurs
     */
    public void execute() throws Exception
    {
        m_MessageWriter.println( Resource.getString( "RETRIEVAL_START_LABEL" ) );
        
        // Run the retrieve task on the same thread (CLI mode)
        m_RetrieveTask.run();
        try
        {
            m_TaskSemaphore.acquire();
        }
        catch( InterruptedException exception )
        {
            // Do nothing
        }
        
        // If an exception occurred during the task processing, 
        // rethrow the exception
        if( m_Exception != null )
        {
            throw m_Exception;
        }
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange( PropertyChangeEvent event )
    {
        // If the task completed then report the result
        if( event.getPropertyName() == "state" )
        {
            if( event.getNewValue() == Task.State.DONE )
            {
                taskCompleted();
            }
        }
        else if( event.getPropertyName() == "retrievalStartFirst" )
        {
            // Show progress in the message writer
            taskStarted( (String) event.getNewValue() );
        }
        else if( event.getPropertyName() == "retrievalCompleteFirst" )
        {
            // Save the success of this controller's result and
            // show progress in the message writer
            m_FirstControllerSuccess = ((Boolean) event.getOldValue()).booleanValue();
            taskControllerComplete( (String) event.getNewValue(), m_FirstControllerSuccess );
        }
        else if( event.getPropertyName() == "retrievalStartSecond" )
        {
            // Show progress in the message writer
            taskStarted( (String) event.getNewValue() );
        }
        else if( event.getPropertyName() == "retrievalCompleteSecond" )
        {
            // Save the success of this controller's result and
            // show progress in the message writer
            m_SecondControllerSuccess = ((Boolean) event.getOldValue()).booleanValue();
            taskControllerComplete( (String) event.getNewValue(), m_SecondControllerSuccess );
        }
        else if( event.getPropertyName() == "error" )
        {
            taskError( (Exception) event.getNewValue() );
        }
    }

    /**
     * The given controller task has started
     * @param controllerName Controller name
     */
    private void taskStarted( String controllerName )
    {
        m_MessageWriter.println( MessageFormat.format( Resource.getString( "RETRIEVAL_PROGRESS_LABEL" ), controllerName ) );
    }
    
    /**
     * The given controller task has completed
     * @param controllerName Controller name
     * @param success Whether the controller's retrieval succeeded
     */
    private void taskControllerComplete( String controllerName, boolean success )
    {
        Object[] arg;

        arg = new Object[2];
        arg[0] = controllerName;
        if( success )
        {
            arg[1] = SUCCESS;
        }
        else
        {
            arg[1] = FAILED;
        }
        m_MessageWriter.println( MessageFormat.format( Resource.getString( "RETRIEVAL_PROGRESS_COMPLETE_LABEL" ), arg ) );
    }
    
    /**
     * The task is completed, release the task semaphore
     *
     */
    private void taskCompleted()
    {
        // Determine the result
        if( m_RetrieveTask.isCancelled() )
        {
            m_MessageWriter.println( Resource.getString( "RETRIEVAL_CANCELED_LABEL" ) );
        }
        else if( m_RetrieveTask.hasErrorOccurred() )
        {
            // If both controllers were unsuccessful then flag this as failed, else
            // flag this as success with errors
            if( !m_FirstControllerSuccess && !m_SecondControllerSuccess )
            {
                m_MessageWriter.println( Resource.getString( "RETRIEVAL_FAILED_LABEL" ) );
            }
            else
            {
                m_MessageWriter.println( Resource.getString( "RETRIEVAL_COMPLETED_WITH_ERRORS_LABEL" ) );
            }
        }
        else
        {
            m_MessageWriter.println( Resource.getString( "RETRIEVAL_COMPLETED_LABEL" ) );
        }
        
        // Release the task semaphore
        m_TaskSemaphore.release();
    }
    
    /**
     * The specified error occurred while processing the retrieval
     * @param exception The exception that occurred
     */
    private void taskError( Exception exception )
    {
        m_Exception = exception;
    }
}
