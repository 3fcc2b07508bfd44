/*
 * Supplies the array node WWN for the address service by reading the remote access ID from the
 * facade's current storage array info on every call.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.services.sa.AddressService;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

public class SAAddressService
    implements AddressService
{
    private StorageArrayFacade m_Facade;

    public SAAddressService(StorageArrayFacade facade)
    {
         m_Facade = facade;
    }

    @Override
    public byte[] getArrayNodeWWN()
    {
        return m_Facade.getStorageArrayInfo().getRemoteAccessID();
    }
}
