/*
 * Gives callers the array node WWN, which is the remote access ID from the facade's current
 * storage array info.
 */
package zaltevo.v1152api2.sam.util;

import zaltevo.services.sa.AddressService;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;

public class SAAddressService implements AddressService
{
    private StorageArrayFacade m_Facade;

    public SAAddressService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    @Override
    public byte[] getArrayNodeWWN()
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        return saInfo.getRemoteAccessID();
    }
}
