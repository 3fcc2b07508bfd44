package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Link length type of an SFP. (see zaltevo.api.symbol.SFP_LINKL_TYPE for the values)
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class SFP_LINKL_TYPE implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    public SFP_LINKL_TYPE() {
    }

    public SFP_LINKL_TYPE(SFP_LINKL_TYPE original) {
        value = original.value;
    }

    public SFP_LINKL_TYPE(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public SFP_LINKL_TYPE setValue(int _x) {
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
