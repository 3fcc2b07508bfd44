/*
 * Implemented by objects that expose a management reference and report, for a given storage array,
 * their LUN mappings and whether they have a UTM mapping.
 */
package zaltevo.v0912api01.sam.jal;

public interface TopologyElement
{
	public ManagementObjectReference getReference();
	public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo);

	public boolean hasUTMMapping(StorageArrayInfo s);
}
