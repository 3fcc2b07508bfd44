/*
 * Wear-life report for a cache backup device, pairing a reporting level with two optional
 * payloads: a bare percent-used figure and a fuller statistics object. The level starts at the
 * undefined enum constant, and the annotations tie each payload to a level, but nothing here
 * checks that pairing, so the level has to be consulted to know which payload carries data.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Wear life for the cache backup device.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(605)
public class CacheBackupDeviceWearLife implements Serializable {

	public	CacheBackupDeviceWearLifeReportingLevel	getCacheBackupDeviceWearLifeReportingLevel() { return cacheBackupDeviceWearLifeReportingLevel; }
	public CacheBackupDeviceWearLife setCacheBackupDeviceWearLifeReportingLevel(CacheBackupDeviceWearLifeReportingLevel x) {
		cacheBackupDeviceWearLifeReportingLevel = x;
		return this;
	}
	@ApiModelProperty(value="This enumeration defines the different levels of wear life information that can be reported for the cache backup device.", required=true)
	@XmlElement(required=true)
	private	CacheBackupDeviceWearLifeReportingLevel	cacheBackupDeviceWearLifeReportingLevel=CacheBackupDeviceWearLifeReportingLevel.__UNDEFINED;

	public	int	getPercentEnduranceUsed() { return percentEnduranceUsed; }
	/**
	 * As a primitive int this reads 0 when never set, so an absent value cannot be told from zero
	 * percent used; it is also separate from the stats object's own percent-used field, and
	 * setting one does not update the other.
	 */
	public CacheBackupDeviceWearLife setPercentEnduranceUsed(int x) {
		percentEnduranceUsed = x;
		return this;
	}
	@ApiModelProperty(value="Only percent life used is reported for this device.", required=false)
	@XmlElement(required=false)
	private	int	percentEnduranceUsed;

	public	CacheBackupDeviceWearLifeStats	getCacheBackupDeviceWearLifeStats() { return cacheBackupDeviceWearLifeStats; }
	public CacheBackupDeviceWearLife setCacheBackupDeviceWearLifeStats(CacheBackupDeviceWearLifeStats x) {
		cacheBackupDeviceWearLifeStats = x;
		return this;
	}
	@ApiModelProperty(value="Percent life used, percent life remaining and average erase count are reported for this cache backup device.", required=false)
	@XmlElement(required=false)
	private	CacheBackupDeviceWearLifeStats	cacheBackupDeviceWearLifeStats;

}
