/*
 * Produces a storage array's firmware inventory as a string, either as plain text or as HTML, for
 * the array reached through the facade given to the constructor. Each method builds a fresh
 * FirmwareInventory over that facade, lets it add its content to a new document wrapper, and turns
 * the wrapper into a string. No state beyond the facade is shared between calls.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.services.sa.FirmwareInventoryServiceV3;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;

/** A firmware inventory service for a storage array. */
public class SAFirmwareInventoryService implements FirmwareInventoryServiceV3
{

    /**
     * Held for the life of the service and handed to every FirmwareInventory it creates; it is not
     * checked for null here.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    public SAFirmwareInventoryService(StorageArrayFacade facade)
    {
        m_StorageArrayFacade = facade;
    }

    public String getFirmwareInventory()
    {
        FirmwareInventory firmwareInventory = new FirmwareInventory(m_StorageArrayFacade, true);
        TextDocumentWrapper document = new TextDocumentWrapper();
        firmwareInventory.addFirmwareInventory(document);
        return document.getContents().toString();
    }

    /**
     * Same as the no-argument form, except that the array-type flag goes through to the
     * inventory's three-argument constructor.
     */
    public String getFirmwareInventory(boolean isVeosArray)
    {
        FirmwareInventory firmwareInventory = new FirmwareInventory(m_StorageArrayFacade,
            true, isVeosArray);
        TextDocumentWrapper document = new TextDocumentWrapper();
        firmwareInventory.addFirmwareInventory(document);
        return document.getContents().toString();
    }

    /**
     * The HTML forms differ from the text forms only in the wrapper they fill and in how that
     * wrapper is turned into a string.
     */
    public String getFirmwareInventoryAsHtml()
    {
        FirmwareInventory firmwareInventory = new FirmwareInventory(m_StorageArrayFacade, true);
        HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper();
        firmwareInventory.addFirmwareInventory(htmlDocument);
        return htmlDocument.convertHTMLDocumentToString();
    }

    public String getFirmwareInventoryAsHtml(boolean isVeosArray)
    {
        FirmwareInventory firmwareInventory = new FirmwareInventory(m_StorageArrayFacade,
            true, isVeosArray);
        HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper();
        firmwareInventory.addFirmwareInventory(htmlDocument);
        return htmlDocument.convertHTMLDocumentToString();
    }
}
