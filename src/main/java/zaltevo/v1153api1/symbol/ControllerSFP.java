/*
 * Describes a controller SFP: its type, the owning controller's reference, a channel number and
 * two reserved byte blocks. xdrEncode writes them in a fixed order inside a length-prefixed
 * record, and xdrDecode reads them back in that order, bounded by the recorded length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ControllerSFP implements XDRType, SYMbolAPIConstants 
{

	private static final long	serialVersionUID	= 1L;
	
	public ControllerSFP()  { }
	
	public ControllerSFP( ControllerSFP original )
	{
		controllerSFPType = original.controllerSFPType;
		parentController = original.parentController;
		channel = original.channel;
		reserved1 = original.reserved1;
		reserved2 = original.reserved2;
	}

    private ControllerSFPType controllerSFPType = new ControllerSFPType(); 
    public ControllerSFPType getControllerSFPType() { return controllerSFPType; }
    public ControllerSFP setControllerSFPType( ControllerSFPType _x ) { controllerSFPType = _x; return this; }

    private ControllerRef parentController = new ControllerRef(); 
    private int channel;
    private byte[] reserved1; 
    private byte[] reserved2; 
    public ControllerRef getParentController() { return parentController; }
    public ControllerSFP setParentController( ControllerRef _x ) { parentController = _x; return this; }
    public int getChannel() { return channel; }
    public ControllerSFP setChannel( int _x ) { channel = _x; return this; }
    public byte[] getReserved1() { return reserved1; }
    public ControllerSFP setReserved1( byte[] _x ) { reserved1 = _x; return this; }
    public byte[] getReserved2() { return reserved2; }
    public ControllerSFP setReserved2( byte[] _x ) { reserved2 = _x; return this; }

	public void xdrEncode( XDROutputStream xdrs ) 
		throws RPCError
	{
		// Brackets the fields so a byte-length word comes before them, which xdrDecode reads back
		// to bound its reads.
		int _base = xdrs.prepareLength();
		controllerSFPType.xdrEncode( xdrs );
		parentController.xdrEncode( xdrs );
		xdrs.putInt( channel );
		// Written as exactly 12 bytes; reserved2 carries its own length.
		xdrs.putFixedOpaque( reserved1, 12 );
		xdrs.putVariableOpaque( reserved2 );
		xdrs.setLength( _base );
	}

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        // _last marks the record's end, counted from just after the length word, and each field
        // below is read only while the position is before it, so a shorter record leaves the later
        // fields unchanged.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if ( xdrs.getPosition() < _last )
            controllerSFPType.xdrDecode( xdrs );
        if ( xdrs.getPosition() < _last )
            parentController.xdrDecode( xdrs );
        if ( xdrs.getPosition() < _last )
            channel = xdrs.getInt();
        if ( xdrs.getPosition() < _last )
            reserved1 = xdrs.getFixedOpaque( 12 );
        if ( xdrs.getPosition() < _last )
            reserved2 = xdrs.getVariableOpaque();
		// Passes over any unread bytes so the stream ends at the record's end, even when the
		// record holds more fields than this class reads.
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
};
