/*
 * Adapts a StorageArrayFacade to AddressService, reporting the array node WWN as the remote access
 * ID from the facade's storage array info.
 */
package zaltevo.v0914api02.sam.util;

import zaltevo.services.sa.AddressService;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;

public class SAAddressService implements AddressService {
    private StorageArrayFacade m_Facade;

    public SAAddressService(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    public byte[] getArrayNodeWWN() {
        return m_Facade.getStorageArrayInfo().getRemoteAccessID();
    }
}
