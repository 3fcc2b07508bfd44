/*
 * Lists the changeable settings of an iSCSI interface as a JAXB and Swagger model, holding each of
 * its 22 settings as an array. By contrast, IscsiInterface holds tcpListenPort, ipv4Enabled and
 * ipv6Enabled as single values. The IPv4 fields cover address, subnet mask, gateway, config
 * method, VLAN id, outbound priority and enable flag. The IPv6 fields cover enable flag, local,
 * routable and router addresses, config method, priority, VLAN id, hop limit, neighbour discovery
 * timers and duplicate address detection attempts. Every setter stores the caller's array and
 * returns this, and no code here checks array lengths, value ranges or agreement between fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(823)
public class IscsiInterfaceChangeableProperties implements Serializable {

    /**
     * Ports are held as int, so values up to 65535 fit where a short would not, but nothing stops
     * negatives or larger values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] tcpListenPort;

    /**
     * The IPv4 address, mask and gateway are text arrays with no parsing, so a malformed string is
     * stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] ipv4Address;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] ipv4SubnetMask;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] ipv4GatewayAddress;

    /**
     * The config method, address and enable flag are separate arrays that are not checked against
     * one another. A config method array can be set with no address array at all.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV4ConfigMethod[] ipv4AddressConfigMethod;

    /**
     * Frame payload size is an int array with no bound applied, so any int, 0 included, is kept.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] maximumFramePayloadSize;

    /**
     * VLAN id and outbound priority use SettingControl arrays rather than numbers, and their IPv6
     * counterparts use the same type.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SettingControl[] ipv4VlanId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SettingControl[] ipv4OutboundPacketPriority;

    /**
     * ipv4Enabled and ipv6Enabled may both be set, both be null or differ, because no rule between
     * them is kept here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean[] ipv4Enabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean[] ipv6Enabled;

    /**
     * Local and routable addresses share the IpV6AddressDataBundle type, while the router address
     * uses IpV6AddressData.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressDataBundle[] ipv6LocalAddresses;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressDataBundle[] ipv6RoutableAddresses;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressData[] ipv6PortRouterAddress;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6ConfigMethod[] ipv6AddressConfigMethod;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SettingControl[] ipv6OutboundPacketPriority;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SettingControl[] ipv6VlanId;

    /**
     * A short holds -32768 to 32767, so a hop limit such as 255 fits. No range check is applied,
     * so a negative value is stored too.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private short[] ipv6HopLimit;

    /**
     * The three neighbour discovery timers are plain int arrays with no unit or bound given here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] ipv6NdReachableTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] ipv6NdRetransmitTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] ipv6NdStaleTimeout;

    /**
     * Held as short like ipv6HopLimit, so any short value, including 0 or a negative, is stored.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private short[] ipv6DuplicateAddressDetectionAttempts;

    /**
     * Speed uses the InterfaceSpeed type rather than a number, so its allowed values come from
     * that type.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed[] maximumInterfaceSpeed;

    /**
     * Getters hand out the stored array itself, so writing into it alters this object.
     */
    public int[] getTcpListenPort() {
        return tcpListenPort;
    }

    /**
     * Setters keep the given array reference without copying, and accept null or an empty array.
     */
    public IscsiInterfaceChangeableProperties setTcpListenPort(int[] x) {
        this.tcpListenPort = x;
        return this;
    }

    public String[] getIpv4Address() {
        return ipv4Address;
    }

    public IscsiInterfaceChangeableProperties setIpv4Address(String[] x) {
        this.ipv4Address = x;
        return this;
    }

    public String[] getIpv4SubnetMask() {
        return ipv4SubnetMask;
    }

    public IscsiInterfaceChangeableProperties setIpv4SubnetMask(String[] x) {
        this.ipv4SubnetMask = x;
        return this;
    }

    public String[] getIpv4GatewayAddress() {
        return ipv4GatewayAddress;
    }

    public IscsiInterfaceChangeableProperties setIpv4GatewayAddress(String[] x) {
        this.ipv4GatewayAddress = x;
        return this;
    }

    public IpV4ConfigMethod[] getIpv4AddressConfigMethod() {
        return ipv4AddressConfigMethod;
    }

    public IscsiInterfaceChangeableProperties setIpv4AddressConfigMethod(IpV4ConfigMethod[] x) {
        this.ipv4AddressConfigMethod = x;
        return this;
    }

    public int[] getMaximumFramePayloadSize() {
        return maximumFramePayloadSize;
    }

    public IscsiInterfaceChangeableProperties setMaximumFramePayloadSize(int[] x) {
        this.maximumFramePayloadSize = x;
        return this;
    }

    public SettingControl[] getIpv4VlanId() {
        return ipv4VlanId;
    }

    public IscsiInterfaceChangeableProperties setIpv4VlanId(SettingControl[] x) {
        this.ipv4VlanId = x;
        return this;
    }

    public SettingControl[] getIpv4OutboundPacketPriority() {
        return ipv4OutboundPacketPriority;
    }

    public IscsiInterfaceChangeableProperties setIpv4OutboundPacketPriority(SettingControl[] x) {
        this.ipv4OutboundPacketPriority = x;
        return this;
    }

    public boolean[] getIpv4Enabled() {
        return ipv4Enabled;
    }

    public IscsiInterfaceChangeableProperties setIpv4Enabled(boolean[] x) {
        this.ipv4Enabled = x;
        return this;
    }

    public boolean[] getIpv6Enabled() {
        return ipv6Enabled;
    }

    public IscsiInterfaceChangeableProperties setIpv6Enabled(boolean[] x) {
        this.ipv6Enabled = x;
        return this;
    }

    public IpV6AddressDataBundle[] getIpv6LocalAddresses() {
        return ipv6LocalAddresses;
    }

    public IscsiInterfaceChangeableProperties setIpv6LocalAddresses(IpV6AddressDataBundle[] x) {
        this.ipv6LocalAddresses = x;
        return this;
    }

    public IpV6AddressDataBundle[] getIpv6RoutableAddresses() {
        return ipv6RoutableAddresses;
    }

    public IscsiInterfaceChangeableProperties setIpv6RoutableAddresses(IpV6AddressDataBundle[] x) {
        this.ipv6RoutableAddresses = x;
        return this;
    }

    public IpV6AddressData[] getIpv6PortRouterAddress() {
        return ipv6PortRouterAddress;
    }

    public IscsiInterfaceChangeableProperties setIpv6PortRouterAddress(IpV6AddressData[] x) {
        this.ipv6PortRouterAddress = x;
        return this;
    }

    public IpV6ConfigMethod[] getIpv6AddressConfigMethod() {
        return ipv6AddressConfigMethod;
    }

    public IscsiInterfaceChangeableProperties setIpv6AddressConfigMethod(IpV6ConfigMethod[] x) {
        this.ipv6AddressConfigMethod = x;
        return this;
    }

    public SettingControl[] getIpv6OutboundPacketPriority() {
        return ipv6OutboundPacketPriority;
    }

    public IscsiInterfaceChangeableProperties setIpv6OutboundPacketPriority(SettingControl[] x) {
        this.ipv6OutboundPacketPriority = x;
        return this;
    }

    public SettingControl[] getIpv6VlanId() {
        return ipv6VlanId;
    }

    public IscsiInterfaceChangeableProperties setIpv6VlanId(SettingControl[] x) {
        this.ipv6VlanId = x;
        return this;
    }

    public short[] getIpv6HopLimit() {
        return ipv6HopLimit;
    }

    public IscsiInterfaceChangeableProperties setIpv6HopLimit(short[] x) {
        this.ipv6HopLimit = x;
        return this;
    }

    public int[] getIpv6NdReachableTime() {
        return ipv6NdReachableTime;
    }

    public IscsiInterfaceChangeableProperties setIpv6NdReachableTime(int[] x) {
        this.ipv6NdReachableTime = x;
        return this;
    }

    public int[] getIpv6NdRetransmitTime() {
        return ipv6NdRetransmitTime;
    }

    public IscsiInterfaceChangeableProperties setIpv6NdRetransmitTime(int[] x) {
        this.ipv6NdRetransmitTime = x;
        return this;
    }

    public int[] getIpv6NdStaleTimeout() {
        return ipv6NdStaleTimeout;
    }

    public IscsiInterfaceChangeableProperties setIpv6NdStaleTimeout(int[] x) {
        this.ipv6NdStaleTimeout = x;
        return this;
    }

    public short[] getIpv6DuplicateAddressDetectionAttempts() {
        return ipv6DuplicateAddressDetectionAttempts;
    }

    public IscsiInterfaceChangeableProperties setIpv6DuplicateAddressDetectionAttempts(short[] x) {
        this.ipv6DuplicateAddressDetectionAttempts = x;
        return this;
    }

    public InterfaceSpeed[] getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }

    public IscsiInterfaceChangeableProperties setMaximumInterfaceSpeed(InterfaceSpeed[] x) {
        this.maximumInterfaceSpeed = x;
        return this;
    }
}
