/*
 * Holds one reservation type code as a plain int, sent over XDR as a single int with no length
 * prefix; the constants name the codes, but nothing restricts value to them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ReservationTypeID implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	public static final int RES_TYPE_NO_RESERVATION         = 0;
    public static final int RES_TYPE_WRITE_EXCL             = 1;
    public static final int RES_TYPE_EXCL_ACCESS            = 2;
    public static final int RES_TYPE_WRITE_EXCL_REG_ONLY    = 3;
    public static final int RES_TYPE_EXCL_ACCESS_REG_ONLY   = 4;
    public static final int RES_TYPE_WRITE_EXCL_ALL_REG     = 5;
    public static final int RES_TYPE_EXCL_ACCESS_ALL_REG	= 6;

    /**
     * Defaults to 0, which equals RES_TYPE_NO_RESERVATION, when built with the no-arg constructor
     * and before decoding.
     */
    private int value;

	public ReservationTypeID() { }

	/**
	 * Copies the int, so the two instances are independent afterwards.
	 */
	public ReservationTypeID(ReservationTypeID that) {
		this.value = that.value;
	}

	public ReservationTypeID(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public ReservationTypeID setValue(int value) {
		this.value = value;
		return this;
	}

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
