package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocPortState - SOC port states:
 *     - SOC_PORT_STATE_UNKNOWN = 0
 *     - SOC_PORT_STATE_INSERTED = 1
 *     - SOC_PORT_STATE_INSERTED_MANUAL = 2
 *     - SOC_PORT_STATE_LOOPBACK = 3
 *   // bypass reasons
 *     - SOC_PORT_STATE_DIAG_XMIT = 4
 *     - SOC_PORT_STATE_BYPASSED = 5
 *     - SOC_PORT_STATE_BYP_NO_FRU = 6
 *     - SOC_PORT_STATE_BYP_TX_FAULT = 7
 *     - SOC_PORT_STATE_BYP_LIP_F8 = 8
 *     - SOC_PORT_STATE_BYP_DATA_TIMEOUT = 9
 *     - SOC_PORT_STATE_BYP_RX_LOS = 10
 *     - SOC_PORT_STATE_BYP_SYNC_LOSS = 11
 *     - SOC_PORT_STATE_BYP_LIP_ISOL = 12
 *     - SOC_PORT_STATE_BYP_PTBI = 13
 *     - SOC_PORT_STATE_BYP_MANUAL = 14
 *     - SOC_PORT_STATE_BYP_REDUNDANT = 15
 *     - SOC_PORT_STATE_BYP_SNOOP = 16
 *     - SOC_PORT_STATE_BYP_CRC_THRESH = 17
 *     - SOC_PORT_STATE_BYP_INVALID_OS_THRESH = 18
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocPortState implements XDRType, SYMbolAPIConstants		// SOCPORTSTATE
{
	private static final long serialVersionUID = 1L;
	

	///////////////////////////
	// Statics
	///////////////////////////
	/** Unknown state. */
	public static final int SOC_PORT_STATE_UNKNOWN                  = 0;
	/** Inserted. */
	public static final int SOC_PORT_STATE_INSERTED                 = 1;
	/** Manually inserted. */
	public static final int SOC_PORT_STATE_INSERTED_MANUAL          = 2;
	/** Loopback. */
	public static final int SOC_PORT_STATE_LOOPBACK                 = 3;
	// bypass reasons
	/** Diag. */
	public static final int SOC_PORT_STATE_DIAG_XMIT                = 4;
	/** Bypassed. */
	public static final int SOC_PORT_STATE_BYPASSED                 = 5;
	/** Bypassed - no fru. */
	public static final int SOC_PORT_STATE_BYP_NO_FRU               = 6;
	/** Bypassed - tx_fault. */
	public static final int SOC_PORT_STATE_BYP_TX_FAULT             = 7;
	/** Bypassed - lip_f8. */
	public static final int SOC_PORT_STATE_BYP_LIP_F8               = 8;
	/** Bypassed - data timeout. */
	public static final int SOC_PORT_STATE_BYP_DATA_TIMEOUT         = 9;
	/** Bypassed - rx los. */
	public static final int SOC_PORT_STATE_BYP_RX_LOS               = 10;
	/** Bypassed- sync loss. */
	public static final int SOC_PORT_STATE_BYP_SYNC_LOSS            = 11;
	/** Bypassed - lip isolation. */
	public static final int SOC_PORT_STATE_BYP_LIP_ISOL             = 12;
	/** Bypassed - PTBI. */
	public static final int SOC_PORT_STATE_BYP_PTBI                 = 13;
	/** Bypassed - manual. */
	public static final int SOC_PORT_STATE_BYP_MANUAL               = 14;
	/** Bypassed - redundant. */
	public static final int SOC_PORT_STATE_BYP_REDUNDANT            = 15;
	/** Bypassed - snoop. */
	public static final int SOC_PORT_STATE_BYP_SNOOP                = 16;
	/** Bypassed - CRC threshold. */
	public static final int SOC_PORT_STATE_BYP_CRC_THRESH           = 17;
	/** Bypassed - invalid OS threshold. */
	public static final int SOC_PORT_STATE_BYP_INVALID_OS_THRESH    = 18;

	
	
    ///////////////////////////
    // Instantiators
    ///////////////////////////
	 /**
     * Constructor with no parameters
	 */
	public SocPortState() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocPortState( SocPortState p )
	{
		value = p.value;
	}
	
	/**
     * Constructor.
     * @param value to be set.
     */
    public SocPortState( int value )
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
	public void xdrDecode( XDRInputStream _xdrs ) throws RPCError
	{
		value = _xdrs.getInt();	}	
}	//	SocPortState
