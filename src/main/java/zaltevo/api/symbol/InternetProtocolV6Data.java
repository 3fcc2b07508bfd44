/*
 * Groups the IPv6 settings of one interface: arrays of local and routable addresses, a router
 * address, the configuration method, SettingControl values for packet priority and VLAN id, the
 * hop limit, three Nd timing values and the duplicate address detection attempt count. It is a
 * plain chained-setter bean; the config method starts at __UNDEFINED, the arrays and objects at
 * null and the numbers at 0.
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
@TypeTableIndex(753)
public class InternetProtocolV6Data implements Serializable {

    /**
     * Both address arrays are stored by reference in their setters, so an empty array and a null
     * array are different states, and edits to the caller's array after the call show up in the
     * getter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressData[] ipv6LocalAddresses;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressData[] ipv6RoutableAddresses;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressData ipv6PortRouterAddress;

    /**
     * Defaults to __UNDEFINED so an unset method is not read as null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6ConfigMethod ipv6AddressConfigMethod = IpV6ConfigMethod.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SettingControl ipv6OutboundPacketPriority;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SettingControl ipv6VlanId;

    /**
     * Held as a short, so the range is -32768 to 32767 and no narrower limit is enforced here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private short ipv6HopLimit;

    /**
     * The three Nd timing fields are int with no unit fixed by this code; each accepts any int,
     * including 0 and negatives.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ipv6NdReachableTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ipv6NdRetransmitTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ipv6NdStaleTimeout;

    /**
     * Another short field, limited to the short range like the hop limit.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private short ipv6DuplicateAddressDetectionAttempts;

    public IpV6AddressData[] getIpv6LocalAddresses() {
        return ipv6LocalAddresses;
    }

    public InternetProtocolV6Data setIpv6LocalAddresses(IpV6AddressData[] x) {
        this.ipv6LocalAddresses = x;
        return this;
    }

    public IpV6AddressData[] getIpv6RoutableAddresses() {
        return ipv6RoutableAddresses;
    }

    public InternetProtocolV6Data setIpv6RoutableAddresses(IpV6AddressData[] x) {
        this.ipv6RoutableAddresses = x;
        return this;
    }

    public IpV6AddressData getIpv6PortRouterAddress() {
        return ipv6PortRouterAddress;
    }

    public InternetProtocolV6Data setIpv6PortRouterAddress(IpV6AddressData x) {
        this.ipv6PortRouterAddress = x;
        return this;
    }

    public IpV6ConfigMethod getIpv6AddressConfigMethod() {
        return ipv6AddressConfigMethod;
    }

    public InternetProtocolV6Data setIpv6AddressConfigMethod(IpV6ConfigMethod x) {
        this.ipv6AddressConfigMethod = x;
        return this;
    }

    public SettingControl getIpv6OutboundPacketPriority() {
        return ipv6OutboundPacketPriority;
    }

    public InternetProtocolV6Data setIpv6OutboundPacketPriority(SettingControl x) {
        this.ipv6OutboundPacketPriority = x;
        return this;
    }

    public SettingControl getIpv6VlanId() {
        return ipv6VlanId;
    }

    public InternetProtocolV6Data setIpv6VlanId(SettingControl x) {
        this.ipv6VlanId = x;
        return this;
    }

    public short getIpv6HopLimit() {
        return ipv6HopLimit;
    }

    /**
     * Java does not narrow an int literal in a method call, so setIpv6HopLimit(64) fails to
     * compile and callers must write setIpv6HopLimit((short) 64).
     */
    public InternetProtocolV6Data setIpv6HopLimit(short x) {
        this.ipv6HopLimit = x;
        return this;
    }

    public int getIpv6NdReachableTime() {
        return ipv6NdReachableTime;
    }

    public InternetProtocolV6Data setIpv6NdReachableTime(int x) {
        this.ipv6NdReachableTime = x;
        return this;
    }

    public int getIpv6NdRetransmitTime() {
        return ipv6NdRetransmitTime;
    }

    public InternetProtocolV6Data setIpv6NdRetransmitTime(int x) {
        this.ipv6NdRetransmitTime = x;
        return this;
    }

    public int getIpv6NdStaleTimeout() {
        return ipv6NdStaleTimeout;
    }

    public InternetProtocolV6Data setIpv6NdStaleTimeout(int x) {
        this.ipv6NdStaleTimeout = x;
        return this;
    }

    public short getIpv6DuplicateAddressDetectionAttempts() {
        return ipv6DuplicateAddressDetectionAttempts;
    }

    /**
     * Same short parameter rule as setIpv6HopLimit: pass (short) 1, not 1.
     */
    public InternetProtocolV6Data setIpv6DuplicateAddressDetectionAttempts(short x) {
        this.ipv6DuplicateAddressDetectionAttempts = x;
        return this;
    }
}
