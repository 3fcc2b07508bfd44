/*
 * Carries a target name as a variable-length opaque byte array inside a length-prefixed body, with
 * encode and decode passing the same bound of 60, which must stay matched.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TargetLocation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public TargetLocation() {
        super();
    }

    /**
     * Shares the byte array with the original rather than copying it.
     */
    public TargetLocation(TargetLocation original) {
        super();
        this.targetName = original.targetName;
    }

    private byte[] targetName;

    public byte[] getTargetName() { return this.targetName; }

    public TargetLocation setTargetName(byte[] _x) {
        this.targetName = _x;
        return this;
    }

    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putVariableOpaque(targetName, 60);
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // A zero-length body leaves targetName as it was, which is null on a fresh instance.
        if (xdrs.getPosition() < _last) {
            targetName = xdrs.getVariableOpaque(60);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
