/*
 * Names a consistency group and one PIT sequence number for a rollback start. Unlike the deletion
 * descriptor's array, this holds a single long.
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
@TypeTableIndex(957)
public class PITConsistencyGroupRollbackStartDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgRef;

    /**
     * A primitive long that reads as 0 until set, so a value of 0 cannot be told apart from one
     * that was never set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long pitSequenceNumber;

    public String getCgRef() {
        return cgRef;
    }

    public PITConsistencyGroupRollbackStartDescriptor setCgRef(String x) {
        this.cgRef = x;
        return this;
    }

    public long getPitSequenceNumber() {
        return pitSequenceNumber;
    }

    public PITConsistencyGroupRollbackStartDescriptor setPitSequenceNumber(long x) {
        this.pitSequenceNumber = x;
        return this;
    }
}
