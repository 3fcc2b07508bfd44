package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(374)
public class ExcessiveRebootsDetected implements Serializable {
  /**
     * This structure contains the controller ref for the controller that has
     * experienced an excessive number of reboots.
     */
    @ApiModelProperty(
        value = "This structure contains the controller ref for the controller that has experienced an excessive number of reboots.",
        required = true)
    @XmlElement(required = true)
  private String controllerRef;

  
/**
   * This structure contains the controller ref for the controller that has
   * experienced an excessive number of reboots.
   * @return value of controllerRef
   */
  
  public String getControllerRef() {
    return controllerRef;
  }

  
/**
   * This structure contains the controller ref for the controller that has
   * experienced an excessive number of reboots.
   * @param _x new value for controllerRef
   * @return Self-reference for chaining
   */
  
  public ExcessiveRebootsDetected setControllerRef(String _x) {
    controllerRef = _x;
    return this;
  }
}
