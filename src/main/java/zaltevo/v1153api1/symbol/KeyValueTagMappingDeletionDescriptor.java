/*
 * Names the object whose key-value tag mapping is to be removed, carried as a single nested object
 * reference inside a length-prefixed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KeyValueTagMappingDeletionDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    // Fields
    private KeyValueTagObjectReference associatedObject;

    /**
     * Starts with an empty object reference so that xdrDecode has an instance to decode into.
     */
    public KeyValueTagMappingDeletionDescriptor() {
        associatedObject = new KeyValueTagObjectReference();
    }

    /**
     * Shares the original's object reference rather than copying it.
     */
    public KeyValueTagMappingDeletionDescriptor(KeyValueTagMappingDeletionDescriptor original) {
        this.associatedObject = original.associatedObject;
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
     * @return KeyValueTagMappingDeletionDescriptor Instance with updated associatedObject
     */
    public KeyValueTagMappingDeletionDescriptor setAssociatedObject(final KeyValueTagObjectReference associatedObject) {
        this.associatedObject = associatedObject;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        associatedObject.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // A body of length zero leaves associatedObject untouched; extra bytes after it are
        // skipped so the stream lands at the next record.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            associatedObject.xdrDecode(_xdrs);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
