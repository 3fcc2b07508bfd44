package zaltevo.v0912api04.sam.jal;

/**
 * The purpose of this class is to provide a convenient interface for
 * JAL objects that can be mapped.  This is the base interface class
 * for all mappable JAL object.  Specific mapping rules are further
 * implemented in subclasses.
 *
 */

public interface TopologyElement {
    /** Method to easy JAL objectRef access */
    public ManagementObjectReference getReference();

    /** method to navigate to a set of mapping objects */
    public LunMappingInfo[] getMappings( StorageArrayInfo arrayInfo );

    /** method to determine whether a mappable object has a UTM */
    public boolean hasUTMMapping( StorageArrayInfo arrayInfo );
}
