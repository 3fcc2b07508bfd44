/*
 * Reports the outcome of a start or continue step of a raw data restore. It holds a ReturnCode
 * plus the transfer type the step applied to, with chainable setters.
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
@TypeTableIndex(328)
public class RawDataRestoreResult implements Serializable {

    @ApiModelProperty(value = "Return code from the startRawDataRestore or continueRawDataRestore procedure.", required = true)
    @XmlElement(required = true)
    private ReturnCode retCode = ReturnCode.__UNDEFINED;
    public ReturnCode getRetCode() {
        return retCode;
    }
    public RawDataRestoreResult setRetCode(ReturnCode x) {
        retCode = x;
        return this;
    }

    @ApiModelProperty(value = "The data transfer type.", required = true)
    @XmlElement(required = true)
    private RawDataTransferType type = RawDataTransferType.__UNDEFINED;
    public RawDataTransferType getType() {
        return type;
    }
    public RawDataRestoreResult setType(RawDataTransferType x) {
        type = x;
        return this;
    }
}
