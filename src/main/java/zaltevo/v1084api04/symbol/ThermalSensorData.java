package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	Represents the ThermalSensorData XDR structure.
 */
public class ThermalSensorData implements XDRType, SYMbolAPIConstants
{

	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = 1L;
	
	public ThermalSensorData()
	{
                           
	}

	/**
	 * Copy constructor for a ThermalSensorData.
	 *
	 * @param otherThermalSensorData ThermalSensorData to copy.
	 */
	public ThermalSensorData(ThermalSensorData otherThermalSensorData)
	{
    
	    thermalSensorRef = otherThermalSensorData.thermalSensorRef;					
 		currentTemp = otherThermalSensorData.currentTemp;					

	}

	private ComponentRef thermalSensorRef = new ComponentRef();

    /**
     * Gets the thermalSensorRef member variable.
     *
     * @return Value for ThermalSensorData.thermalSensorRef.
     */
    public ComponentRef getThermalSensorRef()
    {
          return thermalSensorRef;	
    }

    /**
     * Sets the thermalSensorRef member variable.
     *
     * @param newThermalSensorRef New value for ThermalSensorData.thermalSensorRef.
     */
    public void setThermalSensorRef(ComponentRef newThermalSensorRef)
    {

          thermalSensorRef = newThermalSensorRef;	
    }



	private int currentTemp;

    /**
     * Gets the currentTemp member variable.
     *
     * @return Value for ThermalSensorData.currentTemp.
     */
    public int getCurrentTemp()
    {
          return currentTemp;	
    }

    /**
     * Sets the currentTemp member variable.
     *
     * @param newCurrentTemp New value for ThermalSensorData.currentTemp.
     */
    public void setCurrentTemp(int newCurrentTemp)
    {

          currentTemp = newCurrentTemp;	
    }


    /**
     * Encodes the ThermalSensorData into an RPC stream.
     *
     * @param out The XDROutputStream to write onto.
     */
	public void xdrEncode(XDROutputStream out)
		throws RPCError
    {
	    int prepareLength = out.prepareLength();
	    thermalSensorRef.xdrEncode(out);

	    out.putInt(currentTemp);


	    out.setLength(prepareLength);
    }


    /**
     * Decodes the ThermalSensorData from an RPC stream.
     *
     * @param in The XDRInputStream to read from.
     */
	public void xdrDecode(XDRInputStream in)
		throws RPCError
    {
	    int expectedLength = in.getInt() + in.getPosition();

		if (in.getPosition() < expectedLength) 
		{
		    thermalSensorRef.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
	    	currentTemp = in.getInt();

	    }

	    in.skip(expectedLength - in.getPosition());
    }
}
