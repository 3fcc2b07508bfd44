package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The RTR object description.
 * <br>Union discriminator: RTRType
 */
public class RTRObject implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Creates a new empty instance.
	 */
	public RTRObject()
	{
	}
	
	/**
	 * Creates a new instance which is a copy of another instance.
	 */
	public RTRObject(RTRObject src)
	{
  		rtrType = src.rtrType;
  		alarmRef = src.alarmRef;
  		batteryRef = src.batteryRef;
  		controllerRef = src.controllerRef;
  		driveRef = src.driveRef;
  		esmRef = src.esmRef;
  		fanRef = src.fanRef;
  		interconnectRef = src.interconnectRef;
  		minihubRef = src.minihubRef;
  		powerSupplyRef = src.powerSupplyRef;
  		supportCruRef = src.supportCruRef;
  		thermalSensorRef = src.thermalSensorRef;
  		drawerRef = src.drawerRef;
	}
	
	// RTRType rtrType
	private RTRType rtrType = new RTRType();
	/**
	 * Return the value of rtrType
	 */
	public RTRType getRtrType()
	{
		return rtrType;
	}
	/**
	 * Set the value of RtrType
	 */
	public void setRtrType(RTRType rtrType)
	{
		this.rtrType = rtrType;
	}
	
	// ComponentRef alarmRef
	private ComponentRef alarmRef = new ComponentRef();
	/**
	 * Return the value of alarmRef
	 */
	public ComponentRef getAlarmRef()
	{
		return alarmRef;
	}
	/**
	 * Set the value of AlarmRef
	 */
	public void setAlarmRef(ComponentRef alarmRef)
	{
		this.alarmRef = alarmRef;
	}
	
	// ComponentRef batteryRef
	private ComponentRef batteryRef = new ComponentRef();
	/**
	 * Return the value of batteryRef
	 */
	public ComponentRef getBatteryRef()
	{
		return batteryRef;
	}
	/**
	 * Set the value of BatteryRef
	 */
	public void setBatteryRef(ComponentRef batteryRef)
	{
		this.batteryRef = batteryRef;
	}
	
	// ControllerRef controllerRef
	private ControllerRef controllerRef = new ControllerRef();
	/**
	 * Return the value of controllerRef
	 */
	public ControllerRef getControllerRef()
	{
		return controllerRef;
	}
	/**
	 * Set the value of ControllerRef
	 */
	public void setControllerRef(ControllerRef controllerRef)
	{
		this.controllerRef = controllerRef;
	}
	
	// DriveRef driveRef
	private DriveRef driveRef = new DriveRef();
	/**
	 * Return the value of driveRef
	 */
	public DriveRef getDriveRef()
	{
		return driveRef;
	}
	/**
	 * Set the value of DriveRef
	 */
	public void setDriveRef(DriveRef driveRef)
	{
		this.driveRef = driveRef;
	}
	
	// ComponentRef esmRef
	private ComponentRef esmRef = new ComponentRef();
	/**
	 * Return the value of esmRef
	 */
	public ComponentRef getEsmRef()
	{
		return esmRef;
	}
	/**
	 * Set the value of EsmRef
	 */
	public void setEsmRef(ComponentRef esmRef)
	{
		this.esmRef = esmRef;
	}
	
	// ComponentRef fanRef
	private ComponentRef fanRef = new ComponentRef();
	/**
	 * Return the value of fanRef
	 */
	public ComponentRef getFanRef()
	{
		return fanRef;
	}
	/**
	 * Set the value of FanRef
	 */
	public void setFanRef(ComponentRef fanRef)
	{
		this.fanRef = fanRef;
	}
	
	// ComponentRef interconnectRef
	private ComponentRef interconnectRef = new ComponentRef();
	/**
	 * Return the value of interconnectRef
	 */
	public ComponentRef getInterconnectRef()
	{
		return interconnectRef;
	}
	/**
	 * Set the value of InterconnectRef
	 */
	public void setInterconnectRef(ComponentRef interconnectRef)
	{
		this.interconnectRef = interconnectRef;
	}
	
	// ComponentRef minihubRef
	private ComponentRef minihubRef = new ComponentRef();
	/**
	 * Return the value of minihubRef
	 */
	public ComponentRef getMinihubRef()
	{
		return minihubRef;
	}
	/**
	 * Set the value of MinihubRef
	 */
	public void setMinihubRef(ComponentRef minihubRef)
	{
		this.minihubRef = minihubRef;
	}
	
	// ComponentRef powerSupplyRef
	private ComponentRef powerSupplyRef = new ComponentRef();
	/**
	 * Return the value of powerSupplyRef
	 */
	public ComponentRef getPowerSupplyRef()
	{
		return powerSupplyRef;
	}
	/**
	 * Set the value of PowerSupplyRef
	 */
	public void setPowerSupplyRef(ComponentRef powerSupplyRef)
	{
		this.powerSupplyRef = powerSupplyRef;
	}
	
	// ComponentRef supportCruRef
	private ComponentRef supportCruRef = new ComponentRef();
	/**
	 * Return the value of supportCruRef
	 */
	public ComponentRef getSupportCruRef()
	{
		return supportCruRef;
	}
	/**
	 * Set the value of SupportCruRef
	 */
	public void setSupportCruRef(ComponentRef supportCruRef)
	{
		this.supportCruRef = supportCruRef;
	}
	
	// ComponentRef thermalSensorRef
	private ComponentRef thermalSensorRef = new ComponentRef();
	/**
	 * Return the value of thermalSensorRef
	 */
	public ComponentRef getThermalSensorRef()
	{
		return thermalSensorRef;
	}
	/**
	 * Set the value of ThermalSensorRef
	 */
	public void setThermalSensorRef(ComponentRef thermalSensorRef)
	{
		this.thermalSensorRef = thermalSensorRef;
	}
	
	// ComponentRef drawerRef
	private ComponentRef drawerRef = new ComponentRef();
	/**
	 * Return the value of drawerRef
	 */
	public ComponentRef getDrawerRef()
	{
		return drawerRef;
	}
	/**
	 * Set the value of DrawerRef
	 */
	public void setDrawerRef(ComponentRef drawerRef)
	{
		this.drawerRef = drawerRef;
	}
	
	// XDRType interface methods
	/**
	 * Encodes this union to XDR stream.
	 * @throws zaltevo.v1084api04.jrpc.RPCError an unrecoverable error has occurred
	*/
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int lengthMark = xdrs.prepareLength();
  		rtrType.xdrEncode(xdrs);
  		switch((int)rtrType.getValue()) {
  			case (int)RTRType.RTR_TYPE_INTERCONNECT:
  				interconnectRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_SUPPORT_CRU:
  				supportCruRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_CONTROLLER:
  				controllerRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_BATTERY:
  				batteryRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_DRIVE:
  				driveRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_ESM:
  				esmRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_FAN:
  				fanRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_POWER_SUPPLY:
  				powerSupplyRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_MINIHUB:
  				minihubRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_ALARM:
  				alarmRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_THERMAL_SENSOR:
  				thermalSensorRef.xdrEncode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_DRAWER:
  				drawerRef.xdrEncode(xdrs);
  				break;
		}
		xdrs.setLength(lengthMark);
	}
	
	/**
	 * Decodes this union from XDR stream.
	 * @throws zaltevo.v1084api04.jrpc.RPCError an unrecoverable error has occurred
	*/
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int end = xdrs.getInt();
		end += xdrs.getPosition();
  		rtrType.xdrDecode(xdrs);
  		switch((int)rtrType.getValue()) {
  			case (int)RTRType.RTR_TYPE_INTERCONNECT:
  				interconnectRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_SUPPORT_CRU:
  				supportCruRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_CONTROLLER:
  				controllerRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_BATTERY:
  				batteryRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_DRIVE:
  				driveRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_ESM:
  				esmRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_FAN:
  				fanRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_POWER_SUPPLY:
  				powerSupplyRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_MINIHUB:
  				minihubRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_ALARM:
  				alarmRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_THERMAL_SENSOR:
  				thermalSensorRef.xdrDecode(xdrs);
  				break;
  			case (int)RTRType.RTR_TYPE_DRAWER:
  				drawerRef.xdrDecode(xdrs);
  				break;
		}
		xdrs.skip(end - xdrs.getPosition());
	}
	
}
