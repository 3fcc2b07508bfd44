package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * One of the counter groups defined by the associated counter group type.
 * This is a discriminated union.
 */
public class CounterGroup implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	/** Constructors */
	public CounterGroup()
	{
	}
	public CounterGroup(CounterGroup rhs)
	{
		this.groupType = rhs.groupType;
		this.drvCounterGroup = rhs.drvCounterGroup;
		this.implCounterGroup = rhs.implCounterGroup;
		this.ioCounterGroup = rhs.ioCounterGroup;
		this.volCounterGroup = rhs.volCounterGroup;
		this.controllerCounterGroup = rhs.controllerCounterGroup;
		this.interfaceCounterGroup = rhs.interfaceCounterGroup;
	}

/**
 *  Identifies the counter group stored in the bundle.
 */
 
	private CounterGroupType groupType = new CounterGroupType();
	/** Accessor functions for field 'groupType' */
	public CounterGroupType getGroupType()
	{
		return groupType;
	}
	public void setGroupType(CounterGroupType _x)
	{
		this.groupType = _x;
	}


/**
 *  Drive counter group. (Drive)
 */
 
	private DriveCounterGroup drvCounterGroup = new DriveCounterGroup();
	/** Accessor functions for field 'drvCounterGroup' */
	public DriveCounterGroup getDrvCounterGroup()
	{
		return drvCounterGroup;
	}
	public void setDrvCounterGroup(DriveCounterGroup _x)
	{
		this.drvCounterGroup = _x;
	}


/**
 *  Implementation counter group. (Drive)
 */
 
	private ImplementationCounterGroup implCounterGroup = new ImplementationCounterGroup();
	/** Accessor functions for field 'implCounterGroup' */
	public ImplementationCounterGroup getImplCounterGroup()
	{
		return implCounterGroup;
	}
	public void setImplCounterGroup(ImplementationCounterGroup _x)
	{
		this.implCounterGroup = _x;
	}


/**
 *  I/O counter group. (Drive)
 */
 
	private IoCounterGroup ioCounterGroup = new IoCounterGroup();
	/** Accessor functions for field 'ioCounterGroup' */
	public IoCounterGroup getIoCounterGroup()
	{
		return ioCounterGroup;
	}
	public void setIoCounterGroup(IoCounterGroup _x)
	{
		this.ioCounterGroup = _x;
	}


/**
 *  Volume counter group. (Volume)
 */
 
	private VolumeCounterGroup volCounterGroup = new VolumeCounterGroup();
	/** Accessor functions for field 'volCounterGroup' */
	public VolumeCounterGroup getVolCounterGroup()
	{
		return volCounterGroup;
	}
	public void setVolCounterGroup(VolumeCounterGroup _x)
	{
		this.volCounterGroup = _x;
	}


/**
 *  Controller counter group. (Controller)
 */
 
	private ControllerCounterGroup controllerCounterGroup = new ControllerCounterGroup();
	/** Accessor functions for field 'controllerCounterGroup' */
	public ControllerCounterGroup getControllerCounterGroup()
	{
		return controllerCounterGroup;
	}
	public void setControllerCounterGroup(ControllerCounterGroup _x)
	{
		this.controllerCounterGroup = _x;
	}


/**
 *  Interface counter group. (Interface)
 */
 
	private InterfaceCounterGroup interfaceCounterGroup = new InterfaceCounterGroup();
	/** Accessor functions for field 'interfaceCounterGroup' */
	public InterfaceCounterGroup getInterfaceCounterGroup()
	{
		return interfaceCounterGroup;
	}
	public void setInterfaceCounterGroup(InterfaceCounterGroup _x)
	{
		this.interfaceCounterGroup = _x;
	}





/**
 * Function to XDR encode structure 
 * param xdrs XDR stream to be encoded to 
 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		groupType.xdrEncode(xdrs);

		switch (groupType.getValue())
		{
			case CounterGroupType.COUNTER_GROUP_DRIVE:
				drvCounterGroup.xdrEncode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_IMPLEMENTATION:
				implCounterGroup.xdrEncode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_IO:
				ioCounterGroup.xdrEncode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_VOLUME:
				volCounterGroup.xdrEncode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_CONTROLLER:
				controllerCounterGroup.xdrEncode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_INTERFACE:
				interfaceCounterGroup.xdrEncode(xdrs);
				break;
			default:
				break;
		}

		xdrs.setLength(_base);
	}


/**
 * Function to XDR decode structure 
 * param xdrs XDR stream to be decoded from 
 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		groupType.xdrDecode(xdrs);

		switch (groupType.getValue())
		{
			case CounterGroupType.COUNTER_GROUP_DRIVE:
				drvCounterGroup.xdrDecode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_IMPLEMENTATION:
				implCounterGroup.xdrDecode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_IO:
				ioCounterGroup.xdrDecode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_VOLUME:
				volCounterGroup.xdrDecode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_CONTROLLER:
				controllerCounterGroup.xdrDecode(xdrs);
				break;

			case CounterGroupType.COUNTER_GROUP_INTERFACE:
				interfaceCounterGroup.xdrDecode(xdrs);
				break;
			default:
				break;
		}

		xdrs.skip(_last - xdrs.getPosition());
	}
}
