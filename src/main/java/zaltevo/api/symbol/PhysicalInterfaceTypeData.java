package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of physicalInterfaceTypeData
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 994)
@SuppressWarnings("unused")
public class PhysicalInterfaceTypeData implements Serializable {

  // "This enumeration object is used to indicate the physical type of an I/O interface, in contrast to the logical protocol used by the interface (iSCSI is a logical protocol; Ethernet is a physical interface)."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="This enumeration object is used to indicate the physical type of an I/O interface, in contrast to the logical protocol used by the interface (iSCSI is a logical protocol; Ethernet is a physical interface).")
  private PhysicalInterfaceType type = PhysicalInterfaceType.__UNDEFINED;
  
  // "This field contains information about an Ethernet physical interface It is only present if the type field is equal to PHYSICAL_INTERFACE_ETHERNET."
  @XmlElement(required=false)
  @ApiModelProperty(required = false, value="This field contains information about an Ethernet physical interface It is only present if the type field is equal to PHYSICAL_INTERFACE_ETHERNET.")
  private EthernetInterfaceData ethernetData;
  
  // "This field indicates iSCSI/iSER interface."
  @XmlElement(required=false)
  @ApiModelProperty(required = false, value="This field indicates iSCSI/iSER interface.")
  private InfinibandInterfaceData infinibandData;
  
  /**
   * @return type
   */
  public PhysicalInterfaceType getType() {
    return type;
  }
  
  /** 
   * @param x type
   */
  public PhysicalInterfaceTypeData setType(PhysicalInterfaceType x) {
    this.type = x;
    return this;
  }
  
  /**
   * @return ethernetData
   */
  public EthernetInterfaceData getEthernetData() {
    return ethernetData;
  }
  
  /** 
   * @param x ethernetData
   */
  public PhysicalInterfaceTypeData setEthernetData(EthernetInterfaceData x) {
    this.ethernetData = x;
    return this;
  }
  
  /**
   * @return infinibandData
   */
  public InfinibandInterfaceData getInfinibandData() {
    return infinibandData;
  }
  
  /** 
   * @param x infinibandData
   */
  public PhysicalInterfaceTypeData setInfinibandData(InfinibandInterfaceData x) {
    this.infinibandData = x;
    return this;
  }
  
}
