/*
 * Adapts a storage array facade to SupportBundleCollectionService by running a new
 * GatherSupportDataForService for the given file inside each createSupportBundle call.
 */
package zaltevo.v1010api33.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements SupportBundleCollectionService
{
    private StorageArrayFacade m_Facade;

    public SASupportBundleCollectionService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    public int createSupportBundle(File file)
    {
        GatherSupportDataForService supportData = new GatherSupportDataForService(m_Facade, file);
        try {
            supportData.run();
        } catch (Exception e) {
            // Any exception from run yields 3 instead of the gatherer's own return code.
            return 3;
        }
        return supportData.getReturnCode();
    }
}
