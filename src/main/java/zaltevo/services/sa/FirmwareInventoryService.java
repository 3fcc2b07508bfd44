package zaltevo.services.sa;

/**
 * Gives the firmware inventory of a storage array as text.
 */
public interface FirmwareInventoryService
{
    public String getFirmwareInventory();
}
