/*
 * Describes the state of one IPv6 address, where addressType tells which of the two state fields
 * applies, the interface one or the router one. All three fields start at their enum's __UNDEFINED
 * constant rather than null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol IpV6AddressState structure
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(782)
public class IpV6AddressState implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressType addressType = IpV6AddressType.__UNDEFINED;

    /**
     * The setters never look at addressType, so both state fields can hold values at once; the one
     * that does not apply stays at __UNDEFINED unless a caller sets it.
     */
    @ApiModelProperty(value = "This field is present only if the addressType value is equal to IPV6_ADDR_TYPE_INTERFACE.", required = false)
    @XmlElement(required = false)
    private IpConfigState interfaceAddressState = IpConfigState.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the addressType value is equal to IPV6_ADDR_TYPE_ROUTER.", required = false)
    @XmlElement(required = false)
    private IpV6RouterAddressState routerAddressState = IpV6RouterAddressState.__UNDEFINED;

    public IpV6AddressType getAddressType() {
        return addressType;
    }

    /**
     * Changing addressType alone leaves both state fields as they were, so switching from
     * typeInterface to typeRouter keeps the old interfaceAddressState until it is set again.
     */
    public IpV6AddressState setAddressType(IpV6AddressType x) {
        this.addressType = x;
        return this;
    }

    public IpConfigState getInterfaceAddressState() {
        return interfaceAddressState;
    }

    public IpV6AddressState setInterfaceAddressState(IpConfigState x) {
        this.interfaceAddressState = x;
        return this;
    }

    public IpV6RouterAddressState getRouterAddressState() {
        return routerAddressState;
    }

    public IpV6AddressState setRouterAddressState(IpV6RouterAddressState x) {
        this.routerAddressState = x;
        return this;
    }
}
