/*
 * Wraps one int stream identifier that is written and read as a bare XDR int with no length
 * prefix, so encode and decode must stay exactly symmetric.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StatStreamId implements XDRType,
                                      SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatStreamId()
    {
    }

    public StatStreamId(StatStreamId original)
    {
        value = original.value;
    }

    private int value;

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
    }

    /**
     * Writes the value unprefixed, unlike the record types here that bracket their body with
     * prepareLength and setLength.
     */
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError
    {
        value = xdrs.getInt();
    }
}
