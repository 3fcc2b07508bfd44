/*
 * Wraps an InternalMessage together with a flag that marks whether it is a resend of a message
 * already delivered, so the two travel as one serializable object. Setters return this for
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
@TypeTableIndex(1153)
public class InternalMessageDesc implements Serializable                /* 1153 */
{
	@ApiModelProperty(value = "Describes the internal message being sent to EOS",  required = true)
	@XmlElement(required = true)
	private InternalMessage internalMessage;
	@ApiModelProperty(value = "Indicates that this message has been previously sent successfully and is being resent to reestablish state.",  required = true)
	@XmlElement(required = true)
	private boolean previouslySent;
	public InternalMessage getInternalMessage()
	{
		return this.internalMessage;
	}
	public InternalMessageDesc setInternalMessage(final InternalMessage newValue)
	{
		this.internalMessage = newValue;
		return this;
	}
	public boolean isPreviouslySent()
	{
		return this.previouslySent;
	}
	public InternalMessageDesc setPreviouslySent(final boolean newValue)
	{
		this.previouslySent = newValue;
		return this;
	}
}
