package zaltevo.v1070api16.sam.profile;

import zaltevo.services.sa.FirmwareInventoryService;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.shared.TextDocumentWrapper;

/**
 * A implementation of the FirmwareInventoryService interface which allows firmware inventory to be
 * retrieved for a storage array.
 */
public class SAFirmwareInventoryService implements FirmwareInventoryService
{
	/** The storage array facade **/
	protected StorageArrayFacade m_StorageArrayFacade;

	/**
	 * Creates the firmware inventory service.
	 * 
	 * @param facade
	 *            the storage array facade to use
	 */
	public SAFirmwareInventoryService(StorageArrayFacade facade)
	{
		m_StorageArrayFacade = facade;
	}

	/**
	 * Retrieves the firmware inventory report for the storage array.
	 * 
	 * @return the firmware inventory report
	 */
	public String getFirmwareInventory()
	{
		FirmwareInventory fInv = new FirmwareInventory(m_StorageArrayFacade, true);
		TextDocumentWrapper w = new TextDocumentWrapper();
		fInv.addFirmwareInventory(w);
		return w.getContents().toString();
	}

} // end class
