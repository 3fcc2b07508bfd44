/*
 * Plain serializable value holder that places a cache backup device by three integers: the tray
 * and slot of its controller, then the device's slot on that controller. It is marked for XML
 * binding and API model description, and each setter returns the same object so all three values
 * can be chained in one expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Uniquely identifies a cache backup device within the storage system.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(338)
public class CacheBackupDeviceLocation implements Serializable {

	public	int	getControllerTray() { return controllerTray; }
	/**
	 * Stores the value as given with no range check; an object whose setters were never called
	 * reads 0 for all three coordinates, since int fields start at zero.
	 */
	public CacheBackupDeviceLocation setControllerTray(int x) {
		controllerTray = x;
		return this;
	}
	@ApiModelProperty(value="The tray ID of the controller that houses the cache backup device.", required=true)
	@XmlElement(required=true)
	private	int	controllerTray;

	public	int	getControllerSlot() { return controllerSlot; }
	public CacheBackupDeviceLocation setControllerSlot(int x) {
		controllerSlot = x;
		return this;
	}
	@ApiModelProperty(value="The slot number of the controller that houses the cache backup device.", required=true)
	@XmlElement(required=true)
	private	int	controllerSlot;

	public	int	getCacheBackupDeviceSlot() { return cacheBackupDeviceSlot; }
	public CacheBackupDeviceLocation setCacheBackupDeviceSlot(int x) {
		cacheBackupDeviceSlot = x;
		return this;
	}
	@ApiModelProperty(value="The number of the slot on the controller in which the cache backup device resides.", required=true)
	@XmlElement(required=true)
	private	int	cacheBackupDeviceSlot;

}
