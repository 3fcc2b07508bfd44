/*
 * Runs a loop that, about every ten minutes, refreshes the controller-to-volume mapping, collects
 * one batch of PerfData from it and appends the batch to a PerfDataStore. The mapping is
 * registered as a storage array listener when the thread object is built. stopThread removes that
 * listener and sets the flag the loop checks.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * This class represents the thread collecting performance data and writing to a file.
 */
public class PerfDataCollectionThread implements Runnable
{
    /**
     * the collection interval time is set to 10 minutes
     */
    static final int COLLECTION_INTERVAL = (10 * 60 * 1000);
    /**
     * Checked at the top of each cycle and again before writing, so a stop requested during
     * collection discards that batch instead of storing it.
     */
    private boolean  m_StopThread        = false;
    private StorageArrayFacade m_Facade;
    private SAControllerMapping m_SAControllerMapping;
    private PerfDataStore       m_PerfDataStore;
    
    
    PerfDataCollectionThread(StorageArrayFacade storageArray,
                             PerfDataStore perfDataStore)
    {
        m_Facade = storageArray;
        m_SAControllerMapping = new SAControllerMapping(storageArray);
        m_Facade.addStorageArrayListener(m_SAControllerMapping);
        m_PerfDataStore = perfDataStore;
    }

    public void run()
    {
        while(!m_StopThread)
        {
            long startTime = System.currentTimeMillis();
            /*
             * refresh the mapping of controllers and the volumes
             * mapped to them before collecting the data.
             */
            m_SAControllerMapping.buildControllerVolumeMapping();
            ArrayList<PerfData> perfDataList =
                m_SAControllerMapping.collectPerfData();
            if(!m_StopThread)
            {
                try
                {
                    m_PerfDataStore.writeData(perfDataList);
                }
                catch(IOException e)
                {
                    // Write failures are only traced. The loop goes on, and the next cycle writes
                    // a fresh batch.
                    if(Trace.isTracing(116, Level.SEVERE))
                    {
                        Trace.println(116, Level.SEVERE,
                                      "Got an exception while writing to the performance Datastore");
                        Trace.printStackTrace(116, Level.SEVERE, e);
                    }
        
                }
            }
            // Sleeps only what is left of the interval: a cycle that took 45,000 ms sleeps 555,000
            // ms. If the cycle overran the 600,000 ms interval, the result is zero or negative and
            // a full interval is used instead, which also keeps Thread.sleep from getting a
            // negative value.
            long sleepTime = COLLECTION_INTERVAL - (System.currentTimeMillis() - startTime); 
            sleepTime = sleepTime > 0 ? sleepTime : COLLECTION_INTERVAL;
            try
            {
                Thread.currentThread().sleep(sleepTime);
            }
            catch(InterruptedException e)
            {
                // nothing bad happens here
            }
        }
    }

    public void stopThread() 
    {
        m_Facade.removeStorageArrayListener(m_SAControllerMapping);
        m_StopThread = true;
    }
}
