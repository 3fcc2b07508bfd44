package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of powerCyclePhysicalDriveDataReturn
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(752)
@SuppressWarnings("unused")
public class PowerCyclePhysicalDriveDataReturn implements Serializable {

  // "The return code from the powerCyclePhysicalDrive procedure."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="The return code from the powerCyclePhysicalDrive procedure.")
  private ReturnCode retCode = ReturnCode.__UNDEFINED;
  
  /**
   * @return retCode
   */
  public ReturnCode getRetCode() {
    return retCode;
  }
  
  /** 
   * @param x retCode
   */
  public PowerCyclePhysicalDriveDataReturn setRetCode(ReturnCode x) {
    this.retCode = x;
    return this;
  }
  
  // "The drive for which the powerCyclePhysicalDrive procedure was sent."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="The drive for which the powerCyclePhysicalDrive procedure was sent.")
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
  public PowerCyclePhysicalDriveDataReturn setDriveRef(String x) {
    this.driveRef = x;
    return this;
  }
  
}
