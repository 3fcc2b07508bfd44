package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

// The SYMbol type implementation of port
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(464)
@SuppressWarnings("unused")
public class Port implements Serializable {

  // "An indication of the status of the fibre channel port."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="An indication of the status of the fibre channel port.")
  private PortStatus portStatus = PortStatus.__UNDEFINED;
  
  /**
   * @return portStatus
   */
  public PortStatus getPortStatus() {
    return portStatus;
  }
  
  /** 
   * @param x portStatus
   */
  public Port setPortStatus(PortStatus x) {
    this.portStatus = x;
    return this;
  }
  
  // "An indication of the type of fibre channel port."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="An indication of the type of fibre channel port.")
  private PortType portType = PortType.__UNDEFINED;
  
  /**
   * @return portType
   */
  public PortType getPortType() {
    return portType;
  }
  
  /** 
   * @param x portType
   */
  public Port setPortType(PortType x) {
    this.portType = x;
    return this;
  }
  
  @XmlTransient
  private String reserved1;
  
  /**
   * @return reserved1
   */
  public String getReserved1() {
    return reserved1;
  }
  
  /** 
   * @param x reserved1
   */
  public Port setReserved1(String x) {
    this.reserved1 = x;
    return this;
  }
  
  @XmlTransient
  private String reserved2;
  
  /**
   * @return reserved2
   */
  public String getReserved2() {
    return reserved2;
  }
  
  /** 
   * @param x reserved2
   */
  public Port setReserved2(String x) {
    this.reserved2 = x;
    return this;
  }
  
}
