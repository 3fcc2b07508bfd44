/*
 * Holds one int thermal sensor status code and moves it over XDR as a single bare int, with no
 * length prefix and no check that the value is one of the named codes below.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThermalSensorStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;
    public ThermalSensorStatus() {}

    /**
     * Copies the int, so the new object is fully independent of the original.
     */
    public ThermalSensorStatus(ThermalSensorStatus original)
    {
        this.value = original.value;
    }

    public ThermalSensorStatus(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public ThermalSensorStatus setValue(final int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }

    /**
     * Named codes for value; decode accepts any int, not just these.
     */
    public static final int THERMAL_SENSOR_STAT_OPTIMAL = 0x01;
    public static final int THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED = 0x02;
    public static final int THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED = 0x03;
    public static final int THERMAL_SENSOR_STAT_REMOVED = 0x04;
    public static final int THERMAL_SENSOR_STAT_UNKNOWN = 0x05;

    private int value;
}
