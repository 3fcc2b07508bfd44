package zaltevo.services.sa;

/**
 * Adds the firmware inventory of a virtual (VEOS) storage array.
 */
public interface FirmwareInventoryServiceV3 extends FirmwareInventoryServiceV2
{
    public String getFirmwareInventory(boolean isVeosArray);

    public String getFirmwareInventoryAsHtml(boolean isVeosArray);
}
