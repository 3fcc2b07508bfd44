/*
 * Links a key-value tag reference to a tagged object and to a mapping reference, serialized as one
 * length-prefixed XDR record whose body is the three nested records in a fixed order. The
 * no-argument constructor fills all three fields with fresh instances so that xdrDecode can decode
 * into them in place. xdrEncode and xdrDecode must keep the same field order for the wire format
 * to line up.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Describes a Key Value Tag Mapping
 */
public class KeyValueTagMapping implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    // Fields
    private KeyValueTagRef keyValueTagRef;
    private KeyValueTagObjectReference associatedObject;
    private ApplicationAwarenessMappingRef mappingRef;

    public KeyValueTagMapping() {
        keyValueTagRef = new KeyValueTagRef();
        associatedObject = new KeyValueTagObjectReference();
        mappingRef = new ApplicationAwarenessMappingRef();
    }

    /**
     * Shallow copy: the new mapping shares its three nested objects with the original, so a change
     * made through either instance is seen by both.
     */
    public KeyValueTagMapping(KeyValueTagMapping original) {
        this.keyValueTagRef = original.keyValueTagRef;
        this.associatedObject = original.associatedObject;
        this.mappingRef = original.mappingRef;
    }

    /**
     * Returns keyValueTagRef
     * 
     * @return KeyValueTagRef
     */
    public KeyValueTagRef getKeyValueTagRef() {
        return keyValueTagRef;
    }

    /**
     * Sets keyValueTagRef
     * 
     * @param keyValueTagRef
     * @return KeyValueTagMapping Instance with updated keyValueTagRef
     */
    public KeyValueTagMapping setKeyValueTagRef(final KeyValueTagRef keyValueTagRef) {
        this.keyValueTagRef = keyValueTagRef;
        return this;
    }

    /**
     * Returns associatedObject
     * 
     * @return KeyValueTagObjectReference
     */
    public KeyValueTagObjectReference getAssociatedObject() {
        return associatedObject;
    }

    /**
     * Sets associatedObject
     * 
     * @param associatedObject
     * @return KeyValueTagMapping Instance with updated associatedObject
     */
    public KeyValueTagMapping setAssociatedObject(final KeyValueTagObjectReference associatedObject) {
        this.associatedObject = associatedObject;
        return this;
    }

    /**
     * Returns mappingRef
     * 
     * @return ApplicationAwarenessMappingRef
     */
    public ApplicationAwarenessMappingRef getMappingRef() {
        return mappingRef;
    }

    /**
     * Sets mappingRef
     * 
     * @param mappingRef
     * @return KeyValueTagMapping Instance with updated mappingRef
     */
    public KeyValueTagMapping setMappingRef(final ApplicationAwarenessMappingRef mappingRef) {
        this.mappingRef = mappingRef;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        // The order here must match xdrDecode: tag reference, then associated object, then mapping
        // reference. Each field must be non-null, because its own xdrEncode is called on it.
        int _base = _xdrs.prepareLength();
        keyValueTagRef.xdrEncode(_xdrs);
        associatedObject.xdrEncode(_xdrs);
        mappingRef.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // Each nested record is decoded in place only while bytes remain. A body that ends after
        // the tag reference leaves associatedObject and mappingRef as they were, and skip then
        // drops anything left unread.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            keyValueTagRef.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            associatedObject.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            mappingRef.xdrDecode(_xdrs);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
