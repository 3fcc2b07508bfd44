/*
 * Carries the reply to starting a raw data retrieve: a return code and the transfer type. Each
 * setter stores its argument and returns the same object for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(585)
public class RawDataRetrieveStartResult implements Serializable {

    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public RawDataRetrieveStartResult setReturnCode(ReturnCode x) {
        returnCode = x;
        return this;
    }

    /**
     * Defaults to __UNDEFINED, so an unset optional type still holds an enum constant rather than
     * null.
     */
    @ApiModelProperty(value = "The raw data transfer type.", required = false)
    @XmlElement(required = false)
    private RawDataTransferType type = RawDataTransferType.__UNDEFINED;

    public RawDataTransferType getType() {
        return type;
    }

    public RawDataRetrieveStartResult setType(RawDataTransferType x) {
        type = x;
        return this;
    }
}
