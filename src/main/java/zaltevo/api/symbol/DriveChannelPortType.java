/*
 * Enumerates port layouts by int code, where every code except that of __UNDEFINED equals the
 * constant's ordinal (port12 is code 5, not 12), so read value rather than ordinal() when the code
 * is needed.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(284)
public enum DriveChannelPortType implements Serializable
{
	portUnknown(0),
	port1(1),
	port2(2),
	port3(3),
	port4(4),
	port12(5),
	port34(6),
	port7(7),
	minihubInout(8),
	expansionOnly(9),
	expansionAndInternal(10),
	__UNDEFINED(464378545);

	public final int value;

	DriveChannelPortType(final int v)
	{
		value = v;
	}
}
