/*
 * Refers to either a volume or a workload as the target of a key-value tag, encoded as a
 * length-prefixed XDR union: the objectType discriminator followed only by the member it selects.
 * The constructor creates all three fields so that either branch can be decoded in place. The
 * encode and decode switches must stay in step, because the discriminator decides which member, if
 * any, follows it on the wire.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Describes tag mapping to a volume or workload
 */
public class KeyValueTagObjectReference implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    // Fields
    private KeyValueTagObjectReferenceType objectType;
    private AbstractVolRef volume;
    private WorkloadRef workload;

    /**
     * Both members exist even though at most one is serialized; the other keeps whatever value it
     * holds.
     */
    public KeyValueTagObjectReference() {
        objectType = new KeyValueTagObjectReferenceType();
        volume = new AbstractVolRef();
        workload = new WorkloadRef();
    }

    public KeyValueTagObjectReference(KeyValueTagObjectReference original) {
        this.objectType = original.objectType;
        this.volume = original.volume;
        this.workload = original.workload;
    }

    /**
     * Returns objectType
     * 
     * @return KeyValueTagObjectReferenceType
     */
    public KeyValueTagObjectReferenceType getObjectType() {
        return objectType;
    }

    /**
     * Sets objectType
     * 
     * @param objectType
     * @return KeyValueTagObjectReference Instance with updated objectType
     */
    public KeyValueTagObjectReference setObjectType(final KeyValueTagObjectReferenceType objectType) {
        this.objectType = objectType;
        return this;
    }

    /**
     * Returns volume
     * 
     * @return AbstractVolRef
     */
    public AbstractVolRef getVolume() {
        return volume;
    }

    /**
     * Sets volume
     * 
     * @param volume
     * @return KeyValueTagObjectReference Instance with updated volume
     */
    public KeyValueTagObjectReference setVolume(final AbstractVolRef volume) {
        this.volume = volume;
        return this;
    }

    /**
     * Returns workload
     * 
     * @return WorkloadRef
     */
    public WorkloadRef getWorkload() {
        return workload;
    }

    /**
     * Sets workload
     * 
     * @param workload
     * @return KeyValueTagObjectReference Instance with updated workload
     */
    public KeyValueTagObjectReference setWorkload(final WorkloadRef workload) {
        this.workload = workload;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        objectType.xdrEncode(_xdrs);
        // Only the member matching objectType is written: value 2 writes the workload and leaves
        // volume off the wire, while 0 or any unlisted value writes the discriminator alone.
        switch (objectType.getValue()) {
        case KeyValueTagObjectReferenceType.KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_VOLUME:
            volume.xdrEncode(_xdrs);
            break;
        case KeyValueTagObjectReferenceType.KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_WORKLOAD:
            workload.xdrEncode(_xdrs);
            break;
        default:
            // nothing for default branch
            break;
        }
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        // The discriminator is read with no remaining-bytes check and then picks which member to
        // decode.
        objectType.xdrDecode(_xdrs);
        switch (objectType.getValue()) {
        case KeyValueTagObjectReferenceType.KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_VOLUME:
            volume.xdrDecode(_xdrs);
            break;
        case KeyValueTagObjectReferenceType.KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_WORKLOAD:
            workload.xdrDecode(_xdrs);
            break;
        // For an unrecognized type neither member is decoded, so volume and workload keep their
        // previous values, and skip discards any bytes that follow.
        default:
            // nothing for default branch
            break;
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
