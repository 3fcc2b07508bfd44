/*
 * Produces a storage array's firmware inventory as text. Each call builds a new FirmwareInventory
 * over the stored facade, has it write into a new TextDocumentWrapper, and returns the wrapper's
 * contents as a string.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.services.sa.FirmwareInventoryService;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.TextDocumentWrapper;

/**
 * 
 * Concrete implementation of FirmwareInventoryService that returns the firmware inventory of a storage array as text.
 * 
 */
public class SAFirmwareInventoryService  implements FirmwareInventoryService
{
	/**
	 * Set once by the constructor and read on each inventory request.
	 */
	protected StorageArrayFacade m_StorageArrayFacade;
	
	public SAFirmwareInventoryService(StorageArrayFacade facade)
	{
		m_StorageArrayFacade = facade;
	}
	
	public String getFirmwareInventory()
	{
		FirmwareInventory firmwareInventory = new FirmwareInventory(m_StorageArrayFacade, true);
		TextDocumentWrapper wrapper = new TextDocumentWrapper();
		
		firmwareInventory.addFirmwareInventory(wrapper);
		return wrapper.getContents().toString();
	}

}
