package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * IOC profile.
 */
public class IbIocProfile implements XDRType, SYMbolAPIConstants
{
	/**
	 * Default constructor.
	 */
	public IbIocProfile()
	{
		super();
	}

	/**
	 * Copy constructor.
	 */
	public IbIocProfile(IbIocProfile original)
	{
		super();
		this.iocGuid = original.iocGuid;
		this.vendorId = original.vendorId;
		this.ioDeviceId = original.ioDeviceId;
		this.deviceVersion = original.deviceVersion;
		this.subsystemVendorId = original.subsystemVendorId;
		this.subsystemId = original.subsystemId;
		this.ioClass = original.ioClass;
		this.ioSubclass = original.ioSubclass;
		this.protocol = original.protocol;
		this.protocolVersion = original.protocolVersion;
		this.sendMessageQueueDepth = original.sendMessageQueueDepth;
		this.rdmaReadQueueDepth = original.rdmaReadQueueDepth;
		this.sendMessageSize = original.sendMessageSize;
		this.rdmaTransferSize = original.rdmaTransferSize;
		this.controllerOpsCapabilityMask = original.controllerOpsCapabilityMask;
		this.serviceEntries = original.serviceEntries;
		this.idString = original.idString;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * The globally unique identifier (GUID) for this IOC.
	 */
	private Guid iocGuid = new Guid();
	/**
	 * Vendor identification string in binary IEEE.
	 */
	private byte[] vendorId;
	/**
	 * An implementer-unique ID for this IOU.
	 */
	private long ioDeviceId;
	/**
	 * Version of this device.
	 */
	private int deviceVersion;
	/**
	 * Vendor identification for the subsystem containing this device.
	 */
	private byte[] subsystemVendorId;
	/**
	 * Subsystem id unique to the subsystems vendor id.
	 */
	private long subsystemId;
	/**
	 * IO class identifier of this device.
	 */
	private int ioClass;
	/**
	 * IO subclass identifier of this device.
	 */
	private int ioSubclass;
	/**
	 * Identifier of standard protocol supported by IOC IO unit.
	 */
	private int protocol;
	/**
	 * Protocol version.
	 */
	private int protocolVersion;
	/**
	 * Maximum number of Send messages the IOC supports for a single RC channel.
	 */
	private int sendMessageQueueDepth;
	/**
	 * Maximum number of outstanding RDMA Read/Atomic requests supported per RC channel.
	 */
	private short rdmaReadQueueDepth;
	/**
	 * Maximum Send message size, in bytes, supported by the IOC.
	 */
	private long sendMessageSize;
	/**
	 * Maximum size, in bytes, of a single RDMA transfer supported by the IOC.
	 */
	private long rdmaTransferSize;
	/**
	 * Bit mask of supported controller operations supported by the IOC.
	 */
	private short controllerOpsCapabilityMask;
	/**
	 * The maximum number of entries in the IOC service entries table.
	 */
	private short serviceEntries;
	/**
	 * UTF-8 encoded string that identifies the IOC in human-readable format.
	 */
	private byte[] idString;

	/**
	 * The globally unique identifier (GUID) for this IOC.
	 */
	public Guid getIocGuid()
	{
		return this.iocGuid;
	}

	/**
	 * The globally unique identifier (GUID) for this IOC.
	 */
	public void setIocGuid(Guid value)
	{
		this.iocGuid = value;
	}

	/**
	 * Vendor identification string in binary IEEE.
	 */
	public byte[] getVendorId()
	{
		return this.vendorId;
	}

	/**
	 * Vendor identification string in binary IEEE.
	 */
	public void setVendorId(byte[] value)
	{
		this.vendorId = value;
	}

	/**
	 * An implementer-unique ID for this IOU.
	 */
	public long getIoDeviceId()
	{
		return this.ioDeviceId;
	}

	/**
	 * An implementer-unique ID for this IOU.
	 */
	public void setIoDeviceId(long value)
	{
		this.ioDeviceId = value;
	}

	/**
	 * Version of this device.
	 */
	public int getDeviceVersion()
	{
		return this.deviceVersion;
	}

	/**
	 * Version of this device.
	 */
	public void setDeviceVersion(int value)
	{
		this.deviceVersion = value;
	}

	/**
	 * Vendor identification for the subsystem containing this device.
	 */
	public byte[] getSubsystemVendorId()
	{
		return this.subsystemVendorId;
	}

	/**
	 * Vendor identification for the subsystem containing this device.
	 */
	public void setSubsystemVendorId(byte[] value)
	{
		this.subsystemVendorId = value;
	}

	/**
	 * Subsystem id unique to the subsystems vendor id.
	 */
	public long getSubsystemId()
	{
		return this.subsystemId;
	}

	/**
	 * Subsystem id unique to the subsystems vendor id.
	 */
	public void setSubsystemId(long value)
	{
		this.subsystemId = value;
	}

	/**
	 * IO class identifier of this device.
	 */
	public int getIoClass()
	{
		return this.ioClass;
	}

	/**
	 * IO class identifier of this device.
	 */
	public void setIoClass(int value)
	{
		this.ioClass = value;
	}

	/**
	 * IO subclass identifier of this device.
	 */
	public int getIoSubclass()
	{
		return this.ioSubclass;
	}

	/**
	 * IO subclass identifier of this device.
	 */
	public void setIoSubclass(int value)
	{
		this.ioSubclass = value;
	}

	/**
	 * Identifier of standard protocol supported by IOC IO unit.
	 */
	public int getProtocol()
	{
		return this.protocol;
	}

	/**
	 * Identifier of standard protocol supported by IOC IO unit.
	 */
	public void setProtocol(int value)
	{
		this.protocol = value;
	}

	/**
	 * Protocol version.
	 */
	public int getProtocolVersion()
	{
		return this.protocolVersion;
	}

	/**
	 * Protocol version.
	 */
	public void setProtocolVersion(int value)
	{
		this.protocolVersion = value;
	}

	/**
	 * Maximum number of Send messages the IOC supports for a single RC channel.
	 */
	public int getSendMessageQueueDepth()
	{
		return this.sendMessageQueueDepth;
	}

	/**
	 * Maximum number of Send messages the IOC supports for a single RC channel.
	 */
	public void setSendMessageQueueDepth(int value)
	{
		this.sendMessageQueueDepth = value;
	}

	/**
	 * Maximum number of outstanding RDMA Read/Atomic requests supported per RC channel.
	 */
	public short getRdmaReadQueueDepth()
	{
		return this.rdmaReadQueueDepth;
	}

	/**
	 * Maximum number of outstanding RDMA Read/Atomic requests supported per RC channel.
	 */
	public void setRdmaReadQueueDepth(short value)
	{
		this.rdmaReadQueueDepth = value;
	}

	/**
	 * Maximum Send message size, in bytes, supported by the IOC.
	 */
	public long getSendMessageSize()
	{
		return this.sendMessageSize;
	}

	/**
	 * Maximum Send message size, in bytes, supported by the IOC.
	 */
	public void setSendMessageSize(long value)
	{
		this.sendMessageSize = value;
	}

	/**
	 * Maximum size, in bytes, of a single RDMA transfer supported by the IOC.
	 */
	public long getRdmaTransferSize()
	{
		return this.rdmaTransferSize;
	}

	/**
	 * Maximum size, in bytes, of a single RDMA transfer supported by the IOC.
	 */
	public void setRdmaTransferSize(long value)
	{
		this.rdmaTransferSize = value;
	}

	/**
	 * Bit mask of supported controller operations supported by the IOC.
	 */
	public short getControllerOpsCapabilityMask()
	{
		return this.controllerOpsCapabilityMask;
	}

	/**
	 * Bit mask of supported controller operations supported by the IOC.
	 */
	public void setControllerOpsCapabilityMask(short value)
	{
		this.controllerOpsCapabilityMask = value;
	}

	/**
	 * The maximum number of entries in the IOC service entries table.
	 */
	public short getServiceEntries()
	{
		return this.serviceEntries;
	}

	/**
	 * The maximum number of entries in the IOC service entries table.
	 */
	public void setServiceEntries(short value)
	{
		this.serviceEntries = value;
	}

	/**
	 * UTF-8 encoded string that identifies the IOC in human-readable format.
	 */
	public byte[] getIdString()
	{
		return this.idString;
	}

	/**
	 * UTF-8 encoded string that identifies the IOC in human-readable format.
	 */
	public void setIdString(byte[] value)
	{
		this.idString = value;
	}

	/**
	 * Encode this structure to an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		this.iocGuid.xdrEncode(xdrs);
		xdrs.putFixedOpaque(this.vendorId, 3);
		xdrs.putLong(this.ioDeviceId);
		xdrs.putInt(this.deviceVersion);
		xdrs.putFixedOpaque(this.subsystemVendorId, 3);
		xdrs.putLong(this.subsystemId);
		xdrs.putInt(this.ioClass);
		xdrs.putInt(this.ioSubclass);
		xdrs.putInt(this.protocol);
		xdrs.putInt(this.protocolVersion);
		xdrs.putInt(this.sendMessageQueueDepth);
		xdrs.putShort(this.rdmaReadQueueDepth);
		xdrs.putLong(this.sendMessageSize);
		xdrs.putLong(this.rdmaTransferSize);
		xdrs.putShort(this.controllerOpsCapabilityMask);
		xdrs.putShort(this.serviceEntries);
		xdrs.putVariableOpaque(this.idString);
		xdrs.setLength(_base);
	}

	/**
	 * Decode this structure from an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) this.iocGuid.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) this.vendorId = xdrs.getFixedOpaque(3);
		if (xdrs.getPosition() < _last) this.ioDeviceId = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.deviceVersion = xdrs.getInt();
		if (xdrs.getPosition() < _last) this.subsystemVendorId = xdrs.getFixedOpaque(3);
		if (xdrs.getPosition() < _last) this.subsystemId = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.ioClass = xdrs.getInt();
		if (xdrs.getPosition() < _last) this.ioSubclass = xdrs.getInt();
		if (xdrs.getPosition() < _last) this.protocol = xdrs.getInt();
		if (xdrs.getPosition() < _last) this.protocolVersion = xdrs.getInt();
		if (xdrs.getPosition() < _last) this.sendMessageQueueDepth = xdrs.getInt();
		if (xdrs.getPosition() < _last) this.rdmaReadQueueDepth = xdrs.getShort();
		if (xdrs.getPosition() < _last) this.sendMessageSize = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rdmaTransferSize = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.controllerOpsCapabilityMask = xdrs.getShort();
		if (xdrs.getPosition() < _last) this.serviceEntries = xdrs.getShort();
		if (xdrs.getPosition() < _last) this.idString = xdrs.getVariableOpaque();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
