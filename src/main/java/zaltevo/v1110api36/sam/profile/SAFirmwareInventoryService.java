/*
 * Exposes the storage array's firmware inventory as plain text by filling a text document from a
 * FirmwareInventory built over the stored facade.
 */
package zaltevo.v1110api36.sam.profile;

import zaltevo.services.sa.FirmwareInventoryService;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.shared.TextDocumentWrapper;

public class SAFirmwareInventoryService implements FirmwareInventoryService 
{

    protected StorageArrayFacade m_StorageArrayFacade;

    public SAFirmwareInventoryService(StorageArrayFacade storageArrayFacade)
    { 
        super();
        m_StorageArrayFacade = storageArrayFacade;
    }
    

    @Override
    public String getFirmwareInventory() 
    {
        // A fresh inventory and document are built on every call, so nothing is cached between
        // requests.
        FirmwareInventory firmwareInventory = new FirmwareInventory(m_StorageArrayFacade, true);
        TextDocumentWrapper document = new TextDocumentWrapper();
        firmwareInventory.addFirmwareInventory(document);
        
        return document.getContents().toString();
    }
    

}
