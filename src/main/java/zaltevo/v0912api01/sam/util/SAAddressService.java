package zaltevo.v0912api01.sam.util;

import zaltevo.services.sa.AddressService;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

/**
	This class is an interface for Address Service for the Content Component.
*/
public class SAAddressService implements AddressService
{
	private StorageArrayFacade m_Facade;
	public SAAddressService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	/**
	   * Returns the remote access ID of this array node
	   */
	public byte[] getArrayNodeWWN()
	{
		return m_Facade.getStorageArrayInfo().getRemoteAccessID();
	}
}
