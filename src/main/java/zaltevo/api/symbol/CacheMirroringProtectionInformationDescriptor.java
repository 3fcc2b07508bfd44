/*
 * Carries one flag that asks for protection-information checking during cache mirroring to be
 * turned on or off; the setter returns this for chaining like the other records.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Parameter descriptor for Enabling/Disabling cache mirroring protection information
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(330)
public class CacheMirroringProtectionInformationDescriptor implements Serializable {

	public	boolean	isEnableCacheMirroringProtectionInformation() { return enableCacheMirroringProtectionInformation; }
	public CacheMirroringProtectionInformationDescriptor setEnableCacheMirroringProtectionInformation(boolean x) {
		// As a primitive boolean the field is false until set, which by its annotation means
		// checking disabled, so a descriptor sent without calling this setter asks for the off
		// state.
		enableCacheMirroringProtectionInformation = x;
		return this;
	}
	@ApiModelProperty(value="Checking of protection information during cache mirroring will be enabled if this is set to true. Checking will be disabled if set to false.", required=true)
	@XmlElement(required=true)
	private	boolean	enableCacheMirroringProtectionInformation;

}
