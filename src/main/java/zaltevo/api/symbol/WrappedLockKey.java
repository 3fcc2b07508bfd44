/*
 * Pairs a lock key identifier with its wrapped key string for JAXB and Swagger binding.
 * WrappedLockKeyList holds many of these, and WrappedLockKeyReturn holds one.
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
@TypeTableIndex(466)
public class WrappedLockKey implements Serializable {

    @ApiModelProperty(value = "Lock Key Identifier, or a Lock Key ID.",
            required = true)
    @XmlElement(required = true)
    private String lockKeyID;

    public String getLockKeyID() {
        return lockKeyID;
    }

    public WrappedLockKey setLockKeyID(String x) {
        this.lockKeyID = x;
        return this;
    }

    @ApiModelProperty(value = "The 40Byte encrypted wrappedLockKey string that originates from " +
            "a user specified passPhrase.",
            required = true)
    @XmlElement(required = true)
    private String wrappedLockKey;

    public String getWrappedLockKey() {
        return wrappedLockKey;
    }

    /**
     * Stores the string exactly as passed. No length or format check is made here, so the size
     * stated in the field's API description is not enforced by this class.
     */
    public WrappedLockKey setWrappedLockKey(String x) {
        this.wrappedLockKey = x;
        return this;
    }

}
