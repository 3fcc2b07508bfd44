/*
 * Carries one drive channel's record for JAXB XML binding and Swagger model docs: its number,
 * operational state, degrade reason, the controller that degraded it, and a statistics object for
 * each of controllers A and B. Every setter stores its argument and returns this, so a record can
 * be filled in one chained expression. The enum fields start at __UNDEFINED rather than null,
 * while the string and statistics fields start null until set.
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
@TypeTableIndex(907)
public class DriveChannel implements Serializable
{
	/**
	 * Defaults to 0 when never set, so this field alone cannot tell an unset record from channel
	 * 0.
	 */
	@ApiModelProperty(value="The channel number.",required=true)
	@XmlElement(required=true)
	private int channel;

	public int getChannel()
	{
		return channel;
	}
	public DriveChannel setChannel(int x)
	{
		channel = x;
		return this;
	}

	@ApiModelProperty(value="The operational state of the channel.",required=true)
	@XmlElement(required=true)
	private DriveChannelState state = DriveChannelState.__UNDEFINED;

	public DriveChannelState getState()
	{
		return state;
	}
	public DriveChannel setState(DriveChannelState x)
	{
		state = x;
		return this;
	}

	/**
	 * Nothing here ties the reason to the state, so a record can carry a reason while its state is
	 * optimal, and the reason only means something once state has been checked.
	 */
	@ApiModelProperty(value="The reason the channel was degraded.",required=true)
	@XmlElement(required=true)
	private DriveChannelDegradeReason reason = DriveChannelDegradeReason.__UNDEFINED;

	public DriveChannelDegradeReason getReason()
	{
		return reason;
	}
	public DriveChannel setReason(DriveChannelDegradeReason x)
	{
		reason = x;
		return this;
	}

	@ApiModelProperty(value="If auto degraded, the degraded controller.",required=true)
	@XmlElement(required=true)
	private String degradingController;

	public String getDegradingController()
	{
		return degradingController;
	}
	public DriveChannel setDegradingController(String x)
	{
		degradingController = x;
		return this;
	}

	@ApiModelProperty(value="The statistics for Controller A.",required=true)
	@XmlElement(required=true)
	private DriveChannelStatistics statsControllerA;

	public DriveChannelStatistics getStatsControllerA()
	{
		return statsControllerA;
	}
	public DriveChannel setStatsControllerA(DriveChannelStatistics x)
	{
		statsControllerA = x;
		return this;
	}

	@ApiModelProperty(value="The statistics for Controller B.",required=true)
	@XmlElement(required=true)
	private DriveChannelStatistics statsControllerB;

	public DriveChannelStatistics getStatsControllerB()
	{
		return statsControllerB;
	}
	public DriveChannel setStatsControllerB(DriveChannelStatistics x)
	{
		statsControllerB = x;
		return this;
	}
}
