/*
 * Returns the result of a volume parity scan in three parts: the call's return code, a
 * ParityStatus saying how the scan ended, and the last LBA reached. Per the descriptions, the
 * status is meaningful only when returnCode is RETCODE_OK, and endingLBA means different things
 * depending on that status.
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
@TypeTableIndex(608)
public class ParityScanResponse implements Serializable {
	
	@ApiModelProperty(required = true, value = "The return code from the scanVolume procedure.")
	@XmlElement(required = true)
	private ReturnCode returnCode = ReturnCode.__UNDEFINED;
	public ReturnCode getReturnCode() { return returnCode; }
	public ParityScanResponse setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; return this; }
	
	@ApiModelProperty(required = true, value = "The status of the scanVolume procedure specifying the "
    		+ "scan result when returnCode is RETCODE_OK.")
	@XmlElement(required = true)
	private ParityStatus parityStatus = ParityStatus.__UNDEFINED;
	public ParityStatus getParityStatus() { return parityStatus; }
	public ParityScanResponse setParityStatus(ParityStatus parityStatus) { this.parityStatus = parityStatus; return this; }
	
	/**
	 * A 64-bit long, so block addresses beyond the int range fit; for example, a parityError
	 * status puts the failing LBA here, while ok or timeout puts the last good one here.
	 */
	@ApiModelProperty(required = true, value = "The last LBA scanned. This identifies the failing LBA when a parity "
            + "or media error is detected. It identifies the last good LBA when the scan "
            + "is successful or a timeout occurs.")
	@XmlElement(required = true)
	private long endingLBA;
	public long getEndingLBA() { return endingLBA; }
	public ParityScanResponse setEndingLBA(long endingLBA) { this.endingLBA = endingLBA; return this; }

}
