/*
 * Identifies a drive channel as seen from one controller, pairing the channel number with a
 * controller identifier string. Both fields are required in the XML binding, yet channel defaults
 * to 0 and controller to null until set.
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
@TypeTableIndex(484)
public class DriveChannelSpecifier implements Serializable
{
	@ApiModelProperty(value="The channel identifier.",required=true)
	@XmlElement(required=true)
	private int channel;

	public int getChannel()
	{
		return channel;
	}
	public DriveChannelSpecifier setChannel(int x)
	{
		channel = x;
		return this;
	}

	@ApiModelProperty(value="The controller identifier.",required=true)
	@XmlElement(required=true)
	private String controller;

	public String getController()
	{
		return controller;
	}
	public DriveChannelSpecifier setController(String x)
	{
		controller = x;
		return this;
	}
}
