package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ReservationTypeID implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/***********************************************************************
	 * NO_RESERVATION
	 * Description: Reservation type = NO_RESERVATION (0).
	 **********************************************************************/
	public static final int RES_TYPE_NO_RESERVATION = 0;

	/***********************************************************************
	 * WRITE_EXCLUSIVE
	 * Description: Reservation type = WRITE_EXCLUSIVE (0x01).
	 **********************************************************************/
	public static final int RES_TYPE_WRITE_EXCL = 1;

	/***********************************************************************
	 * EXCLUSIVE_ACCESS
	 * Description: Reservation type = EXCLUSIVE_ACCESS (0x02).
	 **********************************************************************/
	public static final int RES_TYPE_EXCL_ACCESS = 2;

	/***********************************************************************
	 * WRITE_EXCLUSIVE_REGISTRANTS_ONLY
	 * Write exclusive access for registered hosts. Description:
	 * Reservation type = WRITE_EXCLUSIVE_REGISTRANTS_ONLY (0x03).
	 **********************************************************************/
	public static final int RES_TYPE_WRITE_EXCL_REG_ONLY = 3;

	/***********************************************************************
	 * EXCLUSIVE_ACCESS_REGISTRANTS_ONLY
	 * Exclusive access for registered hosts. Description: Reservation
	 * type = EXCLUSIVE_ACCESS_REGISTRANTS_ONLY (0x04).
	 **********************************************************************/
	public static final int RES_TYPE_EXCL_ACCESS_REG_ONLY = 4;

	/***********************************************************************
	 * WRITE_EXCLUSIVE_ALL_REGISTRANTS
	 * Write exclusive access for all registered hosts. Description:
	 * Reservation type = WRITE_EXCLUSIVE_ALL_REGISTRANTS (0x05).
	 **********************************************************************/
	public static final int RES_TYPE_WRITE_EXCL_ALL_REG = 5;

	/***********************************************************************
	 * EXCLUSIVE_ACCESS_ALL_REGISTRANTS
	 * Exclusive access for all registered hosts. Description: Reservation
	 * type = EXCLUSIVE_ACCESS_ALL_REGISTRANTS (0x06).
	 **********************************************************************/
	public static final int RES_TYPE_EXCL_ACCESS_ALL_REG = 6;

	private int value;

	public ReservationTypeID() {
	}

	public ReservationTypeID(int initialValue) {
		value = initialValue;
	}

	public ReservationTypeID(ReservationTypeID original) {
		value = original.value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		value = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

};
