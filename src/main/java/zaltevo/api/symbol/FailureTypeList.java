/*
 * Wraps an array of FailureTypeEntry items in one bean. The array is null until setFailureList is
 * called, and an empty array and null stay distinct because the setter stores whatever it
 * receives.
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
@TypeTableIndex(492)
public class FailureTypeList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FailureTypeEntry[] failureList;

    public FailureTypeEntry[] getFailureList() {
        return failureList;
    }

    public FailureTypeList setFailureList(FailureTypeEntry[] x) {
        this.failureList = x;
        return this;
    }
}
