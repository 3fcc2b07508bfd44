/*
 * Holds three byte counts for a rollback: metadata bytes needed, COW data bytes needed and bytes
 * currently available. No sum or comparison is made here. A check of need against supply, such as
 * 4,096 + 1,048,576 = 1,052,672 required bytes against currentBytesAvailable, is left to the
 * caller.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * PIT group rollback utilization estimate.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(997)
public class PITGroupRollbackUtilizationEstimate implements Serializable {

    /**
     * All three counts are signed long, and each setter stores any value, negatives included;
     * unset fields read as 0.
     */
    @ApiModelProperty(value = "Bytes required for rollback metadata.", required = true)
    @XmlElement(required = true)
    private long metadataBytesRequired;

    @ApiModelProperty(value = "Bytes required for rollback COW data.", required = true)
    @XmlElement(required = true)
    private long cowDataBytesRequired;

    @ApiModelProperty(value = "Bytes currently available for rollback operation.", required = true)
    @XmlElement(required = true)
    private long currentBytesAvailable;

    public long getMetadataBytesRequired() {
        return metadataBytesRequired;
    }

    public PITGroupRollbackUtilizationEstimate setMetadataBytesRequired(long x) {
        this.metadataBytesRequired = x;
        return this;
    }

    public long getCowDataBytesRequired() {
        return cowDataBytesRequired;
    }

    public PITGroupRollbackUtilizationEstimate setCowDataBytesRequired(long x) {
        this.cowDataBytesRequired = x;
        return this;
    }

    public long getCurrentBytesAvailable() {
        return currentBytesAvailable;
    }

    /**
     * Returns this, so the three setters can be chained in any order.
     */
    public PITGroupRollbackUtilizationEstimate setCurrentBytesAvailable(long x) {
        this.currentBytesAvailable = x;
        return this;
    }
}
