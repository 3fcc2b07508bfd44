/*
 * Groups the descriptors of one I/O interface (its own reference, channel type, type-specific
 * data, owning controller, command protocol properties and channel port) and serializes them as a
 * length-prefixed XDR record. Each nested object writes itself in field order. Decode fills the
 * existing nested objects in place, in the same order, until the record's length runs out.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IoInterface implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IoInterface()
	{
	}

	public IoInterface(IoInterface from)
	{
		// Copies references only, so the new object and its source share every nested object, and
		// a later decode into one changes the other.
		this.interfaceRef = from.interfaceRef;
		this.channelType = from.channelType;
		this.ioInterfaceTypeData = from.ioInterfaceTypeData;
		this.controllerRef = from.controllerRef;
		this.commandProtocolPropertiesList = from.commandProtocolPropertiesList;
		this.channelPortRef = from.channelPortRef;
	}

	/**
	 * Each nested field starts as a fresh object because encode calls into it directly and decode
	 * writes into it rather than replacing it.
	 */
	private InterfaceRef interfaceRef = new InterfaceRef();

	public InterfaceRef getInterfaceRef()
	{
		return this.interfaceRef;
	}

	public IoInterface setInterfaceRef(InterfaceRef _x)
	{
		this.interfaceRef = _x;
		return this;
	}

	private ChannelType channelType = new ChannelType();

	public ChannelType getChannelType()
	{
		return this.channelType;
	}

	public IoInterface setChannelType(ChannelType _x)
	{
		this.channelType = _x;
		return this;
	}

	private IOInterfaceTypeData ioInterfaceTypeData = new IOInterfaceTypeData();

	public IOInterfaceTypeData getIoInterfaceTypeData()
	{
		return this.ioInterfaceTypeData;
	}

	public IoInterface setIoInterfaceTypeData(IOInterfaceTypeData _x)
	{
		this.ioInterfaceTypeData = _x;
		return this;
	}

	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef()
	{
		return this.controllerRef;
	}

	public IoInterface setControllerRef(ControllerRef _x)
	{
		this.controllerRef = _x;
		return this;
	}

	private CommandProtocolPropertiesList commandProtocolPropertiesList = new CommandProtocolPropertiesList();

	public CommandProtocolPropertiesList getCommandProtocolPropertiesList()
	{
		return this.commandProtocolPropertiesList;
	}

	public IoInterface setCommandProtocolPropertiesList(CommandProtocolPropertiesList _x)
	{
		this.commandProtocolPropertiesList = _x;
		return this;
	}

	private ChannelPortRef channelPortRef = new ChannelPortRef();

	public ChannelPortRef getChannelPortRef()
	{
		return this.channelPortRef;
	}

	public IoInterface setChannelPortRef(ChannelPortRef _x)
	{
		this.channelPortRef = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// The order of these calls is the wire order, and decode reads in the same sequence, so
		// reordering only one side misaligns every following field.
		int _base = xdrs.prepareLength();

		this.interfaceRef.xdrEncode(xdrs);
		this.channelType.xdrEncode(xdrs);
		this.ioInterfaceTypeData.xdrEncode(xdrs);
		this.controllerRef.xdrEncode(xdrs);
		this.commandProtocolPropertiesList.xdrEncode(xdrs);
		this.channelPortRef.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// The end is measured after the length word is consumed: a length of 64 whose read ends at
		// position 4 marks the end at 68.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _last)
		{
			this.interfaceRef.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < _last)
		{
			this.channelType.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < _last)
		{
			this.ioInterfaceTypeData.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < _last)
		{
			this.controllerRef.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < _last)
		{
			this.commandProtocolPropertiesList.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < _last)
		{
			this.channelPortRef.xdrDecode(xdrs);
		}

		// Skipping from the last field read to the record end leaves the stream at the next record
		// even when extra bytes follow the known fields.
		xdrs.skip(_last - xdrs.getPosition());
	}
}

// End of IoInterface
