/*
 * Holds an int naming the command protocol, with constants for unknown, SCSI and NVMe. It is
 * written and read as one bare int with no length word, and the default constructor gives 0,
 * COMMAND_PROTOCOL_UNKNOWN.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 Command Protocol Used.
*/

public class CommandProtocol implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int COMMAND_PROTOCOL_UNKNOWN = 0;
    public static final int COMMAND_PROTOCOL_SCSI = 1;
    public static final int COMMAND_PROTOCOL_NVME = 2;

    public CommandProtocol() {}

    public CommandProtocol(CommandProtocol original)
    {
        this.value = original.value;
    }

    public CommandProtocol(int initialValue)
    {
        value = initialValue;
    }

    private int value;
    public int getValue() { return value; }
    /**
     * Stores any int without checking it against the three constants.
     */
    public CommandProtocol setValue(int _x) {
        this.value = _x;
        return this;
    }

    // XDR Encode for CommandProtocol
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    // XDR Decode for CommandProtocol
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Replaces value with the next int from the stream, without checking it.
        value = xdrs.getInt();
    }
}
