package zaltevo.v1015api00.sam.coupler;

import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;

/** 
 * SAStagedFWStatusService implements StagedFWStatusService for the SA Coupler.
 * 
 * @see StagedFWStatusService
 */
public class SAStagedFWStatusService implements StagedFWStatusService {
    
    public SAStagedFWStatusService(StorageArrayFacade storageArrayFacade){
        m_Facade = storageArrayFacade;
    }
    
    /**
     * Tells whether there is staged firmware
     */
    public boolean isFirmwareStaged(){
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        return saInfo.isStagedAreaValid();
    }
    
    private StorageArrayFacade m_Facade;
}
