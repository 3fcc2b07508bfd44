/*
 * Builds a support bundle by running a service-mode gatherer synchronously on the destination
 * file. The result is the gatherer's return code, or 3 if the run throws.
 */
package zaltevo.v0912api03.sam.toolsbroker.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

import java.io.File;

/**
 * Delegates creation of a support bundle to the GatherSupportData functionality
 */
public class SASupportBundleCollectionService implements SupportBundleCollectionService {

    private StorageArrayFacade m_Facade;

    public SASupportBundleCollectionService(StorageArrayFacade m_Facade) {
        this.m_Facade = m_Facade;
    }

    public int createSupportBundle(File destination) {

        final GatherSupportDataForService worker = new GatherSupportDataForService(m_Facade, destination);

        try {
            worker.run();
        } catch (Exception e) {
            return 3;
        }
        return worker.getReturnCode();
    }

}
