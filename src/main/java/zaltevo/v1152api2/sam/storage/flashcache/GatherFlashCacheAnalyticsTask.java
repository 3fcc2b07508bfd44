/*
 * Fetches a flash cache's analytics data as a background task, stopping the running analytics
 * first when the constructor's flag asks for it. The facade, cache and flag are fixed at
 * construction, and doTask returns the data that the facade reports after any stop.
 */
package zaltevo.v1152api2.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.symbol.FlashCacheAnalyticsData;

import java.util.logging.Level;

/**
 * Task that gathers analytics data for a Flash Cache.
 */
public class GatherFlashCacheAnalyticsTask extends AbstractTask<FlashCacheAnalyticsData> 
{
    /**
     * Trace component shared by every instance of this task.
     */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    private StorageArrayFacade m_Facade = null;
    private FlashCacheInfo m_FlashCache = null;
    /**
     * When true, doTask stops the analytics and refreshes the facade before reading the data.
     */
    private boolean m_IsStopNeeded = false;

    public GatherFlashCacheAnalyticsTask(StorageArrayFacade storageArrayFacade,
        FlashCacheInfo flashCacheInfo, boolean isStopNeeded)
    {
        super();

        m_Facade = storageArrayFacade;
        m_FlashCache  = flashCacheInfo;
        m_IsStopNeeded = isStopNeeded; 

    }

    /**
     * Returns the analytics data for m_FlashCache, so the result reflects any stop made just
     * before.
     */
    @Override
    protected FlashCacheAnalyticsData doTask(boolean canCancel, boolean stopOnFirstError) throws Exception 
    {
        
        TRACE_COMPONENT.println (Level.INFO, "GatherFlashCacheAnalyticsTask : doTask() : is called", new Object[0]);
        
        // stop the running flash cache analytics first, if requested
        if(m_IsStopNeeded)
        {
            // The stop comes before the refresh and the read so that the returned data shows the
            // state after stopping.
            m_Facade.stopFlashCacheAnalytics(m_FlashCache);
            m_Facade.refresh(); 
            Trace.getComponent(117).println(Level.WARNING, "analytics is stopped", new Object[0]);
        }
            
        // The data is read after the optional stop, so with the flag set it shows the stopped
        // state.
        return m_Facade.getFlashCacheAnalytics(m_FlashCache).getAnalyticsData();
            
    }
}
