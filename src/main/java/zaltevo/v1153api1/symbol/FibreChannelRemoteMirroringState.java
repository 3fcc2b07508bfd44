/*
 * Wraps one remote mirroring state code as an int and carries it over an XDR stream. It encodes as
 * a bare int with no length prefix, unlike the length-bracketed records beside it, so decode
 * consumes exactly one int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class FibreChannelRemoteMirroringState implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Codes run 0 to 4; a no-argument instance holds 0, the unknown state, because int fields
     * default to zero. setValue accepts any int without checking it against these.
     */
    public static final int FC_MIRROR_STATE_UNKNOWN         = 0;
    public static final int FC_MIRROR_STATE_DISABLED        = 1;
    public static final int FC_MIRROR_STATE_ENABLED_LEGACY_RVM = 2;
    public static final int FC_MIRROR_STATE_ENABLED_ARVM    = 3;
    public static final int FC_MIRROR_STATE_ENABLED_ALL     = 4;

	private int value;
	
	public FibreChannelRemoteMirroringState()
	{
	}
	
	public FibreChannelRemoteMirroringState(FibreChannelRemoteMirroringState old)
	{
		value = old.value;
	}
	public FibreChannelRemoteMirroringState(int _value)
	{
		value = _value;
	}
	
	public int getValue()
	{
		return value;
	}
	
	public FibreChannelRemoteMirroringState setValue( int _x )
	{
		this.value = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		_xdrs.putInt( this.value );
	}
	
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
        this.value = _xdrs.getInt();
	}
}
