package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 *  Status of thermal sensor
 */
@SuppressWarnings("unused")
public class ThermalSensorStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // The temperature is within acceptable range
    public static final int THERMAL_SENSOR_STAT_OPTIMAL = 1;

    // The temperature is above the module's nominal temperature
    public static final int THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED = 2;

    // The temperature is above the module's maximum temperature
    public static final int THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED = 3;

    // The sensor has been removed
    public static final int THERMAL_SENSOR_STAT_REMOVED = 4;

    // State of the sensor is unknown
    public static final int THERMAL_SENSOR_STAT_UNKNOWN = 5;

    private int value;

    public ThermalSensorStatus()
    {
    }

    public ThermalSensorStatus(final ThermalSensorStatus original)
    {
        this.value = original.value;
    }

    public ThermalSensorStatus(final int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue()
    {
        return this.value;
    }

    public void setValue(final int _x)
    {
        this.value = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        this.value = xdrs.getInt();
    }
}
