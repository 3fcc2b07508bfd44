/*
 * Wraps an interposer type code as a bare int that is encoded and decoded as one XDR integer, with
 * no length prefix and no range check.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InterposerType
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int INTERPOSER_TYPE_UNKNOWN = 0;
    public static final int INTERPOSER_TYPE_FC_TO_SAS = 1;
    private int value;

    /**
     * Leaves value at 0, which equals INTERPOSER_TYPE_UNKNOWN.
     */
    public InterposerType()
    {
    }

    public InterposerType(final InterposerType original)
    {
        value = original.value;
    }

    public InterposerType(final int initialValue)
    {
        value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(final int _x)
    {
        value = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        // Any int is written as it is, including codes that match none of the constants.
        xdrs.putInt(value);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
