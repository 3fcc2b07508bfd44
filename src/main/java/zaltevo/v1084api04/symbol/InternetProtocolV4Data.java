package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * IPv4 address and related settings.
 */
public class InternetProtocolV4Data
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /** Construct a default object. */
    public InternetProtocolV4Data()
    {
    }

    /**
     * Copy constructor.
     * @param original object to copy.
     */
    public InternetProtocolV4Data(InternetProtocolV4Data original)
    {
        ipv4Address = original.ipv4Address;
        ipv4AddressConfigMethod = original.ipv4AddressConfigMethod;
        ipv4OutboundPacketPriority = original.ipv4OutboundPacketPriority;
        ipv4VlanId = original.ipv4VlanId;
        ipv4AddressData = original.ipv4AddressData;
    }


    // -------------------------------------------------------------
    // Field name: ipv4Address
    // Field type: IpV4Address
    // -------------------------------------------------------------
    private IpV4Address ipv4Address = new IpV4Address();
    /**
     * Get the value of ipv4Address.
     * @return value of ipv4Address
     */
    public IpV4Address getIpv4Address()
    {
        return ipv4Address;
    }

    /**
     * Public setter for property 'ipv4Address'.
     */
    public void setIpv4Address(IpV4Address value)
    {
        ipv4Address = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv4AddressConfigMethod
    // Field type: IpV4ConfigMethod
    // -------------------------------------------------------------
    private IpV4ConfigMethod ipv4AddressConfigMethod = new IpV4ConfigMethod();
    /**
     * Get the value of ipv4AddressConfigMethod.
     * @return value of ipv4AddressConfigMethod
     */
    public IpV4ConfigMethod getIpv4AddressConfigMethod()
    {
        return ipv4AddressConfigMethod;
    }

    /**
     * Public setter for property 'ipv4AddressConfigMethod'.
     */
    public void setIpv4AddressConfigMethod(IpV4ConfigMethod value)
    {
        ipv4AddressConfigMethod = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv4OutboundPacketPriority
    // Field type: SettingControl
    // -------------------------------------------------------------
    private SettingControl ipv4OutboundPacketPriority = new SettingControl();
    /**
     * Get the value of ipv4OutboundPacketPriority.
     * @return value of ipv4OutboundPacketPriority
     */
    public SettingControl getIpv4OutboundPacketPriority()
    {
        return ipv4OutboundPacketPriority;
    }

    /**
     * Public setter for property 'ipv4OutboundPacketPriority'.
     */
    public void setIpv4OutboundPacketPriority(SettingControl value)
    {
        ipv4OutboundPacketPriority = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv4VlanId
    // Field type: SettingControl
    // -------------------------------------------------------------
    private SettingControl ipv4VlanId = new SettingControl();
    /**
     * Get the value of ipv4VlanId.
     * @return value of ipv4VlanId
     */
    public SettingControl getIpv4VlanId()
    {
        return ipv4VlanId;
    }

    /**
     * Public setter for property 'ipv4VlanId'.
     */
    public void setIpv4VlanId(SettingControl value)
    {
        ipv4VlanId = value;
    }

    // -------------------------------------------------------------
    // Field name: ipv4AddressData
    // Field type: IpV4AddressData
    // -------------------------------------------------------------
    private IpV4AddressData ipv4AddressData = new IpV4AddressData();
    /**
     * Get the value of ipv4AddressData.
     * @return value of ipv4AddressData
     */
    public IpV4AddressData getIpv4AddressData()
    {
        return ipv4AddressData;
    }

    /**
     * Public setter for property 'ipv4AddressData'.
     */
    public void setIpv4AddressData(IpV4AddressData value)
    {
        ipv4AddressData = value;
    }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int length = xdrOut.prepareLength();
        ipv4Address.xdrEncode(xdrOut);
        ipv4AddressConfigMethod.xdrEncode(xdrOut);
        ipv4OutboundPacketPriority.xdrEncode(xdrOut);
        ipv4VlanId.xdrEncode(xdrOut);
        ipv4AddressData.xdrEncode(xdrOut);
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
            ipv4Address.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv4AddressConfigMethod.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv4OutboundPacketPriority.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv4VlanId.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            ipv4AddressData.xdrDecode(xdrIn);
        }
        xdrIn.skip(end - xdrIn.getPosition());
    }
}
