package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocPortMode - SOC port modes.:
 *    - SOC_PORT_MODE_DEVICE		= 0,	Attached to device
 *    - SOC_PORT_MODE_TREE		= 1,	Attached to tree
 *    - SOC_PORT_MODE_STRING		= 2		Attached to string
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocPortMode implements XDRType, SYMbolAPIConstants	// SOCPORTMODE
{
	private static final long serialVersionUID = 1L;

	///////////////////////////
	// Statics
	///////////////////////////
	/** Attached to device. */
	public static final int SOC_PORT_MODE_DEVICE      = 0;
	/** Attached to tree. */
	public static final int SOC_PORT_MODE_TREE        = 1;
	/** Attached to string. */
	public static final int SOC_PORT_MODE_STRING      = 2;
    
	
    ///////////////////////////
    // Instantiators
    ///////////////////////////
	 /**
     * Constructor with no parameters
	 */
	public SocPortMode() { }
	
	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocPortMode( SocPortMode p )
	{
		value = p.value;
	}
    
	/**
     * Constructor.
     * @param value SOC port mode value to be set.
     */
    public SocPortMode( int value )
    {
    	this.value = value;
    }    

	///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
    /** SOC port mode value. */
	private int value;

	///////////////////////////////////////////: 
	// member accessor methods	(Getters/Setters)
	///////////////////////////////////////////: 
	/**
	 * Getter for value.
	 * @return SOC port mode value.
	 */
	public int getValue() { return value; }	
	/**
	 * Setter for value.
	 * @param value SOC port mode value to be set.
	 */
	public void setValue( int value ) { this.value = value; }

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
		_xdrs.putInt( value );	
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
		value = _xdrs.getInt();
	}	

}	//	SocPortMode
