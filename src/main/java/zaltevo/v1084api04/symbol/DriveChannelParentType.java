package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveChannelParentType implements XDRType, SYMbolAPIConstants {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final int PARENT_UNKNOWN         	= 0;                   
	public static final int MINIHUB                	= 1;                   
	public static final int CONTROLLER             	= 2;                   

	/**
	 * Default constructor.
	 */
	public DriveChannelParentType() {
	}
	/** Copy Constructor. 
	 * @param src <code>DriveChannelParentType</code>
	 */
	public DriveChannelParentType( DriveChannelParentType src ) {
		value = src.value;
	}
	/**
	 * Constructs a <code>DriveChannelParentType</code> with an initial value.
	 * @param initValue . 
	 */
	public DriveChannelParentType( int initValue ) {
		value = initValue;
	}
	
    /**
     * Return the value of  this <code>DriveChannelParentType</code>
     * @return int  
     */
    public int getValue() {
        return value;
    }
    /**
     * Set  <code>value</code> of  this <code>DriveChannelParentType</code>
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
