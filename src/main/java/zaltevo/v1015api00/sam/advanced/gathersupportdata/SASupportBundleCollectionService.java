/*
 * Implements SupportBundleCollectionService over a StorageArrayFacade. createSupportBundle calls
 * run on a GatherSupportDataForService job for the target file directly, in the caller's thread,
 * and returns that job's return code.
 */
package zaltevo.v1015api00.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements SupportBundleCollectionService {
    private StorageArrayFacade m_Facade;

    public SASupportBundleCollectionService ( StorageArrayFacade m_Facade ) {
        this.m_Facade = m_Facade;
    }


    public int createSupportBundle(File targetFile)
    {
        GatherSupportDataForService gatherSupportDataForService = new GatherSupportDataForService( m_Facade , targetFile );
        try {
            gatherSupportDataForService.run();
        }
        catch ( Exception e ) {
            // Any exception from run is reported as code 3 instead of propagating, and the job's
            // own return code is not read.
            return 3;
        }
        return gatherSupportDataForService.getReturnCode ();
    }
}
