/*
 * Carries the answer to a function state request: a ReturnCode and, when the call succeeded, the
 * resulting FunctionState. Both fields start at __UNDEFINED, and the setters return this for
 * chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(510)
public class FunctionStateReturned implements Serializable
{
  @ApiModelProperty(
    value = "An enumeration used to determine the return status of a SYMbol function call.",
    required = true)
  @XmlElement(
    required = true
  )
  private ReturnCode returnCode = ReturnCode.__UNDEFINED;
  
  public ReturnCode getReturnCode() { return this.returnCode; }
  
  public FunctionStateReturned setReturnCode(ReturnCode x) { this.returnCode = x; return this; }
  

  @ApiModelProperty(
    value = "This field is present only if the value of returnCode is equal to RETCODE_OK.",
    required = false)
  @XmlElement(
    required = false
  )
  private FunctionState functionState = FunctionState.__UNDEFINED;
  
  public FunctionState getFunctionState() { return this.functionState; }
  
  public FunctionStateReturned setFunctionState(FunctionState x) { this.functionState = x; return this; }
  
}
