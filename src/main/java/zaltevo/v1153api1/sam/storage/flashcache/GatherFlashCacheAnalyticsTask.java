package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsData;

import java.util.logging.Level;

/**
  * A class to represent a task that will gather the analytics data for Flash Cache
  */
public class GatherFlashCacheAnalyticsTask extends AbstractTask<FlashCacheAnalyticsData>
{
    /** facade
     *  Not Null
     */
    private StorageArrayFacade    m_Facade        = null;

    /** FlashCacheInfo
     *  Not Null
     */
    private FlashCacheInfo        m_FlashCache    = null;

    /** isStop needed before reading back
     *  Optional
     */
    private boolean               m_IsStopNeeded  = false;

   /** Trace Component
     */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);


   /**
     * Create an instance of task.
     * @param facade StorageArrayFacade
     * @param flashCache FlashCacheInfo whose analytics are read
     * @param isStopNeeded if isStopNeeded is true => calls stop before arrGetFlashCacheAnalytics(flashCacheId)
     */
    public GatherFlashCacheAnalyticsTask( StorageArrayFacade     facade,
                                          FlashCacheInfo         flashCache,
                                          boolean                isStopNeeded
                                        )
    {
       m_Facade        = facade;
       m_FlashCache    = flashCache;
       m_IsStopNeeded  = isStopNeeded;
    }



   /**
    * performs the task
    * @return FlashCacheAnalyticData
    */
   protected FlashCacheAnalyticsData doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
   {
       TRACE_COMPONENT.println(Level.INFO,
                                      "GatherFlashCacheAnalyticsTask : doTask() : is called");
       if (m_IsStopNeeded)
       {
           m_Facade.stopFlashCacheAnalytics(m_FlashCache);
           m_Facade.refresh();
           Trace.getComponent(117).println(Level.WARNING, "analytics is stopped");
       }
       return  m_Facade.getFlashCacheAnalytics(m_FlashCache).getAnalyticsData();

   }

}
