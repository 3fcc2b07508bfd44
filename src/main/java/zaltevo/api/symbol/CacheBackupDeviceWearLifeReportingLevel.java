package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration defines the different levels of wear life information that can be reported for the cache backup device.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(254)
public enum CacheBackupDeviceWearLifeReportingLevel implements Serializable {

	/**
	 * No wear life information is available because the reporting level is not known.
	 */
	unknown(0),

	/**
	 * No wear life information is available because the reporting level is not reported.
	 */
	notReported(1),

	/**
	 * No wear life information is available because no valid model is returned.
	 */
	modelNotRecognized(2),

	/**
	 * Only percent life used is reported for the cache backup device.
	 */
	enduranceUsed(3),

	/**
	 * Percent life used, percent life remaining and average erase count are reported for the cache backup device.
	 */
	stats(4),

	__UNDEFINED(           0x1BADDAB1);

	public	final	int			value;

	CacheBackupDeviceWearLifeReportingLevel(int v) { value = v; }
}
