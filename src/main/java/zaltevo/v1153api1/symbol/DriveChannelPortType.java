package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveChannelPortType implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelPortType() {}

    public DriveChannelPortType(DriveChannelPortType __that) {
        value = __that.value;
    }

    public DriveChannelPortType(int __v) {
        value = __v;
    }

    // /< Unkown minihub port.
    public static final int PORT_UNKNOWN = 0;
    // /< Minihub in port 1.
    public static final int PORT_1 = 1;
    // /< Minihub in port 2.
    public static final int PORT_2 = 2;
    // /< Minihub in port 3.
    public static final int PORT_3 = 3;
    // /< Minihub in port 4.
    public static final int PORT_4 = 4;
    // /< Minihub in ports 1 and 2.
    public static final int PORT_1_2 = 5;
    // /< Module in port 5.
    public static final int PORT_5 = 5;
    // /< Minihub in ports 3 and 4.
    public static final int PORT_3_4 = 6;
    public static final int PORT_6 = 6;
    // /< Internal module, in same controller
    public static final int INTERNAL = 7;
    public static final int PORT_7 = 7;
    // /< InOut minihub port
    public static final int MINIHUB_INOUT = 8;
    public static final int PORT_8 = 8;
    // /< Expansion port only
    public static final int EXPANSION_ONLY = 9;
    // /< Both expansion and internal SAS 
    // port
    public static final int EXPANSION_AND_INTERNAL = 10;

    // Attribute
    private int value;
    public int getValue() {
        return value;
    }
    public DriveChannelPortType setValue(int __v) {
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
