/*
 * Locates an SFP by channel type, channel number, SFP port and controller slot. Encoding writes
 * the four values in that order inside a length-prefixed record; decoding reads them back in the
 * same order, bounded by that length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ControllerSfpLocation implements XDRType, SYMbolAPIConstants 
{

	private static final long	serialVersionUID	= 1L;
	
	public ControllerSfpLocation()  { }
	
	/**
	 * The copy shares one ChannelType object with original; the int fields are copied by value.
	 */
	public ControllerSfpLocation( ControllerSfpLocation original )
	{
		channelType = original.channelType;
		channel = original.channel;
		sfpPort = original.sfpPort;
		controllerSlot = original.controllerSlot;
	}

    private ChannelType channelType = new ChannelType(); 
    private int channel;
    private int sfpPort;
    private int controllerSlot;
    public ChannelType getChannelType() { return channelType; }
    public ControllerSfpLocation setChannelType( ChannelType _x ) { channelType = _x; return this; }
    public int getChannel() { return channel; }
    public ControllerSfpLocation setChannel( int _x ) { channel = _x; return this; }
    public int getSfpPort() { return sfpPort; }
    public ControllerSfpLocation setSfpPort( int _x ) { sfpPort = _x; return this; }
    public int getControllerSlot() { return controllerSlot; }
    public ControllerSfpLocation setControllerSlot( int _x ) { controllerSlot = _x; return this; }

	public void xdrEncode( XDROutputStream xdrs ) 
		throws RPCError
	{
		int _base = xdrs.prepareLength();
		channelType.xdrEncode( xdrs );
		xdrs.putInt( channel );
		xdrs.putInt( sfpPort );
		xdrs.putInt( controllerSlot );
		xdrs.setLength( _base );
	}

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        // A record written with fewer fields decodes only that prefix: a length that covers
        // channelType and channel stops before sfpPort, leaving sfpPort and controllerSlot as they
        // were.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if ( xdrs.getPosition() < _last )
            channelType.xdrDecode( xdrs );
        if ( xdrs.getPosition() < _last )
            channel = xdrs.getInt();
        if ( xdrs.getPosition() < _last )
            sfpPort = xdrs.getInt();
        if ( xdrs.getPosition() < _last )
            controllerSlot = xdrs.getInt();
		// Moves past whatever the length covers beyond the four known fields.
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
};
