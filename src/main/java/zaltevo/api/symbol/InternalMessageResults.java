/*
 * Holds the outcome of an internal message call as a single return code.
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
@TypeTableIndex(475)
public class InternalMessageResults implements Serializable             /* 475 */
{
	@ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.",  required = true)
	@XmlElement(required = true)
	private ReturnCode returnCode = ReturnCode.__UNDEFINED;
	public ReturnCode getReturnCode()
	{
		return this.returnCode;
	}
	public InternalMessageResults setReturnCode(final ReturnCode newValue)
	{
		this.returnCode = newValue;
		return this;
	}
}
