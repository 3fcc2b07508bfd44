package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of powerCyclePhysicalDrivesDescriptor
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(944)
@SuppressWarnings("unused")
public class PowerCyclePhysicalDriveDescriptor implements Serializable {

  // "The drive that should be acted upon."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="The drive that should be acted upon.")
  private String driveRef;
  
  /**
   * @return driveRef
   */
  public String getDriveRef() {
    return driveRef;
  }
  
  /** 
   * @param x driveRef
   */
  public PowerCyclePhysicalDriveDescriptor setDriveRef(String x) {
    this.driveRef = x;
    return this;
  }
  
}
