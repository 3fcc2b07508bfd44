/*
 * Wraps the result of a drive-channel query, a return code plus the array of DriveChannel records,
 * both bound to XML by JAXB.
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
@TypeTableIndex(981)
public class DriveChannelList implements Serializable
{
	@ApiModelProperty(value="The return code from the getDriveChannelStatistics API.",required=true)
	@XmlElement(required=true)
	private ReturnCode returnCode = ReturnCode.__UNDEFINED;

	public ReturnCode getReturnCode()
	{
		return returnCode;
	}
	public DriveChannelList setReturnCode(ReturnCode x)
	{
		returnCode = x;
		return this;
	}

	/**
	 * The setter stores the caller's array itself, so later changes to that array show through
	 * getDriveChannels, and the field stays null until set.
	 */
	@ApiModelProperty(value="The drive channels.",required=true)
	@XmlElement(required=true)
	private DriveChannel[] driveChannels;

	public DriveChannel[] getDriveChannels()
	{
		return driveChannels;
	}
	public DriveChannelList setDriveChannels(DriveChannel[] x)
	{
		driveChannels = x;
		return this;
	}
}
