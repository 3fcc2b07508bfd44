/*
 * Names a consistency-group view and the PIT sequence number to restart it on. Each setter returns
 * this.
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
@TypeTableIndex(967)
public class PITConsistencyGroupViewRestartDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgViewRef;

    /**
     * A primitive long that reads as 0 until set, with no separate marker for unset.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long pitSequenceNumber;

    public String getCgViewRef() {
        return cgViewRef;
    }

    public PITConsistencyGroupViewRestartDescriptor setCgViewRef(String x) {
        this.cgViewRef = x;
        return this;
    }

    public long getPitSequenceNumber() {
        return pitSequenceNumber;
    }

    public PITConsistencyGroupViewRestartDescriptor setPitSequenceNumber(long x) {
        this.pitSequenceNumber = x;
        return this;
    }
}
