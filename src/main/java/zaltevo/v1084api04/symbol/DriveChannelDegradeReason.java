package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveChannelDegradeReason implements XDRType, SYMbolAPIConstants {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final int DEGRADE_REASON_NONE                   	= 0; 
	public static final int DEGRADE_REASON_THRESHOLD_EXCEEDED     	= 1; 
	public static final int DEGRADE_REASON_ADMIN_REQUEST          	= 2; 
	public static final int DEGRADE_REASON_SOC_NOT_OPERATIONAL  	= 3; 
	public static final int DEGRADE_REASON_SOC_EEPROM_FAILURE     	= 4; 
	public static final int DEGRADE_REASON_CLEAR_HW_FAILURE       	= 5; 
	public static final int DEGRADE_REASON_CONTROLLER_ACTION      	= 6; 

	/**
	 * Default constructor.
	 */
	public DriveChannelDegradeReason() {
	}
	/** Copy Constructor. 
	 * @param src <code>DriveChannelDegradeReason</code>
	 */
	public DriveChannelDegradeReason( DriveChannelDegradeReason src ) {
		value = src.value;
	}
	/**
	 * Constructs a <code>DriveChannelDegradeReason</code> with an initial value.
	 * @param initValue . 
	 */
	public DriveChannelDegradeReason( int initValue ) {
		value = initValue;
	}
	
    /**
     * Return the value of  this <code>DriveChannelDegradeReason</code>
     * @return int  
     */
    public int getValue() {
        return value;
    }
    /**
     * Set  <code>value</code> of  this <code>DriveChannelDegradeReason</code>
     * @param value The <code>int</code>. 
     */
    public void setValue( int value ) {
        this.value = value;
    }
    private int value;


	/**
	 * XDR encoder for this object.
	 * @param xdr <code>XDROutputStream</code> to encode this complex object.
	 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putInt( value );
	}
	/**
	 * XDR decoder for this object.
	 * @param xdr <code>XDRInputStream</code> to decode this complex object.
	 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		value = xdr.getInt();
	}
}
