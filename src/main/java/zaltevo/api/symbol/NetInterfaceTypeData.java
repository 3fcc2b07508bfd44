/*
 * Describes a controller's network interface as a type tag plus an optional ethernet detail
 * object, in the manner of a tagged union.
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
@TypeTableIndex(1190)
public class NetInterfaceTypeData implements Serializable {
  @ApiModelProperty(value = "This enumeration defines the different network interface types that may be reported as part of the interface information associated with a controller.", required = true)
  @XmlElement(required = true)
  private NetInterfaceType interfaceType;
  {
    // Starts at __UNDEFINED so the tag is non-null before any setter call.
    interfaceType = NetInterfaceType.__UNDEFINED;
  }

  /**
   * Nothing links this field to interfaceType, so setting ethernet leaves the tag unchanged and a
   * reader should check interfaceType before relying on it.
   */
  @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to NET_IF_ETHERNET. It contains the detailed interface information for an Ethernet network interface.", required = false)
  @XmlElement(required = false)
  private EthernetInterface ethernet;

  public NetInterfaceType getInterfaceType() {
    return interfaceType;
  }

  public NetInterfaceTypeData setInterfaceType(NetInterfaceType x) {
    interfaceType = x;
    return this;
  }

  public EthernetInterface getEthernet() {
    return ethernet;
  }

  /**
   * Stores the object by reference and returns this.
   */
  public NetInterfaceTypeData setEthernet(EthernetInterface x) {
    ethernet = x;
    return this;
  }
}
