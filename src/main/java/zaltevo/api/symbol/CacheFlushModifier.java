package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration type represents values for the time lag between the flushing of cache lines.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(198)
public enum CacheFlushModifier implements Serializable {

	/**
	 * Flush cached data as soon as possible.
	 */
	flushImmediate(0),

	/**
	 * Flush cached data every 250 milliseconds or so.
	 */
	flush250Msec(1),

	/**
	 * Flush cached data every 500 milliseconds or so.
	 */
	flush500Msec(2),

	/**
	 * Flush cached data every 750 milliseconds or so.
	 */
	flush750Msec(3),

	/**
	 * Flush cached data every second or so.
	 */
	flush1Sec(4),

	/**
	 * Flush cached data every 1500 milliseconds or so.
	 */
	flush1500Msec(5),

	/**
	 * Flush cached data every 2 seconds or so.
	 */
	flush2Sec(6),

	/**
	 * Flush cached data every 5 seconds or so.
	 */
	flush5Sec(7),

	/**
	 * Flush cached data every 10 seconds or so.
	 */
	flush10Sec(8),

	/**
	 * Flush cached data every 20 seconds or so.
	 */
	flush20Sec(9),

	/**
	 * Flush cached data every 60 seconds or so.
	 */
	flush60Sec(10),

	/**
	 * Flush cached data every 2 minutes or so.
	 */
	flush120Sec(11),

	/**
	 * Flush cached data every 5 minutes or so.
	 */
	flush300Sec(12),

	/**
	 * Flush cached data every 20 minutes or so.
	 */
	flush1200Sec(13),

	/**
	 * Flush cached data every hour or so.
	 */
	flush3600Sec(14),

	/**
	 * Flush cached data "never" (when some other dirty block threshold is reached).
	 */
	flushInfinite(15),

	__UNDEFINED(           0x1BADDAB1);

	public	final	int			value;

	CacheFlushModifier(int v) { value = v; }
}
