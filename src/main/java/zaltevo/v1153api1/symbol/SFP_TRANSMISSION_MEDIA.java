package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Transmission media of an SFP, one bit per medium. (see zaltevo.api.symbol.SFP_TRANSMISSION_MEDIA for the values)
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class SFP_TRANSMISSION_MEDIA implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private int value;

    public SFP_TRANSMISSION_MEDIA() {
    }

    public SFP_TRANSMISSION_MEDIA(SFP_TRANSMISSION_MEDIA original) {
        value = original.value;
    }

    public SFP_TRANSMISSION_MEDIA(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public SFP_TRANSMISSION_MEDIA setValue(int _x) {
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
