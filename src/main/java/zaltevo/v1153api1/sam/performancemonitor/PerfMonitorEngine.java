package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.v1153api1.sam.jal.PerfMonitorEngineControl;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

/**
 * The Performance Monitor Engine, this component collects the raw performance 
 * data from all devices in a storage array and sends the data to any listener components.
 * 
 * The polling interval affects how frequently the a performance data is collected from 
 * the storage array devices.
 */
public class PerfMonitorEngine
implements PerfMonitorStatusService, PerfMonitorEngineControl
{
   /**
    * Constant for one second time in milli seconds.
    */
   protected static final long ONE_SEC_TIME_IN_MILLIS = 1000;
   
   /**
    * Constant for a seven days time in milli seconds.
    */
   protected static final long SEVEN_DAY_TIME_IN_MILLIS = ONE_SEC_TIME_IN_MILLIS * 
                                                          60 *
                                                          60 * 
                                                          24 * // One Day
                                                          7; //7 Days
   
   // current file version support
   static final byte CSV_FILE_VERSION = 3;
   private PerfDataCollectionThread m_DataCollectionThread;

   private long m_LastCollectionStartTime;
   private long m_LastCollectionStopTime;
   
   private final PerfDataNotifier m_PerfDataNotifier;
   
   protected StorageArrayFacade m_Facade;
   
   /**
    * Creates a performance monitor engine object from the devices on the 
    * SA facade.
    * 
    * @param facade The storage array facade that the engine will collect 
    * performance data.
    */
   public PerfMonitorEngine(StorageArrayFacade facade)
   {
      
      m_Facade = facade;
      m_PerfDataNotifier = new PerfDataNotifier();
   }

   /**
    * Get the time when the last Collection of performance data was stopped.
    */
   public long getDataStopTime()
   {
      return m_LastCollectionStopTime;
   }

   /**
    * Return the notifier that can be used to register data listeners.
    */
   public PerfDataNotifier getPerfDataNotifier()
   {
      return m_PerfDataNotifier;
   }

   /**
    * Getter for startTime
    */
   public long getStartTime()
   {
      return m_LastCollectionStartTime;
   }
   
   /**
    * Getter for stopTime
    */
   public long getStopTime()
   {
      return m_LastCollectionStopTime;
   }
   
   /**
    * @return true if the performance monitor is active.
    */
   @Override
   public boolean isPerformanceMonitorRunning()
   {
      return m_DataCollectionThread != null? true : false;
   }

   /**
    * Starts the performance data collection from the storage array devices.
    * 
    * @param pollingInterval The interval between successive 
    * collections of performance data from the storage array devices.
    */
   @Override
   public void startEngine(long pollingInterval)
   {
      if(!isPerformanceMonitorRunning())
      {
         m_DataCollectionThread = new PerfDataCollectionThread(
                                          m_Facade,
                                          m_PerfDataNotifier,
                                          pollingInterval);
         m_DataCollectionThread.start();
         
         m_LastCollectionStartTime = System.currentTimeMillis();
         
         m_LastCollectionStopTime = 0;
      }
   }

   /**
     * close the Engine. 
     */
   @Override
   public void stopEngine()
   {
      if(isPerformanceMonitorRunning())
      {
         m_DataCollectionThread.stopDataCollection();
         m_DataCollectionThread = null;
         
         m_LastCollectionStopTime = System.currentTimeMillis();
      }
   }
   
   protected void resetStartStopTime()
   {
      m_LastCollectionStartTime = 0;
      m_LastCollectionStopTime = 0;
   }
 
}
