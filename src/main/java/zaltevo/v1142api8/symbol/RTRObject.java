/*
 * Holds one component reference chosen by an RTRType tag and writes or reads it as a
 * length-prefixed XDR record, so it acts as a discriminated union. xdrEncode writes the tag and
 * then only the reference field that the tag names. xdrDecode reads the tag, fills that same
 * field, and leaves the other eleven reference fields as they were. Callers must set rtrType and
 * the matching reference together, because the other fields are held in memory but never reach the
 * stream.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RTRObject implements XDRType, SYMbolAPIConstants
	{

	/**
	 * Copies field references, not the objects they point to, so the new instance shares its
	 * RTRType and every reference object with the original; calling setValue on getRtrType() of
	 * either one changes both.
	 */
	public RTRObject( RTRObject original )
		{
		this.rtrType = original.rtrType;
		this.alarmRef = original.alarmRef;
		this.batteryRef = original.batteryRef;
		this.controllerRef = original.controllerRef;
		this.driveRef = original.driveRef;
		this.esmRef = original.esmRef;
		this.fanRef = original.fanRef;
		this.interconnectRef = original.interconnectRef;
		this.minihubRef = original.minihubRef;
		this.powerSupplyRef = original.powerSupplyRef;
		this.supportCruRef = original.supportCruRef;
		this.thermalSensorRef = original.thermalSensorRef;
		this.drawerRef = original.drawerRef;
		}

	/**
	 * Starts as a fresh RTRType whose value is 0, RTR_TYPE_UNKNOWN, which has no case below, so a
	 * new instance encodes only the tag until a type is set.
	 */
	private RTRType rtrType = new RTRType();

	public RTRType getRtrType()
		{
		return this.rtrType;
		}

	public void setRtrType( RTRType rtrType )
		{
		this.rtrType = rtrType;
		}

	private ComponentRef alarmRef = new ComponentRef();

	public ComponentRef getAlarmRef()
		{
		return this.alarmRef;
		}

	public void setAlarmRef( ComponentRef alarmRef )
		{
		this.alarmRef = alarmRef;
		}

	private ComponentRef batteryRef = new ComponentRef();

	public ComponentRef getBatteryRef()
		{
		return this.batteryRef;
		}

	public void setBatteryRef( ComponentRef batteryRef )
		{
		this.batteryRef = batteryRef;
		}

	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef()
		{
		return this.controllerRef;
		}

	public void setControllerRef( ControllerRef controllerRef )
		{
		this.controllerRef = controllerRef;
		}

	private DriveRef driveRef = new DriveRef();

	public DriveRef getDriveRef()
		{
		return this.driveRef;
		}

	public void setDriveRef( DriveRef driveRef )
		{
		this.driveRef = driveRef;
		}

	private ComponentRef esmRef = new ComponentRef();

	public ComponentRef getEsmRef()
		{
		return this.esmRef;
		}

	public void setEsmRef( ComponentRef esmRef )
		{
		this.esmRef = esmRef;
		}

	private ComponentRef fanRef = new ComponentRef();

	public ComponentRef getFanRef()
		{
		return this.fanRef;
		}

	public void setFanRef( ComponentRef fanRef )
		{
		this.fanRef = fanRef;
		}

	private ComponentRef interconnectRef = new ComponentRef();

	public ComponentRef getInterconnectRef()
		{
		return this.interconnectRef;
		}

	public void setInterconnectRef( ComponentRef interconnectRef )
		{
		this.interconnectRef = interconnectRef;
		}

	private ComponentRef minihubRef = new ComponentRef();

	public ComponentRef getMinihubRef()
		{
		return this.minihubRef;
		}

	public void setMinihubRef( ComponentRef minihubRef )
		{
		this.minihubRef = minihubRef;
		}

	private ComponentRef powerSupplyRef = new ComponentRef();

	public ComponentRef getPowerSupplyRef()
		{
		return this.powerSupplyRef;
		}

	public void setPowerSupplyRef( ComponentRef powerSupplyRef )
		{
		this.powerSupplyRef = powerSupplyRef;
		}

	private ComponentRef supportCruRef = new ComponentRef();

	public ComponentRef getSupportCruRef()
		{
		return this.supportCruRef;
		}

	public void setSupportCruRef( ComponentRef supportCruRef )
		{
		this.supportCruRef = supportCruRef;
		}

	private ComponentRef thermalSensorRef = new ComponentRef();

	public ComponentRef getThermalSensorRef()
		{
		return this.thermalSensorRef;
		}

	public void setThermalSensorRef( ComponentRef thermalSensorRef )
		{
		this.thermalSensorRef = thermalSensorRef;
		}

	private ComponentRef drawerRef = new ComponentRef();

	public ComponentRef getDrawerRef()
		{
		return this.drawerRef;
		}

	public void setDrawerRef( ComponentRef drawerRef )
		{
		this.drawerRef = drawerRef;
		}

	private static final long serialVersionUID = 1L;

	public RTRObject()
		{
		}

	/**
	 * Writes the tag followed by at most one reference, inside the length framing opened by
	 * prepareLength and closed by setLength.
	 */
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
		{
		int _base = xdrs.prepareLength();

		rtrType.xdrEncode( xdrs );

		// For example, a tag of 7 (RTR_TYPE_FAN) writes the int 7 and then fanRef; a tag with no
		// matching case, such as 0 or 13, writes only the int.
		switch( rtrType.getValue() )
			{
			case RTRType.RTR_TYPE_INTERCONNECT:
				interconnectRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_SUPPORT_CRU:
				supportCruRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_CONTROLLER:
				controllerRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_BATTERY:
				batteryRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_DRIVE:
				driveRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_ESM:
				esmRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_FAN:
				fanRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_POWER_SUPPLY:
				powerSupplyRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_MINIHUB:
				minihubRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_ALARM:
				alarmRef.xdrEncode( xdrs );
				break;

			case RTRType.RTR_TYPE_THERMAL_SENSOR:
				thermalSensorRef.xdrEncode( xdrs );
				break;
			case RTRType.RTR_TYPE_DRAWER:
					drawerRef.xdrEncode( xdrs );
					break;
			}

		// Must run after every field is written so the length covers the whole body; it is passed
		// the value saved from prepareLength at the start, and it pairs with the leading length
		// int that xdrDecode reads.
		xdrs.setLength( _base );
		}

	/**
	 * Turns the leading length int into _last, the stream position just past this record, then
	 * reads the tag and the one matching reference. Unlike the struct records shown here, the tag
	 * and branch are read without first checking against _last.
	 */
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();

		rtrType.xdrDecode( xdrs );

		// A tag with no matching case reads nothing more, and every reference field keeps its
		// earlier value, so decoding into a reused instance can leave references from a previous
		// record.
		switch( rtrType.getValue() )
			{
			case RTRType.RTR_TYPE_INTERCONNECT:
				interconnectRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_SUPPORT_CRU:
				supportCruRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_CONTROLLER:
				controllerRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_BATTERY:
				batteryRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_DRIVE:
				driveRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_ESM:
				esmRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_FAN:
				fanRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_POWER_SUPPLY:
				powerSupplyRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_MINIHUB:
				minihubRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_ALARM:
				alarmRef.xdrDecode( xdrs );
				break;

			case RTRType.RTR_TYPE_THERMAL_SENSOR:
				thermalSensorRef.xdrDecode( xdrs );
				break;
			case RTRType.RTR_TYPE_DRAWER:
				drawerRef.xdrDecode( xdrs );
				break;
			}

		// Skips any bytes left between the current position and _last, so payload this code does
		// not read is passed over and the next value starts in the right place.
		xdrs.skip( _last - xdrs.getPosition() );
		}

	}
