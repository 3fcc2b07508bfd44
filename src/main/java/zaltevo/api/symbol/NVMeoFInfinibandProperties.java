/*
 * Describes how an NVMe over Fabrics interface on InfiniBand is addressed: an IpVxAddressData
 * value plus a listening port number. Setters assign directly and return this for chaining.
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
@TypeTableIndex(1077)
public class NVMeoFInfinibandProperties implements Serializable
{
  @ApiModelProperty(
    value = "The IP address data associated with the NVMe over Fabrics over Infiniband transport.",
    required = true)
  @XmlElement(required = true)
  private IpVxAddressData ipAddressData;

  /**
   * A plain int with no range check; an instance whose setter never ran reports 0.
   */
  @ApiModelProperty(
    value = "The listening port associated with the NVMe over Fabrics over Infiniband transport.",
    required = true)
  @XmlElement(required = true)
  private int listeningPort;

  public IpVxAddressData getIpAddressData() {return ipAddressData;}

  public NVMeoFInfinibandProperties setIpAddressData(IpVxAddressData x) { ipAddressData = x; return this; }

  public int getListeningPort() {return listeningPort;}

  public NVMeoFInfinibandProperties setListeningPort(int x) { listeningPort = x; return this; }
}
