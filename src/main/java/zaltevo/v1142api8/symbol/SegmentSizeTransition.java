/*
 * Holds an int segment size transition code sent over XDR as a single bare int, written and read
 * with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SegmentSizeTransition implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SegmentSizeTransition() {
    }

    public SegmentSizeTransition(SegmentSizeTransition __o) {
        this.value = __o.value;
    }

    public SegmentSizeTransition(int value) {
        this.value = value;
    }
    
    public static final int  SEG_TRANSITION_HALF        = 1;
    public static final int  SEG_TRANSITION_DOUBLE      = 2;

    /**
     * Defaults to 0, which is neither SEG_TRANSITION_HALF nor SEG_TRANSITION_DOUBLE; nothing
     * checks that a stored or decoded value is one of them.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        __xdr.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        value = __xdr.getInt();
    }
}
