package zaltevo.v1080api06.sam.coupler;

import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;

/**
 * Implementation of {@link StagedFWStatusService} exposing the status of Staged Firmware.
 */
public class SAStagedFWStatusService implements StagedFWStatusService 
{
	 private StorageArrayFacade facade = null;
	 
	 public SAStagedFWStatusService(StorageArrayFacade facade)
	 {
		this.facade = facade;
	 }
	 
	 /**
	  * @return  true if there is valid staged firmware, otherwise false
	  */
    public boolean isFirmwareStaged()
    {
    	if (facade.isLockedDown() == true)
        {
            return false;
        }
    	return facade.getStorageArrayInfo().isStagedAreaValid();
    }
}
