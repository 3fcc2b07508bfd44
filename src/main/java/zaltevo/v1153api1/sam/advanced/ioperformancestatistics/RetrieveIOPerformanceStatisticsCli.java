package zaltevo.v1153api1.sam.advanced.ioperformancestatistics;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

/**
 * Command line front end for the RetrieveIOPerformanceStatistics task.
 */
public class RetrieveIOPerformanceStatisticsCli implements PropertyChangeListener
{
   private static final String SUCCESS = "Success";
   private static final String FAILED = "Failed";

   private File m_OutputFile;

   private boolean m_FirstControllerSuccess = false;
   private boolean m_SecondControllerSuccess = false;
   private RetrieveIOPerformanceStatistics m_RetrieveTask;
   private PrintWriter m_MessageWriter;
   private Semaphore m_TaskSemaphore;
   private Exception m_Exception = null;

   /**
    * Constructs a new instance of the I/O Performance Statistics Command Line facade for a specific storage
    * array.
    *
    * @param saFacade The storage array facade used to retrieve and save the statistics.
    * @param outputFilename The name of the file to save the output to.
    * @param messageWriter The print writer to log status messages to
    */
   public RetrieveIOPerformanceStatisticsCli(StorageArrayFacade saFacade,
                                           String outputFilename, PrintWriter messageWriter)
   {
      // Save the input arguments.
      m_OutputFile = new File(outputFilename);
      m_MessageWriter = messageWriter;

      // Create the background task.
      m_RetrieveTask = new RetrieveIOPerformanceStatistics(saFacade, m_OutputFile);

      // Register the background task to receive property change events.
      m_RetrieveTask.addPropertyChangeListener(this);

      // Create a semaphore for controlling the completion of the tasks execution.
      m_TaskSemaphore = new Semaphore(0);
   }
   
   /**
    * Performs the background task and then waits for it to finish.
    * The Exception from execution is thrown to the calling method.
    *
    * @throws Exception the exception reported by the task.
    */
   public void execute() throws Exception
   {
      // Log a message indicating the start of the retrieval process.
      m_MessageWriter.println(Resource.getString("RETRIEVAL_START_LABEL"));
      
      m_RetrieveTask.run();
      
      // Wait for the task to complete before returning.
      try
      {
            m_TaskSemaphore.acquire();
      }
      catch (InterruptedException e)
      {
      }
      
      if (m_Exception != null)
      {
         // An exception occurred while gathering the I/O performance statistics, throw the exception.
         throw m_Exception;
      }
   }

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
         taskStarted((String) event.getNewValue());
      }
      else if (event.getPropertyName() == "retrievalCompleteFirst")
      {
         m_FirstControllerSuccess = (Boolean) event.getOldValue();
         taskControllerComplete((String) event.getNewValue(), m_FirstControllerSuccess);
      }
      else if (event.getPropertyName() == "retrievalStartSecond")
      {
         taskStarted((String) event.getNewValue());
      }
      else if (event.getPropertyName() == "retrievalCompleteSecond")
      {
         m_SecondControllerSuccess = (Boolean) event.getOldValue();
         taskControllerComplete((String) event.getNewValue(), m_SecondControllerSuccess);
      }
      else if (event.getPropertyName() == "error")
      {
         taskError((Exception) event.getNewValue());
      }
   }

   /**
    * Generates a log message when a controller’s statistics retrieval has started.
    *
    * @param controllerName The name of controller’s statistics retrieval which has started.
    */
   private void taskStarted(String controllerName)
   {
      m_MessageWriter.println(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"), controllerName));
   }

   /**
    * Generates a log message when a controller’s statistics retrieval has finished.
    *
    * @param controllerName The name of controller’s statistics retrieval which has finished.
    * @param success       true indicates that the controller’s statistics were successfully retrieved, otherwise false.
    */
   private void taskControllerComplete(String controllerName, boolean success)
   {
      String status;
      if (success)
      {
         status = SUCCESS;
      }
      else
      {
         status = FAILED;
      }

      Object[] arg = {controllerName, status};
      m_MessageWriter.println(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_COMPLETE_LABEL"), arg));
   }

   /**
    * Generates a log message when the task is completed.  The completion messages will either indicate the task
    * completed, failed or was cancelled.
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

      // Release the task semaphore to indicate that the RetrieveIOPerformanceStatistics background task is now finished.
      m_TaskSemaphore.release();
   }

   /**
    * Store any exception that was generated while the statistics were being collected;
    * execute() throws the stored exception once the task is completed.
    *
    * @param exception Any exception that was generated under the hood
    */
   private void taskError(Exception exception)
   {
      m_Exception = exception;
   }
}
