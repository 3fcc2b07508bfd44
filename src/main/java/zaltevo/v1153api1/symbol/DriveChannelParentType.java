/*
 * Wraps an int code for the kind of device that holds a drive channel, with constants for unknown,
 * mini-hub and controller, and writes it as a bare XDR int. Unlike the record types beside it, it
 * has no length prefix, so encode and decode each move exactly one int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveChannelParentType implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelParentType() {}

    public DriveChannelParentType(DriveChannelParentType __that) {
        value = __that.value;
    }

    public DriveChannelParentType(int __v) {
        value = __v;
    }

    // /< Unkown parent device type.
    public static final int PARENT_UNKNOWN = 0;
    // /< The drive channel is on a mini-hub.
    public static final int MINIHUB = 1;
    // /< The drive channel is on a controller.
    public static final int CONTROLLER = 2;

    // Attribute
    private int value;
    public int getValue() {
        return value;
    }
    /**
     * Any int is accepted. A value other than the three constants is written as is and selects no
     * reference in DriveChannelParent.
     */
    public DriveChannelParentType setValue(int __v) {
        value = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        __xdr.putInt(value);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        value = __xdr.getInt();
    }
}
