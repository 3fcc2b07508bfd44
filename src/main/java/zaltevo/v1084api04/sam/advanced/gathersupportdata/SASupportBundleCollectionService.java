package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.io.File;

public class SASupportBundleCollectionService
    implements SupportBundleCollectionService, SupportBundleCollectionServiceV2
{private StorageArrayFacade m_Facade;

/**
 * Public constructor. 
 * @param facade - the facade of the storage array for which a
 * support bundle will be created  
 */
public SASupportBundleCollectionService(StorageArrayFacade facade)
{
    m_Facade = facade;
}
/**
 * Create a support bundle file for the storage array for which this
 * object was created.
 * @param dest a file that identifies the name and location for
 * where the support bundle will be placed
 * @return an error code indicating the status of the operation.  
 */
public int createSupportBundle(File dest)
{
    GatherSupportDataForService gsd = 
        new GatherSupportDataForService(m_Facade, dest);
    try
    {
        gsd.run();
    }
    catch (Exception e)
    {  // there was some exception, return an error code of 4
        return 4;
    }
    return gsd.getReturnCode();
}
/**
 * Create a support bundle file for the storage array for which this
 * object was created.
 * @param dest a file that identifies the name and location for
 * where the support bundle will be placed
 * @return a record holding the status of the operation and, on success,
 * the support bundle file and its sequence number range.
 */
public SupportBundleRecord createSupportBundleRecord(File dest)
{
    // create the SupportBundleRecord instance we are going to return
    SupportBundleRecord sbr = new SupportBundleRecord();
    GatherSupportDataForService gsd = 
        new GatherSupportDataForService(m_Facade, dest);
    try
    {
        gsd.run();
    }
    catch (Exception e)
    {  // there was some exception, return an SupportBundleRecord instance
        // with just the error code set.
        sbr.setReturnCode(gsd.getReturnCode());
        return sbr;
    }
    // everything was successful so set all the fields necessary for
    // this instance of SupportBundleRecord
    sbr.setMaxSequenceNumber(gsd.getMaxSequenceNumber());
    sbr.setMinSequenceNumber(gsd.getMinSequenceNumber());
    sbr.setSupportBundle(dest);
    sbr.setReturnCode(gsd.getReturnCode());
    
    return sbr;
}
}
