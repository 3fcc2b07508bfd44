/*
 * Carries a set of changeable Ethernet interface settings as parallel arrays, laid out for JAXB
 * XML binding and Swagger model description. Each field has a getter that returns the stored array
 * and a setter that stores the array it is given and returns the same object, so setters can be
 * chained. Nothing here validates values or checks that the arrays have matching lengths; callers
 * must keep each array's entries in the same order.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB can marshal an instance as a root element, and every field is marked required in the
 * generated schema. Because the class is Serializable, every field's element type must also be
 * serializable for Java serialization to succeed.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(840)
public class EthernetInterfaceChangeableProperties implements Serializable
{
    /** The names of the network interfaces. */
    @XmlElement(required = true)
    @ApiModelProperty(
        value = "This field has been deprecated and should not be used.", required = true)
    @Deprecated
    private String[] interfaceName;

    /** The array denoting if the associated network interfaces have IPV4 enabled. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "True if IPV4 is to be enabled for this interface; otherwise false.", required = true)
    private boolean[] ipv4Enabled;

    /** The IPV4 addresses for the associated interfaces. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "The IPV4 address for the interface.", required = true)
    private String[] ipv4Address;

    /** The IPV4 net mask configuration for the interfaces. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "The IPV4 subnet mask for the interface.", required = true)
    private String[] ipv4SubnetMask;

    /** The method by which the IPV4 address information is configured. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "Setting that determines how the IPV4 address is configured.", required = true)
    private IpV4ConfigMethod[] ipv4AddressConfigMethod;

    /** The array denoting if the associated network interfaces have IPV6 enabled. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "True if IPV6 is to be enabled for this interface; otherwise false.", required = true)
    private boolean[] ipv6Enabled;

    /** The IPV6 local addresses for the associated interfaces. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "The IPV6 local address for the interface.", required = true)
    private IpV6AddressData[] ipv6LocalAddress;

    /** The IPV6 static routeable addresses for the associated interfaces. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "The IPV6 static routable address for the interface.", required = true)
    private IpV6AddressData[] ipv6PortStaticRoutableAddress;

    /** The method by which the IPV6 address information is configured. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "The method by which the IPV6 address information is configured for the interface.",
        required = true)
    private IpV6ConfigMethod[] ipv6AddressConfigMethod;

    /** The configured Ethernet speed. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "Determines the speed and duplex for interface.", required = true)
    private EthernetSpeedSetting[] configuredSpeedSetting;

    /**
     * Returns the stored array itself, not a copy, so changing its entries changes this object.
     */
    public String[] getInterfaceName()
    {
        return interfaceName;
    }

    /**
     * @deprecated
     * @param x The value to set
     * @return This object
     */
    @Deprecated
    public EthernetInterfaceChangeableProperties setInterfaceName(String[] x)
    {
        // Keeps the caller's array reference as is, including null, so later edits to that array
        // show up here.
        interfaceName = x;

        // Returning this allows chaining, as in new
        // EthernetInterfaceChangeableProperties().setIpv4Enabled(flags).setIpv4Address(addresses).
        return this;
    }

    public boolean[] getIpv4Enabled()
    {
        return ipv4Enabled;
    }

    public EthernetInterfaceChangeableProperties setIpv4Enabled(boolean[] x)
    {
        // Primitive booleans leave no way to mark an entry as unset; an element is only true or
        // false.
        ipv4Enabled = x;

        return this;
    }

    public String[] getIpv4Address()
    {
        return ipv4Address;
    }

    public EthernetInterfaceChangeableProperties setIpv4Address(String[] x)
    {
        // The strings are stored without any check of address format.
        ipv4Address = x;

        return this;
    }

    public String[] getIpv4SubnetMask()
    {
        return ipv4SubnetMask;
    }

    public EthernetInterfaceChangeableProperties setIpv4SubnetMask(String[] x)
    {
        // The mask strings are not checked against the address array, so a length mismatch goes
        // unnoticed here.
        ipv4SubnetMask = x;

        return this;
    }

    public IpV4ConfigMethod[] getIpv4AddressConfigMethod()
    {
        return ipv4AddressConfigMethod;
    }

    public EthernetInterfaceChangeableProperties setIpv4AddressConfigMethod(IpV4ConfigMethod[] x)
    {
        // Stored as given; which enum entries are valid for a given interface is not checked here.
        ipv4AddressConfigMethod = x;

        return this;
    }

    public boolean[] getIpv6Enabled()
    {
        return ipv6Enabled;
    }

    public EthernetInterfaceChangeableProperties setIpv6Enabled(boolean[] x)
    {
        // Like the IPV4 flags, each entry is strictly true or false.
        ipv6Enabled = x;

        return this;
    }

    public IpV6AddressData[] getIpv6LocalAddress()
    {
        return ipv6LocalAddress;
    }

    public EthernetInterfaceChangeableProperties setIpv6LocalAddress(IpV6AddressData[] x)
    {
        // Holds IpV6AddressData objects by reference, so changes to those objects are shared with
        // the caller.
        ipv6LocalAddress = x;

        return this;
    }

    public IpV6AddressData[] getIpv6PortStaticRoutableAddress()
    {
        return ipv6PortStaticRoutableAddress;
    }

    public EthernetInterfaceChangeableProperties setIpv6PortStaticRoutableAddress(IpV6AddressData[] x)
    {
        // Stored separately from the local addresses; the two arrays are not related or checked
        // against each other here.
        ipv6PortStaticRoutableAddress = x;

        return this;
    }

    public IpV6ConfigMethod[] getIpv6AddressConfigMethod()
    {
        return ipv6AddressConfigMethod;
    }

    public EthernetInterfaceChangeableProperties setIpv6AddressConfigMethod(IpV6ConfigMethod[] x)
    {
        // The chosen methods are not matched against the address arrays above.
        ipv6AddressConfigMethod = x;

        return this;
    }

    public EthernetSpeedSetting[] getConfiguredSpeedSetting()
    {
        return configuredSpeedSetting;
    }

    public EthernetInterfaceChangeableProperties setConfiguredSpeedSetting(EthernetSpeedSetting[] x)
    {
        // Stored without validation; whether a speed setting suits the hardware is not decided in
        // this class.
        configuredSpeedSetting = x;

        return this;
    }
}
