/*
 * Wraps one int month value and writes or reads it as a bare XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MonthOfYear implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MonthOfYear()
	{
	}
	public MonthOfYear(MonthOfYear old) {

		value = old.value;

	}

	public MonthOfYear(int initialValue)
	{
		value = initialValue;
	}

	/**
	 * The months after MONTH_NOT_SPECIFIED are distinct powers of two, one bit each, so they can
	 * be OR-ed together: MONTH_JANUARY | MONTH_MARCH gives 5, which no single constant equals. The
	 * constructor and setValue accept any int without checking.
	 */
	public static final int MONTH_NOT_SPECIFIED=0;
	public static final int MONTH_JANUARY=1;
	public static final int MONTH_FEBRUARY=2;
	public static final int MONTH_MARCH=4;
	public static final int MONTH_APRIL=8;
	public static final int MONTH_MAY=16;
	public static final int MONTH_JUNE=32;
	public static final int MONTH_JULY=64;
	public static final int MONTH_AUGUST=128;
	public static final int MONTH_SEPTEMBER=256;
	public static final int MONTH_OCTOBER=512;
	public static final int MONTH_NOVEMBER=1024;
	public static final int MONTH_DECEMBER=2048;

    public int getValue() {
        return value;
    }
    public MonthOfYear setValue(int _x) {
        value = _x;
        return this;
    }
    private int value;

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
