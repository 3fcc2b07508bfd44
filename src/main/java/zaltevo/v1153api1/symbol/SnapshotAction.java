/*
 * Wraps one int snapshot action code, sent over XDR as a bare signed int with no length word.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotAction implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SnapshotAction() {
    }

    public SnapshotAction(SnapshotAction __o) {
        this.value = __o.value;
    }

    public SnapshotAction(int value) {
        this.value = value;
    }
    
    /**
     * A new object's value is 0, which matches neither SNAP_ACTION_NONE nor SNAP_ACTION_ROLLBACK
     * until setValue or the int constructor sets one.
     */
    public static final int  SNAP_ACTION_NONE         = 1;
    public static final int  SNAP_ACTION_ROLLBACK     = 2;

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    /**
     * Encoding and decoding are matching 4-byte operations, so any int round-trips unchanged,
     * including codes not listed here.
     */
    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        __xdr.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        value = __xdr.getInt();
    }
}
