package zaltevo.v1120api13.sam.profile;

import zaltevo.services.sa.FirmwareInventoryServiceV2;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.shared.HTMLDocumentWrapper;
import zaltevo.v1120api13.shared.TextDocumentWrapper;

/**
 *
 *          This class implements the FirmwareInventoryService interface and when invoked the getFirmwareInventory() will return
 *          a formated string displaying Firmware inventory for both Controllers and Drives,if they are available.
 *
 */
public class SAFirmwareInventoryService implements FirmwareInventoryServiceV2
{
    /*****************************************************************************************************************
     *
     *  Constructor
     *
     *  @param  facade
     *
     *******************************************************************************************************************/
    public SAFirmwareInventoryService(final StorageArrayFacade facade) {
        m_StorageArrayFacade = facade;
    }

    /***************************************************************************************************************
     *
     *  Get the Firmware Inventory information
     *
     *  @return  formated Firmware inventory details formated as a String object
     *
     ****************************************************************************************************************/
    public String getFirmwareInventory()
    {

        FirmwareInventory firmwareInventory = new FirmwareInventory(m_StorageArrayFacade, true);
        TextDocumentWrapper document = new TextDocumentWrapper();
        firmwareInventory.addFirmwareInventory(document);
        return document.getContents().toString();
    }

    public String getFirmwareInventoryAsHtml()
    {

        FirmwareInventory firmwareInventory = new FirmwareInventory(m_StorageArrayFacade, true);
        HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper();
        firmwareInventory.addFirmwareInventory(htmlDocument);
        return htmlDocument.convertHTMLDocumentToString();

    }
    // Member data.

    protected StorageArrayFacade                m_StorageArrayFacade = null;
}
