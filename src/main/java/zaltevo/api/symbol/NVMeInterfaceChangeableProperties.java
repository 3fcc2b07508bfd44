/*
 * Carries the settings a caller may change on an NVMe interface, wrapping an
 * ExtendedNVMeInterfaceChangableProperties object alongside a deprecated array of IPv4 address
 * strings. Setters return this for chaining, and getters return the stored references, so writes
 * into a returned array show up in this object.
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
@TypeTableIndex(864)
public class NVMeInterfaceChangeableProperties implements Serializable
{
  @Deprecated
  @ApiModelProperty(
    value = "This field has been deprecated and should not be used.",
    required = true)
  @XmlElement(required = true)
  private String[] ipv4Address;

  @ApiModelProperty(
    value = "Changable NVMe properties specific to the RDMA Provider",
    required = true)
  @XmlElement(required = true)
  private ExtendedNVMeInterfaceChangableProperties properties;

  /**
   * Unlike the field and its setter, this getter carries no deprecation mark.
   */
  public String[] getIpv4Address() {return ipv4Address;}

  @Deprecated
  public NVMeInterfaceChangeableProperties setIpv4Address(String[] x) { ipv4Address = x; return this; }

  public ExtendedNVMeInterfaceChangableProperties getProperties() {return properties;}

  public NVMeInterfaceChangeableProperties setProperties(ExtendedNVMeInterfaceChangableProperties x) { properties = x; return this; }
}
