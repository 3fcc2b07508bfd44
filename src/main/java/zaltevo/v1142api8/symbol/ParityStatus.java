/*
 * Wraps one int code for a parity result, with named constants 0 through 9 for the known outcomes.
 * Unlike the framed records, it encodes and decodes as a bare int with no length prefix, so a
 * containing record reads exactly one int for it. No method checks the value against the
 * constants, so other codes pass through both ways.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ParityStatus
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int PARITY_STATUS_OK = 0;
    public static final int PARITY_STATUS_TIMEOUT = 1;
    public static final int PARITY_STATUS_PARITY_ERROR = 2;
    public static final int PARITY_STATUS_MEDIA_ERROR = 3;
    public static final int PARITY_STATUS_EDC_ERROR = 4;
    public static final int PARITY_STATUS_RAID_6_Q_ERROR = 5;
    public static final int PARITY_STATUS_RAID_6_PQ_ERROR = 6;
    public static final int PARITY_STATUS_OK_FOLLOWING_RETRY = 7;
    public static final int PARITY_STATUS_OK_FOLLOWING_RAID6_CORRECTION = 8;
    public static final int PARITY_STATUS_RAID6_DATA_ERROR = 9;

    public  ParityStatus()
    {
    }

    public  ParityStatus(ParityStatus _o)
    {
        value = _o.value;
    }

    public  ParityStatus(int _v)
    {
        value = _v;
    }

    /**
     * Defaults to 0, equal to PARITY_STATUS_OK, so a status that is never set or decoded reads as
     * OK.
     */
    private int value;

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        _xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        value = _xdrs.getInt();
    }
}
