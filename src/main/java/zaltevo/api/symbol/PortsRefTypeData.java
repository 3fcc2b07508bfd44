package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of portsRefTypeData
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(900)
@SuppressWarnings("unused")
public class PortsRefTypeData implements Serializable {

  // "This enumeration is used to specify whether the actions will be taken on ports residing on a host interface card or a base board."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="This enumeration is used to specify whether the actions will be taken on ports residing on a host interface card or a base board.")
  private PortsRefType portRefType = PortsRefType.__UNDEFINED;
  
  /**
   * @return portRefType
   */
  public PortsRefType getPortRefType() {
    return portRefType;
  }
  
  /** 
   * @param x portRefType
   */
  public PortsRefTypeData setPortRefType(PortsRefType x) {
    this.portRefType = x;
    return this;
  }
  
  // "Host Interface Card"
  @XmlElement(required=false)
  @ApiModelProperty(required = false, value="Host Interface Card")
  private String hicRef;
  
  /**
   * @return hicRef
   */
  public String getHicRef() {
    return hicRef;
  }
  
  /** 
   * @param x hicRef
   */
  public PortsRefTypeData setHicRef(String x) {
    this.hicRef = x;
    return this;
  }
  
  // "Base Board Reference"
  @XmlElement(required=false)
  @ApiModelProperty(required = false, value="Base Board Reference")
  private String baseBoardRef;
  
  /**
   * @return baseBoardRef
   */
  public String getBaseBoardRef() {
    return baseBoardRef;
  }
  
  /** 
   * @param x baseBoardRef
   */
  public PortsRefTypeData setBaseBoardRef(String x) {
    this.baseBoardRef = x;
    return this;
  }
  
}
