package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of portIDTLV
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(337)
@SuppressWarnings("unused")
public class PortIDTLV implements Serializable {

  // "This field contains the ID for the subtype."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="This field contains the ID for the subtype.")
  private EnhEthPortIDSubtype subtype = EnhEthPortIDSubtype.__UNDEFINED;
  
  // "This field contains an octet string indicating the specific identifier for the port."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="This field contains an octet string indicating the specific identifier for the port.")
  private String portID;
  
  /**
   * @return subtype
   */
  public EnhEthPortIDSubtype getSubtype() {
    return subtype;
  }
  
  /** 
   * @param x subtype
   */
  public PortIDTLV setSubtype(EnhEthPortIDSubtype x) {
    this.subtype = x;
    return this;
  }
  
  /**
   * @return portID
   */
  public String getPortID() {
    return portID;
  }
  
  /** 
   * @param x portID
   */
  public PortIDTLV setPortID(String x) {
    this.portID = x;
    return this;
  }
  
}
