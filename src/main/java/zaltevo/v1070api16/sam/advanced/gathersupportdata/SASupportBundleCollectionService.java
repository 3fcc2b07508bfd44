/*
 * Exposes support bundle collection as a service over a storage array facade and serves both the
 * plain and the record-returning interface. Each call builds a new GatherSupportDataForService for
 * the target file, runs it on the calling thread and reports its outcome; any exception from the
 * run becomes return code 3.
 */
package zaltevo.v1070api16.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService implements
        SupportBundleCollectionService, SupportBundleCollectionServiceV2 {

    private StorageArrayFacade m_Facade;

    public SASupportBundleCollectionService(StorageArrayFacade aFacade) {
        m_Facade = aFacade;
    }

    /**
     * @see zaltevo.services.sa.SupportBundleCollectionService#createSupportBundle(File)
     */
    public int createSupportBundle(File aFile) {
        // After a normal run the runner's own return code is passed back unchanged.
        GatherSupportDataForService gatherSupportDataForService = new GatherSupportDataForService(
                m_Facade, aFile);
        try {
            gatherSupportDataForService.run();
        } catch (Exception anExc) {
            return 3;
        }

        return gatherSupportDataForService.getReturnCode();
    }

    /**
     * @see zaltevo.services.sa.SupportBundleCollectionServiceV2#createSupportBundleRecord(File)
     */
    public SupportBundleRecord createSupportBundleRecord(File aFile) {
        // After a failed run the record carries only return code 3; the bundle file and the
        // sequence numbers are set only after a normal run.
        SupportBundleRecord supportBundleRecord = new SupportBundleRecord();  
        GatherSupportDataForService gatherSupportDataForService = new GatherSupportDataForService(
                m_Facade, aFile);
        try {
            gatherSupportDataForService.run();
        } catch (Exception anExc) {
            supportBundleRecord.setReturnCode( 3 ) ;
            return supportBundleRecord;
        }

        supportBundleRecord.setMaxSequenceNumber(gatherSupportDataForService
                .getMaxSequenceNumber());
        supportBundleRecord.setMinSequenceNumber(gatherSupportDataForService
                .getMinSequenceNumber());
        supportBundleRecord
                .setSupportBundle(aFile);
        supportBundleRecord.setReturnCode(gatherSupportDataForService
                .getReturnCode());
        return supportBundleRecord;
    }

}
