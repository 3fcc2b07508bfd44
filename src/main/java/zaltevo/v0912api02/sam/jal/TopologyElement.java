package zaltevo.v0912api02.sam.jal;

/**
 * This interface defines a method of obtaining a reference for any object
 * mappable to a Storage Array topology. This will allow us to easily reassociate
 * a TopologyElement with a real object from the ObjectGraph.
 *
 */

public interface TopologyElement
{
    /**
     * This method allows for looking up the associated ManagementObjectReference
     * for a particular object.
     *
     * @return A reference which uniquely identifies this object in the StorageArray
     */
    public ManagementObjectReference getReference();

    /**
     * This method will return all the mapping objects that relate to this object.
     *
     * @return An array of LunMappingInfo objects for this object
     */
    public LunMappingInfo[] getMappings(StorageArrayInfo sa);
    
    /**
     * Tells whether this object has a UTM mapping.
     *
     * @return true if a UTM mapping exists for this object
     */
    public boolean hasUTMMapping(StorageArrayInfo sa);
}
