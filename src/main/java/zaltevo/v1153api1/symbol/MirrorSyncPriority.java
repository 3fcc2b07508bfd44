/*
 * Wraps a single int mirror synchronization priority and reads or writes it as one bare XDR int,
 * with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorSyncPriority implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MirrorSyncPriority()
	{
	}
	public MirrorSyncPriority(MirrorSyncPriority old) {

		value = old.value;

	}

	public MirrorSyncPriority(int initialValue)
	{
		value = initialValue;
	}

	/**
	 * Priorities run from 0 to 4, and 5 marks an unknown priority; neither the constructors nor
	 * setValue check the value, so any int is stored and sent.
	 */
	public static final int MIRROR_SYNC_PRIORITY_0=0;
	public static final int MIRROR_SYNC_PRIORITY_1=1;
	public static final int MIRROR_SYNC_PRIORITY_2=2;
	public static final int MIRROR_SYNC_PRIORITY_3=3;
	public static final int MIRROR_SYNC_PRIORITY_4=4;
	public static final int MIRROR_SYNC_UNKNOWN=5;

    public int getValue() {
        return value;
    }
    public MirrorSyncPriority setValue(int _x) {
        value = _x;
        return this;
    }
    private int value;

    /**
     * Because only the plain int is written, a reader must expect exactly this one value here,
     * unlike the length-prefixed records.
     */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
