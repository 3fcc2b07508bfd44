/*
 * Carries an array of ConsistencyGroup objects as one value. The array is stored and returned as
 * the same reference, so changing its elements after setConsistencyGroup also changes this bundle;
 * it is null until set.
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
@TypeTableIndex(276)
public class ConsistencyGroupBundle implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConsistencyGroup[] consistencyGroup;

    public ConsistencyGroup[] getConsistencyGroup() {
        return consistencyGroup;
    }

    public ConsistencyGroupBundle setConsistencyGroup(ConsistencyGroup[] x) {
        this.consistencyGroup = x;
        return this;
    }
}
