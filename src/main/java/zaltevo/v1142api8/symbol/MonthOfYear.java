/*
 * Wraps an int bitmask of months and encodes it as a single XDR int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * MonthOfYear bitfield
 * Bitfield value for month(s) of the year.
 */
public class MonthOfYear implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public static final int MONTH_NOT_SPECIFIED = 0x00;
	/**
	 * Each month is one bit, January in bit 0 through December in bit 11, so months combine with
	 * OR: MONTH_JANUARY | MONTH_MARCH gives 0x05.
	 */
	public static final int MONTH_JANUARY = 0x01;
	public static final int MONTH_FEBRUARY = 0x02;
	public static final int MONTH_MARCH = 0x04;
	public static final int MONTH_APRIL = 0x08;
	public static final int MONTH_MAY = 0x10;
	public static final int MONTH_JUNE = 0x20;
	public static final int MONTH_JULY = 0x40;
	public static final int MONTH_AUGUST = 0x80;
	public static final int MONTH_SEPTEMBER = 0x100;
	public static final int MONTH_OCTOBER = 0x200;
	public static final int MONTH_NOVEMBER = 0x400;
	public static final int MONTH_DECEMBER = 0x800;

	/**
	 * No check limits value to the twelve month bits; setValue, the int constructor and xdrDecode
	 * store whatever int they get, and 0 means no month.
	 */
	private int value;
	public int getValue() { return value; }
	public void setValue(int newValue) { value = newValue; }

	// BEGINNING OF RPC METHODS

	public MonthOfYear()
	{
		// Nothing
	}

	public MonthOfYear(MonthOfYear original)
	{
		value = original.value;
	}

	public MonthOfYear(int initialValue)
	{
		value = initialValue;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// Replaces the whole mask rather than merging with earlier bits.
		value = xdrs.getInt();
	}
}
