/*
 * An element with a reference whose LUN mappings are looked up against a StorageArrayInfo.
 */
package zaltevo.v0912api03.sam.jal;

public interface TopologyElement
{
    public ManagementObjectReference getReference();

    public LunMappingInfo[] getMappings(StorageArrayInfo sai);
    public boolean hasUTMMapping(StorageArrayInfo sai);
}
