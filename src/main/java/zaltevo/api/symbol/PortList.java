package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of portList
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(640)
@SuppressWarnings("unused")
public class PortList implements Serializable {

  // "A variable-length array of Port objects."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="A variable-length array of Port objects.")
  private Port[] ports;
  
  /**
   * @return ports
   */
  public Port[] getPorts() {
    return ports;
  }
  
  /** 
   * @param x ports
   */
  public PortList setPorts(Port[] x) {
    this.ports = x;
    return this;
  }
  
}
