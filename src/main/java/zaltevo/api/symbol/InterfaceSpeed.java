/*
 * Enumerates interface link speeds, and each constant carries a fixed integer code in value. The
 * codes are not in speed order (speed3gig is 7, speed10meg is 8), so neither value nor ordinal
 * sorts by speed.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(159)
public enum InterfaceSpeed implements Serializable                      /* 159 */
{
	speedUnknown(1),
	speed1gig(2),
	speed2gig(3),
	speed4gig(4),
	speed10gig(5),
	speed15gig(6),
	speed3gig(7),
	speed10meg(8),
	speed100meg(9),
	speed2pt5Gig(10),
	speed5gig(11),
	speed20gig(12),
	speed30gig(13),
	speed60gig(14),
	speed8gig(15),
	speed6gig(16),
	speed40gig(17),
	speed16gig(18),
	speed56gig(19),
	speed12gig(20),
	speed25gig(21),
	speed32gig(22),
	speed100gig(23),
	speed50gig(24),
	speedAuto(25),

	__UNDEFINED(464378545);

	/**
	 * This is the integer code, which differs from the ordinal: speedUnknown has ordinal 0 but
	 * value 1.
	 */
	public final int value;

	private InterfaceSpeed(final int newValue)
	{
		value = newValue;
	}
}
