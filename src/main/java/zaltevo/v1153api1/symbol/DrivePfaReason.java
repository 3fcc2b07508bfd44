/*
 * Wraps a PFA reason code as a single int that is sent as one bare XDR integer, with no length
 * frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DrivePfaReason implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * The listed codes run from 0 to 5, and a fresh instance holds 0, which is PFA_REASON_UNKNOWN.
     */
    public static final int PFA_REASON_UNKNOWN = 0;
    public static final int PFA_REASON_NONE = 1;
    public static final int PFA_REASON_DRIVE_REPORTED = 2;
    public static final int PFA_REASON_SYNTHESIZED = 3;
    public static final int PFA_REASON_SSD_END_OF_LIFE = 4;
    public static final int PFA_REASON_DATA_LOSS = 5;

    private int value;
    public DrivePfaReason()
    {
    }
    public DrivePfaReason(DrivePfaReason original)
    {
       value = original.value;
    }

    public DrivePfaReason(int initialValue)
    {
       value = initialValue;
    }

    public int getValue()
    {
        return this.value;
    }
    public DrivePfaReason setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       // Unlike the framed records, the value is written as a lone integer, so the decoder must
       // read exactly one int back.
       xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       // Any integer is accepted, and codes outside the listed constants are stored unchanged.
       this.value = xdrs.getInt();
    }
}
