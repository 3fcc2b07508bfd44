/*
 * Holds three wear counters for a cache backup device: percent of endurance used, percent
 * remaining and average erase count, each marked required for XML binding. Setters return this for
 * chaining and accept any int, including negatives or values above 100.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Percent life used, percent life remaining and average erase count are reported for this cache backup device.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(392)
public class CacheBackupDeviceWearLifeStats implements Serializable {

	public	int	getPercentEnduranceUsed() { return percentEnduranceUsed; }
	public CacheBackupDeviceWearLifeStats setPercentEnduranceUsed(int x) {
		percentEnduranceUsed = x;
		return this;
	}
	@ApiModelProperty(value="Percent life used.", required=true)
	@XmlElement(required=true)
	private	int	percentEnduranceUsed;

	public	int	getPercentEnduranceRemaining() { return percentEnduranceRemaining; }
	/**
	 * Remaining is stored on its own, not derived from used: a device at 30 used needs
	 * setPercentEnduranceRemaining(70) called explicitly, and no check makes the two sum to 100.
	 */
	public CacheBackupDeviceWearLifeStats setPercentEnduranceRemaining(int x) {
		percentEnduranceRemaining = x;
		return this;
	}
	@ApiModelProperty(value="Percent life remaining.", required=true)
	@XmlElement(required=true)
	private	int	percentEnduranceRemaining;

	public	int	getAverageEraseCount() { return averageEraseCount; }
	public CacheBackupDeviceWearLifeStats setAverageEraseCount(int x) {
		averageEraseCount = x;
		return this;
	}
	@ApiModelProperty(value="Average erase count.", required=true)
	@XmlElement(required=true)
	private	int	averageEraseCount;

}
