package zaltevo.v1084api04.sam.profile;

import zaltevo.services.sa.FirmwareInventoryService;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.TextDocumentWrapper;

/**
 * SAFirmwareInventoryService - Class to query the current Storage Array's firmware inventory.
 */
public class SAFirmwareInventoryService implements FirmwareInventoryService {
	
	protected StorageArrayFacade m_StorageArrayFacade;
	
	public SAFirmwareInventoryService( StorageArrayFacade sai ) {
		m_StorageArrayFacade = sai;
	}

	/**
	 * Gets the current storage array's firmware inventory and returns it as a string.
	 * @return - String representation of the current storage array's firmware inventory.
	 */
	@Override
	public String getFirmwareInventory() {
		FirmwareInventory firmwareInventory;
		
		firmwareInventory = new FirmwareInventory( m_StorageArrayFacade, true );
		TextDocumentWrapper document = new TextDocumentWrapper();
		firmwareInventory.addFirmwareInventory( document );
		
		return document.getContents().toString();
	}

}
