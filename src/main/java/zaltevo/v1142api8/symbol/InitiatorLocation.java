/*
 * Holds an initiator name as raw bytes and frames it as a length-prefixed XDR record containing
 * one variable-length opaque field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InitiatorLocation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InitiatorLocation() {

    }

    public InitiatorLocation(InitiatorLocation original) {

        initiatorName = original.initiatorName;
    }

    private byte[] initiatorName;

    public byte[] getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(byte[] _x) {
        this.initiatorName = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        // 60 is the length limit passed to both putVariableOpaque and getVariableOpaque, so the
        // encode and decode limits agree; changing one without the other would let this class
        // write names it cannot read back.
        xdrs.putVariableOpaque(initiatorName, 60);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            // Replaces the byte array with the decoded one; an empty outer record leaves the
            // previous array, which may be null.
            initiatorName = xdrs.getVariableOpaque(60);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
