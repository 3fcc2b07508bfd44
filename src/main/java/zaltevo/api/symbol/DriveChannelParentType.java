/*
 * Enumerates the kinds of parent a drive channel port can have, with parentUnknown as code 0 and
 * __UNDEFINED as the unset default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(42)
public enum DriveChannelParentType implements Serializable
{
	parentUnknown(0),
	minihub(1),
	controller(2),
	__UNDEFINED(464378545);

	public final int value;

	DriveChannelParentType(final int v)
	{
		value = v;
	}
}
