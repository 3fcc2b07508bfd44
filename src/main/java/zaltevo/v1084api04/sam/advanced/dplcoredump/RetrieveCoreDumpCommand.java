package zaltevo.v1084api04.sam.advanced.dplcoredump;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

public class RetrieveCoreDumpCommand implements PropertyChangeListener
{
   private static final int PERCENT_INCREMENT = 5;
   
   private Exception m_Exception = null;
   private RetrieveCoreDumpTask m_RetrieveTask;
   private Semaphore m_TaskSemaphore;
   private File m_OutputFile;
   private PrintWriter m_MessageWriter;
   private long m_BytesToRetrieve = 0;
   private long m_BytesRetrieved = 0;
   private int m_ReportPercent = 0;
   
   public RetrieveCoreDumpCommand(StorageArrayFacade saFacade, String outputFilePath, PrintWriter messageWriter)
   {
      m_OutputFile = new File(outputFilePath);
      m_MessageWriter = messageWriter;
      
      m_RetrieveTask = new RetrieveCoreDumpTask(saFacade, m_OutputFile);
      m_RetrieveTask.addPropertyChangeListener(this);
      m_TaskSemaphore = new Semaphore(0);
   }
   
   public void execute() throws Exception
   {
      //
      // Run the task. Returns immediately, because it runs on a background thread.
      //
      m_RetrieveTask.run();
      
      //
      // Wait on the task to complete.
      //
      try
      {
         m_TaskSemaphore.acquire();
      }
      catch (InterruptedException e)
      {
         //
         // Proceed either normally or with exception.
         //
      }
      
      //
      // If a task exception was encountered, throw it so the command status is non-good.
      //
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
         m_BytesToRetrieve = (Long) event.getNewValue();
         taskProgress();
      }
      else if (event.getPropertyName() == "bytesRetrieved")
      {
         m_BytesRetrieved = (Long) event.getNewValue();
         taskProgress();
      }
      else if (event.getPropertyName() == "error")
      {
         taskError((Exception) event.getNewValue());
      }
   }
   
   private void taskStarted()
   {
      m_MessageWriter.println(MessageFormat.format(Resource.getString("COMMAND_RETRIEVAL_STARTED"), m_OutputFile.getAbsolutePath()));
   }
   
   private void taskProgress()
   {
      //
      // Prevent weirdness if bytes to retrieve is ever reported as less than bytes retrieved.
      //
      if (m_BytesRetrieved > m_BytesToRetrieve)
      {
         m_BytesToRetrieve = m_BytesRetrieved;
      }
      
      if (m_BytesRetrieved != 0 && m_BytesToRetrieve != 0)
      {
         //
         // Calculate the percent retrieved so far.
         //
         int percent = (int) ((m_BytesRetrieved * 100) / m_BytesToRetrieve);
         
         //
         // If at the threshold of another 5% increment, write a status message.
         // Note that retrieving 3/5 for instance appears as 60%.
         //
         if (percent >= m_ReportPercent)
         {
            m_MessageWriter.println(MessageFormat.format(Resource.getString("COMMAND_RETRIEVAL_PROGRESS"), 
               ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesRetrieved), ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesToRetrieve), percent));
            
            m_ReportPercent += PERCENT_INCREMENT;
         }
      }
   }
   
   private void taskCompleted()
   {
      //
      // Report how the task ended, then release the waiting caller.
      //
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
   
   private void taskError(Exception e)
   {
      //
      // Store the exception.
      //
      m_Exception = e;
   }
}
