/*
 * Lists the operational states of a drive channel by int code, with __UNDEFINED as the unset
 * default used by DriveChannel.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(86)
public enum DriveChannelState implements Serializable
{
	optimal(0),
	degraded(1),
	hwFailed(2),
	__UNDEFINED(464378545);

	public final int value;

	DriveChannelState(int v)
	{
		value = v;
	}
}
