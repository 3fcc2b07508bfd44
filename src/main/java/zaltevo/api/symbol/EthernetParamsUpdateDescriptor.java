/*
 * Carries the arguments of a request to change one controller Ethernet port's addressing:
 * controllerRef, interfaceName and channel select the port, and the new IP, gateway and subnet
 * mask are held as raw int values. Like its sibling beans, each setter stores its argument
 * unchecked and returns this for chaining. The whole object travels through JAXB or Java
 * serialization.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Parameters for updating the Ethernet settings of a controller interface.
 * 
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(537)
public class EthernetParamsUpdateDescriptor implements Serializable
{
  @ApiModelProperty(value = "The intended target of this command.", required = true)
  @XmlElement(required = true)
  private String controllerRef;
  
  @ApiModelProperty(value = "Name of Ethernet port, as reported by bootWare.", required = true)
  @XmlElement(required = true)
  private String interfaceName;
  
  @ApiModelProperty(value = "The channel number of this interface.", required = true)
  @XmlElement(required = true)
  private int channel;
  
  /**
   * An int holds 32 bits, which is only enough for an IPv4-sized address; an address whose top bit
   * is set reads as negative when treated as a signed int, and the same holds for gatewayIp and
   * subnetMask.
   */
  @ApiModelProperty(value = "IP address of the controller. 0 - use bootp.", required = true)
  @XmlElement(required = true)
  private int ip;
  
  @ApiModelProperty(value = "IP address of the gateway.", required = true)
  @XmlElement(required = true)
  private int gatewayIp;
  
  @ApiModelProperty(value = "Network subnet mask.", required = true)
  @XmlElement(required = true)
  private int subnetMask;
  

  public String getControllerRef() {
    return controllerRef;
  }

  public EthernetParamsUpdateDescriptor setControllerRef(String x) {
    this.controllerRef = x;
    return this;
  }

  public String getInterfaceName() {
    return interfaceName;
  }

  public EthernetParamsUpdateDescriptor setInterfaceName(String x) {
    this.interfaceName = x;
    return this;
  }

  public int getChannel() {
    return channel;
  }

  public EthernetParamsUpdateDescriptor setChannel(int x) {
    this.channel = x;
    return this;
  }

  public int getIp() {
    return ip;
  }

  /**
   * Stores the int exactly as given, with no conversion or range check.
   */
  public EthernetParamsUpdateDescriptor setIp(int x) {
    this.ip = x;
    return this;
  }

  public int getGatewayIp() {
    return gatewayIp;
  }

  public EthernetParamsUpdateDescriptor setGatewayIp(int x) {
    this.gatewayIp = x;
    return this;
  }

  public int getSubnetMask() {
    return subnetMask;
  }

  public EthernetParamsUpdateDescriptor setSubnetMask(int x) {
    this.subnetMask = x;
    return this;
  }
  

}
