/*
 * Reports the outcome of a call that yields a wrapped lock key. The returnCode gives the status,
 * and lockKey is marked optional in the schema and may be absent. The only constructor presets the
 * status, so a new object does not start with a null code.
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
@TypeTableIndex(479)
public class WrappedLockKeyReturn implements Serializable {

    @ApiModelProperty(value = "An enumeration used to determine the " +
            "return status of a SYMbol function call.",
            required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public WrappedLockKeyReturn setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    @ApiModelProperty(value = "This WrappedLockKey contains the lockKeyID and " +
            "the associated encrypted wrappedLockKey string.",
            required = false)
    @XmlElement(required = false)
    private WrappedLockKey lockKey;

    public WrappedLockKey getLockKey() {
        return lockKey;
    }

    /**
     * Nothing links lockKey to returnCode here, so a caller can pair any status with a present or
     * a missing key.
     */
    public WrappedLockKeyReturn setLockKey(WrappedLockKey x) {
        this.lockKey = x;
        return this;
    }

    /**
     * Starting at __UNDEFINED lets readers tell a status that was never set from a real one. Even
     * so, setReturnCode can still replace it with null.
     */
    public WrappedLockKeyReturn() {
        returnCode = ReturnCode.__UNDEFINED;
    }
}
