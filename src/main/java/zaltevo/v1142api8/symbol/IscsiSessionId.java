/*
 * Wraps an iSCSI session identifier held as exactly six opaque bytes, written and read as
 * fixed-length XDR opaque data with no length prefix of its own.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IscsiSessionId implements XDRType, SYMbolAPIConstants {
    public IscsiSessionId() {}

    public IscsiSessionId(IscsiSessionId source) {
        this.value = source.value;
    }

    /**
     * Null until set or decoded; xdrDecode always reads exactly six bytes into it.
     */
    private byte[] value;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        _xdrs.putFixedOpaque(value, 6);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        value = _xdrs.getFixedOpaque(6);
    }

    private static final long serialVersionUID = 1L;
}
