package zaltevo.v1015api00.sam.jal;

/**
 * Defines the management object interface.
 */
public interface ManagementObjectVersion {
    /**
     * Get the JAL reference.
     */
    public ManagementObjectReference getReference();

    /**
     * Return true if this object is a root object suitable to be
     * cached at the base level.
     */
    public boolean isRoot();

    /**
     * Called first time an object is requested from this array.
     * After this method is called, all the contained object
     * references will be swizzled to their corresponding objects.
     */
    public void swizzleReferences(ObjectGraph objectGraph);
}
