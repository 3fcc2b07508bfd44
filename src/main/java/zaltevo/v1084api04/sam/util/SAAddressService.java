/*
 * Serves the array node WWN for the address service by reading the remote access ID from the
 * storage array info of the facade given at construction.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.services.sa.AddressService;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

public class SAAddressService implements AddressService{
    public SAAddressService(StorageArrayFacade facade){
        m_Facade = facade;
    }

    /**
     *@see AddressService#getArrayNodeWWN()
     */
    public byte[] getArrayNodeWWN() {
        return m_Facade.getStorageArrayInfo().getRemoteAccessID();
    }

    private StorageArrayFacade m_Facade;
}
