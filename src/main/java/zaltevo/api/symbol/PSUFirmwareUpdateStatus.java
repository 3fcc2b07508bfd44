/*
 * Returns the outcome of a power supply firmware update: an overall return code and, when that
 * code is OK, one PSUUpdateStatus per power supply. Setters return this for chaining.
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
@TypeTableIndex(1002)
public class PSUFirmwareUpdateStatus implements Serializable {

	/**
	 * __UNDEFINED until set, so an unset status stands apart from any real code.
	 */
	@ApiModelProperty(required = true, value = "An enumeration used to determine the return status of "
			+ "a SYMbol function call.")
	@XmlElement(required = true)
	private ReturnCode returnCode = ReturnCode.__UNDEFINED;
	public ReturnCode getReturnCode() { return this.returnCode; }
	public PSUFirmwareUpdateStatus setReturnCode(ReturnCode value) { this.returnCode = value; return this; }
	
	/**
	 * Optional, unlike the return code, and may be null when returnCode is not RETCODE_OK; the
	 * class itself does not tie the two fields together.
	 */
	@ApiModelProperty(required = false, value = "This field is present only if returnCode is equal to RETCODE_OK."
			+ " It is a variable length array of statuses.")
	@XmlElement(required = false)
	private PSUUpdateStatus[] psuUpdateStatus;
	public PSUUpdateStatus[] getPsuUpdateStatus() { return this.psuUpdateStatus; }
	public PSUFirmwareUpdateStatus setPsuUpdateStatus(PSUUpdateStatus[] value) { this.psuUpdateStatus = value; return this; }
	
}
