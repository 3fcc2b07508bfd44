/*
 * Contract for topology nodes, each typed by one of the constants below and identified by a
 * reference, reporting its LUN mappings on a given array and exposing child elements for tree
 * walks.
 */
package zaltevo.v1084api04.sam.jal;

/**
 * Interface for elements found in topologies.
 */

public interface TopologyElement {
    public static final int TOPOLOGY_ELEMENT_TYPE_CLUSTER = 0;
    public static final int TOPOLOGY_ELEMENT_TYPE_HOST = 1;
    public static final int TOPOLOGY_ELEMENT_TYPE_HOST_PORT = 2;
    public static final int TOPOLOGY_ELEMENT_TYPE_INITIATOR = 3;

    public ManagementObjectReference getReference();
    public LunMappingInfo[] getMappings(StorageArrayInfo array);
    public boolean hasUTMMapping(StorageArrayInfo array);
    public int getType();
    public TopologyElement[] getChildren();
}
