/*
 * Carries the changeable iSCSI entity settings as a JAXB and Swagger model. Each of its seven
 * settings is held as an array, while IscsiEntityData holds the same-named setting as a single
 * value. Every field has a getter and a fluent setter that returns this. Setters store the array
 * reference they are given and getters return it, so a caller that writes into a returned array
 * changes this object too. No code here checks array lengths, nulls or values.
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
@TypeTableIndex(809)
public class IscsiEntityChangeableProperties implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean[] icmpPingResponseEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean[] unnamedDiscoverySessionsEnabled;

    /**
     * Ports are stored as int with no range check, so a value such as 70000 or -1 is kept as
     * given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] isnsServerTcpListenPort;

    /**
     * These arrays start null until a setter runs, unlike IscsiEntityData, which starts its enum
     * fields at __UNDEFINED.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV4ConfigMethod[] ipv4IsnsServerAddressConfigMethod;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] ipv4IsnsServerAddress;

    /**
     * No IpV6ConfigMethod array sits beside this one, while IscsiEntityData pairs its IPv6 iSNS
     * address with such a method field.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] ipv6IsnsServerAddress;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean[] isnsServerRegistrationEnabled;

    public boolean[] getIcmpPingResponseEnabled() {
        return icmpPingResponseEnabled;
    }

    /**
     * Setters keep the caller's array itself rather than a copy, and accept null or an empty
     * array.
     */
    public IscsiEntityChangeableProperties setIcmpPingResponseEnabled(boolean[] x) {
        this.icmpPingResponseEnabled = x;
        return this;
    }

    public boolean[] getUnnamedDiscoverySessionsEnabled() {
        return unnamedDiscoverySessionsEnabled;
    }

    public IscsiEntityChangeableProperties setUnnamedDiscoverySessionsEnabled(boolean[] x) {
        this.unnamedDiscoverySessionsEnabled = x;
        return this;
    }

    public int[] getIsnsServerTcpListenPort() {
        return isnsServerTcpListenPort;
    }

    public IscsiEntityChangeableProperties setIsnsServerTcpListenPort(int[] x) {
        this.isnsServerTcpListenPort = x;
        return this;
    }

    public IpV4ConfigMethod[] getIpv4IsnsServerAddressConfigMethod() {
        return ipv4IsnsServerAddressConfigMethod;
    }

    public IscsiEntityChangeableProperties setIpv4IsnsServerAddressConfigMethod(IpV4ConfigMethod[] x) {
        this.ipv4IsnsServerAddressConfigMethod = x;
        return this;
    }

    public String[] getIpv4IsnsServerAddress() {
        return ipv4IsnsServerAddress;
    }

    public IscsiEntityChangeableProperties setIpv4IsnsServerAddress(String[] x) {
        this.ipv4IsnsServerAddress = x;
        return this;
    }

    public String[] getIpv6IsnsServerAddress() {
        return ipv6IsnsServerAddress;
    }

    public IscsiEntityChangeableProperties setIpv6IsnsServerAddress(String[] x) {
        this.ipv6IsnsServerAddress = x;
        return this;
    }

    public boolean[] getIsnsServerRegistrationEnabled() {
        return isnsServerRegistrationEnabled;
    }

    public IscsiEntityChangeableProperties setIsnsServerRegistrationEnabled(boolean[] x) {
        this.isnsServerRegistrationEnabled = x;
        return this;
    }
}
