/*
 * Locates one cache memory DIMM by its controller's tray and slot plus the DIMM's slot on that
 * controller, with chaining setters in the same style as the other location records.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Uniquely identifies a cache memory DIMM by location within the storage system.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(555)
public class CacheMemoryDimmLocation implements Serializable {

	public	int	getControllerTray() { return controllerTray; }
	public CacheMemoryDimmLocation setControllerTray(int x) {
		controllerTray = x;
		return this;
	}
	@ApiModelProperty(value="The tray ID of the controller where the DIMM is installed.", required=true)
	@XmlElement(required=true)
	private	int	controllerTray;

	public	int	getControllerSlot() { return controllerSlot; }
	public CacheMemoryDimmLocation setControllerSlot(int x) {
		controllerSlot = x;
		return this;
	}
	@ApiModelProperty(value="The slot number of the controller where the DIMM is installed.", required=true)
	@XmlElement(required=true)
	private	int	controllerSlot;

	public	int	getCacheMemoryDimmControllerSlot() { return cacheMemoryDimmControllerSlot; }
	/**
	 * Per the annotation these slots count from one, apart from other slot kinds on the
	 * controller, yet the int field starts at 0 and the setter accepts any value, so an unset
	 * object reports slot 0, outside that numbering.
	 */
	public CacheMemoryDimmLocation setCacheMemoryDimmControllerSlot(int x) {
		cacheMemoryDimmControllerSlot = x;
		return this;
	}
	@ApiModelProperty(value="The number of the slot on the controller where the cache memory DIMM is installed. Cache memory DIMM slots are numbered starting at one, independent of other types of slots (e.g., cache backup device slots) on the controller.", required=true)
	@XmlElement(required=true)
	private	int	cacheMemoryDimmControllerSlot;

}
