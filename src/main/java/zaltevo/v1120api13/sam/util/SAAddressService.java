/*
 * Supplies the array node WWN by returning the remote access ID from the facade's storage array
 * info, passed through as the facade gives it.
 */
package zaltevo.v1120api13.sam.util;

import zaltevo.services.sa.AddressService;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;

public class SAAddressService implements AddressService
{
    private StorageArrayFacade m_Facade = null;

    public SAAddressService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    public byte[] getArrayNodeWWN()
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        return saInfo.getRemoteAccessID();
    }
}
