package zaltevo.v0914api02.sam.jal;

public interface TopologyElement
{
	public ManagementObjectReference getReference();  // acquire a reference that can be used to uniquely identify
	                                     // this object from other objects in the storage array 
	public LunMappingInfo[] getMappings(StorageArrayInfo storageArray);

	public boolean hasUTMMapping(StorageArrayInfo storageArray); 
}
