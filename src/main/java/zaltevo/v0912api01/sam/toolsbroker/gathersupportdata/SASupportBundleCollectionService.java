package zaltevo.v0912api01.sam.toolsbroker.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

import java.io.File;

/**
 * Collect support data for a remote service.
 */

public class SASupportBundleCollectionService implements SupportBundleCollectionService
{
    public SASupportBundleCollectionService( StorageArrayFacade facade )
    {
        m_Facade = facade;
    }

    /**
     * Gathers the support data into the given file and returns the result code.
     */

    public int createSupportBundle( File file )
    {
        GatherSupportDataForService service = new GatherSupportDataForService( m_Facade, file );
        try
        {
            service.run();
        }
        catch (Exception e)
        {
            return 3;
        }
        return service.getReturnCode();
    }
    
    private StorageArrayFacade m_Facade;
}
