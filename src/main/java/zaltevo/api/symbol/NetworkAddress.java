/*
 * Holds a network address as a type tag plus two optional slots, one for a domain name and one for
 * an IPv4 or IPv6 address. It follows the same bean pattern with chaining setters.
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
@TypeTableIndex(836)
public class NetworkAddress implements Serializable {
  @ApiModelProperty(value = "This enum defines the possible network address types.", required = true)
  @XmlElement(required = true)
  private NetworkAddressType addrType;
  {
    // The tag defaults to __UNDEFINED, which is distinct from none, so an unset tag can be told
    // apart from an explicitly empty address.
    addrType = NetworkAddressType.__UNDEFINED;
  }

  @ApiModelProperty(value = "Fully qualified domain name. This should be considered an IDN-unaware domain name slot as per RFC3490.", required = false)
  @XmlElement(required = false)
  private String domainName;

  @ApiModelProperty(value = "IPv4 or IPv6 address", required = false)
  @XmlElement(required = false)
  private IpVxAddress ipvxAddress;

  public NetworkAddressType getAddrType() {
    return addrType;
  }

  public NetworkAddress setAddrType(NetworkAddressType x) {
    addrType = x;
    return this;
  }

  public String getDomainName() {
    return domainName;
  }

  public NetworkAddress setDomainName(String x) {
    domainName = x;
    return this;
  }

  public IpVxAddress getIpvxAddress() {
    return ipvxAddress;
  }

  /**
   * Setting either slot does not update addrType, so a caller building a domain name address must
   * also call setAddrType(NetworkAddressType.domainName).
   */
  public NetworkAddress setIpvxAddress(IpVxAddress x) {
    ipvxAddress = x;
    return this;
  }
}
