/*
 * Pairs one IPv6 address string with an IpV6AddressState describing it, both written through
 * chainable setters.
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
@TypeTableIndex(779)
public class IpV6AddressData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String address;

    /**
     * Unlike the enum fields in the other records here, addressState has no initializer, so it is
     * null until setAddressState is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressState addressState;

    public String getAddress() {
        return address;
    }

    public IpV6AddressData setAddress(String x) {
        this.address = x;
        return this;
    }

    public IpV6AddressState getAddressState() {
        return addressState;
    }

    public IpV6AddressData setAddressState(IpV6AddressState x) {
        this.addressState = x;
        return this;
    }
}
