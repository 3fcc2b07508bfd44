/*
 * Wraps an IB service name as an XDR variable-length opaque capped at 40 bytes, encoded as a byte
 * count followed by the bytes, padded to a multiple of four.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A service name.
 */
public class IbServiceName implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public IbServiceName() {
    }

    /**
     * Shares the original's byte array, so a change made through either object's array shows in
     * both.
     */
    public IbServiceName(IbServiceName original) {
        value = original.value;
    }

    //
    // value
    //

    private byte[] value;

    public byte[] getValue() {
        return value;
    }

    public IbServiceName setValue(byte[] _x) {
        value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putVariableOpaque(value, 40);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getVariableOpaque(40);
    }
}
