/*
 * Wraps an int snapshot-status code with four named values, encoded as one bare XDR int with no
 * length envelope.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SnapshotStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SnapshotStatus(){
		super();
	}
	public SnapshotStatus(SnapshotStatus _n){
		super();
		value = _n.value;
	}
	public SnapshotStatus(int _v){
		super();
		value = _v;
	}
	public static final int SNAP_STATUS_ACTIVE = 1;
	public static final int SNAP_STATUS_FAILED = 2;
	public static final int SNAP_STATUS_DISABLED = 3;
	public static final int SNAP_STATUS_OFFLINE = 4;
	/**
	 * Not checked on set or decode. The default 0 is none of the named codes, which start at 1, so
	 * a new instance holds an unlisted code until it is set or decoded.
	 */
	private int value;
	public int getValue(){ return value; }
	public void setValue(int _x){ value = _x; }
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
