package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Group identifier of a management client record (see zaltevo.api.symbol.MCR_GROUP_ID for the values).
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class MCR_GROUP_ID implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    public MCR_GROUP_ID() {
    }

    public MCR_GROUP_ID(MCR_GROUP_ID original) {
        value = original.value;
    }

    public MCR_GROUP_ID(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public MCR_GROUP_ID setValue(int _x) {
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
