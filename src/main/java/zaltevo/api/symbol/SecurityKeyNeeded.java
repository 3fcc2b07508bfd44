/*
 * Names the lock key that a set of locked drives needs, stored as a single required string
 * reference. The field stays null until setLockKeyIDRef is called, and that setter returns this so
 * calls can be chained.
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
@TypeTableIndex(842)
public class SecurityKeyNeeded implements Serializable {

    public String getLockKeyIDRef() {
        return lockKeyIDRef;
    }

    public SecurityKeyNeeded setLockKeyIDRef(String x) {
        lockKeyIDRef = x;
        return this;
    }

    @ApiModelProperty(value = "This is a reference to the lock key needed for the set of locked drives referenced in the drives field.", required = true)
    @XmlElement(required = true)
    private String lockKeyIDRef;

}
