/*
 * Extends the performance monitor engine so that polled samples are also kept in a per-array data
 * store and can be read back later by device and time range. startEngine creates the store the
 * first time, named by the array's world wide name in hex, and subscribes it to the engine's data
 * notifier. Until that succeeds the store is null: queries return empty results and hasData is
 * false. saveDataToCSVFile writes an array header record, a column header and the last seven days
 * of samples for each monitored entity.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.services.sa.PerfMonitorStatusServiceV2;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.Convert;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;

public class HistoricPerformanceDataCollector extends PerfMonitorEngine implements HistoricalData,
   PerfMonitorStatusServiceV2
{
   /**
    * Seven days in milliseconds; used both as the export window and as the limit for keeping the
    * old collection start time.
    */
   public static final long SEVEN_DAY_TIME_IN_MILLIS = 604800000; // 7 * 24 * 60 * 60 * 1000;

   /**
    * Separates reset times in the file header so the list stays inside one comma-delimited field.
    */
   private static final String RESET_DELIMITER = ";";
   
   private PerfDataStore m_DataStore;

   private final StorageArrayFacade m_Facade;

   /**
    * Start of the data window reported by getDataStartTime; set in startEngine and reset to 0 by
    * clearHistory.
    */
   private long m_OldCollectionStartTime;
   
   public HistoricPerformanceDataCollector(StorageArrayFacade facade)
   {
      super(facade);
      m_Facade = facade;
      // Registers with the facade so other code reaching the facade can reach this collector.
      facade.setHistoricPerformanceDataCollector(this);
   }

   public long getDataStartTime()
   {
      return m_OldCollectionStartTime;
   }

   public long getDataStopTime()
   {
      return getStopTime();
   }

   public HashMap<DeviceListData, ArrayList<PerfData>> getDeviceData(List<DeviceListData> selectedEntitiesRefList,
      long startTime, long stopTime)
   {
      // One entry per selected device, holding whatever the store returns for that range; empty
      // when no store exists.
      HashMap<DeviceListData, ArrayList<PerfData>> entitiesDataMap = new HashMap<DeviceListData, ArrayList<PerfData>>();
      if (m_DataStore != null)
      {
         for (DeviceListData deviceListData : selectedEntitiesRefList)
         {
            ManagementObjectReference deviceReference = deviceListData.getDeviceReference();
            entitiesDataMap.put(deviceListData, m_DataStore.readData(deviceReference, startTime, stopTime));
         }
      }
      return entitiesDataMap;
   }

   /**
    * This method returns a List of ResetTimes associated with HistoricPerformanceData.
    */
   public List<Long> getResetTimes()
   {
      if (m_DataStore != null)
      {
         return m_DataStore.getResetTimes();
      }

      return new ArrayList<Long>();
   }

   public void saveDataToCSVFile(String fileName) throws Exception
   {
      FileWriter fileWriter = null;
      BufferedWriter bufferedWriter = null;
      PrintWriter printWriter = null;
      File file = new File(fileName);

      try
      {
         // FileWriter truncates an existing file, so old content is always replaced.
         if (!file.exists())
         {
            file.createNewFile();

         }

         fileWriter = new FileWriter(fileName);
         bufferedWriter = new BufferedWriter(fileWriter);
         printWriter = new PrintWriter(bufferedWriter);
         /*
          * Lock resources to English while the file is written
          */
         Resource.lockForLocale(Locale.ENGLISH);
         addFileHeader(printWriter);
         addData(printWriter);
         Resource.unlock();
      }
      catch (Exception e)
      {
         Trace.getComponent(116).println(Level.SEVERE,
            "Got an IO exception while saving the history data to a CSV file");
         Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
         // Logs and rethrows, so callers still see the original failure after the writers are
         // closed in finally.
         throw e;
      }
      finally
      {
         try
         {
            if (printWriter != null)
            {
               printWriter.close();
            }

            if (bufferedWriter != null)
            {
               bufferedWriter.close();
            }

            if (fileWriter != null)
            {
               fileWriter.close();
            }
         }
         catch (IOException e)
         {
            Trace.getComponent(116).println(Level.SEVERE,
               "Got an IO exception while closing the file writers");
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
         }
      }
      // A zero-length file is taken as a disk-space failure: it is deleted and a plain Exception
      // is thrown to the caller.
      if (file.exists())
      {
         if (file.length() == 0)
         {
            Trace.getComponent(116).println(Level.SEVERE,
               "Not enough disk space available to save the file," + "file collected is a empty file,"
                  + "deleting the file,and throw an exception");
            file.delete();
            throw new Exception();
         }
      }
   }
   
   private void addData(PrintWriter writer)
   {
      addDataHeader(writer);
   	addDataRecords(writer);
   }

   /**
    * Writes four fixed columns, then one per metric in Metric declaration order, skipping
    * UNDEFINED. Every field is followed by a delimiter, so the line ends with a trailing comma.
    */
   private void addDataHeader(PrintWriter writer)
   {
   	writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_TYPE"));
      writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
      writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_IDENTIFIER"));
      writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
      writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_NAME"));
      writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
      writer.write(Resource.getString("PM_HISTORIC_SAVE_TIME_STAMP"));
      writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
      for (Metric metric : Metric.values())
      {
         if (!metric.equals(Metric.UNDEFINED))
         {
         	writer.write(metric.getDisplayName());
            writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
         }
      }
      writer.println();
   }
   
   private void addDataRecords(PrintWriter writer)
   {
	   if (m_DataStore != null)
	   {
   		// The window is the last seven days up to now; entities with no samples in it write no
   		// rows.
   		long endTime = System.currentTimeMillis();
         long startTime = System.currentTimeMillis() - SEVEN_DAY_TIME_IN_MILLIS;
   		
   	   HashSet<ManagementObjectReference> entitySet = m_DataStore.getAllEntitiesMonitored();
   	   for (ManagementObjectReference entityRef: entitySet)
   	   {
   	   	ArrayList<PerfData> entityData = m_DataStore.readData(entityRef, startTime, endTime);
   	   	if (entityData.size() > 0)
   	   	{
   		   	addEntityDatatoCSVFile(writer, entityData);
   	   	}
   	   }
	   }
   }

   private void writeEntityData(PrintWriter writer, long endTime, long startTime, ManagementObjectReference driveRef)
   {
      ArrayList<PerfData> entityData = m_DataStore.readData(driveRef, startTime, endTime);
      addEntityDatatoCSVFile(writer, entityData);
   }
   
   public void addEntityDatatoCSVFile(PrintWriter writer, ArrayList<PerfData> entityData)
   {
      for (PerfData perfData : entityData)
      {
      	writer.println(perfData.toCSVString(m_Facade));
      }
   }
   
   private void addFileHeader(PrintWriter writer) throws ManagementOperationFailedException
   {
   	long ctrlATime = 0;
   	long ctrlBTime = 0;
   	try
   	{
   		ControllerTime controllerTime = m_Facade.getControllerTime();
   		// Controller times arrive in seconds; for example 1,700,000,000 seconds becomes
   		// 1,700,000,000,000 milliseconds for Date.
   		ctrlATime = controllerTime.getControllerATime() * 1000L; // convert to milliseconds
   		ctrlBTime = controllerTime.getControllerBTime() * 1000L; // convert to milliseconds
   	}
   	catch (Exception e)
   	{
   		Trace.getComponent(116).println(Level.SEVERE,
            "Got an IO exception while saving the history data to a CSV file");
         Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
   	}
      writer.print(Resource.getString("PM_HISTORIC_SAVE_HEADER_RECORD"));
      writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
      writer.print(3);
      writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
      writer.print(Convert.toHexWithColonSeparator(m_Facade.getStorageArrayInfo().getWorldWideName()));
      writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
      writer.print(m_Facade.getStorageArrayInfo().getUserAssignedLabel());
      writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
      writer.print(new Date());
      writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
      
      
      // write out the controller times
      
      //ctrl A time
      if (ctrlATime > 0)
      {
      	writer.print(new Date(ctrlATime));
      }
      else
      {
      	writer.print(Resource.getString("PM_HISTORIC_NOT_AVAILABLE"));
      }
      writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
      
      //ctrl B time
      if (ctrlBTime > 0)
      {
      	writer.print(new Date(ctrlBTime));
      }
      else
      {
      	writer.print(Resource.getString("PM_HISTORIC_NOT_AVAILABLE"));
      }
      writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
      
      // Reset times are written as raw millisecond values, each followed by ';', and are empty
      // when no store exists.
      List<Long> resetTimes = getResetTimes();
      for (Long resetTime: resetTimes)
      {
      	writer.print(resetTime);
      	writer.print(RESET_DELIMITER);
      }
      writer.println();
   }
   

   public Vector<DeviceListData> getDeviceList()
   {
      return DeviceListData.buildList(m_Facade, false, null, true);
   }

   public boolean hasData()
   {
      return m_DataStore != null;
   }

   public void startEngine(long pollingInterval)
   {
      // Creates and subscribes the store before starting the engine so the first samples are
      // stored. If this fails the method returns without starting the engine.
      if (m_DataStore == null)
      {
         try
         {
            byte[] worldWideName = m_Facade.getStorageArrayInfo().getWorldWideName();
            String arrayWWN = Convert.toHexNoSpaces(worldWideName);
            m_DataStore = new PerfDataStore(arrayWWN);
            getPerfDataNotifier().addPerfDataListener(m_DataStore);
         }
         catch (Exception e)
         {
            Trace.getComponent(116).println(Level.SEVERE,
               "Got an exception while initializing the performance Datastore");
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
            return;
         }
      }
      super.startEngine(pollingInterval);

      // Moves the window start only if the old start is more than seven days before the engine's
      // start time. Example: the old value 0 is always moved; if the engine restarts two days
      // after a recorded start, that start is kept and the window still covers the earlier data.
      if (m_OldCollectionStartTime + SEVEN_DAY_TIME_IN_MILLIS < getStartTime())
      {
         m_OldCollectionStartTime = getStartTime();
      }
   }

   public void dispose() throws IOException
   {
      if (m_DataStore != null)
      {
         m_DataStore.shutDown();
      }
   }

   public void clearHistory() throws IOException
   {
      if (m_DataStore != null)
      {
         m_DataStore.clearHistory();
         // Zeroing the window start makes the next startEngine set it to that start time.
         m_OldCollectionStartTime = 0;
      }
   }

   public boolean isHistoricalPerformanceDataCollected()
   {
      boolean isdatacollected = false;
      if (m_DataStore != null)
      {
         // True only when a store exists and monitors at least one entity.
         isdatacollected = (m_DataStore.getAllEntitiesMonitored().size() > 0) ? true : false;
      }
      return isdatacollected;
   }
}
