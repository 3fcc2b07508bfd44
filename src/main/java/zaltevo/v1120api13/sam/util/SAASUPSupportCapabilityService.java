/*
 * Reports whether the array can do ASUP, through a product capability check with code 63, and
 * whether ASUP is enabled, taken from the facade's storage array info.
 */
package zaltevo.v1120api13.sam.util;

import zaltevo.services.sa.ASUPSupportCapabilityService;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;

public class SAASUPSupportCapabilityService implements ASUPSupportCapabilityService
{
    private StorageArrayFacade m_StorageArrayFacade = null;

    public SAASUPSupportCapabilityService(StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
    }

    public boolean isASUPSupportCapable()
    {
        return (SamUtilities.isProductCapabilitySupported(63, m_StorageArrayFacade));
    }

    public boolean isASUPSupportEnabled()
    {
        return (m_StorageArrayFacade.getStorageArrayInfo().getAsupEnabled());
    }
}
