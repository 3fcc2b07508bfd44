/*
 * Declares a node in a tree of clusters, hosts, host ports and initiators. getType returns one of
 * the four type codes, getChildren gives the next level down, and mappings are looked up per
 * storage array.
 */
package zaltevo.v1153api1.sam.jal;

public interface TopologyElement
{
    public final static int TOPOLOGY_ELEMENT_TYPE_CLUSTER = 0;
    public final static int TOPOLOGY_ELEMENT_TYPE_HOST = 1;
    public final static int TOPOLOGY_ELEMENT_TYPE_HOST_PORT = 2;
    public final static int TOPOLOGY_ELEMENT_TYPE_INITIATOR = 3;
    
    public int getType();

    public TopologyElement[] getChildren();

    public ManagementObjectReference getReference();

    public LunMappingInfo[] getMappings(StorageArrayInfo saInfo);
    public boolean hasUTMMapping(StorageArrayInfo saInfo);
}
