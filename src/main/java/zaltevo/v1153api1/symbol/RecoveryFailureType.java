package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Type of a recovery failure (see zaltevo.api.symbol.RecoveryFailureType for the values).
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class RecoveryFailureType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    public RecoveryFailureType() {
    }

    public RecoveryFailureType(RecoveryFailureType original) {
        value = original.value;
    }

    public RecoveryFailureType(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public RecoveryFailureType setValue(int _x) {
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
