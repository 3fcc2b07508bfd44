/*
 * Wraps an IP configuration state code as an int that is written and read as one XDR integer, with
 * no length prefix and no range check.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IpConfigState
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int IP_CONFIG_STATE_UNCONFIGURED = 1;
    public static final int IP_CONFIG_STATE_ACQUIRING = 2;
    public static final int IP_CONFIG_STATE_CONFIGURED = 3;
    public static final int IP_CONFIG_STATE_INVALID = 4;
    private int value;

    /**
     * The default value is 0, which matches none of the four state constants, since they run from
     * 1 to 4.
     */
    public IpConfigState()
    {
    }

    public IpConfigState(final IpConfigState original)
    {
        value = original.value;
    }

    public IpConfigState(final int initialValue)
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
        xdrs.putInt(value);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // Any int from the stream is kept as it is, so callers comparing it against the constants
        // must handle other values.
        value = xdrs.getInt();
    }
}
