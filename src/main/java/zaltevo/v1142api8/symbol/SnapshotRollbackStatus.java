/*
 * Wraps an int rollback-status code with four named values and writes it as a single bare XDR int,
 * with no length envelope around it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SnapshotRollbackStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SnapshotRollbackStatus(){
		super();
	}
	public SnapshotRollbackStatus(SnapshotRollbackStatus _n){
		super();
		value = _n.value;
	}
	public SnapshotRollbackStatus(int _v){
		super();
		value = _v;
	}
	public static final int ROLLBACK_STATUS_NONE = 0;
	public static final int ROLLBACK_STATUS_IN_PROGRESS = 1;
	public static final int ROLLBACK_STATUS_PENDING = 2;
	public static final int ROLLBACK_STATUS_PAUSED = 3;
	/**
	 * Not checked against the constants on set or decode; the default 0 equals
	 * ROLLBACK_STATUS_NONE.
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
