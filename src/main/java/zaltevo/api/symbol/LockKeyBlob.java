/*
 * Bundles a wrapped lock key with the pass phrase used when it was wrapped, so the two travel
 * together as one serializable, XML-bound object.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** 
 * Pass phrase together with the wrapped lock key.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(497)
public class LockKeyBlob
    implements Serializable {

    /**
     * Both fields are required elements and are stored exactly as passed; this bean performs no
     * encryption or unwrapping itself, and either field stays null until set.
     */
    @ApiModelProperty(value="The encrypted pass phrase used in generating the wrappedLockKey string.", required=true)
    @XmlElement(required=true)
    private String passPhrase;
    public String getPassPhrase() {return passPhrase;}
    public LockKeyBlob setPassPhrase(String x) { this.passPhrase = x; return this; }
    
    @ApiModelProperty(value="The wrapped lock key that contains the encrypted wrappedLockKey string.", required=true)
    @XmlElement(required=true)
    private WrappedLockKey lockKey;
    public WrappedLockKey getLockKey() {return lockKey;}
    public LockKeyBlob setLockKey(WrappedLockKey x) { this.lockKey = x; return this; }
};
