package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveChannelPortType implements XDRType, SYMbolAPIConstants {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final int PORT_UNKNOWN                                       	= 0;
	public static final int PORT_1                                             	= 1;
	public static final int PORT_2                                             	= 2;
	public static final int PORT_3                                             	= 3;
	public static final int PORT_4                                             	= 4;
	public static final int PORT_1_2                                           	= 5;
	public static final int PORT_5                                             	= 5;
	public static final int PORT_3_4                                           	= 6;
	public static final int PORT_6                                             	= 6;
	public static final int INTERNAL                                           	= 7;
	public static final int PORT_7                                             	= 7;
	public static final int MINIHUB_INOUT                                      	= 8;
	public static final int PORT_8                                             	= 8;
	public static final int EXPANSION_ONLY                                     	= 9;
	public static final int EXPANSION_AND_INTERNAL                             	= 10;
	
	/**
	 * Default constructor.
	 */
	public DriveChannelPortType() {
	}
	/** Copy Constructor. 
	 * @param src <code>DriveChannelPortType</code>
	 */
	public DriveChannelPortType( DriveChannelPortType src ) {
		value = src.value;
	}
	/**
	 * Constructs a <code>DriveChannelPortType</code> with an initial value.
	 * @param initValue . 
	 */
	public DriveChannelPortType( int initValue ) {
		value = initValue;
	}
	
    /**
     * Return the value of  this <code>DriveChannelPortType</code>
     * @return int  
     */
    public int getValue() {
        return value;
    }
    /**
     * Set  <code>value</code> of  this <code>DriveChannelPortType</code>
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
