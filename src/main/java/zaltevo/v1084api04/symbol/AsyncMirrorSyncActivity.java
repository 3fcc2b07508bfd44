/*
 * Wraps one int that names a synchronization activity state, with named constants for the known
 * values, and writes it as a bare XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorSyncActivity
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
    /**
     * The constants run from 0 to 5. setValue and xdrDecode accept any int, so a value outside
     * this range is kept as it is.
     */
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_UNKNOWN = 0x00000000;
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_IDLE = 0x00000001;
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_ACTIVE = 0x00000002;
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_PAUSED = 0x00000003;
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_USER_SUSPENDED = 0x00000004;
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_INTERNALLY_SUSPENDED = 0x00000005;
    private int value;

    public int getValue()
    {
        return this.value;
    }

    public void setValue(int _value)
    {
        this.value = _value;
    }

    @Override
	public void xdrEncode(XDROutputStream _xdr)
        throws RPCError
    {
        // No length prefix is written, unlike the structure types, so a reader must know where
        // this value sits inside the enclosing body.
        _xdr.putInt(this.value);
    }

    @Override
	public void xdrDecode(XDRInputStream _xdr)
        throws RPCError
    {
        this.value = _xdr.getInt();
    }

    public AsyncMirrorSyncActivity() {}
    
    public AsyncMirrorSyncActivity(AsyncMirrorSyncActivity _source)
    {
        this.value = _source.value;
    }

    /**
     * Lets a caller build an instance straight from one of the constants above.
     */
    public AsyncMirrorSyncActivity(int _value)
    {
    	this.value = _value;
    }
}
