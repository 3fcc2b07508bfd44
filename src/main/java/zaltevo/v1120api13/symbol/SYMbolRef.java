/*
 * Wraps an object reference token and moves it over XDR as fixed-length opaque data with no length
 * word, so both ends must agree on REF_BYTES.
 */
package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

/** Reference to an object in the SYMbol interface, held as an opaque token of REF_BYTES bytes.
 */
public class SYMbolRef implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SYMbolRef() {

    }

    /**
     * The copy holds the original's token array itself rather than a clone.
     */
    public SYMbolRef(SYMbolRef original) {
        refToken = original.refToken;
    }

    public byte[] getRefToken() {
        return this.refToken;
    }

    public void setRefToken(byte[] value) {
        this.refToken = value;
    }

    /**
     * Stays null until it is set or decoded.
     */
    private byte[] refToken;

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putFixedOpaque(this.refToken, REF_BYTES);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        this.refToken = xdrs.getFixedOpaque(REF_BYTES);
    }
}
