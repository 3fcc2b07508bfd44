package zaltevo.v1152api2.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.storage.StorageUtils;
import zaltevo.v1152api2.shared.AbstractOperationException;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.symbol.FlashCacheStatistics;

import java.awt.Window;
import java.util.logging.Level;

/**
 * Task that gathers statistics data for a Flash Cache from each controller.
 */
public class GatherFlashCacheStatisticsTask extends AbstractTask<Void> 
{
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    private StorageArrayFacade m_Facade = null;
    // FlashCache that is under process
    private FlashCacheInfo m_FlashCache = null;
    private FlashCacheStatistics m_FlashCacheStatisticsA = null;
    private FlashCacheStatistics m_FlashCacheStatisticsB = null;
    private ControllerInfo m_ControllerAInfo = null;
    private ControllerInfo m_ControllerBInfo = null;
    private AbstractOperationException m_Exception;

    public GatherFlashCacheStatisticsTask(StorageArrayFacade storageArrayFacade,
        FlashCacheInfo flashCacheInfo, Window parentWindow)
    {
        m_Facade  = storageArrayFacade;
        m_FlashCache  = flashCacheInfo;
        m_ControllerAInfo = StorageUtils.getControllerAtSlot(1, 
            storageArrayFacade.getStorageArrayInfo());
        m_ControllerBInfo = StorageUtils.getControllerAtSlot(2, 
            storageArrayFacade.getStorageArrayInfo());
    }

    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws AbstractOperationException  
    {
        TRACE_COMPONENT.println (Level.INFO, "GatherFlashCacheStatisticsTask : doTask() : is called", new Object[0]);
        
        try
        {
            if(m_ControllerAInfo != null)
            {
                m_FlashCacheStatisticsA = m_Facade.getFlashCacheStatistics(m_ControllerAInfo, m_FlashCache);
            }
            if(!m_Facade.isSimplexConfiguration() && m_ControllerBInfo != null)
            {
                m_FlashCacheStatisticsB = m_Facade.getFlashCacheStatistics(m_ControllerBInfo, m_FlashCache);
            }
            // refresh
            m_Facade.refresh();
        }
        catch(ManagementOperationFailedException e)
        {
            m_Exception = e;
        }
                
        return null;
    }
    
    /**
     * @return Returns the exception caught during a run of this task, or null if none occurred.
     */
    public AbstractOperationException getException() 
    {
        return m_Exception;
    }
    
    /**
     * @return Returns A statistics data retrieved by the last run of this task.
     */
    public FlashCacheStatistics getStatisticsDataA() 
    {
        return m_FlashCacheStatisticsA;
    }
    
    /**
     * @return Returns B statistics data retrieved by the last run of this task.
     */
    public FlashCacheStatistics getStatisticsDataB() 
    {
        return m_FlashCacheStatisticsB;
    }
}
