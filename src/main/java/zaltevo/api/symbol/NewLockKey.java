/*
 * Carries the three values that describe a new lock key as a chainable bean for XML and API
 * serialization: an ID, the wrapped key text and a sequence number.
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
@TypeTableIndex(522)
public class NewLockKey implements Serializable {
    @ApiModelProperty(value = "The lock key ID to set for this lock key.", required = true)
    @XmlElement(required = true)
    private String lockKeyID;

    public String getLockKeyID () {
        return this.lockKeyID;
    }

    public NewLockKey setLockKeyID (String x) {
        this.lockKeyID = x;
        return this;
    }

    @ApiModelProperty(value = "The wrapped lock key.", required = true)
    @XmlElement(required = true)
    private String wrappedLockKey;

    public String getWrappedLockKey () {
        return this.wrappedLockKey;
    }

    /**
     * Stores the text as given, with no format or length check, and accepts null.
     */
    public NewLockKey setWrappedLockKey (String x) {
        this.wrappedLockKey = x;
        return this;
    }

    /**
     * A primitive int, so a key built without calling setNewKeySequence reports 0 rather than
     * null.
     */
    @ApiModelProperty(value = "The sequence number for this key.", required = true)
    @XmlElement(required = true)
    private int newKeySequence;

    public int getNewKeySequence () {
        return this.newKeySequence;
    }

    public NewLockKey setNewKeySequence (int x) {
        this.newKeySequence = x;
        return this;
    }


}
