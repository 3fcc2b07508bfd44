/*
 * Holds one mirror status code as an int that is written and read as a single XDR integer; the
 * constants name codes 0 to 8, and a new object starts at 0, MIRROR_STATUS_OPTIMAL.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MirrorProxyStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    //Values
    public static final int MIRROR_STATUS_OPTIMAL = 0;
    public static final int MIRROR_STATUS_UNSYNCHRONIZED = 1;
    public static final int MIRROR_STATUS_SYNCHRONIZING = 2;
    public static final int MIRROR_STATUS_NOTREADY = 3;
    public static final int MIRROR_STATUS_SUSPENDED = 4;
    public static final int MIRROR_STATUS_FAILED = 5;
    public static final int MIRROR_STATUS_FAILEDSUSPENDED = 6;
    public static final int MIRROR_STATUS_DEGRADED_SYNCHRONIZING = 7;
    public static final int MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED = 8;

    //Data Members
    private int value;

    public MirrorProxyStatus() {

    }
    public MirrorProxyStatus(MirrorProxyStatus original) {
        this.value=original.value;
    }

    public MirrorProxyStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any int is stored as given and nothing limits it to the listed codes, so a value outside 0
     * to 8 is encoded unchanged.
     */
    public void setValue(int _x) {
        this.value = _x;
    }
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(value);
    }

    /**
     * Reads exactly one int and overwrites the code, unlike the length-prefixed records that
     * contain this type.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        value = in.getInt();
    }
}
