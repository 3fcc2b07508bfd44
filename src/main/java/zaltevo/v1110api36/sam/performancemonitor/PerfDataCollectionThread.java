package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;

import java.util.Map;
import java.util.logging.Level;

public class PerfDataCollectionThread extends Thread {

    private static TraceComponent component = Trace.getComponent(12);
    private boolean m_StopDataCollection = false;
    private StorageArrayFacade m_Facade;
    private SAControllerMapping m_SAControllerMapping;
    private PerfDataNotifier m_PerfDataNotifier;
    private long m_PollingInterval;
    
    protected PerfDataCollectionThread(StorageArrayFacade facade, PerfDataNotifier perfDataNotifier,
        long pollingInterval)
    {
      m_Facade = facade;
      m_PerfDataNotifier = perfDataNotifier;
      m_PollingInterval = pollingInterval;

      m_SAControllerMapping = new SAControllerMapping(facade, m_PerfDataNotifier);
      
      /*
       * SAControllerMapping listens to storage array changes so that it can
       * keep its controller mapping up to date.
       */
      m_Facade.addStorageArrayListener(m_SAControllerMapping);
    }

    @Override
    public void run()
    {
        try
        {
            long collectionStartTime;
            while (!m_StopDataCollection)
            {
              collectionStartTime=System.currentTimeMillis();

              //Rebuilds SAControllerMapping map.
              m_SAControllerMapping.buildControllerVolumeMapping();

              Map<ManagementObjectReference,PerfData> perfDataMap = 
                  m_SAControllerMapping.collectPerfData(DataCollectionType.ALL);
              
              if (!m_StopDataCollection)
              { 
                m_PerfDataNotifier.notifyUpdatedPerfData(perfDataMap);

                //Calculation out for how long the data processing took for
                //an accurate polling interval.
                long sleepDuration = m_PollingInterval - 
                    (System.currentTimeMillis() - collectionStartTime);
                
                //If the rate is too fast or performance data
                //processing took too long
                if (sleepDuration <= 0)
                {
                  sleepDuration = m_PollingInterval;
                }
                Thread.sleep(sleepDuration);
                
              }

            }
        }
        catch (InterruptedException e)
        {
            component.printStackTrace(Level.FINE, e);
        }
    }
    
    /**
     * Method to stop the data collection thread.
     */    
    public void stopDataCollection()
    {
        m_Facade.removeStorageArrayListener(m_SAControllerMapping);
        m_StopDataCollection = true;
        this.interrupt();
        
    }    

}
