package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocLocation - Used with SYMbol APIs to describe a location of a FC Port (Symbol)
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocLocation implements XDRType, SYMbolAPIConstants	// SOCLOC
{
	private static final long serialVersionUID = 1L;

    ///////////////////////////
    // Instantiators
    ///////////////////////////
	/**
     * Constructor with no parameters
	 */
	public SocLocation() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocLocation( SocLocation p )
	{
		channelType = p.channelType;
		channel = p.channel;
		soc		= p.soc;
		port    = p.port;
	    controllerSlot = p.controllerSlot;
	}

	///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
	/** Channel type. */
	private ChannelType channelType = new ChannelType();
	/** Channel location. */
	private int channel;
	/** SOC location. */
	private int soc;
	/** Loop or port this device is attached to. */
	private int port;
	/** Controller slot. */
	private int controllerSlot;

	///////////////////////////////////////////: 
	// member accessor methods	(Getters/Setters)
	///////////////////////////////////////////: 
	/**
	 * Getter for channelType
	 * @return channelType
	 */
	public ChannelType getChannelType() { return channelType; }
	/**
	 * Setter for channelType
	 * @param channelType channelType to be set.
	 */
	public void setChannelType( ChannelType channelType ) { this.channelType = channelType; }
	/**
	 * Getter for channel
	 * @return channel
	 */
	public int getChannel() { return channel; }
	/**
	 * Setter for channel
	 * @param channel channel to be set.
	 */
	public void setChannel( int channel ) { this.channel = channel; }
	/**
	 * Getter for soc
	 * @return soc
	 */
	public int getSoc() { return soc; }
	/**
	 * Setter for soc
	 * @param soc soc to be set.
	 */
	public void setSoc( int soc ) { this.soc = soc; }
	/**
	 * Getter for port
	 * @return port
	 */
	public int getPort() { return port; }
	/**
	 * Setter for port
	 * @param port port to be set.
	 */
	public void setPort( int port ) { this.port = port; }
	/**
	 * Getter for controllerSlot
	 * @return controllerSlot
	 */
	public int getControllerSlot() { return controllerSlot; }
	/**
	 * Setter for controllerSlot
	 * @param controllerSlot controllerSlot to be set.
	 */
	public void setControllerSlot( int controllerSlot ) { this.controllerSlot = controllerSlot; }

	///////////////////////////////////////////: 
	//             xdrEncode
	///////////////////////////////////////////: 	
	/**
	 * Converts object fields to their XDR format in the stream.
	 * @param _xdrs to be updated.
	 * @throws RPCError Thrown if method was unable to encode value.
	 */
	public void xdrEncode( XDROutputStream _xdrs ) throws RPCError
	{
		int lengthPos = _xdrs.prepareLength();	
		
		channelType.xdrEncode( _xdrs );
		
		_xdrs.putInt( channel );
		_xdrs.putInt( soc );
		_xdrs.putInt( port );
		_xdrs.putInt( controllerSlot );
			
		_xdrs.setLength( lengthPos );
	}	

	///////////////////////////////////////////: 
	//             xdrDecode
	///////////////////////////////////////////: 	
	/**
	 * Converts object fields from their XDR format in the stream.
	 * @param _xdrs to be decoded.
	 * @throws RPCError Thrown if method was unable to decode value.
	 */
	public void xdrDecode( XDRInputStream _xdrs ) throws RPCError
	{
		int len = _xdrs.getInt() + _xdrs.getPosition();
		
		if ( _xdrs.getPosition() < len )  channelType.xdrDecode( _xdrs );	
		if ( _xdrs.getPosition() < len )  channel = _xdrs.getInt();
		if ( _xdrs.getPosition() < len )  soc = _xdrs.getInt();
		if ( _xdrs.getPosition() < len )  port = _xdrs.getInt();
		if ( _xdrs.getPosition() < len )  controllerSlot = _xdrs.getInt();
		_xdrs.skip( len - _xdrs.getPosition() );
	}	
	
}	//	SocLocation
