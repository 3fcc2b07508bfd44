/*
 * Requests a firmware update for a set of power supplies: which supplies, the
 * FirmwareUpdateDescriptor holding the image, and whether to force the update. It sits alongside
 * PSUFirmwareUpdateStatus in this package, whose PSUUpdateStatus entries each carry a power supply
 * reference of the same String kind.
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
@TypeTableIndex(716)
public class PSUFirmwareUpdateDescriptor implements Serializable {

	/**
	 * False until set, so an update is not forced unless setForceUpdate(true) is called.
	 */
	@ApiModelProperty(required = true, value = "Force an update of power supplies with the same FW revision as the updated FW "
			+ "or non-optimal power supplies.")
	@XmlElement(required = true)
	private boolean forceUpdate;
	public boolean isForceUpdate() { return this.forceUpdate; }
	public PSUFirmwareUpdateDescriptor setForceUpdate(boolean value) { this.forceUpdate = value; return this; }
	
	/**
	 * References are plain Strings; the field is null until set, and the setter stores the array
	 * without copying.
	 */
	@ApiModelProperty(required = true, value = "A list of references to power supply objects.")
	@XmlElement(required = true)
	private String[] powerSupplyRef;
	public String[] getPowerSupplyRef() { return this.powerSupplyRef; }
	public PSUFirmwareUpdateDescriptor setPowerSupplyRef(String[] value) { this.powerSupplyRef = value; return this; }
	
	/**
	 * Stored by reference and null until set.
	 */
	@ApiModelProperty(required = true, value = "The firmware update descriptor containing the firmware image and related information.")
	@XmlElement(required = true)
	private FirmwareUpdateDescriptor firmwareUpdateDescriptor;
	public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor() { return this.firmwareUpdateDescriptor; }
	public PSUFirmwareUpdateDescriptor setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor value) { this.firmwareUpdateDescriptor = value; return this; }
	
	
}
