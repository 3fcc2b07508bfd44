/*
 * Runs a polling loop on its own thread: each pass rebuilds the controller-volume mapping,
 * collects all performance data through SAControllerMapping, hands the result to the
 * PerfDataNotifier, then sleeps for the rest of the polling interval. The constructor registers
 * the mapping as a storage-array listener on the facade, and stopDataCollection unregisters it,
 * sets the stop flag and interrupts the thread so a pending sleep ends at once.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.util.Map;
import java.util.logging.Level;

/**
 * A collection of methods and information to collect performance data.
 */
public class PerfDataCollectionThread extends Thread
{
    /** The component used for debug tracing */
    private static TraceComponent component = Trace.getComponent( 12 );
    
    private StorageArrayFacade m_Facade;
    private long m_PollingInterval;
    private SAControllerMapping m_SAControllerMapping;
    private PerfDataNotifier m_PerfDataNotifier ;

    private boolean m_StopDataCollection = false;
    
    protected PerfDataCollectionThread( StorageArrayFacade facade, PerfDataNotifier perfDataNotifier,
                                        long pollingInterval)
    {
        m_Facade = facade;
        m_PerfDataNotifier = perfDataNotifier ;
        m_PollingInterval = pollingInterval;
        m_SAControllerMapping = new SAControllerMapping( facade, m_PerfDataNotifier);
        m_Facade.addStorageArrayListener( m_SAControllerMapping );
    }

    @Override
    public void run()
    {
        try
        {
            while( !m_StopDataCollection )
            {
                long collectionStartTime = System.currentTimeMillis();
                m_SAControllerMapping.buildControllerVolumeMapping();
                Map<ManagementObjectReference, PerfData> perfDataMap =
                        m_SAControllerMapping.collectPerfData( DataCollectionType.ALL );
                // Checked again after collecting, so data gathered after a stop request is not
                // published and no further sleep starts.
                if( !m_StopDataCollection )
                {
                    m_PerfDataNotifier.notifyUpdatedPerfData( perfDataMap );
                    // Subtracts the time spent collecting: with a 10000 ms interval and a 3000 ms
                    // pass it sleeps 7000 ms; if the pass took the whole interval or longer, it
                    // sleeps a full interval instead.
                    long sleepDuration = m_PollingInterval - (System.currentTimeMillis() - collectionStartTime);
                    if( sleepDuration <= 0 )
                    {
                        sleepDuration = m_PollingInterval;
                    }
                    Thread.sleep( sleepDuration );
                }
            }
        }
        catch( InterruptedException e )
        {
            // An interrupt during sleep ends the loop and the thread; it is only traced at FINE
            // level.
            component.printStackTrace( Level.FINE,  e );
        }
    }

    public void stopDataCollection()
    {
        m_Facade.removeStorageArrayListener( m_SAControllerMapping );
        m_StopDataCollection = true;
        interrupt();
    }
}
