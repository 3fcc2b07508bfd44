/*
 * Groups the IPv4 settings of one interface: the address string, how it was configured, two
 * SettingControl values for outbound packet priority and VLAN id, and an IpV4AddressData block. It
 * is a chained-setter bean with no logic; the config method starts at __UNDEFINED and every other
 * reference field starts null.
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
@TypeTableIndex(749)
public class InternetProtocolV4Data implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ipv4Address;

    /**
     * A new instance reports __UNDEFINED here rather than null until setIpv4AddressConfigMethod is
     * called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV4ConfigMethod ipv4AddressConfigMethod = IpV4ConfigMethod.__UNDEFINED;

    /**
     * Priority and VLAN id share the SettingControl type, so each is an object reference that may
     * be null until set, not a primitive number.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SettingControl ipv4OutboundPacketPriority;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SettingControl ipv4VlanId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV4AddressData ipv4AddressData;

    public String getIpv4Address() {
        return ipv4Address;
    }

    /**
     * The address is kept as a string; no parsing or format check takes place here.
     */
    public InternetProtocolV4Data setIpv4Address(String x) {
        this.ipv4Address = x;
        return this;
    }

    public IpV4ConfigMethod getIpv4AddressConfigMethod() {
        return ipv4AddressConfigMethod;
    }

    public InternetProtocolV4Data setIpv4AddressConfigMethod(IpV4ConfigMethod x) {
        this.ipv4AddressConfigMethod = x;
        return this;
    }

    public SettingControl getIpv4OutboundPacketPriority() {
        return ipv4OutboundPacketPriority;
    }

    public InternetProtocolV4Data setIpv4OutboundPacketPriority(SettingControl x) {
        this.ipv4OutboundPacketPriority = x;
        return this;
    }

    public SettingControl getIpv4VlanId() {
        return ipv4VlanId;
    }

    public InternetProtocolV4Data setIpv4VlanId(SettingControl x) {
        this.ipv4VlanId = x;
        return this;
    }

    public IpV4AddressData getIpv4AddressData() {
        return ipv4AddressData;
    }

    public InternetProtocolV4Data setIpv4AddressData(IpV4AddressData x) {
        this.ipv4AddressData = x;
        return this;
    }
}
