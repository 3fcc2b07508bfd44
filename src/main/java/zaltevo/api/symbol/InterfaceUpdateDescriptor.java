/*
 * Carries the parameters of an interface configuration change: a controller reference, a preferred
 * channel ID and a port name. Each setter returns this, so a request can be built in one chained
 * expression.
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
@TypeTableIndex(430)
public class InterfaceUpdateDescriptor implements Serializable          /* 430 */
{
	@ApiModelProperty(value = "The reference value that identifies the controller whose interface configuration is to be changed by this operation.",  required = true)
	@XmlElement(required = true)
	private String controllerRef;
	@ApiModelProperty(value = "The new preferred ID value for the channel. For Fibre Channel interfaces, the following values are supported:",  required = true)
	@XmlElement(required = true)
	private int preferredID;
	@ApiModelProperty(value = "The unique identifier of the port associated with this channel.",  required = true)
	@XmlElement(required = true)
	private String portName;
	public String getControllerRef()
	{
		return this.controllerRef;
	}
	/**
	 * Stores the reference as given, with no null or format check. The required flag on the field
	 * is metadata for XML binding and API docs, and this setter does not enforce it.
	 */
	public InterfaceUpdateDescriptor setControllerRef(final String newValue)
	{
		this.controllerRef = newValue;
		return this;
	}
	public int getPreferredID()
	{
		return this.preferredID;
	}
	public InterfaceUpdateDescriptor setPreferredID(final int newValue)
	{
		this.preferredID = newValue;
		return this;
	}
	public String getPortName()
	{
		return this.portName;
	}
	public InterfaceUpdateDescriptor setPortName(final String newValue)
	{
		this.portName = newValue;
		return this;
	}
}
