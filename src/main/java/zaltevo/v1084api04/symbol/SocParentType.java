package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocParentType - SOC parent types.:
 *     - SOC_PARENT_TYPE_CONTROLLER	= 1,
 *     - SOC_PARENT_TYPE_ESM			= 2,
 *     - SOC_PARENT_TYPE_DRAWER		= 3
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocParentType implements XDRType, SYMbolAPIConstants	// SOCPARENTTYPE
{
	private static final long serialVersionUID = 1L;
	

	///////////////////////////
	// Statics
	///////////////////////////
	/** Controller. */
	public static final int SOC_PARENT_TYPE_CONTROLLER    = 1;
	/** ESM. */
	public static final int SOC_PARENT_TYPE_ESM           = 2;
	/** Drawer. */
	public static final int SOC_PARENT_TYPE_DRAWER        = 3;

	
    ///////////////////////////
    // Instantiators
    ///////////////////////////
	 /**
     * Constructor with no parameters
	 */
	public SocParentType() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocParentType( SocParentType p )
	{
		value = p.value;
	}

	/**
     * Constructor.
     * @param value Values used to construct the object.
     */
    public SocParentType( int value )
    {
    	this.value = value;
    }

	///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
    /** SOC parent type value. */
	private int value;

	///////////////////////////////////////////: 
	// member accessor methods	(Getters/Setters)
	///////////////////////////////////////////: 
	/**
	 * Getter for value
	 * @return value
	 */
	public int getValue() { return value; }
	/**
	 * Setter for value
	 * @param value value to be set.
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
	public void xdrDecode( XDRInputStream _xdrs) throws RPCError
	{
		value = _xdrs.getInt();

	}	

}	//	SocParentType
