/*
 * Wraps one int snapshot status code that is sent to and from XDR as a single unframed int. The
 * four named codes start at 1, so a default instance holds 0, which matches none of them. Any int,
 * known or not, is kept and re-encoded unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotStatus implements XDRType,SYMbolAPIConstants{

	private static final long serialVersionUID = 1L;

	public SnapshotStatus() {
		super();
	}

	public SnapshotStatus(SnapshotStatus s) {
		super();
		value = s.value;
	}
	
	public SnapshotStatus(int i) {
        super();
        value = i;
    }

	// Enum definitions

	public static final int SNAP_STATUS_ACTIVE                = 1;
	public static final int SNAP_STATUS_FAILED                = 2;
	public static final int SNAP_STATUS_DISABLED              = 3;
	public static final int SNAP_STATUS_OFFLINE               = 4;

	// end enum defs
	
	private int                     value                    ;
    /** 
     * @return int 
     */
    public int getValue() { return value; }
	/** 
	 * @param value int
     */
	public void setValue(int value) { this.value = value; }

@Override
public void xdrEncode(XDROutputStream outputStream) throws RPCError {
	outputStream.putInt(value);
}
@Override
public void xdrDecode(XDRInputStream inputStream) throws RPCError {
	// Decoding overwrites value with the next int directly, so this type takes exactly one int
	// slot in the enclosing body.
	value=inputStream.getInt();
    }
}
