/*
 * Holds one synchronization priority code as an int, sent as a single XDR integer; codes 0 to 4
 * name priorities, 5 is MIRROR_SYNC_UNKNOWN, and a new object starts at 0.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MirrorSyncPriority implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    //Values
    public static final int MIRROR_SYNC_PRIORITY_0 = 0;
    public static final int MIRROR_SYNC_PRIORITY_1 = 1;
    public static final int MIRROR_SYNC_PRIORITY_2 = 2;
    public static final int MIRROR_SYNC_PRIORITY_3 = 3;
    public static final int MIRROR_SYNC_PRIORITY_4 = 4;
    public static final int MIRROR_SYNC_UNKNOWN = 5;

    //Data Members
    private int value;

    public MirrorSyncPriority() {

    }
    public MirrorSyncPriority(MirrorSyncPriority original) {
        this.value=original.value;
    }

    public MirrorSyncPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any int is kept as given and encoded as it is, including values above 5.
     */
    public void setValue(int _x) {
        this.value = _x;
    }
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(value);
    }

    /**
     * Reads one int and replaces the stored code; nothing is skipped, because no length was
     * written.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        value = in.getInt();
    }
}
