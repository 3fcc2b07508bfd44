package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RemoteVolumeState implements XDRType, SYMbolAPIConstants {
    public RemoteVolumeState() {}

    public RemoteVolumeState(RemoteVolumeState original) {
	value = original.value;
    }

    public RemoteVolumeState(int initialValue) { this.value = initialValue; }

    private int value;
    public int getValue() { return value; }
    public RemoteVolumeState setValue(int _x) { value = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	value = xdrs.getInt();
    }

    private static final long serialVersionUID = 1L;

    /* Remote volume is optimal */
    public static final int REMOTE_VOL_OPTIMAL = 0;
    /* Remote volume has no LUN */
    public static final int REMOTE_VOL_NO_LUN = 1;
    /* Remote array not reachable */
    public static final int REMOTE_VOL_NO_ARRAY = 2;
    /* Remote volume has no fabric */
    public static final int REMOTE_VOL_NO_FABRIC = 3;
    /* Remote volume is initializing */
    public static final int REMOTE_VOL_INITIALIZING = 4;
    /* Remote volume WWN change failed */
    public static final int REMOTE_VOL_WWN_CHANGE_FAILED = 5;
}
