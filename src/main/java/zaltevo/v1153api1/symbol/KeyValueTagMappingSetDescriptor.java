/*
 * Pairs one tagged object with a list of key-value tag references, encoded as a length-prefixed
 * XDR record holding the object reference followed by the reference list. Both fields start as
 * fresh instances so that xdrDecode can fill them in place, and xdrDecode reads them in the order
 * xdrEncode writes them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KeyValueTagMappingSetDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    // Fields
    private KeyValueTagObjectReference object;
    private KeyValueTagRefList keyValueTagRefList;

    public KeyValueTagMappingSetDescriptor() {
        object = new KeyValueTagObjectReference();
        keyValueTagRefList = new KeyValueTagRefList();
    }

    /**
     * Shallow copy: the object reference and the reference list are shared with the original, not
     * duplicated.
     */
    public KeyValueTagMappingSetDescriptor(KeyValueTagMappingSetDescriptor original) {
        this.object = original.object;
        this.keyValueTagRefList = original.keyValueTagRefList;
    }

    /**
     * Returns object
     * 
     * @return KeyValueTagObjectReference
     */
    public KeyValueTagObjectReference getObject() {
        return object;
    }

    /**
     * Sets object
     * 
     * @param object
     * @return KeyValueTagMappingSetDescriptor Instance with updated object
     */
    public KeyValueTagMappingSetDescriptor setObject(final KeyValueTagObjectReference object) {
        this.object = object;
        return this;
    }

    /**
     * Returns keyValueTagRefList
     * 
     * @return KeyValueTagRefList
     */
    public KeyValueTagRefList getKeyValueTagRefList() {
        return keyValueTagRefList;
    }

    /**
     * Sets keyValueTagRefList
     * 
     * @param keyValueTagRefList
     * @return KeyValueTagMappingSetDescriptor Instance with updated keyValueTagRefList
     */
    public KeyValueTagMappingSetDescriptor setKeyValueTagRefList(final KeyValueTagRefList keyValueTagRefList) {
        this.keyValueTagRefList = keyValueTagRefList;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        // The object goes first and the list second; the list carries its own length prefix and
        // count, so this record's length covers both nested records.
        int _base = _xdrs.prepareLength();
        object.xdrEncode(_xdrs);
        keyValueTagRefList.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // If the body ends after the object reference, the list is not decoded and keeps its
        // existing contents, which for a new instance is a list object holding a null array.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            object.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            keyValueTagRefList.xdrDecode(_xdrs);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
