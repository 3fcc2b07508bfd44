/*
 * Wraps a battery status code as a single int, together with named constants for the known codes;
 * it encodes as one bare XDR int with no length prefix, unlike the length-prefixed records that
 * contain it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents battery status.
 */
public class BatteryStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public static final int BATTERY_STAT_OPTIMAL = 1;
    
    public static final int BATTERY_STAT_CHARGING = 2;
    
    public static final int BATTERY_STAT_FULL_CHARGING = 2;
    
    public static final int BATTERY_STAT_NEAR_EXPIRATION = 3;
    
    public static final int BATTERY_STAT_FAILED = 4;
    
    public static final int BATTERY_STAT_REMOVED = 5;
    
    public static final int BATTERY_STAT_UNKNOWN = 6;
    
    public static final int BATTERY_STAT_NOT_IN_CONFIG = 7;
    
    public static final int BATTERY_STAT_CONFIG_MISMATCH = 8;
    
    public static final int BATTERY_STAT_LEARNING = 9;
    
    public static final int BATTERY_STAT_OVERTEMP = 10;
    
    public static final int BATTERY_STAT_EXPIRED = 11;
    
    public static final int BATTERY_STAT_MAINTENANCE_CHARGING = 13;
    
    public static final int BATTERY_STAT_REPLACEMENT_REQUIRED = 14;
    
    public BatteryStatus ()
    {
    }

    public BatteryStatus (final BatteryStatus that)
    {
        this.value = that.value;
    }

    /**
     * Stores init as given; it is not checked against the constants, so any int, including an
     * unlisted one, is kept and encoded.
     */
    public BatteryStatus (final int init)
    {
        this.value = init;
    }


    /**
     * Defaults to 0, which none of the named constants use.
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
        // Reads one XDR int and nothing more, so no length prefix or skip is involved.
        value = xdrs.getInt();
    }


}
