package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.AbstractOperationException;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.FlashCacheStatistics;

import java.awt.Window;
import java.util.logging.Level;

/**
 * A class to represent a task that will gather the statistics for FlashCache
 */
public class GatherFlashCacheStatisticsTask extends AbstractTask<Void>
{
    /**
     * StorageArrayFacade for FlashCache
     *  Not Null
     */
    private StorageArrayFacade    m_Facade      = null;

    /**
     * FlashCacheInfo being referred to
     *  Not Null
     */
    private FlashCacheInfo        m_FlashCache  = null;

    /**
     * FlashCacheStatistics info for controller A
     */
    private FlashCacheStatistics  m_FlashCacheStatisticsA = null;

    /**
     * FlashCacheStatistics info for controller B
     */
    private FlashCacheStatistics  m_FlashCacheStatisticsB = null;

      /**
     * ControllerInfo for A
     */
    private ControllerInfo        m_ControllerAInfo  = null;
    /**
     * ControllerInfo for B
     */
    private ControllerInfo        m_ControllerBInfo  = null;

    private AbstractOperationException m_Exception;

    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    /**
     * Constructs a task that will gather the statistics for a given FlashCache from both controllers
     * @param facade Not null
     * @param flashCache Not null
     * @param parent window
     */
    public GatherFlashCacheStatisticsTask( StorageArrayFacade  facade,
                                            FlashCacheInfo      flashCache,
                                            Window               parent
                                          )
    {
        m_Facade     = facade;
        m_FlashCache = flashCache;

        m_ControllerAInfo  = StorageUtils.getControllerAtSlot(1, facade.getStorageArrayInfo());
        m_ControllerBInfo  = StorageUtils.getControllerAtSlot(2,facade.getStorageArrayInfo());
    }

    /**
     * Performs the task
     * Stores the FlashCacheStatistics of controller A and controller B.
     */
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws AbstractOperationException
    {
        TRACE_COMPONENT.println(Level.INFO, "GatherFlashCacheStatisticsTask : doTask() : is called");
        try
        {
          if(m_ControllerAInfo != null)
              m_FlashCacheStatisticsA = m_Facade.getFlashCacheStatistics(m_ControllerAInfo, m_FlashCache);
          if(!m_Facade.isSimplexConfiguration())
          {
              if(m_ControllerBInfo != null)
                  m_FlashCacheStatisticsB = m_Facade.getFlashCacheStatistics(m_ControllerBInfo, m_FlashCache);
          }

          m_Facade.refresh();
        }
        catch( ManagementOperationFailedException exception )
        {
          m_Exception      = exception;
        }
        // return null since no result
        return null;
    }

    public AbstractOperationException getException()
    {
        return m_Exception;
    }

    public FlashCacheStatistics getStatisticsDataA()
    {
        return m_FlashCacheStatisticsA;
    }

    public FlashCacheStatistics getStatisticsDataB()
    {
        return m_FlashCacheStatisticsB;
    }


}
