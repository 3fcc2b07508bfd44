/*
 * Wraps a single consistency-group reference string for XML or Java serialization; it stays null
 * until setGroupRef is called, and that setter returns this object for chaining.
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
@TypeTableIndex(275)
public class ConsistencyGroup implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    public String getGroupRef() {
        return groupRef;
    }

    public ConsistencyGroup setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }
}
