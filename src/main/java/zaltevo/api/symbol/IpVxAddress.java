/*
 * Holds one IP address of either family: addressType says which, and the matching string field,
 * ipv4Address or ipv6Address, carries the address text unparsed.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol IpVxAddress structure
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(791)
public class IpVxAddress implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpAddressType addressType = IpAddressType.__UNDEFINED;

    /**
     * Nothing here ties the string fields to addressType: both start null, either can be set
     * whatever the type, and setAddressType leaves them unchanged, so a reader checks addressType
     * before choosing a field.
     */
    @ApiModelProperty(value = "This field is present only if the addressType value is equal to IPV4.", required = false)
    @XmlElement(required = false)
    private String ipv4Address;

    @ApiModelProperty(value = "This field is present only if the addressType value is equal to IPV6.", required = false)
    @XmlElement(required = false)
    private String ipv6Address;

    public IpAddressType getAddressType() {
        return addressType;
    }

    public IpVxAddress setAddressType(IpAddressType x) {
        this.addressType = x;
        return this;
    }

    public String getIpv4Address() {
        return ipv4Address;
    }

    public IpVxAddress setIpv4Address(String x) {
        this.ipv4Address = x;
        return this;
    }

    public String getIpv6Address() {
        return ipv6Address;
    }

    public IpVxAddress setIpv6Address(String x) {
        this.ipv6Address = x;
        return this;
    }
}
