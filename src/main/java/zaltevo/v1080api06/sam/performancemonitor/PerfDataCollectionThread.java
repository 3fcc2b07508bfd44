package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * This class is used to collect the performance data in a thread and store it internally in the PerfDataStore class. The collection is done in this thread at some
 * interval of time (currently hard coded to 10 minutes). The facade is also needed here to identify proper controller mapping. The collection is done by the 
 * SAControllerMapping class, PerfDataCollectionThread initiates that and gets the data back. Then the collected data is stored in the PerfDataStore.
 */
public class PerfDataCollectionThread implements Runnable
{
   private static final int COLLECTION_INTERVAL = 10 * 60 * 1000; //The Data will be collected every 10 minutes(600000 milli-seconds)
   private boolean m_StopThread;
   private StorageArrayFacade m_Facade;
   private SAControllerMapping m_SAControllerMapping;
   private PerfDataStore m_PerfDataStore;

   /**
    * Constructor for PerfDataCollectionThread class. It takes the StorageArrayFacade and the PerfDataStore, which has to be created outside, as input.
    */
   PerfDataCollectionThread(StorageArrayFacade facade, PerfDataStore dataStore)
   {
      m_StopThread = false;
      m_Facade = facade;
      m_SAControllerMapping = new SAControllerMapping(m_Facade);
      m_Facade.addStorageArrayListener(m_SAControllerMapping);
      m_PerfDataStore = dataStore;
   }

   /**
    * This is the main method which runs in a defined Thread. This method basically invokes SAControllerMapping class to build the mapping and then initiates it to
    * collect performance data of all entities. It also calls PerfDataStore's writeData method to store this data. All this is done continuously in a
    * while loop which runs every 10 minutes.
    */
   public void run()
   {
      while(!m_StopThread)
      {
         long startTime = System.currentTimeMillis();
         m_SAControllerMapping.buildControllerVolumeMapping();

         ArrayList perfDataEntries = m_SAControllerMapping.collectPerfData();

         if (!m_StopThread)
         {
            try
            {
               m_PerfDataStore.writeData(perfDataEntries);
            }
            catch (IOException e)
            {
               if (Trace.isTracing(116, Level.SEVERE))
               {
                  Trace.println(116, Level.SEVERE, "Got an exception while writing to the performance Datastore");
                  Trace.printStackTrace(116, Level.SEVERE, e);
               }
            }
         }   //end of if(!m_StopThread)

         long finishTime = System.currentTimeMillis();
         long projectedCollectionTime = COLLECTION_INTERVAL - (finishTime - startTime);

         //If the SAControllerMapping.collectPerfData() method takes more time than COLLECTION_INTERVAL then projectedCollectionTime will be negative or 0.
         //In such a case, the projectedCollectionTime should be set to COLLECTION_INTERVAL
         if (projectedCollectionTime <= 0)
            projectedCollectionTime = COLLECTION_INTERVAL;

         try
         {
            Thread.currentThread().sleep(projectedCollectionTime);
         }
         catch(InterruptedException interruptException)
         {
         }
      }
   }

   /**
    * This method is used to stop the performance data collection thread and stops the collection of data in it.
    */
   public void stopThread()
   {
      m_Facade.removeStorageArrayListener(m_SAControllerMapping);
      m_StopThread = true;
   }
}
