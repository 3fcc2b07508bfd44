/*
 * Holds the IPv4 address settings of one endpoint: a configuration state plus address, subnet mask
 * and gateway as strings. The strings are stored exactly as given, with no parsing or format
 * check, and stay null until set; each setter returns this for chaining.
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
@TypeTableIndex(776)
public class IpV4AddressData implements Serializable {

    /**
     * configState starts at IpConfigState.__UNDEFINED rather than null, so an object whose state
     * was never set stays distinct from one holding unconfigured, whose code is 1.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpConfigState configState = IpConfigState.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ipv4Address;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ipv4SubnetMask;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ipv4GatewayAddress;

    public IpConfigState getConfigState() {
        return configState;
    }

    public IpV4AddressData setConfigState(IpConfigState x) {
        this.configState = x;
        return this;
    }

    public String getIpv4Address() {
        return ipv4Address;
    }

    public IpV4AddressData setIpv4Address(String x) {
        this.ipv4Address = x;
        return this;
    }

    public String getIpv4SubnetMask() {
        return ipv4SubnetMask;
    }

    public IpV4AddressData setIpv4SubnetMask(String x) {
        this.ipv4SubnetMask = x;
        return this;
    }

    public String getIpv4GatewayAddress() {
        return ipv4GatewayAddress;
    }

    public IpV4AddressData setIpv4GatewayAddress(String x) {
        this.ipv4GatewayAddress = x;
        return this;
    }
}
