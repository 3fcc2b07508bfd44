/*
 * Holds one command code as a bare XDR int. RLSCommandDescriptor reads this code to decide which
 * payload, if any, follows it on the wire.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RLSCommand implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Numbering starts at 1, so a default-constructed instance holds 0. That value matches no
     * constant, and RLSCommandDescriptor then encodes no payload after it.
     */
    public static final int RLS_GET_ALL = 1;
    public static final int RLS_GET_CHANNELS = 2;
    public static final int RLS_GET_DEVICES = 3;

    private int value;

    public RLSCommand()
    {
    }

    public RLSCommand(RLSCommand that)
    {
        this.value = that.value;
    }

    public RLSCommand(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    public RLSCommand setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        this.value = xdrs.getInt();
    }

}
