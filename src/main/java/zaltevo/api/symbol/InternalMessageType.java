/*
 * Lists the kinds of message an InternalMessage can carry, and each kind has a fixed integer code
 * in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(12)
public enum InternalMessageType implements Serializable                 /* 12 */
{
	unknown(0),
	auditLog(1),
	symAccess(2),
	dirServer(3),
	localAuthLockout(4),
	ocspResponderUnreachable(5),
	certificateRevoked(6),
	samlService(7),
	asupMaintenanceMode(8),

	/**
	 * This is separate from unknown: unknown has code 0, while this sentinel has its own code and
	 * ordinal 9.
	 */
	__UNDEFINED(464378545);

	public final int value;

	private InternalMessageType(final int newValue)
	{
		value = newValue;
	}
}
