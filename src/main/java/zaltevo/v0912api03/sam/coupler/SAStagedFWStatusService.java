package zaltevo.v0912api03.sam.coupler;

import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

/**
 * This class provides the service to determine if there are any
 * staged firmware files.
 */
public class SAStagedFWStatusService implements StagedFWStatusService
{
    private StorageArrayFacade m_Facade;

    /**
     * SAStagedFWStatusService constructor.
     */
    public SAStagedFWStatusService(StorageArrayFacade facade) 
    {
        m_Facade = facade;
    }

    /**
     * Determine if there are any staged firmware files.
     * @return whether the staged firmware area is valid
     */    
    public boolean isFirmwareStaged() 
    {
        return ( m_Facade.getStorageArrayInfo().isStagedAreaValid( ));
    }
}
