/*
 * Holds the reply to a raw data retrieve call: a return code, optional transfer info, and the
 * sequence number of a chunk that could not be transferred. Each setter stores its argument and
 * returns the same object so calls can be chained, and the class is annotated for XML binding and
 * API model description.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(1204)
public class RawDataRetrieveResult implements Serializable {

    /**
     * Starts as __UNDEFINED rather than null, so a result whose code was never set still holds a
     * value for this required element.
     */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public RawDataRetrieveResult setReturnCode(ReturnCode x) {
        returnCode = x;
        return this;
    }

    @ApiModelProperty(value = "The transfer type, this sequence number, the final sequence number, and type-specific details.", required = false)
    @XmlElement(required = false)
    private RawDataRetrieveInfo info;

    public RawDataRetrieveInfo getInfo() {
        return info;
    }

    public RawDataRetrieveResult setInfo(RawDataRetrieveInfo x) {
        info = x;
        return this;
    }

    /**
     * A primitive, so it reads 0 when never set, and 0 on its own cannot tell an unset field from
     * a real chunk number.
     */
    @ApiModelProperty(value = "The sequence number of the data chunk that could not be transferred is returned.", required = false)
    @XmlElement(required = false)
    private int thisSequenceNumber;

    public int getThisSequenceNumber() {
        return thisSequenceNumber;
    }

    public RawDataRetrieveResult setThisSequenceNumber(int x) {
        thisSequenceNumber = x;
        return this;
    }
}
