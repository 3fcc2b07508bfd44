package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * IPv6 addresses and related settings.
 */
public class InternetProtocolV6Data
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /** Construct a default object. */
    public InternetProtocolV6Data()
    {
    }

    /**
     * Copy constructor.
     * @param original object to copy.
     */
    public InternetProtocolV6Data(InternetProtocolV6Data original)
    {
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
        ipv6DuplicateAddressDetectionAttempts =
                                original.ipv6DuplicateAddressDetectionAttempts;
    }


    // -------------------------------------------------------------
    // Field name: ipv6LocalAddresses
    // Field type: IpV6AddressData[]
    // -------------------------------------------------------------
    private IpV6AddressData[] ipv6LocalAddresses;
    /**
     * Get the value of ipv6LocalAddresses.
     * @return value of ipv6LocalAddresses
     */
    public IpV6AddressData[] getIpv6LocalAddresses()
    {
        return ipv6LocalAddresses;
    }

    /**
     * Public setter for property 'ipv6LocalAddresses'.
     */
    public void setIpv6LocalAddresses(IpV6AddressData[] value)
    {
        ipv6LocalAddresses = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6RoutableAddresses
    // Field type: IpV6AddressData[]
    // -------------------------------------------------------------
    private IpV6AddressData[] ipv6RoutableAddresses;
    /**
     * Get the value of ipv6RoutableAddresses.
     * @return value of ipv6RoutableAddresses
     */
    public IpV6AddressData[] getIpv6RoutableAddresses()
    {
        return ipv6RoutableAddresses;
    }

    /**
     * Public setter for property 'ipv6RoutableAddresses'.
     */
    public void setIpv6RoutableAddresses(IpV6AddressData[] value)
    {
        ipv6RoutableAddresses = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6PortRouterAddress
    // Field type: IpV6AddressData
    // -------------------------------------------------------------
    private IpV6AddressData ipv6PortRouterAddress = new IpV6AddressData();
    /**
     * Get the value of ipv6PortRouterAddress.
     * @return value of ipv6PortRouterAddress
     */
    public IpV6AddressData getIpv6PortRouterAddress()
    {
        return ipv6PortRouterAddress;
    }

    /**
     * Public setter for property 'ipv6PortRouterAddress'.
     */
    public void setIpv6PortRouterAddress(IpV6AddressData value)
    {
        ipv6PortRouterAddress = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6AddressConfigMethod
    // Field type: IpV6ConfigMethod
    // -------------------------------------------------------------
    private IpV6ConfigMethod ipv6AddressConfigMethod = new IpV6ConfigMethod();
    /**
     * Get the value of ipv6AddressConfigMethod.
     * @return value of ipv6AddressConfigMethod
     */
    public IpV6ConfigMethod getIpv6AddressConfigMethod()
    {
        return ipv6AddressConfigMethod;
    }

    /**
     * Public setter for property 'ipv6AddressConfigMethod'.
     */
    public void setIpv6AddressConfigMethod(IpV6ConfigMethod value)
    {
        ipv6AddressConfigMethod = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6OutboundPacketPriority
    // Field type: SettingControl
    // -------------------------------------------------------------
    private SettingControl ipv6OutboundPacketPriority = new SettingControl();
    /**
     * Get the value of ipv6OutboundPacketPriority.
     * @return value of ipv6OutboundPacketPriority
     */
    public SettingControl getIpv6OutboundPacketPriority()
    {
        return ipv6OutboundPacketPriority;
    }

    /**
     * Public setter for property 'ipv6OutboundPacketPriority'.
     */
    public void setIpv6OutboundPacketPriority(SettingControl value)
    {
        ipv6OutboundPacketPriority = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6VlanId
    // Field type: SettingControl
    // -------------------------------------------------------------
    private SettingControl ipv6VlanId = new SettingControl();
    /**
     * Get the value of ipv6VlanId.
     * @return value of ipv6VlanId
     */
    public SettingControl getIpv6VlanId()
    {
        return ipv6VlanId;
    }

    /**
     * Public setter for property 'ipv6VlanId'.
     */
    public void setIpv6VlanId(SettingControl value)
    {
        ipv6VlanId = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6HopLimit
    // Field type: short
    // -------------------------------------------------------------
    private short ipv6HopLimit;
    /**
     * Get the value of ipv6HopLimit.
     * @return value of ipv6HopLimit
     */
    public short getIpv6HopLimit()
    {
        return ipv6HopLimit;
    }

    /**
     * Public setter for property 'ipv6HopLimit'.
     */
    public void setIpv6HopLimit(short value)
    {
        ipv6HopLimit = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6NdReachableTime
    // Field type: int
    // -------------------------------------------------------------
    private int ipv6NdReachableTime;
    /**
     * Get the value of ipv6NdReachableTime.
     * @return value of ipv6NdReachableTime
     */
    public int getIpv6NdReachableTime()
    {
        return ipv6NdReachableTime;
    }

    /**
     * Public setter for property 'ipv6NdReachableTime'.
     */
    public void setIpv6NdReachableTime(int value)
    {
        ipv6NdReachableTime = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6NdRetransmitTime
    // Field type: int
    // -------------------------------------------------------------
    private int ipv6NdRetransmitTime;
    /**
     * Get the value of ipv6NdRetransmitTime.
     * @return value of ipv6NdRetransmitTime
     */
    public int getIpv6NdRetransmitTime()
    {
        return ipv6NdRetransmitTime;
    }

    /**
     * Public setter for property 'ipv6NdRetransmitTime'.
     */
    public void setIpv6NdRetransmitTime(int value)
    {
        ipv6NdRetransmitTime = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6NdStaleTimeout
    // Field type: int
    // -------------------------------------------------------------
    private int ipv6NdStaleTimeout;
    /**
     * Get the value of ipv6NdStaleTimeout.
     * @return value of ipv6NdStaleTimeout
     */
    public int getIpv6NdStaleTimeout()
    {
        return ipv6NdStaleTimeout;
    }

    /**
     * Public setter for property 'ipv6NdStaleTimeout'.
     */
    public void setIpv6NdStaleTimeout(int value)
    {
        ipv6NdStaleTimeout = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv6DuplicateAddressDetectionAttempts
    // Field type: short
    // -------------------------------------------------------------
    private short ipv6DuplicateAddressDetectionAttempts;
    /**
     * Get the value of ipv6DuplicateAddressDetectionAttempts.
     * @return value of ipv6DuplicateAddressDetectionAttempts
     */
    public short getIpv6DuplicateAddressDetectionAttempts()
    {
        return ipv6DuplicateAddressDetectionAttempts;
    }

    /**
     * Public setter for property 'ipv6DuplicateAddressDetectionAttempts'.
     */
    public void setIpv6DuplicateAddressDetectionAttempts(short value)
    {
        ipv6DuplicateAddressDetectionAttempts = value;
    }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int length = xdrOut.prepareLength();
        int count;
        // Encode array length
        count = ipv6LocalAddresses == null ? 0 : ipv6LocalAddresses.length;
        xdrOut.putInt(count);
        // Array member(s)
        for (int i = 0; i < count; ++i)
        {
            ipv6LocalAddresses[i].xdrEncode(xdrOut);
        }
        // Encode array length
        count = ipv6RoutableAddresses == null ? 0 : ipv6RoutableAddresses.length;
        xdrOut.putInt(count);
        // Array member(s)
        for (int i = 0; i < count; ++i)
        {
            ipv6RoutableAddresses[i].xdrEncode(xdrOut);
        }
        ipv6PortRouterAddress.xdrEncode(xdrOut);
        ipv6AddressConfigMethod.xdrEncode(xdrOut);
        ipv6OutboundPacketPriority.xdrEncode(xdrOut);
        ipv6VlanId.xdrEncode(xdrOut);
        xdrOut.putShort(ipv6HopLimit);
        xdrOut.putInt(ipv6NdReachableTime);
        xdrOut.putInt(ipv6NdRetransmitTime);
        xdrOut.putInt(ipv6NdStaleTimeout);
        xdrOut.putShort(ipv6DuplicateAddressDetectionAttempts);
        xdrOut.setLength(length);
    }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        int end = xdrIn.getInt() + xdrIn.getPosition();
        // Member
        if (xdrIn.getPosition() < end)
        {
            int arraySize = checkArraySize(xdrIn.getInt(),
                                           end - xdrIn.getPosition());
            ipv6LocalAddresses = new IpV6AddressData[arraySize];
            for (int i = 0; i < arraySize; ++i)
            {
                ipv6LocalAddresses[i] = new IpV6AddressData();
                ipv6LocalAddresses[i].xdrDecode(xdrIn);
            }
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            int arraySize = checkArraySize(xdrIn.getInt(),
                                           end - xdrIn.getPosition());
            ipv6RoutableAddresses = new IpV6AddressData[arraySize];
            for (int i = 0; i < arraySize; ++i)
            {
                ipv6RoutableAddresses[i] = new IpV6AddressData();
                ipv6RoutableAddresses[i].xdrDecode(xdrIn);
            }
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6PortRouterAddress.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6AddressConfigMethod.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6OutboundPacketPriority.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6VlanId.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6HopLimit = xdrIn.getShort();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6NdReachableTime = xdrIn.getInt();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6NdRetransmitTime = xdrIn.getInt();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6NdStaleTimeout = xdrIn.getInt();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv6DuplicateAddressDetectionAttempts = xdrIn.getShort();
        }
        xdrIn.skip(end - xdrIn.getPosition());
    }

    /**
     * Check a decoded array element count against the bytes remaining
     * in the encoded structure; every element takes at least one byte.
     */
    private static int checkArraySize(int size, int remaining)
    {
        if (size < 0 || size > remaining)
        {
            throw new IllegalArgumentException("Invalid array size: " + size);
        }
        return size;
    }
}
