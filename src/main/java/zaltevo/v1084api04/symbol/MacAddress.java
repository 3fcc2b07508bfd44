/*
 * Wraps a MAC address as raw bytes written as a fixed six-byte opaque, with no count and no length
 * frame.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MacAddress implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public MacAddress() {
    }

    public MacAddress(MacAddress other) {
        this.value = other.value;
    }

    private byte value[];

    /**
     * MAC address.
     */
    public byte[] getValue() {
        return this.value;
    }

    /**
     * MAC address.
     */
    public void setValue(byte value[]) {
        this.value = value;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError {
        // The size is fixed at 6 rather than taken from the array, so no count goes on the wire
        // and the array is expected to hold six bytes.
        out.putFixedOpaque(this.value, 6);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Replaces the array with one read from the stream, always six bytes, since there is no
        // count to read.
        this.value = xdr.getFixedOpaque(6);
    }
}
