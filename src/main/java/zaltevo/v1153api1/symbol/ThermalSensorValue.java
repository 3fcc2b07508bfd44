/*
 * Holds one int thermal sensor reading and moves it over XDR as a single bare int; the setter
 * returns this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThermalSensorValue implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;
    public ThermalSensorValue() {}

    public ThermalSensorValue(ThermalSensorValue original)
    {
        this.value = original.value;
    }

    public ThermalSensorValue(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public ThermalSensorValue setValue(final int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    /**
     * Overwrites value with the next int from the stream, with no range check against the
     * constants below.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }

    /**
     * Named special values; any other int passes through encode and decode unchanged.
     */
    public static final int THERMAL_SENSOR_DATA_UNKNOWN = 0;
    public static final int THERMAL_SENSOR_DATA_NOMINAL = 128;
    public static final int THERMAL_SENSOR_DATA_ACCESS_ERROR = 254;
    public static final int THERMAL_SENSOR_DATA_UNREADABLE = 255;

    private int value;
}
