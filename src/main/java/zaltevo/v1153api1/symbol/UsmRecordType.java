/*
 * Wraps an enumerated record type as a plain int that is written and read with no length prefix,
 * unlike the length-prefixed structures that embed it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Type of an unreadable sector record (see zaltevo.api.symbol.UsmRecordType).
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class UsmRecordType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * The six named values run from 1 to 6; the no-argument constructor leaves value at 0, which
     * matches none of them.
     */
    public static final int USM_RECORD_PHYSICAL = 1;
    public static final int USM_RECORD_LOGICAL = 2;
    public static final int USM_RECORD_INJECTED = 3;
    public static final int USM_RECORD_EDC_ERROR = 4;
    public static final int USM_RECORD_INCONSISTENT = 5;
    public static final int USM_RECORD_PI_ERROR = 6;

    private int value;

    public UsmRecordType() {
    }

    public UsmRecordType(UsmRecordType original) {
        value = original.value;
    }

    public UsmRecordType(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public UsmRecordType setValue(int _x) {
        value = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Any int is accepted, including values outside 1 to 6, so code comparing against the
        // constants must handle values it does not know.
        value = xdrs.getInt();
    }
}
