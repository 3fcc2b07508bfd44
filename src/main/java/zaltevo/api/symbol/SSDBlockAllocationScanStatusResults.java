/*
 * Holds the reply to a SYMbol call that reports SSD block allocation scan status. It pairs a
 * required return code with optional scan details. Both setters return the same object, so a reply
 * can be built in one chained expression.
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
@TypeTableIndex(934)
public class SSDBlockAllocationScanStatusResults implements Serializable
{

    /**
     * An enumeration used to determine the return status of a SYMbol function
     * call.
     */
    @ApiModelProperty(value  = "An enumeration used to determine the return status of a SYMbol function call.", required  = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode(){return returnCode;}
    public SSDBlockAllocationScanStatusResults setReturnCode(final ReturnCode x){this.returnCode = x; return this;}

    /**
     * This field stays null unless it is set. The annotation says it is present when returnCode is
     * RETCODE_OK, but no code here enforces that, so a reader should check returnCode first.
     */
    @ApiModelProperty(value  = "If returnCode field is RETCODE_OK, the SSD block allocation scan status struct is also returned.", required  = false)
    @XmlElement(required = false)
    private SSDBlockAllocationScanStatusReturnData ssdBlockAllocationScanStatus;
    public SSDBlockAllocationScanStatusReturnData getSsdBlockAllocationScanStatus(){return ssdBlockAllocationScanStatus;}
    public SSDBlockAllocationScanStatusResults setSsdBlockAllocationScanStatus(final SSDBlockAllocationScanStatusReturnData x){this.ssdBlockAllocationScanStatus = x; return this;}
}
