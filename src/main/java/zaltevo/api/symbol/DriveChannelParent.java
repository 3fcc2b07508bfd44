/*
 * Names what a drive channel hangs from: a DriveChannelParentType plus a reference string for a
 * controller or a minihub. Which reference is meaningful depends on the type, and the setters do
 * not enforce that, so callers set the matching reference themselves.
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
@TypeTableIndex(816)
public class DriveChannelParent implements Serializable
{
	@ApiModelProperty(value="This enumeration object is used to specify the Drive Channel parent.",required=true)
	@XmlElement(required=true)
	private DriveChannelParentType driveChannelParent = DriveChannelParentType.__UNDEFINED;

	public DriveChannelParentType getDriveChannelParent()
	{
		return driveChannelParent;
	}
	public DriveChannelParent setDriveChannelParent(DriveChannelParentType x)
	{
		driveChannelParent = x;
		return this;
	}

	/**
	 * Optional in the XML binding, unlike the type field, and stays null when the parent is not a
	 * controller and nothing sets it.
	 */
	@ApiModelProperty(value="This field is present only if the DriveChannelParentType is CONTROLLER.",required=false)
	@XmlElement(required=false)
	private String controllerRef;

	public String getControllerRef()
	{
		return controllerRef;
	}
	public DriveChannelParent setControllerRef(String x)
	{
		controllerRef = x;
		return this;
	}

	/**
	 * Optional in the same way, for the minihub parent type.
	 */
	@ApiModelProperty(value="This field is present only if the DriveChanelParentType is MINIHUB.",required=false)
	@XmlElement(required=false)
	private String minihubRef;

	public String getMinihubRef()
	{
		return minihubRef;
	}
	public DriveChannelParent setMinihubRef(String x)
	{
		minihubRef = x;
		return this;
	}
}
