package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * The <em>changeable</em> Ethernet interface configuration settings.
 * Every setting is carried as an array, so an absent setting is encoded
 * with a count of zero.
 */

public 
class EthernetInterfaceChangeableProperties
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Constructs an instance capable of unmarshalling data
     * received over an XDR input stream.
     */
    public EthernetInterfaceChangeableProperties() {}
    
    /**
     * Constructs an instance having the same
     * values as <tt>that</tt> instance.
     * <p>
     * Operation: <br>
     * <em>this.instanceData.values = that.instanceData.values</em>.
     */
    public EthernetInterfaceChangeableProperties(EthernetInterfaceChangeableProperties that) {
        this.interfaceName                = that.interfaceName;
        this.ipv4Enabled                  = that.ipv4Enabled;
        this.ipv4Address                  = that.ipv4Address;
        this.ipv4SubnetMask               = that.ipv4SubnetMask;
        this.ipv4AddressConfigMethod      = that.ipv4AddressConfigMethod;
        this.ipv6Enabled                  = that.ipv6Enabled;
        this.ipv6LocalAddress             = that.ipv6LocalAddress;
        this.ipv6PortStaticRoutableAddress = that.ipv6PortStaticRoutableAddress;
        this.ipv6AddressConfigMethod      = that.ipv6AddressConfigMethod;
        this.configuredSpeedSetting       = that.configuredSpeedSetting;
    }

    /**
     * The Ethernet interface name.
     */
    private VarLenString interfaceName[];

    /**
     * gets the parameter value {@link #interfaceName}
     */
    public VarLenString[] getInterfaceName() {
        return interfaceName;
    }

    /**
     * sets the parameter value {@link #interfaceName}
     */
    public void setInterfaceName(VarLenString _x[]) {
        interfaceName = _x;
    }

    /**
     * <tt>true</tt> if and only if IPv4 is enabled for this Ethernet interface.
     */
    private boolean ipv4Enabled[];

    /**
     * gets the parameter value {@link #ipv4Enabled}
     */
    public boolean[] getIpv4Enabled() {
        return ipv4Enabled;
    }

    /**
     * sets the parameter value {@link #ipv4Enabled}
     */
    public void setIpv4Enabled(boolean _x[]) {
        ipv4Enabled = _x;
    }

    /**
     * The IPv4 address of the Ethernet interface.
     */
    private IpV4Address ipv4Address[];

    /**
     * gets the parameter value {@link #ipv4Address}
     */
    public IpV4Address[] getIpv4Address() {
        return ipv4Address;
    }

    /**
     * sets the parameter value {@link #ipv4Address}
     */
    public void setIpv4Address(IpV4Address _x[]) {
        ipv4Address = _x;
    }

    /**
     * The subnet mask to apply to the above defined IP address for this Ethernet interface.
     */
    private IpV4Address ipv4SubnetMask[];

    /**
     * gets the parameter value {@link #ipv4SubnetMask}
     */
    public IpV4Address[] getIpv4SubnetMask() {
        return ipv4SubnetMask;
    }

    /**
     * sets the parameter value {@link #ipv4SubnetMask}
     */
    public void setIpv4SubnetMask(IpV4Address _x[]) {
        ipv4SubnetMask = _x;
    }

    /**
     * The method used to configure the IPv4 Port.
     */
    private IpV4ConfigMethod ipv4AddressConfigMethod[];

    /**
     * gets the parameter value {@link #ipv4AddressConfigMethod}
     */
    public IpV4ConfigMethod[] getIpv4AddressConfigMethod() {
        return ipv4AddressConfigMethod;
    }

    /**
     * sets the parameter value {@link #ipv4AddressConfigMethod}
     */
    public void setIpv4AddressConfigMethod(IpV4ConfigMethod _x[]) {
        ipv4AddressConfigMethod = _x;
    }

    /**
     * <tt>true</tt> if and only if IPv6 is enabled for this Ethernet interface.
     */
    private boolean ipv6Enabled[];

    /**
     * gets the parameter value {@link #ipv6Enabled}
     */
    public boolean[] getIpv6Enabled() {
        return ipv6Enabled;
    }

    /**
     * sets the parameter value {@link #ipv6Enabled}
     */
    public void setIpv6Enabled(boolean _x[]) {
        ipv6Enabled = _x;
    }

    /**
     * The IPv6 Local address of the controller.
     */
    private IpV6AddressData ipv6LocalAddress[];

    /**
     * gets the parameter value {@link #ipv6LocalAddress}
     */
    public IpV6AddressData[] getIpv6LocalAddress() {
        return ipv6LocalAddress;
    }

    /**
     * sets the parameter value {@link #ipv6LocalAddress}
     */
    public void setIpv6LocalAddress(IpV6AddressData _x[]) {
        ipv6LocalAddress = _x;
    }

    /**
     * The routable IPv6 static address of the Ethernet interface.
     */
    private IpV6AddressData ipv6PortStaticRoutableAddress[];

    /**
     * gets the parameter value {@link #ipv6PortStaticRoutableAddress}
     */
    public IpV6AddressData[] getIpv6PortStaticRoutableAddress() {
        return ipv6PortStaticRoutableAddress;
    }

    /**
     * sets the parameter value {@link #ipv6PortStaticRoutableAddress}
     */
    public void setIpv6PortStaticRoutableAddress(IpV6AddressData _x[]) {
        ipv6PortStaticRoutableAddress = _x;
    }

    /**
     * The method used to configure the IPv6 Port.
     */
    private IpV6ConfigMethod ipv6AddressConfigMethod[];

    /**
     * gets the parameter value {@link #ipv6AddressConfigMethod}
     */
    public IpV6ConfigMethod[] getIpv6AddressConfigMethod() {
        return ipv6AddressConfigMethod;
    }

    /**
     * sets the parameter value {@link #ipv6AddressConfigMethod}
     */
    public void setIpv6AddressConfigMethod(IpV6ConfigMethod _x[]) {
        ipv6AddressConfigMethod = _x;
    }

    /**
     * The configured speed setting for the Ethernet interface.
     */
    private EthernetSpeedSetting configuredSpeedSetting[];

    /**
     * gets the parameter value {@link #configuredSpeedSetting}
     */
    public EthernetSpeedSetting[] getConfiguredSpeedSetting() {
        return configuredSpeedSetting;
    }

    /**
     * sets the parameter value {@link #configuredSpeedSetting}
     */
    public void setConfiguredSpeedSetting(EthernetSpeedSetting _x[]) {
        configuredSpeedSetting = _x;
    }

    /**
     * Checks an encoded array count against the bytes left in this object;
     * every encoded element occupies at least four bytes.
     */
    private static int checkedCount(int cnt, int last, int position) {
        if (cnt < 0 || cnt > (last - position) / 4) {
            throw new IllegalArgumentException("array count " + cnt + " exceeds encoded data");
        }
        return cnt;
    }

    /** writes this object to an XDR stream.
     * @param xdrs the XDR stream to which this object should be written
     * @throws RPCError any unusual RPC event
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        {
            int _cnt;
            _cnt = (interfaceName == null)? 0 : interfaceName.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                interfaceName[_i].xdrEncode(xdrs);
            }
        }
        {
            int _cnt;
            _cnt = (ipv4Enabled == null)? 0 : ipv4Enabled.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                xdrs.putBoolean(ipv4Enabled[_i]);
            }
        }
        {
            int _cnt;
            _cnt = (ipv4Address == null)? 0 : ipv4Address.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                ipv4Address[_i].xdrEncode(xdrs);
            }
        }
        {
            int _cnt;
            _cnt = (ipv4SubnetMask == null)? 0 : ipv4SubnetMask.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                ipv4SubnetMask[_i].xdrEncode(xdrs);
            }
        }
        {
            int _cnt;
            _cnt = (ipv4AddressConfigMethod == null)? 0 : ipv4AddressConfigMethod.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                ipv4AddressConfigMethod[_i].xdrEncode(xdrs);
            }
        }
        {
            int _cnt;
            _cnt = (ipv6Enabled == null)? 0 : ipv6Enabled.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                xdrs.putBoolean(ipv6Enabled[_i]);
            }
        }
        {
            int _cnt;
            _cnt = (ipv6LocalAddress == null)? 0 : ipv6LocalAddress.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                ipv6LocalAddress[_i].xdrEncode(xdrs);
            }
        }
        {
            int _cnt;
            _cnt = (ipv6PortStaticRoutableAddress == null)? 0 : ipv6PortStaticRoutableAddress.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                ipv6PortStaticRoutableAddress[_i].xdrEncode(xdrs);
            }
        }
        {
            int _cnt;
            _cnt = (ipv6AddressConfigMethod == null)? 0 : ipv6AddressConfigMethod.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                ipv6AddressConfigMethod[_i].xdrEncode(xdrs);
            }
        }
        {
            int _cnt;
            _cnt = (configuredSpeedSetting == null)? 0 : configuredSpeedSetting.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                configuredSpeedSetting[_i].xdrEncode(xdrs);
            }
        }
        xdrs.setLength(_base);
    }

    /** reads this object from an XDR stream.
     * @param xdrs the XDR stream from which this object should be read
     * @throws RPCError any unusual RPC event
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            interfaceName = new VarLenString[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                interfaceName[_i] = new VarLenString();
                interfaceName[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            ipv4Enabled = new boolean[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv4Enabled[_i] = xdrs.getBoolean();
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            ipv4Address = new IpV4Address[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv4Address[_i] = new IpV4Address();
                ipv4Address[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            ipv4SubnetMask = new IpV4Address[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv4SubnetMask[_i] = new IpV4Address();
                ipv4SubnetMask[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            ipv4AddressConfigMethod = new IpV4ConfigMethod[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv4AddressConfigMethod[_i] = new IpV4ConfigMethod();
                ipv4AddressConfigMethod[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            ipv6Enabled = new boolean[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv6Enabled[_i] = xdrs.getBoolean();
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            ipv6LocalAddress = new IpV6AddressData[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv6LocalAddress[_i] = new IpV6AddressData();
                ipv6LocalAddress[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            ipv6PortStaticRoutableAddress = new IpV6AddressData[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv6PortStaticRoutableAddress[_i] = new IpV6AddressData();
                ipv6PortStaticRoutableAddress[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            ipv6AddressConfigMethod = new IpV6ConfigMethod[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv6AddressConfigMethod[_i] = new IpV6ConfigMethod();
                ipv6AddressConfigMethod[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            configuredSpeedSetting = new EthernetSpeedSetting[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                configuredSpeedSetting[_i] = new EthernetSpeedSetting();
                configuredSpeedSetting[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
