/*
 * Contract for graph-referenced elements that report their LUN mappings within a storage array.
 */
package zaltevo.v0914api00.sam.jal;

public interface TopologyElement {
	public ManagementObjectReference getReference();
	public LunMappingInfo[] getMappings(StorageArrayInfo arrayInfo);
	public boolean hasUTMMapping(StorageArrayInfo arrayInfo);
}
