package zaltevo.v1035api01.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;

import java.io.File;

/**
 * Collects a support bundle for a storage array into a file.
 */
public class SASupportBundleCollectionService implements SupportBundleCollectionService {
    private StorageArrayFacade m_Facade;

    public SASupportBundleCollectionService( StorageArrayFacade facade) {
        m_Facade = facade;
    }

    public int createSupportBundle( File outputFile) {
        GatherSupportDataForService gdata = new GatherSupportDataForService( m_Facade, outputFile);

        try {
            // Run the support data collection
            gdata.run();
        } catch (Exception excp) {
            // Failed to collect the support data
            return 3;
        }
        return gdata.getReturnCode();
    }
}
