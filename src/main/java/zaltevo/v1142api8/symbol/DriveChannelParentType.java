/*
 * Wraps an int tag naming a drive channel's parent kind, written as a bare int with no length
 * prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelParentType implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;
    /**
     * These are the tag values matched by DriveChannelParent's switch. Any other int is stored and
     * sent unchanged, since setValue and xdrDecode do no range check.
     */
    public static final int PARENT_UNKNOWN = 0;
    public static final int MINIHUB = 1;
    public static final int CONTROLLER = 2;

    public DriveChannelParentType()
    {
    }

    public DriveChannelParentType(DriveChannelParentType o)
    {
        value = o.value;
    }

    public DriveChannelParentType(int _value)
    {
        value = _value;
    }

    private int value;
    public int getValue()
    {
        return value;
    }
    public void setValue(int _value)
    {
        value = _value;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // With no length prefix, this takes exactly one int in the enclosing record.
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
