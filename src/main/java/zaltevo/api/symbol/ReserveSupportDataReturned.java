/*
 * Holds a ReturnCode and two optional int fields whose relevance depends on that code. The class
 * does not check the code or clear the field that does not apply, so a reader must branch on
 * getReturnCode() before using either int.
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
@TypeTableIndex(1081)
public class ReserveSupportDataReturned implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Both optional ints are primitives, so when not set they still read 0 and JAXB still writes
     * them; only returnCode tells a reader whether 0 here is a real key.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private int supportDataLockKey;

    /**
     * Reading this when the return code does not call for it yields 0 or whatever was last set,
     * not an error.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_CSB_RESERVE_FAILED.", required = false)
    @XmlElement(required = false)
    private int supportDataLockTimeRemaining;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ReserveSupportDataReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public int getSupportDataLockKey() {
        return supportDataLockKey;
    }

    public ReserveSupportDataReturned setSupportDataLockKey(int x) {
        this.supportDataLockKey = x;
        return this;
    }

    public int getSupportDataLockTimeRemaining() {
        return supportDataLockTimeRemaining;
    }

    public ReserveSupportDataReturned setSupportDataLockTimeRemaining(int x) {
        this.supportDataLockTimeRemaining = x;
        return this;
    }
}
