package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1233)
public class ExportDependenciesReturned implements Serializable {
  /**
     * An enumeration used to determine the return status of a SYMbol function call.
     */
    @ApiModelProperty(
        value = "An enumeration used to determine the return status of a SYMbol function call.",
        required = true)
    @XmlElement(required = true)
  private ReturnCode returnCode;

  /**
     * This field is an array of ExportDependency structures.
     * This field is present only when the returnCode field is RETCODE_OK.
     */
    @ApiModelProperty(
        value = "This field is an array of ExportDependency structures. This field is present only when the returnCode field is RETCODE_OK.",
        required = false)
    @XmlElement(required = false)
  private ExportDependency[] dependency;

  public ExportDependenciesReturned() {
    returnCode = ReturnCode.__UNDEFINED;
  }

  
/**
   * An enumeration used to determine the return status of a SYMbol function call.
   * @return value of returnCode
   */
  
  public ReturnCode getReturnCode() {
    return returnCode;
  }

  
/**
   * An enumeration used to determine the return status of a SYMbol function call.
   * @param _x new value for returnCode
   * @return Self-reference for chaining
   */
  
  public ExportDependenciesReturned setReturnCode(ReturnCode _x) {
    returnCode = _x;
    return this;
  }

  
/**
   * This field is an array of ExportDependency structures.
   * This field is present only when the returnCode field is RETCODE_OK.
   * @return value of dependency
   */
  
  public ExportDependency[] getDependency() {
    return dependency;
  }

  
/**
   * This field is an array of ExportDependency structures.
   * This field is present only when the returnCode field is RETCODE_OK.
   * @param _x new value for dependency
   * @return Self-reference for chaining
   */
  
  public ExportDependenciesReturned setDependency(ExportDependency[] _x) {
    dependency = _x;
    return this;
  }
}
