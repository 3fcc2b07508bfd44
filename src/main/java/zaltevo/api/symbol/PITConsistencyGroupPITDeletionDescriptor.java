package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Definition of the data structure passed into pitConsistencyGroupDeletePIT function. @field cgRef Reference to the consistency group for which a list of PITs are to be deleted. @field pitSequenceNumber Sequence number array of PITs that are to be deleted.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(951)
public class PITConsistencyGroupPITDeletionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long[] pitSequenceNumber;

    public String getCgRef() {
        return cgRef;
    }

    public PITConsistencyGroupPITDeletionDescriptor setCgRef(String x) {
        this.cgRef = x;
        return this;
    }

    public long[] getPitSequenceNumber() {
        return pitSequenceNumber;
    }

    public PITConsistencyGroupPITDeletionDescriptor setPitSequenceNumber(long[] x) {
        this.pitSequenceNumber = x;
        return this;
    }
}
