package zaltevo.v1153api1.sam.jal;

/**
 * This class defines an interface which is implemented by any class
 * that is serializable (i.e., immutable) and which can participate
 * in a serialized object graph. It provides a means to discover the
 * objects identifying reference and a way to convert references to
 * object translations during de-serialization.
 */
public interface ManagementObjectVersion
{
    /**
     * Gets the management object reference which identifies this object's
     * object graph. This method is used by clients of the API and the
     * implementor's API which is at a lower level.
     *
     * @return encapsulated management object reference.
     */
    public ManagementObjectReference getReference();

    /**
     * This method tells you whether or not a management object is the root
     * object for it's object graph.  The StorageArrayInfo is an example of
     * a ManagementGraph root object.
     *
     * @return true if is the root of it's object graph.
     */
    public boolean isRoot();

	/**
     * Transforms each object reference in the object graph to the associated
     * object. This method should not be used by the customer, but is used internal
     * to the api to resolve relationships during deserialization.
     *
     * @param objectGraph The object graph in which to resolve the references.
     */
    public void swizzleReferences(ObjectGraph objectGraph);
}
