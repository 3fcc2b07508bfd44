/*
 * Groups an NtpAcquisitionDescriptor with the NTP server addresses obtained through DHCP, exposed
 * through getters and through setters that return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Controller NTP properties.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(301)
public class ControllerNTPProperties implements Serializable {

    @ApiModelProperty(value = "XDR field acquisitionProperties", required = true)
    @XmlElement(required = true)
    private NtpAcquisitionDescriptor acquisitionProperties;

    /**
     * Null on a new instance; both an empty array and null are possible, and the class does not
     * distinguish them.
     */
    @ApiModelProperty(value = "XDR field dhcpAcquiredNtpServers[]", required = true)
    @XmlElement(required = true)
    private IpVxAddress[] dhcpAcquiredNtpServers;

    public NtpAcquisitionDescriptor getAcquisitionProperties() {
        return acquisitionProperties;
    }

    public ControllerNTPProperties setAcquisitionProperties(NtpAcquisitionDescriptor x) {
        this.acquisitionProperties = x;
        return this;
    }

    public IpVxAddress[] getDhcpAcquiredNtpServers() {
        return dhcpAcquiredNtpServers;
    }

    /**
     * Keeps the given array reference rather than a copy, so the caller and this object share it.
     */
    public ControllerNTPProperties setDhcpAcquiredNtpServers(IpVxAddress[] x) {
        this.dhcpAcquiredNtpServers = x;
        return this;
    }
}
