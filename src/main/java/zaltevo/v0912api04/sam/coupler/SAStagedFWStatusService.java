package zaltevo.v0912api04.sam.coupler;

import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;

/**
 * 
 * Description:
 *     Provides an implementation of the StagedFWStatusService that reports
 * whether the storage array has valid staged firmware.
 * @see zaltevo.services.sa.StagedFWStatusService
 */
public class SAStagedFWStatusService implements StagedFWStatusService {
    
    private StorageArrayFacade m_Facade;
   
    public SAStagedFWStatusService(StorageArrayFacade facade){
	    m_Facade = facade;
    }
    
    @Override
    public boolean isFirmwareStaged() {
	    StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
	    return arrayInfo.isStagedAreaValid();
    }

}
