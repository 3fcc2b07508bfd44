package zaltevo.v1110api36.sam.advanced.ioperformancestatistics;

import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

/**
 * This class is used to retrieve IO performance data from the configured storage array and display the
 * retrieval progress on the console (i.e. command line). The data that is returned from the storage array
 * is saved to the given output file.
 *
 */

public class RetrieveIOPerformanceStatisticsCli implements PropertyChangeListener
{
  //Constants
  private static final String SUCCESS = "Success";
  private static final String FAILED  = "Failed";

  private boolean m_FirstControllerSuccess  = false;
  private boolean m_SecondControllerSuccess = false;

  private File              m_OutputFile;
  private PrintWriter       m_MessageWriter;
  private RetrieveIOPerformanceStatistics m_RetrieveTask;
  private Semaphore         m_TaskSemaphore;
  private Exception         m_Exception   = null;

 /**
  * Constructs a task for gathering the storage array performance data.
  *
  * @param saFacade The configured storage array
  * @param inOutputFilename The filename to save the data
  * @param inMessageWriter The object which is to receive the status messages from the task thread
  *
  */
  public RetrieveIOPerformanceStatisticsCli(StorageArrayFacade saFacade,
                                            String inOutputFilename,
                                            PrintWriter inMessageWriter)
  {
    m_OutputFile        = new File(inOutputFilename);
    m_MessageWriter     = inMessageWriter;
    m_RetrieveTask      = new RetrieveIOPerformanceStatistics(saFacade, m_OutputFile);
    m_RetrieveTask.addPropertyChangeListener(this);
    m_TaskSemaphore    = new Semaphore(0);
  }

 /**
  * This method will start the retrieval of the storage array data. The class will monitor the actual retrieval task
  * and display relevant status information back to the caller.
  *
  * @throws Exception May be thrown if an error occurs during normal operation in executing the retrieval task.
  *
  */
  public void execute() throws Exception
  {
    m_MessageWriter.println(Resource.getString("RETRIEVAL_START_LABEL"));

    m_RetrieveTask.run();

    // Wait for task complete event
    try
    {
      m_TaskSemaphore.acquire();
    }
    catch(InterruptedException exception)
    {
      // no action, continue
    }

    if (m_Exception != null)
    {
      // Thrown back to the caller so that it can handle the error
      throw m_Exception;
    }
  }

 /**
  * The listener method, that will be called when an event occurs during execution of the retrieval task.
  *
  * @param evt An instance of the PropertyChangeEvent, may be one of the following
  *              1)state - contains the state of the task
  *              2)retrievalStartFirst - contains the Name of the controller
  *              3)retrievalStartSecond - contains the Name of the controller
  *              4)retrievalCompleteFirst - Data is retrieved for the first controller.
  *              5)retrievalCompleteSecond - Data is retrieved for the second controller.
  *              6)error - contains the exception that was thrown when the task was running in background
  */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getPropertyName() == "state")
    {
      if (evt.getNewValue() == Task.State.DONE)
      {
        taskCompleted();
      }
    }
    else if (evt.getPropertyName() == "retrievalStartFirst")
    {
      taskStarted((String) evt.getNewValue());
    }
    else if (evt.getPropertyName() == "retrievalCompleteFirst")
    {
      m_FirstControllerSuccess = (Boolean) evt.getOldValue(); // data collection status
      taskControllerComplete((String) evt.getNewValue(), m_FirstControllerSuccess);
    }
    else if (evt.getPropertyName() == "retrievalStartSecond")
    {
      taskStarted((String) evt.getNewValue());
    }
    else if (evt.getPropertyName() == "retrievalCompleteSecond")
    {
      m_SecondControllerSuccess = (Boolean) evt.getOldValue(); // data collection status
      taskControllerComplete((String) evt.getNewValue(), m_SecondControllerSuccess);
    }
    else if (evt.getPropertyName() == "error")
    {
      taskError((Exception) evt.getNewValue());
    }
  }

  // ************************************************************************
  // ********************* Private Helper Methods
  // ************************************************************************

 /**
  * Displays the status of the task when the retrieval task begins for a controller
  * @param controllerName String containing the name of the controller.
  *
  */
  private void taskStarted(String controllerName)
  {
    m_MessageWriter.println(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"), controllerName));
  }

 /**
  * Displays the status of the retrieval task for a controller when the retrieval of storage array data is
  * completed for that controller.
  *
  * @param controllerName String containing the name of the controller.
  * @param isSuccess boolean flag indicating the success of the data collection
  */
  private void taskControllerComplete(String controllerName, boolean isSuccess)
  {
    Object[] arg = new Object[2];
    arg[0] = controllerName;
    if (isSuccess)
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
  * Displays the status of the retrieval task after retrieval of data is completed from the storage array.
  * It will also release the semaphore held by the main thread.
  */
  private void taskCompleted()
  {
    if(m_RetrieveTask.isCancelled())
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
  * Retain the reference to the exception and it will be thrown back to the caller of this class.
  * @param exception The exception object that was thrown when the task was running
  */
  private void taskError(Exception exception)
  {
    m_Exception = exception;
  }
}
