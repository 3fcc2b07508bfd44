/*
 * Holds one snapshot of iSCSI entity settings and state as a JAXB and Swagger model. It covers
 * ping response, unnamed discovery sessions, the iSNS server port, addresses and config methods,
 * the registration state, and a DHCP flag for host ports. Each field has a getter and a setter
 * that returns this for chaining, and nothing links or validates the fields against each other.
 * Seven fields share names with the array fields of IscsiEntityChangeableProperties. The other
 * three, ipv6IsnsServerAddressConfigMethod, isnsRegistrationState and hostPortsConfiguredDHCP,
 * have no counterpart there.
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
@TypeTableIndex(810)
public class IscsiEntityData implements Serializable {

    /**
     * Primitive fields default to false or 0 on a new instance, so a flag that was never set reads
     * the same as one set to false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean icmpPingResponseEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean unnamedDiscoverySessionsEnabled;

    /**
     * Any int is accepted, including negatives or values above 65535; a new instance reads 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int isnsServerTcpListenPort;

    /**
     * Starts at __UNDEFINED rather than null, so on a fresh instance the getter returns that
     * constant until a value is set. A setter can still store null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV4ConfigMethod ipv4IsnsServerAddressConfigMethod = IpV4ConfigMethod.__UNDEFINED;

    /**
     * Address text is stored as given with no parsing, and stays null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ipv4IsnsServerAddress;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6ConfigMethod ipv6IsnsServerAddressConfigMethod = IpV6ConfigMethod.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ipv6IsnsServerAddress;

    /**
     * Has the same __UNDEFINED default as the two config-method fields. Setting it does not change
     * isnsServerRegistrationEnabled or any other field.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IsnsRegistrationState isnsRegistrationState = IsnsRegistrationState.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isnsServerRegistrationEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean hostPortsConfiguredDHCP;

    public boolean isIcmpPingResponseEnabled() {
        return icmpPingResponseEnabled;
    }

    public IscsiEntityData setIcmpPingResponseEnabled(boolean x) {
        this.icmpPingResponseEnabled = x;
        return this;
    }

    public boolean isUnnamedDiscoverySessionsEnabled() {
        return unnamedDiscoverySessionsEnabled;
    }

    public IscsiEntityData setUnnamedDiscoverySessionsEnabled(boolean x) {
        this.unnamedDiscoverySessionsEnabled = x;
        return this;
    }

    public int getIsnsServerTcpListenPort() {
        return isnsServerTcpListenPort;
    }

    public IscsiEntityData setIsnsServerTcpListenPort(int x) {
        this.isnsServerTcpListenPort = x;
        return this;
    }

    public IpV4ConfigMethod getIpv4IsnsServerAddressConfigMethod() {
        return ipv4IsnsServerAddressConfigMethod;
    }

    public IscsiEntityData setIpv4IsnsServerAddressConfigMethod(IpV4ConfigMethod x) {
        this.ipv4IsnsServerAddressConfigMethod = x;
        return this;
    }

    public String getIpv4IsnsServerAddress() {
        return ipv4IsnsServerAddress;
    }

    public IscsiEntityData setIpv4IsnsServerAddress(String x) {
        this.ipv4IsnsServerAddress = x;
        return this;
    }

    public IpV6ConfigMethod getIpv6IsnsServerAddressConfigMethod() {
        return ipv6IsnsServerAddressConfigMethod;
    }

    public IscsiEntityData setIpv6IsnsServerAddressConfigMethod(IpV6ConfigMethod x) {
        this.ipv6IsnsServerAddressConfigMethod = x;
        return this;
    }

    public String getIpv6IsnsServerAddress() {
        return ipv6IsnsServerAddress;
    }

    public IscsiEntityData setIpv6IsnsServerAddress(String x) {
        this.ipv6IsnsServerAddress = x;
        return this;
    }

    public IsnsRegistrationState getIsnsRegistrationState() {
        return isnsRegistrationState;
    }

    public IscsiEntityData setIsnsRegistrationState(IsnsRegistrationState x) {
        this.isnsRegistrationState = x;
        return this;
    }

    public boolean isIsnsServerRegistrationEnabled() {
        return isnsServerRegistrationEnabled;
    }

    public IscsiEntityData setIsnsServerRegistrationEnabled(boolean x) {
        this.isnsServerRegistrationEnabled = x;
        return this;
    }

    public boolean isHostPortsConfiguredDHCP() {
        return hostPortsConfiguredDHCP;
    }

    public IscsiEntityData setHostPortsConfiguredDHCP(boolean x) {
        this.hostPortsConfiguredDHCP = x;
        return this;
    }
}
