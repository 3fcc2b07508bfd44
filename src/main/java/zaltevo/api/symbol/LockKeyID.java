package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** 
 * A lock key ID together with its reference.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(652)
public class LockKeyID
    implements Serializable {

    @ApiModelProperty(value="The unique reference to a lockKeyID.", required=true)
    @XmlElement(required=true)
    private String lockKeyIDRef;
    /**
     * The unique identification value for this object. Other objects may use this reference value to refer to the object.
     */
    public String getLockKeyIDRef() {return lockKeyIDRef;}
    public LockKeyID setLockKeyIDRef(String x) { this.lockKeyIDRef = x; return this; }
    
    @ApiModelProperty(value="The lock key ID.", required=true)
    @XmlElement(required=true)
    private String lockKeyID;
    public String getLockKeyID() {return lockKeyID;}
    public LockKeyID setLockKeyID(String x) { this.lockKeyID = x; return this; }
};
