/*
 * Pairs one power supply reference with its firmware update status, forming one element of
 * PSUFirmwareUpdateStatus's status array. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(802)
public class PSUUpdateStatus implements Serializable {

	/**
	 * Null until set; by its description it refers to a power supply object.
	 */
	@ApiModelProperty(required = true, value = "A reference to the power supply object.")
	@XmlElement(required = true)
	private String powerSupplyRef;
	public String getPowerSupplyRef() { return this.powerSupplyRef; }
	public PSUUpdateStatus setPowerSupplyRef(String value) { this.powerSupplyRef = value; return this; }
	
	/**
	 * Starts as __UNDEFINED so an entry that was never filled in does not read as any real update
	 * state.
	 */
	@ApiModelProperty(required = true, value = "The firmware update status.")
	@XmlElement(required = true)
	private PowerSupplyUpdateStatus powerSupplyUpdateStatus = PowerSupplyUpdateStatus.__UNDEFINED;
	public PowerSupplyUpdateStatus getPowerSupplyUpdateStatus() { return this.powerSupplyUpdateStatus; }
	public PSUUpdateStatus setPowerSupplyUpdateStatus(PowerSupplyUpdateStatus value) { this.powerSupplyUpdateStatus = value; return this; }

}
