package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 *  Value of thermal sensor
 */
@SuppressWarnings("unused")
public class ThermalSensorValue implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // The thermal sensor value is unknown
    public static final int THERMAL_SENSOR_DATA_UNKNOWN = 0x0;

    // Measure of thermal sensor absolute temperature per the negotiated
    // reference temperature and scale
    public static final int THERMAL_SENSOR_DATA_NOMINAL = 0x80;

    // Controller experienced a communication problem in acquisition of
    // thermal sensor value
    public static final int THERMAL_SENSOR_DATA_ACCESS_ERROR = 0xFE;

    // Thermal sensor value is not readable
    public static final int THERMAL_SENSOR_DATA_UNREADABLE = 0xFF;

    private int value;

    public ThermalSensorValue()
    {
    }

    public ThermalSensorValue(final ThermalSensorValue original)
    {
        this.value = original.value;
    }

    public ThermalSensorValue(final int initialValue)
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
