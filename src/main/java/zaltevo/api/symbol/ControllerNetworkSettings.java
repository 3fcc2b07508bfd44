/*
 * Collects a controller's network configuration: the IPv4 default router as a string, the IPv6
 * default router and its candidates as IpV6AddressData, a remote access flag, and nested DNS and
 * NTP property objects. Every setter stores its argument and returns this, so a full settings
 * object can be built in one chained expression. No field is validated or derived from another.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Network-related controller properties.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(303)
public class ControllerNetworkSettings implements Serializable {

    /**
     * Kept as plain text, unlike the IPv6 router, so no address format is checked here.
     */
    @ApiModelProperty(value = "XDR field ipv4DefaultRouterAddress", required = true)
    @XmlElement(required = true)
    private String ipv4DefaultRouterAddress;

    @ApiModelProperty(value = "XDR field ipv6DefaultRouterAddress", required = true)
    @XmlElement(required = true)
    private IpV6AddressData ipv6DefaultRouterAddress;

    /**
     * Independent of ipv6DefaultRouterAddress; nothing requires the chosen router to appear in
     * this candidate array.
     */
    @ApiModelProperty(value = "XDR field ipv6CandidateDefaultRouterAddresses[]", required = true)
    @XmlElement(required = true)
    private IpV6AddressData[] ipv6CandidateDefaultRouterAddresses;

    /**
     * Defaults to false on a new instance until setRemoteAccessEnabled is called.
     */
    @ApiModelProperty(value = "XDR field remoteAccessEnabled", required = true)
    @XmlElement(required = true)
    private boolean remoteAccessEnabled;

    @ApiModelProperty(value = "XDR field dnsProperties", required = true)
    @XmlElement(required = true)
    private ControllerDNSProperties dnsProperties;

    /**
     * This is a nested ControllerNTPProperties object held by reference, so changes made to it
     * after setNtpProperties show up here.
     */
    @ApiModelProperty(value = "XDR field ntpProperties", required = true)
    @XmlElement(required = true)
    private ControllerNTPProperties ntpProperties;

    public String getIpv4DefaultRouterAddress() {
        return ipv4DefaultRouterAddress;
    }

    public ControllerNetworkSettings setIpv4DefaultRouterAddress(String x) {
        this.ipv4DefaultRouterAddress = x;
        return this;
    }

    public IpV6AddressData getIpv6DefaultRouterAddress() {
        return ipv6DefaultRouterAddress;
    }

    public ControllerNetworkSettings setIpv6DefaultRouterAddress(IpV6AddressData x) {
        this.ipv6DefaultRouterAddress = x;
        return this;
    }

    public IpV6AddressData[] getIpv6CandidateDefaultRouterAddresses() {
        return ipv6CandidateDefaultRouterAddresses;
    }

    public ControllerNetworkSettings setIpv6CandidateDefaultRouterAddresses(IpV6AddressData[] x) {
        this.ipv6CandidateDefaultRouterAddresses = x;
        return this;
    }

    public boolean isRemoteAccessEnabled() {
        return remoteAccessEnabled;
    }

    public ControllerNetworkSettings setRemoteAccessEnabled(boolean x) {
        this.remoteAccessEnabled = x;
        return this;
    }

    public ControllerDNSProperties getDnsProperties() {
        return dnsProperties;
    }

    /**
     * Accepts null, which leaves the settings without DNS properties despite the required marking.
     */
    public ControllerNetworkSettings setDnsProperties(ControllerDNSProperties x) {
        this.dnsProperties = x;
        return this;
    }

    public ControllerNTPProperties getNtpProperties() {
        return ntpProperties;
    }

    public ControllerNetworkSettings setNtpProperties(ControllerNTPProperties x) {
        this.ntpProperties = x;
        return this;
    }
}
