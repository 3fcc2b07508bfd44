/*
 * Wraps one int code, with named constants 0 to 3, and writes it as a single XDR int. Unlike the
 * record classes, it has no length word, so encode and decode each move exactly one int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpReason
implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public static final int DPL_CORE_DUMP_REASON_UNKNOWN = 0;
    public static final int DPL_CORE_DUMP_REASON_ASSERT = 1;
    public static final int DPL_CORE_DUMP_REASON_PANIC = 2;
    public static final int DPL_CORE_DUMP_REASON_OTHER = 3;

    private int value;

    /**
     * The default value is 0, which equals DPL_CORE_DUMP_REASON_UNKNOWN.
     */
    public DPLCoreDumpReason() {}

    public DPLCoreDumpReason(DPLCoreDumpReason original)
    {
        value = original.value;
    }

    public DPLCoreDumpReason(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * There is no range check: any int, including one outside the listed constants, is stored,
     * encoded and decoded unchanged.
     */
    public DPLCoreDumpReason setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }

}
