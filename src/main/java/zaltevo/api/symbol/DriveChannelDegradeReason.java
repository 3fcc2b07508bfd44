/*
 * Lists why a drive channel was degraded, each constant carrying an int code, with __UNDEFINED as
 * the default that DriveChannel starts with before a reason is set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(242)
public enum DriveChannelDegradeReason implements Serializable
{
	none(0),
	thresholdExceeded(1),
	adminRequest(2),
	socNotOperational(3),
	socEepromFailure(4),
	clearHwFailure(5),
	controllerAction(6),
	__UNDEFINED(464378545);

	public final int value;

	DriveChannelDegradeReason(final int v)
	{
		value = v;
	}
}
