/*
 * Carries a SAS device address as fixed-length opaque XDR data of SAS_ADDRESS_BYTES bytes with no
 * length word, and encodes and decodes that single field.
 */
package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

/**
 * SAS devices have world wide unique 8-byte device addresses.
 */
public class SasAddress implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SasAddress() {

    }

    /**
     * The copy holds the same byte array as the original, not a duplicate.
     */
    public SasAddress(SasAddress original) {
        value = original.value;
    }

    public byte[] getValue() {
        return this.value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    /**
     * Stays null until it is set or decoded.
     */
    private byte[] value;

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putFixedOpaque(this.value, SAS_ADDRESS_BYTES);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getFixedOpaque(SAS_ADDRESS_BYTES);
    }
}
