package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.AddressService;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

/**
 * Implementation of the AddressService interface that handles storage array communication.
 */
public class SAAddressService implements AddressService
{
    /** The storage array facade */
    private StorageArrayFacade m_Facade;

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
