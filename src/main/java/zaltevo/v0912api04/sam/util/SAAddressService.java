package zaltevo.v0912api04.sam.util;

import zaltevo.services.sa.AddressService;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;

/**
 * <code>SAAddressService</code> is the <code>StorageArrayFacade</code>'s
 * implementation of the <code>zaltevo.services.sa.AddressService</code>
 * interface.
 */
public class SAAddressService implements AddressService {

	private StorageArrayFacade m_Facade;

	/**
	 * Creates a new <code>SAAddressService</code> object bound to the
	 * <code>StorageArrayFacade</code>.
	 * 
	 * @param facade
	 *            the <code>StorageArrayFacade</code> that this object is bound to
	 */
	public SAAddressService(StorageArrayFacade facade) {

		m_Facade = facade;
	}

	/**
	 * Gets the remote access ID of the current <code>StorageArrayFacade</code>
	 * 
	 * @return a byte array representation of the remote access ID
	 */
	public byte[] getArrayNodeWWN() {

		return m_Facade.getStorageArrayInfo().getRemoteAccessID();
	}

}
