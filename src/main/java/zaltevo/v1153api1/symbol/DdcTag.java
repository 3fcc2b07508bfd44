package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Tag identifying a Diagnostic Data Capture; DDC_NULL_TAG (0) when none is present.
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class DdcTag implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    public DdcTag() {
    }

    public DdcTag(DdcTag original) {
        value = original.value;
    }

    public DdcTag(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public DdcTag setValue(int _x) {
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
        value = xdrs.getInt();
    }
}
