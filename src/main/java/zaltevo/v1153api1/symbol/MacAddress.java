/*
 * Holds six bytes of fixed-length opaque data, written and read with getFixedOpaque/putFixedOpaque
 * at length 6 and no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MacAddress implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public MacAddress() {
    }

    /**
     * Shares the byte array with the original rather than copying it.
     */
    public MacAddress(MacAddress original) {
        this.value = original.value;
    }
    private byte[] value;

    public byte[] getValue() {
        return this.value;
    }

    public MacAddress setValue(byte[] newValue) {
        this.value = newValue;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putFixedOpaque(value, 6);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Replaces value with a new array of exactly 6 bytes read from the stream.
        value = xdrs.getFixedOpaque(6);
    }
}
