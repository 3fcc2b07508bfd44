package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used by the controller to configure the Domain Name Service
 * parameters used by the controller network configuration.
 *
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(837)
public class DnsAcquisitionDescriptor implements Serializable {
  /** How the DNS addresses were acquired. */
  @ApiModelProperty(value = "How the DNS addresses were acquired.", required = true) @XmlElement(required = true) private DnsAcquisitionMethod dnsAcquisitionType = DnsAcquisitionMethod.__UNDEFINED;
  public DnsAcquisitionMethod getDnsAcquisitionType() { return dnsAcquisitionType; }
  public DnsAcquisitionDescriptor setDnsAcquisitionType(DnsAcquisitionMethod x) { dnsAcquisitionType = x; return this; }

  /** Static DNS server address list, in order of precedence. */
  @ApiModelProperty(value = "This field is used if the method is set to DNS_ACQUISITION_METHOD_STATIC. If more than one address is specified, the first (lowest index) item is given highest precedence and the last item (highest index) is given the lowest precedence.", required = false) @XmlElement(required = false) private IpVxAddress[] dnsServers;
  public IpVxAddress[] getDnsServers() { return dnsServers; }
  public DnsAcquisitionDescriptor setDnsServers(IpVxAddress[] x) { dnsServers = x; return this; }

}
