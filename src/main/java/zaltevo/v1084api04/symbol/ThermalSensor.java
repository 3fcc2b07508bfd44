package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	Represents the ThermalSensor XDR structure.
 */
public class ThermalSensor implements XDRType, SYMbolAPIConstants
{

	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = 1L;
	
	public ThermalSensor()
	{
                           
	}

	/**
	 * Copy constructor for a ThermalSensor.
	 *
	 * @param otherThermalSensor ThermalSensor to copy.
	 */
	public ThermalSensor(ThermalSensor otherThermalSensor)
	{
    
	    thermalSensorRef = otherThermalSensor.thermalSensorRef;					
 		status = otherThermalSensor.status;					
 		physicalLocation = otherThermalSensor.physicalLocation;					
		reserved1 = otherThermalSensor.reserved1;					
		reserved2 = otherThermalSensor.reserved2;					
 		rtrAttributes = otherThermalSensor.rtrAttributes;					
 		repairPolicy = otherThermalSensor.repairPolicy;					

	}

	private ComponentRef thermalSensorRef = new ComponentRef();

    /**
     * Gets the thermalSensorRef member variable.
     *
     * @return Value for ThermalSensor.thermalSensorRef.
     */
    public ComponentRef getThermalSensorRef()
    {
          return thermalSensorRef;	
    }

    /**
     * Sets the thermalSensorRef member variable.
     *
     * @param newThermalSensorRef New value for ThermalSensor.thermalSensorRef.
     */
    public void setThermalSensorRef(ComponentRef newThermalSensorRef)
    {

          thermalSensorRef = newThermalSensorRef;	
    }



	private ThermalSensorStatus status = new ThermalSensorStatus();

    /**
     * Gets the status member variable.
     *
     * @return Value for ThermalSensor.status.
     */
    public ThermalSensorStatus getStatus()
    {
          return status;	
    }

    /**
     * Sets the status member variable.
     *
     * @param newStatus New value for ThermalSensor.status.
     */
    public void setStatus(ThermalSensorStatus newStatus)
    {

          status = newStatus;	
    }



	private Location physicalLocation = new Location();

    /**
     * Gets the physicalLocation member variable.
     *
     * @return Value for ThermalSensor.physicalLocation.
     */
    public Location getPhysicalLocation()
    {
          return physicalLocation;	
    }

    /**
     * Sets the physicalLocation member variable.
     *
     * @param newPhysicalLocation New value for ThermalSensor.physicalLocation.
     */
    public void setPhysicalLocation(Location newPhysicalLocation)
    {

          physicalLocation = newPhysicalLocation;	
    }



	private byte[] reserved1;
    /**
     * Gets the reserved1 member variable.
     *
     * @return Value for ThermalSensor.reserved1.
     */
    public byte[] getReserved1()
    {
          return reserved1;	
    }

    /**
     * Sets the reserved1 member variable.
     *
     * @param newReserved1 New value for ThermalSensor.reserved1.
     */
    public void setReserved1(byte[] newReserved1)
    {

          reserved1 = newReserved1;	
    }



	private byte[] reserved2;
    /**
     * Gets the reserved2 member variable.
     *
     * @return Value for ThermalSensor.reserved2.
     */
    public byte[] getReserved2()
    {
          return reserved2;	
    }

    /**
     * Sets the reserved2 member variable.
     *
     * @param newReserved2 New value for ThermalSensor.reserved2.
     */
    public void setReserved2(byte[] newReserved2)
    {

          reserved2 = newReserved2;	
    }



	private RTRAttributes rtrAttributes = new RTRAttributes();

    /**
     * Gets the rtrAttributes member variable.
     *
     * @return Value for ThermalSensor.rtrAttributes.
     */
    public RTRAttributes getRtrAttributes()
    {
          return rtrAttributes;	
    }

    /**
     * Sets the rtrAttributes member variable.
     *
     * @param newRtrAttributes New value for ThermalSensor.rtrAttributes.
     */
    public void setRtrAttributes(RTRAttributes newRtrAttributes)
    {

          rtrAttributes = newRtrAttributes;	
    }



	private RepairPolicy repairPolicy = new RepairPolicy();

    /**
     * Gets the repairPolicy member variable.
     *
     * @return Value for ThermalSensor.repairPolicy.
     */
    public RepairPolicy getRepairPolicy()
    {
          return repairPolicy;	
    }

    /**
     * Sets the repairPolicy member variable.
     *
     * @param newRepairPolicy New value for ThermalSensor.repairPolicy.
     */
    public void setRepairPolicy(RepairPolicy newRepairPolicy)
    {

          repairPolicy = newRepairPolicy;	
    }


    /**
     * Encodes the ThermalSensor into an RPC stream.
     *
     * @param out The XDROutputStream to write onto.
     */
	public void xdrEncode(XDROutputStream out)
		throws RPCError
    {
	    int prepareLength = out.prepareLength();
	    thermalSensorRef.xdrEncode(out);

	    status.xdrEncode(out);

	    physicalLocation.xdrEncode(out);

	    out.putFixedOpaque(reserved1, 8);

	    out.putVariableOpaque(reserved2);

	    rtrAttributes.xdrEncode(out);

	    repairPolicy.xdrEncode(out);

	    out.setLength(prepareLength);
    }


    /**
     * Decodes the ThermalSensor from an RPC stream.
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
		    status.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    physicalLocation.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    reserved1 = in.getFixedOpaque(8);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    reserved2 = in.getVariableOpaque();

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    rtrAttributes.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    repairPolicy.xdrDecode(in);

	    
	    }

	    in.skip(expectedLength - in.getPosition());
    }
}
