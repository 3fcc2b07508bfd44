/*
 * Holds the changeable settings of an iSCSI interface and converts them to and from a
 * length-prefixed XDR record. Each of the twenty-two properties is stored as an array, and the
 * fluent setters install those arrays by reference. xdrEncode writes every array in declaration
 * order as an element count followed by its elements, then closes the record's length. xdrDecode
 * reads the same sequence back but stops at the record's end. Fields missing from a shorter record
 * are left untouched, and trailing bytes it does not recognise are skipped. checkCount guards
 * every decoded count against the bytes left in the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Every property is array-valued, so "no value" can be a null array or an empty one, and the two
 * differ only until the object is encoded. Both are written as a zero count.
 */
public class IscsiInterfaceChangeableProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts out null and stays null until a setter, the copy constructor or xdrDecode
	 * assigns it. The encode and decode methods visit the fields in exactly the order declared
	 * here.
	 */
	private int[] tcpListenPort;
	private IpV4Address[] ipv4Address;
	private IpV4Address[] ipv4SubnetMask;
	private IpV4Address[] ipv4GatewayAddress;
	private IpV4ConfigMethod[] ipv4AddressConfigMethod;
	private int[] maximumFramePayloadSize;
	private SettingControl[] ipv4VlanId;
	private SettingControl[] ipv4OutboundPacketPriority;
	private boolean[] ipv4Enabled;
	private boolean[] ipv6Enabled;
	private IpV6AddressDataBundle[] ipv6LocalAddresses;
	private IpV6AddressDataBundle[] ipv6RoutableAddresses;
	private IpV6AddressData[] ipv6PortRouterAddress;
	private IpV6ConfigMethod[] ipv6AddressConfigMethod;
	private SettingControl[] ipv6OutboundPacketPriority;
	private SettingControl[] ipv6VlanId;
	private short[] ipv6HopLimit;
	private int[] ipv6NdReachableTime;
	private int[] ipv6NdRetransmitTime;
	private int[] ipv6NdStaleTimeout;
	private short[] ipv6DuplicateAddressDetectionAttempts;
	private InterfaceSpeed[] maximumInterfaceSpeed;

	/**
	 * Leaves every array null, which is the state xdrDecode expects to fill in before reading a
	 * record.
	 */
	public IscsiInterfaceChangeableProperties()
	{
	}

	/**
	 * Copies references only, so the new object and _value share the same arrays, and writing into
	 * an element through one is visible through the other. A null _value throws
	 * NullPointerException on the first assignment.
	 */
	public IscsiInterfaceChangeableProperties(final IscsiInterfaceChangeableProperties _value)
	{
		this.tcpListenPort = _value.tcpListenPort;
		this.ipv4Address = _value.ipv4Address;
		this.ipv4SubnetMask = _value.ipv4SubnetMask;
		this.ipv4GatewayAddress = _value.ipv4GatewayAddress;
		this.ipv4AddressConfigMethod = _value.ipv4AddressConfigMethod;
		this.maximumFramePayloadSize = _value.maximumFramePayloadSize;
		this.ipv4VlanId = _value.ipv4VlanId;
		this.ipv4OutboundPacketPriority = _value.ipv4OutboundPacketPriority;
		this.ipv4Enabled = _value.ipv4Enabled;
		this.ipv6Enabled = _value.ipv6Enabled;
		this.ipv6LocalAddresses = _value.ipv6LocalAddresses;
		this.ipv6RoutableAddresses = _value.ipv6RoutableAddresses;
		this.ipv6PortRouterAddress = _value.ipv6PortRouterAddress;
		this.ipv6AddressConfigMethod = _value.ipv6AddressConfigMethod;
		this.ipv6OutboundPacketPriority = _value.ipv6OutboundPacketPriority;
		this.ipv6VlanId = _value.ipv6VlanId;
		this.ipv6HopLimit = _value.ipv6HopLimit;
		this.ipv6NdReachableTime = _value.ipv6NdReachableTime;
		this.ipv6NdRetransmitTime = _value.ipv6NdRetransmitTime;
		this.ipv6NdStaleTimeout = _value.ipv6NdStaleTimeout;
		this.ipv6DuplicateAddressDetectionAttempts = _value.ipv6DuplicateAddressDetectionAttempts;
		this.maximumInterfaceSpeed = _value.maximumInterfaceSpeed;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes a caller makes to its elements
	 * change what the next xdrEncode writes.
	 */
	public int[] getTcpListenPort()
	{
		return this.tcpListenPort;
	}
	
	/**
	 * Stores _x as given, with no length or range checks, and returns this so calls can be
	 * chained. Passing null makes the next encode write an empty list for this property.
	 */
	public IscsiInterfaceChangeableProperties setTcpListenPort(final int[] _x)
	{
		this.tcpListenPort = _x;
		return this;
	}
	
	public IpV4Address[] getIpv4Address()
	{
		return this.ipv4Address;
	}
	
	public IscsiInterfaceChangeableProperties setIpv4Address(final IpV4Address[] _x)
	{
		this.ipv4Address = _x;
		return this;
	}
	
	public IpV4Address[] getIpv4SubnetMask()
	{
		return this.ipv4SubnetMask;
	}
	
	public IscsiInterfaceChangeableProperties setIpv4SubnetMask(final IpV4Address[] _x)
	{
		this.ipv4SubnetMask = _x;
		return this;
	}
	
	public IpV4Address[] getIpv4GatewayAddress()
	{
		return this.ipv4GatewayAddress;
	}
	
	public IscsiInterfaceChangeableProperties setIpv4GatewayAddress(final IpV4Address[] _x)
	{
		this.ipv4GatewayAddress = _x;
		return this;
	}
	
	public IpV4ConfigMethod[] getIpv4AddressConfigMethod()
	{
		return this.ipv4AddressConfigMethod;
	}
	
	public IscsiInterfaceChangeableProperties setIpv4AddressConfigMethod(final IpV4ConfigMethod[] _x)
	{
		this.ipv4AddressConfigMethod = _x;
		return this;
	}
	
	public int[] getMaximumFramePayloadSize()
	{
		return this.maximumFramePayloadSize;
	}
	
	public IscsiInterfaceChangeableProperties setMaximumFramePayloadSize(final int[] _x)
	{
		this.maximumFramePayloadSize = _x;
		return this;
	}
	
	public SettingControl[] getIpv4VlanId()
	{
		return this.ipv4VlanId;
	}
	
	public IscsiInterfaceChangeableProperties setIpv4VlanId(final SettingControl[] _x)
	{
		this.ipv4VlanId = _x;
		return this;
	}
	
	public SettingControl[] getIpv4OutboundPacketPriority()
	{
		return this.ipv4OutboundPacketPriority;
	}
	
	public IscsiInterfaceChangeableProperties setIpv4OutboundPacketPriority(final SettingControl[] _x)
	{
		this.ipv4OutboundPacketPriority = _x;
		return this;
	}
	
	public boolean[] getIpv4Enabled()
	{
		return this.ipv4Enabled;
	}
	
	public IscsiInterfaceChangeableProperties setIpv4Enabled(final boolean[] _x)
	{
		this.ipv4Enabled = _x;
		return this;
	}
	
	public boolean[] getIpv6Enabled()
	{
		return this.ipv6Enabled;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6Enabled(final boolean[] _x)
	{
		this.ipv6Enabled = _x;
		return this;
	}
	
	public IpV6AddressDataBundle[] getIpv6LocalAddresses()
	{
		return this.ipv6LocalAddresses;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6LocalAddresses(final IpV6AddressDataBundle[] _x)
	{
		this.ipv6LocalAddresses = _x;
		return this;
	}
	
	public IpV6AddressDataBundle[] getIpv6RoutableAddresses()
	{
		return this.ipv6RoutableAddresses;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6RoutableAddresses(final IpV6AddressDataBundle[] _x)
	{
		this.ipv6RoutableAddresses = _x;
		return this;
	}
	
	public IpV6AddressData[] getIpv6PortRouterAddress()
	{
		return this.ipv6PortRouterAddress;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6PortRouterAddress(final IpV6AddressData[] _x)
	{
		this.ipv6PortRouterAddress = _x;
		return this;
	}
	
	public IpV6ConfigMethod[] getIpv6AddressConfigMethod()
	{
		return this.ipv6AddressConfigMethod;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6AddressConfigMethod(final IpV6ConfigMethod[] _x)
	{
		this.ipv6AddressConfigMethod = _x;
		return this;
	}
	
	public SettingControl[] getIpv6OutboundPacketPriority()
	{
		return this.ipv6OutboundPacketPriority;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6OutboundPacketPriority(final SettingControl[] _x)
	{
		this.ipv6OutboundPacketPriority = _x;
		return this;
	}
	
	public SettingControl[] getIpv6VlanId()
	{
		return this.ipv6VlanId;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6VlanId(final SettingControl[] _x)
	{
		this.ipv6VlanId = _x;
		return this;
	}
	
	public short[] getIpv6HopLimit()
	{
		return this.ipv6HopLimit;
	}
	
	/**
	 * Values are kept as Java shorts here and go through putShort and getShort on the wire, unlike
	 * the int-valued properties around them.
	 */
	public IscsiInterfaceChangeableProperties setIpv6HopLimit(final short[] _x)
	{
		this.ipv6HopLimit = _x;
		return this;
	}
	
	public int[] getIpv6NdReachableTime()
	{
		return this.ipv6NdReachableTime;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6NdReachableTime(final int[] _x)
	{
		this.ipv6NdReachableTime = _x;
		return this;
	}
	
	public int[] getIpv6NdRetransmitTime()
	{
		return this.ipv6NdRetransmitTime;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6NdRetransmitTime(final int[] _x)
	{
		this.ipv6NdRetransmitTime = _x;
		return this;
	}
	
	public int[] getIpv6NdStaleTimeout()
	{
		return this.ipv6NdStaleTimeout;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6NdStaleTimeout(final int[] _x)
	{
		this.ipv6NdStaleTimeout = _x;
		return this;
	}
	
	public short[] getIpv6DuplicateAddressDetectionAttempts()
	{
		return this.ipv6DuplicateAddressDetectionAttempts;
	}
	
	public IscsiInterfaceChangeableProperties setIpv6DuplicateAddressDetectionAttempts(final short[] _x)
	{
		this.ipv6DuplicateAddressDetectionAttempts = _x;
		return this;
	}
	
	public InterfaceSpeed[] getMaximumInterfaceSpeed()
	{
		return this.maximumInterfaceSpeed;
	}
	
	/**
	 * Last property in the wire order, so a record cut short by its length prefix loses this one
	 * first.
	 */
	public IscsiInterfaceChangeableProperties setMaximumInterfaceSpeed(final InterfaceSpeed[] _x)
	{
		this.maximumInterfaceSpeed = _x;
		return this;
	}
	
	/**
	 * Field order here must match xdrDecode exactly, because the decoder does not see any tags or
	 * names. Adding a property means appending it at the end of both methods, so older records
	 * that stop earlier still decode.
	 */
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		// The matching decoder reads a leading int as the body's byte count. That is why
		// prepareLength is taken before any field is written, and setLength with the same base
		// closes the record only after the last one.
		final int _base = _xdrs.prepareLength();
		// A null array is encoded as count 0 with no elements, so after a round trip through
		// xdrDecode it comes back as an empty array rather than null.
		final int _cnt = (this.tcpListenPort == null) ? 0 : this.tcpListenPort.length;
		_xdrs.putInt(_cnt);
		// Primitive elements go straight to the stream one after another, with nothing between
		// them beyond the count already written.
		for (int _i = 0; _i < _cnt; _i++) {
			_xdrs.putInt(this.tcpListenPort[_i]);
		}
		final int _cnt1 = (this.ipv4Address == null) ? 0 : this.ipv4Address.length;
		_xdrs.putInt(_cnt1);
		// Object elements encode themselves into the same stream, so every entry must be non-null
		// or this call throws before the record is closed.
		for (int _i = 0; _i < _cnt1; _i++) {
			(this.ipv4Address[_i]).xdrEncode(_xdrs);
		}
		final int _cnt2 = (this.ipv4SubnetMask == null) ? 0 : this.ipv4SubnetMask.length;
		_xdrs.putInt(_cnt2);
		for (int _i = 0; _i < _cnt2; _i++) {
			(this.ipv4SubnetMask[_i]).xdrEncode(_xdrs);
		}
		final int _cnt3 = (this.ipv4GatewayAddress == null) ? 0 : this.ipv4GatewayAddress.length;
		_xdrs.putInt(_cnt3);
		for (int _i = 0; _i < _cnt3; _i++) {
			(this.ipv4GatewayAddress[_i]).xdrEncode(_xdrs);
		}
		final int _cnt4 = (this.ipv4AddressConfigMethod == null) ? 0 : this.ipv4AddressConfigMethod.length;
		_xdrs.putInt(_cnt4);
		for (int _i = 0; _i < _cnt4; _i++) {
			(this.ipv4AddressConfigMethod[_i]).xdrEncode(_xdrs);
		}
		final int _cnt5 = (this.maximumFramePayloadSize == null) ? 0 : this.maximumFramePayloadSize.length;
		_xdrs.putInt(_cnt5);
		for (int _i = 0; _i < _cnt5; _i++) {
			_xdrs.putInt(this.maximumFramePayloadSize[_i]);
		}
		final int _cnt6 = (this.ipv4VlanId == null) ? 0 : this.ipv4VlanId.length;
		_xdrs.putInt(_cnt6);
		for (int _i = 0; _i < _cnt6; _i++) {
			(this.ipv4VlanId[_i]).xdrEncode(_xdrs);
		}
		final int _cnt7 = (this.ipv4OutboundPacketPriority == null) ? 0 : this.ipv4OutboundPacketPriority.length;
		_xdrs.putInt(_cnt7);
		for (int _i = 0; _i < _cnt7; _i++) {
			(this.ipv4OutboundPacketPriority[_i]).xdrEncode(_xdrs);
		}
		final int _cnt8 = (this.ipv4Enabled == null) ? 0 : this.ipv4Enabled.length;
		_xdrs.putInt(_cnt8);
		for (int _i = 0; _i < _cnt8; _i++) {
			// Booleans are written one at a time with putBoolean after the shared count prefix,
			// the same layout used for the int arrays.
			_xdrs.putBoolean(this.ipv4Enabled[_i]);
		}
		final int _cnt9 = (this.ipv6Enabled == null) ? 0 : this.ipv6Enabled.length;
		_xdrs.putInt(_cnt9);
		for (int _i = 0; _i < _cnt9; _i++) {
			_xdrs.putBoolean(this.ipv6Enabled[_i]);
		}
		final int _cnt10 = (this.ipv6LocalAddresses == null) ? 0 : this.ipv6LocalAddresses.length;
		_xdrs.putInt(_cnt10);
		for (int _i = 0; _i < _cnt10; _i++) {
			(this.ipv6LocalAddresses[_i]).xdrEncode(_xdrs);
		}
		final int _cnt11 = (this.ipv6RoutableAddresses == null) ? 0 : this.ipv6RoutableAddresses.length;
		_xdrs.putInt(_cnt11);
		for (int _i = 0; _i < _cnt11; _i++) {
			(this.ipv6RoutableAddresses[_i]).xdrEncode(_xdrs);
		}
		final int _cnt12 = (this.ipv6PortRouterAddress == null) ? 0 : this.ipv6PortRouterAddress.length;
		_xdrs.putInt(_cnt12);
		for (int _i = 0; _i < _cnt12; _i++) {
			(this.ipv6PortRouterAddress[_i]).xdrEncode(_xdrs);
		}
		final int _cnt13 = (this.ipv6AddressConfigMethod == null) ? 0 : this.ipv6AddressConfigMethod.length;
		_xdrs.putInt(_cnt13);
		for (int _i = 0; _i < _cnt13; _i++) {
			(this.ipv6AddressConfigMethod[_i]).xdrEncode(_xdrs);
		}
		final int _cnt14 = (this.ipv6OutboundPacketPriority == null) ? 0 : this.ipv6OutboundPacketPriority.length;
		_xdrs.putInt(_cnt14);
		for (int _i = 0; _i < _cnt14; _i++) {
			(this.ipv6OutboundPacketPriority[_i]).xdrEncode(_xdrs);
		}
		final int _cnt15 = (this.ipv6VlanId == null) ? 0 : this.ipv6VlanId.length;
		_xdrs.putInt(_cnt15);
		for (int _i = 0; _i < _cnt15; _i++) {
			(this.ipv6VlanId[_i]).xdrEncode(_xdrs);
		}
		// Short arrays follow the same count-then-elements layout, using putShort for each entry.
		final int _cnt16 = (this.ipv6HopLimit == null) ? 0 : this.ipv6HopLimit.length;
		_xdrs.putInt(_cnt16);
		for (int _i = 0; _i < _cnt16; _i++) {
			_xdrs.putShort(this.ipv6HopLimit[_i]);
		}
		final int _cnt17 = (this.ipv6NdReachableTime == null) ? 0 : this.ipv6NdReachableTime.length;
		_xdrs.putInt(_cnt17);
		for (int _i = 0; _i < _cnt17; _i++) {
			_xdrs.putInt(this.ipv6NdReachableTime[_i]);
		}
		final int _cnt18 = (this.ipv6NdRetransmitTime == null) ? 0 : this.ipv6NdRetransmitTime.length;
		_xdrs.putInt(_cnt18);
		for (int _i = 0; _i < _cnt18; _i++) {
			_xdrs.putInt(this.ipv6NdRetransmitTime[_i]);
		}
		final int _cnt19 = (this.ipv6NdStaleTimeout == null) ? 0 : this.ipv6NdStaleTimeout.length;
		_xdrs.putInt(_cnt19);
		for (int _i = 0; _i < _cnt19; _i++) {
			_xdrs.putInt(this.ipv6NdStaleTimeout[_i]);
		}
		final int _cnt20 = (this.ipv6DuplicateAddressDetectionAttempts == null) ? 0 : this.ipv6DuplicateAddressDetectionAttempts.length;
		_xdrs.putInt(_cnt20);
		for (int _i = 0; _i < _cnt20; _i++) {
			_xdrs.putShort(this.ipv6DuplicateAddressDetectionAttempts[_i]);
		}
		// Uses the same null-as-zero rule as every earlier property, so it is safe to leave unset.
		final int _cnt21 = (this.maximumInterfaceSpeed == null) ? 0 : this.maximumInterfaceSpeed.length;
		_xdrs.putInt(_cnt21);
		for (int _i = 0; _i < _cnt21; _i++) {
			(this.maximumInterfaceSpeed[_i]).xdrEncode(_xdrs);
		}
		// This must run last. Any bytes written after it would fall outside the length the decoder
		// trusts.
		_xdrs.setLength(_base);
	}
	
	/**
	 * Reads one record written by xdrEncode. Each property is read only while the position is
	 * still inside the record, so a shorter record leaves the remaining fields as they were. On a
	 * new object they stay null. A malformed count raises IllegalArgumentException through
	 * checkCount.
	 */
	public void xdrDecode(final XDRInputStream _xdrs)
		throws RPCError
	{
		// The length is read first, then getPosition is evaluated, so _last is the byte just past
		// the body. For example, a count of 8 read with the stream then at position 4 gives _last
		// = 12.
		final int _last = _xdrs.getInt() + _xdrs.getPosition();
		// Continuing that example, position 4 < 12, so the tcpListenPort count is read at bytes 4
		// to 8. If it is 1, checkCount allows at most (12 − 8) / 4 = 1 element, and the int fills
		// bytes 8 to 12. Every later test then finds 12 < 12 false and skips.
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			// A fresh array replaces whatever was stored, even when the count is 0, so a present
			// but empty list becomes an empty array, never null.
			this.tcpListenPort = new int[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.tcpListenPort[_i] = _xdrs.getInt();
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv4Address = new IpV4Address[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				// Each element is constructed before it decodes itself, so it reads only its own
				// bytes. The next element continues from wherever this one left the stream.
				this.ipv4Address[_i] = new IpV4Address();
				this.ipv4Address[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv4SubnetMask = new IpV4Address[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv4SubnetMask[_i] = new IpV4Address();
				this.ipv4SubnetMask[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv4GatewayAddress = new IpV4Address[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv4GatewayAddress[_i] = new IpV4Address();
				this.ipv4GatewayAddress[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv4AddressConfigMethod = new IpV4ConfigMethod[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv4AddressConfigMethod[_i] = new IpV4ConfigMethod();
				this.ipv4AddressConfigMethod[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.maximumFramePayloadSize = new int[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.maximumFramePayloadSize[_i] = _xdrs.getInt();
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv4VlanId = new SettingControl[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv4VlanId[_i] = new SettingControl();
				this.ipv4VlanId[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv4OutboundPacketPriority = new SettingControl[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv4OutboundPacketPriority[_i] = new SettingControl();
				this.ipv4OutboundPacketPriority[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			// Booleans are decoded with getBoolean, mirroring putBoolean in xdrEncode, and share
			// the same count check.
			this.ipv4Enabled = new boolean[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv4Enabled[_i] = _xdrs.getBoolean();
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6Enabled = new boolean[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6Enabled[_i] = _xdrs.getBoolean();
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6LocalAddresses = new IpV6AddressDataBundle[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6LocalAddresses[_i] = new IpV6AddressDataBundle();
				this.ipv6LocalAddresses[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6RoutableAddresses = new IpV6AddressDataBundle[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6RoutableAddresses[_i] = new IpV6AddressDataBundle();
				this.ipv6RoutableAddresses[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6PortRouterAddress = new IpV6AddressData[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6PortRouterAddress[_i] = new IpV6AddressData();
				this.ipv6PortRouterAddress[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6AddressConfigMethod = new IpV6ConfigMethod[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6AddressConfigMethod[_i] = new IpV6ConfigMethod();
				this.ipv6AddressConfigMethod[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6OutboundPacketPriority = new SettingControl[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6OutboundPacketPriority[_i] = new SettingControl();
				this.ipv6OutboundPacketPriority[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6VlanId = new SettingControl[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6VlanId[_i] = new SettingControl();
				this.ipv6VlanId[_i].xdrDecode(_xdrs);
			}
		}
		// Hop-limit values come back through getShort. Reading them as ints would shift every
		// field after this one.
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6HopLimit = new short[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6HopLimit[_i] = _xdrs.getShort();
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6NdReachableTime = new int[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6NdReachableTime[_i] = _xdrs.getInt();
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6NdRetransmitTime = new int[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6NdRetransmitTime[_i] = _xdrs.getInt();
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6NdStaleTimeout = new int[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6NdStaleTimeout[_i] = _xdrs.getInt();
			}
		}
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.ipv6DuplicateAddressDetectionAttempts = new short[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.ipv6DuplicateAddressDetectionAttempts[_i] = _xdrs.getShort();
			}
		}
		// This is the last property the decoder knows. A record from a writer with more fields
		// still has bytes left after this block, and the final skip consumes them.
		if (_xdrs.getPosition() < _last) {
			final int _cnt = checkCount(_xdrs.getInt(), _xdrs, _last);
			this.maximumInterfaceSpeed = new InterfaceSpeed[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.maximumInterfaceSpeed[_i] = new InterfaceSpeed();
				this.maximumInterfaceSpeed[_i].xdrDecode(_xdrs);
			}
		}
		// This advances the stream to _last, so the caller resumes right after this record whether
		// it held fewer, exactly these or extra properties. When every field was read, the skip is
		// 0.
		_xdrs.skip(_last - _xdrs.getPosition());
	}
	
	/**
	 * Bounds a decoded element count by the bytes left before _last, so a corrupt or hostile count
	 * cannot trigger a huge array allocation. For example, 20 bytes left allows at most 5
	 * elements, so a count of 6 fails, and so does any negative count.
	 */
	private static int checkCount(final int _cnt, final XDRInputStream _xdrs, final int _last)
	{
		// every XDR-encoded element occupies at least four bytes
		if (_cnt < 0 || _cnt > (_last - _xdrs.getPosition()) / 4) {
			// This is an unchecked exception rather than RPCError, so callers of xdrDecode that
			// catch only RPCError will see it propagate.
			throw new IllegalArgumentException("array count out of range: " + _cnt);
		}
		// The count is returned unchanged once it passes, so callers can use the check inline
		// where they read the count.
		return _cnt;
	}
}
