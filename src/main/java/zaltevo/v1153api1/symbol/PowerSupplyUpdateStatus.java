/*
 * Wraps one int power supply update status code and writes or reads it as a single bare XDR int
 * with no length prefix, so it cannot carry extra fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class 
PowerSupplyUpdateStatus
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Codes run from 0 to 5. Because the int field starts at 0, an object from the no-argument
     * constructor reads as POWER_SUPPLY_UPDATE_COMPLETE until a value is set or decoded.
     */
    public static final int POWER_SUPPLY_UPDATE_COMPLETE = 0;
    public static final int POWER_SUPPLY_UPDATE_BY_PASSED = 1;
    public static final int POWER_SUPPLY_UPDATE_PENDING = 2;
    public static final int POWER_SUPPLY_UPDATE_IN_PROGRESS = 3;
    public static final int POWER_SUPPLY_UPDATE_FAILED = 4;
    public static final int POWER_SUPPLY_UPDATE_ABORTED = 5;
    public PowerSupplyUpdateStatus () {}
    public
    PowerSupplyUpdateStatus(PowerSupplyUpdateStatus original)
    {
        value = original.value;
    }
    private int value;
    public int getValue() { return value; }
    public PowerSupplyUpdateStatus setValue(int _x) { value = _x; return this; }
    /**
     * Neither this constructor nor setValue checks the value against the codes above.
     */
    public PowerSupplyUpdateStatus (int _value)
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

// End of PowerSupplyUpdateStatus.java
