/*
 * Holds the int tag that CheckedPendingHost switches on to choose a matched (1) or unmatched (2)
 * pending host body, and carries it in XDR as a bare integer. The value is never checked, so
 * unknown tags pass through unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CheckedPendingHostType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Codes start at 1, so the default value 0 selects no branch in CheckedPendingHost.
     */
    public static final int PENDING_HOST_MATCHED = 0x1;

    public static final int PENDING_HOST_UNMATCHED = 0x2;

    public CheckedPendingHostType() {
    }

    public CheckedPendingHostType(CheckedPendingHostType _other) {
        this.value = _other.value;
    }

    public CheckedPendingHostType(int _value) {
        this.value = _value;
    }

    private int value;

    /**
     * Get the value value.
     * 
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Set the value value.
     * 
     * @param value_ The new value.
     */
    public CheckedPendingHostType setValue(int value_) {
        this.value = value_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putInt(this.value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Any integer read is stored; values other than 1 and 2 just make CheckedPendingHost read
        // no body.
        this.value = xdr.getInt();
    }
}
