/*
 * Gathers flash-cache statistics from up to two storage-array controllers as a task. The
 * constructor looks up the controllers in slots 1 and 2. doTask then asks the facade for
 * statistics from each controller it found, and refreshes the facade afterwards. The getters
 * expose the results once the task has run.
 */
package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.FlashCacheInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.symbol.FlashCacheStatistics;

import java.awt.Window;
import java.util.logging.Level;

public class GatherFlashCacheStatisticsTask extends AbstractTask<Void>
{
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);
    private StorageArrayFacade mi_Facade = null;
    private FlashCacheInfo mi_FlashCache = null;
    private FlashCacheStatistics mi_FlashCacheStatisticsA = null;
    private FlashCacheStatistics mi_FlashCacheStatisticsB = null;
    private ControllerInfo mi_ControllerAInfo = null;
    private ControllerInfo mi_ControllerBInfo = null;


    
    /**
     * Controllers are resolved only here, once, from the array info available at construction
     * time.
     */
    public GatherFlashCacheStatisticsTask(StorageArrayFacade facade, FlashCacheInfo cache, Window parentWindow)
    {
        mi_Facade = facade;
        mi_FlashCache = cache;
        mi_ControllerAInfo = getControllerAtSlot(1, facade.getStorageArrayInfo());
        mi_ControllerBInfo = getControllerAtSlot(2, facade.getStorageArrayInfo());
    }


    protected Void doTask(boolean paramTaskContextSAL, boolean paramTaskContextJAL) throws Exception
    {
        TRACE_COMPONENT.println(Level.INFO,  "GatherFlashCacheStatisticsTask : doTask() : is called");
        
        //We need to dispatch commands to all valid controllers 
        if(mi_ControllerAInfo != null)
        {
            // A slot with no matching controller is skipped, so its statistics field stays null.
            mi_FlashCacheStatisticsA = mi_Facade.getFlashCacheStatistics(mi_ControllerAInfo, mi_FlashCache);
        }
        
        if(mi_ControllerBInfo != null)
        {
            mi_FlashCacheStatisticsB = mi_Facade.getFlashCacheStatistics(mi_ControllerBInfo, mi_FlashCache);
        }
            
        // The refresh runs only after both queries return; an exception from either query
        // propagates and skips it.
        mi_Facade.refresh();

        return null;
    }

    /**
     * Returns null before doTask has run, or if no controller occupies slot 1.
     */
    public FlashCacheStatistics getStatisticsDataA()
    {
        return mi_FlashCacheStatisticsA;
    }


    public FlashCacheStatistics getStatisticsDataB()
    {
        return mi_FlashCacheStatisticsB;
    }
    
    /**
     * Converts the slot number to a slot name and returns the first controller whose name matches,
     * or null if none matches; for example, an array with only a slot 1 controller yields null for
     * slot 2.
     */
    private ControllerInfo getControllerAtSlot(int slot, StorageArrayInfo facadeArrayInfo) {
        ControllerInfo theController = null;
        ControllerInfo[] allControllerInfos = facadeArrayInfo.getControllerInfos();

        String controllerSlotName = ControllerInfo.getControllerSlotName(slot);
        for (ControllerInfo controllerInfo : allControllerInfos) {
            if (controllerInfo.getControllerSlotName().equals(controllerSlotName)) {
                theController = controllerInfo;
                break;
            }
        }

        return theController;
    }

}
