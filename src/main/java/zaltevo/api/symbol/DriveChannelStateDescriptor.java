/*
 * Pairs a channel number with its DriveChannelState, a lighter form of DriveChannel that carries
 * no degrade reason or statistics. Setters return this for chaining.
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
@TypeTableIndex(405)
public class DriveChannelStateDescriptor implements Serializable
{
	@ApiModelProperty(value="The drive channel number.",required=true)
	@XmlElement(required=true)
	private int channel;

	public int getChannel()
	{
		return channel;
	}
	public DriveChannelStateDescriptor setChannel(int x)
	{
		channel = x;
		return this;
	}

	/**
	 * The model text mentions optimal or degraded, but the field accepts any DriveChannelState,
	 * including hwFailed and the __UNDEFINED default.
	 */
	@ApiModelProperty(value="The state of the channel (optimal or degraded).",required=true)
	@XmlElement(required=true)
	private DriveChannelState state = DriveChannelState.__UNDEFINED;

	public DriveChannelState getState()
	{
		return state;
	}
	public DriveChannelStateDescriptor setState(DriveChannelState x)
	{
		state = x;
		return this;
	}
}
