package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Describes a Key-Value Tag
 */
public class KeyValueTag implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    // Fields
    private KeyValueTagRef keyValueTagRef;
    private byte[] key; /* fixed length 16 */
    private byte[] value; /* fixed length 60 */

    public KeyValueTag() {
        keyValueTagRef = new KeyValueTagRef();
    }

    public KeyValueTag(KeyValueTag original) {
        this.keyValueTagRef = original.keyValueTagRef;
        this.key = original.key;
        this.value = original.value;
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
     * @return KeyValueTag Instance with updated keyValueTagRef
     */
    public KeyValueTag setKeyValueTagRef(final KeyValueTagRef keyValueTagRef) {
        this.keyValueTagRef = keyValueTagRef;
        return this;
    }

    /**
     * Returns key
     * 
     * @return byte[]
     */
    public byte[] getKey() {
        return key;
    }

    /**
     * Sets key
     * 
     * @param key
     * @return KeyValueTag Instance with updated key
     */
    public KeyValueTag setKey(final byte[] key) {
        this.key = key;
        return this;
    }

    /**
     * Returns value
     * 
     * @return byte[]
     */
    public byte[] getValue() {
        return value;
    }

    /**
     * Sets value
     * 
     * @param value
     * @return KeyValueTag Instance with updated value
     */
    public KeyValueTag setValue(final byte[] value) {
        this.value = value;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        keyValueTagRef.xdrEncode(_xdrs);
        _xdrs.putFixedOpaque(key, 16);
        _xdrs.putFixedOpaque(value, 60);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            keyValueTagRef.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            key = _xdrs.getFixedOpaque(16);
        }
        if (_xdrs.getPosition() < _last) {
            value = _xdrs.getFixedOpaque(60);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
