/*
 * Wraps an int port type code, written as a single bare int, with several named constants sharing
 * the same value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelPortType implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;
    public static final int PORT_UNKNOWN = 0;

    public static final int PORT_1 = 1;
    public static final int PORT_2 = 2;
    public static final int PORT_3 = 3;
    public static final int PORT_4 = 4;
    /**
     * PORT_1_2 equals PORT_5 and PORT_3_4 equals PORT_6, so getValue cannot tell them apart and a
     * switch cannot list both names as case labels.
     */
    public static final int PORT_1_2 = 5;
    public static final int PORT_5 = 5;
    public static final int PORT_3_4 = 6;
    public static final int PORT_6 = 6;

    /**
     * Likewise, INTERNAL aliases PORT_7 and MINIHUB_INOUT aliases PORT_8.
     */
    public static final int INTERNAL = 0x07;
    public static final int PORT_7 = 7;

    public static final int MINIHUB_INOUT = 0x08;
    public static final int PORT_8 = 8;

    public static final int EXPANSION_ONLY = 9;
    public static final int EXPANSION_AND_INTERNAL = 10;

    public DriveChannelPortType()
    {
    }

    public DriveChannelPortType(DriveChannelPortType o)
    {
        value = o.value;
    }

    /**
     * There is no range check, so any int is kept and encoded as is.
     */
    public DriveChannelPortType(int _value)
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
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
