/*
 * Pairs a FunctionAction with a FunctionID to form one request to act on a function. Both fields
 * start at their enum's __UNDEFINED constant, so a descriptor whose setters were never called
 * still holds non-null values that match no real action or function. Each setter returns this, so
 * both fields can be set in one chained call.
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
@TypeTableIndex(419)
public class FunctionStateDescriptor implements Serializable
{
  @ApiModelProperty(
    value = "The action that should be taken on the specified function.",
    required = true)
  @XmlElement(
    required = true
  )
  private FunctionAction functionAction = FunctionAction.__UNDEFINED;
  
  public FunctionAction getFunctionAction() { return this.functionAction; }
  
  public FunctionStateDescriptor setFunctionAction(FunctionAction x) { this.functionAction = x; return this; }
  

  @ApiModelProperty(
    value = "The function that should be acted upon.",
    required = true)
  @XmlElement(
    required = true
  )
  private FunctionID functionID = FunctionID.__UNDEFINED;
  
  public FunctionID getFunctionID() { return this.functionID; }
  
  public FunctionStateDescriptor setFunctionID(FunctionID x) { this.functionID = x; return this; }
  
}
