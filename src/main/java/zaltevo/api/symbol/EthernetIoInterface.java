/*
 * Holds the reported state of one controller Ethernet I/O interface as a serializable bean that
 * JAXB can marshal as a root XML element and Swagger can document. Each field is filled through a
 * fluent setter that returns the same object, so an instance is built by chaining calls. No setter
 * checks its argument. The interfaceRef string also serves as the object's identity through getId,
 * which ties this type to the Identifiable contract.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Ethernet I/O Interface data descriptor is used to describe the configuration/functional status of a controller's Ethernet I/O interface.
 * 
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1086)
public class EthernetIoInterface implements Serializable, Identifiable
{
  /**
   * Also returned by getId, so reassigning it through setInterfaceRef changes the identity other
   * code sees; it stays null until set.
   */
  @ApiModelProperty(value = "The opaque data by which an instance of EthernetIoInterface is uniquely identified.", required = true)
  @XmlElement(required = true)
  private String interfaceRef;
  
  @ApiModelProperty(value = "The physical location of the Ethernet interface. The parent reference in Location identifies the physical component (e.g., controller or host card) where the interface circuitry is located, and the position field is a firmware-assigned 1-relative number signifying \"1st Ethernet interface relative to the parent,\" \"2nd Ethernet interface relative to the parent,\" etc. This \"interface number\" is independent of the interface's channel association.", required = true)
  @XmlElement(required = true)
  private Location physicalLocation;
  
  /**
   * Holds 0 until setChannel is called, because an int field defaults to zero; nothing here tells
   * an unset channel apart from channel 0.
   */
  @ApiModelProperty(value = "The number of the channel controlled by this interface.", required = true)
  @XmlElement(required = true)
  private int channel;
  
  @ApiModelProperty(value = "A reference to the channel port object associated with the channel controlled by this interface.", required = true)
  @XmlElement(required = true)
  private String channelPortRef;
  
  @ApiModelProperty(value = "Information about the physical interface (e.g., Ethernet).", required = true)
  @XmlElement(required = true)
  private PhysicalInterfaceTypeData interfaceData;
  
  @ApiModelProperty(value = "This field indicates whether or not the I/O interface is PI capable.", required = true)
  @XmlElement(required = true)
  private boolean protectionInformationCapable;
  
  /**
   * Both rate fields are long, so rates beyond the int limit fit without overflow; for example, 25
   * Gbit/s is 3,125,000,000 B/s, which exceeds 2,147,483,647.
   */
  @ApiModelProperty(value = "Maximum one way data rate in B/s", required = true)
  @XmlElement(required = true)
  private long oneWayMaxRate;
  
  @ApiModelProperty(value = "Maximum bi-directional data rate in B/s", required = true)
  @XmlElement(required = true)
  private long bidirectionalMaxRate;
  

  public String getInterfaceRef() {
    return interfaceRef;
  }

  /**
   * Returns this so calls can be chained, as in new
   * EthernetIoInterface().setInterfaceRef(ref).setChannel(2); a null argument is stored as given.
   */
  public EthernetIoInterface setInterfaceRef(String x) {
    this.interfaceRef = x;
    return this;
  }

  public Location getPhysicalLocation() {
    return physicalLocation;
  }

  public EthernetIoInterface setPhysicalLocation(Location x) {
    this.physicalLocation = x;
    return this;
  }

  public int getChannel() {
    return channel;
  }

  public EthernetIoInterface setChannel(int x) {
    this.channel = x;
    return this;
  }

  public String getChannelPortRef() {
    return channelPortRef;
  }

  public EthernetIoInterface setChannelPortRef(String x) {
    this.channelPortRef = x;
    return this;
  }

  public PhysicalInterfaceTypeData getInterfaceData() {
    return interfaceData;
  }

  public EthernetIoInterface setInterfaceData(PhysicalInterfaceTypeData x) {
    this.interfaceData = x;
    return this;
  }

  public boolean isProtectionInformationCapable() {
    return protectionInformationCapable;
  }

  public EthernetIoInterface setProtectionInformationCapable(boolean x) {
    this.protectionInformationCapable = x;
    return this;
  }

  public long getOneWayMaxRate() {
    return oneWayMaxRate;
  }

  public EthernetIoInterface setOneWayMaxRate(long x) {
    this.oneWayMaxRate = x;
    return this;
  }

  public long getBidirectionalMaxRate() {
    return bidirectionalMaxRate;
  }

  public EthernetIoInterface setBidirectionalMaxRate(long x) {
    this.bidirectionalMaxRate = x;
    return this;
  }

  /**
   * Satisfies Identifiable by returning interfaceRef directly, so the id is null until
   * setInterfaceRef has been called.
   */
  @Override
  public String getId() {
    return interfaceRef;
  }
  

}
