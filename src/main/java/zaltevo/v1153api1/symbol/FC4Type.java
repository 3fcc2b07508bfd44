package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * FC-4 type registered by a Fibre Channel interface.
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class FC4Type implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    public FC4Type() {
    }

    public FC4Type(FC4Type original) {
        value = original.value;
    }

    public FC4Type(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public FC4Type setValue(int _x) {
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
