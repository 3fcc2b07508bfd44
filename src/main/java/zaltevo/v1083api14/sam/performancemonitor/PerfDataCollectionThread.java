/*
 * Runs a loop that, on each cycle, refreshes the controller-to-volume mapping, collects records
 * from it and appends them to the PerfDataStore. The constructor registers the mapping as a
 * storage-array listener. stopThread unregisters it and sets the flag that ends the loop.
 */
package zaltevo.v1083api14.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 *
 *  Collects performance data of a storage array periodically and writes it to the data store.
 */
public class PerfDataCollectionThread implements Runnable
{
  private StorageArrayFacade m_Facade;
  private boolean m_StopThread = false;
  private PerfDataStore m_PerfDataStore;
  private SAControllerMapping m_SAControllerMapping;
  static final int COLLECTION_INTERVAL = 10 * 60 * 1000;

  /**
   * @param p_Facade -
   * @param datastore
   */
  PerfDataCollectionThread(StorageArrayFacade p_Facade, PerfDataStore datastore)
  {
    m_Facade = p_Facade;
    m_SAControllerMapping = new SAControllerMapping(p_Facade);
    m_Facade.addStorageArrayListener(m_SAControllerMapping);
    m_PerfDataStore = datastore;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Runnable##run()
   */
  public void run()
  {
    while (!m_StopThread)
    {
      long beforeCollectionTime = System.currentTimeMillis();
      m_SAControllerMapping.buildControllerVolumeMapping();
      ArrayList perfData = m_SAControllerMapping.collectPerfData();

      // Checked again after collection, so a stop requested during collection skips the write.
      if (!m_StopThread)
      {
        try
        {
          m_PerfDataStore.writeData(perfData);
        }
        catch (IOException ioExp)
        {
          // A write failure is only traced, and the loop goes on to the next cycle.
          if (Trace.isTracing(116, Level.SEVERE))
          {
            Trace.println(116, Level.SEVERE, "Got an exception while writing to the performance Datastore");
            Trace.printStackTrace(116, Level.SEVERE, ioExp);
          }
        }
      }

      long afterCollectionTime = System.currentTimeMillis();
      // The interval is 600,000 ms, so a 90,000 ms collection is followed by a 510,000 ms sleep.
      // If the result is zero or less, a full interval is slept instead.
      long sleepTime = COLLECTION_INTERVAL - (afterCollectionTime - beforeCollectionTime);
      if (sleepTime <= 0)
      {
        sleepTime = COLLECTION_INTERVAL;

      }
      try
      {
        // An interrupt only cuts the sleep short. Only the flag ends the loop.
        Thread.currentThread().sleep(sleepTime);
      }
      catch (InterruptedException e)
      {
      }

    }
  }
  /**
   * Stops the thread.
   */
  public void stopThread()
  {
    m_Facade.removeStorageArrayListener(m_SAControllerMapping);
    m_StopThread = true;
  }
}
