/*
 * Fetches flash cache statistics through the storage array facade for the controllers in slots 1
 * and 2, and holds the results for the caller. The constructor looks up both controllers once.
 * doTask then queries controller A if it was found, and controller B only when the array is not
 * simplex and that controller was found, before refreshing the facade. A management failure is
 * stored instead of thrown, so callers should check getException after the task runs.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.shared.AbstractOperationException;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.FlashCacheStatistics;

import java.awt.Window;
import java.util.logging.Level;

/**
 *******************************************************************************
 * 
 * Task that makes JAL calls to retrieve Flash Cache Statistics
 * 
 *******************************************************************************
*/
 public class GatherFlashCacheStatisticsTask extends AbstractTask<Void>
{
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    private StorageArrayFacade m_Facade = null;
    private FlashCacheInfo m_FlashCache = null;

    /**
     * Each stays null until its controller's query succeeds, and remains null if the query is
     * skipped or fails.
     */
    private FlashCacheStatistics m_FlashCacheStatisticsA = null;
    private FlashCacheStatistics m_FlashCacheStatisticsB = null;
    private ControllerInfo m_ControllerAInfo = null;
    private ControllerInfo m_ControllerBInfo = null;

    /**
     * Set only when a ManagementOperationFailedException is caught, and null after a run with no
     * failure.
     */
    private AbstractOperationException m_Exception;
      
    /**
     * Constructor
     *
     * @param facade
     * @param flashCache
     * @param parentComponent
     */
    public GatherFlashCacheStatisticsTask(StorageArrayFacade facade, FlashCacheInfo flashCache, Window parentComponent)
    {
        m_Facade = facade;
        m_FlashCache = flashCache;
        // slot 1 is controller A, slot 2 is controller B
        m_ControllerAInfo = StorageUtils.getControllerAtSlot(1, facade.getStorageArrayInfo());
        // Either lookup may yield null; doTask checks for that before querying the controller.
        m_ControllerBInfo = StorageUtils.getControllerAtSlot(2, facade.getStorageArrayInfo());
    }

    /*
     * (non-Javadoc)
     * @see zaltevo.v1084api04.shared.task.AbstractTask#doTask(boolean, boolean)
     */
    protected Void doTask(boolean cancellable, boolean priority) throws AbstractOperationException 
    {
        TRACE_COMPONENT.println(Level.INFO, "GatherFlashCacheStatisticsTask : doTask() : is called");
        try
        {
            if (m_ControllerAInfo != null)
            {
                m_FlashCacheStatisticsA = m_Facade.getFlashCacheStatistics(m_ControllerAInfo, m_FlashCache);
            }
            // In a simplex configuration controller B is skipped even if a slot 2 controller was
            // found.
            if (!m_Facade.isSimplexConfiguration() && m_ControllerBInfo != null)
            {
                m_FlashCacheStatisticsB = m_Facade.getFlashCacheStatistics(m_ControllerBInfo, m_FlashCache);
            }
            // Reached only if every query succeeds; a failure in either query skips the refresh.
            m_Facade.refresh();
        }
        catch (ManagementOperationFailedException exception)
        {
            // Statistics fetched before the failure stay set, and the task still returns normally.
            m_Exception = exception;
        }
        return null;
    }

    /**
     * Returns an exception that was saved during task processing (if any)
     *
     * @return Exception
     */
    public AbstractOperationException getException()
    {
        return m_Exception;
    }

    /**
     * Returns statistics data for Flash Cache on controller A
     *
     * @return FlashCacheStatistics
     */
    public FlashCacheStatistics getStatisticsDataA()
    {
        return m_FlashCacheStatisticsA;
    }

    /**
     * Returns statistics data for Flash Cache on controller B
     *
     * @return FlashCacheStatistics
     */
    public FlashCacheStatistics getStatisticsDataB()
    {
        return m_FlashCacheStatisticsB;
    }
}
