/*
 * Holds a controller's DNS setup in two parts: a descriptor of how DNS servers are obtained, and
 * the list of server addresses learned through DHCP. Setters chain and store their arguments as
 * given.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Controller specific DNS configuration information: how the DNS servers are acquired, and the DNS servers acquired via DHCP.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(283)
public class ControllerDNSProperties implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DnsAcquisitionDescriptor acquisitionProperties;

    /**
     * Kept and returned by reference and null until set; nothing here keeps this array consistent
     * with acquisitionProperties, so it may hold entries whatever acquisition mode the descriptor
     * names.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpVxAddress[] dhcpAcquiredDnsServers;

    public DnsAcquisitionDescriptor getAcquisitionProperties() {
        return acquisitionProperties;
    }

    public ControllerDNSProperties setAcquisitionProperties(DnsAcquisitionDescriptor x) {
        this.acquisitionProperties = x;
        return this;
    }

    public IpVxAddress[] getDhcpAcquiredDnsServers() {
        return dhcpAcquiredDnsServers;
    }

    public ControllerDNSProperties setDhcpAcquiredDnsServers(IpVxAddress[] x) {
        this.dhcpAcquiredDnsServers = x;
        return this;
    }
}
