/*
 * Holds the one setting a caller may change on an InfiniBand NVMe over Fabrics host interface, its
 * IPv4 address strings, stored and returned by reference without parsing.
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
@TypeTableIndex(741)
public class NVMeoFIbChangeableProperties implements Serializable
{
  /**
   * Null until the setter runs; null and an empty array are kept distinct.
   */
  @ApiModelProperty(
    value = "List of IPv4 addresses associated with the NVMe over Fabrics host interface.",
    required = true)
  @XmlElement(required = true)
  private String[] ipv4Address;

  public String[] getIpv4Address() {return ipv4Address;}

  public NVMeoFIbChangeableProperties setIpv4Address(String[] x) { ipv4Address = x; return this; }
}
