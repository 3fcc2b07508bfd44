/*
 * Describes one drive channel port: a reference string, its channel number, a
 * DriveChannelPortType, and a DriveChannelParent saying whether it sits on a controller or a
 * minihub. Setters return this for chaining, and portType starts at __UNDEFINED while portRef and
 * the parent object start null.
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
@TypeTableIndex(984)
public class DriveChannelPort implements Serializable
{
	@ApiModelProperty(value="A reference to the drive channel port.",required=true)
	@XmlElement(required=true)
	private String portRef;

	public String getPortRef()
	{
		return portRef;
	}
	public DriveChannelPort setPortRef(String x)
	{
		portRef = x;
		return this;
	}

	@ApiModelProperty(value="The Fibre Channel number of the port.",required=true)
	@XmlElement(required=true)
	private int channel;

	public int getChannel()
	{
		return channel;
	}
	public DriveChannelPort setChannel(int x)
	{
		channel = x;
		return this;
	}

	@ApiModelProperty(value="The type of port (XBB/expansion/internal).",required=true)
	@XmlElement(required=true)
	private DriveChannelPortType portType = DriveChannelPortType.__UNDEFINED;

	public DriveChannelPortType getPortType()
	{
		return portType;
	}
	public DriveChannelPort setPortType(DriveChannelPortType x)
	{
		portType = x;
		return this;
	}

	/**
	 * Despite its name this holds a whole DriveChannelParent, not just the type enum, so the
	 * controller or minihub reference travels with it.
	 */
	@ApiModelProperty(value="The parent type (minihub/controller).",required=true)
	@XmlElement(required=true)
	private DriveChannelParent parentType;

	public DriveChannelParent getParentType()
	{
		return parentType;
	}
	public DriveChannelPort setParentType(DriveChannelParent x)
	{
		parentType = x;
		return this;
	}
}
