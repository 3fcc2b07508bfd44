/*
 * Holds a lock key identifier and its pass phrase as two plain strings, filled through chaining
 * setters and annotated for JAXB and Swagger.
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
@TypeTableIndex(871)
public class KeyIDInfo implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String lockKeyID;

    /**
     * Stored exactly as passed and returned unchanged by the getter, so whatever holds or
     * serializes this object also holds the pass phrase. Null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String passPhrase;

    public String getLockKeyID() {
        return lockKeyID;
    }

    public KeyIDInfo setLockKeyID(String x) {
        this.lockKeyID = x;
        return this;
    }

    public String getPassPhrase() {
        return passPhrase;
    }

    public KeyIDInfo setPassPhrase(String x) {
        this.passPhrase = x;
        return this;
    }
}
