/*
 * Groups five array-valued controller network and remote-access settings into one bean that works
 * with Java serialization, binds to XML and is documented for Swagger. Each setter stores the
 * caller's array by reference and returns this, so all settings can be filled in one chained
 * expression. No setter checks array length, nulls or contents, and nothing requires the five
 * arrays to have matching lengths.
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
@TypeTableIndex(1094)
public class ControllerChangeableProperties implements Serializable {

  /**
   * Every field here is an array and starts null, so an unset property reads as null rather than
   * as an empty array; check for null before using length.
   */
  @ApiModelProperty(value = "The IPV4 static default router address for the controller (sometimes referred to as the \"gateway address\").", required = true)
  @XmlElement(required = true)
  private String[] ipv4DefaultRouterAddress;

  @ApiModelProperty(value = "The IPV6 static default router address and associated data for the controller.", required = true)
  @XmlElement(required = true)
  private zaltevo.api.symbol.IpV6AddressData[] ipv6DefaultRouterAddress;

  /**
   * Primitive boolean elements cannot be null; an array built with new boolean[2] reads false,
   * false until its elements are filled.
   */
  @ApiModelProperty(value = "If set to true, the controller is enabled for establishment of a remote access session. Depending on the controller platform, the method for remote access could be rlogin or telnet", required = true)
  @XmlElement(required = true)
  private boolean[] remoteAccessEnabled;

  @ApiModelProperty(value = "NTP acquisition configuration information.", required = true)
  @XmlElement(required = true)
  private zaltevo.api.symbol.NtpAcquisitionDescriptor[] ntpAcquisitionProperties;

  @ApiModelProperty(value = "DNS acquisition configuration information.", required = true)
  @XmlElement(required = true)
  private zaltevo.api.symbol.DnsAcquisitionDescriptor[] dnsAcquisitionProperties;


  /**
   * Returns the stored array itself, so changing its elements also changes this object's state.
   */
  public String[] getIpv4DefaultRouterAddress() {
    return this.ipv4DefaultRouterAddress;
  }

  public ControllerChangeableProperties setIpv4DefaultRouterAddress(String[] value) {
    this.ipv4DefaultRouterAddress = value;
    return this;
  }

  public zaltevo.api.symbol.IpV6AddressData[] getIpv6DefaultRouterAddress() {
    return this.ipv6DefaultRouterAddress;
  }

  public ControllerChangeableProperties setIpv6DefaultRouterAddress(zaltevo.api.symbol.IpV6AddressData[] value) {
    this.ipv6DefaultRouterAddress = value;
    return this;
  }

  public boolean[] getRemoteAccessEnabled() {
    return this.remoteAccessEnabled;
  }

  public ControllerChangeableProperties setRemoteAccessEnabled(boolean[] value) {
    this.remoteAccessEnabled = value;
    return this;
  }

  public zaltevo.api.symbol.NtpAcquisitionDescriptor[] getNtpAcquisitionProperties() {
    return this.ntpAcquisitionProperties;
  }

  public ControllerChangeableProperties setNtpAcquisitionProperties(zaltevo.api.symbol.NtpAcquisitionDescriptor[] value) {
    this.ntpAcquisitionProperties = value;
    return this;
  }

  public zaltevo.api.symbol.DnsAcquisitionDescriptor[] getDnsAcquisitionProperties() {
    return this.dnsAcquisitionProperties;
  }

  /**
   * Like the other setters, keeps the given array without copying and returns this for chaining.
   */
  public ControllerChangeableProperties setDnsAcquisitionProperties(zaltevo.api.symbol.DnsAcquisitionDescriptor[] value) {
    this.dnsAcquisitionProperties = value;
    return this;
  }

}
