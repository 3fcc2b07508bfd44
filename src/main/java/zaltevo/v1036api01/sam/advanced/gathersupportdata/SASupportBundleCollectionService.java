/*
 * Adapts a storage array facade to SupportBundleCollectionService. Each call runs a
 * GatherSupportDataForService job that writes to the given file, and returns that job's return
 * code.
 */
package zaltevo.v1036api01.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements SupportBundleCollectionService {

    private StorageArrayFacade m_Facade;
    
    public SASupportBundleCollectionService(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    public int createSupportBundle(File outFile) {
        GatherSupportDataForService gather = new GatherSupportDataForService(m_Facade, outFile);
        try {
            gather.run();
        } catch (Exception e) {
            // Any exception from run is reported as code 3 instead of the job's own code.
            return 3;
        }
        return gather.getReturnCode();
    }

}
