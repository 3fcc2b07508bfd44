/*
 * Wraps a battery type code as one int, encoded as a bare XDR int, with named constants for the
 * known codes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents battery type.
 */
public class BatteryType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The names come in pairs sharing the values 1, 2 and 3, so getValue alone cannot tell which
     * name of a pair was set; BatteryTypeData branches on the number, not the name.
     */
    public static final int BATTERY_TYPE_CONTROLLER_TRAY = 1;
    
    public static final int BATTERY_TYPE_SINGLE_SHARED_CRU = 1;
    
    public static final int BATTERY_TYPE_CONTROLLER = 2;
    
    public static final int BATTERY_TYPE_DUAL_INDIVIDUAL_FRUS = 2;
    
    public static final int BATTERY_TYPE_DUAL_SHARED_CRUS = 3;
    
    public static final int BATTERY_TYPE_PACK_ICC = 3;
    
    public static final int BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS = 4;
    
    public BatteryType ()
    {
    }

    public BatteryType (final BatteryType that)
    {
        this.value = that.value;
    }

    public BatteryType (final int init)
    {
        this.value = init;
    }


    /**
     * Defaults to 0, which no constant uses.
     */
    private int  value;

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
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
        value = xdrs.getInt();
    }


}
