/*
 * Declares what topology nodes provide: a reference, their LUN mappings, a UTM mapping check, a
 * kind returned by getType (one of the four constants), and their child elements.
 */
package zaltevo.v1030api12.sam.jal;

public interface TopologyElement {
	public static final int TOPOLOGY_ELEMENT_TYPE_CLUSTER = 0;
	public static final int TOPOLOGY_ELEMENT_TYPE_HOST = 1;
	public static final int TOPOLOGY_ELEMENT_TYPE_HOST_PORT = 2;
	public static final int TOPOLOGY_ELEMENT_TYPE_INITIATOR = 3;
	
	public ManagementObjectReference getReference();
	
  public LunMappingInfo[] getMappings( StorageArrayInfo storageArrayInfo );
  
  public boolean hasUTMMapping( StorageArrayInfo storageArrayInfo );
  
  public int getType();
  
  public TopologyElement[] getChildren();
	
} // interface TopologyElement
