package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	Represents the ThermalSensorValue XDR structure.
 */
public class ThermalSensorValue implements XDRType, SYMbolAPIConstants
{

	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * THERMAL_SENSOR_DATA_UNKNOWN Value for ThermalSensorValue
     */
	public static final int THERMAL_SENSOR_DATA_UNKNOWN = 0;

    /**
     * THERMAL_SENSOR_DATA_NOMINAL Value for ThermalSensorValue
     */
	public static final int THERMAL_SENSOR_DATA_NOMINAL = 128;

    /**
     * THERMAL_SENSOR_DATA_ACCESS_ERROR Value for ThermalSensorValue
     */
	public static final int THERMAL_SENSOR_DATA_ACCESS_ERROR = 254;

    /**
     * THERMAL_SENSOR_DATA_UNREADABLE Value for ThermalSensorValue
     */
	public static final int THERMAL_SENSOR_DATA_UNREADABLE = 255;
    
	public ThermalSensorValue()
	{
                           
	}

	/**
	 * Copy constructor for a ThermalSensorValue.
	 *
	 * @param otherThermalSensorValue ThermalSensorValue to copy.
	 */
	public ThermalSensorValue(ThermalSensorValue otherThermalSensorValue)
	{
    
	    value = otherThermalSensorValue.value;					

	}

    /**
     * Constructor for a ThermalSensorValue with value.
     *
     * @param aInt
     */
	public ThermalSensorValue(int aInt)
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
     * Encodes the ThermalSensorValue into an RPC stream.
     *
     * @param out The XDROutputStream to write onto.
     */
	public void xdrEncode(XDROutputStream out)
		throws RPCError
    {
	    
	    out.putInt(value);	
	
	
    }


    /**
     * Decodes the ThermalSensorValue from an RPC stream.
     *
     * @param in The XDRInputStream to read from.
     */
	public void xdrDecode(XDRInputStream in)
		throws RPCError
    {
	    
	    this.value = in.getInt();	
	    
    }
}
