package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration defines the various types of cache backup devices.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(297)
public enum CacheBackupDeviceType implements Serializable {

	/**
	 * The cache backup device type is not known.
	 */
	unknown(0),

	/**
	 * Flash memory on a USB device.
	 */
	usbFlash(1),

	/**
	 * Flash memory on an SD device.
	 */
	sdFlash(2),

	/**
	 * Flash memory on a SATADOM device.
	 */
	sataFlash(3),

	__UNDEFINED(           0x1BADDAB1);

	public	final	int			value;

	CacheBackupDeviceType(int v) { value = v; }
}
