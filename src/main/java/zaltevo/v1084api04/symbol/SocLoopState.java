package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocLoopState - SOC port loop states.:
 *     - SOC_LOOP_STATE_DOWN		= 0,	Loop down
 *     - SOC_LOOP_STATE_INIT		= 1,	Loop initing
 *     - SOC_LOOP_STATE_OPEN_INIT	= 2,	Open init sent
 *     - SOC_LOOP_STATE_UP			= 3,	Loop up
 *     - SOC_LOOP_STATE_ACTIVE		= 4		Active
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocLoopState implements XDRType, SYMbolAPIConstants		// SOCLOOPSTATE
{
	private static final long serialVersionUID = 1L;
	

	///////////////////////////
	// Statics
	///////////////////////////
	/** Loop down. */
	public static final int SOC_LOOP_STATE_DOWN        = 0;
	/** Loop initing. */
	public static final int SOC_LOOP_STATE_INIT        = 1;
	/** Open init sent. */
	public static final int SOC_LOOP_STATE_OPEN_INIT   = 2;
	/** Loop up. */
	public static final int SOC_LOOP_STATE_UP          = 3;
	/** Active. */
	public static final int SOC_LOOP_STATE_ACTIVE      = 4;

	
    ///////////////////////////
    // Instantiators
    ///////////////////////////
	/**
	 * Constructor with no parameters
	 */
	public SocLoopState() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocLoopState( SocLoopState p )
	{
		value = p.value;
	}

	/**
     * Constructor.
     * @param value to be set.
     */
    public SocLoopState( int value )
    {
        this.value = value;
    }

    ///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
    /** Value to be set. */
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
	 * @param value to be set.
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

}	//	SocLoopState
