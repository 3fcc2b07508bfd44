/*
 * Holds one Ethernet port's settings and status and converts them to and from XDR for RPC
 * messages. xdrEncode writes a length header, then every field in a fixed order: nested records
 * encode themselves, and arrays are written as a count followed by their elements. xdrDecode reads
 * that length to find where the record ends, reads each field only while the stream position is
 * still before that end, and then skips whatever bytes remain. The field order in xdrEncode and
 * xdrDecode must stay identical, because neither side writes field names or tags.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;

/**
 * Each nested record field starts as a new instance because both XDR methods call it directly with
 * no null check. Strings, byte arrays and record arrays start null.
 */
public class EthernetInterface implements XDRType, SYMbolAPIConstants 
{
	public EthernetInterface() {}
	/**
	 * The copy is shallow: byte arrays, record arrays and nested records are shared with obj. A
	 * later xdrDecode on either object decodes nested records in place, so the change shows up in
	 * both.
	 */
	public EthernetInterface(EthernetInterface obj) 
	{
		interfaceName = obj.interfaceName;
		channel = obj.channel;
		speed = obj.speed;
		ip = obj.ip;
		alias = obj.alias;
		macAddr = obj.macAddr;
		gatewayIp = obj.gatewayIp;
		subnetMask = obj.subnetMask;
		bootpUsed = obj.bootpUsed;
		rloginEnabled = obj.rloginEnabled;
		reserved1 = obj.reserved1;
		setupError = obj.setupError;
		reserved2 = obj.reserved2;
		interfaceRef = obj.interfaceRef;
		linkStatus = obj.linkStatus;
		ipv4Enabled = obj.ipv4Enabled;
		ipv4Address = obj.ipv4Address;
		ipv4SubnetMask = obj.ipv4SubnetMask;
		ipv4AddressConfigMethod = obj.ipv4AddressConfigMethod;
		ipv6Enabled = obj.ipv6Enabled;
		ipv6LocalAddress = obj.ipv6LocalAddress;
		ipv6PortStaticRoutableAddress = obj.ipv6PortStaticRoutableAddress;
		ipv6PortRoutableAddresses = obj.ipv6PortRoutableAddresses;
		ipv6AddressConfigMethod = obj.ipv6AddressConfigMethod;
		fullDuplex = obj.fullDuplex;
		supportedSpeedSettings = obj.supportedSpeedSettings;
		configuredSpeedSetting = obj.configuredSpeedSetting;
		currentSpeed = obj.currentSpeed;
		physicalLocation = obj.physicalLocation;
	}

    private static final long serialVersionUID = 1L;
   
    public String getInterfaceName() { return interfaceName; }
    public void setInterfaceName(String val) { interfaceName = val; }
    private String interfaceName;
    
    public int getChannel() { return channel; }
    public void setChannel(int val) { channel = val; }
    private int channel;
    
    public int getSpeed() { return speed; }
    public void setSpeed(int val) { speed = val; }
    private int speed;
    
    public int getIp() { return ip; }
    public void setIp(int val) { ip = val; }
    private int ip;
    
    public String getAlias() { return alias; }
    public void setAlias(String val) { alias = val; }
    private String alias;
    
    /**
     * The setter keeps the caller's array and the getter hands it back as is. The MAC is sent as a
     * fixed 6-byte opaque field, so the array is expected to hold 6 bytes.
     */
    public byte[] getMacAddr() { return macAddr; }
    public void setMacAddr(byte[] val) { macAddr = val; }
    private byte[] macAddr;
    
    public int getGatewayIp() { return gatewayIp; }
    public void setGatewayIp(int val) { gatewayIp = val; }
    private int gatewayIp;
    
    public int getSubnetMask() { return subnetMask; }
    public void setSubnetMask(int val) { subnetMask = val; }
    private int subnetMask;
    
    public boolean getBootpUsed() { return bootpUsed; }
    public void setBootpUsed(boolean val) { bootpUsed = val; }
    private boolean bootpUsed;
    
    public boolean getRloginEnabled() { return rloginEnabled; }
    public void setRloginEnabled(boolean val) { rloginEnabled = val; }
    private boolean rloginEnabled;
    
    /**
     * Sent as a fixed 8-byte opaque field. reserved2, by contrast, is variable-length.
     */
    public byte[] getReserved1() { return reserved1; }
    public void setReserved1(byte[] val) { reserved1 = val; }
    private byte[] reserved1;
    
    public boolean getSetupError() { return setupError; }
    public void setSetupError(boolean val) { setupError = val; }
    private boolean setupError;
    
    public byte[] getReserved2() { return reserved2; }
    public void setReserved2(byte[] val) { reserved2 = val; }
    private byte[] reserved2; 

    
    public InterfaceRef getInterfaceRef() { return interfaceRef; }
    public void setInterfaceRef(InterfaceRef val) { interfaceRef = val; }
    /**
     * Setting this or any other nested record to null makes xdrEncode throw a NullPointerException
     * when it reaches that field.
     */
    private InterfaceRef interfaceRef = new InterfaceRef();

    
    public LinkStatus getLinkStatus() { return linkStatus; }
    public void setLinkStatus(LinkStatus val) { linkStatus = val; }
    private LinkStatus linkStatus = new LinkStatus();

    
    public boolean getIpv4Enabled() { return ipv4Enabled; }
    public void setIpv4Enabled(boolean val) { ipv4Enabled = val; }
    private boolean ipv4Enabled;

    
    public IpV4Address getIpv4Address() { return ipv4Address; }
    public void setIpv4Address(IpV4Address val) { ipv4Address = val; }
    private IpV4Address ipv4Address = new IpV4Address();

    
    public IpV4Address getIpv4SubnetMask() { return ipv4SubnetMask; }
    public void setIpv4SubnetMask(IpV4Address val) { ipv4SubnetMask = val; }
    private IpV4Address ipv4SubnetMask = new IpV4Address();

    
    public IpV4ConfigMethod getIpv4AddressConfigMethod() { return ipv4AddressConfigMethod; }
    public void setIpv4AddressConfigMethod(IpV4ConfigMethod val) { ipv4AddressConfigMethod = val; }
    private IpV4ConfigMethod ipv4AddressConfigMethod = new IpV4ConfigMethod();

    
    public boolean getIpv6Enabled() { return ipv6Enabled; }
    public void setIpv6Enabled(boolean val) { ipv6Enabled = val; }
    private boolean ipv6Enabled;

    
    public IpV6AddressData getIpv6LocalAddress() { return ipv6LocalAddress; }
    public void setIpv6LocalAddress(IpV6AddressData val) { ipv6LocalAddress = val; }
    private IpV6AddressData ipv6LocalAddress = new IpV6AddressData();

    
    public IpV6AddressData getIpv6PortStaticRoutableAddress() { return ipv6PortStaticRoutableAddress; }
    public void setIpv6PortStaticRoutableAddress(IpV6AddressData val) { ipv6PortStaticRoutableAddress = val; }
    private IpV6AddressData ipv6PortStaticRoutableAddress = new IpV6AddressData();

    
    public IpV6AddressData[] getIpv6PortRoutableAddresses() { return ipv6PortRoutableAddresses; }
    public void setIpv6PortRoutableAddresses(IpV6AddressData[] val) { ipv6PortRoutableAddresses = val; }
    /**
     * A null array is encoded as count 0. Decoding count 0 gives an empty array, not null, so null
     * does not survive a round trip. Every element must be non-null for encoding.
     */
    private IpV6AddressData[] ipv6PortRoutableAddresses;

    
    public IpV6ConfigMethod getIpv6AddressConfigMethod() { return ipv6AddressConfigMethod; }
    public void setIpv6AddressConfigMethod(IpV6ConfigMethod val) { ipv6AddressConfigMethod = val; }
    private IpV6ConfigMethod ipv6AddressConfigMethod = new IpV6ConfigMethod();

    
    public boolean getFullDuplex() { return fullDuplex; }
    public void setFullDuplex(boolean val) { fullDuplex = val; }
    private boolean fullDuplex;

    
    public EthernetSpeedSetting[] getSupportedSpeedSettings() { return supportedSpeedSettings; }
    public void setSupportedSpeedSettings(EthernetSpeedSetting[] val) { supportedSpeedSettings = val; }
    /**
     * Follows the same null and empty rules as ipv6PortRoutableAddresses: null is sent as count 0
     * and comes back as an empty array.
     */
    private EthernetSpeedSetting[] supportedSpeedSettings;

    
    public EthernetSpeedSetting getConfiguredSpeedSetting() { return configuredSpeedSetting; }
    public void setConfiguredSpeedSetting(EthernetSpeedSetting val) { configuredSpeedSetting = val; }
    private EthernetSpeedSetting configuredSpeedSetting = new EthernetSpeedSetting();

    
    public InterfaceSpeed getCurrentSpeed() { return currentSpeed; }
    public void setCurrentSpeed(InterfaceSpeed val) { currentSpeed = val; }
    private InterfaceSpeed currentSpeed = new InterfaceSpeed();

    
    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location val) { physicalLocation = val; }
    private Location physicalLocation = new Location();

    

    
    /**
     * prepareLength returns the position of the length header, which setLength fills in once every
     * field has been written. That header is what lets xdrDecode find where this record ends.
     */
    public void xdrEncode(XDROutputStream outStream) throws RPCError
    {
        int headerPos = outStream.prepareLength();
        
        outStream.putString(interfaceName);        
        outStream.putInt(channel);        
        outStream.putInt(speed);        
        outStream.putInt(ip);        
        outStream.putString(alias);        
        // Exactly 6 bytes are written here, and xdrDecode reads exactly 6 back.
        outStream.putFixedOpaque(macAddr, 6);        
        outStream.putInt(gatewayIp);        
        outStream.putInt(subnetMask);        
        outStream.putBoolean(bootpUsed);        
        outStream.putBoolean(rloginEnabled);        
        outStream.putFixedOpaque(reserved1, 8);        
        outStream.putBoolean(setupError);        
        // Unlike reserved1, this opaque field carries its own length, so any size can be written.
        outStream.putVariableOpaque(reserved2);        
        
        // Nested records write themselves into the same stream at this point. Moving a line here
        // without making the same move in xdrDecode would misalign every later field.
        interfaceRef.xdrEncode(outStream);
        linkStatus.xdrEncode(outStream);
        outStream.putBoolean(ipv4Enabled);
        ipv4Address.xdrEncode(outStream);
        ipv4SubnetMask.xdrEncode(outStream);
        ipv4AddressConfigMethod.xdrEncode(outStream);
        outStream.putBoolean(ipv6Enabled);
        ipv6LocalAddress.xdrEncode(outStream);
        ipv6PortStaticRoutableAddress.xdrEncode(outStream);
        {
        	// For example, a null array writes 0 with no elements, and a 2-element array writes 2
        	// followed by both encoded entries.
        	int l = (ipv6PortRoutableAddresses == null ? 0 : ipv6PortRoutableAddresses.length);
        	outStream.putInt(l);
        	for (int i = 0; i < l; i++)
        		ipv6PortRoutableAddresses[i].xdrEncode(outStream);
        }
        ipv6AddressConfigMethod.xdrEncode(outStream);
        outStream.putBoolean(fullDuplex);
        {
        	int l = (supportedSpeedSettings == null ? 0 : supportedSpeedSettings.length);
        	outStream.putInt(l);
        	for (int i = 0; i < l; i++)
        		supportedSpeedSettings[i].xdrEncode(outStream);
        }
        configuredSpeedSetting.xdrEncode(outStream);
        currentSpeed.xdrEncode(outStream);
        physicalLocation.xdrEncode(outStream);
        // This must run last so the recorded length covers every byte written since prepareLength.
        outStream.setLength(headerPos);
    }
    
    public void xdrDecode(XDRInputStream inStream) throws RPCError
    {
        // end of this record; fields past it keep their current values
        int headerPos = inStream.getInt() + inStream.getPosition();
        
        // Each read is guarded by the record end. If the length covers only fields up to
        // reserved2, the position reaches headerPos after reserved2, and interfaceRef through
        // physicalLocation keep whatever values they held before the call.
        if (inStream.getPosition() < headerPos)
        	interfaceName = inStream.getString();
        if (inStream.getPosition() < headerPos)
        	channel = inStream.getInt();
        if (inStream.getPosition() < headerPos)
        	speed = inStream.getInt();
        if (inStream.getPosition() < headerPos)
        	ip = inStream.getInt();
        if (inStream.getPosition() < headerPos)
        	alias = inStream.getString();
        // Reads exactly 6 bytes, matching the fixed size written by xdrEncode.
        if (inStream.getPosition() < headerPos)
        	macAddr = inStream.getFixedOpaque(6);
        if (inStream.getPosition() < headerPos)
        	gatewayIp = inStream.getInt();
        if (inStream.getPosition() < headerPos)
        	subnetMask = inStream.getInt();
        if (inStream.getPosition() < headerPos)
        	bootpUsed = inStream.getBoolean();
        if (inStream.getPosition() < headerPos)
        	rloginEnabled = inStream.getBoolean();
        if (inStream.getPosition() < headerPos)
        	reserved1 = inStream.getFixedOpaque(8);
        if (inStream.getPosition() < headerPos)
        	setupError = inStream.getBoolean();
        if (inStream.getPosition() < headerPos)
        	reserved2 = inStream.getVariableOpaque();
        // Decodes into the existing instance rather than creating a new one, so any object sharing
        // this reference sees the new values.
        if (inStream.getPosition() < headerPos)
            interfaceRef.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            linkStatus.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            ipv4Enabled = inStream.getBoolean();
        if (inStream.getPosition() < headerPos)
            ipv4Address.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            ipv4SubnetMask.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            ipv4AddressConfigMethod.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            ipv6Enabled = inStream.getBoolean();
        if (inStream.getPosition() < headerPos)
            ipv6LocalAddress.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            ipv6PortStaticRoutableAddress.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
        {
            int l = inStream.getInt();
            // Rejects the count before the loop allocates any elements. For example, a count of
            // 1000 with 40 bytes left in the record throws. A negative count also throws.
            checkElementCount(l, headerPos - inStream.getPosition());
            ArrayList<IpV6AddressData> items = new ArrayList<IpV6AddressData>();
            for (int i = 0; i < l; i++)
            {
            	IpV6AddressData item = new IpV6AddressData();
            	item.xdrDecode(inStream);
            	items.add(item);
            }
            // Replaces the previous array outright; nothing is merged. A count of 0 leaves an
            // empty array.
            ipv6PortRoutableAddresses = items.toArray(new IpV6AddressData[items.size()]);
        }
        if (inStream.getPosition() < headerPos)
            ipv6AddressConfigMethod.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            fullDuplex = inStream.getBoolean();
        if (inStream.getPosition() < headerPos)
        {
            int l = inStream.getInt();
            // Same bound as for the IPv6 list: the count may not exceed the bytes left before
            // headerPos.
            checkElementCount(l, headerPos - inStream.getPosition());
            ArrayList<EthernetSpeedSetting> items = new ArrayList<EthernetSpeedSetting>();
            for (int i = 0; i < l; i++)
            {
            	EthernetSpeedSetting item = new EthernetSpeedSetting();
            	item.xdrDecode(inStream);
            	items.add(item);
            }
            // Like the IPv6 list, a count of 0 yields an empty array rather than null.
            supportedSpeedSettings = items.toArray(new EthernetSpeedSetting[items.size()]);
        }
        if (inStream.getPosition() < headerPos)
            configuredSpeedSetting.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            currentSpeed.xdrDecode(inStream);
        if (inStream.getPosition() < headerPos)
            physicalLocation.xdrDecode(inStream);
        // Steps over any trailing bytes in the record that this class does not read, so the next
        // item in the stream starts at the right position.
        inStream.skip(headerPos - inStream.getPosition()); // advance past length data
    }

    /**
     * Signals failure with IllegalArgumentException, not RPCError, so code around xdrDecode that
     * catches only RPCError will not catch it. Comparing against the bytes left is a coarse bound:
     * it catches counts that are clearly too large, not every impossible one.
     */
    private static void checkElementCount(int count, int available)
    {
        if (count < 0 || count > available)
            throw new IllegalArgumentException("invalid element count: " + count);
    }

    
}
