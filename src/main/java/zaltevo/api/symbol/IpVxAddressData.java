/*
 * Has the same shape as IpVxAddress, but the family-specific parts are full IpV4AddressData or
 * IpV6AddressData objects rather than strings, selected by addressType.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol IpVxAddressData structure
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(792)
public class IpVxAddressData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpAddressType addressType = IpAddressType.__UNDEFINED;

    /**
     * Both data fields start null and the setters ignore addressType, so an object with
     * addressType ipv4 and only ipv6Data set is accepted as is; the nested objects are held by
     * reference, so later changes to them show through this one.
     */
    @ApiModelProperty(value = "This field is present only if the addressType value is equal to IPV4.", required = false)
    @XmlElement(required = false)
    private IpV4AddressData ipv4Data;

    @ApiModelProperty(value = "This field is present only if the addressType value is equal to IPV6.", required = false)
    @XmlElement(required = false)
    private IpV6AddressData ipv6Data;

    public IpAddressType getAddressType() {
        return addressType;
    }

    public IpVxAddressData setAddressType(IpAddressType x) {
        this.addressType = x;
        return this;
    }

    public IpV4AddressData getIpv4Data() {
        return ipv4Data;
    }

    public IpVxAddressData setIpv4Data(IpV4AddressData x) {
        this.ipv4Data = x;
        return this;
    }

    public IpV6AddressData getIpv6Data() {
        return ipv6Data;
    }

    public IpVxAddressData setIpv6Data(IpV6AddressData x) {
        this.ipv6Data = x;
        return this;
    }
}
