/*
 * Wraps a single int naming a host board type, with constants running from 1 to 12 for the listed
 * port and interface layouts. It reads and writes that int directly, without a length prefix, and
 * accepts any value.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostBoardType 
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HostBoardType()
    {
    }

    public HostBoardType(HostBoardType other)
    {
        value = other.value;
    }

    public HostBoardType(int value)
    {
        this.value = value;
    }

    /**
     * An instance from the no-argument constructor holds 0, which matches none of the constants.
     * HB_TYPE_UNKNOWN is 1, so code that wants the unknown type must set it explicitly.
     */
    private int value;
    public int getValue()
    {
        return this.value;
    }
    public void setValue(int value)
    {
        this.value = value;
    }
    
    public static final int HB_TYPE_UNKNOWN = 1;
    public static final int HB_TYPE_4PORT_FC = 2;
    public static final int HB_TYPE_20PORT_SWITCHED_FC = 3;
    public static final int HB_TYPE_1PORT_SAS = 4;
    public static final int HB_TYPE_2PORT_FC = 5;
    public static final int HB_TYPE_2PORT_ISCSI = 6;
    public static final int HB_TYPE_2PORT_SAS = 7;
    public static final int HB_TYPE_2PORT_IB = 8;
    public static final int HB_TYPE_8PORT_FC = 9;
    public static final int HB_TYPE_4PORT_ISCSI = 10;
    public static final int HB_TYPE_4PORT_SAS = 11;
    public static final int HB_TYPE_4PORT_SAS_GLACIER = 12;

    public void xdrEncode(XDROutputStream out)
    throws RPCError
    {
        out.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream in)
    throws RPCError
    {
        this.value = in.getInt();
    }

}
