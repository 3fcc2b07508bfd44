/*
 * Exposes support-bundle collection for one storage array through two service interfaces. Both
 * methods build a fresh GatherSupportDataForService from the stored facade and the target zip
 * file, run it synchronously and report its outcome. Any exception from run becomes return code 4
 * instead of propagating. The first method returns only the code; the second wraps the code, a
 * sequence-number range and the output file in a record.
 */
package zaltevo.v1080api06.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;

import java.io.File;

/**
 * This class implements the support bundle collection services for a storage array.
 *
 */
public class SASupportBundleCollectionService implements SupportBundleCollectionService,
SupportBundleCollectionServiceV2
{
    /**
     * Storage array connectivity interface 
     */
    private StorageArrayFacade m_Facade;
        
    /**
    * Creates the service for the given storage array
    */
    public SASupportBundleCollectionService(StorageArrayFacade facade)
    { 
        m_Facade = facade;
    }

    /* (non-Javadoc)
     * @see zaltevo.services.sa.SupportBundleCollectionService#createSupportBundle(java.io.File)
     */
    public int createSupportBundle(File zipOutputFile)
    {
        // A new gatherer per call, so only the facade is shared between calls.
        GatherSupportDataForService service = new GatherSupportDataForService(m_Facade, zipOutputFile);
        try
        {
            service.run();
        }
        catch (Exception e)
        {
            // Failure code when run throws; otherwise the gatherer's own code is returned.
            return 4;
        }      
        return service.getReturnCode();
    }

    /*
     * (non-Javadoc)
     * @see zaltevo.services.sa.SupportBundleCollectionServiceV2#createSupportBundleRecord(java.io.File)
     */
    public SupportBundleRecord createSupportBundleRecord(File zipOutputFile)
    {
        SupportBundleCollectionServiceV2.SupportBundleRecord record = 
            new SupportBundleCollectionServiceV2.SupportBundleRecord();
        
        GatherSupportDataForService service = 
            new GatherSupportDataForService(m_Facade, zipOutputFile);
        try
        {
            service.run();
        }
        catch (Exception e)
        {
            // On failure the record carries only code 4, with no sequence range or bundle file
            // set.
            record.setReturnCode(4);
            return record;
        }      
        
        // The range is read only after run has returned normally.
        record.setMaxSequenceNumber(service.getMaxSequenceNumber());
        record.setMinSequenceNumber(service.getMinSequenceNumber());
        record.setSupportBundle(zipOutputFile);
        record.setReturnCode(service.getReturnCode());
        
     return record;
    }
}
