package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration of status values is used to indicate the status of the cache backup device.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(172)
public enum CacheBackupDeviceStatus implements Serializable {

	/**
	 * The status of the cache backup device is not known.
	 */
	unknown(0),

	/**
	 * The cache backup device is present and working properly.
	 */
	optimal(1),

	/**
	 * The cache backup device has failed or is not working properly.
	 */
	failed(2),

	/**
	 * The cache backup device has been removed.
	 */
	removed(3),

	/**
	 * The cache backup device is write protected.
	 */
	writeProtected(4),

	/**
	 * The cache backup device has a valid cache image but is incompatible with this controller tray because the controller firmware is not able to restore the cache.
	 */
	incompatible(5),

	__UNDEFINED(           0x1BADDAB1);

	public	final	int			value;

	CacheBackupDeviceStatus(int v) { value = v; }
}
