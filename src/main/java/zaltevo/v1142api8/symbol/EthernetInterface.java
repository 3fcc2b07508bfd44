/*
 * Carries the settings and state of one Ethernet interface and serializes them as one
 * length-prefixed XDR record. The data runs from plain integer IPv4 fields through IPv4 and IPv6
 * address objects, speed settings and a location. xdrEncode writes every field in declaration
 * order, with each array preceded by its element count, and xdrDecode reads them back in the same
 * order. Before each field, decoding checks the stream position against the record end, so a
 * shorter record leaves trailing fields at their prior values and a longer one has its unknown
 * tail skipped. Nested objects are created up front and decoded in place.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/* Ethernet interface information */

public class EthernetInterface implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
        
    /* Member variables */
    
    private String interfaceName;
    private int channel;
    private int speed;
    /**
     * ip, gatewayIp and subnetMask are plain ints written with putInt, separate from the
     * IpV4Address objects below, which encode themselves.
     */
    private int ip;
    private String alias;
    /**
     * Encoded and decoded as fixed-size opaque data of 6 bytes, so no length is sent for it; keep
     * the array at that size.
     */
    private byte[] macAddr                   /* xdr:size = 6 */;
    private int gatewayIp;
    private int subnetMask;
    private boolean bootpUsed;
    private boolean rloginEnabled;
    /**
     * Fixed-size opaque data of 8 bytes on the wire, handled like macAddr.
     */
    private byte[] reserved1                 /* xdr:size = 8 */;
    private boolean setupError;
    private byte[] reserved2;
    /**
     * Nested objects are created here so that xdrEncode and xdrDecode can call them directly; if a
     * setter stores null in one of them, xdrEncode throws NullPointerException when it reaches
     * that field.
     */
    private InterfaceRef interfaceRef = new InterfaceRef();
    private LinkStatus linkStatus = new LinkStatus();
    private boolean ipv4Enabled;
    private IpV4Address ipv4Address = new IpV4Address();
    private IpV4Address ipv4SubnetMask = new IpV4Address();
    private IpV4ConfigMethod ipv4AddressConfigMethod = new IpV4ConfigMethod();
    private boolean ipv6Enabled;
    private IpV6AddressData ipv6LocalAddress = new IpV6AddressData();
    private IpV6AddressData ipv6PortStaticRoutableAddress = new IpV6AddressData();
    /**
     * May be null. xdrEncode sends a null array as count 0, and xdrDecode replaces the array with
     * a new one whenever the count is inside the record.
     */
    private IpV6AddressData[] ipv6PortRoutableAddresses;
    private IpV6ConfigMethod ipv6AddressConfigMethod = new IpV6ConfigMethod();
    private boolean fullDuplex;
    /**
     * Same null and count handling as ipv6PortRoutableAddresses.
     */
    private EthernetSpeedSetting[] supportedSpeedSettings;
    private EthernetSpeedSetting configuredSpeedSetting = new EthernetSpeedSetting();
    private InterfaceSpeed currentSpeed = new InterfaceSpeed();
    private Location physicalLocation = new Location();
    
    /* Constructors */
    
    public EthernetInterface() {}
    
    /**
     * Shallow copy: arrays and nested objects are shared with original. Because xdrDecode decodes
     * nested objects in place, decoding into either copy changes both.
     */
    public EthernetInterface(EthernetInterface original)
    {
        this.interfaceName = original.interfaceName;
        this.channel = original.channel;
        this.speed = original.speed;
        this.ip = original.ip;
        this.alias = original.alias;
        this.macAddr = original.macAddr;
        this.gatewayIp = original.gatewayIp;
        this.subnetMask = original.subnetMask;
        this.bootpUsed = original.bootpUsed;
        this.rloginEnabled = original.rloginEnabled;
        this.reserved1 = original.reserved1;
        this.setupError = original.setupError;
        this.reserved2 = original.reserved2;
        this.interfaceRef = original.interfaceRef;
        this.linkStatus = original.linkStatus;
        this.ipv4Enabled = original.ipv4Enabled;
        this.ipv4Address = original.ipv4Address;
        this.ipv4SubnetMask = original.ipv4SubnetMask;
        this.ipv4AddressConfigMethod = original.ipv4AddressConfigMethod;
        this.ipv6Enabled = original.ipv6Enabled;
        this.ipv6LocalAddress = original.ipv6LocalAddress;
        this.ipv6PortStaticRoutableAddress = original.ipv6PortStaticRoutableAddress;
        this.ipv6PortRoutableAddresses = original.ipv6PortRoutableAddresses;
        this.ipv6AddressConfigMethod = original.ipv6AddressConfigMethod;
        this.fullDuplex = original.fullDuplex;
        this.supportedSpeedSettings = original.supportedSpeedSettings;
        this.configuredSpeedSetting = original.configuredSpeedSetting;
        this.currentSpeed = original.currentSpeed;
        this.physicalLocation = original.physicalLocation;
    }
    
    /* Public gets and sets */
    
    public String getInterfaceName()
    {
        return this.interfaceName;
    }
    
    public void setInterfaceName(String _x)
    {
        this.interfaceName = _x;
    }
    
    public int getChannel()
    {
        return this.channel;
    }
    
    public void setChannel(int _x)
    {
        this.channel = _x;
    }
    
    public int getSpeed()
    {
        return this.speed;
    }
    
    public void setSpeed(int _x)
    {
        this.speed = _x;
    }
    
    public int getIp()
    {
        return this.ip;
    }
    
    public void setIp(int _x)
    {
        this.ip = _x;
    }
    
    public String getAlias()
    {
        return this.alias;
    }
    
    public void setAlias(String _x)
    {
        this.alias = _x;
    }
    
    /**
     * Returns the stored array itself, so changes made by the caller alter what xdrEncode writes.
     */
    public byte[] getMacAddr()
    {
        return this.macAddr;
    }
    
    public void setMacAddr(byte[] _x)
    {
        this.macAddr = _x;
    }
    
    public int getGatewayIp()
    {
        return this.gatewayIp;
    }
    
    public void setGatewayIp(int _x)
    {
        this.gatewayIp = _x;
    }
    
    public int getSubnetMask()
    {
        return this.subnetMask;
    }
    
    public void setSubnetMask(int _x)
    {
        this.subnetMask = _x;
    }
    
    public boolean getBootpUsed()
    {
        return this.bootpUsed;
    }
    
    public void setBootpUsed(boolean _x)
    {
        this.bootpUsed = _x;
    }
    
    public boolean getRloginEnabled()
    {
        return this.rloginEnabled;
    }
    
    public void setRloginEnabled(boolean _x)
    {
        this.rloginEnabled = _x;
    }
    
    public byte[] getReserved1()
    {
        return this.reserved1;
    }
    
    public void setReserved1(byte[] _x)
    {
        this.reserved1 = _x;
    }
    
    public boolean getSetupError()
    {
        return this.setupError;
    }
    
    public void setSetupError(boolean _x)
    {
        this.setupError = _x;
    }
    
    public byte[] getReserved2()
    {
        return this.reserved2;
    }
    
    public void setReserved2(byte[] _x)
    {
        this.reserved2 = _x;
    }
    
    public InterfaceRef getInterfaceRef()
    {
        return this.interfaceRef;
    }
    
    public void setInterfaceRef(InterfaceRef _x)
    {
        this.interfaceRef = _x;
    }
    
    public LinkStatus getLinkStatus()
    {
        return this.linkStatus;
    }
    
    public void setLinkStatus(LinkStatus _x)
    {
        this.linkStatus = _x;
    }
    
    public boolean getIpv4Enabled()
    {
        return this.ipv4Enabled;
    }
    
    public void setIpv4Enabled(boolean _x)
    {
        this.ipv4Enabled = _x;
    }
    
    public IpV4Address getIpv4Address()
    {
        return this.ipv4Address;
    }
    
    public void setIpv4Address(IpV4Address _x)
    {
        this.ipv4Address = _x;
    }
    
    public IpV4Address getIpv4SubnetMask()
    {
        return this.ipv4SubnetMask;
    }
    
    public void setIpv4SubnetMask(IpV4Address _x)
    {
        this.ipv4SubnetMask = _x;
    }
    
    public IpV4ConfigMethod getIpv4AddressConfigMethod()
    {
        return this.ipv4AddressConfigMethod;
    }
    
    public void setIpv4AddressConfigMethod(IpV4ConfigMethod _x)
    {
        this.ipv4AddressConfigMethod = _x;
    }
    
    public boolean getIpv6Enabled()
    {
        return this.ipv6Enabled;
    }
    
    public void setIpv6Enabled(boolean _x)
    {
        this.ipv6Enabled = _x;
    }
    
    public IpV6AddressData getIpv6LocalAddress()
    {
        return this.ipv6LocalAddress;
    }
    
    public void setIpv6LocalAddress(IpV6AddressData _x)
    {
        this.ipv6LocalAddress = _x;
    }
    
    public IpV6AddressData getIpv6PortStaticRoutableAddress()
    {
        return this.ipv6PortStaticRoutableAddress;
    }
    
    public void setIpv6PortStaticRoutableAddress(IpV6AddressData _x)
    {
        this.ipv6PortStaticRoutableAddress = _x;
    }
    
    public IpV6AddressData[] getIpv6PortRoutableAddresses()
    {
        return this.ipv6PortRoutableAddresses;
    }
    
    /**
     * Stores the caller's array without copying it; null is allowed and is encoded as an empty
     * list.
     */
    public void setIpv6PortRoutableAddresses(IpV6AddressData[] _x)
    {
        this.ipv6PortRoutableAddresses = _x;
    }
    
    public IpV6ConfigMethod getIpv6AddressConfigMethod()
    {
        return this.ipv6AddressConfigMethod;
    }
    
    public void setIpv6AddressConfigMethod(IpV6ConfigMethod _x)
    {
        this.ipv6AddressConfigMethod = _x;
    }
    
    public boolean getFullDuplex()
    {
        return this.fullDuplex;
    }
    
    public void setFullDuplex(boolean _x)
    {
        this.fullDuplex = _x;
    }
    
    public EthernetSpeedSetting[] getSupportedSpeedSettings()
    {
        return this.supportedSpeedSettings;
    }
    
    public void setSupportedSpeedSettings(EthernetSpeedSetting[] _x)
    {
        this.supportedSpeedSettings = _x;
    }
    
    public EthernetSpeedSetting getConfiguredSpeedSetting()
    {
        return this.configuredSpeedSetting;
    }
    
    public void setConfiguredSpeedSetting(EthernetSpeedSetting _x)
    {
        this.configuredSpeedSetting = _x;
    }
    
    public InterfaceSpeed getCurrentSpeed()
    {
        return this.currentSpeed;
    }
    
    public void setCurrentSpeed(InterfaceSpeed _x)
    {
        this.currentSpeed = _x;
    }
    
    public Location getPhysicalLocation()
    {
        return this.physicalLocation;
    }
    
    public void setPhysicalLocation(Location _x)
    {
        this.physicalLocation = _x;
    }
    
    /* Reader and Writer */
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The field order below must match xdrDecode exactly, because the decoder reads by
        // position with no field tags.
        int _base = xdrs.prepareLength();
        xdrs.putString(this.interfaceName);
        xdrs.putInt(this.channel);
        xdrs.putInt(this.speed);
        xdrs.putInt(this.ip);
        xdrs.putString(this.alias);
        // Fixed opaque data carries no length, so the 6 here must match getFixedOpaque(6) in
        // xdrDecode.
        xdrs.putFixedOpaque(this.macAddr, 6);
        xdrs.putInt(this.gatewayIp);
        xdrs.putInt(this.subnetMask);
        xdrs.putBoolean(this.bootpUsed);
        xdrs.putBoolean(this.rloginEnabled);
        xdrs.putFixedOpaque(this.reserved1, 8);
        xdrs.putBoolean(this.setupError);
        // Variable opaque data carries its own length, unlike the two fixed opaque fields.
        xdrs.putVariableOpaque(this.reserved2);
        this.interfaceRef.xdrEncode(xdrs);
        this.linkStatus.xdrEncode(xdrs);
        xdrs.putBoolean(this.ipv4Enabled);
        this.ipv4Address.xdrEncode(xdrs);
        this.ipv4SubnetMask.xdrEncode(xdrs);
        this.ipv4AddressConfigMethod.xdrEncode(xdrs);
        xdrs.putBoolean(this.ipv6Enabled);
        this.ipv6LocalAddress.xdrEncode(xdrs);
        this.ipv6PortStaticRoutableAddress.xdrEncode(xdrs);
        // A null array is written as count 0, the same as an empty one, so after a round trip it
        // decodes as an empty array rather than null.
        int _cnt = (this.ipv6PortRoutableAddresses == null) ? 0 : this.ipv6PortRoutableAddresses.length;
        xdrs.putInt(_cnt);
        for (int _i=0; _i < _cnt; _i++)
        {
            this.ipv6PortRoutableAddresses[_i].xdrEncode(xdrs);
        }
        this.ipv6AddressConfigMethod.xdrEncode(xdrs);
        xdrs.putBoolean(this.fullDuplex);
        int _cnt1 = (this.supportedSpeedSettings == null) ? 0 : this.supportedSpeedSettings.length;
        xdrs.putInt(_cnt1);
        for (int _i=0; _i < _cnt1; _i++)
        {
            this.supportedSpeedSettings[_i].xdrEncode(xdrs);
        }
        this.configuredSpeedSetting.xdrEncode(xdrs);
        this.currentSpeed.xdrEncode(xdrs);
        this.physicalLocation.xdrEncode(xdrs);
        // setLength takes the value returned by prepareLength, so all fields must be written
        // between those two calls for the prefix to cover them.
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The prefix counts the bytes that follow it. For example, a prefix of 40 read when the
        // position is then 104 gives _last 144, and each field below is read only while the
        // position is below 144.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each guard lets a record that ends early leave the remaining fields at their current
        // values, which for a fresh object are Java defaults or the nested objects built at
        // construction.
        if (xdrs.getPosition() < _last)
            this.interfaceName = xdrs.getString();
        if (xdrs.getPosition() < _last)
            this.channel = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.speed = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.ip = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.alias = xdrs.getString();
        if (xdrs.getPosition() < _last)
            this.macAddr = xdrs.getFixedOpaque(6);
        if (xdrs.getPosition() < _last)
            this.gatewayIp = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.subnetMask = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            this.bootpUsed = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            this.rloginEnabled = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            this.reserved1 = xdrs.getFixedOpaque(8);
        if (xdrs.getPosition() < _last)
            this.setupError = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            this.reserved2 = xdrs.getVariableOpaque();
        // Decodes into the existing instance rather than a new one.
        if (xdrs.getPosition() < _last)
            this.interfaceRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.linkStatus.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.ipv4Enabled = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            this.ipv4Address.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.ipv4SubnetMask.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.ipv4AddressConfigMethod.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.ipv6Enabled = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            this.ipv6LocalAddress.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.ipv6PortStaticRoutableAddress.xdrDecode(xdrs);
        // The count and its elements share one guard: if the record ends before the count, the
        // previous array stays.
        if (xdrs.getPosition() < _last)
        {
            // The count is taken from the stream as sent; a negative value makes the loop run zero
            // times and yields an empty array.
            int _cnt = xdrs.getInt();
            List<IpV6AddressData> _list = new ArrayList<IpV6AddressData>();
            // The loop also stops at _last, so a count larger than the remaining data yields fewer
            // elements. For example, a count of 3 with room for only 2 gives a 2-element array.
            for (int _i=0; _i < _cnt && xdrs.getPosition() < _last; _i++)
            {
                IpV6AddressData _item = new IpV6AddressData();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            // Always a new array sized to what was actually read, replacing any earlier one.
            this.ipv6PortRoutableAddresses = _list.toArray(new IpV6AddressData[_list.size()]);
        }
        if (xdrs.getPosition() < _last)
            this.ipv6AddressConfigMethod.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.fullDuplex = xdrs.getBoolean();
        // Same count-then-elements layout and early stop as the IPv6 address list above.
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            List<EthernetSpeedSetting> _list = new ArrayList<EthernetSpeedSetting>();
            for (int _i=0; _i < _cnt && xdrs.getPosition() < _last; _i++)
            {
                // Each element is a fresh object, so decoded entries are never shared with the old
                // array.
                EthernetSpeedSetting _item = new EthernetSpeedSetting();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            this.supportedSpeedSettings = _list.toArray(new EthernetSpeedSetting[_list.size()]);
        }
        if (xdrs.getPosition() < _last)
            this.configuredSpeedSetting.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.currentSpeed.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.physicalLocation.xdrDecode(xdrs);
        // Passes over any bytes that a longer record has after physicalLocation, so the position
        // ends at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
