/*
 * Adapts the storage array facade to the support bundle collection service interface by running
 * one collection worker per request and returning its result code.
 */
package zaltevo.v0970api01.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements SupportBundleCollectionService
{
    private StorageArrayFacade m_Facade;
    
    
    public SASupportBundleCollectionService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }
    
    /**
     * Calls run directly, so the bundle is written on the calling thread and this method returns
     * only after the worker finishes.
     */
    public int createSupportBundle(File outputFile)
    {
        GatherSupportDataForService worker =
            new GatherSupportDataForService(m_Facade, outputFile);
        try
        {
            worker.run();
        }
        catch (Exception exception)
        {
            // Any exception from the worker is reported as code 3 instead of being propagated to
            // the caller.
            return 3;
        }
        
        return worker.getReturnCode();
    }

}
