/*
 * Holds a set of network settings (listen ports, IPv4 and IPv6 addresses and config methods, VLAN
 * and priority controls, neighbor timing values, speed) as optional array fields and converts them
 * to and from XDR form. A null array means the value is absent. xdrEncode writes every field as a
 * count followed by that many elements, in one fixed order, inside a length-prefixed body.
 * xdrDecode reads the fields back in the same order, stops taking fields once that body is used
 * up, and then skips any bytes it did not read. checkCount limits each count it reads.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * All twenty-two fields start out null, so a new instance encodes as twenty-two zero counts inside
 * its length prefix.
 */
public class IscsiInterfaceChangeableProperties implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public IscsiInterfaceChangeableProperties ()
  {
  }

  /**
   * The copy is shallow: each array reference is shared with the original, so changing an element
   * through either object changes what both of them encode.
   */
  public IscsiInterfaceChangeableProperties (IscsiInterfaceChangeableProperties original)
  {
    tcpListenPort = original.tcpListenPort;
    ipv4Address = original.ipv4Address;
    ipv4SubnetMask = original.ipv4SubnetMask;
    ipv4GatewayAddress = original.ipv4GatewayAddress;
    ipv4AddressConfigMethod = original.ipv4AddressConfigMethod;
    maximumFramePayloadSize = original.maximumFramePayloadSize;
    ipv4VlanId = original.ipv4VlanId;
    ipv4OutboundPacketPriority = original.ipv4OutboundPacketPriority;
    ipv4Enabled = original.ipv4Enabled;
    ipv6Enabled = original.ipv6Enabled;
    ipv6LocalAddresses = original.ipv6LocalAddresses;
    ipv6RoutableAddresses = original.ipv6RoutableAddresses;
    ipv6PortRouterAddress = original.ipv6PortRouterAddress;
    ipv6AddressConfigMethod = original.ipv6AddressConfigMethod;
    ipv6OutboundPacketPriority = original.ipv6OutboundPacketPriority;
    ipv6VlanId = original.ipv6VlanId;
    ipv6HopLimit = original.ipv6HopLimit;
    ipv6NdReachableTime = original.ipv6NdReachableTime;
    ipv6NdRetransmitTime = original.ipv6NdRetransmitTime;
    ipv6NdStaleTimeout = original.ipv6NdStaleTimeout;
    ipv6DuplicateAddressDetectionAttempts = original.ipv6DuplicateAddressDetectionAttempts;
    maximumInterfaceSpeed = original.maximumInterfaceSpeed;
  }

	/*
	 * TCP port reception for incoming connection
	 */
	private int[] tcpListenPort;
	/**
	 * Returns the stored array itself rather than a copy, so writes to its elements change this
	 * object's later encoding.
	 */
	public int[] getTcpListenPort()
	{
	  return tcpListenPort;
	}
	/**
	 * Stores the caller's array as given, without copying. Passing null marks the field absent,
	 * and it then encodes as a zero count. The same holds for every setter below.
	 */
	public void setTcpListenPort(int[] _x)
	{
	  tcpListenPort = _x;
	}

	/*
	 * Port ipv4 address
	 */
	private IpV4Address[] ipv4Address;
	public IpV4Address[] getIpv4Address()
	{
	  return ipv4Address;
	}
	public void setIpv4Address(IpV4Address[] _x)
	{
	  ipv4Address = _x;
	}

	/*
	 * Port ipv4 subnet mask
	 */
	private IpV4Address[] ipv4SubnetMask;
	public IpV4Address[] getIpv4SubnetMask()
	{
	  return ipv4SubnetMask;
	}
	public void setIpv4SubnetMask(IpV4Address[] _x)
	{
	  ipv4SubnetMask = _x;
	}

	/*
	 * Port ipv4 gateway address
	 */
	private IpV4Address[] ipv4GatewayAddress;
	public IpV4Address[] getIpv4GatewayAddress()
	{
	  return ipv4GatewayAddress;
	}
	public void setIpv4GatewayAddress(IpV4Address[] _x)
	{
	  ipv4GatewayAddress = _x;
	}

	/*
	 * Address configuration method
	 */
	private IpV4ConfigMethod[] ipv4AddressConfigMethod;
	public IpV4ConfigMethod[] getIpv4AddressConfigMethod()
	{
	  return ipv4AddressConfigMethod;
	}
	public void setIpv4AddressConfigMethod(IpV4ConfigMethod[] _x)
	{
	  ipv4AddressConfigMethod = _x;
	}

	/*
	 * Maximum data size of an IP packet
	 */
	private int[] maximumFramePayloadSize;
	public int[] getMaximumFramePayloadSize()
	{
	  return maximumFramePayloadSize;
	}
	public void setMaximumFramePayloadSize(int[] _x)
	{
	  maximumFramePayloadSize = _x;
	}

	/*
	 * Ipv4 VLAN identifier
	 */
	private SettingControl[] ipv4VlanId;
	public SettingControl[] getIpv4VlanId()
	{
	  return ipv4VlanId;
	}
	public void setIpv4VlanId(SettingControl[] _x)
	{
	  ipv4VlanId = _x;
	}

	/*
	 * Ipv4 Outbound priority queueing setting
	 */
	private SettingControl[] ipv4OutboundPacketPriority;
	public SettingControl[] getIpv4OutboundPacketPriority()
	{
	  return ipv4OutboundPacketPriority;
	}
	public void setIpv4OutboundPacketPriority(SettingControl[] _x)
	{
	  ipv4OutboundPacketPriority = _x;
	}

	/*
	 * Ipv4 Enable or Disable
	 */
	private boolean[] ipv4Enabled;
	/**
	 * Each element is written with putBoolean and read back with getBoolean. The IPv6 flag below
	 * works the same way.
	 */
	public boolean[] getIpv4Enabled()
	{
	  return ipv4Enabled;
	}
	public void setIpv4Enabled(boolean[] _x)
	{
	  ipv4Enabled = _x;
	}

	/*
	 * Ipv6 Enable or Disable
	 */
	private boolean[] ipv6Enabled;
	public boolean[] getIpv6Enabled()
	{
	  return ipv6Enabled;
	}
	public void setIpv6Enabled(boolean[] _x)
	{
	  ipv6Enabled = _x;
	}

	/*
	 * Address and status data for link local addresses
	 */
	private IpV6AddressDataBundle[] ipv6LocalAddresses;
	public IpV6AddressDataBundle[] getIpv6LocalAddresses()
	{
	  return ipv6LocalAddresses;
	}
	public void setIpv6LocalAddresses(IpV6AddressDataBundle[] _x)
	{
	  ipv6LocalAddresses = _x;
	}

	/*
	 * Address and status data for routable addresses
	 */
	private IpV6AddressDataBundle[] ipv6RoutableAddresses;
	public IpV6AddressDataBundle[] getIpv6RoutableAddresses()
	{
	  return ipv6RoutableAddresses;
	}
	public void setIpv6RoutableAddresses(IpV6AddressDataBundle[] _x)
	{
	  ipv6RoutableAddresses = _x;
	}

	/*
	 * Address data for port router address
	 */
	private IpV6AddressData[] ipv6PortRouterAddress;
	public IpV6AddressData[] getIpv6PortRouterAddress()
	{
	  return ipv6PortRouterAddress;
	}
	public void setIpv6PortRouterAddress(IpV6AddressData[] _x)
	{
	  ipv6PortRouterAddress = _x;
	}

	/*
	 * Address configuration method
	 */
	private IpV6ConfigMethod[] ipv6AddressConfigMethod;
	public IpV6ConfigMethod[] getIpv6AddressConfigMethod()
	{
	  return ipv6AddressConfigMethod;
	}
	public void setIpv6AddressConfigMethod(IpV6ConfigMethod[] _x)
	{
	  ipv6AddressConfigMethod = _x;
	}

	/*
	 * Ipv6 Outbound priority queueing setting
	 */
	private SettingControl[] ipv6OutboundPacketPriority;
	public SettingControl[] getIpv6OutboundPacketPriority()
	{
	  return ipv6OutboundPacketPriority;
	}
	public void setIpv6OutboundPacketPriority(SettingControl[] _x)
	{
	  ipv6OutboundPacketPriority = _x;
	}

	/*
	 * Ipv6 VLAN identifier
	 */
	private SettingControl[] ipv6VlanId;
	public SettingControl[] getIpv6VlanId()
	{
	  return ipv6VlanId;
	}
	public void setIpv6VlanId(SettingControl[] _x)
	{
	  ipv6VlanId = _x;
	}

	/*
	 * Hop limit for packet
	 */
	private short[] ipv6HopLimit;
	/**
	 * These values, and the duplicate address detection attempts below, are written with putShort
	 * and read with getShort rather than as full ints.
	 */
	public short[] getIpv6HopLimit()
	{
	  return ipv6HopLimit;
	}
	public void setIpv6HopLimit(short[] _x)
	{
	  ipv6HopLimit = _x;
	}

	/*
	 * Milliseconds until an adjacent node is assumed to be unreachable
	 */
	private int[] ipv6NdReachableTime;
	public int[] getIpv6NdReachableTime()
	{
	  return ipv6NdReachableTime;
	}
	public void setIpv6NdReachableTime(int[] _x)
	{
	  ipv6NdReachableTime = _x;
	}

	/*
	 * Milliseconds to elapse between NeighborSollicitation messages
	 */
	private int[] ipv6NdRetransmitTime;
	public int[] getIpv6NdRetransmitTime()
	{
	  return ipv6NdRetransmitTime;
	}
	public void setIpv6NdRetransmitTime(int[] _x)
	{
	  ipv6NdRetransmitTime = _x;
	}

	/*
	 * Milliseconds until information is assumed stale
	 */
	private int[] ipv6NdStaleTimeout;
	public int[] getIpv6NdStaleTimeout()
	{
	  return ipv6NdStaleTimeout;
	}
	public void setIpv6NdStaleTimeout(int[] _x)
	{
	  ipv6NdStaleTimeout = _x;
	}

	/*
	 * Number of times to try Duplicate Address Detection
	 */
	private short[] ipv6DuplicateAddressDetectionAttempts;
	public short[] getIpv6DuplicateAddressDetectionAttempts()
	{
	  return ipv6DuplicateAddressDetectionAttempts;
	}
	public void setIpv6DuplicateAddressDetectionAttempts(short[] _x)
	{
	  ipv6DuplicateAddressDetectionAttempts = _x;
	}

	/*
	 * Maximum interface speed
	 */
	private InterfaceSpeed[] maximumInterfaceSpeed;
	public InterfaceSpeed[] getMaximumInterfaceSpeed()
	{
	  return maximumInterfaceSpeed;
	}
	public void setMaximumInterfaceSpeed(InterfaceSpeed[] _x)
	{
	  maximumInterfaceSpeed = _x;
	}

	/**
	 * Fields are written in declaration order, and xdrDecode reads them in exactly this order.
	 * Reordering, inserting or removing a block here without the matching change in xdrDecode
	 * misaligns every field that follows.
	 */
	public void xdrEncode(XDROutputStream _xdrs)
  throws RPCError
  {
    // prepareLength returns a mark that setLength takes at the end. That call must come after the
    // last field so the prefix covers the whole body that xdrDecode uses to find its end.
    int _base = _xdrs.prepareLength();
    int _cnt;
    // A null array and an empty array both produce a count of 0 with no elements, so the two
    // cannot be told apart on the wire.
    _cnt = tcpListenPort == null ? 0 : tcpListenPort.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      _xdrs.putInt(tcpListenPort[_i]);
    }
    _cnt = ipv4Address == null ? 0 : ipv4Address.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      // Each element is encoded by its own xdrEncode. A null element inside a non-null array
      // throws NullPointerException here, so arrays passed to the setters must hold no null
      // entries.
      ipv4Address[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv4SubnetMask == null ? 0 : ipv4SubnetMask.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv4SubnetMask[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv4GatewayAddress == null ? 0 : ipv4GatewayAddress.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv4GatewayAddress[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv4AddressConfigMethod == null ? 0 : ipv4AddressConfigMethod.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv4AddressConfigMethod[_i].xdrEncode(_xdrs);
    }
    _cnt = maximumFramePayloadSize == null ? 0 : maximumFramePayloadSize.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      _xdrs.putInt(maximumFramePayloadSize[_i]);
    }
    _cnt = ipv4VlanId == null ? 0 : ipv4VlanId.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv4VlanId[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv4OutboundPacketPriority == null ? 0 : ipv4OutboundPacketPriority.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv4OutboundPacketPriority[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv4Enabled == null ? 0 : ipv4Enabled.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      // A boolean array of length 2 goes out as the count 2 followed by two putBoolean values.
      _xdrs.putBoolean(ipv4Enabled[_i]);
    }
    _cnt = ipv6Enabled == null ? 0 : ipv6Enabled.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      _xdrs.putBoolean(ipv6Enabled[_i]);
    }
    _cnt = ipv6LocalAddresses == null ? 0 : ipv6LocalAddresses.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv6LocalAddresses[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv6RoutableAddresses == null ? 0 : ipv6RoutableAddresses.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv6RoutableAddresses[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv6PortRouterAddress == null ? 0 : ipv6PortRouterAddress.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv6PortRouterAddress[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv6AddressConfigMethod == null ? 0 : ipv6AddressConfigMethod.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv6AddressConfigMethod[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv6OutboundPacketPriority == null ? 0 : ipv6OutboundPacketPriority.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv6OutboundPacketPriority[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv6VlanId == null ? 0 : ipv6VlanId.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      ipv6VlanId[_i].xdrEncode(_xdrs);
    }
    _cnt = ipv6HopLimit == null ? 0 : ipv6HopLimit.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      _xdrs.putShort(ipv6HopLimit[_i]);
    }
    _cnt = ipv6NdReachableTime == null ? 0 : ipv6NdReachableTime.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      _xdrs.putInt(ipv6NdReachableTime[_i]);
    }
    _cnt = ipv6NdRetransmitTime == null ? 0 : ipv6NdRetransmitTime.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      _xdrs.putInt(ipv6NdRetransmitTime[_i]);
    }
    _cnt = ipv6NdStaleTimeout == null ? 0 : ipv6NdStaleTimeout.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      _xdrs.putInt(ipv6NdStaleTimeout[_i]);
    }
    _cnt = ipv6DuplicateAddressDetectionAttempts == null ? 0 : ipv6DuplicateAddressDetectionAttempts.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      _xdrs.putShort(ipv6DuplicateAddressDetectionAttempts[_i]);
    }
    // This is the last field written. Anything added after it must also be read after the
    // maximumInterfaceSpeed block in xdrDecode, just before the final skip.
    _cnt = maximumInterfaceSpeed == null ? 0 : maximumInterfaceSpeed.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      maximumInterfaceSpeed[_i].xdrEncode(_xdrs);
    }
    // Fills in the length reserved at _base now that the body is complete.
    _xdrs.setLength(_base);
  }

	/**
	 * Reads a length-prefixed body and replaces only the fields actually present in it. Fields
	 * beyond the end of the body keep whatever values this object already had, which is null on a
	 * new instance. Bad counts raise IllegalArgumentException, not RPCError.
	 */
	public void xdrDecode(XDRInputStream _xdrs)
  throws RPCError
  {
    // The prefix is read first and the position is taken afterwards, so _last is the position just
    // past the body. For example, a prefix at position 0 holding 40 leaves the position at 4,
    // giving _last = 44.
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    // Each field is read only while the position is still inside the body. A body that ends after,
    // say, the first three fields leaves the other nineteen untouched.
    if (_xdrs.getPosition() < _last)
    {
      // The count is checked against the bytes left in the body before any array is allocated. A
      // count that is too large or negative therefore fails here instead of creating a huge or
      // invalid array.
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      // A count of 0 creates an empty array, not null. A null field that is encoded and then
      // decoded therefore comes back as an empty array.
      tcpListenPort = new int[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        tcpListenPort[_i] = _xdrs.getInt();
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv4Address = new IpV4Address[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        // A fresh element is created for each slot and then filled by its own xdrDecode, so
        // decoded elements never share objects with earlier contents of this field.
        ipv4Address[_i] = new IpV4Address();
        ipv4Address[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv4SubnetMask = new IpV4Address[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv4SubnetMask[_i] = new IpV4Address();
        ipv4SubnetMask[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv4GatewayAddress = new IpV4Address[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv4GatewayAddress[_i] = new IpV4Address();
        ipv4GatewayAddress[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv4AddressConfigMethod = new IpV4ConfigMethod[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv4AddressConfigMethod[_i] = new IpV4ConfigMethod();
        ipv4AddressConfigMethod[_i].xdrDecode(_xdrs);
      }
    }

    // This block reads plain ints with getInt, matching the putInt loop in xdrEncode, instead of
    // nested objects.
    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      maximumFramePayloadSize = new int[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        maximumFramePayloadSize[_i] = _xdrs.getInt();
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv4VlanId = new SettingControl[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv4VlanId[_i] = new SettingControl();
        ipv4VlanId[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv4OutboundPacketPriority = new SettingControl[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv4OutboundPacketPriority[_i] = new SettingControl();
        ipv4OutboundPacketPriority[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv4Enabled = new boolean[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv4Enabled[_i] = _xdrs.getBoolean();
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6Enabled = new boolean[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6Enabled[_i] = _xdrs.getBoolean();
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6LocalAddresses = new IpV6AddressDataBundle[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6LocalAddresses[_i] = new IpV6AddressDataBundle();
        ipv6LocalAddresses[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6RoutableAddresses = new IpV6AddressDataBundle[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6RoutableAddresses[_i] = new IpV6AddressDataBundle();
        ipv6RoutableAddresses[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6PortRouterAddress = new IpV6AddressData[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6PortRouterAddress[_i] = new IpV6AddressData();
        ipv6PortRouterAddress[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6AddressConfigMethod = new IpV6ConfigMethod[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6AddressConfigMethod[_i] = new IpV6ConfigMethod();
        ipv6AddressConfigMethod[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6OutboundPacketPriority = new SettingControl[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6OutboundPacketPriority[_i] = new SettingControl();
        ipv6OutboundPacketPriority[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6VlanId = new SettingControl[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6VlanId[_i] = new SettingControl();
        ipv6VlanId[_i].xdrDecode(_xdrs);
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6HopLimit = new short[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6HopLimit[_i] = _xdrs.getShort();
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6NdReachableTime = new int[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6NdReachableTime[_i] = _xdrs.getInt();
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6NdRetransmitTime = new int[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6NdRetransmitTime[_i] = _xdrs.getInt();
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6NdStaleTimeout = new int[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6NdStaleTimeout[_i] = _xdrs.getInt();
      }
    }

    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      ipv6DuplicateAddressDetectionAttempts = new short[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        ipv6DuplicateAddressDetectionAttempts[_i] = _xdrs.getShort();
      }
    }

    // This is the last field read. It is the counterpart of the last block in xdrEncode.
    if (_xdrs.getPosition() < _last)
    {
      int _cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
      maximumInterfaceSpeed = new InterfaceSpeed[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        maximumInterfaceSpeed[_i] = new InterfaceSpeed();
        maximumInterfaceSpeed[_i].xdrDecode(_xdrs);
      }
    }

    // Moves the position to _last so the caller continues right after this body, even if the body
    // held more fields than are read here. In the example above, if the fields end at position 40,
    // this skips 4.
    _xdrs.skip(_last - _xdrs.getPosition());
  }

  /**
   * Accepts a count only if it lies between 0 and the number of position units left in the body.
   * For example, with 4 units left a count of 5 throws, while a count of 4 or 0 is returned
   * unchanged.
   */
  private static int checkCount(int _cnt, int _remaining)
  {
    if (_cnt < 0 || _cnt > _remaining)
      throw new IllegalArgumentException("Invalid array count: " + _cnt);
    return _cnt;
  }
}
