package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	Represents the ThermalSensorStatus XDR structure.
 */
public class ThermalSensorStatus implements XDRType, SYMbolAPIConstants
{

	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * THERMAL_SENSOR_STAT_OPTIMAL Value for ThermalSensorStatus
     */
	public static final int THERMAL_SENSOR_STAT_OPTIMAL = 1;

    /**
     * THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED Value for ThermalSensorStatus
     */
	public static final int THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED = 2;

    /**
     * THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED Value for ThermalSensorStatus
     */
	public static final int THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED = 3;

    /**
     * THERMAL_SENSOR_STAT_REMOVED Value for ThermalSensorStatus
     */
	public static final int THERMAL_SENSOR_STAT_REMOVED = 4;

    /**
     * THERMAL_SENSOR_STAT_UNKNOWN Value for ThermalSensorStatus
     */
	public static final int THERMAL_SENSOR_STAT_UNKNOWN = 5;
    
	public ThermalSensorStatus()
	{
                           
	}

	/**
	 * Copy constructor for a ThermalSensorStatus.
	 *
	 * @param otherThermalSensorStatus ThermalSensorStatus to copy.
	 */
	public ThermalSensorStatus(ThermalSensorStatus otherThermalSensorStatus)
	{
    
	    value = otherThermalSensorStatus.value;					

	}

    /**
     * Constructor for a ThermalSensorStatus with value.
     *
     * @param aInt
     */
	public ThermalSensorStatus(int aInt)
	{
		this.value = aInt;
	}
	
	private int value;

    /**
     * Gets the int value.
     *
     * @return int value
     */
	public int getValue()
	{
		return this.value;	
	}

    /**
     * Sets the int value.
     *
     * @param aInt
     */
	public void setValue(int aInt)
	{
		this.value = aInt;	
	}

    /**
     * Encodes the ThermalSensorStatus into an RPC stream.
     *
     * @param out The XDROutputStream to write onto.
     */
	public void xdrEncode(XDROutputStream out)
		throws RPCError
    {
	    
	    out.putInt(value);	
	
	
    }


    /**
     * Decodes the ThermalSensorStatus from an RPC stream.
     *
     * @param in The XDRInputStream to read from.
     */
	public void xdrDecode(XDRInputStream in)
		throws RPCError
    {
	    
	    this.value = in.getInt();	
	    
    }
}
