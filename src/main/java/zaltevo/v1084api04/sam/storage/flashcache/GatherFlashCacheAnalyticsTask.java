/*
 * Optionally stops analytics on one flash cache through the storage array facade, refreshes the
 * facade, then reads and returns that cache's analytics data as the task result. The facade, the
 * cache and the stop flag are set once in the constructor and read only in doTask, so each task
 * instance always performs the same sequence.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsData;

import java.util.logging.Level;

/**
 *******************************************************************************
 * 
 * Task that makes JAL calls to optionally stop Flash Cache analytics and 
 * then retrieves and returns the Flash Cache analytics data.
 * 
 *******************************************************************************
 */
public class GatherFlashCacheAnalyticsTask extends AbstractTask<FlashCacheAnalyticsData>
{
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    private StorageArrayFacade      m_Facade          = null;
    private FlashCacheInfo          m_FlashCache      = null;
    /**
     * When true, doTask stops analytics and refreshes before reading; when false, it only reads.
     */
    private boolean                 m_IsStopNeeded    = false;

    /**
     * Constructor
     *
     * @param facade
     * @param flashCache
     * @param isStopNeeded
     */
    public GatherFlashCacheAnalyticsTask(StorageArrayFacade facade, FlashCacheInfo flashCache, boolean isStopNeeded)
    {
        m_Facade = facade;
        m_FlashCache = flashCache;
        m_IsStopNeeded = isStopNeeded;
    }

    /**
     * @see zaltevo.v1084api04.shared.task.AbstractTask#doTask(boolean, boolean)
     */
    protected FlashCacheAnalyticsData doTask(boolean cancellable, boolean priority) throws Exception
    {
        TRACE_COMPONENT.println(Level.INFO, "GatherFlashCacheAnalyticsTask : doTask() : is called");
        if (m_IsStopNeeded)
        {
            // Any exception from the stop or the refresh propagates out of doTask, so the read
            // below is skipped.
            m_Facade.stopFlashCacheAnalytics(m_FlashCache);
            m_Facade.refresh();
            Trace.getComponent(117).println(Level.WARNING, "analytics is stopped");
        }
        // The read comes after the optional stop and refresh, so with the flag set it follows both
        // calls.
        return m_Facade.getFlashCacheAnalytics(m_FlashCache).getAnalyticsData();
    }
  }
