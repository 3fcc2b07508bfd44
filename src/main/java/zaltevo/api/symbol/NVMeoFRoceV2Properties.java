/*
 * Reports an interface's current RoCE v2 addressing state as a bean: two enable flags, nested IPv4
 * and IPv6 data objects and a listening port, each with a getter and a setter that returns this
 * for chaining.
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
@TypeTableIndex(1045)
public class NVMeoFRoceV2Properties implements Serializable {
  /**
   * Unlike the changeable form, these are single primitives, so a fresh instance reports both
   * protocols as false until set.
   */
  @ApiModelProperty(value =
      "Indicates whether IPV4 addressing should be enabled for this interface.",
      required = true)
  @XmlElement(required = true)
  private boolean ipv4Enabled;
  @ApiModelProperty(value =
      "Indicates whether IPV6 addressing should be enabled for this interface.",
      required = true)
  @XmlElement(required = true)
  private boolean ipv6Enabled;
  /**
   * The nested objects are stored by reference, so changes made to a returned
   * InternetProtocolV4Data or InternetProtocolV6Data show up here.
   */
  @ApiModelProperty(value =
      "IPV4-related information for the interface",
      required = true)
  @XmlElement(required = true)
  private InternetProtocolV4Data ipv4Data;
  @ApiModelProperty(value =
      "IPV6-related information for the interface.",
      required = true)
  @XmlElement(required = true)
  private InternetProtocolV6Data ipv6Data;
  /**
   * A plain int with no bound check: it is 0 until set, and values above 65535 or below 0 are kept
   * as given.
   */
  @ApiModelProperty(value =
      "The port on which the target listens for incoming connections.",
      required = true)
  @XmlElement(required = true)
  private int listeningPort;

  /**
   * Boolean getters use the is prefix, which follows JavaBeans naming for primitive booleans.
   */
  public boolean isIpv4Enabled() {
      return ipv4Enabled;
  }

  public NVMeoFRoceV2Properties setIpv4Enabled(boolean x) {
      ipv4Enabled = x;
      return this;
  }

  public boolean isIpv6Enabled() {
      return ipv6Enabled;
  }

  public NVMeoFRoceV2Properties setIpv6Enabled(boolean x) {
      ipv6Enabled = x;
      return this;
  }

  public InternetProtocolV4Data getIpv4Data() {
      return ipv4Data;
  }

  public NVMeoFRoceV2Properties setIpv4Data(
      InternetProtocolV4Data x) {
      ipv4Data = x;
      return this;
  }

  public InternetProtocolV6Data getIpv6Data() {
      return ipv6Data;
  }

  public NVMeoFRoceV2Properties setIpv6Data(
      InternetProtocolV6Data x) {
      ipv6Data = x;
      return this;
  }

  public int getListeningPort() {
      return listeningPort;
  }

  public NVMeoFRoceV2Properties setListeningPort(int x) {
      listeningPort = x;
      return this;
  }
}
