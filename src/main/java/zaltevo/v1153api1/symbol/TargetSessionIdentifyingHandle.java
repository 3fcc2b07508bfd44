/*
 * Wraps a single int handle value and writes it to or reads it from an XDR stream as one bare int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TargetSessionIdentifyingHandle implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public TargetSessionIdentifyingHandle() {
        super();
    }

    public TargetSessionIdentifyingHandle(TargetSessionIdentifyingHandle original) {
        super();
        this.value = original.value;
    }

    private int value;

    public int getValue() { return this.value; }

    public TargetSessionIdentifyingHandle setValue(int _x) {
        this.value = _x;
        return this;
    }

    /**
     * No length prefix is written here, unlike the length-bracketed structures, so a reader must
     * call xdrDecode at exactly this point and no trailing bytes are skipped.
     */
    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        value = xdrs.getInt();
    }
}
