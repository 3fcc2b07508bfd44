/*
 * Gives the firmware inventory as a plain string. Each call builds a new FirmwareInventory over
 * the held facade, lets it fill a TextDocumentWrapper, and returns that document's contents.
 */
package zaltevo.v1083api14.sam.profile;

import zaltevo.services.sa.FirmwareInventoryService;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.TextDocumentWrapper;

public class SAFirmwareInventoryService implements FirmwareInventoryService {

    protected StorageArrayFacade m_StorageArrayFacade;

    public SAFirmwareInventoryService(StorageArrayFacade facade) {
        m_StorageArrayFacade = facade;
    }

    public String getFirmwareInventory() {

        // A fresh inventory object is built on every call, so each result reflects the facade at
        // call time.
        FirmwareInventory fiDialog = new FirmwareInventory(m_StorageArrayFacade, true);
        TextDocumentWrapper textDocument = new TextDocumentWrapper();
        fiDialog.addFirmwareInventory(textDocument);

        return textDocument.getContents().toString();
    }
}
