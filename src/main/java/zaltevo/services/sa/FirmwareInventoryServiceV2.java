package zaltevo.services.sa;

/**
 * Adds the firmware inventory as HTML.
 */
public interface FirmwareInventoryServiceV2 extends FirmwareInventoryService
{
    public String getFirmwareInventoryAsHtml();
}
