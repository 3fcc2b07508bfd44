/*
 * Reports, per drive media class, whether P and Q parity validation runs during RAID 6 and disk
 * pool reconstruction, with one flag for HDD and one for SSD. ParityCheckOnMediaTypeDescriptor
 * carries a single flag and media type instead of both.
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
@TypeTableIndex(455)
public class ParityCheckOnMediaType implements Serializable {
	
	/**
	 * False until set, so an instance that was never filled in reads as validation off for HDD.
	 */
	@ApiModelProperty(required = true, value = "Indicate whether or not P and Q parity validation is performed on HDD drives during "
            + "reconstruction of RAID 6 and disk pool volumes.")
	@XmlElement(required = true)
	private boolean enabledOnHDD;
	public boolean isEnabledOnHDD() { return enabledOnHDD; }
	public ParityCheckOnMediaType setEnabledOnHDD(boolean enabledOnHDD) { this.enabledOnHDD = enabledOnHDD; return this; }
	
	/**
	 * Independent of the HDD flag, so all four on/off combinations can be expressed.
	 */
	@ApiModelProperty(required = true, value = "Indicate whether or not P and Q parity validation is performed on SSD drives during "
            + "reconstruction of RAID 6 and disk pool volumes.")
	@XmlElement(required = true)
	private boolean enabledOnSSD;
	public boolean isEnabledOnSSD() { return enabledOnSSD; }
	public ParityCheckOnMediaType setEnabledOnSSD(boolean enabledOnSSD) { this.enabledOnSSD = enabledOnSSD; return this; }

}
