/*
 * Wraps one int rollback status code and writes it to XDR as a bare int with no length prefix,
 * unlike the framed records around it. The named constants give the known codes, but neither the
 * constructors nor decoding check the value against them.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotRollbackStatus implements XDRType,SYMbolAPIConstants{

	private static final long serialVersionUID = 1L;

	public SnapshotRollbackStatus() {
		super();
	}

	public SnapshotRollbackStatus(SnapshotRollbackStatus s) {
		super();
		value = s.value;
	}
	
	public SnapshotRollbackStatus(int i) {
        super();
        value = i;
    }

	// Enum definitions

	public static final int ROLLBACK_STATUS_NONE              = 0;
	public static final int ROLLBACK_STATUS_IN_PROGRESS       = 1;
	public static final int ROLLBACK_STATUS_PENDING           = 2;
	public static final int ROLLBACK_STATUS_PAUSED            = 3;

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
	// A default instance has value 0, which equals ROLLBACK_STATUS_NONE, so an unset status
	// encodes as none.
	outputStream.putInt(value);
}
@Override
public void xdrDecode(XDRInputStream inputStream) throws RPCError {
	// Without a length word, reader and writer must agree on where this int sits in the enclosing
	// body.
	value=inputStream.getInt();
    }
}
