/*
 * Wraps one int power supply status code and writes or reads it as a single bare XDR int with no
 * length prefix, so unlike the framed records it cannot carry extra fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class 
PowerSupplyStatus
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Codes run from 1 to 5. An object from the no-argument constructor holds 0, which matches
     * none of them, and setValue accepts any int without checking.
     */
    public static final int POWER_SUPPLY_STAT_OPTIMAL = 1;
    public static final int POWER_SUPPLY_STAT_FAILED = 2;
    public static final int POWER_SUPPLY_STAT_REMOVED = 3;
    public static final int POWER_SUPPLY_STAT_UNKNOWN = 4;
    public static final int POWER_SUPPLY_STAT_NOINPUT = 5;
    public PowerSupplyStatus () {}
    public
    PowerSupplyStatus(PowerSupplyStatus original)
    {
        value = original.value;
    }
    private int value;
    public int getValue() { return value; }
    public PowerSupplyStatus setValue(int _x) { value = _x; return this; }
    public PowerSupplyStatus (int _value)
    {
        value = _value;
    }
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}

// End of PowerSupplyStatus.java
