/*
 * Holds an array of WrappedLockKey entries as one serializable root element.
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
@TypeTableIndex(818)
public class WrappedLockKeyList implements Serializable {

    @ApiModelProperty(value = "Contains the wrapped lock key.",
            required = true)
    @XmlElement(required = true)
    private WrappedLockKey[] wrappedLockKey;

    public WrappedLockKey[] getWrappedLockKey() {
        return wrappedLockKey;
    }

    /**
     * Stores the array reference as given, so later changes to its elements remain visible through
     * getWrappedLockKey. Null and empty arrays are accepted, and this instance is returned.
     */
    public WrappedLockKeyList setWrappedLockKey(WrappedLockKey[] x) {
        this.wrappedLockKey = x;
        return this;
    }
}
